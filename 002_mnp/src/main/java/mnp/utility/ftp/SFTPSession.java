package mnp.utility.ftp;

import com.sshtools.j2ssh.SftpClient;
import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.PasswordAuthenticationClient;
import com.sshtools.j2ssh.authentication.PublicKeyAuthenticationClient;
import com.sshtools.j2ssh.configuration.ConfigurationException;
import com.sshtools.j2ssh.configuration.ConfigurationLoader;
import com.sshtools.j2ssh.configuration.SshConnectionProperties;
import com.sshtools.j2ssh.sftp.SftpFile;
import com.sshtools.j2ssh.transport.ConsoleKnownHostsKeyVerification;
import com.sshtools.j2ssh.transport.IgnoreHostKeyVerification;
import com.sshtools.j2ssh.transport.kex.KeyExchangeException;
import com.sshtools.j2ssh.transport.publickey.SshPrivateKey;
import com.sshtools.j2ssh.transport.publickey.SshPrivateKeyFile;
import com.sshtools.j2ssh.transport.publickey.SshPublicKey;
import com.sshtools.j2ssh.transport.publickey.SshPublicKeyFile;

import java.io.File;
import java.io.IOException;

/**
 * Classe SFTPSession che permette di effettuare la connessione, la disconnessione e la trasmissione di più file in SFTP.
 */
public class SFTPSession extends AbstractFTPSession {
	/**
	 * Null until connect() authenticates. put, get and copyRemoteDir dereference it, so calling
	 * them first throws NullPointerException.
	 */
	private SftpClient sftp = null;
	private SshClient ssh = null;
	private boolean ignoreHostKeyVerification = false;

	/**
	 * authentication_mode stays 0 only if no constructor set it, and connect() rejects 0.
	 */
	static final int PUBLIC_KEY_AUTHENTICATION_MODE = 1;
	static final int PASSWORD_AUTHENTICATION_MODE = 2;
	int authentication_mode = 0;

	String clientPrivateKeyFilePath = null;
	String passphrase = null;
	
	/**
	 * Costruttore.
	 * @param host
	 * @param username
	 * @param password
	 */
	public SFTPSession(String host, String username, String password) throws Exception {
		// The port is set after super(...), so 22 is the default here whatever the superclass
		// sets. Call setPort before connect() to change it.
		super(host, username, password);
		setPort(22);
		try {
			// The j2ssh configuration must be loaded before any SshClient is built. Failures are
			// printed and rethrown so construction fails.
			ConfigurationLoader.initialize(false);
			this.authentication_mode = PASSWORD_AUTHENTICATION_MODE;
		}
		catch (ConfigurationException ce) {
			ce.printStackTrace();
			throw ce;
		}
	}

	/**
	 * Costruttore. Utilizza l'autenticazione tramite chiave privata, con conseguente necessità della passphrase per sbloccarla.
	 * @param host
	 * @param username
	 * @param passphrase
	 * @param clientPrivateKeyFilePath
	 * @throws Exception
	 */
	public SFTPSession(String host, String username, String passphrase, String clientPrivateKeyFilePath) throws Exception {
		// The chained constructor sets password mode, so the mode must be overwritten after this
		// call, not before.
		this(host, username, null);
		this.authentication_mode = PUBLIC_KEY_AUTHENTICATION_MODE;
		this.clientPrivateKeyFilePath = clientPrivateKeyFilePath;
		this.passphrase = passphrase;
	}

	/**
	 * Esegue la connessione.
	 * @throws Exception
	 */
	public void connect() throws Exception {
		switch (this.authentication_mode) {
			case PUBLIC_KEY_AUTHENTICATION_MODE:
				connect_PK_AUTH();
				break;
			case PASSWORD_AUTHENTICATION_MODE:
				connect_PWD_AUTH();
				break;
			default: {
				throw new Exception("Invalid Authentication mode");
			}
		}
	}

	private void connect_PWD_AUTH() throws Exception {
		PasswordAuthenticationClient pwd = new PasswordAuthenticationClient();
		pwd.setUsername(this.username);
		pwd.setPassword(this.password);
		ssh = getSshClient(this.host, this.port);
		int result = ssh.authenticate(pwd);
		// On any state but COMPLETE this throws, and ssh stays connected. Call disconnect() to
		// release it.
		if (result == AuthenticationProtocolState.COMPLETE)
			sftp = ssh.openSftpClient();
		else
			authenticationErrorException(result);
	}

	private void connect_PK_AUTH() throws Exception {
		PublicKeyAuthenticationClient pk = new PublicKeyAuthenticationClient();
		pk.setUsername(this.username);
		// The key file is parsed before connecting, so a bad path or format fails without opening
		// a connection.
		SshPrivateKeyFile file = SshPrivateKeyFile.parse(new File(this.clientPrivateKeyFilePath));
		// A null or empty passphrase is accepted only for keys that are not passphrase protected.
		if (file.isPassphraseProtected()&&((this.passphrase==null)||(this.passphrase.equalsIgnoreCase("")))) {
			throw new Exception("La chiave privata necessita di una passphrase");
		}
		SshPrivateKey key = file.toPrivateKey(this.passphrase);
		pk.setKey(key);
		ssh = getSshClient(this.host, this.port);
		int result = ssh.authenticate(pk);
		if (result == AuthenticationProtocolState.COMPLETE)
			sftp = ssh.openSftpClient();
		else
			authenticationErrorException(result);
	}

	/**
	 * mode is ignored; the transfer is the same as put(localFile, remoteFile).
	 */
	public void put(String localFile, String remoteFile, String mode) throws IOException {
		put(localFile, remoteFile);
	}

	/**
	 * Invia il file via SFTP.
	 * @param localFile
	 * @param remoteFile
	 * @throws IOException
	 */
	public void put(String localFile, String remoteFile) throws IOException {
		try {
			// j2ssh resolves a relative local path against user.home, not the working directory
			sftp.put(new File(localFile).getAbsolutePath(), remoteFile);
		}
		catch (IOException e) {
			System.out.println("Method put: IOException: " + e.getMessage());
			throw e;
		}
	}

	public void get(String localFile, String remoteFile, String mode) throws IOException {
		get(localFile, remoteFile);
	}

	public void get(String localFile, String remoteFile) throws IOException {
		try {
			// This method takes (local, remote), but the client takes (remote, local), hence the
			// swap.
			sftp.get(remoteFile, new File(localFile).getAbsolutePath());
		}
		catch (IOException e) {
			System.out.println(e.getMessage());
			throw e;
		}
	}

	/**
	 * Disconnette la sessione SFTP
	 * @throws IOException
	 */
	public void disconnect() throws IOException {
		try {
			// The null and open checks let this run before connect() or a second time. The SFTP
			// channel is closed before its SSH connection.
			if ((sftp != null) && (!sftp.isClosed()))
				sftp.quit();
			if ((ssh != null) && (ssh.isConnected()))
				ssh.disconnect();
		}
		catch (IOException e) {
			System.out.println(e.getMessage());
			throw e;
		}
	}

	/**
	 * Ritorna vero se la chiave del server deve essere ignorata, falso se invece queste devono essere verificate.
	 * @return boolean
	 */
	public boolean isIgnoreHostKeyVerification() {
		return ignoreHostKeyVerification;
	}

	/**
	 * Imposta se la chiave del server deve essere ignorata o verificata.
	 * @param ignoreHostKeyVerification
	 */
	public void setIgnoreHostKeyVerification(boolean ignoreHostKeyVerification) {
		this.ignoreHostKeyVerification = ignoreHostKeyVerification;
	}

	/**
	 * Aggiunge una chiave dal file.
	 * @param host
	 * @param serverPublicKeyFilePath
	 * @throws Exception
	 */
	public void allowHost(String host, String serverPublicKeyFilePath) throws Exception {
		ConsoleKnownHostsKeyVerification ckhkv = new ConsoleKnownHostsKeyVerification();
		// The key file is parsed first, so an unreadable file throws before the host is
		// registered.
		SshPublicKeyFile file = SshPublicKeyFile.parse(new File(serverPublicKeyFilePath));
		SshPublicKey key = file.toPublicKey();
		ckhkv.allowHost(host, key, true);
	}

	private SshClient getSshClient(String host, int port) throws Exception {
		SshClient _ssh = null;
		// setup the connection
		SshConnectionProperties properties = new SshConnectionProperties();
		properties.setHost(host);
		properties.setPort(port);
		_ssh = new SshClient();
		// The flag is read here, at connect time, so set it before connect().
		if (ignoreHostKeyVerification) {
			//Ignore host key verification
			_ssh.connect(properties, new IgnoreHostKeyVerification());
		}
		else {
			// prova prima con ssh-rsa, poi ripiega su ssh-dss
			try {
				properties.setPrefPublicKey("ssh-rsa");
				KnownHostsKeyVerification khkv = new KnownHostsKeyVerification();
				_ssh.connect(properties, khkv);
			}
			catch (KeyExchangeException ex) {
				properties.setPrefPublicKey("ssh-dss");
				KnownHostsKeyVerification khkv = new KnownHostsKeyVerification();
				_ssh.connect(properties, khkv);
			}
		}
		return _ssh;
	}

	/**
	 * Always throws. Known states appear by name, others as their number, e.g.
	 * "AuthenticationProtocolState=FAILED".
	 */
	private void authenticationErrorException(int connection_result) throws Exception {
		String sException = null;
		switch (connection_result) {
			case AuthenticationProtocolState.CANCELLED:
				sException = "CANCELLED";
				break;
			case AuthenticationProtocolState.FAILED:
				sException = "FAILED";
				break;
			case AuthenticationProtocolState.PARTIAL:
				sException = "PARTIAL";
				break;
			default:
				sException = connection_result + "";
		}
		throw new Exception("AuthenticationProtocolState=" + sException);
	}

	/**
	 * Copia tutti i file in locale. Se il parametro copyType è 1, i file remoti 
	 * verranno spostati in backupDir, se è 2 saranno eliminati.
	 */
	public java.util.List[] copyRemoteDir(String localDir, String remoteDir, int copyType, String backupDir) throws Exception {
		// r[0] collects names copied locally and r[1] names that failed. Directories are skipped
		// and appear in neither.
		java.util.List[] r = new java.util.List[] {new java.util.Vector(), new java.util.Vector()} ;
		String localFile = null;
		String remoteFile = null;
		String remoteFileBackup = null;
		java.util.List fl = sftp.ls(remoteDir);
		java.util.ListIterator li = fl.listIterator();
		while (li.hasNext()) {
			SftpFile f = (SftpFile)li.next();
			if (!f.isDirectory()) {
				String fileName = f.getFilename();
				// Paths are joined with "/": localDir "in" and file "a.txt" give "in/a.txt".
				localFile = localDir + "/" + fileName;
				remoteFile = remoteDir + "/" + fileName;
				try {
					// Names from the server are checked before use, so no entry can reach outside
					// localDir, remoteDir or backupDir.
					if (!isPlainFileName(fileName)) {
						throw new IOException("Nome file remoto non valido: " + fileName);
					}
					get(localFile, remoteFile);
					// copyType 1 moves the remote file to backupDir, 2 deletes it, and any other
					// value leaves it in place.
					if (copyType == 1) {
						remoteFileBackup = backupDir + "/" + fileName;
						// elimina il file remoto
						try {
							// An existing backup with the same name is removed first so the rename
							// does not collide with it.
							if (isRemoteFile(backupDir, fileName)) {
								sftp.rm(remoteFileBackup);
							}
						}
						catch (Exception e) {
							System.out.println(
								"FTP: impossibile eliminare il file remoto "
									+ remoteFileBackup);
						}
						// sposta il file remoto
						try {
							sftp.rename(remoteFile, remoteFileBackup);
						}
						catch (Exception e) {
							System.out.println(
								"FTP: impossibile spostare il file remoto "
									+ remoteFile
									+ " in "
									+ remoteFileBackup);
						}
					}
					else if (copyType == 2) {
						// elimina il file remoto
						try {
							sftp.rm(remoteFile);
						}
						catch (Exception e) {
							System.out.println(
								"FTP: impossibile eliminare il file remoto "
									+ remoteFile);
						}
					}
					System.out.println("FTP: file remoto"
						+ remoteFile
						+ " copiato in locale "
						+ localFile);
					// Reached even if the backup move or delete failed, since those errors are
					// only logged.
					r[0].add(fileName);
				}
				catch (Exception e) {
					e.printStackTrace();

					System.out.println("FTP: impossibile copiare il file remoto "
						+ remoteFile
						+ " nel file locale "
						+ localFile);
					r[1].add(fileName);
				}
			}
		}
		return r;
	}

	// Verifica che il nome del file non contenga separatori o riferimenti a directory
	private boolean isPlainFileName(String fileName) {
		// Both '/' and '\\' are rejected whatever the local platform, and ':' is rejected too.
		return fileName != null
			&& fileName.length() > 0
			&& !fileName.equals(".")
			&& !fileName.equals("..")
			&& fileName.indexOf('/') < 0
			&& fileName.indexOf('\\') < 0
			&& fileName.indexOf(File.separatorChar) < 0
			&& fileName.indexOf(':') < 0;
	}

	// Verifica se il file è presente su una directory remota
	private boolean isRemoteFile(String remoteDir, String file_name) throws Exception {
		// Lists the whole directory on every call and matches names case-sensitively.
		java.util.List fl = sftp.ls(remoteDir);
		java.util.ListIterator li = fl.listIterator();
		while (li.hasNext()) {
			SftpFile f = (SftpFile)li.next();
			if (f.getFilename().equals(file_name)) {
				return true;
			}
		}
		return false;
	}
}
