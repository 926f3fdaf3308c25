package mnp.manager.recipient.tc;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.systemcontroller.bit.BITController;

/**
 * Notificatore usato per la notifica al
 * recipient per TIM clienti BU
 */
public class TIMRecipientNotifierBUTC extends AbstractRecipientNotifierTC {
	
	/**
	 * Costruttore
	 * 
	 * @param richiestaRecipientTcBO
	 */
	public TIMRecipientNotifierBUTC(RichiestaRecipientTcBO richiestaRecipientTcBO) {
		super(richiestaRecipientTcBO);
	}

//	 -> 13 - Invio Segnalazione guasto per invio di una Segnalazione Variazione di Stato per Leg = TI
	public void notificaRicezioneTCConCreditoAnomalo() throws Exception {
		// Notifica al BIT
		BITController bitController = BITController.getInstance();
		// BU requests are reported to BIT by id. Code 13 is used for anomalous credit and for an
		// amount at or above the threshold. Code 12 is used for the other three events.
		bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(),  
											  13);
				
		// DbcGo is notified after BIT, so a BIT failure means DbcGo is never reached.
		super.notificaRicezioneTCConCreditoAnomalo();
	}

//	 -> 13 - Invio Segnalazione guasto per invio di una Segnalazione Variazione di Stato per Leg = TI
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia() throws Exception {
		// Notifica al BIT
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(),  
											  13);
				
		super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
	}

//	 -> 12 - Invio Segnalazione in lavorazione per invio di una Segnalazione Variazione di Stato per Leg = TI
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		// Notifica al BIT
		BITController bitController = BITController.getInstance();
		// Code 12 is used here and for both unlock events.
		bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(),  
											  12);
		
		super.notificaRicezioneTCConImportoMinoreSoglia();
	}
	
//	 -> 12 - Invio Segnalazione in lavorazione per invio di una Segnalazione Variazione di Stato per Leg = TI
	public void notificaRicezioneSbloccoImporto() throws Exception {
		// Notifica al BIT
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(),  
											  12);
		
		super.notificaRicezioneSbloccoImporto();
	}

//	 -> 12 - Invio Segnalazione in lavorazione per invio di una Segnalazione Variazione di Stato per Leg = TI
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		// Notifica al BIT
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(),  
											  12);
		
		super.notificaRicezioneSbloccoCreditoAnomalo();
	}
}
