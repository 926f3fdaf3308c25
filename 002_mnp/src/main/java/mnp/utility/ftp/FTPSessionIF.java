package mnp.utility.ftp;

import java.util.List;

/**
 * Common contract for the FTP and SFTP sessions. The default mode of two-argument get/put differs:
 * ASCII in CommonFTPSession, binary in FTPSession.
 */
public interface FTPSessionIF
{
	/**
	 * These mode values are raw FTP TYPE commands. FTPSession sends them as they are, while
	 * CommonFTPSession only compares the mode with BINA.
	 */
	public static final String ASCII = "TYPE A";  // trasferimento ASCII
  public static final String BINA = "TYPE I";   // trasferimento binary
  
  public static final int FTP_DEFAULT_PORT = 21;   		// porta di default per la connessione
  public static final int SFTP_DEFAULT_PORT = 22;

  /**
   * copyType values for copyRemoteDir. In CommonFTPSession, any value other than 1 or 2 behaves
   * like COPYTYPE_COPY.
   */
  public static final int COPYTYPE_COPY = 0; // trasferisce: i file remoti della dir remota vengono copiati in locale
  public static final int COPYTYPE_COPY_AND_BACKUP = 1; // trasferisce e sposta: i file remoti della dir remota vengono copiati in locale e poi spostati in una dir di backup (nello stesso server)
  public static final int COPYTYPE_COPY_AND_DELETE = 2; // trasferisce e cancella: i file remoti della dir remota vengono copiati in locale e poi cancellati

	
	/**
	   * apre la connessione al server, e logga l'utente specificato
	   * 
	   * @throws Exception
	   */
	  public void connect() throws Exception;

	  /**
	   * diconnette il client dal server
	   * 
	   * @throws Exception
	   */
	  public void disconnect() throws Exception;

	  /**
	   * scarica un file dal server e lo salva localmente nel path specificato
	   * 
	   * @param localFile
	   * @param remoteFile
	   * @param mode (parametro di transfer : BINA / ASCII)
	   * @throws Exception
	   */
	  public void get(String localFile, String remoteFile, String mode) throws Exception;
		
		/**
	   * scarica un file dal server e lo salva localmente nel path specificato,
	   * utilizzando la modalita' ASCII
	   * 
	   * @param localFile
	   * @param remoteFile
	   * @throws Exception
	   */
	  public void get(String localFile, String remoteFile) throws Exception;

	  /**
	   * carica un file nel server inserendolo nel path specificato
	   * 
	   * @param localFile
	   * @param remoteFile
	   * @param mode (parametro di transfer : BINA / ASCII)
	   * @throws Exception
	   */
	  public void put(String localFile, String remoteFile, String mode) throws Exception;
		
		/**
	   * carica un file nel server inserendolo nel path specificato,
	   * utilizzando la modalita' ASCII
	   * 
	   * @param localFile
	   * @param remoteFile
	   * @throws Exception
	   */
	  public void put(String localFile, String remoteFile) throws Exception;
	  
	  // copia i files della dir remota verso quella locale
	  public List[] copyRemoteDir(String localDir, String remoteDir, int copyType, String backupDir) throws Exception;
		
}
