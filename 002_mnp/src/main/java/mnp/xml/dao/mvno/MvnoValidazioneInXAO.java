/*
 * Reads a validation-outcome XML into a MnpMvnoValidazIn DTO. XmlUtility unmarshals it into a
 * MVNOToDbcValidazioneDonor Castor object, and the effective validation timestamp is parsed with
 * DateUtils. The request id, outcome, rejection reason code and business id are copied unchanged.
 */
package mnp.xml.dao.mvno;

import java.util.Date;
import java.util.GregorianCalendar;

import mnp.database.hb.dto.MnpMvnoValidazIn;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Recezione XML MVNO -> DBC Validazione
 *
 */
public class MvnoValidazioneInXAO {	
	
	/**
	 * The pattern is a 14-digit timestamp: four-digit year, then month, day, hour, minute and
	 * second.
	 */
	private static final String DATA_EFF_VAIDAZIONE_FORMAT = "yyyyMMddHHmmss";
	
	/**
	 * Data di errore del formato delle date (else statement)	 
	 */
	public static final Date ERRORE_DATE_FORMAT = new GregorianCalendar(1900, 0, 0).getTime();
	
	public static MnpMvnoValidazIn getDTOFromXml(String sXml) throws MarshalException, ValidationException {
		MnpMvnoValidazIn val = new MnpMvnoValidazIn();

		//parsing castor object
		MVNOToDbcValidazioneDonor castorVal = (MVNOToDbcValidazioneDonor)XmlUtility.getCastorXmlObjectFromXmlString(MVNOToDbcValidazioneDonor.class, sXml, false);
		
		//setting fields
		try{
			// No null check comes before parsing, so a null value goes straight to
			// DateUtils.toDate. Any exception raised there stores the ERRORE_DATE_FORMAT sentinel
			// instead.
			val.setDataEffettivaValidazione(DateUtils.toDate(castorVal.getDATA_EFFETTIVA_VALIDAZIONE(), DATA_EFF_VAIDAZIONE_FORMAT));
		}catch (Exception ex) {
			//settare alla data di errore
			val.setDataEffettivaValidazione(ERRORE_DATE_FORMAT);
		}
		val.setIdRichiestaDbc(castorVal.getID_RICHIESTA_DBC());	
		val.setEsitoValidazione(castorVal.getESITO_VALIDAZIONE());		
		val.setCodiceCausaleRifiuto(castorVal.getCODICE_CAUSALE_RIFIUTO());		
		val.setBusinessId(castorVal.getBUSINESS_ID());
		
		return val;
	}
	
}
