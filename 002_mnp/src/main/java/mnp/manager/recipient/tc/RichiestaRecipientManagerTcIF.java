/*
 * Contract for TC recipient request managers. In the shown implementation, each notification call
 * stores the incoming data, moves the request to the closed state, and then notifies the recipient
 * through a notifier chosen by operator and client type.
 */
package mnp.manager.recipient.tc;

import java.util.Date;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;

/**
 * Interfaccia dei gestori delle richieste di Recipient per il TC
 */
public interface RichiestaRecipientManagerTcIF extends RequestTcIF {
	/**
	 * Returns the mutable record that the notification methods update before they persist it.
	 */
	public MnpGestRichRecTc getDTO();
	
	/**
	 * Throws StateTransitionNotPossibleException, and sends no notification, when the closed state
	 * cannot be reached.
	 */
	public void notificaRicezioneSbloccoImportoDonating(float credito,
														Date dataNotificaRecipient,
														String nomeFileXmlTc,
														ProcessLogger log) throws StateTransitionNotPossibleException, Exception;
	
	/**
	 * Follows the same flow as above, but the notifier sends the unblocked anomalous credit event.
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo(float credito,
													   Date dataNotificaRecipient,
													   String nomeFileXmlTc,
													   ProcessLogger log) throws StateTransitionNotPossibleException, Exception;
}
