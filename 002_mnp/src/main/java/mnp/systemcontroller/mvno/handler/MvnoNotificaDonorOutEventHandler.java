/*
 * Manages outgoing MVNO donor notifications through a table row whose daScodare flag tracks its
 * state: 1 means still to send, 0 means no longer to send, and 3 means held back by the
 * time-window check. processSingleEvent builds a row from a business object, saves it with flag 1
 * and queues a message that carries only its unique id. processHandleMessage consumes that
 * message, reloads the row, checks precedence rules, may advance the request state and sends the
 * record through ObdeniaHandler. recuperoQueue and manageQueueRestoreEvent requeue rows left at 1
 * or 3, and retryIBSend and retryQueueSend resend a single row either directly or through the
 * queue.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoNotificaDonOutDAO;
import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import mnp.exception.NonExistantProcessException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.UnsupportedProcessException;
import mnp.exception.controller.RuleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.precedenceRule.mvno.MvnoDonorNotifyPrecedenceRules;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoNotifyDonorOutFormatController;
import mnp.utility.Func;

public class MvnoNotificaDonorOutEventHandler extends AbstractEventHandler
{
    /**
     * Static, so one formatter is shared by every handler instance; it both builds the row from a
     * business object and renders the row as the outgoing record.
     */
    private static final MvnoNotifyDonorOutFormatController formatter = new MvnoNotifyDonorOutFormatController();
    
    private MnpMvnoNotificaDonOutDAO dao = null;
    private ProcessLogger log = null;

    /**
     * Selector value passed to inserisciNotificaInCoda for every message this handler queues.
     */
    private static final String MESSAGE_SELECTOR = "donorOut";

    public MvnoNotificaDonorOutEventHandler(ProcessLogger log)
    {
        this.log = log;
        dao = new MnpMvnoNotificaDonOutDAO();
    }
    
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception
    {
        MvnoDonorNotifyPrecedenceRules precedenceRule = null;
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
        // The message carries only the row's unique id; all the notification data is reloaded from
        // the table.
        Long uniqueId = new Long(message.getUnique_id());
        String processType = message.getProcessType();
        // The description is used only in log and error texts.
        String processTypeDesc = ProcessMapper.getProcessoByID(processType);
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = dao.findById(uniqueId);
        ObdeniaHandler ibHanlder = new ObdeniaHandler();
        List notificheEffettuate = null;
        int daScodare = -1;

        // A missing row is reported as an exception to the caller rather than skipped.
        if (mvnoNotificaDonOut == null)
        {
            throw new Exception(new StringBuffer().append("LA NOTIFICA NEL PROCESSO ").append(processTypeDesc).append(" UNIQUE_ID :").append(uniqueId).append(" NON ESISTE SUL DB").toString());
        }
        daScodare = mvnoNotificaDonOut.getDaScodare().intValue();
        // Rows at 0 or 3 were already sent or already parked, so a repeated or late message for
        // them is only logged and dropped.
        switch (daScodare)
        {
            case 0:
            case 3:
                log.write("0078", 
                      new StringBuffer().append("NOTIFICA DEL PROCESSO ").append(processTypeDesc).append(" UNIQUE_ID: ").append(uniqueId).toString());
                return;
            case 1:
                // Outside the time window the row is parked at 3 and nothing is sent;
                // manageQueueRestoreEvent later sets it back to 1 and queues it again.
                if (fuoriFinestreTemporali)
                {
                    mvnoNotificaDonOut.setDaScodare(new Long(3));
                    dao.merge(mvnoNotificaDonOut);
                    log.write("9999", new StringBuffer().append("MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO ").append(processTypeDesc).append(" UNIQUE_ID: ").append(uniqueId).toString());
                    return;
                }
                precedenceRule = new MvnoDonorNotifyPrecedenceRules(processType);
                // recupero l'insieme delle notifiche di quella richiesta che ho già mandato per verificare le regole di precedenza
                MnpMvnoNotificaDonOut exampleNotificaDonOut = new MnpMvnoNotificaDonOut();
                exampleNotificaDonOut.setDaScodare(new Long(0));
                exampleNotificaDonOut.setBusinessId(mvnoNotificaDonOut.getBusinessId());
                notificheEffettuate = dao.findByExample(exampleNotificaDonOut);
                //prima di tutto verifico le regole di precedenza
                if (!precedenceRule.checkRules(mvnoNotificaDonOut.getEventoDbc(), notificheEffettuate))
                {
                    log.write("9999", new StringBuffer().append(" REGOLE DI PRECEDENZA NON RISPETTATE PER LA NOTIFICA DEL PROCESSO ").append(processTypeDesc).append(" :[").append(Func.getFieldDescription(mvnoNotificaDonOut)).append("]").toString());
                    // Throwing leaves the flag at 1, so the row stays pending and can be queued
                    // again by recuperoQueue.
                    throw new RuleException("Le regole di precedenza non sono rispettate");
                }
                // Only event 4 with outcome code 00 advances the request state before sending. The
                // business object class follows the macro process type, and a
                // StateTransitionNotPossibleException is ignored so that a refused transition does
                // not stop the notification from being sent.
                if (mvnoNotificaDonOut.getEventoDbc().intValue() == 4 
                    && mvnoNotificaDonOut.getCodiceEsito().equals("00"))
                {
                    if (processType.equals("D"))
                    {
                        RichiestaDonorBO richiestaDonor = new RichiestaDonorBO(mvnoNotificaDonOut.getIdRichiestaDbc());
                        // isPrjHoc decides which of the two validating transitions the donor
                        // request performs.
                        if (richiestaDonor.isPrjHoc())
                        {
                            try
                            {
                                richiestaDonor.avanzaStatoInValidating1(null, -1, log);
                            }
                            catch (StateTransitionNotPossibleException stex)
                            {
                               
                            }
                        }
                        else
                        {
                            try
                            {
                                richiestaDonor.avanzaStatoInValidating(null, -1, log);
                            }
                            catch (StateTransitionNotPossibleException stex)
                            {
                               
                            }
                        }
                    }
                    else if (processType.equals("V"))
                    {
                        RichiestaDonorVirtualeBO richiestaDonorVirt = new RichiestaDonorVirtualeBO(mvnoNotificaDonOut.getIdRichiestaDbc());
                        try
                        {
                            richiestaDonorVirt.avanzaStatoInInValidazione(log);    
                        }
                        catch (StateTransitionNotPossibleException stex)
                        {
                            
                        }
                    }
                    else if (processType.equals("W"))
                    {
                        RichiestaRecipientVirtualeBO richiestaRecVirt = new RichiestaRecipientVirtualeBO(mvnoNotificaDonOut.getIdRichiestaDbc());
                        try
                        {
                            richiestaRecVirt.avanzaStatoInValidazione(log);    
                        }
                        catch (StateTransitionNotPossibleException stex)
                        {
                            
                        }
                    }
                        
                }
                // The record is rendered before the flag changes, so a formatting failure leaves
                // the row pending at 1.
                String tracciato = formatter.getTracciato(mvnoNotificaDonOut);
                // The row is marked as sent, timestamped and flushed before the Obdenia call is
                // made.
                mvnoNotificaDonOut.setDaScodare(new Long(0));
                mvnoNotificaDonOut.setDataInvio(new Date());
                dao.merge(mvnoNotificaDonOut);
                dao.flush();
                // The log entry below is written only when notificaMvno returns normally.
                ibHanlder.notificaMvno(tracciato,mvnoNotificaDonOut.getIdRichiestaDbc(),mvnoNotificaDonOut.getEventoDbc().intValue());
                log.write("9999", 
                          new StringBuffer().append("TRACCIATO INVIATO VIA OBDENIA NEL PROCESSO ").append(processTypeDesc).append(" : ").append(tracciato).toString());
                break;
            default:
                // Any flag value other than 0, 1 or 3 is rejected.
                throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
        }
    }

    public void processSingleEvent(int event, RequestIF requestBO, Object param)
            throws Exception
    {
        String idRichiesta = null;
        String processType = null;
        try
        {
            MnpMvnoNotificaDonOut mvnoNotificaDonOut = null;
            // The macro process type decides both which business object class the request is cast
            // to and which formatDto overload builds the row; the request id is only used for
            // logging.
            if (requestBO.getMacroProcessType().equals("D"))
            {
                idRichiesta = ((RichiestaDonorBO) requestBO).getDTO().getId_richiesta();
                mvnoNotificaDonOut = formatter.formatDto(event,(RichiestaDonorBO) requestBO,param);
            }
            else if (requestBO.getMacroProcessType().equals("V"))
            {
                idRichiesta = ((RichiestaDonorVirtualeBO) requestBO).getDTO().getIdRichiesta();
                mvnoNotificaDonOut = formatter.formatDto(event,(RichiestaDonorVirtualeBO) requestBO,param);
            }
            else if (requestBO.getMacroProcessType().equals("W"))
            {
                idRichiesta = ((RichiestaRecipientVirtualeBO) requestBO).getDTO().getIdRichiesta();
                mvnoNotificaDonOut = formatter.formatDto(event,(RichiestaRecipientVirtualeBO) requestBO,param);
            }
            else
            {
                throw new UnsupportedProcessException("Processo non supportato:"+ requestBO.getClass().getName());
            }
            processType = requestBO.getMacroProcessType();
            log.write("0090","EVENTO=["+ event+"] - ID RICHIESTA:"+ idRichiesta);
            // Flag 1 marks the row as pending, so both processHandleMessage and recuperoQueue
            // treat it as still to be sent.
            mvnoNotificaDonOut.setDaScodare(new Long(1));
            dao.save(mvnoNotificaDonOut);
            log.write("9999", 
                      new StringBuffer().append("MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_DON_OUT - UNIQUE_ID:").append(mvnoNotificaDonOut.getUniqueId()).toString());
            // Queued only after the save, and the message carries the unique id read from the
            // saved row.
            inserisciInCoda(mvnoNotificaDonOut, processType);
            log.write("0046","MessageQueueMvnoOut");  
            log.write("0091","EVENTO=["+ event+"] - ID RICHIESTA:"+ idRichiesta);
        }
        catch (Exception ex)
        {
            // Errors are logged with the request id, which is still null if the failure came
            // before it was read, and then rethrown unchanged.
            ex.printStackTrace();
            log.write("0092", "ID RICHIESTA:"+ idRichiesta);
            log.error(ex, "");
            throw ex;
        }
    }

    public void scodaPerRecovery(NotificationMessage msg) throws Exception
    {
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
        Long uniqueId = new Long(message.getUnique_id());
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = dao.findById(uniqueId);
        if (mvnoNotificaDonOut == null)
        {
            throw new Exception(new StringBuffer().append("ERRORE DURANTE scodaPerRecovery, LA NOTIFICA DONOR UNIQUE_ID :").append(uniqueId).append(" NON ESISTE SUL DB").toString());
        }
        // Sets the flag to 0 without sending anything. Later messages for this row are then
        // dropped by processHandleMessage, and the row counts among the rows at 0 that the
        // precedence rules check.
        mvnoNotificaDonOut.setDaScodare(new Long(0));
        dao.merge(mvnoNotificaDonOut);
        log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");            
    }

    public void manageQueueRestoreEvent() throws Exception
    {
        // Queues again the rows that the time-window check parked at 3.
        recuperaMessaggi(3);
    }

    public void recuperoQueue() throws Exception
    {
        // Queues again the rows still pending at 1.
        recuperaMessaggi(1);
    }

    private void recuperaMessaggi(int daScodare) throws Exception
    {
        UserTransaction uTX = null;
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = null;
        String processType = null;
        
        // All rows with the given flag are loaded before any transaction starts; each row is then
        // handled in its own user transaction.
        List messaggiRecuperati = dao.findByProperty("daScodare", new Long(daScodare));
        Iterator iterMessage = messaggiRecuperati.iterator();
        while (iterMessage.hasNext())
        {
            try
            {
                mvnoNotificaDonOut = (MnpMvnoNotificaDonOut) iterMessage.next();
                uTX = UserTransactionUtility.beginUserTransaction();
                // i messaggi scodati per finestre temporali tornano da notificare
                if (daScodare == 3)
                {
                    mvnoNotificaDonOut.setDaScodare(new Long(1L));
                    dao.merge(mvnoNotificaDonOut);
                }
                try
                {
                    // The macro process type is looked up by request id through BoFactory; an
                    // unknown request is logged and rethrown into the catch below.
                    processType = BoFactory.getMacroProcessType(mvnoNotificaDonOut.getIdRichiestaDbc());
                }
                catch (NonExistantProcessException ex)
                {
                    log.write("9999", new StringBuffer().append("LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : ").append(mvnoNotificaDonOut.getIdRichiestaDbc()).toString());
                    throw ex;
                }
                inserisciInCoda(mvnoNotificaDonOut, processType);
                log.write("0046","MessageQueueMvnoOut");   
                UserTransactionUtility.endUserTransaction(uTX, true);
            }
            catch (Throwable ex)
            {
                // Any Throwable ends only this row's transaction with false, and the loop
                // continues with the next row; for flag 3 the reset to 1 belongs to that same
                // transaction.
                log.write("9999",new StringBuffer().append("ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE ").append(daScodare).append(", UNIQUE_ID : ").append(mvnoNotificaDonOut.getUniqueId()).toString());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
    }
    
    /**
     * Resends directly via Obdenia, bypassing the queue, daScodare and the precedence rules. Only
     * dataInvio is updated, and only after the send returns.
     */
    public void retryIBSend(Long uniqueId, int notificationType) throws Exception
    {
        ObdeniaHandler ibHandler = new ObdeniaHandler();
        String tracciato = null;
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = dao.findById(uniqueId);
        if (mvnoNotificaDonOut == null)
        {
            throw new Exception(new StringBuffer().append("ERRORE DURANTE retryIBSend, LA NOTIFICA DONOR UNIQUE_ID :").append(uniqueId).append(" NON ESISTE SUL DB").toString());
        }
        // Unlike processHandleMessage, this path leaves the flag untouched, so a row still at 1
        // stays pending and can also be sent through the queue.
        tracciato = formatter.getTracciato(mvnoNotificaDonOut);
        log.write("9999",new StringBuffer().append("TRACCIATO INVIATO VIA OBDENIA: ").append(tracciato).toString());
        ibHandler.notificaMvno(tracciato,mvnoNotificaDonOut.getIdRichiestaDbc(),mvnoNotificaDonOut.getEventoDbc().intValue());
        mvnoNotificaDonOut.setDataInvio(new Date());
        dao.merge(mvnoNotificaDonOut);
    }

    public void retryQueueSend(Long uniqueId, int notificationType) throws Exception
    {
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = dao.findById(uniqueId);
        String processType = null;
        if (mvnoNotificaDonOut == null)
        {
            throw new Exception(new StringBuffer().append("ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :").append(uniqueId).append(" NON ESISTE SUL DB").toString());
        }
        // Resetting to 1 before queueing makes processHandleMessage send the row instead of
        // dropping it as handled; the time window and the precedence rules then apply as for a
        // normal send.
        mvnoNotificaDonOut.setDaScodare(new Long(1L));
        dao.merge(mvnoNotificaDonOut);
        try
        {
            processType = BoFactory.getMacroProcessType(mvnoNotificaDonOut.getIdRichiestaDbc());
        }
        catch (NonExistantProcessException ex)
        {
            log.write("9999", new StringBuffer().append("LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : ").append(mvnoNotificaDonOut.getIdRichiestaDbc()).toString());
            throw ex;
        }
        inserisciInCoda(mvnoNotificaDonOut, processType);
        log.write("0046","MessageQueueMvnoOut");   
    }
    
    /**
     * Wraps the unique id in a donor-out MVNO notification tagged with the macro process type and
     * queues it under MESSAGE_SELECTOR; every method in this class that queues a row goes through
     * here.
     */
    private void inserisciInCoda(MnpMvnoNotificaDonOut notificaDonOut, String processType) throws Exception
    {
        NotificationMessage message = null;
        message = creaUniqueIdNotificationMessage(notificaDonOut.getUniqueId(),NotificationMessageIF.NotificationType_Mvno_DonorOut, NotificationMessageIF.SystemProvider_Mvno, processType);
        inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
        
    }
}
