/*
 * Wraps one cessation request record held in the inherited hzGestRichCessOlo. The record is either
 * loaded by id through HzGestRichCessOloDAO, or built fresh from an inbound PitagoraIn or
 * HzDbcfxIn record that supplies only the directory number and fixes the operator. The two
 * credit-transfer methods required by the parent type both throw UnsupportedOperationException, so
 * this request type never yields a TC request.
 */
package mnp.bo.homezone;

import java.util.Date;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dao.homezone.HzGestRichCessOloDAO;
import mnp.database.hb.dto.homezone.HzDbcfxIn;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.homezone.RichiestaHZCessazioneOloManager;
import mnp.objects.dao.pitagora.PitagoraIn;

public class RichiestaHZCessazioneOloBO extends RichiestaHZCessazioneOloManager
{
	public static final String CAUSALE_ANNULLAMENTO_UTENZA_FISSA_NON_TROVATA="UTENZA FISSA SCONOSCIUTA";
	public static final String CAUSALE_ANNULLAMENTO_STATO_UTENZA_FISSA_NON_ATTIVO="STATO UTENZA FISSA NON ATTIVO";
	public static final String CAUSALE_ANNULLAMENTO_UTENZA_MOBILE_NON_ASSOCIABILE="UTENZA MOBILE NON ASSOCIABILE";
	
	public static final String OPERATORE_OLO="OLO";
	public static final String OPERATORE_TIW="TIW";
	
	/**
	 * Loads by primary key; when findById returns null the constructor throws
	 * NonExistantRequestException instead of keeping a null record.
	 */
	public RichiestaHZCessazioneOloBO(Long idRichiesta) throws Exception
	{
		HzGestRichCessOloDAO dao=new HzGestRichCessOloDAO();
		this.hzGestRichCessOlo=dao.findById(idRichiesta);
		if(this.hzGestRichCessOlo==null){
			throw new NonExistantRequestException("La richiesta con id: "+idRichiesta+" non presente sulla tabella di business");
		}
	}
	
	/**
	 * Only the directory number, taken from getIdRisorsa, and the operator OLO are set; every
	 * other field of the new record keeps its default.
	 */
	public RichiestaHZCessazioneOloBO(PitagoraIn pitagoraIn) throws Exception
	{
		this.hzGestRichCessOlo = new HzGestRichCessOlo();
		this.hzGestRichCessOlo.setDirectoryNumber(pitagoraIn.getIdRisorsa());
		this.hzGestRichCessOlo.setOperatore(OPERATORE_OLO);
	}
	
	/**
	 * Same as the PitagoraIn case, but the number comes from getDirectoryNumber and the operator
	 * is TIW.
	 */
	public RichiestaHZCessazioneOloBO(HzDbcfxIn hzDbcfxIn) throws Exception
	{
		this.hzGestRichCessOlo = new HzGestRichCessOlo();
		this.hzGestRichCessOlo.setDirectoryNumber(hzDbcfxIn.getDirectoryNumber());
		this.hzGestRichCessOlo.setOperatore(OPERATORE_TIW);
		
	}

	public void createTcRequest(float importoCredito,Date dataNotificaRecipient,boolean verificaCreditoAnomalo,String nomeFileTc,ProcessLogger plog) throws UnsupportedOperationException,Exception
	{
		throw new UnsupportedOperationException();
	}
	
	public RequestTcIF getTcRequest() throws NonExistantRequestException,Exception
	{
		throw new UnsupportedOperationException();
	}
	
}
