package mnp.systemcontroller.mvno.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoPortingInDAO;
import mnp.database.hb.dao.MnpMvnoScartoPortingInDAO;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.database.hb.dto.MnpMvnoScartoPortingIn;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoPortingInFormatController;
import mnp.utility.Func;

/**
 * 
 * Handler per gestire il flusso di acquisizione proveniente dalla Obdenia in modo da permettere la
 * gestione del Porting-In MVNO
 * 
 *
 */
public class MvnoPortingInEventHandler extends AbstractEventHandler {
    
    // handler di gestione del file di log
    private ProcessLogger log = null;
    private MnpMvnoPortingInDAO dao= null;
    private MnpMvnoScartoPortingInDAO daoScarti= null;
    
	private static final String MESSAGE_SELECTOR = "portingIn";
	private static final String HIB_PROP_DASCODARE ="daScodare";
    
    /** \brief Costruttore della classe
     * @param log
     */
    public MvnoPortingInEventHandler (ProcessLogger log) {
        this.log = log;
        dao = new MnpMvnoPortingInDAO();
        daoScarti = new MnpMvnoScartoPortingInDAO();
    }
    
    /** \brief Processa il messaggio in ingresso durante il flusso di operazioni del processo throttler 
     * @param msg : il messaggio da gestire
     * @throws Exception
     */
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception{
        
        MvnoNotificaRecipientOutEventHandler recipientOutHandler = null;
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg; 
        String processType = message.getProcessType();
        Long uniqueId = new Long(message.getUnique_id());
        MnpMvnoPortingIn mvnoPortingIn = dao.findById(uniqueId);   
        int daScodare = -1;
        
        // verifico che il record in entrata esista
        if(mvnoPortingIn == null){
            throw new Exception("LA RICHIESTA DI PORTING UNIQUE_ID :"+ uniqueId + " NON ESISTE SUL DB");
        }
        
        daScodare = mvnoPortingIn.getDaScodare().intValue();
        
        // DA_SCODARE drives the lifecycle: 1 means waiting to be processed, 3 means parked outside
        // the time windows, 0 means done. A null value fails here with a NullPointerException
        // before the switch.
        switch(daScodare){
        
        case 0 : 
        case 3 :    // gestisco il NO OP
            log.write("0078","RICHIESTA DI PORTING UNIQUE_ID: "+ uniqueId);
            break;
        // Only state 1 does work. States 0 and 3 are only logged, so a message delivered twice, or
        // delivered while parked, changes nothing.
        case 1 :       
                        
                // Parking sets state 3 instead of leaving 1. This keeps recuperoQueue from
                // enqueuing the record again in every cycle. manageQueueRestoreEvent later puts it
                // back to 1 and enqueues it.
                if(fuoriFinestreTemporali){
                    // mantengo lo stesso messaggio per tornare a processarlo al prossimo ciclo
                    mvnoPortingIn.setDaScodare(new Long(3));
                    dao.merge(mvnoPortingIn);
                    
                    log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: "+ uniqueId);
                    
                } else {
                    // crea un nuovo IdRichiesta
                    if(processType.equalsIgnoreCase("R")){
                                                
                        // inizializzo la struttura della recipient di rete per effettuare la insert in acquisita
                        RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(mvnoPortingIn);
                        // The request id is copied before the state change, so the record keeps it
                        // even when the change below is refused.
                        mvnoPortingIn.setIdRichiestaDbc(recipientBO.getDTO().getId_richiesta());
                        
                        // An annulled request or a refused transition is not an error here.
                        // Processing goes on to update the response and to set state 0, so the
                        // message is not retried.
                        try {
                            // inserisce la richiesta in acquisita
                            recipientBO.avanzaStatoInAcquisita(this.log);
                        } catch (RequestAnnullatedException r) {
                            // OK : il messaggio e' stato scodato e messo in stato A
                        } catch (StateTransitionNotPossibleException s){
                            // OK : il messaggio e' stato scodato e messo in stato 'A'
                        }
                    } else {
                        // invia alla recipient virtuale
                        // inizializzo la struttura della recipient virtuale per effettuare la insert in acquisita
                        RichiestaRecipientVirtualeBO recipientVirtBO = new RichiestaRecipientVirtualeBO(mvnoPortingIn);
                        // Same rule as the network branch: the id is set before the state change
                        // can throw.
                        mvnoPortingIn.setIdRichiestaDbc(recipientVirtBO.getDTO().getIdRichiesta());
                        
                        try {
                            // inserisce la richiesta in acquisita
                            recipientVirtBO.avanzaStatoInAcquisita(this.log);
                        } catch (RequestAnnullatedException r) {
                            // OK : il messaggio e' stato scodato e messo in stato A
                        } catch (StateTransitionNotPossibleException s){
                            // OK : il messaggio e' stato scodato e messo in stato 'A'
                        }
                    }                   
                    // This reaches the acquisition response with the new request id, matched by
                    // business id.
                    recipientOutHandler = new MvnoNotificaRecipientOutEventHandler(this.log);
                    recipientOutHandler.updateAcqIdRichiesta(mvnoPortingIn.getIdRichiestaDbc(),mvnoPortingIn.getBusinessId());
                    
                    // scodo il messaggio : aggiorno DB
                    mvnoPortingIn.setDaScodare(new Long(0));
                    dao.merge(mvnoPortingIn);
                }

            break;
        default:
            // Any DA_SCODARE other than 0, 1 or 3 throws.
            throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :"+daScodare);
        }
        
    }
    
    
    /** \brief Processa l'evento di arrivo del messaggio da Obdenia relativo ad un flusso di acquisizione
     * @param event : numero dell'evento in modo da poter differenziare tra le varie operazioni di porting (Storno, Conferme, Richieste, etc)
     * @param ibFlowInWrapper: la struttura con i campi in entrata dal messaggio di Obdenia : TRACCIATO
     * @throws Exception
     */
    public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception{
        
        MvnoPortingInFormatController formatter = new MvnoPortingInFormatController();
        MvnoNotificaRecipientOutEventHandler recipientOutHandler = new MvnoNotificaRecipientOutEventHandler(this.log);
        MnpMvnoScartoPortingIn scartoDtoPorting = null;
        MnpMvnoPortingIn dtoPorting = null;
        NotificationMessage message = null;
        String processType = null;
        int esito = -1;
                
        String tracciato = ibFlowInWrapper.getTracciato();
        
        try {
            log.write("0093","RICHIESTA DI PORTING IN DA MVNO - TRACCIATO: "+ ibFlowInWrapper.getTracciato());
            
            esito = formatter.checkTracciato(tracciato);           

            
            // checkTracciato results: 0 means accepted, 1 means rejected by formal checks with the
            // data still parsed, and 2 means the data could not be parsed.
            if(esito == 0){
                dtoPorting = formatter.getDto();
                
                // setta i campi per effettuare la insert
                dtoPorting.setIdreqObdenia(ibFlowInWrapper.getTid());
                dtoPorting.setEventoDbc(new Long(event));
                // A record starts at state 1. If enqueuing fails after the save, recuperoQueue
                // still finds it.
                dtoPorting.setDaScodare(new Long(1));
                
                // inserisce il nuovo oggetto nel DB
                dao.save(dtoPorting);
                log.write("0095","MNP_MVNO_PORTING_IN");
                
                processType = getProcessType(dtoPorting.getCodiceDonating());
                
                // costruisco l'UniqueIdNotificationMessage
                message = creaUniqueIdNotificationMessage(dtoPorting.getUniqueId(), NotificationMessageIF.NotificationType_Mvno_PortingIn, NotificationMessageIF.SystemProvider_Mvno, processType);
                inserisciNotificaInCoda(message,MESSAGE_SELECTOR);
                log.write("0046", "MessageQueueMvnoIn");
                
                // invia la conferma di presa in carico della richiesta in ingresso
                recipientOutHandler.sendAcqResponse(formatter.getDto(), null, processType);
                
                // scrive un messaggio di successo
                log.write("9999","TRACCIATO DI PORTING IN INGRESSO ACQUISITO : "+Func.getFieldDescription(dtoPorting));
                
                logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), (dtoPorting.getPrefissoAom()+dtoPorting.getNumeroTelefonoAom()), ActionLogMapping.RicezioneNotificaObdenia, true);
            } else if(esito == 1) {
                // scrive il messaggio di scarto
                log.write("9999","RICHIESTA DI PORTING IN SCARTATA PER CONTROLLI FORMALI, TRACCIATO :" +tracciato);
                dtoPorting = formatter.getDto();
                scartoDtoPorting = formatter.getDtoScarto();
                
                scartoDtoPorting.setIdreqObdenia(ibFlowInWrapper.getTid());
                
                daoScarti.save(scartoDtoPorting);
                
                // Formal rejections still have a parsed DTO, so the sender gets a response
                // carrying the rejection reason.
                processType = getProcessType(dtoPorting.getCodiceDonating());
                recipientOutHandler.sendAcqResponse(dtoPorting, scartoDtoPorting.getCausaleScarto(), processType);
                logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), (dtoPorting.getPrefissoAom()+dtoPorting.getNumeroTelefonoAom()), ActionLogMapping.RicezioneNotificaObdenia, false);
            } else if(esito == 2) {
                // tracciato di scarto per errore di parsing
                log.write("9999","TRACCIATO DI PORTING IN INGRESSO SCARTATO PER ERRORE DI PARSING, TRACCIATO :" +tracciato);
                
                // A parse error has no usable DTO. No response is sent, and no telephone number is
                // logged.
                scartoDtoPorting = formatter.getDtoScarto();
                scartoDtoPorting.setIdreqObdenia(ibFlowInWrapper.getTid());
                
                daoScarti.save(scartoDtoPorting);
                
                logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
            } else {
                throw new Exception("Errore durante il processamento del tracciato di porting in : esito inconsistente : " + esito);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.write("0096"," TID: "+ibFlowInWrapper.getTid()+" TRACCIATO: "+ibFlowInWrapper.getTracciato());
            logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
            throw e;
        }
    } 
    
    /** \brief Effettua il recupero dei messaggi in fase di restore
     * 
     * @throws Exception
     */
    public void manageQueueRestoreEvent() throws Exception{

    	// Restore takes the records parked outside the time windows (state 3).
    	this.recuperaMessaggi(3);
    	
    }
    
    /** \brief Effettua il recupero dei messaggi da parte del throttler
     * 
     * @throws Exception
     */
    public void recuperoQueue() throws Exception{
    	
    	// The throttler takes records that are still waiting (state 1), such as those whose
    	// enqueue failed.
    	this.recuperaMessaggi(1);
    }   
    
    /** \brief Effettua il recupero dei messaggi : valido sia per throttler che per il restoreQueue
     * 
     * @param daScodare : numero del parametro 
     * @throws Exception
     */
    private void recuperaMessaggi(int daScodare) throws Exception{
    	
        UserTransaction uTX = null;
        MnpMvnoPortingIn mvnoPortingIn = null;
        String processType = null;
        NotificationMessage message = null;
         
        // cerca i messaggi da recuperare
        List messaggiRecuperati = dao.findByProperty(HIB_PROP_DASCODARE, new Long(daScodare));
        
        // scorre i messaggi recuperati
        Iterator iterMessage = messaggiRecuperati.iterator();
        while(iterMessage.hasNext()) {
            try {                   
                 // Each record gets its own transaction. A failure rolls back only that record,
                 // and the loop goes on with the next one.
                 mvnoPortingIn = (MnpMvnoPortingIn) iterMessage.next();
                 uTX = UserTransactionUtility.beginUserTransaction();

                 // Going from 3 back to 1 happens in the same transaction as the enqueue. The two
                 // are committed or rolled back together, so a record is never left at 1 without a
                 // queued message because of this step.
                 if(daScodare == 3){
                     // aggiorna il messaggio rimettendolo in coda
                     mvnoPortingIn.setDaScodare(new Long(1));
                     dao.merge(mvnoPortingIn);
                 }

                 // inserisce il messaggio in coda
                 processType = getProcessType(mvnoPortingIn.getCodiceDonating());
                 message = creaUniqueIdNotificationMessage(mvnoPortingIn.getUniqueId(), NotificationMessageIF.NotificationType_Mvno_PortingIn, NotificationMessageIF.SystemProvider_Mvno, processType);
                 inserisciNotificaInCoda(message,MESSAGE_SELECTOR);
                 log.write("0046", "MessageQueueMvnoIn");
                 
                 UserTransactionUtility.endUserTransaction(uTX, true);
                 
            } catch(Throwable ex){
                log.write("9999","ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " +daScodare +", UNIQUE_ID : "+ mvnoPortingIn.getUniqueId());
                ex.printStackTrace();  
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }

    }
    
    /** \brief Restituisce il processType (Recipient di rete / Recipient virtuale) 
    * 
    * @param codiceDonating : il codice del donating della richiesta
    * @return String contenente "R" se il donating e' un operatore di rete diverso da TIMG e COOP, altrimenti "W"
    */
    private String getProcessType(String codiceDonating) throws Exception{
        
        String processType =  null;
        
        // A network operator other than TIMG or COOP gives "R", the network recipient. Every other
        // donating code, including one that is not a network operator, gives "W", the virtual
        // recipient.
        if(AnagOperatori.isOperatoreDiRete(codiceDonating)   &&  
           !"TIMG".equals(codiceDonating)        && 
           !"COOP".equals(codiceDonating))  {
            
            processType = "R";
             
        } else {
            processType = "W";
        }
        return processType;
    }
}
