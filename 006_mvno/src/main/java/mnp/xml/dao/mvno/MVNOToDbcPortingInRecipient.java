package mnp.xml.dao.mvno;

/**
 * Class MVNOToDbcPortingInRecipient.
 */
public class MVNOToDbcPortingInRecipient implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/

    /**
     * Codice MVNO a cui l’utenza viene portata.
     */
    private String _CODICE_RECIPIENT;

    /**
     * Codice MVNO da cui l’utenza viene portata.
     */
    private String _CODICE_DONATING;

    /**
     * Prefisso della numerazione da portare (mobile).
     */
    private String _PREFISSO_AOM;

    /**
     * Numero della numerazione da portare (mobile).
     */
    private String _NUMERO_TELEFONO_AOM;

    /**
     * ICCID. Numero della SIM.
     */
    private String _ICCID_AOM;

    /**
     * Codice fiscale dell’intestatario (singolo).
     */
    private String _CODICE_FISCALE;

    /**
     * Partita Iva del referente commerciale (Azienda).
     */
    private String _PARTITA_IVA;

    /**
     * Tipo utenza: Tipo utenza M = Mobile/Telefonica H =
     * Hiperactive Broad Band/Mobile W = Hiperactive Broad
     * Band/Wi-Fi J = Hiperactive broad Band/IPTV.
     */
    private String _TIPO_UTENZA;

    /**
     * Data poring in.
     */
    private String _DATA_CUT_OVER;

    /**
     * Cognome Cliente.
     */
    private String _COGNOME;

    /**
     * Nome cliente.
     */
    private String _NOME;

    /**
     * Ragione sociale del cliente per Business.
     */
    private String _RAGIONE_SOCIALE;

    /**
     * Tipo del documento dell’intestatario (singolo)
     * Carta identita = 01 Patente di guida = 03 Passaporto
     * = 02 Passaporto diplomatico, ordinario, di servizio =
     * 04 Porto d’armi = 05 Patente nautica = 07.
     */
    private String _TIPO_DOCUMENTO;

    /**
     * Numero del documento dell’intestatario (singolo)
     * ufficiale di riconoscimento.
     */
    private String _NUMERO_DOCUMENTO;

    /**
     * Data di richiesta in codumentazione corretta.
     */
    private String _DATA_RICHIESTA_OPERAZIONE;

    /**
     * Tipo operazione.
     */
    private String _TIPO_OPERAZIONE;

    /**
     * Profilo tariffario attuale sull’anagrafica da portare
     */
    private String _PROFILO;

    /**
     * Indicare l’IMSI, 15 cifre numeriche
     */
    private String _IMSI;

    /**
     * Dimensione del business. Campo sempre valorizzato a
     * zero e non valutato.
     */
    private String _BUSINESS_ID;

    /**
     * Flag trasferimento credito 1 mantenimeno del credito
     * 0 cessione credito senza rimborso 2 cessione con
     * rimborso.
     */
    private String _FLAG_TRASFERIMENTO_CREDITO;


      //----------------/
     //- Constructors -/
    //----------------/

    public MVNOToDbcPortingInRecipient() {
        // Every field starts null. Castor needs this public no-argument constructor to create the
        // instance before it fills the fields during unmarshal.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'BUSINESS_ID'. The field
     * 'BUSINESS_ID' has the following description: Dimensione
     * del business. Campo sempre valorizzato a zero e non
     * valutato.
     *
     * @return String
     * @return the value of field 'BusinessId'.
     */
    public String getBUSINESS_ID(
    ) {
        // This returns null unless a value was set or unmarshalled. Nothing in this class supplies
        // the zero that the field description calls for.
        return this._BUSINESS_ID;
    }

    /**
     * Returns the value of field 'CODICE_DONATING'. The field
     * 'CODICE_DONATING' has the following description: Codice
     * MVNO da cui l’utenza viene portata.
     *
     * @return String
     * @return the value of field 'CodiceDonating'.
     */
    public String getCODICE_DONATING(
    ) {
        return this._CODICE_DONATING;
    }

    /**
     * Returns the value of field 'CODICE_FISCALE'. The field
     * 'CODICE_FISCALE' has the following description: Codice
     * fiscale dell’intestatario (singolo).
     *
     * @return String
     * @return the value of field 'CodiceFiscale'.
     */
    public String getCODICE_FISCALE(
    ) {
        return this._CODICE_FISCALE;
    }

    /**
     * Returns the value of field 'CODICE_RECIPIENT'. The field
     * 'CODICE_RECIPIENT' has the following description: Codice
     * MVNO a cui l’utenza viene portata.
     *
     * @return String
     * @return the value of field 'CodiceRecipient'.
     */
    public String getCODICE_RECIPIENT(
    ) {
        return this._CODICE_RECIPIENT;
    }

    /**
     * Returns the value of field 'COGNOME'. The field 'COGNOME'
     * has the following description: Cognome Cliente.
     *
     * @return String
     * @return the value of field 'Cognome'.
     */
    public String getCOGNOME(
    ) {
        return this._COGNOME;
    }

    /**
     * Returns the value of field 'DATA_CUT_OVER'. The field
     * 'DATA_CUT_OVER' has the following description: Data poring
     * in.
     *
     * @return String
     * @return the value of field 'DataCutOver'.
     */
    public String getDATA_CUT_OVER(
    ) {
        return this._DATA_CUT_OVER;
    }

    /**
     * Returns the value of field 'DATA_RICHIESTA_OPERAZIONE'.
     * The field 'DATA_RICHIESTA_OPERAZIONE' has the following
     * description: Data di richiesta in codumentazione corretta.
     *
     * @return String
     * @return the value of field 'DataRichiestaOperazione'.
     */
    public String getDATA_RICHIESTA_OPERAZIONE(
    ) {
        return this._DATA_RICHIESTA_OPERAZIONE;
    }

    /**
     * Returns the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
     * The field 'FLAG_TRASFERIMENTO_CREDITO' has the following
     * description: Flag trasferimento credito 1 mantenimeno del
     * credito 0 cessione credito senza rimborso 2 cessione con
     * rimborso.
     *
     * @return String
     * @return the value of field 'FlagTrasferimentoCredito'.
     */
    public String getFLAG_TRASFERIMENTO_CREDITO(
    ) {
        // The flag is returned as text, so a caller testing for 1 must compare with "1".
        return this._FLAG_TRASFERIMENTO_CREDITO;
    }

    /**
     * Returns the value of field 'ICCID_AOM'. The field
     * 'ICCID_AOM' has the following description: ICCID. Numero
     * della SIM.
     *
     * @return String
     * @return the value of field 'IccidAom'.
     */
    public String getICCID_AOM(
    ) {
        // The ICCID is stored as text; this class checks neither its length nor its content.
        return this._ICCID_AOM;
    }

    /**
     * Returns the value of field 'IMSI'. The field 'IMSI' has the
     * following description: Indicare l’IMSI, 15 cifre numeriche
     *
     * @return String
     * @return the value of field 'Imsi'.
     */
    public String getIMSI(
    ) {
        // The IMSI is kept as a String, which preserves leading zeros. A 15-digit value is also
        // beyond the int maximum of 2,147,483,647, which has 10 digits.
        return this._IMSI;
    }

    /**
     * Returns the value of field 'NOME'. The field 'NOME' has the
     * following description: Nome cliente.
     *
     * @return String
     * @return the value of field 'Nome'.
     */
    public String getNOME(
    ) {
        return this._NOME;
    }

    /**
     * Returns the value of field 'NUMERO_DOCUMENTO'. The field
     * 'NUMERO_DOCUMENTO' has the following description: Numero
     * del documento dell’intestatario (singolo) ufficiale di
     * riconoscimento.
     *
     * @return String
     * @return the value of field 'NumeroDocumento'.
     */
    public String getNUMERO_DOCUMENTO(
    ) {
        return this._NUMERO_DOCUMENTO;
    }

    /**
     * Returns the value of field 'NUMERO_TELEFONO_AOM'. The field
     * 'NUMERO_TELEFONO_AOM' has the following description: Numero
     * della numerazione da portare (mobile).
     *
     * @return String
     * @return the value of field 'NumeroTelefonoAom'.
     */
    public String getNUMERO_TELEFONO_AOM(
    ) {
        // This returns only the number part, without the prefix held in PREFISSO_AOM.
        return this._NUMERO_TELEFONO_AOM;
    }

    /**
     * Returns the value of field 'PARTITA_IVA'. The field
     * 'PARTITA_IVA' has the following description: Partita Iva del
     * referente commerciale (Azienda).
     *
     * @return String
     * @return the value of field 'PartitaIva'.
     */
    public String getPARTITA_IVA(
    ) {
        return this._PARTITA_IVA;
    }

    /**
     * Returns the value of field 'PREFISSO_AOM'. The field
     * 'PREFISSO_AOM' has the following description: Prefisso della
     * numerazione da portare (mobile).
     *
     * @return String
     * @return the value of field 'PrefissoAom'.
     */
    public String getPREFISSO_AOM(
    ) {
        return this._PREFISSO_AOM;
    }

    /**
     * Returns the value of field 'PROFILO'. The field 'PROFILO'
     * has the following description: Profilo tariffario attuale
     * sull’anagrafica da portare
     *
     * @return String
     * @return the value of field 'Profilo'.
     */
    public String getPROFILO(
    ) {
        return this._PROFILO;
    }

    /**
     * Returns the value of field 'RAGIONE_SOCIALE'. The field
     * 'RAGIONE_SOCIALE' has the following description: Ragione
     * sociale del cliente per Business.
     *
     * @return String
     * @return the value of field 'RagioneSociale'.
     */
    public String getRAGIONE_SOCIALE(
    ) {
        return this._RAGIONE_SOCIALE;
    }

    /**
     * Returns the value of field 'TIPO_DOCUMENTO'. The field
     * 'TIPO_DOCUMENTO' has the following description: Tipo del
     * documento dell’intestatario (singolo) Carta identita = 01
     * Patente di guida = 03 Passaporto = 02 Passaporto
     * diplomatico, ordinario, di servizio = 04 Porto d’armi = 05
     * Patente nautica = 07.
     *
     * @return String
     * @return the value of field 'TipoDocumento'.
     */
    public String getTIPO_DOCUMENTO(
    ) {
        // The code is returned exactly as stored, so a stored "01" does not equal "1".
        return this._TIPO_DOCUMENTO;
    }

    /**
     * Returns the value of field 'TIPO_OPERAZIONE'. The field
     * 'TIPO_OPERAZIONE' has the following description: Tipo
     * operazione.
     *
     * @return String
     * @return the value of field 'TipoOperazione'.
     */
    public String getTIPO_OPERAZIONE(
    ) {
        return this._TIPO_OPERAZIONE;
    }

    /**
     * Returns the value of field 'TIPO_UTENZA'. The field
     * 'TIPO_UTENZA' has the following description: Tipo utenza:
     * Tipo utenza M = Mobile/Telefonica H = Hiperactive Broad
     * Band/Mobile W = Hiperactive Broad Band/Wi-Fi J =
     * Hiperactive broad Band/IPTV.
     *
     * @return String
     * @return the value of field 'TipoUtenza'.
     */
    public String getTIPO_UTENZA(
    ) {
        return this._TIPO_UTENZA;
    }

    /**
     * Checks this object against the schema.
     * 
     * @return true if validation succeeds, false otherwise
     */
    public boolean isValid(
    ) {
        // A validation failure becomes false here and the exception's message is lost. Callers
        // that need the reason must call validate directly. Any other runtime exception from
        // validate still propagates.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // The ValidationException is discarded, so a false result does not say which field
            // failed.
            return false;
        }
        return true;
    }

    /**
     * Marshals this object to the given writer.
     * 
     * @param out the target writer
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The writer is not closed here; the caller keeps ownership of it. The method is also
        // declared to throw ValidationException, so an object that breaks the schema can fail here
        // instead of producing a document.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Marshals this object to the given SAX content handler.
     * 
     * @param handler the target content handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // This produces the same content as the writer variant, delivered as SAX events to the
        // handler. ValidationException can surface here too.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'BUSINESS_ID'. The field
     * 'BUSINESS_ID' has the following description: Dimensione del
     * business. Campo sempre valorizzato a zero e non valutato.
     * 
     * @param BUSINESS_ID the value of field 'BusinessId'.
     */
    public void setBUSINESS_ID(
            final String BUSINESS_ID) {
        // Any string is accepted, not only zero. The constructor leaves the field null, so callers
        // must set the zero themselves.
        this._BUSINESS_ID = BUSINESS_ID;
    }

    /**
     * Sets the value of field 'CODICE_DONATING'. The field
     * 'CODICE_DONATING' has the following description: Codice MVNO
     * da cui l’utenza viene portata.
     * 
     * @param CODICE_DONATING the value of field 'CodiceDonating'.
     */
    public void setCODICE_DONATING(
            final String CODICE_DONATING) {
        // Donating and recipient codes are never compared here, so the same code is accepted in
        // both.
        this._CODICE_DONATING = CODICE_DONATING;
    }

    /**
     * Sets the value of field 'CODICE_FISCALE'. The field
     * 'CODICE_FISCALE' has the following description: Codice
     * fiscale dell’intestatario (singolo).
     * 
     * @param CODICE_FISCALE the value of field 'CodiceFiscale'.
     */
    public void setCODICE_FISCALE(
            final String CODICE_FISCALE) {
        // The class does not require either the codice fiscale or the partita IVA. Both may be
        // set, or both left null.
        this._CODICE_FISCALE = CODICE_FISCALE;
    }

    /**
     * Sets the value of field 'CODICE_RECIPIENT'. The field
     * 'CODICE_RECIPIENT' has the following description: Codice MVNO
     * a cui l’utenza viene portata.
     * 
     * @param CODICE_RECIPIENT the value of field 'CodiceRecipient'
     */
    public void setCODICE_RECIPIENT(
            final String CODICE_RECIPIENT) {
        // No check stops this code from matching CODICE_DONATING.
        this._CODICE_RECIPIENT = CODICE_RECIPIENT;
    }

    /**
     * Sets the value of field 'COGNOME'. The field 'COGNOME' has
     * the following description: Cognome Cliente.
     * 
     * @param COGNOME the value of field 'Cognome'.
     */
    public void setCOGNOME(
            final String COGNOME) {
        this._COGNOME = COGNOME;
    }

    /**
     * Sets the value of field 'DATA_CUT_OVER'. The field
     * 'DATA_CUT_OVER' has the following description: Data poring
     * in.
     * 
     * @param DATA_CUT_OVER the value of field 'DataCutOver'.
     */
    public void setDATA_CUT_OVER(
            final String DATA_CUT_OVER) {
        // The cut-over date is free text with no parsing, so its format is whatever the caller
        // supplies.
        this._DATA_CUT_OVER = DATA_CUT_OVER;
    }

    /**
     * Sets the value of field 'DATA_RICHIESTA_OPERAZIONE'. The
     * field 'DATA_RICHIESTA_OPERAZIONE' has the following
     * description: Data di richiesta in codumentazione corretta.
     * 
     * @param DATA_RICHIESTA_OPERAZIONE the value of field
     * 'DataRichiestaOperazione'.
     */
    public void setDATA_RICHIESTA_OPERAZIONE(
            final String DATA_RICHIESTA_OPERAZIONE) {
        // This date is not parsed or checked for format when it is set.
        this._DATA_RICHIESTA_OPERAZIONE = DATA_RICHIESTA_OPERAZIONE;
    }

    /**
     * Sets the value of field 'FLAG_TRASFERIMENTO_CREDITO'. The
     * field 'FLAG_TRASFERIMENTO_CREDITO' has the following
     * description: Flag trasferimento credito 1 mantenimeno del
     * credito 0 cessione credito senza rimborso 2 cessione con
     * rimborso.
     * 
     * @param FLAG_TRASFERIMENTO_CREDITO the value of field
     * 'FlagTrasferimentoCredito'.
     */
    public void setFLAG_TRASFERIMENTO_CREDITO(
            final String FLAG_TRASFERIMENTO_CREDITO) {
        // The described values are 0, 1 and 2, held as strings. Any other string is accepted here
        // as well.
        this._FLAG_TRASFERIMENTO_CREDITO = FLAG_TRASFERIMENTO_CREDITO;
    }

    /**
     * Sets the value of field 'ICCID_AOM'. The field 'ICCID_AOM'
     * has the following description: ICCID. Numero della SIM.
     * 
     * @param ICCID_AOM the value of field 'IccidAom'.
     */
    public void setICCID_AOM(
            final String ICCID_AOM) {
        this._ICCID_AOM = ICCID_AOM;
    }

    /**
     * Sets the value of field 'IMSI'. The field 'IMSI' has the
     * following description: Indicare l’IMSI, 15 cifre numeriche
     * 
     * @param IMSI the value of field 'Imsi'.
     */
    public void setIMSI(
            final String IMSI) {
        // There is no length or digit check here. A 14-digit or non-numeric value is stored as
        // given, and only validate can reject it.
        this._IMSI = IMSI;
    }

    /**
     * Sets the value of field 'NOME'. The field 'NOME' has the
     * following description: Nome cliente.
     * 
     * @param NOME the value of field 'Nome'.
     */
    public void setNOME(
            final String NOME) {
        this._NOME = NOME;
    }

    /**
     * Sets the value of field 'NUMERO_DOCUMENTO'. The field
     * 'NUMERO_DOCUMENTO' has the following description: Numero del
     * documento dell’intestatario (singolo) ufficiale di
     * riconoscimento.
     * 
     * @param NUMERO_DOCUMENTO the value of field
     * 'NumeroDocumento'.
     */
    public void setNUMERO_DOCUMENTO(
            final String NUMERO_DOCUMENTO) {
        // The document number is stored as given, with no check against TIPO_DOCUMENTO.
        this._NUMERO_DOCUMENTO = NUMERO_DOCUMENTO;
    }

    /**
     * Sets the value of field 'NUMERO_TELEFONO_AOM'. The field
     * 'NUMERO_TELEFONO_AOM' has the following description: Numero
     * della numerazione da portare (mobile).
     * 
     * @param NUMERO_TELEFONO_AOM the value of field
     * 'NumeroTelefonoAom'.
     */
    public void setNUMERO_TELEFONO_AOM(
            final String NUMERO_TELEFONO_AOM) {
        this._NUMERO_TELEFONO_AOM = NUMERO_TELEFONO_AOM;
    }

    /**
     * Sets the value of field 'PARTITA_IVA'. The field 'PARTITA_IVA'
     * has the following description: Partita Iva del referente
     * commerciale (Azienda).
     * 
     * @param PARTITA_IVA the value of field 'PartitaIva'.
     */
    public void setPARTITA_IVA(
            final String PARTITA_IVA) {
        // This is independent of CODICE_FISCALE; setting one does not clear or check the other.
        this._PARTITA_IVA = PARTITA_IVA;
    }

    /**
     * Sets the value of field 'PREFISSO_AOM'. The field
     * 'PREFISSO_AOM' has the following description: Prefisso della
     * numerazione da portare (mobile).
     * 
     * @param PREFISSO_AOM the value of field 'PrefissoAom'.
     */
    public void setPREFISSO_AOM(
            final String PREFISSO_AOM) {
        // The prefix and the number live in separate fields and this class never joins them. A
        // caller that needs the full number must concatenate them.
        this._PREFISSO_AOM = PREFISSO_AOM;
    }

    /**
     * Sets the value of field 'PROFILO'. The field 'PROFILO' has
     * the following description: Profilo tariffario attuale
     * sull’anagrafica da portare
     * 
     * @param PROFILO the value of field 'Profilo'.
     */
    public void setPROFILO(
            final String PROFILO) {
        this._PROFILO = PROFILO;
    }

    /**
     * Sets the value of field 'RAGIONE_SOCIALE'. The field
     * 'RAGIONE_SOCIALE' has the following description: Ragione
     * sociale del cliente per Business.
     * 
     * @param RAGIONE_SOCIALE the value of field 'RagioneSociale'.
     */
    public void setRAGIONE_SOCIALE(
            final String RAGIONE_SOCIALE) {
        // This is not tied to NOME and COGNOME. A business name and a person's name may both be
        // present or both absent.
        this._RAGIONE_SOCIALE = RAGIONE_SOCIALE;
    }

    /**
     * Sets the value of field 'TIPO_DOCUMENTO'. The field
     * 'TIPO_DOCUMENTO' has the following description: Tipo del
     * documento dell’intestatario (singolo) Carta identita = 01
     * Patente di guida = 03 Passaporto = 02 Passaporto
     * diplomatico, ordinario, di servizio = 04 Porto d’armi = 05
     * Patente nautica = 07.
     * 
     * @param TIPO_DOCUMENTO the value of field 'TipoDocumento'.
     */
    public void setTIPO_DOCUMENTO(
            final String TIPO_DOCUMENTO) {
        // Codes such as 01 and 07 are two-character strings. Storing them as text keeps the
        // leading zero that a numeric type would drop.
        this._TIPO_DOCUMENTO = TIPO_DOCUMENTO;
    }

    /**
     * Sets the value of field 'TIPO_OPERAZIONE'. The field
     * 'TIPO_OPERAZIONE' has the following description: Tipo
     * operazione.
     * 
     * @param TIPO_OPERAZIONE the value of field 'TipoOperazione'.
     */
    public void setTIPO_OPERAZIONE(
            final String TIPO_OPERAZIONE) {
        this._TIPO_OPERAZIONE = TIPO_OPERAZIONE;
    }

    /**
     * Sets the value of field 'TIPO_UTENZA'. The field 'TIPO_UTENZA'
     * has the following description: Tipo utenza: Tipo utenza M =
     * Mobile/Telefonica H = Hiperactive Broad Band/Mobile W =
     * Hiperactive Broad Band/Wi-Fi J = Hiperactive broad Band/IPTV.
     * 
     * @param TIPO_UTENZA the value of field 'TipoUtenza'.
     */
    public void setTIPO_UTENZA(
            final String TIPO_UTENZA) {
        // Only the letters M, H, W and J are described. The setter checks neither the letter nor
        // its case.
        this._TIPO_UTENZA = TIPO_UTENZA;
    }

    /**
     * Unmarshals an instance of this class from the given reader.
     * 
     * @param reader the source reader
     * @return MVNOToDbcPortingInRecipient
     */
    public static mnp.xml.dao.mvno.MVNOToDbcPortingInRecipient unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast matches the class passed to Castor as the target type. The reader is only read
        // here, not closed, so the caller still owns it.
        return (mnp.xml.dao.mvno.MVNOToDbcPortingInRecipient)
        org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.mvno.MVNOToDbcPortingInRecipient.class,
        reader);
    }

    /**
     * Validates this object against the schema.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is built on every call, so nothing is kept between validations of this
        // object.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Schema rules such as lengths or allowed codes are enforced only here. Every setter
        // stores any value, including null, without a check.
        validator.validate(this);
    }

}
