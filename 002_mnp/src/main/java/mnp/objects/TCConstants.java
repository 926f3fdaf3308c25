/*
 * Constants for credit transfer and anomalous-credit checks: Y/N string flags, their 1/0 integer
 * forms, a boolean default, a zero credit amount and the characters listed as not allowed.
 */
package mnp.objects;

public class TCConstants
{
  public static final String FLAG_ABILITA_TRASFERIMENTO_CREDITO = "Y";
  public static final String FLAG_DISABILITA_TRASFERIMENTO_CREDITO = "N";
  public static final String FLAG_ABILITA_VERIFICA_CREDITO_ANOMALO = "Y";
  public static final String FLAG_DISABILITA_VERIFICA_CREDITO_ANOMALO = "N";
  public static final String [] LITERAL_NON_CONSENTITI = {"<",">"};
  public static final boolean VERIFICA_CREDITO_ANOMALO_DISABILITATA = false;
  public static final float CREDITO_ZERO = 0.0f; 
  public static final int VALORE_ABILITA_VERIFICA_CREDITO_ANOMALO      = 1;
  public static final int VALORE_DISABILITA_VERIFICA_CREDITO_ANOMALO   = 0; 
  
}
