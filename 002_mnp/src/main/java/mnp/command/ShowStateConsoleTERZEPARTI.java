/*
 * Builds the request-state console for third-party requests from the TerzePartiFilter that an
 * earlier step put in the request as "resultBean". execute replaces the operator list with "*"
 * when every enabled operator is selected. creaStateConsole then runs seven state queries into a
 * StateConsole, which is stored back as "resultBean", while the filter is kept in the session
 * under "stateFilter". Success logs an OK action and returns "ShowStateConsole.do". Any exception
 * returns "Error.do" with the exception as "resultBean" and a KO log entry.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.TerzaParteConsoleDAO;
import mnp.database.utility.TerzaParteQueryBuilder;
import mnp.objects.dao.StateConsole;
import mnp.objects.filter.TerzePartiFilter;

public class ShowStateConsoleTERZEPARTI extends AbstractCommand{

	

	public String execute(HttpServletRequest request,
			HttpServletResponse res) throws Exception {
		
		String retCommand = "";
		retCommand = "ShowStateConsole.do";
		TerzePartiFilter terzepartiF = new TerzePartiFilter();
		StateConsole state = null;
		// -1 can never match the count, so a missing or non-numeric "lenArray" disables the
		// wildcard substitution; both cases end in the swallowed NumberFormatException.
		int lenArrayOperatori = -1;
		int count = 0;
		
		Map paramLog = null;
		String objectLog = "";
		Azione azione = null;
		int actionCode = 0;
							
		try{
			//leggo la lunghezza dell'array di operatori abilitati
			lenArrayOperatori = Integer.parseInt(request.getParameter("lenArray")); 
		}catch(NumberFormatException nfe){
		}
		
		
		try{
						
			actionCode = ActionLogMapping.StatoRichiesteTerzaParte;
			objectLog = "Stato Richieste Terza Parte";
			terzepartiF = (TerzePartiFilter)request.getAttribute("resultBean");
			
			//controllo se lo stato deve essere per tutti gli operatori.
			String [] aOperatore= terzepartiF.getOperatore();
			String [] newOperatore = null;
			
			// Counts non-null, non-empty entries, e.g. {"A", "", "B"} gives 2; with lenArray 2 the
			// list is then replaced by {"*"}.
			for (int i = 0 ; i < aOperatore.length ; i++) {
				// conta gli operatori settati
				if (aOperatore[i] != null && !aOperatore[i].equals("")) {
					count = count + 1;
				}
			}
			
			//se il numero di operatori scelti è uguale al numero di operatori abilitati
			//setto tutti i campi a *
			if (count == lenArrayOperatori) {
				newOperatore = new String[1];
				newOperatore[0]="*";
				terzepartiF.setOperatore(newOperatore);
			}
			
			state = creaStateConsole(terzepartiF);
			
			request.getSession().setAttribute("stateFilter",terzepartiF);
			request.removeAttribute("resultBean");
			request.setAttribute("resultBean",state);
			
			// paramLog is set only after the queries succeed, so KO entries for earlier failures
			// carry a null map.
			paramLog = terzepartiF.getMap();
			azione = new Azione(actionCode,paramLog,0,objectLog,"OK");
			setActionLog(azione);
			
		}catch(Exception e){
			retCommand = "Error.do";
			request.setAttribute("resultBean",e);
			azione = new Azione(actionCode,paramLog,-1,objectLog,"KO");
	    	setActionLog(azione);
		}
		return retCommand;
	}
	
	
	/**
	 * Runs the seven third-party state queries in sequence, from ACQUISITA through ESPLETATA. Each
	 * is built by the query builder with false and the filter and passed as an SQL array to the
	 * matching DAO method, whose result goes to putRow. Exceptions propagate to execute.
	 */
	private StateConsole creaStateConsole (TerzePartiFilter filtro) throws Exception {
		
		StateConsole stateConsole = new StateConsole(); 
		TerzaParteConsoleDAO terzaparteDao = new TerzaParteConsoleDAO ();
		TerzaParteQueryBuilder tpqb = new TerzaParteQueryBuilder ();
		String [] sql = null;
		
		//query x ACQUISITA
		sql = tpqb.makeQueryACQUISITA(false, filtro);
		stateConsole.putRow(terzaparteDao.getStateRowACQUISITA(sql));

		//query x SCARTATA
		sql = tpqb.makeQuerySCARTATA(false, filtro);
		stateConsole.putRow(terzaparteDao.getStateRowSCARTATA(sql)); 

		//query x ATTESAEVASIONE
		sql = tpqb.makeQueryATTESAEVASIONE(false, filtro);
		stateConsole.putRow(terzaparteDao.getStateRowATTESAEVASIONE(sql));
		
		//query x NONEVASA
		sql = tpqb.makeQueryNONEVASA(false, filtro);
		stateConsole.putRow(terzaparteDao.getStateRowNONEVASA(sql)); 

		//query x NONEVASA INVIATA
		sql = tpqb.makeQueryNONEVASEINVIATE(false, filtro);
		stateConsole.putRow(terzaparteDao.getStateRowNONEVASAINVIATA(sql));

		//query x EVASA
		sql = tpqb.makeQueryEVASA(false, filtro);
		stateConsole.putRow(terzaparteDao.getStateRowEVASA(sql));
		
		//query x ESPLETATA
		sql = tpqb.makeQueryESPLETATA(false, filtro);
		stateConsole.putRow(terzaparteDao.getStateRowESPLETATA(sql)); 

		return stateConsole;
	}
	


}
