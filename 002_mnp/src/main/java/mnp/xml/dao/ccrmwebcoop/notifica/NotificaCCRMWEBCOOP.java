package mnp.xml.dao.ccrmwebcoop.notifica;

/**
 * Notifica di variazione stato di una richiesta inviata da DBC a CCRM WEB COOP.
 */
public class NotificaCCRMWEBCOOP implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _CODICE_EVENTO;

    private java.lang.String _NUMERO_TELEFONICO_OLO;

    private java.lang.String _NUMERO_DUALE;

    private java.lang.String _OPERATORE_DON_REC;

    private java.lang.String _ID_RICHIESTA_AOM;

    private java.lang.String _TIPO_RICHIESTA;

    private java.lang.String _CODICE_FISCALE_PARTIVA_IVA;

    private java.lang.String _TECNOLOGIA;

    private java.lang.String _TIPOLOGIA_UTENZA;

    private java.lang.String _DATA_ORA_VALIDAZIONE;

    private java.lang.String _ICCID_SERIAL_NUMBER;

    private java.lang.String _STATO_RICHIESTA_DBC;

    private java.lang.String _CAUSALE_RICHIESTA_DBC;

    private java.lang.String _DATA_ORA_MODIFICA_STATO_DBC;

    private java.lang.String _NOTE;

    private int _PROGETTO_AD_HOC;

    /**
     * keeps track of state for field: _PROGETTO_AD_HOC
     */
    private boolean _has_PROGETTO_AD_HOC;

    private java.lang.String _CODICE_GRUPPO;

    private java.lang.String _DATA_CUT_OVER;

    private java.lang.String _CODICE_DEALER;

    private java.lang.String _FLAG_TRASFERIMENTO_CREDITO;

    private java.lang.String _CREDITO;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaCCRMWEBCOOP() {
        super();
    } //-- mnp.xml.dao.ccrmwebcoop.notifica.NotificaCCRMWEBCOOP()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deletePROGETTO_AD_HOC
     * 
     */
    public void deletePROGETTO_AD_HOC()
    {
        this._has_PROGETTO_AD_HOC= false;
    } //-- void deletePROGETTO_AD_HOC() 

    /**
     * Returns the value of field 'CAUSALE_RICHIESTA_DBC'.
     * 
     * @return String
     * @return the value of field 'CAUSALE_RICHIESTA_DBC'.
     */
    public java.lang.String getCAUSALE_RICHIESTA_DBC()
    {
        return this._CAUSALE_RICHIESTA_DBC;
    } //-- java.lang.String getCAUSALE_RICHIESTA_DBC() 

    /**
     * Returns the value of field 'CODICE_DEALER'.
     * 
     * @return String
     * @return the value of field 'CODICE_DEALER'.
     */
    public java.lang.String getCODICE_DEALER()
    {
        return this._CODICE_DEALER;
    } //-- java.lang.String getCODICE_DEALER() 

    /**
     * Returns the value of field 'CODICE_EVENTO'.
     * 
     * @return String
     * @return the value of field 'CODICE_EVENTO'.
     */
    public java.lang.String getCODICE_EVENTO()
    {
        return this._CODICE_EVENTO;
    } //-- java.lang.String getCODICE_EVENTO() 

    /**
     * Returns the value of field 'CODICE_FISCALE_PARTIVA_IVA'.
     * 
     * @return String
     * @return the value of field 'CODICE_FISCALE_PARTIVA_IVA'.
     */
    public java.lang.String getCODICE_FISCALE_PARTIVA_IVA()
    {
        return this._CODICE_FISCALE_PARTIVA_IVA;
    } //-- java.lang.String getCODICE_FISCALE_PARTIVA_IVA() 

    /**
     * Returns the value of field 'CODICE_GRUPPO'.
     * 
     * @return String
     * @return the value of field 'CODICE_GRUPPO'.
     */
    public java.lang.String getCODICE_GRUPPO()
    {
        return this._CODICE_GRUPPO;
    } //-- java.lang.String getCODICE_GRUPPO() 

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
     * Returns the value of field 'DATA_ORA_MODIFICA_STATO_DBC'.
     * 
     * @return String
     * @return the value of field 'DATA_ORA_MODIFICA_STATO_DBC'.
     */
    public java.lang.String getDATA_ORA_MODIFICA_STATO_DBC()
    {
        return this._DATA_ORA_MODIFICA_STATO_DBC;
    } //-- java.lang.String getDATA_ORA_MODIFICA_STATO_DBC() 

    /**
     * Returns the value of field 'DATA_ORA_VALIDAZIONE'.
     * 
     * @return String
     * @return the value of field 'DATA_ORA_VALIDAZIONE'.
     */
    public java.lang.String getDATA_ORA_VALIDAZIONE()
    {
        return this._DATA_ORA_VALIDAZIONE;
    } //-- java.lang.String getDATA_ORA_VALIDAZIONE() 

    /**
     * Returns the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     * 
     * @return String
     * @return the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     */
    public java.lang.String getFLAG_TRASFERIMENTO_CREDITO()
    {
        return this._FLAG_TRASFERIMENTO_CREDITO;
    } //-- java.lang.String getFLAG_TRASFERIMENTO_CREDITO() 

    /**
     * Returns the value of field 'ICCID_SERIAL_NUMBER'.
     * 
     * @return String
     * @return the value of field 'ICCID_SERIAL_NUMBER'.
     */
    public java.lang.String getICCID_SERIAL_NUMBER()
    {
        return this._ICCID_SERIAL_NUMBER;
    } //-- java.lang.String getICCID_SERIAL_NUMBER() 

    /**
     * Returns the value of field 'ID_RICHIESTA_AOM'.
     * 
     * @return String
     * @return the value of field 'ID_RICHIESTA_AOM'.
     */
    public java.lang.String getID_RICHIESTA_AOM()
    {
        return this._ID_RICHIESTA_AOM;
    } //-- java.lang.String getID_RICHIESTA_AOM() 

    /**
     * Returns the value of field 'NOTE'.
     * 
     * @return String
     * @return the value of field 'NOTE'.
     */
    public java.lang.String getNOTE()
    {
        return this._NOTE;
    } //-- java.lang.String getNOTE() 

    /**
     * Returns the value of field 'NUMERO_DUALE'.
     * 
     * @return String
     * @return the value of field 'NUMERO_DUALE'.
     */
    public java.lang.String getNUMERO_DUALE()
    {
        return this._NUMERO_DUALE;
    } //-- java.lang.String getNUMERO_DUALE() 

    /**
     * Returns the value of field 'NUMERO_TELEFONICO_OLO'.
     * 
     * @return String
     * @return the value of field 'NUMERO_TELEFONICO_OLO'.
     */
    public java.lang.String getNUMERO_TELEFONICO_OLO()
    {
        return this._NUMERO_TELEFONICO_OLO;
    } //-- java.lang.String getNUMERO_TELEFONICO_OLO() 

    /**
     * Returns the value of field 'OPERATORE_DON_REC'.
     * 
     * @return String
     * @return the value of field 'OPERATORE_DON_REC'.
     */
    public java.lang.String getOPERATORE_DON_REC()
    {
        return this._OPERATORE_DON_REC;
    } //-- java.lang.String getOPERATORE_DON_REC() 

    /**
     * Returns the value of field 'PROGETTO_AD_HOC'.
     * 
     * @return int
     * @return the value of field 'PROGETTO_AD_HOC'.
     */
    public int getPROGETTO_AD_HOC()
    {
        return this._PROGETTO_AD_HOC;
    } //-- int getPROGETTO_AD_HOC() 

    /**
     * Returns the value of field 'STATO_RICHIESTA_DBC'.
     * 
     * @return String
     * @return the value of field 'STATO_RICHIESTA_DBC'.
     */
    public java.lang.String getSTATO_RICHIESTA_DBC()
    {
        return this._STATO_RICHIESTA_DBC;
    } //-- java.lang.String getSTATO_RICHIESTA_DBC() 

    /**
     * Returns the value of field 'TECNOLOGIA'.
     * 
     * @return String
     * @return the value of field 'TECNOLOGIA'.
     */
    public java.lang.String getTECNOLOGIA()
    {
        return this._TECNOLOGIA;
    } //-- java.lang.String getTECNOLOGIA() 

    /**
     * Returns the value of field 'TIPO_RICHIESTA'.
     * 
     * @return String
     * @return the value of field 'TIPO_RICHIESTA'.
     */
    public java.lang.String getTIPO_RICHIESTA()
    {
        return this._TIPO_RICHIESTA;
    } //-- java.lang.String getTIPO_RICHIESTA() 

    /**
     * Returns the value of field 'TIPOLOGIA_UTENZA'.
     * 
     * @return String
     * @return the value of field 'TIPOLOGIA_UTENZA'.
     */
    public java.lang.String getTIPOLOGIA_UTENZA()
    {
        return this._TIPOLOGIA_UTENZA;
    } //-- java.lang.String getTIPOLOGIA_UTENZA() 

    /**
     * Method hasPROGETTO_AD_HOC
     * 
     * 
     * 
     * @return boolean
     */
    public boolean hasPROGETTO_AD_HOC()
    {
        return this._has_PROGETTO_AD_HOC;
    } //-- boolean hasPROGETTO_AD_HOC() 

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
     * Sets the value of field 'CAUSALE_RICHIESTA_DBC'.
     * 
     * @param CAUSALE_RICHIESTA_DBC the value of field 'CAUSALE_RICHIESTA_DBC'.
     */
    public void setCAUSALE_RICHIESTA_DBC(java.lang.String CAUSALE_RICHIESTA_DBC)
    {
        this._CAUSALE_RICHIESTA_DBC = CAUSALE_RICHIESTA_DBC;
    } //-- void setCAUSALE_RICHIESTA_DBC(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_DEALER'.
     * 
     * @param CODICE_DEALER the value of field 'CODICE_DEALER'.
     */
    public void setCODICE_DEALER(java.lang.String CODICE_DEALER)
    {
        this._CODICE_DEALER = CODICE_DEALER;
    } //-- void setCODICE_DEALER(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_EVENTO'.
     * 
     * @param CODICE_EVENTO the value of field 'CODICE_EVENTO'.
     */
    public void setCODICE_EVENTO(java.lang.String CODICE_EVENTO)
    {
        this._CODICE_EVENTO = CODICE_EVENTO;
    } //-- void setCODICE_EVENTO(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_FISCALE_PARTIVA_IVA'.
     * 
     * @param CODICE_FISCALE_PARTIVA_IVA the value of field 'CODICE_FISCALE_PARTIVA_IVA'.
     */
    public void setCODICE_FISCALE_PARTIVA_IVA(java.lang.String CODICE_FISCALE_PARTIVA_IVA)
    {
        this._CODICE_FISCALE_PARTIVA_IVA = CODICE_FISCALE_PARTIVA_IVA;
    } //-- void setCODICE_FISCALE_PARTIVA_IVA(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_GRUPPO'.
     * 
     * @param CODICE_GRUPPO the value of field 'CODICE_GRUPPO'.
     */
    public void setCODICE_GRUPPO(java.lang.String CODICE_GRUPPO)
    {
        this._CODICE_GRUPPO = CODICE_GRUPPO;
    } //-- void setCODICE_GRUPPO(java.lang.String) 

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
     * Sets the value of field 'DATA_ORA_MODIFICA_STATO_DBC'.
     * 
     * @param DATA_ORA_MODIFICA_STATO_DBC the value of field 'DATA_ORA_MODIFICA_STATO_DBC'.
     */
    public void setDATA_ORA_MODIFICA_STATO_DBC(java.lang.String DATA_ORA_MODIFICA_STATO_DBC)
    {
        this._DATA_ORA_MODIFICA_STATO_DBC = DATA_ORA_MODIFICA_STATO_DBC;
    } //-- void setDATA_ORA_MODIFICA_STATO_DBC(java.lang.String) 

    /**
     * Sets the value of field 'DATA_ORA_VALIDAZIONE'.
     * 
     * @param DATA_ORA_VALIDAZIONE the value of field 'DATA_ORA_VALIDAZIONE'.
     */
    public void setDATA_ORA_VALIDAZIONE(java.lang.String DATA_ORA_VALIDAZIONE)
    {
        this._DATA_ORA_VALIDAZIONE = DATA_ORA_VALIDAZIONE;
    } //-- void setDATA_ORA_VALIDAZIONE(java.lang.String) 

    /**
     * Sets the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     * 
     * @param FLAG_TRASFERIMENTO_CREDITO the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     */
    public void setFLAG_TRASFERIMENTO_CREDITO(java.lang.String FLAG_TRASFERIMENTO_CREDITO)
    {
        this._FLAG_TRASFERIMENTO_CREDITO = FLAG_TRASFERIMENTO_CREDITO;
    } //-- void setFLAG_TRASFERIMENTO_CREDITO(java.lang.String) 

    /**
     * Sets the value of field 'ICCID_SERIAL_NUMBER'.
     * 
     * @param ICCID_SERIAL_NUMBER the value of field 'ICCID_SERIAL_NUMBER'.
     */
    public void setICCID_SERIAL_NUMBER(java.lang.String ICCID_SERIAL_NUMBER)
    {
        this._ICCID_SERIAL_NUMBER = ICCID_SERIAL_NUMBER;
    } //-- void setICCID_SERIAL_NUMBER(java.lang.String) 

    /**
     * Sets the value of field 'ID_RICHIESTA_AOM'.
     * 
     * @param ID_RICHIESTA_AOM the value of field 'ID_RICHIESTA_AOM'.
     */
    public void setID_RICHIESTA_AOM(java.lang.String ID_RICHIESTA_AOM)
    {
        this._ID_RICHIESTA_AOM = ID_RICHIESTA_AOM;
    } //-- void setID_RICHIESTA_AOM(java.lang.String) 

    /**
     * Sets the value of field 'NOTE'.
     * 
     * @param NOTE the value of field 'NOTE'.
     */
    public void setNOTE(java.lang.String NOTE)
    {
        this._NOTE = NOTE;
    } //-- void setNOTE(java.lang.String) 

    /**
     * Sets the value of field 'NUMERO_DUALE'.
     * 
     * @param NUMERO_DUALE the value of field 'NUMERO_DUALE'.
     */
    public void setNUMERO_DUALE(java.lang.String NUMERO_DUALE)
    {
        this._NUMERO_DUALE = NUMERO_DUALE;
    } //-- void setNUMERO_DUALE(java.lang.String) 

    /**
     * Sets the value of field 'NUMERO_TELEFONICO_OLO'.
     * 
     * @param NUMERO_TELEFONICO_OLO the value of field 'NUMERO_TELEFONICO_OLO'.
     */
    public void setNUMERO_TELEFONICO_OLO(java.lang.String NUMERO_TELEFONICO_OLO)
    {
        this._NUMERO_TELEFONICO_OLO = NUMERO_TELEFONICO_OLO;
    } //-- void setNUMERO_TELEFONICO_OLO(java.lang.String) 

    /**
     * Sets the value of field 'OPERATORE_DON_REC'.
     * 
     * @param OPERATORE_DON_REC the value of field 'OPERATORE_DON_REC'.
     */
    public void setOPERATORE_DON_REC(java.lang.String OPERATORE_DON_REC)
    {
        this._OPERATORE_DON_REC = OPERATORE_DON_REC;
    } //-- void setOPERATORE_DON_REC(java.lang.String) 

    /**
     * Sets the value of field 'PROGETTO_AD_HOC'.
     * 
     * @param PROGETTO_AD_HOC the value of field 'PROGETTO_AD_HOC'.
     */
    public void setPROGETTO_AD_HOC(int PROGETTO_AD_HOC)
    {
        this._PROGETTO_AD_HOC = PROGETTO_AD_HOC;
        this._has_PROGETTO_AD_HOC = true;
    } //-- void setPROGETTO_AD_HOC(int) 

    /**
     * Sets the value of field 'STATO_RICHIESTA_DBC'.
     * 
     * @param STATO_RICHIESTA_DBC the value of field 'STATO_RICHIESTA_DBC'.
     */
    public void setSTATO_RICHIESTA_DBC(java.lang.String STATO_RICHIESTA_DBC)
    {
        this._STATO_RICHIESTA_DBC = STATO_RICHIESTA_DBC;
    } //-- void setSTATO_RICHIESTA_DBC(java.lang.String) 

    /**
     * Sets the value of field 'TECNOLOGIA'.
     * 
     * @param TECNOLOGIA the value of field 'TECNOLOGIA'.
     */
    public void setTECNOLOGIA(java.lang.String TECNOLOGIA)
    {
        this._TECNOLOGIA = TECNOLOGIA;
    } //-- void setTECNOLOGIA(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_RICHIESTA'.
     * 
     * @param TIPO_RICHIESTA the value of field 'TIPO_RICHIESTA'.
     */
    public void setTIPO_RICHIESTA(java.lang.String TIPO_RICHIESTA)
    {
        this._TIPO_RICHIESTA = TIPO_RICHIESTA;
    } //-- void setTIPO_RICHIESTA(java.lang.String) 

    /**
     * Sets the value of field 'TIPOLOGIA_UTENZA'.
     * 
     * @param TIPOLOGIA_UTENZA the value of field 'TIPOLOGIA_UTENZA'.
     */
    public void setTIPOLOGIA_UTENZA(java.lang.String TIPOLOGIA_UTENZA)
    {
        this._TIPOLOGIA_UTENZA = TIPOLOGIA_UTENZA;
    } //-- void setTIPOLOGIA_UTENZA(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.ccrmwebcoop.notifica.NotificaCCRMWEBCOOP unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.ccrmwebcoop.notifica.NotificaCCRMWEBCOOP) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.ccrmwebcoop.notifica.NotificaCCRMWEBCOOP.class, reader);
    } //-- mnp.xml.dao.ccrmwebcoop.notifica.NotificaCCRMWEBCOOP unmarshal(java.io.Reader) 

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
