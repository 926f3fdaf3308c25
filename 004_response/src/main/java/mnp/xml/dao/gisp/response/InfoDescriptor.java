/*
 * Tells Castor how an Info object maps to the element Info, which has three text children: code,
 * msg and sysdate. The constructor registers one field descriptor per child. Each comes with a
 * handler that moves a String between the XML and Info's matching getter and setter: Castor calls
 * getValue when writing and setValue when reading. Because the values are Strings, each field is
 * marked immutable and its newInstance yields no object. The getters at the end report the bound
 * class and element name, with null for namespace, identity and access mode.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class InfoDescriptor.
 * 
 * Castor finds it by name (InfoDescriptor beside Info) and binds
 * the class to the element <Info>.
 */
public class InfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Never assigned here, so the Info element and its children carry no namespace.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Left null, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public InfoDescriptor() {
        super();
        xmlName = "Info";
        // These locals are reused for each field in turn. Each addFieldDescriptor call keeps its
        // own reference, so overwriting them does not affect fields already registered.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _code
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_code", "code", org.exolab.castor.xml.NodeType.Element);
        // Marks the String value as one that is replaced as a whole rather than filled in place.
        desc.setImmutable(true);
        // Connects Castor's untyped calls to Info's code accessors; the cast to Info relies on
        // this descriptor being bound to Info.class.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Info target = (Info) object;
                return target.getCode();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // A value that is not a String makes the cast fail, and the exception is rethrown
                // as IllegalStateException with its toString text.
                try {
                    Info target = (Info) object;
                    target.setCode( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because no empty String is filled in; the value is taken from the
            // element's text.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: each Info holds at most one code, stored through setCode.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _msg
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_msg", "msg", org.exolab.castor.xml.NodeType.Element);
        // msg follows the same pattern as code, through getMsg and setMsg.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Info target = (Info) object;
                return target.getMsg();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Info target = (Info) object;
                    target.setMsg( (java.lang.String) value);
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
        
        //-- _sysdate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sysdate", "sysdate", org.exolab.castor.xml.NodeType.Element);
        // sysdate is kept as a raw String with no date parsing, so its format is whatever the XML
        // carries.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Info target = (Info) object;
                return target.getSysdate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Info target = (Info) object;
                    target.setSysdate( (java.lang.String) value);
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
        
    } //-- mnp.xml.dao.gisp.response.InfoDescriptor()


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
        // No access mode is declared, so this returns null.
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
        // Ties this descriptor to Info; the handlers' casts to Info depend on Castor using it only
        // for Info objects.
        return mnp.xml.dao.gisp.response.Info.class;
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
        // Castor's Validator uses the descriptor itself to check Info objects.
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
        // Returns the name set in the constructor, Info, which Castor uses as the element tag.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
