/*
 * Supplies the default notifications for a donor request in the TC flow. Every event method
 * forwards the request id from the wrapped RichiestaDonorVirtualeTcBO to
 * DbcGoController.notificaVariazioneStatoDonorTC. Shipping to the recipient first sends an MVNO
 * single event and then makes the same DbcGo call. Subclasses override single events to add their
 * own BIT notifications and then call these versions, so the DbcGo update comes after their own
 * step.
 */
package mnp.manager.virtuale.donor.tc;

import java.util.Hashtable;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.mvno.MvnoController;

public class AbstractDonorVirtualeNotifierTC implements DonorVirtualeNotifierTCIF {

	/**
	 * Request whose DTO id and linked donor BO feed every notification; it is set once by the
	 * constructor and read by subclasses.
	 */
	protected RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO;

	public AbstractDonorVirtualeNotifierTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO) {
		this.richiestaDonorVirtualeTcBO = richiestaDonorVirtualeTcBO ;
	}

	public void notificaRicezioneSbloccoCreditoAnomalo()
			throws Exception {
		DbcGoController.getInstance().notificaVariazioneStatoDonorTC(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta());

	}

	public void notificaRicezioneSbloccoImporto() throws Exception{
		 DbcGoController.getInstance().notificaVariazioneStatoDonorTC(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta());

	}

	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		DbcGoController.getInstance().notificaVariazioneStatoDonorTC(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta());

	}

	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception{
		DbcGoController.getInstance().notificaVariazioneStatoDonorTC(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta());

	}

	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception{
		DbcGoController.getInstance().notificaVariazioneStatoDonorTC(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta());

	}

	/**
	 * The MVNO event goes out before the DbcGo update, so if notifySingleEvent throws, DbcGo is
	 * not notified for this event.
	 */
	public void notificaSpedizioneTCRecipient() throws Exception {
		// Raw Hashtable holding the single ESITO parameter with value "0", passed along with event
		// code 20 and the linked donor request.
		Hashtable param = new Hashtable();
         param.put("ESITO", "0");

        MvnoController.getInstance().notifySingleEvent(20, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), param);
		DbcGoController.getInstance().notificaVariazioneStatoDonorTC(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta());

	}

}
