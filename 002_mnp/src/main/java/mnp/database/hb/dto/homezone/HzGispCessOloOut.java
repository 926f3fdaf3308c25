/*
 * Holds one record as a Serializable bean with ten nullable fields, two of them Dates, behind
 * getters and setters that store and return values unchanged. It does not implement FlowInput.
 * Neither constructor sets uniqueId, which stays null until setUniqueId is called.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

public class HzGispCessOloOut implements Serializable {

	private Long uniqueId;

	private String nomeRichiesta;

	private String cas;

	private String numTel;

	/**
	 * dataEspl and dataInvio keep the Date object passed in, not a copy, so changing that object
	 * later changes what the getters return.
	 */
	private Date dataEspl;

	private String numFisso;

	private Long idRichiesta;

	private Long daScodare;

	private Date dataInvio;

	private String oloTiw;

	public HzGispCessOloOut() {
	}
	
	/**
	 * Sets seven fields. uniqueId, dataEspl and dataInvio stay null and can be filled afterwards
	 * through their setters.
	 */
	public HzGispCessOloOut(String nomeRichiesta, String cas, String numTel, String numFisso, Long idRichiesta, Long daScodare, String oloTiw) {
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.numFisso = numFisso;
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.oloTiw = oloTiw;
	}
	
	/**
	 * Takes the seven values of the shorter form, with dataEspl inserted after numTel and
	 * dataInvio after daScodare. The two overloads differ in arity, so passing null for either
	 * Date still resolves to this one.
	 */
	public HzGispCessOloOut(String nomeRichiesta, String cas, String numTel, Date dataEspl, String numFisso, Long idRichiesta, Long daScodare, Date dataInvio, String oloTiw) {
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.dataEspl = dataEspl;
		this.numFisso = numFisso;
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataInvio = dataInvio;
		this.oloTiw = oloTiw;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getNomeRichiesta() {
		return this.nomeRichiesta;
	}

	public void setNomeRichiesta(String nomeRichiesta) {
		this.nomeRichiesta = nomeRichiesta;
	}

	public String getCas() {
		return this.cas;
	}

	public void setCas(String cas) {
		this.cas = cas;
	}

	public String getNumTel() {
		return this.numTel;
	}

	public void setNumTel(String numTel) {
		this.numTel = numTel;
	}

	public Date getDataEspl() {
		return this.dataEspl;
	}

	public void setDataEspl(Date dataEspl) {
		this.dataEspl = dataEspl;
	}

	public String getNumFisso() {
		return this.numFisso;
	}

	public void setNumFisso(String numFisso) {
		this.numFisso = numFisso;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public String getOloTiw() {
		return this.oloTiw;
	}

	public void setOloTiw(String oloTiw) {
		this.oloTiw = oloTiw;
	}

}
