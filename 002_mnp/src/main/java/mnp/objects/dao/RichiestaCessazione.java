/*
 * Holds one cessation request as a Richiesta subclass with plain accessors, so it is Serializable
 * through its parent and can stand wherever the common request type is used. Nothing is validated
 * on set: strings start null and the four ints start at 0, which cannot be told apart from a
 * stored 0.
 */
package mnp.objects.dao;

/**
 * Cessation request (MNP_GESTIONE_RICHIESTA_CESS).
 */
public class RichiestaCessazione extends Richiesta
{

	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	private String msisdn;
	private int stato;
	private String dataricezionerichiesta;
	/**
	 * An int here, while RichiestaDonorDuplicata keeps its message type as a String, so copying
	 * between them needs a conversion.
	 */
	private int tipo_messaggio;
	private String codice_operatore_recipient;
	private String codice_richiesta_recipient;
	/**
	 * Text, like dataricezionerichiesta; no layout check is made when it is set.
	 */
	private String data_cut_over;
	/**
	 * da_processare and tim_donor are plain ints with no range kept in this class; any value,
	 * negative too, is stored as given.
	 */
	private int da_processare;
	private int tim_donor;

	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public int getStato() {
		return stato;
	}
	public void setStato(int stato) {
		this.stato = stato;
	}
	public String getDataricezionerichiesta() {
		return dataricezionerichiesta;
	}
	public void setDataricezionerichiesta(String dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}
	public int getTipo_messaggio() {
		return tipo_messaggio;
	}
	public void setTipo_messaggio(int tipo_messaggio) {
		this.tipo_messaggio = tipo_messaggio;
	}
	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	public void setCodice_operatore_recipient(String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}
	public String getCodice_richiesta_recipient() {
		return codice_richiesta_recipient;
	}
	public void setCodice_richiesta_recipient(String codice_richiesta_recipient) {
		this.codice_richiesta_recipient = codice_richiesta_recipient;
	}
	public String getData_cut_over() {
		return data_cut_over;
	}
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}
	public int getDa_processare() {
		return da_processare;
	}
	public void setDa_processare(int da_processare) {
		this.da_processare = da_processare;
	}
	public int getTim_donor() {
		return tim_donor;
	}
	public void setTim_donor(int tim_donor) {
		this.tim_donor = tim_donor;
	}
}
