package mnp.xml.dao.gisp.response;

/**
 * Informazioni sulla linea fissa.
 */
public class NumFisso implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private DatiFisso _datiFisso;


      //----------------/
     //- Constructors -/
    //----------------/

    public NumFisso() {
        super();
    } //-- mnp.xml.dao.gisp.response.NumFisso()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'datiFisso'.
     * 
     * @return DatiFisso
     * @return the value of field 'datiFisso'.
     */
    public DatiFisso getDatiFisso()
    {
        return this._datiFisso;
    } //-- DatiFisso getDatiFisso() 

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
     * Sets the value of field 'datiFisso'.
     * 
     * @param datiFisso the value of field 'datiFisso'.
     */
    public void setDatiFisso(DatiFisso datiFisso)
    {
        this._datiFisso = datiFisso;
    } //-- void setDatiFisso(DatiFisso) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.response.NumFisso unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.response.NumFisso) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.response.NumFisso.class, reader);
    } //-- mnp.xml.dao.gisp.response.NumFisso unmarshal(java.io.Reader) 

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
