/*
 * Turns integer notification types into the data needed to report a request: an event code, the
 * state text to notify and a process type, packed in a CCRMMapInfo. The class holds only static
 * constants and two static lookups. getInfoNotifica covers the recipient, donor, transfer and
 * virtual types, while getHZCodiceEvento covers only types 26 and 27, which getInfoNotifica
 * rejects. Each lookup is a switch that builds its result fresh on each call and throws a plain
 * Exception for any value it does not list, so callers must use the lookup that matches the type.
 */
package mnp.objects;

// classe per la gestione della map tra tipo record notifica e informazioni per la sua gestione
public class CCRMMap 
{
	/**
	 * State texts sent for recipient-side notifications; several serve more than one type, for
	 * example RECIPIENT_ACQUISITA is returned for types 1, 3 and 4 alike.
	 */
	public final static String RECIPIENT_ACQUISITA = "ACQUISITA";
	public final static String RECIPIENT_INVIATA = "INVIATA ALTRO AOM";
	public final static String RECIPIENT_ACCODATA = "ACCODATA";
	public final static String RECIPIENT_SCARTATAPRESAINCARICO = "ANNULLATA IN PRESA IN CARICO";
	public final static String RECIPIENT_ATTESASCIVOLOTACS = "ATTESA SCIVOLO TACS";
	public final static String RECIPIENT_PRESAINCARICO = "PRESA IN CARICO";
	public final static String RECIPIENT_ANNULLATAINPRESAINCARICO = "ANNULLATA IN PRESA IN CARICO";
	public final static String RECIPIENT_ANNULLATAINVALIDAZIONE = "ANNULLATA IN VALIDAZIONE";
	public final static String RECIPIENT_VALIDATA = "VALIDATA";
	public final static String RECIPIENT_RIFIUTATA = "RIFIUTATA";
	public final static String RECIPIENT_ATTESAEVASIONE = "ATTESA EVASIONE";
	public final static String RECIPIENT_ATTIVATOSURETETIM = "ATTIVATO SU RETE TIM";
	public final static String RECIPIENT_CONFIGURATOTERZEPARTI = "CONFIGURATO TERZE PARTI";
	public final static String RECIPIENT_CESSATOPRESSODONOR = "CESSATO PRESSO DONOR";
	public final static String RECIPIENT_EVASA = "EVASA";	
	public final static String RECIPIENT_ANNULLATA = "ANNULLATA";	
	public final static String RECIPIENT_INTRASFERIMENTO = "INTRASFERIMENTO";	
	public final static String RECIPIENT_TRASFERITO = "TRASFERITO";	
	
	/**
	 * State texts for donor-side notifications; DONOR_ANNULLATA is returned for both type 21 and
	 * type 24.
	 */
	public final static String DONOR_PRESAINCARICO = "IN VALIDAZIONE";
	public final static String DONOR_VALIDATAOK = "ACCETTATA";
	public final static String DONOR_VALIDATAKO = "RIFIUTATA";
	public final static String DONOR_ANNULLATA = "ANNULLATA";
	public final static String DONOR_ESPLETATA = "ESPLETATA";
	public final static String DONOR_SCARTATA = "SCARTATA";	
	public final static String DONOR_INTRASFERIMENTO = "INTRASFERIMENTO";	
	public final static String DONOR_TRASFERITO = "TRASFERITO";	
	
	/**
	 * Recipient event codes are not unique per state: seven constants in this group share "11",
	 * three share "12" and two share "13", so a code alone does not identify the notification and
	 * callers need the paired state text as well.
	 */
	public final static String CODICE_RECIPIENT_ACQUISITA = "10"; 
	public final static String CODICE_RECIPIENT_ACCODATA = "11"; 
	public final static String CODICE_RECIPIENT_INVIATA = "11"; 
	public final static String CODICE_RECIPIENT_PRESAINCARICO = "11"; 
	public final static String CODICE_RECIPIENT_RIFIUTATA = "12"; 
	public final static String CODICE_RECIPIENT_VALIDATA = "11"; 
	public final static String CODICE_RECIPIENT_ANNULLATA_VALIDAZIONE = "12"; 
	public final static String CODICE_RECIPIENT_ATTESAEVASIONE = "11"; 
	public final static String CODICE_RECIPIENT_EVASA = "12"; 
	public final static String CODICE_RECIPIENT_CONFIGURATO_RETE_TIM = "11"; 
	public final static String CODICE_RECIPIENT_CESSATO_PRESSO_DONOR = "11";
	public final static String CODICE_RECIPIENT_IN_TRASFERIMENTO = "13";
	public final static String CODICE_RECIPIENT_TRASFERITO = "13";
	
	/**
	 * Codes for the extra recipient types; types 1, 3 and 4 keep the same state text and differ
	 * only through "10", "20" and "30".
	 */
	public final static String CODICE_RECIPIENT_ACQUISITADUALNUMBERING = "20";
	public final static String CODICE_RECIPIENT_ACQUISITASCIVOLOTACS = "30";
	public final static String CODICE_RECIPIENT_SCARTATAPRESAINCARICOT = "12";
	public final static String CODICE_RECIPIENT_ANNULLATA_PRESAINCARICO = "11"; 
	public final static String CODICE_RECIPIENT_CONFIGURATO_TERZE_PARTI = "11"; 
	public final static String CODICE_RECIPIENT_ATTESASCIVOLOTACS = "11"; 
	public final static String CODICE_RECIPIENT_ANNULLATA_FORZATA = "12";
	
	/**
	 * Donor codes: "01" and "02" each belong to one state, "03" is shared by five types
	 * (annullata, KO, espletata, forced cancellation, scartata) and "04" by both transfer types.
	 */
	public final static String CODICE_DONOR_PRESAINCARICO = "01"; 
	public final static String CODICE_DONOR_VALIDATAOK = "02"; 
	public final static String CODICE_DONOR_ANNULLATA = "03";
	public final static String CODICE_DONOR_VALIDATAKO = "03"; 
	public final static String CODICE_DONOR_ESPLETATA = "03"; 
	public final static String CODICE_DONOR_IN_TRASFERIMENTO = "04"; 
	public final static String CODICE_DONOR_TRASFERITO = "04"; 
	public final static String CODICE_DONOR_ANNULLATA_FORZATA = "03";
	public final static String CODICE_DONOR_SCARTATA = "03";

	/**
	 * Reason texts for discarded requests, kept as plain constants with no lookup of their own.
	 */
	public final static String CAUSALE_SCARTO_WAITING_LIST = "Scartata per Waiting List";
	public final static String CAUSALE_SCARTO_OVERFLOW = "Scartata per Overflow";
	public final static String CAUSALE_SCARTO_MANUT_PROG = "Scartata per manutenzione programmata";
	

	// tipi di notifica recipient
	public final static int NOTIFICA_RECIPIENT_ACQUISITA = 1;
	public final static int NOTIFICA_RECIPIENT_ACCODATA = 2;
	public final static int NOTIFICA_RECIPIENT_INVIATA = 5;
	public final static int NOTIFICA_RECIPIENT_PRESAINCARICO = 7;
	public final static int NOTIFICA_RECIPIENT_RIFIUTATA = 8;	
	public final static int NOTIFICA_RECIPIENT_VALIDATA = 9;
	public final static int NOTIFICA_RECIPIENT_ANNULLATA_VALIDAZIONE = 11;
	public final static int NOTIFICA_RECIPIENT_ATTESAEVASIONE = 12;
	public final static int NOTIFICA_RECIPIENT_EVASA = 13;
	public final static int NOTIFICA_RECIPIENT_CONFIGURATO_RETE_TIM = 14; 
	public final static int NOTIFICA_RECIPIENT_CESSATO_PRESSO_DONOR = 16;
	
	// altri tipi di notifica recipient
	public final static int NOTIFICA_RECIPIENT_ACQUISITADUALNUMBERING = 3;
	/**
	 * These values sit in the gaps between the main recipient types, so together with the group
	 * above they cover every number from 1 to 18.
	 */
	public final static int NOTIFICA_RECIPIENT_ACQUISITASCIVOLOTACS = 4;
	public final static int NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICOT = 6;
	public final static int NOTIFICA_RECIPIENT_ANNULLATA_PRESAINCARICO = 10;
	public final static int NOTIFICA_RECIPIENT_CONFIGURATO_TERZE_PARTI = 15;
	public final static int NOTIFICA_RECIPIENT_ATTESASCIVOLOTACS = 17;
	public final static int NOTIFICA_RECIPIENT_ANNULLATA_FORZATA = 18;
	
	// tipi notifica recipient di trasferimento
	public final static int NOTIFICA_RECIPIENT_INTRASFERIMENTO = 30;
	/**
	 * Recipient transfer types, numbered after the donor transfer types 28 and 29.
	 */
	public final static int NOTIFICA_RECIPIENT_TRASFERITO = 31;
	
	// tipi di notifica donor
	public final static int NOTIFICA_DONOR_PRESAINCARICO = 19;
	/**
	 * Real donor types; getInfoNotifica gives them process type 1.
	 */
	public final static int NOTIFICA_DONOR_VALIDATAOK = 20;
	public final static int NOTIFICA_DONOR_ANNULLATA = 21;
	public final static int NOTIFICA_DONOR_VALIDATAKO = 22;
	public final static int NOTIFICA_DONOR_ESPLETATA = 23;
	public final static int NOTIFICA_DONOR_ANNULLATA_FORZATA = 24;
	public final static int NOTIFICA_DONOR_SCARTATA = 25;
	/**
	 * Types 26 and 27 are served only by getHZCodiceEvento; getInfoNotifica has no case for them
	 * and throws.
	 */
	public final static int NOTIFICA_HZ_REC_ESPLETATA_OK=26;
	public final static int NOTIFICA_HZ_CESS_ESPLETATA_OK=27;
	
	// tipi di notifica donor di trasferimento
	public final static int NOTIFICA_DONOR_INTRASFERIMENTO = 28;
	/**
	 * Donor transfer types, both mapped to donor code "04".
	 */
	public final static int NOTIFICA_DONOR_TRASFERITO = 29;
	
	// codici eventi CCRM 
	public final static String CODICE_EVENTO_HZ_REC_ESPLETATA_OK = "01";
	/**
	 * Returned by getHZCodiceEvento: type 26 yields "01" and type 27 yields "10".
	 */
	public final static String CODICE_EVENTO_HZ_CESS_ESPLETATA_OK= "10"; 

	// tipi di evento donor/recipient virtuale
	public final static int EVENT_DONOR_RECIPIENTVIRT=1;
	/**
	 * Plain int markers separate from the notification types; they are not switch keys here, so
	 * their values may match type values without conflict.
	 */
	public final static int EVENT_RECIPIENT_DONOR_VIRT=2;	
	
	// costanti esito processo
	public final static String ESITO_ACCETTATA="ACCETTATA";
	/**
	 * ESITO_ACCETTATA holds the same text as DONOR_VALIDATAOK, and ESITO_RIFIUTATA the same text
	 * as DONOR_VALIDATAKO and RECIPIENT_RIFIUTATA, so an outcome string compares equal to those
	 * states.
	 */
	public final static String ESITO_RIFIUTATA="RIFIUTATA";
	
	
	// costanti stati processi donor per eventi virtuali 
	public final static int NOTIFICA_DONOR_VIRTUALE_ESP_PIC=100;
	/**
	 * Virtual donor types 100 to 103 plus 119 and 120; getInfoNotifica maps each to the donor code
	 * and state text of its real counterpart, but with process type 2.
	 */
	public final static int NOTIFICA_DONOR_VIRTUALE_ESP_VALIDATA_KO=101;
	public final static int NOTIFICA_DONOR_VIRTUALE_ESP_VALIDATA_OK=102;
	public final static int NOTIFICA_DONOR_VIRTUALE_ESP_ESPLETATA=103;
	public final static int NOTIFICA_DONOR_VIRTUALE_ESP_INTRASFERIMENTO=119;
	public final static int NOTIFICA_DONOR_VIRTUALE_ESP_TRASFERITO=120;
	
	
	// costanti stati processi recipient per eventi virtuali
	public final static int NOTIFICA_REC_VIRTUALE_ESP_ACQUISITA=104;
	/**
	 * Virtual recipient types 104 to 118, with 110 and 112 not defined; each maps to the real
	 * recipient code and text with process type 1, and passing 110 or 112 throws.
	 */
	public final static int NOTIFICA_REC_VIRTUALE_ESP_ACCODATA=105;
	public final static int NOTIFICA_REC_VIRTUALE_ESP_INVIATA=106;
	public final static int NOTIFICA_REC_VIRTUALE_ESP_PRESAINCARICO=107;
	public final static int NOTIFICA_REC_VIRTUALE_ESP_RIFIUTATA=108;
	public final static int NOTIFICA_REC_VIRTUALE_ESP_VALIDATA=109;
	public final static int NOTIFICA_REC_VIRTUALE_ESP_ANNULLATA_VALIDAZIONE=111;
	public final static int NOTIFICA_REC_VIRTUALE_ESP_EVASA=113;
	public final static int NOTIFICA_REC_VIRTUALE_ESP_ANNULLATA_PRESAINCARICO=114;
	public final static int NOTIFICA_REC_VIRTUALE_ESP_CESSATO_PRESSO_DONOR=115;
	public final static int NOTIFICA_REC_VIRTUALE_ESP_CONFIGURATO_RETE_TIM=116;
	public final static int NOTIFICA_REC_VIRTUALE_INTRASFERIMENTO=117;
	public final static int NOTIFICA_REC_VIRTUALE_TRASFERITO=118;
	
	
	
	/**
	 * Private so the class is never instantiated; every member is reached statically.
	 */
	private CCRMMap()
	{

	}
	
	/**
	 * Builds a new CCRMMapInfo from three values: process type 2 for real recipient types and 1
	 * for real donor types, the matching code constant, and the state text. Example: type 20 gives
	 * (1, "02", "ACCETTATA"), while its virtual twin 102 gives (2, "02", "ACCETTATA"). It never
	 * returns null, because every listed case assigns info and the default throws.
	 */
	public static CCRMMapInfo getInfoNotifica(int tipoNotifica) throws Exception
	{
		// The case labels are the int constants above, so every type value must stay unique: a
		// duplicate would stop the switch from compiling.
		CCRMMapInfo info = null;

		// scelta del tipo dell'informazione da recuperare
		switch (tipoNotifica)
		{

		case NOTIFICA_RECIPIENT_ACQUISITA:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_ACQUISITA, RECIPIENT_ACQUISITA);
			break;

		// Types 3 and 4 reuse the ACQUISITA state text; only the event code changes.
		case NOTIFICA_RECIPIENT_ACQUISITADUALNUMBERING:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_ACQUISITADUALNUMBERING, RECIPIENT_ACQUISITA);
			break;

		case NOTIFICA_RECIPIENT_ACQUISITASCIVOLOTACS:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_ACQUISITASCIVOLOTACS, RECIPIENT_ACQUISITA);
			break;

			
		case NOTIFICA_RECIPIENT_ACCODATA:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_ACCODATA, RECIPIENT_ACCODATA);
			break;
			
			
		// Type 17 has its own state text but the shared code "11".
		case NOTIFICA_RECIPIENT_ATTESASCIVOLOTACS:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_ATTESASCIVOLOTACS, RECIPIENT_ATTESASCIVOLOTACS);
			break;
	
		case NOTIFICA_RECIPIENT_PRESAINCARICO:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_PRESAINCARICO, RECIPIENT_PRESAINCARICO);
			break;

		case NOTIFICA_RECIPIENT_RIFIUTATA:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_RIFIUTATA, RECIPIENT_RIFIUTATA);
			break;

		case NOTIFICA_RECIPIENT_VALIDATA:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_VALIDATA, RECIPIENT_VALIDATA);
			break;

		case NOTIFICA_RECIPIENT_ANNULLATA_VALIDAZIONE:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_ANNULLATA_VALIDAZIONE, RECIPIENT_ANNULLATAINVALIDAZIONE);
			break;

		case NOTIFICA_RECIPIENT_ATTESAEVASIONE:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_ATTESAEVASIONE, RECIPIENT_ATTESAEVASIONE);
			break;

		case NOTIFICA_RECIPIENT_EVASA:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_EVASA, RECIPIENT_EVASA);
			break;

		case NOTIFICA_RECIPIENT_CONFIGURATO_RETE_TIM:
			// Type 14 sends the RECIPIENT_ATTIVATOSURETETIM text, not a text named like its
			// constant, with code "11".
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_CONFIGURATO_RETE_TIM, RECIPIENT_ATTIVATOSURETETIM);
			break;

		case NOTIFICA_RECIPIENT_CONFIGURATO_TERZE_PARTI:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_CONFIGURATO_TERZE_PARTI, RECIPIENT_CONFIGURATOTERZEPARTI);
			break;
		case NOTIFICA_RECIPIENT_CESSATO_PRESSO_DONOR:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_CESSATO_PRESSO_DONOR, RECIPIENT_CESSATOPRESSODONOR);
			break;

		case NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICOT:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_SCARTATAPRESAINCARICOT, RECIPIENT_SCARTATAPRESAINCARICO);
			break;
			
		case NOTIFICA_RECIPIENT_INVIATA:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_INVIATA, RECIPIENT_INVIATA);
			break;
			
		case NOTIFICA_RECIPIENT_ANNULLATA_PRESAINCARICO:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_ANNULLATA_PRESAINCARICO, RECIPIENT_ANNULLATAINPRESAINCARICO);
			break;
		// Forced cancellation reports the generic RECIPIENT_ANNULLATA text with code "12".
		case NOTIFICA_RECIPIENT_ANNULLATA_FORZATA:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_ANNULLATA_FORZATA, RECIPIENT_ANNULLATA);
			break;

		// From here down to the recipient transfer cases, donor types carry process type 1.
		case NOTIFICA_DONOR_PRESAINCARICO:
			info = new CCRMMapInfo(1, CODICE_DONOR_PRESAINCARICO, DONOR_PRESAINCARICO);
			break;

		case NOTIFICA_DONOR_VALIDATAOK:
			info = new CCRMMapInfo(1, CODICE_DONOR_VALIDATAOK, DONOR_VALIDATAOK);
			break;

		case NOTIFICA_DONOR_ANNULLATA:
			info = new CCRMMapInfo(1, CODICE_DONOR_ANNULLATA, DONOR_ANNULLATA);
			break;

		case NOTIFICA_DONOR_VALIDATAKO:
			info = new CCRMMapInfo(1, CODICE_DONOR_VALIDATAKO, DONOR_VALIDATAKO);
			break;

		case NOTIFICA_DONOR_ESPLETATA:
			info = new CCRMMapInfo(1, CODICE_DONOR_ESPLETATA, DONOR_ESPLETATA);
			break;

		case NOTIFICA_DONOR_INTRASFERIMENTO:
			info = new CCRMMapInfo(1, CODICE_DONOR_IN_TRASFERIMENTO, DONOR_INTRASFERIMENTO);
			break;

		case NOTIFICA_DONOR_TRASFERITO:
			info = new CCRMMapInfo(1, CODICE_DONOR_TRASFERITO, DONOR_TRASFERITO);
			break;
			
		// Recipient transfer types 30 and 31 both use code "13", so only their state texts tell
		// them apart.
		case NOTIFICA_RECIPIENT_INTRASFERIMENTO:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_IN_TRASFERIMENTO, RECIPIENT_INTRASFERIMENTO);
			break;
		
		case NOTIFICA_RECIPIENT_TRASFERITO:
			info = new CCRMMapInfo(2, CODICE_RECIPIENT_TRASFERITO, RECIPIENT_TRASFERITO);
			break;
		
		// Types 21 and 24 give identical results: process type 1, code "03" and DONOR_ANNULLATA.
		case NOTIFICA_DONOR_ANNULLATA_FORZATA:
			info = new CCRMMapInfo(1, CODICE_DONOR_ANNULLATA_FORZATA, DONOR_ANNULLATA);
			break;

		case NOTIFICA_DONOR_SCARTATA:
			info = new CCRMMapInfo(1, CODICE_DONOR_SCARTATA, DONOR_SCARTATA);
			break;
		
		// eventi virtuali: il tipo processo è invertito rispetto alla notifica reale
		case NOTIFICA_DONOR_VIRTUALE_ESP_PIC:
			info = new CCRMMapInfo(2, CODICE_DONOR_PRESAINCARICO, DONOR_PRESAINCARICO);
			break;

		case NOTIFICA_DONOR_VIRTUALE_ESP_VALIDATA_KO:
			info = new CCRMMapInfo(2,CODICE_DONOR_VALIDATAKO, DONOR_VALIDATAKO);
			break;

		case NOTIFICA_DONOR_VIRTUALE_ESP_VALIDATA_OK:
			info = new CCRMMapInfo(2, CODICE_DONOR_VALIDATAOK, DONOR_VALIDATAOK);
			break;

		case NOTIFICA_DONOR_VIRTUALE_ESP_ESPLETATA:
			info = new CCRMMapInfo(2, CODICE_DONOR_ESPLETATA, DONOR_ESPLETATA);
			break;

		// Virtual recipient types switch to process type 1 but keep recipient codes and texts; for
		// example 104 gives (1, "10", "ACQUISITA").
		case NOTIFICA_REC_VIRTUALE_ESP_ACQUISITA:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_ACQUISITA, RECIPIENT_ACQUISITA);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_ACCODATA:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_ACCODATA, RECIPIENT_ACCODATA);
			break;
		// Virtual donor transfer types, placed among the recipient ones; they still follow the
		// donor pattern, with process type 2 and code "04".
		case NOTIFICA_DONOR_VIRTUALE_ESP_INTRASFERIMENTO:
			info = new CCRMMapInfo(2, CODICE_DONOR_IN_TRASFERIMENTO, DONOR_INTRASFERIMENTO);
			break;
		case NOTIFICA_DONOR_VIRTUALE_ESP_TRASFERITO:
			info = new CCRMMapInfo(2, CODICE_DONOR_TRASFERITO, DONOR_TRASFERITO);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_INVIATA:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_INVIATA, RECIPIENT_INVIATA);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_PRESAINCARICO:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_PRESAINCARICO, RECIPIENT_PRESAINCARICO);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_RIFIUTATA:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_RIFIUTATA, RECIPIENT_RIFIUTATA);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_VALIDATA:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_VALIDATA, RECIPIENT_VALIDATA);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_ANNULLATA_VALIDAZIONE:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_ANNULLATA_VALIDAZIONE, RECIPIENT_ANNULLATAINVALIDAZIONE);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_EVASA:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_EVASA, RECIPIENT_EVASA);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_ANNULLATA_PRESAINCARICO:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_ANNULLATA_PRESAINCARICO, RECIPIENT_ANNULLATAINPRESAINCARICO);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_CESSATO_PRESSO_DONOR:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_CESSATO_PRESSO_DONOR, RECIPIENT_CESSATOPRESSODONOR);
			break;
		case NOTIFICA_REC_VIRTUALE_ESP_CONFIGURATO_RETE_TIM:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_CONFIGURATO_RETE_TIM, RECIPIENT_ATTIVATOSURETETIM);
			break;
		case NOTIFICA_REC_VIRTUALE_INTRASFERIMENTO:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_IN_TRASFERIMENTO, RECIPIENT_INTRASFERIMENTO);
			break;
		
		case NOTIFICA_REC_VIRTUALE_TRASFERITO:
			info = new CCRMMapInfo(1, CODICE_RECIPIENT_TRASFERITO, RECIPIENT_TRASFERITO);
			break;
		
		// Reached by types 26 and 27, by gap values such as 110 or 112, and by any other int.
		default:
			throw new Exception("Codice univoco di notifica sconosciuto");
		}

		// .......infine
		return info;

	} // fine metodo getInfoNotifica()
	

	
/**
 * Returns only the event code for the two HZ types; unlike getInfoNotifica it gives a bare string,
 * with no process type or state text.
 */
public static String  getHZCodiceEvento( int tipoNotifica) throws Exception{
		
		String codiceEvento=null;
		
		switch (tipoNotifica)
		{

		case NOTIFICA_HZ_REC_ESPLETATA_OK:
			codiceEvento=CODICE_EVENTO_HZ_REC_ESPLETATA_OK;
			break;

		case NOTIFICA_HZ_CESS_ESPLETATA_OK:
			codiceEvento=CODICE_EVENTO_HZ_CESS_ESPLETATA_OK;
			break;	
		// Any other type throws a plain Exception, including every type that getInfoNotifica
		// handles.
		default:
			throw new Exception("Tipo Notifica Sconosciuto");
		}
		
		return codiceEvento;
	}
	

}
