/*
 * Builds message code 41 files, labelled "Annullamenti AOM", with file type 4 and processType R.
 * generazioneXMLFiles runs notifica from TIMG to each OLO from getOloByTerzeParti, then to NPTS
 * when Resources.getNOTIFICA_NPTS() is true, and returns every file collected, or null when there
 * are none.
 */
package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class NotificatoreAOMAnn extends AbstractNotificatoreRecipient {

	private String versione = "1.5.1.1";

	public NotificatoreAOMAnn(XMLControllerConfigIF xmlConfigIF) throws Exception {
		super(xmlConfigIF,41,
					4);
	}

	public FileXML[] generazioneXMLFiles() throws Exception {
		try {
			Vector v=new Vector();
            Olo[] olo = oloDAO.getOloByTerzeParti();
            for(int i =0 ;i< olo.length;i++){
				notifica("TIMG",olo[i].getDesc_olo());
				// xmlFiles is replaced on each notifica call, so its files are copied into v
				// before the next receiver.
				if (xmlFiles.size()>0){
					for (int j=0;j<xmlFiles.size();j++){
						v.add(xmlFiles.elementAt(j));
					}
				}
            }
			if(Resources.getNOTIFICA_NPTS()){
				notifica("TIMG","NPTS");
				if (xmlFiles.size()>0){
					for (int j=0;j<xmlFiles.size();j++){
						v.add(xmlFiles.elementAt(j));
					}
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
