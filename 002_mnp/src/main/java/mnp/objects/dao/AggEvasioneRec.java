package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable record of one codOlo with its evaseBU and evaseCO counts. The fields are public, so
 * callers may bypass the setters.
 */
public class AggEvasioneRec implements Serializable {

  private static final long serialVersionUID = 1L;
  public int codOlo;
  public String descOlo;
  public int evaseBU;
  public int evaseCO;

  public AggEvasioneRec() {
  }

  public AggEvasioneRec(int codOlo, String descOlo, int evaseBU, int evaseCO) {
    this.codOlo = codOlo;
    this.descOlo = descOlo;
    this.evaseBU = evaseBU;
    this.evaseCO = evaseCO;
  }

  /**
   * @return the codOlo
   */
  public int getCodOlo() {
    return codOlo;
  }

  /**
   * @return the descOlo
   */
  public String getDescOlo() {
    return descOlo;
  }

  /**
   * @return the evaseBU
   */
  public int getEvaseBU() {
    return evaseBU;
  }

  /**
   * @return the evaseCO
   */
  public int getEvaseCO() {
    return evaseCO;
  }

  /**
   * @param evaseCO the evaseCO to set
   */
  public void setEvaseCO(int evaseCO) {
    this.evaseCO = evaseCO;
  }

  /**
   * @param evaseBU the evaseBU to set
   */
  public void setEvaseBU(int evaseBU) {
    this.evaseBU = evaseBU;
  }

  /**
   * @param descOlo the descOlo to set
   */
  public void setDescOlo(String descOlo) {
    this.descOlo = descOlo;
  }

  /**
   * @param codOlo the codOlo to set
   */
  public void setCodOlo(int codOlo) {
    this.codOlo = codOlo;
  }

  /**
   * Serialization calls this only while it stays private with exactly this signature. It writes
   * every non-transient field, as default serialization would.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }
}
