/*
 * Builds the CCRM notification for a Web Coop portability request by reading one request row by id
 * and mapping its columns onto a NotificaCCRMWEBCoop. Each public get method opens a connection,
 * runs the donor or recipient query with the request id and passes the result set to the matching
 * carica method, which reads only the first row. The recipient path reads
 * mnp_gestione_richiesta_rec plus its extension table; the donor path reads
 * mnp_gestione_richiesta. Both join the reject-cause table, return null when no row comes back,
 * and rethrow any failure after handing the resources to closeAll.
 */
package mnp.database.dao.ccrm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import mnp.objects.CausaleAccodamento;
import mnp.objects.StatoRichiesta;
import mnp.objects.StatoRichiestaNotifica;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.ccrm.NotificaCCRMWEBCoop;
import mnp.utility.DateUtils;
import mnp.utility.Func;

/**
 * Gestisce la costruzione della Notifica CCRM nel caso di Olo Web Coop.
 */
public class NotificaCCRMWebCoopDAO extends AbstractNotificaCCRMDAO {
	/**
	 * Donor query; the (+) outer join keeps the request row even when the reject code matches no
	 * cause, and the cause text is read as causale_richiesta_dbc. id_richiesta is selected twice,
	 * once under the alias identificativo_richiesta_aom.
	 */
	private static final String sqlLoadDonor_NotificaCCRM = " SELECT GR.msisdn as numero_telefonico_olo, "
			+ " GR.codice_operatore_donating as operatore_donating_recipient, "
			+ " GR.id_richiesta, "
			+ " GR.codice_fiscale_partita_iva, "
			+ "GR.codice_analogico_digitale as tecnologia, "
			+ " GR.codice_pre_post_pagato as tipologia_utenza, " 
			+ "GR.data_validazione_max as data_ora_validazione, "
			+ " GR.ICCD_SERIAL_NUMBER_CCRM as iccd_id_serial_number,"
			+" GR.Nome_cliente,GR.Cognome_cliente,"
			+ " GR.id_richiesta as identificativo_richiesta_aom, "
			+ " CR.causale as causale_richiesta_dbc,"
			+"GR.addizionale_1 as fax, GR.addizionale_2 as data, "
			+ " GR.stato, "
			+ " GR.business_consumer, "
			+ " GR.richiestaadhoc, "
			+ " GR.richiestaadhocaom, "
			+ " GR.codice_gruppo, "
			+ " GR.data_cut_over_calc, "
			+ " GR.ipotesi_rifiuto "
			+ " FROM mnp_gestione_richiesta GR, mnp_causale_rifiuto CR " 
			+ " WHERE GR.id_richiesta=? and "
			+ " GR.codicerifiutovalidazione=CR.cod_causale_rifiuto(+)";
    
	
	/**
	 * Recipient query; causale_richiesta_dbc here is the queueing cause, while causale is the
	 * joined reject text. The join to the _ext table is not outer, so a request without an
	 * extension row yields no row and a null notification.
	 */
	private static final String sqlLoadRecipient_NotificaCCRM = " select GR.msisdn as numero_telefonico_olo, GR.msisdn_tim as numero_duale, " 
		+ " GR.codice_operatore_donating as operatore_donating_recipient, "
		+ " GR.id_richiesta as identificativo_richiesta_aom, "
		+ " GR.codice_fiscale_partita_iva, "
		+ "GR.codice_analogico_digitale as tecnologia, "
		+ " GR.codice_pre_post_pagato as tipologia_utenza, " 
		+ "GR.data_validazione_max as data_ora_validazione, "
		+ " GR.ICCID_SERIAL_NUMBER as iccd_id_serial_number, "
		+ " GR.causale_accodamento as causale_richiesta_dbc,"			
		+"GR.addizionale_1 as fax, GR.addizionale_2 as data, "
		+ " GR.codicerifiutovalidazione , GR.stato, CR.causale, "
		+ " GR.data_cut_over_aom, GR.data_cut_over_calc, "
		+ " GRX.codice_dealer "
		+ " from mnp_gestione_richiesta_rec GR , mnp_causale_rifiuto CR , mnp_gestione_richiesta_rec_ext GRX "
		+ " where GR.id_richiesta = ? and "
		+ " GR.codicerifiutovalidazione=CR.cod_causale_rifiuto(+) "
		+" and gr.id_richiesta = grx.id_richiesta";
	
	/* (non-Javadoc)
	 * @see mnp.database.dao.ccrm.AbstractNotificaCCRMDAO#getNotificaCCRMRecipient(java.lang.String, java.lang.String, java.lang.String)
	 */
	public AbstractNotificaCCRM getNotificaCCRMRecipient(String id_Richiesta, String codice_evento, String Stato_da_notificare) throws SQLException,Exception {
		Connection conn = null;  
		ResultSet rs = null;  
		PreparedStatement pstmt = null;  
		NotificaCCRMWEBCoop ret = null;
		
		try {
        	conn = getConnection();
        	
        	pstmt = conn.prepareStatement(sqlLoadRecipient_NotificaCCRM);
            pstmt.setString(1,id_Richiesta);
            rs = pstmt.executeQuery();
            // The cast holds because caricaNotificaCCRMRecipient in this class builds only
            // NotificaCCRMWEBCoop or returns null, and null casts to null.
            ret = (NotificaCCRMWEBCoop) caricaNotificaCCRMRecipient(rs, id_Richiesta, codice_evento, Stato_da_notificare);   
        } catch (SQLException sqle) {
            throw sqle;
        } catch(Exception e) {
        	throw e;
        } finally {
        	// Runs on every exit path, so the statement, result set and connection reach closeAll
        	// even when mapping throws.
        	closeAll(rs, pstmt, conn);
        }

		return ret;  
	}
	
	/* (non-Javadoc)
	 * @see mnp.database.dao.ccrm.AbstractNotificaCCRMDAO#caricaNotificaCCRMRecipient(java.sql.ResultSet, java.lang.String, java.lang.String, java.lang.String)
	 */
	protected AbstractNotificaCCRM caricaNotificaCCRMRecipient(ResultSet rs, String id_Richiesta, String codice_evento, String Stato_da_notificare) throws Exception, SQLException {
		NotificaCCRMWEBCoop notifica = null;
		String valore = null;
		Date appo = null;
		String stringData = null;
		// Formats the validation date in the default zone; it is switched to ECT only later for
		// the modification stamp, so that order must stay.
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		if((rs != null) && rs.next()){
						
			try {
				notifica = new NotificaCCRMWEBCoop();

				notifica.setId_Richiesta(id_Richiesta);
				notifica.setCodice_Evento(codice_evento);

				// The stored number loses its first two characters, e.g. "3933312345" becomes
				// "33312345"; when numero_duale is present it is used instead of msisdn, and a
				// null msisdn without a dual number makes substring throw.
				String appNum = rs.getString("numero_telefonico_olo");
				String dualNum = rs.getString("numero_duale");
				if(dualNum == null) {
					notifica.setNumero_Telefonico_Olo(appNum.substring(2));
				} else {
					notifica.setNumero_Telefonico_Olo(dualNum.substring(2));
				}
				
				// Numero_Duale stays null unless a dual number exists and the event code is "20",
				// in which case it holds the trimmed msisdn.
				notifica.setNumero_Duale(null);	
				if(dualNum!=null){
					if(notifica.getCodice_Evento().equalsIgnoreCase("20")){
						notifica.setNumero_Duale(appNum.substring(2));
						
					}
				}
				notifica.setOperatore(rs.getString("operatore_donating_recipient"));
				notifica.setIdentificativo_Richiesta_Aom(rs.getString("identificativo_richiesta_aom"));
				// Operator TIMT gives "Scivolo Tacs"; otherwise a dual number different from
				// msisdn gives "Recipient Dual", and an absent or equal one gives "Recipient
				// Full".
				if(rs.getString("operatore_donating_recipient").equals("TIMT")){
					notifica.setTipo_Richiesta("Scivolo Tacs");
				}
				else{					
					if((rs.getString("numero_duale")!=null)&&(!rs.getString("numero_telefonico_olo").equalsIgnoreCase(rs.getString("numero_duale")))){
						notifica.setTipo_Richiesta("Recipient Dual");
					}
					else{
						notifica.setTipo_Richiesta("Recipient Full");
					}
				}
				
				// A null tax code is stored as an empty string rather than null.
				valore = rs.getString("codice_fiscale_partita_iva");
				if(valore!=null)					
					notifica.setCodice_Fiscale_Partita_Iva(valore);
				else
					notifica.setCodice_Fiscale_Partita_Iva("");
				
				// Only the code "D" maps to GSM; any other non-null value maps to TACS, and a null
				// value throws on equals.
				valore = rs.getString("tecnologia");
				if(valore.equals("D")) {
					notifica.setTecnologia("GSM");
				} else {
					notifica.setTecnologia("TACS"); 
				}
				
				valore = rs.getString("tipologia_utenza");
				if(valore.equals("PRP")) {
					notifica.setTipologia_Utenza("PREPAGATO");
				} else {
					notifica.setTipologia_Utenza("ABBONATO"); 
				}
				
				// The column is cast to java.util.Date; a null validation date makes format throw.
				appo = (Date) rs.getObject("data_ora_validazione");				
				stringData = sdf.format(appo);				
				notifica.setData_Validazione(stringData);
				
				notifica.setIccd_Serial_Number(rs.getString("iccd_id_serial_number"));				
				notifica.setStato(Stato_da_notificare);
				
				valore = rs.getString("causale_richiesta_dbc");
				
				// For requests discarded at take-over, a queueing cause matching the waiting-list,
				// overflow or scheduled-maintenance description is replaced by a fixed label; any
				// other cause text is passed on unchanged.
				if(rs.getInt("stato")==StatoRichiestaRec.SCARTATAPRESAINCARICO){
					if(valore.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(StatoRichiestaNotifica.WAITING_LIST)))
					{
						valore = "Scartata per Waiting List";
					}
					else
					{
						if(valore.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(StatoRichiestaNotifica.OVERFLOW)))
						{
							valore = "Scartata per Overflow";
							}
						else
						{
							if(valore.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(StatoRichiestaNotifica.MANUT_PROG)))
							{
								valore = "Scartata per manutenzione programmata";
							}
						}
					}
					notifica.setCausale(valore);	
				}
				else{
					// Rejected or cancelled requests take the joined reject description; every
					// other state gets an empty cause.
					if((rs.getInt("stato")==StatoRichiestaRec.RIFIUTATA)||(rs.getInt("stato")==StatoRichiestaRec.ANNULLATA)){
						notifica.setCausale(rs.getString("causale"));
					}
					else{
						notifica.setCausale("");
					}
				}
				
				TimeZone tz = TimeZone.getTimeZone("ECT");
				
				if( tz != null ) {
					sdf.setTimeZone(tz);				
				}
				
				// Stamps the current instant as the state-change time, formatted in the ECT zone
				// set just above.
				notifica.setData_Modifica_Stato(sdf.format(new Date( )));
				// note per CCRM
				String appo_note = new StringBuffer().append(Func.noNull(rs.getString("fax"))).append("+").append(Func.noNull(rs.getString("data"))).toString();
				if (appo_note.equalsIgnoreCase("+"))
					appo_note="";
				notifica.setNote(appo_note);				
				// "R" marks the recipient process, against "D" on the donor path.
				notifica.setTipo_Processo("R");
				
				notifica.setProgetti_Hoc("");
				notifica.setCodice_Gruppo("");			
				
				// A cut-over date is sent only for the six listed states; TIMT requests use the
				// calculated date, others the AOM date, both as yyyyMMdd.
				if(!"VALIDATA".equals(Stato_da_notificare) && !"ATTESA EVASIONE".equals(Stato_da_notificare) && !"CESSATO PRESSO DONOR".equals(Stato_da_notificare) && !"ATTIVATO SU RETE TIM".equals(Stato_da_notificare) && !"CONFIGURATO TERZE PARTI".equals(Stato_da_notificare) && !"EVASA".equals(Stato_da_notificare)){
					notifica.setData_Cut_Over("");
				}
				else{
					if(rs.getString("operatore_donating_recipient").equalsIgnoreCase("TIMT")){
						notifica.setData_Cut_Over(DateUtils.toString((Date) rs.getObject("data_cut_over_calc"), "yyyyMMdd")); 
						}
					else{
						notifica.setData_Cut_Over(DateUtils.toString((Date) rs.getObject("data_cut_over_aom"), "yyyyMMdd"));
					}
				}  	
				
				// Dealer code comes from the extension table joined in the recipient query.
				notifica.setCodice_Dealer(rs.getString("codice_dealer"));
				
			} catch ( SQLException sql ) {
				// SQL errors are printed and rethrown; other exceptions propagate unchanged,
				// leaving no partial notification returned.
				sql.printStackTrace();
				throw sql;
			}catch(Exception e) {
	        	throw e;
	        } 
			return notifica;
		}
		// Reached when the result set is null or has no row.
		return null;
	}

	/* (non-Javadoc)
	 * @see mnp.database.dao.ccrm.AbstractNotificaCCRMDAO#caricaNotificaCCRMDonor(java.sql.ResultSet, java.lang.String, java.lang.String, java.lang.String)
	 */
    protected AbstractNotificaCCRM caricaNotificaCCRMDonor(ResultSet rs, String id_Richiesta, String codice_evento, String Stato_da_notificare) throws Exception, SQLException {
		NotificaCCRMWEBCoop notifica = null;
		String valore = null;
		Date appo = null;
		String stringData = null;
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		if((rs != null) && rs.next()){
						
			try {
				notifica = new NotificaCCRMWEBCoop();

				notifica.setId_Richiesta(id_Richiesta);
				notifica.setCodice_Evento(codice_evento);

				String appNum = rs.getString("numero_telefonico_olo");
				// Donor requests carry no dual number, so msisdn is always used, minus its first
				// two characters.
				notifica.setNumero_Telefonico_Olo(appNum.substring(2));
				notifica.setOperatore(rs.getString("operatore_donating_recipient"));
				notifica.setIdentificativo_Richiesta_Aom(rs.getString("identificativo_richiesta_aom"));
				notifica.setTipo_Richiesta("Donor");
				
				valore = rs.getString("codice_fiscale_partita_iva");
				if(valore!=null)					
					notifica.setCodice_Fiscale_Partita_Iva(valore);
				else
					notifica.setCodice_Fiscale_Partita_Iva("");
				
				valore = rs.getString("tecnologia");
				if(valore.equals("D")) {
					notifica.setTecnologia("GSM");
				} else {
					notifica.setTecnologia("TACS"); 
				}
				
				valore = rs.getString("tipologia_utenza");
				if(valore.equals("PRP")) {
					notifica.setTipologia_Utenza("PREPAGATO");
				} else {
					notifica.setTipologia_Utenza("ABBONATO"); 
				}
								
				appo = (Date) rs.getObject("data_ora_validazione");				
				stringData = sdf.format(appo);				
				notifica.setData_Validazione(stringData);
				
				notifica.setIccd_Serial_Number(rs.getString("iccd_id_serial_number"));				
				notifica.setStato(Stato_da_notificare);
				
				valore = rs.getString("causale_richiesta_dbc");
				
				// Only VALIDATAKO or SCARTATA requests carry a cause, taken from the joined reject
				// description; other states send an empty one.
				int stato = rs.getInt("stato");
				
				if((stato==StatoRichiesta.VALIDATAKO)||(stato==StatoRichiesta.SCARTATA)){
					notifica.setCausale(valore);	
				}
				else{
					notifica.setCausale("");	
				}
				
				TimeZone tz = TimeZone.getTimeZone("ECT");
				
				if( tz != null ) {
					sdf.setTimeZone(tz);				
				}
				
				notifica.setData_Modifica_Stato(sdf.format(new Date( )));
				// note per CCRM
				String appo_note = new StringBuffer().append(Func.noNull(rs.getString("nome_cliente"))).append("+").append(Func.noNull(rs.getString("cognome_cliente"))).append("+").append(Func.noNull(rs.getString("tecnologia"))).append("+").append(Func.noNull(rs.getString("fax"))).append("+").append(Func.noNull(rs.getString("data"))).append("+").append(Func.noNull(notifica.getTipologia_Utenza())).append("+").append(Func.noNull(notifica.getCodice_Fiscale_Partita_Iva())).toString();				
				notifica.setNote(appo_note);
							
				// Both flags are parsed from strings; a null or non-numeric value throws
				// NumberFormatException, which propagates to the caller.
				int rAdHoc = Integer.parseInt(rs.getString("richiestaadhoc"));
				int rAdHocAom = Integer.parseInt(rs.getString("richiestaadhocaom"));
				
				// Either ad hoc flag equal to 1 sets project "9" and sends the group code;
				// otherwise project "0" and an empty group.
				if((rAdHoc==1)||(rAdHocAom==1)){
					notifica.setProgetti_Hoc("9");								
					notifica.setCodice_Gruppo(rs.getString("codice_gruppo"));
										
				}
				else{
					notifica.setProgetti_Hoc("0");								
					notifica.setCodice_Gruppo("");
										
				}
				
				// getInt returns 0 for SQL null, so only a non-zero value overrides the project
				// set above, keeping the group code; e.g. flag 1 and ipotesi 3 give project "3"
				// with the group kept.
				int ipotesiRifiuto = rs.getInt("ipotesi_rifiuto");
				
				if (ipotesiRifiuto!=0){
					notifica.setProgetti_Hoc(""+ipotesiRifiuto);	
				} 
				
				// Cut-over date is sent only for ACCETTATA or ESPLETATA, always from the
				// calculated date as yyyyMMdd.
				if(!"ACCETTATA".equals(Stato_da_notificare) && !"ESPLETATA".equals(Stato_da_notificare)){
					notifica.setData_Cut_Over("");
				}
				else{
					notifica.setData_Cut_Over(DateUtils.toString((Date) rs.getObject("data_cut_over_calc"), "yyyyMMdd"));
				}
				
				notifica.setTipo_Processo("D");
				notifica.setBusiness_Consumer(rs.getInt("business_consumer"));			
				
			} catch ( SQLException sql ) {
				sql.printStackTrace();
				throw sql;
			}catch(Exception e) {
	        	throw e;
	        } 
			return notifica;
		}
		return null;
	}	
	
	/* (non-Javadoc)
	 * @see mnp.database.dao.ccrm.AbstractNotificaCCRMDAO#getNotificaCCRMDonor(java.lang.String, java.lang.String, java.lang.String)
	 */
	public AbstractNotificaCCRM getNotificaCCRMDonor(String id_Richiesta, String codice_evento, String Stato_da_notificare) throws SQLException,Exception {
		Connection conn = null;  
		ResultSet rs = null;  
		PreparedStatement pstmt = null;  
		NotificaCCRMWEBCoop ret = null;
		
		try {
        	conn = getConnection();
        	
            pstmt = conn.prepareStatement(sqlLoadDonor_NotificaCCRM);
            pstmt.setString(1,id_Richiesta);
            rs = pstmt.executeQuery();
            // Same cast reasoning as the recipient path; caricaNotificaCCRMDonor here returns
            // NotificaCCRMWEBCoop or null.
            ret = (NotificaCCRMWEBCoop) caricaNotificaCCRMDonor(rs, id_Richiesta, codice_evento, Stato_da_notificare);   
        } catch (SQLException sqle) {
            throw sqle;
        } catch(Exception e) {
        	throw e;
        } finally {
        	closeAll(rs, pstmt, conn);
        }

		// Null when the request id matched no row.
		return ret;  
	}
}
