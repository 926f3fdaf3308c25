/*
 * Holds one output record as plain mutable properties: sixteen fields, each read and written only
 * through its own setter and getter, with no validation, conversion or value derived from another
 * field. An object starts from the no-argument constructor with every String null and both int
 * fields 0, is filled by setters, and can then be written with Java serialization, where the two
 * private hooks keep the default field-by-field format.
 */
package mnp.objects;

public class MNP_asp_crm_cessazione_out  implements java.io.Serializable{
	/**
	 * The version stays at 1 while fields change, so Java serialization still accepts streams
	 * written with a different field set: fields absent from the stream come back as null or 0,
	 * and stream fields the class no longer has are ignored.
	 */
	private static final long serialVersionUID = 1L;
	private String id_richiesta;
    private String msisdn;
    private String routing_number;
    private String nome_file;
    /**
     * Kept as a primitive, so an unset value reads as 0, not null, and a getter cannot tell "never
     * set" from an explicit 0; the same holds for id_prog.
     */
    private int da_inviare;
    private int id_prog;
    private String business_consumer;
    private String abbonato_prepagato;
    private String nome_ot;
    private String sist_comp;
    private String codice_analogico_digitale;
    private String msisdn_add1;
    private String msisdn_add2;
    private String cod_olo;
    private String msisdn_base;
    private String flagTc;
    
    /**
     * Sets nothing, so a getter called before its setter returns null or 0.
     */
    public MNP_asp_crm_cessazione_out() {
    }
    
    
    /*
     * Metodi privati per la serializzazione del processo. 	
     */
    private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException {
        // Only delegates to the default mechanism, so deserialization restores every non-transient
        // field exactly as written and runs no checks; any extra data read here must come after
        // this call, in the order writeObject writes it.
        ois.defaultReadObject();
    }

    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        // Writes all non-transient fields in the default format; it stays paired with readObject,
        // so anything extra written here must be read back there in the same order.
        oos.defaultWriteObject();
    }
    
    /*
     * ID Richiesta
     */
    public void setId_richiesta(String newId_richiesta) {
        // Stores the reference as given, null included, with no format check; every setter in this
        // class works the same way.
        id_richiesta = newId_richiesta;
    }
    
    public String getId_richiesta() {
        return id_richiesta;
    }
    
    /*
     * MSISDN
     */
    public void setMsisdn(String newMsisdn) {
        msisdn = newMsisdn;
    }
    
    public String getMsisdn() {
        return msisdn;
    }
    
    /*
     * Routing Number
     */
    public void setRouting_number(String newRouting_number) {
        routing_number = newRouting_number;
    }
    
    public String getRouting_number() {
        return routing_number;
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
     * Da Inviare
     */
    public void setDa_inviare(int newDa_inviare) {
        da_inviare = newDa_inviare;
    }
    
    public int getDa_inviare() {
        return da_inviare;
    }
    
    /*
     * ID PROG 
     */
    public void setId_prog(int newId_prog) {
        id_prog = newId_prog;
    }
    
    public int getId_prog() {
        return id_prog;
    }
    
    /*
     * Business Consumer 
     */
    public void setBusiness_consumer(String newBusiness_consumer) {
        business_consumer = newBusiness_consumer;
    }
    
    public String getBusiness_consumer() {
        return business_consumer;
    }
    
    /*
     * Abbonato Prepagato
     */
    public void setAbbonato_prepagato(String newAbbonato_prepagato) {
        abbonato_prepagato = newAbbonato_prepagato;
    }
    
    public String getAbbonato_prepagato() {
        return abbonato_prepagato;
    }
    
    /*
     * Nome OT 
     */
    public void setNome_ot(String newNome_ot) {
        nome_ot = newNome_ot;
    }
    
    public String getNome_ot() {
        return nome_ot;
    }
    
    /*
     * Sistema Componente 
     */
    public void setSist_comp(String newSist_comp) {
        sist_comp = newSist_comp;
    }
    
    public String getSist_comp() {
        return sist_comp;
    }
    
    /*
     * Codice Analogico Digitale 
     */
    public void setCodice_analogico_digitale(String newCodice_analogico_digitale) {
        codice_analogico_digitale = newCodice_analogico_digitale;
    }
    
    public String getCodice_analogico_digitale() {
        return codice_analogico_digitale;
    }
    
    /*
     * Msisdn ADD 
     */
    public void setMsisdn_add1(String newMsisdn_add1) {
        msisdn_add1 = newMsisdn_add1;
    }
    
    public String getMsisdn_add1() {
        return msisdn_add1;
    }
    
    public void setMsisdn_add2(String newMsisdn_add2) {
        msisdn_add2 = newMsisdn_add2;
    }
    
    public String getMsisdn_add2() {
        return msisdn_add2;
    }
    
    /*
     * Codice OLO
     */
    public void setCod_olo(String newCod_olo) {
        cod_olo = newCod_olo;
    }
    
    public String getCod_olo() {
        return cod_olo;
    }
    
    /*
     * Msisdn Base
     */
    public void setMsisdn_base(String msisdn_base) {
        // This setter and setFlagTc assign through this. because the parameter has the field's
        // name; without it the assignment would only change the parameter and the field would stay
        // null.
        this.msisdn_base = msisdn_base;
    }

    public String getMsisdn_base() {
        return msisdn_base;
    }


    public String getFlagTc() {
        return flagTc;
    }


    public void setFlagTc(String flagTc) {
        this.flagTc = flagTc;
    }

    
}
