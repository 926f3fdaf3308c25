package mnp.systemcontroller.formatcontroller;

import it.zentera.infotracciati.FlowMaker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.utility.Resources;

/**
 * Classe che  si occupa di formattare
 * il flusso di acquisizione da inviare a Pitagora
 *  Implementa OutputBatchFormatter
 */
public class PitagoraOutFormatController
    implements OutputBatchFormatter {
    /* Path del file xml che definisce il tracciato
     * in uscita verso Pitagora
     */
    private static final String XML_PATH_FILE = Resources.
        getPitagoraXmlFilePath();
    /* Tipo del flusso in uscita verso Pitagora
     */
    private static final String FLOW_TYPE = "ACQUISIZIONE";
    /* Stringa che rappresenta il nome
     * del campo che contiene il codice ordine
     * richiedente dell'elemento in uscita
     */
    private static String CODICE_ORDINE_RICHIEDENTE =
        "codiceOrdineRichiedente";
    /* Stringa che rappresenta il nome
     * del campo che contiene la data ordine
     * dell'elemento in uscita
     */
    private static String DATA_ORDINE = "dataOrdine";
    /* Stringa che rappresenta il nome
     * del campo che contiene il tipo ordine
     * dell'elemento in uscita
     */
    private static String TIPO_ORDINE = "tipoOrdine";
    /* Stringa che rappresenta il nome
     * del campo che contiene il dettaglio tipo ordine
     * dell'elemento in uscita
     */
    private static String DETT_TIPO_ORDINE = "dettTipoOrdine";
    /* Stringa che rappresenta il nome
     * del campo che contiene il directory number
     * dell'elemento in uscita
     */
    private static String DIRECTORY_NUMBER = "directoryNumber";
    /* Stringa che rappresenta il nome
     * del campo che contiene il routing number
     * dell'elemento in uscita
     */
    private static String ROUTING_NUMBER = "routingNumber";
    /* Stringa che rappresenta il nome
     * del campo che contiene la data attesa consegna servizio
     * dell'elemento in uscita
     */
    private static String DATA_ATTESA_CONSEGNA_SERVIZIO =
        "dataAttesaConsegnaServizio";
    /* Stringa che rappresenta il nome
     * del campo che contiene il cognome cliente
     * dell'elemento in uscita
     */
    private static String COGNOME_CLIENTE = "cognomeCliente";
    /* Stringa che rappresenta il nome
     * del campo che contiene il codice fiscale o partita iva
     * dell'elemento in uscita
     */
    private static String CF_PARTITA_IVA = "cfPartitaIva";
    /* Stringa che rappresenta il nome
     * del campo che contiene la via
     * dell'elemento in uscita
     */
    private static String VIA = "via";
    /* Stringa che rappresenta il nome
     * del campo che contiene la localita
     * dell'elemento in uscita
     */
    private static String LOCALITA = "localita";
    /* Stringa che rappresenta il nome
     * del campo che contiene il numero civico
     * dell'elemento in uscita
     */
    private static String NUMERO_CIVICO = "numeroCivico";
    /* Stringa che rappresenta il nome
     * del campo che contiene il codice comune cliente
     * dell'elemento in uscita
     */
    private static String CODICE_COMUNE_CLIENTE = "codiceComuneCliente";
    /* Stringa che rappresenta il nome
     * del campo che contiene le note
     * dell'elemento in uscita
     */
    private static String NOTE = "note";
    /* Stringa che rappresenta il nome
     * del campo che contiene la data sottoscrizione contratto
     * dell'elemento in uscita
     */
    private static String DATA_SOTTOSCRIZIONE_CONTRATTO =
        "dataSottoscrizioneContratto";

    /**
     * Metodo che crea il flusso da inviare al sistema Pitagora
     * @param pitagoraList List lista di oggetti PitagoraOut da cui ricavare
     * il flusso da inviare
     * @throws Exception, nel caso non riesca a formattare il flusso
     * @return String[], i record formattati del flusso
     */
    public String[] createFlow(List pitagoraList) throws Exception {
        // Dichiarazione Variabili
        PitagoraOut pitagora = null;
        // The output array matches the input list in size and order, so an empty list gives an
        // empty array. The FlowMaker uses the same XML file as the incoming flow, with the
        // "ACQUISIZIONE" layout.
        String[] records = new String[pitagoraList.size()];

        // Creazione flowMaker
        FlowMaker flowMaker = new FlowMaker(XML_PATH_FILE, FLOW_TYPE);
        // Ciclo sulla lista dei PitagoraOut per creare e formattare i records
        for (int i = 0; i < pitagoraList.size(); i++) {
            // Every element must be a PitagoraOut, otherwise a ClassCastException ends the call.
            pitagora = (PitagoraOut) pitagoraList.get(i);
            // Any failure while formatting one record aborts the whole flow, and no partial array
            // is returned.
            String record = flowMaker.generateFormattedRecord(formatValues(
                pitagora), true);
            records[i] = record;
        }
        return records;
    }

    /**
     * Metodo che ritorna una mappa dei valori
     * relativi all'oggetto PitagoraOut
     * @param pitagora PitagoraOut
     * @return Map dei valori da formattare secondo il file xml
     */
    private Map formatValues(PitagoraOut pitagora) {
        //map
        HashMap formattedValues = new HashMap();

        // Setting map attributi
        formattedValues.put(CODICE_ORDINE_RICHIEDENTE,
                            pitagora.getIdRichiesta());
        // The keys are the field names handed to FlowMaker, so renaming a constant changes which
        // field receives the value. The codiceOrdineRichiedente field carries getIdRichiesta.
        // Values are passed exactly as the getters return them, including null.
        formattedValues.put(DATA_ORDINE, pitagora.getDataOrdine());
        // tipoOrdine is always written, even when it is 0.
        formattedValues.put(TIPO_ORDINE, new Integer(pitagora.getTipoOrdine()));
        // A dettaglioTipoOrdine of 0 is written as an empty string instead of the number 0. For
        // example, 0 gives "" while 3 gives the Integer 3.
        if (pitagora.getDettaglioTipoOrdine() != 0) {
            formattedValues.put(DETT_TIPO_ORDINE,
                                new Integer(pitagora.getDettaglioTipoOrdine()));
        }
        else {
            formattedValues.put(DETT_TIPO_ORDINE, "");
        }
        formattedValues.put(DIRECTORY_NUMBER, pitagora.getDirectoryNumber());
        formattedValues.put(ROUTING_NUMBER, pitagora.getRoutingNumber());
        formattedValues.put(DATA_ATTESA_CONSEGNA_SERVIZIO,
                            pitagora.getDataAttesaConsegnaServizio());
        formattedValues.put(COGNOME_CLIENTE, pitagora.getCognomeCliente());
        formattedValues.put(CF_PARTITA_IVA,
                            pitagora.getCodiceFiscalePartitaIva());
        formattedValues.put(VIA, pitagora.getVia());
        formattedValues.put(LOCALITA, pitagora.getLocalita());
        formattedValues.put(NUMERO_CIVICO, pitagora.getNumeroCivico());
        formattedValues.put(CODICE_COMUNE_CLIENTE, pitagora.getCodiceComune());
        formattedValues.put(NOTE, pitagora.getNote());
        formattedValues.put(DATA_SOTTOSCRIZIONE_CONTRATTO,
                            pitagora.getDataSottoscrizioneContratto());

        return formattedValues;
    }

}
