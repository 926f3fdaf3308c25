/*
 * Converts an MnpGispAttOut record into GISP activation request XML by filling a Castor-bound
 * DbcToGispRichiestaAttivazione and marshalling it with the one-argument XmlUtility call.
 */
package mnp.xml.dao;

import java.util.Locale;

import mnp.database.hb.dto.MnpGispAttOut;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.DbcToGispRichiestaAttivazione;

public class GispRequestAttOutXAO 
{
    
    private GispRequestAttOutXAO(){}

    public static String getXmlByMnpGispAttOut(MnpGispAttOut mnpGispAttOut) throws Exception
    {
    
    	DbcToGispRichiestaAttivazione richiestaAttivazione = new DbcToGispRichiestaAttivazione();
    	String xml;
    	
    	richiestaAttivazione.setNOME_RICHIESTA( mnpGispAttOut.getNomeRichiesta() );
    	richiestaAttivazione.setCAS( mnpGispAttOut.getCas() );
    	richiestaAttivazione.setNUM_TEL( mnpGispAttOut.getNumTel() );
    	// The activation date is written with the English dd-MMM-yyyy HH:mm:ss pattern, the same
    	// one the GISP readers in this package parse.
    	richiestaAttivazione.setDATA_ESPL( DateUtils.toStringLocale(mnpGispAttOut.getDataEspl(),"dd-MMM-yyyy HH:mm:ss",Locale.ENGLISH) );
    	richiestaAttivazione.setIMSI( mnpGispAttOut.getImsi() );
    	richiestaAttivazione.setPROFILO( mnpGispAttOut.getProfilo() );
    	richiestaAttivazione.setTID( mnpGispAttOut.getTid() );
    	// The bound field takes a String, so String.valueOf renders the internal flag as text.
    	richiestaAttivazione.setINTERNA( String.valueOf(mnpGispAttOut.getInterna()) );
    	
    	xml = XmlUtility.getXmlStringFromCastorXmlObject(richiestaAttivazione);
    	
    	return xml;    	
    }	
}
