/*
 * Reads and writes the Oracle tables behind the BIT exchange: incoming request records and their
 * rejects, cut-over update records and their rejects, outgoing notifications, and the validation,
 * cancellation and retention rows queued for export. Each public method opens its own connection
 * through the inherited getConnection, runs one prepared statement taken from the SQL constants at
 * the top, and hands the statement and connection to closeAll in a finally block, rethrowing any
 * exception. Array loaders map the result set through a private carica or crea helper that copies
 * columns by name into beans and returns null, not an empty array, when no row matched. Most
 * tables carry a da_scodare or da_inviare flag that callers read, set and filter on through paired
 * methods keyed by UNIQUE_ID or id_prog.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import mnp.objects.CausaliRifiutoValidazione;
import mnp.objects.StatoRichiesta;
import mnp.objects.dao.Codice;
import mnp.objects.dao.CodiceStatoRichNot;
import mnp.objects.dao.bit.BitRecipient;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.objects.dao.bit.BitValidazioneOut;
import mnp.objects.dao.bit.Bit_Out_Rec;
import mnp.objects.dao.bit.Bit_Update_In;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Every field is SQL text, a few declared as instance fields rather than static constants, so an
 * instance holds no other state. Each call gets its own connection, so two calls made one after
 * the other never share a statement, result set or connection.
 */
public class BitDAO extends BaseDAO {

	/**
	 * Insert for an accepted incoming record. ID_PROG comes from SEQ_REC_BIT_IN and the 37
	 * placeholders are bound by logRequestOk in column order. DATA_RICHIESTA, DATA_CUT_OVER and
	 * DATA_INVIO_RICHIESTA must arrive as 'yyyy-mm-dd' text, while DATA_RICEZIONE_FILE uses the
	 * different mask 'dd/mm/yyyy hh24:mi:ss'. load_mnp_bit_in_rec renders these columns back with
	 * the same masks, so strings read from it fit this insert.
	 */
	private static final String sqlInsert_mnp_bit_in_rec = " INSERT INTO MNP_BIT_IN_REC " +
	"(ID_PROG,COD_SERVICE_ORDER,DONATING_COD_OP,COD_PRE_POST,PREFISSO_TIM,"+
	"NUMERO_TIM,PREFISSO_OLO,NUMERO_OLO,ICCID_OLO,COD_FIS_CLI_OLO,TIPO_DOC_IDENTITA,"+
	"NUM_DOC_IDENTITA,DATA_RICHIESTA,COD_CONTRATTO,OT_COD,NOME_CLIENTE_PF,COGNOME_CLIENTE_PF,"+
	"DENOMINAZIONE_PG,DATA_CUT_OVER,IMSI_TIM,DATA_INVIO_RICHIESTA,COD_RICHIESTA,NOME_FILE,"+
	"ASSET_USES,DATA_RICEZIONE_FILE,PROGETTO_AD_HOC,ID_RICHIESTA_OBDENIA,"+
	"TIPO_SPEDIZIONE,UNIQUE_ID,DA_SCODARE,"+
	"COD_PROFILO_TARIFFARIO,DESC_PROFILO_TARIFFARIO,COD_OFFERTA,DESC_OFFERTA,COD_ACCORDO,DESC_ACCORDO,"+
	"DESCANALE_VENDITA,FLAG_TC)"+
	" VALUES (SEQ_REC_BIT_IN.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?,"+
	"TO_DATE(?,'yyyy-mm-dd'),?,TO_DATE(?,'yyyy-mm-dd'),?,?,?,TO_DATE(?,'dd/mm/yyyy hh24:mi:ss'),?,?,?,?,?,?,?,?,?,?,?,?,?) ";

	/**
	 * The scrap table takes every date as a plain bound value with no TO_DATE. RECORD_SCARTATO and
	 * CAUSALE_SCARTO sit between PROGETTO_AD_HOC and ID_RICHIESTA_OBDENIA, and DATA_RICEZIONE_FILE
	 * is absent.
	 */
	private static final String sqlInsert_mnp_bit_scarti_in =" INSERT INTO MNP_BIT_SCARTI_IN " +
	"(ID_PROG,COD_SERVICE_ORDER,DONATING_COD_OP,COD_PRE_POST,PREFISSO_TIM," +
	"NUMERO_TIM,PREFISSO_OLO,NUMERO_OLO,ICCID_OLO,COD_FIS_CLI_OLO,TIPO_DOC_IDENTITA," +
	"NUM_DOC_IDENTITA,DATA_RICHIESTA,COD_CONTRATTO,OT_COD,NOME_CLIENTE_PF,COGNOME_CLIENTE_PF," +
	"DENOMINAZIONE_PG,DATA_CUT_OVER,IMSI_TIM,DATA_INVIO_RICHIESTA,COD_RICHIESTA,NOME_FILE," +
	"ASSET_USES,PROGETTO_AD_HOC,RECORD_SCARTATO,CAUSALE_SCARTO," +
	"ID_RICHIESTA_OBDENIA,TIPO_SPEDIZIONE," +
	"UNIQUE_ID,DA_SCODARE,"+
	"COD_PROFILO_TARIFFARIO,DESC_PROFILO_TARIFFARIO,COD_OFFERTA,DESC_OFFERTA,COD_ACCORDO,DESC_ACCORDO," +
	"DESCANALE_VENDITA,FLAG_TC)" +
	"VALUES (SEQ_REC_BIT_SCARTI_IN.NEXTVAL,?,?,?,?,?,?,?,?,?," +
	"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Insert for an accepted cut-over update. ID_PROG comes from SEQ_BIT_UPDATE and the nine
	 * placeholders follow the column list, with DATA_ORA_CUT_OVER parsed from 'yyyy-mm-dd' text,
	 * the same mask load_mnp_bit_update_dco uses to render it.
	 */
	private static final String sqlInsert_mnp_bit_update_dco ="INSERT INTO MNP_BIT_UPDATE_DCO" +
	"(ID_PROG, ID_RICHIESTA, CODICE_GRUPPO, MSISDN, DATA_ORA_CUT_OVER, DA_PROCESSARE, TIPO_PROCESSO," +
	"ID_RICHIESTA_OBDENIA,UNIQUE_ID,DA_SCODARE)" +
	" VALUES(SEQ_BIT_UPDATE.nextval,?,?,?,TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?)";

	/**
	 * Reject counterpart of the update insert, filled by logUpdateDCONotOK with eight values.
	 * DATA_ORA_CUT_OVER is bound as plain text with no TO_DATE, and the row stores CAUSALE_SCARTO
	 * and the raw RECORD_SCARTATO in place of DA_PROCESSARE, UNIQUE_ID and DA_SCODARE.
	 */
	private static final String sqlInsert_mnp_bit_scarti_update =
		"INSERT INTO MNP_BIT_SCARTI_UPDATE"+
		"(ID_PROG, ID_RICHIESTA, CODICE_GRUPPO, MSISDN,"+
		" DATA_ORA_CUT_OVER, CAUSALE_SCARTO, TIPO_PROCESSO,"	+
		"ID_RICHIESTA_OBDENIA,RECORD_SCARTATO) VALUES(SEQ_SCARTI_BIT_UPDATE.nextval,?,?,?,?,?,?,?,?)";

	/**
	 * Outgoing notification insert. id_prog is seventh in the column list and takes
	 * seq_rec_bit_out.nextval inside VALUES, so bind position 7 is tipo_file and the fourteen
	 * placeholders end at ora_notifica_credito. data_cut_over expects 'yyyy-mm-dd' text and
	 * data_ora_effettiva_validazione 'yyyy-mm-dd hh24:mi:ss'.
	 */
	private static final String sqlInsert_mnp_bit_out_rec ="INSERT INTO MNP_BIT_OUT_REC(tipo_spedizione,id_richiesta, "+
	"stato_richiesta, causale_rifiuto, data_cut_over, data_ora_effettiva_validazione,id_prog,tipo_file,id_richiesta_dbc,"+
	"nome_file_TP,UNIQUE_ID,DA_SCODARE,CREDITO,DATA_NOTIFICA_CREDITO,ORA_NOTIFICA_CREDITO)"+
	" values( ?,?,?,?,TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'),"+
	" seq_rec_bit_out.nextval,?,?,?,?,?,?,?,?)";

	/**
	 * Returns each stato_richiesta already logged for one id_richiesta, id_richiesta_dbc and
	 * da_scodare combination; getNotificheListByIdRichiesta folds them into a set so repeated
	 * states collapse to one entry.
	 */
	private static final String 	getNotificheListByIdRichiesta = "select bit.stato_richiesta from MNP_BIT_OUT_REC bit where bit.id_richiesta = ? and "
		+ "bit.id_richiesta_dbc = ? and "
		+ "bit.da_scodare = ? ";

	/**
	 * This and the next three statements set the da_scodare flag of the rows found by UNIQUE_ID,
	 * each in its own table. Every one takes the new flag first and the UNIQUE_ID second, and
	 * every row sharing that UNIQUE_ID is changed.
	 */
	private static final String sql_Update_mnp_bit_in_rec =
		"update MNP_BIT_IN_REC set "
		+ " da_scodare = ? "
		+ " where UNIQUE_ID = ? ";

	private static final String sql_Update_mnp_bit_out_rec =
		"update MNP_BIT_OUT_REC set "
		+ " da_scodare = ? "
		+ " where UNIQUE_ID = ? ";

	private static final String sql_Update_mnp_update_dco =
		"update MNP_BIT_UPDATE_DCO set "
		+ " da_scodare = ? "
		+ " where UNIQUE_ID = ? ";

	private static final String sql_Update_mnp_bit_scarti_in =
		"update MNP_BIT_SCARTI_IN set "
		+ " da_scodare = ? "
		+ " where UNIQUE_ID = ? ";

	/**
	 * Stamps data_invio with the database clock, but only while da_scodare is 0; a row whose flag
	 * holds any other value is left untouched, and update_DATA_INVIO_MNP_BIT_OUT_REC then reports
	 * 0 rows.
	 */
	private static final String sql_Update_bit_out_data_invio =
		"update MNP_BIT_OUT_REC set data_invio = sysdate where UNIQUE_ID= ? and da_scodare = 0";

	/**
	 * Removes every MNP_BIT_OUT_REC row with the given UNIQUE_ID; used by deleteRecordByUniqueId.
	 */
	private static final String sqlDeleteByUniqueID = "DELETE FROM MNP_BIT_OUT_REC where UNIQUE_ID= ?";

	/**
	 * This and the next three lookups back loadDa_ScodareByUniqueIdBit, one per tipoOperazione
	 * value; only the first matching row is read.
	 */
	private static final String sqlloadDa_ScodareByUniqueIdBitOut =
		"Select da_scodare from MNP_BIT_OUT_REC  where unique_id = ?";

	private static final String sqlloadDa_ScodareByUniqueIdBitIn =
		"Select da_scodare from MNP_BIT_IN_REC  where unique_id = ?";

	private static final String sqlloadDa_ScodareByUniqueIdBitUpdateDCO =
		"Select da_scodare from MNP_BIT_UPDATE_DCO  where unique_id = ?";

	private static final String sqlloadDa_ScodareByUniqueIdBitScartiIn =
		"Select da_scodare from MNP_BIT_SCARTI_IN  where unique_id = ?";

	/**
	 * Both export queues are read with select *, so caricaBitValidazioneOut depends on the column
	 * names of these tables, not their order. Rows with da_inviare=1 are those still to send.
	 */
	private static final String sqlLoadMNP_BIT_ANNULL_OUT = "select * from MNP_BIT_ANNULL_OUT where da_inviare=1";

	private static final String sqlLoadMNP_CRM_VALIDAZIONE_OUT = "select * from MNP_CRM_VALIDAZIONE_OUT where da_inviare=1";

	/**
	 * Marks one queued cancellation row as sent: da_inviare goes to 0, which drops it from
	 * sqlLoadMNP_BIT_ANNULL_OUT, and nome_file records the output file. The row is matched by
	 * id_prog, so the bean passed in must carry the id_prog read from the queue.
	 */
	private static final String sqlUpdateMNP_BIT_ANNULL_OUT =
		" update MNP_BIT_ANNULL_OUT set " + " da_inviare=0, " + " nome_file= ? "
		+ " where id_prog = ? ";

	/**
	 * Same sent-marking for the validation queue, again keyed by id_prog; after it the rows become
	 * visible to sqlLoadUniqueIDByNomeFileCRM_VALIDAZIONE_OUT under the new file name.
	 */
	private static final String sqlUpdateMNP_CRM_VALIDAZIONE_OUT =
		" update MNP_CRM_VALIDAZIONE_OUT set " + " da_inviare=0, " + " nome_file= ? "
		+ " where id_prog = ? ";


	/**
	 * Queues a validation row with ID_PROG from SEQ_CRM_OUT and DA_INVIARE fixed at 1, so the row
	 * is at once picked up by sqlLoadMNP_CRM_VALIDAZIONE_OUT. Of the 28 placeholders,
	 * DATA_VALIDAZIONE_MAX and DATA_CUT_OVER are parsed with 'yyyy-mm-dd hh24:mi:ss'. SEQ_CRM_OUT
	 * also numbers the cancellation and retention queues, so id_prog values across these three
	 * tables come from one sequence.
	 */
	private static final String sqlInsert_mnp_crm_validazione_out =
		"INSERT INTO MNP_CRM_VALIDAZIONE_OUT"+
		"(ID_PROG,DA_INVIARE,ID_RICHIESTA,CODICE_FISCALE_PARTITA_IVA,"+
		"MSISDN,CATEGORIA,SOTTOCATEGORIA,DATA_VALIDAZIONE_MAX,ICCID_SERIAL_NUMBER,NOME_OT,"+
		"NOME,COGNOME,RAGIONE_SOCIALE,TECNOLOGIA,ADDIZIONALE1,ADDIZIONALE2,TIPO_UTENZA,SIST_COMP,"+
		"progetto_ad_hoc,codice_gruppo,data_cut_over,CODICE_OPERATORE_DONATING,stato,causale_scarto,"+
		"marcaggio, ipotesi_rifiuto, unique_id, da_scodare, codice_operatore_recipient, flag_riaccredito) " +
		"VALUES(SEQ_CRM_OUT.nextval,1,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?,?,?,?,?,?,?,"+
		"?,TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?,?,?,?,?)";

	/**
	 * Cancellation queue insert with the same leading columns as the validation insert but 26
	 * placeholders: the table gets no unique_id or da_scodare, so codice_operatore_recipient and
	 * flag_riaccredito sit at bind positions 25 and 26.
	 */
	private static final String sqlInsertMNP_BIT_ANNULL_OUT = "INSERT INTO MNP_BIT_ANNULL_OUT "+
	"(ID_PROG,DA_INVIARE,ID_RICHIESTA,CODICE_FISCALE_PARTITA_IVA,MSISDN,"+
	"CATEGORIA,SOTTOCATEGORIA,DATA_VALIDAZIONE_MAX,ICCID_SERIAL_NUMBER,NOME_OT,"+
	"NOME,COGNOME,RAGIONE_SOCIALE,TECNOLOGIA,ADDIZIONALE1,ADDIZIONALE2,TIPO_UTENZA,SIST_COMP, progetto_ad_hoc,"+
	" codice_gruppo,data_cut_over, CODICE_OPERATORE_DONATING,stato,causale_scarto,"+
	"marcaggio, ipotesi_rifiuto, codice_operatore_recipient, flag_riaccredito) "+
	"VALUES (SEQ_CRM_OUT.nextval,1,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,"+
	"?,?,?,?,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?,?,?)";

	/**
	 * Reads one request from MNP_GESTIONE_RICHIESTA for loadRichiestaBitOut; only the first row
	 * returned for the id_richiesta is used.
	 */
	private static final String  sqlLoad_RichiestaBitOut =
		"SELECT id_richiesta, "+
		"data_validazione_max, "+
		"nome_ot,"+
		"codice_operatore_donating, "+
		"codice_fiscale_partita_iva,"+
		"codice_gruppo, "+
		"msisdn, "+
		"addizionale_1, "+
		"addizionale_2,"+
		"iccd_serial_number_ccrm, "+
		"codiceRifiutoValidazione," +
		" data_cut_over_calc," +
		"nome_cliente, "+
		"cognome_cliente, "+
		"ragione_sociale," +
		"codice_analogico_digitale, " +
		"codice_pre_post_pagato,"	+
		"sist_comp, " +
		"richiestaAdHoc, "+
		"richiestaAdHocAom, marcaggio, " +
		"ipotesi_rifiuto, codice_operatore_rec_eff, flag_tc " +
		" FROM MNP_GESTIONE_RICHIESTA " +
		" WHERE id_richiesta = ?";


	/**
	 * Selects requests with tipo_cliente 'BU' to validate: every request in stato 3, plus stato 20
	 * requests whose data_cut_over_calc is on or before a threshold. The threshold depends on
	 * arrival: a request received before the second bind uses the first bind, one received on or
	 * after the fourth bind uses the third. The second and fourth binds carry the same date, so
	 * the two stato 20 branches split requests cleanly around it.
	 */
	private static final String sqlLoad_ListeValidazione =
		" SELECT "+
		" id_richiesta, richiestaadhocaom,richiestaadhoc, " +
		" addizionale_1, addizionale_2,codice_fiscale_partita_iva, "+
		" cognome_cliente, nome_cliente,data_cut_over_calc , "+
		"  dataricezionerichiesta,data_validazione_max, iccd_serial_number_ccrm, "+
		"  msisdn,nome_ot,ragione_sociale, "+
		" codice_analogico_digitale,codice_operatore_donating, codice_pre_post_pagato, "+
		" sist_comp, codice_gruppo,stato, "+
		" marcaggio,hoc_updates,ipotesi_rifiuto, "+
		" codice_operatore_rec_eff, flag_tc " +
		" FROM MNP_GESTIONE_RICHIESTA " +
		" WHERE ((stato = 3 ) OR "+
		" (stato = 20 AND data_cut_over_calc <= TO_DATE(?, 'yyyy-MM-dd') "+
		" AND dataricezionerichiesta < TO_DATE(?, 'yyyy-MM-dd')) OR "+
		" (stato = 20 AND data_cut_over_calc <= TO_DATE(?, 'yyyy-MM-dd') "+
		" AND dataricezionerichiesta >= TO_DATE(?, 'yyyy-MM-dd')) ) AND tipo_cliente = 'BU'";


	/**
	 * Existence probe run once per candidate row by creaBitValidazioneOut; the selected stato is
	 * not inspected, only whether any row exists.
	 */
	private static final String sqlCheckRecordMNPValidazioneOut =
		"select stato from MNP_CRM_VALIDAZIONE_OUT  where id_richiesta = ?";

	/**
	 * Dates come back as 'yyyy-mm-dd' strings, matching the TO_DATE mask of
	 * sqlInsert_mnp_bit_update_dco; rows are filtered on da_scodare.
	 */
	private static final String load_mnp_bit_update_dco =
		" SELECT  id_prog,id_richiesta,nome_file,codice_gruppo,msisdn," +
		"TO_CHAR(data_ora_cut_over, 'yyyy-mm-dd') as data_ora_cut_over, " +
		"da_processare,tipo_processo,id_richiesta_obdenia,TO_CHAR(data_ricezione,'yyyy-mm-dd')" +
		"as data_ricezione,unique_id,da_scodare " +
		"from mnp_bit_update_dco " +
		"where da_scodare= ? ";

	/**
	 * Dates are rendered with the same masks sqlInsert_mnp_bit_out_rec parses, so loaded strings
	 * can be bound back; credito and the two notification-credit columns are returned as stored.
	 */
	private static final String load_mnp_bit_out_rec =
		" SELECT id_richiesta, "								  +
		"        tipo_spedizione, "								  +
		"        stato_richiesta, "								  +
		"        id_richiesta_dbc, "							  +
		"        causale_rifiuto, "							      +
		"       TO_CHAR(data_ora_effettiva_validazione, 'yyyy-mm-dd hh24:mi:ss') as " +
										 "data_ora_effettiva_validazione, "+
		"        TO_CHAR(data_cut_over, 'yyyy-mm-dd') as data_cut_over, "	 +
		"        id_prog, "										  +
		"        tipo_file, "								      +
		"        nome_file_tp, "								  +
		"       unique_id, "									  +
		"        da_scodare, "									  +
		"        credito, "										  +
		"       data_notifica_credito, "							  +
		"        ora_notifica_credito "							  +
		" FROM  mnp_bit_out_rec " 						          +
		" where da_scodare = ? ";

	/**
	 * Dates are rendered with the masks of sqlInsert_mnp_bit_in_rec, including 'dd/mm/yyyy
	 * hh24:mi:ss' for DATA_RICEZIONE_FILE. The result is mapped by caricaBitRec with valido=true,
	 * which is the only case that reads DATA_RICEZIONE_FILE.
	 */
	private static final String load_mnp_bit_in_rec =
		""+
		"SELECT ID_PROG,COD_SERVICE_ORDER,DONATING_COD_OP,COD_PRE_POST,PREFISSO_TIM,"+
		"NUMERO_TIM,PREFISSO_OLO,NUMERO_OLO,ICCID_OLO,COD_FIS_CLI_OLO,TIPO_DOC_IDENTITA,"+
		"NUM_DOC_IDENTITA,TO_CHAR(DATA_RICHIESTA, 'yyyy-mm-dd') as DATA_RICHIESTA,COD_CONTRATTO," +
		"OT_COD,NOME_CLIENTE_PF,COGNOME_CLIENTE_PF,"+
		"DENOMINAZIONE_PG,TO_CHAR(DATA_CUT_OVER,'yyyy-mm-dd') as DATA_CUT_OVER," +
		"IMSI_TIM,TO_CHAR(DATA_INVIO_RICHIESTA, 'yyyy-mm-dd')" +
		"as DATA_INVIO_RICHIESTA,COD_RICHIESTA,NOME_FILE,"+
		"ASSET_USES,TO_CHAR(DATA_RICEZIONE_FILE,'dd/mm/yyyy hh24:mi:ss')" +
		"as DATA_RICEZIONE_FILE,PROGETTO_AD_HOC,ID_RICHIESTA_OBDENIA,TIPO_SPEDIZIONE,UNIQUE_ID,DA_SCODARE"+
		",COD_PROFILO_TARIFFARIO,DESC_PROFILO_TARIFFARIO,COD_OFFERTA,DESC_OFFERTA,COD_ACCORDO,DESC_ACCORDO,FLAG_TC "+
		"FROM  mnp_bit_in_rec " 						          +
		" where da_scodare = ? ";

	/**
	 * Reject rows are read without TO_CHAR and the table has no DATA_RICEZIONE_FILE, so
	 * caricaBitRec is called with valido=false for this query, skipping that column and reading
	 * RECORD_SCARTATO and CAUSALE_SCARTO instead.
	 */
	private static final String load_mnp_bit_SCARTI_IN =
		""+
		"SELECT ID_PROG,COD_SERVICE_ORDER,DONATING_COD_OP,COD_PRE_POST,PREFISSO_TIM," +
		"NUMERO_TIM,PREFISSO_OLO,NUMERO_OLO,ICCID_OLO,COD_FIS_CLI_OLO,TIPO_DOC_IDENTITA," +
		"NUM_DOC_IDENTITA,DATA_RICHIESTA,COD_CONTRATTO,OT_COD,NOME_CLIENTE_PF,COGNOME_CLIENTE_PF," +
		"DENOMINAZIONE_PG,DATA_CUT_OVER,IMSI_TIM,DATA_INVIO_RICHIESTA,COD_RICHIESTA,NOME_FILE," +
		"ASSET_USES,PROGETTO_AD_HOC,ID_RICHIESTA_OBDENIA,TIPO_SPEDIZIONE,UNIQUE_ID,DA_SCODARE," +
		"CAUSALE_SCARTO,RECORD_SCARTATO," +
		"COD_PROFILO_TARIFFARIO,DESC_PROFILO_TARIFFARIO,COD_OFFERTA,DESC_OFFERTA,COD_ACCORDO,DESC_ACCORDO,FLAG_TC "+
		"FROM  mnp_bit_scarti_in " +
		" where da_scodare = ? ";

	/**
	 * Retention queue insert: ID_PROG from SEQ_CRM_OUT, DA_INVIARE fixed at 1, and 24 placeholders
	 * ending at ipotesi_rifiuto, with no unique_id, da_scodare, recipient or flag column.
	 */
	private static final String sqlInsertMNP_CRM_RET_OUT = "INSERT INTO MNP_CRM_RETENTION_OUT "+
	"(ID_PROG,DA_INVIARE,ID_RICHIESTA,CODICE_FISCALE_PARTITA_IVA,"+
	"MSISDN,CATEGORIA,SOTTOCATEGORIA,DATA_VALIDAZIONE_MAX,ICCID_SERIAL_NUMBER,NOME_OT,NOME,"+
	"COGNOME,RAGIONE_SOCIALE,TECNOLOGIA,ADDIZIONALE1,ADDIZIONALE2,TIPO_UTENZA,SIST_COMP,"+
	" progetto_ad_hoc, codice_gruppo,data_cut_over, CODICE_OPERATORE_DONATING,stato," +
	"causale_scarto,marcaggio,ipotesi_rifiuto) "+
	"VALUES (SEQ_CRM_OUT.nextval,1,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?,?,?,?,?,?,?,?,"+
	"TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?)";


	/**
	 * Retention rows still to send, mapped by caricaBitRetentionOut.
	 */
	private static final String sqlLoadMNP_CRM_RETENTION_OUT =
		"SELECT * FROM MNP_CRM_RETENTION_OUT WHERE da_inviare=1";

	/**
	 * Marks one retention row sent by id_prog, which removes it from sqlLoadMNP_CRM_RETENTION_OUT.
	 */
	private static final String sqlUpdateMNP_CRM_RETENTION_OUT =
		"UPDATE MNP_CRM_RETENTION_OUT SET da_inviare = 0, nome_file = ? "+
		"WHERE id_prog = ? ";

	/**
	 * Reject insert for incoming validation records, filled by insertMnp_Bit_Scarti_Donor with
	 * twelve values. DATA_VAL_EFF is bound as a plain string, whereas
	 * sqlInsert_mnp_crm_validazione_in parses the same value with TO_DATE.
	 */
	private String sqlInsert_mnp_crm_scarti_in =
		"INSERT INTO MNP_BIT_SCARTI_DONOR" +
		"(ID_PROG,ID_RICHIESTA,NOME_FILE,ESITO_VALIDAZIONE," +
		"CAUSALE_RIFIUTO,DATA_VAL_EFF,TIPO_UTENZA,OT,SISTEMA_COMPETENZA, "+
		"CODICE_GRUPPO,PROGETTO_HOC,CAUSALE_SCARTO,RECORD_SCARTATO) VALUES " +
		"(seq_MNP_CCRM_SCARTI_DONOR.nextval,?,?,?,?,?,?,?,?,?,?,?,?)";



	/**
	 * Collects the UNIQUE_IDs written into one output file. The da_inviare = 0 condition admits
	 * only rows already marked sent by updateMNP_CRM_VALIDAZIONE_OUT, so this must run after that
	 * update.
	 */
	private static final String sqlLoadUniqueIDByNomeFileCRM_VALIDAZIONE_OUT =
		"SELECT unique_id FROM MNP_CRM_VALIDAZIONE_OUT " +
		"WHERE nome_file = ? and da_inviare = 0";

	/**
	 * Stamps every validation-out row tagged with the file name, so it covers all rows that
	 * updateMNP_CRM_VALIDAZIONE_OUT wrote into that file.
	 */
	private static final String sqlUpdateDataInvio =
		"UPDATE MNP_CRM_VALIDAZIONE_OUT SET data_invio = sysdate where nome_file = ?";

	/**
	 * Same file-wide stamp for the cancellation queue.
	 */
	private static final String sqlUpdateDataInvioAnnull = "UPDATE MNP_BIT_ANNULL_OUT SET data_invio = sysdate where nome_file = ?";

	/**
	 * Update rows to process: the inner join keeps only rows whose id_richiesta also exists in
	 * MNP_GESTIONE_RICHIESTA, and loadMnpBitUpdateDcoDonor binds the da_processare filter to 1. No
	 * GR column is selected; the join acts only as that existence test.
	 */
	private static final String sqlLoadBitUpdateDonor =
		"SELECT A.id_prog,A.id_richiesta,A.nome_file,A.codice_gruppo,A.msisdn," +
		"TO_CHAR(A.data_ora_cut_over, 'yyyy-mm-dd') as data_ora_cut_over, " +
		"A.da_processare,A.tipo_processo,A.id_richiesta_obdenia,TO_CHAR(A.data_ricezione,'yyyy-mm-dd')" +
		"as data_ricezione,A.unique_id,A.da_scodare " +
		"from mnp_bit_update_dco A, mnp_gestione_richiesta GR " +
		"where da_processare = ? and A.id_richiesta=GR.id_richiesta";

	/**
	 * Applies to every update row sharing the id_richiesta, not to one row.
	 */
	private static final String sqlUpdateDaProcessare = 	"UPDATE MNP_BIT_UPDATE_DCO set da_processare = ? " +
		" where id_richiesta = ? ";

	/**
	 * Same per-request flag change for MNP_CRM_VALIDAZIONE_IN; every row with that id_richiesta is
	 * updated.
	 */
	private static final String sqlUpdateDaProcessareCRM="UPDATE MNP_CRM_VALIDAZIONE_IN SET da_processare = ? WHERE id_richiesta=?";

	/**
	 * Deletes by the row's own ID_PROG, so exactly the row read earlier is removed even when
	 * several rows share an id_richiesta.
	 */
	private static final String sqlRemoveCrmValid="DELETE FROM MNP_CRM_VALIDAZIONE_IN WHERE ID_PROG = ?";

	/**
	 * Inserts an incoming validation outcome with ID_PROG from SEQ_CRM_IN and 13 placeholders; the
	 * validation time is parsed with 'yyyy-MM-dd hh24:mi:ss', and because Oracle masks ignore
	 * case, MM is the month.
	 */
	private static final String sqlInsert_mnp_crm_validazione_in = " INSERT INTO MNP_CRM_VALIDAZIONE_IN" +
	"(ID_PROG,  NOME_FILE,  ID_RICHIESTA, ESITO_VALIDAZIONE, " +
	"COD_CAUSALE_RIFIUTO, DATA_ORA_EFFETTIVA_VALIDAZIONE, OT, TIPO_UTENZA, " +
	"Sist_comp, Codice_Gruppo, Progetto_ad_Hoc, IS_PRJHOC_BIT, unique_id, da_scodare) " +
	"VALUES(SEQ_CRM_IN.nextval,?,?,?,?,TO_DATE(?,'yyyy-MM-dd hh24:mi:ss')," +
	"?,?,?,?,?,?,?,?)";

	/**
	 * Backs loadDa_ScodareByUniqueIdValidazione; only the first matching row is read.
	 */
	private String sqlLoadDa_ScodareByUniqueIdBIT_VALIDAZIONE =
		"Select da_scodare from MNP_CRM_VALIDAZIONE_IN  where unique_id = ?";

	/**
	 * Flag first, UNIQUE_ID second, as bound by updateDa_ScodareByUniqueIdValidazione.
	 */
	private String sqlUpdateDa_ScodareByUniqueIdCCRM_VALIDAZIONE = "Update MNP_CRM_VALIDAZIONE_IN set da_scodare = ? where unique_id = ?";

	/**
	 * substr(nome_file,0,3) yields the first three characters, because Oracle treats a start
	 * position of 0 as 1, so only rows whose file name begins with 'BIT' are returned.
	 */
	private String sqlValidazioniListByDaScodare =
		"Select * from MNP_CRM_VALIDAZIONE_IN where da_scodare=? and substr(nome_file,0,3)='BIT'";

	/**
	 * Flag first, UNIQUE_ID second; every row sharing the UNIQUE_ID changes.
	 */
	private static final String sqlUpdateDa_ScodareByUniqueIdCRM_VALIDAZIONE_OUT =
		"Update MNP_CRM_VALIDAZIONE_OUT set da_scodare = ? where unique_id = ?";

	/**
	 * Full row lookup used by loadByUniqueIdCRM_VALIDAZIONE_OUT, which reads columns by name.
	 */
	private static final String sqlLoadByUniqueIdCRM_VALIDAZIONE_OUT =
		"Select * from MNP_CRM_VALIDAZIONE_OUT  where unique_id = ?";

	/**
	 * Lists the UNIQUE_IDs of validation-out rows holding a given queue flag.
	 */
	private static final String sqlLoadUniqueIDByDaScodareCRM_VALIDAZIONE_OUT =
		"Select unique_id from MNP_CRM_VALIDAZIONE_OUT where da_scodare = ?";

	/**
	 * Matches the request only while stato is 20, 6 or 19; any other stato gives no row, so
	 * checkIdBitUpdate answers 2 exactly as if the request were missing.
	 */
	private static final String sqlcheckIdBitUpdate = " select stato, codice_gruppo  " +
		"from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ?  and STATO in (20,6,19)";


	/**
	 * Reads the da_scodare flag of one record, choosing the table from tipoOperazione as mapped
	 * below. Returns -1 when no row has that UNIQUE_ID, so -1 means absent rather than a stored
	 * flag value. Only the values 1 to 4 select a statement.
	 */
	public int loadDa_ScodareByUniqueIdBit(String unique_id,int tipoOperazione) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ret = -1;
		try{				
			conn = getConnection();
			
			// 1 = BIT_IN_REC, 2 = BIT_UPDATE_DCO, 3 = BIT_SCARTI_IN, 4 = BIT_OUT_REC
			switch (tipoOperazione) {
			case 1:
				pstmt = conn.prepareStatement(sqlloadDa_ScodareByUniqueIdBitIn);

				break;
			case 2:
				pstmt = conn.prepareStatement(sqlloadDa_ScodareByUniqueIdBitUpdateDCO);		
				break;
			case 3:
				pstmt = conn.prepareStatement(sqlloadDa_ScodareByUniqueIdBitScartiIn);

				break;
			case 4:
				pstmt = conn.prepareStatement(sqlloadDa_ScodareByUniqueIdBitOut);

				break;		

			default:
				break;
			}
			pstmt.setString(1,unique_id);
			rs = pstmt.executeQuery();
			// Only the first matching row is read; with no row, ret keeps its initial -1.
			if(rs != null){
				if(rs.next()){
					ret = rs.getInt("da_scodare");
				}
			}

		}catch(SQLException sqle){
			throw sqle;

		}catch(Exception ex){
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);
		}

		return ret;
	}

	/**
	 * Returns true as soon as MNP_CRM_VALIDAZIONE_OUT has any row for the request, whatever its
	 * stato, and false when it has none.
	 */
	public boolean checkRecordValidazioneOut(String id_richiesta)
	throws SQLException, Exception{

		PreparedStatement pstmt = null;
		Connection c = null;
		ResultSet rs = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlCheckRecordMNPValidazioneOut);
			pstmt.setString(1,id_richiesta);
			rs = pstmt.executeQuery();

			if(rs != null){
				if(rs.next())
					return true;
				else
					return false;
			}
		}
		catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		finally{
			closeAll(rs, pstmt, c);
		}
		return false;
	}


	/**
	 * Loads the candidate requests for a validation run and maps them through
	 * creaBitValidazioneOut, which may drop some rows; returns null when nothing is left. All
	 * three arguments are 'yyyy-MM-dd' strings. A stato 20 request received before
	 * dataNuovoProcesso needs data_cut_over_calc on or before dataValidazOld; one received on or
	 * after it needs data_cut_over_calc on or before dataValidazNew.
	 */
	public BitValidazioneOut[] loadListeValidazione(String dataValidazOld,String dataNuovoProcesso,String dataValidazNew)
	throws SQLException, Exception {
		PreparedStatement pstmt = null;
		Connection c = null;
		ResultSet rs = null;
		BitValidazioneOut[] bitValidazioneOut = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_ListeValidazione);
			// Bind order mirrors the four placeholders of sqlLoad_ListeValidazione: old threshold,
			// switch date, new threshold, switch date again; swapping any two changes which
			// requests are selected without raising an error.
			pstmt.setString(1,dataValidazOld);
			pstmt.setString(2,dataNuovoProcesso);
			pstmt.setString(3,dataValidazNew);
			pstmt.setString(4,dataNuovoProcesso);
			rs = pstmt.executeQuery();
			bitValidazioneOut = creaBitValidazioneOut(rs);
		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			closeAll(rs, pstmt, c);
		}
		return bitValidazioneOut;
	}

	/**
	 * Turns each MNP_GESTIONE_RICHIESTA row into a validation-out bean, normalising flags, labels
	 * and dates, and skips requests that already have a validation-out row unless they are ad hoc.
	 * Because checkRecordValidazioneOut opens its own connection, one extra query on a second
	 * connection runs per row while this result set is still open.
	 */
	private BitValidazioneOut[] creaBitValidazioneOut(ResultSet rs) throws SQLException, Exception {
		BitValidazioneOut[] arrBitValidazioneOut = null;
		BitValidazioneOut bitValidazioneOut = null;
		Vector listaRec = new Vector();
		java.util.Date data = null;
		java.util.Date dataValMax = null;

		try {

			while (rs.next()) {
				bitValidazioneOut = new BitValidazioneOut();
				bitValidazioneOut.setId_richiesta(rs.getString("id_richiesta"));

				// A request counts as ad hoc when either flag column equals "1"; it then gets
				// progetto_ad_hoc "9", otherwise the empty string, and this value drives the
				// duplicate guard just below.
				if(rs.getString("richiestaadhocaom").equals("1") || 
						rs.getString("richiestaadhoc").equals("1") ){
					bitValidazioneOut.setProgetto_ad_hoc("9");
					
				}else{
					bitValidazioneOut.setProgetto_ad_hoc("");
				}

				// Duplicate guard: a request already present in MNP_CRM_VALIDAZIONE_OUT is skipped
				// unless its progetto_ad_hoc is "9". Example: an id already queued with both flags
				// "0" gets "" and is skipped; the same id with richiestaadhoc "1" gets "9" and is
				// queued again.
				if(checkRecordValidazioneOut(bitValidazioneOut.getId_richiesta()) && !bitValidazioneOut.getProgetto_ad_hoc().equals("9"))
					continue;

				bitValidazioneOut.setAddizionale1(rs.getString("addizionale_1"));
				bitValidazioneOut.setAddizionale2(rs.getString("addizionale_2"));
				// Categoria and sottocategoria come from Resources, not from the row, so every
				// bean built in one run gets the same pair.
				bitValidazioneOut.setCategoria(Resources.getcategoria());
				bitValidazioneOut.setSottocategoria(Resources.getsottocategoria());
				bitValidazioneOut.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
				bitValidazioneOut.setCognome(rs.getString("cognome_cliente"));
				bitValidazioneOut.setNome(rs.getString("nome_cliente"));
				bitValidazioneOut.setDa_inviare(1);
				// data_cut_over_calc and dataricezionerichiesta are formatted as 'yyyy-MM-dd',
				// dropping the time, while data_validazione_max keeps 'yyyy-MM-dd HH:mm:ss'; these
				// strings are later parsed by the TO_DATE masks of the validation, cancellation or
				// retention insert.
				data = (java.util.Date) rs.getObject("data_cut_over_calc");
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String data_cut_over = df.format(data);
				bitValidazioneOut.setData_cut_over(data_cut_over);
				data = (java.util.Date) rs.getObject("dataricezionerichiesta");
				String dataricezionerichiesta = df.format(data);
				bitValidazioneOut.setDataRicezioneRichiesta(dataricezionerichiesta);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				dataValMax = (java.util.Date) rs.getObject("data_validazione_max");
				String data_validazione_max = sdf.format(dataValMax);
				bitValidazioneOut.setData_validazione_max(data_validazione_max);
				bitValidazioneOut.setIccid_serial_number(rs.getString("iccd_serial_number_ccrm"));
				bitValidazioneOut.setMsisdn(rs.getString("msisdn"));
				bitValidazioneOut.setNome_ot(rs.getString("nome_ot"));
				bitValidazioneOut.setRagione_sociale(rs.getString("ragione_sociale"));
				bitValidazioneOut.setTecnologia(rs.getString("codice_analogico_digitale"));
				bitValidazioneOut.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				// Only the exact code "POP" maps to "ABBONATO"; any other value, including "pop"
				// in lower case, becomes "PREPAGATO".
				String tipo_utenza = rs.getString("codice_pre_post_pagato");
				if(tipo_utenza.equals("POP"))
					bitValidazioneOut.setTipo_utenza("ABBONATO");
				else
					bitValidazioneOut.setTipo_utenza("PREPAGATO");
				bitValidazioneOut.setSist_comp(rs.getString("sist_comp"));
				bitValidazioneOut.setCodice_gruppo(rs.getString("codice_gruppo"));
				// stato is turned into a label only for StatoRichiesta.PRESAINCARICO and
				// StatoRichiesta.SOSPESA_ACCETTATA; for any other value setStato is not called.
				switch(rs.getInt("stato")){
				case StatoRichiesta.PRESAINCARICO:
					bitValidazioneOut.setStato("IN VALIDAZIONE");
					break;
				case StatoRichiesta.SOSPESA_ACCETTATA:
					bitValidazioneOut.setStato("SECONDA VALIDAZIONE");
					break;
				}
				bitValidazioneOut.setMarcaggio(rs.getString("marcaggio"));
				bitValidazioneOut.setHoc_Update(rs.getInt("hoc_updates"));
				// ipotesi_rifiuto is stored as the description
				// CausaliRifiutoValidazione.getDescrizioneCausale returns for the numeric code,
				// not as the code; getInt yields 0 for a SQL NULL, so a missing code is looked up
				// as 0.
				bitValidazioneOut.setIpotesi_rifiuto(CausaliRifiutoValidazione.getDescrizioneCausale(rs.getInt("ipotesi_rifiuto")));	
				bitValidazioneOut.setCodiceOperatoreRecipient(rs.getString("codice_operatore_rec_eff"));
				bitValidazioneOut.setFlagRiaccredito(rs.getString("flag_tc"));
				
				listaRec.addElement(bitValidazioneOut);
			}
			// An empty Vector leaves the result null rather than a zero-length array, so callers
			// must test for null before iterating.
			if (listaRec.size() > 0) {
				arrBitValidazioneOut = new BitValidazioneOut[listaRec
				                                             .size()];
				arrBitValidazioneOut = (BitValidazioneOut[]) listaRec
				.toArray(arrBitValidazioneOut);
			}
			return arrBitValidazioneOut;
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}

	}

	/**
	 * Queues one validation row. The 28 binds follow the column order of
	 * sqlInsert_mnp_crm_validazione_out, so adding a column means shifting every later index; the
	 * strings at positions 6 and 19 must be accepted by the 'yyyy-mm-dd hh24:mi:ss' mask or the
	 * database rejects the insert.
	 */
	public void insertMNP_CRM_VALIDAZIONE_OUT(BitValidazioneOut bitValidazioneOut)
	throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt1 = null;

		try{
			c = getConnection();

			pstmt1 = c.prepareStatement(sqlInsert_mnp_crm_validazione_out);
			pstmt1.setString(1, bitValidazioneOut.getId_richiesta());
			pstmt1.setString(2, bitValidazioneOut.getCodice_fiscale_partita_iva());
			pstmt1.setString(3, bitValidazioneOut.getMsisdn());
			pstmt1.setString(4, bitValidazioneOut.getCategoria());
			pstmt1.setString(5, bitValidazioneOut.getSottocategoria());
			pstmt1.setString(6, bitValidazioneOut.getData_validazione_max());
			pstmt1.setString(7, bitValidazioneOut.getIccid_serial_number());
			pstmt1.setString(8, bitValidazioneOut.getNome_ot());
			pstmt1.setString(9, bitValidazioneOut.getNome());
			pstmt1.setString(10, bitValidazioneOut.getCognome());
			pstmt1.setString(11, bitValidazioneOut.getRagione_sociale());
			pstmt1.setString(12, bitValidazioneOut.getTecnologia());
			pstmt1.setString(13, bitValidazioneOut.getAddizionale1());
			pstmt1.setString(14, bitValidazioneOut.getAddizionale2());
			pstmt1.setString(15, bitValidazioneOut.getTipo_utenza());
			pstmt1.setString(16, bitValidazioneOut.getSist_comp());
			pstmt1.setString(17, bitValidazioneOut.getProgetto_ad_hoc());
			pstmt1.setString(18, bitValidazioneOut.getCodice_gruppo());
			pstmt1.setString(19, bitValidazioneOut.getData_cut_over());
			pstmt1.setString(20, bitValidazioneOut.getCodice_operatore_donating());
			pstmt1.setString(21, bitValidazioneOut.getStato());
			pstmt1.setString(22, bitValidazioneOut.getCausale_scarto());
			pstmt1.setString(23, bitValidazioneOut.getMarcaggio());
			pstmt1.setString(24, bitValidazioneOut.getIpotesi_rifiuto());
			pstmt1.setString(25, bitValidazioneOut.getUnique_id());
			pstmt1.setInt(26, bitValidazioneOut.getDa_scodare());
			pstmt1.setString(27, bitValidazioneOut.getCodiceOperatoreRecipient());
			pstmt1.setString(28, bitValidazioneOut.getFlagRiaccredito());
			pstmt1.executeUpdate();
		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			closeAll(null, pstmt1, c);
		}
	}

	/**
	 * Marks a queued validation row as sent in the named file; only getId_prog is read from the
	 * bean.
	 */
	public void updateMNP_CRM_VALIDAZIONE_OUT(BitValidazioneOut bitValidazioneOut,String nome_file)
	throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{

			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateMNP_CRM_VALIDAZIONE_OUT);
			pstmt.setString(1, nome_file);
			pstmt.setInt(2, bitValidazioneOut.getId_prog());
			pstmt.executeUpdate();

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);

		}
	}


	/**
	 * Marks a queued cancellation row as sent in the named file; only getId_prog is read from the
	 * bean.
	 */
	public void updateMNP_BIT_ANNULL(BitValidazioneOut bitValidazioneOut,String nome_file)
	throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{

			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateMNP_BIT_ANNULL_OUT);
			pstmt.setString(1, nome_file);
			pstmt.setInt(2, bitValidazioneOut.getId_prog());
			pstmt.executeUpdate();

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);

		}
	}

	/**
	 * Returns the cancellation rows still to send, or null when none; it shares the
	 * validation-queue mapper because both tables use the same column names.
	 */
	public BitValidazioneOut[] loadMNP_BIT_ANNULL_OUT() throws SQLException, Exception
	{
		PreparedStatement pstmt = null;
		Connection c = null;
		ResultSet rs = null;
		BitValidazioneOut[] crmValidazione = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadMNP_BIT_ANNULL_OUT);
			rs = pstmt.executeQuery();
			crmValidazione = caricaBitValidazioneOut(rs);
		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			closeAll(rs, pstmt, c);
		}

		return crmValidazione;
	}


	/**
	 * Returns the validation rows still to send, or null when none; each bean carries the id_prog
	 * that updateMNP_CRM_VALIDAZIONE_OUT needs afterwards.
	 */
	public BitValidazioneOut[] loadMNP_CRM_VALIDAZIONE_OUT() throws SQLException, Exception
	{
		PreparedStatement pstmt = null;
		Connection c = null;
		ResultSet rs = null;
		BitValidazioneOut[] crmValidazione = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadMNP_CRM_VALIDAZIONE_OUT);
			rs = pstmt.executeQuery();
			crmValidazione = caricaBitValidazioneOut(rs);
		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			closeAll(rs, pstmt, c);
		}

		return crmValidazione;
	}


	/**
	 * Maps queue rows back to beans by column name. Unlike creaBitValidazioneOut, data_cut_over is
	 * formatted with the full 'yyyy-MM-dd HH:mm:ss' pattern, so a date inserted from 'yyyy-MM-dd'
	 * text comes back with a 00:00:00 time. unique_id and da_scodare are not read here.
	 */
	private BitValidazioneOut[] caricaBitValidazioneOut(ResultSet rs) throws SQLException, Exception
	{
		BitValidazioneOut[] ret = null;
		BitValidazioneOut bit_out = null;
		Vector listaRec = new Vector();
		SimpleDateFormat sdf = new SimpleDateFormat(
		"yyyy-MM-dd HH:mm:ss");
		java.util.Date d = null;
		try {
			while (rs.next()) {
				bit_out = new BitValidazioneOut();
				bit_out.setId_richiesta(rs
						.getString("id_richiesta"));
				bit_out
				.setCodice_fiscale_partita_iva(rs
						.getString("codice_fiscale_partita_iva"));
				bit_out.setMsisdn(rs.getString("msisdn"));
				bit_out.setCategoria(rs.getString("categoria"));
				bit_out.setSottocategoria(rs
						.getString("sottocategoria"));
				d = (java.util.Date) rs.getObject("data_validazione_max");

				bit_out.setData_validazione_max(sdf.format(d));
				bit_out
				.setIccid_serial_number(rs
						.getString("iccid_serial_number"));
				bit_out.setNome_ot(rs.getString("nome_ot"));
				bit_out.setNome(rs.getString("nome"));
				bit_out.setCognome(rs.getString("cognome"));
				bit_out.setRagione_sociale(rs
						.getString("ragione_sociale"));
				bit_out.setTecnologia(rs.getString("tecnologia"));
				bit_out.setAddizionale1(rs.getString("addizionale1"));
				bit_out.setAddizionale2(rs.getString("addizionale2"));
				bit_out.setTipo_utenza(rs.getString("tipo_utenza"));
				bit_out.setNome_file(rs.getString("nome_file"));
				bit_out.setDa_inviare(rs.getInt("da_inviare"));
				bit_out.setId_prog(rs.getInt("id_prog"));
				bit_out.setSist_comp(rs.getString("sist_comp"));
				bit_out
				.setCodice_operatore_donating(rs
						.getString("codice_operatore_donating"));
				d = (java.util.Date) rs.getObject("data_cut_over");

				bit_out.setData_cut_over(sdf.format(d));
				bit_out.setProgetto_ad_hoc(rs
						.getString("progetto_ad_hoc"));
				bit_out.setCodice_gruppo(rs
						.getString("codice_gruppo"));
				bit_out.setStato(rs.getString("stato"));
				// Only causale_scarto goes through Func.noNull; the other string columns are
				// stored exactly as getString returned them.
				bit_out.setCausale_scarto(Func.noNull(rs
						.getString("causale_scarto")));
				bit_out.setMarcaggio(rs.getString("marcaggio"));
				bit_out.setIpotesi_rifiuto(rs.getString("ipotesi_rifiuto"));				
				bit_out.setCodiceOperatoreRecipient(rs.getString("codice_operatore_recipient"));
				bit_out.setFlagRiaccredito(rs.getString("flag_riaccredito"));
				listaRec.addElement(bit_out);
			}
			if (listaRec.size() > 0) {
				ret = new BitValidazioneOut[listaRec.size()];
				ret = (BitValidazioneOut[]) listaRec
				.toArray(ret);
			}
			return ret;
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Deletes the outgoing notification rows carrying the UNIQUE_ID; no count is returned, so an
	 * unknown id raises no error.
	 */
	public void deleteRecordByUniqueId(String unique_id) throws SQLException, Exception{
		Connection c = null;
		PreparedStatement pstmt = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlDeleteByUniqueID);
			pstmt.setString(1,unique_id);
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
	 * Stores one accepted incoming record. The 37 binds follow sqlInsert_mnp_bit_in_rec, with
	 * positions 12, 18 and 20 needing 'yyyy-mm-dd' strings and position 24 needing 'dd/mm/yyyy
	 * hh24:mi:ss'; a string that does not fit its mask makes the database reject the insert, and
	 * the SQLException is printed and rethrown.
	 */
	public void logRequestOk(BitRecipient bit_rec_obj) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_bit_in_rec);
			pstmt.setString(1,bit_rec_obj.getCod_service_order());
			pstmt.setString(2,bit_rec_obj.getDonating_cod_op());
			pstmt.setString(3,bit_rec_obj.getCod_pre_post());
			pstmt.setString(4,bit_rec_obj.getPrefisso_tim());
			pstmt.setString(5,bit_rec_obj.getNumero_tim());
			pstmt.setString(6,bit_rec_obj.getPrefisso_olo());
			pstmt.setString(7,bit_rec_obj.getNumero_olo());
			pstmt.setString(8,bit_rec_obj.getIccid_olo());
			pstmt.setString(9,bit_rec_obj.getCod_fis_cli_olo());
			pstmt.setString(10,bit_rec_obj.getTipo_doc_identita());
			pstmt.setString(11,bit_rec_obj.getNum_doc_identita());
			pstmt.setString(12,bit_rec_obj.getData_richiesta());
			pstmt.setString(13,bit_rec_obj.getCod_contratto());
			pstmt.setString(14,bit_rec_obj.getOt_cod());
			pstmt.setString(15,bit_rec_obj.getNome_cliente_pf());
			pstmt.setString(16,bit_rec_obj.getCognome_cliente_pf());
			pstmt.setString(17,bit_rec_obj.getDenominazione_pg());
			pstmt.setString(18,bit_rec_obj.getData_cut_over());
			pstmt.setString(19,bit_rec_obj.getImsi_tim());
			pstmt.setString(20,bit_rec_obj.getData_invio_richiesta());
			pstmt.setString(21,bit_rec_obj.getCod_richiesta());
			pstmt.setString(22,bit_rec_obj.getNome_file());
			pstmt.setString(23,bit_rec_obj.getAsset_uses());
			pstmt.setString(24,bit_rec_obj.getData_ricezione_file());
			pstmt.setString(25,bit_rec_obj.getProgetto_ad_hoc());
			pstmt.setString(26,bit_rec_obj.getId_req_obdenia());
			pstmt.setString(27,bit_rec_obj.getTipo_spedizione());
			pstmt.setString(28,bit_rec_obj.getUnique_id());
			pstmt.setInt(29,bit_rec_obj.getDa_scodare());
			pstmt.setString(30,bit_rec_obj.getCod_profilo_tariffario());
			pstmt.setString(31,bit_rec_obj.getDesc_profilo_tariffario());
			pstmt.setString(32,bit_rec_obj.getCod_offerta());
			pstmt.setString(33,bit_rec_obj.getDesc_offerta());
			pstmt.setString(34,bit_rec_obj.getCod_accordo());
			pstmt.setString(35,bit_rec_obj.getDesc_accordo());
			pstmt.setString(36, bit_rec_obj.getDescanale_vendita());
			pstmt.setString(37, bit_rec_obj.getFlagTc());
			pstmt.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(null, pstmt, c);

		}
	}


	/**
	 * Stores a rejected incoming record. Compared with logRequestOk there is no reception date,
	 * the raw record and reject code take positions 25 and 26, and the remaining values end at
	 * FLAG_TC in position 38. The query text and the flag value are also printed to standard
	 * output.
	 */
	public void logRequestNotOk(BitRecipient bit_scarti_obj) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt1 = null;

		try{
			c = getConnection();
			pstmt1 = c.prepareStatement(sqlInsert_mnp_bit_scarti_in);
			System.out.println("---------------> query scarti: "+sqlInsert_mnp_bit_scarti_in);
			pstmt1.setString(1,bit_scarti_obj.getCod_service_order());
			pstmt1.setString(2,bit_scarti_obj.getDonating_cod_op());
			pstmt1.setString(3,bit_scarti_obj.getCod_pre_post());
			pstmt1.setString(4,bit_scarti_obj.getPrefisso_tim());
			pstmt1.setString(5,bit_scarti_obj.getNumero_tim());
			pstmt1.setString(6,bit_scarti_obj.getPrefisso_olo());
			pstmt1.setString(7,bit_scarti_obj.getNumero_olo());
			pstmt1.setString(8,bit_scarti_obj.getIccid_olo());
			pstmt1.setString(9,bit_scarti_obj.getCod_fis_cli_olo());
			pstmt1.setString(10,bit_scarti_obj.getTipo_doc_identita());
			pstmt1.setString(11,bit_scarti_obj.getNum_doc_identita());
			pstmt1.setString(12,bit_scarti_obj.getData_richiesta());
			pstmt1.setString(13,bit_scarti_obj.getCod_contratto());
			pstmt1.setString(14,bit_scarti_obj.getOt_cod());
			pstmt1.setString(15,bit_scarti_obj.getNome_cliente_pf());
			pstmt1.setString(16,bit_scarti_obj.getCognome_cliente_pf());
			pstmt1.setString(17,bit_scarti_obj.getDenominazione_pg());
			pstmt1.setString(18,bit_scarti_obj.getData_cut_over());
			pstmt1.setString(19,bit_scarti_obj.getImsi_tim());
			pstmt1.setString(20,bit_scarti_obj.getData_invio_richiesta());
			pstmt1.setString(21,bit_scarti_obj.getCod_richiesta());
			pstmt1.setString(22,bit_scarti_obj.getNome_file());
			pstmt1.setString(23,bit_scarti_obj.getAsset_uses());
			pstmt1.setString(24,bit_scarti_obj.getProgetto_ad_hoc());
			pstmt1.setString(25,bit_scarti_obj.getRecord());
			pstmt1.setString(26,bit_scarti_obj.getCodice_scarto());
			pstmt1.setString(27,bit_scarti_obj.getId_req_obdenia());
			pstmt1.setString(28,bit_scarti_obj.getTipo_spedizione());
			pstmt1.setString(29,bit_scarti_obj.getUnique_id());
			pstmt1.setInt(30,bit_scarti_obj.getDa_scodare());
			pstmt1.setString(31,bit_scarti_obj.getCod_profilo_tariffario());
			pstmt1.setString(32,bit_scarti_obj.getDesc_profilo_tariffario());
			pstmt1.setString(33,bit_scarti_obj.getCod_offerta());
			pstmt1.setString(34,bit_scarti_obj.getDesc_offerta());
			pstmt1.setString(35,bit_scarti_obj.getCod_accordo());
			pstmt1.setString(36,bit_scarti_obj.getDesc_accordo());
			pstmt1.setString(37,bit_scarti_obj.getDescanale_vendita());
			System.out.println("***********  flag trasferimento credito: " + bit_scarti_obj.getFlagTc());
			pstmt1.setString(38,bit_scarti_obj.getFlagTc());
			pstmt1.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(null, pstmt1, c);
		}
	}

	/**
	 * Stores an accepted cut-over update; the cut-over string at position 4 must fit 'yyyy-mm-dd',
	 * and da_processare and da_scodare are written as the bean holds them.
	 */
	public void logUpdateDCOOk(Bit_Update_In bit_upate_in) throws SQLException, Exception{
		Connection c = null;
		PreparedStatement pstmt = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_bit_update_dco);
			pstmt.setString(1,bit_upate_in.getId_richiesta());
			pstmt.setString(2,bit_upate_in.getCodice_gruppo());
			pstmt.setString(3,bit_upate_in.getMsisdn());
			pstmt.setString(4,bit_upate_in.getData_ora_cut_over());
			pstmt.setInt(5,bit_upate_in.getDa_processare());
			pstmt.setString(6,bit_upate_in.getTipo_processo());
			pstmt.setString(7,bit_upate_in.getId_richiesta_obdenia());
			pstmt.setString(8,bit_upate_in.getUnique_id());
			pstmt.setInt(9,bit_upate_in.getDa_scodare());
			pstmt.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Stores a rejected cut-over update with its reject code and raw record; unlike logUpdateDCOOk
	 * it writes no da_processare, UNIQUE_ID or da_scodare.
	 */
	public void logUpdateDCONotOK(Bit_Update_In bit_upate_in) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_bit_scarti_update);
			pstmt.setString(1,bit_upate_in.getId_richiesta());
			pstmt.setString(2,bit_upate_in.getCodice_gruppo());
			pstmt.setString(3,bit_upate_in.getMsisdn());
			pstmt.setString(4,bit_upate_in.getData_ora_cut_over());
			pstmt.setString(5,bit_upate_in.getCodice_scarto());
			pstmt.setString(6,bit_upate_in.getTipo_processo());
			pstmt.setString(7,bit_upate_in.getId_richiesta_obdenia());
			pstmt.setString(8,bit_upate_in.getRecord());
			pstmt.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(null, pstmt, c);
		}
	}


	/**
	 * Logs one outgoing notification. Bind 7 is tipo_file because id_prog is generated inside
	 * VALUES, and the strings at positions 5 and 6 must fit the two masks of
	 * sqlInsert_mnp_bit_out_rec.
	 */
	public void logNotificaBit(Bit_Out_Rec mnp_out_rec)throws Exception
	{
		PreparedStatement pstmt = null;
		Connection c = null;
		try{			
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_bit_out_rec);
			pstmt.setString(1,mnp_out_rec.getTipo_spedizione());
			pstmt.setString(2,mnp_out_rec.getId_richiesta());
			pstmt.setString(3,mnp_out_rec.getStato_richiesta());
			pstmt.setString(4,mnp_out_rec.getCausale_rifiuto());
			pstmt.setString(5,mnp_out_rec.getData_cut_over());
			pstmt.setString(6,mnp_out_rec.getData_ora_effettiva_validazione());
			pstmt.setInt(7,mnp_out_rec.getTipo_file());
			pstmt.setString(8,mnp_out_rec.getId_richiesta_dbc());
			pstmt.setString(9,mnp_out_rec.getNome_File_TP());
			pstmt.setString(10,mnp_out_rec.getUnique_id());
			pstmt.setInt(11,mnp_out_rec.getDa_scodare());
			pstmt.setString(12,mnp_out_rec.getCredito());
			pstmt.setString(13,mnp_out_rec.getData_notifica_credito());
			pstmt.setString(14,mnp_out_rec.getOra_notifica_credito());
			pstmt.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Gathers the distinct stato_richiesta values for the request pair and flag into a HashSet.
	 * With no match the set is empty, never null. Example: three rows with states A, B and A yield
	 * a set of two entries.
	 */
	public HashSet getNotificheListByIdRichiesta(String id_richiesta, String id_richiesta_dbc, int da_scodare) throws Exception
	{
		PreparedStatement pstmt = null;
		Connection c = null;
		ResultSet rs = null;
		HashSet retVal = new HashSet();

		try{
			c = getConnection();

			pstmt = c.prepareStatement(getNotificheListByIdRichiesta);
			pstmt.setString(1,id_richiesta);
			pstmt.setString(2,id_richiesta_dbc);
			pstmt.setInt(3,da_scodare);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				retVal.add(rs.getString(1));
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(rs, pstmt, c);
		}
		return retVal;
	}

	/**
	 * Sets da_scodare on MNP_BIT_IN_REC rows with this UNIQUE_ID and returns how many changed; 0
	 * means no row had that id. The return inside try still runs the finally block, so closeAll
	 * receives the statement and connection before the count reaches the caller.
	 */
	public int update_DA_SCODARE_MNP_BIT_IN_REC(String unique_id,int da_scodare) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		int numUpdate = 0;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_Update_mnp_bit_in_rec);
			pstmt.setInt(1,da_scodare);
			pstmt.setString(2, unique_id);
			numUpdate = pstmt.executeUpdate();
			return numUpdate;

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Same pattern for MNP_BIT_OUT_REC: returns the number of rows whose flag was set, 0 for an
	 * unknown UNIQUE_ID.
	 */
	public int update_DA_SCODARE_MNP_BIT_OUT_REC(String unique_id,int da_scodare) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		int numUpdate = 0;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_Update_mnp_bit_out_rec);
			pstmt.setInt(1,da_scodare);
			pstmt.setString(2, unique_id);
			numUpdate = pstmt.executeUpdate();
			return numUpdate;

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Same pattern for MNP_BIT_UPDATE_DCO: returns the number of rows whose flag was set, 0 for an
	 * unknown UNIQUE_ID.
	 */
	public int update_DA_SCODARE_MNP_UPDATE_DCO(String unique_id,int da_scodare) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		int numUpdate = 0;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_Update_mnp_update_dco);
			pstmt.setInt(1,da_scodare);
			pstmt.setString(2, unique_id);
			numUpdate = pstmt.executeUpdate();
			return numUpdate;

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Same pattern for MNP_BIT_SCARTI_IN: returns the number of rows whose flag was set, 0 for an
	 * unknown UNIQUE_ID.
	 */
	public int update_DA_SCODARE_MNP_BIT_SCARTI_IN(String unique_id,int da_scodare) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		int numUpdate = 0;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_Update_mnp_bit_scarti_in);
			pstmt.setInt(1,da_scodare);
			pstmt.setString(2, unique_id);
			numUpdate = pstmt.executeUpdate();
			return numUpdate;

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Records the send time of a notification and returns the row count. The count is 0 both when
	 * the id is unknown and when the row's da_scodare is not 0, so the flag must already be 0 for
	 * the stamp to take effect.
	 */
	public int update_DATA_INVIO_MNP_BIT_OUT_REC(String unique_id) throws SQLException, Exception{
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		int numUpdate = 0;

		try{			
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_Update_bit_out_data_invio);
			pstmt.setString(1, unique_id);
			numUpdate = pstmt.executeUpdate();
			return numUpdate;

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);
		}
		
	}

	/**
	 * Queues a cancellation row with 26 binds, identical to the validation insert through position
	 * 24, then recipient and flag at 25 and 26 because this table takes no unique_id or
	 * da_scodare.
	 */
	public void insertMNP_BIT_ANNULL_OUT(BitValidazioneOut bit_val_out_obj)
	throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
			conn = getConnection();

			pstmt = conn.prepareStatement(sqlInsertMNP_BIT_ANNULL_OUT);
			pstmt.setString(1, bit_val_out_obj.getId_richiesta());
			pstmt.setString(2, bit_val_out_obj.getCodice_fiscale_partita_iva());
			pstmt.setString(3, bit_val_out_obj.getMsisdn());
			pstmt.setString(4, bit_val_out_obj.getCategoria());
			pstmt.setString(5, bit_val_out_obj.getSottocategoria());
			pstmt.setString(6, bit_val_out_obj.getData_validazione_max());
			pstmt.setString(7, bit_val_out_obj.getIccid_serial_number());
			pstmt.setString(8, bit_val_out_obj.getNome_ot());
			pstmt.setString(9, bit_val_out_obj.getNome());
			pstmt.setString(10, bit_val_out_obj.getCognome());
			pstmt.setString(11, bit_val_out_obj.getRagione_sociale());
			pstmt.setString(12, bit_val_out_obj.getTecnologia());
			pstmt.setString(13, bit_val_out_obj.getAddizionale1());
			pstmt.setString(14, bit_val_out_obj.getAddizionale2());
			pstmt.setString(15, bit_val_out_obj.getTipo_utenza());
			pstmt.setString(16, bit_val_out_obj.getSist_comp());
			pstmt.setString(17, bit_val_out_obj.getProgetto_ad_hoc());
			pstmt.setString(18, bit_val_out_obj.getCodice_gruppo());
			pstmt.setString(19, bit_val_out_obj.getData_cut_over());
			pstmt.setString(20, bit_val_out_obj.getCodice_operatore_donating());
			pstmt.setString(21, bit_val_out_obj.getStato());
			pstmt.setString(22, bit_val_out_obj.getCausale_scarto());
			pstmt.setString(23, bit_val_out_obj.getMarcaggio());
			pstmt.setString(24, bit_val_out_obj.getIpotesi_rifiuto());			
			pstmt.setString(25, bit_val_out_obj.getCodiceOperatoreRecipient());			
			pstmt.setString(26, bit_val_out_obj.getFlagRiaccredito());			
			pstmt.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Builds a validation-out bean for one request, or returns null when id_richiesta has no row.
	 * Compared with creaBitValidazioneOut it keeps codice_pre_post_pagato as the raw tipo_utenza
	 * code, does not set stato, dataRicezioneRichiesta or hoc update, and does not check for an
	 * already queued row.
	 */
	public BitValidazioneOut loadRichiestaBitOut(String id_richiesta) throws SQLException, Exception
	{
		PreparedStatement pstmt = null;
		Connection c = null;
		ResultSet rs = null;
		BitValidazioneOut bitout = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_RichiestaBitOut);
			pstmt.setString(1,id_richiesta);
			rs = pstmt.executeQuery();
			if(rs.next()){
				bitout = new BitValidazioneOut();

				bitout.setId_richiesta(rs.getString("id_richiesta"));
				bitout.setTipo_utenza(rs.getString("codice_pre_post_pagato"));
				SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
				java.util.Date dataValMax = (java.util.Date) rs.getObject("data_validazione_max");
				bitout.setData_validazione_max(sdf.format(dataValMax));
				bitout.setNome_ot(rs.getString("nome_ot"));
				bitout.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				bitout.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
				bitout.setCodice_gruppo(rs.getString("codice_gruppo"));
				bitout.setMsisdn(rs.getString("msisdn"));
				bitout.setAddizionale1(rs.getString("addizionale_1"));
				bitout.setAddizionale2(rs.getString("addizionale_2"));
				bitout.setIccid_serial_number(rs.getString("iccd_serial_number_ccrm"));
				java.util.Date data = (java.util.Date) rs.getObject("data_cut_over_calc");
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				bitout.setData_cut_over(df.format(data));
				bitout.setNome(rs.getString("nome_cliente"));
				bitout.setCognome(rs.getString("cognome_cliente"));
				bitout.setRagione_sociale(rs.getString("ragione_sociale"));
				bitout.setTecnologia(rs.getString("codice_analogico_digitale"));
				
				// Same ad hoc rule as creaBitValidazioneOut: "9" when either flag is "1",
				// otherwise empty. JDBC matches column labels without regard to case, so these
				// mixed-case names find the lower-case columns of the query.
				if(rs.getString("richiestaAdHocAOM").equals("1") || 
						rs.getString("richiestaAdHoc").equals("1") ){
					bitout.setProgetto_ad_hoc("9");
					
				}else{
					bitout.setProgetto_ad_hoc("");
				}
				
				bitout.setSist_comp(rs.getString("sist_comp"));
				bitout.setCategoria(Resources.getcategoria());
				bitout.setSottocategoria(Resources.getsottocategoria());
				bitout.setMarcaggio(rs.getString("marcaggio"));
				bitout.setIpotesi_rifiuto(CausaliRifiutoValidazione.getDescrizioneCausale(rs.getInt("ipotesi_rifiuto")));				
				bitout.setCodiceOperatoreRecipient(rs.getString("codice_operatore_rec_eff"));				
				bitout.setFlagRiaccredito(rs.getString("flag_tc"));								
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{        
			closeAll(rs, pstmt, c);
		}

		return bitout;


	}

	/**
	 * Copies notification rows into beans; most string columns pass through Func.noNull,
	 * nome_file_tp is stored as read, and the integer columns use getInt, which gives 0 for SQL
	 * NULL. Returns null when there are no rows.
	 */
	private Bit_Out_Rec[] caricaBitOutRec(ResultSet rs) throws SQLException, Exception
	{
		Bit_Out_Rec[] ret = null ;
		Bit_Out_Rec o = null;
		Vector listaRec = new Vector();

		try{
			while(rs.next()){
				o = new Bit_Out_Rec();
				o.setTipo_spedizione(Func.noNull(rs.getString("tipo_spedizione")));
				o.setCausale_rifiuto(Func.noNull(rs.getString("causale_rifiuto")));
				o.setData_cut_over(Func.noNull(rs.getString("data_cut_over")));
				o.setData_ora_effettiva_validazione(Func.noNull(rs.getString("data_ora_effettiva_validazione")));
				o.setId_prog(rs.getInt("id_prog"));
				o.setId_richiesta(Func.noNull(rs.getString("id_richiesta")));
				o.setId_richiesta_dbc(Func.noNull(rs.getString("id_richiesta_dbc")));
				o.setStato_richiesta(Func.noNull(rs.getString("stato_richiesta")));
				o.setTipo_file(rs.getInt("tipo_file"));
				o.setNome_File_TP(rs.getString("nome_file_tp"));
				o.setDa_scodare(rs.getInt("da_scodare"));
				o.setUnique_id(Func.noNull(rs.getString("unique_id")));
				o.setCredito(Func.noNull(rs.getString("credito")));
				o.setData_notifica_credito(Func.noNull(rs.getString("data_notifica_credito")));
				o.setOra_notifica_credito(Func.noNull(rs.getString("ora_notifica_credito")));
				listaRec.addElement(o);
			}
			if(listaRec.size()>0){
				ret = new Bit_Out_Rec[listaRec.size()];
				ret = (Bit_Out_Rec[])listaRec.toArray(ret);
			}




		}catch(SQLException sqlex){
			sqlex.printStackTrace();
			throw sqlex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}

		return ret;
	}


	/**
	 * Shared mapper for accepted and rejected incoming records. valido must match the query: true
	 * for load_mnp_bit_in_rec, which has DATA_RICEZIONE_FILE, false for load_mnp_bit_SCARTI_IN,
	 * which has RECORD_SCARTATO and CAUSALE_SCARTO; reading a column the query lacks throws
	 * SQLException.
	 */
	private BitRecipient[] caricaBitRec(ResultSet rs, boolean valido)
	throws SQLException, Exception
	{
		BitRecipient[] ret = null;
		BitRecipient o  = null;
		Vector listaRec = new Vector();

		try{
			while(rs.next()){
				o = new BitRecipient();
				o.setAsset_uses(Func.noNull(rs.getString("asset_uses")));
				o.setCod_contratto(Func.noNull(rs.getString("cod_contratto")));
				o.setCod_fis_cli_olo(Func.noNull(rs.getString("cod_fis_cli_olo")));
				o.setCod_pre_post(Func.noNull(rs.getString("cod_pre_post")));
				o.setCod_richiesta(Func.noNull(rs.getString("cod_richiesta")));
				o.setCod_service_order(Func.noNull(rs.getString("cod_service_order")));
				o.setCognome_cliente_pf(Func.noNull(rs.getString("cognome_cliente_pf")));
				o.setDa_scodare(rs.getInt("da_scodare"));
				o.setData_cut_over(Func.noNull(rs.getString("data_cut_over")));
				o.setData_invio_richiesta(Func.noNull(rs.getString("data_invio_richiesta")));
				// Only the accepted-record query selects DATA_RICEZIONE_FILE, so this read is
				// limited to valido=true.
				if(valido)
				{
					o.setData_ricezione_file(Func.noNull(rs.getString("data_ricezione_file")));
				}
				o.setData_richiesta(Func.noNull(rs.getString("data_richiesta")));
				o.setDenominazione_pg(Func.noNull(rs.getString("denominazione_pg")));
				o.setDonating_cod_op(Func.noNull(rs.getString("donating_cod_op")));
				o.setIccid_olo(Func.noNull(rs.getString("iccid_olo")));
				o.setId_prog(rs.getInt("id_prog"));
				o.setId_req_obdenia(Func.noNull(rs.getString("id_richiesta_obdenia")));
				o.setImsi_tim(Func.noNull(rs.getString("imsi_tim")));
				o.setNome_cliente_pf(Func.noNull(rs.getString("nome_cliente_pf")));
				o.setNome_file(Func.noNull(rs.getString("nome_file")));
				o.setNum_doc_identita(Func.noNull(rs.getString("num_doc_identita")));
				o.setNumero_olo(Func.noNull(rs.getString("numero_olo")));
				o.setNumero_tim(Func.noNull(rs.getString("numero_tim")));
				o.setOt_cod(Func.noNull(rs.getString("ot_cod")));
				o.setPrefisso_olo(Func.noNull(rs.getString("prefisso_olo")));
				o.setPrefisso_tim(Func.noNull(rs.getString("prefisso_tim")));
				o.setProgetto_ad_hoc(Func.noNull(rs.getString("progetto_ad_hoc")));
				o.setTipo_doc_identita(Func.noNull(rs.getString("tipo_doc_identita")));
				o.setTipo_spedizione(Func.noNull(rs.getString("tipo_spedizione")));
				o.setUnique_id(Func.noNull(rs.getString("unique_id")));
				o.setCod_profilo_tariffario(Func.noNull(rs.getString("cod_profilo_tariffario")));
				o.setDesc_profilo_tariffario(Func.noNull(rs.getString("desc_profilo_tariffario")));
				o.setCod_offerta(Func.noNull(rs.getString("cod_offerta")));
				o.setDesc_offerta(Func.noNull(rs.getString("desc_offerta")));
				o.setCod_accordo(Func.noNull(rs.getString("cod_accordo")));
				o.setDesc_accordo(Func.noNull(rs.getString("desc_accordo")));
				System.out.println("------- mario: " + rs.getString("FLAG_TC"));
				// FLAG_TC is copied as getString returns it, without the Func.noNull wrapping
				// applied to the other string columns.
				o.setFlagTc(rs.getString("FLAG_TC"));


				// The bean's valido flag mirrors the parameter, and reject rows also carry the raw
				// record and the reject code.
				if(valido){
					o.setValido(true);
				}else{
					o.setValido(false);
					o.setRecord(Func.noNull(rs.getString("record_scartato")));
					o.setCodice_scarto(Func.noNull(rs.getString("causale_scarto")));
				}
				listaRec.addElement(o);
			}
			if(listaRec.size()>0){
				ret = new BitRecipient[listaRec.size()];
				ret = (BitRecipient[])listaRec.toArray(ret);
			}

		}catch(SQLException sqlex){
			sqlex.printStackTrace();
			throw sqlex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}		

		return ret;
	}

	/**
	 * Maps cut-over update rows into beans, marking every one valido, and returns null when the
	 * result set is empty; both update loaders share it.
	 */
	private Bit_Update_In[] caricaBitUpdate(ResultSet rs)
	throws SQLException, Exception
	{
		Bit_Update_In[] ret = null;
		Bit_Update_In o  = null;
		Vector listaRec = new Vector();

		try{
			while(rs.next()){
				o = new Bit_Update_In();
				o.setCodice_gruppo(Func.noNull(rs.getString("codice_gruppo")));
				o.setDa_processare(rs.getInt("da_processare"));
				o.setDa_scodare(rs.getInt("da_scodare"));
				o.setData_ora_cut_over(Func.noNull(rs.getString("data_ora_cut_over")));
				o.setId_richiesta(Func.noNull(rs.getString("id_richiesta")));
				o.setId_richiesta_obdenia(Func.noNull(rs.getString("id_richiesta_obdenia")));
				o.setMsisdn(Func.noNull(rs.getString("msisdn")));
				o.setTipo_processo(Func.noNull(rs.getString("tipo_processo")));
				o.setUnique_id(Func.noNull(rs.getString("unique_id")));
				o.setValido(true);
				listaRec.addElement(o);
			}
			if(listaRec.size()>0){
				ret = new Bit_Update_In[listaRec.size()];
				ret = (Bit_Update_In[])listaRec.toArray(ret);
			}

		}catch(SQLException sqlex){
			sqlex.printStackTrace();
			throw sqlex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}		

		return ret;
	}

	/**
	 * Loads accepted incoming records holding the given da_scodare value, or null when none.
	 */
	public BitRecipient[] loadMnp_Bit_in_rec(int daScodare) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BitRecipient[] ret = null;

		try{			
			c = getConnection();
			pstmt = c.prepareStatement(load_mnp_bit_in_rec);
			pstmt.setInt(1,daScodare);
			rs = pstmt.executeQuery();
			ret = caricaBitRec(rs, true);
			return ret;

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(rs, pstmt, c);
		}
	}

	/**
	 * Loads outgoing notifications holding the given da_scodare value, or null when none.
	 */
	public Bit_Out_Rec[] loadMnp_Bit_out_rec(int daScodare) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Bit_Out_Rec[] ret = null;

		try{			
			c = getConnection();
			pstmt = c.prepareStatement(load_mnp_bit_out_rec);
			pstmt.setInt(1,daScodare);
			rs = pstmt.executeQuery();
			ret = caricaBitOutRec(rs);

			return ret;

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(rs, pstmt, c);
		}
	}

	/**
	 * Loads rejected incoming records holding the given da_scodare value, or null when none; each
	 * bean is marked not valido.
	 */
	public BitRecipient[] loadMnp_Bit_scarti_in(int daScodare) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BitRecipient[] ret = null;

		try{			
			c = getConnection();
			pstmt = c.prepareStatement(load_mnp_bit_SCARTI_IN);
			pstmt.setInt(1,daScodare);
			rs = pstmt.executeQuery();
			ret = caricaBitRec(rs, false);

			return ret;

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(rs, pstmt, c);
		}
	}

	/**
	 * Loads accepted cut-over updates holding the given da_scodare value, or null when none.
	 */
	public Bit_Update_In[] loadMnp_Bit_update_dco(int daScodare) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Bit_Update_In[] ret = null;

		try{			
			c = getConnection();
			pstmt = c.prepareStatement(load_mnp_bit_update_dco);
			pstmt.setInt(1,daScodare);
			rs = pstmt.executeQuery();
			ret = caricaBitUpdate(rs);

			return ret;

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(rs, pstmt, c);
		}
	}

	/**
	 * Queues a retention row with 24 binds in the order of sqlInsertMNP_CRM_RET_OUT, which stops
	 * at ipotesi_rifiuto; recipient, flag and unique id on the bean are not written.
	 */
	public void insertMNP_CRM_RETENTION_OUT(BitValidazioneOut bit_ret_out)
	throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsertMNP_CRM_RET_OUT);
			pstmt.setString(1, bit_ret_out.getId_richiesta());
			pstmt.setString(2, bit_ret_out.getCodice_fiscale_partita_iva());
			pstmt.setString(3, bit_ret_out.getMsisdn());
			pstmt.setString(4, bit_ret_out.getCategoria());
			pstmt.setString(5, bit_ret_out.getSottocategoria());
			pstmt.setString(6, bit_ret_out.getData_validazione_max());
			pstmt.setString(7, bit_ret_out.getIccid_serial_number());
			pstmt.setString(8, bit_ret_out.getNome_ot());
			pstmt.setString(9, bit_ret_out.getNome());
			pstmt.setString(10, bit_ret_out.getCognome());
			pstmt.setString(11, bit_ret_out.getRagione_sociale());
			pstmt.setString(12, bit_ret_out.getTecnologia());
			pstmt.setString(13, bit_ret_out.getAddizionale1());
			pstmt.setString(14, bit_ret_out.getAddizionale2());
			pstmt.setString(15, bit_ret_out.getTipo_utenza());
			pstmt.setString(16, bit_ret_out.getSist_comp());
			pstmt.setString(17, bit_ret_out.getProgetto_ad_hoc());
			pstmt.setString(18, bit_ret_out.getCodice_gruppo());
			pstmt.setString(19, bit_ret_out.getData_cut_over());
			pstmt.setString(20, bit_ret_out.getCodice_operatore_donating());
			pstmt.setString(21, bit_ret_out.getStato());
			pstmt.setString(22, bit_ret_out.getCausale_scarto());
			pstmt.setString(23, bit_ret_out.getMarcaggio());
			pstmt.setString(24, bit_ret_out.getIpotesi_rifiuto());
			pstmt.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(null, pstmt, conn);


		}
	}

	/**
	 * Returns retention rows still to send, mapped by caricaBitRetentionOut, or null when none.
	 */
	public BitValidazioneOut[] loadMNP_CRM_RETENTION_OUT() throws SQLException, Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		ResultSet rs = null;
		BitValidazioneOut[] bit_retention_out = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadMNP_CRM_RETENTION_OUT);
			rs = pstmt.executeQuery();
			bit_retention_out = caricaBitRetentionOut(rs);
		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(rs, pstmt, conn);

		}
		return bit_retention_out;
	}

	/**
	 * Marks a retention row as sent in the named file; only getId_prog is read from the bean.
	 */
	public void updateMNP_CRM_RETENTION_OUT(BitValidazioneOut bit_ret_out, String nome_file)
	throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateMNP_CRM_RETENTION_OUT);
			pstmt.setString(1, nome_file);
			pstmt.setInt(2, bit_ret_out.getId_prog());
			pstmt.executeUpdate();

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);

		}
	}

	/**
	 * Returns the UNIQUE_IDs of validation rows already marked sent under nomeFile, or null when
	 * none; the rows must have been tagged by updateMNP_CRM_VALIDAZIONE_OUT first or nothing is
	 * found.
	 */
	public String[] loadUniqueIDByNomeFileCRM_VALIDAZIONE_OUT(String nomeFile)
	throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector listaRec = new Vector();
		String[] ret = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadUniqueIDByNomeFileCRM_VALIDAZIONE_OUT);
			pstmt.setString(1,nomeFile);
			rs = pstmt.executeQuery();

			while(rs.next()){
				listaRec.addElement(rs.getString("unique_id"));
			}
			if(listaRec.size() > 0){
				ret = new String[listaRec.size()];
				ret = (String[])listaRec.toArray(ret);
			}

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(rs, pstmt, conn);

		}
		return ret;
	}

	/**
	 * Stamps data_invio on every validation-out row written into nome_file; an unknown name
	 * changes nothing and raises no error.
	 */
	public void updateDataInvioCRM(String nome_file) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDataInvio);
			pstmt.setString(1,nome_file);
			pstmt.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(null, pstmt, conn);

		}
	}

	/**
	 * Stamps data_invio on every cancellation row written into nome_file; an unknown name changes
	 * nothing and raises no error.
	 */
	public void updateDataInvioAnnull(String nome_file) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDataInvioAnnull);
			pstmt.setString(1,nome_file);
			pstmt.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Loads update rows still to process: the da_processare filter is bound to 1 here, and only
	 * requests present in MNP_GESTIONE_RICHIESTA are returned; null when none.
	 */
	public Bit_Update_In[] loadMnpBitUpdateDcoDonor() throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Bit_Update_In[] ret = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadBitUpdateDonor);
			pstmt.setInt(1, 1);
			rs = pstmt.executeQuery();
			ret = caricaBitUpdate(rs);

			return ret;

		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw sqle;

		}catch(Exception e){
			e.printStackTrace();
			throw e;

		}finally{
			closeAll(rs, pstmt, conn);

		}
	}

	/**
	 * Sets da_processare on every update row with this id_richiesta; any value other than 1
	 * removes them from the result of loadMnpBitUpdateDcoDonor.
	 */
	public void updateDaProcessareMNP_UPDATE_DCO(String id_richiesta, int da_processare) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDaProcessare);
			pstmt.setInt(1,da_processare);
			pstmt.setString(2,id_richiesta);
			pstmt.executeUpdate();

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);

		}
	}

	/**
	 * Sets da_processare on every incoming validation row with this id_richiesta; no count is
	 * returned.
	 */
	public void updateDaProcessareMNP_CRM_VALIDAZIONE_IN(String id_richiesta, int da_processare) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDaProcessareCRM);
			pstmt.setInt(1, da_processare);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();

		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Deletes one incoming validation row by its ID_PROG, not by id_richiesta, so other rows of
	 * the same request stay.
	 */
	public void deleteMnpCrmValidazioneIn(int id_prog) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlRemoveCrmValid);
			pstmt.setInt(1,id_prog);
			pstmt.executeUpdate();

		}catch(SQLException sqle){
			throw sqle;	

		}catch(Exception e){
			throw e;	

		}finally{
			closeAll(null, pstmt, conn);
		}
	}


	/**
	 * Stores an incoming validation outcome. cod_causale_rifiuto is bound with setInt, so it is
	 * written as a number, and the validation time at position 5 must fit 'yyyy-MM-dd hh24:mi:ss'.
	 */
	public void insertBitValidazioneIn(BitValidazioneIn validazioneBIT) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_mnp_crm_validazione_in);
			pstmt.setString(1, validazioneBIT.getNome_file());
			pstmt.setString(2, validazioneBIT.getId_richiesta());
			pstmt.setString(3, validazioneBIT.getEsito_validazione());
			pstmt.setInt(4, validazioneBIT.getCod_causale_rifiuto());
			pstmt.setString(5, validazioneBIT.getData_ora_effettiva_validazione());
			pstmt.setString(6, validazioneBIT.getOrg_territoriale());
			pstmt.setString(7, validazioneBIT.getTipo_utenza());
			pstmt.setString(8, validazioneBIT.getSist_comp());
			pstmt.setString(9, validazioneBIT.getCodice_gruppo());
			pstmt.setString(10, validazioneBIT.getProgetto_ad_hoc());
			pstmt.setInt(11, validazioneBIT.getIs_prjhoc_bit());
			pstmt.setString(12, validazioneBIT.getUnique_Id());
			pstmt.setInt(13, validazioneBIT.getDa_Scodare());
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
	 * Stores a rejected validation record; it writes the causale text from getCausale_rifiuto
	 * rather than the numeric code, and the validation time as a plain string.
	 */
	public void insertMnp_Bit_Scarti_Donor(BitValidazioneIn validazioneBIT) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{	
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_mnp_crm_scarti_in);
			pstmt.setString(1, validazioneBIT.getId_richiesta());
			pstmt.setString(2, validazioneBIT.getNome_file());
			pstmt.setString(3, validazioneBIT.getEsito_validazione());
			pstmt.setString(4, validazioneBIT.getCausale_rifiuto());
			pstmt.setString(5, validazioneBIT.getData_ora_effettiva_validazione());
			pstmt.setString(6, validazioneBIT.getTipo_utenza());
			pstmt.setString(7, validazioneBIT.getOrg_territoriale());
			pstmt.setString(8, validazioneBIT.getSist_comp());
			pstmt.setString(9, validazioneBIT.getCodice_gruppo());
			pstmt.setString(10, validazioneBIT.getProgetto_ad_hoc());
			pstmt.setString(11, validazioneBIT.getCausale_scarto());
			pstmt.setString(12, validazioneBIT.getRecord_scartato());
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
	 * Returns da_scodare for one incoming validation row, or -1 when the UNIQUE_ID has no row.
	 */
	public int loadDa_ScodareByUniqueIdValidazione(String unique_id) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ret = -1;
		try{				
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadDa_ScodareByUniqueIdBIT_VALIDAZIONE);
			pstmt.setString(1,unique_id);
			rs = pstmt.executeQuery();
			if(rs != null){
				if(rs.next()){
					ret = rs.getInt("da_scodare");
				}
			}
		}catch(SQLException sqle){
			throw sqle;

		}catch(Exception ex){
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);

		}
		return ret;
	}

	/**
	 * The flag comes first and the UNIQUE_ID second, the reverse of the argument order in
	 * update_DA_SCODARE_MNP_BIT_IN_REC.
	 */
	public void updateDa_ScodareByUniqueIdValidazione(int da_scodare,String unique_id)  throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_ScodareByUniqueIdCCRM_VALIDAZIONE);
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
	 * Loads incoming validations with the given da_scodare whose file name starts with 'BIT', or
	 * null when none.
	 */
	public BitValidazioneIn[] loadValidazioniByDa_Scodare(int da_scodare) throws SQLException, Exception{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BitValidazioneIn[] ret = null;

		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlValidazioniListByDaScodare);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			ret = caricaValidazioniBIT(rs);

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
	 * Maps incoming validation rows into beans marked valido, resolving each numeric reject code
	 * into its description; returns null when there are no rows.
	 */
	private BitValidazioneIn[] caricaValidazioniBIT(ResultSet rs)
	throws SQLException, Exception{
		Vector listaValidazioni = new Vector();
		BitValidazioneIn validazioneBIT = null;
		BitValidazioneIn[] elencoValidazioni = null;

		try{
			while(rs.next()){
				validazioneBIT = new BitValidazioneIn();
				validazioneBIT.setNome_file(rs.getString("nome_file"));
				validazioneBIT.setId_richiesta(rs.getString("id_richiesta"));
				validazioneBIT.setEsito_validazione(rs.getString("esito_validazione"));
				
				String codice_rif = rs.getString("cod_causale_rifiuto");
				
				// A null cod_causale_rifiuto leaves the numeric code unset and the description
				// empty. Otherwise the text is parsed as an integer, so a non-numeric value throws
				// NumberFormatException, which is printed and rethrown, and the description comes
				// from getCausaleRifiuto.
				if(codice_rif == null){
					validazioneBIT.setCausale_rifiuto("");
					
				}else{
					validazioneBIT.setCod_causale_rifiuto(Integer.parseInt(codice_rif));
					validazioneBIT.setCausale_rifiuto(this.getCausaleRifiuto(Integer.parseInt(codice_rif)));
					
				}
				
				// DateUtils.toStringBis turns the validation timestamp into the string stored on
				// the bean; da_scodare is not copied.
				validazioneBIT.setData_ora_effettiva_validazione(DateUtils.toStringBis((java.util.Date) rs.getObject("data_ora_effettiva_validazione")));
				validazioneBIT.setTipo_utenza(rs.getString("tipo_utenza"));
				validazioneBIT.setOrg_territoriale(rs.getString("OT"));
				validazioneBIT.setSist_comp(rs.getString("sist_comp"));
				validazioneBIT.setCodice_gruppo(rs.getString("codice_gruppo"));
				validazioneBIT.setProgetto_ad_hoc(rs.getString("progetto_ad_hoc"));
				validazioneBIT.setIs_prjhoc_bit(rs.getInt("is_prjhoc_bit"));
				validazioneBIT.setUnique_Id(rs.getString("unique_id"));
				validazioneBIT.setValido(true);
				listaValidazioni.addElement(validazioneBIT);
			}

			if(listaValidazioni.size() > 0){
				elencoValidazioni = new BitValidazioneIn[listaValidazioni.size()];
				elencoValidazioni = (BitValidazioneIn[]) listaValidazioni.toArray(elencoValidazioni);
			}

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}
		return elencoValidazioni;
	}

	/**
	 * Looks up the text for a reject code by loading the CodiceStatoRichNot for key 1 through a
	 * new CodiceDAO on every call, so each coded row costs one extra lookup.
	 */
	private String getCausaleRifiuto(int codice) throws Exception{
		
		CodiceDAO codiceDAO = new CodiceDAO();
		CodiceStatoRichNot codiceStatoRichNot = codiceDAO.getCodiceStatoRichNot(1);
		Codice[] codiceRif = codiceStatoRichNot.getCODICE_RIFIUTO();
		String causale=null;
		
		// The scan does not stop at the first hit: if two entries have VALORE 7 and codice is 7,
		// the later description wins. With no match causale stays null and is turned into the
		// empty string.
		for(int i=0; i<codiceRif.length; i++){
			if( (codiceRif[i].getVALORE()) == codice){
				causale = codiceRif[i].getDESCRIZIONE();
			}
		}
		if(causale==null){
			causale="";
		}

		return causale;
	}

	/**
	 * Sets da_scodare on validation-out rows by UNIQUE_ID, flag first; every row sharing the id
	 * changes.
	 */
	public void updateDa_ScodareByUniqueIdCRM_VALIDAZIONE_OUT(int da_scodare,String unique_id)  throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_ScodareByUniqueIdCRM_VALIDAZIONE_OUT);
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
	 * Rebuilds a validation-out bean from MNP_CRM_VALIDAZIONE_OUT by UNIQUE_ID, returning null
	 * when none matches. Both dates use 'yyyy-MM-dd HH:mm:ss'. Unlike caricaBitValidazioneOut it
	 * reads unique_id and da_scodare, but not sist_comp, codice_operatore_recipient or
	 * flag_riaccredito.
	 */
	public BitValidazioneOut loadByUniqueIdCRM_VALIDAZIONE_OUT(String unique_id) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BitValidazioneOut bitValout = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date d = null;

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadByUniqueIdCRM_VALIDAZIONE_OUT);
			pstmt.setString(1, unique_id);
			rs = pstmt.executeQuery();
			// The loop replaces bitValout on each row, so when several rows share the UNIQUE_ID
			// the last one read is returned.
			while(rs.next()){
				bitValout = new BitValidazioneOut();
				bitValout.setId_richiesta(rs.getString("id_richiesta"));
				bitValout.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
				bitValout.setMsisdn(rs.getString("msisdn"));
				bitValout.setCategoria(rs.getString("categoria"));
				bitValout.setSottocategoria(rs.getString("sottocategoria"));
				d = (java.util.Date) rs.getObject("data_validazione_max");
				bitValout.setData_validazione_max(sdf.format(d));
				bitValout.setIccid_serial_number(rs.getString("iccid_serial_number"));
				bitValout.setNome_ot(rs.getString("nome_ot"));
				bitValout.setNome(rs.getString("nome"));
				bitValout.setCognome(rs.getString("cognome"));
				bitValout.setRagione_sociale(rs.getString("ragione_sociale"));
				bitValout.setTecnologia(rs.getString("tecnologia"));
				bitValout.setAddizionale1(rs.getString("addizionale1"));
				bitValout.setAddizionale2(rs.getString("addizionale2"));
				bitValout.setTipo_utenza(rs.getString("tipo_utenza"));
				bitValout.setNome_file(rs.getString("nome_file"));
				bitValout.setDa_inviare(rs.getInt("da_inviare"));
				bitValout.setId_prog(rs.getInt("id_prog"));
				bitValout.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				d = (java.util.Date) rs.getObject("data_cut_over");
				bitValout.setData_cut_over(sdf.format(d));
				bitValout.setProgetto_ad_hoc(rs.getString("progetto_ad_hoc"));
				bitValout.setCodice_gruppo(rs.getString("codice_gruppo"));
				bitValout.setStato(rs.getString("stato"));
				bitValout.setCausale_scarto(Func.noNull(rs.getString("causale_scarto")));
				bitValout.setMarcaggio(rs.getString("marcaggio"));
				bitValout.setIpotesi_rifiuto(rs.getString("ipotesi_rifiuto"));
				bitValout.setUnique_id(rs.getString("unique_id"));
				bitValout.setDa_scodare(rs.getInt("da_scodare"));
			}
			return bitValout;

		}catch(SQLException sqle){
			throw sqle;

		}catch(Exception ex){
			throw ex;

		}finally{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Lists UNIQUE_IDs of validation-out rows holding the given flag, or null when none.
	 */
	public String[] loadUniqueIdByDaScodareCRM_VALIDAZIONE_OUT(int da_scodare) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String[] ret = null;
		Vector listaRichieste = new Vector();

		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadUniqueIDByDaScodareCRM_VALIDAZIONE_OUT);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			while(rs.next()){
				listaRichieste.addElement(rs.getString("unique_id"));
			}
			if(listaRichieste.size() > 0){
				ret = new String[listaRichieste.size()];
				ret = (String[])listaRichieste.toArray(ret);
			}

			return ret;

		}catch(SQLException sqle){
			throw sqle;

		}catch(Exception e){
			throw e;

		}finally{
			closeAll(rs, pstmt, conn);
		}
	}

	// 0 = ok, 1 = codice gruppo diverso, 2 = richiesta assente o in stato non ammesso
	public int checkIdBitUpdate(String id, String cod_gr) throws Exception{
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		String cg = null;
		int ret = 0;

		try{

			conn = getConnection();
			pstmt = conn.prepareStatement(sqlcheckIdBitUpdate);
			pstmt.setString(1, id);
			rs = pstmt.executeQuery();
			// A row means the request exists in stato 20, 6 or 19. Example: stored codice_gruppo
			// "G1" with cod_gr "g1" gives 0, since the match ignores case; cod_gr "G2" gives 1; a
			// null or empty cod_gr gives 0 for any found request; no row gives 2.
			if(rs.next()){
				cg = rs.getString("codice_gruppo");
				if(cod_gr==null || cod_gr.equals("") || cg.equalsIgnoreCase(cod_gr)){
					ret = 0;

				}else{
					ret = 1;
				}

			}else{
				ret = 2;
			}
		}catch(Exception ex){
			ret = -1;
			throw ex;
		}finally{
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}

	/**
	 * Same mapping as caricaBitValidazioneOut for the retention table, without
	 * codice_operatore_recipient and flag_riaccredito, which the retention insert does not write;
	 * both dates use 'yyyy-MM-dd HH:mm:ss', and null is returned when there are no rows.
	 */
	private BitValidazioneOut[] caricaBitRetentionOut(ResultSet rs)
	throws SQLException, Exception
	{
		BitValidazioneOut[] ret = null;
		BitValidazioneOut bit_out = null;
		Vector listaRec = new Vector();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date d = null;
		try{
			while(rs.next()){
				bit_out = new BitValidazioneOut();
				bit_out.setId_richiesta(rs.getString("id_richiesta"));
				bit_out.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
				bit_out.setMsisdn(rs.getString("msisdn"));
				bit_out.setCategoria(rs.getString("categoria"));
				bit_out.setSottocategoria(rs.getString("sottocategoria"));
				d = (java.util.Date) rs.getObject("data_validazione_max");
				bit_out.setData_validazione_max(sdf.format(d));
				bit_out.setIccid_serial_number(rs.getString("iccid_serial_number"));
				bit_out.setNome_ot(rs.getString("nome_ot"));
				bit_out.setNome(rs.getString("nome"));
				bit_out.setCognome(rs.getString("cognome"));
				bit_out.setRagione_sociale(rs.getString("ragione_sociale"));
				bit_out.setTecnologia(rs.getString("tecnologia"));
				bit_out.setAddizionale1(rs.getString("addizionale1"));
				bit_out.setAddizionale2(rs.getString("addizionale2"));
				bit_out.setTipo_utenza(rs.getString("tipo_utenza"));
				bit_out.setNome_file(rs.getString("nome_file"));
				bit_out.setDa_inviare(rs.getInt("da_inviare"));
				bit_out.setId_prog(rs.getInt("id_prog"));
				bit_out.setSist_comp(rs.getString("sist_comp"));
				bit_out.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				d = (java.util.Date) rs.getObject("data_cut_over");
				bit_out.setData_cut_over(sdf.format(d));
				bit_out.setProgetto_ad_hoc(rs.getString("progetto_ad_hoc"));
				bit_out.setCodice_gruppo(rs.getString("codice_gruppo"));
				bit_out.setStato(rs.getString("stato"));
				bit_out.setCausale_scarto(Func.noNull(rs.getString("causale_scarto")));
				bit_out.setMarcaggio(rs.getString("marcaggio"));
				bit_out.setIpotesi_rifiuto(rs.getString("ipotesi_rifiuto"));
				listaRec.addElement(bit_out);
			}
			if(listaRec.size()>0){
				ret = new BitValidazioneOut[listaRec.size()];
				ret = (BitValidazioneOut[])listaRec.toArray(ret);
			}

			return ret;

		}catch(SQLException sqlex){
			sqlex.printStackTrace();
			throw sqlex;

		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;

		}
	}

}
