/*
 * Tells the Castor XML framework how a FILENAME object maps to a FILENAME element whose five
 * children must appear in this order: MITTENTE, DATA, ORA, DESTINATARIO, ID_FILE. The constructor
 * registers one field descriptor per child. Each has an anonymous handler that reads or writes the
 * matching FILENAME property and a validator that requires the child and checks its type. Castor
 * uses the handlers when marshalling and unmarshalling, and getValidator returns the descriptor
 * itself, so validating a FILENAME runs the field validators registered here. The namespace,
 * prefix and identity fields are never assigned, so they stay null.
 */
package mnp.xml.dao.aom;

/**
 * Class FILENAMEDescriptor.
 * 
 */
public class FILENAMEDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public FILENAMEDescriptor() {
        super();
        // This is the tag written on marshalling and matched on unmarshalling; changing the string
        // changes the XML element the class binds to.
        _xmlName = "FILENAME";
        // True marks the descriptor as describing a real element, unlike the choice-group
        // descriptor, which sets this to false.
        _elementDefinition = true;

        //-- set grouping compositor
        setCompositorAsSequence();
        // The sequence compositor set just above makes the children follow the order of the
        // addSequenceElement calls below, so moving a field block moves its element in the XML.
        // These three locals are reused for every field: each block must create its new desc
        // before it sets a handler or validator, or the settings land on the previous field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _MITTENTE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_MITTENTE", "MITTENTE", org.exolab.castor.xml.NodeType.Element);
        // getValue supplies the MITTENTE string for marshalling and validation; setValue stores
        // the converted element text into the FILENAME being built.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FILENAME target = (FILENAME) object;
                return target.getMITTENTE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a ClassCastException from the casts of target or value,
                // is rethrown as IllegalStateException with ex.toString() as its message.
                try {
                    FILENAME target = (FILENAME) object;
                    target.setMITTENTE( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null: this handler constructs no object. The multivalued handlers in
            // LISTA_MNP_RECORDChoiceDescriptor, by contrast, build a record for each element.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        // Schema type string, required and single-valued means exactly one MITTENTE element per
        // FILENAME, held as a plain String.
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Registering the field as a sequence element makes MITTENTE the first child expected.
        addSequenceElement(desc);
        
        //-- validation code for: _MITTENTE
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With minOccurs 1, a missing value fails validation: a FILENAME whose MITTENTE is null
        // makes validate throw, so isValid returns false.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Whitespace preserve keeps the text as written, so leading or trailing spaces are not
            // collapsed or trimmed by the validator.
            typeValidator.setWhiteSpace("preserve");
        }
        // The validator is attached after addFieldDescriptor; this works because desc is the same
        // object that was already registered.
        desc.setValidator(fieldValidator);
        //-- _DATA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(org.exolab.castor.types.Date.class, "_DATA", "DATA", org.exolab.castor.xml.NodeType.Element);
        // DATA handler: the cast to org.exolab.castor.types.Date means that setValue fails with
        // IllegalStateException for a value of any other class.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FILENAME target = (FILENAME) object;
                return target.getDATA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FILENAME target = (FILENAME) object;
                    target.setDATA( (org.exolab.castor.types.Date) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        // Schema type date lets Castor convert between the element text and a castor Date. The
        // field is required and is the second child in the sequence.
        desc.setSchemaType("date");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _DATA
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.DateTimeValidator typeValidator;
            // DateTimeValidator is added with no bounds set, so only the Date value's own checks
            // apply, besides the presence check from minOccurs 1.
            typeValidator = new org.exolab.castor.xml.validators.DateTimeValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _ORA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(org.exolab.castor.types.Time.class, "_ORA", "ORA", org.exolab.castor.xml.NodeType.Element);
        // ORA follows the same pattern with a castor Time value and is third in the sequence,
        // between DATA and DESTINATARIO.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FILENAME target = (FILENAME) object;
                return target.getORA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FILENAME target = (FILENAME) object;
                    target.setORA( (org.exolab.castor.types.Time) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setSchemaType("time");
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _ORA
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.DateTimeValidator typeValidator;
            // The same DateTimeValidator class serves both the date field and this time field.
            typeValidator = new org.exolab.castor.xml.validators.DateTimeValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _DESTINATARIO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DESTINATARIO", "DESTINATARIO", org.exolab.castor.xml.NodeType.Element);
        // DESTINATARIO is fourth in the sequence and is handled as a plain required String, like
        // MITTENTE.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FILENAME target = (FILENAME) object;
                return target.getDESTINATARIO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FILENAME target = (FILENAME) object;
                    target.setDESTINATARIO( (java.lang.String) value);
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _DESTINATARIO
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // As with MITTENTE, whitespace is preserved, so the string is checked exactly as
            // given.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _ID_FILE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_FILE", "ID_FILE", org.exolab.castor.xml.NodeType.Element);
        // ID_FILE is the last child: a document with it before DESTINATARIO does not match the
        // sequence.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FILENAME target = (FILENAME) object;
                return target.getID_FILE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FILENAME target = (FILENAME) object;
                    target.setID_FILE( (java.lang.String) value);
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        
        //-- validation code for: _ID_FILE
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A null ID_FILE fails validation here, just as a null MITTENTE does.
        fieldValidator.setMinOccurs(1);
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
        // No access mode is specified for FILENAME, so null is returned.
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
        // _identity is never assigned, so this is null: FILENAME has no identity field.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return FILENAME.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned, so no prefix is written on marshalling.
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
        // _nsURI is never assigned, so the FILENAME element carries no namespace.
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
        // Returning this makes the descriptor itself the TypeValidator, so FILENAME objects are
        // checked against the field validators registered in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Returns the FILENAME tag set in the constructor.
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
        return _elementDefinition;
    }

}
