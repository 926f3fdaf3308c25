/*
 * Reads and writes the tables that carry MSC number-portability records: incoming activation
 * requests go into MNP_MSC_IN_REC, rejected ones into MNP_MSC_SCARTI_IN, and outgoing
 * notifications into MNP_MSC_OUT_REC. DA_SCODARE works as a queue flag. Both queue inserts set it
 * to 1, the two load methods select rows by a given flag value, and the update methods change it
 * per UNIQUE_ID. Each public method takes its own connection from getConnection and releases it
 * through closeAll in a finally block, so no connection or statement lives across calls. Dates
 * cross the boundary as digit strings: TO_DATE parses them on insert and SimpleDateFormat rebuilds
 * them on load with matching patterns.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;

/**
 * The connection handling comes from BaseDAO through getConnection and closeAll. The class itself
 * holds only static final SQL text and no mutable fields.
 */
public class MscDAO extends BaseDAO {

	/**
	 * Has 27 placeholders for 29 columns, because ID_PROG comes from SEQ_MSC_IN_REC and DA_SCODARE
	 * is fixed at 1. A fresh row is therefore returned by loadDatiAttiv(1) until updateAttivazione
	 * changes its flag. Positions after TIPO_SERVIZIO_SISTEMA_MITT shift down by one: UNIQUE_ID is
	 * the 23rd column but the 22nd placeholder.
	 */
	private static final String sqlInsertMscAttivazione = 
									"INSERT INTO " +
										"MNP_MSC_IN_REC " +
											"(CODICE_OPERATORE_DONATING," +
											"PREFISSO_TIM," +
											"NUM_TEL_TIM," +
											"PREFISSO_AOM," +
											"NUM_TEL_AOM," +
											"ICCID_AOM," +
											"CODICE_FISCALE," +
											"PARTITA_IVA," +
											"CODICE_PRE_POST_PAGATO," +
											"DATA_CUT_OVER," +
											"COGNOME_CLIENTE," +
											"NOME_CLIENTE," +
											"RAGIONE_SOCIALE," +
											"TIPO_DOCUMENTO," +
											"NUMERO_DOCUMENTO," +
											"DATA_RICHIESTA," +
											"TIPO_OPERAZIONE," +
											"TECNOLOGIA," +
											"IMSI," +
											"IDREQ_OBDENIA," +
											"TIPO_SERVIZIO_SISTEMA_MITT," +
											"ID_PROG," +
											"UNIQUE_ID," +
											"CODICE_DEALER," +
											"COD_PROFILO_TARIFFARIO," +
											"DESC_PROFILO_TARIFFARIO," +
											"DA_SCODARE," +
											"FLAG_TC," +
											"ID_CONTRATTO) " +
										"VALUES " +
											"(?," +//codice_donating
											"?," +//prefisso tim
											"?," +//numero tim
											"?," +//prefisso olo
											"?," +//numero olo
											"?," + //iccid olo
											"?," + //cod.fiscale
											"?," + //partita iva
											"?," + //codice_pre_post_pagato
											"TO_DATE(?,'yyyymmdd')," + //data_cut_over
											"?," + //cognome
											"?," + //nome
											"?," + //denominazione_societa
											"?," + //tipo_documento
											"?," + //numero_documento
											"TO_DATE(?,'yyyymmddhh24miss')," + //data _richiesta
											"?," + //tipo_operazione
											"?," + //tecnologia
											"?," + //imsi
											"?," + //id req obdenia
											"?," + //tipo servizio
											"SEQ_MSC_IN_REC.nextval," + //id_prog
											"?," + //unique_id
											"?," + //codice_dealer
											"?," + //cod_ProfiloTariffario
											"?," + //desc_ProfiloTariffario
											"1," + //da_scodare
											"?," + //flag_tc
											"?)"; //id_contratto
	
	/**
	 * Unlike the IN_REC insert, the dates are bound as plain strings without TO_DATE, there is no
	 * DA_SCODARE column, and DATA_INSERIMENTO is taken from the database clock. ESITO sits before
	 * IDREQ_OBDENIA, so insertScarti uses 28 parameters in a different order.
	 */
	private static final String sqlInsertMscScarti = 
									"INSERT INTO " +
										"MNP_MSC_SCARTI_IN " +
											"(CODICE_OPERATORE_DONATING," +
											"PREFISSO_TIM," +
											"NUM_TEL_TIM," +
											"PREFISSO_AOM," +
											"NUM_TEL_AOM," +
											"ICCID_AOM," +
											"CODICE_FISCALE," +
											"PARTITA_IVA," +
											"CODICE_PRE_POST_PAGATO," +
											"DATA_CUT_OVER," +
											"COGNOME_CLIENTE," +
											"NOME_CLIENTE," +
											"RAGIONE_SOCIALE," +
											"TIPO_DOCUMENTO," +
											"NUMERO_DOCUMENTO," +
											"DATA_RICHIESTA," +
											"TIPO_OPERAZIONE," +
											"TECNOLOGIA," +
											"IMSI," +
											"ESITO," +
											"IDREQ_OBDENIA," +
											"TIPO_SERVIZIO_SISTEMA_MITT," +
											"ID_PROG," +
											"RECORD_SCARTATO," +
											"CODICE_DEALER," +
											"COD_PROFILO_TARIFFARIO," +
											"DESC_PROFILO_TARIFFARIO," +
											"DATA_INSERIMENTO," +
											"FLAG_TC," +
											"ID_CONTRATTO) " +
										"VALUES " +
											"(?," +//codice_donating
											"?," +//prefisso tim
											"?," +//numero tim
											"?," +//prefisso olo
											"?," +//numero olo
											"?," + //iccid olo
											"?," + //cod.fiscale
											"?," + //partita iva
											"?," + //codice_pre_post_pagato
											"?," + //data_cut_over
											"?," + //cognome
											"?," + //nome
											"?," + //denominazione_societa
											"?," + //tipo_documento
											"?," + //numero_documento
											"?," + //data _richiesta
											"?," + //tipo_operazione
											"?," + //tecnologia
											"?," + //imsi
											"?," + //esito, errore di scarto record
											"?," + //id req obdenia
											"?," + //tipo servizio
											"SEQ_MSC_SCARTI_IN_REC.nextval," + //id_prog
											"?," + //recordScartati
											"?," + //codice_dealer
											"?," + //cod_ProfiloTariffario
											"?," + //desc_ProfiloTariffario
											"sysdate," + //data inserimento
											"?," + //flag_tc
											"?)"; //id_contratto
	
	/**
	 * SELECT * is enough because caricaDatiAttivazione reads every column by name, so the column
	 * order in the table does not matter here.
	 */
	private static final String loadMnpMscAttiv =	
										"SELECT * FROM " +
											" MNP_MSC_IN_REC " +
										"WHERE " +
											"DA_SCODARE = ?";
	/**
	 * Has 15 placeholders for 17 columns, with ID_PROG from SEQ_MSC_OUT_REC and DA_SCODARE fixed
	 * at 1. The validation date is parsed with a day-only pattern, so any time of day is lost.
	 * caricaDatiNotifica formats it back with the same yyyyMMdd layout.
	 */
	private static final String sqlInsert_Notifica =
				"INSERT INTO " +
					"MNP_MSC_OUT_REC  " +
						"(ID_RICHIESTA," +
						"ESITO_VALIDAZIONE," +
						"CAUSALE_RIFIUTO," +
						"DATA_ORA_EFFETTIVA_VALIDAZIONE," +
						"PREFISSO_TIM," +
						"NUMERO_TIM," +
						"PREFISSO_OLO," +
						"NUMERO_OLO," +
						"CODICE_DONATING," +
						"FLAG_TC," +
						"CREDITO," +
						"ID_CONTRATTO," +
						"IDREQ_OBDENIA," +
						"TIPO_SERVIZIO_SISTEMA_MITT," +
						"ID_PROG," +
						"UNIQUE_ID," +
						"DA_SCODARE) " +
					"VALUES " +
						"(?," +
						"?," +
						"?," +
						"TO_DATE(?,'yyyymmdd')," + //data_ora_effettiva validazione
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"SEQ_MSC_OUT_REC.nextval," +
						"?," +
						"1)";
	
	/**
	 * Updates every MNP_MSC_IN_REC row that shares the given unique_id. If none match, nothing
	 * changes and no error is raised.
	 */
	private static final String sqlUpdate_IdRichiesta = 
										"UPDATE " +
												"MNP_MSC_IN_REC  " +
											"set id_richiesta = ? " +
										"WHERE " +
												"unique_id = ?";
	
	/**
	 * caricaDatiNotifica reads exactly these column names. Dropping one here makes the matching
	 * getter there throw an SQLException.
	 */
	private static final String load_mnp_notifica = 
							"SELECT " +
								"id_prog, " +
								"id_richiesta, " +
								"esito_validazione, " +
								"causale_rifiuto, " +
								"data_ora_effettiva_validazione, " +
								"prefisso_tim, " +
								"numero_tim, " +
								"prefisso_olo, " +
								"numero_olo, " +
								"codice_donating, " +
								"id_contratto, " +
								"flag_tc, " +
								"credito, " +
								"idreq_obdenia, " +
								"TIPO_SERVIZIO_SISTEMA_MITT," +
								"unique_id " +
							"FROM " +
								"MNP_MSC_OUT_REC " +
							"where " +
								"da_scodare = ?";
	
	/**
	 * Changes the queue flag on every IN_REC row with this unique_id. The count of changed rows is
	 * returned to the caller by updateAttivazione.
	 */
	private static final String sqlUpdate_Attivazione = 
									"UPDATE " +
											"MNP_MSC_IN_REC  " +
										"set da_scodare = ? " +
									"WHERE " +
											"unique_id = ?";
	
	/**
	 * Same flag change as the IN_REC update, applied to MNP_MSC_OUT_REC and used by
	 * updateNotifica.
	 */
	private static final String sqlUpdate_Notifica = 
									"UPDATE " +
											"MNP_MSC_OUT_REC  " +
										"set da_scodare = ? " +
									"WHERE " +
											"unique_id = ?";
	
	/**
	 * DATA_INVIO comes from the database clock, not from the JVM, so it does not depend on the
	 * application host's time.
	 */
	private static final String sqlUpdate_DataInvio = 
									"UPDATE " +
											"MNP_MSC_OUT_REC  " +
										"set data_invio = sysdate " +
									"WHERE " +
											"unique_id = ?";
	
	/**
	 * Backs getDaScodareIn, which reads only the first row when several share the same UNIQUE_ID.
	 */
	private static final String sqlGetDaScodareIn =
									"SELECT " +
										"DA_SCODARE " +
									"FROM " +
										"MNP_MSC_IN_REC  " +
									"WHERE " +
										"UNIQUE_ID = ?";
	
	private static final String sqlGetDaScodareOut =
									"SELECT " +
										"DA_SCODARE " +
									"FROM " +
										"MNP_MSC_OUT_REC  " +
									"WHERE " +
										"UNIQUE_ID = ?";
	
	/**
	 * Touches only MNP_MSC_OUT_REC. Incoming rows with the same UNIQUE_ID stay in place.
	 */
	private static final String sqlDeleteByUniqueID =
									"DELETE " +
										"FROM MNP_MSC_OUT_REC  " +
									"WHERE UNIQUE_ID = ?";
	
	/**
	 * Binds each bean field to the placeholder at the same position in sqlInsertMscAttivazione.
	 * Field 10 must be an 8-digit yyyymmdd string and field 16 a 14-digit yyyymmddhh24miss string.
	 * A string that does not fit makes TO_DATE fail, and that SQLException is printed and
	 * rethrown.
	 */
	public void insertAttiv(AttivazioneConsumer beanAtt) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsertMscAttivazione);
			pstmt.setString(1, beanAtt.getCodice_donating()); //donating
			pstmt.setString(2, beanAtt.getPrefisso_TIM());//tim
			pstmt.setString(3, beanAtt.getNumero_TIM());//tim
			pstmt.setString(4, beanAtt.getPrefisso_AOM());//olo
			pstmt.setString(5, beanAtt.getNumero_AOM());//olo
			pstmt.setString(6, beanAtt.getIccid_AOM());//olo
			pstmt.setString(7, beanAtt.getCodice_fiscale());
			pstmt.setString(8, beanAtt.getPartita_iva());
			pstmt.setString(9, beanAtt.getCodice_pre_post_pagato());//pre 
			pstmt.setString(10, beanAtt.getData_cut_over()); //data_cut_over
			pstmt.setString(11, beanAtt.getCognome());
			pstmt.setString(12, beanAtt.getNome());
			pstmt.setString(13, beanAtt.getDenominazione_societa());
			pstmt.setString(14, beanAtt.getTipo_documento());
			pstmt.setString(15, beanAtt.getNumero_documento());//numero_documento
			pstmt.setString(16, beanAtt.getData_richiesta_operazione());
			pstmt.setString(17, beanAtt.getTipo_operazione()); //tipo_operazione
			pstmt.setString(18, beanAtt.getTecnologia()); //tecnologia
			pstmt.setString(19, beanAtt.getImsi()); //imsi
			pstmt.setString(20, beanAtt.getIdReqObdenia());//id req obdenia
			pstmt.setString(21, beanAtt.getTipo_servizio_sistema_mitt());//tipo servizio
			// Index 22, not 23, because the ID_PROG sequence value takes no placeholder. Any
			// column added before this point shifts every later index.
			pstmt.setString(22, beanAtt.getUnique_ID());	//unique id
			pstmt.setString(23, beanAtt.getCodice_dealer());//codice_dealer
			pstmt.setString(24, beanAtt.getCod_ProfiloTariffario());//cod_ProfiloTariffario
			pstmt.setString(25, beanAtt.getDesc_ProfiloTariffario());//desc_ProfiloTariffario
			pstmt.setString(26, beanAtt.getFlagTrasferimentoCredito());//flag_tc
			pstmt.setString(27, beanAtt.getIdContratto());//id_contratto
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// No ResultSet exists for an insert, hence the null. The statement and connection are
			// released whether or not executeUpdate threw.
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Binds 28 values in the order of sqlInsertMscScarti. Here ESITO (index 20) precedes
	 * IDREQ_OBDENIA, and RECORD_SCARTATO (index 23) follows the sequence-filled ID_PROG.
	 */
	public void insertScarti(AttivazioneConsumer beanScarti) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsertMscScarti);
			pstmt.setString(1, beanScarti.getCodice_donating()); //donating
			pstmt.setString(2, beanScarti.getPrefisso_TIM());//tim
			pstmt.setString(3, beanScarti.getNumero_TIM());//tim
			pstmt.setString(4, beanScarti.getPrefisso_AOM());//olo
			pstmt.setString(5, beanScarti.getNumero_AOM());//olo
			pstmt.setString(6, beanScarti.getIccid_AOM());//olo
			pstmt.setString(7, beanScarti.getCodice_fiscale());
			pstmt.setString(8, beanScarti.getPartita_iva());
			pstmt.setString(9, beanScarti.getCodice_pre_post_pagato());//pre 
			// Passed as a plain string with no TO_DATE in the statement, so whatever format the
			// bean holds reaches the column unconverted.
			pstmt.setString(10, beanScarti.getData_cut_over()); //data_cut_over
			pstmt.setString(11, beanScarti.getCognome());
			pstmt.setString(12, beanScarti.getNome());
			pstmt.setString(13, beanScarti.getDenominazione_societa());
			pstmt.setString(14, beanScarti.getTipo_documento());
			pstmt.setString(15, beanScarti.getNumero_documento());//numero_documento
			pstmt.setString(16, beanScarti.getData_richiesta_operazione());
			pstmt.setString(17, beanScarti.getTipo_operazione()); //tipo_operazione
			pstmt.setString(18, beanScarti.getTecnologia()); //tecnologia
			pstmt.setString(19, beanScarti.getImsi()); //imsi
			pstmt.setString(20, beanScarti.getEsito());	//errore scarto inserting
			pstmt.setString(21, beanScarti.getIdReqObdenia());//id req obdenia
			pstmt.setString(22, beanScarti.getTipo_servizio_sistema_mitt());//tipo servizio
			pstmt.setString(23, beanScarti.getRecordErrato());//recordScartati
			pstmt.setString(24, beanScarti.getCodice_dealer()); //codice dealer
			pstmt.setString(25, beanScarti.getCod_ProfiloTariffario());//cod_ProfiloTariffario
			pstmt.setString(26, beanScarti.getDesc_ProfiloTariffario());//desc_ProfiloTariffario
			pstmt.setString(27, beanScarti.getFlagTrasferimentoCredito());//flag_tc
			pstmt.setString(28, beanScarti.getIdContratto());//id_contratto
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Returns null, not an empty array, when no row has the given flag value, so callers must test
	 * for null before iterating. The rows are copied into beans before closeAll closes the
	 * ResultSet.
	 */
	public AttivazioneConsumer[] loadDatiAttiv(int da_scodare) throws SQLException, Exception {
		Connection c = null;
		ResultSet rs= null;
		PreparedStatement pstmt = null;
		AttivazioneConsumer ret[] = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(loadMnpMscAttiv);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			ret = caricaDatiAttivazione(rs);
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		return ret;
	}
	
	/**
	 * Walks the result set once and builds one AttivazioneConsumer per row. The date columns are
	 * turned back into the same digit-string layouts that insertAttiv feeds to TO_DATE. The
	 * formatters are created per call, so no SimpleDateFormat instance is shared between threads.
	 */
	private AttivazioneConsumer[] caricaDatiAttivazione(ResultSet rs) throws SQLException, Exception {
		AttivazioneConsumer o = null;
		AttivazioneConsumer[] ret = null;
		String  dataStr_dco = null;
		String  dataStr_dr = null;
		Date data_dr = null;
		Date data_dco = null;
		Vector listaRec = new Vector();
		SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			while(rs.next()) {
				o = new AttivazioneConsumer();
				o.setCodice_donating(rs.getString("CODICE_OPERATORE_DONATING")); //donating
				o.setPrefisso_TIM(rs.getString("prefisso_tim"));//tim
				o.setNumero_TIM(rs.getString("NUM_TEL_TIM"));//tim
				o.setPrefisso_AOM(rs.getString("PREFISSO_AOM"));//aom
				o.setNumero_AOM(rs.getString("NUM_TEL_AOM"));//aom
				o.setIccid_AOM(rs.getString("ICCID_AOM"));//aom
				o.setCodice_fiscale(rs.getString("CODICE_FISCALE"));//cod.fiscale
				o.setPartita_iva(rs.getString("PARTITA_IVA"));//partita iva
				o.setCodice_pre_post_pagato(rs.getString("CODICE_PRE_POST_PAGATO")); //flg_pag
				// The cast holds when the driver returns java.sql.Date or java.sql.Timestamp,
				// since both extend java.util.Date.
				data_dco = (Date)rs.getObject("DATA_CUT_OVER");//data cut over
				// A missing cut-over date becomes an empty string rather than null, so the bean's
				// field is never null for this column.
				if(data_dco == null)
					dataStr_dco = "";
				else
					dataStr_dco = sdf_1.format(data_dco);
				o.setData_cut_over(dataStr_dco);
				o.setCognome(rs.getString("COGNOME_CLIENTE")); //nome_cognome_cliente
				o.setNome(rs.getString("NOME_CLIENTE"));
				o.setDenominazione_societa(rs.getString("RAGIONE_SOCIALE")); //ragione sociale
				o.setTipo_documento(rs.getString("TIPO_DOCUMENTO")); //tipo_documento
				o.setNumero_documento(rs.getString("NUMERO_DOCUMENTO")); //numero_documento
				data_dr = (Date)rs.getObject("DATA_RICHIESTA"); //data_richiesta
				// HH is the 24-hour field, matching hh24 in the insert. The result is 14 digits,
				// for example year, month, day, hour, minute and second each zero-padded.
				dataStr_dr = sdf_2.format(data_dr);
				o.setData_richiesta_operazione(dataStr_dr);
				o.setTipo_operazione(rs.getString("TIPO_OPERAZIONE")); //tipo_operazione
				o.setTecnologia(rs.getString("TECNOLOGIA")); //tecnologia
				o.setImsi(rs.getString("IMSI")); //imsi
				o.setIdReqObdenia(rs.getString("IDREQ_OBDENIA"));//id req obdenia
				o.setUnique_ID(rs.getString("UNIQUE_ID"));	//unique id
				o.setTipo_servizio_sistema_mitt(rs.getString("TIPO_SERVIZIO_SISTEMA_MITT"));//tipo_servizio_sistema_mitt
				o.setCodice_dealer(rs.getString("CODICE_DEALER"));//codice_dealer
				o.setCod_ProfiloTariffario(rs.getString("COD_PROFILO_TARIFFARIO"));//cod_ProfiloTariffario
				o.setDesc_ProfiloTariffario(rs.getString("DESC_PROFILO_TARIFFARIO"));//desc_ProfiloTariffario
				o.setFlagTrasferimentoCredito(rs.getString("FLAG_TC"));//flag_tc
				o.setIdContratto(rs.getString("ID_CONTRATTO"));//id_contratto
				listaRec.addElement(o);
			}
			// With zero rows ret stays null. Otherwise toArray fills the pre-sized array in place
			// and returns it, keeping the order in which rows came back.
			if(listaRec.size()>0) {
				ret = new AttivazioneConsumer[listaRec.size()];
				ret = (AttivazioneConsumer[]) listaRec.toArray(ret);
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
	 * Binds 15 values in the order of sqlInsert_Notifica. Index 4 must be an 8-digit yyyymmdd
	 * string for TO_DATE to accept it.
	 */
	public void insertNotifica(NotificaConsumer beanNot) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_Notifica);
			pstmt.setString(1,beanNot.getId_richiesta()); //id richiesta
			pstmt.setString(2,beanNot.getEsito_validazione()); //esito validazione
			pstmt.setString(3,beanNot.getCausale_rifiuto()); //causale rifiuto
			pstmt.setString(4,beanNot.getData_ora_effettiva_validazione()); //data ora effettiva validazione
			pstmt.setString(5,beanNot.getPrefisso_tim()); //prefisso tim
			pstmt.setString(6,beanNot.getNumero_tim()); //telefono tim
			pstmt.setString(7,beanNot.getPrefisso_olo()); //prefisso olo
			pstmt.setString(8,beanNot.getNumero_olo()); //telefono olo
			pstmt.setString(9,beanNot.getCodice_operatore_donating()); //cod donating
			pstmt.setString(10,beanNot.getFlag_trasferimento_credito()); //flag tc
			pstmt.setString(11,beanNot.getCredito()); //credito
			pstmt.setString(12,beanNot.getId_contratto()); //id_contratto
			pstmt.setString(13, beanNot.getIdreq_obdenia()); //idreq_obdenia
			pstmt.setString(14, beanNot.getTipo_servizio_sistema_mitt()); //tipo servizio
			// UNIQUE_ID is index 15 because ID_PROG, the column before it, is filled by
			// SEQ_MSC_OUT_REC and takes no placeholder.
			pstmt.setString(15, beanNot.getUnique_ID()); //unique id
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Despite its name, this only updates IN_REC rows that already exist, so insertAttiv must have
	 * run first for this unique id. The affected-row count is discarded, so a unique id that
	 * matches nothing passes silently.
	 */
	public void insertIdRichiesta(String id_Rich, String uniq_id) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdate_IdRichiesta);
			pstmt.setString(1, id_Rich);
			pstmt.setString(2, uniq_id);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Like loadDatiAttiv, returns null when no OUT_REC row has the given flag value. All reading
	 * is done by caricaDatiNotifica before the result set is closed.
	 */
	public NotificaConsumer[] loadDatiNotifica(int da_scodare) throws SQLException, Exception {
		Connection c= null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		NotificaConsumer[] ret = null;

		try {
			c = getConnection(); 
			pstmt = c.prepareStatement(load_mnp_notifica);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			ret = caricaDatiNotifica(rs);
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		return ret;
	}
	
	/**
	 * Maps each OUT_REC row to a NotificaConsumer. A null causale is turned into an empty string,
	 * and the validation date is formatted back to yyyyMMdd.
	 */
	private NotificaConsumer [] caricaDatiNotifica(ResultSet rs) throws SQLException, Exception {
		NotificaConsumer o = null;
		NotificaConsumer[] ret = null;
		String dataStr_ve = null;
		Date data_ve = null;
		Vector listaRec = new Vector();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String causale = "";

		try {
			while(rs.next()) {
				o = new NotificaConsumer();
				// ID_PROG is the sequence value assigned at insert. getInt would return 0 if the
				// column were NULL.
				o.setId_prog(rs.getInt("id_prog")); //id_prog
				o.setId_richiesta(rs.getString("id_richiesta")); //id richiesta
				o.setEsito_validazione(rs.getString("esito_validazione")); //esito validazione
				causale = rs.getString("causale_rifiuto"); //causale rifiuto
				// A null rejection reason becomes an empty string. An empty value is reassigned
				// the same empty string, so that branch leaves it unchanged.
				if ((causale == null) || (causale.equalsIgnoreCase(""))) 
					causale = "";
				o.setCausale_rifiuto(causale);
				data_ve = (Date)rs.getObject("data_ora_effettiva_validazione"); //data ora effettiva 
				dataStr_ve = sdf.format(data_ve);
				o.setData_ora_effettiva_validazione(dataStr_ve);
				o.setPrefisso_tim(rs.getString("prefisso_tim")); //prefisso tim
				o.setNumero_tim(rs.getString("numero_tim")); //telefono tim 
				o.setPrefisso_olo(rs.getString("prefisso_olo")); //prefisso olo
				o.setNumero_olo(rs.getString("numero_olo")); //telefono olo
				o.setId_contratto(rs.getString("id_contratto")); //id_contratto
				o.setCodice_operatore_donating(rs.getString("codice_donating")); //operatore donating
				o.setFlag_trasferimento_credito(rs.getString("flag_tc")); //flag trasferimento credito
				o.setCredito(rs.getString("credito")); //credito
				o.setIdreq_obdenia(rs.getString("idreq_obdenia")); //id req obdenia
				o.setTipo_servizio_sistema_mitt(rs.getString("TIPO_SERVIZIO_SISTEMA_MITT")); //tipo servizio
				o.setUnique_ID(rs.getString("unique_id"));	//unique id
				listaRec.addElement(o);
			}
			if (listaRec.size() > 0) {
				ret = new NotificaConsumer[listaRec.size()];
				ret = (NotificaConsumer[]) listaRec.toArray(ret);
			}
		} catch (SQLException sqlex){
			sqlex.printStackTrace();
			throw sqlex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}
	
	/**
	 * Returns the number of rows whose flag changed: 0 when the unique id is unknown, more than 1
	 * when it repeats. The initial -1 is never returned, because any failure before the assignment
	 * is rethrown.
	 */
	public int updateAttivazione(String uniq_id, int da_scodare) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		int ris = -1;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdate_Attivazione);
			pstmt.setInt(1, da_scodare);
			pstmt.setString(2, uniq_id);
			ris = pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
		return ris;
	}
	
	/**
	 * Same contract as updateAttivazione, applied to MNP_MSC_OUT_REC.
	 */
	public int updateNotifica(String uniq_id, int da_scodare) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		int ris = -1;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdate_Notifica);
			pstmt.setInt(1, da_scodare);
			pstmt.setString(2, uniq_id);
			ris = pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
		return ris;
	}
	
	/**
	 * Only the bean's unique id is used, and every OUT_REC row sharing it gets the same
	 * DATA_INVIO. Like the other updates, it returns the affected-row count.
	 */
	public int updateDataInvioNotifica(NotificaConsumer beanNot) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		int ris = -1;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdate_DataInvio);
			pstmt.setString(1, beanNot.getUnique_ID());
			ris = pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
		return ris;
	}
	
	/**
	 * Returns -1 when no row has this unique id, and 0 when the row exists but DA_SCODARE is NULL,
	 * since getInt maps SQL NULL to 0. With duplicate unique ids, only the first row returned is
	 * read.
	 */
	public int getDaScodareIn(String uniq_id) throws SQLException, Exception {
		Connection c = null;
		ResultSet rs= null;
		PreparedStatement pstmt = null;
		int da_scodare = -1;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlGetDaScodareIn);
			pstmt.setString(1, uniq_id);
			rs = pstmt.executeQuery();
			if (rs.next())
				da_scodare = rs.getInt("DA_SCODARE");
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		return da_scodare;
	}
	
	/**
	 * Same lookup as getDaScodareIn against MNP_MSC_OUT_REC, with the same -1 and 0 cases.
	 */
	public int getDaScodareOut(String uniq_id) throws SQLException, Exception {
		Connection c = null;
		ResultSet rs= null;
		PreparedStatement pstmt = null;
		int da_scodare = -1;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlGetDaScodareOut);
			pstmt.setString(1, uniq_id);
			rs = pstmt.executeQuery();
			if (rs.next())
				da_scodare = rs.getInt("DA_SCODARE");
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		return da_scodare;
	}
	
	/**
	 * Removes every OUT_REC row with this unique id. Unlike the other methods, it rethrows
	 * failures without printing a stack trace first.
	 */
	public void deleteRecordByUniqueId(String unique_id) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlDeleteByUniqueID);
			pstmt.setString(1,unique_id); //unique id
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}
	
}
