/*
 * Central constants for the web UI: server directory paths, page identifiers, form field and
 * button names, transfer mode labels and Italian outcome messages shown to users. Only the path
 * group is final; the other fields are plain static strings, so any code can reassign them at
 * runtime.
 */
package mnp.utility.ui;

public class Global {
	
	public static final String SERVER_PATH = "D:/jbuilder4/tomcat/webapps/mnp/";
	public static final String SERVER_FILE_PATH = "./dirFiles";
	public static final String SERVER_FILE_PATH_REINVIA = "./dirFiles/reinvia";
	public static final String SERVER_FILE_PATH_INVIA = "./dirFiles/invia";
	public static final String SERVER_FILE_PATH_ZIP = "./dirFiles/zip";
	public static final String SERVER_FILE_PATH_BACKUP = "./dirFiles/backup";
	
	public static String PAGE_ACQUISISCI = "pageAcquisisci";
	public static String PAGE_INVIO = "pageInvio";
	public static String PAGE_REINVIA = "pageReinvia";
	
	public static String ACQUISISCI_VALIDA = "btnValida";
	public static String ACQUISISCI_ACQUISISCI = "btnAcquisisci";
	public static String SPEDISCI_GENERA = "btnGenera";
	/**
	 * Shares the value "btnGenera" with SPEDISCI_GENERA, so both pages use the same button name;
	 * likewise ACQUISISCI_FILE and INVIO_FILE are both "inputFile".
	 */
	public static String REINVIA_GENERA = "btnGenera";
	public static String ACQUISISCI_FILE = "inputFile";
	public static String INVIO_FILE = "inputFile";
	public static String INVIO_TIPO_FILE = "cmbTipoFile";
	public static String INVIO_DESTINATARIO = "cmbDestinatario";
	public static String INVIO_MODO_INVIO = "selectRadio";
	public static String INVIO_TIPO_PROCESSO = "cmbTipoProcesso";
	
	public static String HTTPS = "https";
	public static String FILE = "file";
	
	public static String ESITO_DA_INVIARE_1 = "Il file è già predisposto per essere rinviato.";
	
	public static String ESITO_HTTP_OK= "Il file è stato correttamente predisposto per essere rinviato.";
	public static String ESITO_HTTP_KO= "L'Operazione NON è andata a buon fine.";
	
	/**
	 * Same texts as the HTTP pair above, so users see identical messages whichever mode was used.
	 */
	public static String ESITO_FILE_OK= "Il file è stato correttamente predisposto per essere rinviato.";
  public static String ESITO_FILE_KO= "L'Operazione NON è andata a buon fine.";
}
