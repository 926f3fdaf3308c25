/*
 * Holds one cessation porting request as a Richiesta subclass with plain accessors, so it is
 * Serializable through its parent and can be used wherever the common request type is expected.
 * Nothing is checked when a value is set. Dates stay as text, strings start null and the two ints
 * start at 0.
 */
package mnp.objects.dao;

/**
 * Cessation porting request (MNP_GESTIONE_RICHIESTA_CESS_PORT).
 */
public class RichiestaCessPorting extends Richiesta
{

	/**
	 * Fixed serialization version: objects written under one value cannot be read back under
	 * another, so changing it breaks reading of any instance stored earlier.
	 */
	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	private String msisdn;
	private int stato;
	private String dataricezionerichiesta;
	private String codice_operatore_recipient;
	private String codice_richiesta_recipient;
	private String data_cut_over;
	/**
	 * A String flag, unlike the int da_notificare_npts below, so unset it reads null rather than 0
	 * and must be compared with equals, not as a number.
	 */
	private String da_notificare_aom;
	private int da_notificare_npts;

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
	public String getDa_notificare_aom() {
		return da_notificare_aom;
	}
	public void setDa_notificare_aom(String da_notificare_aom) {
		this.da_notificare_aom = da_notificare_aom;
	}
	public int getDa_notificare_npts() {
		return da_notificare_npts;
	}
	public void setDa_notificare_npts(int da_notificare_npts) {
		this.da_notificare_npts = da_notificare_npts;
	}
}
