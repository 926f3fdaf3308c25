package mnp.xml.dao.aom;

/**
 * Definizione del tipo ACKNOWLEDGE
 * 
 */ 
 
public class ACKNOWLEDGE implements java.io.Serializable {
    
    
        //--------------------------/
        //- Class/Member Variables -/
        //--------------------------/

    private mnp.xml.dao.aom.types.RISULTATO_TYPE _RISULTATO;

    /**
     * Stored by reference. getFILENAME returns this same instance, so changes made through the
     * returned object alter this record.
     */
    private mnp.xml.dao.aom.FILENAME _FILENAME;

    /**
     * Tipo di formato con le caratteristiche del
     *  tipo di informazione scambiato tramite la ProvIn
     */
    private int _TIPO_MESSAGGIO = 8;

    /**
     * keeps track of state for field: _TIPO_MESSAGGIO
     */
    private boolean _has_TIPO_MESSAGGIO;

    /**
     * Any String is accepted, including null. Nothing in this class checks the text.
     */
    private java.lang.String _ERRMSG;


      //----------------/
     //- Constructors -/
    //----------------/

    public ACKNOWLEDGE() {
        // Field initialisers run after super() returns. A new object therefore reports
        // TIPO_MESSAGGIO 8 while hasTIPO_MESSAGGIO is false, and every reference field is null.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteTIPO_MESSAGGIO
     * 
     */
    public void deleteTIPO_MESSAGGIO()
    {
        // Only the flag is cleared. The number stays, so getTIPO_MESSAGGIO still returns the last
        // value set, or 8 if it was never set.
        this._has_TIPO_MESSAGGIO= false;
    } //-- void deleteTIPO_MESSAGGIO() 

    /**
     * Returns the value of field 'ERRMSG'.
     * 
     * @return String
     * @return the value of field 'ERRMSG'.
     */
    public java.lang.String getERRMSG()
    {
        return this._ERRMSG;
    } //-- java.lang.String getERRMSG() 

    /**
     * Returns the value of field 'FILENAME'.
     * 
     * @return FILENAME
     * @return the value of field 'FILENAME'.
     */
    public mnp.xml.dao.aom.FILENAME getFILENAME()
    {
        return this._FILENAME;
    } //-- mnp.xml.dao.aom.FILENAME getFILENAME() 

    /**
     * Returns the value of field 'RISULTATO'.
     * 
     * @return RISULTATO_TYPE
     * @return the value of field 'RISULTATO'.
     */
    public mnp.xml.dao.aom.types.RISULTATO_TYPE getRISULTATO()
    {
        return this._RISULTATO;
    } //-- mnp.xml.dao.aom.types.RISULTATO_TYPE getRISULTATO() 

    /**
     * Returns the value of field 'TIPO_MESSAGGIO'. The field
     * 'TIPO_MESSAGGIO' has the following description: Tipo di
     * formato con le caratteristiche del
     *  tipo di informazione scambiato
     * tramite la ProvIn
     * 
     * @return int
     * @return the value of field 'TIPO_MESSAGGIO'.
     */
    public int getTIPO_MESSAGGIO()
    {
        // Returns the number whatever the flag says. Use hasTIPO_MESSAGGIO to tell an explicit
        // value from the initial 8.
        return this._TIPO_MESSAGGIO;
    } //-- int getTIPO_MESSAGGIO() 

    /**
     * Method hasTIPO_MESSAGGIO
     * 
     * 
     * 
     * @return boolean
     */
    public boolean hasTIPO_MESSAGGIO()
    {
        return this._has_TIPO_MESSAGGIO;
    } //-- boolean hasTIPO_MESSAGGIO() 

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
            this.validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // The exception and its message are dropped here. Call validate() directly when the
            // failing rule must be known.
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
        // Declares ValidationException because Castor can validate while marshalling. An invalid
        // object can fail here instead of producing output.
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
     * Sets the value of field 'ERRMSG'.
     * 
     * @param ERRMSG the value of field 'ERRMSG'.
     */
    public void setERRMSG(java.lang.String ERRMSG)
    {
        this._ERRMSG = ERRMSG;
    } //-- void setERRMSG(java.lang.String) 

    /**
     * Sets the value of field 'FILENAME'.
     * 
     * @param FILENAME the value of field 'FILENAME'.
     */
    public void setFILENAME(mnp.xml.dao.aom.FILENAME FILENAME)
    {
        this._FILENAME = FILENAME;
    } //-- void setFILENAME(mnp.xml.dao.aom.FILENAME) 

    /**
     * Sets the value of field 'RISULTATO'.
     * 
     * @param RISULTATO the value of field 'RISULTATO'.
     */
    public void setRISULTATO(mnp.xml.dao.aom.types.RISULTATO_TYPE RISULTATO)
    {
        this._RISULTATO = RISULTATO;
    } //-- void setRISULTATO(mnp.xml.dao.aom.types.RISULTATO_TYPE) 

    /**
     * Sets the value of field 'TIPO_MESSAGGIO'. The field
     * 'TIPO_MESSAGGIO' has the following description: Tipo di
     * formato con le caratteristiche del
     *  tipo di informazione scambiato
     * tramite la ProvIn
     * 
     * @param TIPO_MESSAGGIO the value of field 'TIPO_MESSAGGIO'.
     */
    public void setTIPO_MESSAGGIO(int TIPO_MESSAGGIO)
    {
        this._TIPO_MESSAGGIO = TIPO_MESSAGGIO;
        // The flag is raised on every call, even when the value equals 8. An explicit 8 therefore
        // counts as present, while the untouched default does not.
        this._has_TIPO_MESSAGGIO = true;
    } //-- void setTIPO_MESSAGGIO(int) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.aom.ACKNOWLEDGE unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor returns Object. The class argument fixes the type it builds, which is what makes
        // this cast match.
        return (mnp.xml.dao.aom.ACKNOWLEDGE) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.aom.ACKNOWLEDGE.class, reader);
    } //-- mnp.xml.dao.aom.ACKNOWLEDGE unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, so no state carries over between validations. Any
        // failure surfaces as ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
