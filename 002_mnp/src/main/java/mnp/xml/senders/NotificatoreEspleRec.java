/*
 * Builds message code 21 files with file type 6 and processType R, sent from TIMG to NPTS alone.
 * Nothing is loaded and null is returned when Resources.getNOTIFICA_NPTS() is false; null is also
 * returned when notifica produces no file.
 */
package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class NotificatoreEspleRec extends AbstractNotificatoreRecipient {

	private String versione = "1.5.1.1";

	public NotificatoreEspleRec(XMLControllerConfigIF xmlConfigIF) throws Exception {
		super(xmlConfigIF,21,
					6);
	}

	public FileXML[] generazioneXMLFiles() throws Exception {
		try {
			if(!Resources.getNOTIFICA_NPTS()){
				return null;
			}
			Vector v=new Vector();
			notifica("TIMG","NPTS");
			if (xmlFiles.size()>0){
				for (int j=0;j<xmlFiles.size();j++){
					v.add(xmlFiles.elementAt(j));
				}
			}
			if (v==null || v.size()==0){
				return null;
			}	
			fileXMLgenerati = new FileXML[v.size()];
			fileXMLgenerati = (FileXML[])v.toArray(fileXMLgenerati);
			return fileXMLgenerati;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
}
