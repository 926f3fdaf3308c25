/*
 * Converts an HzGispCessOloOut record into XML by copying its request name, CAS, phone number,
 * fixed number and OLO fields into a Castor-bound NotificaHZFromDBC.
 */
package mnp.xml.dao;

import mnp.database.hb.dto.homezone.HzGispCessOloOut;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.NotificaHZFromDBC;

public class GispHzCessOloOutXAO {

	public static String getXmlByHzGispCessOloOut(HzGispCessOloOut hzGispCessOloOut) throws Exception	
	{
		NotificaHZFromDBC richiestaCessazione = new NotificaHZFromDBC();
		String xml;
		
		richiestaCessazione.setNOME_RICHIESTA( hzGispCessOloOut.getNomeRichiesta() );
		richiestaCessazione.setCAS( hzGispCessOloOut.getCas() );
		richiestaCessazione.setNUM_TEL( hzGispCessOloOut.getNumTel() );
		richiestaCessazione.setNUM_FISSO( hzGispCessOloOut.getNumFisso() );
		richiestaCessazione.setOLO_TIW( hzGispCessOloOut.getOloTiw() );
		
		 // Uses the one-argument XmlUtility marshaller rather than the flagged one used by the BIT
		 // and CCRM builders; Castor errors propagate.
		 xml = XmlUtility.getXmlStringFromCastorXmlObject(richiestaCessazione);
		
		 return xml;
	}
	
}
