package xml;

import base.FileGenerator;

import conf.XMLProperties;

import db.ManagerDAO;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

import tools.ToolsState;

/**
 * The Class XMLGenerator.
 */
public abstract class XMLGenerator extends FileGenerator {

	/** The properties. */
	static XMLProperties properties = XMLProperties.getInstance();

	/** The body. */
	private String body							= "";

	/** The header. */
	private String header			            = "";

	/** The xml. */
	private String xml							= "";

	/** The codice file. */
	private int codiceFile						= 0;
	
	/**
	 * Instantiates a new xML generator.
	 * 
	 * @param testId
	 *            the test id
	 */
	public XMLGenerator(String testId) {
		super(testId);
		// Creates the ManagerDAO that subclasses use for their queries.
		managerDAO = new ManagerDAO();
	}
		
	/**
	 * Generate header.
	 * 
	 * @param mittente
	 *            the mittente
	 * @param destinatario
	 *            the destinatario
	 * @param data
	 *            the data
	 * @param ora
	 *            the ora
	 * @param codFile
	 *            the cod file
	 */
	protected void generateHeader(String mittente, String destinatario, String data, String ora, String codFile) {
		// Overwrites the stored header; getXML uses whatever this last stored, so call it before
		// generateXML.
		header = "";
		header += "<FILENAME>\n";
		header += "<MITTENTE>" + mittente + "</MITTENTE>\n";
		header += "<DATA>" + data + "</DATA>\n";
		header += "<ORA>" + ora + "</ORA>\n";
		header += "<DESTINATARIO>" + destinatario + "</DESTINATARIO>\n";
		header += "<ID_FILE>" + codFile + "</ID_FILE>\n";
		header += "</FILENAME>\n";
	}

	/**
	 * Genera il body di un nuovo xml da lista di richieste memorizzate
	 * 
	 * @param lista
	 *            the lista
	 */
	protected void generateBody(RichiestaXMLAOM[] lista) {
		body = "";
		RichiestaXMLAOM _record = null;
		for (int i = 0; i < lista.length; i++) {
			_record = lista[i];
			body += _record.getXMLContent() + "\n";
		}
	}

	/**
	 * Genera la stringa rappresentante il file xml created
	 * 
	 * @param lista
	 *            the lista
	 * 
	 * @return the string
	 */

	protected String getXML(RichiestaXMLAOM[] lista) {
		xml = "";
		generateBody(lista);
		String intestazione = Resources.getXMLRequestHeader();
		// Order is fixed: request header, then FILENAME header, then one record per line, then the
		// closing list tag.
		xml = intestazione + header + body + "</LISTA_MNP_RECORD>\n";
		return xml;
	}

	/**
	 * Generate XML.
	 * 
	 * @param tipoFile
	 *            the tipo file
	 * @param nomeFile
	 *            the nome file
	 * @param listaMNP
	 *            the lista mnp
	 * 
	 * @throws Exception
	 *             the exception
	 */
	protected void generateXML(int tipoFile, String nomeFile, mnp.objects.RichiestaXMLAOM[] listaMNP) throws Exception {

		String path = null;

		// Maps the file type to its output directory; any unlisted type, such as 4, falls back to
		// the generic test path.
		switch (tipoFile) {
		case TipoFile.ATTIVAZIONE: 
			path = properties.get_PATH_TEST_ATTIVAZIONE();
			break;
		case TipoFile.VALIDAZIONE: 
			path = properties.get_PATH_TEST_VALIDAZIONE();
			break;
		case TipoFile.PORTING: 
			path = properties.get_PATH_TEST_PORTING();
			break;
		case TipoFile.PRESAINCARICO: 
			path = properties.get_PATH_TEST_PRESAINCARICO();
			break;
		case TipoFile.ESPLETAMENTO: 
			path = properties.get_PATH_TEST_ESPLETAMENTO();
			break;
		case TipoFile.CESSAZIONE: 
			path = properties.get_PATH_TEST_CESSAZIONE();
			break;
		case TipoFile.ACK: 
			path = properties.get_PATH_TEST_ACK();
			break;
		case TipoFile.ATTIVAZIONE_HOC: 
			path = properties.get_PATH_TEST_ATTIVAZIONE_HOC();
			break;
		case TipoFile.TRASFERIMENTOCREDITO: 
			path = properties.get_PATH_TEST_TC();
			break;
		case TipoFile.SBLOCCOCREDITOANOMALO:
			path = properties.get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC();
			break;
		case TipoFile.SBLOCCOIMPORTO:
			path = properties.get_PATH_TEST_SBLOCCO_IMPORTO_TC();
			break;
		default:
			path = properties.get_PATH_TEST();
		break;
		}

		String file = getXML(listaMNP);

        XMLParser parser = new XMLParser();
        FileXML fileXML = parser.getFileXML(file, nomeFile);
        // The content is checked before writing, so an invalid document raises an exception and no
        // file is created.
        if (!fileXML.getValidityMsg().equals("OK"))
        	throw new Exception();
        try{
			PrintWriter pw = null;
			pw = new PrintWriter(new FileOutputStream(path + "/" + nomeFile));
			System.out.println("Generato file ----> " + path + "/" + nomeFile);
			pw.write(file);
			pw.close();
			// The file is registered with ToolsState only after it has been written and closed.
			ToolsState.addFile(testId, nomeFile, tipoFile);
			ToolsState.print();
		}
		catch (Exception ex) {
			throw ex;
		}

	}

	/**
	 * Calcola quanti file dovranno essere generati in base alla
	 * configurazione dei parametri (numero di richieste per file)
	 * 
	 * @return the num file generate
	 */
	protected int getNumFileGenerate(int n) {
		// Rounds up to whole files of 30 records: 0 gives 0, 30 gives 1, 31 gives 2, 60 gives 2.
		int _numFile = 0;
		if (n != 0) {
			if (n <= 30) 
				_numFile = 1;
			else {
				if (n % 30 != 0)
					_numFile = (n / 30) + 1;
				else
					_numFile = (n / 30);
			}				
		} 
		return _numFile;
	}

	/**
	 * Ritorna il codice sequenziale del file xml la rappresentazione in una
	 * stringa rappresenta un intero con zeri sulla sinistra della stringa fino
	 * al raggiungimento di una stringa di lunghezza pari a 5
	 * 
	 * @return the codice file
	 */
	protected String getCodiceFile() {
		// Each call advances the counter before formatting, so the first code returned is based on
		// 1.
		codiceFile++;
		return addZero(Integer.toString(codiceFile), 5);
	}
	
    /**
     * Ritorna un codice presel analogico/digitale (sotto/sopra un tot)
     * 
     * @return the analogico digitale
     */
    protected String getAnalogicoDigitale(int max) {
        // Integer halving: with max 9, index up to 4 gives "D" and 5 upward gives "A".
        if (index <= max / 2) {
        	return "D";
        } 
        	return "A";
	}
	
	/**
	 * Ritorna un codice di operatore donating random
	 * 
	 * @return the codice operatore donating
	 */
	protected String randomCodiceOperatoreDonating() {
	    	String[] list = {"TIMG", "TIMT"};
		int i = rand.nextInt(2);
		return list[i];
	}
	
		
	/**
	 * Ritorna un codice di operatore recipient random
	 * 
	 * @return the operatore recipient
	 */
	protected String randomCodiceOperatoreRecipient() {
	    	String[] list = {"WIND", "OPIV", "H3GI"};
		int i = rand.nextInt(3);
		return list[i];
	}
	
	
	/**
	 * Computa una stringa random a partire da un parametro di configurazione
	 * 
	 * @param sel
	 *            the sel
	 * 
	 * @return the codice operatore donating
	 */
	protected String getCodiceOperatoreDonating(String sel) {
	    	String val = "";
		// sel must not be null; any value other than MISTO or TIMG, in any case, yields TIMT.
		if (sel.toUpperCase().equals("MISTO")) 
		    	val = randomCodiceOperatoreDonating();
		else if (sel.toUpperCase().equals("TIMG"))
		    	val = "TIMG";
		else
		    	val = "TIMT";
		return val;
	}

	/**
	 * Computa una stringa random a partire da un parametro di configurazione
	 * 
	 * @param sel
	 *            the sel
	 * 
	 * @return the operatore recipient
	 */
	protected String getCodiceOperatoreRecipient(String sel) {
	    	String val = "";
		// Any value other than MISTO, WIND or OPIV yields H3GI; a null sel throws
		// NullPointerException.
		if (sel.toUpperCase().equals("MISTO")) 
		    	val = randomCodiceOperatoreRecipient();
		else if (sel.toUpperCase().equals("WIND"))
		    	val = "WIND";
		else if (sel.toUpperCase().equals("OPIV"))
		    	val = "OPIV";
		else
		    	val = "H3GI";
		return val;
	}

	/**
	 * Computa una stringa random a partire da un parametro di configurazione
	 * 
	 * @param tipo
	 *            the tipo
	 * @param max
	 *            the max
	 * 
	 * @return the codice analogico digitale
	 */
	protected String getCodiceAnalogicoDigitale(final String tipo, final int max) {
	    	String val = null;
		// Non-null tipo required; MISTO defers to the index-based split, and anything but D yields
		// "A".
		if (tipo.toUpperCase().equals("MISTO")) 
		    	val = getAnalogicoDigitale(max);
		else if (tipo.toUpperCase().equals("D"))
		    	val = "D";
		else
		    	val = "A";
		return val;
	}

}
