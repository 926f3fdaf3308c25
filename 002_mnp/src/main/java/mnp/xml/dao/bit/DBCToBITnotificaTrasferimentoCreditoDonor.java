package mnp.xml.dao.bit;

/**
 * Notifica del credito trasferito inviata da DBC a BIT per l'operatore donor.
 */
public class DBCToBITnotificaTrasferimentoCreditoDonor implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _CODICE_EVENTO;

    private java.lang.String _IDENTIFICATIVO_RICHIESTA_AOM;

    private java.lang.String _CREDITO;

    private java.lang.String _DATA_NOTIFICA_CREDITO;

    private java.lang.String _ORA_NOTIFICA_CREDITO;


      //----------------/
     //- Constructors -/
    //----------------/

    public DBCToBITnotificaTrasferimentoCreditoDonor() {
        super();
    } //-- mnp.xml.dao.bit.DBCToBITnotificaTrasferimentoCreditoDonor()


      //-----------/
     //- Methods -/
    //-----------/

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
     * Returns the value of field 'IDENTIFICATIVO_RICHIESTA_AOM'.
     * 
     * @return String
     * @return the value of field 'IDENTIFICATIVO_RICHIESTA_AOM'.
     */
    public java.lang.String getIDENTIFICATIVO_RICHIESTA_AOM()
    {
        return this._IDENTIFICATIVO_RICHIESTA_AOM;
    } //-- java.lang.String getIDENTIFICATIVO_RICHIESTA_AOM() 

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
     * Sets the value of field 'CODICE_EVENTO'.
     * 
     * @param CODICE_EVENTO the value of field 'CODICE_EVENTO'.
     */
    public void setCODICE_EVENTO(java.lang.String CODICE_EVENTO)
    {
        this._CODICE_EVENTO = CODICE_EVENTO;
    } //-- void setCODICE_EVENTO(java.lang.String) 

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
     * Sets the value of field 'DATA_NOTIFICA_CREDITO'.
     * 
     * @param DATA_NOTIFICA_CREDITO the value of field 'DATA_NOTIFICA_CREDITO'.
     */
    public void setDATA_NOTIFICA_CREDITO(java.lang.String DATA_NOTIFICA_CREDITO)
    {
        this._DATA_NOTIFICA_CREDITO = DATA_NOTIFICA_CREDITO;
    } //-- void setDATA_NOTIFICA_CREDITO(java.lang.String) 

    /**
     * Sets the value of field 'IDENTIFICATIVO_RICHIESTA_AOM'.
     * 
     * @param IDENTIFICATIVO_RICHIESTA_AOM the value of field 'IDENTIFICATIVO_RICHIESTA_AOM'.
     */
    public void setIDENTIFICATIVO_RICHIESTA_AOM(java.lang.String IDENTIFICATIVO_RICHIESTA_AOM)
    {
        this._IDENTIFICATIVO_RICHIESTA_AOM = IDENTIFICATIVO_RICHIESTA_AOM;
    } //-- void setIDENTIFICATIVO_RICHIESTA_AOM(java.lang.String) 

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
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.bit.DBCToBITnotificaTrasferimentoCreditoDonor unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.bit.DBCToBITnotificaTrasferimentoCreditoDonor) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.bit.DBCToBITnotificaTrasferimentoCreditoDonor.class, reader);
    } //-- mnp.xml.dao.bit.DBCToBITnotificaTrasferimentoCreditoDonor unmarshal(java.io.Reader) 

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
