/*
 * Loops over the OLOs given by oloDAO.getOloByTerzeParti, runs notifica with "TIMG" and each OLO's
 * description, and copies the files then in xmlFiles into one vector. That vector becomes the
 * returned array, which is also assigned to fileXMLgenerati.
 */
package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.xml.parser.FileXML;

public class NotificatoreSbloccoImportoDonor extends AbstractNotificatoreDonor
{
  private String versione = "2.0.0.0";

  public NotificatoreSbloccoImportoDonor(XMLControllerConfigIF xmlConfigIF) throws Exception
  {
    super(xmlConfigIF,6,12);  
  }

  public FileXML[] generazioneXMLFiles() throws Exception
  {
    try
    {
      Vector v = new Vector();
      Olo[] olo = oloDAO.getOloByTerzeParti();
      for(int i = 0; i < olo.length; i++) {
        //Invio per ogni OLO
        notifica("TIMG",olo[i].getDesc_olo());
        if(xmlFiles.size() > 0)
          for(int j = 0; j < xmlFiles.size(); j ++) v.add(xmlFiles.elementAt(j));
      }
      
      // Null is returned when no OLO produced any file; otherwise the array length equals the
      // total copied, e.g. 2 + 0 + 1 gives 3.
      if(v == null || v.size() == 0) return null;
      fileXMLgenerati = new FileXML[v.size()];
      fileXMLgenerati = (FileXML[])v.toArray(fileXMLgenerati);
      return fileXMLgenerati;
    }catch(Exception ex)
    { ex.printStackTrace(); throw ex; }
  }
}
