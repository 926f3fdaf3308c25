package mnp.xml.dao.gisp;

/**
 * Notifica di un evento (attivazione o cessazione) inviata dal GISP.
 */
public class Event implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private Msisdn _msisdn;

    private java.lang.String _sysdate;


      //----------------/
     //- Constructors -/
    //----------------/

    public Event() {
        super();
    } //-- mnp.xml.dao.gisp.Event()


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
     * Returns the value of field 'sysdate'.
     * 
     * @return String
     * @return the value of field 'sysdate'.
     */
    public java.lang.String getSysdate()
    {
        return this._sysdate;
    } //-- java.lang.String getSysdate() 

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
     * Sets the value of field 'sysdate'.
     * 
     * @param sysdate the value of field 'sysdate'.
     */
    public void setSysdate(java.lang.String sysdate)
    {
        this._sysdate = sysdate;
    } //-- void setSysdate(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.Event unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.Event) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.Event.class, reader);
    } //-- mnp.xml.dao.gisp.Event unmarshal(java.io.Reader) 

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
