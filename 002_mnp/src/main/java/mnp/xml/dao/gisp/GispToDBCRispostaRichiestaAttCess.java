package mnp.xml.dao.gisp;

/**
 * Risposta del GISP a una richiesta di attivazione o cessazione linea.
 */
public class GispToDBCRispostaRichiestaAttCess implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _NOME_RICHIESTA;

    private java.lang.String _CODICE_RIPROPOSIZIONE;

    private java.lang.String _DATA_ESPLETAMENTO;

    private java.lang.String _ESITO_CAS;

    private java.lang.String _DETTAGLIO_ESITO;

    private java.lang.String _DESCRIZIONE_ESITO;


      //----------------/
     //- Constructors -/
    //----------------/

    public GispToDBCRispostaRichiestaAttCess() {
        super();
    } //-- mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'CODICE_RIPROPOSIZIONE'.
     * 
     * @return String
     * @return the value of field 'CODICE_RIPROPOSIZIONE'.
     */
    public java.lang.String getCODICE_RIPROPOSIZIONE()
    {
        return this._CODICE_RIPROPOSIZIONE;
    } //-- java.lang.String getCODICE_RIPROPOSIZIONE() 

    /**
     * Returns the value of field 'DATA_ESPLETAMENTO'.
     * 
     * @return String
     * @return the value of field 'DATA_ESPLETAMENTO'.
     */
    public java.lang.String getDATA_ESPLETAMENTO()
    {
        return this._DATA_ESPLETAMENTO;
    } //-- java.lang.String getDATA_ESPLETAMENTO() 

    /**
     * Returns the value of field 'DESCRIZIONE_ESITO'.
     * 
     * @return String
     * @return the value of field 'DESCRIZIONE_ESITO'.
     */
    public java.lang.String getDESCRIZIONE_ESITO()
    {
        return this._DESCRIZIONE_ESITO;
    } //-- java.lang.String getDESCRIZIONE_ESITO() 

    /**
     * Returns the value of field 'DETTAGLIO_ESITO'.
     * 
     * @return String
     * @return the value of field 'DETTAGLIO_ESITO'.
     */
    public java.lang.String getDETTAGLIO_ESITO()
    {
        return this._DETTAGLIO_ESITO;
    } //-- java.lang.String getDETTAGLIO_ESITO() 

    /**
     * Returns the value of field 'ESITO_CAS'.
     * 
     * @return String
     * @return the value of field 'ESITO_CAS'.
     */
    public java.lang.String getESITO_CAS()
    {
        return this._ESITO_CAS;
    } //-- java.lang.String getESITO_CAS() 

    /**
     * Returns the value of field 'NOME_RICHIESTA'.
     * 
     * @return String
     * @return the value of field 'NOME_RICHIESTA'.
     */
    public java.lang.String getNOME_RICHIESTA()
    {
        return this._NOME_RICHIESTA;
    } //-- java.lang.String getNOME_RICHIESTA() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'CODICE_RIPROPOSIZIONE'.
     * 
     * @param CODICE_RIPROPOSIZIONE the value of field 'CODICE_RIPROPOSIZIONE'.
     */
    public void setCODICE_RIPROPOSIZIONE(java.lang.String CODICE_RIPROPOSIZIONE)
    {
        this._CODICE_RIPROPOSIZIONE = CODICE_RIPROPOSIZIONE;
    } //-- void setCODICE_RIPROPOSIZIONE(java.lang.String) 

    /**
     * Sets the value of field 'DATA_ESPLETAMENTO'.
     * 
     * @param DATA_ESPLETAMENTO the value of field 'DATA_ESPLETAMENTO'.
     */
    public void setDATA_ESPLETAMENTO(java.lang.String DATA_ESPLETAMENTO)
    {
        this._DATA_ESPLETAMENTO = DATA_ESPLETAMENTO;
    } //-- void setDATA_ESPLETAMENTO(java.lang.String) 

    /**
     * Sets the value of field 'DESCRIZIONE_ESITO'.
     * 
     * @param DESCRIZIONE_ESITO the value of field 'DESCRIZIONE_ESITO'.
     */
    public void setDESCRIZIONE_ESITO(java.lang.String DESCRIZIONE_ESITO)
    {
        this._DESCRIZIONE_ESITO = DESCRIZIONE_ESITO;
    } //-- void setDESCRIZIONE_ESITO(java.lang.String) 

    /**
     * Sets the value of field 'DETTAGLIO_ESITO'.
     * 
     * @param DETTAGLIO_ESITO the value of field 'DETTAGLIO_ESITO'.
     */
    public void setDETTAGLIO_ESITO(java.lang.String DETTAGLIO_ESITO)
    {
        this._DETTAGLIO_ESITO = DETTAGLIO_ESITO;
    } //-- void setDETTAGLIO_ESITO(java.lang.String) 

    /**
     * Sets the value of field 'ESITO_CAS'.
     * 
     * @param ESITO_CAS the value of field 'ESITO_CAS'.
     */
    public void setESITO_CAS(java.lang.String ESITO_CAS)
    {
        this._ESITO_CAS = ESITO_CAS;
    } //-- void setESITO_CAS(java.lang.String) 

    /**
     * Sets the value of field 'NOME_RICHIESTA'.
     * 
     * @param NOME_RICHIESTA the value of field 'NOME_RICHIESTA'.
     */
    public void setNOME_RICHIESTA(java.lang.String NOME_RICHIESTA)
    {
        this._NOME_RICHIESTA = NOME_RICHIESTA;
    } //-- void setNOME_RICHIESTA(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess.class, reader);
    } //-- mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
