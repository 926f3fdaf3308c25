/*
 * Holds one outcome record: strings for msisdn, cod, the request and cessation times, nome_file,
 * imsi, rgn, id_richiesta, causale_scarto, record_scartato, uniqueID and nota, plus three int
 * fields and the flag valido. Setters store values unchanged and getters return them, so any
 * validation or state change happens in callers. toString renders a short space-separated line
 * from six of the fields, and instances use standard Java serialization.
 */
package mnp.objects.dao.mss;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.utility.Func;

/**
 * Gestisce oggetti contenenti informazioni relative agli esiti ricevuti e processati
 * dal sistema MSS. Encapsula il record della tabella MNP_MSS_ESITO.
 * 
 */
public class EsitoMSS implements Serializable {
	
/**
 * Stays at 1 so that streams written before a field was added still load, leaving the new field
 * null, 0 or false.
 */
private static final long serialVersionUID = 1L;
	
	private String msisdn;
	private String cod;
	private String data_ora_richiesta;
	private String data_ora_cessazione;
	private String nome_file;
	/**
	 * id_prog, da_processare and stato are primitive ints that read 0 until set, so an unset value
	 * looks the same as an explicit 0.
	 */
	private int id_prog;
	private int da_processare;	
	private String imsi;
	private String rgn;
	/**
	 * Defaults to false, so a new instance counts as not valid until setValido(true) is called.
	 */
	private boolean valido;	  	//true se il record è valido, altrimenti false
	private String id_richiesta;
	private String causale_scarto;
	private int stato;
	private String record_scartato;
	private String uniqueID; // codice progressivo della richiesta
	private String nota;
	
	public void setMsisdn(String newMsisdn) {
		msisdn = newMsisdn;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setCod(String newCod) {
		cod = newCod;
	}
	public String getCod() {
		return cod;
	}
	public void setData_ora_richiesta(String newData_ora_richiesta) {
		data_ora_richiesta = newData_ora_richiesta;
	}
	public String getData_ora_richiesta() {
		return data_ora_richiesta;
	}
	public void setData_ora_cessazione(String newData_ora_cessazione) {
		data_ora_cessazione = newData_ora_cessazione;
	}
	public String getData_ora_cessazione() {
		return data_ora_cessazione;
	}
	public void setNome_file(String newNome_file) {
		nome_file = newNome_file;
	}
	public String getNome_file() {
		return nome_file;
	}
	public void setId_prog(int newId_prog) {
		id_prog = newId_prog;
	}
	public int getId_prog() {
		return id_prog;
	}
	public void setDa_processare(int newDa_processare) {
		da_processare = newDa_processare;
	}
	public int getDa_processare() {
		return da_processare;
	}
	public void setImsi(String newImsi) {
		imsi = newImsi;
	}
	public String getImsi() {
		return imsi;
	}
	public void setRgn(String newRgn) {
		rgn = newRgn;
	}
	public String getRgn() {
		return rgn;
	}
	public void setValido(boolean newValido) {
		valido = newValido;
	}
	public boolean isValido() {
		return valido;
	}
	public void setId_richiesta(String newId_richiesta) {
		id_richiesta = newId_richiesta;
	}
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setCausale_scarto(String newCausale_scarto) {
		causale_scarto = newCausale_scarto;
	}
	public String getCausale_scarto() {
		return causale_scarto;
	}

	public void setStato(int stato) {
		this.stato = stato;
	}
	public int getStato() {
		return stato;
	}
	
	public void setRecord_scartato(String record_scartato) {
		this.record_scartato = record_scartato;
	}
	public String getRecord_scartato() {
		return record_scartato;
	}
	
	/**
	 * Covers only cod, msisdn, imsi, rgn and the two times, in that order. id_prog, da_processare,
	 * stato, valido, id_richiesta, causale_scarto, record_scartato, uniqueID, nota and nome_file
	 * are left out.
	 */
	public String toString(){
		String ret="";
		// The first value gets no leading space and each later one gets one, so the result always
		// has five separators for six values, even when fields are unset.
		ret = ret + Func.noNull(getCod());
		ret = ret + " "+Func.noNull(getMsisdn());
		ret = ret + " "+Func.noNull(getImsi());
		ret = ret + " "+Func.noNull(getRgn());
		ret = ret + " "+Func.noNull(getData_ora_richiesta());
		ret = ret + " "+Func.noNull(getData_ora_cessazione());
		return ret;
	}
	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}
	public String getUniqueID() {
		return uniqueID;
	}
	public String getNota() {
		return nota;
	}
	public void setNota(String nota) {
		this.nota = nota;
	}
	
	/**
	 * Calls only the default mechanism; readObject mirrors it, so the two must change together.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException{
		oos.defaultWriteObject();
	}
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException,
			IOException {
		ois.defaultReadObject();
	}
}
