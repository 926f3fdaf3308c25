package mnp.xml.dao.mvno;

/**
 * Castor XML binding with five text fields. Values are stored exactly as given, and any format
 * checks come only from validate().
 */
public class MVNOToDbcNotifyCreditTransferDonor implements java.io.Serializable {

	private String _TIPO_EVENTO;
	private String _ID_RICHIESTA_DBC;
	private String _BUSINESS_ID;
	/**
	 * Kept as a String with no numeric parsing, so "10.50" and "10,50" are both stored unchanged.
	 */
	private String _IMPORTO_CREDITO_RESIDUO;
	private String _FLAG_VERIFICA_CREDITO_ANOMALO;

	public String getBUSINESS_ID() {
		return this._BUSINESS_ID;
	}

	public String getFLAG_VERIFICA_CREDITO_ANOMALO() {
		return this._FLAG_VERIFICA_CREDITO_ANOMALO;
	}

	public String getID_RICHIESTA_DBC() {
		return this._ID_RICHIESTA_DBC;
	}

	public String getIMPORTO_CREDITO_RESIDUO() {
		return this._IMPORTO_CREDITO_RESIDUO;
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
			// Any validation failure becomes false and its message is discarded. Call validate()
			// to see which field failed.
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

	public void setFLAG_VERIFICA_CREDITO_ANOMALO(String FLAG_VERIFICA_CREDITO_ANOMALO) {
		this._FLAG_VERIFICA_CREDITO_ANOMALO = FLAG_VERIFICA_CREDITO_ANOMALO;
	}

	public void setID_RICHIESTA_DBC(String ID_RICHIESTA_DBC) {
		this._ID_RICHIESTA_DBC = ID_RICHIESTA_DBC;
	}

	public void setIMPORTO_CREDITO_RESIDUO(String IMPORTO_CREDITO_RESIDUO) {
		this._IMPORTO_CREDITO_RESIDUO = IMPORTO_CREDITO_RESIDUO;
	}

	public void setTIPO_EVENTO(String TIPO_EVENTO) {
		this._TIPO_EVENTO = TIPO_EVENTO;
	}

	static java.lang.Class classMVNOToDbcNotifyCreditTransferDonor;

	/**
	 * 
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if any SAXException is thrown during unmarshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if the unmarshaled object is an invalid instance according to the schema
	 * @return the unmarshaled MVNOToDbcNotifyCreditTransferDonor
	 */
	public static mnp.xml.dao.mvno.MVNOToDbcNotifyCreditTransferDonor unmarshal(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The literal class name must match this class's package and name. A mismatch surfaces as
		// NoClassDefFoundError only on the first unmarshal.
		return (mnp.xml.dao.mvno.MVNOToDbcNotifyCreditTransferDonor) org.exolab.castor.xml.Unmarshaller.unmarshal((classMVNOToDbcNotifyCreditTransferDonor == null) ? (classMVNOToDbcNotifyCreditTransferDonor = MVNOToDbcNotifyCreditTransferDonor.classForName("mnp.xml.dao.mvno.MVNOToDbcNotifyCreditTransferDonor")) : classMVNOToDbcNotifyCreditTransferDonor, reader);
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
			// Rethrows as an Error so the checked exception need not be declared. The original
			// exception is not kept as the cause.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

}
