/*
 * Holds one incoming update record as a mutable, serializable bean. Getters and setters pass
 * values through unchanged, and no field is computed from another. A new instance has null
 * Strings, 0 in da_processare and da_scodare, and valido set to true, so a record counts as valid
 * until setValido(false) is called.
 */
package mnp.objects.dao.bit;

import java.io.Serializable;

/**
 * Update of the cut over date received from BIT (MNP_BIT_UPDATE_IN).
 */
public class Bit_Update_In implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	private String id_richiesta_obdenia;
	private String codice_gruppo;
	private String msisdn;
	private String data_ora_cut_over;
	private String tipo_processo;
	private String unique_id;
	/**
	 * Keeps the whole record as one String next to its parsed fields; nothing here keeps the two
	 * in step.
	 */
	private String record;
	/**
	 * Stored independently of valido: setting a code does not clear valido, and clearing valido
	 * does not set a code.
	 */
	private String codice_scarto;
	private int da_processare;
	private int da_scodare;
	/**
	 * Starts true, unlike the other fields, which start at null or 0.
	 */
	private boolean valido = true;

	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public String getId_richiesta_obdenia() {
		return id_richiesta_obdenia;
	}
	public void setId_richiesta_obdenia(String id_richiesta_obdenia) {
		this.id_richiesta_obdenia = id_richiesta_obdenia;
	}
	public String getCodice_gruppo() {
		return codice_gruppo;
	}
	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getData_ora_cut_over() {
		return data_ora_cut_over;
	}
	public void setData_ora_cut_over(String data_ora_cut_over) {
		this.data_ora_cut_over = data_ora_cut_over;
	}
	public String getTipo_processo() {
		return tipo_processo;
	}
	public void setTipo_processo(String tipo_processo) {
		this.tipo_processo = tipo_processo;
	}
	public String getUnique_id() {
		return unique_id;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	public String getRecord() {
		return record;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public String getCodice_scarto() {
		return codice_scarto;
	}
	public void setCodice_scarto(String codice_scarto) {
		this.codice_scarto = codice_scarto;
	}
	public int getDa_processare() {
		return da_processare;
	}
	public void setDa_processare(int da_processare) {
		this.da_processare = da_processare;
	}
	public int getDa_scodare() {
		return da_scodare;
	}
	public void setDa_scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}
	/**
	 * Boolean accessor in is-form, so bean introspection names the property valido.
	 */
	public boolean isValido() {
		return valido;
	}
	public void setValido(boolean valido) {
		this.valido = valido;
	}
}
