package mnp.xml.dao.aom;

/**
 * Definizione del tipo VALIDAZIONE_REC
 * 
 */ 
 
public class VALIDAZIONE_REC implements java.io.Serializable {
    
    
        //--------------------------/
        //- Class/Member Variables -/
        //--------------------------/

    /**
     * Tipo di formato con le caratteristiche del
     *  tipo di informazione scambiato tramite la ProvIn
     */
    private int _TIPO_MESSAGGIO = 2;

    /**
     * keeps track of state for field: _TIPO_MESSAGGIO
     */
    private boolean _has_TIPO_MESSAGGIO;

    private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_RECIPIENT;

    private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_DONATING;

    private java.lang.String _CODICE_RICHIESTA_RECIPIENT;

    private java.lang.String _CODICE_GRUPPO;

    private java.lang.String _MSISDN;

    private java.lang.String _ADDIZIONALE_1;

    private java.lang.String _ADDIZIONALE_2;

    private int _STATO_RICHIESTA_NOTIFICA;

    /**
     * keeps track of state for field: _STATO_RICHIESTA_NOTIFICA
     */
    private boolean _has_STATO_RICHIESTA_NOTIFICA;

    private int _CODICE_MOTIVO_RIFIUTO;

    /**
     * keeps track of state for field: _CODICE_MOTIVO_RIFIUTO
     */
    private boolean _has_CODICE_MOTIVO_RIFIUTO;

    private org.exolab.castor.types.Date _DATA_CUT_OVER;

    private mnp.xml.dao.aom.types.FLAG_TYPE _FLAG_TRASFERIMENTO_CREDITO;

    private java.lang.String _CODICE_OPERATORE_VIRTUALE_RECIPIENT;

    private java.lang.String _CODICE_OPERATORE_VIRTUALE_DONATING;


      //----------------/
     //- Constructors -/
    //----------------/

    public VALIDAZIONE_REC() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteCODICE_MOTIVO_RIFIUTO
     * 
     */
    public void deleteCODICE_MOTIVO_RIFIUTO()
    {
        this._has_CODICE_MOTIVO_RIFIUTO= false;
    } //-- void deleteCODICE_MOTIVO_RIFIUTO() 

    /**
     * Method deleteSTATO_RICHIESTA_NOTIFICA
     * 
     */
    public void deleteSTATO_RICHIESTA_NOTIFICA()
    {
        this._has_STATO_RICHIESTA_NOTIFICA= false;
    } //-- void deleteSTATO_RICHIESTA_NOTIFICA() 

    /**
     * Method deleteTIPO_MESSAGGIO
     * 
     */
    public void deleteTIPO_MESSAGGIO()
    {
        this._has_TIPO_MESSAGGIO= false;
    } //-- void deleteTIPO_MESSAGGIO() 

    /**
     * Returns the value of field 'ADDIZIONALE_1'.
     * 
     * @return String
     * @return the value of field 'ADDIZIONALE_1'.
     */
    public java.lang.String getADDIZIONALE_1()
    {
        return this._ADDIZIONALE_1;
    } //-- java.lang.String getADDIZIONALE_1() 

    /**
     * Returns the value of field 'ADDIZIONALE_2'.
     * 
     * @return String
     * @return the value of field 'ADDIZIONALE_2'.
     */
    public java.lang.String getADDIZIONALE_2()
    {
        return this._ADDIZIONALE_2;
    } //-- java.lang.String getADDIZIONALE_2() 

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
     * Returns the value of field 'CODICE_MOTIVO_RIFIUTO'.
     * 
     * @return int
     * @return the value of field 'CODICE_MOTIVO_RIFIUTO'.
     */
    public int getCODICE_MOTIVO_RIFIUTO()
    {
        return this._CODICE_MOTIVO_RIFIUTO;
    } //-- int getCODICE_MOTIVO_RIFIUTO() 

    /**
     * Returns the value of field 'CODICE_OPERATORE_DONATING'.
     * 
     * @return OLO_TYPE
     * @return the value of field 'CODICE_OPERATORE_DONATING'.
     */
    public mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_DONATING()
    {
        return this._CODICE_OPERATORE_DONATING;
    } //-- mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_DONATING() 

    /**
     * Returns the value of field 'CODICE_OPERATORE_RECIPIENT'.
     * 
     * @return OLO_TYPE
     * @return the value of field 'CODICE_OPERATORE_RECIPIENT'.
     */
    public mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_RECIPIENT()
    {
        return this._CODICE_OPERATORE_RECIPIENT;
    } //-- mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_RECIPIENT() 

    /**
     * Returns the value of field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
     * 
     * @return String
     * @return the value of field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
     */
    public java.lang.String getCODICE_OPERATORE_VIRTUALE_DONATING()
    {
        return this._CODICE_OPERATORE_VIRTUALE_DONATING;
    } //-- java.lang.String getCODICE_OPERATORE_VIRTUALE_DONATING() 

    /**
     * Returns the value of field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
     * 
     * @return String
     * @return the value of field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
     */
    public java.lang.String getCODICE_OPERATORE_VIRTUALE_RECIPIENT()
    {
        return this._CODICE_OPERATORE_VIRTUALE_RECIPIENT;
    } //-- java.lang.String getCODICE_OPERATORE_VIRTUALE_RECIPIENT() 

    /**
     * Returns the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     * 
     * @return String
     * @return the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     */
    public java.lang.String getCODICE_RICHIESTA_RECIPIENT()
    {
        return this._CODICE_RICHIESTA_RECIPIENT;
    } //-- java.lang.String getCODICE_RICHIESTA_RECIPIENT() 

    /**
     * Returns the value of field 'DATA_CUT_OVER'.
     * 
     * @return Date
     * @return the value of field 'DATA_CUT_OVER'.
     */
    public org.exolab.castor.types.Date getDATA_CUT_OVER()
    {
        return this._DATA_CUT_OVER;
    } //-- org.exolab.castor.types.Date getDATA_CUT_OVER() 

    /**
     * Returns the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     * 
     * @return FLAG_TYPE
     * @return the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     */
    public mnp.xml.dao.aom.types.FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO()
    {
        return this._FLAG_TRASFERIMENTO_CREDITO;
    } //-- mnp.xml.dao.aom.types.FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO() 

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
     * Returns the value of field 'STATO_RICHIESTA_NOTIFICA'.
     * 
     * @return int
     * @return the value of field 'STATO_RICHIESTA_NOTIFICA'.
     */
    public int getSTATO_RICHIESTA_NOTIFICA()
    {
        return this._STATO_RICHIESTA_NOTIFICA;
    } //-- int getSTATO_RICHIESTA_NOTIFICA() 

    /**
     * Returns the value of field 'TIPO_MESSAGGIO'.
     * 
     * @return int
     * @return the value of field 'TIPO_MESSAGGIO'.
     */
    public int getTIPO_MESSAGGIO()
    {
        return this._TIPO_MESSAGGIO;
    } //-- int getTIPO_MESSAGGIO() 

    /**
     * Method hasCODICE_MOTIVO_RIFIUTO
     * 
     * 
     * 
     * @return boolean
     */
    public boolean hasCODICE_MOTIVO_RIFIUTO()
    {
        return this._has_CODICE_MOTIVO_RIFIUTO;
    } //-- boolean hasCODICE_MOTIVO_RIFIUTO() 

    /**
     * Method hasSTATO_RICHIESTA_NOTIFICA
     * 
     * 
     * 
     * @return boolean
     */
    public boolean hasSTATO_RICHIESTA_NOTIFICA()
    {
        return this._has_STATO_RICHIESTA_NOTIFICA;
    } //-- boolean hasSTATO_RICHIESTA_NOTIFICA() 

    /**
     * Method hasTIPO_MESSAGGIO
     * 
     * 
     * 
     * @return boolean
     */
    public boolean hasTIPO_MESSAGGIO()
    {
        return this._has_TIPO_MESSAGGIO;
    } //-- boolean hasTIPO_MESSAGGIO() 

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
     * Sets the value of field 'ADDIZIONALE_1'.
     * 
     * @param ADDIZIONALE_1 the value of field 'ADDIZIONALE_1'.
     */
    public void setADDIZIONALE_1(java.lang.String ADDIZIONALE_1)
    {
        this._ADDIZIONALE_1 = ADDIZIONALE_1;
    } //-- void setADDIZIONALE_1(java.lang.String) 

    /**
     * Sets the value of field 'ADDIZIONALE_2'.
     * 
     * @param ADDIZIONALE_2 the value of field 'ADDIZIONALE_2'.
     */
    public void setADDIZIONALE_2(java.lang.String ADDIZIONALE_2)
    {
        this._ADDIZIONALE_2 = ADDIZIONALE_2;
    } //-- void setADDIZIONALE_2(java.lang.String) 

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
     * Sets the value of field 'CODICE_MOTIVO_RIFIUTO'.
     * 
     * @param CODICE_MOTIVO_RIFIUTO the value of field 'CODICE_MOTIVO_RIFIUTO'.
     */
    public void setCODICE_MOTIVO_RIFIUTO(int CODICE_MOTIVO_RIFIUTO)
    {
        this._CODICE_MOTIVO_RIFIUTO = CODICE_MOTIVO_RIFIUTO;
        this._has_CODICE_MOTIVO_RIFIUTO = true;
    } //-- void setCODICE_MOTIVO_RIFIUTO(int) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_DONATING'.
     * 
     * @param CODICE_OPERATORE_DONATING the value of field 'CODICE_OPERATORE_DONATING'.
     */
    public void setCODICE_OPERATORE_DONATING(mnp.xml.dao.aom.types.OLO_TYPE CODICE_OPERATORE_DONATING)
    {
        this._CODICE_OPERATORE_DONATING = CODICE_OPERATORE_DONATING;
    } //-- void setCODICE_OPERATORE_DONATING(mnp.xml.dao.aom.types.OLO_TYPE) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_RECIPIENT'.
     * 
     * @param CODICE_OPERATORE_RECIPIENT the value of field 'CODICE_OPERATORE_RECIPIENT'.
     */
    public void setCODICE_OPERATORE_RECIPIENT(mnp.xml.dao.aom.types.OLO_TYPE CODICE_OPERATORE_RECIPIENT)
    {
        this._CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
    } //-- void setCODICE_OPERATORE_RECIPIENT(mnp.xml.dao.aom.types.OLO_TYPE) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
     * 
     * @param CODICE_OPERATORE_VIRTUALE_DONATING the value of field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
     */
    public void setCODICE_OPERATORE_VIRTUALE_DONATING(java.lang.String CODICE_OPERATORE_VIRTUALE_DONATING)
    {
        this._CODICE_OPERATORE_VIRTUALE_DONATING = CODICE_OPERATORE_VIRTUALE_DONATING;
    } //-- void setCODICE_OPERATORE_VIRTUALE_DONATING(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
     * 
     * @param CODICE_OPERATORE_VIRTUALE_RECIPIENT the value of field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
     */
    public void setCODICE_OPERATORE_VIRTUALE_RECIPIENT(java.lang.String CODICE_OPERATORE_VIRTUALE_RECIPIENT)
    {
        this._CODICE_OPERATORE_VIRTUALE_RECIPIENT = CODICE_OPERATORE_VIRTUALE_RECIPIENT;
    } //-- void setCODICE_OPERATORE_VIRTUALE_RECIPIENT(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     * 
     * @param CODICE_RICHIESTA_RECIPIENT the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     */
    public void setCODICE_RICHIESTA_RECIPIENT(java.lang.String CODICE_RICHIESTA_RECIPIENT)
    {
        this._CODICE_RICHIESTA_RECIPIENT = CODICE_RICHIESTA_RECIPIENT;
    } //-- void setCODICE_RICHIESTA_RECIPIENT(java.lang.String) 

    /**
     * Sets the value of field 'DATA_CUT_OVER'.
     * 
     * @param DATA_CUT_OVER the value of field 'DATA_CUT_OVER'.
     */
    public void setDATA_CUT_OVER(org.exolab.castor.types.Date DATA_CUT_OVER)
    {
        this._DATA_CUT_OVER = DATA_CUT_OVER;
    } //-- void setDATA_CUT_OVER(org.exolab.castor.types.Date) 

    /**
     * Sets the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     * 
     * @param FLAG_TRASFERIMENTO_CREDITO the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     */
    public void setFLAG_TRASFERIMENTO_CREDITO(mnp.xml.dao.aom.types.FLAG_TYPE FLAG_TRASFERIMENTO_CREDITO)
    {
        this._FLAG_TRASFERIMENTO_CREDITO = FLAG_TRASFERIMENTO_CREDITO;
    } //-- void setFLAG_TRASFERIMENTO_CREDITO(mnp.xml.dao.aom.types.FLAG_TYPE) 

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
     * Sets the value of field 'STATO_RICHIESTA_NOTIFICA'.
     * 
     * @param STATO_RICHIESTA_NOTIFICA the value of field 'STATO_RICHIESTA_NOTIFICA'.
     */
    public void setSTATO_RICHIESTA_NOTIFICA(int STATO_RICHIESTA_NOTIFICA)
    {
        this._STATO_RICHIESTA_NOTIFICA = STATO_RICHIESTA_NOTIFICA;
        this._has_STATO_RICHIESTA_NOTIFICA = true;
    } //-- void setSTATO_RICHIESTA_NOTIFICA(int) 

    /**
     * Sets the value of field 'TIPO_MESSAGGIO'.
     * 
     * @param TIPO_MESSAGGIO the value of field 'TIPO_MESSAGGIO'.
     */
    public void setTIPO_MESSAGGIO(int TIPO_MESSAGGIO)
    {
        this._TIPO_MESSAGGIO = TIPO_MESSAGGIO;
        this._has_TIPO_MESSAGGIO = true;
    } //-- void setTIPO_MESSAGGIO(int) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.aom.VALIDAZIONE_REC unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.aom.VALIDAZIONE_REC) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.aom.VALIDAZIONE_REC.class, reader);
    } //-- mnp.xml.dao.aom.VALIDAZIONE_REC unmarshal(java.io.Reader) 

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
