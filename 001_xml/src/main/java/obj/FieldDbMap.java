/*
 * Holds database column names as string constants, each value spelled exactly like its constant's
 * name, so that code refers to fields such as MSISDN, ID_RICHIESTA or the operator codes through
 * one shared set of names.
 */
package obj;

public class FieldDbMap {
	
  public static final String MSISDN = "MSISDN";

  public static final String CODICE_GRUPPO = "CODICE_GRUPPO";
  
  public static final String ID_RICHIESTA = "ID_RICHIESTA";
  
  public static final String CODICE_OPERATORE_DON_EFF = "CODICE_OPERATORE_DON_EFF";
  
  public static final String CODICE_OPERATORE_REC_EFF = "CODICE_OPERATORE_REC_EFF";
  
  public static final String CODICE_OPERATORE_RECIPIENT = "CODICE_OPERATORE_RECIPIENT";
  
  public static final String CODICE_OPERATORE_DONATING = "CODICE_OPERATORE_DONATING";
  
  public static final String DATA_CUT_OVER_CALC = "DATA_CUT_OVER_CALC";
  
  public static final String ORA_CUT_OVER = "ORA_CUT_OVER";
  
  public static final String FLAG_TC = "FLAG_TC";
  
  public static final String ADDIZIONALE_1 = "ADDIZIONALE_1";
  
  public static final String ADDIZIONALE_2 = "ADDIZIONALE_2"; 
  
}
