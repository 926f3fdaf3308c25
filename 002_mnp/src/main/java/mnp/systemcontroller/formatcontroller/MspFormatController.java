package mnp.systemcontroller.formatcontroller;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.dao.sistemiConsumer.msp.MspDTO;
import mnp.proxy.CodiciErrore;

/**
* Classe che si occupa di controllare i dati
* considerati nei sub-sistemi CRMC_FE e SIMBA
* (lato ricevente)
* relativi al flusso di Attivazione
* provenienti da MSP-HZ.
* Estende AbstractMspFormatController
*/
public class MspFormatController extends AbstractMspFormatController implements CodiciErrore {
	private static List subSystemName = null;
	private static final String TIPO_OP_XTENSION = "XTE";
	private static final String TIPO_OP_TIM_CARD_BUSINESS = "TAF";
    static {
        subSystemName = new ArrayList();
        subSystemName.add("CRMC_FE");
        subSystemName.add("SIMBA");
    }
    /**
     * Metodo che ritorna il sub-sistema considerato
     */
	public List getSubSystemName() {
		return subSystemName;
	}
    /**
     * Metodo che controlla la coppia Tipo Operazione
     * TipoTecnologia nell'ambito del sotto-sistema 
     * considerato
     * @param tipoOp
     * @param tecn
     * @return True Se la verifica è andata a buon fine,
     * False altrimenti
     */
	protected boolean verifica_TipoOper_Tecn(String tipoOp, String tecn, String subSys) {
		// subSys must not be null. For CRMC_FE and SIMBA, tipoOp must not be null either.
		if(subSys.trim().equalsIgnoreCase("CRMC_FE")) {
			// CRMC_FE accepts MTV with technology "3" directly. Every other pair is decided by the
			// parent rule.
			if(tipoOp.equalsIgnoreCase("MTV") && tecn.equalsIgnoreCase("3")) { //MTV && UMTS
				return true;
			} else return super.verifica_TipoOper_Tecn(tipoOp,tecn, subSys);
		} else if(subSys.trim().equalsIgnoreCase("SIMBA")) {
			//La tipologia di operazione ammessa e` XTE o TAF e Tecnologia = 3
			if(tipoOp.equalsIgnoreCase(TIPO_OP_XTENSION) && tecn.equalsIgnoreCase("3")) { //XTE && UMTS
				return true;
			}
			if(tipoOp.equalsIgnoreCase(TIPO_OP_TIM_CARD_BUSINESS) && tecn.equalsIgnoreCase("3")) { //TAF && UMTS
				return true;
			}
			
		}
		return false;
	}
	
	/**
     * Metodo che ritorna la classe MspDTO
     * che rappresenta un dato per il sub-sistema
     * considerato
     */
	protected AbstractMspDTO createDTO() {
		return new MspDTO();
	}	
	
	/**
     * Metodo che effettua il controllo di idoneità nel caso di attivazione
     * Estende il controllo di Msp per il sottosistema SIMBA
     * @param tracciato (tracciato in ingresso)
     * @return valido
     */
	public AbstractMspDTO checkAttivazione(Hashtable tracciato) {
		String sAppoggio = null;

		// The parent runs the common checks and builds the DTO through createDTO, so the cast
		// relies on createDTO returning an MspDTO.
		MspDTO mspCrmcFE = (MspDTO)super.checkAttivazione(tracciato);		

		sAppoggio = (String)tracciato.get("scodice_ordine");
		// The "subsys" key must be present in the map, otherwise trim throws NullPointerException.
		String subSys = ((String)tracciato.get("subsys")).trim();
		
		//Controllo delle specificità di SIMBA
		if(mspCrmcFE.isValido() && subSys.equalsIgnoreCase("SIMBA")) {
			
			//Controllo valorizzazione del campo Codice Ordine: 
			//MANDATORIO
			//Considerare i dati solamente se il sottosistema e` "SIMBA".
			//Dev'essere un dato XML valido. Sostituzione con messaggio di errore: "32".
			if(!checkCodiceOrdine(sAppoggio)) {
				// The order code check only runs on a record that is still valid, so a record that
				// is already rejected never gets its esito set to "54" or "32".
				mspCrmcFE.setValido(false);
			}
		}
		
		//Assegnazione dei valori ai campi di nicchia:
		mspCrmcFE.setSubSys(subSys);
		// This runs for every subsystem, not only SIMBA, so "scodice_ordine" must be present in
		// every map or trim throws NullPointerException.
		mspCrmcFE.setCodiceOrdine(sAppoggio.trim());		
		
        return mspCrmcFE;	
	}

	/**
     * Metodo che si occupa di effettuare le differenti 
     * tipologie di controlli sul campo Codice Ordine
     * Settando il campo esito ad un determinato
     * codice di errore a seconda del controllo
     * che non va a buon fine
     * @param codiceOrdine
     * @return true se il controllo è andato a buon fine
     * false altrimenti
     */
	private boolean checkCodiceOrdine(String codiceOrdine) {
		
		// The checks run in order and the first failure decides the code: "54" when isNull holds,
		// "32" when isValidXMLData does not answer "OK" (compared case-insensitively). The esito
		// goes on the inherited mspDTO field.
		if(this.isNull(codiceOrdine)) {
			mspDTO.setEsito("54");
			return false;
		}
		
		if(!this.isValidXMLData(codiceOrdine).equalsIgnoreCase("OK")) {
			mspDTO.setEsito("32");
			return false;
		}
		
		return true;
	}

	/**
     * Metodo che effettua il controllo sul codice Operatore Donante
     * @param codOpDon codice Operatore Donante
     * @return esito del controllo
     * (true controllo andato a buon fine 
     * false altrimenti)
     */
	public boolean checkCod_Op_DonatingKitAprile09(String codOpDon) {
		// Same rule as the parent check, with "TIMG" as the refused donor code (exact,
		// case-sensitive match).
		boolean retBool = super.checkCod_Op_DonatingKitAprile09(codOpDon);
		if(retBool) {
			if("TIMG".equals(codOpDon)) {
				retBool = false;
			}
		  else retBool = true;
		}
		return retBool; 
	}	 
}
