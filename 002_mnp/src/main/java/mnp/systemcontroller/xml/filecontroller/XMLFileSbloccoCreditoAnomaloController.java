/*
 * Processes anomalous-credit-unblock messages in both directions. On receipt, manageAcqFile passes
 * each message's residual credit and notification time to the recipient-side TC request. To send,
 * generaXML asks the donor notifier for files and tags each one "D". invioFile records the send on
 * the file row, notifies the donor TC requests only on the first send over the normal channel, and
 * then transmits the XML. aggiornaRichiesteDopoGenerazioneFile clears the send flag on each donor
 * request in a generated file. The methods share the inherited fileXMLDAO, log and configIF.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.exception.NonExistantRequestException;
import mnp.exception.RequestIncompatibleException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreSbloccoCreditoAnomaloDonor;
import mnp.xml.senders.XMLSender;

public class XMLFileSbloccoCreditoAnomaloController extends XMLFileMessageController {
	/**
	 * Matches the string getDataNotifica builds: a yyyy-MM-dd date, one space, then an HH:mm time.
	 */
	private static final String DATETIME_TYPE = "yyyy-MM-dd HH:mm";
	private static final String DATE_TYPE = "yyyy-MM-dd";
	private static final String TIME_TYPE = "HH:mm";

	public XMLFileSbloccoCreditoAnomaloController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	// return: 0 ok
	// 6 iniziale id amministrativo non valida (!checkInizialeIdAmministrativo(fileXML))
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {
		// verifica l'id amministrativo
		if (!Func.checkInizialeIdAmministrativo(fileXML))
			return 6;

		// Both checks read the inherited fileXML field, not the parameters, so that field must be
		// set before this call.
		return 0;
	}

	// tipoProcesso D: controller richieste donor
	// tipoProcesso R : controller richieste recipient
	public void manageAcqFile(FileXML fileXML) throws Exception
	{
		RichiestaXMLAOM[] msgList = null;
		int quanti = -10;
		String id_rich = null;
		FileXMLDAO fileXMLDao = null;

		// gestione daScodareFile per il fileXML
		fileXMLDao = new FileXMLDAO();
		// The file's flag is reset before any message is handled, so it stays reset even if a
		// later message throws.
		fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);

		msgList = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
		quanti =msgList.length;
		for (int i=0; i<quanti ; i++)
		{
			// On the recipient side the id is the bare recipient request code, with no operator
			// prefix.
			id_rich = msgList[i].getCodice_richiesta_recipient();
			msgList[i].setId_richiesta(id_rich);

			int stato = -1;
			// A non-numeric credit amount or a bad date/time throws an exception no catch here
			// handles, which stops the loop for the remaining messages.
			try
			{
				// leggo credito residuo
				float credito = Float.parseFloat(msgList[i].getImportoCreditoResiduo());
				// compongo data notifica credito
				Date dataNotificaRecipient = getDataNotifica(msgList[i].getDataNotificaCredito(), msgList[i].getOraNotificaCredito());
				RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(id_rich);	
				RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO) recipientBO.getTcRequest();
				// A missing TC request is only logged, and the loop moves on to the next message.
				if(richiestaRecipientTcBO == null)
				{
					log.write("9999", new StringBuffer().append("Ricevuto sblocco importo per richiesta TC non esistente, id_richiesta:").append(id_rich).toString());
				}
				else
				{
					richiestaRecipientTcBO.notificaRicezioneSbloccoCreditoAnomalo(credito,dataNotificaRecipient,fileXML.getFileName().getNomeFile(),log);
				}
			}
			catch(NonExistantRequestException ne)
			{
				// richiesta inesistente, scrivo dati su file log
				log.write("0055", id_rich);
			}
			catch(StateTransitionNotPossibleException e)
			{
				// This exception and RequestIncompatibleException are only printed to standard
				// output, and processing continues.
				System.out.println(new StringBuffer().append("Impossibile transire di stato per la richiesta: ").append(id_rich).toString());
			}
			catch(RequestIncompatibleException rex)
			{
				System.out.println(new StringBuffer().append("Impossibile transire di stato per la richiesta: ").append(id_rich).toString());
			}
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
			// The process type is read only so the log line below can show it.
			tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
			log.write("9999", new StringBuffer().append("Eseguo update NomeFile:" ).append(nomeFile).append(";TipoFile: ").append(tipoFile).append(";TipoProcesso: ").append(tipoProcesso).toString());
			// update file init -> send_in_progress
			fileXMLDAO.setDaInviare(nomeFile, 2);
			// incremento num_invii di 1
			num_invii = fileXMLDAO.incrementaInvii(nomeFile);
			// imposto la data_invio del file
			fileXMLDAO.setDataInvioFile(nomeFile);

			// al primo invio su canale non alternativo notifico la spedizione alle richieste donor
			RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
			// Retries and sends on the alternative channel skip this block, so each donor request
			// is notified only once, on the first normal send.
			if (num_invii == 1 && !fileXML.getIsCanaleAlternativo())
			{
				for(int i=0;i<elencoRichieste.length;i++)
				{
					// id_richiesta per richieste donor
					try {
						// The donor id is destinatario + "_" + recipient code; for example,
						// destinatario "OP1" and code "77" give "OP1_77".
						String id_richiesta = new StringBuffer().append(fileXML.getFileName().getDestinatario()).append("_").append(elencoRichieste[i].getCodice_richiesta_recipient()).toString();
						elencoRichieste[i].setId_richiesta(id_richiesta);

						// compongo data notifica credito
						Date dataNotificaRecipient = getDataNotifica(elencoRichieste[i].getDataNotificaCredito(), elencoRichieste[i].getOraNotificaCredito());

						RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);							
						// Only StateTransitionNotPossibleException is ignored per request. Any
						// other failure, such as a failed cast or a missing TC request, reaches
						// the outer catch, logs 0075 and stops the send.
						RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO)donorBO.getTcRequest();					
						donorTcBo.notificaSpedizioneSbloccoCreditoAnomaloRecipient(dataNotificaRecipient,fileXML.getFileName().getNomeFile(),log);

						// Runs after the notification so that the donor data reflects the new
						// state.
						donorTcBo.synchronizeData();
					}
					catch(StateTransitionNotPossibleException ex)
					{
						// ignoro l'impossibilita di transizione di stato della richiesta lato donor
					}
				}
			}
			log.write("9999", new StringBuffer().append("Eseguo spedizione effettiva NomeFile:" ).append(nomeFile).toString());
			// The counters and send date are already written when the transmission runs, so a
			// failed send still counts as an attempt.
			XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
		}
		catch(InterruptedIOException tex)
		{
			// This catch has to come before IOException because InterruptedIOException extends it.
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

	/**
	 * A null result from the notifier is returned as null. Otherwise each file is wrapped
	 * one-to-one and marked as a donor process.
	 */
	public FileXMLToProcess[] generaXML() throws Exception
	{
		FileXMLToProcess[] ret = null;
		NotificatoreSbloccoCreditoAnomaloDonor genDonor = new NotificatoreSbloccoCreditoAnomaloDonor(configIF);
		FileXML[] fXML = genDonor.generazioneXMLFiles();

		if (fXML==null)
			return null;
		else
		{
			ret = new FileXMLToProcess[fXML.length];
			for(int i=0; i<fXML.length; i++)
			{
				ret[i] = new FileXMLToProcess();
				ret[i].setFileXML(fXML[i]);
				ret[i].setTipoProcesso("D");
			}
		}
		return ret;
	}

	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception
	{
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileToSend.getFileXML().getOggettoRichiestaSeq();
		for(int j=0;j<elencoRichieste.length;j++)
		{
			// id_richiesta per richieste donor
			String id_richiesta = new StringBuffer().append(elencoRichieste[j].getCodice_operatore_recipient()).append("_").append(elencoRichieste[j].getCodice_richiesta_recipient()).toString();

			RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);							
			RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO)donorBO.getTcRequest();					
			// aggiorno a 0 il da inviare
			donorTcBo.getDTO().setDaInviare(new Long(0));
			donorTcBo.update();
		}
	}
	
	// componi la data della notifica credito
	private final Date getDataNotifica(String sDate, String sTime) throws Exception
	{
		// sDate is expected in yyyy-MM-dd form and sTime in HH:mm form. Joining them with a space
		// gives the single string that DATETIME_TYPE parses.
		String appoDateTime = new StringBuffer().append(sDate).append(" ").append(sTime).toString();
		return DateUtils.toDate(appoDateTime, DATETIME_TYPE);
	}
}
