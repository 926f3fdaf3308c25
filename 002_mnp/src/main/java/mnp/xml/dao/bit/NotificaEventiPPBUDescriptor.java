/*
 * Maps a NotificaEventiPPBU bean to and from the <NotificaEventiPPBU> XML element for Castor. The
 * constructor registers fifteen child elements, every one a single-valued String. Each element has
 * an anonymous XMLFieldHandler that casts the bound object to NotificaEventiPPBU and calls that
 * field's getter when marshalling or its setter when unmarshalling. All fifteen blocks share one
 * shape; only the names and the accessor pair change. The methods after the constructor return
 * fixed metadata: the bound class, the element name, and a null namespace, prefix, identity and
 * access mode. The descriptor itself serves as the type validator.
 */
package mnp.xml.dao.bit;

/**
 * Class NotificaEventiPPBUDescriptor.
 * 
 * Castor finds it by name (NotificaEventiPPBUDescriptor beside NotificaEventiPPBU) and binds
 * the class to the element <NotificaEventiPPBU>.
 */
public class NotificaEventiPPBUDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Never assigned in this class, so getNameSpaceURI yields null and neither the element nor its
     * children carry a namespace.
     */
    private java.lang.String nsURI;

    /**
     * Holds "NotificaEventiPPBU" after construction. It is the root tag this descriptor reads and
     * writes, so changing it changes which documents bind to the bean.
     */
    private java.lang.String xmlName;

    /**
     * Stays null, so getIdentity reports that no field identifies a NotificaEventiPPBU instance.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaEventiPPBUDescriptor() {
        // The superclass must be initialised first, because the addFieldDescriptor calls below
        // fill its descriptor collections.
        super();
        xmlName = "NotificaEventiPPBU";
        // One desc variable and one handler variable are reused for all fifteen fields. Each block
        // replaces both only after the previous pair has been registered.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _TIPO_SPEDIZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_SPEDIZIONE", "TIPO_SPEDIZIONE", org.exolab.castor.xml.NodeType.Element);
        // Marks the String value as immutable, so Castor sets a new value each time instead of
        // changing an existing object.
        desc.setImmutable(true);
        // Each field gets its own anonymous handler, differing only in the getter and setter it
        // calls. Adding a field means copying a whole block and changing both accessor calls plus
        // both names in the descriptor constructor.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // A wrong object type fails here with a raw ClassCastException, since getValue has
                // no try block.
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                return target.getTIPO_SPEDIZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // The try covers both casts and the setter, so any failure, including a value that
                // is not a String, surfaces as an IllegalStateException.
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setTIPO_SPEDIZIONE( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // The new exception keeps only ex.toString() as its message; the original
                    // exception is not chained as a cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No instance is created by the handler; a String value needs no container object.
                return null;
            }
        } );
        // Attaches the handler, which Castor then calls for every read and write of
        // TIPO_SPEDIZIONE.
        desc.setHandler(handler);
        // A single TIPO_SPEDIZIONE per notification; the value is never a collection.
        desc.setMultivalued(false);
        // Registration order fixes the order of the element descriptors, fifteen in all:
        // TIPO_SPEDIZIONE first and ORA_NOTIFICA_CREDITO last, matching the order the children are
        // written.
        addFieldDescriptor(desc);
        
        //-- _ID_RICHIESTA_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_RICHIESTA_DBC", "ID_RICHIESTA_DBC", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                return target.getID_RICHIESTA_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    // Example: unmarshalling <ID_RICHIESTA_DBC>X</ID_RICHIESTA_DBC> ends here as
                    // setID_RICHIESTA_DBC("X") on the bean being built.
                    target.setID_RICHIESTA_DBC( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _MSISDN
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_MSISDN", "MSISDN", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // MSISDN is bound as plain text, so this descriptor checks neither digits nor
                // length.
                return target.getMSISDN();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setMSISDN( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _CODICE_FISCALE_PARTITA_IVA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_FISCALE_PARTITA_IVA", "CODICE_FISCALE_PARTITA_IVA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // The underscore form passed to the descriptor, "_CODICE_FISCALE_PARTITA_IVA",
                // names the bean field. The plain form, "CODICE_FISCALE_PARTITA_IVA", is the tag
                // matched in the XML.
                return target.getCODICE_FISCALE_PARTITA_IVA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setCODICE_FISCALE_PARTITA_IVA( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _CODICE_PROFILO_TARIFFARIO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_PROFILO_TARIFFARIO", "CODICE_PROFILO_TARIFFARIO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // The profile code and its description are two independent elements; setting one
                // does not touch the other.
                return target.getCODICE_PROFILO_TARIFFARIO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setCODICE_PROFILO_TARIFFARIO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _DESCRIZIONE_PROFILO_TARIFFARIO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DESCRIZIONE_PROFILO_TARIFFARIO", "DESCRIZIONE_PROFILO_TARIFFARIO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                return target.getDESCRIZIONE_PROFILO_TARIFFARIO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setDESCRIZIONE_PROFILO_TARIFFARIO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _STATO_RICHIESTA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_STATO_RICHIESTA", "STATO_RICHIESTA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // STATO_RICHIESTA is stored as given; this descriptor enforces no set of allowed
                // states.
                return target.getSTATO_RICHIESTA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    // The request state text is copied into the bean unchanged by
                    // setSTATO_RICHIESTA.
                    target.setSTATO_RICHIESTA( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _CAUSALE_RIFIUTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CAUSALE_RIFIUTO", "CAUSALE_RIFIUTO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // Same cast-and-delegate shape as the blocks above; only the accessor pair for
                // CAUSALE_RIFIUTO differs.
                return target.getCAUSALE_RIFIUTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setCAUSALE_RIFIUTO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _DATA_ORA_EFFETTIVA_VALIDAZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_ORA_EFFETTIVA_VALIDAZIONE", "DATA_ORA_EFFETTIVA_VALIDAZIONE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // DATA_ORA_EFFETTIVA_VALIDAZIONE carries date and time in one String.
                // DATA_NOTIFICA_CREDITO and ORA_NOTIFICA_CREDITO, by contrast, are split into two
                // elements further down.
                return target.getDATA_ORA_EFFETTIVA_VALIDAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    // The cast can fail only if Castor hands in an object that is not a
                    // NotificaEventiPPBU; the try turns that into an IllegalStateException.
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setDATA_ORA_EFFETTIVA_VALIDAZIONE( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _DATA_CUT_OVER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_CUT_OVER", "DATA_CUT_OVER", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // DATA_CUT_OVER is kept as text; no date parsing happens here, and the getter's
                // String is written out unchanged.
                return target.getDATA_CUT_OVER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setDATA_CUT_OVER( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _FLAG_RIACCREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_FLAG_RIACCREDITO", "FLAG_RIACCREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // FLAG_RIACCREDITO is a String, not a boolean, so whatever text the element holds
                // reaches the bean as is.
                return target.getFLAG_RIACCREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    // Any text, including an empty string, is accepted by setFLAG_RIACCREDITO; no
                    // flag values are checked.
                    target.setFLAG_RIACCREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _CODICE_DONATING
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_DONATING", "CODICE_DONATING", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // CODICE_DONATING is read back through getCODICE_DONATING when the bean is
                // marshalled.
                return target.getCODICE_DONATING();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setCODICE_DONATING( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CREDITO", "CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // CREDITO is String.class here, as in the bean, so amounts are never converted to
                // a number during binding.
                return target.getCREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    // The credit text lands on the bean via setCREDITO exactly as read from the
                    // element.
                    target.setCREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _DATA_NOTIFICA_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_NOTIFICA_CREDITO", "DATA_NOTIFICA_CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // DATA_NOTIFICA_CREDITO is registered before ORA_NOTIFICA_CREDITO, so the date
                // element precedes the time element in written output.
                return target.getDATA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setDATA_NOTIFICA_CREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _ORA_NOTIFICA_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ORA_NOTIFICA_CREDITO", "ORA_NOTIFICA_CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                // The time of the credit notification is read through getORA_NOTIFICA_CREDITO as a
                // separate String from its date.
                return target.getORA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaEventiPPBU target = (NotificaEventiPPBU) object;
                    target.setORA_NOTIFICA_CREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Last registration; once the constructor returns, the field list is complete, and no
        // method below adds or removes fields.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.bit.NotificaEventiPPBUDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     * 
     * 
     * 
     * @return AccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so no access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity
     * 
     * 
     * 
     * @return FieldDescriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     * 
     * 
     * 
     * @return Class
     */
    public java.lang.Class getJavaClass()
    {
        // Castor creates instances of this class, through its no-argument constructor, when it
        // reads a <NotificaEventiPPBU> element.
        return mnp.xml.dao.bit.NotificaEventiPPBU.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Null, since nsPrefix is never assigned, so marshalled tags get no prefix.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getNameSpaceURI()
    {
        // Null for the same reason as nsPrefix: nsURI is never set.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     * 
     * 
     * 
     * @return TypeValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // Returns the descriptor as its own TypeValidator, so validating a NotificaEventiPPBU
        // checks it against the fifteen field descriptors built above.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getXMLName()
    {
        // Returns the name fixed in the constructor, "NotificaEventiPPBU".
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
