/*
 * Describes to the Castor XML framework how an ACKNOWLEDGE object maps to an ACKNOWLEDGE element
 * with four child elements in fixed order: FILENAME, TIPO_MESSAGGIO, RISULTATO and ERRMSG. The
 * constructor builds one field descriptor per child. Each descriptor pairs an anonymous handler,
 * which reads or writes the matching ACKNOWLEDGE property, with a validator that enforces
 * occurrence and type rules. Castor calls the handlers while marshalling and unmarshalling, and
 * the validators when the object is validated. The remaining methods report fixed metadata: the
 * Java class, the XML name, namespace fields that stay null, and no identity or access mode.
 */
package mnp.xml.dao.aom;

/**
 * Class ACKNOWLEDGEDescriptor.
 * 
 */
public class ACKNOWLEDGEDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public ACKNOWLEDGEDescriptor() {
        super();
        _xmlName = "ACKNOWLEDGE";
        // True because this descriptor stands for a global element, unlike
        // ANNULLAMENTO_RECDescriptor, which sets false for a content type.
        _elementDefinition = true;

        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for every child element below. Each block reassigns them,
        // so a descriptor must be fully configured and added before the next block overwrites
        // desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _FILENAME
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.FILENAME.class, "_FILENAME", "FILENAME", org.exolab.castor.xml.NodeType.Element);
        // Bridges Castor's untyped Object calls to the typed FILENAME accessors. The casts assume
        // Castor passes only ACKNOWLEDGE targets and FILENAME values.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ACKNOWLEDGE target = (ACKNOWLEDGE) object;
                return target.getFILENAME();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ACKNOWLEDGE target = (ACKNOWLEDGE) object;
                    target.setFILENAME( (mnp.xml.dao.aom.FILENAME) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException from a value of the wrong type, is
                    // rethrown as an IllegalStateException that carries only ex.toString(), so the
                    // original exception is not chained as the cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // FILENAME is a complex child, unlike the simple-typed fields below, so Castor needs a
            // fresh FILENAME instance to fill while it unmarshals the child's own content.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new mnp.xml.dao.aom.FILENAME();
            }
        };
        desc.setSchemaType("FILENAME");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Element order in the sequence follows the order of addSequenceElement calls, so
        // reordering these blocks changes the element order the XML must have.
        addSequenceElement(desc);
        
        //-- validation code for: _FILENAME
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Together with setRequired(true), a minimum of one occurrence makes validation fail when
        // FILENAME is absent.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _TIPO_MESSAGGIO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_TIPO_MESSAGGIO", "TIPO_MESSAGGIO", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ACKNOWLEDGE target = (ACKNOWLEDGE) object;
                // Returning null when the has-flag is unset keeps an unassigned int from being
                // written as 0. The flag separates "never set" from a real zero.
                if (!target.hasTIPO_MESSAGGIO()) { return null; }
                return new java.lang.Integer(target.getTIPO_MESSAGGIO());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ACKNOWLEDGE target = (ACKNOWLEDGE) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }
                    
                    // A null value returns early above and leaves the has-flag as it was. A value
                    // that is not an Integer raises a ClassCastException, which is wrapped below.
                    target.setTIPO_MESSAGGIO( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because an int is built from the element's text, not from a child
                // object.
                return null;
            }
        };
        desc.setSchemaType("int");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _TIPO_MESSAGGIO
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.IntValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.IntValidator();
            fieldValidator.setValidator(typeValidator);
            // These bounds equal Integer.MIN_VALUE and Integer.MAX_VALUE, so every value that
            // already parsed as an int passes the range check.
            typeValidator.setMinInclusive(-2147483648);
            typeValidator.setMaxInclusive(2147483647);
        }
        desc.setValidator(fieldValidator);
        //-- _RISULTATO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.types.RISULTATO_TYPE.class, "_RISULTATO", "RISULTATO", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ACKNOWLEDGE target = (ACKNOWLEDGE) object;
                return target.getRISULTATO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ACKNOWLEDGE target = (ACKNOWLEDGE) object;
                    target.setRISULTATO( (mnp.xml.dao.aom.types.RISULTATO_TYPE) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        // The wrapper converts between the element's text and a RISULTATO_TYPE constant, and
        // delegates property access to the handler built just above. desc receives the wrapper,
        // not the inner handler.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(mnp.xml.dao.aom.types.RISULTATO_TYPE.class, handler);
        desc.setImmutable(true);
        desc.setSchemaType("RISULTATO_TYPE");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _RISULTATO
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // RISULTATO must appear exactly once, like FILENAME and TIPO_MESSAGGIO.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _ERRMSG
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ERRMSG", "ERRMSG", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ACKNOWLEDGE target = (ACKNOWLEDGE) object;
                return target.getERRMSG();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ACKNOWLEDGE target = (ACKNOWLEDGE) object;
                    target.setERRMSG( (java.lang.String) value);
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
        // ERRMSG is the only child here with neither setRequired(true) nor a minimum occurrence,
        // so an ACKNOWLEDGE without an error message still validates.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _ERRMSG
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // The "preserve" setting keeps spaces and line breaks in the message exactly as
            // received instead of normalising them.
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
        // No access mode is declared, so Castor falls back to its default.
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
        // _identity is private and never assigned, so this always returns null: ACKNOWLEDGE has no
        // identity field.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Must match the type the handlers cast to, because Castor uses this class when it creates
        // the target while unmarshalling.
        return ACKNOWLEDGE.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned, so the element is written without a prefix.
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
        // _nsURI is likewise never assigned, so the element is bound to no namespace.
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
        // The descriptor itself acts as the type validator and applies the field validators
        // registered in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Returns the "ACKNOWLEDGE" name set in the constructor.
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
        // Returns the true value set in the constructor.
        return _elementDefinition;
    }

}
