/*
 * Sends outward notifications when a donor request changes state. Most notifica methods only tell
 * DbcGoController, through its singleton, that the request with the given id changed. Acquisition
 * also notifies GispController. The two validation outcomes first push a CIRCEMapper message
 * carrying both dates through CirceController. The business object passed to the constructor is
 * kept for the GispController event, while the request itself arrives on every call. Subclasses
 * supply the cessation handling after validation, the notifications after an operator change and
 * after cessation, and the matching AbstractDonorHelper.
 */
package mnp.manager.donor;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.log.ProcessLogger;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.gisp.GispController;

public abstract class AbstractDonorNotifier {
	
	/**
	 * Package-private and set once by the constructor; within this class only notificaAcquisizione
	 * reads it, handing it to GispController instead of the request argument.
	 */
	RichiestaDonorBO richiestaDonorBO;
	
	public AbstractDonorNotifier(RichiestaDonorBO richiestaDonorBO) {
		this.richiestaDonorBO = richiestaDonorBO;
	}
	
	/**
	 * Like most notifica methods here, this one sends nothing but a state-change notice keyed by
	 * getId_richiesta(); a null request fails with NullPointerException before anything is sent.
	 */
	public void notificaAccettata(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaAcquisizione(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione per acquisizione da Donor richiesta DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
		// Runs only after the DbcGoController call returns, so if that call throws, GispController
		// is never notified; the constructor's BO, not richiestaDonor, decides what this event
		// carries.
		GispController gispController = GispController.getInstance();
		gispController.notifySingleEvent(2, richiestaDonorBO,null);
	}
	
	/**
	 * Unlike notificaAcquisizione, this variant stops after the DbcGoController notice and sends
	 * no GispController event.
	 */
	public void notificaAcquisizioneMSS(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione per acquisizione da Donor richiesta DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaAnnullamento(RichiestaDonor richiestaDonor, String causale_rifiuto, boolean retention, int statoPrecedente) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaAnnullataNonAcquisita(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaCessazione(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaEspletamento(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaPresaInCarico(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaRifiuto(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaScarto(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaSospesa(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaSospesaAccettata(RichiestaDonor richiestaDonor) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// notifica variazione stato DBC
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	public void notificaValidating(RichiestaDonor richiestaDonor) throws Exception{
		//notifica Stato a DBC
		DbcGoController dbgController = DbcGoController.getInstance();
		dbgController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	/**
	 * Abstract: each subclass decides how a cessation is handled when validation fails, given the
	 * client type recorded before validation and a ProcessLogger.
	 */
	public abstract void gestCessazioneValidataKO(RichiestaDonor richiestaDonor, ValidazioneBaseIF ret, String tipoClientePrecedenteValidazione, ProcessLogger pl) throws Exception;
	
	public abstract void gestCessazioneValidataOK(RichiestaDonor richiestaDonor, ValidazioneBaseIF ret,String ultimoTipoCliente, ProcessLogger pl) throws Exception;
	
	public void notificaValidazioneKO(RichiestaDonor richiestaDonor,ValidazioneBaseIF input,String ultimoTipoCliente) throws Exception {
//		Notifica CIRCE
		CirceController circeController = CirceController.getInstance();
		// notifica DBC
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// circe
		String strDataRicezioneValidazione = richiestaDonor.getData_validazione_eff();
		String datacutovercalc = richiestaDonor.getData_cut_over_calc();
		// Rebuilds the first ten characters as yyyy-MM-dd: characters 0-3, 5-6 and 8-9 are kept,
		// and whatever sits at positions 4 and 7 becomes '-', so a stored yyyy-MM-dd HH:mm:ss
		// value loses its time part. Both dates must be non-null and at least ten characters long,
		// otherwise NullPointerException or StringIndexOutOfBoundsException stops the method
		// before any notification is sent.
		String dataValidazioneEffettiva_corretta=new StringBuffer().append(strDataRicezioneValidazione.substring(0,4)).append("-").append(strDataRicezioneValidazione.substring(5,7)).append("-").append(strDataRicezioneValidazione.substring(8,10)).toString();
    	String datacutovercalc_corretta= new StringBuffer().append(datacutovercalc.substring(0,4)).append("-").append(datacutovercalc.substring(5,7)).append("-").append(datacutovercalc.substring(8,10)).toString();
    	CIRCEMapInfo infonotifica= CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_DONOR_VALIDAZIONE, dataValidazioneEffettiva_corretta, datacutovercalc_corretta);
    	// CirceController is called before DbcGoController, so an exception here means the
    	// DbcGoController notice is not sent either.
    	circeController.notifica(richiestaDonor.getId_richiesta(), infonotifica);
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	/**
	 * Sends the same single DbcGoController notice as notificaValidating.
	 */
	public void notificaValidating1(RichiestaDonor richiestaDonor) throws Exception {
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	/**
	 * Body matches notificaValidazioneKO step for step: the same date reformatting, the same
	 * NOT_DONOR_VALIDAZIONE message to CirceController, then the DbcGoController notice.
	 */
	public void notificaValidazioneOK(RichiestaDonor richiestaDonor,ValidazioneBaseIF validazioneBIT,String ultimoTipoCliente) throws Exception{
			// Notifica CIRCE
			CirceController circeController = CirceController.getInstance();
			// notifica DBC
			DbcGoController dbcGoController = DbcGoController.getInstance();
			// circe
			String dataRicezioneValidazione = richiestaDonor.getData_validazione_eff();
	    	String datacutovercalc = richiestaDonor.getData_cut_over_calc();
	    	String dataValidazioneEffettiva_corretta= new StringBuffer().append(dataRicezioneValidazione.substring(0,4)).append("-").append(dataRicezioneValidazione.substring(5,7)).append("-").append(dataRicezioneValidazione.substring(8,10)).toString();
	    	String datacutovercalc_corretta= new StringBuffer().append(datacutovercalc.substring(0,4)).append("-").append(datacutovercalc.substring(5,7)).append("-").append(datacutovercalc.substring(8,10)).toString();
	    	CIRCEMapInfo infonotifica= CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_DONOR_VALIDAZIONE, dataValidazioneEffettiva_corretta, datacutovercalc_corretta);
	    	circeController.notifica(richiestaDonor.getId_richiesta(), infonotifica);
			dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getId_richiesta());
	}
	
	/**
	 * Abstract: receives only the outcome code of a donating/recipient operator change, not a
	 * request.
	 */
	public abstract void notificaAcquisizioneDopoCambioOperatore(int cambioDonatingRecipientEsito) throws Exception;
	
	public abstract void notificaCessazioneGisp(String id_richiesta) throws Exception;
	
	/**
	 * Abstract: returns the AbstractDonorHelper for the customer type this notifier serves.
	 */
	public abstract AbstractDonorHelper getHelper();
	
}
