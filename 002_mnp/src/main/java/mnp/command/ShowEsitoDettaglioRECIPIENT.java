/*
 * Moves forward the "scivolo TACS" dates of a recipient request and records the change for audit,
 * inside one user transaction. execute takes the ModificaRichiesteResult under "resultBean", reads
 * the request id, TT and the new and old values of three dates, and updates the dates through
 * RichiestaRecipientDAO. It then logs each old and new value and inserts an audit header and three
 * detail rows through GuiDAO. Any exception rolls the transaction back and sets the outcome to
 * "Problemi sul DB". The bean is always returned under "resultBean" with the outcome.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.GuiDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.DettaglioBonifiche;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.objects.ui.LoginBean;

public class ShowEsitoDettaglioRECIPIENT extends AbstractCommand{

	/**
	 * Helper that begins the transaction and commits or rolls it back.
	 */
	private UserTransactionUtility trans;
	
	private UserTransaction utx;	
	
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception
	{

		ModificaRichiesteResult modRichResult = null;
		modRichResult = (ModificaRichiesteResult)req.getAttribute("resultBean");
		
		this.initLogging(req);
		this.log.info(new StringBuffer().append("INIZIO PROCESSO ").append(": Modifica date scivolo TACS").toString());
				
		String idRichiesta = null;
		String sDataCutOverCalc = null;
		String sDataCutOverCalc_old = null;
		String sDataCutOver = null;
		String sDataCutOver_old = null;
		String sDataValMax = null;
		String sDataValMax_old = null;
		String tt = null;

		String descr = null;
		
		String esito = "OK";
		
		// These values are read before the try, so a missing bean throws here and propagates to
		// the caller instead of producing "Problemi sul DB".
		idRichiesta = modRichResult.getId_richiesta();
		sDataCutOverCalc = modRichResult.getData_cut_over_calc();
		sDataCutOverCalc_old = modRichResult.getData_cut_over_calc_old();
		sDataCutOver = modRichResult.getData_cut_over();
		sDataCutOver_old = modRichResult.getData_cut_over_old();
		sDataValMax = modRichResult.getData_val_max();
		sDataValMax_old = modRichResult.getData_val_max_old();
		tt = modRichResult.getTT();
		
		
		RichiestaRecipientDAO rDao = null;
		GuiDAO gDao = null;
				
		try{
			this.utx = this.trans.beginUserTransaction();
	
			rDao = new RichiestaRecipientDAO();
			gDao = new GuiDAO();

			// Only the new values reach the database; the old ones feed just the log and the audit
			// detail rows.
			rDao.updateDateScivoloGUI(
										idRichiesta, 
										sDataValMax, 
										sDataCutOverCalc, 
										sDataCutOver);
			
			// All three dates are logged and audited whether or not they changed.
			this.log.info(new StringBuffer().append("Anticipo Scivolo TACS per la richiesta '").append(idRichiesta).append("', TT = '").append(tt).append("'").toString());
			this.log.info("Campi modificati su MNP_GESTIONE_RICHIESTA_REC:");
			this.log.info(new StringBuffer().append("DATA VALIDAZIONE MASSIMA (precedente) = '").append(sDataValMax_old).append("'").toString());
			this.log.info(new StringBuffer().append("DATA VALIDAZIONE MASSIMA (nuovo)      = '").append(sDataValMax).append("'").toString());
			this.log.info(new StringBuffer().append("DATA CUT OVER CALC       (precedente) = '").append(sDataCutOverCalc_old).append("'").toString());
			this.log.info(new StringBuffer().append("DATA CUT OVER CALC       (nuovo)      = '").append(sDataCutOverCalc).append("'").toString());
			this.log.info(new StringBuffer().append("DATA CUT OVER            (precedente) = '").append(sDataCutOver_old).append("'").toString());
			this.log.info(new StringBuffer().append("DATA CUT OVER            (nuovo)      = '").append(sDataCutOver).append("'").toString());

			LoginBean aLoginBean = (LoginBean)req.getSession().getAttribute("LoginBean");
			InfoBonificheRichiesta infoBonifica = new InfoBonificheRichiesta();
			infoBonifica.setId_richiesta(idRichiesta);
			infoBonifica.setTt(tt);
			infoBonifica.setUtente(aLoginBean.getUserID());
			infoBonifica.setIp_address(aLoginBean.getIpAddress());
			infoBonifica.setNota("");
			
			// The id is fetched before the header insert and reused on the three detail rows,
			// linking them to the header.
			int id_prog_bon = gDao.getIdProgBonRecipient();
			infoBonifica.setId_prog(id_prog_bon);
			
			gDao.insertBonificaRecipient(infoBonifica);

			// Three detail rows are written, all with id_bonifica 30. id_modifica is 1 for the
			// maximum validation date, 2 for the calculated cut-over and 3 for the cut-over. The
			// object is reused, with every field reset before each insert.
			DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
			dettBonifica.setValore_campo_old(sDataValMax_old);
			dettBonifica.setValore_campo_new(sDataValMax);
			dettBonifica.setId_bonifica(30); // anticipo scivolo
			dettBonifica.setId_modifica(1);
			dettBonifica.setId_prog_bon(id_prog_bon);
			gDao.insertDettBonificaRecipient(dettBonifica);

			dettBonifica.setValore_campo_old(sDataCutOverCalc_old);
			dettBonifica.setValore_campo_new(sDataCutOverCalc);
			dettBonifica.setId_bonifica(30); // anticipo scivolo
			dettBonifica.setId_modifica(2);
			dettBonifica.setId_prog_bon(id_prog_bon);
			gDao.insertDettBonificaRecipient(dettBonifica);

			dettBonifica.setValore_campo_old(sDataCutOver_old);
			dettBonifica.setValore_campo_new(sDataCutOver);
			dettBonifica.setId_bonifica(30); // anticipo scivolo
			dettBonifica.setId_modifica(3);
			dettBonifica.setId_prog_bon(id_prog_bon);
			gDao.insertDettBonificaRecipient(dettBonifica);
			
			this.trans.endUserTransaction(utx, true);
	    }
		catch(Exception ex){
			if(this.utx != null) this.trans.endUserTransaction(this.utx, false);
	
			System.out.println(new StringBuffer().append("RollBack della transazione").append(ex.getMessage()).toString());
			esito = "Problemi sul DB";
	
			this.log.error("Impossibile aggiornare i dati sul DB");
			this.log.info("PROCESSO TERMINATO CON ECCEZIONI ");
		}

		// The values read at the start are written back, so the bean leaves with the new dates
		// whether or not the update committed; only esito tells the view which happened.
		modRichResult.setId_richiesta(idRichiesta);
		modRichResult.setData_cut_over_calc(sDataCutOverCalc);
		modRichResult.setData_cut_over(sDataCutOver);
		modRichResult.setData_val_max(sDataValMax);
		modRichResult.setEsito(esito);
		
		req.setAttribute("resultBean",modRichResult);
		
		String retCommand = "ShowEsitoDettaglioRECIPIENT.do";
		
		if(esito.equalsIgnoreCase("OK"))
		{
			this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
		}			

		return retCommand;	
	}

}
