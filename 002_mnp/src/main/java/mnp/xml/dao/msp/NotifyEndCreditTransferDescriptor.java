/*
 * Describes to Castor how a NotifyEndCreditTransfer object maps to XML: the constructor registers
 * six child elements, each holding a single String, in a fixed order. Each field gets its own
 * anonymous XMLFieldHandler that reads through the matching getter and writes through the matching
 * setter of NotifyEndCreditTransfer, one call per element. Marshalling pulls values out through
 * getValue, and unmarshalling pushes them in through setValue. No attributes are registered, and
 * the namespace prefix, namespace URI and identity fields are never assigned, so the element is
 * unqualified and has no identity field. The remaining methods only report this fixed setup, and
 * the descriptor serves as its own validator.
 */
package mnp.xml.dao.msp;

/**
 * Class NotifyEndCreditTransferDescriptor.
 * 
 * Castor finds it by name (NotifyEndCreditTransferDescriptor beside NotifyEndCreditTransfer) and binds
 * the class to the element <NotifyEndCreditTransfer>.
 */
public class NotifyEndCreditTransferDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Never assigned in this class, like nsPrefix, so getNameSpaceURI and getNameSpacePrefix both
     * return null and the element carries no namespace.
     */
    private java.lang.String nsURI;

    /**
     * Set once in the constructor; it is the tag name that getXMLName reports for the whole
     * object.
     */
    private java.lang.String xmlName;

    /**
     * Stays null because none of the six fields is marked as the identity, so getIdentity returns
     * null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotifyEndCreditTransferDescriptor() {
        super();
        xmlName = "NotifyEndCreditTransfer";
        // desc and handler are reused for every field: each block overwrites them, and only the
        // addFieldDescriptor call keeps the finished descriptor, so each block must be complete
        // before the next one starts.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _ID_RICHIESTA_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_RICHIESTA_DBC", "ID_RICHIESTA_DBC", org.exolab.castor.xml.NodeType.Element);
        // The line above binds the Java field name, with its leading underscore, to the bare
        // element name, for example _ID_RICHIESTA_DBC to ID_RICHIESTA_DBC; immutable marks the
        // String value as set whole through the handler rather than created and then filled.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // An argument that is not a NotifyEndCreditTransfer fails here with
                // ClassCastException, which getValue does not wrap, unlike setValue.
                NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
                return target.getID_RICHIESTA_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure here, such as a value that is not a String, comes out as
                // IllegalStateException whose message is the original exception's toString.
                try {
                    NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
                    target.setID_RICHIESTA_DBC( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returning null means the handler supplies no object for this field; the String value
            // arrives whole through setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: the element maps to one String, not a collection.
        desc.setMultivalued(false);
        // Registration order is the order in which the element descriptors are kept and returned;
        // moving a block changes the order of the child elements.
        addFieldDescriptor(desc);
        
        //-- _MSISDN
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_MSISDN", "MSISDN", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the first field, for MSISDN; only the getter and setter called by the
        // handler differ.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
                return target.getMSISDN();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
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
        
        //-- _TIPO_EVENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_EVENTO", "TIPO_EVENTO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
                return target.getTIPO_EVENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
                    target.setTIPO_EVENTO( (java.lang.String) value);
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
        // The date and the time of the credit notification are two separate String elements, here
        // and in the next block; this descriptor imposes no format on either.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
                return target.getDATA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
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
                NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
                return target.getORA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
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
        addFieldDescriptor(desc);
        
        //-- _IMPORTO_CREDITO_RESIDUO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_IMPORTO_CREDITO_RESIDUO", "IMPORTO_CREDITO_RESIDUO", org.exolab.castor.xml.NodeType.Element);
        // Like the other five fields, the amount is kept as a String; no numeric type or range
        // check is applied here.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
                return target.getIMPORTO_CREDITO_RESIDUO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotifyEndCreditTransfer target = (NotifyEndCreditTransfer) object;
                    target.setIMPORTO_CREDITO_RESIDUO( (java.lang.String) value);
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
        
    } //-- mnp.xml.dao.msp.NotifyEndCreditTransferDescriptor()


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
        // Returns null because no access mode is declared for this class.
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
        // Ties the descriptor to NotifyEndCreditTransfer; every handler above casts to this same
        // class, so the two must change together.
        return mnp.xml.dao.msp.NotifyEndCreditTransfer.class;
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
        // The descriptor acts as its own TypeValidator, so validation works from the six field
        // descriptors registered in the constructor.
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
        // Returns the name set in the constructor, NotifyEndCreditTransfer, which is used as the
        // element tag.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
