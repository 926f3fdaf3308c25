/*
 * Holds one record as 38 String fields plus the int id_prog, the int da_scodare and the boolean
 * valido. Each sits behind a getter and setter that store or return the value unchanged, with no
 * parsing, trimming or null checks. No method reads or writes more than one field, so values are
 * independent and calls may come in any order. Any rule that links fields is left to callers. The
 * private writeObject and readObject hooks only call the stream defaults, so the serialized form
 * is the standard layout of these fields under serialVersionUID 1.
 */
package mnp.objects.dao.bit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BitRecipient implements Serializable{

	/**
	 * Fixed at 1, so a stream written before fields were added or removed still reads. Any field
	 * absent from the stream comes back null, 0 or false rather than with its initializer.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Every String field here starts null and stays null until its setter runs, so getters return
     * null for unset values and callers must check before dereferencing.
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
     * This and the other data_ fields are plain Strings, so no date format is parsed or checked
     * here. Comparing two of them compares text, so the order comes out right only if callers use
     * a layout that sorts as text.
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

    private String data_ricezione_file;

    private String progetto_ad_hoc;

    /**
     * Starts at 0 when never set, and that cannot be told apart from an explicit setId_prog(0).
     */
    private int id_prog;

    private String codice_scarto;

    /**
     * The initializer runs only in the constructor and deserialization skips it. An object read
     * from a stream that lacks this field therefore has valido false, not true.
     */
    private boolean valido = true;

    /**
     * Kept apart from the individual fields. Setting record never updates them, and setting them
     * never rebuilds record, so the two can disagree unless the caller keeps them in step.
     */
    private String record;

    private String id_req_obdenia;

    private String tipo_spedizione;

    /**
     * The accessors getUnique_id and setUnique_id give the JavaBeans property name unique_id.
     * BitValidazioneIn spells its pair with a capital I, so mapping by property name between the
     * two does not line up.
     */
    private String unique_id;

    /**
     * Plain int with no range check; it reads 0 both when unset and when explicitly set to 0.
     */
    private int da_scodare;

	/**
	 * These seven Strings follow the same raw accessor pattern as the rest and are serialized by
	 * default like every other instance field.
	 */
	private String cod_profilo_tariffario;
	private String cod_offerta;
	private String cod_accordo;
	private String desc_profilo_tariffario;
	private String desc_offerta;
	private String desc_accordo;
	private String descanale_vendita;

	/**
	 * The only camelCase field, so its bean property name is flagTc, unlike the underscore names
	 * around it.
	 */
	private String flagTc;

    /**
     * Returns the stored int as is, or 0 if setId_prog was never called.
     */
    public int getId_prog() {
        return id_prog;
    }

    /**
     * 
     * @param newId_prog
     */
    public void setId_prog(int newId_prog) {
        this.id_prog = newId_prog;
    }

    /**
     * Stores the reference given, including null or an empty string; the same no-check rule holds
     * for every setter below.
     */
    public void setNome_file(String newNome_file) {
        this.nome_file = newNome_file;
    }

    /**
     * Returns the stored reference directly; Strings are immutable, so a caller cannot change the
     * field through it.
     */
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

    /**
     * Accepts any text, and nothing ties it to data_invio_richiesta or data_cut_over, so their
     * relative order is not enforced here.
     */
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

    public void setData_ricezione_file(String newData_ricezione_file) {
        this.data_ricezione_file = newData_ricezione_file;
    }

    public String getData_ricezione_file() {
        return this.data_ricezione_file;
    }

    public void setProgetto_ad_hoc(String newProgetto_ad_hoc) {
        this.progetto_ad_hoc = newProgetto_ad_hoc;
    }

    public String getProgetto_ad_hoc() {
        return this.progetto_ad_hoc;
    }

    /**
     * Touches codice_scarto only and leaves valido as it is, so the two change together only if
     * the caller sets both.
     */
    public void setCodice_scarto(String newCodice_scarto) {
        this.codice_scarto = newCodice_scarto;
    }

    public String getCodice_scarto() {
        return this.codice_scarto;
    }

    /**
     * The only way to change valido after construction; passing false overrides the true default.
     */
    public void setValido(boolean newValido) {
        this.valido = newValido;
    }

    /**
     * The is prefix makes JavaBeans introspection pair this with setValido as the boolean property
     * valido.
     */
    public boolean isValido() {
        return this.valido;
    }

    /**
     * Set method for record member.
     * @param  <code>String</code> É il valore passato al parametro record.
     */
    public void setRecord(String newRecord) {
        // Replaces record only; the individual field values stay as they were.
        this.record = newRecord;
    }

    /**
     * Get method for record property.
     * @return <code>String</code> É il valore che viene fornito per la
     *         Proprietà record.
     */
    public String getRecord() {
       return this.record;
    }

    /**
     * Set method for id_req_obdenia member.
     * @param  <code>String</code> É il valore passato al parametro id_req_obdenia.
     */
    public void setId_req_obdenia(String newId_req_obdenia) {
        // Stored without reference to any other field; null is accepted.
        this.id_req_obdenia = newId_req_obdenia;
    }

    /**
     * Get method for id_req_obdenia property.
     * @return <code>String</code> É il valore che viene fornito per la
     *         Proprietà id_req_obdenia.
     */
    public String getId_req_obdenia() {
       return this.id_req_obdenia;
    }
    /**
     * Set method for tipo_spedizione member.
     * @param  <code>String</code> É il valore passato al parametro tipo_spedizione.
     */
    public void setTipo_spedizione(String newTipo_spedizione) {
        this.tipo_spedizione = newTipo_spedizione;
    }

    /**
     * Get method for tipo_spedizione property.
     * @return <code>String</code> É il valore che viene fornito per la
     *         Proprietà tipo_spedizione.
     */
    public String getTipo_spedizione() {
       return this.tipo_spedizione;
    }

    /**
     * Get method for unique id
     * @return String
     */
    public String getUnique_id() {
        // Returns null until setUnique_id runs.
        return unique_id;
    }

    /**
     * Set method for unique id
     * @param unique_id
     */
    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }


    /**
     * Get method for da_scodare
     * @return int
     */
    public int getDa_scodare() {
        return da_scodare;
    }
    /**
     * Set method for da_scodare
     * @param da_scodare
     */
    public void setDa_scodare(int da_scodare) {
        // Overwrites the int outright with no bounds check, so negative values are kept as given.
        this.da_scodare = da_scodare;
    }
    
    /**
     * @return the cod_accordo
     */
    public String getCod_accordo() {
        return cod_accordo;
    }
    /**
     * @param cod_accordo the cod_accordo to set
     */
    public void setCod_accordo(String cod_accordo) {
        // Code and description fields are independent: setting cod_accordo leaves desc_accordo as
        // it was, and the same holds for the offerta and profilo_tariffario pairs.
        this.cod_accordo = cod_accordo;
    }
    /**
     * @return the cod_offerta
     */
    public String getCod_offerta() {
        return cod_offerta;
    }
    /**
     * @param cod_offerta the cod_offerta to set
     */
    public void setCod_offerta(String cod_offerta) {
        this.cod_offerta = cod_offerta;
    }
    /**
     * @return the cod_profilo_tariffario
     */
    public String getCod_profilo_tariffario() {
        return cod_profilo_tariffario;
    }
    /**
     * @param cod_profilo_tariffario the cod_profilo_tariffario to set
     */
    public void setCod_profilo_tariffario(String cod_profilo_tariffario) {
        this.cod_profilo_tariffario = cod_profilo_tariffario;
    }
    /**
     * @return the desc_accordo
     */
    public String getDesc_accordo() {
        return desc_accordo;
    }
    /**
     * @param desc_accordo the desc_accordo to set
     */
    public void setDesc_accordo(String desc_accordo) {
        this.desc_accordo = desc_accordo;
    }
    /**
     * @return the desc_offerta
     */
    public String getDesc_offerta() {
        return desc_offerta;
    }
    /**
     * @param desc_offerta the desc_offerta to set
     */
    public void setDesc_offerta(String desc_offerta) {
        this.desc_offerta = desc_offerta;
    }
    /**
     * @return the desc_profilo_tariffario
     */
    public String getDesc_profilo_tariffario() {
        return desc_profilo_tariffario;
    }
    /**
     * @param desc_profilo_tariffario the desc_profilo_tariffario to set
     */
    public void setDesc_profilo_tariffario(String desc_profilo_tariffario) {
        this.desc_profilo_tariffario = desc_profilo_tariffario;
    }
    /**
     * @return the descanale_vendita
     */
    public String getDescanale_vendita() {
        return descanale_vendita;
    }
    /**
     * @param descanale_vendita the descanale_vendita to set
     */
    public void setDescanale_vendita(String descanale_vendita) {
        this.descanale_vendita = descanale_vendita;
    }

    /**
     * Metodo per serializzare la classe
     * @param oos
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        // defaultWriteObject writes every non-static, non-transient field. None here is transient,
        // so all 41 instance fields go into the stream.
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
    // defaultReadObject restores fields by name without running this class's constructor. The
    // valido initializer is skipped, and fields absent from the stream stay null, 0 or false.
    ois.defaultReadObject();
    }

    /**
     * @param flagTc the flagTc to set
     */
    public void setFlagTc(String flagTc) {
        // Stores any String; no set of allowed values is checked.
        this.flagTc = flagTc;
    }

    /**
     * @return the flagTc
     */
    public String getFlagTc() {
        return flagTc;
    }
}
