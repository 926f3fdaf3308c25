/*
 * Builds simulated notification files: requests are read from HZGestioneRichiestaDAO by state,
 * each becomes a fixed-format record through FlowMaker, and the records are written to a dated
 * .csv file with an empty .ctr companion in the configured directory. generateFile chooses the
 * states and outcomes from its arguments and fills each record's field map with the per-state
 * builders plus a shared common-fields step. generateFileCessPerPassaggioAltroOlo instead builds a
 * given number of records with random resource ids and also stores them in TestProcessCache. Both
 * entry points empty the target directory before writing, and send is called only when at least
 * one record exists.
 */
package ixviLin;

import base.SimGenerator;

import conf.PitagoraProperties;
import conf.SimConfFile;

import it.zentera.infotracciati.FlowMaker;
import it.zentera.infotracciati.exception.BadFieldFormatException;
import it.zentera.infotracciati.exception.BadFlowException;
import it.zentera.infotracciati.exception.BadPositionException;
import it.zentera.infotracciati.exception.FillPositionException;
import it.zentera.infotracciati.exception.GenericException;
import mnp.exception.xml.NotValidXMLException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.database.dao.HZGestioneRichiestaDAO;
import mnp.objects.dao.RichiestaHZ;
import mnp.utility.DateUtils;

import obj.StatoMap;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

import testUtil.TestProcessCache;

import tools.ToolsState;

/**
 * FILE_PATH and XML_PATH_FILE are static finals read from the configuration singletons when the
 * class is initialized, so every instance shares the same directory and flow definition for the
 * life of the class.
 */
public class HZPitagoraFileGenerator extends SimGenerator {

    private static final String FILE_PATH = PitagoraProperties.getInstance().get_PATH_TEST_NOTIFICA();
    /**
     * The literal YYYYMMDD token is replaced in send with the current yyyyMMdd date, and the .csv
     * suffix is later swapped for .ctr to name the control file.
     */
    private static final String FILE_NAME = "TLCYYYYMMDDTIMN.csv";
    private static final String XML_PATH_FILE = SimConfFile.getInstance().ReadSection("NOTIFICAZIONE PITAGORA").getProperty("infoTracciatiXML");
    private static final String FLOW_TYPE = "NOTIFICA";

    //Nomi dei campi del flusso
    private static String CODICE_OP_FORNITORE = "codiceOperatoreFornitore";
    /**
     * These strings are the keys of the map handed to FlowMaker.generateFormattedRecord.
     * CODICE_OP_FORNITORE is put only by cessAltroOloFormatValues.
     */
    private static String CODICE_ORDINE_FORNITORE = "codiceOrdineFornitore";
    private static String CODICE_ORDINE_RICHIEDENTE = "codiceOrdineRichiedente";
    private static String DATA_NOTIFICA = "dataNotifica";
    private static String TIPO_NOTIFICA = "tipoNotifica";
    private static String ID_RISORSA = "idRisorsa";
    private static String TIPO_PRESTAZIONE = "tipoPrestazione";
    private static String STATO_ORDINE = "statoOrdine";
    private static String DATA_RICEZIONE_ORDINE = "dataRicezioneOrdine";
    private static String DATA_VAL_FORMALE_CONTRATTUALE = "dataValFormaleContrattuale";
    private static String DATA_VAL_TECNICO_GESTIONALE = "dataValTecnicoGestionale";
    private static String DATA_ESP_ORDINE = "dataEspOrdine";
    private static String ORA_ESP_ORDINE = "oraEspOrdine";
    private static String MOTIVO_RIFIUTO = "motivoRifiuto";
    private static String CAUSALE_RIFIUTO = "causaleRifiuto";
    private static String NOTE = "note";
    private static String CODICE_MOTIVO_RIFIUTO = "codiceMotivoRifiuto";
    /**
     * Shared singleton cache; generateFileCessPerPassaggioAltroOlo stores its generated records in
     * it under HZ_PITAGORA_IN.
     */
    protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

    /**
     * args needs at least eight elements: args[0], args[2] and args[4] are state names resolved by
     * StatoMap.getStato, args[1], args[3] and args[5] the OK/KO outcome for each, args[6] a second
     * DAO filter, and args[7] chooses mode N (independent queries) or S (one query expanded into
     * three notifications). The directory is emptied first, so a run that yields no records leaves
     * it empty.
     */
    public void generateFile(String[] args) throws Exception {
        List inCaricoList = null;
        List accettataList = null;
        List espletataList = null;
        String[] inCaricoRecords = null;
        String[] accettataRecords = null;
        String[] espletataRecords = null;
        String[] records = null;

        //svuoto la directory del file lavorato
        this.svuotaDirectory(FILE_PATH);

        HZGestioneRichiestaDAO richiestaDAO = new HZGestioneRichiestaDAO();

        try {

            // Each of the three blocks runs only in mode N with a non-null state. With args[7] set
            // to anything other than N or S, all three arrays stay empty and no file is written.
            if (args[0] != null && "N".equalsIgnoreCase(args[7])) {
                System.out.println(new StringBuffer("QUERY STATO = ").append(args[0]).toString());
                inCaricoList = richiestaDAO.getGestioneRichiestaByStato(StatoMap.getStato(args[0]), args[6]);
                System.out.println(new StringBuffer("RISULTATI: ").append(inCaricoList.size()).toString());
                inCaricoRecords = this.createFlow(inCaricoList, StatoMap.getStato(args[0]), args[1]);

            } else {
                // An empty array rather than null keeps the length sum and the System.arraycopy
                // calls below free of null checks.
                inCaricoRecords = new String[0];
            }
            if (args[2] != null && "N".equalsIgnoreCase(args[7])) {
                System.out.println(new StringBuffer("QUERY STATO = ").append(args[2]).toString());
                accettataList = richiestaDAO.getGestioneRichiestaByStato(StatoMap.getStato(args[2]), args[6]);
                System.out.println(new StringBuffer("RISULTATI: ").append(accettataList.size()).toString());
                accettataRecords = this.createFlow(accettataList, StatoMap.getStato(args[2]), args[3]);
            } else {
                accettataRecords = new String[0];
            }
            if (args[4] != null && "N".equalsIgnoreCase(args[7])) {
                System.out.println(new StringBuffer("QUERY STATO = ").append(args[4]).toString());
                espletataList = richiestaDAO.getGestioneRichiestaByStato(StatoMap.getStato(args[4]), args[6]);
                System.out.println(new StringBuffer("RISULTATI: ").append(espletataList.size()).toString());
                espletataRecords = this.createFlow(espletataList, StatoMap.getStato(args[4]), args[5]);
            } else {
                espletataRecords = new String[0];
            }

            //richiesta multipla: per ogni richiesta un record in carico, uno accettata e uno espletata
            if (args[0] != null && "S".equalsIgnoreCase(args[7])) {
                // In mode S the three blocks above have already set empty arrays; here one query
                // drives all three. The same request list is rendered as given by args[0], then as
                // ACCETTATA and ESPLETATA with the outcome forced to OK, so N requests give 3N
                // records. If args[0] is null, nothing is generated.
                System.out.println("GENERAZIONE FILE CON RICHIESTE MULTIPLE DA PITAGORA");
                System.out.println(new StringBuffer("QUERY STATO = ").append(args[0]).toString());
                inCaricoList = richiestaDAO.getGestioneRichiestaByStato(StatoMap.getStato(args[0]), args[6]);
                System.out.println(new StringBuffer("RISULTATI: ").append(inCaricoList.size()).toString());
                inCaricoRecords = this.createFlow(inCaricoList, StatoMap.getStato(args[0]), args[1]);

                //Richieste in stato 3
                accettataList = inCaricoList;
                System.out.println(new StringBuffer("RISULTATI: ").append(accettataList.size()).toString());
                accettataRecords = this.createFlow(accettataList, StatoMap.ACCETTATA, "OK");
                //Richieste in stato 5
                espletataList = inCaricoList;
                espletataRecords = this.createFlow(espletataList, StatoMap.ESPLETATA, "OK");
            }


            // The records are concatenated in the order in-carico, accettata, espletata. For
            // example, lengths 2, 0 and 3 give a five-element array with the espletata records
            // copied at offset 2.
            records = new String[inCaricoRecords.length + accettataRecords.length + espletataRecords.length];
            System.arraycopy(inCaricoRecords, 0, records, 0, inCaricoRecords.length);
            System.arraycopy(accettataRecords, 0, records, inCaricoRecords.length, accettataRecords.length);
            System.arraycopy(espletataRecords, 0, records, inCaricoRecords.length + accettataRecords.length, espletataRecords.length);
            System.out.println("CREO FILE");
            // send reads righeFile[length - 1], so calling it with an empty array would throw
            // ArrayIndexOutOfBoundsException; this guard skips the file entirely.
            if (records.length != 0) {
                send(FILE_NAME, FILE_PATH, records);
            }
        } catch (SQLException ex) {
            // Either failure is printed and replaced by a new Exception with no message or cause,
            // so the caller sees only that the generation failed.
            ex.printStackTrace();
            throw new Exception();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception();
        }
    }

    /**
     * Metodo di creazione del flusso di notifica verso OLO
     *
     * @param recordsList Lista dei record contenuti nel file
     * @param stato       Codice di stato
     * @param esito       Esito della notifica (OK/KO)
     * @return Array di stringhe con il flusso scritto
     */
    private String[] createFlow(List recordsList, int stato, String esito) throws Exception {
        // One FlowMaker is built per call from the XML definition and the NOTIFICA flow type, and
        // each list element yields the record at the same index of the returned array.
        RichiestaHZ richiesta = null;
        String[] records = new String[recordsList.size()];

        System.out.println(new StringBuffer("NEW FLOWMAKER: PATH FILE - ").append(XML_PATH_FILE).toString());

        FlowMaker flowMaker = null;
        try {
            flowMaker = new FlowMaker(XML_PATH_FILE, FLOW_TYPE);
            for (int i = 0; i < recordsList.size(); i++) {
                // Elements must be RichiestaHZ. A ClassCastException is not among the catches
                // below and reaches generateFile's generic handler.
                richiesta = (RichiestaHZ) recordsList.get(i);
                String record = null;
                try {
                    System.out.print(new StringBuffer("GENERATE FORMATTED RECORD ").append(i).toString());
                    record = flowMaker.generateFormattedRecord(this.formatValues(richiesta, stato, esito), true);
                    // Drops the last character of every formatted record, so a record of length n
                    // is stored with length n-1. An empty string from FlowMaker would throw
                    // StringIndexOutOfBoundsException here.
                    record = record.substring(0, record.length() - 1);
                } catch (BadPositionException ex1) {
                    ex1.printStackTrace();
                    throw new Exception();
                } catch (FillPositionException ex1) {
                    ex1.printStackTrace();
                    throw new Exception();
                } catch (BadFieldFormatException ex1) {
                    ex1.printStackTrace();
                    throw new Exception();
                }
                records[i] = record;
            }
        } catch (NotValidXMLException ex) {
            ex.printStackTrace();
            throw new Exception();
        } catch (BadFlowException ex) {
            ex.printStackTrace();
            throw new Exception();
        } catch (ValidationException ex) {
            ex.printStackTrace();
            throw new Exception();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new Exception();
        } catch (MarshalException ex) {
            ex.printStackTrace();
            throw new Exception();
        } catch (GenericException ex) {
            ex.printStackTrace();
            throw new Exception();
        }
        return records;

    }

    /**
     * Metodo di formattazione e ricodifica dei parametri
     *
     * @param stato Stato dell'ordine HZ
     * @return Mappa con i nomi dei parametri e i valori da inserire nel record, sulla base del valore di stato.
     */
    private Map formatValues(RichiestaHZ richiesta, int stato, String esito) throws Exception {
        HashMap formattedValues = null;

        // Selects the field builder for the three supported states. Any other stato leaves the map
        // null, and that null is passed on to FlowMaker.
        switch (stato) {
            case StatoMap.IN_CARICO:
                System.out.println(" - INCARICO");
                formattedValues = (HashMap) this.inCaricoFormatValues(richiesta, esito);
                break;
            case StatoMap.ACCETTATA:
                System.out.println(" - ACCETTATA");
                formattedValues = (HashMap) this.accettataFormatValues(richiesta, esito);
                break;
            case StatoMap.ESPLETATA:
                System.out.println(" - ESPLETATA");
                formattedValues = (HashMap) this.espletataFormatValues(richiesta, esito);
                break;
        }
        return formattedValues;
    }

    /**
     * Adds the fields common to the three state builders and returns the same map instance. Its
     * keys do not overlap with theirs, so the order of the puts does not matter.
     * DATA_RICEZIONE_ORDINE comes from the request's getDacCalc, and DATA_NOTIFICA is the current
     * time.
     */
    private Map formatValues(RichiestaHZ richiesta, Map formattedValues) {
        formattedValues.put(CODICE_ORDINE_FORNITORE, "TIM/00NPO/20071016/00000020/G");
        formattedValues.put(DATA_NOTIFICA, new Date());
        formattedValues.put(TIPO_PRESTAZIONE, "0");
        formattedValues.put(DATA_RICEZIONE_ORDINE, richiesta.getDacCalc());
        formattedValues.put(CODICE_MOTIVO_RIFIUTO, "");
        formattedValues.put(NOTE, "");
        return formattedValues;
    }

    /**
     * In-carico notification: TIPO_NOTIFICA 0, STATO_ORDINE 0 for OK or 1 for KO, and all
     * validation and execution dates null.
     */
    private Map inCaricoFormatValues(RichiestaHZ richiesta, String esito) {
        HashMap formattedValues = new HashMap();
        formattedValues.put(CODICE_ORDINE_RICHIEDENTE, richiesta.getIdRichiesta());
        formattedValues.put(ID_RISORSA, "");
        formattedValues.put(TIPO_NOTIFICA, new Long(0));
        // The outcome is compared case-insensitively. A value that is neither OK nor KO leaves
        // STATO_ORDINE, CAUSALE_RIFIUTO and MOTIVO_RIFIUTO out of the map altogether; the same
        // holds in the other two builders.
        if ("ok".equalsIgnoreCase(esito)) {
            formattedValues.put(STATO_ORDINE, new Long(0));
            formattedValues.put(CAUSALE_RIFIUTO, "");
            formattedValues.put(MOTIVO_RIFIUTO, "");
        } else {
            if ("ko".equalsIgnoreCase(esito)) {
                formattedValues.put(STATO_ORDINE, new Long(1));
                formattedValues.put(CAUSALE_RIFIUTO, "1");
                formattedValues.put(MOTIVO_RIFIUTO, "DESCRIZIONE MOTIVO RIFIUTO");
            }
        }
        formattedValues.put(DATA_VAL_FORMALE_CONTRATTUALE, null);
        formattedValues.put(DATA_VAL_TECNICO_GESTIONALE, null);
        formattedValues.put(DATA_ESP_ORDINE, null);
        formattedValues.put(ORA_ESP_ORDINE, null);
        formattedValues = (HashMap) this.formatValues(richiesta, formattedValues);
        return formattedValues;
    }

    /**
     * Accettata notification: TIPO_NOTIFICA 1, STATO_ORDINE 2 for OK or 1 for KO, and both
     * validation dates set to now while DATA_ESP_ORDINE stays null.
     */
    private Map accettataFormatValues(RichiestaHZ richiesta, String esito) throws Exception {
        HashMap formattedValues = new HashMap();
        formattedValues.put(CODICE_ORDINE_RICHIEDENTE, richiesta.getIdRichiesta());
        formattedValues.put(TIPO_NOTIFICA, new Long(1));
        if ("ok".equalsIgnoreCase(esito)) {
            formattedValues.put(STATO_ORDINE, new Long(2));
            formattedValues.put(CAUSALE_RIFIUTO, "");
            formattedValues.put(MOTIVO_RIFIUTO, "");
        } else {
            if ("ko".equalsIgnoreCase(esito)) {
                formattedValues.put(STATO_ORDINE, new Long(1));
                formattedValues.put(CAUSALE_RIFIUTO, "1");
                formattedValues.put(MOTIVO_RIFIUTO, "DESCRIZIONE MOTIVO RIFIUTO");
            }
        }
        formattedValues.put(ID_RISORSA, "");
        formattedValues.put(DATA_VAL_FORMALE_CONTRATTUALE, new Date());
        formattedValues.put(DATA_VAL_TECNICO_GESTIONALE, new Date());
        formattedValues.put(DATA_ESP_ORDINE, null);
        // The hour string from DateUtils.getHour is parsed with the HH:mm pattern so that
        // ORA_ESP_ORDINE is put as a Date, like the other date fields.
        formattedValues.put(ORA_ESP_ORDINE, DateUtils.toDate(DateUtils.getHour(new Date()), "HH:mm"));

        formattedValues = (HashMap) this.formatValues(richiesta, formattedValues);
        return formattedValues;
    }

    /**
     * Espletata notification: TIPO_NOTIFICA 2, STATO_ORDINE 3 for OK or 4 for KO, and the
     * validation and execution dates all set to the current time.
     */
    private Map espletataFormatValues(RichiestaHZ richiesta, String esito) throws Exception {
        HashMap formattedValues = new HashMap();
        formattedValues.put(CODICE_ORDINE_RICHIEDENTE, richiesta.getIdRichiesta());
        formattedValues.put(TIPO_NOTIFICA, new Long(2));
        if ("ok".equalsIgnoreCase(esito)) {
            formattedValues.put(STATO_ORDINE, new Long(3));
            formattedValues.put(CAUSALE_RIFIUTO, "");
            formattedValues.put(MOTIVO_RIFIUTO, "");
        } else {
            if ("ko".equalsIgnoreCase(esito)) {
                formattedValues.put(STATO_ORDINE, new Long(4));
                formattedValues.put(CAUSALE_RIFIUTO, "1");
                formattedValues.put(MOTIVO_RIFIUTO, "DESCRIZIONE MOTIVO RIFIUTO");
            }
        }
        formattedValues.put(ID_RISORSA, "");
        formattedValues.put(DATA_VAL_FORMALE_CONTRATTUALE, new Date());
        formattedValues.put(DATA_VAL_TECNICO_GESTIONALE, new Date());
        formattedValues.put(DATA_ESP_ORDINE, new Date());
        formattedValues.put(ORA_ESP_ORDINE, DateUtils.toDate(DateUtils.getHour(new Date()), "HH:mm"));

        formattedValues = (HashMap) this.formatValues(richiesta, formattedValues);
        return formattedValues;
    }

    /**
     * Metodo di creazione del file da inviare e del relativo file di sincronizzazione
     *
     * @param nomeFileDaInviare Nome del file da inviare
     * @param path              Path dove si trova il file
     * @param righeFile         Array di stringhe contenente i flussi
     * @return true se la creazione ha avuto successo
     */
    private boolean send(String nomeFileDaInviare, String path, String[] righeFile) throws Exception {
        // path is joined to the file name by plain string concatenation, so FILE_PATH must already
        // end with a separator. Records are written one per line with no line separator after the
        // last one, followed by an empty control file. The .csv file name is then registered with
        // ToolsState and the state is printed.
        try {
            //creo il nome del file con la data del giorno
            String date = DateUtils.toString(new Date(), "yyyyMMdd");
            // replaceFirst treats YYYYMMDD as a regular expression, which here matches only those
            // literal letters, so the first occurrence becomes the eight-digit date.
            nomeFileDaInviare = nomeFileDaInviare.replaceFirst("YYYYMMDD", date);

            File fileDaInviare = new File(new StringBuffer(String.valueOf(path)).append(nomeFileDaInviare).toString());
            PrintWriter pw = new PrintWriter(new FileOutputStream(fileDaInviare));
            //scrivo su file
            for (int i = 0; i < righeFile.length - 1; i++) {
                // For three records, the first two get println and the third is written bare by
                // the write call after the loop.
                pw.println(righeFile[i]);
            }
            pw.write(righeFile[righeFile.length - 1]);
            pw.close();

            //devo scrivere il file di sincronizzazione.
            //tolgo l'estensione .csv dal nome
            String nomeFileDiSincro = nomeFileDaInviare.substring(0, nomeFileDaInviare.length() - ".csv".length());
            // The name must end with .csv: its last four characters are cut off before .ctr is
            // appended, so TLC<date>TIMN.csv becomes TLC<date>TIMN.ctr.
            nomeFileDiSincro = new StringBuffer(nomeFileDiSincro).append(".ctr").toString();
            File fileDiSincro = new File(new StringBuffer(String.valueOf(path)).append(nomeFileDiSincro).toString());
            PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileDiSincro));
            pwSincro.write("");
            pwSincro.close();
            ToolsState.addFile("", nomeFileDaInviare, 50);
            ToolsState.print();
            return true;
        } catch (Exception e) {
            // Unlike the other methods, this handler rethrows the original exception, so the
            // caller keeps its type and message.
            e.printStackTrace();
            System.out.println(new StringBuffer("ATTENZIONE!!Problemi nella creazione del file di uscita ").append(nomeFileDaInviare).toString());
            throw e;
        }
    }

    public void svuotaDirectory(String path) {
        //cancella tutti i file presenti nella directory
        File file = new File(path);
        // listFiles returns null when path is not a directory or cannot be read, and then nothing
        // is deleted. Only direct entries are removed; a non-empty subdirectory fails to delete
        // and is just reported, and a failure does not stop the loop.
        File[] list = file.listFiles();
        if (list != null && list.length != 0) {
            for (int i = 0; i < list.length; i++) {
                File f1 = list[i];
                boolean success = f1.delete();
                if (!success) {
                    System.out.println(new StringBuffer("Errore nella cancellazione del file ").append(f1.getName()).toString());
                }
            }
        }

    }


    /**
     * args[0] is the number of records, parsed with Integer.valueOf, and args[1] and args[2] are
     * put as strings into TIPO_NOTIFICA and STATO_ORDINE. The parse and the FlowMaker construction
     * happen before the directory is emptied and outside the try, so their exceptions leave the
     * directory untouched and propagate unchanged. A count of 0 caches an empty list and writes no
     * file, and a negative count fails at the array allocation.
     */
    public void generateFileCessPerPassaggioAltroOlo(String[] args) throws Exception {
        int numeroRichieste = Integer.valueOf(args[0]);
        String tipoNotifica = args[1];
        String statoOrdine = args[2];

        String record = "";
        String[] records = new String[numeroRichieste];

        FlowMaker flowMaker = new FlowMaker(XML_PATH_FILE, FLOW_TYPE);
        this.svuotaDirectory(FILE_PATH);
        //lista per TEST
        List lstRecord = new ArrayList();
        try {
            for (int i = 0; i < numeroRichieste; i++) {
                // A fresh map is built on each iteration, so every record gets its own random
                // idRisorsa.
                record = flowMaker.generateFormattedRecord(this.cessAltroOloFormatValues(tipoNotifica, statoOrdine), true);
                record = record.substring(0, record.length() - 1);
                records[i] = record;
                System.out.println(new StringBuffer("RECORD ").append(i).append(" VALORE: ").append(records[i]).toString());
                //lista per TEST
                lstRecord.add(record);
            }
            //Aggiungo al testProcessCache
            testProcessCache.addItem(TestProcessCache.HZ_PITAGORA_IN, lstRecord);
            // The records are already in TestProcessCache before send runs, so they stay cached
            // even if writing the file fails.
            System.out.println("CREO FILE");
            if (records.length != 0) {
                this.send(FILE_NAME, FILE_PATH, records);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception();
        }
    }

    private Map cessAltroOloFormatValues(String tipoNotifica, String statoOrdine) throws Exception {
        new DateUtils();
        HashMap formattedValues = new HashMap();
        formattedValues.put(CODICE_OP_FORNITORE, "TLC");
        // Each of the three date fields takes characters 1 to 10 of
        // DateUtils.getCurrentStringDate, converts them with toItalianString and parses the result
        // back with toDate.
        formattedValues.put(DATA_NOTIFICA, DateUtils.
                toDate(DateUtils.toItalianString(DateUtils.getCurrentStringDate().substring(1, 11))));
        formattedValues.put(TIPO_NOTIFICA, tipoNotifica);
        formattedValues.put(ID_RISORSA, this.getIdRisorsa());
        formattedValues.put(TIPO_PRESTAZIONE, new Long(0));
        formattedValues.put(STATO_ORDINE, statoOrdine);
        formattedValues.put(DATA_ESP_ORDINE, DateUtils.
                toDate(DateUtils.toItalianString(DateUtils.getCurrentStringDate().substring(1, 11))));
        formattedValues.put(DATA_RICEZIONE_ORDINE, DateUtils.
                toDate(DateUtils.toItalianString(DateUtils.getCurrentStringDate().substring(1, 11))));

        //campi vuoti
        formattedValues.put(CODICE_ORDINE_FORNITORE, "");
        // CODICE_ORDINE_FORNITORE is the only blank field put as an empty string; the others are
        // put as null.
        formattedValues.put(CODICE_ORDINE_RICHIEDENTE, null);
        formattedValues.put(DATA_VAL_FORMALE_CONTRATTUALE, null);
        formattedValues.put(DATA_VAL_TECNICO_GESTIONALE, null);
        formattedValues.put(ORA_ESP_ORDINE, null);
        formattedValues.put(CAUSALE_RIFIUTO, null);
        formattedValues.put(CODICE_MOTIVO_RIFIUTO, null);
        formattedValues.put(MOTIVO_RIFIUTO, null);
        formattedValues.put(NOTE, null);

        return formattedValues;
    }

    /**
     * Metodo per l'ottenimento di un id risorsa casuale
     *
     * @return String contenente un ID risorsa (prefisso + 6 cifre)
     */
    private String getIdRisorsa() {
        // Returns one of seven prefixes followed by six random digits, so a two-digit prefix gives
        // an eight-character id and a four-digit prefix gives ten. Nothing checks uniqueness, so
        // records may repeat an id.
        String[] cifre = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
        String[] prefix = new String[]{"06", "02", "0763", "0131", "0764", "0776", "0773"};
        String[] appNumero = new String[6];
        String[] appPrefisso = new String[1];
        String msisdn = "";
        String prefisso = "";
        // Math.random() is in [0,1), so multiplying by 7 and truncating always gives an index from
        // 0 to 6; likewise 10 gives a digit index from 0 to 9.
        appPrefisso[0] = prefix[(int) (Math.random() * 7)];
        prefisso = new StringBuffer(prefisso).append(appPrefisso[0]).toString();
        for (int i = 0; i < 6; i++) {
            appNumero[i] = cifre[(int) (Math.random() * 10)];
            msisdn = new StringBuffer(msisdn).append(appNumero[i]).toString();
        }
        return new StringBuffer(prefisso).append(msisdn).toString();
    }
}
