package mnp.xml.dao.gisp.response;

/**
 * Dati della risposta: la linea mobile (Msisdn) o la linea fissa (NumFisso).
 */
public class Data implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private Msisdn _msisdn;

    private NumFisso _numFisso;


      //----------------/
     //- Constructors -/
    //----------------/

    public Data() {
        super();
    } //-- mnp.xml.dao.gisp.response.Data()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'msisdn'.
     * 
     * @return Msisdn
     * @return the value of field 'msisdn'.
     */
    public Msisdn getMsisdn()
    {
        return this._msisdn;
    } //-- Msisdn getMsisdn() 

    /**
     * Returns the value of field 'numFisso'.
     * 
     * @return NumFisso
     * @return the value of field 'numFisso'.
     */
    public NumFisso getNumFisso()
    {
        return this._numFisso;
    } //-- NumFisso getNumFisso() 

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
    public void setMsisdn(Msisdn msisdn)
    {
        this._msisdn = msisdn;
    } //-- void setMsisdn(Msisdn) 

    /**
     * Sets the value of field 'numFisso'.
     * 
     * @param numFisso the value of field 'numFisso'.
     */
    public void setNumFisso(NumFisso numFisso)
    {
        this._numFisso = numFisso;
    } //-- void setNumFisso(NumFisso) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.response.Data unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.response.Data) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.response.Data.class, reader);
    } //-- mnp.xml.dao.gisp.response.Data unmarshal(java.io.Reader) 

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
