/*
 * Carries one order as plain fields: the ids, order and creation dates, tipoOrdine and
 * dettaglioTipoOrdine, directoryNumber, routingNumber, cognomeCliente, codiceFiscalePartitaIva,
 * address parts, note, the contract date and the daInviare flag. It implements FlowOutput and
 * Serializable, and its setters and getters pass values through unchanged with no checks. The
 * class defines no toString, so logging an instance prints only the class name and hash code.
 */
package mnp.objects.dao.pitagora;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import mnp.objects.FlowOutput;

/**
 * Data object relativo alla tabella MNP_PITAGORA_OUT. Contiene informazioni
 * richieste (ed a volte minime) per interfacciarsi alle richieste di Pitagora.
 * 
 * 
 */
public class PitagoraOut implements FlowOutput, Serializable {

    /**
     * Fixed at 1; a stream written before a field was added still loads, leaving that field null
     * or 0.
     */
    private static final long serialVersionUID = 1L;

    /**
     * uniqueId and idRichiesta are Long and may be null, while tipoOrdine and dettaglioTipoOrdine
     * are ints that read 0 until set. A new order is to send (daInviare 1): PitagoraAttivazioneOut
     * stores the orders it builds and then writes those still to send to the file.
     */
    private Long uniqueId;
    private Long idRichiesta;
    /**
     * The initializer runs only for new instances. Deserialization takes the value from the
     * stream, and a stream that lacks this field gives 0, not 1.
     */
    private int daInviare = 1;
    /**
     * Date fields share the caller's object: setters keep the reference and getters return it, so
     * editing that Date later changes this order.
     */
    private Date dataOrdine;
    private Date dataCreazione;
    private int tipoOrdine;
    private int dettaglioTipoOrdine;
    /**
     * Stored as free text; no length or digit checks happen here.
     */
    private String directoryNumber;
    private String routingNumber;
    private String nomeFile;
    private Date dataAttesaConsegnaServizio;
    private String cognomeCliente;
    private String codiceFiscalePartitaIva;
    private String via;
    private String localita;
    private String numeroCivico;
    private String codiceComune;
    private String note;
    private Date dataSottoscrizioneContratto;

    /**
     * Sets dataAttesaConsegnaServizio despite the shorter parameter name; its getter sits near the
     * end of the class.
     */
    public void setDataAttesaConsegnaServizio(Date attesaConsegnaServizio) {
        this.dataAttesaConsegnaServizio = attesaConsegnaServizio;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public Date getDataCreazione() {
        return dataCreazione;
    }

    public Date getDataOrdine() {
        return dataOrdine;
    }

    public String getDirectoryNumber() {
        return directoryNumber;
    }

    public String getCodiceFiscalePartitaIva() {
        return codiceFiscalePartitaIva;
    }

    public int getDaInviare() {
        return daInviare;
    }

    public int getTipoOrdine() {
        return tipoOrdine;
    }

    public Long getIdRichiesta() {
        return idRichiesta;
    }

    public String getVia() {
        return via;
    }

    public String getNomeFile() {
        return nomeFile;
    }

    public String getCognomeCliente() {
        return cognomeCliente;
    }

    public String getLocalita() {
        return localita;
    }

    public String getCodiceComune() {
        return codiceComune;
    }

    public Long getUniqueId() {
        return uniqueId;
    }

    public String getNumeroCivico() {
        return numeroCivico;
    }

    /*
     * Metodi di set
     */
    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public void setDataOrdine(Date dataOrdine) {
        this.dataOrdine = dataOrdine;
    }

    public void setDirectoryNumber(String directoryNumber) {
        this.directoryNumber = directoryNumber;
    }

    public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
    }

    /**
     * Any int is accepted; nothing here limits the flag to 0 and 1.
     */
    public void setDaInviare(int daInviare) {
        this.daInviare = daInviare;
    }

    public void setTipoOrdine(int tipoOrdine) {
        this.tipoOrdine = tipoOrdine;
    }

    public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }

    public void setCognomeCliente(String cognomeCliente) {
        this.cognomeCliente = cognomeCliente;
    }

    public void setLocalita(String localita) {
        this.localita = localita;
    }

    public void setCodiceComune(String codiceComune) {
        this.codiceComune = codiceComune;
    }

    public void setNumeroCivico(String numeroCivico) {
        this.numeroCivico = numeroCivico;
    }

    public void setDettaglioTipoOrdine(int dettaglioTipoOrdine) {
        this.dettaglioTipoOrdine = dettaglioTipoOrdine;
    }

    public void setDataSottoscrizioneContratto(
            Date dataSottoscrizioneContratto) {
        this.dataSottoscrizioneContratto = dataSottoscrizioneContratto;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Default serialization only, mirrored by readObject, so change both together.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Date getDataAttesaConsegnaServizio() {
        return dataAttesaConsegnaServizio;
    }

    public int getDettaglioTipoOrdine() {
        return dettaglioTipoOrdine;
    }

    public Date getDataSottoscrizioneContratto() {
        return dataSottoscrizioneContratto;
    }

    public String getNote() {
        return note;
    }

}
