/*
 * Serializable value holder with a code, a description, a routing number and an integer flag, each
 * reached through a plain getter and setter. The private writeObject and readObject hooks only
 * call the default mechanism, so the stream holds exactly the four fields as default serialization
 * would write them. The serialVersionUID is fixed at 1, so streams stay readable when fields are
 * added or removed. Changing a field's type breaks that. An instance whose flag was never set
 * reads 0.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Olo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cod_olo;
    private String descr_olo;
    private String routing_number;
    private int flagTerzeParti;

    public void setCod_olo(String newCod_olo) {
        this.cod_olo = newCod_olo;
    }

    public String getCod_olo() {
        return this.cod_olo;
    }

    public void setDescr_olo(String newDescr_olo) {
        this.descr_olo = newDescr_olo;
    }

    public String getDescr_olo() {
        return this.descr_olo;
    }

    public void setRouting_number(String newRouting_number) {
        this.routing_number = newRouting_number;
    }

    public String getRouting_number() {
        return this.routing_number;
    }

    public void setFlagTerzeParti(int flagTerzeParti) {
        this.flagTerzeParti = flagTerzeParti;
    }

    public int getFlagTerzeParti() {
        return this.flagTerzeParti;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }
}
