package mnp.xml.dao.aom;

/**
 * Definizione del tipo ANNULLAMENTO_REC
 * 
 */ 
 
public class ANNULLAMENTO_REC implements java.io.Serializable {
    
    
        //--------------------------/
        //- Class/Member Variables -/
        //--------------------------/

    /**
     * Tipo di formato con le caratteristiche del
     *  tipo di informazione scambiato tramite la ProvIn
     */
    private int _TIPO_MESSAGGIO = 4;

    /**
     * keeps track of state for field: _TIPO_MESSAGGIO
     */
    private boolean _has_TIPO_MESSAGGIO;

    /**
     * Any String is accepted, including null. No format is checked when the value is set.
     */
    private java.lang.String _CODICE_GRUPPO;

    /**
     * Recipient and donating codes share OLO_TYPE, so the compiler cannot catch the two being
     * swapped. Match each setter to its field by name.
     */
    private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_RECIPIENT;

    private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_DONATING;


      //----------------/
     //- Constructors -/
    //----------------/

    public ANNULLAMENTO_REC() {
        // Field initialisers run after super() returns. A new object reports TIPO_MESSAGGIO 4 with
        // hasTIPO_MESSAGGIO false, and all three other fields are null.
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
        // Only the flag is cleared. The stored number stays, so getTIPO_MESSAGGIO keeps returning
        // the last value, or 4 if it was never set.
        this._has_TIPO_MESSAGGIO= false;
    } //-- void deleteTIPO_MESSAGGIO() 

    /**
     * Returns the value of field 'CODICE_GRUPPO'.
     * 
     * @return String
     * @return the value of field 'CODICE_GRUPPO'.
     */
    public java.lang.String getCODICE_GRUPPO()
    {
        return this._CODICE_GRUPPO;
    } //-- java.lang.String getCODICE_GRUPPO() 

    /**
     * Returns the value of field 'CODICE_OPERATORE_DONATING'.
     * 
     * @return OLO_TYPE
     * @return the value of field 'CODICE_OPERATORE_DONATING'.
     */
    public mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_DONATING()
    {
        return this._CODICE_OPERATORE_DONATING;
    } //-- mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_DONATING() 

    /**
     * Returns the value of field 'CODICE_OPERATORE_RECIPIENT'.
     * 
     * @return OLO_TYPE
     * @return the value of field 'CODICE_OPERATORE_RECIPIENT'.
     */
    public mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_RECIPIENT()
    {
        return this._CODICE_OPERATORE_RECIPIENT;
    } //-- mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_RECIPIENT() 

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
        // Returns the number even when hasTIPO_MESSAGGIO is false. Check the flag to tell an
        // explicit value from the initial 4.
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
            // The ValidationException is dropped, so the caller learns only pass or fail. Call
            // validate() to see which rule failed.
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
        // Castor can validate while marshalling, which is why ValidationException is declared. An
        // invalid record can fail here before anything useful is written.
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
     * Sets the value of field 'CODICE_GRUPPO'.
     * 
     * @param CODICE_GRUPPO the value of field 'CODICE_GRUPPO'.
     */
    public void setCODICE_GRUPPO(java.lang.String CODICE_GRUPPO)
    {
        this._CODICE_GRUPPO = CODICE_GRUPPO;
    } //-- void setCODICE_GRUPPO(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_DONATING'.
     * 
     * @param CODICE_OPERATORE_DONATING the value of field
     * 'CODICE_OPERATORE_DONATING'.
     */
    public void setCODICE_OPERATORE_DONATING(mnp.xml.dao.aom.types.OLO_TYPE CODICE_OPERATORE_DONATING)
    {
        // Stored as given with no check. Null is accepted and replaces any earlier code.
        this._CODICE_OPERATORE_DONATING = CODICE_OPERATORE_DONATING;
    } //-- void setCODICE_OPERATORE_DONATING(mnp.xml.dao.aom.types.OLO_TYPE) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_RECIPIENT'.
     * 
     * @param CODICE_OPERATORE_RECIPIENT the value of field
     * 'CODICE_OPERATORE_RECIPIENT'.
     */
    public void setCODICE_OPERATORE_RECIPIENT(mnp.xml.dao.aom.types.OLO_TYPE CODICE_OPERATORE_RECIPIENT)
    {
        this._CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
    } //-- void setCODICE_OPERATORE_RECIPIENT(mnp.xml.dao.aom.types.OLO_TYPE) 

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
        // The flag is set on every call, so an explicit 4 counts as present even though it equals
        // the default.
        this._has_TIPO_MESSAGGIO = true;
    } //-- void setTIPO_MESSAGGIO(int) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.aom.ANNULLAMENTO_REC unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The class argument tells Castor which type to build. That is why the cast from Object
        // matches.
        return (mnp.xml.dao.aom.ANNULLAMENTO_REC) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.aom.ANNULLAMENTO_REC.class, reader);
    } //-- mnp.xml.dao.aom.ANNULLAMENTO_REC unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator per call keeps no state between calls. Failures come back as
        // ValidationException, not as a return value.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
