/*
 * Holds the constants of the MSS outcome flow: rejection descriptions, message formats, queue
 * message types, waiting types, connection property keys and MSISDN processing states. It also
 * classifies an incoming EsitoMSS into one of the format codes. trovaFormatoRichiesta is the only
 * method, it is static, and the private constructor prevents instances.
 */
package mnp.objects;

import mnp.objects.dao.mss.EsitoMSS;

public class MSSMapper {
	
	/** campi codice_scarto *
	 *  */
	public static final String COD_SCARTO_10	= "Lunghezza record errata";
	public static final String COD_SCARTO_11	= "Codice attività non ammesso";
	public static final String COD_SCARTO_12	= "MSISDN scorretto";
	public static final String COD_SCARTO_13	= "Routing number errato";
	public static final String COD_SCARTO_14	= "IMSI errato";
	public static final String COD_SCARTO_15	= "IMSI o RGN errato";
	public static final String COD_SCARTO_16	= "Data ricezione richiesta errata";
	public static final String COD_SCARTO_17	= "Data esecuzione errata";
	public static final String COD_SCARTO_18	= "Numero elementi del record scorretto";
	public static final String COD_SCARTO_19	= "Esito con formato non ammesso";
	public static final String COD_SCARTO_20	= "Routing number non corrispondente";
	
	/**
	 * Second group of rejection descriptions, numbered 01 to 07 and kept apart from the 10 to 20
	 * group above.
	 */
	public static final String COD_SCARTO_01	= "Esiste già un esito valido per la numerazione contenuta nell'esito nuovo";
	public static final String COD_SCARTO_02	= "Richieste multiple corrispondenti allo stesso esito";
	public static final String COD_SCARTO_03	= "Nessuna richiesta corrispondente all'esito";
	public static final String COD_SCARTO_04	= "Esito duplicato nella stessa transazione";
	public static final String COD_SCARTO_05	= "Esito duplicato in transazioni diverse";
	public static final String COD_SCARTO_06	= "Richiesta transita in stato finale";
	public static final String COD_SCARTO_07	= "Esito composto senza esito principale";
	
	/** formato messaggio MSS *
	 *  */
	public static final int FORMATO_MSS_FAULT = 0;
	public static final int FORMATO_MSS_I_rgn_D1_D2 = 1;
	public static final int FORMATO_MSS_I_imsi_D1_D2 = 2;
	public static final int FORMATO_MSS_I_D1_D2 = 3;
	public static final int FORMATO_MSS_C_rgn_D1_D2 = 4;
	public static final int FORMATO_MSS_D_rgn_D1_D2 = 5;
	public static final int FORMATO_MSS_C_imsi_D1_D2 = 6;
	public static final int FORMATO_MSS_D_D1_D2 = 7;
	public static final int FORMATO_MSS_GUI_DONOR = 8;
	public static final int FORMATO_MSS_GUI_REC = 9;
	public static final int FORMATO_MSS_GUI_CESS = 10;
	

	
	/** tipo messaggio NPAC_MESSAGE_QUEUE *
   	 *	DONOR	-->	tipo = 1
   	 *	REC		-->	tipo = 2
   	 *	PORT	-->	tipo = 3
   	 *	CESS	-->	tipo = 4
   	 *	CESS+P	-->	tipo = 5
   	 *	USER	-->	tipo = 6 (messaggi che arrivano da interfaccia utente)
   	 *  */
	public static final int MSS_DONOR					= 1;
	public static final int MSS_RECIPIENT				= 2;
	public static final int MSS_PORTING					= 3;
	public static final int MSS_CESS					= 4;
	public static final int MSS_CESS_PORTING			= 5;
	public static final int MSS_ATTIVITA_MANUALI		= 6;
	
	/** tipo messaggio MSS_WAITING_Q *
	 * 	D a seguito di I
	 * 	
	 *  */
	public static final int MSS_WAITING_D_IMSI_D1_D2	= 1; //in attesa di I+C con formato I/imsi/D1/D2
	public static final int MSS_WAITING_D_D1_D2			= 2; //in attesa di I+C con formato I/D1/D2

	
	/** context key used to retrieve the factory class name */
	public static final String				CONTEXTKEY			= "context.factory";

	/** key used to retrieve the server IP address */
	public static final String				SERVERIPKEY			= "server.url";
	
	/** key used to retrieve the user name */
	public static final String				USERKEY				= "server.user";
	
	/** key used to retrieve the user password */
	public static final String				PWDKEY				= "server.pwd";
	
	/** numerazione non in processamento **/
	public static final int STATO_MSISDN_NON_USATO = 0;
	
	/** numerazione in processamento **/
	public static final int STATO_MSISDN_USATO = 1;
	
	/** numerazione in attesa perchè esiste un esito non gestito **/
	public static final int STATO_MSISDN_WAIT = 2;
	
	
	
	/** Prefisso note GUI in caso di attività manuale di simulazione**/
	public static final String NOTA_GUI_SIMULAZIONE_PREFIX = "ATTIVITA_FORZATA: "; 
	
	public static final int NOTA_GUI_LEN_MAX = 80;
	
	
	/**
	 * Classifies an outcome from its trimmed, case-insensitive code letter and from which of imsi
	 * and rgn are blank. Example: cod " i ", imsi null, rgn "0123" returns FORMATO_MSS_I_rgn_D1_D2
	 * (1); cod "C" with both blank matches no rule and returns FORMATO_MSS_FAULT.
	 */
	public static int trovaFormatoRichiesta(EsitoMSS mss_element) {
		 String imsi = null;
		 String rgn = null;
		 
		 // Null imsi and rgn become "", so the blank tests below treat null, empty and
		 // whitespace-only values the same.
		 if (mss_element.getImsi()==null)
			 imsi = "";
		 else
			 imsi = mss_element.getImsi();
	
		 if (mss_element.getRgn()==null)
			 rgn = "";
		 else
			 rgn = mss_element.getRgn();
		 
		 // Checked before any trim call, because every rule below calls getCod().trim().
		 if (mss_element.getCod()==null)
			 return FORMATO_MSS_FAULT;
		 
		 if (mss_element.getCod().trim().equalsIgnoreCase("I") && imsi.trim().equalsIgnoreCase("") && !rgn.trim().equalsIgnoreCase(""))
			 return FORMATO_MSS_I_rgn_D1_D2;
		 
		 if (mss_element.getCod().trim().equalsIgnoreCase("I") && !imsi.trim().equalsIgnoreCase("") && rgn.trim().equalsIgnoreCase(""))
			 return FORMATO_MSS_I_imsi_D1_D2;
		 
		 if (mss_element.getCod().trim().equalsIgnoreCase("I") && imsi.trim().equalsIgnoreCase("") && rgn.trim().equalsIgnoreCase(""))
			 return FORMATO_MSS_I_D1_D2;		 
		 
		 // C accepts only rgn or only imsi, and D accepts only rgn or neither; the other
		 // combinations fall through to the fault result.
		 if (mss_element.getCod().trim().equalsIgnoreCase("C") && imsi.trim().equalsIgnoreCase("") && !rgn.trim().equalsIgnoreCase(""))
			 return FORMATO_MSS_C_rgn_D1_D2;
		 
		 if (mss_element.getCod().trim().equalsIgnoreCase("D") && imsi.trim().equalsIgnoreCase("") && !rgn.trim().equalsIgnoreCase(""))
			 return FORMATO_MSS_D_rgn_D1_D2;
		 
		 if (mss_element.getCod().trim().equalsIgnoreCase("C") && !imsi.trim().equalsIgnoreCase("") && rgn.trim().equalsIgnoreCase(""))
			 return FORMATO_MSS_C_imsi_D1_D2;
		 
		 if (mss_element.getCod().trim().equalsIgnoreCase("D") && imsi.trim().equalsIgnoreCase("") && rgn.trim().equalsIgnoreCase(""))
			 return FORMATO_MSS_D_D1_D2;
		 
		 // The GUI codes O, R and S are classified on the letter alone, whatever imsi and rgn
		 // contain.
		 if (mss_element.getCod().trim().equalsIgnoreCase("O"))
			 return FORMATO_MSS_GUI_DONOR;
		 
		 if (mss_element.getCod().trim().equalsIgnoreCase("R"))
			 return FORMATO_MSS_GUI_REC;
		 
		 if (mss_element.getCod().trim().equalsIgnoreCase("S"))
			 return FORMATO_MSS_GUI_CESS;
		
		 return FORMATO_MSS_FAULT;
	 }

	private MSSMapper() { }
}
