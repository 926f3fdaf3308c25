/*
 * Reads a porting-in request XML into a MnpMvnoPortingIn DTO. XmlUtility unmarshals the string
 * into a MVNOToDbcPortingInRecipient Castor object. The two date strings are parsed with
 * DateUtils, and the other fields are copied as they are. Each date has three outcomes: an absent
 * value stays null, a parsable one becomes a Date, and an unparsable one becomes the
 * ERRORE_DATE_FORMAT sentinel, so a malformed date never stops the mapping.
 */
package mnp.xml.dao.mvno;

import java.util.Date;
import java.util.GregorianCalendar;

import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Recezione XML MVNO -> DBC Notifica di Portin
 *
 *
 */
public class MvnoPortingInXAO {
		
	/**
	 * The request-operation date is a full 14-digit timestamp down to seconds, while the cut-over
	 * date is a day-only 8-digit value.
	 */
	private static final String DATA_RICHIESTA_OPERAZIONE_FORMAT = "yyyyMMddHHmmss";
	private static final String DATA_CUT_OVER_FORMAT = "yyyyMMdd";
	
	private static final String DATA_CUT_OVER = "DATA_CUT_OVER";
	private static final String DATA_RICHIESTA_OPERAZIONE = "DATA_RICHIESTA_OPERAZIONE";
	
	/**
	 * Data di errore del formato delle date (else statement)
	 */
	public static final Date ERRORE_DATE_FORMAT = new GregorianCalendar(1900, 0, 0).getTime();
	
	public static MnpMvnoPortingIn getDTOFromXml(String sXml) throws MarshalException, ValidationException {
		MnpMvnoPortingIn portingIn = new MnpMvnoPortingIn();

		//parsing castor object
		MVNOToDbcPortingInRecipient castorPortingIn = (MVNOToDbcPortingInRecipient)XmlUtility.getCastorXmlObjectFromXmlString(MVNOToDbcPortingInRecipient.class, sXml, false);
		
		//setting fields
		if(castorPortingIn.getDATA_CUT_OVER()!=null){
			// Any exception from DateUtils.toDate is caught here, not only a format error, and is
			// replaced by the sentinel. Callers can compare against ERRORE_DATE_FORMAT to detect a
			// bad value.
			try{
				portingIn.setDataCutOver(DateUtils.toDate(castorPortingIn.getDATA_CUT_OVER(), DATA_CUT_OVER_FORMAT));
			}catch (Exception ex) {
				//settare alla data di errore
				portingIn.setDataCutOver(ERRORE_DATE_FORMAT);
			}
		}
		
		// The same null-skip and sentinel rule applies as for the cut-over date, using the
		// 14-digit pattern.
		if(castorPortingIn.getDATA_RICHIESTA_OPERAZIONE()!=null){
			try{
				portingIn.setDataRichiestaOperazione(DateUtils.toDate(castorPortingIn.getDATA_RICHIESTA_OPERAZIONE(), DATA_RICHIESTA_OPERAZIONE_FORMAT));
			}catch (Exception ex) {
				//settare alla data di errore
				portingIn.setDataRichiestaOperazione(ERRORE_DATE_FORMAT);
			}
		}
		
		// The remaining fields are copied without checks. PROFILO goes into profiloRete and
		// FLAG_TRASFERIMENTO_CREDITO into flagTc; these are the only two where the source and
		// target names differ.
		portingIn.setCodiceRecipient(castorPortingIn.getCODICE_RECIPIENT());
		portingIn.setCodiceDonating(castorPortingIn.getCODICE_DONATING());
		portingIn.setPrefissoAom(castorPortingIn.getPREFISSO_AOM());
		portingIn.setNumeroTelefonoAom(castorPortingIn.getNUMERO_TELEFONO_AOM());
		portingIn.setIccidAom(castorPortingIn.getICCID_AOM());
		portingIn.setCodiceFiscale(castorPortingIn.getCODICE_FISCALE());
		portingIn.setPartitaIva(castorPortingIn.getPARTITA_IVA());
		portingIn.setTipoUtenza(castorPortingIn.getTIPO_UTENZA());
		portingIn.setCognome(castorPortingIn.getCOGNOME());
		portingIn.setNome(castorPortingIn.getNOME());		
		portingIn.setRagioneSociale(castorPortingIn.getRAGIONE_SOCIALE());		
		portingIn.setTipoDocumento(castorPortingIn.getTIPO_DOCUMENTO());		
		portingIn.setNumeroDocumento(castorPortingIn.getNUMERO_DOCUMENTO());		
		portingIn.setTipoOperazione(castorPortingIn.getTIPO_OPERAZIONE());
		portingIn.setProfiloRete(castorPortingIn.getPROFILO());
		portingIn.setImsi(castorPortingIn.getIMSI());
		portingIn.setBusinessId(castorPortingIn.getBUSINESS_ID());
		portingIn.setFlagTc(castorPortingIn.getFLAG_TRASFERIMENTO_CREDITO());

		return portingIn;
	}
	
}
