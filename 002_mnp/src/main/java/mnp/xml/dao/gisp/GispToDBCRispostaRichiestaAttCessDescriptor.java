/*
 * Describes to Castor XML how GispToDBCRispostaRichiestaAttCess objects map to the element of the
 * same name, with six single String child elements. The constructor registers one descriptor per
 * child. Each descriptor's handler reads a field through its getter on marshalling, and casts the
 * text to String and calls the setter on unmarshalling.
 * GispToDBCRispostaRichiestaAttCess.unmarshal and its marshal methods go through these handlers,
 * and its validate checks instances against the same descriptors. The other methods return the
 * bound class, the element name, and namespace and identity values, which nothing here assigns.
 */
package mnp.xml.dao.gisp;

/**
 * Class GispToDBCRispostaRichiestaAttCessDescriptor.
 * 
 * Castor finds it by name (GispToDBCRispostaRichiestaAttCessDescriptor beside GispToDBCRispostaRichiestaAttCess) and binds
 * the class to the element <GispToDBCRispostaRichiestaAttCess>.
 */
public class GispToDBCRispostaRichiestaAttCessDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Neither nsURI nor nsPrefix is assigned in this class, so getNameSpaceURI and
     * getNameSpacePrefix both return null.
     */
    private java.lang.String nsURI;

    /**
     * Assigned once in the constructor; it is the tag name Castor matches when reading and writes
     * when marshalling.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null and none of the six fields acts as an identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public GispToDBCRispostaRichiestaAttCessDescriptor() {
        super();
        // The element name must match the root tag of the documents passed to
        // GispToDBCRispostaRichiestaAttCess.unmarshal.
        xmlName = "GispToDBCRispostaRichiestaAttCess";
        // desc and handler are reused for all six blocks; each block reassigns both before
        // registering the descriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _NOME_RICHIESTA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NOME_RICHIESTA", "NOME_RICHIESTA", org.exolab.castor.xml.NodeType.Element);
        // Immutable: the String is set whole from the element text via setValue, so the handler's
        // newInstance is not used to build it.
        desc.setImmutable(true);
        // getValue casts without a try block, so an object of another class fails with
        // ClassCastException; setValue below wraps its failures instead.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                return target.getNOME_RICHIESTA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Both casts are inside the try. For example, passing a Long value yields
                // ClassCastException, rethrown as IllegalStateException carrying only its toString
                // text, so the original stack trace is not kept.
                try {
                    GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                    target.setNOME_RICHIESTA( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because a String field has no nested object for Castor to create.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Single-valued: one String per field, and each occurrence of the element is delivered
        // through setValue.
        desc.setMultivalued(false);
        // Registration order is the order of child elements on output: NOME_RICHIESTA,
        // CODICE_RIPROPOSIZIONE, DATA_ESPLETAMENTO, ESITO_CAS, DETTAGLIO_ESITO, then
        // DESCRIZIONE_ESITO.
        addFieldDescriptor(desc);
        
        //-- _CODICE_RIPROPOSIZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_RIPROPOSIZIONE", "CODICE_RIPROPOSIZIONE", org.exolab.castor.xml.NodeType.Element);
        // Same handler pattern as NOME_RICHIESTA; only the field name, XML name and accessor pair
        // differ, and all four must change together in a copied block.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                return target.getCODICE_RIPROPOSIZIONE();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                    target.setCODICE_RIPROPOSIZIONE( (java.lang.String) value);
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
        
        //-- _DATA_ESPLETAMENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_ESPLETAMENTO", "DATA_ESPLETAMENTO", org.exolab.castor.xml.NodeType.Element);
        // DATA_ESPLETAMENTO is bound as String.class, so the date text reaches the setter unparsed
        // and unchecked.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                return target.getDATA_ESPLETAMENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                    target.setDATA_ESPLETAMENTO( (java.lang.String) value);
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
        
        //-- _ESITO_CAS
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ESITO_CAS", "ESITO_CAS", org.exolab.castor.xml.NodeType.Element);
        // ESITO_CAS is stored as raw text; this mapping does not check it against any set of
        // allowed codes.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                return target.getESITO_CAS();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                    target.setESITO_CAS( (java.lang.String) value);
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
        
        //-- _DETTAGLIO_ESITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DETTAGLIO_ESITO", "DETTAGLIO_ESITO", org.exolab.castor.xml.NodeType.Element);
        // DETTAGLIO_ESITO follows the same immutable String pattern, with failures in setValue
        // surfacing as IllegalStateException.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                return target.getDETTAGLIO_ESITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                    target.setDETTAGLIO_ESITO( (java.lang.String) value);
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
        
        //-- _DESCRIZIONE_ESITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DESCRIZIONE_ESITO", "DESCRIZIONE_ESITO", org.exolab.castor.xml.NodeType.Element);
        // DESCRIZIONE_ESITO is registered last, so it is the final child element written on
        // marshalling.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                return target.getDESCRIZIONE_ESITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GispToDBCRispostaRichiestaAttCess target = (GispToDBCRispostaRichiestaAttCess) object;
                    target.setDESCRIZIONE_ESITO( (java.lang.String) value);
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
        
    } //-- mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCessDescriptor()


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
        // The class Castor instantiates for the element; it must agree with the
        // GispToDBCRispostaRichiestaAttCess casts in all six handlers.
        return mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess.class;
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
        // Returns the descriptor itself as the TypeValidator, so validation runs against the six
        // field descriptors registered in the constructor.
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
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
