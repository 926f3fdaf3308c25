package mnp.xml.dao.aom;

import mnp.xml.dao.aom.types.OLO_TYPE;

/**
 * Record for message type 5, read and written as XML through Castor by the marshal, unmarshal and
 * validate methods below. String and OLO_TYPE fields use null for "not set". The two int fields
 * cannot hold null, so each has its own has-flag that records whether a value was assigned.
 */
public class PRESAINCARICO_REC implements java.io.Serializable {


     //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * IDENTIFICATIVO TIPO MESSAGGIO (=5)
     */
    private int _TIPO_MESSAGGIO =  5;

    /**
     * keeps track of state for field: _TIPO_MESSAGGIO
     */
    private boolean _has_TIPO_MESSAGGIO;

    /**
     * CODICE OPERATORE DI RECIPIENT (=codice
     * OLO)
     */
    private OLO_TYPE _CODICE_OPERATORE_RECIPIENT;

    /**
     * CODICE OPERATORE DI DONATING (=codice
     * OLO)
     */
    private OLO_TYPE _CODICE_OPERATORE_DONATING;

    /**
     * ID generato univocamente
     * dall'OLO recipient e ripetuto nelle fasi
     * successive dal donating
     */
    private java.lang.String _CODICE_RICHIESTA_RECIPIENT;

    /**
     * identificativo richiesta di gruppo cui
     * appartiene la richiesta di trasferimento
     */
    private java.lang.String _CODICE_GRUPPO;

    /**
     * MSISDN alfanumerico. Può
     * rappresentare un numero telefonico, uno shortcode, una
     * email o caratteri libero
     */
    private java.lang.String _MSISDN;

    /**
     * Stringa libera utilizzabile in varie fasi
     * da recipient o da donating
     */
    private java.lang.String _ADDIZIONALE_1;

    /**
     * Stringa libera utilizzabile in varie fasi
     * da recipient o da donating.
     */
    private java.lang.String _ADDIZIONALE_2;

    /**
     * esito
     * conservazione numerazione effettuata
     */
    private int _STATO_RICHIESTA_NOTIFICA;

    /**
     * keeps track of state for field: _STATO_RICHIESTA_NOTIFICA
     */
    private boolean _has_STATO_RICHIESTA_NOTIFICA;

    /**
     * CODICE OPERATORE VIRTUALE DI RECIPIENT
     * (NC4)
     */
    private java.lang.String _CODICE_OPERATORE_VIRTUALE_RECIPIENT;

    /**
     * CODICE OPERATORE VIRTUALE DI DONATING
     * (NC4)
     */
    private java.lang.String _CODICE_OPERATORE_VIRTUALE_DONATING;


      //-----------/
     //- Methods -/
    //-----------/

    public void deleteSTATO_RICHIESTA_NOTIFICA()
    {
        // Only the flag is cleared. The int keeps its last value, so getSTATO_RICHIESTA_NOTIFICA
        // still returns it after this call. Callers must check hasSTATO_RICHIESTA_NOTIFICA rather
        // than the value.
        this._has_STATO_RICHIESTA_NOTIFICA= false;
    } //-- void deleteSTATO_RICHIESTA_NOTIFICA() 

    public void deleteTIPO_MESSAGGIO()
    {
        // Clearing the flag leaves the value in place. A fresh record already reads 5 from
        // getTIPO_MESSAGGIO while hasTIPO_MESSAGGIO is false, and after this call it returns
        // whatever was last set.
        this._has_TIPO_MESSAGGIO= false;
    } //-- void deleteTIPO_MESSAGGIO() 

    /**
     * Returns the value of field 'ADDIZIONALE_1'. The field
     * 'ADDIZIONALE_1' has the following description: Stringa
     * libera utilizzabile in varie fasi da recipient o da
     * donating
     * 
     * @return String
     * @return the value of field 'ADDIZIONALE_1'.
     */
    public java.lang.String getADDIZIONALE_1()
    {
        return this._ADDIZIONALE_1;
    } //-- java.lang.String getADDIZIONALE_1() 

    /**
     * Returns the value of field 'ADDIZIONALE_2'. The field
     * 'ADDIZIONALE_2' has the following description: Stringa
     * libera utilizzabile in varie fasi da recipient o da
     * donating.
     * 
     * @return String
     * @return the value of field 'ADDIZIONALE_2'.
     */
    public java.lang.String getADDIZIONALE_2()
    {
        return this._ADDIZIONALE_2;
    } //-- java.lang.String getADDIZIONALE_2() 

    /**
     * Returns the value of field 'CODICE_GRUPPO'. The field
     * 'CODICE_GRUPPO' has the following description:
     * identificativo richiesta di gruppo cui appartiene la
     * richiesta di trasferimento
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
     * The field 'CODICE_OPERATORE_DONATING' has the following
     * description: CODICE OPERATORE DI DONATING (=codice OLO)
     * 
     * @return OLO_TYPE
     * @return the value of field 'CODICE_OPERATORE_DONATING'.
     */
    public OLO_TYPE getCODICE_OPERATORE_DONATING()
    {
        return this._CODICE_OPERATORE_DONATING;
    } //-- mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_DONATING() 

    /**
     * Returns the value of field 'CODICE_OPERATORE_RECIPIENT'.
     * The field 'CODICE_OPERATORE_RECIPIENT' has the following
     * description: CODICE OPERATORE DI RECIPIENT (=codice OLO)
     * 
     * @return OLO_TYPE
     * @return the value of field 'CODICE_OPERATORE_RECIPIENT'.
     */
    public OLO_TYPE getCODICE_OPERATORE_RECIPIENT()
    {
        return this._CODICE_OPERATORE_RECIPIENT;
    } //-- mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_RECIPIENT() 

    /**
     * Returns the value of field
     * 'CODICE_OPERATORE_VIRTUALE_DONATING'. The field
     * 'CODICE_OPERATORE_VIRTUALE_DONATING' has the following
     * description: CODICE OPERATORE VIRTUALE DI DONATING (NC4)
     * 
     * @return String
     * @return the value of field
     * 'CODICE_OPERATORE_VIRTUALE_DONATING'.
     */
    public java.lang.String getCODICE_OPERATORE_VIRTUALE_DONATING()
    {
        return this._CODICE_OPERATORE_VIRTUALE_DONATING;
    } //-- java.lang.String getCODICE_OPERATORE_VIRTUALE_DONATING() 

    /**
     * Returns the value of field
     * 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'. The field
     * 'CODICE_OPERATORE_VIRTUALE_RECIPIENT' has the following
     * description: CODICE OPERATORE VIRTUALE DI RECIPIENT (NC4)
     * 
     * @return String
     * @return the value of field
     * 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
     */
    public java.lang.String getCODICE_OPERATORE_VIRTUALE_RECIPIENT()
    {
        return this._CODICE_OPERATORE_VIRTUALE_RECIPIENT;
    } //-- java.lang.String getCODICE_OPERATORE_VIRTUALE_RECIPIENT() 

    /**
     * Returns the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     * The field 'CODICE_RICHIESTA_RECIPIENT' has the following
     * description: ID generato univocamente
     * dall'OLO recipient e ripetuto nelle fasi successive dal
     * donating
     * 
     * @return String
     * @return the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     */
    public java.lang.String getCODICE_RICHIESTA_RECIPIENT()
    {
        return this._CODICE_RICHIESTA_RECIPIENT;
    } //-- java.lang.String getCODICE_RICHIESTA_RECIPIENT() 

    /**
     * Returns the value of field 'MSISDN'. The field 'MSISDN'
     * has the following description: MSISDN alfanumerico.
     * Può rappresentare un numero telefonico, uno
     * shortcode, una email o caratteri libero
     * 
     * @return String
     * @return the value of field 'MSISDN'.
     */
    public java.lang.String getMSISDN()
    {
        // The content is stored as given, with no format or length check here or in the setter.
        // The description allows a phone number, a shortcode, an email or free text.
        return this._MSISDN;
    } //-- java.lang.String getMSISDN() 

    /**
     * Returns the value of field 'STATO_RICHIESTA_NOTIFICA'. The
     * field 'STATO_RICHIESTA_NOTIFICA' has the following
     * description: esito
     * conservazione numerazione effettuata
     * 
     * @return int
     * @return the value of field 'STATO_RICHIESTA_NOTIFICA'.
     */
    public int getSTATO_RICHIESTA_NOTIFICA()
    {
        // Returns 0 when the field was never set, the same as an explicit 0. Only
        // hasSTATO_RICHIESTA_NOTIFICA can tell the two cases apart.
        return this._STATO_RICHIESTA_NOTIFICA;
    } //-- int getSTATO_RICHIESTA_NOTIFICA() 

    /**
     * Returns the value of field 'TIPO_MESSAGGIO'. The field
     * 'TIPO_MESSAGGIO' has the following description:
     * IDENTIFICATIVO TIPO MESSAGGIO (=5)
     * 
     * @return int
     * @return the value of field 'TIPO_MESSAGGIO'.
     */
    public int getTIPO_MESSAGGIO()
    {
        // Returns 5 on a new record even though hasTIPO_MESSAGGIO is still false at that point.
        return this._TIPO_MESSAGGIO;
    } //-- int getTIPO_MESSAGGIO() 

    /**
     * Method hasSTATO_RICHIESTA_NOTIFICA
     * 
     * 
     * 
     * @return boolean
     */
    public boolean hasSTATO_RICHIESTA_NOTIFICA()
    {
        // False on a new record and after deleteSTATO_RICHIESTA_NOTIFICA. It becomes true only
        // through setSTATO_RICHIESTA_NOTIFICA.
        return this._has_STATO_RICHIESTA_NOTIFICA;
    } //-- boolean hasSTATO_RICHIESTA_NOTIFICA() 

    /**
     * Method hasTIPO_MESSAGGIO
     * 
     * 
     * 
     * @return boolean
     */
    public boolean hasTIPO_MESSAGGIO()
    {
        // False on a new record despite the default of 5. Only setTIPO_MESSAGGIO turns it on, so
        // code that tests this flag sees an untouched record as having no message type.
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
            // Runs exactly the checks of validate, so both methods always agree on what counts as
            // valid.
            this.validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException becomes false, and its message is dropped. Call validate
            // directly to learn which rule failed. Any other exception thrown during validation
            // still propagates.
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
        // The declared ValidationException means an invalid record can fail here instead of
        // producing XML.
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
        // Same as the Writer form, but the output goes to handler as SAX events, and IOException
        // is declared as well.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'ADDIZIONALE_1'. The field
     * 'ADDIZIONALE_1' has the following description: Stringa
     * libera utilizzabile in varie fasi da recipient o da
     * donating
     * 
     * @param ADDIZIONALE_1 the value of field 'ADDIZIONALE_1'.
     */
    public void setADDIZIONALE_1(java.lang.String ADDIZIONALE_1)
    {
        // Stored as given. Null is accepted and makes the field read as not set.
        this._ADDIZIONALE_1 = ADDIZIONALE_1;
    } //-- void setADDIZIONALE_1(java.lang.String) 

    /**
     * Sets the value of field 'ADDIZIONALE_2'. The field
     * 'ADDIZIONALE_2' has the following description: Stringa
     * libera utilizzabile in varie fasi da recipient o da
     * donating.
     * 
     * @param ADDIZIONALE_2 the value of field 'ADDIZIONALE_2'.
     */
    public void setADDIZIONALE_2(java.lang.String ADDIZIONALE_2)
    {
        this._ADDIZIONALE_2 = ADDIZIONALE_2;
    } //-- void setADDIZIONALE_2(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_GRUPPO'. The field
     * 'CODICE_GRUPPO' has the following description:
     * identificativo richiesta di gruppo cui appartiene la
     * richiesta di trasferimento
     * 
     * @param CODICE_GRUPPO the value of field 'CODICE_GRUPPO'.
     */
    public void setCODICE_GRUPPO(java.lang.String CODICE_GRUPPO)
    {
        this._CODICE_GRUPPO = CODICE_GRUPPO;
    } //-- void setCODICE_GRUPPO(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_DONATING'. The
     * field 'CODICE_OPERATORE_DONATING' has the following
     * description: CODICE OPERATORE DI DONATING (=codice OLO)
     * 
     * @param CODICE_OPERATORE_DONATING the value of field
     * 'CODICE_OPERATORE_DONATING'.
     */
    public void setCODICE_OPERATORE_DONATING(OLO_TYPE CODICE_OPERATORE_DONATING)
    {
        this._CODICE_OPERATORE_DONATING = CODICE_OPERATORE_DONATING;
    } //-- void setCODICE_OPERATORE_DONATING(mnp.xml.dao.aom.types.OLO_TYPE) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_RECIPIENT'. The
     * field 'CODICE_OPERATORE_RECIPIENT' has the following
     * description: CODICE OPERATORE DI RECIPIENT (=codice OLO)
     * 
     * @param CODICE_OPERATORE_RECIPIENT the value of field
     * 'CODICE_OPERATORE_RECIPIENT'.
     */
    public void setCODICE_OPERATORE_RECIPIENT(OLO_TYPE CODICE_OPERATORE_RECIPIENT)
    {
        this._CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
    } //-- void setCODICE_OPERATORE_RECIPIENT(mnp.xml.dao.aom.types.OLO_TYPE) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
     * The field 'CODICE_OPERATORE_VIRTUALE_DONATING' has the
     * following description: CODICE OPERATORE VIRTUALE DI
     * DONATING (NC4)
     * 
     * @param CODICE_OPERATORE_VIRTUALE_DONATING the value of
     * field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
     */
    public void setCODICE_OPERATORE_VIRTUALE_DONATING(java.lang.String CODICE_OPERATORE_VIRTUALE_DONATING)
    {
        this._CODICE_OPERATORE_VIRTUALE_DONATING = CODICE_OPERATORE_VIRTUALE_DONATING;
    } //-- void setCODICE_OPERATORE_VIRTUALE_DONATING(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
     * The field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT' has the
     * following description: CODICE OPERATORE VIRTUALE DI
     * RECIPIENT (NC4)
     * 
     * @param CODICE_OPERATORE_VIRTUALE_RECIPIENT the value of
     * field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
     */
    public void setCODICE_OPERATORE_VIRTUALE_RECIPIENT(java.lang.String CODICE_OPERATORE_VIRTUALE_RECIPIENT)
    {
        this._CODICE_OPERATORE_VIRTUALE_RECIPIENT = CODICE_OPERATORE_VIRTUALE_RECIPIENT;
    } //-- void setCODICE_OPERATORE_VIRTUALE_RECIPIENT(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_RICHIESTA_RECIPIENT'. The
     * field 'CODICE_RICHIESTA_RECIPIENT' has the following
     * description: ID generato univocamente
     * dall'OLO recipient e ripetuto nelle fasi successive dal
     * donating
     * 
     * @param CODICE_RICHIESTA_RECIPIENT the value of field
     * 'CODICE_RICHIESTA_RECIPIENT'.
     */
    public void setCODICE_RICHIESTA_RECIPIENT(java.lang.String CODICE_RICHIESTA_RECIPIENT)
    {
        this._CODICE_RICHIESTA_RECIPIENT = CODICE_RICHIESTA_RECIPIENT;
    } //-- void setCODICE_RICHIESTA_RECIPIENT(java.lang.String) 

    /**
     * Sets the value of field 'MSISDN'. The field 'MSISDN' has
     * the following description: MSISDN alfanumerico.
     * Può rappresentare un numero telefonico, uno shortcode, una
     * email o caratteri libero
     * 
     * @param MSISDN the value of field 'MSISDN'.
     */
    public void setMSISDN(java.lang.String MSISDN)
    {
        this._MSISDN = MSISDN;
    } //-- void setMSISDN(java.lang.String) 

    /**
     * Sets the value of field 'STATO_RICHIESTA_NOTIFICA'. The
     * field 'STATO_RICHIESTA_NOTIFICA' has the following
     * description: esito
     * conservazione numerazione effettuata
     * 
     * @param STATO_RICHIESTA_NOTIFICA the value of field
     * 'STATO_RICHIESTA_NOTIFICA'.
     */
    public void setSTATO_RICHIESTA_NOTIFICA(int STATO_RICHIESTA_NOTIFICA)
    {
        // The value is stored first, then the flag is raised. Both steps are needed for a stored 0
        // to count as present.
        this._STATO_RICHIESTA_NOTIFICA = STATO_RICHIESTA_NOTIFICA;
        // Without this line a value set here would look unset to hasSTATO_RICHIESTA_NOTIFICA.
        this._has_STATO_RICHIESTA_NOTIFICA = true;
    } //-- void setSTATO_RICHIESTA_NOTIFICA(int) 

    /**
     * Sets the value of field 'TIPO_MESSAGGIO'. The field
     * 'TIPO_MESSAGGIO' has the following description:
     * IDENTIFICATIVO TIPO MESSAGGIO (=5)
     * 
     * @param TIPO_MESSAGGIO the value of field 'TIPO_MESSAGGIO'.
     */
    public void setTIPO_MESSAGGIO(int TIPO_MESSAGGIO)
    {
        // Any int is accepted and replaces the default 5.
        this._TIPO_MESSAGGIO = TIPO_MESSAGGIO;
        this._has_TIPO_MESSAGGIO = true;
    } //-- void setTIPO_MESSAGGIO(int) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * 
     * @return PRESAINCARICO_REC
     */
    public static PRESAINCARICO_REC unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Builds a new record from the XML in reader. The result is cast to this class because the
        // class itself is what is passed to the unmarshaller. Malformed input surfaces as
        // MarshalException and rule failures as ValidationException.
        return (PRESAINCARICO_REC) org.exolab.castor.xml.Unmarshaller.unmarshal(PRESAINCARICO_REC.class, reader);
    } //-- PRESAINCARICO_REC unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call, and none is kept in a field.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The method returns normally when the record passes. Failure is reported only by the
        // ValidationException.
        validator.validate(this);
    } //-- void validate() 
    
}
