/*
 * Computes donor-side deadline dates for a porting request from a DateEvent. Each public method
 * reads the first date in the event's input vector and picks an offset from the event ID. It also
 * checks, through isOld, whether the request was received before the new-process start date, and
 * uses that to choose between the old and new offset. Every method first calls the inherited
 * setDataProcesso, which loads that start date once into shared static state so that isOld has a
 * date to compare against. Offsets are applied to yyyy-MM-dd strings through DateUtils, and the
 * result is parsed back to a Date. An event ID that a method does not handle makes it throw
 * "Invalid event".
 */
package mnp.utility.date;

import java.util.Date;
import java.util.Vector;

import mnp.objects.DateEvent;
import mnp.objects.EventMapper;
import mnp.utility.DateUtils;

/**
 * 	Classe che dato un evento e una data prefissata ritorna la data limite corrispondente
 */
public class DonorDateManager extends DateManager {

/**
 * 	Ritorna la nuova data di CutOver calcolata
 * 
 * 	@param		dateEvent	mnp.objects.DateEvent	Il tipo DateEvent
 * 	@return 	Date
 */
public static Date getDataCutOverCalc(DateEvent dateEvent) throws Exception{
	
	String sInputData = null;
	Vector inputData = null;
	String sDataCutOverCalc = null;
	
	//sul default exception
	setDataProcesso();

	// Only element 0 of the input vector is read up front; the old-process validation branches
	// below also need element 1.
	inputData = dateEvent.getInputDate();
	// Formatting with yyyy-MM-dd keeps only the calendar day, so any time of day in the input is
	// lost in every result.
	sInputData = DateUtils.toString((Date)inputData.get(0), "yyyy-MM-dd");

	switch(dateEvent.getEventID()){
		
		case EventMapper.DONOR_RICEZIONE_ATTIVAZIONE:
			case EventMapper.DONOR_OVERFLOW_RICHIESTA:
			// A request received before the new-process start gets 10 with
			// aggiungiGiorniLavorativi, and any later one gets 6.
			if(isOld(dateEvent.getDataRicezioneRichiesta()))
				sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, 10);
			else
				sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, 6);
			break;

		case EventMapper.DONOR_RICEZIONE_ATTIVAZIONE_HOC:
			// HOC activations use aggiungiGiorniSolari instead, with 60 for old-process requests
			// and 45 for new ones.
			if(isOld(dateEvent.getDataRicezioneRichiesta()))
				sDataCutOverCalc = DateUtils.aggiungiGiorniSolari(sInputData, 60);
			else
				sDataCutOverCalc = DateUtils.aggiungiGiorniSolari(sInputData, 45);
			break;
			
		case EventMapper.DONOR_RICEZIONE_VALIDAZ_SIST_INTERNI:
			if(isOld(dateEvent.getDataRicezioneRichiesta()))
			{
				// Element 0 is the effective validation date and element 1 the cutover computed
				// earlier. If the old cutover falls before validation, the result is validation
				// moved by 1 with aggiungiGiorniLavorativi; otherwise the old cutover stands. With
				// validation on the 10th, an old cutover on the 8th gives
				// aggiungiGiorniLavorativi(10th, 1), and one on the 12th stays the 12th.
				Date dataValidazioneEff = (Date)inputData.get(0);
				Date dataCutOverCalc_old = (Date)inputData.get(1);
				if(dataCutOverCalc_old.before(dataValidazioneEff))
					sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(dataValidazioneEff), 1);
				else
					sDataCutOverCalc = DateUtils.toString(dataCutOverCalc_old);
			}
			else
				sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, 3);
			break;
		
		case EventMapper.DONOR_RICEZIONE_SECONDA_VALIDAZ_SIST_INTERNI_HOC:
			// Uses the same rule as the plain internal-systems validation: old-process requests
			// compare elements 0 and 1, and new ones add 3 to element 0.
			if(isOld(dateEvent.getDataRicezioneRichiesta()))
			{
				Date dataValidazioneEff = (Date)inputData.get(0);
				Date dataCutOverCalc_old = (Date)inputData.get(1);
				if(dataCutOverCalc_old.before(dataValidazioneEff))
					sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(dataValidazioneEff), 1);
				else
					sDataCutOverCalc = DateUtils.toString(dataCutOverCalc_old);
			}
			else
				sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, 3);
			break;

		case EventMapper.DONOR_RICEZIONE_PRIMA_VALIDAZ_SIST_INTERNI_HOC:
			// The first HOC validation uses the same 60/45 aggiungiGiorniSolari offsets as an HOC
			// activation.
			if(isOld(dateEvent.getDataRicezioneRichiesta()))
				sDataCutOverCalc = DateUtils.aggiungiGiorniSolari(sInputData, 60);
			else
				sDataCutOverCalc = DateUtils.aggiungiGiorniSolari(sInputData, 45);
			break;
		
		default: throw new Exception("Invalid event");
	}

	// Every branch must leave a string that parses with yyyy-MM-dd, including the old-process
	// branches that format with the pattern-less DateUtils.toString.
	return DateUtils.toDate(sDataCutOverCalc, "yyyy-MM-dd");
}

/**
 * 	Ritorna il valore massimo per la data di validazione
 */
public static Date getDataValidazioneMax(DateEvent dateEvent) throws Exception{
	String sInputData1 = null;
	Vector inputData = null;
	String sDataValMax = null;
//sul default exception
	setDataProcesso();

	inputData = dateEvent.getInputDate();
	sInputData1 = DateUtils.toString((Date)inputData.get(0), "yyyy-MM-dd");
	
	switch(dateEvent.getEventID()){
		// Three events share the validation limit: 5 for old-process requests, 3 for new ones.
		case EventMapper.DONOR_RICEZIONE_ATTIVAZIONE:
			case EventMapper.DONOR_RICEZIONE_ATTIVAZIONE_HOC:
			case EventMapper.DONOR_OVERFLOW_RICHIESTA:
			if(isOld(dateEvent.getDataRicezioneRichiesta()))
				sDataValMax = DateUtils.aggiungiGiorniLavorativi(sInputData1,5);
			else
				sDataValMax = DateUtils.aggiungiGiorniLavorativi(sInputData1,3);
			break;
		case EventMapper.DONOR_UPDATE_DATA_CUT_OVER_HOC:
			// For a cutover update the offset is negative, so the validation limit is counted back
			// from the input date: -5 for old-process requests, -3 for new ones.
			if(isOld(dateEvent.getDataRicezioneRichiesta()))
				sDataValMax = DateUtils.aggiungiGiorniLavorativi(sInputData1,-5);
			else
				sDataValMax = DateUtils.aggiungiGiorniLavorativi(sInputData1,-3);
			break;	
		default: throw new Exception("Invalid event");
	}

	return DateUtils.toDate(sDataValMax, "yyyy-MM-dd");
}

/**
 * 	Ritorna la giusta data di 2a validazione in Bit
 */	
public static Date getData2aValidazioneBit(DateEvent dateEvent) throws Exception{
	String sInputData1 = null;
	Vector inputData = null;
	String sDataValidazione = null;
//sul default exception
	setDataProcesso();

	inputData = dateEvent.getInputDate();

	sInputData1 = DateUtils.toString((Date)inputData.get(0), "yyyy-MM-dd");
	
	switch(dateEvent.getEventID()){
		case EventMapper.DONOR_INVIO_2a_VALIDAZIONE_BIT_HOC:
			// The second BIT validation for HOC gets 9 for old-process requests and 5 for new
			// ones.
			if(isOld(dateEvent.getDataRicezioneRichiesta()))
				sDataValidazione = DateUtils.aggiungiGiorniLavorativi(sInputData1,9);
			else
				sDataValidazione = DateUtils.aggiungiGiorniLavorativi(sInputData1,5);
			break;
		default: throw new Exception("Invalid event");
	}

	return DateUtils.toDate(sDataValidazione, "yyyy-MM-dd");
}

/**
 * 	Ritorna la data per la cessazione pre-cutover
 */
public static Date getDataCessazionePre(DateEvent dateEvent) throws Exception{
	String sInputData1 = null;
	Vector inputData = null;
	String sDataCessazione = null;

//sul default exception
	setDataProcesso();

	inputData = dateEvent.getInputDate();
	sInputData1 = DateUtils.toString((Date)inputData.get(0),"yyyy-MM-dd");
	
	switch(dateEvent.getEventID()){
		case EventMapper.DONOR_SPEDIZIONE_CESSAZIONE_PRE:
			// The input day is returned as is, apart from the dropped time of day. setDataProcesso
			// still runs first, so a failure while loading the start date fails this method too.
			sDataCessazione = sInputData1;
			break;
		default: throw new Exception("Invalid event");
	}

	return DateUtils.toDate(sDataCessazione, "yyyy-MM-dd");
}

/**
 * 	Ritorna la data per la cessazione post-cutover (primo giorno lavorativo successivo)
 */
public static Date getDataCessazionePost(DateEvent dateEvent) throws Exception{
	String sInputData1 = null;
	Vector inputData = null;
	String sDataCessazione = null;

//sul default exception
	setDataProcesso();

	inputData = dateEvent.getInputDate();
	sInputData1 = DateUtils.toString((Date)inputData.get(0),"yyyy-MM-dd");
	
	switch(dateEvent.getEventID()){
		case EventMapper.DONOR_SPEDIZIONE_CESSAZIONE_POST:
			// The result is the input day moved by 1 with aggiungiGiorniLavorativi.
			sDataCessazione = DateUtils.aggiungiGiorniLavorativi(sInputData1, 1);
			break;
		default: throw new Exception("Invalid event");
	}

	return DateUtils.toDate(sDataCessazione, "yyyy-MM-dd");

	}
}
