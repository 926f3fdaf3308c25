/*
 * Runs one pass of the SLA import: it lists the CSV files in the SLA input folder under four name
 * prefixes and empties four staging tables. Then, first for the donor side and then for the
 * recipient side, it picks the single oldest file by the timestamp in its name, stores the first
 * field of each line as one staged row, and calls the stored procedure for that content type
 * (MSISDN or request id). Each chosen file goes to deleteFile with the backup folder, and so does
 * every other matching file, which is never loaded. `execute` is the entry point. It relies on
 * `slaDAO` and `log` being built in the constructor and on `fileScartati` collecting the unchosen
 * names across both sides.
 */
package mnp.manager.sla;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.SlaDAO;
import mnp.internalflow.in.InternalReceiverProcess;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.FileSLA;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

/**
 * Overview di SLAOnLineManager<p>
 * <p/>
 * Elabora i file csv DONOR e RECIPIENT, per IDRICHIESTA o per MSISDN.
 */
public class SLAOnLineManager extends InternalReceiverProcess implements mnp.log.Loggable, ProcessIF {
    protected ProcessLogger log;
    /**
     * Process code given to the LogProcess in the constructor, which tags this instance's log
     * entries.
     */
    protected String codiceProcesso = "FA";
    /**
     * Written into the start-of-run log entry by execute.
     */
    protected String versione = "2.0.2";

    /**
     * Content-type codes stored on each FileSLA; they pick the staging table in the save methods
     * and the stored procedure in estraiFileIn.
     */
    public static final String ID_RICHIESTA = "1";
    public static final String MSISDN = "2";

    /**
     * Names of files that matched a prefix but were not chosen, from both the donor and the
     * recipient side; caricaFileScartati fills it and the end of estraiFileIn moves them.
     */
    public Vector fileScartati = null;


    private SlaDAO slaDAO = null;


    public SLAOnLineManager() throws Exception {

        super(false);
        try {
            // Costruttore del ProcessLogger (inizializza il manager per il log applicativo)

            slaDAO = new SlaDAO();

            fileScartati = new Vector();

            LogProcess logProcess = new LogProcess();
            // Assegno il codice relativo all'istanza di processo
            logProcess.setCodice(codiceProcesso);
            // Assegno l'istanza di processo corrente
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        }
        catch (Exception ex) {
            // Any failure while building the DAO or the logger is printed and rethrown, so no
            // half-built instance is returned.
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }

    }


    protected void estraiFileIn() throws Exception {

        // These start as empty vectors, so if one getFiles call throws, that list and the ones
        // after it stay empty and the pass goes on with whatever lists were already filled.
        Vector nomiFileDonorMsisdn = new Vector();
        Vector nomiFileDonorRichiesta = new Vector();
        Vector nomiFileRecipientMsisdn = new Vector();
        Vector nomiFileRecipientRichiesta = new Vector();
        try {

            nomiFileDonorMsisdn = getFiles(Resources.getPATH_SLA_IN(), Resources.getSLA_DONOR_MSISDN_PREFIX_IN());
            nomiFileDonorRichiesta = getFiles(Resources.getPATH_SLA_IN(), Resources.getSLA_DONOR_IDRICHIESTA_PREFIX_IN());
            nomiFileRecipientMsisdn = getFiles(Resources.getPATH_SLA_IN(), Resources.getSLA_RECIPIENT_MSISDN_PREFIX_IN());
            nomiFileRecipientRichiesta = getFiles(Resources.getPATH_SLA_IN(), Resources.getSLA_RECIPIENT_IDRICHIESTA_PREFIX_IN());

        }
        catch (SecurityException se) {
            log.write("0020", Resources.getPATH_SLA_IN());
        }
        catch (Exception ex) {
            log.write("0023", Resources.getPATH_SLA_IN());
        }

        //cancella tabelle

        slaDAO.deleteMNP_DW_DONOR_TP_IN_ID_RICHIESTA();
        // The four staging tables are emptied before any file is chosen, so they end up empty even
        // on a run where no file arrives.
        slaDAO.deleteMNP_DW_DONOR_TP_IN_MSISDN();
        slaDAO.deleteMNP_DW_REC_IN_ID_RICHIESTA();
        slaDAO.deleteMNP_DW_REC_IN_MSISDN();

        // Only one donor file is loaded per run, the oldest of the MSISDN and request-id donor
        // files together; the others are added to fileScartati here.
        FileSLA fileDonor = filtraFile(nomiFileDonorMsisdn, nomiFileDonorRichiesta);

        if (fileDonor == null) {
            log.write("8500", Resources.getPATH_SLA_IN());
        } else {
            // One element per line of the file, as cut by estraiDati.
            String[] elemDonor = estraiDati(fileDonor);
            //salva Donor
            salvaDonor(elemDonor, fileDonor);
            log.write("8504", fileDonor.getNomeFile());
            
            // Only the result "1" writes log entry 8507; any other returned value adds no log
            // entry.
            String resultDon = null;
            
            //chiama SP
            if (fileDonor.getTipoContenuto().equals(MSISDN))
                resultDon = slaDAO.callDONOR_PORTING_ONLINE_MSISDN();
            else
                resultDon = slaDAO.callDONOR_PORTING_ONLINE_ID();

            if (resultDon.equals("1"))
                log.write("8507", fileDonor.getNomeFile());

            //sposta file da 'IN' a 'backup'
            if (deleteFile(Resources.getPATH_SLA_IN() + fileDonor.getNomeFile(), Resources.getPATH_SLA_BACKUP_IN(), true))
                log.write("8506", fileDonor.getNomeFile());
            else
                log.write("0021", fileDonor.getNomeFile());

        }

        // Same steps as the donor side, but with the recipient lists, recipient tables, recipient
        // procedures and log codes 8501/8505.
        FileSLA fileRec = filtraFile(nomiFileRecipientMsisdn, nomiFileRecipientRichiesta);

        if (fileRec == null) {
            log.write("8501", Resources.getPATH_SLA_IN());
        } else {
            String[] elemRec = estraiDati(fileRec);
            //salva Rec
            salvaRecipient(elemRec, fileRec);
            log.write("8505", fileRec.getNomeFile());

            String resultRec = null;
            
            //chiama SP
            if (fileRec.getTipoContenuto().equals(MSISDN))
                resultRec = slaDAO.callRECIPIENT_ONLINE_MSISDN();
            else
                resultRec = slaDAO.callRECIPIENT_ONLINE_ID();

            if (resultRec.equals("1"))
                log.write("8507", fileRec.getNomeFile());

            //sposta file da 'IN' a 'backup'
            if (deleteFile(Resources.getPATH_SLA_IN() + fileRec.getNomeFile(), Resources.getPATH_SLA_BACKUP_IN(), true))
                log.write("8506", fileRec.getNomeFile());
            else
                log.write("0021", fileRec.getNomeFile());
        }


        // Unchosen files are moved only when at least one side had a file. filtraFile adds to
        // fileScartati only when it returns a file, so this run adds no names when both sides are
        // empty.
        if (fileDonor != null || fileRec != null) {
            //sposta i file scartati
            for (int i = 0; i < fileScartati.size(); i++) {
                String nomeFileScartato = (String) fileScartati.elementAt(i);
                //sposta file da 'IN' a 'backup'
                if (deleteFile(Resources.getPATH_SLA_IN() + nomeFileScartato, Resources.getPATH_SLA_BACKUP_IN(), true))
                    log.write("8506", nomeFileScartato);
                else
                    log.write("0021", nomeFileScartato);
            }
        }
    }

    /**
     * Metodo che ricerca file che iniziano con il parametro prefix,
     * terminano con l'estensione dei file dati csv e li mette in un vector.
     *
     * @param nomiFiles array di stringhe
     * @return vector contenente i nomi di file cercati
     */
    public Vector getNomiFilesGiusti(String[] nomiFiles, String prefix) throws Exception {
        Vector nomiFilesRicercati = new Vector();
        try {
            for (int i = 0; i < nomiFiles.length; i++) {
                if (nomiFiles[i].startsWith(prefix) && nomiFiles[i].toUpperCase().endsWith(Resources.getESTENSIONE_FILE_DATI_CSV())) {
                    nomiFilesRicercati.addElement(nomiFiles[i]);
                }
            }
            return nomiFilesRicercati;
        }
        catch (Exception e) {
            System.out.println("ATTENZIONE!!Problemi nella ricerca dei file");
            throw e;
        }
    }

    /**
     * Returns null when both lists are empty. Otherwise it returns the oldest file across both
     * lists, tagged with its content type, after recording every other name as discarded.
     */
    private FileSLA filtraFile(Vector fMSISDN, Vector fIDRICH) {

        FileSLA[] fileMSISDN = getFileSLA(fMSISDN, MSISDN);
        FileSLA[] fileIDRICH = getFileSLA(fIDRICH, ID_RICHIESTA);
        FileSLA f1 = null;
        FileSLA f2 = null;
        Vector vAppo = new Vector();

        // Each non-empty list gives its own oldest file, so vAppo ends with one or two candidates.
        if (fileMSISDN.length != 0) {
            //estrai file piu' vecchio dall'insieme di file MSISDN
            f1 = getFirstFile(fileMSISDN);
            vAppo.addElement(f1);
        }

        if (fileIDRICH.length != 0) {
            //estrai file piu' vecchio dall'insieme di file ID_RICHIESTA
            f2 = getFirstFile(fileIDRICH);
            vAppo.addElement(f2);
        }

        if (vAppo.size() == 0)
            return null;

        // The one or two candidates are compared once more, and the overall winner decides the
        // content type of the load.
        FileSLA[] fAppo = new FileSLA[vAppo.size()];
        fAppo = (FileSLA[]) vAppo.toArray(fAppo);

        //tiene il file piu' vecchio tra i due MSISDN - ID_RICHIESTA
        //scarta tutti gli altri
        FileSLA primoFile = getFirstFile(fAppo);
        //carica file scartati da elaborare
        caricaFileScartati(fileMSISDN, fileIDRICH, primoFile.getNomeFile());
        
        return primoFile;
    }

    /**
     * Needs a non-empty array, since element 0 is read unconditionally; filtraFile only calls it
     * with arrays it has checked or built non-empty. On equal timestamps the earlier array element
     * is kept, because firstFile prefers the new file only when it is strictly before.
     */
    private FileSLA getFirstFile(FileSLA[] elencoFile) {
        FileSLA firstFile = elencoFile[0];
        for (int i = 1; i < elencoFile.length; i++) {
            firstFile = firstFile(elencoFile[i], firstFile);
        }
        return firstFile;
    }

    /**
     * Returns whichever of the two files has the earlier timestamp in its name. The timestamp is
     * the 14 characters just before a 4-character extension: a name ending "<14 digits>.csv" is
     * cut at length-18 to length-4 and parsed as ddMMyyyyHHmmss. A name shorter than 18 characters
     * throws StringIndexOutOfBoundsException, which is not caught here.
     */
    private FileSLA firstFile(FileSLA file, FileSLA firstFile) {

        // SimpleDateFormat is lenient by default, so out-of-range digits roll over into a later
        // date instead of causing a ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss");
        //formato della data: ddmmyyyyHHmmss
        String data = file.getNomeFile().substring(file.getNomeFile().length() - 18, file.getNomeFile().length() - 4);
        Date dataFile = null;
        Date dataFirstFile = null;

        try {
            dataFile = sdf.parse(data);
            //formato della data: ddmmyyyyHHmmss
            data = firstFile.getNomeFile().substring(firstFile.getNomeFile().length() - 18, firstFile.getNomeFile().length() - 4);
            dataFirstFile = sdf.parse(data);
            if (dataFile.before(dataFirstFile))
                return file;

            return firstFile;
        }
        catch (ParseException ex) {
            ex.printStackTrace();
            // A name whose timestamp does not parse is never preferred over the other file.
            return (dataFile == null) ? firstFile : file;
        }
    }


    /**
     * Wraps each name in a FileSLA with the given content type, keeping the vector order; an empty
     * vector gives an empty array.
     */
    private FileSLA[] getFileSLA(Vector elencoFile, String tipoContenuto) {

        FileSLA[] allFile = new FileSLA[elencoFile.size()];
        for (int i = 0; i < elencoFile.size(); i++) {
            FileSLA file = new FileSLA();
            file.setNomeFile((String) elencoFile.elementAt(i));
            file.setTipoContenuto(tipoContenuto);
            allFile[i] = file;
        }

        return allFile;
    }

    private String[] estraiDati(FileSLA file) throws Exception {

        Vector contenutoFile = getContenutoFile(file.getNomeFile(), Resources.getPATH_SLA_IN());


        // One entry per line: only the text before the first ";" is kept, so "A;B;C" yields "A". A
        // line that is empty or made only of ";" makes nextToken throw NoSuchElementException,
        // which leaves estraiFileIn before that side's rows are saved.
        String[] elementi = new String[contenutoFile.size()];

        for (int i = 0; i < contenutoFile.size(); i++) {
            String line = (String) contenutoFile.elementAt(i);
            StringTokenizer strTok = new StringTokenizer(line, ";");
            String elemento = strTok.nextToken();
            elementi[i] = elemento;

        }
        return elementi;
    }


    /**
     * Each element is inserted in its own transaction, so one failing row is rolled back and
     * logged with 8502 while the remaining rows are still saved. The table is chosen per row from
     * the file's content type.
     */
    private void salvaDonor(String[] elem, FileSLA file) throws Exception {


        UserTransaction uTX = null;

        try {

            for (int i = 0; i < elem.length; i++) {
                try {
                    //transazione
                    uTX = UserTransactionUtility.beginUserTransaction();

                    if (file.getTipoContenuto().equalsIgnoreCase(MSISDN)) {
                        //inserisce l'msisdn nella tabella mnp_dw_donor_tp_in_msisdn

                        slaDAO.insertMNP_DW_DONOR_TP_IN_MSISDN(elem[i]);
                    } else {
                        //inserisce l'id_richiesta nella tabella mnp_dw_donor_tp_in_id_richiesta

                        slaDAO.insertMNP_DW_DONOR_TP_IN_ID_RICHIESTA(elem[i]);

                    }

                    //chiude transazione
                    UserTransactionUtility.endUserTransaction(uTX, true);
                }
                catch (Exception ex) {
                    //errore nel salvataggio di un elemento, passa al successivo
                    System.out.println("Impossibile salvare l'elemento sul DB: " + elem[i]);
                    ex.printStackTrace();
                    // The log entry carries the failed element so it can be traced; the loop then
                    // goes on to the next element.
                    log.write("8502", elem[i]);
                    try {
                        // Rollback is attempted for the failed row. If ending the transaction also
                        // fails, that is only printed, so the loop can continue.
                        UserTransactionUtility.endUserTransaction(uTX, false);
                    }
                    catch (Exception ex1) {
                        System.out.println("Rollback della transazione eseguito precedentemente");
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }

    }

    /**
     * Same per-row transaction pattern as salvaDonor, but it writes to the recipient staging
     * tables and logs failures with code 8503.
     */
    private void salvaRecipient(String[] elem, FileSLA file) throws Exception {

        UserTransaction uTX = null;

        try {

            for (int i = 0; i < elem.length; i++) {
                try {
                    //transazione
                    uTX = UserTransactionUtility.beginUserTransaction();

                    if (file.getTipoContenuto().equalsIgnoreCase(MSISDN)) {
                        //inserisce l'msisdn nella tabella mnp_dw_rec_in_msisdn
                        slaDAO.insertMNP_DW_REC_IN_MSISDN(elem[i]);

                    } else {
                        //inserisce l'id_richiesta nella tabella mnp_dw_rec_in_id_richiesta
                        slaDAO.insertMNP_DW_REC_IN_ID_RICHIESTA(elem[i]);
                    }

                    //chiude transazione
                    UserTransactionUtility.endUserTransaction(uTX, true);
                }
                catch (Exception ex) {
                    //errore nel salvataggio di un elemento, passa al successivo
                    System.out.println("Impossibile salvare l'elemento sul DB: " + elem[i]);
                    ex.printStackTrace();
                    log.write("8503", elem[i]);
                    try {
                        UserTransactionUtility.endUserTransaction(uTX, false);
                    }
                    catch (Exception ex1) {
                        System.out.println("Rollback della transazione eseguito precedentemente");
                    }
                }
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }

    }

    private void caricaFileScartati(FileSLA[] fileMSISDN, FileSLA[] fileIDRICHIESTA, String primoFile) {
    	
        // This counts every matched file except the one chosen. For example, 2 MSISDN files and 3
        // request-id files give 4 discarded. When exactly one file exists, the count is 0 and
        // nothing is added.
        int numFileScartati = fileMSISDN.length + fileIDRICHIESTA.length - 1;
        if (numFileScartati != 0) {
            for (int i = 0; i < fileMSISDN.length; i++) {
                // Names are compared with the chosen file's name, so only that file is left out of
                // the list.
                if (!fileMSISDN[i].getNomeFile().equals(primoFile))
                    //il file va salvato come file scartato
                    fileScartati.addElement(fileMSISDN[i].getNomeFile());
            }

            for (int i = 0; i < fileIDRICHIESTA.length; i++) {
                if (!fileIDRICHIESTA[i].getNomeFile().equals(primoFile))
                    //il file va salvato come file scartato
                    fileScartati.addElement(fileIDRICHIESTA[i].getNomeFile());
            }
        }
    }

    /**
     * Logging settings come from Resources, with this class's name as the process name.
     */
    public mnp.objects.LogInfo getLogInfo() throws Exception {
        mnp.objects.LogInfo logInfo = new mnp.objects.LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    /**
     * The run is bracketed by log code 0001, which includes the version, and 0002. Any exception
     * from the pass writes 0003 and is rethrown to the caller.
     */
    public void execute(String[] str) throws Exception {
        try {
            log.write("0001", " versione " + versione);
            estraiFileIn();
            log.write("0002", "");
        }
        catch (Exception ex) {
            log.write("0003", "");
            throw ex;
        }
    }

    /**
     * @return false
     */
    public boolean requiredTX() {
        // No enclosing transaction is requested; salvaDonor and salvaRecipient open one
        // transaction per row themselves.
        return false;
    }

}
