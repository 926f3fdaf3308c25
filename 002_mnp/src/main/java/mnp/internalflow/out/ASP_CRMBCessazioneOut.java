package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.IOException;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.CessazioneDonorDao;
import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MNP_asp_crm_cessazione_out;
import mnp.utility.FtpOutUtility;
import mnp.utility.Resources;

/**
 * Genera i file di cessazione per i sistemi ASP e MSPCOOP (prepagato)
 * e per i sistemi DPPS, GSTM e SIMBA (postpagato).
 * Per DPPS, GSTM e SIMBA ai numeri viene tolto il prefisso di due caratteri.
 */
public class ASP_CRMBCessazioneOut extends InternalSenderProcess implements Loggable, ProcessIF{

	public static final String SIST_COMP_CESSAZIONE_ASP = "ASP";
	public static final String SIST_COMP_CESSAZIONE_MSPCOOP = "MSPCOOP";
	public static final String SIST_COMP_CESSAZIONE_DPPS = "DPPS";
	public static final String SIST_COMP_CESSAZIONE_GSTM = "GSTM";
	public static final String SIST_COMP_CESSAZIONE_SIMBA = "SIMBA";
	public static final String SIST_COMP_CESSAZIONE_CRMA = "CRMA";
	//Vettori contenenti i dati prelevati dal database
    private MNP_asp_crm_cessazione_out[] datiPrelevati;
    private MNP_asp_crm_cessazione_out[] datiPrelevatiASP;
    //Vettori nei quali vengono messi i dati da aggiornare nel database
    private MNP_asp_crm_cessazione_out[] datiDaUpdatareASP;
    private MNP_asp_crm_cessazione_out[] datiDaUpdatareMSPCoop;
    //Vettori nei quali vengono messi i dati da inviare
    private Vector datiDaInviareASP;
    private Vector datiDaInviareMSPCoop;
    //Singolo dato prelevato
    private MNP_asp_crm_cessazione_out datoPrelevato;
    //Stringa nella quale si inserisce il valore da messere nel campo note del DB
    private String note;
    private MNP_asp_crm_cessazione_out[] datiPrelevatiDPPS;
    private MNP_asp_crm_cessazione_out[] datiDaUpdatareDPPS;
    private MNP_asp_crm_cessazione_out[] datiPrelevatiGSTM;
    private MNP_asp_crm_cessazione_out[] datiDaUpdatareGSTM;
    private MNP_asp_crm_cessazione_out[] datiPrelevatiSIMBA;
    private MNP_asp_crm_cessazione_out[] datiDaUpdatareSIMBA;
    //Vettori contenenti i dati da inviare a DPPS, GSTM e SIMBA
    private Vector datiDaInviareDPPS;
    private Vector datiDaInviareGSTM;
    private Vector datiDaInviareSIMBA;
    
    /**
     * Field widths passed to fill. An ASP or MSPCOOP line is 12+12+1+23 = 48 characters, a DPPS or
     * GSTM line is 12+4+12+12 = 40, and a SIMBA line adds MSISDN_BASE for 52.
     */
    private static final int MSISDN =12;
    private static final int ROUTING_NUMBER=12;
    private static final int FLAG_TC=1;
    private static final int ID_RICHIESTA=23;
    private static final int CODICE_OLO=4;
    private static final int MSISDN_ADD1=12;
    private static final int MSISDN_ADD2=12;
    private static final int MSISDN_BASE=12;
    
    protected ProcessLogger log;
    /**
     * Field initialisers run before the constructor body, so the logger is built with this code.
     */
    protected String codiceProcesso="CA";
    protected String versione="1.4.0.1";
	
	/**
	 * The logger is required by every method, so a failure here aborts construction instead of
	 * leaving log null.
	 */
	public ASP_CRMBCessazioneOut() throws Exception{
		try{
			LogProcess logProcess  = new LogProcess();
			
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log=new ProcessLogger(logProcess);
		}catch(Exception ex){
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}		
	}//Fine costruttore ASP_CRMBCessazioneOut
	
    //Metodo protetto che permette di inviare i files
    protected void inviaDati(int par){
				
		//Creo i vettori dei dati da inviare
		datiDaInviareASP = new Vector();
		datiDaInviareMSPCoop = new Vector();
		datiDaInviareDPPS = new Vector();
		datiDaInviareGSTM = new Vector();
		datiDaInviareSIMBA = new Vector();
		
		//Variabile di tipo String nella quale salvare il nome del file da inviare
		String nomeFileDaInviareASP="";
		String nomeFileDaInviareMSPCoop="";
		//Variabile di tipo String nella quale salvare il nome del file da inviare
		String nomeFileDaInviareDPPS="";
		String nomeFileDaInviareGSTM="";
		String nomeFileDaInviareSIMBA="";

		/*NOMEFILE*/
		if(par==1){
			//Richiedo il nome del file da inviare
			nomeFileDaInviareASP = this.getNomeFile(Resources.getASP_CESS_PREFIX_OUT());
			//Richiedo il nome del file da inviare
			nomeFileDaInviareMSPCoop = this.getNomeFile(Resources.getMSPCOOP_CESS_PREFIX_OUT());
		}else{
			//Richiedo il nome del file da inviare
			nomeFileDaInviareDPPS = this.getNomeFile(Resources.getDPPS_VALID_PREFIX_OUT());
			nomeFileDaInviareGSTM = this.getNomeFile(Resources.getGSTM_VALID_PREFIX_OUT());
			nomeFileDaInviareSIMBA = this.getNomeFile(Resources.getSIMBA_VALID_PREFIX_OUT());
		}
		
		/*CERCA DATI*/
		try{
			//Creo l'accesso al database
 		  	CessazioneDonorDao donorDao = new CessazioneDonorDao();
 		  	
 		  	//Creo l'array contenente i dati prelevati nella query
 		  	datiPrelevati=donorDao.getASP_CRMCessazioneOut(par);
 		  	
 		  	//Cicla se ci sono dati prelevati
 		  	if(datiPrelevati!=null){
 			  	//Ciclo per separare i dati da inviare fra i sistemi competenti
 			  	for(int i=0;i<datiPrelevati.length;i++){
 			  		try{
 			  			//Assegno a datoPrelavato un dato dell'array
 			  			datoPrelevato = datiPrelevati[i];
 			  			
 			  			// A null sist_comp throws here and is caught below, so that record is
 			  			// skipped and the others in the batch are still routed. CRMA records go to
 			  			// the SIMBA vector and are written with the SIMBA layout.
 			  			if (datoPrelevato.getSist_comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_ASP)){
 			  				//Inserisco i dati da inviare per il sistema ASP nel relativo vettore
 			  				datiDaInviareASP.addElement(datoPrelevato);
 			  			}else if (datoPrelevato.getSist_comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_MSPCOOP)){
 			  				//Inserisco i dati da inviare per il sistema MSPCoop nel relativo vettore
 			  				datiDaInviareMSPCoop.addElement(datoPrelevato);
 			  			}else if (datoPrelevato.getSist_comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_DPPS)){
						//Inserisco i dati da inviare per il sistema DPPS nel relativo vettore
						datiDaInviareDPPS.addElement(datoPrelevato);
			  			}else if (datoPrelevato.getSist_comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_GSTM)){
 			  				//Inserisco i dati da inviare per il sistema GSTM nel relativo vettore
 			  				datiDaInviareGSTM.addElement(datoPrelevato);
 			  			}
						else if ((datoPrelevato.getSist_comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_SIMBA) || datoPrelevato.getSist_comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_CRMA))){
 			  				//Inserisco i dati da inviare per il sistema SIMBA CRMA nel relativo vettore
							datiDaInviareSIMBA.addElement(datoPrelevato);
						}else{
							// Records with an unknown system are logged and left out of every file
							// and every update.
							log.write("3200", datoPrelevato.getSist_comp());
							System.out.println("ATTENZIONE!! Controllare il record da mandare al sistema "+datoPrelevato.getSist_comp()+" sulla tabella MNP_ASP_CRM_CESSAZIONE_OUT dove id_prog = "+datoPrelevato.getId_prog());
						}
 			  		}catch(Exception ex){
						// datoPrelevato is assigned before any routing call, so it identifies the
						// record whose routing failed.
						log.write("3201", datoPrelevato.getId_richiesta());
 			  			System.out.println("**************\nATTENZIONE\n*************");
 			  	  		System.out.println("problema verificatosi nell'inserimento nei files di cessazione della richiesta: "+ datoPrelevato.getId_richiesta()+", reason:"+ex.getMessage());
 			  	  		System.out.println("***************************");
 			  		}
 			  	}
 			  	// The update arrays are built from the same vectors that are sent, so only records
 			  	// routed to a known system are marked. Rows that were skipped or not recognised
 			  	// stay untouched for a later run.
 			  	if(par==1){
 			  		/* ATTENZIONE!!!CERCARE DI FARE L'UPDATE DATABASE DI TUTTI I RECORD IN UNA SOLA VOLTA */
 			  		this.datiDaUpdatareASP = creaArray(datiDaInviareASP);
 			  		this.datiDaUpdatareMSPCoop = creaArray(datiDaInviareMSPCoop);	
 			  	}else{
					this.datiDaUpdatareDPPS = creaArray(datiDaInviareDPPS);
					this.datiDaUpdatareGSTM = creaArray(datiDaInviareGSTM);
					this.datiDaUpdatareSIMBA = creaArray(datiDaInviareSIMBA);
 			  	} 
 		  	}//Fine di if(datiPrelevati!=null)
 		  	
 		  	/*IMPOSTO DA_INVIARE*/
		  	UserTransaction uTX = null;
		  	
 		  	//Se il parametro e' 1 allora e' un processo di cessazioni per prepagato 
 		  	if(par==1){
 		  	
 		  		// The file is sent before the database update. If the update fails, the file
 		  		// already exists but its rows are not marked, and code 0007 records this.
 		  		if(datiDaInviareASP.size()!=0){
 		  			//Creo il file per l'invio a ASP tramite InternalSender
 		  			if (invioFile(Resources.getPATH_CESS_ASP_OUT(), nomeFileDaInviareASP, datiDaInviareASP, SIST_COMP_CESSAZIONE_ASP))
		  				/*UPDATE DATABASE*/
 		  				try{
 		  					//Provo ad aprire la transazione
 		  					uTX = UserTransactionUtility.beginUserTransaction();

 		  	 				//Richiamo il metodo che aggiorna i campi da_inviare impostando come nome del file 
 		  					//quello creato
 		  					donorDao.setASP_CRMCessazioneOut(datiDaUpdatareASP, nomeFileDaInviareASP);
 		  	 				System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
 		  					//Provo ad effettuare il commit se non si verificano errori
 		  					UserTransactionUtility.endUserTransaction(uTX,true);
 		  				}catch(Exception e){
 		  					if(uTX!=null)UserTransactionUtility.endUserTransaction(uTX,false);
		  					log.write("0007", nomeFileDaInviareASP);
 		  					System.out.println("ATTENZIONE!!Il file "+nomeFileDaInviareASP+" e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare");
 		  				}
 		  		}
 		  		if(datiDaInviareMSPCoop.size()!=0){
 		  			//Creo il file per l'invio a MSPCoop tramite InternalSender
 		  		  	if (invioFile(Resources.getPATH_CESS_MSPCOOP_OUT(), nomeFileDaInviareMSPCoop, datiDaInviareMSPCoop, SIST_COMP_CESSAZIONE_MSPCOOP))
 		  				/*UPDATE DATABASE*/
 		  				try{
 		  					//Provo ad aprire la transazione
 		  					uTX = UserTransactionUtility.beginUserTransaction();

 		  	 				//Richiamo il metodo che aggiorna i campi da_inviare impostando come nome del file 
 		  					//quello creato
 		  					donorDao.setASP_CRMCessazioneOut(datiDaUpdatareMSPCoop, nomeFileDaInviareMSPCoop);
 		  	 				System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
 		  					//Provo ad effettuare il commit se non si verificano errori
 		  					UserTransactionUtility.endUserTransaction(uTX,true);
 		  				}catch(Exception e){
 		  					if(uTX!=null)UserTransactionUtility.endUserTransaction(uTX,false);
 		  					log.write("0007", nomeFileDaInviareMSPCoop);
 		  					System.out.println("ATTENZIONE!!Il file "+nomeFileDaInviareMSPCoop+" e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare");
 		  				}
 		  		}
 		  		// Written even if one of the files above failed, because failures are only logged
 		  		// per file.
 		  		log.write("0002", "PRE");
 		  	} else if(par==2){	
				if(datiDaInviareDPPS.size()!=0){
					//Creo il file per l'invio a DPPS tramite InternalSender
					if (invioFile(Resources.getPATH_DPPS_OUT(), nomeFileDaInviareDPPS, datiDaInviareDPPS, SIST_COMP_CESSAZIONE_DPPS))
						/*UPDATE DATABASE*/
						try{
							//Provo ad aprire la transazione
							uTX = UserTransactionUtility.beginUserTransaction();

							//Richiamo il metodo che aggiorna i campi da_inviare impostando come nome del file 
							//quello creato
							donorDao.setASP_CRMCessazioneOut(datiDaUpdatareDPPS, nomeFileDaInviareDPPS);
							System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
							//Provo ad effettuare il commit se non si verificano errori
							UserTransactionUtility.endUserTransaction(uTX,true);
						}catch(Exception e){
							if(uTX!=null)UserTransactionUtility.endUserTransaction(uTX,false);
							log.write("0007", nomeFileDaInviareDPPS);
							System.out.println("ATTENZIONE!! Il file "+nomeFileDaInviareDPPS+" e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare");
						}
				}
				if(datiDaInviareGSTM.size()!=0){
					//Creo il file per l'invio a GSTM tramite InternalSender
					if (invioFile(Resources.getPATH_GSTM_OUT(), nomeFileDaInviareGSTM, datiDaInviareGSTM, SIST_COMP_CESSAZIONE_GSTM))
						/*UPDATE DATABASE*/
						try{
							//Provo ad aprire la transazione
							uTX = UserTransactionUtility.beginUserTransaction();

							//Richiamo il metodo che aggiorna i campi da_inviare impostando come nome del file 
							//quello creato
							donorDao.setASP_CRMCessazioneOut(datiDaUpdatareGSTM, nomeFileDaInviareGSTM);
							System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
							//Provo ad effettuare il commit se non si verificano errori
							UserTransactionUtility.endUserTransaction(uTX,true);
						}catch(Exception e){
							if(uTX!=null)UserTransactionUtility.endUserTransaction(uTX,false);
							log.write("0007", nomeFileDaInviareGSTM);
							System.out.println("ATTENZIONE!! Il file "+nomeFileDaInviareGSTM+" e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare");
						}
				}
				if(datiDaInviareSIMBA.size()!=0){
					//Creo il file per l'invio a SIMBA tramite InternalSender
					if (invioFile(Resources.getPATH_SIMBA_OUT(), nomeFileDaInviareSIMBA, datiDaInviareSIMBA, SIST_COMP_CESSAZIONE_SIMBA))
						/*UPDATE DATABASE*/
						try{
							//Provo ad aprire la transazione
							uTX = UserTransactionUtility.beginUserTransaction();

							//Richiamo il metodo che aggiorna i campi da_inviare impostando come nome del file 
							//quello creato
							donorDao.setASP_CRMCessazioneOut(datiDaUpdatareSIMBA, nomeFileDaInviareSIMBA);
							System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
							
							//Popolo la tabella del DB dei flussi in uscita con una riga per ogni destinatario
							MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
							// The same code, 18, selects the recipients and is written on every
							// row, so the two must change together. These inserts run inside the
							// same transaction as the SIMBA da_inviare update, so any failure
							// rolls back both.
							String dest[]=FtpOutUtility.getAllDest(18);
							System.out.println("NUMERO DESTINARI PER SIMBA CESSAZIONE -------> "+dest.length);
							
							for(int i=0;i<dest.length;i++){
								System.out.println("INSERISCO MNP_FLUSSO_DEST PER DESTINATARIO ------> "+dest[i]);									
								destDAO.insertMNP_FLUSSO_DEST(18,nomeFileDaInviareSIMBA,dest[i]);
							}
							
							//Provo ad effettuare il commit se non si verificano errori
							UserTransactionUtility.endUserTransaction(uTX,true);
						}catch(Exception e){
							if(uTX!=null)UserTransactionUtility.endUserTransaction(uTX,false);
							log.write("0007", nomeFileDaInviareSIMBA);
							System.out.println("ATTENZIONE!! Il file "+nomeFileDaInviareSIMBA+" e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare");
						}
				}
				// As with PRE, this is written whatever the outcome of the three files.
				log.write("0002", "POST");
 		  	}// Fine del caso "postpagato"
 		}catch(Exception e){//Fine di "TRY" per ricerca dati
 			e.printStackTrace();
 			log.write("0005", "");
 			System.out.println("ATTENZIONE!! Impossibile prelevare i dati dal DataBase");
 			log.write("0003", "");
 		}
	}//Fine metodo inviaDati
	
	
	//Metodo di invio usato da inviaDati
	private boolean invioFile(String path, String nomeFileDaInviare, Vector datiDaInviare, String tipo){
		// Returns true only when send reports success. On an exception or a false result, no rows
		// are updated, so the records remain pending.
		boolean ret = false;
		try{
			//Richiamo il metodo per impostare i dati in una stringa
			String []righeFile=this.estraiDatiFile(datiDaInviare,tipo);
			//Creo il file di testo con il nome del file e eseguo send specificando il percorso di file e il file da inviare
			if (this.send(nomeFileDaInviare, path, righeFile)){
				//Scrivo nel logger il mesaggio di avvenuta creazione del file
				log.write("3202", nomeFileDaInviare);
				//Stampa a video del messaggio di avvenuta creazione del file
				System.out.println("Creazione del file "+nomeFileDaInviare+" eseguita correttamente");
				ret = true;
			}
		}
		catch(Exception e){
			//Scrivo nel logger il mesaggio di errore
			log.write("3203", nomeFileDaInviare);
			//Scrivo nel file di log il motivo dell'errore
			log.write("0003", "");
		}
		return ret;
	}
	//Fine metodo invio File
	
	
	//Metodo che estrare ciclicamente i dati contenuti nel vettore e li impone in una stringa
	protected String[] estraiDatiFile(Vector datiDaInviare,String tipo)throws IOException,Exception{
		
 		//Inizializzo il dato ad un dato vuoto
 		MNP_asp_crm_cessazione_out dato = new MNP_asp_crm_cessazione_out();
 		//Inizializzo la stringa con i dati del singolo dato prelevato a vuoto
 		String note="";
 		//Inizializzo la stringa con la riga del file da inviare a vuoto
 		String lineaDaInviare="";
 		// One line per record, in vector order, which is the same order as the matching update
 		// array.
 		String []righeFile=new String[datiDaInviare.size()];
 		
 		for(int i=0;i<datiDaInviare.size();i++){
 			//Assegno a dato il dato prelevato dalla query
 			dato=(MNP_asp_crm_cessazione_out)datiDaInviare.elementAt(i);
 			
 			/*stampo in maniera differente a seconda del tipo di sistema a cui le informazioni verranno inviate*/
 			
 			if (tipo.equals(SIST_COMP_CESSAZIONE_ASP) || tipo.equals(SIST_COMP_CESSAZIONE_MSPCOOP)){
 			
	 			// Only ASP and MSPCOOP use togliPrefisso; the other systems strip two characters
	 			// inline below.
	 			lineaDaInviare=fill(togliPrefisso(dato.getMsisdn()),MSISDN)+
									fill(dato.getRouting_number(),ROUTING_NUMBER)+
									fill(dato.getFlagTc(),FLAG_TC)+
							   		fill(dato.getId_richiesta(),ID_RICHIESTA);
 			} else {
 				//Tolgo i primi due caratteri dai numeri
 				String ms = (String)dato.getMsisdn().subSequence(2, dato.getMsisdn().length());
 				String ms1 = dato.getMsisdn_add1();
 				String ms2 = dato.getMsisdn_add2();
 				
 				if (ms1 != null) {
 					ms1 = (String)ms1.subSequence(2, ms1.length());
 				}
 				if (ms2 != null) {
 					ms2 = (String)ms2.subSequence(2, ms2.length());
 				}

 				// tipo is compared with equals, so it must be exactly one of the constants passed
 				// by inviaDati.
 				if (tipo.equals(SIST_COMP_CESSAZIONE_SIMBA)){
 					String ms_base = "";
 					
 					// A blank base number gives an empty field, but a null one throws, with the
 					// same effect as a short number above.
 					if (dato.getMsisdn_base().trim().length() != 0) {
 						ms_base = (String)dato.getMsisdn_base().subSequence(2, dato.getMsisdn_base().length());
 					}

 					lineaDaInviare=fill(ms,MSISDN)+
						fill(dato.getCod_olo(),CODICE_OLO)+
						fill(ms1,MSISDN_ADD1)+
						fill(ms2,MSISDN_ADD2)+
						fill(ms_base,MSISDN_BASE);
				}
				else lineaDaInviare=fill(ms,MSISDN)+
						fill(dato.getCod_olo(),CODICE_OLO)+
						fill(ms1,MSISDN_ADD1)+
						fill(ms2,MSISDN_ADD2);
 			}
							   		
			//Assegno ad un elemento dell'array la riga contenente i dati del file
			righeFile[i]=lineaDaInviare;
 		}
 		return righeFile;
	}
	
	//Metodo per creare un array partendo da un vettore di dati da inviare
	MNP_asp_crm_cessazione_out[] creaArray(Vector vettore){
		// An empty vector gives a zero-length array, which the update is never given because the
		// send is skipped when the size is 0.
		MNP_asp_crm_cessazione_out[] crm_validazione = new MNP_asp_crm_cessazione_out[vettore.size()];
		for (int i=0; i<vettore.size(); i++){
			crm_validazione[i] = (MNP_asp_crm_cessazione_out)vettore.elementAt(i);
		}
		return crm_validazione;
	}

	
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
     * False, because this process opens and ends its own UserTransaction for each file it sends.
     */
    public boolean requiredTX() {
        return false;
    }//Fine metodo requiredTX    
    
    
	//Metodo principale della classe ASP_CRMBCessazioneOut che richiama i metodi in essa contenuti
    public void execute(String[] args) throws Exception{
    	
    	// Only args[0] is read, and further arguments are ignored.
    	if ( args.length == 0){
    		System.out.println("Processo ASP_CRMBCessazioneOut: Manca Parametro!!\n");
    		System.out.println("Sintassi: ASP_CRMBCessazioneOut [pre] [post]");
    		System.out.println("          pre  = Genera le cessazione per le richieste prepagate");
    		System.out.println("          post = Genera le cessazione per le richieste postpagate");
    		System.out.println("Specificare almeno un parametro"); 
    		throw new IllegalArgumentException("Parametri non validi!");
    	}
    	
    	try{
			// If the start log cannot be written, the process stops before touching any data.
			log.write("0001",args[0]+" versione "+versione);	
		}catch(Exception e){
			log.write("0003",args[0]);
			throw e;
		}
			
		try{				    	
	    	//Richiamo il metodo inviaDati in base al parametro inviato
	    	if(args[0].equalsIgnoreCase("PRE")){
	    		this.inviaDati(1);
	    		System.out.println("Processo ASP_CRMBCessazioneOut sulle richieste prepagate");
	    	}else if(args[0].equalsIgnoreCase("POST")){
	    		this.inviaDati(2);
	    		System.out.println("Processo ASP_CRMBCessazioneOut sulle richieste postpagate");
	    	}
	    	else throw new IllegalArgumentException("Parametri non validi!");
    	}catch(Exception e){
    		throw e;
    	}
    	
    }//Fine del metodo "execute"
    
}//Fine della classe ASP_CRMBCessazioneOut
