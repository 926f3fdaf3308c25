/*
 * Describes to the Castor XML framework how a Data object maps to the element Data. The
 * constructor registers two child elements, msisdn and numFisso, and pairs each with a handler
 * that reads and writes the matching Data property. When unmarshalling, Castor asks a handler's
 * newInstance for an empty child object, fills it from the XML, then hands it to setValue. When
 * marshalling, it reads the child through getValue. The getters at the end report the bound class
 * and element name, with null for namespace, identity and access mode.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class DataDescriptor.
 * 
 * Castor finds it by name (DataDescriptor beside Data) and binds
 * the class to the element <Data>.
 */
public class DataDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Neither namespace field is ever assigned in this class, so both namespace getters return
     * null and Data is written without a namespace.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DataDescriptor() {
        super();
        // Element name reported by getXMLName; it must match the tag in the XML for the element to
        // be bound to Data.
        xmlName = "Data";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _msisdn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Msisdn.class, "_msisdn", "msisdn", org.exolab.castor.xml.NodeType.Element);
        // Routes Castor's untyped object access to Data's msisdn getter and setter. The cast to
        // Data holds because this descriptor is bound to Data.class.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Data target = (Data) object;
                return target.getMsisdn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure here, such as a ClassCastException from a value that is not a
                // Msisdn, is rethrown as IllegalStateException carrying the original's toString
                // text.
                try {
                    Data target = (Data) object;
                    target.setMsisdn( (Msisdn) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty Msisdn to fill from the child element before
                // setValue stores it in Data.
                return new Msisdn();
            }
        } );
        desc.setHandler(handler);
        // Single-valued: each Data holds at most one msisdn, stored through a plain setter rather
        // than added to a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _numFisso
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(NumFisso.class, "_numFisso", "numFisso", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as msisdn, applied to the numFisso child of type NumFisso through
        // getNumFisso and setNumFisso.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Data target = (Data) object;
                return target.getNumFisso();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Data target = (Data) object;
                    target.setNumFisso( (NumFisso) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new NumFisso();
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.response.DataDescriptor()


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
        return mnp.xml.dao.gisp.response.Data.class;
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
        // The descriptor itself acts as the TypeValidator that Castor uses when validate is called
        // on a Data object.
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
