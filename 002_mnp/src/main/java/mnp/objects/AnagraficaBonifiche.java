package mnp.objects;

/**
 * Questa classe modella l'entita' anagrafica bonifiche.
 */
public class AnagraficaBonifiche
{
// TIPO-DI ATTIVITA'
	public static final int D_BON_VARIAZIONE_DATI_CESSAZIONE = 1;
	public static final int D_BON_SIMULAZIONE_MSS = 2;
	public static final int D_BON_ANNULLAMENTO_FORZATO = 3;

// TIPI DI MODIFICA DEL
// D_BON_VARIAZIONE_DATI_CESSAZIONE

// FITTIZIA (la bonifica non ha causato modifiche ai dati di cessazione)
	public static final int D_MOD_FITTIZIA = 0;
// SISTEMA DI COMPETENZA DEL CEDENTE
	public static final int D_MOD_SISTEMA_DI_COMPETENZA = 1;
	/**
	 * Each OLD_NAME/NEW_NAME label ends in " : ", so a value can follow it directly.
	 */
	public static final String D_MOD_SISTEMA_DI_COMPETENZA_OLD_NAME =
"SISTEMA DI COMPETENZA (precedente) : ";
	public static final String D_MOD_SISTEMA_DI_COMPETENZA_NEW_NAME =
"SISTEMA DI COMPETENZA (nuovo) : ";
// CODICE PRE POST PAGATO DEL CEDENTE
	public static final int D_MOD_CODICE_PRE_POST_PAGATO = 2;
	public static final String D_MOD_CODICE_PRE_POST_PAGATO_OLD_NAME =
"CODICE PRE POST PAGATO (precedente) : ";
	public static final String D_MOD_CODICE_PRE_POST_PAGATO_NEW_NAME =
"CODICE PRE POST PAGATO (nuovo) : ";
// CODICE ANALOGICO DIGITALE DEL CEDENTE
	public static final int D_MOD_CODICE_ANALOGICO_DIGITALE = 3;
	public static final String D_MOD_CODICE_ANALOGICO_DIGITALE_OLD_NAME =
"CODICE ANALOGICO DIGITALE (precedente) : ";
	public static final String D_MOD_CODICE_ANALOGICO_DIGITALE_NEW_NAME =
"CODICE ANALOGICO DIGITALE (nuovo) : ";


// TIPI DI ATTIVITA' RECIPIENT
	public static final int R_BON_VARIAZIONE_DATE_SCIVOLO_TACS = 30;
	public static final int R_BON_SIMULAZIONE_MSS = 31;
	public static final int R_BON_ANNULLAMENTO_FORZATO = 32;

// FITTIZIA (la bonifica non ha causato modifiche ai dati)
	public static final int R_MOD_FITTIZIA = 0;
// DATA VALIDAZIONE MASSIMA
	public static final int R_MOD_DATA_VALIDAZIONE_MASSIMA = 1;
	public static final String R_MOD_DATA_VALIDAZIONE_MASSIMA_OLD_NAME =
"DATA VALIDAZIONE MASSIMA (precedente) : ";
	public static final String R_MOD_DATA_VALIDAZIONE_MASSIMA_NEW_NAME =
"DATA VALIDAZIONE MASSIMA (nuovo) : ";
// DATA CUT OVER CALCOLATA
	public static final int R_MOD_DATA_CUT_OVER_CALC = 2;
	public static final String R_MOD_DATA_CUT_OVER_CALC_OLD_NAME =
"DATA CUT OVER CALC (precedente) : ";
	public static final String R_MOD_DATA_CUT_OVER_CALC_NEW_NAME =
"DATA CUT OVER CALC (nuovo) : ";
// DATA CUT OVER
	public static final int R_MOD_DATA_CUT_OVER = 3;
	public static final String R_MOD_DATA_CUT_OVER_OLD_NAME =
"DATA CUT OVER (precedente) : ";
	public static final String R_MOD_DATA_CUT_OVER_NEW_NAME =
"DATA CUT OVER (nuovo) : ";
	
	
	public static final String SIMULAZIONE_MSS_NAME = "SIMULAZIONE MSS"; 
	public static final String ANNULLAMENTO_FORZATO_NAME = "ANNULLAMENTO FORZATO";
	
	/**
	 * The BLOCCO_NAME_1 texts end in an HTML <br> line break. BLOCCO_NAME_2 ends in " : " so that
	 * a date can follow it.
	 */
	public static final String BLOCCO_NAME_1 = "CONGELAMENTO DALLO STATO ACCETTATA<br>";
	public static final String BLOCCO_NAME_1_REC = "CONGELAMENTO DALLO STATO ACQUISITA/ACCODATA<br>";
	public static final String BLOCCO_NAME_2 = "LA DATA DI SBLOCCO E\' SETTATA PER IL GIORNO : ";
	public static final String SBLOCCO_NAME = "SCONGELAMENTO VERSO LO STATO ACCETTATA";
	public static final String SBLOCCO_NAME_REC = "SCONGELAMENTO VERSO LO STATO ACQUISITA/ACCODATA";


	/**
	 * Holder of constants only, never instantiated.
	 */
	private AnagraficaBonifiche(){
	}

}
