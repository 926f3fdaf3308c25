/*
 * Reads and writes two Oracle tables, MNP_GISP_RETRIEVE_OUT and MNP_GISP_CESSAZIONE_OUT. Rows are
 * keyed mostly by unique_id, and integer flags such as da_scodare and da_processare mark which
 * rows a polling caller should pick up next. Each public method opens its own connection through
 * getConnection inherited from BaseDAO, binds parameters, executes one statement, and releases the
 * statement and connection with closeAll in a finally block. No method shares a connection with
 * another, so a sequence of calls, such as an insert followed by several column updates, is not
 * grouped into one unit by this class. Load methods return null rather than an empty array when
 * nothing matches.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import mnp.objects.dao.gisp.GispCessazioneOutDTO;
import mnp.objects.dao.gisp.RetrieveGisp;

public class GispDAO extends BaseDAO {

	/**
	 * ID_PROG comes from SEQ_GISP_RETRIEVE_OUT.NEXTVAL, so callers never supply it; the four
	 * placeholders are bound by insertRetrieveGisp in the order unique_id, da_scodare,
	 * id_richiesta, msisdn.
	 */
	private static final String sqlInsert_mnp_gisp_retrieve_out = " INSERT INTO MNP_GISP_RETRIEVE_OUT (ID_PROG,UNIQUE_ID,DA_SCODARE,ID_RICHIESTA,MSISDN) VALUES (SEQ_GISP_RETRIEVE_OUT.NEXTVAL,?,?,?,?)";
		
	private static final String sqlUpdateDa_ScodareByUniqueIdGispRetrieveOUT = "Update MNP_GISP_RETRIEVE_OUT set da_scodare = ?  where unique_id = ?";

	private static final String sqlLoadDa_ScodareByUniqueIdGispRetrieveOUT = "Select da_scodare from MNP_GISP_RETRIEVE_OUT where unique_id = ?";

	private static final String sqlDeleteByUniqueIdGispRetrieveOUT = "DELETE FROM MNP_GISP_RETRIEVE_OUT where UNIQUE_ID= ?";
	
	private static final String sqlUpdateRespCodeByUniqueIdGispRetrieveOUT = "Update MNP_GISP_RETRIEVE_OUT set resp_code = ?  where unique_id = ?";
	
	private static final String sqlUpdateRespMsgByUniqueIdGispRetrieveOUT = "Update MNP_GISP_RETRIEVE_OUT set resp_msg = ?  where unique_id = ?";
	
	private static final String sqlUpdateRespStatoByUniqueIdGispRetrieveOUT = "Update MNP_GISP_RETRIEVE_OUT set resp_stato = ?  where unique_id = ?";
	
	private static final String sqlUpdateRespCessazioneMnpByUniqueIdGispRetrieveOUT = "Update MNP_GISP_RETRIEVE_OUT set resp_cessazione_mnp = ?  where unique_id = ?";
	
	private static final String sqlUpdateRespOperatoreInternoByUniqueIdGispRetrieveOUT = "Update MNP_GISP_RETRIEVE_OUT set resp_operatore_interno = ?  where unique_id = ?";
	
	/**
	 * data_invio takes the database server's sysdate, not the JVM clock, so unique_id is the only
	 * bound parameter.
	 */
	private static final String sqlUpdateDataInvioByUniqueIdGispRetrieveOUT = "Update MNP_GISP_RETRIEVE_OUT set data_invio = sysdate  where unique_id = ?";
	
	private static final String sqlUpdateRespTimeoutByUniqueIdGispRetrieveOUT = "Update MNP_GISP_RETRIEVE_OUT set resp_timeout = ?  where unique_id = ?";
	
	/**
	 * Selects every column, but caricaNotificaRetrieveOut maps only id_prog, unique_id,
	 * id_richiesta, msisdn and da_scodare; the resp_* columns written by the update methods are
	 * not read back through this query.
	 */
	private static final String sqlNotificheRetrieveByDaScodare = "Select * from MNP_GISP_RETRIEVE_OUT where da_scodare=?";
	
	private static final String sqlLoadGispCessazioneOutByProcessare = "select * from MNP_GISP_CESSAZIONE_OUT where da_processare=?";
	
	/**
	 * Keyed by id_richiesta rather than unique_id, so every row sharing that request id is
	 * changed; the flags are fixed literals, da_processare to 0 and da_scodare to 1, and only
	 * nome_file is taken from the caller.
	 */
	private static final String sqlUpdateGispCessazioneOut = "update MNP_GISP_CESSAZIONE_OUT set da_processare=0, da_scodare=1, nome_file=? where id_richiesta=?";
	
	/**
	 * ID_PROG comes from SEQ_MNP_GISP_CESSAZIONE_OUT.NEXTVAL; NOME_FILE is not in the column list
	 * and is only set later by sqlUpdateGispCessazioneOut.
	 */
	private static final String sqlInsertGispCessazioneOut = "insert into MNP_GISP_CESSAZIONE_OUT "
			+ "(ID_PROG,ID_RICHIESTA,MSISDN,CODICE_RICHIESTA_REC,UNIQUE_ID,DA_SCODARE,DA_PROCESSARE) "
			+ "values (SEQ_MNP_GISP_CESSAZIONE_OUT.NEXTVAL,?,?,?,?,?,?)";
	
	private static final String sqlLoadByUniqueIDGispCessazioneOut = "select * from MNP_GISP_CESSAZIONE_OUT "
			+ "where UNIQUE_ID = ?";
	
	private static final String sqlDaScodareByUniqueIdGispCessazioneOut = "update MNP_GISP_CESSAZIONE_OUT "
			+ "set da_scodare=? where UNIQUE_ID = ?";
	
	private static final String sqlLoadGispCessazioneOutByDaScodare = "select * from MNP_GISP_CESSAZIONE_OUT "
			+ "where da_scodare=?";
	
	private static final String sqlAnagrByUniqueIdGispRetriveOut = "Update MNP_GISP_RETRIEVE_OUT set resp_anagr = ?  "
			+ "where unique_id = ?";
	
	private static final String sqlIccidByUniqueIdGispRetriveOut = "Update MNP_GISP_RETRIEVE_OUT set resp_iccid20 = ?  "
			+ "where unique_id = ?";
	
	private static final String sqlDesProfiloByUniqueIdGispRetriveOut = "Update MNP_GISP_RETRIEVE_OUT set resp_descrizione_profilo = ?  "
			+ "where unique_id = ?";
	
	/**
	 * Fourteen SET placeholders followed by unique_id as the fifteenth;
	 * updateGispResponseByUniqueId binds by position, so adding or reordering a column means
	 * shifting every later index including the WHERE key.
	 */
	private static final String SQL_UPDATE_GISP_RESPONSE = "UPDATE MNP_GISP_RETRIEVE_OUT "
					+ "SET "
					+ "RESP_DESCRIZIONE_PROFILO = ?, "				// descProfilo
					+ "RESP_ICCID20 = ?, "		 					// iccid
					+ "RESP_ADDITIONAL = ?, " 						// respAdditional
					+ "RESP_CESSAZIONE_MNP = ?, "						// respCessazioneMnp
					+ "RESP_DATICOMM = ?, "
					+ "RESP_MAIN_MSISDN = ?, "
					+ "RESP_OPERATORE_INTERNO = ?, "
					+ "RESP_NOME_SERVIZIO = ?, "
					+ "RESP_TIPOLOGIA = ?, "
					+ "RESP_USAGE = ?, "
					+ "RESP_STATO = ?, "
					+ "RESP_ANAGR = ?, "
					+ "RESP_MARCAGGIO = ?, "
					+ "RESP_PROFILO = ? "
					+ "WHERE UNIQUE_ID = ?";
	
	
	/**
	 * Removes every MNP_GISP_RETRIEVE_OUT row with this unique_id; the affected-row count is
	 * ignored, so a key that matches nothing completes without error.
	 */
	public void deleteRecordByUniqueId(String unique_id) throws SQLException, Exception{

		Connection c = null;
		PreparedStatement pstmt= null;

		try{
			c = this.getConnection();
			pstmt = c.prepareStatement(sqlDeleteByUniqueIdGispRetrieveOUT);
			pstmt.setString(1, unique_id);
			pstmt.executeUpdate();
		}catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}finally {
			closeAll(null, pstmt, c);
		}

	}

	/**
	 * Returns da_scodare from the first matching row, or -1 when no row matches, so -1 separates
	 * "no row" from a stored flag value. A SQL NULL in da_scodare reads as 0 through getInt. The
	 * early return inside try still runs the finally block, so the statement and connection are
	 * closed on both paths.
	 */
	public int loadDa_ScodareByUniqueIdNotifica(String unique_id) throws SQLException, Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ret = -1;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlLoadDa_ScodareByUniqueIdGispRetrieveOUT);
			pstmt.setString(1, unique_id);
			rs = pstmt.executeQuery();
			if (rs != null&&rs.next()) {
				return rs.getInt("da_scodare");
			}
		}  catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}
		return ret;

	}

	/**
	 * Sets the dequeue flag on every row with this unique_id; the update count is discarded, so a
	 * missing row is not reported to the caller.
	 */
	public void updateDa_ScodareByUniqueIdNotifica(int da_scodare, String unique_id) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_ScodareByUniqueIdGispRetrieveOUT);
			pstmt.setInt(1, da_scodare);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Only the four fields named in the insert are read from retrieveGisp; response fields set on
	 * the object are not stored here and need the update methods afterwards.
	 */
	public void insertRetrieveGisp(RetrieveGisp retrieveGisp) throws SQLException, Exception{

		Connection c = null;
		PreparedStatement pstmt= null;

		try{
			c = this.getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_gisp_retrieve_out);
			pstmt.setString(1, retrieveGisp.getUniqueId());
			pstmt.setInt(2, retrieveGisp.getDaScodare());
			pstmt.setString(3, retrieveGisp.getIdRichiesta());
			pstmt.setString(4, retrieveGisp.getMsisdn());

			pstmt.executeUpdate();
		}catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Maps each row of an already executed query into a RetrieveGisp in result order; for example
	 * three matching rows give an array of length three, and zero rows give null. The caller owns
	 * the ResultSet and closes it; errors are printed and rethrown unchanged.
	 */
	private RetrieveGisp[] caricaNotificaRetrieveOut(ResultSet rs) throws SQLException, Exception {

		RetrieveGisp[] ret = null;
		RetrieveGisp o = null;
		Vector listaRec = new Vector();

		try {
			while (rs.next()) {
				o = new RetrieveGisp();
				o.setIdProg(rs.getInt("id_prog"));
				o.setUniqueId(rs.getString("unique_id"));
				o.setIdRichiesta(rs.getString("id_richiesta"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setDaScodare(rs.getInt("da_scodare"));
				listaRec.addElement(o);
			}

			if (listaRec.size() > 0) {
				ret = new RetrieveGisp[listaRec.size()];
				ret = (RetrieveGisp[]) listaRec.toArray(ret);
			}

		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return ret;

	}
	
	/**
	 * Writes one response column for all rows with this unique_id; the same one-column pattern is
	 * repeated by the update methods that follow, each with its own statement and connection.
	 */
	public void updateRespCodeByUniqueIdNotifica(String respCode, String unique_id) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlUpdateRespCodeByUniqueIdGispRetrieveOUT);
			pstmt.setString(1, respCode);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Same single-column pattern as updateRespCodeByUniqueIdNotifica, writing resp_msg.
	 */
	public void updateRespMsgByUniqueIdNotifica(String respMsg, String unique_id) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlUpdateRespMsgByUniqueIdGispRetrieveOUT);
			pstmt.setString(1, respMsg);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Same pattern, writing resp_stato; updateGispResponseByUniqueId also overwrites this column.
	 */
	public void updateRespStatoByUniqueIdNotifica(String respStato, String unique_id) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlUpdateRespStatoByUniqueIdGispRetrieveOUT);
			pstmt.setString(1, respStato);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Same pattern, writing resp_cessazione_mnp, which updateGispResponseByUniqueId also sets.
	 */
	public void updateRespCessazioneMnpByUniqueIdNotifica(String respCessazioneMnp, String unique_id) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlUpdateRespCessazioneMnpByUniqueIdGispRetrieveOUT);
			pstmt.setString(1, respCessazioneMnp);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Same pattern, writing resp_operatore_interno.
	 */
	public void updateRespOperatoreInternoByUniqueIdNotifica(String respOperatoreInterno, String unique_id) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlUpdateRespOperatoreInternoByUniqueIdGispRetrieveOUT);
			pstmt.setString(1, respOperatoreInterno);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Stamps data_invio with the database time; calling it again overwrites the earlier stamp.
	 */
	public void updateDataInvioInternoByUniqueIdNotifica(String unique_id) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDataInvioByUniqueIdGispRetrieveOUT);
			pstmt.setString(1, unique_id);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Binds the timeout as an int, unlike the other response updates, which bind strings.
	 */
	public void updateRespTimeoutByUniqueIdNotifica(int respTimeout, String unique_id) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlUpdateRespTimeoutByUniqueIdGispRetrieveOUT);
			pstmt.setInt(1, respTimeout);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * The ResultSet is fully consumed by caricaNotificaRetrieveOut inside try, before the finally
	 * block closes it, so the returned objects need no open cursor. Returns null when no row has
	 * the given flag.
	 */
	public RetrieveGisp[] loadNotificheRetrieveOutByDa_Scodare(int da_scodare) throws SQLException, Exception{

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RetrieveGisp[] ret = null;

		try{
			c = this.getConnection();
			pstmt = c.prepareStatement(sqlNotificheRetrieveByDaScodare);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			ret = caricaNotificaRetrieveOut(rs);
		}catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}finally {
			closeAll(rs, pstmt, c);
		}
		return ret;

	}
	
	/**
	 * Returns every cessazione row whose da_processare equals the argument, or null when none do;
	 * mapping is done before closeAll releases the cursor.
	 */
	public GispCessazioneOutDTO[] loadGispCessazioneOutByProcessare(int daProcessare) throws Exception {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		GispCessazioneOutDTO[] gispArray = null;
		
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlLoadGispCessazioneOutByProcessare);
			pstmt.setInt(1, daProcessare);
			rs = pstmt.executeQuery();
			gispArray = caricaGispCessazioneOutDTOList(rs);
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(rs, pstmt, conn);
		}
		return gispArray;
	}
	
	/**
	 * Reads only nomeFile and idRichiesta from dto; the flags in dto are ignored because the
	 * statement hard-codes da_processare=0 and da_scodare=1.
	 */
	public void updateGispCessazioneOut(GispCessazioneOutDTO dto) throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlUpdateGispCessazioneOut);
			pstmt.setString(1, dto.getNomeFile());
			pstmt.setString(2, dto.getIdRichiesta());
			pstmt.executeUpdate();
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Binds six values in the column order of sqlInsertGispCessazioneOut; both flags are taken
	 * from dto, so the caller decides whether the new row starts as pending processing or pending
	 * dequeue.
	 */
	public void insertGispCessazioneOut(GispCessazioneOutDTO dto) throws Exception{
		Connection c = null;
		PreparedStatement pstmt= null;

		try{
			c = this.getConnection();
			pstmt = c.prepareStatement(sqlInsertGispCessazioneOut);
			pstmt.setString(1, dto.getIdRichiesta());
			pstmt.setString(2, dto.getMsisdn());
			pstmt.setString(3, dto.getCodiceRichiestaRec());
			pstmt.setString(4, dto.getUniqueId());
			pstmt.setInt(5, dto.getDaScodare());
			pstmt.setInt(6, dto.getDaProcessare());
			
			pstmt.executeUpdate();
		}catch (Exception e) {
			throw e;
		}finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Maps all rows with this unique_id but returns only the first, or null when none match; with
	 * no ORDER BY, which row comes first is not fixed when several share the key.
	 */
	public GispCessazioneOutDTO loadByUniqueIDGispCessazioneOut(String id) throws Exception{
		GispCessazioneOutDTO[] gispDtoArray = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlLoadByUniqueIDGispCessazioneOut);
			pstmt.setString(1, id);
			rs = pstmt.executeQuery();
			gispDtoArray = caricaGispCessazioneOutDTOList(rs);
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(rs, pstmt, conn);
		}
		
		if(gispDtoArray != null && gispDtoArray.length>0){
			return gispDtoArray[0];
		}else{
			return null;
		}
		
	}
	
	/**
	 * Sets da_scodare on the cessazione table by unique_id, leaving da_processare and nome_file
	 * untouched.
	 */
	public void updateDaScodareByUniqueIdGispCessazioneOut(int daScodare, String uniqueId) throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlDaScodareByUniqueIdGispCessazioneOut);
			pstmt.setInt(1, daScodare);
			pstmt.setString(2, uniqueId);
			pstmt.executeUpdate();
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Returns null, not an empty array, when no row carries the requested da_scodare value, so
	 * callers must test for null before iterating.
	 */
	public GispCessazioneOutDTO[] loadGispCessazioneOutByDaScodare(int daScodare) throws Exception{
		
		GispCessazioneOutDTO[] gispDtoArray = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlLoadGispCessazioneOutByDaScodare);
			pstmt.setInt(1, daScodare);
			rs = pstmt.executeQuery();
			gispDtoArray = caricaGispCessazioneOutDTOList(rs);
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(rs, pstmt, conn);
		}
		
		return gispDtoArray;

	}
	
	/**
	 * Unlike caricaNotificaRetrieveOut, SQL errors here propagate without printing. Integer
	 * columns holding SQL NULL read as 0, and NOME_FILE is read even though
	 * insertGispCessazioneOut never writes it. An empty result yields null.
	 */
	private GispCessazioneOutDTO[] caricaGispCessazioneOutDTOList(ResultSet rs) throws SQLException {
		
		List result = new ArrayList();
		GispCessazioneOutDTO dto = null;
		GispCessazioneOutDTO[] gispArray = null;
		
		while(rs.next()){
			dto = new GispCessazioneOutDTO();			
			dto.setCodiceRichiestaRec(rs.getString("CODICE_RICHIESTA_REC"));
			dto.setDaProcessare(rs.getInt("DA_PROCESSARE"));
			dto.setDaScodare(rs.getInt("DA_SCODARE"));
			dto.setIdRichiesta(rs.getString("ID_RICHIESTA"));
			dto.setMsisdn(rs.getString("MSISDN"));
			dto.setNomeFile(rs.getString("NOME_FILE"));
			dto.setUniqueId(rs.getString("UNIQUE_ID"));
			dto.setIdProg(rs.getInt("ID_PROG"));
			result.add(dto);
		}
		
		if(result.size()>0){
			gispArray = new GispCessazioneOutDTO[result.size()];
			gispArray = (GispCessazioneOutDTO[]) result.toArray(gispArray);
		}
		
		return gispArray;
	}
	
	/**
	 * Same single-column pattern, writing resp_anagr; updateGispResponseByUniqueId also overwrites
	 * it.
	 */
	public void updateBloccoAnagrByUniqueIdNotifica(String anagr, String uniqueId) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlAnagrByUniqueIdGispRetriveOut);
			pstmt.setString(1, anagr);
			pstmt.setString(2, uniqueId);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Same pattern, writing resp_iccid20.
	 */
	public void updateICCIDByUniqueIdNotifica(String iccid, String uniqueId) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlIccidByUniqueIdGispRetriveOut);
			pstmt.setString(1, iccid);
			pstmt.setString(2, uniqueId);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Same pattern, writing resp_descrizione_profilo, the first column in
	 * SQL_UPDATE_GISP_RESPONSE.
	 */
	public void updateDescrizioneProfilo(String descProfilo, String uniqueId) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(sqlDesProfiloByUniqueIdGispRetriveOut);
			pstmt.setString(1, descProfilo);
			pstmt.setString(2, uniqueId);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Overwrites all fourteen response columns in one statement with whatever each getter returns.
	 * Getter names do not all match column names: position 5 writes getRespCfPiva into
	 * RESP_DATICOMM, 8 writes getRespServizioAttivo into RESP_NOME_SERVIZIO, and 10 writes
	 * getRespValueUsage into RESP_USAGE. The uniqueId argument, not response.getUniqueId, selects
	 * the rows.
	 */
	public void updateGispResponseByUniqueId(RetrieveGisp response, String uniqueId) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {

			conn = this.getConnection();
			pstmt = conn.prepareStatement(SQL_UPDATE_GISP_RESPONSE);
			
			pstmt.setString(1, response.getDescProfilo());
			pstmt.setString(2, response.getIccid());
			pstmt.setString(3, response.getRespAdditional());
			pstmt.setString(4, response.getRespCessazioneMnp());
			pstmt.setString(5, response.getRespCfPiva());
			pstmt.setString(6, response.getRespMainMsisdn());
			pstmt.setString(7, response.getRespOperatoreInterno());
			pstmt.setString(8, response.getRespServizioAttivo());
			pstmt.setString(9, response.getRespTipologia());
			pstmt.setString(10, response.getRespValueUsage());
			pstmt.setString(11, response.getStato());
			pstmt.setString(12, response.getAnagr());
			pstmt.setString(13, response.getRespMarcaggio());
			pstmt.setString(14, response.getProfilo());
			
			pstmt.setString(15, uniqueId);
			pstmt.executeUpdate();
		}  catch (Exception ex) {
			throw ex;
			
		} finally {
			this.closeAll(null, pstmt, conn);
		}
	}
	
}
