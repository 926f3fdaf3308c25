/*
 * Holds a flat record of seventeen String fields that the Castor library maps to and from XML.
 * Callers fill it through the setters, then write it out with either marshal overload. The static
 * unmarshal reads XML from a Reader into a new instance, looking up its own Class only once and
 * caching it in a static field. validate runs a fresh Castor Validator over the object, and
 * isValid turns the outcome of validate into a boolean.
 */
package mnp.xml.dao.mvno;

public class DbcToMVNONotificaDonor implements java.io.Serializable {

	/**
	 * Every field is a plain String with no parsing or checking in its setter, so empty, null or
	 * badly formatted values are stored as given and only surface when validate runs.
	 */
	private String _TIPO_EVENTO;
	private String _NUMERO_TELEFONO_AOM;
	private String _ID_RICHIESTA_AOM;
	private String _CODICE_FISCALE_PARTITA_IVA;
	private String _TIPO_UTENZA;
	private String _DATA_VALIDAZIONE;
	private String _ICCID;
	private String _CODICE_ESITO;
	private String _CAUSALE_ESITO;
	private String _DATA_MODIFICA_STATO_DBC;
	private String _ID_RICHIESTA_DBC;
	private String _BUSINESS_ID;
	private String _CODICE_OPERATORE_DONATING;
	private String _CODICE_OPERATORE_RECIPIENT;
	private String _FLAG_TRASFERIMENTO_CREDITO;
	private String _DATA_NOTIFICA_CREDITO;
	private String _ORA_NOTIFICA_CREDITO;

	/**
	 * Each getter returns the field as stored, which is null until its setter or an unmarshal has
	 * assigned it.
	 */
	public String getBUSINESS_ID() {
		return this._BUSINESS_ID;
	}

	public String getCAUSALE_ESITO() {
		return this._CAUSALE_ESITO;
	}

	public String getCODICE_ESITO() {
		return this._CODICE_ESITO;
	}

	public String getCODICE_FISCALE_PARTITA_IVA() {
		return this._CODICE_FISCALE_PARTITA_IVA;
	}

	public String getCODICE_OPERATORE_DONATING() {
		return this._CODICE_OPERATORE_DONATING;
	}

	public String getCODICE_OPERATORE_RECIPIENT() {
		return this._CODICE_OPERATORE_RECIPIENT;
	}

	public String getDATA_MODIFICA_STATO_DBC() {
		return this._DATA_MODIFICA_STATO_DBC;
	}

	public String getDATA_NOTIFICA_CREDITO() {
		return this._DATA_NOTIFICA_CREDITO;
	}

	public String getDATA_VALIDAZIONE() {
		return this._DATA_VALIDAZIONE;
	}

	public String getFLAG_TRASFERIMENTO_CREDITO() {
		return this._FLAG_TRASFERIMENTO_CREDITO;
	}

	public String getICCID() {
		return this._ICCID;
	}

	public String getID_RICHIESTA_AOM() {
		return this._ID_RICHIESTA_AOM;
	}

	public String getID_RICHIESTA_DBC() {
		return this._ID_RICHIESTA_DBC;
	}

	public String getNUMERO_TELEFONO_AOM() {
		return this._NUMERO_TELEFONO_AOM;
	}

	public String getORA_NOTIFICA_CREDITO() {
		return this._ORA_NOTIFICA_CREDITO;
	}

	public String getTIPO_EVENTO() {
		return this._TIPO_EVENTO;
	}

	public String getTIPO_UTENZA() {
		return this._TIPO_UTENZA;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// validate stops at the first rule that fails by throwing, so isValid reports only
			// whether the object passed, not which field failed.
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			// Only ValidationException is mapped to false; any other exception thrown during
			// validation still propagates to the caller.
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {

		// Castor's static Marshaller writes the whole object to the Writer; because the call
		// declares ValidationException, an invalid object can make marshaling fail rather than
		// produce output.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {

		// Same as the Writer overload, but emits SAX events to the handler instead of text, so the
		// caller's handler decides how the XML is built or consumed.
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Setters only assign; calling one twice keeps the last value, and nothing else in the object
	 * changes.
	 */
	public void setBUSINESS_ID(String BUSINESS_ID) {
		this._BUSINESS_ID = BUSINESS_ID;
	}

	public void setCAUSALE_ESITO(String CAUSALE_ESITO) {
		this._CAUSALE_ESITO = CAUSALE_ESITO;
	}

	public void setCODICE_ESITO(String CODICE_ESITO) {
		this._CODICE_ESITO = CODICE_ESITO;
	}

	public void setCODICE_FISCALE_PARTITA_IVA(String CODICE_FISCALE_PARTITA_IVA) {
		this._CODICE_FISCALE_PARTITA_IVA = CODICE_FISCALE_PARTITA_IVA;
	}

	public void setCODICE_OPERATORE_DONATING(String CODICE_OPERATORE_DONATING) {
		this._CODICE_OPERATORE_DONATING = CODICE_OPERATORE_DONATING;
	}

	public void setCODICE_OPERATORE_RECIPIENT(String CODICE_OPERATORE_RECIPIENT) {
		this._CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
	}

	public void setDATA_MODIFICA_STATO_DBC(String DATA_MODIFICA_STATO_DBC) {
		this._DATA_MODIFICA_STATO_DBC = DATA_MODIFICA_STATO_DBC;
	}

	public void setDATA_NOTIFICA_CREDITO(String DATA_NOTIFICA_CREDITO) {
		this._DATA_NOTIFICA_CREDITO = DATA_NOTIFICA_CREDITO;
	}

	public void setDATA_VALIDAZIONE(String DATA_VALIDAZIONE) {
		this._DATA_VALIDAZIONE = DATA_VALIDAZIONE;
	}

	public void setFLAG_TRASFERIMENTO_CREDITO(String FLAG_TRASFERIMENTO_CREDITO) {
		this._FLAG_TRASFERIMENTO_CREDITO = FLAG_TRASFERIMENTO_CREDITO;
	}

	public void setICCID(String ICCID) {
		this._ICCID = ICCID;
	}

	public void setID_RICHIESTA_AOM(String ID_RICHIESTA_AOM) {
		this._ID_RICHIESTA_AOM = ID_RICHIESTA_AOM;
	}

	public void setID_RICHIESTA_DBC(String ID_RICHIESTA_DBC) {
		this._ID_RICHIESTA_DBC = ID_RICHIESTA_DBC;
	}

	public void setNUMERO_TELEFONO_AOM(String NUMERO_TELEFONO_AOM) {
		this._NUMERO_TELEFONO_AOM = NUMERO_TELEFONO_AOM;
	}

	public void setORA_NOTIFICA_CREDITO(String ORA_NOTIFICA_CREDITO) {
		this._ORA_NOTIFICA_CREDITO = ORA_NOTIFICA_CREDITO;
	}

	public void setTIPO_EVENTO(String TIPO_EVENTO) {
		this._TIPO_EVENTO = TIPO_EVENTO;
	}

	public void setTIPO_UTENZA(String TIPO_UTENZA) {
		this._TIPO_UTENZA = TIPO_UTENZA;
	}

	/**
	 * Null until the first unmarshal call fills it; there is no locking, so two threads calling at
	 * once may both run the lookup, each storing the same Class object.
	 */
	static java.lang.Class classDbcToMVNONotificaDonor;

	/**
	 * 
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if any SAXException is thrown during unmarshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if the unmarshaled object is an invalid instance according to the schema
	 * @return the unmarshaled DbcToMVNONotificaDonor
	 */
	public static mnp.xml.dao.mvno.DbcToMVNONotificaDonor unmarshal(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// When the cached Class is null it is loaded through classForName and stored in the same
		// expression; either way it tells the Unmarshaller which type to build, and the result is
		// cast back to this class.
		return (mnp.xml.dao.mvno.DbcToMVNONotificaDonor) org.exolab.castor.xml.Unmarshaller.unmarshal((classDbcToMVNONotificaDonor == null) ? (classDbcToMVNONotificaDonor = DbcToMVNONotificaDonor.classForName("mnp.xml.dao.mvno.DbcToMVNONotificaDonor")) : classDbcToMVNONotificaDonor, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is created on every call, so validate keeps no state between calls.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

	static java.lang.Class classForName(final java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		}
		catch (final java.lang.ClassNotFoundException ex) {
			// Turns the checked ClassNotFoundException into an Error so unmarshal need not declare
			// it; only the message is passed on, not the original exception.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

}
