package mnp.utility;

import java.util.Properties;

/**
 *
 * Carica i parametri di una sessione ftp con il sistema remoto a
 seconda del sistema destinatario del file.
 */
public class FTPSessionParams {

	String host;
	String user;
	String pwd;
	String remoteDir;
	String remoteBackupDir;
	String txmode;
	boolean isSFTP = false;
	boolean alternateFTP = false;
	int tipoFlusso;
	String remoteFile;
	/**
	 * Costruttore.
	 * @throws Exception.
	 * @param nomeFile nome del file da inviare: serve per la ricerca dinamica della
	 * directory di destinazione
	 */

	public FTPSessionParams(String dest, String nomeFile) throws Exception {

		/*Prelevo l'insieme di parametri*/
		Properties props = null;
		try {
			props = Resources.getFTPSessionParams(dest);
			this.host = (String) props.get("HOST");
			this.user = (String) props.get("USER");
			this.pwd = (String) props.get("PWD");
			this.remoteDir = (String) props.get("REMOTEDIR");
            this.remoteBackupDir = (String) props.get("REMOTEBACKUPDIR");
            this.txmode = (String) props.get("TXMODE");
			String appo = (String) props.get("IS_SFTP");
			// Only "yes", in any case, enables SFTP; a missing value means plain FTP.
			this.isSFTP = appo == null ? false : appo.equalsIgnoreCase("yes");
			// The match is case-sensitive, so only exact DPPS and GSTM use the alternate transfer.
			this.alternateFTP = dest.equals("DPPS") || dest.equals("GSTM");
			// Report and upload configurations are built with a null file name, so the flow type
			// is not looked up and stays 0.
			if (!dest.equalsIgnoreCase("REPORT_FC") &&
					!dest.equalsIgnoreCase("BE_REPORT") &&
                    !dest.equalsIgnoreCase("BE_USR_REPORT") &&
                    !dest.equalsIgnoreCase("BE_GUI_UPLOAD") &&
                    !dest.equalsIgnoreCase("BE_ALT_REPORT") &&
                    !dest.equalsIgnoreCase("BE_ALT_USR_REPORT") &&
                    !dest.equalsIgnoreCase("BE_ALT_GUI_UPLOAD")) {

				this.tipoFlusso=FtpOutUtility.getTipoFlusso(nomeFile);}

			// For example, remoteDir /in and X.TXT give /in/X.TXT, while an empty remoteDir gives
			// just the name.
			if(this.remoteDir != null && !this.remoteDir.equals(""))
				this.remoteFile=this.remoteDir + "/" + nomeFile;
			else
				this.remoteFile=nomeFile;
			/*Controllo i campi al fine  di fornire un esito affidabile
			  del recupero dei parametri*/
			if (this.host == null)
				throw new Exception("ERRORE NEL REUPERO DEL PARAMETRO "+ dest + " " + " HOST");
			if (this.user == null)
				 throw new Exception("ERRORE NEL REUPERO DEL PARAMETRO "+ dest + " " + " USER");
			if (this.pwd == null)
				 throw new Exception("ERRORE NEL REUPERO DEL PARAMETRO "+ dest + " PASSWORD");
			if (this.remoteDir == null)
				 throw new Exception("ERRORE NEL REUPERO DEL PARAMETRO "+ dest + " REMOTE DIR");
	        // Only an exact "B" selects binary. Missing, empty or "A" selects ASCII, and any other
	        // value, lowercase included, throws.
	        if ((this.txmode == null) || this.txmode.equalsIgnoreCase("") ||
                    this.txmode.equals("A"))
	        {
	            this.txmode = "TYPE A";
	        } else if (this.txmode.equals("B")) {
	            this.txmode = "TYPE I";
	        } else {
				throw new Exception("MODALITA' DI TRASFERIMENTO SCONOSCIUTA " + dest);
			}

		}
		catch (Exception ex) {
			ex.printStackTrace ();
			throw ex;
		}
	}

}
