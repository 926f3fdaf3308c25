/*
 * Test harness that loads an XML file into one string, then either parses it and prints its header
 * and requests, or sends it through the XML sender. Both private methods read the file the same
 * way, and the parse result is kept in the static XML field.
 */
package mnp.servlets.test;

import java.io.RandomAccessFile;

public class testXMLParser {


    static mnp.xml.parser.XMLParser xmlParser;
    static mnp.xml.parser.FileXML XML;

	private void parseTest(String f) {
		try {
			{	
			// Mode "rw" creates the file if the path does not exist, so a missing path yields an
			// empty string rather than an exception. readLine maps each byte to one char, so
			// multi-byte text is not decoded.
			RandomAccessFile file = new RandomAccessFile(f,"rw");
			String line="";
			String fileXMLString="";
			while (line!=null) {
				line = file.readLine();
				if( line!=null) {
					fileXMLString += (line+"\n");
				}
			}
			file.close();
				
			XML = xmlParser.getFileXML(fileXMLString, "nonnapapera");
				
				System.out.println("Validating message: "+XML.getValidityMsg());
				// Only a validity message equal to ok, ignoring case, leads to printing. Any other
				// message reports the file as invalid.
				if ( XML.getValidityMsg().equalsIgnoreCase( "ok") ){
					// ora prima stampo il contenuto del fileName
					mnp.objects.FileName filename = XML.getFileName();
					System.out.println("FileName: \n"+filename.getContent());
					
					// ora stampo le richieste presenti nel file
					mnp.objects.OggettoRichiesta[] req = XML.getOggettoRichiestaSeq();
					for ( int i=0; i<req.length; i++) {
						mnp.objects.OggettoRichiesta obj = req[i];
						System.out.println("richiesta: \n"+obj.getXMLContent());
						}
					System.out.println("MITTENTE: "+filename.getMittente());
					System.out.println("DATA: "+filename.getData());
					System.out.println("ORA: "+filename.getOra());
					System.out.println("DESTINATARIO: "+filename.getDestinatario());
					System.out.println("ID_FILE: "+filename.getId_file());
				 } else System.out.println("FILE NON VALIDO!!!!!!!!");
			}
		} catch (Exception ioex) {
			ioex.printStackTrace();
			System.out.println("error");
		}
	}

    private void invioFileAttivazione(String f) {
	
    	try{
			RandomAccessFile file = new RandomAccessFile(f,"rw");
			String line="";
			String fileXMLString="";
			while (line!=null) {
				line = file.readLine();
				if( line!=null) {
					fileXMLString += (line+"\n");
				}
			}
			file.close();

                mnp.xml.senders.XMLSender.sendXML(fileXMLString,
                "1",               //idRichiesta,
                "OPIV20020624" +
                "120600" +
                "TIMG" +
                "02031",
                "TIMG"           //mittente
                );
		} catch (Exception ioex) {
			ioex.printStackTrace();
		}
    }
}
