/*
 * Parses an incoming XML message into an MnpGispAttCessIn and checks that the request it names
 * exists in the business tables. checkTracciato returns ESITO_OK or ESITO_KO. On failure it stores
 * a reject record holding the truncated raw text and a reason. Callers read the parsed message or
 * the reject through the getters after each call.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpGispAttCessIn;
import mnp.database.hb.dto.MnpGispScartoAttCessIn;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.GispAttCessInXAO;

public class GispAttCessInFormatController extends FormatController {

	public static final int ESITO_OK = 0;
	public static final int ESITO_KO =1;
	/**
	 * Passed to truncString so that a reject record stores at most 4000 characters of the raw
	 * message.
	 */
	private static final int MAX_LENGTH_RECORD = 4000;


	private MnpGispAttCessIn mnpGispAttCessIn;
	private MnpGispScartoAttCessIn mnpGispScartoAttCessIn;

	

	public GispAttCessInFormatController() {
	}

	public int checkTracciato(String tracciato)throws Exception {

		try {
			mnpGispAttCessIn = GispAttCessInXAO.getMnpGispAttCessInByXml(tracciato);

			// DBC_ATTIVGSM looks the request up among processes R and W, and DBC_DISATMNPG among D
			// and W. Any other name, or a null one, throws and falls into the outer catch.
			if (mnpGispAttCessIn.getNomeRichiesta().equals("DBC_ATTIVGSM")) {

				try {
					// recipient and wrap-in processes
					List processList = new ArrayList();
					processList.add("R");
					processList.add("W");
					
					// Only whether the lookup succeeds matters, because the result is discarded. A
					// NonExistantRequestException becomes a reject saying the request is not in
					// the business tables.
					RequestIF request = BoFactory.getBusinessRequest(mnpGispAttCessIn.getCodiceRiproposizione(), processList);
					request = null;
					processList = null;

				}
				catch (NonExistantRequestException e){
					mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato, MAX_LENGTH_RECORD),
							"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
					return ESITO_KO;
				}

				return ESITO_OK;
			}
			else if (mnpGispAttCessIn.getNomeRichiesta().equals("DBC_DISATMNPG")) {
				
				try {
					// donor and wrap-in processes
					List processList = new ArrayList();
					processList.add("D");
					processList.add("W");
					
					RequestIF request = BoFactory.getBusinessRequest(mnpGispAttCessIn.getCodiceRiproposizione(), processList);
					request = null;
					processList = null;
				}
				catch (NonExistantRequestException e){
					mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato, MAX_LENGTH_RECORD),
							"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
					return ESITO_KO;
				}
				
				return ESITO_OK;
			}
			else {
				throw new Exception("Esito non previsto:"+mnpGispAttCessIn.getNomeRichiesta());
			}

		}catch(Exception ex){

			mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato, MAX_LENGTH_RECORD),
					"ERRORE DI PARSE DELLA RISPOSTA");
			return ESITO_KO;
		}

	}


	public MnpGispAttCessIn getMnpGispAttCessIn() {
		return mnpGispAttCessIn;
	}

	public MnpGispScartoAttCessIn getMnpGispScartoAttCessIn() {
		return mnpGispScartoAttCessIn;
	}
}
