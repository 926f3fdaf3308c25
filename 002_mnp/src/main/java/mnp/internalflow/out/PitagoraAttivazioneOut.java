/*
 * Runs as a scheduled process in two phases, always populate then file generation. First, HZ
 * requests waiting to be sent become PitagoraOut objects. Each is inserted, and its request's
 * da_inviare flag is cleared, in one transaction per request. Second, PitagoraOut rows with
 * da_inviare 1 are loaded and processed by PitagoraController. They are marked with da_inviare 0
 * and a file name, turned into records and sent as a file, all inside one transaction. Every step
 * writes coded messages through the ProcessLogger built in the constructor.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.PitagoraDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.systemcontroller.pitagora.PitagoraController;
import mnp.utility.Func;
import mnp.utility.Resources;

public class PitagoraAttivazioneOut extends InternalSenderProcess implements Loggable, ProcessIF {

	/**
	 * The logger is keyed by codiceProcesso, and versione is written in the start message.
	 */
	private ProcessLogger log;
	private String codiceProcesso = "CG";
	private String versione = "2.1.3";
	
	private PitagoraDAO pitagoraDao;
	private RichiestaHZDAO richiestaHZDao;
	
	//Costruttore
	public PitagoraAttivazioneOut() throws Exception {
		super(false);
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			// A logger that cannot be built aborts construction, so the process never runs without
			// logging.
			throw ex;
		}
		pitagoraDao = new PitagoraDAO();
		richiestaHZDao = new RichiestaHZDAO();
	}
	
	private void popolaPitagoraOut() throws Exception {
		
		UserTransaction uTX = null;
		List pitagoraOutList = null;

		//carico le richieste da inviare a Pitagora
		try {
			List richieste = richiestaHZDao.loadRequestToSend();
			// A null or empty list leaves pitagoraOutList null, and the insert phase then does
			// nothing.
			if (richieste != null && richieste.size() != 0) {
				//creo gli oggetti di tipo PitagoraOut
				pitagoraOutList = this.creaPitagoraOut(richieste);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("0005", "");
			// Conversion stops at the first bad request, so any load or conversion error aborts
			// the whole phase before anything is written.
			throw ex;
		}

		//Scrivo la lista di oggetti PitagoraOut nella tabella corrispondente
		if (pitagoraOutList == null || pitagoraOutList.size() == 0) {
			//passo al giro successivo
		} else {
			PitagoraOut pitagoraOut = null;
			Iterator iter = pitagoraOutList.iterator();
			while (iter.hasNext()) {
				pitagoraOut = (PitagoraOut)iter.next();
				try {
					//UserTransaction
					uTX = UserTransactionUtility.beginUserTransaction();
					// Clearing the request flag and inserting the out row share a transaction, so
					// a request is never marked sent without its row, or the other way round.
					richiestaHZDao.updateDaInviareByID(pitagoraOut.getIdRichiesta(), 0);
					pitagoraDao.insertPitagoraOut(pitagoraOut);
					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("0095", "HZ_PITAGORA_OUT: " + pitagoraOut.getIdRichiesta());
				} catch (Exception ex) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					// The log is written only when an id is known.
					if (pitagoraOut != null && pitagoraOut.getIdRichiesta() != null) {
						log.write("0096", " " + pitagoraOut.getIdRichiesta());
						log.write("9999", Func.getFieldDescription(pitagoraOut));
					}
				}
			}
		}
	}
	
	private void generaPitagoraFile(String pathFile) throws Exception {
		
		//Variabili
		UserTransaction uTX = null;
		String fileName = null;
		String filePath = null;
		List pitagoraOutList = null;
		String records[] = null;

		//carico gli oggetti da mettere nel file
		try {
			// Only rows still flagged 1 are read, so rows sent in an earlier run are not picked up
			// again.
			pitagoraOutList = pitagoraDao.loadPitagoraOutByDaInviare(1);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("0005", "");
			throw ex;
		}
		//provo a scrivere la lista
		if (pitagoraOutList != null && pitagoraOutList.size() > 0) {
			// Processing, flag update, file build and send all share one transaction. If the send
			// fails, the flags go back to 1 and the rows are retried on the next run.
			try {
				//UserTransaction
				uTX = UserTransactionUtility.beginUserTransaction();
				//variabili di comodo
				fileName = this.getNomeFile(Resources.getPitagoraAttivazionePrefix(), true);
				filePath = pathFile;
				//effettuo le necessarie elaborazioni del caso sugli oggetti che si caricano
				PitagoraController.getInstance().processaAttivazioneOut(pitagoraOutList);
				//Update da_inviare a 0
				this.updatePitagoraOut(pitagoraOutList, fileName);
				//creo il file
				records = PitagoraController.getInstance().creaAttivazioneOut(pitagoraOutList);
				// The records are built after updatePitagoraOut, from the same objects, which
				// already hold da_inviare 0 and the file name.
				this.send(fileName, filePath, records, true);
				log.write("3002", fileName);
				//commit
				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (Exception ex) {
				ex.printStackTrace();
				//rollback
				UserTransactionUtility.endUserTransaction(uTX, false);
				// fileName is null in this message when getNomeFile itself failed.
				log.write("3001", fileName);
				throw ex;
			}
		}
	}

	/**
	 * Changes each object in place before saving it, and the caller goes on using those objects.
	 * The first failed save logs 0007 and rethrows, which makes generaPitagoraFile roll back the
	 * whole batch.
	 */
	private void updatePitagoraOut(List pitagoraOutList, String fileName) throws Exception {
		//variabili
		PitagoraOut pitagoraOut = null;
		//provo a fare l'update
		for (int i = 0; i < pitagoraOutList.size(); i++) {
			pitagoraOut = (PitagoraOut)pitagoraOutList.get(i);
			pitagoraOut.setDaInviare(0);
			pitagoraOut.setNomeFile(fileName);
			try {
				pitagoraDao.updatePitagoraOut(pitagoraOut);
			} catch (Exception ex) {
				log.write("0007", "HZ_PITAGORA_OUT");
				throw ex;
			}
		}
	}

	private List creaPitagoraOut(List richieste) throws Exception {

		List pitagoraOutList = new ArrayList();
		PitagoraOut pitagoraOut = null;
		RichiestaHZ richiestaHZ = null;
		Integer tipoOrdine = null;
		Integer dettaglioTipoOrdine = null;

		for (int i = 0; i < richieste.size(); i++) {
			try {
				richiestaHZ = (RichiestaHZ)richieste.get(i);
				// The order type comes from the process type. The order-type detail comes from
				// that type plus the cessazione-rientro value, and it is set only when it is not
				// null.
				tipoOrdine = PitagoraController.getTipoOrdineByTipoProcesso(richiestaHZ.getTipoProcesso());
				dettaglioTipoOrdine = PitagoraController.getDettaglioTipoOrdine(tipoOrdine, richiestaHZ.getCessazioneRientro());
				
				pitagoraOut = new PitagoraOut();
				pitagoraOut.setIdRichiesta(richiestaHZ.getIdRichiesta());
				pitagoraOut.setDataOrdine(richiestaHZ.getDataRicezioneRichiesta());
				pitagoraOut.setDataAttesaConsegnaServizio(richiestaHZ.getDacCalc());
				pitagoraOut.setTipoOrdine(tipoOrdine);
				if (dettaglioTipoOrdine != null) {
					pitagoraOut.setDettaglioTipoOrdine(dettaglioTipoOrdine);
				}
				pitagoraOut.setDirectoryNumber(richiestaHZ.getDirectoryNumber());
				// The routing number is the configured prefix joined to the request's rgn. For
				// example, prefix X and rgn 123 give X123.
				pitagoraOut.setRoutingNumber(Resources.getPitagoraRgnPrefix() + richiestaHZ.getRgn());
				pitagoraOut.setCodiceFiscalePartitaIva(richiestaHZ.getCodiceFiscalePartitaIva());
				//recupero il nome o la ragione sociale
				if (richiestaHZ.getCognomeCliente() == null || richiestaHZ.getCognomeCliente().length() == 0) {
					pitagoraOut.setCognomeCliente(richiestaHZ.getDenominazioneSociale());
				} else {
					pitagoraOut.setCognomeCliente(richiestaHZ.getCognomeCliente());
				}
				pitagoraOut.setVia(richiestaHZ.getVia());
				pitagoraOut.setLocalita(richiestaHZ.getLocalita());
				pitagoraOut.setNumeroCivico(richiestaHZ.getNumeroCivico());
				pitagoraOut.setCodiceComune(richiestaHZ.getCodiceComune());
				pitagoraOut.setNote(richiestaHZ.getNote());
				// The contract date comes from getDac, while the expected service delivery date
				// above uses getDacCalc.
				pitagoraOut.setDataSottoscrizioneContratto(richiestaHZ.getDac());

				//Aggiungo l'oggetto alla lista
				pitagoraOutList.add(pitagoraOut);
			} catch (Exception ex) {
				log.write("9999", Func.getFieldDescription(richiestaHZ));
				log.write("9999", Func.getFieldDescription(pitagoraOut));
				throw ex;
			}
		}
		
		return pitagoraOutList;
	}
	
	//Procedure di logging
	public LogInfo getLogInfo() {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	public void execute(String[] args) throws Exception {
		try {

			// Logs the start message with the version.
			log.write("0001",
					  " versione " + this.versione);

			this.popolaPitagoraOut();
			this.generaPitagoraFile(Resources.getPitagoraOutPath());

			log.write("0002", "");
		} catch (Exception ex) {
			log.write("0003", "" + ex.getMessage());
			ex.printStackTrace();
			// Errors are logged with code 0003 and rethrown to the scheduler.
			throw ex;
		}
	}

	public boolean requiredTX() {
		// Returns false, and the process opens and ends its own user transactions.
		return false;
	}
}
