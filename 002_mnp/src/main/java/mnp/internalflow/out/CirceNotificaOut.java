/*
 * Writes CIRCE notification records to a flat file for one flow, chosen by a command-line code.
 * execute maps the argument to a numeric flow code, and inizioProcessoCirce may first raise a
 * delay notification. inviaDati then reads the rows through CirceDAO and turns each one into a
 * fixed-width line. It writes the file through the inherited send, copies it to the backup
 * directory and, inside a UserTransaction, passes the rows and the file name to
 * setDa_InviareCirce_out. If any of these steps fails, the update is rolled back when a
 * transaction was opened, the output, .CTR and backup files are deleted, and the exception is
 * rethrown.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.CirceDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MNP_circe_notifica_out;
import mnp.systemcontroller.circe.CirceController;
import mnp.utility.Resources;

public class CirceNotificaOut extends InternalSenderProcess implements Loggable,ProcessIF
{
	
    /**
     * Set by prelevaDati and handed unchanged to aggiornaDa_Inviare, so the rows updated are the
     * same array that was fetched for the file; it is null when the DAO returns null.
     */
    private MNP_circe_notifica_out[] datiPrelevati;
    private MNP_circe_notifica_out[] datiDaUpdatare;
    /**
     * Kept as fields rather than locals so that, if the backup copy fails partway, the failure
     * branch in inviaDati can close whichever stream is still open.
     */
    private FileInputStream sorgente = null;
    private FileOutputStream destinazione = null;
    private String note;
    /**
     * Rebuilt empty on each inviaDati call and filled with the fetched records in order; its size
     * decides whether any file is produced.
     */
    private Vector datiDaInviare;
 
	protected ProcessLogger log;
	/**
	 * Code passed to LogProcess in the constructor to identify this process's log entries;
	 * versione is appended to the start message in execute.
	 */
	protected String codiceProcesso = "CD";
	protected String versione = "1.5.0.1";
	

    /**
     * Field widths of one output line, each passed to fill with its value; the line puts IMSI
     * fourth, after the three MSISDN fields, and the widths add up to 114
     * (15+15+15+15+4+4+1+2+10+10+23).
     */
    public final static int L_CIRCE_NOT_MSISDN_A        = 15;
    public final static int L_CIRCE_NOT_MSISDN_B        = 15;
    public final static int L_CIRCE_NOT_MSISDN_C        = 15;
    public final static int L_CIRCE_NOT_DONOATING       = 4;
    public final static int L_CIRCE_NOT_RECIPIENT       = 4;
    public final static int L_CIRCE_NOT_TECNOLOGIA      = 1;
    public final static int L_CIRCE_NOT_STATO           = 2;
    public final static int L_CIRCE_NOT_DATA_RICHIESTA  = 10;
    public final static int L_CIRCE_NOT_DATA_CUT_OVER   = 10;
    public final static int L_CIRCE_NOT_IMSI            = 15;
    public final static int L_CIRCE_NOT_ID_RICHIESTA    = 23;



	/**
	 * A failure to build the ProcessLogger is printed and rethrown, so no instance ever exists
	 * without a logger for the other methods to use.
	 */
	public CirceNotificaOut() throws Exception
	{
		super(false);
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
	}
	
    /** Legge i dati da database e li inserisce in un file
    */
    protected void inviaDati(int momento_flusso_circe) throws Exception
    {
	    String pathNotificaCirceOut ="";
	    datiDaInviare = new Vector();
	    // The name is fixed once here and reused for the output file, its backup copy, the
	    // database update and the cleanup on failure, so all of them refer to the same file.
	    String  nomeFileDaInviare = getNomeFile(Resources.getCIRCE_NOTIF_PREFIX_OUT(momento_flusso_circe));
	    UserTransaction  utx    = null;

	 	 
	    try 
	    {
		    // prelevaDati also stores the array in datiPrelevati; a null result leaves
		    // datiDaInviare empty.
		    datiPrelevati =  prelevaDati(momento_flusso_circe);
		    if(datiPrelevati!=null)
		    {
			    for(int i=0;i<datiPrelevati.length;i++)
			    {
					datiDaInviare.addElement(datiPrelevati[i]);
			    }
		    }
								    
		    // With no records, nothing is written, no transaction is opened and only the 0002 log
		    // entry is made.
		    if(datiDaInviare.size()!=0)
		    {
			    // The output directory is looked up from the flow name that getTipoFlusso returns
			    // for this code; for example, code 7 uses CIRCE_ATT_OUT.
			    pathNotificaCirceOut = Resources.getPATH_NOTIF_CIRCE_OUT(
				    														 Resources.getAPPO_NOTIF_CIRCE_OUT(getTipoFlusso(momento_flusso_circe)));
    	        
			    try 
			    {
			    	// The file and its backup are created before the transaction begins. A failure
			    	// in either of them leaves utx null and skips the rollback, while a failure in
			    	// the update itself is rolled back; both cases reach the cleanup below.
			    	invioFile(pathNotificaCirceOut,nomeFileDaInviare,datiDaInviare);
			    	
					// scrivo il backup
					creaFileBackup(pathNotificaCirceOut,nomeFileDaInviare);

  		            //Apertura della transazione per gli update
					utx = UserTransactionUtility.beginUserTransaction();
				   				    
					//aggiorno il campo da_inviare per i record inviati
					aggiornaDa_Inviare(momento_flusso_circe,datiPrelevati,nomeFileDaInviare);
						
					System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
					 					
					//chiusura transazione
				    UserTransactionUtility.endUserTransaction(utx,true);	
					    				
			    }
			    catch(Exception e)
			    {
		            // The rollback and its 0005 log entry happen only if the transaction was
		            // opened; an error during rollback is printed and swallowed so the file
		            // cleanup still runs.
		            try
		            {
			            if (utx!= null) 
			            {
			            	log.write("0005",nomeFileDaInviare);
				            UserTransactionUtility.endUserTransaction(utx,false);
				    	}
		            }
		            catch (Exception exp)
		            {
			            exp.printStackTrace();
			        }
				    // Closes the backup streams in case creaFileBackup stopped partway; if the
				    // copy had finished, they were already closed.
				    if(sorgente!=null)
						sorgente.close();
    		    	if(destinazione!=null)
						destinazione.close();
			    	File fileCreato;
					System.out.println("CirceNotificaOut: ATTENZIONE!! Problemi sul DB o directory di backup mancante");
				    fileCreato = new File(pathNotificaCirceOut+nomeFileDaInviare);
					if (fileCreato.exists())
					{
						fileCreato.delete();
						System.out.println("Cancellato file di CIRCE: "+pathNotificaCirceOut + nomeFileDaInviare);
					
					}
					// The control file name drops the last four characters and appends .CTR; for
					// example, NOTIF01.TXT becomes NOTIF01.CTR.
					String nomefilesenzapath=nomeFileDaInviare.substring(0,nomeFileDaInviare.length()-4);
					nomefilesenzapath=nomefilesenzapath +".CTR";
					fileCreato = new File(pathNotificaCirceOut+nomefilesenzapath);
					if (fileCreato.exists())
					{
						fileCreato.delete();
						System.out.println("Cancellato file di CIRCE: "+pathNotificaCirceOut + nomefilesenzapath);
					
					}
				    // The backup copy is removed too, so neither directory keeps a file whose
				    // database update was not committed; the original exception is then rethrown.
				    fileCreato = new File(Resources.getPathBackupOutCIRCE()+nomeFileDaInviare);
					if (fileCreato.exists())
					{
						fileCreato.delete();
						System.out.println("Cancellato file di backup di CIRCE: "+Resources.getPathBackupOutCIRCE() + nomeFileDaInviare);
					
					}
					throw e;
			    }
		    }
		    else
		    	log.write("0002","");
       }
	   catch (Exception ex)
	   {
	   	// Every failure inside is printed here and passed on to inizioProcessoCirce and execute.
	   	ex.printStackTrace();
	   	throw ex;
	   }	    
	} // fine metodo inviaDati()


	
	/**
	 * Builds the lines and hands them to send with the file name and directory. A false result
	 * neither logs nor throws, so inviaDati still goes on to the backup and the update. Any
	 * exception is logged as 2803 with the file name, plus 0003, and then rethrown.
	 */
	private void invioFile(String path,String nomeFileDaInviare,Vector datiDaInviare) throws Exception
	{
		try
		{
	        //inizializzazione di righeFile, le righe che saranno scritte
		    String[] righeFile = estraiDatiFile(datiDaInviare);
		    boolean esito = send(nomeFileDaInviare,path,righeFile);
		    if (esito)
		    {
			    log.write("2800", nomeFileDaInviare);
		    	System.out.println("Creazione del file " + nomeFileDaInviare + " eseguita correttamente");
		    }
    	}
		catch(Exception e)
		{
      		log.write("2803", nomeFileDaInviare);
  		    log.write("0003","");
		    throw e;
		}   
	}
	   
	 /**
	  * Produces one line per vector element, in order, by joining the fill result of each field
	  * with its width constant. Every element must be an MNP_circe_notifica_out or the cast
	  * throws, and an empty vector gives an empty array.
	  */
	 protected String[] estraiDatiFile(Vector datiDaInviare) 
	            throws IOException,Exception
	 {
	        //inizializzazione variabili generali
	        String lineaDaInviare = "";
	        
	        MNP_circe_notifica_out dato = new MNP_circe_notifica_out();
	        String note = "";
	        String[] righeFile = new String[datiDaInviare.size()];
	        
	        //preparazione delle linee da scrivere
	        for(int i=0;i<datiDaInviare.size();i++)
	        {
	            dato = (MNP_circe_notifica_out)datiDaInviare.elementAt(i);
	            lineaDaInviare= fill(dato.getMsisdn_a(),L_CIRCE_NOT_MSISDN_A)+
		                        fill(dato.getMsisdn_b(),L_CIRCE_NOT_MSISDN_B)+
		                        fill(dato.getMsisdn_c(),L_CIRCE_NOT_MSISDN_C)+
			                    fill(dato.getImsi(),L_CIRCE_NOT_IMSI)+
			                    fill(dato.getCodice_operatore_donating(),L_CIRCE_NOT_DONOATING)+
			                    fill(dato.getCodice_operatore_recipient(),L_CIRCE_NOT_RECIPIENT)+
			                    fill(dato.getTecnologia(),L_CIRCE_NOT_TECNOLOGIA)+
			                    fill(dato.getStato(),L_CIRCE_NOT_STATO)+
			                    fill(dato.getData_validazione_richiesta(),L_CIRCE_NOT_DATA_RICHIESTA)+
			                    fill(dato.getData_cut_over(),L_CIRCE_NOT_DATA_CUT_OVER)+
			                    fill(dato.getId_richiesta(),L_CIRCE_NOT_ID_RICHIESTA);

	            righeFile[i] = lineaDaInviare;
	        
		    }
		    return righeFile;
	 } //fine metodo protected

	
	
    /**
     * For codes 17 and 15, CirceController is first asked to notify delays, with D and S
     * respectively; every code then goes to inviaDati, and any exception reaches the caller
     * unchanged.
     */
    public void inizioProcessoCirce(int par_circe) throws Exception
    {
	    
	    try
	    
	    {
		    if (par_circe==17)
		    {
			    CirceController controller = CirceController.getInstance();
    				controller.notificaRitardo("D");
		    }
		    else if (par_circe==15)
		    {
			    CirceController controller = CirceController.getInstance();
    				controller.notificaRitardo("S");
		    }
		    inviaDati(par_circe);
	   	}
	   	catch(Exception e)
	   	{
		    throw e;  
	    }
    }
    
    /**
     * Maps a flow code to the name used to look up the output directory; code 13 and any code
     * outside 5 to 20 return null.
     */
    private String getTipoFlusso(int momento_flusso_circe)
    {
	    String ret=null;
	    switch (momento_flusso_circe)
	    {
		    case  5 : ret="CIRCE_DONOR_VAL_OUT";break;
		    case  6 : ret="CIRCE_VAL_OUT";break;
		    case  7 : ret="CIRCE_ATT_OUT";break;
		    case  8 : ret="CIRCE_VAL_SCIVOLO_OUT";break;
		    case  9 : ret="CIRCE_ATT_SCIVOLO_OUT";break;
		    case 10 : ret="CIRCE_ANNULL_OUT";break;
		    case 11 : ret="CIRCE_ANNULL_SCIVOLO_OUT";break;
		    case 12 : ret="CIRCE_DONOR_ESPLE_OUT";break;
		    case 14 : ret="CIRCE_ANNULL_REC_OUT";break;
		    case 15 : ret="CIRCE_RITARDO_SCIVOLO";break;
			case 16 : ret="CIRCE_SCARTO";break;
			case 17 : ret="RITARDI_ESPLETAMENTI_DONOR";break;
			case 18 : ret="CIRCE_DONOR_ANNULL_OUT";break;
			case 19 : ret="CIRCE_CESSAZIONI_INCESSAZIONE";break;
			case 20 : ret="CIRCE_CESSAZIONI_PORTING_DA_INVIARE";break;

		    
	    }
	    return ret;
	}
	    
    

    /**
     * Chooses the DAO query by flow code: 5, 12, 17 and 18 use getCirce_Out, 16 uses
     * getCirce_Out_Scarti, 19 and 20 use the two cessation queries, and every other code uses
     * getCirce_Out_Rec. The result is also stored in datiPrelevati.
     */
    private MNP_circe_notifica_out[] prelevaDati(int momento_flusso_circe)
            throws Exception 
    {
	    CirceDAO _circeDao = new CirceDAO();
	    
	    if(momento_flusso_circe==5 || momento_flusso_circe==12 || momento_flusso_circe==17 || momento_flusso_circe==18)
		    datiPrelevati = _circeDao.getCirce_Out(momento_flusso_circe);
	   	else if (momento_flusso_circe==16)
	   		datiPrelevati = _circeDao.getCirce_Out_Scarti();
	   	else if (momento_flusso_circe==19)
	   			datiPrelevati = _circeDao.getCirce_Out_Cess(momento_flusso_circe);
	   	else if (momento_flusso_circe==20)
	   				datiPrelevati = _circeDao.getCirce_Out_Cess_Port(momento_flusso_circe);
	   	else
	    	datiPrelevati = _circeDao.getCirce_Out_Rec(momento_flusso_circe);
 	    
 	    
 	    return datiPrelevati;

    }
    
    /**
     * Follows the same grouping of codes as prelevaDati, picks a table name for each group and
     * passes it, with the rows and the file name, to setDa_InviareCirce_out. Both methods must
     * change together so that each group's query and table stay paired.
     */
    private void aggiornaDa_Inviare(int momento_flusso_circe,MNP_circe_notifica_out[] datiPrelevati,String nome_file) throws Exception
    {
	    
	    CirceDAO _circeDao = new CirceDAO();
	    
	    String nomeTabella ="";
	    if(momento_flusso_circe==5 || momento_flusso_circe==12 || momento_flusso_circe==17 || momento_flusso_circe==18)
	    {
			nomeTabella =" MNP_CIRCE_OUT ";
			_circeDao.setDa_InviareCirce_out(nomeTabella,datiPrelevati,nome_file);
	  	}
	  	else if (momento_flusso_circe==16)
	  	{
				nomeTabella =" MNP_CIRCE_OUT_SCARTI ";
				_circeDao.setDa_InviareCirce_out(nomeTabella,datiPrelevati,nome_file);
	  	}
        else if (momento_flusso_circe==19)
		{
	   		nomeTabella =" MNP_CIRCE_OUT_CESS ";
	   		_circeDao.setDa_InviareCirce_out(nomeTabella,datiPrelevati,nome_file);
	   	}    	  				
		else if (momento_flusso_circe==20)
		{
	   		nomeTabella =" MNP_CIRCE_OUT_CESS_PORT ";
	    	_circeDao.setDa_InviareCirce_out(nomeTabella,datiPrelevati,nome_file);
		}    				
	    else
	    {
			nomeTabella =" MNP_CIRCE_OUT_REC ";
			_circeDao.setDa_InviareCirce_out(nomeTabella,datiPrelevati,nome_file);
		}
    }
    
    /**
     * Copies the written file byte by byte into the backup directory under the same name. The byte
     * count is read once from available() before the loop, so a 342-byte file gives 342 read and
     * write pairs.
     */
    private void creaFileBackup(String pathNotificaCirceOut,String nomeFileDaInviare) throws Exception
    {

		sorgente = new FileInputStream(pathNotificaCirceOut+nomeFileDaInviare);
		destinazione = new FileOutputStream(Resources.getPathBackupOutCIRCE()+nomeFileDaInviare);
		int lunghezza = sorgente.available();
		while(lunghezza-->0)
		destinazione.write(sorgente.read());
		destinazione.flush();
		sorgente.close();
		destinazione.close();
		System.out.println("Creato backup del file di CIRCE: "+nomeFileDaInviare+" nella directory: "+Resources.getPathBackupOutCIRCE());
		log.write("0002","");
    }

	/**
	 * Fills the logging settings from Resources and names the process by its runtime class name.
	 */
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}


	/**
	 * Only args[0] is used. An empty array prints the usage and throws IllegalArgumentException,
	 * which the catch below logs as 0003 before rethrowing it. Otherwise the start is logged with
	 * the argument and the version.
	 */
	public void execute(String[] args) throws Exception
    {
        try
		{
			if (args.length == 0)
			{
				System.out.println("Processo CirceNotificaOut: Manca Parametro!!\n");
				System.out.println("Sintassi: CirceNotificaOut [d] [de] [rv] [ra] [sv] [sa] [an] [san]");
				System.out.println("          d   = Processo Donor Validazione");
				System.out.println("          de  = Processo Donor Espletamento");
				System.out.println("          rv  = Processo Recipient Validazione");
				System.out.println("          ra  = Processo Recipient Attivazione");
				System.out.println("          sv  = Processo Recipient Scivolo TACS Validazione");
				System.out.println("          sa  = Processo Recipient Scivolo TACS Attivazione");
				System.out.println("          an  = Processo Recipient Annullamenti gruppo");
				System.out.println("          san = Processo Recipient Scivolo TACS Annullamento validazione");
				System.out.println("          rd  = Processo Donor Ritardi Espletamenti");
				System.out.println("          ar  = Processo Recipient Annullamento validazione");
				System.out.println("          rs  = Processo Recipient Scivolo TACS Ritardi Espletamenti");
				System.out.println("          sc  = Notifica scarti esiti di MSS");
				System.out.println("          ad  = Notifica annullamenti forzati da GUI Donor");
				System.out.println("          nc  = Notifica Cessazioni pervenute da AOM");
				System.out.println("          ncp = Notifica Cessazioni definitive presso  TIM");
				System.out.println("Specificare almeno un parametro");
				throw new IllegalArgumentException("Parametri non validi!");
				
 			}
 			log.write("0001",args[0] + " versione " + versione);
 		}
 		catch (Exception ex)
		{
			log.write("0003",args.length > 0 ? args[0] : "");
			throw ex;
		}
 		
 		boolean ok = false;
    	int par_circe = -1;
	
		// Maps the argument, ignoring case, to a flow code: D 5, DE 12, RV 6, RA 7, SV 8, SA 9, AN
		// 10, SAN 11, RD 17, AR 14, RS 15, SC 16, AD 18, NC 19, NCP 20. An unknown argument throws
		// IllegalArgumentException outside any try, so no 0003 entry is logged for it.
		if(args[0].equalsIgnoreCase("D"))
		{
			par_circe = 5;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su Donor: Validazione");
		}
		else
		if(args[0].equalsIgnoreCase("DE"))
		{
			par_circe = 12;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su Donor: Espletamento"); 
		} 
		else 
		if(args[0].equalsIgnoreCase("RV"))
		{
			par_circe = 6;
			ok = true; 
			log.write("9999","Processo CirceNotificaOut su Recipient: Validazione"); 
		}
		else  
		if(args[0].equalsIgnoreCase("RA"))
		{
			par_circe = 7;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su Recipient: Attivazione");
		}
		else
		if(args[0].equalsIgnoreCase("SV"))
		{
			par_circe = 8;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su Recipient Scivolo TACS: Validazione");
		}
		else 
		if(args[0].equalsIgnoreCase("SA"))
		{
			par_circe = 9;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su Recipient Scivolo TACS: Attivazione");
		}
		else
		if(args[0].equalsIgnoreCase("AN"))
		{
			par_circe = 10;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su Recipient Annullamenti");
		}
		else
		if(args[0].equalsIgnoreCase("SAN"))
		{
			par_circe = 11;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su Recipient Scivolo TACS: Annullamento validazione");
		}
		else if(args[0].equalsIgnoreCase("RD"))
		{
			par_circe = 17;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su Donor: Ritardi Espletamenti");
		}
		else if(args[0].equalsIgnoreCase("AR"))
		{
			par_circe = 14;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su Recipient: Annullamento validazione");
		}
		else if(args[0].equalsIgnoreCase("RS"))
		{
			par_circe = 15;
			ok = true;
			log.write("9999","Processo CirceNotificaOut su RecipientScivolo TACS: ritardo espletamento");
		}
		else if(args[0].equalsIgnoreCase("SC"))
		{
			par_circe = 16;
			ok = true;
			log.write("9999","Processo CirceNotificaOut per notifica scarti esiti MSS");
		}
		else if(args[0].equalsIgnoreCase("AD"))
		{
			par_circe = 18;
			ok = true;
			log.write("9999","Processo CirceNotificaOut per notifica annullamenti forzati da GUI Donor");
		}
		else if(args[0].equalsIgnoreCase("NC"))
		{
			par_circe = 19;
			ok = true;
			log.write("9999","Processo CirceNotificaOut per notifica di Cessazioni pervenute da AOM");
		}
		else if(args[0].equalsIgnoreCase("NCP"))
			{
				par_circe = 20;
				ok = true;
				log.write("9999","Processo CirceNotificaOut per notifica di Cessazioni definitive presso TIM");
			}
		else
			throw new IllegalArgumentException("Parametri non validi!");
		// Any failure during the send is logged as 0003, with its message under 9999, and then
		// rethrown to the caller.
		try
		{
			inizioProcessoCirce(par_circe);
	    }
	    catch (Exception e)
	    {
 			log.write("0003","");
			log.write("9999",e.getMessage());
			throw e;
	    }
    }

	/**
	 * Returns false; the only transaction in this class is the one inviaDati opens around the
	 * update.
	 */
	public boolean requiredTX()
	{
		return false;
	}
		
}
