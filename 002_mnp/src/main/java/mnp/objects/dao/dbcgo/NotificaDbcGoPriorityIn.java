/*
 * Serializable incoming priority notification: request id, priority, process name, a service id,
 * operation and creation dates, plus the queue fields progressive id, unique id and dequeue flag.
 * Fields are set and read through plain accessors, and toString renders all nine on one line for
 * logs.
 */
package mnp.objects.dao.dbcgo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public class NotificaDbcGoPriorityIn implements Serializable{

	private static final long serialVersionUID = 1L;
	private int id_prog;
	private String unique_id;
	private int da_scodare;
	private int id_service;
	private Date data_operazione;
	private String id_richiesta;
	private int priority;
	private String processo;
	private Date data_creazione;

	public int getId_prog() {
		return id_prog;
	}
	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}
	public String getUnique_id() {
		return unique_id;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	public int getDa_scodare() {
		return da_scodare;
	}
	public void setDa_scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}
	public int getId_service() {
		return id_service;
	}
	public void setId_service(int id_service) {
		this.id_service = id_service;
	}
	public Date getData_operazione() {
		return data_operazione;
	}
	public void setData_operazione(Date data_operazione) {
		this.data_operazione = data_operazione;
	}
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	/**
	 * Writes all nine instance fields in the default format, matching what readObject expects.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		oos.defaultWriteObject();
	}
	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();
	}	

	public String getProcesso() {
		return processo;
	}


	public void setProcesso(String processo) {
		this.processo = processo;
	}


	public Date getData_creazione() {
		return data_creazione;
	}


	public void setData_creazione(Date data_creazione) {
		this.data_creazione = data_creazione;
	}
	
	/**
	 * Builds a bracketed line of name: value pairs, printing null strings and null dates as null
	 * and other dates through Date.toString. With id_prog 5, priority 2 and nothing else set, the
	 * result is NotificaDbcGoPriorityIn [ id_prog: 5 unique_id: null da_scodare: 0 id_service: 0
	 * data_operazione: null id_richiesta: null priority: 2 processo: null data_creazione: null].
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("NotificaDbcGoPriorityIn [");
		sb.append(" id_prog: ").append(this.id_prog);
		sb.append(" unique_id: ").append(this.unique_id);
		sb.append(" da_scodare: ").append(this.da_scodare);
		sb.append(" id_service: ").append(this.id_service);
		sb.append(" data_operazione: ").append(this.data_operazione);
		sb.append(" id_richiesta: ").append(this.id_richiesta);
		sb.append(" priority: ").append(this.priority);
		sb.append(" processo: ").append(this.processo);
		sb.append(" data_creazione: ").append(this.data_creazione);
		sb.append("]");
		return sb.toString();
	}

}
