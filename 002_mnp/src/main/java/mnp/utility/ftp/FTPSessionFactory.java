/*
 * Chooses the session type. For secure sessions it builds an SFTPSession from the key passphrase
 * and path in Resources and does not use the password. Otherwise it builds a CommonFTPSession. The
 * session is returned unconnected.
 */
package mnp.utility.ftp;

import mnp.utility.Resources;

public class FTPSessionFactory {
	 public static final FTPSessionIF getFTPSession(String host, String username, String password, boolean isSecure) throws Exception
	{
		FTPSessionIF ret = null;
		
		if( isSecure )
		{
			SFTPSession session = new SFTPSession(host, 
					username, 
					Resources.getSFTP_PRIVATEKEY_PASSPHRASE(), 
					Resources.getSFTP_PRIVATEKEY_PATH());
			ret = session;
		}
		else
		{
			CommonFTPSession session = new CommonFTPSession(host, username, password); 
			ret = session;
		}
		
		return ret;
	}
}
