/*
 * Maps MVNOToDbcNotifyCreditTransferDonor to and from XML for the Castor framework. The
 * constructor registers five single-valued String child elements, and each comes with a handler
 * that reads through the class's getter and writes through its setter. When a document is read,
 * Castor calls setValue for each matching child element it finds. When an object is written,
 * Castor calls getValue for each registered element. The getters at the end report the root
 * element name and the bound class. They also report no namespace, no identity field and no access
 * mode, because the fields behind those values are never assigned here.
 */
package mnp.xml.dao.mvno;

/**
 * Class MVNOToDbcNotifyCreditTransferDonorDescriptor.
 * 
 * Castor finds it by name (MVNOToDbcNotifyCreditTransferDonorDescriptor beside MVNOToDbcNotifyCreditTransferDonor) and binds
 * the class to the element <MVNOToDbcNotifyCreditTransferDonor>.
 */
public class MVNOToDbcNotifyCreditTransferDonorDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Returned by getNameSpaceURI. Like nsPrefix above, it is private and never assigned in this
     * class, so it stays null and the root element is handled without a namespace.
     */
    private java.lang.String nsURI;

    /**
     * Root tag name, set once in the constructor and returned by getXMLName. Changing the string
     * changes the XML tag this class is written as and read from.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned here, so getIdentity returns null and no child element serves as an identity
     * key.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public MVNOToDbcNotifyCreditTransferDonorDescriptor() {
        // The superclass constructor must run first so the descriptor's field lists exist before
        // addFieldDescriptor fills them below.
        super();
        xmlName = "MVNOToDbcNotifyCreditTransferDonor";
        // desc and handler are reused for every element. Each block must finish setHandler and
        // addFieldDescriptor before the next block overwrites these locals, or the earlier element
        // would be lost.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _TIPO_EVENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_EVENTO", "TIPO_EVENTO", org.exolab.castor.xml.NodeType.Element);
        // Flags the field type as immutable, which fits String: a new value replaces the old one
        // rather than being changed in place.
        desc.setImmutable(true);
        // The anonymous handler turns Castor's untyped Object calls into calls on the typed getter
        // and setter. The other four elements repeat the same pattern with their own accessor.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // If object is not a MVNOToDbcNotifyCreditTransferDonor, this cast throws
                // ClassCastException, which nothing here catches.
                MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
                return target.getTIPO_EVENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // A non-String value fails the cast inside this try and surfaces as
                // IllegalStateException. A null value passes the cast and reaches the setter
                // unchanged.
                try {
                    MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
                    target.setTIPO_EVENTO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Only the text of the caught exception is carried into the new
                    // IllegalStateException; it is not attached as the cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because the field holds plain text, so there is no child object to
            // construct for it.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Not multivalued: at most one TIPO_EVENTO value is kept per object, not a list.
        desc.setMultivalued(false);
        // Descriptors are kept in the order they are added, and Castor writes child elements in
        // that order: TIPO_EVENTO, ID_RICHIESTA_DBC, BUSINESS_ID, IMPORTO_CREDITO_RESIDUO,
        // FLAG_VERIFICA_CREDITO_ANOMALO.
        addFieldDescriptor(desc);
        
        //-- _ID_RICHIESTA_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_RICHIESTA_DBC", "ID_RICHIESTA_DBC", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
                return target.getID_RICHIESTA_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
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
        
        //-- _BUSINESS_ID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_BUSINESS_ID", "BUSINESS_ID", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
                return target.getBUSINESS_ID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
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
        
        //-- _IMPORTO_CREDITO_RESIDUO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_IMPORTO_CREDITO_RESIDUO", "IMPORTO_CREDITO_RESIDUO", org.exolab.castor.xml.NodeType.Element);
        // Declared as String, so the element's text is stored as written. This descriptor does no
        // numeric parsing or range check on it.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
                return target.getIMPORTO_CREDITO_RESIDUO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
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
        
        //-- _FLAG_VERIFICA_CREDITO_ANOMALO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_FLAG_VERIFICA_CREDITO_ANOMALO", "FLAG_VERIFICA_CREDITO_ANOMALO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
                return target.getFLAG_VERIFICA_CREDITO_ANOMALO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcNotifyCreditTransferDonor target = (MVNOToDbcNotifyCreditTransferDonor) object;
                    target.setFLAG_VERIFICA_CREDITO_ANOMALO( (java.lang.String) value);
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
        // Last registration. If an element is absent from the input, its setter is never called
        // and the field keeps whatever value the object already had.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.mvno.MVNOToDbcNotifyCreditTransferDonorDescriptor()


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
        // Ties this descriptor to the bound class; Castor creates instances of this class when
        // reading the root element.
        return mnp.xml.dao.mvno.MVNOToDbcNotifyCreditTransferDonor.class;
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
        // Always null, because nsPrefix is never assigned here, so no prefix is written.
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
        // The descriptor serves as its own TypeValidator, which XMLClassDescriptorImpl supports.
        // The constructor attaches no per-field validators.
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
        // Returns the tag set in the constructor, "MVNOToDbcNotifyCreditTransferDonor".
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
