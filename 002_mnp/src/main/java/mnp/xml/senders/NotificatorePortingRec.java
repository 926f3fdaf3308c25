/*
 * For each OLO returned by oloDAO.getOloByTerzeParti, and for "NPTS" when
 * Resources.getNOTIFICA_NPTS() is true, calls notifica("TIMG", recipient) and collects whatever
 * the inherited xmlFiles vector holds afterwards; the collected files are returned as one array,
 * which is also kept in fileXMLgenerati.
 */
package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class NotificatorePortingRec extends AbstractNotificatoreRecipient{
  
  private String versione = "1.5.1.1";

  public NotificatorePortingRec(XMLControllerConfigIF xmlConfigIF) throws Exception
  {
    super(xmlConfigIF,20,3);
  
  }
		
	public FileXML[] generazioneXMLFiles() throws Exception{
    try
    { 
      Vector v = new Vector();
      Olo[] olo = oloDAO.getOloByTerzeParti();
      for (int i = 0; i < olo.length; i++) 
      {
        //Invio per ogni OLO
        notifica("TIMG",olo[i].getDesc_olo());
        // The copy is taken after each notifica call and before the next one, so each recipient's
        // files are gathered: 3 OLOs with 2 files each give 6 entries in v.
        if(xmlFiles.size() > 0)
          for(int j = 0; j < xmlFiles.size(); j++) v.add(xmlFiles.elementAt(j));
      }
      if(Resources.getNOTIFICA_NPTS())
      {
        //Invio per NPTS
        notifica("TIMG","NPTS");
        if(xmlFiles.size() > 0)
          for(int j = 0; j < xmlFiles.size(); j++) v.add(xmlFiles.elementAt(j));
      }
      // When no recipient produced a file, callers get null rather than an empty array.
      if(v == null || v.size() == 0) return null;
      fileXMLgenerati = new FileXML[v.size()];
      fileXMLgenerati = (FileXML[])v.toArray(fileXMLgenerati);
      return fileXMLgenerati;
    }catch(Exception ex)
    {ex.printStackTrace();throw ex;}
  }
}
