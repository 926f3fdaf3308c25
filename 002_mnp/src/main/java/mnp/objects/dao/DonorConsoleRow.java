package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One line of counters for a recipient operator code, collected into DonorConsole under that code.
 */
public class DonorConsoleRow implements Serializable{

  private static final long serialVersionUID = 1L;

  /**
   * Counters are plain ints with no check against negatives or overflow. Each is set
   * independently, and no total across them is kept.
   */
  private String CODICE_OPERATORE_RECIPIENT;
 private int ACQUISITE;
 private int PRESE_IN_CARICO;
 private int RITARDO_PRESA_IN_CARICO;
 private int IN_VALIDAZIONE_TIM;
 private int SOSPESE;
 private int IN_VALIDAZIONE_OGGI;
 private int RITARDO_VALIDAZIONE;
 private int VALIDATE_OK;
 private int VALIDATE_KO;
 private int RIFIUTATE;

 private int IN_CESSAZIONE;
 private int IN_CESSAZIONE_OGGI;
 private int RITARDO_ESPLETAMENTO;
 private int ESPLETATE;
 private int ANNULLATE_SCARTATE;

 /**
  * Starts the code as an empty string and every counter at 0. Rows put into DonorConsole before
  * their code is set all share one key, so only the last one is kept. Public setters are called
  * here, so a subclass overriding them runs before its own fields are initialised.
  */
 public DonorConsoleRow(){
   setCODICE_OPERATORE_RECIPIENT("");
   setACQUISITE(0);
   setPRESE_IN_CARICO(0);
   setRITARDO_PRESA_IN_CARICO(0);
   setIN_VALIDAZIONE_TIM(0);
   setSOSPESE(0); 
   setIN_VALIDAZIONE_OGGI(0);
   setRITARDO_VALIDAZIONE(0);
   setVALIDATE_OK(0);
   setVALIDATE_KO(0);
   setRIFIUTATE(0);

   setIN_CESSAZIONE(0);
   setIN_CESSAZIONE_OGGI(0);
   setRITARDO_ESPLETAMENTO(0);
   setESPLETATE(0);
   setANNULLATE_SCARTATE(0);
 }
 
 /**
  * Deserialization skips this constructor, so counters and code come from the stream instead of
  * being reset to their start values.
  */
 private void readObject(ObjectInputStream ois)throws ClassNotFoundException, IOException {
     ois.defaultReadObject();
 }

 private void writeObject(ObjectOutputStream oos)throws IOException {
     oos.defaultWriteObject();
 }


 /**
 * @param CODICE_OPERATORE_RECIPIENT the CODICE_OPERATORE_RECIPIENT to set
 */
public void setCODICE_OPERATORE_RECIPIENT(String CODICE_OPERATORE_RECIPIENT) {
  // Changing the code after the row was put into a DonorConsole does not move it, because the
  // table keeps the old key.
  this.CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
}

/**
 * @return the CODICE_OPERATORE_RECIPIENT
 */
public String getCODICE_OPERATORE_RECIPIENT() {
  return CODICE_OPERATORE_RECIPIENT;
}

/**
  * @param ACQUISITE the ACQUISITE to set
  */
 public void setACQUISITE(int ACQUISITE) {
   this.ACQUISITE = ACQUISITE;
 }

 /**
  * @return the ACQUISITE
  */
 public int getACQUISITE() {
   return ACQUISITE;
 }

 /**
  * @param ANNULLATE_SCARTATE the ANNULLATE_SCARTATE to set
  */
 public void setANNULLATE_SCARTATE(int ANNULLATE_SCARTATE) {
   this.ANNULLATE_SCARTATE = ANNULLATE_SCARTATE;
 }

 /**
  * @return the ANNULLATE_SCARTATE
  */
 public int getANNULLATE_SCARTATE() {
   return ANNULLATE_SCARTATE;
 }

 /**
  * @param PRESE_IN_CARICO the PRESE_IN_CARICO to set
  */
 public void setPRESE_IN_CARICO(int PRESE_IN_CARICO) {
   this.PRESE_IN_CARICO = PRESE_IN_CARICO;
 }

 /**
  * @return the PRESE_IN_CARICO
  */
 public int getPRESE_IN_CARICO() {
   return PRESE_IN_CARICO;
 }

 /**
  * @param RITARDO_PRESA_IN_CARICO the RITARDO_PRESA_IN_CARICO to set
  */
 public void setRITARDO_PRESA_IN_CARICO(int RITARDO_PRESA_IN_CARICO) {
   this.RITARDO_PRESA_IN_CARICO = RITARDO_PRESA_IN_CARICO;
 }

 /**
  * @return the RITARDO_PRESA_IN_CARICO
  */
 public int getRITARDO_PRESA_IN_CARICO() {
   return RITARDO_PRESA_IN_CARICO;
 }

 /**
  * @param IN_VALIDAZIONE_TIM the IN_VALIDAZIONE_TIM to set
  */
 public void setIN_VALIDAZIONE_TIM(int IN_VALIDAZIONE_TIM) {
   this.IN_VALIDAZIONE_TIM = IN_VALIDAZIONE_TIM;
 }

 /**
  * @return the IN_VALIDAZIONE_TIM
  */
 public int getIN_VALIDAZIONE_TIM() {
   return IN_VALIDAZIONE_TIM;
 }

 /**
  * @param SOSPESE the SOSPESE to set
  */
 public void setSOSPESE(int SOSPESE) {
   this.SOSPESE = SOSPESE;
 }

 /**
  * @return the SOSPESE
  */
 public int getSOSPESE() {
   return SOSPESE;
 }

 /**
  * @param IN_VALIDAZIONE_OGGI the IN_VALIDAZIONE_OGGI to set
  */
 public void setIN_VALIDAZIONE_OGGI(int IN_VALIDAZIONE_OGGI) {
   this.IN_VALIDAZIONE_OGGI = IN_VALIDAZIONE_OGGI;
 }

 /**
  * @return the IN_VALIDAZIONE_OGGI
  */
 public int getIN_VALIDAZIONE_OGGI() {
   return IN_VALIDAZIONE_OGGI;
 }

 /**
  * @param RITARDO_VALIDAZIONE the RITARDO_VALIDAZIONE to set
  */
 public void setRITARDO_VALIDAZIONE(int RITARDO_VALIDAZIONE) {
   this.RITARDO_VALIDAZIONE = RITARDO_VALIDAZIONE;
 }

 /**
  * @return the RITARDO_VALIDAZIONE
  */
 public int getRITARDO_VALIDAZIONE() {
   return RITARDO_VALIDAZIONE;
 }

 /**
  * @param VALIDATE_OK the VALIDATE_OK to set
  */
 public void setVALIDATE_OK(int VALIDATE_OK) {
   this.VALIDATE_OK = VALIDATE_OK;
 }

 /**
  * @return the VALIDATE_OK
  */
 public int getVALIDATE_OK() {
   return VALIDATE_OK;
 }

 /**
  * @param VALIDATE_KO the VALIDATE_KO to set
  */
 public void setVALIDATE_KO(int VALIDATE_KO) {
   this.VALIDATE_KO = VALIDATE_KO;
 }

 /**
  * @return the VALIDATE_KO
  */
 public int getVALIDATE_KO() {
   return VALIDATE_KO;
 }

 /**
  * @param RIFIUTATE the RIFIUTATE to set
  */
 public void setRIFIUTATE(int RIFIUTATE) {
   this.RIFIUTATE = RIFIUTATE;
 }

 /**
  * @return the RIFIUTATE
  */
 public int getRIFIUTATE() {
   return RIFIUTATE;
 }

 /**
  * @param IN_CESSAZIONE the IN_CESSAZIONE to set
  */
 public void setIN_CESSAZIONE(int IN_CESSAZIONE) {
   this.IN_CESSAZIONE = IN_CESSAZIONE;
 }

 /**
  * @return the IN_CESSAZIONE
  */
 public int getIN_CESSAZIONE() {
   return IN_CESSAZIONE;
 }

 /**
  * @param IN_CESSAZIONE_OGGI the IN_CESSAZIONE_OGGI to set
  */
 public void setIN_CESSAZIONE_OGGI(int IN_CESSAZIONE_OGGI) {
   this.IN_CESSAZIONE_OGGI = IN_CESSAZIONE_OGGI;
 }

 /**
  * @return the IN_CESSAZIONE_OGGI
  */
 public int getIN_CESSAZIONE_OGGI() {
   return IN_CESSAZIONE_OGGI;
 }

 /**
  * @param RITARDO_ESPLETAMENTO the RITARDO_ESPLETAMENTO to set
  */
 public void setRITARDO_ESPLETAMENTO(int RITARDO_ESPLETAMENTO) {
   this.RITARDO_ESPLETAMENTO = RITARDO_ESPLETAMENTO;
 }

 /**
  * @return the RITARDO_ESPLETAMENTO
  */
 public int getRITARDO_ESPLETAMENTO() {
   return RITARDO_ESPLETAMENTO;
 }

 /**
  * @param ESPLETATE the ESPLETATE to set
  */
 public void setESPLETATE(int ESPLETATE) {
   this.ESPLETATE = ESPLETATE;
 }

 /**
  * @return the ESPLETATE
  */
 public int getESPLETATE() {
   return ESPLETATE;
 }


}
