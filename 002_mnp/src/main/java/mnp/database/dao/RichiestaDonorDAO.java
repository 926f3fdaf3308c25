/*
 * Reads and updates request rows in MNP_GESTIONE_RICHIESTA, appends history rows to
 * MNP_STORICO_RICHIESTA, and writes MNP_RICHIESTA_DUP and MNP_GESTIONE_RICHIESTA_EXT, using fixed
 * SQL held in static constants with values bound as PreparedStatement parameters. Methods that run
 * SQL take a connection from getConnection and hand statement, result set and connection to
 * closeAll in a finally block; loadDonorRequest and verificaTransizioneStato can instead borrow a
 * caller's connection and leave it open. Query methods pass their result sets to
 * caricaRichiestaDonor, which maps each row to a RichiestaDonor and can cut out one page using the
 * per-instance rowxPage size. Update methods change one or a few columns of a single id_richiesta
 * and call no commit, so transaction behaviour is whatever the connection from getConnection is
 * set to.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.DuplicationMap;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.PageInfo;
import mnp.objects.StatoRichiesta;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaDonorDuplicata;
import mnp.objects.dao.RichiestaDonorExt;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.Params;
import mnp.utility.functions;

/**
 * Keeps no state between calls apart from rowxPage, so one instance can serve successive calls;
 * every statement lives only inside the method that opens it.
 */
public class RichiestaDonorDAO extends BaseDAO{
	
	
  /**
   * Page size copied from Params when the instance is built; caricaRichiestaDonor and
   * caricaRichiestaDonorGUI use it both for the page window and for the page count, and a later
   * change in Params does not reach an existing instance.
   */
  int rowxPage = Params.getRow_per_page();
  
   /**
    * Duplication type 1: rows for the number in stato 1, received today and whose
    * cod_controllo_presaincarico is not 6. Rows written by insertGestioneRichiesta get a midnight
    * time, because their reception date goes through TO_DATE with a day-only mask, so the equality
    * with trunc(sysdate) holds on the day of receipt.
    */
   private static final String sqlLoad_Recipient_Donor_type1 =  "SELECT * FROM MNP_GESTIONE_RICHIESTA " +
   								"WHERE msisdn = ? " +
					 					"AND stato = 1 "+
						 				"AND cod_controllo_presaincarico<>6 " +
						 				"AND dataricezionerichiesta = trunc(sysdate)";  

   /**
    * Duplication type 2: any row for the number whose stato is 3, 6, 18, 19 or 20; types 4 and 5
    * split this same set of states by data_validazione_max.
    */
   private static final String sqlLoad_Recipient_Donor_type2 =  "SELECT * " +
   								" FROM MNP_GESTIONE_RICHIESTA " +
								" WHERE msisdn = ? " +
   								" AND stato in (3,6,18,19,20)";  

   /**
    * Duplication type 3: rows for the number in states 7, 8, 9, 14 or 15, with no date condition.
    */
   private static final String sqlLoad_Recipient_Donor_type3 =  "SELECT * " +
   								" FROM MNP_GESTIONE_RICHIESTA " +
								" WHERE msisdn = ? " +
   								" AND stato in (7,8,9,14,15)";  

   /**
    * Duplication type 4: the type 2 states where data_validazione_max falls strictly after today,
    * both sides truncated to the day.
    */
   private static final String sqlLoad_Recipient_Donor_type4 =  "SELECT * " +
								" FROM MNP_GESTIONE_RICHIESTA " +
								" WHERE msisdn = ? " +
								" AND stato in (3,6,18,19,20) " +
								" AND trunc(data_validazione_max)>trunc(sysdate)";   
   
   /**
    * Duplication type 5: the rest of the type 2 states, with data_validazione_max today or
    * earlier; a row whose data_validazione_max is NULL satisfies neither comparison, so it shows
    * up under type 2 but under neither type 4 nor type 5.
    */
   private static final String sqlLoad_Recipient_Donor_type5 =  "SELECT * " +
								" FROM MNP_GESTIONE_RICHIESTA " +
								" WHERE msisdn = ? " +
								" AND stato in (3,6,18,19,20) " +
								" AND trunc(data_validazione_max)<=trunc(sysdate)";   
      
   /**
    * Single request by key; loadDonorRequest keeps only the first mapped row.
    */
   private static final String sqlLoad_mnp_gestione_richiesta =   "  SELECT * " +
																	" FROM MNP_GESTIONE_RICHIESTA " +
																	" WHERE ID_RICHIESTA = ? ";
   
   /**
    * Requests for one number whose stato lies in the listed set; several rows can come back for
    * the same number.
    */
   private static final String sqlLoad_mnp_gestione_richiesta_Attiva_by_msisdn =   " SELECT * " +
																					" FROM MNP_GESTIONE_RICHIESTA " +
																					" WHERE MSISDN= ? " +
																					" AND STATO in (6, 7, 9, 14, 1, 3, 18, 19, 20, 99 ) ";
   
   /**
    * Requests in states 7, 9 or 14 whose computed cut-over date is today or earlier and that have
    * no row in mnp_MSS_cessazione_in. The Oracle (+) outer join together with the "ms.id_richiesta
    * is null" test keeps only unmatched requests, so a request drops out of this list as soon as a
    * matching row is written there.
    */
   private static final String sqlLoad_mnp_gestione_richiesta_ritardi_esple =   " SELECT GR.* " +
																					" FROM MNP_GESTIONE_RICHIESTA GR, mnp_MSS_cessazione_in ms " +
																					" WHERE GR.STATO in ( 7, 9, 14 ) " +
																					" AND trunc(sysdate) >= GR.data_cut_over_calc " + 
																					" AND gr.id_richiesta = ms.id_richiesta(+) " +
																					" AND ms.id_richiesta is null ";

   /**
    * Existence probe on the history: any row of the request whose arrival state stato_a equals the
    * bound value.
    */
   private static final String sqlLoad_mnp_storico_richiesta_byStato =   "  SELECT * " +
																			" FROM mnp_storico_richiesta " +
																			" WHERE ID_RICHIESTA = ? " +
																			" AND stato_a = ?";
   
   /**
    * Full history of one request, oldest first by DATA_I_O.
    */
   private static final String sqlLoad_StoricoRichiesta = "SELECT * FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA=? ORDER BY DATA_I_O ASC";

   /**
    * id_prog is drawn from SEQ_RICH_STORICO inside the statement, so only six values are bound, in
    * the order id_richiesta, tipo_file, stato_da, stato_a, nome_file, i_o.
    */
   private static final String sqlInsertStorico = "INSERT INTO mnp_storico_richiesta ( " + 
   												 " id_prog, id_richiesta, tipo_file, stato_da, stato_a, " + 
   												 " nome_file,i_o) VALUES(SEQ_RICH_STORICO.NEXTVAL,?,?,?,?,?,?) ";         
   
   /**
    * 43 columns against 43 placeholders; the bind indexes in insertGestioneRichiesta must follow
    * this column list exactly. Placeholders 3, 4, 5, 6 and 18 sit inside TO_DATE with the mask
    * yyyy-mm-dd, so those five values must be day-only strings in that layout or the database
    * rejects the row.
    */
   private static final String sqlInsert_mnp_gestione_richiesta =  "INSERT INTO MNP_GESTIONE_RICHIESTA (id_richiesta, stato, data_cut_over_calc, data_validazione_max, dataLavorazioneAOM, " +
																		"dataRicezioneRichiesta, tipo_messaggio, codice_operatore_recipient, codice_operatore_donating, codice_richiesta_recipient, " +
																		"codice_gruppo, msisdn, addizionale_1, addizionale_2, codice_fiscale_partita_iva, " +
																		"codice_pre_post_pagato, codice_analogico_digitale, data_cut_over, nome_cliente, cognome_cliente, " +
																		"ragione_sociale, tipo_documento, numero_documento, imsi, iccd_serial_number, " +
																		"cod_controllo_presaincarico, richiestaAdHocAOM, iccd_serial_number_ccrm, codicerifiutovalidazione, tipo_cliente, " +
																		"nome_ot, abbonato_prepagato, sist_comp, tipo_porting_out, marcaggio, " +
																		"utenza_dual, business_consumer, ipotesi_rifiuto, sottomarcaggio, codice_operatore_don_eff," +
																		"codice_operatore_rec_eff, flag_esp, flag_tc) "+
																		"VALUES (?,?,TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd'), " +
																		"TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,? " + //11
																		", ?,?,?,?, " +//15
																		"?,?,TO_DATE(?,'yyyy-mm-dd'),?," +
																		" ?,?,?,?," +
																		" ?,?,?," +
																		" ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";															
	

	/**
	 * id_prog takes the ninth slot in the values list from seq_rich_dup, so bind index 9 fills
	 * progetto_ad_hoc and index 13 fills flag_tc.
	 */
	private static final String sqlInsert_mnp_richiesta_dup =   "INSERT INTO MNP_RICHIESTA_DUP( "+
																	" id_richiesta, nome_file, msisdn, codice_operatore_recipient,  " +
																	" codice_operatore_donating, codice_gruppo, addizionale_1, addizionale_2,  "+
																	" id_prog,  "+
																	" progetto_ad_hoc,  "+
																	" tipo_messaggio, codice_operatore_don_eff, codice_operatore_rec_eff, flag_tc) "+																	
																	" values (?,?,?,?,?,?,?,?,seq_rich_dup.nextval,?,?,?,?,?)";
	
	
	/**
	 * Plain state change with no check on the current state; sql_UpdatePerCongelaScongela is the
	 * same statement.
	 */
	private static final String sqlUpdateStatoRichiesta = " update MNP_GESTIONE_RICHIESTA " +
														  " set stato = ? " +
														  " where id_richiesta = ? ";

	private static final String sqlUpdateCod_Controllo_Validazione_Richiesta = " update MNP_GESTIONE_RICHIESTA " +
																				" set codice_controllo_validazione = ? " +
																				" where id_richiesta = ? ";
	
	private static final String sqlUpdate_Abbonato_PrepagatoCCRM = "update MNP_GESTIONE_RICHIESTA "+
																   "set abbonato_prepagato = ? "+
																   "where id_richiesta = ?";
	
	/**
	 * Selects only what loadRichiestaInValidazioneCCRM maps; codice_gruppo is aliased
	 * cod_gruppo_gr and id_richiesta is not selected at all.
	 */
	private static final String sqlLoad_mnp_gestione_richiesta_Valid_CCRM =  "SELECT  msisdn, codice_operatore_recipient, " +
																				"codice_analogico_digitale, addizionale_1, addizionale_2, " +
																				"codice_pre_post_pagato, stato, codice_gruppo as cod_gruppo_gr, " +
																				"data_cut_over_calc, dataRicezioneRichiesta " +
																                "FROM mnp_gestione_richiesta " +
																				" WHERE id_richiesta = ?";
	
	private static final String sql_UpdateCodicerifiutovalidazione = "UPDATE MNP_GESTIONE_RICHIESTA "+ 
																		" SET codicerifiutovalidazione = ?" +
																		" WHERE id_richiesta = ?";
	
	
																			  
   /**
    * Selects just the key, so isRichiestaIn only tests whether a row exists.
    */
   private static final String sqlIsRichiestaIn =   " Select id_richiesta from mnp_gestione_richiesta " +
   												" where id_richiesta = ?";
   
   private static final String sql_UpdateDa_notificare_a_npts =  " update MNP_GESTIONE_RICHIESTA " +
																 " set DA_NOTIFICARE_A_NPTS=?" +
																 " where id_richiesta=?";	
   
   
   private static final String sql_UpdateDa_inviare =   " update MNP_GESTIONE_RICHIESTA " +
														" set DA_INVIARE=?" +
														" where id_richiesta=?";		
   
   /**
    * This and the two date updates after it convert the bound string with the mask yyyy-mm-dd
    * hh24:mi:ss, so callers must pass both date and time in that layout.
    */
   private static final String sql_UpdateData_Validazione_Eff =   " update MNP_GESTIONE_RICHIESTA " +
   																" set data_validazione_eff=TO_DATE(?, 'yyyy-mm-dd hh24:mi:ss')" +
   																" where id_richiesta=?";		
      
   private static final String sql_UpdateData_Validazione_Max =   " update MNP_GESTIONE_RICHIESTA " +
   																" set data_validazione_max=TO_DATE(?, 'yyyy-mm-dd hh24:mi:ss')" +
   																" where id_richiesta=?";		
   
   private static final String sql_UpdateData_Cut_Over =   " update MNP_GESTIONE_RICHIESTA " +
			" set data_cut_over_calc = TO_DATE(?, 'yyyy-mm-dd hh24:mi:ss')" +
			" where id_richiesta=?";		

   private static final String sql_UpdateCodice_Gruppo =   " update MNP_GESTIONE_RICHIESTA " +
			" set codice_gruppo = ?" +
			" where id_richiesta=?";		
   
   
   /**
    * Matches on id_richiesta, not on id_prog, so every MNP_RICHIESTA_DUP row stored under the
    * request id is updated together.
    */
   private static final String sql_UpdateDa_inviare_dup = "UPDATE MNP_RICHIESTA_DUP SET da_inviare=? WHERE id_richiesta=?";
   
   /**
    * Self-join pairing two distinct requests for the same number and recipient, each in the bound
    * state. With both placeholders set to the same state the match is symmetric, so a pair A, B
    * comes back twice, as (A, B) and as (B, A). SELECT * returns the columns of G1 and G2 under
    * the same names, and JDBC lookup by label returns the first matching column, so
    * caricaRichiestaDonor builds each object from G1.
    */
   private static final String sqlLoad_RichAcqDupStessoRec = "SELECT * " +
																"FROM mnp_gestione_richiesta G1, mnp_gestione_richiesta G2 " +
																"WHERE G1.stato=? AND G2.stato=? " +
																"AND G1.codice_operatore_recipient=G2.codice_operatore_recipient " +
																"AND G1.id_richiesta<>G2.id_richiesta " +
																"AND G1.msisdn=G2.msisdn";
   
    //TRASFERIMENTO CREDITO
    private static final String sqlLoadRichPopPerTrasferimentoCreditoOLD = "SELECT a.* " +
																	"FROM MNP_GESTIONE_RICHIESTA a, mnp_asp_crm_cessazione_out b " +
																	"WHERE a.STATO=16 AND a.DATA_CUT_OVER_CALC<=? AND a.FLAG_TC='Y' AND a.CODICE_OPERATORE_DON_EFF='TIMG' AND a.id_richiesta=b.id_richiesta AND b.sist_comp<>'ASP' AND not exists ( select id_richiesta from MNP_GEST_RICH_DON_TC c where c.id_richiesta=a.id_richiesta)";   
    
    /**
     * Requests in stato 16 whose computed cut-over is on or before the bound reference date, with
     * FLAG_TC 'Y', a fixed effective donating operator code and abbonato_prepagato 'A' or
     * 'ABBONATO'. The NOT EXISTS clause skips requests already present in MNP_GEST_RICH_DON_TC, so
     * a request stops coming back once it is recorded there.
     */
    private static final String sqlLoadRichPopPerTrasferimentoCredito = "SELECT a.* " +
																	"FROM MNP_GESTIONE_RICHIESTA a " +
																	"WHERE a.STATO=16 AND a.DATA_CUT_OVER_CALC<=? AND a.FLAG_TC='Y' AND a.CODICE_OPERATORE_DON_EFF='TIMG' AND a.abbonato_prepagato in ('A','ABBONATO') AND not exists ( select id_richiesta from MNP_GEST_RICH_DON_TC c where c.id_richiesta=a.id_richiesta)";
    
    
   /**
    * Same pairing as sqlLoad_RichAcqDupStessoRec but across different recipient operators; with
    * equal states bound, each pair again appears in both orders and each object is built from the
    * G1 columns.
    */
   private static final String sqlLoad_RichAcqDupDiffRec = "SELECT * " +
																"FROM mnp_gestione_richiesta G1, mnp_gestione_richiesta G2 " +
																"WHERE G1.stato=? AND G2.stato=? " +
																"AND G1.codice_operatore_recipient<>G2.codice_operatore_recipient " +
																"AND G1.id_richiesta<>G2.id_richiesta " +
																"AND G1.msisdn=G2.msisdn";
   
   /**
    * Pairs a request G1 in any of five bound states with a different request G2 in the sixth bound
    * state, same number and same recipient. The condition is not symmetric, so each pair comes
    * back once, and because G1's columns come first the returned objects describe the request in
    * the five earlier states, not the one in the sixth.
    */
   private static final String sqlLoad_RichDupPreValidatingStessoRec = "SELECT * " +
																"FROM MNP_GESTIONE_RICHIESTA G1, MNP_GESTIONE_RICHIESTA G2 " +
																"WHERE G1.stato in (?,?,?,?,?) AND G2.stato=? " +
																"AND G1.codice_operatore_recipient=G2.codice_operatore_recipient " +
																"AND G1.id_richiesta<>G2.id_richiesta " +
																"AND G1.msisdn=G2.msisdn";

   /**
    * As sqlLoad_RichDupPreValidatingStessoRec, but G1 and G2 have different recipient operators.
    */
   private static final String sqlLoad_RichDupPreValidatingDiffRec = "SELECT * " +
																"FROM MNP_GESTIONE_RICHIESTA G1, MNP_GESTIONE_RICHIESTA G2 " +
																"WHERE G1.stato in (?,?,?,?,?) AND G2.stato=? " +
																"AND G1.codice_operatore_recipient<>G2.codice_operatore_recipient " +
																"AND G1.id_richiesta<>G2.id_richiesta " +
																"AND G1.msisdn=G2.msisdn";

   /**
    * Roles are reversed from the pre-validating queries: G1 is in the single bound state and G2 in
    * one of five, so the returned objects describe the request in the single state.
    */
   private static final String sqlLoad_RichNonAnnullStessoRec = "SELECT * " +
																"FROM mnp_gestione_richiesta G1, MNP_GESTIONE_RICHIESTA G2 " +
																"WHERE G1.stato = ? AND G2.stato in (?,?,?,?,?) " +
																"AND G1.codice_operatore_recipient=G2.codice_operatore_recipient " +
																"AND G1.id_richiesta<>G2.id_richiesta " +
																"AND G1.msisdn=G2.msisdn";

   /**
    * Different-recipient form of sqlLoad_RichNonAnnullStessoRec, with the same column roles.
    */
   private static final String sqlLoad_RichNonAnnullDiffRec = "SELECT * " +
																"FROM mnp_gestione_richiesta G1, MNP_GESTIONE_RICHIESTA G2 " +
																"WHERE G1.stato = ? AND G2.stato in (?,?,?,?,?) " +
																"AND G1.codice_operatore_recipient<>G2.codice_operatore_recipient " +
																"AND G1.id_richiesta<>G2.id_richiesta " +
																"AND G1.msisdn=G2.msisdn";   
   
   /**
    * Requests in the bound state with cod_controllo_presaincarico -1 whose computed cut-over
    * equals a maintenance date in mnp_data_manutenzione that lies strictly after today.
    */
   private static final String sqlLoad_RichInManutenzione =  "SELECT * FROM mnp_gestione_richiesta G " +
																"WHERE G.cod_controllo_presaincarico = -1 AND G.stato = ? AND " +
																"EXISTS (SELECT G1.data_manutenzione " +
																"FROM mnp_data_manutenzione G1 " +
																"WHERE G1.data_manutenzione > trunc(sysdate) AND G.data_cut_over_calc=G1.data_manutenzione) ";   

    private static final String sqlUpdateCod_Controllo_PresaInCarico =   "UPDATE MNP_GESTIONE_RICHIESTA " +
																			"SET cod_controllo_presaincarico = ? " +
																			"WHERE id_richiesta = ? ";
    
    /**
     * Requests in the bound state flagged by either richiestaAdHocAOM or richiestaAdHoc equal to
     * 1.
     */
    private static final String sqlLoad_PrjHocAcquisite =   "SELECT * FROM mnp_gestione_richiesta " +
															"WHERE (richiestaAdHocAOM = 1 OR richiestaAdHoc = 1) " +
															"AND stato = ? ";
    
	/**
	 * Non-ad-hoc requests in the bound state for one recipient, still at
	 * cod_controllo_presaincarico -1, whose number has at least the bound count of rows in stato
	 * 4, excluding the two bound priorities. With the count bound to 3, a number holding three
	 * stato 4 rows qualifies here and is kept out of sqlLoad_RichToPresaInCarico, which applies
	 * NOT IN to the same subquery. There is no ORDER BY, so order inside this block is whatever
	 * the database returns.
	 */
	private static final String sqlLoad_RichMustPic =  "SELECT GR.* " +
															"FROM MNP_GESTIONE_RICHIESTA GR " +
															"WHERE stato = ? " +
															"AND (richiestaAdHocAOM = 0 AND richiestaAdHoc = 0) " +
															"AND codice_operatore_recipient = ? " +
															"AND cod_controllo_presaincarico = -1 "+
															"and GR.msisdn in ( " + 
															"select gr1.msisdn from MNP_GESTIONE_RICHIESTA gr1 " +
															"where gr1.stato= 4 group by gr1.msisdn " +
															"having count(gr1.msisdn) >= ?) " +
															"AND GR.priority not in (?,?) "+
															"AND GR.tipo_cliente like ? ";

    /**
     * Counterpart of sqlLoad_RichMustPic with identical filters except that the number is NOT IN
     * the set with many stato 4 rows, sorted by ipotesi_rifiuto descending; the two queries split
     * the non-priority requests so none is returned by both.
     */
    private static final String sqlLoad_RichToPresaInCarico =  "SELECT GR.* " +
																"FROM MNP_GESTIONE_RICHIESTA GR " +
																"WHERE stato = ? " +
																"AND (richiestaAdHocAOM = 0 AND richiestaAdHoc = 0) " +
																"AND codice_operatore_recipient = ? " +
																"AND cod_controllo_presaincarico = -1 "+
																"and GR.msisdn not in ( " + 
																"select gr1.msisdn from MNP_GESTIONE_RICHIESTA gr1 " +
																"where gr1.stato= 4 group by gr1.msisdn " +
																"having count(gr1.msisdn) >= ?) " +
																"AND GR.priority not in (?,?) "+
																"AND GR.tipo_cliente like ? order by ipotesi_rifiuto desc";
    
    /**
     * Requests of one given priority under the same base filters, sorted by ipotesi_rifiuto
     * descending; loadRichToPresaInCarico runs it once with priority 1 and once with 2.
     */
    private static final String sqlLoad_RichPriorita =  "SELECT GR.* " +
																"FROM MNP_GESTIONE_RICHIESTA GR " +
																"WHERE stato = ? " +
																"AND (richiestaAdHocAOM = 0 AND richiestaAdHoc = 0) " +
																"AND codice_operatore_recipient = ? " +
																"AND cod_controllo_presaincarico = -1 "+		
																"AND GR.priority = ? "+
																"AND GR.tipo_cliente like ? order by ipotesi_rifiuto desc";
    
    /**
     * Bind order is sist_comp, codice_analogico_digitale, codice_pre_post_pagato, then the id.
     */
    private static final String sqlUpdateCess = "update MNP_GESTIONE_RICHIESTA set sist_comp = ?, codice_analogico_digitale = ?, codice_pre_post_pagato = ? where id_richiesta = ?";
    	
    private static final String sql_UpdatePerCongelaScongela =  	"UPDATE MNP_GESTIONE_RICHIESTA "+ 
																	" SET stato = ? WHERE id_richiesta = ?"; 
    
    private static final String sqlAnnulla_Richieste = "update mnp_gestione_richiesta set stato = 22 where id_richiesta = ?" ;
    
    /**
     * Joins each request to its mnp_blocco_richieste row with da_sbloccare 1 and tipo_processo
     * 'D', adds SB.data_sblocco and orders by it, earliest unblock date first.
     */
    private static final String sqlLoadRichiesteBloccate = 	" SELECT G.*, SB.data_sblocco " +
															" FROM MNP_GESTIONE_RICHIESTA G, mnp_blocco_richieste SB " +
															" WHERE G.id_richiesta = SB.id_richiesta "+   
														    "    AND SB.da_sbloccare = 1 "+
														    "    AND SB.tipo_processo = 'D' "+
														    " order by SB.data_sblocco asc";  
    
    /**
     * Changes priority only while the request is still in stato 1 with cod_controllo_presaincarico
     * -1; updatePriority returns the affected-row count, so a caller sees 0 when the request has
     * moved past that point.
     */
    private static final String sqlUpdate_priority = 
    				" UPDATE MNP_GESTIONE_RICHIESTA " +
    				" SET priority = ? " +
    				" WHERE id_richiesta = ? " +
    				" AND stato = 1 AND cod_controllo_presaincarico = -1";
    
    /**
     * hoc_updates starts at 0 (the schema's default), so each BIT cut-over update counts one.
     */
    private static final String sqlUpdateHocUpd = 
   				" UPDATE MNP_GESTIONE_RICHIESTA " +
   				" SET hoc_updates = hoc_updates + 1 " +
   				" WHERE id_richiesta = ?";
    
    /**
     * Bind order is abbonato_prepagato, sist_comp, nome_ot, tipo_cliente, business_consumer, then
     * id_richiesta.
     */
    private static final String sqlUpdateInfoValidaz = 
			" UPDATE MNP_GESTIONE_RICHIESTA "+
		    "SET abbonato_prepagato = ?, sist_comp = ?, nome_ot = ?, tipo_cliente = ?, business_consumer = ? " +
		    " WHERE id_richiesta = ?";
    
    private static final String sqlUpdateRicHoc = 
			" UPDATE MNP_GESTIONE_RICHIESTA "+
		    "SET richiestaAdHoc = ? " +
		    " WHERE id_richiesta = ?";
    
    /**
     * Non-ad-hoc requests in the bound state for one recipient at cod_controllo_presaincarico -1,
     * joined through MNP_XML_RICHIESTA_IN to their incoming file in MNP_XML_IN and ordered by file
     * name, then request id. The NOT IN subquery drops a request when the same file also put it in
     * mnp_richiesta_dup. A request linked to more than one file row appears once per link.
     */
    private static final String sqlLoad_RichFIFO = "SELECT GR.* " +
																"FROM MNP_GESTIONE_RICHIESTA GR, MNP_XML_RICHIESTA_IN RI, MNP_XML_IN XI " +
																"WHERE stato = ? " +
																"AND (richiestaAdHocAOM = 0 AND richiestaAdHoc = 0) " +
																"AND codice_operatore_recipient = ? " +
																"AND cod_controllo_presaincarico = -1 " +
																"AND GR.id_richiesta = RI.id_richiesta " +
																"AND RI.nome_file = XI.nome_file " +
																"AND GR.id_richiesta not in ( " +
																"SELECT dup.id_richiesta FROM mnp_richiesta_dup dup WHERE dup.id_richiesta=gr.id_richiesta AND dup.nome_file=XI.nome_file " +
																") " +
																"ORDER BY XI.nome_file, RI.id_richiesta";
    
    private static final String sqlUpdate_IpotesiRifiuto = "update MNP_GESTIONE_RICHIESTA "+
														   "set ipotesi_rifiuto = ? "+
														   "where id_richiesta = ?";
    
    private static final String sqlUpdate_Don_Eff = "update MNP_GESTIONE_RICHIESTA "+
			   										"set codice_operatore_don_eff = ? "+
			   										"where id_richiesta = ?";
    
    private static final String sqlUpdate_TipoCliente = "update MNP_GESTIONE_RICHIESTA "+
			   										    "set tipo_cliente = ? "+
			   										    "where id_richiesta = ?";
    
    /**
     * Sets only two columns; DATA_PRESA_IN_CARICO is not part of this insert and is written by
     * updateExtDataPresaInCaricoByIdRichiesta.
     */
    private static final String sqlInsert_mnp_gestione_richiesta_ext =  "INSERT INTO MNP_GESTIONE_RICHIESTA_EXT (ID_RICHIESTA, STATO_LINEA) VALUES (?,?)";
    
    private static final String sqlLoad_mnp_gestione_richiesta_ext = " SELECT * " +
    																" FROM MNP_GESTIONE_RICHIESTA_EXT " +
    																" WHERE ID_RICHIESTA = ? ";
    
    private static final String sqlUpdateExtStatoLinea = "UPDATE MNP_GESTIONE_RICHIESTA_EXT "+
			   										    "SET STATO_LINEA = ? "+
			   										    "WHERE ID_RICHIESTA = ?";
    
    private static final String sqlUpdateExtDataPresaInCaricoa = "UPDATE MNP_GESTIONE_RICHIESTA_EXT "+
																"SET DATA_PRESA_IN_CARICO = ? "+
																"WHERE ID_RICHIESTA = ?";
    
    private static final String sqlUpdateProfiloUtenza = "UPDATE MNP_GESTIONE_RICHIESTA SET "+
    													 "PROFILO_UTENZA = ? "+
    													 "WHERE ID_RICHIESTA = ?";
    
    private static final String sqlUpdateBusinessID = "UPDATE MNP_GESTIONE_RICHIESTA SET "+
    													 "BUSINESS_ID = ? "+
    													 "WHERE ID_RICHIESTA = ?";
    
    /**
     * Rewrites the nine classification columns in one statement; updateMarcaggioTipoClienti binds
     * them either from MNP_tipo_clienti or as blanks.
     */
    private static final String SQL_UPDATE_MARCAGGIO_TIPO_CLIENTI = 
        "UPDATE MNP_GESTIONE_RICHIESTA SET "+
        "TIPO_CLIENTE = ?, " +
        "NOME_OT = ?, " +
        "ABBONATO_PREPAGATO = ?, " +
        "SIST_COMP = ?, " +
        "TIPO_PORTING_OUT = ?, " +
        "MARCAGGIO = ?, " +
        "UTENZA_DUAL = ?, " +
        "IPOTESI_RIFIUTO = ?, " +
        "SOTTOMARCAGGIO = ? " +
        "WHERE ID_RICHIESTA = ?";
    
    private static final String sqlUpdateFlagEsp = "UPDATE MNP_GESTIONE_RICHIESTA SET FLAG_ESP = ? WHERE ID_RICHIESTA = ?";
    
	/**
	 * Chooses one of the five msisdn queries by comparing duplicationType with the DuplicationMap
	 * constants and returns the matching rows, or null when none match. An unrecognised type
	 * throws before any connection is taken, so closeAll then receives only nulls.
	 */
	public RichiestaDonor[] loadDuplicateRecipient_Donor(String msisdn, int duplicationType) throws Exception, SQLException
	{
		 Connection c = null;
		 PreparedStatement pstmt = null;
		 ResultSet rs = null;
		 RichiestaDonor[] ret =null;
		 String sql = null;
		 
		 try
		 {
			 if (duplicationType==DuplicationMap.Recipient_Donor_type1)
				 sql = sqlLoad_Recipient_Donor_type1;
			 
			 else if (duplicationType==DuplicationMap.Recipient_Donor_type2)
				 sql = sqlLoad_Recipient_Donor_type2;
			 
			 else if (duplicationType==DuplicationMap.Recipient_Donor_type3)
				 sql = sqlLoad_Recipient_Donor_type3;
			 
			 else if (duplicationType==DuplicationMap.Recipient_Donor_type4)
				 sql = sqlLoad_Recipient_Donor_type4;
			 
			 else if (duplicationType==DuplicationMap.Recipient_Donor_type5)
				 sql = sqlLoad_Recipient_Donor_type5;
			 else
				 throw new Exception("Tipo di duplicazione sconosciuto");
			 
			 c = getConnection();
			 pstmt = c.prepareStatement(sql);
			 // The number is the only parameter in all five queries, so one bind serves every
			 // branch.
			 pstmt.setString(1, msisdn);
			 rs = pstmt.executeQuery();
			 ret = caricaRichiestaDonor(rs);
		 }
		 catch(SQLException sqle)
		 {
			 throw sqle;
		 }
		 catch(Exception ex)
		 {
			 throw ex;
		 }
		 finally
		 {
			 closeAll(rs,pstmt,c);
		 }
		 return ret;
	}
	
	
	/**
	 * Sets codice_gruppo; an id with no row updates nothing and raises no error, since the update
	 * count is ignored.
	 */
	public void updateCodice_Gruppo(String id_richiesta, String Codice_Gruppo) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sql_UpdateCodice_Gruppo);
		    pstmt.setString(1,Codice_Gruppo);
		    pstmt.setString(2,id_richiesta);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * The string goes through TO_DATE with mask yyyy-mm-dd hh24:mi:ss, so it must carry both date
	 * and time in that layout.
	 */
	public void updateData_Cut_Over_Calc(String id_richiesta, String data_cut_over_calc) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sql_UpdateData_Cut_Over);
		    pstmt.setString(1,data_cut_over_calc);
		    pstmt.setString(2,id_richiesta);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}

	/**
	 * Same conversion as updateData_Cut_Over_Calc, applied to data_validazione_eff.
	 */
	public void updateData_Validazione_Eff(String id_richiesta, String data_validazione_eff) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sql_UpdateData_Validazione_Eff);
		    pstmt.setString(1,data_validazione_eff);
		    pstmt.setString(2,id_richiesta);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}

	/**
	 * Unlike the neighbouring setters, the date comes first and the id second; swapping the
	 * arguments makes TO_DATE try to parse the request id.
	 */
	public void updateData_Validazione_Max(String data_validazione_max, String id_richiesta) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sql_UpdateData_Validazione_Max);
		    pstmt.setString(1,data_validazione_max);
		    pstmt.setString(2,id_richiesta);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * Writes the integer DA_NOTIFICARE_A_NPTS flag; the update count is ignored, so an unknown id
	 * goes unnoticed.
	 */
	public void updateDa_notificare_a_npts(String id_richiesta, int da_notificare_a_npts) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sql_UpdateDa_notificare_a_npts);
		    pstmt.setInt(1,da_notificare_a_npts);
		    pstmt.setString(2,id_richiesta);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}

	/**
	 * Sets DA_INVIARE on the main table only; updateDa_inviare_dup does the same on
	 * MNP_RICHIESTA_DUP.
	 */
	public void updateDa_inviare(String id_richiesta, int da_inviare) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sql_UpdateDa_inviare);
		    pstmt.setInt(1,da_inviare);
		    pstmt.setString(2,id_richiesta);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}

	/**
	 * Returns true exactly when the key query yields a row for this id.
	 */
	public boolean isRichiestaIn(String id_richiesta) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlIsRichiestaIn);
		    pstmt.setString(1,id_richiesta);
		    rs = pstmt.executeQuery();
		    if (rs.next() && rs!=null)
		    	return true;
		    else 
		    	return false;
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(rs,pstmt,conn);
		}
	}
	
	/**
	 * Binds the code as a string into codicerifiutovalidazione, whereas insertGestioneRichiesta
	 * writes that column as an integer or NULL and caricaRichiestaDonor reads it with getInt.
	 */
	public void updateCodicerifiutovalidazione(String id_richiesta, String Codicerifiutovalidazione) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sql_UpdateCodicerifiutovalidazione);
		    pstmt.setString(1, Codicerifiutovalidazione);
		    pstmt.setString(2,id_richiesta);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * Unpaged form: page -1 makes the paged loader keep every row, and the array is taken back out
	 * of the PagingResult. Yields null, not an empty array, when the result set has no rows, and
	 * the query methods here pass that null straight to their callers.
	 */
	private RichiestaDonor[] caricaRichiestaDonor(ResultSet rs) throws SQLException, Exception
	{
		return (RichiestaDonor[]) caricaRichiestaDonor(rs,-1).getResult();
	
	}

	/**
	 * Walks the whole result set, counting every row in totRow but building a RichiestaDonor only
	 * for rows inside the requested window; page -1 keeps all rows. The window is (startRow,
	 * row_page_limit] with startRow = row_page_limit - rowxPage: if getRow_page_limit gives 40 and
	 * rowxPage is 20, rows 21 to 40 are kept. The caller still owns the result set and closes it.
	 */
	public PagingResult caricaRichiestaDonor(ResultSet rs, int page ) throws SQLException, Exception
	{
		RichiestaDonor[] ret = null;
		RichiestaDonor o = null;
		Vector listaRec = new Vector();
		PagingResult pResult = new PagingResult ();
		PageInfo pageInfo = new PageInfo ();
		int row_page_limit = -1;
		int maxPage = 0;
		int totRow = 0; // numero totale di righe
		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit - rowxPage;
		
		try
		{
			
			while(rs.next())
			{
				totRow++;
				// totRow is incremented before this test, so row numbers are 1-based and the first
				// row has totRow 1.
				if (page == -1 || (totRow > startRow && totRow <= row_page_limit))
				{
					o = new RichiestaDonor();
					o.setId_richiesta(rs.getString("ID_RICHIESTA"));
					o.setAbbonato_prepagato(rs.getString("ABBONATO_PREPAGATO"));
					o.setAddizionale_1(rs.getString("ADDIZIONALE_1"));
					o.setAddizionale_2(rs.getString("Addizionale_2"));
					// getInt returns 0 for a NULL column, so unset integer columns such as
					// codicerifiutovalidazione or priority arrive as 0.
					o.setCod_controllo_presaincarico(rs.getInt("Cod_controllo_presaincarico"));
					o.setCodice_analogico_digitale(rs.getString("Codice_analogico_digitale"));
					o.setCodice_controllo_espletamento(rs.getInt("Codice_controllo_espletamento"));
					o.setCodice_controllo_validazione(rs.getInt("Codice_controllo_validazione"));
					o.setCodice_fiscale_partita_iva(rs.getString("Codice_fiscale_partita_iva"));
					o.setCodice_gruppo(rs.getString("Codice_gruppo"));
					o.setCodice_operatore_donating(rs.getString("Codice_operatore_donating"));
					o.setCodice_operatore_recipient(rs.getString("Codice_operatore_recipient"));
					o.setCodice_pre_post_pagato(rs.getString("Codice_pre_post_pagato"));
					o.setCodice_richiesta_recipient(rs.getString("Codice_richiesta_recipient"));
					o.setCodicerifiutovalidazione(rs.getInt("Codicerifiutovalidazione"));
					o.setCognome_cliente(rs.getString("Cognome_cliente"));
					o.setDa_inviare(rs.getInt("Da_inviare"));
					o.setDa_notificare_a_npts(rs.getInt("Da_notificare_a_npts"));
					// Date columns are fetched as objects and cast to java.util.Date before
					// DateUtils.toStringBis formats them, so the driver must return a Date
					// subclass for these columns.
					o.setData_cut_over(DateUtils.toStringBis((java.util.Date)rs.getObject("Data_cut_over")));
					o.setData_cut_over_calc(DateUtils.toStringBis((java.util.Date)rs.getObject("Data_cut_over_calc")));
					o.setData_validazione_eff(DateUtils.toStringBis((java.util.Date)rs.getObject("Data_validazione_eff")));
					o.setData_validazione_max(DateUtils.toStringBis((java.util.Date)rs.getObject("Data_validazione_max")));
					o.setDatalavorazioneaom(DateUtils.toStringBis((java.util.Date)rs.getObject("datalavorazioneaom")));
					o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("Dataricezionerichiesta")));
					o.setHoc_updates(rs.getInt("Hoc_updates"));
					o.setIccd_serial_number(rs.getString("Iccd_serial_number"));
					o.setIccd_serial_number_ccrm(rs.getString("Iccd_serial_number_ccrm"));
					o.setImsi(rs.getString("Imsi"));
					o.setMsisdn(rs.getString("Msisdn"));
					o.setNome_cliente(rs.getString("Nome_cliente"));
					o.setNome_ot(rs.getString("Nome_ot"));
					o.setNumero_documento(rs.getString("Numero_documento"));
					o.setOra_cut_over(rs.getString("Ora_cut_over"));
					o.setRagione_sociale(rs.getString("Ragione_sociale"));
					o.setRichiestaadhoc(rs.getString("Richiestaadhoc"));
					o.setRichiestaadhocaom(rs.getString("Richiestaadhocaom"));
					o.setSist_comp(rs.getString("Sist_comp"));
					o.setStato(rs.getInt("Stato"));
					o.setTipo_cliente(rs.getString("Tipo_cliente"));
					o.setTipo_documento(rs.getString("Tipo_documento"));
					o.setTipo_messaggio(rs.getInt("Tipo_messaggio"));
					o.setTipo_Porting_Out(rs.getInt("Tipo_porting_out"));
					o.setUtenza_Dual(rs.getString("Utenza_dual"));
					o.setIpotesi_rifiuto(rs.getInt("ipotesi_rifiuto"));
					o.setMarcaggio(rs.getString("marcaggio"));
					o.setSottomarcaggio(rs.getString("sottomarcaggio"));
					o.setPriority(rs.getInt("priority"));
					o.setBusinessID(rs.getString("business_id"));
					o.setProfilo_utenza(rs.getString("profilo_utenza"));
					o.setFlagESP(rs.getInt("FLAG_ESP"));
					
					o.setFlagTC(rs.getString("FLAG_TC"));
					o.setCodiceOperatoreDonEff(rs.getString("CODICE_OPERATORE_DON_EFF"));
					o.setCodiceOperatoreRecEff(rs.getString("CODICE_OPERATORE_REC_EFF"));
					
					o.setBusiness_consumer(rs.getInt("BUSINESS_CONSUMER"));

					listaRec.addElement(o);
				}
					
			}
			
			// An empty page or empty result leaves ret null, so callers must handle a null array
			// rather than a zero-length one.
			if (listaRec.size()>0) {
				ret = new RichiestaDonor[listaRec.size()];
				ret = (RichiestaDonor[])listaRec.toArray(ret);
			}
			
			// getMaxPage receives the total row count, not only the kept rows, so the page count
			// covers the whole query.
			maxPage = this.getMaxPage(totRow, rowxPage);
			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw (e);
		}
  
		return pResult;
	}

	/**
	 * Appends one history row; the columns absent from the insert, such as data_i_o and
	 * data_lavorazione, take the column default or NULL.
	 */
	public void insertInStorico(StoricoDonor storico) throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsertStorico);
			pstmt.setString(1,storico.getId_richiesta());
			pstmt.setString(2,storico.getTipo_file());
			pstmt.setInt(3,storico.getStato_da());
			pstmt.setInt(4,storico.getStato_a());
			pstmt.setString(5,storico.getNome_file());
			pstmt.setInt(6,storico.getI_o());
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
	 	}
	}
	
	/**
	 * Passes no connection, so the two-argument form opens and closes its own.
	 */
	public RichiestaDonor loadDonorRequest (String id_richiesta) throws Exception, SQLException 
	{
		return loadDonorRequest (id_richiesta,null);
	}
	
	/**
	 * Loads a request by id on a caller's connection when one is given, otherwise on a new one;
	 * flConn records which so the finally block closes the connection only when this method opened
	 * it. Returns the first mapped row, or null when the id is unknown.
	 */
	public RichiestaDonor loadDonorRequest (String id_richiesta, Connection conn) throws Exception, SQLException 
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaDonor[] ret = null;
		ResultSet rs=null;
		int flConn = 0;
		
		try
		{
			if (conn!=null) {
				c=conn;
				flConn = 1;
			} else {
				c = getConnection();
			}
			pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta);
			pstmt.setString(1,id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			
			// With a borrowed connection null goes in its place, so the caller's connection is not
			// handed to closeAll and stays usable afterwards.
			if (flConn == 1) {
				closeAll(rs, pstmt, null);
			} else {
				closeAll(rs, pstmt, c);
		 	}
		}
		// caricaRichiestaDonor returns null for no rows, so a non-null array has at least one
		// element and ret[0] is valid.
		if (ret != null) 
			return ret[0];
		
		return null;
	}
	
	/**
	 * Returns the request's history oldest first; an unknown id yields a zero-length array, not
	 * null.
	 */
	public StoricoDonor[] getStoricoRichiesta(String id_richiesta) throws Exception, SQLException
	{
		 Connection conn = null;
		 PreparedStatement pstmt = null;
		 StoricoDonor[] ret = null;
		 ResultSet rs =null;

		 try
		 {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_StoricoRichiesta);
			pstmt.setString(1,id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaStoricoRichiesta(rs);
		 }
		 catch(SQLException sqle)
		 {
			 throw sqle;
		 }
		 catch(Exception e)
		 {
			 throw e;
		 }
		finally
		{
			 closeAll(rs, pstmt, conn);
		}

		return ret;
	}
	
	/**
	 * Maps each history row into a StoricoDonor, formatting data_lavorazione and data_i_o as
	 * dd/MM/yyyy HH:mm:ss text. A null result set gives null, while a result set with no rows
	 * gives a zero-length array. The SimpleDateFormat is created per call, which matters because
	 * that class is not thread-safe.
	 */
	private StoricoDonor[] caricaStoricoRichiesta(ResultSet rs) throws SQLException, Exception
	{ 
		StoricoDonor[] ret = null;
		StoricoDonor o=null;
		Vector listaRec = new Vector();
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		if (rs==null)
			return null;
			
		try
		{
			while(rs.next())
			{	
				o = new StoricoDonor();
				o.setId_prog(rs.getInt("id_prog"));
				o.setStato_da(rs.getInt("stato_da"));
				o.setStato_a(rs.getInt("stato_a"));
				o.setData_lavorazione(sdf.format((Date)rs.getObject("data_lavorazione")));
				o.setNome_file(rs.getString("nome_file"));
				o.setTipo_file(rs.getString("tipo_file"));
				o.setData_i_o(sdf.format((Date)rs.getObject("data_i_o")));
				o.setI_o(rs.getInt("i_o"));
				o.setId_richiesta(rs.getString("id_richiesta"));
						
				listaRec.addElement(o);
			}	
			
			ret = new StoricoDonor[listaRec.size()];
			ret = (StoricoDonor[])listaRec.toArray(ret);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw (e);
		}
		return ret;
	}
	
	/**
	 * Returns requests whose cut-over is due and that have no cessation row yet, or null when
	 * there are none.
	 */
	public RichiestaDonor[] getRitardiEspletamenti() throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaDonor[] ret = null;
		ResultSet rs = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta_ritardi_esple);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaDonor(rs);
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	/**
	 * Returns true when the history already holds a row that moved this request into stato_a; the
	 * connection is borrowed or opened and released exactly as in loadDonorRequest.
	 */
	public boolean verificaTransizioneStato(String id_richiesta, int stato_a, Connection conn) throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		boolean ret = false;
		ResultSet rs = null;
		int flConn = 0;
		
		try
		{
			if (conn!=null) {
				c=conn;
				flConn = 1;
			} else {
				c = getConnection();
			}
			pstmt = c.prepareStatement(sqlLoad_mnp_storico_richiesta_byStato);
			pstmt.setString(1,id_richiesta);
			pstmt.setInt(2,stato_a);
			rs = pstmt.executeQuery();
			
			if (rs.next())
				ret = true;
			
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			if (flConn == 1) {
				closeAll(rs, pstmt, null);
			} else {
				closeAll(rs, pstmt, c);
		 	}
		}
		
		return ret;
	}
	
	/**
	 * Returns every row of the number in the listed states, or null when there is none; more than
	 * one element means several requests for that number are in those states at once.
	 */
	public RichiestaDonor[] getRichiestaAttivaByMsisdn(String msisdn) throws Exception, SQLException{
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaDonor[] ret = null;
		ResultSet rs = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta_Attiva_by_msisdn);
			pstmt.setString(1,msisdn);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	/**
	 * withSblocco false means data_sblocco is not read, so the query need not select that column.
	 */
	public PagingResult caricaRichiestaDonorGUI(ResultSet rs, int page ) throws SQLException, Exception
	{
		return caricaRichiestaDonorGUI(rs, page, false);
	}
	
	/**
	 * Mapper for list screens: applies the same page window as caricaRichiestaDonor but fills only
	 * id, number, state and reception date, plus data_sblocco when withSblocco is true; other
	 * fields of each RichiestaDonor keep their defaults. Returns a null result array when the page
	 * is empty.
	 */
	public PagingResult caricaRichiestaDonorGUI(ResultSet rs, int page, boolean withSblocco ) throws SQLException, Exception
	{
		RichiestaDonor[] ret = null;
		RichiestaDonor o = null;
		PagingResult pResult = new PagingResult ();
		PageInfo pageInfo = new PageInfo ();
		Vector listaRec = new Vector();
		int row_page_limit = -1;
		int maxPage = 0;
		int totRow = 0; // numero totale di righe
		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit - rowxPage;
		
		try
		{
			
			while(rs.next())
			{
				totRow++;
				if (page == -1 || (totRow > startRow && totRow <= row_page_limit))
				{
					o = new RichiestaDonor();
					
					o.setId_richiesta(rs.getString("ID_RICHIESTA"));
					o.setMsisdn(rs.getString("Msisdn"));
					o.setStato(rs.getInt("Stato"));
					o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("Dataricezionerichiesta")));
					
					// Only sqlLoadRichiesteBloccate selects data_sblocco, so withSblocco may be
					// true only for result sets of that query, as in getListaRichiesteDaSbloccare.
					if (withSblocco)
						o.setData_sblocco(DateUtils.toString((java.util.Date)rs.getObject("data_sblocco")));

					listaRec.addElement(o);
				}	
			}
			if (listaRec.size()>0) {
				ret = new RichiestaDonor[listaRec.size()];
				ret = (RichiestaDonor[])listaRec.toArray(ret);
			}
			
			maxPage = this.getMaxPage(totRow, rowxPage);
			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw (e);
		}
		
		return pResult;
	}
	
	//METODI PER IL DAO PER I MESSAGGI in ingresso NELLA GESTIONE RICHIESTA
	
	public void insertGestioneRichiesta(RichiestaDonor richiestaDonor) throws SQLException, Exception
	 {
		 // Inserts one complete request row, binding all 43 values of
		 // sqlInsert_mnp_gestione_richiesta in column order; failures are printed and rethrown.
		 Connection conn = null;
		 PreparedStatement pstmt = null;
	
		 try
		 {
			 conn = getConnection();
			 pstmt = conn.prepareStatement(sqlInsert_mnp_gestione_richiesta);
			 // Every string value except FLAG_TC at index 43 passes through functions.deleteCRLF
			 // before binding.
			 pstmt.setString(1,functions.deleteCRLF(richiestaDonor.getId_richiesta()));
			 pstmt.setInt(2,richiestaDonor.getStato());
			 // Indexes 3 to 6 and 18 land inside TO_DATE(?, 'yyyy-mm-dd'), so these getters must
			 // return day-only strings in that layout.
			 pstmt.setString(3,functions.deleteCRLF(richiestaDonor.getData_cut_over_calc()));
			 pstmt.setString(4,functions.deleteCRLF(richiestaDonor.getData_validazione_max()));
			 pstmt.setString(5,functions.deleteCRLF(richiestaDonor.getDatalavorazioneaom()));
		   
			 pstmt.setString(6,functions.deleteCRLF(richiestaDonor.getDataricezionerichiesta()));    
		   
			 pstmt.setInt(7,richiestaDonor.getTipo_messaggio());
			 pstmt.setString(8,functions.deleteCRLF(richiestaDonor.getCodice_operatore_recipient()));
			 pstmt.setString(9,functions.deleteCRLF(richiestaDonor.getCodice_operatore_donating()));
			 pstmt.setString(10,functions.deleteCRLF(richiestaDonor.getCodice_richiesta_recipient()));
			 pstmt.setString(11, functions.deleteCRLF(richiestaDonor.getCodice_gruppo()));
			 
			 pstmt.setString(12, functions.deleteCRLF(richiestaDonor.getMsisdn()));
			 pstmt.setString(13, functions.deleteCRLF(richiestaDonor.getAddizionale_1()));
			 pstmt.setString(14, functions.deleteCRLF(richiestaDonor.getAddizionale_2()));
			 pstmt.setString(15, functions.deleteCRLF(richiestaDonor.getCodice_fiscale_partita_iva()));
			 
			 pstmt.setString(16, functions.deleteCRLF(richiestaDonor.getCodice_pre_post_pagato()));
			 pstmt.setString(17, functions.deleteCRLF(richiestaDonor.getCodice_analogico_digitale()));
			 
			 pstmt.setString(18, functions.deleteCRLF(richiestaDonor.getData_cut_over()));
			 pstmt.setString(19, functions.deleteCRLF(richiestaDonor.getNome_cliente()));

			 pstmt.setString(20, functions.deleteCRLF(richiestaDonor.getCognome_cliente()));
			 pstmt.setString(21, functions.deleteCRLF(richiestaDonor.getRagione_sociale()));
			 pstmt.setString(22, functions.deleteCRLF(richiestaDonor.getTipo_documento()));
			 pstmt.setString(23, functions.deleteCRLF(richiestaDonor.getNumero_documento()));

			 pstmt.setString(24, functions.deleteCRLF(richiestaDonor.getImsi()));
			 pstmt.setString(25, functions.deleteCRLF(richiestaDonor.getIccd_serial_number()));
			 pstmt.setInt(26, richiestaDonor.getCod_controllo_presaincarico());
			 pstmt.setString(27, functions.deleteCRLF(richiestaDonor.getRichiestaadhocaom()));

			 pstmt.setString(28, functions.deleteCRLF(richiestaDonor.getIccd_serial_number_ccrm()));
			 
			 // A refusal code of 0 is stored as SQL NULL; caricaRichiestaDonor reads NULL back as
			 // 0 through getInt, so the value round-trips.
			 if (richiestaDonor.getCodicerifiutovalidazione()==0)
				 pstmt.setNull(29,Types.INTEGER);
			 else
				 pstmt.setInt(29, richiestaDonor.getCodicerifiutovalidazione());
				 
			 pstmt.setString(30, functions.deleteCRLF(richiestaDonor.getTipo_cliente()));
			 pstmt.setString(31, functions.deleteCRLF(richiestaDonor.getNome_ot()));
			 pstmt.setString(32, functions.deleteCRLF(richiestaDonor.getAbbonato_prepagato()));
			 pstmt.setString(33, functions.deleteCRLF(richiestaDonor.getSist_comp()));
			 // Indexes 34 to 43 follow the column list: tipo_porting_out, marcaggio, utenza_dual,
			 // business_consumer, ipotesi_rifiuto, sottomarcaggio, don_eff, rec_eff, flag_esp,
			 // flag_tc.
			 pstmt.setInt(34, richiestaDonor.getTipo_Porting_Out());
			 pstmt.setString(35, functions.deleteCRLF(richiestaDonor.getMarcaggio()));
			 pstmt.setString(36, functions.deleteCRLF(richiestaDonor.getUtenza_Dual()));
			 pstmt.setInt(37, richiestaDonor.getBusiness_consumer());
			 pstmt.setInt(38, richiestaDonor.getIpotesi_rifiuto());
			 pstmt.setString(39, functions.deleteCRLF(richiestaDonor.getSottomarcaggio()));
			 pstmt.setString(40, functions.deleteCRLF(richiestaDonor.getCodiceOperatoreDonEff()));
			 pstmt.setString(41, functions.deleteCRLF(richiestaDonor.getCodiceOperatoreRecEff()));
			 pstmt.setInt(42, richiestaDonor.getFlagESP());
			 pstmt.setString(43, richiestaDonor.getFlagTC());
			 
		     pstmt.executeUpdate();
		  }
		  catch(SQLException sqle)
		  {
			  sqle.printStackTrace();
			  throw sqle;
		  }
		  catch(Exception e)
		  {
			  e.printStackTrace();
			  throw e;
		  }
		  finally
		  {
			  closeAll(null, pstmt, conn);
		  }
}

	/**
	 * Records one duplicate request in MNP_RICHIESTA_DUP; values are bound as received, without
	 * the deleteCRLF pass used by insertGestioneRichiesta.
	 */
	public void insertRichiestaDonorDuplicata(RichiestaDonorDuplicata richiestaDonorDuplicata) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_mnp_richiesta_dup);
			pstmt.setString(1,richiestaDonorDuplicata.getID_RICHIESTA());
			pstmt.setString(2,richiestaDonorDuplicata.getNOME_FILE());
			pstmt.setString(3,richiestaDonorDuplicata.getMSISDN());
			pstmt.setString(4,richiestaDonorDuplicata.getCODICE_OPERATORE_RECIPIENT());
			pstmt.setString(5,richiestaDonorDuplicata.getCODICE_OPERATORE_DONATING());
			pstmt.setString(6, richiestaDonorDuplicata.getCODICE_GRUPPO());
			pstmt.setString(7, richiestaDonorDuplicata.getADDIZIONALE_1());
			pstmt.setString(8, richiestaDonorDuplicata.getADDIZIONALE_2());
			// Index 9 is progetto_ad_hoc because the ninth column, id_prog, is filled by
			// seq_rich_dup inside the SQL.
			pstmt.setString(9, richiestaDonorDuplicata.getPROGETTO_AD_HOC());
			// TIPO_MESSAGGIO is bound as a string here, while insertGestioneRichiesta binds
			// tipo_messaggio as an int.
			pstmt.setString(10, richiestaDonorDuplicata.getTIPO_MESSAGGIO());
			pstmt.setString(11, richiestaDonorDuplicata.getCodiceOperatoreDonEff());
			pstmt.setString(12, richiestaDonorDuplicata.getCodiceOperatoreRecEff());
			pstmt.setString(13, richiestaDonorDuplicata.getFlagTC());
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Sets stato with no transition check and writes no history, so a history row has to be added
	 * separately with insertInStorico when a trace is wanted.
	 */
	public void updateStatoRichiesta(String idRichiesta, int stato) throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateStatoRichiesta);
			pstmt.setInt(1, stato);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Writes codice_controllo_validazione, which caricaRichiestaDonor reads back as an int.
	 */
	public void updateCodControlloValidazioneRichiesta (String idRichiesta, int cod_controllo_val) throws Exception, SQLException{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateCod_Controllo_Validazione_Richiesta);
			pstmt.setInt(1, cod_controllo_val);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Reads the validation subset of one request and returns one element per matching row, or a
	 * zero-length array when the id is unknown. The id is copied from the argument because the
	 * query does not select it.
	 */
	public RichiestaDonor[] loadRichiestaInValidazioneCCRM(String id_Richiesta) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
	    RichiestaDonor richDonor = null;
	    ResultSet rs = null;
	    RichiestaDonor[] ret = null;
	    Vector listaRichieste = new Vector();
	   
	    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	    
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta_Valid_CCRM);
			pstmt.setString(1,id_Richiesta);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				richDonor = new RichiestaDonor();
				richDonor.setMsisdn(rs.getString("msisdn"));
				richDonor.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				richDonor.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
				richDonor.setAddizionale_1(rs.getString("addizionale_1"));
				richDonor.setAddizionale_2(rs.getString("addizionale_2"));
				richDonor.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
				richDonor.setStato(rs.getInt("stato"));
				richDonor.setCodice_gruppo(rs.getString("cod_gruppo_gr"));
				// These two dates come out as dd/MM/yyyy HH:mm:ss text, a different layout from
				// the yyyy-mm-dd hh24:mi:ss strings that updateData_Cut_Over_Calc and the other
				// date setters expect, so reusing them there needs reformatting.
				richDonor.setData_cut_over_calc(sdf.format((Date)(rs.getObject("data_cut_over_calc"))));
				richDonor.setDataricezionerichiesta(sdf.format((Date)(rs.getObject("dataRicezioneRichiesta"))));
				// the query does not select id_richiesta: use the requested id
				richDonor.setId_richiesta(id_Richiesta);
				
				listaRichieste.addElement(richDonor);
			}
			ret = new RichiestaDonor[listaRichieste.size()];
		    ret = (RichiestaDonor[])listaRichieste.toArray(ret);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			 closeAll(rs, pstmt, c);
		}
			 
	    return ret;
	}
	
	/**
	 * Overwrites abbonato_prepagato alone; updateInfoValidaz sets it together with four other
	 * columns.
	 */
	public void updateAbbonatoPrepagatoCCRM (String id_richiesta, String abbonato_prepagato) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdate_Abbonato_PrepagatoCCRM);
		    pstmt.setString(1,abbonato_prepagato);
		    pstmt.setString(2,id_richiesta);
		    pstmt.executeUpdate();
		}catch(SQLException sqle){
		    throw sqle;
		}catch(Exception ex){
		    throw ex;
		}finally{
		    closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * Sets da_inviare on every MNP_RICHIESTA_DUP row stored under the id.
	 */
	public void updateDa_inviare_dup(String id_richiesta, int da_inviare) throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_UpdateDa_inviare_dup);
			pstmt.setInt(1,da_inviare);
			pstmt.setString(2,id_richiesta);
			pstmt.executeUpdate();
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * Returns acquired requests that share number and recipient with another acquired request, or
	 * null; each pair is listed from both sides.
	 */
	public RichiestaDonor[] loadRichDupAcquisiteStessoRec() throws SQLException, Exception
	{
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
			
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_RichAcqDupStessoRec);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			pstmt.setInt(2,StatoRichiesta.ACQUISITA);
			rs = pstmt.executeQuery();
			richDonor = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonor;		
	}

	//TRASFERIMENTO CREDITO
	public RichiestaDonor[] loadRichPopDonorConTrasferimentoCredito(java.util.Date dateRif) throws SQLException, Exception
	{
		// dateRif becomes a java.sql.Date for the cut-over bound, so a null dateRif fails with
		// NullPointerException on getTime before the query runs. Returns null when no request
		// qualifies.
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
			
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadRichPopPerTrasferimentoCredito);
			pstmt.setDate(1,new java.sql.Date(dateRif.getTime()));
			rs = pstmt.executeQuery();
			richDonor = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonor;		
	}	
	
	/**
	 * Different-recipient form of loadRichDupAcquisiteStessoRec; each pair again appears from both
	 * sides.
	 */
	public RichiestaDonor[] loadRichDupAcquisiteDiffRec() throws SQLException, Exception
	{
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
			
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_RichAcqDupDiffRec);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			pstmt.setInt(2,StatoRichiesta.ACQUISITA);
			rs = pstmt.executeQuery();
			richDonor = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonor;		
	}
	

	/**
	 * Binds the five earlier states to G1 and ACQUISITA to G2, so each returned object is the
	 * older request that an acquired one duplicates under the same recipient.
	 */
	public RichiestaDonor[] loadRichDupPreValidatingStessoRec() throws SQLException, Exception
	{
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
			
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_RichDupPreValidatingStessoRec);
			pstmt.setInt(1,StatoRichiesta.PRESAINCARICO);
			pstmt.setInt(2,StatoRichiesta.VALIDATING);
			pstmt.setInt(3,StatoRichiesta.SOSPESA);
			pstmt.setInt(4,StatoRichiesta.SOSPESA_ACCETTATA);
			pstmt.setInt(5,StatoRichiesta.VALIDATING1);
			pstmt.setInt(6,StatoRichiesta.ACQUISITA);
			rs = pstmt.executeQuery();
			richDonor = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonor;		
	}
			

	/**
	 * Same bindings as loadRichDupPreValidatingStessoRec, for pairs across different recipients.
	 */
	public RichiestaDonor[] loadRichDupPreValidatingDiffRec() throws SQLException, Exception
	{
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
			
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_RichDupPreValidatingDiffRec);
			pstmt.setInt(1,StatoRichiesta.PRESAINCARICO);
			pstmt.setInt(2,StatoRichiesta.VALIDATING);
			pstmt.setInt(3,StatoRichiesta.SOSPESA);
			pstmt.setInt(4,StatoRichiesta.SOSPESA_ACCETTATA);
			pstmt.setInt(5,StatoRichiesta.VALIDATING1);
			pstmt.setInt(6,StatoRichiesta.ACQUISITA);
			rs = pstmt.executeQuery();
			richDonor = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonor;		
	}		
	
	
	/**
	 * Binds ACQUISITA to G1 and VALIDATAOK, VALIDATAKO, ACCETTATA, INCESSAZIONE and CESSATA to G2,
	 * so the returned objects are acquired requests that duplicate one already in those states.
	 */
	public RichiestaDonor[] loadRichDupNonAnnullStessoRec() throws SQLException, Exception
	{
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
			
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_RichNonAnnullStessoRec);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			pstmt.setInt(2,StatoRichiesta.VALIDATAOK);
			pstmt.setInt(3,StatoRichiesta.VALIDATAKO);
			pstmt.setInt(4,StatoRichiesta.ACCETTATA);
			pstmt.setInt(5,StatoRichiesta.INCESSAZIONE);
			pstmt.setInt(6,StatoRichiesta.CESSATA);
			rs = pstmt.executeQuery();
			richDonor = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonor;		
	}	


	/**
	 * Same bindings as loadRichDupNonAnnullStessoRec, for pairs across different recipients.
	 */
	public RichiestaDonor[] loadRichDupNonAnnullDiffRec() throws SQLException, Exception
	{
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
			
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_RichNonAnnullDiffRec);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			pstmt.setInt(2,StatoRichiesta.VALIDATAOK);
			pstmt.setInt(3,StatoRichiesta.VALIDATAKO);
			pstmt.setInt(4,StatoRichiesta.ACCETTATA);
			pstmt.setInt(5,StatoRichiesta.INCESSAZIONE);
			pstmt.setInt(6,StatoRichiesta.CESSATA);
			rs = pstmt.executeQuery();
			richDonor = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonor;		
	}		
	
	
	//RICHIESTE IN MANUTENZIONE
	public RichiestaDonor[] loadRichInManutenzione() throws SQLException, Exception{
		// Returns acquired requests still at cod_controllo_presaincarico -1 whose cut-over falls
		// on a future maintenance date, or null.
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try{
			conn = getConnection();
		    pstmt = conn.prepareStatement(sqlLoad_RichInManutenzione);
		    pstmt.setInt(1,StatoRichiesta.ACQUISITA);
		    rs = pstmt.executeQuery();
		    richDonor = caricaRichiestaDonor(rs);
		}catch(SQLException sqle){
		    throw sqle;
		}catch(Exception ex){
		    throw ex;
		}finally{
		    closeAll(rs,pstmt,conn);
		}
		
		return richDonor;
	}
	
	/**
	 * The pickup queries, the maintenance query and updatePriority all require
	 * cod_controllo_presaincarico -1, so setting any other value removes the request from their
	 * reach.
	 */
	public void updateCodControlloPIC(String idRichiesta, int cod_controllo_pic) throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateCod_Controllo_PresaInCarico);
			pstmt.setInt(1, cod_controllo_pic);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}
	
     /**
      * Returns acquired requests flagged ad hoc by either column, or null.
      */
     public RichiestaDonor[] loadRichPrjHocAcquisite() throws SQLException, Exception
     {
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
			
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_PrjHocAcquisite);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			rs = pstmt.executeQuery();
			richDonor = caricaRichiestaDonor(rs);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonor;		
      	
     }
	
	/**
	 * "BU" has no wildcard, so LIKE behaves as an exact match on tipo_cliente.
	 */
	public RichiestaDonor[] loadRichToPresaInCaricoBU(String desc_olo, int numMaxScarti) throws SQLException, Exception
	{
		return loadRichToPresaInCarico(desc_olo, numMaxScarti, "BU");
	}

	
	/**
	 * "CO" is likewise an exact match on tipo_cliente.
	 */
	public RichiestaDonor[] loadRichToPresaInCaricoCO(String desc_olo, int numMaxScarti) throws SQLException, Exception
	{
		return loadRichToPresaInCarico(desc_olo, numMaxScarti, "CO");
	}
	
	
	/**
	 * "%" matches any non-NULL tipo_cliente; requests whose tipo_cliente is NULL are left out even
	 * here, since LIKE does not match NULL.
	 */
	public RichiestaDonor[] loadRichToPresaInCaricoAll(String desc_olo, int numMaxScarti) throws SQLException, Exception
	{
		return loadRichToPresaInCarico(desc_olo, numMaxScarti, "%");
	}
	
	
	/**
	 * Builds the pickup list for one recipient from four blocks run in this order on one
	 * connection and concatenated: priority 1, then numbers with at least numMaxScarti rows in
	 * stato 4, then the remaining non-priority requests by ipotesi_rifiuto, then priority 2. The
	 * middle queries exclude priorities 1 and 2 and split on the same subquery, so no request
	 * lands in two blocks; a request with NULL priority fails NOT IN and appears in none. Returns
	 * null when all four blocks are empty.
	 */
	private RichiestaDonor[] loadRichToPresaInCarico(String desc_olo, int numMaxScarti, String likeTipoCliente) throws SQLException, Exception
	{
		RichiestaDonor[] richDonor1 = null;
		RichiestaDonor[] richDonor2 = null;
		RichiestaDonor[] richDonor3 = null;
		RichiestaDonor[] richDonor4 = null;
		RichiestaDonor[] richDonorTot = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();

			pstmt = conn.prepareStatement(sqlLoad_RichPriorita);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			pstmt.setString(2,desc_olo);
			pstmt.setInt(3,1);
			pstmt.setString(4,likeTipoCliente);
			rs = pstmt.executeQuery();
			richDonor1 = caricaRichiestaDonor(rs);
			
			// Releases the first result set and statement before pstmt is reused, passing null so
			// the shared connection stays open for the next query.
			closeAll(rs,pstmt,null);
			
			pstmt = conn.prepareStatement(sqlLoad_RichMustPic);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			pstmt.setString(2,desc_olo);
			// Index 3 is the threshold for the HAVING count; indexes 4 and 5 are the priorities
			// excluded so blocks 1 and 4 are not repeated.
			pstmt.setInt(3,numMaxScarti);
			pstmt.setInt(4,1);
			pstmt.setInt(5,2);
			pstmt.setString(6,likeTipoCliente);
			rs = pstmt.executeQuery();
			richDonor2 = caricaRichiestaDonor(rs);
			
			closeAll(rs,pstmt,null);
			
			pstmt = conn.prepareStatement(sqlLoad_RichToPresaInCarico);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			pstmt.setString(2,desc_olo);
			pstmt.setInt(3,numMaxScarti);
			pstmt.setInt(4,1);
			pstmt.setInt(5,2);
			pstmt.setString(6,likeTipoCliente);
			rs = pstmt.executeQuery();
			richDonor3 = caricaRichiestaDonor(rs);
			
			closeAll(rs,pstmt,null);
			
			pstmt = conn.prepareStatement(sqlLoad_RichPriorita);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			pstmt.setString(2,desc_olo);
			pstmt.setInt(3,2);
			pstmt.setString(4,likeTipoCliente);
			rs = pstmt.executeQuery();
			// The fourth result set and statement stay open until the finally block, which closes
			// them together with the connection.
			richDonor4 = caricaRichiestaDonor(rs);						
			
			int len1 = 0;
			int len2 = 0;
			int len3 = 0;
			int len4 = 0;
			
			if (richDonor1!=null)
				len1 = richDonor1.length;
			
			if (richDonor2!=null)
				len2 = richDonor2.length;
			
			if (richDonor3!=null)
				len3 = richDonor3.length;
			
			if (richDonor4!=null)
				len4 = richDonor4.length;
			
			// Block sizes 2, 0, 3 and 1 give a 6-element array with block 1 at offsets 0 to 1,
			// block 3 at 2 to 4 and block 4 at 5; an empty block is skipped and later ones shift
			// down. A block's length stays 0 when its loader returned null, which is how
			// caricaRichiestaDonor signals no rows.
			if ((len1+len2+len3+len4)!=0)
			{
				richDonorTot = new RichiestaDonor[(len1+len2+len3+len4)];
				if (len1>0)
					System.arraycopy (richDonor1, 0, richDonorTot, 0, len1);
				if (len2>0)
					System.arraycopy (richDonor2, 0, richDonorTot, len1, len2);
				if (len3>0)
					System.arraycopy (richDonor3, 0, richDonorTot, (len1+len2), len3);
				if (len4>0)
					System.arraycopy (richDonor4, 0, richDonorTot, (len1+len2+len3), len4);
			}
						
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonorTot;		
	}	
	
	/**
	 * Returns one page of blocked requests due for unblocking, earliest data_sblocco first, with
	 * only list fields filled. The PagingResult is built inside the try, and the finally block
	 * still runs afterwards to close statement and connection; the result set is passed as null
	 * there.
	 */
	public PagingResult getListaRichiesteDaSbloccare(int page ) throws SQLException, Exception
	{
		ResultSet rs = null;
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadRichiesteBloccate);
			rs = pstmt.executeQuery();
			return caricaRichiestaDonorGUI(rs, page, true);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Writes sist_comp, codice_analogico_digitale and codice_pre_post_pagato for one request in a
	 * single statement.
	 */
	public void updateCessazioni(String idRichiesta, String sist_comp, String cod_a_d, String cod_pre_post) throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateCess);
			pstmt.setString(1, sist_comp);
			pstmt.setString(2, cod_a_d);
			pstmt.setString(3, cod_pre_post);
			pstmt.setString(4, idRichiesta);
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Same effect as updateStatoRichiesta: stato takes the given value with no check on the
	 * current one.
	 */
	public void updateCongelaScongela(String id_richiesta, int stato) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sql_UpdatePerCongelaScongela);
		    
		    pstmt.setInt(1, stato);
		    pstmt.setString(2, id_richiesta);
		    
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * Moves the request to the fixed stato 22 whatever its current state; failures are printed and
	 * rethrown.
	 */
	public void annullaRichiesta(String id_richiesta) throws Exception{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlAnnulla_Richieste);
			pstmt.setString(1,id_richiesta);
			pstmt.executeUpdate();
		}
		catch(SQLException sqle){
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
	 * Returns the number of rows changed, which is 0 when the request is no longer in stato 1 with
	 * cod_controllo_presaincarico -1 or the id is unknown. The initial -1 is not returned, because
	 * executeUpdate either sets count or throws.
	 */
	public int updatePriority(String id_richiesta, int priority) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		int count = -1;
		
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdate_priority);
		    pstmt.setInt(1,priority);
		    pstmt.setString(2,id_richiesta);
		    
		    count = pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
		
		return count;
	}
		
	/**
	 * Adds one to hoc_updates per call; calling it twice for the same request adds two, as nothing
	 * guards against repeats.
	 */
	public void updateHocUpd(String id_richiesta) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdateHocUpd);
		    pstmt.setString(1,id_richiesta);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * Writes the five validation fields at once; null strings are bound as given.
	 */
	public void updateInfoValidaz(String id_richiesta, String abbonato_prepagato, String sist_comp,
									String nome_ot, String tipo_cliente, int business_consumer) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdateInfoValidaz);
		    
		    pstmt.setString(1, abbonato_prepagato);
		    pstmt.setString(2, sist_comp);
		    pstmt.setString(3, nome_ot);
		    pstmt.setString(4, tipo_cliente);
		    pstmt.setInt(5, business_consumer);
		    pstmt.setString(6, id_richiesta);
		    
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * Stores richiestaAdHoc as text, while the pickup queries compare it with 0 and 1. A request
	 * with richiestaAdHocAOM 0 and richiestaAdHoc 2 satisfies neither the ad hoc query nor the
	 * ordinary pickup queries.
	 */
	public void updateRichiestaAdHoc(String id_richiesta, String richiestaAdHoc) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdateRicHoc);
		    
		    pstmt.setString(1, richiestaAdHoc);
		    pstmt.setString(2, id_richiesta);
		    
		    pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
		    throw sqle;
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}
	
    /**
     * FIFO alternative to loadRichToPresaInCaricoAll: one query with no priority or tipo_cliente
     * filter, ordered by incoming file name and request id. Returns null when nothing matches.
     */
    public RichiestaDonor[] loadRichToPresaInCaricoAllFifo(String desc_olo) throws SQLException, Exception
    {
		RichiestaDonor[] richDonor = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
			
		
		
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_RichFIFO);
			pstmt.setInt(1,StatoRichiesta.ACQUISITA);
			pstmt.setString(2,desc_olo);
			rs = pstmt.executeQuery();
			richDonor = caricaRichiestaDonor(rs);
			closeAll(rs,pstmt,null);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
		
		return richDonor;
  	
    }
    
	/**
	 * ipotesi_rifiuto is the descending sort key of the pickup queries, so a higher value moves a
	 * request earlier within its block.
	 */
	public void updateIpotesiRifiuto(String id_richiesta, int ipotesiRifiuto) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdate_IpotesiRifiuto);
		    
		    pstmt.setInt(1, ipotesiRifiuto);
		    pstmt.setString(2, id_richiesta);
		    
		    pstmt.executeUpdate();
		}
		
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * Sets codice_operatore_don_eff, which the credit-transfer query compares with a fixed
	 * operator code.
	 */
	public void updateCodiceOperatoreDonatingEff(String id_richiesta, String codOpDonEff) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdate_Don_Eff);
		    
		    pstmt.setString(1, codOpDonEff);
		    pstmt.setString(2, id_richiesta);
		    
		    pstmt.executeUpdate();
		}
		
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}
	
	/**
	 * Sets tipo_cliente alone; the BU and CO loaders filter on this column.
	 */
	public void updateTipoCliente(String id_richiesta, String tipoCliente) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try
		{
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdate_TipoCliente);
		    
		    pstmt.setString(1, tipoCliente);
		    pstmt.setString(2, id_richiesta);
		    
		    pstmt.executeUpdate();
		}
		
		catch(Exception ex)
		{
		    throw ex;
		}
		finally
		{
		    closeAll(null,pstmt,conn);
		}
	}

	/**
	 * Inserisce un nuovo record nella tabella MNP_GESTIONE_RICHIESTA_EXT
	 * @param richiestaDonorExt
	 */
	public void insertGestioneRichiestaExt(RichiestaDonorExt richiestaDonorExt) throws SQLException, Exception {

		// Inserts the extension row under the same id as the main request; the id passes through
		// deleteCRLF, STATO_LINEA is bound as given.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_mnp_gestione_richiesta_ext);
			pstmt.setString(1,functions.deleteCRLF(richiestaDonorExt.getIdRichiesta()));
			pstmt.setString(2,richiestaDonorExt.getStatoLinea());

			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			closeAll(null, pstmt, conn);
		}
	}
	
    /**
     * Recupera nel database i dati della richiesta usando l'id richiesta
     * @param idRichiesta
     * @return RichiestaDonorExt obj
     */
	public RichiestaDonorExt loadDonorExtRequest(String idRichiesta) throws SQLException, Exception {
		
		// Reads at most one extension row; returns null when the id has none. DATA_PRESA_IN_CARICO
		// comes back through getDate as a java.sql.Date.
		Connection conn = null;
		PreparedStatement pstmt = null;
		RichiestaDonorExt ret = null;
		ResultSet rs = null;
		
		try {
			
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_mnp_gestione_richiesta_ext);
			pstmt.setString(1,idRichiesta);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				ret = new RichiestaDonorExt();
				ret.setIdRichiesta(idRichiesta);
				ret.setStatoLinea(rs.getString("STATO_LINEA"));
				ret.setDataPresaInCarico(rs.getDate("DATA_PRESA_IN_CARICO"));
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			closeAll(null, pstmt, conn);
		}
		
		return ret;
		
	}
	
	/**
	 * 
	 * @param statoLinea
	 * @param idRichiesta
	 */
	
	public void updateExtStatoLineaByIdRichiesta(String statoLinea, String idRichiesta) throws Exception{
		
		// Prints the new value to standard output, then overwrites STATO_LINEA; a request without
		// an extension row is left as is, since the update count is ignored.
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try {
			
			System.out.println("UPDATING STATO LINEA = " + statoLinea);
			conn=getConnection();
			pstmt=conn.prepareStatement(sqlUpdateExtStatoLinea);
			pstmt.setString(1, statoLinea);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();

		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * 
	 * @param dataPresaInCarico
	 * @param idRichiesta
	 */
	public void updateExtDataPresaInCaricoByIdRichiesta(Date dataPresaInCarico, String idRichiesta) throws Exception {

		// The value is printed before conversion, so a null argument prints and then fails with
		// NullPointerException on getTime after the connection is taken; the finally block still
		// releases it.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			System.out.println("UPDATING DATAT PRESA IN CARICO = " + dataPresaInCarico);
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateExtDataPresaInCaricoa);
			pstmt.setDate(1, new java.sql.Date(dataPresaInCarico.getTime()));
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();

		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * With no catch block, exceptions propagate unchanged while the finally block releases
	 * statement and connection.
	 */
	public void updateBusinessID(String idRichiesta, String businessID) throws Exception{
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateBusinessID);
			pstmt.setString(1, businessID);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Sets PROFILO_UTENZA; value first, id second.
	 */
	public void updateProfiloUtenzaByIdRichiesta(String profiloUtenza, String idRichiesta) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;

		try
		{							
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateProfiloUtenza);
			pstmt.setString(1, profiloUtenza);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
			
		} catch (Exception ex){
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * When tipoCliente is "CO" the eight classification columns besides TIPO_CLIENTE are cleared,
	 * null for text and 0 for TIPO_PORTING_OUT and IPOTESI_RIFIUTO, and infoTipoClientiBU is not
	 * read, so it may be null. Any other value, null included, takes the BU branch, which needs a
	 * non-null infoTipoClientiBU.
	 */
	public void updateMarcaggioTipoClienti(String tipoCliente, MNP_tipo_clienti infoTipoClientiBU, String idRichiesta) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;

		try
		{				
			conn = getConnection();
			
			if ("CO".equals(tipoCliente))
			{
				pstmt = conn.prepareStatement(SQL_UPDATE_MARCAGGIO_TIPO_CLIENTI);
				pstmt.setString(1, tipoCliente);
				pstmt.setString(2, null);
				pstmt.setString(3, null);
				pstmt.setString(4, null);
				pstmt.setInt(5, 0);
				pstmt.setString(6, null);
				pstmt.setString(7, null);
				pstmt.setInt(8, 0);
				pstmt.setString(9, null);
				pstmt.setString(10, idRichiesta);
				pstmt.executeUpdate();
			}
			else
			{
				pstmt = conn.prepareStatement(SQL_UPDATE_MARCAGGIO_TIPO_CLIENTI);
				pstmt.setString(1, tipoCliente);
				// MNP_tipo_clienti maps getOt to NOME_OT and getTipo_utenza to ABBONATO_PREPAGATO,
				// then sist_comp, porting type, marcaggio, dual flag, ipotesi_rifiuto and
				// sottomarcaggio in column order.
				pstmt.setString(2, infoTipoClientiBU.getOt());
				pstmt.setString(3, infoTipoClientiBU.getTipo_utenza());
				pstmt.setString(4, infoTipoClientiBU.getSist_comp());
				pstmt.setInt(5, infoTipoClientiBU.getTipo_porting_out());
				pstmt.setString(6, infoTipoClientiBU.getMarcaggio());
				pstmt.setString(7, infoTipoClientiBU.getUtenza_dual());
				pstmt.setInt(8, infoTipoClientiBU.getIpotesi_rifiuto());
				pstmt.setString(9, infoTipoClientiBU.getSottomarcaggio());
				pstmt.setString(10, idRichiesta);
				pstmt.executeUpdate();
			}
		}
		catch (Exception ex){
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Sets FLAG_ESP; value first, id second, the reverse of most setters in this class.
	 */
	public void updateFlagEspByIdRichiesta(int flagEsp, String idRichiesta) throws Exception{
		
		Connection conn = null;
		PreparedStatement pstmt = null;

		try
		{
			conn=getConnection();
			pstmt=conn.prepareStatement(sqlUpdateFlagEsp);
			pstmt.setInt(1, flagEsp);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();

		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(null, pstmt, conn);
		}
	}
}
