package mnp.systemcontroller.msp.format;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpMspEndTcOut;
import mnp.objects.dao.RichiestaDonor;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.MspXao;

/**
 * FormatController per i tracciati di NOTIFICA FINE T.C.
 * 
 */
public class MspEndTcNotifyOutFormatController extends FormatController {

	/**
	 * Eight-digit date with no separators, year first, written to dataNotificaCredito.
	 */
	private static final String DATA_TC_PATTERN="yyyyMMdd";
	/**
	 * Hours and minutes on the 24-hour clock with leading zeros, so 9:05 becomes "09:05" and 21:05
	 * stays "21:05"; seconds are not kept.
	 */
	private static final String ORA_TC_PATTERN="HH:mm";
	/**
	 * Metodo costruttivo dei record per le richieste di donor Mobile
	 * @param evento, identificativo dei possibile messaggio
	 * @param richiestaDonorBO, oggetto richiesta
	 * @return MnpMspEndTcOut oggetto da caricare su DB
	 * @throws Exception
	 */
	public MnpMspEndTcOut getMnpMspEndTcOut(int evento, RichiestaDonorBO richiestaDonorBO) throws Exception {

		MnpMspEndTcOut aMnpMspEndTcOut= new MnpMspEndTcOut();
		RichiestaDonor richiestaDonor=richiestaDonorBO.getDTO();
		
		aMnpMspEndTcOut.setIdRichiesta(richiestaDonor.getId_richiesta());
		aMnpMspEndTcOut.setMsisdn(richiestaDonor.getMsisdn());
		aMnpMspEndTcOut.setEventoDbc(new Long(evento));
		
		//Step 01: Impostiamo variabili di T.C.
		RichiestaDonorTcBO richiestaDonorTcBO=(RichiestaDonorTcBO)richiestaDonorBO.getTcRequest();
		// The cast above assumes the T.C. request is a RichiestaDonorTcBO. Any other type throws
		// ClassCastException, and a missing one fails here with NullPointerException.
		MnpGestRichDonTc mnpGestRicDonTc=richiestaDonorTcBO.getDTO();
		
		// Date and time are both cut from the same dataNotificaRecipient value, so the two fields
		// always describe one instant.
		aMnpMspEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
		aMnpMspEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(), ORA_TC_PATTERN));

		return aMnpMspEndTcOut;
	}

	/**
	 * Metodo costruttivo dei record per le richieste di recipient virtuale Mobile
	 * @param evento, identificativo dei possibile messaggio
	 * @param richiestaRecipientVirtualeBO, oggetto richiesta
	 * @return MnpMspEndTcOut oggetto da caricare su DB
	 * @throws Exception
	 */
	public MnpMspEndTcOut getMnpMspEndTcOut(int evento, RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) throws Exception {

		MnpMspEndTcOut aMnpMspEndTcOut= new MnpMspEndTcOut();
		MnpGestRichRecVirt mnpGestRichRecVirt=richiestaRecipientVirtualeBO.getDTO();
		
		aMnpMspEndTcOut.setIdRichiesta(mnpGestRichRecVirt.getIdRichiesta());
		aMnpMspEndTcOut.setMsisdn(mnpGestRichRecVirt.getMsisdn());
		aMnpMspEndTcOut.setEventoDbc(new Long(evento));
		
		//Step 01: Impostiamo variabili di T.C.
		RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO=(RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest();
		// As in the donor variant, the T.C. request must be a RichiestaRecipientVirtualeTcBO and
		// must not be null.
		MnpGestRichRecVirtTc mnpGestRichRecVirtTc=richiestaRecipientVirtualeTcBO.getDTO();
		
		aMnpMspEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
		aMnpMspEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), ORA_TC_PATTERN));

		return aMnpMspEndTcOut;
	}

	
	/**
	 * Metodo costruttivo del tracciato di notifica
	 * @param theMnpMspEndTcOut, oggetto da trasformare in tracciato
	 */
	public String getTracciato(MnpMspEndTcOut theMnpMspEndTcOut) throws Exception {
		
		return MspXao.getXml(theMnpMspEndTcOut);
	}


}
