package mnp.xml.dao.crmc;

/**
 * Esito di una notifica Home Zone inviato da DBC a CRMC.
 */
public class NotificaFromDBC implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _SUBSYS;

    private java.lang.String _ID_RICHIESTA;

    private java.lang.String _CODICE_EVENTO;

    private int _ESITO;

    /**
     * keeps track of state for field: _ESITO
     */
    private boolean _has_ESITO;

    private java.lang.String _CAUSALE_RIFIUTO;

    private java.lang.String _DAC;

    private java.lang.String _DIRECTORY_NUMBER;

    private java.lang.String _MSISDN;

    private java.lang.String _NOTE;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaFromDBC() {
        super();
    } //-- mnp.xml.dao.crmc.NotificaFromDBC()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteESITO
     * 
     */
    public void deleteESITO()
    {
        this._has_ESITO= false;
    } //-- void deleteESITO() 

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
     * Returns the value of field 'DAC'.
     * 
     * @return String
     * @return the value of field 'DAC'.
     */
    public java.lang.String getDAC()
    {
        return this._DAC;
    } //-- java.lang.String getDAC() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER'.
     * 
     * @return String
     * @return the value of field 'DIRECTORY_NUMBER'.
     */
    public java.lang.String getDIRECTORY_NUMBER()
    {
        return this._DIRECTORY_NUMBER;
    } //-- java.lang.String getDIRECTORY_NUMBER() 

    /**
     * Returns the value of field 'ESITO'.
     * 
     * @return int
     * @return the value of field 'ESITO'.
     */
    public int getESITO()
    {
        return this._ESITO;
    } //-- int getESITO() 

    /**
     * Returns the value of field 'ID_RICHIESTA'.
     * 
     * @return String
     * @return the value of field 'ID_RICHIESTA'.
     */
    public java.lang.String getID_RICHIESTA()
    {
        return this._ID_RICHIESTA;
    } //-- java.lang.String getID_RICHIESTA() 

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
     * Returns the value of field 'SUBSYS'.
     * 
     * @return String
     * @return the value of field 'SUBSYS'.
     */
    public java.lang.String getSUBSYS()
    {
        return this._SUBSYS;
    } //-- java.lang.String getSUBSYS() 

    /**
     * Method hasESITO
     * 
     * 
     * 
     * @return boolean
     */
    public boolean hasESITO()
    {
        return this._has_ESITO;
    } //-- boolean hasESITO() 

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
     * Sets the value of field 'CODICE_EVENTO'.
     * 
     * @param CODICE_EVENTO the value of field 'CODICE_EVENTO'.
     */
    public void setCODICE_EVENTO(java.lang.String CODICE_EVENTO)
    {
        this._CODICE_EVENTO = CODICE_EVENTO;
    } //-- void setCODICE_EVENTO(java.lang.String) 

    /**
     * Sets the value of field 'DAC'.
     * 
     * @param DAC the value of field 'DAC'.
     */
    public void setDAC(java.lang.String DAC)
    {
        this._DAC = DAC;
    } //-- void setDAC(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER'.
     * 
     * @param DIRECTORY_NUMBER the value of field 'DIRECTORY_NUMBER'.
     */
    public void setDIRECTORY_NUMBER(java.lang.String DIRECTORY_NUMBER)
    {
        this._DIRECTORY_NUMBER = DIRECTORY_NUMBER;
    } //-- void setDIRECTORY_NUMBER(java.lang.String) 

    /**
     * Sets the value of field 'ESITO'.
     * 
     * @param ESITO the value of field 'ESITO'.
     */
    public void setESITO(int ESITO)
    {
        this._ESITO = ESITO;
        this._has_ESITO = true;
    } //-- void setESITO(int) 

    /**
     * Sets the value of field 'ID_RICHIESTA'.
     * 
     * @param ID_RICHIESTA the value of field 'ID_RICHIESTA'.
     */
    public void setID_RICHIESTA(java.lang.String ID_RICHIESTA)
    {
        this._ID_RICHIESTA = ID_RICHIESTA;
    } //-- void setID_RICHIESTA(java.lang.String) 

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
     * Sets the value of field 'NOTE'.
     * 
     * @param NOTE the value of field 'NOTE'.
     */
    public void setNOTE(java.lang.String NOTE)
    {
        this._NOTE = NOTE;
    } //-- void setNOTE(java.lang.String) 

    /**
     * Sets the value of field 'SUBSYS'.
     * 
     * @param SUBSYS the value of field 'SUBSYS'.
     */
    public void setSUBSYS(java.lang.String SUBSYS)
    {
        this._SUBSYS = SUBSYS;
    } //-- void setSUBSYS(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.crmc.NotificaFromDBC unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.crmc.NotificaFromDBC) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.crmc.NotificaFromDBC.class, reader);
    } //-- mnp.xml.dao.crmc.NotificaFromDBC unmarshal(java.io.Reader) 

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
