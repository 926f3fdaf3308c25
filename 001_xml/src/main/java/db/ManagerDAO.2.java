package db;

import mnp.database.dao.BaseDAO;

/**
 * Holds the SQL text used on the MNP request tables; every query string is static and shared by
 * all instances.
 */
public class ManagerDAO extends BaseDAO {
	/**
	 * Each record is fixed width: 64 for the request id, 30 for the outcome, 50 for the reason, 19
	 * for the SYSDATE stamp and 50 for the contract type. Then come 2+17+1 from the bound values,
	 * 233 characters in all. rpad also truncates, so a longer id or value is cut to its field. A
	 * null bound value makes rpad return null, which || treats as empty, so the record comes out
	 * shorter. The six placeholders are bound three per UNION branch, in order.
	 */
	private static String sql_val_bit_rifiutata_recipient_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50)||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU' ";
	/**
	 * Requests in state 6 or 18 of MNP_GESTIONE_RICHIESTA; the queries on the virtual tables use
	 * state 5 instead. UNION drops duplicate records and gives no order.
	 */
	private static String sql_val_bit_sospesa="  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50)||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU' ";
	private static String sql_val_bit_sospesa_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50)||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU' ";
	/**
	 * The 80-wide outcome takes the place of the 30-wide outcome plus the 50-wide reason. The
	 * constants 'C' (2) and 'SIMBA' (18) fill the same 20 characters as the bound values, so the
	 * record stays 233 characters. These CO queries take no parameters.
	 */
	private static String sql_val_bit_accettata_co="  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO' ";
	/**
	 * The FLAG_ESP, recipient and donating filters follow the last UNION branch, so they restrict
	 * only the PRP rows. The POP branch takes every state-5 CO row of the table.
	 */
	private static String sql_val_bit_accettata_co_donor_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato = 5  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato = 5  AND a.tipo_cliente = 'CO'  AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP'  AND a.FLAG_ESP = 1";
	private static String sql_val_bit_accettata_co_recipient_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO' ";
		
	/**
	 * Both branches write ABBONATO; the PRP branch differs only by a blank 18-wide field, so UNION
	 * keeps both rows.
	 */
	private static String sql_val_bit_rifiutata_co="  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO' ";
	/**
	 * As in the accepted donor query, the operator and FLAG_ESP filters apply only to the PRP
	 * branch.
	 */
	private static String sql_val_bit_rifiutata_co_donor_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato = 5  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato = 5  AND a.tipo_cliente = 'CO'  AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP'  AND a.FLAG_ESP = 1";
	private static String sql_val_bit_rifiutata_co_recipient_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO' ";
	
	/**
	 * The PRP branch blanks the 2-wide field instead of writing 'C' but keeps the 233-character
	 * width.
	 */
	private static String sql_val_bit_sospesa_co="  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(' ',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO' ";
	private static String sql_val_bit_sospesa_co_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(' ',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO' ";
		
	/**
	 * Bound with the flow id; returns path_file_in for each flow row of that id whose system
	 * exists in mnp_sistemi_interni.
	 */
	private static String sql_path_file=" SELECT sif.path_file_in FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif WHERE sif.id_flusso = ? and si.id = sif.id_sistema ";
	
	/*** QUERY PER ESTRARRE LISTA DI MSISDN ***/
	private static final String SQL_MSISDN_BY_STATO_DV ="select MSISDN from MNP_GEST_RICH_DONOR_VIRT where stato = ?";
	private static final String SQL_MSISDN_BY_STATO_RV ="select MSISDN from MNP_GEST_RICH_REC_VIRT where stato = ?";
	private static final String SQL_MSISDN_BY_ID_RICHIESTA_DV ="select MSISDN from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?";
	private static final String SQL_MSISDN_BY_ID_RICHIESTA_RV ="select MSISDN from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ?";
	
	private static final String SQL_BUSINESSID_BY_ID_RICHIESTA_DV ="select BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?";
	
	/**
	 * The LEFT JOIN with ID_RICH_TC is null keeps only state-16 requests with FLAG_TC 'Y' that
	 * have no row in MNP_GEST_RICH_DON_TC yet. COOP requests come here only with FLAG_ESP 0; with
	 * FLAG_ESP 1 they match SQL_DONOR_ID_RICHIESTA_MSP_COOP, and a null FLAG_ESP matches neither.
	 */
	private static final String SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID = 
			"select ID_RICH, BUSINESS_ID from " +
			"( " +
			" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
			" MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
			" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
			" MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
			" MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
			" FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
			" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA" +
			")  " +
			"where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16 AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";   
	
	//Query per ottenere solo gli id di richiesta con donating effettivo TIMG
	private static final String SQL_DONOR_ID_RICHIESTA_MSP = 
			"select ID_RICH from " +
			"( " +
			" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
			" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
			" MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
			" MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
			" FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
			" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA" +
			")  " +
			"where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16 AND DON_EFF = 'TIMG' ";   
	
	
	/**
	 * COOP donor with FLAG_ESP 1, the counterpart of the COOP branch in
	 * SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID.
	 */
	private static final String SQL_DONOR_ID_RICHIESTA_MSP_COOP = 
			"select ID_RICH from " +
			"( " +
			" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
			" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
			" MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
			" MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
			" FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
			" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA" +
			")  " +
			"where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16 AND DON_EFF = 'COOP' AND FLAG_ESP = 1";   
	

	/**
	 * Unlike the queries above, STATO here is the state of the MNP_GEST_RICH_DON_TC row and is
	 * bound as a parameter. The inner join drops requests that have no such row.
	 */
	private static final String SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE = 
			"select ID_RICH, BUSINESS_ID from " +
			"( " +
			"SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, "+
			" MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
			" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
			" MNP_GEST_RICH_DON_TC.STATO as STATO " +
			" FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
			" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA" +
			")  "+
			"where FLAG_TC = 'Y' AND STATO = ? AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) ) ";
	
	private static final String SQL_DONOR_ID_RICHIESTA_MSP_BY_STATE = 
			"select ID_RICH from " +
			"( " +
			"SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, "+
			" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
			" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
			" MNP_GEST_RICH_DON_TC.STATO as STATO " +
			" FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
			" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA" +
			")  "+
			"where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'TIMG' ";
	
	/**
	 * Per-state counterpart of SQL_DONOR_ID_RICHIESTA_MSP_COOP, with STATO taken from
	 * MNP_GEST_RICH_DON_TC.
	 */
	private static final String SQL_DONOR_ID_RICHIESTA_MSP_COOP_BY_STATE = 
			"select ID_RICH from " +
			"( " +
			"SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, "+
			" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
			" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
			" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
			" MNP_GEST_RICH_DON_TC.STATO as STATO " +
			" FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
			" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA" +
			")  "+
			"where FLAG_TC = 'Y' AND STATO = ? AND (DON_EFF IN ('COOP') AND FLAG_ESP = 1)";
	
	/**
	 * Same donor filter as SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID for a single request, but
	 * without the MNP_GEST_RICH_DON_TC check. No row returned means the request does not match.
	 */
	private static final String SQL_DONOR_MVNO_CHECK_ID_RICHIESTA ="SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where "+
			"\tID_RICHIESTA = ? AND STATO = 16 AND ( (CODICE_OPERATORE_DON_EFF IN ('TISC','NOVE')) OR (CODICE_OPERATORE_DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
}
