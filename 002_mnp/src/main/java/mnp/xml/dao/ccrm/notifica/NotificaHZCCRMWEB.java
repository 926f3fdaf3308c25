package mnp.xml.dao.ccrm.notifica;

/**
 * Notifica Home Zone inviata da DBC a CCRM WEB.
 */
public class NotificaHZCCRMWEB implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _CODICE_EVENTO;

    private java.lang.String _DIRECTORY_NUMBER;

    private java.lang.String _MSISDN;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaHZCCRMWEB() {
        super();
    } //-- mnp.xml.dao.ccrm.notifica.NotificaHZCCRMWEB()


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
     * Sets the value of field 'DIRECTORY_NUMBER'.
     * 
     * @param DIRECTORY_NUMBER the value of field 'DIRECTORY_NUMBER'.
     */
    public void setDIRECTORY_NUMBER(java.lang.String DIRECTORY_NUMBER)
    {
        this._DIRECTORY_NUMBER = DIRECTORY_NUMBER;
    } //-- void setDIRECTORY_NUMBER(java.lang.String) 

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
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.ccrm.notifica.NotificaHZCCRMWEB unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.ccrm.notifica.NotificaHZCCRMWEB) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.ccrm.notifica.NotificaHZCCRMWEB.class, reader);
    } //-- mnp.xml.dao.ccrm.notifica.NotificaHZCCRMWEB unmarshal(java.io.Reader) 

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
