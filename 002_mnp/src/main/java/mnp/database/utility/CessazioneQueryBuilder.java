/*
 * Builds one SELECT over the cessation request data for a single filter index, either a count or a
 * list of detail rows, read from the BEOLO view, the complete table or the reduced view. The WHERE
 * clause joins with AND an optional recipient-operator condition, taken only from a
 * FiltroRichiestaCessazione, and the shared conditions built by QueryBuilder. It falls back to 1=1
 * when neither is present.
 */
package mnp.database.utility;

import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaCessazione;

public class CessazioneQueryBuilder extends QueryBuilder {
	
	private static String sqlSelectCountPrefix = " SELECT COUNT(*) ";
	
	private static String sqlSelectDetailPrefix = "SELECT GC.ID_RICHIESTA, GC.MSISDN, GC.STATO, GC.DATARICEZIONERICHIESTA ";
	private static String sqlSelectDetailPrefixSenzaBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO ";
	private static String sqlSelectDetailPrefixConBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,1 AS BEOLO ";
	
	private static final String filtro_codice_operatore_recipient= " GC.CODICE_OPERATORE_RECIPIENT=";
	
	String sqlLoad_FiltroRichiestaCessazione = "FROM MNP_RICHIESTA_CESS_VGR GC WHERE ";
	String sqlLoad_FiltroRichiestaRecipientBeolo = "FROM MNP_VIEW_BEOLO_CESSAZIONE GC WHERE ";
	String sqlLoad_FiltroRichiestaCessazioneComplete = "FROM MNP_RICH_CESS_VGR_COMP GC WHERE ";
	
	protected String doQuery(FiltroRichiesta filtro, int index,boolean isDetail,boolean isBeolo,int searchType){
		
		String queryComune = super.doQuery(filtro, index, false, false,searchType);
		String newQuery = null;	
		int numQuery =0;
		String sqlSelectPrefix = "";
		// Detail rows carry a constant BEOLO column, 1 for the BEOLO view and 0 otherwise. Both
		// parts of makeQueryFilter's UNION ALL then have the same five columns, and the caller can
		// tell them apart.
		if (isDetail) {
			if (isBeolo)
				sqlSelectPrefix = sqlSelectDetailPrefixConBeolo;
			else
				sqlSelectPrefix = sqlSelectDetailPrefixSenzaBeolo;
		}
		else
			sqlSelectPrefix = sqlSelectCountPrefix;

		// BEOLO takes precedence over search type, and only searchType 2 selects the complete
		// table.
		if (isBeolo) {
			newQuery = new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_FiltroRichiestaRecipientBeolo).toString();
		} else if (searchType == 2) {
			// Select from Complete Tables
			newQuery = new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_FiltroRichiestaCessazioneComplete).toString();
		} else {
			// Select from Reduced Tables
			newQuery = new StringBuffer().append(sqlSelectPrefix).append( sqlLoad_FiltroRichiestaCessazione ).toString();
		}
		
		int numFiltro=0;
		String prefix="";

		if (filtro instanceof FiltroRichiestaCessazione){
			FiltroRichiestaCessazione filtroCess = (FiltroRichiestaCessazione)filtro;
			// The recipient array must have an entry at index; a null or empty entry adds no
			// condition.
			if (filtroCess.getCodice_operatore_recipient()[index]!=null && !filtroCess.getCodice_operatore_recipient()[index].equalsIgnoreCase("")){
				if (++numFiltro == 1) prefix=""; else prefix=" AND";
				// single quotes are doubled so the value stays inside the SQL literal
				newQuery= new StringBuffer().append(newQuery).append(prefix).append(filtro_codice_operatore_recipient).append("'").append(filtroCess.getCodice_operatore_recipient()[index].trim().replace("'", "''")).append("'").toString();
			}
		}
		
		if (queryComune.equals("")) {
			//non modifico la query
		}else{
			// For example, recipient X plus a MSISDN filter N gives "
			// GC.CODICE_OPERATORE_RECIPIENT='X' AND MSISDN='N'".
			if (++numFiltro == 1) prefix=""; else prefix=" AND";
			newQuery= new StringBuffer().append(newQuery).append(prefix).append(queryComune).toString();
		}
		if (numFiltro==0)
			newQuery+=" 1=1";
		return newQuery;
	}
}
