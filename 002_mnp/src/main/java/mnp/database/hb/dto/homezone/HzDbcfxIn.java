/*
 * Holds one input record as a Serializable bean declared as a FlowInput, with nine nullable
 * reference fields behind plain getters and setters that store and return values unchanged.
 * Neither constructor sets uniqueId, so it stays null until setUniqueId is called. idRichiesta is
 * filled only by the eight-argument constructor or its setter.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

import mnp.objects.FlowInput;

public class HzDbcfxIn implements Serializable, FlowInput {
	/**
	 * Declared explicitly, so Java serialization does not derive an identifier from the class
	 * shape, and adding or removing fields leaves it at 1.
	 */
	private static final long serialVersionUID = 1L;

	private Long uniqueId;

	private Long tipoOperazione;

	private String directoryNumber;

	/**
	 * Stores the Date object passed in rather than a copy, so later changes to that object show
	 * through getDet.
	 */
	private Date det;

	private Long daScodare;

	private String idReqObdenia;

	private String idSystem;

	private String tipoServizio;
	
	private Long idRichiesta;


	public HzDbcfxIn() {
	}
	
	/**
	 * Sets seven fields and leaves uniqueId and idRichiesta null. idReqObdenia, idSystem and
	 * tipoServizio are adjacent String parameters, so swapping two of them still compiles.
	 */
	public HzDbcfxIn(Long tipoOperazione, String directoryNumber, Date det, Long daScodare, String idReqObdenia, String idSystem, String tipoServizio) {
		this.tipoOperazione = tipoOperazione;
		this.directoryNumber = directoryNumber;
		this.det = det;
		this.daScodare = daScodare;
		this.idReqObdenia = idReqObdenia;
		this.idSystem = idSystem;
		this.tipoServizio = tipoServizio;
	}
	
	/**
	 * Same as the seven-argument form, with idRichiesta added as the last argument.
	 */
	public HzDbcfxIn(Long tipoOperazione, String directoryNumber, Date det, Long daScodare, String idReqObdenia, String idSystem, String tipoServizio, Long idRichiesta) {
		this.tipoOperazione = tipoOperazione;
		this.directoryNumber = directoryNumber;
		this.det = det;
		this.daScodare = daScodare;
		this.idReqObdenia = idReqObdenia;
		this.idSystem = idSystem;
		this.tipoServizio = tipoServizio;
		this.idRichiesta=idRichiesta;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getTipoOperazione() {
		return this.tipoOperazione;
	}

	public void setTipoOperazione(Long tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public String getDirectoryNumber() {
		return this.directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public Date getDet() {
		return this.det;
	}

	public void setDet(Date det) {
		this.det = det;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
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

	public String getTipoServizio() {
		return this.tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
}
