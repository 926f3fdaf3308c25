package mnp.xml.dao.aom;

/**
 * Definizione del tipo ATTIVAZIONE_REC
 * 
 */ 
 
public class ATTIVAZIONE_REC implements java.io.Serializable {
    
    
        //--------------------------/
        //- Class/Member Variables -/
        //--------------------------/

    /**
     * Tipo di formato con le caratteristiche del
     *  tipo di informazione scambiato tramite la ProvIn
     */
    private int _TIPO_MESSAGGIO = 1;

    /**
     * keeps track of state for field: _TIPO_MESSAGGIO
     */
    private boolean _has_TIPO_MESSAGGIO;

    /**
     * This field and CODICE_OPERATORE_DONATING are both OLO_TYPE, so swapping their setters still
     * compiles. Match them by name.
     */
    private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_RECIPIENT;

    private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_DONATING;

    /**
     * Any String is accepted, including null. No format or length is checked when it is set.
     */
    private java.lang.String _CODICE_RICHIESTA_RECIPIENT;

    private java.lang.String _CODICE_GRUPPO;

    /**
     * Kept as a String. Changing it to a numeric type would drop leading zeros and any non-digit
     * character.
     */
    private java.lang.String _MSISDN;

    /**
     * ADDIZIONALE_1 and ADDIZIONALE_2 are both plain Strings, so exchanging them compiles without
     * warning.
     */
    private java.lang.String _ADDIZIONALE_1;

    private java.lang.String _ADDIZIONALE_2;

    /**
     * Kept as a String. A numeric type would lose leading zeros and could overflow on long
     * serials.
     */
    private java.lang.String _ICCID_SERIAL_NUMBER;

    private java.lang.String _CODICE_FISCALE_PARTITA_IVA;

    /**
     * Typed fields like this one accept null through their setter. Only validate() and the Castor
     * calls that validate can reject a missing value.
     */
    private mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE _CODICE_PRE_POST_PAGATO;

    private mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE _CODICE_ANALOGICO_DIGITALE;

    /**
     * DATA PROGRAMMAZIONE CUT OVER
     */
    private org.exolab.castor.types.Date _DATA_CUT_OVER;

    /**
     * NOME_CLIENTE, COGNOME_CLIENTE and RAGIONE_SOCIALE are not tied together in this class. Each
     * can be set or left null on its own.
     */
    private java.lang.String _NOME_CLIENTE;

    private java.lang.String _COGNOME_CLIENTE;

    private java.lang.String _RAGIONE_SOCIALE;

    private mnp.xml.dao.aom.types.TIPO_DOCUMENTO_TYPE _TIPO_DOCUMENTO;

    private java.lang.String _NUMERO_DOCUMENTO;

    /**
     * Kept as a String for the same reason as MSISDN: leading zeros must survive.
     */
    private java.lang.String _IMSI;

    private mnp.xml.dao.aom.types.FLAG_TYPE _FLAG_TRASFERIMENTO_CREDITO;

    /**
     * The virtual operator codes are plain Strings, unlike the OLO_TYPE codes above. Their type
     * places no restriction on the value.
     */
    private java.lang.String _CODICE_OPERATORE_VIRTUALE_RECIPIENT;

    /**
     * Same type as CODICE_OPERATORE_VIRTUALE_RECIPIENT, so the compiler cannot catch the two being
     * swapped.
     */
    private java.lang.String _CODICE_OPERATORE_VIRTUALE_DONATING;


      //----------------/
     //- Constructors -/
    //----------------/

    public ATTIVAZIONE_REC() {
        // Field initialisers run after super() returns. A new record has TIPO_MESSAGGIO 1 with
        // hasTIPO_MESSAGGIO false, and every other field is null.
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
        // Clears the flag only. The number stays, so getTIPO_MESSAGGIO still returns the last
        // value set, or 1 if it was never set.
        this._has_TIPO_MESSAGGIO= false;
    } //-- void deleteTIPO_MESSAGGIO() 

    /**
     * Returns the value of field 'ADDIZIONALE_1'.
     * 
     * @return String
     * @return the value of field 'ADDIZIONALE_1'.
     */
    public java.lang.String getADDIZIONALE_1()
    {
        return this._ADDIZIONALE_1;
    } //-- java.lang.String getADDIZIONALE_1() 

    /**
     * Returns the value of field 'ADDIZIONALE_2'.
     * 
     * @return String
     * @return the value of field 'ADDIZIONALE_2'.
     */
    public java.lang.String getADDIZIONALE_2()
    {
        return this._ADDIZIONALE_2;
    } //-- java.lang.String getADDIZIONALE_2() 

    /**
     * Returns the value of field 'CODICE_ANALOGICO_DIGITALE'.
     * 
     * @return CODICE_ANALOGICO_DIGITALE_TYPE
     * @return the value of field 'CODICE_ANALOGICO_DIGITALE'.
     */
    public mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE getCODICE_ANALOGICO_DIGITALE()
    {
        return this._CODICE_ANALOGICO_DIGITALE;
    } //-- mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE getCODICE_ANALOGICO_DIGITALE() 

    /**
     * Returns the value of field 'CODICE_FISCALE_PARTITA_IVA'.
     * 
     * @return String
     * @return the value of field 'CODICE_FISCALE_PARTITA_IVA'.
     */
    public java.lang.String getCODICE_FISCALE_PARTITA_IVA()
    {
        return this._CODICE_FISCALE_PARTITA_IVA;
    } //-- java.lang.String getCODICE_FISCALE_PARTITA_IVA() 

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
     * Returns the value of field
     * 'CODICE_OPERATORE_VIRTUALE_DONATING'.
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
     * 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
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
     * Returns the value of field 'CODICE_PRE_POST_PAGATO'.
     * 
     * @return CODICE_PRE_POST_PAGATO_TYPE
     * @return the value of field 'CODICE_PRE_POST_PAGATO'.
     */
    public mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE getCODICE_PRE_POST_PAGATO()
    {
        return this._CODICE_PRE_POST_PAGATO;
    } //-- mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE getCODICE_PRE_POST_PAGATO() 

    /**
     * Returns the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     * 
     * @return String
     * @return the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     */
    public java.lang.String getCODICE_RICHIESTA_RECIPIENT()
    {
        return this._CODICE_RICHIESTA_RECIPIENT;
    } //-- java.lang.String getCODICE_RICHIESTA_RECIPIENT() 

    /**
     * Returns the value of field 'COGNOME_CLIENTE'.
     * 
     * @return String
     * @return the value of field 'COGNOME_CLIENTE'.
     */
    public java.lang.String getCOGNOME_CLIENTE()
    {
        return this._COGNOME_CLIENTE;
    } //-- java.lang.String getCOGNOME_CLIENTE() 

    /**
     * Returns the value of field 'DATA_CUT_OVER'. The field
     * 'DATA_CUT_OVER' has the following description: DATA
     * PROGRAMMAZIONE CUT OVER
     * 
     * @return Date
     * @return the value of field 'DATA_CUT_OVER'.
     */
    public org.exolab.castor.types.Date getDATA_CUT_OVER()
    {
        // Returns the stored Date itself, not a copy. A caller that changes it changes this
        // record.
        return this._DATA_CUT_OVER;
    } //-- org.exolab.castor.types.Date getDATA_CUT_OVER() 

    /**
     * Returns the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     * 
     * @return FLAG_TYPE
     * @return the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     */
    public mnp.xml.dao.aom.types.FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO()
    {
        return this._FLAG_TRASFERIMENTO_CREDITO;
    } //-- mnp.xml.dao.aom.types.FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO() 

    /**
     * Returns the value of field 'ICCID_SERIAL_NUMBER'.
     * 
     * @return String
     * @return the value of field 'ICCID_SERIAL_NUMBER'.
     */
    public java.lang.String getICCID_SERIAL_NUMBER()
    {
        return this._ICCID_SERIAL_NUMBER;
    } //-- java.lang.String getICCID_SERIAL_NUMBER() 

    /**
     * Returns the value of field 'IMSI'.
     * 
     * @return String
     * @return the value of field 'IMSI'.
     */
    public java.lang.String getIMSI()
    {
        return this._IMSI;
    } //-- java.lang.String getIMSI() 

    /**
     * Returns the value of field 'MSISDN'.
     * 
     * @return String
     * @return the value of field 'MSISDN'.
     */
    public java.lang.String getMSISDN()
    {
        return this._MSISDN;
    } //-- java.lang.String getMSISDN() 

    /**
     * Returns the value of field 'NOME_CLIENTE'.
     * 
     * @return String
     * @return the value of field 'NOME_CLIENTE'.
     */
    public java.lang.String getNOME_CLIENTE()
    {
        return this._NOME_CLIENTE;
    } //-- java.lang.String getNOME_CLIENTE() 

    /**
     * Returns the value of field 'NUMERO_DOCUMENTO'.
     * 
     * @return String
     * @return the value of field 'NUMERO_DOCUMENTO'.
     */
    public java.lang.String getNUMERO_DOCUMENTO()
    {
        return this._NUMERO_DOCUMENTO;
    } //-- java.lang.String getNUMERO_DOCUMENTO() 

    /**
     * Returns the value of field 'RAGIONE_SOCIALE'.
     * 
     * @return String
     * @return the value of field 'RAGIONE_SOCIALE'.
     */
    public java.lang.String getRAGIONE_SOCIALE()
    {
        return this._RAGIONE_SOCIALE;
    } //-- java.lang.String getRAGIONE_SOCIALE() 

    /**
     * Returns the value of field 'TIPO_DOCUMENTO'.
     * 
     * @return TIPO_DOCUMENTO_TYPE
     * @return the value of field 'TIPO_DOCUMENTO'.
     */
    public mnp.xml.dao.aom.types.TIPO_DOCUMENTO_TYPE getTIPO_DOCUMENTO()
    {
        return this._TIPO_DOCUMENTO;
    } //-- mnp.xml.dao.aom.types.TIPO_DOCUMENTO_TYPE getTIPO_DOCUMENTO() 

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
        // Returns the number whatever the flag says. Check hasTIPO_MESSAGGIO to tell an explicit
        // value from the initial 1.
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
        // False until setTIPO_MESSAGGIO is called, and again after deleteTIPO_MESSAGGIO.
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
            // The ValidationException and its message are dropped here. Call validate() when the
            // failing field must be named.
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
        // Castor can validate while marshalling, hence the declared ValidationException. A record
        // with a bad field can fail here instead of writing output.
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
        // Same contract as the Writer form, but events go to the SAX handler. The handler also
        // receives whatever is emitted before a failure.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'ADDIZIONALE_1'.
     * 
     * @param ADDIZIONALE_1 the value of field 'ADDIZIONALE_1'.
     */
    public void setADDIZIONALE_1(java.lang.String ADDIZIONALE_1)
    {
        this._ADDIZIONALE_1 = ADDIZIONALE_1;
    } //-- void setADDIZIONALE_1(java.lang.String) 

    /**
     * Sets the value of field 'ADDIZIONALE_2'.
     * 
     * @param ADDIZIONALE_2 the value of field 'ADDIZIONALE_2'.
     */
    public void setADDIZIONALE_2(java.lang.String ADDIZIONALE_2)
    {
        this._ADDIZIONALE_2 = ADDIZIONALE_2;
    } //-- void setADDIZIONALE_2(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_ANALOGICO_DIGITALE'.
     * 
     * @param CODICE_ANALOGICO_DIGITALE the value of field
     * 'CODICE_ANALOGICO_DIGITALE'.
     */
    public void setCODICE_ANALOGICO_DIGITALE(mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE CODICE_ANALOGICO_DIGITALE)
    {
        this._CODICE_ANALOGICO_DIGITALE = CODICE_ANALOGICO_DIGITALE;
    } //-- void setCODICE_ANALOGICO_DIGITALE(mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE) 

    /**
     * Sets the value of field 'CODICE_FISCALE_PARTITA_IVA'.
     * 
     * @param CODICE_FISCALE_PARTITA_IVA the value of field
     * 'CODICE_FISCALE_PARTITA_IVA'.
     */
    public void setCODICE_FISCALE_PARTITA_IVA(java.lang.String CODICE_FISCALE_PARTITA_IVA)
    {
        this._CODICE_FISCALE_PARTITA_IVA = CODICE_FISCALE_PARTITA_IVA;
    } //-- void setCODICE_FISCALE_PARTITA_IVA(java.lang.String) 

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
     * Sets the value of field
     * 'CODICE_OPERATORE_VIRTUALE_DONATING'.
     * 
     * @param CODICE_OPERATORE_VIRTUALE_DONATING the value of
     * field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
     */
    public void setCODICE_OPERATORE_VIRTUALE_DONATING(java.lang.String CODICE_OPERATORE_VIRTUALE_DONATING)
    {
        this._CODICE_OPERATORE_VIRTUALE_DONATING = CODICE_OPERATORE_VIRTUALE_DONATING;
    } //-- void setCODICE_OPERATORE_VIRTUALE_DONATING(java.lang.String) 

    /**
     * Sets the value of field
     * 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
     * 
     * @param CODICE_OPERATORE_VIRTUALE_RECIPIENT the value of
     * field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
     */
    public void setCODICE_OPERATORE_VIRTUALE_RECIPIENT(java.lang.String CODICE_OPERATORE_VIRTUALE_RECIPIENT)
    {
        this._CODICE_OPERATORE_VIRTUALE_RECIPIENT = CODICE_OPERATORE_VIRTUALE_RECIPIENT;
    } //-- void setCODICE_OPERATORE_VIRTUALE_RECIPIENT(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_PRE_POST_PAGATO'.
     * 
     * @param CODICE_PRE_POST_PAGATO the value of field
     * 'CODICE_PRE_POST_PAGATO'.
     */
    public void setCODICE_PRE_POST_PAGATO(mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE CODICE_PRE_POST_PAGATO)
    {
        this._CODICE_PRE_POST_PAGATO = CODICE_PRE_POST_PAGATO;
    } //-- void setCODICE_PRE_POST_PAGATO(mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE) 

    /**
     * Sets the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     * 
     * @param CODICE_RICHIESTA_RECIPIENT the value of field
     * 'CODICE_RICHIESTA_RECIPIENT'.
     */
    public void setCODICE_RICHIESTA_RECIPIENT(java.lang.String CODICE_RICHIESTA_RECIPIENT)
    {
        this._CODICE_RICHIESTA_RECIPIENT = CODICE_RICHIESTA_RECIPIENT;
    } //-- void setCODICE_RICHIESTA_RECIPIENT(java.lang.String) 

    /**
     * Sets the value of field 'COGNOME_CLIENTE'.
     * 
     * @param COGNOME_CLIENTE the value of field 'COGNOME_CLIENTE'
     */
    public void setCOGNOME_CLIENTE(java.lang.String COGNOME_CLIENTE)
    {
        this._COGNOME_CLIENTE = COGNOME_CLIENTE;
    } //-- void setCOGNOME_CLIENTE(java.lang.String) 

    /**
     * Sets the value of field 'DATA_CUT_OVER'. The field
     * 'DATA_CUT_OVER' has the following description: DATA
     * PROGRAMMAZIONE CUT OVER
     * 
     * @param DATA_CUT_OVER the value of field 'DATA_CUT_OVER'.
     */
    public void setDATA_CUT_OVER(org.exolab.castor.types.Date DATA_CUT_OVER)
    {
        // Keeps the caller's Date instance. Later changes to that object through the caller's
        // reference show up in this record.
        this._DATA_CUT_OVER = DATA_CUT_OVER;
    } //-- void setDATA_CUT_OVER(org.exolab.castor.types.Date) 

    /**
     * Sets the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     * 
     * @param FLAG_TRASFERIMENTO_CREDITO the value of field
     * 'FLAG_TRASFERIMENTO_CREDITO'.
     */
    public void setFLAG_TRASFERIMENTO_CREDITO(mnp.xml.dao.aom.types.FLAG_TYPE FLAG_TRASFERIMENTO_CREDITO)
    {
        this._FLAG_TRASFERIMENTO_CREDITO = FLAG_TRASFERIMENTO_CREDITO;
    } //-- void setFLAG_TRASFERIMENTO_CREDITO(mnp.xml.dao.aom.types.FLAG_TYPE) 

    /**
     * Sets the value of field 'ICCID_SERIAL_NUMBER'.
     * 
     * @param ICCID_SERIAL_NUMBER the value of field
     * 'ICCID_SERIAL_NUMBER'.
     */
    public void setICCID_SERIAL_NUMBER(java.lang.String ICCID_SERIAL_NUMBER)
    {
        this._ICCID_SERIAL_NUMBER = ICCID_SERIAL_NUMBER;
    } //-- void setICCID_SERIAL_NUMBER(java.lang.String) 

    /**
     * Sets the value of field 'IMSI'.
     * 
     * @param IMSI the value of field 'IMSI'.
     */
    public void setIMSI(java.lang.String IMSI)
    {
        this._IMSI = IMSI;
    } //-- void setIMSI(java.lang.String) 

    /**
     * Sets the value of field 'MSISDN'.
     * 
     * @param MSISDN the value of field 'MSISDN'.
     */
    public void setMSISDN(java.lang.String MSISDN)
    {
        // No format check is made here. A bad number is caught only through validate() or a Castor
        // call that validates.
        this._MSISDN = MSISDN;
    } //-- void setMSISDN(java.lang.String) 

    /**
     * Sets the value of field 'NOME_CLIENTE'.
     * 
     * @param NOME_CLIENTE the value of field 'NOME_CLIENTE'.
     */
    public void setNOME_CLIENTE(java.lang.String NOME_CLIENTE)
    {
        this._NOME_CLIENTE = NOME_CLIENTE;
    } //-- void setNOME_CLIENTE(java.lang.String) 

    /**
     * Sets the value of field 'NUMERO_DOCUMENTO'.
     * 
     * @param NUMERO_DOCUMENTO the value of field 'NUMERO_DOCUMENTO'
     */
    public void setNUMERO_DOCUMENTO(java.lang.String NUMERO_DOCUMENTO)
    {
        this._NUMERO_DOCUMENTO = NUMERO_DOCUMENTO;
    } //-- void setNUMERO_DOCUMENTO(java.lang.String) 

    /**
     * Sets the value of field 'RAGIONE_SOCIALE'.
     * 
     * @param RAGIONE_SOCIALE the value of field 'RAGIONE_SOCIALE'.
     */
    public void setRAGIONE_SOCIALE(java.lang.String RAGIONE_SOCIALE)
    {
        this._RAGIONE_SOCIALE = RAGIONE_SOCIALE;
    } //-- void setRAGIONE_SOCIALE(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_DOCUMENTO'.
     * 
     * @param TIPO_DOCUMENTO the value of field 'TIPO_DOCUMENTO'.
     */
    public void setTIPO_DOCUMENTO(mnp.xml.dao.aom.types.TIPO_DOCUMENTO_TYPE TIPO_DOCUMENTO)
    {
        this._TIPO_DOCUMENTO = TIPO_DOCUMENTO;
    } //-- void setTIPO_DOCUMENTO(mnp.xml.dao.aom.types.TIPO_DOCUMENTO_TYPE) 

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
        // Set on every call, so an explicit 1 counts as present even though it equals the initial
        // value.
        this._has_TIPO_MESSAGGIO = true;
    } //-- void setTIPO_MESSAGGIO(int) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.aom.ATTIVAZIONE_REC unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor returns Object. The class argument fixes the type it builds, so this cast matches
        // what was asked for.
        return (mnp.xml.dao.aom.ATTIVAZIONE_REC) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.aom.ATTIVAZIONE_REC.class, reader);
    } //-- mnp.xml.dao.aom.ATTIVAZIONE_REC unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, keeping no state between validations. Failures
        // come back as ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
