/*
 * Holds ten values about one request as a Serializable bean. Unlike HzDbcfxIn and HzGispIn, it
 * does not implement FlowInput and has no uniqueId. Neither constructor sets idRichiesta, so it
 * stays null until setIdRichiesta is called. The accessors store and return values unchanged and
 * check nothing.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;

public class HzGestRichCessOlo implements Serializable{
	private static final long serialVersionUID = 1L;

	private Long idRichiesta;

	private Long stato;

	private String directoryNumber;

	private String msisdn;

	private String tipologiaUtenzaMobile;

	private String tipologiaClienteMobile;

	private String statoLineaUtenzaFissa;

	/**
	 * A primitive, so it reads false when never set and cannot hold null. Its getter follows the
	 * boolean is-prefix form rather than get.
	 */
	private boolean utenzaFissaNativaTim;

	private String causaleAnnullamento;

	private String operatore;

	public HzGestRichCessOlo() {
	}
	
	/**
	 * Sets only stato, directoryNumber and operatore. idRichiesta and the five other String fields
	 * stay null, and the boolean stays false, so a record built here cannot be told apart on that
	 * flag from one explicitly set to false.
	 */
	public HzGestRichCessOlo(Long stato, String directoryNumber, String operatore) {
		this.stato = stato;
		this.directoryNumber = directoryNumber;
		this.operatore = operatore;
	}
	
	/**
	 * Sets every field except idRichiesta. Five String parameters come before the boolean and two
	 * come after it, so a swap inside either run compiles and shows up only in the stored values.
	 */
	public HzGestRichCessOlo(Long stato, String directoryNumber, String msisdn, String tipologiaUtenzaMobile, String tipologiaClienteMobile, String statoLineaUtenzaFissa, boolean utenzaFissaNativaTim, String causaleAnnullamento, String operatore) {
		this.stato = stato;
		this.directoryNumber = directoryNumber;
		this.msisdn = msisdn;
		this.tipologiaUtenzaMobile = tipologiaUtenzaMobile;
		this.tipologiaClienteMobile = tipologiaClienteMobile;
		this.statoLineaUtenzaFissa = statoLineaUtenzaFissa;
		this.utenzaFissaNativaTim = utenzaFissaNativaTim;
		this.causaleAnnullamento = causaleAnnullamento;
		this.operatore = operatore;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getDirectoryNumber() {
		return this.directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getTipologiaUtenzaMobile() {
		return this.tipologiaUtenzaMobile;
	}

	public void setTipologiaUtenzaMobile(String tipologiaUtenzaMobile) {
		this.tipologiaUtenzaMobile = tipologiaUtenzaMobile;
	}

	public String getTipologiaClienteMobile() {
		return this.tipologiaClienteMobile;
	}

	public void setTipologiaClienteMobile(String tipologiaClienteMobile) {
		this.tipologiaClienteMobile = tipologiaClienteMobile;
	}

	public String getStatoLineaUtenzaFissa() {
		return this.statoLineaUtenzaFissa;
	}

	public void setStatoLineaUtenzaFissa(String statoLineaUtenzaFissa) {
		this.statoLineaUtenzaFissa = statoLineaUtenzaFissa;
	}

	public boolean isUtenzaFissaNativaTim() {
		return this.utenzaFissaNativaTim;
	}

	public void setUtenzaFissaNativaTim(boolean utenzaFissaNativaTim) {
		this.utenzaFissaNativaTim = utenzaFissaNativaTim;
	}

	public String getCausaleAnnullamento() {
		return this.causaleAnnullamento;
	}

	public void setCausaleAnnullamento(String causaleAnnullamento) {
		this.causaleAnnullamento = causaleAnnullamento;
	}

	public String getOperatore() {
		return this.operatore;
	}

	public void setOperatore(String operatore) {
		this.operatore = operatore;
	}

}
