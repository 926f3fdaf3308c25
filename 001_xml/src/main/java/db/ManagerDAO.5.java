package db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import mnp.database.dao.BaseDAO;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;
import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;

import brirorex.UpdateCutoverInfo;

import testUtil.TestProcessCache;

/**
 * Reads request tables and builds the records for outgoing files. Every method opens its own
 * connection and closes result set, statement and connection in finally, also when the query
 * throws.
 */
public class ManagerDAO extends BaseDAO {

	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
	/**
	 * The pattern gives a 17-character stamp: year 4, month/day/hour/minute/second 2 each,
	 * milliseconds 3. This one instance is shared by all methods of this object.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	
	/**
	 * COOP requests qualify only with FLAG_ESP = 0, while TISC and NOVE qualify regardless of the
	 * flag.
	 */
	private static String sql_validazione_mvno_d = "SELECT id_richiesta, business_id FROM MNP_GESTIONE_RICHIESTA WHERE STATO in (6,18) AND "
			+ "(CODICE_OPERATORE_DON_EFF IN ('TISC','NOVE') "
			+ "OR (CODICE_OPERATORE_DON_EFF IN ('COOP') AND FLAG_ESP = 0))";
	/**
	 * Excludes only rows where FLAG_ESP = 1 and the donating operator is COOP. A COOP row with
	 * FLAG_ESP = 0 is still returned.
	 */
	private String sql_validazione_mvno_v = "SELECT id_richiesta, business_id FROM MNP_GEST_RICH_DONOR_VIRT WHERE STATO = 5 AND NOT (FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP')";

	/**
	 * The single placeholder is the receiving request state. Answers are matched to requests by
	 * tid = id_richiesta.
	 */
	private static String sql_riposta_gisp_virtuale = "Select a.tid, a.data_espl, a.nome_richiesta from mnp_gest_rich_rec_virt b, MNP_GISP_ATT_OUT a where b.stato = ? and b.id_richiesta = a.tid ";
	
	private static String sql_ack =
		"  SELECT nome_file FROM MNP_XML_OUT " +
		"WHERE " +
		"da_inviare=2 ";

	private static String sql_updco_rec =
		"  select codice_richiesta_bit, codice_gruppo, msisdn " +
		" from MNP_GESTIONE_RICHIESTA_REC where STATO = 15";

	private static String sql_updco_don =
		"  select id_richiesta, codice_gruppo, msisdn " +
		" from MNP_GESTIONE_RICHIESTA where STATO in (6,19,20)";

	private static String sql_mss_donor =
		" SELECT  "+
		"r.msisdn, o.routing_number, r.dataricezionerichiesta "+
		"FROM  "+
		"MNP_GESTIONE_RICHIESTA r, mnp_olo o "+
		"WHERE "+
		"r.codice_operatore_recipient = o.desc_olo and stato=14";


	private static String sql_mss_recipient =
		" SELECT  "+
		"r.msisdn, r.dataricezionerichiesta "+
		"FROM "+
		"MNP_GESTIONE_RICHIESTA_REC r "+
		"WHERE stato=11 and espletamentomss = 0";

	private static String sql_mss_porting =
		" SELECT  "+
		"r.msisdn, o.routing_number "+
		"FROM  "+
		"MNP_GESTIONE_RICHIESTA_PORTING r, mnp_olo o "+
		"WHERE "+
		"r.codice_operatore_recipient = o.desc_olo and stato in (3,7)";

	private static String sql_mss_cessazione =
		" SELECT msisdn "+
		"FROM  "+
		"MNP_GESTIONE_RICHIESTA_CESS "+
		"WHERE stato = 2";
		
		
	/**
	 * Only rows with code 'D' and with both routing number and IMSI still unset are read. The
	 * msisdn column is taken from the full row.
	 */
	private static String sql_mss_annullamento_cessazione_volontarie = 
		"  SELECT "+
		"*  "+
		"FROM MNP_MSS_WAIT  "+
		"WHERE cod = 'D'  "+
		"AND rgn is null AND imsi is null";	

		
		
	private static String sql_prefix_nomefile =
		" SELECT sif.prefisso "+
		"FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif "+
		"WHERE sif.id_flusso = ? and si.id = sif.id_sistema ";
	
	private static String sql_prefix_nomefile_tipo_proc =
		" SELECT sif.prefisso "+
		"FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif "+
		"WHERE sif.id_flusso = ? and si.id = sif.id_sistema and tipo_processo = ?";

	
	/*
	 * Generazione dei file
	 */
	public String[] generateListAck() throws Exception {
		Vector _params = new Vector();
		Connection conn = null;
	  PreparedStatement pstmt = null;
		ResultSet rs = null;

		try{
				conn = this.getConnection();
				pstmt = conn.prepareStatement(sql_ack);
				rs = pstmt.executeQuery();
				while(rs.next()){
	   			_params.addElement(rs.getString("nome_file"));
			  }
		}
		catch(Exception ex){
			throw ex;
		}finally{
			// Closing happens only after every row has been copied into the vector, so the array
			// built below no longer needs the result set.
			this.closeAll(rs, pstmt, conn);
		}


		// Callers get null, not an empty array, when no file is pending.
		String[] _ack = null;

		if(_params!=null && _params.size()!=0) {
			_ack = new String[_params.size()];
			_ack = (String[])_params.toArray(_ack);
		}

		return _ack;
	}


	public UpdateCutoverInfo[] getSuitableRecUPDCO() throws Exception {
		Vector _params = new Vector();
		Connection conn = null;
	    PreparedStatement pstmt = null;
		ResultSet rs = null;

		try{
				conn = this.getConnection();
				pstmt = conn.prepareStatement(sql_updco_rec);
				rs = pstmt.executeQuery();
				while(rs.next()){
	   			_params.addElement(
	   				new UpdateCutoverInfo(rs.getString("codice_richiesta_bit"),
	   				rs.getString("codice_gruppo"), rs.getString("msisdn")));
			  }
		}
		catch(Exception ex){
			throw ex;
		}finally{
			this.closeAll(rs, pstmt, conn);
		}

		// Unlike the file lists, this returns an empty array when no row matches, never null.
		UpdateCutoverInfo[] infos = new UpdateCutoverInfo[_params.size()];
		infos = (UpdateCutoverInfo[])_params.toArray(infos);

		return infos;
	}

	public UpdateCutoverInfo[] getSuitableDonUPDCO() throws Exception {
		Vector _params = new Vector();
		Connection conn = null;
	    PreparedStatement pstmt = null;
		ResultSet rs = null;

		try{
				conn = this.getConnection();
				pstmt = conn.prepareStatement(sql_updco_don);
				rs = pstmt.executeQuery();
				while(rs.next()){
	   			_params.addElement(
	   				new UpdateCutoverInfo(rs.getString("id_richiesta"),
	   				rs.getString("codice_gruppo"), rs.getString("msisdn")));
			  }
		}
		catch(Exception ex){
			throw ex;
		}finally{
			this.closeAll(rs, pstmt, conn);
		}

		UpdateCutoverInfo[] infos = new UpdateCutoverInfo[_params.size()];
		infos = (UpdateCutoverInfo[])_params.toArray(infos);

		return infos;
	}

	/*
	 * Generazione dei file MSS
	 */

	public EsitoMSS[] generateMSSDonor(String cod) throws Exception {
  		Connection conn = null;
  		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector _res = new Vector();
		EsitoMSS[] esitiMSS = null;
		EsitoMSS esito;
		// The same fixed IMSI is set on every outcome this method produces.
		String _imsi="111111111111111";
		try{
				conn = this.getConnection();
				pstmt = conn.prepareStatement(sql_mss_donor);
				rs = pstmt.executeQuery();
				while(rs.next()){

					esito = new EsitoMSS();
					esito.setCod(cod);
					esito.setMsisdn(rs.getString("msisdn"));
					esito.setImsi(_imsi);
					// The routing number comes from the inner join on the recipient operator
					// description, so a request with no matching mnp_olo row is not listed.
					esito.setRgn(rs.getString("routing_number"));

					// One timestamp per row fills both the request and cessation fields, so the
					// two are always equal.
					Date _dr = new Date();
					esito.setData_ora_richiesta(df.format(_dr));
					esito.setData_ora_cessazione(df.format(_dr));

					_res.addElement(esito);
			   }
				
				// Returns null rather than an empty array when the query yields no rows. Callers
				// must check for null.
				if(_res!=null && _res.size()!=0) {
					esitiMSS = new EsitoMSS[_res.size()];
					esitiMSS = (EsitoMSS[])_res.toArray(esitiMSS);
				}
			return esitiMSS;
		}catch(Exception ex){
			throw ex;
		}finally{
			this.closeAll(rs, pstmt, conn);
		}
	}

	public EsitoMSS[] generateMSSRecipient(String cod) throws Exception {
  		Connection conn = null;
  		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector _res = new Vector();
		EsitoMSS esito;
		EsitoMSS[] esitiMSS = null;
		String _imsi="111111111111111";

		try{
				conn = this.getConnection();
				pstmt = conn.prepareStatement(sql_mss_recipient);
				rs = pstmt.executeQuery();
				while(rs.next()){
					esito = new EsitoMSS();
					esito.setCod(cod);
					esito.setMsisdn(rs.getString("msisdn"));
					esito.setImsi(_imsi);

					Date _dr = new Date();
					esito.setData_ora_richiesta(df.format(_dr));
					esito.setData_ora_cessazione(df.format(_dr));

					_res.addElement(esito);
				}
				
				if(_res!=null && _res.size()!=0) {
					esitiMSS = new EsitoMSS[_res.size()];
					esitiMSS = (EsitoMSS[])_res.toArray(esitiMSS);
				}
				
				return esitiMSS;
		}catch(Exception ex){
			throw ex;
		}finally{
			this.closeAll(rs, pstmt, conn);
		}
	}

	public EsitoMSS[] generateMSSPorting(String cod) throws Exception {
  		Connection conn = null;
  		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector _res = new Vector();
		EsitoMSS[] esitiMSS = null;
		EsitoMSS esito;
		String _imsi="111111111111111";

		try{
				conn = this.getConnection();
				pstmt = conn.prepareStatement(sql_mss_porting);
				rs = pstmt.executeQuery();
				while(rs.next()){

					esito = new EsitoMSS();
					esito.setCod(cod);
					esito.setMsisdn(rs.getString("msisdn"));
					esito.setImsi(_imsi);
					esito.setRgn(rs.getString("routing_number"));

					Date _dr = new Date();
					esito.setData_ora_richiesta(df.format(_dr));
					esito.setData_ora_cessazione(df.format(_dr));

					_res.addElement(esito);
			   }
				
				if(_res!=null && _res.size()!=0) {
					esitiMSS = new EsitoMSS[_res.size()];
					esitiMSS = (EsitoMSS[])_res.toArray(esitiMSS);
				}
				
			return esitiMSS;
		}catch(Exception ex){
			throw ex;
		}finally{
			this.closeAll(rs, pstmt, conn);
		}
	}

	public EsitoMSS[] generateMSSCessazione(String cod) throws Exception {
  		Connection conn = null;
  		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector _res = new Vector();
		EsitoMSS[] esitiMSS = null;
		EsitoMSS esito;
		String _imsi="111111111111111";

		try{
				conn = this.getConnection();
				pstmt = conn.prepareStatement(sql_mss_cessazione);
				rs = pstmt.executeQuery();
				while(rs.next()){

					esito = new EsitoMSS();
					esito.setCod(cod);
					esito.setMsisdn(rs.getString("msisdn"));
					esito.setImsi(_imsi);

					Date _dr = new Date();
					esito.setData_ora_richiesta(df.format(_dr));
					esito.setData_ora_cessazione(df.format(_dr));

					_res.addElement(esito);
			   }
		
				if(_res!=null && _res.size()!=0) {
					esitiMSS = new EsitoMSS[_res.size()];
					esitiMSS = (EsitoMSS[])_res.toArray(esitiMSS);
				}
	 			return esitiMSS;
				
		}catch(Exception ex){
			throw ex;
		}finally{
			this.closeAll(rs, pstmt, conn);
		}
	}
	
	
	public EsitoMSS[] generateMSSAnnullamentoCess(String cod) throws Exception {
		
		// The cache is cleared before filling, so after this call it holds only the outcomes read
		// in this call, each stored under key 11.
		testProcessCache.clear();
		
  		Connection conn = null;
  		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector _res = new Vector();
		EsitoMSS[] esitiMSS = null;
		EsitoMSS esito;
		String _imsi="111111111111111";


		try {
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_mss_annullamento_cessazione_volontarie);
			rs = pstmt.executeQuery();
			while (rs.next()){

				esito = new EsitoMSS();
				esito.setCod(cod);
				esito.setMsisdn(rs.getString("msisdn"));
				esito.setImsi(_imsi);
	
				Date _dr = new Date();
				esito.setData_ora_richiesta(df.format(_dr));
				esito.setData_ora_cessazione(df.format(_dr));
	
				_res.addElement(esito);
				
				// The cached item is the same object placed in the returned array, so later
				// changes to it show in both.
				testProcessCache.addItem(11, esito);
			}
			
			
			if(_res!=null && _res.size()!=0) {
				esitiMSS = new EsitoMSS[_res.size()];
				esitiMSS = (EsitoMSS[])_res.toArray(esitiMSS);
			}
	 		return esitiMSS;
			
		} catch(Exception ex) {
			throw ex;
		} finally {
			this.closeAll(rs, pstmt, conn);
		}
	}

		
	public String getPrefixSistemiInterni(int id_flusso) throws Exception  {
  		Connection conn = null;
  		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector _params = new Vector();

		try{
				conn = this.getConnection();
				pstmt = conn.prepareStatement(sql_prefix_nomefile);
				pstmt.setInt(1, id_flusso);
				rs = pstmt.executeQuery();
				while(rs.next()){
					_params.add(rs.getString("prefisso"));
				}
			}
			catch(Exception ex){
				throw ex;
			}finally{
				this.closeAll(rs, pstmt, conn);
			}

		// elementAt(0) throws ArrayIndexOutOfBoundsException when the flow has no prefix row. When
		// several rows match, only the first one read is returned.
		return (String) _params.elementAt(0);
		
	}
	
	
	public String getPrefixSistemiInterni(int id_flusso, String tipoProcesso) throws Exception  {
  		Connection conn = null;
  		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector _params = new Vector();

		try{
				conn = this.getConnection();
				pstmt = conn.prepareStatement(sql_prefix_nomefile_tipo_proc);
				pstmt.setInt(1, id_flusso);
				pstmt.setString(2, tipoProcesso);
				rs = pstmt.executeQuery();
				while(rs.next()){
					_params.add(rs.getString("prefisso"));
				}
			}
			catch(Exception ex){
				throw ex;
			}finally{
				this.closeAll(rs, pstmt, conn);
			}

		// elementAt(0) throws when no row matches this flow and process type. Extra rows are
		// ignored.
		return (String) _params.elementAt(0);		
	}
	
	// il numero di parametri dipende dalla query scelta; ogni parametro riceve l'operatore
	public String[] generateListValidazioneCCRM(String esito, String int_op, String processo) throws Exception  {
  		Connection conn = null;
  		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String _sql = "";
		String[] result = null;
		Vector _res = new Vector();
		int param = 0;
		// The outcome is compared case-insensitively, but the process code is case-sensitive. Only
		// "ACCETTATA" and "RIFIUTATA" select a query.
		if (esito.toUpperCase().equals("ACCETTATA")) {
			if (processo.equals("D")){
				_sql = sql_val_ccrm_accettata ;
				param = 2;
			}
			else if (processo.equals("W")){
				_sql = sql_val_ccrm_accettata_virtuale ;
				param = 2;
			}
			else if (processo.equals("V")){
				_sql = sql_val_ccrm_accettata_donor_virtuale ;
				param = 0;
			}
			else{
				_sql = sql_val_ccrm_accettata + " UNION " + sql_val_ccrm_accettata_virtuale + " UNION " + sql_val_ccrm_accettata_donor_virtuale; 
				param = 4;
			}
		}
		else if (esito.toUpperCase().equals("RIFIUTATA")) {
			if (processo.equals("D")){
				_sql = sql_val_ccrm_rifiutata ;
				param = 2;
			}
			else if (processo.equals("W")){
				_sql = sql_val_ccrm_rifiutata_virtuale ;
				param = 2;
			}
			else if (processo.equals("V")){
				_sql = sql_val_ccrm_rifiutata_donor_virtuale ;	
				param = 0;
			}
			else {
				_sql = sql_val_ccrm_rifiutata + " UNION " + sql_val_ccrm_rifiutata_virtuale;
				param = 4;
			}
		}
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(_sql);
			// The bound parameter count must equal the placeholders in the chosen SQL. D and W
			// queries take two each and V none, so the three-way union needs 2 + 2 + 0 = 4, and
			// the two-way union needs 2 + 2 = 4. Every placeholder receives the same operator
			// code.
			for(int i = 1; i<=param; i++) {
				// For V no parameter is bound, because the loop does not run when param is 0.
				pstmt.setString(i, int_op);
			}
			rs = pstmt.executeQuery();
				while(rs.next()){
					_res.add(rs.getString("tracciato"));
				}
				
				if(_res!=null && _res.size()!=0) {
					result = new String[_res.size()];
					result = (String[])_res.toArray(result);
				}
				
								
			}
			catch(Exception ex){
				throw ex;
			}finally{
				this.closeAll(rs, pstmt, conn);
			}
		return result;
	}
	

	public List generateListValidazioneTiscali(String tipoProcesso) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = new ArrayList();

		try {
			conn = this.getConnection();
			String query = "";
			
			if (tipoProcesso.equals("D")) {
				query = sql_validazione_mvno_d;
			} 
			else if (tipoProcesso.equals("V")) {
				query = sql_validazione_mvno_v;
			} 
			else if (tipoProcesso.equals("W")) {
				// business_id_donating is aliased to business_id so the read loop below uses one
				// column name for all three queries.
				query = "SELECT id_richiesta, business_id_donating AS business_id FROM MNP_GEST_RICH_REC_VIRT WHERE STATO = 5 AND CODICE_OPERATORE_DONATING IN ('NOVE','TISC', 'COOP') AND FLAG_ESP = 0";
			} else {
				// Any process type other than D, V or W fails before a statement is prepared.
				throw new Exception("Tipo processo non supportato");
			}
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				// Each list entry is a two-element array: request id at 0, business id at 1.
				String[] val = new String[2];
				val[0] = rs.getString("id_richiesta");
				val[1] = rs.getString("business_id");
				result.add(val);
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(rs, pstmt, conn);
		}
		return result;
	}
	
	
	// la data di espletamento viene formattata con il locale inglese
	public List generateListRispostaGispDonor(int[] stato) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = new ArrayList();
		GispToDBCRispostaRichiestaAttCess risposta = null;

		try {
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_riposta_gisp_donor);
			
			// The array length must match the placeholders in the query, because values are bound
			// in array order starting at index 1.
			for (int i = 0; i < stato.length; i++) {
				pstmt.setInt(i + 1, stato[i]);
			}

			rs = pstmt.executeQuery();
			while (rs.next()) {
				risposta = new GispToDBCRispostaRichiestaAttCess();
				risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
				// The English locale keeps the three-letter month abbreviation independent of the
				// JVM default locale.
				risposta.setDATA_ESPLETAMENTO(DateUtils.toStringLocale(rs.getTimestamp("DATA_ESPL"), "dd-MMM-yyyy HH:mm:ss",
						Locale.ENGLISH));
				risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
				result.add(risposta);
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(rs, pstmt, conn);
		}
		return result;
	}
	
	
	public List generateListRispostaGisp(int[] stato) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = new ArrayList();
		GispToDBCRispostaRichiestaAttCess risposta = null;

		try {
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_riposta_gisp);
			for (int i = 0; i < stato.length; i++) {
				pstmt.setInt(i + 1, stato[i]);
			}

			rs = pstmt.executeQuery();
			while (rs.next()) {
				risposta = new GispToDBCRispostaRichiestaAttCess();
				risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
				risposta.setDATA_ESPLETAMENTO(DateUtils.toStringLocale(rs.getTimestamp("DATA_ESPL"), "dd-MMM-yyyy HH:mm:ss",
						Locale.ENGLISH));
				risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
				result.add(risposta);
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(rs, pstmt, conn);
		}
		return result;
	}
	
	public List generateListRispostaGispVirtuale(int stato) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = new ArrayList();
		GispToDBCRispostaRichiestaAttCess risposta = null;

		try {
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_riposta_gisp_virtuale);
			pstmt.setInt(1, stato);

			rs = pstmt.executeQuery();
			while (rs.next()) {
				risposta = new GispToDBCRispostaRichiestaAttCess();
				risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
				risposta.setDATA_ESPLETAMENTO(DateUtils.toStringLocale(rs.getTimestamp("DATA_ESPL"), "dd-MMM-yyyy HH:mm:ss",
						Locale.ENGLISH));
				risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
				result.add(risposta);
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			this.closeAll(rs, pstmt, conn);
		}
		return result;
	}
	
}
