package mnp.xml.dao.gisp.retreive;

/**
 * Dettaglio dello stato della linea: S se cessata per MNP.
 */
public class Dettaglio_stato implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _cessazione_mnp;


      //----------------/
     //- Constructors -/
    //----------------/

    public Dettaglio_stato() {
        super();
    } //-- mnp.xml.dao.gisp.retreive.Dettaglio_stato()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'cessazione_mnp'.
     * 
     * @return String
     * @return the value of field 'cessazione_mnp'.
     */
    public java.lang.String getCessazione_mnp()
    {
        return this._cessazione_mnp;
    } //-- java.lang.String getCessazione_mnp() 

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
     * Sets the value of field 'cessazione_mnp'.
     * 
     * @param cessazione_mnp the value of field 'cessazione_mnp'.
     */
    public void setCessazione_mnp(java.lang.String cessazione_mnp)
    {
        this._cessazione_mnp = cessazione_mnp;
    } //-- void setCessazione_mnp(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.retreive.Dettaglio_stato unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.retreive.Dettaglio_stato) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.retreive.Dettaglio_stato.class, reader);
    } //-- mnp.xml.dao.gisp.retreive.Dettaglio_stato unmarshal(java.io.Reader) 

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
