package mnp.objects.filter;

import java.util.Map;

/**
 * Recipient-side request filter that adds twelve per-row criteria to FiltroRichiesta, held as
 * parallel arrays indexed by filter row. It shares the donor variant's date, group, operator,
 * project and customer fields. Where the donor variant has a recipient operator code, it has BIT
 * and SID codes instead. getMap lets the base build its map, then extends each row's "filtro"
 * string with these criteria in a fixed order through getFilterValueStr. Each row therefore reads
 * base fields first, then recipient ones.
 */
public class FiltroRichiestaRecipient extends FiltroRichiesta
{
	private static final long serialVersionUID = 1L;
	private String[] tipo_cliente;
	private String[] tipo_contratto;
	private String[] nome_ot;
	private String[] codice_gruppo;
	private String[] codice_operatore_donating;
	/**
	 * Paired with data_cut_over_calcolata_clausola at the same index; together they give one
	 * labelled piece of the row string.
	 */
	private String[] data_cut_over_calcolata;
	/**
	 * getMap indexes this even when the paired date is empty, so it needs as many rows as
	 * abilitazione.
	 */
	private String[] data_cut_over_calcolata_clausola;
	private String[] data_cut_over_effettiva;
	private String[] data_cut_over_effettiva_clausola;
	private String[] data_validazione_massima;
	private String[] data_validazione_massima_clausola;
	private String[] data_validazione_effettiva;
	private String[] data_validazione_effettiva_clausola;
	private String[] progetto_ad_hoc;
	/**
	 * Appended second to last in each row, just before codice_SID.
	 */
	private String[] codice_BIT;
	private String[] codice_SID;
	
	public FiltroRichiestaRecipient()
	{
		super();
	}

	public void setTipo_cliente(String[] tipo_cliente)
	{
		this.tipo_cliente = tipo_cliente;
	}
	
	public String[] getTipo_cliente()
	{
		return tipo_cliente;
	}
	
	public void setTipo_contratto(String[] tipo_contratto)
	{
		this.tipo_contratto = tipo_contratto;
	}
	
	public String[] getTipo_contratto()
	{
		return tipo_contratto;
	}
	
	public void setNome_ot(String[] nome_ot)
	{
		this.nome_ot = nome_ot;
	}
	
	public String[] getNome_ot()
	{
		return nome_ot;
	}
	
	public void setCodice_gruppo(String[] codice_gruppo)
	{
		this.codice_gruppo = codice_gruppo;
	}
	
	public String[] getCodice_gruppo()
	{
		return codice_gruppo;
	}
	
	public void setCodice_operatore_donating(String[] codice_operatore_donating)
	{
		this.codice_operatore_donating = codice_operatore_donating;
	}
	
	public String[] getCodice_operatore_donating()
	{
		return codice_operatore_donating;
	}
	
	public void setData_cut_over_calcolata(String[] data_cut_over_calcolata)
	{
		this.data_cut_over_calcolata = data_cut_over_calcolata;
	}
	
	public String[] getData_cut_over_calcolata()
	{
		return data_cut_over_calcolata;
	}
	
	public void setData_cut_over_effettiva(String[] data_cut_over_effettiva)
	{
		this.data_cut_over_effettiva = data_cut_over_effettiva;
	}
	
	public String[] getData_cut_over_effettiva()
	{
		return data_cut_over_effettiva;
	}
	
	public void setData_validazione_massima(String[] data_validazione_massima)
	{
		this.data_validazione_massima = data_validazione_massima;
	}
	
	public String[] getData_validazione_massima()
	{
		return data_validazione_massima;
	}
	
	public void setData_validazione_effettiva(String[] data_validazione_effettiva)
	{
		this.data_validazione_effettiva = data_validazione_effettiva;
	}
	
	public String[] getData_validazione_effettiva()
	{
		return data_validazione_effettiva;
	}
	
	public void setProgetto_ad_hoc(String[] progetto_ad_hoc)
	{
		this.progetto_ad_hoc = progetto_ad_hoc;
	}
	
	public String[] getProgetto_ad_hoc()
	{
		return progetto_ad_hoc;
	}
	
	public void setCodice_BIT(String[] codice_BIT)
	{
		this.codice_BIT = codice_BIT;
	}
	
	public String[] getCodice_BIT()
	{
		return codice_BIT;
	}
	
	public void setCodice_SID(String[] codice_SID)
	{
		this.codice_SID = codice_SID;
	}
	
	public String[] getCodice_SID()
	{
		return codice_SID;
	}

	public String[] getData_cut_over_calcolata_clausola() {
		return data_cut_over_calcolata_clausola;
	}

	public void setData_cut_over_calcolata_clausola(
			String[] data_cut_over_calcolata_clausola) {
		this.data_cut_over_calcolata_clausola = data_cut_over_calcolata_clausola;
	}

	public void setData_cut_over_effettiva_clausola(
			String[] data_cut_over_effettiva_clausola) {
		this.data_cut_over_effettiva_clausola = data_cut_over_effettiva_clausola;
	}

	public String[] getData_cut_over_effettiva_clausola() {
		return data_cut_over_effettiva_clausola;
	}

	public String[] getData_validazione_effettiva_clausola() {
		return data_validazione_effettiva_clausola;
	}

	public void setData_validazione_effettiva_clausola(
			String[] data_validazione_effettiva_clausola) {
		this.data_validazione_effettiva_clausola = data_validazione_effettiva_clausola;
	}

	public void setData_validazione_massima_clausola(
			String[] data_validazione_massima_clausola) {
		this.data_validazione_massima_clausola = data_validazione_massima_clausola;
	}

	public String[] getData_validazione_massima_clausola() {
		return data_validazione_massima_clausola;
	}

	/**
	 * All sixteen arrays must be non-null and hold at least getAbilitazione().length elements,
	 * since each is indexed on every row without a check. With two rows, the loop touches only
	 * keys "filtro1" and "filtro2". Entries such as "Tipo Processo" stay as the base set them.
	 */
	public Map getMap()
	{
		Map m = super.getMap();
		for (int i = 0; i < getAbilitazione().length; i++)		
		{
			// Starts from the text the base assembled for this row, so the base pieces stay at the
			// front.
			String s = (String)m.get("filtro" + (i + 1));
			s += getFilterValueStr(codice_gruppo[i], "Codice Gruppo");
			s += getFilterValueStr(codice_operatore_donating[i], "Codice Operatore Donating");
			// For value "v" and clausola "<", this adds "Data Cut Over Calcolata<=v;". A null or
			// empty value adds nothing.
			s += getFilterValueStr(data_cut_over_calcolata[i], "Data Cut Over Calcolata" + data_cut_over_calcolata_clausola[i]);
			s += getFilterValueStr(data_cut_over_effettiva[i], "Data Cut Over Effettiva" + data_cut_over_effettiva_clausola[i]);
			s += getFilterValueStr(data_validazione_effettiva[i], "Data Validazione Effettiva" + data_validazione_effettiva_clausola[i]);
			s += getFilterValueStr(data_validazione_massima[i], "Data Validazione Massima" + data_validazione_massima_clausola[i]);
			s += getFilterValueStr(nome_ot[i], "Nome O.T.");
			s += getFilterValueStr(progetto_ad_hoc[i], "Progetto ad Hoc");
			s += getFilterValueStr(tipo_cliente[i], "Tipo Cliente");
			s += getFilterValueStr(tipo_contratto[i], "Tipo Contratto");
			// Given codice_BIT[i] = "b" and an empty codice_SID[i], the row gains "Codice BIT=b;"
			// and nothing for SID.
			s += getFilterValueStr(codice_BIT[i], "Codice BIT");
			s += getFilterValueStr(codice_SID[i], "Codice SID");
			// Replaces the base-only text under the same key with the extended one.
			m.put("filtro" + (i + 1), s);
		}
		return m;
	}
}
