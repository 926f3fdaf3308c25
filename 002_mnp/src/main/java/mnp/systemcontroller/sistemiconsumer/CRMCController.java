package mnp.systemcontroller.sistemiconsumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.utility.SecurityLogger;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.HZCrmcDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.exception.obdenia.IBSendException;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.dao.sistemiConsumer.HZCrmcIn;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.objects.dao.sistemiConsumer.HZCrmcScartiIn;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.systemcontroller.formatcontroller.OutputOnLineFormatter;
import mnp.utility.Func;
import mnp.utility.HZMap;

import tim.infobus.data.IBData;

/**
 * classe astratta controller
 */
public abstract class CRMCController extends SystemController implements SistemaConsumerIF {

    protected HZCrmcDAO hzCrmcDAO;
    protected RichiestaHZDAO richiestaHZDAO;

    /**
     * Methods that throw UnsupportedOperationException here must be overridden before the *Impl,
     * queue-management or notification methods that call them can run.
     */
    protected CRMCController() throws Exception {
        super();
    }

    /**
     * acquisizione della richiesta di attivazione recipient
     */
    public void acquisisciRichiestaRecipient(IBFlowInWrapper dto, String tipoRichiesta) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * verifica della richiesta di attivazione
     */
    public AttivazioneConsumer check_richiesta(IBData richiesta, String tipo_richiesta) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * inserimento della richiesta nella coda di ingresso
     */
    public String inserisciCodaIn(String codice_errore, AttivazioneConsumer bean_msp) {
        throw new UnsupportedOperationException();
    }

    /**
     * acquisizione della richiesta di Home Zone
     */
    public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * acquisizione della richiesta di Home Zone
     */
    protected int acquisizioneRichiestaHZImpl(IBFlowInWrapper wrapper) throws Exception {
        // 2 is returned when the trace is rejected and stored as a discard. 1 is returned only
        // after the record is saved, queued and logged. Any other format result throws instead of
        // returning.
        int retCode = 2;
        int esitoFormat = -1;
        HZCrmcIn hzCrmcIn = null;
        HZCrmcScartiIn hzCrmcScartiIn = null;
        boolean esitoLoggato = false;
        Long uniqueId = null;
        //ottiene il formattatore del tracciato relativo al sistema che sottopone richieste in HZ
        InputOnLineFormatter formatter = getHZInputOnLineFormatter();
        try {
            //esegue la validazione strutturale dell'xml proveniente da Obdenia e chiama il conseguente salvataggio sulla
            //tabella appropriata
            esitoFormat = formatter.checkAttivazione(wrapper.getTracciato());
            if (esitoFormat == 1) {
                // salvataggio record tracciato acquisito sulla tabella HZ_CRMC_IN
                hzCrmcIn = (HZCrmcIn) formatter.getFormattedFlowInput();
                // A new input record starts at daScodare 1, to be dequeued. processaRichiestaHZ
                // acts only on that value; 0 means in progress and 3 means deferred to the time
                // windows.
                hzCrmcIn.setDaScodare(1);
                // setta l'idreq_obdenia che serve per loggare le azioni con il log di sicurezza
                hzCrmcIn.setIdSystem(wrapper.getIdSystem());
                hzCrmcIn.setIdReqObdenia(wrapper.getTid());
                hzCrmcIn.setTipoServizio(wrapper.getIdService());
                try {
                    // The insert must come first, because it returns the unique id that the queue
                    // message carries and that processaRichiestaHZ uses to reload the row.
                    uniqueId = this.hzCrmcDAO.insertCrmcIn(hzCrmcIn);
                } catch (Exception ex) {
                    log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_CRMC_IN" + ex.getMessage());
                    esitoLoggato = true;
                    // The subscriber in the security log is prefix followed by number. For
                    // example, prefix 02 and number 1234567 give 021234567.
                    this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzCrmcIn.getPrefissoDN()).append(hzCrmcIn.getNumeroDN()).toString(), ActionLogMapping.RicezioneNotificaObdenia, false);
                    throw ex;
                }
                // inserimento record tracciato acquisito sulla coda di ingresso del sistema competente
                try {
                    inserisciCodaInHZ(uniqueId);
                } catch (Exception e) {
                    log.write("9999", "IMPOSSIBILE INSERIRE NELLA CODA DI INGRESSO DEL SISTEMA " + this.getSystemName() + " " + e.getMessage());
                    esitoLoggato = true;
                    this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzCrmcIn.getPrefissoDN()).append(hzCrmcIn.getNumeroDN()).toString(), ActionLogMapping.RicezioneNotificaObdenia, false);
                    throw e;
                }
                this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzCrmcIn.getPrefissoDN()).append(hzCrmcIn.getNumeroDN()).toString(), ActionLogMapping.RicezioneNotificaObdenia, true);
                retCode = 1;

            } else if (esitoFormat == 0) {
                // salvataggio record tracciato non acquisito sulla tabella HZ_CRMC_SCARTI_IN
                hzCrmcScartiIn = (HZCrmcScartiIn) formatter.getRejectedFlowInput();
                hzCrmcScartiIn.setIdSystem(wrapper.getIdSystem());
                hzCrmcScartiIn.setIdReqObdenia(wrapper.getTid());
                hzCrmcScartiIn.setTipoServizio(wrapper.getIdService());
                try {
                    this.hzCrmcDAO.insertCrmcScartiIn(hzCrmcScartiIn);
                } catch (Exception ex) {
                    log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_CRMC_SCARTI_IN " + ex.getMessage());
                    esitoLoggato = true;
                    this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzCrmcScartiIn.getPrefissoDN()).append(hzCrmcScartiIn.getNumeroDN()).toString(), ActionLogMapping.RicezioneNotificaObdenia, false);
                    throw ex;
                }
                log.write("9999", "HOME ZONE - TRACCIATO XML PROVENIENTE DA " + this.getSystemName().toUpperCase() + " NON VALIDO - CODICE ERRORE: " + hzCrmcScartiIn.getCodiceErrore());
                log.write("9999", "RECORD SCARTATO : " + Func.getFieldDescription(hzCrmcScartiIn));
                this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzCrmcScartiIn.getPrefissoDN()).append(hzCrmcScartiIn.getNumeroDN()).toString(), ActionLogMapping.RicezioneNotificaObdenia, true);
            } else {
                // Format results other than 0 and 1 count as errors with no subscriber to report.
                esitoLoggato = true;
                this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
                throw new Exception();
            }
            return retCode;

        } catch (Exception ex) {
            System.out.println("Errore durante l'elaborazione della richiesta");
            ex.printStackTrace();
            //log delle action su db
            if (!esitoLoggato)
                this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
            throw ex;
        }
    }

    /**
     * processa la richiesta di Home Zone
     */
    protected void processaRichiestaHZ(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws Exception {
        Long uniqueId = null;
        HZCrmcIn hzCrmcIn = null;

        //converte il DTO in un bean + tipizzato
        UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage) messaggio;
        //costruzione uniqueId
        uniqueId = new Long(uidMessage.getUnique_id());
        log.write("9999", "uniqueId = " + uniqueId);

        //recupero la rec della richiesta sulla tabella HZ_CRMC_IN
        int daScodare = -1;
        try {
            hzCrmcIn = this.hzCrmcDAO.loadHZCrmcInByUniqueId(uniqueId);
            daScodare = hzCrmcIn.getDaScodare();
        } catch (Exception e) {
            log.write("0006", "HZ_CRMC_IN");
            throw e;
        }

        // Only state 1 is processed. States 0 and 3 are logged and skipped, so a repeated message
        // for the same id does nothing. Any other value throws.
        switch (daScodare) {
            case 0:
            case 3:
                // record gia' in lavorazione o rimandato alle finestre temporali
                log.write("0078", hzCrmcIn.getIdReqObdenia());
                break;

            case 1:
                // scodamento per finestre temporali: il record viene rimandato
                if (scodaXFinestreTemporali) {
                    // During a time-window run the record is only marked 3 and left for
                    // manageQueueHZIn with operation 1 to requeue.
                    this.hzCrmcDAO.updateDaScodareInByUniqueID(uniqueId, 3);
                    return;
                }

                // Setting 0 before advancing the request means a redelivered message finds the
                // record in progress. The request id returned is then stored back on the input
                // row.
                try {
                    //setto da scodare ad entrato in lavorazione.
                    this.hzCrmcDAO.updateDaScodareInByUniqueID(uniqueId, 0);
                    //avanza la richiesta in stato acquisita
                    Long idRichiesta = RequestManagerHZ.avanzaStatoInAcquisita(hzCrmcIn, log);
                    this.hzCrmcDAO.updateIdRichiestaByUniqueId(idRichiesta, hzCrmcIn.getUniqueId());
                } catch (Exception ex) {
                    throw ex;
                }
                break;

            default:
                throw new Exception("Richiesta da acquisire da " + this.getSystemName() + " con idreq_obdenia " + hzCrmcIn.getIdReqObdenia() + " non esistente sul DB");
        }
    }

    /**
     * OPERAZIONI DA ESEGUIRE:
     * -formatta il tracciato dati
     * -manda il messaggio a obdenia
     *
     * @param hzCrmcOut
     * @throws Exception
     */
    protected void inviaNotificaHZ(HZCrmcOut hzCrmcOut) throws Exception {
        //genera il messaggio di out
        String tracciato = this.creaTracciatoHZDaNotificare(hzCrmcOut);
        ObdeniaHandler handler = null;

        try {
            // IBSendException and ObdeniaHandlerException are each logged with their own message
            // code, and the failed send is recorded before rethrowing. Other exceptions, including
            // formatting errors raised before this try, propagate without a security log entry.
            handler = new ObdeniaHandler();
            //invio il messaggio a obdenia
            handler.notificaHZ(tracciato, hzCrmcOut.getTipoServizio(), hzCrmcOut.getIdReqObdenia());
            this.logIBAction(hzCrmcOut.getIdReqObdenia(), this.getSystemName().toUpperCase(), hzCrmcOut.getIdRichiesta().toString(), ActionLogMapping.InvioNotificaObdenia, true);

            log.write("0012", "SISTEMA DESTINATARIO: " + this.getSystemName().toUpperCase());
        } catch (IBSendException ibse) {
            log.write("0014", "SISTEMA DESTINATARIO: " + this.getSystemName().toUpperCase());
            this.logIBAction(hzCrmcOut.getIdReqObdenia(), this.getSystemName().toUpperCase(), hzCrmcOut.getIdRichiesta().toString(), ActionLogMapping.InvioNotificaObdenia, false);
            throw ibse;
        } catch (ObdeniaHandlerException e) {
            log.write("0010", "SISTEMA DESTINATARIO: " + this.getSystemName().toUpperCase());
            this.logIBAction(hzCrmcOut.getIdReqObdenia(), this.getSystemName().toUpperCase(), hzCrmcOut.getIdRichiesta().toString(), ActionLogMapping.InvioNotificaObdenia, false);
            throw e;
        }
    }

    /**
     * OPERAZIONI DA ESEGUIRE:
     * -recupero della rec dalla HZ_CRMC_OUT
     * -invio della notifica a obdenia
     *
     * @param messaggio
     * @param scodaXFinestreTemporali
     * @throws Exception
     */
    protected void processaNotificaHZ(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws Exception {
        HZCrmcOut hzCrmcOut = null;
        Long uniqueId = null;
        int daScodare = -1;

        //converte il DTO in un bean + tipizzato
        UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage) messaggio;
        //costruzione uniqueId
        uniqueId = new Long(uidMessage.getUnique_id());
        log.write("9999", "UNIQUEID = " + uniqueId.toString());
        //recupero la rec della notifica sulla tabella HZ_CRMC_OUT
        try {
            hzCrmcOut = this.hzCrmcDAO.loadHZCrmcOutByUniqueId(uniqueId);
            daScodare = hzCrmcOut.getDaScodare();
        } catch (Exception e) {
            log.write("0006", "HZ_CRMC_OUT");
            throw e;
        }

        // Same state rules as processaRichiestaHZ: 1 is sent, 0 and 3 are skipped, and anything
        // else throws.
        switch (daScodare) {
            case 0:
            case 3:
                // record gia' in lavorazione o rimandato alle finestre temporali
                log.write("0078", hzCrmcOut.getIdRichiesta().toString());
                break;

            case 1: //da scodare
                //scodamento per finestre temporali: il record viene rimandato
                if (scodaXFinestreTemporali) {
                    this.hzCrmcDAO.updateDaScodareOutByUniqueID(uniqueId, 3);
                    return;
                }

                //entrato in lavorazione
                hzCrmcDAO.updateDaScodareOutByUniqueID(uniqueId, 0);
                //caso di cessazione ok o ko (eventi 20-21): porta la richiesta in stato espletata
                if ("20".equals(hzCrmcOut.getCodiceEvento()) || "21".equals(hzCrmcOut.getCodiceEvento())) {
                    // Events 20 and 21 move the cessation request to espletata before the
                    // notification is built and sent. A send failure therefore surfaces after both
                    // that change and the switch to state 0.
                    RichiestaHZCessazioneOloBO cessOlo = new RichiestaHZCessazioneOloBO(hzCrmcOut.getIdRichiesta());
                    cessOlo.avanzaStatoInEspletata(log, null);
                }

                this.inviaNotificaHZ(hzCrmcOut);
                break;

            default:
                throw new Exception("Richiesta da notificare a " + this.getSystemControllerProvider() + " " + hzCrmcOut.getIdRichiesta() + " non esistente sul DB");
        }
    }

    /**
     * OPERAZIONI DA ESEGUIRE:
     * formatta il tracciato in xml asserendogli correttamente i valori
     * recuperati dal tracciato rec di richiesta
     *
     * @param hzCrmcOut
     * @return
     * @throws Exception
     */
    protected String creaTracciatoHZDaNotificare(HZCrmcOut hzCrmcOut) throws Exception {
        String tracciato_xml = null;

        //creazione tracciato da inviare
        OutputOnLineFormatter outFormatter = this.getHZOutputOnLineFormatter();
        tracciato_xml = outFormatter.createFlow(hzCrmcOut);
        log.write("9999", "CREATO TRACCIATO XML :[" + tracciato_xml + "]");
        return tracciato_xml;
    }

    /**
     * notifica al sistema crm centrale la variazione di stato di una richiesta hz
     */
    public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * notifica al sistema crm centrale la variazione di stato di una richiesta hz:
     * scrive il record sulla tabella di uscita e lo inserisce nella coda di uscita
     */
    protected void notificaVariazioneStatoHZImpl(Long idRichiesta, int tipoNotifica) throws Exception {
        RichiestaHZ richiestaHZ = null;
        HZCrmcOut hzCrmcOut = null;
        Long uniqueId = null;

        try {
            // notifiche di cessazione olo (11, 12)
            if (11 == tipoNotifica || 12 == tipoNotifica) {
                RichiestaHZCessazioneOloBO richiesta = new RichiestaHZCessazioneOloBO(idRichiesta);
                hzCrmcOut = createHzCrmcOut(richiesta.getDTO(), tipoNotifica);
            } else {
                //recupero la richiesta
                richiestaHZ = this.richiestaHZDAO.loadRequestById(idRichiesta);
                //creo il record in uscita
                hzCrmcOut = createHZCrmcOut(richiestaHZ, tipoNotifica);
            }
            // salvataggio del record sulla tabella di out
            try {
                // The output row must exist before queuing, since only its unique id goes on the
                // queue.
                uniqueId = this.hzCrmcDAO.insertCrmcOut(hzCrmcOut);
            } catch (Exception e) {
                log.write("0006", "HZ_CRMC_OUT");
                throw e;
            }
            //push nella coda di uscita del sistema crm centrale
            this.inserisciCodaOutHZ(uniqueId);

        } catch (Exception e) {
            log.write("9999", e.getMessage());
            log.write("0040", idRichiesta.toString());
            throw e;
        }
    }

    /**
     * inserisce un messaggio in obdenia all'interno della propria coda del sistema
     */
    protected void inserisciCodaInHZ(Long uniqueId) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * inserisce un messaggio in obdenia all'interno della propria coda del sistema crm centrale
     */
    protected void inserisciCodaOutHZ(Long uniqueId) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * recupera il formatter della tramatura
     */
    protected InputOnLineFormatter getHZInputOnLineFormatter() {
        throw new UnsupportedOperationException();
    }

    /**
     * recupera il formatter della tramatura
     */
    protected OutputOnLineFormatter getHZOutputOnLineFormatter() {
        throw new UnsupportedOperationException();
    }

    /**
     * codice, versione e DAO della tramatura del sistema
     */
    protected String getCodiceLog() {
        throw new UnsupportedOperationException();
    }

    protected String getVersione() {
        throw new UnsupportedOperationException();
    }

    protected HZCrmcDAO getHZCrmcDAO() throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * istanzia una notifica da inviare alla centrale ma richiedente che lavora la richiesta di HZ
     */
    protected HZCrmcOut createHZCrmcOut(RichiestaHZ richiestaHZ, int tipoNotifica) throws Exception {
        // Event code, esito and service type are all derived from tipoNotifica, with the service
        // type also depending on the sending system. daScodare starts at 1 so processaNotificaHZ
        // will send it.
        HZCrmcOut hzCrmcOut = new HZCrmcOut();
        hzCrmcOut.setDirectoryNumber(richiestaHZ.getDirectoryNumber());
        hzCrmcOut.setDac(richiestaHZ.getDacCalc());
        hzCrmcOut.setIdRichiesta(richiestaHZ.getIdRichiesta());
        hzCrmcOut.setSubsys(richiestaHZ.getSubsys());
        hzCrmcOut.setCodiceEvento(HZMap.getCodiceEventoByTipoNotifica(tipoNotifica));
        hzCrmcOut.setEsito(HZMap.getEsitoByTipoNotifica(tipoNotifica));
        hzCrmcOut.setTipoServizio(HZMap.getTipoServizioByTipoNotificaAndSistemaMittente(tipoNotifica, richiestaHZ.getSistemaMittente()));
        hzCrmcOut.setCausaleRifiuto(richiestaHZ.getCausaleRifiuto());
        hzCrmcOut.setIdReqObdenia(richiestaHZ.getIdReqObdenia());
        hzCrmcOut.setDaScodare(1);

        return hzCrmcOut;
    }

    /**
     * istanzia una notifica di cessazione olo da inviare alla centrale
     */
    private HZCrmcOut createHzCrmcOut(HzGestRichCessOlo vo, int tipoNotifica) throws Exception {
        HZCrmcOut hzCrmcOut = new HZCrmcOut();
        hzCrmcOut.setDirectoryNumber(vo.getDirectoryNumber());
        hzCrmcOut.setMsisdn(vo.getMsisdn());
        hzCrmcOut.setIdRichiesta(vo.getIdRichiesta());
        // Cessation notifications always carry subsystem DBC and esito 0. Their service type comes
        // from the mobile user type rather than from the notification type.
        hzCrmcOut.setSubsys("DBC");
        hzCrmcOut.setCodiceEvento(HZMap.getCodiceEventoByTipoNotifica(tipoNotifica));
        hzCrmcOut.setEsito(0);
        hzCrmcOut.setTipoServizio(HZMap.getTipoServizioByTipologiaUtenza(vo.getTipologiaUtenzaMobile()));
        hzCrmcOut.setDaScodare(1);

        return hzCrmcOut;
    }

    /**
     * reinserisce nella coda di ingresso i record da scodare
     * @param tipoOperazione
     * @throws Exception
     */
    protected void manageQueueHZIn(int tipoOperazione) throws Exception {
        UserTransaction uTX = null;

        List hzCrmcInList = null;
        HZCrmcIn hzCrmcIn = null;
        Iterator iter = null;
        int daScodare = -1;

        // Operation 1 recovers records deferred to the time windows (3) and resets them to 1.
        // Operation 2 requeues records still at 1 without changing them. Any other value queries
        // daScodare -1.
        if (tipoOperazione == 1)
            daScodare = 3;
        else if (tipoOperazione == 2)
            daScodare = 1;

        hzCrmcInList = this.hzCrmcDAO.loadCrmcInByDaScodare(daScodare);
        // Only a null list ends early. An empty list prints a count of 0 and skips the loop.
        if (hzCrmcInList == null) {
            System.out.println("Non ci sono record da recuperare in " + this.hzCrmcDAO.getCrmcTableIn());
            return;
        }

        System.out.println("num. record da recuperare in " + this.hzCrmcDAO.getCrmcTableIn() + ":" + hzCrmcInList.size());
        iter = hzCrmcInList.iterator();

        while (iter.hasNext()) {
            hzCrmcIn = (HZCrmcIn) iter.next();
            try {
                // Each record gets its own transaction. A failure, Errors included, rolls back
                // only that record, and the loop moves on to the next one.
                uTX = UserTransactionUtility.beginUserTransaction();
                System.out.println("Processo UNIQUE_ID :[" + hzCrmcIn.getUniqueId() + "]");

        			if (tipoOperazione == 1)
        		        //riporta il valore di daScodare a da scodare
        		        this.hzCrmcDAO.updateDaScodareInByUniqueID(hzCrmcIn.getUniqueId(), 1);

        		    //inserimento nella coda
        		    this.inserisciCodaInHZ(hzCrmcIn.getUniqueId());

        		    UserTransactionUtility.endUserTransaction(uTX, true);
        		    System.out.println("Fine processamento UNIQUE_ID :[" + hzCrmcIn.getUniqueId() + "]");
            } catch (Throwable ex) {
                System.out.println("Errore nel trattamento del record con unique id :" + hzCrmcIn.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }

        System.out.println("Fine record da recuperare in " + this.hzCrmcDAO.getCrmcTableIn());
    }

    /**
     * reinserisce nella coda di uscita i record da scodare
     * @param tipoOperazione
     * @throws Exception
     */
    protected void manageQueueHZOut(int tipoOperazione) throws Exception {
        UserTransaction uTX = null;

        List hzCrmcOutList = null;
        HZCrmcOut hzCrmcOut = null;
        Iterator iter = null;
        int daScodare = -1;

        // Same operation codes and per-record transactions as manageQueueHZIn, applied to the
        // output table and the output queue.
        if (tipoOperazione == 1)
            daScodare = 3;
        else if (tipoOperazione == 2)
            daScodare = 1;

        hzCrmcOutList = this.hzCrmcDAO.loadCrmcOutByDaScodare(daScodare);
        if (hzCrmcOutList == null) {
            System.out.println("Non ci sono record da recuperare in " + this.hzCrmcDAO.getCrmcTableOut());
            return;
        }

        System.out.println("num. record da recuperare in " + this.hzCrmcDAO.getCrmcTableOut() + ":" + hzCrmcOutList.size());
        iter = hzCrmcOutList.iterator();

        while (iter.hasNext()) {
            hzCrmcOut = (HZCrmcOut) iter.next();
            try {
                uTX = UserTransactionUtility.beginUserTransaction();
                System.out.println("Processo UNIQUE_ID :[" + hzCrmcOut.getUniqueId() + "]");

                if (tipoOperazione == 1)
                    //riporta il valore di daScodare a da scodare
                    this.hzCrmcDAO.updateDaScodareOutByUniqueID(hzCrmcOut.getUniqueId(), 1);

                //notifica la coda
                this.inserisciCodaOutHZ(hzCrmcOut.getUniqueId());

                UserTransactionUtility.endUserTransaction(uTX, true);
                System.out.println("Fine processamento UNIQUE_ID :[" + hzCrmcOut.getUniqueId() + "]");
            } catch (Throwable ex) {
                System.out.println("Errore nel trattamento del record con unique id :" + hzCrmcOut.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }

        System.out.println("Fine record da recuperare in " + this.hzCrmcDAO.getCrmcTableOut());
    }

    /**
     * effettua la log delle azioni effettuate su obdenia
     */
    protected void logIBAction(String TID, String sistema, String oggetto, int azione, boolean isOk) {
        // The object description stays null when oggetto is null or the action is neither send nor
        // receive. Receive actions describe the subscriber number, send actions the request id.
        String oggettoDesc = null;
        Map params = new HashMap();
        params.put("TID", TID);
        params.put("Sistema", sistema);

        //creo la descrizione dell'oggetto sulla quale verte l'azione
        if (oggetto != null) {
            if (azione == ActionLogMapping.InvioNotificaObdenia)
                oggettoDesc = new StringBuffer().append("Id Richiesta = ").append(oggetto).toString();
            else if (azione == ActionLogMapping.RicezioneNotificaObdenia)
                oggettoDesc = new StringBuffer().append("Utenza = ").append(oggetto).toString();
        }
        //log del sistema
        SecurityLogger.logM2M(params, oggettoDesc, azione, isOk);
    }

}
