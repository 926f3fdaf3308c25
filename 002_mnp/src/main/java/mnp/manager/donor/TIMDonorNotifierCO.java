/*
 * Handles donor notifications for consumer customers of TIM requests by pushing state-change
 * notifications to the CCRM side before calling the base-class method. The private notificaCCRM
 * routes each notification by donor operator: TIMG through CCRMController, ESP through
 * CCRMWEBCOOPController. It throws for any other operator. Acceptance and validation outcomes for
 * TIMG donors also trigger a separate SMS. Cessation is handled only on a positive validation,
 * using a ValidazioneCCRM record.
 */
package mnp.manager.donor;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.AnagOperatori;
import mnp.log.ProcessLogger;
import mnp.objects.CCRMMap;
import mnp.objects.StatoRichiesta;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.utility.CheckerCessazione;

public class TIMDonorNotifierCO extends AbstractDonorNotifier {

	public TIMDonorNotifierCO(RichiestaDonorBO richiestaDonorBO) {
		super(richiestaDonorBO);
	}

	/**
	 * Acquisition after an operator change needs no notification for this customer type.
	 */
	@Override
	public void notificaAcquisizioneDopoCambioOperatore(int causale_esito) throws Exception {
		// Do nothing
	}

	@Override
	public void notificaAnnullamento(RichiestaDonor rd, String causale_rifiuto, boolean retention, int statoPrecedente)	throws Exception {
		// Unlike the BU notifier, a suspended request is not notified here; only the two
		// validating states are.
		if (statoPrecedente==StatoRichiesta.VALIDATING  || statoPrecedente==StatoRichiesta.VALIDATING1)
		    //Utilizza il tipo notifica 21 gestita da CCRMController
			notificaCCRM(CCRMMap.NOTIFICA_DONOR_ANNULLATA,rd,causale_rifiuto);
		super.notificaAnnullamento(rd, causale_rifiuto, retention, statoPrecedente);
	}

	@Override
	public void notificaEspletamento(RichiestaDonor rd) throws Exception {
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_ESPLETATA, rd);
		super.notificaEspletamento(rd);
	}

	@Override
	public void notificaPresaInCarico(RichiestaDonor rd) throws Exception {	
		// The CCRM state notification goes to TIMG and ESP donors alike, while the SMS below is
		// sent only for TIMG.
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_PRESAINCARICO, rd);
		if(AnagOperatori.isGestoreTIMG(rd.getCodiceOperatoreDonEff())){
        	CCRMController ccrm = CCRMController.getInstance();
        	ccrm.notificaSMSPic(rd.getId_richiesta());        	
        }
		super.notificaPresaInCarico(rd);
	}

	@Override
	public void notificaScarto(RichiestaDonor rd) throws Exception {		
		// A discard is the only case that passes the cause stored on the request; the two-argument
		// calls send a null cause.
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_SCARTATA, rd, rd.getCausaleNotificaCCRM());
		super.notificaScarto(rd);
	}

	private void notificaCCRM(int tipoNotifica, RichiestaDonor richiesta) throws Exception {
		// Convenience form that sends no cause.
		notificaCCRM(tipoNotifica, richiesta, null);
	}
	
	/**
	 * A null request fails with a checked exception before any operator lookup. An operator that
	 * is neither TIMG nor ESP also throws, so the caller's base-class call is skipped.
	 */
	private static void notificaCCRM(int tipoNotifica, RichiestaDonor richiesta, String causaleRifiuto) throws Exception {
		if (richiesta==null)
			throw new Exception("L'oggetto RichiestaDonor non è stato valorizzato!");
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonEff())) {
			CCRMController ccrm = CCRMController.getInstance();
			ccrm.notificaVariazioneStatoCCRM(tipoNotifica,richiesta.getId_richiesta(),causaleRifiuto);
		} else if(AnagOperatori.isEsp(richiesta.getCodiceOperatoreDonEff(), richiesta.getFlagESP())){
			CCRMWEBCOOPController ccrmwebcoop = CCRMWEBCOOPController.getInstance();
			ccrmwebcoop.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
		} else {
			throw new Exception("Operatore interno sconociuto!");
		}
	}

	@Override
	public void gestCessazioneValidataKO(RichiestaDonor rd,	ValidazioneBaseIF recordValidazione, String pipeTP, ProcessLogger log) throws Exception {
		// do nothing

	}

    @Override
    public void gestCessazioneValidataOK(RichiestaDonor rd, ValidazioneBaseIF recordValidazione, String pipeTP, ProcessLogger log) throws Exception {
        CheckerCessazione gest_cess = new CheckerCessazione();
        // The record's own file name replaces the pipeTP argument, which this path ignores, and
        // the record must be a ValidazioneCCRM for the cast to succeed.
        gest_cess.elaboraCessazione(rd, (ValidazioneCCRM) recordValidazione, recordValidazione.getNome_file(), log);
        // inserimento in tab_app_cess
        gest_cess.insert_tab_app_cess(rd, log);
    }

	
	@Override
	public void notificaValidazioneKO(RichiestaDonor richiestaDonor,ValidazioneBaseIF recordValidazione, String tipoClientePrecedenteValidazione) throws Exception {
		// Unlike the BU notifier, the SMS here does not depend on the customer type before
		// validation: every TIMG donor gets it.
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_VALIDATAKO,richiestaDonor);
		if(AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff())){
            CCRMController ccrm = CCRMController.getInstance();
            ccrm.notificaSMSVal(richiestaDonor.getId_richiesta());
	    }
		super.notificaValidazioneKO(richiestaDonor, recordValidazione, tipoClientePrecedenteValidazione);
	}

	@Override
	public void notificaValidazioneOK(RichiestaDonor richiestaDonor, ValidazioneBaseIF recordValidazione, String tipoClientePrecedenteValidazione) throws Exception {
		// Same order as the KO case: state notification, then SMS for TIMG, then the base-class
		// method.
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_VALIDATAOK,richiestaDonor);
		if(AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff())){
            CCRMController ccrm = CCRMController.getInstance();
            ccrm.notificaSMSVal(richiestaDonor.getId_richiesta());                
		}
		
		super.notificaValidazioneOK(richiestaDonor,recordValidazione, tipoClientePrecedenteValidazione);
	}

	@Override
	public void notificaCessazioneGisp(String esito) throws Exception {
		// GISP cessation replies are not expected for this notifier type and always fail.
		throw new UnsupportedOperationException();
	}

	@Override
	public AbstractDonorHelper getHelper() {
		return new DonorHelperCO();
	}

}
