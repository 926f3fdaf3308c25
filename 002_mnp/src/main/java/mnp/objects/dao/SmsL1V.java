/*
 * Builds one line of request id, MSISDN, activity type and cut-over day, each followed by the
 * separator. The date is reduced to its day part and printed as uppercase dd-MMM-yyyy with a fixed
 * 00:00:00 time.
 */
package mnp.objects.dao;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsL1V extends SmsLista {
  
  private static final long serialVersionUID = 1L;
  private String TIPO_ATTIVITA;
  private Date DATA_CUT_OVER;
  
  public String getTIPO_ATTIVITA() {
    return TIPO_ATTIVITA;
  }
  
  public void setTIPO_ATTIVITA(String TIPO_ATTIVITA) {
    this.TIPO_ATTIVITA = TIPO_ATTIVITA;
  }
  
  public Date getDATA_CUT_OVER() {
    return DATA_CUT_OVER;
  }
  
  public void setDATA_CUT_OVER(Date DATA_CUT_OVER) {
    this.DATA_CUT_OVER = DATA_CUT_OVER;
  }
  
  /*
  * Compongo la riga dell'L1
  */
  public String creaRiga () throws Exception {
    
    // A new formatter per call, so no shared formatter state; MMM uses the default locale, and
    // toUpperCase turns Mar into MAR, while the time in the Date is dropped in favour of 00:00:00.
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
    String dco = "";
    
    // A null cut-over date gives an empty field instead of the text null.
    dco = getDATA_CUT_OVER() == null ? "" : sdf.format(getDATA_CUT_OVER()).toUpperCase() + " 00:00:00";
    
    String linea = "";
    
    // Four fields, each ending in the separator and with no extra empty field after the last; a
    // null TIPO_ATTIVITA is written as null.
    linea = linea + ID_RICHIESTA + separatore;
    linea = linea + MSISDN + separatore;
    linea = linea + TIPO_ATTIVITA + separatore;
    linea = linea + dco + separatore;
    
    return linea;
  }
  
}
