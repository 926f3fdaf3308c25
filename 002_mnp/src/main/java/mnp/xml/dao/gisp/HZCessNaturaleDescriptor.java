/*
 * Tells Castor how an HZCessNaturale bean maps to XML. The constructor registers one element
 * descriptor per bean property, and each comes with an anonymous handler that reads or writes the
 * value through the bean's typed getters and setters. When marshalling, Castor calls getValue on
 * each handler to write the child elements. When unmarshalling, it calls setValue with each parsed
 * element's content. TIPO_OPERAZIONE is the only property that goes through the bean's has-flag,
 * so an unset value is left out instead of being written as 0. The methods at the end report the
 * element name, the bound class and the validator, and return null for namespace, identity and
 * access mode.
 */
package mnp.xml.dao.gisp;

/**
 * Class HZCessNaturaleDescriptor.
 * 
 * Castor finds it by name (HZCessNaturaleDescriptor beside HZCessNaturale) and binds
 * the class to the element <HZCessNaturale>.
 */
public class HZCessNaturaleDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI returned by getNameSpaceURI. No code in this class assigns it, so it stays
     * null.
     */
    private java.lang.String nsURI;

    /**
     * Root element name. The constructor sets it once, and getXMLName hands it to Castor.
     */
    private java.lang.String xmlName;

    /**
     * Identity descriptor returned by getIdentity. Nothing here assigns it, so it stays null and
     * no bean property is declared as the object's identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public HZCessNaturaleDescriptor() {
        // The superclass constructor must finish before addFieldDescriptor is used below, because
        // that method stores descriptors in state the superclass owns.
        super();
        xmlName = "HZCessNaturale";
        // desc and handler are scratch variables reused by every field block. Each block
        // overwrites both, and only the addFieldDescriptor call keeps a reference. A new block
        // that forgets to reassign handler would therefore silently reuse the previous field's
        // accessors.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _SUBSYS
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_SUBSYS", "SUBSYS", org.exolab.castor.xml.NodeType.Element);
        // Flags the String-typed SUBSYS value as immutable. Every String field below gets the same
        // flag, while the primitive TIPO_OPERAZIONE does not.
        desc.setImmutable(true);
        // The descriptor created just above holds only the Java name, XML name, type and node
        // kind. This handler supplies the actual read and write, bridging Castor's Object-based
        // calls to the typed getSUBSYS and setSUBSYS.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Castor passes the bean being marshalled. Any other object would throw
                // ClassCastException, which getValue does not catch.
                HZCessNaturale target = (HZCessNaturale) object;
                // A null SUBSYS is returned as is, and Castor writes no SUBSYS element for a null
                // value.
                return target.getSUBSYS();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure inside is rethrown as IllegalStateException carrying only
                // ex.toString(). A non-String value, for example, makes the cast throw
                // ClassCastException. The original exception is not attached as a cause, so its
                // stack trace is lost.
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    // A null value passes the cast and clears SUBSYS. This differs from the
                    // TIPO_OPERAZIONE handler, which ignores null.
                    target.setSUBSYS( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // SUBSYS holds text, not a nested bean, so there is no child object for Castor to
            // instantiate and null is returned.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: at most one SUBSYS element maps onto the single bean field.
        desc.setMultivalued(false);
        // Registration order is the order in which Castor writes the child elements. SUBSYS comes
        // first, then TIPO_OPERAZIONE, DAC and the rest down to NOTE.
        addFieldDescriptor(desc);
        
        //-- _TIPO_OPERAZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_TIPO_OPERAZIONE", "TIPO_OPERAZIONE", org.exolab.castor.xml.NodeType.Element);
        // The field type is Integer.TYPE, the primitive int. Castor therefore exchanges
        // java.lang.Integer objects with this handler, and the handler converts them to and from
        // the bean's int.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                // An unset TIPO_OPERAZIONE yields null, so Castor skips the element. Without this
                // check a fresh bean would be written with TIPO_OPERAZIONE 0. Example: after
                // setTIPO_OPERAZIONE(2) the flag is true and Integer 2 is returned. After
                // deleteTIPO_OPERAZIONE() the int still holds 2, but null is returned.
                if(!target.hasTIPO_OPERAZIONE())
                    return null;
                // Boxes the int for Castor, which writes it as decimal text. Example: 2 becomes
                // <TIPO_OPERAZIONE>2</TIPO_OPERAZIONE>.
                return java.lang.Integer.valueOf(target.getTIPO_OPERAZIONE());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    // When the early return below is taken, both the stored int and its has-flag
                    // stay exactly as they were before the call.
                    HZCessNaturale target = (HZCessNaturale) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    // Unboxing goes through setTIPO_OPERAZIONE, which also sets the has-flag to
                    // true. That is how a parsed 0 is told apart from a missing element:
                    // hasTIPO_OPERAZIONE() is true after <TIPO_OPERAZIONE>0</TIPO_OPERAZIONE> and
                    // false when the element never appears. A value that is not an Integer fails
                    // the cast and surfaces as IllegalStateException.
                    target.setTIPO_OPERAZIONE( ((java.lang.Integer)value).intValue());
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // TIPO_OPERAZIONE is a primitive, so there is never an object for Castor to create.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Registered second, so TIPO_OPERAZIONE is written right after SUBSYS when present.
        addFieldDescriptor(desc);
        
        //-- _DAC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DAC", "DAC", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // From here on, each block repeats the SUBSYS pattern with a different getter and setter
        // pair. When adding or renaming a property, the descriptor's two names, the getter in
        // getValue and the setter in setValue must all refer to the same property, or values land
        // in the wrong field.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getDAC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    target.setDAC( (java.lang.String) value);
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
        // DAC is registered third. Like the other String handlers, a missing DAC element just
        // leaves the bean's field null.
        addFieldDescriptor(desc);
        
        //-- _PREFISSO_DN
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_PREFISSO_DN", "PREFISSO_DN", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getPREFISSO_DN();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    target.setPREFISSO_DN( (java.lang.String) value);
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
        // PREFISSO_DN is registered immediately before NUMERO_DN, so the two are written next to
        // each other in that order.
        addFieldDescriptor(desc);
        
        //-- _NUMERO_DN
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUMERO_DN", "NUMERO_DN", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getNUMERO_DN();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    // NUMERO_DN is kept as a String, so leading zeros survive a round trip.
                    // Example: text 0123 is stored and written back as 0123, whereas an int field
                    // like TIPO_OPERAZIONE would turn it into 123.
                    target.setNUMERO_DN( (java.lang.String) value);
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
        
        //-- _MSISDN
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_MSISDN", "MSISDN", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getMSISDN();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    // The element text is stored as received. This handler does no trimming,
                    // length check or format check on the number.
                    target.setMSISDN( (java.lang.String) value);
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
        
        //-- _COGNOME_CLIENTE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_COGNOME_CLIENTE", "COGNOME_CLIENTE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getCOGNOME_CLIENTE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    // The constructor calls no setRequired and attaches no field validator to this
                    // or any other descriptor. So these handlers impose no presence rule among
                    // COGNOME_CLIENTE, NOME_CLIENTE and DENOMINAZIONE_SOCIALE, and any combination
                    // of them unmarshals.
                    target.setCOGNOME_CLIENTE( (java.lang.String) value);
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
        
        //-- _NOME_CLIENTE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NOME_CLIENTE", "NOME_CLIENTE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getNOME_CLIENTE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    target.setNOME_CLIENTE( (java.lang.String) value);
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
        
        //-- _DENOMINAZIONE_SOCIALE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DENOMINAZIONE_SOCIALE", "DENOMINAZIONE_SOCIALE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getDENOMINAZIONE_SOCIALE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    // Set through the same null-accepting path as every String property, so an
                    // explicit null overwrites an earlier company name.
                    target.setDENOMINAZIONE_SOCIALE( (java.lang.String) value);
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
        
        //-- _CF_PARTITA_IVA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CF_PARTITA_IVA", "CF_PARTITA_IVA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getCF_PARTITA_IVA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    target.setCF_PARTITA_IVA( (java.lang.String) value);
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
        // CF_PARTITA_IVA is followed in registration order by the address group VIA,
        // NUMERO_CIVICO, LOCALITA and CODICE_COMUNE, which are written in that order.
        addFieldDescriptor(desc);
        
        //-- _VIA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_VIA", "VIA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getVIA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    target.setVIA( (java.lang.String) value);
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
        
        //-- _NUMERO_CIVICO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUMERO_CIVICO", "NUMERO_CIVICO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getNUMERO_CIVICO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    // NUMERO_CIVICO is text, so a house number with letters or a slash, such as
                    // 12/B, unmarshals exactly as written.
                    target.setNUMERO_CIVICO( (java.lang.String) value);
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
        
        //-- _LOCALITA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_LOCALITA", "LOCALITA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getLOCALITA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    target.setLOCALITA( (java.lang.String) value);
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
        
        //-- _CODICE_COMUNE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_COMUNE", "CODICE_COMUNE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getCODICE_COMUNE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    // CODICE_COMUNE is also handled as plain text. No lookup or code check happens
                    // here.
                    target.setCODICE_COMUNE( (java.lang.String) value);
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
        
        //-- _NOTE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NOTE", "NOTE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HZCessNaturale target = (HZCessNaturale) object;
                return target.getNOTE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HZCessNaturale target = (HZCessNaturale) object;
                    target.setNOTE( (java.lang.String) value);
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
        // NOTE is registered last, so it is the final child written. A descriptor added after this
        // call would be written after NOTE.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.HZCessNaturaleDescriptor()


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
        // Returns null, so this descriptor declares no AccessMode of its own.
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
        // Always null, because identity is never assigned, so Castor sees no identity field for
        // this class.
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
        // Ties the descriptor to the bean class. Castor then knows which type to instantiate when
        // reading, and HZCessNaturale.unmarshal can cast its result to that type.
        return mnp.xml.dao.gisp.HZCessNaturale.class;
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
        // Null, since nsPrefix is never assigned, so no prefix is put on the element name.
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
        // Null, since nsURI is never assigned, so the element is written and matched without a
        // namespace.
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
        // The descriptor acts as its own TypeValidator, which XMLClassDescriptorImpl implements.
        // Validation of an HZCessNaturale through Castor's Validator, as in its validate() method,
        // runs the superclass checks over the field descriptors registered in the constructor.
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
        // Returns the HZCessNaturale name set in the constructor. The Marshaller uses it as the
        // root element name when writing, and reading matches the root element against it.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
