/*
 * Maps Blocco objects to and from the XML element named Blocco. The constructor registers one
 * field descriptor for each child element: fs, mor, fraud, anagr and vm18, all single String
 * values. Each descriptor carries an anonymous handler that reads through a Blocco getter and
 * writes through the matching setter. When reading or writing XML, Castor finds the descriptor for
 * a child name and calls its handler, so the only shared state is the descriptor list built once
 * here. The getters at the end report the class, element name and namespace that Castor uses to
 * match the element.
 */
package mnp.xml.dao.gisp.retreive;

/**
 * Class BloccoDescriptor.
 * 
 * Castor finds it by name (BloccoDescriptor beside Blocco) and binds
 * the class to the element <Blocco>.
 */
public class BloccoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * No code in this class assigns nsURI or the nsPrefix field above it, so both stay null and
     * Blocco is described with no namespace.
     */
    private java.lang.String nsURI;

    /**
     * Element name returned by getXMLName; it is set once in the constructor and not changed
     * afterwards.
     */
    private java.lang.String xmlName;

    /**
     * Nothing here assigns identity, so getIdentity returns null and Blocco has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public BloccoDescriptor() {
        super();
        // Castor matches this string against the element tag, so it must equal the schema name
        // exactly, including case.
        xmlName = "Blocco";
        // desc and handler are reused by each child block below; every block assigns both before
        // registering, so no value carries over from one field to the next.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _fs
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fs", "fs", org.exolab.castor.xml.NodeType.Element);
        // The constructor arguments above are the Java type, the Java field name, the XML element
        // name and the node kind. Element means the value comes from a child such as <fs>, not
        // from an attribute. Marking the field immutable treats the String as a value that is set
        // whole, which is why newInstance below returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // getValue is used when writing XML; if Castor passes anything other than a
                // Blocco, this cast throws ClassCastException without wrapping it.
                Blocco target = (Blocco) object;
                return target.getFs();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    // For the input <Blocco><fs>123</fs></Blocco>, Castor calls setValue(blocco,
                    // "123"), and that call ends in setFs("123").
                    Blocco target = (Blocco) object;
                    target.setFs( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, including a value that is not a String, is rethrown as
                    // IllegalStateException with ex.toString() as its message; the original
                    // exception is not attached as a cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null means there is no object to build for this String field; the element's text
                // becomes the value.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued, so the handler sets one String through setFs instead of appending to a
        // collection.
        desc.setMultivalued(false);
        // Castor writes element fields in the order their descriptors are added, so moving this
        // block changes where <fs> appears among the children.
        addFieldDescriptor(desc);
        
        //-- _mor
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_mor", "mor", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as fs: the String child <mor> is read with getMor and written with setMor.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Blocco target = (Blocco) object;
                return target.getMor();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Blocco target = (Blocco) object;
                    target.setMor( (java.lang.String) value);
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
        
        //-- _fraud
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fraud", "fraud", org.exolab.castor.xml.NodeType.Element);
        // The <fraud> child follows the same single-String pattern and is wired to getFraud and
        // setFraud.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Blocco target = (Blocco) object;
                return target.getFraud();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Blocco target = (Blocco) object;
                    target.setFraud( (java.lang.String) value);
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
        
        //-- _anagr
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_anagr", "anagr", org.exolab.castor.xml.NodeType.Element);
        // The <anagr> child is the fourth String element and is wired to getAnagr and setAnagr.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Blocco target = (Blocco) object;
                return target.getAnagr();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Blocco target = (Blocco) object;
                    target.setAnagr( (java.lang.String) value);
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
        
        //-- _vm18
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_vm18", "vm18", org.exolab.castor.xml.NodeType.Element);
        // Last of the five children; because it is added last, <vm18> is also written last.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Blocco target = (Blocco) object;
                return target.getVm18();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Blocco target = (Blocco) object;
                    target.setVm18( (java.lang.String) value);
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
        
    } //-- mnp.xml.dao.gisp.retreive.BloccoDescriptor()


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
        // No access mode is supplied for Blocco, so callers receive null.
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
        // Returns null, because identity is never assigned.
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
        // Binds this descriptor to Blocco; Castor uses this class for the object it fills from a
        // <Blocco> element.
        return mnp.xml.dao.gisp.retreive.Blocco.class;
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
        // Returns null, because nsPrefix is never assigned.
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
        // Returns null, because nsURI is never assigned.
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
        // The descriptor serves as its own TypeValidator, so validating a Blocco uses the checks
        // inherited from XMLClassDescriptorImpl over the five field descriptors registered above.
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
        // Returns "Blocco", the value fixed in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
