/*
 * Holds the notifier for CO requests between MVNOs. Before delegating to the inherited behaviour,
 * it sends an extra MVNO event in several steps. For presa in carico, lavorabilità and
 * annullamento, its own event goes first and the base method then adds its own routing. For a
 * non-isRVEsp request, presa in carico therefore sends event 4 and then event 7. A validated
 * cessation only triggers Gisp event 1, and a KO validation does nothing. Donating-side cessation
 * is event 5, and marking uses the CO helper.
 */
package mnp.manager.virtuale.recipient;

import java.util.Hashtable;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.ProcessLogger;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mvno.MvnoController;

public class MVNORecipientVirtualeNotifierCO extends
		AbstractRecipientVirtualeNotifier 
{
	public MVNORecipientVirtualeNotifierCO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) 
	{
		super(richiestaRecipientVirtualeBO);
	}

	/**
	 * Empty on purpose in this variant: a KO cessation validation sends no notification.
	 */
	public void gestCessazioneValidataKO(MnpGestRichRecVirt richiestaRecipientVirt, ValidazioneBaseIF recordValidazione,
			                              String processType, ProcessLogger log) throws Exception 
	{
        
 	}

	public void gestCessazioneValidataOK(MnpGestRichRecVirt richiestaRecipientVirt, ValidazioneBaseIF recordValidazione,
            String processType, ProcessLogger log) throws Exception
    {
		GispController controller = GispController.getInstance();
		controller.notifySingleEvent(1,
			                        this.richiestaRecipientVirtualeBO,
		                            null);

    }
	
	/**
	 * Event 4 is sent before the base method, which may send event 7 or a CCRM notice. The order
	 * of the two notifications follows from this.
	 */
	public void notificaPresaInCarico(MnpGestRichRecVirt richiesta) throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable param = new Hashtable();
		param.put("ESITO",
				  "0");
		controller.notifySingleEvent(4, 
				                    richiestaRecipientVirtualeBO, 
				                    param);
		super.notificaPresaInCarico(richiesta);
    }
	
	/**
	 * Sends event 3 with ESITO "0" and the rejection hypothesis as CAUSALE_ESITO text. For
	 * example, a stored hypothesis of 0 is sent as "0". A null hypothesis throws on toString
	 * before any event is sent.
	 */
	public void notificaLavorabilita(MnpGestRichRecVirt richiesta) throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		
		
		params.put("ESITO", 
				   "0");
		params.put("CAUSALE_ESITO", 
				   richiesta.getIpotesiRifiuto().toString());
		
		controller.notifySingleEvent(3, 
				richiestaRecipientVirtualeBO, 
				params);
		
		super.notificaLavorabilita(richiesta);
	}
	
     
    public void notificaAnnullamento(MnpGestRichRecVirt richiesta,int statoPrecedente,int tipoCausale,
    									String descCausale) throws Exception
    {
    	MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO",
		           "0");
		
		// The guard is needed because Hashtable rejects null values. A null description sends
		// event 13 with ESITO only.
		if(descCausale!=null)
		   params.put("CAUSALE_ESITO",
				   descCausale);
		
		controller.notifySingleEvent(13, 
				richiestaRecipientVirtualeBO, 
				params);
		// The base method then sends its own cancellation notices, so a non-isRVEsp request also
		// gets MVNO event 7 or 8 after event 13.
		super.notificaAnnullamento(richiesta,statoPrecedente, tipoCausale, descCausale);
    }
    
    public void notificaCessazioneDonating(MnpGestRichRecVirt richiesta) throws Exception
    {
    	MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		controller.notifySingleEvent(5, 
				richiestaRecipientVirtualeBO, 
				params);
    }

	/**
	 * Creates a new CO helper on each call and keeps no state.
	 */
	public AbstractRecipientVirtualeHelper getHelper() 
	{
		return(new RecipientVirtualeHelperCO());
	}
}
