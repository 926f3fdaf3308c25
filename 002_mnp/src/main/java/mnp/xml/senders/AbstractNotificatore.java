/*
 * Turns pending request records from the database into validated XML files, one batch per sender
 * and receiver pair. A subclass calls notifica, which resets xmlFiles, loads recs through
 * prelevaRecord, and has creaXmlFiles cut recs into chunks of at most maxRequestsPerFile. Each
 * chunk goes to generaXmlFile, which builds the header from createNomeFile, renders the XML,
 * parses it back and keeps the file only if the parser reports it valid. The files stay in
 * xmlFiles until the next notifica call replaces them, so callers must read them in between.
 */
package mnp.xml.senders;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.FileXMLLoaderBeforeTcDAO;
import mnp.database.dao.FileXMLLoaderDAO;
import mnp.database.dao.OloDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;


public abstract class AbstractNotificatore implements Loggable {
    Vector xmlFiles;
    /**
     * Records from the latest prelevaRecord call; null makes notifica stop before building any
     * file.
     */
    RichiestaXMLAOM[] recs;
    protected static final boolean LOG = true;
	protected int tipo_messaggio;
	protected int tipo_file;
	protected String processType;
	protected String tipoNotifica;
	protected ProcessLogger log;
    protected OloDAO oloDAO;
	protected FileXML[] fileXMLgenerati;

	/**
	 * Read from the configuration; must be positive, or the chunk index in creaXmlFiles never
	 * advances.
	 */
	protected int maxRequestsPerFile;

	public AbstractNotificatore(XMLControllerConfigIF xmlConfigIF, int tipo_messaggio, String processType, int tipo_file) throws Exception {
        oloDAO = new OloDAO();
		this.tipo_messaggio = tipo_messaggio;
		this.processType=processType;
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(null);
			logProcess.setProcess((Loggable) this);
			log = new ProcessLogger(logProcess);
			this.maxRequestsPerFile = xmlConfigIF.getMaxRequests();
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}

		this.tipo_file = tipo_file;

		// An unknown tipo_messaggio only prints a stack trace here and leaves tipoNotifica null,
		// whereas a logger or configuration failure above is rethrown.
		try {
			tipoNotifica = getTipoNotifica(tipo_messaggio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    /**
     * Uses FileXMLLoaderBeforeTcDAO when Func.isTimeForTC() is false and FileXMLLoaderDAO
     * otherwise, querying both with the same message code, sender and receiver.
     */
    protected void prelevaRecord(String mittente, String destinatario) throws Exception {
		if (!Func.isTimeForTC()) {
			FileXMLLoaderBeforeTcDAO db = new FileXMLLoaderBeforeTcDAO();
			recs = db.getListaMNPRecord(tipo_messaggio, mittente, destinatario);
		} else {
			FileXMLLoaderDAO db = new FileXMLLoaderDAO();
			recs = db.getListaMNPRecord(tipo_messaggio, mittente, destinatario);
		}
	}

	protected void notifica(String mittente, String destinatario) throws Exception {

		xmlFiles = new Vector();

		try {
			prelevaRecord(mittente, destinatario);
		} catch (Exception ex) {
			// The load error is logged with code 0005 and replaced by a generic exception, so the
			// original cause does not reach the caller.
			log.write("0005", "");
			throw new Exception("Errore in lettura dal DB durante il prelevamento dei record da inviare");
		}

		if (recs == null) {
			return;
		}

		creaXmlFiles(mittente,destinatario);
		int size = getSize();
		if (size == 0) {
			return;
		}

	}

	/**
	 * Example: 250 records with a limit of 100 give chunks at offsets 0, 100 and 200 of sizes 100,
	 * 100 and 50. A chunk whose generation throws is only printed, so its records go into no file
	 * while later chunks still proceed.
	 */
	protected void creaXmlFiles(String mittente, String destinatario) throws Exception {
		RichiestaXMLAOM[] rich = null;
		FileXML aFile;
		int num = 0;

		for (int nextIdx = 0; nextIdx < recs.length; nextIdx += num) {


			if (recs.length - nextIdx > maxRequestsPerFile) {
				num = maxRequestsPerFile;
			} else {
				num = recs.length - nextIdx;
			}
			rich = new RichiestaXMLAOM[num];
			System.arraycopy(recs, nextIdx, rich, 0, num);

			try {
				aFile = generaXmlFile(rich, mittente, destinatario);
				if (aFile != null) {
					xmlFiles.addElement(aFile);
				}
			} catch (Exception e) {
				System.out.println("Errore nella generazione di un file XML: "+e.getMessage());
			}

		}

	}

	protected FileXML generaXmlFile(RichiestaXMLAOM[] rich, String mittente, String destinatario) throws Exception {

		FileXML aFile = new FileXML();
		FileName fNameObj = new FileName();
		String fileName = createNomeFile(mittente, destinatario);
		SimpleDateFormat sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String data = null,ora = null;
		// The offsets need 4-character codes: sender TIMG, receiver NPTS and progressive 42 give
		// TIMG, 14 timestamp digits, NPTS, 00042, so 4 to 18 is the timestamp and 22 onward is
		// "00042". Parsing and formatting both use the default zone, so data and ora repeat the
		// digits of the name.
		String dataora = fileName.substring(4, 18);
		Date date = sdfNomeFile.parse(dataora);
		data = sdf.format(date).substring(0, 10);
		ora = sdf.format(date).substring(11);
		String id_file = fileName.substring(22, fileName.length());
		fNameObj.setData(data);
		fNameObj.setOra(ora);
		fNameObj.setMittente(mittente);
		fNameObj.setDestinatario(destinatario);
		fNameObj.setId_file(id_file);
		fNameObj.setData_eff(sdfNomeFile.format(new Date()));
		fNameObj.setNomeFile(fileName);
		String content = "<FILENAME>\n" + "<MITTENTE>" + mittente + "</MITTENTE>\n" + "<DATA>" + data + "</DATA>\n" + "<ORA>" + ora + "</ORA>\n" + "<DESTINATARIO>" + destinatario + "</DESTINATARIO>\n" + "<ID_FILE>" + id_file + "</ID_FILE>\n" + "</FILENAME>";
		fNameObj.setContent(content);
		aFile.setTipo_file(tipo_file);
		aFile.setOggettoRichiestaSeq(rich);
		aFile.setFileName(fNameObj);

		XMLParser parser = new XMLParser();
		String xml = aFile.getXML();
		FileXML retFile = parser.getFileXML(xml,fileName);

		// Any validity message other than OK, case ignored, is logged with code 0030 and thrown;
		// on success the built aFile, not the parsed copy, is returned.
		if (!retFile.getValidityMsg().equalsIgnoreCase("OK")) {
			log.write("0030", fileName + " " + retFile.getValidityMsg());
			throw new Exception("Il file XML generato non è valido : " + retFile.getValidityMsg());
		}

		log.write("0031", retFile.getFileName().getNomeFile());
		return aFile;
	}

	/**
	 * Example: progressive 42 becomes "0000042", and its last five characters "00042" close the
	 * name; a value of 123456 keeps only "23456".
	 */
	protected String createNomeFile(String mittente, String destinatario) throws Exception {
		FileXMLDAO db = new FileXMLDAO();
		StringBuffer b = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		TimeZone tz = TimeZone.getTimeZone("ECT");
		int prog;
		String sProg = "";

		if (tz != null) {
			sdf.setTimeZone(tz);
		}

		String datePart = sdf.format(new Date());
		prog = db.getMaxProgressive();
		sProg = "00000" + prog;
		sProg = sProg.substring(sProg.length() - 5, sProg.length());
		b.append(mittente).append(datePart).append(destinatario).append(sProg);

		return b.toString();
	}

	public int getSize() {
		return xmlFiles != null ? xmlFiles.size() : 0;
	}

    /**
     * Codes 2, 21 and 26 share a label, as do 3 and 25; any code not listed throws.
     */
    private String getTipoNotifica(int tipoMsg) throws Exception
    {
		switch (tipoMsg) {

		case 0:
			return "Presa in Carico";
		case 1:
			return "Validazione";
		case 2:
		case 21:
		case 26:
			return "Espletamento/Espletamento NPTS";
		case 3:
		case 25:
			return "Attivazione";
		case 4:
			return "Trasferimento Credito";
		case 5:
			return "Sblocco Credito Anomalo";
		case 6:
			return "Sblocco Importo";
		case 20:
			return "Porting";
		case 27:
			return "Cessazione";
		case 40:
			return "Annullamenti Donating";
		case 41:
			return "Annullamenti AOM";
		case 50:
			return "Attivazione HOC";
		default:
			throw new Exception ("Unsupported message type in getTipoNotifica("+tipoMsg+");");
		}
	}


	/**
	 * Names the process after the concrete subclass, so each notifier logs under its own class
	 * name.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
}
