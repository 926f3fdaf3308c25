/*
 * Helper for requests of type BU: it copies the customer-type marking onto the request, derives
 * the validation cut-over date through DonorDateManager, and accepts a validation outcome only
 * from the validating states checked below.
 */
package mnp.manager.donor;

import java.util.Date;

import mnp.objects.DateEvent;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.StatoRichiesta;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.utility.DateUtils;
import mnp.utility.date.DonorDateManager;

public class DonorHelperBU extends AbstractDonorHelper{
	
	/**
	 * Copies each marking field of mnpTipoCliente onto the request in memory; nothing is persisted
	 * here, and a null mnpTipoCliente throws NullPointerException after tipo_cliente is already
	 * set to BU.
	 */
	public void marcaRichiesta(RichiestaDonor richiestaDonor,MNP_tipo_clienti mnpTipoCliente) throws Exception {
		richiestaDonor.setTipo_cliente("BU");
    	richiestaDonor.setNome_ot(mnpTipoCliente.getOt());
    	richiestaDonor.setAbbonato_prepagato(mnpTipoCliente.getTipo_utenza());
    	richiestaDonor.setSist_comp(mnpTipoCliente.getSist_comp());
    	richiestaDonor.setTipo_Porting_Out(mnpTipoCliente.getTipo_porting_out());
    	richiestaDonor.setMarcaggio(mnpTipoCliente.getMarcaggio());
    	richiestaDonor.setUtenza_Dual(mnpTipoCliente.getUtenza_dual());
    	richiestaDonor.setIpotesi_rifiuto(mnpTipoCliente.getIpotesi_rifiuto());
    	richiestaDonor.setSottomarcaggio(mnpTipoCliente.getSottomarcaggio());
	}

	public String calcDataCutOverValidazione(RichiestaDonor richiestaDonor, int eventID, Date dataRicezioneValidazione)throws Exception {
		// Both stored dates must parse with yyyy-MM-dd HH:mm:ss; the result of
		// DonorDateManager.getDataCutOverCalc is turned back into a string by DateUtils.toString.
		Date d_dataricezionerichiesta =DateUtils.toDate(richiestaDonor.getDataricezionerichiesta(),"yyyy-MM-dd HH:mm:ss");
		Date d_dco = DateUtils.toDate(richiestaDonor.getData_cut_over_calc(),"yyyy-MM-dd HH:mm:ss");
		DateEvent dateEventStandard = new DateEvent();
		dateEventStandard.setDataRicezioneRichiesta(d_dataricezionerichiesta);
		dateEventStandard.setEventID(eventID);
		dateEventStandard.setInputDate(dataRicezioneValidazione);
		dateEventStandard.setInputDate(d_dco);
		return DateUtils.toString(DonorDateManager.getDataCutOverCalc(dateEventStandard));
	}

	public boolean checkTransitionValidataKO(RichiestaDonor richiestaDonor, int statoDa) {
		// A negative validation is accepted from either VALIDATING or VALIDATING1, while a
		// positive one is accepted only from VALIDATING.
		return statoDa == StatoRichiesta.VALIDATING || statoDa ==  StatoRichiesta.VALIDATING1;
	}

	public boolean checkTransitionValidataOK(RichiestaDonor richiestaDonor, int statoDa) {
		return statoDa == StatoRichiesta.VALIDATING;
	}

	public String getCodiceGruppoValidazione(RichiestaDonor richiestaDonor,ValidazioneBaseIF validazioneBIT) {
		// The cast throws ClassCastException unless the input is a BitValidazioneIn; a null or
		// empty group code in the message falls back to the one already on the request.
		String codGruppo = ((BitValidazioneIn)validazioneBIT).getCodice_gruppo();
		if (codGruppo == null || "".equals(codGruppo) )
			codGruppo = richiestaDonor.getCodice_gruppo();
		return codGruppo;
	}

	@Override
	public int getIOCode() {
		return 1;
	}

}
