package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.XMLAckGenerator;
import mnp.xml.senders.XMLSender;

public class XMLFileAckController extends XMLFileController {
	
	public XMLFileAckController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);			
	}

	/**
	 * Operazione non supportata per i file ack.
	 * 
	 * @param	fileToSend	file da inviare in spedizione
	 * @throws	UnsupportedOperationException sempre
	 */
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {
		// Always throws, so ack files must never reach this step.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Controlla il formato del file XML ricevuto
	 * @param	filexml
	 * @param	tipofile
	 * @param	nomefile
	 * @return	 0: file xml correttamente formato
	 * 			 1: esiste già l'ack per il file
	 * 			 2: non esiste il file di riferimento!
	 * 			 4: FORWARD
	 * @throws	Exception
	 */
	protected int checkXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {
		// Checks run in order: an existing ack returns 1 even when the reference file is missing.
		FileName fileName = fileXML.getFileName();
		String nomeFileRif = fileName.getNomeFile_riferito();
		
		// controllo se esiste l'ack per il file
		if (checkEsistenzaAck(nomefile))
			return 1;

		// controllo se esiste  il file di riferimento
		if (checkStatoInvioFileRif(nomeFileRif)[0]==-1)		
			return 2;

		// file di riferimento FORWARD
		if (checkStatoInvioFileRif(nomeFileRif)[0]==0 || (checkStatoInvioFileRif(nomeFileRif)[0]==1 && checkStatoInvioFileRif(nomeFileRif)[1]==0) ) {
			// Slot 0 is daInviare and slot 1 numInvii; [0, any] or [1, 0] gives 4, while -1 in
			// slot 0 has already returned 2.
			return 4;
		}
		
		// file xml ok
		return 0;
	}

	/**
	 * Controlla se esiste l'ack del nome file in ingresso
	 * @param	nomefile
	 * @return	true se l'ack esiste, false altrimenti
	 * @throws	Exception
	 */	
	private boolean checkEsistenzaAck(String nomefile) throws Exception {
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
			
		// verifico la data eff nella tabella file_xml per capire se l'ack e' stato già ricevuto
		Date data_eff = fileXMLDAO.getDataRicezioneFile(nomefile);

		// A stored reception date counts as the ack already received; null means none yet.
		if (data_eff != null)
			return true;
	
		return false;
	}

	/**
	 * Controllo lo stato di invio del file di riferimento all'ack
	 * @param	nomefile	nome file
	 * @return	[daInviare, numInvii]
	 * @throws	Exception
	 */
	private int[] checkStatoInvioFileRif(String nomefile) throws Exception {
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		return fileXMLDAO.getStatoInvioFile(nomefile);
	}

	/**
	 * Invia il file ack
	 * @param	fileXMLAck	
	 * @throws	Exception
	 */
	protected void invioFile(FileXML fileXMLAck) throws Exception {
		// Database updates come before sendXML, so a failed send still leaves da_inviare 0, the
		// send count raised and the send date set.
		String nomeFile = null;
		int tipoFile = -1;
		String tipoProcesso = null;
		int num_invii = -1;
		try {
			nomeFile = fileXMLAck.getFileName().getNomeFile();
			tipoFile = fileXMLAck.getTipo_file();
			tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
				
			// aggiorno campo da_inviare e invio per il file in analisi
			fileXMLDAO.setDaInviare(fileXMLAck.getFileName().getNomeFile(), 0);
			num_invii = fileXMLDAO.incrementaInvii(fileXMLAck.getFileName().getNomeFile());
			fileXMLDAO.setDataInvioFile(nomeFile);
				
			// The ack goes to its mittente, which generaXML sets to the sender of the received
			// file.
			log.write("9999", new StringBuffer().append("Eseguo spedizione effettiva NomeFile:").append(nomeFile).toString());
				
			// e invio il nuovo file xml
			XMLSender.sendXML(fileXMLAck.getXML(), String.valueOf(fileXMLAck.getTipo_file()), nomeFile, fileXMLAck.getFileName().getMittente());
				
		} catch (InterruptedIOException tex) {
			// InterruptedIOException is a subclass of IOException, so its handler must stay ahead
			// of the IOException one.
			log.write("0076", new StringBuffer().append(nomeFile).append(", reason: ").append(tex.getMessage()).toString());
			throw tex;		
		} catch (IOException ioex) {
			log.write("0072", new StringBuffer().append(fileXMLAck.getFileName().getNomeFile()).append(" - ").append(fileXMLAck.getFileName().getMittente()).toString());
			throw ioex;
		} catch (Exception ex) {
			log.write("0075", fileXMLAck.getFileName().getNomeFile());
			ex.printStackTrace();
			throw ex;
		}
	}	

	/**
	 * Genera l'ack di un file ricevuto
	 * @param 	nomefile	nome file ricevuto
	 * @param 	errMsg		eventuale errore riscontrato nel file ricevuto
	 * @return	ack generato
	 * @throws 	Exception
	 */ 
	public FileXML generaXML(String nomefile, String errMsg) throws Exception {

		// formato della data: aaaa-mm-gg hh:mm:ss
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Received name layout: chars 0-4 mittente, 4-18 timestamp yyyyMMddHHmmss, 18-22
		// destinatario, rest id_file. A name shorter than 22 chars throws
		// StringIndexOutOfBoundsException, and a bad timestamp throws ParseException.
		SimpleDateFormat sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");	

		// i valori di mittente, data, ora etc... di riferimento sono quelli presi dal nome del file ricevuto
		String mittente = nomefile.substring(0,4);		
		String dataora = nomefile.substring(4,18);
		Date date = sdfNomeFile.parse(dataora);
		// data keeps the first 10 chars (yyyy-MM-dd), and ora keeps HH:mm:ss after the space.
		String data = sdf.format(date).substring(0, 10);
		String ora = sdf.format(date).substring(11);
		String destinatario = nomefile.substring(18,22);
		String id_file = nomefile.substring(22,nomefile.length());
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		
		// prendo il progressivo di invio dell'ack
		Date dataCreazione = new Date();
		// Left-pads to five digits: 42 gives 0000042, then 00042. Above 99999 only the last five
		// digits remain, so 123456 gives 23456.
		String progAckString = new StringBuffer().append("00000").append(Integer.toString(fileXMLDAO.getProgressivoInvioXML())).toString(); 
		progAckString = progAckString.substring(progAckString.length()-5, progAckString.length());		
		
		// costruisco il nome ack
		String nomeFileAck = new StringBuffer().append(destinatario).append(sdfNomeFile.format(dataCreazione)).append(mittente).append(progAckString).toString();
		
		// The ack name is received destinatario + creation time + received mittente + progressive
		// (4+14+4+5 = 27 chars), while the fields below keep the received file's values.
		FileName fileNameAck = new FileName();
		fileNameAck.setMittente(mittente);
		fileNameAck.setData(data);
		fileNameAck.setOra(ora);
		fileNameAck.setDestinatario(destinatario); 
		fileNameAck.setId_file(id_file);
		fileNameAck.setData_eff(sdfNomeFile.format(dataCreazione));
		fileNameAck.setNomeFile(nomeFileAck);
	
		String content = new StringBuffer().append("<FILENAME>\n")
								 .append("<MITTENTE>").append(mittente).append("</MITTENTE>\n")
								 .append("<DATA>").append(data).append("</DATA>\n")
								 .append("<ORA>").append(ora).append("</ORA>\n")
								 .append("<DESTINATARIO>").append(destinatario).append("</DESTINATARIO>\n")
								 .append("<ID_FILE>").append(id_file).append("</ID_FILE>\n")
								 .append("</FILENAME>").toString();
		
		fileNameAck.setContent(content);	
	
		FileXML fileAckGen =  null;
		
		// A non-null errMsg yields an ERROR ack carrying it, and null yields OK.
		if (errMsg != null)
			fileAckGen = new XMLAckGenerator(fileNameAck, "ERROR", errMsg).getXMLAck();			
		else
			fileAckGen = new XMLAckGenerator(fileNameAck, "OK", null).getXMLAck();			
		
		return fileAckGen;
	}
}
