/*
 * Handles the credit-transfer message in both directions. Incoming, manageAcqFile clears the
 * file's dequeue flag, reads each message's residual credit, anomaly-check flag and notification
 * date-time, and asks RichiestaRecipientBO to create a TC request from them. Outgoing, generaXML
 * wraps the files built by NotificatoreTrasferimentoCreditoDonor as process type "D", and
 * aggiornaRichiesteDopoGenerazioneFile resets the send flag on each donor TC request they list.
 * invioFile marks and counts the send, notifies the donor TC requests on the first send only, and
 * then hands the XML to XMLSender.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.recipient.RichiestaRecipientBO;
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
import mnp.xml.senders.NotificatoreTrasferimentoCreditoDonor;
import mnp.xml.senders.XMLSender;

public class XMLFileTrasferimentoCreditoController extends XMLFileMessageController {

	private static final String DATETIME_TYPE = "yyyy-MM-dd HH:mm";
	private static final String DATE_TYPE = "yyyy-MM-dd";
	private static final String TIME_TYPE = "HH:mm";

	public XMLFileTrasferimentoCreditoController(XMLControllerConfigIF configIF,
			ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	/**
	 * Returns 6 if Func.checkInizialeIdAmministrativo fails on the inherited fileXML field and 0
	 * otherwise; the arguments play no part in the result.
	 */
	protected int checkFileXMLFormat(String filexml, String tipofile,
			String nomefile) throws Exception {

		if (!Func.checkInizialeIdAmministrativo(fileXML))
			return 6;

		return 0;
	}

	/**
	 * Il metodo gestisce i messaggi di trasferimento credito ricevuti
	 * 
	 * @param fileXML
	 *            FileXML
	 * @throws Exception
	 */
	@Override
	public void manageAcqFile(FileXML fileXML) throws Exception {

		RichiestaXMLAOM msgList[] = null;
		int quanti = -10;
		String id_rich = null;
		FileXMLDAO fileXMLDao = null;

		fileXMLDao = new FileXMLDAO();

		// A questo punto il file è stato accettato e può essere inviato
		// alla procedura d'acquisizione.
		fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);
		msgList = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();
		// The cast expects RichiestaXMLAOM objects in the parsed sequence; with no messages only
		// the dequeue flag is written.
		quanti = msgList.length;

		for (int i = 0; i < quanti; i++) {
			// Incoming requests are keyed by the bare recipient request code.
			id_rich = msgList[i].getCodice_richiesta_recipient();
			msgList[i].setId_richiesta(id_rich);
			int stato = -1;
			try {
				// An unparsable amount raises NumberFormatException, which is not caught here and
				// aborts the rest of the file.
				float credito = Float.parseFloat(msgList[i].getImportoCreditoResiduo());
				String sVerificaCreditoAnomalo = msgList[i]
						.getFlagVerificaCreditoAnomalo();
				// Only the exact uppercase "Y" turns the check on, so "y" or "N" give false; a
				// null flag throws NullPointerException, which is also uncaught.
				boolean verificaCreditoAnomalo = sVerificaCreditoAnomalo.equals("Y");

				Date dataNotificaRecipient = this.getDataNotifica(msgList[i]
						.getDataNotificaCredito(), msgList[i]
						.getOraNotificaCredito());
				String nomeFileXmlTc = fileXML.getFileName().getNomeFile();

				// creo il BO dal codice richiesta
				RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(id_rich);

				// Unlike the other incoming credit message, this path creates the TC request
				// instead of looking up an existing one.
				recipientBO.createTcRequest(credito, dataNotificaRecipient,
						verificaCreditoAnomalo, nomeFileXmlTc, this.log);

			} catch (NonExistantRequestException ne) {
				// The catches are per message: unknown requests are logged as 0055, and state
				// errors are printed to standard output while the loop continues.
				this.log.write("0055", id_rich);
			} catch (StateTransitionNotPossibleException e) {
				System.out.println(new StringBuffer().append(
						"Impossibile transire di stato "
								+ "per la richiesta: ").append(id_rich).toString());
			} catch (RequestIncompatibleException rex) {
				System.out.println(new StringBuffer().append(
						"Impossibile transire di stato "
								+ "per la richiesta: ").append(id_rich).toString());
			}
		}
	}

	@Override
	protected void invioFile(FileXML fileXML) throws Exception {
		String nomeFile = null;
		int tipoFile = -1;
		String tipoProcesso = null;
		int num_invii = -1;

		try {
			nomeFile = fileXML.getFileName().getNomeFile();
			tipoFile = fileXML.getTipo_file();
			tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);

			// Impostare a 2 che identifica il file in spedizione.
			log.write("9999", new StringBuffer().append("Eseguo update NomeFile:")
					.append(nomeFile).append(";TipoFile: ").append(tipoFile)
					.append(";TipoProcesso: ").append(tipoProcesso).toString());

			// State 2, the incremented send count and the send date are written before
			// transmission, so a failed send leaves them already updated.
			fileXMLDAO.setDaInviare(nomeFile, 2);

			num_invii = fileXMLDAO.incrementaInvii(nomeFile);

			fileXMLDAO.setDataInvioFile(nomeFile);

			// aggiorno data, ora invio e num invii della richiesta. Solo per il
			// donating
			RichiestaXMLAOM elencoRichieste[] = (RichiestaXMLAOM[]) fileXML
					.getOggettoRichiestaSeq();

			// Only the first send of a file on the normal channel updates donor requests; later
			// resends, or files on the alternative channel, go straight to transmission.
			if (num_invii == 1 && !fileXML.getIsCanaleAlternativo()) {
				for (int i = 0; i < elencoRichieste.length; i++) {
					try {

						// Forms recipient_code, e.g. "OPX" and "123" give "OPX_123", and stores it
						// back on the message.
						String id_richiesta = new StringBuffer().append(
								fileXML.getFileName().getDestinatario()).append("_")
								.append(
										elencoRichieste[i]
												.getCodice_richiesta_recipient())
								.toString();
						elencoRichieste[i].setId_richiesta(id_richiesta);

						Date dataNotificaRecipient = this.getDataNotifica(
								elencoRichieste[i].getDataNotificaCredito(),
								elencoRichieste[i].getOraNotificaCredito());

						RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
						RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO) donorBO
								.getTcRequest();
						donorTcBo.notificaSpedizioneTrasferimentoCreditoRecipient(
								dataNotificaRecipient, fileXML.getFileName()
										.getNomeFile(), log);
						// Saves the TC request after the notification so the new state is kept; a
						// StateTransitionNotPossibleException from either call skips only this
						// request.
						donorTcBo.synchronizeData();
					} catch (StateTransitionNotPossibleException ex) {
					}
				}
			}

			// file in processing
			log.write("9999", new StringBuffer().append(
					"Eseguo spedizione effettiva NomeFile:").append(nomeFile)
					.toString());
			XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML
					.getTipo_file()), nomeFile, fileXML.getFileName()
					.getDestinatario());

		} catch (InterruptedIOException tex) {
			// The subclass InterruptedIOException is caught ahead of IOException so that timeouts
			// log 0076 with their reason; the other branches log 0072 or 0075, and every branch
			// rethrows.
			this.log.write("0076", new StringBuffer().append(nomeFile).append(
					", reason: ").append(tex.getMessage()).toString());
			throw tex;
		} catch (IOException ioex) {
			this.log.write("0072", new StringBuffer().append(
					(fileXML.getFileName()).getNomeFile()).append(" - ").append(
					(fileXML.getFileName()).getMittente()).toString());
			throw ioex;
		} catch (Exception ex) {
			this.log.write("0075", fileXML.getFileName().getNomeFile());
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Il metodo genera i files XML relativi alle notifiche di trasferimento
	 * credito
	 * 
	 * @return FileXMLToProcess[]
	 * @throws Exception
	 */
	@Override
	public FileXMLToProcess[] generaXML() throws Exception {

		FileXMLToProcess ret[] = null;
		FileXML fXML[] = null;

		NotificatoreTrasferimentoCreditoDonor genDonor = new NotificatoreTrasferimentoCreditoDonor(
				super.configIF);
		fXML = genDonor.generazioneXMLFiles();
		// A null generator result is returned as null rather than as an empty array.
		if (fXML == null)
			return null;

		// conversione
		ret = new FileXMLToProcess[fXML.length];
		for (int i = 0; i < fXML.length; i++) {
			ret[i] = new FileXMLToProcess();
			ret[i].setFileXML(fXML[i]);
			// Each generated file becomes one FileXMLToProcess with process type "D".
			ret[i].setTipoProcesso("D");
		}

		return ret;
	}

	@Override
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend)
			throws Exception {
		RichiestaDonorTcBO donorTcBo = null;
		RichiestaDonorBO donorBO = null;

		// azzero il flag da inviare per ogni richiesta contenuta nel file
		// da spedire.
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[]) fileToSend.getFileXML()
				.getOggettoRichiestaSeq();

		for (int j = 0; j < elencoRichieste.length; j++) {
			// creo id_richiesta secondo la logica implementata
			String id_richiesta = new StringBuffer().append(
					elencoRichieste[j].getCodice_operatore_recipient()).append(
					"_").append(elencoRichieste[j].getCodice_richiesta_recipient())
					.toString();

			// The id is the message's operator code plus "_" plus the request code, the key used
			// to load the donor TC request.
			donorBO = new RichiestaDonorBO(id_richiesta);
			donorTcBo = (RichiestaDonorTcBO) donorBO.getTcRequest();
			// Resets the send flag to 0, which update then writes back for each request in the
			// file.
			donorTcBo.getDTO().setDaInviare(new Long(0));

			donorTcBo.update();
		} // for sulle richieste contenute all'interno del file
	}

	/**
	 * Concatenates date, one space and time and parses the result with the "yyyy-MM-dd HH:mm"
	 * pattern, so both parts must follow it.
	 */
	private final Date getDataNotifica(String sDate, String sTime) throws Exception {

		String appoDateTime = new StringBuffer().append(sDate).append(" ").append(
				sTime).toString();
		return DateUtils.toDate(appoDateTime, DATETIME_TYPE);
	}

}
