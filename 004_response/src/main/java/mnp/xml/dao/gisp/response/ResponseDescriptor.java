/*
 * Maps the Response class to the top-level <Response> element, which has two single-valued
 * children, info and data. Both are read and written through anonymous handlers that call
 * Response's getters and setters. When Response.unmarshal or marshal hands the object to Castor,
 * Castor finds this descriptor beside the class and walks the two field descriptors in
 * registration order. It creates Info and Data objects through newInstance as their elements
 * arrive. The remaining getters give Castor the element name, the bound class and the validator,
 * with no namespace or identity set.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class ResponseDescriptor.
 * 
 * Castor finds it by name (ResponseDescriptor beside Response) and binds
 * the class to the element <Response>.
 */
public class ResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Both namespace fields stay null, so <Response> is matched and written without a namespace.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ResponseDescriptor() {
        super();
        // The root element name: Response.unmarshal expects a document whose top element is
        // <Response>.
        xmlName = "Response";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _info
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Info.class, "_info", "info", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Example: for <Response><info>…</info></Response>, getInfo returns the Info built
                // from that element and getData returns null, so marshalling writes back only
                // <info>.
                Response target = (Response) object;
                return target.getInfo();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Response target = (Response) object;
                    target.setInfo( (Info) value);
                }
                catch (java.lang.Exception ex) {
                    // A failed cast or setter error reaches Castor as IllegalStateException,
                    // holding only the cause's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Builds the Info instance that the content of the <info> element then fills.
                return new Info();
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // info is registered before data, so marshalling writes <info> ahead of <data>.
        addFieldDescriptor(desc);
        
        //-- _data
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Data.class, "_data", "data", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Response target = (Response) object;
                return target.getData();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Response target = (Response) object;
                    target.setData( (Data) value);
                }
                catch (java.lang.Exception ex) {
                    // The same wrapping as for info: any failure setting Data becomes an
                    // IllegalStateException.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Builds the Data instance for each <data> element read.
                return new Data();
            }
        } );
        desc.setHandler(handler);
        // Single-valued: a Response holds one Data, not a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.response.ResponseDescriptor()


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
        // No access mode is declared, so null is returned.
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
        // The bound class; each handler casts to this same type.
        return mnp.xml.dao.gisp.response.Response.class;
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
        // Validating a Response runs through this descriptor and its two field descriptors.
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
        // Returns the name set in the constructor, "Response".
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
