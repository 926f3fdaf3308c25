/*
 * Sends the notifications for each lifecycle step of a virtual recipient request. Most steps split
 * on AnagOperatori.isRVEsp: those requests get CCRM web-coop status codes and, on outcome steps,
 * an MSP coop out-queue entry. Other requests get numbered MVNO events carrying an ESITO
 * parameter, "0" or "1", plus a CAUSALE_ESITO text when there is one. Subclasses supply cessation
 * validation handling, donating-side cessation and a marking helper. Several subclass overrides
 * send their own event first and then call these methods. All events refer to the business object
 * held in the shared field, while the DTO argument only decides routing and supplies the request
 * id.
 */
package mnp.manager.virtuale.recipient;

import java.util.Hashtable;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.ProcessLogger;
import mnp.objects.CCRMMap;
import mnp.objects.CausaleAccodamento;
import mnp.objects.StatoRichiestaRecipientVirtuale;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.msp.MSPCoopController;
import mnp.systemcontroller.mvno.MvnoController;

public abstract class AbstractRecipientVirtualeNotifier 
{
	/**
	 * Set once by the constructor and passed as the event subject to every Gisp and MVNO
	 * notification, whatever DTO a method receives.
	 */
	RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO;
	public static final int ANNULLA_PER_DUPLICAZIONE=3;
	
	
	public AbstractRecipientVirtualeNotifier(
			RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) 
	{
		this.richiestaRecipientVirtualeBO=richiestaRecipientVirtualeBO;
	}

	public abstract void gestCessazioneValidataKO(MnpGestRichRecVirt richiesta,
				ValidazioneBaseIF recordValidazione,
				String processType,
				ProcessLogger log) throws Exception;
	
	public abstract void gestCessazioneValidataOK(MnpGestRichRecVirt richiesta,
			ValidazioneBaseIF recordValidazione,
			String processType,
			ProcessLogger log) throws Exception;
	
	/**
	 * Always sends Gisp event 2 first. Requests that pass isRVEsp then also get the acquired
	 * status on CCRM web-coop.
	 */
	public void notificaAcquisizione(MnpGestRichRecVirt richiesta) throws Exception
	{
		GispController controller = GispController.getInstance();
		controller.notifySingleEvent(2, 
									richiestaRecipientVirtualeBO, 
									null);
		
		if(AnagOperatori.isRVEsp(richiesta))
		{
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_ESP_ACQUISITA,
            														richiesta.getIdRichiesta(),null);
		}
		
	}
	
	public void notificaAccodamento(MnpGestRichRecVirt richiesta) throws Exception 
	{
		if(AnagOperatori.isRVEsp(richiesta))
		{
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_ESP_ACCODATA,
														richiesta.getIdRichiesta(),null);
		}
	}
	
	public void notificaLavorabilita(MnpGestRichRecVirt richiesta) throws Exception
	{
		
		
		if(AnagOperatori.isRVEsp(richiesta))
		{
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_ESP_INVIATA,
														richiesta.getIdRichiesta(),null);
		}
	}
	
	/**
	 * For isRVEsp requests, the previous state picks the CCRM cancellation code. PRESAINCARICO
	 * gives one code, IN_VALIDAZIONE or LAVORABILE gives another, and any other previous state
	 * sends no CCRM notice. In every case, out-queue code 3 is then added. Other requests get MVNO
	 * event 7 or 8, depending on tipoCausale.
	 */
	public void notificaAnnullamento(MnpGestRichRecVirt richiesta,int statoPrecedente,int tipoCausale,
										String descCausale) throws Exception
	{
		if(AnagOperatori.isRVEsp(richiesta))
		{	
			if(StatoRichiestaRecipientVirtuale.PRESAINCARICO==statoPrecedente)
			{
				CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_ESP_ANNULLATA_PRESAINCARICO,
						richiesta.getIdRichiesta(),descCausale);
			}
			else if(StatoRichiestaRecipientVirtuale.IN_VALIDAZIONE==statoPrecedente || StatoRichiestaRecipientVirtuale.LAVORABILE==statoPrecedente)
			{
				CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_ESP_ANNULLATA_VALIDAZIONE,
																										richiesta.getIdRichiesta(),descCausale);
			}
			// Runs for every isRVEsp cancellation, including those whose previous state matched
			// neither branch above.
			MSPCoopController sc = MSPCoopController.getInstance();
			sc.inserisciCodaOut(richiesta.getIdRichiesta(),3);
		}
		else
		{
			MvnoController controller = MvnoController.getInstance();
			// The -1 start value is always replaced or the method throws, so event -1 is never
			// sent.
			int eventID=-1;
			
			Hashtable params = new Hashtable();
			params.put("ESITO","1");
			
			// A contextual cancellation sends event 7 with a fixed duplicate-MSISDN cause. A
			// non-contextual one sends event 8 with cause description 2 from CausaleAccodamento.
			// ESITO is "1" in both cases.
			if(tipoCausale==RichiestaRecipientVirtualeManagerIF.RV_ANNULLAMENTO_CONTESTUALE)
			{
				eventID=7;
				params.put("CAUSALE_ESITO",
						   "MSISDN duplicato");
			}
			else if(tipoCausale==RichiestaRecipientVirtualeManagerIF.RV_ANNULLAMENTO_NON_CONTESTUALE) 
			{
				eventID=8;
				params.put("CAUSALE_ESITO",
						   CausaleAccodamento.getDescrizioneCausale(2));
			}
			else
				throw new UnsupportedOperationException("Codice causale annullamento sconosciuto");
			
			controller.notifySingleEvent(eventID, 
										richiestaRecipientVirtualeBO, 
										params);
		}
	}
	
	/**
	 * Non-isRVEsp requests get MVNO event 7 with ESITO "0". The event number matches the
	 * contextual-cancellation event but carries the other ESITO value.
	 */
	public void notificaPresaInCarico(MnpGestRichRecVirt richiesta) throws Exception 
	{
		if(AnagOperatori.isRVEsp(richiesta))
		{
			
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_ESP_PRESAINCARICO,
					richiesta.getIdRichiesta(),null);
			
		}
		else
		{
			MvnoController controller = MvnoController.getInstance();
			Hashtable param = new Hashtable();
			param.put("ESITO",
					  "0");
			controller.notifySingleEvent(7, 
										richiestaRecipientVirtualeBO, 
										param);
		}
		
		
	}
	
	public void notificaInValidazione(MnpGestRichRecVirt richiestaRecipientVirt) throws Exception 
	{}
	
	/**
	 * For isRVEsp requests, the CCRM rejected status comes before out-queue code 2. Other requests
	 * get MVNO event 8 with ESITO "1" and cause description 1. The second parameter is not read.
	 */
	public void notificaRifiuto(MnpGestRichRecVirt richiesta,
			String tipoClientePrecedenteValidazione) throws Exception
	{
		if(AnagOperatori.isRVEsp(richiesta))
		{
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_ESP_RIFIUTATA,
					richiesta.getIdRichiesta(),null);
			MSPCoopController.getInstance().inserisciCodaOut(richiesta.getIdRichiesta(),2);
		}
		else
		{
			MvnoController controller = MvnoController.getInstance();
			Hashtable param = new Hashtable();
			param.put("ESITO",
					  "1");
			param.put("CAUSALE_ESITO",
					  CausaleAccodamento.getDescrizioneCausale(1));
			controller.notifySingleEvent(8, 
					                    richiestaRecipientVirtualeBO, 
					                    param);
		}	
		
	}
	
	/**
	 * The counterpart of notificaRifiuto: the validated status and out-queue code 1 for isRVEsp
	 * requests, and MVNO event 8 with ESITO "0" for others. The second parameter is not read.
	 */
	public void notificaValidazione(MnpGestRichRecVirt richiesta,String tipoClientePrecedenteValidazione) throws Exception
	{
		if(AnagOperatori.isRVEsp(richiesta))
		{
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_ESP_VALIDATA,
					richiesta.getIdRichiesta(),null);
			MSPCoopController.getInstance().inserisciCodaOut(richiesta.getIdRichiesta(),1);
			
		}
		else
		{
			MvnoController controller = MvnoController.getInstance();
			Hashtable param = new Hashtable();
			param.put("ESITO",
					  "0");
        
			controller.notifySingleEvent(8, 
					richiestaRecipientVirtualeBO, 
					param);
		
		}
		
	}
	
	public void notificaInCessazione(MnpGestRichRecVirt richiesta) throws Exception {}
	
	/**
	 * The order is fixed: recipient-side event 10, then the subclass's donating-side notice, then
	 * Gisp event 3. An exception at any step skips the ones after it. There is no isRVEsp split
	 * here.
	 */
	public void notificaCessazione(MnpGestRichRecVirt richiesta) throws Exception 
	{
		
		notificaCessazioneRecipient(richiesta);
		notificaCessazioneDonating(richiesta);
			
		
		GispController gispController = GispController.getInstance();
		gispController.notifySingleEvent(3, 
										richiestaRecipientVirtualeBO, 
										null);
	}
	
	public void notificaInAttivazione(MnpGestRichRecVirt richiestaRecipientVirt) throws Exception
	{}
	
	/**
	 * Maps the Gisp outcome to MVNO event 9. "001" gives ESITO "0", and "003" gives ESITO "1" with
	 * a network-activation failure cause.
	 */
	public void notificaAttivazioneGisp(MnpGestRichRecVirt richiestaRecipientVirt,String esito) throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable param = new Hashtable();
		// Comparing on esito itself means a null outcome throws NullPointerException.
		if(esito.equals("001"))
			param.put("ESITO","0");
		else if(esito.equals("003"))
		{
			param.put("ESITO","1");
			param.put("CAUSALE_ESITO","Attivazione su rete fallita");
		}
		else throw new UnsupportedOperationException(
				"Valore non gestito per cessazione da Gisp:"+esito);
		
		controller.notifySingleEvent(9, 
				richiestaRecipientVirtualeBO, 
				param);
	}
	
	/**
	 * For isRVEsp requests, the evasa status always goes to CCRM web-coop. Only customer type "CO"
	 * also sends NOTIFICA_DONOR_ESPLETATA through the standard CCRMController. Other requests get
	 * MVNO event 12 with ESITO "0".
	 */
	public void notificaEvasione(MnpGestRichRecVirt richiestaRecipientVirt) throws Exception 
	{
		if(AnagOperatori.isRVEsp(richiestaRecipientVirt))
		{
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_ESP_EVASA,
			richiestaRecipientVirt.getIdRichiesta(),null);
			
			// The literal is the receiver of equals, so a null customer type is treated as not
			// "CO" instead of throwing.
			if("CO".equals(richiestaRecipientVirt.getTipoCliente()))
			{
				CCRMController ccrmController=CCRMController.getInstance();
				ccrmController.notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_DONOR_ESPLETATA, 
														   richiestaRecipientVirt.getIdRichiesta(), 
														   null);
			}
		}
		else
		{
			MvnoController controller = MvnoController.getInstance();
			Hashtable param = new Hashtable();
			param.put("ESITO",
					"0");
			controller.notifySingleEvent(12, 
					richiestaRecipientVirtualeBO, 
					param);
		}
	}
	
	/**
	 * Called by notificaCessazione between the recipient event and Gisp event 3.
	 */
	public abstract void notificaCessazioneDonating(MnpGestRichRecVirt richiesta) throws Exception;
	
	/**
	 * Sends MVNO event 10 with ESITO "0" for every request, isRVEsp or not. Subclasses may
	 * override it.
	 */
	public void notificaCessazioneRecipient(MnpGestRichRecVirt richiesta) throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable param = new Hashtable();
		param.put("ESITO","0");
		controller.notifySingleEvent(10, 
									richiestaRecipientVirtualeBO, 
									param);
	}
	
	/**
	 * Returns the helper that writes this notifier's customer-type fields through marcaRichiesta.
	 */
	public abstract AbstractRecipientVirtualeHelper getHelper(); 
	
}
