/*
 * The base for list rows that carry a request id, an MSISDN and a progressive number, and turn
 * them into one text line through creaRiga. Subclasses read the protected fields directly and
 * append separatore after each value. Serialization uses the default field form through the
 * private hooks.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class SmsLista implements Serializable {
  
  protected String ID_RICHIESTA;
  protected String MSISDN;
  protected int ID_PROG;
  /**
   * Defaults to a semicolon; it is a per-instance, non-transient field, so it is serialized with
   * each row.
   */
  protected String separatore = ";";
  
  public String getID_RICHIESTA() {
    return ID_RICHIESTA;
  }
  
  public void setID_RICHIESTA(String ID_RICHIESTA) {
    this.ID_RICHIESTA = ID_RICHIESTA;
  }
  
  public String getMSISDN() {
    return MSISDN;
  }
  
  public void setMSISDN(String MSISDN) {
    this.MSISDN = MSISDN;
  }
  
  public int getID_PROG() {
    return ID_PROG;
  }
  
  public void setID_PROG(int ID_PROG) {
    this.ID_PROG = ID_PROG;
  }
  
  /**
   * Implementations return the finished line; SmsL1 and SmsL1V put separatore after every field.
   */
  public abstract String creaRiga () throws Exception ;
  
  /**
   * Writes only the fields declared in this class; subclass fields are written by default
   * serialization at their own level.
   */
  private void writeObject (ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
    
  }
  
  //read the object
  private void readObject (ObjectInputStream ois)
  throws ClassNotFoundException, IOException  {
    // Reads the same fields back unchanged, separatore included.
    ois.defaultReadObject();

  }
  
}
