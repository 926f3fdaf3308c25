/*
 * Static helpers, plus one instance method that copies a file, for checking received XML request
 * files and for small string and date jobs. The file checks read a FileXML's FileName header and
 * its request array, cast to RichiestaXMLAOM[]. They compare the file name with the header, each
 * request's operator codes with the sender or the stored request, and each notification status
 * with the codes allowed for the file type. Other helpers build zero-padded progressive ids and
 * third-party operator strings from DAOs. Each helper stands alone: no state is shared between
 * calls.
 */
package mnp.utility;

import it.zentera.logging.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import mnp.crontab.database.dao.LovDAO;
import mnp.database.AnagOperatori;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.JMSDao;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpTipoClientiDAO;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.StatoRichiestaNotifica;
import mnp.objects.TipoFile;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RichiestaRecipient;
import mnp.xml.parser.FileXML;

import org.hibernate.criterion.Restrictions;

/**
 * Metodi di utilita generica<br>
 */
public class Func
{
	/**
	 * recupera un id unico<br>
	 * 
	 * @return Identificativo Unico<br>
	 * @throws Exception<br>
	 */
	public static final String createUniqueID() throws Exception
	{
		JMSDao jmsDao = new JMSDao();
		// The id is whatever JMSDao.getUniqueId returns, with a leading "A".
		return "A" + jmsDao.getUniqueId();
	}

	/**
	 * Doubles every single quote and returns null for null input. insert tracks the matching
	 * position in the growing buffer: for "l'a" the quote at index 1 gets a second quote inserted
	 * at 1, and insert jumps to 3, giving "l''a".
	 */
	public static String raddoppiaApici(String testo)
	{
		int i, insert;
		StringBuffer appo;
		String c;
		if(testo == null) return null;
		appo = new StringBuffer(testo);
		insert = 0;
		i = 0;
		while(i < testo.length())
		{
			c = String.valueOf(testo.charAt(i));
			if(c.equals("'"))
			{
				appo.insert(insert, "'");
				insert++;
			}
			i++;
			insert++;
		}
		return appo.toString();
	}

	public static String getProgRichiesta() throws Exception
	{
		RichiestaRecipientDAO richiestaRecipientDAO = new RichiestaRecipientDAO();
		String progRichiesta = null;
		try
		{
			// Left-pads the next value with zeros and keeps the last 17 characters, so 42 becomes
			// "00000000000000042". A value with more than 17 digits loses its leading digits.
			progRichiesta = "00000000000000000" + richiestaRecipientDAO.getNextProgRichiesta();
			progRichiesta = progRichiesta.substring(progRichiesta.length() - 17, progRichiesta.length());
		}
		catch(Exception ex)
		{
			throw ex;
		}
		return progRichiesta;
	}

	public static String getProgRichiestaCess() throws Exception
	{
		RichiestaCessPortingDAO dao = null;
		String progRichiesta = null;
		try
		{
			dao = new RichiestaCessPortingDAO();
			// Same padding as getProgRichiesta, but to 18 characters.
			progRichiesta = "000000000000000000" + dao.getNextProgRichiesta();
			progRichiesta = progRichiesta.substring(progRichiesta.length() - 18, progRichiesta.length());
		}
		catch(Exception ex)
		{
			throw ex;
		}
		return progRichiesta;
	}

	/**
	 * The name layout is: chars 0-3 sender, 4-17 timestamp as yyyyMMddHHmmss, 18-21 recipient, the
	 * rest the file id. Each part must match the header ignoring case.
	 */
	public static boolean checkFile(String nomeFile, FileXML fileXMLObj)
	{
		try
		{
			FileName fileNameObj = fileXMLObj.getFileName();
			String mittente = nomeFile.substring(0, 4);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");
			String dataora = nomeFile.substring(4, 18);
			Date date = sdfNomeFile.parse(dataora);

			// The parsed timestamp is reformatted as "yyyy-MM-dd HH:mm:ss" and split at fixed
			// offsets, because the header keeps date and time in those two formats.
			String data = sdf.format(date).substring(0, 10);
			String ora = sdf.format(date).substring(11);
			String destinatario = nomeFile.substring(18, 22);
			String id_file = nomeFile.substring(22, nomeFile.length());
			// Pads the header id to five digits, so 7 becomes "00007", to compare with the name's
			// suffix.
			String idf = "00000" + fileNameObj.getId_file();
			idf = idf.substring(idf.length() - 5, idf.length());
			boolean res1 = mittente.equalsIgnoreCase(fileNameObj.getMittente()) && data.equalsIgnoreCase(fileNameObj.getData()) && ora.equalsIgnoreCase(fileNameObj.getOra())
					&& destinatario.equalsIgnoreCase(fileNameObj.getDestinatario()) && id_file.equalsIgnoreCase(idf);
			// The header recipient must also be TIMG or TIMT.
			boolean res2 = fileNameObj.getDestinatario().equalsIgnoreCase("TIMG") || fileNameObj.getDestinatario().equalsIgnoreCase("TIMT");
			return res1 && res2;
		}
		catch(Exception ex)
		{
			// A short name, an unparsable timestamp or a null header field all end here as false.
			System.out.println("Errore nel controolo del nome file!!");
			return false;
		}
	}

	/**
	 * Same name-against-header comparison as checkFile, without the TIMG/TIMT recipient rule.
	 */
	public static boolean checkFileCA(String nomeFile, FileXML fileXMLObj)
	{
		try
		{
			FileName fileNameObj = fileXMLObj.getFileName();
			String mittente = nomeFile.substring(0, 4);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");
			String dataora = nomeFile.substring(4, 18);
			Date date = sdfNomeFile.parse(dataora);

			String data = sdf.format(date).substring(0, 10);
			String ora = sdf.format(date).substring(11);
			String destinatario = nomeFile.substring(18, 22);
			String id_file = nomeFile.substring(22, nomeFile.length());
			String idf = "00000" + fileNameObj.getId_file();
			idf = idf.substring(idf.length() - 5, idf.length());
			boolean res1 = mittente.equalsIgnoreCase(fileNameObj.getMittente()) && data.equalsIgnoreCase(fileNameObj.getData()) && ora.equalsIgnoreCase(fileNameObj.getOra())
					&& destinatario.equalsIgnoreCase(fileNameObj.getDestinatario()) && id_file.equalsIgnoreCase(idf);
			return res1;
		}
		catch(Exception ex)
		{
			System.out.println("Errore nel controolo del nome file!!");
			return false;
		}
	}

	/**
	 * Each request's donating code must be TIMG or TIMT, and its virtual donating code must be
	 * blank (see isNull) or accepted by AnagOperatori.isIdAmministrativoTIM. The loop stops at the
	 * first failure; an empty array gives true.
	 */
	public static boolean checkDonating(FileXML fileXMLObj)
	{
		RichiestaXMLAOM[] listaMnpReqSeq = (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		boolean res = true;
		for(int i = 0; i < listaMnpReqSeq.length; i++)
		{
			res = res && (listaMnpReqSeq[i].getCodice_operatore_donating().equalsIgnoreCase("TIMG") || listaMnpReqSeq[i].getCodice_operatore_donating().equalsIgnoreCase("TIMT"))
					&& (isNull(listaMnpReqSeq[i].getCodiceOperatoreVirtualeDonating()) || AnagOperatori.isIdAmministrativoTIM(listaMnpReqSeq[i].getCodiceOperatoreVirtualeDonating()));
			if(!res) break;
		}
		return res;
	}

	/**
	 * Gives the reception date stored for this file name. Any exception also yields null, so a
	 * caller cannot tell a failed lookup from a null DAO result.
	 */
	public static Date checkPresenzaFile(FileXML fileXMLObj)
	{
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		try
		{
			return fileXMLDAO.getDataRicezioneFile(fileXMLObj.getFileName().getNomeFile());
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	/**
	 * Every request's operator code must equal the header sender, ignoring case. The loop does not
	 * break, but once res is false the && skips further comparisons.
	 */
	public static boolean checkOperatore(FileXML fileXMLObj)
	{
		RichiestaXMLAOM[] listaMnpReqSeq = (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		String mittente = fileXMLObj.getFileName().getMittente();
		boolean res = true;
		for(int i = 0; i < listaMnpReqSeq.length; i++)
		{
			res = res && listaMnpReqSeq[i].getCodice_operatore().equalsIgnoreCase(mittente);
		}
		return res;
	}

	/**
	 * Loads each request's stored recipient request by its code; a found one whose donating code
	 * differs ends the check with false. Requests with no stored row are skipped, and DAO
	 * exceptions propagate.
	 */
	public static boolean checkDonatingEsple(FileXML fileXMLObj) throws Exception
	{
		RichiestaXMLAOM[] listaMnpReqSeq = (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		RichiestaRecipientDAO richrecdao = new RichiestaRecipientDAO();
		RichiestaRecipient richiesta = null;
		String[] codOp = null;
		String[] idRich = null;
		try
		{
			codOp = new String[listaMnpReqSeq.length];
			idRich = new String[listaMnpReqSeq.length];
			for(int i = 0; i < listaMnpReqSeq.length; i++)
			{
				codOp[i] = listaMnpReqSeq[i].getCodice_operatore_donating();
				idRich[i] = listaMnpReqSeq[i].getCodice_richiesta_recipient();
				richiesta = richrecdao.loadRecipientRequest(idRich[i]);
				if(richiesta != null)
				{
					if(!codOp[i].equalsIgnoreCase(richiesta.getCodice_operatore_donating())) return false;
				}
			}
		}
		catch(Exception ex)
		{
			throw ex;
		}
		return true;
	}

	/**
	 * The loop condition stops at the first request whose recipient code differs from the header
	 * sender.
	 */
	public static boolean checkRecipientPorting(FileXML fileXMLObj)
	{
		RichiestaXMLAOM[] listaMnpReqSeq = (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		String mittente = fileXMLObj.getFileName().getMittente();
		boolean res = true;
		for(int i = 0; i < listaMnpReqSeq.length && res; i++)
		{
			res = res && (listaMnpReqSeq[i].getCodice_operatore_recipient().equalsIgnoreCase(mittente));
		}
		return res;
	}

	/**
	 * True only if no request's donating code starts with "TIM", case-insensitively.
	 */
	public static boolean checkDonatingPorting(FileXML fileXMLObj)
	{
		RichiestaXMLAOM[] listaMnpReqSeq = (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		boolean res = true;
		for(int i = 0; i < listaMnpReqSeq.length && res; i++)
		{
			res = res && (!listaMnpReqSeq[i].getCodice_operatore_donating().toUpperCase().startsWith("TIM"));
		}
		return res;
	}

	/**
	 * Concatenates, with no separator, the code of each third party whose description differs from
	 * donatingOlo ignoring case; codes 3 and 5 give "35".
	 */
	public static String getPortingAOMString(String donatingOlo) throws Exception
	{
		StringBuffer buf = new StringBuffer();
		OloDAO oloDao = null;
		Olo[] terzeParti = null;
		oloDao = new OloDAO();
		terzeParti = oloDao.getOloByTerzeParti();
		for(int i = 0; i < terzeParti.length; i++)
		{
			if(!terzeParti[i].getDesc_olo().equalsIgnoreCase(donatingOlo))
			{
				buf.append(terzeParti[i].getCod_olo());
			}
		}
		return buf.toString();
	}
	/**
	 * Returns "OK", or a message for the first request whose status is not allowed for tipoFile. A
	 * non-numeric tipoFile throws NumberFormatException, and an unknown type throws Exception.
	 */
	public static String checkNotifica(FileXML fileXML,String tipoFile) throws Exception
	{
		HashSet codiciValidi=new HashSet();
		RichiestaXMLAOM[] richs = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
		switch(Integer.parseInt(tipoFile))
		{
			case TipoFile.VALIDAZIONE:
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.ACCETTATA));
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.RIFIUTATA));
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.ANNULLATA));
			    codiciValidi.add(String.valueOf(StatoRichiestaNotifica.SOSPESA_PROG_HOC));
				break;
			case TipoFile.PRESAINCARICO:
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.COD_NON_UNIVOCO));
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.PRESA_IN_CARICO));
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.MANUT_PROG));
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.WAITING_LIST));
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.OVERFLOW));
				break;
			case TipoFile.ESPLETAMENTO:
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.PORTING_OK));
				codiciValidi.add(String.valueOf(StatoRichiestaNotifica.PORTING_KO));
				break;
		 	default: throw new Exception("Codice file non valido in RequestManagerRec");
		}
		
			for(int i=0;i<richs.length;i++)
			{
				// A null status is never in the set, so it is reported as not valid.
				String notifica = richs[i].getStato_richiesta_notifica();
				if(!codiciValidi.contains(notifica))
				{
						return "Richiesta: "+richs[i].getCodice_richiesta_recipient()+ " nel file " + fileXML.getFileName().getNomeFile()+ " ha codice_richiesta_notifica "+notifica + " non valido";
				}
				
			}
		
		return "OK";
	}

	/**
	 * Copies in 1 KB blocks. The nested finally blocks close the output before the input, and
	 * close the input even when the output cannot be opened.
	 */
	public void copyFile(File in, File out) throws Exception
	{
		FileInputStream fis = new FileInputStream(in);
		try
		{
			FileOutputStream fos = new FileOutputStream(out);
			try
			{
				byte[] buf = new byte[1024];
				int i = 0;
				while((i = fis.read(buf)) != -1)
				{
					fos.write(buf, 0, i);
				}
			}
			finally
			{
				fos.close();
			}
		}
		finally
		{
			fis.close();
		}
	}

	/**
	 * Maps a process letter, ignoring case, to its table name. Any other letter throws; a null
	 * proc fails on the first equalsIgnoreCase call.
	 */
	public static String getTableName(String proc) throws Exception
	{
		String ret = null;
		if(proc.equalsIgnoreCase("D") || proc.equalsIgnoreCase("H"))
			ret = "mnp_gestione_richiesta";
		else if(proc.equalsIgnoreCase("R") || proc.equalsIgnoreCase("S") || proc.equalsIgnoreCase("O"))
			ret = "mnp_gestione_richiesta_rec";
		else if(proc.equalsIgnoreCase("P"))
			ret = "mnp_gestione_richiesta_porting";
		else if(proc.equalsIgnoreCase("C"))
			ret = "mnp_gestione_richiesta_cess";
		else if(proc.equalsIgnoreCase("K"))
			ret = "mnp_gestione_rich_cess_port";
		else throw new Exception("Processo non gestito");
		return ret;
	}

	public static String noNull(String valore)
	{
		if(valore != null) return valore;
		return "";
	}

	/**
	 * Calls every public no-argument getter found by reflection (except getClass), inherited ones
	 * included. It builds " [Name = value, ...]" from the non-null results, with "get" stripped
	 * from each name. getMethods gives no fixed order, so field order can vary. A getter that
	 * needs arguments throws, its trace is printed and it is skipped.
	 */
	public static String getFieldDescription(Object o)
	{
		String desc = "";
		String value = null;
		Object obj = null;
		String name = null;
		String inizio = "";
		int j = 0;
		Method[] methods = null;
		if(o == null) return null;
		methods = o.getClass().getMethods();
		for(int i = 0; i < methods.length; i++)
		{
			Method method = methods[i];
			name = method.getName();
			value = null;
			inizio = "";
			try
			{
				if(name.startsWith("get") && !name.equalsIgnoreCase("getClass"))
				{
					obj = method.invoke(o, null);
					if(obj != null) value = obj.toString();
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			if(value != null)
			{
				if(j == 0) inizio = " [";
				else inizio = ", ";
				desc = desc + inizio + name.substring(3) + " = " + value;
				j++;
			}
			// The closing bracket is added at the last method even when no value was added, so an
			// object whose getters all return null gives just "]".
			if(i == methods.length - 1) desc = desc + "]";
		}
		return desc;
	}

	/**
	 * Right-pads with spaces or truncates to exactly lunghezza characters: ("AB", 4) gives "AB  ",
	 * and null gives all spaces. A negative length throws when the array is created.
	 */
	public static String fill(String nome, int lunghezza)
	{
		String ret = "";
		char[] cAppo = new char[lunghezza];
		if(nome == null)
		{
			for(int i = 0; i < lunghezza; i++)
			{
				cAppo[i] = ' ';
			}
			return new String(cAppo);
		}
		if(nome.length() < lunghezza)
		{
			for(int i = 0; i < lunghezza; i++)
			{
				if(i < nome.length()) cAppo[i] = nome.charAt(i);
				else cAppo[i] = ' ';
			}
			ret = new String(cAppo);
		}
		else if(nome.length() == lunghezza) ret = nome;
		else
		{
			ret = nome.substring(0, lunghezza);
		}
		return ret;
	}
	
	/**
	 * Controlla la data di cutover per la portabilità
	 * 		1. controllla rispetto alla data corrente
	 *		2. se dve non e' precedente a d1 ricalcolo la data cut over con +1 gg lavorativo
	 * @param d1  data corrente
	 * @param dve data v (formato yyyy-MM-dd)
	 * @return	data cutover nel formato dd-MM-yyyy
	 * @throws Exception
	 */
	public static String controllaDataCutOverInValid( java.util.Date d1,String dve ) throws Exception
	{
		String dco =null;
		String data_cut_over_rel_str=null;
		String d1now = null;
		String datacutovercalc=null;
		java.util.Date d2= null;
	
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		try{
			

			// Formatting and re-parsing d1 drops its time of day, so the comparison below is by
			// calendar day only.
			dco = sdf.format(d1);
			d1 = sdf.parse(dco);
			d2 = sdf.parse(dve);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		
		System.out.println("prima del confronto le due date sono----- " + "d1   " + dco + "  --- d2  " + dve);
		//2. se dve non e' precedente a d1 ricalcolo la data cut over
		//altrimenti viene restituita la data d1

		if (d2.compareTo(d1 )>=0 )
		{
			d1now = sdf.format( d2 );
			data_cut_over_rel_str = DateUtils.aggiungiGiorniLavorativi(d1now ,1);
			// Rebuilds yyyy-MM-dd as dd-MM-yyyy: chars 8-10 are the day, chars 4-7 are "-MM", then
			// "-" and the year.
			datacutovercalc =data_cut_over_rel_str.substring(8, 10) + data_cut_over_rel_str.substring(4, 7)+ "-" +data_cut_over_rel_str.substring(0, 4);
			System.out.println("la data di cut over calc ricalcolata è ----"+datacutovercalc);			
		}
		else
		{
			// dve is before d1, so d1 itself is returned in the same dd-MM-yyyy form.
			data_cut_over_rel_str = sdf.format( d1 );  
			datacutovercalc =data_cut_over_rel_str.substring(8, 10) + data_cut_over_rel_str.substring(4, 7)+ "-" +data_cut_over_rel_str.substring(0, 4);
			System.out.println("la data di cut over calc non modificata è ----"+datacutovercalc);
		}
	
		return datacutovercalc;
	}

	/**
	 * Returns "" for null campo and campo unchanged if codice_olo is absent. Otherwise it removes
	 * the single character at the first match: ("357", "5") gives "37". Only one character is
	 * removed, whatever the length of codice_olo.
	 */
	public static String stripCodiceOLO(String campo, String codice_olo) throws Exception
	{
		int pos = (campo == null) ? -2 : campo.indexOf(codice_olo);
		if(pos == -1)
		{
			return campo;
		}
		if(pos == -2)
		{
			return "";
		}
		if(pos == 0)
		{
			return campo.substring(pos + 1);
		}
		else
		{
			return campo.substring(0, pos) + campo.substring(pos + 1);
		}
	}

	/**
	 * Appends codice_olo unless it already occurs, treating null as "": ("37", "5") gives "375",
	 * and ("375", "5") is unchanged.
	 */
	public static String addCodiceOLO(String campo, String codice_olo) throws Exception
	{
		String valore = (campo == null) ? "" : campo;
		int pos = valore.indexOf(codice_olo);
		if(pos != -1)
		{
			return valore;
		}
		else
		{
			return valore + codice_olo;
		}
	}

	/**
	 * Lists each third party the DAO returns for cod_donating as "desc = Si" or "desc = No",
	 * joined by ", ". "Si" appears only when stato is 10, 11 or 12 and the party's code is not
	 * found in espletamentoTerzaParte.
	 */
	public static String getEspletamentoAOMString(String cod_donating, int stato, String espletamentoTerzaParte) throws Exception
	{
		OloDAO oloDAO = new OloDAO();
		Olo[] terzeParti = oloDAO.getOloByTerzePartiMenoDonating(cod_donating);
		if(espletamentoTerzaParte == null) espletamentoTerzaParte = "";
		String cod = "";
		int index;
		String result = "";
		for(int i = 0; i < terzeParti.length; i++)
		{
			cod = Integer.toString(terzeParti[i].getCod_olo());
			// This is a substring search, so code 1 is counted as found inside "12".
			index = espletamentoTerzaParte.indexOf(cod);
			result += terzeParti[i].getDesc_olo() + " = ";
			if(stato != 10 && stato != 11 && stato != 12)
			{
				result += "No";
			}
			else
			{
				if(index >= 0)
				{
					result += "No";
				}
				else
				{
					result += "Si";
				}
			}
			if(i != terzeParti.length - 1)
			{
				result += ", ";
			}
		}
		return result;
	}

	/**
	 * True for null, empty or whitespace-only text.
	 */
	public static boolean isNull(String cod)
	{
		if(cod != null&&cod.trim().length()!=0) return false;
		return true;
	}

	public static boolean isPrefixOLO(String msisdn, String olo) throws Exception
	{
		// The prefix is the three characters at positions 2-4 of msisdn; a shorter msisdn throws
		// StringIndexOutOfBoundsException.
		String _prefisso = msisdn.substring(2, 5);
		OloDAO _oloDao = new OloDAO();

		return _oloDao.isValidPrefix(_prefisso, olo);
	}

	public static void initializeSecurityTracer(String caller) throws Exception
	{
		System.out.println("configuring " + caller + " security log");
		// Called before the lookups below; its return value is discarded.
		Resources.getDATA_SOURCE();
		Properties pLog = new Properties();
		pLog.put("tracciamento.dir", Resources.getTRACCIAMENTO_DIR());
		pLog.put("tracciamento.fileName", Resources.getTRACCIAMENTO_FILENAME());
		pLog.put("tracciamento.pattern", Resources.getTRACCIAMENTO_PATTERN());
		LovDAO l = new LovDAO();
		Hashtable h = l.selectByLovName("LOG_ACTION");
		Hashtable hh = l.selectByLovName("LOG_RETURN_CODE");
		// The Tracer takes its directory, file name and pattern from Resources, and its action and
		// return-code tables from the LOG_ACTION and LOG_RETURN_CODE value lists.
		Tracer.configure(pLog, null, h, hh);
		System.out.println(caller + " security log configured");
	}

	public static String getNull(String valore)
	{
		// Maps "" to null, the reverse of noNull.
		if(valore == null || "".equals(valore)) return null;
		return valore;
	}
	
	public static boolean vuoto( String sCampo )
	{
		// Unlike isNull, a whitespace-only string here counts as not empty.
		if( sCampo == null || sCampo.equals( "" ) )
			return true;
		else
			return false;
	}
	
	/**
	 * Null gives "", and text longer than len is cut to len characters.
	 */
	public static String truncString( String val, int len )
	{
		if ( val == null ) return "";
		
		if ( val.length() <= len ) return val;
		
		return val.substring( 0, len );
	}
	
	/**
	 * Matches msisdn against either the msisdn or the utenzaDual column and returns the first row,
	 * or null if none. When several rows match, the DAO's result order decides which one is
	 * returned.
	 */
	public static MnpTipoClienti loadTipoUtenza(String msisdn){
		MnpTipoClientiDAO dao = new MnpTipoClientiDAO();
		
		List dtoList = null;
		ArrayList criterion=new ArrayList();
		criterion.add(Restrictions.or(Restrictions.eq("msisdn", msisdn), Restrictions.eq("utenzaDual", msisdn)));
		 dtoList = dao.findByCriteria(criterion);
		return dtoList.size() > 0 ? (MnpTipoClienti)dtoList.get(0) : null;
	}
	
	/**
	 * @return true se la data corrente e' successiva alla data TC, false altrimenti o in caso di errore<br/> 
	 */
	public static boolean isTimeForTC()
	{
		Date now = new Date();
		boolean ret = false;
		try
		{
			// An exception while reading the TC date is printed and treated as false.
			ret = now.after(Resources.getDataTC());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * Forces '.' as the decimal separator and turns off grouping, so (3.5f, "0.00") gives "3.50"
	 * in any locale.
	 */
	public static String formatFloat(float number, String format)
	{
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		DecimalFormat myFormatter = new DecimalFormat(format, dfs);
		myFormatter.setGroupingUsed(false);
		return myFormatter.format(number);
	}
	
	/**
	 * For each request, a non-blank virtual donating code must start with the initial id for its
	 * donating network operator. A non-blank virtual recipient code must equal, ignoring case, the
	 * initial id for its recipient. The loop stops at the first failure, and an empty array gives
	 * true.
	 */
	public static boolean checkInizialeIdAmministrativo(FileXML fileXMLObj) {
		RichiestaXMLAOM[] listaMnpReqSeq = (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();		
		boolean res = true;
		for(int i = 0; i < listaMnpReqSeq.length; i++)
		{
			String donating = listaMnpReqSeq[i].getCodice_operatore_donating();
			String recipient = listaMnpReqSeq[i].getCodice_operatore_recipient();
			
			String inzialeIdAmmDon = AnagOperatori.getInizialeIdAmministrativoAomByIdOperatoreRete(donating);
			String inzialeIdAmmRec = AnagOperatori.getInizialeIdAmministrativoAomByIdOperatoreRete(recipient);
			
			res = res && 	(isNull(listaMnpReqSeq[i].getCodiceOperatoreVirtualeDonating()) || listaMnpReqSeq[i].getCodiceOperatoreVirtualeDonating().startsWith(inzialeIdAmmDon))
					&&		(isNull(listaMnpReqSeq[i].getCodiceOperatoreVirtualeRecipient()) || listaMnpReqSeq[i].getCodiceOperatoreVirtualeRecipient().equalsIgnoreCase(inzialeIdAmmRec));
			
			if (!res) break;
		}
		return res;
	}

}
