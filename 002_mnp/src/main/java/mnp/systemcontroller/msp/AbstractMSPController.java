/*
 * Shared controller logic that moves MSP porting requests between Obdenia and a JMS queue, with
 * subclasses supplying the system-specific names, DAO, message formats and send calls. Incoming
 * records enter through acquisisciRichiestaRecipient, which parses and validates them, stores them
 * as activations or as discards, enqueues a NotificationMessage and writes a fixed-width reply
 * into the wrapper. handleMessage consumes queued messages and dispatches them by notification
 * type to acquisisciAttivazione, inviaNotifica or the HZ handlers. Outgoing notifications are
 * stored and enqueued by inserisciCodaOut, then formatted by creaTracciatoDaNotificare. A
 * da_scodare value on each stored row tracks its queue state: 1 waiting to be processed, 0
 * processed, 3 deferred because it arrived outside the time window. The two recovery entry points
 * re-enqueue rows left at 3 or at 1.
 */
package mnp.systemcontroller.msp;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.transaction.UserTransaction;

import mnp.Request.Request;
import mnp.Request.RequestException;
import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.AbstractMspDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.NonExistantProcessException;
import mnp.exception.NonExistantRequestException;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.SystemDisabledException;
import mnp.exception.obdenia.IBSendException;
import mnp.jms.MessageHandler;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.objects.map.sistemiconsumer.SistemiConsumerMap;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.formatcontroller.AbstractMspFormatController;
import mnp.systemcontroller.msp.format.AbstractMspNotifyOutFormatController;
import mnp.systemcontroller.sistemiconsumer.CRMCController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Implementazione delle parti comuni del system controller dell'obdenia verso 
 * i sistemi MSP.
 * Le specificità di comportamento sulle attivazioni e sul ritorno degli esiti 
 * sono implementate nelle sottoclassi.
 */
public abstract class AbstractMSPController extends CRMCController
{
	/** Oggetto di interfaccia con le classi di configurazione */
	protected InternalSystemControllerConfigIF configIF;
	/** classe per l'accesso al DB per le tabelle di attivazioni e notifiche */
	protected AbstractMspDAO mspDAO;
	/** Oggetto di interfaccia al database per l'accesso alla  tabella richieste recipient*/
	private RichiestaRecipientDAO richiestaRecDAO;
	/** proprietà relative al messaggio */
	private Properties propMsp;
  
    /**
     * Costruttore con parametro la configurazione. Nel costruttore 
     * non viene istanziato il dao per i dati di attivazione e notifica ma solo 
     * nelle sottoclassi.
     *
     * @param configIF configurazione del controller
     * @exception java.lang.Exception
     */
    protected AbstractMSPController(InternalSystemControllerConfigIF configIF) throws Exception {
        // Construction order matters here. getCodiceLog and getMessagePropPath are abstract and
        // run inside this constructor, before subclass field initializers execute, so their
        // overrides must not rely on subclass instance fields. mspDAO is not assigned here, so a
        // subclass constructor has to set it before any method that uses it is called.
        try
        {
            this.richiestaRecDAO = new RichiestaRecipientDAO();
            
            /* inizializza variabili log */
            logInit(this.getCodiceLog());

            // A null configuration aborts construction with InstantiationException. configIF can
            // later be replaced through updateConfiguration.
            if ( configIF != null ) //do le informazioni di configurazione al SC
                this.configIF = configIF;
            else
                throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " + this.getClass().getName());
            
            // The message properties are loaded once and reused by every crea_tracciato call. A
            // missing or unreadable file makes the constructor throw.
            this.propMsp = getMessageProperties();
        	
        }catch(Exception e)
        {
        	throw e;
        }
    }
	
	/**
	 * inizializza i timers per i rollback applicativi
	 */
	 protected void initTimer () throws Exception
	{
		try
		{
		 	System.out.println("##### " + this.getSystemName() + "Controller: Inizializzazione dei timers per i rollback applicativi");
		 	// Starts the rollback timers inherited from the parent controller. On failure the
		 	// stack trace is printed and the exception is rethrown, so the caller still sees it.
		 	this.initRollbackTimers(true);
		}catch (Exception e)
		{
			System.out.println("ERRORE initRollbackTimers(true)");
			e.printStackTrace();
		 	throw e;
		}
	}


    /**
     * Acquires one record from Obdenia and sets the esito code on dto. The codes are "25" for an
     * unparsable record, "26" for a failed DB insert, "52" for a failed enqueue, "00" for success,
     * and the bean's own esito for a discarded record. Every path builds the response; only the
     * final path logs the action as successful.
     */
    public void acquisisciRichiestaRecipient(IBFlowInWrapper dto, String tipoRichiesta) throws Exception{
        // These locals are declared up front because the RequestException handler and every later
        // branch read beanMsp, mspformat and oggettoSecLog.
        AbstractMspDTO beanMsp = null;
        Hashtable hash = null;
        NotificationMessage messaggio = null;
        AbstractMspFormatController mspformat=null;
        String oggettoSecLog=null;

        try{
            // The format controller is fetched before parsing so the RequestException handler
            // below can still use it to build a discard bean.
            mspformat = this.getFormatController();

            // crea_tracciato parses the raw record into a field map and adds the TID and the
            // request type. A record that does not match the message layout surfaces as
            // RequestException.
            hash = crea_tracciato(dto.getTracciato(), dto.getTid(), tipoRichiesta);

            // checkAttivazione validates the mapped fields. Its isValido result decides between
            // the activation branch and the discard branch below.
            beanMsp = mspformat.checkAttivazione(hash);

            /* imposta il tipo servizio ricevuto */
            beanMsp.setTipo_servizio_sistema_mitt(tipoRichiesta);

            // This unique ID is the key that getDaScodareIn, updateAttivazione and the recovery
            // loops later use to find the row.
            beanMsp.setUnique_ID(Func.createUniqueID ());

            this.logAcquisizione(beanMsp);

        }catch(RequestException rex){
            rex.printStackTrace();
            log.write("0033",dto.getTracciato() + ("    TID    ")  +  (dto.getTid()));
            beanMsp = mspformat.createScartiIn(dto, "25");
            dto.setEsito("25");
        }
        // A valid bean is written to the activation table before it is enqueued, so an enqueue
        // failure (52) leaves the inserted row in place. A discarded bean goes only to the discard
        // table and is never enqueued.
        if (beanMsp.isValido()){
            try{
                mspDAO.insertAttiv(beanMsp);
            }catch(Exception sqlex){
                log.write("8203", beanMsp.getIdReqObdenia() + ", unique_id = " + beanMsp.getUnique_ID());
                dto.setEsito("26");
                // The logged subject is the AOM prefix and number when an AOM number is present,
                // otherwise the TIM prefix and number. An empty string counts as absent:
                // numero_AOM "" selects the TIM pair.
                oggettoSecLog = ((beanMsp.getNumero_AOM() != null && beanMsp.getNumero_AOM().length() != 0) ? beanMsp.getPrefisso_AOM() + beanMsp.getNumero_AOM() : beanMsp.getPrefisso_TIM() + beanMsp.getNumero_TIM());
                logIBAction(dto.getTid(),this.getSystemName().toUpperCase(),oggettoSecLog,ActionLogMapping.RicezioneNotificaObdenia,false);
                this.createResponse(dto,beanMsp);
                return;
            }

             try{
                /* crea il messaggio relativo alla notifica */
                messaggio = this.creaNotificationMessageIn(beanMsp);
                // messaggio is still null if creaNotificationMessageIn itself throws, which is why
                // the 0040 log below guards against null.
                log.write("9999","TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = " + beanMsp.getUnique_ID());

                this.inserisciNotificaInCoda(messaggio);

                log.write("0046",(this.getSystemName().toUpperCase() + "IN " + beanMsp.getIdReqObdenia().toString()));

            }
            catch(Exception e){
                e.printStackTrace();
                log.write("0041",e.getMessage());
                log.write("0040",(messaggio == null ? "" : messaggio.getNotificationType()));
                log.write("8205", beanMsp.getIdReqObdenia().toString() + ", unique_id = " + beanMsp.getUnique_ID());
                dto.setEsito("52");
                oggettoSecLog = ((beanMsp.getNumero_AOM() != null && beanMsp.getNumero_AOM().length() != 0) ? beanMsp.getPrefisso_AOM() + beanMsp.getNumero_AOM() : beanMsp.getPrefisso_TIM() + beanMsp.getNumero_TIM());
                logIBAction(dto.getTid(),this.getSystemName().toUpperCase(),oggettoSecLog,ActionLogMapping.RicezioneNotificaObdenia,false);
                this.createResponse(dto,beanMsp);
                return;
            }
            // Code 00 is reached only after both the DB insert and the enqueue have succeeded.
            dto.setEsito("00");
        }
        else{ // record_attiv scartato
            log.write("0032", beanMsp.getEsito() + " TRACCIATO :[" + Func.getFieldDescription(beanMsp) + "]");
            try{
                // A discarded record is only archived. A failure here reports 26, the same code as
                // a failed activation insert.
                mspDAO.insertScarti(beanMsp);
            }catch(Exception ex){
                log.write("8211", beanMsp.getIdReqObdenia());
                dto.setEsito("26");
                oggettoSecLog = ((beanMsp.getNumero_AOM() != null && beanMsp.getNumero_AOM().length() != 0) ? beanMsp.getPrefisso_AOM() + beanMsp.getNumero_AOM() : beanMsp.getPrefisso_TIM() + beanMsp.getNumero_TIM());
                logIBAction(dto.getTid(),this.getSystemName().toUpperCase(),oggettoSecLog,ActionLogMapping.RicezioneNotificaObdenia,false);
                this.createResponse(dto,beanMsp);
                return;
            }
            // For a discard, the reply carries the validation code that the format controller put
            // on the bean.
            dto.setEsito(beanMsp.getEsito());
        }
        // This is the only path that logs the action as successful. Each early return above builds
        // its own response and logs a failure.
        this.createResponse(dto,beanMsp);
        oggettoSecLog = ((beanMsp.getNumero_AOM() != null && beanMsp.getNumero_AOM().length() != 0) ? beanMsp.getPrefisso_AOM() + beanMsp.getNumero_AOM() : beanMsp.getPrefisso_TIM() + beanMsp.getNumero_TIM());
        logIBAction(dto.getTid(),this.getSystemName().toUpperCase(),oggettoSecLog,ActionLogMapping.RicezioneNotificaObdenia,true);
    }

    /**
     * Stores the reply string in the wrapper. With a bean present it delegates to
     * esitoPresaInCarico. Any exception is printed and swallowed, so the wrapper may be left
     * without a response.
     */
    private void createResponse(IBFlowInWrapper dto, AbstractMspDTO beanMsp){
        String dati = null;
        String esit = null;
        try
        {
            if (beanMsp == null){
                // Without a bean the identity block is 26 ones, and an 00 result is reported as
                // 27.
                if (dto.getEsito().equals("00")) esit = "27";
                dati = "11111111111111111111111111" + esit;
            }else{
                dati = this.esitoPresaInCarico(beanMsp, dto.getEsito());
            }
            dto.setResponse(dati);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


   /** Genera il record di risposta dal bean utilizzato nella
    * funzione chiamante.
    @param bean : oggetto che contiene tutti i dati da restituire
    @param esito : Esito della presa in carico (della funzione chiamante)
        */
        private String esitoPresaInCarico(AbstractMspDTO bean, String esito){

            String result = "";
            String blank = " ";
            String[]  arr_campi = new String[4];
            // Null parts become empty strings so they pad to blanks in the loop below.
            arr_campi[0] = (bean.getPrefisso_TIM() == null? "" : bean.getPrefisso_TIM());
            arr_campi[1] = (bean.getNumero_TIM() == null? "" : bean.getNumero_TIM());
            arr_campi[2] = (bean.getPrefisso_AOM() == null? "" : bean.getPrefisso_AOM());
            arr_campi[3] = (bean.getNumero_AOM() == null? "" : bean.getNumero_AOM());
            // Field widths: TIM prefix 3, TIM number 10, AOM prefix 3, AOM number 10, which gives
            // a 26-character block when every value fits.
            int[] len = {3, 10, 3, 10};

            int lenEffettiva;
            // f and i always advance together, and i never reaches len[f] (largest index 3,
            // smallest width 3), so the loop visits all four fields. Each value is appended and
            // then right-padded with blanks up to its width. Longer values are kept whole, not
            // cut. Example: prefix "335" and number "1234567" produce "335" followed by "1234567"
            // and three blanks.
            for (int f = 0, i = 0; f < len.length && i < len[f]; f++, i++){
                result += arr_campi[f];
                lenEffettiva = arr_campi[f].length();
                for (int j = 0; j < len[i] - lenEffettiva; j++)
                    result += blank;
            }
            // When all four fields are blank, the block becomes 26 ones and an 00 result is
            // reported as 27. Other codes pass through unchanged.
            if (result.trim().equals(""))
            {
                if (esito.equals("00")) esito = "27";
                result = "11111111111111111111111111";
            }
            result += esito;

            return result;

        }

    /**
    Inserisce il messaggio in coda relativo ad una coda_out
    @param notificaMsp  coda_out da inserire in coda
    @exception Exception
   */
   public void inserisciCodaOutXrecupero(NotificaConsumer notificaMsp) throws Exception{
      NotificationMessage messaggio = new NotificationMessage();

      MessageHandler.getInstance ();

      try
      {
                // Builds the outgoing message from an existing record and enqueues it. Unlike
                // inserisciCodaOut, nothing is written to the DB first.
                messaggio = this.creaNotificationMessageOut(notificaMsp);

                this.inserisciNotificaInCoda(messaggio);

      }catch (Exception e)
      {
            throw e;
      }

   }

    //Sezione Crea Tracciato da Richiesta Proprietario
        protected Hashtable crea_tracciato (String record, String tid, String tipo_richiesta ) throws RequestException, Exception {

             Hashtable hash = null;

             // The parser uses the properties loaded in the constructor plus the system name.
             // setRequest must come before run, because run parses whatever record was set.
             Request msp = new Request(propMsp,this.getSystemName());

             msp.setRequest ( record);

             msp.run();

             // transIdReq and Tipo_servizio are added after parsing so they are present in the map
             // that checkAttivazione receives.
             msp.getHashtable().put("transIdReq",tid);

             hash = msp.getHashtable();

             /* Aggiunge l'attributo Tipo_servizio alla hashtable */
             hash.put("Tipo_servizio", tipo_richiesta);

             return hash;
        }


    // sezione gestione Notifiche

    /**
    Processa il messaggio ricevuto
    @param messaggio  messaggio da processare
    @exception IBSendException
    */

    public void handleMessage(NotificationMessage messaggio) throws IBSendException, SystemDisabledException, Exception{

      String tipo_notifica; //per il log
      int notificationtype;

      boolean scodaXFinestreTemporali = false;

      // The notification type travels as a string. A non-numeric value throws
      // NumberFormatException here, outside the try block and before any logging.
      notificationtype = Integer.parseInt(messaggio.getNotificationType());

      // Unless a subclass overrides them, the HZ type getters throw UnsupportedOperationException.
      // A type matching neither the attivazione nor the notifica value therefore fails here,
      // outside the try and without the recovery handling.
      tipo_notifica = this.getNotificationTypeDesc(notificationtype);

      log.write("8200",this.getVersione() + " TIPO_NOTIFICA = [" + tipo_notifica + "]");

      /* fuori dalla finestra temporale: salta i controlli di scodamento */
      if (!this.messaggioDaScodare())
      {
          // Outside the time window, the recovery, enabled-system and duplicate-ID checks are all
          // skipped. The flag is passed to the handlers (acquisisciAttivazione uses it to mark the
          // row 3) and it stops the message ID being recorded at the end.
          scodaXFinestreTemporali = true;
          log.write("9999","FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :[" + Func.getFieldDescription(messaggio) + "]");
      }
      else
      {
          // Only redelivered messages that checkRecoveredMessage accepts take this path.
          // scodaPerRecovery removes the stored record and the method returns without dispatching.
          if ( Resources.isRecoveryOn() && messaggio.isRedelivered() && this.checkRecoveredMessage(messaggio) )
          {
              System.out.println("DA SCODARE PER RECOVERY");
              this.scodaPerRecovery(messaggio,notificationtype);
              log.write("9999", "Messaggio scodato per recovery");
              log.write("8201", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
              return;
          }
		  	
		  // A disabled system raises SystemDisabledException outside the try block, so it skips
		  // the recovery handler and reaches the caller unchanged.
		  if ( !configIF.getAbilitazione(this.getControllerSystemProvider()) )
          {
              log.write("9999", "Sistema disabilitato");
              log.write("8201", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
			  throw new SystemDisabledException();
          }
		  	
		  // A message ID already stored by insertJMSMessageID is treated as a duplicate and
		  // dropped without processing.
		  if (this.checkJMSMessageID(messaggio.getMessageID())) {
              log.write("0077",Func.getFieldDescription(messaggio));

              log.write("8201","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
              return;
          }
	  }

      try
      {
          // The type is compared in this order: attivazione, notifica, then the two HZ values.
          // Reaching an HZ comparison without an override throws, and that is caught by the
          // Throwable handler below. Types matching nothing are only logged.
          if (notificationtype == this.getNotificationTypeAttivazione()){
            this.acquisisciAttivazione(messaggio, scodaXFinestreTemporali);

          }else if (notificationtype == this.getNotificationTypeNotifica()){
            this.inviaNotifica(messaggio, scodaXFinestreTemporali);


          }else if (notificationtype == this.getNotificationTypeAttivazioneHZ()){
            this.processaRichiestaHZ(messaggio, scodaXFinestreTemporali);

          }else if (notificationtype == this.getNotificationTypeNotificaHZ()){
            this.processaNotificaHZ(messaggio, scodaXFinestreTemporali);

          }else{
            log.write("9999",Func.getFieldDescription(messaggio));

          }

        // The ID is recorded only after the handler returns normally, so a failed message is not
        // blocked as a duplicate later. Deferred out-of-window messages are never recorded.
        if (!scodaXFinestreTemporali) this.insertJMSMessageID(messaggio.getMessageID());
        // After successful processing, any copy kept for recovery is deleted when the message was
        // a redelivery.
        if ( Resources.isRecoveryOn() && messaggio.isRedelivered() )
        {
            log.write("9999","Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
            this.deleteRecoveredMessage(messaggio);
        }

      }catch (IBSendException ibe){
          log.write("8202","TIPO_NOTIFICA = [" + tipo_notifica + "]");
           // IBSendException is rethrown as a new IBSendException with the original text appended.
           // It does not pass through the recovery attempt.
           throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.getMessage());

      }catch(java.lang.Throwable th)
      {
          // Every other failure, including runtime exceptions and Errors, is handed to
          // checkMessageRecovering when recovery is on. It is then rethrown as a plain Exception
          // carrying only the message text.
          th.printStackTrace();
          if ( Resources.isRecoveryOn() )
          {
              log.write("9999","Tentativo di recupero del messaggio: " + messaggio.getMessageID());
              this.checkMessageRecovering(messaggio,th.getMessage());
          }
          log.write("8202","TIPO_NOTIFICA = [" + tipo_notifica + "]");
          // ripropaga l'errore
		  throw new Exception(th.getMessage());
      }

      // The 8201 completion log is written only when no exception escaped the dispatch.
      log.write("8201","TIPO_NOTIFICA = [" + tipo_notifica + "]");
  }


  /**
  ACQUISISCI una richiesta proveniente dal sistema MSP
  @param messaggio messaggio da trattare.
  @exception Exception
  */
        public void acquisisciAttivazione(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws Exception {

           AbstractMspDTO mspRec = null;
           String processType = messaggio.getProcessType();

           // The tracciato is expected to be an AbstractMspDTO; its unique ID selects the stored
           // activation row.
           mspRec = (AbstractMspDTO)messaggio.getTracciato();
           log.write("9999","TRACCIATO :["+ Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = " + mspRec.getUnique_ID());
          int da_scodare;
          try{
              // Reads the row's da_scodare state. A read failure logs the table name and is
              // rethrown.
              da_scodare = mspDAO.getDaScodareIn(mspRec.getUnique_ID());
          }catch(Exception e)
          {
              log.write("0006", getTableIn());
              throw e;
          }

          // States 0 and 3 are treated as already handled and only logged. State 1 is processed.
          // Any other value raises an exception saying the request does not exist on the DB.
          switch(da_scodare)
          {
            case 0 :  //la richiesta e' stata già processata
            case 3 :  log.write("0078", mspRec.getIdReqObdenia());
                          break;
            // Outside the time window the row is marked 3 rather than processed.
            // manageQueueRestore later re-enqueues rows at 3 and sets them back to 1, so the
            // request is handled once the window opens.
            case 1 :  if (scodaXFinestreTemporali){
                          mspDAO.updateAttivazione(mspRec.getUnique_ID(), 3);
                          return;
                      }
                      try
                      {
                        // The row is marked 0 (processed) before notificaAcquisizione runs.
                        mspDAO.updateAttivazione(mspRec.getUnique_ID(), 0);
                        this.notificaAcquisizione(mspRec, processType, log);
                      }catch(StateTransitionNotPossibleException ex)
                      {
                          // A refused state transition turns the request into a discard with code
                          // 53. The row stays at 0, and a failure inserting the discard is
                          // rethrown.
                          log.write("8206", mspRec.getIdReqObdenia());
                          mspRec.setEsito("53");
                          try
                          {
                               mspDAO.insertScarti(mspRec);
                          }catch(Exception e)
                          {
                                 log.write("8211", mspRec.getIdReqObdenia());
                               throw e;
                          }
                      }catch (RequestAnnullatedException ex){
                      }
                    // RequestAnnullatedException is ignored, so an annulled request ends normally
                    // with its row at 0. Any other exception propagates.
                    break;
            default : throw new Exception("Richiesta da acquisire da " + this.getSystemName().toUpperCase() + " con idreq_obdenia " + mspRec.getIdReqObdenia() + " non esistente sul DB");
          }
     }

    public abstract void inviaNotifica(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws IBSendException, Exception;

    /** Effettua le operazioni possibilmente in transazioni esplicite: vedi
     * metodo chiamante
     @param mspOutRec : bean contenete i dati da inserire nella coda_out
     @exception IBSendException
     @exception ObdeniaHandlerException
     @exception Exception
     */
      protected void invio(NotificaConsumer mspOutRec)  throws Exception
      {
            String tracciato = null;

            // Marks the notification row 0 and stamps its send date before building and sending
            // the buffer. Whether these updates survive a failed send depends on the caller's
            // transaction.
            mspDAO.updateNotifica(mspOutRec.getUnique_ID(), 0);

            mspDAO.updateDataInvioNotifica(mspOutRec);

            tracciato = this.creaTracciatoDaNotificare(mspOutRec);

            this.inviaNotificaObdenia(mspOutRec, tracciato);

      }

	/**
	 * Invia la notifica per il recupero
	 */
   public void inviaNotificaXrecupero(NotificaConsumer notifica) throws IBSendException, Exception
   {
      String tracciato  = null;

      // The buffer is built before the try, so formatting errors propagate directly. The catch
      // clauses rethrow the send exceptions unchanged.
      tracciato = this.creaTracciatoDaNotificare(notifica);
      try
      {
          notificaXrecupero(tracciato, notifica);
	  }catch(IBSendException ibse)
	  {
          throw ibse;
      }catch (ObdeniaHandlerException e)
	  {
          throw e;
      }

  }

     /** Genera il buffer di dati da notificare al sistema
     @param notificaOut : Bean del quale elaborare i dati da inviare
     */
  protected String creaTracciatoDaNotificare(NotificaConsumer notificaOut) throws Exception
   {
      // The filler is long enough for the widest field (60). Each value plus the filler is
      // therefore always long enough for its substring, so every field comes out left-aligned,
      // blank-padded and cut to its width.
      String riempimento = "                                                            ";
      String bufferDati = "";
      //dati del bean da inserire nel buffer
      String prefisso_tim     = notificaOut.getPrefisso_tim();
      String numero_tim       = notificaOut.getNumero_tim();
      String prefisso_olo     = notificaOut.getPrefisso_olo();
      String numero_olo       = notificaOut.getNumero_olo();
      String data_eff_val     = notificaOut.getData_ora_effettiva_validazione();
      String esito_val        = notificaOut.getEsito_validazione();
      String causale_rifiuto  = notificaOut.getCausale_rifiuto();
      String id_richiesta     = notificaOut.getId_richiesta();
      String flagtrasferimentoCredito = notificaOut.getFlag_trasferimento_credito();
      String codiceDonating = notificaOut.getCodice_operatore_donating();
	  String credito = notificaOut.getCredito();
	  String dataNotificaCredito = notificaOut.getData_notifica_credito();
	  String oraNotificaCredito = notificaOut.getOra_notifica_credito();

          // Widths in order: 3, 10, 3, 10, 8, 2, 60, 23, 1, 4, 7, 8, 5, for 144 characters in
          // total. Example: esito_val "1" becomes "1 ", and a 25-character id_richiesta keeps only
          // its first 23 characters.
          bufferDati = (prefisso_tim + riempimento).substring(0, 3);
            bufferDati += (numero_tim + riempimento).substring(0, 10);

	        bufferDati += (prefisso_olo + riempimento).substring(0, 3);
            bufferDati += (numero_olo + riempimento).substring(0, 10);

            bufferDati += (data_eff_val + riempimento).substring(0, 8);
            bufferDati += (esito_val + riempimento).substring(0, 2);
			bufferDati += (Func.noNull(causale_rifiuto) + riempimento).substring(0, 60);
			bufferDati += (id_richiesta + riempimento).substring(0, 23);
			bufferDati += (Func.noNull(flagtrasferimentoCredito) + riempimento).substring(0, 1) ;
            bufferDati += (codiceDonating + riempimento).substring(0, 4) ;

			bufferDati += (Func.noNull(credito) + riempimento).substring(0, 7);
			bufferDati += (Func.noNull(dataNotificaCredito) + riempimento).substring(0, 8); 
			bufferDati += (Func.noNull(oraNotificaCredito) + riempimento).substring(0, 5);

      log.write("9999", "Buffer di validazione a " + this.getSystemName().toUpperCase() + " : [" + bufferDati + "]");
      return bufferDati;
   }

   /** Aggiorna i dati di configurazione
    @param obj : dati da aggiornare
    @exception Exception
    */

   public void updateConfiguration(Object obj) throws Exception
   {
       // The new configuration takes effect on the next enabled-system check in handleMessage. An
       // object of another type fails the cast with ClassCastException.
       this.configIF = (InternalSystemControllerConfigIF)obj;
   }

    /** Recupera i dati attivazione e notifica con da_scodare = 3 */
	protected void manageQueueRestore (TimerEvent event) throws Exception
	{
	 	System.out.println ("##### "+ this.getSystemName().toUpperCase() +"Controller:+[manageQueueRestore] #####");

			// Runs only inside the time window. Deferred rows (state 3) are re-enqueued,
			// activations first and then notifications, and each is moved back to 1.
			if (this.messaggioDaScodare())
			{
				try
				{
					System.out.println ("##### "+ this.getSystemName().toUpperCase() +"Controller : messaggioDaScodare=true");
					manageQueueInRec(1);
					manageQueueOutRec(1);
				}catch (Exception e)
				{
					e.printStackTrace();
					throw e;
				}
			}
	}	
		 
	 
   /** Recupera i dati attivazione e notifica con da_scodare = 1 */
    public void recuperoQueue(String arg) throws Exception
    {

       try
       {
          // Rows still at state 1 are re-enqueued, notifications first. Their state is left at 1
          // because operation type 2 skips the update.
          manageQueueOutRec(2);
          manageQueueInRec(2);
       }catch (Exception e)
       {
          e.printStackTrace();
          throw e;
       }
    }

    /**
       * Gestisce l'inserimento in coda dei record da recuperare
       * del DB.
       @exception Exception
       */
    private void manageQueueInRec(int tipo_operazione)  throws Exception
    {
       AbstractMspDTO[] mspInRec  = null;
       UserTransaction uTX = null;
       int da_scodare = -1;

       // Operation type 1 selects deferred rows (3). Any other value selects waiting rows (1).
       if (tipo_operazione == 1 ) da_scodare = 3; else da_scodare = 1;

       mspInRec = mspDAO.loadDatiAttiv(da_scodare);

       // A null array from the DAO means there is nothing to recover.
       if (mspInRec == null)
       {
          System.out.println("Non ci sono record da recuperare in " + this.getTableIn());
          return;
       }

       System.out.println("num. record da recuperare in " + this.getTableIn() + ": " + mspInRec.length);
	   NotificationMessage message;

       for (int i=0; i< mspInRec.length ; i++)
       {
          try
          {
             // Each record gets its own user transaction. A failure rolls back only that record
             // and the loop continues, so per-record errors never reach the caller; only a failure
             // in loadDatiAttiv does.
             uTX = UserTransactionUtility.beginUserTransaction();

             System.out.println ("Processo l'id_richiesta_obdenia :[" + mspInRec[i].getIdReqObdenia() + "]");

             message = this.creaNotificationMessageIn(mspInRec[i]);
             this.inserisciNotificaInCoda(message);

             // The state change commits or rolls back together with the rest of this record's
             // transaction.
             if (tipo_operazione == 1 ) mspDAO.updateAttivazione(mspInRec[i].getUnique_ID(), 1);

             UserTransactionUtility.endUserTransaction(uTX, true);
             System.out.println ("Fine processamento id_richiesta_obdenia :["+ mspInRec[i].getIdReqObdenia() + "]");

          }catch (Throwable ex)
          {
             System.out.println ("Errore nel trattamento del record con id_richiesta_obdenia :"+ mspInRec[i].getIdReqObdenia());
             ex.printStackTrace();
             UserTransactionUtility.endUserTransaction(uTX, false);
          }
       }
       System.out.println("Fine record da recuperare in " + this.getTableIn());
    }


    /**
       * Gestisce l'inserimento in coda dei record da recuperare
       * del DB.
       @exception Exception
       */
    private void manageQueueOutRec(int tipo_operazione)  throws Exception
    {
       NotificaConsumer[] mspOutRec = null;
       UserTransaction uTX = null;
       int  da_scodare = -1;

       if (tipo_operazione == 1 )
          da_scodare = 3;
       else
          da_scodare = 1;



       // Mirrors manageQueueInRec for the notification table: type 1 loads rows at 3 and sets them
       // to 1 after enqueueing, any other type loads rows at 1.
       mspOutRec = mspDAO.loadDatiNotifica(da_scodare);

       if (mspOutRec == null)
       {
          System.out.println("Non ci sono record da recuperare in " + this.getTableOut());
          return;
       }

       System.out.println("num. record da recuperare in " + this.getTableOut() + ": " + mspOutRec.length);

	   NotificationMessage message;

       // As in manageQueueInRec, every record runs in its own transaction and errors are printed
       // and rolled back without stopping the loop.
       for (int i=0; i< mspOutRec.length ; i++)
       {
          try
          {
             //acquisisce transaction
             uTX = UserTransactionUtility.beginUserTransaction();

             System.out.println ("Processo id_richiesta :["+ mspOutRec[i].getIdreq_obdenia() + "]");

             message = this.creaNotificationMessageOut(mspOutRec[i]);

             this.inserisciNotificaInCoda(message);

             if (tipo_operazione == 1)
             	mspDAO.updateNotifica(mspOutRec[i].getUnique_ID(), 1);

             UserTransactionUtility.endUserTransaction(uTX, true);
             System.out.println ("Fine processamento id_richiesta :["+ mspOutRec[i].getIdreq_obdenia() + "]");

          }catch (Throwable ex)
          {
             System.out.println ("Errore nel trattamento del record con id_richiesta_obdenia :"+ mspOutRec[i].getIdreq_obdenia());
             ex.printStackTrace();
             UserTransactionUtility.endUserTransaction(uTX, false);
          }
       }
       System.out.println("Fine record da recuperare in mnp_msp_out_rec");
    }

	/**
	 * Ritorna il messaggio per l'invio a Obdenia in base al sistema
	 * @return il messaggio da inserire in coda
	 *
	 * @param beanMsp
	 */
	protected abstract NotificationMessage creaNotificationMessageIn(AbstractMspDTO beanMsp) throws Exception;

	protected NotificationMessage creaNotificationMessageOut(NotificaConsumer o)throws Exception {

        String processType = null;
        NotificationMessage messaggio = null;
		
		try{
			// The macro process type is derived from the request id. An id not belonging to a
			// known process raises NonExistantProcessException, which is logged and rethrown
			// below.
			processType = BoFactory.getMacroProcessType(o.getId_richiesta());
					
				messaggio = new NotificationMessage();
			    messaggio.setTracciato(o);
			    messaggio.setProcessType(processType);
			    
			    messaggio.setSystemProvider(this.getNotificationSystemProvider());
				// The type is set to the notifica value, which is the value handleMessage
				// dispatches to inviaNotifica.
				messaggio.setNotificationType(String.valueOf(this.getNotificationTypeNotifica()));            							
				
		}catch (NonExistantProcessException ex){
	        log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA : " + o.getId_richiesta());
            throw ex;
          }
		
		
		return messaggio;
   	}
	

   /**
    * Inserisce in coda di ricezione il msp_out del business corrispondente all'id_richiesta in ingresso
    * @param id_richiesta
    * @throws Exception
    */
   public void inserisciCodaOut(String id_richiesta, int tipoNotifica)throws Exception{
        NotificationMessage messaggio = new NotificationMessage();
        NotificaConsumer msp_out = null;
        
        RequestIF request = null;

        try{
            // The business request is looked up only among processes R, V and W.
            List processList = new ArrayList();
            processList.add("R");
            processList.add("V");
            processList.add("W");

            request = BoFactory.getBusinessRequest(id_richiesta, processList);

			// The esito placed in the notification comes from the mapping for tipoNotifica.
			String esito = SistemiConsumerMap.getInfoNotifica(tipoNotifica).getEsito();
			
            AbstractMspNotifyOutFormatController formatController = this.getNotifyOutFormatController();

            msp_out = formatController.getRecipientDonorVirtNotifyDto(request, esito);

          try{
        	    // The notification row is inserted before the message is enqueued. A failed insert
        	    // logs the table name and is rethrown, so nothing is enqueued.
        	    mspDAO.insertNotifica(msp_out);
          }catch(Exception e)
          {
                log.write("0006", this.getTableOut());
                throw e;
          }

          messaggio = creaNotificationMessageOut(msp_out);
          log.write("9999","TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = " + msp_out.getUnique_ID());

          this.inserisciNotificaInCoda(messaggio);

          log.write("0046","MSPOUT " + id_richiesta);
        }catch (NonExistantRequestException ex){
            log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA : " + id_richiesta);
            throw ex;
        }catch (Exception e){
            log.write("9999",e.getMessage());
            log.write("0040",id_richiesta);
            throw e;
        }
    }
             

   /**
    * Recupera propriety del messaggio
    * @return le proprietà lette dal file del messaggio
    * @throws Exception
    */
   private Properties getMessageProperties()throws Exception {
      // The stream is closed in the finally block whether or not the load succeeds. A failure
      // while closing is only printed.
      FileInputStream f = null;
		
      try{
        Properties prop = new Properties();
		
        f = new FileInputStream(this.getMessagePropPath());
			
        prop.load(f);
        return prop;
      }catch (Exception e){
      	throw e;
      }finally {
      	try{
        	if (f != null) f.close();
      	} catch (Exception ex) {
        	ex.printStackTrace();
      	}
      }
	}


    
	protected void scodaPerRecovery(NotificationMessage messaggio, int notificationtype) throws Exception
	{
		// The default recovery treats the tracciato as a NotificaConsumer and deletes its stored
		// row by unique ID. Subclasses may override this.
		NotificaConsumer mspOutRec = (NotificaConsumer)messaggio.getTracciato();
		mspDAO.deleteRecordByUniqueId(mspOutRec.getUnique_ID());
	}

	protected int getNotificationTypeAttivazioneHZ()
	{
		// Default with no HZ support: subclasses handling HZ traffic must override both HZ
		// getters, otherwise dispatch and type descriptions throw.
		throw new UnsupportedOperationException();
	}
	
	protected int getNotificationTypeNotificaHZ()
	{
		throw new UnsupportedOperationException();
	}
	
    private void logAcquisizione(AbstractMspDTO bean)
	{
        // Only six request codes are logged, compared ignoring case; any other code logs nothing.
        // Valid beans log 9999, discarded ones log 0032 with their esito.
        String tipo_richiesta = bean.getTipo_servizio_sistema_mitt();

        if (tipo_richiesta.equalsIgnoreCase("RICDNABB")){
            if (bean.isValido())
                log.write("9999", "ACQUISIZIONE RICHIESTA Dual Numbering Abbonato " + bean.getIdReqObdenia());
            else
                log.write("0032", "Dual Numbering Abbonato " + bean.getIdReqObdenia() + " " + bean.getEsito());
        }
        if (tipo_richiesta.equalsIgnoreCase("RICDNPRE")){
            if (bean.isValido())
                log.write("9999", "ACQUISIZIONE RICHIESTA Dual Numbering Prepagato " + bean.getIdReqObdenia());
            else
                log.write("0032", "Dual Numbering Prepagato " + bean.getIdReqObdenia() + " " + bean.getEsito());
        }
		else if (tipo_richiesta.equalsIgnoreCase("RICFMNPABB")){
            if (bean.isValido())
                log.write("9999", "ACQUISIZIONE RICHIESTA Full Numbering Abbonato " + bean.getIdReqObdenia());
            else
                log.write("0032", "Full Numbering Abbonato " + bean.getIdReqObdenia() + " " + bean.getEsito());
        }
        else if (tipo_richiesta.equalsIgnoreCase("RICFMNPPRE")){
            if (bean.isValido())
                log.write("9999", "ACQUISIZIONE RICHIESTA Full Numbering Prepagato " + bean.getIdReqObdenia());
            else
                log.write("0032", "Full Numbering Prepagato " + bean.getIdReqObdenia() + " " + bean.getEsito());
        }
		else if (tipo_richiesta.equalsIgnoreCase("RICRTABB")){
            if (bean.isValido())
                log.write("9999", "ACQUISIZIONE RICHIESTA Recipient TACS Abbonato " + bean.getIdReqObdenia());
            else
                log.write("0032", "Recipient TACS Abbonato " + bean.getIdReqObdenia() + " " + bean.getEsito());
        }
		else if (tipo_richiesta.equalsIgnoreCase("RICRTPRE")){
            if (bean.isValido())
                log.write("9999", "ACQUISIZIONE RICHIESTA Recipient TACS Prepagato " + bean.getIdReqObdenia());
            else
                log.write("0032", "Recipient TACS Prepagato " + bean.getIdReqObdenia() + " " + bean.getEsito());
        }
       
    }

    protected String getNotificationTypeDesc(int notificationType){
        String tipo_notifica = "";

        // Comparisons run in the same order as in handleMessage, so the first equal value wins. HZ
        // notifications share the NOTIFICA label, and a non-matching type returns an empty string
        // only if the HZ getters are overridden.
        if (notificationType == this.getNotificationTypeAttivazione())
            tipo_notifica = "ACQUISIZIONE DA " + this.getSystemName().toUpperCase();
        else if (notificationType == this.getNotificationTypeNotifica())
            tipo_notifica = "NOTIFICA A " + this.getSystemName().toUpperCase();
        else if (notificationType == this.getNotificationTypeAttivazioneHZ())
            tipo_notifica = "ACQUISIZIONE HZ DA " + this.getSystemName().toUpperCase();
        else if (notificationType == this.getNotificationTypeNotificaHZ())
            tipo_notifica = "NOTIFICA A " + this.getSystemName().toUpperCase();

        return tipo_notifica;
    }
	

	/**
	 * Subclass hooks: log code, version, provider ids, properties path, notification type values,
	 * table names used in log text, format controllers, and the system-specific acquisition and
	 * send calls.
	 */
	protected abstract String getCodiceLog();
	protected abstract String getVersione();	
	protected abstract int getNotificationSystemProvider();
	protected abstract int getControllerSystemProvider();
	protected abstract String getMessagePropPath();
	protected abstract int getNotificationTypeAttivazione();
	protected abstract int getNotificationTypeNotifica();
	protected abstract String getTableIn();
	protected abstract String getTableOut();
	protected abstract AbstractMspFormatController getFormatController();
	protected abstract void notificaXrecupero(String tracciato, NotificaConsumer notifica) throws ObdeniaHandlerException, IBSendException, Exception;
	protected abstract void notificaAcquisizione(AbstractMspDTO mspRec, String processType, ProcessLogger processLog) throws Exception;
	protected abstract void inviaNotificaObdenia(NotificaConsumer mspOutRec, String tracciato) throws ObdeniaHandlerException, IBSendException, Exception;
	protected abstract AbstractMspNotifyOutFormatController getNotifyOutFormatController();
}
