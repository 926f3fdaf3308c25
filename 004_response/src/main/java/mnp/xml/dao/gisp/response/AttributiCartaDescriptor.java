/*
 * Describes to Castor how an AttributiCarta object maps to XML. The constructor registers eight
 * single-valued child elements, seven plain strings and one nested Digit4, each with an anonymous
 * handler that casts the target to AttributiCarta and forwards to its matching getter or setter.
 * When writing XML, Castor reads each field through getValue; when reading, it passes each
 * converted child value to setValue. The remaining getters report the element name, the bound
 * class and namespace data.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class AttributiCartaDescriptor.
 * 
 * Castor finds it by name (AttributiCartaDescriptor beside AttributiCarta) and binds
 * the class to the element <AttributiCarta>.
 */
public class AttributiCartaDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Never assigned in this class, so getNameSpaceURI returns null, just as getNameSpacePrefix
     * does for nsPrefix.
     */
    private java.lang.String nsURI;

    /**
     * Set once in the constructor and returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Not assigned in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public AttributiCartaDescriptor() {
        super();
        // The element name is set before any field is registered, so it is in place as soon as the
        // constructor finishes.
        xmlName = "AttributiCarta";
        // Both variables are reassigned for each of the eight fields in turn; each
        // addFieldDescriptor call stores the current descriptor before the variables move on to
        // the next field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _iccId20
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_iccId20", "iccId20", org.exolab.castor.xml.NodeType.Element);
        // Strings are marked immutable, so Castor builds the value straight from the element text
        // and passes it to setValue instead of asking newInstance for an object to fill; that is
        // why newInstance returns null here.
        desc.setImmutable(true);
        // Each field gets its own anonymous handler; the handlers differ only in the getter and
        // setter they call and in the cast they apply to value.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Castor passes the target as Object; a non-AttributiCarta argument fails here
                // with a ClassCastException that is not caught in getValue.
                AttributiCarta target = (AttributiCarta) object;
                return target.getIccId20();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Unlike getValue, setValue wraps every failure, including a failed cast of value,
                // in IllegalStateException.
                try {
                    AttributiCarta target = (AttributiCarta) object;
                    // A value that is not a String throws a ClassCastException here, which the
                    // catch below turns into IllegalStateException.
                    target.setIccId20( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Only the text of the original exception survives, since it is passed as the
                    // message and not attached as a cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Never used for this immutable field, so it returns no object.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued, so Castor passes one value to setIccId20 rather than treating the element
        // as a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _iccId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_iccId", "iccId", org.exolab.castor.xml.NodeType.Element);
        // Same string handling as iccId20, forwarded to getIccId and setIccId.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiCarta target = (AttributiCarta) object;
                return target.getIccId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiCarta target = (AttributiCarta) object;
                    target.setIccId( (java.lang.String) value);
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
        
        //-- _digit4
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Digit4.class, "_digit4", "digit4", org.exolab.castor.xml.NodeType.Element);
        // Not marked immutable, because Digit4 is a nested object that Castor creates and fills
        // rather than one built directly from text.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiCarta target = (AttributiCarta) object;
                return target.getDigit4();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiCarta target = (AttributiCarta) object;
                    // Castor calls this with the Digit4 it has already filled from the child
                    // element's content.
                    target.setDigit4( (Digit4) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies the empty Digit4 that Castor populates before handing it to setValue;
                // this is the only handler in this descriptor whose newInstance returns an object.
                return new Digit4();
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _ac5cifre
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ac5cifre", "ac5cifre", org.exolab.castor.xml.NodeType.Element);
        // Another plain string element, forwarded to getAc5cifre and setAc5cifre.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiCarta target = (AttributiCarta) object;
                return target.getAc5cifre();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiCarta target = (AttributiCarta) object;
                    target.setAc5cifre( (java.lang.String) value);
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
        
        //-- _hlr
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_hlr", "hlr", org.exolab.castor.xml.NodeType.Element);
        // String element forwarded to getHlr and setHlr, handled like the other immutable strings.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiCarta target = (AttributiCarta) object;
                return target.getHlr();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiCarta target = (AttributiCarta) object;
                    target.setHlr( (java.lang.String) value);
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
        
        //-- _numeroprimario
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_numeroprimario", "numeroprimario", org.exolab.castor.xml.NodeType.Element);
        // String element forwarded to getNumeroprimario and setNumeroprimario.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiCarta target = (AttributiCarta) object;
                return target.getNumeroprimario();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiCarta target = (AttributiCarta) object;
                    target.setNumeroprimario( (java.lang.String) value);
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
        
        //-- _pin2
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_pin2", "pin2", org.exolab.castor.xml.NodeType.Element);
        // String element forwarded to getPin2 and setPin2; the value passes through unchanged,
        // just as the other strings do.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiCarta target = (AttributiCarta) object;
                return target.getPin2();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiCarta target = (AttributiCarta) object;
                    target.setPin2( (java.lang.String) value);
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
        
        //-- _puk2
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_puk2", "puk2", org.exolab.castor.xml.NodeType.Element);
        // Last string element, forwarded to getPuk2 and setPuk2.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AttributiCarta target = (AttributiCarta) object;
                return target.getPuk2();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AttributiCarta target = (AttributiCarta) object;
                    target.setPuk2( (java.lang.String) value);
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
        // This registers the eighth and final field; the descriptor holds the fields in the order
        // they were added.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.response.AttributiCartaDescriptor()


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
        // Names the class Castor instantiates for an <AttributiCarta> element.
        return mnp.xml.dao.gisp.response.AttributiCarta.class;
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
        // The descriptor serves as its own type validator, checking objects against the eight
        // field descriptors registered above.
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
