/*
 * Defines the reject reasons used when an incoming record fails a check. Each one is a fixed
 * Italian message that names the field and says whether it was null (NULLO/NULLA), badly
 * formatted, non-numeric, not found or of a wrong value. Interface fields are implicitly public,
 * static and final, so the explicit modifiers add nothing. These are compile-time constants, so
 * their text is inlined into any class that reads them, and changing a message means recompiling
 * those classes.
 */
package mnp.internalflow.in;

public interface Codici_Scarto{
		/**
		 * The service order and asset checks open the list. Most fields below follow the same
		 * pairing: one message for a null field and one for a wrong value or format.
		 */
		public static final String COD_SERVICE_ORDER = "CODICE SERVICE ORDER NULLO"; 				
		public static final String COD_SERVICE_ERR = "CODICE SERVICE ORDER ERRATO"; 				
		public static final String ASSET_USES_NULL = "ASSET USES NULLO";
		public static final String ASSET_USES_ERR = "ASSET USES ERRATO";
		public static final String DONATING_COD_OP_VAL = "VALORE CODICE OPERATORE DONATING ERRATO";
		public static final String DONATING_COD_OP = "CODICE OPERATORE DONATING NULLO";
		public static final String COD_PRE_POST_NULL = "CODICE PRE POST PAGATO NULLO";
		/**
		 * The leading space is part of this value, as is the trailing space in NUM_DOC_NULL and
		 * NUM_DOC_ERR. Any code that compares, stores or prints these texts gets the space too.
		 */
		public static final String COD_PRE_POST_ERR = " VALORE CODICE PRE POST PAGATO ERRATO";
		/**
		 * Prefix and number checks for TIM and OLO lines. The NONES messages report a prefix or
		 * number that does not exist, rather than one that is malformed.
		 */
		public static final String PRE_TIM_NONUM	= "PREFISSO TIM NON NUMERICO";
		public static final String PRE_TIM_ERR = "VALORE PREFISSO TIM ERRATO";
		public static final String NUM_TIM_NONUM = "FORMATO NUMERO TIM ERRATO";
		public static final String NUM_TIM_ERR = "VALORE NUMERO TIM ERRATO";
		public static final String PRE_TIM_NONES = "PREFISSO TIM NON ESISTENTE";
		public static final String NUM_TIM_NONES = "NUMERO TIM NON ESISTENTE";
		public static final String PRE_OLO_NONUM = "VALORE PREFISSO OLO ERRATO";
		public static final String PRE_OLO_NULL = "PREFISSO OLO NULLO";
		public static final String PRE_OLO_ERR = "FORMATO PREFISSO OLO ERRATO";
		public static final String NUMERO_OLO_NONUM = "FORMATO NUMERO OLO ERRATO";
		public static final String NUMERO_OLO_NULL = "NUMERO OLO NULLO";
		public static final String ICCID_NONUM = "FORMATO ICCID ERRATO";
		public static final String ICCID_NULL = "ICCID NULLO";
		/**
		 * Customer identity checks: tax code or VAT number, then the type and number of the
		 * identity document.
		 */
		public static final String COD_FIS_P_IVA_NULL = "CODICE FISCALE O PARTITA IVA NULLI";
		public static final String COD_FIS_ERR = "CODICE FISCALE ERRATO";
		public static final String P_IVA_ERR = "PARTITA IVA ERRATA";
		public static final String P_IVA_NONUM = "PARTITA IVA NON NUMERICA";
		public static final String TIPO_DOC_NULL = "TIPO DOCUMENTO NULLO";
		public static final String TIPO_DOC_ERR = "VALORE TIPO DOCUMENTO ERRATO";
		public static final String NUM_DOC_NULL = "NUMERO DOCUMENTO NULLO ";
		public static final String NUM_DOC_ERR = "VALORE NUMERO DOCUMENTO ERRATO ";
		
		/**
		 * Checks on the request date, contract code and OT code.
		 */
		public static final String DATA_RIC_NULL = "DATA RICHIESTA NULLA";
		public static final String DATA_RIC_ERR = "FORMATO DATA RICHIESTA ERRATO";
		public static final String COD_CONTR_NULL = "CODICE CONTRATTO NULLO";
		public static final String COD_CONTR_ERR = "FORMATO CODICE CONTRATTO ERRATO";
		public static final String OT_COD_NULL = "OT COD NULLO";
		public static final String OT_COD_ERR = "VALORE OT ERRATO";
		
		/**
		 * A private customer is checked on name and surname, a company on its company name.
		 */
		public static final String NOME_CLI_NULL = "NOME CLIENTE NULLO"; 	
			public static final String COGNOME_CLI_NULL = "COGNOME CLIENTE NULLO";
			public static final String RAG_SOC_NULL = "RAGIONE SOCIALE NULLA";
		public static final String DATA_CUT_NULL = "DATA CUT-OVER NULLA";
		public static final String DATA_CUT_ERR = "FORMATO DATA CUT-OVER ERRATO";
			
		public static final String IMSI_NULL = "IMSI NULLO";
			public static final String IMSI_NONUM = "FORMATO IMSI ERRATO";
		public static final String DATA_INV_RIC_NULL = "DATA INVIO RICHIESTA NULLA";
		public static final String DATA_INV_RIC_ERR = "FORMATO DATA INVIO RICHIESTA ERRATO";
		public static final String COD_RIC_NULL = "CODICE RICHIESTA BIT NULLO";
		public static final String COD_RIC_ERR = "FORMATO CODICE RICHIESTA ERRATO";	
		/**
		 * Used for a record whose length is wrong.
		 */
		public static final String ERR_LARGE = "LUNGHEZZA RECORD ERRATA";	
		public final static String PRJ_HOC_ERR = "VALORE PROGETTO AD HOC ERRATO";
		
		/**
		 * Reports a field holding < or >, characters the message states are not valid in XML.
		 */
		public static final String LITERAL_NOT_ALLOWED = "PRESENTE CARATTERE NON VALIDO PER XML (<, >)";
		
		/**
		 * From here on the texts no longer use the all-uppercase style. They cover an unknown
		 * notification type, a failed state transition and the reasons a cancellation request is
		 * refused.
		 */
		public static final String PRE_OLO_NOTACS = "PREFISSO OLO NON TACS";
		public static final String FLAG_TC_NON_VALIDO = "FLAG TRASFERIMENTO CREDITO NON VALIDO";
		public static final String TIPO_NOTIFICA_SCONOSCIUTO = "Tipo notifica sconosciuto";
		public static final String ERRORE_CHECKTRANSACTION = "Errore nella transizione di stato";
		public static final String RICH_GRUPPO_NULLA = "non ci sono richieste appartenenti a quel gruppo";
		/**
		 * The three status messages separate a request already in a final state from one already
		 * notified to an external system. DATA_RICH_ERR covers a cancellation that arrives later
		 * than the day after validation.
		 */
		public static final String STATUS_RICH_ERR = "la richiesta è già in uno stato finale non può essere annullata";
		public static final String STATUS_RICH_ERR_CIRCE = "la richiesta è stata già notificata a CIRCE non può essere annullata";
		public static final String STATUS_RICH_ERR_NPTS = "la richiesta è stata già notificata a NPTS, o alle terze parti non può essere annullata";
		public static final String DATA_RICH_ERR = "l'arrivo della richiesta di annullamento non è entro il giorno successivo alla validazione";
	}
