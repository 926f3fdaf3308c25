/*
 * Writes one acknowledge XML file for each file name returned by managerDAO.generateListAck. Each
 * name is split at fixed positions into sender, date, time, recipient and file id, then wrapped in
 * a FILENAME block. That block goes to XMLAckGenerator as an OK or an ERROR acknowledge. The
 * result is written to the ack test directory, which the constructor empties first.
 */
package xml;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.database.dao.FileXMLDAO;
import mnp.objects.FileName;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.XMLAckGenerator;

public class XMLAcknowledgeGenerator extends XMLGenerator {

    FileXMLDAO fileXMLDAO = null;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Costruttore
     */
    public  XMLAcknowledgeGenerator(String testId) {
        super(testId);
        svuotaDirectory(properties.get_PATH_TEST_ACK());
        fileXMLDAO = new FileXMLDAO();
    }

//---------------------------------------------------- Generazione file di acknowledge

    public void generateFiles(Vector params) throws Exception {
         // Element 0 chooses the outcome: "OK" in any case gives a positive ack, and any other
         // value gives an ERROR ack carrying errMsg.
         String type = (String)params.elementAt(0);
         String errMsg = "ACK KO - File non valido";
         FileName _fileNameAck = null;
         FileXML _fileAckGen = null;
        String codiceFile = "";

        String[] _ackList = managerDAO.generateListAck();
        // No list means no files; an empty array simply skips the loop.
        if( _ackList == null ) {
            return;
        }

        int len = _ackList.length;
        for( int i = 0; i < len; i++) {

            codiceFile = "00000"+Integer.toString(fileXMLDAO.getProgressivoInvioXML());
            // Keeps the last five digits after left-padding with zeros. Progressive 42 gives
            // "0000042" and then "00042", while 123456 gives "23456".
            codiceFile = codiceFile.substring((codiceFile.length() - 5),codiceFile.length());

            _fileNameAck = new FileName();
            String _nomeFile = _ackList[i];
            // Expected layout: chars 0-3 sender, 4-11 yyyyMMdd, 12-17 HHmmss, 18-21 recipient,
            // 22-26 file id. A name shorter than 27 chars throws StringIndexOutOfBoundsException,
            // and the remaining names produce no files.
            String _mittente = _nomeFile.substring(0,4);
            String _data = _nomeFile.substring(4,8) + "-" +
                           _nomeFile.substring(8,10) + "-" +
                           _nomeFile.substring(10,12);
            String _ora = _nomeFile.substring(12,14) + ":" +
                          _nomeFile.substring(14,16) + ":" +
                          _nomeFile.substring(16,18);
            String _destinatario = _nomeFile.substring(18,22);
            String _idFile = _nomeFile.substring(22,27);

            _fileNameAck.setMittente(_mittente);
            _fileNameAck.setData(_data);
            _fileNameAck.setOra(_ora);
            _fileNameAck.setDestinatario(_destinatario);
            _fileNameAck.setId_file(_idFile);
            _fileNameAck.setNomeFile(_ackList[i]);
            String content = "<FILENAME>\n"+
                             "<MITTENTE>" + _mittente + "</MITTENTE>\n" +
                             "<DATA>" + _data + "</DATA>\n" +
                             "<ORA>" + _ora + "</ORA>\n" +
                             "<DESTINATARIO>" + _destinatario + "</DESTINATARIO>\n" +
                             "<ID_FILE>" + _idFile + "</ID_FILE>\n" +
                             "</FILENAME>";
            _fileNameAck.setContent(content);

            if ( type.toUpperCase().equals("OK") ) {
                _fileAckGen = new XMLAckGenerator(_fileNameAck, "OK", null).getXMLAck();
            }
            else {
                _fileAckGen = new XMLAckGenerator(_fileNameAck, "ERROR", errMsg).getXMLAck();
            }


                String _dataOra = sdf.format(new Date());
            // Sender and recipient swap places so the ack is addressed back to the original
            // sender. The timestamp is the current time, not the one in the received name.
            String _nomeFileAck = _destinatario +_dataOra+ _mittente + codiceFile + ".xml";

            PrintWriter pw = null;
            pw = new PrintWriter(new FileOutputStream(properties.get_PATH_TEST_ACK()
                                                  +
                                                  "/" + _nomeFileAck
                                                  ));
            pw.write(_fileAckGen.getXML());
            pw.close();
        }
    }
}
