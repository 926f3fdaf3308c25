package mnp.manager.recipient.tc;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.database.AnagOperatori;
import mnp.objects.CCRMMap;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

/**
 * Notificatore usato per la notifica al
 * recipient per TIM clienti CO
 */
public class TIMRecipientNotifierCOTC extends AbstractRecipientNotifierTC {
	
	/**
	 * Costruttore
	 * 
	 * @param richiestaRecipientTcBO
	 */
	public TIMRecipientNotifierCOTC(RichiestaRecipientTcBO richiestaRecipientTcBO) {
		super(richiestaRecipientTcBO);
	}

//	 -> Notifica CCRM - Invio Segnalazione Guasto per CO a CCRM
	public void notificaRicezioneTCConCreditoAnomalo() throws Exception {
		// Notifica al BIT per i PP BU
		if (tcBo.getRichiestaRecipientBO().isPPBU()) {
			// PP BU requests also get a BIT event with no extra content map. It is 16 here and for
			// amount at or above the threshold, and 17 for the other three events.
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(16,
											tcBo.getRichiestaRecipientBO(), 
											null);
		}
		
		// CCRM code 30 goes with BIT event 16. Code 31 goes with BIT event 17.
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_INTRASFERIMENTO);
	
		super.notificaRicezioneTCConCreditoAnomalo();
	}

//	 -> Notifica CCRM - Invio Segnalazione Guasto per CO a CCRM
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia() throws Exception {
		// Notifica al BIT per i PP BU
		if (tcBo.getRichiestaRecipientBO().isPPBU()) {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(16,
											tcBo.getRichiestaRecipientBO(), 
											null);
		}
		
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_INTRASFERIMENTO);
	
		super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
	}

//	 -> Notifica CCRM - Invio Segnalazione in lavorazione per CO a CCRM
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		// Notifica al BIT per i PP BU
		if (tcBo.getRichiestaRecipientBO().isPPBU()) {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(17,
											tcBo.getRichiestaRecipientBO(), 
											null);
		}
		
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_TRASFERITO);
		
		// Gestione del ping\pong
		RichiestaRecipient richiesta = tcBo.getRichiestaRecipientBO().getDTO();
		
		// The three "in lavorazione" events also queue message 5 for the system that sent the
		// request. An unknown sender throws here, after BIT and CCRM have already been notified,
		// and DbcGo is then skipped.
		SistemaConsumerIF sc_orig = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistema_mittente());	
		if (sc_orig == null)
			throw new Exception("Sistema mittente non previsto: " + richiesta.getSistema_mittente());
			
		// Queued before the DbcGo notification, so a failure here also skips DbcGo.
		sc_orig.inserisciCodaOut(richiesta.getId_richiesta(), 5);
	
		super.notificaRicezioneTCConImportoMinoreSoglia();
	}

//	 -> Notifica CCRM - Invio Segnalazione in lavorazione per CO a CCRM
	public void notificaRicezioneSbloccoImporto() throws Exception {
		// Notifica al BIT per i PP BU
		if (tcBo.getRichiestaRecipientBO().isPPBU()) {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(17,
											tcBo.getRichiestaRecipientBO(), 
											null);
		}
		
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_TRASFERITO);
		
		// Gestione del ping\pong
		RichiestaRecipient richiesta = tcBo.getRichiestaRecipientBO().getDTO();
		
		SistemaConsumerIF sc_orig = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistema_mittente());	
		if (sc_orig == null)
			throw new Exception("Sistema mittente non previsto: " + richiesta.getSistema_mittente());
			
		sc_orig.inserisciCodaOut(richiesta.getId_richiesta(), 5);
	
		super.notificaRicezioneSbloccoImporto();
	}

//	 -> Notifica CCRM - Invio Segnalazione in lavorazione per CO a CCRM
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		// Notifica al BIT per i PP BU
		if (tcBo.getRichiestaRecipientBO().isPPBU()) {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(17,
											tcBo.getRichiestaRecipientBO(), 
											null);
		}
		
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_TRASFERITO);
		
		// Gestione del ping\pong
		RichiestaRecipient richiesta = tcBo.getRichiestaRecipientBO().getDTO();
		
		SistemaConsumerIF sc_orig = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistema_mittente());	
		if (sc_orig == null)
			throw new Exception("Sistema mittente non previsto: " + richiesta.getSistema_mittente());
			
		sc_orig.inserisciCodaOut(richiesta.getId_richiesta(), 5);
	
		super.notificaRicezioneSbloccoCreditoAnomalo();
	}
	
	/**
	 * Routes by effective recipient operator. TIMG is checked first and goes to CCRM. ESP goes to
	 * the CCRM web coop controller. Any other operator throws, and so does a missing request DTO.
	 */
	private void notificaCCRM(int tipoNotifica) throws Exception { 
		RichiestaRecipient richiesta = tcBo.getRichiestaRecipientBO().getDTO();
		
		// Notifica a CCRM
		if (richiesta == null) {
			throw new Exception("L'oggetto RichiestaRecipient non è stato valorizzato!");
		} else if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecEff())) {
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica,             
													   richiesta.getId_richiesta(), 
													   null );	
		} else if (AnagOperatori.isEsp(richiesta.getCodiceOperatoreRecEff(),
									   richiesta.getFlagESP())) {
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica,             
															  richiesta.getId_richiesta(), 
															  null);	
		} else {
			throw new Exception("Operatore interno sconociuto!");
		}
	}
}
