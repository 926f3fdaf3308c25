package mnp.xml.dao.msp;

/**
 * Notifica di trasferimento credito inviata da MSP COOP.
 */
public class NotifyCreditTransferDonorESP implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _ID_RICHIESTA_DBC;

    private java.lang.String _TIPO_EVENTO;

    private java.lang.String _IMPORTO_CREDITO_RESIDUO;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotifyCreditTransferDonorESP() {
        super();
    } //-- mnp.xml.dao.msp.NotifyCreditTransferDonorESP()


      //-----------/
     //- Methods -/
    //-----------/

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
     * Returns the value of field 'IMPORTO_CREDITO_RESIDUO'.
     * 
     * @return String
     * @return the value of field 'IMPORTO_CREDITO_RESIDUO'.
     */
    public java.lang.String getIMPORTO_CREDITO_RESIDUO()
    {
        return this._IMPORTO_CREDITO_RESIDUO;
    } //-- java.lang.String getIMPORTO_CREDITO_RESIDUO() 

    /**
     * Returns the value of field 'TIPO_EVENTO'.
     * 
     * @return String
     * @return the value of field 'TIPO_EVENTO'.
     */
    public java.lang.String getTIPO_EVENTO()
    {
        return this._TIPO_EVENTO;
    } //-- java.lang.String getTIPO_EVENTO() 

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
     * Sets the value of field 'ID_RICHIESTA_DBC'.
     * 
     * @param ID_RICHIESTA_DBC the value of field 'ID_RICHIESTA_DBC'.
     */
    public void setID_RICHIESTA_DBC(java.lang.String ID_RICHIESTA_DBC)
    {
        this._ID_RICHIESTA_DBC = ID_RICHIESTA_DBC;
    } //-- void setID_RICHIESTA_DBC(java.lang.String) 

    /**
     * Sets the value of field 'IMPORTO_CREDITO_RESIDUO'.
     * 
     * @param IMPORTO_CREDITO_RESIDUO the value of field 'IMPORTO_CREDITO_RESIDUO'.
     */
    public void setIMPORTO_CREDITO_RESIDUO(java.lang.String IMPORTO_CREDITO_RESIDUO)
    {
        this._IMPORTO_CREDITO_RESIDUO = IMPORTO_CREDITO_RESIDUO;
    } //-- void setIMPORTO_CREDITO_RESIDUO(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_EVENTO'.
     * 
     * @param TIPO_EVENTO the value of field 'TIPO_EVENTO'.
     */
    public void setTIPO_EVENTO(java.lang.String TIPO_EVENTO)
    {
        this._TIPO_EVENTO = TIPO_EVENTO;
    } //-- void setTIPO_EVENTO(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.msp.NotifyCreditTransferDonorESP unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.msp.NotifyCreditTransferDonorESP) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.msp.NotifyCreditTransferDonorESP.class, reader);
    } //-- mnp.xml.dao.msp.NotifyCreditTransferDonorESP unmarshal(java.io.Reader) 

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
