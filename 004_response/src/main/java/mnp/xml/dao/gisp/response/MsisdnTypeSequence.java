package mnp.xml.dao.gisp.response;

/**
 * Sequenza degli elementi di Msisdn.
 */
public class MsisdnTypeSequence implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private Attributi _attributi;

    private HomeZone _homeZone;

    private Carta _carta;

    private Servizi _servizi;


      //----------------/
     //- Constructors -/
    //----------------/

    public MsisdnTypeSequence() {
        super();
    } //-- mnp.xml.dao.gisp.response.MsisdnTypeSequence()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'attributi'.
     * 
     * @return Attributi
     * @return the value of field 'attributi'.
     */
    public Attributi getAttributi()
    {
        return this._attributi;
    } //-- Attributi getAttributi() 

    /**
     * Returns the value of field 'carta'.
     * 
     * @return Carta
     * @return the value of field 'carta'.
     */
    public Carta getCarta()
    {
        return this._carta;
    } //-- Carta getCarta() 

    /**
     * Returns the value of field 'homeZone'.
     * 
     * @return HomeZone
     * @return the value of field 'homeZone'.
     */
    public HomeZone getHomeZone()
    {
        return this._homeZone;
    } //-- HomeZone getHomeZone() 

    /**
     * Returns the value of field 'servizi'.
     * 
     * @return Servizi
     * @return the value of field 'servizi'.
     */
    public Servizi getServizi()
    {
        return this._servizi;
    } //-- Servizi getServizi() 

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
     * Sets the value of field 'attributi'.
     * 
     * @param attributi the value of field 'attributi'.
     */
    public void setAttributi(Attributi attributi)
    {
        this._attributi = attributi;
    } //-- void setAttributi(Attributi) 

    /**
     * Sets the value of field 'carta'.
     * 
     * @param carta the value of field 'carta'.
     */
    public void setCarta(Carta carta)
    {
        this._carta = carta;
    } //-- void setCarta(Carta) 

    /**
     * Sets the value of field 'homeZone'.
     * 
     * @param homeZone the value of field 'homeZone'.
     */
    public void setHomeZone(HomeZone homeZone)
    {
        this._homeZone = homeZone;
    } //-- void setHomeZone(HomeZone) 

    /**
     * Sets the value of field 'servizi'.
     * 
     * @param servizi the value of field 'servizi'.
     */
    public void setServizi(Servizi servizi)
    {
        this._servizi = servizi;
    } //-- void setServizi(Servizi) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.response.MsisdnTypeSequence unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.response.MsisdnTypeSequence) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.response.MsisdnTypeSequence.class, reader);
    } //-- mnp.xml.dao.gisp.response.MsisdnTypeSequence unmarshal(java.io.Reader) 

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
