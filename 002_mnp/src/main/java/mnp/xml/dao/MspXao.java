package mnp.xml.dao;

import java.text.DecimalFormat;

import mnp.database.hb.dto.MnpMspEndTcOut;
import mnp.database.hb.dto.MnpMspcoopEndTcOut;
import mnp.utility.XmlUtility;
import mnp.xml.dao.msp.NotifyEndCreditTransfer;

/**
 * Creazione XML DB -> MSP e DB -> MSP COOP di notifica fine trasferimento credito
 */
public class MspXao {

	private MspXao() {
	}

	/**
	 * Notifica di fine T.C. verso MSP.
	 */
	public static String getXml(MnpMspEndTcOut aMnpMspEndTcOut) throws Exception {
		NotifyEndCreditTransfer notifica = new NotifyEndCreditTransfer();

		notifica.setID_RICHIESTA_DBC(aMnpMspEndTcOut.getIdRichiesta());
		notifica.setMSISDN(aMnpMspEndTcOut.getMsisdn());
		notifica.setTIPO_EVENTO(formatEvento(aMnpMspEndTcOut.getEventoDbc()));
		notifica.setDATA_NOTIFICA_CREDITO(aMnpMspEndTcOut.getDataNotificaCredito());
		notifica.setORA_NOTIFICA_CREDITO(aMnpMspEndTcOut.getOraNotificaCredito());

		return XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
	}

	/**
	 * Notifica di fine T.C. verso MSP COOP: porta anche l'importo del credito residuo.
	 */
	public static String getXml(MnpMspcoopEndTcOut aMnpMspcoopEndTcOut) throws Exception {
		NotifyEndCreditTransfer notifica = new NotifyEndCreditTransfer();

		notifica.setID_RICHIESTA_DBC(aMnpMspcoopEndTcOut.getIdRichiesta());
		notifica.setMSISDN(aMnpMspcoopEndTcOut.getMsisdn());
		notifica.setTIPO_EVENTO(formatEvento(aMnpMspcoopEndTcOut.getEventoDbc()));
		notifica.setDATA_NOTIFICA_CREDITO(aMnpMspcoopEndTcOut.getDataNotificaCredito());
		notifica.setORA_NOTIFICA_CREDITO(aMnpMspcoopEndTcOut.getOraNotificaCredito());
		notifica.setIMPORTO_CREDITO_RESIDUO(aMnpMspcoopEndTcOut.getImportoCreditoResiduo());

		return XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
	}

	/**
	 * The DBC event as two digits, the form of TIPO_EVENTO in the MSP notifications ("01", "03").
	 */
	private static String formatEvento(Long eventoDbc) {
		return eventoDbc == null ? null : new DecimalFormat("00").format(eventoDbc.longValue());
	}
}
