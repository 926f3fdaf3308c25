package mnp.manager.recipient.tc;

import java.util.Hashtable;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.systemcontroller.mvno.MvnoController;

/**
 * Notificatore usato per la notifica 
 * al recipient per MVNO
 */
public class MVNORecipientNotifierTC extends AbstractRecipientNotifierTC {
	
	/**
	 * Costruttore
	 * 
	 * @param richiestaRecipientTcBO
	 */
	public MVNORecipientNotifierTC(RichiestaRecipientTcBO richiestaRecipientTcBO) {
		super(richiestaRecipientTcBO);
	}

//	 -> 14 - Invio tipo chiusura per il Recipient a seguito di tipo chiusura con credito anomalo(MVNO)
	public void notificaRicezioneTCConCreditoAnomalo() throws Exception {
		// Code 14 covers the three closing-type receipts. Only the two unlock events have their
		// own codes, 15 and 16. ESITO is "0" for every event.
		MvnoController controller = MvnoController.getInstance();
		
		Hashtable extraContent = new Hashtable();
		extraContent.put("ESITO", "0");
		
		controller.notifySingleEvent(14,
									 tcBo.getRichiestaRecipientBO(),
									 extraContent);
		
		 // This runs after notifySingleEvent, so if the MVNO event throws, DbcGo is never
		 // notified.
		 super.notificaRicezioneTCConCreditoAnomalo();
	}

//	- > 14 - Invio tipo chiusura per il Recipient a seguito di tipo chiusura con importo maggiore o uguale della soglia(MVNO)
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia() throws Exception {
		MvnoController controller = MvnoController.getInstance();
		
		Hashtable extraContent = new Hashtable();
		extraContent.put("ESITO", "0");
		
		controller.notifySingleEvent(14,
									 tcBo.getRichiestaRecipientBO(),
									 extraContent);
		
		super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
	}

//	 -> 14 - Invio tipo chiusura per il Recipient a seguito di tipo chiusura con importo minore della soglia(MVNO)
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		MvnoController controller = MvnoController.getInstance();
		
		Hashtable extraContent = new Hashtable();
		extraContent.put("ESITO", "0");
		
		controller.notifySingleEvent(14,
									 tcBo.getRichiestaRecipientBO(),
									 extraContent);
		
		super.notificaRicezioneTCConImportoMinoreSoglia();
	}
	
//	  -> 15 - Invio sblocco importo per il Recipient(MVNO)
	public void notificaRicezioneSbloccoImporto() throws Exception {
		MvnoController controller = MvnoController.getInstance();
		
		Hashtable extraContent = new Hashtable();
		extraContent.put("ESITO", "0");
		
		// Code 15 is used only for the amount unlock.
		controller.notifySingleEvent(15,
									 tcBo.getRichiestaRecipientBO(),
									 extraContent);
		
		super.notificaRicezioneSbloccoImporto();
	}

//	 -> 16 - Invio evento sblocco credito anomalo per il Recipient(MVNO)
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		MvnoController controller = MvnoController.getInstance();
		
		Hashtable extraContent = new Hashtable();
		extraContent.put("ESITO", "0");
		
		// Code 16 is used only for the anomalous-credit unlock.
		controller.notifySingleEvent(16,
									 tcBo.getRichiestaRecipientBO(),
									 extraContent);
		
		super.notificaRicezioneSbloccoCreditoAnomalo();
	}
}
