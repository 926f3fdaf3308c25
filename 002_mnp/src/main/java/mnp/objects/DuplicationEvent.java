/*
 * Serializable record of an msisdn, a request id, a reception date, an integer state and a
 * donating operator code, exposed through getters and setters that perform no checks.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DuplicationEvent implements Serializable{

    private static final long serialVersionUID = 1L;

    private String msisdn;
    private String id_richiesta;
    /**
     * The reception date is kept as an unparsed String, unlike the Date used by DateEvent, so its
     * format is whatever the caller supplies.
     */
    private String data_ricezione;
    /**
     * The state reads as 0 until setStato is called.
     */
    private int stato;
    private String cod_op_donating;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getId_richiesta() {
        return id_richiesta;
    }

    public void setId_richiesta(String id_richiesta) {
        this.id_richiesta = id_richiesta;
    }

    public String getData_ricezione() {
        return data_ricezione;
    }

    public void setData_ricezione(String data_ricezione) {
        this.data_ricezione = data_ricezione;
    }

    public int getStato() {
        return stato;
    }

    public void setStato(int stato) {
        this.stato = stato;
    }

    public String getCod_op_donating() {
        return cod_op_donating;
    }

    public void setCod_op_donating(String cod_op_donating) {
        this.cod_op_donating = cod_op_donating;
    }

    /**
     * Default serialization of all instance fields; the fixed serialVersionUID must stay unchanged
     * for earlier streams to read back.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
    }
}
