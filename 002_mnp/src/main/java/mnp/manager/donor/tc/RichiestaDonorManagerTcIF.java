package mnp.manager.donor.tc;

import java.util.Date;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;

/**
 * <p>Classe di tipo interfaccia che definisce le singole operazioni eseguibili su una richiesta Donor TC</p>
 */
public interface RichiestaDonorManagerTcIF extends RequestTcIF {


	/**
	 * @return il DTO
	 */
	public MnpGestRichDonTc getDTO();

	/**
	 * notificaSpedizioneTrasferimentoCreditoRecipient
	 * @param dataNotifica
	 * @param nomeFileXmlTc
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaSpedizioneTrasferimentoCreditoRecipient( 
			Date dataNotifica, 
			String nomeFileXmlTc, 
			ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception;
	

	/**
	 * notificaRicezioneSbloccoImporto
	 * @param credito
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaRicezioneSbloccoImporto(
			float credito, 
			ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception;
	
	
	/**
	 * notificaRicezioneSbloccoCreditoAnomalo
	 * @param credito
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo(
			float credito, 
			ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception;
	
	
	/**	
	 * notificaSpedizioneSbloccoImportoRecipient
	 * @param dataNotifica
	 * @param nomeFileXmlTc
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaSpedizioneSbloccoImportoRecipient(
			Date dataNotifica, 
			String nomeFileXmlTc, 
			ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception;

	
	/**	
	 * notificaSpedizioneSbloccoCreditoAnomaloRecipient
	 * @param dataNotifica
	 * @param nomeFileXmlTc
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaSpedizioneSbloccoCreditoAnomaloRecipient( 
			Date dataNotifica,
			String nomeFileXmlTc,
			ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception; 

}
