/*
 * Builds the outgoing notification record MnpMvnoNotificaRecOut sent to an MVNO recipient and
 * turns it into XML. Both formatDto overloads follow the same path. They map the internal event
 * number to a two-digit event type and split the MSISDN into prefix and number. They read outcome,
 * cause and sender from the Hashtable passed as param, set the outcome code, and add the fields
 * that events 8, 10, 11 and 14–16 need. getTracciato serialises a built record, and
 * createAcqPortingResponse builds the event-6 answer straight from an incoming porting request.
 */
package mnp.systemcontroller.mvno.formatcontroller;

import java.util.Hashtable;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.manager.recipient.tc.RichiestaRecipientManagerTc;
import mnp.manager.virtuale.recipient.tc.RichiestaRecipientVirtualeManagerTc;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.mvno.MvnoNotifyRecipientOutXAO;

public class MvnoNotifyRecipientOutFormatController extends FormatController {

  /**
   * Outcome codes written to the record: "00" for a positive outcome and "01" for a negative one,
   * which in the standard overload also requires a cause.
   */
  public static final String CODICE_ESITO_OK = "00";
  public static final String CODICE_ESITO_KO = "01";
  /**
   * Event types written in the record; getTipoEventoNotificaFromEvent picks one for each supported
   * internal event number.
   */
  private static final String TIPO_EVENTO_RECIPIENT_ACQUISIZIONE = "01";
  private static final String TIPO_EVENTO_RECIPIENT_PRESAINCARICO = "02";
  private static final String TIPO_EVENTO_RECIPIENT_VALIDAZIONE = "03";
  private static final String TIPO_EVENTO_RECIPIENT_ATTIVAZIONE = "04";
  private static final String TIPO_EVENTO_RECIPIENT_ESPLETAMENTO = "05";
  private static final String TIPO_EVENTO_RECIPIENT_EVASIONE = "06";
  private static final String TIPO_EVENTO_TC_TRASFERIMENTO_CREDITO = "10";
  private static final String TIPO_EVENTO_TC_SBLOCCO_CREDITO_ANOMALO = "11";
  private static final String TIPO_EVENTO_TC_SBLOCCO_IMPORTO = "12";
  /**
   * Patterns for the credit notification date (year first, eight digits), its time (hours and
   * minutes) and the residual credit amount with two decimals.
   */
  private static final String DATA_NOTIFICA_CREDITO_FORMAT = "yyyyMMdd";
  private static final String ORA_NOTIFICA_CREDITO_FORMAT = "HH:mm";
  private static final String IMPORTO_CREDITO_FORMAT = "####0.00";

  public MvnoNotifyRecipientOutFormatController() {
		super();
	}
  
  /**
   * Builds the notification for a standard recipient request. param must be a Hashtable holding
   * ESITO, CAUSALE_ESITO and, for event 11, MITTENTE_ESPLETAMENTO, or the casts in the readers
   * fail. It throws before returning when a field the event needs is missing, so a returned record
   * is complete for its case.
   */
  public MnpMvnoNotificaRecOut formatDto(int event, RichiestaRecipientBO requestBO, Object param) throws Exception {
    MnpMvnoNotificaRecOut mvnoNotificaRecOut = new MnpMvnoNotificaRecOut();
    // Runs first, so an unsupported event number fails with UnsupportedOperationException before
    // any request field is read.
    String tipoEvento = this.getTipoEventoNotificaFromEvent(event);
    String causaleEsito = this.getCausaleEsito(param);

    mvnoNotificaRecOut.setEventoDbc(new Long(event));
    mvnoNotificaRecOut.setTipoEvento(tipoEvento);
    // With CCC_LENGTH = c and NUM_PREFIX_LENGTH = p, characters c to c+p-1 of the MSISDN form the
    // prefix and everything from c+p on is the number, so the leading c characters are dropped. An
    // MSISDN shorter than c+p throws StringIndexOutOfBoundsException.
    mvnoNotificaRecOut.setPrefissoAom(requestBO.getDTO().getMsisdn().substring(CCC_LENGTH, NUM_PREFIX_LENGTH + CCC_LENGTH));
    mvnoNotificaRecOut.setNumeroTelefonoAom(requestBO.getDTO().getMsisdn().substring(CCC_LENGTH + NUM_PREFIX_LENGTH, requestBO.getDTO().getMsisdn().length()));
    mvnoNotificaRecOut.setCausaleEsito(causaleEsito);
    mvnoNotificaRecOut.setBusinessId(requestBO.getDTO().getBusinessID());
    mvnoNotificaRecOut.setIdRichiestaDbc(requestBO.getDTO().getId_richiesta());
    mvnoNotificaRecOut.setRecipientMvno(requestBO.getDTO().getCodiceOperatoreRecEff());

    // ESITO "0" gives "00" and "1" gives "01"; any other value throws. The KO and event-8 checks
    // below read the code set here.
    this.setCodiceEsito(mvnoNotificaRecOut, this.getEsitoApp(param));

    // se CODICE ESITO = 01 il tracciato deve contenere anche la causale esito
    if(mvnoNotificaRecOut.getCodiceEsito().equals(CODICE_ESITO_KO) && this.isNull(mvnoNotificaRecOut.getCausaleEsito()))
        throw new Exception("Impossibile creare MnpMvnoNotificaRecOut. Campo obbligatorio mancante: causale esito");
    // se EVENTO = 8 con esito OK il tracciato deve contenere anche la data cut over
    if (event == 8 && mvnoNotificaRecOut.getCodiceEsito().equalsIgnoreCase(CODICE_ESITO_OK)) {
      // Event 8 (type "03") carries the cut-over date only when the outcome is positive;
      // DateUtils.toDco converts the stored date for the record.
      if (requestBO.getDTO().getData_cut_over_aom() == null)
        throw new Exception("Impossibile creare MnpMvnoNotificaRecOut. Campi obbligatori mancanti: data cut over");
      else
        mvnoNotificaRecOut.setDataCutOver(DateUtils.toDco(requestBO.getDTO().getData_cut_over_aom()));
    }
        
    // se EVENTO = 10 il tracciato deve contenere anche il codice operatore
    if (event == 10) {
        if (this.isNull(requestBO.getDTO().getCodice_operatore_donating()))
            throw new Exception("Impossibile creare MnpMvnoNotificaRecOut. Campi obbligatori mancanti: codice operatore");
        else
            mvnoNotificaRecOut.setCodiceOperatore(requestBO.getDTO().getCodiceOperatoreDonEff());
    }

    // se EVENTO = 11 il tracciato deve contenere anche il codice operatore
    if (event == 11) {
        // For event 11 the operator code comes from the param table under MITTENTE_ESPLETAMENTO,
        // not from the request DTO.
        String mittTP = this.getMittenteEsplTP(param);
        if (this.isNull(mittTP))
            throw new Exception("Impossibile creare MnpMvnoNotificaRecOut. Campi obbligatori mancanti: codice operatore");
        else
            mvnoNotificaRecOut.setCodiceOperatore(mittTP);
    }

    // eventi di trasferimento credito: il tracciato contiene i dati del credito
    if(event == 14 || event == 15 ||
        event == 16 ) {
        // Events 14, 15 and 16 read the credit-transfer sub-request; getTcRequest must return a
        // RichiestaRecipientManagerTc or the cast throws ClassCastException.
        MnpGestRichRecTc mnpGestRichRecTc = ((RichiestaRecipientManagerTc)requestBO.getTcRequest()).getDTO();
        String dataNotificaCredito = null;
        String oraNotificaCredito = null;
        // Date and time come from the same notification timestamp, split by the two patterns; a
        // notification at 14:05 gives "14:05" as its time.
        dataNotificaCredito = DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(), DATA_NOTIFICA_CREDITO_FORMAT);
        oraNotificaCredito = DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(), ORA_NOTIFICA_CREDITO_FORMAT);
        String flagCreditoAnomalo = null;
        // A flag value of 1 becomes "Y" and any other value becomes "N".
        if(mnpGestRichRecTc.getFlagVerificaCreditoAnomalo().intValue() == 1)
            flagCreditoAnomalo = "Y";
        else
            flagCreditoAnomalo = "N";

        mvnoNotificaRecOut.setDataNotificaCredito(dataNotificaCredito);
        mvnoNotificaRecOut.setOraNotificaCredito(oraNotificaCredito);
        // The residual credit goes through formatFloat with the "####0.00" pattern, so it is
        // written with two decimals.
        mvnoNotificaRecOut.setImportoCreditoResiduo(formatFloat(mnpGestRichRecTc.getCredito() ,IMPORTO_CREDITO_FORMAT));
        mvnoNotificaRecOut.setFlagVerificaCreditoAnomalo(flagCreditoAnomalo);
    }

    return mvnoNotificaRecOut;
  }

    /**
     * Same construction for a virtual recipient request. This overload raises no exception for a
     * missing cause, cut-over date or operator code; those fields are copied as found.
     */
    public MnpMvnoNotificaRecOut formatDto(int event, RichiestaRecipientVirtualeBO requestBO, Object param) throws Exception {
        MnpMvnoNotificaRecOut mvnoNotificaRecOut = new MnpMvnoNotificaRecOut();
        String tipoEvento = this.getTipoEventoNotificaFromEvent(event);
        String causaleEsito = this.getCausaleEsito(param);

        mvnoNotificaRecOut.setEventoDbc(new Long(event));
        mvnoNotificaRecOut.setTipoEvento(tipoEvento);
        mvnoNotificaRecOut.setPrefissoAom(requestBO.getDTO().getMsisdn().substring(CCC_LENGTH, NUM_PREFIX_LENGTH + CCC_LENGTH));
        mvnoNotificaRecOut.setNumeroTelefonoAom(requestBO.getDTO().getMsisdn().substring(CCC_LENGTH + NUM_PREFIX_LENGTH, requestBO.getDTO().getMsisdn().length()));
        mvnoNotificaRecOut.setCausaleEsito(causaleEsito);
        // Business id, request id and recipient come from the virtual DTO's own getters, whose
        // names differ from the standard DTO.
        mvnoNotificaRecOut.setBusinessId(requestBO.getDTO().getBusinessIdRecipient());
        mvnoNotificaRecOut.setIdRichiestaDbc(requestBO.getDTO().getIdRichiesta());
        mvnoNotificaRecOut.setRecipientMvno(requestBO.getDTO().getCodiceOperatoreRecipient());

        this.setCodiceEsito(mvnoNotificaRecOut, this.getEsitoApp(param));

        if (event == 8 && mvnoNotificaRecOut.getCodiceEsito().equalsIgnoreCase(CODICE_ESITO_OK)) {
            // The cut-over date is taken as the DTO already calculates it, with no DateUtils
            // conversion.
            mvnoNotificaRecOut.setDataCutOver(requestBO.getDTO().getDataCutOverCalc());
        } 

        // se EVENTO = 10 il tracciato deve contenere anche il codice operatore
        if (event == 10) {
            mvnoNotificaRecOut.setCodiceOperatore(requestBO.getDTO().getCodiceOperatoreDonating());
        }

        // se EVENTO = 11 il tracciato deve contenere anche il codice operatore
        if (event == 11) {
            String mittTP = this.getMittenteEsplTP(param);
            mvnoNotificaRecOut.setCodiceOperatore(mittTP);
        }

        // eventi di trasferimento credito: il tracciato contiene i dati del credito
        if(event == 14 || event == 15 ||
                event == 16 ) {
            // Here getTcRequest must return a RichiestaRecipientVirtualeManagerTc.
            MnpGestRichRecVirtTc mnpGestRichRecVirtTc = ((RichiestaRecipientVirtualeManagerTc)requestBO.getTcRequest()).getDTO();
            String dataNotificaCredito = null;
            String oraNotificaCredito = null;
            String importoCreditoResiduo = null;
            String flagCreditoAnomalo = null;
            dataNotificaCredito = DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), DATA_NOTIFICA_CREDITO_FORMAT);
            oraNotificaCredito = DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), ORA_NOTIFICA_CREDITO_FORMAT);
            importoCreditoResiduo = formatFloat(mnpGestRichRecVirtTc.getCredito() ,IMPORTO_CREDITO_FORMAT);
            // A null flag is written as "N" instead of being dereferenced.
            if(mnpGestRichRecVirtTc.getFlagVerificaCreditoAnomalo() != null &&
                    mnpGestRichRecVirtTc.getFlagVerificaCreditoAnomalo().intValue() == 1)
                flagCreditoAnomalo = "Y";
            else
                flagCreditoAnomalo = "N";

            mvnoNotificaRecOut.setDataNotificaCredito(dataNotificaCredito);
            mvnoNotificaRecOut.setOraNotificaCredito(oraNotificaCredito);
            mvnoNotificaRecOut.setImportoCreditoResiduo(importoCreditoResiduo);
            mvnoNotificaRecOut.setFlagVerificaCreditoAnomalo(flagCreditoAnomalo);
        }

        return mvnoNotificaRecOut;
    }
  
  /**
   * Delegates serialisation to MvnoNotifyRecipientOutXAO; pass it a record returned by formatDto
   * or createAcqPortingResponse.
   */
  public String getTracciato(MnpMvnoNotificaRecOut mvnoNotificaRecOut) throws Exception {
    return MvnoNotifyRecipientOutXAO.getXmlFromDTO(mvnoNotificaRecOut);
  }

  /**
   * Events 10 and 11 both map to "05". Event 14 maps to "10", 15 to "12" and 16 to "11". Any
   * number outside 6–12 and 14–16, including 13, throws UnsupportedOperationException.
   */
  private String getTipoEventoNotificaFromEvent(int event) {
    String result = null;
    switch (event) {
      case 6:
        result = TIPO_EVENTO_RECIPIENT_ACQUISIZIONE;
        break;
      case 7:
        result = TIPO_EVENTO_RECIPIENT_PRESAINCARICO;
        break;
      case 8:
        result = TIPO_EVENTO_RECIPIENT_VALIDAZIONE;
        break;
      case 9:
        result = TIPO_EVENTO_RECIPIENT_ATTIVAZIONE;
        break;
      case 10:
      case 11:
        result = TIPO_EVENTO_RECIPIENT_ESPLETAMENTO;
        break;
      case 12:
        result = TIPO_EVENTO_RECIPIENT_EVASIONE;
        break;
      case 14:
        result = TIPO_EVENTO_TC_TRASFERIMENTO_CREDITO;
        break;
      case 15:
        result = TIPO_EVENTO_TC_SBLOCCO_IMPORTO;
        break;
      case 16:
        result = TIPO_EVENTO_TC_SBLOCCO_CREDITO_ANOMALO;
        break;
      default:
        throw new UnsupportedOperationException("event:"+event+"non supportato per notifiche in uscita!");
    }
    return result;
  }
  
  /**
   * Each of these three readers casts param to Hashtable and returns the value under a fixed key,
   * or null when the key is absent.
   */
  private String getCausaleEsito(Object param) {
    Hashtable table = (Hashtable) param;
    return (String)table.get("CAUSALE_ESITO");
  }
  
  private String getEsitoApp(Object param) {
    Hashtable table = (Hashtable) param;
    return (String)table.get("ESITO");
  }

    private String getMittenteEsplTP(Object param) {
    Hashtable table = (Hashtable) param;
    return (String)table.get("MITTENTE_ESPLETAMENTO");
    }

  /**
   * Translates the application outcome into the record's outcome code; a null esitoApp throws
   * NullPointerException on equals.
   */
  private void setCodiceEsito(MnpMvnoNotificaRecOut recOut, String esitoApp) throws UnsupportedOperationException {
    if (esitoApp.equals("0"))   //esito OK
      recOut.setCodiceEsito(CODICE_ESITO_OK);
    else if (esitoApp.equals("1")) {  //esito KO

        recOut.setCodiceEsito(CODICE_ESITO_KO);
    }
    else 
      throw new UnsupportedOperationException("Esito contenuto nell'oggetto param sconosciuto!");
  }

  /**
   * Builds the acquisition response (event 6, type "01") from an incoming porting record, with no
   * request BO. A non-null causaleEsito marks the response KO and stores the cause, while null
   * means OK. No request id is set here.
   */
  public MnpMvnoNotificaRecOut createAcqPortingResponse(MnpMvnoPortingIn portingIn, String causaleEsito) {

    MnpMvnoNotificaRecOut notificaRecOut = new MnpMvnoNotificaRecOut();
    notificaRecOut.setTipoEvento(this.getTipoEventoNotificaFromEvent(6));
    notificaRecOut.setEventoDbc(new Long(6L));
    notificaRecOut.setPrefissoAom(portingIn.getPrefissoAom());
    notificaRecOut.setNumeroTelefonoAom(portingIn.getNumeroTelefonoAom());

    if (causaleEsito != null) {
      notificaRecOut.setCodiceEsito(CODICE_ESITO_KO);
      notificaRecOut.setCausaleEsito(causaleEsito);
    }
    else {
      notificaRecOut.setCodiceEsito(CODICE_ESITO_OK);
    }
    notificaRecOut.setBusinessId(portingIn.getBusinessId());
    notificaRecOut.setRecipientMvno(portingIn.getCodiceRecipient());

    return notificaRecOut;
  }
}
