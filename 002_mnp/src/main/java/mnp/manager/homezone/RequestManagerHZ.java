/*
 * Manages home-zone requests from first acquisition through the states reported by Pitagora
 * messages. Each public acquisition overload builds a RichiestaHZ from one of three inbound record
 * types and looks up a routing number from the DN prefix. It then inserts the request in ACQUISITA
 * with a first history row. Each later transition loads the request by id, asks
 * HZStateManager.checkTransition whether the move is allowed, updates the row, appends a history
 * row, logs the move and, for outcome states, calls the notifier built by HomeZoneNotifierFactory.
 * The move to INVIATA also computes the due date (DAC) from configured process times and the
 * requested DAC. All methods are static and create their own DAOs, so the constants are the only
 * shared state.
 */
package mnp.manager.homezone;

import java.util.Date;
import java.util.List;

import mnp.database.dao.HZRgnDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.hb.dto.homezone.HzBitIn;
import mnp.database.hb.dto.homezone.HzGispIn;
import mnp.exception.ProcessTimeException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.HZProcessMapper;
import mnp.objects.StatoRichiestaHZ;
import mnp.objects.StoricoRichiestaHZ;
import mnp.objects.dao.HZRgn;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.objects.dao.sistemiConsumer.HZCrmcIn;
import mnp.utility.DateUtils;
import mnp.utility.HZStateManager;
import mnp.utility.Resources;

public class RequestManagerHZ {
	
	/**
	 * Day-type code in a process-time setting meaning working days; getDacCalc compares it
	 * case-insensitively.
	 */
	private final static String GIORNO_LAVORATIVO = "L";
	/**
	 * Day-type code meaning calendar days, after which a holiday result is moved forward one
	 * working day.
	 */
	private final static String GIORNO_SOLARE = "S";
	/**
	 * String.split takes a regular expression, so the pipe must be escaped; an unescaped "|"
	 * matches the empty string and would split between every character.
	 */
	private final static String SEPARATORE = "\\|";
	/**
	 * Client type set for MSP and MSC senders, and for GISP records with operation 4.
	 */
	public final static String CLIENTE_MOBILE_CO = "CO";
	/**
	 * Client type set for BIT senders, for every HzBitIn record, and for GISP records with
	 * operation 5.
	 */
	public final static String CLIENTE_MOBILE_BU = "BU";
	
	
	/**
	 * Creates and stores a new request from a CRM record and returns its id. The id is fetched
	 * from the DAO before the record is built or checked, so an unknown operation type, unknown
	 * system or missing routing number throws after that fetch and before any insert.
	 */
	public static Long avanzaStatoInAcquisita(HZCrmcIn hzCrmcIn, ProcessLogger log) throws Exception {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = new RichiestaHZDAO();
		HZRgnDAO rgnDAO = new HZRgnDAO();
		List hzRgnList = null;
		HZRgn hzRgn = null;
		Long idRichiesta = hzDAO.getIdRichiesta();
		
		richiestaHZ = creaRichiestaHZ(hzCrmcIn);
		richiestaHZ.setStato(StatoRichiestaHZ.ACQUISITA);
		richiestaHZ.setIdRichiesta(idRichiesta);
		
		// The district key is the prefix without its first character, e.g. prefix "06" queries
		// district "6". A null prefix throws NullPointerException and an empty one throws
		// StringIndexOutOfBoundsException.
		hzRgnList = rgnDAO.loadRgnByDistretto( hzCrmcIn.getPrefissoDN().substring( 1, hzCrmcIn.getPrefissoDN().length() ) );
		 
		// A missing district aborts before any write; when several rows match, only the first
		// row's routing number is used.
		if( hzRgnList == null || hzRgnList.isEmpty() )
			throw new Exception("Routing Number non trovato");
		else {
			hzRgn = (HZRgn)hzRgnList.get(0);
			richiestaHZ.setRgn( Integer.toString( hzRgn.getRgn() ) );
		}
		
		// The shared private overload performs the insert, the history row and the logging.
		avanzaStatoInAcquisita(richiestaHZ, log);
		return idRichiesta;
	}	
	
	/**
	 * Same steps as the CRM overload, but the request is built from a BIT record.
	 */
	public static Long avanzaStatoInAcquisita(HzBitIn hzBitIn, ProcessLogger log) throws Exception {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = new RichiestaHZDAO();
		HZRgnDAO rgnDAO = new HZRgnDAO();
		List hzRgnList = null;
		HZRgn hzRgn = null;		
		Long idRichiesta = hzDAO.getIdRichiesta();
		
		richiestaHZ = creaRichiestaHZ(hzBitIn);
		richiestaHZ.setStato(StatoRichiestaHZ.ACQUISITA);
		richiestaHZ.setIdRichiesta(idRichiesta);
		
		hzRgnList = rgnDAO.loadRgnByDistretto( hzBitIn.getPrefissoDn().substring( 1, hzBitIn.getPrefissoDn().length() ) );
		 
		if( hzRgnList == null || hzRgnList.isEmpty() )
			throw new Exception("Routing Number non trovato");
		else {
			hzRgn = (HZRgn)hzRgnList.get(0);
			richiestaHZ.setRgn( Integer.toString( hzRgn.getRgn() ) );
		}		
		
		avanzaStatoInAcquisita(richiestaHZ, log);
		return idRichiesta;
	}
	
	
	/**
	 * Same steps as the CRM overload, but the request is built from a GISP record.
	 */
	public static Long avanzaStatoInAcquisita(HzGispIn hzGispIn, ProcessLogger log) throws Exception {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = new RichiestaHZDAO();
		HZRgnDAO rgnDAO = new HZRgnDAO();
		List hzRgnList = null;
		HZRgn hzRgn = null;		
		Long idRichiesta = hzDAO.getIdRichiesta();
		
		richiestaHZ = creaRichiestaHZ(hzGispIn);
		richiestaHZ.setStato(StatoRichiestaHZ.ACQUISITA);
		richiestaHZ.setIdRichiesta(idRichiesta);
		
		hzRgnList = rgnDAO.loadRgnByDistretto( hzGispIn.getPrefissoDn().substring( 1, hzGispIn.getPrefissoDn().length() ) );
		 
		if( hzRgnList == null || hzRgnList.isEmpty() )
			throw new Exception("Routing Number non trovato");
		else {
			hzRgn = (HZRgn)hzRgnList.get(0);
			richiestaHZ.setRgn( Integer.toString( hzRgn.getRgn() ) );
		}		
		
		avanzaStatoInAcquisita(richiestaHZ, log);
		return idRichiesta;
	}
	
	
	/**
	 * Inserts the request and then its first history row, using one DAO for both writes. If either
	 * write throws, the failure is logged with code 0049 and the same exception is rethrown, so
	 * the public caller returns no id.
	 */
	private static void avanzaStatoInAcquisita(RichiestaHZ richiestaHZ, ProcessLogger log) throws Exception {
		RichiestaHZDAO hzDAO = new RichiestaHZDAO();
		int currentState = -1;
		 
		try {
			hzDAO.insertRequest(richiestaHZ);
			// From-state -1 marks that there was no earlier state; io is 1 here and 0 in every
			// transition driven by a Pitagora message, and there is no file name.
			insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), null, 1, hzDAO);
			log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+" ID_RICHIESTA: "+richiestaHZ.getIdRichiesta()+" STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.ACQUISITA));
			return;
		} catch (Exception e) {
			log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+" ID_RICHIESTA: "+richiestaHZ.getIdRichiesta()+" STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.ACQUISITA));
			throw e;
		}
	}	
	
	
	/**
	 * Moves a request to INVIATA when a Pitagora outbound record is produced, and returns the
	 * computed DAC. The request is loaded by pitagoraOut's request id. A refused transition is
	 * logged with code 0049 and throws StateTransitionNotPossibleException before anything is
	 * written.
	 */
	public static Date avanzaStatoInInviata(PitagoraOut pitagoraOut, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		Date dacCalc = null;
		int currentState = -1;
		 
		try {
			hzDAO = new RichiestaHZDAO();
			
			richiestaHZ = hzDAO.loadRequestById( pitagoraOut.getIdRichiesta() );
			// The old state is kept before setStato overwrites it, because both the history row
			// and the log line need the from-state.
			currentState = richiestaHZ.getStato();
			
			if( ! HZStateManager.checkTransition( richiestaHZ.getIdRichiesta(), StatoRichiestaHZ.INVIATA, richiestaHZ.getTipoProcesso() ) ) {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
						" ID_RICHIESTA: "+
						richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.INVIATA));				
				
				throw new StateTransitionNotPossibleException();
			}
			
			// The DAC is computed before the state changes, so a bad process-time setting throws
			// while the stored row is still untouched.
			dacCalc = getDacCalc( richiestaHZ );
			log.write("9999", "DAC CALCOLATA DA DBC: "+dacCalc.toString());
			
			richiestaHZ.setDacCalc( dacCalc );
			richiestaHZ.setStato(StatoRichiestaHZ.INVIATA);
			hzDAO.updateRequest(richiestaHZ);
			
			// The history row records the outbound file name, with io 0.
			insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraOut.getNomeFile(), 0, hzDAO);			
			log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
					" ID_RICHIESTA: "+
					richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.INVIATA));
		
			return dacCalc;
		} catch (Exception e) {
			throw e;
		}
		 
	}	
	
	
	/**
	 * Moves a request to PRESAINCARICO. The request is looked up using the incoming order code as
	 * the request id. Only the note is copied from the message, and no notification is sent for
	 * this state.
	 */
	public static void avanzaStatoInPresaInCarico(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			
			richiestaHZ = hzDAO.loadRequestById( pitagoraIn.getCodiceOrdineRichiedente() );
			currentState = richiestaHZ.getStato();
			
			if( ! HZStateManager.checkTransition( richiestaHZ.getIdRichiesta(), StatoRichiestaHZ.PRESAINCARICO, richiestaHZ.getTipoProcesso() ) ) {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
						" ID_RICHIESTA: "+
						richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.PRESAINCARICO));
				
				throw new StateTransitionNotPossibleException();
			}
			
			richiestaHZ.setStato(StatoRichiestaHZ.PRESAINCARICO);
			richiestaHZ.setNote( pitagoraIn.getNote() );
			hzDAO.updateRequest(richiestaHZ);
			
			insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
			log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
					" ID_RICHIESTA: "+
					richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.PRESAINCARICO));
		} catch (Exception e) {
			throw e;
		}
		
	}		
	
	
	/**
	 * Moves a request to SCARTATAPRESAINCARICO, copying the note and the rejection reason, and
	 * then sends the discard notification.
	 */
	public static void avanzaStatoInScartataPresaInCarico(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;
		 
		try {
			hzDAO = new RichiestaHZDAO();
			
			richiestaHZ = hzDAO.loadRequestById( pitagoraIn.getCodiceOrdineRichiedente() );			
			currentState = richiestaHZ.getStato();
			
			if( ! HZStateManager.checkTransition( richiestaHZ.getIdRichiesta(), StatoRichiestaHZ.SCARTATAPRESAINCARICO, richiestaHZ.getTipoProcesso() ) ) {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
						" ID_RICHIESTA: "+
						richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.SCARTATAPRESAINCARICO));
				
				throw new StateTransitionNotPossibleException();
			}
			
			richiestaHZ.setStato(StatoRichiestaHZ.SCARTATAPRESAINCARICO);
			richiestaHZ.setNote( pitagoraIn.getNote() );
			richiestaHZ.setCausaleRifiuto( pitagoraIn.getMotivoRifiuto() );
			hzDAO.updateRequest(richiestaHZ);
			
			insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
			log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
					" ID_RICHIESTA: "+
					richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.SCARTATAPRESAINCARICO));
			
			// Notification is the last step, after the update and the history insert; if it
			// throws, the exception reaches the caller like any other.
			HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaScartoPresaInCarico();			
		} catch (Exception e) {
			throw e;
		} 
	}			
	
	
	
	/**
	 * Moves a request to RIFIUTATA, storing the note and the rejection reason, and then sends the
	 * refusal notification. It follows the same load, check, update, history and log order as the
	 * other transitions.
	 */
	public static void avanzaStatoInRifiutata(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;
		 
		try {
			hzDAO = new RichiestaHZDAO();
			
			richiestaHZ = hzDAO.loadRequestById( pitagoraIn.getCodiceOrdineRichiedente() );
			currentState = richiestaHZ.getStato();
			
			if( ! HZStateManager.checkTransition( richiestaHZ.getIdRichiesta(), StatoRichiestaHZ.RIFIUTATA, richiestaHZ.getTipoProcesso() ) ) {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
						" ID_RICHIESTA: "+
						richiestaHZ.getIdRichiesta()+" - DA STATO : "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.RIFIUTATA));				
				
				throw new StateTransitionNotPossibleException();
			}
			
			richiestaHZ.setStato(StatoRichiestaHZ.RIFIUTATA);
			richiestaHZ.setNote( pitagoraIn.getNote() );
			richiestaHZ.setCausaleRifiuto( pitagoraIn.getMotivoRifiuto() );
			hzDAO.updateRequest(richiestaHZ);
			
			insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
			log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
					" ID_RICHIESTA: "+
					richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.RIFIUTATA));
			
			// The notifier type is chosen by the factory from the updated request.
			HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaRifiuto();			
		} catch (Exception e) {
			throw e;
		}
		
	}		
	
	
	/**
	 * Moves a request to ACCETTATA, copying only the note, and then sends the acceptance
	 * notification.
	 */
	public static void avanzaStatoInAccettata(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;
		 
		try {
			hzDAO = new RichiestaHZDAO();
			
			richiestaHZ = hzDAO.loadRequestById( pitagoraIn.getCodiceOrdineRichiedente() );
			currentState = richiestaHZ.getStato();
			
			if( ! HZStateManager.checkTransition( richiestaHZ.getIdRichiesta(), StatoRichiestaHZ.ACCETTATA, richiestaHZ.getTipoProcesso() ) ) {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
						" ID_RICHIESTA: "+
						richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.ACCETTATA));				
				
				throw new StateTransitionNotPossibleException();
			}
			
			richiestaHZ.setStato(StatoRichiestaHZ.ACCETTATA);
			richiestaHZ.setNote( pitagoraIn.getNote() );
			hzDAO.updateRequest(richiestaHZ);
			
			insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
			log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
					" ID_RICHIESTA: "+
					richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.ACCETTATA));			
			
			HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaAccettazione();
		} catch (Exception e) {
			throw e;
		}
		
	}		
	
	
	/**
	 * Moves a request to ESPLETATA, copying only the note, and then sends the completion
	 * notification.
	 */
	public static void avanzaStatoInEspletata(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;
		 
		try {
			hzDAO = new RichiestaHZDAO();
			
			richiestaHZ = hzDAO.loadRequestById( pitagoraIn.getCodiceOrdineRichiedente() );
			currentState = richiestaHZ.getStato();
			
			if( ! HZStateManager.checkTransition( richiestaHZ.getIdRichiesta(), StatoRichiestaHZ.ESPLETATA, richiestaHZ.getTipoProcesso() ) ) {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
						" ID_RICHIESTA: "+
						richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.ESPLETATA));				
				
				throw new StateTransitionNotPossibleException();
			}
			
			richiestaHZ.setStato(StatoRichiestaHZ.ESPLETATA);
			richiestaHZ.setNote( pitagoraIn.getNote() );
			hzDAO.updateRequest(richiestaHZ);
			
			insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
			log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
					" ID_RICHIESTA: "+
					richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.ESPLETATA));			
			
			HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaEspletamento();
		} catch (Exception e) {
			throw e;
		}
		 
	}		
	
	
	/**
	 * Moves a request to ESPLETATAKO, copying the note and the rejection reason, and then sends
	 * the failed-completion notification.
	 */
	public static void avanzaStatoInEspletataKO(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;
		 
		try {
			hzDAO = new RichiestaHZDAO();
			
			richiestaHZ = hzDAO.loadRequestById( pitagoraIn.getCodiceOrdineRichiedente() );
			currentState = richiestaHZ.getStato();
			
			if( ! HZStateManager.checkTransition( richiestaHZ.getIdRichiesta(), StatoRichiestaHZ.ESPLETATAKO, richiestaHZ.getTipoProcesso() ) ) {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
						" ID_RICHIESTA: "+
						richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.ESPLETATAKO));				
				
				throw new StateTransitionNotPossibleException();
			}
			
			richiestaHZ.setStato(StatoRichiestaHZ.ESPLETATAKO);
			richiestaHZ.setNote( pitagoraIn.getNote() );
			richiestaHZ.setCausaleRifiuto( pitagoraIn.getMotivoRifiuto() );
			hzDAO.updateRequest(richiestaHZ);
			
			insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
			log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso())+
					" ID_RICHIESTA: "+
					richiestaHZ.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(StatoRichiestaHZ.ESPLETATAKO));						
			
			HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaEspletamentoKO();
		} catch (Exception e) {
			throw e;
		}
		
	}		
	
	
	/**
	 * Writes one history row per state change through the caller's DAO. nomeFile may be null, as
	 * it is for the acquisition row.
	 */
	private static void insertStoricoRichiesta(Long idRichiesta, int statoPartenza, int statoArrivo, String nomeFile, int io, RichiestaHZDAO hzDAO) throws Exception {
		StoricoRichiestaHZ storico = new StoricoRichiestaHZ();
		
		storico.setIdRichiesta(idRichiesta);
		storico.setNomeFile(nomeFile);
		storico.setStatoDa(statoPartenza);
		storico.setStatoA(statoArrivo);
		storico.setIo(io);
		
		hzDAO.insertStoricoRichiesta(storico);
	}	
	
	/**
	 * Maps the inbound operation code to the process type: 1 gives "R" and 2 to 5 give "C"; e.g. 3
	 * gives "C". Any other code throws an exception with no message, which stops request creation
	 * before any field is set.
	 */
	private static String getTipoProcessoByTipoOperazione(int tipoOperazione) throws Exception {
		if( tipoOperazione == 1 )
			return "R";
		else if( tipoOperazione == 3 || tipoOperazione == 2 ||
				 tipoOperazione == 4 || tipoOperazione == 5 )
			return "C";
		else
			throw new Exception();
	}	
	
	/**
	 * Only operation 2 sets the cessazione rientro flag, which getDacCalc later uses to pick the
	 * process-time setting.
	 */
	private static boolean isCessazioneRientro(int tipoOperazione) {
		if( tipoOperazione == 2 )
			return true;
		else
			return false;
	}
	
	
	/**
	 * Builds an unsaved request from a CRM record. The DN is the prefix and the number joined,
	 * e.g. "06" and "1234567" give "061234567"; StringBuffer appends a null part as the text
	 * "null".
	 */
	private static RichiestaHZ creaRichiestaHZ(HZCrmcIn hzCrmcIn) throws Exception {
		RichiestaHZ richiestaHZ = new RichiestaHZ();
		StringBuffer dn = new StringBuffer();
		dn.append( hzCrmcIn.getPrefissoDN() );
		dn.append( hzCrmcIn.getNumeroDN() );
		
		String tipoProcesso = getTipoProcessoByTipoOperazione( hzCrmcIn.getTipoOperazione() );
		
		richiestaHZ.setDirectoryNumber( dn.toString() );
		richiestaHZ.setTipoProcesso(tipoProcesso);
		// The flag is set only for operation 2. Other operations leave it at the RichiestaHZ
		// default, and getDacCalc checks for a value of 1.
		if( tipoProcesso.equalsIgnoreCase( "C" ) && isCessazioneRientro( hzCrmcIn.getTipoOperazione() ) )
			richiestaHZ.setCessazioneRientro( 1 );
		
		richiestaHZ.setMsisdn( hzCrmcIn.getMsisdn() );
		
		// idSystem is compared case-insensitively, so a null idSystem throws NullPointerException.
		// Each branch sets the sender and the client type.
		if( hzCrmcIn.getIdSystem().equalsIgnoreCase("MSP") ) {
			richiestaHZ.setSistemaMittente("MSP");
			richiestaHZ.setTipoClienteMobile( CLIENTE_MOBILE_CO );
		} else if( hzCrmcIn.getIdSystem().equalsIgnoreCase("MSC") ) {
			richiestaHZ.setSistemaMittente("MSC");
			richiestaHZ.setTipoClienteMobile( CLIENTE_MOBILE_CO );
		} else if( hzCrmcIn.getIdSystem().equalsIgnoreCase("BIT") ) {
			richiestaHZ.setSistemaMittente("BIT");
			richiestaHZ.setTipoClienteMobile( CLIENTE_MOBILE_BU );			
		} else
			throw new Exception("ID SYSTEM sconosciuto");
		
		// The remaining fields, including the requested DAC used later by getDacCalc, are copied
		// as they are.
		richiestaHZ.setSubsys( hzCrmcIn.getSubsys() );
		richiestaHZ.setNomeCliente( hzCrmcIn.getNomeCliente() );
		richiestaHZ.setCognomeCliente( hzCrmcIn.getCognomeCliente() );
		richiestaHZ.setDenominazioneSociale( hzCrmcIn.getDenominazioneSociale() );
		richiestaHZ.setCodiceFiscalePartitaIva( hzCrmcIn.getCodiceFiscalePartitaIva() );
		richiestaHZ.setVia( hzCrmcIn.getVia() );
		richiestaHZ.setLocalita( hzCrmcIn.getLocalita() );
		richiestaHZ.setNumeroCivico( hzCrmcIn.getNumeroCivico() );
		richiestaHZ.setCodiceComune( hzCrmcIn.getCodiceComune() );
		richiestaHZ.setNote( hzCrmcIn.getNote() );
		richiestaHZ.setDac( hzCrmcIn.getDac() );
		richiestaHZ.setIdReqObdenia( hzCrmcIn.getIdReqObdenia() );
		
		return richiestaHZ;
	}
	
	
	/**
	 * Builds an unsaved request from a BIT record. Unlike the CRM path, the sender is always "BIT"
	 * and the client type is always BU, whatever the record says.
	 */
	private static RichiestaHZ creaRichiestaHZ(HzBitIn hzBitIn) throws Exception {
		RichiestaHZ richiestaHZ = new RichiestaHZ();
		StringBuffer dn = new StringBuffer();
		dn.append( hzBitIn.getPrefissoDn() );
		dn.append( hzBitIn.getNumeroDn() );
		
		// getTipoOperazione returns an object here, so a null operation code throws
		// NullPointerException on intValue.
		String tipoProcesso = getTipoProcessoByTipoOperazione( hzBitIn.getTipoOperazione().intValue() );
		
		richiestaHZ.setDirectoryNumber( dn.toString() );
		richiestaHZ.setTipoProcesso(tipoProcesso);
		if( tipoProcesso.equalsIgnoreCase( "C" ) && isCessazioneRientro( hzBitIn.getTipoOperazione().intValue() ) )
			richiestaHZ.setCessazioneRientro( 1 );
		
		richiestaHZ.setMsisdn( hzBitIn.getMsisdn() );
		richiestaHZ.setTipoClienteMobile( CLIENTE_MOBILE_BU );

		richiestaHZ.setSubsys( hzBitIn.getSubsys() );
		richiestaHZ.setNomeCliente( hzBitIn.getNomeCliente() );
		richiestaHZ.setCognomeCliente( hzBitIn.getCognomeCliente() );
		richiestaHZ.setDenominazioneSociale( hzBitIn.getDenominazioneSociale() );
		richiestaHZ.setCodiceFiscalePartitaIva( hzBitIn.getCfPartitaIva() );
		richiestaHZ.setVia( hzBitIn.getVia() );
		richiestaHZ.setLocalita( hzBitIn.getLocalita() );
		richiestaHZ.setNumeroCivico( hzBitIn.getNumeroCivico() );
		richiestaHZ.setCodiceComune( hzBitIn.getCodiceComune() );
		richiestaHZ.setNote( hzBitIn.getNote() );
		richiestaHZ.setDac( hzBitIn.getDac() );
		richiestaHZ.setIdReqObdenia( hzBitIn.getIdReqObdenia() );
		// The sender is fixed and is not read from the record.
		richiestaHZ.setSistemaMittente("BIT");
		
		return richiestaHZ;
	}
	
	
	/**
	 * Computes the DAC stored when a request moves to INVIATA. Each process-time setting has the
	 * form "days|type", e.g. "5|L" means five working days from today and "10|S" means ten
	 * calendar days. The result is the later of that end date and the requested DAC, moved off a
	 * holiday.
	 */
	private static Date getDacCalc( RichiestaHZ richiestaHZ ) throws Exception {
		final String DAC_FORMAT = "yyyy-MM-dd";
		Date dacCalc = null;
		String[] processTimeDayType = null;
		// Today is turned into a date-only string, so the end date falls at the start of a day
		// with no time part.
		String currentDate = DateUtils.toString( new Date(), DAC_FORMAT );
		Date dataFineProcesso = null;
		
		try {
			// R requests use the activation time. C requests use the cessazione rientro time when
			// the flag is 1, and the cessazione definitiva time otherwise.
			if( "R".equals( richiestaHZ.getTipoProcesso() ) )
				processTimeDayType = Resources.getHZAttivazioneProcessTime().split( SEPARATORE );
			else if( "C".equals( richiestaHZ.getTipoProcesso() ) ) {
				if( richiestaHZ.getCessazioneRientro() == 1 )
					processTimeDayType = Resources.getHZCessazioneRientroProcessTime().split(SEPARATORE);
				else
					processTimeDayType = Resources.getHZCessazioneDefinitivaProcessTime().split(SEPARATORE);				
			} else
				throw new Exception("Impossibile ricavare il tipo di processo");
			
			// processTimeDayType[0]: numero di giorni, processTimeDayType[1]: tipo di giorno
			if( GIORNO_LAVORATIVO.equalsIgnoreCase( processTimeDayType[1] ) )
				dataFineProcesso = DateUtils.toDate( DateUtils.aggiungiGiorniLavorativi( currentDate, Integer.parseInt(processTimeDayType[0]) ), DAC_FORMAT );
			else if( GIORNO_SOLARE.equalsIgnoreCase( processTimeDayType[1] ) ) {
				// A calendar-day count can end on a holiday. With "10|S", if day ten is a holiday,
				// the date becomes the next working day after it. A setting without "|" gives a
				// one-element array, and reading index 1 throws ArrayIndexOutOfBoundsException,
				// which neither catch below handles.
				String dataFineProcessoTmp = DateUtils.aggiungiGiorniSolari( currentDate, Integer.parseInt(processTimeDayType[0]) );
				if( DateUtils.isFestivity( dataFineProcessoTmp ) )
					dataFineProcesso = DateUtils.toDate( DateUtils.aggiungiGiorniLavorativi( dataFineProcessoTmp, 1 ), DAC_FORMAT );
				else
					dataFineProcesso = DateUtils.toDate( dataFineProcessoTmp, DAC_FORMAT );
			} else
				throw new Exception("Impossibile ricavare il tipo di giorno");
		} catch( ProcessTimeException ex ) {
			// Both catches only rethrow, so ProcessTimeException and NumberFormatException (e.g.
			// from "x|L") reach the caller unchanged.
			throw ex;
		} catch( NumberFormatException ex ) {
			throw ex;
		}
		
		// A requested DAC earlier than the process end date is replaced by the end date. Otherwise
		// it is kept, or moved one working day forward if it falls on a holiday. before() compares
		// full instants, so a DAC equal to the midnight end date is kept. With no requested DAC,
		// the end date is used.
		if( richiestaHZ.getDac() != null ) {
			if( richiestaHZ.getDac().before( dataFineProcesso ) )
				dacCalc = dataFineProcesso;  
			else {
				// The DAC is turned to a string so that the holiday check and the shift use the
				// same date-only format as the end date.
				String dacCalcTmp = DateUtils.toString(  richiestaHZ.getDac(), DAC_FORMAT );
				if( DateUtils.isFestivity( dacCalcTmp ) )
					dacCalc = DateUtils.toDate( DateUtils.aggiungiGiorniLavorativi( dacCalcTmp, 1 ), DAC_FORMAT );
				else
					dacCalc = richiestaHZ.getDac();
			}
		} else
			dacCalc = dataFineProcesso;
		
		// dacCalc is never null here, because dataFineProcesso is always assigned or an exception
		// has been thrown.
		return dacCalc;
	}
	
	
	/**
	 * Builds an unsaved request from a GISP record with sender "GISP". Operation 4 gives client
	 * type CO and operation 5 gives BU. Any other code throws, including 1 to 3, which
	 * getTipoProcessoByTipoOperazione accepts.
	 */
	private static RichiestaHZ creaRichiestaHZ(HzGispIn hzGispIn) throws Exception {
		RichiestaHZ richiestaHZ = new RichiestaHZ();
		StringBuffer dn = new StringBuffer();
		dn.append( hzGispIn.getPrefissoDn() );
		dn.append( hzGispIn.getNumeroDn() );
		
		String tipoProcesso = getTipoProcessoByTipoOperazione( hzGispIn.getTipoOperazione().intValue() );
		
		richiestaHZ.setDirectoryNumber( dn.toString() );
		richiestaHZ.setTipoProcesso(tipoProcesso);
		// The flag is forced to 0, so a C request from GISP always uses the cessazione definitiva
		// process time in getDacCalc.
		richiestaHZ.setCessazioneRientro( 0 );
		
		richiestaHZ.setMsisdn( hzGispIn.getMsisdn() );
		richiestaHZ.setSistemaMittente("GISP");
		
		// The client type comes from the operation code, because this record carries no system id.
		if( 5 == hzGispIn.getTipoOperazione().intValue() )
			richiestaHZ.setTipoClienteMobile( CLIENTE_MOBILE_BU );
		else if( 4 == hzGispIn.getTipoOperazione().intValue() )
			richiestaHZ.setTipoClienteMobile( CLIENTE_MOBILE_CO );
		else
			throw new Exception("ID SYSTEM sconosciuto");
		
		
		// The remaining fields, including the requested DAC, are copied as they are, as in the
		// other builders.
		richiestaHZ.setSubsys( hzGispIn.getSubsys() );
		richiestaHZ.setNomeCliente( hzGispIn.getNomeCliente() );
		richiestaHZ.setCognomeCliente( hzGispIn.getCognomeCliente() );
		richiestaHZ.setDenominazioneSociale( hzGispIn.getDenominazioneSociale() );
		richiestaHZ.setCodiceFiscalePartitaIva( hzGispIn.getCfPartitaIva() );
		richiestaHZ.setVia( hzGispIn.getVia() );
		richiestaHZ.setLocalita( hzGispIn.getLocalita() );
		richiestaHZ.setNumeroCivico( hzGispIn.getNumeroCivico() );
		richiestaHZ.setCodiceComune( hzGispIn.getCodiceComune() );
		richiestaHZ.setNote( hzGispIn.getNote() );
		richiestaHZ.setDac( hzGispIn.getDac() );
		richiestaHZ.setIdReqObdenia( hzGispIn.getIdReqObdenia() );
		
		return richiestaHZ;
	}	
	
}
