/*
 * Builds one SELECT over the porting-cessation request views for a single filter index, reusing
 * the shared conditions from QueryBuilder and picking the complete or reduced view by search type.
 * It returns no query for the BEOLO variant, so makeQueryFilter adds only the base part for each
 * index.
 */
package mnp.database.utility;

import mnp.objects.filter.FiltroRichiesta;

public class CessPortingQueryBuilder extends QueryBuilder {
	
	private static String sqlSelectCountPrefix = " SELECT COUNT(*) ";
	
	private static String sqlSelectDetailPrefix = "SELECT GCP.ID_RICHIESTA, GCP.MSISDN, GCP.STATO, GCP.DATARICEZIONERICHIESTA ";
	
	String sqlLoad_FiltroRichiestaCessPort = "FROM MNP_RICH_CESS_PORT_VGR GCP WHERE ";
	
	String sqlLoad_FiltroRichiestaCessPortComplete = "FROM MNP_RICH_CESS_PORT_VGR_COMP GCP WHERE ";
	
	
	protected String doQuery(FiltroRichiesta filtro, int index,boolean isDetail,boolean isBeolo,int searchType){
		String queryComune = super.doQuery(filtro, index, false,false,searchType);
		// With no filters the WHERE ends in an always-true test; for example, a count with search
		// type 2 gives " SELECT COUNT(*) FROM MNP_RICH_CESS_PORT_VGR_COMP GCP WHERE  1=1".
		if (queryComune.equals(""))
			queryComune=" 1=1";
		String newQuery = null;	
		int numQuery =0;
		
		String sqlSelectPrefix= "";
		
		// Returning null for the BEOLO call makes makeQueryFilter skip that union branch.
		if (! isBeolo)	{
			if (isDetail)
				sqlSelectPrefix= sqlSelectDetailPrefix;
			else
				sqlSelectPrefix= sqlSelectCountPrefix;
			
			
			// Select from Complete Tables
			if (searchType==2)
				newQuery= new StringBuffer().append(sqlSelectPrefix).append( sqlLoad_FiltroRichiestaCessPortComplete ).append(queryComune).toString();
			else
			// Select from Reduced Tables
				newQuery= new StringBuffer().append(sqlSelectPrefix).append( sqlLoad_FiltroRichiestaCessPort ).append(queryComune).toString();
		}else{
			//non c'è l'alternativa nel caso mi hanno chiesto una richiesta di cessazione
			newQuery = null;
		}
		
		return newQuery;
	}
}
