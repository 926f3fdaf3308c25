package mnp.manager.recipient.tc;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.database.AnagOperatori;
import mnp.objects.dao.RichiestaRecipient;

/**
 * Factory per la creazione del Notificatore
 * utilizzato per la notifica al recipient
 */
public class RecipientNotifierTCFactory {

	/**
	 * Restituisce la notificatore per la notifica al recipient
	 * 
	 * @param recipientManagerTc
	 * @return notificatore
	 * @throws Exception
	 */
	public static AbstractRecipientNotifierTC getInstance(RichiestaRecipientManagerTc recipientManagerTc) throws Exception {
		
		RichiestaRecipient richiestaRecipient = recipientManagerTc.getRichiestaRecipientBO().getDTO();
		
		// The MVNO check comes first, so an internal MVNO request gets the MVNO notifier whatever
		// its customer type.
		if (AnagOperatori.isInternalMvno(richiestaRecipient.getCodiceOperatoreRecEff(),
										 richiestaRecipient.getFlagESP())) {
			// The manager must also be a RichiestaRecipientTcBO, otherwise this cast throws
			// ClassCastException.
			return new MVNORecipientNotifierTC((RichiestaRecipientTcBO) recipientManagerTc);
		} else if ("CO".equals(richiestaRecipient.getTipo_cliente())) {
			return new TIMRecipientNotifierCOTC((RichiestaRecipientTcBO) recipientManagerTc);
		} else if ("BU".equals(richiestaRecipient.getTipo_cliente())) {
			return new TIMRecipientNotifierBUTC((RichiestaRecipientTcBO) recipientManagerTc);
		} else {
			// Reached for any customer type other than "CO" or "BU", null included.
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
		}
	}
}
