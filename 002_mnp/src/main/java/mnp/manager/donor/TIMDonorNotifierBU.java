/*
 * Handles donor notifications for BU customers of TIM requests, mainly through BITController, and
 * delegates shared handling to the base class. Annulment and discard send BIT notifications before
 * the base-class call. Cessation handling, after either validation outcome, runs CheckerCessazione
 * on a BitValidazioneIn record. Validation outcomes also send an SMS through CCRMController when a
 * TIMG request was of type "CO" before validation.
 */
package mnp.manager.donor;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.AnagOperatori;
import mnp.log.ProcessLogger;
import mnp.objects.StatoRichiesta;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.utility.CheckerCessazione;

public class TIMDonorNotifierBU extends AbstractDonorNotifier {

	public TIMDonorNotifierBU(RichiestaDonorBO richiestaDonorBO) {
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
	public void notificaAnnullamento(RichiestaDonor rd, String causale_rifiuto, boolean retention, int statoPrecedente) throws Exception {
		BITController bitController = BITController.getInstance();
		// BIT hears of the annulment only if the request was still validating or suspended; the
		// retention notice is separate, so both, either or neither may be sent.
		if (statoPrecedente==StatoRichiesta.VALIDATING ||statoPrecedente==StatoRichiesta.VALIDATING1 || statoPrecedente==StatoRichiesta.SOSPESA || statoPrecedente==StatoRichiesta.SOSPESA_ACCETTATA)
			bitController.notificaAnnullamento(rd.getId_richiesta(), causale_rifiuto);
		if (retention)
			bitController.notificaRetention(rd.getId_richiesta(), causale_rifiuto);		

		super.notificaAnnullamento(rd, causale_rifiuto, retention, statoPrecedente);
	}

	@Override
	public void notificaScarto(RichiestaDonor rd) throws Exception {
		BITController bitController = BITController.getInstance();
		// A discard is reported to BIT as a retention event with an empty cause.
		bitController.notificaRetention(rd.getId_richiesta(), "");
		super.notificaScarto(rd);
	}

	@Override
	public void gestCessazioneValidataKO(RichiestaDonor rd, ValidazioneBaseIF recordValidazione, String pipeTP, ProcessLogger log) throws Exception {
		CheckerCessazione gest_cess =new CheckerCessazione();
		// The record must be a BitValidazioneIn, or the cast throws.
		gest_cess.elaboraCessazione(rd,(BitValidazioneIn)recordValidazione,pipeTP,log);		
	}

	@Override
	public void gestCessazioneValidataOK(RichiestaDonor rd, ValidazioneBaseIF recordValidazione, String pipeTP, ProcessLogger log) throws Exception {
		CheckerCessazione gest_cess =new CheckerCessazione();
		// Unlike the KO path, a validated cessation is then also recorded in tab_app_cess, after
		// elaboraCessazione.
		gest_cess.elaboraCessazione(rd,(BitValidazioneIn)recordValidazione,pipeTP,log);
		// inserimento in tab_app_cess
		gest_cess.insert_tab_app_cess(rd,log);		
	}

	@Override
	public void notificaCessazioneGisp(String esito) throws Exception {
		// GISP cessation replies are not expected for this notifier type and always fail.
		throw new UnsupportedOperationException();
	}

	@Override
	public AbstractDonorHelper getHelper() {
		return new DonorHelperBU();
	}
	
	@Override
	public void notificaValidazioneKO(RichiestaDonor richiestaDonor, ValidazioneBaseIF recordValidazione, String tipoClientePrecedenteValidazione) throws Exception {
		// The SMS is sent only when the donor is TIMG and the request was "CO" before validation;
		// a request that was already BU gets none.
		if (AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff())){
            if(tipoClientePrecedenteValidazione.equals("CO")){
                CCRMController ccrm = CCRMController.getInstance();
                ccrm.notificaSMSVal(richiestaDonor.getId_richiesta());
            }
        }
		super.notificaValidazioneKO(richiestaDonor, recordValidazione, tipoClientePrecedenteValidazione);
	}

	@Override
	public void notificaValidazioneOK(RichiestaDonor richiestaDonor, ValidazioneBaseIF recordValidazione, String tipoClientePrecedenteValidazione) throws Exception {
		// Same SMS rule as the KO case: the outcome does not change who gets the SMS.
		if (AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff())){
            if(tipoClientePrecedenteValidazione.equals("CO")){
                CCRMController ccrm = CCRMController.getInstance();
                ccrm.notificaSMSVal(richiestaDonor.getId_richiesta());                
            }
        }

		super.notificaValidazioneOK(richiestaDonor, recordValidazione, tipoClientePrecedenteValidazione);
	}


}
