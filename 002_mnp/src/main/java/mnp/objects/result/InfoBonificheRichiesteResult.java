/*
 * Describes one correction entry tied to a request: who made it, from which IP address and when,
 * the old and new values, a note, an unlock date and flag, the process type and several numeric
 * ids. Dates are kept as strings, and nothing here parses or checks them. Each field is read and
 * written through its own getter and setter, with no logic in between.
 */
package mnp.objects.result;

public class InfoBonificheRichiesteResult extends ResultObject{
	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	private String tt;
	/**
	 * The explicit null initialisers give the same value the field would get anyway, and no method
	 * here requires any field to be set before use.
	 */
	private String data_operazione = null;
	private String utente = null;
	private String ip_address;
	private String nota;
	private String old_val;
	private String new_val;
	private String data_sblocco;
	private String tipo_processo;
	private int id_prog;
	/**
	 * Unlike id_prog and da_sbloccare, which start at 0, these two start at -1, so an object whose
	 * setters never ran reports -1 for both ids.
	 */
	private int id_bonifica = -1;
	private int id_modifica = -1;
	private int da_sbloccare;
	private String descrizione = null;
	
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public String getTt() {
		return tt;
	}
	public void setTt(String tt) {
		this.tt = tt;
	}
	public String getData_operazione() {
		return data_operazione;
	}
	public void setData_operazione(String data_operazione) {
		this.data_operazione = data_operazione;
	}
	public String getUtente() {
		return utente;
	}
	public void setUtente(String utente) {
		this.utente = utente;
	}
	public String getIp_address() {
		return ip_address;
	}
	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
	public String getNota() {
		return nota;
	}
	public void setNota(String nota) {
		this.nota = nota;
	}
	public String getOld_val() {
		return old_val;
	}
	public void setOld_val(String old_val) {
		this.old_val = old_val;
	}
	public String getNew_val() {
		return new_val;
	}
	public void setNew_val(String new_val) {
		this.new_val = new_val;
	}
	public int getId_modifica() {
		return id_modifica;
	}
	public void setId_modifica(int id_modifica) {
		this.id_modifica = id_modifica;
	}
	public int getId_bonifica() {
		return id_bonifica;
	}
	public void setId_bonifica(int id_bonifica) {
		this.id_bonifica = id_bonifica;
	}
	public String getData_sblocco() {
		return data_sblocco;
	}
	public void setData_sblocco(String data_sblocco) {
		this.data_sblocco = data_sblocco;
	}
	public int getDa_sbloccare() {
		return da_sbloccare;
	}
	public void setDa_sbloccare(int da_sbloccare) {
		this.da_sbloccare = da_sbloccare;
	}
	public String getTipo_processo() {
		return tipo_processo;
	}
	public void setTipo_processo(String tipo_processo) {
		this.tipo_processo = tipo_processo;
	}
	public int getId_prog() {
		return id_prog;
	}
	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}
	public String getDescrizione() {
		return descrizione;
	}
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
