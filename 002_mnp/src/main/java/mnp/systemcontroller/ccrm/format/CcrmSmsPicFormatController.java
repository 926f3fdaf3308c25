/*
 * Builds the SmsL1 record for an SMS notification, choosing the source by the request's macro
 * process type. A donor request ("D") loads its row through SmsDAO, while a virtual recipient
 * request ("W") is assembled in memory from its DTO. Both paths set esp the same way, and any
 * other type raises UnsupportedProcessException.
 */
package mnp.systemcontroller.ccrm.format;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.dao.SmsDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.dao.SmsL1;

/**
 * Costruisce i dati SMS (SmsL1) per le richieste donor e recipient virtuale.
 */
public class CcrmSmsPicFormatController {

	
	private String espTim = "TIM";
	private String espTimMtv = "TIM-MTV";

	public CcrmSmsPicFormatController() {

	}

	
	
	public SmsL1 getSms( RequestIF request ) throws UnsupportedProcessException, Exception
	{
		SmsL1 sms = null;

		// Each cast relies on the macro type matching the concrete class: "D" must be a
		// RichiestaDonorBO and "W" a RichiestaRecipientVirtualeBO, or a ClassCastException
		// follows.
		if ( request.getMacroProcessType().equals( "D" ) ) 
		{
			sms = getSms( (RichiestaDonorBO)request );
		} 
		else
			if ( request.getMacroProcessType().equals( "W" ) )
			{
				sms = getSms( (RichiestaRecipientVirtualeBO)request );
			} 
			else
			{
				throw new UnsupportedProcessException("Processo non supportato:" + request.getMacroProcessType());
			}

		return sms;
	}
	
	
	
	
	private SmsL1 getSms( RichiestaDonorBO request ) throws Exception
	{
		SmsDAO smsDAO = new SmsDAO();
		SmsL1 smsL1 = smsDAO.loadRichiestaSmsL1(request.getDTO().getId_richiesta());
		
		// equals is called on the constant, so a null or different profile selects espTim instead
		// of throwing; the match is exact and case-sensitive.
		if ( espTimMtv.equals( request.getDTO().getProfilo_utenza() ) )
		{
			smsL1.setEsp(espTimMtv);
		} 
		else
		{
			smsL1.setEsp(espTim);
		}
		
		return smsL1;
	}
	
	
	
	
	private SmsL1 getSms( RichiestaRecipientVirtualeBO request )
	{
		SmsL1 smsL1 = new SmsL1();
		MnpGestRichRecVirt dto = request.getDTO();
		smsL1.setID_RICHIESTA( dto.getIdRichiesta() );
		
		if ( espTimMtv.equals( request.getDTO().getProfiloUtenza() ) )
		{
			smsL1.setEsp(espTimMtv);
		} 
		else
		{
			smsL1.setEsp(espTim);
		}
		
		String msisdn = dto.getMsisdn();
		// Drops the first two characters of the stored MSISDN, e.g. "1234567" becomes "34567"; a
		// value shorter than two characters throws StringIndexOutOfBoundsException, and a null one
		// throws NullPointerException.
		smsL1.setMSISDN( msisdn.substring(2, msisdn.length()) );
		smsL1.setCOD_PRE_POST_PAGATO( dto.getCodicePrePostPagato() );
		
		return smsL1;
	}
	
}
