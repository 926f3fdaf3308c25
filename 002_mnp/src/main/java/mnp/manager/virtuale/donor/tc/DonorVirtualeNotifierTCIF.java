/*
 * Declares the six events a donor notifier in the TC flow must handle. None takes arguments, so
 * implementations work from the request they were built with, and a throw stops the caller.
 */
package mnp.manager.virtuale.donor.tc;

public interface DonorVirtualeNotifierTCIF {

	public void notificaRicezioneTCImportoMaggioreUgualeSoglia()throws Exception ;

	public void notificaRicezioneTCImportoMinoreSoglia()throws Exception ;

	public void notificaRicezioneTCCreditoAnomalo()throws Exception ;

	public void notificaRicezioneSbloccoImporto()throws Exception ;

	public void notificaRicezioneSbloccoCreditoAnomalo()throws Exception ;

	public void notificaSpedizioneTCRecipient()throws Exception ;

}
