/*
 * Blocks or unblocks one request, using the form's id_richiesta, stato, TT and data_sblocco. The
 * incoming stato picks the direction: ACCETTATA means a block towards BLOCCATA, and any other
 * value means an unblock back to ACCETTATA. Inside one user transaction, and only when
 * StateManager.CheckTransition returns non-zero, it updates the request state, adds a history row,
 * notifies DbcGoController and writes the block or unblock record through BloccoSbloccoDAO. The
 * transaction is committed for both an allowed and a refused transition, and rolled back only on
 * an exception. Each run ends with an OK or KO Azione for the action log and fills the
 * "resultBean" request attribute for the next view.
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
import mnp.database.dao.BloccoSbloccoDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.objects.InfoBloccoSbloccoRichiesta;
import mnp.objects.StatoRichiesta;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.utility.StateManager;

public class ShowEsitoBloccaSblocca extends AbstractCommand {
	
	private UserTransactionUtility trans;
	private UserTransaction utx;

	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {

	    Map paramLog=null;
	    String objectLog="";
        Azione a=null;
        int actionCode=0; 

		String retCommand = "ShowEsitoBloccaSblocca.do" ;

        ModificaRichiesteResult modRicRes= new ModificaRichiesteResult();
		// The bean created on the line above is replaced by whatever an earlier step stored under
		// "resultBean"; the outcome fields are written into that bean at the end.
		modRicRes = (ModificaRichiesteResult) req.getAttribute("resultBean");

		String esito = "OK" ;
		String idRichiesta = req.getParameter("id_richiesta");
		String sStato = req.getParameter("stato");
		String data_sblocco="";
		String tt = req.getParameter("TT");

		int stato_db = -1; 
        int stato_da = -1;
        int stato_a = -1;
        String sStato_da = null;
        String sStato_a = null;
            
        boolean blocco = true ;

        String nome_file = null;

        RichiestaDonorDAO rDAO = null;
        StoricoDonor st = null;

        DbcGoController dbcGoController= DbcGoController.getInstance();
		try {
		    // A missing or non-numeric stato throws here and goes straight to the catch block, so
		    // the outcome becomes "Problemi sul DB" with no state change.
		    stato_db = Integer.parseInt(sStato);
		    utx = trans.beginUserTransaction()  ;

		    //imposto i parametri x il tracciamento dell'azione
		    objectLog="Id Richiesta="+ idRichiesta;
		    paramLog = new TreeMap();
	        paramLog.put("TT", tt);

            // Only an exact ACCETTATA value counts as a block request, and only this branch reads
            // data_sblocco. Any other code, for example the BLOCCATA value, takes the unblock path
            // and leaves data_sblocco as "".
            if (stato_db == StatoRichiesta.ACCETTATA) {
                stato_da = StatoRichiesta.ACCETTATA;
                sStato_da = "ACCETTATA";
                
                stato_a = StatoRichiesta.BLOCCATA;
                sStato_a = "BLOCCATA";
                
                nome_file = "Congelamento";
                data_sblocco=req.getParameter("data_sblocco");
                paramLog.put("Data Sblocco", data_sblocco);
                actionCode=ActionLogMapping.BloccaRichiestaDonor;
            } else {
                stato_da = StatoRichiesta.BLOCCATA;
                sStato_da = "BLOCCATA";
                
                stato_a = StatoRichiesta.ACCETTATA;
                sStato_a = "ACCETTATA";
                
                nome_file = "Scongelamento";
                blocco = false;
                actionCode=ActionLogMapping.SbloccaRichiestaDonor;
            }
            initLogging(req);
            log.info("INIZIO PROCESSO " + ": "
                    + (blocco ? "Blocco" : "Sblocco") + " richiesta '"
                    + idRichiesta + "'");
//          Controllo della validità della transizione
            if (StateManager.CheckTransition(idRichiesta, stato_a, "D") != 0) {
                // A non-zero result from CheckTransition for target stato_a on process "D" means
                // the move is allowed; zero takes the else branch at the bottom.
                rDAO = new RichiestaDonorDAO();
                rDAO.updateCongelaScongela(idRichiesta, stato_a);
                //Aggiornamento storico cambiamento di stati pratica
                st = new StoricoDonor();
                // The history row records the same from/to pair that was just written, with
                // nome_file marking Congelamento or Scongelamento and an empty tipo_file.
                st.setStato_da(stato_da);
                st.setStato_a(stato_a);
                st.setNome_file(nome_file);
                st.setId_richiesta(idRichiesta);
                st.setTipo_file("");
                rDAO.insertInStorico(st);
                
                //Aggiorno lo stato della richiesta presso DBCGO
                dbcGoController.notificaVariazioneStatoDonor( idRichiesta);
                
				BloccoSbloccoDAO bDAO =new BloccoSbloccoDAO(); 
				LoginBean aLoginBean = (LoginBean) req.getSession().getAttribute("LoginBean");
                InfoBloccoSbloccoRichiesta infoBonifica =new InfoBloccoSbloccoRichiesta(); 
				
	            infoBonifica.setId_richiesta(idRichiesta);
	            // The user and IP come from the session LoginBean, so a session without one fails
	            // here and the whole transaction is rolled back.
	            infoBonifica.setUtente(aLoginBean.getUserID());
				infoBonifica.setIp_address(aLoginBean.getIpAddress());
				infoBonifica.setTt(tt);
	            
	            if (blocco) {
		            infoBonifica.setData_sblocco(data_sblocco);
	                infoBonifica.setTipo_processo("D");
	                infoBonifica.setDa_sbloccare(1);
	                bDAO.insertBloccoRichiesta(infoBonifica);
	            } else {
	                // The progressive id of the open block must be read before
	                // resetBloccoRichiesta runs, because the unblock record is linked to that same
	                // id.
	                int id_prog_blocco = bDAO.getIdProgBloccoRichiesta(idRichiesta);
		            infoBonifica.setId_prog(id_prog_blocco);
	                bDAO.insertSbloccoRichiesta(infoBonifica);
	                bDAO.resetBloccoRichiesta(id_prog_blocco); 
	            }
		    
            } else {
                // A refused transition writes nothing, but the commit below still runs and the
                // action is logged as KO with code -1.
                esito = "Transizione di stato non consentita";
            }
            log.info("Utente TT: '" + tt + "'");
            if (stato_a == 99) {
                log.info("Data sblocco: '" + data_sblocco + "'");
            }
            log.info("Dallo stato " + sStato_da + "(" + stato_da+ ")" 
                    + " allo stato " + sStato_a + "(" + stato_a + ")");
            
            // The commit happens whether esito is "OK" or the refusal message.
            trans.endUserTransaction(utx, true);
            
            if (esito.equalsIgnoreCase("OK")){
                log.info("PROCESSO TERMINATO CORRETTAMENTE "); 
                a = new Azione(actionCode,paramLog,0,objectLog,"OK");
                setActionLog(a);
            }else{
                a = new Azione(actionCode,paramLog,-1,objectLog,"KO");
                setActionLog(a);               
            }                                 
		} catch (Exception e) {
		    // A rollback is attempted only when a transaction handle exists.
		    if(utx!=null)trans.endUserTransaction(utx, false)	;   
			System.out.println("RollBack della transazione"+e.getMessage());
			esito = "Problemi sul DB" ;
		    log.error("Impossibile aggiornare i dati sul DB");			
            log.info("PROCESSO TERMINATO CON ECCEZIONI ");
            a = new Azione(actionCode,paramLog,-1,objectLog,"KO");
            setActionLog(a);               

        }		
		
		modRicRes.setId_richiesta(idRichiesta);
		// sStato_a is still null when parsing stato failed, so in that case the view receives no
		// target state.
		modRicRes.setStato(sStato_a);
		modRicRes.setTT(tt);
		modRicRes.setData_sblocco(data_sblocco);
		modRicRes.setEsito(esito);
		modRicRes.setTipo_processo("D");
		
		req.setAttribute("resultBean", modRicRes);

		return retCommand;
	}

}
