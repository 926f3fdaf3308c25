/*
 * Tells Castor about the choice group inside LISTA_MNP_RECORD. The parent holds records of one of
 * eleven kinds, from ATTIVAZIONE and CESSAZIONE through SBLOCCOIMPORTO, written directly inside
 * the parent element because the group has no tag of its own. The constructor registers one
 * multivalued field descriptor per kind. Each handler reads that kind's collection, appends one
 * record per element on unmarshalling, clears the collection on reset, and constructs an empty
 * record for Castor to fill. Each kind is capped at 30 records, and getValidator returns the
 * descriptor itself so that validation applies these caps.
 */
package mnp.xml.dao.aom;

/**
 * Class LISTA_MNP_RECORDChoiceDescriptor.
 * 
 */
public class LISTA_MNP_RECORDChoiceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public LISTA_MNP_RECORDChoiceDescriptor() {
        super();
        // A choice group is not an element, so this name is a placeholder that must never appear
        // as a tag. With _elementDefinition false, the descriptor is handled as a group nested in
        // its parent.
        _xmlName = "-error-if-this-is-used-";
        _elementDefinition = false;

        //-- set grouping compositor
        setCompositorAsChoice();
        // The choice compositor set just above allows only one of the alternatives below to be
        // present. Unlike FILENAMEDescriptor, no addSequenceElement calls are made. The three
        // locals are reused per alternative, so each block must create its own desc first.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- initialize element descriptors

        //-- _ATTIVAZIONEList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.ATTIVAZIONE.class, "_ATTIVAZIONEList", "ATTIVAZIONE", org.exolab.castor.xml.NodeType.Element);
        // getValue returns whatever getATTIVAZIONE returns; Castor reads it to marshal and
        // validate the whole ATTIVAZIONE collection.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getATTIVAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // setValue appends rather than replaces, because Castor calls it once per element.
                // For example, three ATTIVAZIONE elements give three calls and a collection of
                // three records in document order.
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.addATTIVAZIONE( (mnp.xml.dao.aom.ATTIVAZIONE) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // resetValue clears the whole collection through removeAllATTIVAZIONE in one call;
            // failures are rethrown as IllegalStateException like those of setValue.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.removeAllATTIVAZIONE();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Castor gets a fresh ATTIVAZIONE here for each element, fills it from the element's
            // content, and then hands it to setValue.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new mnp.xml.dao.aom.ATTIVAZIONE();
            }
        };
        desc.setHandler(handler);
        // The field is multivalued and has no setRequired call and no schema type, since it holds
        // complex record objects rather than text values.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ATTIVAZIONEList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // maxOccurs 30 caps the collection: 30 ATTIVAZIONE records validate, and a 31st makes
        // validate throw. No minOccurs is set here.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        // The empty local scope above means no type validator is added, so only the occurrence
        // count is checked for this field.
        desc.setValidator(fieldValidator);
        //-- _CESSAZIONEList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.CESSAZIONE.class, "_CESSAZIONEList", "CESSAZIONE", org.exolab.castor.xml.NodeType.Element);
        // CESSAZIONE is the second alternative. Its handler casts the target to
        // LISTA_MNP_RECORDChoice and the value to CESSAZIONE, so an object of another class fails
        // in setValue.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getCESSAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // Each call adds one CESSAZIONE. Any exception, such as a failed cast, becomes
                    // an IllegalStateException whose message is ex.toString().
                    target.addCESSAZIONE( (mnp.xml.dao.aom.CESSAZIONE) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    // removeAllCESSAZIONE empties only the CESSAZIONE collection; the other ten
                    // kinds are untouched.
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.removeAllCESSAZIONE();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // A new CESSAZIONE is built for every element, so no record object is shared
                // between elements.
                return new mnp.xml.dao.aom.CESSAZIONE();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _CESSAZIONEList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At most 30 CESSAZIONE records per group.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _ANNULLAMENTOList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.ANNULLAMENTO.class, "_ANNULLAMENTOList", "ANNULLAMENTO", org.exolab.castor.xml.NodeType.Element);
        // ANNULLAMENTO is the third alternative. Because only one alternative may appear, the
        // position of this block among the others does not fix any order in the XML.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getANNULLAMENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // Appends one ANNULLAMENTO per unmarshalled element; repeated elements
                    // accumulate rather than overwrite.
                    target.addANNULLAMENTO( (mnp.xml.dao.aom.ANNULLAMENTO) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.removeAllANNULLAMENTO();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies the empty ANNULLAMENTO that Castor populates before calling setValue.
                return new mnp.xml.dao.aom.ANNULLAMENTO();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ANNULLAMENTOList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Thirty ANNULLAMENTO records at most; exceeding the cap is reported only when validation
        // runs.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _PRESAINCARICOList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.PRESAINCARICO.class, "_PRESAINCARICOList", "PRESAINCARICO", org.exolab.castor.xml.NodeType.Element);
        // PRESAINCARICO is the fourth alternative and follows the same read, append, clear and
        // construct pattern.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getPRESAINCARICO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // addPRESAINCARICO receives the object that newInstance built and Castor
                    // filled.
                    target.addPRESAINCARICO( (mnp.xml.dao.aom.PRESAINCARICO) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // Clears the PRESAINCARICO collection as a single operation.
                    target.removeAllPRESAINCARICO();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new mnp.xml.dao.aom.PRESAINCARICO();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _PRESAINCARICOList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Same cap of 30 as for every other alternative in this group.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _VALIDAZIONEList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.VALIDAZIONE.class, "_VALIDAZIONEList", "VALIDAZIONE", org.exolab.castor.xml.NodeType.Element);
        // VALIDAZIONE is the fifth alternative. It is a record element in this group and is
        // distinct from the validate method on the bound classes.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getVALIDAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // Each VALIDAZIONE element adds one entry to the collection.
                    target.addVALIDAZIONE( (mnp.xml.dao.aom.VALIDAZIONE) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.removeAllVALIDAZIONE();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new mnp.xml.dao.aom.VALIDAZIONE();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _VALIDAZIONEList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At most 30 VALIDAZIONE records.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _PORTINGList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.PORTING.class, "_PORTINGList", "PORTING", org.exolab.castor.xml.NodeType.Element);
        // PORTING is the sixth alternative, with getPORTING supplying the collection for
        // marshalling.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getPORTING();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // As with the other kinds, two PORTING elements lead to two addPORTING calls
                    // and two entries.
                    target.addPORTING( (mnp.xml.dao.aom.PORTING) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.removeAllPORTING();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Each PORTING element starts from a new PORTING instance.
                return new mnp.xml.dao.aom.PORTING();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _PORTINGList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At most 30 PORTING records.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _ESPLETAMENTOList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.ESPLETAMENTO.class, "_ESPLETAMENTOList", "ESPLETAMENTO", org.exolab.castor.xml.NodeType.Element);
        // ESPLETAMENTO is the seventh alternative; getESPLETAMENTO supplies its collection.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getESPLETAMENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.addESPLETAMENTO( (mnp.xml.dao.aom.ESPLETAMENTO) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // removeAllESPLETAMENTO resets this kind's collection only.
                    target.removeAllESPLETAMENTO();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new mnp.xml.dao.aom.ESPLETAMENTO();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ESPLETAMENTOList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At most 30 ESPLETAMENTO records.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _PROGETTOADHOCList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.PROGETTOADHOC.class, "_PROGETTOADHOCList", "PROGETTOADHOC", org.exolab.castor.xml.NodeType.Element);
        // PROGETTOADHOC is the eighth alternative, with the same handler shape.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getPROGETTOADHOC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // Appends one PROGETTOADHOC per element; a wrong value type surfaces as
                    // IllegalStateException.
                    target.addPROGETTOADHOC( (mnp.xml.dao.aom.PROGETTOADHOC) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.removeAllPROGETTOADHOC();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new mnp.xml.dao.aom.PROGETTOADHOC();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _PROGETTOADHOCList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At most 30 PROGETTOADHOC records.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _TRASFERIMENTOCREDITOList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.TRASFERIMENTOCREDITO.class, "_TRASFERIMENTOCREDITOList", "TRASFERIMENTOCREDITO", org.exolab.castor.xml.NodeType.Element);
        // TRASFERIMENTOCREDITO is the ninth alternative.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getTRASFERIMENTOCREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.addTRASFERIMENTOCREDITO( (mnp.xml.dao.aom.TRASFERIMENTOCREDITO) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // Clears all TRASFERIMENTOCREDITO entries at once.
                    target.removeAllTRASFERIMENTOCREDITO();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new mnp.xml.dao.aom.TRASFERIMENTOCREDITO();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _TRASFERIMENTOCREDITOList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At most 30 TRASFERIMENTOCREDITO records.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _SBLOCCOCREDITOANOMALOList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.SBLOCCOCREDITOANOMALO.class, "_SBLOCCOCREDITOANOMALOList", "SBLOCCOCREDITOANOMALO", org.exolab.castor.xml.NodeType.Element);
        // SBLOCCOCREDITOANOMALO is the tenth alternative.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getSBLOCCOCREDITOANOMALO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.addSBLOCCOCREDITOANOMALO( (mnp.xml.dao.aom.SBLOCCOCREDITOANOMALO) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.removeAllSBLOCCOCREDITOANOMALO();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Constructs the empty SBLOCCOCREDITOANOMALO that Castor fills.
                return new mnp.xml.dao.aom.SBLOCCOCREDITOANOMALO();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _SBLOCCOCREDITOANOMALOList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At most 30 SBLOCCOCREDITOANOMALO records.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _SBLOCCOIMPORTOList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(mnp.xml.dao.aom.SBLOCCOIMPORTO.class, "_SBLOCCOIMPORTOList", "SBLOCCOIMPORTO", org.exolab.castor.xml.NodeType.Element);
        // SBLOCCOIMPORTO is the eleventh and last alternative registered.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                return target.getSBLOCCOIMPORTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    // Appends one SBLOCCOIMPORTO per element, in document order.
                    target.addSBLOCCOIMPORTO( (mnp.xml.dao.aom.SBLOCCOIMPORTO) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    LISTA_MNP_RECORDChoice target = (LISTA_MNP_RECORDChoice) object;
                    target.removeAllSBLOCCOIMPORTO();
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new mnp.xml.dao.aom.SBLOCCOIMPORTO();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _SBLOCCOIMPORTOList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At most 30 SBLOCCOIMPORTO records. As for every alternative here, the validator is set
        // on the desc just created, so it must stay after that block's new XMLFieldDescriptorImpl.
        fieldValidator.setMaxOccurs(30);
        { //-- local scope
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
        // No access mode is specified for the choice class, so null is returned.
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
        // _identity is never assigned, so the group has no identity field.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Binds this descriptor to LISTA_MNP_RECORDChoice, the holder of the eleven record
        // collections.
        return LISTA_MNP_RECORDChoice.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // _nsPrefix is never assigned, so it is null.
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
        // _nsURI is never assigned, so the group's children carry no namespace from this
        // descriptor.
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
        // The descriptor validates LISTA_MNP_RECORDChoice objects itself, applying the maxOccurs
        // limits registered in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Returns the placeholder name; since the group is not an element, this name is not meant
        // to be written.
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
        // False tells Castor that this is a group inside LISTA_MNP_RECORD, not an element of its
        // own.
        return _elementDefinition;
    }

}
