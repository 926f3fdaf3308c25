/*
 * TC request for a donor request, either loaded from its stored rows or newly created with a
 * credit amount. Both constructors keep the donor business object plus a main DTO and an extension
 * DTO keyed by the same request ID. Creation moves the request to the acquired state and then
 * sends one of two notifications.
 */
package mnp.bo.donor;

import java.util.Date;

import mnp.database.hb.dao.MnpGestRichDonTcDAO;
import mnp.database.hb.dao.MnpGestRichDonTcExtDAO;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonTcExt;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.donor.tc.AbstractDonorNotifierTC;
import mnp.manager.donor.tc.DonorNotifierTCFactory;
import mnp.manager.donor.tc.RichiestaDonorManagerTc;
import mnp.objects.TipologiaUtenza;

public class RichiestaDonorTcBO extends RichiestaDonorManagerTc
{

	public RichiestaDonorTcBO(RichiestaDonorBO richiestaDonorBO) throws Exception
	{
		MnpGestRichDonTcDAO dao = new MnpGestRichDonTcDAO();
		MnpGestRichDonTcExtDAO daoExt = new MnpGestRichDonTcExtDAO();

		// Only a missing main row is treated as an error, and the extension row is stored as
		// found.
		MnpGestRichDonTc mnpGestRichDonTc = dao.findById(richiestaDonorBO.getDTO().getId_richiesta());

		if (mnpGestRichDonTc == null)
			throw new NonExistantRequestException("Id richiesta " + richiestaDonorBO.getDTO().getId_richiesta() + " non esistente");
		
		MnpGestRichDonTcExt ext = daoExt.findById(richiestaDonorBO.getDTO().getId_richiesta());
		setDTO(mnpGestRichDonTc);
		setDTOExt(ext);
		setRichiestaDonorBO(richiestaDonorBO);
	}

	public RichiestaDonorTcBO(RichiestaDonorBO donorBO, float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, ProcessLogger log)
			throws Exception
	{

		MnpGestRichDonTc gestRichDonTc = new MnpGestRichDonTc();
		gestRichDonTc.setCredito(credito);
		gestRichDonTc.setDataNotificaRecipient(dataNotificaRecipient);
		// The boolean is stored as 1 or 0, and daInviare starts at 1.
		gestRichDonTc.setFlagVerificaCreditoAnomalo(verificaCreditoAnomalo ? new Long(1) : new Long(0));
		gestRichDonTc.setIdRichiesta(donorBO.getDTO().getId_richiesta());
		gestRichDonTc.setDaInviare(new Long(1));
		
		MnpGestRichDonTcExt ext = new MnpGestRichDonTcExt();
		ext.setIdRichiesta(donorBO.getDTO().getId_richiesta());
		
		// The BO, DTO and extension are set before the notifier factory and the state change,
		// because both receive this object.
		this.setRichiestaDonorBO(donorBO);
		this.setDTO(gestRichDonTc);
		this.setDTOExt(ext);
		
		AbstractDonorNotifierTC donorNotifierTC = DonorNotifierTCFactory.getInstance(this);

		avanzaStatoInAcquisita(-1, true, log);

		// The donor's customer type, pre_post_pagato code and abbonato_prepagato value decide
		// whether notificaAcquisizionePOP or notificaRicezioneTCDonatingPRP is sent.
		if (TipologiaUtenza.isTUTimDonorRequestPop(
				/* tipoCliente */donorBO.getDTO().getTipo_cliente(),
				/* tipoPrePostPagato */donorBO.getDTO().getCodice_pre_post_pagato(),
				/* abbPrePostPagature */donorBO.getDTO().getAbbonato_prepagato()))
		{
			donorNotifierTC.notificaAcquisizionePOP();
		}
		else
		{
			donorNotifierTC.notificaRicezioneTCDonatingPRP();
		}
	}
}
