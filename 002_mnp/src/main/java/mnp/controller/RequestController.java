package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.EvasioneDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.BilanciamentoRichiesteDonor;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.Evasione;
import mnp.objects.dao.RichiestaDonor;
import mnp.utility.Func;
import mnp.utility.Resources;

public class RequestController implements Loggable, ProcessIF {

    /**
     * -1 is the sentinel for a value not yet read. See getTotaleInevaso.
     */
    private int spazioInevasoDisp = -1;

    protected ProcessLogger log;

    protected String codiceProcesso = "AB";

    protected String versione = "2.0.7.1";

    private RichiestaDonorDAO richiestaDonorDao = null;

    private EvasioneDAO evasioneDAO = null;

    private OloDAO oloDAO = null;

    private Evasione[] infoCapacita;

    /**
     * The logger is built first, and a failure there is rethrown before any DAO is created.
     */
    public RequestController() throws Exception {

        try {

            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);

        } catch (Exception ex) {

            System.out.println("Errore nella creazione del ProcessLogger");

            throw ex;

        }

        richiestaDonorDao = new RichiestaDonorDAO();
        evasioneDAO = new EvasioneDAO();
        oloDAO = new OloDAO();
        // Capacity info is read once here. Every later calculation in this instance uses this
        // snapshot, including the evasa value that checkPresaInCarico compares against.
        infoCapacita = evasioneDAO.getInfoCapacitaDonor();

    }

    /**
     * Both lists are loaded before anything is cancelled. If either load fails, nothing is
     * cancelled. This is the only cancellation pass that calls annulla with retention set to true.
     */
    protected void annullaRichiesteContestuali() {

        RichiestaDonor[] richiesteDonorStessoRec = null;

        RichiestaDonor[] richiesteDonorDiffRec = null;

        log.write("9999", "Esecuzione di annullaRichiesteContestuali");

        try {

            richiesteDonorStessoRec = richiestaDonorDao.loadRichDupAcquisiteStessoRec();

            richiesteDonorDiffRec = richiestaDonorDao.loadRichDupAcquisiteDiffRec();

        } catch (Exception ex) {

            log.write("0005", "IN ANNULLAMENTO");

            return;

        }

        //Selezione delle causale 11 per annullamento perchè stesso recipient
        annulla(richiesteDonorStessoRec, 11, true);

        //Selezione delle causale 12 per annullamento perchè recipient diverso
        annulla(richiesteDonorDiffRec, 12, true);

        log.write("9999", "Esecuzione di annullaRichiesteContestuali terminata");

    }

    /**
     * annulla per duplicato le richieste scartate dal controllo di pre-validazione
     * per richieste pervenute dallo stesso recipient o da recipient diverso,
     * settando i campi relativi al controllo validazione
     * che hanno determinato l'annullamento
     */
    protected void annullaRichiestePreValidating() {

        RichiestaDonor[] richiesteDonorStessoRec = null;

        RichiestaDonor[] richiesteDonorDiffRec = null;

        log.write("9999", "Esecuzione di annullaRichiestePreValidating");

        try {

            //caricamento richieste scartate da controllo validazione caso stesso recipient
            richiesteDonorStessoRec = richiestaDonorDao.loadRichDupPreValidatingStessoRec();

            //caricamento richieste scartate da controllo validazione caso recipient differenti
            richiesteDonorDiffRec = richiestaDonorDao.loadRichDupPreValidatingDiffRec();

        } catch (Exception ex) {

            ex.printStackTrace();

            log.write("0005", "IN ANNULLAMENTO");

            return;

        }

        //Selezione delle causale 11 per annullamento perchè stesso recipient
        annulla(richiesteDonorStessoRec, 11, false);

        //Selezione delle causale 12 per annullamento perchè recipient diverso
        annulla(richiesteDonorDiffRec, 12, false);

        log.write("9999", "Esecuzione di annullaRichiestePreValidating terminata");

    }

    /**
     * annulla per duplicato le richieste non annullate
     * settando i campi relativi al controllo validazione
     * che hanno determinato l'annullamento come richieste di stesso recipient
     * o di recipient diversi
     */
    protected void annullaRichieste() {

        RichiestaDonor[] richiesteDonorStessoRec = null;

        RichiestaDonor[] richiesteDonorDiffRec = null;

        log.write("9999", "Esecuzione di annullaRichieste");

        try {

            richiesteDonorStessoRec = richiestaDonorDao.loadRichDupNonAnnullStessoRec();

            richiesteDonorDiffRec = richiestaDonorDao.loadRichDupNonAnnullDiffRec();

        } catch (Exception ex) {

            ex.printStackTrace();

            log.write("0005", "IN ANNULLAMENTO");

            return;

        }

        //Selezione delle causale 11 per annullamento perchè stesso recipient
        annulla(richiesteDonorStessoRec, 11, false);

        //Selezione delle causale 12 per annullamento perchè recipient diverso
        annulla(richiesteDonorDiffRec, 12, false);

        log.write("9999", "Esecuzione di annullaRichieste terminata");

    }

    /**
     * Scarta le richieste in manutenzione impostando
     * il codice di controllo presa in carico a 3
     */
    protected void annullaRichiestePerManutenzione() {

        RichiestaDonor[] richiesteDonor = null;

        log.write("9999", "Esecuzione di annullaRichiestePerManutenzione");

        RichiestaDonorBO donorBO = null;

        UserTransaction uTX = null;

        try {

            richiesteDonor = richiestaDonorDao.loadRichInManutenzione();

        } catch (Exception ex) {

            ex.printStackTrace();

            log.write("0005", "IN ANNULLAMENTO");

            return;

        }

        if (richiesteDonor != null) {

            for (int i = 0; i < richiesteDonor.length; i++) {

                try {

                    uTX = UserTransactionUtility.beginUserTransaction();

                    //Set della causale 3 per scarto
                    //per manutenzione
                    try {

                        richiestaDonorDao.updateCodControlloPIC(
                                richiesteDonor[i].getId_richiesta(), 3);

                        richiesteDonor[i].setCod_controllo_presaincarico(3);

                        //instanzio l'oggetto business sulla richiesta donor
                        donorBO = new RichiestaDonorBO(richiesteDonor[i]);

                        donorBO.avanzaStatoInScartata(log);

                    } catch (StateTransitionNotPossibleException stEx) {
                    }

                    UserTransactionUtility.endUserTransaction(uTX, true);

                } catch (Exception ex) {

                    System.out.println(
                            "Impossibile annullare la richiesta: " +
                            richiesteDonor[i].getId_richiesta());

                    ex.printStackTrace();

                    log.write("1104", richiesteDonor[i].getId_richiesta());

                    // Rolling back after a failed commit may itself throw. That is caught so that
                    // the loop continues with the next request.
                    try {

                        UserTransactionUtility.endUserTransaction(uTX, false);

                    } catch (Exception exRb) {

                        System.out.println(
                        "Rollback della transazione eseguito precedentemente");

                    }

                }

            }

        }

        log.write("9999",
                  "Esecuzione di annullaRichiestePerManutenzione terminata");

    }

    /**
     * il metodo si occupa di avanzare le richieste in stato acquisita di
     * tipo progetti ad hoc, mettendole in presa in carico.
     * Si cambia lo stato pic e quindi anche lo stato della richiesta.
     */
    protected void avanzaStatoProgettiHocDonor() {

        RichiestaDonor[] richiesteDonor = null;

        RichiestaDonorBO richiestaDonorBO = null;

        UserTransaction uTX = null;

        log.write("9999", "Esecuzione di avanzaStatoProgettiHocDonor");

        try {

            richiesteDonor = richiestaDonorDao.loadRichPrjHocAcquisite();

        } catch (Exception ex) {

            ex.printStackTrace();

            log.write("0005", "IN AVANZAMENTO STATO PROGETTI AD HOC");

            return;

        }

        if (richiesteDonor != null) {

            for (int i = 0; i < richiesteDonor.length; i++) {

                try {

                    uTX = UserTransactionUtility.beginUserTransaction();

                    // The state is advanced before code 6 is written. If the transition is not
                    // possible, the update is skipped but the transaction still commits.
                    try {

                        //recupero l'oggetto Business relativo alla richiesta
                        richiestaDonorBO = new RichiestaDonorBO(richiesteDonor[i]);

                        //portiamo la richiesta in presa in carico
                        richiestaDonorBO.avanzaStatoInPresaInCarico(null, log);

                        //aggiorno il codice di controllo presa in carico
                        richiestaDonorDao.updateCodControlloPIC(richiesteDonor[i].getId_richiesta(), 6);

                    } catch (StateTransitionNotPossibleException stEx) {
                    }

                    UserTransactionUtility.endUserTransaction(uTX, true);

                } catch (Exception ex) {

                    System.out.println("Impossibile prendere in carico la richiesta: " + richiesteDonor[i].getId_richiesta());

                    ex.printStackTrace();

                    log.write("1108", richiesteDonor[i].getId_richiesta());

                    try {

                        UserTransactionUtility.endUserTransaction(uTX, false);

                    } catch (Exception exRb) {

                        System.out.println("Rollback della transazione eseguito precedentemente");

                    }

                }

            }

        }

        log.write("9999", "Esecuzione di avanzaStatoProgettiHocDonor terminata");

    }

    /**
     * Determina la capacita' richiesta totale degli operatori:
     * per ogni operatore con capacita' evasa maggiore della minima
     * si somma la differenza tra la capacita' evasa (limitata alla
     * capacita' totale) e la capacita' minima
     *
     * @param infoCapacita array of Evasione
     * @return int
     */
    protected int getCapacitaRichiesta(Evasione[] infoCapacita) {

        int tot = 0; //totale richieste donor evadibili

        int capacita_minima = 0;

        int capacita_evasa = 0;

        int capacita_totale = 0;

        for (int i = 0; i < infoCapacita.length; i++) {

            capacita_minima = infoCapacita[i].getCAPACITA_MINIMA();

            capacita_evasa = infoCapacita[i].getCAPACITA_EVASA();

            capacita_totale = infoCapacita[i].getCAPACITA_TOTALE();

            if (capacita_evasa > capacita_minima) {

                if (capacita_totale < capacita_evasa) { //evasa oltre la capacita' totale

                    tot = tot + (capacita_totale - capacita_minima);

                } else {

                    tot = tot + (capacita_evasa - capacita_minima);

                }

            }

        }

        System.out.println("**** ECCEDENZA: " + tot);

        return tot;

    }

    /**
     * Determina il vettore di capacita' evadibile per
     * ogni operatore (capacita' evadibile = capacita' minima +
     * eventuale quota di inevaso totale di piano)
     */
    protected int[] getCapacitaEvadibilePerOperatore(int totCapacitaRichiesta,
            int spazioInevasoDisp, Evasione[] infoCapacita) {

        // One slot per operator, in the same order as infoCapacita, so checkPresaInCarico can read
        // nMaxRichieste[i] for operator i. A slot holds the maximum number of requests that
        // operator may have taken in charge.
        int[] vect = new int[infoCapacita.length];

        float peso = 0;

        float quotaFloat = 0;

        float resto = 0;

        int quotaInt = 0;

        int delta = 0;

        int capacitaEvasa = 0;

        int incremento = 0;

        int capacita_Minima = 0;

        //CASO 1: l'inevaso disponibile copre la capacita' richiesta
        //dagli operatori, la capacita' evadibile e' la stessa
        if (spazioInevasoDisp >= totCapacitaRichiesta) {

            for (int i = 0; i < infoCapacita.length; i++) {

                if (infoCapacita[i].getCAPACITA_TOTALE() <
                    infoCapacita[i].getCAPACITA_EVASA()) { //CASO OV


                    vect[i] = infoCapacita[i].getCAPACITA_TOTALE();

                } else {

                    vect[i] = infoCapacita[i].getCAPACITA_EVASA();

                }

            }

        }
        //CASO 2: l'inevaso disponibile non copre la capacita' richiesta
        //dagli operatori, l'inevaso va' ridistribuito secondo
        //il peso di ciascuno operatore
        else {

            for (int i = 0; i < infoCapacita.length; i++) {

                if (infoCapacita[i].getCAPACITA_TOTALE() <
                    infoCapacita[i].getCAPACITA_EVASA()) { //CASO OV

                    capacitaEvasa = infoCapacita[i].getCAPACITA_TOTALE();

                } else {

                    capacitaEvasa = infoCapacita[i].getCAPACITA_EVASA();

                }

                capacita_Minima = infoCapacita[i].getCAPACITA_MINIMA();

                int diff = capacitaEvasa - capacita_Minima;

                // An operator whose capped evasa does not exceed its minimum receives no share and
                // keeps its capped evasa.
                if (diff > 0) {

                    // When this operator's excess equals the whole requested capacity, it receives
                    // the entire unevaded space. No weighting or rounding is applied in that case.
                    if (diff != totCapacitaRichiesta) {

                        //quota capacita' evasa * numero inevaso / tot capacita' richiesta
                        peso = (float) (capacitaEvasa - capacita_Minima) /
                               totCapacitaRichiesta;

                        quotaFloat = peso * spazioInevasoDisp;

                        quotaInt = (int) (peso * spazioInevasoDisp);

                        resto = quotaFloat - quotaInt;

                        //arrotondamento: se il resto e' >= 0.5 incremento il valore
                        delta = (resto >= 0.5) ? 1 : 0;

                        incremento = quotaInt + delta;

                    } else {

                        incremento = spazioInevasoDisp;

                    }

                    vect[i] = incremento + capacita_Minima;

                }

                else {

                    vect[i] = capacitaEvasa;

                }

            }

        }

        return vect;

    }

    /**
     * Prende in carico le richieste che  possono essere evase
     * secondo il piano di capacità di evasione.
     * In caso di bilanciamento della fascia business e consumer,
     * le richieste relative alle fasce saranno appunto bilanciate.
     * Le richieste oltre l'evadibile vengono scartate per WL
     * e quelle oltre la capacita' totale per OF
     *
     * @throws java.lang.Exception
     */
    protected void checkPresaInCarico() throws Exception {

        log.write("9999", "Esecuzione di checkPresaInCarico");

        try {

            //prelevo il numero dei tentativi di retention massimi consentiti
            int numMaxScarti = Resources.getNUM_MAX_SCARTI_RETENTION();

            //determina il totale delle capacita' richieste per il pianificato
            int totCapacitaRichiesta = getCapacitaRichiesta(infoCapacita);

            //determina lo spazio inevaso totale
            spazioInevasoDisp = getTotaleInevaso(spazioInevasoDisp);

            //il vettore contiene il numero massimo di richieste evadibili per operatore
            int[] nMaxRichieste = getCapacitaEvadibilePerOperatore(
                    totCapacitaRichiesta, spazioInevasoDisp, infoCapacita);

            int cod_olo = -1;
            String desc_olo = null;

            int capacita_evasa = 0;

            int capacita_tot = 0;

            int perc_BU = 0;

            //se a true la percentuale BU non
            //verra' tenuta in considerazione
            boolean perc_BU_disattivo = false;

            boolean fifo_disattivo = true;

            BilanciamentoRichiesteDonor bilanciamentoRichiesteDonor = null;

            RichiestaDonor[] richiesteDaPIC = null;

            // This local OloDAO hides the field of the same name and is used only to resolve
            // operator descriptions.
            OloDAO oloDAO = new OloDAO();

            UserTransaction uTX = null;

            for (int i = 0; i < infoCapacita.length; i++) {

                cod_olo = infoCapacita[i].getCOD_OLO();

                desc_olo = oloDAO.getDescOLO(cod_olo);

                capacita_evasa = infoCapacita[i].getCAPACITA_EVASA();

                capacita_tot = infoCapacita[i].getCAPACITA_TOTALE();

                perc_BU = infoCapacita[i].getPERC_BU();

                perc_BU_disattivo = infoCapacita[i].isPERC_BU_DISATTIVO();

                fifo_disattivo = infoCapacita[i].isFIFO_DISATTIVO();

                log.write("9999",
                          "evasione donor:" +
                          Func.getFieldDescription(infoCapacita[i]));

                //fifo attivo
                if (!fifo_disattivo) {

                    //indipendentemente dalla percentuale di bilanciamento
                    //della fascia BU, il criterio di distribuzione sarà
                    //della stessa sequenza arrivata al recipient
                    richiesteDaPIC = richiestaDonorDao.loadRichToPresaInCaricoAllFifo(desc_olo);

                } else if (!(perc_BU_disattivo)) {

                    //caricamento richieste segmento business
                    RichiestaDonor[] richiesteBUDaPIC =
                            richiestaDonorDao.loadRichToPresaInCaricoBU(desc_olo, numMaxScarti);

                    log.write("9999",
                              "Numero richieste Business:" +
                              (richiesteBUDaPIC == null ? 0 : richiesteBUDaPIC.length));

                    //caricamento richieste segmento consumer
                    RichiestaDonor[] richiesteCODaPIC =
                            richiestaDonorDao.loadRichToPresaInCaricoCO(desc_olo, numMaxScarti);

                    log.write("9999",
                              "Numero richieste Consumer:" +
                              (richiesteCODaPIC == null ? 0 : richiesteCODaPIC.length));

                    //caso "perc_bu_disattivo" a false: bilanciamento business/consumer
                    bilanciamentoRichiesteDonor = new BilanciamentoRichiesteDonor(
                            richiesteBUDaPIC, richiesteCODaPIC, nMaxRichieste[i],
                            perc_BU);

                    //recupero la lista bilanciata
                    richiesteDaPIC = bilanciamentoRichiesteDonor.getListaBilanciataRichieste();

                } else {

                    //caso "perc_bu_disattivo" a true  il bilanciamento
                    //non viene applicato
                    richiesteDaPIC = richiestaDonorDao.loadRichToPresaInCaricoAll(desc_olo, numMaxScarti);

                }

                ////////////////////// PRESA IN CARICO E WAITING LIST //////////////////////////////////

                //l'evadibile coincide con la capacita' evasa:
                //tutte le richieste caricate vengono prese in carico
                if (nMaxRichieste[i] == capacita_evasa) {

                    if (richiesteDaPIC != null) {

                        for (int j = 0; j < richiesteDaPIC.length; j++) {

                            try {

                                uTX = UserTransactionUtility.beginUserTransaction();

                                //aggiornamento del codice di controllo presa in carico
                                richiestaDonorDao.updateCodControlloPIC(richiesteDaPIC[j].getId_richiesta(), 6);

                                log.write("9999",
                                          "LA RICHIESTA VERRA' PRESA IN CARICO, ID_RICHIESTA:" +
                                          richiesteDaPIC[j].getId_richiesta());

                                UserTransactionUtility.endUserTransaction(uTX, true);

                            } catch (Exception ex) {

                                System.out.println("Impossibile aggiornamento PIC richiesta: " + richiesteDaPIC[j].getId_richiesta());

                                ex.printStackTrace();

                                log.write("1110", richiesteDaPIC[j].getId_richiesta());

                                try {

                                    UserTransactionUtility.endUserTransaction(uTX, false);

                                } catch (Exception exRb) {

                                    System.out.println("Rollback della transazione eseguito precedentemente");

                                }

                            }

                        }

                    }

                    //PRESA IN CARICO
                    log.write("1111", desc_olo + " " + nMaxRichieste[i]);

                }
                else {

                    int numMax = 0;

                    // A null list skips all three phases for this operator. Its evasa is still set
                    // to zero below.
                    if (richiesteDaPIC != null) {

                        //se l'evadibile è maggiore della coda
                        if (richiesteDaPIC.length < nMaxRichieste[i]) {

                            numMax = richiesteDaPIC.length;

                        } else {

                            numMax = nMaxRichieste[i];

                        }

                        //(i) PRESA IN CARICO: le richieste evadibili vengono prese in carico
                        //azzerando il codice di rifiuto validazione
                        for (int j = 0; j < numMax; j++) {

                            try {

                                uTX = UserTransactionUtility.beginUserTransaction();

                                //aggiornamento del codice di controllo presa in carico
                                richiestaDonorDao.updateCodControlloPIC(richiesteDaPIC[j].getId_richiesta(), 6);

                                // The validation refusal code is set to "-1" only in this branch,
                                // not in the equal-capacity branch above.
                                richiestaDonorDao.updateCodicerifiutovalidazione(
                                        richiesteDaPIC[j].getId_richiesta(), String.valueOf(-1));

                                log.write("9999", "LA RICHIESTA VERRA' PRESA IN CARICO, ID_RICHIESTA:" +
                                          richiesteDaPIC[j].getId_richiesta());

                                UserTransactionUtility.endUserTransaction(uTX, true);

                            } catch (Exception ex) {

                                System.out.println("Impossibile aggiornamento PIC richiesta: " +
                                                   richiesteDaPIC[j].getId_richiesta());

                                ex.printStackTrace();

                                log.write("1110", richiesteDaPIC[j].getId_richiesta());

                                try {

                                    UserTransactionUtility.endUserTransaction(uTX, false);

                                } catch (Exception exRb) {

                                    System.out.println(
                                    "Rollback della transazione eseguito precedentemente");

                                }

                            }

                        }

                        log.write("1111", desc_olo + " " + numMax);

                        //(ii) WAITING LIST: le richieste oltre l'evadibile e fino alla
                        //capacita' totale vengono marcate con codice 7 (WL) e scartate

                        //limitiamo la wl alla capacita totale o alle richieste arrivate se inferiori
                        int limite_WL = richiesteDaPIC.length;

                        if (richiesteDaPIC.length > capacita_tot) {

                            limite_WL = capacita_tot;

                        }

                        //ciclo per la WL
                        for (int k = numMax; k < limite_WL; k++) {

                            try {

                                uTX = UserTransactionUtility.beginUserTransaction();

                                try {

                                    //codice controllo presa in carico 7 = WL
                                    richiestaDonorDao.updateCodControlloPIC(
                                            richiesteDaPIC[k].getId_richiesta(), 7);

                                    // The in-memory request is given the same code as its row
                                    // before the business object is built from it.
                                    richiesteDaPIC[k].setCod_controllo_presaincarico(7);

                                    RichiestaDonorBO donorBO = new RichiestaDonorBO(
                                                  richiesteDaPIC[k]);

                                    //avanzo la richiesta in stato scartata
                                    donorBO.avanzaStatoInScartata(log);

                                } catch (StateTransitionNotPossibleException stEx) {}

                                UserTransactionUtility.endUserTransaction(uTX, true);

                            } catch (Exception ex) {

                                System.out.println("Impossibile aggiornamento PIC richiesta: " +
                                                   richiesteDaPIC[k].getId_richiesta());

                                ex.printStackTrace();

                                log.write("1110", richiesteDaPIC[k].getId_richiesta());

                                try {

                                    UserTransactionUtility.endUserTransaction(uTX, false);

                                } catch (Exception exRb) {

                                    System.out.println("Rollback della transazione eseguito precedentemente");

                                }

                            }

                        }

                        log.write("9999",
                                  "NUMERO RICHIESTE DA SCARTARE PER WL PER L'OPERATORE " +
                                  desc_olo + " " + (limite_WL - numMax));

                        //(iii) OF: le richieste oltre la capacita' totale
                        //vengono scartate per overflow

                        //totale delle richieste scartate per overflow
                        int tot_OF = 0;

                        if (richiesteDaPIC.length > capacita_tot) {

                            tot_OF = richiesteDaPIC.length - capacita_tot;

                        }

                        //ciclo richieste per OF
                        for (int k = capacita_tot; k < richiesteDaPIC.length; k++) {

                            try {

                                uTX = UserTransactionUtility.beginUserTransaction();

                                try {

                                    //codice controllo presa in carico 8 = overflow
                                    richiestaDonorDao.updateCodControlloPIC(
                                            richiesteDaPIC[k].getId_richiesta(), 8);

                                    // The in-memory request is given the same code as its row
                                    // before the business object is built from it.
                                    richiesteDaPIC[k].setCod_controllo_presaincarico(8);

                                    RichiestaDonorBO donorBO = new RichiestaDonorBO(
                                                  richiesteDaPIC[k]);

                                    //avanzo la richiesta in stato scartata
                                    donorBO.avanzaStatoInScartata(log);

                                } catch (StateTransitionNotPossibleException stEx) {}

                                UserTransactionUtility.endUserTransaction(uTX, true);

                            } catch (Exception ex) {

                                ex.printStackTrace();

                                log.write("9999", "ERRORE SCARTO PER OVERFLOW RICHIESTA:" +
                                          richiesteDaPIC[k].getId_richiesta());

                                try {

                                    UserTransactionUtility.endUserTransaction(uTX, false);

                                } catch (Exception exRb) {

                                    System.out.println(
                                    "Rollback della transazione eseguito precedentemente");

                                }

                            }

                        }

                        log.write("9999", "NUMERO RICHIESTE DA SCARTARE PER OF PER L'OPERATORE " +
                                  desc_olo + " " + tot_OF);

                    }

                }

                //azzero la capacita' evasa dell'operatore

                try {

                    uTX = UserTransactionUtility.beginUserTransaction();

                    evasioneDAO.aggiornaCapacitaEvasa(0, cod_olo);

                    UserTransactionUtility.endUserTransaction(uTX, true);

                } catch (Exception ex) {

                    ex.printStackTrace();

                    try {

                        UserTransactionUtility.endUserTransaction(uTX, false);

                    } catch (Exception exRb) {

                        System.out.println("Rollback della transazione eseguito precedentemente");

                    }

                }

            }

        } catch (Exception e) {

            log.write("1110", "");

            throw e;

        }

        log.write("9999", "Esecuzione di checkPresaInCarico terminata");

    }

    /**
     * This method will return an instance of LogInfo
     *
     * @return LogInfo logInfo
     */
    public LogInfo getLogInfo() throws Exception {

        LogInfo logInfo = new LogInfo();

        logInfo.setProcess(this.getClass().getName());

        logInfo.setLogPath(Resources.getLogPath());

        logInfo.setTypeInfo(Resources.getTypeInfo());

        logInfo.setTypeDebug(Resources.getTypeDebug());

        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;

    }

    /**
     * annulla per duplicato le richieste di cui all'array passato
     * settando la causale di annullamento
     *
     * @param richieste RichiestaDonor[]
     * @param causale_rifiuto int
     * @param retention boolean
     */
    private final void annulla(RichiestaDonor[] richieste, int causale_rifiuto, boolean retention) {

        RichiestaDonorBO donorBO = null;

        UserTransaction uTX = null;

        if (richieste != null) {

            for (int i = 0; i < richieste.length; i++) {

                try {

                    //una transazione per ogni richiesta
                    uTX = UserTransactionUtility.beginUserTransaction();

                    //imposto la causale di rifiuto validazione
                    try {

                        richiestaDonorDao.updateCodicerifiutovalidazione(
                                richieste[i].getId_richiesta(),
                                String.valueOf(causale_rifiuto));

                        richiestaDonorDao.updateCodControlloValidazioneRichiesta(
                                richieste[i].getId_richiesta(), 2);

                        //instanzio l'oggetto business sulla richiesta donor
                        donorBO = new RichiestaDonorBO(richieste[i]);

                        if (causale_rifiuto == 12)
                            donorBO.avanzaStatoInAnnullata(
                                    "ANNULLAMENTO PER RICHIESTE DA ALTRO RECIPIENT",retention, log);
                        else
                            donorBO.avanzaStatoInAnnullata(
                                    "ANNULLAMENTO PER RICHIESTE CONTESTUALI", retention, log);

                    } catch (StateTransitionNotPossibleException stEx) {}

                    UserTransactionUtility.endUserTransaction(uTX, true);

                } catch (Exception ex) {

                    System.out.println(
                            "Impossibile annullare la richiesta: " +
                            richieste[i].getId_richiesta());

                    ex.printStackTrace();

                    log.write("1104", richieste[i].getId_richiesta());

                    try {

                        UserTransactionUtility.endUserTransaction(uTX, false);

                    } catch (Exception exRb) {

                        System.out.println(
                        "Rollback della transazione eseguito precedentemente");

                    }

                }

            }

        }

    }

    /**
     * determina l'inevaso di piano sulla lista delle singole capacita' per operatore
     *
     * @param spazioInevasoDisp int
     * @return int
     */
    private int getTotaleInevaso(int spazioInevasoDisp) throws Exception {

        int tot = 0;

        Evasione[] elencoEvasione = null;

        try {

            //l'attributo spazioInevasoDisp iniziale = -1
            // per settare la prima volta si prende appunto da database
            // la seconda è gia` stato settato
            if (spazioInevasoDisp == -1) {

                elencoEvasione = evasioneDAO.getEvasione();

                //calcolo lo spazioinevasoDisp
                if (elencoEvasione != null) {

                    for (int i = 0; i < elencoEvasione.length; i++) {

                        // Only operators below their minimum add space: minima minus evasa. For
                        // example, minima 20 and evasa 5 add 15. A null list gives 0.
                        if (elencoEvasione[i].getCAPACITA_EVASA() < elencoEvasione[i].getCAPACITA_MINIMA()) {

                            tot = tot + (elencoEvasione[i].getCAPACITA_MINIMA() - elencoEvasione[i].getCAPACITA_EVASA());

                        }

                    }

                }

            }

            else {

                //la prima era gia stata settata di conseguenza la tengo cosi`
                tot = spazioInevasoDisp;

            }

        } catch (Exception ex) {

            ex.printStackTrace();

            throw ex;

        }

        //spazio disponibile tot per tutti gli operatori
        //stampa di controllo
        System.out.println("**** TOT INEVASO: " + tot);

        return tot;

    }

    //IMPLEMENTAZIONE DI ProcessIF

    /**
     * This method will be invoked at startup
     *
     * @param args String[]
     */
    public void execute(String[] args) throws Exception {

        // The steps run in this order. The cancellations and the ad hoc advance catch their own
        // failures and return. Only checkPresaInCarico, which runs last, can make execute log 0003
        // and rethrow.
        try {

            log.write("0001", " versione " + versione);

            //annulla duplicati in contestuale
            annullaRichiesteContestuali();

            //facciamo controlli pre-validazione
            annullaRichiestePreValidating();

            //annulla duplicati in non annullate
            annullaRichieste();

            annullaRichiestePerManutenzione();

            avanzaStatoProgettiHocDonor();

            checkPresaInCarico();

            log.write("0002", "");

        } catch (Exception ex) {

            log.write("0003", "");

            throw ex;

        }

    }

    /**
     * This method will return true if this process must run in a transaction
     *
     * @return boolean
     */
    public boolean requiredTX() {

        return false;

    }

}
