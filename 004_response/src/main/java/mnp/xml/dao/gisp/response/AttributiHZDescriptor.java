/*
 * Describes to Castor how an AttributiHZ object maps to XML. The constructor registers nine
 * single-valued child elements: seven plain strings, a nested Address and an int count, each with
 * an anonymous handler that casts the target to AttributiHZ and forwards to the matching accessor.
 * The int field is the one case with extra logic. Its getter reports no value while the object
 * says the count is unset, and its setter skips null, so an absent element leaves the count
 * untouched. The remaining getters give the element name, the bound class and namespace data.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class AttributiHZDescriptor.
 * 
 * Castor finds it by name (AttributiHZDescriptor beside AttributiHZ) and binds
 * the class to the element <AttributiHZ>.
 */
public class AttributiHZDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Never assigned in this class, so getNameSpaceURI returns null, as getNameSpacePrefix does
     * for nsPrefix.
     */
    private java.lang.String nsURI;

    /**
     * Set in the constructor and returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Not assigned in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public AttributiHZDescriptor() {
        super();
        // Set before the fields are registered, and returned unchanged by getXMLName.
        xmlName = "AttributiHZ";
        // Both variables are reused for each of the nine fields; every addFieldDescriptor call
        // stores the current descriptor before they are reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _state
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_state", "state", org.exolab.castor.xml.NodeType.Element);
        // Marked immutable, so Castor passes the element text as a String to setValue and never
        // calls newInstance, which therefore returns null.
        desc.setImmutable(true);
        // Each handler adapts Castor's untyped calls to one AttributiHZ accessor pair; this one
        // reads and writes the state string.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // A target of any other type fails here with a ClassCastException, which getValue
                // does not catch.
                AttributiHZ target = (AttributiHZ) object;
                return target.getState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a value that is not a String, is rethrown as
                // IllegalStateException carrying only the original exception's text.
                try {
                    AttributiHZ target = (AttributiHZ) object;
                    target.setState( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Unused for an immutable string field, so it supplies no object.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: one setState call per element, not a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _flagServSospeso
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_flagServSospeso", "flagServSospeso", org.exolab.castor.xml.NodeType.Element);
        // Same immutable string handling, forwarded to getFlagServSospeso and setFlagServSospeso.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiHZ target = (AttributiHZ) object;
                return target.getFlagServSospeso();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiHZ target = (AttributiHZ) object;
                    // The value is cast to String before the setter runs; a wrong type is caught
                    // below.
                    target.setFlagServSospeso( (java.lang.String) value);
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
        
        //-- _distretti
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_distretti", "distretti", org.exolab.castor.xml.NodeType.Element);
        // Another immutable string, forwarded to getDistretti and setDistretti.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiHZ target = (AttributiHZ) object;
                return target.getDistretti();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiHZ target = (AttributiHZ) object;
                    target.setDistretti( (java.lang.String) value);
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
        
        //-- _address
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Address.class, "_address", "address", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiHZ target = (AttributiHZ) object;
                return target.getAddress();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiHZ target = (AttributiHZ) object;
                    // Receives the Address that newInstance supplied and that Castor has filled
                    // from the <address> content.
                    target.setAddress( (Address) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies the empty Address that Castor populates; together with the plain int
                // field, this is one of the two handlers whose newInstance does not return null.
                return new Address();
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _numCambIndir
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_numCambIndir", "numCambIndir", org.exolab.castor.xml.NodeType.Element);
        // The field type is the primitive int, so Castor converts the element text to an Integer;
        // for example, text 3 reaches setValue as Integer 3.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiHZ target = (AttributiHZ) object;
                // When the object reports that the count is unset, the getter returns null instead
                // of a boxed default, so Castor has no value to write for <numCambIndir>.
                if(!target.hasNumCambIndir())
                    return null;
                // A set count is boxed for Castor; a stored 3 returns Integer 3.
                return java.lang.Integer.valueOf(target.getNumCambIndir());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiHZ target = (AttributiHZ) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    // Unboxes the Integer into the int setter; a value of any other type throws a
                    // ClassCastException, which the catch turns into IllegalStateException.
                    target.setNumCambIndir( ((java.lang.Integer)value).intValue());
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because the int value comes from converted text and needs no new
                // object.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued, so the handler stores one int rather than a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _prefisso_Cli
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_prefisso_Cli", "prefisso_Cli", org.exolab.castor.xml.NodeType.Element);
        // Immutable string forwarded to getPrefisso_Cli and setPrefisso_Cli.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiHZ target = (AttributiHZ) object;
                return target.getPrefisso_Cli();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiHZ target = (AttributiHZ) object;
                    target.setPrefisso_Cli( (java.lang.String) value);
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
        
        //-- _numero_Cli
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_numero_Cli", "numero_Cli", org.exolab.castor.xml.NodeType.Element);
        // Immutable string forwarded to getNumero_Cli and setNumero_Cli.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiHZ target = (AttributiHZ) object;
                return target.getNumero_Cli();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiHZ target = (AttributiHZ) object;
                    target.setNumero_Cli( (java.lang.String) value);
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
        
        //-- _statoSlave
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_statoSlave", "statoSlave", org.exolab.castor.xml.NodeType.Element);
        // Immutable string forwarded to getStatoSlave and setStatoSlave.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiHZ target = (AttributiHZ) object;
                return target.getStatoSlave();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiHZ target = (AttributiHZ) object;
                    target.setStatoSlave( (java.lang.String) value);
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
        
        //-- _fissoNativoTim
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fissoNativoTim", "fissoNativoTim", org.exolab.castor.xml.NodeType.Element);
        // The last immutable string field, forwarded to getFissoNativoTim and setFissoNativoTim.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiHZ target = (AttributiHZ) object;
                return target.getFissoNativoTim();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiHZ target = (AttributiHZ) object;
                    target.setFissoNativoTim( (java.lang.String) value);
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
        // This registers the ninth and final field; the descriptor keeps the fields in the order
        // they were added.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.response.AttributiHZDescriptor()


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
        // Returns the identity field, which stays null here.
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
        // Names the class Castor instantiates for an <AttributiHZ> element.
        return mnp.xml.dao.gisp.response.AttributiHZ.class;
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
        // Returns the prefix, which stays null because nothing here assigns it.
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
        // Returns the URI, which stays null because nothing here assigns it.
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
        // The descriptor serves as its own type validator, checking objects against the nine field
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
        // Returns the name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
