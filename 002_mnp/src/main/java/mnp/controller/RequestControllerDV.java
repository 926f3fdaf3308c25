/*
 * Moves virtual-donor porting requests through their states in three batch phases, chosen by the
 * first command-line flag. With -l, Acquisita and Accodata requests become Lavorabile or Accodata
 * by comparing the computed cut-over date with the requested one and with maintenance days. With
 * -p, requests flagged for cancellation are cancelled first, and only then do Lavorabile requests
 * move to PresaInCarico. With -e, Validata requests move to AttesaEvasione. Each request runs in
 * its own UserTransaction, committed on success and rolled back on failure.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDataManutenzioneDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.loader.DonorVirtualeLoader;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.DateEvent;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.utility.date.RecipientDateManager;

/**
 * Controller delle richieste Donor Virtuale:
 * lavorabilita', presa in carico ed evasione
 */
public class RequestControllerDV implements Loggable, ProcessIF
{
	protected ProcessLogger log;

	protected String codiceProcesso = "AG";
	protected String versione = "2.0.1.1";

	/**
	 * Shared by every request in checkLavorabilita to test whether a computed cut-over date falls
	 * on a maintenance day. It is created only after the logger succeeds.
	 */
	private MnpDataManutenzioneDAO mnpDataManutenzioneDao = null;

	public RequestControllerDV() throws Exception
	{
		try {
			LogProcess logProcess = new LogProcess();

			logProcess.setCodice (this.codiceProcesso);
			logProcess.setProcess (this);

			this.log = new ProcessLogger (logProcess);
		} catch(Exception ex) {
			System.out.println ("Errore nella creazione del ProcessLogger");
			throw ex;
		}
		mnpDataManutenzioneDao = new MnpDataManutenzioneDAO();
	}

	/**
	 * Controllo se una richiesta deve essere avanzata da stato "Acquisita" o "Accodata" a "Lavorabile"
	 * Recupera tutte le richieste in stato Acquisita e Accodata
	 * Per ogni richiesta eseguo la seguente procedura:
	 *   Avvio la transazione
	 *   Se la richiesta e' Accodata ricalcolo la data cut over calcolata
	 *   Se Data Cut Over Calcolata >= Data Cut Over e non e' un giorno di manutenzione --> pongo la richiesta in stato "Lavorabile"
	 *   Altrimenti, se la richiesta e' Acquisita, la pongo in stato "Accodata"
	 *   Termino la transazione
	 */
	private void checkLavorabilita() throws Exception
	{

		try {

			// State codes 1 and 3 are the Acquisita and Accodata states named in the method's
			// description.
			List states = new ArrayList();
			states.add(new Long(1));
			states.add(new Long(3));

			String idRichiesta = null;

			// Unlike getRequestsByCriteria, this returns request ids (cast to String below). A
			// business object is built from each id inside its own transaction.
			List richiesteLavorabili = DonorVirtualeLoader.getIdRequestsByCriteria(states);

			UserTransaction uTX = null;

			for(int i=0; i < richiesteLavorabili.size(); i++) {
				try {


					uTX = UserTransactionUtility.beginUserTransaction();

					idRichiesta = (String) richiesteLavorabili.get(i);

					RichiestaDonorVirtualeBO richiestaVirtualeBO =  new RichiestaDonorVirtualeBO(idRichiesta);

					MnpGestRichDonorVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();

					//CONTROLLO BLOCCANTE
					DonorVirtualeLoader.LockRequest(richiestaVirtuale);

					//RICALCOLO LA DATA CUT OVER
					if (3L == richiestaVirtuale.getStato().longValue())
					{
						Date dtDataCutOverCalc = recalcDataCutOver(richiestaVirtuale);
						richiestaVirtuale.setDataCutOverCalc(dtDataCutOverCalc);
						richiestaVirtualeBO.update();
					}

					//AVANZAMENTO DI STATO
					if ( (3L == richiestaVirtuale.getStato().longValue() || 1L == richiestaVirtuale.getStato().longValue() ) &&
							richiestaVirtuale.getDataCutOverCalc().compareTo(richiestaVirtuale.getDataCutOver()) >= 0 &&
							(!mnpDataManutenzioneDao.isManutenzione(richiestaVirtuale.getDataCutOverCalc())))
					{

							richiestaVirtualeBO.avanzaStatoInLavorabile(this.log);

					}

					if ( (1L == richiestaVirtuale.getStato().longValue()) &&
						( richiestaVirtuale.getDataCutOverCalc().compareTo(richiestaVirtuale.getDataCutOver()) < 0 || mnpDataManutenzioneDao.isManutenzione(richiestaVirtuale.getDataCutOverCalc()) )) {

							richiestaVirtualeBO.avanzaStatoInAccodata("Data cut over richiesta dal cliente > data cut over calcolata", this.log);

					}

					// Commits the recalculated date together with any state change for this
					// request.
					UserTransactionUtility.endUserTransaction(uTX, true);

				} catch (StateTransitionNotPossibleException e) {
					UserTransactionUtility.endUserTransaction(uTX, false);
				} catch (Exception e) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					this.log.error(new StringBuffer().append("ERRORE DURANTE IL PROCESSAMENTO DELLA RICHIESTA - ID_RICHIESTA:").append(idRichiesta).toString());
					e.printStackTrace();
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Annulla le richieste da annullare e avanza in presa in carico le richieste lavorabili
	 */
	private void checkPresaInCarico() throws Exception {
		try {
			try {
				// The three cancellation lists are processed in this order. Any error other than
				// an impossible transition propagates from annullaRichieste and skips the
				// PresaInCarico step entirely.
				List richiesteAnnullamentoContestuale = DonorVirtualeLoader.getRequestAnnullamentoContestuale();
				annullaRichieste(richiesteAnnullamentoContestuale);


				List richiesteAnnullamentoStatiNonAnnullabili = DonorVirtualeLoader.getRequestsAnnullamentoStatiNonAnnullabili();
				annullaRichieste(richiesteAnnullamentoStatiNonAnnullabili);

				List richiesteAnnullamentoStatiAnnullabili = DonorVirtualeLoader.getRequestsAnnullamentoStatiAnnullabili();
				annullaRichieste(richiesteAnnullamentoStatiAnnullabili);
			} catch(Exception e) {
				throw e;
			}


			// State 2 is Lavorabile, as the transition message below states.
			List states = new ArrayList();
			states.add(new Long(2));

			List richiestePresaInCarico = DonorVirtualeLoader.getRequestsByCriteria(states);

			UserTransaction uTX = null;

			for(int i=0; i < richiestePresaInCarico.size(); i++) {
				RichiestaDonorVirtualeBO richiestaVirtualeBO = (RichiestaDonorVirtualeBO) richiestePresaInCarico.get(i);
				MnpGestRichDonorVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();

				try {
					uTX = UserTransactionUtility.beginUserTransaction();

					richiestaVirtualeBO.avanzaStatoInPresaInCarico(this.log);

					UserTransactionUtility.endUserTransaction(uTX, true);

				} catch (StateTransitionNotPossibleException ex) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					System.out.println(new StringBuffer().
							append("Per la richiesta ").append(richiestaVirtuale.getIdRichiesta()).
							append(" non è possibile effettuare la transizione da ").
							append("Lavorabile(").append(2).append(") ").
							append("ad PresaInCarico(").append(4).append(")").
							toString());

				} catch(Exception ex) {
					ex.printStackTrace();
					try {
						if (uTX != null)
							UserTransactionUtility.endUserTransaction(uTX, false);

						System.out.println(new StringBuffer().append("Per l'id_richiesta ").append(richiestaVirtuale.getIdRichiesta()).
							append(" si è verificato un errore durante l'avanzamento di stato").toString());
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Avanza in attesa evasione le richieste validate
	 */
	private void checkEvasione() throws Exception {
		try {
			java.util.Date today = new java.util.Date();


			// Selects requests in state 6, Validata, using today's date as the second criterion.
			// Each one moves to AttesaEvasione (8).
			List richiesteValidate = DonorVirtualeLoader.getRequestsByCriteria(today, new Long(6));

			UserTransaction uTX = null;

			for(int i=0; i < richiesteValidate.size(); i++) {
				RichiestaDonorVirtualeBO richiestaVirtualeBO = (RichiestaDonorVirtualeBO) richiesteValidate.get(i);
				MnpGestRichDonorVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();

				try {
					uTX = UserTransactionUtility.beginUserTransaction();

					richiestaVirtualeBO.avanzaStatoInAttesaEvasione(this.log);

					UserTransactionUtility.endUserTransaction(uTX, true);

				} catch (StateTransitionNotPossibleException ex) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					System.out.println(new StringBuffer().
							append("Per la richiesta ").append(richiestaVirtuale.getIdRichiesta()).
							append(" non è possibile effettuare la transizione da ").
							append("Validata(").append(6).append(") ").
							append("ad AttesaEvasione(").append(8).append(")").
							toString());

				} catch(Exception ex) {
					ex.printStackTrace();
					try {
						if (uTX != null)UserTransactionUtility.endUserTransaction(uTX, false);

						System.out.println(new StringBuffer().append("Per l'id_richiesta ").append(richiestaVirtuale.getIdRichiesta()).
							append(" si è verificato un errore durante l'avanzamento di stato").toString());
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Sottometodo che usa per l'annullamento delle richieste evidenziate nel metodo checkPresaInCarico
	 */
	private void annullaRichieste(List richiesteAnnullabili) throws Exception {
		// Each request is cancelled in its own transaction, passing 11 to the state change. An
		// impossible transition is skipped. Any other exception is rolled back and rethrown, which
		// stops the loop, so later entries in the list are not cancelled.
		UserTransaction uTX = null;
		for(int i=0; i < richiesteAnnullabili.size(); i++) {
			RichiestaDonorVirtualeBO richiestaVirtualeBO = (RichiestaDonorVirtualeBO) richiesteAnnullabili.get(i);
			MnpGestRichDonorVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();

			try {
				uTX = UserTransactionUtility.beginUserTransaction();

				richiestaVirtualeBO.avanzaStatoInAnnullata(11, this.log);

				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (StateTransitionNotPossibleException ex) {
				UserTransactionUtility.endUserTransaction(uTX, false);
				System.out.println(new StringBuffer().
						append("Per la richiesta ").append(richiestaVirtuale.getIdRichiesta()).
						append(" non è possibile effettuare la transizione da ").
						append("Acquisita(").append(1).append(") ").
						append("a Annullata(").append(9).append(")").
						toString());
			} catch (Exception ex) {
				ex.printStackTrace();
				try {
					UserTransactionUtility.endUserTransaction(uTX, false);
					System.out.println(new StringBuffer().
							append("Per l'id_richiesta ").append(richiestaVirtuale.getIdRichiesta())
							.append(" si è verificato un errore durante l'avanzamento di stato").toString());
				} catch(Exception e) {
					e.printStackTrace();
					throw e;
				}
				throw ex;
			}
		}
	}

	/**
	 * Builds a DateEvent with event id 53, the request's reception date and today's date. It
	 * formats today as yyyy-MM-dd, which drops the time of day, then returns the computed cut-over
	 * date from RecipientDateManager.
	 */
	private java.util.Date recalcDataCutOver(MnpGestRichDonorVirt richiestaVirtuale) throws Exception {
		Date oggi = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String strOggi = sdf.format(oggi);

		String dataRicRich = DateUtils.toString(richiestaVirtuale.getDataricezionerichiesta());

		DateEvent dateEvent = new DateEvent();
		dateEvent.setEventID(53);
		dateEvent.setDataRicezioneRichiesta(dataRicRich, "yyyy-MM-dd");
		dateEvent.setInputDate(strOggi, "yyyy-MM-dd");

		return RecipientDateManager.getDateCutOverCalc(dateEvent);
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
	 * Metodo di ingresso principale
	 *
	 * @throws Exception
	 */
	public void execute(String []args) throws Exception
	{
		// Only args[0] is read. Any further arguments are ignored, so one run executes exactly one
		// phase.
		if(args.length == 0)
		{
			System.out.println("Sintassi: RequestControllerRec [-l] [-p] [-e]");
			System.out.println("          -l Controllo di lavorabilità");
			System.out.println("          -p Controllo di presa in carico");
			System.out.println("          -e Controllo di evasione");
			System.out.println("Specificare almeno un parametro");
			throw new IllegalArgumentException ("Parametri non validi!");
		}

		try {
			// Start code 0001 is written before the flag is checked. An unknown flag therefore
			// throws without the 0003 failure code being logged.
			log.write("0001", new StringBuffer().append(args[0]).append(" versione ").append(this.versione).toString());
		} catch(Exception ex) {
			log.write("0003", args[0]);
			throw ex;
		}

		boolean chkLavorabilita = false;
		boolean chkPresaInCarico = false;
		boolean chkEvasione = false;
		if(args[0].equalsIgnoreCase("-l"))
		{
			chkLavorabilita = true;
		}
		else if(args[0].equalsIgnoreCase("-p"))
		{
			chkPresaInCarico = true;
		}
		else if(args[0].equalsIgnoreCase("-e"))
		{
			chkEvasione = true;
		}
		else
		{
			throw new IllegalArgumentException ("Parametri non validi!");
		}

		//controllo lavorabilita' richiesta
		if(chkLavorabilita)
		{
			try {
				checkLavorabilita();
				log.write("0002", args[0]);
			}catch(Exception ex) {
				log.write("0003", args[0]);
				throw ex;
			}
		}

		//controllo presa in carico
		if(chkPresaInCarico)
		{
			try {
				checkPresaInCarico();
				log.write("0002", args[0]);
			}catch(Exception ex) {
				log.write("0003", args[0]);
				throw ex;
			}
		}

		//controllo evasione
		if(chkEvasione)
		{
			try {
				checkEvasione();
				log.write("0002", args[0]);
			}catch(Exception ex) {
				log.write("0003", args[0]);
				throw ex;
			}
		}
	}

	/**
	 * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		// Returns false because each phase opens and ends its own per-request transactions.
		return(false);
	}
}
