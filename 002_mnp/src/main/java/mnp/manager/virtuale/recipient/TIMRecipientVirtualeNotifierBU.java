/*
 * Specialises AbstractRecipientVirtualeNotifier with extra calls to the BIT and CCRM systems.
 * Cancellation notices go to BIT according to the state the request left, and cessation handling
 * after validation is delegated to CheckerCessazione. Validation or rejection can also trigger an
 * SMS through CCRM. The overridden annullamento, validazione and rifiuto notices still call the
 * parent version afterwards.
 */
package mnp.manager.virtuale.recipient;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.ProcessLogger;
import mnp.objects.StatoRichiestaRecipientVirtuale;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.utility.CheckerCessazione;

public class TIMRecipientVirtualeNotifierBU extends
	AbstractRecipientVirtualeNotifier {

    public TIMRecipientVirtualeNotifierBU(RichiestaRecipientVirtualeBO bo) {
	super(bo);
    }

    /**
     * Chooses the BIT notice from statoPrecedente: IN_VALIDAZIONE sends notificaAnnullamento,
     * LAVORABILE sends notificaRetention, and any other state sends nothing to BIT. The parent
     * notice runs in every case.
     */
    public void notificaAnnullamento(MnpGestRichRecVirt richiesta,int statoPrecedente,int tipoCausaleRifiuto, String descCausale) throws Exception {
    	BITController controller = BITController.getInstance();
    	if(statoPrecedente==StatoRichiestaRecipientVirtuale.IN_VALIDAZIONE)
    		controller.notificaAnnullamento(richiesta.getIdRichiesta(), descCausale );
    	if (statoPrecedente==StatoRichiestaRecipientVirtuale.LAVORABILE)
    		controller.notificaRetention(richiesta.getIdRichiesta(), descCausale );
    		
    	super.notificaAnnullamento(richiesta,statoPrecedente,tipoCausaleRifiuto, descCausale);
	}
    /**
     * recordValidazione must be a BitValidazioneIn, or the cast throws ClassCastException.
     */
    public void gestCessazioneValidataKO(
    	MnpGestRichRecVirt richiestaRecipientVirt,
    	ValidazioneBaseIF recordValidazione, String processType, ProcessLogger log) throws Exception {
    	CheckerCessazione gest_cess = new CheckerCessazione();
    	gest_cess.elaboraCessazione(richiestaRecipientVirt,
    		(BitValidazioneIn) recordValidazione, processType, log);
    }

    /**
     * Same cessation processing as the KO case, followed by insert_tab_app_cess for the validated
     * request.
     */
    public void gestCessazioneValidataOK(
    	MnpGestRichRecVirt richiestaRecipientVirt,
    	ValidazioneBaseIF recordValidazione, String processType, ProcessLogger log) throws Exception {
    	CheckerCessazione gest_cess = new CheckerCessazione();
    	gest_cess.elaboraCessazione(richiestaRecipientVirt,
    		(BitValidazioneIn) recordValidazione, processType, log);
    	gest_cess.insert_tab_app_cess(richiestaRecipientVirt, log);
    }
    
     /**
      * Sends the CCRM SMS only when AnagOperatori reports the donating operator as a TIMG operator
      * and the customer type before validation was "CO". Putting the constant first in equals
      * means a null type is handled without error.
      */
     public void notificaValidazione(MnpGestRichRecVirt richiesta,String tipoClientePrecedenteValidazione) throws Exception {
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())
				&& "CO".equals(tipoClientePrecedenteValidazione)) {
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaSMSVal(richiesta.getIdRichiesta());
		}
		super.notificaValidazione(richiesta,tipoClientePrecedenteValidazione);
	}
     
     /**
      * Same SMS condition as notificaValidazione, followed by the parent rejection notice.
      */
     public void notificaRifiuto(MnpGestRichRecVirt richiesta,String tipoClientePrecedenteValidazione) throws Exception {
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())
				&& "CO".equals(tipoClientePrecedenteValidazione)) {
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaSMSVal(richiesta.getIdRichiesta());
		}
		super.notificaRifiuto(richiesta,tipoClientePrecedenteValidazione);
	}
    
    

	/**
	 * The body is empty, so calling it sends nothing.
	 */
	public void notificaCessazioneDonating(MnpGestRichRecVirt richiesta) throws Exception {}

	/**
	 * Returns a new RecipientVirtualeHelperBU on each call.
	 */
	public AbstractRecipientVirtualeHelper getHelper() {
		return new RecipientVirtualeHelperBU();
	}


}
