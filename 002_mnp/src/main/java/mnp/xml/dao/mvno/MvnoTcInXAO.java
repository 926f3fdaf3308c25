/*
 * Unmarshals a donor credit-transfer notification XML into a MVNOToDbcNotifyCreditTransferDonor
 * Castor object and copies five fields into a MnpMvnoTcIn DTO. Besides the id, event type and
 * credit amount, these include the business id and the anomalous-credit check flag.
 */
package mnp.xml.dao.mvno;

import mnp.database.hb.dto.MnpMvnoTcIn;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MvnoTcInXAO {
	/**
	 * Parse errors propagate as Castor exceptions before any DTO is returned.
	 */
	public static MnpMvnoTcIn getDTOFromXml(String sXml)
	throws MarshalException, ValidationException {
		
		MnpMvnoTcIn tcIn = new MnpMvnoTcIn();
		// parsing castor object
		MVNOToDbcNotifyCreditTransferDonor castorTcIn = (MVNOToDbcNotifyCreditTransferDonor) XmlUtility
				.getCastorXmlObjectFromXmlString(
						MVNOToDbcNotifyCreditTransferDonor.class, sXml, false);
		// setting fields
		tcIn.setBusinessId(castorTcIn.getBUSINESS_ID());
		tcIn.setFlagVerificaCreditoAnomalo(castorTcIn.getFLAG_VERIFICA_CREDITO_ANOMALO());
		tcIn.setIdRichiestaDbc(castorTcIn.getID_RICHIESTA_DBC());
		tcIn.setTipoEvento(castorTcIn.getTIPO_EVENTO());
		tcIn.setImportoCreditoResiduo(castorTcIn.getIMPORTO_CREDITO_RESIDUO());
		
	return tcIn;	
	}
	
}
