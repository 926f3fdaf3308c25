/*
 * Holds the fields of one validation request as a mutable, serializable bean. Each private field
 * has its own getter and setter, which store and return the value unchanged, with no checks,
 * trimming or conversion. No field is derived from another, so a caller must fill every value it
 * needs before the object is used. A new instance has null in every String field and 0 in each of
 * its four int fields: id_prog, hoc_Update, da_scodare and da_inviare.
 */
package mnp.objects.dao.bit;

import java.io.Serializable;

/**
 * Request sent to BIT for validation (MNP_BIT_VALIDAZIONE_OUT).
 */
public class BitValidazioneOut implements Serializable
{

	/**
	 * Fixed at 1L. Java serialization compares this value when reading, so changing it makes
	 * instances written earlier fail to deserialize with InvalidClassException. Adding or removing
	 * fields while keeping the value is tolerated by default serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so an id_prog that was never set reads as 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private int id_prog;
	/**
	 * id_richiesta and unique_id are separate Strings with no link kept between them; setting one
	 * never changes the other.
	 */
	private String id_richiesta;
	private String unique_id;
	private String nome_file;
	private String stato;
	/**
	 * Kept as a String, so leading zeros or a plus sign are stored exactly as given, which a
	 * numeric field would not preserve.
	 */
	private String msisdn;
	private String addizionale1;
	private String addizionale2;
	private String codice_gruppo;
	/**
	 * Unlike most fields here, this one is camelCase, so its bean property is
	 * codiceOperatoreRecipient while the donating code is codice_operatore_donating. Any
	 * property-name mapping must use these exact spellings.
	 */
	private String codiceOperatoreRecipient;
	private String codice_operatore_donating;
	private String codice_fiscale_partita_iva;
	private String cognome;
	private String nome;
	private String ragione_sociale;
	private String iccid_serial_number;
	/**
	 * dataRicezioneRichiesta, data_cut_over and data_validazione_max are Strings, so no date
	 * format is parsed or checked here and each value comes back exactly as it was set, null
	 * included.
	 */
	private String dataRicezioneRichiesta;
	private String data_cut_over;
	private String data_validazione_max;
	private String progetto_ad_hoc;
	private String nome_ot;
	private String tipo_utenza;
	private String tecnologia;
	private String categoria;
	private String sottocategoria;
	private String marcaggio;
	private String sist_comp;
	/**
	 * ipotesi_rifiuto and causale_scarto are independent. On a reused instance an old value stays
	 * until it is overwritten, because no setter clears any other field.
	 */
	private String ipotesi_rifiuto;
	/**
	 * A String rather than a boolean, so any text or null passes through; the class gives its
	 * content no meaning.
	 */
	private String flagRiaccredito;
	private String causale_scarto;
	/**
	 * hoc_Update, da_scodare and da_inviare accept any int, negative values included, since no
	 * range is enforced.
	 */
	private int hoc_Update;
	private int da_scodare;
	private int da_inviare;

	public int getId_prog() {
		return id_prog;
	}
	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public String getUnique_id() {
		return unique_id;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	public String getNome_file() {
		return nome_file;
	}
	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}
	public String getStato() {
		return stato;
	}
	public void setStato(String stato) {
		this.stato = stato;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getAddizionale1() {
		return addizionale1;
	}
	public void setAddizionale1(String addizionale1) {
		this.addizionale1 = addizionale1;
	}
	public String getAddizionale2() {
		return addizionale2;
	}
	public void setAddizionale2(String addizionale2) {
		this.addizionale2 = addizionale2;
	}
	public String getCodice_gruppo() {
		return codice_gruppo;
	}
	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}
	public String getCodiceOperatoreRecipient() {
		return codiceOperatoreRecipient;
	}
	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}
	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}
	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}
	public String getCodice_fiscale_partita_iva() {
		return codice_fiscale_partita_iva;
	}
	public void setCodice_fiscale_partita_iva(String codice_fiscale_partita_iva) {
		this.codice_fiscale_partita_iva = codice_fiscale_partita_iva;
	}
	public String getCognome() {
		return cognome;
	}
	public void setCognome(String cognome) {
		this.cognome = cognome;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getRagione_sociale() {
		return ragione_sociale;
	}
	public void setRagione_sociale(String ragione_sociale) {
		this.ragione_sociale = ragione_sociale;
	}
	public String getIccid_serial_number() {
		return iccid_serial_number;
	}
	public void setIccid_serial_number(String iccid_serial_number) {
		this.iccid_serial_number = iccid_serial_number;
	}
	public String getDataRicezioneRichiesta() {
		return dataRicezioneRichiesta;
	}
	public void setDataRicezioneRichiesta(String dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}
	public String getData_cut_over() {
		return data_cut_over;
	}
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}
	public String getData_validazione_max() {
		return data_validazione_max;
	}
	public void setData_validazione_max(String data_validazione_max) {
		this.data_validazione_max = data_validazione_max;
	}
	public String getProgetto_ad_hoc() {
		return progetto_ad_hoc;
	}
	public void setProgetto_ad_hoc(String progetto_ad_hoc) {
		this.progetto_ad_hoc = progetto_ad_hoc;
	}
	public String getNome_ot() {
		return nome_ot;
	}
	public void setNome_ot(String nome_ot) {
		this.nome_ot = nome_ot;
	}
	public String getTipo_utenza() {
		return tipo_utenza;
	}
	public void setTipo_utenza(String tipo_utenza) {
		this.tipo_utenza = tipo_utenza;
	}
	public String getTecnologia() {
		return tecnologia;
	}
	public void setTecnologia(String tecnologia) {
		this.tecnologia = tecnologia;
	}
	public String getCategoria() {
		return categoria;
	}
	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
	public String getSottocategoria() {
		return sottocategoria;
	}
	public void setSottocategoria(String sottocategoria) {
		this.sottocategoria = sottocategoria;
	}
	public String getMarcaggio() {
		return marcaggio;
	}
	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}
	public String getSist_comp() {
		return sist_comp;
	}
	public void setSist_comp(String sist_comp) {
		this.sist_comp = sist_comp;
	}
	public String getIpotesi_rifiuto() {
		return ipotesi_rifiuto;
	}
	public void setIpotesi_rifiuto(String ipotesi_rifiuto) {
		this.ipotesi_rifiuto = ipotesi_rifiuto;
	}
	public String getFlagRiaccredito() {
		return flagRiaccredito;
	}
	public void setFlagRiaccredito(String flagRiaccredito) {
		this.flagRiaccredito = flagRiaccredito;
	}
	public String getCausale_scarto() {
		return causale_scarto;
	}
	public void setCausale_scarto(String causale_scarto) {
		this.causale_scarto = causale_scarto;
	}
	/**
	 * Because the getter is named getHoc_Update, bean introspection reports the property as
	 * hoc_Update with a capital U. Renaming the method changes that property name for any
	 * name-based mapper.
	 */
	public int getHoc_Update() {
		return hoc_Update;
	}
	public void setHoc_Update(int hoc_Update) {
		this.hoc_Update = hoc_Update;
	}
	public int getDa_scodare() {
		return da_scodare;
	}
	public void setDa_scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}
	public int getDa_inviare() {
		return da_inviare;
	}
	public void setDa_inviare(int da_inviare) {
		this.da_inviare = da_inviare;
	}
}
