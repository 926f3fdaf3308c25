package mnp.utility.ftp;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP session built on the Apache Commons Net FTPClient. One client per instance, created in the
 * constructor and reused by every call.
 */
public class CommonFTPSession extends AbstractFTPSession
{
	private FTPClient ftpClient = null;

	public CommonFTPSession(String host, String username, String password)
	{
		super(host, username, password);
		this.ftpClient = new FTPClient();
	}
	
	/**
   * apre la connessione al server, e logga l'utente specificato
   * 
   * @throws Exception
   */
  public void connect() throws Exception
	{
		// Connessione al server - impostazione della porta di default
		ftpClient.connect(this.host);
		// connect() does not fail on a negative greeting, so the reply code is checked here.
		// Anything other than 2xx closes the socket and throws with the code.
		int reply = ftpClient.getReplyCode();
		if (!FTPReply.isPositiveCompletion(reply))
		{
			ftpClient.disconnect();
			throw new Exception("Connessione FTP Fallita. Codice Risposta : " + reply);
		}

		// Login dell'utente 
		boolean answer = ftpClient.login(this.username, this.password);
		// login() reports rejected credentials by returning false rather than throwing. The socket
		// is closed first so that no half-open session is left.
		if (!answer)
		{
			ftpClient.disconnect();
			throw new Exception("Login Fallito.");
		}
	}

	/**
   * diconnette il client dal server
   * 
   * @throws Exception
   */
  public void disconnect() throws Exception
	{
		System.out.println("disconnecting ...");
		// A client that is not connected is skipped, and an IOException on close is swallowed, so
		// these never make disconnect fail.
		if (ftpClient.isConnected())
		{
			try
			{
				ftpClient.disconnect();
			}
			catch (IOException ioe)
			{
				// do nothing
			}
		}
	}
	/**
   * scarica un file dal server e lo salva localmente nel path specificato
   * 
   * @param localFile
   * @param remoteFile
   * @param mode (parametro di transfer : BINA / ASCII)
   * @throws Exception
   */
  public void get(String localFile, String remoteFile, String mode) throws Exception
	{
		// Any mode other than BINA selects ASCII, including an unknown string. A null mode throws
		// NullPointerException.
		if (mode.equals(BINA))
		{
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		}
		else
		{
			ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
		}
		// The local file is created or truncated before the transfer, so a failed retrieve leaves
		// an empty or partial file behind.
		FileOutputStream out = new FileOutputStream(localFile);
		boolean answer;
		try
		{
			answer = ftpClient.retrieveFile(remoteFile, out);
		}
		finally
		{
			out.close();
		}
		// retrieveFile signals failure by returning false, not by throwing.
		if (!answer)
		{
			throw new Exception("Errore in get file. Local: " + localFile + ". Remote: " + remoteFile);
		}

	}
	
	/**
   * scarica un file dal server e lo salva localmente nel path specificato,
   * utilizzando la modalita' ASCII
   * 
   * @param localFile
   * @param remoteFile
   * @throws Exception
   */
  public void get(String localFile, String remoteFile) throws Exception
	{
		// The two-argument form defaults to ASCII here; FTPSession defaults to binary.
		this.get(localFile, remoteFile, ASCII);
	}
	/**
   * carica un file nel server inserendolo nel path specificato
   * 
   * @param localFile
   * @param remoteFile
   * @param mode (parametro di transfer : BINA / ASCII)
   * @throws Exception
   */
  public void put(String localFile, String remoteFile, String mode) throws Exception
	{
		if (mode.equals(BINA))
		{
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		}
		else
		{
			ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
		}

		FileInputStream in = new FileInputStream(localFile);
		boolean answer;
		try
		{
			answer = ftpClient.storeFile(remoteFile, in);
		}
		finally
		{
			in.close();
		}
		if (!answer)
		{
			throw new Exception("Errore in put file. Local: " + localFile + ". Remote: " + remoteFile);
		}

	}
	
	/**
   * carica un file nel server inserendolo nel path specificato,
   * utilizzando la modalita' ASCII
   * 
   * @param localFile
   * @param remoteFile
   * @throws Exception
   */
  public void put(String localFile, String remoteFile) throws Exception
	{
		// Defaults to ASCII, as get does.
		this.put(localFile, remoteFile, ASCII);
	}
  
  // restituisce 2 list di stringhe
  // in r[0] ci sono i nomi dei file effettivamente trasferiti, in r[1] quelli rimasti
	
	public List[] copyRemoteDir(String localDir, String remoteDir, int copyType, String backupDir) throws Exception
  {
  	// Every regular file listed ends up in exactly one list: r[0] if it was copied, r[1] if any
  	// step up to the copy threw.
  	List[] r = { new Vector(), new Vector() }; 
  	
    String localFile = null;
    String remoteFile = null;
    String remoteFileBackup = null;

    boolean backupFlag = false;
    
    // elenco dei file nella dir remota (server)
    FTPFile[] f = ftpClient.listFiles(remoteDir);
    
    for( int i = 0; i < f.length; i++)
    {
    	// Subdirectories appear in neither list.
    	if( f[i].isDirectory() ) // escludo le subdirectories
    		continue;
    	
      String fileName = f[i].getName();
      
      // file locale
      localFile = localDir + "/" + fileName;
      // file remoto
      remoteFile = remoteDir + "/" + fileName;
      
      try
      {
      	// Names such as "../x" or "a/b" could point outside localDir or remoteDir once joined with
      	// "/". They are rejected and counted in r[1].
      	if( !isPlainFileName(fileName) )
      		throw new Exception("Nome file remoto non valido: " + fileName);
      	// The backup or delete below runs only after a successful get. A failed rename or delete
      	// is only logged: the file still counts as copied and stays where it was. Any copyType
      	// other than 1 or 2 leaves the remote file untouched.
      	this.get(localFile, remoteFile);
      	// il file e' stato copiato in locale, lo elimino da remoto o lo muove nella dir di backup
      	if( copyType==COPYTYPE_COPY_AND_BACKUP )
      	{
      		remoteFileBackup = backupDir + "/" + fileName;
      		// sposta il file nella dir di backup
          if( ! ftpClient.rename(remoteFile, remoteFileBackup) ) // sposto remote file nella dir 'backup'
            System.out.println( "FTP: impossibile spostare il file remoto " + remoteFile + " in " + remoteFileBackup );          
      	}
      	else if( copyType==COPYTYPE_COPY_AND_DELETE )
      	{
      		if( ! ftpClient.deleteFile(remoteFile) ) // elimino il file remoto
            System.out.println( "FTP: impossibile eliminare il file remoto " + remoteFile );          
      	}
      	System.out.println( "FTP: file remoto" + remoteFile + " copiato in locale " + localFile);
      	r[0].add( fileName ); // file effettivamente copiati
      }
      catch( Exception e )
      {
      	e.printStackTrace();
        System.out.println( "FTP: impossibile copiare il file remoto " + remoteFile + " nel file locale " + localFile );
        r[1].add( fileName ); // file rimasti
      }
    }
    
    return r;
	}

	/**
	 * Accepts only a single, non-empty path component. It rejects ".", "..", slash, backslash,
	 * colon and NUL.
	 */
	private static boolean isPlainFileName(String name)
	{
		return name != null && name.length() > 0
				&& !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.indexOf(':') < 0 && name.indexOf('\0') < 0;
	}

}
