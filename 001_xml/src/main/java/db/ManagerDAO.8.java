package db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.database.dao.BaseDAO;

public class ManagerDAO extends BaseDAO {

	private static String sql_trasferimentoCredito;

    static {
        
        // Selects credit-transfer requests (flag_tc = 'Y') in state 11 or 12, with the donating
        // operator bound as the only parameter.
        sql_trasferimentoCredito = "  SELECT *  FROM MNP_GESTIONE_RICHIESTA_REC  WHERE flag_tc = 'Y'  and stato in (11,12) AND codice_operatore_donating = ? ";
    }

	/**
	 * Looks up the TC requests for idRichiesta on the TISC/NOVE donors and on COOP without
	 * FLAG_ESP. Returns null, not an empty list, when nothing matches. Each element is a String[2]
	 * of {ID_RICH, BUSINESS_ID}. Together with the two Msp methods this splits the operators: TIMG
	 * goes to Msp, and COOP with FLAG_ESP = 1 goes to MspCoop.
	 */
	public List verificaEsistenzaRichiestaTcMvno (String processType, String idRichiesta, String tipoEvento) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = null;
		String[] bean;
		int stato = -1;

		
		try
		{
			String query = "";



			if (processType.equals("DON")){

				// The LEFT JOIN does not keep requests without a TC row, because the outer filter
				// on ID_RICH_TC drops rows whose TC columns are null.
				query = "select ID_RICH, BUSINESS_ID from " +
						"( " +
						" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
						" MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
						" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
						" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
						" MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
						" MNP_GEST_RICH_DON_TC.STATO as STATO_TC, " +
						" MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
						" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
						" where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 " +
						"AND ( " +
						"(DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) " +
						")";
			}

			else if (processType.equals("DON_VIRT")){

				query = "select ID_RICH, BUSINESS_ID from " +
						"( " +
						" SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, " +
						" MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
						" MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
						" MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, " +
						" MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, " +
						" MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO_TC, " +
						" MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
						" ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
						" where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11) " +
						"AND ( " +
						"(OP_DONATING IN ('TISC', 'NOVE')) OR (FLAG_ESP = 0 AND OP_DONATING = 'COOP')" +
						")";
			}

			else if (processType.equals("REC_VIRT")){

				// For REC_VIRT, the BUSINESS_ID returned is the donating side's
				// BUSINESS_ID_DONATING.
				query = "select ID_RICH, BUSINESS_ID from " +
						"( " +
						" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
						" MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
						" MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
						" MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO_TC, " +
						" MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
						" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
						" where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) " +
						" AND OP_DONATING IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 " ;
			}


			// the TC state searched for depends on the event type
			if (tipoEvento.equals("02")){
				// Event "02" matches TC state 3 and event "03" matches state 2. Any other event
				// throws before a connection is opened.
				stato = 3;
			}

			else if (tipoEvento.equals("03")){
				stato = 2;

			}

			else {
				throw new Exception ("TIPO_EVENTO NON PROCESSABILE");
			}


			conn = getConnection();

			pstmt = conn.prepareStatement(query);
			// The bind order follows the placeholders: the request id for ID_RICH_TC, then the
			// state for STATO_TC.
			pstmt.setString(1, idRichiesta);
			pstmt.setInt(2, stato);

			rs = pstmt.executeQuery();
			while (rs.next()) {
				// The list is created only on the first row, so callers must treat null as "no
				// match".
				if (result == null) result = new ArrayList();
				bean = new String[2];
				bean[0] = rs.getString("ID_RICH");
				bean[1] = rs.getString("BUSINESS_ID");
				result.add(bean);
			}

		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			// Closing in finally releases the result set, statement and connection on both the
			// normal and the exception path.
			closeAll(rs, pstmt, conn);
		}

		return result;
	}

	/**
	 * Looks up TC requests whose donor is TIMG. Returns a list of ID_RICH strings, or null when
	 * none match. BUSINESS_ID is selected but never read here.
	 */
	public List verificaEsistenzaRichiestaTcMsp (String processType, String idRichiesta, String tipoEvento) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = null;
		String idRich = "";
		int stato = -1;
		

		try
		{
			String query = "";

			

			if (processType.equals("DON")){

				query = "select ID_RICH, BUSINESS_ID from " +
						"( " +
						" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
						" MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
						" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
						" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
						" MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
						" MNP_GEST_RICH_DON_TC.STATO as STATO_TC, " +
						" MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
						" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
						" where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 " +
						"AND DON_EFF = 'TIMG' ";
			}



			else if (processType.equals("REC_VIRT")){

				query = "select ID_RICH, BUSINESS_ID from " +
						"( " +
						" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
						" MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
						" MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
						" MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO_TC, " +
						" MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
						" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
						" where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) " +
						"AND OP_DONATING = 'TIMG' ";
			}



			// Only event "03" (TC state 2) is accepted here. Event "02" is rejected, unlike in the
			// MVNO lookup.
			if (tipoEvento.equals("03")){
				stato = 2;

			}

			else {
				throw new Exception ("TIPO_EVENTO NON PROCESSABILE");
			}


			conn = getConnection();

			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, idRichiesta);
			pstmt.setInt(2, stato);

			rs = pstmt.executeQuery();

			while (rs.next()) {
				if (result == null) result = new ArrayList();
				idRich = rs.getString("ID_RICH");
				result.add(idRich);
			}

		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}

		return result;
	}

	/**
	 * Looks up TC requests on COOP with FLAG_ESP = 1, which the MVNO lookup excludes by requiring
	 * FLAG_ESP = 0 for COOP. Returns ID_RICH strings, or null when none match.
	 */
	public List verificaEsistenzaRichiestaTcMspCoop (String processType, String idRichiesta, String tipoEvento) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = null;
		String idRich = "";
		int stato = -1;
		

		
		try
		{
			String query = "";

			

			if (processType.equals("DON")){

				query = "select ID_RICH, BUSINESS_ID from " +
						"( " +
						" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
						" MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
						" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
						" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
						" MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
						" MNP_GEST_RICH_DON_TC.STATO as STATO_TC, " +
						" MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
						" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
						" where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 " +
						"AND DON_EFF = 'COOP' AND FLAG_ESP = 1 ";
			}

			

			else if (processType.equals("REC_VIRT")){

				query = "select ID_RICH, BUSINESS_ID from " +
						"( " +
						" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
						" MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
						" MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
						" MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO_TC, " +
						" MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
						" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
						" where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) " +
						"AND OP_DONATING = 'COOP' AND FLAG_ESP = 1";
			}
			else if (processType.equals("DON_VIRT")){
				

				query = "select ID_RICH, BUSINESS_ID from " +
						"( " +
						" SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, " +
						" MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, " +
						" MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
						" MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
						" MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, " +
						" MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO_TC, " +
						" MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
						" ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
						" where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) " +
						"AND OP_DONATING = 'COOP' AND FLAG_ESP = 1";
			}



			if (tipoEvento.equals("03")){
				stato = 2;

			}

			else {
				throw new Exception ("TIPO_EVENTO NON PROCESSABILE");
			}


			conn = getConnection();

			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, idRichiesta);
			pstmt.setInt(2, stato);

			rs = pstmt.executeQuery();

			while (rs.next()) {
				if (result == null) result = new ArrayList();
				idRich = rs.getString("ID_RICH");
				result.add(idRich);
			}

		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}

		return result;
	}

	/**
	 * Returns the administrative id of the first matching operator row, or null when idOperatore
	 * is unknown. Duplicate rows beyond the first are ignored.
	 */
	private String getIdAmministrativoByIdOperatore (String idOperatore) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String result = null;
		int stato = -1;
		
		try
		{
			String query = "SELECT ID_AMMINISTRATIVO FROM MNP_ANAGRAFICA_OPERATORI WHERE ID_OPERATORE= ? ";

		
			conn = getConnection();

			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, idOperatore);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				result = rs.getString("ID_AMMINISTRATIVO");
			}

		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}

		return result;
	}

	
	/**
	 * Returns one map per matching request, keyed by upper-case names. The list is empty, never
	 * null, when no request matches.
	 */
	public List getMapTraferimentoCredito(String codOlo) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = new ArrayList();

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_trasferimentoCredito);
			pstmt.setString(1, codOlo);
			rs = pstmt.executeQuery();

			while (rs.next()){
				Map richiestaMap = new HashMap();
				String recVirt = rs.getString("codice_operatore_rec_eff");
				String donVirt = rs.getString("codice_operatore_don_eff");
				String recipient = rs.getString("codice_operatore_recipient");
				String donating = rs.getString("codice_operatore_donating");
				String idRichiesta = rs.getString("id_richiesta");
				String msisdn = rs.getString("msisdn");
				String addizionale_1 = rs.getString("addizionale_1");
				String addizionale_2 = rs.getString("addizionale_2");
				String flagTc = rs.getString("flag_tc");
				richiestaMap.put("MSISDN", msisdn);
				richiestaMap.put("ID_RICHIESTA" , idRichiesta);
				richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
				richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
				richiestaMap.put("ADDIZIONALE_1" , addizionale_1);
				richiestaMap.put("ADDIZIONALE_2", addizionale_2);
				richiestaMap.put("FLAG_TC", flagTc);
				// The effective recipient is published only when it differs from the nominal one.
				// Equal codes give null, and different codes are replaced by the administrative id
				// from MNP_ANAGRAFICA_OPERATORI. For example, recipient 'A' with effective 'A'
				// gives null, and effective 'B' gives B's id. Each lookup opens its own connection
				// while this result set is still open.
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				// The same rule applies to the donating side: null when the effective donor equals
				// the nominal donor, otherwise the donor's administrative id.
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				// The value is read with getObject and cast. The cast holds when the driver
				// returns a java.sql date or timestamp, both subclasses of java.util.Date; any
				// other type throws ClassCastException. Consumers read it under the key
				// DATA_CUT_OVER_CALC, not under the column name.
				richiestaMap.put("DATA_CUT_OVER_CALC", (Date) rs.getObject("data_cut_over"));
				richiestaMap.put("ORA_CUT_OVER", (String) rs.getObject("ora_cut_over"));				

				result.add(richiestaMap);
			}

		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return result;
	}

	/**
	 * The row mapping is identical to getMapTraferimentoCredito; only the query differs. Returns
	 * an empty list when no request matches.
	 */
	public List getMapSbloccoCreditoAnomalo(String codOlo) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = new ArrayList();

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_sbloccoCreditoAnomalo);
			pstmt.setString(1, codOlo);
			rs = pstmt.executeQuery();

			while (rs.next()){
				Map richiestaMap = new HashMap();
				String recVirt = rs.getString("codice_operatore_rec_eff");
				String donVirt = rs.getString("codice_operatore_don_eff");
				String recipient = rs.getString("codice_operatore_recipient");
				String donating = rs.getString("codice_operatore_donating");
				String idRichiesta = rs.getString("id_richiesta");
				String msisdn = rs.getString("msisdn");
				String addizionale_1 = rs.getString("addizionale_1");
				String addizionale_2 = rs.getString("addizionale_2");
				String flagTc = rs.getString("flag_tc");
				richiestaMap.put("MSISDN", msisdn);
				richiestaMap.put("ID_RICHIESTA" , idRichiesta);
				richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
				richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
				richiestaMap.put("ADDIZIONALE_1" , addizionale_1);
				richiestaMap.put("ADDIZIONALE_2", addizionale_2);
				richiestaMap.put("FLAG_TC", flagTc);
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				richiestaMap.put("DATA_CUT_OVER_CALC", (Date) rs.getObject("data_cut_over"));
				richiestaMap.put("ORA_CUT_OVER", (String) rs.getObject("ora_cut_over"));				

				result.add(richiestaMap);
			}

		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return result;
	}

	/**
	 * The row mapping is identical to getMapTraferimentoCredito; only the query differs. Returns
	 * an empty list when no request matches.
	 */
	public List getMapSbloccoImporto(String codOlo) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = new ArrayList();

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_sbloccoImporto);
			pstmt.setString(1, codOlo);
			rs = pstmt.executeQuery();

			while (rs.next()){
				Map richiestaMap = new HashMap();
				String recVirt = rs.getString("codice_operatore_rec_eff");
				String donVirt = rs.getString("codice_operatore_don_eff");
				String recipient = rs.getString("codice_operatore_recipient");
				String donating = rs.getString("codice_operatore_donating");
				String idRichiesta = rs.getString("id_richiesta");
				String msisdn = rs.getString("msisdn");
				String addizionale_1 = rs.getString("addizionale_1");
				String addizionale_2 = rs.getString("addizionale_2");
				String flagTc = rs.getString("flag_tc");
				richiestaMap.put("MSISDN", msisdn);
				richiestaMap.put("ID_RICHIESTA" , idRichiesta);
				richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
				richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
				richiestaMap.put("ADDIZIONALE_1" , addizionale_1);
				richiestaMap.put("ADDIZIONALE_2", addizionale_2);
				richiestaMap.put("FLAG_TC", flagTc);
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				richiestaMap.put("DATA_CUT_OVER_CALC", (Date) rs.getObject("data_cut_over"));
				richiestaMap.put("ORA_CUT_OVER", (String) rs.getObject("ora_cut_over"));				

				result.add(richiestaMap);
			}

		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return result;
	}

}
