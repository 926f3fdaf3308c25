/*
 * For each OLO from getOloByTerzeParti, calls notifica twice, first with "TIMG" and then with
 * "TIMT", copying the contents of xmlFiles after each call into one vector. It returns that vector
 * as an array kept in fileXMLgenerati, or null when it is empty.
 */
package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.xml.parser.FileXML;

public class NotificatoreValDonor extends AbstractNotificatoreDonor
{
  private String versione = "1.5.1.1";

  public NotificatoreValDonor(XMLControllerConfigIF xmlConfigIF) throws Exception {
    super(xmlConfigIF,1,2);
  }
	  
	
	public FileXML[] generazioneXMLFiles() throws Exception{
    try
    {
      Vector v = new Vector();
      Olo[] olo = oloDAO.getOloByTerzeParti();
      for(int i = 0; i < olo.length; i++) {
        //Invio per ogni OLO
        notifica("TIMG",olo[i].getDesc_olo());
        if(xmlFiles.size() > 0)
          for(int j = 0; j < xmlFiles.size(); j ++) v.add(xmlFiles.elementAt(j));
        // This runs only after the "TIMG" files are copied: 2 OLOs giving one file per call
        // produce 4 entries.
        notifica("TIMT",olo[i].getDesc_olo());
        if(xmlFiles.size() > 0)
          for(int j = 0; j < xmlFiles.size(); j ++) v.add(xmlFiles.elementAt(j));
      }
      if(v == null || v.size() == 0) return null;
      fileXMLgenerati = new FileXML[v.size()];
      fileXMLgenerati = (FileXML[])v.toArray(fileXMLgenerati);
      return fileXMLgenerati;
    }catch(Exception ex)
    {ex.printStackTrace(); throw ex;}
  }		
}
