package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable settings for one COD_OLO. Values are stored exactly as set, with no checks between
 * CAPACITA_MINIMA, CAPACITA_EVASA and CAPACITA_TOTALE.
 */
public class Evasione implements Serializable {

  private static final long serialVersionUID = 1L;
  private int CAPACITA_MINIMA;
  private int CAPACITA_TOTALE;
  private int CAPACITA_EVASA;
  private int COD_OLO;
  private int PERC_BU;
  /**
   * Both flags start false on a new instance and stay so until set true.
   */
  private boolean PERC_BU_DISATTIVO;
  private boolean FIFO_DISATTIVO;

  public Evasione() {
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
   * @param CAPACITA_TOTALE the CAPACITA_TOTALE to set
   */
  public void setCAPACITA_TOTALE(int CAPACITA_TOTALE) {
    this.CAPACITA_TOTALE = CAPACITA_TOTALE;
  }

  /**
   * @return the CAPACITA_TOTALE
   */
  public int getCAPACITA_TOTALE() {
    return CAPACITA_TOTALE;
  }

  /**
   * @param CAPACITA_EVASA the CAPACITA_EVASA to set
   */
  public void setCAPACITA_EVASA(int CAPACITA_EVASA) {
    this.CAPACITA_EVASA = CAPACITA_EVASA;
  }

  /**
   * @return the CAPACITA_EVASA
   */
  public int getCAPACITA_EVASA() {
    return CAPACITA_EVASA;
  }

  /**
   * @param COD_OLO the COD_OLO to set
   */
  public void setCOD_OLO(int COD_OLO) {
    this.COD_OLO = COD_OLO;
  }

  /**
   * @return the COD_OLO
   */
  public int getCOD_OLO() {
    return COD_OLO;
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
    // PERC_BU is stored as given, and no bound is applied here.
    this.PERC_BU = PERC_BU;
  }

  /**
   * @return the PERC_BU_DISATTIVO
   */
  public boolean isPERC_BU_DISATTIVO() {
    return PERC_BU_DISATTIVO;
  }

  /**
   * @param PERC_BU_DISATTIVO the PERC_BU_DISATTIVO to set
   */
  public void setPERC_BU_DISATTIVO(boolean PERC_BU_DISATTIVO) {
    this.PERC_BU_DISATTIVO = PERC_BU_DISATTIVO;
  }

  /**
   * @return the FIFO_DISATTIVO
   */
  public boolean isFIFO_DISATTIVO() {
    return FIFO_DISATTIVO;
  }

  /**
   * @param FIFO_DISATTIVO the FIFO_DISATTIVO to set
   */
  public void setFIFO_DISATTIVO(boolean FIFO_DISATTIVO) {
    this.FIFO_DISATTIVO = FIFO_DISATTIVO;
  }
  /**
   * Serialization calls this only while it stays private with this signature. It writes all seven
   * fields, as default serialization would.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }


}
