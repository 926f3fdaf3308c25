/*
 * Builds the outbound recipient-notification XML. Fields of a MnpMvnoNotificaRecOut are copied
 * into a DbcToMVNONotificaRecipient Castor object, and XmlUtility marshals that object to a
 * string. Only the cut-over date is reformatted here; every other value is passed through exactly
 * as the DTO holds it, including the credit notification date and time.
 */
package mnp.xml.dao.mvno;

import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;

/**
 * Creazione XML per DBC -> MVNO di NOTIFICA RECIPIENT
 *
 */
public class MvnoNotifyRecipientOutXAO {
	
	/**
	 * This is an 8-digit day-only pattern (year, month, day) with no time part, unlike the
	 * 14-digit timestamps used by the donor notification.
	 */
	private static final String MVNO_DATA_CUT_OVER_FORMAT = "yyyyMMdd";
		
	public static String getXmlFromDTO(MnpMvnoNotificaRecOut tiscaliNotificaRecOut) throws Exception {
		
		//creo prima il castor object
		DbcToMVNONotificaRecipient notificaRecipient = new DbcToMVNONotificaRecipient();
		
		//settare tutti i campi
		notificaRecipient.setTIPO_EVENTO(tiscaliNotificaRecOut.getTipoEvento());
		notificaRecipient.setPREFISSO_AOM(tiscaliNotificaRecOut.getPrefissoAom());		
		notificaRecipient.setNUMERO_TELEFONO_AOM(tiscaliNotificaRecOut.getNumeroTelefonoAom());		
		// A null cut-over date leaves DATA_CUT_OVER unset rather than being handed to DateUtils
		// for formatting.
		if (tiscaliNotificaRecOut.getDataCutOver()!=null) {			
			notificaRecipient.setDATA_CUT_OVER(DateUtils.toString(tiscaliNotificaRecOut.getDataCutOver(), MVNO_DATA_CUT_OVER_FORMAT));
		}		
		notificaRecipient.setCODICE_ESITO(tiscaliNotificaRecOut.getCodiceEsito());		
		notificaRecipient.setCAUSALE_ESITO(tiscaliNotificaRecOut.getCausaleEsito());		
		notificaRecipient.setCODICE_OPERATORE(tiscaliNotificaRecOut.getCodiceOperatore());
		notificaRecipient.setBUSINESS_ID(tiscaliNotificaRecOut.getBusinessId());		
		notificaRecipient.setRECIPIENT_MVNO(tiscaliNotificaRecOut.getRecipientMvno());		
		// The credit notification date and time are copied without DateUtils formatting, so their
		// form is whatever the DTO stores.
		notificaRecipient.setDATA_NOTIFICA_CREDITO(tiscaliNotificaRecOut.getDataNotificaCredito());		
		notificaRecipient.setORA_NOTIFICA_CREDITO(tiscaliNotificaRecOut.getOraNotificaCredito());		
		notificaRecipient.setIMPORTO_CREDITO_RESIDUO(tiscaliNotificaRecOut.getImportoCreditoResiduo());		
		notificaRecipient.setFAG_VERIFICA_CREDITO_ANOMALO(tiscaliNotificaRecOut.getFlagVerificaCreditoAnomalo());		
		notificaRecipient.setID_RICHIESTA_DBC(tiscaliNotificaRecOut.getIdRichiestaDbc());
		
		// build string xml representation
		return XmlUtility.getXmlStringFromCastorXmlObject (notificaRecipient, true);
	}
	
}
