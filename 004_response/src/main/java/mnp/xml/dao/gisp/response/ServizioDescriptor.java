/*
 * Tells Castor how Servizio maps to XML: the element "Servizio" holds a single "nome" text element
 * followed by a repeatable "attributi_servizi" element of type Attributi_servizi. The constructor
 * registers two field descriptors in that order, each with an anonymous handler that goes through
 * Servizio's getters, setters and list methods. The remaining methods answer Castor's lookups.
 * Nothing here assigns nsPrefix, nsURI or identity, so their getters return null.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class ServizioDescriptor.
 * 
 * Castor finds it by name (ServizioDescriptor beside Servizio) and binds
 * the class to the element <Servizio>.
 */
public class ServizioDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public ServizioDescriptor() {
        super();
        // This names the element when Servizio is marshalled on its own. Inside Servizi, the
        // parent's field descriptor names it "servizio" instead.
        xmlName = "Servizio";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _nome
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_nome", "nome", org.exolab.castor.xml.NodeType.Element);
        // Marks String as immutable, so Castor sets a finished value through setValue rather than
        // filling an instance. For that reason newInstance below returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Servizio target = (Servizio) object;
                // Returns null when nome was never set.
                return target.getNome();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Servizio target = (Servizio) object;
                    // A value that is not a String becomes a ClassCastException, which is rethrown
                    // as IllegalStateException with only its text.
                    target.setNome( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because a String is created from the element text, not filled in
                // afterwards.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: one nome per Servizio.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _attributi_serviziList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Attributi_servizi.class, "_attributi_serviziList", "attributi_servizi", org.exolab.castor.xml.NodeType.Element);
        // This handler, unlike nome's, also defines resetValue, because a list has to be clearable
        // before it is refilled.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Servizio target = (Servizio) object;
                // Returns a copied array. Marshalling writes one attributi_servizi element per
                // entry, in list order, after nome because this descriptor was added second.
                return target.getAttributi_servizi();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Servizio target = (Servizio) object;
                    // Called once for each attributi_servizi element, appending in document order.
                    target.addAttributi_servizi( (Attributi_servizi) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue( java.lang.Object object) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Servizio target = (Servizio) object;
                    // Clears every attribute entry of this Servizio. The nome field is left
                    // unchanged.
                    target.removeAllAttributi_servizi();
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Castor fills this empty Attributi_servizi from the child element's content
                // before passing it to setValue.
                return new Attributi_servizi();
            }
        } );
        desc.setHandler(handler);
        // Marks the field as multivalued, so each occurrence adds an entry instead of overwriting
        // the previous one.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.response.ServizioDescriptor()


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
        return mnp.xml.dao.gisp.response.Servizio.class;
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
        // The descriptor checks Servizio instances itself, using the two field descriptors
        // registered above.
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
