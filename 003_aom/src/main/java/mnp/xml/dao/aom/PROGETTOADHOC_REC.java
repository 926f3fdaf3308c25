package mnp.xml.dao.aom;

import mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE;
import mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE;
import mnp.xml.dao.aom.types.FLAG_TYPE;
import mnp.xml.dao.aom.types.OLO_TYPE;
import mnp.xml.dao.aom.types.TIPO_DOCUMENTO_TYPE;

/**
 * Record for message type 9, read and written as XML through Castor by the marshal, unmarshal and
 * validate methods below. TIPO_MESSAGGIO is the only int field, so it alone has a has-flag. Every
 * other field is an object or string, and null means not set. The descriptions make the client
 * name fields depend on a customer type, but this class holds no such field and none of its
 * setters enforces that rule.
 */
public class PROGETTOADHOC_REC implements java.io.Serializable {
        //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * IDENTIFICATIVO TIPO MESSAGGIO (=9)
     */
    private int _TIPO_MESSAGGIO =  9;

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
     * ID PROGETTOADHOC generato univocamente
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
     * Serial number SIM
     */
    private java.lang.String _ICCID_SERIAL_NUMBER;

    /**
     * Codice fiscale (se clienti
     * pubblici)/partita IVA (se clienti
     * privati) del possessore numerazione
     */
    private java.lang.String _CODICE_FISCALE_PARTITA_IVA;

    /**
     * Identificativo tipo di abbonamento:
     * prepagato o postpagato
     */
    private CODICE_PRE_POST_PAGATO_TYPE _CODICE_PRE_POST_PAGATO;

    /**
     * utenza analogica o digitale
     */
    private CODICE_ANALOGICO_DIGITALE_TYPE _CODICE_ANALOGICO_DIGITALE;

    /**
     * Data cut-over gestita dall'OLO recipient
     */
    private org.exolab.castor.types.Date _DATA_CUT_OVER;

    /**
     * Nome cliente se
     * customer_id_type=PRIVATO/PERSONA
     * FISICA
     */
    private java.lang.String _NOME_CLIENTE;

    /**
     * Cognome cliente se
     * customer_id_type=PRIVATO/PERSONA
     * FISICA
     */
    private java.lang.String _COGNOME_CLIENTE;

    /**
     * Ragione Sociale se
     * customer_id_type <>
     * PRIVATO/PERSONA FISICA
     */
    private java.lang.String _RAGIONE_SOCIALE;

    /**
     * Tipologia del documento di Identità del
     * cliente
     */
    private TIPO_DOCUMENTO_TYPE _TIPO_DOCUMENTO;

    /**
     * Codice del documento d’identità del
     * cliente. Campo alfanumerico
     */
    private java.lang.String _NUMERO_DOCUMENTO;

    /**
     * IMSI della carta SIM associata al
     * MSISDN
     */
    private java.lang.String _IMSI;

    /**
     * identificativo di come si desidera che
     * vengano gestiti i crediti presenti su sim pay as you
     * go:
     *  - NO azzeramento credito
     *  - SI trasferimento credito su credito di
     * servizio su sim consegnata
     */
    private FLAG_TYPE _FLAG_TRASFERIMENTO_CREDITO;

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

    public void deleteTIPO_MESSAGGIO()
    {
        // Only the flag is cleared. The int keeps its last value, 9 on a record where
        // setTIPO_MESSAGGIO was never called, and getTIPO_MESSAGGIO keeps returning it.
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
     * Returns the value of field 'CODICE_ANALOGICO_DIGITALE'.
     * The field 'CODICE_ANALOGICO_DIGITALE' has the following
     * description: utenza analogica o digitale
     * 
     * @return CODICE_ANALOGICO_DIGITALE_TYPE
     * @return the value of field 'CODICE_ANALOGICO_DIGITALE'.
     */
    public CODICE_ANALOGICO_DIGITALE_TYPE getCODICE_ANALOGICO_DIGITALE()
    {
        // Returns null when never set. Null is not one of the CODICE_ANALOGICO_DIGITALE_TYPE
        // values, so callers must handle it separately.
        return this._CODICE_ANALOGICO_DIGITALE;
    } //-- mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE getCODICE_ANALOGICO_DIGITALE() 

    /**
     * Returns the value of field 'CODICE_FISCALE_PARTITA_IVA'.
     * The field 'CODICE_FISCALE_PARTITA_IVA' has the following
     * description: Codice fiscale (se clienti pubblici)/partita
     * IVA (se clienti privati) del possessore numerazione
     * 
     * @return String
     * @return the value of field 'CODICE_FISCALE_PARTITA_IVA'.
     */
    public java.lang.String getCODICE_FISCALE_PARTITA_IVA()
    {
        // Per its description this holds either a tax code or a VAT number for the same holder.
        // The class stores one string and does not say which kind it is.
        return this._CODICE_FISCALE_PARTITA_IVA;
    } //-- java.lang.String getCODICE_FISCALE_PARTITA_IVA() 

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
     * Returns the value of field 'CODICE_PRE_POST_PAGATO'. The
     * field 'CODICE_PRE_POST_PAGATO' has the following
     * description: Identificativo tipo di abbonamento:
     * prepagato o postpagato
     * 
     * @return CODICE_PRE_POST_PAGATO_TYPE
     * @return the value of field 'CODICE_PRE_POST_PAGATO'.
     */
    public CODICE_PRE_POST_PAGATO_TYPE getCODICE_PRE_POST_PAGATO()
    {
        // Returns null when never set. Callers should not take that to mean either prepaid or
        // postpaid.
        return this._CODICE_PRE_POST_PAGATO;
    } //-- mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE getCODICE_PRE_POST_PAGATO() 

    /**
     * Returns the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     * The field 'CODICE_RICHIESTA_RECIPIENT' has the following
     * description: ID PROGETTOADHOC generato univocamente
     * dall'OLO recipient e ripetuto nelle fasi successive dal
     * donating
     * 
     * @return String
     * @return the value of field 'CODICE_RICHIESTA_RECIPIENT'.
     */
    public java.lang.String getCODICE_RICHIESTA_RECIPIENT()
    {
        // Per its description this ID is created by the recipient and repeated by the donating
        // side. This record only carries it; nothing here makes it unique.
        return this._CODICE_RICHIESTA_RECIPIENT;
    } //-- java.lang.String getCODICE_RICHIESTA_RECIPIENT() 

    /**
     * Returns the value of field 'COGNOME_CLIENTE'. The field
     * 'COGNOME_CLIENTE' has the following description: Cognome
     * cliente se customer_id_type=PRIVATO/PERSONA FISICA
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
     * 'DATA_CUT_OVER' has the following description: Data
     * cut-over gestita dall'OLO recipient
     * 
     * @return Date
     * @return the value of field 'DATA_CUT_OVER'.
     */
    public org.exolab.castor.types.Date getDATA_CUT_OVER()
    {
        // Returns the same Date object that was set, not a copy, so a change made to it through
        // either reference is seen by the record.
        return this._DATA_CUT_OVER;
    } //-- org.exolab.castor.types.Date getDATA_CUT_OVER() 

    /**
     * Returns the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     * The field 'FLAG_TRASFERIMENTO_CREDITO' has the following
     * description: identificativo di come si desidera che vengano
     * gestiti i crediti presenti su sim pay as you go:
     * 
     *  - NO azzeramento credito
     *  - SI trasferimento credito su credito di servizio
     * su sim consegnata
     * 
     * @return FLAG_TYPE
     * @return the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     */
    public FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO()
    {
        // Null means the flag was never set, which is not the same as NO. Only an explicit NO or
        // SI matches one of the two credit handling cases in the description.
        return this._FLAG_TRASFERIMENTO_CREDITO;
    } //-- FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO() 

    /**
     * Returns the value of field 'ICCID_SERIAL_NUMBER'. The
     * field 'ICCID_SERIAL_NUMBER' has the following description:
     * Serial number SIM
     * 
     * @return String
     * @return the value of field 'ICCID_SERIAL_NUMBER'.
     */
    public java.lang.String getICCID_SERIAL_NUMBER()
    {
        // Stored as given, with no length or digit check in this class.
        return this._ICCID_SERIAL_NUMBER;
    } //-- java.lang.String getICCID_SERIAL_NUMBER() 

    /**
     * Returns the value of field 'IMSI'. The field 'IMSI' has
     * the following description: IMSI della carta SIM associata al
     * MSISDN
     * 
     * @return String
     * @return the value of field 'IMSI'.
     */
    public java.lang.String getIMSI()
    {
        // Stored as given. Nothing here checks that it belongs to the SIM of MSISDN or to
        // ICCID_SERIAL_NUMBER.
        return this._IMSI;
    } //-- java.lang.String getIMSI() 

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
        return this._MSISDN;
    } //-- java.lang.String getMSISDN() 

    /**
     * Returns the value of field 'NOME_CLIENTE'. The field
     * 'NOME_CLIENTE' has the following description: Nome cliente
     * se customer_id_type=PRIVATO/PERSONA FISICA
     * 
     * @return String
     * @return the value of field 'NOME_CLIENTE'.
     */
    public java.lang.String getNOME_CLIENTE()
    {
        // Per its description this is filled for a private person, together with COGNOME_CLIENTE,
        // while RAGIONE_SOCIALE is used otherwise. The accessors accept any mix of the three.
        return this._NOME_CLIENTE;
    } //-- java.lang.String getNOME_CLIENTE() 

    /**
     * Returns the value of field 'NUMERO_DOCUMENTO'. The field
     * 'NUMERO_DOCUMENTO' has the following description: Codice
     * del documento d’identità del cliente. Campo alfanumerico
     * 
     * @return String
     * @return the value of field 'NUMERO_DOCUMENTO'.
     */
    public java.lang.String getNUMERO_DOCUMENTO()
    {
        return this._NUMERO_DOCUMENTO;
    } //-- java.lang.String getNUMERO_DOCUMENTO() 

    /**
     * Returns the value of field 'RAGIONE_SOCIALE'. The field
     * 'RAGIONE_SOCIALE' has the following description: Ragione
     * Sociale se customer_id_type <> PRIVATO/PERSONA FISICA
     * 
     * @return String
     * @return the value of field 'RAGIONE_SOCIALE'.
     */
    public java.lang.String getRAGIONE_SOCIALE()
    {
        // Per its description this is used when the customer is not a private person. Nothing here
        // clears NOME_CLIENTE or COGNOME_CLIENTE when it is set.
        return this._RAGIONE_SOCIALE;
    } //-- java.lang.String getRAGIONE_SOCIALE() 

    /**
     * Returns the value of field 'TIPO_DOCUMENTO'. The field
     * 'TIPO_DOCUMENTO' has the following description: Tipologia
     * del documento di Identità del cliente
     * 
     * @return TIPO_DOCUMENTO_TYPE
     * @return the value of field 'TIPO_DOCUMENTO'.
     */
    public TIPO_DOCUMENTO_TYPE getTIPO_DOCUMENTO()
    {
        // Returns null when never set. NUMERO_DOCUMENTO is stored on its own and is not checked
        // against this type.
        return this._TIPO_DOCUMENTO;
    } //-- mnp.xml.dao.aom.types.TIPO_DOCUMENTO_TYPE getTIPO_DOCUMENTO() 

    /**
     * Returns the value of field 'TIPO_MESSAGGIO'. The field
     * 'TIPO_MESSAGGIO' has the following description:
     * IDENTIFICATIVO TIPO MESSAGGIO (=9)
     * 
     * @return int
     * @return the value of field 'TIPO_MESSAGGIO'.
     */
    public int getTIPO_MESSAGGIO()
    {
        // Returns 9 on a new record even though hasTIPO_MESSAGGIO is still false.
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
        // False on a new record despite the default of 9, and false again after
        // deleteTIPO_MESSAGGIO. Only setTIPO_MESSAGGIO makes it true.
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
            // directly to see which rule failed. Other exceptions still propagate.
            return false;
        }
        // Reached only when validate returned without throwing.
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
     * Sets the value of field 'CODICE_ANALOGICO_DIGITALE'. The
     * field 'CODICE_ANALOGICO_DIGITALE' has the following
     * description: utenza analogica o digitale
     * 
     * @param CODICE_ANALOGICO_DIGITALE the value of field
     * 'CODICE_ANALOGICO_DIGITALE'.
     */
    public void setCODICE_ANALOGICO_DIGITALE(CODICE_ANALOGICO_DIGITALE_TYPE CODICE_ANALOGICO_DIGITALE)
    {
        // Null is accepted and leaves the field unset.
        this._CODICE_ANALOGICO_DIGITALE = CODICE_ANALOGICO_DIGITALE;
    } //-- void setCODICE_ANALOGICO_DIGITALE(mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE) 

    /**
     * Sets the value of field 'CODICE_FISCALE_PARTITA_IVA'. The
     * field 'CODICE_FISCALE_PARTITA_IVA' has the following
     * description: Codice fiscale (se clienti pubblici)/partita
     * IVA (se clienti privati) del possessore numerazione
     * 
     * @param CODICE_FISCALE_PARTITA_IVA the value of field
     * 'CODICE_FISCALE_PARTITA_IVA'.
     */
    public void setCODICE_FISCALE_PARTITA_IVA(java.lang.String CODICE_FISCALE_PARTITA_IVA)
    {
        // No format check is made, so a tax code and a VAT number are accepted alike.
        this._CODICE_FISCALE_PARTITA_IVA = CODICE_FISCALE_PARTITA_IVA;
    } //-- void setCODICE_FISCALE_PARTITA_IVA(java.lang.String) 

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
        // Stored as given. Nothing here compares it with CODICE_OPERATORE_RECIPIENT, so equal
        // codes are accepted.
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
        // Stored as given. Null is accepted and makes the field read as not set.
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
     * Sets the value of field 'CODICE_PRE_POST_PAGATO'. The
     * field 'CODICE_PRE_POST_PAGATO' has the following
     * description: Identificativo tipo di abbonamento:
     * prepagato o postpagato
     * 
     * @param CODICE_PRE_POST_PAGATO the value of field
     * 'CODICE_PRE_POST_PAGATO'.
     */
    public void setCODICE_PRE_POST_PAGATO(CODICE_PRE_POST_PAGATO_TYPE CODICE_PRE_POST_PAGATO)
    {
        // Null is accepted and leaves the field unset.
        this._CODICE_PRE_POST_PAGATO = CODICE_PRE_POST_PAGATO;
    } //-- void setCODICE_PRE_POST_PAGATO(mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE) 

    /**
     * Sets the value of field 'CODICE_RICHIESTA_RECIPIENT'. The
     * field 'CODICE_RICHIESTA_RECIPIENT' has the following
     * description: ID PROGETTOADHOC generato univocamente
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
     * Sets the value of field 'COGNOME_CLIENTE'. The field
     * 'COGNOME_CLIENTE' has the following description: Cognome
     * cliente se customer_id_type=PRIVATO/PERSONA FISICA
     * 
     * @param COGNOME_CLIENTE the value of field 'COGNOME_CLIENTE'.
     */
    public void setCOGNOME_CLIENTE(java.lang.String COGNOME_CLIENTE)
    {
        // Accepted whatever the value of RAGIONE_SOCIALE. The name fields are not kept mutually
        // exclusive.
        this._COGNOME_CLIENTE = COGNOME_CLIENTE;
    } //-- void setCOGNOME_CLIENTE(java.lang.String) 

    /**
     * Sets the value of field 'DATA_CUT_OVER'. The field
     * 'DATA_CUT_OVER' has the following description: Data
     * cut-over gestita dall'OLO recipient
     * 
     * @param DATA_CUT_OVER the value of field 'DATA_CUT_OVER'.
     */
    public void setDATA_CUT_OVER(org.exolab.castor.types.Date DATA_CUT_OVER)
    {
        // Keeps a reference to the caller's object, not a copy. If the caller changes that Date
        // later, this record sees the change.
        this._DATA_CUT_OVER = DATA_CUT_OVER;
    } //-- void setDATA_CUT_OVER(org.exolab.castor.types.Date) 

    /**
     * Sets the value of field 'FLAG_TRASFERIMENTO_CREDITO'. The
     * field 'FLAG_TRASFERIMENTO_CREDITO' has the following
     * description: identificativo di come si desidera che vengano
     * gestiti i crediti presenti su sim pay as you go:
     * 
     *  - NO azzeramento credito
     *  - SI trasferimento credito su credito di servizio
     * su sim consegnata
     * 
     * @param FLAG_TRASFERIMENTO_CREDITO the value of field
     * 'FLAG_TRASFERIMENTO_CREDITO'.
     */
    public void setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE FLAG_TRASFERIMENTO_CREDITO)
    {
        // Null is accepted and clears the choice, which is distinct from setting NO.
        this._FLAG_TRASFERIMENTO_CREDITO = FLAG_TRASFERIMENTO_CREDITO;
    } //-- void setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE) 

    /**
     * Sets the value of field 'ICCID_SERIAL_NUMBER'. The field
     * 'ICCID_SERIAL_NUMBER' has the following description: Serial
     * number SIM
     * 
     * @param ICCID_SERIAL_NUMBER the value of field
     * 'ICCID_SERIAL_NUMBER'.
     */
    public void setICCID_SERIAL_NUMBER(java.lang.String ICCID_SERIAL_NUMBER)
    {
        // Stored as given, with no length or digit check.
        this._ICCID_SERIAL_NUMBER = ICCID_SERIAL_NUMBER;
    } //-- void setICCID_SERIAL_NUMBER(java.lang.String) 

    /**
     * Sets the value of field 'IMSI'. The field 'IMSI' has the
     * following description: IMSI della carta SIM associata al
     * MSISDN
     * 
     * @param IMSI the value of field 'IMSI'.
     */
    public void setIMSI(java.lang.String IMSI)
    {
        // Stored as given. Nothing links it to MSISDN or ICCID_SERIAL_NUMBER.
        this._IMSI = IMSI;
    } //-- void setIMSI(java.lang.String) 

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
     * Sets the value of field 'NOME_CLIENTE'. The field
     * 'NOME_CLIENTE' has the following description: Nome cliente
     * se customer_id_type=PRIVATO/PERSONA FISICA
     * 
     * @param NOME_CLIENTE the value of field 'NOME_CLIENTE'.
     */
    public void setNOME_CLIENTE(java.lang.String NOME_CLIENTE)
    {
        this._NOME_CLIENTE = NOME_CLIENTE;
    } //-- void setNOME_CLIENTE(java.lang.String) 

    /**
     * Sets the value of field 'NUMERO_DOCUMENTO'. The field
     * 'NUMERO_DOCUMENTO' has the following description: Codice
     * del documento d’identità del cliente. Campo alfanumerico
     * 
     * @param NUMERO_DOCUMENTO the value of field
     * 'NUMERO_DOCUMENTO'.
     */
    public void setNUMERO_DOCUMENTO(java.lang.String NUMERO_DOCUMENTO)
    {
        this._NUMERO_DOCUMENTO = NUMERO_DOCUMENTO;
    } //-- void setNUMERO_DOCUMENTO(java.lang.String) 

    /**
     * Sets the value of field 'RAGIONE_SOCIALE'. The field
     * 'RAGIONE_SOCIALE' has the following description: Ragione
     * Sociale se customer_id_type <> PRIVATO/PERSONA FISICA
     * 
     * @param RAGIONE_SOCIALE the value of field 'RAGIONE_SOCIALE'.
     */
    public void setRAGIONE_SOCIALE(java.lang.String RAGIONE_SOCIALE)
    {
        // Accepted even when NOME_CLIENTE or COGNOME_CLIENTE are already set. Neither field is
        // cleared here.
        this._RAGIONE_SOCIALE = RAGIONE_SOCIALE;
    } //-- void setRAGIONE_SOCIALE(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_DOCUMENTO'. The field
     * 'TIPO_DOCUMENTO' has the following description: Tipologia
     * del documento di Identità del cliente
     * 
     * @param TIPO_DOCUMENTO the value of field 'TIPO_DOCUMENTO'.
     */
    public void setTIPO_DOCUMENTO(TIPO_DOCUMENTO_TYPE TIPO_DOCUMENTO)
    {
        // Accepted independently of NUMERO_DOCUMENTO.
        this._TIPO_DOCUMENTO = TIPO_DOCUMENTO;
    } //-- void setTIPO_DOCUMENTO(mnp.xml.dao.aom.types.TIPO_DOCUMENTO_TYPE) 

    /**
     * Sets the value of field 'TIPO_MESSAGGIO'. The field
     * 'TIPO_MESSAGGIO' has the following description:
     * IDENTIFICATIVO TIPO MESSAGGIO (=9)
     * 
     * @param TIPO_MESSAGGIO the value of field 'TIPO_MESSAGGIO'.
     */
    public void setTIPO_MESSAGGIO(int TIPO_MESSAGGIO)
    {
        // Any int is accepted and replaces the default 9.
        this._TIPO_MESSAGGIO = TIPO_MESSAGGIO;
        // Without this line a value set here would look unset to hasTIPO_MESSAGGIO.
        this._has_TIPO_MESSAGGIO = true;
    } //-- void setTIPO_MESSAGGIO(int) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * 
     * @return PROGETTOADHOC_REC
     */
    public static PROGETTOADHOC_REC unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Builds a new record from the XML in reader. The result is cast to this class because the
        // class itself is what is passed to the unmarshaller. Malformed input surfaces as
        // MarshalException and rule failures as ValidationException.
        return (PROGETTOADHOC_REC) org.exolab.castor.xml.Unmarshaller.unmarshal(PROGETTOADHOC_REC.class, reader);
    } //-- PROGETTOADHOC_REC unmarshal(java.io.Reader) 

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
