package mnp.systemcontroller.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.dao.SistemiInterniDAO;
import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.manager.ftp.FTPFileManager;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.cess.CessazioneDonorController;
import mnp.systemcontroller.simba.SimbaController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Resources;

/**
 * Implementa la politica di gestione caratteristica di questo sottosistema.
 * E' un singleton.
 */

public class FtpController extends SystemController
{
	/**
	 * The instance is created once by getInstance and kept for the life of the class; later
	 * configuration changes come through updateConfiguration.
	 */
	private static FtpController onlyInstance;
	private static final String codiceLog = "XC";
	private static final String versione = "2.0.9.1";
	private InternalSystemControllerConfigIF configIF;

	private FtpController(InternalSystemControllerConfigIF configIF) throws Exception
	{
		try
		{
			logInit(codiceLog);
			if (configIF == null)
			{
				throw new InstantiationException("Errore nell'inizializzazione" + " della configurazione del controller " + getClass().getName());
			}
			this.configIF = configIF;
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}
	protected void initTimer() throws Exception
	{
		try
		{
			// il codice sviluppato di seguito serve per l'inizializzazione dei timer per il FTPController
			System.out.println("##### FTPController: Inizializzazione  dei timers");
			initTimerLocal(); // inizializza il SchedulerTime di default
		}
		catch (Exception ex)
		{
			log.write("7300", " ,CAUSA:" + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Restituisce l'unica istanza del controller.
	 * 
	 * @return FTPController
	 */
	public static FtpController getInstance() throws Exception
	{
		return getInstance(null);
	}

	/**
	 * Only the first call builds the instance, so its configIF must not be null or the constructor
	 * throws InstantiationException. Later calls return the existing instance and ignore the
	 * argument.
	 */
	public static FtpController getInstance(InternalSystemControllerConfigIF configIF) throws Exception
	{
		// crea l'oggetto singleton di TYPE FTPController
		if (onlyInstance == null)
		{
			onlyInstance = new FtpController(configIF);
		}
		return onlyInstance;
	}

	/**
	 * Metodo chiamato dal <code>MessageController</code> per la consegna del
	 * <code>NotificationMessage</code>.
	 * 
	 * @param messaggio
	 *            il messaggio da consegnare.
	 */
	public void handleMessage(NotificationMessage messaggio) throws Exception
	{
		System.out.println("Nothing to do");
	}
	/**
	 * Schedula il <b>"mnp.systemcontroller.timer.TimerEvent"</b> per
	 * effettuare la scansione periodica delle directory di input. <br>
	 * Il periodo di schedulazione viene letto dalle Resources.
	 */
	private void initTimerLocal() throws Exception
	{
		TimerEvent e = new TimerEvent();
		try
		{
			// attivo la schedulazione...
			// configuro il Timer Evento
			log.write("9999", "FtpController init SchedulerTime " + Resources.getFtpOnTimeEventPeriod());
			// The period read from Resources is passed to setTimer as the scheduling period; the
			// log line above records the same value.
			setTimer(e, Resources.getFtpOnTimeEventPeriod());
		}
		catch (Exception ex)
		{
			log.write("7300", " ,CAUSA:" + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Controlla se nella directory é presente qualche file da processare.<br>
	 */
	public boolean onTimeEvent(TimerEvent e) throws Throwable
	{
		// If the base class has already handled the event, its result is returned and no directory
		// scan is done.
		boolean result = super.onTimeEvent(e);
		if (result)
			return result;
		log.write("7301", "Evento Timer " + versione);
		try
		{
			// timer richiama la verifica dei file in directory di INTPUT
			verifyFTPFile();
			log.write("9999", "Scansione directory di IN effettuata");
			return true;
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
			log.write("9999", "attenzione: rilevo--> " + ex.getMessage());
			// The error is logged and then rethrown so the caller sees that the scan failed.
			throw ex;
		}
	}
	/**
	 * Rischedulazione del timer event.
	 */
	public boolean rescheduleTimerEvent(TimerEvent e, Throwable myEx)
	{
		boolean result = super.rescheduleTimerEvent(e, myEx);
		if (result)
			return result;
		log.write("7301", "rescheduleTimerEvent." + "Evento Timer " + versione);
		try
		{
			// Failures while scheduling again are only logged; the method still returns true.
			initTimerLocal(); // reinizializza SchedulerTime
			log.write("7307", "");
		}
		catch (Throwable ex)
		{
			log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT ID EVENTO:   " + e.getEventID() + "  #########");
			log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT SYSTEM PROVIDER:   " + this.getClass().getName() + "  #########");
			log.write("7300", "CAUSA:" + ex.getMessage());
			ex.printStackTrace();
		}
		return true;
	}
	/**
	 * Sposta i file delle directory di input dei sistemi interni nella
	 * directory di input unica e verifica la presenza dei file da processare.<br>
	 */
	private void verifyFTPFile() throws Exception
	{
		SistemiInterniDAO sisDAO = new SistemiInterniDAO();
		String sDir = Resources.getPATH_FILE_IN();
		String sSuffixFileOK = Resources.getSUFFIX_FTP_FILE_OK();
		String[] aDirIN = null;
		Vector files = new Vector();
		try
		{
			// get di INTPUT da processare
			aDirIN = sisDAO.getPathFileIN();
		}
		catch (Exception ex)
		{
			throw ex;
		}
		if (aDirIN != null)
		{
			// scanning di tutte le cartelle di input
			for (int i = 0; i < aDirIN.length; i++)
			{
				// The unified input directory may itself be in the DAO list. It is skipped because
				// copying it onto itself and then deleting would lose the file.
				if (!aDirIN[i].equals(sDir))
				{
					File f = new File(aDirIN[i]);
					// File.list returns null when the path is not a readable directory, so a
					// missing source directory is silently skipped.
					String[] aFile = f.list();
					log.write("7302", "" + aDirIN[i]);
					if (aFile != null)
					{
						for (int x = 0; x < aFile.length; x++)
						{
							try
							{
								// i files vengono copiati nella dir di input unica
								File copia = new File(sDir);
								if (!copia.exists())
									copia.mkdir();
								// in= file originale
								File in = new File(aDirIN[i] + aFile[x]);
								if (!in.isDirectory())
								{
									log.write("7303", "" + aFile[x]);
									// out= nuovo file nella dir di input unica
									File out = new File(sDir + aFile[x]);
									FileInputStream fis = new FileInputStream(in);
									try
									{
										FileOutputStream fos = new FileOutputStream(out);
										try
										{
											byte[] buf = new byte[1024];
											int y = 0;
											while ((y = fis.read(buf)) != -1)
											{
												fos.write(buf, 0, y);
											}
										}
										finally
										{
											fos.close();
										}
									}
									finally
									{
										fis.close();
									}
									log.write("7304", "" + aFile[x]);
									// The original is deleted only after the copy has been written
									// and both streams closed. An IOException skips the delete,
									// leaves the file in its source directory, and the loop goes
									// on to the next file.
									in.delete();
								}
								else
								{
									System.out.println("La directory " + aFile[x] + " non deve essere processata");
								}
							}
							catch (IOException ex)
							{
								log.write("7305", "" + aFile[x], 3, "" + aFile[x]);
								log.write("9999", "" + ex.getMessage());
								ex.printStackTrace();
							}
						}
					}
				}
			}
		}
		File f = new File(sDir);
		String[] aFile = f.list();
		if (aFile != null)
		{
			for (int x = 0; x < aFile.length; x++)
			{
				// Names ending in the OK suffix are left out of the list passed to checkFileIN.
				if (!aFile[x].endsWith(sSuffixFileOK))
					files.addElement(aFile[x]);
			}
			String[] aFilesOk = new String[files.size()];
			files.copyInto(aFilesOk);
			FTPFileManager ftpManager = new FTPFileManager();
			try
			{
				// This runs even when the list is empty. It is skipped only when sDir cannot be
				// listed.
				ftpManager.checkFileIN(aFilesOk); // verifica files
			}
			catch (Exception dex)
			{
				log.write("7306", "" + dex.getMessage());
				throw dex;
			}
		}
	}
	/**
	 * Metodo per l'aggiornamento della configurazione.
	 * 
	 * @param obj
	 *            parametri di configurazione del controller.
	 */
	public void updateConfiguration(Object obj) throws Exception
	{
		configIF = (InternalSystemControllerConfigIF) obj;
	}
	
	public void notificaInvioSistemiInterni(String fileName, int filetype, String destinatario, boolean ultimoInvio) throws Exception
	{
		BITController bitController = BITController.getInstance();
		CessazioneDonorController cessController = CessazioneDonorController.getInstance();
		switch (filetype)
		{
			case 11:
				bitController.gestisciValidazioneDonorOut(fileName);
				break;
			case 13:
			case 16:
			case 17:
			case 19:
				cessController.gestisciCessazioneDonorOut(fileName);
				break;
			// Type 18 calls the cessation handler only on the last send, but every send updates
			// the send date as types 50 and 60 do.
			case 18:
				if (ultimoInvio)
					cessController.gestisciCessazioneDonorOut(fileName);
				// prosegue con l'aggiornamento della data di invio
			case 50:
			case 60:
				MnpFlussoDestDAO mnpDestDAO = new MnpFlussoDestDAO();
				mnpDestDAO.updateDataInvio(fileName, destinatario, filetype);
				break;
			case 70:
				// The Simba notification is sent only on the last send. The send date below is
				// updated on every send.
				if(ultimoInvio)
					SimbaController.getInstance().notifyBatchEvent(2,fileName);
				MnpFlussoDestDAO mnpDestDAO1 = new MnpFlussoDestDAO();
				mnpDestDAO1.updateDataInvio(fileName, destinatario, filetype);
				break;
			default:
				System.out.println("Tipo file non gestito: " + filetype + " - " + fileName);
				break;
		}
	}
	protected int getSystemControllerProvider()
	{
		return SystemControllerIF.SystemProvider_FTP;
	}
}
