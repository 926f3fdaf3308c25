/*
 * Holds one input record as a Serializable bean declared as a FlowInput. It adds recordScartato
 * and codiceErrore strings to seven fields also found in HzDbcfxIn, and has no daScodare or
 * idRichiesta. Every field is a nullable reference behind a plain getter and setter, and no
 * constructor sets uniqueId.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

import mnp.objects.FlowInput;

public class HzDbcfxScartiIn implements Serializable, FlowInput {


	private Long uniqueId;

	private Date det;

	private String directoryNumber;

	private String idReqObdenia;

	private String idSystem;

	private Long tipoOperazione;

	private String tipoServizio;
	
	private String recordScartato;
	
	private String codiceErrore;


	public HzDbcfxScartiIn() {
	}


	/**
	 * Sets only codiceErrore; every other field stays null until its setter runs.
	 */
	public HzDbcfxScartiIn(String codiceErrore) {
		this.codiceErrore = codiceErrore;
	}
	
	/**
	 * Sets every field except uniqueId. The parameter order differs from HzDbcfxIn: det comes
	 * first and tipoOperazione follows idSystem, so arguments cannot be copied over in HzDbcfxIn
	 * order. The two runs of three String parameters, on either side of tipoOperazione, accept
	 * swapped values without a compile error.
	 */
	public HzDbcfxScartiIn(Date det, String directoryNumber, String idReqObdenia, String idSystem, Long tipoOperazione, String tipoServizio, String recordScartato, String codiceErrore) {
		this.det = det;
		this.directoryNumber = directoryNumber;
		this.idReqObdenia = idReqObdenia;
		this.idSystem = idSystem;
		this.tipoOperazione = tipoOperazione;
		this.tipoServizio = tipoServizio;
		this.recordScartato = recordScartato;
		this.codiceErrore = codiceErrore;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Date getDet() {
		return this.det;
	}

	public void setDet(Date det) {
		this.det = det;
	}

	public String getDirectoryNumber() {
		return this.directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getIdReqObdenia() {
		return this.idReqObdenia;
	}

	public void setIdReqObdenia(String idReqObdenia) {
		this.idReqObdenia = idReqObdenia;
	}

	public String getIdSystem() {
		return this.idSystem;
	}

	public void setIdSystem(String idSystem) {
		this.idSystem = idSystem;
	}

	public Long getTipoOperazione() {
		return this.tipoOperazione;
	}

	public void setTipoOperazione(Long tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public String getTipoServizio() {
		return this.tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

	public String getRecordScartato() {
		return recordScartato;
	}

	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public void setCodiceErrore(String codiceErrore) {
		this.codiceErrore = codiceErrore;
	}
}
