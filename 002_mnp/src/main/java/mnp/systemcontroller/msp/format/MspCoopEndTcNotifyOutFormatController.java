/*
 * Builds the MnpMspcoopEndTcOut record that closes a credit transfer, with one overload for each
 * of three request kinds: donor, virtual donor and virtual recipient. Each overload copies the
 * request id and number from the request's DTO. It then reads the linked TC request for the
 * recipient notification timestamp, split into a date and an HH:mm time, and for the remaining
 * credit, formatted by the inherited formatFloat. getTracciato turns a built record into XML
 * through MspXao, so a record is built first and serialized afterwards.
 */
package mnp.systemcontroller.msp.format;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpMspcoopEndTcOut;
import mnp.objects.dao.RichiestaDonor;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.MspXao;

public class MspCoopEndTcNotifyOutFormatController extends FormatController
{

	/**
	 * Date and time are both taken from one timestamp with these two patterns, giving an
	 * eight-digit date and a 24-hour time.
	 */
	private static final String DATA_TC_PATTERN = "yyyyMMdd";

	private static final String ORA_TC_PATTERN = "HH:mm";

	/**
	 * This is the same credit pattern the notification builders use, declared here because this
	 * class extends FormatController directly.
	 */
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";

	public MnpMspcoopEndTcOut getMnpMspCoopEndTcOut(int evento, RichiestaDonorBO richiestaDonorBO) throws Exception
	{

		MnpMspcoopEndTcOut aMnpMspCoopEndTcOut = new MnpMspcoopEndTcOut();
		RichiestaDonor richiestaDonor = richiestaDonorBO.getDTO();

		aMnpMspCoopEndTcOut.setIdRichiesta(richiestaDonor.getId_richiesta());
		aMnpMspCoopEndTcOut.setMsisdn(richiestaDonor.getMsisdn());
		// The int event code is boxed into a Long for the record's event field.
		aMnpMspCoopEndTcOut.setEventoDbc(new Long(evento));

		// getTcRequest must return a RichiestaDonorTcBO here, otherwise the cast throws
		// ClassCastException.
		RichiestaDonorTcBO richiestaDonorTcBO = (RichiestaDonorTcBO) richiestaDonorBO.getTcRequest();
		MnpGestRichDonTc mnpGestRicDonTc = richiestaDonorTcBO.getDTO();
		aMnpMspCoopEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
		aMnpMspCoopEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(), ORA_TC_PATTERN));

		aMnpMspCoopEndTcOut.setImportoCreditoResiduo(formatFloat(mnpGestRicDonTc.getCredito(), IMPORTO_CREDITO_FORMAT));

		return aMnpMspCoopEndTcOut;

	}

	public MnpMspcoopEndTcOut getMnpMspCoopEndTcOut(int evento, RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) throws Exception
	{

		MnpMspcoopEndTcOut aMnpMspCoopEndTcOut = new MnpMspcoopEndTcOut();
		MnpGestRichDonorVirt mnpGestRichDonorVirt = richiestaDonorVirtualeBO.getDTO();

		aMnpMspCoopEndTcOut.setIdRichiesta(mnpGestRichDonorVirt.getIdRichiesta());
		aMnpMspCoopEndTcOut.setMsisdn(mnpGestRichDonorVirt.getMsisdn());

		// The virtual donor's TC companion must be a RichiestaDonorVirtualeTcBO for this cast to
		// succeed.
		RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO) richiestaDonorVirtualeBO.getTcRequest();
		MnpGestRichDonVirtTc mnpGestRichDonVirtTc = richiestaDonorVirtualeTcBO.getDTO();
		aMnpMspCoopEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
		aMnpMspCoopEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(), ORA_TC_PATTERN));

		aMnpMspCoopEndTcOut.setImportoCreditoResiduo(formatFloat(mnpGestRichDonVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));

		return aMnpMspCoopEndTcOut;

	}

	public MnpMspcoopEndTcOut getMnpMspCoopEndTcOut(int evento, RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) throws Exception
	{

		MnpMspcoopEndTcOut aMnpMspCoopEndTcOut = new MnpMspcoopEndTcOut();
		MnpGestRichRecVirt mnpGestRichRecVirt = richiestaRecipientVirtualeBO.getDTO();

		aMnpMspCoopEndTcOut.setIdRichiesta(mnpGestRichRecVirt.getIdRichiesta());
		aMnpMspCoopEndTcOut.setMsisdn(mnpGestRichRecVirt.getMsisdn());

		// The virtual recipient's TC companion must be a RichiestaRecipientVirtualeTcBO for this
		// cast to succeed.
		RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO = (RichiestaRecipientVirtualeTcBO) richiestaRecipientVirtualeBO.getTcRequest();
		MnpGestRichRecVirtTc mnpGestRichRecVirtTc = richiestaRecipientVirtualeTcBO.getDTO();
		aMnpMspCoopEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
		aMnpMspCoopEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), ORA_TC_PATTERN));

		aMnpMspCoopEndTcOut.setImportoCreditoResiduo(formatFloat(mnpGestRichRecVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));

		return aMnpMspCoopEndTcOut;
	}

	/**
	 * Serialization is delegated entirely to MspXao; the record passed in should come from one of
	 * the overloads above.
	 */
	public String getTracciato(MnpMspcoopEndTcOut theMnpMspcoopEndTcOut) throws Exception
	{
		return MspXao.getXml(theMnpMspcoopEndTcOut);
	}

}
