package mnp.objects;

/**
 * This is an interface holding constants only, so a class implementing it gets these names
 * unqualified. Values are not declared in numeric order, so check the whole list before choosing a
 * new one.
 */
public interface TipoFlusso 
{
  // flussi CRM  
  public final static int CRM_VALIDAZIONE_IN             = 10;
  public final static int CRM_VALIDAZIONE_OUT            = 11;
  // flussi CIRCE
  public final static int CIRCE_OUT                      = 12;
  // flussi ASP
  public final static int ASP_CRM_CESSAZIONE_OUT         = 13;
  // flussi MSS
  public final static int MSS_CESSAZIONE_IN              = 14;
  public final static int MSS_ATTIVAZIONE_IN             = 15;
  // flussi verso connettore CRM
  public final static int MSPCOOP_CRM_CESSAZIONE_OUT     = 19;  
  // flussi CRM RETENTION
  public final static int CRM_RETENTION_OUT              = 40;
  // flussi PITAGORA
  public final static int PITAGORA                       = 50;  
  // flussi verso DPPS
  public final static int DPPS_CESSAZIONE_OUT            = 16;
  // flussi verso GSTM
  public final static int GSTM_CESSAZIONE_OUT            = 17;
  // flussi verso SIMBA
  public final static int SIMBA_CESSAZIONE_OUT           = 18;
  // flussi verso SMSL1 RETENTION
  public final static int SMSL1_RETENTION_OUT            = 50;
  public final static int SMSL1V_RETENTION_OUT             = 60;
   
  // flussi SID
  public final static int SID_ATTIVAZIONE_IN             = 20;
  // flussi BIT
  public final static int BIT_ATTIVAZIONE_IN             = 21;
  
  /**
   * 30 breaks the run of input codes from 20 to 26.
   */
  public final static int BIT_UPDATE_IN             = 30;
  
  
  public final static int ANNULLAMENTO_FORZATO           = 22;
  
  // flussi MSP: pubblicazioni ITEM
  public final static int MSP_ATTIVAZIONE_IN =23;
  
  // flussi MSC: pubblicazioni ITEM
  public final static int MSC_ATTIVAZIONE_IN =24;
  
  // flussi MSPCOOP: pubblicazioni ITEM
  public final static int MSPCOOP_ATTIVAZIONE_IN =25;
  
  
  // flussi MSPEXT: pubblicazioni ITEM
  public final static int MSP_EXT_ATTIVAZIONE_IN =26;
  
  // flussi SIMBA HZ
  public final static int SIMBA_HZ_CESSAZIONE_OLO_OUT =70;


  
  

}
