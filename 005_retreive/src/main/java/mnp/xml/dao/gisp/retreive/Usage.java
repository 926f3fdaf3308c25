package mnp.xml.dao.gisp.retreive;

/**
 * Uso della linea (valueUsage) e, per le linee secondarie,
 * il numero principale a cui fanno capo.
 */
public class Usage implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _valueUsage;

    private java.lang.String _main_msisdn;


      //----------------/
     //- Constructors -/
    //----------------/

    public Usage() {
        super();
    } //-- mnp.xml.dao.gisp.retreive.Usage()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'main_msisdn'.
     * 
     * @return String
     * @return the value of field 'main_msisdn'.
     */
    public java.lang.String getMain_msisdn()
    {
        return this._main_msisdn;
    } //-- java.lang.String getMain_msisdn() 

    /**
     * Returns the value of field 'valueUsage'.
     * 
     * @return String
     * @return the value of field 'valueUsage'.
     */
    public java.lang.String getValueUsage()
    {
        return this._valueUsage;
    } //-- java.lang.String getValueUsage() 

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
     * Sets the value of field 'main_msisdn'.
     * 
     * @param main_msisdn the value of field 'main_msisdn'.
     */
    public void setMain_msisdn(java.lang.String main_msisdn)
    {
        this._main_msisdn = main_msisdn;
    } //-- void setMain_msisdn(java.lang.String) 

    /**
     * Sets the value of field 'valueUsage'.
     * 
     * @param valueUsage the value of field 'valueUsage'.
     */
    public void setValueUsage(java.lang.String valueUsage)
    {
        this._valueUsage = valueUsage;
    } //-- void setValueUsage(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.retreive.Usage unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.retreive.Usage) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.retreive.Usage.class, reader);
    } //-- mnp.xml.dao.gisp.retreive.Usage unmarshal(java.io.Reader) 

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
