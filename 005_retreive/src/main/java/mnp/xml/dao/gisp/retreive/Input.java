package mnp.xml.dao.gisp.retreive;

/**
 * Dati di input della retrieve: il numero (mobile o fisso) di cui
 * si chiedono le informazioni.
 */
public class Input implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _msisdn;


      //----------------/
     //- Constructors -/
    //----------------/

    public Input() {
        super();
    } //-- mnp.xml.dao.gisp.retreive.Input()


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
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.retreive.Input unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.retreive.Input) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.retreive.Input.class, reader);
    } //-- mnp.xml.dao.gisp.retreive.Input unmarshal(java.io.Reader) 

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
