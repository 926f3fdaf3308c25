/*
 * A serializable settings record of text and int fields, each exposed by a plain getter and setter
 * with no checks. Int fields default to 0 and text fields to null until set. The private
 * writeObject and readObject delegate to default serialization, so the stream form is the same as
 * for a class without them.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SistemiInterniFlussiInfo implements Serializable  {
  
  /**
   * Readers of a serialized form must carry the same id or deserialization fails.
   */
  private static final long serialVersionUID = 1L;
  private String sistema;
  private String prefisso;
  private String syncFile;
  private int id_sistema;
  private int notification_type;
  private String estensione;
  private String path_file_in;
  private int id_flusso;
  private int gestione;
  
  public String getSistema() {
    return sistema;
  }
  public void setSistema(String sistema) {
    this.sistema = sistema;
  }
  public void setPrefisso(String prefisso) {
    this.prefisso = prefisso;
  }
  public String getPrefisso() {
    return prefisso;
  }
  /**
   * Accessor names use Id_Flusso while the field is id_flusso, so property-name mapping follows
   * the method spelling.
   */
  public void setId_Flusso(int id_flusso) {
    this.id_flusso = id_flusso;
  }
  public int getId_Flusso() {
    return id_flusso;
  }

  public void setSyncFile(String syncFile) {
    this.syncFile = syncFile;
  }
  public String getSyncFile() {
    return syncFile;
  }
  public void setId_sistema(int id_sistema) {
    this.id_sistema = id_sistema;
  }
  public int getId_sistema() {
    return id_sistema;
  }
  public void setEstensione(String estensione) {
    this.estensione = estensione;
  }
  public String getEstensione() {
    return estensione;
  }
  public void setGestione(int gestione) {
    this.gestione = gestione;
  }
  public int getGestione() {
    return gestione;
  }
  public void setPath_file_in(String path_file_in) {
    this.path_file_in = path_file_in;
  }
  public String getPath_file_in() {
    return path_file_in;
  }
  
  public int getNotification_type() {
      return notification_type;
  }
  public void setNotification_type(int notification_type) {
      this.notification_type = notification_type;
  }
  
  
  /**
   * Adds nothing beyond the default field writing.
   */
  private void writeObject (ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
    
  }      
  //read the object
  private void readObject (ObjectInputStream ois)
  throws ClassNotFoundException, IOException  {
    // Reads fields back without checks; a missing value stays null or 0.
    ois.defaultReadObject();
    
  }
    
}
