/*
 * Works out which destination systems an outbound file goes to, from its file name or flow-type
 * code. getDestinatario reloads the file-name prefixes from Resources into shared static fields,
 * then tests the name against them in a fixed order. On the first match it either reads the fixed
 * table in getAllDest or asks MnpFlussoDestDAO, passing the name and flow code. getTipoFlusso
 * reads the same fields but never reloads them, so it depends on getDestinatario having run first.
 */
package mnp.utility;

import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.objects.TipoFlusso;

public class FtpOutUtility implements TipoFlusso {
	
	
	public static final String BIT = "BIT";
	public static final String CCRM = "CCRM";
	public static final String ASP = "ASP";
	public static final String MSPCOOP = "MSPCOOP";
	public static final String DPPS = "DPPS";
	public static final String GSTM = "GSTM";
	public static final String SIMBA = "SIMBA";
	public static final String CIRCE = "CIRCE";
	public static final String GISP = "GISP";
	public static final String MSC = "MSC";
	
	
	/**
	 * These start as empty strings until getPrefix fills them, and startsWith("") is true for
	 * every name, so an unloaded prefix matches any file.
	 */
	private static String prefixCRM_VALIDAZIONE_OUT = "";
	private static String prefixASP_CRM_CESSAZIONE_OUT = "";
	private static String prefixMSPCOOP_CRM_CESSAZIONE_OUT = "";
	private static String prefixCRM_RETENTION_OUT = "";
	private static String prefixDPPS_CESSAZIONE_OUT = "";
	private static String prefixGSTM_CESSAZIONE_OUT = "";
	private static String prefixSIMBA_CESSAZIONE_OUT="";
	private static String prefixSMSL1_RETENTION_OUT="";
	private static String prefixSMSL1V_RETENTION_OUT="";
	private static String prefixCIRCE_OUT="";
	private static String prefixSIMBA_HZ_CESSAZIONE_OLO_OUT="";
	
	MnpFlussoDestDAO mnpFlussoDestDAO =new MnpFlussoDestDAO();
   
   
   /**
    * Unknown codes fall to the default branch and return null. Codes that read a configured list
    * can return any number of entries.
    */
   public static String[] getAllDest(int tipo_flusso){
	   String[] dest = null;
	   switch (tipo_flusso) {
		case CRM_VALIDAZIONE_OUT:
			dest = new String[1];
			dest[0]=BIT;
			break;
		case CIRCE_OUT:
			dest = new String[1];
			dest[0]=CIRCE;
			break;
		case ASP_CRM_CESSAZIONE_OUT:
			dest = new String[1];
			dest[0]=ASP;
			break;
		case MSPCOOP_CRM_CESSAZIONE_OUT:
			dest = new String[1];
			dest[0]=MSPCOOP;
			break;
		case CRM_RETENTION_OUT:
			dest = new String[1];
			dest[0]=BIT;
			break;
		case DPPS_CESSAZIONE_OUT:
			dest = new String[1];
			// Sends to MSC instead of DPPS when Resources.isActiveMSC() is true, so the result can
			// change at runtime without a code change.
			if(Resources.isActiveMSC())
			dest[0]=MSC;
			else
			dest[0]=DPPS;
			break;
		case GSTM_CESSAZIONE_OUT:
			dest = new String[1];
			dest[0]=GSTM;
			break;
		case SIMBA_CESSAZIONE_OUT:
			dest=getDestinatari(Resources.getSistemiCessazioneMNP());
			break;
		case SMSL1_RETENTION_OUT:
			// The only fixed case with two destinations, in the order CCRM then GISP.
			dest = new String[2];
			dest[0]=CCRM;
			dest[1]=GISP;
			break;
		case SMSL1V_RETENTION_OUT:
			dest = new String[1];
			dest[0]=GISP;
			break;
		case SIMBA_HZ_CESSAZIONE_OLO_OUT:
			dest=getDestinatari(Resources.getSistemiCessazioneHZ());
			break;

		default:
			break;
		}
	   return dest;
	   
   }
   
   
   
private static String[] getDestinatari(String sistemiCessazione) {

	// Splits on semicolons, so "A;B" gives ["A","B"]. String.split drops trailing empty strings,
	// so "A;B;" gives the same two entries. A null value throws NullPointerException.
	return sistemiCessazione.split(";");
		
	}



public static String[] getDestinatario(String nome_file) throws Exception{
	   
	   String[] dest=null;
	   
	   // Reloads every prefix on each call, so configuration changes take effect here and are then
	   // seen by getTipoFlusso.
	   getPrefix();
	   
	   // The first matching prefix wins. If one configured prefix begins another, the earlier test
	   // hides the later one. CIRCE is tested first here.
	   if(nome_file.startsWith(prefixCIRCE_OUT))
		   dest=getAllDest(CIRCE_OUT);
	   else
	   if(nome_file.startsWith(prefixCRM_VALIDAZIONE_OUT))
		   dest=getAllDest(CRM_VALIDAZIONE_OUT);
	   else
	   if(nome_file.startsWith(prefixASP_CRM_CESSAZIONE_OUT))
	       dest=getAllDest(ASP_CRM_CESSAZIONE_OUT);
	   else
	   if(nome_file.startsWith(prefixMSPCOOP_CRM_CESSAZIONE_OUT))
		   dest=getAllDest(MSPCOOP_CRM_CESSAZIONE_OUT);
	   else
	   if(nome_file.startsWith(prefixCRM_RETENTION_OUT))
		   dest=getAllDest(CRM_RETENTION_OUT);
	   else
	   if(nome_file.startsWith(prefixDPPS_CESSAZIONE_OUT))
		   dest=getAllDest(DPPS_CESSAZIONE_OUT);
	   else
	   if(nome_file.startsWith(prefixGSTM_CESSAZIONE_OUT))
		   dest=getAllDest(GSTM_CESSAZIONE_OUT);
	   else
	   if(nome_file.startsWith(prefixSIMBA_CESSAZIONE_OUT))
	   {
		   MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
		   // Destinations for this flow come from the database, keyed by the full file name and
		   // the flow code boxed as a Long, not from getAllDest.
		   dest=destDAO.getDestinatari(nome_file, new Long(SIMBA_CESSAZIONE_OUT));
	   }
	   else
	   if(nome_file.startsWith(prefixSMSL1_RETENTION_OUT))
	   {
		   MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
		   dest=destDAO.getDestinatari(nome_file, new Long(SMSL1_RETENTION_OUT));
	   }
	   else
	   if(nome_file.startsWith(prefixSMSL1V_RETENTION_OUT))
		   
	   {
		   MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
		   dest=destDAO.getDestinatari(nome_file, new Long(SMSL1V_RETENTION_OUT));
	   }
	   else
	   if(nome_file.startsWith(prefixSIMBA_HZ_CESSAZIONE_OLO_OUT))
		   
	   {
		   MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
		   dest=destDAO.getDestinatari(nome_file, new Long(SIMBA_HZ_CESSAZIONE_OLO_OUT));
	   }
	   
	   // Still null when no prefix matches, and callers must handle that.
	   return dest;
	   
   }
   
   
   /**
    * Returns -1 when no prefix matches. The CIRCE prefix is not tested here, so a CIRCE file gets
    * -1 unless another prefix also fits it.
    */
   public static int getTipoFlusso(String nome_file){
	   
	   int ret=-1;
	   
	
	   if(nome_file.startsWith(prefixCRM_VALIDAZIONE_OUT))
		   ret=CRM_VALIDAZIONE_OUT;
	   else
	   if(nome_file.startsWith(prefixASP_CRM_CESSAZIONE_OUT))
	       ret=ASP_CRM_CESSAZIONE_OUT;
	   else
	   if(nome_file.startsWith(prefixMSPCOOP_CRM_CESSAZIONE_OUT))
		   ret=MSPCOOP_CRM_CESSAZIONE_OUT;
	   else
	   if(nome_file.startsWith(prefixCRM_RETENTION_OUT))
		   ret=CRM_RETENTION_OUT;
	   else
	   if(nome_file.startsWith(prefixDPPS_CESSAZIONE_OUT))
		   ret=DPPS_CESSAZIONE_OUT;
	   else
	   if(nome_file.startsWith(prefixGSTM_CESSAZIONE_OUT))
		   ret=GSTM_CESSAZIONE_OUT;
	   else
	   if(nome_file.startsWith(prefixSIMBA_CESSAZIONE_OUT))
		   ret=SIMBA_CESSAZIONE_OUT;
	   else
	   if(nome_file.startsWith(prefixSMSL1_RETENTION_OUT))
		   ret=SMSL1_RETENTION_OUT;
	   else
	   if(nome_file.startsWith(prefixSMSL1V_RETENTION_OUT))
		   ret=SMSL1V_RETENTION_OUT;
	   else
	   if(nome_file.startsWith(prefixSIMBA_HZ_CESSAZIONE_OLO_OUT))
		   ret=SIMBA_HZ_CESSAZIONE_OLO_OUT;
	   
	   return ret;
	   
   }
   
   private static void getPrefix(){
	
	   prefixCRM_VALIDAZIONE_OUT=Resources.getCRMB_VALID_PREFIX_OUT();
	   prefixASP_CRM_CESSAZIONE_OUT=Resources.getASP_CESS_PREFIX_OUT();
	   prefixMSPCOOP_CRM_CESSAZIONE_OUT=Resources.getMSPCOOP_CESS_PREFIX_OUT();
	   prefixCRM_RETENTION_OUT=Resources.getCRMB_RETENTION_PREFIX_OUT();
	   prefixDPPS_CESSAZIONE_OUT=Resources.getDPPS_VALID_PREFIX_OUT();
	   prefixGSTM_CESSAZIONE_OUT=Resources.getGSTM_VALID_PREFIX_OUT();
	   prefixSIMBA_CESSAZIONE_OUT=Resources.getSIMBA_VALID_PREFIX_OUT();
	   prefixSIMBA_HZ_CESSAZIONE_OLO_OUT=Resources.getSIMBA_HZ_VALID_PREFIX_OUT();
	   prefixSMSL1_RETENTION_OUT=Resources.getSMS_L1_PREFIX_OUT();
	   prefixSMSL1V_RETENTION_OUT=Resources.getSMS_L1V_PREFIX_OUT();
	   // Unlike the other prefixes, this one is a fixed literal and not read from Resources.
	   prefixCIRCE_OUT="MNP_CIRCE_";
	   
   }
  

}
