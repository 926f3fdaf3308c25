/*
 * Sends status notices to the CCRM systems as a virtual recipient request is cancelled, taken in
 * charge, rejected, validated or ceased. Most of these methods then run the inherited behaviour of
 * AbstractRecipientVirtualeNotifier. Each public notifier first calls the private notificaCCRM,
 * which picks CCRMController when AnagOperatori.isGestoreTIMG accepts the donating operator code,
 * picks CCRMWEBCOOPController for the code "COOP", and throws for any other code. When
 * isGestoreTIMG matches, take-in-charge, rejection and validation also ask CCRMController to send
 * an SMS. Validated cessations are processed through CheckerCessazione, and rejected ones do
 * nothing here.
 */
package mnp.manager.virtuale.recipient;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.ProcessLogger;
import mnp.objects.CCRMMap;
import mnp.objects.StatoRichiestaRecipientVirtuale;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.utility.CheckerCessazione;

public class TIMRecipientVirtualeNotifierCO extends AbstractRecipientVirtualeNotifier {


	public TIMRecipientVirtualeNotifierCO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) {
		super(richiestaRecipientVirtualeBO);
	}

	/**
	 * Only a request whose previous state was IN_VALIDAZIONE gets the CCRM annulment notice, with
	 * descCausale as the reason; the superclass handling runs whatever the previous state was.
	 */
	public void notificaAnnullamento(MnpGestRichRecVirt richiesta,int statoPrecedente,int tipoCausaleRifiuto,String descCausale) throws Exception {
		if (statoPrecedente == StatoRichiestaRecipientVirtuale.IN_VALIDAZIONE) {
			notificaCCRM(CCRMMap.NOTIFICA_DONOR_ANNULLATA, richiesta, descCausale);
		}
		super.notificaAnnullamento(richiesta, statoPrecedente, tipoCausaleRifiuto, descCausale);
	}

	public void notificaPresaInCarico(MnpGestRichRecVirt richiesta) throws Exception {
		// The CCRM notice goes first, so an exception from notificaCCRM, such as an unknown
		// operator, also skips the SMS and the superclass call.
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_PRESAINCARICO,richiesta);
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())){
			CCRMController ccrmCtr = CCRMController.getInstance();		 									
			ccrmCtr.notificaSMSPic(richiesta.getIdRichiesta());
		}
		super.notificaPresaInCarico(richiesta);
	}

	public void notificaRifiuto(MnpGestRichRecVirt richiesta,String tipoClientePrecedenteValidazione)
			throws Exception {
		// Rejection and validation both use notificaSMSVal for the SMS; only the CCRM notice type
		// differs between them.
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_VALIDATAKO, richiesta);
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())){
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaSMSVal(richiesta.getIdRichiesta());
		}
		super.notificaRifiuto(richiesta, tipoClientePrecedenteValidazione);
	}

	public void notificaValidazione(MnpGestRichRecVirt richiesta,String tipoClientePrecedenteValidazione)
			throws Exception {
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_VALIDATAOK,richiesta);
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())){
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaSMSVal(richiesta.getIdRichiesta());
		}	
		super.notificaValidazione(richiesta, tipoClientePrecedenteValidazione);
	}

	public void notificaCessazioneDonating(MnpGestRichRecVirt richiesta)
			throws Exception {
		// Cessation sends only the CCRM notice and, unlike the other notifiers here, does not call
		// the superclass.
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_ESPLETATA, richiesta);	
	}

	/**
	 * Overload for notices that carry no rejection reason; it passes null as causaleRifiuto.
	 */
	private void notificaCCRM(int tipoNotifica, MnpGestRichRecVirt richiestaRecipientVirt) throws Exception {
		notificaCCRM( tipoNotifica,richiestaRecipientVirt,null);
	}

	// Routes the notification to CCRM for TIM operators or to the COOP web CCRM otherwise
	private void notificaCCRM(int tipoNotifica, MnpGestRichRecVirt richiesta,String causaleRifiuto) throws Exception {
		// A null request is rejected up front because every branch below reads its donating
		// operator code.
		if (richiesta == null){
			throw new Exception("L'oggetto RichiestaRecipient non è stato valorizzato!");
		}
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())){
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica,richiesta.getIdRichiesta(),causaleRifiuto);
		} else if ("COOP".equals(richiesta.getCodiceOperatoreDonating())){
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica,richiesta.getIdRichiesta(),causaleRifiuto);
		} else {
			throw new Exception("Operatore interno sconociuto!");
		}
	}

	/**
	 * A rejected cessation validation needs no action from this notifier.
	 */
	@Override
	public void gestCessazioneValidataKO(MnpGestRichRecVirt richiestaRecipientVirt,ValidazioneBaseIF validazioneCCRM,String processType, ProcessLogger log) throws Exception {
	}
	@Override
	public void gestCessazioneValidataOK(MnpGestRichRecVirt richiestaRecipientVirt,ValidazioneBaseIF validazioneCCRM,String processType, ProcessLogger log) throws Exception {
		CheckerCessazione gest_cess = new  CheckerCessazione();
		// validazioneCCRM is cast to ValidazioneCCRM, so callers must pass that concrete type or a
		// ClassCastException is thrown; the file name passed along comes from the same object.
		gest_cess.elaboraCessazione(richiestaRecipientVirt, (ValidazioneCCRM)validazioneCCRM,validazioneCCRM.getNome_file(),log);
		// insert_tab_app_cess runs only after elaboraCessazione has returned without throwing.
		gest_cess.insert_tab_app_cess(richiestaRecipientVirt, log);
		
	}
	
	/**
	 * Builds a new RecipientVirtualeHelperCO on each call, so no helper state is shared between
	 * callers.
	 */
	public AbstractRecipientVirtualeHelper getHelper(){
		return new RecipientVirtualeHelperCO();
	}
}
