/*
 * Serializable data holder that pairs the new and old value of a field with three integer ids. Its
 * plain getters and setters perform no checks.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DettaglioBonifiche implements Serializable{

    private static final long serialVersionUID = 1L;
    private String valore_campo_new;
    private String valore_campo_old;
    /**
     * The int ids read as 0 until their setters are called, and the String values read as null.
     */
    private int id_modifica;
    private int id_bonifica;
    private int id_prog_bon;

    public String getValore_campo_new() {
        return valore_campo_new;
    }

    public void setValore_campo_new(String valore_campo_new) {
        this.valore_campo_new = valore_campo_new;
    }

    public String getValore_campo_old() {
        return valore_campo_old;
    }

    public void setValore_campo_old(String valore_campo_old) {
        this.valore_campo_old = valore_campo_old;
    }

    public int getId_modifica() {
        return id_modifica;
    }

    public void setId_modifica(int id_modifica) {
        this.id_modifica = id_modifica;
    }

    public int getId_bonifica() {
        return id_bonifica;
    }

    public void setId_bonifica(int id_bonifica) {
        this.id_bonifica = id_bonifica;
    }

    public int getId_prog_bon() {
        return id_prog_bon;
    }

    public void setId_prog_bon(int id_prog_bon) {
        this.id_prog_bon = id_prog_bon;
    }

    /**
     * Uses default serialization of every non-static, non-transient field. Keeping
     * serialVersionUID at 1L lets earlier streams be read back as long as the fields stay
     * compatible.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
    }
}
