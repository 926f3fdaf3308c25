package mnp.xml.dao;

import java.util.Locale;

import mnp.database.hb.dto.MnpGispCessOut;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.DbcToGispRichiestaCessazione;

public class GispRequestCessOutXAO 
{
    
    private GispRequestCessOutXAO(){}

    /**
     * Builds the deactivation request for GISP from the record written by
     * GispRequestCessOutFormatController.
     */
    public static String getXmlByMnpGispCessOut(MnpGispCessOut mnpGispCessOut) throws Exception
    {
    
    	DbcToGispRichiestaCessazione richiestaCessazione = new DbcToGispRichiestaCessazione();
    	String xml;
    	
    	richiestaCessazione.setNOME_RICHIESTA( mnpGispCessOut.getNomeRichiesta() );
    	richiestaCessazione.setCAS( mnpGispCessOut.getCas() );
    	richiestaCessazione.setNUM_TEL( mnpGispCessOut.getNumTel() );
    	// Same dd-MMM-yyyy HH:mm:ss pattern, with English month names, as the activation request.
    	richiestaCessazione.setDATA_ESPL( DateUtils.toStringLocale(mnpGispCessOut.getDataEspl(),"dd-MMM-yyyy HH:mm:ss",Locale.ENGLISH) );
    	richiestaCessazione.setOLOCODE( mnpGispCessOut.getOlocode() );
    	richiestaCessazione.setTID( mnpGispCessOut.getTid() );
    	
    	xml = XmlUtility.getXmlStringFromCastorXmlObject(richiestaCessazione);
    	
    	return xml;    	
    }	
}
