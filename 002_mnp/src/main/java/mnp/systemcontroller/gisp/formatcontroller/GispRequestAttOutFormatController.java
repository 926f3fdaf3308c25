/*
 * Builds the outgoing DBC_ATTIVGSM record from either a RichiestaRecipient or an
 * MnpGestRichRecVirt, and serialises it to XML with getTracciato. Both overloads set the number
 * without its first two characters, the IMSI, the network profile, the request id, and a
 * completion time of 07:00:00 on the cut-over day. They differ in where the cut-over date comes
 * from, in the send date and in the internal flag.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispAttOut;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.GispRequestAttOutXAO;

public class GispRequestAttOutFormatController extends FormatController {
  
	private static final String ORA_ATTIVAZIONE ="07:00:00";
	private static final String DATA_RICHIESTA_INVIO_FORMAT ="yyyy-MM-dd";
	private static final String CAS ="DBC";
    private static final char NP_INTERNA ='S';
    private static final char NP_NON_INTERNA ='N';

	public  MnpGispAttOut formatDTO( RichiestaRecipient richiestaRecipient) throws Exception{    	
     
    	// The cut-over day is DateUtils.toDco applied to the calculated cut-over date.
    	Date dco = DateUtils.toDco(richiestaRecipient.getData_cut_over_calc());
    		
    	// The date and the fixed time are joined as text and parsed back with the matching
    	// pattern, giving the cut-over day at 07:00:00.
    	String dataEspletamento =  new StringBuffer().append(DateUtils.toString(dco,"dd-MMM-yyyy")).append(" ").append(ORA_ATTIVAZIONE).toString();
		// The send date is one working day before the AOM cut-over date, not the calculated one
		// used above, and is converted with the yyyy-MM-dd pattern.
		Date dataRichiestaInvio = DateUtils.toDate( DateUtils.aggiungiGiorniLavorativi(richiestaRecipient.getData_cut_over_aom(),-1) , DATA_RICHIESTA_INVIO_FORMAT);
		
		MnpGispAttOut mnpGispAttOut = new MnpGispAttOut();
		mnpGispAttOut.setNomeRichiesta("DBC_ATTIVGSM");
		mnpGispAttOut.setCas(CAS);
		// substring(2) drops the first two characters, so 393331234567 becomes 3331234567. An
		// MSISDN shorter than two characters throws.
		mnpGispAttOut.setNumTel(richiestaRecipient.getMsisdn().substring(2));
		mnpGispAttOut.setDataEspl(DateUtils.toDate(dataEspletamento,"dd-MMM-yyyy HH:mm:ss"));
		mnpGispAttOut.setImsi(richiestaRecipient.getImsi());
		mnpGispAttOut.setProfilo(richiestaRecipient.getProfiloRete());
		mnpGispAttOut.setTid(richiestaRecipient.getId_richiesta());
		mnpGispAttOut.setDataRichiestaInvio(dataRichiestaInvio);
		// This overload always marks the porting as not internal.
		mnpGispAttOut.setInterna(NP_NON_INTERNA);
			
        return mnpGispAttOut;
 
 	
 }

  public String getTracciato(MnpGispAttOut mnpGispAttOut) throws Exception{
		return GispRequestAttOutXAO.getXmlByMnpGispAttOut(mnpGispAttOut);
	}
  
	public MnpGispAttOut formatDTO( MnpGestRichRecVirt richiestaRecVirt) throws Exception{    	
     
    	
			
		// Here the stored cut-over date is used as it is, without toDco.
		String dataEspletamento =  new StringBuffer().append(DateUtils.toString(richiestaRecVirt.getDataCutOver(),"dd-MMM-yyyy")).append(" ").append(ORA_ATTIVAZIONE).toString();
		// The send date is the moment the record is built.
		Date dataRichiestaInvio = new Date();
		
		MnpGispAttOut mnpGispAttOut = new MnpGispAttOut();
		mnpGispAttOut.setNomeRichiesta("DBC_ATTIVGSM");
		mnpGispAttOut.setCas(CAS);
		mnpGispAttOut.setNumTel(richiestaRecVirt.getMsisdn().substring(2));
		mnpGispAttOut.setDataEspl(DateUtils.toDate(dataEspletamento,"dd-MMM-yyyy HH:mm:ss"));
		mnpGispAttOut.setImsi(richiestaRecVirt.getImsi());
		mnpGispAttOut.setProfilo(richiestaRecVirt.getProfiloRete());
		mnpGispAttOut.setTid(richiestaRecVirt.getIdRichiesta());
		mnpGispAttOut.setDataRichiestaInvio(dataRichiestaInvio);
		
		// The porting is internal (S) only when AnagOperatori.isVirtualTIMG accepts the donating
		// operator and flagEsp is 0. Otherwise it is N.
		boolean portabolitaInterna = AnagOperatori.isVirtualTIMG(richiestaRecVirt.getCodiceOperatoreDonating()) && richiestaRecVirt.getFlagEsp().intValue() == 0;
				
		mnpGispAttOut.setInterna(portabolitaInterna ? NP_INTERNA: NP_NON_INTERNA);
			
        return mnpGispAttOut;
 
 	
    }


  
}
