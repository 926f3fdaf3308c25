/*
 * Drives HomeZone OLO cessation requests through the HZ_SIMBA_OUT table. For event 1,
 * notifySingleEvent stores a row to send with daInviare=1 and daScodare=0, which
 * loadDataToDispatch, createRecords and updateDataToDispatch then read, format and write back. For
 * event 2, notifyBatchEvent takes a file name, sets daScodare=1 on that file's rows and queues one
 * message per row. handleMessage receives each message, skips message IDs it has already seen, and
 * passes the message to processaCessazioneHzOLO. That method moves the request to completed only
 * while daScodare is 1. getInstance creates one shared instance on first use.
 */
package mnp.systemcontroller.simba;

import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.database.hb.dao.homezone.HzSimbaOutDAO;
import mnp.database.hb.dto.homezone.HzSimbaOut;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.simba.formatcontroller.SimbaFormatController;
import mnp.utility.Func;
import mnp.utility.RTGHelper;

public class SimbaController extends SystemController
{
    private static SimbaFormatController formatter = new SimbaFormatController();
    private static final String codiceLog = "QA";
    private static volatile SimbaController onlyInstance = null;
    private final String versione = "3.3";
    /**
     * Caches the Class object that getInstance locks on.
     */
    static Class secMnpControllerClass;

    /**
     * A failure in logInit is printed and rethrown, so no instance is kept.
     */
    private SimbaController() throws Exception
    {
        try
        {
            logInit(codiceLog);
        }
        catch (Exception ex)
        {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
    }

    /**
     * Double-checked lazy creation: the volatile onlyInstance is tested again inside the
     * synchronized block, so concurrent first calls build only one controller.
     */
    public static SimbaController getInstance() throws Exception
    {
        if (onlyInstance == null) {
            Class c;
            if (secMnpControllerClass == null)
            {
                c = classForName("mnp.systemcontroller.secmnp.SecMnpController");
                secMnpControllerClass = c;
            }
            else
            {
                c = secMnpControllerClass;
            }
            synchronized (c) {
                if (onlyInstance == null) {
                    onlyInstance = new SimbaController();
                }
            }
        }
        return onlyInstance;
    }

    protected int getSystemControllerProvider()
    {
        return SystemControllerIF.SystemProvider_Simba;
    }

    public void handleMessage(NotificationMessage messaggio) throws Exception
    {
        // Runs before the try block, so a non-numeric type throws NumberFormatException without
        // the error logging below.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType());
        log.write("0001", " Smistamento messaggio versione " + versione);
        log.write("9999", versione + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
        // A message whose ID checkJMSMessageID reports is logged and skipped without processing.
        if (checkJMSMessageID(messaggio.getMessageID()))
        {
            log.write("0077", Func.getFieldDescription(messaggio));
            return;
        }

        try
        {
            switch (notificationtype)
            {
                case NotificationMessageIF.NotificationType_Simba_HZCessazzioneOLO:
                    processaCessazioneHzOLO(messaggio);
                    break;
                default:
                    log.write("0032", "Tipo notifica sconosciuto");
            }
            // Reached only when processing did not throw, so the ID is recorded for handled types
            // and for unknown types alike.
            insertJMSMessageID(messaggio.getMessageID());
            log.write("0002", " Smistamento messaggio");
        }
        catch (Throwable th)
        {
            th.printStackTrace();
            if (messaggio != null)
            {
                log.write("9999", "ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato())+ "]");
                log.write("0003", " Smistamento messaggio");
            }
            // Any Throwable, including Errors, is rethrown as a plain Exception that carries only
            // the original message.
            throw new Exception(th.getMessage());
        }
    } // end of handleMessage()


    /**
     * Reloads the row by the message's unique id and acts on daScodare. 0 or 3 is only logged, 1
     * is reset to 0 and the request is advanced to completed with the row's file name, and any
     * other value throws. The message must be a UniqueIdNotificationMessage.
     */
    private void processaCessazioneHzOLO(NotificationMessage messaggio) throws Exception
    {
        UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage)messaggio;
        HzSimbaOutDAO dao = new HzSimbaOutDAO();
        HzSimbaOut simbaOut = dao.findById(new Long(uidMessage.getUnique_id()));
        int daScodare = simbaOut.getDaScodare().intValue();
        switch (daScodare)
        {
            case 0:
            case 3:
                log.write("0078", "UNIQUE_ID: " + uidMessage.getUnique_id());
                break;
            case 1:
                // Puts the row back to 0, the value that case 0 only logs.
                simbaOut.setDaScodare(new Long(0));
                RichiestaHZCessazioneOloBO bo = new RichiestaHZCessazioneOloBO(simbaOut.getIdRichiesta());
                bo.avanzaStatoInEspletata(log,simbaOut.getNomeFile());
                break;
            default:
                throw new Exception("La richiesta con unique_id " + uidMessage.getUnique_id() + " non esistente sul DB (HZ_SIMBA_OUT)");
        }
    }


    /**
     * Handles only event 1, and requestBO must be a RichiestaHZCessazioneOloBO. On failure the
     * request id is logged, or null if the row was not yet built, and the exception is rethrown.
     */
    public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception
    {
        HzSimbaOut simbaOut = null;
        if (1 != event) throw new UnsupportedOperationException("Evento non gestito: " + event);
        try
        {
            RichiestaHZCessazioneOloBO request = (RichiestaHZCessazioneOloBO) requestBO;
            log.write("0090", "EVENTO=[" + event + "] - ID RICHIESTA:" + request.getDTO().getIdRichiesta());
            // Index 0 holds the directory-number prefix and index 1 the number, stored in separate
            // columns.
            String[] rtgSplitted = RTGHelper.split(request.getDTO().getDirectoryNumber());
            simbaOut = new HzSimbaOut();
            simbaOut.setIdRichiesta(request.getDTO().getIdRichiesta());
            simbaOut.setDaInviare(new Long(1));
            simbaOut.setMsisdn(request.getDTO().getMsisdn());
            simbaOut.setPrefissoDn(rtgSplitted[0]);
            simbaOut.setNumeroDn(rtgSplitted[1]);
            // With 0, processaCessazioneHzOLO ignores this row until notifyBatchEvent raises the
            // value to 1.
            simbaOut.setDaScodare(new Long(0));
            HzSimbaOutDAO dao = new HzSimbaOutDAO();
            dao.save(simbaOut);
            log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN HZ_SIMBA_OUT - UNIQUE_ID:" + simbaOut.getUniqueId());
            log.write("0091", "EVENTO=[" + event + "] - ID RICHIESTA:" + request.getDTO().getIdRichiesta());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            log.write("9999", "Impossibile notificare la richiesta:" + (simbaOut != null ? simbaOut.getIdRichiesta() : null) + " , exception:" + ex.getMessage());
            log.write("0092", "idRichiesta:" + (simbaOut != null ? simbaOut.getIdRichiesta() : null));
            throw ex;
        }
    }


    /**
     * Handles only event 2, and param must be the file name. Every row with that nomeFile gets
     * daScodare 1 and one queued message with process type "CO". Log code 0091 is written on
     * success and on failure, and the exception is then rethrown.
     */
    public void notifyBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception
    {
        if (2 != event) throw new UnsupportedOperationException("Evento non gestito: " + event);
        String nomeFile =(String)param;
        try
        {
            log.write("0090","NOME FILE:" + nomeFile);
            HzSimbaOutDAO dao = new HzSimbaOutDAO();
            List records = dao.findByProperty("nomeFile",nomeFile);
            NotificationMessage messaggio = null;
            int n = records.size();
            for (int i=0; i<n; i++)
            {
                HzSimbaOut simbaOut = (HzSimbaOut)records.get(i);
                simbaOut.setDaScodare(new Long(1));
                // The unique id carried as text lets processaCessazioneHzOLO reload the same row
                // with findById.
                messaggio = creaUniqueIdNotificationMessage(simbaOut.getUniqueId().toString(),"CO",NotificationMessageIF.NotificationType_Simba_HZCessazzioneOLO);
                inserisciNotificaInCoda(messaggio);
                log.write("0046","MessageQueueSimbaOut - UNIQUE_ID: " + simbaOut.getUniqueId());
            }
            log.write("0091","NOME FILE:" + nomeFile);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            log.write("0091","NOME FILE:" + nomeFile);
            throw ex;
        }
    }

    /**
     * The event is stored as a decimal string, which handleMessage parses back with
     * Integer.parseInt.
     */
    private NotificationMessage creaUniqueIdNotificationMessage(String uniqueId, String processType, int event)
    {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(Integer.toString(event));
        messaggio.setProcessType(processType);
        messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_SIMBA);
        return messaggio;
    }

    /**
     * Returns every row with daInviare 1; unlike the SMS table, no send date is checked.
     */
    public List loadDataToDispatch()
    {
        HzSimbaOutDAO dao = new HzSimbaOutDAO();
        return dao.findByProperty("daInviare", new Long(1));
    }

    public List createRecords(List hzSimbaOutList) throws Exception
    {
        return formatter.formatRecords(hzSimbaOutList);
    }

    /**
     * Merges each row in order. There is no catch, so an exception stops the loop and leaves
     * earlier rows merged.
     */
    public void updateDataToDispatch(List hzSimbaOutList)
    {
        HzSimbaOutDAO dao = new HzSimbaOutDAO();
        int n = hzSimbaOutList.size();
        for(int i=0; i<n; i++)
        {
            dao.merge((HzSimbaOut)hzSimbaOutList.get(i));
        }

    }
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
