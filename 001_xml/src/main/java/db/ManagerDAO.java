package db;

import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import mnp.database.dao.BaseDAO;

import testUtil.TestProcessCache;

/**
 * DAO holding the SQL for the request-processing steps; every connection it hands out has
 * auto-commit turned off.
 */
public class ManagerDAO extends BaseDAO{
	/**
	 * Returns a connection from the shared data source, initialising it on first use. Because
	 * auto-commit is off, the caller must commit or roll back its own work.
	 */
	public Connection getConnection() throws Exception {
		Connection conn = null;
		try {

			// The data source is created lazily, so the first call also pays for initDB().
			if (ds == null) initDB();

			conn = ds.getConnection();

		} catch (Exception ex) {

			ex.printStackTrace();
			// The exception is printed and then rethrown; the caller never gets a half-initialised
			// connection.
			throw ex;

		} finally {
			try {

				// conn is null here when getConnection() failed, so only a connection that was
				// really obtained is switched to manual commit.
				if (conn != null) conn.setAutoCommit(false);

			} catch (Exception ex) {

				ex.printStackTrace();
				// A failure to disable auto-commit is rethrown, so the caller gets the exception
				// instead of the connection.
				throw ex;

			}
		}

		return conn;
	}

	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
	/**
	 * Gives a 17-character stamp down to milliseconds, the same width as the rpad(?,17) slot in
	 * the sql_val_bit_* records. SimpleDateFormat is not synchronized, so this instance must not
	 * be shared across threads.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	/**
	 * Matches the TO_CHAR(DATA_CUT_OVER,'YYYY-MM-DD') output of sql_espletamento, so that column
	 * can be parsed back with this format.
	 */
	private DateFormat df_1 = new SimpleDateFormat("yyyy-MM-dd");

	//-- gestisce i DONATING (eff) IN ('TISC','NOVE')
	private static String sql_validazione_mvno_d = "SELECT id_richiesta, business_id FROM MNP_GESTIONE_RICHIESTA WHERE STATO in (6,18) AND (CODICE_OPERATORE_DON_EFF IN ('TISC','NOVE') OR (CODICE_OPERATORE_DON_EFF IN ('COOP') AND FLAG_ESP = 0))";
	/**
	 * Leaves out only the rows where FLAG_ESP = 1 and the donating code is 'COOP' together; either
	 * condition alone does not exclude a row.
	 */
	private String sql_validazione_mvno_v = "SELECT id_richiesta, business_id FROM MNP_GEST_RICH_DONOR_VIRT WHERE STATO = 5 AND NOT (FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP')";

	/**
	 * Takes two stato values. The NOT EXISTS drops any request that has a riproposizione row whose
	 * esito_cas is other than '002'.
	 */
	private static String sql_riposta_gisp =
		"Select a.tid, a.data_espl, a.nome_richiesta from mnp_gestione_richiesta_rec b, MNP_GISP_ATT_OUT a where b.stato in (?, ?) and b.id_richiesta = a.tid and not exists (select 'x' from MNP_GISP_ATT_CESS_IN where codice_riproposizione = b.id_richiesta AND esito_cas <> '002')";

	/**
	 * Takes one stato value and, unlike the other GISP queries, has no riproposizione filter.
	 */
	private static String sql_riposta_gisp_virtuale =
		"Select a.tid, a.data_espl, a.nome_richiesta from mnp_gest_rich_rec_virt b, MNP_GISP_ATT_OUT a where b.stato = ? and b.id_richiesta = a.tid ";

	/**
	 * Takes three stato values; same riproposizione filter as sql_riposta_gisp.
	 */
	private static String sql_riposta_gisp_donor =
		"Select a.tid, a.data_espl, a.nome_richiesta from mnp_gestione_richiesta b, MNP_GISP_CESS_OUT a where b.stato in (?,?,?) and b.id_richiesta = a.tid and not exists (select 'x' from MNP_GISP_ATT_CESS_IN where codice_riproposizione = b.id_richiesta AND esito_cas <> '002')";

	private static String sql_risposta_gisp_rv =
		"Select a.tid, a.data_espl, a.nome_richiesta from mnp_gest_rich_rec_virt b, MNP_GISP_CESS_OUT a where b.stato = 8 and b.id_richiesta = a.tid and not exists (select 'x' from MNP_GISP_ATT_CESS_IN where codice_riproposizione = b.id_richiesta AND esito_cas <> '002')";

	private static String sql_olo =
		"  SELECT desc_olo  FROM mnp_olo  WHERE  flag_terze_parti = 1";

	private static String sql_ack =
		"  SELECT nome_file FROM MNP_XML_OUT WHERE da_inviare=2 ";

	/**
	 * Complement of sql_presaincarico_rec_prjhoc on richiestaadhoc. A NULL in richiestaadhoc or
	 * richiestaadhocaom fails both != and =, so such rows are picked by neither query.
	 */
	private static String sql_presaincarico =
		"  SELECT codice_operatore_recipient, codice_operatore_donating, id_richiesta, msisdn, codice_gruppo,  codice_operatore_don_eff, codice_operatore_rec_eff  FROM MNP_GESTIONE_RICHIESTA_REC  WHERE stato =4 AND da_inviare=1 AND richiestaadhoc!=1  AND richiestaadhocaom != 1 AND codice_operatore_donating = ? ";

	private static String sql_trasferimentoCredito =
		"  SELECT *  FROM MNP_GESTIONE_RICHIESTA_REC  WHERE flag_tc = 'Y'  and stato in (11,12) AND codice_operatore_donating = ? ";

	private static String sql_sbloccoImporto =
		"  SELECT *  FROM MNP_GESTIONE_RICHIESTA_REC REC ,  MNP_GEST_RICH_REC_TC TC " +
		"WHERE REC.flag_tc = 'Y'  and REC.stato in (11,12) AND REC.codice_operatore_donating = ?  AND REC.ID_RICHIESTA=TC.ID_RICHIESTA  AND TC.STATO=2 ";

	private static String sql_sbloccoCreditoAnomalo =
		"  SELECT *  FROM MNP_GESTIONE_RICHIESTA_REC REC ,  MNP_GEST_RICH_REC_TC TC " +
		"WHERE REC.flag_tc = 'Y'  and REC.stato in (11,12) AND REC.codice_operatore_donating = ?  AND REC.ID_RICHIESTA=TC.ID_RICHIESTA  AND TC.STATO=3 ";

	private static String sql_presaincarico_rec_prjhoc =
		"  SELECT codice_operatore_recipient, codice_operatore_donating, id_richiesta, msisdn, codice_gruppo,  codice_operatore_don_eff, codice_operatore_rec_eff  " +
		"FROM MNP_GESTIONE_RICHIESTA_REC  WHERE stato = 4 AND da_inviare = 1 AND richiestaadhoc = 1  AND richiestaadhocaom != 1 AND codice_operatore_donating = ? ";

	/**
	 * The second and third branches together cover STATO=4 with DA_INVIARE=1 whatever the ad hoc
	 * flags are, NULLs excepted. Only STATO 6 and 15 depend on the flags.
	 */
	private static String sql_validazione =
		"  SELECT CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, ID_RICHIESTA, MSISDN, CODICE_GRUPPO, DATA_CUT_OVER_CALC, FLAG_TC,  " +
		"CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF  FROM MNP_GESTIONE_RICHIESTA_REC  WHERE (  " +
		"  (STATO =6 AND DA_INVIARE=1 AND RICHIESTAADHOC!=1  AND RICHIESTAADHOCAOM != 1)  OR" +
		"  (STATO=4 AND DA_INVIARE=1 AND (RICHIESTAADHOC=1 OR RICHIESTAADHOCAOM = 1))  OR" +
		"  (STATO=4 AND DA_INVIARE=1 AND (RICHIESTAADHOC!=1 AND RICHIESTAADHOCAOM != 1)) OR" +
		"  (STATO=15 AND DA_INVIARE=1 AND (RICHIESTAADHOC=1 OR RICHIESTAADHOCAOM = 1))) AND  " +
		"CODICE_OPERATORE_DONATING = ?";

	private static String sql_espletamento =
		"  SELECT ora_cut_over, CODICE_OPERATORE_RECIPIENT, codice_operatore_donating, id_richiesta, msisdn, codice_gruppo, TO_CHAR(DATA_CUT_OVER,'YYYY-MM-DD') as data_cut_over " +
		", flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff  FROM MNP_GESTIONE_RICHIESTA_REC"+
		"  WHERE stato =11 AND codice_operatore_recipient = ?  AND codice_operatore_donating = ? ";

	private static String sql_updco_rec =
		"  select codice_richiesta_bit, codice_gruppo, msisdn  from MNP_GESTIONE_RICHIESTA_REC where STATO = 15";

	private static String sql_updco_don =
		"  select id_richiesta, codice_gruppo, msisdn  from MNP_GESTIONE_RICHIESTA where STATO in (6,19,20)";

	private static String sql_mss_donor =
		" SELECT  r.msisdn, o.routing_number, r.dataricezionerichiesta FROM  MNP_GESTIONE_RICHIESTA r, mnp_olo o WHERE r.codice_operatore_recipient = o.desc_olo and stato=14";

	private static String sql_mss_recipient =
		" SELECT  r.msisdn, r.dataricezionerichiesta FROM MNP_GESTIONE_RICHIESTA_REC r WHERE stato=11 and espletamentomss = 0";

	private static String sql_mss_porting =
		" SELECT  r.msisdn, o.routing_number FROM  MNP_GESTIONE_RICHIESTA_PORTING r, mnp_olo o WHERE r.codice_operatore_recipient = o.desc_olo and stato in (3,7)";

	private static String sql_mss_cessazione =
		" SELECT msisdn FROM  MNP_GESTIONE_RICHIESTA_CESS WHERE stato = 2";

	private static String sql_mss_annullamento_cessazione_volontarie =
		"  SELECT *  FROM MNP_MSS_WAIT  WHERE cod = 'D'  AND rgn is null AND imsi is null";

	private static String sql_prefix_nomefile =
		" SELECT sif.prefisso FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif WHERE sif.id_flusso = ? and si.id = sif.id_sistema ";

	private static String sql_prefix_nomefile_tipo_proc =
		" SELECT sif.prefisso FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif WHERE sif.id_flusso = ? and si.id = sif.id_sistema and tipo_processo = ?";

	/**
	 * Builds one fixed-width record per row: 64 id + 80 outcome + 19 timestamp + 50 contract type
	 * = 213 characters. rpad also truncates longer values to the width. The operator code must be
	 * bound twice, once for each UNION branch.
	 */
	private static String sql_val_ccrm_accettata =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato FROM MNP_GESTIONE_RICHIESTA a  " +
		"WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'PRP' AND a.stato in (6,18) AND a.codice_operatore_don_eff = ? UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) " +
		"||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50) as tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'POP' " +
		"AND a.stato in (6,18) AND a.codice_operatore_don_eff= ?";

	private static String sql_val_ccrm_accettata_virtuale =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato  FROM MNP_GEST_RICH_REC_VIRT a " +
		" WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5) AND a.codice_operatore_donating = ?  UNION  SELECT rpad(a.id_richiesta,64) " +
		"||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50) as tracciato  FROM MNP_GEST_RICH_REC_VIRT a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'POP' " +
		" AND a.stato in (5)  AND a.codice_operatore_donating = ?";

	private static String sql_val_ccrm_accettata_donor_virtuale =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato  FROM MNP_GEST_RICH_DONOR_VIRT a " +
		" WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato in ('PRP','POP')  AND a.stato in (5) AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP' AND a.FLAG_ESP=1";

	/**
	 * Takes no parameters; the operator codes and FLAG_ESP are fixed in the text.
	 */
	private static String sql_val_ccrm_rifiutata_donor_virtuale =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato " +
		"FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato in ('PRP','POP') AND a.stato in (5) AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP' " +
		"AND a.FLAG_ESP=1";

	/**
	 * Refusal record: 64 id + 30 outcome + 50 reason + 19 timestamp + 50 type = 213 characters,
	 * the same length as the acceptance record.
	 */
	private static String sql_val_ccrm_rifiutata_virtuale =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato " +
		"FROM MNP_GEST_RICH_REC_VIRT a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'PRP' AND a.stato in (5) AND a.codice_operatore_donating = ? UNION  SELECT " +
		"rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50) as tracciato " +
		"FROM MNP_GEST_RICH_REC_VIRT a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'POP' AND a.stato in (5)  AND a.codice_operatore_donating = ?";


	private static String sql_updco_bit_don =
		"  select codice_richiesta_bit, codice_gruppo  from MNP_GESTIONE_RICHIESTA_REC where STATO in (6,19,20)";

	private static String sql_val_ccrm_rifiutata =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato " +
		"FROM MNP_GESTIONE_RICHIESTA a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'PRP' AND a.stato in (6,18) AND a.operatore_interno = ? UNION  SELECT " +
		"rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50) as tracciato " +
		"FROM MNP_GESTIONE_RICHIESTA a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'POP' AND a.stato in (6,18)  AND a.operatore_interno = ?";

	/**
	 * Six placeholders: three per UNION branch, bound in the same order in each. They append 2 +
	 * 17 + 1 characters, so each record is 213 + 20 = 233 characters long.
	 */
	private static String sql_val_bit_accettata =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) " +
		"||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE " +
		" a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU' ";

	private static String sql_val_bit_accettata_donor_virt =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato = 5  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) " +
		"||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato = 5  AND a.tipo_cliente = 'BU'  AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP'  AND a.FLAG_ESP = 1";

	private static String sql_val_bit_accettata_recipient_virt =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU' ";

	/**
	 * Same six-placeholder binding as sql_val_bit_accettata; a refusal record is also 233
	 * characters long.
	 */
	private static String sql_val_bit_rifiutata =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50)" +
		"||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU' ";

	private static String sql_val_bit_rifiutata_donor_virt =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato = 5  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50)" +
		"||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato = 5  AND a.tipo_cliente = 'BU' " + 
		" AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP'  AND a.FLAG_ESP = 1";


}
