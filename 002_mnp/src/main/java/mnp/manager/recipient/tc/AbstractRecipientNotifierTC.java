package mnp.manager.recipient.tc;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.systemcontroller.dbcgo.DbcGoController;

/**
 * Notificatore usato per la notifica al recipient
 */
public abstract class AbstractRecipientNotifierTC {
	
	/**
	 * The request whose id every notification carries. Subclasses also read its recipient BO from
	 * it. It is not checked for null, so each notification fails if it is missing.
	 */
	protected RichiestaRecipientTcBO tcBo;
	
	/**
	 * Costruttore
	 * 
	 * @param richiestaRecipientTcBO
	 */
	public AbstractRecipientNotifierTC(RichiestaRecipientTcBO richiestaRecipientTcBO) {
		tcBo = richiestaRecipientTcBO;
	}

	/**
	 * Notifica al recipient l'evento "Ricezione Tipo Chiusura con Credito Anomalo".
	 * 
	 * @throws Exception
	 */
	public void notificaRicezioneTCConCreditoAnomalo() throws Exception {
		// All five events send the same state-change notification to DbcGo. The subclasses call it
		// last, so DbcGo is reached only if their own notifications have not thrown.
		DbcGoController.getInstance().
			notificaVariazioneStatoRecipientTC(tcBo.getDTO().getIdRichiesta());
	}

	/**
	 * Notifica al recipient l'evento "Ricezione Tipo Chiusura con Importo Maggiore o Uguale alla Soglia".
	 * 
	 * @throws Exception
	 */
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia() throws Exception {
		DbcGoController.getInstance().
			notificaVariazioneStatoRecipientTC(tcBo.getDTO().getIdRichiesta());
	}

	/**
	 * Notifica l'evento "Ricezione Tipo Chiusura con Importo Minore della Soglia".
	 * 
	 * @throws Exception
	 */
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		DbcGoController.getInstance().
			notificaVariazioneStatoRecipientTC(tcBo.getDTO().getIdRichiesta());
	}
	
	/**
	 * Notifica l'evento "Ricezione Tipo Chiusura con Sblocco Importo Minore della Soglia".
	 * 
	 * @throws Exception
	 */
	public void notificaRicezioneSbloccoImporto() throws Exception {
		DbcGoController.getInstance().
			notificaVariazioneStatoRecipientTC(tcBo.getDTO().getIdRichiesta());
	}

	/**
	 * Notifica l'evento "Ricezione Tipo Chiusura con Sblocco Credito Anomalo".
	 * 
	 * @throws Exception
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		DbcGoController.getInstance().
			notificaVariazioneStatoRecipientTC(tcBo.getDTO().getIdRichiesta());
	}
}
