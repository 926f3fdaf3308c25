/*
 * Carries one outgoing notification record as a mutable, serializable bean. Each field is reached
 * only through a getter and a setter that pass the value through unchanged. A new instance has
 * null Strings, and 0 in id_prog, tipo_file and da_scodare. No method checks or combines fields,
 * so consistency between them, such as between a state and its reason, depends wholly on the
 * caller.
 */
package mnp.objects.dao.bit;

import java.io.Serializable;

/**
 * Notification sent to BIT (MNP_BIT_OUT_REC).
 */
public class Bit_Out_Rec implements Serializable
{

	/**
	 * Fixed at 1L; changing it stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	private int id_prog;
	private String tipo_spedizione;
	private String id_richiesta;
	private String stato_richiesta;
	private String causale_rifiuto;
	/**
	 * data_cut_over and data_ora_effettiva_validazione are Strings, so their format is neither
	 * parsed nor checked here.
	 */
	private String data_cut_over;
	private String data_ora_effettiva_validazione;
	/**
	 * An int, so an unset tipo_file reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int tipo_file;
	private String id_richiesta_dbc;
	/**
	 * nome_File_TP and nome_file are two independent file names; setting one leaves the other
	 * untouched. The capital F makes the bean property nome_File_TP.
	 */
	private String nome_File_TP;
	private String nome_file;
	private String unique_id;
	private int da_scodare;
	/**
	 * credito, data_notifica_credito and ora_notifica_credito are all Strings, with date and time
	 * kept apart. No amount is parsed or validated, and nothing joins the date to the time.
	 */
	private String credito;
	private String data_notifica_credito;
	private String ora_notifica_credito;

	public int getId_prog() {
		return id_prog;
	}
	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}
	public String getTipo_spedizione() {
		return tipo_spedizione;
	}
	public void setTipo_spedizione(String tipo_spedizione) {
		this.tipo_spedizione = tipo_spedizione;
	}
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public String getStato_richiesta() {
		return stato_richiesta;
	}
	public void setStato_richiesta(String stato_richiesta) {
		this.stato_richiesta = stato_richiesta;
	}
	public String getCausale_rifiuto() {
		return causale_rifiuto;
	}
	public void setCausale_rifiuto(String causale_rifiuto) {
		this.causale_rifiuto = causale_rifiuto;
	}
	public String getData_cut_over() {
		return data_cut_over;
	}
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}
	public String getData_ora_effettiva_validazione() {
		return data_ora_effettiva_validazione;
	}
	public void setData_ora_effettiva_validazione(String data_ora_effettiva_validazione) {
		this.data_ora_effettiva_validazione = data_ora_effettiva_validazione;
	}
	public int getTipo_file() {
		return tipo_file;
	}
	public void setTipo_file(int tipo_file) {
		this.tipo_file = tipo_file;
	}
	public String getId_richiesta_dbc() {
		return id_richiesta_dbc;
	}
	public void setId_richiesta_dbc(String id_richiesta_dbc) {
		this.id_richiesta_dbc = id_richiesta_dbc;
	}
	public String getNome_File_TP() {
		return nome_File_TP;
	}
	public void setNome_File_TP(String nome_File_TP) {
		this.nome_File_TP = nome_File_TP;
	}
	public String getNome_file() {
		return nome_file;
	}
	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}
	public String getUnique_id() {
		return unique_id;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	public int getDa_scodare() {
		return da_scodare;
	}
	public void setDa_scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}
	public String getCredito() {
		return credito;
	}
	public void setCredito(String credito) {
		this.credito = credito;
	}
	public String getData_notifica_credito() {
		return data_notifica_credito;
	}
	public void setData_notifica_credito(String data_notifica_credito) {
		this.data_notifica_credito = data_notifica_credito;
	}
	public String getOra_notifica_credito() {
		return ora_notifica_credito;
	}
	public void setOra_notifica_credito(String ora_notifica_credito) {
		this.ora_notifica_credito = ora_notifica_credito;
	}
}
