package mnp.xml.senders.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.FileXMLLoaderBeforeTcDAO;
import mnp.database.dao.FileXMLLoaderDAO;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

/**
 * Genera dalla console i file XML AOM per le richieste scelte dall'utente: legge i record
 * del tipo di file e del processo indicati, li divide in file da al più 30 record e controlla
 * ogni file con XMLParser.
 *
 * @see mnp.manager.ui.InvioManager
 */
public class XMLGenerator
{
	/** Record per file: il massimo ammesso da MNP.xsd. */
	private static final int MAX_RECORD = 30;

	private String userID;

	public XMLGenerator(String userID)
	{
		this.userID = userID;
	}

	/**
	 * @param richieste gli id delle richieste da includere
	 * @param tipoFile il tipo di file (mnp.objects.TipoFile)
	 * @param tipoProcesso il processo delle richieste (D, R, P, K)
	 * @param destinatario l'operatore destinatario dei file
	 * @return i file generati, vuoto se nessuna richiesta può essere inclusa
	 */
	public FileXML[] getFiles(String[] richieste, int tipoFile, String tipoProcesso, String destinatario) throws Exception
	{
		String metodo = getMetodo(tipoFile, tipoProcesso, destinatario);
		// per il processo donor i file partono sia da TIMG sia da TIMT, come per le notifiche
		String[] mittenti = "D".equalsIgnoreCase(tipoProcesso) ? new String[] { "TIMG", "TIMT" } : new String[] { "TIMG" };
		StringBuffer condizione = new StringBuffer();
		for (int i = 0; i < richieste.length; i++)
		{
			if (i > 0)
				condizione.append(",");
			condizione.append("'").append(richieste[i].replaceAll("'", "''")).append("'");
		}
		Vector files = new Vector();
		if (richieste.length > 0)
		{
			for (int m = 0; m < mittenti.length; m++)
			{
				RichiestaXMLAOM[] recs = carica(metodo, mittenti[m], destinatario, condizione.toString());
				for (int next = 0; recs != null && next < recs.length; next += MAX_RECORD)
				{
					int num = Math.min(MAX_RECORD, recs.length - next);
					RichiestaXMLAOM[] rich = new RichiestaXMLAOM[num];
					System.arraycopy(recs, next, rich, 0, num);
					files.addElement(generaFile(rich, mittenti[m], destinatario, tipoFile));
				}
			}
		}
		FileXML[] ret = new FileXML[files.size()];
		files.copyInto(ret);
		return ret;
	}

	/**
	 * Il metodo dei loader (FileXMLLoaderDAO) che legge le richieste per il tipo di file e il
	 * processo.
	 */
	private String getMetodo(int tipoFile, String tipoProcesso, String destinatario) throws Exception
	{
		String proc = tipoProcesso == null ? "" : tipoProcesso.toUpperCase();
		if (tipoFile == TipoFile.PRESAINCARICO && proc.equals("D")) return "getPresaInCarico";
		if (tipoFile == TipoFile.VALIDAZIONE && proc.equals("D")) return "getValidazione";
		if (tipoFile == TipoFile.ESPLETAMENTO && proc.equals("D")) return "getEspletamentoDonor";
		if (tipoFile == TipoFile.ESPLETAMENTO && proc.equals("P")) return "getEspletamentoPorting";
		if (tipoFile == TipoFile.PORTING && proc.equals("R")) return "getPorting";
		if (tipoFile == TipoFile.ANNULLAMENTO && proc.equals("R")) return "NPTS".equals(destinatario) ? "getAnnullamentoAOM" : "getAnnullamentoDonor";
		if (tipoFile == TipoFile.CESSAZIONE && proc.equals("K")) return "getCessazione";
		throw new Exception("Tipo file " + tipoFile + " non gestito per il processo " + tipoProcesso);
	}

	private RichiestaXMLAOM[] carica(String metodo, String mittente, String destinatario, String condizione) throws Exception
	{
		Object dao = Func.isTimeForTC() ? (Object) new FileXMLLoaderDAO() : (Object) new FileXMLLoaderBeforeTcDAO();
		try
		{
			return (RichiestaXMLAOM[]) dao.getClass().getMethod(metodo, new Class[] { String.class, String.class, String.class })
					.invoke(dao, new Object[] { mittente, destinatario, condizione });
		}
		catch (java.lang.reflect.InvocationTargetException ex)
		{
			throw (Exception) ex.getTargetException();
		}
	}

	/**
	 * Costruisce un file come le notifiche automatiche: nome mittente + data e ora + destinatario +
	 * progressivo a 5 cifre, intestazione FILENAME e record; il file deve risultare valido.
	 */
	private FileXML generaFile(RichiestaXMLAOM[] rich, String mittente, String destinatario, int tipoFile) throws Exception
	{
		SimpleDateFormat sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");
		TimeZone tz = TimeZone.getTimeZone("ECT");
		if (tz != null)
			sdfNomeFile.setTimeZone(tz);
		String dataora = sdfNomeFile.format(new Date());
		String sProg = "00000" + new FileXMLDAO().getMaxProgressive();
		String id_file = sProg.substring(sProg.length() - 5);
		String nomeFile = mittente + dataora + destinatario + id_file;
		String data = dataora.substring(0, 4) + "-" + dataora.substring(4, 6) + "-" + dataora.substring(6, 8);
		String ora = dataora.substring(8, 10) + ":" + dataora.substring(10, 12) + ":" + dataora.substring(12, 14);

		FileName fileName = new FileName();
		fileName.setMittente(mittente);
		fileName.setDestinatario(destinatario);
		fileName.setData(data);
		fileName.setOra(ora);
		fileName.setId_file(id_file);
		fileName.setData_eff(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		fileName.setNomeFile(nomeFile);
		fileName.setContent("<FILENAME>\n" + "<MITTENTE>" + mittente + "</MITTENTE>\n" + "<DATA>" + data + "</DATA>\n"
				+ "<ORA>" + ora + "</ORA>\n" + "<DESTINATARIO>" + destinatario + "</DESTINATARIO>\n" + "<ID_FILE>"
				+ id_file + "</ID_FILE>\n" + "</FILENAME>");

		FileXML file = new FileXML();
		file.setFileName(fileName);
		file.setTipo_file(tipoFile);
		file.setOggettoRichiestaSeq(rich);
		// file della console: canale alternativo
		file.setIsCanaleAlternativo(true);
		FileXML letto = new XMLParser().getFileXML(file.getXML(), nomeFile);
		if (!letto.getValidityMsg().equalsIgnoreCase("OK"))
			throw new Exception("Il file XML generato non è valido : " + letto.getValidityMsg() + " (utente " + userID + ")");
		return file;
	}
}
