/*
 * Maps Dati_commerciali objects to and from the XML element Dati_commerciali. The element has five
 * single String children: contratto, accordo_quadro, cliente, marcaggio_cliente and
 * denominazione_cliente. The constructor registers one element descriptor for each child, in that
 * order, and each descriptor has an anonymous handler that forwards to the matching getter or
 * setter on Dati_commerciali. Castor drives these handlers while reading and writing XML. Apart
 * from the descriptor list built here, the handlers share no state.
 */
package mnp.xml.dao.gisp.retreive;

/**
 * Class Dati_commercialiDescriptor.
 * 
 * Castor finds it by name (Dati_commercialiDescriptor beside Dati_commerciali) and binds
 * the class to the element <Dati_commerciali>.
 */
public class Dati_commercialiDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * nsURI and the nsPrefix field above it are never assigned here, so both stay null and the
     * element has no namespace.
     */
    private java.lang.String nsURI;

    /**
     * Holds the tag name; set once in the constructor and returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Nothing here assigns identity, so getIdentity returns null and no child serves as a key.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public Dati_commercialiDescriptor() {
        super();
        // The underscore is part of the tag, so the XML must use Dati_commerciali exactly for this
        // descriptor to match.
        xmlName = "Dati_commerciali";
        // desc and handler are reused by each of the five blocks below, and each block assigns
        // both before calling addFieldDescriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _contratto
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_contratto", "contratto", org.exolab.castor.xml.NodeType.Element);
        // The arguments are the Java type, the Java field name _contratto, the XML element name
        // contratto and the Element node kind. Immutable marks the String as a value set whole, so
        // newInstance below has nothing to create.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Dati_commerciali target = (Dati_commerciali) object;
                // Used when writing XML; the cast is not wrapped, so a wrong object type surfaces
                // as ClassCastException.
                return target.getContratto();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Dati_commerciali target = (Dati_commerciali) object;
                    // Reading <contratto>C1</contratto> calls setValue(target, "C1"), and that
                    // call ends in setContratto("C1").
                    target.setContratto( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure is rethrown as IllegalStateException with ex.toString() as its
                    // message; the cause is not chained.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null means there is no object to build; the element text itself is the value.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued, so one String is stored through setContratto rather than appended.
        desc.setMultivalued(false);
        // Castor writes element fields in the order their descriptors are added, so contratto
        // comes first among the children.
        addFieldDescriptor(desc);
        
        //-- _accordo_quadro
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_accordo_quadro", "accordo_quadro", org.exolab.castor.xml.NodeType.Element);
        // The <accordo_quadro> child repeats the String pattern; the setter and getter names keep
        // the underscore, getAccordo_quadro and setAccordo_quadro.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Dati_commerciali target = (Dati_commerciali) object;
                return target.getAccordo_quadro();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Dati_commerciali target = (Dati_commerciali) object;
                    target.setAccordo_quadro( (java.lang.String) value);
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
        
        //-- _cliente
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_cliente", "cliente", org.exolab.castor.xml.NodeType.Element);
        // The <cliente> child is the third String element, handled through getCliente and
        // setCliente.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Dati_commerciali target = (Dati_commerciali) object;
                return target.getCliente();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Dati_commerciali target = (Dati_commerciali) object;
                    target.setCliente( (java.lang.String) value);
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
        
        //-- _marcaggio_cliente
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_marcaggio_cliente", "marcaggio_cliente", org.exolab.castor.xml.NodeType.Element);
        // The <marcaggio_cliente> child is wired to getMarcaggio_cliente and setMarcaggio_cliente
        // with the same cast-and-wrap handling.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Dati_commerciali target = (Dati_commerciali) object;
                return target.getMarcaggio_cliente();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Dati_commerciali target = (Dati_commerciali) object;
                    target.setMarcaggio_cliente( (java.lang.String) value);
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
        
        //-- _denominazione_cliente
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_denominazione_cliente", "denominazione_cliente", org.exolab.castor.xml.NodeType.Element);
        // The last child, <denominazione_cliente>, is added fifth and is therefore written last.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Dati_commerciali target = (Dati_commerciali) object;
                return target.getDenominazione_cliente();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Dati_commerciali target = (Dati_commerciali) object;
                    target.setDenominazione_cliente( (java.lang.String) value);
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
        // After this call the descriptor holds five element fields and no attribute fields.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.retreive.Dati_commercialiDescriptor()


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
        // No access mode is supplied for Dati_commerciali, so callers receive null.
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
        // Binds this descriptor to Dati_commerciali, the class Castor fills from a
        // <Dati_commerciali> element.
        return mnp.xml.dao.gisp.retreive.Dati_commerciali.class;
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
        // The descriptor serves as its own TypeValidator, so validation uses the inherited checks
        // over the five String descriptors registered above.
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
        // Returns "Dati_commerciali", as set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
