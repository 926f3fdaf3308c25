/*
 * Drives the GISP retrieve exchange for portability requests of macro process types D, V and W.
 * processSingleEvent and retryQueueSend turn a request into a RetrieveGisp record, put a
 * notification message on the queue and insert a row flagged da_scodare=1, and recuperoQueue
 * re-enqueues rows whose flag is still 1. When the queued message is consumed,
 * processHandleMessage checks that flag, sends the XML through ObdeniaHandler, parses the reply
 * and passes it to a per-type interpreter. The interpreter writes the reply into the row, clears
 * the flag and sets a rejection hypothesis, customer type and ESP flag on the business request.
 * RetryException tells the caller to redeliver later, and the row's da_scodare flag is the state
 * these paths share.
 */
package mnp.systemcontroller.gisp.handler;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.GispDAO;
import mnp.exception.InternalOperatorException;
import mnp.exception.RetryException;
import mnp.exception.UnsupportedProcessException;
import mnp.exception.obdenia.IBSendException;
import mnp.exception.xml.NotValidXMLException;
import mnp.log.ProcessLogger;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.dao.gisp.RetrieveGisp;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispRetrieveDonorFormatController;
import mnp.utility.Func;

public class GispRetrieveEventHandler extends AbstractEventHandler {
    
   /**
    * One formatter shared by every instance. It renders an outgoing RetrieveGisp as XML
    * (getTracciato) and builds a RetrieveGisp from reply XML or from a business DTO (formatDTO).
    */
   protected static final GispRetrieveDonorFormatController formatter = new GispRetrieveDonorFormatController();
   /**
    * Reply codes from GISP. 00, 01 and 02 are interpreted; 03, 05 and 99 close the row with only
    * the code stored; checkForRedelivery turns any other code into a RetryException.
    */
   protected static final String RESP_CODE_OK = "00";
   protected static final String RESP_CODE_NON_APPARTENENTE_DONATING = "01";
   protected static final String RESP_CODE_SERVIZIO_NON_TROVATO = "02";
   protected static final String RESP_CODE_FORMATO_ERRATO = "03";
   protected static final String RESP_CODE_DATI_DISSALINEATI = "05";
   protected static final String RESP_CODE_ERRORE_GENERICO_INTERNO = "99";
     
   /**
    * Line state treated as ceased. Together with the cessazione MNP flag it selects rejection
    * hypothesis 7 (flag S) or 6 (any other value).
    */
   protected static final String RESP_STATO_CESSATO = "CESSATO"; 
   /**
    * Compared only with getRespCessazioneMnp. RESP_BLOCCO_ANAGRAFICA has the same value but is
    * compared only with getAnagr.
    */
   protected static final String RESP_CESSAZIONE_MNP_YES = "S";
   protected static final String RESP_BLOCCO_ANAGRAFICA = "S";
   
   /**
    * Inclusive bounds of the numeric profile range that checkVirtualeEsp tests for operator COOP.
    * Profiles 104 to 119 (16 values) give false, and any other parsed profile gives true.
    */
   protected static final int PROFILO_MVNE_MIN = 104;
   protected static final int PROFILO_MVNE_MAX = 119;
   
   /**
    * Per-instance DAO for the retrieve-out rows, keyed by the notification unique id. Every row
    * write in this class goes through it except the one in scodaPerRecovery.
    */
   protected GispDAO gispDAO = new GispDAO();
   
   /**
    * Set only by the constructor. Every method writes to it, so an instance needs a non-null
    * logger.
    */
   protected ProcessLogger log = null;

      
   public GispRetrieveEventHandler(ProcessLogger log) {
       this.log = log;
   }
   
   /**
    * Consumer side of the queue. The row's da_scodare flag is read first, so a message whose row
    * was already closed (flag 0) is only logged. Flag 1 goes on to process the message, and any
    * other value throws an Exception that names the request id.
    */
   public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali)
   throws UnsupportedOperationException, Exception {
   
      ObdeniaHandler  handler = null;
      // The message payload must be a RetrieveGisp; any other type makes this cast throw
      // ClassCastException.
      RetrieveGisp    retrieveGisp = (RetrieveGisp) msg.getTracciato();
      String          xml = null;
      String          xmlResponse = null;
      
      RetrieveGisp    retrieveGispResponse = null;

      // verifico se il tracciato e' ancora da scodare
      int da_scodare = gispDAO.loadDa_ScodareByUniqueIdNotifica(retrieveGisp.getUniqueId());
      
      switch(da_scodare) {      	      
        case 0:
	        // tracciato:  non deve essere scodato
	        log.write("0078", "TRACCIATO :["+
	                 Func.getFieldDescription(retrieveGisp)+"]");
	        return;
        // The business request is loaded fresh. checkRequestForRetrieve then uses the message's
        // process type to decide whether its state still allows a retrieve. If it does not,
        // scartaRetrieve closes the row without contacting GISP.
        case 1:  
	        // recupero la richiesta  
            RequestIF request = BoFactory.getBusinessRequest(retrieveGisp.getIdRichiesta());
            
            // controllo su stati richiesta 
            if(checkRequestForRetrieve(request, msg.getProcessType())) {
	            // formato il tracciato XML e lo invio all'apposito handler che lo ritorna al chiamante
	    	    xml  = formatter.getTracciato(retrieveGisp);
	    	       
	     	    // A new handler is created for each message, and only after the request has passed
	     	    // the state check.
	     	    handler             = new ObdeniaHandler();
	    
	            // invio al WTC
	            try {
	               // Synchronous call: the reply XML is returned directly. Each failure is logged
	               // with its own code and rethrown unchanged, so the caller sees the original
	               // exception. The generic Exception clause catches whatever the two specific
	               // clauses do not.
	               xmlResponse = handler.notificaRetrieveGISP(xml, retrieveGisp.getIdRichiesta());
	               log.write("0012", "GISP XML :["+xml+"]");
	            } 
	            catch(IBSendException ibse) {
	               log.write("0014", "GISP XML :["+xml+"]");
	               throw ibse;
	            }                   
	            catch(ObdeniaHandlerException e) {
	               log.write("0010", "GISP XML :["+xml+"]");
	               throw e;
	            }
	            catch (Exception e) {
	               log.write("9999", "ERRORE GISP XML :["+xml+"]");
	               throw e;
	            } 
			    
	            // deserializzo XML ricevuto
	            log.write("9999", "RICEVUTO RISPOSTA TRACCIATO XML :["+xmlResponse+"]");
	     
	            try {
	                // An invalid reply document is logged and rethrown before any row update, so
	                // the row's flag is still 1 when this method exits.
	                retrieveGispResponse = formatter.formatDTO(xmlResponse);
	            }
	            catch(NotValidXMLException ex){
	                log.write("9999", "RISPOSTA XML NON VALIDA:" + ex.getMessage());
	                throw ex;
	            
	            }
	            
	            // The MSISDN is copied from the outgoing record into the parsed reply, so the
	            // response object carries the number that was asked about. For codes 03, 05 and 99
	            // the redelivery check is skipped, but interpretaGispResponse still runs. It
	            // stores code and message and clears the flag, and it sets no rejection hypothesis
	            // because none of its code branches match. It then saves the request.
	            retrieveGispResponse.setMsisdn(retrieveGisp.getMsisdn());
	                        
	            // se il CodiceRisposta e' 03, 05 o 99 aggiorno solo il codice risposta
	            if (!scartaPerCodiceRisposta(retrieveGisp, retrieveGispResponse)) {
		            // se il CodiceRisposta non e' 00, 01 o 02 viene lanciata una RetryException
		            // se OK vado avanti qui
		            checkForRedelivery(retrieveGispResponse);
	            }
                       
	            // interpreto risposta della richiesta di retrieve informativa (operatore interno, iccid, ...)
	            interpretaGispResponse(retrieveGisp, retrieveGispResponse, request);                
            }
            else {
				// The request is not in a retrievable state: the row is marked as timed out and
				// unflagged, and no XML is sent.
				scartaRetrieve(retrieveGisp.getUniqueId());
            }
            return;
        default:  
         // Reached for any flag value other than 0 or 1.
         throw new Exception("la richiesta "+retrieveGisp.getIdRichiesta()+" non esistente sul DB");
      }
   }
   
   /**
    * Producer side: builds the RetrieveGisp from the request's DTO with the formatter overload for
    * its macro type. It then enqueues a notification for the record and inserts the matching row.
    * On any failure the stack trace and request id are logged and the exception is rethrown.
    */
   public void processSingleEvent(int event, 
           RequestIF requestBO, 
           Object param) throws UnsupportedOperationException, Exception {  
       
     RetrieveGisp retrieveGisp = null;  
     NotificationMessage msg = null;
     
     try {  
    	// richiama formatDTO del formatter corretto che formatta Risposta Proxy
      String processType = requestBO.getMacroProcessType();
      		         
      // D, V and W select the DTO type. Each branch casts requestBO, so a BO whose class does not
      // match its macro type fails with ClassCastException. Any other type is logged and rejected
      // before anything is queued.
      if(processType.equals("D")) {
         retrieveGisp = formatter.formatDTO(((RichiestaDonorBO)requestBO).getDTO());                             
      }
      else
          if(processType.equals("V")) {
        	  retrieveGisp = formatter.formatDTO(((RichiestaDonorVirtualeBO)requestBO).getDTO());  
          } 
          else
              if(processType.equals("W")) {
                  retrieveGisp = formatter.formatDTO(((RichiestaRecipientVirtualeBO)requestBO).getDTO());                
              }
              else {
            	  log.write("9999", "LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "+processType);
               	  throw new Exception("LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "+processType);
              }
            

      // Log code 0090 is written before the enqueue and the insert, 0091 only after both succeed,
      // and 0092 on failure.
      log.write("0090","idRichiesta:" + retrieveGisp.getIdRichiesta());
     
      //E' NECESSARIO INSERIRE qui il retrieveGisp nella coda di notifica per l'invio
      // creo il messaggio
      msg = creaNotificaRetrieveGISP(retrieveGisp, processType);

      // rendo persistente la notifica nella coda 
      inserisciNotificaInCoda(msg);

  	  gispDAO.insertRetrieveGisp(retrieveGisp);
          
      log.write("0091","idRichiesta:" + retrieveGisp.getIdRichiesta());
              
     }
     catch(Exception ex){ 
      ex.printStackTrace();
      // il tracciato non e' ancora formattato se l'errore avviene prima di formatDTO
      String idRichiesta = (retrieveGisp != null) ? retrieveGisp.getIdRichiesta() : null;
      log.write("9999", "Impossibile notificare la richiesta:" +idRichiesta+" , exception:"+ex.getMessage());
      log.write("0092", "idRichiesta:"+idRichiesta);
      throw ex;
     }
         
   }

   /**
    * Removes the row of a queued message by its unique id, using a fresh GispDAO instead of the
    * instance field. The notification message itself is not changed here.
    */
   public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception {
      GispDAO gispDAO = new GispDAO();

      RetrieveGisp retrieveGisp =  (RetrieveGisp) msg.getTracciato();
      gispDAO.deleteRecordByUniqueId(retrieveGisp.getUniqueId());
      log.write("9999", "Messaggio scodato per recovery uniqueID:" + retrieveGisp.getUniqueId());
   }

   /**
    * Rebuilds queue notifications for every row still flagged da_scodare=1. Each row gets its own
    * user transaction, so a failing row is rolled back and skipped while the others are committed.
    * Rows are not reflagged, so a failed row is picked up again on the next run. A null array is
    * treated as no rows, and an empty array logs a count of 0.
    */
   public void recuperoQueue() throws UnsupportedOperationException, Exception {
      NotificationMessage messaggio     = null;
      UserTransaction     uTX           = null;
      
      // Argument 1 selects the rows still waiting to be dequeued.
      RetrieveGisp[] retrieveGisp = gispDAO.loadNotificheRetrieveOutByDa_Scodare(1);
      
      if( retrieveGisp==null ) {
          log.write("9999", "Non ci sono record da recuperare in mnp_gisp_retrieve_out");
      } 
      else {
          log.write("9999", "num. record da recuperare in mnp_gisp_retrieve_out: "+retrieveGisp.length);
          
          for(int i=0; i<retrieveGisp.length; i++) {
            try {
                // The transaction begins inside the try, so a failure while starting it is handled
                // like any other row error.
                uTX = UserTransactionUtility.beginUserTransaction();
                
                log.write("9999", "Processo UNIQUE_ID :["+retrieveGisp[i].getUniqueId()+"]");

                // The macro type is looked up from the request id and stored in the message, where
                // processHandleMessage later uses it for the state check.
                String processType = BoFactory.getMacroProcessType(retrieveGisp[i].getIdRichiesta());
                messaggio = creaNotificaRetrieveGISP(retrieveGisp[i], processType);
                
                // rendo persistente la notifica nella coda 
                inserisciNotificaInCoda(messaggio);
                              
                UserTransactionUtility.endUserTransaction(uTX, true);
                
                log.write("9999", "Fine processamento UNIQUE_ID :["+retrieveGisp[i].getUniqueId()+"]");
            } 
            catch(Throwable ex) {
                // Si riprovera' piu' tardi
                log.write("9999", "Errore nel trattamento del record con id_prog :"+
                                retrieveGisp[i].getIdProg());
                ex.printStackTrace();
                // Catching Throwable keeps the loop going after errors as well as exceptions. The
                // false flag rolls back only this row's enqueue.
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        } // ciclo for
        log.write("9999", "Fine record da recuperare in mnp_gisp_retrieve_out");
      }
   }  
   
   /**
    * Wraps the record in a notification of type NotificationType_GISP_Retrive_Out for system
    * provider GISP, with the type constant stored as its decimal string. processType is stored as
    * given, and processHandleMessage later reads it to pick the state-check overload.
    */
   private NotificationMessage creaNotificaRetrieveGISP(RetrieveGisp retrieveGisp, String processType) {
       NotificationMessage messaggio = new NotificationMessage();
       messaggio.setTracciato(retrieveGisp);
       messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_GISP_Retrive_Out));
       messaggio.setProcessType(processType);
       messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_GISP);
       return messaggio;
   }
   
   /**
    * Donor rule: a retrieve is allowed only when stato is 1 and cod_controllo_presaincarico is
    * none of 3, 6, 7 or 8. Example: stato 1 with code 5 gives true, while stato 1 with code 6, or
    * stato 2 with any code, gives false.
    */
   protected final boolean checkRequestForRetrieve(RichiestaDonorBO richiestaDonor) throws Exception {
       int codContrPIC      = -1;
       boolean ok = false;
       
       codContrPIC = richiestaDonor.getDTO().getCod_controllo_presaincarico();
       
       if(richiestaDonor.getDTO().getStato() == 1 &&
               codContrPIC != 3 && 
               codContrPIC != 6 &&
               codContrPIC != 7 &&
               codContrPIC != 8 &&
               codContrPIC != 8 )
                  ok = true;
              else
                  ok = false;
       
       return ok;
   }
   
   /**
    * Dispatches on the type string from the queued message, not on the loaded request. If the two
    * disagree, the cast throws ClassCastException, and an unknown type throws
    * UnsupportedProcessException.
    */
   private final boolean checkRequestForRetrieve(RequestIF request, String processType) throws Exception {
       if(processType.equals("D"))
           return checkRequestForRetrieve( (RichiestaDonorBO) request);
       else
           if(processType.equals("V"))
               return checkRequestForRetrieve( (RichiestaDonorVirtualeBO) request);
           else
               if(processType.equals("W"))
                   return checkRequestForRetrieve( (RichiestaRecipientVirtualeBO) request);
               else 
                   throw new UnsupportedProcessException("Tipo processo sconosciuto: "+processType);      
   }
   
   /**
    * For virtual recipients the only rule is stato 1; no presa in carico code is checked.
    */
   private final boolean checkRequestForRetrieve(RichiestaRecipientVirtualeBO recipientVirtualeBO) {
       
       if(recipientVirtualeBO.getDTO().getStato().intValue() == 1)
           return true;
       else
           return false;
   }
   
   /**
    * Same stato 1 rule as the virtual recipient overload.
    */
   private final boolean checkRequestForRetrieve(RichiestaDonorVirtualeBO donorVirtualeBO) {
       
       if(donorVirtualeBO.getDTO().getStato().intValue() == 1)
           return true;
       else
           return false;
   }

   /**
    * Routes the parsed reply by the request's own macro type. Each interpreter writes the row
    * first, then decides the rejection hypothesis and saves the request.
    */
   private void interpretaGispResponse(RetrieveGisp retrieveGisp, RetrieveGisp retrieveGispResponse, RequestIF request) throws Exception {
       if(request.getMacroProcessType().equals("D"))
       {
           interpretaResponseDonor(retrieveGisp, retrieveGispResponse, (RichiestaDonorBO)request);
       }
       else
           if(request.getMacroProcessType().equals("V"))
           {
        	   interpretaResponseDV(retrieveGisp, retrieveGispResponse, (RichiestaDonorVirtualeBO)request);
           }
           else
               if(request.getMacroProcessType().equals("W")) 
               {
            	   interpretaResponseRV(retrieveGisp, retrieveGispResponse, (RichiestaRecipientVirtualeBO)request);
               }
               else 
                  throw new UnsupportedProcessException("Tipo processo sconosciuto: "+request.getMacroProcessType());
    }
   
   /**
    * Virtual recipient interpretation. The row is always updated and unflagged first, even if the
    * request later turns out to be in the wrong state. Code 01 gives hypothesis 7 directly. Codes
    * 00 and 02 go through the line state, operator, ICCID and customer-type checks, and other
    * codes change nothing on the DTO. All decisions are written into the DTO and saved by the
    * single update() at the end.
    */
   private void interpretaResponseRV(RetrieveGisp retrieveGisp, RetrieveGisp retrieveGispResponse, RichiestaRecipientVirtualeBO recipientVirtualeBO) throws Exception {
       String idRichiesta    = retrieveGisp.getIdRichiesta();
       String uniqueId       = retrieveGisp.getUniqueId();
       
       // prima di ogni altra operazione faccio l'aggiornamento della tabella con i dati della risposta 
       gispDAO.updateRespCodeByUniqueIdNotifica(retrieveGispResponse.getRespCode(), uniqueId);
       gispDAO.updateRespMsgByUniqueIdNotifica(retrieveGispResponse.getRespMSG(), uniqueId);
       // Once this write is committed, a later delivery of the same message reads flag 0 in
       // processHandleMessage and stops.
       gispDAO.updateDa_ScodareByUniqueIdNotifica(0, uniqueId);
       gispDAO.updateDataInvioInternoByUniqueIdNotifica(uniqueId);
                   
       if( retrieveGispResponse.getRespCode().equals(RESP_CODE_NON_APPARTENENTE_DONATING)){
           recipientVirtualeBO.getDTO().setIpotesiRifiuto(new Long(7L));
           log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+7+"]");
       }
       else
           if((retrieveGispResponse.getRespCode().equals(RESP_CODE_OK) || 
                   retrieveGispResponse.getRespCode().equals(RESP_CODE_SERVIZIO_NON_TROVATO))) {  
               
               // Replaces the raw state with the derived one before the row is rewritten and
               // before the CESSATO test. For example, PREATTIVATO with anagr S becomes
               // PRE-PREATTIVO.
               retrieveGispResponse.setStato(getStatoLineaByAnagr(retrieveGispResponse));
               
               log.write("9999", retrieveGispResponse.toString());
               
               // aggiorno la row corrispondente nella tabella mnp_gisp_retrieve_out
               gispDAO.updateGispResponseByUniqueId(retrieveGispResponse, uniqueId);
                          
    	       // The profile description is copied for both 00 and 02, before the operator is
    	       // mapped, so it is kept even when the operator is unknown.
    	       recipientVirtualeBO.getDTO().setProfiloUtenza(retrieveGispResponse.getDescProfilo());
    	       log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE DESCRIZIONE PROFILO ["+retrieveGispResponse.getDescProfilo()+"]");

               // An unknown GISP operator makes the mapping throw InternalOperatorException, which
               // the outer handler catches and logs. In that case no hypothesis, ESP flag or
               // customer type is set.
               try {

               // mappatura dell'operatore interno sulla base dell'operatore ricevuto dal gisp
               String operatoreInterno = AnagOperatori.getInternalCodeOperatorByGispOperator(retrieveGispResponse.getRespOperatoreInterno());
               
               log.write("9999", "RICHIESTA ["+idRichiesta+"] OPERATORE_INTERNO ["+operatoreInterno+"]");
               
               boolean isVirtualEsp = false;
               // Computed before the CESSATO test, so the flag is stored even for ceased lines.
               // See checkVirtualeEsp for the COOP profile rule.
               isVirtualEsp = checkVirtualeEsp(operatoreInterno, retrieveGispResponse.getProfilo(), recipientVirtualeBO.getDTO().getFlagEsp(), recipientVirtualeBO.getDTO().getCodiceOperatoreDonating());
               int flagEsp = isVirtualEsp?1:0;
               recipientVirtualeBO.getDTO().setFlagEsp(new Long(flagEsp));
               
               // verifico che lo stato della linea non sia cessato, attivato con cessata mnp
               if(retrieveGispResponse.getStato().equals(RESP_STATO_CESSATO)) {
                   // A ceased line gives hypothesis 7 when cessazione MNP is S and 6 otherwise. A
                   // null cessazione value throws NullPointerException, which neither catch
                   // handles.
                   if(retrieveGispResponse.getRespCessazioneMnp().equals(RESP_CESSAZIONE_MNP_YES)) {
                       recipientVirtualeBO.getDTO().setIpotesiRifiuto(new Long(7L));
                       log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+7+"]");
                   }
                   else {
                       recipientVirtualeBO.getDTO().setIpotesiRifiuto(new Long(6L));
                       log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+6+"]");
                   }
               }
               else                   
                   try {
                       // verifico che l'operatore interno corrisponda al codice_operatore_donoring della richiesta
                       if(!recipientVirtualeBO.getDTO().getCodiceOperatoreDonating().equals(operatoreInterno)) {
                           // The mapped operator must equal the request's donating operator
                           // exactly (case-sensitive); otherwise the hypothesis is 7.
                           recipientVirtualeBO.getDTO().setIpotesiRifiuto(new Long(7L));
                           log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+7+"]");
                       }
                       else {
                           // verifico che l'operatore interno sia di tipo virtuale TIM (controllo sull'iccid)
                           if(AnagOperatori.isVirtualTIMG(operatoreInterno) && !isVirtualEsp) {
                           		// controllaICCID returns 0 (ICCIDs match, or the request has no
                           		// ICCID) or 3, and that value overwrites any earlier hypothesis.
                           		recipientVirtualeBO.getDTO().setIpotesiRifiuto(
                                        new Long(
                                                controllaICCID(recipientVirtualeBO.getDTO().getIccidSerialNumber(), retrieveGispResponse.getIccid())
                                                ));
                           		// When the request had no ICCID, the GISP ICCID minus its last
                           		// character is stored, e.g. 20 characters become 19. This is the
                           		// same truncation that controllaICCID compares against.
                           		if (recipientVirtualeBO.getDTO().getIccidSerialNumber() == null) {
                           			recipientVirtualeBO.getDTO().setIccidSerialNumber(
                           					retrieveGispResponse.getIccid().substring(0, retrieveGispResponse.getIccid().length() - 1)
                           					);
                           		}
                           }
                           else {
                                    // verifico che l'operatore interno sia del GRUPPO TIM e se si' controllo se il tipo cliente AWN != dal tipo cliente CWN
                                    if(AnagOperatori.isGestoreTIMG(operatoreInterno)) {
                                        // Customer type derived from the GISP tipologia and
                                        // profile. When it differs from the request's type, the
                                        // request is re-marked, with business details only for BU.
                                        String tipoCliente = calcolaTipoCliente(retrieveGispResponse.getRespTipologia(), retrieveGispResponse.getDescProfilo());
                                        MNP_tipo_clienti tipoClienti;
                                        // se tipo cliente sul CWN non e' uguale a quello determianato a seguito della retrieve GISP procedo con la rimarcatura
                                        if(!tipoCliente.equals(recipientVirtualeBO.getDTO().getTipoCliente())) {
                                            // se tipo cliente calcolato e' business, popolo l'oggetto MNP_tipo_clienti
                                            if(tipoCliente.equals("BU")) {
                                                tipoClienti = new MNP_tipo_clienti(retrieveGispResponse, recipientVirtualeBO.getDTO());                        
                                                recipientVirtualeBO.marcaRichiesta(tipoClienti);
                                            }                                    
                                            else {                                   
                                                recipientVirtualeBO.marcaRichiesta(null);
                                            }                        
                                        }     
                                        // Hypothesis 8 tests the request's customer type as read
                                        // after marcaRichiesta. It also needs either an active HZ
                                        // slave service or a NAKED active service.
                                        if(recipientVirtualeBO.getDTO().getTipoCliente().equals("CO") && 
                                                ("ATTIVO".equals(checkStatoServizioHZSlave(retrieveGispResponse)) || checkNaked(retrieveGispResponse)))
                                        {
	                                		recipientVirtualeBO.getDTO().setIpotesiRifiuto(new Long(8L));
	                                   	    log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+8+"]");
                                        }
                                    }
                           }
                       }
                   } catch(InternalOperatorException e) {
                       // Thrown by the AnagOperatori classification calls inside the block. It is
                       // logged the same way as a mapping failure, and processing continues to the
                       // state check.
                       log.write("9999", "ERRORE NEL CALCOLO DELL'OPERATORE INTERNO : "+e.getMessage());
                       log.write("9999", "SCARTATO OPERATORE GISP SCONOSCIUTO ["+retrieveGispResponse.getRespOperatoreInterno()+"]");
                   }
               } catch(InternalOperatorException e) {
                   log.write("9999", "ERRORE NEL CALCOLO DELL'OPERATORE INTERNO : "+e.getMessage());
                   log.write("9999", "SCARTATO OPERATORE GISP SCONOSCIUTO ["+retrieveGispResponse.getRespOperatoreInterno()+"]");
               }
           }     
       
       // State check after the reply has been applied. If stato is no longer 1, RetryException is
       // thrown, update() is skipped and this call does not save the DTO changes. The row writes
       // above have already been issued.
       if(!checkRequestForRetrieve(recipientVirtualeBO)) {
           log.write("9999", "LA RICHIESTA NON E' IN UNO STATO PER LA RETRIEVE, ROLLBACK");
           throw new RetryException();
       }
               
       recipientVirtualeBO.update();
   }

   /**
    * Virtual donor interpretation, like the virtual recipient one but narrower. The operator is
    * mapped only when the line is not ceased, and the ESP flag is stored only in that path. No
    * profile description is copied. There is no customer-type or HZ check for operators outside
    * isVirtualTIMG.
    */
   private void interpretaResponseDV(RetrieveGisp retrieveGisp, RetrieveGisp retrieveGispResponse, RichiestaDonorVirtualeBO donorVirtualeBO) throws Exception {
	   String idRichiesta    = retrieveGisp.getIdRichiesta();
       String uniqueId       = retrieveGisp.getUniqueId();
       
       // prima di ogni altra operazione faccio l'aggiornamento della tabella con i dati della risposta 
       gispDAO.updateRespCodeByUniqueIdNotifica(retrieveGispResponse.getRespCode(), uniqueId);
       gispDAO.updateRespMsgByUniqueIdNotifica(retrieveGispResponse.getRespMSG(), uniqueId);
       gispDAO.updateDa_ScodareByUniqueIdNotifica(0, uniqueId);
       gispDAO.updateDataInvioInternoByUniqueIdNotifica(uniqueId);
                   
       if( retrieveGispResponse.getRespCode().equals(RESP_CODE_NON_APPARTENENTE_DONATING)){
    	   donorVirtualeBO.getDTO().setIpotesiRifiuto(new Long(7L));
           log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+7+"]");
       }
       else
           if((retrieveGispResponse.getRespCode().equals(RESP_CODE_OK) || 
                   retrieveGispResponse.getRespCode().equals(RESP_CODE_SERVIZIO_NON_TROVATO))) {  
               
               retrieveGispResponse.setStato(getStatoLineaByAnagr(retrieveGispResponse));
               
               log.write("9999", retrieveGispResponse.toString());
               
               // aggiorno la row corrispondente nella tabella mnp_gisp_retrieve_out
               gispDAO.updateGispResponseByUniqueId(retrieveGispResponse, uniqueId);
                          
               // verifico che lo stato della linea non sia cessato, attivato con cessata mnp
               if(retrieveGispResponse.getStato().equals(RESP_STATO_CESSATO)) {
                   if(retrieveGispResponse.getRespCessazioneMnp().equals(RESP_CESSAZIONE_MNP_YES)) {
                	   donorVirtualeBO.getDTO().setIpotesiRifiuto(new Long(7L));
                       log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+7+"]");
                   }
                   else {
                	   donorVirtualeBO.getDTO().setIpotesiRifiuto(new Long(6L));
                       log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+6+"]");
                   }
               }
               else                   
                   try {
                       // mappatura dell'operatore interno sulla base dell'operatore ricevuto dal gisp
                       String operatoreInterno = AnagOperatori.getInternalCodeOperatorByGispOperator(retrieveGispResponse.getRespOperatoreInterno());
                       
                       log.write("9999", "RICHIESTA ["+idRichiesta+"] OPERATORE_INTERNO ["+operatoreInterno+"]");
                       
                       boolean isVirtualEsp = false;
                       // A mapping failure throws before this line, so for an unknown operator the
                       // ESP flag keeps its previous value.
                       isVirtualEsp = checkVirtualeEsp(operatoreInterno, retrieveGispResponse.getProfilo(), donorVirtualeBO.getDTO().getFlagEsp(), donorVirtualeBO.getDTO().getCodiceOperatoreDonating());
                       int flagEsp = isVirtualEsp?1:0;
                       donorVirtualeBO.getDTO().setFlagEsp(new Long(flagEsp));
                    
                       // verifico che l'operatore interno corrisponda al codice_operatore_donoring della richiesta
                       if(!donorVirtualeBO.getDTO().getCodiceOperatoreDonating().equals(operatoreInterno)) {
                    	   donorVirtualeBO.getDTO().setIpotesiRifiuto(new Long(7L));
                           log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+7+"]");
                       }
                       else 
                           // verifico che l'operatore interno sia di tipo virtuale TIM (controllo sull'iccid)
                           if(AnagOperatori.isVirtualTIMG(operatoreInterno) && !isVirtualEsp) {
                               // The hypothesis becomes 0 or 3 from the ICCID comparison. When the
                               // request had no ICCID, the truncated GISP ICCID is saved on it.
                               donorVirtualeBO.getDTO().setIpotesiRifiuto(
                                       new Long(
                                               controllaICCID(donorVirtualeBO.getDTO().getIccidSerialNumber(), retrieveGispResponse.getIccid())
                                               ));
                               if (donorVirtualeBO.getDTO().getIccidSerialNumber() == null) {
                              		donorVirtualeBO.getDTO().setIccidSerialNumber(
                           					retrieveGispResponse.getIccid().substring(0, retrieveGispResponse.getIccid().length() - 1)
                           					);
                           		}
                           }
                       
                   } catch(InternalOperatorException e) {
                       log.write("9999", "ERRORE NEL CALCOLO DELL'OPERATORE INTERNO : "+e.getMessage());
                       log.write("9999", "SCARTATO OPERATORE GISP SCONOSCIUTO ["+retrieveGispResponse.getRespOperatoreInterno()+"]");
                   }
           }     
       
       // Same post-check as the other interpreters: a request no longer in stato 1 makes the
       // method throw RetryException before update().
       if(!checkRequestForRetrieve(donorVirtualeBO)) {
           log.write("9999", "LA RICHIESTA NON E' IN UNO STATO PER LA RETRIEVE, ROLLBACK");
           throw new RetryException();
       }
               
       donorVirtualeBO.update();
	
   }
   
   /**
    * Donor interpretation collects its outcome in local variables and applies it with one
    * gestisciGispResponse call at the end, instead of setting DTO fields. The defaults are the
    * request's customer type, hypothesis 0, null line state, no business details and ESP false. So
    * for code 01 only hypothesis 7 changes, and the line state stays null.
    */
   protected void interpretaResponseDonor(RetrieveGisp retrieveGisp, RetrieveGisp retrieveGispResponse, RichiestaDonorBO richiestaDonor) throws Exception {

       String idRichiesta    = retrieveGisp.getIdRichiesta();
       String uniqueId       = retrieveGisp.getUniqueId();
       String tipoCliente    = richiestaDonor.getDTO().getTipo_cliente();
       // Overwritten by the GISP mapping when the line is not ceased. It is used only for the
       // checks below and is not passed on.
       String operatoreInterno = richiestaDonor.getDTO().getCodiceOperatoreDonEff();                  
       int ipotesiRifiuto = 0;
       String statoLinea = null;
       MNP_tipo_clienti mnpTipoClienti = null;
       boolean isVirtualEsp = false;
       
       // prima di ogni altra operazione faccio l'aggiornamento della tabella con i dati della risposta 
       gispDAO.updateRespCodeByUniqueIdNotifica(retrieveGispResponse.getRespCode(), uniqueId);
       gispDAO.updateRespMsgByUniqueIdNotifica(retrieveGispResponse.getRespMSG(), uniqueId);
       gispDAO.updateDa_ScodareByUniqueIdNotifica(0, uniqueId);
       gispDAO.updateDataInvioInternoByUniqueIdNotifica(uniqueId);
       
       if( retrieveGispResponse.getRespCode().equals(RESP_CODE_NON_APPARTENENTE_DONATING)){
           ipotesiRifiuto = 7;
           log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+7+"]");
       }
       else
           if((retrieveGispResponse.getRespCode().equals(RESP_CODE_OK) || 
               retrieveGispResponse.getRespCode().equals(RESP_CODE_SERVIZIO_NON_TROVATO))) {  
           
           // Kept in a local because it is passed to gestisciGispResponse; it stays null for code
           // 01.
           statoLinea = getStatoLineaByAnagr(retrieveGispResponse);
           retrieveGispResponse.setStato(statoLinea);
               
               // aggiorno la row corrispondente nella tabella mnp_gisp_retrieve_out
               gispDAO.updateGispResponseByUniqueId(retrieveGispResponse, uniqueId);
           
               // verifico che lo stato della linea non sia cessato, attivato con cessata mnp
               if(retrieveGispResponse.getStato().equals(RESP_STATO_CESSATO)) {
                   if(retrieveGispResponse.getRespCessazioneMnp().equals(RESP_CESSAZIONE_MNP_YES)){
                       ipotesiRifiuto = 7;
                       log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+7+"]");
                   }
                   else {
                       ipotesiRifiuto = 6;
                       log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+6+"]");
                   }
               }
               else                   
                   try {
                       // mappatura dell'operatore interno sulla base dell'operatore ricevuto dal gisp
                       operatoreInterno = AnagOperatori.getInternalCodeOperatorByGispOperator(retrieveGispResponse.getRespOperatoreInterno());
                       
                       log.write("9999", "RICHIESTA ["+idRichiesta+"] OPERATORE_INTERNO ["+operatoreInterno+"]");
                                            
                       // The request's ESP flag is wrapped in a Long for checkVirtualeEsp. The
                       // result reaches the request only through gestisciGispResponse.
                       isVirtualEsp = checkVirtualeEsp(operatoreInterno, retrieveGispResponse.getProfilo(), new Long(richiestaDonor.getDTO().getFlagESP()), richiestaDonor.getDTO().getCodiceOperatoreDonEff());
                       
                       // verifico che l'operatore interno corrisponda al codice_operatore_donoring_eff della richiesta
                       if(!richiestaDonor.getDTO().getCodiceOperatoreDonEff().equals(operatoreInterno)){
                           ipotesiRifiuto = 7;
                           log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+7+"]");
                       }
                       else {
                           // verifico che l'operatore interno sia di tipo virtuale TIM (controllo sull'iccid)
                           if(AnagOperatori.isVirtualTIMG(operatoreInterno) && !isVirtualEsp) {
                               // When isPrjHoc is true, hypothesis 5 is used and the ICCID is not
                               // compared.
                               if(richiestaDonor.isPrjHoc()) {
                                   ipotesiRifiuto = 5;
                                   log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+5+"]");
                               }
                               else {
                                   // 0 when the ICCIDs match or the request has none, otherwise 3;
                                   // only a non-zero result is logged. Unlike the virtual paths, a
                                   // missing request ICCID is not filled in here.
                                   ipotesiRifiuto = controllaICCID(richiestaDonor.getDTO().getIccd_serial_number(), retrieveGispResponse.getIccid());
                                   if(ipotesiRifiuto != 0)
                                   		log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+ipotesiRifiuto+"]");
                               }
                               
                           }
                           else {
                                   // verifico che l'operatore interno sia del GRUPPO TIM e se si' controllo se il tipo cliente AWN != dal tipo cliente CWN
                                   if(AnagOperatori.isGestoreTIMG(operatoreInterno)) {
                                       // Replaces the request's customer type in the local
                                       // variable. The derived type is therefore what
                                       // gestisciGispResponse receives and what the hypothesis 8
                                       // test below uses.
                                       tipoCliente = calcolaTipoCliente(retrieveGispResponse.getRespTipologia(), retrieveGispResponse.getDescProfilo());
                                       // se tipo cliente sul CWN non e' uguale a quello determianato a seguito della retrieve GISP procedo con l'aggiornamento
                                       if(!tipoCliente.equals(richiestaDonor.getDTO().getTipo_cliente()))
                                       {
                                           // se tipo cliente calcolato e' business, popolo l'oggetto MNP_tipo_clienti
                                           if(tipoCliente.equals("BU")){
                                               // Business details are built only when the derived
                                               // type differs from the request's and is BU;
                                               // otherwise null is passed on.
                                               mnpTipoClienti = new MNP_tipo_clienti(retrieveGispResponse, richiestaDonor.getDTO());                        
                                           }                                    
                                       }  
                                       // Example: tipologia BU with profile TCX gives CO. If the
                                       // HZ state is then ATTIVO with slave state ATTIVO_FITTIZIO,
                                       // hypothesis 8 is set.
                                       if(tipoCliente.equals("CO") && 
                                               ("ATTIVO".equals(checkStatoServizioHZSlave(retrieveGispResponse)) || checkNaked(retrieveGispResponse)))
                                       {
                                    	   ipotesiRifiuto = 8;
                                    	   log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+ipotesiRifiuto+"]");
                                       }
                                   }
                           }
                       }
                   } catch(InternalOperatorException iex) {
                       // An unknown GISP operator leaves hypothesis 0 and the request's own
                       // customer type. The state check and gestisciGispResponse still run.
                       log.write("9999", "ERRORE NEL CALCOLO DELL'OPERATORE INTERNO : "+iex.getMessage());
                       log.write("9999", "SCARTATO OPERATORE GISP SCONOSCIUTO ["+retrieveGispResponse.getRespOperatoreInterno()+"]");
                   }
           }     
       
       // Applies the donor rule on presa in carico codes as well as stato. Failing it throws
       // RetryException, and gestisciGispResponse is not called.
       if(!checkRequestForRetrieve(richiestaDonor)) {
           log.write("9999", "LA RICHIESTA NON E' IN UNO STATO PER LA RETRIEVE, ROLLBACK");
           throw new RetryException();
       }
               
       // Every outcome reaches the request in this single call. The profile description is taken
       // straight from the reply, whatever the code.
       richiestaDonor.gestisciGispResponse(tipoCliente, statoLinea, ipotesiRifiuto, retrieveGispResponse.getDescProfilo(), mnpTipoClienti, isVirtualEsp);
   }


   protected boolean checkNaked(RetrieveGisp retrieveGispResponse){
   	
	   // The literal is the receiver, so a null active-service field gives false instead of
	   // throwing.
	   if("NAKED".equals(retrieveGispResponse.getRespServizioAttivo())){
	   		return true;
	   }
	   return false;
   }


    /**
     * Re-sends a record as a new notification. The record is flagged da_scodare=1 again and given
     * a fresh unique id before it is enqueued and inserted under that id. It is changed in place,
     * so the failure log shows the new id.
     */
    public void retryQueueSend(RetrieveGisp retrieveGisp) 
    		throws UnsupportedOperationException, Exception {
    	NotificationMessage msg          = null;
    	String processType = null;
    	     
    	log.write("0090","retrieveGisp:" + Func.getFieldDescription(retrieveGisp) );

    	try { 
             retrieveGisp.setDaScodare(1);
             retrieveGisp.setUniqueId(Func.createUniqueID());
                       
             processType = BoFactory.getMacroProcessType(retrieveGisp.getIdRichiesta());
             
             // creo il messaggio e lo inserisco in coda
             msg = creaNotificaRetrieveGISP(retrieveGisp, processType);
             inserisciNotificaInCoda(msg);

         	 gispDAO.insertRetrieveGisp(retrieveGisp);
             
             log.write("0091","retrieveGisp:" + Func.getFieldDescription(retrieveGisp));
             
            }

    	catch(Exception ex){ 
            ex.printStackTrace();
            log.write("9999", "Impossibile notificare la richiesta:" +
            		            retrieveGisp.getIdRichiesta()+" , exception:"+ex.getMessage());
            log.write("0092","retrieveGisp:" + Func.getFieldDescription(retrieveGisp));
            throw ex;
            }           
        }
    
    /**
     * Compares the request ICCID with the GISP ICCID minus its last character. Example: GISP value
     * ABCDE becomes ABCD, so a request value ABCD gives 0 and anything else gives 3. A null
     * request ICCID gives 0 without reading the GISP value. With a non-null request ICCID, a null
     * GISP value or an empty one throws.
     */
    protected int controllaICCID(String iccidDBC, String iccidGisp) {
        if(iccidDBC == null)
            return 0;
        else
            if(iccidDBC.equals(iccidGisp.substring(0, iccidGisp.length()-1)))
                return 0;
            else
                return 3;
    }
   
   /**
    * Closes a row that got no GISP reply: the response timeout flag becomes 1 and da_scodare
    * becomes 0, so the queued message is not processed again.
    */
   private final void scartaRetrieve(String uniqueid) 
   throws Exception {     	       
       log.write("9999", "LA RICHIESTA NON SI TROVA NELLO STATO ADEGUATO PER LA RETRIEVE");  
       gispDAO.updateRespTimeoutByUniqueIdNotifica(1, uniqueid);
       gispDAO.updateDa_ScodareByUniqueIdNotifica(0, uniqueid);
   }
   

   /**
    * Returns the GISP state unchanged, except that PREATTIVATO (any case) with anagr equal to S
    * (any case) becomes PRE-PREATTIVO. Example: state preattivato with anagr s gives
    * PRE-PREATTIVO, while anagr null or N leaves preattivato. A null state throws
    * NullPointerException, which is printed and rethrown.
    */
   protected String getStatoLineaByAnagr(RetrieveGisp retrieveGispResponse) throws Exception{
       String statoLinea = null;
       try{
           statoLinea= retrieveGispResponse.getStato();
           if(statoLinea.equalsIgnoreCase("PREATTIVATO"))
           {
               if(retrieveGispResponse.getAnagr() != null && retrieveGispResponse.getAnagr().equalsIgnoreCase(RESP_BLOCCO_ANAGRAFICA))
               {
                   statoLinea = "PRE-PREATTIVO";
               }
           }
       }
       catch(Exception e){
           e.printStackTrace();
           throw e;
       }
       
       return statoLinea;
   }

   protected String checkStatoServizioHZSlave(RetrieveGisp retrieveGispResponse) {

        // ATTIVO only when the HZ state is ATTIVO and the slave state is ATTIVO or
        // ATTIVO_FITTIZIO, otherwise NON ATTIVO. Null fields count as not active because the
        // literals are the receivers.
        if("ATTIVO".equals(retrieveGispResponse.getStateHZ())  && 
            ("ATTIVO_FITTIZIO".equals(retrieveGispResponse.getStatoSlaveHZ()) 
            || "ATTIVO".equals(retrieveGispResponse.getStatoSlaveHZ())))
                return "ATTIVO";
        else
            return "NON ATTIVO";
    }

    /**
     * @param tipologia tipologia ricevuta dal GISP
     * @param profilo descrizione del profilo ricevuta dal GISP
     * @return il tipo cliente in accordo con la tabella
     *         mnp.operatori
     */
    protected String calcolaTipoCliente(String tipologia, String profilo) {
        // CO maps to CO, MB to BU, and BU to BU only for profiles TCA or TCB. Everything else,
        // including BU with another profile, maps to CO. The profile is read only for BU, and a
        // null tipologia throws NullPointerException.
        if(tipologia.equals("CO"))
            return "CO";
        else
            if(tipologia.equals("MB"))
                return "BU";
            else
                if(tipologia.equals("BU")) {
                    if(profilo.equals("TCA") || profilo.equals("TCB"))
                        return "BU";
                    else
                        return "CO";
                } 
                else
                    return "CO";
        }

    /**
     * For codes 03, 05 and 99, only the response code is written to the row and true is returned,
     * so the caller skips the redelivery check. The rest of the row is left to
     * interpretaGispResponse.
     */
    protected boolean scartaPerCodiceRisposta(RetrieveGisp retrieveGisp, RetrieveGisp retrieveGispResponse) throws  Exception {
        String respCode = retrieveGispResponse.getRespCode();

        if((respCode.equals(RESP_CODE_FORMATO_ERRATO)) || 
                  (respCode.equals(RESP_CODE_DATI_DISSALINEATI)) || 
                  (respCode.equals(RESP_CODE_ERRORE_GENERICO_INTERNO))
                   ) {
            
            // caso di scarto dopo la retrieve: aggiorno solo il codice risposta
            gispDAO.updateRespCodeByUniqueIdNotifica(retrieveGispResponse.getRespCode(), retrieveGisp.getUniqueId());
            
            return true;
        } 
        else
            return false;
    }

    /**
     * Throws RetryException for any code outside 00, 01 and 02. It runs only after
     * scartaPerCodiceRisposta has ruled out 03, 05 and 99, so a code such as 04 or an unexpected
     * string leads to redelivery.
     */
    protected void checkForRedelivery(RetrieveGisp retrieveGispResponse) throws  RetryException {
        // controllo se RespCode e' NON nei seguenti:
        if(!((retrieveGispResponse.getRespCode().equals(RESP_CODE_OK)) || 
             (retrieveGispResponse.getRespCode().equals(RESP_CODE_NON_APPARTENENTE_DONATING)) || 
             (retrieveGispResponse.getRespCode().equals(RESP_CODE_SERVIZIO_NON_TROVATO)))
             ) {
           log.write("9999", "RESPONSE CODE:" + 
                        retrieveGispResponse.getRespCode()+
                        " RIPROVO DOPO");
            
           throw new RetryException();
        }
    }
    
    /**
     * Decides the ESP flag. If the mapped operator equals the request's effective donating
     * operator (ignoring case) and is COOP, the numeric profile decides: 110 gives false and 120
     * gives true. A non-numeric profile throws NumberFormatException. In every other case the
     * current flag is kept, true only when it equals 1, so a matching non-COOP operator with flag
     * 1 gives true.
     */
    protected boolean checkVirtualeEsp(String operatoreInterno, String sProfilo, Long currentFlagEsp, String codiceOperatoreDonatingEff) {
        if(codiceOperatoreDonatingEff.equalsIgnoreCase(operatoreInterno)) {
            if("COOP".equals(operatoreInterno)) {
                int profilo = Integer.valueOf(sProfilo);
                if (profilo >= PROFILO_MVNE_MIN && profilo <= PROFILO_MVNE_MAX) {
                    return false;
                } else {
                	return true;
                }
            } 
            else {
                return currentFlagEsp.intValue() == 1;
            }
        }
        else
            return currentFlagEsp.intValue() == 1;
    }

}
