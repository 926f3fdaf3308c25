/*
 * Describes to Castor how an AsType object maps to XML. The constructor registers one element
 * field: a repeatable <attributo> child held as Attributo objects, read and written through an
 * anonymous handler that forwards to AsType's own methods. When reading XML, Castor resets the
 * collection through the handler, gets each new item from newInstance and passes it to setValue;
 * when writing, it reads the items through getValue. The getters report the element name, the
 * target class and namespace data, and nothing here assigns the prefix, URI or identity fields.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class AsTypeDescriptor.
 * 
 * Castor finds it by name (AsTypeDescriptor beside AsType) and binds
 * the class to the element <AsType>.
 */
public class AsTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Like nsPrefix, this is never assigned in this class, so getNameSpaceURI returns null.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned here, so getIdentity returns null and no field is marked as the identity of
     * an AsType.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public AsTypeDescriptor() {
        super();
        // getXMLName returns this value, which ties this descriptor to the element named AsType.
        xmlName = "AsType";
        // One descriptor and one handler variable are reused for each field registered below; here
        // only the attributo field uses them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _attributoList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Attributo.class, "_attributoList", "attributo", org.exolab.castor.xml.NodeType.Element);
        // Castor calls the handler with untyped Object arguments, so each method casts to AsType
        // first; any other object fails with a ClassCastException.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AsType target = (AsType) object;
                return target.getAttributo();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the cast or in addAttributo is rethrown as IllegalStateException
                // carrying only the text of the original exception.
                try {
                    AsType target = (AsType) object;
                    // Because the field is multivalued, Castor calls this once per <attributo>
                    // element, so each call appends one item rather than replacing the list; two
                    // child elements give two addAttributo calls.
                    target.addAttributo( (Attributo) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue( java.lang.Object object) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AsType target = (AsType) object;
                    // Empties the collection so that a reset leaves no items from an earlier read.
                    target.removeAllAttributo();
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Hands Castor an empty Attributo, which it fills from the child element's content
                // before calling setValue with it.
                return new Attributo();
            }
        } );
        desc.setHandler(handler);
        // Marks the field as a collection, which is why setValue adds and resetValue clears.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.response.AsTypeDescriptor()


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
        // Returns no access mode.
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
        return mnp.xml.dao.gisp.response.AsType.class;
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
        // The descriptor serves as its own type validator, so validation uses the field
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
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
