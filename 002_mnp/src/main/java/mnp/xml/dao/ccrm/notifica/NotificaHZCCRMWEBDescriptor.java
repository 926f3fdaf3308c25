/*
 * Describes to Castor how a NotificaHZCCRMWEB maps to XML. The constructor registers three
 * single-valued String element descriptors: CODICE_EVENTO, DIRECTORY_NUMBER and MSISDN. Each comes
 * with an anonymous handler that casts the target object to NotificaHZCCRMWEB and calls the
 * matching getter or setter. Marshalling reads field values through these handlers, and
 * unmarshalling writes them back through the same handlers. The getters below report the element
 * name, the bound class, the absence of a namespace and identity, and the descriptor itself as
 * validator.
 */
package mnp.xml.dao.ccrm.notifica;

/**
 * Class NotificaHZCCRMWEBDescriptor.
 * 
 * Castor finds it by name (NotificaHZCCRMWEBDescriptor beside NotificaHZCCRMWEB) and binds
 * the class to the element <NotificaHZCCRMWEB>.
 */
public class NotificaHZCCRMWEBDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * nsPrefix and nsURI are private and never assigned here, so both stay null and the element is
     * written without a namespace.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null and the class has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaHZCCRMWEBDescriptor() {
        super();
        // The root element name, returned by getXMLName; it must match the tag in the XML being
        // read or written.
        xmlName = "NotificaHZCCRMWEB";
        // desc and handler are reused for each field in turn; every block must call
        // addFieldDescriptor before the variables are overwritten by the next block.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _CODICE_EVENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_EVENTO", "CODICE_EVENTO", org.exolab.castor.xml.NodeType.Element);
        // Flags the value as immutable, which fits java.lang.String.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast is not guarded, so any object that is not a NotificaHZCCRMWEB causes a
                // ClassCastException to leave getValue.
                NotificaHZCCRMWEB target = (NotificaHZCCRMWEB) object;
                return target.getCODICE_EVENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // A failed cast of value to String, or any other exception, is rethrown as
                // IllegalStateException. Only the original exception's toString text is carried
                // over.
                try {
                    NotificaHZCCRMWEB target = (NotificaHZCCRMWEB) object;
                    target.setCODICE_EVENTO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because the field is a plain String and no child object is created for
            // it.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: the field holds one String, not a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _DIRECTORY_NUMBER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DIRECTORY_NUMBER", "DIRECTORY_NUMBER", org.exolab.castor.xml.NodeType.Element);
        // Same handler pattern as CODICE_EVENTO, bound to getDIRECTORY_NUMBER and
        // setDIRECTORY_NUMBER.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZCCRMWEB target = (NotificaHZCCRMWEB) object;
                return target.getDIRECTORY_NUMBER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaHZCCRMWEB target = (NotificaHZCCRMWEB) object;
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
        // Same handler pattern, bound to getMSISDN and setMSISDN.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZCCRMWEB target = (NotificaHZCCRMWEB) object;
                return target.getMSISDN();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaHZCCRMWEB target = (NotificaHZCCRMWEB) object;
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
        
    } //-- mnp.xml.dao.ccrm.notifica.NotificaHZCCRMWEBDescriptor()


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
        // Null: no access mode is declared for this class.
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
        // Binds the descriptor to NotificaHZCCRMWEB; unmarshalling creates instances of this class
        // and passes them to the handlers above.
        return mnp.xml.dao.ccrm.notifica.NotificaHZCCRMWEB.class;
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
        // The descriptor acts as its own TypeValidator through its XMLClassDescriptorImpl base, so
        // validation uses the field descriptors registered in the constructor.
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
        // Returns the name set in the constructor; it is never changed afterwards.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
