/*
 * Contract for driving a virtual recipient TC request. getDTO exposes the persisted row, the
 * notificaRicezione* methods take an incoming credit, and the notificaSpedizione* methods act on
 * sent messages. Every method declares StateTransitionNotPossibleException, which is thrown when
 * the target state is refused.
 */
package mnp.manager.virtuale.recipient.tc;

import java.util.Date;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;

public interface RichiestaRecipientVirtualeManagerTcIF extends RequestTcIF {

	    
		public MnpGestRichRecVirtTc getDTO();
		public void notificaRicezioneSbloccoImporto(Date dataNotifica, float credito, ProcessLogger log)throws StateTransitionNotPossibleException, Exception;
		public void notificaRicezioneSbloccoCreditoAnomalo(Date dataNotifica, float credito, ProcessLogger log)throws StateTransitionNotPossibleException, Exception;
		public void notificaSpedizioneTrasferimentoCredito(ProcessLogger log)throws StateTransitionNotPossibleException, Exception; 
		public void notificaSpedizioneSbloccoCreditoAnomalo(ProcessLogger log)throws StateTransitionNotPossibleException, Exception;
		public void notificaSpedizioneSbloccoImporto(ProcessLogger log)throws StateTransitionNotPossibleException, Exception;
}
