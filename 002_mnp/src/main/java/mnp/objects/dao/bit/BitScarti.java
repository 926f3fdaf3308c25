/*
 * Serializable holder with 24 String fields whose names match fields of BitRecipient, plus the int
 * id_prog and two more Strings, record_scartato and causale_scarto. Every accessor stores or
 * returns one field unchanged, with no validation and no links between fields, so calls can come
 * in any order. This class has no method that builds it from a BitRecipient, so a caller must copy
 * each value across through the matching getter and setter. Several BitRecipient fields, such as
 * data_ricezione_file, valido and unique_id, have no counterpart here. Serialization uses only the
 * stream defaults.
 */
package mnp.objects.dao.bit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BitScarti implements Serializable{

	/**
	 * Fixed at 1, so adding a field keeps older streams readable; the new field then reads back as
	 * null or 0.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to 0. Unlike the Strings below it can never be null, so 0 is the only sign that it
	 * was not set.
	 */
	private int id_prog;
	
    /**
     * No initializers, so each of these Strings is null until its setter runs.
     */
    private String nome_file;         
    private String cod_service_order; 
    private String donating_cod_op;   
    private String cod_pre_post;      
    private String prefisso_tim;      
    private String numero_tim;        
    private String prefisso_olo;      
    private String numero_olo;       
    private String iccid_olo;        
    private String cod_fis_cli_olo;   
    private String tipo_doc_identita; 
    private String num_doc_identita;  
    /**
     * Kept as text like the other data_ fields; no format is parsed or enforced.
     */
    private String data_richiesta;     
    private String cod_contratto;     
    private String ot_cod;           
    private String nome_cliente_pf;   
    private String cognome_cliente_pf;
    private String denominazione_pg;  
    private String data_cut_over;
    private String imsi_tim;          
    private String data_invio_richiesta;
    private String cod_richiesta;     
    private String asset_uses;        
    private String progetto_ad_hoc;
    /**
     * No field of BitRecipient shares this name, so a copy matched by name from BitRecipient
     * leaves it null, and it must be set explicitly.
     */
    private String record_scartato;
    private String causale_scarto;	
	/**
	 * @return the id_prog
	 */
	public int getId_prog() {
		// Returns 0 when setId_prog was never called.
		return id_prog;
	}
	/**
	 * @param id_prog the id_prog to set
	 */
	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}

    /**
     * Stores the reference as given; null and empty values pass through, as in every setter of
     * this class.
     */
    public void setNome_file(String newNome_file) {
        this.nome_file = newNome_file;
    }

    public String getNome_file() {
        return this.nome_file;
    }

    public void setCod_service_order(String newCod_service_order) {
        this.cod_service_order = newCod_service_order;
    }

    public String getCod_service_order() {
        return this.cod_service_order;
    }

    public void setDonating_cod_op(String newDonating_cod_op) {
        this.donating_cod_op = newDonating_cod_op;
    }

    public String getDonating_cod_op() {
        return this.donating_cod_op;
    }

    public void setCod_pre_post(String newCod_pre_post) {
        this.cod_pre_post = newCod_pre_post;
    }

    public String getCod_pre_post() {
        return this.cod_pre_post;
    }

    public void setPrefisso_tim(String newPrefisso_tim) {
        this.prefisso_tim = newPrefisso_tim;
    }

    public String getPrefisso_tim() {
        return this.prefisso_tim;
    }

    public void setNumero_tim(String newNumero_tim) {
        this.numero_tim = newNumero_tim;
    }

    public String getNumero_tim() {
        return this.numero_tim;
    }

    public void setPrefisso_olo(String newPrefisso_olo) {
        this.prefisso_olo = newPrefisso_olo;
    }

    public String getPrefisso_olo() {
        return this.prefisso_olo;
    }

    public void setNumero_olo(String newNumero_olo) {
        this.numero_olo = newNumero_olo;
    }

    public String getNumero_olo() {
        return this.numero_olo;
    }

    public void setIccid_olo(String newIccid_olo) {
        this.iccid_olo = newIccid_olo;
    }

    public String getIccid_olo() {
        return this.iccid_olo;
    }

    public void setCod_fis_cli_olo(String newCod_fis_cli_olo) {
        this.cod_fis_cli_olo = newCod_fis_cli_olo;
    }

    public String getCod_fis_cli_olo() {
        return this.cod_fis_cli_olo;
    }

    public void setTipo_doc_identita(String newTipo_doc_identita) {
        this.tipo_doc_identita = newTipo_doc_identita;
    }

    public String getTipo_doc_identita() {
        return this.tipo_doc_identita;
    }

    public void setNum_doc_identita(String newNum_doc_identita) {
        this.num_doc_identita = newNum_doc_identita;
    }

    public String getNum_doc_identita() {
        return this.num_doc_identita;
    }

    public void setData_richiesta(String newData_richiesta) {
        this.data_richiesta = newData_richiesta;
    }

    public String getData_richiesta() {
        return this.data_richiesta;
    }

    public void setCod_contratto(String newCod_contratto) {
        this.cod_contratto = newCod_contratto;
    }

    public String getCod_contratto() {
        return this.cod_contratto;
    }

    public void setOt_cod(String newOt_cod) {
        this.ot_cod = newOt_cod;
    }

    public String getOt_cod() {
        return this.ot_cod;
    }

    public void setNome_cliente_pf(String newNome_cliente_pf) {
        this.nome_cliente_pf = newNome_cliente_pf;
    }

    public String getNome_cliente_pf() {
        return this.nome_cliente_pf;
    }

    public void setCognome_cliente_pf(String newCognome_cliente_pf) {
        this.cognome_cliente_pf = newCognome_cliente_pf;
    }

    public String getCognome_cliente_pf() {
        return this.cognome_cliente_pf;
    }

    public void setDenominazione_pg(String newDenominazione_pg) {
        this.denominazione_pg = newDenominazione_pg;
    }

    public String getDenominazione_pg() {
        return this.denominazione_pg;
    }

    /**
     * Any text is accepted; no order against data_richiesta or data_invio_richiesta is checked.
     */
    public void setData_cut_over(String newData_cut_over) {
        this.data_cut_over = newData_cut_over;
    }

    public String getData_cut_over() {
        return this.data_cut_over;
    }

    public void setImsi_tim(String newImsi_tim) {
        this.imsi_tim = newImsi_tim;
    }

    public String getImsi_tim() {
        return this.imsi_tim;
    }

    public void setData_invio_richiesta(String newData_invio_richiesta) {
        this.data_invio_richiesta = newData_invio_richiesta;
    }

    public String getData_invio_richiesta() {
        return this.data_invio_richiesta;
    }

    public void setCod_richiesta(String newCod_richiesta) {
        this.cod_richiesta = newCod_richiesta;
    }

    public String getCod_richiesta() {
        return this.cod_richiesta;
    }

    public void setAsset_uses(String newAsset_uses) {
        this.asset_uses = newAsset_uses;
    }

    public String getAsset_uses() {
        return this.asset_uses;
    }

    /**
     * Holds the value as a String. BitValidazioneIn has a field with the same name, but nothing
     * here ties the two.
     */
    public void setProgetto_ad_hoc(String newProgetto_ad_hoc) {
        this.progetto_ad_hoc = newProgetto_ad_hoc;
    }

    public String getProgetto_ad_hoc() {
        return this.progetto_ad_hoc;
    }
	/**
	 * @param record_scartato the record_scartato to set
	 */
	public void setRecord_scartato(String record_scartato) {
		// Replaces record_scartato only; causale_scarto is independent and must be set separately.
		this.record_scartato = record_scartato;
	}
	/**
	 * @return the record_scartato
	 */
	public String getRecord_scartato() {
		return record_scartato;
	}
	/**
	 * @param causale_scarto the causale_scarto to set
	 */
	public void setCausale_scarto(String causale_scarto) {
		// Any String, including null, is stored without a check against a list of known values.
		this.causale_scarto = causale_scarto;
	}
	/**
	 * @return the causale_scarto
	 */
	public String getCausale_scarto() {
		return causale_scarto;
	}
    /**
     * Metodo per serializzare la classe
     * @param oos
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        // Writes all 27 instance fields with the default mechanism; none is transient.
        oos.defaultWriteObject();
    }
    /**
     * Metodo per deserializzare la classe
     * @param ois
     * @throws ClassNotFoundException
     * @throws IOException
     */
    private void readObject(ObjectInputStream ois) 
	throws ClassNotFoundException, IOException {
    // Restores fields by name; fields missing from an older stream keep null or 0.
    ois.defaultReadObject();
    }
}
