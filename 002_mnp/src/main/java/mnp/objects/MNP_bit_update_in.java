/*
 * Holds one input record as eight String fields and a boolean flag, each set and read only through
 * its own accessor pair with no checks and no values derived from each other. The boolean starts
 * false, so a new record is reported as not valid until setValido(true) is called. Java
 * serialization keeps the default format through the two private hooks.
 */
package mnp.objects;

public class MNP_bit_update_in  implements java.io.Serializable {
    
	private static final long serialVersionUID = 1L;
	private String id_richiesta;
    private String codice_gruppo;
    private String msisdn;
    private String data_cut_over;
    private String nome_file;
    private String tipo_processo;
    private String causale_scarto;
    private String record_scartato;
    /**
     * Primitive boolean, so it is false both in a new object and after reading a stream that lacks
     * this field; isValido follows the bean naming used for boolean getters.
     */
    private boolean valido;
    
    /**
     * Leaves all Strings null and valido false.
     */
    public MNP_bit_update_in() {
    }
    
    /*
     * Metodi per Id Richiesta
     */
    public String getId_richiesta(){
        return id_richiesta;
    }
    
    public void setId_richiesta(String newId_richiesta){
        id_richiesta = newId_richiesta;
    }
    
    /*
     * Metodi per codice gruppo
     */
    public void setCodice_gruppo(String newCodice_gruppo) {
        codice_gruppo = newCodice_gruppo;
    }
    
    public String getCodice_gruppo() {
        return codice_gruppo;
    }
    
    /*
     * Metodi per msisdn
     */
    public void setMsisdn(String newMsisdn) {
        msisdn = newMsisdn;
    }
    
    public String getMsisdn() {
        return msisdn;
    }
    
    /*
     * Metodi per data cut over
     */
    public void setData_cut_over(String newData_cut_over) {
        data_cut_over = newData_cut_over;
    }
    
    public String getData_cut_over() {
        return data_cut_over;
    }
    
    /*
     * Metodi per Nome File 
     */
    public void setNome_file(String newNome_file) {
        nome_file = newNome_file;
    }
    
    public String getNome_file() {
        return nome_file;
    }
    
    /*
     * Metodi per Tipo Processo
     */
    public void setTipo_processo(String newTipo_processo) {
        tipo_processo = newTipo_processo;
    }
    
    public String getTipo_processo() {
        return tipo_processo;
    }
    
    /*
     * Metodi per Causale scarto
     */
    public void setCausale_scarto(String causale_scarto) {
        // Assigns via this. because the parameter has the field's name; the next two setters do
        // the same.
        this.causale_scarto = causale_scarto;
    }

    public String getCausale_scarto() {
        return causale_scarto;
    }
    
    /*
     * Metodi per record scartato
     */
    public void setRecord_scartato(String record_scartato) {
        this.record_scartato = record_scartato;
    }

    public String getRecord_scartato() {
        return record_scartato;
    }
    
    /*
     * Metodi per capire se il record letto e' valido o meno
     */
    public void setValido(boolean valido) {
        this.valido = valido;
    }

    public boolean isValido() {
        return valido;
    }
    
    /*
     * Metodi privati per la serializzazione del processo. 	
     */
    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        // Delegates to default serialization; paired with readObject, so any extra data written
        // here must be read there in the same order.
        oos.defaultWriteObject();
    }

    /**
     * Restores the fields as written, with no check that valido agrees with the other values.
     */
    private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException {
        ois.defaultReadObject();
    }
    
}
