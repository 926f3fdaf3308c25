/*
 * Tells Castor how Servizi maps to XML: the class binds to the element "Servizi", with one
 * repeatable child element "servizio" of type Servizio. The constructor registers that single
 * field descriptor with an anonymous handler, which routes every read, write and reset through
 * Servizi's public methods instead of touching _servizioList directly. The remaining methods
 * answer Castor's lookups. Nothing here assigns nsPrefix, nsURI or identity, so their getters
 * return null.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class ServiziDescriptor.
 * 
 * Castor finds it by name (ServiziDescriptor beside Servizi) and binds
 * the class to the element <Servizi>.
 */
public class ServiziDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ServiziDescriptor() {
        super();
        // This is only the name of the Servizi element itself. The name of each child comes from
        // the field descriptor's "servizio" below, not from ServizioDescriptor's xmlName.
        xmlName = "Servizi";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _servizioList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Servizio.class, "_servizioList", "servizio", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Servizi target = (Servizi) object;
                // Returns a copied array, so the marshaller writes one servizio element per entry
                // in list order. An empty list writes no child elements.
                return target.getServizio();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Servizi target = (Servizi) object;
                    // Called once for each parsed servizio element, so entries build up in
                    // document order. A wrong value type surfaces as an IllegalStateException that
                    // carries only the cause's text.
                    target.addServizio( (Servizio) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue( java.lang.Object object) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Servizi target = (Servizi) object;
                    // Lets Castor empty the list before refilling it.
                    target.removeAllServizio();
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Castor fills this empty Servizio from the child element's content and then hands
                // it to setValue.
                return new Servizio();
            }
        } );
        desc.setHandler(handler);
        // Marks the field as multivalued, so each occurrence is added through setValue instead of
        // replacing the earlier one.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.response.ServiziDescriptor()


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
        // Returns null, so no access mode is declared for this class.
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
        return mnp.xml.dao.gisp.response.Servizi.class;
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
        // The descriptor serves as its own type validator, checking an instance against the field
        // descriptors registered above.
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
