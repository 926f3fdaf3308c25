/*
 * Builds one semicolon-separated line from a request id, MSISDN and two text fields held here.
 * creaRiga joins the fields in fixed order and ends with an extra separator, leaving an empty last
 * field.
 */
package mnp.objects.dao;

public class SmsL1 extends SmsLista {
  
  private static final long serialVersionUID = 1L;
  private String COD_PRE_POST_PAGATO;
  private String esp;
  
  public String getCOD_PRE_POST_PAGATO() {
    return COD_PRE_POST_PAGATO;
  }
  
  public void setCOD_PRE_POST_PAGATO(String COD_PRE_POST_PAGATO) {
    this.COD_PRE_POST_PAGATO = COD_PRE_POST_PAGATO;
  }
  
  public String getEsp() {
    return esp;
  }
  
  public void setEsp(String esp) {
    this.esp = esp;
  }
  
  /**
   * Null fields are written as the text null by string concatenation; for A1, B2, P, S the result
   * is A1;B2;P;S;; with the doubled separator from the final append.
   */
  public String creaRiga () throws Exception {
    
    String linea = "";
    
    linea = linea + ID_RICHIESTA + separatore;
    linea = linea + MSISDN + separatore;
    linea = linea + COD_PRE_POST_PAGATO + separatore;
    linea = linea + esp + separatore;
    linea = linea + separatore;
    
    return linea;
    
  }
}
