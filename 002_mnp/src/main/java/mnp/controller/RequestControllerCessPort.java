package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerCessPorting;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Scheduled process "AF". It moves ACQ requests to CESSATA TIMG or DA_INVIARE once the waiting
 * period after the data cut over has passed.
 */
public class RequestControllerCessPort implements Loggable, ProcessIF {
	protected ProcessLogger log;

        protected String codiceProcesso = "AF";
        protected String versione = "2.0.1.1";
	
	/**
	 * costruttore della classe
	 * inizializza l'oggetto di log
	 */
	public RequestControllerCessPort()  throws Exception {
		
		try {
			LogProcess logProcess = new LogProcess();
	
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
	
			this.log = new ProcessLogger (logProcess);	
		} catch (Exception ex) {
			System.out.println ("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}
	
	/**
	 * Metodi necessari per gestire il log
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

	/**
	 * Controllo della Data Cut Over
	 * desrizione algoritmo
	 * Leggo la lista di tutte le richieste che sono nello stato ACQ (Acquisita)
	 * Per ogni richiesta faccio:
	 * -- controllo se Data Cut Over + Parametro Globale "ATTESA_CESSAZIONE_PORTING" - 1 e' precedente alla data attuale
	 * -- avanzamento di stato in "CESSATA TIMG" se il numero e' TIMG, altrimenti in "DA_INVIARE"
	 * -- scrivo un msg di log con ID_RICHIESTA
	 *
	 */
	public void checkDataCutOver() throws Exception {

		UserTransaction utx = null;
		UserTransactionUtility trans = null;
		RichiestaCessPortingDAO dao = null;
		RichiestaCessPorting [] richieste = null;

		try {
			dao = new RichiestaCessPortingDAO();
			richieste = dao.getRichiestaACQUISITA();
		

			// A null list means no request is in ACQ; only a message is logged.
			if (richieste != null) {
				this.log.write("9999", new StringBuffer().append("Ci sono ").
					append(richieste.length).append(" richieste da controllare")
					.toString());

				//Prendo la Data Cut Over nel formato yyyy-MM-dd
				String sdata_cut_over = null;
				String sDateCalc = null;
				Date dateCalc = null;

				// Decides commit or rollback for the current request. It is set to true as each
				// transaction begins and cleared only when the state transition is refused.
				boolean eseguita_tx = false;
				
				for (int i = 0; i < richieste.length; i++) {
					
					sdata_cut_over = richieste[i].getData_cut_over();
					
					//Aggiungo i giorni di attesa cessazione porting alla data cut over
					sDateCalc = DateUtils.aggiungiGiorniSolari(sdata_cut_over, Resources.getAttesaCessazionePorting() - 1);
					
					//Verifico se la data appena ricavata è minore della data attuale
					dateCalc = DateUtils.toDate(sDateCalc, "yyyy-MM-dd");
	
					//Se l'esito è positivo sono passati il numero di giorni necessari dalla data cut over
					if (dateCalc.before(new Date())) {
						this.log.write("9999", new StringBuffer().append("Per la richiesta ")
							.append(richieste[i].getId_richiesta()).append(" sono passati ").append(Resources.getAttesaCessazionePorting()).append(" giorni").toString());
							
						try {
							utx = UserTransactionUtility.beginUserTransaction();
							eseguita_tx = true;
							
							try {
								// The MSISDN prefix alone chooses the target state.
								if (Func.isPrefixOLO(richieste[i].getMsisdn(), "TIMG")) {
									//Se la vecchia linea appartiene a TIMG va in CESSATA TIMG
									RequestManagerCessPorting.avanzaStatoInCessataTIMG(richieste[i]);
								} else {
                	                					//Avanzamento di stato in da_inviare
									RequestManagerCessPorting.avanzaStatoInDA_INVIARE(richieste[i]);
								}
        		                			log.write("0064", new StringBuffer().append(" IDRICHIESTA:").append(richieste[i].getId_richiesta()).toString());

							} catch (StateTransitionNotPossibleException ex) {
								// A refused transition is not an error. The transaction is rolled
								// back, 0054 is logged and the next request is processed.
								eseguita_tx = false;
								this.log.write("0054", new StringBuffer()
									.append(richieste[i].getId_richiesta())
									.append(" - ").append(2).append("/")
									.append(4).toString());
                					}

							if (eseguita_tx) {
								UserTransactionUtility.endUserTransaction(utx, true);
							} else {
								UserTransactionUtility.endUserTransaction(utx, false);
							}
						} catch (Exception ex) {
							// Any other per-request failure rolls back, logs 0083 and continues
							// with the next request.
							ex.printStackTrace();
							if (utx != null)
								UserTransactionUtility.endUserTransaction(utx, false);
							
							this.log.write("0083", richieste[i].getId_richiesta());
						}
					}
				}
			} else {
				this.log.write("9999", "Nessuna richiesta da controllare");
			}
		} catch (Exception ex) {
			this.log.write("1600", "");
			throw ex;
		}
	}

	/**
	 * Metodo di ingresso principale
	 */
	public void execute(String []args) throws Exception {

		try {
			this.log.write("0001", new StringBuffer().append(" versione ").append(this.versione).toString());	
			this.checkDataCutOver();
			this.log.write("0002", "");	
		} catch (Exception ex) {
			this.log.write("0003", "");	
			throw ex;
		}			
	}
	/**
	 * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		return(false);
	}

}
