/*
 * Holds the outcome of validating one request as a serializable bean that implements
 * ValidazioneBaseIF. Each field is set and read independently, and no method derives one value
 * from another. Callers must therefore keep flags such as valido consistent with the rejection
 * fields. Serialization is the Java default over all declared fields.
 */
package mnp.objects.dao.ccrm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.objects.dao.ValidazioneBaseIF;

public class ValidazioneCCRM implements ValidazioneBaseIF, Serializable {
	/**
	 * Changing this value makes streams written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String nome_file;
	private String id_richiesta;
	/**
	 * Int code kept alongside the String causale_rifiuto. The two are stored separately, and
	 * nothing here keeps them in agreement.
	 */
	private int cod_causale_rifiuto;
	private String data_ora_effettiva_validazione;
	private String tipo_utenza;
	private String esito_validazione;
	/**
	 * This is an int, while the notification classes keep Id_Prog as a long, so copying a large
	 * value from them into this field needs a range check.
	 */
	private int id_prog;
	private int da_processare;
	private String sistema_prov; 
	private String org_territoriale; 
	private String sist_comp; 
	private String codice_gruppo;
	private String progetto_ad_hoc;
	/**
	 * Primitive boolean, so a new instance reports isValido() as false until setValido(true) is
	 * called.
	 */
	private boolean valido;
	/**
	 * causale_scarto, record_scartato and causale_rifiuto are free text with no default; each
	 * stays null until its setter runs.
	 */
	private String causale_scarto;
	private String record_scartato;
	private String causale_rifiuto;
	/**
	 * Stored as a String, like unique_id in AbstractNotificaCCRM, while da_Scodare below is an int
	 * that starts at 0.
	 */
	private String unique_Id;
	private int da_Scodare;
	
	/**
	 * Leaves all references null and all ints at 0; super() only reaches Object.
	 */
	public ValidazioneCCRM() {
		super();
	}

	public int getCod_causale_rifiuto() {
		return cod_causale_rifiuto;
	}

	public void setCod_causale_rifiuto(int cod_causale_rifiuto) {
		this.cod_causale_rifiuto = cod_causale_rifiuto;
	}

	public String getId_richiesta() {
		return id_richiesta;
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

	public String getNome_file() {
		return nome_file;
	}

	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}

	public void setData_ora_effettiva_validazione(
			String newData_ora_effettiva_validazione) {
		this.data_ora_effettiva_validazione = newData_ora_effettiva_validazione;
	}

	public String getData_ora_effettiva_validazione() {
		return this.data_ora_effettiva_validazione;
	}

	public void setTipo_utenza(String newTipo_utenza) {
		this.tipo_utenza = newTipo_utenza;
	}

	public String getTipo_utenza() {
		return this.tipo_utenza;
	}

	public void setEsito_validazione(String newEsito_validazione) {
		this.esito_validazione = newEsito_validazione;
	}

	public String getEsito_validazione() {
		return this.esito_validazione;
	}

	public void setId_prog(int newId_prog) {
		this.id_prog = newId_prog;
	}

	public int getId_prog() {
		return this.id_prog;
	}
	
	public void setDa_processare(int newDa_processare) {
		this.da_processare = newDa_processare;
	}

	public int getDa_processare() {
		return this.da_processare;
	}

	public void setSistema_prov(String newSistema_prov) {
		this.sistema_prov = newSistema_prov;
	}

	public String getSistema_prov() {
		return this.sistema_prov;
	}

	public void setOrg_territoriale(String org_territoriale) {
		this.org_territoriale = org_territoriale;
	}

	public String getOrg_territoriale() {
		return this.org_territoriale;
	}

	public void setSist_comp(String newSist_comp) {
		this.sist_comp = newSist_comp;
	}

	public String getSist_comp() {
		return this.sist_comp;
	}

	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}

	public String getCodice_gruppo() {
		return this.codice_gruppo;
	}

	public void setProgetto_ad_hoc(String progetto_ad_hoc) {
		this.progetto_ad_hoc = progetto_ad_hoc;
	}

	public String getProgetto_ad_hoc() {
		return this.progetto_ad_hoc;
	}

	public void setValido(boolean valido) {
		this.valido = valido;
	}

	public boolean isValido() {
		return this.valido;
	}

	public void setCausale_scarto(String causale_scarto) {
		this.causale_scarto = causale_scarto;
	}

	public String getCausale_scarto() {
		return this.causale_scarto;
	}

	public void setRecord_scartato(String record_scartato) {
		this.record_scartato = record_scartato;
	}

	public String getRecord_scartato() {
		return this.record_scartato;
	}

	public void setCausale_rifiuto(String causale_rifiuto) {
		this.causale_rifiuto = causale_rifiuto;
	}

	public String getCausale_rifiuto() {
		return this.causale_rifiuto;
	}
	
	public void setDa_Scodare(int da_scodare) {
		this.da_Scodare = da_scodare;
	}

	public int getDa_Scodare() {
		return this.da_Scodare;
	}

	public String getUnique_Id() {
		return unique_Id;
	}

	public void setUnique_Id(String unique_id) {
		this.unique_Id = unique_id;
	}

	/**
	 * Same as default serialization, so any field added later is included automatically unless it
	 * is marked transient.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}
}
