/*
 * Simulates the MSS step for a batch of requests held in the session result bean, calling a remote
 * EJB for donor ("D"), recipient ("R") or cessation ("C") according to the process type. execute
 * checks that the bean and its request list exist, obtains the remote interface and copies each
 * request's id and event date into parallel arrays. After the remote call, the returned
 * EvasioneResult array is logged through getEvasioneResultMap and then matched back by position to
 * write an outcome text onto each request. The updated bean goes into the request, and control
 * passes to "EsitoSimulazioneRichieste.do".
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.internalflow.in.ejb.MSSGUIEJB;
import mnp.internalflow.in.ejb.MSSGUIEJBHome;
import mnp.objects.InfoSimulazioneRichieste;
import mnp.objects.ProcessMapper;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.result.EvasioneResult;
import mnp.objects.result.SimulazioneMSSRichiesteResult;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.circe.CirceController;
import mnp.utility.EJBUtility;

/**
 * Comando permette di simulare le richieste in uno stato pronto per l'espletamento.
 * In base al processo si vanno a simulare donor/recipient/cessazione.
 */
public class SimulaMSS extends AbstractCommand {

	private SimulazioneMSSRichiesteResult result;
	private InfoSimulazioneRichieste [] richieste;
	private RichiestaRecipientDAO rDAO = new RichiestaRecipientDAO(); 
	private RichiestaDonorDAO dDAO;
	private CirceController circeCtr;
	private UserTransactionUtility trans;
	private UserTransaction utx;
	private StoricoRecipient stR;
	private StoricoDonor stD;
	private String nota;
	private String tipoProcesso;
	
	private MSSGUIEJBHome mssHome;
	private MSSGUIEJB mssRemoteIF;
	
	/**
	 * Set by the remote call in execute and read by getEvasioneResultMap and the outcome loop, so
	 * both must run after that call; entry i is taken to describe richieste[i].
	 */
	private EvasioneResult [] evasioneResult;
	
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
		
		//inizializza il logging
		initLogging(req);
		
		this.log.info("INIZIO PROCESSO " + ": Simulazione MSS");
		
		// getSession(false) does not create a session, so the bean must already be in the existing
		// session from an earlier step.
		result =(SimulazioneMSSRichiesteResult) req.getSession(false).getAttribute("resultBean");
		nota = req.getParameter("nota");
		
		// Both empty cases throw instead of returning a target, leaving the error to whatever
		// invoked the command.
		if (result == null) {
			this.log.warning("non ci sono richieste per cui simulare MSS");
			this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
			throw new Exception ("non ci sono richieste per cui simulare MSS");
		}
		
		tipoProcesso = result.getTipoProcesso(); 
		richieste = result.getRichieste();
		
		if (richieste == null || richieste.length == 0) {
			this.log.warning("Richieste nulle per simulazione MSS");			
			this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
			throw new Exception ("Richieste nulle");
		}
		
		try {
			// A failure in lookup or create is replaced by a generic "Errore interno" exception;
			// the original exception is not passed on to the caller.
			mssHome = (MSSGUIEJBHome) EJBUtility.getEJB("ejb/MSSGUIEJB",MSSGUIEJBHome.class);
			mssRemoteIF = mssHome.create();
		} catch (Exception e) {
			this.log.error("Impossibile ottenere riferimento ai componenti per MSS");
			this.log.error("PROCESSO TERMINATO CON ECCEZIONI ");
			throw new Exception ("Errore interno");
		}		
				
		// Parallel arrays: position i of id_richs and of date both come from richieste[i], and the
		// remote methods receive them together with the note and the session's LoginBean.
		String[] id_richs = new String[richieste.length];
		String[] date = new String[richieste.length];
		for(int i =0; i < richieste.length; i++)
		{
			id_richs[i] = new String(richieste[i].getId_richiesta());
			date[i] = new String(richieste[i].getData_evento());					
		}

		Map paramLog = null;
		String objectLog = "";
		objectLog += "Tipo Processo=" + ProcessMapper.getProcessoByID(tipoProcesso);
		Azione azione = null;
		int actionCode = ActionLogMapping.SimulazioneRichiestaMSS;

		LoginBean aLoginBean = (LoginBean)req.getSession().getAttribute("LoginBean");
		
		if (tipoProcesso.equalsIgnoreCase("D")) {

			this.log.info("LANCIO SIMULAZIONE DONOR con: " + getDesc(id_richs) + ", "
					+ nota);
			System.out.println("LANCIO SIMULAZIONE DONOR con: " + getDesc(id_richs) + ", "
					+ nota + " ........");
			
			try {
				//chiama il metodo remoto che permette di simulare MSS per Donor
				evasioneResult = mssRemoteIF.EvasioneRichiesteDonor(id_richs,date,nota,aLoginBean);
				
				// In the catch below, paramLog is still null when the remote call itself throws,
				// so the KO entry carries no parameters; the original exception is then rethrown.
				paramLog			= getEvasioneResultMap();
				azione = new Azione(actionCode,paramLog,0,objectLog,"OK");
				setActionLog(azione);
			} catch (Exception e) {
				this.log.error("Errore nella chiamata al metodo EvasioneRichiesteDonor: descr="+e.getMessage());
				this.log.error("PROCESSO TERMINATO CON ECCEZIONI ");							
				azione = new Azione(actionCode,paramLog,-1,objectLog,"KO");
		    	setActionLog(azione);
				throw e;
			}
		
		} else if (tipoProcesso.equalsIgnoreCase("R")) {			
			
			this.log.info("LANCIO SIMULAZIONE RECIPIENT con: "
					+ getDesc(id_richs) + ", " + nota);
			System.out.println("LANCIO SIMULAZIONE RECIPIENT con: "
					+ getDesc(id_richs) + ", " + nota
					+ " ........");
			
			try {
				//chiama il metodo remoto che permette di simulare MSS per Recipient
				evasioneResult = mssRemoteIF.EvasioneRichiesteRecipient(id_richs,date,nota,aLoginBean);
				paramLog			= getEvasioneResultMap();
				azione = new Azione(actionCode,paramLog,0,objectLog,"OK");
				setActionLog(azione);
			} catch (Exception e) {
				this.log.error("Errore nella chiamata al metodo EvasioneRichiesteRecipient: descr="+e.getMessage());
				this.log.error("PROCESSO TERMINATO CON ECCEZIONI ");	
				azione = new Azione(actionCode,paramLog,-1,objectLog,"KO");
		    	setActionLog(azione);
				throw e;
			}
		
		} else if (tipoProcesso.equalsIgnoreCase("C")) {
			
			this.log.info("LANCIO SIMULAZIONE CESSAZIONE con: " + getDesc(id_richs)
					+ ", " + nota);
			System.out.println("LANCIO SIMULAZIONE CESSAZIONE con: " + getDesc(id_richs)
					+ ", " + nota + " ........");
			
			try {
				//chiama il metodo remoto che permette di simulare MSS per Cessazione Porting
				evasioneResult = mssRemoteIF.EvasioneRichiesteCessazione(id_richs,date,nota,aLoginBean);
				paramLog 		  = getEvasioneResultMap();
				azione = new Azione(actionCode,paramLog,0,objectLog,"OK");
				setActionLog(azione);
			} catch (Exception e) {
				this.log.error("Errore nella chiamata al metodo EvasioneRichiesteCessazionePorting: descr="+e.getMessage());
				this.log.error("PROCESSO TERMINATO CON ECCEZIONI ");	
				azione = new Azione(actionCode,paramLog,-1,objectLog,"KO");
		    	setActionLog(azione);
				throw e;
			}
	
		}
		
		// If tipoProcesso matches none of the three codes, no remote method is called and both
		// strings stay empty.
		String esito_processo = "";
		String processo = "";
		
		//setta il tipo di stato da scrivere sull' esito
        if (tipoProcesso.equalsIgnoreCase("D")) {
        	esito_processo = "OK: richiesta ESPLETATA";
        	processo = "DONOR";
        }
        else if (tipoProcesso.equalsIgnoreCase("R")) {
        	processo = "RECIPIENT";
        	esito_processo = "OK: richiesta EVASA";
        }
        else if (tipoProcesso.equalsIgnoreCase("C")) {
        	processo = "CESSAZIONE";
        	esito_processo = "OK: richiesta CESSATA";
        }

        //per ogni evasioneResult riscontrato setta il messaggio di sucsesso o d' errore 
		for(int i= 0; i < evasioneResult.length;i++) {
				if (evasioneResult[i].isEsito()) {
					this.log.info("Simulazione riuscita!");
					richieste[i].setEsito(esito_processo);
				} else {						
	                	richieste[i].setEsito("WARNING: " + evasioneResult[i].getCausale());
					this.log.warning("Simulazione non riuscita per: " + evasioneResult[i].getCausale());
				} 
		}
		 
        req.setAttribute("resultBean", result);
        this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
		return "EsitoSimulazioneRichieste.do";
	}
	
	
	/**
	 * Puts each id on its own line prefixed "ELEM: ", e.g. {"7", "9"} gives "\nELEM: 7\nELEM: 9";
	 * an empty array gives an empty buffer, which the log calls turn into text by string
	 * concatenation.
	 */
	private StringBuffer getDesc(String[] array){
		  StringBuffer b = new StringBuffer("");
		  for (int i=0;i< array.length;i++){
			  b.append("\nELEM: "+ array[i]);  
		  }
		  return b;
	}

	/**
	 * Builds the action-log parameters, one entry per result keyed "Richiesta" plus its index with
	 * the value "id:esito", e.g. "Richiesta0" maps to "123:true". The TreeMap orders keys as
	 * strings, so with more than ten results "Richiesta10" sorts before "Richiesta2".
	 */
	private Map getEvasioneResultMap() {
		Map m = new TreeMap();
		String s = "";
		for (int i = 0; i < evasioneResult.length; i++) {
			s = evasioneResult[i].getId_richiesta() + ":" + evasioneResult[i].isEsito() ;
			m.put("Richiesta" + i, s);
		}
		return m; 
	}

}
