package mnp.manager.recipient.tc;

import java.util.Date;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.hb.dao.MnpGestRichRecTcDAO;
import mnp.database.hb.dao.MnpGestRichRecTcExtDAO;
import mnp.database.hb.dao.MnpStorRichRecTcDAO;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecTcExt;
import mnp.database.hb.dto.MnpStorRichRecTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.statemanager.tc.AbstractTransitionManagerTc;
import mnp.objects.statemanager.tc.TransitionManagerFactory;

/**
 * Gestore delle richieste di Recipient per il TC
 */
public abstract class RichiestaRecipientManagerTc 
		implements RichiestaRecipientManagerTcIF {
	
	/**
	 * The main row and its extension row are always written together. Both must be set before an
	 * event is handled, because the event methods write to both.
	 */
	protected MnpGestRichRecTc mnpGestRichRecTc;
	protected RichiestaRecipientBO richiestaRecipientBO;
	protected MnpGestRichRecTcExt mnpGestRichRecTcExt;

	protected final void setDTO(MnpGestRichRecTc mnpGestRichRecTc) {
		this.mnpGestRichRecTc = mnpGestRichRecTc;
	}

	protected final void setDTOExt(MnpGestRichRecTcExt mnpGestRichRecTcExt) {
		this.mnpGestRichRecTcExt = mnpGestRichRecTcExt;
	}

	protected void setRichiestaRecipientBO(RichiestaRecipientBO richiestaRecipientBO) {
		this.richiestaRecipientBO = richiestaRecipientBO;
	}
	
	public MnpGestRichRecTc getDTO() {
		return this.mnpGestRichRecTc;
	}
	
	public RichiestaRecipientBO getRichiestaRecipientBO() {
		return this.richiestaRecipientBO;
	}	

	public MnpGestRichRecTcExt getDTOExt() {
		return this.mnpGestRichRecTcExt;
	}	
	
	/**
	 * Gestisce l'evento: "Ricezione Tipo Chiusura con sblocco Credito Anomalo"
	 *
	 * @param credito importo
	 * @param dataNotificaRecipient
	 * @param nomeFileXmlTc
	 * @param log process logger
	 * @throws StateTransitionNotPossibleException StateTransitionNotPossibleException
	 * @throws Exception Exception
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo(float credito,
													   Date dataNotificaRecipient,
													   String nomeFileXmlTc,
													   ProcessLogger log) 
															throws StateTransitionNotPossibleException, Exception {
		//valorizza campi DAO
		mnpGestRichRecTc.setCredito(credito);
		// These fields are set before the transition so that avanzaStato persists them and copies
		// credito and data notifica into the history row.
		mnpGestRichRecTc.setDataNotificaRecipient(dataNotificaRecipient);
		mnpGestRichRecTcExt.setNomeFileXmlTc(nomeFileXmlTc);
		//prelevo il notificatore
		AbstractRecipientNotifierTC recipientNotifierTC = RecipientNotifierTCFactory.getInstance(this);
		//avanza lo stato
		int statoIniziale = mnpGestRichRecTc.getStato().intValue();
		// The notifier is resolved before the state moves, so an unsupported customer type aborts
		// without writing. The notification goes out only after the state is persisted. A refused
		// transition throws, and nothing is sent.
		avanzaStatoInChiusa(statoIniziale, false, log);
		//invia la notifica
		recipientNotifierTC.notificaRicezioneSbloccoCreditoAnomalo();
	}

	/**
	 * Gestisce l'evento: "Ricezione Tipo Chiusura con sblocco Importo"
	 *
	 * @param credito importo
	 * @param dataNotificaRecipient
	 * @param nomeFileXmlTc
	 * @param log process logger
	 * @throws StateTransitionNotPossibleException StateTransitionNotPossibleException
	 * @throws Exception Exception
	 */
	public void notificaRicezioneSbloccoImportoDonating(float credito,
													    Date dataNotificaRecipient,
													    String nomeFileXmlTc,
													    ProcessLogger log) 
															throws StateTransitionNotPossibleException, Exception {
		//valorizza campi DAO
		mnpGestRichRecTc.setCredito(credito);
		mnpGestRichRecTc.setDataNotificaRecipient(dataNotificaRecipient);
		mnpGestRichRecTcExt.setNomeFileXmlTc(nomeFileXmlTc);
		//prelevo il notificatore
		AbstractRecipientNotifierTC recipientNotifierTC = RecipientNotifierTCFactory.getInstance(this);
		//avanza lo stato
		int statoIniziale = mnpGestRichRecTc.getStato().intValue();
		// Same order as the anomalous-credit unlock. Both unlocks end in state 7 and differ only
		// in the notification sent.
		avanzaStatoInChiusa(statoIniziale, false, log);
		//invia la notifica
		recipientNotifierTC.notificaRicezioneSbloccoImporto();
	}
	
	/**
	 * Sincronizza lo stato delle istanze di questa classe 
	 * con lo stato attualmente persistito sui DB
	 *
	 */
	public void synchronizeData() {
		// Only calls flush on a new DAO. Nothing is read back into the fields of this instance.
		MnpGestRichRecTcDAO mnpGestRichRecTcDAO = new MnpGestRichRecTcDAO();
		mnpGestRichRecTcDAO.flush();
	}
	
	/**
	 * Aggiorna lo stato per l'oggetto RichiestaRecipientBO  
	 * 
	 */
	public void update() {
		MnpGestRichRecTcDAO mnpGestRichRecTcDAO = new MnpGestRichRecTcDAO();
		// Merges both rows without moving the state and without adding a history row.
		mnpGestRichRecTcDAO.merge(mnpGestRichRecTc);
		
		MnpGestRichRecTcExtDAO mnpGestRichRecTcExtDAO = new MnpGestRichRecTcExtDAO();
		mnpGestRichRecTcExtDAO.merge(mnpGestRichRecTcExt);
	}
	
	/**
	 * Avanza lo stato in attesa di sblocco credito anomalo.
	 * 
	 * @param statoIniziale stato della richiesta prima dell'avanzamento
	 * @param insertFlag se true salva altrimenti fa l'update
	 * @param log process logger
	 * @throws StateTransitionNotPossibleException StateTransitionNotPossibleException
	 * @throws Exception Exception
	 */
	protected void avanzaStatoInAttesaSbloccoCreditoAnomalo(int statoIniziale,
															boolean insertFlag,
															ProcessLogger log) 
															throws StateTransitionNotPossibleException, Exception {
		
		// Each of the three avanza methods asks the "R" transition manager about its target state
		// first. On refusal it logs 0051 as "id - target", e.g. "123 - 3", and throws, leaving the
		// DTO state and DB unchanged.
		AbstractTransitionManagerTc trMan = TransitionManagerFactory.getTransitionManagerTc("R");
		
		if (trMan.checkTransition(this.mnpGestRichRecTc.getIdRichiesta(), 
								  3, 
								  "R")) {
			avanzaStato(statoIniziale,
					    3,
					    "",
					    insertFlag,
					    log);
		} else {
			log.write("0051",mnpGestRichRecTc.getIdRichiesta() + " - " + 3); 
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Avanza lo stato in attesa di sblocco importo.
	 * 
	 * @param statoIniziale stato della richiesta prima dell'avanzamento
	 * @param insertFlag se true salva altrimenti fa l'update
	 * @param log process logger
	 * @throws StateTransitionNotPossibleException StateTransitionNotPossibleException
	 * @throws Exception Exception
	 */
	protected void avanzaStatoInAttesaSbloccoImporto(int statoIniziale,
													 boolean insertFlag,
													 ProcessLogger log) 
															throws StateTransitionNotPossibleException, Exception {
		
		AbstractTransitionManagerTc trMan = TransitionManagerFactory.getTransitionManagerTc("R");
		
		// Target state 2. The refusal path mirrors the one above.
		if (trMan.checkTransition(this.mnpGestRichRecTc.getIdRichiesta(), 
								  2,
								  "R")) {
			avanzaStato(statoIniziale,
					    2,
					    "",
					    insertFlag,
					    log);
		} else {
			log.write("0051",mnpGestRichRecTc.getIdRichiesta() + " - " + 2); 
			throw new StateTransitionNotPossibleException();
		}
	}
		
	
	/**
	 * Avanza lo stato in chiusa.
	 * 
	 * @param statoIniziale stato della richiesta prima dell'avanzamento
	 * @param insertFlag se true salva altrimenti fa l'update
	 * @param log process logger
	 * @throws StateTransitionNotPossibleException StateTransitionNotPossibleException
	 * @throws Exception Exception
	 */
	protected void avanzaStatoInChiusa(int statoIniziale,
									   boolean insertFlag,
									   ProcessLogger log) 
															throws StateTransitionNotPossibleException, Exception {
		
		AbstractTransitionManagerTc trMan = TransitionManagerFactory.getTransitionManagerTc("R");
		
		// Target state 7, used by both unlock events.
		if (trMan.checkTransition(this.mnpGestRichRecTc.getIdRichiesta(), 
								  7, 
								  "R")) {
			avanzaStato(statoIniziale,
					    7,
					    "",
					    insertFlag,
					    log);
		} else {
			log.write("0051",mnpGestRichRecTc.getIdRichiesta() + " - " + 7); 
			throw new StateTransitionNotPossibleException();
		}
	}
	
	
	/**
	 * Avanza lo stato nel DB e salva il relativo storico.
	 * 
	 * @param stato_da stato della richiesta prima dell'avanzamento
	 * @param stato_a stato della richiesta dopo l'avanzamento
	 * @param note qualsiasi nota
	 * @param insertFlag se true salva altrimenti fa l'update
	 * @param log process logger
	 */
	private void avanzaStato(int stato_da, int stato_a, String note, boolean insertFlag, ProcessLogger log) {

		MnpGestRichRecTcDAO recTcDAO = new
		MnpGestRichRecTcDAO();
		MnpGestRichRecTcExtDAO extDao = new MnpGestRichRecTcExtDAO();

		// statoIniziale is not compared with the stored state; it is only recorded as statoDa in
		// the history row.
		mnpGestRichRecTc.setStato(new Long(stato_a));

		// true saves new rows, false merges existing ones. Both callers in this class pass false.
		if (insertFlag) {
			recTcDAO.save(mnpGestRichRecTc);
			extDao.save(mnpGestRichRecTcExt);
		} else {
			recTcDAO.merge(mnpGestRichRecTc);
			extDao.merge(mnpGestRichRecTcExt);
		}

		// One history row per transition, written after the main rows. It copies credito and data
		// notifica as they are now. Callers here always pass an empty note.
		MnpStorRichRecTc MnpStorRichRecTc = new MnpStorRichRecTc();
		MnpStorRichRecTcDAO storico = new MnpStorRichRecTcDAO();

		MnpStorRichRecTc.setIdRichiesta((mnpGestRichRecTc.getIdRichiesta()));
		MnpStorRichRecTc.setStatoDa(new Long(stato_da));
		MnpStorRichRecTc.setStatoA(new Long(stato_a));
		MnpStorRichRecTc.setCredito(mnpGestRichRecTc.getCredito());
		MnpStorRichRecTc.setDataNotificaRecipient(mnpGestRichRecTc.getDataNotificaRecipient());
		MnpStorRichRecTc.setNote(note);


		storico.save(MnpStorRichRecTc);
		
		// Logs 0061 as "id - new state", e.g. "123 - 7".
		log.write("0061",mnpGestRichRecTc.getIdRichiesta() + " - " + stato_a); 
	}	
}
