/*
 * Writes and reads four notification tables (donor out, recipient out, porting out and priority
 * in) through JDBC prepared statements built from the static SQL strings, using Oracle sequence
 * NEXTVAL and sysdate. Each public method gets its own connection from the inherited
 * getConnection, binds parameters by position, runs one statement and releases resources through
 * closeAll in a finally block. No state is kept between calls, and this class groups no two calls
 * into one transaction. Rows are inserted with a caller-supplied unique_id, while id_prog comes
 * from a sequence. Rows are later selected in bulk by their da_scodare value, looked up by
 * unique_id for their current da_scodare, and updated by unique_id.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.objects.dao.dbcgo.NotificaDbcGoDonorOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoPortingOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoPriorityIn;
import mnp.objects.dao.dbcgo.NotificaDbcGoRecipientOut;
import mnp.utility.DateUtils;

/**
 * Has no instance fields of its own; every method works only on its arguments, the SQL constants
 * and the connection helpers inherited from BaseDAO.
 */
public class DbcGoDAO extends BaseDAO{
	
	/**
	 * id_prog is filled by seq_dbcgo_notifica_donor_out.NEXTVAL, and the other 37 columns take the
	 * 37 placeholders in column order. The ? groups in VALUES follow the line groups of the column
	 * list (5,5,5,6,4,6,6). A new column needs its name and a ? at the same position, plus a
	 * setter with the matching index in insertNotificaDonorOut.
	 */
	private static final String sqlInsert_mnp_dbcgo_notifica_donor_out =
			"INSERT INTO MNP_DBCGO_NOTIFICA_DONOR_OUT (id_prog,unique_id,da_scodare,id_richiesta,stato,data_transizione"+
			",data_cut_over_calc,msisdn,tipo_cliente,data_validazione_max,dataricezionerichiesta"+
			",codice_fiscale_partita_iva,codice_pre_post_pagato,data_cut_over,nome_cliente,cognome_cliente"+
			",ragione_sociale,tipo_documento,numero_documento,imsi,iccd_serial_number,nome_ot"+
			",richiestaadhoc,richiestaadhocaom,codicerifiutovalidazione,codice_operatore_donating"+
			",codice_operatore_recipient,codice_gruppo,marcaggio,sottomarcaggio,priority,data_creazione"+
			",operatore_interno,stato_linea,flag_tc,data_presa_in_carico,codice_operatore_don_eff,codice_operatore_rec_eff"+
			") VALUES (seq_dbcgo_notifica_donor_out.NEXTVAL,?,?,?,?,?"+
			",?,?,?,?,?"+
			",?,?,?,?,?"+
			",?,?,?,?,?,?"+
			",?,?,?,?"+
			",?,?,?,?,?,?"+
			",?,?,?,?,?,?"+
			")";
	
	/**
	 * Uses 45 placeholders, grouped 5,5,5,6,3,6,4,7,4. Up to richiestaadhocaom the order matches
	 * the donor insert. There is no codicerifiutovalidazione here, so codice_operatore_donating is
	 * parameter 24 here against 25 in the donor insert. Likewise priority is parameter 28 and
	 * data_creazione parameter 29, where the donor insert uses 30 and 31.
	 */
	private static final String sqlInsert_mnp_dbcgo_notifica_recipient_out =
			"INSERT INTO MNP_DBCGO_NOTIFICA_REC_OUT (id_prog,unique_id,da_scodare,id_richiesta,stato,data_transizione"+
			",data_cut_over_calc,msisdn,tipo_cliente,data_validazione_max,dataricezionerichiesta"+
			",codice_fiscale_partita_iva,codice_pre_post_pagato,data_cut_over,nome_cliente,cognome_cliente"+
			",ragione_sociale,tipo_documento,numero_documento,imsi,iccd_serial_number,nome_ot"+
			",richiestaadhoc,richiestaadhocaom,codice_operatore_donating"+
			",codice_operatore_recipient,numero_invii,causale_accodamento,priority,data_creazione,codice_gruppo"+
			",codice_dealer,sistema_mittente,cod_profilo_tariffario,desc_profilo_tariffario"+
			",cod_accordo,desc_accordo,cod_offerta,desc_offerta,descanale_vendita,tipo_operazione,codice_ordine"+
			",flag_tc,data_presa_in_carico,codice_operatore_don_eff,codice_operatore_rec_eff"+
			") VALUES (seq_dbcgo_notifica_rec_out.NEXTVAL,?,?,?,?,?"+
			",?,?,?,?,?"+
			",?,?,?,?,?"+
			",?,?,?,?,?,?"+
			",?,?,?"+
			",?,?,?,?,?,?"+
			",?,?,?,?"+
			",?,?,?,?,?,?,?"+
			",?,?,?,?"+
			")";
	
	/**
	 * This table holds only a subset of the donor and recipient fields; 13 placeholders follow the
	 * sequence-generated id_prog.
	 */
	private static final String sqlInsert_mnp_dbcgo_notifica_porting_out =
			"INSERT INTO MNP_DBCGO_NOTIFICA_PORTING_OUT (id_prog,unique_id,da_scodare,id_richiesta,stato,data_transizione"+
			",msisdn,dataricezionerichiesta,data_cut_over,codice_operatore_donating,codice_operatore_recipient"+
			",data_creazione,codice_operatore_don_eff,codice_operatore_rec_eff"+
			") VALUES (seq_dbcgo_notifica_porting_out.NEXTVAL,?,?,?,?,?"+
			",?,?,?,?,?"+
			",?,?,?"+ 
			")";
	
	
	/**
	 * Every da_scodare update template, including the recipient, porting and priority ones, takes
	 * da_scodare as parameter 1 and unique_id as parameter 2. updateDbcGoNotifica_DaScodare binds
	 * them in exactly that order, so any template passed to it must keep that order.
	 */
	private static final String sqlUpdate_notifica_donor_out_dascodare=
			"Update MNP_DBCGO_NOTIFICA_DONOR_OUT  set da_scodare = ? where unique_id = ?";
	
	/**
	 * data_invio comes from the database's sysdate, so the time recorded is the database server
	 * clock, not the JVM's. The single placeholder is the unique_id bound by
	 * updateDbcGoNotifica_DataInvio. The priority in table has no such statement.
	 */
	private static final String sqlUpdate_notifica_donor_out_datainvio=
			"Update MNP_DBCGO_NOTIFICA_DONOR_OUT  set data_invio = sysdate where unique_id = ?";	

	private static final String sqlUpdate_notifica_recipient_out_dascodare=
			"Update MNP_DBCGO_NOTIFICA_REC_OUT  set da_scodare = ? where unique_id = ?";
	
	private static final String sqlUpdate_notifica_recipient_out_datainvio=
			"Update MNP_DBCGO_NOTIFICA_REC_OUT  set data_invio = sysdate where unique_id = ?";	

	
	private static final String sqlUpdate_notifica_porting_out_dascodare=
			"Update MNP_DBCGO_NOTIFICA_PORTING_OUT  set da_scodare = ? where unique_id = ?";

	private static final String sqlUpdate_notifica_porting_out_datainvio=
			"Update MNP_DBCGO_NOTIFICA_PORTING_OUT  set data_invio = sysdate where unique_id = ?";	

	/**
	 * SELECT * is safe against column order because the mappers read every column by name. Each
	 * name they read must exist in the table, or the getter throws SQLException.
	 */
	private static final String sqlNotificheDonorByDaScodare = 
			" SELECT *  FROM MNP_DBCGO_NOTIFICA_DONOR_OUT "+
			" WHERE da_scodare=?";

	private static final String sqlNotificheRecipientByDaScodare = 
			" SELECT *  FROM MNP_DBCGO_NOTIFICA_REC_OUT "+
			" WHERE da_scodare=?";

	private static final String sqlNotifichePortingByDaScodare = 
			" SELECT *  FROM MNP_DBCGO_NOTIFICA_PORTING_OUT "+
			" WHERE da_scodare=?";

	private static final String sqlNotifichePriorityINByDaScodare = 
			" SELECT *  FROM MNP_DBCGO_PRIORITY_IN "+
			" WHERE da_scodare=?";

	/**
	 * These filter on unique_id and return only the da_scodare column;
	 * loadDaScodareNotificaByUniqueId runs them and reads that column by name.
	 */
	private static final String sqlDaScodareNotificheDonorByDaScodare = 
			" SELECT da_scodare  FROM MNP_DBCGO_NOTIFICA_DONOR_OUT "+
			" WHERE unique_id=?";

	private static final String sqlDaScodareNotificheRecipientByDaScodare = 
			" SELECT da_scodare  FROM MNP_DBCGO_NOTIFICA_REC_OUT "+
			" WHERE unique_id=?";

	private static final String sqlDaScodareNotifichePortingByDaScodare = 
			" SELECT da_scodare  FROM MNP_DBCGO_NOTIFICA_PORTING_OUT "+
			" WHERE unique_id=?";
	
	/**
	 * DATA_CREAZIONE is sysdate and ID_PROG comes from seq_mnp_dbcgo_priority_in inside VALUES, so
	 * only six parameters remain. They are 1 id_richiesta, 2 priority, 3 data_operazione, 4
	 * processo, 5 id_service and 6 unique_id. da_scodare is not listed, so its initial value is
	 * whatever the table definition supplies.
	 */
	private static final String sqlInsertMNP_DBCGO_PRIORITY_IN=
			" INSERT INTO MNP_DBCGO_PRIORITY_IN "+
			" (ID_RICHIESTA, PRIORITY, DATA_OPERAZIONE, "+ 
			" DATA_CREAZIONE, PROCESSO, ID_SERVICE, "+
			" ID_PROG, UNIQUE_ID) "+
			" VALUES (?,?,?,sysdate,?,?,seq_mnp_dbcgo_priority_in.nextval,?)" ;
	
	private static final String sql_loadDaScodareNotificaPriority=
			" SELECT da_scodare "+
			" FROM MNP_DBCGO_PRIORITY_IN "+
			" WHERE unique_id=?";
	
	private static final String sqlUpdate_notifica_priority_dascodare=
			" UPDATE MNP_DBCGO_PRIORITY_IN "+
			" SET da_scodare = ?"+
			" WHERE unique_id = ?";
	
	
	/**
	 * Binds all 37 parameters from the notification's getters in column order and runs a single
	 * insert. int values go through setInt, strings through setString and dates through the
	 * DateUtils conversions.
	 */
	public void insertNotificaDonorOut (NotificaDbcGoDonorOut notifica) throws SQLException, Exception{
        Connection c = null;
        PreparedStatement pstmt = null;
        try{
            c = getConnection();
            pstmt = c.prepareStatement(sqlInsert_mnp_dbcgo_notifica_donor_out);
            pstmt.setString(1,notifica.getUnique_id());
            pstmt.setInt(2,notifica.getDa_scodare());
            pstmt.setString(3, notifica.getIdRichiesta());
            pstmt.setInt(4, notifica.getStato());
            // Date columns pass through DateUtils.date2sqlDate before setDate. data_creazione
            // further down uses a Timestamp instead.
            pstmt.setDate(5,DateUtils.date2sqlDate(notifica.getData_transizione()));
            pstmt.setDate(6,DateUtils.date2sqlDate(notifica.getData_cut_over_calc()));
            pstmt.setString(7, notifica.getMsisdn());
            pstmt.setString(8, notifica.getTipo_cliente());
            pstmt.setDate(9,DateUtils.date2sqlDate(notifica.getData_validazione_max()));
            pstmt.setDate(10,DateUtils.date2sqlDate(notifica.getDataricezionerichiesta()));
            pstmt.setString(11, notifica.getCodice_fiscale_partita_iva());
            pstmt.setString(12, notifica.getCodice_pre_post_pagato());
            pstmt.setDate(13,DateUtils.date2sqlDate(notifica.getData_cut_over()));
            pstmt.setString(14, notifica.getNome_cliente());
            pstmt.setString(15, notifica.getCognome_cliente());
            pstmt.setString(16, notifica.getRagione_sociale());
            pstmt.setString(17, notifica.getTipo_documento());
            pstmt.setString(18, notifica.getNumero_documento());
            pstmt.setString(19, notifica.getImsi());
            pstmt.setString(20, notifica.getIccd_serial_number());
            pstmt.setString(21, notifica.getNome_ot());
            pstmt.setInt(22, notifica.getRichiestaadhoc());
            pstmt.setInt(23, notifica.getRichiestaadhocaom());
            pstmt.setInt(24,notifica.getCodicerifiutovalidazione());
            pstmt.setString(25, notifica.getCodice_operatore_donating());
            pstmt.setString(26, notifica.getCodice_operatore_recipient());
            pstmt.setString(27, notifica.getCodice_gruppo());
            pstmt.setString(28, notifica.getMarcaggio());
            pstmt.setString(29, notifica.getSottomarcaggio());
            pstmt.setInt(30, notifica.getPriority());
            // Bound as java.sql.Timestamp, the JDBC type that carries time of day as well as the
            // date. The mapper reads it back with getTimestamp to match.
            pstmt.setTimestamp(31, DateUtils.date2Timestamp(notifica.getData_creazione()));
            pstmt.setString(32, notifica.getOperatore_interno());
            pstmt.setString(33, notifica.getStatoLinea());
            pstmt.setString(34, notifica.getFlagTC());
            // Converted inline rather than through DateUtils. The null check avoids calling
            // getTime() on null and binds a null parameter instead.
            if(notifica.getDataPresaInCarico()!=null){
    			pstmt.setDate(35, new java.sql.Date(notifica.getDataPresaInCarico().getTime()));
    		}else{
    			pstmt.setDate(35, null);
    		}
            pstmt.setString(36, notifica.getCodiceOperatoreDonEff());
            pstmt.setString(37, notifica.getCodiceOperatoreRecEff());
            // The row count returned by executeUpdate is not checked.
            pstmt.executeUpdate();
        }catch(SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            // Passes null for the result set because an insert opens none. This runs on every
            // path, including when getConnection fails, in which case pstmt and c are still null
            // here.
            closeAll(null, pstmt, c);
        }
    }






	/**
	 * Same pattern as the donor insert, with 45 parameters whose indices follow
	 * sqlInsert_mnp_dbcgo_notifica_recipient_out. For example, getNumero_invii goes to 26 and
	 * getCodice_ordine to 41.
	 */
	public void insertNotificaRecipientOut (NotificaDbcGoRecipientOut notifica) throws SQLException, Exception{
        Connection c = null;
        PreparedStatement pstmt = null;
        try{
            c = getConnection();
            pstmt = c.prepareStatement(sqlInsert_mnp_dbcgo_notifica_recipient_out);
            pstmt.setString(1,notifica.getUnique_id());
            pstmt.setInt(2,notifica.getDa_scodare());
            pstmt.setString(3, notifica.getIdRichiesta());
            pstmt.setInt(4, notifica.getStato());
            pstmt.setDate(5,DateUtils.date2sqlDate(notifica.getData_transizione()));
            pstmt.setDate(6,DateUtils.date2sqlDate(notifica.getData_cut_over_calc()));
            pstmt.setString(7, notifica.getMsisdn());
            pstmt.setString(8, notifica.getTipo_cliente());
            pstmt.setDate(9,DateUtils.date2sqlDate(notifica.getData_validazione_max()));
            pstmt.setDate(10,DateUtils.date2sqlDate(notifica.getDataricezionerichiesta()));
            pstmt.setString(11, notifica.getCodice_fiscale_partita_iva());
            pstmt.setString(12, notifica.getCodice_pre_post_pagato());
            pstmt.setDate(13,DateUtils.date2sqlDate(notifica.getData_cut_over()));
            pstmt.setString(14, notifica.getNome_cliente());
            pstmt.setString(15, notifica.getCognome_cliente());
            pstmt.setString(16, notifica.getRagione_sociale());
            pstmt.setString(17, notifica.getTipo_documento());
            pstmt.setString(18, notifica.getNumero_documento());
            pstmt.setString(19, notifica.getImsi());
            pstmt.setString(20, notifica.getIccd_serial_number());
            pstmt.setString(21, notifica.getNome_ot());
            pstmt.setInt(22, notifica.getRichiestaadhoc());
            pstmt.setInt(23, notifica.getRichiestaadhocaom());
            pstmt.setString(24, notifica.getCodice_operatore_donating());
            pstmt.setString(25, notifica.getCodice_operatore_recipient());
            pstmt.setInt(26, notifica.getNumero_invii());
            pstmt.setString(27, notifica.getCausale_accodamento());
            pstmt.setInt(28, notifica.getPriority());
            pstmt.setTimestamp(29, DateUtils.date2Timestamp(notifica.getData_creazione()));
            pstmt.setString(30, notifica.getCodice_gruppo());
            pstmt.setString(31, notifica.getCodice_dealer());
            pstmt.setString(32, notifica.getSistema_mittente());
            pstmt.setString(33, notifica.getCod_profilo_tariffario());
            pstmt.setString(34, notifica.getDesc_profilo_tariffario());
            pstmt.setString(35, notifica.getCod_accordo());
            pstmt.setString(36, notifica.getDesc_accordo());
            pstmt.setString(37, notifica.getCod_offerta());
            pstmt.setString(38, notifica.getDesc_offerta());
            pstmt.setString(39, notifica.getDescanale_vendita());
            pstmt.setString(40, notifica.getTipo_operazione());
            pstmt.setString(41, notifica.getCodice_ordine());
            pstmt.setString(42, notifica.getFlagTC());
            // Same null handling as in the donor insert, here for parameter 43.
            if(notifica.getDataPresaInCarico()!=null){
    			pstmt.setDate(43, new java.sql.Date(notifica.getDataPresaInCarico().getTime()));
    		}else{
    			pstmt.setDate(43, null);
    		}
            pstmt.setString(44, notifica.getCodiceOperatoreDonEff());
            pstmt.setString(45, notifica.getCodiceOperatoreRecEff());
            pstmt.executeUpdate();
        }catch(SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            closeAll(null, pstmt, c);
        }
    }

	/**
	 * Binds the 13 porting parameters in column order: unique_id, da_scodare, id_richiesta, stato,
	 * data_transizione, msisdn, two dates, two operator codes, data_creazione as a Timestamp, then
	 * the two effective operator codes.
	 */
	public void insertNotificaPortingOut (NotificaDbcGoPortingOut notifica) throws SQLException, Exception{
        Connection c = null;
        PreparedStatement pstmt = null;
        try{
            c = getConnection();
            pstmt = c.prepareStatement(sqlInsert_mnp_dbcgo_notifica_porting_out);
            pstmt.setString(1,notifica.getUnique_id());
            pstmt.setInt(2,notifica.getDa_scodare());
            pstmt.setString(3, notifica.getIdRichiesta());
            pstmt.setInt(4, notifica.getStato());
            pstmt.setDate(5,DateUtils.date2sqlDate(notifica.getData_transizione()));
            pstmt.setString(6, notifica.getMsisdn());
            pstmt.setDate(7,DateUtils.date2sqlDate(notifica.getDataricezionerichiesta()));
            pstmt.setDate(8,DateUtils.date2sqlDate(notifica.getData_cut_over()));
            pstmt.setString(9, notifica.getCodice_operatore_donating());
            pstmt.setString(10, notifica.getCodice_operatore_recipient());
            pstmt.setTimestamp(11, DateUtils.date2Timestamp(notifica.getData_creazione()));
            pstmt.setString(12, notifica.getCodiceOperatoreDonEff());
            pstmt.setString(13, notifica.getCodiceOperatoreRecEff());
            pstmt.executeUpdate();
        }catch(SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            closeAll(null, pstmt, c);
        }
    }

	/**
	 * Runs any two-parameter update template: parameter 1 is da_scodare and parameter 2 is
	 * unique_id. For example, updateDbcGoNotificaDonorOut_DaScodare(1, "X") sets da_scodare = 1 on
	 * every donor-out row whose unique_id is 'X'. A unique_id that matches no row changes nothing
	 * and raises no error.
	 */
	private final void updateDbcGoNotifica_DaScodare(int da_scodare, String unique_id, String sql) 
		throws SQLException,Exception{
        Connection conn = null;
        PreparedStatement pstmt = null;

        try{
        	conn = getConnection();
        	pstmt = conn.prepareStatement(sql);
        	pstmt.setInt(1, da_scodare);
        	pstmt.setString(2, unique_id);
        	pstmt.executeUpdate();
	    }catch(SQLException sqle){
	        throw sqle;
	    }catch(Exception ex){
	        throw ex;
	    }finally{    
	        closeAll(null, pstmt, conn);
	    }	
	}
	
	/**
	 * Runs any one-parameter update template keyed on unique_id. The value written comes from the
	 * SQL, here sysdate, not from Java. Zero matching rows is not reported.
	 */
	private final void updateDbcGoNotifica_DataInvio(String unique_id, String sql) 
		throws SQLException,Exception{
	    Connection conn = null;
	    PreparedStatement pstmt = null;
	
	    try{
	    	conn = getConnection();
	    	pstmt = conn.prepareStatement(sql);
	    	pstmt.setString(1, unique_id);
	    	pstmt.executeUpdate();
	    }catch(SQLException sqle){
	        throw sqle;
	    }catch(Exception ex){
	        throw ex;
	    }finally{    
	        closeAll(null, pstmt, conn);
	    }	
	}

	/**
	 * Each public update wrapper only chooses the table by passing the matching SQL constant to
	 * the shared helper.
	 */
	public void updateDbcGoNotificaDonorOut_DaScodare(int da_scodare, String unique_id) 
	throws SQLException,Exception{
		updateDbcGoNotifica_DaScodare(da_scodare, unique_id, sqlUpdate_notifica_donor_out_dascodare);
	}

	/**
	 * Stamps data_invio for a donor-out row; the recipient and porting wrappers below do the same
	 * for their tables.
	 */
	public void updateDbcGoNotificaDonorOut_DataInvio(String unique_id) 
	throws SQLException,Exception{
		updateDbcGoNotifica_DataInvio(unique_id, sqlUpdate_notifica_donor_out_datainvio);
	}

	public void updateDbcGoNotificaRecipientOut_DaScodare(int da_scodare, String unique_id) 
	throws SQLException,Exception{
		updateDbcGoNotifica_DaScodare(da_scodare, unique_id, sqlUpdate_notifica_recipient_out_dascodare);
	}

	public void updateDbcGoNotificaRecipientOut_DataInvio(String unique_id) 
	throws SQLException,Exception{
		updateDbcGoNotifica_DataInvio(unique_id, sqlUpdate_notifica_recipient_out_datainvio);
	}
	
	public void updateDbcGoNotificaPortingOut_DaScodare(int da_scodare, String unique_id) 
	throws SQLException,Exception{
		updateDbcGoNotifica_DaScodare(da_scodare, unique_id, sqlUpdate_notifica_porting_out_dascodare);
	}
	
	public void updateDbcGoNotificaPortingOut_DataInvio(String unique_id) 
	throws SQLException,Exception{
		updateDbcGoNotifica_DataInvio(unique_id, sqlUpdate_notifica_porting_out_datainvio);
	}

	/**
	 * Walks the result set to its end, builds one object per row and collects them in a Vector
	 * before converting to an array. With no rows it returns null, not an empty array, so callers
	 * must null-check. For example, 3 matching rows give an array of length 3 in the order the
	 * database returned them, which is undefined because the query has no ORDER BY. The result set
	 * is not closed here; the calling load method closes it.
	 */
	private NotificaDbcGoDonorOut[] caricaNotificaDonorOut(ResultSet rs)
    		throws SQLException,Exception{
		NotificaDbcGoDonorOut[] ret = null;
    	NotificaDbcGoDonorOut o = null;
    	Vector listaRec = new Vector();
    	try {
	    	while (rs.next()){
	    		o = new NotificaDbcGoDonorOut();
	    		// Integer columns use getInt, which returns 0 for a SQL NULL under JDBC rules.
	    		o.setId_prog(rs.getInt("id_prog"));
	    		o.setUnique_id(rs.getString("unique_id"));
	    		o.setDa_scodare(rs.getInt("da_scodare"));
	    		o.setIdRichiesta(rs.getString("id_richiesta"));
	    		o.setStato(rs.getInt("stato"));
	    		o.setData_transizione(DateUtils.sqlDate2date(rs.getDate("data_transizione")));
	    		o.setData_cut_over_calc(DateUtils.sqlDate2date(rs.getDate("data_cut_over_calc")));
	    		o.setMsisdn(rs.getString("msisdn"));
	    		o.setTipo_cliente(rs.getString("tipo_cliente"));
	    		o.setData_validazione_max(DateUtils.sqlDate2date(rs.getDate("data_validazione_max")));
	    		o.setDataricezionerichiesta(DateUtils.sqlDate2date(rs.getDate("dataricezionerichiesta")));
	    		o.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
	    		o.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
	    		o.setData_cut_over(DateUtils.sqlDate2date(rs.getDate("data_cut_over")));
	    		o.setNome_cliente(rs.getString("nome_cliente"));
	    		o.setCognome_cliente(rs.getString("cognome_cliente"));
	    		o.setRagione_sociale(rs.getString("ragione_sociale"));
	    		o.setTipo_documento(rs.getString("tipo_documento"));
	    		o.setNumero_documento(rs.getString("numero_documento"));
	    		o.setImsi(rs.getString("imsi"));
	    		o.setIccd_serial_number(rs.getString("iccd_serial_number"));
	    		o.setNome_ot(rs.getString("nome_ot"));
	    		o.setRichiestaadhoc(rs.getInt("richiestaadhoc"));
	    		o.setRichiestaadhocaom(rs.getInt("richiestaadhocaom"));
	    		o.setCodicerifiutovalidazione(rs.getInt("codicerifiutovalidazione"));
	    		o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
	    		o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
	    		o.setCodice_gruppo(rs.getString("codice_gruppo"));
	    		o.setMarcaggio(rs.getString("marcaggio"));
	    		o.setSottomarcaggio(rs.getString("sottomarcaggio"));
	    		// ipotesi_rifiuto is read from the row even though the insert does not write it.
	    		// stato_linea, flag_tc, data_presa_in_carico and the effective operator codes are
	    		// written by the insert but not mapped here, so their setters are never called on
	    		// loaded objects.
	    		o.setIpotesi_rifiuto(rs.getInt("ipotesi_rifiuto"));
	    		o.setPriority(rs.getInt("priority"));
	    		// Read as a Timestamp so the time of day written by the insert is kept.
	    		o.setData_creazione(DateUtils.timestamp2date(rs.getTimestamp("data_creazione")));
	    		o.setOperatore_interno(rs.getString("operatore_interno"));
	    		listaRec.addElement(o);
	    	}
	    	// toArray fills the presized array and returns it, and the cast gives the typed array.
	    	// When the Vector is empty, ret stays null.
	    	if (listaRec.size()>0) {
	    		ret = new NotificaDbcGoDonorOut[listaRec.size()];
	    		ret = (NotificaDbcGoDonorOut[]) listaRec.toArray(ret);
	    	}
    	} catch (SQLException sqlex) {
	    		// Prints the stack trace and then rethrows, so the error reaches both standard
	    		// error and the caller.
	    		sqlex.printStackTrace();
	    		throw sqlex;
	    } catch (Exception ex) {
	    		ex.printStackTrace();
	    		throw ex;
	    }
    	return ret;
	}

	/**
	 * Same contract as the donor mapper: null for no rows, otherwise one object per row.
	 * descanale_vendita, tipo_operazione, codice_ordine, flag_tc, data_presa_in_carico and the
	 * effective operator codes are inserted but not mapped here.
	 */
	private NotificaDbcGoRecipientOut[] caricaNotificaRecipientOut(ResultSet rs)
    		throws SQLException,Exception{
		NotificaDbcGoRecipientOut[] ret = null;
    	NotificaDbcGoRecipientOut o = null;
    	Vector listaRec = new Vector();
    	try {
	    	while (rs.next()){
	    		o = new NotificaDbcGoRecipientOut();
	    		o.setId_prog(rs.getInt("id_prog"));
	    		o.setUnique_id(rs.getString("unique_id"));
	    		o.setDa_scodare(rs.getInt("da_scodare"));
	    		o.setIdRichiesta(rs.getString("id_richiesta"));
	    		o.setStato(rs.getInt("stato"));
	    		o.setData_transizione(DateUtils.sqlDate2date(rs.getDate("data_transizione")));
	    		o.setData_cut_over_calc(DateUtils.sqlDate2date(rs.getDate("data_cut_over_calc")));
	    		o.setMsisdn(rs.getString("msisdn"));
	    		o.setTipo_cliente(rs.getString("tipo_cliente"));
	    		o.setData_validazione_max(DateUtils.sqlDate2date(rs.getDate("data_validazione_max")));
	    		o.setDataricezionerichiesta(DateUtils.sqlDate2date(rs.getDate("dataricezionerichiesta")));
	    		o.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
	    		o.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
	    		o.setData_cut_over(DateUtils.sqlDate2date(rs.getDate("data_cut_over")));
	    		o.setNome_cliente(rs.getString("nome_cliente"));
	    		o.setCognome_cliente(rs.getString("cognome_cliente"));
	    		o.setRagione_sociale(rs.getString("ragione_sociale"));
	    		o.setTipo_documento(rs.getString("tipo_documento"));
	    		o.setNumero_documento(rs.getString("numero_documento"));
	    		o.setImsi(rs.getString("imsi"));
	    		o.setIccd_serial_number(rs.getString("iccd_serial_number"));
	    		o.setNome_ot(rs.getString("nome_ot"));
	    		o.setRichiestaadhoc(rs.getInt("richiestaadhoc"));
	    		o.setRichiestaadhocaom(rs.getInt("richiestaadhocaom"));
	    		o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
	    		o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
	    		o.setNumero_invii(rs.getInt("numero_invii"));
	    		o.setCausale_accodamento(rs.getString("causale_accodamento"));
	    		o.setPriority(rs.getInt("priority"));
	    		o.setData_creazione(DateUtils.timestamp2date(rs.getTimestamp("data_creazione")));
	    		o.setCodice_gruppo(rs.getString("codice_gruppo"));
	    		o.setCodice_dealer(rs.getString("codice_dealer"));
	    		o.setSistema_mittente(rs.getString("sistema_mittente"));
	    		o.setCod_profilo_tariffario(rs.getString("cod_profilo_tariffario"));
	    		o.setDesc_profilo_tariffario(rs.getString("desc_profilo_tariffario"));
	    		o.setCod_offerta(rs.getString("cod_offerta"));
	    		o.setDesc_offerta(rs.getString("desc_offerta"));
	    		o.setCod_accordo(rs.getString("cod_accordo"));
	    		o.setDesc_accordo(rs.getString("desc_accordo"));
	    		listaRec.addElement(o);
	    	}
	    	if (listaRec.size()>0) {
	    		ret = new NotificaDbcGoRecipientOut[listaRec.size()];
	    		ret = (NotificaDbcGoRecipientOut[]) listaRec.toArray(ret);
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
	 * Maps the 12 porting fields that the insert writes besides the two effective operator codes;
	 * those two are not read back. Returns null when no rows.
	 */
	private NotificaDbcGoPortingOut[] caricaNotificaPortingOut(ResultSet rs)
    		throws SQLException,Exception{
		NotificaDbcGoPortingOut[] ret = null;
    	NotificaDbcGoPortingOut o = null;
    	Vector listaRec = new Vector();
    	try {
	    	while (rs.next()){
	    		o = new NotificaDbcGoPortingOut();
	    		o.setId_prog(rs.getInt("id_prog"));
	    		o.setUnique_id(rs.getString("unique_id"));
	    		o.setDa_scodare(rs.getInt("da_scodare"));
	    		o.setIdRichiesta(rs.getString("id_richiesta"));
	    		o.setStato(rs.getInt("stato"));
	    		o.setData_transizione(DateUtils.sqlDate2date(rs.getDate("data_transizione")));
	    		o.setMsisdn(rs.getString("msisdn"));
	    		o.setDataricezionerichiesta(DateUtils.sqlDate2date(rs.getDate("dataricezionerichiesta")));
	    		o.setData_cut_over(DateUtils.sqlDate2date(rs.getDate("data_cut_over")));
	    		o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
	    		o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
	    		o.setData_creazione(DateUtils.timestamp2date(rs.getTimestamp("data_creazione")));
	    		listaRec.addElement(o);
	    	}
	    	if (listaRec.size()>0) {
	    		ret = new NotificaDbcGoPortingOut[listaRec.size()];
	    		ret = (NotificaDbcGoPortingOut[]) listaRec.toArray(ret);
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
	 * Returns null when no donor-out row has the given da_scodare. The return inside try still
	 * runs finally, and closing the result set there is fine because the mapper has already copied
	 * every row into plain objects.
	 */
	public NotificaDbcGoDonorOut[] loadNotificheDonorOutByDa_Scodare(int da_scodare) throws SQLException, Exception {
        Connection c = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        NotificaDbcGoDonorOut[] ret = null;
        try{
            c = getConnection();
            pstmt = c.prepareStatement(sqlNotificheDonorByDaScodare);
            pstmt.setInt(1, da_scodare);
            rs = pstmt.executeQuery();
            ret = caricaNotificaDonorOut(rs);
            return ret;
        }catch(SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            closeAll(rs, pstmt, c);
        }
	}

	/**
	 * Same as the donor loader for the recipient table; null means no matching row.
	 */
	public NotificaDbcGoRecipientOut[] loadNotificheRecipientOutByDa_Scodare(int da_scodare) throws SQLException, Exception {
        Connection c = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        NotificaDbcGoRecipientOut[] ret = null;
        try{
            c = getConnection();
            pstmt = c.prepareStatement(sqlNotificheRecipientByDaScodare);
            pstmt.setInt(1, da_scodare);
            rs = pstmt.executeQuery();
            ret = caricaNotificaRecipientOut(rs);
            return ret;
        }catch(SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            closeAll(rs, pstmt, c);
        }
	}

	/**
	 * Same as the donor loader for the porting table; null means no matching row.
	 */
	public NotificaDbcGoPortingOut[] loadNotifichePortingOutByDa_Scodare(int da_scodare) throws SQLException, Exception {
        Connection c = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        NotificaDbcGoPortingOut[] ret = null;
        try{
            c = getConnection();
            pstmt = c.prepareStatement(sqlNotifichePortingByDaScodare);
            pstmt.setInt(1, da_scodare);
            rs = pstmt.executeQuery();
            ret = caricaNotificaPortingOut(rs);
            return ret;
        }catch(SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            closeAll(rs, pstmt, c);
        }
	}

	/**
	 * Same as the other loaders for the priority in table, mapped by caricaNotificaPriorityIn;
	 * null means no matching row.
	 */
	public NotificaDbcGoPriorityIn[] loadNotifichePriorityInByDa_Scodare(int da_scodare) throws SQLException, Exception {
        Connection c = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        NotificaDbcGoPriorityIn[] ret = null;
        try{
            c = getConnection();
            pstmt = c.prepareStatement(sqlNotifichePriorityINByDaScodare);
            pstmt.setInt(1, da_scodare);
            rs = pstmt.executeQuery();
            ret = caricaNotificaPriorityIn(rs);
            return ret;
        }catch(SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            closeAll(rs, pstmt, c);
        }
	}

	/**
	 * Returns the da_scodare of the first row with the given unique_id, or -1 when none exists.
	 * For example, an unknown id yields -1, while a row holding 0 yields 0. A SQL NULL in
	 * da_scodare also reads as 0 through getInt. A stored -1 cannot be told apart from a missing
	 * row. If several rows share the unique_id, only the first is used, and their order is
	 * undefined.
	 */
	private final int loadDaScodareNotificaByUniqueId(String unique_id, String sql) 
		throws SQLException,Exception{
		Connection conn = null;
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;	    
	    int ret = -1;
	
	    try{
	    	conn = getConnection();
	    	pstmt = conn.prepareStatement(sql);
	    	pstmt.setString(1, unique_id);
	    	rs = pstmt.executeQuery();
	    	// The rs == null check leads to the same -1 result as an empty result.
	    	if(rs==null)
	    		return ret;
	    	if(!rs.next()){
	    		return ret;
	    	}else{
	    		return rs.getInt("da_scodare");
	    	}
	    }catch(SQLException sqle){
	        throw sqle;
	    }catch(Exception ex){
	        throw ex;
	    }finally{    
	        closeAll(rs, pstmt, conn);
	    }	
	}

	/**
	 * Each public lookup wrapper only selects the table through the SQL constant; all share the -1
	 * result for a missing row.
	 */
	public int loadDaScodareNotificaDonorOutByUniqueId(String unique_id) 
	throws SQLException,Exception{
		return loadDaScodareNotificaByUniqueId(unique_id, sqlDaScodareNotificheDonorByDaScodare);
	}

	public int loadDaScodareNotificaRecipientOutByUniqueId(String unique_id) 
	throws SQLException,Exception{
		return loadDaScodareNotificaByUniqueId(unique_id, sqlDaScodareNotificheRecipientByDaScodare);
	}

	public int loadDaScodareNotificaPortingOutByUniqueId(String unique_id) 
	throws SQLException,Exception{
		return loadDaScodareNotificaByUniqueId(unique_id, sqlDaScodareNotifichePortingByDaScodare);
	}
	
	/**
	 * Inserts one priority row with the six bound parameters. DATA_CREAZIONE and ID_PROG are
	 * produced by the database, so any data_creazione or id_prog set on the object is not used
	 * here.
	 */
	public void insertDBCGO_PRIORITY_IN(NotificaDbcGoPriorityIn notifica)
		throws SQLException, Exception{
		Connection conn = null;
	    PreparedStatement pstmt = null;
	    try{
	    	conn = getConnection();
	    	pstmt = conn.prepareStatement(sqlInsertMNP_DBCGO_PRIORITY_IN);
	    	/*
	    	 * (ID_RICHIESTA, PRIORITY, DATA_OPERAZIONE, DATA_CREAZIONE, 
	    	 * PROCESSO, ID_SERVICE, ID_PROG, UNIQUE_ID)
	    	 */
	    	pstmt.setString(1, notifica.getId_richiesta());
	    	pstmt.setInt(2, notifica.getPriority());
	    	// data_operazione goes through DateUtils.date2sqlDate like the other date columns,
	    	// while data_creazione is taken from sysdate in the SQL.
	    	pstmt.setDate(3, DateUtils.date2sqlDate(notifica.getData_operazione()));
	    	pstmt.setString(4, notifica.getProcesso());
	    	pstmt.setInt(5, notifica.getId_service());
	    	pstmt.setString(6, notifica.getUnique_id());
	    	pstmt.executeUpdate();
	    }catch(SQLException sqle){
	        throw sqle;
	    }catch(Exception ex){
	        throw ex;
	    }finally{    
	        closeAll(null, pstmt, conn);
	    }
	}
	
	/**
	 * Repeats the logic of loadDaScodareNotificaByUniqueId inline against the priority in table.
	 * It returns the first matching row's da_scodare, -1 when there is none, and 0 for a SQL NULL.
	 */
	public int loadDaScodareNotificaPriorityInByUniqueId(String unique_id)
		throws SQLException, Exception{
			Connection conn = null;
		    PreparedStatement pstmt = null;
		    ResultSet rs = null;	    
		    int ret = -1;
		
		    try{
		    	conn = getConnection();
		    	pstmt = conn.prepareStatement(sql_loadDaScodareNotificaPriority);
		    	pstmt.setString(1, unique_id);
		    	rs = pstmt.executeQuery();
		    	if(rs==null)
		    		return ret;
		    	if(!rs.next()){
		    		return ret;
		    	}else{
		    		return rs.getInt("da_scodare");
		    	}
		    }catch(SQLException sqle){
		        throw sqle;
		    }catch(Exception ex){
		        throw ex;
		    }finally{    
		        closeAll(rs, pstmt, conn);
		    }
	}
	
	/**
	 * Reuses the shared da_scodare helper; sqlUpdate_notifica_priority_dascodare keeps the
	 * required order of da_scodare first and unique_id second.
	 */
	public void updateDbcGoNotificaPriorityIn_DaScodare(int da_scodare, String unique_id)
		throws SQLException, Exception{
		
		updateDbcGoNotifica_DaScodare(da_scodare, unique_id, sqlUpdate_notifica_priority_dascodare);
	}

    /**
     * Builds one priority object per row and returns null when there are none. The date columns
     * are read with getDate and then passed through DateUtils before being set. The result set is
     * left open for the caller to close.
     */
    private NotificaDbcGoPriorityIn[] caricaNotificaPriorityIn(ResultSet rs)
		throws SQLException, Exception{
    	NotificaDbcGoPriorityIn[] ret = null;
    	NotificaDbcGoPriorityIn o = null;
    	Vector listaRec = new Vector();
    	try {
	    	while (rs.next()){
	    		o= new NotificaDbcGoPriorityIn();
	    		o.setId_prog(rs.getInt("id_prog"));
	    		o.setUnique_id(rs.getString("unique_id"));
	    		o.setDa_scodare(rs.getInt("da_scodare"));
	    		o.setId_richiesta(rs.getString("id_richiesta"));
	    		o.setData_creazione(DateUtils.date2sqlDate(rs.getDate("data_creazione")));
	    		o.setData_operazione(DateUtils.date2sqlDate(rs.getDate("data_operazione")));
	    		o.setId_service(rs.getInt("id_service"));
	    		o.setPriority(rs.getInt("priority"));
	    		o.setProcesso(rs.getString("processo"));
	    		listaRec.addElement(o);
	    	}
	    	if (listaRec.size()>0) {
	    		ret = new NotificaDbcGoPriorityIn[listaRec.size()];
	    		ret = (NotificaDbcGoPriorityIn[]) listaRec.toArray(ret);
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
}
