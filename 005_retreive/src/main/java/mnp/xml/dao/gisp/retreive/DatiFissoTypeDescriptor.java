/*
 * Maps DatiFissoType objects to the XML element DatiFissoType. The element has three single String
 * children, flagTIM, statoFisso and NRMsisdn, and a repeating child, radiomobili. The constructor
 * builds one descriptor with an anonymous handler for each child. Castor calls these handlers
 * while reading and writing XML. The String handlers get and set one value each. The radiomobili
 * handler appends each occurrence through addRadiomobili and can clear them all through
 * removeAllRadiomobili, so the order in which elements are read is the order in which they are
 * added.
 */
package mnp.xml.dao.gisp.retreive;

/**
 * Class DatiFissoTypeDescriptor.
 * 
 * Castor finds it by name (DatiFissoTypeDescriptor beside DatiFissoType) and binds
 * the class to the element <DatiFissoType>.
 */
public class DatiFissoTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * nsURI and the nsPrefix field above it are never assigned here, so both stay null.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Nothing here assigns identity, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DatiFissoTypeDescriptor() {
        super();
        // This is the tag name Castor matches against the element, exactly as written.
        xmlName = "DatiFissoType";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _flagTIM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_flagTIM", "flagTIM", org.exolab.castor.xml.NodeType.Element);
        // The arguments are the Java type, the Java field name _flagTIM, the XML name flagTIM and
        // the Element node kind. Immutable String values are set whole, which is why newInstance
        // returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DatiFissoType target = (DatiFissoType) object;
                return target.getFlagTIM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DatiFissoType target = (DatiFissoType) object;
                    // For <flagTIM>S</flagTIM>, Castor calls setValue(target, "S"), and that call
                    // ends in setFlagTIM("S").
                    target.setFlagTIM( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any exception, such as a ClassCastException for a non-String value, becomes
                    // IllegalStateException carrying ex.toString() as its message, without the
                    // original cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: one String is held through setFlagTIM and nothing is appended.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _statoFisso
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_statoFisso", "statoFisso", org.exolab.castor.xml.NodeType.Element);
        // The <statoFisso> child uses the same single-String pattern, with getStatoFisso and
        // setStatoFisso.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DatiFissoType target = (DatiFissoType) object;
                return target.getStatoFisso();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DatiFissoType target = (DatiFissoType) object;
                    target.setStatoFisso( (java.lang.String) value);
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
        
        //-- _NRMsisdn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NRMsisdn", "NRMsisdn", org.exolab.castor.xml.NodeType.Element);
        // The field name _NRMsisdn and the element name NRMsisdn keep their mixed case, and the
        // tag must match exactly for this handler to be used.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DatiFissoType target = (DatiFissoType) object;
                return target.getNRMsisdn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DatiFissoType target = (DatiFissoType) object;
                    target.setNRMsisdn( (java.lang.String) value);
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
        
        //-- _radiomobiliList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Radiomobili.class, "_radiomobiliList", "radiomobili", org.exolab.castor.xml.NodeType.Element);
        // Here the Java field name _radiomobiliList differs from the element name radiomobili;
        // Castor matches the element by the third argument. There is no setImmutable call, because
        // Radiomobili is an object that Castor fills.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DatiFissoType target = (DatiFissoType) object;
                // Returns whatever getRadiomobili holds, which Castor walks to write one
                // <radiomobili> element for each entry.
                return target.getRadiomobili();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DatiFissoType target = (DatiFissoType) object;
                    // Called once for each <radiomobili> element, so two such children lead to two
                    // addRadiomobili calls and the target ends up holding two entries in document
                    // order.
                    target.addRadiomobili( (Radiomobili) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public void resetValue( java.lang.Object object) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DatiFissoType target = (DatiFissoType) object;
                    // resetValue clears every entry through removeAllRadiomobili, so a later
                    // setValue starts from an empty collection.
                    target.removeAllRadiomobili();
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Each occurrence gets a fresh Radiomobili, which Castor fills from that element's
                // children before setValue appends it.
                return new Radiomobili();
            }
        } );
        desc.setHandler(handler);
        // Multivalued tells Castor to pass each occurrence to setValue separately instead of
        // treating the value as one field.
        desc.setMultivalued(true);
        // Added last, so the repeated <radiomobili> elements are written after the three String
        // children.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.retreive.DatiFissoTypeDescriptor()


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
        // No access mode is supplied, so callers receive null.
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
        // Binds this descriptor to DatiFissoType, the class Castor fills from a <DatiFissoType>
        // element.
        return mnp.xml.dao.gisp.retreive.DatiFissoType.class;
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
        // The descriptor serves as its own TypeValidator, covering the three String fields and the
        // multivalued radiomobili field registered above.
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
        // Returns "DatiFissoType", as set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
