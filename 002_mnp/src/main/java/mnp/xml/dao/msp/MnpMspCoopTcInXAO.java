/*
 * Turns an inbound credit-transfer notification XML string into a MnpMspcoopTcIn DTO. XmlUtility
 * unmarshals it into a NotifyCreditTransferDonorESP Castor object, then three fields are copied
 * across unchanged.
 */
package mnp.xml.dao.msp;

import mnp.database.hb.dto.MnpMspcoopTcIn;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Creazione DB -> MSP di notifica ceditTransfer alla coop
 *
 */
public class MnpMspCoopTcInXAO {
	
	/**
	 * Castor parse failures reach the caller as MarshalException or ValidationException, so a
	 * partly filled DTO is never returned.
	 */
	public static MnpMspcoopTcIn getDTOFromXml(String sXml) throws MarshalException, ValidationException {
		MnpMspcoopTcIn tcIn = new MnpMspcoopTcIn();

		//parsing castor object
		NotifyCreditTransferDonorESP castorTcIn = (NotifyCreditTransferDonorESP)XmlUtility.getCastorXmlObjectFromXmlString(NotifyCreditTransferDonorESP.class, sXml, false);
		
		//setting fields
		tcIn.setIdRichiestaDbc(castorTcIn.getID_RICHIESTA_DBC());		
		tcIn.setTipoEvento(castorTcIn.getTIPO_EVENTO());		
		tcIn.setImportoCreditoResiduo(castorTcIn.getIMPORTO_CREDITO_RESIDUO());
				
		return tcIn;
	}
	
}
