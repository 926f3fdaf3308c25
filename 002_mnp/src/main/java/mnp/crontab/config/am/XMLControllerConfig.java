/*
 * Answers the XML controller's questions about limits, enabling, queue priority and time windows.
 * It reads the Properties passed at construction on every call, so nothing is cached and a
 * malformed value fails only when its getter runs. Keys fall back step by step through cerca and
 * getFinestra. Windows become minute-of-day pairs, which isInFinestra tests against a date and
 * getNextActivationInterval turns back into today's times.
 */
package mnp.crontab.config.am;

import it.zentera.crontab.config.ActivationInterval;
import it.zentera.crontab.utility.EventTime;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Configurazione XML letta dalle chiavi XML_* dei settings:
 * <ul>
 * <li>XML_MAX_REQUESTS, XML_MAX_TIMEOUT (ms), XML_ABILITAZIONE (true|false)</li>
 * <li>XML_ABILITAZIONE_FILE_&lt;tipoFile&gt;[_&lt;tipoFileRiferito&gt;][_&lt;operatore&gt;]=true|false (default true)</li>
 * <li>XML_PRIORITA_OUT_&lt;tipoFile&gt;[_&lt;tipoFileRiferito&gt;][_&lt;tipoProcesso&gt;], XML_PRIORITA_IN_&lt;tipoFile&gt;[_&lt;tipoProcesso&gt;]
 * (default -1, priorita' di default della coda)</li>
 * <li>XML_FINESTRA[_&lt;tipoFile&gt;[_&lt;tipoFileRiferito&gt;]]=HH:mm-HH:mm[,HH:mm-HH:mm...] (default 00:00-24:00)</li>
 * </ul>
 * Per ogni valore vale la chiave piu' specifica presente.
 */
public class XMLControllerConfig implements XMLControllerConfigIF
{
	private static final long serialVersionUID = 1L;

	public static final String PREFIX = "XML_";

	private static final String FINESTRA_DEFAULT = "00:00-24:00";

	/**
	 * Kept as given and read on each call, so later changes to this Properties object show up in
	 * later answers.
	 */
	private Properties parametri;

	public XMLControllerConfig(Properties parametri)
	{
		this.parametri = parametri;
	}

	public int getMaxRequests()
	{
		// A non-numeric value throws NumberFormatException here, not at construction.
		return Integer.parseInt(parametri.getProperty("XML_MAX_REQUESTS", "100"));
	}

	public long getMaxTimeOut()
	{
		return Long.parseLong(parametri.getProperty("XML_MAX_TIMEOUT", "60000"));
	}

	public boolean getAbilitazione()
	{
		// Only "false", in any case, disables. Any other value, such as "no" or "0", leaves XML
		// enabled.
		return !"false".equalsIgnoreCase(parametri.getProperty("XML_ABILITAZIONE", "true"));
	}

	public boolean getAbilitazioneFiledaOperatore(int tipoFile, String operatore)
	{
		return !"false".equalsIgnoreCase(cerca("XML_ABILITAZIONE_FILE_" + tipoFile, operatore, "true"));
	}

	public boolean getAbilitazioneFiledaOperatore(int tipoFile, String operatore, int tipoFileRiferito)
	{
		// A null default marks a miss on both specific keys. For example, with tipoFile 3,
		// tipoFileRiferito 5 and operator "OP", the order is XML_ABILITAZIONE_FILE_3_5_OP, then
		// _3_5, then XML_ABILITAZIONE_FILE_3_OP, then XML_ABILITAZIONE_FILE_3, and finally true.
		String valore = cerca("XML_ABILITAZIONE_FILE_" + tipoFile + "_" + tipoFileRiferito, operatore, null);
		if (valore == null)
			return getAbilitazioneFiledaOperatore(tipoFile, operatore);
		return !"false".equalsIgnoreCase(valore);
	}

	public int getPrioritaXML(int tipoFile, String tipoProcesso)
	{
		return Integer.parseInt(cerca("XML_PRIORITA_OUT_" + tipoFile, tipoProcesso, "-1"));
	}

	public int getPrioritaXML(int tipoFile, String tipoProcesso, int tipoFileRiferito)
	{
		String valore = cerca("XML_PRIORITA_OUT_" + tipoFile + "_" + tipoFileRiferito, tipoProcesso, null);
		if (valore == null)
			return getPrioritaXML(tipoFile, tipoProcesso);
		return Integer.parseInt(valore);
	}

	public int getPrioritaXMLIn(int tipoFile, String tipoProcesso)
	{
		return Integer.parseInt(cerca("XML_PRIORITA_IN_" + tipoFile, tipoProcesso, "-1"));
	}

	public boolean isDateInInterval(int tipoFile, Date data)
	{
		return isInFinestra(getFinestra("XML_FINESTRA_" + tipoFile), data);
	}

	public boolean isDateInInterval(int tipoFile, Date data, int tipoFileRiferito)
	{
		// With tipoFileRiferito only the exact key is tried, with no operator suffix. If it is
		// absent, the search goes on to XML_FINESTRA_tipoFile, then XML_FINESTRA, then
		// 00:00-24:00.
		String finestra = parametri.getProperty("XML_FINESTRA_" + tipoFile + "_" + tipoFileRiferito);
		if (finestra == null)
			return isDateInInterval(tipoFile, data);
		return isInFinestra(finestra, data);
	}

	public ActivationInterval getNextActivationInterval()
	{
		int[][] intervalli = parseFinestra(getFinestra(null));
		int adesso = minutiDelGiorno(new Date());
		int[] scelto = intervalli[0];
		for (int i = 0; i < intervalli.length; i++)
		{
			// Picks the first interval not yet ended, including one in progress. For example, with
			// 08:00-13:00,14:00-20:00 at 13:30 (810 minutes), 780 is not greater than 810 but 1200
			// is, so 14:00-20:00 is chosen. If every interval has ended, the first one stays
			// chosen, still on today's date.
			if (intervalli[i][1] > adesso)
			{
				scelto = intervalli[i];
				break;
			}
		}
		// An end of 24:00 is 1440 minutes, which oggiAlleOre rolls over to the following midnight.
		return new ActivationInterval(new EventTime(oggiAlleOre(scelto[0])), new EventTime(oggiAlleOre(scelto[1])));
	}

	/**
	 * Il valore di chiave_suffisso, se manca quello di chiave, se manca defaultValue.
	 */
	private String cerca(String chiave, String suffisso, String defaultValue)
	{
		String valore = null;
		if (suffisso != null)
			valore = parametri.getProperty(chiave + "_" + suffisso);
		if (valore == null)
			valore = parametri.getProperty(chiave, defaultValue);
		return valore;
	}

	/**
	 * La finestra della chiave, se manca quella generale XML_FINESTRA.
	 */
	private String getFinestra(String chiave)
	{
		String finestra = chiave == null ? null : parametri.getProperty(chiave);
		if (finestra == null)
			finestra = parametri.getProperty("XML_FINESTRA", FINESTRA_DEFAULT);
		return finestra;
	}

	private static boolean isInFinestra(String finestra, Date data)
	{
		int minuti = minutiDelGiorno(data);
		int[][] intervalli = parseFinestra(finestra);
		for (int i = 0; i < intervalli.length; i++)
		{
			// The end is exclusive, so a 24:00 end lets 23:59 (1439) in. A window string with no
			// intervals matches no time.
			if (minuti >= intervalli[i][0] && minuti < intervalli[i][1])
				return true;
		}
		return false;
	}

	/**
	 * "08:00-13:00,14:00-20:00" -> {{480,780},{840,1200}} (minuti del giorno, fine esclusa).
	 */
	private static int[][] parseFinestra(String finestra)
	{
		StringTokenizer st = new StringTokenizer(finestra, ",");
		int[][] ret = new int[st.countTokens()][];
		for (int i = 0; st.hasMoreTokens(); i++)
		{
			String intervallo = st.nextToken().trim();
			// An interval without '-' gives sep -1, and substring then throws
			// StringIndexOutOfBoundsException.
			int sep = intervallo.indexOf('-');
			ret[i] = new int[] { minuti(intervallo.substring(0, sep)), minuti(intervallo.substring(sep + 1)) };
		}
		return ret;
	}

	private static int minuti(String hhmm)
	{
		int sep = hhmm.indexOf(':');
		// No range check is made. For example, "8:05" gives 485 and "25:00" gives 1500.
		return Integer.parseInt(hhmm.substring(0, sep).trim()) * 60 + Integer.parseInt(hhmm.substring(sep + 1).trim());
	}

	private static int minutiDelGiorno(Date data)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		// Seconds are dropped, so 12:59:59 counts as 779 and is still inside a window that ends at
		// 13:00.
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}

	private static Date oggiAlleOre(int minuti)
	{
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Minutes are added from today's midnight in the default time zone. Adding rather than
		// setting lets 1440 move to the next day.
		c.add(Calendar.MINUTE, minuti);
		return c.getTime();
	}

	public String toString()
	{
		return "XMLControllerConfig" + parametri;
	}
}
