/*
 * A serializable bean for one outgoing record, keyed by uniqueId, carrying a request id, a file
 * name, the DN prefix and number, an msisdn, a send date and the two Long markers daInviare and
 * daScodare. Objects are filled either through one of the constructors or through the setters; no
 * method validates or derives anything, so every field may be null.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

public class HzSimbaOut implements Serializable {	
	
	private Long uniqueId;
	private Long daInviare;
	private Long idRichiesta;
	private String nomeFile;
	private String prefissoDn;
	private String numeroDn;
	private String msisdn;
	private Date dataInvio; 	
	private Long daScodare;
	
	/**
	 * Leaves every field null, so all values must come from the setters.
	 */
	public HzSimbaOut() {
		super();
	}

	/**
	 * Sets only the five values known before a file exists; nomeFile, dataInvio, daScodare and
	 * uniqueId stay null until set.
	 */
	public HzSimbaOut(Long daInviare, Long idRichiesta, String prefissoDn,
			String numeroDn, String msisdn) {
		super();
		this.daInviare = daInviare;
		this.idRichiesta = idRichiesta;
		this.prefissoDn = prefissoDn;
		this.numeroDn = numeroDn;
		this.msisdn = msisdn;
	}
	
	/**
	 * Adds nomeFile and dataInvio to the short form; daScodare and uniqueId are still left null.
	 */
	public HzSimbaOut(Long daInviare, Long idRichiesta, String nomeFile,
			String prefissoDn, String numeroDn, String msisdn, Date dataInvio) {
		super();
		this.daInviare = daInviare;
		this.idRichiesta = idRichiesta;
		this.nomeFile = nomeFile;
		this.prefissoDn = prefissoDn;
		this.numeroDn = numeroDn;
		this.msisdn = msisdn;
		this.dataInvio = dataInvio;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaInviare() {
		return daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getPrefissoDn() {
		return prefissoDn;
	}

	public void setPrefissoDn(String prefissoDn) {
		this.prefissoDn = prefissoDn;
	}

	public String getNumeroDn() {
		return numeroDn;
	}

	public void setNumeroDn(String numeroDn) {
		this.numeroDn = numeroDn;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}
	
	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}
	
}
