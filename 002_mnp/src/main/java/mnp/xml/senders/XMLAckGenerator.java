/*
 * Builds an ACK FileXML holding one Acknowledge with message type "8" and the given result and
 * error text. It then checks the result by serialising it with getXML and parsing it back with
 * XMLParser. The constructor throws if the validity message is not "OK".
 */
package mnp.xml.senders;

import mnp.objects.Acknowledge;
import mnp.objects.FileName;
import mnp.objects.TipoFile;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

public class XMLAckGenerator {
		
	private FileXML fileXML;
		
	public XMLAckGenerator(FileName fileName,String risultato,String errmsg) throws Exception{
    Acknowledge ack = new Acknowledge();
    fileXML = new FileXML();
    fileXML.setFileName(fileName);
    fileXML.setTipo_file(TipoFile.ACK);
    ack.setTipo_messaggio("8");
    ack.setRisultato(risultato);
    ack.setErrmsg(errmsg);
    ack.createContent();
    Acknowledge[] oggReqSeq = new Acknowledge[1];
    oggReqSeq[0] = ack;
    fileXML.setOggettoRichiestaSeq(oggReqSeq);
    XMLParser p = new XMLParser(); 
    // The parsed copy is used only for this check; getXMLAck returns the object built above.
    FileXML fXML = p.getFileXML(fileXML.getXML(),fileName.getNomeFile());
    if(!fXML.getValidityMsg().equals("OK")) throw new Exception();
	}
	
	public FileXML getXMLAck(){
		return fileXML;
	}
}
