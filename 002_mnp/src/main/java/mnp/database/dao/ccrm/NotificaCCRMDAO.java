/*
 * Builds a NotificaCCRM for one portability request, read either from the donor table or from the
 * recipient table joined with its extension table. Each query is outer-joined to
 * mnp_causale_rifiuto so that it can pick up a rejection reason. Each public getter runs its query
 * by request id and passes the result set to the matching protected mapper. The mapper reads only
 * the first row, translates coded columns into display text, formats dates, and returns null when
 * there is no row. The caller's event code and state to notify are copied into the notification,
 * and the state also decides whether a cut-over date is filled in.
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
import mnp.objects.dao.ccrm.NotificaCCRM;
import mnp.utility.DateUtils;
import mnp.utility.Func;

/**
 * classe che recupera l'oggetto Notifica CCRM
 */

public class NotificaCCRMDAO extends AbstractNotificaCCRMDAO {

  /**
   * The (+) marks an Oracle outer join, so a donor request with no matching reason code still
   * returns a row, with a null causale_richiesta_dbc. GR.id_richiesta is selected twice, the
   * second time under the alias the mapper reads as identificativo_richiesta_aom.
   */
  private static final String sqlLoadDonor_NotificaCCRM =
      " SELECT GR.msisdn as numero_telefonico_olo, " +
      " GR.codice_operatore_donating as operatore_donating_recipient, " +
      " GR.id_richiesta, " +
      " GR.codice_fiscale_partita_iva, GR.codice_analogico_digitale as tecnologia, " +
      " GR.codice_pre_post_pagato as tipologia_utenza, " +
      "GR.data_validazione_max as data_ora_validazione, " +
      " GR.ICCD_SERIAL_NUMBER_CCRM as iccd_id_serial_number, GR.Nome_cliente," +
      "GR.Cognome_cliente, GR.id_richiesta as identificativo_richiesta_aom, " +
      " CR.causale as causale_richiesta_dbc,GR.addizionale_1 as fax, GR.addizionale_2 as data, " +
      " GR.stato, " +
      " GR.business_consumer, " +
      " GR.richiestaadhoc, " +
      " GR.richiestaadhocaom, " +
      " GR.codice_gruppo, " +
      " GR.data_cut_over_calc, " +
      " GR.ipotesi_rifiuto " +
      " FROM mnp_gestione_richiesta GR, mnp_causale_rifiuto CR " +
      " WHERE GR.id_richiesta=? and " +
      " GR.codicerifiutovalidazione=CR.cod_causale_rifiuto(+)";


  /**
   * The extension table is joined without (+), so a recipient request with no row in
   * mnp_gestione_richiesta_rec_ext returns nothing, and the getter then yields null. msisdn_tim
   * comes back as numero_duale.
   */
  private static final String sqlLoadRecipient_NotificaCCRM =

      " select GR.msisdn as numero_telefonico_olo, GR.msisdn_tim as numero_duale, " +

      " GR.codice_operatore_donating as operatore_donating_recipient, " +
      " GR.id_richiesta as identificativo_richiesta_aom, " +

      " GR.codice_fiscale_partita_iva, GR.codice_analogico_digitale as tecnologia, " +

      " GR.codice_pre_post_pagato as tipologia_utenza, " +

      "GR.data_validazione_max as data_ora_validazione, " +

      " GR.ICCID_SERIAL_NUMBER as iccd_id_serial_number, " +
      " GR.causale_accodamento as causale_richiesta_dbc," +
      "GR.addizionale_1 as fax, GR.addizionale_2 as data, " +

      " GR.codicerifiutovalidazione , GR.stato, CR.causale, " +

      " GR.data_cut_over_aom, GR.data_cut_over_calc, " +
      " GRX.codice_dealer " +

      " from mnp_gestione_richiesta_rec GR , mnp_causale_rifiuto CR , mnp_gestione_richiesta_rec_ext GRX " +

      " where GR.id_richiesta = ? and " +
      " GR.codicerifiutovalidazione=CR.cod_causale_rifiuto(+) " +
      " and gr.id_richiesta = grx.id_richiesta";

  public NotificaCCRMDAO() {
    super();
  }

  public AbstractNotificaCCRM getNotificaCCRMDonor(String id_Richiesta, String codice_evento,
                                                   String Stato_da_notificare) throws
      java.sql.SQLException, Exception {

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    NotificaCCRM ret = null;

    try {
      conn = this.getConnection();

      pstmt = conn.prepareStatement(sqlLoadDonor_NotificaCCRM);

      pstmt.setString(1, id_Richiesta);

      rs = pstmt.executeQuery();

      // The cast holds because the donor mapper only ever creates NotificaCCRM or returns null.
      ret = (NotificaCCRM) this.caricaNotificaCCRMDonor(rs, id_Richiesta, codice_evento,
          Stato_da_notificare);

    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      this.closeAll(rs, pstmt, conn);
    }

    // Null when no donor row exists for the id, since the mapper returns null on an empty result
    // set.
    return ret;
  }

  public AbstractNotificaCCRM getNotificaCCRMRecipient(String id_Richiesta, String codice_evento,
                                                       String Stato_da_notificare) throws
      java.sql.SQLException, Exception {
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    NotificaCCRM ret = null;

    try {
      conn = this.getConnection();

      pstmt = conn.prepareStatement(sqlLoadRecipient_NotificaCCRM);

      pstmt.setString(1, id_Richiesta);

      rs = pstmt.executeQuery();

      // Same flow as the donor getter, but it uses the recipient query and mapper.
      ret = (NotificaCCRM) this.caricaNotificaCCRMRecipient(rs, id_Richiesta, codice_evento,
          Stato_da_notificare);

    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      this.closeAll(rs, pstmt, conn);
    }

    return ret;
  }

  protected AbstractNotificaCCRM caricaNotificaCCRMDonor(ResultSet rs, String id_Richiesta,
                                                         String codice_evento,
                                                         String Stato_da_notificare) throws
      Exception, java.sql.SQLException {

    NotificaCCRM notifica = null;
    String value = null;
    String note = null;
    Date appoDate = null;
    String stringData = null;

    // Created before any time zone is set, so the validation date below is formatted in the JVM
    // default zone. Only the modification timestamp is formatted after the zone change further
    // down.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // Only the first row is mapped; any further rows are ignored.
    if (rs != null && rs.next()) {
      try {
        notifica = new NotificaCCRM();

        notifica.setId_Richiesta(id_Richiesta);
        notifica.setCodice_Evento(codice_evento);
        String appNum = rs.getString("numero_telefonico_olo");
        // The first two characters of the number are dropped, e.g. "12345678" becomes "345678".
        notifica.setNumero_Telefonico_Olo(appNum.substring(2));
        notifica.setOperatore(rs.getString("operatore_donating_recipient"));
        notifica.setIdentificativo_Richiesta_Aom
            (rs.getString("identificativo_richiesta_aom"));
        notifica.setTipo_Richiesta("Donor");

        // A missing tax code becomes "" so that the note below and the caller's notification see
        // an empty value.
        value = rs.getString("codice_fiscale_partita_iva");
        if (value != null)
          notifica.setCodice_Fiscale_Partita_Iva(value);
        else
          notifica.setCodice_Fiscale_Partita_Iva("");


        // Only the code "D" maps to "GSM"; any other code maps to "TACS".
        value = rs.getString("tecnologia");
        if (value.equals("D"))
          notifica.setTecnologia("GSM");
        else
          notifica.setTecnologia("TACS");

        // Only "PRP" maps to "PREPAGATO"; every other code maps to "ABBONATO".
        value = rs.getString("tipologia_utenza");
        if (value.equals("PRP"))
          notifica.setTipologia_Utenza("PREPAGATO");
        else
          notifica.setTipologia_Utenza("ABBONATO");

        appoDate = (Date) rs.getObject("data_ora_validazione");
        stringData = sdf.format(appoDate);
        notifica.setData_Validazione(stringData);

        notifica.setIccd_Serial_Number(rs.getString("iccd_id_serial_number"));
        notifica.setStato(Stato_da_notificare);

        value = rs.getString("causale_richiesta_dbc");
        int stato = rs.getInt("stato");

        // A reason is reported only for requests in VALIDATAKO or SCARTATA; any other state sends
        // an empty reason.
        if(stato == StatoRichiesta.VALIDATAKO || stato == StatoRichiesta.SCARTATA){
          //se richiesta scartata o rifiutata causale rifiuto
             notifica.setCausale(value);
           }else{
             //richiesta annullata,  espletata/accettata ceduta.)
             notifica.setCausale("");
          }

        // From here on the formatter uses the ECT zone, which is why the validation date was
        // formatted first and this timestamp second.
        TimeZone tz = TimeZone.getTimeZone("ECT");
        if (tz != null) {
          sdf.setTimeZone(tz);
        }

        // The modification time is the moment of mapping, not a value read from the row.
        notifica.setData_Modifica_Stato(sdf.format(new Date()));

        //diario
        note = new StringBuffer().append(Func.noNull(rs.getString("nome_cliente")))
            .append("+").append(Func.noNull(rs.getString("cognome_cliente"))).append("+")
            .append(Func.noNull(rs.getString("tecnologia"))).append("+").
            append(Func.noNull(rs.getString("fax"))).
            append("+").append(Func.noNull(rs.getString("data"))).append("+")
            .append(Func.noNull(notifica.getTipologia_Utenza())).append("+")
            .append(Func.noNull(notifica.getCodice_Fiscale_Partita_Iva())).
            toString();

        // The note joins seven values with "+": first name, surname, the raw technology code (e.g.
        // "D", not "GSM"), fax, data, the translated user type and the tax code.
        notifica.setNote(note);

        // If neither ad hoc flag equals 1, the project code is "0" with an empty group; otherwise
        // it is "9" with the row's group code. For example, richiestaadhoc "0" and
        // richiestaadhocaom "1" give "9".
        int rAdHoc = Integer.parseInt(rs.getString("richiestaadhoc"));
        int rAdHocAom = Integer.parseInt(rs.getString("richiestaadhocaom"));
        if (rAdHoc != 1 && rAdHocAom != 1) {
          notifica.setProgetti_Hoc("0");
          notifica.setCodice_Gruppo("");
        }
        else {
          notifica.setProgetti_Hoc("9");
          notifica.setCodice_Gruppo(rs.getString("codice_gruppo"));
        }

        // l'ipotesi di rifiuto, se presente, sostituisce il valore dei progetti hoc
        int ipotesiRifiuto = rs.getInt("ipotesi_rifiuto");
        // A non-zero rejection hypothesis replaces the project code, e.g. 3 gives "3". SQL NULL
        // reads as 0 and keeps the earlier value.
        if (ipotesiRifiuto != 0) {
          notifica.setProgetti_Hoc(new StringBuffer().append("").append(ipotesiRifiuto).toString());
        }

        // The calculated cut-over date is sent as yyyyMMdd only for ACCETTATA or ESPLETATA; every
        // other state gets "".
        if ("ACCETTATA".equals(Stato_da_notificare) || "ESPLETATA".equals(Stato_da_notificare)) {
          notifica.setData_Cut_Over
              (DateUtils.toString( (Date) rs.getObject("data_cut_over_calc"), "yyyyMMdd"));
        }
        else {
          notifica.setData_Cut_Over("");
        }

        notifica.setTipo_Processo("D"); //DONOR
        notifica.setBusiness_Consumer(rs.getInt("business_consumer"));

        return notifica;
      }
      catch (SQLException sql) {
        // The stack trace is printed and the same exception is rethrown, so the caller still
        // receives the SQLException.
        sql.printStackTrace();
        throw sql;
      }
      catch (Exception e) {
        throw e;
      }
    }
    else {
      return null;
    }

  }

  /**
   * Maps a recipient row; it differs from the donor mapper in its number choice, request type,
   * reason lookup, note and cut-over source.
   */
  protected AbstractNotificaCCRM caricaNotificaCCRMRecipient(ResultSet rs, String id_Richiesta,
                                                             String codice_evento,
                                                             String Stato_da_notificare) throws
      Exception, java.sql.SQLException {
    NotificaCCRM notifica = null;
    String value = null;
    Date appoDate = null;
    String stringData = null;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    if (rs != null && rs.next()) {
      try {
        notifica = new NotificaCCRM();

        notifica.setId_Richiesta(id_Richiesta);
        notifica.setCodice_Evento(codice_evento);
        String appNum = rs.getString("numero_telefonico_olo");
        String dualNum = rs.getString("numero_duale");

        // When a dual number exists it becomes the main number, otherwise msisdn is used; both
        // lose their first two characters.
        if (dualNum == null ) {
          notifica.setNumero_Telefonico_Olo(appNum.substring(2));
        }else{
          notifica.setNumero_Telefonico_Olo(dualNum.substring(2));
          }

        //numero duale
        notifica.setNumero_Duale(null);
        // The dual field is set only when a dual number exists and the event code is "20", and it
        // then holds msisdn rather than the dual number. For example, with event "20", msisdn
        // "AA111" and dual "BB222", the main number is "222" and the dual is "111".
        if ( dualNum != null && notifica.getCodice_Evento().equalsIgnoreCase("20")) {
         notifica.setNumero_Duale(appNum.substring(2));
        }

        notifica.setOperatore(rs.getString("operatore_donating_recipient"));
        notifica.setIdentificativo_Richiesta_Aom
            (rs.getString("identificativo_richiesta_aom"));

        // Donating operator "TIMT" always gives "Scivolo Tacs", checked first. With no dual number
        // the type is "Recipient Full". Otherwise the dual number decides: equal to msisdn
        // ignoring case gives "Recipient Full", different gives "Recipient Dual".
        if(rs.getString("operatore_donating_recipient").equals("TIMT")){
          notifica.setTipo_Richiesta("Scivolo Tacs");
        }else if(rs.getString("numero_duale") == null){
          notifica.setTipo_Richiesta("Recipient Full");
        }else{
          if(rs.getString("numero_telefonico_olo").equalsIgnoreCase(rs.getString("numero_duale"))){
          notifica.setTipo_Richiesta("Recipient Full");
        }else{
          notifica.setTipo_Richiesta("Recipient Dual");
        }
      }

        value = rs.getString("codice_fiscale_partita_iva");
        if (value != null)
          notifica.setCodice_Fiscale_Partita_Iva(value);
        else
          notifica.setCodice_Fiscale_Partita_Iva("");

        value = rs.getString("tecnologia");
        if (value.equals("D"))
          notifica.setTecnologia("GSM");
        else
          notifica.setTecnologia("TACS");

        value = rs.getString("tipologia_utenza");
        if (value.equals("PRP"))
          notifica.setTipologia_Utenza("PREPAGATO");
        else
          notifica.setTipologia_Utenza("ABBONATO");

        appoDate = (Date) rs.getObject("data_ora_validazione");
        stringData = sdf.format(appoDate);
        notifica.setData_Validazione(stringData);

        notifica.setIccd_Serial_Number(rs.getString("iccd_id_serial_number"));
        notifica.setStato(Stato_da_notificare);

        value = rs.getString("causale_richiesta_dbc");
        // For a discarded request, a queue reason matching the description for waiting list,
        // overflow or scheduled maintenance is replaced by fixed text. The reason is set whatever
        // the match, so an unmatched description is passed on unchanged.
        if(rs.getInt("stato") == StatoRichiestaRec.SCARTATAPRESAINCARICO){ //se richiesta scartata
          if(value.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(StatoRichiestaNotifica.WAITING_LIST)) ) //waiting list
            value ="Scartata per Waiting List";
          else if(value.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(StatoRichiestaNotifica.OVERFLOW)) ) //overflow
            value ="Scartata per Overflow";
          else if(value.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(StatoRichiestaNotifica.MANUT_PROG)) ) //mnt. progr. (chiusura)
             value ="Scartata per manutenzione programmata";
               notifica.setCausale(value);
        }else if (rs.getInt("stato") == StatoRichiestaRec.RIFIUTATA || rs.getInt("stato") == StatoRichiestaRec.ANNULLATA) { //DCA/RMP/KO
              // Rejected or cancelled requests take the rejection reason from mnp_causale_rifiuto,
              // not the queue reason.
              notifica.setCausale(rs.getString("causale"));
           }else{ //annullata
             notifica.setCausale("");
          }

        // As in the donor mapper, the zone is changed only after the validation date has been
        // formatted.
        TimeZone tz = TimeZone.getTimeZone("ECT");
        if (tz != null) {
          sdf.setTimeZone(tz);
        }
        notifica.setData_Modifica_Stato(sdf.format(new Date()));

        String appo_note = new StringBuffer().append(Func.noNull(rs.getString("fax"))).append("+").
            append(Func.noNull(rs.getString("data"))).toString();

        // The note is fax and data joined by "+", and it is cleared when that joined text is only
        // "+".
        if (appo_note.equalsIgnoreCase("+"))
          appo_note = "";

        notifica.setNote(appo_note);

        notifica.setTipo_Processo("R"); //RECIPIENT
        // Recipient notifications never carry ad hoc project or group values.
        notifica.setProgetti_Hoc("");
        notifica.setCodice_Gruppo("");

        // Six states get a cut-over date: "TIMT" requests use the calculated date and all others
        // use the AOM date, both as yyyyMMdd. Any other state gets "".
        if ("VALIDATA".equals(Stato_da_notificare) ||
            "ATTESA EVASIONE".equals(Stato_da_notificare) ||
            "CESSATO PRESSO DONOR".equals(Stato_da_notificare) ||
            "ATTIVATO SU RETE TIM".equals(Stato_da_notificare) ||
            "CONFIGURATO TERZE PARTI".equals(Stato_da_notificare) ||
            "EVASA".equals(Stato_da_notificare)) {

           // per lo scivolo TACS vale la data di cut over calcolata
           if(rs.getString("operatore_donating_recipient").equalsIgnoreCase("TIMT")) {
             notifica.setData_Cut_Over(DateUtils.toString((Date) rs.getObject("data_cut_over_calc"), "yyyyMMdd"));
           }else{
              notifica.setData_Cut_Over(DateUtils.toString((Date) rs.getObject("data_cut_over_aom"), "yyyyMMdd"));
             }

        }
        else {
          notifica.setData_Cut_Over("");
        }

        // The dealer code comes from the extension table, which the inner join requires to have a
        // row.
        notifica.setCodice_Dealer(rs.getString("codice_dealer"));

        return notifica;
      }
      catch (SQLException sql) {
        sql.printStackTrace();
        throw sql;
      }
      catch (Exception e) {
        throw e;
      }
    }
    else {
      return null;
    }

  }

}
