/*
 * Picks the notifier that matches a recipient request's effective operator code, ESP flag and
 * customer type.
 */
package mnp.manager.recipient;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.AnagOperatori;
import mnp.objects.dao.RichiestaRecipient;

public class RecipientNotifierFactory {

	public static AbstractRecipientNotifier getInstance(	RichiestaRecipientManager richiestaRecipientBO) {
		RichiestaRecipient richiestaRecipient =	richiestaRecipientBO.getDTO();
		if (AnagOperatori.isGestoreTIMG(richiestaRecipient.getCodiceOperatoreRecEff())
		    	||
		    AnagOperatori.isEsp(richiestaRecipient.getCodiceOperatoreRecEff(),richiestaRecipient.getFlagESP())
		    	){
			// The customer type must be non-null here. A type other than "CO" or "BU" falls
			// through to the MVNO check below instead of failing at once.
			if ( richiestaRecipient.getTipo_cliente().equals("CO") )
				return new TIMRecipientNotifierCO((RichiestaRecipientBO)richiestaRecipientBO);
			else if ( richiestaRecipient.getTipo_cliente().equals("BU") )
				return new TIMRecipientNotifierBU((RichiestaRecipientBO)richiestaRecipientBO);				
		}
		// An internal MVNO gets a notifier only for "CO" customers, so a BU request that matched
		// neither branch above reaches the exception.
		if ( AnagOperatori.isInternalMvno(richiestaRecipient.getCodiceOperatoreRecEff(),richiestaRecipient.getFlagESP())&& 
				richiestaRecipient.getTipo_cliente().equals("CO")){
			return new MvnoRecipientNotifier((RichiestaRecipientBO)richiestaRecipientBO);		
		}
		throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");	
	}

}
