/*
 * Holds one record as a Serializable bean that pairs directoryNumber, idRichiesta and daScodare
 * with seven resp-prefixed fields and a dataInvio date. The three-argument constructor fills only
 * the first three of these, so the rest start null. They can be filled later through setters or
 * given all at once through the eleven-argument constructor. The accessors store and return values
 * unchanged, and no constructor sets uniqueId.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

public class HzGispRetrieveOut implements Serializable {

	private Long uniqueId;

	private Long daScodare;

	/**
	 * Keeps the Date object passed in, not a copy, so later changes to it show through
	 * getDataInvio.
	 */
	private Date dataInvio;

	private String directoryNumber;

	/**
	 * A boxed Character, so it is null until set, and unboxing that null into a char throws
	 * NullPointerException.
	 */
	private Character respFlagTim;

	private String respCode;

	private String respMsg;

	private String respStatoFisso;

	private String respMsisdn;

	private String respTipoMsisdn;

	private String respTipoCliente;

	private Long idRichiesta;

	public HzGispRetrieveOut() {
	}
	
	/**
	 * Leaves uniqueId, dataInvio and all seven resp fields null.
	 */
	public HzGispRetrieveOut(Long daScodare, String directoryNumber, Long idRichiesta) {
		this.daScodare = daScodare;
		this.directoryNumber = directoryNumber;
		this.idRichiesta = idRichiesta;
	}
	
	/**
	 * Sets every field except uniqueId. respCode through respTipoCliente are six adjacent String
	 * parameters, so a swap among them compiles and shows up only in the stored values.
	 */
	public HzGispRetrieveOut(Long daScodare, Date dataInvio, String directoryNumber, Character respFlagTim, String respCode, String respMsg, String respStatoFisso, String respMsisdn, String respTipoMsisdn, String respTipoCliente, Long idRichiesta) {
		this.daScodare = daScodare;
		this.dataInvio = dataInvio;
		this.directoryNumber = directoryNumber;
		this.respFlagTim = respFlagTim;
		this.respCode = respCode;
		this.respMsg = respMsg;
		this.respStatoFisso = respStatoFisso;
		this.respMsisdn = respMsisdn;
		this.respTipoMsisdn = respTipoMsisdn;
		this.respTipoCliente = respTipoCliente;
		this.idRichiesta = idRichiesta;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * The only way uniqueId gets a value, since neither constructor sets it.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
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

	public String getDirectoryNumber() {
		return this.directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public Character getRespFlagTim() {
		return this.respFlagTim;
	}

	public void setRespFlagTim(Character respFlagTim) {
		this.respFlagTim = respFlagTim;
	}

	public String getRespCode() {
		return this.respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return this.respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public String getRespStatoFisso() {
		return this.respStatoFisso;
	}

	public void setRespStatoFisso(String respStatoFisso) {
		this.respStatoFisso = respStatoFisso;
	}

	public String getRespMsisdn() {
		return this.respMsisdn;
	}

	public void setRespMsisdn(String respMsisdn) {
		this.respMsisdn = respMsisdn;
	}

	public String getRespTipoMsisdn() {
		return this.respTipoMsisdn;
	}

	public void setRespTipoMsisdn(String respTipoMsisdn) {
		this.respTipoMsisdn = respTipoMsisdn;
	}

	public String getRespTipoCliente() {
		return this.respTipoCliente;
	}

	public void setRespTipoCliente(String respTipoCliente) {
		this.respTipoCliente = respTipoCliente;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
}
