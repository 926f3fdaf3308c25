package mnp.xml.dao.gisp.response;

/**
 * Esito (code, msg) e data (sysdate) di una retrieve.
 */
public class Info implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _code;

    private java.lang.String _msg;

    private java.lang.String _sysdate;


      //----------------/
     //- Constructors -/
    //----------------/

    public Info() {
        super();
    } //-- mnp.xml.dao.gisp.response.Info()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'code'.
     * 
     * @return String
     * @return the value of field 'code'.
     */
    public java.lang.String getCode()
    {
        return this._code;
    } //-- java.lang.String getCode() 

    /**
     * Returns the value of field 'msg'.
     * 
     * @return String
     * @return the value of field 'msg'.
     */
    public java.lang.String getMsg()
    {
        return this._msg;
    } //-- java.lang.String getMsg() 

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
     * Sets the value of field 'code'.
     * 
     * @param code the value of field 'code'.
     */
    public void setCode(java.lang.String code)
    {
        this._code = code;
    } //-- void setCode(java.lang.String) 

    /**
     * Sets the value of field 'msg'.
     * 
     * @param msg the value of field 'msg'.
     */
    public void setMsg(java.lang.String msg)
    {
        this._msg = msg;
    } //-- void setMsg(java.lang.String) 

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
    public static mnp.xml.dao.gisp.response.Info unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.response.Info) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.response.Info.class, reader);
    } //-- mnp.xml.dao.gisp.response.Info unmarshal(java.io.Reader) 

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
