/*
 * Declares one callback per TC stage of a virtual recipient request, mostly as shipment
 * (Spedizione) and reception (Ricezione) pairs, plus POP acquisition and a group for anomalous
 * credit.
 */
package mnp.manager.virtuale.recipient.tc;

public interface RecipientVirtualeNotifierTCIF {

	public void notificaAcquisizionePOP() throws Exception;
	public void notificaSpedizioneTCPOP() throws Exception;
	
	public void notificaRicezioneSbloccoImporto() throws Exception;
	public void notificaSpedizioneSbloccoImporto() throws Exception;
	
	public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia() throws Exception;
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia() throws Exception;
	
	public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception;
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception;
		
	/**
	 * PRP has only a shipment callback; no reception counterpart is declared.
	 */
	public void notificaSpedizioneTCPRP() throws Exception;
	
	/**
	 * Anomalous credit has four callbacks: shipment and reception of the TC, and of its unblock.
	 */
	public void notificaSpedizioneTCConCreditoAnomalo() throws Exception;
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception;
	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception;
	public void notificaRicezioneTCCreditoAnomalo() throws Exception;
	
}
