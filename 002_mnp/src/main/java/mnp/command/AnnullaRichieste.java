/*
 * Forcibly cancels a batch of requests held in the session result bean and records the outcome of
 * each one. execute reads the bean and picks one of three per-process methods from the first
 * request's tipo_processo. Each per-process method loops over the requests and opens one user
 * transaction per request. Inside it, the method checks the transition with StateManager, calls
 * stateTransition to cancel the row and write history, optionally notifies external systems, and
 * adds a bonifica note through inserimentoNota, then commits or rolls back. The fields nota, utx,
 * trans, si and result are shared across these calls. Every path sets each request's esito, puts
 * the bean back as a request attribute and returns "EsitoAnnullamentoRichieste.do".
 */
package mnp.command;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.GuiDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.CCRMMap;
import mnp.objects.CIRCEMapper;
import mnp.objects.CausaliRifiutoValidazione;
import mnp.objects.DettaglioBonifiche;
import mnp.objects.InfoAnnullamentoRichieste;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.StatoRichiesta;
import mnp.objects.StatoRichiestaCessPorting;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.TipoFlusso;
import mnp.objects.dao.StoricoCessPorting;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.result.AnnullamentoRichiesteResult;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.utility.StateManager;

/**
 * COMMAND
 * 
 * per ogni richiesta :
 * chiama la stateTransaction
 * esegue le notifiche
 * aggiorna il resultBean inserendo l'esito del'annullamento
 * di ogni richiesta
 */

public class AnnullaRichieste extends AbstractCommand{
	

	/**
	 * Bean read from the session attribute resultBean in execute. Its requests are changed in
	 * place (esito, cancellation date, TT), and the same object is set back as the request
	 * attribute resultBean by every branch.
	 */
	private AnnullamentoRichiesteResult result;
	private InfoAnnullamentoRichieste[] richieste;
	private CirceController circeCtr;
	private BITController bitCtr;
	/**
	 * Opens and ends the per-request UserTransaction held in utx for all three per-process
	 * methods.
	 */
	private UserTransactionUtility trans;
	/**
	 * Transaction of the request currently being processed. The catch blocks roll it back only
	 * when it is non-null.
	 */
	private UserTransaction utx;
	/**
	 * Text saved as nome_file in every history row. execute resets it to the ANNULLAMENTO_FORZATO
	 * prefix and the per-process method appends the nota parameter, so a note "errore" gives
	 * "ANNULLAMENTO_FORZATO: errore".
	 */
	private String nota;
	private CausaliRifiutoValidazione causaRif;
	/**
	 * Session info taken from LoginBean and passed to Tracer.log with every OK or KO action.
	 */
	private SessionInfo si = null;

	

	public AnnullaRichieste() {
		
	}
	
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception
	{
		String ret = null;
		String processo = "";
		// Reset before dispatch so that the note appended by the per-process method starts from
		// the bare prefix rather than from an earlier call's text.
		nota = "ANNULLAMENTO_FORZATO: ";
		
		this.initLogging(req);
		this.log.info("INIZIO PROCESSO "+": Annullamento delle richieste");
		
		
		// A missing bean aborts the whole command with an exception instead of forwarding to the
		// result page.
		result = (AnnullamentoRichiesteResult)req.getSession(false).getAttribute("resultBean");
		//kept in session
		if (result == null) {
			this.log.warning("non ci sono richieste da annullare");
			this.log.info("PROCESSO TERMINATO CON ECCEZIONI ");
			throw new Exception("non ci sono richieste da annullare");
		}	
		
		//Per il logging
		si = ((LoginBean)req.getSession().getAttribute("LoginBean")).getSessionInfo();
				
		richieste = result.getRichieste();
		if (richieste == null) {
			// A bean without a request array is also treated as a failure of the whole command.
			throw new Exception("Errore in Annulla Richieste");
		}	
		
		//chiama i metodi appropriati per il tipo di processo
		if(richieste[0].getTipo_processo() !=null )
			processo = richieste[0].getTipo_processo();
		else processo = "";
		// Only the first request's type chooses the branch, so the whole array is handled as
		// recipient (R), cessazione porting (K) or donor (D). Matching ignores case, and a null
		// type becomes "" and falls into the else branch.
		if(processo.equalsIgnoreCase("R"))
			ret = annullaRichiesteRecipient(richieste, req);
		else if(processo.equalsIgnoreCase("K"))
			ret = annullaRichiesteCessPorting(richieste, req);
		else if(processo.equalsIgnoreCase("D"))
			ret = annullaRichiesteDonor(richieste, req);
		else {
			//la richiesta non è annullabile
			InfoAnnullamentoRichieste ric = richieste[0];
			// Only the first request receives this esito; the others keep whatever esito they
			// already had.
			ric.setEsito("Richiesta non annullabile");
			//rimette result nella request
			req.setAttribute("resultBean", result);
			this.log.warning("Richiesta non annullabile");
			// The same result page is returned here as by the three per-process methods.
			ret = "EsitoAnnullamentoRichieste.do";
		}
		
		return ret;
	}
	
	

	
	/**serve a chiamare la state transition*/
	
	private void stateTransition(InfoAnnullamentoRichieste richiesta) throws Exception{
		// Dispatches on each request's own tipo_processo, not the batch's. It calls
		// annullaRichiesta on the matching DAO, then writes a history row from stato_da to
		// ANNULLATA_FORZATA, with the accumulated nota as nome_file and the TipoFlusso code as a
		// string in tipo_file. A type other than R, K or D changes nothing. Exceptions are printed
		// and rethrown so the caller's catch rolls back.
		RichiestaRecipientDAO rDAO = null;
		RichiestaCessPortingDAO cpDAO = null;
		RichiestaDonorDAO donorDAO = null;
		
		
		if(richiesta.getTipo_processo().equalsIgnoreCase("R")){
			rDAO = new RichiestaRecipientDAO();
			StoricoRecipient stR = new StoricoRecipient();
			stR.setId_richiesta(richiesta.getId_richiesta());
			stR.setStato_da(richiesta.getStato_da());
			stR.setStato_a(StatoRichiestaRec.ANNULLATA_FORZATA);
			stR.setNome_file(nota);
			stR.setTipo_file(String.valueOf(TipoFlusso.ANNULLAMENTO_FORZATO));
			try{
				// The request row is cancelled before its history row is inserted, and both calls
				// happen between the caller's begin and commit.
				rDAO.annullaRichiesta(richiesta.getId_richiesta());
				rDAO.insertInStorico(stR);
			}
			catch(Exception ex){
				System.out.println("Errore in stateTransaction per il processo Recipient");
				throw ex;
			}
		}
		else if(richiesta.getTipo_processo().equalsIgnoreCase("K")){
			cpDAO = new RichiestaCessPortingDAO();
			StoricoCessPorting stCp = new StoricoCessPorting();
			stCp.setId_richiesta(richiesta.getId_richiesta());
			stCp.setStato_da(richiesta.getStato_da());
			stCp.setStato_a(StatoRichiestaCessPorting.ANNULLATA_FORZATA);
			stCp.setNome_file(nota);
			stCp.setTipo_file(String.valueOf(TipoFlusso.ANNULLAMENTO_FORZATO));
			try{
				cpDAO.annullaRichiesta(richiesta.getId_richiesta());
				cpDAO.insertInStorico(stCp);
			}
			catch(Exception ex){
				System.out.println("Errore in stateTransaction per il processo Cessazione Porting");
				throw ex;
			}		
		}
		
		else if(richiesta.getTipo_processo().equalsIgnoreCase("D")){
			donorDAO = new RichiestaDonorDAO();
			StoricoDonor stD = new StoricoDonor();
			stD.setId_richiesta(richiesta.getId_richiesta());
			stD.setStato_da(richiesta.getStato_da());
			stD.setStato_a(StatoRichiesta.ANNULLATA_FORZATA);
			stD.setNome_file(nota);
			stD.setTipo_file(String.valueOf(TipoFlusso.ANNULLAMENTO_FORZATO));
			try{
				donorDAO.annullaRichiesta(richiesta.getId_richiesta());
				donorDAO.insertInStorico(stD);
			}
			catch(Exception ex){
				System.out.println("Errore in stateTransaction per il processo Donor");
				throw ex;
			}
		}
	}
	
	

	
	
	/**
	 * tratta la bonifica  per 
	 * la lista delle richieste di annullamento
	 * */
	public String annullaRichiesteRecipient(InfoAnnullamentoRichieste[] richieste, HttpServletRequest req) throws Exception {
		// Processes every request in the batch independently. Requests carrying a blocking warning
		// are skipped. The others are checked with StateManager and, if allowed, cancelled and
		// notified; a note row is then written and the transaction committed, with any exception
		// rolling back only that request. The outcome ends up in esito and in a Tracer action.
		DbcGoController dbcGoController = DbcGoController.getInstance();
		String nota1 = null;
		Map paramLog = null;
		String objectLog = "";
		Azione a = null;
		int actionCode = ActionLogMapping.AnnullaRichiesta;
		// TT and nota are read once and applied to every request in the batch.
		String sCampoTT = req.getParameter("TT");
		nota1 = req.getParameter("nota");
		// Appending to the field gives the history rows the prefix plus the note, while
		// inserimentoNota below receives nota1 alone.
		if(nota1 != null)
			nota = nota+nota1;
		// Each flag is "1" whenever the parameter is present at all, whatever its value, even an
		// empty string.
		String notificaCirce = req.getParameter("notificaCirce") != null ? "1" : "0";

		String notificaCCrm = req.getParameter("notificaCCrm") != null ? "1" : "0";
		System.out.println("NOTIFICA CCRM : " + notificaCCrm);
		System.out.println("NOTIFICA CIRCE : " + notificaCirce);
		String notificaBit = req.getParameter("notificaBit") != null ? "1" : "0";
		System.out.println("NOTIFICA BIT : " + notificaBit);

		
		for(int i=0; i<richieste.length;i++){
			InfoAnnullamentoRichieste ric = richieste[i];
			String sWarning = ric.getWarning();
			System.out.println("Richiesta: "+ric.getId_richiesta());
			System.out.println("Tipo Cliente: "+ric.getTipo_cliente());
			String tipoCliente = "";
			objectLog = "Utenza=" + ric.getMsisdn();
			paramLog = new TreeMap();
			paramLog.put("Id Richiesta", ric.getId_richiesta());

			//Se la richiesta è annullabile tratta la bonifica
			if(!sWarning.equals("Richiesta non annullabile") && !sWarning.equals("La richiesta non è presente nel database")){
				// Each request gets its own transaction, so a failure rolls back only that request
				// and the loop moves on to the next one.
				try{
					//apre una UserTransaction
					utx = trans.beginUserTransaction();

					
					//effettua il cambio di stato
					//fa l'update del recipient update del portato update del reach
					// inserisce nello storico la richiesta
					circeCtr = CirceController.getInstance();
					bitCtr = BITController.getInstance();
					// Annullamento della richiesta da operatore EROGATORE
					if(ric.getCodiceOperatoreDonor().equalsIgnoreCase("TIMT") 
							&& ric.getCodiceOperatoreRecipient().equalsIgnoreCase("TIMG"))//da TI ---> a TI
					{
						// When the donor code is TIMT and the recipient code is TIMG, the
						// transition is checked with process code "S"; otherwise "R" is used. A
						// return of 0 refuses the cancellation: esito becomes KO with no state
						// change, but the note is still written and committed.
						if(StateManager.CheckTransition(ric.getId_richiesta(), StatoRichiestaRec.ANNULLATA_FORZATA, "S") != 0){
							System.out.println("Chiamo stateTransition....");
							stateTransition(ric);
							ric.setData_annullamento(new Date());
							ric.setEsito("OK: Richiesta annullata");
							// Circe failures in this branch are caught and printed, so they leave
							// the cancellation committed. In the other branch the same call is not
							// wrapped, and a failure there rolls the request back.
							if(notificaCirce.equalsIgnoreCase("1")){
								try {
									// Chiamata a Circe
									circeCtr.notifica(ric.getId_richiesta(), CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_SCIVOLO_ANNULLAMENTOVALIDAZIONE));
								} catch (Exception ex1) {
									System.out.println("errore dentro circe");
									ex1.printStackTrace();
								}
								
							}
							// A null client type becomes "&nbsp", so the comparisons below do not
							// fail and match neither BU nor CO.
							tipoCliente = ric.getTipo_cliente()==null ? "&nbsp" : ric.getTipo_cliente();
							// BIT is notified only for client type BU and CCRM only for CO, so
							// each request reaches at most one of the two.
							if(notificaBit.equalsIgnoreCase("1") && tipoCliente.equalsIgnoreCase("BU")){
								System.out.println("Chiamo notifica_a_bit....");
								bitCtr.notificaVariazioneStato(ric.getId_richiesta());
							}
							tipoCliente = ric.getTipo_cliente()==null ? "&nbsp" : ric.getTipo_cliente();
							if(notificaCCrm.equalsIgnoreCase("1") && tipoCliente.equalsIgnoreCase("CO")){
								System.out.println("Chiamo notifica_a_ccrm....");
								notificaCCRMRecipient(CCRMMap.NOTIFICA_RECIPIENT_ANNULLATA_FORZATA, ric, "ANNULLATA FORZATAMENTE DA GUI");

							}
							// DBGO is notified on every successful cancellation, after the
							// optional notifications. If it throws, the whole request is rolled
							// back.
							dbcGoController.notificaVariazioneStatoRecipient(ric.getId_richiesta()); // notifica DBGO
							
						}
						else{
							System.out.println("Richiesta "+ric.getId_richiesta()+" non annullabile da StateManager");
							ric.setEsito("KO: riscontrati problemi");
						}
						
						
					}
					else{ // ANNULLAMENTO DI UNA ACCETTATA OPERATORE RECIPIENT
						
							// Any other operator pair is checked with process code "R"; apart from
							// the unwrapped Circe call, the steps match the branch above.
							if(StateManager.CheckTransition(ric.getId_richiesta(), StatoRichiestaRec.ANNULLATA_FORZATA, "R") != 0){
								System.out.println("Chiamo stateTransition....");
								stateTransition(ric);
								ric.setData_annullamento(new Date());
								ric.setEsito("OK: Richiesta annullata");
								if(notificaCirce.equalsIgnoreCase("1")){
									System.out.println("Chiamo notifica_a_circe....");
									circeCtr.notifica(ric.getId_richiesta(), CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_RECIPIENT_ANNULLAMENTOVALIDAZIONE));
								}
								tipoCliente = ric.getTipo_cliente()==null ? "&nbsp" : ric.getTipo_cliente();
								if(notificaBit.equalsIgnoreCase("1") && tipoCliente.equalsIgnoreCase("BU")){
									System.out.println("Chiamo notifica_a_bit....");
									bitCtr.notificaVariazioneStato(ric.getId_richiesta());
								}
								
								tipoCliente = ric.getTipo_cliente()==null ? "&nbsp" : ric.getTipo_cliente();
								if(notificaCCrm.equalsIgnoreCase("1") && tipoCliente.equalsIgnoreCase("CO")){
									System.out.println("Chiamo notifica_a_ccrm...");
									notificaCCRMRecipient(CCRMMap.NOTIFICA_RECIPIENT_ANNULLATA_FORZATA, ric, "ANNULLATA FORZATAMENTE DA GUI");

								}
								dbcGoController.notificaVariazioneStatoRecipient(ric.getId_richiesta()); // notifica DBGO
								
							}
							else{
								System.out.println("Richiesta "+ric.getId_richiesta()+" non annullabile da StateManager");
								ric.setEsito("KO: riscontrati problemi");
							}
					}
					
					
					//inserisce la nota nelle gui_bonifiche
					inserimentoNota(req,ric.getId_richiesta(), nota1 == null ? "" : nota1, sCampoTT, "RECIPIENT");
					//committa la transazione
					trans.endUserTransaction(utx, true);
					
					//compila parte del reultbean
					if(ric.getEsito().equalsIgnoreCase("OK: Richiesta annullata")){
						// OK or KO is decided from esito after the commit. A StateManager refusal
						// still commits its note row and is traced with code -1 and "KO".
						this.log.info("Richiesta recipient: "+ric.getId_richiesta()+
								" annullata correttamente [ TT : " + sCampoTT + " ]"
										);
						a = new Azione(actionCode, paramLog, 0, objectLog, "OK");
						Tracer.log(si, a);
					}
					else{
						this.log.warning("Impossibile annullare richiesta recipient: "+ric.getId_richiesta() +
								"[ TT : " + sCampoTT + " ]"
				);
						a = new Azione(actionCode, paramLog, -1, objectLog, "KO");
						Tracer.log(si, a);
					}
					System.out.println("Transaction for request: "+ric.getId_richiesta()+", committed!");
					// TT is stored on the request only after a commit; on rollback the request's
					// tt is left unchanged.
					ric.setTt(sCampoTT);

				}
				catch(Exception ex){
					// On rollback, esito carries the exception text, for example "KO: riscontrati
					// problemi, <message>". The exception is not rethrown, so the remaining
					// requests are still processed.
					if(utx != null) trans.endUserTransaction(utx, false);
					ric.setEsito("KO: riscontrati problemi, "+ex.getMessage());
					this.log.error("Errore durante annullamento della richiesta: "+ric.getId_richiesta()+"[ TT : " + sCampoTT + " ]");
					System.out.println("RollBack della transazione" + ex.getMessage());
					ex.printStackTrace();
					a = new Azione(actionCode, paramLog, -1, objectLog, "KO");
					Tracer.log(si, a);
				}
			}
			//altrimenti non procede
			else{
				// Skipped requests get no transaction, no note row and no Tracer entry.
				ric.setEsito(sWarning);
				System.out.println("Richiesta "+ric.getId_richiesta()+" non annullabile");
			}

		}// for each richiesta da annullare
		//ha finito il for quindi rimette result nella request
		req.setAttribute("resultBean", result);
		// Logged as correct even when some requests failed; per-request outcomes exist only in
		// each esito.
		this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
		
		return "EsitoAnnullamentoRichieste.do";
		 		
	}
	
	
	/**bonifica le richieste singole di tipo Cheassation Porting*/

	public String annullaRichiesteCessPorting(InfoAnnullamentoRichieste[] richieste, HttpServletRequest req) throws Exception {
		// Uses the same per-request transaction loop as the recipient path. It has no TT and sends
		// no external notifications, and it uses process code "K" for StateManager and "CESSAZIONE
		// PORTING" for the note.
		String nota1 = null;
		Map paramLog = null;
		String objectLog = "";
		Azione a = null;
		int actionCode = ActionLogMapping.AnnullaRichiesta;

		DbcGoController.getInstance();
		
		nota1 = req.getParameter("nota");
		if(nota1 != null)
			nota = nota+nota1;
		
		
		for(int i=0; i<richieste.length;i++){
			InfoAnnullamentoRichieste ric = richieste[i];
			String sWarning = ric.getWarning();
			System.out.println("Richiesta: "+ric.getId_richiesta());
			objectLog = "Utenza=" + ric.getMsisdn();
			paramLog = new TreeMap();
			paramLog.put("Id Richiesta", ric.getId_richiesta());

			if(!sWarning.equals("Richiesta non annullabile") && !sWarning.equals("La richiesta non è presente nel database")){
				try{
					//apre una UserTransaction
					utx = trans.beginUserTransaction();

					//effettua il cambio di stato
					//modifica la richiesta di cessazione volontaria di porting
					//inserisce nello storico la richiesta
										
					
					if(StateManager.CheckTransition(ric.getId_richiesta(), StatoRichiestaCessPorting.ANNULLATA_FORZATA, "K") != 0){
						System.out.println("Chiamo stateTransition....");
						stateTransition(ric);
						ric.setData_annullamento(new Date());
						ric.setEsito("OK: Richiesta annullata");
					}
					else{
						System.out.println("Richiesta "+ric.getId_richiesta()+" non annullabile da StateManager");
						ric.setEsito("KO: riscontrati problemi");
					}
					
					
					//inserisce la nota nelle gui_bonifiche
					inserimentoNota(req,ric.getId_richiesta(), nota1 == null ? "" : nota1, "", "CESSAZIONE PORTING");
					//committa la transazione
					trans.endUserTransaction(utx, true);
					
					//compila parte del reultbean
					if(ric.getEsito().equalsIgnoreCase("OK: Richiesta annullata")){
						// The Tracer action is OK with code 0 only when esito is exactly the
						// success text, compared ignoring case.
						this.log.info("Richiesta di cessazione volontaria: "+ric.getId_richiesta()+" annullata correttamente");
						a = new Azione(actionCode, paramLog, 0, objectLog, "OK");
						Tracer.log(si, a);
					}
					else{
						this.log.warning("Impossibile annullare richiesta di cessazione volontaria: "+ric.getId_richiesta());
						a = new Azione(actionCode, paramLog, -1, objectLog, "KO");
						Tracer.log(si, a);
					}
					System.out.println("Transaction for request: "+ric.getId_richiesta()+", committed!");
					// TT is set empty, matching the empty tt passed to inserimentoNota above.
					ric.setTt("");

				}
				catch(Exception ex){
					// Rolls back only this request. Esito gets the exception message, and the loop
					// continues with the next request.
					if(utx != null) trans.endUserTransaction(utx, false);
					ric.setEsito("KO: riscontrati problemi, "+ex.getMessage());
					this.log.error("Errore durante annullamento della richiesta: "+ric.getId_richiesta());
					System.out.println("RollBack della transazione" + ex.getMessage());
					a = new Azione(actionCode, paramLog, -1, objectLog, "KO");
					Tracer.log(si, a);
				}
			}
			else{
				ric.setEsito(sWarning);
				System.out.println("Richiesta "+ric.getId_richiesta()+" non annullabile");
			}

		}// for each richiesta da annullare
		
		//ha finito il for quindi rimette result nella request
		req.setAttribute("resultBean", result);
		this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
		return "EsitoAnnullamentoRichieste.do";
	}
	

	/**bonifica la richiesta donor*/
	public String annullaRichiesteDonor(InfoAnnullamentoRichieste[] richieste, HttpServletRequest req) throws Exception {
		// Donor counterpart of the recipient loop. The value returned by CheckTransition with code
		// "D" both allows the cancellation when nonzero and is compared with StatoRichiesta
		// constants. That comparison decides whether BIT and CCRM are notified.
		DbcGoController dbcGoController = DbcGoController.getInstance();
		String nota1 = null;
		Map paramLog = null;
		String objectLog = "";
		Azione a = null;
		int actionCode = ActionLogMapping.AnnullaRichiesta;
		String sCampoTT = req.getParameter("TT");
		nota1 = req.getParameter("nota");
		if(nota1 != null)
			nota = nota+nota1;
		
		
		String notificaCCrm = req.getParameter("notificaCCrm") != null ? "1" : "0";
		System.out.println("NOTIFICA CCRM : " + notificaCCrm);

		String notificaCirce = req.getParameter("notificaCirce") != null ? "1" : "0";
		System.out.println("NOTIFICA CIRCE : " + notificaCirce);

		String notificaBit = req.getParameter("notificaBit") != null ? "1" : "0";
		System.out.println("NOTIFICA BIT : " + notificaBit);

		
		
		for(int i=0; i<richieste.length;i++){
			InfoAnnullamentoRichieste ric = richieste[i];
			String sWarning = ric.getWarning();
			System.out.println("Richiesta: "+ric.getId_richiesta());
			System.out.println("Tipo Cliente: " + ric.getTipo_cliente());
			objectLog = "Utenza=" + ric.getMsisdn();
			paramLog = new TreeMap();
			paramLog.put("Id Richiesta", ric.getId_richiesta());

			if(!sWarning.equals("Richiesta non annullabile") && !sWarning.equals("La richiesta non è presente nel database")){
				try{
					//apre una UserTransaction
					utx = trans.beginUserTransaction();

					//cheama eseguibile state transaction
					circeCtr = CirceController.getInstance();
					bitCtr = BITController.getInstance();
					// The same int both gates the cancellation and selects the notifications
					// further down.
					int statoRichiesta = StateManager.CheckTransition(ric.getId_richiesta(), StatoRichiesta.ANNULLATA_FORZATA, "D");
					if(statoRichiesta != 0){
						System.out.println("Chiamo stateTransition....");
						stateTransition(ric);
						ric.setData_annullamento(new Date());
						ric.setEsito("OK: Richiesta annullata");
						// The Circe call is not wrapped, so a Circe failure rolls back this
						// request's cancellation and its note.
						if(notificaCirce.equalsIgnoreCase("1")){
							System.out.println("Chiamo notifica_a_circe....");
							circeCtr.notifica(ric.getId_richiesta(), CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_DONOR_ANNULLAMENTO_VALIDAZIONE));
						} 
						
						// DBGO is notified here before BIT and CCRM, unlike in the recipient path.
						// A later BIT or CCRM failure still rolls back the whole request.
						dbcGoController.notificaVariazioneStatoDonor(ric.getId_richiesta()); // notifica DBGO
						
						//notifica a BIT
						String tipoCliente = ric.getTipo_cliente()==null ? "&nbsp" : ric.getTipo_cliente();
						// BIT needs the flag, client type BU and one of these eleven states. A BU
						// request whose state is ANNULLATA is not sent to BIT.
						if(notificaBit.equalsIgnoreCase("1") && tipoCliente.equalsIgnoreCase("BU")
								&& (statoRichiesta == StatoRichiesta.VALIDATING 
										|| statoRichiesta == StatoRichiesta.VALIDATING1 
										|| statoRichiesta == StatoRichiesta.SOSPESA 
										|| statoRichiesta == StatoRichiesta.SOSPESA_ACCETTATA
										|| statoRichiesta == StatoRichiesta.VALIDATAOK
										|| statoRichiesta == StatoRichiesta.VALIDATAKO
										|| statoRichiesta == StatoRichiesta.ACCETTATA
										|| statoRichiesta == StatoRichiesta.INCESSAZIONE
										|| statoRichiesta == StatoRichiesta.CESSATA
										|| statoRichiesta == StatoRichiesta.RIFIUTATA
										|| statoRichiesta == StatoRichiesta.ESPLETATA
										)){
										System.out.println("Chiamo notifica_a_bit....");
										bitCtr.notificaAnnullamento(ric.getId_richiesta(), "ANNULLATA FORZATAMENTE DA GUI");
						}
								
							//notifica a CCRM
							tipoCliente = ric.getTipo_cliente()==null ? "&nbsp" : ric.getTipo_cliente();
							// CCRM needs the flag, client type CO and one of the same eleven
							// states plus ANNULLATA. For example, CO with ANNULLATA notifies CCRM
							// through notificaCCRMDonor.
							if(notificaCCrm.equalsIgnoreCase("1")){
								if(tipoCliente.equalsIgnoreCase("CO")){
									if (
											statoRichiesta == StatoRichiesta.VALIDATING
											|| statoRichiesta == StatoRichiesta.VALIDATAOK
											|| statoRichiesta == StatoRichiesta.ACCETTATA
											|| statoRichiesta == StatoRichiesta.INCESSAZIONE
											|| statoRichiesta == StatoRichiesta.CESSATA
											|| statoRichiesta == StatoRichiesta.ESPLETATA
											|| statoRichiesta == StatoRichiesta.VALIDATING1
											|| statoRichiesta == StatoRichiesta.SOSPESA
											|| statoRichiesta == StatoRichiesta.SOSPESA_ACCETTATA
											|| statoRichiesta == StatoRichiesta.VALIDATAKO
											|| statoRichiesta == StatoRichiesta.RIFIUTATA
											|| statoRichiesta == StatoRichiesta.ANNULLATA ){
											System.out.println("Chiamo notifica_a_ccrm....");
											notificaCCRMDonor(CCRMMap.NOTIFICA_DONOR_ANNULLATA_FORZATA, ric, "ANNULLATA FORZATAMENTE DA GUI");
											
									}
							}	else	{
								// Reached when CCRM notification was requested but the client type
								// is not CO, including a null type read as "&nbsp". A CO request
								// whose state is outside the list logs nothing.
								this.log.info("ATTENZIONE: per la richiesta"+
										ric.getId_richiesta()
												+" lo stato non prevede la notifica a BIT");
							}
					}
					
				}
					
					
					else{
						// A refused transition changes no state, but the note is still inserted
						// and committed below.
						System.out.println("Richiesta "+ric.getId_richiesta()+" non annullabile da StateManager");
						ric.setEsito("KO: riscontrati problemi");
					}

					
					
					//inserisce la nota nelle gui_bonifiche
					inserimentoNota(req,ric.getId_richiesta(), nota1 == null ? "" : nota1, sCampoTT, "DONOR");
					//committa la transazione
					trans.endUserTransaction(utx, true);

					//compila parte del reultbean
					if(ric.getEsito().equalsIgnoreCase("OK: Richiesta annullata")){
						// Success is judged from esito after the commit, as in the other two
						// paths.
						this.log.info("Richiesta Donor : "+ric.getId_richiesta()+" annullata correttamente [ TT : " + sCampoTT + " ]");
						a = new Azione(actionCode, paramLog, 0, objectLog, "OK");
						Tracer.log(si, a);
					}
					else{
						this.log.warning("Impossibile annullare richiesta donor : "+ric.getId_richiesta() + " [ TT : " + sCampoTT + " ]");
						a = new Azione(actionCode, paramLog, -1, objectLog, "KO");
						Tracer.log(si, a);
					}
					System.out.println("Transaction for request: "+ric.getId_richiesta()+", committed!");
					// TT is recorded only after the commit.
					ric.setTt(sCampoTT);

				}
				catch(Exception ex){
					// Any exception, including one from BIT, CCRM or DBGO notification, ends up
					// here: rollback, KO esito with the message, and a -1 Tracer action.
					if(utx != null) trans.endUserTransaction(utx, false);
					ric.setEsito("KO: riscontrati problemi, "+ex.getMessage());
					this.log.error("Errore durante annullamento della richiesta: "+ric.getId_richiesta() + " [ TT : " + sCampoTT + " ]");
					System.out.println("RollBack della transazione" + ex.getMessage());
					a = new Azione(actionCode, paramLog, -1, objectLog, "KO");
					Tracer.log(si, a);
				}
			}
			else{
				ric.setEsito(sWarning);
				System.out.println("Richiesta "+ric.getId_richiesta()+" non annullabile");
			}

		}// for each richiesta da annullare
		
		//ha finito il for quindi rimette result nella request
		req.setAttribute("resultBean", result);
		this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
		return "EsitoAnnullamentoRichieste.do";
	}
	
	public void inserimentoNota(HttpServletRequest req, String id_richiesta, String nota, String tt, String processo) 
	throws Exception{
		// Writes one bonifica header row per request. For DONOR and RECIPIENT it also writes a
		// detail row linked through id_prog_bon. Any other process name (here "CESSAZIONE
		// PORTING") gets only a header with descrizione "ANNULLAMENTO FORZATO" and no progressive
		// id. The nota parameter shadows the field, so the stored note has no prefix.
		int id_prog_bon = -1;
		GuiDAO gDao = new GuiDAO();
		// The logged-in user's id and IP address from the session LoginBean are stored with every
		// note.
		LoginBean aLoginBean = (LoginBean) req.getSession().getAttribute("LoginBean");
		InfoBonificheRichiesta infoBonifica = new InfoBonificheRichiesta();
		infoBonifica.setId_richiesta(id_richiesta);
		infoBonifica.setTt(tt);
		infoBonifica.setUtente(aLoginBean.getUserID());
		infoBonifica.setIp_address(aLoginBean.getIpAddress());
		infoBonifica.setNota(nota);
		
		if(processo.equalsIgnoreCase("DONOR")){
			// The progressive id is fetched first so that the header and its detail row share the
			// same value.
			id_prog_bon = gDao.getIdProgBonDonor();
			infoBonifica.setId_prog(id_prog_bon);
			gDao.insertBonificaDonor(infoBonifica);
			
			DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
			dettBonifica.setValore_campo_old("");
			dettBonifica.setValore_campo_new("");
			// Old and new values are empty and id_modifica is 0, so the detail row records only
			// the cancellation reason code.
			dettBonifica.setId_bonifica(3);//ANNULLAMENTO (CORRISPONDE AL VALUE DI CODE_REASON_BONIFICA_DONOR)
			dettBonifica.setId_modifica(0);
			dettBonifica.setId_prog_bon(id_prog_bon);
			gDao.insertDettBonificaDonor(dettBonifica);
				
			
		}
		else if(processo.equalsIgnoreCase("RECIPIENT")){
			id_prog_bon = gDao.getIdProgBonRecipient();
			infoBonifica.setId_prog(id_prog_bon);
			gDao.insertBonificaRecipient(infoBonifica);
			
			DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
			dettBonifica.setValore_campo_old("");
			dettBonifica.setValore_campo_new("");
			// Same as the donor branch, but with the recipient reason code 32 instead of 3.
			dettBonifica.setId_bonifica(32);//ANNULLAMENTO (CORRISPONDE AL VALUE DI CODE_REASON_BONIFICA_RECIPIENT)
			dettBonifica.setId_modifica(0);
			dettBonifica.setId_prog_bon(id_prog_bon);
			gDao.insertDettBonificaRecipient(dettBonifica);
		}
		else{
			// The cessazione porting note stores only this description with the header data, with
			// no detail row.
			infoBonifica.setDescrizione("ANNULLAMENTO FORZATO");
			gDao.insertBonificaCessPort(infoBonifica);
		}
	}
	/**
	 * Chooses the CCRM channel from the effective donor operator code, loaded afresh through
	 * RichiestaDonorBO. If AnagOperatori.isGestoreTIMG matches, CCRMController is used; otherwise
	 * isEsp with the ESP flag selects CCRMWEBCOOPController; otherwise it throws. Any exception
	 * reaches the caller's catch and rolls back that request.
	 */
	private static void notificaCCRMDonor(int tipoNotifica,
											InfoAnnullamentoRichieste richiesta,
											String causaleRifiuto
											) throws Exception {
		if (richiesta != null) {
			RichiestaDonorBO recipientBO = new RichiestaDonorBO(richiesta.getId_richiesta());
			if (AnagOperatori.isGestoreTIMG(recipientBO.getDTO().getCodiceOperatoreDonEff())){
					CCRMController ccrmController = CCRMController.getInstance();
					ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
			} else {
				if (AnagOperatori.isEsp(recipientBO.getDTO().getCodiceOperatoreDonEff(), recipientBO.getDTO().getFlagESP())) {
							CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
							ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
				} else {
					throw new Exception("Operatore interno sconociuto!");
				}
			}
		} else {
			// A null request is reported as an exception rather than skipped, so the caller rolls
			// back.
			throw new Exception("L'oggetto InfoAnnullamentoRichieste non è stato valorizzato!");
		}
	}
		
/**
 * Same channel choice as notificaCCRMDonor, but it loads RichiestaRecipientBO and tests the
 * effective recipient operator code with its ESP flag.
 */
private static void notificaCCRMRecipient(int tipoNotifica,
														InfoAnnullamentoRichieste richiesta,
														String causaleRifiuto
														) throws Exception {
	if (richiesta != null) {
		RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiesta.getId_richiesta());
		if (AnagOperatori.isGestoreTIMG(recipientBO.getDTO().getCodiceOperatoreRecEff())){
				CCRMController ccrmController = CCRMController.getInstance();
				ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
		} else {
			if (AnagOperatori.isEsp(recipientBO.getDTO().getCodiceOperatoreRecEff(), recipientBO.getDTO().getFlagESP())) {
						CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
						ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
			} else {
				throw new Exception("Operatore interno sconociuto!");
			}
		}
	} else {
		// A null request throws, so the caller rolls back that request's cancellation.
		throw new Exception("L'oggetto InfoAnnullamentoRichieste non è stato valorizzato!");
	}
}
		
	
	

	
	
}
