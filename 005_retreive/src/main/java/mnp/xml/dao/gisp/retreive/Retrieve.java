package mnp.xml.dao.gisp.retreive;

/**
 * Richiesta di retrieve informativa inviata da DBC al GISP:
 * l'Info porta la sysdate, il Data l'Input con il numero richiesto.
 */
public class Retrieve implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private mnp.xml.dao.gisp.response.Info _info;

    private DataType _data;


      //----------------/
     //- Constructors -/
    //----------------/

    public Retrieve() {
        super();
    } //-- mnp.xml.dao.gisp.retreive.Retrieve()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'data'.
     * 
     * @return DataType
     * @return the value of field 'data'.
     */
    public DataType getData()
    {
        return this._data;
    } //-- DataType getData() 

    /**
     * Returns the value of field 'info'.
     * 
     * @return Info
     * @return the value of field 'info'.
     */
    public mnp.xml.dao.gisp.response.Info getInfo()
    {
        return this._info;
    } //-- mnp.xml.dao.gisp.response.Info getInfo() 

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
     * Sets the value of field 'data'.
     * 
     * @param data the value of field 'data'.
     */
    public void setData(DataType data)
    {
        this._data = data;
    } //-- void setData(DataType) 

    /**
     * Sets the value of field 'info'.
     * 
     * @param info the value of field 'info'.
     */
    public void setInfo(mnp.xml.dao.gisp.response.Info info)
    {
        this._info = info;
    } //-- void setInfo(mnp.xml.dao.gisp.response.Info) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.retreive.Retrieve unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.retreive.Retrieve) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.retreive.Retrieve.class, reader);
    } //-- mnp.xml.dao.gisp.retreive.Retrieve unmarshal(java.io.Reader) 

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
