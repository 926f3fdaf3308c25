package mnp.xml.dao.mvno;

/**
 * Castor XML binding for this notification. All fields are kept as raw text with no conversion, so
 * format or range rules come only from validate(). A null field means the value was never set or
 * was absent from the input.
 */
public class DbcToMVNONotificaRecipient implements java.io.Serializable {

	private String _TIPO_EVENTO;
	private String _PREFISSO_AOM;
	private String _NUMERO_TELEFONO_AOM;
	private String _DATA_CUT_OVER;
	private String _CODICE_ESITO;
	private String _CAUSALE_ESITO;
	private String _CODICE_OPERATORE;
	private String _BUSINESS_ID;
	private String _RECIPIENT_MVNO;
	private String _DATA_NOTIFICA_CREDITO;
	private String _ORA_NOTIFICA_CREDITO;
	/**
	 * The amount is a String and is never parsed here, so "10.50" and "10,50" are both stored
	 * unchanged.
	 */
	private String _IMPORTO_CREDITO_RESIDUO;
	/**
	 * The field and its accessors are spelled FAG_ here but FLAG_VERIFICA_CREDITO_ANOMALO in
	 * MVNOToDbcNotifyCreditTransferDonor. Code copying the value between the two types must use
	 * each class's own accessor names.
	 */
	private String _FAG_VERIFICA_CREDITO_ANOMALO;
	private String _ID_RICHIESTA_DBC;

	public String getBUSINESS_ID() {
		return this._BUSINESS_ID;
	}

	public String getCAUSALE_ESITO() {
		return this._CAUSALE_ESITO;
	}

	public String getCODICE_ESITO() {
		return this._CODICE_ESITO;
	}

	public String getCODICE_OPERATORE() {
		return this._CODICE_OPERATORE;
	}

	public String getDATA_CUT_OVER() {
		return this._DATA_CUT_OVER;
	}

	public String getDATA_NOTIFICA_CREDITO() {
		return this._DATA_NOTIFICA_CREDITO;
	}

	public String getFAG_VERIFICA_CREDITO_ANOMALO() {
		return this._FAG_VERIFICA_CREDITO_ANOMALO;
	}

	public String getID_RICHIESTA_DBC() {
		return this._ID_RICHIESTA_DBC;
	}

	public String getIMPORTO_CREDITO_RESIDUO() {
		return this._IMPORTO_CREDITO_RESIDUO;
	}

	public String getNUMERO_TELEFONO_AOM() {
		return this._NUMERO_TELEFONO_AOM;
	}

	public String getORA_NOTIFICA_CREDITO() {
		return this._ORA_NOTIFICA_CREDITO;
	}

	public String getPREFISSO_AOM() {
		return this._PREFISSO_AOM;
	}

	public String getRECIPIENT_MVNO() {
		return this._RECIPIENT_MVNO;
	}

	public String getTIPO_EVENTO() {
		return this._TIPO_EVENTO;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Swallows the ValidationException and returns only false, so the failing field is not
			// reported. Use validate() when the reason matters.
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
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

		// The Writer is neither flushed nor closed by this method, and the caller remains
		// responsible for it.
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

		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void setBUSINESS_ID(String BUSINESS_ID) {
		this._BUSINESS_ID = BUSINESS_ID;
	}

	public void setCAUSALE_ESITO(String CAUSALE_ESITO) {
		this._CAUSALE_ESITO = CAUSALE_ESITO;
	}

	public void setCODICE_ESITO(String CODICE_ESITO) {
		this._CODICE_ESITO = CODICE_ESITO;
	}

	public void setCODICE_OPERATORE(String CODICE_OPERATORE) {
		this._CODICE_OPERATORE = CODICE_OPERATORE;
	}

	public void setDATA_CUT_OVER(String DATA_CUT_OVER) {
		this._DATA_CUT_OVER = DATA_CUT_OVER;
	}

	public void setDATA_NOTIFICA_CREDITO(String DATA_NOTIFICA_CREDITO) {
		this._DATA_NOTIFICA_CREDITO = DATA_NOTIFICA_CREDITO;
	}

	public void setFAG_VERIFICA_CREDITO_ANOMALO(String FAG_VERIFICA_CREDITO_ANOMALO) {
		this._FAG_VERIFICA_CREDITO_ANOMALO = FAG_VERIFICA_CREDITO_ANOMALO;
	}

	public void setID_RICHIESTA_DBC(String ID_RICHIESTA_DBC) {
		this._ID_RICHIESTA_DBC = ID_RICHIESTA_DBC;
	}

	public void setIMPORTO_CREDITO_RESIDUO(String IMPORTO_CREDITO_RESIDUO) {
		this._IMPORTO_CREDITO_RESIDUO = IMPORTO_CREDITO_RESIDUO;
	}

	public void setNUMERO_TELEFONO_AOM(String NUMERO_TELEFONO_AOM) {
		this._NUMERO_TELEFONO_AOM = NUMERO_TELEFONO_AOM;
	}

	public void setORA_NOTIFICA_CREDITO(String ORA_NOTIFICA_CREDITO) {
		this._ORA_NOTIFICA_CREDITO = ORA_NOTIFICA_CREDITO;
	}

	public void setPREFISSO_AOM(String PREFISSO_AOM) {
		this._PREFISSO_AOM = PREFISSO_AOM;
	}

	public void setRECIPIENT_MVNO(String RECIPIENT_MVNO) {
		this._RECIPIENT_MVNO = RECIPIENT_MVNO;
	}

	public void setTIPO_EVENTO(String TIPO_EVENTO) {
		this._TIPO_EVENTO = TIPO_EVENTO;
	}

	static java.lang.Class classDbcToMVNONotificaRecipient;

	/**
	 * 
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if any SAXException is thrown during unmarshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if the unmarshaled object is an invalid instance according to the schema
	 * @return the unmarshaled DbcToMVNONotificaRecipient
	 */
	public static mnp.xml.dao.mvno.DbcToMVNONotificaRecipient unmarshal(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The literal class name must stay in step with the package and class name. Otherwise the
		// first unmarshal fails with NoClassDefFoundError.
		return (mnp.xml.dao.mvno.DbcToMVNONotificaRecipient) org.exolab.castor.xml.Unmarshaller.unmarshal((classDbcToMVNONotificaRecipient == null) ? (classDbcToMVNONotificaRecipient = DbcToMVNONotificaRecipient.classForName("mnp.xml.dao.mvno.DbcToMVNONotificaRecipient")) : classDbcToMVNONotificaRecipient, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

	static java.lang.Class classForName(final java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		}
		catch (final java.lang.ClassNotFoundException ex) {
			// Turns the checked exception into an Error that callers need not declare. Only the
			// message is kept, not the cause.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

}
