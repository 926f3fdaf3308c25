package mnp.utility.ftp;

/**
 * Base of the FTP and SFTP sessions: the server, the user and the port to connect to.
 */
public abstract class AbstractFTPSession implements FTPSessionIF
{
	protected String host;
	protected String username;
	protected String password;
	protected int port = FTP_DEFAULT_PORT;

	public AbstractFTPSession(String host, String username, String password) {
		this.host = host;
		this.username = username;
		this.password = password;
	}

	public String getHost() {
		return host;
	}
	public String getUsername() {
		return username;
	}
	public String getPassword() {
		return password;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
}
