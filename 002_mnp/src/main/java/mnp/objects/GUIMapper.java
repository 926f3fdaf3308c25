/*
 * Groups the texts and values that GUI-side operations work with. These are outcome and warning
 * messages for cancelling requests and for forcing outcomes from MSS, the state names of the
 * donor-side, recipient-side (REC) and portability-attempt (TP) processes, and a few integer
 * settings. Every member is a static final constant, and the private constructor allows no
 * instances. State names are plain strings, and several constants in different groups share the
 * same value.
 */
package mnp.objects;

/**
 * Definisce le stringhe di errore e di esito a seguito delle operazioni effettuate
 * dalla GUI.
 * 
 */

public class GUIMapper
{
	/**
	 * Cancellation texts: NO_ANNULL and ID_RICH_NOT_EXISTS give the reason a request cannot be
	 * cancelled, while the two ANNULL_ESITO values start with OK: or KO: to mark the outcome.
	 */
	public final static 	String	NO_ANNULL                 			 = "Richiesta non annullabile";
	public final static 	String	ID_RICH_NOT_EXISTS        			 = "La richiesta non è presente nel database";
	/**
	 * The text states that today's date was inserted in place of a missing or malformed event
	 * date, so it reads as a warning rather than a failure.
	 */
	public final static  String   DATE_NOT_EXISTS                    = "ATTENZIONE, la data evento nel file non è valorizzata oppure ha un formato errato. E' stata inserita la data odierna";
	public final static	String	NO_WARN												 = "";
	public final static	String	ANNULL_ESITO_OK         	 = "OK: Richiesta annullata";
	public final static	String	ANNULL_ESITO_KO           	 = "KO: riscontrati problemi";
	
	/**
	 * The pieces are joined with +. Where one piece ends with a space and the next begins with
	 * one, the result holds a double space, for example after è.
	 */
	public final static	String	MSS_ESITO_PERVENUTO 			   = " Non è necessario forzare un esito fittizio in quanto "+
											                                         	"è " +
											                                         	" in attesa di essere processato l'esito corretto " +
											                                         	" arrivato da MSS";
	
	/**
	 * MSS_DONOR_NO_SIMUL and MSS_CESS_NO_SIMUL hold identical text, so comparing a message string
	 * cannot tell which of the two was chosen.
	 */
	public final static	String	MSS_DONOR_NO_SIMUL 			   = " Non è possibile portare la richiesta in stato "+
								                                         	" CESSATA in quanto non si trova nello stato " +
								                                         	"INCESSAZIONE";
	
	public final static	String	MSS_CESS_NO_SIMUL 			   = " Non è possibile portare la richiesta in stato "+
								                                         	" CESSATA in quanto non si trova nello stato " +
								                                         	"INCESSAZIONE";
	/**
	 * Its text names ATTESAEVASIONE and EVASA, the same words as ATTESAEVASIONE_REC and EVASA_REC
	 * below.
	 */
	public final static	String	MSS_RECIPIENT_NO_SIMUL 			   = " Non è possibile portare la richiesta in stato "+
									                                      	" EVASA in quanto non si trova nello stato " +
									                                      	"ATTESAEVASIONE" ;									
	
	public final static	String	MSS_ID_NOT_FOUND 			   = " L'id_richiesta indicato non è presente in DBC";	
	
	/**
	 * These three texts split the cases of missing completions: third parties missing, donating
	 * missing, or both missing. Each says the MSS outcome was forced but the request cannot change
	 * state.
	 */
	public final static	String	MSS_RECIPIENT_TERZEPARTI_MANCANTI			   = " E' arrivato l'espletamento dal donating "+
									                                      	"ma non sono arrivati tutti gli "+
									                                      	"espletamenti dalle terze parti. " +
									                                      	"E' stato  forzato correttamente l'esito da MSS" +
									                                      	" ma la richiesta non può  transitare di stato ";
	
	public final static	String	MSS_RECIPIENT_DONATING_MANCANTE			   = " E' arrivato l'espletamento dalle terze parti "+
									                                      	"ma non è arrivato quello dal donating. " +
									                                      	"E' stato  forzato correttamente l'esito da MSS" +
									                                      	" ma la richiesta non può  transitare di stato ";
	
	public final static	String	MSS_RECIPIENT_ESPLETAMENTI_MANCANTI			   = " Non sono pervenuti gli espletamenti dalle terze parti "+
									                                      	" e dal donating. " +
									                                      	"E' stato  forzato correttamente l'esito da MSS" +
									                                      	" ma la richiesta non può  transitare di stato ";	
	
	/**
	 * The success texts begin with OK: followed by the resulting state, and EVASA, ESPLETATA and
	 * CESSATA also appear among the state names.
	 */
	public final static	String	MSS_ESITO_EXCEPTION            = "C'è stata una eccezione durante il processamento dell'esito";
	public final static	String	MSS_ESITO_RECIPIENT_OK         = "OK: richiesta EVASA";
	public final static	String	MSS_ESITO_DONOR_OK             = "OK: richiesta ESPLETATA";
	public final static	String	MSS_ESITO_CESSAZIONE_OK        = "OK: richiesta CESSATA";
	/**
	 * The failure marker here is WARNING, not KO as in ANNULL_ESITO_KO.
	 */
	public final static	String	MSS_ESITO_KO                   = "WARNING";
	
	
	/**
	 * Donor-side state names. The value of each _HOC variant is its base value with _HOC appended,
	 * for example VALIDATING becomes VALIDATING_HOC.
	 */
	public final 	static String	ACQUISITA							  = "ACQUISITA";
	public final 	static String	PRESAINCARICO         		  = "PRESAINCARICO";
	public final 	static String	SCARTATA            			  = "SCARTATA";
	public final 	static String	RITENTAPRESAINCARICO  		  = "RITENTAPRESAINCARICO";
	public final 	static String	VALIDATING            	 	  = "VALIDATING";
	public final 	static String	VALIDATING_HOC        	 	  = "VALIDATING_HOC";
	public final 	static String	VALIDATAOK            	 	  = "VALIDATAOK";
	public final 	static String	VALIDATAOK_HOC        	 	  = "VALIDATAOK_HOC";
	public final 	static String	VALIDATAKO            	 	  = "VALIDATAKO";
	public final 	static String	VALIDATAKO_HOC        	 	  = "VALIDATAKO_HOC";
	public final 	static String	ACCETTATA             	 	  = "ACCETTATA";
	public final 	static String	ACCETTATA_HOC         	 	  = "ACCETTATA_HOC";
	public final 	static String	RIFIUTATA             	 	  = "RIFIUTATA";
	public final 	static String	RITENTAVALIDAZIONE    	 	  = "RITENTAVALIDAZIONE";
	public final 	static String	ANNULLATA             	 	  = "ANNULLATA";
	public final 	static String	ANNULLATAGRUPPO       	 	  = "ANNULLATAGRUPPO";
	public final 	static String	INCESSAZIONE	             = "INCESSAZIONE";
	public final 	static String	INCESSAZIONE_HOC	        = "INCESSAZIONE_HOC";
	public final 	static String	CESSATA							     = "CESSATA";
	public final 	static String	CESSATA_HOC					        = "CESSATA_HOC";
	public final 	static String	ESPLETATA							  = "ESPLETATA";
	public final 	static String	RITENTAESPLETAMENTO	        = "RITENTAESPLETAMENTO";
	public final 	static String	VALIDATING1			 		  = "VALIDATING1";
	public final 	static String	SOSPESA				 		     = "SOSPESA";
	public final 	static String	SOSPESA_ACCETTATA	  		  = "SOSPESA_ACCETTATA";
	
	/**
	 * Questi stati fanno riferimento ai processi di -REC.
	 */
	public final 	static String	ACQUISITA_REC					  = "ACQUISITA";
	/**
	 * Only the constant names carry _REC. The values ACQUISITA, PRESAINCARICO, RIFIUTATA,
	 * ANNULLATA, ACCETTATA, ANNULLATAGRUPPO and SOSPESA equal the donor-side ones above.
	 */
	public final 	static String	ACCODATA_REC					  = "ACCODATA";
	public final 	static String	INVIATA_REC						  = "INVIATA";
	public final 	static String	INVIATA_HOC_REC				  = "INVIATA_HOC";
	public final 	static String	SCARTATAPRESAINCARICO_REC    = "SCARTATAPRESAINCARICO";
	public final 	static String	PRESAINCARICO_REC			     = "PRESAINCARICO";
	public final 	static String	RIFIUTATA_REC					  = "RIFIUTATA";
	public final 	static String	VALIDATA_REC					  = "VALIDATA";
	public final 	static String	VALIDATA_HOC_REC				  = "VALIDATA_HOC";
	public final 	static String	ANNULLATA_REC					  = "ANNULLATA";
	public final 	static String	ACCETTATA_REC					  = "ACCETTATA";
	public final 	static String	ACCETTATA_HOC_REC				  = "ACCETTATA_HOC";
	public final 	static String	ATTESAEVASIONE_REC			 	  = "ATTESAEVASIONE";
	public final 	static String	ATTESAEVASIONE_HOC_REC		 	  = "ATTESAEVASIONE_HOC";
	public final 	static String	EVASA_REC						     = "EVASA";
	public final 	static String	EVASA_HOC_REC					     = "EVASA_HOC";
	public final   static String	ATTESASCIVOLOTACS_REC	        = "ATTESASCIVOLOTACS";
	public final   static String	ANNULLATAGRUPPO_REC	           = "ANNULLATAGRUPPO";
	public final   static String	SOSPESA_REC	                    = "SOSPESA";
	public final   static String	ANNULLATASCIVOLO_REC	           = "ANNULLATASCIVOLO";
	
	/**
	 * Vengono riportati gli stati dei tentativi di portabilità possibili.
	 */
	public final static String    ACQUISITA_TP   = "ACQUISITA";
	/**
	 * Portability-attempt (TP) states. NONEVASA_TP and NONEVASA_INVIATA_TP contain spaces, unlike
	 * every other state value in this class, and ACQUISITA_TP again equals ACQUISITA.
	 */
	public final static String    SCARTATA_TP    ="SCARTATA";
	public final static String    ATTESAEVASIONE_TP= "ATTESAEVASIONE";
	public final static String    NONEVASA_TP     ="NON EVASA";
	public final static String    NONEVASA_INVIATA_TP ="NON EVASA INVIATA" ;
	public final static String    EVASA_TP         ="EVASA";
	public final static String    ESPLETATA_TP     ="ESPLETATA";	
	
	/**
	 * -1 marks an undefined integer. It lies outside the 1 and 2 used for PROFONDITA, so it cannot
	 * be mistaken for either depth.
	 */
	public final static int       UNDEFINED_INT    = -1;
	
	/**
	 * There are two depth levels: 1 for partial and 2 for complete.
	 */
	public final static int PROFONDITA_PARZIALE    = 1;
	public final static int PROFONDITA_COMPLETA    = 2;
	
	
	//per impedire che venga istanziato un oggetto di questa classe
	private GUIMapper()
	{

	}
	
}
