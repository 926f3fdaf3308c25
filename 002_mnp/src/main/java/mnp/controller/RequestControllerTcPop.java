package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaDonor;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

/**
 * Batch process "AK". It creates TC requests first for donor POP requests and then for
 * virtual-recipient POP requests, both selected relative to two working days before today.
 */
public class RequestControllerTcPop implements Loggable, ProcessIF {

	/**
	 * La property log memorizza un riferimento al proprio Process Logger
	 */
	protected ProcessLogger log;
	/**
	 * Il codice del processo
	 */
	protected String codiceProcesso = "AK";
	/**
	 * La versione di questo processo
	 */
	protected String versione = "1.0";

	private final static int TC_GO_LIVE_FROM_DCOC = 2;

	public RequestControllerTcPop() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

	/**
	 * Carica le richieste di donor POP e ne trasferisce il credito
	 */
	protected void creaRichiesteTcDonorStrdAH() {
		RichiestaDonor[] richiesteDonorStrdAH = null;
		// Riferimento alla dao delle richieste Donor
		RichiestaDonorDAO richiestaDonorDao = null;

		log.write("9999", "Esecuzione di creaRichiesteTcDonorStrdAH");
		try {
			// Ottengo un riferimento alla dao delle richieste Donor
			richiestaDonorDao = new RichiestaDonorDAO();
			// Data di riferimento: due giorni lavorativi fa
			Date dateRif = DateUtils.aggiungiGiorniLavorativi(new Date(), -2);
			// Leggo le richieste Donor
			richiesteDonorStrdAH = richiestaDonorDao.loadRichPopDonorConTrasferimentoCredito(dateRif);
			trasferisciCredito(richiesteDonorStrdAH);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("0005", "PROBLEMI NEL CARICAMENTO DELLE RICHIESTE POP DI CUI TRASFERIRE IL CREDITO");
		}
		log.write("9999", "Esecuzione di creaRichiesteTcDonorStrdAH terminata");
	}

	/**
	 * Carica le richieste di recipient virtuale POP e ne trasferisce il credito
	 */
	protected void creaRichiesteTcPopRecipientVirtuale() {
		List richiesteRecVirtList = null;
		MnpGestRichRecVirtDAO richiestaRecVirtDAO = null;

		log.write("9999", "Esecuzione di creaRichiesteTcPopRecipientVirtuale");
		// Each phase catches its own errors and logs 0005, so a failure in the donor phase does
		// not prevent the virtual-recipient phase. The 0003 path in execute is reached only if a
		// log write throws.
		try {
			// Data di riferimento: due giorni lavorativi fa
			Date dateRif = DateUtils.aggiungiGiorniLavorativi(new Date(), -2);
			// Ottengo un riferimento alla dao delle richieste di recipient virtuale
			richiestaRecVirtDAO = new MnpGestRichRecVirtDAO();
			// Leggo le richieste di recipient virtuale
			richiesteRecVirtList = richiestaRecVirtDAO.findPopRichVirtForTc(dateRif);
			trasferisciCreditoRecipientVirtuale(richiesteRecVirtList);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("0005", "PROBLEMI NEL CARICAMENTO DELLE RICHIESTE VIRTUALI POP DI CUI TRASFERIRE IL CREDITO");
		}
		log.write("9999", "Esecuzione di creaRichiesteTcPopRecipientVirtuale terminata");
	}

	/**
	 * Restituisce un'insieme di informazioni utili al LogManager per la
	 * registrazione del processo
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;

	}

	private final void trasferisciCredito(RichiestaDonor[] richieste) {
		UserTransaction uTX = null;

		// A null array from the DAO means nothing to transfer. Each request is handled in its own
		// transaction, so a failure rolls back only that request.
		if (richieste != null) {

			for (int i = 0; i < richieste.length; i++) {
				try {
					uTX = UserTransactionUtility.beginUserTransaction();

					// Creo un RichiestaDonorBO
					RichiestaDonorBO donorBO = new RichiestaDonorBO(richieste[i]);
					// Creo la richiesta di tc
					donorBO.createTcRequest(0.0F, new Date(), false, null, log);

					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("9999", new StringBuffer().append("Creata richiesta TC per idrichiesta:").append(
							richieste[i].getId_richiesta()).toString());

				} catch (Exception ex) {
					ex.printStackTrace();
					log.write("0096", richieste[i].getId_richiesta());
					try {
						UserTransactionUtility.endUserTransaction(uTX, false);
					} catch (Exception ex1) {
						System.out.println("Rollback della transazione eseguito precedentemente");
					}

				}
			}
		}

	}

	/**
	 * The list must not be null. Iterating a null list throws here and is caught by the caller,
	 * which logs 0005.
	 */
	private final void trasferisciCreditoRecipientVirtuale(List richiesteRecVirtList) {
		UserTransaction uTX = null;
		MnpGestRichRecVirt richiesta = null;

		Iterator iterator = richiesteRecVirtList.iterator();
		while (iterator.hasNext()) {
			richiesta = (MnpGestRichRecVirt) iterator.next();
			try {
				uTX = UserTransactionUtility.beginUserTransaction();
				RichiestaRecipientVirtualeBO recipientVirtBO = new RichiestaRecipientVirtualeBO(richiesta);

				// Creo la nuova richiesta
				recipientVirtBO.createTcRequest(0.0F, new Date(), false, null, log);

				// The success message is written only after the commit, so a logged id always
				// corresponds to a committed TC request.
				UserTransactionUtility.endUserTransaction(uTX, true);
				log.write("9999", new StringBuffer().append("Creata richiesta TC per idrichiesta:").append(
						richiesta.getIdRichiesta()).toString());

			} catch (Exception ex) {
				// Failure of one request is logged with code 0096 and its id, then rolled back;
				// the loop continues with the next request. A failure of the rollback itself is
				// printed and ignored.
				ex.printStackTrace();
				log.write("0096", richiesta.getIdRichiesta());
				try {
					UserTransactionUtility.endUserTransaction(uTX, false);
				} catch (Exception ex1) {
					System.out.println("Rollback della transazione eseguito precedentemente");
				}

			}
		}
	}

	/**
	 * Esegue il processo
	 */
	public void execute(String[] args) throws Exception {
		// Scrivo nel log il messaggio di inizio esecuzione del processo
		try {
			// Logged with an empty detail because this process takes no arguments; args is never
			// read.
			log.write("0001", new StringBuffer().append(" versione ").append(versione).toString());
			// Creo le richieste TC per le richieste donor e recipient virtuale POP
			this.creaRichiesteTcDonorStrdAH();
			this.creaRichiesteTcPopRecipientVirtuale();

			log.write("0002", "");
		} catch (Exception ex) {
			log.write("0003", "");
			throw ex;
		}

	}

	/**
	 * @see ProcessIF
	 */
	public boolean requiredTX() {
		// il processo non deve partire con una transazione aperta
		return false;
	}
}
