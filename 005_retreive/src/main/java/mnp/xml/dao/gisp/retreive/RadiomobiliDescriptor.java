/*
 * Tells Castor how a Radiomobili object maps to XML with three String child elements: msisdn,
 * tipoMsisdn and tipoCliente. For each element the constructor builds a field descriptor and an
 * anonymous handler that calls the matching getter and setter on Radiomobili, then registers it.
 * All three are registered in the constructor before Castor uses the descriptor. The other methods
 * return the element name, the bound class, and the descriptor itself as validator.
 */
package mnp.xml.dao.gisp.retreive;

/**
 * Class RadiomobiliDescriptor.
 * 
 * Castor finds it by name (RadiomobiliDescriptor beside Radiomobili) and binds
 * the class to the element <Radiomobili>.
 */
public class RadiomobiliDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * nsPrefix and this field are private and never assigned here, so the namespace getters return
     * null.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Stays null, so getIdentity reports no identity field for Radiomobili.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RadiomobiliDescriptor() {
        super();
        // Tag name Castor matches when reading and writes when marshalling a Radiomobili.
        xmlName = "Radiomobili";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _msisdn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_msisdn", "msisdn", org.exolab.castor.xml.NodeType.Element);
        // String values are replaced through setValue, not modified in place, which is why the
        // field is flagged immutable.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast assumes Castor passes a Radiomobili; any other object throws
                // ClassCastException out of getValue.
                Radiomobili target = (Radiomobili) object;
                return target.getMsisdn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Radiomobili target = (Radiomobili) object;
                    target.setMsisdn( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Wrapping keeps only the message text of the cause, for example a
                    // ClassCastException when the value is not a String.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No child object is built; the String value is set directly through setValue.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: a repeated msisdn element is not collected into a list.
        desc.setMultivalued(false);
        // Registration order gives the order in which the element descriptors are walked: msisdn
        // first, then tipoMsisdn, then tipoCliente.
        addFieldDescriptor(desc);
        
        //-- _tipoMsisdn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tipoMsisdn", "tipoMsisdn", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Radiomobili target = (Radiomobili) object;
                return target.getTipoMsisdn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Radiomobili target = (Radiomobili) object;
                    // A non-String value fails on this cast and is rethrown below as
                    // IllegalStateException.
                    target.setTipoMsisdn( (java.lang.String) value);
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
        
        //-- _tipoCliente
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tipoCliente", "tipoCliente", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Radiomobili target = (Radiomobili) object;
                return target.getTipoCliente();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Radiomobili target = (Radiomobili) object;
                    // Writes straight into the private field through the setter, with no check on
                    // the content of the value.
                    target.setTipoCliente( (java.lang.String) value);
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
        // After this call the descriptor holds all three element fields that validation and
        // marshalling use.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.retreive.RadiomobiliDescriptor()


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
        // Returns null here rather than a specific access mode.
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
        // Class that Castor creates when unmarshalling a Radiomobili element.
        return mnp.xml.dao.gisp.retreive.Radiomobili.class;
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
        // Validation of a Radiomobili goes through this descriptor, which checks the three
        // registered fields.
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
