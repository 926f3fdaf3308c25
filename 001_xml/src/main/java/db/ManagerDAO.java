/*
 * Reads the mobile-number-porting request tables over JDBC and turns the matching rows into
 * message beans, maps, fixed-width trace records and id lists for other code to use. Each query
 * method follows the same cycle. getConnection borrows a connection from the inherited data
 * source, creating it on first use and switching autocommit off. The method then runs its main
 * SELECT, either a static SQL string or one chosen from its arguments, copies each row into a
 * result, and passes the ResultSet, statement and connection to closeAll in a finally block. The
 * map builders also call getIdAmministrativoByIdOperatore for each row, which opens a second
 * connection while the first is still open. Empty results are reported differently from method to
 * method: some return an empty array or list, others null, and the prefix, path and existence
 * checks throw.
 */
package db;

import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.Locale;

import mnp.database.dao.BaseDAO;
import testUtil.TestProcessCache;
import mnp.xml.dao.aom.ESPLETAMENTO;
import mnp.xml.dao.aom.PRESAINCARICO;
import mnp.xml.dao.aom.VALIDAZIONE;
import mnp.xml.dao.aom.types.OLO_TYPE;
import org.exolab.castor.types.Time;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.objects.StatoRichiestaNotifica;
import mnp.objects.TipoFile;
import mnp.utility.DateUtils;
import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;
import brirorex.UpdateCutoverInfo;

/**
 * Extends BaseDAO, from which the data source field ds and the helpers initDB and closeAll used
 * throughout this class are inherited.
 */
public class ManagerDAO extends BaseDAO{
	/**
	 * Returns a connection from ds with autocommit turned off, calling initDB first when ds is
	 * still null. Any failure is printed and rethrown. If setAutoCommit fails, the connection is
	 * closed before the exception escapes, so the caller never receives a connection it has no
	 * reference to close. The caller owns the returned connection, and every method in this class
	 * releases it through closeAll in its own finally block.
	 */
	public Connection getConnection() throws Exception {
		Connection conn = null;
		try {

			// Lazy setup: the first call on an instance creates the data source, and later calls
			// reuse it.
			if (ds == null) initDB();

			conn = ds.getConnection();

		} catch (Exception ex) {

			ex.printStackTrace();
			throw ex;

		} finally {
			try {

				// Placed in finally so it runs after a successful borrow. When the try block
				// failed, conn is still null and the check skips it.
				if (conn != null) conn.setAutoCommit(false);

			} catch (Exception ex) {

				ex.printStackTrace();
				// The connection must be closed here because once the exception escapes, no caller
				// holds a reference to it.
				try { conn.close(); } catch (Exception ce) { ce.printStackTrace(); }
				throw ex;

			}
		}

		return conn;
	}

	/**
	 * Cache handle obtained once per DAO instance. Only generateMSSAnnullamentoCess clears it and
	 * fills it with the EsitoMSS records it builds.
	 */
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
	/**
	 * Formats both timestamps of every MSS record as a 17-character stamp: 4 digits for the year,
	 * then 2 each for month, day, hour, minute and second, then 3 for milliseconds.
	 * SimpleDateFormat keeps mutable state while formatting, so one ManagerDAO instance must not
	 * run its MSS methods from several threads at once.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	private DateFormat df_1 = new SimpleDateFormat("yyyy-MM-dd");

	//-- gestisce i DONATING (eff) IN ('TISC','NOVE')
	private static String sql_validazione_mvno_d = "SELECT id_richiesta, business_id FROM MNP_GESTIONE_RICHIESTA WHERE STATO in (6,18) AND (CODICE_OPERATORE_DON_EFF IN ('TISC','NOVE') OR (CODICE_OPERATORE_DON_EFF IN ('COOP') AND FLAG_ESP = 0))";
	/**
	 * Donor-virtual rows in STATO 5, used by generateListValidazioneTiscali for process "V". The
	 * NOT clause removes the rows that combine FLAG_ESP 1 with one fixed donating code. Those rows
	 * are the ones the donor-virtual CCRM and BIT queries pick up instead.
	 */
	private String sql_validazione_mvno_v = "SELECT id_richiesta, business_id FROM MNP_GEST_RICH_DONOR_VIRT WHERE STATO = 5 AND NOT (FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP')";

	/**
	 * Joins recipient requests to MNP_GISP_ATT_OUT on id_richiesta = tid for two bound states. The
	 * NOT EXISTS skips requests that already have a row in MNP_GISP_ATT_CESS_IN, keyed by
	 * codice_riproposizione, whose esito_cas differs from '002'. Exactly two int parameters must
	 * be bound.
	 */
	private static String sql_riposta_gisp =
		"Select a.tid, a.data_espl, a.nome_richiesta from mnp_gestione_richiesta_rec b, MNP_GISP_ATT_OUT a where b.stato in (?, ?) and b.id_richiesta = a.tid and not exists (select 'x' from MNP_GISP_ATT_CESS_IN where codice_riproposizione = b.id_richiesta AND esito_cas <> '002')";

	/**
	 * Virtual-recipient variant with one state parameter and no NOT EXISTS filter. Rows come back
	 * whether or not an answer has already been recorded in MNP_GISP_ATT_CESS_IN.
	 */
	private static String sql_riposta_gisp_virtuale =
		"Select a.tid, a.data_espl, a.nome_richiesta from mnp_gest_rich_rec_virt b, MNP_GISP_ATT_OUT a where b.stato = ? and b.id_richiesta = a.tid ";

	/**
	 * Donor variant that reads MNP_GISP_CESS_OUT. It has three state placeholders in its IN list
	 * and the same NOT EXISTS filter as sql_riposta_gisp.
	 */
	private static String sql_riposta_gisp_donor =
		"Select a.tid, a.data_espl, a.nome_richiesta from mnp_gestione_richiesta b, MNP_GISP_CESS_OUT a where b.stato in (?,?,?) and b.id_richiesta = a.tid and not exists (select 'x' from MNP_GISP_ATT_CESS_IN where codice_riproposizione = b.id_richiesta AND esito_cas <> '002')";

	/**
	 * The virtual-recipient state is fixed at 8 in the SQL, so this statement takes no parameters.
	 * It keeps the same NOT EXISTS filter as the donor and recipient GISP queries.
	 */
	private static String sql_risposta_gisp_rv =
		"Select a.tid, a.data_espl, a.nome_richiesta from mnp_gest_rich_rec_virt b, MNP_GISP_CESS_OUT a where b.stato = 8 and b.id_richiesta = a.tid and not exists (select 'x' from MNP_GISP_ATT_CESS_IN where codice_riproposizione = b.id_richiesta AND esito_cas <> '002')";

	/**
	 * Names of the operators flagged flag_terze_parti = 1. There is no ORDER BY, so getListOLO
	 * returns them in whatever order the database produces.
	 */
	private static String sql_olo =
		"  SELECT desc_olo  FROM mnp_olo  WHERE  flag_terze_parti = 1";

	/**
	 * File names in MNP_XML_OUT whose da_inviare is 2. generateListAck returns these as a plain
	 * String array.
	 */
	private static String sql_ack =
		"  SELECT nome_file FROM MNP_XML_OUT WHERE da_inviare=2 ";

	/**
	 * Candidates for the presa in carico message: STATO 4, da_inviare 1, and neither ad hoc flag
	 * equal to 1, for the donating operator bound as parameter 1. The select list has seven
	 * columns, including both effective operator codes that the map builder compares against the
	 * declared ones.
	 */
	private static String sql_presaincarico =
		"  SELECT codice_operatore_recipient, codice_operatore_donating, id_richiesta, msisdn, codice_gruppo,  codice_operatore_don_eff, codice_operatore_rec_eff  FROM MNP_GESTIONE_RICHIESTA_REC  WHERE stato =4 AND da_inviare=1 AND richiestaadhoc!=1  AND richiestaadhocaom != 1 AND codice_operatore_donating = ? ";

	/**
	 * SELECT * read by column name in getMapTraferimentoCredito, so the table must keep every
	 * column that method asks for, among them addizionale_1, addizionale_2, data_cut_over and
	 * ora_cut_over. Rows need FLAG_TC 'Y' and request state 11 or 12.
	 */
	private static String sql_trasferimentoCredito =
		"  SELECT *  FROM MNP_GESTIONE_RICHIESTA_REC  WHERE flag_tc = 'Y'  and stato in (11,12) AND codice_operatore_donating = ? ";

	/**
	 * Joins each recipient request to its row in MNP_GEST_RICH_REC_TC and keeps only TC state 2.
	 * SELECT * returns the columns of both tables, and where a name appears in both, the JDBC
	 * getters that take a name read the first matching column.
	 */
	private static String sql_sbloccoImporto =
		"  SELECT *  FROM MNP_GESTIONE_RICHIESTA_REC REC ,  MNP_GEST_RICH_REC_TC TC " +
		"WHERE REC.flag_tc = 'Y'  and REC.stato in (11,12) AND REC.codice_operatore_donating = ?  AND REC.ID_RICHIESTA=TC.ID_RICHIESTA  AND TC.STATO=2 ";

	/**
	 * Same shape as sql_sbloccoImporto, but it keeps TC rows whose state is 3. A TC row therefore
	 * appears in at most one of the two lists.
	 */
	private static String sql_sbloccoCreditoAnomalo =
		"  SELECT *  FROM MNP_GESTIONE_RICHIESTA_REC REC ,  MNP_GEST_RICH_REC_TC TC " +
		"WHERE REC.flag_tc = 'Y'  and REC.stato in (11,12) AND REC.codice_operatore_donating = ?  AND REC.ID_RICHIESTA=TC.ID_RICHIESTA  AND TC.STATO=3 ";

	/**
	 * Ad hoc variant of sql_presaincarico. It differs only in requiring richiestaadhoc = 1, and it
	 * has the same seven columns and one donating-code parameter.
	 */
	private static String sql_presaincarico_rec_prjhoc =
		"  SELECT codice_operatore_recipient, codice_operatore_donating, id_richiesta, msisdn, codice_gruppo,  codice_operatore_don_eff, codice_operatore_rec_eff  " +
		"FROM MNP_GESTIONE_RICHIESTA_REC  WHERE stato = 4 AND da_inviare = 1 AND richiestaadhoc = 1  AND richiestaadhocaom != 1 AND codice_operatore_donating = ? ";

	/**
	 * Four OR groups select what the validation message covers, all with DA_INVIARE = 1. Groups
	 * two and three together accept every STATO 4 row whose two ad hoc flags are not null. Group
	 * one adds non-ad-hoc rows in STATO 6, and group four adds ad hoc rows in STATO 15. The
	 * donating code is the only parameter and applies to every group.
	 */
	private static String sql_validazione =
		"  SELECT CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, ID_RICHIESTA, MSISDN, CODICE_GRUPPO, DATA_CUT_OVER_CALC, FLAG_TC,  " +
		"CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF  FROM MNP_GESTIONE_RICHIESTA_REC  WHERE (  " +
		"  (STATO =6 AND DA_INVIARE=1 AND RICHIESTAADHOC!=1  AND RICHIESTAADHOCAOM != 1)  OR" +
		"  (STATO=4 AND DA_INVIARE=1 AND (RICHIESTAADHOC=1 OR RICHIESTAADHOCAOM = 1))  OR" +
		"  (STATO=4 AND DA_INVIARE=1 AND (RICHIESTAADHOC!=1 AND RICHIESTAADHOCAOM != 1)) OR" +
		"  (STATO=15 AND DA_INVIARE=1 AND (RICHIESTAADHOC=1 OR RICHIESTAADHOCAOM = 1))) AND  " +
		"CODICE_OPERATORE_DONATING = ?";

	/**
	 * The cut-over date comes back as 'YYYY-MM-DD' text through TO_CHAR. generateListEspletamento
	 * parses that text into a Castor Date, while getMapRichiesteEspletamento stores it as a
	 * String. Parameter 1 is the recipient code and parameter 2 the donating code, and only
	 * requests in STATO 11 qualify.
	 */
	private static String sql_espletamento =
		"  SELECT ora_cut_over, CODICE_OPERATORE_RECIPIENT, codice_operatore_donating, id_richiesta, msisdn, codice_gruppo, TO_CHAR(DATA_CUT_OVER,'YYYY-MM-DD') as data_cut_over " +
		", flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff  FROM MNP_GESTIONE_RICHIESTA_REC"+
		"  WHERE stato =11 AND codice_operatore_recipient = ?  AND codice_operatore_donating = ? ";

	/**
	 * Recipient requests in STATO 15, keyed by codice_richiesta_bit rather than id_richiesta. Each
	 * row becomes one UpdateCutoverInfo.
	 */
	private static String sql_updco_rec =
		"  select codice_richiesta_bit, codice_gruppo, msisdn  from MNP_GESTIONE_RICHIESTA_REC where STATO = 15";

	/**
	 * Donor requests in STATO 6, 19 or 20, keyed by id_richiesta. Each row becomes one
	 * UpdateCutoverInfo.
	 */
	private static String sql_updco_don =
		"  select id_richiesta, codice_gruppo, msisdn  from MNP_GESTIONE_RICHIESTA where STATO in (6,19,20)";

	/**
	 * Joins donor requests in STATO 14 to mnp_olo on the recipient code. This gives each record
	 * the recipient operator's routing_number.
	 */
	private static String sql_mss_donor =
		" SELECT  r.msisdn, o.routing_number, r.dataricezionerichiesta FROM  MNP_GESTIONE_RICHIESTA r, mnp_olo o WHERE r.codice_operatore_recipient = o.desc_olo and stato=14";

	/**
	 * Recipient requests in STATO 11 with espletamentomss still 0. No routing number is selected,
	 * so generateMSSRecipient leaves rgn unset.
	 */
	private static String sql_mss_recipient =
		" SELECT  r.msisdn, r.dataricezionerichiesta FROM MNP_GESTIONE_RICHIESTA_REC r WHERE stato=11 and espletamentomss = 0";

	/**
	 * Same operator join as sql_mss_donor, applied to MNP_GESTIONE_RICHIESTA_PORTING rows in state
	 * 3 or 7.
	 */
	private static String sql_mss_porting =
		" SELECT  r.msisdn, o.routing_number FROM  MNP_GESTIONE_RICHIESTA_PORTING r, mnp_olo o WHERE r.codice_operatore_recipient = o.desc_olo and stato in (3,7)";

	/**
	 * Cessation requests in STATO 2. Only the msisdn is read.
	 */
	private static String sql_mss_cessazione =
		" SELECT msisdn FROM  MNP_GESTIONE_RICHIESTA_CESS WHERE stato = 2";

	/**
	 * Rows of MNP_MSS_WAIT with cod 'D' where neither rgn nor imsi has been filled in. From the
	 * SELECT *, generateMSSAnnullamentoCess reads only the msisdn column.
	 */
	private static String sql_mss_annullamento_cessazione_volontarie =
		"  SELECT *  FROM MNP_MSS_WAIT  WHERE cod = 'D'  AND rgn is null AND imsi is null";

	/**
	 * Maps a flow id to its file-name prefix. The join to mnp_sistemi_interni only requires the
	 * owning system to exist, and there is no ORDER BY.
	 */
	private static String sql_prefix_nomefile =
		" SELECT sif.prefisso FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif WHERE sif.id_flusso = ? and si.id = sif.id_sistema ";

	/**
	 * Same lookup narrowed by tipo_processo, which is bound as parameter 2 after the flow id.
	 */
	private static String sql_prefix_nomefile_tipo_proc =
		" SELECT sif.prefisso FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif WHERE sif.id_flusso = ? and si.id = sif.id_sistema and tipo_processo = ?";

	/**
	 * Builds each record in SQL as a fixed-width line. id_richiesta is padded or cut to 64
	 * characters, 'ACCETTATA' is padded to 80, the SYSDATE timestamp takes 19, and the payment
	 * label is padded to 50, for 213 characters. The UNION halves split prepaid ('PRP') and
	 * postpaid ('POP') rows, and each filters codice_operatore_don_eff, so there are two
	 * placeholders.
	 */
	private static String sql_val_ccrm_accettata =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato FROM MNP_GESTIONE_RICHIESTA a  " +
		"WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'PRP' AND a.stato in (6,18) AND a.codice_operatore_don_eff = ? UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) " +
		"||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50) as tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'POP' " +
		"AND a.stato in (6,18) AND a.codice_operatore_don_eff= ?";

	/**
	 * Same 213-character accepted layout over virtual-recipient rows in STATO 5, filtered on
	 * codice_operatore_donating. There are two placeholders, one per UNION half.
	 */
	private static String sql_val_ccrm_accettata_virtuale =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato  FROM MNP_GEST_RICH_REC_VIRT a " +
		" WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5) AND a.codice_operatore_donating = ?  UNION  SELECT rpad(a.id_richiesta,64) " +
		"||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50) as tracciato  FROM MNP_GEST_RICH_REC_VIRT a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'POP' " +
		" AND a.stato in (5)  AND a.codice_operatore_donating = ?";

	/**
	 * Accepted layout over donor-virtual rows in STATO 5. Recipient, donating operator and
	 * FLAG_ESP are fixed in the SQL, so the statement has no placeholders.
	 */
	private static String sql_val_ccrm_accettata_donor_virtuale =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato  FROM MNP_GEST_RICH_DONOR_VIRT a " +
		" WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato in ('PRP','POP')  AND a.stato in (5) AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP' AND a.FLAG_ESP=1";

	/**
	 * Rejected layout: 64 characters for the id, 'RIFIUTATA' padded to 30, the rejection text
	 * padded to 50, the 19-character timestamp and the 50-character label, again 213 characters.
	 * The operators are fixed in the SQL, so there are no placeholders.
	 */
	private static String sql_val_ccrm_rifiutata_donor_virtuale =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato " +
		"FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato in ('PRP','POP') AND a.stato in (5) AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP' " +
		"AND a.FLAG_ESP=1";

	/**
	 * Rejected layout over virtual-recipient rows in STATO 5. There are two placeholders, each
	 * bound to the donating operator code.
	 */
	private static String sql_val_ccrm_rifiutata_virtuale =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato " +
		"FROM MNP_GEST_RICH_REC_VIRT a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'PRP' AND a.stato in (5) AND a.codice_operatore_donating = ? UNION  SELECT " +
		"rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50) as tracciato " +
		"FROM MNP_GEST_RICH_REC_VIRT a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'POP' AND a.stato in (5)  AND a.codice_operatore_donating = ?";


	private static String sql_updco_bit_don =
		"  select codice_richiesta_bit, codice_gruppo  from MNP_GESTIONE_RICHIESTA_REC where STATO in (6,19,20)";

	/**
	 * Rejected layout for donor requests in STATO 6 or 18. Unlike the accepted variant, it filters
	 * on operatore_interno, and it has two placeholders.
	 */
	private static String sql_val_ccrm_rifiutata =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) as tracciato " +
		"FROM MNP_GESTIONE_RICHIESTA a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'PRP' AND a.stato in (6,18) AND a.operatore_interno = ? UNION  SELECT " +
		"rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50) as tracciato " +
		"FROM MNP_GESTIONE_RICHIESTA a  WHERE tipo_cliente = 'CO'  AND a.codice_pre_post_pagato = 'POP' AND a.stato in (6,18)  AND a.operatore_interno = ?";

	/**
	 * Extends the 213-character accepted record with three bound slots of 2, 17 and 1 characters,
	 * 20 more characters for 233 in all. Each UNION half has its own three slots, so the statement
	 * has six placeholders: 1 to 3 for the postpaid half and 4 to 6 for the prepaid half, bound in
	 * generateListValidazioneBIT.
	 */
	private static String sql_val_bit_accettata =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) " +
		"||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE " +
		" a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU' ";

	/**
	 * Same six-placeholder, 233-character accepted layout over donor-virtual rows in state 5 with
	 * tipo_cliente 'BU'.
	 */
	private static String sql_val_bit_accettata_donor_virt =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato = 5  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) " +
		"||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato = 5  AND a.tipo_cliente = 'BU'  AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP'  AND a.FLAG_ESP = 1";

	/**
	 * Same six-placeholder accepted layout over virtual-recipient rows in state 5 with
	 * tipo_cliente 'BU'.
	 */
	private static String sql_val_bit_accettata_recipient_virt =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU' ";

	/**
	 * Rejected variant of the BIT record: 64 + 30 + 50 + 19 + 50 + 20 = 233 characters. It has six
	 * placeholders, three per UNION half.
	 */
	private static String sql_val_bit_rifiutata =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50)" +
		"||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU' ";

	/**
	 * Rejected BIT layout over donor-virtual rows in state 5. It has six placeholders, like the
	 * other BIT-family queries.
	 */
	private static String sql_val_bit_rifiutata_donor_virt =
		"  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato " +
		"FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato = 5  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50)" +
		"||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato = 5  AND a.tipo_cliente = 'BU' " + 
		" AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP'  AND a.FLAG_ESP = 1";
	/**
	 * Rejected BIT layout over virtual-recipient rows in state 5. It has six placeholders.
	 */
	private static String sql_val_bit_rifiutata_recipient_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50)||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU' ";
	/**
	 * Suspended variant: the 27-character suspension text is padded to 30 and followed by a blank
	 * 50-character reason column, keeping the 233-character width. It has six placeholders over
	 * donor rows in state 6 or 18.
	 */
	private static String sql_val_bit_sospesa="  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50)||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'BU' ";
	/**
	 * Suspended BIT layout over virtual-recipient rows in state 5. It has six placeholders.
	 */
	private static String sql_val_bit_sospesa_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50)||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad(?,2)||rpad(?,17)||rpad(?,1) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'BU' ";
	/**
	 * CO variant: the last 20 characters are literals in the SQL, a 2-character and an
	 * 18-character field, instead of bound slots. The statement therefore has no placeholders, and
	 * generateListValidazioneBIT binds nothing for the CO family.
	 */
	private static String sql_val_bit_accettata_co="  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO' ";
	/**
	 * CO accepted layout over donor-virtual rows in state 5. The trailing fields are literals, so
	 * there are no placeholders.
	 */
	private static String sql_val_bit_accettata_co_donor_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato = 5  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato = 5  AND a.tipo_cliente = 'CO'  AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP'  AND a.FLAG_ESP = 1";
	/**
	 * CO accepted layout over virtual-recipient rows in state 5. There are no placeholders.
	 */
	private static String sql_val_bit_accettata_co_recipient_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('ACCETTATA',80) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('PREPAGATO',50) ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO' ";
		
	/**
	 * CO rejected layout over donor rows in state 6 or 18. The record is still 233 characters and
	 * has no placeholders.
	 */
	private static String sql_val_bit_rifiutata_co="  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO' ";
	/**
	 * CO rejected layout over donor-virtual rows in state 5. There are no placeholders.
	 */
	private static String sql_val_bit_rifiutata_co_donor_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato = 5  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GEST_RICH_DONOR_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato = 5  AND a.tipo_cliente = 'CO'  AND a.codice_operatore_recipient = 'TIMG'  and a.codice_operatore_donating = 'COOP'  AND a.FLAG_ESP = 1";
	/**
	 * CO rejected layout over virtual-recipient rows in state 5. There are no placeholders.
	 */
	private static String sql_val_bit_rifiutata_co_recipient_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('RIFIUTATA',30) || rpad('5:TIPO CONTRATTO ERRATO',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad(' ',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO' ";
	
	/**
	 * CO suspended layout over donor rows in state 6 or 18. There are no placeholders.
	 */
	private static String sql_val_bit_sospesa_co="  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(' ',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GESTIONE_RICHIESTA a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (6,18)  AND a.tipo_cliente = 'CO' ";
	/**
	 * CO suspended layout over virtual-recipient rows in state 5. There are no placeholders.
	 */
	private static String sql_val_bit_sospesa_co_virt="  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad('C',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'POP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO'  UNION  SELECT rpad(a.id_richiesta,64) ||rpad('SOSPESA PER PROGETTI AD HOC',30) || rpad(' ',50) ||TO_CHAR(SYSDATE,'YYYY-MM-DD hh24:mi:ss')||rpad('ABBONATO',50)  ||rpad(' ',2)||rpad('SIMBA',18) AS tracciato FROM MNP_GEST_RICH_REC_VIRT a  WHERE  a.codice_pre_post_pagato = 'PRP'  AND a.stato in (5)  AND a.tipo_cliente = 'CO' ";
		
	/**
	 * Input directory of a flow, looked up through the same system-to-flow join as the prefix
	 * queries. The flow id is bound as a string.
	 */
	private static String sql_path_file=" SELECT sif.path_file_in FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif WHERE sif.id_flusso = ? and si.id = sif.id_sistema ";
	
	/*** QUERY PER ESTRARRE LISTA DI MSISDN ***/
	private static final String SQL_MSISDN_BY_STATO_DV ="select MSISDN from MNP_GEST_RICH_DONOR_VIRT where stato = ?";
	private static final String SQL_MSISDN_BY_STATO_RV ="select MSISDN from MNP_GEST_RICH_REC_VIRT where stato = ?";
	private static final String SQL_MSISDN_BY_ID_RICHIESTA_DV ="select MSISDN from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?";
	private static final String SQL_MSISDN_BY_ID_RICHIESTA_RV ="select MSISDN from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ?";
	
	private static final String SQL_BUSINESSID_BY_ID_RICHIESTA_DV ="select BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?";
	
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
	
	private static final String SQL_DONOR_MVNO_CHECK_ID_RICHIESTA ="SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where "+
			"\tID_RICHIESTA = ? AND STATO = 16 AND ( (CODICE_OPERATORE_DON_EFF IN ('TISC','NOVE')) OR (CODICE_OPERATORE_DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
    private static final String SQL_DONOR_MSP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'TIMG' ";

    private static final String SQL_DONOR_MSP_COOP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'COOP' AND FLAG_ESP = 1 ";

    private static final String SQL_DONOR_MVNO_CHECK_ID_RICHIESTA_TC =
            "select ID_RICH, BUSINESS_ID from "
                    + "(  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, "
                    + " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GESTIONE_RICHIESTA.STATO as STATO, "
                    + " MNP_GEST_RICH_DON_TC.STATO as STATO_TC, "
                    + " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC "
                    + " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) "
                    + " where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";

    private static final String SQL_DONOR_MSP_COOP_CHECK_ID_RICHIESTA_TC =
            "select ID_RICH, BUSINESS_ID from "
                    + "(  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, "
                    + " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GESTIONE_RICHIESTA.STATO as STATO, "
                    + " MNP_GEST_RICH_DON_TC.STATO as STATO_TC, "
                    + " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC "
                    + " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) "
                    + " where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 AND DON_EFF = 'COOP' AND FLAG_ESP = 1 ";

    private static final String SQL_DONOR_MSP_CHECK_ID_RICHIESTA_TC =
            "select ID_RICH, BUSINESS_ID from "
                    + "(  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, "
                    + " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GESTIONE_RICHIESTA.STATO as STATO, "
                    + " MNP_GEST_RICH_DON_TC.STATO as STATO_TC, "
                    + " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC "
                    + " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) "
                    + " where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 AND DON_EFF = 'TIMG' ";

    private static final String SQL_DONOR_MVNO_VIRT_ID_RICHIESTA_BUSINESSID =
            "select ID_RICH, BUSINESS_ID from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11) AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";

    private static final String SQL_DONOR_VIRT_ID_RICHIESTA_MSP_COOP =
            "select ID_RICH from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, "
                    + " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11) AND (FLAG_ESP = 1 AND OP_DONATING = 'COOP')";

    private static final String SQL_DONOR_VIRT_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE =
            "select ID_RICH, BUSINESS_ID from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";

    private static final String SQL_DONOR_VIRT_ID_RICHIESTA_MSP_COOP_BY_STATE =
            "select ID_RICH from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, "
                    + "  MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND FLAG_ESP = 1 AND DON_EFF = 'COOP'";

    private static final String SQL_DONOR_VIRT_MVNO_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11) AND NOT (FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP')";

    private static final String SQL_DONOR_VIRT_MSP_COOP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11) AND FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP'";

    private static final String SQL_DONOR_VIRT_MVNO_CHECK_ID_RICHIESTA_TC =
            "select ID_RICH, BUSINESS_ID from ( "
                    + " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, "
                    + " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO_TC, "
                    + " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC "
                    + " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) "
                    + " where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11) AND ( (OP_DONATING IN ('TISC', 'NOVE')) OR (FLAG_ESP = 0 AND OP_DONATING = 'COOP'))";

    private static final String SQL_RECIPIENT_VIRT_MVNO_ID_RICHIESTA_BUSINESSID =
            "select ID_RICH, BUSINESS_ID from ( "
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND ( (OP_DONATING IN ('NOVE', 'TISC')) OR (OP_DONATING = 'COOP' AND FLAG_ESP = 0))";

    private static final String SQL_RECIPIENT_VIRT_ID_RICHIESTA_MSP =
            "select ID_RICH from ( "
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND DON_EFF = 'TIMG' ";

    private static final String SQL_RECIPIENT_VIRT_ID_RICHIESTA_MSP_COOP =
            "select ID_RICH from ( "
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT.STATO as STATO, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC "
                    + " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND DON_EFF = 'COOP' AND FLAG_ESP = 1";

    private static final String SQL_REC_VIRT_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE =
            "select ID_RICH, BUSINESS_ID from ("
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";

    private static final String SQL_REC_VIRT_ID_RICHIESTA_MSP_BY_STATE =
            "select ID_RICH from ("
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'TIMG' ";

    private static final String SQL_REC_VIRT_ID_RICHIESTA_MSP_COOP_BY_STATE =
            "select ID_RICH from ("
                    + " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, "
                    + " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, "
                    + " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, "
                    + " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO "
                    + " FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC "
                    + " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) "
                    + " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'COOP' AND FLAG_ESP = 1 ";

    private static final String SQL_REC_VIRT_MVNO_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";

    private static final String SQL_REC_VIRT_MSP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'TIMG' ";

    private static final String SQL_REC_VIRT_MSP_COOP_CHECK_ID_RICHIESTA =
            "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'COOP' AND FLAG_ESP = 1";
	 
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

	private final static String SQL_VALIDAZIONE_MVNO_W =
			"SELECT id_richiesta, business_id_donating FROM MNP_GEST_RICH_REC_VIRT WHERE STATO = 5 " +
			"AND CODICE_OPERATORE_DONATING IN ('NOVE','TISC', 'COOP') AND FLAG_ESP = 0";

	private final static String SQL_GET_ID_AMMINISTRATIVO_BY_ID_OPERATORE =
			"SELECT ID_AMMINISTRATIVO FROM MNP_ANAGRAFICA_OPERATORI WHERE ID_OPERATORE= ? ";

	/**
	 * Collects every desc_olo from sql_olo into a String array. Exceptions are printed and
	 * swallowed, so on a database error the caller gets the rows read so far. That can be an empty
	 * array, but never null.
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
			closeAll(rs, pstmt, conn);
		}
		// Passing an array of the exact size lets toArray fill it in place instead of allocating
		// another.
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
			// prjhoc selects the ad hoc query. Both statements take the donating code as their
			// only parameter.
			if(prjhoc){
				pstmt = conn.prepareStatement(sql_presaincarico_rec_prjhoc);				
			}else{
				pstmt = conn.prepareStatement(sql_presaincarico);
			}

			pstmt.setString(1, codOlo);
			rs= pstmt.executeQuery();
			while( rs.next() ) {	
				Map richiestaMap = new HashMap();
				// The two effective codes are read first because they are compared below with the
				// declared recipient and donating codes of the same row.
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
				// equals is called on the effective code, so codice_operatore_rec_eff must not be
				// null. When it matches the recipient, the map gets null. Otherwise
				// getIdAmministrativoByIdOperatore looks up the ID_AMMINISTRATIVO on a second
				// connection, borrowed while this method's connection and ResultSet are still
				// open.
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				// Same rule on the donating side. For example, donating X with effective Y stores
				// Y's ID_AMMINISTRATIVO, or null if MNP_ANAGRAFICA_OPERATORI has no row for Y.
				// Donating X with effective X stores null.
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				result.add(richiestaMap);			
			}
			return result;
		} catch (Exception ex) {
			// Rethrown unchanged. The finally block still closes the ResultSet, statement and
			// connection.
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
		// Element 1 is parsed before any connection is opened, so a non-numeric state fails with
		// NumberFormatException and no database work is done.
		int _statoRichNotifica = Integer.parseInt((String)params.elementAt(1));
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection ();

			int len = params.size();
			// The ad hoc query is used only when a third element exists, the state is 3 or 9, and
			// that element equals PROGETTI_HOC ignoring case. For example,
			// ("X","3","progetti_hoc") takes the ad hoc query and ("X","4","PROGETTI_HOC") does
			// not. Testing len first keeps elementAt(2) from throwing on a two-element Vector.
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
				presaincarico.setTIPO_MESSAGGIO(TipoFile.PRESAINCARICO);
				// The recipient is the same fixed OLO_TYPE constant for every bean. Only the
				// donating code comes from the row, and it must be a value that OLO_TYPE.valueOf
				// accepts.
				presaincarico.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf("TIMG"));
				presaincarico.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));

				// MNP_RICHIESTA
				presaincarico.setCODICE_RICHIESTA_RECIPIENT(rs.getString("id_richiesta"));
				presaincarico.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
				// Every bean gets the state passed in element 1, whatever the row's own STATO is.
				presaincarico.setMSISDN(rs.getString("msisdn"));

				// PARAMETRI DINAMICI
				presaincarico.setSTATO_RICHIESTA_NOTIFICA(_statoRichNotifica);

				_params.addElement(presaincarico);			
			} 

			// _presaincaricoList stays null when no row matched, so callers must test for null
			// rather than for an empty array.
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
		// -1 stays in CODICE_MOTIVO_RIFIUTO for every state other than RIFIUTATA and ANNULLATA.
		// For those two states the Vector must have a third element, which is parsed as the
		// rejection code.
		int _codice_rifiuto = -1;
		int _statoRichNotifica = Integer.parseInt((String)params.elementAt(1));
		if(_statoRichNotifica==StatoRichiestaNotifica.RIFIUTATA || _statoRichNotifica==StatoRichiestaNotifica.ANNULLATA){
			_codice_rifiuto = Integer.parseInt((String)params.elementAt(2));
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection ();

			// This is the same query getMapRichiesteValidazione runs, with the donating code as
			// parameter 1.
			pstmt = conn.prepareStatement(sql_validazione);

			pstmt.setString(1, _codiceOlo);

			rs = pstmt.executeQuery();

			while( rs.next() ) {	
				VALIDAZIONE validazione = new VALIDAZIONE();

				// MNP_COMMON
				validazione.setTIPO_MESSAGGIO(TipoFile.VALIDAZIONE);
				// Same fixed recipient constant as in the presa in carico beans. The donating code
				// must again be a value OLO_TYPE.valueOf accepts.
				validazione.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf("TIMG"));
				validazione.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));

				// MNP_RICHIESTA
				validazione.setCODICE_RICHIESTA_RECIPIENT(rs.getString("id_richiesta"));
				validazione.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
				validazione.setMSISDN(rs.getString("msisdn"));

				// PARAMETRI DINAMICI
				validazione.setSTATO_RICHIESTA_NOTIFICA(_statoRichNotifica);
				// Every bean in one call gets the same rejection code, -1 unless the state is
				// RIFIUTATA or ANNULLATA.
				validazione.setCODICE_MOTIVO_RIFIUTO(_codice_rifiuto);
				// data_cut_over_calc is read as an object, cast to java.util.Date and wrapped in a
				// Castor date for the message.
				Date _dateCutOver = (Date)rs.getObject("data_cut_over_calc");
				validazione.setDATA_CUT_OVER(new org.exolab.castor.types.Date(_dateCutOver));
				_params.addElement(validazione);			
			}
			// The result is null when nothing matched, as in generateListPresaincarico.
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
			// Prints the operator code to standard output on every call.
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
				// Same null-when-equal rule as in getMapPresaInCarico. A null effective recipient
				// code stops the call inside equals.
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				// Donating side of the same rule. An effective code equal to the declared one maps
				// to null.
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				// Kept as a java.util.Date, unlike getMapRichiesteEspletamento, which stores its
				// cut-over date as text.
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
		// Vector layout: element 0 is the donating code, 1 a String array, 2 the recipient code
		// and 3 the state as text.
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

			// Order matters: sql_espletamento lists codice_operatore_recipient before
			// codice_operatore_donating, the reverse of their order in the Vector.
			pstmt.setString(1, _codiceOperatoreRecipent);
			pstmt.setString(2, _codiceOperatoreDonating);

			rs = pstmt.executeQuery();

			while( rs.next() ) {	
				ESPLETAMENTO espletamento = new ESPLETAMENTO();

				// MNP_COMMON
				espletamento.setTIPO_MESSAGGIO(TipoFile.ESPLETAMENTO);
				// Here both operator codes come from the row, and each must be a value
				// OLO_TYPE.valueOf accepts.
				espletamento.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("CODICE_OPERATORE_RECIPIENT")));
				espletamento.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));

				// MNP_RICHIESTA
				espletamento.setCODICE_RICHIESTA_RECIPIENT(rs.getString("id_richiesta"));
				espletamento.setMSISDN(rs.getString("msisdn"));
				// PARAMETRI DINAMICI
				espletamento.setDATA_CUT_OVER(new org.exolab.castor.types.Date(rs.getString("data_cut_over")));
				// When ora_cut_over is null the bean's time stays unset instead of failing the
				// parse.
				if (rs.getString("ora_cut_over") != null){
					// ora_cut_over nel formato HH:MM:SS, convertito in millisecondi
					int ora = Integer.parseInt(rs.getString("ora_cut_over").substring(0,2));
					int minuti = Integer.parseInt(rs.getString("ora_cut_over").substring(3,5));
					int secondi = Integer.parseInt(rs.getString("ora_cut_over").substring(6,8));
					// For example, "14:30:15" gives 14*3600000 + 30*60000 + 15*1000 = 52215000 ms.
					// The largest time, 23:59:59, gives 86399000, well inside int range, so the
					// int arithmetic cannot overflow before the result widens to long.
					long time = ora*3600*1000 + minuti*60*1000 + secondi*1000;
					espletamento.setORA_CUT_OVER(new Time(time));
				}				
				espletamento.setSTATO_RICHIESTA_NOTIFICA(_statoRichNotifica);				
				_params.addElement(espletamento);			
			}
			// The result is null when nothing matched.
			if (_params.size() > 0)
			{
				_espletamentoList = new ESPLETAMENTO[_params.size()];
				_espletamentoList = (ESPLETAMENTO[])_params.toArray(_espletamentoList);
			}
			return _espletamentoList;
		} catch (Exception ex) {
			// The stack trace is printed and the exception is also rethrown, so callers still see
			// the failure.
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
				// Same effective-code rule as the other map builders. The lookup runs on a second
				// connection for each row whose codes differ.
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				// The TO_CHAR text is stored, not a Date, under the key DATA_CUT_OVER_CALC even
				// though the column is data_cut_over.
				richiestaMap.put("DATA_CUT_OVER_CALC", rs.getString("data_cut_over"));
				// Cast to String, so the driver must return ora_cut_over as character data. A null
				// value passes the cast unchanged.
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
			this.closeAll(rs, pstmt, conn);
		}


		// _ack stays null, not an empty array, when no file is waiting to be acknowledged.
		String[] _ack = null;

		if(_params!=null && _params.size()!=0) {
			_ack = new String[_params.size()];
			_ack = (String[])_params.toArray(_ack);
		}

		return _ack;
	}


	/**
	 * Wraps each recipient request in STATO 15 as UpdateCutoverInfo(codice_richiesta_bit,
	 * codice_gruppo, msisdn). Unlike generateListAck, an empty result gives a zero-length array,
	 * not null.
	 */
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

		UpdateCutoverInfo[] infos = new UpdateCutoverInfo[_params.size()];
		infos = (UpdateCutoverInfo[])_params.toArray(infos);

		return infos;
	}

	/**
	 * Same as getSuitableRecUPDCO for donor requests in STATO 6, 19 or 20, with id_richiesta as
	 * the first constructor argument. It also returns a zero-length array when nothing matches.
	 */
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
		// The query supplies no IMSI, so every record built in this call gets this one value.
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
					esito.setRgn(rs.getString("routing_number"));

					// One Date per row, so a record's request and cessation stamps are always
					// identical. Different records in the same run can differ by a few
					// milliseconds.
					Date _dr = new Date();
					esito.setData_ora_richiesta(df.format(_dr));
					esito.setData_ora_cessazione(df.format(_dr));

					_res.addElement(esito);
			   }
				
				// The non-null check on _res always passes. Only the size decides whether an array
				// or null is returned.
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

	/**
	 * Same record shape as generateMSSDonor for recipient requests in STATO 11 not yet marked
	 * espletamentomss. rgn is never set because the query selects no routing number.
	 */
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

					// Request and cessation stamps come from the same Date and so always match
					// within a record.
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

	/**
	 * Same as generateMSSDonor over porting requests in state 3 or 7. rgn comes from the recipient
	 * operator's routing_number.
	 */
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
					// routing_number comes from the mnp_olo row joined on the recipient code.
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

	/**
	 * Cessation requests in STATO 2. As in generateMSSRecipient, rgn is left unset.
	 */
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
	
	
	/**
	 * Same record shape over the waiting rows of sql_mss_annullamento_cessazione_volontarie. Every
	 * EsitoMSS built is also added to testProcessCache under TestProcessCache.MSS.
	 */
	public EsitoMSS[] generateMSSAnnullamentoCess(String cod) throws Exception {
		
		// The cache is cleared before the connection is opened, so after the call it holds only
		// this run's records. A failure part way through leaves only the records added before it.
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
				
				// Added right after the Vector, so the cache and the returned array hold the same
				// objects in the same order.
				testProcessCache.addItem(TestProcessCache.MSS, esito);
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

		
	/**
	 * Returns the prefisso of the first row for id_flusso. With no match, elementAt(0) throws
	 * ArrayIndexOutOfBoundsException after the resources are closed. With several matches the
	 * query has no ORDER BY, so the database decides which comes first.
	 */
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

		return (String) _params.elementAt(0);
		
	}
	
	
	/**
	 * Same first-row lookup narrowed by tipo_processo. An empty result throws in the same way.
	 */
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
		// esito is matched ignoring case through toUpperCase, but processo must match exactly.
		// "D", "W" and "V" each select one query, and any other processo selects a UNION of
		// several.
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
				// param stays 0 because the donor-virtual query fixes its operators in the SQL, so
				// int_op is not used.
				_sql = sql_val_ccrm_accettata_donor_virtuale ;
				param = 0;
			}
			else{
				// The fallback has 2 + 2 + 0 = 4 placeholders, all bound to int_op. Plain UNION
				// also removes identical records that appear in more than one part.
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
				// The rejected fallback combines only the D and W queries, giving 2 + 2 = 4
				// placeholders.
				_sql = sql_val_ccrm_rifiutata + " UNION " + sql_val_ccrm_rifiutata_virtuale;
				param = 4;
			}
		}
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(_sql);
			// Binds int_op to positions 1 through param, so param must equal the number of '?' in
			// _sql. For example, processo "D" fills positions 1 and 2, one for each UNION half.
			for(int i = 1; i<=param; i++) {
				pstmt.setString(i, int_op);
			}
			rs = pstmt.executeQuery();
				while(rs.next()){
					_res.add(rs.getString("tracciato"));
				}
				
				// result stays null when no record was produced.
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
	

	/**
	 * Returns {id_richiesta, business_id} pairs for processo "D", "V" or "W". Any other value
	 * throws before a statement is prepared, but after the connection is opened, and finally
	 * closes it.
	 */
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
				// Aliases business_id_donating AS business_id so the shared loop can read one
				// column name for all three processes.
				query = "SELECT id_richiesta, business_id_donating AS business_id FROM MNP_GEST_RICH_REC_VIRT WHERE STATO = 5 AND CODICE_OPERATORE_DONATING IN ('NOVE','TISC', 'COOP') AND FLAG_ESP = 0";
			} else {
				throw new Exception("Tipo processo non supportato");
			}
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				// Each pair is a new two-element array: index 0 holds the request id and index 1
				// the business id.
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
			
			// Binds stato[i] to position i+1. sql_riposta_gisp_donor has three placeholders in its
			// IN list, so stato must have exactly three elements.
			for (int i = 0; i < stato.length; i++) {
				pstmt.setInt(i + 1, stato[i]);
			}

			rs = pstmt.executeQuery();
			while (rs.next()) {
				risposta = new GispToDBCRispostaRichiestaAttCess();
				// TID becomes CODICE_RIPROPOSIZIONE, the same key the NOT EXISTS filter matches
				// against codice_riproposizione.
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
	
	
	/**
	 * Same as generateListRispostaGispDonor over MNP_GISP_ATT_OUT and recipient requests.
	 * sql_riposta_gisp has two placeholders, so stato must hold exactly two values.
	 */
	public List generateListRispostaGisp(int[] stato) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List result = new ArrayList();
		GispToDBCRispostaRichiestaAttCess risposta = null;

		try {
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_riposta_gisp);
			// stato[0] fills the first IN slot and stato[1] the second. Their order does not
			// change the result.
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
	
	/**
	 * Takes a single state. Unlike the other GISP lists, requests that already have an answer in
	 * MNP_GISP_ATT_CESS_IN are not filtered out.
	 */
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

  /**
   * La funzione effettua la query per il recupero della lista del flusso generato di
   * validazione BIT
   *
   * @param params the params
   * @return The funzione restituisce una lista con le stringhe relative ai tracciati
   * in esito alla validazione BIT
   */

  public String[] generateListValidazioneBIT(Vector params) throws Exception {

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String[] result = null;
    String _sql = "";
    Vector _res = new Vector();

    String processo = (String) params.elementAt(8); //indica se è non-mobile o virtuale

    // Element 1 chooses the family. "BIT" in any case selects the queries with bound slots, and
    // any other value selects the CO queries, whose trailing fields are literals.
    if (( (String) params.elementAt(1)).toUpperCase().equals("BIT")) {
      if ( ( (String) params.elementAt(2)).toUpperCase().equals("ACCETTATA")) {
        // "D", "V" and "W" each select one query. Any other processo selects the three-way UNION,
        // which has 18 placeholders.
        if (processo.equals("D"))
          _sql = this.sql_val_bit_accettata ; //CHIAMO QUERY PER VALIDAZIONE FILE DONOR NON-MOBILE
        else if (processo.equals("V"))
          _sql = this.sql_val_bit_accettata_donor_virt; //CHIAMO QUERY PER VALIDAZIONE FILE DONOR VIRTUALE
        else if (processo.equals("W"))          
         _sql = this.sql_val_bit_accettata_recipient_virt; //CHIAMO QUERY PER VALIDAZIONE FILE RECIPIENT VIRTUALE
        else  _sql = this.sql_val_bit_accettata + " UNION " + this.sql_val_bit_accettata_recipient_virt + " UNION " + this.sql_val_bit_accettata_donor_virt;
      }
      else if ( ( (String) params.elementAt(2)).toUpperCase().equals("RIFIUTATA")) {
        if (processo.equals("D"))
          _sql = this.sql_val_bit_rifiutata;
        else if (processo.equals("V"))
          _sql = this.sql_val_bit_rifiutata_donor_virt;
        else if (processo.equals("W"))
         _sql = this.sql_val_bit_rifiutata_recipient_virt;
        else _sql = this.sql_val_bit_rifiutata + " UNION " + this.sql_val_bit_rifiutata_recipient_virt + " UNION " + this.sql_val_bit_rifiutata_donor_virt;
      }
      else if ( ( (String) params.elementAt(2)).toUpperCase().equals("SOSPESA")) {
        // SOSPESA has no donor-virtual query, so "V" and any other processo other than "D" or "W"
        // fall through to the two-way UNION of the D and W queries.
        if (processo.equals("D"))
          _sql = this.sql_val_bit_sospesa;
        else if (processo.equals("W"))
          _sql = this.sql_val_bit_sospesa_virt  ; 
        else  _sql = this.sql_val_bit_sospesa + " UNION " + this.sql_val_bit_sospesa_virt ;
      }
    }
    else {
    	 // The CO branch mirrors the BIT branch, but none of its queries has a placeholder.
    	 if ( ( (String) params.elementAt(2)).toUpperCase().equals("ACCETTATA")) {
	        if (processo.equals("D"))
	          _sql = this.sql_val_bit_accettata_co ; //CHIAMO QUERY PER VALIDAZIONE FILE DONOR NON-MOBILE
	        else if (processo.equals("V"))
	          _sql = this.sql_val_bit_accettata_co_donor_virt; //CHIAMO QUERY PER VALIDAZIONE FILE DONOR VIRTUALE
	        else if (processo.equals("W"))          
	         _sql = this.sql_val_bit_accettata_co_recipient_virt; //CHIAMO QUERY PER VALIDAZIONE FILE RECIPIENT VIRTUALE
	        else  _sql = this.sql_val_bit_accettata_co + " UNION " + this.sql_val_bit_accettata_co_recipient_virt + " UNION " + this.sql_val_bit_accettata_co_donor_virt;
	      }
	      else if ( ( (String) params.elementAt(2)).toUpperCase().equals("RIFIUTATA")) {
	        if (processo.equals("D"))
	          _sql = this.sql_val_bit_rifiutata_co;
	        else if (processo.equals("V"))
	          _sql = this.sql_val_bit_rifiutata_co_donor_virt;
	        else if (processo.equals("W"))
	         _sql = this.sql_val_bit_rifiutata_co_recipient_virt;
	        else _sql = this.sql_val_bit_rifiutata_co + " UNION " + this.sql_val_bit_rifiutata_co_recipient_virt + " UNION " + this.sql_val_bit_rifiutata_co_donor_virt;
	      }
	      else if ( ( (String) params.elementAt(2)).toUpperCase().equals("SOSPESA")) {
	        if (processo.equals("D"))
	          _sql = this.sql_val_bit_sospesa_co;
	        else if (processo.equals("W"))
	          _sql = this.sql_val_bit_sospesa_co_virt  ; 
	        else  _sql = this.sql_val_bit_sospesa_co + " UNION " + this.sql_val_bit_sospesa_co_virt ;
	      }
    }

    // One-character slot shared by both UNION halves. It is a blank unless element 7 equals PRJHOC
    // exactly, in which case it is "9".
    String prj_ad_hoc = " ";
    if(((String)params.elementAt(7)).equals("PRJHOC"))
      prj_ad_hoc = "9";

    try {
      conn = getConnection();

      pstmt = conn.prepareStatement(_sql);

      // Binding is needed only for the BIT family. In each six-slot group, the postpaid half gets
      // elements 5 and 3 and the prepaid half gets elements 6 and 4, each followed by prj_ad_hoc.
      if (( (String) params.elementAt(1)).toUpperCase().equals("BIT")) {
        pstmt.setString(1, (String) params.elementAt(5));
        pstmt.setString(2, (String) params.elementAt(3));
        pstmt.setString(3, prj_ad_hoc);
        pstmt.setString(4, (String) params.elementAt(6));
        pstmt.setString(5, (String) params.elementAt(4));
        pstmt.setString(6, prj_ad_hoc);
        
        // A further copy of the same six values is bound for each extra group of six
        // placeholders in the chosen SQL, as in the UNION fallbacks.
        int placeholders = _sql.length() - _sql.replace("?", "").length();
        // A single query has 6 placeholders, so the loop does not run. The three-way UNION has 18,
        // so base takes 6 and 12 and positions 7 to 18 are bound. The two-way SOSPESA UNION has
        // 12, so the loop runs once.
        for (int base = 6; base < placeholders; base += 6) {
          pstmt.setString(base + 1, (String) params.elementAt(5));
          pstmt.setString(base + 2, (String) params.elementAt(3));
          pstmt.setString(base + 3, prj_ad_hoc);
          pstmt.setString(base + 4, (String) params.elementAt(6));
          pstmt.setString(base + 5, (String) params.elementAt(4));
          pstmt.setString(base + 6, prj_ad_hoc);
          }
      }

      rs = pstmt.executeQuery();

      while (rs.next()) {
        _res.add(rs.getString("tracciato"));
      }
      // Returns null, not an empty array, when nothing matched.
      if (_res == null || _res.size() == 0) {
        return result;
      }
      else {
        result = new String[_res.size()];
        result = (String[]) _res.toArray(result);
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      this.closeAll(rs, pstmt, conn);
    }
    return result;
  }

  /**
   * La funzione restituisce il path di input del flusso indicato.
   *
   * @param id_flusso the id flusso
   * @return il primo path_file_in trovato per il flusso
   */
  public String getPathFile(String id_flusso) throws Exception {

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Vector _params = new Vector();

    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(ManagerDAO.sql_path_file);
      pstmt.setString(1, id_flusso);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        _params.add(rs.getString("path_file_in"));
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      this.closeAll(rs, pstmt, conn);
    }

    // elementAt(0) throws ArrayIndexOutOfBoundsException when the flow has no row. Here id_flusso
    // is bound as a string, while getPrefixSistemiInterni binds it as an int.
    return (String) _params.elementAt(0);
  }



  /**
   * Finds msisdn by stato di v.
   * 
   * @param stato the stato
   * @return the list
   * @throws Exception the exception
   */
  public List findMsisdnByStatoDV(int stato) throws Exception {

   	Connection con = null;
   	PreparedStatement ps = null;
   	ResultSet rs = null;
   	List result = new ArrayList();
   	try {
   		con = getConnection();
   		ps = con.prepareStatement("select MSISDN from MNP_GEST_RICH_DONOR_VIRT where stato = ?");
   		ps.setInt(1,stato);
   		rs = ps.executeQuery();
   		while (rs.next()) {
   			// substring(2) drops the first two characters of every MSISDN, so a 12-character value
   			// yields its last 10. A null MSISDN throws NullPointerException, and one shorter than
   			// two characters throws StringIndexOutOfBoundsException.
   			result.add(rs.getString("MSISDN").substring(2));
   		}
   	} catch (Exception e) {
   		throw e;
   	} finally {
   		closeAll(rs, ps, con);
   	}

   	return result;

   }
  
 
 /**
  * Finds msisdn by stato di v.
  * 
  * @param stato the stato
  * @return the list
  * @throws Exception the exception
  */
 public List findMsisdnByStatoRV(int stato) throws Exception {
  	Connection con = null;
  	PreparedStatement ps = null;
  	ResultSet rs = null;
  	List result = new ArrayList();
  	try {
  		con = getConnection();
  		ps = con.prepareStatement("select MSISDN from MNP_GEST_RICH_REC_VIRT where stato = ?");
  		ps.setInt(1,stato);
  		rs = ps.executeQuery();
  		while (rs.next()) {
  			// Same two-character cut as findMsisdnByStatoDV, applied to virtual-recipient rows.
  			result.add(rs.getString("MSISDN").substring(2));
  		}
  	} catch (Exception e) {
  		throw e;
  	} finally {
  		closeAll(rs, ps, con);
  	}

  	return result;

  }
  
  
  
  /**
   * Finds msisdn by id richiesta di v.
   * 
   * @param idRichiesta the id richiesta
   * @return the list
   * @throws Exception the exception
   */
  public List findMsisdnByIdRichiestaDV(String idRichiesta) throws Exception {
  	Connection con = null;
  	PreparedStatement ps = null;
  	ResultSet rs = null;
  	List result = new ArrayList();
  	try {
  		con = getConnection();
  		ps = con.prepareStatement("select MSISDN from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?");
  		ps.setString(1,idRichiesta);
  		rs = ps.executeQuery();
  		while (rs.next()) {
  			// Same two-character cut, for rows matching one id. The list normally holds at most
  			// the rows sharing that ID_RICHIESTA.
  			result.add(rs.getString("MSISDN").substring(2));
  		}
  		 
  	} catch (Exception e) {
  		throw e;
  	} finally {
  		closeAll(rs, ps, con);
  	}

  	return result;

  }
  /**
   * Finds business id by id richiesta di v.
   * 
   * @param idRichiesta the id richiesta
   * @return the list
   * @throws Exception the exception
   */
  public List findBusinessIDByIdRichiestaDV(String idRichiesta) throws Exception {
   	Connection con = null;
   	PreparedStatement ps = null;
   	ResultSet rs = null;
   	List result = new ArrayList();
   	try {
   		con = getConnection();
   		ps = con.prepareStatement("select BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?");
   		ps.setString(1,idRichiesta);
   		rs = ps.executeQuery();
   		while (rs.next()) {
   			// Unlike the MSISDN lookups, the business id is returned as stored, without trimming.
   			result.add(rs.getString("BUSINESS_ID"));
   		}
   		 
   	} catch (Exception e) {
   		throw e;
   	} finally {
   		closeAll(rs, ps, con);
   	}

   	return result;

   }
  
  /**
   * Finds msisdn by id richiesta di v.
   * 
   * @param idRichiesta the id richiesta
   * @return the list
   * @throws Exception the exception
   */
  public List findMsisdnByIdRichiestaRV(String idRichiesta) throws Exception {
  	Connection con = null;
  	PreparedStatement ps = null;
  	ResultSet rs = null;
  	List result = new ArrayList();
  	try {
  		con = getConnection();
  		ps = con.prepareStatement("select MSISDN from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ?");
  		ps.setString(1,idRichiesta);
  		rs = ps.executeQuery();
  		while (rs.next()) {
  			// Same two-character cut as the other MSISDN lookups.
  			result.add(rs.getString("MSISDN").substring(2));
  		}
  	} catch (Exception e) {
  		throw e;
  	} finally {
  		closeAll(rs, ps, con);
  	}

  	return result;

  }
  
  
  /**
   * La funzione effettua la query per il recupero della lista delle risposte GISP
   * per il recipient virtuale
   *
   * @return the list
   * @throws Exception the exception
   */
  public List generateListRispostaGispRV() throws Exception {
    Connection conn = null;    
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = new ArrayList();
    GispToDBCRispostaRichiestaAttCess risposta = null;
    
    try {
      conn = getConnection();
      
      // The statement has no parameters because the virtual-recipient state 8 is written into
      // sql_risposta_gisp_rv.
      pstmt = conn.prepareStatement(sql_risposta_gisp_rv);
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
    	risposta = new GispToDBCRispostaRichiestaAttCess();
  		risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
  		risposta.setDATA_ESPLETAMENTO(DateUtils.toStringLocale(
      		rs.getTimestamp("DATA_ESPL"),"dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
  		risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
  		result.add(risposta);  		        
      }

    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      this.closeAll(rs, pstmt, conn);
    }

    return result;
  }

  /**
   * Lists {ID_RICH, BUSINESS_ID} pairs of requests with FLAG_TC 'Y' that have no row yet in the
   * matching TC table, for processType DON, DON_VIRT or REC_VIRT. Returns null, not an empty list,
   * when nothing matches.
   */
  public List getIdRichiestaBusinessID(String processType) throws Exception
   {
 	Connection conn = null;    
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = null;

     try
     {
       String query ="";
       
       if (processType.equals("DON")){
     	  // The LEFT JOIN with ID_RICH_TC is null keeps only requests that have no TC row. STATO
     	  // here is the request's own state, 16, not the TC state the ByState queries bind.
     	  query = "select ID_RICH, BUSINESS_ID "
     		  + "from (  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH,  "
     		  + "MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID,  "
     		  + "MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF,  "
     		  + "MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC,  "
     		  + "MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP,  "
     		  + "MNP_GESTIONE_RICHIESTA.STATO as STATO,  MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC  "
     		  + "FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC  "
     		  + "ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA)  " + 
     		  "where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16"+
              " AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";              		   
       } else if (processType.equals("DON_VIRT")) {
     	  // Donor-virtual requests qualify in request state 10 or 11. BUSINESS_ID is read directly
     	  // from MNP_GEST_RICH_DONOR_VIRT.
     	  query = "select ID_RICH, BUSINESS_ID "
     		  + "from (  SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH,  "
     		  + "MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP,  "
    		  + "MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF,  "
    		  + "MNP_GEST_RICH_DONOR_VIRT.STATO as STATO,  "
    		  + "MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC,  "
    		  + "MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID,  "
    		  + "MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC  "
    		  + "FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC  "
    		  + "ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA)  " +
    		  "where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10"+
    		  " OR STATO = 11) AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";              		      	     		  		  		  		 
       } else if (processType.equals("REC_VIRT")) {                               
         // Aliases BUSINESS_ID_DONATING as BUSINESS_ID so the loop reads one column name whatever
         // the process type. Request states 10, 11 and 12 qualify.
         query = "select ID_RICH, BUSINESS_ID from (  SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH,  " +
         		             "MNP_GEST_RICH_REC_VIRT.STATO as STATO,  " +
         				"MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP,  " +
         				"MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING,  " +
         				"MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC,  " +
         				"MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID,  " +
         				"MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC  " +
         				"FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC  " +
         				"ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA)  " +
         				"where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND ( (OP_DONATING IN ('NOVE', 'TISC')) OR (OP_DONATING = 'COOP' AND FLAG_ESP = 0))";    
       }
     
      	 
     	conn = getConnection() ;
       pstmt = conn.prepareStatement(query);
       
       rs = pstmt.executeQuery();
       while(rs.next()){
 		// The list is created on the first row, which is why an empty result comes back as null.
 		if (result == null){
 			result = new ArrayList();
 		}
 		String [] bean = new String[2];
 		
     	   //in bean ho nella prima posizione l'id e nella seconda il Business ID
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
       this.closeAll(rs, pstmt, conn);
     }
     return result;

   }

//  Id delle richieste con donating TIMG non ancora presenti nella tabella TC
  
  public List getIdRichiestaMsp(String processType) throws Exception
   {
 	Connection conn = null;    
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = null;

     try
     {
       String query ="";
       
       // Same LEFT JOIN with null-TC-row filter as getIdRichiestaBusinessID, but restricted to one
       // fixed effective donating code and without BUSINESS_ID.
       if (processType.equals("DON")){
     	  query = "select ID_RICH "
     		 + "from (  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH,  "
     		  + "MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC,  "
     		  + "MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF,  "   		       		  
     		  + "MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP,  "
     		  + "MNP_GESTIONE_RICHIESTA.STATO as STATO,  MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC  "
     		  + "FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC  "
     		  + "ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA)  " + 
     		  "where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16"+
              " AND DON_EFF = 'TIMG' ";              		   
       } else if (processType.equals("REC_VIRT")) {                               
         query = "select ID_RICH from (  SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH,  " +
         				"MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC,  " +
         				"MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF,  " +
        			    "MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP,  " +
						"MNP_GEST_RICH_REC_VIRT.STATO as STATO,  " +						
         				"MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC  " +
         				"FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC  " +
         				"ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA)  " +
         				"where FLAG_TC = 'Y' AND ID_RICH_TC is null AND " +
         				"(STATO = 10"+
         				" OR STATO = 11"+
         				" OR STATO = 12"+
         				") AND DON_EFF = 'TIMG' ";    
       }
         
     	conn = getConnection() ;
       pstmt = conn.prepareStatement(query);
       
       rs = pstmt.executeQuery();
       while(rs.next()){
 		if (result == null){
 			result = new ArrayList();
 		}
 		String idRich;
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
       this.closeAll(rs, pstmt, conn);
     }
     return result;

   }
	/**
	 * Counterpart of getIdRichiestaMsp for requests with FLAG_ESP 1 and a fixed donating code. It
	 * adds a DON_VIRT query over request states 10 and 11 and returns ID_RICH strings, or null
	 * when none qualify.
	 */
	public List getIdRichiestaMspCoop(String processType) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    List result=null;
	    
	    try
	    {
	    	String query="";
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "select ID_RICH from ( " +
	    				" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
	    				" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
	    				" MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
	    				" FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
	    				" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " + 
	    				" where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16 AND DON_EFF = 'COOP' AND FLAG_ESP = 1";  
	    	}
	    	else if (processType.equals("DON_VIRT"))
			{
	    		query = "select ID_RICH from ( " +
	    				" SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, " +
	    				" MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
	    				" FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
	    				" ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11) AND (FLAG_ESP = 1 AND OP_DONATING = 'COOP')";
			} 
	    	else if (processType.equals("REC_VIRT"))
			{
				query = "select ID_RICH from ( " +
						" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
						" MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
						" MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
						" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
						" where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND DON_EFF = 'COOP' AND FLAG_ESP = 1";
			}
	    	  	    	 
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			String idRich="";
			while(rs.next())
			{
				if (result==null)
	            	result = new ArrayList();
				idRich = rs.getString("ID_RICH");
				result.add(idRich);
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    return result;
	}
	
	/**
	 * Returns {ID_RICH, BUSINESS_ID} pairs for requests that already have a TC row in the state
	 * that tipo_evento selects. The inner JOIN drops requests without a TC row. STATO in these
	 * subqueries is the TC table's column, so the bound value is a TC state, not a request state.
	 */
	public List getIdRichiestaBusinessIDByState(String processType, String tipo_evento) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    List result=null;
	    
	    try
	    {
	    	String query="";
	    	int stato = -1;
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "select ID_RICH, BUSINESS_ID from (" +
	    				" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
						" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_TC.STATO as STATO " +
	    				" FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
	    				" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) ) ";
			} 
	    	else if (processType.equals("DON_VIRT"))
			{
	    		query = "select ID_RICH, BUSINESS_ID from ( " +
	    				" SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH,  " + 
	    				" MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID,  " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC,  " +
						" MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO " +
	    				" FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
	    				" ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
			}
	    	else if (processType.equals("REC_VIRT"))
			{
	    		query = "select ID_RICH, BUSINESS_ID from (" +
	    				" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
	    				" MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
	    				" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO " +
	    				" FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
	    				" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";
			}
	    	// Event "02" maps to TC state 3 and "03" to TC state 2, and any other code throws
	    	// before a connection is opened. For example, ("DON", "03") returns DON requests whose
	    	// TC row has STATO 2.
	    	if (tipo_evento.equals("02"))
	    		stato = 3;
	    	else if (tipo_evento.equals("03"))
	    		stato = 2;
	    	else
	    		throw new Exception("TIPO_EVENTO NON PROCESSABILE");
	    	 
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        // The state is the only placeholder in each of the three queries.
	        pstmt.setInt(1, stato);
	        
			rs = pstmt.executeQuery();
			
			while(rs.next())
			{
				if (result==null)
	            	result = new ArrayList();
				String[] bean = new String[2];
				bean[0] = rs.getString("ID_RICH");
				bean[1] = rs.getString("BUSINESS_ID");
				result.add(bean);
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    return result;
	}
	
	/**
	 * Same inner-join shape for DON and REC_VIRT, returning ID_RICH strings, or null when nothing
	 * matches. Event "03" maps to TC state 2.
	 */
	public List getIdRichiestaMspByState(String processType, String tipo_evento) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    List result=null;
	    
	    try
	    {
	    	String query="";
	    	int stato = -1;
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "select ID_RICH from (" +
	    				" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
						" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_TC.STATO as STATO " +
	    				" FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
	    				" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'TIMG' ";
			}
	    	else if (processType.equals("REC_VIRT"))
			{
	    		query = "select ID_RICH from (" +
	    				" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
	    				" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO " +
	    				" FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
	    				" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'TIMG' ";
			}
	    	else if (!tipo_evento.equals("03"))
	    		throw new Exception("TIPO_EVENTO NON PROCESSABILE");
	    	if (tipo_evento.equals("03"))
	    		stato = 2;
	    	 
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setInt(1, stato);
	        
			rs = pstmt.executeQuery();
			String idRich="";
			while(rs.next())
			{
				if (result==null)
	            	result = new ArrayList();
				idRich = rs.getString("ID_RICH");
				result.add(idRich);
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    return result;
	}
	
	/**
	 * Coop counterpart of getIdRichiestaMspByState for DON, DON_VIRT and REC_VIRT. Each query
	 * keeps FLAG_ESP 1 with a fixed donating code, and event "03" maps to TC state 2.
	 */
	public List getIdRichiestaMspCoopByState(String processType, String tipo_evento) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    List result=null;
	    
	    try
	    {
	    	String query="";
	    	int stato = -1;
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "select ID_RICH from (" +
	    				" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
						" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_TC.STATO as STATO " +
	    				" FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
	    				" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND (DON_EFF IN ('COOP') AND FLAG_ESP = 1)";
			}
	    	else if (processType.equals("DON_VIRT"))
			{
	    		query = "select ID_RICH from ( " +
	    				" SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH,  " + 
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC,  " +
						" MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO " +
	    				" FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
	    				" ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND FLAG_ESP = 1 AND DON_EFF = 'COOP'";
			}
	    	else if (processType.equals("REC_VIRT"))
			{
				query = "select ID_RICH from (" +
						" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
						" MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO " +
						" FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
						" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
						" where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'COOP' AND FLAG_ESP = 1 ";
			}
	    	else if (!tipo_evento.equals("03"))
	    		throw new Exception("TIPO_EVENTO NON PROCESSABILE");
	    	if (tipo_evento.equals("03"))
	    		stato = 2;
	    	 
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setInt(1, stato);
	        
			rs = pstmt.executeQuery();
			String idRich="";
			while(rs.next())
			{
				if (result==null)
	            	result = new ArrayList();
				idRich = rs.getString("ID_RICH");
				result.add(idRich);
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    return result;
	}

	/**
	 * Returns the BUSINESS_ID of idRichiesta when the request is in a state and operator
	 * combination that the query for processType accepts. When there is no row, an Exception with
	 * a fixed message is thrown inside the try, so finally still closes the resources.
	 */
	public String verificaEsistenzaIdRichiestaMvno(String processType, String idRichiesta) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    String businessId = null;
	    
	    try
	    {
	    	String query="";
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where " +
	    				"\tID_RICHIESTA = ? AND STATO = 16 " +
	    				"AND ( (CODICE_OPERATORE_DON_EFF IN ('TISC','NOVE')) OR (CODICE_OPERATORE_DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
			}
	    	else if (processType.equals("DON_VIRT"))
			{
	    		query = "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ? AND " +
	    				"(STATO = 10 OR STATO = 11) AND NOT (FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP')";
			} 
	    	else if (processType.equals("REC_VIRT"))
			{
				// Aliases BUSINESS_ID_DONATING as BUSINESS_ID so all three process types share the
				// column name read below.
				query = "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND " +
						"(STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";
			}

	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setString(1, idRichiesta);
	        
			rs = pstmt.executeQuery();
			
			// Only the first row is read, and any further matches are ignored.
			if (rs.next())
			{
				businessId = rs.getString("BUSINESS_ID");
			}
			else
			{
				throw new Exception("L'ID RICHIESTA NON E' PRESENTE SUL DB O LA RICHIESTA NON E' IN UNO STATO COMPATIBILE CON L'ATTIVAZIONE DEL TC");
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    
	    return businessId;
	}
	
	/**
	 * Same existence check for DON and REC_VIRT requests whose donating code is the single fixed
	 * code in these queries. A missing request raises the same Exception.
	 */
	public String verificaEsistenzaIdRichiestaMsp(String processType, String idRichiesta) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    String businessId = null;
	    
	    try
	    {
	    	String query="";
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'TIMG' ";
			}
	    	else if (processType.equals("REC_VIRT"))
			{
				query = "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'TIMG' ";
			}

	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setString(1, idRichiesta);
	        
			rs = pstmt.executeQuery();
			
			if (rs.next())
			{
				businessId = rs.getString("BUSINESS_ID");
			}
			else
			{
				throw new Exception("L'ID RICHIESTA NON E' PRESENTE SUL DB O LA RICHIESTA NON E' IN UNO STATO COMPATIBILE CON L'ATTIVAZIONE DEL TC");
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    
	    return businessId;
	}
	
	/**
	 * Same existence check with a fixed donating code and FLAG_ESP 1, for DON, DON_VIRT and
	 * REC_VIRT. DON_VIRT accepts request states 10 and 11, and REC_VIRT accepts states 10 to 12.
	 */
	public String verificaEsistenzaIdRichiestaMspCoop(String processType, String idRichiesta) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    String businessId = null;
	    
	    try
	    {
	    	String query="";
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'COOP' AND FLAG_ESP = 1 ";
			}
	    	if (processType.equals("DON_VIRT"))
			{
	    		query = "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11) AND FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP'";
			} 
	    	else if (processType.equals("REC_VIRT"))
			{
				query = "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'COOP' AND FLAG_ESP = 1";
			}
	    	
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setString(1, idRichiesta);
	        
			rs = pstmt.executeQuery();
			
			if (rs.next())
			{
				businessId = rs.getString("BUSINESS_ID");
			}
			else
			{
				throw new Exception("L'ID RICHIESTA NON E' PRESENTE SUL DB O LA RICHIESTA NON E' IN UNO STATO COMPATIBILE CON L'ATTIVAZIONE DEL TC");
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    
	    return businessId;
	}

	/**
	 * Looks up idRichiesta in the TC table for processType, in the TC state that tipoEvento maps
	 * to. Returns {ID_RICH, BUSINESS_ID} pairs, or null when nothing matches.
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

				// Filtering on ID_RICH_TC = ? removes rows without a TC match, so this LEFT JOIN
				// behaves as an inner join. STATO_TC is the TC state and STATO the request's own
				// state.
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
				// "02" maps to TC state 3 and "03" to TC state 2, the same mapping
				// getIdRichiestaBusinessIDByState uses.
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
			// Parameter 1 is matched against the TC table's id column and parameter 2 against
			// STATO_TC.
			pstmt.setString(1, idRichiesta);
			pstmt.setInt(2, stato);

			rs = pstmt.executeQuery();
			while (rs.next()) {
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
			closeAll(rs, pstmt, conn);
		}

		return result;
	}

	/**
	 * Same lookup for DON and REC_VIRT with the fixed donating code. Only event "03", which maps
	 * to TC state 2, is accepted. Only ID_RICH strings are returned, even though BUSINESS_ID is
	 * selected.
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

			// The list is created on the first match, so no match returns null.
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
	 * Coop variant of the TC lookup for DON, REC_VIRT and DON_VIRT. The DON_VIRT query accepts
	 * request states 10, 11 or 12, only event "03" is accepted, and the result holds ID_RICH
	 * strings.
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
			// As in the other TC checks, the id is compared with the TC table's id and the state
			// with STATO_TC.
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
	 * Returns ID_AMMINISTRATIVO for idOperatore from MNP_ANAGRAFICA_OPERATORI, or null when no row
	 * matches. Each call opens and closes its own connection, so the map builders that call it per
	 * row hold two connections at once.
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
			// Only the first match is used. With duplicate operator rows and no ORDER BY, the
			// database decides which value wins.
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
	 * Builds one map per recipient request with FLAG_TC 'Y' in state 11 or 12 for the donating
	 * code codOlo. Besides the fields getMapRichiesteEspletamento sets, it adds ADDIZIONALE_1,
	 * ADDIZIONALE_2, the cut-over date as a java.util.Date and the time as a String. Effective
	 * operator codes follow the same null-when-equal rule.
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
				// An effective code equal to the declared recipient maps to null. Otherwise the
				// administrative id is looked up on a separate connection.
				richiestaMap.put("CODICE_OPERATORE_REC_EFF", recVirt.equals(recipient)?null:getIdAmministrativoByIdOperatore(recVirt));
				richiestaMap.put("CODICE_OPERATORE_DON_EFF", donVirt.equals(donating)?null:getIdAmministrativoByIdOperatore(donVirt));
				// Cast to java.util.Date. A java.sql.Date or Timestamp from getObject satisfies
				// the cast because both extend java.util.Date.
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
	 * Same map shape as getMapTraferimentoCredito over requests whose TC row is in state 3, read
	 * through the joined SELECT * of sql_sbloccoCreditoAnomalo.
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
				// id_richiesta appears in both joined tables. getString by name takes the first,
				// and the join condition makes the two values equal anyway.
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
	 * Same map shape as getMapSbloccoCreditoAnomalo over requests whose TC row is in state 2.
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
				// As in getMapSbloccoCreditoAnomalo, the repeated id_richiesta column resolves to
				// the first, and the join keeps both copies equal.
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
