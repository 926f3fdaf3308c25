/*
 * Holds one outgoing result record as a mutable, serializable bean that can also be passed
 * wherever a FlowOutput is expected. Its accessors pass values through unchanged. A new instance
 * has null objects and Strings, and 0 in esito and daScodare. Where HZCrmcIn keeps prefissoDN and
 * numeroDN apart, this class has a single directoryNumber, and nothing here builds it from those
 * parts.
 */
package mnp.objects.dao.sistemiConsumer;

import java.io.Serializable;
import java.util.Date;
import mnp.objects.FlowOutput;

/**
 * Home zone notification sent to CRMC (HZ_CRMC_OUT).
 */
public class HZCrmcOut implements FlowOutput, Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * uniqueId and idRichiesta are boxed Longs, so either may be null, and unboxing an unset one
	 * throws NullPointerException.
	 */
	private Long uniqueId;
	private Long idRichiesta;
	private String idReqObdenia;
	private String tipoServizio;
	private String codiceEvento;
	private String subsys;
	private String msisdn;
	private String directoryNumber;
	/**
	 * Primitive int, so an unset esito reads as 0; the class gives no value a fixed meaning.
	 */
	private int esito;
	/**
	 * Set independently of esito; no setter clears or requires it.
	 */
	private String causaleRifiuto;
	private Date dac;
	private String note;
	private int daScodare;

	public Long getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	public Long getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getIdReqObdenia() {
		return idReqObdenia;
	}
	public void setIdReqObdenia(String idReqObdenia) {
		this.idReqObdenia = idReqObdenia;
	}
	public String getTipoServizio() {
		return tipoServizio;
	}
	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}
	public String getCodiceEvento() {
		return codiceEvento;
	}
	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}
	public String getSubsys() {
		return subsys;
	}
	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getDirectoryNumber() {
		return directoryNumber;
	}
	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}
	public int getEsito() {
		return esito;
	}
	public void setEsito(int esito) {
		this.esito = esito;
	}
	public String getCausaleRifiuto() {
		return causaleRifiuto;
	}
	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}
	public Date getDac() {
		return dac;
	}
	/**
	 * Stores the caller's Date object itself, not a copy.
	 */
	public void setDac(Date dac) {
		this.dac = dac;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public int getDaScodare() {
		return daScodare;
	}
	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}
}
