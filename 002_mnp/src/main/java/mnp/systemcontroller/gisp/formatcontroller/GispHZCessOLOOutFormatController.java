/*
 * Builds the outgoing DBC_EXP_RISNUM record from a cessation request, copying its MSISDN, request
 * id and directory number, and serialises it to XML with getTracciato.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.database.hb.dto.homezone.HzGispCessOloOut;
import mnp.xml.dao.GispHzCessOloOutXAO;

public class GispHZCessOLOOutFormatController{

	
	private static final String CAS = "DBC";
	 
	public HzGispCessOloOut formatDTO(HzGestRichCessOlo vo)throws Exception {

		HzGispCessOloOut hzGispCessOut = new HzGispCessOloOut();
		
		hzGispCessOut.setNomeRichiesta("DBC_EXP_RISNUM");
		hzGispCessOut.setCas(CAS);
		hzGispCessOut.setNumTel(vo.getMsisdn());
		hzGispCessOut.setIdRichiesta(vo.getIdRichiesta());
		hzGispCessOut.setNumFisso(vo.getDirectoryNumber());
		
		// TIW maps to S and OLO maps to N. Any other operator, null included, throws before a
		// record is returned.
		if("TIW".equals(vo.getOperatore()))
			hzGispCessOut.setOloTiw("S");
		else if("OLO".equals(vo.getOperatore()))
			hzGispCessOut.setOloTiw("N");
		else
			throw new Exception("Operatore Sconosciuto");
		
		return hzGispCessOut;
	}

	public String getTracciato(HzGispCessOloOut hzGispCessOloOut) throws Exception{
		return GispHzCessOloOutXAO.getXmlByHzGispCessOloOut(hzGispCessOloOut);
	}
	

	
}
