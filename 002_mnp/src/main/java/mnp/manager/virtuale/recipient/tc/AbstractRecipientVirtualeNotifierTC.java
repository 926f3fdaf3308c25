/*
 * Default RecipientVirtualeNotifierTCIF implementation for the TC stages of a virtual recipient
 * request, built around the RichiestaRecipientVirtualeTcBO given to the constructor. Most
 * reception methods send MvnoController one event with a params table holding ESITO "0", then
 * report a state change for the request id to DbcGoController. The two anomalous-credit shipment
 * methods only make the DbcGo report, and notificaAcquisizionePOP only sends the Mvno event.
 * notificaSpedizioneTCPRP throws UnsupportedOperationException, and the remaining shipment methods
 * do nothing unless a subclass overrides them.
 */
package mnp.manager.virtuale.recipient.tc;

import java.util.Hashtable;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.mvno.MvnoController;

public abstract class AbstractRecipientVirtualeNotifierTC implements
		RecipientVirtualeNotifierTCIF {


	/**
	 * Request business object: getRichiestaRecipientVirtualeBO() supplies the Mvno event payload
	 * and getDTO() supplies the id for DbcGo. It is not checked for null here.
	 */
	protected RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO;

	@Override
	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		// The Mvno event is sent before the DbcGo state report, so if it throws, the report is
		// skipped; event code 14 is also used by both threshold receptions and by POP acquisition.
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO","0");
		controller.notifySingleEvent(14,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),params);
		DbcGoController.getInstance().notificaVariazioneStatoRecipientTC(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta());
	}

	public AbstractRecipientVirtualeNotifierTC(RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
		this.richiestaRecipientVirtualeTcBO = richiestaRecipientVirtualeTcBO;
	}

	@Override
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO","0");
		controller.notifySingleEvent(16,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),params);
		DbcGoController.getInstance().notificaVariazioneStatoRecipientTC(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta());
	}

	@Override
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		// Both threshold receptions behave the same here: event 14, then the DbcGo report.
		Hashtable param = new Hashtable();
		param.put("ESITO","0");
		MvnoController.getInstance().notifySingleEvent(14,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),param);
		DbcGoController.getInstance().notificaVariazioneStatoRecipientTC(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta());
	}

	@Override
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		Hashtable param = new Hashtable();
		param.put("ESITO","0");
		MvnoController.getInstance().notifySingleEvent(14,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),param);
		DbcGoController.getInstance().notificaVariazioneStatoRecipientTC(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta());		
	}

	@Override
	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		// The anomalous-credit shipments send no Mvno event, only the DbcGo state report.
		DbcGoController.getInstance().notificaVariazioneStatoRecipientTC(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta());		
	}

	@Override
	public void notificaSpedizioneTCPRP() throws Exception {
		// No default exists for the PRP shipment; it throws unless a subclass overrides it.
		throw new UnsupportedOperationException();	
	}

	@Override
	public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
		DbcGoController.getInstance().notificaVariazioneStatoRecipientTC(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta());		
	}

	@Override
	public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {}

	@Override
	public void notificaAcquisizionePOP() throws Exception {
		// Sends event 14 only; POP acquisition is not followed by a DbcGo state report.
		Hashtable param = new Hashtable();
		param.put("ESITO","0");
		MvnoController.getInstance().notifySingleEvent(14,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),param);
	}

	@Override
	public void notificaRicezioneSbloccoImporto() throws Exception {
		// Uses event code 15 with the same ESITO "0" table, followed by the DbcGo report.
		Hashtable param = new Hashtable();
		param.put("ESITO","0");
		MvnoController.getInstance().notifySingleEvent(15,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),param);
		DbcGoController.getInstance().notificaVariazioneStatoRecipientTC(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta());
	}

	@Override
	public void notificaSpedizioneSbloccoImporto() throws Exception {	
	}

	@Override
	public void notificaSpedizioneTCPOP() throws Exception {		
	}

	@Override
	public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception {}


}
