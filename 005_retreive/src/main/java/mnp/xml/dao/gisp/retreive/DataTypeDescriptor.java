/*
 * Maps DataType objects to the XML element DataType, which has two child elements, input and
 * output. Each child holds a nested object rather than text. The constructor registers one
 * descriptor for each child. When reading XML, Castor asks a handler's newInstance for an empty
 * Input or Output, fills it through that class's own descriptor, and then passes it to setValue.
 * When writing XML, Castor reads each child back through getValue.
 */
package mnp.xml.dao.gisp.retreive;

/**
 * Class DataTypeDescriptor.
 * 
 * Castor finds it by name (DataTypeDescriptor beside DataType) and binds
 * the class to the element <DataType>.
 */
public class DataTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * nsURI and the nsPrefix field above it are never assigned here, so both stay null and
     * DataType carries no namespace.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Nothing here assigns identity, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DataTypeDescriptor() {
        super();
        // This is the tag name Castor matches, exactly as written.
        xmlName = "DataType";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _input
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Input.class, "_input", "input", org.exolab.castor.xml.NodeType.Element);
        // Unlike the String fields in sibling descriptors, this field has no setImmutable call:
        // Input is an object that Castor fills field by field, so it needs a fresh instance from
        // newInstance.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DataType target = (DataType) object;
                return target.getInput();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataType target = (DataType) object;
                    // For <DataType><input>...</input></DataType>, the Input built by newInstance
                    // and filled from the child arrives here. A value of any other type raises
                    // ClassCastException, which is rethrown as IllegalStateException with
                    // ex.toString() as its message.
                    target.setInput( (Input) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Each call returns a new Input that is not linked to the parent DataType; it is
                // attached only when setValue runs.
                return new Input();
            }
        } );
        desc.setHandler(handler);
        // Single-valued, so DataType holds at most one Input, set through setInput.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _output
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Output.class, "_output", "output", org.exolab.castor.xml.NodeType.Element);
        // Output mirrors input: newInstance creates it, setOutput attaches it and getOutput reads
        // it back.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DataType target = (DataType) object;
                return target.getOutput();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataType target = (DataType) object;
                    target.setOutput( (Output) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Output();
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Added after input, so <output> follows <input> when the object is written.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.retreive.DataTypeDescriptor()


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
        // No access mode is supplied, so callers receive null.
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
        // Binds this descriptor to DataType, the class Castor fills from a <DataType> element.
        return mnp.xml.dao.gisp.retreive.DataType.class;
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
        // The descriptor serves as its own TypeValidator, so validation uses the inherited checks
        // over the input and output descriptors.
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
        // Returns "DataType", the value set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
