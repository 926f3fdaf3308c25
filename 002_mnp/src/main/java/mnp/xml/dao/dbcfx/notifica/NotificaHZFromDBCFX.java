package mnp.xml.dao.dbcfx.notifica;

/**
 * Notifica Home Zone di cessazione inviata da DBCFX.
 */
public class NotificaHZFromDBCFX implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private int _TIPO_OPERAZIONE;

    /**
     * keeps track of state for field: _TIPO_OPERAZIONE
     */
    private boolean _has_TIPO_OPERAZIONE;

    private java.lang.String _DIRECTORY_NUMBER;

    private java.lang.String _DET;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaHZFromDBCFX() {
        super();
    } //-- mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteTIPO_OPERAZIONE
     * 
     */
    public void deleteTIPO_OPERAZIONE()
    {
        this._has_TIPO_OPERAZIONE= false;
    } //-- void deleteTIPO_OPERAZIONE() 

    /**
     * Returns the value of field 'DET'.
     * 
     * @return String
     * @return the value of field 'DET'.
     */
    public java.lang.String getDET()
    {
        return this._DET;
    } //-- java.lang.String getDET() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER'.
     * 
     * @return String
     * @return the value of field 'DIRECTORY_NUMBER'.
     */
    public java.lang.String getDIRECTORY_NUMBER()
    {
        return this._DIRECTORY_NUMBER;
    } //-- java.lang.String getDIRECTORY_NUMBER() 

    /**
     * Returns the value of field 'TIPO_OPERAZIONE'.
     * 
     * @return int
     * @return the value of field 'TIPO_OPERAZIONE'.
     */
    public int getTIPO_OPERAZIONE()
    {
        return this._TIPO_OPERAZIONE;
    } //-- int getTIPO_OPERAZIONE() 

    /**
     * Method hasTIPO_OPERAZIONE
     * 
     * 
     * 
     * @return boolean
     */
    public boolean hasTIPO_OPERAZIONE()
    {
        return this._has_TIPO_OPERAZIONE;
    } //-- boolean hasTIPO_OPERAZIONE() 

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
     * Sets the value of field 'DET'.
     * 
     * @param DET the value of field 'DET'.
     */
    public void setDET(java.lang.String DET)
    {
        this._DET = DET;
    } //-- void setDET(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER'.
     * 
     * @param DIRECTORY_NUMBER the value of field 'DIRECTORY_NUMBER'.
     */
    public void setDIRECTORY_NUMBER(java.lang.String DIRECTORY_NUMBER)
    {
        this._DIRECTORY_NUMBER = DIRECTORY_NUMBER;
    } //-- void setDIRECTORY_NUMBER(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_OPERAZIONE'.
     * 
     * @param TIPO_OPERAZIONE the value of field 'TIPO_OPERAZIONE'.
     */
    public void setTIPO_OPERAZIONE(int TIPO_OPERAZIONE)
    {
        this._TIPO_OPERAZIONE = TIPO_OPERAZIONE;
        this._has_TIPO_OPERAZIONE = true;
    } //-- void setTIPO_OPERAZIONE(int) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX.class, reader);
    } //-- mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX unmarshal(java.io.Reader) 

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
