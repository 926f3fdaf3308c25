/*
 * Holds one output record as plain mutable properties: twelve String fields and three int fields,
 * each written and read only through its own setter and getter, with no validation and no field
 * derived from another. An object starts from the empty constructor with Strings null and ints 0,
 * is filled by setters, and can then be written with Java serialization; the two private hooks
 * only delegate to the default field-by-field format, so the stream holds every field.
 */
package mnp.objects;

public class MNP_circe_notifica_out implements java.io.Serializable{
	/**
	 * Fixed at 1 so streams stay readable after fields are added or removed; fields missing from
	 * the stream keep null or 0.
	 */
	private static final long serialVersionUID = 1L;
	private String id_richiesta;
    private String msisdn_a;
    private String msisdn_b;
    private String msisdn_c;
    private String codice_operatore_donating;
    private String codice_operatore_recipient;
    private String tecnologia;
    private String stato;
    /**
     * Dates are kept as Strings, so no format is enforced here; whatever text the caller sets is
     * returned and serialized unchanged.
     */
    private String data_cut_over;    
    private String nome_file;
    /**
     * The three int fields default to 0, and a getter cannot tell that apart from an explicit 0.
     */
    private int id_prog;
    private String data_validazione_richiesta;
    private int da_inviare;
    private String imsi;
    private int tipo_file;
    
    
    
    /**
     * Leaves every field at its default.
     */
    public MNP_circe_notifica_out() {
    }
    
    /*
     * Metodi privati per la serializzazione del processo. 	
     */
    private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException {
        // Restores the fields as written, with no checks or recomputation; extra data read here
        // would have to follow this call, in writeObject's order.
        ois.defaultReadObject();
    }

    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        oos.defaultWriteObject();
    }
    
    /*
     * ID Richiesta
     */
    public void setId_richiesta(String newId_richiesta) {
        // Stores the argument as given, null included; every setter in this class does the same.
        id_richiesta = newId_richiesta;
    }
    
    public String getId_richiesta() {
        return id_richiesta;
    }
    
    /*
     * MSISDN a
     */
    public void setMsisdn_a(String newMsisdn_a) {
        msisdn_a = newMsisdn_a;
    }
    
    public String getMsisdn_a() {
        return msisdn_a;
    }

    /*
    * MSISDN b
    */
    public void setMsisdn_b(String newMsisdn_b) {
        msisdn_b = newMsisdn_b;
    }
    
    public String getMsisdn_b() {
        return msisdn_b;
    }
    
    /*
     * MSISDN c
     */
    public void setMsisdn_c(String newMsisdn_c) {
        msisdn_c = newMsisdn_c;
    }
    
    public String getMsisdn_c() {
        return msisdn_c;
    }
    
    /*
     * Codice operatore donating
     */
    public void setCodice_operatore_donating(String newCodice_operatore_donating) {
        codice_operatore_donating = newCodice_operatore_donating;
    }
    
    public String getCodice_operatore_donating() {
        return codice_operatore_donating;
    }
    
    /*
     * Codice operatore recipient
     */
    public void setCodice_operatore_recipient(String newCodice_operatore_recipient) {
        codice_operatore_recipient = newCodice_operatore_recipient;
    }
    
    public String getCodice_operatore_recipient() {
        return codice_operatore_recipient;
    }
    
    /*
     * tecnologia
     */
    public void setTecnologia(String newTecnologia) {
        tecnologia = newTecnologia;
    }
    
    public String getTecnologia() {
        return tecnologia;
    }
    
    /*
     * stato
     */
    public void setStato(String newStato) {
        stato = newStato;
    }
    
    public String getStato() {
        return stato;
    }
    
    /*
     * data cut over
     */
    public void setData_cut_over(String newData_cut_over) {
        data_cut_over = newData_cut_over;
    }
    
    public String getData_cut_over() {
        return data_cut_over;
    }

    /*
     * nome file
     */
    public void setNome_file(String newNome_file) {
        nome_file = newNome_file;
    }
    
    public String getNome_file() {
        return nome_file;
    }

    /*
     * id prog
     */
    public void setId_prog(int newId_prog) {
        id_prog = newId_prog;
    }
    
    public int getId_prog() {
        return id_prog;
    }

    /*
     * data validazione richiesta
     */
    public void setData_validazione_richiesta(String newData_validazione_richiesta) {
        data_validazione_richiesta = newData_validazione_richiesta;
    }
    
    public String getData_validazione_richiesta() {
        return data_validazione_richiesta;
    }

    /*
     * da inviare
     */
    public void setDa_inviare(int newDa_inviare) {
        da_inviare = newDa_inviare;
    }
    
    public int getDa_inviare() {
        return da_inviare;
    }    
    
    /*
     * imsi
     */
    public void setImsi(String newImsi) {
        imsi = newImsi;
    }
    
    public String getImsi() {
        return imsi;
    }    

    /**
     * Only this setter assigns through this., which it needs because its parameter has the field's
     * name.
     */
    public void setTipo_file(int tipo_file) {
        this.tipo_file = tipo_file;
    }

    public int getTipo_file() {
        return tipo_file;
    }

}
