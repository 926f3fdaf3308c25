/*
 * Queues SMS notifications for number-portability requests as rows in MNP_SEC_SMS_OUT and hands
 * them back for sending. notifySingleEvent reads the MSISDN, request id, operator and operation
 * type from a recipient or virtual-donor request. It derives a file type and a send date from the
 * event and saves the row as pending. loadDataFromSecSmsOut, createRecordsFromSmsOut and
 * updateSecSmsOut let a caller read the rows that are due for one file type, turn them into file
 * lines and write changes back. getInstance creates one shared instance on first use, and JMS
 * messages are rejected.
 */
package mnp.systemcontroller.secmnp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpSecSmsOutDAO;
import mnp.database.hb.dto.MnpSecSmsOut;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.secmnp.formatcontroller.SecFormatController;
import mnp.utility.DateUtils;

import org.hibernate.criterion.Restrictions;

public class SecMnpController extends SystemController
{
    /**
     * Log code passed to logInit when the single instance is built.
     */
    private final String codiceLog = "PA";
    private final String versione = "4.0";
    private static volatile SecMnpController onlyInstance = null;
    /**
     * Static formatter that createRecordsFromSmsOut delegates to, shared by every caller.
     */
    private static SecFormatController secFormatController = new SecFormatController();

    static Class secMnpControllerClass;

    /**
     * If logInit fails, the error is printed and rethrown, so getInstance propagates it and
     * onlyInstance stays null for the next attempt.
     */
    private SecMnpController() throws Exception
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
     * Double-checked lazy creation: the volatile onlyInstance is tested without a lock, then again
     * inside a lock on the class object, so concurrent first calls build only one controller. The
     * Class looked up by name is cached in secMnpControllerClass after the first call.
     */
    public static SecMnpController getInstance() throws Exception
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
                    onlyInstance = new SecMnpController();
                }
            }
        }

        return onlyInstance;
    }

    protected int getSystemControllerProvider()
    {
        return SystemControllerIF.SystemProvider_SecMnp;
    }

    public void handleMessage(NotificationMessage messaggio) throws Exception
    {
        throw new UnsupportedOperationException("Il controller non supporta elaborazioni mediante code JMS");
    }  // end of handleMessage()

    /**
     * The argument is compared with tipoFile, so it is a file type from 1 to 9 as set by
     * getTipoFile. Only rows whose send date is not after now and whose daInviare is 1 are
     * selected. If the query throws, the trace is printed and null is returned instead of a list.
     */
    public List loadDataFromSecSmsOut(int event)
    {
        List dtoList = null;
        MnpSecSmsOutDAO mnpSecSmsOutDAO = new MnpSecSmsOutDAO();
        try
        {
            java.util.ArrayList criterion = new java.util.ArrayList();
            criterion.add(Restrictions.eq("tipoFile",new Long(event)));
            // Rows for events 1 and 2 carry a date one working day ahead, so they are selected
            // only from that day on.
            criterion.add(Restrictions.le("dataInvio", new java.util.Date()));
            criterion.add(Restrictions.eq("daInviare", new Long(1)));
            dtoList = mnpSecSmsOutDAO.findByCriteria(criterion);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dtoList;
    }

    /**
     * Builds and saves one MNP_SEC_SMS_OUT row. Macro process type "R" reads recipient fields and
     * "V" reads virtual-donor fields. param is not used.
     */
    public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception
    {
        MnpSecSmsOutDAO dao = new MnpSecSmsOutDAO();
        MnpSecSmsOut secSms = new MnpSecSmsOut();
        RichiestaRecipientBO recipientBO = null;
        RichiestaDonorVirtualeBO donorVirtBO = null;
        String operatore = null;
        String tipoOperazione = null;
        int flagEsp = -1 ;
        if(requestBO.getMacroProcessType().equals("R"))
        {
            recipientBO = (RichiestaRecipientBO) requestBO;
            log.write("0090", " EVENTO: [" + event + "] ID_RICHIESTA: [" + recipientBO.getDTO().getId_richiesta() + "]");
            // The first two characters of the stored MSISDN are dropped, so "1234567" becomes
            // "34567". A value shorter than two characters throws StringIndexOutOfBoundsException.
            secSms.setMsisdn(recipientBO.getDTO().getMsisdn().substring(2));
            secSms.setIdRichiesta(recipientBO.getDTO().getId_richiesta());
            operatore = recipientBO.getDTO().getCodiceOperatoreRecEff();
            tipoOperazione = recipientBO.getExtDTO().getTipo_operazione();
        }
        else if(requestBO.getMacroProcessType().equals("V"))
        {
            donorVirtBO = (RichiestaDonorVirtualeBO) requestBO;
            log.write("0090", " EVENTO: [" + event + "] ID_RICHIESTA: [" + donorVirtBO.getDTO().getIdRichiesta() + "]");
            secSms.setMsisdn(donorVirtBO.getDTO().getMsisdn().substring(2));
            secSms.setIdRichiesta(donorVirtBO.getDTO().getIdRichiesta());
            operatore = donorVirtBO.getDTO().getCodiceOperatoreRecipient();
            tipoOperazione = donorVirtBO.getDTO().getTipoOperazione();
        }

        // getTipoFile and getDataInvio run before dao.save, so an unknown event or operator throws
        // and nothing is stored.
        secSms.setTipoFile(new Long(getTipoFile(event,operatore,tipoOperazione)));
        secSms.setDataInvio(getDataInvio(event));
        // A value of 1 marks the row as pending, and loadDataFromSecSmsOut selects only such rows.
        secSms.setDaInviare(new Long(1));
        dao.save(secSms);
        log.write("9999", "Messaggio da notificare inserito in tabella MNP_SEC_SMS_OUT: " + secSms.getUniqueId());
        log.write("0091", "EVENTO: ["+event+"] ID_RICHIESTA: [" + secSms.getIdRichiesta() + "] TIPO_FILE: [" + secSms.getTipoFile() +"]");

    }

    /**
     * Writes back the changes the caller made to a loaded row. A failure is only printed and not
     * rethrown, so the caller cannot tell that it failed.
     */
    public void updateSecSmsOut(MnpSecSmsOut secSmsOut)
    {
        MnpSecSmsOutDAO mnpSecSmsOutDAO = new MnpSecSmsOutDAO();
        try
        {
            mnpSecSmsOutDAO.merge(secSmsOut);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }

    public List createRecordsFromSmsOut(List secSmsOut) throws Exception
    {
        return secFormatController.createRecordsFromSmsOut(secSmsOut);
    }

    /**
     * Maps the event and operator to one of nine file types: 3*(event-1), plus 1 for a TIMG
     * operator with any other operation, 2 for a TIMG operator with "MTV", and 3 for "COOP".
     * Example: event 2, TIMG, "MTV" gives 3+2=5. Any other operator, or an event outside 1-3,
     * throws.
     */
    private  int getTipoFile(int event, String operatore, String tipoOperazione) throws Exception
    {
        int tipoFile = 0;
        switch (event)
        {
            case 1:
                if(AnagOperatori.isGestoreTIMG(operatore))
                {
                    // A null operation type takes the non-MTV branch and gets type 1.
                    if(tipoOperazione != null && tipoOperazione.equals("MTV"))
                    {
                        tipoFile = 2;
                    }
                    else
                    {
                        tipoFile = 1;
                    }
                }
                else
                {
                    if ("COOP".equals(operatore))
                    {
                        tipoFile = 3;
                    }
                    else
                    {
                        throw new Exception("Operatore sconosciuto: " + operatore);
                    }
                }
                break;
            case 2:
                if(AnagOperatori.isGestoreTIMG(operatore))
                {
                    if(tipoOperazione != null && tipoOperazione.equals("MTV"))
                    {
                        tipoFile = 5;
                    }
                    else
                    {
                        tipoFile = 4;
                    }
                }
                else
                {
                    if ("COOP".equals(operatore))
                    {
                        tipoFile = 6;
                    }
                    else
                    {
                        throw new Exception("Operatore sconosciuto: " + operatore);
                    }
                }
                break;
            case 3:
                if (AnagOperatori.isGestoreTIMG(operatore))
                {
                    if(tipoOperazione != null && tipoOperazione.equals("MTV"))
                    {
                        tipoFile = 8;
                    }
                    else
                    {
                        tipoFile = 7;
                    }
                }
                else
                {
                    if ("COOP".equals(operatore))
                    {
                        tipoFile = 9;
                    }
                    else
                    {
                        throw new Exception("Operatore sconosciuto: " + operatore);
                    }
                }
                break;
            default:
                throw new Exception("Evento SMS sconosciuto: " + event);
        }

        return tipoFile;
    }

    /**
     * Events 1 and 2 are sent one working day after now and event 3 at once. Any other event
     * throws IllegalArgumentException.
     */
    private Date getDataInvio(int event) throws Exception
    {
        Date dataInvio = null;
        switch (event)
        {
            case 1:
            case 2:
                dataInvio = DateUtils.aggiungiGiorniLavorativi(new Date(),1);
                break;
            case 3:
                dataInvio = new Date();
                break;
            default:
                throw new IllegalArgumentException("Evento: " + event + " sconosciuto");
        }
        return dataInvio;
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so getInstance does not
     * have to handle it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
