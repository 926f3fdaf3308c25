/*
 * Gathers donor-request persistence behind one base class: each method builds a fresh
 * RichiestaDonorDAO, MSSDAO or CodiceDAO for the call and delegates to it. Most update methods
 * then copy the new value into the object returned by getDTO(), so a subclass's in-memory request
 * keeps matching its row. The database write always comes first, so a failed write leaves that
 * object unchanged. The Ext, profile, marking and ESP-flag updates touch only the database. No DAO
 * is held between calls.
 */
package mnp.manager.donor;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

import mnp.database.dao.CodiceDAO;
import mnp.database.dao.MSSDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaDonorDuplicata;
import mnp.objects.dao.RichiestaDonorExt;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.dao.mss.EsitoMSS;

public abstract class DonorDAOProxy {

	/**
	 * Inserts and the MSS methods below leave getDTO() alone; only the update methods that mirror
	 * a field call it.
	 */
	public void  insertGestioneRichiesta(RichiestaDonor richiestaDonor) throws SQLException,Exception{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.insertGestioneRichiesta(richiestaDonor);
	}
	
	public void insertGestioneRichiestaExt(RichiestaDonorExt richiestaDonorExt) throws SQLException,Exception{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.insertGestioneRichiestaExt(richiestaDonorExt);
	}
	
	public void insertInStorico(StoricoDonor storico)throws Exception,SQLException {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.insertInStorico(storico);
	}
	
	public void insertRichiestaDonorDuplicata(RichiestaDonorDuplicata richiestaDonorDuplicata) throws SQLException,Exception{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.insertRichiestaDonorDuplicata(richiestaDonorDuplicata);
	}
	
	public void setDaProcessareMssDonor(String id_richiesta, int value) throws SQLException,Exception{
		MSSDAO mssDAO = new MSSDAO();
		mssDAO.setDaProcessareMssDonor(id_richiesta,value);
	}
	
	public void scartaEsito(EsitoMSS esitomss_obj) throws SQLException,Exception{
		MSSDAO mssDAO = new MSSDAO();
		mssDAO.scartaEsito(esitomss_obj);
	}
	
	public void updateCodControlloValidazioneRichiesta(String idRichiesta, int cod_controllo_val) throws Exception,SQLException {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateCodControlloValidazioneRichiesta(idRichiesta,cod_controllo_val);
		// Runs only after the DAO update has returned, so the DTO shows the stored value; getDTO()
		// must return non-null here, otherwise the row is already written when
		// NullPointerException is thrown.
		getDTO().setCodice_controllo_validazione(cod_controllo_val);
	}
	
	public void updateCodice_Gruppo(String id_richiesta, String codiceGruppo) throws SQLException,Exception {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateCodice_Gruppo(id_richiesta,codiceGruppo);
		getDTO().setCodice_gruppo(codiceGruppo);
	}
	
	public void updateCodicerifiutovalidazione(String id_richiesta, String codiceRifiutoValidazione) throws SQLException,Exception {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateCodicerifiutovalidazione(id_richiesta,codiceRifiutoValidazione);
		// The column takes the code as text but the DTO holds an int: null maps to 0, "12" becomes
		// 12, and a non-numeric code throws NumberFormatException after the database write has
		// already happened.
		if(codiceRifiutoValidazione!=null){
			getDTO().setCodicerifiutovalidazione(Integer.parseInt(codiceRifiutoValidazione));
		}else{
			getDTO().setCodicerifiutovalidazione(0);
		}
	}
	
	public void updateDa_inviare(String id_richiesta, int da_inviare) throws SQLException,Exception {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateDa_inviare(id_richiesta,da_inviare);
		getDTO().setDa_inviare(da_inviare);
	}
	
	public void updateDa_notificare_a_npts(String id_richiesta, int da_notificare_a_npts) throws SQLException,Exception {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateDa_notificare_a_npts(id_richiesta,da_notificare_a_npts);
		getDTO().setDa_notificare_a_npts(da_notificare_a_npts);
	}
	
	public void updateData_Cut_Over_Calc(String id_richiesta, String data_cut_over_calc) throws SQLException,Exception {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateData_Cut_Over_Calc(id_richiesta,data_cut_over_calc);
		getDTO().setData_cut_over_calc(data_cut_over_calc);
	}
	
	public void updateData_Validazione_Eff(String id_richiesta, String data_validazione_eff) throws SQLException,Exception {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateData_Validazione_Eff(id_richiesta,data_validazione_eff);
		getDTO().setData_validazione_eff(data_validazione_eff);
	}
	
	public void updateRichiestaAdHoc(String id_richiesta, String richiestaAdHoc) throws SQLException,Exception {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateRichiestaAdHoc(id_richiesta,richiestaAdHoc);
		getDTO().setRichiestaadhoc(richiestaAdHoc);
	}
	
	public void updateStatoRichiesta(String idRichiesta,int stato) throws Exception,SQLException {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateStatoRichiesta(idRichiesta,stato);
		// Keeps the DTO's state in step with the row, so a later getDTO().getStato() sees the new
		// state without reloading.
		getDTO().setStato(stato);
	}
	
	public void updateTipoCliente(String idRichiesta,String tipoCliente) throws Exception,SQLException {
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateTipoCliente(idRichiesta,tipoCliente);
		getDTO().setTipo_cliente(tipoCliente);
	}
	
	/**
	 * The DAO takes the value first and the id second, the reverse of this method's parameters;
	 * the DTO is not updated.
	 */
	public void updateExtStatoLinea(String idRichiesta, String statoLinea) throws Exception,SQLException{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateExtStatoLineaByIdRichiesta(statoLinea,idRichiesta);
	}
	
	/**
	 * Same reversed argument order as updateExtStatoLinea, and again only the database changes.
	 */
	public void updateExtDataPresaInCarico(String idRichiesta,Date dataPresaInCarico) throws Exception,SQLException{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateExtDataPresaInCaricoByIdRichiesta(dataPresaInCarico,idRichiesta);
	}
	
	public void updateIpotesiRifiuto(String idRichiesta,int ipotesiRifiuto) throws Exception,SQLException{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateIpotesiRifiuto(idRichiesta, ipotesiRifiuto);
		getDTO().setIpotesi_rifiuto(ipotesiRifiuto);
	}
	
	/**
	 * The DTO field set here, CodiceOperatoreDonEff, is the one DonorHelperCO reads when choosing
	 * the group code.
	 */
	public void updateCodiceOperatoreDonatingEff(String idRichiesta,String operatoreInterno) throws Exception,SQLException{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateCodiceOperatoreDonatingEff(idRichiesta,operatoreInterno);
		getDTO().setCodiceOperatoreDonEff(operatoreInterno);
	}
	
	public void updateBusinessID(String idRichiesta, String businessID) throws Exception,SQLException{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateBusinessID(idRichiesta,businessID);
		getDTO().setBusinessID(businessID);
	}
	
	/**
	 * Also reversed (profile, then id) and database-only.
	 */
	public void updateProfiloUtenza(String idRichiesta, String profiloUtenza) throws Exception,SQLException{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateProfiloUtenzaByIdRichiesta(profiloUtenza,idRichiesta);
	}
	
	/**
	 * getDTO() is not updated here; the marking fields on a RichiestaDonor are set separately, for
	 * example by AbstractDonorHelper.marcaRichiesta.
	 */
	public void updateMarcaggioTipoClienti(String tipoCliente,MNP_tipo_clienti infoTipoClientiBU,String idRichiesta) throws Exception{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateMarcaggioTipoClienti(tipoCliente,infoTipoClientiBU,idRichiesta);
	}
	
	/**
	 * Reads a fresh RichiestaDonor from the database; it does not replace or refresh the object
	 * getDTO() returns.
	 */
	public RichiestaDonor loadDonorRequest(String id_richiesta) throws Exception,SQLException{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		return richiestaDonorDAO.loadDonorRequest(id_richiesta);
	}
	
	/**
	 * Returns the raw HashMap from CodiceDAO; its key and value types are not fixed by this
	 * signature.
	 */
	public HashMap getCausaliRifiuto() throws Exception,SQLException{
		CodiceDAO codiceDAO = new CodiceDAO();
		return codiceDAO.getCausaliRifiuto();
	}
	 
	/**
	 * Supplied by the subclass: the request object that the mirroring update methods write into
	 * after each successful database update.
	 */
	public abstract RichiestaDonor getDTO();
	
	/**
	 * Value before id again, and database-only like the other Ext-style updates.
	 */
	public void updateFlagEsp(String idRichiesta, int flagEsp) throws Exception,SQLException{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		richiestaDonorDAO.updateFlagEspByIdRichiesta(flagEsp,idRichiesta);
	}
	
}
