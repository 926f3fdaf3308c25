/*
 * Tells Castor how AttributiType maps to XML: the element "AttributiType" with ten single-valued
 * child elements, registered in this order: usage, prepagato, stato, dettaglio_stato, esp,
 * profilo, descrizione_profilo, tipologia, blocco, dati_commerciali. Each field's handler is a
 * separate class, AttributiTypeDescriptor$2 through $11, built with this descriptor. For example,
 * $10 reads and writes blocco through getBlocco and setBlocco and supplies an empty Blocco while
 * parsing. Six of the fields are immutable Strings. The other four are nested objects. Nothing
 * here assigns nsPrefix, nsURI or identity, so their getters return null.
 */
package mnp.xml.dao.gisp.retreive;

/**
 * Class AttributiTypeDescriptor.
 * 
 * Castor finds it by name (AttributiTypeDescriptor beside AttributiType) and binds
 * the class to the element <AttributiType>.
 */
public class AttributiTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public AttributiTypeDescriptor() {
        super();
        // This names the element when AttributiType is marshalled as the root. A parent field
        // descriptor can give it a different child name.
        xmlName = "AttributiType";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _usage
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Usage.class, "_usage", "usage", org.exolab.castor.xml.NodeType.Element);
        // The usage field is the first element descriptor added, so when marshalling Castor writes
        // <usage> before the other children.
        handler = new AttributiTypeDescriptor$2(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _prepagato
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_prepagato", "prepagato", org.exolab.castor.xml.NodeType.Element);
        // Like the other five String fields, prepagato is immutable, so Castor passes the finished
        // text to the handler's setValue instead of filling an instance.
        desc.setImmutable(true);
        handler = new AttributiTypeDescriptor$3(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _stato
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_stato", "stato", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new AttributiTypeDescriptor$4(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _dettaglio_stato
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Dettaglio_stato.class, "_dettaglio_stato", "dettaglio_stato", org.exolab.castor.xml.NodeType.Element);
        // dettaglio_stato is a nested object, so it is not marked immutable: Castor creates the
        // instance and fills it from the child element before setting it.
        handler = new AttributiTypeDescriptor$5(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _esp
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_esp", "esp", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new AttributiTypeDescriptor$6(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _profilo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_profilo", "profilo", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new AttributiTypeDescriptor$7(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _descrizione_profilo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_descrizione_profilo", "descrizione_profilo", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new AttributiTypeDescriptor$8(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _tipologia
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tipologia", "tipologia", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new AttributiTypeDescriptor$9(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _blocco
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Blocco.class, "_blocco", "blocco", org.exolab.castor.xml.NodeType.Element);
        // $10 returns getBlocco for marshalling and sets the parsed Blocco through setBlocco. Any
        // failure is rethrown as IllegalStateException carrying only the cause's text. Its
        // newInstance supplies the empty Blocco that Castor fills.
        handler = new AttributiTypeDescriptor$10(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _dati_commerciali
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Dati_commerciali.class, "_dati_commerciali", "dati_commerciali", org.exolab.castor.xml.NodeType.Element);
        // $11 works in the same way for dati_commerciali, creating a new Dati_commerciali for
        // Castor to populate.
        handler = new AttributiTypeDescriptor$11(this);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Every field here is single-valued, so a parsed value replaces the earlier one through
        // its setter rather than being appended.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.retreive.AttributiTypeDescriptor()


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
        // This class reference is how Castor connects the descriptor to the AttributiType objects
        // it creates and reads.
        return mnp.xml.dao.gisp.retreive.AttributiType.class;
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
        // The descriptor checks AttributiType instances itself, using the ten field descriptors
        // registered in the constructor.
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
