package mnp.controller;

import java.util.Date;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.DuplicationMap;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

/**
 * Controller applicativo che verifica le duplicazioni tra richieste dei processi <i>Donor</i> e <i>Recipient</i>
 * con lo stesso MSISDN e annulla le richieste coinvolte.
 */
public class CrossProcessController implements Loggable {

	/**
	 * DAO per l'accesso alle richieste recipient
	 */
	private RichiestaRecipientDAO recipientDAO  = null;
	
	/**
	 * DAO per l'accesso alle richieste donor
	 */
	private RichiestaDonorDAO donorDAO          = null;

	/**
	 * Questa variabile rappresenta il codice attribuito alle istanze di notifica <i>Cross</i> dei processi
	 */
	private static final String codiceLog 		= "XF";
	/**
	 * Questa variabile rappresenta la versione di questo client.
	 */
	private static final String versione 	  	= "1.6";

	/**
	 * Questa variabile rappresenta il gestore di log associato a questo controller
	 */
	private ProcessLogger log                   = null;
	/**
	 * The flag stays false when the constructor fails, which turns both verification methods into
	 * calls that return 0 and cancel nothing.
	 */
	private boolean checkAnnullamentoON         = false;


	/**
	 * Costruisce la classe che funge da controller cross: istanzia il logger su cui si scriveranno
	 * le informazioni dei vari eventi, i DAO delle richieste <i>Donor</i> e <i>Recipient</i>
	 * e legge l'abilitazione del controllo di annullamento.
	 */


	public CrossProcessController() {
			
			// Errors here are only printed, so the controller is still built, and every field
			// after the failing step stays null.
			try {
					LogProcess logProcess = new LogProcess();
					logProcess.setCodice(CrossProcessController.codiceLog);
					logProcess.setProcess(this);
					log = new ProcessLogger(logProcess);

					recipientDAO = new RichiestaRecipientDAO();
					donorDAO     = new RichiestaDonorDAO();

					// This flag is read last, so it is true only when the logger and both DAOs
					// were created. The verification methods therefore never use a null field
					// after passing the flag check.
					checkAnnullamentoON = Resources.getCheckAnnullamentoON();
					
			} catch(Exception ex) {
					ex.printStackTrace();
			}			
	}

	/*-------------------------------------------- verifica duplicazioni --------------------------------------------*/

	/**
	 * Verifica se c'&egrave; una richiesta di portabilit&agrave; recipient con lo stesso MSISDN della richiesta donor
	 * <i>non acquisita</i> che sta per entrare nel gestore, annullando le richieste coinvolte.
	 * @param richiestaDonor richiesta donor da verificare
	 * @return int se vale 1 indica che la richiesta donor &egrave; stata annullata per duplicazione.
	 * Altrimenti vale 0
	 */
	public int verificaDuplicazioneDonor(RichiestaDonor richiestaDonor) throws Exception {
		
			if (checkAnnullamentoON == false)
			 return 0;
			
			RichiestaRecipient[] richiesteRec = null;
			
			int causale_da_notificare_2   = 30;

			// The four checks run in this order, and the first one that finds duplicates decides
			// the outcome. Later queries run only when every earlier one returned null.
			try {			
						{//rich donor da avviare ---- rich recipient da avviare
								// A null result means no duplicate. An empty array would still
								// count as a match and would cancel the donor request.
								richiesteRec = recipientDAO.loadDuplicateDonor_Recipient(richiestaDonor.getMsisdn(), DuplicationMap.Donor_Recipient_type1);
								// The donor request is cancelled before the recipient ones. If a
								// recipient cancellation then throws, the donor cancellation is
								// not undone here.
								if (richiesteRec != null) {
										//annullo la rich donating
										annullaRichDonorNonAcquisita(richiestaDonor, 11);
									
										//annullo le richieste recipient incontrate
										for (int i=0; i < richiesteRec.length; i++) {
												annullaRichiestaRecipient(richiesteRec[i], causale_da_notificare_2);
												// Log entry 7800 carries the MSISDN, the incoming
												// request ID, the cancelled request ID and the
												// current date, joined by hyphens.
												log.write("7800",richiestaDonor.getMsisdn()+"-"+richiestaDonor.getId_richiesta()+"-"+richiesteRec[i].getId_richiesta()+"-"+DateUtils.toString(new Date()));
										}
										return 1;
								}
						} //fine

						{//rich donor da avviare ---- rich recipient accettate
								// Only the matched recipient requests are cancelled. Returning 0
								// lets the donor request go on.
								richiesteRec = recipientDAO.loadDuplicateDonor_Recipient(richiestaDonor.getMsisdn(), DuplicationMap.Donor_Recipient_type2);
								if (richiesteRec != null) {
										for (int i=0; i < richiesteRec.length; i++) {
												annullaRichiestaRecipient(richiesteRec[i], causale_da_notificare_2);
												log.write("7800", richiestaDonor.getMsisdn() + "-" +
														 richiestaDonor.getId_richiesta() + "-" +
														 richiesteRec[i].getId_richiesta() + "-" +
														 DateUtils.toString(new Date()));
										}
										return 0;
								}
						} //fine
						
						{//rich donor da avviare ---- rich recipient annullate con stato cronologico di rich donor attiva
								richiesteRec = recipientDAO.loadDuplicateDonor_Recipient(richiestaDonor.getMsisdn(), DuplicationMap.Donor_Recipient_type3);
								if (richiesteRec != null) {
										for (int i=0; i < richiesteRec.length; i++) {
												annullaRichiestaRecipient(richiesteRec[i], causale_da_notificare_2);
												log.write("7800", richiestaDonor.getMsisdn() + "-" +
														 richiestaDonor.getId_richiesta() + "-" +
														 richiesteRec[i].getId_richiesta() + "-" +
														 DateUtils.toString(new Date()));
										}
										return 0;
								}
						} //fine
						
						{//rich donor da avviare ---- rich recipient incontrate in gestione
								// Here only the donor request is cancelled, with cause 12, and the
								// matched recipient requests are left as they are.
								richiesteRec = recipientDAO.loadDuplicateDonor_Recipient(richiestaDonor.getMsisdn(), DuplicationMap.Donor_Recipient_type4);
								if (richiesteRec == null) { 
										return 0;
								}
								annullaRichDonorNonAcquisita(richiestaDonor, 12);  
								return 1;
						} //fine
			} catch(Exception ex) {
					// The exception is printed and rethrown, so a partly completed cancellation
					// reaches the caller as a failure.
					ex.printStackTrace();
					throw ex;
			}			
	}

	/**
	 * Verifica se c'&egrave; una richiesta di portabilit&agrave; donor o recipient con lo stesso MSISDN della richiesta recipient
	 * <i>non acquisita</i> che sta per entrare nel gestore, annullando le richieste coinvolte.
	 *
	 * @param richiestaRecipient richiesta recipient da verificare
	 * @return int se vale 1 indica che la richiesta recipient &egrave; stata annullata per duplicazione.
	 * Altrimenti vale 0
	 */
	public int verificaDuplicazioneRecipient(RichiestaRecipient richiestaRecipient) throws Exception {
	
			if (checkAnnullamentoON == false)
				return 0;
			
			RichiestaDonor[] richiesteDon     = null;
			RichiestaRecipient[] richiesteRec = null;
			String causale_da_notificare_1    = null;
			int causale_da_notificare_2       = 0;

			try {
						{//rich recipient da avviare ---- rich donor da avviare
								// The first check that finds duplicates decides the outcome, and
								// the TIMT test further down selects which of the later checks run
								// at all.
								richiesteDon = donorDAO.loadDuplicateRecipient_Donor(richiestaRecipient.getMsisdn(), DuplicationMap.Recipient_Donor_type1);
								if (richiesteDon != null) {
										// A null donating-operator code throws a
										// NullPointerException here, and it propagates to the
										// caller.
										if (richiestaRecipient.getCodice_operatore_donating().equals("TIMT"))
											causale_da_notificare_1 = "annullamento richieste contestuali Scivolo Tacs"; //causale da notificare al log;
									    else
									    	causale_da_notificare_1 = "annullamento richieste contestuali Recipient";
									    
										causale_da_notificare_2 = 30;
										//annullo le richieste donor
										for (int i=0; i < richiesteDon.length; i++) {
												// Retention is true only in this case; every other
												// donor cancellation in this class passes false.
												annullaRichiestaDonor(richiesteDon[i], 11, causale_da_notificare_1, true);
												log.write("7800",richiestaRecipient.getMsisdn()+"-"+richiestaRecipient.getId_richiesta()+"-"+richiesteDon[i].getId_richiesta()+"-"+DateUtils.toString(new Date()));
										}
										//annullo la rich recipient
										annullaRichRecipientNonAcquisita(richiestaRecipient, causale_da_notificare_2);
										return 1;
								}
						} //fine
						
						{//rich recipient da avviare ---- rich donor annullata con stato cronologico di rich recipient avviato
								// The incoming request is cancelled, but the matched donor
								// requests are left untouched.
								richiesteDon = donorDAO.loadDuplicateRecipient_Donor(richiestaRecipient.getMsisdn(), DuplicationMap.Recipient_Donor_type3);							
								if (richiesteDon != null) {
										causale_da_notificare_2 = 30;
										annullaRichRecipientNonAcquisita(richiestaRecipient, causale_da_notificare_2);
										return 1;
								}
						} //fine
						
						//controllo se l'operatore donating e' TIM, altrimenti salta questa parte
						if (richiestaRecipient.getCodice_operatore_donating().equalsIgnoreCase("TIMT")) {
								{//rich recipient da avviare ---- rich donor in gestione
										richiesteDon = donorDAO.loadDuplicateRecipient_Donor(richiestaRecipient.getMsisdn(), DuplicationMap.Recipient_Donor_type2);							
										if (richiesteDon != null) {
												causale_da_notificare_1 = "annullamento richieste contestuali Scivolo Tacs"; //causale da notificare al log;
												for (int i=0; i < richiesteDon.length; i++) {
														annullaRichiestaDonor(richiesteDon[i], 12, causale_da_notificare_1, false);
														log.write("7800",richiestaRecipient.getMsisdn()+"-"+richiestaRecipient.getId_richiesta()+"-"+richiesteDon[i].getId_richiesta()+"-"+DateUtils.toString(new Date()));
												}
												// The donor requests are cancelled with cause 12,
												// and the incoming request goes on.
												return 0;
										}
								} //fine
								
								{//rich recipient da avviare ---- rich recipient in gestione
										richiesteRec = recipientDAO.loadDuplicateRecipient_Recipient(richiestaRecipient.getMsisdn(), DuplicationMap.Recipient_Recipient_type1);
										if (richiesteRec != null) {
												// Only the first matched recipient is compared.
												// Consumer customers who share one of the four
												// consumer systems get cause 33; any other pairing,
												// or a customer type other than CO, gets 32.
												if (richiestaRecipient.getTipo_cliente().equals("CO")) {
														if ((richiestaRecipient.isSistemaConsumerSid()  && 
														     richiesteRec[0].isSistemaConsumerSid()) ||
											     	        (richiestaRecipient.isSistemaConsumerMsp()  && 
										 	 			 richiesteRec[0].isSistemaConsumerMsp()) ||
															(richiestaRecipient.isSistemaConsumerMspCoop()  && 
										 	 			 richiesteRec[0].isSistemaConsumerMspCoop()) ||
															(richiestaRecipient.isSistemaConsumerMsc()  && 
										 	 			 richiesteRec[0].isSistemaConsumerMsc())) {
																causale_da_notificare_2 = 33;
														} else {
																causale_da_notificare_2 = 32;
														}
												} else {
														causale_da_notificare_2 = 32;
												}
												annullaRichRecipientNonAcquisita(richiestaRecipient, causale_da_notificare_2);
												log.write("7800",richiestaRecipient.getMsisdn()+"-"+richiestaRecipient.getId_richiesta()+"-"+richiesteRec[0].getId_richiesta()+"-"+DateUtils.toString(new Date()));
												return 1;
										}
								} //fine
								return 0;
						} else { //l'operatore donating non e' il Gestore TIM
								richiesteDon = donorDAO.loadDuplicateRecipient_Donor(richiestaRecipient.getMsisdn(), DuplicationMap.Recipient_Donor_type4);
								if (richiesteDon != null) {
										causale_da_notificare_1 = "annullamento richieste contestuali Recipient"; //causale da notificare al log;
										for (int i=0; i < richiesteDon.length; i++) {
												annullaRichiestaDonor(richiesteDon[i], 12, causale_da_notificare_1, false);
												log.write("7800",richiestaRecipient.getMsisdn()+"-"+richiestaRecipient.getId_richiesta()+"-"+richiesteDon[i].getId_richiesta()+"-"+DateUtils.toString(new Date()));
										}
										return 0;
								}
						}
						
						{//rich recipient da avviare ---- rich donor accettata
								// This is reached only for a donating operator other than TIMT
								// whose type4 check found nothing.
								richiesteDon = donorDAO.loadDuplicateRecipient_Donor(richiestaRecipient.getMsisdn(), DuplicationMap.Recipient_Donor_type5);							
								if (richiesteDon == null) { 
										return 0;
								}
								
								causale_da_notificare_2 = 30;
								annullaRichRecipientNonAcquisita(richiestaRecipient, causale_da_notificare_2);  
								return 1;
						} //fine
			} catch(Exception ex) {
				ex.printStackTrace();
				throw ex;
			}			
	}


	/*-------------------------------------------- annullamento richieste --------------------------------------------*/

	/**
	 * Annulla la richiesta donor: aggiorna il codice di rifiuto e il codice di controllo validazione,
	 * quindi porta la richiesta nello stato <i>Annullata</i>.
	 */
	private final void annullaRichiestaDonor(RichiestaDonor richiesta, int causale_rifiuto, String causale_da_notificare, boolean retention) throws Exception {

			try {
					RichiestaDonorBO donorBO = new RichiestaDonorBO(richiesta);
					
					// Both updates are issued before the state change, and a failed transition
					// does not revert them here.
					donorDAO.updateCodicerifiutovalidazione(richiesta.getId_richiesta(),""+causale_rifiuto);
					donorDAO.updateCodControlloValidazioneRichiesta(richiesta.getId_richiesta(),2);
				    donorBO.avanzaStatoInAnnullata(causale_da_notificare, retention, log);
													
			}catch(StateTransitionNotPossibleException ex){
				 throw ex;
				
			} catch(Exception ex) {
					System.out.println("Impossibile annullare la richiesta: "+richiesta.getId_richiesta());
					ex.printStackTrace();
					//altrimenti scrive nel file di log
					this.log.write("7801", richiesta.getId_richiesta());
					throw ex;
			}			
	}

	/**
	 * Annulla la richiesta recipient portandola nello stato <i>Annullata</i> con la causale indicata.
	 */
	private final void annullaRichiestaRecipient(RichiestaRecipient richiesta, int causale_da_notificare) throws Exception {

			try { //provo a vedere se e' possibile avanzare alla fase successiva 
					RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiesta);
					recipientBO.avanzaStatoInAnnullata(causale_da_notificare, log);
					
			}catch(StateTransitionNotPossibleException ex){
				 throw ex;
				
			} catch(Exception ex) {
					System.out.println("Impossibile annullare la richiesta: "+richiesta.getId_richiesta());
					ex.printStackTrace();
					//altrimenti scrive nel file di log
					this.log.write("7801", richiesta.getId_richiesta());
					throw ex;
			}			
	}
	
	/**
	 * Annulla la richiesta donor non acquisita con la causale di rifiuto indicata.
	 */
	private final void annullaRichDonorNonAcquisita(RichiestaDonor richiesta, int causale_rifiuto) throws Exception {

			try {
					RichiestaDonorBO donorBO = new RichiestaDonorBO(richiesta);
				    donorBO.avanzaStatoInAnnullataNonAcquisita(causale_rifiuto, log);
													
			}catch(StateTransitionNotPossibleException ex){
				 throw ex;
				
			} catch(Exception ex) {
					System.out.println("Impossibile annullare la richiesta: "+richiesta.getId_richiesta());
					ex.printStackTrace();
					//altrimenti scrive nel file di log
					this.log.write("7801", richiesta.getId_richiesta());
					throw ex;
			}			
	}
	
	/**
	 * Annulla la richiesta recipient non acquisita con la causale di rifiuto indicata.
	 * @throws Exception
	 */
	private void annullaRichRecipientNonAcquisita(RichiestaRecipient richiesta, int causale_rifiuto) throws Exception {
		
		try {
				RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiesta);
				recipientBO.avanzaStatoInAnnullataNonAcquisita(causale_rifiuto, log);
			}catch(StateTransitionNotPossibleException ex){
				throw ex;
			}catch(Exception ex){
				System.out.println("Impossibile annullare la richiesta: "+richiesta.getId_richiesta());
				ex.printStackTrace();
				//altrimenti scrive nel file di log
				this.log.write("7801", richiesta.getId_richiesta());
				throw ex;
			}
	}

	/*-------------------------------------------- metodi esterni --------------------------------------------*/

	/**
	 * Ottiene i dati del <i>Logger</i> associato a questa istanza.
	 * Implementa il metodo <i>getLogInfo</i> dell'interfaccia <i>Loggable</i>.
	 * @return LogInfo log
	 */
	public LogInfo getLogInfo() throws Exception {
		// The object is built fresh on every call from the current Resources values.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
}
