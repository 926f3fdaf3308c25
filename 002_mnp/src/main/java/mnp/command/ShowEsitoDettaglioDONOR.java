/*
 * Applies an edit to a donor request's cessation data and records what changed, all inside one
 * user transaction. execute reads the ModificaRichiesteResult stored under "resultBean" and turns
 * its labels into short codes. It updates two tables through CessazioneDonorDao and
 * RichiestaDonorDAO, then writes an audit header and one detail row per changed field through
 * GuiDAO. On any exception everything is rolled back and the outcome becomes "Problemi sul DB".
 * Either way the bean goes back under "resultBean" carrying the outcome.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.CessazioneDonorDao;
import mnp.database.dao.GuiDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.objects.DettaglioBonifiche;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.objects.ui.LoginBean;
import mnp.utility.Func;

public class ShowEsitoDettaglioDONOR extends AbstractCommand{

	/**
	 * Helper that begins the transaction and later commits or rolls it back; execute calls it
	 * directly.
	 */
	private UserTransactionUtility trans;
	
	/**
	 * Kept as a field so the catch block can roll back the transaction begun in the try.
	 */
	private UserTransaction utx;	
	
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception
	{
		ModificaRichiesteResult modRicRes = new  ModificaRichiesteResult();
		
		// This bean, supplied by the caller, replaces the fresh instance above; it is the object
		// that receives the outcome and is put back at the end.
		modRicRes = (ModificaRichiesteResult)req.getAttribute("resultBean");
		
		this.initLogging(req);
		this.log.info(new StringBuffer().append("INIZIO PROCESSO ").append(": Modifica dati di cessazione").toString());
		
		String esito = "OK";
		String cod_a_d = null;
		String cod_a_d_old = null;
		String cod_pre_post = null;
		String cod_pre_post_old = null;
		String descr = "";
		
		CessazioneDonorDao cDao = null;
		RichiestaDonorDAO rDao = null;
		GuiDAO gDao = null;
		
		// Everything up to the commit shares one transaction, so the two updates and the audit
		// inserts either all persist or, on any exception, none do.
		try{
			this.utx = this.trans.beginUserTransaction();
			
			cDao = new CessazioneDonorDao();
			rDao = new RichiestaDonorDAO();
			gDao = new GuiDAO();
			
			// "ANALOGICO", in any case, becomes "A" and any other label becomes "D". The old label
			// is mapped the same way so that codes, not labels, are compared. For example, new
			// "Digitale" and old "analogico" give "D" and "A", which counts as a change.
			if(modRicRes.getCod_analogico_digit().equalsIgnoreCase("ANALOGICO")){
				cod_a_d = "A";

				if(modRicRes.getCod_analogico_digit_old().equalsIgnoreCase("ANALOGICO")){
					cod_a_d_old = "A";
				}
				else{
					cod_a_d_old = "D";
				}
			}
			else{
				cod_a_d = "D";

				if(modRicRes.getCod_analogico_digit_old().equalsIgnoreCase("ANALOGICO")){
					cod_a_d_old = "A";
				}
				else{
					cod_a_d_old = "D";
				}
			}

			// The same mapping for the payment type: "PREPAGATO" becomes "PRP" and anything else
			// becomes "POP".
			if(modRicRes.getCod_pre_post().equalsIgnoreCase("PREPAGATO")){
				cod_pre_post = "PRP";

				if(modRicRes.getCod_pre_post_old().equalsIgnoreCase("PREPAGATO")){
					cod_pre_post_old = "PRP";
				}
				else{
					cod_pre_post_old = "POP";
				}
			}
			else{
				cod_pre_post = "POP";

				if(modRicRes.getCod_pre_post_old().equalsIgnoreCase("PREPAGATO")){
					cod_pre_post_old = "PRP";
				}
				else{
					cod_pre_post_old = "POP";
				}
			}
			
			
			// The cessation row gets only the system and the analog/digital code; the request row
			// below also gets the pre/post code.
			cDao.updateCessGUI(modRicRes.getId_richiesta(), modRicRes.getSist_comp(), cod_a_d);
			
			rDao.updateCessazioni(modRicRes.getId_richiesta(), modRicRes.getSist_comp(), cod_a_d, cod_pre_post);

			// The old value passes through Func.noNull because equalsIgnoreCase is called on it
			// below.
			String sist_comp_old = Func.noNull(modRicRes.getSist_comp_old());
			String sist_comp_new = modRicRes.getSist_comp();
			
			boolean sist_comp_chg = false;
			boolean cod_pre_post_chg = false;
			boolean cod_a_d_chg = false;
			
			// Each flag is set only when the old and new values differ ignoring case, and it
			// decides both the log lines and which detail rows are written.
			if(!sist_comp_old.equalsIgnoreCase(sist_comp_new)){
				sist_comp_chg = true;
			}
			if(!cod_pre_post_old.equalsIgnoreCase(cod_pre_post)){
				cod_pre_post_chg = true;
			}
			if(!cod_a_d_old.equalsIgnoreCase(cod_a_d)){
				cod_a_d_chg = true;
			}
			
			
			this.log.info("Campi modificati su MNP_GESTIONE_RICHIESTA");
			if(sist_comp_chg){
				this.log.info(new StringBuffer().append("SISTEMA DI COMPETENZA     (precedente) = '").append(sist_comp_old).append("'").toString());
				this.log.info(new StringBuffer().append("SISTEMA DI COMPETENZA     (nuovo)      = '").append(sist_comp_new).append("'").toString());
			}
			if(cod_pre_post_chg){
				this.log.info(new StringBuffer().append("CODICE PRE POST PAGATO    (precedente) = '").append(cod_pre_post_old).append("'").toString());
				this.log.info(new StringBuffer().append("CODICE PRE POST PAGATO    (nuovo)      = '").append(cod_pre_post).append("'").toString());
			}
			if(cod_a_d_chg){
				this.log.info(new StringBuffer().append("CODICE ANALOGICO DIGITALE (precedente) = '").append(cod_a_d_old).append("'").toString());
				this.log.info(new StringBuffer().append("CODICE ANALOGICO DIGITALE (nuovo)      = '").append(cod_a_d).append("'").toString());
			}
			
			this.log.info("Campi modificati su MNP_ASP_CRM_CESSAZIONE_OUT");
			if(sist_comp_chg){
				this.log.info(new StringBuffer().append("SISTEMA DI COMPETENZA     (precedente) = '").append(sist_comp_old).append("'").toString());
				this.log.info(new StringBuffer().append("SISTEMA DI COMPETENZA     (nuovo)      = '").append(sist_comp_new).append("'").toString());
			}
			if(cod_a_d_chg){
				this.log.info(new StringBuffer().append("CODICE ANALOGICO DIGITALE (precedente) = '").append(cod_a_d_old).append("'").toString());
				this.log.info(new StringBuffer().append("CODICE ANALOGICO DIGITALE (nuovo)      = '").append(cod_a_d).append("'").toString());
			}			
			
			// The audit header takes the user ID and IP address from the session's LoginBean; TT
			// and note are empty in this flow.
			LoginBean aLoginBean = (LoginBean)req.getSession().getAttribute("LoginBean");
			InfoBonificheRichiesta infoBonifica = new InfoBonificheRichiesta();
			infoBonifica.setId_richiesta(modRicRes.getId_richiesta());
			infoBonifica.setTt("");
			infoBonifica.setUtente(aLoginBean.getUserID());
			infoBonifica.setIp_address(aLoginBean.getIpAddress());
			infoBonifica.setNota("");

			// The progressive id is fetched first so the header and every detail row carry the
			// same value and stay linked.
			int id_prog_bon = gDao.getIdProgBonDonor();
			infoBonifica.setId_prog(id_prog_bon);
			gDao.insertBonificaDonor(infoBonifica);
			
			
			// One object is reused for all detail inserts, with every field set again before each
			// insert. id_bonifica is always 1, and id_modifica is 1 for the system, 2 for pre/post
			// and 3 for analog/digital. If nothing changed, only the header row is written.
			DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
			if(sist_comp_chg){
				dettBonifica.setValore_campo_old(sist_comp_old);
				dettBonifica.setValore_campo_new(sist_comp_new);
				dettBonifica.setId_bonifica(1);
				dettBonifica.setId_modifica(1);
				dettBonifica.setId_prog_bon(id_prog_bon);
				gDao.insertDettBonificaDonor(dettBonifica);
			}
			if(cod_pre_post_chg){
				dettBonifica.setValore_campo_old(cod_pre_post_old);
				dettBonifica.setValore_campo_new(cod_pre_post);
				dettBonifica.setId_bonifica(1);
				dettBonifica.setId_modifica(2);
				dettBonifica.setId_prog_bon(id_prog_bon);
				gDao.insertDettBonificaDonor(dettBonifica);
			}
			if(cod_a_d_chg){
				dettBonifica.setValore_campo_old(cod_a_d_old);
				dettBonifica.setValore_campo_new(cod_a_d);
				dettBonifica.setId_bonifica(1);
				dettBonifica.setId_modifica(3);
				dettBonifica.setId_prog_bon(id_prog_bon);
				gDao.insertDettBonificaDonor(dettBonifica);
			}

			this.trans.endUserTransaction(utx, true);
		}
		catch(Exception ex){
			ex.printStackTrace();
			
		// The rollback is attempted only when a transaction object is held.
		if(this.utx != null) this.trans.endUserTransaction(this.utx, false);

		System.out.println(new StringBuffer().append("RollBack della transazione").append(ex.getMessage()).toString());
		// The view reads this outcome; only "OK" leads to the success log line below.
		esito = "Problemi sul DB";

		this.log.error("Impossibile aggiornare i dati sul DB");
		this.log.info("PROCESSO TERMINATO CON ECCEZIONI ");
		}
		
		modRicRes.setEsito(esito);
		
		req.setAttribute("resultBean",modRicRes);
		
		String retCommand = "ShowEsitoDettaglioDONOR.do";

		if(esito.equalsIgnoreCase("OK")){
			this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
		}
				
		return retCommand;	
	}

}
