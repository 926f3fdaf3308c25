/*
 * Builds the XML for a CCRM web coop notification by copying fields from a NotificaCCRMWEBCoop
 * bean into the Castor-bound NotificaCCRMWEBCOOP and marshalling it. The class has one static
 * method and a private constructor.
 */
package mnp.xml.dao;

import mnp.objects.dao.ccrm.NotificaCCRMWEBCoop;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.ccrmwebcoop.notifica.NotificaCCRMWEBCOOP;

public class CcrmWebCoopXAO {
	
	private CcrmWebCoopXAO(){}
	
	public static String getXmlFromNotificaCCRM(NotificaCCRMWEBCoop notificaCCRM) throws Exception
	{		
		String xml = null;
		NotificaCCRMWEBCOOP notifica = new NotificaCCRMWEBCOOP();
		
		// Event code, OLO number, AOM request id, DBC state and state change time, credit transfer
		// flag and credit are copied as they are; the other text fields go through Func.getNull.
		notifica.setCODICE_EVENTO( notificaCCRM.getCodice_Evento() );
		notifica.setNUMERO_TELEFONICO_OLO( notificaCCRM.getNumero_Telefonico_Olo() );
		
		notifica.setNUMERO_DUALE( Func.getNull(notificaCCRM.getNumero_Duale()) );
		notifica.setOPERATORE_DON_REC( Func.getNull(notificaCCRM.getOperatore()) );
		notifica.setID_RICHIESTA_AOM( notificaCCRM.getIdentificativo_Richiesta_Aom() );
		notifica.setTIPO_RICHIESTA( Func.getNull(notificaCCRM.getTipo_Richiesta()) );
		notifica.setCODICE_FISCALE_PARTIVA_IVA( Func.getNull(notificaCCRM.getCodice_Fiscale_Partita_Iva()) );
		notifica.setTECNOLOGIA( Func.getNull(notificaCCRM.getTecnologia()) );
		notifica.setTIPOLOGIA_UTENZA( Func.getNull(notificaCCRM.getTipologia_Utenza()) );
		notifica.setDATA_ORA_VALIDAZIONE( Func.getNull(notificaCCRM.getData_Validazione()) );
		notifica.setICCID_SERIAL_NUMBER( Func.getNull(notificaCCRM.getIccd_Serial_Number()) );
		notifica.setSTATO_RICHIESTA_DBC( notificaCCRM.getStato() );
		notifica.setCAUSALE_RICHIESTA_DBC( Func.getNull(notificaCCRM.getCausale()) );
		notifica.setDATA_ORA_MODIFICA_STATO_DBC( notificaCCRM.getData_Modifica_Stato() );
		notifica.setNOTE( Func.getNull(notificaCCRM.getNote()) );
		
		// The ad hoc project is set only when Func.getNull gives non-null. The raw value must then
		// be a plain decimal such as "12": parseInt throws NumberFormatException on anything else,
		// including " 12" with spaces, and the whole build fails.
		if (Func.getNull(notificaCCRM.getProgetti_Hoc()) != null)		
			notifica.setPROGETTO_AD_HOC( Integer.parseInt(notificaCCRM.getProgetti_Hoc()) );
		
		notifica.setCODICE_GRUPPO( Func.getNull(notificaCCRM.getCodice_Gruppo()) );
		notifica.setDATA_CUT_OVER( Func.getNull ( notificaCCRM.getData_Cut_Over() ) );
		notifica.setCODICE_DEALER( Func.getNull ( notificaCCRM.getCodice_Dealer() ) );
		
		notifica.setFLAG_TRASFERIMENTO_CREDITO( notificaCCRM.getFlagTrasferimentoCredito() );
		notifica.setCREDITO(notificaCCRM.getCredito());

		// Any marshalling error reaches the caller through the declared Exception.
		xml = XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
		
		return xml;
	}
	
}
