/*
 * Holds two String fields and five int fields for one entry, each copied in and out by a setter
 * and getter with no checks or computation. Nothing relates the int values to each other, so any
 * total or percentage must be set by the caller. Java serialization uses the default format
 * through the two private hooks.
 */
package mnp.objects;

public class MNP_capacita  implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String desc_olo;
    private String cod_olo;
    private int capacita_minima;
    private int capacita_evasa;
    private int daEvadere;
    private int capacita_totale;
    private int percBU;
    
    public void setDesc_olo(String desc_olo) {
        this.desc_olo = desc_olo;
    }

    public String getDesc_olo() {
        return desc_olo;
    }

    public void setCod_olo(String cod_olo) {
        this.cod_olo = cod_olo;
    }

    public String getCod_olo() {
        return cod_olo;
    }
    
    public void setCapacita_minima(int capacita_minima) {
        this.capacita_minima = capacita_minima;
    }

    public int getCapacita_minima() {
        return capacita_minima;
    }

    public void setCapacita_evasa(int capacita_evasa) {
        this.capacita_evasa = capacita_evasa;
    }

    public int getCapacita_evasa() {
        return capacita_evasa;
    }
    
    /**
     * Accessor names differ from the fields: this pair reads and writes daEvadere, and
     * getCapacitaTotale and setCapacitaTotale use capacita_totale.
     */
    public void setCapacita_daEvadereRec(int daEvadere) {
        this.daEvadere = daEvadere;
    }

    public int getCapacita_daEvadereRec() {
        return daEvadere;
    }
    
    public int getCapacitaTotale(){
        return capacita_totale;
    }
    
    public void setCapacitaTotale(int capacita_totale){
        this.capacita_totale=capacita_totale;
    }
    
    public int getPercBU(){
        return percBU;
    }
    
    public void setPercBU(int percBU){
        this.percBU=percBU;
    }
    
    /*
     * Metodi privati per la serializzazione dell'oggetto. 	
     */
    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        oos.defaultWriteObject();
    }

    /**
     * Fields missing from an older stream come back as 0 or null.
     */
    private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException {
        ois.defaultReadObject();
    }
    
}
