package mnp.xml.dao.bit;

/**
 * Notifica degli eventi di una richiesta PPBU inviata da DBC a BIT.
 */
public class NotificaEventiPPBU implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _TIPO_SPEDIZIONE;

    private java.lang.String _ID_RICHIESTA_DBC;

    private java.lang.String _MSISDN;

    private java.lang.String _CODICE_FISCALE_PARTITA_IVA;

    private java.lang.String _CODICE_PROFILO_TARIFFARIO;

    private java.lang.String _DESCRIZIONE_PROFILO_TARIFFARIO;

    private java.lang.String _STATO_RICHIESTA;

    private java.lang.String _CAUSALE_RIFIUTO;

    private java.lang.String _DATA_ORA_EFFETTIVA_VALIDAZIONE;

    private java.lang.String _DATA_CUT_OVER;

    private java.lang.String _FLAG_RIACCREDITO;

    private java.lang.String _CODICE_DONATING;

    private java.lang.String _CREDITO;

    private java.lang.String _DATA_NOTIFICA_CREDITO;

    private java.lang.String _ORA_NOTIFICA_CREDITO;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaEventiPPBU() {
        super();
    } //-- mnp.xml.dao.bit.NotificaEventiPPBU()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'CAUSALE_RIFIUTO'.
     * 
     * @return String
     * @return the value of field 'CAUSALE_RIFIUTO'.
     */
    public java.lang.String getCAUSALE_RIFIUTO()
    {
        return this._CAUSALE_RIFIUTO;
    } //-- java.lang.String getCAUSALE_RIFIUTO() 

    /**
     * Returns the value of field 'CODICE_DONATING'.
     * 
     * @return String
     * @return the value of field 'CODICE_DONATING'.
     */
    public java.lang.String getCODICE_DONATING()
    {
        return this._CODICE_DONATING;
    } //-- java.lang.String getCODICE_DONATING() 

    /**
     * Returns the value of field 'CODICE_FISCALE_PARTITA_IVA'.
     * 
     * @return String
     * @return the value of field 'CODICE_FISCALE_PARTITA_IVA'.
     */
    public java.lang.String getCODICE_FISCALE_PARTITA_IVA()
    {
        return this._CODICE_FISCALE_PARTITA_IVA;
    } //-- java.lang.String getCODICE_FISCALE_PARTITA_IVA() 

    /**
     * Returns the value of field 'CODICE_PROFILO_TARIFFARIO'.
     * 
     * @return String
     * @return the value of field 'CODICE_PROFILO_TARIFFARIO'.
     */
    public java.lang.String getCODICE_PROFILO_TARIFFARIO()
    {
        return this._CODICE_PROFILO_TARIFFARIO;
    } //-- java.lang.String getCODICE_PROFILO_TARIFFARIO() 

    /**
     * Returns the value of field 'CREDITO'.
     * 
     * @return String
     * @return the value of field 'CREDITO'.
     */
    public java.lang.String getCREDITO()
    {
        return this._CREDITO;
    } //-- java.lang.String getCREDITO() 

    /**
     * Returns the value of field 'DATA_CUT_OVER'.
     * 
     * @return String
     * @return the value of field 'DATA_CUT_OVER'.
     */
    public java.lang.String getDATA_CUT_OVER()
    {
        return this._DATA_CUT_OVER;
    } //-- java.lang.String getDATA_CUT_OVER() 

    /**
     * Returns the value of field 'DATA_NOTIFICA_CREDITO'.
     * 
     * @return String
     * @return the value of field 'DATA_NOTIFICA_CREDITO'.
     */
    public java.lang.String getDATA_NOTIFICA_CREDITO()
    {
        return this._DATA_NOTIFICA_CREDITO;
    } //-- java.lang.String getDATA_NOTIFICA_CREDITO() 

    /**
     * Returns the value of field 'DATA_ORA_EFFETTIVA_VALIDAZIONE'.
     * 
     * @return String
     * @return the value of field 'DATA_ORA_EFFETTIVA_VALIDAZIONE'.
     */
    public java.lang.String getDATA_ORA_EFFETTIVA_VALIDAZIONE()
    {
        return this._DATA_ORA_EFFETTIVA_VALIDAZIONE;
    } //-- java.lang.String getDATA_ORA_EFFETTIVA_VALIDAZIONE() 

    /**
     * Returns the value of field 'DESCRIZIONE_PROFILO_TARIFFARIO'.
     * 
     * @return String
     * @return the value of field 'DESCRIZIONE_PROFILO_TARIFFARIO'.
     */
    public java.lang.String getDESCRIZIONE_PROFILO_TARIFFARIO()
    {
        return this._DESCRIZIONE_PROFILO_TARIFFARIO;
    } //-- java.lang.String getDESCRIZIONE_PROFILO_TARIFFARIO() 

    /**
     * Returns the value of field 'FLAG_RIACCREDITO'.
     * 
     * @return String
     * @return the value of field 'FLAG_RIACCREDITO'.
     */
    public java.lang.String getFLAG_RIACCREDITO()
    {
        return this._FLAG_RIACCREDITO;
    } //-- java.lang.String getFLAG_RIACCREDITO() 

    /**
     * Returns the value of field 'ID_RICHIESTA_DBC'.
     * 
     * @return String
     * @return the value of field 'ID_RICHIESTA_DBC'.
     */
    public java.lang.String getID_RICHIESTA_DBC()
    {
        return this._ID_RICHIESTA_DBC;
    } //-- java.lang.String getID_RICHIESTA_DBC() 

    /**
     * Returns the value of field 'MSISDN'.
     * 
     * @return String
     * @return the value of field 'MSISDN'.
     */
    public java.lang.String getMSISDN()
    {
        return this._MSISDN;
    } //-- java.lang.String getMSISDN() 

    /**
     * Returns the value of field 'ORA_NOTIFICA_CREDITO'.
     * 
     * @return String
     * @return the value of field 'ORA_NOTIFICA_CREDITO'.
     */
    public java.lang.String getORA_NOTIFICA_CREDITO()
    {
        return this._ORA_NOTIFICA_CREDITO;
    } //-- java.lang.String getORA_NOTIFICA_CREDITO() 

    /**
     * Returns the value of field 'STATO_RICHIESTA'.
     * 
     * @return String
     * @return the value of field 'STATO_RICHIESTA'.
     */
    public java.lang.String getSTATO_RICHIESTA()
    {
        return this._STATO_RICHIESTA;
    } //-- java.lang.String getSTATO_RICHIESTA() 

    /**
     * Returns the value of field 'TIPO_SPEDIZIONE'.
     * 
     * @return String
     * @return the value of field 'TIPO_SPEDIZIONE'.
     */
    public java.lang.String getTIPO_SPEDIZIONE()
    {
        return this._TIPO_SPEDIZIONE;
    } //-- java.lang.String getTIPO_SPEDIZIONE() 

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
     * Sets the value of field 'CAUSALE_RIFIUTO'.
     * 
     * @param CAUSALE_RIFIUTO the value of field 'CAUSALE_RIFIUTO'.
     */
    public void setCAUSALE_RIFIUTO(java.lang.String CAUSALE_RIFIUTO)
    {
        this._CAUSALE_RIFIUTO = CAUSALE_RIFIUTO;
    } //-- void setCAUSALE_RIFIUTO(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_DONATING'.
     * 
     * @param CODICE_DONATING the value of field 'CODICE_DONATING'.
     */
    public void setCODICE_DONATING(java.lang.String CODICE_DONATING)
    {
        this._CODICE_DONATING = CODICE_DONATING;
    } //-- void setCODICE_DONATING(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_FISCALE_PARTITA_IVA'.
     * 
     * @param CODICE_FISCALE_PARTITA_IVA the value of field 'CODICE_FISCALE_PARTITA_IVA'.
     */
    public void setCODICE_FISCALE_PARTITA_IVA(java.lang.String CODICE_FISCALE_PARTITA_IVA)
    {
        this._CODICE_FISCALE_PARTITA_IVA = CODICE_FISCALE_PARTITA_IVA;
    } //-- void setCODICE_FISCALE_PARTITA_IVA(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_PROFILO_TARIFFARIO'.
     * 
     * @param CODICE_PROFILO_TARIFFARIO the value of field 'CODICE_PROFILO_TARIFFARIO'.
     */
    public void setCODICE_PROFILO_TARIFFARIO(java.lang.String CODICE_PROFILO_TARIFFARIO)
    {
        this._CODICE_PROFILO_TARIFFARIO = CODICE_PROFILO_TARIFFARIO;
    } //-- void setCODICE_PROFILO_TARIFFARIO(java.lang.String) 

    /**
     * Sets the value of field 'CREDITO'.
     * 
     * @param CREDITO the value of field 'CREDITO'.
     */
    public void setCREDITO(java.lang.String CREDITO)
    {
        this._CREDITO = CREDITO;
    } //-- void setCREDITO(java.lang.String) 

    /**
     * Sets the value of field 'DATA_CUT_OVER'.
     * 
     * @param DATA_CUT_OVER the value of field 'DATA_CUT_OVER'.
     */
    public void setDATA_CUT_OVER(java.lang.String DATA_CUT_OVER)
    {
        this._DATA_CUT_OVER = DATA_CUT_OVER;
    } //-- void setDATA_CUT_OVER(java.lang.String) 

    /**
     * Sets the value of field 'DATA_NOTIFICA_CREDITO'.
     * 
     * @param DATA_NOTIFICA_CREDITO the value of field 'DATA_NOTIFICA_CREDITO'.
     */
    public void setDATA_NOTIFICA_CREDITO(java.lang.String DATA_NOTIFICA_CREDITO)
    {
        this._DATA_NOTIFICA_CREDITO = DATA_NOTIFICA_CREDITO;
    } //-- void setDATA_NOTIFICA_CREDITO(java.lang.String) 

    /**
     * Sets the value of field 'DATA_ORA_EFFETTIVA_VALIDAZIONE'.
     * 
     * @param DATA_ORA_EFFETTIVA_VALIDAZIONE the value of field 'DATA_ORA_EFFETTIVA_VALIDAZIONE'.
     */
    public void setDATA_ORA_EFFETTIVA_VALIDAZIONE(java.lang.String DATA_ORA_EFFETTIVA_VALIDAZIONE)
    {
        this._DATA_ORA_EFFETTIVA_VALIDAZIONE = DATA_ORA_EFFETTIVA_VALIDAZIONE;
    } //-- void setDATA_ORA_EFFETTIVA_VALIDAZIONE(java.lang.String) 

    /**
     * Sets the value of field 'DESCRIZIONE_PROFILO_TARIFFARIO'.
     * 
     * @param DESCRIZIONE_PROFILO_TARIFFARIO the value of field 'DESCRIZIONE_PROFILO_TARIFFARIO'.
     */
    public void setDESCRIZIONE_PROFILO_TARIFFARIO(java.lang.String DESCRIZIONE_PROFILO_TARIFFARIO)
    {
        this._DESCRIZIONE_PROFILO_TARIFFARIO = DESCRIZIONE_PROFILO_TARIFFARIO;
    } //-- void setDESCRIZIONE_PROFILO_TARIFFARIO(java.lang.String) 

    /**
     * Sets the value of field 'FLAG_RIACCREDITO'.
     * 
     * @param FLAG_RIACCREDITO the value of field 'FLAG_RIACCREDITO'.
     */
    public void setFLAG_RIACCREDITO(java.lang.String FLAG_RIACCREDITO)
    {
        this._FLAG_RIACCREDITO = FLAG_RIACCREDITO;
    } //-- void setFLAG_RIACCREDITO(java.lang.String) 

    /**
     * Sets the value of field 'ID_RICHIESTA_DBC'.
     * 
     * @param ID_RICHIESTA_DBC the value of field 'ID_RICHIESTA_DBC'.
     */
    public void setID_RICHIESTA_DBC(java.lang.String ID_RICHIESTA_DBC)
    {
        this._ID_RICHIESTA_DBC = ID_RICHIESTA_DBC;
    } //-- void setID_RICHIESTA_DBC(java.lang.String) 

    /**
     * Sets the value of field 'MSISDN'.
     * 
     * @param MSISDN the value of field 'MSISDN'.
     */
    public void setMSISDN(java.lang.String MSISDN)
    {
        this._MSISDN = MSISDN;
    } //-- void setMSISDN(java.lang.String) 

    /**
     * Sets the value of field 'ORA_NOTIFICA_CREDITO'.
     * 
     * @param ORA_NOTIFICA_CREDITO the value of field 'ORA_NOTIFICA_CREDITO'.
     */
    public void setORA_NOTIFICA_CREDITO(java.lang.String ORA_NOTIFICA_CREDITO)
    {
        this._ORA_NOTIFICA_CREDITO = ORA_NOTIFICA_CREDITO;
    } //-- void setORA_NOTIFICA_CREDITO(java.lang.String) 

    /**
     * Sets the value of field 'STATO_RICHIESTA'.
     * 
     * @param STATO_RICHIESTA the value of field 'STATO_RICHIESTA'.
     */
    public void setSTATO_RICHIESTA(java.lang.String STATO_RICHIESTA)
    {
        this._STATO_RICHIESTA = STATO_RICHIESTA;
    } //-- void setSTATO_RICHIESTA(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_SPEDIZIONE'.
     * 
     * @param TIPO_SPEDIZIONE the value of field 'TIPO_SPEDIZIONE'.
     */
    public void setTIPO_SPEDIZIONE(java.lang.String TIPO_SPEDIZIONE)
    {
        this._TIPO_SPEDIZIONE = TIPO_SPEDIZIONE;
    } //-- void setTIPO_SPEDIZIONE(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.bit.NotificaEventiPPBU unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.bit.NotificaEventiPPBU) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.bit.NotificaEventiPPBU.class, reader);
    } //-- mnp.xml.dao.bit.NotificaEventiPPBU unmarshal(java.io.Reader) 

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
