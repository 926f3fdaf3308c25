/*
 * Gathers DonorConsoleRow objects into a Hashtable keyed by each row's CODICE_OPERATORE_RECIPIENT,
 * plus a boolean flag, and serializes both through default serialization.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class DonorConsole implements Serializable {

  private static final long serialVersionUID = 1L;
  private Hashtable donorConsole = new Hashtable();
  private boolean richiesteDaSbloccare;

  public DonorConsole() {
  }

  public void putRow(DonorConsoleRow donorConsoleRow){
    // A row whose recipient code is already present replaces the earlier row, and Hashtable throws
    // NullPointerException if that code is null.
    donorConsole.put(donorConsoleRow.getCODICE_OPERATORE_RECIPIENT(), donorConsoleRow);
  }

  public Enumeration getDonorConsole(){
    // Hashtable gives the rows in no fixed order, not in the order putRow added them.
    return donorConsole.elements();
  }

  /**
   * @return the richiesteDaSbloccare
   */
  public boolean isRichiesteDaSbloccare() {
    return richiesteDaSbloccare;
  }

  /**
   * @param richiesteDaSbloccare the richiesteDaSbloccare to set
   */
  public void setRichiesteDaSbloccare(boolean richiesteDaSbloccare) {
    this.richiesteDaSbloccare = richiesteDaSbloccare;
  }

  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

}
