package mnp.xml.dao.gisp;

/**
 * Richiesta di cessazione linea inviata da DBC al GISP.
 */
public class DbcToGispRichiestaCessazione implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _NOME_RICHIESTA;

    private java.lang.String _CAS;

    private java.lang.String _NUM_TEL;

    private java.lang.String _DATA_ESPL;

    private java.lang.String _OLOCODE;

    private java.lang.String _TID;


      //----------------/
     //- Constructors -/
    //----------------/

    public DbcToGispRichiestaCessazione() {
        super();
    } //-- mnp.xml.dao.gisp.DbcToGispRichiestaCessazione()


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
     * Returns the value of field 'DATA_ESPL'.
     * 
     * @return String
     * @return the value of field 'DATA_ESPL'.
     */
    public java.lang.String getDATA_ESPL()
    {
        return this._DATA_ESPL;
    } //-- java.lang.String getDATA_ESPL() 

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
     * Returns the value of field 'OLOCODE'.
     * 
     * @return String
     * @return the value of field 'OLOCODE'.
     */
    public java.lang.String getOLOCODE()
    {
        return this._OLOCODE;
    } //-- java.lang.String getOLOCODE() 

    /**
     * Returns the value of field 'TID'.
     * 
     * @return String
     * @return the value of field 'TID'.
     */
    public java.lang.String getTID()
    {
        return this._TID;
    } //-- java.lang.String getTID() 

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
     * Sets the value of field 'DATA_ESPL'.
     * 
     * @param DATA_ESPL the value of field 'DATA_ESPL'.
     */
    public void setDATA_ESPL(java.lang.String DATA_ESPL)
    {
        this._DATA_ESPL = DATA_ESPL;
    } //-- void setDATA_ESPL(java.lang.String) 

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
     * Sets the value of field 'NUM_TEL'.
     * 
     * @param NUM_TEL the value of field 'NUM_TEL'.
     */
    public void setNUM_TEL(java.lang.String NUM_TEL)
    {
        this._NUM_TEL = NUM_TEL;
    } //-- void setNUM_TEL(java.lang.String) 

    /**
     * Sets the value of field 'OLOCODE'.
     * 
     * @param OLOCODE the value of field 'OLOCODE'.
     */
    public void setOLOCODE(java.lang.String OLOCODE)
    {
        this._OLOCODE = OLOCODE;
    } //-- void setOLOCODE(java.lang.String) 

    /**
     * Sets the value of field 'TID'.
     * 
     * @param TID the value of field 'TID'.
     */
    public void setTID(java.lang.String TID)
    {
        this._TID = TID;
    } //-- void setTID(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.DbcToGispRichiestaCessazione unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.DbcToGispRichiestaCessazione) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.DbcToGispRichiestaCessazione.class, reader);
    } //-- mnp.xml.dao.gisp.DbcToGispRichiestaCessazione unmarshal(java.io.Reader) 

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
