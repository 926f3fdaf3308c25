/*
 * Maps MVNOToDbcPortingInRecipient to and from XML for the Castor framework, using twenty child
 * elements that are each a single String. The constructor builds one field descriptor per element
 * and gives it an anonymous handler. Reading a document calls the handler's setValue with the
 * element text, and writing an object calls getValue. Registration order sets the order of child
 * elements in written XML, so adding, removing or moving a block changes the output layout. The
 * getters at the end report the root tag and the bound class. They report null for namespace
 * prefix, namespace URI, identity and access mode, because nothing in this class assigns those
 * fields.
 */
package mnp.xml.dao.mvno;

/**
 * Class MVNOToDbcPortingInRecipientDescriptor.
 * 
 * Castor finds it by name (MVNOToDbcPortingInRecipientDescriptor beside MVNOToDbcPortingInRecipient) and binds
 * the class to the element <MVNOToDbcPortingInRecipient>.
 */
public class MVNOToDbcPortingInRecipientDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Returned by getNameSpaceURI. Like nsPrefix above, it is private and never assigned, so it is
     * always null and the element carries no namespace.
     */
    private java.lang.String nsURI;

    /**
     * Root tag name, assigned once in the constructor. It is what getXMLName reports, so it must
     * match the tag used in documents for this class.
     */
    private java.lang.String xmlName;

    /**
     * No code in this class assigns it, so getIdentity always returns null and no element serves
     * as a key.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public MVNOToDbcPortingInRecipientDescriptor() {
        // Runs the Castor base constructor so the internal descriptor lists exist before
        // addFieldDescriptor is called twenty times below.
        super();
        // Setting the tag before any field is registered keeps getXMLName valid for the rest of
        // construction.
        xmlName = "MVNOToDbcPortingInRecipient";
        // Scratch variable, reassigned in every block. A block must call addFieldDescriptor before
        // the next block assigns a new descriptor here.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        // Scratch variable for the current element's handler, likewise replaced in every block
        // after desc.setHandler has captured it.
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _CODICE_RECIPIENT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_RECIPIENT", "CODICE_RECIPIENT", org.exolab.castor.xml.NodeType.Element);
        // Marks the String type as immutable: a new value is set whole rather than changed in
        // place. Every block in this constructor does the same.
        desc.setImmutable(true);
        // The handler is the only path from Castor to the object's data for this element. getValue
        // reads through getCODICE_RECIPIENT and setValue writes through setCODICE_RECIPIENT.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // A target of another class makes this cast throw ClassCastException, which
                // getValue does not catch or wrap.
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getCODICE_RECIPIENT();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Both casts sit inside the try. For example, an Integer passed as value fails the
                // String cast and comes out as IllegalStateException, while null passes and is
                // handed to the setter.
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setCODICE_RECIPIENT( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // The new exception carries only ex.toString(), so the original stack trace is
                    // not chained.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because a String field has no nested object for Castor to create first.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // Binds the handler to this descriptor; without it Castor would have no accessor for
        // CODICE_RECIPIENT.
        desc.setHandler(handler);
        // Single-valued: a repeated CODICE_RECIPIENT element gives no list. Each call goes through
        // the same setter on one field.
        desc.setMultivalued(false);
        // First registered, so CODICE_RECIPIENT is the first child element written under the root
        // tag.
        addFieldDescriptor(desc);
        
        //-- _CODICE_DONATING
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_DONATING", "CODICE_DONATING", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getCODICE_DONATING();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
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
        
        //-- _PREFISSO_AOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_PREFISSO_AOM", "PREFISSO_AOM", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getPREFISSO_AOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setPREFISSO_AOM( (java.lang.String) value);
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
        
        //-- _NUMERO_TELEFONO_AOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUMERO_TELEFONO_AOM", "NUMERO_TELEFONO_AOM", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getNUMERO_TELEFONO_AOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setNUMERO_TELEFONO_AOM( (java.lang.String) value);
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
        
        //-- _ICCID_AOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ICCID_AOM", "ICCID_AOM", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getICCID_AOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setICCID_AOM( (java.lang.String) value);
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
        
        //-- _CODICE_FISCALE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_FISCALE", "CODICE_FISCALE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getCODICE_FISCALE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setCODICE_FISCALE( (java.lang.String) value);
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
        
        //-- _PARTITA_IVA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_PARTITA_IVA", "PARTITA_IVA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getPARTITA_IVA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setPARTITA_IVA( (java.lang.String) value);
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
        
        //-- _TIPO_UTENZA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_UTENZA", "TIPO_UTENZA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getTIPO_UTENZA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setTIPO_UTENZA( (java.lang.String) value);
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
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getDATA_CUT_OVER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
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
        
        //-- _COGNOME
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_COGNOME", "COGNOME", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getCOGNOME();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setCOGNOME( (java.lang.String) value);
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
        
        //-- _NOME
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NOME", "NOME", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getNOME();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setNOME( (java.lang.String) value);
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
        
        //-- _RAGIONE_SOCIALE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_RAGIONE_SOCIALE", "RAGIONE_SOCIALE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getRAGIONE_SOCIALE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setRAGIONE_SOCIALE( (java.lang.String) value);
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
        
        //-- _TIPO_DOCUMENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_DOCUMENTO", "TIPO_DOCUMENTO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getTIPO_DOCUMENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setTIPO_DOCUMENTO( (java.lang.String) value);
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
        
        //-- _NUMERO_DOCUMENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUMERO_DOCUMENTO", "NUMERO_DOCUMENTO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getNUMERO_DOCUMENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setNUMERO_DOCUMENTO( (java.lang.String) value);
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
        
        //-- _DATA_RICHIESTA_OPERAZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_RICHIESTA_OPERAZIONE", "DATA_RICHIESTA_OPERAZIONE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getDATA_RICHIESTA_OPERAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setDATA_RICHIESTA_OPERAZIONE( (java.lang.String) value);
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
        
        //-- _TIPO_OPERAZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_OPERAZIONE", "TIPO_OPERAZIONE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getTIPO_OPERAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setTIPO_OPERAZIONE( (java.lang.String) value);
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
        
        //-- _PROFILO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_PROFILO", "PROFILO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getPROFILO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setPROFILO( (java.lang.String) value);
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
        
        //-- _IMSI
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_IMSI", "IMSI", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getIMSI();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setIMSI( (java.lang.String) value);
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
        
        //-- _BUSINESS_ID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_BUSINESS_ID", "BUSINESS_ID", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getBUSINESS_ID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setBUSINESS_ID( (java.lang.String) value);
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
        
        //-- _FLAG_TRASFERIMENTO_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_FLAG_TRASFERIMENTO_CREDITO", "FLAG_TRASFERIMENTO_CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                return target.getFLAG_TRASFERIMENTO_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcPortingInRecipient target = (MVNOToDbcPortingInRecipient) object;
                    target.setFLAG_TRASFERIMENTO_CREDITO( (java.lang.String) value);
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
        // After this call the descriptor holds all twenty element descriptors and no attribute
        // descriptors.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.mvno.MVNOToDbcPortingInRecipientDescriptor()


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
        // Always null, because identity is never assigned in this class.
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
        // Names the class Castor instantiates when reading an element described by this
        // descriptor.
        return mnp.xml.dao.mvno.MVNOToDbcPortingInRecipient.class;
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
        // Always null, because nsPrefix is never assigned, so written elements get no namespace
        // prefix.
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
        // Always null, for the same reason as getNameSpacePrefix, so elements are handled with no
        // namespace URI.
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
        // The descriptor serves as its own TypeValidator, which XMLClassDescriptorImpl supports.
        // No field validators were attached in the constructor.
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
        // Returns the tag set in the constructor, "MVNOToDbcPortingInRecipient".
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
