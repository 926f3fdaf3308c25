/*
 * Builds the request-state console for recipient-side requests from the filter that an earlier
 * step placed in the request as "resultBean". execute normalizes the filter's operator list and
 * hands the filter to creaStateConsole. creaStateConsole runs one query per request state through
 * the query builder and the DAO and collects the results in a StateConsole. On success the filter
 * is kept in the session under "stateFilter", the console replaces the filter as "resultBean", an
 * OK action is logged and flow goes to "ShowStateConsole.do". Any exception sends flow to
 * "Error.do" with a KO log entry.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.RecipientConsoleDAO;
import mnp.database.utility.RecipientQueryBuilder;
import mnp.objects.dao.StateConsole;
import mnp.objects.filter.RecipientFilter;

public class ShowStateConsoleRECIPIENT extends AbstractCommand{

	
	public String execute(HttpServletRequest request,
			HttpServletResponse res) throws Exception {
		
		String retCommand = "";
		// retCommand keeps this success target unless the catch block below overwrites it with
		// "Error.do".
		retCommand = "ShowStateConsole.do";
		RecipientFilter recipientF = new RecipientFilter();
		StateConsole state = null;
		// Starting at -1 means that, when "lenArray" is missing or not a number, it can never
		// equal the non-negative operator count, so the "*" substitution is skipped.
		int lenArrayOperatori = -1;
		int count = 0;
		
		Map paramLog = null;
		String objectLog = "";
		Azione azione = null;
		int actionCode = 0;
					
		// A missing parameter also lands in this catch, because Integer.parseInt(null) throws
		// NumberFormatException; the exception is swallowed and the value stays -1.
		try{
			//leggo la lunghezza dell'array di operatori abilitati
			lenArrayOperatori = Integer.parseInt(request.getParameter("lenArray")); 
		}catch(NumberFormatException nfe){
		}
		
		try{
						
			 actionCode = ActionLogMapping.StatoRichiesteRecipient;
			 objectLog = "Stato Richieste Recipient";
			  
			// The cast expects a RecipientFilter from the earlier step; if the attribute is null,
			// getOperatore throws and the catch below takes the Error.do path.
			recipientF = (RecipientFilter)request.getAttribute("resultBean");
			
			//controllo se lo stato deve essere per tutti gli operatori.
			String [] aOperatore= recipientF.getOperatore();
			String [] newOperatore = null;
			
			// Only non-null, non-empty entries are counted, e.g. {"A", "", "B", null} gives count
			// 2.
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
				recipientF.setOperatore(newOperatore);
			}
			
			// Runs before the session or request is touched, so a failing query leaves
			// "resultBean" holding the filter until the catch replaces it with the exception.
			state = creaStateConsole(recipientF);
			
			// The session gets the possibly rewritten filter, carrying "*" rather than the
			// individual operators, and keeps it beyond this request.
			request.getSession().setAttribute("stateFilter",recipientF);
			request.removeAttribute("resultBean");
			request.setAttribute("resultBean",state);
			
			// paramLog is assigned only here, so a KO entry logged for an earlier failure carries
			// a null parameter map.
			paramLog	= recipientF.getMap();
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
	 * Issues the state queries one after another in a fixed order. Each query comes from a
	 * makequery… builder method called with false and the filter; every returned SQL string and a
	 * timestamp are printed to standard output, and the matching getStateRow… DAO result goes to
	 * stateConsole.putRow. The numbered "console rec" timestamps, 1 before the first query up to
	 * 20 after the last, bracket the 19 states, so the time spent on each can be read from the
	 * output. Exceptions from a builder or DAO are not caught here and reach execute.
	 */
	private StateConsole creaStateConsole (RecipientFilter filtro) throws Exception {
		
		StateConsole stateConsole = new StateConsole(); 
		RecipientConsoleDAO recipientDao = new RecipientConsoleDAO();
		RecipientQueryBuilder rqb = new RecipientQueryBuilder ();
		String [] sql = null;
		
		System.out.println("console rec 1 - "+ new Date()) ;
		
		//query x ACQUISITA
		sql = rqb.makequeryACQUISITA(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		// Each builder returns an array of SQL strings, and the DAO method for the same state
		// receives the whole array.
		stateConsole.putRow(recipientDao.getStateRowACQUISITA(sql));
		System.out.println("console rec 2 - "+ new Date()) ;
				
		//query x ACCODATA
		sql = rqb.makequeryACCODATA(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowACCODATA(sql));
		System.out.println("console rec 3 - "+ new Date()) ;

		//query x INVIATA
		sql = rqb.makequeryINVIATA(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowINVIATA(sql));
		System.out.println("console rec 4 - "+ new Date()) ;
		//query x INVIATAHOC
		sql = rqb.makequeryINVIATAHOC(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		
		stateConsole.putRow(recipientDao.getStateRowINVIATAHOC(sql)); 
		System.out.println("console rec 5 - "+ new Date()) ;

		//query x SCARTATAINPRESAINCARICO
		sql = rqb.makequerySCARTATAINPRESAINCARICO(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		
		stateConsole.putRow(recipientDao.getStateRowSCARTATAINPRESAINCARICO(sql));
		System.out.println("console rec 6 - "+ new Date()) ;

		//query x PRESAINCARICO
		sql = rqb.makequeryPRESAINCARICO(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowPRESAINCARICO(sql));
		System.out.println("console rec 7 - "+ new Date()) ;

		//query x RIFIUTATA
		sql = rqb.makequeryRIFIUTATA(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		
		stateConsole.putRow(recipientDao.getStateRowRIFIUTATA(sql));
		System.out.println("console rec 8 - "+ new Date()) ;

		//query x VALIDATA
		sql = rqb.makequeryVALIDATA(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowVALIDATA(sql));
		System.out.println("console rec 9 - "+ new Date()) ;

		//query x VALIDATAHOC
		sql = rqb.makequeryVALIDATAHOC(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowVALIDATAHOC(sql));
		System.out.println("console rec 10 - "+ new Date()) ;

		//query x ANNULLATA
		sql = rqb.makequeryANNULLATA(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowANNULLATA(sql));
		System.out.println("console rec 11 - "+ new Date()) ;

		//query x ACCETTATA
		sql = rqb.makequeryACCETTATA(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowACCETTATA(sql));
		System.out.println("console rec 12 - "+ new Date()) ;

		//query x ACCETTATAHOC
		sql = rqb.makequeryACCETTATAHOC(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowACCETTATAHOC(sql));
		System.out.println("console rec 13 - "+ new Date()) ;

		//query x ATTESAEVASIONE
		sql = rqb.makequeryATTESAEVASIONE(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowATTESAEVASIONE(sql)); 
		System.out.println("console rec 14 - "+ new Date()) ;
		
		//query x ATTESAEVASIONEHOC
		sql = rqb.makequeryATTESAEVASIONEHOC(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		
		stateConsole.putRow(recipientDao.getStateRowATTESAEVASIONEHOC(sql)); 
		System.out.println("console rec 15 - "+ new Date()) ;

		//query x EVASA
		sql = rqb.makequeryEVASA(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		
		stateConsole.putRow(recipientDao.getStateRowEVASA(sql)); 
		System.out.println("console rec 16 - "+ new Date()) ;

		//query x EVASAHOC
		sql = rqb.makequeryEVASAHOC(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		
		stateConsole.putRow(recipientDao.getStateRowEVASAHOC(sql)); 
		System.out.println("console rec 17 - "+ new Date()) ;

		//query x ATTESASCIVOLOTACS
		sql = rqb.makequeryATTESASCIVOLOTACS(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowATTESASCIVOLOTACS(sql)); 
		System.out.println("console rec 18 - "+ new Date()) ;

		//query x ANNULLATAGRUPPO
		sql = rqb.makequeryANNULLATAGRUPPO(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		
		stateConsole.putRow(recipientDao.getStateRowANNULLATAGRUPPO(sql)); 
		System.out.println("console rec 19 - "+ new Date()) ;

		//query x SOSPESA
		sql = rqb.makequerySOSPESA(false, filtro);
		//DEBUG
		for (int i = 0; i < sql.length; i++) {
			System.out.println(sql[i]);
			
		}
		stateConsole.putRow(recipientDao.getStateRowSOSPESA(sql)); 
		System.out.println("console rec 20 - "+ new Date()) ;

		
		return stateConsole;
	}
	

}
