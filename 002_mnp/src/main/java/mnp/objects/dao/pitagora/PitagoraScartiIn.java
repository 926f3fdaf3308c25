/*
 * Holds one discarded row: the raw recordScartato text, the file it came from, its insertion date,
 * the campoErrato and causaleScarto strings, and a uniqueId. Setters store values unchanged and
 * getters return them. Instances use standard Java serialization and have no toString of their
 * own.
 */
package mnp.objects.dao.pitagora;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * Data object relativo alla tabella MNP_PITAGORA_SCARTI_IN. Contiene
 * informazioni richieste (ed a volte minime) per interfacciarsi alle richieste
 * di Pitagora.
 * 
 * 
 */
public class PitagoraScartiIn implements Serializable {

    /**
     * Fixed at 1, so older streams still load, with any added field left null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A Long, so it stays null until setUniqueId is called.
     */
    private Long uniqueId;
    private String recordScartato;
    /**
     * The setter and getter share the caller's Date object rather than a copy.
     */
    private Date dataInserimento;
    private String nomeFile;
    private String campoErrato;
    private String causaleScarto;
    
    public String getRecordScartato() {
        return recordScartato;
    }

    public Date getDataInserimento() {
        return dataInserimento;
    }

    public String getNomeFile() {
        return nomeFile;
    }

    public Long getUniqueId() {
        return uniqueId;
    }

    public String getCampoErrato() {
        return campoErrato;
    }

    public void setCausaleScarto(String causaleScarto) {
        this.causaleScarto = causaleScarto;
    }

    public void setRecordScartato(String recordScartato) {
        this.recordScartato = recordScartato;
    }

    public void setDataInserimento(Date dataInserimento) {
        this.dataInserimento = dataInserimento;
    }

    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setCampoErrato(String campoErrato) {
        this.campoErrato = campoErrato;
    }
    
    public String getCausaleScarto() {
        return causaleScarto;
    }

    /**
     * Default serialization only; readObject mirrors it.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }

}
