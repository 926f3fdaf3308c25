/*
 * Spreads recipient state changes to several outside systems and then delegates each event to
 * AbstractRecipientNotifier. The private notificaCCRM routes a notification type to CCRMController
 * or CCRMWEBCOOPController, depending on the effective recipient operator. Validation, rejection
 * and cancellation may also queue an outgoing message on the consumer system chosen by
 * ControllerFactory from the sender system. They send a BIT event when the inherited
 * richiestaRecipientBO is PPBU, and some also notify SecMnpController. Requests flagged isPrjHoc
 * skip most of these steps. Since the steps run in sequence, a failure stops the remaining steps
 * and the call to super.
 */
package mnp.manager.recipient;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.AnagOperatori;
import mnp.exception.RequestIncompatibleException;
import mnp.log.ProcessLogger;
import mnp.objects.CCRMMap;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.secmnp.SecMnpController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

/**
* <p>Title: TIMRecipientNotifierCO</p>
* <p>Description: cambiamento di stato solamente per Call Center</p>
* 
*/
public class TIMRecipientNotifierCO extends AbstractRecipientNotifier {
  public TIMRecipientNotifierCO(RichiestaRecipientBO recipientBO) {
    super(recipientBO);
  }

  public void notificaAccodamento(RichiestaRecipient richiestaRecipient) throws Exception {
    notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_ACCODATA, richiestaRecipient);
    super.notificaAccodamento(richiestaRecipient);
  }

  public void notificaAnnullamento(RichiestaRecipient richiestaRecipient, int motivo, int statoPrecedente) throws Exception {
    // A cancellation from take-over or validation is silenced for HOC requests. A duplicate
    // cancellation then overrides that result using the previous state: ACQUISITA, ACCODATA or
    // ATTESASCIVOLOTACS notify, and any other state does not.
    boolean notifica = true;
    if ((motivo == ANNULLA_DA_PRESA_IN_CARICO || motivo == ANNULLA_DA_VALIDAZIONE) && richiestaRecipient.isPrjHoc())
      notifica = false;
    if (motivo == ANNULLA_PER_DUPLICAZIONE) {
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
      // Se e' PPBU notifica a BIT
      if(richiestaRecipientBO.isPPBU()) {
        BITController bitController = BITController.getInstance();
        bitController.notifySingleEvent(19, richiestaRecipientBO, null);
      }
      
      // ANNULLA_NON_ACQUISITA skips CCRM entirely. Any other reason not handled in the switch
      // keeps tipoNotifica at -1, and -1 is what reaches notificaCCRM.
      if(motivo!=ANNULLA_NON_ACQUISITA) 
      {
        int tipoNotifica = -1;
        switch(motivo) {
          case ANNULLA_DA_PRESA_IN_CARICO:
          tipoNotifica = CCRMMap.NOTIFICA_RECIPIENT_ANNULLATA_PRESAINCARICO;
          break;
          case ANNULLA_DA_VALIDAZIONE:
          case ANNULLA_PER_DUPLICAZIONE:
          tipoNotifica = CCRMMap.NOTIFICA_RECIPIENT_ANNULLATA_VALIDAZIONE;
          break;
        }
        notificaCCRM(tipoNotifica, richiestaRecipient);
      }
      
      // The lookup happens after BIT and CCRM have already been notified, so an unknown sender
      // system throws with those notifications already sent and super not called.
      SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiestaRecipient.getSistema_mittente());
      if(sc==null) throw new Exception("Sistema mittente non previsto: "+richiestaRecipient.getSistema_mittente());
      int tipoNotifica = -1;
	  // The comparison is case-sensitive and needs a non-null donating operator code. TIMT queues
	  // message type 4, and any other code queues type 3.
	  if (richiestaRecipient.getCodice_operatore_donating().equals("TIMT")) {
	    tipoNotifica = 4; 
	  } else {
	    tipoNotifica = 3;
	   } 
      sc.inserisciCodaOut(richiestaRecipient.getId_richiesta(), tipoNotifica);
    }
    super.notificaAnnullamento(richiestaRecipient, motivo, statoPrecedente);
  }
  
  public void notificaAttesaEvasione(RichiestaRecipient richiestaRecipient) throws Exception {
    // HOC requests skip CCRM but still reach super.
    if (!richiestaRecipient.isPrjHoc())
      notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_ATTESAEVASIONE, richiestaRecipient);
    super.notificaAttesaEvasione(richiestaRecipient);
  }

  public void notificaAttesaScivoloTACS(RichiestaRecipient richiestaRecipient) throws Exception {
      notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_ATTESASCIVOLOTACS, richiestaRecipient);
      super.notificaAttesaScivoloTACS(richiestaRecipient);
  }

  public void notificaInvio(RichiestaRecipient richiestaRecipient) throws Exception {
    notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_INVIATA, richiestaRecipient);
    super.notificaInvio(richiestaRecipient);
  }

  public void notificaPresaInCarico(RichiestaRecipient richiestaRecipient) throws Exception {
    notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_PRESAINCARICO, richiestaRecipient);
    super.notificaPresaInCarico(richiestaRecipient);
  }

  public void notificaRifiuto(RichiestaRecipient richiestaRecipient) throws Exception {
    // Steps for non-HOC requests, in order: queue message type 2, BIT event 20 if PPBU, CCRM
    // RIFIUTATA, then SecMnp event 2. If one step throws, the later steps and super do not run.
    if(!richiestaRecipient.isPrjHoc()) {
      SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiestaRecipient.getSistema_mittente());
      if(sc==null) throw new Exception("Sistema mittente non previsto: "+richiestaRecipient.getSistema_mittente());
      sc.inserisciCodaOut(richiestaRecipient.getId_richiesta(), 2);
      
      // Se e' PPBU notifica a BIT
      if(richiestaRecipientBO.isPPBU()) {
        BITController bitController = BITController.getInstance();
        bitController.notifySingleEvent(20, richiestaRecipientBO, null);
      }
        
      notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_RIFIUTATA, richiestaRecipient);
      SecMnpController.getInstance().notifySingleEvent(2,richiestaRecipientBO,null);
    }
    super.notificaRifiuto(richiestaRecipient);
  }

  public void notificaScartoPresaInCarico(RichiestaRecipient richiestaRecipient, RichiestaRecipient richiestaRecipientClonata) throws Exception {
    notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICOT, richiestaRecipient);
    // The clone is reported as acquired only after the original's discard notification has been
    // sent.
    if(richiestaRecipientClonata!=null)
      notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_ACQUISITA, richiestaRecipientClonata);
    super.notificaScartoPresaInCarico(richiestaRecipient, richiestaRecipientClonata);
  }

  public void notificaSospesa(RichiestaRecipient richiestaRecipient) throws Exception {
    
    // Only HOC requests reach the parent's suspension handling. Any other request throws
    // RequestIncompatibleException, and super is never called.
    if (richiestaRecipient.isPrjHoc()) 
    {
        
        super.notificaSospesa(richiestaRecipient);
    }
    else 
    {
      throw new RequestIncompatibleException(" Passaggio richiesta da standard ad HOC effettuato ma la richiesat rimarrà nello stato attuale");
    }
  }
  
  public void notificaValidazione(RichiestaRecipient richiestaRecipient) throws Exception {
    // Follows the same order as notificaRifiuto, with queue type 1, BIT event 18, CCRM VALIDATA
    // and SecMnp event 1. HOC requests go straight to super.
    if(!richiestaRecipient.isPrjHoc()) {
      SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiestaRecipient.getSistema_mittente());
      if(sc==null) throw new Exception("Sistema mittente non previsto: "+richiestaRecipient.getSistema_mittente());
      sc.inserisciCodaOut(richiestaRecipient.getId_richiesta(), 1);
      
      // Se e' PPBU notifica a BIT
      if(richiestaRecipientBO.isPPBU()) {
        BITController bitController = BITController.getInstance();
        bitController.notifySingleEvent(18, richiestaRecipientBO, null);
      }
      
      notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_VALIDATA, richiestaRecipient);
      SecMnpController.getInstance().notifySingleEvent(1,richiestaRecipientBO,null);
    }
    super.notificaValidazione(richiestaRecipient);
  }

  /**
   * Super is inside the try block, so its failures are logged with the obdenia id as well.
   */
  public void notificaAcquisizione(RichiestaRecipient richiestaRecipient, ProcessLogger log, int tipoNotifica) throws Exception {
    try {
      // The caller's tipoNotifica is used directly as the CCRM notification type.
      notificaCCRM(tipoNotifica, richiestaRecipient);
      super.notificaAcquisizione(richiestaRecipient, log, tipoNotifica);
    } catch (Exception ex) {
      log.write("9999", "ERRORE NELLA NOTIFICA PER LA RICHIESTA CON ID_REQ OBDENIA " + richiestaRecipient.getIdreq_obdenia());
      throw ex;
    }
  }

  public void notificaAttivazioneGisp(String esito)throws Exception {}

  public void notificaAttivazione(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception {
	// CCRM, logging, the SecMnp event 3 and super all share one try block, so a failure in any of
	// them writes the CCRM error line.
	try { 
        notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_CONFIGURATO_RETE_TIM, richiestaRecipient);
        log.write("9999", "Notifica a CCRM per l'id_richiesta: " + richiestaRecipient.getId_richiesta());
		SecMnpController.getInstance().notifySingleEvent(3, richiestaRecipientBO, null);
        super.notificaAttivazione(richiestaRecipient, log);
        }
        catch(Exception e) {
        log.write("9999", "Errore nella notifica a CCRM per id_richiesta:" + richiestaRecipient.getId_richiesta());    
        throw e;
        }
	}
  
	private void notificaCCRM(int tipoNotifica, RichiestaRecipient richiesta) throws Exception {
		notificaCCRM(tipoNotifica, richiesta, null);
	}
	
	/**
	 * Within this class causaleRifiuto is always null, because the only caller is the two-argument
	 * overload.
	 */
	private void notificaCCRM(int tipoNotifica, RichiestaRecipient richiesta, String causaleRifiuto) throws Exception {
		if (richiesta == null)
			throw new Exception("L'oggetto RichiestaRecipient non è stato valorizzato!");
		
		// The TIMG check comes first, and the ESP check, which also uses the request's ESP flag,
		// is tried only when it fails. An operator that matches neither throws, and no CCRM
		// notification is sent.
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecEff())) {
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
		} else {
			if (AnagOperatori.isEsp(richiesta.getCodiceOperatoreRecEff(),richiesta.getFlagESP())) {

				CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
				ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
				
			} else {
				throw new Exception("Operatore interno sconociuto!");
			}
		}
	}
	
	
	public void notificaEvasione(RichiestaRecipient richiestaRecipient,ProcessLogger log) throws Exception {

		try {
			// Sends BIT event 18 for PPBU requests, the same event as validation. Each of the two
			// try blocks logs its own message, so the log shows whether BIT or CCRM failed. A BIT
			// failure stops the CCRM notification.
			if (richiestaRecipientBO.isPPBU()) {
				// Se e' PPBU notifica a BIT
				BITController bitController = BITController.getInstance();
				bitController.notifySingleEvent(18, richiestaRecipientBO, null);
			}
		} catch (Exception e) {
			log.write("9999", "Errore nella notifica a BIT (PPBU) per id_richiesta:"+ richiestaRecipient.getId_richiesta());
			throw e;
		}
		
		try {
			notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_EVASA, richiestaRecipient);
			log.write("9999","Notifica a CCRM per l'id_richiesta: "+ richiestaRecipient.getId_richiesta());
		} catch (Exception e) {
			log.write("9999", "Errore nella notifica a CCRM per id_richiesta:"+ richiestaRecipient.getId_richiesta());
			throw e;
		}

		super.notificaEvasione(richiestaRecipient, log);
	}
  
  public void notificaEspletamentoDonating(RichiestaRecipient richiestaRecipient) throws Exception {
    notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_CESSATO_PRESSO_DONOR, richiestaRecipient);
    super.notificaEspletamentoDonating(richiestaRecipient);
  }

  public void notificaEspletamentoTerzeParti(RichiestaRecipient richiestaRecipient, String espletamenti, String nomeFile, String mittente) throws Exception {
    // espletamenti must not be null. CCRM is notified only when it is empty, while super is always
    // called.
    if(espletamenti.equals("")){
      notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_CONFIGURATO_TERZE_PARTI, richiestaRecipient);
    }
    super.notificaEspletamentoTerzeParti(richiestaRecipient, espletamenti, nomeFile, mittente);
  }

  public void notificaValidazioneScivoloTACS(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception {
    // The lookup is outside the try block, so an unknown sender system throws without writing a
    // message code.
    SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiestaRecipient.getSistema_mittente());
    if(sc==null) throw new Exception("Sistema mittente non previsto: "+richiestaRecipient.getSistema_mittente());
    try {
      sc.inserisciCodaOut(richiestaRecipient.getId_richiesta(), 1);
    } catch (Exception ex) {
      // The message code depends on the consumer system: "1415" for SID, "1418" for MSP and "1419"
      // for any other. A CCRM failure below logs "1416" instead.
      if(richiestaRecipient.isSistemaConsumerSid())
        log.write("1415", richiestaRecipient.getId_richiesta());
      else if (richiestaRecipient.isSistemaConsumerMsp())
        log.write("1418", richiestaRecipient.getId_richiesta());
      else
        log.write("1419", richiestaRecipient.getId_richiesta());
      throw ex;
    }
    
    try {
    	notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_VALIDATA, richiestaRecipient);
    } catch (Exception ex) {
      log.write("1416", richiestaRecipient.getId_richiesta());
      throw ex;
    }
    super.notificaValidazioneScivoloTACS(richiestaRecipient, log);
  }
  
  /**
   * No-op: nothing is notified and super is not called.
   */
  public void notificaEspletamentoKO(String mittente) throws Exception {}
  
  /**
   * A new RecipientHelperCO is built on every call.
   */
  public AbstractRecipientHelper getHelper() {
    return new RecipientHelperCO();
  }

}
