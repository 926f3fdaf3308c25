/*
 * Carries a state, a process type and a file type, with an event date and a cut-over date when the
 * dated constructor is used; tipoCostruttore records which constructor ran.
 */
package mnp.objects;

public class CIRCEMapInfo 
{
	public String statoCirce;
	public String tipoProcesso;
	public String dataEvento;
	public String dataCutOver;
	public int tipoFile;
	private int tipoCostruttore;
	
	public static final int COSTRUTTORE_CON_DATE = 1;
	public static final int COSTRUTTORE_SENZA_DATE = 2;
	
	// costruttore con date
	public CIRCEMapInfo (String stato, String processo, String data_evento, String data_cut_over, int tipo_file)
	{
		statoCirce = stato;
		tipoProcesso = processo;
		dataEvento = data_evento;
		dataCutOver = data_cut_over;
		tipoFile = tipo_file;
		tipoCostruttore = COSTRUTTORE_CON_DATE;
	}
	
	// costruttore senza date
	public CIRCEMapInfo (String stato, String processo, int tipo_file)
	{
		statoCirce = stato;
		tipoProcesso = processo;
		tipoFile = tipo_file;
		tipoCostruttore = COSTRUTTORE_SENZA_DATE;
	}
	
	public int getTipoCostruttore()
	{
		return tipoCostruttore;
	}
}
