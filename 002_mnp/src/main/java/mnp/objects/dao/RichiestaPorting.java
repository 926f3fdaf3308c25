/*
 * Holds one porting request as a Richiesta subclass, so it is Serializable through its parent and
 * can go wherever the common request type is expected. Fields are set and read only through plain
 * accessors with no checks: strings start null and stato starts at 0 until set. Dates are kept as
 * text.
 */
package mnp.objects.dao;

/**
 * Porting request (MNP_GESTIONE_RICHIESTA_PORTING).
 */
public class RichiestaPorting extends Richiesta
{

	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	private String msisdn;
	/**
	 * An int with no bound checked here; any value, negative ones too, is stored as given.
	 */
	private int stato;
	private String dataricezionerichiesta;
	/**
	 * Declared operator codes; codiceOperatoreDonEff and codiceOperatoreRecEff below are held
	 * separately, and a setter on one never changes the other.
	 */
	private String codice_operatore_donating;
	private String codice_operatore_recipient;
	private String codice_richiesta_recipient;
	/**
	 * Text, not Date; no layout is checked when it is set.
	 */
	private String data_cut_over;
	/**
	 * Camel case names, unlike the underscore fields above, matching the getCodiceOperatoreDonEff
	 * and getCodiceOperatoreRecEff accessors of RichiestaDonor and RichiestaDonorDuplicata.
	 */
	private String codiceOperatoreDonEff;
	private String codiceOperatoreRecEff;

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
	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}
	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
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
	public String getCodiceOperatoreDonEff() {
		return codiceOperatoreDonEff;
	}
	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}
	public String getCodiceOperatoreRecEff() {
		return codiceOperatoreRecEff;
	}
	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}
}
