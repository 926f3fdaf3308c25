/*
 * Reports request state changes to the BIT controller and then hands each event to
 * AbstractRecipientNotifier. Most methods fetch the BITController singleton, send
 * notificaVariazioneStato with the request id and a fixed numeric code, and only then call the
 * same method on super. If the BIT call throws, super is never reached. Cancellation can skip the
 * BIT call for duplicate requests, and the discard path also logs an output record built from the
 * cloned request. The two no-op methods call neither BIT nor super.
 */
package mnp.manager.recipient;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.log.ProcessLogger;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.bit.Bit_Out_Rec;
import mnp.systemcontroller.bit.BITController;

/**
* <p>Title: TIMRecipientNotifierBU</p>
* <p>Description: cambiamento di stato in funzione delle esigenze di back-up
* solamente con BIT-DBC</p>
* 
*/
public class TIMRecipientNotifierBU extends AbstractRecipientNotifier {

  public TIMRecipientNotifierBU(RichiestaRecipientBO recipientBO) {
    super(recipientBO);
  }

  /**
   * BIT is called before super, so if the BIT call fails, the parent's handling of this event does
   * not run.
   */
  public void notificaAccettazione(RichiestaRecipient richiestaRecipient) throws Exception {
    BITController bitCtr = BITController.getInstance();
	bitCtr.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 9);
    super.notificaAccettazione(richiestaRecipient);
  }

  public void notificaAccodamento(RichiestaRecipient richiestaRecipient) throws Exception {
    BITController bitController = BITController.getInstance();
	bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 3);
    super.notificaAccodamento(richiestaRecipient);
  }

  public void notificaAnnullamento(RichiestaRecipient richiestaRecipient, int motivo, int statoPrecedente) throws Exception {
    // notifica starts true, and only a duplicate cancellation can turn it off. For example, reason
    // ANNULLA_PER_DUPLICAZIONE with previous state ACCODATA sends code 6, while the same reason
    // with any unlisted previous state sends nothing. Every other reason always sends code 6.
    boolean notifica = true;
    if (motivo == ANNULLA_PER_DUPLICAZIONE) {
      // notifica solo se la richiesta era in uno degli stati previsti
      switch (statoPrecedente) {
        case StatoRichiestaRec.ACQUISITA:
        case StatoRichiestaRec.ACCODATA:
        case StatoRichiestaRec.ATTESASCIVOLOTACS:
          notifica = true;
      break;
        default:
          notifica = false;
      break;
      }
    }
    if (notifica) {
      BITController bitController = BITController.getInstance();
	bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 6);
    }
    // Runs even when the BIT call was skipped, so the parent's cancellation handling happens in
    // every case.
    super.notificaAnnullamento(richiestaRecipient, motivo, statoPrecedente);
  }

  public void notificaAttesaEvasione(RichiestaRecipient richiestaRecipient) throws Exception {
   BITController bitCtr = BITController.getInstance();
   bitCtr.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 10);
   super.notificaAttesaEvasione(richiestaRecipient);
  }

  public void notificaAttesaScivoloTACS(RichiestaRecipient richiestaRecipient) throws Exception {
    BITController bitController = BITController.getInstance();
	bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 23);
    super.notificaAttesaScivoloTACS(richiestaRecipient);
  }

  public void notificaInvio(RichiestaRecipient richiestaRecipient) throws Exception {
    BITController bitController = BITController.getInstance();
	bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 4);
    super.notificaInvio(richiestaRecipient);
  }

  public void notificaPresaInCarico(RichiestaRecipient richiestaRecipient) throws Exception {
    BITController bitController = BITController.getInstance();
	bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 5);
    super.notificaPresaInCarico(richiestaRecipient);
  }

  public void notificaRifiuto(RichiestaRecipient richiestaRecipient) throws Exception {
    BITController bitController = BITController.getInstance();
	bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 7);
    super.notificaRifiuto(richiestaRecipient);
  }

  public void notificaScartoPresaInCarico(RichiestaRecipient richiestaRecipient, RichiestaRecipient richiestaRecipientClonata) throws Exception {
    BITController bitController = BITController.getInstance();
    // The output record is built and logged only when a clone exists, and it describes the clone,
    // not the discarded request.
    if (richiestaRecipientClonata != null) {
	Bit_Out_Rec bit_out_rec = null;
        bit_out_rec = new Bit_Out_Rec();
        bit_out_rec.setNome_file("RICHIESTA CLONATA");
        bit_out_rec.setId_richiesta_dbc(richiestaRecipientClonata.getId_richiesta());
        bit_out_rec.setId_richiesta(richiestaRecipientClonata.getCodice_richiesta_bit());
        bit_out_rec.setCausale_rifiuto(richiestaRecipientClonata.getCausale_accodamento());
        bit_out_rec.setStato_richiesta("ACCODATA");
        String data_cut_over_str = richiestaRecipientClonata.getData_cut_over();
        String data_cut_over_calc_str = richiestaRecipientClonata.getData_cut_over_calc();
        String data_val_eff_str = richiestaRecipientClonata.getData_validazione_eff();
        // Falls back to the calculated cut-over date when the stored one is null or empty. For
        // example, a date of "" is replaced by getData_cut_over_calc(), even if that value is
        // itself null.
        if (data_cut_over_str != null && !data_cut_over_str.equals("")) {
            bit_out_rec.setData_cut_over(data_cut_over_str);
        } else {
            bit_out_rec.setData_cut_over(data_cut_over_calc_str);
        }
        bit_out_rec.setData_ora_effettiva_validazione(data_val_eff_str);
        // The donating operator code must not be null, because equalsIgnoreCase is called on it.
        // TIMT in any letter case gives file type 2, and any other code gives 1.
        if (richiestaRecipientClonata.getCodice_operatore_donating().equalsIgnoreCase("TIMT")) { 
            bit_out_rec.setTipo_file(2);
        } else { 
            bit_out_rec.setTipo_file(1);
        }
        bitController.logNotificaBit(bit_out_rec);
    }
    // Code 22 is sent for the original request whether or not a clone was logged.
    bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 22);
    super.notificaScartoPresaInCarico(richiestaRecipient, richiestaRecipientClonata);
  }

  public void notificaSospesa(RichiestaRecipient richiestaRecipient) throws Exception {
    BITController bitController = BITController.getInstance();
    bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 24);
    super.notificaSospesa(richiestaRecipient);
  }

  public void notificaValidazione(RichiestaRecipient richiestaRecipient) throws Exception {
    BITController bitController = BITController.getInstance();
	bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 8);
    super.notificaValidazione(richiestaRecipient);
  }

  /**
   * Only the BIT call is wrapped, so the obdenia id is logged just for BIT failures. Errors raised
   * by super propagate without this log line.
   */
  public void notificaAcquisizione(RichiestaRecipient richiestaRecipient, ProcessLogger log, int tipoNotifica) throws Exception {
    try {
      BITController bitController = BITController.getInstance();
      bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 1);
    } catch (Exception ex) {
      log.write("9999", "ERRORE NELLA NOTIFICA PER LA RICHIESTA CON ID_REQ OBDENIA " + richiestaRecipient.getIdreq_obdenia());
      throw ex;
    }
    // tipoNotifica is not used for the BIT call. It is only passed on to super.
    super.notificaAcquisizione(richiestaRecipient, log, tipoNotifica);
  }

  public void notificaEvasione(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception {
  	// The log line is written before the BIT call, so it appears even when that call fails.
  	log.write("9999", "Notifica a BIT per l'id_richiesta: " + richiestaRecipient.getId_richiesta());
   	BITController controller = BITController.getInstance(); 
   	controller.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 11);
    super.notificaEvasione(richiestaRecipient, log);
  }

  public void notificaEspletamentoTerzeParti(RichiestaRecipient richiestaRecipient, String espletamenti, String nomeFile, String mittente) throws Exception {
    BITController controller = BITController.getInstance();
    // Uses the notificaVariazioneStato overload that also takes the file name. Its code is 10, the
    // same code notificaAttesaEvasione sends.
    controller.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), nomeFile, 10);
    super.notificaEspletamentoTerzeParti(richiestaRecipient,espletamenti,nomeFile,mittente);
  }

  /**
   * No-op: no BIT call and no delegation to super.
   */
  public void notificaAttivazioneGisp(String esito) throws Exception {}

  public void notificaValidazioneScivoloTACS(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception {
    // Sends code 8, the same as notificaValidazione. On failure it logs message code "1417" with
    // the request id and rethrows, so super is skipped.
    try {
      BITController bitController = BITController.getInstance();
	  bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 8);
    } catch (Exception ex) {
      log.write("1417", richiestaRecipient.getId_richiesta());
      throw ex;
    }
    super.notificaValidazioneScivoloTACS(richiestaRecipient, log);
  }
  
  /**
   * No-op: no BIT call and no delegation to super.
   */
  public void notificaEspletamentoKO(String mittente) throws Exception {}
  
  /**
   * A new RecipientHelperBU is built on every call. No instance is cached.
   */
  public AbstractRecipientHelper getHelper() {
    return new RecipientHelperBU();
  }
}
