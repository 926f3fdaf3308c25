/*
 * Strategy contract for one customer type of donor request: a subclass marks the request, computes
 * the validation cut-over date, decides which source states allow a validation outcome and picks
 * the group code.
 */
package mnp.manager.donor;

import java.util.Date;

import mnp.objects.MNP_tipo_clienti;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.ValidazioneBaseIF;

public abstract class AbstractDonorHelper {

	public abstract void marcaRichiesta(RichiestaDonor richiestaDonor,MNP_tipo_clienti mnpTipoCliente) throws Exception;
	
	public abstract String calcDataCutOverValidazione(RichiestaDonor richiestaDonor, int eventID, Date inputDate) throws Exception;
	
	public abstract boolean checkTransitionValidataKO(RichiestaDonor richiestaDonor,int statoDa);
	
	public abstract boolean checkTransitionValidataOK(RichiestaDonor richiestaDonor,int statoDa);
	
	public abstract String getCodiceGruppoValidazione(RichiestaDonor richiestaDonor,ValidazioneBaseIF validazioneBaseIF);
	
	/**
	 * Each subclass returns its own fixed code: 1 in DonorHelperBU, 0 in DonorHelperCO.
	 */
	public abstract int getIOCode();
	
}
