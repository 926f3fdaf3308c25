/*
 * Maps DbcToGispRichiestaCessazione objects to and from the XML element of the same name for
 * Castor XML, with six single String child elements. The constructor builds one field descriptor
 * per child, in document order. Each descriptor gets an anonymous handler: getValue reads the
 * matching getter when marshalling, and setValue casts the parsed text to String and calls the
 * setter when unmarshalling. The remaining methods report fixed metadata: the bound Java class,
 * the element name, and namespace and identity values. Nothing in the class assigns the namespace
 * and identity values, so they stay null.
 */
package mnp.xml.dao.gisp;

/**
 * Class DbcToGispRichiestaCessazioneDescriptor.
 * 
 * Castor finds it by name (DbcToGispRichiestaCessazioneDescriptor beside DbcToGispRichiestaCessazione) and binds
 * the class to the element <DbcToGispRichiestaCessazione>.
 */
public class DbcToGispRichiestaCessazioneDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Neither nsURI nor nsPrefix is assigned anywhere in this class, so both namespace getters
     * return null and the element is described without a namespace.
     */
    private java.lang.String nsURI;

    /**
     * Set only in the constructor and returned by getXMLName; it must match the element name used
     * in the exchanged documents exactly, including case.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null and no child field is declared as the object's
     * identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DbcToGispRichiestaCessazioneDescriptor() {
        super();
        // The element name is fixed here; a document whose element is spelled differently will not
        // be matched to this descriptor by name.
        xmlName = "DbcToGispRichiestaCessazione";
        // desc and handler are reused for all six fields; each block reassigns both before
        // registering, so a copied block that forgets either assignment would register the
        // previous field's descriptor or handler again.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _NOME_RICHIESTA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NOME_RICHIESTA", "NOME_RICHIESTA", org.exolab.castor.xml.NodeType.Element);
        // Marks the String value as immutable, so Castor sets it whole from the element text
        // through setValue instead of creating an instance through newInstance and filling it.
        desc.setImmutable(true);
        // getValue casts outside any try block, so passing an object of another class fails with a
        // plain ClassCastException, not the IllegalStateException used by setValue.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                return target.getNOME_RICHIESTA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // The cast of both target and value sits inside the try. For example, an Integer
                // value raises ClassCastException, which is rethrown as IllegalStateException
                // carrying only the original exception's toString text.
                try {
                    DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                    target.setNOME_RICHIESTA( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because an immutable String field has no child object for Castor to
            // create; the value always arrives through setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: the field holds one String, not a collection, and setValue receives one
        // value per element.
        desc.setMultivalued(false);
        // The order of addFieldDescriptor calls sets the order in which child elements are written
        // on marshalling: NOME_RICHIESTA, CAS, NUM_TEL, DATA_ESPL, OLOCODE, then TID.
        addFieldDescriptor(desc);
        
        //-- _CAS
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CAS", "CAS", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as NOME_RICHIESTA. A copied block must change the field name, the XML name,
        // and both accessor calls together, or values land in the wrong property.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                return target.getCAS();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                    target.setCAS( (java.lang.String) value);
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
        
        //-- _NUM_TEL
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUM_TEL", "NUM_TEL", org.exolab.castor.xml.NodeType.Element);
        // NUM_TEL is kept as plain text; no number format or length check is applied here.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                return target.getNUM_TEL();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                    target.setNUM_TEL( (java.lang.String) value);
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
        
        //-- _DATA_ESPL
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_ESPL", "DATA_ESPL", org.exolab.castor.xml.NodeType.Element);
        // DATA_ESPL is bound as String.class, so no date parsing or format check happens in this
        // mapping; the raw element text reaches setDATA_ESPL unchanged.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                return target.getDATA_ESPL();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                    target.setDATA_ESPL( (java.lang.String) value);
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
        
        //-- _OLOCODE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_OLOCODE", "OLOCODE", org.exolab.castor.xml.NodeType.Element);
        // OLOCODE follows the same String handler pattern; its setValue wraps any failure in
        // IllegalStateException just like the other fields.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                return target.getOLOCODE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                    target.setOLOCODE( (java.lang.String) value);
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
        
        //-- _TID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_TID", "TID", org.exolab.castor.xml.NodeType.Element);
        // TID is registered last, so it is the final child element written when marshalling.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                return target.getTID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DbcToGispRichiestaCessazione target = (DbcToGispRichiestaCessazione) object;
                    target.setTID( (java.lang.String) value);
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
        
    } //-- mnp.xml.dao.gisp.DbcToGispRichiestaCessazioneDescriptor()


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
        // Reports no access mode for this class descriptor.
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
        // Castor instantiates this class for the element; it must agree with the casts to
        // DbcToGispRichiestaCessazione in every handler above.
        return mnp.xml.dao.gisp.DbcToGispRichiestaCessazione.class;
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
        // The descriptor itself is returned as the TypeValidator, so validating an instance checks
        // it against the field descriptors registered in the constructor.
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
        // Returns the name assigned in the constructor; Castor compares it with element names when
        // reading and uses it as the tag when writing.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
