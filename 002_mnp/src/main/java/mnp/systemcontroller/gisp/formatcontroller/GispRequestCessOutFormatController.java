/*
 * Builds the outgoing DBC_DISATMNPG record from either a RichiestaDonor or an MnpGestRichRecVirt,
 * and serialises it with getTracciato. Each overload sets the number without its first two
 * characters, the recipient operator code and the request id. It also sets a completion time of
 * 05:00:00 on the cut-over day and a send date one working day before the calculated cut-over.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.Date;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispCessOut;
import mnp.objects.dao.RichiestaDonor;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.GispRequestCessOutXAO;

public class GispRequestCessOutFormatController extends FormatController {

	private static final String CAS ="DBC";
	private static final String DATA_RICHIESTA_INVIO_FORMAT ="yyyy-MM-dd";
	private static final String ORA_CESSAZIONE ="05:00:00";
	public  MnpGispCessOut formatDTO( RichiestaDonor richiestaDonor) throws Exception{    	
     
		
    	// The completion day goes through DateUtils.toDco, while the send date two lines below is
    	// shifted from the raw calculated cut-over date.
    	Date dco = DateUtils.toDco(richiestaDonor.getData_cut_over_calc());
    	    	
		// The text date plus the fixed time, parsed back with the matching pattern, gives the
		// cut-over day at 05:00:00.
		String dataEspletamento =  new StringBuffer().append(DateUtils.toString(dco,"dd-MMM-yyyy")).append(" ").append(ORA_CESSAZIONE).toString();
		Date dataRichiestaInvio = DateUtils.toDate(DateUtils.aggiungiGiorniLavorativi(richiestaDonor.getData_cut_over_calc(),-1), DATA_RICHIESTA_INVIO_FORMAT);
		
		
		MnpGispCessOut mnpGispCessOut = new MnpGispCessOut();
		mnpGispCessOut.setNomeRichiesta("DBC_DISATMNPG");
		mnpGispCessOut.setCas(CAS);
		mnpGispCessOut.setNumTel(richiestaDonor.getMsisdn().substring(2));
		mnpGispCessOut.setDataEspl(DateUtils.toDate(dataEspletamento,"dd-MMM-yyyy HH:mm:ss"));
		mnpGispCessOut.setOlocode(richiestaDonor.getCodice_operatore_recipient());
		mnpGispCessOut.setTid(richiestaDonor.getId_richiesta());
		mnpGispCessOut.setDataRichiestaInvio(dataRichiestaInvio);
			
        return mnpGispCessOut;
 
 	
 }
public  MnpGispCessOut formatDTO( MnpGestRichRecVirt richiestaRecVirt) throws Exception{    	
     
		
		
    		
		// This overload skips toDco and uses the calculated cut-over date directly for the
		// completion day.
		String dataEspletamento =  new StringBuffer().append(DateUtils.toString(richiestaRecVirt.getDataCutOverCalc(),"dd-MMM-yyyy")).append(" ").append(ORA_CESSAZIONE).toString();
		// The shifted date is stored as returned, without the yyyy-MM-dd conversion the other
		// overload applies.
		Date dataRichiestaInvio = DateUtils.aggiungiGiorniLavorativi(richiestaRecVirt.getDataCutOverCalc(),-1);
		
		
		MnpGispCessOut mnpGispCessOut = new MnpGispCessOut();
		mnpGispCessOut.setNomeRichiesta("DBC_DISATMNPG");
		mnpGispCessOut.setCas(CAS);
		mnpGispCessOut.setNumTel(richiestaRecVirt.getMsisdn().substring(2));
		mnpGispCessOut.setDataEspl(DateUtils.toDate(dataEspletamento,"dd-MMM-yyyy HH:mm:ss"));
		mnpGispCessOut.setOlocode(richiestaRecVirt.getCodiceOperatoreRecipient());
		mnpGispCessOut.setTid(richiestaRecVirt.getIdRichiesta());
		mnpGispCessOut.setDataRichiestaInvio(dataRichiestaInvio);
			
        return mnpGispCessOut;
 
 	
 }
public String getTracciato(MnpGispCessOut mnpGispCessOut) throws Exception{
	return GispRequestCessOutXAO.getXmlByMnpGispCessOut(mnpGispCessOut);
}

}
