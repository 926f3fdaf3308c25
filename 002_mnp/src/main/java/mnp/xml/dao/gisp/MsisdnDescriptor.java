/*
 * Describes to Castor how a Msisdn object maps to XML. The constructor registers two field
 * descriptors: one puts the element's own text into the value string, and one puts a nested
 * tipo_evento element into a Tipo_evento object. Each descriptor has a handler that reads and
 * writes through Msisdn's getters and setters. When reading, Castor asks a handler for a new
 * instance, fills it and passes it to setValue; when writing, it calls getValue. The remaining
 * getters supply the bound class, the element name, the namespace and the validator.
 */
package mnp.xml.dao.gisp;

/**
 * Class MsisdnDescriptor.
 * 
 * Castor finds it by name (MsisdnDescriptor beside Msisdn) and binds
 * the class to the element <Msisdn>.
 */
public class MsisdnDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Neither this nor nsPrefix is assigned anywhere here, so both namespace getters return null.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null and Msisdn instances carry no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public MsisdnDescriptor() {
        super();
        xmlName = "Msisdn";
        // Both locals are reused, one field after another: each block overwrites desc and handler
        // before registering them, so a new field must assign both before calling
        // addFieldDescriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _value
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "PCDATA", org.exolab.castor.xml.NodeType.Text);
        // The name "PCDATA" with NodeType.Text binds this string to the character content of the
        // Msisdn element itself, not to a child element. Immutable means the whole String is
        // replaced through setValue rather than changed in place.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Msisdn target = (Msisdn) object;
                return target.getValue();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // A value that is not a String fails the cast inside the try, and any exception is
                // rethrown as IllegalStateException carrying only the original's toString text.
                try {
                    Msisdn target = (Msisdn) object;
                    target.setValue( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Null because a text value needs no object made in advance; the String comes from the
            // character data.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _tipo_evento
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Tipo_evento.class, "_tipo_evento", "tipo_evento", org.exolab.castor.xml.NodeType.Element);
        // Handler for the nested tipo_evento element. newInstance below gives Castor an empty
        // Tipo_evento to fill from the child element before it is passed to setTipo_evento.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Msisdn target = (Msisdn) object;
                return target.getTipo_evento();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Msisdn target = (Msisdn) object;
                    target.setTipo_evento( (Tipo_evento) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Tipo_evento();
            }
        } );
        desc.setHandler(handler);
        // Single-valued, so the field holds one Tipo_evento rather than a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.MsisdnDescriptor()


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
        // Returns null; this descriptor sets no access mode of its own.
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
        return mnp.xml.dao.gisp.Msisdn.class;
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
        // The descriptor itself serves as the TypeValidator, so validation runs against the field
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
        // Returns "Msisdn" from the constructor, the element name used when this class is read or
        // written.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
