/*
 * Drives a porting-cessation request through its states. MSS events either create a new request in
 * ACQUISITA or move the acquired one to ANNULLATA, and the other entry points move a request to
 * CESSATA or DA_INVIARE. Each move is checked first with StateManager.CheckTransition, where zero
 * means the move is refused. avanzaStato is the shared step that saves the new state on the
 * request and then adds a history row. The MSS handlers finish by linking the event to the request
 * id and clearing its to-process flag.
 */
package mnp.manager;

import mnp.database.dao.MSSDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.WaitException;
import mnp.log.ProcessLogger;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.StatoRichiestaCessPorting;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.StoricoCessPorting;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.circe.CirceController;
import mnp.utility.Func;
import mnp.utility.StateManager;
import mnp.xml.parser.FileXML;

public class RequestManagerCessPorting {
	
	/**
	 * Turns an MSS cessation event into a new request. A fresh progressive id is drawn and written
	 * back onto the event, and the request is stored in ACQUISITA. A history row records the
	 * entry, and the event is then linked to the id and its flag is cleared. If the transition is
	 * refused, only a log line is written and the event keeps its flag.
	 */
	public static void notificaAcquisizioneMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception{
		
		RichiestaCessPorting richiesta = null;
		RichiestaCessPortingDAO cessPortDao = null;
		MSSDAO mssDao = null;
		
		try{
			log.write("9999", "Processo evento mss cessazione di porting:" + esitoMss.getUniqueID());
			
			mssDao = new MSSDAO();
			cessPortDao = new RichiestaCessPortingDAO();
			
			String id_richiesta = Func.getProgRichiestaCess();
			esitoMss.setId_richiesta(id_richiesta);
			
			if(StateManager.CheckTransition(id_richiesta , StatoRichiestaCessPorting.ACQUISITA,"K")!=0){
				
				richiesta = new RichiestaCessPorting();
				richiesta.setId_richiesta(id_richiesta); //progressivo
				richiesta.setMsisdn(esitoMss.getMsisdn());
				// The recipient request code reuses the progressive id.
				richiesta.setCodice_richiesta_recipient(id_richiesta);			
				richiesta.setDataricezionerichiesta(esitoMss.getData_ora_richiesta());
				richiesta.setData_cut_over(esitoMss.getData_ora_cessazione());
				richiesta.setDa_notificare_aom(null);
				richiesta.setStato(StatoRichiestaCessPorting.ACQUISITA);
				richiesta.setDa_notificare_npts(0);
				
				cessPortDao.storeRequest(richiesta);
					
				//inserisco lo storico per la fase di acquisizione
				StoricoCessPorting storico = new StoricoCessPorting();
				storico.setId_richiesta(richiesta.getId_richiesta());
				// History rows written for MSS events use direction 1 and file type 14, while the
				// CESSATA and DA_INVIARE moves use 0.
				storico.setI_o(1);
				storico.setTipo_file(Integer.toString(14));
				// -1 stands for no previous state, because the request does not exist before this
				// step.
				storico.setStato_da(-1);
				storico.setStato_a(StatoRichiestaCessPorting.ACQUISITA);
				storico.setNome_file(esitoMss.getNome_file());			
								
				cessPortDao.insertInStorico(storico);
				mssDao.aggiornaCessPortingIdRichiesta(richiesta.getId_richiesta(), esitoMss.getUniqueID());
				// The flag is cleared only after the request and history rows are written, so an
				// exception in an earlier step leaves the event still flagged.
				mssDao.setDaProcessareMssCessPorting(esitoMss.getUniqueID(), 0);
				
				log.write("0064", " IDRICHIESTA:" + richiesta.getId_richiesta());					
			}
			else{
				log.write("9999","Per la richiesta "+id_richiesta+" non è possibile effettuare la transizione in ACQUISITA");
			}
			
			
		}
		catch(Exception ex){
			// The stack trace is printed before rethrowing, so the caller still sees the failure.
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Saves stato_a on the request and then inserts a history row with both states, file type,
	 * file name and direction. No transition check is made here, so callers must run
	 * CheckTransition themselves.
	 */
	public static final void avanzaStato(String id_richiesta, String tipo_flusso, int stato_da, int stato_a, String nomeFile, int i_o) throws Exception{
		
		//aggiornamento dello stato e inserimento dello storico della cessazione
		StoricoCessPorting storico = new StoricoCessPorting();
		storico.setId_richiesta(id_richiesta);
		storico.setNome_file(nomeFile);
		storico.setTipo_file(tipo_flusso);
		storico.setStato_da(stato_da);
		storico.setStato_a(stato_a);
		storico.setI_o(i_o);
		
		RichiestaCessPortingDAO richCessPortDAO = new RichiestaCessPortingDAO();
		
		richCessPortDAO.updateStatoRichiesta(id_richiesta, stato_a);
		richCessPortDAO.insertInStorico(storico);		
	}
	
	public static void avanzaStatoInCessata(FileXML fileXML, RichiestaCessPorting richiestaCessPort) throws Exception, StateTransitionNotPossibleException{	
		 
		// A nonzero result is kept as the from-state of the history row, and zero means CESSATA
		// cannot be reached.
		int stato_da = StateManager.CheckTransition(richiestaCessPort.getId_richiesta(), StatoRichiestaCessPorting.CESSATA,"K");
		
		if(stato_da!=0)
			avanzaStato(richiestaCessPort.getId_richiesta(), Integer.toString(fileXML.getTipo_file()), stato_da, StatoRichiestaCessPorting.CESSATA, fileXML.getFileName().getNomeFile(), 0);
		else{
			throw new StateTransitionNotPossibleException();
		}
	}	
	
	/**
	 * Makes the same move to CESSATA as above without an incoming file, so file type and file name
	 * are stored as empty strings.
	 */
	public static void avanzaStatoInCessataTIMG(RichiestaCessPorting richiestaCessPort) throws Exception, StateTransitionNotPossibleException{	
		 
		int stato_da = StateManager.CheckTransition(richiestaCessPort.getId_richiesta(), StatoRichiestaCessPorting.CESSATA,"K");
		
		if(stato_da!=0 && richiestaCessPort!=null)
			avanzaStato(richiestaCessPort.getId_richiesta(), "", stato_da, StatoRichiestaCessPorting.CESSATA, "", 0);
		else{
			throw new StateTransitionNotPossibleException();
		}
	}	
	
	public static void avanzaStatoInDA_INVIARE(RichiestaCessPorting richiestaCessPort) throws Exception, StateTransitionNotPossibleException{	
		 		
		int stato_da = StateManager.CheckTransition(richiestaCessPort.getId_richiesta(), StatoRichiestaCessPorting.DA_INVIARE,"K");
		
		if(stato_da!=0 && richiestaCessPort!=null){
			
			avanzaStato(richiestaCessPort.getId_richiesta(), "", stato_da, StatoRichiestaCessPorting.DA_INVIARE, "", 0);
			
			// The TIMG AOM string is recorded both as the remote cessation ack and as the operator
			// to notify, and the NPTS flag is set to 1.
			String aom = Func.getPortingAOMString("TIMG");
			
			RichiestaCessPortingDAO richCessPortDAO = new RichiestaCessPortingDAO();			
			richCessPortDAO.updateRemoteAckCessazione(richiestaCessPort.getId_richiesta(), aom, true);	
			richCessPortDAO.updateNotificaAOM(richiestaCessPort.getId_richiesta(), aom);
			richCessPortDAO.updateNotificaNpts(richiestaCessPort.getId_richiesta(), 1);				
			
			//invio la notifica tramite CIRCE
			CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_CESSAZIONE_PORTING_DA_INVIARE);
			CirceController controller = CirceController.getInstance();
			controller.notifica(richiestaCessPort.getId_richiesta(), infonotifica);
			
		}
		else{
			throw new StateTransitionNotPossibleException();
		}
	}	
	
	/**
	 * Cancels an acquired cessation in response to an MSS event, reusing avanzaStato to save
	 * ANNULLATA and the history row.
	 */
	public static void notificaAnnullamentoCessazionePortingMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception{
		
		RichiestaCessPorting richiesta = null;
		RichiestaCessPortingDAO cessPortDao = null;
		MSSDAO mssDao = null;
		
		try{
			log.write("9999", "Processo evento mss annullamento cessazione di porting:" + esitoMss.getUniqueID());
			
			mssDao = new MSSDAO();
			cessPortDao = new RichiestaCessPortingDAO();
			
			//serve la richiesta acquisita per ricavare l'id richiesta; se non esiste ancora si attende
			richiesta = cessPortDao.getRichiestaACQUISITAByMSISDN(esitoMss.getMsisdn());
			
			if(richiesta==null)
				throw new WaitException("L'esito corrispondente ancora non è stato processato completamente");			
			
			// If the transition is refused, only code 0054 is logged and the MSS event stays
			// flagged to process.
			if(StateManager.CheckTransition(richiesta.getId_richiesta() , StatoRichiestaCessPorting.ANNULLATA,"K")!=0){
				
				// The from-state is read from the loaded request, not from the CheckTransition
				// result.
				avanzaStato(richiesta.getId_richiesta(), Integer.toString(14), richiesta.getStato(), StatoRichiestaCessPorting.ANNULLATA, esitoMss.getNome_file(), 1);
				mssDao.aggiornaCessPortingIdRichiesta(richiesta.getId_richiesta(), esitoMss.getUniqueID());
				
				mssDao.setDaProcessareMssCessPorting(esitoMss.getUniqueID(), 0);
				log.write("0064", " IDRICHIESTA:" + richiesta.getId_richiesta());									
			}else
				log.write("0054", " IDRICHIESTA:" + richiesta.getId_richiesta());
				
		}catch (WaitException ex) {
			// WaitException is passed up without printing a stack trace, which sets it apart from
			// real failures.
			throw ex;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

}
