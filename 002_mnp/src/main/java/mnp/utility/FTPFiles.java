package mnp.utility;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.File;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.TipoFlusso;
import mnp.systemcontroller.ftp.FtpController;
import mnp.utility.ftp.FTPSessionFactory;
import mnp.utility.ftp.FTPSessionIF;

/**
 * Classe usata per la spedizione dei file in uscita  tramite FTP
 * Esegue le seguenti operazioni:
 * 1. Con -r scarica (get) i report remoti nella directory locale e li
 * rispedisce.
 * 2. Dopo l'invio copia il file nella directory BackupOut del sistema
 * destinatario.
 * 3. Notifica l'invio del file per l'aggiornamento dello stato delle richieste.
 * 4. Per ogni file trovato nella directory del sistema prova ad instaurare una connessione ftp.
 * 5. Se la connessione ftp è stata instaurata inizia la sequenza di spedizione dei file.
 */
public class FTPFiles implements TipoFlusso, Loggable, ProcessIF {
	/*Path dalla quale recuperare i file*/
	private String localDir;
	private FTPSessionParams params;
	protected ProcessLogger log;
	protected String codiceProcesso = "EA"; // Codice processo.
	protected String versione = "2.0.1.1";
	private FTPSessionIF session = null;
	/**
	 * Cleared when parameters, notification, send or backup fail. execute sets it back to true
	 * for each file, so a failure keeps only that file locally and passes false to the later
	 * notifications of that file.
	 */
	boolean deleteFile = true;
	/**
	 * Costruttore.
	 * @throws Exception .
	 */
	public FTPFiles() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			if (log != null) log.write("9999", "Errore nella creazione del ProcessLogger");
			throw ex;
		}

		// A failure here is only logged, and the process still starts.
		try {
			Func.initializeSecurityTracer ("FTP Files");
		} catch (Exception ex) {
			log.write ("9999","Errore nell'inizializzazione del log di sicurezza x" +
					" FTP FILES\nImpossibile loggare le operazioni via FTP");
			ex.printStackTrace ();
		}
	}

	/**
	 * Recupera i file dalla directory localDir.
	 * @throws Exception whenever an error occurs.
	 */
	protected void execute() throws Exception {
		// Each row is {data file, CTR file or null}. Rows past the filled ones hold nulls; see
		// getFileNames.
		String[][] files = getFileNames(false);
		/*
		 * Se esistono files nella cartella esamina il nome del file e
		 * la sua estensione al fine di poter aprire una sessione con il sistema
		 * verso la quale il file dovra' essere spedito.
		 */
		if (files != null && files.length > 0) {
			for (int j = 0; j <= files.length - 1; j++) {
				String fname = files[j][0];
				String fname_ctr = files[j][1];
				// The array has one row per accepted file, but a data/CTR pair fills only one row,
				// so trailing rows are empty. For example, two pairs give four rows, and the last
				// two are null.
				if (fname == null){
					log.write("9999","Nome file trovato: " + fname + " skip..");
					continue;
				}else log.write("9999","Nome file trovato: " + fname);
				deleteFile = true;
				String[] dest = FtpOutUtility.getDestinatario(fname);
				if (dest != null && dest.length > 0) {
					for (int i = 0; i < dest.length; i++) {
						// Only the last destination may delete the local file, so earlier
						// destinations still find it to send and back up.
						boolean ultimoInvio = (i == (dest.length - 1));
						gestisciInvioFile(fname, fname_ctr, dest[i], ultimoInvio);
					}//Chiusura ciclo sulle destinazioni
				} else {
					log.write("9999","ATTENZIONE: trovato file in directory FTPOUT " +
							"con destinazione sconosciuta o nome non valido!");
					log.write("2500", fname);
				}
			}//chiusura ciclo sui file
		} 
	}

	/**
	 * Invia il file se la connessione col ftp è andata a buon fine. Diversamente
	 * occorre segnalare all'operatore di backend il problema verificatosi upstream.
	 * @throws Exception In caso di errori
	 * @param dest Il sistema a cui effettuare la spedizione
	 * @param fname Il nome del file da spedire
	 */
	private void sendFile(boolean alternateFTP,
			String dest,
			String fname,
			String remoteFile)
			throws Exception
	{
		// A new session is opened and closed for each file, so a data file and its CTR travel on
		// separate connections. The finally block disconnects even when connect or put fails.
		try {
			try {
				apriSessione(alternateFTP);
			} catch (Exception ex) {
				log.write("2504", dest + " " + fname);
				throw ex;
			}
			try {
				putFile(fname, alternateFTP, remoteFile, dest);
				log.write("2505", fname);
				logAction(fname,dest,true);
			} catch (Exception ex) {
				log.write("2506", fname);
				logAction(fname,dest,false);
				throw ex;
			}
		} catch (Exception ex1) {
			throw ex1;
		} finally {
			disconnectSession();
		}
	}

	/**
	 * Apre una sessione con il server ftp, a meno che non sia richiesta la
	 * modalita' di trasferimento alternativa su FTP non sicuro.
	 * @throws Exception Durante la fase di connessione ed autenticazione.
	 * @param alternateFTP modalita' di trasferimento alternativa.
	 */
	private void apriSessione(boolean alternateFTP) throws Exception {
		// This condition must stay the exact opposite of the script branch in putFile. When it is
		// false, no session is opened and putFile must not use session.
		if (!alternateFTP || params.isSFTP) {
			session = FTPSessionFactory.getFTPSession(params.host,
															params.user,
															params.pwd,
															params.isSFTP);
			session.connect();
		}
	}

	/**
	 * Trasferisce il file da spedire verso il sistema di rifermento.
	 * @throws Exception
	 * @param fname Nome del file da spedire
	 * @param alternateFTP true se la modalita' di trasferimento alternativa e' richiesta
	 * @param remoteFile Nome completo del file remoto
	 * @param dest Identificativo del sistema a cui spedire il file
	 */
	private void putFile(
			String fname,
			boolean alternateFTP,
			String remoteFile,
			String dest
	) throws Exception {
		if (alternateFTP && !params.isSFTP) {
			// Non-SFTP sends to DPPS or GSTM run an external script named after the destination.
			// For example, dest "gstm" gives ftp_GSTM under altFTPPath, called with local file,
			// host, user and password.
			String ftpScriptPath = Resources.altFTPPath();
			String ftpScriptName = "ftp_".concat(dest.toUpperCase());
			String[] cmdArray = {
					(ftpScriptPath + (ftpScriptPath.endsWith("/") ? "" : "/") + ftpScriptName),
					localDir + "/" + fname,
					params.host,
					params.user,
					params.pwd};
			Process p = Runtime.getRuntime().exec(cmdArray);
			try {
				// waitFor must come first, because exitValue throws while the process is still
				// running. Any non-zero exit counts as a failed send.
				p.waitFor();
				if (p.exitValue() != 0) {
					throw new Exception("Errore durante lo script di FTP");
				}
			} finally {
				p.getInputStream().close();
				p.getOutputStream().close();
				p.getErrorStream().close();
			}
		} else {
			// txmode is already "TYPE A" or "TYPE I"; see FTPSessionParams.
			session.put(localDir + "/" + fname,
					remoteFile,
					params.txmode);
		}
	}

	/**
	 * Chiude la sessione instaurata con il server. Se la sessione non esiste allora
	 * non fa nulla.
	 */
	private void disconnectSession() throws Exception {
		if (session != null) {
			session.disconnect();
			// Clearing the field makes a second call a no-op and leaves no stale session for the
			// next send.
			session = null;
		}
	}

	/**
	 * Restituisce l'elenco dei file presenti nella directory localDir,
	 * accoppiando ogni file dati con il relativo .CTR
	 * @param is_csv true per cercare file .CSV invece di .TXT
	 * @return	array con l'elenco dei file, null se la directory non e' leggibile
	 * @throws Exception
	 */
	protected String[][] getFileNames(boolean is_csv) throws Exception {

		File dir = new File(localDir);
		// The comparator puts each data file right before its CTR. The filling loop below depends
		// on that order to pair them.
		TreeSet<String> files = new TreeSet<String>(new FileNameComparator());
		String[] aFiles = dir.list();
		String nomefile_ctr=null,nomefile_txt=null;
		boolean trovato=false;
		String ext = ".TXT";
		if(is_csv==true)
			ext = ".CSV";

		String[][] arrFiles = null;
		int ind = 0;
		// A null listing means the directory could not be listed, so callers must handle null as
		// well as an empty array.
		if (aFiles == null) return arrFiles;
		for (int i = 0; i < aFiles.length; i++) {
			// Names of four characters or fewer are ignored, which keeps the substring calls here
			// and in FileNameComparator in range.
			if (aFiles[i].length() > 4) {
				// Files starting with A423, in any case, are sent alone with no CTR required.
				if ((aFiles[i].substring(0, 4)).equalsIgnoreCase("A423")) {
					files.add(aFiles[i]);
				} else {
					if (((aFiles[i].substring(
							aFiles[i].length() - 4,
							aFiles[i].length())).equalsIgnoreCase(ext))){
						//	contiene ".TXT", allora deve contenere anche il .CTR
						nomefile_ctr=aFiles[i].substring
								(0, aFiles[i].length()-4)+".CTR";
						// A data file is taken only if a CTR with the same stem exists, matched
						// ignoring case. For example, R1.txt pairs with r1.CTR.
						trovato=false;
						for (int j=0; j < aFiles.length;j++){
							if(aFiles[j].equalsIgnoreCase(nomefile_ctr)){
								trovato=true;
								break;
							}
						}
						if(trovato)
							files.add(aFiles[i]);

					} else if (aFiles[i].substring(
									aFiles[i].length() - 4, aFiles[i].length())
									.equalsIgnoreCase(".ctr")) {
						// Contiene .ctr, allora deve contenere anche .TXT
						nomefile_txt=aFiles[i].substring
							(0, aFiles[i].length()-4) + ext;
						// Symmetric check: a CTR without its data file is left in the directory.
						trovato=false;
						for (int k=0; k < aFiles.length;k++){
							if(aFiles[k].equalsIgnoreCase(nomefile_txt)){
								trovato=true;
								break;
							}
						}
						if(trovato)
							files.add(aFiles[i]);
					}
				}
			}
		}
		// The array has one row per accepted file, but pairs share a row. For example, A.TXT,
		// A.CTR, A423X1, B.TXT and B.CTR give [A.TXT, A.CTR], [A423X1, null], [B.TXT, B.CTR] and
		// two null rows.
		arrFiles = new String[files.size()][2];
		Iterator<String> iter = files.iterator();
			while (iter.hasNext()) {
				String fname = iter.next();
				if(fname.substring(0,4).equalsIgnoreCase("A423")){
					arrFiles[ind][0]=fname;
					arrFiles[ind][1]=null;
					ind++;
				}else if((fname.substring((fname.length()-4),
						fname.length())).equalsIgnoreCase(ext)) {
					// A data file starts a row without advancing ind, and the CTR that follows
					// completes it.
					arrFiles[ind][0]=fname;
				}
				else{
					arrFiles[ind][1]=fname;
					ind++;
				}
			}


		return arrFiles;
	}

	/**
	 * Esegue il backup di un file in uscita dal sitema
	 * @param localDir Path del file da spedire.
	 * @param fname Nome del file di cui fare il backup.
	 * @param dest Nome del sistema destinatario del backup.
	 * @exception Exception Se si verifica un errore di I/O durante il backup del
	 * file.
	 */
	private void backup(String localDir, String fname, String dest)
							throws Exception {
		/*Prelievo il path di backup del file*/
		String path = null;
		try {
			// The backup directory is chosen by destination name first, then by flow type 50 or
			// 60. Anything else throws, and the send is rolled back.
			if (dest.equalsIgnoreCase("ASP")) {
				path = Resources.getPathBackupOutASP();
			} else if (dest.equalsIgnoreCase("BIT")) {
				path = Resources.getPathBackupOutBIT();
			} else if (dest.equalsIgnoreCase("CIRCE")) {
				path = Resources.getPathBackupOutCIRCE();
			} else if (dest.equalsIgnoreCase("DPPS")) {
				path = Resources.getPathBackupOutDPPS();
			} else if (dest.equalsIgnoreCase("GSTM")) {
				path = Resources.getPathBackupOutGSTM();
			} else if (dest.equalsIgnoreCase("SIMBA")) {
				path = Resources.getPathBackupOutSIMBA();
			} else if (dest.equalsIgnoreCase("CRM_AFFARI")) {
				path = Resources.getPathBackupOutCRM_AFFARI();
			}else if (dest.equalsIgnoreCase("MSC")){
				path = Resources.getPathBackupOutMSC();
			}else if (dest.equalsIgnoreCase("MSPCOOP")){
				path = Resources.getPathBackupOutMSPCoop();
			}else if (params.tipoFlusso == SMSL1_RETENTION_OUT) {
				path = Resources.getPATH_BACKUP_SMSL1_OUT();
			} else if (params.tipoFlusso == SMSL1V_RETENTION_OUT) {
				path = Resources.getPATH_BACKUP_SMSL1V_OUT();
			} else {
				throw  new Exception("ATTENZIONE!!Destinazione sconosciuta o " +
						"file non valido.Non sara' possibile " +
						"backuppare il file");
			}
			/*Recupero il file da backuppare*/
			File f = new File(localDir  + "/" + fname);
			/*prelevo il file di backup*/
			if (!fname.endsWith(Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE())) {
				File filebck = new File(path);
				if (!filebck.exists()) {
					throw  new Exception("ATTENZIONE!!Impossibile creare il backup " +
							"perche' manca la directory di backup: '" +
							path + "'");
				}
				File copiadif = new File(path + "BACKUP_" + fname);
				Func function = new Func();
				try {
					// An existing backup is never overwritten, so the first copy of a name is
					// kept.
					if (!copiadif.exists()) {
						function.copyFile(f, copiadif);
					}
				} catch (Exception e) {
					throw  new Exception("ATTENZIONE!!Impossibile eseguire il " +
							"backup del file: " + fname + ".");
				}
			}
		} catch (Exception e) {
			// Rethrown so that gestisciInvioFile rolls back and keeps the local file.
			log.write("9999","ATTENZIONE!!Problemi nel backup del file "
								+ fname);
			throw  e;
		}

	}

	/**
	 * Recupera i file dalla directory localDir.
	 * @throws Exception whenever an error occurs
	 */
	protected void executeReport() throws Exception {
		session=null;
		boolean validFile=false;
		String dest ="REPORT_FC";
		String[][] files = getFileNames(true);
		/*
		 * Se esistono files nella dir li spedisce a coppie (dati + .CTR)
		 * e, a invio riuscito, li elimina.
		 */
		if (files != null && files.length>0) {
			// Rows past the filled ones hold nulls and are skipped; see getFileNames.
			for (int j = 0; j <= files.length - 1; j++) {
				String fname = files[j][0];
				String fname_ctr = files[j][1];
				if (fname == null) continue;
				log.write("9999","Nome file trovato: " + fname);
				try{
					// Parameters are reloaded per file because remoteFile depends on the file
					// name.
					params = new FTPSessionParams(dest,fname);
					validFile=true;
				}catch(Exception ex){
					log.write("2501",dest);
					validFile=false;
				}
				if(validFile){
					try{
						sendFile(params.alternateFTP, dest, fname, params.remoteFile);
						// Local files are deleted only here, after both data file and CTR were
						// sent. A row without a CTR is sent but kept.
						if (fname_ctr != null) {
							String remotePath_ctr =
                                params.remoteFile.substring(0, params.remoteFile.length()-4) + ".CTR";
							sendFile(params.alternateFTP, dest, fname_ctr, remotePath_ctr);
                            try {
								File f = new File(localDir  + "/" + fname);
								File f_ctr = new File(localDir  + "/" + fname_ctr);
								f.delete();
								f_ctr.delete();
							}catch(Exception ex1){
								ex1.printStackTrace();
								log.write("9999","Problemi nella eliminazione del file : "
										+ fname);
							}
						}
					}catch(Exception ex){
						// A failed send only skips to the next file, and its local files stay for
						// a later run.
						ex.printStackTrace();
						log.write("9999","Problemi di PUT, Notifica FTP: " + fname);
					}

				}else{
					log.write("9999","ATTENZIONE: trovato file con destinazione sconosciuta o " +
							"nome non valido!");
					log.write("2500", fname);
				}
			}//chiusura ciclo sui file
		}
	}


	/**
	 * Implementa l'interfaccia Loggable restituendo le info relative al log
	 * @see Loggable#getLogInfo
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

	/**
	 * Copia nella directory locale i report presenti sul sistema remoto,
	 * usando il sistema alternativo se il principale non risponde.
	 * @param usr "-r" per i report generali, altrimenti l'utente di cui
	 * recuperare i report
	 * @throws Exception
	 */
	private void ftpGetRemoteReport(String usr) throws Exception {
		String localPath = null;
		String remotePath = null;
		String remoteBackupPath = null;
		// "-r" fetches general reports into localDir. Any other value is a user name, used as a
		// subfolder locally and remotely, and it is appended to localDir with no separator.
		if (usr.equalsIgnoreCase("-r")) {
			params = new FTPSessionParams("BE_REPORT", null);
			localPath = localDir;
			remotePath = params.remoteDir;
            remoteBackupPath = params.remoteBackupDir;
		} else {
			params = new FTPSessionParams("BE_USR_REPORT", null);
			localPath = localDir + usr;
			remotePath = params.remoteDir + "/" + usr;
            remoteBackupPath = params.remoteBackupDir + "/" + usr;
        }
		// If the primary server cannot be reached, the BE_ALT_* configuration is tried once, and a
		// second failure propagates.
		try {
			apriSessione(false);
		} catch (Exception ex) {
			if (usr.equalsIgnoreCase("-r")) {
				params = new FTPSessionParams("BE_ALT_REPORT", null);
				localPath = localDir;
				remotePath = params.remoteDir;
	            remoteBackupPath = params.remoteBackupDir;
			} else {
				params = new FTPSessionParams("BE_ALT_USR_REPORT", null);
				localPath = localDir + usr;
				remotePath = params.remoteDir + "/" + usr;
	            remoteBackupPath = params.remoteBackupDir + "/" + usr;
	        }
			apriSessione(false);
		}
		try {
			session.copyRemoteDir(localPath, remotePath, 1, remoteBackupPath);
		} catch (Exception ex1) {
			throw ex1;
		} finally {
			disconnectSession();
		}
	}

	/**
	 * Esegue il put del file caricato dall'utente tramite la GUI
	 * verso il centro.
	 * @param filename nome del file da inviare
	 */
	public void ftpPutGUIFileUpload(String filename) {
		// Errors are only logged, never thrown, so execute reports success for -g even when the
		// upload fails.
		String localPath = null;
		String remotePath = null;
		try {
			params = new FTPSessionParams("BE_GUI_UPLOAD", null);
			localPath = localDir;
			remotePath = params.remoteDir;
			try {
				apriSessione(false);
			} catch (Exception ex1) {
				params = new FTPSessionParams("BE_ALT_GUI_UPLOAD", null);
				localPath = localDir;
				remotePath = params.remoteDir;
				apriSessione(false);
			}
			// This put passes no transfer mode, unlike putFile.
			session.put(
							localPath + "/" + filename,
			                remotePath + "/" + filename);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("9999", "FTP: impossibile copiare il file locale " +
	                localPath + "/" + filename + " nel file remoto " +
	                remotePath + "/" + filename);
		} finally {
			try {
				disconnectSession();
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
		}
	}

	/**
	 * Notifica l'invio, spedisce il file (e il relativo .CTR) verso il
	 * destinatario e ne esegue il backup, all'interno di una UserTransaction.
	 */
	private void gestisciInvioFile(String nome_file,
			String nome_file_ctr,
			String destinatario,
			boolean ultimoInvio) throws Exception
			{
		UserTransaction uTX=null;
		// CIRCE is skipped before notification, send and backup. If it is the last destination,
		// this call does not delete the local file.
		if(destinatario.equalsIgnoreCase("CIRCE"))
			/* I file verso CIRCE non vengono spediti da qui */
			return;
		log.write("9999","Effettuo l'invio del file " + nome_file + " " +
				"verso il sistema " + destinatario +
				".....");
		try{
			// A missing or invalid configuration for one destination keeps the file locally for
			// all later destinations too.
			params = new FTPSessionParams(destinatario,nome_file);}
		catch(Exception ex){
			deleteFile=false;
			log.write("2501",destinatario);
			return;}
		try{
			/*inizio transanzione x aggiornamento richieste*/
			try{

				FtpController ftpController=
					FtpController.getInstance();
				/*inizio l'UserTransaction*/
				uTX = UserTransactionUtility.beginUserTransaction
					(Resources.getFTPTransactionTimeout());
				// The last argument is true only when this call may delete the local file.
				ftpController.notificaInvioSistemiInterni
					(nome_file,params.tipoFlusso,destinatario, 
					 ultimoInvio && deleteFile);
				log.write("2509",nome_file);
			}catch(Exception ex){
				/*fallita notifica dell'invio*/
				log.write("2507",nome_file);
				throw ex;
			}
			if(params.isSFTP){
				log.write("9999","APRO CONNESSIONE SICURA FTP CON :"
							+ params.host);			}
			else{
					log.write("9999","APRO CONNESSIONE FTP CON :"
					+ params.host);			}
			sendFile(params.alternateFTP, destinatario, nome_file, params.remoteFile);
			if (nome_file_ctr != null) {
				String remotePath_ctr = 
                    params.remoteFile.substring(0, params.remoteFile.length()-4) + ".CTR";
				sendFile(params.alternateFTP, destinatario, nome_file_ctr, remotePath_ctr);
			}
			try{
				// Backup reads the local file, so it must run before the delete below.
				backup(localDir,nome_file,destinatario);
				log.write("2510",nome_file + " @ " + destinatario);
				if (deleteFile && ultimoInvio) {
					File f = new File(localDir  + "/" + nome_file);
					f.delete();
					if (nome_file_ctr != null) {
						File f_ctr = new File(localDir  + "/" + nome_file_ctr);
						f_ctr.delete();
					}
				}
			}catch(Exception ex){
				log.write("2508",nome_file);
				throw ex;
			}
		  /*Se non ho esplosioni di eccezioni tutto e'
			andato a buon fine*/
	  	UserTransactionUtility.endUserTransaction(uTX,true);
	}catch(Exception ex){ex.printStackTrace();
				/*qualche step della "serie" e' fallito*/
				log.write("9999","Problemi di PUT, Notifica " +
							"FTP, Update richieste," +
							" Backup: " + nome_file);
				// This keeps the local file. The rollback undoes the transaction's work but not
				// files already put on the remote system.
				deleteFile=false;
				/*rollback esplicito della UserTransaction*/
				try{
				UserTransactionUtility.
					endUserTransaction(uTX,false);
				}catch(Exception exe){
					log.write("9999","Problemi durante la " +
								"transizione di stato ");
					exe.printStackTrace ();
				}

			}
	}

	/**
	 * Writes the send outcome to the security trace. Failures here are only logged, so they never
	 * fail the transfer.
	 */
	private void logAction(String nomeFile, String sistema, boolean isOk) {
		int azione = ActionLogMapping.InvioFileSFTP;
		try {
		    SessionInfo sI = new SessionInfo(
				  InetAddress.getLocalHost().getHostAddress(),
					InetAddress.getLocalHost().getHostName(),
					this.params.user + " (" + (this.params.isSFTP ? "S" : "") + "FTP)",
					null,
					null,
					null,
					null,
					"BEA",
					null);

			// This map shadows the params field, which is why this.params is used above.
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("Sistema", (sistema == null ? "" : sistema));

			String oggetto = "Nome File = " + nomeFile;
			Azione action = new Azione(
					azione,
					params,
					(isOk ? 0 : -1),
					oggetto,
					(isOk ? "OK" : "KO"));
			Tracer.log(sI,action);
		} catch (Exception e) {
			log.write("9999", "Errore nel log di sicurezza per l'azione  : " + azione);
			e.printStackTrace ();
		}
	}

	/**
	 * Punto di partenza della classe. Smista i file da spedire a seconda dei
	 * sistemi di riferimento.
	 *
	 */
	public void execute(String[] args) throws Exception {
		try {
			log.write("0001", " versione " + versione);
			if ((args == null) || (args.length == 0)) {
				log.write("0003", "Parametri non presenti");
				throw new IllegalArgumentException("Parametri non presenti!");
			}
			if (args.length == 1) { //ricevo un solo parametro -r
				if (args[0].equalsIgnoreCase("-r")) { //-r ftp_get dei report
					localDir = Resources.getftp_localdir_report();
                    // Reports are fetched into localDir first so that executeReport sends them in
                    // the same run.
                    ftpGetRemoteReport("-r");
                    executeReport();
				} else if (args[0].equalsIgnoreCase(" ")) { //default
					localDir = Resources.getftp_localdir();
					execute();
				}
			} else if (args.length == 2) {//ricevo 2 parametri -u + utente oppure -g + file
				if (args[0].equalsIgnoreCase("-u")) {
					localDir = Resources.getDirectoryUtente();
                    ftpGetRemoteReport(args[1]);
                } else if (args[0].equalsIgnoreCase("-g")) {
					localDir = Resources.getPathFileCABase() + Resources.getGUIFileUploadDir();
                    ftpPutGUIFileUpload(args[1]);
                }
			} else {
				log.write("0003", "Parametri non validi");
				throw new IllegalArgumentException("Parametri non validi!");
			}
			log.write("0002", "");
		} catch (Exception ex) {
			log.write("0003", "");
			throw ex;
		}
	}

	/* (non-Javadoc)
	 * @see ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		// This class begins and ends its own UserTransaction in gestisciInvioFile.
		return false;
	}

	}
