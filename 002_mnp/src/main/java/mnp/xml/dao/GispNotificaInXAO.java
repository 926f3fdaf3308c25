/*
 * Reads a GISP event XML into an MnpGispNotificaIn holding the MSISDN, its event type and the send
 * date. The Event class is loaded by name once and cached.
 */
package mnp.xml.dao;

import java.util.Locale;

import mnp.database.hb.dto.MnpGispNotificaIn;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.Event;

public class GispNotificaInXAO {
  
  static Class eventClass; 


  public static MnpGispNotificaIn getMnpGispNotificaInByXml(String tracciato) throws Exception
  {
  		
	Event risp = (Event)XmlUtility.getCastorXmlObjectFromXmlString(eventClass==null?(eventClass=classForName("mnp.xml.dao.gisp.Event")):eventClass, tracciato); 		
	// An event that fails isValid raises NotValidXMLException; the getValue chain below also
	// assumes the msisdn element and its tipo_evento are present.
	if ( risp.isValid() ) 
	{
	    MnpGispNotificaIn notificaIn=new MnpGispNotificaIn();		
		notificaIn.setMsisdn(risp.getMsisdn().getValue());
		notificaIn.setTipoEvento(risp.getMsisdn().getTipo_evento().getValue());
		// The sysdate text is parsed with the same English dd-MMM-yyyy HH:mm:ss pattern used by
		// GispAttCessInXAO.
		notificaIn.setDataInvioNotifica( DateUtils.toDateLocale(risp.getSysdate(),"dd-MMM-yyyy HH:mm:ss",Locale.ENGLISH) );
	
		return notificaIn;
	}
	else
	{
		throw new NotValidXMLException("XML response is not valid");
	}
	
  }

  // Loads a class by name, turning a missing class into NoClassDefFoundError
  static Class classForName(String className) {
	  try{
		  return Class.forName(className);
	  }
	  catch(ClassNotFoundException e){
		  throw new NoClassDefFoundError(e.getMessage());
	  }
  }
  
}
