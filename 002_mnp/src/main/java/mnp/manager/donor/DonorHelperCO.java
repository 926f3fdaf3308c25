/*
 * Helper for requests of type CO: validation outcomes are checked against the request's prjHoc
 * flag, and the group code depends on the effective donating operator.
 */
package mnp.manager.donor;

import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.objects.DateEvent;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.StatoRichiesta;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.utility.DateUtils;
import mnp.utility.date.DonorDateManager;

public class DonorHelperCO extends AbstractDonorHelper{

	public void marcaRichiesta(RichiestaDonor richiestaDonor, MNP_tipo_clienti mnpTipoCliente)throws Exception {
    	// Only tipo_cliente changes; unlike DonorHelperBU, no field of mnpTipoCliente is read, so
    	// a null mnpTipoCliente causes no exception here.
    	richiestaDonor.setTipo_cliente("CO");
	}

	public String calcDataCutOverValidazione(RichiestaDonor richiestaDonor, int eventID, Date dataRicezioneValidazione)throws Exception {
		Date d_dataricezionerichiesta =DateUtils.toDate(richiestaDonor.getDataricezionerichiesta(),"yyyy-MM-dd HH:mm:ss");
		Date d_dco = DateUtils.toDate(richiestaDonor.getData_cut_over_calc(),"yyyy-MM-dd HH:mm:ss");
		DateEvent dateEventStandard = new DateEvent();
		dateEventStandard.setDataRicezioneRichiesta(d_dataricezionerichiesta);
		dateEventStandard.setEventID(5);
		dateEventStandard.setInputDate(dataRicezioneValidazione);
		dateEventStandard.setInputDate(d_dco);
		return DateUtils.toString(DonorDateManager.getDataCutOverCalc(dateEventStandard));
	}

	public boolean checkTransitionValidataKO(RichiestaDonor richiestaDonor,int statoDa) {
		// For a prjHoc request a KO is accepted only from VALIDATING1, otherwise only from
		// VALIDATING; checkTransitionValidataOK then rejects every prjHoc request.
		if(richiestaDonor.isPrjHoc()){
    		return statoDa == StatoRichiesta.VALIDATING1;
    	}else{
        	return statoDa == StatoRichiesta.VALIDATING;
    	}
	}

	public boolean checkTransitionValidataOK(RichiestaDonor richiestaDonor, int statoDa) {
		return (statoDa == StatoRichiesta.VALIDATING) && (richiestaDonor.isPrjHoc() == false);
	}

	public String getCodiceGruppoValidazione(RichiestaDonor richiestaDonor,ValidazioneBaseIF validazioneCCRM) {
		String codGruppo = "";
		// Starts from "" and reads the CCRM group code only when either AnagOperatori check
		// accepts the effective donating operator, so the cast to ValidazioneCCRM is reached only
		// in that branch.
		if(AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff()) || AnagOperatori.isEsp(richiestaDonor.getCodiceOperatoreDonEff(),richiestaDonor.getFlagESP())){
			codGruppo  = ((ValidazioneCCRM)validazioneCCRM).getCodice_gruppo();
		}
		return codGruppo;
	}

	@Override
	public int getIOCode() {
		return 0;
	}

}
