/*
 * Carries one row as typed fields: codiceOpFornitore, codiceOrdineFornitore,
 * codiceOrdineRichiedente, the notification type and date, idRisorsa, tipoPrestazione,
 * statoOrdine, several process dates, motivoRifiuto, note, dataInserimento, nomeFile and
 * daScodare. It implements FlowInput and Serializable, and its setters and getters pass values
 * straight through with no checks. toString lists all nineteen fields as label: value pairs, and
 * serialization uses the default field-by-field format.
 */
package mnp.objects.dao.pitagora;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import mnp.objects.FlowInput;

/**
 * Data object relativo alla tabella MNP_PITAGORA_IN. Contiene informazioni
 * richieste (ed a volte minime) per interfacciarsi alle richieste di Pitagora.
 * 
 * 
 */
public class PitagoraIn implements FlowInput, Serializable {

    /**
     * Fixed at 1; older streams that lack a field still load, and that field reads null or 0.
     */
    private static final long serialVersionUID = 1L;

    /**
     * uniqueId and codiceOrdineRichiedente are Long, so they can be null, and toString then prints
     * the text null.
     */
    private Long uniqueId;
    private String codiceOpFornitore;
    private String codiceOrdineFornitore;
    private Long codiceOrdineRichiedente;
    /**
     * Date fields share the caller's object: setters store the reference and getters return it, so
     * later changes to that Date show up here too.
     */
    private Date dataNotifica;
    /**
     * tipoNotifica, statoOrdine and daScodare are primitive ints that read 0 until set.
     */
    private int tipoNotifica;
    private String idRisorsa;
    private String tipoPrestazione;
    private int statoOrdine;
    private Date dataRicezioneOrdine;
    private Date dataValFormaleContrattuale;
    private Date dataValTecnicoGestionale;
    private Date dataEspOrdine;
    /**
     * Kept apart from dataEspOrdine; nothing here joins the two, so a caller that needs a single
     * moment must merge them itself.
     */
    private Date oraEspOrdine;
    private String motivoRifiuto;
    private String note;
    private Date dataInserimento;
    private String nomeFile;
    private int daScodare;

    public String getNote() {
        return note;
    }

    public Date getDataInserimento() {
        return dataInserimento;
    }
    
    public Long getCodiceOrdineRichiedente() {
        return codiceOrdineRichiedente;
    }

    public int getStatoOrdine() {
        return statoOrdine;
    }

    public String getNomeFile() {
        return nomeFile;
    }

    /**
     * Default serialization only; readObject reads the fields back in the same order, so change
     * both together.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }

    public int getTipoNotifica() {
        return tipoNotifica;
    }

    public Long getUniqueId() {
        return uniqueId;
    }

    public Date getDataNotifica() {
        return dataNotifica;
    }

    public Date getDataRicezioneOrdine() {
        return dataRicezioneOrdine;
    }

    public void setMotivoRifiuto(String motivoRifiuto) {
        this.motivoRifiuto = motivoRifiuto;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDataInserimento(Date dataInserimento) {
        this.dataInserimento = dataInserimento;
    }

    public void setCodiceOrdineRichiedente(Long codiceOrdineRichiedente) {
        this.codiceOrdineRichiedente = codiceOrdineRichiedente;
    }

    public void setStatoOrdine(int statoOrdine) {
        this.statoOrdine = statoOrdine;
    }

    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }

    public void setTipoNotifica(int tipoNotifica) {
        this.tipoNotifica = tipoNotifica;
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setDataNotifica(Date dataNotifica) {
        this.dataNotifica = dataNotifica;
    }

    public void setDataRicezioneOrdine(Date dataRicezioneOrdine) {
        this.dataRicezioneOrdine = dataRicezioneOrdine;
    }

    public void setDaScodare(int daScodare) {
        this.daScodare = daScodare;
    }

    public void setDataValTecnicoGestionale(Date dataValTecnicoGestionale) {
        this.dataValTecnicoGestionale = dataValTecnicoGestionale;
    }

    public void setIdRisorsa(String idRisorsa) {
        this.idRisorsa = idRisorsa;

    }

    public void setOraEspOrdine(Date oraEspOrdine) {
        this.oraEspOrdine = oraEspOrdine;
    }

    public void setDataValFormaleContrattuale(Date dataValFormaleContrattuale) {
        this.dataValFormaleContrattuale = dataValFormaleContrattuale;
    }

    public void setDataEspOrdine(Date dataEspOrdine) {
        this.dataEspOrdine = dataEspOrdine;
    }

    public void setCodiceOpFornitore(String codiceOpFornitore) {
        this.codiceOpFornitore = codiceOpFornitore;
    }

    public void setTipoPrestazione(String tipoPrestazione) {
        this.tipoPrestazione = tipoPrestazione;
    }

    public void setCodiceOrdineFornitore(String codiceOrdineFornitore) {
        this.codiceOrdineFornitore = codiceOrdineFornitore;
    }

    public String getMotivoRifiuto() {
        return motivoRifiuto;
    }

    public int getDaScodare() {
        return daScodare;
    }

    public Date getDataValTecnicoGestionale() {
        return dataValTecnicoGestionale;
    }

    public String getIdRisorsa() {
        return idRisorsa;
    }

    public Date getOraEspOrdine() {
        return oraEspOrdine;
    }

    public Date getDataValFormaleContrattuale() {
        return dataValFormaleContrattuale;
    }

    public Date getDataEspOrdine() {
        return dataEspOrdine;
    }

    public String getCodiceOpFornitore() {
        return codiceOpFornitore;
    }

    public String getTipoPrestazione() {
        return tipoPrestazione;
    }

    public String getCodiceOrdineFornitore() {
        return codiceOrdineFornitore;
    }

    @Override
    public String toString() {
        // Each append receives a label already joined to its value, so nulls appear as null and
        // Dates use Date.toString, which follows the default time zone.
        StringBuffer buffer = new StringBuffer();
        // Labels run in near alphabetical order rather than field order, with oraEspOrdine last,
        // so a new field must be added here by hand. A fresh instance prints codiceOpFornitore:
        // null, then later daScodare: 0, and ends with uniqueId: null oraEspOrdine: null.
        buffer.append("codiceOpFornitore: " + codiceOpFornitore)
                .append(" codiceOrdineFornitore: " + codiceOrdineFornitore)
                .append(" codiceOrdineRichiedente: "+ codiceOrdineRichiedente)
                .append(" dataEspOrdine: " + dataEspOrdine)
                .append(" dataInserimento: " + dataInserimento)
                .append(" dataNotifica: " + dataNotifica)
                .append(" dataRicezioneOrdine: "+dataRicezioneOrdine)
                .append(" dataValFormaleContrattuale: "+dataValFormaleContrattuale)
                .append(" dataValTecnicoGestionale: "+dataValTecnicoGestionale)
                .append(" daScodare: "+daScodare)
                .append(" idRisorsa: "+ idRisorsa)
                .append(" motivoRifiuto: "+ motivoRifiuto)
                .append(" nomeFile: "+ nomeFile)
                .append(" note: "+ note)
                .append(" statoOrdine: "+statoOrdine)
                .append(" tipoNotifica: "+tipoNotifica)
                .append(" tipoPrestazione: "+tipoPrestazione)
                .append(" uniqueId: "+uniqueId)
                .append(" oraEspOrdine: "+oraEspOrdine);
        // The first label has no leading space and nothing follows the oraEspOrdine value.
        return buffer.toString();
    }

}
