/*
 * Computes recipient-side deadline dates from a DateEvent, following the same steps as the donor
 * side. The method loads the shared new-process start date through setDataProcesso, formats
 * element 0 of the input vector as yyyy-MM-dd, and chooses an offset by event ID and by whether
 * the request predates that start date. It then parses the shifted string back to a Date.
 * Old-process and new-process offsets are held in paired constants. getDataAttesaEvasione neither
 * calls setDataProcesso nor depends on the process date.
 */
package mnp.utility.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.DateEvent;
import mnp.objects.EventMapper;
import mnp.utility.DateUtils;

/*
	Classe che dato un evento e una data prefissata ritorna la data limite corrispondente
*/
public class RecipientDateManager extends DateManager{

/*	costanti procedura vecchia (OLD_) e nuova   */
private static final int OLD_GG_VAL_MAX = 5;
/**
 * The OLD_ values apply to requests received before the new-process start date, and the others to
 * later requests; all are counts passed to aggiungiGiorniLavorativi.
 */
private static final int GG_VAL_MAX = 3;
private static final int OLD_GG_ESPLE_MAX = 10;
private static final int GG_ESPLE_MAX = 6;

//Progetto HO.C
private static final int OLD_PRJHOC_GG_VAL_MAX = 5;
private static final int GG_PRJHOC_GG_VAL_MAX = 3;
/**
 * HOC expiry offsets are passed to aggiungiGiorniSolari, not aggiungiGiorniLavorativi.
 */
private static final int OLD_PRJHOC_GG_ESPLE_MAX = 60;
private static final int GG_PRJHOC_ESPLE_MAX = 45;

/**
 * 	Method getDateValidazioneMax.
 * 	@param dateEvent
 * 	@return Date
 */
public static Date getDateValidazioneMax(DateEvent dateEvent) throws Exception
{

	String sInputData1 = null;
	boolean isOldRic =false;
	String sDataValMax = null;
	Vector inputData = null;
	//sul default exception
	setDataProcesso();

	// isOld is called before the switch, so the receipt date must be non-null for every event,
	// even those whose branch ignores it.
	isOldRic = isOld(dateEvent.getDataRicezioneRichiesta());
	inputData = dateEvent.getInputDate();
	sInputData1 = DateUtils.toString((Date)inputData.get(0), "yyyy-MM-dd");
	switch(dateEvent.getEventID())
		{

		case EventMapper.REC_ACQ_RICHIESTA_SID:
		case EventMapper.REC_ACQ_RICHIESTA_BIT:
		case EventMapper.REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE:
		case EventMapper.REC_RECALC_DATA_FOR_XML_ATTIVAZIONE:
		case EventMapper.REC_ACQ_RICHIESTA_MSP:
		case EventMapper.REC_ACQ_RICHIESTA_MSC:
		case EventMapper.REC_ACQ_RICHIESTA_MSPCOOP:
			case EventMapper.REC_ACQ_RICHIESTA_MVNO:
			// Eight acquisition and recalculation events share this limit: 5 for old-process
			// requests, 3 for new ones.
			if (isOldRic) 
				sDataValMax=DateUtils.aggiungiGiorniLavorativi(sInputData1,OLD_GG_VAL_MAX);
			else
				sDataValMax=DateUtils.aggiungiGiorniLavorativi(sInputData1,GG_VAL_MAX);
			break;
			
		case EventMapper.REC_RECALC_DATA_FOR_XML_ATTIVAZIONE_HOC:
		case EventMapper.REC_ACQ_RICHIESTA_BIT_HOC:
		case EventMapper.REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE_HOC:
			// The HOC events get a fixed 5 whether the request is old or new.
			sDataValMax=DateUtils.aggiungiGiorniLavorativi(sInputData1,5);
			
			break;
			
		case EventMapper.REC_UPDATE_DCO:
			// For a cutover update the offset is negated, counting back from the input date: -5
			// for old-process requests, -3 for new ones.
			if (isOldRic){
				sDataValMax=DateUtils.aggiungiGiorniLavorativi(sInputData1,-OLD_GG_VAL_MAX);
			}
			else{
				sDataValMax=DateUtils.aggiungiGiorniLavorativi(sInputData1,-GG_VAL_MAX);
			}
			break;					
		default: throw new Exception("Invalid event");

	}
	return DateUtils.toDate(sDataValMax, "yyyy-MM-dd");

}
/**
 * 	Method getDateCutOverCalc.
 * 	@param dateEvent
 * 	@return Date
 */
public static Date getDateCutOverCalc(DateEvent dateEvent) throws Exception{

	
	String sInputData1 = null;
	boolean isOldRic =false;
	String sDataCutOverCalc = null;
	Vector inputData = null;
	SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
	
	//sul default exception
	setDataProcesso();
	
	// As in getDateValidazioneMax, the receipt date is checked before the event is known to need
	// it.
	isOldRic = isOld(dateEvent.getDataRicezioneRichiesta());
	inputData = dateEvent.getInputDate();
	sInputData1 = DateUtils.toString((Date)inputData.get(0), "yyyy-MM-dd");

	switch(dateEvent.getEventID()){

		case EventMapper.REC_ACQ_RICHIESTA_SID:
			case EventMapper.REC_ACQ_RICHIESTA_BIT:
			case EventMapper.REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE:
			case EventMapper.REC_RECALC_DATA_FOR_XML_ATTIVAZIONE:
			case EventMapper.REC_ACQ_RICHIESTA_MSP:
			case EventMapper.REC_ACQ_RICHIESTA_MSC:
			case EventMapper.REC_ACQ_RICHIESTA_MSPCOOP:
			case EventMapper.REC_ACQ_RICHIESTA_MVNO:
			// The eight standard events get 10 for old-process requests and 6 for new ones, the
			// same offsets the donor side uses for an activation.
			if (isOldRic) {
				sDataCutOverCalc=DateUtils.aggiungiGiorniLavorativi(sInputData1,OLD_GG_ESPLE_MAX);
			}
			else
			{
				sDataCutOverCalc=DateUtils.aggiungiGiorniLavorativi(sInputData1,GG_ESPLE_MAX);
				
			}
			break;

		case EventMapper.REC_RECALC_DATA_FOR_XML_ATTIVAZIONE_HOC:
		case EventMapper.REC_ACQ_RICHIESTA_BIT_HOC:
		case EventMapper.REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE_HOC:
			// HOC events get 60 for old-process requests and 45 for new ones with
			// aggiungiGiorniSolari.
			if (isOldRic){
				sDataCutOverCalc=DateUtils.aggiungiGiorniSolari(sInputData1,OLD_PRJHOC_GG_ESPLE_MAX);
			}
			else{
				sDataCutOverCalc=DateUtils.aggiungiGiorniSolari(sInputData1,GG_PRJHOC_ESPLE_MAX);
			}
			break;
		case EventMapper.REC_RECALC_DATA_CUT_OVER_CALC_FOR_GUI:
			// The GUI recalculation uses the validation offsets, 5 for old and 3 for new, not the
			// 10/6 used by the acquisition cases.
			if (isOldRic)
			{
				sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData1,OLD_GG_VAL_MAX);
			}

			else
			{
				sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData1,GG_VAL_MAX);
				
			}
			break;					
		default: throw new Exception("Invalid event");
			}
			
			return DateUtils.toDate(sDataCutOverCalc, "yyyy-MM-dd");
	}
/**
 * Handles only REC_CALC_DATA_FOR_ATTESAEVASIONE and moves the input day by 1 with
 * aggiungiGiorniLavorativi. Because it never calls isOld, it needs neither the receipt date nor
 * the loaded start date.
 */
public static Date getDataAttesaEvasione(DateEvent dateEvent) throws Exception {
		
		String sInputData1 = null;
		boolean isOldRic = false;
		String sDataCatOverCalc = null;
		Vector inputData = null;
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
		
		
		inputData = dateEvent.getInputDate();
		sInputData1 = DateUtils.toString((Date) inputData.get(0), "yyyy-MM-dd");
		
		
		switch(dateEvent.getEventID())
		{
			case EventMapper.REC_CALC_DATA_FOR_ATTESAEVASIONE:
				sDataCatOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData1, 1);
				break;
			default: throw new Exception("Invalid event");
		}
		return DateUtils.toDate(sDataCatOverCalc, "yyyy-MM-dd");
 		
	}
}
