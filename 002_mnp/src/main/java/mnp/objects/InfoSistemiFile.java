/*
 * Serializable bean with sistema and its numeric id_sistema, nome_file, the sync names syncFile
 * and nome_file_sync, path_file_in, notification_type and gestione. Each accessor only stores or
 * returns its field. Int fields start at 0 and Strings at null, and no method checks that the
 * values agree with each other. Serialization goes through private hooks that just call the
 * default mechanism.
 */
package mnp.objects;

import java.io.IOException;
import java.io.Serializable;

public class InfoSistemiFile implements Serializable {

 private static final long serialVersionUID = 1L;
 
 private String sistema;
 private String nome_file;
 /**
  * Separate from nome_file_sync, with its own accessors; setting one leaves the other unchanged.
  */
 private String syncFile;
 private int id_sistema;
 private int notification_type;
 private String nome_file_sync;
 private String path_file_in;
 /**
  * Plain int with no range check; it is 0 until set.
  */
 private int gestione;
 
 public String getSistema() {
		return sistema;
	}

	public void setSistema(String sistema) {
		this.sistema = sistema;
	}
	
	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}

	public String getNome_file() {
		return nome_file;
	}
	
	public void setId_sistema(int id_sistema) {
		this.id_sistema = id_sistema;
	}

	public int getId_sistema() {
		return id_sistema;
	}

	public void setNotification_type(int notification_type) {
	    this.notification_type = notification_type;
	}
	
	public int getNotification_type() {
	    return notification_type;
	}

	public void setNome_file_sync(String nome_file_sync) {
	    this.nome_file_sync = nome_file_sync;
	}
	
	public String getNome_file_sync() {
	    return nome_file_sync;
	}

	public void setSyncFile(String syncFile) {
		this.syncFile = syncFile;
	}

	public String getSyncFile() {
		return syncFile;
	}
	
	public void setPath_file_in(String path_file_in) {
		this.path_file_in = path_file_in;
	}

	public String getPath_file_in() {
		return path_file_in;
	}
	
	public void setGestione(int gestione) {
		this.gestione = gestione;
	}

	public int getGestione() {
		return gestione;
	}
	
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
	   out.defaultWriteObject();
	}

	private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException,
	   IOException {
	   in.defaultReadObject();
	}
}
