package mnp.xml.dao.gisp.retreive;

/**
 * Numero radiomobile associato a una linea fissa.
 */
public class Radiomobili implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _msisdn;

    private java.lang.String _tipoMsisdn;

    private java.lang.String _tipoCliente;


      //----------------/
     //- Constructors -/
    //----------------/

    public Radiomobili() {
        super();
    } //-- mnp.xml.dao.gisp.retreive.Radiomobili()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'msisdn'.
     * 
     * @return String
     * @return the value of field 'msisdn'.
     */
    public java.lang.String getMsisdn()
    {
        return this._msisdn;
    } //-- java.lang.String getMsisdn() 

    /**
     * Returns the value of field 'tipoCliente'.
     * 
     * @return String
     * @return the value of field 'tipoCliente'.
     */
    public java.lang.String getTipoCliente()
    {
        return this._tipoCliente;
    } //-- java.lang.String getTipoCliente() 

    /**
     * Returns the value of field 'tipoMsisdn'.
     * 
     * @return String
     * @return the value of field 'tipoMsisdn'.
     */
    public java.lang.String getTipoMsisdn()
    {
        return this._tipoMsisdn;
    } //-- java.lang.String getTipoMsisdn() 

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
     * Sets the value of field 'msisdn'.
     * 
     * @param msisdn the value of field 'msisdn'.
     */
    public void setMsisdn(java.lang.String msisdn)
    {
        this._msisdn = msisdn;
    } //-- void setMsisdn(java.lang.String) 

    /**
     * Sets the value of field 'tipoCliente'.
     * 
     * @param tipoCliente the value of field 'tipoCliente'.
     */
    public void setTipoCliente(java.lang.String tipoCliente)
    {
        this._tipoCliente = tipoCliente;
    } //-- void setTipoCliente(java.lang.String) 

    /**
     * Sets the value of field 'tipoMsisdn'.
     * 
     * @param tipoMsisdn the value of field 'tipoMsisdn'.
     */
    public void setTipoMsisdn(java.lang.String tipoMsisdn)
    {
        this._tipoMsisdn = tipoMsisdn;
    } //-- void setTipoMsisdn(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.retreive.Radiomobili unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.retreive.Radiomobili) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.retreive.Radiomobili.class, reader);
    } //-- mnp.xml.dao.gisp.retreive.Radiomobili unmarshal(java.io.Reader) 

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
