/*
 * Blocks or unblocks a batch of recipient-side requests that an earlier step left in the session
 * under "resultBean", with op_type choosing the direction. Each item whose esito is "OK" gets its
 * own user transaction. In that transaction refreshEsito reloads the stored state and da_inviare,
 * and the inherited setEsito checks the item again. If the item is still OK, the target state is
 * worked out, RichiestaRecipientBO applies the change and BloccoSbloccoDAO stores the block or
 * unblock record. Fields tt, data_sblocco, si, actionCode and op_type are set at the start of
 * execute and then read by the private helpers, so those helpers depend on that start-up. The
 * processed items go to the "returnBean" request attribute together with op_type, and the session
 * list is removed.
 */
package mnp.command;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.BloccoSbloccoDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.InfoBloccoSbloccoRichiesta;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.objects.ui.LoginBean;

public class ShowEsitoBloccaSbloccaRec extends BloccoSbloccoRecipient {
	private UserTransactionUtility trans;
	private UserTransaction utx;
    /**
     * Chosen once per batch by initSecurityLoggingInfo and reused for every item's Tracer entry.
     */
    private int actionCode=0;
    private SessionInfo si=null;
    private String tt;
    /**
     * Shared by every item in the batch. The unblock branch clears it, so later items in the same
     * run also see "".
     */
    private String data_sblocco;
    private final String NOME_FILE_BLOCCO = "Congelamento";
    private final String NOME_FILE_SBLOCCO = "Scongelamento";
    
    private int op_type;


	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
        
        int stato_da = -1; 
        int stato_a = -1;
        
        String desc_stato_a = "";
        String desc_stato_da = "";
        
        String nome_file ="";
        
        Map paramLog=null;
        String objectLog="";
        Azione a=null;

        List returnList = new ArrayList();
		String retCommand = "ShowEsitoBloccaSbloccaRec.do" ;

        List resultList = (List) req.getSession().getAttribute("resultBean");
	  
        // A missing or non-numeric op_type throws out of execute, because this line is outside any
        // try block.
        this.op_type = Integer.parseInt(req.getParameter("op_type")) ;
        tt = req.getParameter("TT");
        data_sblocco=req.getParameter("data_sblocco");
        si = ((LoginBean) req.getSession().getAttribute("LoginBean")).getSessionInfo();
        
        initLogging(req);

        // Any op_type other than OP_BLOCCO selects the unblock action code.
        initSecurityLoggingInfo(this.op_type);
        
		Iterator iter = resultList.listIterator();
		while (iter.hasNext()){
			ModificaRichiesteResult modRicRes =(ModificaRichiesteResult) iter.next();
		    String esito = modRicRes.getEsito() ;
			// Items that arrive with an esito other than "OK" are skipped entirely and are not
			// added to returnList.
			if (esito.equalsIgnoreCase("OK")){
				try {
					// Each item has its own transaction, so a failure rolls back only that item
					// and the loop moves on to the next one.
					utx = trans.beginUserTransaction();
		
                    // The refresh can turn esito into "Problemi con il DB" or whatever setEsito
                    // decides. Such an item takes the else branch, commits with no change and is
                    // still returned.
                    modRicRes=refreshEsito(modRicRes);
                    
                    //imposto i parametri x il tracciamento dell'azione
                    objectLog="Id Richiesta="+ modRicRes.getId_richiesta();
                    paramLog = new TreeMap();

                    paramLog.put("TT", tt);
                    
				    esito = modRicRes.getEsito() ;
					if (esito.equalsIgnoreCase("OK")){

                        // The refreshed stored state becomes the origin state, for example "14"
                        // parsed to 14.
                        stato_da = Integer.parseInt(modRicRes.getStato());
                        desc_stato_da = StatoRichiestaRec.getStatoDescr(stato_da);
                        
					    if (this.op_type == OP_BLOCCO){
					        //determino lo stato in cui l'utente vuole andare
					        stato_a = StatoRichiestaRec.BLOCCATA;
                            desc_stato_a = StatoRichiestaRec.getStatoDescr(stato_a);

					        nome_file = this.NOME_FILE_BLOCCO;
                            paramLog.put("Data Sblocco", data_sblocco);
					    
					    }else if (this.op_type == OP_SBLOCCO){
					        //determino lo stato in cui l'utente vuole andare, ossia torna allo stato precedente al blocco
					        //rileggo dallo storico lo stato 
					        RichiestaRecipientDAO richRecDao = new RichiestaRecipientDAO() ;
					        // Unblocking returns the request to the state it had before the block,
					        // read from the history table, rather than to a fixed state.
					        stato_a = richRecDao.loadStatoSbloccoDaStorico(modRicRes.getId_richiesta()) ;

                            desc_stato_a = StatoRichiestaRec.getStatoDescr(stato_a);
                     
					        nome_file = this.NOME_FILE_SBLOCCO;
					        data_sblocco = "";
					    }

			            setStartLoggingInfo(this.op_type, modRicRes.getId_richiesta());
					    RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(modRicRes.getId_richiesta()) ;
			            
			            // "R" marks the recipient process, in the same way that "D" marks the
			            // donor process.
			            recipientBO.bloccaSbloccaRichiesta(stato_a, stato_da, nome_file, "R", this.log);
			            
						BloccoSbloccoDAO bDAO =new BloccoSbloccoDAO(); 
						// For an unblock this also looks up the id of the open block, which
						// storeBloccoSblocco needs before it resets that block.
						InfoBloccoSbloccoRichiesta infoBonifica = getInfoBloccoSbloccoRichiesta((LoginBean) req.getSession().getAttribute("LoginBean"),this.op_type, bDAO, modRicRes.getId_richiesta());
		
			            storeBloccoSblocco(bDAO, infoBonifica,this.op_type);
		
			            setEndLoggingInfo(desc_stato_da, desc_stato_a, stato_da, stato_a);
			           

	                    
                        // The result shows the numeric target state as a string, not its
                        // description.
                        modRicRes.setStato(Integer.toString(stato_a));
                        modRicRes.setTT(tt);
                        modRicRes.setData_sblocco(data_sblocco);
						modRicRes.setTipo_processo("R");
					}
					else {
                        modRicRes.setTT(tt);
                        modRicRes.setData_sblocco(data_sblocco);
						modRicRes.setTipo_processo("R");

					}
				
					trans.endUserTransaction(utx, true);
                    returnList.add(modRicRes);
                    // Only successful items get an OK Tracer entry. Refreshed items that are no
                    // longer OK are returned without any Tracer entry.
                    if (esito.equalsIgnoreCase("OK")) {
                        setSecurityLoggingInfo(paramLog, objectLog, a, "OK");
                    }
		
				    
				}
				catch (Exception e) {
					// The failed item is still added to the returned list, marked "Problemi con il
					// DB", and logged as KO.
					if(utx!=null)trans.endUserTransaction(utx, false)	;   
					System.out.println("RollBack della transazione"+e.getMessage());
				    log.error("Impossibile aggiornare i dati sul DB");			
		            log.info("PROCESSO TERMINATO CON ECCEZIONI ");
                    e.printStackTrace();
					esito = "Problemi con il DB";
				    modRicRes.setEsito(esito) ;
	                returnList.add(modRicRes);

                    setSecurityLoggingInfo(paramLog, objectLog, a, esito);

				}

			  }
		 }
		
         req.getSession().removeAttribute("resultBean");
        
         req.setAttribute("returnBean", returnList);
        req.setAttribute("op_type", new Integer(this.op_type));

		return retCommand;

	}

    /**
     * Builds its own Azione from actionCode: "OK" gives result code 0 and status "OK", any other
     * text gives -1 and "KO". It then sends it to Tracer under the batch's SessionInfo.
     */
    private void setSecurityLoggingInfo(Map paramLog, String objectLog, Azione a, String esito) {
        if (esito.equalsIgnoreCase("OK")) {
            a=new Azione(actionCode,paramLog,0,objectLog,"OK");
        } else {
            a=new Azione(actionCode,paramLog,-1,objectLog,"KO");                                    
        }
        Tracer.log(si, a);
    }

    private void setEndLoggingInfo(String desc_stato_da, String desc_stato_a, int stato_da, int stato_a) {
        log.info("Utente TT: '" + tt + "'");
        // Prints data_sblocco only when the target state is 99.
        if (stato_a == 99) {
            log.info("Data sblocco: '" + data_sblocco + "'");
        }
        log.info("Dallo stato " + desc_stato_da + "(" + stato_da+ ")" 
                + " allo stato " + desc_stato_a + "(" + stato_a + ")");
        log.info("PROCESSO TERMINATO CORRETTAMENTE ");
    }

    private void setStartLoggingInfo(int op_type, String idRichiesta) {
        log.info("INIZIO PROCESSO " + ": "
                + (op_type == OP_BLOCCO ? "Blocco" : "Sblocco") + " richiesta '"
                + idRichiesta + "'");
    }

    /**
     * For an unblock, the unblock record is inserted first and then the block with the id_prog set
     * by getInfoBloccoSbloccoRichiesta is reset.
     */
    private void storeBloccoSblocco(BloccoSbloccoDAO bDAO, InfoBloccoSbloccoRichiesta infoBonifica,int op_type) throws Exception {
        if (op_type == OP_BLOCCO) {
            bDAO.insertBloccoRichiesta(infoBonifica);
        } else {
            bDAO.insertSbloccoRichiesta(infoBonifica);
            bDAO.resetBloccoRichiesta(infoBonifica.getId_prog()); 
        }
    }

    /**
     * Fills the fields common to both operations from the LoginBean and tt. Only a block stores
     * the unblock date, process type "R" and da_sbloccare 1; an unblock stores the id of the open
     * block instead.
     */
    private InfoBloccoSbloccoRichiesta getInfoBloccoSbloccoRichiesta(LoginBean aLoginBean, int op_type, BloccoSbloccoDAO bDAO, String idRichiesta) throws Exception {
        InfoBloccoSbloccoRichiesta infoBonifica =new InfoBloccoSbloccoRichiesta(); 
        
        infoBonifica.setId_richiesta(idRichiesta);
		infoBonifica.setUtente(aLoginBean.getUserID());
		infoBonifica.setIp_address(aLoginBean.getIpAddress());
        infoBonifica.setTt(tt);
        
        if (op_type == OP_BLOCCO) {
            infoBonifica.setData_sblocco(data_sblocco);
            infoBonifica.setTipo_processo("R");
            infoBonifica.setDa_sbloccare(1);
        } else {
            int id_prog_blocco = bDAO.getIdProgBloccoRichiesta(idRichiesta);
            infoBonifica.setId_prog(id_prog_blocco);
        }
        return infoBonifica;
    }

    

    private void initSecurityLoggingInfo(int op_type) {
        if(op_type==OP_BLOCCO){
            this.actionCode=ActionLogMapping.BloccaRichiestaRecipient;
        }
        else {
            this.actionCode=ActionLogMapping.SbloccaRichiestaRecipient;
        }
    }

    /**
     * Any exception while loading is caught here and turned into the esito "Problemi con il DB",
     * so it never reaches the transaction's catch block.
     */
    private ModificaRichiesteResult refreshEsito(ModificaRichiesteResult modRicRes) {
        //recupero dal DB lo stato della richiesta e il suo flag del "da_inviare"
        RichiestaRecipientDAO recipient_dao = new RichiestaRecipientDAO() ;
        String idRichiesta = modRicRes.getId_richiesta();
        
        try {
            //Carico dal DB i dati della richiesta Recipient
            RichiestaRecipient richRec = recipient_dao.loadRecipientRequest(idRichiesta);
            modRicRes.setStato(Integer.toString(richRec.getStato()));
            modRicRes.setDaInviare(richRec.getDa_inviare());
            // setEsito is inherited and decides from the refreshed state and da_inviare whether
            // this item can still be blocked or unblocked.
            setEsito(modRicRes, this.op_type);
        } catch (Exception e) {
            modRicRes.setEsito("Problemi con il DB");
        } 

        return modRicRes;

    }
}
