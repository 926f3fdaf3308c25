package mnp.xml.dao.aom;

/**
 * Intestazione del file: mittente, data, ora, destinatario e identificativo
 * 
 */ 
 
public class FILENAME implements java.io.Serializable {
    
    
        //--------------------------/
        //- Class/Member Variables -/
        //--------------------------/

    private java.lang.String _MITTENTE;

    private org.exolab.castor.types.Date _DATA;

    private org.exolab.castor.types.Time _ORA;

    private java.lang.String _DESTINATARIO;

    private java.lang.String _ID_FILE;


      //----------------/
     //- Constructors -/
    //----------------/

    public FILENAME() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'DATA'.
     * 
     * @return Date
     * @return the value of field 'DATA'.
     */
    public org.exolab.castor.types.Date getDATA()
    {
        return this._DATA;
    } //-- org.exolab.castor.types.Date getDATA() 

    /**
     * Returns the value of field 'DESTINATARIO'.
     * 
     * @return String
     * @return the value of field 'DESTINATARIO'.
     */
    public java.lang.String getDESTINATARIO()
    {
        return this._DESTINATARIO;
    } //-- java.lang.String getDESTINATARIO() 

    /**
     * Returns the value of field 'ID_FILE'.
     * 
     * @return String
     * @return the value of field 'ID_FILE'.
     */
    public java.lang.String getID_FILE()
    {
        return this._ID_FILE;
    } //-- java.lang.String getID_FILE() 

    /**
     * Returns the value of field 'MITTENTE'.
     * 
     * @return String
     * @return the value of field 'MITTENTE'.
     */
    public java.lang.String getMITTENTE()
    {
        return this._MITTENTE;
    } //-- java.lang.String getMITTENTE() 

    /**
     * Returns the value of field 'ORA'.
     * 
     * @return Time
     * @return the value of field 'ORA'.
     */
    public org.exolab.castor.types.Time getORA()
    {
        return this._ORA;
    } //-- org.exolab.castor.types.Time getORA() 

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
     * Sets the value of field 'DATA'.
     * 
     * @param DATA the value of field 'DATA'.
     */
    public void setDATA(org.exolab.castor.types.Date DATA)
    {
        this._DATA = DATA;
    } //-- void setDATA(org.exolab.castor.types.Date) 

    /**
     * Sets the value of field 'DESTINATARIO'.
     * 
     * @param DESTINATARIO the value of field 'DESTINATARIO'.
     */
    public void setDESTINATARIO(java.lang.String DESTINATARIO)
    {
        this._DESTINATARIO = DESTINATARIO;
    } //-- void setDESTINATARIO(java.lang.String) 

    /**
     * Sets the value of field 'ID_FILE'.
     * 
     * @param ID_FILE the value of field 'ID_FILE'.
     */
    public void setID_FILE(java.lang.String ID_FILE)
    {
        this._ID_FILE = ID_FILE;
    } //-- void setID_FILE(java.lang.String) 

    /**
     * Sets the value of field 'MITTENTE'.
     * 
     * @param MITTENTE the value of field 'MITTENTE'.
     */
    public void setMITTENTE(java.lang.String MITTENTE)
    {
        this._MITTENTE = MITTENTE;
    } //-- void setMITTENTE(java.lang.String) 

    /**
     * Sets the value of field 'ORA'.
     * 
     * @param ORA the value of field 'ORA'.
     */
    public void setORA(org.exolab.castor.types.Time ORA)
    {
        this._ORA = ORA;
    } //-- void setORA(org.exolab.castor.types.Time) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.aom.FILENAME unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.aom.FILENAME) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.aom.FILENAME.class, reader);
    } //-- mnp.xml.dao.aom.FILENAME unmarshal(java.io.Reader) 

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
