package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashSet;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreAttivHoc;
import mnp.xml.senders.XMLSender;

/**
 * Controller for the ad hoc project flow. Incoming files are acquired as donor requests, and
 * generated files are sent for recipient requests.
 */
public class XMLFileProgettoAdHocController extends XMLFileMessageController {

	public XMLFileProgettoAdHocController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	// return: 0 ok
	// 5 id amministrativo non uguale a mittente (!checkDonating(fileXML))
	//   oppure iniziale id amministrativo non valida (!checkInizialeIdAmministrativo(fileXML))
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {
		// verifica il mittente e l'id amministrativo
		if (!Func.checkDonating(fileXML) || !Func.checkInizialeIdAmministrativo(fileXML))
			return 5;

		// A file that passes both the sender check and the administrative id check is accepted; no
		// other format check is made here.
		return 0;
	}

	// tipoProcesso D: controller richieste donor
	// tipoProcesso R : controller richieste recipient
	public void manageAcqFile(FileXML fileXML) throws Exception
	{
		FileXMLDAO fileXMLDao = null;
		try {
			RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
			FileName fileName = fileXML.getFileName();

			// gestione daScodareFile per il fileXML
			fileXMLDao = new FileXMLDAO();
			// The file's daScodare flag is set to 0 before any request is processed, so it stays
			// set even if a later request throws.
			fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);
			// cerco i duplicati all'interno del fileXML
			HashSet richiesteDuplInFile = new HashSet();
			HashSet myRequests = new HashSet();
			for(int i=0;i<elencoRichieste.length;i++)
			{
				// id_richiesta per richieste -> mittente + "_" + codice_richiesta_recipient
				String id_richiesta = new StringBuffer().append(fileName.getMittente()).append("_").append(elencoRichieste[i].getCodice_richiesta_recipient()).toString();
				// The id is sender, "_" and recipient request code, so equal codes from different
				// senders do not collide: sender "ABC" with code "123" gives "ABC_123".
				elencoRichieste[i].setId_richiesta(id_richiesta);
				// The first pass only collects ids seen more than once. With ids A, B, A the
				// duplicate set is {A}, and both A entries, including the first, are saved as
				// duplicates.
				if (!myRequests.contains(id_richiesta))
					myRequests.add(id_richiesta);
				else
					richiesteDuplInFile.add(id_richiesta);
			}
			for(int i=0;i<elencoRichieste.length;i++)
			{
				// State and annulment exceptions are caught per request, so one such request does
				// not stop the rest; any other exception ends the loop and is rethrown.
				try
				{
					// se l'id_richiesta NON e' duplicato nel file, normale esecuzione
					if (!richiesteDuplInFile.contains(elencoRichieste[i].getId_richiesta()))
					{
						RichiestaDonorBO donorBO = new RichiestaDonorBO(elencoRichieste[i], fileName, true);
						// tentativo avanzamento stato
						donorBO.avanzaStatoInAcquisita(fileName, log);
					}
					// se l'id_richiesta e' duplicato all'interno del file, mando la richiesta in duplicata
					else
					{
						RichiestaDonorBO donorBO = new RichiestaDonorBO();
						donorBO.salvaRichiestaDuplicata(elencoRichieste[i], fileName, true, log);
						// richiesta duplicata nel file, scrivo dati su file log
						log.write("0050", new StringBuffer().append(elencoRichieste[i].getId_richiesta()).append(" - ").append(1).toString());
					}
				}
				catch(StateTransitionNotPossibleException ex)
				{
					// impossibile transire di stato, salvo la richiesta come duplicata
					RichiestaDonorBO donorBO = new RichiestaDonorBO();
					donorBO.salvaRichiestaDuplicata(elencoRichieste[i], fileName, true, log);
				}
				catch(RequestAnnullatedException ex)
				{
					// richiesta gia annullata: ignorata
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	// tipoProcesso D: controller richieste donor
	// tipoProcesso R : controller richieste recipient
	protected void invioFile(FileXML fileXML) throws Exception {
		String nomeFile = null;
		int tipoFile = -1;
		String tipoProcesso = null;
		int num_invii = -1;
		try {
			nomeFile = fileXML.getFileName().getNomeFile();
			tipoFile = fileXML.getTipo_file();
			tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
			log.write("9999", new StringBuffer().append("Eseguo update NomeFile:" ).append(nomeFile).append(";TipoFile: ").append(tipoFile).append(";TipoProcesso: ").append(tipoProcesso).toString());
			// update file init -> send_in_progress
			fileXMLDAO.setDaInviare(nomeFile, 2);
			// incremento num_invii di 1
			num_invii = fileXMLDAO.incrementaInvii(nomeFile);
			// imposto la data_invio del file
			fileXMLDAO.setDataInvioFile(nomeFile);
			// al primo invio su canale non alternativo avanzo le richieste in inviata
			RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
			RichiestaRecipient richiestaRecipient = null;
			RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
			// Requests advance to sent only on the first send over the normal channel. Resends and
			// alternate-channel sends only update the file counters and transmit again.
			if (num_invii == 1 && !fileXML.getIsCanaleAlternativo())
			{
				for(int i=0;i<elencoRichieste.length;i++)
				{
					// id_richiesta per richieste recipient
					String id_richiesta = elencoRichieste[i].getCodice_richiesta_recipient();
					elencoRichieste[i].setId_richiesta(id_richiesta);
					richiestaRecipient = richRecDAO.loadRecipientRequest(id_richiesta);
					try
					{
						// A request whose state cannot advance is skipped and the file is still
						// sent.
						RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiestaRecipient);
						// tento transizione di stato in inviata in funzione del primo invio di questo file
						recipientBO.avanzaStatoInInviata(fileXML, log);
					}
					catch (StateTransitionNotPossibleException ex)
					{
						// transizione di stato non possibile: ignorata
					}
				}
			}
			log.write("9999", new StringBuffer().append("Eseguo spedizione effettiva NomeFile:" ).append(nomeFile).toString());
			// The transmission comes after all database updates, so a failed send leaves the file
			// in progress with its send counter already incremented.
			XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
		}
		catch(InterruptedIOException tex)
		{
			// InterruptedIOException extends IOException, so it must be caught first to get its
			// own log code.
			log.write("0076", new StringBuffer().append(nomeFile).append(", reason: ").append(tex.getMessage()).toString());
			throw tex;
		}
		catch(IOException ioex)
		{
			log.write("0072", new StringBuffer().append(fileXML.getFileName().getNomeFile()).append(" - ").append(fileXML.getFileName().getMittente()).toString());
			throw ioex;
		}
		catch(Exception ex)
		{
			// errore durante l'invio del file, scrivo dati su file log
			log.write("0075", fileXML.getFileName().getNomeFile());
			ex.printStackTrace();
			throw ex;
		}
	}

	public FileXMLToProcess[] generaXML() throws Exception
	{
		FileXMLToProcess[] ret = null;
		NotificatoreAttivHoc genAttiv = new NotificatoreAttivHoc(configIF);
		FileXML[] fXML = genAttiv.generazioneXMLFiles();

		// A null result from the generator is returned as null, not as an empty array.
		if (fXML==null)
			return null;
		else
		{
			ret = new FileXMLToProcess[fXML.length];
			for(int i=0; i<fXML.length; i++)
			{
				ret[i] = new FileXMLToProcess();
				ret[i].setFileXML(fXML[i]);
				// Every generated file is tagged as recipient process "R".
				ret[i].setTipoProcesso("R");
			}
		}
			return ret;
	}

	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception
	{
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileToSend.getFileXML().getOggettoRichiestaSeq();
		// modifica stato del recipient
		RichiestaRecipientDAO richiestaRecDAO = new RichiestaRecipientDAO();

		for(int j=0;j<elencoRichieste.length;j++)
		{
			// id_richiesta per richieste recipient
			String id_richiesta = elencoRichieste[j].getCodice_richiesta_recipient();
			elencoRichieste[j].setId_richiesta(id_richiesta);
			// aggiorno a 0 il da inviare
			richiestaRecDAO.updateDaInviare(id_richiesta, 0);
		}
	}

	public void aggiornaRichiestaPrimaGenerazioneFile() throws Exception
	{
		RichiestaRecipientDAO recipientDAO = new RichiestaRecipientDAO();
		recipientDAO.ricalcolaDateAttivazioneRec(50);
	}

}
