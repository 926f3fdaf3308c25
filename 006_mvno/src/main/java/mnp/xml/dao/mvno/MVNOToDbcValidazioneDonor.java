package mnp.xml.dao.mvno;

/**
 * Class MVNOToDbcValidazioneDonor.
 */
public class MVNOToDbcValidazioneDonor implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/

    /**
     * Id 15 cifre generato da DBC.
     */
    private String _ID_RICHIESTA_DBC;

    /**
     * Esito validazione.
     */
    private String _ESITO_VALIDAZIONE;

    /**
     * Codice causale rifiuto.
     */
    private String _CODICE_CAUSALE_RIFIUTO;

    /**
     * Data effettiva dell’operazione.
     * (YYYY-MM-DD HH24:MM:SS).
     */
    private String _DATA_EFFETTIVA_VALIDAZIONE;

    /**
     * Dimensione del business. Campo sempre valorizzato a
     * zero e non valutato.
     */
    private String _BUSINESS_ID;


      //----------------/
     //- Constructors -/
    //----------------/

    public MVNOToDbcValidazioneDonor() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'BUSINESS_ID'. The field
     * 'BUSINESS_ID' has the following description: Dimensione del
     * business. Campo sempre valorizzato a zero e non valutato.
     *
     * @return String
     * @return the value of field 'BusinessId'.
     */
    public String getBUSINESS_ID(
    ) {
        return this._BUSINESS_ID;
    }

    /**
     * Returns the value of field 'CODICE_CAUSALE_RIFIUTO'. The
     * field 'CODICE_CAUSALE_RIFIUTO' has the following
     * description: Codice causale rifiuto.
     *
     * @return String
     * @return the value of field 'CodiceCausaleRifiuto'.
     */
    public String getCODICE_CAUSALE_RIFIUTO(
    ) {
        return this._CODICE_CAUSALE_RIFIUTO;
    }

    /**
     * Returns the value of field 'DATA_EFFETTIVA_VALIDAZIONE'.
     * The field 'DATA_EFFETTIVA_VALIDAZIONE' has the following
     * description: Data effettiva dell’operazione.
     * (YYYY-MM-DD HH24:MM:SS).
     *
     * @return String
     * @return the value of field 'DataEffettivaValidazione'.
     */
    public String getDATA_EFFETTIVA_VALIDAZIONE(
    ) {
        return this._DATA_EFFETTIVA_VALIDAZIONE;
    }

    /**
     * Returns the value of field 'ESITO_VALIDAZIONE'. The field
     * 'ESITO_VALIDAZIONE' has the following description: Esito
     * validazione.
     *
     * @return String
     * @return the value of field 'EsitoValidazione'.
     */
    public String getESITO_VALIDAZIONE(
    ) {
        return this._ESITO_VALIDAZIONE;
    }

    /**
     * Returns the value of field 'ID_RICHIESTA_DBC'. The field
     * 'ID_RICHIESTA_DBC' has the following description: Id 15
     * cifre generato da DBC.
     *
     * @return String
     * @return the value of field 'IdRichiestaDbc'.
     */
    public String getID_RICHIESTA_DBC(
    ) {
        // The id is kept as a String, which preserves leading zeros. Its 15 digits are also beyond
        // the int maximum of 2,147,483,647.
        return this._ID_RICHIESTA_DBC;
    }

    /**
     * Checks this object against the schema.
     * 
     * @return true if validation succeeds, false otherwise
     */
    public boolean isValid(
    ) {
        // A validation failure becomes false and its message is lost. Call validate directly to
        // learn which field failed.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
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
        // The writer is not closed here. ValidationException is declared, so an invalid object can
        // fail at this point.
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
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'BUSINESS_ID'. The field 'BUSINESS_ID'
     * has the following description: Dimensione del business. Campo
     * sempre valorizzato a zero e non valutato.
     * 
     * @param BUSINESS_ID the value of field 'BusinessId'.
     */
    public void setBUSINESS_ID(
            final String BUSINESS_ID) {
        // The field stays null unless set; nothing here fills in the zero that the description
        // calls for.
        this._BUSINESS_ID = BUSINESS_ID;
    }

    /**
     * Sets the value of field 'CODICE_CAUSALE_RIFIUTO'. The field
     * 'CODICE_CAUSALE_RIFIUTO' has the following description:
     * Codice causale rifiuto.
     * 
     * @param CODICE_CAUSALE_RIFIUTO the value of field
     * 'CodiceCausaleRifiuto'.
     */
    public void setCODICE_CAUSALE_RIFIUTO(
            final String CODICE_CAUSALE_RIFIUTO) {
        // No link to ESITO_VALIDAZIONE is enforced, so a rejection code can be set whatever the
        // outcome.
        this._CODICE_CAUSALE_RIFIUTO = CODICE_CAUSALE_RIFIUTO;
    }

    /**
     * Sets the value of field 'DATA_EFFETTIVA_VALIDAZIONE'. The
     * field 'DATA_EFFETTIVA_VALIDAZIONE' has the following
     * description: Data effettiva dell’operazione.
     * (YYYY-MM-DD HH24:MM:SS).
     * 
     * @param DATA_EFFETTIVA_VALIDAZIONE the value of field
     * 'DataEffettivaValidazione'.
     */
    public void setDATA_EFFETTIVA_VALIDAZIONE(
            final String DATA_EFFETTIVA_VALIDAZIONE) {
        // The YYYY-MM-DD HH24:MM:SS layout is not parsed or enforced by the setter; the text is
        // stored as given.
        this._DATA_EFFETTIVA_VALIDAZIONE = DATA_EFFETTIVA_VALIDAZIONE;
    }

    /**
     * Sets the value of field 'ESITO_VALIDAZIONE'. The field
     * 'ESITO_VALIDAZIONE' has the following description: Esito
     * validazione.
     * 
     * @param ESITO_VALIDAZIONE the value of field
     * 'EsitoValidazione'.
     */
    public void setESITO_VALIDAZIONE(
            final String ESITO_VALIDAZIONE) {
        this._ESITO_VALIDAZIONE = ESITO_VALIDAZIONE;
    }

    /**
     * Sets the value of field 'ID_RICHIESTA_DBC'. The field
     * 'ID_RICHIESTA_DBC' has the following description: Id 15 cifre
     * generato da DBC.
     * 
     * @param ID_RICHIESTA_DBC the value of field 'IdRichiestaDbc'.
     */
    public void setID_RICHIESTA_DBC(
            final String ID_RICHIESTA_DBC) {
        // Neither the length nor the digits are checked here. Any string, or null, is stored.
        this._ID_RICHIESTA_DBC = ID_RICHIESTA_DBC;
    }

    /**
     * Unmarshals an instance of this class from the given reader.
     * 
     * @param reader the source reader
     * @return MVNOToDbcValidazioneDonor
     */
    public static mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast matches the class passed to Castor as the target type. The reader is not closed
        // here and stays with the caller.
        return (mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor)
        org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor.class,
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
        // A new Validator is built on every call, so nothing carries over between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
