/*
 * Builds two fixed-width ASCII files from outbound database rows, sends them, and then marks each
 * sent row with the file name. execute first runs a loader step. It then calls creaFileDati, which
 * merges rows from the annulment and validation tables into one file, and then
 * creaFileDatiRetention, which does the same for retention rows. Both paths load rows through
 * BitDAO into instance arrays and format each record as one line of concatenated fixed-width
 * fields. They then send the file and update each record in its own user transaction. A failed
 * update is logged and rolled back without stopping the loop, while load or send exceptions
 * propagate and end the run.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.IOException;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.BitDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.bit.BitValidazioneOut;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Il processo processa i record inseriti nelle tabelle 
 * MNP_BIT_ANNULL_OUT e MNP_CRM_VALIDAZIONE_OUT, genera e invia il flusso CRMB_VALID_OUT al CRMBit.
 * Genera e invia inoltre il flusso di retention con i record della tabella MNP_CRM_RETENTION_OUT.
 * I record processati sono elencati all'interno di un file in formato ASCII a lunghezza fissa.
 */

public class CRMValidazioneOut extends InternalSenderProcess implements Loggable,ProcessIF		
{
	
	/**
	 * These hold the rows loaded in the current run. creaFileDati fills the two source arrays and
	 * the merged one, and its update loops read the source arrays after the file is sent.
	 */
	private BitValidazioneOut []datiPrelevati;
	private BitValidazioneOut []datiPrelevatiBitAnnul;
	private BitValidazioneOut []datiPrelevatiCRMVlidazioneOut;
	private BitValidazioneOut []datiPrelevatiCRMRetentionOut;
	protected ProcessLogger log;
	/**
	 * Passed to LogProcess in the constructor; versione is written in the start message logged by
	 * execute.
	 */
	protected String codiceProcesso = "CE";
	protected String versione = "1.4.0.1";
	private BitDAO bitDao;
	/**
	 * Field widths of a line, listed in output order. A validation line adds up to 1288 characters
	 * of declared width. A retention line stops after the ipotesi rifiuto field, at 1283, because
	 * it leaves out the last two fields.
	 */
	public static final int L_CRM_VAL_CODICE_FISCALE = 16;
 	public static final int L_CRM_VAL_MSISDN = 13;	
 	public static final int L_CRM_VAL_ID_RICHIESTA = 64;
 	public static final int L_CRM_VAL_NOTE = 800;
 	public static final int L_CRM_VAL_CATEGORIA = 30;	
 	public static final int L_CRM_VAL_SOTTOCATEGORIA = 30;
	public static final int L_CRM_VAL_DATA_VALIDAZIONE_MAX = 19;		
 	public static final int L_CRM_VAL_ICCD = 30;																							 
	public static final int L_CRM_VAL_NOME_OT = 2;						 
    public static final int L_CRM_VAL_SIST_COMP = 5;					 
    public static final int L_CRM_VAL_CODICE_GRP = 12;
    public static final int L_CRM_VAL_PRG_HOC = 1;
    public static final int L_CRM_VAL_DATA_CUT_OVER = 10;
    public static final int L_CRM_STATO = 50;
    public static final int L_CRM_CAUSALE_SCARTO = 100;
    public static final int L_CRM_MARCAGGIO = 1;
    public static final int L_CRM_IPOTESI_RIFIUTO = 100;
    public static final int L_CRM_CODICE_OPERATORE_RECIPIENT = 4;
    public static final int L_CRM_FLAG_RIACCREDITO = 1;
	
	
	
	/**
	 * Costruttore della classe, deve essere creato un logger per questo processo
	 * @throws Exception 
	 */
	public CRMValidazioneOut() throws Exception
	{
		// The logger is built before the DAO; if building it fails, the message is printed and the
		// exception rethrown, so no instance exists without a logger.
		try 
		{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} 
		catch (Exception ex)
		{
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
		bitDao = new BitDAO();
	}

	/**
	 * metodo che serve a creare e inviare al CRMBit il tracciato ASCII contenente i record delle tabelle
	 * MNP_BIT_ANNULL_OUT e MNP_CRM_VALIDAZIONE_OUT, aggiornando poi i record inviati.
	 * @throws Exception
	 */	
	protected void creaFileDati() throws Exception
	{
		
		// Shared by both update loops and reassigned at the start of each update.
		UserTransaction uTX = null;
		
		// The file name is computed before any data is loaded, and this same name is stored on
		// every updated row of both tables.
		String nomeFileDaInviareCRMB = getNomeFile(Resources.getCRMB_VALID_PREFIX_OUT());	
		try 
		{
			
			// If either load throws, the method exits before anything is written or updated.
			datiPrelevatiBitAnnul = bitDao.loadMNP_BIT_ANNULL_OUT();
			datiPrelevatiCRMVlidazioneOut =  bitDao.loadMNP_CRM_VALIDAZIONE_OUT();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			log.write("0005", "");
			System.out.println("ATTENZIONE!! Impossibile prelevare i dati dal DataBase");
			throw ex;
		}
		
		// Annulment rows come first in the merged array, so they also come first in the file.
		datiPrelevati = creaArrayDaInviare(datiPrelevatiBitAnnul, datiPrelevatiCRMVlidazioneOut);
		// When neither table has rows, no file is sent and no row is updated.
		if (datiPrelevati != null && datiPrelevati.length != 0)
		{
			// Only an exception from creaFileBit stops the method here; if it returns normally,
			// every loaded row is updated below.
			creaFileBit(Resources.getPATH_VALID_CRMB_OUT() ,nomeFileDaInviareCRMB, datiPrelevati);
			
			// Each row is updated in its own transaction, so a failure rolls back just that row
			// and the loop moves on to the next one.
			if (datiPrelevatiBitAnnul != null)
			{
				for (int i = 0; i < datiPrelevatiBitAnnul.length; i++)
				{
					try 
					{
						uTX = UserTransactionUtility.beginUserTransaction();
						bitDao.updateMNP_BIT_ANNULL(datiPrelevatiBitAnnul[i], nomeFileDaInviareCRMB);
						UserTransactionUtility.endUserTransaction(uTX,true);
					}
					catch (Exception ex) 
					{
						log.write("0007","MNP_BIT_ANNULL_OUT "+ nomeFileDaInviareCRMB);
						System.out.println("Errore nell'update del campo da_inviare su MNP_BIT_ANNULL_OUT per la richiesta [" + Func.getFieldDescription(datiPrelevatiBitAnnul[i]) + "]");
						ex.printStackTrace();
						rollback(uTX);
					}
				}
			}
			// Same per-row update pattern for the validation rows, marked with the same file name.
			if (datiPrelevatiCRMVlidazioneOut != null)
			{
				for (int i = 0; i < datiPrelevatiCRMVlidazioneOut.length; i++)
				{
					try 
					{
						uTX = UserTransactionUtility.beginUserTransaction();
						bitDao.updateMNP_CRM_VALIDAZIONE_OUT(datiPrelevatiCRMVlidazioneOut[i], nomeFileDaInviareCRMB);
						UserTransactionUtility.endUserTransaction(uTX,true);
					}
					catch (Exception ex) 
					{
						log.write("0007","MNP_CRM_VALIDAZIONE_OUT "+ nomeFileDaInviareCRMB);
						System.out.println("Errore nell'update del campo da_inviare su MNP_CRMVALIDAZIONE_OUT per la richiesta [" + Func.getFieldDescription(datiPrelevatiCRMVlidazioneOut[i]) + "]");
						ex.printStackTrace();
						rollback(uTX);
					}
				}
				
			}
		}
	}
	
	/**
	 * Crea le righe del file e le invia nel percorso indicato.
	 * @param path
	 * @param nomeFileDaInviare
	 * @param datiDaInviare
	 * @throws Exception
	 */
	private void creaFileBit(String path, String nomeFileDaInviare,	BitValidazioneOut[] datiDaInviare) throws Exception 
	{
		// An exception while building lines or sending is logged and rethrown, which skips the row
		// updates in creaFileDati. A false result from send logs nothing here and raises nothing.
		try 
		{
			String[] righeFile = creaRigheFile(datiDaInviare);
			if (send(nomeFileDaInviare, path, righeFile)) 
			{
				log.write("2602", nomeFileDaInviare);
				System.out.println("Creazione del file " + nomeFileDaInviare + " eseguito correttamente");
			}
		} 
		catch (Exception e) 
		{
			log.write("2603", nomeFileDaInviare);
			throw e; 
		}
	}

	/**
	 * @param datiPrelevatiBitAnnul
	 * @param datiPrelevatiCRMVlidazioneOut
	 * @return array di BitValidazioneOut concatenato
	 */
	private BitValidazioneOut[] creaArrayDaInviare(BitValidazioneOut[] datiPrelevatiBitAnnul, BitValidazioneOut[] datiPrelevatiCRMVlidazioneOut)
	{
		
		// A null array counts as absent: the other one is returned as is, and null comes back when
		// both are null, which creaFileDati checks. Otherwise, for example, 2 annulment rows and 3
		// validation rows give a new array of 5, with the annulment rows at indexes 0 and 1 and
		// the validation rows at 2 to 4.
		if (datiPrelevatiBitAnnul == null) return datiPrelevatiCRMVlidazioneOut;
		if (datiPrelevatiCRMVlidazioneOut == null) return  datiPrelevatiBitAnnul;
		
		BitValidazioneOut[] datiPrelevati = new BitValidazioneOut[datiPrelevatiBitAnnul.length + datiPrelevatiCRMVlidazioneOut.length];
		
		System.arraycopy(datiPrelevatiBitAnnul, 0, datiPrelevati, 0, datiPrelevatiBitAnnul.length);
		System.arraycopy(datiPrelevatiCRMVlidazioneOut, 0, datiPrelevati, datiPrelevatiBitAnnul.length, datiPrelevatiCRMVlidazioneOut.length);
		
		return datiPrelevati;
	}
	
	
	/**
	 * Crea le righe del file formattando i record letti dalla tabella con una stringa a lunghezza fissa.
	 * @param datiDaInviare tracciati letti dalla tabella 
	 * @return righe del file
	 * @throws IOException
	 * @throws Exception
	 */
	protected String[] creaRigheFile(BitValidazioneOut[] datiDaInviare) throws IOException, Exception 
	{
		BitValidazioneOut dato = new BitValidazioneOut();
		String note = null;
		String lineaDaInviare = null;
		// One output line per input record, at the same index.
		String[] righeFile = new String[datiDaInviare.length];
		for (int i = 0; i < datiDaInviare.length; i++) 
		{
			dato = datiDaInviare[i];
			// A row whose rejection cause equals the forced-cancellation text, ignoring case,
			// carries that text as its note. Any other row gets six fields joined by plus signs;
			// for example R, T, A, B, U and OP give R+T+A+B+U+OP.
			if ( "ANNULLATA FORZATAMENTE DA GUI".equalsIgnoreCase(dato.getCausale_scarto()) )
			{
				note = noNull(dato.getCausale_scarto());
			}
			else
			{
				note = noNull(dato.getRagione_sociale())+
					"+"+noNull(dato.getTecnologia())+
					"+"+noNull(dato.getAddizionale1())+
					"+"+noNull(dato.getAddizionale2())+
					"+"+noNull(dato.getTipo_utenza())+
					"+"+noNull(dato.getCodice_operatore_donating());
			
			}
			// Fields are appended in the order of the width constants; the MSISDN goes through
			// togliPrefisso before it is sized.
			lineaDaInviare = fill(dato.getCodice_fiscale_partita_iva(),L_CRM_VAL_CODICE_FISCALE) + 
							 fill(togliPrefisso(dato.getMsisdn()), L_CRM_VAL_MSISDN) +
							 fill(dato.getId_richiesta(), L_CRM_VAL_ID_RICHIESTA) +
							 fill(note, L_CRM_VAL_NOTE) +
							 fill(dato.getCategoria(), L_CRM_VAL_CATEGORIA) +
							 fill(dato.getSottocategoria(), L_CRM_VAL_SOTTOCATEGORIA) +
							 fill(dato.getData_validazione_max(),L_CRM_VAL_DATA_VALIDAZIONE_MAX) +
							 fill(dato.getIccid_serial_number(), L_CRM_VAL_ICCD) +
							 fill(dato.getNome_ot(), L_CRM_VAL_NOME_OT);
			
			lineaDaInviare = lineaDaInviare + fill(dato.getSist_comp(), L_CRM_VAL_SIST_COMP) +
							 fill(dato.getCodice_gruppo(),  L_CRM_VAL_CODICE_GRP) +
							 fill(dato.getProgetto_ad_hoc(), L_CRM_VAL_PRG_HOC) +
							 fill(dato.getData_cut_over(), L_CRM_VAL_DATA_CUT_OVER); 
							
			
			lineaDaInviare = lineaDaInviare + fill(dato.getStato(), L_CRM_STATO) + 
							 fill(noNull(dato.getCausale_scarto()),L_CRM_CAUSALE_SCARTO); 
	
			lineaDaInviare = lineaDaInviare + fill(dato.getMarcaggio(),L_CRM_MARCAGGIO);
			
			lineaDaInviare = lineaDaInviare + fill(dato.getIpotesi_rifiuto(),L_CRM_IPOTESI_RIFIUTO);
			
			// These last two fields appear only in the validation file; creaRigheFileRetention
			// ends its line before them.
			lineaDaInviare = lineaDaInviare + fill(dato.getCodiceOperatoreRecipient(),L_CRM_CODICE_OPERATORE_RECIPIENT)
			                                + fill(dato.getFlagRiaccredito(),L_CRM_FLAG_RIACCREDITO);
			
			righeFile[i] = lineaDaInviare;
		}
		return righeFile;
	}
		
	/**
	 * Ends a transaction with false so that its changes are undone; a null transaction is skipped.
	 * An error here is only printed, so the caller's loop keeps going.
	 */
	private void rollback(UserTransaction uTX)
	{
		try
		{
			if (uTX != null)
				UserTransactionUtility.endUserTransaction(uTX,false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Crea e invia il file di retention con i record della tabella MNP_CRM_RETENTION_OUT,
	 * aggiornando poi i record inviati.
	 * @throws Exception
	 */
	protected void creaFileDatiRetention() throws Exception
	{
		
		UserTransaction uTX = null;
		
		// Same flow as creaFileDati, but for the retention table alone, with its own file prefix
		// and path.
		String nomeFileCRMBRetention = getNomeFile(Resources.getCRMB_RETENTION_PREFIX_OUT());	
		try 
		{
			datiPrelevatiCRMRetentionOut =  bitDao.loadMNP_CRM_RETENTION_OUT();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			log.write("0005", "");
			System.out.println("ATTENZIONE!! Impossibile prelevare i dati dal DataBase");
			throw ex;
		}
		// When there are no retention rows, only a console message is printed and no file is sent.
		if (datiPrelevatiCRMRetentionOut != null && datiPrelevatiCRMRetentionOut.length != 0)
		{
			creaFileRetentionBit(Resources.getPATH_RETENTION_CRMB_OUT(), nomeFileCRMBRetention,
							 datiPrelevatiCRMRetentionOut);
			// Each retention row is updated in its own transaction, as in creaFileDati.
			for (int i = 0;i < datiPrelevatiCRMRetentionOut.length;i++)
			{
				try
				{
					uTX = UserTransactionUtility.beginUserTransaction();
					bitDao.updateMNP_CRM_RETENTION_OUT(datiPrelevatiCRMRetentionOut[i], nomeFileCRMBRetention);
					UserTransactionUtility.endUserTransaction(uTX,true);
				}
				catch (Exception ex)
				{
					log.write("0007","MNP_CRM_RETENTION_OUT "+ nomeFileCRMBRetention);
					System.out.println("Errore nell'update del campo da_inviare su MNP_CRM_RETENTION_OUT per la richiesta [" + Func.getFieldDescription(datiPrelevatiCRMRetentionOut[i]) + "]");
					ex.printStackTrace();
					rollback(uTX);
				}
			}
		}
		else
		{
			System.out.println("Non ci sono record da inviare a BIT");
		}
		
	}
	/**
	 * Imposta i campi del logger 
	 * @return logInfo classe che contiene le informazioni per il Loggin
	 * @throws Exception
	 */
	public LogInfo getLogInfo() throws Exception
	{
		// Logging settings come from Resources. The process name is taken from the runtime class,
		// so a subclass reports its own name.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	/**
	 * metodo che si occupa di gestire il flusso del programma in tutti i suoi step
	 */
	public void execute(String[] args) throws Exception
	{

		try 
		{
			// Steps run in order: loader, validation file, retention file. A loader failure is
			// logged with its own code and rethrown, so neither file is created.
			log.write("0001", " versione " + versione);
			try
			{
				Loader loader = new Loader();
				loader.caricaCRBValidazioneOut();
			}
			catch(Exception e)
			{
				log.write("2600", "");
				throw e;
			}
			creaFileDati();
			// The retention file is created only if creaFileDati returned without an exception.
			creaFileDatiRetention();
			log.write("0002", "");
		} 
		catch (Exception ex) 
		{
			log.write("0003", "");
			throw ex;
		}
	}
	
	/**
	 * Reports false; instead, a transaction is opened for each row inside the update loops.
	 */
	public boolean requiredTX() 
	{
		return false;
	}
	
	
	
	/**
	   * @param path
	   * @param nomeFileDaInviare
	   * @param datiDaInviare
	   * @throws Exception
	   */
	  private void creaFileRetentionBit(String path, String nomeFileDaInviare,
									  BitValidazioneOut[] datiDaInviare) throws Exception
	  {
		  try
		  {
			  // Same logging and rethrow behaviour as creaFileBit, but using the retention line
			  // format.
			  String[] righeFile = creaRigheFileRetention(datiDaInviare);
		  
			  if (send(nomeFileDaInviare,path, righeFile))
			  {
				  log.write("2602",nomeFileDaInviare);
				  System.out.println("Creazione del file " + nomeFileDaInviare + " eseguito correttamente");
			  }
		  }
		  catch (Exception e)
		  {
			  log.write("2603",nomeFileDaInviare);
			  throw e;
		  }
	  }
	/**
	 * Crea le righe del file formattando i record letti dalla tabella con una stringa a lunghezza fissa.
	 * @param datiDaInviare tracciati letti dalla tabella 
	 * @return righe del file
	 * @throws java.io.IOException
	 * @throws Exception
	 */
	protected String[] creaRigheFileRetention(BitValidazioneOut[] datiDaInviare) throws IOException, Exception {
		BitValidazioneOut dato = new BitValidazioneOut();
		String note = null; 
		String lineaDaInviare = null;
		String[] righeFile = new String[datiDaInviare.length];
		for (int i = 0; i < datiDaInviare.length; i++) {
			dato = datiDaInviare[i];

			// Note selection and the leading fields match creaRigheFile exactly; only the end of
			// the line differs.
			if ( "ANNULLATA FORZATAMENTE DA GUI".equalsIgnoreCase(dato.getCausale_scarto()) )
			{
				note = noNull(dato.getCausale_scarto());
			}
			else
			{
				note = noNull(dato.getRagione_sociale())+
					"+"+noNull(dato.getTecnologia())+
					"+"+noNull(dato.getAddizionale1())+
					"+"+noNull(dato.getAddizionale2())+
					"+"+noNull(dato.getTipo_utenza())+
					"+"+noNull(dato.getCodice_operatore_donating());
			
			}
			lineaDaInviare = fill(dato.getCodice_fiscale_partita_iva(),L_CRM_VAL_CODICE_FISCALE) + 
							 fill(togliPrefisso(dato.getMsisdn()), L_CRM_VAL_MSISDN) +
							 fill(dato.getId_richiesta(), L_CRM_VAL_ID_RICHIESTA) +
							 fill(note, L_CRM_VAL_NOTE) +
							 fill(dato.getCategoria(), L_CRM_VAL_CATEGORIA) +
							 fill(dato.getSottocategoria(), L_CRM_VAL_SOTTOCATEGORIA) +
							 fill(dato.getData_validazione_max(),L_CRM_VAL_DATA_VALIDAZIONE_MAX) +
							 fill(dato.getIccid_serial_number(), L_CRM_VAL_ICCD) +
							 fill(dato.getNome_ot(), L_CRM_VAL_NOME_OT);
			
			lineaDaInviare = lineaDaInviare + fill(dato.getSist_comp(), L_CRM_VAL_SIST_COMP) +
							 fill(dato.getCodice_gruppo(),  L_CRM_VAL_CODICE_GRP) +
							 fill(dato.getProgetto_ad_hoc(), L_CRM_VAL_PRG_HOC) +
							 fill(dato.getData_cut_over(), L_CRM_VAL_DATA_CUT_OVER); 
							
			
			lineaDaInviare = lineaDaInviare + fill(dato.getStato(), L_CRM_STATO) + 
							 fill(noNull(dato.getCausale_scarto()),L_CRM_CAUSALE_SCARTO); 
							 lineaDaInviare = lineaDaInviare + fill(dato.getMarcaggio(),L_CRM_MARCAGGIO);
			
		
			// The line ends here, without the recipient operator code and riaccredito flag, at
			// 1283 characters of declared width.
			lineaDaInviare = lineaDaInviare + fill(dato.getIpotesi_rifiuto(),L_CRM_IPOTESI_RIFIUTO);
		
			
		righeFile[i] = lineaDaInviare;
		}
		return righeFile;
	}
}
