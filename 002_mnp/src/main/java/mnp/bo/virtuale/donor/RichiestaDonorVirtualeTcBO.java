/*
 * Credit-transfer (TC) companion of a virtual donor request, sharing its request id. It is either
 * reloaded through MnpGestRichDonVirtTcDAO, or created from received credit data. In the second
 * case the state advance and the matching notification both happen inside the constructor.
 */
package mnp.bo.virtuale.donor;

import java.util.Date;

import mnp.database.hb.dao.MnpGestRichDonVirtTcDAO;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.donor.tc.DonorVirtualeNotifierTCFactory;
import mnp.manager.virtuale.donor.tc.DonorVirtualeNotifierTCIF;
import mnp.manager.virtuale.donor.tc.RichiestaDonorVirtualeManagerTc;
import mnp.utility.Resources;

public class RichiestaDonorVirtualeTcBO extends RichiestaDonorVirtualeManagerTc 
{
	public RichiestaDonorVirtualeTcBO(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) throws Exception
	{
		MnpGestRichDonVirtTcDAO dao=new MnpGestRichDonVirtTcDAO();
		MnpGestRichDonVirtTc mnpGestRichDonVirtTc=dao.findById(richiestaDonorVirtualeBO.getDTO().getIdRichiesta());

        // A missing row raises NonExistantRequestException, so getTcRequest in the parent BO never
        // caches an object without a DTO.
        if(mnpGestRichDonVirtTc==null)
            throw new NonExistantRequestException("Id richiesta "+richiestaDonorVirtualeBO.getDTO().getIdRichiesta()+" non esistente");

        this.setDTO(mnpGestRichDonVirtTc);
        this.setRichiestaDonorVirtualeBO(richiestaDonorVirtualeBO);		
	}
	
	public RichiestaDonorVirtualeTcBO(RichiestaDonorVirtualeBO request,float credito,Date dataNotificaRecipient,boolean verificaCreditoAnomalo,ProcessLogger plog) throws Exception
	{
		// Only credit, notification date and request id are stored. The anomalous-credit choice
		// drives the branch below but is not written to this row.
		MnpGestRichDonVirtTc virtTc=new MnpGestRichDonVirtTc();
		virtTc.setCredito(credito);
		virtTc.setDataNotificaRecipient(dataNotificaRecipient);
		virtTc.setIdRichiesta(request.getDTO().getIdRichiesta());
		
		this.setDTO(virtTc);
		this.setRichiestaDonorVirtualeBO(request);

		//Avanziamo lo stato a seconda dei casi
		DonorVirtualeNotifierTCIF notifierTCIF=DonorVirtualeNotifierTCFactory.getInstance(this);
		// The caller's flag takes precedence over the amount. After that, a credit equal to the
		// threshold counts as at or above it because of >=, and anything lower moves to the
		// closing state.
		if(verificaCreditoAnomalo)
		{
			avanzaStatoInAttesaSbloccoCreditoAnomalo(-1, true, plog); 
			notifierTCIF.notificaRicezioneTCCreditoAnomalo();
		}else if(credito>=Resources.getSogliaCreditoResiduo())
		{
			avanzaStatoInAttesaSbloccoImporto(-1, true, plog);
			notifierTCIF.notificaRicezioneTCImportoMaggioreUgualeSoglia();
		}else
		{
			avanzaStatoInInChiusura(-1, true, plog);
			notifierTCIF.notificaRicezioneTCImportoMinoreSoglia();
		}
	}
}
