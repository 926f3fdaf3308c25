/*
 * Tells Castor how an Address object maps to an XML element with seven text child elements: dug,
 * toponimo, civkm, comune, provincia, CAP and codistat. The constructor builds one field
 * descriptor per child and pairs it with an anonymous handler that casts the bound object to
 * Address and calls that property's getter or setter. Castor therefore reads and writes Address
 * fields only through these handlers when marshalling or unmarshalling. The getters below report
 * the fixed class, element name and namespace data, and the descriptor acts as its own validator.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class AddressDescriptor.
 * 
 * Castor finds it by name (AddressDescriptor beside Address) and binds
 * the class to the element <Address>.
 */
public class AddressDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Like nsPrefix, this is never assigned in this class, so it stays null and getNameSpaceURI
     * returns null.
     */
    private java.lang.String nsURI;

    /**
     * Set once in the constructor; getXMLName hands it to Castor as the element name.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned here, so getIdentity returns null and Address is described without an
     * identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public AddressDescriptor() {
        super();
        xmlName = "Address";
        // Both variables are reused for every field in turn. Each block overwrites them, so it
        // must call addFieldDescriptor before the next block replaces them, or that earlier field
        // is never registered.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _dug
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dug", "dug", org.exolab.castor.xml.NodeType.Element);
        // Marks the String value as immutable, so Castor replaces the whole field through setValue
        // rather than changing the held object in place.
        desc.setImmutable(true);
        // Handler for the dug element: getValue supplies the text when writing, and setValue
        // receives the element's text when reading.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // A non-Address argument throws ClassCastException here, uncaught, unlike
                // setValue, which wraps its failures.
                Address target = (Address) object;
                return target.getDug();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a ClassCastException when the value is not a String, is
                // rethrown as IllegalStateException. Only the cause's toString text survives, not
                // the cause object or its stack trace.
                try {
                    Address target = (Address) object;
                    target.setDug( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null, so this handler never creates a value for the field itself.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // One value per Address: the field holds a single String, not a collection.
        desc.setMultivalued(false);
        // Registration order sets the order of the child elements when Castor writes an Address,
        // dug first and codistat last.
        addFieldDescriptor(desc);
        
        //-- _toponimo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_toponimo", "toponimo", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Address target = (Address) object;
                return target.getToponimo();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Address target = (Address) object;
                    // The descriptor above maps Java field _toponimo to element toponimo. For
                    // example, reading <toponimo>text</toponimo> ends here as setToponimo("text").
                    target.setToponimo( (java.lang.String) value);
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
        
        //-- _civkm
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_civkm", "civkm", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Address target = (Address) object;
                return target.getCivkm();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Address target = (Address) object;
                    // The value is cast to String before the setter is called, so a value of
                    // another type fails inside the try and leaves as IllegalStateException.
                    target.setCivkm( (java.lang.String) value);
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
        
        //-- _comune
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_comune", "comune", org.exolab.castor.xml.NodeType.Element);
        // The comune block follows the same shape. Only the field name, element name and Address
        // accessors differ, so a new child element is added by copying a block and changing those
        // three.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Address target = (Address) object;
                return target.getComune();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Address target = (Address) object;
                    target.setComune( (java.lang.String) value);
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
        
        //-- _provincia
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_provincia", "provincia", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Address target = (Address) object;
                return target.getProvincia();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Address target = (Address) object;
                    // A null value is passed through to setProvincia unchanged; the cast to String
                    // accepts null.
                    target.setProvincia( (java.lang.String) value);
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
        
        //-- _CAP
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CAP", "CAP", org.exolab.castor.xml.NodeType.Element);
        // The element name keeps its capitals. XML names are case-sensitive, so an input element
        // written <cap> would not match this descriptor.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Address target = (Address) object;
                return target.getCAP();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Address target = (Address) object;
                    target.setCAP( (java.lang.String) value);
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
        
        //-- _codistat
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_codistat", "codistat", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Address target = (Address) object;
                return target.getCodistat();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Address target = (Address) object;
                    // This is the last of the seven fields; after this block the constructor
                    // returns with every field descriptor registered.
                    target.setCodistat( (java.lang.String) value);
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
        
    } //-- mnp.xml.dao.gisp.response.AddressDescriptor()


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
        // Returns null, so no access mode is declared for Address.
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
        // Always null here, because identity is never set.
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
        // Fixed to Address, the class whose instances every handler above casts its object
        // argument to.
        return mnp.xml.dao.gisp.response.Address.class;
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
        // Null, because nsPrefix is never set in this class.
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
        // XMLClassDescriptorImpl is itself a TypeValidator, so validating an Address runs this
        // descriptor's own checks over the field descriptors registered in the constructor.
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
        // Always "Address", as set at the start of the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
