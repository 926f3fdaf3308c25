package mnp.internalflow.in.mss;

import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.MSSEvent;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

/**
 * Pattern Singleton. Processo che gestisce gli esiti ricevuti da MSS di tipo
 * D-D1-D2.
 */

public class MSSDDispatcher extends MSSDispatcher {
	/**
	 * Created lazily by getInstance; every caller shares this one instance, with its logger and
	 * DAO.
	 */
	private static volatile MSSDDispatcher onlyInstance = null;
	/**
	 * Caches the Class object that getInstance locks on. It is filled on the first call.
	 */
	static Class mssDDispatcherClass;

	/**
	 * Ritorna l'unica istanza di questo processo.
	 * 
	 * @return l'unica istanza di questo processo.
	 * 
	 * @throws Exception
	 *             in caso di errore.
	 */
	public static MSSDDispatcher getInstance() throws Exception {
		// First check (no locking): It might not be there yet.
		if (onlyInstance == null) {
			// The lock is this class's own Class object, so other dispatchers' getInstance calls
			// never contend with this one.
			Class c1;
			if (mssDDispatcherClass == null) {
				c1 = classForName("mnp.internalflow.in.mss.MSSDDispatcher");
				mssDDispatcherClass = c1;
			} else {
				c1 = mssDDispatcherClass;
			}
			// Second check with lock
			synchronized (c1) {
				// Re-checked under the lock so that two threads which both saw null build only one
				// instance.
				if (onlyInstance == null) {
					onlyInstance = new MSSDDispatcher();
				}
			}
		}

		return onlyInstance;
	}

	/**
	 * Costruttore di default
	 * 
	 * @throws Exception
	 *             in caso di errore
	 */
	private MSSDDispatcher() throws Exception {
		super(); // costruttore della superclasse
	}

	/**
	 * Controlla l'esito ricevuto. Una volta controllato lo trasforma da
	 * ricevuto a gestito, messo in wait o scartato.
	 * 
	 * @param esitoMss
	 *            l'esito da controllare
	 * @return un evento per i processi di "start".Null in caso di esito che non
	 *         fa partire alcun processo
	 * @throws Exception
	 *             in caso di errore
	 */
	public MSSEvent check(EsitoMSS esitoMss) throws Exception {

		RichiestaDonorDAO ricDonorDao = null;
		RichiestaDonor ricDonor[] = null;
		RichiestaPortingDAO ricPortingDao = null;
		RichiestaPorting ricPorting[] = null;
		RichiestaRecipientDAO ricRecipientDao = null;
		RichiestaRecipient ricReintegro[] = null;
		RichiestaCessazioneDAO ricCessazioneDao = null;
		RichiestaCessazione ricCessazione[] = null;
		String id_richiesta = null;

		MSSEvent mssEvent = null;

		try {
			log.write("0001", " MSS D-D1-D2 versione " + versione);
			log.write("2101", Func.getFieldDescription(esitoMss));

			/* Cerco prima nelle richieste di ATTIVO_DONOR possibilmente presenti */
			ricDonorDao = new RichiestaDonorDAO();
			// A non-null array counts as a match, so each lookup must return null, not an empty
			// array, when the MSISDN has no active request. The process methods read element 0.
			// All four lookups run before any decision because the conflict check needs every
			// result.
			ricDonor = ricDonorDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());

			ricDonorDao = null;

			/* Cerco prima nelle richieste di PORTING_IN possibilmente presenti */
			ricPortingDao = new RichiestaPortingDAO();
			ricPorting = ricPortingDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());

			ricPortingDao = null;

			/* Cerco prima nelle richieste di RECIPIENT possibilmente presenti */
			ricRecipientDao = new RichiestaRecipientDAO();
			ricReintegro = ricRecipientDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());

			ricRecipientDao = null;

			/* Cerco prima nelle richieste di CESSAZIONE possibilmente presenti */
			ricCessazioneDao = new RichiestaCessazioneDAO();
			ricCessazione = ricCessazioneDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());

			ricCessazioneDao = null;
			
			// Se ho piu' processi facenti capo allo stesso esito devo scartarlo
			if (((ricReintegro != null && ricCessazione != null)
					|| (ricReintegro != null && ricDonor != null)
					|| (ricReintegro != null && ricPorting != null)
					|| (ricCessazione != null && ricDonor != null)
					|| (ricCessazione != null && ricPorting != null)
					|| (ricDonor != null && ricPorting != null))) 
			{
				// Two or more request types matching the same MSISDN discard the esito from the
				// main queue, and no start event is produced.
				scartaPerPresenzaInPiuProcessi(esitoMss, false);
				mssEvent = null;
			} // Se NESSUNA richiesta ha generato l'esito devo mettere in wait lo
			else if ((ricReintegro == null && ricCessazione == null
					&& ricDonor == null && ricPorting == null)) 
			{				
				// esito.
				// Ma prima controllo che l'esito non sia gia' stato messo in
				// MSSWAIT. Nel caso avvenga lo scarto !
				if (mssdao.cercaInMSSWaitDWaiting(esitoMss.getMsisdn()) == null) {
					// The esito is saved to the wait table before it is removed from the main
					// queue, so if the save throws, the esito stays queued.
					mssdao.salvaEsitoMSSWait(esitoMss);
					mssdao.deleteEsitoMSS(esitoMss);
					log.write("9999", "Messo in wait esito:"
							+ esitoMss.toString());
					mssEvent = null;
				} else {
					// A waiting esito already exists for this MSISDN, so this one is discarded
					// from the main queue and reported to Circe instead.
					esitoMss
							.setCausale_scarto("Esito duplicato in transazioni diverse");
					scartaEsito(esitoMss);
					log.write("2100", "causale:"
							+ "Esito duplicato in transazioni diverse" + " esito:"
							+ esitoMss.toString());
					notificaCirceScarto(esitoMss);
					mssEvent = null;
				}

			} else if (ricReintegro != null) {
				// At this point exactly one of the four arrays is non-null, so the order of these
				// branches does not change which process is chosen.
				mssEvent = processRecipient(esitoMss, ricReintegro);
			} else if (ricCessazione != null) {
				mssEvent = processCess(esitoMss, ricCessazione);
			} else if (ricDonor != null) {
				mssEvent = processDonor(esitoMss, ricDonor);
			} else if (ricPorting != null) {
				mssEvent = processPorting(esitoMss, ricPorting);
			}

			log.write("0002", " MSS D-D1-D2");

		} catch (Exception ex) {
			log.write("0003", " MSS D-D1-D2");
			// The failure is logged and rethrown unchanged. Steps already done on the queues are
			// not undone here.
			throw ex;
		}

		return mssEvent;

	}

	/**
	 * Processa un esito di tipo Recipient, controlla la presenza nelle tabelle
	 * degli esiti MSS
	 * 
	 * @param esitoMss
	 *            esito da processare
	 * @param ricReintegro
	 *            array di richieste che corrispondono all'esito in processing
	 * @return l'evento di start del processo di recipient
	 * @throws Exception
	 */
	private final MSSEvent processRecipient(EsitoMSS esitoMss,
			RichiestaRecipient[] ricReintegro) throws Exception {
		MSSEvent mssEvent = null;
		// Assegno l'id di richiesta all'esito
		esitoMss.setId_richiesta(ricReintegro[0].getId_richiesta());
		// The request id is set on the esito first so the discard record and the Circe
		// notification carry it. Only the first matching request is used.
		if (scartaSePresente(ricReintegro[0].getId_richiesta(), esitoMss, 2,
				false)) {
			notificaCirceScarto(esitoMss);
			mssEvent = null;
		} else {
			// The esito is saved and removed from the main queue before the notification. If the
			// notification throws, the esito has already been moved.
			mssdao.salvaEsitoMSSRecipient(esitoMss);
			mssdao.deleteEsitoMSS(esitoMss);
			// Reintegra notifica a Circe l'attivazione
			notificaCirceAttivazioneRecipient(esitoMss);

			mssEvent = new MSSEvent();
			mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
			mssEvent.setTipoProcesso("R");

			log.write("9999", "Esito associato a processo Recipient, id_richiesta:"
					+ esitoMss.getId_richiesta());
		}

		return mssEvent;
	}

	/**
	 * Processa un esito di tipo Cessazione, controlla la presenza nelle tabelle
	 * degli esiti MSS
	 * 
	 * @param esitoMss
	 *            esito da processare
	 * @param ricCessazione
	 *            array di richieste che corrispondono all'esito in processing
	 * @return l'evento di start del processo di cessazione
	 * @throws Exception
	 */
	private final MSSEvent processCess(EsitoMSS esitoMss,
			RichiestaCessazione[] ricCessazione) throws Exception {
		MSSEvent mssEvent = null;
		// Assegno l'id di richiesta all'esito
		esitoMss.setId_richiesta(ricCessazione[0].getId_richiesta());
		// Same flow as processRecipient with process type 4, but nothing is notified on success.
		if (scartaSePresente(ricCessazione[0].getId_richiesta(), esitoMss, 4,
				false)) {
			notificaCirceScarto(esitoMss);
			mssEvent = null;
		} else {
			mssdao.salvaEsitoMSSCessazione(esitoMss);
			mssdao.deleteEsitoMSS(esitoMss);

			mssEvent = new MSSEvent();
			mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
			mssEvent.setTipoProcesso("C");

			log.write("9999", "Esito associato a processo di Cessazione, id_richiesta"
					+ esitoMss.getId_richiesta());
		}
		return mssEvent;
	}

	/**
	 * Processa un esito di tipo Donor, controlla la presenza nelle tabelle
	 * degli esiti MSS
	 * 
	 * @param esitoMss
	 *            esito da processare
	 * @param ricDonor
	 *            array di richieste che corrispondono all'esito in processing
	 * @return l'evento di start del processo di donor
	 * @throws Exception
	 */
	private final MSSEvent processDonor(EsitoMSS esitoMss,
			RichiestaDonor[] ricDonor) throws Exception {
		MSSEvent mssEvent = null;
		// Assegno l'id di richiesta all'esito
		esitoMss.setId_richiesta(ricDonor[0].getId_richiesta());
		// Same flow as processRecipient with process type 1. The espletamento notification below
		// depends on the id already set on the esito.
		if (scartaSePresente(ricDonor[0].getId_richiesta(), esitoMss, 1, false)) {
			notificaCirceScarto(esitoMss);
			mssEvent = null;
		} else {
			mssdao.salvaEsitoMSSDonor(esitoMss);
			mssdao.deleteEsitoMSS(esitoMss);
			// EP notifica a Circe espletamento
			notificaCirceEspletamentoDonor(esitoMss);

			mssEvent = new MSSEvent();
			mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
			mssEvent.setTipoProcesso("D");

			log.write("9999", "Esito associato a processo Donor, id_richiesta:"
					+ esitoMss.getId_richiesta());
		}

		return mssEvent;
	}

	/**
	 * Processa un esito di tipo Porting (Gestione Terze Parti), controlla la
	 * presenza nelle tabelle
	 * 
	 * @param esitoMss
	 *            esito da processare
	 * @param ricPorting
	 *            array di richieste che corrispondono all'esito in processing
	 * @return l'evento di start del processo di Porting (Terze Parti)
	 * @throws Exception
	 */
	private final MSSEvent processPorting(EsitoMSS esitoMss,
			RichiestaPorting[] ricPorting) throws Exception {
		MSSEvent mssEvent = null;
		// Assegno l'id di richiesta all'esito
		esitoMss.setId_richiesta(ricPorting[0].getId_richiesta());
		// Same flow as processRecipient with process type 3, but nothing is notified on success.
		if (scartaSePresente(ricPorting[0].getId_richiesta(), esitoMss, 3,
				false)) {
			notificaCirceScarto(esitoMss);
			mssEvent = null;
		} else {
			mssdao.salvaEsitoMSSPorting(esitoMss);
			mssdao.deleteEsitoMSS(esitoMss);

			mssEvent = new MSSEvent();
			mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
			mssEvent.setTipoProcesso("P");

			log.write("9999","Esito associato a processo di Porting Terze Parti, id_richiesta:"
					+ esitoMss.getId_richiesta());
		}

		return mssEvent;
	}

	/**
	 * Processa un esito di tipo Cessazione Porting
	 * 
	 * @param esitoMss
	 *            esito da processare
	 * @return l'evento di start del processo di Cessazione Porting
	 * @throws Exception
	 */
	public MSSEvent nightCheck(EsitoMSS esitoMss)  throws UnsupportedOperationException, Exception {
		MSSEvent mssEvent = null;
		try {
			log.write("0001", " MSS D-D1-D2 versione " + versione);
			log.write("2101", Func.getFieldDescription(esitoMss));
			// This is the evening path. Unlike check, it makes no request lookup and no duplicate
			// check.
			mssEvent = processCessPorting(esitoMss);
			log.write("0002", " MSS D-D1-D2");

		} catch (Exception ex) {
			log.write("0003", " MSS D-D1-D2");
			throw ex;
		}
		return mssEvent;

	}

	private final MSSEvent processCessPorting(EsitoMSS esitoMss)
			throws Exception {
		MSSEvent mssEvent = null;
		try {
			// There is no request id on this path, so a fresh unique id is generated and the event
			// carries it instead.
			esitoMss.setUniqueID(Func.createUniqueID());
			mssdao.salvaEsitoMSSCessazionePorting(esitoMss);
			// The esito is removed from the wait queue, not the main one, so this path expects it
			// to be in the wait queue.
			mssdao.deleteEsitoMSSWait(esitoMss);
			mssEvent = new MSSEvent();
			mssEvent.setIdRichiesta(esitoMss.getUniqueID());
			mssEvent.setTipoProcesso("K");
			log.write("9999","Esito associato a processo di Cessazione di Porting");

			return mssEvent;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so getInstance need not
	 * handle it.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
