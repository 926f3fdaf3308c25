/*
 * Maps NotificaCCRMWEBCOOP objects to and from XML for the Castor framework. The constructor
 * registers twenty-one child-element descriptors, one per bean property, and each has its own
 * anonymous handler that reads or writes that property through the bean's getter and setter. When
 * marshalling, Castor calls getValue on each handler to pull a value out of the bean. When
 * unmarshalling, it calls setValue with the value parsed from the element text. Twenty properties
 * are Strings, and PROGETTO_AD_HOC is a primitive int whose presence is tracked by a has-check on
 * the bean. The remaining methods report the bound class and element name, return the descriptor
 * itself as validator, and return null for namespace prefix, namespace URI, identity and access
 * mode.
 */
package mnp.xml.dao.ccrmwebcoop.notifica;

/**
 * Class NotificaCCRMWEBCOOPDescriptor.
 * 
 * Castor finds it by name (NotificaCCRMWEBCOOPDescriptor beside NotificaCCRMWEBCOOP) and binds
 * the class to the element <NotificaCCRMWEBCOOP>.
 */
public class NotificaCCRMWEBCOOPDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Like nsPrefix above, this private field is never assigned anywhere in this class.
     * getNameSpaceURI therefore always returns null and the element is described without a
     * namespace URI.
     */
    private java.lang.String nsURI;

    /**
     * Holds the element name that getXMLName hands to Castor. The constructor assigns it once, and
     * nothing changes it afterwards.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity always returns null. None of the twenty-one fields registered
     * below is treated as this class's identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaCCRMWEBCOOPDescriptor() {
        // The superclass holds the descriptor collection that every addFieldDescriptor call in
        // this constructor appends to, so it must be set up before any field is registered.
        super();
        // Set before any field is registered. Castor matches the incoming element against this
        // name, and getXMLName returns it unchanged.
        xmlName = "NotificaCCRMWEBCOOP";
        // Both locals are reused for every field. Each descriptor keeps its own reference to the
        // handler it was given, so reassigning these variables for the next field leaves earlier
        // registrations intact.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _CODICE_EVENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_EVENTO", "CODICE_EVENTO", org.exolab.castor.xml.NodeType.Element);
        // Declares the field's type as immutable. Castor then hands over a finished String through
        // setValue instead of creating an object via newInstance and filling it in afterwards.
        desc.setImmutable(true);
        // The handler is the only link between the descriptor and the bean. Castor never touches
        // the bean's fields directly; every read and write for this element goes through getValue
        // and setValue.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast is not guarded. An object that is not a NotificaCCRMWEBCOOP raises
                // ClassCastException, which is not caught or wrapped in getValue.
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // Whatever the bean holds is returned as is, including null when the property was
                // never set. No trimming or formatting happens here, so the bean's value becomes
                // the element text exactly.
                return target.getCODICE_EVENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure is wrapped, including the cast of object or value. For example, an
                // Integer passed as value causes a ClassCastException, which is rethrown as
                // IllegalStateException.
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setCODICE_EVENTO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Only ex.toString() is carried into the new exception, so the original
                    // exception is not attached as its cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returning null means this handler never builds the field value itself. That fits the
            // immutable String declared above, whose value arrives ready-made through setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // The handler must be attached before addFieldDescriptor, because the descriptor is
        // registered with whatever handler it holds at that moment.
        desc.setHandler(handler);
        // Single-valued: the bean keeps one String for this element, and setValue replaces it
        // rather than collecting several occurrences.
        desc.setMultivalued(false);
        // Registration order follows the order of these calls. The element descriptors are kept in
        // the sequence they are added, starting with CODICE_EVENTO here.
        addFieldDescriptor(desc);
        
        //-- _NUMERO_TELEFONICO_OLO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUMERO_TELEFONICO_OLO", "NUMERO_TELEFONICO_OLO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // Same pattern as above: the getter result is passed straight to Castor, so a null
                // NUMERO_TELEFONICO_OLO produces no text for this element.
                return target.getNUMERO_TELEFONICO_OLO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    // The descriptor was built with String.class, so the value arrives as the
                    // element text already converted to String. The cast succeeds for any text
                    // content.
                    target.setNUMERO_TELEFONICO_OLO( (java.lang.String) value);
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
        // The descriptor is added only after its handler and multiplicity are set. Moving this
        // call earlier would register a descriptor without a handler.
        addFieldDescriptor(desc);
        
        //-- _NUMERO_DUALE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUMERO_DUALE", "NUMERO_DUALE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // Reads NUMERO_DUALE through its getter. The handler keeps no copy or cache, so
                // each marshal reflects the bean's current state.
                return target.getNUMERO_DUALE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    // The setter is called even when value is null. Unlike the int field further
                    // down, String fields have no null guard, so a null simply clears the
                    // property.
                    target.setNUMERO_DUALE( (java.lang.String) value);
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
        
        //-- _OPERATORE_DON_REC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_OPERATORE_DON_REC", "OPERATORE_DON_REC", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // Each handler reaches exactly one property. This one reads OPERATORE_DON_REC and
                // nothing else, so changing one mapping never affects the others.
                return target.getOPERATORE_DON_REC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    // Any exception thrown by setOPERATORE_DON_REC itself is also caught by the
                    // surrounding catch and surfaces as IllegalStateException.
                    target.setOPERATORE_DON_REC( (java.lang.String) value);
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
        
        //-- _ID_RICHIESTA_AOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_RICHIESTA_AOM", "ID_RICHIESTA_AOM", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // The identifier is handled as text with no numeric parsing, so leading zeros or
                // letters in ID_RICHIESTA_AOM pass through unchanged.
                return target.getID_RICHIESTA_AOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    // Stored exactly as received. Any check on the content of ID_RICHIESTA_AOM has
                    // to happen in the bean or in callers, because the handler adds none.
                    target.setID_RICHIESTA_AOM( (java.lang.String) value);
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
        
        //-- _TIPO_RICHIESTA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPO_RICHIESTA", "TIPO_RICHIESTA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // TIPO_RICHIESTA is mapped as free String text. No enumeration or list of
                // permitted values is enforced by this descriptor.
                return target.getTIPO_RICHIESTA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setTIPO_RICHIESTA( (java.lang.String) value);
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
        
        //-- _CODICE_FISCALE_PARTIVA_IVA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_FISCALE_PARTIVA_IVA", "CODICE_FISCALE_PARTIVA_IVA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // The value is returned as the bean stores it. The descriptor neither changes case
                // nor validates the length of CODICE_FISCALE_PARTIVA_IVA.
                return target.getCODICE_FISCALE_PARTIVA_IVA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setCODICE_FISCALE_PARTIVA_IVA( (java.lang.String) value);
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
        
        //-- _TECNOLOGIA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TECNOLOGIA", "TECNOLOGIA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // TECNOLOGIA follows the same String mapping. The element name and the field name
                // differ only by the leading underscore given in the descriptor constructor.
                return target.getTECNOLOGIA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setTECNOLOGIA( (java.lang.String) value);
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
        
        //-- _TIPOLOGIA_UTENZA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TIPOLOGIA_UTENZA", "TIPOLOGIA_UTENZA", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // Same read path as the other String fields: cast the target, call the getter, and
                // return its result without conversion.
                return target.getTIPOLOGIA_UTENZA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setTIPOLOGIA_UTENZA( (java.lang.String) value);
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
        
        //-- _DATA_ORA_VALIDAZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_ORA_VALIDAZIONE", "DATA_ORA_VALIDAZIONE", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // DATA_ORA_VALIDAZIONE is declared as String rather than a date type. Castor does
                // no date parsing or formatting for it, and whatever text the bean holds is
                // written.
                return target.getDATA_ORA_VALIDAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    // Because the type is String, a malformed date still sets successfully. The
                    // handler rejects nothing on content, only on the wrong Java type.
                    target.setDATA_ORA_VALIDAZIONE( (java.lang.String) value);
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
        
        //-- _ICCID_SERIAL_NUMBER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ICCID_SERIAL_NUMBER", "ICCID_SERIAL_NUMBER", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // ICCID_SERIAL_NUMBER is carried as text. Treating it as String keeps long digit
                // runs intact, with no numeric overflow or loss of leading zeros.
                return target.getICCID_SERIAL_NUMBER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setICCID_SERIAL_NUMBER( (java.lang.String) value);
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
        
        //-- _STATO_RICHIESTA_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_STATO_RICHIESTA_DBC", "STATO_RICHIESTA_DBC", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // STATO_RICHIESTA_DBC is read as plain String; no state value is checked or
                // translated in this mapping.
                return target.getSTATO_RICHIESTA_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setSTATO_RICHIESTA_DBC( (java.lang.String) value);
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
        
        //-- _CAUSALE_RICHIESTA_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CAUSALE_RICHIESTA_DBC", "CAUSALE_RICHIESTA_DBC", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // Like the other fields, CAUSALE_RICHIESTA_DBC is returned as stored, so a null
                // value leaves the element out of the output.
                return target.getCAUSALE_RICHIESTA_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setCAUSALE_RICHIESTA_DBC( (java.lang.String) value);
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
        
        //-- _DATA_ORA_MODIFICA_STATO_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_ORA_MODIFICA_STATO_DBC", "DATA_ORA_MODIFICA_STATO_DBC", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // Another date-like value kept as String, so no time zone or pattern is applied
                // when marshalling DATA_ORA_MODIFICA_STATO_DBC.
                return target.getDATA_ORA_MODIFICA_STATO_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setDATA_ORA_MODIFICA_STATO_DBC( (java.lang.String) value);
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
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // NOTE is mapped as element text like the other String fields. Special characters
                // are escaped by Castor's XML writer, not here.
                return target.getNOTE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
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
        addFieldDescriptor(desc);
        
        //-- _PROGETTO_AD_HOC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_PROGETTO_AD_HOC", "PROGETTO_AD_HOC", org.exolab.castor.xml.NodeType.Element);
        // Unlike the String fields, this descriptor uses Integer.TYPE and is not marked immutable.
        // Castor converts the element text to an int-compatible value before calling setValue.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // The has-check tells an unset int apart from zero. For example, if
                // PROGETTO_AD_HOC was never set, the handler returns null and the element is left
                // out, even though the primitive itself holds 0.
                if(!target.hasPROGETTO_AD_HOC())
                    return null;
                // When set, the primitive is boxed for Castor. A stored value of 3 becomes Integer
                // 3 and is written as the text 3.
                return java.lang.Integer.valueOf(target.getPROGETTO_AD_HOC());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    // Reached only when a value was supplied, because a null value returns just
                    // above without calling the setter. The unboxing cast assumes an Integer: text
                    // 7 arrives as Integer 7 and is stored as int 7, while any other type gives
                    // ClassCastException, which is rethrown as IllegalStateException below.
                    target.setPROGETTO_AD_HOC( ((java.lang.Integer)value).intValue());
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // The int value is built by Castor from the element text, so this handler never needs
            // to create an instance and returns null.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // PROGETTO_AD_HOC is the sixteenth registration. The same descriptor collection holds both
        // primitive and String fields.
        addFieldDescriptor(desc);
        
        //-- _CODICE_GRUPPO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_GRUPPO", "CODICE_GRUPPO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // From here the String pattern resumes. CODICE_GRUPPO is read directly through its
                // getter with no has-check, so null alone marks it as absent.
                return target.getCODICE_GRUPPO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setCODICE_GRUPPO( (java.lang.String) value);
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
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // DATA_CUT_OVER is also kept as String. No date conversion happens in this
                // descriptor, whatever format the text uses.
                return target.getDATA_CUT_OVER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setDATA_CUT_OVER( (java.lang.String) value);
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
        
        //-- _CODICE_DEALER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_DEALER", "CODICE_DEALER", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // Returns CODICE_DEALER as stored. A value of the wrong Java type cannot reach the
                // bean, because setValue casts to String first.
                return target.getCODICE_DEALER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setCODICE_DEALER( (java.lang.String) value);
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
        
        //-- _FLAG_TRASFERIMENTO_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_FLAG_TRASFERIMENTO_CREDITO", "FLAG_TRASFERIMENTO_CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // FLAG_TRASFERIMENTO_CREDITO is mapped as String, not boolean. Any text is
                // accepted and written back unchanged, with no conversion to true or false.
                return target.getFLAG_TRASFERIMENTO_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    target.setFLAG_TRASFERIMENTO_CREDITO( (java.lang.String) value);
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
        
        //-- _CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CREDITO", "CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                // CREDITO is carried as String, not as a numeric type. No rounding,
                // decimal-separator handling or range check happens in this mapping.
                return target.getCREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaCCRMWEBCOOP target = (NotificaCCRMWEBCOOP) object;
                    // Stored as received. Any numeric meaning of CREDITO has to be parsed by code
                    // that reads the bean.
                    target.setCREDITO( (java.lang.String) value);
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
        // CREDITO is the last of the twenty-one registrations. A new field must be added with the
        // same steps: create the descriptor, attach a handler, set multiplicity, then register it.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.ccrmwebcoop.notifica.NotificaCCRMWEBCOOPDescriptor()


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
        // Always returns null, so this descriptor supplies no access mode of its own.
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
        // Returns the identity field, which is never assigned in this class. The result is
        // therefore always null.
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
        // Ties this descriptor to the bean class. The handlers above cast to the same class, so
        // the two must stay in step.
        return mnp.xml.dao.ccrmwebcoop.notifica.NotificaCCRMWEBCOOP.class;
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
        // Returns nsPrefix, which nothing in this class assigns. The result is therefore always
        // null.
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
        // Returns nsURI, which is never assigned in this class, so the element is described
        // without a namespace.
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
        // The descriptor acts as its own TypeValidator. The XMLClassDescriptorImpl it extends
        // implements that interface and checks objects against the field descriptors registered in
        // the constructor.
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
        // Returns the name assigned in the constructor, so the result is fixed for the life of the
        // descriptor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
