/*
 * Parses a vector of fixed-width text lines from a validation file into ValidazioneCCRM records,
 * one per line, and checks each field in turn. format cuts every 213-character line into five
 * trimmed fields and runs the check_ methods on them. Each check writes its rejection reason
 * straight onto the record held in the appoggio field, so the checks only work while format has
 * that record set. Lines of the wrong length are not dropped: they become invalid records that
 * carry the raw line.
 */
package mnp.systemcontroller.formatcontroller;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.dao.CodiceDAO;
import mnp.exception.NonExistantRequestException;
import mnp.internalflow.in.Codici_scarto_validazione;
import mnp.log.ProcessLogger;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.utility.DateUtils;

public class CCRMFormatController extends FormatController implements Codici_scarto_validazione{
	
	/**
	 * Widths of the five fields in record order. They add up to 213, the only line length that
	 * format will parse.
	 */
	static final int IN_CRM_VAL_ID_RICHIESTA 		= 64;
	static final int IN_CRM_VAL_ESITO_VALIDAZIONE 	= 30;
	static final int IN_CRM_VAL_CAUSALE_RIFIUTO 	= 50;
	static final int IN_CRM_VAL_DATA_ORA_VALIDAZ 	= 19;
	static final int IN_CRM_VAL_TIPO_UTENZA 		= 50;
	
	static final int IN_CRMB_VAL_OT 			    = 2;
	static final int IN_CRMB_VAL_SIST_COMP 			= 5;
	static final int IN_CRMB_VAL_COD_GRP 			= 12;
	static final int IN_CRMB_VAL_PRG_HOC 			= 1;
	
	
	/**
	 * Reject codes loaded from CodiceDAO at the start of each format call; check_causale looks
	 * codes up in it as Integer objects.
	 */
	private HashSet hashSetCodice = null;
	/**
	 * Cap on the stored length of a rejected line.
	 */
	int MAX_RECORD_SCARTATO = 500;

	protected ProcessLogger log ;
	protected String systemProvider_desc;
	
	/**
	 * Record that format is currently building. It is shared with the check_ methods, which set
	 * its rejection reason.
	 */
	ValidazioneCCRM appoggio = null;
	
	public CCRMFormatController(ProcessLogger log, String systemProvider_desc){
		this.log = log;
		this.systemProvider_desc = systemProvider_desc;
	}
	
	/**
	 * Returns one record per input line in input order, so an empty vector yields an empty array.
	 * A database error or any other exception while parsing a line of correct length is logged and
	 * rethrown, so the whole file fails, not just that line.
	 */
	public ValidazioneCCRM[] format(Vector contenutoFile, String nomeFile) throws Exception{
		String linea = "";
		int cursore = 0;
		Vector vettDiAppoggio = new Vector();
		StringTokenizer st = null;
		String sAppoggio = "";
		ValidazioneCCRM[] validazioneCCRM = null;
		int lunghezzaLinea = IN_CRM_VAL_ID_RICHIESTA+IN_CRM_VAL_ESITO_VALIDAZIONE+IN_CRM_VAL_CAUSALE_RIFIUTO+IN_CRM_VAL_DATA_ORA_VALIDAZ+IN_CRM_VAL_TIPO_UTENZA;
		CodiceDAO codDao = new CodiceDAO();
		hashSetCodice = new HashSet();
		hashSetCodice = codDao.getCodiceCausaleRifiuto();
		
		for (int i = 0; i < contenutoFile.size(); i++){
			linea = (String) contenutoFile.elementAt(i);
			appoggio = new ValidazioneCCRM();
			
			if (linea.length() == lunghezzaLinea){

				try{

					appoggio.setNome_file(nomeFile);
					appoggio.setSistema_prov(systemProvider_desc);
					appoggio.setValido(true);
					
					cursore = 0;
					sAppoggio = linea.substring(cursore, cursore+IN_CRM_VAL_ID_RICHIESTA).trim();
					sAppoggio = sAppoggio.toUpperCase();
					// The id check is the only one that always runs. Each later check is guarded
					// by isValido, so the first failure's reason is the one kept, while every
					// field value is still stored.
					if (!check_id(sAppoggio)){
						appoggio.setValido(false);	
					}
					appoggio.setId_richiesta(sAppoggio);
						
					
					cursore += IN_CRM_VAL_ID_RICHIESTA;
					sAppoggio = linea.substring(cursore, cursore+IN_CRM_VAL_ESITO_VALIDAZIONE).trim();
					if (appoggio.isValido())
						if (!check_esito(sAppoggio))
							appoggio.setValido(false);					
					appoggio.setEsito_validazione(sAppoggio);
					
					cursore += IN_CRM_VAL_ESITO_VALIDAZIONE;
					sAppoggio = linea.substring(cursore, cursore+IN_CRM_VAL_CAUSALE_RIFIUTO).trim();
					// The reject code is stored only when the causale check passes. For an outcome
					// other than RIFIUTATA, getCodice returns 0.
					if (appoggio.isValido()){
						if (!check_causale(sAppoggio))
							appoggio.setValido(false);
						else{
							appoggio.setCod_causale_rifiuto(getCodice(sAppoggio));
						}
					}
					appoggio.setCausale_rifiuto(sAppoggio);
					
					cursore += IN_CRM_VAL_CAUSALE_RIFIUTO;
					sAppoggio = linea.substring(cursore, cursore+IN_CRM_VAL_DATA_ORA_VALIDAZ).trim();
					if (appoggio.isValido())
						if (!check_data(sAppoggio))
							appoggio.setValido(false);
					appoggio.setData_ora_effettiva_validazione(sAppoggio);

					cursore += IN_CRM_VAL_DATA_ORA_VALIDAZ;
					sAppoggio = linea.substring(cursore, cursore+IN_CRM_VAL_TIPO_UTENZA).trim();
					if (appoggio.isValido())
						if (!check_utenza(sAppoggio))
							appoggio.setValido(false);
					appoggio.setTipo_utenza(sAppoggio);
					
					
					vettDiAppoggio.addElement(appoggio);	
				}catch(SQLException e){
					log.write("9999", "ATTENZIONE! ERRORE GENERICO SUL DB");
					log.write("9999", e.getMessage());
					throw e;
				}catch(Exception e){
					log.write("9999", "ATTENZIONE! Problemi nel formato del file ricevuto.");
					log.write("9999", e.getMessage());
					throw e;
				}
			}else{
				log.write("9999", "ATTENZIONE! Esiste una riga di lunghezza " + linea.length());
				log.write("9999", "Da tracciato la lunghezza deve essere " + lunghezzaLinea);
				log.write("0025", linea);
				appoggio.setNome_file(nomeFile);
				appoggio.setValido(false);
				appoggio.setCausale_scarto("Lunghezza record errata"); 
				
				// Example: a 600-character line is stored as its first 499 characters, because the
				// end index is MAX_RECORD_SCARTATO - 1.
				if (linea.length() > MAX_RECORD_SCARTATO)
					linea = linea.substring(0, MAX_RECORD_SCARTATO -1);
				
				appoggio.setRecord_scartato(linea);
				vettDiAppoggio.addElement(appoggio);	
			}
			appoggio = null;
		}

		validazioneCCRM = new ValidazioneCCRM[vettDiAppoggio.size()];
		for (int i = 0; i < vettDiAppoggio.size(); i++)
			validazioneCCRM[i] = (ValidazioneCCRM) vettDiAppoggio.elementAt(i);
		
		return validazioneCCRM;
	}

	
	/**
	 * An empty id gives 'Id Richiesta nullo'. Otherwise the request is looked up through
	 * BoFactory, limited to the process codes D, W and V. A NonExistantRequestException is
	 * swallowed, so a missing request falls through to the null test and gets 'Id Richiesta non
	 * esistente'.
	 */
	private boolean check_id(String sAppoggio) throws Exception {
		boolean err = false;
		RequestIF request = null;
		if (sAppoggio != null && !sAppoggio.equals("")){
			try{
				List processList = new ArrayList();
				processList.add("D");
				processList.add("W");
				processList.add("V");
				request = BoFactory.getBusinessRequest(sAppoggio, processList);
			}catch(NonExistantRequestException ex){
			}
			if (request == null){
				appoggio.setCausale_scarto("Id Richiesta non esistente");
				err = true;
			}
		}else{
			appoggio.setCausale_scarto("Id Richiesta nullo");
			err = true;
		}
		return !err;
	}
		
	/**
	 * Accepts only ACCETTATA or RIFIUTATA, ignoring case.
	 */
	private boolean check_esito(String sAppoggio) throws Exception {
		boolean err = false;
		if (sAppoggio == null || sAppoggio.equals("")){
			appoggio.setCausale_scarto("Esito validazione nullo");
			err = true;
		}else{
			if (!sAppoggio.equalsIgnoreCase("ACCETTATA") && !sAppoggio.equalsIgnoreCase("RIFIUTATA")){
				appoggio.setCausale_scarto("Valore esito errato");
				err = true;
			}
		}
		return !err;
	}

	/**
	 * Reads the outcome already stored on appoggio, so it must run after setEsito_validazione. A
	 * code is required only when the outcome is RIFIUTATA. The code is the text before the first
	 * colon, or the whole field if there is none: '12:Motivo' yields 12, which must be in
	 * hashSetCodice. A non-numeric code gets the same reason as an unknown one, and ':Motivo'
	 * counts as a missing causale.
	 */
	private boolean check_causale(String sAppoggio) throws Exception {
		boolean err = false;
		String cod = null;
		int idx = 0;
		int cod_num;
		if (appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")){
			if (sAppoggio == null || sAppoggio.equals("")){
				appoggio.setCausale_scarto("Causale rifiuto nulla");
				err = true;
			}else{ 
				idx = sAppoggio.indexOf(":");
				if (idx != -1){
					cod = sAppoggio.substring(0, idx);
				}else{
					cod = sAppoggio;
				}
				
				if (cod == null || cod.equals("")){
					appoggio.setCausale_scarto("Causale rifiuto nulla");
					err = true;
				}else{
					try{
						cod_num = Integer.parseInt(cod);
					}catch(Exception e){
						appoggio.setCausale_scarto("Codice scarto non trovato nella tabella MNP_CAUSALE_RIFIUTO");
						err = true;
						return !err;
					}
					try{
						if (!hashSetCodice.contains(new Integer(cod_num)) ){
							appoggio.setCausale_scarto("Codice scarto non trovato nella tabella MNP_CAUSALE_RIFIUTO");
							err = true;
						}
					}catch(Exception e){
						throw e;
					}
				}
			}
		}
		return !err;
	}

	/**
	 * The trimmed field must still be 19 characters long and must be accepted by
	 * DateUtils.toDateHourBis. The parsed date itself is discarded.
	 */
	private boolean check_data(String sAppoggio) throws Exception {
		boolean err = false;
		Date app_data = null;
		if (sAppoggio == null || sAppoggio.equals("")){
			appoggio.setCausale_scarto("Data validazione nulla");
			err = true;
		}else{
			if (sAppoggio.length() != IN_CRM_VAL_DATA_ORA_VALIDAZ){
				appoggio.setCausale_scarto("Formato data errato");
				err = true;
			}else{
				try{
					app_data = DateUtils.toDateHourBis(sAppoggio);
				}catch(Exception e){
					appoggio.setCausale_scarto("Formato data errato");
					err = true;
				}
			}
		}
		return !err;
	}

	/**
	 * An empty user type is allowed; otherwise it must be ABBONATO or PREPAGATO, ignoring case.
	 */
	private boolean check_utenza(String sAppoggio) throws Exception {
		boolean err = false;
			if (sAppoggio != null && !sAppoggio.equals("") && !sAppoggio.equalsIgnoreCase("ABBONATO") && !sAppoggio.equalsIgnoreCase("PREPAGATO")){
				appoggio.setCausale_scarto("Valore tipo utenza errato");
				err = true;
			}
		return !err;
	}
	
	/**
	 * Rejects project code 9 when the territorial organisation is empty or ZZ. It reads
	 * getOrg_territoriale, so that value must be set and non-null beforehand.
	 */
	private boolean check_phoc(String sAppoggio) {
		boolean err = false;

		if ((appoggio.getOrg_territoriale().equals("") || appoggio.getOrg_territoriale().equalsIgnoreCase("ZZ")) && sAppoggio.equals("9")){
			appoggio.setCausale_scarto("Progetto ad hoc non accettato");
			err = true;
		}

		return !err;
	}

	/**
	 * Returns the integer before the first colon for a RIFIUTATA outcome, else 0. format calls it
	 * only after check_causale has accepted the same text, so the parse does not fail there.
	 */
	private int getCodice(String sAppoggio) throws Exception {
		int cod_num = 0;
		StringTokenizer st = null;
		String cod = null;
		if (appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")){
			
			st = new StringTokenizer(sAppoggio, ":");
			cod = st.nextToken();
			cod_num = Integer.parseInt(cod);
		}
		return cod_num;
	}

}
