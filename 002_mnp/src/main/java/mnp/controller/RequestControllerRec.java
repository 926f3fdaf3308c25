package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.EvasioneDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.BilanciamentoRichiesteRec;
import mnp.objects.ListaMNPRecord;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MNP_capacita;
import mnp.objects.Olo;
import mnp.objects.RipartizioneRichiesteRec;
import mnp.objects.dao.AggEvasioneRec;
import mnp.objects.dao.EvasioneRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Il controller delle richieste Recipient. Processo recipient. E' responsabile della marcatura dei record
 * sul campo da_inviare e del controllo sulla data cut over.
 *
 */

public class RequestControllerRec implements Loggable, ProcessIF {
    
	private BusinessOperation db = null;
    protected ProcessLogger log;
    protected String codiceProcesso = "AE";
    protected String versione       = "2.0.7.1";
    
    private int maxSendOlo;
    
    public RequestControllerRec() throws Exception {
    	db = DBFrontEnd.getInstance();
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            // No logger exists yet at this point, so the error can only go to standard output.
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }  
        
        //CALCOLO MAXSENDOLO
        int maxSendTot = Resources.getNumMaxAcqRecipientNoPriority();
        //CONTA NUMERO OLO TERZE PARTI
        int numOloTerzeParti = 0;
        // The number of third-party OLOs is counted once, when the process is built, and
        // maxSendOlo is fixed for the whole run.
        Olo[] donatingOlo = db.getAllOlo();
        // Mi calcolo il numero di OLO terze parti
        for(int i=0; i < donatingOlo.length; i ++) {
        	if (donatingOlo[i].getFlagTerzeParti() == 1) numOloTerzeParti++;
        }
        // Integer division, so any remainder is not assigned. Example: 100 over 3 third-party OLOs
        // gives 33 each.
        maxSendOlo = maxSendTot / numOloTerzeParti;
        //FINE CALOLO MAXSENDOLO
    }
        
    /**
     * Marca il campo da_inviare per le richieste recipient con priorita
     * degli OLO terze parti e di TIMT.
     */
    
    private void checkDaInviarePriority() throws Exception {
        Olo[] donatingOlo = db.getAllOlo();
        
        //CONTROLLI PER DATA DI CUT OVER RECIPIENT
        db.recalcDataCutOverRec();
        
        accodaPerDataCutOverRec();
		// FINE CONTROLLI PER DATA DI CUT OVER RECIPIENT
                
        // PER TUTTI I DONATING OLO
        for(int i=0; i < donatingOlo.length; i ++) {
            // Only third-party OLOs and the one described as TIMT are processed. The description
            // is matched case-insensitively.
            if(donatingOlo[i].getFlagTerzeParti() == 1 || donatingOlo[i].getDescr_olo().equalsIgnoreCase("TIMT")) {
            	// SE L'OLO E' DI TERZE PARTI O E' TIMT
            	checkDaInviarePriorityToOlo(donatingOlo[i]);
            }
        }
        // AVANZAMENTO SCIVOLO TACS
        avanzaStatoScivoloTACS();
        // FINE AVANZAMENTO SCIVOLO TACS
    }
         
    /**
     * Controlla i recipient sulla base della ripartizione.
     * A fine giornata (last) evade prima la capacita minima di ogni operatore
     * e poi divide la capacita rimanente in base al 'peso' delle richieste
     * di ciascun operatore.
     */
    private void checkDaInviare(boolean last) throws Exception {
        Olo[] donatingOlo = db.getAllOlo();
        
        //CONTROLLI PER DATA DI CUT OVER RECIPIENT
        log.write("9999", "inizio ricalcolo datacutovercalc");
        // Recalculation runs first so that the queueing step works on freshly calculated cut-over
        // dates.
        db.recalcDataCutOverRec();
        
        log.write("9999", "inizio accodamento per datacutover");
        accodaPerDataCutOverRec();
		// FINE CONTROLLI PER DATA DI CUT OVER RECIPIENT
                
        // PER TUTTI I DONATING OLO
        log.write("9999", "inizio check da inviare");
        for(int i=0; i < donatingOlo.length; i ++) {
            if(donatingOlo[i].getFlagTerzeParti() == 1 || donatingOlo[i].getDescr_olo().equalsIgnoreCase("TIMT")) {
            	// SE L'OLO E' DI TERZE PARTI O E' TIMT
            	checkDaInviareToOlo(donatingOlo[i], last);
            }
        }
        // AVANZAMENTO SCIVOLO TACS
        avanzaStatoScivoloTACS();
        // FINE AVANZAMENTO SCIVOLO TACS
        
        if(last) {
	        // CONTROLLI SE E' LA FINE GIORNATA
	
			//SE E' LA FINE DI UNA GIORNATA DI AMMISSIBILITA'
			MNP_capacita[] infoCapacita = null;
			ListaMNPRecord[] recs = null;
			int[] cap_per_operatore = null;
	
			//1 RECUPERO GLI OLO CHE NON HANNO ESAURITO LA CAPACITA' GIORNALIERA
			//E LO SPAZIO LASCIATO LIBERO VIENE MESSO A DISPOSIZIONE
			//DEGLI ALTRI OLO
			infoCapacita = db.getInfoCapacita("_rec");
			int totCapacitaRichiesta = db.getCapacitaRichiesta(infoCapacita);
			for(int k = 0; k < infoCapacita.length; k ++) {
			    RipartizioneRichiesteRec ripObject = null;
			    int evasa = infoCapacita[k].getCapacita_evasa();
			    int daEvadere = infoCapacita[k].getCapacita_daEvadereRec();
			    int capMin = infoCapacita[k].getCapacita_minima();
			    // The operator's whole pending demand fits below its minimum, so all of it is
			    // granted now. Example: capMin 50, evasa 20, daEvadere 10 leaves daEvadere 0 and
			    // evasa 30.
			    if (evasa + daEvadere < capMin) {
			        /** trovo un operatore che ha lasciato dello spazio
			        * libero. Quanto da evadere viene sottratto alla
			        * capacita totale richiesta
		            */
			        ripObject = db.getRipartizioneObject(infoCapacita[k], infoCapacita[k].getCapacita_daEvadereRec());
			        infoCapacita[k].setCapacita_daEvadereRec(0);
			        infoCapacita[k].setCapacita_evasa(evasa + daEvadere);
			        // totCapacitaRichiesta is reduced by what this step grants, so after the loop
			        // it holds only the residual demand that steps 2 and 3 share out.
			        totCapacitaRichiesta -= daEvadere;
			      }
			     else {
			        // Only the part needed to reach the minimum is granted here. Example: capMin
			        // 50, evasa 20, daEvadere 60 give offset 30, which leaves 30 still to evade
			        // and evasa 50.
			        int offset = capMin - evasa;
			        ripObject = db.getRipartizioneObject(infoCapacita[k], offset);
			        infoCapacita[k].setCapacita_daEvadereRec(daEvadere - offset);
			        infoCapacita[k].setCapacita_evasa(evasa + offset);
			        totCapacitaRichiesta -= offset;
			      }
				  //marco le richieste rientrate nella ripartizione
				   recs = ripObject.getRichieste(true);
	                if (recs != null && recs.length > 0) {
	                    // cod_olo must be a numeric string. Otherwise parseInt throws and the
	                    // whole end-of-day pass stops.
	                    db.setDaAcquisireRec(recs, Integer.parseInt(infoCapacita[k].getCod_olo()));
	                }
			}
	
			//2 RECUPERO IL TOTALE DELLO SPAZIO LIBERO MESSO A DISPOSIZIONE
			//DA CIASCUN OLO
			int totale_disponibile = getTotaleDisponibile(infoCapacita);
	
			//3 CALCOLO LA QUOTA DI RICHIESTE SPETTANTE A CIASCUN
			//OPERATORE PER LO SPAZIO DISPONIBILE
			cap_per_operatore =
			    getCapacitaEvadibilePerOperatore(totCapacitaRichiesta,
			                                     totale_disponibile,
			                                     infoCapacita);
	
			//4 MARCO I RECORDS LE NUOVE RIPARTIZIONI
			for (int k = 0; k < infoCapacita.length; k++) {
			    RipartizioneRichiesteRec ripObject =
			            db.getRipartizioneObject(infoCapacita[k],
			                                     cap_per_operatore[k]);
			    recs = ripObject.getRichieste(true);
			    if (recs != null && recs.length > 0) {
			        db.setDaAcquisireRec(recs,
			                             Integer.parseInt(infoCapacita[k].getCod_olo()));
			    }
			}
	
	        //5 ACCODO QUELLI CHE SONO RIMASTI FUORI DALLA RIPARTIZIONE
			accodaRichiesteRec();
	
			//FINE SE E' LA FINE DI UNA GIORNATA DI AMMISSIBILITA'
			//6 RESETTO IL CAMPO CONTA_EVASE IN TUTTI I RECORD RECIPIENT
			//AGGIORNANDOLO A ZERO
			db.resetContaEvaseRec();
		}

        // FINE CONTROLLI SE E' LA FINE GIORNATA
    }
     
    private void accodaPerDataCutOverRec() throws Exception {
     	
     	RichiestaRecipient[] richiesteRecipient = null;
     	
     	try { 
     	    
            log.write("9999", "inizio metodo accodaPerDataCutOverRec");
            
            RichiestaRecipientDAO richRecipientDao = new RichiestaRecipientDAO();
     						
            // 2 = stato Acquisita
            richiesteRecipient = richRecipientDao.loadDaAccodareByDataCutOver(2);  	
            
            UserTransaction uTX = null;
        	 if (richiesteRecipient == null)
         		 return;
         	
         	for(int i=0; i <  richiesteRecipient.length; i++) {
         		try {
         			// One transaction per request: a failure rolls back only that request and the
         			// loop continues with the next one.
         			uTX = UserTransactionUtility.beginUserTransaction();	
         			richiesteRecipient[i].setCausale_accodamento("Data cut over richiesta dal cliente > data cut over calcolata");
         			try {
	        			 RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiesteRecipient[i]);
	         			 // A refused state transition is only printed, and the transaction is
	         			 // still committed.
	         			 recipientBO.avanzaStatoInAccodata(log);
         			}catch(StateTransitionNotPossibleException ex) {
         				System.out.println("Per la richiesta "+ richiesteRecipient[i].getId_richiesta() +
         						" non è possibile effettuare la transizione da Acquisita(2) " +
         				"ad Accodata(3) per data_cut_over");
         			}
         			UserTransactionUtility.endUserTransaction(uTX, true);
         		}catch (Exception ex) {
         			if(uTX!= null)
         				UserTransactionUtility.endUserTransaction(uTX, false);
         			System.out.println("Per l'id_richiesta "+ richiesteRecipient[i].getId_richiesta() +" si è verificato " +
                                 "un errore nell'inserimento in coda");
                }
                
         	}
     	}catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
     
	private void accodaRichiesteRec() throws Exception {
        RichiestaRecipient[] richiesteRecipient = null;
        UserTransaction uTX = null;     
     	try {       	
     		log.write("9999", "inizio metodo accodaRichiesteRec");
     		
     		RichiestaRecipientDAO richRecipientDao = new RichiestaRecipientDAO();
     						
            // Requests still on the waiting list after the end-of-day distribution are queued with
            // the capacity-limit causale.
            richiesteRecipient = richRecipientDao.loadDaAccodareByWatingList();  	
            
            if (richiesteRecipient == null)
         		return;
            	
         	for(int i=0; i <  richiesteRecipient.length; i++) {
         		try {
         			uTX = UserTransactionUtility.beginUserTransaction();	
         			richiesteRecipient[i].setCausale_accodamento("Richiesta accodata automaticamente per superato limite di capacità giornaliera di invio");
         			try {
	        			 RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiesteRecipient[i]);
	         			 recipientBO.avanzaStatoInAccodata(log);
         			}catch(StateTransitionNotPossibleException ex) {
         				System.out.println("Per la richiesta "+ richiesteRecipient[i].getId_richiesta() +
         						" non è possibile effettuare la transizione da Acquisita(2) " +
         				"ad Accodata(3) per data_cut_over");
         			}
         			UserTransactionUtility.endUserTransaction(uTX, true);
         		}catch (Exception ex) {
         			UserTransactionUtility.endUserTransaction(uTX, false);
         			System.out.println("Per l'id_richiesta "+ richiesteRecipient[i].getId_richiesta() +" si è verificato " +
                                 "un errore nell'inserimento in coda");
                }
                
         	}
 
     	}catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Avanza in attesa scivolo TACS le richieste recipient
     * restituite da loadAttesaScivoloTacs.
     */
    private void avanzaStatoScivoloTACS() throws Exception{
        RichiestaRecipient[] richiesteRecipient = null; 
        UserTransaction uTX = null;
        try {
            log.write("9999", "Inizio del metodo avanzaStatoScivoloTacs()");
            RichiestaRecipientDAO richiestaRecipientDao = new RichiestaRecipientDAO();						
            
            richiesteRecipient = richiestaRecipientDao.loadAttesaScivoloTacs();
             
         	if (richiesteRecipient == null)
         		 return;
         	 
         	for(int i=0; i <  richiesteRecipient.length; i++) {
         		try {
         			uTX = UserTransactionUtility.beginUserTransaction();	
         			try {
	        			 RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiesteRecipient[i]);
	         			 // Failures here are rolled back and logged, and the loop goes
	         			 // on.
	         			 recipientBO.avanzaStatoInAttesaScivoloTacs(log);
         			}catch(StateTransitionNotPossibleException ex) {
         				System.out.println("Per la richiesta "+ richiesteRecipient[i].getId_richiesta() +
         						" non è possibile effettuare la transizione in" +
         						"ATTESASCIVOLOTACS" );
         			}
         			UserTransactionUtility.endUserTransaction(uTX, true);
         		}catch (Exception ex) {
         			if(uTX != null)
         				UserTransactionUtility.endUserTransaction(uTX, false);
         			log.write("9999", "Per l'id_richiesta " + richiesteRecipient[i].getId_richiesta() +
         					" errore nell'avanzamento in ATTESASCIVOLOTACS: " + ex.getMessage());
         		}
         				
         	} 
        }catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
         	
    /**
     * Questo è il metodo responsabile della marcatura del campo
     * da_inviare per le richieste recipient di un certo olo. 
     * Fuori fine giornata ne marca al massimo maxSendOlo.
     *
     * @param olo Olo
     * @param last true se e' la fine giornata
     * @exception Exception
     * 
     */
    
     protected void checkDaInviareToOlo(Olo olo, boolean last) throws Exception {
     	int numSend = 0;
        ListaMNPRecord[] recs = null;
        ListaMNPRecord[] recsToSend = null;
        if(!olo.getDescr_olo().equalsIgnoreCase("TIMT")) {
	        BilanciamentoRichiesteRec bilObject = db.getBilanciamentoObject(olo, false);
	        recs = bilObject.getRichieste();
	        if(recs != null && recs.length > 0) {
	        	// The per-OLO cap applies only during the day. At end of day every balanced
	        	// request is marked.
	        	if(recs.length > maxSendOlo && !last) {
		        		numSend = maxSendOlo;
		        	 }else {
	        		   numSend = recs.length;
	        	 }
	        	
	        	recsToSend =  new ListaMNPRecord[numSend];	
	        	// Keeps the first numSend records in the order the balancing object returns them.
	        	System.arraycopy(recs,0,recsToSend,0,numSend);	
	        } else {
	        	recsToSend = null;
	        }
        } else {
        	// TIMT takes its records from getListaMNPRecord instead of the balancing object, and
        	// maxSendOlo is not applied to it.
        	recsToSend =  db.getListaMNPRecord(24, "TIMG", "TIMT");
        }
        if (recsToSend != null && recsToSend.length > 0){
           db.setDaAcquisireRec(recsToSend, Integer.parseInt(olo.getCod_olo()));
        }   
    }
     /**
      * Questo è il metodo responsabile della marcatura del campo
      * da_inviare per le richieste recipient di un certo olo, che hanno il flag priorita
      * attivo. 
      *
      * @param olo Olo
      * @exception Exception
      * 
      */
      protected void checkDaInviarePriorityToOlo(Olo olo) throws Exception {
         ListaMNPRecord[] recsToSend = null;
         if(!olo.getDescr_olo().equalsIgnoreCase("TIMT")) {
 	        // The priority pass uses the priority balancing set and marks everything it returns,
 	        // with no maxSendOlo cap.
 	        BilanciamentoRichiesteRec bilObject = db.getBilanciamentoObject(olo, true);
 	        recsToSend = bilObject.getRichieste();
         }
         else {
         	recsToSend =  db.getListaMNPRecord(24, "TIMG", "TIMT");
         }
         
         if (recsToSend != null && recsToSend.length > 0){
            db.setDaAcquisireRec(recsToSend, Integer.parseInt(olo.getCod_olo()));
         }
     }
     
    /**
     * Valida i movimenti di scivolo TACS in attesa di validazione la cui
     * data di validazione massima non e' successiva a oggi, notificando
     * gli OLO terze parti.
     */
    protected void checkScivoloTacs() throws Exception{ 
        UserTransaction uTX = null;
        RichiestaRecipientDAO recDAO = new RichiestaRecipientDAO();
        OloDAO oloDAO = new OloDAO();
        RichiestaRecipient[] recSet = null;
        mnp.objects.dao.Olo[] olo = null;
        String daNotificareAOM = "";
        
        try {
            log.write("9999", "Inizio del metodo checkScivoloTacs()");
            
            String today = DateUtils.toString(new java.util.Date());
            recSet = recDAO.getRecScivoloDaValidare();
            if (recSet != null) {
                olo = oloDAO.getOloByTerzeParti();
                for (int k=0; k<olo.length; k++){
                    // Codes are concatenated with no separator. For example, codes A1 and B2
                    // become "A1B2".
                    daNotificareAOM = daNotificareAOM + olo[k].getCod_olo();
                }
                for (int j = 0; j < recSet.length; j++) {
                    // String comparison, so it relies on both dates using the same sortable
                    // format. Records due today or earlier are validated.
                    if (recSet[j].getData_validazione_max().compareTo(today)<=0){
                        try {
                            // Each record gets its own transaction. A failure logs 1411 together
                            // with the error message and does not stop the other records.
                            uTX = UserTransactionUtility.beginUserTransaction();
                            RichiestaRecipientBO recipientBO
                                    = new RichiestaRecipientBO(recSet[j]);
                            recipientBO.variazioneScivoliTacsValidata(daNotificareAOM, log);
                            UserTransactionUtility.endUserTransaction(uTX, true);
                            log.write("1410",
                                      recSet[j].getId_richiesta());
                        }
                        catch (Exception ex){
                            if(uTX!=null)
                                UserTransactionUtility.endUserTransaction(uTX, false);
                            log.write("9999", ex.getMessage());
                            log.write("1411",recSet[j].getId_richiesta());                                          
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace(); 
            throw ex;
        }
    }
    
    /**
     * Porta in ATTESA DI EVASIONE le richieste accettate non TACS restituite
     * da loadAccettataNoTacs per il giorno lavorativo successivo a oggi.
     */
    protected void checkDataCutOver() throws Exception{ 
        RichiestaRecipientDAO recDAO = new RichiestaRecipientDAO();
        RichiestaRecipient[] elencoRichieste = null;

        try {
            log.write("9999", "Inizio del metodo checkDataCutOver()");
            
            // Reference date is the next working day after today, in yyyy-MM-dd format.
            String dataToCompare = DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(new java.util.Date(), "yyyy-MM-dd"), 1);

            if(elencoRichieste != null)
            processaRichiesteDataCutOver(elencoRichieste);
                        
            elencoRichieste = recDAO.loadAccettataNoTacs(dataToCompare);
            if(elencoRichieste != null)
            	processaRichiesteDataCutOver(elencoRichieste);
        }
        catch (Exception ex) {
            ex.printStackTrace(); 
            throw ex;
        }
    }
    
    protected void processaRichiesteDataCutOver(RichiestaRecipient[] elencoRichieste) {
        UserTransaction uTX = null;
        
        for (int j = 0; j < elencoRichieste.length; j++) {
           try {
               uTX = UserTransactionUtility.beginUserTransaction();
               try {
                   RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(elencoRichieste[j]);
                   // A refused transition is ignored and the transaction is still committed.
                   recipientBO.avanzaStatoInAttesaEvasione(log);
               } catch (StateTransitionNotPossibleException ex) {
               }
               UserTransactionUtility.endUserTransaction(uTX, true);
           } catch (Exception ex) {
               log.write("1411", elencoRichieste[j].getId_richiesta());
               ex.printStackTrace();                                          
               try {
                   // A failed rollback is only printed, so one bad request never stops the loop.
                   if (uTX != null)
                       UserTransactionUtility.endUserTransaction(uTX, false);
               } catch (Exception ex1) {
                   ex1.printStackTrace();
               }
           }
       }
    }
    
    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo(); 
        logInfo.setProcess(getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }
    
    /**
     * Questo è il metodo che restituisce il vettore delle capacita
     * evadibili di ciascun operatore.
     * @param totCapacitaRichiesta la capacita totale dovuta a tutti gli OLO.
     * @param spazioInevasoDisp lo spazio inevaso dovuto agli OLO che hanno lasciato
     * una quota di capacita libera nel primo passo dell'algoritmo di selezione.
     * @param infoCapacita l'array delle informazioni sulla capacita
     * (vedi <b><I>BusinessOperation.getInfoCapacita( .. )</I></b>)
     * @return un vettore di interi con la capacita di ciascun operatore
     */
    protected int[] getCapacitaEvadibilePerOperatore(int totCapacitaRichiesta,
                                                   int spazioInevasoDisp,
                                                   MNP_capacita[] infoCapacita) {
        int[] vect = new int[infoCapacita.length];
        int[] daEvadere = new int[infoCapacita.length];
        float peso = 0;
        float quotaFloat = 0;
        float resto = 0;
        int quotaInt = 0;
        int delta = 0;
        int incremento = 0;

        //LIMITO QUANTO DA EVADERE ALLA CAPACITA TOTALE DI CIASCUN OPERATORE
        for (int k = 0; k < infoCapacita.length; k++) {
            int capacitaTotaleRec = infoCapacita[k].getCapacitaTotale();
            int capacitaEvasa = infoCapacita[k].getCapacita_evasa();
            daEvadere[k] = infoCapacita[k].getCapacita_daEvadereRec();
            // Clamp so that evasa plus daEvadere never exceeds the total capacity. Example: total
            // 100, evasa 80, daEvadere 30 give diff 10, so daEvadere becomes 20 and the overflow
            // is also removed from totCapacitaRichiesta.
            int diff = capacitaEvasa + daEvadere[k] - capacitaTotaleRec;
            //metto a posto il piano di evasione togliendo quanto sforato
            if (diff > 0) {
                daEvadere[k] = capacitaTotaleRec - capacitaEvasa;
                totCapacitaRichiesta -= diff;
            }
        }
        //fine inizializzazione

		//decido a chi dare la capacita
		//se la somma della richiesta residua e minore o uguale allo
		//spazio libero ripartito tra tutti gli OLO ...
		if (spazioInevasoDisp >= totCapacitaRichiesta) {
			for (int i = 0; i < infoCapacita.length; i++) {
		        vect[i] = daEvadere[i];
		    }
		}
		else{
			//... se invece e maggiore
			//ripartisco lo spazio libero
			//in base al peso di ogni operatore
			for (int i = 0; i < infoCapacita.length; i++) {
                if (daEvadere[i] > 0) {
                    // When one operator holds all the residual demand it receives all the free
                    // space directly, without going through the weighted rounding.
                    if (daEvadere[i] != totCapacitaRichiesta) {
                        // Weight is this operator's share of the residual demand. Example:
                        // daEvadere 30, total 90 and free space 20 give peso 0.333 and quota 6.67,
                        // rounded half up to 7.
                        peso = ((float) daEvadere[i]) / totCapacitaRichiesta;
                        quotaFloat = peso * spazioInevasoDisp;
                        quotaInt = (int) (peso * spazioInevasoDisp);
                        resto = quotaFloat - quotaInt;
                        delta = (resto >= 0.5) ? 1 : 0;
                        incremento = quotaInt + delta;
                    }
                    else {
                        //e l'unico operatore rimasto ...
                        incremento = spazioInevasoDisp;
                    }
                    // Operators with no residual demand get 0.
                    vect[i] = incremento;
                }
                else {
                    vect[i] = 0;
                }
            }
		}
        return vect;
    }
    /**
     * Questo metodo recupera il totale dello spazio dovuto agli operatori
     * che hanno lasciato libera una quota parte della loro capacita
     * @param infoCapacita l'array di informazioni sulla capacita (vedi BusinessOperation.getInfoCapacita( .. ))
     * @return la quota libera totale divisa tra tutti gli operatori
     */
    private int getTotaleDisponibile(MNP_capacita[] infoCapacita) {
        int totDisponibile = 0;
        int min = 0;
        int evasa = 0;
        for (int i = 0; i < infoCapacita.length; i++) {
            min = infoCapacita[i].getCapacita_minima();
            evasa = infoCapacita[i].getCapacita_evasa();
            // Only operators still below their minimum leave free space. Example: min 50, evasa 30
            // add 20, and an operator at or above its minimum adds 0.
            if (evasa <= min) {
                totDisponibile += (min - evasa);
            }
        }

        return totDisponibile;
    }
    
    /**
	 * Questo metodo si occupa di applicare le nuove soglie di Capacità e Percentuale sui
	 * Recipient degli OLO terze parti.
	 * Le nuove soglie sono considerate solo se diverse da -1.
	 */
	private void applicaNuoveSoglie() throws Exception{
		EvasioneRec[] evasioneRec = null;
		EvasioneDAO evasioneDAO = new EvasioneDAO();
		OloDAO oloDao = new OloDAO();
		evasioneRec = evasioneDAO.getEvasioneRecipient();
		mnp.objects.dao.Olo olo = null;
		
		for (int i = 0; i < evasioneRec.length ; i++){
			try{
				int codOlo = evasioneRec[i].getCOD_OLO(); 				
				olo = oloDao.getFullOloById(codOlo);
				// Only third-party OLOs with at least one new value different from -1 are updated.
				// An error on one OLO logs 1420 and the others continue.
				if(olo.getFlag_terze_parti()==1){
                    //APPLICO I NUOVI PARAMETRI DI CAPACITA' E %
                    if(evasioneRec[i].getCAPACITA_TOTALE_NUOVA()!= -1 || evasioneRec[i].getPERC_BU_NUOVA()!= -1)
                    	applicaNuoveSoglieOlo(evasioneRec[i]);
				}
			}catch (Exception ex){
				ex.printStackTrace();
				log.write("1420",evasioneRec[i].getCOD_OLO()+""); 
			}
		}
	}
	
	
	private void applicaNuoveSoglieOlo(EvasioneRec evasioneRec) throws Exception{
		EvasioneDAO evasioneDAO = new EvasioneDAO();
		UserTransaction utx = null;
		int nuovaCT;
		int nuovaPerc_BU;

		// -1 means "no new value". In that case the current threshold is kept.
		if(evasioneRec.getCAPACITA_TOTALE_NUOVA()!= -1)
			nuovaCT=evasioneRec.getCAPACITA_TOTALE_NUOVA();			
		else
			nuovaCT=evasioneRec.getCAPACITA_TOTALE();
			
		if(evasioneRec.getPERC_BU_NUOVA()!= -1)
			nuovaPerc_BU=evasioneRec.getPERC_BU_NUOVA();
		else
			nuovaPerc_BU=evasioneRec.getPERC_BU();
		
		// Integer product before the float division, then half-up rounding. Example: nuovaCT 101
		// and nuovaPerc_BU 50 give maxCEB = round(50.5) = 51 and maxCEC = 51, for a total of 102.
		int maxCEB = Math.round(nuovaCT*nuovaPerc_BU/100f);
		int maxCEC = Math.round((float)nuovaCT*(100-nuovaPerc_BU)/100f);
			
		//Controllo di sicurezza che maxCEB+maxCEC<=nuovaCT altrimenti torno indietro di 1
		if((maxCEB+maxCEC)>nuovaCT)
			maxCEB--;
			
		int capacitaEvasa = evasioneRec.getCAPACITA_EVASA_B() + evasioneRec.getCAPACITA_EVASA_C();
			
		// Rebalancing happens only when something has already been evased and that amount exceeds
		// one of the new B or C limits. Otherwise the new thresholds are applied as they are.
		if ((capacitaEvasa!=0) //SE C'E' CAPACITA EVASA
			&& ((evasioneRec.getCAPACITA_EVASA_B()>maxCEB) //E SE E' STATA 
				|| (evasioneRec.getCAPACITA_EVASA_C()>maxCEC))){ // MAGGIORE DI QUANTO VORREI LIMITARE
			// RIEQUILIBRO LE SOGLIE
							
			log.write("9999","Adatto le nuove soglie per codolo:"+evasioneRec.getCOD_OLO());

			int adCT = 0;
			int adPBU = 0;
			// adCT is the larger of the evased total and the new total, so the adapted capacity is
			// never below what has already been used today.
			if (capacitaEvasa <= nuovaCT)
			{
				adCT = nuovaCT;
			}
			else
			{
				adCT = capacitaEvasa;
			}
			// Example: evasa B 30, evasa C 10, new total 30. Then adCT = 40 and adPBU =
			// round(100*30/40) = 75.
			adPBU = Math.round(100*(float)evasioneRec.getCAPACITA_EVASA_B()/(float)adCT);
			//prendo la capacita' totale adattata.
			evasioneRec.setCAPACITA_TOTALE(adCT);
			//prendo la capacita' totale adattata come minima
			evasioneRec.setCAPACITA_MINIMA(adCT);
			//approssimo la percentuale di capacita' per avere BU
			evasioneRec.setPERC_BU(adPBU);

			//E SETTO LA DATA UTILIZZO DOMANI ALLE 10.00
			java.util.Date domani_10 = DateUtils.getTomorrowWithHour("10:00:00");
			// In this branch the *_NUOVA fields keep their value, so a later run will consider
			// them again. The else branch resets them to -1.
			evasioneRec.setDATA_UTILIZZO(domani_10);
		}
		else
		{
				// APPLICO LE SOGLIE NUOVE SE ESISTONO
				if(evasioneRec.getCAPACITA_TOTALE_NUOVA()!= -1)
				{
						log.write("9999","Applico le nuove soglie per codolo:"+evasioneRec.getCOD_OLO());
						evasioneRec.setCAPACITA_TOTALE(evasioneRec.getCAPACITA_TOTALE_NUOVA());
						evasioneRec.setCAPACITA_MINIMA(evasioneRec.getCAPACITA_TOTALE_NUOVA());
						// Resetting to -1 marks the new total as consumed, so applicaNuoveSoglie
						// will not apply it again.
						evasioneRec.setCAPACITA_TOTALE_NUOVA(-1);
				}

				// APPLICO LA PERCENTUALE SE ESISTE
				if(evasioneRec.getPERC_BU_NUOVA()!= -1)
				{
					evasioneRec.setPERC_BU(evasioneRec.getPERC_BU_NUOVA());
					evasioneRec.setPERC_BU_NUOVA(-1);
				}
				//RESETTO LA DATA
				evasioneRec.setDATA_UTILIZZO(null);
		}
			
		java.util.Date data_update = new java.util.Date();
		// DATA_UPDATE is set in both branches before the record is saved.
		evasioneRec.setDATA_UPDATE(data_update);
			
		try {
				log.write("9999","Applico:" + Func.getFieldDescription(evasioneRec));
				utx = UserTransactionUtility.beginUserTransaction();
				// The update runs in its own transaction. On failure it is rolled back and the
				// exception is passed on to the caller.
				evasioneDAO.aggiornaEvasioneRecByCodOlo(evasioneRec);
				UserTransactionUtility.endUserTransaction(utx, true);
				log.write("1422",""+evasioneRec.getCOD_OLO());
		} catch (Exception ex){
				ex.printStackTrace();
				if (utx != null){
					UserTransactionUtility.endUserTransaction(utx, false);
				}
				throw ex;
		}
	}
    
    /**
	 * Questo metodo si occupa di recuperare la capacita' in ritardo dei recipient.
	 */	
	private void checkRecuperoCapacitaInRitardo() throws Exception{
		AggEvasioneRec[] aggEvasioneRec = null;
		UserTransaction utx = null;
		EvasioneDAO evasioneDao = new EvasioneDAO();
		XMLController xmlController = XMLController.getInstance();
		aggEvasioneRec = xmlController.getAggEvasioneRec();

		for (int i = 0; i < aggEvasioneRec.length; i++){		
			try {
                utx = UserTransactionUtility.beginUserTransaction();
				// Rows with no B or C capacity to recover are skipped. Their empty transaction is
				// still committed.
				if((aggEvasioneRec[i].evaseBU > 0)||
				   (aggEvasioneRec[i].evaseCO > 0)){
				   evasioneDao.updateEvasioneCoBuByCodOlo(aggEvasioneRec[i]);
				   log.write("9999", "Recupero capacità recipient in ritardo "+
							 "olo:"+aggEvasioneRec[i].getDescOlo() +
							 ",capacita evasa b:"+aggEvasioneRec[i].getEvaseBU() +
							 ",capacita evasa c:"+aggEvasioneRec[i].getEvaseCO());
				}
				UserTransactionUtility.endUserTransaction(utx, true);
			} catch (Exception ex){
				ex.printStackTrace();
				// A failure on one OLO logs 1421 and the loop moves on to the next OLO.
				log.write("1421",aggEvasioneRec[i].getDescOlo());
				if (utx != null){
					UserTransactionUtility.endUserTransaction(utx, false);
				}					
			}
		}
	}
    
    /**
     * Il corpo di esecuzione del processo. Il primo parametro indica l'operazione:
     * <ul>
     * <li>-p marcatura del campo da_inviare con priorita;
     * <li>-i controllo sul campo da_inviare;
     * <li>-f controllo di fine giornata sul campo da_inviare;
     * <li>-d controllo sulla data cut over;
     * <li>-s validazione degli scivoli TACS;
     * <li>-a applicazione delle nuove soglie;
     * <li>-r recupero della capacita recipient in ritardo.
     * </ul>
     *
     */    
    public void execute(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("Sintassi: RequestControllerRec [-i] [-f] [-d] [-s]");
            System.out.println("          -p Marcatura campo da_inviare con priorità");
            System.out.println("          -i Marcatura campo da_inviare");
            System.out.println("          -f Marcatura campo da_inviare (FINE GIORNATA)");
            System.out.println("          -d Controllo data cut-over");
            System.out.println("          -s Validazione scivolo TACS");
            System.out.println("          -a Applica le nuove soglie di Capacità e Percentuale");
            System.out.println("          -r Recupero capacità recipient in ritardo");
            System.out.println("Specificare almeno un parametro" );
            throw new IllegalArgumentException("Parametri non validi!");
        } 
        
        try {
            // Only args[0] is read, so each run performs exactly one operation.
            log.write("0001", args[0] + " versione " + versione);
        } catch (Exception ex) {
            log.write("0003", args[0]);
            throw ex;
        }
        
 // INIZIO CONTROLLO INPUT ACCETTATI
        boolean chkInvioPriority = false;
        boolean chkInvio = false;
        boolean chkInvioLast = false;
        boolean chkData = false;
        boolean chkScivolo = false;
        boolean chkApplicaSoglie = false;
        boolean chkRecuperoCapacita = false;
        
        // The match is case-insensitive. Any other value is rejected before anything else is done.
        if (args[0].equalsIgnoreCase("-p")) chkInvioPriority = true;
        else if (args[0].equalsIgnoreCase("-i")) chkInvio = true;
        else if (args[0].equalsIgnoreCase("-f")) chkInvioLast = true;
        else if (args[0].equalsIgnoreCase("-d")) chkData = true;
        else if (args[0].equalsIgnoreCase("-s")) chkScivolo = true;
        else if (args[0].equalsIgnoreCase("-a")) chkApplicaSoglie = true;
        else if (args[0].equalsIgnoreCase("-r")) chkRecuperoCapacita = true;
        else throw new IllegalArgumentException("Parametri non validi!");
 // FINE CONTROLLO INPUT ACCETTATI

// CONTROLLO IL RECIPIENT CON PRIORITA'
        if (chkInvioPriority) {
            try {
                checkDaInviarePriority();
                log.write("0002", args[0]);
            }
            catch (Exception ex) {
                // Every failure path writes its own error code, then 0003, and rethrows so the
                // scheduler sees the failure.
                log.write("1405", "");
                log.write("0003", args[0]);
                throw ex;
            }
        }

 // CONTROLLO L'INVIO
        if (chkInvio || chkInvioLast) {
            try {
                checkDaInviare(chkInvioLast);
                log.write("0002", args[0]);
            }
            catch (Exception ex) {
                // -i and -f share the same method but log different error codes, 1401 and 1402.
                if(chkInvio)
                    log.write("1401", "");
                else
                    log.write("1402", "");
                log.write("0003", args[0]);
                throw ex;
            }
        }
//FINE CONTROLLO L'INVIO
        
 // CONTROLLO LA DATA CUT OVER
        if (chkData){
            try{
                checkDataCutOver();
                log.write("0002", args[0]);
                }
            catch (Exception ex){
                log.write("1403", "");
                log.write("0003", args[0]);
                throw ex;
                }
        }
 // FINE CONTROLLO LA DATA CUT OVER
 // CONTROLLO LO SCIVOLO TACS
        if (chkScivolo){
            try{ 
                checkScivoloTacs();
                log.write("0002", args[0]);
                }
            catch (Exception ex){
                log.write("1404", "");
                log.write("0003", args[0]);
                throw ex;
                }
        }
//FINE CONTROLLO LO SCIVOLO TACS
// INIZIO APPLICAZIONE DELLE NUOVE SOGLIE
        if (chkApplicaSoglie){
			try{
				   applicaNuoveSoglie();
				   log.write("0002", args[0]);
				}
			catch (Exception ex){
				log.write("1406", "");
				log.write("0003", args[0]);
				throw ex;
	        }
        }
// FINE APPLICAZIONE DELLE NUOVE SOGLIE

// INIZIO RECUPERO CAPACITA IN RITARDO DEI RECIPIENT
        if (chkRecuperoCapacita){
			try{
				checkRecuperoCapacitaInRitardo();
				log.write("0002", args[0]);
			}
			catch (Exception ex){
				log.write("1407", "");
				log.write("0003", args[0]);
				throw ex;
			}
       }
//FINE RECUPERO CAPACITA IN RITARDO DEI RECIPIENT
    }
    
    public boolean requiredTX() {
       // The process opens and closes its own transactions through UserTransactionUtility.
       return false;
    }
    
}
