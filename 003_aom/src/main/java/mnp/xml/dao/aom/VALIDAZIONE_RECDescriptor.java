/*
 * Describes to the Castor XML framework how a VALIDAZIONE_REC record maps to an ordered sequence
 * of fourteen child elements, and how each is read, written and checked. For each element in turn,
 * the constructor builds a field descriptor, a handler that moves the value between XML and the
 * record's getters and setters, and a field validator with occurrence and type rules. The order of
 * those blocks is the order the sequence expects. The getters report the class, the XML name
 * VALIDAZIONE_REC, no namespace and no identity. VALIDAZIONEDescriptor extends this to describe
 * the VALIDAZIONE element.
 */
package mnp.xml.dao.aom;

/**
 * Class VALIDAZIONE_RECDescriptor.
 * 
 */
public class VALIDAZIONE_RECDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _elementDefinition.
     */
    private boolean _elementDefinition;

    /**
     * Field _nsPrefix.
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI.
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName.
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity.
     */
    private org.exolab.castor.mapping.FieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public VALIDAZIONE_RECDescriptor() {
        super();
        // VALIDAZIONEDescriptor keeps its own private name field set to VALIDAZIONE and overrides
        // getXMLName, so this value applies only when VALIDAZIONE_REC itself is described.
        _xmlName = "VALIDAZIONE_REC";
        // false marks this as a named type rather than an element definition;
        // VALIDAZIONEDescriptor reports true for its element form.
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reassigned for every element below, so each block must finish
        // with setValidator on its own desc before the next block replaces desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _TIPO_MESSAGGIO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_TIPO_MESSAGGIO", "TIPO_MESSAGGIO", org.exolab.castor.xml.NodeType.Element);
        // An inline handler, because the int field needs its has-flag checked on read.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                // Returns null instead of the stored int while the has-flag is false. A new record
                // holds 2 here but its flag is false, so the 2 is not reported until
                // setTIPO_MESSAGGIO runs.
                if (!target.hasTIPO_MESSAGGIO()) { return null; }
                return new java.lang.Integer(target.getTIPO_MESSAGGIO());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // A null value returns early and leaves both the int and its has-flag unchanged,
                // so an earlier value survives.
                try {
                    VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }
                    
                    // Going through the setter also sets the has-flag, so a value read from XML
                    // counts as present.
                    target.setTIPO_MESSAGGIO( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException for a value that is not an
                    // Integer, leaves as an IllegalStateException that carries only the original's
                    // toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null, so this handler creates no child object for the field.
                return null;
            }
        };
        desc.setSchemaType("int");
        desc.setHandler(handler);
        // Required together with setMinOccurs(1) below means the element must be present for the
        // record to validate.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Sequence position follows the order of these calls, so TIPO_MESSAGGIO comes first;
        // moving a block changes the element order the sequence expects.
        addSequenceElement(desc);
        
        //-- validation code for: _TIPO_MESSAGGIO
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.IntValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.IntValidator();
            fieldValidator.setValidator(typeValidator);
            // These bounds equal Integer.MIN_VALUE and Integer.MAX_VALUE, so any value an int can
            // hold, 2147483647 included, passes the range check.
            typeValidator.setMinInclusive(-2147483648);
            typeValidator.setMaxInclusive(2147483647);
        }
        desc.setValidator(fieldValidator);
        //-- _CODICE_OPERATORE_RECIPIENT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.types.OLO_TYPE.class, "_CODICE_OPERATORE_RECIPIENT", "CODICE_OPERATORE_RECIPIENT", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                // Object fields have no has-flag: null itself means absent.
                return target.getCODICE_OPERATORE_RECIPIENT();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                    // The cast throws for anything but an OLO_TYPE or null, and the catch rethrows
                    // that as IllegalStateException. A null value clears the field.
                    target.setCODICE_OPERATORE_RECIPIENT( (mnp.xml.dao.aom.types.OLO_TYPE) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        // The plain handler is wrapped in an EnumFieldHandler for OLO_TYPE, which converts between
        // element text and OLO_TYPE values. The wrapper, not the inner handler, is what setHandler
        // receives.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(mnp.xml.dao.aom.types.OLO_TYPE.class, handler);
        // Immutable tells Castor that a new OLO_TYPE value replaces the old one as a whole instead
        // of being changed in place.
        desc.setImmutable(true);
        desc.setSchemaType("OLO_TYPE");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _CODICE_OPERATORE_RECIPIENT
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Only occurrence is checked. The empty local scope attaches no type validator, so any
        // OLO_TYPE value passes.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _CODICE_OPERATORE_DONATING
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.types.OLO_TYPE.class, "_CODICE_OPERATORE_DONATING", "CODICE_OPERATORE_DONATING", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the recipient operator, bound to CODICE_OPERATORE_DONATING and placed
        // third in the sequence.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                return target.getCODICE_OPERATORE_DONATING();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                    target.setCODICE_OPERATORE_DONATING( (mnp.xml.dao.aom.types.OLO_TYPE) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        // Wrapped for OLO_TYPE conversion just like the recipient operator.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(mnp.xml.dao.aom.types.OLO_TYPE.class, handler);
        desc.setImmutable(true);
        desc.setSchemaType("OLO_TYPE");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _CODICE_OPERATORE_DONATING
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _CODICE_RICHIESTA_RECIPIENT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_RICHIESTA_RECIPIENT", "CODICE_RICHIESTA_RECIPIENT", org.exolab.castor.xml.NodeType.Element);
        // Unlike the inline handlers, this element uses a separate handler class constructed with
        // this descriptor.
        handler = new VALIDAZIONE_RECCodiceRichiestaRecipientHandler(this);
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // One of six required elements, with TIPO_MESSAGGIO, the two operators, MSISDN and
        // STATO_RICHIESTA_NOTIFICA.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _CODICE_RICHIESTA_RECIPIENT
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // preserve keeps whitespace in the string as given, without trimming or collapsing
            // runs of spaces.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _CODICE_GRUPPO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_GRUPPO", "CODICE_GRUPPO", org.exolab.castor.xml.NodeType.Element);
        handler = new VALIDAZIONE_RECCodiceGruppoHandler(this);
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // setRequired is not called and the FieldValidator below keeps its default minimum, so
        // CODICE_GRUPPO is optional.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _CODICE_GRUPPO
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _MSISDN
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_MSISDN", "MSISDN", org.exolab.castor.xml.NodeType.Element);
        // MSISDN also goes through a separate handler class constructed with this descriptor.
        handler = new VALIDAZIONE_RECMsisdnHandler(this);
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Required, and setMinOccurs(1) below backs this up at validation time.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _MSISDN
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _ADDIZIONALE_1
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ADDIZIONALE_1", "ADDIZIONALE_1", org.exolab.castor.xml.NodeType.Element);
        // ADDIZIONALE_1 uses its own handler class and is optional, since neither setRequired nor
        // a minimum occurrence is set.
        handler = new VALIDAZIONE_RECAddizionale1Handler(this);
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _ADDIZIONALE_1
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _ADDIZIONALE_2
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ADDIZIONALE_2", "ADDIZIONALE_2", org.exolab.castor.xml.NodeType.Element);
        // ADDIZIONALE_2 follows the same optional pattern as ADDIZIONALE_1 and comes right after
        // it in the sequence.
        handler = new VALIDAZIONE_RECAddizionale2Handler(this);
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _ADDIZIONALE_2
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _STATO_RICHIESTA_NOTIFICA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_STATO_RICHIESTA_NOTIFICA", "STATO_RICHIESTA_NOTIFICA", org.exolab.castor.xml.NodeType.Element);
        // A required int with its own handler class; VALIDAZIONE_REC tracks its presence in
        // _has_STATO_RICHIESTA_NOTIFICA.
        handler = new VALIDAZIONE_RECStatoRichiestaNotificaHandler(this);
        desc.setSchemaType("int");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _STATO_RICHIESTA_NOTIFICA
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.IntValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.IntValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setMinInclusive(-2147483648);
            // The full int range again, so the bounds cannot reject a stored value.
            typeValidator.setMaxInclusive(2147483647);
        }
        desc.setValidator(fieldValidator);
        //-- _CODICE_MOTIVO_RIFIUTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_CODICE_MOTIVO_RIFIUTO", "CODICE_MOTIVO_RIFIUTO", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                // deleteCODICE_MOTIVO_RIFIUTO clears only the flag, so after a delete this returns
                // null even though the old int is still in the field.
                if (!target.hasCODICE_MOTIVO_RIFIUTO()) { return null; }
                return new java.lang.Integer(target.getCODICE_MOTIVO_RIFIUTO());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }
                    
                    target.setCODICE_MOTIVO_RIFIUTO( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setSchemaType("int");
        desc.setHandler(handler);
        // Optional: with no setRequired and no minimum occurrence, a record whose flag is false
        // can validate without this element.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _CODICE_MOTIVO_RIFIUTO
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.IntValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.IntValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setMinInclusive(-2147483648);
            // Same full int bounds as the other two int elements.
            typeValidator.setMaxInclusive(2147483647);
        }
        desc.setValidator(fieldValidator);
        //-- _DATA_CUT_OVER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(org.exolab.castor.types.Date.class, "_DATA_CUT_OVER", "DATA_CUT_OVER", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                // Returns the stored Castor Date as is, null when unset.
                return target.getDATA_CUT_OVER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                    // The value must already be an org.exolab.castor.types.Date. A java.util.Date
                    // fails the cast and comes out as IllegalStateException.
                    target.setDATA_CUT_OVER( (org.exolab.castor.types.Date) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        // Tells Castor to treat this element as an XML Schema date.
        desc.setSchemaType("date");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _DATA_CUT_OVER
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.DateTimeValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.DateTimeValidator();
            // No bounds are set on the DateTimeValidator, so it adds no range limit of its own.
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _FLAG_TRASFERIMENTO_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.types.FLAG_TYPE.class, "_FLAG_TRASFERIMENTO_CREDITO", "FLAG_TRASFERIMENTO_CREDITO", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                return target.getFLAG_TRASFERIMENTO_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                    target.setFLAG_TRASFERIMENTO_CREDITO( (mnp.xml.dao.aom.types.FLAG_TYPE) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        // The same EnumFieldHandler wrapping as the operator codes, here converting text to
        // FLAG_TYPE values.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(mnp.xml.dao.aom.types.FLAG_TYPE.class, handler);
        desc.setImmutable(true);
        desc.setSchemaType("FLAG_TYPE");
        desc.setHandler(handler);
        // Optional, unlike the two OLO_TYPE elements, since setRequired is not called.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _FLAG_TRASFERIMENTO_CREDITO
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // The empty scope means no type validator; only the optional occurrence is recorded.
        desc.setValidator(fieldValidator);
        //-- _CODICE_OPERATORE_VIRTUALE_RECIPIENT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_OPERATORE_VIRTUALE_RECIPIENT", "CODICE_OPERATORE_VIRTUALE_RECIPIENT", org.exolab.castor.xml.NodeType.Element);
        // An inline handler that passes the String straight to the record's getter and setter.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                return target.getCODICE_OPERATORE_VIRTUALE_RECIPIENT();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                    // A non-String value fails the cast and is rethrown as IllegalStateException;
                    // null clears the field.
                    target.setCODICE_OPERATORE_VIRTUALE_RECIPIENT( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second to last in the sequence, before CODICE_OPERATORE_VIRTUALE_DONATING.
        addSequenceElement(desc);
        
        //-- validation code for: _CODICE_OPERATORE_VIRTUALE_RECIPIENT
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Whitespace is kept as given, as for the other string elements.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _CODICE_OPERATORE_VIRTUALE_DONATING
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_OPERATORE_VIRTUALE_DONATING", "CODICE_OPERATORE_VIRTUALE_DONATING", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                return target.getCODICE_OPERATORE_VIRTUALE_DONATING();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
                    // A non-String value fails this cast and becomes an IllegalStateException
                    // through the catch below.
                    target.setCODICE_OPERATORE_VIRTUALE_DONATING( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Last element of the sequence: a block added after this one would be expected after
        // CODICE_OPERATORE_VIRTUALE_DONATING.
        addSequenceElement(desc);
        
        //-- validation code for: _CODICE_OPERATORE_VIRTUALE_DONATING
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returns null, so no access mode is specified for this class.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // _identity is never assigned in this class, so this always returns null and records have
        // no identity field.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // VALIDAZIONEDescriptor overrides this with VALIDAZIONE.class, so each descriptor names
        // its own class.
        return VALIDAZIONE_REC.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned, so this is always null and no prefix is used.
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        // _nsURI is never assigned either, so the elements carry no namespace URI.
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor acts as its own TypeValidator, so validating a record goes through the
        // field validators set up in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Always VALIDAZIONE_REC, the value set in the constructor.
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    public boolean isElementDefinition(
    ) {
        // Always false here, as the constructor sets; VALIDAZIONEDescriptor returns true.
        return _elementDefinition;
    }

}
