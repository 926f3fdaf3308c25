/*
 * Moves virtual-recipient porting requests through their states in one of two batch passes, chosen
 * by the first command-line argument. With -l, requests in states 1 and 3 are locked and each is
 * moved to Lavorabile or Accodata. The choice compares the calculated cut-over date with the
 * requested one and checks it against the maintenance calendar. With -p, six cancellation passes
 * run first, then each request loaded in state 2 is moved to PresaInCarico. Each request runs in
 * its own UserTransaction, committed on success and rolled back on failure, and the ProcessLogger
 * built in the constructor records start, end and errors.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDataManutenzioneDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.loader.RecipientVirtualeLoader;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.recipient.RichiestaRecipientVirtualeManagerIF;
import mnp.objects.DateEvent;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.StatoRichiestaRecipientVirtuale;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.utility.date.RecipientDateManager;

/**
 * The instance registers itself in the LogProcess built by the constructor; the process code and
 * version are fixed per instance and used in the start record.
 */
public class RequestControllerRV implements Loggable,ProcessIF {

    /**
     * La property log
     * memorizza un riferimento al proprio 
     * Process Logger
     */
    protected ProcessLogger log;
    /**
     * Il codice del processo
     */
    protected String codiceProcesso = "AH";
    /**
     * La versione di questo processo
     */
    protected String versione = "2.0.1.1";

    /**
     * Dao delle date di manutenzione
     */
    private MnpDataManutenzioneDAO mnpDataManutenzioneDao = null;

    /**
     * The logger is built first because execute writes through it; on failure the message is
     * printed and the exception rethrown, so no instance without a logger is created.
     */
    public RequestControllerRV() throws Exception {
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
        // Used only by checkLavorabilita, to test whether a calculated cut-over date falls on a
        // maintenance date.
        mnpDataManutenzioneDao = new MnpDataManutenzioneDAO();
    }


    /**
     * Effettua il controllo di lavorabilità delle richieste
     * @throws Exception
     */
    private void checkLavorabilita() throws Exception {
        try {
            /*
             * Creo le liste con gli stati delle richieste di cui effettuare
             * il controllo di lavorabilità
             */
            List states = new ArrayList();
            // Acquisita
            states.add(new Long(1));
            // Accodata
            states.add(new Long(3));
            /*
             * Recupero dal database le richieste da elaborare
             */
            String idRichiesta = null;
            // Returns request ids, not business objects; each id is reloaded below inside its own
            // transaction, so the state tested is the one read in that transaction.
            List richiesteLavorabili = RecipientVirtualeLoader.getIdRequestsByCriteria(states);
            // Il riferimento all'oggetto di tipo UserTransaction utilizzato
            // per la gestione della transazione
            UserTransaction uTX = null;
            // Failures for one request are caught inside the loop, so the rest of the list is
            // still processed; only a failure to load the list reaches the outer catch.
            for (int i = 0; i < richiesteLavorabili.size(); i++) {
                try {
                    // Apro la transaction
                    uTX = UserTransactionUtility.beginUserTransaction();
                    idRichiesta = (String) richiesteLavorabili.get(i);
                    // Vedo se la richiesta è ancora presente
                    RichiestaRecipientVirtualeBO richiestaVirtualeBO = new RichiestaRecipientVirtualeBO(idRichiesta);

                    // Prendo il dto della richiesta
                    MnpGestRichRecVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();
                    // The request is locked in the transaction just opened, before its state and
                    // dates are tested and changed.
                    RecipientVirtualeLoader.LockRequest(richiestaVirtuale);

                    // Only queued requests get a recomputed calculated cut-over, saved before the
                    // checks below so they read the new date; acquired requests keep the stored
                    // one.
                    if (StatoRichiestaRecipientVirtuale.ACCODATA == richiestaVirtuale.getStato().longValue()) {
                        richiestaVirtuale.setDataCutOverCalc(recalcDataCutOver(richiestaVirtuale));
                        richiestaVirtualeBO.update();
                    }
                    // La richiesta si può avanzare e non è in manutenzione: modifico lo stato in Lavorabile(2)
                    if (((StatoRichiestaRecipientVirtuale.ACCODATA == richiestaVirtuale.getStato().longValue()) ||
                        (StatoRichiestaRecipientVirtuale.ACQUISITA == richiestaVirtuale.getStato().longValue())) &&
                        (richiestaVirtuale.getDataCutOverCalc().
                         compareTo(richiestaVirtuale.getDataCutOver())) >=
                        0 &&
                        !mnpDataManutenzioneDao.isManutenzione(richiestaVirtuale.
                            getDataCutOverCalc())) {
                        // Advances when the calculated cut-over is on or after the requested one
                        // and is not a maintenance date; equal dates give compareTo 0, which
                        // passes. A queued request failing this test stays Accodata with only its
                        // recalculated date saved.
                        richiestaVirtualeBO.avanzaStatoInLavorabile(log);
                    }
                    // La richiesta non si può avanzare  modifico lo stato in Accodata(3)
                    if (StatoRichiestaRecipientVirtuale.ACQUISITA ==
                        richiestaVirtuale.getStato().longValue() &&
                        ((richiestaVirtuale.getDataCutOverCalc().compareTo(richiestaVirtuale.getDataCutOver()))
                         < 0 || mnpDataManutenzioneDao.isManutenzione(richiestaVirtuale.getDataCutOverCalc()))) {
                        // Only an Acquisita request moves to Accodata, when its calculated date is
                        // before the requested cut-over or on a maintenance date, the exact
                        // complement of the advance test above.
                        richiestaVirtualeBO.avanzaStatoInAccodata(log);
                    }
                    // Commits lock, date update and any transition together.
                    UserTransactionUtility.endUserTransaction(uTX, true);
                } catch (StateTransitionNotPossibleException e) {
                    // A refused transition is rolled back without a log record and the loop moves
                    // on.
                    UserTransactionUtility.endUserTransaction(uTX, false);
                } catch (Exception e) {
                    UserTransactionUtility.endUserTransaction(uTX, false);
                    // idRichiesta is declared outside the try so this catch can report it; the
                    // loop then continues with the next id.
                    log.error(new StringBuffer().append(
                                      "ERRORE DURANTE IL PROCESSAMENTO DELLA RICHIESTA - ID_RICHIESTA:").append(idRichiesta).toString());
                    e.printStackTrace();
                }

            }
        } catch (Exception ex) {
            // Reached only when the list cannot be loaded; rethrown so execute writes the 0003
            // record.
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Effettua il controllo di presa in carico delle richieste
     * @throws Exception
     */
    private void checkPresaInCarico() throws Exception {
        try {
            // The state-2 list below is loaded only after all six cancellation passes have ended,
            // so it reflects their commits.
            try {
                // Annullamento delle richieste contestuali
                boolean isDonor = true;
                // isDonor true is paired with causale 11 and the contextual description, false
                // with causale 12 and the other-recipient description, for each of the three
                // loader queries.
                List richiesteAnnullamentoContestuale = RecipientVirtualeLoader.getRequestAnnullamentoContestuale(isDonor);
                annullaRichieste(richiesteAnnullamentoContestuale, RichiestaRecipientVirtualeManagerIF.RV_ANNULLAMENTO_CONTESTUALE, 11, "ANNULLAMENTO PER RICHIESTE CONTESTUALI");
                isDonor = false;
                // Annullamento delle richieste da altro recipient
                richiesteAnnullamentoContestuale = RecipientVirtualeLoader.getRequestAnnullamentoContestuale(isDonor);
                annullaRichieste(richiesteAnnullamentoContestuale, RichiestaRecipientVirtualeManagerIF.RV_ANNULLAMENTO_CONTESTUALE, 12, "ANNULLAMENTO PER RICHIESTE DA ALTRO RECIPIENT");
                // Annullamento delle richieste con stati non annullabili
                isDonor = true;
                // The non-cancellable-state and cancellable-state passes both use
                // RV_ANNULLAMENTO_NON_CONTESTUALE; only the loader query differs from the
                // contextual passes.
                List richiesteAnnullamentoStatiNonAnnullabili = RecipientVirtualeLoader.getRequestsAnnullamentoStatiNonAnnullabili(isDonor);
                annullaRichieste(richiesteAnnullamentoStatiNonAnnullabili, RichiestaRecipientVirtualeManagerIF.RV_ANNULLAMENTO_NON_CONTESTUALE, 11, "ANNULLAMENTO PER RICHIESTE CONTESTUALI");
                isDonor = false;
                richiesteAnnullamentoStatiNonAnnullabili = RecipientVirtualeLoader.getRequestsAnnullamentoStatiNonAnnullabili(isDonor);
                annullaRichieste(richiesteAnnullamentoStatiNonAnnullabili, RichiestaRecipientVirtualeManagerIF.RV_ANNULLAMENTO_NON_CONTESTUALE, 12, "ANNULLAMENTO PER RICHIESTE DA ALTRO RECIPIENT");
                // Annullamento delle richieste con stati annullabili
                isDonor = true;
                List richiesteAnnullamentoStatiAnnullabili = RecipientVirtualeLoader.getRequestsAnnullamentoStatiAnnullabili(isDonor);
                annullaRichieste(richiesteAnnullamentoStatiAnnullabili, RichiestaRecipientVirtualeManagerIF.RV_ANNULLAMENTO_NON_CONTESTUALE, 11, "ANNULLAMENTO PER RICHIESTE CONTESTUALI");

                isDonor = false;
                richiesteAnnullamentoStatiAnnullabili = RecipientVirtualeLoader.getRequestsAnnullamentoStatiAnnullabili(isDonor);
                annullaRichieste(richiesteAnnullamentoStatiAnnullabili, RichiestaRecipientVirtualeManagerIF.RV_ANNULLAMENTO_NON_CONTESTUALE, 12, "ANNULLAMENTO PER RICHIESTE DA ALTRO RECIPIENT");

            } catch (Exception e) {
                // Any exception from a pass, including one rethrown by annullaRichieste, ends the
                // method before the PresaInCarico step.
                throw e;
            }

            /*
             * Creo le liste con gli stati delle richieste di cui effettuare
             * il controllo di presa in carico
             */
            List states = new ArrayList();
            // Lavorabile
            states.add(new Long(2));
            /*
             * Recupero dal database le richieste
             * da elaborare
             */
            List richiestePresaInCarico = RecipientVirtualeLoader.getRequestsByCriteria(states);
            // Il riferimento all'oggetto di tipo UserTransaction utilizzato
            // per la gestione della transazione
            UserTransaction uTX = null;
            for (int i = 0; i < richiestePresaInCarico.size(); i++) {
                // Unlike the -l pass, this list already holds business objects loaded before any
                // transaction opens, and they are advanced without a lock call.
                RichiestaRecipientVirtualeBO richiestaVirtualeBO = (RichiestaRecipientVirtualeBO)
                        richiestePresaInCarico.get(i);
                // Prendo il dto della richiesta
                MnpGestRichRecVirt richiestaVirtuale =
                        richiestaVirtualeBO.getDTO();
                try {
                    // Apro la transaction
                    uTX = UserTransactionUtility.beginUserTransaction();
                    // Each request has its own transaction, so a failure rolls back only that
                    // request; unlike annullaRichieste, other errors here are not rethrown and the
                    // loop goes on.
                    richiestaVirtualeBO.avanzaStatoInPresaInCarico(log);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                } catch (StateTransitionNotPossibleException ex) {
                    UserTransactionUtility.endUserTransaction(uTX, false);
                    System.out.println(new StringBuffer().append(
                                               "Per la richiesta ").append(
                                               richiestaVirtuale.getIdRichiesta()).append(
                                               " non è possibile effettuare la transizione da Lavorabile(2) ").append(
                                               "ad PresaInCarico(4)").toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failing rollback is printed and swallowed, so one request cannot stop the
                    // remaining ones.
                    try {
                        UserTransactionUtility.endUserTransaction(uTX, false);
                        System.out.println(new StringBuffer().append("Per l'id_richiesta ").append(
                                                   richiestaVirtuale.getIdRichiesta()).append(" si è " +
                                                    "verificato un errore durante l'avanzamento di stato").toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            // Rethrown so execute writes the 0003 record and propagates the failure.
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Avanza in stato Annullata le richieste passate
     * @param richiesteAnnullabili le richieste da annullare
     * @param tipoAnnullamentoRV il tipo di annullamento
     * @param codiceCausaleRifiuto il codice della causale di rifiuto
     * @param descAnnullamento la descrizione dell'annullamento
     * @throws Exception
     */
    private void annullaRichieste(List richiesteAnnullabili, int tipoAnnullamentoRV, int codiceCausaleRifiuto,
                                  String descAnnullamento) throws Exception {
        // Declared outside the loop so the catch blocks can reach the current DTO for their
        // messages.
        RichiestaRecipientVirtualeBO richiestaVirtualeBO;
        MnpGestRichRecVirt richiestaVirtuale;
        UserTransaction uTX = null;
        for (int i = 0; i < richiesteAnnullabili.size(); i++) {
            richiestaVirtualeBO = (RichiestaRecipientVirtualeBO)
                    richiesteAnnullabili.get(i);
            // Prendo il dto della richiesta
            richiestaVirtuale =
                    richiestaVirtualeBO.getDTO();
            try {
                // Apro la transaction
                uTX = UserTransactionUtility.beginUserTransaction();
                // Description, cancellation type, refusal cause code and logger go straight to the
                // business object, which performs the transition.
                richiestaVirtualeBO.avanzaStatoInAnnullata(descAnnullamento, tipoAnnullamentoRV, codiceCausaleRifiuto,
                        log);
                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (StateTransitionNotPossibleException ex) {
                // A refused transition is rolled back and only printed; the loop continues with
                // the next request.
                UserTransactionUtility.endUserTransaction(uTX, false);
                System.out.println(new StringBuffer().append(
                                           "Per la richiesta ").append(
                                           richiestaVirtuale.getIdRichiesta()).append(
                                           " non è possibile effettuare la transizione da Acquisita(1) ").append(
                                           "a Annullata(9)").toString());
            } catch (Exception ex) {
                // Any other error is rolled back and rethrown, ending this loop and, through
                // checkPresaInCarico, the whole -p run; later requests and later passes are
                // skipped.
                ex.printStackTrace();
                try {
                    UserTransactionUtility.endUserTransaction(uTX, false);
                    System.out.println(new StringBuffer().append("Per l'id_richiesta ").append(
                                               richiestaVirtuale.getIdRichiesta()).append(" si è " +
                                                "verificato un errore durante l'avanzamento di stato").toString());

                } catch (Exception e) {
                    // If the rollback itself fails, its exception is thrown in place of the
                    // original one.
                    e.printStackTrace();
                    throw e;
                }
                throw ex;

            }
        }
    }


    /**
     * Builds a DateEvent from today and the request's receipt date and lets RecipientDateManager
     * compute the calculated cut-over from it.
     */
    private Date recalcDataCutOver(MnpGestRichRecVirt richiestaVirtuale) throws Exception {
        Date oggi = new Date();
        // Formatting today to a yyyy-MM-dd string drops the time of day before it reaches the date
        // manager.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strOggi = sdf.format(oggi);
        // Parsed below with the yyyy-MM-dd pattern, so DateUtils.toString must yield that form.
        String dataRicRich = DateUtils.toString(richiestaVirtuale.getDataricezionerichiesta());
        DateEvent dateEvent = new DateEvent();
        dateEvent.setEventID(53);

        dateEvent.setDataRicezioneRichiesta(dataRicRich, "yyyy-MM-dd");
        dateEvent.setInputDate(strOggi, "yyyy-MM-dd");
        return RecipientDateManager.getDateCutOverCalc(dateEvent);
    }


    /**
     * Restituisce un'insieme di informazioni utili
     * al LogManager per la registrazione del 
     * processo
     */
    public LogInfo getLogInfo() throws Exception {
        // The process name is the runtime class name, so a subclass is logged under its own name;
        // path and level types come from Resources.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;

    }

    /**
     * Esegue il processo
     */
    public void execute(String[] args) throws Exception {
        // 1. Controllo i parametri passati al processo
        if (args.length == 0) {
            // Printed only when no argument is given, followed by an IllegalArgumentException.
            System.out.println("Sintassi: RequestControllerRec [-l] [-p]");
            System.out.println("          -l Controllo di lavorabilità");
            System.out.println("          -p Controllo di presa in carico");
            System.out.println("Specificare almeno un parametro");
            throw new IllegalArgumentException("Parametri non validi!");
        }
        // Scrivo nel log il messaggio di inizio esecuzione del processo
        try {
            // args[0] is safe to read after the length check; if this write fails, a 0003 record
            // is attempted and the error rethrown.
            log.write("0001", new StringBuffer().append(args[0]).append(
                    " versione ").append(versione).toString());
        } catch (Exception ex) {
            log.write("0003", args[0]);
            throw ex;
        }
        // Only args[0] is examined, so one run does one check and extra arguments are ignored;
        // "-P" selects presa in carico because matching ignores case.
        boolean chkLavorabilita = false;
        boolean chkPresaInCarico = false;
        if (args[0].equalsIgnoreCase("-l")) {
            chkLavorabilita = true;
        } else if (args[0].equalsIgnoreCase("-p")) {
            chkPresaInCarico = true;
        } else {
            // An unknown flag is rejected after the 0001 start record has already been written.
            throw new IllegalArgumentException("Parametri non validi!");
        }
        // 2. Controllo di lavorabilità
        if (chkLavorabilita) {
            // 0002 records success and 0003 failure, both tagged with the flag; the exception
            // still reaches the caller.
            try {
                checkLavorabilita();
                log.write("0002", args[0]);
            } catch (Exception ex) {
                log.write("0003", args[0]);
                throw ex;
            }
        }
        // 3. Controllo di presa in carico
        if (chkPresaInCarico) {
            try {
                checkPresaInCarico();
                log.write("0002", args[0]);
            } catch (Exception ex) {
                log.write("0003", args[0]);
                throw ex;
            }
        }
    }

    /**
     * @see ProcessIF
     */
    public boolean requiredTX() {
        // No outer transaction is requested, since each request opens and ends its own
        // UserTransaction.
        return false;
    }
}
