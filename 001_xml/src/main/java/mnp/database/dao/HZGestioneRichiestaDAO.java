/*
 * Reads rows of HZ_GESTIONE_RICHIESTA with a given STATO into RichiestaHZ objects, and lists the
 * district codes of HZ_RGN_DISTRETTO_AGW as dial prefixes. Each public method takes a connection
 * from BaseDAO.getConnection, runs one prepared statement and releases the statement and
 * connection in finally through closeAll. The connection has auto-commit off, but both methods
 * only read. Both methods rethrow SQLException and other exceptions unchanged.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mnp.objects.dao.RichiestaHZ;

public class HZGestioneRichiestaDAO extends BaseDAO{

	private static final String HZ_GESTIONE_RICHIESTA_TABLE = "HZ_GESTIONE_RICHIESTA";
	private static final String HZ_RGN_DISTRETTO_AGW = "HZ_RGN_DISTRETTO_AGW";

	/**
	 * Base query with one placeholder, for STATO. getGestioneRichiestaByStato may append a ROWNUM
	 * limit after it.
	 */
	private final String getGestioneRichiestaByStato = new StringBuffer()
															.append("SELECT * FROM ")
				   											.append(HZ_GESTIONE_RICHIESTA_TABLE)
				   											.append(" WHERE STATO = ?").toString();
	
	/**
	 * The inner query sorts by Oracle's dbms_random.value, so each call returns every district in
	 * a new random order.
	 */
	private final String getRandomDistretto = new StringBuffer()
													.append("SELECT distretto FROM ")
													.append("( SELECT distretto FROM ")
													.append(HZ_RGN_DISTRETTO_AGW)
													.append(" ORDER BY dbms_random.value )").toString();
	
	public HZGestioneRichiestaDAO() {
		super();
	}

	/**
	 * Builds one prefix per district by putting "0" in front of the code; for example, district
	 * "6" becomes "06". An empty table gives an empty list.
	 */
	public List getPrefix() throws SQLException, Exception{

		List prefisso = new ArrayList();
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			
			conn = getConnection();
			
			pstmt = conn.prepareStatement(getRandomDistretto);
			
			rs = pstmt.executeQuery();
			
			while( rs.next() ){
				prefisso.add( new StringBuffer().append("0").append(rs.getString("DISTRETTO")).toString() );
			}
			
			return prefisso;
			
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(null, pstmt, conn);
		}
		
	}
	
	/**
	 * When richieste is null, every row with the given state is returned. Otherwise it is parsed
	 * as an int and appended as a ROWNUM bound; for example, "50" yields "... WHERE STATO = ? AND
	 * ROWNUM <= 50". A non-numeric string throws NumberFormatException before any query runs.
	 */
	public List getGestioneRichiestaByStato( int stato, String richieste ) throws SQLException, Exception {

		List gestioneRichiestaList = null;
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			
			conn = getConnection();
			
			if( richieste == null )
				pstmt = conn.prepareStatement(getGestioneRichiestaByStato);
			else
				pstmt = conn.prepareStatement( new StringBuffer().append(getGestioneRichiestaByStato)
																 .append(" AND ROWNUM <= ")
																 .append(Integer.parseInt(richieste)).toString() );
			
			// Both statement variants keep STATO as parameter 1, so the same binding serves either
			// one.
			pstmt.setInt(1, stato );
			
			rs = pstmt.executeQuery();
			
			gestioneRichiestaList = createRichiestaHZ(rs);
			
			return gestioneRichiestaList;
			
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(null, pstmt, conn);
		}
	}

	
	/**
	 * Copies each row into a new RichiestaHZ, reading columns by name, and returns an empty list
	 * when there are no rows. JDBC getInt and getLong return 0 for SQL NULL, so a null
	 * ID_RICHIESTA becomes Long 0 rather than null.
	 */
	private List createRichiestaHZ(ResultSet rs) throws SQLException, Exception {
		List richiestaHZList = new ArrayList();
		RichiestaHZ richiestaHZ = null;
		while( rs.next() ){
			richiestaHZ = new RichiestaHZ();
	
			richiestaHZ.setCausaleRifiuto( rs.getString("CAUSALE_RIFIUTO") );
			richiestaHZ.setCessazioneRientro( rs.getInt("CESSAZIONE_RIENTRO") );
			richiestaHZ.setCodiceComune( rs.getString("CODICE_COMUNE") );
			richiestaHZ.setCodiceFiscalePartitaIva( rs.getString("CF_PARTITA_IVA") );
			richiestaHZ.setCognomeCliente( rs.getString("COGNOME_CLIENTE") );
			richiestaHZ.setDac( rs.getDate("DAC") );
			richiestaHZ.setDacCalc( rs.getDate("DAC_CALC") );
			richiestaHZ.setDaInviare( rs.getInt("DA_INVIARE") );
			richiestaHZ.setDataRicezioneRichiesta( rs.getDate("DATA_RICEZIONE_RICHIESTA") );
			richiestaHZ.setDenominazioneSociale( rs.getString("DENOMINAZIONE_SOCIALE") );
			richiestaHZ.setDirectoryNumber( rs.getString("DIRECTORY_NUMBER") );
			richiestaHZ.setIdRichiesta( new Long(rs.getLong("ID_RICHIESTA")) );
			richiestaHZ.setLocalita( rs.getString("LOCALITA") );
			richiestaHZ.setMsisdn( rs.getString("MSISDN") );
			richiestaHZ.setNomeCliente( rs.getString("NOME_CLIENTE") );
			richiestaHZ.setNote( rs.getString("NOTE") );
			richiestaHZ.setNumeroCivico( rs.getString("NUMERO_CIVICO") );
			richiestaHZ.setRgn( rs.getString("RGN") );
			richiestaHZ.setSistemaMittente( rs.getString("SISTEMA_MITTENTE") );
			richiestaHZ.setStato( rs.getInt("STATO") );
			richiestaHZ.setSubsys( rs.getString("SUBSYS") );
			richiestaHZ.setTipoProcesso( rs.getString("TIPO_PROCESSO") );
			richiestaHZ.setVia( rs.getString("VIA") );
			richiestaHZ.setIdReqObdenia( rs.getString("ID_REQ_OBDENIA") );
			
			richiestaHZList.add(richiestaHZ);
		}
		
		return richiestaHZList;
	}

}
