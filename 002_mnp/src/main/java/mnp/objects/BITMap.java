/*
 * Holds the state names, message codes and shipment-type codes used for notifications.
 * getInfoNotifica turns a numeric notification or event code into a BITMapInfo pair of state to
 * notify and shipment type. The recipient state names are not literals: they are read from
 * StatoRichiestaRec when the class is initialised, so they follow that class's descriptions. The
 * codes 1 to 24 used by the switch must stay distinct, since Java rejects duplicate case labels.
 */
package mnp.objects;

/**
 * Questa classe modella l'entita' BITMap
 */
public class BITMap
{
	// Stati del donor
	public static final String STATO_DONOR_PRESAINCARICO="IN VALIDAZIONE";
	public static final String STATO_DONOR_SOSPESA_ACCETTATA="SECONDA VALIDAZIONE";
	public static final String STATO_DONOR_ANNULLATA="ANNULLATA IN VALIDAZIONE";
	/**
	 * Donor-side state labels are plain literals and are not used by getInfoNotifica.
	 */
	public static final String STATO_DONOR_SCARTATA_PRESAINCARICO="SCARTATA IN PRESA IN CARICO";

	//CODICE - Codice utilizzato nel sistema per identificare l'msg ed il RECIPIENT
	
	//Codice utilizzato per l'invio della notifica di attivazione di credito
	public static final int ATTIVAZIONE=1;

	/**
	 * These message codes share the values 1 to 4 with the first NOTIFICA_RECIPIENT codes, so
	 * getInfoNotifica cannot tell them apart; passing ATTIVAZIONE returns the ACQUISITA entry.
	 */
	public static final int UPDATEDCO=2;

	//Codice utilizzato per l'invio della notifica di scarto
	public static final int NOTIFICASCARTO=3;

	//Codice utilizzato per l'invio della notifica di cambio stato
	public static final int NOTIFICASTATO=4;
		    
        
	//Donor
	public static final String CODICE_EVENTO_DONOR_TC_IN_TRASFERIMENTO="01";
	/**
	 * Event codes for donor credit transfer; getInfoNotifica returns them as the shipment type,
	 * with no state.
	 */
	public static final String CODICE_EVENTO_DONOR_TC_TRASFERITO="02";
	
	
//	Donating
	public static final String TIPO_SPEDIZIONE_VARIAZIONE_STATO="07";
	/**
	 * Shipment types chosen by getInfoNotifica: 07 for recipient state changes and 08 for
	 * recipient credit transfer.
	 */
	public static final String TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO="08";
	
//	Prepagata	
	public static final String TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU="09";
	/**
	 * The PPBU counterparts: 09 for PPBU state changes and 10 for PPBU credit transfer.
	 */
	public static final String TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO_PPBU="10";
	
	
	// RECIPIENT
	public static final String RECIPIENT_ACQUISITA=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.ACQUISITA);
	/**
	 * Each recipient label is fetched once, at class initialisation, from
	 * StatoRichiestaRec.getStatoDescr, so an exception there stops BITMap from loading.
	 */
	public static final String RECIPIENT_SCARTATA=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.SCARTATA);
	public static final String RECIPIENT_ACCODATA=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.ACCODATA);
	public static final String RECIPIENT_INVIATA=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.INVIATA);
	public static final String RECIPIENT_PRESAINCARICO=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.PRESAINCARICO);
	public static final String RECIPIENT_ANNULLATA=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.ANNULLATA);
	public static final String RECIPIENT_RIFIUTATA=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.RIFIUTATA);
	public static final String RECIPIENT_VALIDATA=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.VALIDATA);
	public static final String RECIPIENT_ACCETTATA=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.ACCETTATA);
	public static final String RECIPIENT_ATTESAEVASIONE=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.ATTESAEVASIONE);
	public static final String RECIPIENT_EVASA=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.EVASA);
	public static final String RECIPIENT_SCARTATAPRESAINCARICO=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.SCARTATAPRESAINCARICO);
	/**
	 * The constant name mentions the HOC project, but its text comes from the SOSPESA state.
	 */
	public static final String RECIPIENT_SOSPESAPRJHOC=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.SOSPESA);
	public static final String RECIPIENT_ATTESASCIVOLOTACS=StatoRichiestaRec.getStatoDescr(StatoRichiestaRec.ATTESASCIVOLOTACS);

	
		
	/**
	 * Same text as the PPBU credit labels below, kept as separate constants for the recipient
	 * flow.
	 */
	public static final String RECIPIENT_CREDITO_TRASFERITO="TRASFERITO";
	public static final String RECIPIENT_CREDITO_IN_TRASFERIMENTO="INTRASFERIMENTO";
	
	
	// Notifica al recipient in arrivo
	
	public static final int NOTIFICA_RECIPIENT_ACQUISITA=1;
	public static final int NOTIFICA_RECIPIENT_SCARTATA=2;
	public static final int NOTIFICA_RECIPIENT_ACCODATA=3;
	public static final int NOTIFICA_RECIPIENT_INVIATA=4;
	public static final int NOTIFICA_RECIPIENT_PRESAINCARICO=5;
	public static final int NOTIFICA_RECIPIENT_ANNULLATA=6;
	public static final int NOTIFICA_RECIPIENT_RIFIUTATA=7;
	public static final int NOTIFICA_RECIPIENT_VALIDATA=8;
	public static final int NOTIFICA_RECIPIENT_ACCETTATA=9;
	public static final int NOTIFICA_RECIPIENT_ATTESAEVASIONE=10;
	public static final int NOTIFICA_RECIPIENT_EVASA=11;
	
	
	
	/**
	 * Credit-transfer notifications for the recipient, mapped to shipment type 08 rather than 07.
	 */
	public static final int NOTIFICA_RECIPIENT_TC_CREDITO_TRASFERITO=12;
	public static final int NOTIFICA_RECIPIENT_TC_CREDITO_IN_TRASFERIMENTO=13;

	
	/**
	 * Outgoing credit-transfer events: the donor ones yield a null state, and the PPBU ones yield
	 * a PPBU credit label.
	 */
	public static final int EVENT_OUT_TC_DONOR_IN_TRASFERIMENTO=14;
	public static final int EVENT_OUT_TC_DONOR_TRASFERITO=15;
	public static final int EVENT_OUT_TC_PPBU_IN_TRASFERIMENTO=16;
	public static final int EVENT_OUT_TC_PPBU_TRASFERITO=17;
	
	
	
	//TIPO PPBU
	public static final String PPBU_ANNULLATA="ANNULLATA";
	public static final String PPBU_RIFIUTATA="RIFIUTATA";
	public static final String PPBU_VALIDATA="VALIDATA";
	public static final String PPBU_EVASA="EVASA";
	
	public static final String PPBU_CREDITO_TRASFERITO="TRASFERITO";
	public static final String PPBU_CREDITO_IN_TRASFERIMENTO="INTRASFERIMENTO";	

	/**
	 * These PPBU state events take their state text from the PPBU_ labels above and always use
	 * shipment type 09.
	 */
	public static final int EVENT_OUT_PPBU_VALIDATA=18;
	public static final int EVENT_OUT_PPBU_ANNULLATA=19;
	public static final int EVENT_OUT_PPBU_RIFIUTATA=20;
	public static final int EVENT_OUT_PPBU_EVASA=21;
	
	/**
	 * Numbered after the event codes, these still map to recipient state changes with shipment
	 * type 07.
	 */
	public static final int NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO=22;
	public static final int NOTIFICA_RECIPIENT_ATTESAEVASIONESCIVOLOTACS=23;
	
	/**
	 * The highest code in use is 24; a new code must take an unused value to keep the switch
	 * valid.
	 */
	public static final int NOTIFICA_RECIPIENT_SOSPESAPRJHOC=24;


	// esito che si riceve nei msg 5 dal donor
	public static final String ESITO_ACCETTATA ="ACCETTATA";
	/**
	 * Result values read from donor responses; getInfoNotifica does not reference them.
	 */
	public static final String ESITO_RIFIUTATA ="RIFIUTATA";
	public static final String ESITO_SOSPESA_HOC ="SOSPESA PER PROGETTI AD HOC";
	
	/**
	 * Returns a new BITMapInfo on every call, so callers may change it without affecting others.
	 * The method never returns null. It throws a checked Exception for any code outside the listed
	 * cases, for example 0 or 25.
	 */
	public static BITMapInfo getInfoNotifica(int tipoNotifica) throws Exception{
		switch (tipoNotifica){
			// For example, 9 yields the accepted-state description from StatoRichiestaRec paired
			// with shipment type 07.
			case NOTIFICA_RECIPIENT_ACQUISITA: return new BITMapInfo(BITMap.RECIPIENT_ACQUISITA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);
			case NOTIFICA_RECIPIENT_SCARTATA: return new BITMapInfo(BITMap.RECIPIENT_SCARTATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);			
			case NOTIFICA_RECIPIENT_ACCODATA: return new BITMapInfo(BITMap.RECIPIENT_ACCODATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);			
			case NOTIFICA_RECIPIENT_INVIATA: return new BITMapInfo(BITMap.RECIPIENT_INVIATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);						
			case NOTIFICA_RECIPIENT_PRESAINCARICO: return new BITMapInfo(BITMap.RECIPIENT_PRESAINCARICO,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);
			case NOTIFICA_RECIPIENT_ANNULLATA: return new BITMapInfo(BITMap.RECIPIENT_ANNULLATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);
			case NOTIFICA_RECIPIENT_RIFIUTATA: return new BITMapInfo(BITMap.RECIPIENT_RIFIUTATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);
			case NOTIFICA_RECIPIENT_VALIDATA: return new BITMapInfo(BITMap.RECIPIENT_VALIDATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);			
			case NOTIFICA_RECIPIENT_ACCETTATA: return new BITMapInfo(BITMap.RECIPIENT_ACCETTATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO); 
			case NOTIFICA_RECIPIENT_ATTESAEVASIONE: return new BITMapInfo(BITMap.RECIPIENT_ATTESAEVASIONE,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);
			case NOTIFICA_RECIPIENT_EVASA: return new BITMapInfo(BITMap.RECIPIENT_EVASA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);
			case NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO: return new BITMapInfo(BITMap.RECIPIENT_SCARTATAPRESAINCARICO,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);
			case NOTIFICA_RECIPIENT_ATTESAEVASIONESCIVOLOTACS: return new BITMapInfo(BITMap.RECIPIENT_ATTESASCIVOLOTACS,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);
			case NOTIFICA_RECIPIENT_SOSPESAPRJHOC: return new BITMapInfo(BITMap.RECIPIENT_SOSPESAPRJHOC,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO);


			// For example, 13 yields the state INTRASFERIMENTO with shipment type 08.
			case NOTIFICA_RECIPIENT_TC_CREDITO_TRASFERITO: return new BITMapInfo(BITMap.RECIPIENT_CREDITO_TRASFERITO,BITMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO);			
			case NOTIFICA_RECIPIENT_TC_CREDITO_IN_TRASFERIMENTO: return new BITMapInfo(BITMap.RECIPIENT_CREDITO_IN_TRASFERIMENTO,BITMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO);			

			// Donor credit events carry no state: 14 gives a null state and shipment type 01, so
			// callers must allow a null getStatoDaNotificare.
			case EVENT_OUT_TC_DONOR_IN_TRASFERIMENTO: return new BITMapInfo(null,BITMap.CODICE_EVENTO_DONOR_TC_IN_TRASFERIMENTO);			
			case EVENT_OUT_TC_DONOR_TRASFERITO: return new BITMapInfo(null,BITMap.CODICE_EVENTO_DONOR_TC_TRASFERITO);
			case EVENT_OUT_TC_PPBU_IN_TRASFERIMENTO: return new BITMapInfo(BITMap.PPBU_CREDITO_IN_TRASFERIMENTO,BITMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO_PPBU);			
			case EVENT_OUT_TC_PPBU_TRASFERITO: return new BITMapInfo(BITMap.PPBU_CREDITO_TRASFERITO,BITMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO_PPBU);
			
			// PPBU state events: 18 to 21 give VALIDATA, ANNULLATA, RIFIUTATA or EVASA, each with
			// shipment type 09.
			case EVENT_OUT_PPBU_VALIDATA: return new BITMapInfo(BITMap.PPBU_VALIDATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU);			
			case EVENT_OUT_PPBU_ANNULLATA: return new BITMapInfo(BITMap.PPBU_ANNULLATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU);			
			case EVENT_OUT_PPBU_RIFIUTATA: return new BITMapInfo(BITMap.PPBU_RIFIUTATA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU);	
			case EVENT_OUT_PPBU_EVASA: return new BITMapInfo(BITMap.PPBU_EVASA,BITMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU);						
			// Unknown codes end here with a generic Exception whose message does not include the
			// code value.
			default: throw new Exception("Codice univoco di notifica sconosciuto");
		}
		
	}	

}
