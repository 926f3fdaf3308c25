/*
 * Handles one kind of credit message in both directions. Incoming, manageAcqFile clears the file's
 * dequeue flag and passes each message's residual credit and notification date-time to the
 * matching recipient TC request. Outgoing, generaXML wraps the files built by
 * NotificatoreSbloccoImportoDonor as process type "D", and aggiornaRichiesteDopoGenerazioneFile
 * clears the send flag of each donor TC request they carry. invioFile records the send on the file
 * row, notifies the donor TC requests on the first send only, and then transmits the XML through
 * XMLSender.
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
import mnp.xml.senders.NotificatoreSbloccoImportoDonor;
import mnp.xml.senders.XMLSender;

public class XMLFileSbloccoImportoController extends XMLFileMessageController {

	private static final String DATETIME_TYPE = "yyyy-MM-dd HH:mm";
	private static final String DATE_TYPE = "yyyy-MM-dd";
	private static final String TIME_TYPE = "HH:mm";

	public XMLFileSbloccoImportoController(XMLControllerConfigIF configIF,
			ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	/**
	 * Returns 6 when Func.checkInizialeIdAmministrativo rejects the inherited fileXML field and 0
	 * otherwise; the result is taken from that field, not from the three arguments.
	 */
	protected int checkFileXMLFormat(String filexml, String tipofile,
			String nomefile) throws Exception {

		if (!Func.checkInizialeIdAmministrativo(fileXML))
			return 6;

		return 0;
	}

	/**
	 * Il metodo gestisce i messaggi di sblocco importo ricevuti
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
		// The cast requires the parsed message sequence to hold RichiestaXMLAOM objects; an empty
		// sequence skips the loop, so only the file flag changes.
		msgList = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();
		quanti = msgList.length;

		for (int i = 0; i < quanti; i++) {
			// On this incoming path the request id is the recipient request code alone, with no
			// operator prefix, unlike the donor ids built further down.
			id_rich = msgList[i].getCodice_richiesta_recipient();
			msgList[i].setId_richiesta(id_rich);
			int stato = -1;
			try {
				// A value that Float.parseFloat cannot read throws NumberFormatException, which
				// none of the catches below handle, so it ends the loop and leaves the remaining
				// messages unprocessed.
				float credito = Float.parseFloat(msgList[i].getImportoCreditoResiduo());
				Date dataNotificaRecipient = this.getDataNotifica(msgList[i]
						.getDataNotificaCredito(), msgList[i]
						.getOraNotificaCredito());

				// creo il BO dal codice richiesta
				RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(id_rich);

				// recupero il BO specifico
				RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO) recipientBO
						.getTcRequest();
				// A missing TC request is only logged under code 9999 and the loop goes on to the
				// next message.
				if (richiestaRecipientTcBO == null) {
					this.log.write("9999", new StringBuffer().append(
							"Ricevuto sblocco importo per richiesta TC "
									+ "non esistente, id_richiesta:").append(id_rich)
							.toString());
				} else {
					richiestaRecipientTcBO.notificaRicezioneSbloccoImportoDonating(
							credito, dataNotificaRecipient, fileXML.getFileName()
									.getNomeFile(), this.log);
				}
			} catch (NonExistantRequestException ne) {
				// Each catch covers one message only, so one bad request never stops the others in
				// the same file.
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

			// The file row is marked 2 (being sent), its send count is raised and its send date is
			// stamped before transmission, so these stay recorded even if sendXML fails
			// afterwards.
			fileXMLDAO.setDaInviare(nomeFile, 2);

			num_invii = fileXMLDAO.incrementaInvii(nomeFile);

			fileXMLDAO.setDataInvioFile(nomeFile);

			// aggiorno data, ora invio e num invii della richiesta. Solo per il
			// donating
			RichiestaXMLAOM elencoRichieste[] = (RichiestaXMLAOM[]) fileXML
					.getOggettoRichiestaSeq();

			// Donor requests are updated only when the incremented count is exactly 1 and the file
			// is not on the alternative channel, so a resend does not notify them again.
			if (num_invii == 1 && !fileXML.getIsCanaleAlternativo()) {
				for (int i = 0; i < elencoRichieste.length; i++) {
					// StateTransitionNotPossibleException is caught inside the loop and ignored,
					// so a request that cannot change state is skipped and the file is still sent.
					try {

						// The donor id is the file's recipient joined to the recipient request
						// code, e.g. destinatario "OPX" and code "123" give "OPX_123".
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
						donorTcBo
								.notificaSpedizioneSbloccoImportoRecipient(
										dataNotificaRecipient, fileXML.getFileName()
												.getNomeFile(), log);
						// Called after the notification so the changed donor TC state is saved.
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
			// InterruptedIOException is a subclass of IOException, so it must be caught first to
			// get its own log code 0076 with the reason; every branch rethrows to the caller.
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
	 * Il metodo genera i files XML relativi alle notifiche di sblocco importo
	 * 
	 * @return FileXMLToProcess[]
	 * @throws Exception
	 */
	@Override
	public FileXMLToProcess[] generaXML() throws Exception {

		FileXMLToProcess ret[] = null;
		FileXML fXML[] = null;

		NotificatoreSbloccoImportoDonor genDonor = new NotificatoreSbloccoImportoDonor(
				super.configIF);
		fXML = genDonor.generazioneXMLFiles();
		// A null from the generator is passed on as null, while an empty array gives an empty
		// result.
		if (fXML == null)
			return null;

		// conversione
		ret = new FileXMLToProcess[fXML.length];
		for (int i = 0; i < fXML.length; i++) {
			ret[i] = new FileXMLToProcess();
			ret[i].setFileXML(fXML[i]);
			// Every generated file is tagged with process type "D".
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

			// Here the donor id is built from the operator code in the message rather than the
			// file's recipient, joined to the request code by "_".
			donorBO = new RichiestaDonorBO(id_richiesta);
			donorTcBo = (RichiestaDonorTcBO) donorBO.getTcRequest();
			// Setting the send flag to 0 and then calling update stores the cleared flag for each
			// request in the file.
			donorTcBo.getDTO().setDaInviare(new Long(0));

			donorTcBo.update();
		} // for sulle richieste contenute all'interno del file
	}

	/**
	 * Joins the date and time with one space and parses them as "yyyy-MM-dd HH:mm", so a date "D"
	 * and a time "T" become "D T"; a null part is appended as the text "null".
	 */
	private final Date getDataNotifica(String sDate, String sTime) throws Exception {

		String appoDateTime = new StringBuffer().append(sDate).append(" ").append(
				sTime).toString();
		return DateUtils.toDate(appoDateTime, DATETIME_TYPE);
	}

}
