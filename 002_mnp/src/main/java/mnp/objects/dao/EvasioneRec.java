package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * Serializable record pairing current values with their _NUOVA counterparts for one COD_OLO. The
 * class never copies one into the other.
 */
public class EvasioneRec implements Serializable {
  private static final long serialVersionUID = 1L;
  private int CAPACITA_TOTALE;

  /**
   * Set independently of CAPACITA_TOTALE, with no ordering between them enforced.
   */
  private int CAPACITA_TOTALE_NUOVA;

  private int PERC_BU;

  private int PERC_BU_NUOVA;
  
  /**
   * Date objects are mutable and are stored and returned by reference, so changing one obtained
   * from a getter alters this record.
   */
  private Date DATA_UTILIZZO;
  
  /**
   * CAPACITA_EVASA_B and CAPACITA_EVASA_C are not summed into CAPACITA_EVASA, and each is kept
   * only as set.
   */
  private int CAPACITA_EVASA_B;
  
  private int CAPACITA_EVASA_C;
  
  private int COD_OLO;
  
  private int CAPACITA_EVASA;
  private int CAPACITA_MINIMA;
  private Date DATA_UPDATE;
  
  public EvasioneRec() {
  }

  /**
   * @return the CAPACITA_TOTALE
   */
  public int getCAPACITA_TOTALE() {
    return CAPACITA_TOTALE;
  }

  /**
   * @param CAPACITA_TOTALE the CAPACITA_TOTALE to set
   */
  public void setCAPACITA_TOTALE(int CAPACITA_TOTALE) {
    this.CAPACITA_TOTALE = CAPACITA_TOTALE;
  }

  /**
   * @return the CAPACITA_TOTALE_NUOVA
   */
  public int getCAPACITA_TOTALE_NUOVA() {
    return CAPACITA_TOTALE_NUOVA;
  }

  /**
   * @param CAPACITA_TOTALE_NUOVA the CAPACITA_TOTALE_NUOVA to set
   */
  public void setCAPACITA_TOTALE_NUOVA(int CAPACITA_TOTALE_NUOVA) {
    this.CAPACITA_TOTALE_NUOVA = CAPACITA_TOTALE_NUOVA;
  }

  /**
   * @return the PERC_BU
   */
  public int getPERC_BU() {
    return PERC_BU;
  }

  /**
   * @param PERC_BU the PERC_BU to set
   */
  public void setPERC_BU(int PERC_BU) {
    this.PERC_BU = PERC_BU;
  }

  /**
   * @return the PERC_BU_NUOVA
   */
  public int getPERC_BU_NUOVA() {
    return PERC_BU_NUOVA;
  }

  /**
   * @param PERC_BU_NUOVA the PERC_BU_NUOVA to set
   */
  public void setPERC_BU_NUOVA(int PERC_BU_NUOVA) {
    this.PERC_BU_NUOVA = PERC_BU_NUOVA;
  }

  /**
   * @return the DATA_UTILIZZO
   */
  public Date getDATA_UTILIZZO() {
    return DATA_UTILIZZO;
  }

  /**
   * @param DATA_UTILIZZO the DATA_UTILIZZO to set
   */
  public void setDATA_UTILIZZO(Date DATA_UTILIZZO) {
    this.DATA_UTILIZZO = DATA_UTILIZZO;
  }

  /**
   * @return the CAPACITA_EVASA_B
   */
  public int getCAPACITA_EVASA_B() {
    return CAPACITA_EVASA_B;
  }

  /**
   * @param CAPACITA_EVASA_B the CAPACITA_EVASA_B to set
   */
  public void setCAPACITA_EVASA_B(int CAPACITA_EVASA_B) {
    this.CAPACITA_EVASA_B = CAPACITA_EVASA_B;
  }

  /**
   * @return the CAPACITA_EVASA_C
   */
  public int getCAPACITA_EVASA_C() {
    return CAPACITA_EVASA_C;
  }

  /**
   * @param CAPACITA_EVASA_C the CAPACITA_EVASA_C to set
   */
  public void setCAPACITA_EVASA_C(int CAPACITA_EVASA_C) {
    this.CAPACITA_EVASA_C = CAPACITA_EVASA_C;
  }

  /**
   * @return the COD_OLO
   */
  public int getCOD_OLO() {
    return COD_OLO;
  }

  /**
   * @param COD_OLO the COD_OLO to set
   */
  public void setCOD_OLO(int COD_OLO) {
    this.COD_OLO = COD_OLO;
  }

  /**
   * @return the CAPACITA_EVASA
   */
  public int getCAPACITA_EVASA() {
    return CAPACITA_EVASA;
  }

  /**
   * @param CAPACITA_EVASA the CAPACITA_EVASA to set
   */
  public void setCAPACITA_EVASA(int CAPACITA_EVASA) {
    this.CAPACITA_EVASA = CAPACITA_EVASA;
  }

  /**
   * @return the CAPACITA_MINIMA
   */
  public int getCAPACITA_MINIMA() {
    return CAPACITA_MINIMA;
  }

  /**
   * @param CAPACITA_MINIMA the CAPACITA_MINIMA to set
   */
  public void setCAPACITA_MINIMA(int CAPACITA_MINIMA) {
    this.CAPACITA_MINIMA = CAPACITA_MINIMA;
  }

  /**
   * @return the DATA_UPDATE
   */
  public Date getDATA_UPDATE() {
    return DATA_UPDATE;
  }

  /**
   * @param DATA_UPDATE the DATA_UPDATE to set
   */
  public void setDATA_UPDATE(Date DATA_UPDATE) {
    this.DATA_UPDATE = DATA_UPDATE;
  }

  /**
   * Serialization calls this only while it stays private with this signature. Both Date fields are
   * written as serialized objects along with the rest.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

}
