/*
 * Builds the SmsL1V SMS record for a request by macro process type. Donor requests ("D") load it
 * from SmsDAO, passing the current time, and virtual recipient requests ("W") build it from the
 * DTO. Any other type raises UnsupportedProcessException.
 */
package mnp.systemcontroller.ccrm.format;

import java.util.Date;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.dao.SmsDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.dao.SmsL1V;

public class CcrmSmsValFormatController {

	
	
	public CcrmSmsValFormatController()
	{

	}

	
	public SmsL1V getSms( RequestIF request ) throws UnsupportedProcessException, Exception
	{
		SmsL1V sms = null;
		if (request.getMacroProcessType().equals("D")) 
		{
			sms = getSms((RichiestaDonorBO)request);
		} 
		else
			if (request.getMacroProcessType().equals( "W" ) ) 
			{
				sms = getSms((RichiestaRecipientVirtualeBO)request);
			} 
			else 
			{
				throw new UnsupportedProcessException("Processo non supportato:" + request.getMacroProcessType());
			}

		return sms;
	}
	
	
	private SmsL1V getSms( RichiestaDonorBO request ) throws Exception
	{
		SmsDAO smsDAO = new SmsDAO();
		Date now = new Date();
		return smsDAO.loadRichiestaSmsL1V( request.getDTO().getId_richiesta(), now);
	}
	
	
	
	private SmsL1V getSms( RichiestaRecipientVirtualeBO request )
	{
		Date now = new Date();
		
		SmsL1V smsL1V = new SmsL1V();
		MnpGestRichRecVirt dto = request.getDTO(); 
		int stato = dto.getStato().intValue();
		smsL1V.setID_RICHIESTA( dto.getIdRichiesta() );
		String msisdn = dto.getMsisdn();
		// Same MSISDN trimming as the PIC SMS: the first two characters are removed, so the value
		// needs at least two.
		smsL1V.setMSISDN( msisdn.substring(2, msisdn.length()) );
		// A state of 6 yields activity type "A" and only then sets the cut-over date to now; any
		// other state, e.g. 5, yields "D" with no cut-over date. getStato() must be non-null
		// because intValue() unboxes it.
		smsL1V.setTIPO_ATTIVITA( stato == 6 ? "A" : "D");
		if ( smsL1V.getTIPO_ATTIVITA().equals("A"))
			smsL1V.setDATA_CUT_OVER(now);
		
		return smsL1V;
	}
	

}
