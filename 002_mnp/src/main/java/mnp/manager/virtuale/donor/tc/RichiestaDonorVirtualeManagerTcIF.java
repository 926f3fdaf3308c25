/*
 * Contract for the TC manager of a virtual donor request, beyond RequestTcIF: access to its DTO
 * and three events that advance the state and notify. Both receipt events take the recipient
 * notification date and the credit to store, while shipping takes only the logger. Each may throw
 * StateTransitionNotPossibleException when the state change is refused.
 */
package mnp.manager.virtuale.donor.tc;

import java.util.Date;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;

public interface RichiestaDonorVirtualeManagerTcIF extends RequestTcIF{

	public MnpGestRichDonVirtTc getDTO();
	
	public void notificaRicezioneSbloccoImporto(Date dataNotificaRecipient, float credito, ProcessLogger log) throws StateTransitionNotPossibleException, Exception;
	
	public void notificaRicezioneSbloccoCreditoAnomalo(Date dataNotificaRecipient, float credito, ProcessLogger log) throws StateTransitionNotPossibleException, Exception;
	
	public void notificaSpedizioneTrasferimentoCreditoRecipient(ProcessLogger log) throws StateTransitionNotPossibleException, Exception;
}
