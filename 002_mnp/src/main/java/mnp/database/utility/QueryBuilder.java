/*
 * Turns a FiltroRichiesta into SQL text. makeQueryFilter walks every filter index, asks the
 * subclass's doQuery for one SELECT per index and joins them with UNION ALL. It adds a second
 * SELECT for an index when the filter asks for BEOLO data and the subclass returns one. The base
 * doQuery supplies the shared WHERE conditions on dates, request id and MSISDN, which subclasses
 * embed in their own statements.
 */
package mnp.database.utility;

import mnp.objects.filter.FiltroRichiesta;

public abstract class QueryBuilder {
	
	private static final String filtro_id_richiesta = " ID_RICHIESTA=";
	private static final String filtro_msisdn = " MSISDN=";
	private static final String filtro_data_ricezione_richiesta= " TRUNC(DATARICEZIONERICHIESTA)";
	private static final String filtro_data_cut_over= " TRUNC(DATA_CUT_OVER)";
	
	protected static String sqlUnionPrefix = " UNION ALL ";
	
	private static final java.util.List<String> operatori_confronto = java.util.Arrays.asList("=", "<>", "!=", "^=", "<", ">", "<=", ">=");
	
	/**
	 * Operators are checked against the fixed list because they go into the SQL unquoted. Anything
	 * else, null included, throws IllegalArgumentException. An accepted value is returned as
	 * given, untrimmed.
	 */
	private static String operatoreConfronto(String clausola) {
		if (clausola == null || !operatori_confronto.contains(clausola.trim()))
			throw new IllegalArgumentException("Clausola non valida: " + clausola);
		return clausola;
	}
	
	
	public final String makeQueryFilter(boolean isDetail,FiltroRichiesta filtro){

		String unionQuery="";
		int numQuery = 0;
		int x = 0;
		boolean isBeolo=filtro.isBeolo();
		// Integer.valueOf throws NumberFormatException if the search type text is not a number.
		int searchType 	= Integer.valueOf(filtro.getTipoRicerca());
		// The number of parts equals the length of the abilitazione array, so each per-index array
		// in the filter must be at least that long. With length zero the result is an empty
		// string.
		for(int i=0;i<filtro.getAbilitazione().length;i++){
			if (++numQuery != 1)
				unionQuery=new StringBuffer().append(unionQuery).append(sqlUnionPrefix).append(doQuery(filtro, x, isDetail,false,searchType)).toString();
			else
				unionQuery=new StringBuffer().append(unionQuery).append(doQuery(filtro, x, isDetail,false,searchType)).toString();
			
			// Each BEOLO part directly follows the base part of the same index.
			if (isBeolo) {
				String sqlBeolo = doQuery(filtro,x,isDetail,true,searchType);
				if (sqlBeolo!=null)
					unionQuery=new StringBuffer().append(unionQuery).append(sqlUnionPrefix).append(sqlBeolo).toString();
			}
			x++;
		}
		System.out.println(new StringBuffer().append("QUERY ESSEGUITA: ").append(unionQuery).toString());		
		return unionQuery;	
	}
	/**
	 * Builds the conditions for one index, each starting with a space and joined by " AND", and
	 * returns "" when none applies; the flags and searchType are not used here. For example, id A
	 * and MSISDN N give " ID_RICHIESTA='A' AND MSISDN='N'".
	 */
	protected String doQuery(FiltroRichiesta filtro, int index,boolean isDetail,boolean isBeolo,int searchType){
		String newQuery="";
		
		String prefix ="";
		int numFiltro=0;
		
		// single quotes in the values are doubled so they stay inside the SQL literals
		if (filtro.getData_cut_over()[index]!=null && !filtro.getData_cut_over()[index].equalsIgnoreCase("")){
			if (++numFiltro == 1) prefix=""; else prefix=" AND";
			// A non-empty date needs a valid operator at the same index in its clause array, or
			// operatoreConfronto throws.
			newQuery= new StringBuffer().append(newQuery).append(prefix).append(filtro_data_cut_over).append(operatoreConfronto(filtro.getData_cut_over_clausola()[index])).append(" TO_DATE('").append(filtro.getData_cut_over()[index].trim().replace("'", "''")).append("','dd/MM/yyyy')").toString();
		}
		if (filtro.getData_ricezione_richiesta()[index]!=null && !filtro.getData_ricezione_richiesta()[index].equalsIgnoreCase("")){
			if (++numFiltro == 1) prefix=""; else prefix=" AND";
			newQuery= new StringBuffer().append(newQuery).append(prefix).append(filtro_data_ricezione_richiesta).append(operatoreConfronto(filtro.getData_ricezione_richiesta_clausola()[index])).append(" TO_DATE('").append(filtro.getData_ricezione_richiesta()[index].trim().replace("'", "''")).append("','dd/MM/yyyy')").toString();
		}
		if (filtro.getId_richiesta()[index]!=null && !filtro.getId_richiesta()[index].equalsIgnoreCase("")){
			if (++numFiltro == 1) prefix=""; else prefix=" AND";
			newQuery= new StringBuffer().append(newQuery).append(prefix).append(filtro_id_richiesta).append("'").append(filtro.getId_richiesta()[index].trim().replace("'", "''")).append("'").toString();
		}
		if (filtro.getMsisdn()[index]!=null && !filtro.getMsisdn()[index].equalsIgnoreCase("")){
			if (++numFiltro == 1) prefix=""; else prefix=" AND";
			newQuery= new StringBuffer().append(newQuery).append(prefix).append(filtro_msisdn).append("'").append(filtro.getMsisdn()[index].trim().replace("'", "''")).append("'").toString();
		}
		return newQuery;
	}
}
