/*
 * Marshals an HZ CCRM web notification: it copies the event code, directory number and MSISDN from
 * a NotificaHZCCRM into the Castor-bound NotificaHZCCRMWEB and turns that into XML.
 */
package mnp.xml.dao;

import mnp.objects.dao.ccrm.NotificaHZCCRM;
import mnp.utility.XmlUtility;
import mnp.xml.dao.ccrm.notifica.NotificaHZCCRMWEB;

public class CcrmWebXAO {
	
	public CcrmWebXAO(){}
	
	public static String getXmlFromNotificaHZCCRM(NotificaHZCCRM notificaCCRM) throws Exception{
		
		String xml = null;
		NotificaHZCCRMWEB notifica = new NotificaHZCCRMWEB();
		notifica.setCODICE_EVENTO(notificaCCRM.getCodiceEvento());
		notifica.setDIRECTORY_NUMBER(notificaCCRM.getDirectoryNumber());
		notifica.setMSISDN(notificaCCRM.getMsisdn());
		
		xml = XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
		
		return xml;
	}

}
