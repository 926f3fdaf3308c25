/*
 * Builds the outbound donor-notification XML from a MnpMvnoNotificaDonOut row. Each DTO field is
 * copied into a DbcToMVNONotificaDonor Castor object, with the two Date fields first turned into
 * strings, and XmlUtility then marshals the object to a string. The method keeps no state between
 * calls.
 */
package mnp.xml.dao.mvno;

import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;

/**
 * Creazione XML per DBC -> MVNO di NOTIFICA DONOR
 *
 */
public class MvnoNotifyDonorOutXAO {
	
	/**
	 * Both patterns give a 14-digit timestamp: four-digit year, then month, day, hour, minute and
	 * second. Each constant affects only its own field.
	 */
	private static final String DATA_VALIDAZIONE_FORMAT = "yyyyMMddHHmmss";
	private static final String DATA_MODIFICA_STATO_DBC_FORMAT = "yyyyMMddHHmmss";
		
	public static String getXmlFromDTO(MnpMvnoNotificaDonOut notificaDonOut) throws Exception {		
		//creo prima il castor object
		DbcToMVNONotificaDonor notificaDonor = new DbcToMVNONotificaDonor();
		
		//settare tutti i campi
		notificaDonor.setTIPO_EVENTO(notificaDonOut.getTipoEvento());		
		notificaDonor.setNUMERO_TELEFONO_AOM(notificaDonOut.getNumeroTelefonoAom());		
		notificaDonor.setID_RICHIESTA_AOM(notificaDonOut.getIdRichiestaAom());		
		notificaDonor.setTIPO_UTENZA(notificaDonOut.getTipoUtenza());		
		// A null validation date leaves the Castor field unset instead of reaching
		// DateUtils.toString. The same rule applies to the state-change date below.
		if (notificaDonOut.getDataValidazione()!=null) {
			notificaDonor.setDATA_VALIDAZIONE(DateUtils.toString(notificaDonOut.getDataValidazione(), DATA_VALIDAZIONE_FORMAT));
		}		
		notificaDonor.setICCID(notificaDonOut.getIccid());		
		notificaDonor.setCODICE_ESITO(notificaDonOut.getCodiceEsito());		
		notificaDonor.setCAUSALE_ESITO(notificaDonOut.getCausaleEsito());		
		if (notificaDonOut.getDataModificaStatoDbc()!=null) {
			notificaDonor.setDATA_MODIFICA_STATO_DBC(DateUtils.toString(notificaDonOut.getDataModificaStatoDbc(), DATA_MODIFICA_STATO_DBC_FORMAT));
		}		
		notificaDonor.setID_RICHIESTA_DBC(notificaDonOut.getIdRichiestaDbc());		
		notificaDonor.setBUSINESS_ID(notificaDonOut.getBusinessId());
		notificaDonor.setCODICE_FISCALE_PARTITA_IVA(notificaDonOut.getCodiceFiscalePartitaIva());		
		notificaDonor.setCODICE_OPERATORE_DONATING(notificaDonOut.getCodiceOperatoreDonating());		
		notificaDonor.setCODICE_OPERATORE_RECIPIENT(notificaDonOut.getCodiceOperatoreRecipient());
		
		// build string xml representation
		return XmlUtility.getXmlStringFromCastorXmlObject (notificaDonor, true);
	}
	
}
