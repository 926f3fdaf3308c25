/*
 * Validates one DBCFX XML record and keeps the outcome as instance state. checkAttivazione returns
 * 1 after building an HzDbcfxIn, or 0 after building an HzDbcfxScartiIn that carries an error
 * code; the caller then reads the getter that matches the code. Both fields keep their last values
 * between calls, so only the getter matching the latest return value reflects that call.
 */
package mnp.systemcontroller.dbcfx.format;

import mnp.database.hb.dto.homezone.HzDbcfxIn;
import mnp.database.hb.dto.homezone.HzDbcfxScartiIn;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FlowInput;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.utility.DateUtils;
import mnp.xml.dao.DbcfxXAO;
import mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX;

public class DbcfxCessOloFormatController extends FormatController implements InputOnLineFormatter	{

	private HzDbcfxIn hzDbcfxIn;
	private HzDbcfxScartiIn hzDbcfxScartiIn;
	
	
	/**
	 * The same pattern is used to validate DET and to convert it to a Date.
	 */
	private static final String detFormat = "dd-MM-yyyy HH:mm:ss"; 
	
	/**
	 * Checks run in a fixed order: schema validity (code 54), DET format (61), then operation type
	 * must equal 6 (60). A parse failure rejects the raw text with code 56 for malformed XML or 54
	 * for invalid XML. Any other exception propagates and leaves both fields as they were.
	 */
	public int checkAttivazione(String tracciato) throws Exception
	{
		NotificaHZFromDBCFX notificaHZFromDBCFX = null;
		try
		{
			// esegui controlli sintattici sul tracciato
			notificaHZFromDBCFX = DbcfxXAO.getNotificaFromDBCFX(tracciato);

			// esegui il parsing sintattico sui dati
			if (!notificaHZFromDBCFX.isValid())
			{
				hzDbcfxScartiIn = createHzDbcfxScartiIn(notificaHZFromDBCFX,"54");
				return 0;
			}
			
			if (!checkDataisOk(
				notificaHZFromDBCFX.getDET(),
				detFormat))
			{
				hzDbcfxScartiIn = createHzDbcfxScartiIn(notificaHZFromDBCFX,"61");
				return 0;
			}
			
			if (notificaHZFromDBCFX.getTIPO_OPERAZIONE() != 6)
			{
				hzDbcfxScartiIn = createHzDbcfxScartiIn(notificaHZFromDBCFX,"60");
				return 0;
			}
			
			// crea l'oggetto DB corrispondente settando i parametri necessari
			// ai check successivi			
			hzDbcfxIn = createHzDbcfxIn(notificaHZFromDBCFX);
		
		}
		catch (MalformedXmlException mex)
		{
			hzDbcfxScartiIn = createHzDbcfxScartiIn(tracciato, "56");
			return 0;
		}
		catch (NotValidXMLException nvxe)
		{
			hzDbcfxScartiIn = createHzDbcfxScartiIn(tracciato, "54");
			return 0;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		
		return 1;

	}
	public FlowInput getFormattedFlowInput() throws Exception
	{
		return hzDbcfxIn;
	}
	
	public FlowInput getRejectedFlowInput() throws Exception 
	{
		return hzDbcfxScartiIn;
	}

	/**
	 * Used when parsing failed, so only the raw text and the error code are available to store.
	 */
	private HzDbcfxScartiIn createHzDbcfxScartiIn(String tracciato, String esito)
	{
		HzDbcfxScartiIn scartiIn = new HzDbcfxScartiIn();
		scartiIn.setRecordScartato(tracciato);
		scartiIn.setCodiceErrore(esito);
		return scartiIn;
	}

	/**
	 * DET is set only when it parses. A record rejected with code 61 therefore carries a directory
	 * number and an operation type but no det.
	 */
	private HzDbcfxScartiIn createHzDbcfxScartiIn(NotificaHZFromDBCFX notificaHZFromDBCFX, String esito) throws Exception
	{
		HzDbcfxScartiIn hzDbcfxScartiIn = new HzDbcfxScartiIn();
		hzDbcfxScartiIn.setDirectoryNumber(notificaHZFromDBCFX.getDIRECTORY_NUMBER());
		hzDbcfxScartiIn.setCodiceErrore(esito);
		hzDbcfxScartiIn.setTipoOperazione(new Long(notificaHZFromDBCFX.getTIPO_OPERAZIONE()));
				
		// Converti la data formattata (dd-MM-yyyy HH:MM:SS) in DATE
		if (checkDataisOk(
			notificaHZFromDBCFX.getDET(),
			detFormat))
		{
			hzDbcfxScartiIn.setDet(
				DateUtils.toDate(
					notificaHZFromDBCFX.getDET(),
					detFormat));
		}
		return hzDbcfxScartiIn;
	}	
	
	/**
	 * Called only after every check has passed, so toDate receives a DET already validated against
	 * detFormat.
	 */
	private HzDbcfxIn createHzDbcfxIn(NotificaHZFromDBCFX notificaHZFromDBCFX) throws Exception
	{
		HzDbcfxIn hzDbcfxIn = new HzDbcfxIn();
		
		hzDbcfxIn.setTipoOperazione(new Long(notificaHZFromDBCFX.getTIPO_OPERAZIONE()));
				
			// Converti la data formattata (dd-MM-yyyy HH:MM:SS) in DATE
			hzDbcfxIn.setDet(
				DateUtils.toDate(
					notificaHZFromDBCFX.getDET(),
					detFormat));
		
		hzDbcfxIn.setDirectoryNumber(notificaHZFromDBCFX.getDIRECTORY_NUMBER());
		
		return hzDbcfxIn;
	}


}
