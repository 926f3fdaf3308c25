/*
 * Forwards recipient-request persistence calls to DAOs and keeps an in-memory request in step with
 * what was written. Each method builds a new DAO (RichiestaRecipientDAO, MSSDAO, OloDAO or
 * MnpCausaleRifiutoDAO) and passes its arguments through, and the load methods return the DAO
 * result as is. Most update methods then copy the written value onto either the RichiestaRecipient
 * passed in or the one the subclass returns from getDTO(). In each of these the database write
 * comes first, so an exception from the DAO leaves the in-memory object unchanged. The class holds
 * no fields, so any state lives in what getDTO() returns.
 */
package mnp.manager.recipient;

import java.util.Date;

import mnp.database.dao.MSSDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;

public abstract class RecipientDAOProxy  {


	/**
	 * Gives the in-memory request that the id-based update methods mirror their writes onto, so it
	 * must be non-null before any of them runs. The id argument is not checked against this
	 * object's own id, so callers pass the id of this same request.
	 */
	public abstract RichiestaRecipient getDTO();
	



	/**
	 * The DAO yields an int that is turned into its decimal text, so 12 becomes "12".
	 */
	public String getCodOLO(String mittente) throws Exception{
		OloDAO oloDAO = new OloDAO();
		return Integer.toString(oloDAO.getCodOLO(mittente));
	}

	public void insertInStorico(StoricoRecipient storico) throws Exception {	
		RichiestaRecipientDAO richiestaRecDAO = new RichiestaRecipientDAO();
		richiestaRecDAO.insertInStorico(storico);		
	}

	public String loadEspletamentoTerzeParti(String idRichiesta)
			throws Exception {
			RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
			return richRecDAO.loadEspletamentoTerzeParti(idRichiesta);
	}

	public RichiestaRecipientExt loadRecipientExtRequest(String id) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		return richRecDAO.loadRecipientExtRequest(id);
	}

	public RichiestaRecipient loadRecipientRequest(String id) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		return richRecDAO.loadRecipientRequest(id);
	}

	public void scartaEsito(EsitoMSS esitoMss) throws Exception {
		MSSDAO mssDao = new MSSDAO();
		mssDao.scartaEsito(esitoMss);
		
	}


	public void setDaProcessareMssRecipient(String idRichiesta, int stato)
			throws Exception {
		MSSDAO mssDao = new MSSDAO();
		mssDao.setDaProcessareMssRecipient(idRichiesta, stato);
		
	}

	public void storeExtRequest(RichiestaRecipientExt richiestaRecipientExt) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.storeExtRequest(richiestaRecipientExt);
		
	}

	public void storeRequest(RichiestaRecipient richiestaRecipient) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.storeRequest(richiestaRecipient);

	}

	/**
	 * Writes to the database only, and the create flag goes to the DAO unchanged, so the in-memory
	 * request keeps its old values.
	 */
	public void updateAckPorting(String id_rich, String da_notificare_AOM,
			boolean create) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		  richRecDAO.updateAckPorting(id_rich,da_notificare_AOM, create);				
	}

	public void updateCausaleAccodamento(RichiestaRecipient richiestaRecipient)
			throws Exception {
		// Re-saves the causale already held by the request, so the database catches up with the
		// in-memory value and the setter in the overload below changes nothing.
		updateCausaleAccodamento(richiestaRecipient, richiestaRecipient.getCausale_accodamento());
		
	}

	public void updateCausaleAccodamento(RichiestaRecipient richiestaRecipient,
			String causale) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateCausaleAccodamento(richiestaRecipient.getId_richiesta(),causale);
		// Set only after the DAO returns, so a failed write keeps the old causale in memory.
		richiestaRecipient.setCausale_accodamento(causale);
		
		
	}

	public void updateCodiceRifiutoValidazione(String id_rich,
			String codiceRifiutoValidazione) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		// The raw string, null included, reaches the database before any parsing, so a non-numeric
		// code is stored and only then makes parseInt throw NumberFormatException.
		richRecDAO.updateCodiceRifiutoValidazione(id_rich, codiceRifiutoValidazione);
		if (codiceRifiutoValidazione != null){
			int codiceRifiuto = Integer.parseInt(codiceRifiutoValidazione);
			this.getDTO().setCodicerifiutovalidazione(codiceRifiuto);
			// Cerco la causale di rifiuto associata al codice
			MnpCausaleRifiutoDAO causaleDao = new MnpCausaleRifiutoDAO();
			// The parsed code is used as the lookup key, so "12" is searched as id 12L.
			MnpCausaleRifiuto causaleRifiuto = causaleDao.findById(new Long(codiceRifiuto));
			// When no causale matches, the in-memory causale_rifiuto_validazione keeps its
			// previous value. The null branch sets the code to 0 but also leaves this causale
			// untouched.
			if (causaleRifiuto != null)
				this.getDTO().setCausale_rifiuto_validazione(causaleRifiuto.getCausale());
		} else
			this.getDTO().setCodicerifiutovalidazione(0);
		
	}

	public void updateDaInviare(RichiestaRecipient richiestaRecipient,
			int daInviare) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateDaInviare(richiestaRecipient.getId_richiesta(),daInviare);
		richiestaRecipient.setDa_inviare(daInviare);
		
	}

	public void updateDataCutOverAOM(String id_rich, String dataCutOver) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateDataCutOverAOM(id_rich,dataCutOver);
		this.getDTO().setData_cut_over_aom(dataCutOver);
		
	}

	public void updateDataValidazioneEffettiva(String id_rich, String data) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateDataValidazioneEffettiva(id_rich,data);
		this.getDTO().setData_validazione_eff(data);
		
	}

	public void updateEspletamentoDonating(String idRichiesta)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateEspletamentoDonating(idRichiesta);
		// The in-memory flag is set to 1 whatever value the DAO stored.
		this.getDTO().setEspletamentodonating(1);
		
	}

	public void updateEspletamentoMSS(RichiestaRecipient richiestaRecipient,
			int mss) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateEspletamentoMSS(richiestaRecipient.getId_richiesta(),mss);	
		richiestaRecipient.setEspletamentomss(mss);
		
		
	}

	public void updateEspletamentoTerzeParti(String idRichiesta,
			String espletamenti, boolean create) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		// The DAO reports whether it wrote anything, and the in-memory value changes only when it
		// returns true.
		boolean doUpdate = richRecDAO.updateEspletamentoTerzeParti(idRichiesta,espletamenti,create);
		if (doUpdate)
			this.getDTO().setEspletamentoterzeparti(espletamenti);
		
	}

	public void updateIsPresaInCarico(String id_rich, int stato)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateIsPresaInCarico(id_rich,stato);
		this.getDTO().setIs_presaincarico(stato);
		
	}

	
	public void updateNotificaAOM(String id_rich, String da_notificare_AOM)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateNotificaAOM(id_rich,da_notificare_AOM);
		this.getDTO().setDa_notificare_aom(da_notificare_AOM);
		
	}

	
	public void updateNotificaNpts(RichiestaRecipient richiestaRecipient,
			int ntps) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateNotificaNpts(richiestaRecipient.getId_richiesta(),ntps);
		richiestaRecipient.setDa_notificare_npts(ntps);
		
	}

	
	/**
	 * The DAO takes the AOM flag first and the id second, the reverse of most calls here.
	 */
	public void updateRecScivoloToValidata(RichiestaRecipient richiestaRecipient, String daNotificareAOM) throws Exception {
		RichiestaRecipientDAO recDAO = new RichiestaRecipientDAO();
		recDAO.updateRecScivoloToValidata(daNotificareAOM,
				richiestaRecipient.getId_richiesta());
				
		// Mirrors the validated state in memory: da_inviare and da_notificare_npts become 1 and
		// the AOM flag is copied. The effective validation date is the current local time in
		// "yyyy-MM-dd HH:mm:ss" form, taken after the write.
		richiestaRecipient.setDa_inviare(1);
		richiestaRecipient.setDa_notificare_aom(daNotificareAOM);
		richiestaRecipient.setDa_notificare_npts(1);
		richiestaRecipient.setData_validazione_eff(DateUtils.toString(
					new java.util.Date(),"yyyy-MM-dd HH:mm:ss"));
		
	}

	/**
	 * Updates the database only, so nothing on the request passed in changes.
	 */
	public void updateRemoteAckPorting(RichiestaRecipient richiestaRecipient,
			String daNotificareAOM, boolean create) throws Exception {
		RichiestaRecipientDAO recDAO = new RichiestaRecipientDAO();
			recDAO.updateRemoteAckPorting(
				richiestaRecipient.getId_richiesta(),daNotificareAOM,create);	
	
		
	}

	
	public void updateRichiestaAdHOC(String id_rich, int code)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateRichiestaAdHOC(id_rich,code);
		this.getDTO().setRichiestaadhoc(code);
		
	}

	
	public void updateRichiestaAdHOCAOM(String id_rich, int code)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateRichiestaAdHOCAOM(id_rich,code);
		this.getDTO().setRichiestaadhocaom(code);
		
	}

	
	public void updateStatoRichiesta(String id_richiesta, int stato_a)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateStatoRichiesta(id_richiesta,stato_a);
		this.getDTO().setStato(stato_a);
		
	}

	/**
	 * The database gets the date, but the in-memory request is not updated.
	 */
	public void updateExtDataPresaInCarico(String id_rich, Date dataPresaInCarico) throws Exception{
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();		
		richRecDAO.updateExtDataPresaInCarico(id_rich,dataPresaInCarico);
	}

}
