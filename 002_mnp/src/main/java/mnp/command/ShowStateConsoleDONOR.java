/*
 * Builds the donor request state console for a DonorFilter that an earlier step placed under
 * resultBean. execute adjusts the filter's operator list, runs creaStateConsole, puts the
 * resulting StateConsole back under resultBean and keeps the filter in the session as stateFilter.
 * Each outcome is written as an Azione action log entry, status 0 with "OK" or -1 with "KO".
 * creaStateConsole runs one query per donor state, each built by DonorQueryBuilder and executed by
 * DonorConsoleDAO, and collects the rows.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.DonorConsoleDAO;
import mnp.database.utility.DonorQueryBuilder;
import mnp.objects.dao.StateConsole;
import mnp.objects.filter.DonorFilter;

public class ShowStateConsoleDONOR extends AbstractCommand {

	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {
		String									retCommand = "";
		retCommand								= "ShowStateConsole.do";
		DonorFilter								donorF = new DonorFilter();
		StateConsole							state = new StateConsole();
		// Stays -1 when lenArray is missing or not a number, and a count of selected operators is
		// never negative, so the all-operators shortcut below is then never taken.
		int 									lenArrayOperatori = -1;
		int										numOperatori = 0;

		Map paramLog 								= null;
		String objectLog = "";
		Azione azione 							= null;
		int actionCode							= 0;

		try {
			// Integer.parseInt throws NumberFormatException for null as well as for non-numeric
			// text, so both cases are silently ignored here.
			lenArrayOperatori=Integer.parseInt(request.getParameter("lenArray"));
		}
		catch(NumberFormatException ex) {}
		
		try{
			actionCode 						= ActionLogMapping.StatoRichiesteDonor;
			objectLog 						= "Stato Richieste Donor";

			// The request attribute resultBean must already hold a DonorFilter at this point; the
			// same attribute is later replaced by the StateConsole.
			donorF 							= (DonorFilter)request.getAttribute("resultBean");
			String[] aOperatore = donorF.getOperatore();
			String[] newOperatore = null;
			
			// Only non-null, non-empty entries count as selected operators.
			for (int i=0;i<aOperatore.length;i++) {
				if (aOperatore[i]!=null && !aOperatore[i].equals("") )
					numOperatori++;
			}

			//se sono stati selezionati tutti gli operatori allora non considera l' operatore nella query 
			if (numOperatori==lenArrayOperatori) {
				newOperatore= new String[] {"*"};
				donorF.setOperatore(newOperatore);
			}
			
			state = creaStateConsole(donorF);

			request.removeAttribute("resultBean");
			request.setAttribute("resultBean", state);

			// The filter, including any "*" substitution, is kept in the session under
			// stateFilter.
			request.getSession().setAttribute("stateFilter",donorF);
			
			paramLog 							= donorF.getMap();
			azione 								= new Azione(actionCode, paramLog, 0, objectLog, "OK");
			setActionLog(azione);

		}catch(Exception e){

			// On any failure the command forwards to Error.do with the exception itself as
			// resultBean; paramLog is still null if the failure came before getMap.
			retCommand 							= "Error.do";
			request.setAttribute("resultBean", e);
			azione 								= new Azione(actionCode, paramLog, -1, objectLog, "KO");
			setActionLog(azione);

		}
		return retCommand;
	}
	
	/**
	 * Pairs each makeQueryXXX builder with the matching getStateRowXXX DAO method, always with
	 * false as the first argument and the same filter for every state.
	 */
	public StateConsole creaStateConsole(DonorFilter filtro) throws Exception {
		StateConsole stateConsole = new StateConsole();
		DonorQueryBuilder dqb = new DonorQueryBuilder();
		DonorConsoleDAO donorConsoleDAO = new DonorConsoleDAO();
		String[] sql = new String[3];
	
		// Each builder returns the SQL array for one state; sql is simply reassigned for each
		// pair, and rows are added to the StateConsole in call order, so moving a pair moves its
		// row.
		sql = dqb.makeQueryACQUISITA(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowACQUISITA(sql));

		sql = dqb.makeQueryPRESAINCARICO(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowPRESAINCARICO(sql));

		sql = dqb.makeQuerySCARTATA(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowSCARTATA(sql));

		sql = dqb.makeQueryVALIDATING(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATING(sql));

		sql = dqb.makeQueryVALIDATINGHOC(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATINGHOC(sql));

		sql = dqb.makeQueryVALIDATAOK(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATAOK(sql));
		
		sql = dqb.makeQueryVALIDATAOKHOC(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATAOKHOC(sql));
		
		sql = dqb.makeQueryVALIDATAKO(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATAKO(sql));
		
		sql = dqb.makeQueryVALIDATAKOHOC(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATAKOHOC(sql));

		sql = dqb.makeQueryACCETTATA(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowACCETTATA(sql));

		sql = dqb.makeQueryACCETTATAHOC(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowACCETTATAHOC(sql));

		sql = dqb.makeQueryRIFIUTATA(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowRIFIUTATA(sql));
		
		sql = dqb.makeQueryANNULLATA(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowANNULLATA(sql));

		sql = dqb.makeQueryANNULLATAGRUPPO(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowANNULLATAGRUPPO(sql));

		sql = dqb.makeQueryINCESSAZIONE(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowINCESSAZIONE(sql));

		sql = dqb.makeQueryINCESSAZIONEHOC(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowINCESSAZIONEHOC(sql));

		sql = dqb.makeQueryCESSATA(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowCESSATA(sql));

		sql = dqb.makeQueryCESSATEHOC(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowCESSATEHOC(sql));

		sql = dqb.makeQueryESPLETATA(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowESPLETATA(sql));

		sql = dqb.makeQueryVALIDATING1(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATING1(sql));
		
		sql = dqb.makeQuerySOSPESA(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowSOSPESA(sql));

		sql = dqb.makeQuerySOSPESAACCETTATA(false, filtro);
		stateConsole.putRow(donorConsoleDAO.getStateRowSOSPESAACCETTATA(sql));

		return stateConsole;
	}
}
