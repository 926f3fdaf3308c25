/*
 * Serializable bean holding one notification record: three MSISDNs, donating and recipient
 * operator codes, technology, state, cut-over and event dates kept as text, a file name, a
 * progressive id, a send flag, IMSI, file type, routing number and an outcome type. Callers fill
 * it through the setters and read it back through the getters. No method checks or converts a
 * value, so nulls and any text are kept exactly as given. Instances move through Java
 * serialization via the private writeObject and readObject hooks, which keep the default
 * field-by-field format.
 */
package mnp.objects.dao.circe;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NotificaCIRCE implements Serializable
{
	/**
	 * Fixed stream version. As long as it stays 1L, a stream written before a field was added
	 * still deserializes, and the new field is left at its default of null or 0.
	 */
	private static final long serialVersionUID = 1L;	

	private String 	id_richiesta;
	private String	msisdn_a;	
	private String	msisdn_b;	
	private String	msisdn_c;	
	private String  codice_operatore_donating;	
	private String	codice_operatore_recipient;	
	private String	tecnologia;	
	private String	stato;	
	/**
	 * Dates are stored as plain String, not Date, so their format is whatever the caller supplies;
	 * nothing here parses or validates it.
	 */
	private String  data_cut_over;
	private String 	nome_file;	
	private int  	id_prog;
	private String  data_evento;   
	/**
	 * The int fields da_inviare, tipo_file and tipoEsitoMSS accept any int, and an instance that
	 * was never set reads 0.
	 */
	private int  	da_inviare;
	private String	imsi;
	private int tipo_file;	
	private String routing_number;
	private int tipoEsitoMSS;

	public void setId_richiesta(String newId_richiesta) {
		this.id_richiesta = newId_richiesta;
	}

	public String getId_richiesta() {
		return id_richiesta;
	}

	public void setMsisdn_a(String newMsisdn_a) {
		this.msisdn_a = newMsisdn_a;
	}

	public String getMsisdn_a() {
		return msisdn_a;
	}

	public void setMsisdn_b(String newMsisdn_b) {
		this.msisdn_b = newMsisdn_b;
	}

	public String getMsisdn_b() {
		return msisdn_b;
	}

	public void setMsisdn_c(String newMsisdn_c) {
		this.msisdn_c = newMsisdn_c;
	}

	public String getMsisdn_c() {
		return msisdn_c;
	}

	public void setCodice_operatore_donating(String newCodice_operatore_donating) {
		this.codice_operatore_donating = newCodice_operatore_donating;
	}

	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}

	public void setCodice_operatore_recipient(String newCodice_operatore_recipient) {
		this.codice_operatore_recipient = newCodice_operatore_recipient;
	}

	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}

	public void setTecnologia(String newTecnologia) {
		this.tecnologia = newTecnologia;
	}
	
	public String getTecnologia() {
		return tecnologia;
	}

	public void setStato(String newStato) {
		this.stato = newStato;
	}

	public String getStato() {
		return stato;
	}

	public void setData_cut_over(String newData_cut_over) {
		this.data_cut_over = newData_cut_over;
	}

	public String getData_cut_over() {
		return data_cut_over;
	}

	public void setNome_file(String newNome_file) {
		this.nome_file = newNome_file;
	}

	public String getNome_file() {
		return nome_file;
	}

	public void setId_prog(int newId_prog) {
		this.id_prog = newId_prog;
	}

	public int getId_prog() {
		return id_prog;
	}

	public void setData_evento(String newData_evento) {
		this.data_evento = newData_evento;
	}

	public String getData_evento() {
		return data_evento;
	}

	public void setDa_inviare(int newDa_inviare) {
		this.da_inviare = newDa_inviare;
	}

	public int getDa_inviare() {
		return da_inviare;
	}

	public void setImsi(String newImsi) {
		this.imsi = newImsi;
	}

	public String getImsi() {
		return imsi;
	}

	public void setTipo_file(int tipo_file) {
		this.tipo_file = tipo_file;
	}

	public int getTipo_file() {
		return tipo_file;
	}

	public void setRouting_number(String routing_number) {
		this.routing_number = routing_number;
	}

	public String getRouting_number() {
		return routing_number;
	}

	public void setTipoEsitoMSS(int tipoEsitoMSS) {
		this.tipoEsitoMSS = tipoEsitoMSS;
	}

	public int getTipoEsitoMSS() {
		return tipoEsitoMSS;
	}

	/**
	 * Writes all non-static, non-transient fields with the default mechanism, giving the same
	 * stream as if this method were absent. Anything added here has to stay matched by readObject.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();
	}
}
