/*
 * Builds SQL text over porting-request tables and views, either counting rows or selecting a fixed
 * set of detail columns. doQuery picks a table from the beolo and search-type flags. It then adds
 * operator conditions taken from one index of the filter's arrays, plus the condition fragment the
 * parent QueryBuilder produces. The makeQuery methods each handle one request state code and
 * return up to three queries keyed green, yellow and red. Each colour query is two halves joined
 * by the inherited sqlUnionPrefix, and makeStateQueryFilter narrows each half. Filter values are
 * inlined as quoted literals through escapeLiteral.
 */
package mnp.database.utility;

import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaTerzaParte;
import mnp.objects.filter.TerzePartiFilter;

public class TerzaParteQueryBuilder extends QueryBuilder
{
	private static String sqlSelectCountPrefix = " SELECT COUNT(*) ";

	/**
	 * Detail columns for the state queries, qualified with the GP alias that every FROM clause in
	 * this class gives its source.
	 */
	private static String sqlSelectDetailPrefix = "SELECT "+
		"GP.ID_RICHIESTA, "+
		"GP.MSISDN, "+
		"GP.STATO, "+
		"GP.DATARICEZIONERICHIESTA ";
	
	/**
	 * Used by doQuery for detail rows; the constant BEOLO column is 0 here and 1 in the ConBeolo
	 * variant, so each row records which isBeolo branch built the query.
	 */
	private static String sqlSelectDetailPrefixSenzaBeolo = "SELECT "+
    "ID_RICHIESTA,"+
    "MSISDN,"+
    "STATO,"+
    "DATARICEZIONERICHIESTA,"+
    "0 AS BEOLO ";
	
	private static String sqlSelectDetailPrefixConBeolo = "SELECT "+
    "ID_RICHIESTA,"+
    "MSISDN,"+
    "STATO,"+
    "DATARICEZIONERICHIESTA,"+
    "1 AS BEOLO ";

	/**
	 * Suffix 1 is an exact-day test, suffixes 2a and 2b the lower and upper bounds of a range;
	 * each starts with AND, so it can only follow an existing WHERE condition.
	 */
	private static final String filtroDataRic1 = " AND GP.DATARICEZIONERICHIESTA=";
	private static final String filtroDataRic2a = " AND GP.DATARICEZIONERICHIESTA>=";
	private static final String filtroDataRic2b = " AND GP.DATARICEZIONERICHIESTA<=";
	
	private static final String filtroDataCutOver1 = " AND GP.DATA_CUT_OVER=";
	private static final String filtroDataCutOver2a = " AND GP.DATA_CUT_OVER>=";
	private static final String filtroDataCutOver2b = " AND GP.DATA_CUT_OVER<=";
	
	private static final String filtroOperatore = " GP.CODICE_OPERATORE_RECIPIENT=";
	//-- semaforo: data di riferimento (cut over o ricezione + 2 giorni) futura, odierna o passata
	String filtro_maggiore1=" AND GP.DATA_CUT_OVER > TRUNC(SYSDATE)"+  
 
                " AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) <= GP.DATA_CUT_OVER"; 

    /**
     * Each colour has two complementary conditions. Suffix 1 covers rows whose FUN_GIORNI_PIU
     * value is on or before DATA_CUT_OVER and tests DATA_CUT_OVER against today. Suffix 2 covers
     * rows whose value is after DATA_CUT_OVER and tests that value instead. Example: value the
     * 12th and cut-over the 15th falls under suffix 1, judged on the 15th; value the 16th and
     * cut-over the 15th falls under suffix 2, judged on the 16th. The maggiore pair is reference
     * after today.
     */
    String filtro_maggiore2=" AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) > TRUNC(SYSDATE)"+ 
        " AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) > GP.DATA_CUT_OVER";

 
    /**
     * Same split as the maggiore pair, but the reference date must equal today's truncated date.
     */
    String filtro_uguale1=" AND GP.DATA_CUT_OVER = TRUNC(SYSDATE)"+
        " AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) <= GP.DATA_CUT_OVER";

    String filtro_uguale2=" AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) = TRUNC(SYSDATE)"+
        " AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) > GP.DATA_CUT_OVER";

 
    /**
     * Same split again, with the reference date before today.
     */
    String filtro_minore1=" AND GP.DATA_CUT_OVER < TRUNC(SYSDATE)"+
        " AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) <= GP.DATA_CUT_OVER";  

    String filtro_minore2=" AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) < TRUNC(SYSDATE)"+
        " AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) > GP.DATA_CUT_OVER";
  
    /**
     * Ends with "GP.STATO= " so that appending an int code completes the condition. For example,
     * prefix + 1 + filtro_maggiore1 gives "... WHERE GP.STATO= 1 AND GP.DATA_CUT_OVER >
     * TRUNC(SYSDATE) AND ...". These instance initializers run in declaration order, so prefix and
     * the filtro strings must stay above the fields built from them.
     */
    String prefix="FROM MNP_RICHIESTA_PORTING_VGR GP "+
        "WHERE GP.STATO= ";
  
    String sqlLoad_ACQUISITEGreen1 = prefix + 1 + filtro_maggiore1;
    String sqlLoad_ACQUISITEGreen2 = prefix + 1 + filtro_maggiore2;
    String sqlLoad_ACQUISITEYellow1 = prefix + 1 + filtro_uguale1;
    String sqlLoad_ACQUISITEYellow2 = prefix + 1 + filtro_uguale2;
    String sqlLoad_ACQUISITERed1 = prefix + 1 + filtro_minore1;
    String sqlLoad_ACQUISITERed2 = prefix + 1 + filtro_minore2;

    /**
     * Codes 2 and 6 carry no date condition and no colour split, so each yields a single query.
     */
    String sqlLoad_SCARTATEGreen = prefix + 2;

    String sqlLoad_ATTESAEVASIONEGreen1 = prefix + 3 + filtro_maggiore1;
    String sqlLoad_ATTESAEVASIONEGreen2 = prefix + 3 + filtro_maggiore2;
    String sqlLoad_ATTESAEVASIONEYellow1 = prefix + 3 + filtro_uguale1;
    String sqlLoad_ATTESAEVASIONEYellow2 = prefix + 3 + filtro_uguale2;
    String sqlLoad_ATTESAEVASIONERed1 = prefix + 3 + filtro_minore1;
    String sqlLoad_ATTESAEVASIONERed2 = prefix + 3 + filtro_minore2;

    String sqlLoad_NONEVASEGreen1 = prefix + 5 + filtro_maggiore1;
    String sqlLoad_NONEVASEGreen2 = prefix + 5 + filtro_maggiore2;
    String sqlLoad_NONEVASEYellow1 = prefix + 5 + filtro_uguale1;
    String sqlLoad_NONEVASEYellow2 = prefix + 5 + filtro_uguale2;
    String sqlLoad_NONEVASERed1 = prefix + 5 + filtro_minore1;
    String sqlLoad_NONEVASERed2 = prefix + 5 + filtro_minore2;
    
    String sqlLoad_NONEVASE_INVIATEGreen1 = prefix + 7 + filtro_maggiore1;
    String sqlLoad_NONEVASE_INVIATEGreen2 = prefix + 7 + filtro_maggiore2;
    String sqlLoad_NONEVASE_INVIATEYellow1 = prefix + 7 + filtro_uguale1;
    String sqlLoad_NONEVASE_INVIATEYellow2 = prefix + 7 + filtro_uguale2;
    String sqlLoad_NONEVASE_INVIATERed1 = prefix + 7 + filtro_minore1;
    String sqlLoad_NONEVASE_INVIATERed2 = prefix + 7 + filtro_minore2;
    
    String sqlLoad_EVASEGreen1 = prefix + 4 + filtro_maggiore1;
    String sqlLoad_EVASEGreen2 = prefix + 4 + filtro_maggiore2;
    String sqlLoad_EVASEYellow1 = prefix + 4 + filtro_uguale1;
    String sqlLoad_EVASEYellow2 = prefix + 4 + filtro_uguale2;
    String sqlLoad_EVASERed1 = prefix + 4 + filtro_minore1;
    String sqlLoad_EVASERed2 = prefix + 4 + filtro_minore2;
    
    String sqlLoad_ESPLETATE_Green = prefix + 6;
    
	private static final String filtro_codice_operatore_recipient = " GP.CODICE_OPERATORE_RECIPIENT=";
	private static final String filtro_codice_operatore_donating = " GP.CODICE_OPERATORE_DONATING=";
	/**
	 * Each FROM clause ends in WHERE, so doQuery must always append at least one condition; that
	 * is why it falls back to 1=1.
	 */
	String sqlLoad_FiltroRichiestaTerzaParte = "FROM MNP_RICHIESTA_PORTING_VGR GP WHERE ";
	String sqlLoad_FiltroRichiestaTerzaParteBeolo = "FROM MNP_VIEW_BEOLO_PORTING GP WHERE ";
	String sqlLoad_FiltroRichiestaTerzaParteComplete = "FROM MNP_RICH_PORTING_VGR_COMP GP WHERE ";
	
	
	
	/**
	 * Returns a full statement: select prefix, then a FROM chosen by isBeolo and searchType, then
	 * the conditions joined by AND.
	 */
	protected String doQuery(FiltroRichiesta filtro,int index,boolean isDetail,boolean isBeolo,int searchType)
    {
		// The parent is called with isDetail and isBeolo forced to false, and its result is used
		// only as a condition fragment. An empty string means no condition; the value must not be
		// null, since equals is called on it.
		String queryComune=super.doQuery(filtro,index,false,false,searchType);
		String newQuery=null;
		int numQuery=0;
		
	        String sqlSelectPrefix="";
		    if(isDetail)
		    {
		    	if(isBeolo)
		    		sqlSelectPrefix=sqlSelectDetailPrefixConBeolo;
		    	else
		    		sqlSelectPrefix=sqlSelectDetailPrefixSenzaBeolo;
		    }
		    else
		    {
		    	sqlSelectPrefix=sqlSelectCountPrefix;
		    }
		    	
		    
		    // isBeolo wins over searchType, so a beolo search reads the beolo view whatever
		    // searchType holds; searchType 2 reads the complete table; any other value reads the
		    // base table.
		    if(isBeolo)
		    	newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaTerzaParteBeolo;
		    else if (searchType==2)
		                newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaTerzaParteComplete;
		    else
		    	newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaTerzaParte;
		    	
		 	// prefix stays empty for the first condition and becomes " AND" from the second
		 	// onward. The operator conditions begin with a space, so they join cleanly either way.
		 	int numFiltro=0;
			String prefix="";
	    	
			if(filtro instanceof FiltroRichiestaTerzaParte)
			{
				FiltroRichiestaTerzaParte filtroPort=(FiltroRichiestaTerzaParte)filtro;
				
				// index picks one entry of the recipient and donating arrays. Both arrays must be
				// non-null and longer than index, and a null or empty entry adds no condition.
				if(filtroPort.getCodice_operatore_recipient()[index] != null && !filtroPort.getCodice_operatore_recipient()[index].equalsIgnoreCase(""))
				{
					numFiltro++;
					
					if (numFiltro!=1)
						prefix=" AND";
					
					newQuery+=prefix+filtro_codice_operatore_recipient+"'"+escapeLiteral(filtroPort.getCodice_operatore_recipient()[index].trim())+"'";
				}
				if(filtroPort.getCodice_operatore_donating()[index] != null && !filtroPort.getCodice_operatore_donating()[index].equalsIgnoreCase(""))
				{
				
					numFiltro++;
					
					if (numFiltro!=1)
						prefix=" AND";
					
					newQuery+=prefix+filtro_codice_operatore_donating+"'"+escapeLiteral(filtroPort.getCodice_operatore_donating()[index].trim())+"'";
				}
			}
			
			// The parent fragment is appended last, after any operator conditions.
			if (!queryComune.equals(""))
			{
				numFiltro++;
				
				if (numFiltro!=1)
					prefix=" AND";
				
				newQuery+=prefix+queryComune;
			}
			// With no conditions at all the result ends "WHERE  1=1". With only recipient "ABC" it
			// ends "WHERE  GP.CODICE_OPERATORE_RECIPIENT='ABC'".
			if (numFiltro==0)
				newQuery+=" 1=1";
			return newQuery;
    }
	
	/**
	 * Slots 0, 1 and 2 hold the green, yellow and red queries for state code 1, each the two
	 * complementary halves joined by sqlUnionPrefix. isDetail picks the GP-qualified detail
	 * columns or COUNT(*).
	 */
	public String[] makeQueryACQUISITA(boolean isDetail,TerzePartiFilter filtro) throws Exception
	{
	    String[] ret=new String[3];
	    String sqlSelectPrefix=null;

	    try {
	        if(isDetail)
	            sqlSelectPrefix=sqlSelectDetailPrefix;
	        else
	            sqlSelectPrefix=sqlSelectCountPrefix;

	        ret[0] =
	            makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ACQUISITEGreen1,filtro)+
	            sqlUnionPrefix+
	            makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ACQUISITEGreen2,filtro);                  

		    ret[1] =
		        makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ACQUISITEYellow1,filtro)+
		         sqlUnionPrefix+
		         makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ACQUISITEYellow2,filtro);

	        ret[2] =
		        makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ACQUISITERed1,filtro)+
		        sqlUnionPrefix+
		        makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ACQUISITERed2,filtro);

	        return ret;
	    }catch(Exception ex) {
	        throw ex;
	    }
	}	
	
	 /**
	  * State code 2 fills only slot 0 of the three-element array; slots 1 and 2 stay null, so
	  * callers must check each slot before use.
	  */
	 public String[] makeQuerySCARTATA(boolean isDetail,TerzePartiFilter filtro) throws Exception
	    {
	        String[] ret=new String[3];
	        String sqlSelectPrefix=null;

	        try {
	            if(isDetail)
	                sqlSelectPrefix=sqlSelectDetailPrefix;
	            else
	                sqlSelectPrefix=sqlSelectCountPrefix;

	            ret[0] = makeStateQueryFilter(sqlSelectPrefix+sqlLoad_SCARTATEGreen,filtro);

	            return ret;
	        }catch(Exception ex) {
	            throw ex;
	        }
	    }	

	 /**
	  * Same green, yellow and red layout as makeQueryACQUISITA, for state code 3.
	  */
	 public String[] makeQueryATTESAEVASIONE(boolean isDetail,TerzePartiFilter filtro) throws Exception
	    {
	        String[] ret=new String[3];
	        String sqlSelectPrefix=null;

	        try {
	            if(isDetail)
	                sqlSelectPrefix=sqlSelectDetailPrefix;
	            else
	                sqlSelectPrefix=sqlSelectCountPrefix;

	            ret[0] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ATTESAEVASIONEGreen1,filtro)+
	                sqlUnionPrefix+
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ATTESAEVASIONEGreen2,filtro);                  

	            ret[1] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ATTESAEVASIONEYellow1,filtro)+
	                 sqlUnionPrefix+
	                 makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ATTESAEVASIONEYellow2,filtro);

	            ret[2] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ATTESAEVASIONERed1,filtro)+
	                sqlUnionPrefix+
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ATTESAEVASIONERed2,filtro);

	            return ret;
	        }catch(Exception ex) {
	            throw ex;
	        }
	    }	 

	 /**
	  * Same layout for state code 5.
	  */
	 public String[] makeQueryNONEVASA(boolean isDetail,TerzePartiFilter filtro) throws Exception
	    {
	        String[] ret=new String[3];
	        String sqlSelectPrefix=null;

	        try {
	            if(isDetail)
	                sqlSelectPrefix=sqlSelectDetailPrefix;
	            else
	                sqlSelectPrefix=sqlSelectCountPrefix;

	            ret[0] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASEGreen1,filtro)+
	                sqlUnionPrefix+
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASEGreen2,filtro);                  

	            ret[1] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASEYellow1,filtro)+
	                 sqlUnionPrefix+
	                 makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASEYellow2,filtro);

	            ret[2] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASERed1,filtro)+
	                sqlUnionPrefix+
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASERed2,filtro);

	            return ret;
	        }catch(Exception ex) {
	            throw ex;
	        }
	    }	 

	 /**
	  * Same layout for state code 7.
	  */
	 public String[] makeQueryNONEVASEINVIATE(boolean isDetail,TerzePartiFilter filtro) throws Exception
	    {
	        String[] ret=new String[3];
	        String sqlSelectPrefix=null;

	        try {
	            if(isDetail)
	                sqlSelectPrefix=sqlSelectDetailPrefix;
	            else
	                sqlSelectPrefix=sqlSelectCountPrefix;

	            ret[0] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASE_INVIATEGreen1,filtro)+
	                sqlUnionPrefix+
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASE_INVIATEGreen2,filtro);                  

	            ret[1] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASE_INVIATEYellow1,filtro)+
	                 sqlUnionPrefix+
	                 makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASE_INVIATEYellow2,filtro);

	            ret[2] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASE_INVIATERed1,filtro)+
	                sqlUnionPrefix+
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_NONEVASE_INVIATERed2,filtro);

	            return ret;
	        }catch(Exception ex) {
	            throw ex;
	        }
	    }	 

	 /**
	  * Same layout for state code 4.
	  */
	 public String[] makeQueryEVASA(boolean isDetail,TerzePartiFilter filtro) throws Exception
	    {
	        String[] ret=new String[3];
	        String sqlSelectPrefix=null;

	        try {
	            if(isDetail)
	                sqlSelectPrefix=sqlSelectDetailPrefix;
	            else
	                sqlSelectPrefix=sqlSelectCountPrefix;

	            ret[0] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_EVASEGreen1,filtro)+
	                sqlUnionPrefix+
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_EVASEGreen2,filtro);                  

	            ret[1] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_EVASEYellow1,filtro)+
	                 sqlUnionPrefix+
	                 makeStateQueryFilter(sqlSelectPrefix+sqlLoad_EVASEYellow2,filtro);

	            ret[2] =
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_EVASERed1,filtro)+
	                sqlUnionPrefix+
	                makeStateQueryFilter(sqlSelectPrefix+sqlLoad_EVASERed2,filtro);

	            return ret;
	        }catch(Exception ex) {
	            throw ex;
	        }
	    }	 

	 /**
	  * Like makeQuerySCARTATA: state code 6 fills only slot 0, and slots 1 and 2 stay null.
	  */
	 public String[] makeQueryESPLETATA(boolean isDetail,TerzePartiFilter filtro) throws Exception
	    {
	        String[] ret=new String[3];
	        String sqlSelectPrefix=null;

	        try {
	            if(isDetail)
	                sqlSelectPrefix=sqlSelectDetailPrefix;
	            else
	                sqlSelectPrefix=sqlSelectCountPrefix;

	            ret[0] = makeStateQueryFilter(sqlSelectPrefix+sqlLoad_ESPLETATE_Green,filtro);

	            return ret;
	        }catch(Exception ex) {
	            throw ex;
	        }
	    }	
	 
	 /**
	  * Appends the user's date and operator conditions to one half of a colour query. Each half is
	  * filtered separately, so both sides of the join carry the same conditions. Dates are parsed
	  * with the dd/MM/yyyy mask.
	  */
	 private String makeStateQueryFilter(String query,TerzePartiFilter filtro) throws Exception
		{
			String newQuery=null;
			
			newQuery=query;
			
			// An exact receipt date takes precedence. The range is used only when both of its ends
			// are non-empty, and a single bound alone is ignored.
			if(filtro.getData_ricezione_richiesta()!=null && !filtro.getData_ricezione_richiesta().equalsIgnoreCase(""))
			{
				newQuery+=filtroDataRic1+" TRUNC(TO_DATE('"+escapeLiteral(filtro.getData_ricezione_richiesta())+"','dd/MM/yyyy'))";
			}
			else if(filtro.getData_ricezione_richiesta_a()!=null && !filtro.getData_ricezione_richiesta_a().equalsIgnoreCase("") && 
					filtro.getData_ricezione_richiesta_da()!=null && !filtro.getData_ricezione_richiesta_da().equalsIgnoreCase(""))
			{
				newQuery+=filtroDataRic2a+" TRUNC(TO_DATE('"+escapeLiteral(filtro.getData_ricezione_richiesta_da())+"','dd/MM/yyyy'))"+filtroDataRic2b+" TRUNC(TO_DATE('"+escapeLiteral(filtro.getData_ricezione_richiesta_a())+"','dd/MM/yyyy'))";
		
			}

			// The cut-over fields are tested only for null. An exact date wins, and the range
			// needs its lower bound, with the upper bound added only when present. Unlike the
			// receipt date, the value is not wrapped in TRUNC.
			if(filtro.getData_cut_over()!=null)
			{
				newQuery+=filtroDataCutOver1+" TO_DATE('"+escapeLiteral(filtro.getData_cut_over())+"','dd/MM/yyyy')";
			}
			else if(filtro.getData_cut_over_da()!=null)
			{
				newQuery+=filtroDataCutOver2a+" TO_DATE('"+escapeLiteral(filtro.getData_cut_over_da())+"','dd/MM/yyyy')";
				if(filtro.getData_cut_over_a()!=null)
					newQuery+=filtroDataCutOver2b+" TO_DATE('"+escapeLiteral(filtro.getData_cut_over_a())+"','dd/MM/yyyy')";
			}	
		
			// Operators are applied only when the array exists and its first entry is neither
			// empty nor "*". In that case every entry is ORed inside one parenthesised group.
			if(filtro.getOperatore()!=null && !filtro.getOperatore()[0].equalsIgnoreCase("") && !filtro.getOperatore()[0].equalsIgnoreCase("*") )
			{				
				newQuery+=" AND ( ";
				
				// For {"A","B"} the loop appends " AND (  GP.CODICE_OPERATORE_RECIPIENT='A' OR
				// GP.CODICE_OPERATORE_RECIPIENT='B' ) ".
				for (int i=0;i<filtro.getOperatore().length;i++)
				{
					if(i!=0)
						newQuery+=" OR ";
					
					newQuery+=" GP.CODICE_OPERATORE_RECIPIENT='"+escapeLiteral(filtro.getOperatore()[i])+"'";
				}
				
				newQuery+=" ) ";
			}
			
			return newQuery;
		}

	 /**
	  * Doubles each single quote so the value stays inside its quoted SQL literal, for example
	  * O'Hara becomes O''Hara. A null value becomes the text "null" through String.valueOf.
	  */
	 private static String escapeLiteral(Object value)
		{
			return String.valueOf(value).replace("'", "''");
		}
	  
}
