/*
 * Describes to Castor how a DbcToMVNONotificaRecipient maps to XML, so the marshaller and
 * unmarshaller can move its fourteen String properties to and from child elements of the same
 * names through direct getter and setter calls. The constructor builds one field descriptor per
 * property. Each is paired with an anonymous handler: its getValue calls the bean's getter when
 * writing, and its setValue calls the matching setter when reading. The list of descriptors
 * registered with the base class is the only state the instance builds. The methods at the end
 * answer Castor's questions about the bound class, element name, namespace, identity and
 * validator. No attribute descriptors are defined, so every property travels as a child element.
 */
package mnp.xml.dao.mvno;

/**
 * Class DbcToMVNONotificaRecipientDescriptor.
 * 
 * Castor finds it by name (DbcToMVNONotificaRecipientDescriptor beside DbcToMVNONotificaRecipient) and binds
 * the class to the element <DbcToMVNONotificaRecipient>.
 */
public class DbcToMVNONotificaRecipientDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI returned by getNameSpaceURI. Like nsPrefix, nothing in this class assigns it,
     * so both stay at their default of null.
     */
    private java.lang.String nsURI;

    /**
     * Element name reported by getXMLName. It is set once in the constructor and never changed
     * afterwards.
     */
    private java.lang.String xmlName;

    /**
     * Identity field descriptor returned by getIdentity. The constructor never assigns it, so it
     * stays null and no property is marked as the identity of these objects.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DbcToMVNONotificaRecipientDescriptor() {
        // The base constructor must run first so the inherited descriptor collections exist before
        // addFieldDescriptor is called for each property below.
        super();
        // The name must match the root element exactly, including case. A document whose top
        // element is spelled differently will not be matched to this descriptor.
        xmlName = "DbcToMVNONotificaRecipient";
        // desc and handler are reused scratch variables. Each block builds a fresh object,
        // configures it and passes it to addFieldDescriptor before the variables are overwritten
        // by the next block, so blocks can be reordered or added without touching the earlier
        // ones.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _TIPO_EVENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_EVENTO", "TIPO_EVENTO", org.exolab.castor.xml.NodeType.Element);
        // The field type is String, whose instances cannot be changed in place. Marking the field
        // immutable makes Castor treat each value as a whole object to be passed to setValue, not
        // as a container that is filled after creation.
        desc.setImmutable(true);
        // Each handler is a separate anonymous class bound to one property. This lets Castor read
        // and write the value with a plain method call. The cost is that renaming a bean accessor
        // requires editing the matching handler here by hand.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast sits outside any try block. If an object of another type is passed in,
                // the ClassCastException propagates unchanged to the marshaller rather than being
                // wrapped, unlike in setValue below.
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getTIPO_EVENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // The try covers both the cast of the target and the cast of the value. So a
                // non-String value, such as an Integer, fails inside it and ends up wrapped in the
                // catch below.
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setTIPO_EVENTO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure becomes an IllegalStateException whose message is only
                    // ex.toString(). The original exception is not attached as a cause, so its
                    // stack trace does not appear in the rethrown error.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Castor calls this to create a new value for the field. Returning null means the
            // handler supplies no instance of its own, which suits an immutable String that
            // arrives already built from the element text.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // The handler must be attached before the descriptor is registered; without it Castor
        // would have no accessor for this property.
        desc.setHandler(handler);
        // Single-valued: the property holds one String, not a collection, so the handler's
        // setValue replaces the value rather than adding to a list.
        desc.setMultivalued(false);
        // Registration order decides the order of the element descriptors in the class descriptor;
        // the marshaller writes the child elements in this sequence, starting with TIPO_EVENTO
        // here and ending with ID_RICHIESTA_DBC.
        addFieldDescriptor(desc);
        
        //-- _PREFISSO_AOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_PREFISSO_AOM", "PREFISSO_AOM", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the block above: the descriptor name keeps the leading underscore while
        // the XML element name drops it, so <PREFISSO_AOM> binds to getPREFISSO_AOM and
        // setPREFISSO_AOM.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getPREFISSO_AOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    // The element's text is passed through as it is. The value goes from XML to
                    // the bean setter with no parsing or trimming done in this descriptor.
                    target.setPREFISSO_AOM( (java.lang.String) value);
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
        
        //-- _NUMERO_TELEFONO_AOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUMERO_TELEFONO_AOM", "NUMERO_TELEFONO_AOM", org.exolab.castor.xml.NodeType.Element);
        // NUMERO_TELEFONO_AOM is declared as a String and not a number type. Its text, including
        // any leading zeros, is stored exactly as read from the element.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getNUMERO_TELEFONO_AOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setNUMERO_TELEFONO_AOM( (java.lang.String) value);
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
        
        //-- _DATA_CUT_OVER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_CUT_OVER", "DATA_CUT_OVER", org.exolab.castor.xml.NodeType.Element);
        // DATA_CUT_OVER is also mapped as a plain String. No date type or format is applied here,
        // so its text reaches setDATA_CUT_OVER exactly as it appears in the element.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getDATA_CUT_OVER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setDATA_CUT_OVER( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Like every setValue here, a failure inside the setter is also caught, not
                    // only a failed cast, and rethrown as IllegalStateException.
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
        
        //-- _CODICE_ESITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_ESITO", "CODICE_ESITO", org.exolab.castor.xml.NodeType.Element);
        // For an input element <CODICE_ESITO>abc</CODICE_ESITO>, the unmarshaller hands the String
        // "abc" to setValue below, which casts it and calls setCODICE_ESITO("abc").
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getCODICE_ESITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setCODICE_ESITO( (java.lang.String) value);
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
        
        //-- _CAUSALE_ESITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CAUSALE_ESITO", "CAUSALE_ESITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                // During marshalling, whatever getCAUSALE_ESITO returns is the value Castor writes
                // as the text of the CAUSALE_ESITO element.
                return target.getCAUSALE_ESITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setCAUSALE_ESITO( (java.lang.String) value);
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
        
        //-- _CODICE_OPERATORE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_OPERATORE", "CODICE_OPERATORE", org.exolab.castor.xml.NodeType.Element);
        // CODICE_OPERATORE follows the identical immutable, single-valued String mapping.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getCODICE_OPERATORE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setCODICE_OPERATORE( (java.lang.String) value);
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
        
        //-- _BUSINESS_ID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_BUSINESS_ID", "BUSINESS_ID", org.exolab.castor.xml.NodeType.Element);
        // BUSINESS_ID is mapped like the other properties. Because getIdentity returns null, it is
        // not treated as an identity field.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getBUSINESS_ID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setBUSINESS_ID( (java.lang.String) value);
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
        
        //-- _RECIPIENT_MVNO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_RECIPIENT_MVNO", "RECIPIENT_MVNO", org.exolab.castor.xml.NodeType.Element);
        // RECIPIENT_MVNO uses the same String mapping, element name without the leading
        // underscore.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getRECIPIENT_MVNO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setRECIPIENT_MVNO( (java.lang.String) value);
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
        
        //-- _DATA_NOTIFICA_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_NOTIFICA_CREDITO", "DATA_NOTIFICA_CREDITO", org.exolab.castor.xml.NodeType.Element);
        // DATA_NOTIFICA_CREDITO and the ORA_NOTIFICA_CREDITO block after it are separate String
        // elements. Any date and time values are carried in two fields and are never combined in
        // this class.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getDATA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setDATA_NOTIFICA_CREDITO( (java.lang.String) value);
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
        
        //-- _ORA_NOTIFICA_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ORA_NOTIFICA_CREDITO", "ORA_NOTIFICA_CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getORA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setORA_NOTIFICA_CREDITO( (java.lang.String) value);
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
        
        //-- _IMPORTO_CREDITO_RESIDUO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_IMPORTO_CREDITO_RESIDUO", "IMPORTO_CREDITO_RESIDUO", org.exolab.castor.xml.NodeType.Element);
        // IMPORTO_CREDITO_RESIDUO is kept as a String, so no numeric conversion, rounding or
        // overflow handling happens in this descriptor; the text is kept exactly as written.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getIMPORTO_CREDITO_RESIDUO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setIMPORTO_CREDITO_RESIDUO( (java.lang.String) value);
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
        
        //-- _FAG_VERIFICA_CREDITO_ANOMALO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_FAG_VERIFICA_CREDITO_ANOMALO", "FAG_VERIFICA_CREDITO_ANOMALO", org.exolab.castor.xml.NodeType.Element);
        // The element name FAG_VERIFICA_CREDITO_ANOMALO must match the incoming XML character for
        // character, and the getter and setter names must match the bean, since both are written
        // out literally here.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getFAG_VERIFICA_CREDITO_ANOMALO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setFAG_VERIFICA_CREDITO_ANOMALO( (java.lang.String) value);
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
        
        //-- _ID_RICHIESTA_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_RICHIESTA_DBC", "ID_RICHIESTA_DBC", org.exolab.castor.xml.NodeType.Element);
        // ID_RICHIESTA_DBC is the last element registered, so it comes last in the descriptor's
        // element order.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                return target.getID_RICHIESTA_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToMVNONotificaRecipient target = (DbcToMVNONotificaRecipient) object;
                    target.setID_RICHIESTA_DBC( (java.lang.String) value);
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
        // After this call the descriptor holds fourteen element descriptors and no attribute
        // descriptors, which is the full mapping used for this class.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.mvno.DbcToMVNONotificaRecipientDescriptor()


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
        // Returns null, so this descriptor declares no access mode of its own for the bound class.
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
        // Always returns the identity field, which is null here, so callers get no identity
        // descriptor for this class.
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
        // Returns the bound class directly instead of looking it up by name; this is the type each
        // handler above casts its object to.
        return mnp.xml.dao.mvno.DbcToMVNONotificaRecipient.class;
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
        // Returns nsPrefix, which stays null because the constructor never sets it, so no
        // namespace prefix is reported.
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
        // Returns nsURI, likewise null here, so the element is described without a namespace URI.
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
        // The descriptor serves as its own TypeValidator, so validation of a
        // DbcToMVNONotificaRecipient runs through the validate logic inherited from
        // XMLClassDescriptorImpl. No field in this class has its own validator.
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
        // Returns the root element name assigned in the constructor, the name Castor pairs with
        // this class when reading and writing.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
