/*
 * Reads and updates capacity rows keyed by operator code in two tables: MNP_EVASIONE, with its
 * minimum, total and used capacity, a BU percentage and flags, and MNP_EVASIONE_REC, which adds
 * new-value, split-usage and date columns. Each data method takes its own connection from BaseDAO,
 * runs one prepared statement and closes the result set, statement and connection in finally
 * through closeAll, so no state is kept between calls and no two calls share a connection. Loaders
 * build plain Evasione or EvasioneRec objects from the rows and return null, not an empty array,
 * when nothing matches. Failures are rethrown to the caller, some after printing the stack trace.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.AggEvasioneRec;
import mnp.objects.dao.Evasione;
import mnp.objects.dao.EvasioneRec;
import mnp.utility.DateUtils;

public class EvasioneDAO extends BaseDAO {

	/**
	 * Matches one operator code; caricaEvasione reads only the first row returned.
	 */
	private static final String sql_LoadEvasioneOLO = "SELECT * FROM MNP_EVASIONE WHERE COD_OLO = ?";
	private static final String sql_updateCapacitaEvasa = "UPDATE MNP_EVASIONE SET CAPACITA_EVASA=? WHERE COD_OLO=?";
	/**
	 * Keeps only operators whose MNP_OLO row has flag_terze_parti = 1, ordered by used capacity,
	 * highest first; the aliases give the lowercase names that getInfoCapacitaDonor reads.
	 */
	private static final String sql_LoadInfoCapacitaDonor = " SELECT o.cod_olo as cod_olo, e.capacita_minima as capacita_minima, e.capacita_totale as capacita_totale, e.capacita_evasa as capacita_evasa, e.perc_bu as perc_bu, e.perc_bu_disattivo as perc_bu_disattivo, e.fifo_disattivo as fifo_disattivo FROM mnp_olo o, mnp_evasione e WHERE o.cod_olo = e.cod_olo AND o.flag_terze_parti = 1 ORDER BY e.capacita_evasa desc ";
	/**
	 * Covers every operator, with no flag filter, in ascending order of used capacity.
	 */
	private static final String sql_LoadEvasione = "SELECT * FROM MNP_EVASIONE ORDER BY capacita_evasa";
	private static final String sql_updatePercBU = "UPDATE MNP_EVASIONE SET PERC_BU=? WHERE COD_OLO=?";
	private static final String sql_LoadEvasioneRec = "SELECT * FROM MNP_EVASIONE_REC";
	private static final String sql_updatePercBUNuovaRec = "UPDATE MNP_EVASIONE_REC SET PERC_BU_NUOVA=? WHERE COD_OLO=?";
	private static final String sql_updateCapacitaTotaleNuovaRec = "UPDATE MNP_EVASIONE_REC SET CAPACITA_TOTALE_NUOVA=? WHERE COD_OLO=?";
	private static final String sql_updateDataUtilizzoRec = "UPDATE MNP_EVASIONE_REC SET DATA_UTILIZZO=? WHERE COD_OLO=?";
	private static final String sql_updateDataUpdateRec = "UPDATE MNP_EVASIONE_REC SET DATA_UPDATE=? WHERE COD_OLO=?";
	private static final String sql_updateCapacitaTotaleRec = "UPDATE MNP_EVASIONE_REC SET CAPACITA_TOTALE=? WHERE COD_OLO=?";
	private static final String sql_updatePercBURec = "UPDATE MNP_EVASIONE_REC SET PERC_BU=? WHERE COD_OLO=?";
	private static final String sql_updateCapacitaMinimaRec = "UPDATE MNP_EVASIONE_REC SET CAPACITA_MINIMA=? WHERE COD_OLO=?";
	/**
	 * The eleven placeholders are bound by position in aggiornaEvasioneRecByCodOlo, so reordering
	 * these columns needs the same change there.
	 */
	private static final String sql_updateEvasioneRecByCodOlo = "update mnp_evasione_rec set capacita_minima=?, capacita_totale=?," +
			" capacita_evasa_b=?, " +
			"capacita_evasa_c=?, " +
			"capacita_evasa=?, " +
			"capacita_totale_nuova=?, " +
			"perc_bu=?, " +
			"perc_bu_nuova=?, " +
			"data_utilizzo=?, " +
			"data_update=? " +
			"where cod_olo=? ";
	
	/**
	 * The C value comes before the B value here, matching the bind order in
	 * updateEvasioneCoBuByCodOlo.
	 */
	private static final String sql_updateEvasioneCoBuByCodOlo = "UPDATE MNP_EVASIONE_REC SET CAPACITA_EVASA_C = ?, CAPACITA_EVASA_B = ? WHERE COD_OLO = ? ";
	
	private static final String sql_updatePercBU_Disattivo = "UPDATE MNP_EVASIONE SET PERC_BU_DISATTIVO=? WHERE COD_OLO=?";
	
	/**
	 * The sum is computed by the database from the stored value, so the caller does not read the
	 * current value first.
	 */
	private static final String sql_addToCapacitaEvasa = "UPDATE MNP_EVASIONE SET CAPACITA_EVASA=CAPACITA_EVASA+? WHERE COD_OLO=?";
	
	public EvasioneDAO(){
	}
	
	/**
	 * Returns null when no row has this code; any failure is printed and rethrown after the
	 * finally block has closed the resources.
	 */
	public Evasione getEvasione(int codice_olo) throws Exception{
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null;
		Evasione evasioneOLO = null;
		
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_LoadEvasioneOLO);
			pstmt.setInt(1, codice_olo);
	      	rs = pstmt.executeQuery();
	      	evasioneOLO = caricaEvasione(rs);
			
		}catch (Exception e){
			e.printStackTrace();
	    	throw e;
		}finally{
	  		this.closeAll(rs, pstmt, conn);
		}
		
		return evasioneOLO;
		
	}
	
	/**
	 * Fills only the four capacity and code fields; PERC_BU and the flags are not read here even
	 * though the query selects every column. The caller owns the result set and closes it.
	 */
	private Evasione caricaEvasione(ResultSet rs)throws Exception{
		Evasione evasioneOLO = null;
		
		try{
		
			// A single if, not a loop, so with duplicate codes only the first row returned is
			// used.
			if (rs.next()){     
				evasioneOLO = new Evasione();
				evasioneOLO.setCAPACITA_EVASA(rs.getInt("CAPACITA_EVASA"));
				evasioneOLO.setCAPACITA_MINIMA(rs.getInt("CAPACITA_MINIMA"));
				evasioneOLO.setCAPACITA_TOTALE(rs.getInt("CAPACITA_TOTALE"));
				evasioneOLO.setCOD_OLO(rs.getInt("COD_OLO"));
				
			}
		
		}catch (Exception e) {
	    	throw e;
	    }
			
		return evasioneOLO;
	}
	
	/**
	 * Overwrites the stored value rather than adding to it (compare aggiungiCapacitaEvasa); if no
	 * row has the code, nothing changes and no error is raised.
	 */
	public void aggiornaCapacitaEvasa(int capacita_evasa, int codice_olo) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updateCapacitaEvasa);
			pstmt.setInt(1, capacita_evasa);
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
		
	}
	
	/**
	 * Same mapping as getEvasione() plus FIFO_DISATTIVO; for example, rows with used capacity 30
	 * and 10 come back as [30, 10] in that order.
	 */
	public Evasione[] getInfoCapacitaDonor() throws Exception{
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		Evasione evasione = null;
		Evasione[] elencoEvasione = null;
		Vector v = new Vector();
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_LoadInfoCapacitaDonor);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				evasione = new Evasione();
				evasione.setCAPACITA_MINIMA(rs.getInt("capacita_minima"));
				evasione.setCAPACITA_TOTALE(rs.getInt("capacita_totale"));
				evasione.setCAPACITA_EVASA(rs.getInt("capacita_evasa"));
				evasione.setCOD_OLO(rs.getInt("cod_olo"));
				evasione.setPERC_BU(rs.getInt("perc_bu"));
				// The flag columns go through JDBC getBoolean, so a stored 0 gives false and 1
				// gives true.
				evasione.setPERC_BU_DISATTIVO(rs.getBoolean("perc_bu_disattivo"));
				evasione.setFIFO_DISATTIVO(rs.getBoolean("fifo_disattivo"));
				v.addElement(evasione);
			}
			// Leaves the array null when the query returns no rows, so callers must check for null
			// before using length.
			if(v.size() > 0){
				elencoEvasione = new Evasione[v.size()];
				elencoEvasione = (Evasione[]) v.toArray(elencoEvasione);
			}
			
		}catch(Exception e){
			e.printStackTrace();
	    	throw e;
		}finally{
			this.closeAll(rs, pstmt, conn);
		}
		
		return elencoEvasione;
		
	}
	
	/**
	 * Unlike getInfoCapacitaDonor it does not read FIFO_DISATTIVO, so that field keeps whatever
	 * value a new Evasione starts with.
	 */
	public Evasione[] getEvasione() throws Exception{
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		Evasione evasione = null;
		Evasione[] elencoEvasione = null;
		Vector v = new Vector();
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_LoadEvasione);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				evasione = new Evasione();
				evasione.setCAPACITA_MINIMA(rs.getInt("capacita_minima"));
				evasione.setCAPACITA_TOTALE(rs.getInt("capacita_totale"));
				evasione.setCAPACITA_EVASA(rs.getInt("capacita_evasa"));
				evasione.setCOD_OLO(rs.getInt("cod_olo"));
				evasione.setPERC_BU(rs.getInt("perc_bu"));
				evasione.setPERC_BU_DISATTIVO(rs.getBoolean("perc_bu_disattivo"));
				v.addElement(evasione);
			}
			if(v.size() > 0){
				elencoEvasione = new Evasione[v.size()];
				elencoEvasione = (Evasione[]) v.toArray(elencoEvasione);
			}
			
		}catch(Exception e){
			e.printStackTrace();
	    	throw e;
		}finally{
			this.closeAll(rs, pstmt, conn);
		}
		
		return elencoEvasione;
		
	}
	
	/**
	 * The operator code is the first argument but the second bind, the reverse of
	 * aggiornaCapacitaEvasa; callers must not swap the two ints.
	 */
	public void aggiornaPercBU(int codice_olo, int perc_bu) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updatePercBU);
			pstmt.setInt(1, perc_bu);
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * The query has no ORDER BY, so the array follows whatever order the database returns; the two
	 * date columns go through DateUtils into java.util.Date.
	 */
	public EvasioneRec[] getEvasioneRecipient() throws Exception{
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		EvasioneRec evasione = null;
		EvasioneRec[] elencoEvasione = null;
		Vector v = new Vector();
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_LoadEvasioneRec);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				evasione = new EvasioneRec();
				evasione.setCAPACITA_MINIMA(rs.getInt("capacita_minima"));
				evasione.setCAPACITA_TOTALE(rs.getInt("capacita_totale"));
				evasione.setCAPACITA_TOTALE_NUOVA(rs.getInt("capacita_totale_nuova"));
				evasione.setCAPACITA_EVASA(rs.getInt("capacita_evasa"));
				evasione.setCAPACITA_EVASA_B(rs.getInt("capacita_evasa_b"));
				evasione.setCAPACITA_EVASA_C(rs.getInt("capacita_evasa_c"));
				evasione.setCOD_OLO(rs.getInt("cod_olo"));
				evasione.setPERC_BU(rs.getInt("perc_bu"));
				evasione.setPERC_BU_NUOVA(rs.getInt("perc_bu_nuova"));
				evasione.setDATA_UTILIZZO(DateUtils.sqlDate2date(rs.getDate("data_utilizzo")));
				evasione.setDATA_UPDATE(DateUtils.sqlDate2date(rs.getDate("data_update")));
				v.addElement(evasione);
			}
			// As in the other loaders, an empty table gives null rather than a zero-length array.
			if(v.size() > 0){
				elencoEvasione = new EvasioneRec[v.size()];
				elencoEvasione = (EvasioneRec[]) v.toArray(elencoEvasione);
			}
			
		}catch(Exception e){
			e.printStackTrace();
	    	throw e;
		}finally{
			this.closeAll(rs, pstmt, conn);
		}
		
		return elencoEvasione;
		
	}
	
	/**
	 * Sets only the new BU percentage; the current PERC_BU column is left as it is.
	 */
	public void aggiornaPercBUNuovaRecipient(int codice_olo, int perc_bu_nuova) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updatePercBUNuovaRec);
			pstmt.setInt(1, perc_bu_nuova);
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Sets only the new total; CAPACITA_TOTALE itself is changed by
	 * aggiornaCapacitaTotaleRecipient or aggiornaEvasioneRecByCodOlo.
	 */
	public void aggiornaCapacitaTotaleNuovaRecipient(int codice_olo, int capacita_totale_nuova) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updateCapacitaTotaleNuovaRec);
			pstmt.setInt(1, capacita_totale_nuova);
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Binds the date as an SQL DATE, while aggiornaEvasioneRecByCodOlo writes the same column as a
	 * timestamp.
	 */
	public void aggiornaDataUtilizzoRecipient(int codice_olo, Date data_utilizzo) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updateDataUtilizzoRec);
			pstmt.setDate(1, DateUtils.date2sqlDate(data_utilizzo));
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Same pattern as aggiornaDataUtilizzoRecipient, for DATA_UPDATE.
	 */
	public void aggiornaDataUpdateRecipient(int codice_olo, Date data_update) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updateDataUpdateRec);
			pstmt.setDate(1, DateUtils.date2sqlDate(data_update));
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Works on MNP_EVASIONE_REC, whereas aggiornaPercBU writes MNP_EVASIONE.
	 */
	public void aggiornaPercBURecipient(int codice_olo, int perc_bu) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updatePercBURec);
			pstmt.setInt(1, perc_bu);
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Touches only CAPACITA_TOTALE; the split counters and dates are left unchanged.
	 */
	public void aggiornaCapacitaTotaleRecipient(int codice_olo, int capacita_totale) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updateCapacitaTotaleRec);
			pstmt.setInt(1, capacita_totale);
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Single-column update; if no row has the code, nothing happens and no error is raised.
	 */
	public void aggiornaCapacitaMinimaRecipient(int codice_olo, int capacita_minima) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updateCapacitaMinimaRec);
			pstmt.setInt(1, capacita_minima);
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Overwrites all ten data columns of the row in one statement, so every field of the record
	 * must already hold the intended value; a field never set is written as whatever its getter
	 * returns. The operator code is only the key and is not changed.
	 */
	public void aggiornaEvasioneRecByCodOlo(EvasioneRec evasioneRec) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updateEvasioneRecByCodOlo);
			pstmt.setInt(1, evasioneRec.getCAPACITA_MINIMA());
			pstmt.setInt(2, evasioneRec.getCAPACITA_TOTALE());
			pstmt.setInt(3, evasioneRec.getCAPACITA_EVASA_B());
			pstmt.setInt(4, evasioneRec.getCAPACITA_EVASA_C());
			pstmt.setInt(5, evasioneRec.getCAPACITA_EVASA());
			pstmt.setInt(6, evasioneRec.getCAPACITA_TOTALE_NUOVA());
			pstmt.setInt(7, evasioneRec.getPERC_BU());
			pstmt.setInt(8, evasioneRec.getPERC_BU_NUOVA());
			// The dates are bound as timestamps here, unlike the single-column date updates, which
			// use setDate.
			pstmt.setTimestamp(9, DateUtils.date2Timestamp(evasioneRec.getDATA_UTILIZZO()));
			pstmt.setTimestamp(10, DateUtils.date2Timestamp(evasioneRec.getDATA_UPDATE()));
			pstmt.setInt(11, evasioneRec.getCOD_OLO());
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Has no catch, so failures reach the caller without a printed stack trace; the values are
	 * read straight from the public fields of the record.
	 */
	public void updateEvasioneCoBuByCodOlo(AggEvasioneRec aggEvasioneRec) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_updateEvasioneCoBuByCodOlo);
			pstmt.setInt(1, aggEvasioneRec.evaseCO);
			pstmt.setInt(2, aggEvasioneRec.evaseBU);
			pstmt.setInt(3, aggEvasioneRec.codOlo);
			pstmt.executeUpdate();
		}
		finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Writes the flag with setBoolean; getInfoCapacitaDonor and getEvasione() read it back with
	 * getBoolean.
	 */
	public void disattivaPercBUDonor(int codice_olo, boolean perc_bu_disattivo) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_updatePercBU_Disattivo);
			pstmt.setBoolean(1, perc_bu_disattivo);
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Adds num_richiesta to the stored value, e.g. 40 used plus 5 gives 45; a negative argument
	 * lowers it. If no row has the code, nothing changes and no error is raised.
	 */
	public void aggiungiCapacitaEvasa(int num_richiesta, int codice_olo) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try{
			conn=this.getConnection();
			pstmt = conn.prepareStatement(sql_addToCapacitaEvasa);
			pstmt.setInt(1, num_richiesta);
			pstmt.setInt(2, codice_olo);
			pstmt.executeUpdate();
		}catch (Exception e){
			throw e;
		}finally{
			this.closeAll(null, pstmt, conn);
		}
	}
	
}
