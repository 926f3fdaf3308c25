/*
 * Shared constants: numeric flow IDs used to look up internal-system file prefixes, plus
 * system-name and operator codes; MSSFileGenerator uses ID_FLUSSO_MSS.
 */
package ixviLin;

public interface SistemiInterniIF {

  public static final int ID_FLUSSO_MSS=15;
  public static final int ID_FLUSSO_BIT=16;
  public static final int ID_FLUSSO_BIT_CO=17;

  public static final int ID_FLUSSO_CCRM=10;
  public static final int ID_FLUSSO_CU=11;
  public static final int ID_FLUSSO_CCRMWEBCOOP=12;

  public static final String CCRM_CU="CCRM-CU";
  public static final String BIT="BIT";

  public static final String INT_OP_TIM="TIMG";
  public static final String INT_OP_COOP="COOP";

}
