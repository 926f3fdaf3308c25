package mnp.database.utility;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import mnp.objects.filter.DonorFilter;
import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaDonor;
import mnp.utility.DateUtils;
import mnp.utility.Params;

/******************************************************************************************************************************************************************
 * CLASSE: DonorQueryBuilder                                                                                                                                                       *
 * Classe utilizzata per la creazione della query utilizzata per la ricerca delle richieste nel caso di un RSN Donating                                                                                                        *
*******************************************************************************************************************************************************************/

public class DonorQueryBuilder extends QueryBuilder {
	
	/*****************
	 * CAMPI QUERY  *
	 ****************/
	
	// SELECT
	private static String sqlSelectCountPrefix = " SELECT COUNT(*) ";
	/**
	 * Columns are qualified with GD, so every FROM paired with this prefix must alias its view as
	 * GD. The sqlFrom prefixes and sqlLoad_ FROM strings all do.
	 */
	private static String sqlSelectDetailPrefix = "SELECT GD.ID_RICHIESTA, GD.MSISDN, GD.STATO, GD.DATARICEZIONERICHIESTA ";
	/**
	 * The columns are unqualified and end with a constant BEOLO flag. The SenzaBeolo and ConBeolo
	 * selects differ only in that constant.
	 */
	private static String sqlSelectDetailPrefixSenzaBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO ";
	private static String sqlSelectDetailPrefixConBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,1 AS BEOLO ";
	
	// FROM
	private static String sqlFrom5Prefix = " FROM MNP_RICHIESTA_VGR5 GD ";
	/**
	 * Many bands are built twice, once on this view and once on sqlFrom5Prefix, and joined with
	 * sqlUnionPrefix.
	 */
	private static String sqlFrom10Prefix = " FROM MNP_RICHIESTA_VGR10 GD ";
	
	
	/**
	 * Opens a parenthesis that makeStateQueryFilter closes after the upper bound.
	 */
	private static final String filtroDataRicA=" AND (GD.DATARICEZIONERICHIESTA>";
	private static final String filtroDataRicB=" AND GD.DATARICEZIONERICHIESTA<";
	private static final String filtroDataRic2a=" AND GD.DATARICEZIONERICHIESTA>=";
	private static final String filtroDataRic2b=" AND GD.DATARICEZIONERICHIESTA<=";
	private static final String filtroDataCutOver1=" AND GD.DATA_CUT_OVER_CALC=";
	private static final String filtroDataCutOver2a=" AND GD.DATA_CUT_OVER_CALC>=";
	private static final String filtroDataCutOver2b=" AND GD.DATA_CUT_OVER_CALC<=";
	private static final String filtroTipoCliente=" AND GD.TIPO_CLIENTE=";
	private static final String filtroNomeOT=" AND GD.NOME_OT=";
	/**
	 * Parenthesised so the OR does not bind with the surrounding AND terms.
	 */
	private static final String filtroPrjHocSI=" AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	private static final String filtroPrjHocNO= " AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	private static final String filtroTipoContratto=" AND GD.CODICE_PRE_POST_PAGATO=";
	
	/**
	 * These carry no leading AND; doQuery adds the joiner through prefix.
	 */
	private static final String filtro_codice_operatore_recipient=" GD.CODICE_OPERATORE_RECIPIENT=";
	private static final String filtro_tipo_cliente=" GD.TIPO_CLIENTE=";
	private static final String filtro_tipo_contratto=" GD.CODICE_PRE_POST_PAGATO=";
	private static final String filtro_nome_ot=" GD.NOME_OT=";
	private static final String filtro_codice_gruppo=" GD.CODICE_GRUPPO=";
	private static final String filtro_codice_operatore_donating=" GD.CODICE_OPERATORE_DONATING=";
	/**
	 * There is no operator here; checkClausola supplies it.
	 */
	private static final String filtro_data_cut_over_calcolata=" GD.DATA_CUT_OVER_CALC";
	/**
	 * Starts with AND and uses alias M because it is appended inside the EXISTS subquery, after
	 * the correlation condition.
	 */
	private static final String filtro_data_cut_over_effettiva=" AND M.DATA_ORA_CESSAZIONE";
	private static final String filtro_data_validazione_massima=" GD.DATA_VALIDAZIONE_MAX";
	/**
	 * The time part is dropped, so comparisons work by calendar day.
	 */
	private static final String filtro_data_validazione_effettiva=" TRUNC(GD.DATA_VALIDAZIONE_EFF)";
	private static final String filtro_progetto_ad_hoc_SI=" (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	private static final String filtro_progetto_ad_hoc_NO=" (GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0)";
	private static final String filtroOperatore=" GD.CODICE_OPERATORE_RECIPIENT=";
	
	
	/**** RIGHE CON STATO '1' ****/
	// Green - Richieste di oggi
	String sqlLoad_ACQUISITEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=1 AND GD.DATARICEZIONERICHIESTA = TRUNC(SYSDATE)";
	// Yellow - Richieste ricevute nella data indicata
	String sqlLoad_ACQUISITEYellow = "WHERE GD.STATO=1 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') ";
	// Red - Richieste precedenti alla data indicata
	String sqlLoad_ACQUISITERed = "WHERE GD.STATO=1 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd')"; 
	
	/**** RIGHE CON STATO '3' ****/
	// Green - Richieste successive alla data indicata
	String sqlLoad_PRESEINCARICOGreen = "WHERE GD.STATO=3 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd')";
	// Yellow - Richieste ricevute nella data indicata
	String sqlLoad_PRESEINCARICOYellow = "WHERE GD.STATO=3 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') ";
	// Red - Richieste precedenti alla data indicata
	String sqlLoad_PRESEINCARICORed = "WHERE GD.STATO=3 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd')"; 
	
	/**** RIGHE CON STATO '4' ****/
	String sqlLoad_SCARTATEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=4";
	
	/**** RIGHE CON STATO '6' ****/
	// Green - Richieste successive alla data indicata
	String sqlLoad_VALIDATINGGreen = "WHERE GD.STATO=6 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	// Yellow - Richieste ricevute nella data indicata
	String sqlLoad_VALIDATINGYellow = "WHERE GD.STATO=6 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') AND RICHIESTAADHOC=0 AND RICHIESTAADHOCAOM=0";
	// Red - Richieste precedenti alla data indicata
	String sqlLoad_VALIDATINGRed = "WHERE GD.STATO=6 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0"; 
	
	// Green - Richieste con CutOverCalcolata successiva alla data indicata
	String sqlLoad_VALIDATINGGreenHoc = "WHERE GD.STATO=6 AND GD.DATA_CUT_OVER_CALC>TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Yellow - Richieste con CutOverCalcolata uguale alla data indicata
	String sqlLoad_VALIDATINGYellowHoc = "WHERE GD.STATO=6 AND GD.DATA_CUT_OVER_CALC=TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Red - Richieste con CutOverCalcolata precedente alla data indicata
	String sqlLoad_VALIDATINGRedHoc = "WHERE GD.STATO=6 AND GD.DATA_CUT_OVER_CALC<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	
	/**** RIGHE CON STATO '7' ****/
	// Green - Richieste dalla data indicata in poi
	String sqlLoad_VALIDATEOKGreen = "WHERE GD.STATO=7 AND GD.DATARICEZIONERICHIESTA>=TO_DATE(?,'yyyy-MM-dd') AND RICHIESTAADHOC=0 AND RICHIESTAADHOCAOM=0";
	// Red - Richieste precedenti alla data indicata
	String sqlLoad_VALIDATEOKRed = "WHERE GD.STATO=7 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0"; 
	
	// Green - Richieste con CutOverCalcolata dalla data indicata in poi
	String sqlLoad_VALIDATEOKGreenHoc = "WHERE GD.STATO=7 AND GD.DATA_CUT_OVER_CALC>=TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Red - Richieste con CutOverCalcolata precedente alla data indicata
	String sqlLoad_VALIDATEOKRedHoc = "WHERE GD.STATO=7 AND GD.DATA_CUT_OVER_CALC<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	
	/**** RIGHE CON STATO '8' ****/
	// Green - Richieste dalla data indicata in poi
	String sqlLoad_VALIDATEKOGreen = "WHERE GD.STATO=8 AND GD.DATARICEZIONERICHIESTA>=TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	// Red - Richieste precedenti alla data indicata
	String sqlLoad_VALIDATEKORed = "WHERE GD.STATO=8 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0"; 
	
	// Green - Richieste con CutOverCalcolata dalla data indicata in poi
	String sqlLoad_VALIDATEKOGreenHoc = "WHERE GD.STATO=8 AND DATA_CUT_OVER_CALC>=TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Red - Richieste con CutOverCalcolata precedente alla data indicata
	String sqlLoad_VALIDATEKORedHoc = "WHERE GD.STATO=8 AND GD.DATA_CUT_OVER_CALC<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	/**** RIGHE CON STATO '9' ****/
	// Green - Richieste successive alla data indicata
	String sqlLoad_ACCETTATEGreen = "WHERE GD.STATO=9 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	// Yellow - Richieste ricevute nella data indicata
	String sqlLoad_ACCETTATEYellow = "WHERE GD.STATO=9 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd')"+"AND RICHIESTAADHOC=0 AND RICHIESTAADHOCAOM=0";
	// Red - Richieste precedenti alla data indicata
	String sqlLoad_ACCETTATERed = "WHERE GD.STATO=9 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0"; 
	
	// Green - Richieste con CutOverCalcolata nel futuro
	String sqlLoad_ACCETTATEGreenHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=9 AND GD.DATA_CUT_OVER_CALC>TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Yellow - Richieste con CutOverCalcolata oggi
	String sqlLoad_ACCETTATEYellowHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=9 AND GD.DATA_CUT_OVER_CALC=TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Red - Richieste con CutOverCalcolata nel passato
	String sqlLoad_ACCETTATERedHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=9 AND GD.DATA_CUT_OVER_CALC<TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	/**** RIGHE CON STATO '10' ****/
	String sqlLoad_RIFIUTATEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=10";
	
	/**** RIGHE CON STATO '12' ****/
	String sqlLoad_ANNULLATEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=12";
	
	/**** RIGHE CON STATO '13' ****/
	String sqlLoad_ANNULLATEGRUPPOGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=13";
	
	/**** RIGHE CON STATO '14' ****/
	// Green - Richieste dalla data indicata in poi
	String sqlLoad_INCESSAZIONEGreen = "WHERE GD.STATO=14 AND GD.DATARICEZIONERICHIESTA>=TO_DATE(?,'yyyy-MM-dd')"+"AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	// Red - Richieste precedenti alla data indicata
	String sqlLoad_INCESSAZIONERed = "WHERE GD.STATO=14 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd')"+"AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	
	// Green - Richieste con CutOverCalcolata da oggi in poi
	String sqlLoad_INCESSAZIONEGreenHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=14 AND GD.DATA_CUT_OVER_CALC>=TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Red - Richieste con CutOverCalcolata nel passato
	String sqlLoad_INCESSAZIONERedHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=14 AND GD.DATA_CUT_OVER_CALC<TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	
	/**** RIGHE CON STATO '15' ****/
	// Green - Richieste ricevute nella data indicata
	String sqlLoad_CESSATEGreen = "WHERE GD.STATO=15 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd')"+" AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	// Red - Richieste ricevute in una data diversa da quella indicata
	String sqlLoad_CESSATERed = "WHERE GD.STATO=15 AND GD.DATARICEZIONERICHIESTA<>TO_DATE(?,'yyyy-MM-dd')"+" AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	
	// Green - Richieste con CutOverCalcolata oggi
	String sqlLoad_CESSATEGreenHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=15 AND GD.DATA_CUT_OVER_CALC=TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Red - Richieste con CutOverCalcolata diversa da oggi
	String sqlLoad_CESSATERedHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=15 AND GD.DATA_CUT_OVER_CALC<>TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	
	/**** RIGHE CON STATO '16' ****/
	String sqlLoad_ESPLETATEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=16";
	
	/*Stato 18 - solo richieste heavy coming*/
	// Green - Richieste successive alla data indicata
	String sqlLoad_VALIDATING1Green = "WHERE GD.STATO=18 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Yellow - Richieste ricevute nella data indicata
	String sqlLoad_VALIDATING1Yellow = "WHERE STATO=18 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Red - Richieste precedenti alla data indicata
	String sqlLoad_VALIDATING1Red = "WHERE GD.STATO=18 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)"; 

	/**** RIGHE CON STATO '19' ****/
	// Green - Richieste dalla data indicata in poi
	String sqlLoad_SOSPESEGreen = "WHERE GD.STATO=19 AND GD.DATARICEZIONERICHIESTA>=TO_DATE(?,'yyyy-MM-dd')"+" AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	// Red - Richieste precedenti alla data indicata
	String sqlLoad_SOSPESERed = "WHERE GD.STATO=19 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd')"+" AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	
	/**** RIGHE CON STATO '20' ****/
	// Green - Richieste senza aggiornamenti HOC successive alla data indicata
	String sqlLoad_SOSPESEACCGreen1="WHERE GD.STATO=20 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd')"+" AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES=0";
	// Green - Richieste HOC con CutOverCalcolata successiva alla data indicata
	String sqlLoad_SOSPESEACCGreen2="WHERE GD.STATO=20 AND GD.DATA_CUT_OVER_CALC>TO_DATE(?,'yyyy-MM-dd')"+" AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES>0";
	// Yellow - Richieste senza aggiornamenti HOC ricevute nella data indicata
	String sqlLoad_SOSPESEACCYellow1="WHERE GD.STATO=20 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd')"+" AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES=0";
	// Yellow - Richieste HOC con CutOverCalcolata uguale alla data indicata
	String sqlLoad_SOSPESEACCYellow2="WHERE GD.STATO=20 AND GD.DATA_CUT_OVER_CALC=TO_DATE(?,'yyyy-MM-dd')"+" AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES>0";
	// Red - Richieste senza aggiornamenti HOC precedenti alla data indicata
	String sqlLoad_SOSPESEACCRed1="WHERE GD.STATO=20 AND DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd')"+" AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES=0";
	// Red - Richieste HOC con CutOverCalcolata precedente alla data indicata
	String sqlLoad_SOSPESEACCRed2="WHERE GD.STATO=20 AND GD.DATA_CUT_OVER_CALC<TO_DATE(?,'yyyy-MM-dd')"+" AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES>0";
	
	/***** RICHIESTA DONOR *****/
	String sqlLoad_FiltroRichiestaDonor = "FROM MNP_RICHIESTA_VGR GD WHERE ";
	/**
	 * Chosen when isBeolo is set, with the BEOLO 1 detail select.
	 */
	String sqlLoad_FiltroRichiestaDonorBeolo = "FROM MNP_VIEW_BEOLO_DONOR GD WHERE ";
	/**
	 * Chosen for searchType 2 when isBeolo is false.
	 */
	String sqlLoad_FiltroRichiestaDonorComplete = "FROM MNP_RICHIESTA_VGR_COMP GD WHERE ";
	/**** DATA CUTOVER EFFETTIVA ****/
	String sqlLoad_Filtrodco_eff="FROM MNP_RICHIESTA_VGR GD WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_CESSAZIONE_IN M WHERE GD.ID_RICHIESTA=M.ID_RICHIESTA ";
	/**
	 * The EXISTS parenthesis is left open; doQuery closes it after the cut-over condition.
	 */
	String sqlLoad_Filtrodco_eff_Complete="FROM MNP_RICHIESTA_VGR_COMP GD WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_CESSAZIONE_IN M WHERE GD.ID_RICHIESTA=M.ID_RICHIESTA ";
	String sqlLoad_Filtrodco_eff_Beolo="FROM MNP_VIEW_BEOLO_DONOR GD WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_CESSAZIONE_IN M WHERE GD.ID_RICHIESTA=M.ID_RICHIESTA ";

	
	
	/************************************************************************************************************
	 * public String[] makeQueryACQUISITA(boolean isDetail, DonorFilter filtro)                                 *
	 * Carico le richieste con stato "ACQUISITA"                                                                *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                    *
	 * @return ret[0] Conteggio/Dettaglio query sulle richieste con stato acquisite (Verde)                     *
	 * @return ret[1] Conteggio/Dettaglio query sulle richieste con stato acquisite (Giallo)                    *
     * @return ret[2] Conteggio/Dettaglio query sulle richieste con stato acquisite (Rosso)                     *
     * con i filtri scelti da I Grigliato                                                                       *
	 ***********************************************************************************************************/

	public String[] makeQueryACQUISITA(boolean isDetail, DonorFilter filtro)throws Exception{
		// The array always has three slots: ret[0] green, ret[1] yellow, ret[2] red. Green runs on
		// MNP_RICHIESTA_VGR against TRUNC(SYSDATE) and has no placeholder. Yellow and red each
		// join two branches, VGR10 and VGR5. Each branch has its own '?' that needs the reference
		// date as yyyy-MM-dd.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
	
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  // Count and detail modes share the same FROM and WHERE. The count therefore
				  // matches the rows the detail view lists.
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = makeStateQueryFilter(( sqlSelectPrefix + sqlLoad_ACQUISITEGreen ),filtro);
		   	/*******************
		         YELLOW
		      ******************/
			  ret[1] = (makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACQUISITEYellow),filtro) + sqlUnionPrefix +
					  makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACQUISITEYellow),filtro) );
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACQUISITERed),filtro) + sqlUnionPrefix + 
					  makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACQUISITERed),filtro));
			  
   	      return ret;
	} catch (Exception ex) {
		// The catch rethrows unchanged. A ParseException or NullPointerException from
		// makeStateQueryFilter reaches the caller under the declared Exception.
		throw ex;
	}
  	
}
	
	

	/************************************************************************************************************
	 * public String[] makeQueryPRESAINCARICO(boolean isDetail, DonorFilter filtro)                             *
	 * Carico le richieste con stato "PRESA IN CARICO"                                                          *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                    *
	 * @return ret[0] Conteggio/Dettaglio query sulle richieste con stato Presa In Carico (Verde)               *
	 * @return ret[1] Conteggio/Dettaglio query sulle richieste con stato Presa In Carico (Giallo)              *
     * @return ret[2] Conteggio/Dettaglio query sulle richieste con stato Presa In Carico (Rosso)               *
     * con i filtri scelti da I Grigliato                                                                       *
	 ***********************************************************************************************************/

	public String[] makeQueryPRESAINCARICO(boolean isDetail, DonorFilter filtro)throws Exception{
		// Each of the three slots joins a VGR10 branch and a VGR5 branch, so every query holds two
		// '?' placeholders. The date filters go into each branch, since a filter appended after
		// the union would reach only the last branch.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
	
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  
			  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix + sqlLoad_PRESEINCARICOGreen),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix + sqlLoad_PRESEINCARICOGreen),filtro));
			  
			  /*******************
		         YELLOW
		      ******************/
			  
			  ret[1] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix + sqlLoad_PRESEINCARICOYellow),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_PRESEINCARICOYellow),filtro));
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_PRESEINCARICORed),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_PRESEINCARICORed),filtro));
			  
   	      return ret;
	} catch (Exception ex) {
		throw ex;
	}
  	
}
	
	
	/************************************************************************************************************
	 * public String[] makeQuerySCARTATA(boolean isDetail, DonorFilter filtro)                                  *
	 * Carico le richieste con stato "SCARTATA"                                                                *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                    *
	 * @return ret[0] Conteggio/Dettaglio query sulle richieste con stato Scartata                            *
     * con i filtri scelti da I Grigliato                                                                       *
	 ***********************************************************************************************************/

	public String[] makeQuerySCARTATA(boolean isDetail, DonorFilter filtro)throws Exception{
		// Only ret[0] is filled; ret[1] and ret[2] stay null. The query reads MNP_RICHIESTA_VGR
		// with no placeholder.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  
			  ret[0] = (makeStateQueryFilter(( sqlSelectPrefix + sqlLoad_SCARTATEGreen),filtro));
				   
   	      return ret;
	} catch (Exception ex) {
		throw ex;
	   }
   }
	
	/************************************************************************************************************
	 * public String[] makeQueryVALIDATING(boolean isDetail, DonorFilter filtro)                                *
	 * Carico le richieste con stato "DA VALIDARE"                                                             *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                    *
	 * @return ret[0] Conteggio/Dettaglio query sulle richieste da validare (Verde)                           *
	 * @return ret[1] Conteggio/Dettaglio query sulle richieste da validare (Giallo)                           *
	 * @return ret[2] Conteggio/Dettaglio query sulle richieste da validare (Rosso)                           *
     * con i filtri scelti                                                                                     *
	 ***********************************************************************************************************/

	public String[] makeQueryVALIDATING(boolean isDetail, DonorFilter filtro)throws Exception{
		// Each slot joins two branches with one '?' each. All three keep only rows with both ad
		// hoc flags at zero; the HOC rows are handled by makeQueryVALIDATINGHOC.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATINGGreen),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATINGGreen),filtro));
				   	/*******************
		         YELLOW
		      ******************/
			  ret[1] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATINGYellow),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATINGYellow),filtro));
				  
		      
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATINGRed),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATINGRed),filtro));
				  
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
    }
	
	/************************************************************************************************************
	 * public String[] makeQueryVALIDATINGHOC(boolean isDetail, DonorFilter filtro)                             *
	 * Carico le richieste heavy coming in stato "DA VALIDARE"                                                 *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                    *
	 * @return ret[0] Conteggio/Dettaglio query sulle richieste da validare (Verde)                            *
	 * @return ret[1] Conteggio/Dettaglio query sulle richieste da validare (Giallo)                           *
	 * @return ret[2] Conteggio/Dettaglio query sulle richieste da validare (Rosso)                           *
     * con i filtri scelti                                                                                     *
	 ***********************************************************************************************************/

	public String[] makeQueryVALIDATINGHOC(boolean isDetail, DonorFilter filtro)throws Exception{
		// Bands on DATA_CUT_OVER_CALC rather than receipt date, and keeps only rows with an ad hoc
		// flag set. Each slot has two '?' placeholders.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATINGGreenHoc),filtro) + sqlUnionPrefix 
				  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATINGGreenHoc),filtro));
			  
				   	/*******************
		         YELLOW
		      ******************/
			  ret[1] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATINGYellowHoc),filtro) + sqlUnionPrefix 
						  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATINGYellowHoc),filtro));
			  
		      
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATINGRedHoc),filtro) + sqlUnionPrefix + 
					  makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATINGRedHoc),filtro));
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
   }

		/********************************************************************************************************************
		 * public String[] makeQueryVALIDATAOK(boolean isDetail, DonorFilter filtro)                                        *
		 * Carico le richieste in stato "VALIDATE OK" 		                                                                *
		 * @param isDetail Vero se sono nella vista di dettaglio                                                            *
		 * @return ret[0] Conteggio/Dettaglio query sulle richieste validate Ok (Verde)                                     *
		 * @return ret[2] Conteggio/Dettaglio query sulle richieste validate Ok (Rosso)                                     *
         * con i filtri scelti                                                                                             *
		 *******************************************************************************************************************/

		public String[] makeQueryVALIDATAOK(boolean isDetail, DonorFilter filtro)throws Exception{
			// ret[1] stays null. Green uses >=, so the given date itself counts as green, and red
			// takes everything earlier. Each filled slot has two '?' placeholders.
			String [] ret = new String[3];
			String sqlSelectPrefix = null;
			
		    try{
				  // Query senza carattere di avanzamento iniziale.
		    	  // Sono nella sezione di dettaglio
				  if(isDetail){
					  sqlSelectPrefix = sqlSelectDetailPrefix;
				  } else {
					  sqlSelectPrefix =  sqlSelectCountPrefix;
				  }
				  /*******************
			         GREEN
			       ******************/
				  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATEOKGreen),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATEOKGreen),filtro));
				  /*******************
		           RED
		         ******************/
				  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATEOKRed),filtro) + sqlUnionPrefix 
						  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATEOKRed),filtro));
				  
				  return ret;
		} catch (Exception ex) {
			throw ex;
		   }
   }

		/********************************************************************************************************************
		 * public String[] makeQueryVALIDATAOKHOC(boolean isDetail, DonorFilter filtro)                                     *
		 * Carico le richieste heavy coming in stato "VALIDATE OK" 		                                                    *
		 * @param isDetail Vero se sono nella vista di dettaglio                                                            *
		 * @return ret[0] Conteggio/Dettaglio query sulle richieste validate Ok (Verde)                                     *
		 * @return ret[2] Conteggio/Dettaglio query sulle richieste validate Ok (Rosso)                                     *
         * con i filtri scelti                                                                                             *
		 *******************************************************************************************************************/

		public String[] makeQueryVALIDATAOKHOC(boolean isDetail, DonorFilter filtro)throws Exception{
			// ret[1] stays null. Green and red split ad hoc rows on DATA_CUT_OVER_CALC at the
			// given date, which itself falls in green.
			String [] ret = new String[3];
			String sqlSelectPrefix = null;
		
		    try{
				  // Query senza carattere di avanzamento iniziale.
		    	  // Sono nella sezione di dettaglio
				  if(isDetail){
					  sqlSelectPrefix = sqlSelectDetailPrefix;
				  } else {
					  sqlSelectPrefix =  sqlSelectCountPrefix;
				  }
				  /*******************
			         GREEN
			       ******************/
				  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATEOKGreenHoc),filtro) + sqlUnionPrefix 
						  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATEOKGreenHoc),filtro));
				  /*******************
		           RED
		         ******************/
				  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATEOKRedHoc),filtro) + sqlUnionPrefix 
						  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATEOKRedHoc),filtro));
				  
				  return ret;
		} catch (Exception ex) {
			throw ex;
		   }
  }

		/********************************************************************************************************************
		 * public String[] makeQueryVALIDATAKO(boolean isDetail, DonorFilter filtro)                                        *
		 * Carico le richieste in stato "VALIDATE KO" 		                                                                *
		 * @param isDetail Vero se sono nella vista di dettaglio                                                            *
		 * @return ret[0] Conteggio/Dettaglio query sulle richieste validate KO (Verde)                                     *
		 * @return ret[2] Conteggio/Dettaglio query sulle richieste validate KO (Rosso)                                     *
         * con i filtri scelti                                                                                             *
		 *******************************************************************************************************************/

		public String[] makeQueryVALIDATAKO(boolean isDetail, DonorFilter filtro)throws Exception{
			// ret[1] stays null. Green includes the given date, and each filled slot has two '?'
			// placeholders.
			String [] ret = new String[3];
			String sqlSelectPrefix = null;
		
		    try{
				  // Query senza carattere di avanzamento iniziale.
		    	  // Sono nella sezione di dettaglio
				  if(isDetail){
					  sqlSelectPrefix = sqlSelectDetailPrefix;
				  } else {
					  sqlSelectPrefix =  sqlSelectCountPrefix;
				  }
				  /*******************
			         GREEN
			       ******************/
				  
				  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATEKOGreen),filtro) + sqlUnionPrefix 
					+ makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATEKOGreen),filtro));
				  /*******************
		           RED
		         ******************/
				  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATEKORed),filtro) + sqlUnionPrefix 
						  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATEKORed),filtro));
				  
	 
				  return ret;
		} catch (Exception ex) {
			throw ex;
		   }
  }

		/********************************************************************************************************************
		 * public String[] makeQueryVALIDATAKOHOC(boolean isDetail, DonorFilter filtro)                                     *
		 * Carico le richieste heavy coming in stato "VALIDATE KO" 		                                                    *
		 * @param isDetail Vero se sono nella vista di dettaglio                                                            *
		 * @return ret[0] Conteggio/Dettaglio query sulle richieste validate KO (Verde)                                     *
		 * @return ret[2] Conteggio/Dettaglio query sulle richieste validate KO (Rosso)                                     *
         * con i filtri scelti                                                                                             *
		 *******************************************************************************************************************/

		public String[] makeQueryVALIDATAKOHOC(boolean isDetail, DonorFilter filtro)throws Exception{
			// ret[1] stays null. Bands ad hoc rows on DATA_CUT_OVER_CALC, two '?' placeholders per
			// filled slot.
			String [] ret = new String[3];
			String sqlSelectPrefix = null;
			
		    try{
				  // Query senza carattere di avanzamento iniziale.
		    	  // Sono nella sezione di dettaglio
				  if(isDetail){
					  sqlSelectPrefix = sqlSelectDetailPrefix;
				  } else {
					  sqlSelectPrefix =  sqlSelectCountPrefix;
				  }
				  /*******************
			         GREEN
			       ******************/
				  
				  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATEKOGreenHoc),filtro) + sqlUnionPrefix 
						  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATEKOGreenHoc),filtro));
					  /*******************
			           RED
			         ******************/
					  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_VALIDATEKORedHoc),filtro) + sqlUnionPrefix + 
							  makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_VALIDATEKORedHoc),filtro));
					  
					  return ret;
			} catch (Exception ex) {
				throw ex;
			   }
	  }

	/************************************************************************************************************
	 * public String[] makeQueryACCETTATA(boolean isDetail, DonorFilter filtro)                                 *
	 * Carico le richieste con stato "ACCETTATA"                                                                *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                    *
	 * @return ret[0] Conteggio/Dettaglio query sulle richieste accettate (Verde)                               *
	 * @return ret[1] Conteggio/Dettaglio query sulle richieste accettate (Giallo)                              *
	 * @return ret[2] Conteggio/Dettaglio query sulle richieste accettate (Rosso)                               *
     * con i filtri scelti                                                                                      *
	 ***********************************************************************************************************/

	public String[] makeQueryACCETTATA(boolean isDetail, DonorFilter filtro)throws Exception{
		// All three slots are filled, each joining two branches with one '?' each. Only rows with
		// both ad hoc flags at zero are kept.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_ACCETTATEGreen),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_ACCETTATEGreen),filtro));
				   	/*******************
		         YELLOW
		       ******************/
			  ret[1] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_ACCETTATEYellow),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_ACCETTATEYellow),filtro));
		      
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_ACCETTATERed),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_ACCETTATERed),filtro));
				  
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
 }

	/************************************************************************************************************
	 * public String[] makeQueryACCETTATAHOC(boolean isDetail, DonorFilter filtro)                              *
	 * Carico le richieste HOC con stato "ACCETTATA"                                                            *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                    *
	 * @return ret[0] Conteggio/Dettaglio query sulle richieste HOC accettate (Verde)                           *
	 * @return ret[1] Conteggio/Dettaglio query sulle richieste HOC accettate (Giallo)                          *
	 * @return ret[2] Conteggio/Dettaglio query sulle richieste HOC accettate (Rosso)                           *
     * con i filtri scelti                                                                                      *
	 ***********************************************************************************************************/

	public String[] makeQueryACCETTATAHOC(boolean isDetail, DonorFilter filtro)throws Exception{
		// Each slot reads MNP_RICHIESTA_VGR alone and compares DATA_CUT_OVER_CALC with
		// TRUNC(SYSDATE). There is no union and no placeholder, and the bands move with the
		// database clock.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/

			  ret[0] = makeStateQueryFilter((sqlSelectPrefix + sqlLoad_ACCETTATEGreenHoc),filtro);
			 		   	/*******************
		         YELLOW
		       ******************/

			  ret[1] = makeStateQueryFilter((sqlSelectPrefix+sqlLoad_ACCETTATEYellowHoc),filtro);
			  
		      
			  /*******************
	           RED
	         ******************/

			  ret[2] = makeStateQueryFilter((sqlSelectPrefix+ sqlLoad_ACCETTATERedHoc),filtro);
				  
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
  
}
	
	/************************************************************************************************************
	 * public String[] makeQueryRIFIUTATA(boolean isDetail, DonorFilter filtro)                                 *
	 * Carico le richieste rifiutate (G/M/R/Y)                                                                  *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                    *
	 * @return Conteggio/Dettaglio query sulle richieste rifiutate                                               *
     * con i filtri scelti                                                                                      *
	 ***********************************************************************************************************/

	public String[] makeQueryRIFIUTATA(boolean isDetail, DonorFilter filtro)throws Exception{
		// Only ret[0] is filled, with no placeholder; ret[1] and ret[2] stay null.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = makeStateQueryFilter((sqlSelectPrefix + sqlLoad_RIFIUTATEGreen),filtro);
    	    return ret;
	} catch (Exception ex) {
		throw ex;
	   }
 }
	
	/*****************************************************************************************************************
	 * public String[] makeQueryANNULLATA(boolean isDetail, DonorFilter filtro)                                      *
	 * Carico le richieste annullate (G/M/R/Y)                                                                       *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                         *
	 * @return Conteggio/Dettaglio query sulle richieste annullate                                                    *
     * con i filtri scelti                                                                                           *
	 ****************************************************************************************************************/

	public String[] makeQueryANNULLATA(boolean isDetail, DonorFilter filtro)throws Exception{
		// Only ret[0] is filled, with no placeholder; ret[1] and ret[2] stay null.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = makeStateQueryFilter((sqlSelectPrefix + sqlLoad_ANNULLATEGreen),filtro);
		
    	    return ret;
	} catch (Exception ex) {
		throw ex;
	   }
 }
	
	/*****************************************************************************************************************
	 * public String[] makeQueryANNULLATAGRUPPO(boolean isDetail, DonorFilter filtro)                                *
	 * Carico le richieste annullate gruppo                                                                          *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                         *
	 * @return Conteggio/Dettaglio query sulle richieste annullate gruppo                                             *
     * con i filtri scelti                                                                                           *
	 ****************************************************************************************************************/

	public String[] makeQueryANNULLATAGRUPPO(boolean isDetail, DonorFilter filtro)throws Exception{
		// Only ret[0] is filled, with no placeholder; ret[1] and ret[2] stay null.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = makeStateQueryFilter((sqlSelectPrefix +sqlLoad_ANNULLATEGRUPPOGreen),filtro);
    	    return ret;
	} catch (Exception ex) {
		throw ex;
	   }
 }
	
    
    
     /*****************************************************************************************************************
	 * public String[] makeQueryINCESSAZIONE(boolean isDetail, DonorFilter filtro)                                   *
	 * Carico le richieste in cessazione                                                                             *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                         *
	 * @return Conteggio/Dettaglio query sulle richieste in cessazione                                                *
     * con i filtri scelti                                                                                           *
	 *****************************************************************************************************************/

	public String[] makeQueryINCESSAZIONE(boolean isDetail, DonorFilter filtro)throws Exception{
		// ret[1] stays null. Green includes the given date. Each filled slot has two '?'
		// placeholders.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+  sqlLoad_INCESSAZIONEGreen),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+  sqlLoad_INCESSAZIONEGreen),filtro));
				 
		      
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+  sqlLoad_INCESSAZIONERed),filtro)+sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+  sqlLoad_INCESSAZIONERed),filtro));
				  
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
 }

    /*****************************************************************************************************************
	 * public String[] makeQueryINCESSAZIONEHOC(boolean isDetail, DonorFilter filtro)                                *
	 * Carico le richieste heavy coming in cessazione                                                                *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                         *
	 * @return Conteggio/Dettaglio query sulle richieste HOC in cessazione                                            *
     * con i filtri scelti                                                                                           *
	 *****************************************************************************************************************/

	public String[] makeQueryINCESSAZIONEHOC(boolean isDetail, DonorFilter filtro)throws Exception{
		// ret[1] stays null. Both queries use TRUNC(SYSDATE) on one view, so they have no
		// placeholder. Cut-over today counts as green.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = makeStateQueryFilter((sqlSelectPrefix + sqlLoad_INCESSAZIONEGreenHoc),filtro);
			 		  
		      
			  /*******************
	           RED
	         ******************/
			  ret[2] = makeStateQueryFilter((sqlSelectPrefix + sqlLoad_INCESSAZIONERedHoc),filtro);
				  
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
 }

    /*****************************************************************************************************************
	 * public String[] makeQueryCESSATA(boolean isDetail, DonorFilter filtro)                                        *
	 * Carico le richieste cessate                                                                                   *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                         *
	 * @return Conteggio/Dettaglio query sulle richieste cessate                                                      *
     * con i filtri scelti                                                                                           *
	 *****************************************************************************************************************/

	public String[] makeQueryCESSATA(boolean isDetail, DonorFilter filtro)throws Exception{
		// ret[1] stays null. Green is "=" and red is "<>" on the receipt date, so together they
		// cover every non-hoc state 15 row whose date is not null.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
	
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+  sqlLoad_CESSATEGreen),filtro)+sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+  sqlLoad_CESSATEGreen),filtro));
			  
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+  sqlLoad_CESSATERed),filtro)+sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+  sqlLoad_CESSATERed),filtro));
				  
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
    }
	
    /*****************************************************************************************************************
	 * public String[] makeQueryCESSATEHOC(boolean isDetail, DonorFilter filtro)                                     *
	 * Carico le richieste heavy coming cessate                                                                      *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                         *
	 * @return Conteggio/Dettaglio query sulle richieste HOC cessate                                                  *
     * con i filtri scelti                                                                                           *
	 *****************************************************************************************************************/

	public String[] makeQueryCESSATEHOC(boolean isDetail, DonorFilter filtro)throws Exception{
		// ret[1] stays null. Green is cut-over today and red is any other day, both without
		// placeholders.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = makeStateQueryFilter((sqlSelectPrefix + sqlLoad_CESSATEGreenHoc),filtro);
			  /*******************
	           RED
	         ******************/
			  ret[2] = makeStateQueryFilter((sqlSelectPrefix + sqlLoad_CESSATERedHoc),filtro);
				  
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
 }
	
    
    /*****************************************************************************************************************
	 * public String[] makeQueryESPLETATA(boolean isDetail, DonorFilter filtro)                                      *
	 * Carico le richieste espletate                                                                                 *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                         *
	 * @return Conteggio/Dettaglio query sulle richieste espletate                                                    *
     * con i filtri scelti                                                                                           *
	 *****************************************************************************************************************/

	public String[] makeQueryESPLETATA(boolean isDetail, DonorFilter filtro)throws Exception{
		// Only ret[0] is filled, with no placeholder; ret[1] and ret[2] stay null.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = makeStateQueryFilter((sqlSelectPrefix + sqlLoad_ESPLETATEGreen),filtro);
				  
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	    }
      }
	
    /*******************************************************************************************************************
	 * public String[] makeQueryVALIDATING1(boolean isDetail, DonorFilter filtro)                                      *
	 * Carico le richieste in validating1                                                                               *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                            *
	 * @return Conteggio/Dettaglio query sulle richieste in validating1                                                  *
     * con i filtri scelti                                                                                             *
	 ******************************************************************************************************************/

	public String[] makeQueryVALIDATING1(boolean isDetail, DonorFilter filtro)throws Exception{
		// State 18 keeps only rows with an ad hoc flag set. Each slot has two '?' placeholders.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = (makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATING1Green),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATING1Green),filtro));
			    	/*******************
		         YELLOW
		       ******************/
			  ret[1] = (makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATING1Yellow),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATING1Yellow),filtro));
		      
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATING1Red),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATING1Red),filtro));
			  
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
   }
	
    /*******************************************************************************************************************
	 * public String[] makeQuerySOSPESA(boolean isDetail, DonorFilter filtro)                                          *
	 * Carico le richieste sospese                                                                                      *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                            *
	 * @return Conteggio/Dettaglio query sulle richieste sospese                                                        *
     * con i filtri scelti da I Grigliato                                                                              *
	 ******************************************************************************************************************/

	public String[] makeQuerySOSPESA(boolean isDetail, DonorFilter filtro)throws Exception{
		// ret[1] stays null. Only ad hoc rows are kept. Green includes the given date.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+  sqlLoad_SOSPESEGreen),filtro)+sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+  sqlLoad_SOSPESEGreen),filtro));
			  
		      
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix +sqlFrom10Prefix+ sqlLoad_SOSPESERed),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix +sqlFrom5Prefix+ sqlLoad_SOSPESERed),filtro));
			 
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
  }

    /*******************************************************************************************************************
	 * public String[] makeQuerySOSPESAACCETTATA(boolean isDetail, DonorFilter filtro)                                 *
	 * Carico le richieste sospese-accettate                                                                            *
	 * @param isDetail Vero se sono nella vista di dettaglio                                                            *
	 * @return Conteggio/Dettaglio query sulle richieste sospese-accettate                                              *
     * con i filtri scelti                                                                                             *
	 ******************************************************************************************************************/

	public String[] makeQuerySOSPESAACCETTATA(boolean isDetail, DonorFilter filtro)throws Exception{
		// Each slot joins four branches and so holds four '?' placeholders. Rows with
		// HOC_UPDATES=0 are banded on receipt date, and rows with HOC_UPDATES>0 on
		// DATA_CUT_OVER_CALC. The two halves cannot both match the same row.
		String [] ret = new String[3];
		String sqlSelectPrefix = null;
		
	    try{
			  // Query senza carattere di avanzamento iniziale.
	    	  // Sono nella sezione di dettaglio
			  if(isDetail){
				  sqlSelectPrefix = sqlSelectDetailPrefix;
			  } else {
				  sqlSelectPrefix =  sqlSelectCountPrefix;
			  }
			  /*******************
		         GREEN
		       ******************/
			  ret[0] = (makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCGreen1),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCGreen1),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCGreen2),filtro) + sqlUnionPrefix
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCGreen2),filtro));
	
			    	/*******************
		         YELLOW
		       ******************/
			  ret[1] = (makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCYellow1),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCYellow1),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCYellow2),filtro) + sqlUnionPrefix
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCYellow2),filtro));
		      
			  /*******************
	           RED
	         ******************/
			  ret[2] = (makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCRed1),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCRed1),filtro)+ sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCRed2),filtro) + sqlUnionPrefix 
					  + makeStateQueryFilter((sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCRed2),filtro));
				
	 
	         return ret;
	} catch (Exception ex) {
		throw ex;
	   }
  }
	
	
	
	/************************************************************************************************************
	 * private String makeStateQueryFilter(String query , DonorFilter filtro)                                   *
	 * @param filtro Filtro del Grigliato, che e' applicato alla query                                           *
	 * @param query Query	prodotta dai metodi di query(...)                                                    *
	 * @return query con aggiunti i filtri chiesti                                                              *
	 ***********************************************************************************************************/

	
	private String makeStateQueryFilter(String query , DonorFilter filtro)throws Exception{
        // Every condition appended here starts with " AND", so the incoming query must already end
        // in a WHERE condition. All sqlLoad_ strings passed in by the makeQuery methods do.
        String newQuery = query;
        // Both formatters are created on each call rather than kept in fields, because
        // SimpleDateFormat holds mutable state and cannot be shared across threads. sdfDA reads
        // the user format and sdfA writes the format used in the SQL.
        SimpleDateFormat sdfDA = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfA = new SimpleDateFormat("yyyy-MM-dd");
        
        // Data ricezione: intervallo tra il giorno lavorativo precedente e quello successivo
        if (filtro.getData_ricezione()!= null){
        	// filtroDataRicA opens a parenthesis, and the final "))" closes both the TO_DATE and
        	// that group. Both bounds are strict. The value must be dd/MM/yyyy; it is parsed and
        	// rewritten as yyyy-MM-dd before DateUtils receives it. A ParseException goes straight
        	// to the caller. This value is not passed through escapeSql: the text placed in the
        	// SQL is whatever DateUtils returns.
        	newQuery=newQuery+filtroDataRicA+ " TO_DATE('"+DateUtils.aggiungiGiorniLavorativi(sdfA.format(sdfDA.parse(filtro.getData_ricezione())), -1)+ "','yyyy-MM-dd')" +filtroDataRicB+" TO_DATE('"+DateUtils.aggiungiGiorniLavorativi(sdfA.format(sdfDA.parse(filtro.getData_ricezione())), 1)+ "','yyyy-MM-dd'))";
        }
        else {
        	// The range is used only when the single receipt date is null. It is inclusive at both
        	// ends and expects dd/MM/yyyy text.
        	if (filtro.getData_ricezione_da()!= null){
        	newQuery=newQuery+filtroDataRic2a+ " TO_DATE('"+escapeSql(filtro.getData_ricezione_da())+"','dd/MM/yyyy')"+filtroDataRic2b+" TO_DATE('"+escapeSql(filtro.getData_ricezione_a())+"','dd/MM/yyyy')";
        }
        }
        
        // An exact cut-over date takes precedence over the range. The range is read only when the
        // exact date is null, and then it uses the start and, when set, the end, inclusive.
        if (filtro.getData_cut_over()!= null){
        	newQuery=newQuery+filtroDataCutOver1+ " TO_DATE('"+escapeSql(filtro.getData_cut_over())+"','dd/MM/yyyy')";
        }
        else {
        	if (filtro.getData_cut_over_da()!= null){
        	newQuery=newQuery+filtroDataCutOver2a+ " TO_DATE('"+escapeSql(filtro.getData_cut_over_da())+"','dd/MM/yyyy')";
        	if (filtro.getData_cut_over_a()!= null)
        		newQuery=newQuery+filtroDataCutOver2b+" TO_DATE('"+escapeSql(filtro.getData_cut_over_a())+"','dd/MM/yyyy')";
        }
        }
        
        // tipo_cliente must be non-null; "*" means any customer type.
        if (!filtro.getTipo_cliente().equals("*")){
        	newQuery=newQuery+filtroTipoCliente+ "'"+ escapeSql(filtro.getTipo_cliente())+"'";
        	
        }
        // Only the first element of nome_ot is used. An empty first element turns this filter off.
        if (filtro.getNome_ot()!=null && !filtro.getNome_ot()[0].equals(""))
        	newQuery=newQuery+filtroNomeOT+"'"+ escapeSql(filtro.getNome_ot()[0])+"'";
        
        // prj_hoc must be non-null. "*" adds nothing, "1" keeps rows with either ad hoc flag set,
        // and any other value keeps rows with both flags at zero.
        if (!filtro.getPrj_hoc().equals("*")){
        	if (filtro.getPrj_hoc().equals("1")){
        		newQuery=newQuery+filtroPrjHocSI;
        	}
        	else
        		newQuery=newQuery+filtroPrjHocNO;	
        }
        
        // tipo_contratto must be non-null; "*" means any contract type.
        if (!filtro.getTipo_contratto().equals("*")){
        	newQuery=newQuery+filtroTipoContratto+ "'"+ escapeSql(filtro.getTipo_contratto())+"'";
        	
        }
        // Only the first element decides whether this filter applies. If it is empty or "*", every
        // later element is ignored. Otherwise all elements are ORed inside one parenthesis so the
        // group stays a single AND term. With {"A","B"} this appends " AND (
        // GD.CODICE_OPERATORE_RECIPIENT='A' OR  GD.CODICE_OPERATORE_RECIPIENT='B' ) ".
        if (filtro.getOperatore()!=null && !filtro.getOperatore()[0].equalsIgnoreCase("") && !filtro.getOperatore()[0].equalsIgnoreCase("*")){
        	newQuery=newQuery + " AND ( ";
        	for (int idx=0; idx<filtro.getOperatore().length;idx++){
        		if (idx!=0) newQuery=newQuery + " OR ";
        		newQuery=newQuery + filtro_codice_operatore_recipient+ "'"+ escapeSql(filtro.getOperatore()[idx])+"'";
        	}
        	newQuery=newQuery + " ) ";
        }
        

        return newQuery;
	}
	
	// Raddoppia gli apici per poter usare il valore in un letterale SQL
	private static String escapeSql(String value) {
		// Doubles every single quote, so a'b becomes a''b. The result stays one string literal
		// only because every caller wraps it in '...'. Null is returned unchanged, and Java string
		// concatenation then writes the four letters null into the query.
		return value == null ? null : value.replace("'", "''");
	}

	// Ammette solo gli operatori di confronto SQL come clausola
	private static String checkClausola(String clausola) {
		String op = clausola == null ? "" : clausola.trim();
		// Only these comparison operators are accepted. The comparison uses the trimmed text, but
		// the original string is returned, so surrounding spaces reach the SQL, where they do no
		// harm. " >= " passes, while "LIKE" throws IllegalArgumentException. A null clausola
		// becomes "", which is not in the list, so it throws too.
		if (Arrays.asList("=", "<", ">", "<=", ">=", "<>", "!=").contains(op)) {
			return clausola;
		}
		throw new IllegalArgumentException("Clausola non valida: " + clausola);
	}


	/***********************************************************************************
	 * protected String doQuery(... filtro) {			                             	        *
     * Metodo per la scrittura della query di ricerca richieste                        *
     * La query viene costruita in base ai filtri ricevuti nell'input                  *
	 * per gli utenti RSN Donating                                                  *   
     **********************************************************************************/
	
	
    protected String doQuery(FiltroRichiesta filtro, int index, boolean isDetail, boolean isBeolo, int searchType) {
    	
    	// The parent's result is used here only as an extra condition appended after the donor
    	// filters. An empty string means the parent adds no condition.
    	String queryComune = super.doQuery(filtro, index,false, false, searchType);
    	String newQuery = null;
    	String sqlSelectPrefix = "";
    	// The detail selects used here list unqualified columns plus a constant BEOLO column, 1 or
    	// 0. This lets a caller tell which view a row came from with the same column layout.
    	if (isDetail){
    		if (isBeolo)
    			sqlSelectPrefix = sqlSelectDetailPrefixConBeolo;
    		else
    			sqlSelectPrefix = sqlSelectDetailPrefixSenzaBeolo;
    	}
    	else
    		sqlSelectPrefix = sqlSelectCountPrefix;
    	// isBeolo takes precedence over searchType 2 when choosing the view. Only the Beolo view
    	// is paired with the detail select that marks rows with BEOLO 1.
    	if (isBeolo)
    		newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaDonorBeolo;
    	else if (searchType == 2)
    		newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaDonorComplete;
    	else
    		newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaDonor;
    	// numFiltro counts the conditions written so far. The first one gets no AND because every
    	// base string ends in "WHERE ". Once prefix becomes " AND" it never changes back. With
    	// tipo cliente X and nome OT Y the tail reads "WHERE  GD.TIPO_CLIENTE='X' AND
    	// GD.NOME_OT='Y'".
    	int numFiltro = 0;
    	String prefix = "";
    	// Only a FiltroRichiestaDonor adds donor conditions. Any other FiltroRichiesta contributes
    	// only the parent's condition from queryComune.
    	if (filtro instanceof FiltroRichiestaDonor) {
    		// Every array read below must have an element at position index. Only
    		// data_cut_over_effettiva is checked for a null array; the other arrays are
    		// dereferenced directly. Elements of tipo_cliente, tipo_contratto and progetto_ad_hoc
    		// must be non-null because equals is called on them. In those three, "*" means no
    		// filter.
    		FiltroRichiestaDonor filtroDonor = (FiltroRichiestaDonor) filtro;
        	// Data cutover effettiva
        	if (filtroDonor.getData_cut_over_effettiva()!=null && !filtroDonor.getData_cut_over_effettiva()[index].equalsIgnoreCase("")){
        		numFiltro++;
        		// This replaces the whole query built just above. With this filter set, the source
        		// is MNP_VIEW_BEOLO_DONOR when isBeolo is set, else MNP_RICHIESTA_VGR_COMP for
        		// searchType 2 and MNP_RICHIESTA_VGR otherwise, as above. Any filter added later is
        		// written after the EXISTS subquery has closed.
        		if (isBeolo)
        			newQuery=sqlSelectPrefix+sqlLoad_Filtrodco_eff_Beolo;
        		else if (searchType==2)
        			newQuery=sqlSelectPrefix+sqlLoad_Filtrodco_eff_Complete;
        		else
        			newQuery=sqlSelectPrefix+sqlLoad_Filtrodco_eff;
        		
        		if (numFiltro!=1) prefix = " AND";
            	// The closing parenthesis ends the EXISTS subquery opened by
            	// sqlLoad_Filtrodco_eff. The date condition lands inside that subquery, so it
            	// constrains MNP_MSS_CESSAZIONE_IN rows through alias M. That is why
            	// filtro_data_cut_over_effettiva carries its own leading AND after the correlation
            	// condition. This is always the first donor filter, so prefix is still empty here.
            	newQuery=newQuery+prefix+  filtro_data_cut_over_effettiva + checkClausola(filtroDonor.getData_cut_over_effettiva_clausola()[index]) + " TO_DATE('"+escapeSql(filtroDonor.getData_cut_over_effettiva()[index].trim())+"','dd/MM/yyyy')"+") ";
            }
        	// Codice operatore recipient
        	if (filtroDonor.getCodice_operatore_recipient()[index]!=null && !filtroDonor.getCodice_operatore_recipient()[index].equalsIgnoreCase("")){
        		numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	newQuery=newQuery+prefix+  filtro_codice_operatore_recipient + "'"+escapeSql(filtroDonor.getCodice_operatore_recipient()[index].trim())+"'";
            }
        	// Tipo cliente  		
        	if (!filtroDonor.getTipo_cliente()[index].equals("*")){
        		numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	newQuery=newQuery+prefix+  filtro_tipo_cliente + "'"+escapeSql(filtroDonor.getTipo_cliente()[index].trim())+"'";
            }    	  
        	// Tipo contratto 	
        	if (!filtroDonor.getTipo_contratto()[index].equals("*")){
        		numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	newQuery=newQuery+prefix+  filtro_tipo_contratto + "'"+escapeSql(filtroDonor.getTipo_contratto()[index].trim())+"'";
            }  	  	  
        	// Nome operatore titolare da donare
        	if (filtroDonor.getNome_ot()[index]!=null && !filtroDonor.getNome_ot()[index].equalsIgnoreCase("")){
        		numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	newQuery=newQuery+prefix+  filtro_nome_ot + "'"+escapeSql(filtroDonor.getNome_ot()[index].trim())+"'";
            }   
        	// Codice gruppo
        	if (filtroDonor.getCodice_gruppo()[index]!=null && !filtroDonor.getCodice_gruppo()[index].equalsIgnoreCase("")){
        		numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	newQuery=newQuery+prefix+  filtro_codice_gruppo + "'"+escapeSql(filtroDonor.getCodice_gruppo()[index].trim())+"'";
            }   
        	// Codice_operatore donating
        	if (filtroDonor.getCodice_operatore_donating()[index]!=null && !filtroDonor.getCodice_operatore_donating()[index].equalsIgnoreCase("")){
        		numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	newQuery=newQuery+prefix+  filtro_codice_operatore_donating + "'"+escapeSql(filtroDonor.getCodice_operatore_donating()[index].trim())+"'";
            }   
        	// Data cutover calcolata
            if (filtroDonor.getData_cut_over_calcolata()[index]!=null && !filtroDonor.getData_cut_over_calcolata()[index].equalsIgnoreCase("")){
        		numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	// The operator comes from the request and must pass checkClausola. The date is
            	// trimmed, then escaped, then read as dd/MM/yyyy by Oracle.
            	newQuery=newQuery+prefix+  filtro_data_cut_over_calcolata + checkClausola(filtroDonor.getData_cut_over_calcolata_clausola()[index]) + " TO_DATE('"+escapeSql(filtroDonor.getData_cut_over_calcolata()[index].trim())+"','dd/MM/yyyy')";
            }   
            
            // Data validazione massima
            if (filtroDonor.getData_validazione_massima()[index]!=null && !filtroDonor.getData_validazione_massima()[index].equalsIgnoreCase("")){
        		numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	newQuery=newQuery+prefix+  filtro_data_validazione_massima + checkClausola(filtroDonor.getData_validazione_massima_clausola()[index]) + " TO_DATE('"+escapeSql(filtroDonor.getData_validazione_massima()[index].trim())+"','dd/MM/yyyy')";
            }   
            // Data validazione effettiva
            if (filtroDonor.getData_validazione_effettiva()[index]!=null && !filtroDonor.getData_validazione_effettiva()[index].equalsIgnoreCase("")){
        		numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	// TRUNC drops the time part, so "=" matches any moment on the given day. The other
            	// date columns here are compared as stored.
            	newQuery=newQuery+prefix+  filtro_data_validazione_effettiva + checkClausola(filtroDonor.getData_validazione_effettiva_clausola()[index]) + " TO_DATE('"+escapeSql(filtroDonor.getData_validazione_effettiva()[index].trim())+"','dd/MM/yyyy')";
            }   
	
            // Progetto ad hoc
            if (!filtroDonor.getProgetto_ad_hoc()[index].equals("*")){
            	numFiltro++;		
        		if (numFiltro!=1) prefix = " AND";
            	
            	if (filtroDonor.getProgetto_ad_hoc()[index].equals("1")){
            		newQuery=newQuery+prefix+  filtro_progetto_ad_hoc_SI;
            	}
            	else
            		newQuery=newQuery+prefix+  filtro_progetto_ad_hoc_NO;	
            }
    	
    	}
    		// The parent's condition is appended last. It takes no AND only when no donor filter
    		// was written before it.
    		if (!queryComune.equals("")){
    			numFiltro++;
        		if (numFiltro!=1) prefix = " AND";
    		newQuery = newQuery+prefix+queryComune;
    		}

        // Rows are capped with ROWNUM at Params.getMaxRecord(). In Oracle, ROWNUM is assigned as
        // rows are fetched, so the cap applies to unsorted rows. It applies in count mode as well.
        newQuery = newQuery + (numFiltro!=0 ? " AND" : "") + " ROWNUM <= "+Params.getMaxRecord();
 
        return newQuery;
    }	
	
	
}
