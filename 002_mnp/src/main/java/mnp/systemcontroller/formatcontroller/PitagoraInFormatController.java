package mnp.systemcontroller.formatcontroller;

import it.zentera.infotracciati.FlowMaker;
import it.zentera.infotracciati.exception.BadRecordFormatException;
import it.zentera.infotracciati.exception.GenericException;
import it.zentera.infotracciati.object.InfoTracciatiFlowIn;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mnp.objects.HZErrorCode;
import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.objects.dao.pitagora.PitagoraScartiIn;
import mnp.utility.Resources;

/**
 * Classe che  si occupa di controllare e formattare
 * il flusso di notifica ricevuto da Pitagora
 * (file in ingresso)
 *  Implementa InputBatchFormatter
 */
public class PitagoraInFormatController
    extends FormatController
    implements InputBatchFormatter {
    /* Path del file xml che definisce il tracciato
     * in ingresso proveniente da Pitagora
     */
    private static final String XML_PATH_FILE = Resources.
        getPitagoraXmlFilePath();
    /* Tipo del flusso in ingresso proveniente da Pitagora
     */
    private static final String FLOW_TYPE = "NOTIFICA";
    /* Lista di oggetti PitagoraIn introdotti
     * da elementi che soddisfano
     * il file xml
     */
    private List pitagoraInList = new ArrayList();
    /* Lista di oggetti PitagoraScartiIn introdotti
     * da elementi che non soddisfano
     * il file xml
     */
    private List pitagoraScartiInList = new ArrayList();
    /* Stringa che rappresenta il nome
     * del campo che contiene il codice operatore
     * fornitore dell'elemento in esame
     */
    private static String CODICE_OP_FORNITORE = "codiceOpFornitore";
    /* Stringa che rappresenta il nome
     * del campo che contiene il codice ordine
     * fornitore dell'elemento in esame
     */
    private static String CODICE_ORDINE_FORNITORE = "codiceOrdineFornitore";
    /* Stringa che rappresenta il nome
     * del campo che contiene il codice ordine
     * richiedente dell'elemento in esame
     */
    private static String CODICE_ORDINE_RICHIEDENTE =
        "codiceOrdineRichiedente";
    /* Stringa che rappresenta il nome
     * del campo che contiene la data di notifica
     * dell'elemento in esame
     */
    private static String DATA_NOTIFICA = "dataNotifica";
    /* Stringa che rappresenta il nome
     * del campo che contiene il tipo di notifica
     * dell'elemento in esame
     */
    private static String TIPO_NOTIFICA = "tipoNotifica";
    /* Stringa che rappresenta il nome
     * del campo che contiene l'id della risorsa
     * dell'elemento in esame
     */
    private static String ID_RISORSA = "idRisorsa";
    /* Stringa che rappresenta il nome
     * del campo che contiene lo stato ordine
     * dell'elemento in esame
     */
    private static String STATO_ORDINE = "statoOrdine";
    /* Stringa che rappresenta il nome
     * del campo che contiene la data ricezione
     * dell'elemento in esame
     */
    private static String DATA_RICEZIONE_ORDINE = "dataRicezioneOrdine";
    /* Stringa che rappresenta il nome
     * del campo che contiene la data di validazione formale
     * contrattuale dell'elemento in esame
     */
    private static String DATA_VAL_FORMALE_CONTRATTUALE =
        "dataValFormaleContrattuale";
    /* Stringa che rappresenta il nome
     * del campo che contiene la data di validazione tecnico
     * gestionale dell'elemento in esame
     */
    private static String DATA_VAL_TECNICO_GESTIONALE =
        "dataValTecnicoGestionale";
    /* Stringa che rappresenta il nome
     * del campo che contiene la data dell'espletamento
     * dell'ordine dell'elemento in esame
     */
    private static String DATA_ESP_ORDINE = "dataEspOrdine";
    /* Stringa che rappresenta il nome
     * del campo che contiene l'ora dell'espletamento
     * dell'ordine dell'elemento in esame
     */
    private static String ORA_ESP_ORDINE = "oraEspOrdine";
    /* Stringa che rappresenta il nome
     * del campo che contiene il motivo del rifiuto
     * dell'elemento in esame
     */
    private static String MOTIVO_RIFIUTO = "motivoRifiuto";
    /* Stringa che rappresenta il nome
     * del campo che contiene le note
     * dell'elemento in esame
     */
    private static String NOTE = "note";

    /**
     * Metodo che permette la richiesta di richieste scartate
     * @return List lista di oggetti
     * PitagoraScarti scartati durante la
     * fase di formattazione
     */
    public List getRejectedRecords() {
        // Returns the live internal list. Nothing clears it, so rejects from every formatRecords
        // call on this instance pile up here.
        return this.pitagoraScartiInList;
    }

    /**
     * Metodo che permette la richiesta di portabilitá validi
     * @return List lista di oggetti
     * PitagoraIn formattati durante la
     * fase di verifica
     */
    public List getFormattedRecords() {
        // Returns the live internal list. Like the rejects, it accumulates across formatRecords
        // calls on the same instance.
        return this.pitagoraInList;
    }

    /**
     * Metodo che riceve lista di records e ne
     * controlla la correttezza con costrutto lineare
     * @param records List, lista di oggetti String che rappresentano
     * le righe del flusso in ingresso ricevute da parte dell'elemento Pitagora
     * @return indica lo stato di esecuzione del metodo
     * (0 completamente eseguito)
     * @throws Exception se non riesce a creare il FlowMaker
     */
    public int formatRecords(List records) throws Exception {

        // Dichiarazione variabili
        PitagoraIn pitagoraIn = null;
        Iterator iter = records.iterator();
        String record = null;
        String verifyPitagoraInCode = null;
        FlowMaker flowMaker = null;
        InfoTracciatiFlowIn flowIn = null;

        // Creazione flowMaker
        try {
            // One FlowMaker is built per call, from the same XML file used for the outgoing flow
            // but with the "NOTIFICA" layout. If construction fails, the exception is rethrown
            // unchanged and no record is looked at.
            flowMaker = new FlowMaker(XML_PATH_FILE, FLOW_TYPE);
        } catch (Exception ex) {
            throw ex;
        }

        // Ciclo sulla lista di records da controllare
        while (iter.hasNext()) {
            // Every element must be a String. Any other type ends the whole call with a
            // ClassCastException.
            record = (String) iter.next();
            // Only GenericException and BadRecordFormatException are turned into per-record
            // rejects. Any other exception, for example a failed cast or parse in
            // createPitagoraIn, aborts the call and leaves both lists partly filled.
            try {
                // A trailing ";" is appended before parsing. For example, "A;B" is parsed as
                // "A;B;".
                flowIn = flowMaker.generateFormattedFlowIn(this.addSeparator(
                    record), true);
                // Formattazione avvenuta senza problemi
                if (flowIn.isValid()) {
                    //Tutto ok, è un portabilita
                    pitagoraIn = this.createPitagoraIn(flowIn.getFieldsMap());
                    verifyPitagoraInCode = verifyPitagoraIn(pitagoraIn);
                    // Only "00" accepts the record. Any other code becomes a reject carrying that
                    // code, while the stored record text stays without the added ";".
                    if ("00".equals(verifyPitagoraInCode)) {
                        this.pitagoraInList.add(pitagoraIn);
                    }
                    else {
                        // For a record that fails the layout, the failing property name is used as
                        // the error code. Unless that name equals one of the numeric codes,
                        // createPitagoraScartiIn falls into its default branch and records the
                        // name as the wrong field.
                        this.pitagoraScartiInList.add(this.createPitagoraScartiIn(
                            record, verifyPitagoraInCode));
                    }
                }
                else { // not valid
                    //Scarico il record
                    this.pitagoraScartiInList.add(this.createPitagoraScartiIn(
                        record,
                        flowIn.getKoPropertyName()));
                }
            }
            catch (GenericException ex) {
                //Problema generico (torno 8 come causale)
                this.pitagoraScartiInList.add(this.createPitagoraScartiIn(
                    record,
                    "8"));
            }
            catch (BadRecordFormatException ex) {
                //Record di lunghezza errata (torno 7 come causale)
                this.pitagoraScartiInList.add(this.createPitagoraScartiIn(
                        record, "7"));
            }
        }
        // Always 0. Problems surface either as rejects in the list or as a thrown exception.
        return 0;
    }

    private String addSeparator(String record) {
        // The record must not be null.
        return record.concat(";");

    }

    /**
     * Metodo che controlla il PitagoraIn
     * @param pitagoraIn PitagoraIn
     * @throws Exception
     * @return String codice di esito ("00" se corretto)
     */
    private String verifyPitagoraIn(PitagoraIn pitagoraIn) throws Exception {
        // Controlli su tutti i tipi di notifica diversi da 8
        if (pitagoraIn.getTipoNotifica() != 8) {
            // Controllo che sia presente CodiceOrdineRichiedente
            if (pitagoraIn.getCodiceOrdineRichiedente().intValue() == 0) {
                // Type 8 is exempt from these two checks. For every other type, a
                // codiceOrdineRichiedente of 0 means absent, because createPitagoraIn stores 0
                // when the field is empty. The checks that follow run in a fixed order and the
                // first failure decides the code. For example, a type 1 notification with
                // statoOrdine 3 returns "9" before codiceOrdineFornitore is looked at.
                return "10";
            }
            // Controllo che sia presente la DataRicezioneOrdine
            if (pitagoraIn.getDataRicezioneOrdine() == null) {
                return "11";
            }
        }
        // Controlli per tipo di notifica 0
        if (pitagoraIn.getTipoNotifica() == 0) {
            // Controllo che il valore dello stato dell'ordine sia corretto
            if (pitagoraIn.getStatoOrdine() != 0
                && pitagoraIn.getStatoOrdine() != 1
                && pitagoraIn.getStatoOrdine() != 5) {
                // Allowed statoOrdine values by type: 0 takes 0, 1 or 5; 1 takes 1, 2 or 5; 2
                // takes 3, 4 or 5; 8 takes 3 only. Any other type passes with just the checks
                // above.
                return "9";
            }
        }
        // Controlli per tipo di notifica 1
        if (pitagoraIn.getTipoNotifica() == 1) {
            // Controllo che lo stato dell'ordine sia corretto
            if (pitagoraIn.getStatoOrdine() != 2
                && pitagoraIn.getStatoOrdine() != 1
                && pitagoraIn.getStatoOrdine() != 5) {
                return "9";
            }
            // Controllo che sia presente CodiceOrdineFornitore
            if (pitagoraIn.getCodiceOrdineFornitore() == null
                || "".equals(pitagoraIn.getCodiceOrdineFornitore())) {
                // A null or empty codiceOrdineFornitore gives "1". Unlike idRisorsa, the value is
                // not trimmed, so a blank-only value passes.
                return "1";
            }
            // Controllo che sia presente la DataValFormaleContrattuale
            if (pitagoraIn.getDataValFormaleContrattuale() == null) {
                return
                    "3";
            }
            // Controllo che sia presente la DataValidazioneTecnicoGestionale
            if (pitagoraIn.getDataValTecnicoGestionale() == null) {
                return
                    "4";
            }
        }
        // Controlli per tipo di notifica 2
        if (pitagoraIn.getTipoNotifica() == 2) {
            // Controllo che lo stato dell'ordine sia corretto
            if (pitagoraIn.getStatoOrdine() != 3
                && pitagoraIn.getStatoOrdine() != 4
                && pitagoraIn.getStatoOrdine() != 5) {
                return "9";
            }
            // Controllo che sia presente CodiceOrdineFornitore
            if (pitagoraIn.getCodiceOrdineFornitore() == null
                || "".equals(pitagoraIn.getCodiceOrdineFornitore())) {
                return "1";
            }
            // Controllo che sia presente la DataValFormaleContrattuale
            if (pitagoraIn.getDataValFormaleContrattuale() == null) {
                return
                    "3";
            }
            // Controllo che sia presente la DataValidazioneTecnicoGestionale
            if (pitagoraIn.getDataValTecnicoGestionale() == null) {
                return
                    "4";
            }
            // Controllo che sia presente la DataEspOrdine
            if (pitagoraIn.getDataEspOrdine() == null) {
                return "5";
            }
            // Controllo che sia presente la OraEspOrdine
            if (pitagoraIn.getOraEspOrdine() == null) {
                // Type 2 also requires oraEspOrdine, while type 8 only needs dataEspOrdine.
                return "6";
            }
        }
        // Controlli per tipo di notifica 8
        if (pitagoraIn.getTipoNotifica() == 8) {
            // Controllo che lo stato dell'ordine sia corretto
            if (pitagoraIn.getStatoOrdine() != 3) {
                return "9";
            }
            // Controllo che sia presente IdRisorsa
            if (pitagoraIn.getIdRisorsa() == null
                || pitagoraIn.getIdRisorsa().trim().equals("")) {
                // Blank after trim counts as missing, so "   " returns "2".
                return "2";
            }
            // Controllo che sia presente la DataEspOrdine
            if (pitagoraIn.getDataEspOrdine() == null) {
                return "5";
            }
        }
        return "00";
    }

    /**
     * Metodo che crea un elemento PitagoraScartiIn
     * sulla base del record scartato e del codice di errore
     * @param record String
     * @param errorCode String
     * @return PitagoraScartiIn
     */
    private PitagoraScartiIn createPitagoraScartiIn(String record,
        String errorCode) {
        // Dichiarazione variabili
        PitagoraScartiIn pitagoraScartiIn = new PitagoraScartiIn();

        // The raw record is stored as received, without the ";" that was appended for parsing.
        pitagoraScartiIn.setRecordScartato(record);

        // Each known numeric code maps to the field it concerns and a description from
        // HZErrorCode. "00" never reaches this method.
        if ("1".equals(errorCode)) {
            pitagoraScartiIn.setCampoErrato(CODICE_ORDINE_FORNITORE);
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("2".equals(errorCode)) {
            pitagoraScartiIn.setCampoErrato(ID_RISORSA);
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("10".equals(errorCode)) {
            pitagoraScartiIn.setCampoErrato(CODICE_ORDINE_RICHIEDENTE);
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("11".equals(errorCode)) {
            pitagoraScartiIn.setCampoErrato(DATA_RICEZIONE_ORDINE);
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("3".equals(errorCode)) {
            pitagoraScartiIn.setCampoErrato(DATA_VAL_FORMALE_CONTRATTUALE);
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("4".equals(errorCode)) {
            pitagoraScartiIn.setCampoErrato(DATA_VAL_TECNICO_GESTIONALE);
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("5".equals(errorCode)) {
            pitagoraScartiIn.setCampoErrato(DATA_ESP_ORDINE);
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("6".equals(errorCode)) {
            pitagoraScartiIn.setCampoErrato(ORA_ESP_ORDINE);
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("9".equals(errorCode)) {
            pitagoraScartiIn.setCampoErrato(STATO_ORDINE);
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("7".equals(errorCode)) {
            // "7" (wrong record length) and "8" (generic failure) concern the whole record, so no
            // wrong field is set.
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else if ("8".equals(errorCode)) {
            pitagoraScartiIn.setCausaleScarto(HZErrorCode.
                getDescriptionByErrorCode(errorCode));
        }
        else {
            // Any other code is the property name reported by FlowMaker. It is stored as the wrong
            // field, and the message names the XML layout file.
            pitagoraScartiIn.setCampoErrato(errorCode);
            pitagoraScartiIn.setCausaleScarto("Campo " + errorCode +
                " non soddisfa le regole definite in " +
                Resources.getPitagoraXmlFilePath());
        }

        return pitagoraScartiIn;
    }

    /**
     * Metodo che crea un elemento PitagoraIn
     * sulla base dei valori del parametro map
     * @param map Map, settato preliminarmente
     * da FlowMaker
     * @return PitagoraIn
     */
    private PitagoraIn createPitagoraIn(Map map) {

        // Dichiarazione variabili
        PitagoraIn pitagoraIn = new PitagoraIn();

        // An empty field arrives as "" and is treated as absent. Other values are cast directly to
        // Long, String or Date, so a value of another type throws ClassCastException, which aborts
        // all of formatRecords.
        if (!"".equals(map.get(CODICE_ORDINE_RICHIEDENTE))) {
            pitagoraIn.setCodiceOrdineRichiedente( (Long) map.get(
                CODICE_ORDINE_RICHIEDENTE));
        }
        else {
            // Absent is stored as 0 so that verifyPitagoraIn can report it as "10". If the key is
            // missing entirely, the value is null, not "", and null is stored instead.
            pitagoraIn.setCodiceOrdineRichiedente(new Long(0));
        }
        if (!"".equals(map.get(CODICE_OP_FORNITORE))) {
            pitagoraIn.setCodiceOpFornitore( (String) map.
                get(CODICE_OP_FORNITORE));
        }
        if (!"".equals(map.get(CODICE_ORDINE_FORNITORE))) {
            pitagoraIn.setCodiceOrdineFornitore( (String) map.get(
                CODICE_ORDINE_FORNITORE));
        }
        if (!"".equals(map.get(DATA_NOTIFICA))) {
            pitagoraIn.setDataNotifica( (Date) map.get(DATA_NOTIFICA));
        }
        if (!"".equals(map.get(TIPO_NOTIFICA))) {
            // tipoNotifica and statoOrdine arrive as text and are parsed. Non-numeric text, or a
            // missing key (a null value), throws NumberFormatException and aborts the whole run.
            pitagoraIn.setTipoNotifica(Integer.parseInt( (String) map.get(
                TIPO_NOTIFICA)));
        }
        if (!"".equals(map.get(ID_RISORSA))) {
            pitagoraIn.setIdRisorsa( (String) map.get(ID_RISORSA));
        }
        if (!"".equals(map.get(STATO_ORDINE))) {
            pitagoraIn.setStatoOrdine(Integer.parseInt( (String) map.
                get(STATO_ORDINE)));
        }
        if (!"".equals(map.get(DATA_RICEZIONE_ORDINE))) {
            pitagoraIn.setDataRicezioneOrdine( (Date) map.get(DATA_RICEZIONE_ORDINE));
        }
        if (!"".equals(map.get(DATA_VAL_FORMALE_CONTRATTUALE))) {
            pitagoraIn.setDataValFormaleContrattuale( (Date) map.
                get(DATA_VAL_FORMALE_CONTRATTUALE));
        }
        if (!"".equals(map.get(DATA_VAL_TECNICO_GESTIONALE))) {
            pitagoraIn.setDataValTecnicoGestionale( (Date) map.
                get(DATA_VAL_TECNICO_GESTIONALE));
        }
        if (!"".equals(map.get(DATA_ESP_ORDINE))) {
            pitagoraIn.setDataEspOrdine( (Date) map.get(DATA_ESP_ORDINE));
        }
        if (!"".equals(map.get(ORA_ESP_ORDINE))) {
            pitagoraIn.setOraEspOrdine( (Date) map.get(ORA_ESP_ORDINE));
        }
        if (!"".equals(map.get(MOTIVO_RIFIUTO))) {
            pitagoraIn.setMotivoRifiuto( (String) map.get(MOTIVO_RIFIUTO));
        }
        if (!"".equals(map.get(NOTE))) {
            pitagoraIn.setNote( (String) map.get(NOTE));
        }
        return pitagoraIn;
    }
}
