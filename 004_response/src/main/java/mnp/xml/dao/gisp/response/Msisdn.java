package mnp.xml.dao.gisp.response;

/**
 * Informazioni sulla linea mobile.
 */
public class Msisdn implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private MsisdnTypeSequence _msisdnTypeSequence;


      //----------------/
     //- Constructors -/
    //----------------/

    public Msisdn() {
        super();
    } //-- mnp.xml.dao.gisp.response.Msisdn()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'msisdnTypeSequence'.
     * 
     * @return MsisdnTypeSequence
     * @return the value of field 'msisdnTypeSequence'.
     */
    public MsisdnTypeSequence getMsisdnTypeSequence()
    {
        return this._msisdnTypeSequence;
    } //-- MsisdnTypeSequence getMsisdnTypeSequence() 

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
     * Sets the value of field 'msisdnTypeSequence'.
     * 
     * @param msisdnTypeSequence the value of field 'msisdnTypeSequence'.
     */
    public void setMsisdnTypeSequence(MsisdnTypeSequence msisdnTypeSequence)
    {
        this._msisdnTypeSequence = msisdnTypeSequence;
    } //-- void setMsisdnTypeSequence(MsisdnTypeSequence) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.response.Msisdn unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.response.Msisdn) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.response.Msisdn.class, reader);
    } //-- mnp.xml.dao.gisp.response.Msisdn unmarshal(java.io.Reader) 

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
