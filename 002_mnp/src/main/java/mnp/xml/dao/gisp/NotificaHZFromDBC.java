package mnp.xml.dao.gisp;

/**
 * Richiesta di cessazione Home Zone per passaggio ad altro operatore inviata da DBC al GISP.
 */
public class NotificaHZFromDBC implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _NOME_RICHIESTA;

    private java.lang.String _CAS;

    private java.lang.String _NUM_TEL;

    private java.lang.String _NUM_FISSO;

    private java.lang.String _OLO_TIW;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaHZFromDBC() {
        super();
    } //-- mnp.xml.dao.gisp.NotificaHZFromDBC()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'CAS'.
     * 
     * @return String
     * @return the value of field 'CAS'.
     */
    public java.lang.String getCAS()
    {
        return this._CAS;
    } //-- java.lang.String getCAS() 

    /**
     * Returns the value of field 'NOME_RICHIESTA'.
     * 
     * @return String
     * @return the value of field 'NOME_RICHIESTA'.
     */
    public java.lang.String getNOME_RICHIESTA()
    {
        return this._NOME_RICHIESTA;
    } //-- java.lang.String getNOME_RICHIESTA() 

    /**
     * Returns the value of field 'NUM_FISSO'.
     * 
     * @return String
     * @return the value of field 'NUM_FISSO'.
     */
    public java.lang.String getNUM_FISSO()
    {
        return this._NUM_FISSO;
    } //-- java.lang.String getNUM_FISSO() 

    /**
     * Returns the value of field 'NUM_TEL'.
     * 
     * @return String
     * @return the value of field 'NUM_TEL'.
     */
    public java.lang.String getNUM_TEL()
    {
        return this._NUM_TEL;
    } //-- java.lang.String getNUM_TEL() 

    /**
     * Returns the value of field 'OLO_TIW'.
     * 
     * @return String
     * @return the value of field 'OLO_TIW'.
     */
    public java.lang.String getOLO_TIW()
    {
        return this._OLO_TIW;
    } //-- java.lang.String getOLO_TIW() 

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
     * Sets the value of field 'CAS'.
     * 
     * @param CAS the value of field 'CAS'.
     */
    public void setCAS(java.lang.String CAS)
    {
        this._CAS = CAS;
    } //-- void setCAS(java.lang.String) 

    /**
     * Sets the value of field 'NOME_RICHIESTA'.
     * 
     * @param NOME_RICHIESTA the value of field 'NOME_RICHIESTA'.
     */
    public void setNOME_RICHIESTA(java.lang.String NOME_RICHIESTA)
    {
        this._NOME_RICHIESTA = NOME_RICHIESTA;
    } //-- void setNOME_RICHIESTA(java.lang.String) 

    /**
     * Sets the value of field 'NUM_FISSO'.
     * 
     * @param NUM_FISSO the value of field 'NUM_FISSO'.
     */
    public void setNUM_FISSO(java.lang.String NUM_FISSO)
    {
        this._NUM_FISSO = NUM_FISSO;
    } //-- void setNUM_FISSO(java.lang.String) 

    /**
     * Sets the value of field 'NUM_TEL'.
     * 
     * @param NUM_TEL the value of field 'NUM_TEL'.
     */
    public void setNUM_TEL(java.lang.String NUM_TEL)
    {
        this._NUM_TEL = NUM_TEL;
    } //-- void setNUM_TEL(java.lang.String) 

    /**
     * Sets the value of field 'OLO_TIW'.
     * 
     * @param OLO_TIW the value of field 'OLO_TIW'.
     */
    public void setOLO_TIW(java.lang.String OLO_TIW)
    {
        this._OLO_TIW = OLO_TIW;
    } //-- void setOLO_TIW(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.NotificaHZFromDBC unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.NotificaHZFromDBC) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.NotificaHZFromDBC.class, reader);
    } //-- mnp.xml.dao.gisp.NotificaHZFromDBC unmarshal(java.io.Reader) 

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
