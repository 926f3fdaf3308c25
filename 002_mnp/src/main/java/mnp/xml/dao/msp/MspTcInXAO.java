/*
 * Turns an inbound credit-transfer notification XML string into a MnpMspTcIn DTO. It unmarshals
 * into a NotifyCreditTransferDonorTIM Castor object and copies the request id, event type and
 * remaining credit amount.
 */
package mnp.xml.dao.msp;

import mnp.database.hb.dto.MnpMspTcIn;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MspTcInXAO {

	public static MnpMspTcIn getDTOFromXml(String sXml) throws MarshalException,
			ValidationException {
		MnpMspTcIn tcIn = new MnpMspTcIn();

		// parsing castor object
		NotifyCreditTransferDonorTIM castorTcIn = (NotifyCreditTransferDonorTIM) XmlUtility
				.getCastorXmlObjectFromXmlString(
						NotifyCreditTransferDonorTIM.class, sXml, false);
		// setting fields
		tcIn.setIdRichiestaDbc(castorTcIn.getID_RICHIESTA_DBC());
		tcIn.setTipoEvento(castorTcIn.getTIPO_EVENTO());
		tcIn.setImportoCreditoResiduo(castorTcIn.getIMPORTO_CREDITO_RESIDUO());
		// Prints the Castor object's isValid() result to standard output; the DTO is returned
		// whatever that result is.
		System.out.println("#############" + castorTcIn.isValid());
		return tcIn;
	}

}
