/*
 * Builds the Castor XML class descriptor for NotificaFromDBC. The constructor registers nine
 * element field descriptors and no attribute descriptors, in the order SUBSYS, ID_RICHIESTA,
 * CODICE_EVENTO, ESITO, CAUSALE_RIFIUTO, DAC, DIRECTORY_NUMBER, MSISDN, NOTE. Each one pairs an
 * element name with an anonymous handler that reads the value through the matching getter and
 * writes it back through the matching setter. During unmarshalling, Castor hands each parsed child
 * element value to setValue; during marshalling, it reads each field through getValue. The
 * remaining methods report fixed metadata: the bound Java class, the element name, and null
 * namespace, identity and access mode.
 */
package mnp.xml.dao.crmc;

/**
 * Class NotificaFromDBCDescriptor.
 * 
 * Castor finds it by name (NotificaFromDBCDescriptor beside NotificaFromDBC) and binds
 * the class to the element <NotificaFromDBC>.
 */
public class NotificaFromDBCDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Like nsPrefix, this is never assigned in this class, so getNameSpaceURI returns null and the
     * element carries no namespace.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned here, so getIdentity returns null and the class has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaFromDBCDescriptor() {
        super();
        // The element name later returned by getXMLName; it must match the root element tag for
        // the binding to apply.
        xmlName = "NotificaFromDBC";
        // desc and handler are reused for every field: each descriptor is fully configured and
        // registered with addFieldDescriptor before the variable is overwritten for the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _SUBSYS
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_SUBSYS", "SUBSYS", org.exolab.castor.xml.NodeType.Element);
        // Marks the String value as immutable, so Castor sets it whole through the handler. The
        // ESITO descriptor below omits this call because its type is the primitive int.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // getValue has no try block, so passing an object that is not a NotificaFromDBC
                // surfaces as a raw ClassCastException rather than an IllegalStateException.
                NotificaFromDBC target = (NotificaFromDBC) object;
                return target.getSUBSYS();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaFromDBC target = (NotificaFromDBC) object;
                    // Casting a null value to String succeeds, so a null here clears SUBSYS;
                    // String fields accept null, while ESITO ignores it.
                    target.setSUBSYS( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure in the cast or setter is rethrown as IllegalStateException
                    // carrying only ex.toString(); the original exception is not attached as the
                    // cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No instance is built here; for these text-valued fields the value reaches the
                // object whole through setValue.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: each field maps to at most one child element, not a collection.
        desc.setMultivalued(false);
        // Appends to the descriptor's field list, so the sequence of these calls fixes the order
        // in which the fields are listed.
        addFieldDescriptor(desc);
        
        //-- _ID_RICHIESTA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_RICHIESTA", "ID_RICHIESTA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaFromDBC target = (NotificaFromDBC) object;
                return target.getID_RICHIESTA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaFromDBC target = (NotificaFromDBC) object;
                    // Same pattern as SUBSYS: the value is stored as given, null included.
                    target.setID_RICHIESTA( (java.lang.String) value);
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
        
        //-- _CODICE_EVENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_EVENTO", "CODICE_EVENTO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaFromDBC target = (NotificaFromDBC) object;
                return target.getCODICE_EVENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaFromDBC target = (NotificaFromDBC) object;
                    // CODICE_EVENTO is copied unchanged; no format or length check happens at this
                    // point.
                    target.setCODICE_EVENTO( (java.lang.String) value);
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
        
        //-- _ESITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_ESITO", "ESITO", org.exolab.castor.xml.NodeType.Element);
        // ESITO uses Integer.TYPE, so Castor converts the element text to an int before the
        // handler stores it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaFromDBC target = (NotificaFromDBC) object;
                // An unset ESITO is reported as absent rather than as 0. For example, on a new
                // NotificaFromDBC getESITO returns the default 0, but hasESITO is false, so this
                // returns null and no ESITO value is produced.
                if(!target.hasESITO())
                    return null;
                // Boxes the primitive. After setESITO(0), hasESITO is true, so this returns
                // Integer 0, which is distinct from the unset case above.
                return java.lang.Integer.valueOf(target.getESITO());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaFromDBC target = (NotificaFromDBC) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    // setESITO also sets the has-flag, so any parsed value, including 0, is later
                    // reported by getValue. A value that is not an Integer fails the cast and is
                    // wrapped as an IllegalStateException by the catch below.
                    target.setESITO( ((java.lang.Integer)value).intValue());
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
        // CAUSALE_RIFIUTO follows the String pattern; it is optional at this level because nothing
        // in the handler requires a value.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaFromDBC target = (NotificaFromDBC) object;
                return target.getCAUSALE_RIFIUTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaFromDBC target = (NotificaFromDBC) object;
                    // Stored as given, with no check tying it to the ESITO value.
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
        
        //-- _DAC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DAC", "DAC", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaFromDBC target = (NotificaFromDBC) object;
                return target.getDAC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaFromDBC target = (NotificaFromDBC) object;
                    // DAC is copied unchanged, null included.
                    target.setDAC( (java.lang.String) value);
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
        
        //-- _DIRECTORY_NUMBER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DIRECTORY_NUMBER", "DIRECTORY_NUMBER", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaFromDBC target = (NotificaFromDBC) object;
                return target.getDIRECTORY_NUMBER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaFromDBC target = (NotificaFromDBC) object;
                    // DIRECTORY_NUMBER is stored as received; no normalisation or validation of
                    // the number happens here.
                    target.setDIRECTORY_NUMBER( (java.lang.String) value);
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
                NotificaFromDBC target = (NotificaFromDBC) object;
                return target.getMSISDN();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaFromDBC target = (NotificaFromDBC) object;
                    // MSISDN is stored as received, with the same cast-and-wrap behaviour as the
                    // other String fields.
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
        
        //-- _NOTE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NOTE", "NOTE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaFromDBC target = (NotificaFromDBC) object;
                return target.getNOTE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaFromDBC target = (NotificaFromDBC) object;
                    // NOTE is the last descriptor registered, matching the last field declared in
                    // NotificaFromDBC.
                    target.setNOTE( (java.lang.String) value);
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
        // After this call the descriptor holds all nine field descriptors.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.crmc.NotificaFromDBCDescriptor()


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
        // Returns null, so this descriptor specifies no access mode of its own.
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
        // Always null, because the identity field is never assigned in this class.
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
        // Binds the descriptor to NotificaFromDBC; the casts inside every handler rely on
        // receiving instances of this class.
        return mnp.xml.dao.crmc.NotificaFromDBC.class;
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
        // Always null, because nsPrefix is never assigned in this class.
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
        // Always null, so the element is matched without a namespace URI.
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
        // The descriptor serves as its own TypeValidator, so validation relies on the behaviour
        // inherited from XMLClassDescriptorImpl and on the field descriptors registered above.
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
        // Returns "NotificaFromDBC", the value assigned in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
