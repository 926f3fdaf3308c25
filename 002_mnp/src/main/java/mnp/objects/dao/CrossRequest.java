package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable pair of a donor-side and a recipient-side request id, with a state for each. No
 * link between the two is checked here.
 */
public class CrossRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  private String idRichiestaDonor;

  private String idRichiestaRec;

  /**
   * duplicationtype is held as a raw int, and no allowed values are checked.
   */
  private int duplicationtype;

  private int stato_donor;

  private int stato_recipient;

  /**
   * Dates are kept as plain strings with no format parsed or enforced. Comparing them as strings
   * only works if every writer uses the same layout.
   */
  private String dataRicezioneDonor;

  private String dataRicezioneRecipient;

  private int id_prog;

  /**
   * is_active is an int flag that holds 0 on a new instance until set.
   */
  private int is_active;

  private String dataInserimento;

  public CrossRequest() {

  }

  /**
   * @return the idRichiestaDonor
   */
  public String getIdRichiestaDonor() {
    return idRichiestaDonor;
  }

  /**
   * @param idRichiestaDonor the idRichiestaDonor to set
   */
  public void setIdRichiestaDonor(String idRichiestaDonor) {
    this.idRichiestaDonor = idRichiestaDonor;
  }

  /**
   * @return the idRichiestaRec
   */
  public String getIdRichiestaRec() {
    return idRichiestaRec;
  }

  /**
   * @param idRichiestaRec the idRichiestaRec to set
   */
  public void setIdRichiestaRec(String idRichiestaRec) {
    this.idRichiestaRec = idRichiestaRec;
  }

  /**
   * @return the duplicationtype
   */
  public int getDuplicationtype() {
    return duplicationtype;
  }

  /**
   * @param duplicationtype the duplicationtype to set
   */
  public void setDuplicationtype(int duplicationtype) {
    this.duplicationtype = duplicationtype;
  }

  /**
   * @return the stato_donor
   */
  public int getStato_donor() {
    return stato_donor;
  }

  /**
   * @param stato_donor the stato_donor to set
   */
  public void setStato_donor(int stato_donor) {
    this.stato_donor = stato_donor;
  }

  /**
   * @return the stato_recipient
   */
  public int getStato_recipient() {
    return stato_recipient;
  }

  /**
   * @param stato_recipient the stato_recipient to set
   */
  public void setStato_recipient(int stato_recipient) {
    this.stato_recipient = stato_recipient;
  }

  /**
   * @return the dataRicezioneDonor
   */
  public String getDataRicezioneDonor() {
    return dataRicezioneDonor;
  }

  /**
   * @param dataRicezioneDonor the dataRicezioneDonor to set
   */
  public void setDataRicezioneDonor(String dataRicezioneDonor) {
    this.dataRicezioneDonor = dataRicezioneDonor;
  }

  /**
   * @return the dataRicezioneRecipient
   */
  public String getDataRicezioneRecipient() {
    return dataRicezioneRecipient;
  }

  /**
   * @param dataRicezioneRecipient the dataRicezioneRecipient to set
   */
  public void setDataRicezioneRecipient(String dataRicezioneRecipient) {
    this.dataRicezioneRecipient = dataRicezioneRecipient;
  }

  /**
   * @return the id_prog
   */
  public int getId_prog() {
    return id_prog;
  }

  /**
   * @param id_prog the id_prog to set
   */
  public void setId_prog(int id_prog) {
    this.id_prog = id_prog;
  }

  /**
   * @return the is_active
   */
  public int getIs_active() {
    return is_active;
  }

  /**
   * @param is_active the is_active to set
   */
  public void setIs_active(int is_active) {
    this.is_active = is_active;
  }

  /**
   * @return the dataInserimento
   */
  public String getDataInserimento() {
    return dataInserimento;
  }

  /**
   * @param dataInserimento the dataInserimento to set
   */
  public void setDataInserimento(String dataInserimento) {
    this.dataInserimento = dataInserimento;
  }

  /**
   * Serialization calls this only while it stays private with this signature. It writes all ten
   * fields, as default serialization would.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

}
