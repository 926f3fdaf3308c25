/*
 * Receives MVNO credit-transfer traces, stores them, and later processes them by routing them to
 * the matching porting business objects. processAcqIbEvent validates a raw trace. An accepted
 * trace is saved as a MnpMvnoTcIn row with daScodare 1, and a JMS notification carrying its unique
 * id is queued; a rejected trace goes to the discard table instead. processHandleMessage reloads
 * that row by id, checks its daScodare state, calls the BO chosen by event type and process type,
 * and sets the state to 0. Rows left in state 1 or 3 can be queued again through recuperoQueue or
 * manageQueueRestoreEvent.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoScartoTcInDAO;
import mnp.database.hb.dao.MnpMvnoTcInDAO;
import mnp.database.hb.dto.MnpMvnoScartoTcIn;
import mnp.database.hb.dto.MnpMvnoTcIn;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoTcInFormatController;

public class MvnoTcInEventHandler extends AbstractEventHandler
{

    // -------- SETTINGS --------
    private ProcessLogger log = null;

    // -------- DAO --------
    private MnpMvnoTcInDAO dao = null;
    /**
     * Discarded traces go to their own table through this DAO, kept apart from accepted rows in
     * dao.
     */
    private MnpMvnoScartoTcInDAO daoScarti = null;

    // -------- MESSAGES --------
    private NotificationMessage message = null;

    // -------- CONSTANTS --------
    private static final String MESSAGE_SELECTOR_TC_IN = "creditTransferIn";

    /**
     * Compared with tipoEvento in processHandleMessage. A row with any other code calls no BO but
     * is still marked as processed (0).
     */
    private static final String TIPO_EVENTO_TRASFERIMENTO_CREDITO = "01";
    private static final String TIPO_EVENTO_SBLOCCO_CREDITO_ANOMALO = "02";
    private static final String TIPO_EVENTO_SBLOCCO_IMPORTO = "03";

    /**
     * Property name passed to dao.findByProperty to select rows by their daScodare state.
     */
    private static final String HIB_PROP_DASCODARE = "daScodare";

    /**
     * The logger is supplied by the caller; the two DAOs belong to this handler.
     */
    public MvnoTcInEventHandler(ProcessLogger log)
    {
        this.log = log;
        dao = new MnpMvnoTcInDAO();
        daoScarti = new MnpMvnoScartoTcInDAO();
    }

    /**
     * The result of checkTracciato decides whether the trace is stored and queued (0) or only
     * saved as a discard (1, 2). Any exception, including one thrown for an unexpected result, is
     * logged and rethrown.
     */
    public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper)
        throws Exception
    {
        MvnoTcInFormatController formatter = new MvnoTcInFormatController();
        MnpMvnoScartoTcIn scartoDtoTcIn = null;
        MnpMvnoTcIn dtoTcIn = null;

        String processType = null;
        int esito = -1;

        String tracciato = ibFlowInWrapper.getTracciato();
        
        try
        {
            log.write(
                "0093",
                "RICHIESTA DI TRASFERIMENTO CREDITO DA MVNO - TRACCIATO: " +
                    ibFlowInWrapper.getTracciato()); 

            // The formatter keeps the parsed DTO or the discard DTO, and getDto or getDtoScarto
            // below reads it, so this call must come first.
            esito = formatter.checkTracciato(tracciato);

            // esito: 0 = ok, 1 = scartato, 2 = scartato per errore di parsing
            if (esito == 0)
            {
                // Setto il dto MnpTcIn
                dtoTcIn = formatter.getDto();

                // Valorizzo dto con dati di OBDENIA
                dtoTcIn.setIdreqObdenia(ibFlowInWrapper.getTid());
                // The event number is stored as a Long, together with the Obdenia request id set
                // above.
                dtoTcIn.setEventoDbc(new Long(event));
                // State 1 marks the row as pending: processHandleMessage will process it, and
                // recuperoQueue can re-enqueue it.
                dtoTcIn.setDaScodare(new Long(1L));

                // Inserimento del dto per salvare i dati su DB
                dao.save(dtoTcIn);
                log.write("0095", "MNP_MVNO_TC_IN");

                // Inserisco la notifica sulla coda JMS
                processType = BoFactory.getMacroProcessType(dtoTcIn.getIdRichiestaDbc());

                // The message carries only the unique id and the process type. The handler reloads
                // the row by id and throws if it is missing, so the row has to be saved before
                // this enqueue.
                message = creaUniqueIdNotificationMessage(
                    dtoTcIn.getUniqueId(),
                    NotificationMessageIF.NotificationType_Mvno_CreditTransferIn,
                    NotificationMessageIF.SystemProvider_Mvno,
                    processType);
                inserisciNotificaInCoda(message, MESSAGE_SELECTOR_TC_IN);

                log.write("0046", "MessageQueueMvnoIn");

            }
            else if (esito == 1)
            {
                // A discarded trace is stored without an exception, so the caller sees success.
                // Only the Obdenia action log records the failed outcome.
                scartoDtoTcIn = formatter.getDtoScarto();
                // The Obdenia tid links the discard row to the incoming request.
                scartoDtoTcIn.setIdreqObdenia(ibFlowInWrapper.getTid());

                daoScarti.save(scartoDtoTcIn);
                logIBAction(
                    ibFlowInWrapper.getTid(),
                    ibFlowInWrapper.getIdSystem(),
                    null,
                    ActionLogMapping.RicezioneNotificaObdenia,
                    false);

            }
            else if (esito == 2)
            {
                // Stores the discard the same way as result 1, but first logs the raw trace so the
                // parse failure can be traced.
                log.write("9999",
                    "TRACCIATO DI TRASFERIMENTO CREDITO IN INGRESSO DA MVNO SCARTATO PER ERRORE DI PARSING, TRACCIATO :" +
                        tracciato);

                scartoDtoTcIn = formatter.getDtoScarto();
                scartoDtoTcIn.setIdreqObdenia(ibFlowInWrapper.getTid());
                daoScarti.save(scartoDtoTcIn);
                logIBAction(
                    ibFlowInWrapper.getTid(),
                    ibFlowInWrapper.getIdSystem(),
                    null,
                    ActionLogMapping.RicezioneNotificaObdenia,
                    false);
            }
            else
            {
                // Unknown result codes are turned into an exception, which the catch below logs
                // and rethrows.
                throw new Exception(
                    "Errore durante il processamento del tracciato di trasferimento credito da mvno. " +
                        "esito inconsistente : " + esito);
            }
        }
        catch (Exception ex)
        {
            // Records the failed action and rethrows, so the caller also sees errors from save,
            // enqueue or the discard branches.
            ex.printStackTrace();
            /*
             * Loggo la notifica in errore
             */
            log.write("0096", " TID: " + ibFlowInWrapper.getTid() + " TRACCIATO: " +
                ibFlowInWrapper.getTracciato());
            logIBAction(
                ibFlowInWrapper.getTid(),
                ibFlowInWrapper.getIdSystem(),
                null,
                ActionLogMapping.RicezioneNotificaObdenia,
                false);

            throw ex;
        }
    }

    /**
     * Elabora la notifica di trasferimento credito in base al tipo evento
     * e al processo della richiesta.
     */
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali)
        throws Exception
    {
        // The cast requires a UniqueIdNotificationMessage; any other message type throws
        // ClassCastException.
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
        Long uniqueId = new Long(message.getUnique_id());
        MnpMvnoTcIn mvnoTcIn = this.dao.findById(uniqueId);

        String processType = message.getProcessType();

        // The description is used only in the not-found error text.
        String processTypeDesc = ProcessMapper.getProcessoByID(processType);

        int daScodare = -1;

        if (mvnoTcIn == null)
        {
            throw new Exception(
                "LA RICHIESTA DI TRASFERIMENTO CREDITO NEL PROCESSO " + processTypeDesc
                    + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        }

        daScodare = mvnoTcIn.getDaScodare().intValue();
        // daScodare: 0 = elaborato, 1 = da elaborare, 3 = scodato per finestre temporali
        switch (daScodare)
        {
        // Rows in state 0 (already processed) or 3 (parked) are only logged, so a repeated
        // delivery does no second BO call.
        case 0:
        case 3:
            log.write("0078", "RICHIESTA DI PORTING UNIQUE_ID: " + uniqueId);
            break;

        case 1:

            /*
             * Siamo fuori dalle finestre temporali quindi il messaggio deve essere
             * rimesso in coda
             */
            if (fuoriFinestreTemporali)
            {

                // Parks the row in state 3 instead of processing it; manageQueueRestoreEvent will
                // later set it back to 1 and enqueue it again.
                mvnoTcIn.setDaScodare(new Long(3L));
                this.dao.merge(mvnoTcIn);

                log.write("9999",
                    "MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: " + uniqueId);

            }
            else
            {

                String evento = mvnoTcIn.getTipoEvento();

                if (evento.equals(MvnoTcInEventHandler.TIPO_EVENTO_TRASFERIMENTO_CREDITO))
                {

                    // Process type D uses the donor BO, V the virtual donor BO and W the virtual
                    // recipient BO. Any other letter calls no BO.
                    if (processType.equalsIgnoreCase("D"))
                    {

                        RichiestaDonorBO donorBO = new RichiestaDonorBO(mvnoTcIn.getIdRichiestaDbc());

                        try
                        {
                            // The residual amount is parsed with Float.parseFloat ("12.50" becomes
                            // 12.5f); a non-numeric value throws out of this method and the row
                            // stays in state 1. The flag counts as true only for "Y".
                            // Annulled-request and state-transition exceptions are caught, so the
                            // row is still marked 0.
                            donorBO.createTcRequest(
                                Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),
                                null,
                                mvnoTcIn.getFlagVerificaCreditoAnomalo().equals("Y") ? true : false,
                                null,
                                log);
                        }
                        catch (RequestAnnullatedException ex)
                        {
                        }
                        catch (StateTransitionNotPossibleException ex)
                        {
                        }
                    }
                    else if (processType.equalsIgnoreCase("V"))
                    {

                        RichiestaDonorVirtualeBO donVirtBO = new RichiestaDonorVirtualeBO(
                            mvnoTcIn.getIdRichiestaDbc());
                        try
                        {

                            // The virtual BOs get the current time as the notification date, while
                            // the donor branch passes null.
                            Date dataNotifica = new Date();

                            donVirtBO.createTcRequest(
                                Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),
                                dataNotifica,
                                mvnoTcIn.getFlagVerificaCreditoAnomalo().equals("Y") ? true : false,
                                null,
                                log);
                        }
                        catch (RequestAnnullatedException e)
                        {
                        }
                        catch (StateTransitionNotPossibleException e)
                        {
                        }

                    }
                    else if (processType.equalsIgnoreCase("W"))
                    {

                        RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO(
                            mvnoTcIn.getIdRichiestaDbc());

                        try
                        {

                            Date dataNotifica = new Date();

                            recVirtBo.createTcRequest(Float.parseFloat(mvnoTcIn
                                .getImportoCreditoResiduo()), dataNotifica,
                                mvnoTcIn.getFlagVerificaCreditoAnomalo().equals("Y") ? true : false,
                                null,
                                log);

                        }
                        catch (RequestAnnullatedException e)
                        {
                        }
                        catch (StateTransitionNotPossibleException e)
                        {
                        }

                    }

                }
                else if (evento.equals(MvnoTcInEventHandler.TIPO_EVENTO_SBLOCCO_CREDITO_ANOMALO))
                {

                    // One timestamp is shared by all three process-type branches of this event.
                    Date dataNotifica = new Date();

                    if (processType.equalsIgnoreCase("D"))
                    {

                        RichiestaDonorBO donorBo = new RichiestaDonorBO(mvnoTcIn.getIdRichiestaDbc());
                        // getTcRequest is cast to the donor TC BO; these calls have no catch, so
                        // any exception leaves the row in state 1.
                        RichiestaDonorTcBO donorTcBo = ((RichiestaDonorTcBO) donorBo.getTcRequest());

                        donorTcBo.notificaRicezioneSbloccoCreditoAnomalo(
                            Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),
                            log);

                    }
                    else if (processType.equalsIgnoreCase("V"))
                    {

                        RichiestaDonorVirtualeBO donVirtBo = new RichiestaDonorVirtualeBO(
                            mvnoTcIn.getIdRichiestaDbc());
                        RichiestaDonorVirtualeTcBO donVirtTcBo = ((RichiestaDonorVirtualeTcBO) donVirtBo
                            .getTcRequest());

                        donVirtTcBo.notificaRicezioneSbloccoCreditoAnomalo(
                            dataNotifica,
                            Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),
                            log);

                    }
                    else if (processType.equalsIgnoreCase("W"))
                    {

                        RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO(
                            mvnoTcIn.getIdRichiestaDbc());
                        RichiestaRecipientVirtualeTcBO recVirtTcBo = ((RichiestaRecipientVirtualeTcBO) recVirtBo
                            .getTcRequest());

                        recVirtTcBo.notificaRicezioneSbloccoCreditoAnomalo(
                            dataNotifica,
                            Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),
                            log);

                    }

                }
                else if (evento.equals(MvnoTcInEventHandler.TIPO_EVENTO_SBLOCCO_IMPORTO))
                {

                    // As for the anomalous-credit release, one timestamp serves every branch of
                    // the amount release.
                    Date dataNotifica = new Date();

                    if (processType.equalsIgnoreCase("D"))
                    {

                        RichiestaDonorBO donorBo = new RichiestaDonorBO(mvnoTcIn.getIdRichiestaDbc());
                        RichiestaDonorTcBO donorTcBo = ((RichiestaDonorTcBO) donorBo.getTcRequest());

                        donorTcBo.notificaRicezioneSbloccoImporto(
                            Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),
                            log);

                    }
                    else if (processType.equalsIgnoreCase("V"))
                    {

                        RichiestaDonorVirtualeBO donVirtBo = new RichiestaDonorVirtualeBO(
                            mvnoTcIn.getIdRichiestaDbc());
                        RichiestaDonorVirtualeTcBO donVirtTcBo = ((RichiestaDonorVirtualeTcBO) donVirtBo
                            .getTcRequest());

                        donVirtTcBo.notificaRicezioneSbloccoImporto(
                            dataNotifica,
                            Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),
                            log);

                    }
                    else if (processType.equalsIgnoreCase("W"))
                    {

                        RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO(
                            mvnoTcIn.getIdRichiestaDbc());
                        RichiestaRecipientVirtualeTcBO recVirtTcBo = ((RichiestaRecipientVirtualeTcBO) recVirtBo
                            .getTcRequest());

                        recVirtTcBo.notificaRicezioneSbloccoImporto(
                            dataNotifica,
                            Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),
                            log);

                    }

                }

                // Reached after any event and process combination that did not throw. State 0
                // makes later deliveries of the same id only log.
                mvnoTcIn.setDaScodare(new Long(0L));
                this.dao.merge(mvnoTcIn);

            }
            break;

        default:
            // Any daScodare value other than 0, 1 or 3 stops processing with this exception.
            throw new UnsupportedOperationException(
                "PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE: " + daScodare);

        }

    }

    /**
     * Re-enqueues parked rows (state 3); recuperaMessaggi sets each one back to 1 first.
     */
    public void manageQueueRestoreEvent() throws Exception
    {
        this.recuperaMessaggi(3);

    }

    /**
     * Re-enqueues rows still pending (state 1) without changing their state.
     */
    public void recuperoQueue() throws Exception
    {
        this.recuperaMessaggi(1);
    }

    /**
     * Each row is handled in its own user transaction. A failure rolls back only that row's state
     * change and enqueue, and the loop goes on to the next row.
     */
    private void recuperaMessaggi(int daScodare) throws Exception
    {

        UserTransaction uTX = null;

        MnpMvnoTcIn mnpMvnoTcIn = null;

        String processType = null;

        NotificationMessage message = null;

        List messaggiRecuperati = dao.findByProperty(
            MvnoTcInEventHandler.HIB_PROP_DASCODARE,
            new Long(daScodare));

        Iterator iterMessage = messaggiRecuperati.iterator();

        while (iterMessage.hasNext())
        {

            try
            {

                mnpMvnoTcIn = (MnpMvnoTcIn) iterMessage.next();

                uTX = UserTransactionUtility.beginUserTransaction();

                // i messaggi scodati tornano da elaborare
                if (daScodare == 3)
                {
                    // Resetting to 1 in the same transaction as the enqueue makes sure the handler
                    // processes the message rather than just logging it as parked.
                    mnpMvnoTcIn.setDaScodare(new Long(1L));
                    this.dao.merge(mnpMvnoTcIn);
                }

                processType = BoFactory.getMacroProcessType(mnpMvnoTcIn.getIdRichiestaDbc());

                message = creaUniqueIdNotificationMessage(
                    mnpMvnoTcIn.getUniqueId(),
                    NotificationMessageIF.NotificationType_Mvno_CreditTransferIn,
                    NotificationMessageIF.SystemProvider_Mvno,
                    processType);
                inserisciNotificaInCoda(message, MESSAGE_SELECTOR_TC_IN);

                log.write("0046", "MessageQueueMvnoIn");

                // Commits the state change and the enqueue together.
                UserTransactionUtility.endUserTransaction(uTX, true);

            }
            catch (Throwable ex)
            {
                log.write("9999",
                    "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare +
                        ", UNIQUE_ID : " + mnpMvnoTcIn.getUniqueId());
                ex.printStackTrace();

                // Rolls back only the current row; rows already committed are kept.
                UserTransactionUtility.endUserTransaction(uTX, false);
            }

        }
    }
}
