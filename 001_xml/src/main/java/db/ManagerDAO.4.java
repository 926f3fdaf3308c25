package db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import mnp.database.dao.BaseDAO;
import mnp.xml.databinding.ESPLETAMENTO;
import mnp.xml.databinding.PRESAINCARICO;
import mnp.xml.databinding.VALIDAZIONE;
import mnp.xml.databinding.types.OLO_TYPE;

import org.exolab.castor.types.Time;

/**
 * Builds porting notification lists and request maps from MNP tables. Each method opens its own
 * connection and releases it in finally.
 */
public class ManagerDAO extends BaseDAO {
	
	private static String sql_olo = "  SELECT desc_olo " + 
	" FROM mnp_olo " + 
	" WHERE  flag_terze_parti = 1";
	 
	// Verificano se l'id richiesta in input (con lo stato Time Critical indicato) appartiene
	// a una richiesta virtual recipient o virtual donating negli stati 10, 11 o 12.
	private final static String SQL_REC_VIRT_MVNO_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID" 
							+ " from (  SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " 
							+ " MNP_GEST_RICH_REC_VIRT.STATO as STATO, "
							+ " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
							+ " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " 
							+ " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, "
							+ " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO_TC, " 
							+ " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
							+ " FROM MNP_GEST_RICH_REC_VIRT "
							+ "LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " 
							+ " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " 
							+ " where ID_RICH_TC = ? " 
							+ "AND STATO_TC = ? " 
							+ "AND (STATO = 10 OR STATO = 11 OR STATO = 12) "
							+ " AND OP_DONATING IN ('NOVE', 'TISC', 'COOP') " 
							+ "AND FLAG_ESP = 0 ";

	/**
	 * Same shape as the MVNO check but for donating TIMG, with no FLAG_ESP filter. Binds are the
	 * request id, then the TC state. The WHERE on ID_RICH_TC drops rows with no TC match, so the
	 * LEFT JOIN behaves as an inner join.
	 */
	private final static String SQL_REC_VIRT_MSP_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID" 
							+ " from (  SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " 
							+ " MNP_GEST_RICH_REC_VIRT.STATO as STATO, "
							+ " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
							+ " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " 
							+ " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, "
							+ " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO_TC, " 
							+ " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
							+ " FROM MNP_GEST_RICH_REC_VIRT "
							+ "LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " 
							+ " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " 
							+ " where ID_RICH_TC = ? " 
							+ "AND STATO_TC = ? " 
							+ "AND (STATO = 10 OR STATO = 11 OR STATO = 12) "
							+ "AND OP_DONATING = 'TIMG' ";

	/**
	 * Differs from the MVNO check in needing COOP with FLAG_ESP = 1. A COOP row with FLAG_ESP = 0
	 * matches the MVNO query instead, so the two never select the same row.
	 */
	private final static String SQL_REC_VIRT_MSP_COOP_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID"
							+ " from (  SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " 
							+ " MNP_GEST_RICH_REC_VIRT.STATO as STATO, "
							+ " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
							+ " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " 
							+ " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, "
							+ " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO_TC, " 
							+ " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
							+ " FROM MNP_GEST_RICH_REC_VIRT "
							+ "LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " 
							+ " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
							+ " where ID_RICH_TC = ? " 
							+ "AND STATO_TC = ? " 
							+ "AND (STATO = 10 OR STATO = 11 OR STATO = 12) "
							+ "AND OP_DONATING = 'COOP' "
							+ "AND FLAG_ESP = 1";

	/**
	 * Donor-side twin of the COOP check, reading MNP_GEST_RICH_DONOR_VIRT and its TC table.
	 * BUSINESS_ID comes from the request's own column, not a donating one.
	 */
	private final static String SQL_DON_VIRT_MSP_COOP_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID"
							+ " from (  SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, " 
							+ " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, "
							+ " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
							+ " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " 
							+ " MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, "
							+ " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO_TC, " 
							+ " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
							+ " FROM MNP_GEST_RICH_DONOR_VIRT "
							+ "LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC " 
							+ " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
							+ " where ID_RICH_TC = ? " 
							+ "AND STATO_TC = ? " 
							+ "AND (STATO = 10 OR STATO = 11 OR STATO = 12) "
							+ "AND OP_DONATING = 'COOP' "
							+ "AND FLAG_ESP = 1";

	/**
	 * No bind variables. It picks state 5 requests with the same donating codes and FLAG_ESP = 0
	 * as the MVNO TC check.
	 */
	private final static String SQL_VALIDAZIONE_MVNO_W =
			"SELECT id_richiesta, business_id_donating FROM MNP_GEST_RICH_REC_VIRT WHERE STATO = 5 " +
			"AND CODICE_OPERATORE_DONATING IN ('NOVE','TISC', 'COOP') AND FLAG_ESP = 0";

	/**
	 * Single bind variable: the operator id.
	 */
	private final static String SQL_GET_ID_AMMINISTRATIVO_BY_ID_OPERATORE =
			"SELECT ID_AMMINISTRATIVO FROM MNP_ANAGRAFICA_OPERATORI WHERE ID_OPERATORE= ? ";

	/**
	 * Returns desc_olo of operators with flag_terze_parti = 1. sql_olo has no ORDER BY, so the
	 * order is whatever the database returns.
	 */
	public String[] getListOLO(){

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector _params=new Vector();

		try {
			conn = getConnection ();
			pstmt = conn.prepareStatement(sql_olo);
			rs = pstmt.executeQuery();		
			while( rs.next() ) {				
				_params.add(rs.getString("desc_olo"));				
			}			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Releases the result set, statement and connection even when the query fails.
			closeAll(rs, pstmt, conn);
		}
		String[] oloList = new String[_params.size()];
		oloList = (String[])_params.toArray(oloList);		

		return oloList;
	}

	
	/**
	 * Richiama la query per Presa in Carico (quella per Progetti HOC se prjhoc) e fa mappa partendo da sqlResult.
	 * Per i codici operatore effettivi (recipient e donating) si restituisce l'id amministrativo
	 * solo se diversi dal codice operatore della richiesta, altrimenti null.
	 */
	public List getMapPresaInCarico(String codOlo,boolean prjhoc) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = new ArrayList();
		try{
			conn = getConnection ();
			// Either query gets the operator code as bind variable 1.
			if(prjhoc){
				pstmt = conn.prepareStatement(sql_presaincarico_rec_prjhoc);				
			}else{
				pstmt = conn.prepareStatement(sql_presaincarico);
			}

			pstmt.setString(1, codOlo);
			rs= pstmt.executeQuery();
			while( rs.next() ) {	
				Map richiestaMap = new HashMap();
				String recVirt=rs.getString("codice_operatore_rec_eff");
				String donVirt=rs.getString("codice_operatore_don_eff");
				String recipient=rs.getString("codice_operatore_recipient");
				String donating=rs.getString("codice_operatore_donating");
				String idRichiesta = rs.getString("id_richiesta");
				String codiceGruppo = rs.getString("codice_gruppo");
				String msisdn = rs.getString("msisdn");
				richiestaMap.put("MSISDN", msisdn);
				richiestaMap.put("CODICE_GRUPPO", codiceGruppo);
				richiestaMap.put("ID_RICHIESTA", idRichiesta);
				richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
				richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
				// A null codice_operatore_rec_eff throws NullPointerException here and fails the
				// whole call. Each row whose effective code differs from the request's operator
				// costs one extra lookup.
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				result.add(richiestaMap);			
			}
			return result;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}

	}

	
	/**
	 * aggiornare il codice_olo nel prepared statement (bind variable 1)
	 *  Parametri:
	 *  - String _codiceOlo
	 *  - String _statoRichNotifica
	 *  - String Modalità attivazione (opzionale)
	 *  Con stato 3 o 9 e modalità di attivazione PROGETTI_HOC si utilizza la query per Progetti HOC,
	 *  altrimenti quella standard.
	 */
	public PRESAINCARICO[] generateListPresaincarico(Vector params) throws Exception{

		Vector _params=new Vector();
		PRESAINCARICO[] _presaincaricoList = null;
		String _codiceOlo = (String)params.elementAt(0);
		// The state is parsed before a connection is taken, so a non-numeric value fails without
		// touching the database.
		int _statoRichNotifica = Integer.parseInt((String)params.elementAt(1));
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection ();

			int len = params.size();
			// len==3 is tested first, so a two-element params vector never reaches elementAt(2).
			// The mode match ignores case.
			if(len==3 && (_statoRichNotifica==3 || _statoRichNotifica==9) && ((String)params.elementAt(2)).equalsIgnoreCase("PROGETTI_HOC")){
				pstmt = conn.prepareStatement(sql_presaincarico_rec_prjhoc);				
			}else{
				pstmt = conn.prepareStatement(sql_presaincarico);
			}

			pstmt.setString(1, _codiceOlo);
			rs = pstmt.executeQuery();

			while( rs.next() ) {	
				PRESAINCARICO presaincarico = new PRESAINCARICO();

				// MNP_COMMON
				presaincarico.setTIPO_MESSAGGIO(5);
				// The recipient is always TIMG whatever the row holds. The donating code read from
				// the row must be a value OLO_TYPE accepts.
				presaincarico.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf("TIMG"));
				presaincarico.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));

				// MNP_RICHIESTA
				presaincarico.setCODICE_RICHIESTA_RECIPIENT(rs.getString("id_richiesta"));
				presaincarico.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
				presaincarico.setMSISDN(rs.getString("msisdn"));

				// PARAMETRI DINAMICI
				presaincarico.setSTATO_RICHIESTA_NOTIFICA(_statoRichNotifica);

				_params.addElement(presaincarico);			
			} 

			// With no rows the method returns null, not an empty array, so callers must check for
			// null. getListOLO returns an empty array instead.
			if (_params.size() > 0)
			{
				_presaincaricoList = new PRESAINCARICO[_params.size()];
				_presaincaricoList = (PRESAINCARICO[])_params.toArray(_presaincaricoList);
			}

			return _presaincaricoList;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}

	}

	
	
	


	/**
	 * aggiornare il codice_olo nel prepared statement (bind variable 1)
	 */
	public VALIDAZIONE[] generateListValidazione(Vector params) throws Exception{

		Vector _params=new Vector();
		VALIDAZIONE[] _validazioneList = null;
		String _codiceOlo = (String)params.elementAt(0);
		// -1 stays for every state except 1 and 2. Only those states read a third element, which
		// must then be numeric.
		int _codice_rifiuto = -1;
		int _statoRichNotifica = Integer.parseInt((String)params.elementAt(1));
		if(_statoRichNotifica==1 || _statoRichNotifica==2){
			_codice_rifiuto = Integer.parseInt((String)params.elementAt(2));
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection ();

			pstmt = conn.prepareStatement(sql_validazione);

			pstmt.setString(1, _codiceOlo);

			rs = pstmt.executeQuery();

			while( rs.next() ) {	
				VALIDAZIONE validazione = new VALIDAZIONE();

				// MNP_COMMON
				validazione.setTIPO_MESSAGGIO(2);
				validazione.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf("TIMG"));
				validazione.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));

				// MNP_RICHIESTA
				validazione.setCODICE_RICHIESTA_RECIPIENT(rs.getString("id_richiesta"));
				validazione.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
				validazione.setMSISDN(rs.getString("msisdn"));

				// PARAMETRI DINAMICI
				validazione.setSTATO_RICHIESTA_NOTIFICA(_statoRichNotifica);
				validazione.setCODICE_MOTIVO_RIFIUTO(_codice_rifiuto);
				// The cast needs the driver to return a java.util.Date subclass for this column,
				// such as java.sql.Date or Timestamp.
				Date _dateCutOver = (Date)rs.getObject("data_cut_over_calc");
				validazione.setDATA_CUT_OVER(new org.exolab.castor.types.Date(_dateCutOver));
				_params.addElement(validazione);			
			}
			if (_params.size() > 0)
			{
				_validazioneList = new VALIDAZIONE[_params.size()];
				_validazioneList = (VALIDAZIONE[])_params.toArray(_validazioneList);
			}
			return _validazioneList;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}

	}

	
	
	/**
	 * Richiama la query per Validazione e fa mappa partendo da sqlResult.
	 */
	public List getMapRichiesteValidazione(String _codiceOlo) throws Exception{
		List _validazioneList = new ArrayList();		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		try {
			conn = getConnection ();
			System.out.println(_codiceOlo);
			pstmt = conn.prepareStatement(sql_validazione);

			pstmt.setString(1, _codiceOlo);
			rs = pstmt.executeQuery();
			while( rs.next() ) {	
				Map richiestaMap = new HashMap();
				String recVirt=rs.getString("codice_operatore_rec_eff");
				String donVirt=rs.getString("codice_operatore_don_eff");
				String recipient=rs.getString("codice_operatore_recipient");
				String donating=rs.getString("codice_operatore_donating");
				String idRichiesta = rs.getString("id_richiesta");
				String codiceGruppo = rs.getString("codice_gruppo");
				String msisdn = rs.getString("msisdn");
				String flagTc=rs.getString("flag_tc");
				richiestaMap.put("MSISDN", msisdn);
				richiestaMap.put("CODICE_GRUPPO", codiceGruppo);
				richiestaMap.put("ID_RICHIESTA", idRichiesta);
				richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
				richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
				richiestaMap.put("FLAG_TC", flagTc);				
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				richiestaMap.put("DATA_CUT_OVER_CALC", (Date)rs.getObject("data_cut_over_calc"));
				_validazioneList.add(richiestaMap);			
			}
			return _validazioneList;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}
	
	
	
	/**
	 * aggiornare il codice_operatore_recipient nel prepared statement (bind variable 1)
	 * aggiornare il codice_operatore_donating nel prepared statement (bind variable 2)
	 */
	public ESPLETAMENTO[] generateListEspletamento(Vector params) throws Exception{

		Vector _params=new Vector();
		ESPLETAMENTO[] _espletamentoList = null;		
		String _codiceOperatoreDonating = (String)params.elementAt(0);
		String[] _listaOlo = (String[])params.elementAt(1);
		String _codiceOperatoreRecipent = (String)params.elementAt(2);
		int _statoRichNotifica = Integer.parseInt((String)params.elementAt(3));
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection ();

			pstmt = conn.prepareStatement(sql_espletamento);

			// Bind order differs from params order: the recipient code (element 2) is bind 1 and
			// the donating code (element 0) is bind 2.
			pstmt.setString(1, _codiceOperatoreRecipent);
			pstmt.setString(2, _codiceOperatoreDonating);

			rs = pstmt.executeQuery();

			while( rs.next() ) {	
				ESPLETAMENTO espletamento = new ESPLETAMENTO();

				// MNP_COMMON
				espletamento.setTIPO_MESSAGGIO(6);
				espletamento.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("CODICE_OPERATORE_RECIPIENT")));
				espletamento.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));

				// MNP_RICHIESTA
				espletamento.setCODICE_RICHIESTA_RECIPIENT(rs.getString("id_richiesta"));
				espletamento.setMSISDN(rs.getString("msisdn"));
				// PARAMETRI DINAMICI
				espletamento.setDATA_CUT_OVER(new org.exolab.castor.types.Date(rs.getString("data_cut_over")));
				if (rs.getString("ora_cut_over") != null){
					// ora_cut_over nel formato HH:MM:SS, convertito in millisecondi
					int ora = Integer.parseInt(rs.getString("ora_cut_over").substring(0,2));
					int minuti = Integer.parseInt(rs.getString("ora_cut_over").substring(3,5));
					int secondi = Integer.parseInt(rs.getString("ora_cut_over").substring(6,8));
					// Fixed offsets assume a zero-padded "HH:MM:SS" string, so "14:30:05" gives
					// 14*3600000 + 30*60000 + 5*1000 = 52205000 ms. The largest value, 23:59:59,
					// is 86399000, so the int arithmetic stays in range before it widens to long.
					long time = ora*3600*1000 + minuti*60*1000 + secondi*1000;
					espletamento.setORA_CUT_OVER(new Time(time));
				}				
				espletamento.setSTATO_RICHIESTA_NOTIFICA(_statoRichNotifica);				
				_params.addElement(espletamento);			
			}
			if (_params.size() > 0)
			{
				_espletamentoList = new ESPLETAMENTO[_params.size()];
				_espletamentoList = (ESPLETAMENTO[])_params.toArray(_espletamentoList);
			}
			return _espletamentoList;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	} 
		
	
	
	/**
	 * Richiama la query per Espletamento e fa mappa partendo da sqlResult.
	 */	
	public List getMapRichiesteEspletamento(String _codiceOperatoreRecipent, String _codiceOperatoreDonating ) throws Exception{		
		List _espletamentoList = new ArrayList();		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		try {
			conn = getConnection ();
			pstmt = conn.prepareStatement(sql_espletamento);
			pstmt.setString(1, _codiceOperatoreRecipent);
			pstmt.setString(2, _codiceOperatoreDonating);
			rs = pstmt.executeQuery();
			while( rs.next() ) {	
				Map richiestaMap = new HashMap();
				String recVirt=rs.getString("codice_operatore_rec_eff");
				String donVirt=rs.getString("codice_operatore_don_eff");
				String recipient=rs.getString("codice_operatore_recipient");
				String donating=rs.getString("codice_operatore_donating");
				String idRichiesta = rs.getString("id_richiesta");
				String msisdn = rs.getString("msisdn");
				String flagTc=rs.getString("flag_tc");
				richiestaMap.put("MSISDN", msisdn);
				richiestaMap.put("ID_RICHIESTA", idRichiesta);
				richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
				richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
				richiestaMap.put("FLAG_TC", flagTc);				
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				// The date is stored as the raw column string under DATA_CUT_OVER_CALC, while
				// getMapRichiesteValidazione stores a Date under the same key.
				richiestaMap.put("DATA_CUT_OVER_CALC", rs.getString("data_cut_over"));
				// The cast needs ora_cut_over to come back as a String. A null time is kept as
				// null here.
				richiestaMap.put("ORA_CUT_OVER", (String)rs.getObject("ora_cut_over"));
				_espletamentoList.add(richiestaMap);			
			}
			return _espletamentoList;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}
	

}
