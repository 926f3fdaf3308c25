/*
 * Holds the string ids of sending systems and services, a few int codes, and two static lookups
 * that translate between those ids and numeric event codes. getEventByServiceAndSystem turns an
 * incoming (service, system) pair into an event number. getServiceByIntegrationSystemIDAndEvent
 * turns an outgoing integration-system id plus an event into the service name to call. Both walk
 * nested conditionals and throw a plain Exception for any combination they do not list, so callers
 * must handle it. The class has no state and cannot be instantiated.
 */
package mnp.objects;

import mnp.objects.map.MvnoMap;

public class ObdeniaMap {
	
	//errori
	public static final int ERRORE_GENERICO = -750;
	

	/**
	 * Several IDSYSTEM constants share the value "DBC", so a system string alone cannot tell these
	 * groups apart.
	 */
	public static final String IDSYSTEM_BIT_CCRM = "DBC";
	public static final String IDSRVC_BIT = "RICHVALIDAZ";
	public static final String IDSRVC_CCRM = "MNPVERIFICA";
	public static final String TIPO_SERVIZIO_BIT_HZ = "statoRichiestaHZAbb";
	
	public static final String IDSYSTEM_MSS = "GWOLO";
	public static final String IDSRVC_MSS = "MNPMSSREQ";
	
	public static final String IDSYSTEM_SID = "SIDOLOGW";
	public static final String IDSRVC_SID_DNABB = "ESDNABB";
	public static final String IDSRVC_SID_DNPRE = "ESDNPRE";
	public static final String IDSRVC_SID_RTABB = "ESRTABB";
	public static final String IDSRVC_SID_RTPRE = "ESRTPRE";
	public static final String IDSRVC_SID_FMNPAB = "ESRICFMNPAB";
	
	public static final String IDSRVC_SID_FMNPPP = "ESRICFMNPPP";
	
	/**
	 * Same value as IDSYSTEM_SID and IDSYSTEM_MSC, and the six MSP service ids below repeat the
	 * six MSC values exactly, so only the constant name separates the two groups.
	 */
	public static final String IDSYSTEM_MSP = "SIDOLOGW";
	public static final String IDSYSTEM_MSP_TC_OUT = "DBC";
	
	public static final String IDSRVC_MSP_DNPRE = "ESDNPREMS";
	public static final String IDSRVC_MSP_RTPRE = "ESRTPREMS";
	public static final String IDSRVC_MSP_FMNPPP = "ESRICFMNPPMS";
	
	public static final String IDSRVC_MSP_DNABB = "ESDNABBMS";
	public static final String IDSRVC_MSP_RTABB = "ESRTABBMS";
	public static final String IDSRVC_MSP_FMNPAB = "ESRICFMNPAMS";
	
	public static final String IDSYSTEM_MSPCOOP = "DBC";						
	public static final String IDSYSTEM_MSPCOOP_TC_OUT = "DBC";
	public static final String IDSYSTEM_HZ = "DBC";
	public static final String IDSRVC_MSPCOOP_FMNPPP = "esitoFullMNP_ESP";
	
	
	public static final String IDSYSTEM_MSC = "SIDOLOGW";
	public static final String IDSRVC_MSC_DNPRE = "ESDNPREMS";
	public static final String IDSRVC_MSC_RTPRE = "ESRTPREMS";
	public static final String IDSRVC_MSC_FMNPPP = "ESRICFMNPPMS";
	public static final String IDSRVC_MSC_DNABB = "ESDNABBMS";
	public static final String IDSRVC_MSC_RTABB = "ESRTABBMS";
	public static final String IDSRVC_MSC_FMNPAB = "ESRICFMNPAMS";
	
	public static final String IDSYSTEM_GISP = "DBC";
	/**
	 * Holds "GISP", the value getEventByServiceAndSystem compares against, whereas IDSYSTEM_GISP
	 * above holds "DBC".
	 */
	public static final String IDSYSTEM_GISP_DBC = "GISP";
	public static final String IDSYSTEM_GISP_DBC_HZ = "DBCGISPHZ" ;
	
	
	
	public static final String IDSRVC_GISP_REVRIEVEXML = "retriverGispXML";
	public static final String IDSRVC_GISP_ATT_OUT = "richiestaAttivazioneLinea";
	public static final String IDSRVC_GISP_CESS_OUT = "richiestaCessazioneLinea";
	
	public static final String IDSRVC_GISP_ATT_CESS_IN = "esitoRichiesta";
	public static final String IDSRVC_GISP_NOTIFICA_IN = "notificaEventoGISP";
	
	
	public static final String IDSYSTEM_CCRMWEBCOOP = "DBC";
public static final String IDSRVC_CCRMWEBCOOP = "mnpVerifica_COOP";
	
/**
 * IDSYSTEM_MSP_IN and IDSYSTEM_MSP_COOP_IN are the inbound system names matched by
 * getEventByServiceAndSystem, each paired with a single service: IDSRVC_MSP_TC_IN or
 * IDSRVC_MSP_COOP_TC_IN.
 */
public static final String IDSYSTEM_MSP_IN = "MSP";
public static final String IDSYSTEM_MSP_COOP_IN = "MSPCOOP";
public static final String IDSYSTEM_MSC_IN = "MSC";

public static final String IDSRVC_MSP_TC_IN="notifyCreditTransferDonorTIM";
public static final String IDSRVC_MSP_COOP_TC_IN="notifyCreditTransferDonorESP";

public static final String IDSYSTEM_BIT_IN = "BIT";

public static final String IDSYSTEM_DBCFX_CESS_OLO_IN = "DBCFX";

public static final String IDSYSTEM_BIT_TC_OUT = "DBC";
public static final String IDSYSTEM_BIT_PPBU_OUT = "DBC";




/**
 * Return codes 1 and 2, compared as ints, so the two values must stay distinct.
 */
public static final int HZ_RET_CODE_OK = 1;
public static final int HZ_RET_CODE_KO = 2;

public static final String IDSRVC_HZCCRMWEB = "notificaHomeZone";
public static final String IDSRVC_HZ_GISP_CESSNT="deleteNatTIM";

public static final String IDSRVC_NTFCESSAZIONEHZS="ntfCessazioneHZS";
public static final String IDSRVC_NTFESITOHZPREPAID="notificaEsitoHZPrepaid";


//stringhe usate per l'esito del portout
public static final String ESITO_NP_PP="esitoNPPP";
public static final String ESITO_ESPLETAMENTO_NP_PP="esitoEspletamentoNPPP";
public static final String ESITO_NP_ABB="esitoNP_Abb";
public static final String ESITO_ESPLETAMENTO_NP_ABB="esitoEspletamentoNP_ABB";

//MVNO: porting inRecipient
public static final String IDSYSTEM_DBC_MVNO = "DBC";
/**
 * Equals the literal "MVNO" that getEventByServiceAndSystem matches; that method compares against
 * the literal, so changing this constant alone would not change the match.
 */
public static final String IDSYSTEM_MVNO = "MVNO";
public static final String IDSRVC_PORTING_IN_REC_MVNO = "requestPortingInRecipient";
public static final String IDSRVC_PORTING_IN_COMPLETE_REC_MVNO = "completeRequestPortingInRecipient";
public static final String IDSRVC_ACK_REC_MVNO = "notifyAckRecipient";
public static final String IDSRVC_VALIDATION_REC_MVNO = "notifyValidationRecipient";
public static final String IDSRVC_ACTIVATION_REC_MVNO = "notifyActivationRecipient";
public static final String IDSRVC_COMPLETION_REC_MVNO = "notifyCompletionRecipient";
public static final String IDSRVC_FINALIZATION_REC_MVNO = "notifyFinalizationRecipient";

//MVNO: porting inDonor
public static final String IDSRVC_VALIDATION_DONOR_MVNO = "notifyValidationDonor";
public static final String IDSRVC_REQUEST_DONOR_MVNO = "notifyRequestDonor";
public static final String IDSRVC_ACK_DONOR_MVNO = "notifyAckDonor";
public static final String IDSRVC_CEASE_DONOR_MVNO = "notifyCeaseDonor";


//transfer credit
public static final String IDSRVC_CREDIT_TRANSFER_DONOR_MVNO = "notifyCreditTransferDonor";
public static final String IDSRVC_CREDIT_TRANSFER_REC_MVNO = "notifyCreditTransferRecipient";

//unblock credit
public static final String IDSRVC_UNLOCK_WRONG_CREDIT_REC_MVNO = "notifyUnlockWrongCredit";
public static final String IDSRVC_NOTIFY_UNLOCK_AMOUNT_REC_MVNO = "notifyUnlockAmount";
public static final String IDSRVC_CREDIT_TRANSFER_OUT_DONOR_MVNO = "notifyCompletionCreditTransferDonor";
public static final String IDSRVC_CANCEL_DONOR_MVNO = "notifyCancelDonor";

//NOTIFICA FIN TC MSP
public static final String IDSRVC_MSP_TC_END = "notifyEndCreditTransfer";

//NOTIFICA FIN TC MSPCOOP
public static final String IDSRVC_MSPCOOP_TC_END = "notifyEndCreditTransferESP";

//NOTIFICA del credito inviata da BIT all'operatore donor
public static final String IDSRVC_MSP_BIT_TC_DONOR = "NOTIFICACREDITODONOR";

//BIT - Lettura PPBU
public static final String IDSRVC_MSP_BIT_PPBU = "RICHVALIDAZ_PPBU";

//per sapere qual è il sistema di integrazione che ha fatto la richiesta
public static final int INTEGRATION_ID_IDSYSTEM_DBC_MVNO=1;
/**
 * Together with INTEGRATION_ID_IDSYSTEM_DBC_MVNO above and INTEGRATION_ID_SYSTEM_BIT_PPBU_OUT
 * below, ids 1 to 5 are the outer case labels of getServiceByIntegrationSystemIDAndEvent. They
 * must stay distinct compile-time constants, and any new id needs its own case there or it reaches
 * the unknown-id exception.
 */
public static final int INTEGRATION_ID_IDSYSTEM_MSP_TC_OUT=2;
public static final int INTEGRATION_ID_IDSYSTEM_MSPCOOP_TC_OUT=3;
public static final int INTEGRATION_ID_IDSYSTEM_BIT_DONOR_TC_OUT=4;

//BIT - Lettura PPBU
public static final int INTEGRATION_ID_SYSTEM_BIT_PPBU_OUT = 5;

//notifica di fine bonifica
public static final String IDSRVC_MSC_NOTIFICA_CREDITO_TRASFERITO_RECIPIENT = "notificaCreditoTrasferitoMNP_ABB";

/**
 * Private constructor: the class offers only static constants and methods, so no instance can be
 * created.
 */
private ObdeniaMap()
{
	
}



/*****
 * 
 * 
 * mappa servizio e sistema mittente
 * sul codice evento usato in obdenia
 */
public static   int getEventByServiceAndSystem(String service, String system) throws Exception
{

	// Every branch below either assigns a non-zero value or throws, so 0 is never returned.
	int event=0;

	// Calls equals on system first, so a null system raises NullPointerException, and a null
	// service does the same once a system matches. Matching is exact and case-sensitive.
	if (system.equals("MVNO"))
	{
		// Example: from "MVNO", "requestPortingInRecipient" gives 1, "notifyValidationDonor" gives
		// 2 and "notifyCreditTransferDonor" gives 17. MSP also returns 1, so an event number only
		// has meaning alongside its system.
		if (service.equals(ObdeniaMap.IDSRVC_PORTING_IN_REC_MVNO))
		{
			event = 1;
		}
		else
		{
			if (service.equals(ObdeniaMap.IDSRVC_VALIDATION_DONOR_MVNO))
				event = 2;
			else
			if (service.equals(ObdeniaMap.IDSRVC_CREDIT_TRANSFER_DONOR_MVNO))
				event = 17;
			else
				throw new Exception("Servizio "+service+" invocato dal sistema "+system+" sconosciuto");
		}
	}
	else if (system.equals("GISP"))
	{
		// GISP accepts just two services, IDSRVC_GISP_ATT_CESS_IN mapped to 5 and
		// IDSRVC_GISP_NOTIFICA_IN mapped to 6.
		if (service.equals(ObdeniaMap.IDSRVC_GISP_ATT_CESS_IN))
		{
			event = 5;
		}
		else if (service.equals(ObdeniaMap.IDSRVC_GISP_NOTIFICA_IN))
		{
			event = 6;
		}
		else
			throw new Exception("Servizio "+service+" invocato dal sistema "+system+" sconosciuto");
	}
	else if (system.equals(ObdeniaMap.IDSYSTEM_MSP_IN)) //MSP
	{
		// Here and in the MSPCOOP branch an unknown service raises the unknown-sender message,
		// which names the system rather than the service.
		if (service.equals(ObdeniaMap.IDSRVC_MSP_TC_IN))
			event = 1;
		else
			throw new Exception("Sistema Mittente Sconosciuto: "+system);
	}
	else if (system.equals(ObdeniaMap.IDSYSTEM_MSP_COOP_IN)) //MSPCOOP
	{
		if (service.equals(ObdeniaMap.IDSRVC_MSP_COOP_TC_IN))
			event = 4;
		else
			throw new Exception("Sistema Mittente Sconosciuto: "+system);
	}	
	else
	  throw new Exception("Sistema Mittente Sconosciuto: "+system);

	
	// Reached only with event set to one of 1, 2, 4, 5, 6 or 17.
	return event;
}

/*****
 * 
 * 
 * mappa sistema di integrazione ed evento
 * sul servizio usato in obdenia
 */
public static   String getServiceByIntegrationSystemIDAndEvent(int idIntegrationSystem , int event) throws Exception
{
	// Every case below that does not throw assigns a non-null constant, so the method never
	// returns null.
	String idService=null;
    
	// Outer switch on the integration id, inner switch on the event; an event accepted under one
	// id is not accepted under another.
	switch (idIntegrationSystem)
	{
		case INTEGRATION_ID_IDSYSTEM_DBC_MVNO:
		    //servizio da utilizzare a seconda dell'evento
		    switch (event)
            {
                // MvnoMap labels must be distinct compile-time constants; each maps to exactly one
                // MVNO service id.
                case MvnoMap.EVENT_OUT_DONOR_PRESAINCARICO:
                    idService = ObdeniaMap.IDSRVC_ACK_DONOR_MVNO;
                break;
    
                case MvnoMap.EVENT_OUT_DONOR_ANNULLAMENTO:
                    idService = ObdeniaMap.IDSRVC_CANCEL_DONOR_MVNO;
                break;
    
                case MvnoMap.EVENT_OUT_RECIPIENT_PRESAINCARICO:
                    idService = ObdeniaMap.IDSRVC_ACK_REC_MVNO;
                break;
                    
                case MvnoMap.EVENT_OUT_RECIPIENT_VALIDAZIONE:
                    idService = ObdeniaMap.IDSRVC_VALIDATION_REC_MVNO;
                break;
                
                case MvnoMap.EVENT_OUT_RECIPIENT_ATTIVAZIONE:
                    idService = ObdeniaMap.IDSRVC_ACTIVATION_REC_MVNO;
                break;
                
                // Both completion events share one service, so the service name alone does not
                // tell them apart.
                case MvnoMap.EVENT_OUT_RECIPIENT_ESPLETAMENTO_DONATING:
                case MvnoMap.EVENT_OUT_RECIPIENT_ESPLETAMENTO_TP:
                    idService = ObdeniaMap.IDSRVC_COMPLETION_REC_MVNO;
                break;
                
                case MvnoMap.EVENT_OUT_DONOR_CESSAZIONE:
                    idService = ObdeniaMap.IDSRVC_CEASE_DONOR_MVNO;
                break;
                
                case MvnoMap.EVENT_OUT_RECIPIENT_ACQUISIZIONE:
                    idService = ObdeniaMap.IDSRVC_PORTING_IN_COMPLETE_REC_MVNO;
                break;
                    
                case MvnoMap.EVENT_OUT_DONOR_ACQUISIZIONE:
                    idService = ObdeniaMap.IDSRVC_REQUEST_DONOR_MVNO;
                break;
                    
                case MvnoMap.EVENT_OUT_RECIPIENT_TC_TRASFERIMENTO_CREDITO:
                    idService = ObdeniaMap.IDSRVC_CREDIT_TRANSFER_REC_MVNO;
                break;
                
                case MvnoMap.EVENT_OUT_RECIPIENT_EVASIONE:
                    idService = ObdeniaMap.IDSRVC_FINALIZATION_REC_MVNO;
                break;
                
                case MvnoMap.EVENT_OUT_RECIPIENT_TC_SBLOCCO_IMPORTO:
                    idService = ObdeniaMap.IDSRVC_NOTIFY_UNLOCK_AMOUNT_REC_MVNO;
                break;
                
                case MvnoMap.EVENT_OUT_RECIPIENT_TC_SBLOCCO_CREDITO_ANOMALO:
                    idService = ObdeniaMap.IDSRVC_UNLOCK_WRONG_CREDIT_REC_MVNO;
                break;
                
                case MvnoMap.EVENT_OUT_DONOR_TC_TRASFERIMENTO_CREDITO:
                    idService = ObdeniaMap.IDSRVC_CREDIT_TRANSFER_OUT_DONOR_MVNO;
                break;
                
                // Any event not listed for this id ends here with an exception naming both the
                // event and the integration id.
                default:
                    throw new Exception("Tipo Evento Sconosciuto per il sistema: "+event+ " per id Integration : "+idIntegrationSystem);
            }			
		break;

		case INTEGRATION_ID_IDSYSTEM_MSP_TC_OUT:
			//servizio da utilizzare a seconda dell'evento
			switch (event)
			{
				// Example: (2, 2) returns "notifyEndCreditTransfer", while (2, 3) throws even
				// though 3 is the event accepted under id 3.
				case 2:
					idService = ObdeniaMap.IDSRVC_MSP_TC_END;
				break;
				
				default:
					throw new Exception("Tipo Evento Sconosciuto per il sistema: "+event+ " per id Integration : "+idIntegrationSystem);
			}			
		break;
			
		case INTEGRATION_ID_IDSYSTEM_MSPCOOP_TC_OUT:
			//servizio da utilizzare a seconda dell'evento
			switch (event)
			{
				case 3:
					idService = ObdeniaMap.IDSRVC_MSPCOOP_TC_END;
				break;
				
				default:
					throw new Exception("Tipo Evento Sconosciuto per il sistema: "+event+ " per id Integration : "+idIntegrationSystem);
			}			
		break;

		case INTEGRATION_ID_IDSYSTEM_BIT_DONOR_TC_OUT:
			//servizio da utilizzare a seconda dell'evento
			switch (event)
			{
				// Both BITMap credit-transfer events map to the same donor notification service.
				case BITMap.EVENT_OUT_TC_DONOR_IN_TRASFERIMENTO:
				case BITMap.EVENT_OUT_TC_DONOR_TRASFERITO:
					idService = ObdeniaMap.IDSRVC_MSP_BIT_TC_DONOR;
				break;
				
				default:
					throw new Exception("Tipo Evento Sconosciuto per il sistema: "+event+ " per id Integration : "+idIntegrationSystem);
			}			
		break;
		
		case INTEGRATION_ID_SYSTEM_BIT_PPBU_OUT:
			//BIT - Lettura PPBU 
			switch (event)
			{
				// All six PPBU events share the single service RICHVALIDAZ_PPBU, so the service
				// name does not distinguish them.
				case BITMap.EVENT_OUT_TC_PPBU_IN_TRASFERIMENTO:
				case BITMap.EVENT_OUT_TC_PPBU_TRASFERITO:
				case BITMap.EVENT_OUT_PPBU_VALIDATA:
				case BITMap.EVENT_OUT_PPBU_ANNULLATA:
				case BITMap.EVENT_OUT_PPBU_RIFIUTATA:
				case BITMap.EVENT_OUT_PPBU_EVASA:
					idService = ObdeniaMap.IDSRVC_MSP_BIT_PPBU;
				break;
				
				default:
					throw new Exception("Tipo Evento Sconosciuto per il sistema: "+event+ " per id Integration : "+idIntegrationSystem);
			}			
		break;
		
		// Integration ids outside 1 to 5, such as 0 or 6, throw before any inner switch is
		// reached.
		default:
			throw new Exception("INTEGRATION SYSTEM ID SCONOSCIUTO : "+idIntegrationSystem);
	}
	
	return idService;
}

}//end class
