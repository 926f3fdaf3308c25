package mnp.internalflow.in.mss;

import mnp.database.dao.MSSDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MSSEvent;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.circe.CirceController;
import mnp.utility.Resources;

/**
 * Classe base comune per i Dispatcher dell'esito di MSS. Ogni
 * implementazione fornisce un'istanza propria, scelta in base al formato
 * dell'esito di MSS.
 */

abstract class MSSDispatcher implements MSSDispatcherIF, Loggable {

	protected ProcessLogger log;

	/**
	 * Field initializers run before the constructor body, so this code is already set when the
	 * ProcessLogger is built. A value assigned in a subclass constructor would come too late.
	 */
	protected String codiceProcesso = "GA";
	protected String versione = "2.0.1.1";

	protected MSSDAO mssdao = null;

	/**
	 * The logger is built before the DAO. Failures go to standard output because the logger may
	 * not exist yet, and they are rethrown, so getInstance keeps null and a later call retries.
	 */
	protected MSSDispatcher() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}

		try {
			mssdao = new MSSDAO();
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del MSSDAO");
			throw ex;
		}

	}

	/**
	 * Ritorna l'oggetto LogInfo con i parametri della catena di loggin e con il
	 * nome della classe di processo.
	 * 
	 * @return l'oggetto LogInfo associato a questo processo.
	 * 
	 * @throws Exception
	 *             in caso di errore.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		// getSuperclass returns MSSDispatcher for every direct subclass, so all dispatchers log
		// under the same process name.
		logInfo.setProcess(this.getClass().getSuperclass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}

	/**
	 * Scarta un esito, lo toglie dalla coda di ricezione e registra quale
	 * causa.
	 * 
	 * @param esito
	 *            l'esito in lavorazione
	 * @throws Exception
	 *             in caso di errore
	 */
	protected final void scartaEsito(EsitoMSS esito) throws Exception {

		try {
			// The discard is recorded before the esito leaves the main queue. If recording throws,
			// the esito stays queued.
			mssdao.scartaEsito(esito);
			mssdao.deleteEsitoMSS(esito);
		} catch (Exception ex) {
			throw ex;
		}

	}

	/**
	 * Scarta un esito di quelli messi in wait, togliendolo dalla coda dei WAIT
	 * 
	 * @param esito
	 *            l'esito in lavorazione
	 * @throws Exception
	 */
	protected final void scartaEsitoWait(EsitoMSS esito) throws Exception {

		try {
			// Same as scartaEsito, except the esito is removed from the wait queue.
			mssdao.scartaEsito(esito);
			mssdao.deleteEsitoMSSWait(esito);
		} catch (Exception ex) {
			throw ex;
		}

	}

	/**
	 * Scarta l'esito in processing in caso di piu\' richieste associate. Lo
	 * scarto viene anche notificato a Circe.
	 * 
	 * @throws Exception
	 *             in caso di errore.
	 */
	protected void scartaPerPresenzaInPiuProcessi(EsitoMSS esitoMss,
			boolean esitoInWait) throws Exception {
		// The esito is marked invalid and given its cause before the DAO stores the discard.
		// esitoInWait chooses which queue it leaves.
		esitoMss.setValido(false);
		esitoMss.setCausale_scarto("Richieste multiple corrispondenti allo stesso esito");
		if (!esitoInWait)
			scartaEsito(esitoMss);
		else
			scartaEsitoWait(esitoMss);

		log.write("2100", "causale:"
				+ "Richieste multiple corrispondenti allo stesso esito"
				+ " esito:" + esitoMss.toString());
		notificaCirceScarto(esitoMss);
	}

	/**
	 * Scarta l'esito in processing in caso di nessuna richiesta associata.
	 * Lo scarto viene anche notificato a Circe.
	 * 
	 * @throws Exception
	 *             in caso di errore.
	 */
	protected void scartaPerNessunaRichiestaTrovata(EsitoMSS esitoMss,
			boolean esitoInWait) throws Exception {
		esitoMss.setValido(false);
		esitoMss.setCausale_scarto("Nessuna richiesta corrispondente all'esito");
		if (!esitoInWait)
			scartaEsito(esitoMss);
		else
			scartaEsitoWait(esitoMss);

		log.write("2100", "causale:" + "Nessuna richiesta corrispondente all'esito"
				+ " esito:" + esitoMss.toString());
		notificaCirceScarto(esitoMss);
	}

	/**
	 * Notifica a Circe Espletamento Donor
	 * 
	 * @param esito
	 *            l'esito in processing
	 * @throws Exception
	 */
	protected final void notificaCirceEspletamentoDonor(EsitoMSS esito)
			throws Exception {
		CIRCEMapInfo mapinfo = null;
		RichiestaDonorDAO ricDonorDao = null;
		RichiestaDonor ricDonor = null;
		String data_cut_over_calc = null;

		log.write("9999","Notifica a Circe Espletamento Donor per esito "	+ esito.toString());
		ricDonorDao = new RichiestaDonorDAO();
		// Needs id_richiesta already set on the esito. A missing request raises an exception after
		// the caller has already changed the queues.
		ricDonor = ricDonorDao.loadDonorRequest(esito.getId_richiesta());

		if (ricDonor != null) {
			data_cut_over_calc = ricDonor.getData_cut_over_calc();

			mapinfo = CIRCEMapper.setInfoNotifica(
					2, esito
							.getData_ora_cessazione(), data_cut_over_calc);
			CirceController controller = CirceController.getInstance();
			controller.notifica(esito.getId_richiesta(), mapinfo);
		} else {
			throw new Exception("Richiesta " + esito.getId_richiesta()
					+ " inesistente durante la notifica di espletamento a Circe");
		}
	}

	/**
	 * Notifica a Circe Attivazione Recipient
	 * 
	 * @param esito
	 *            l'esito in lavorazione
	 * @throws Exception
	 */
	protected final void notificaCirceAttivazioneRecipient(EsitoMSS esito)
			throws Exception {
		CIRCEMapInfo mapinfo = null;
		RichiestaRecipientDAO ricRecipientDao = null;
		RichiestaRecipient ricRecipient = null;
		String data_cut_over_aom = null;
		String data_cut_over = null;

		log.write("9999","Notifica a Circe Attivazione Recipient per esito "+ esito.toString());
		ricRecipientDao = new RichiestaRecipientDAO();
		ricRecipient = ricRecipientDao.loadRecipientRequest(esito
				.getId_richiesta());

		if (ricRecipient != null) {
			data_cut_over_aom = ricRecipient.getData_cut_over_aom();
			data_cut_over = ricRecipient.getData_cut_over_calc();

			/*
			 * Se l'operatore donating e' TIM si usa una notifica dedicata
			 */

			if (ricRecipient.getCodice_operatore_donating().equalsIgnoreCase(
					"TIMT")) {
				// A donating operator code equal to this literal, ignoring case, gets a dedicated
				// notification with the calculated cut-over date. The code must not be null.
				mapinfo = CIRCEMapper
						.setInfoNotifica(
								10,
								esito.getData_ora_cessazione(), data_cut_over);
			} else {
				// Outside the listed states the AOM cut-over date is sent, and inside them the
				// calculated one. Both branches use the same notification type.
				if (ricRecipient.getStato() != StatoRichiestaRec.ACQUISITA
						&& ricRecipient.getStato() != StatoRichiestaRec.ACCODATA
						&& ricRecipient.getStato() != StatoRichiestaRec.INVIATA
						&& ricRecipient.getStato() != StatoRichiestaRec.PRESAINCARICO
						&& ricRecipient.getStato() != StatoRichiestaRec.SOSPESA) {
					mapinfo = CIRCEMapper
							.setInfoNotifica(
									6,
									esito.getData_ora_cessazione(),
									data_cut_over_aom);
				} else {
					mapinfo = CIRCEMapper
							.setInfoNotifica(
									6,
									esito.getData_ora_cessazione(),
									data_cut_over);
				}
			}

			CirceController controller = CirceController.getInstance();
			controller.notifica(esito.getId_richiesta(), mapinfo);
		} else {
			throw new Exception("Richiesta " + esito.getId_richiesta()
					+ " inesistente durante la notifica di attivazione a Circe");
		}

	}

	/**
	 * Notifica a Circe lo scarto della richiesta di riferimento
	 * 
	 * @param esito
	 *            l'esito in lavorazione
	 * @throws Exception
	 */
	protected final void notificaCirceScarto(EsitoMSS esito) throws Exception {

		log.write("9999","Notifica a Circe scarto esito MSS " + esito.toString());
		CirceController controller = CirceController.getInstance();
		controller.notificaScartoMSS(esito);

	}

	/**
	 * Scarta l'esito se per la richiesta corrispondente esiste gia' un esito
	 * in una delle tabelle dei processi
	 * 
	 * @param id_richiesta
	 *            l'id della richiesta corrispondente all'esito
	 * @param mss_in
	 *            l'esito da scartare
	 * @param tipo_processo
	 *            il tipo di processo (donor=1, recipient=2, porting=3,
	 *            cessazione=4, cessazione porting=5)
	 * @param esitoInWait
	 *            indicatore di scarto in wait. Se e' true si scarta anche
	 *            l'esito dalla coda dei WAIT, altrimenti si scarta dalla coda
	 *            principale
	 * @return true se l'esito e' stato scartato
	 * @throws Exception
	 */
	protected final boolean scartaSePresente(String id_richiesta,
			EsitoMSS mss_in, int tipo_processo, boolean esitoInWait)
			throws Exception {
		String nomeTabella = null;
		EsitoMSS ret[] = null;

		// Codes follow the javadoc: 1 donor, 2 recipient, 3 porting, 4 cessazione, 5 cessazione
		// porting. Unknown codes are logged and raise an exception with no message.
		switch (tipo_processo) {
		case 1:
			ret = mssdao.cercaInMSSDonor(id_richiesta);
			break;
		case 2:
			ret = mssdao.cercaInMSSRecipient(id_richiesta);
			break;
		case 3:
			ret = mssdao.cercaInMSSPorting(id_richiesta);
			break;
		case 4:
			ret = mssdao.cercaInMSSCessazione(id_richiesta);
			break;
		case 5:
			ret = mssdao.cercaInMSSCessazionePorting(id_richiesta);
			break;
		default:
			log.write("9999", "ATTENZIONE!!Processo non ancora implementato "
					+ ",tipo_processo:" + tipo_processo);
			throw new Exception();
		}

		// Any non-null result, even an empty array, means an esito for this request already
		// exists. This method discards it but does not notify Circe; the callers do that.
		if (ret != null) {
			mss_in.setValido(false);
			mss_in.setCausale_scarto("Esito duplicato in transazioni diverse");
			if (!esitoInWait)
				scartaEsito(mss_in);
			else
				scartaEsitoWait(mss_in);

			log.write("2100", "causale:"
					+ "Esito duplicato in transazioni diverse" + " esito:"
					+ mss_in.toString());
			return true;
		}
		return false;
	}
	
	/**
	 * Default for dispatchers that do not override it. Among the classes here, only MSSDDispatcher
	 * overrides it.
	 */
	public MSSEvent nightCheck(EsitoMSS esitoMss)  throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException("Operazione non supportata per gli esiti serali");
	}

}
