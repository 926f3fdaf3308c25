/*
 * Donor-side outgoing notification. It extends the shared NotificaDbcGoOut record (request id,
 * MSISDN, operators, dates, state) with customer identity, SIM data, validation and rejection
 * codes, marking, line state and a take-charge date. Each field has its own accessor pair with no
 * checks, so a caller must set every value it needs before passing the object on. Serialization
 * writes the superclass fields through NotificaDbcGoOut's hooks, then writes these fields with the
 * default mechanism.
 */
package mnp.objects.dao.dbcgo;

import java.util.Date;

public class NotificaDbcGoDonorOut extends NotificaDbcGoOut
{
	/**
	 * Versions only this class's own fields in the stream; the superclass keeps its own descriptor
	 * and version.
	 */
	private static final long serialVersionUID = 1L;	

	/**
	 * Date fields keep the caller's java.util.Date reference, and the getters return that same
	 * mutable object, so changing it afterwards changes this record.
	 */
	private Date		data_cut_over_calc;
	private String		tipo_cliente;
	private Date		data_validazione_max;
	private String		codice_fiscale_partita_iva;
	private String		codice_pre_post_pagato;
	private String		nome_cliente;
	private String		cognome_cliente;
	private String		ragione_sociale;
	private String		tipo_documento;
	private String		numero_documento;
	private String		imsi;
	private String		iccd_serial_number;
	private String		nome_ot;
	/**
	 * Ad hoc request markers are held as int flags; any int is accepted, and 0 is the value when
	 * unset.
	 */
	private int			richiestaadhoc;
	private int			richiestaadhocaom;
	/**
	 * Unlike its sibling fields, this one has package access, so code in mnp.objects.dao.dbcgo can
	 * read or write it directly without going through getPriority or setPriority. It is still
	 * serialized like the private fields.
	 */
	int					priority;
	private String		operatore_interno;
	/**
	 * The rejection code is an int, so an unset record reads 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private int			codicerifiutovalidazione;
	private String		marcaggio;
	private String		sottomarcaggio;
	private int			ipotesi_rifiuto;
	private String		statoLinea;
	/**
	 * A text flag; no fixed set of values is enforced here.
	 */
	private String		flagTC;
	private Date dataPresaInCarico;

	public String getCodice_fiscale_partita_iva() {
		return codice_fiscale_partita_iva;
	}


	public String getCodice_pre_post_pagato() {
		return codice_pre_post_pagato;
	}


	public int getCodicerifiutovalidazione() {
		return codicerifiutovalidazione;
	}


	public String getCognome_cliente() {
		return cognome_cliente;
	}


	public Date getData_cut_over_calc() {
		return data_cut_over_calc;
	}


	public Date getData_validazione_max() {
		return data_validazione_max;
	}


	public String getIccd_serial_number() {
		return iccd_serial_number;
	}


	public String getImsi() {
		return imsi;
	}

	public int getIpotesi_rifiuto() {
		return ipotesi_rifiuto;
	}

	public String getMarcaggio() {
		return marcaggio;
	}

	public String getNome_cliente() {
		return nome_cliente;
	}

	public String getNome_ot() {
		return nome_ot;
	}

	public String getNumero_documento() {
		return numero_documento;
	}

	/**
	 * Returns the package-access priority field, which code in the same package may also have set
	 * directly.
	 */
	public int getPriority() {
		return priority;
	}

	public String getRagione_sociale() {
		return ragione_sociale;
	}


	public int getRichiestaadhoc() {
		return richiestaadhoc;
	}


	public int getRichiestaadhocaom() {
		return richiestaadhocaom;
	}

	public String getSottomarcaggio() {
		return sottomarcaggio;
	}


	public String getTipo_cliente() {
		return tipo_cliente;
	}


	public String getTipo_documento() {
		return tipo_documento;
	}

	public String getOperatore_interno() {
		return operatore_interno;
	}
	
	public String getStatoLinea() {
		return statoLinea;
	}

	public void setTipo_documento(String tipo_documento) {
		this.tipo_documento = tipo_documento;
	}


	public void setTipo_cliente(String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}


	public void setSottomarcaggio(String sottomarcaggio) {
		this.sottomarcaggio = sottomarcaggio;
	}


	public void setRichiestaadhocaom(int richiestaadhocaom) {
		this.richiestaadhocaom = richiestaadhocaom;
	}


	public void setRichiestaadhoc(int richiestaadhoc) {
		this.richiestaadhoc = richiestaadhoc;
	}


	public void setRagione_sociale(String ragione_sociale) {
		this.ragione_sociale = ragione_sociale;
	}


	public void setPriority(int priority) {
		this.priority = priority;
	}


	public void setNumero_documento(String numero_documento) {
		this.numero_documento = numero_documento;
	}


	public void setNome_ot(String nome_ot) {
		this.nome_ot = nome_ot;
	}


	public void setNome_cliente(String nome_cliente) {
		this.nome_cliente = nome_cliente;
	}


	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}


	public void setIpotesi_rifiuto(int ipotesi_rifiuto) {
		this.ipotesi_rifiuto = ipotesi_rifiuto;
	}


	public void setImsi(String imsi) {
		this.imsi = imsi;
	}


	public void setIccd_serial_number(String iccd_serial_number) {
		this.iccd_serial_number = iccd_serial_number;
	}


	public void setData_validazione_max(Date data_validazione_max) {
		this.data_validazione_max = data_validazione_max;
	}


	public void setData_cut_over_calc(Date data_cut_over_calc) {
		this.data_cut_over_calc = data_cut_over_calc;
	}


	public void setCognome_cliente(String cognome_cliente) {
		this.cognome_cliente = cognome_cliente;
	}


	public void setCodicerifiutovalidazione(int codicerifiutovalidazione) {
		this.codicerifiutovalidazione = codicerifiutovalidazione;
	}


	public void setCodice_pre_post_pagato(String codice_pre_post_pagato) {
		this.codice_pre_post_pagato = codice_pre_post_pagato;
	}


	public void setCodice_fiscale_partita_iva(String codice_fiscale_partita_iva) {
		this.codice_fiscale_partita_iva = codice_fiscale_partita_iva;
	}


	public void setOperatore_interno(String operatore_interno) {
		this.operatore_interno = operatore_interno;
	}
	
	public void setStatoLinea(String statoLinea) {
		this.statoLinea = statoLinea;
	}

	public String getFlagTC() {
		return flagTC;
	}


	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}


	public Date getDataPresaInCarico() {
		return dataPresaInCarico;
	}


	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}

}
