/*
 * Drives porting requests of process "P" through their states. Every transition is first checked
 * with StateManager.CheckTransition and then applied by avanzaStato, which updates the state,
 * appends a history row and notifies DBCGO, in that order. Inputs are manual loads of AOM files,
 * AOM outcomes, MSS send results, MSS outcomes and MSS delays. A DBCGO failure surfaces as an
 * Exception only after the state update and the history insert have already run.
 */
package mnp.manager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.MSSDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.FileName;
import mnp.objects.ProcessMapper;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.StatoRichiestaPorting;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.StoricoPorting;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.utility.StateManager;
import mnp.xml.parser.FileXML;

/**
 * Gestione delle richieste di porting (processo "P"). Stati: 1 acquisita, 2 non inviabile a
 * MSS, 3 inviata a MSS, 4 espletata da MSS, 5 in ritardo MSS, 6 espletata, 7 non evasa inviata.
 * Gli stati 2, 4 e 5 mettono la richiesta da inviare ad AOM.
 */
public class RequestManagerPorting implements ErrorCodesCA
{
    /**
     * Process code passed to every StateManager check in this class.
     */
    private static final String PROCESSO = "P";

    /**
     * Salva il file ricevuto con caricamento manuale e ne elabora le richieste.
     * Restituisce "OK" o il messaggio d'errore.
     */
    public static String acquisizioneRichiesteCA(FileXML fileXML) {
        FileXMLDAO filexmldao = new FileXMLDAO();
        try {
            String nomeFile = fileXML.getFileName().getNomeFile();
            int tipoFile = fileXML.getTipo_file();
            try {
                filexmldao.salvaFileXMLIn(fileXML, ProcessMapper.getProcessoByFileIn(tipoFile), 1);
            }
            catch (SQLException sqlEx) {
                // chiave duplicata: il file viene scartato
                if (sqlEx.getErrorCode() == 1) {
                    // A duplicate file is recorded as discarded and reported as "OK", without
                    // reaching the file controller.
                    filexmldao.scartaFile(nomeFile, 1, 1, tipoFile);
                    return "OK";
                }
                sqlEx.printStackTrace();
                // Any other SQL error stops here, so the file's requests are not processed.
                return "Operazione nel Database non riuscita";
            }
            // The controller is chosen by file type and runs only after the file has been saved.
            XMLFileControllerFactory.getXMLFileController(tipoFile).manageAcqFile(fileXML);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Failures of manageAcqFile end up here and return the same message as database
            // errors.
            return "Operazione nel Database non riuscita";
        }
        return "OK";
    }

    public static String scartaRichiestaCA(String nomefile, int codice_scarto_xml, int tipo_file) {
        // Delegates so that discards and repetitions behave as they do for recipient loads.
        return RequestManagerRec.scartaRichiestaCA(nomefile, codice_scarto_xml, tipo_file);
    }

    public static String insertRipetizioniCA(String nomeFile, Date data_eff, int tipo_file) {
        return RequestManagerRec.insertRipetizioniCA(nomeFile, data_eff, tipo_file);
    }

    /**
     * Registra la ricezione di una richiesta di porting: la richiesta viene inserita nello stato
     * 1 (acquisita), da notificare a MSS, insieme al relativo storico.
     */
    public static void avanzaStatoInAcquisita(RichiestaXMLAOM richiesta, FileName fileName) throws Exception,
        StateTransitionNotPossibleException
    {
        // Only a result of -1 lets the request be inserted; any other result, including the 0 that
        // elsewhere means a refused transition, throws.
        if (StateManager.CheckTransition(richiesta.getId_richiesta(), StatoRichiestaPorting.ACQUISITA, PROCESSO) == -1)
        {
            RichiestaPortingDAO dao = new RichiestaPortingDAO();
            String oggi = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // A virtual operator code takes precedence; for example, when the virtual donating
            // code is null, codice_operatore_donating is stored.
            String donEff = richiesta.getCodiceOperatoreVirtualeDonating() != null
                ? richiesta.getCodiceOperatoreVirtualeDonating() : richiesta.getCodice_operatore_donating();
            String recEff = richiesta.getCodiceOperatoreVirtualeRecipient() != null
                ? richiesta.getCodiceOperatoreVirtualeRecipient() : richiesta.getCodice_operatore_recipient();
            dao.insertRichiesta(richiesta, StatoRichiestaPorting.ACQUISITA, oggi, donEff, recEff);

            StoricoPorting storico = new StoricoPorting();
            storico.setId_richiesta(richiesta.getId_richiesta());
            // The history row for the first insert uses -1 as its starting state.
            storico.setStato_da(-1);
            storico.setStato_a(StatoRichiestaPorting.ACQUISITA);
            storico.setNome_file(fileName.getNomeFile());
            storico.setTipo_file(richiesta.getTipo_messaggio());
            // i_o 1 is also used for the file-driven and MSS-outcome transitions, while the MSS
            // send results and the delay use -1.
            storico.setI_o(1);
            dao.insertInStorico(storico);
            // Called after both inserts, so a DBCGO failure throws with the rows already written.
            notificaVariazioneStatoDBCGO(richiesta.getId_richiesta());
        }
        else
        {
            throw new StateTransitionNotPossibleException();
        }
    }

    public static void salvaRichiestaDuplicata(RichiestaXMLAOM richiesta, FileName fileName) throws Exception
    {
        try {
            new RichiestaPortingDAO().insertRichiestaDuplicata(richiesta, fileName.getNomeFile());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Printed and rethrown unchanged, so the caller still sees the failure.
            throw ex;
        }
    }

    /**
     * Espletamento OK da AOM: la richiesta passa in 6 (espletata).
     */
    public static void avanzaStatoInEspletata(FileXML fileXML, RichiestaPorting richiesta) throws Exception,
        StateTransitionNotPossibleException
    {
        avanzaStatoDaFile(fileXML, richiesta, StatoRichiestaPorting.ESPLETATA);
    }

    /**
     * Espletamento KO da AOM: la richiesta passa in 7 (non evasa inviata).
     */
    public static void avanzaStatoInNonEvasaInviata(FileXML fileXML, RichiestaPorting richiesta) throws Exception,
        StateTransitionNotPossibleException
    {
        avanzaStatoDaFile(fileXML, richiesta, StatoRichiestaPorting.NON_EVASA_INVIATA);
    }

    private static void avanzaStatoDaFile(FileXML fileXML, RichiestaPorting richiesta, int stato_a) throws Exception,
        StateTransitionNotPossibleException
    {
        // Only 0 refuses the transition; the returned state is not used for the history, which
        // takes richiesta.getStato() from the caller's object.
        int stato_da = StateManager.CheckTransition(richiesta.getId_richiesta(), stato_a, PROCESSO);
        if (stato_da == 0)
            throw new StateTransitionNotPossibleException();
        // The numeric file type becomes the history flow type, with the file name and i_o 1.
        avanzaStato(richiesta.getId_richiesta(), Integer.toString(fileXML.getTipo_file()), richiesta.getStato(), stato_a,
            fileXML.getFileName().getNomeFile(), 1);
    }

    /**
     * Notifica a MSS riuscita: la richiesta passa in 3 (inviata a MSS).
     */
    public static void notificaInvioOKMSS(String id_richiesta, ProcessLogger log) throws Exception
    {
        notificaInvioMSS(id_richiesta, StatoRichiestaPorting.ATTESAEVASIONE, log);
    }

    /**
     * Notifica a MSS rifiutata: la richiesta passa in 2 e va notificata ad AOM.
     */
    public static void notificaInvioNotOKMSS(String id_richiesta, ProcessLogger log) throws Exception
    {
        notificaInvioMSS(id_richiesta, StatoRichiestaPorting.SCARTATA, log);
    }

    private static void notificaInvioMSS(String id_richiesta, int stato_a, ProcessLogger log) throws Exception
    {
        try {
            log.write("9999", "RequestManagerPorting.notificaInvioMSS per id_richiesta: " + id_richiesta + " stato " + stato_a);
            // Any result other than 0 is accepted; the history always records ACQUISITA as the
            // starting state, whatever the request's current state.
            if (StateManager.CheckTransition(id_richiesta, stato_a, PROCESSO) != 0) {
                avanzaStato(id_richiesta, "", StatoRichiestaPorting.ACQUISITA, stato_a, "", -1);
                // Only a rejection flags the request for sending to AOM.
                if (stato_a == StatoRichiestaPorting.SCARTATA)
                    new RichiestaPortingDAO().updateDaInviare(id_richiesta, 1);
                log.write("0063", stato_a + " " + id_richiesta);
            }
            else {
                // A refused transition is only logged and does not throw, so the caller goes on
                // and the message leaves the queue.
                log.write("9999", "Lo stateManager non permette la transizione di stato. Il msg  viene comunque scodato");
                log.write("0053", stato_a + " " + id_richiesta);
                log.write("1350", id_richiesta);
            }
        }
        catch (Exception ex) {
            // Any failure is logged with code 1351 and rethrown to the caller.
            log.write("1351", id_richiesta);
            throw ex;
        }
    }

    /**
     * Esito di espletamento da MSS: la richiesta passa in 4 e va notificata ad AOM. Se la
     * transizione non e' possibile l'esito e' scartato (richiesta in stato finale) o messo in
     * attesa.
     */
    public static void notificaAcquisizioneMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception
    {
        RichiestaPortingDAO richDao = new RichiestaPortingDAO();
        MSSDAO mssDao = new MSSDAO();
        log.write("9999", "Processo evento mss porting:" + esitoMss.getId_richiesta());

        RichiestaPorting rich = richDao.getRichiestaByID(esitoMss.getId_richiesta());
        // An unknown request is only logged; the MSS row's processing flag is left unchanged.
        if (rich == null) {
            log.write("1310", " IDRICHIESTA:" + esitoMss.getId_richiesta());
            return;
        }
        if (StateManager.CheckTransition(esitoMss.getId_richiesta(), StatoRichiestaPorting.EVASA, PROCESSO) != 0) {
            // The note takes precedence over the MSS file name; console-simulated outcomes carry
            // the operator's note here.
            String nomefile = esitoMss.getNota() != null ? esitoMss.getNota() : esitoMss.getNome_file();
            // Recorded with the fixed flow type 14 and the request's current state as the starting
            // state.
            avanzaStato(rich.getId_richiesta(), String.valueOf(14), rich.getStato(), StatoRichiestaPorting.EVASA, nomefile, 1);
            richDao.updateDaInviare(rich.getId_richiesta(), 1);
            // Set to 0 once the outcome has been applied, and also on the discard branch below.
            mssDao.setDaProcessareMssPorting(esitoMss.getId_richiesta(), 0);
            log.write("0063", " IDRICHIESTA:" + rich.getId_richiesta());
        }
        else if (rich.getStato() == StatoRichiestaPorting.ESPLETATA || rich.getStato() == StatoRichiestaPorting.NON_EVASA_INVIATA) {
            esitoMss.setValido(false);
            esitoMss.setCausale_scarto("Richiesta transita in stato finale");
            mssDao.scartaEsito(esitoMss);
            mssDao.setDaProcessareMssPorting(esitoMss.getId_richiesta(), 0);
            log.write("1309", " IDRICHIESTA:" + rich.getId_richiesta());
        }
        else {
            // Any other refused state sets the flag to 3 and keeps the outcome, which the log
            // reports as put to sleep.
            mssDao.setDaProcessareMssPorting(esitoMss.getId_richiesta(), 3);
            log.write("9999", "Richiesta " + esitoMss.getId_richiesta() + " in stato MSS Attivo, evento messo in sleep");
        }
    }

    /**
     * MSS non ha risposto entro la data di cut over: la richiesta passa in 5 e va notificata ad
     * AOM.
     */
    public static void gestioneRitardoDaMSS(String id_richiesta, ProcessLogger log) throws Exception
    {
        if (StateManager.CheckTransition(id_richiesta, StatoRichiestaPorting.NON_EVASA, PROCESSO) != 0) {
            // The starting state recorded is always ATTESAEVASIONE (3), taken from the argument
            // rather than read from the database.
            avanzaStato(id_richiesta, "", StatoRichiestaPorting.ATTESAEVASIONE, StatoRichiestaPorting.NON_EVASA, "", -1);
            new RichiestaPortingDAO().updateDaInviare(id_richiesta, 1);
            log.write("0063", "5 " + id_richiesta);
        }
        else {
            // A refused transition is only logged, and the caller sees no error.
            log.write("0053", "5 " + id_richiesta);
        }
    }

    /**
     * Trusts the caller's stato_da and writes no check of its own; the order is state update,
     * history row, then DBCGO notification.
     */
    public static final void avanzaStato(String id_richiesta, String tipo_flusso, int stato_da, int stato_a,
        String nomeFile, int i_o) throws Exception
    {
        StoricoPorting storico = new StoricoPorting();
        storico.setId_richiesta(id_richiesta);
        storico.setNome_file(nomeFile);
        storico.setTipo_file(tipo_flusso);
        storico.setStato_da(stato_da);
        storico.setStato_a(stato_a);
        storico.setI_o(i_o);

        RichiestaPortingDAO dao = new RichiestaPortingDAO();
        dao.updateStato(id_richiesta, stato_a);
        dao.insertInStorico(storico);
        notificaVariazioneStatoDBCGO(id_richiesta);
    }

    /**
     * Ogni cambio di stato della richiesta di porting e' notificato a DBCGO, come per le
     * richieste recipient e donor.
     */
    private static void notificaVariazioneStatoDBCGO(String id_richiesta) throws Exception
    {
        try {
            DbcGoController.getInstance().notificaVariazioneStatoPorting(id_richiesta);
        }
        catch (Exception e) {
            System.out.println("9999" + " - Errore nella notifica verso DBCGO di idRichiesta: " + id_richiesta);
            // Any DBCGO error is wrapped with the request id, keeping the original as cause.
            throw new Exception("Errore nella notifica verso DBCGO di idRichiesta: " + id_richiesta, e);
        }
    }
}
