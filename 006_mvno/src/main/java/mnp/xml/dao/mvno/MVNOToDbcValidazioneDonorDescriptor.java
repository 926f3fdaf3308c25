/*
 * Describes to Castor's XML binding how MVNOToDbcValidazioneDonor maps to the
 * MVNOToDbcValidazioneDonor element. The constructor registers one element descriptor for each of
 * five String properties. Each descriptor gets an anonymous handler that reads and writes its
 * property through the bean's getter and setter. When marshalling, Castor calls getValue on each
 * handler and writes the String as the text of a child element. When unmarshalling, it passes each
 * child's text to setValue. The remaining methods return fixed answers about the mapping: the
 * bound class, the element name, the namespace and the validator.
 */
package mnp.xml.dao.mvno;

/**
 * Class MVNOToDbcValidazioneDonorDescriptor.
 * 
 * Castor finds it by name (MVNOToDbcValidazioneDonorDescriptor beside MVNOToDbcValidazioneDonor) and binds
 * the class to the element <MVNOToDbcValidazioneDonor>.
 */
public class MVNOToDbcValidazioneDonorDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Like nsPrefix and identity, this is never assigned in this class, so it stays null and the
     * element is bound with no namespace URI.
     */
    private java.lang.String nsURI;

    /**
     * Set once in the constructor and returned by getXMLName as the local name of the bound
     * element.
     */
    private java.lang.String xmlName;

    /**
     * No identity field is declared, so this stays null and getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public MVNOToDbcValidazioneDonorDescriptor() {
        super();
        xmlName = "MVNOToDbcValidazioneDonor";
        // desc and handler are reused for all five fields. Each block builds a fresh descriptor
        // and handler and hands them to the superclass before the variables are overwritten, so
        // each block must stay self-contained.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _ID_RICHIESTA_DBC
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID_RICHIESTA_DBC", "ID_RICHIESTA_DBC", org.exolab.castor.xml.NodeType.Element);
        // Immutable tells Castor that a String value is replaced as a whole through setValue,
        // never modified in place.
        desc.setImmutable(true);
        // The handler holds no state of its own; it works only on the object Castor passes in.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast throws ClassCastException for any object that is not a
                // MVNOToDbcValidazioneDonor, and getValue does not catch it.
                MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
                return target.getID_RICHIESTA_DBC();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a ClassCastException when value is not a String, becomes
                // an IllegalStateException. Its message is the original exception's toString(),
                // and the original is not attached as the cause.
                try {
                    MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
                    target.setID_RICHIESTA_DBC( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null, so this handler creates no instance for the field; the String value
            // arrives through setValue instead.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: one ID_RICHIESTA_DBC child maps to one String, not to a collection.
        desc.setMultivalued(false);
        // Descriptors are kept in the order they are added, and the marshaller writes child
        // elements in that order, so reordering these blocks reorders the XML output.
        addFieldDescriptor(desc);
        
        //-- _ESITO_VALIDAZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ESITO_VALIDAZIONE", "ESITO_VALIDAZIONE", org.exolab.castor.xml.NodeType.Element);
        // ESITO_VALIDAZIONE follows the same pattern as ID_RICHIESTA_DBC; only the Java field
        // name, the XML name and the accessor pair differ.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
                return target.getESITO_VALIDAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
                    // A null value passes the cast and reaches setESITO_VALIDAZIONE unchanged.
                    target.setESITO_VALIDAZIONE( (java.lang.String) value);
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
        
        //-- _CODICE_CAUSALE_RIFIUTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_CAUSALE_RIFIUTO", "CODICE_CAUSALE_RIFIUTO", org.exolab.castor.xml.NodeType.Element);
        // CODICE_CAUSALE_RIFIUTO is another single-valued String element with the same handler
        // shape.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
                return target.getCODICE_CAUSALE_RIFIUTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
                    target.setCODICE_CAUSALE_RIFIUTO( (java.lang.String) value);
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
        
        //-- _DATA_EFFETTIVA_VALIDAZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_EFFETTIVA_VALIDAZIONE", "DATA_EFFETTIVA_VALIDAZIONE", org.exolab.castor.xml.NodeType.Element);
        // DATA_EFFETTIVA_VALIDAZIONE is typed as String here, so this descriptor stores the date
        // text exactly as written, with no parsing and no format check.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
                return target.getDATA_EFFETTIVA_VALIDAZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
                    target.setDATA_EFFETTIVA_VALIDAZIONE( (java.lang.String) value);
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
        // BUSINESS_ID is the fifth and last element descriptor. A new bean property needs another
        // block like this one, or this descriptor will not map it.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
                return target.getBUSINESS_ID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MVNOToDbcValidazioneDonor target = (MVNOToDbcValidazioneDonor) object;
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
        
    } //-- mnp.xml.dao.mvno.MVNOToDbcValidazioneDonorDescriptor()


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
        // Always null, because identity is never set.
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
        // The class every handler casts to; Castor instantiates it when unmarshalling the element.
        return mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor.class;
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
        // Null, as nsPrefix is never assigned.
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
        // Null, so the bound element carries no namespace URI.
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
        // The descriptor is its own validator: XMLClassDescriptorImpl implements TypeValidator and
        // checks the field descriptors registered above.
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
        // Returns the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
