/*
 * Validates an incoming notification XML. It parses the message, checks the event code, then looks
 * for an open request on the same number. checkTracciato returns ESITO_OK or ESITO_KO. On KO the
 * reject field holds the raw text, cut to 4000 characters, plus a reason. On OK the parsed message
 * has been given the id of the matched request, and both results are read through the getters.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dto.MnpGispNotificaIn;
import mnp.database.hb.dto.MnpGispScartoNotificaIn;
import mnp.database.loader.DonorVirtualeLoader;
import mnp.database.loader.RecipientVirtualeLoader;
import mnp.objects.map.GispStateManager;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.GispNotificaInXAO;

public class GispNotificaInFormatController extends FormatController {
	public static final int ESITO_OK = 0;
	public static final int ESITO_KO =1;
    private static final int MAX_LENGTH_RECORD = 4000;
    
    private MnpGispNotificaIn mnpGispNotificaIn;
	private MnpGispScartoNotificaIn mnpGispScartoNotificaIn;

	public GispNotificaInFormatController() {
	}

	/**
	 * Checks run in order and stop at the first failure, so each reject carries one reason: parse
	 * error, invalid event type, or request not found. Only the parse step is inside the try, so
	 * exceptions from the later checks reach the caller.
	 */
	public int checkTracciato(String tracciato)throws Exception {
		try {
			mnpGispNotificaIn = GispNotificaInXAO.getMnpGispNotificaInByXml(tracciato);
		}catch(Exception ex){
			mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato, MAX_LENGTH_RECORD),
				"ERRORE DI PARSE DELLA RISPOSTA");
			return ESITO_KO;
			}

		if(!checkEventType(mnpGispNotificaIn.getTipoEvento())){
			mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato, MAX_LENGTH_RECORD),
				"TIPO EVENTO NON VALIDO");
			return ESITO_KO;
		} 
		if(!isBusinessRequest(mnpGispNotificaIn)){
			mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato, MAX_LENGTH_RECORD),
				"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
			return ESITO_KO;
		}

		return ESITO_OK;
	}

	/**
	 * Accepts exactly the codes 081, 082 and 083, and isBusinessRequest has one branch for each.
	 */
	private boolean checkEventType(String tipoEvento) {
		
		if(	tipoEvento.equals("083") ||
			tipoEvento.equals("082") ||
			tipoEvento.equals("081")){
				return true;
		}
		 else
				return false;
	}
	
	private boolean isBusinessRequest(MnpGispNotificaIn mnpGispNotificaIn){
		
		boolean ret = false;
		// The candidate states are the active states plus the transition states for the request
		// type the event points to.
		List states = new ArrayList();
		List requests = null;
		RichiestaDonorVirtualeBO donorBO = null;
		RichiestaRecipientVirtualeBO recipientBO = null;
		
		String tipoEsito = mnpGispNotificaIn.getTipoEvento();
		// 082 searches donor requests in the CessDv states, 081 searches recipient requests in the
		// Rv states, and 083 searches donor requests in the AttDv states.
		if(tipoEsito.equals("082")){
			states.addAll(GispStateManager.getActiveCessDvStates());
			states.addAll(GispStateManager.getTransitionCessDvStates());
			// The search key is the notified MSISDN with 39 in front, so 3331234567 is searched as
			// 393331234567.
			requests = DonorVirtualeLoader.getRequestsByCriteria("39"+mnpGispNotificaIn.getMsisdn(),states);
	      	if(requests !=null && requests.size() != 0){
	      		// The first match wins, and its id is written onto the notification itself. A null
	      		// or empty result leaves ret false.
	      		donorBO = (RichiestaDonorVirtualeBO)requests.get(0);
	      		mnpGispNotificaIn.setIdRichiesta(donorBO.getDTO().getIdRichiesta());
	      		ret = true;
	      	}
		} else
			if(tipoEsito.equals("081")){
				states.addAll(GispStateManager.getActiveRvStates());
				states.addAll(GispStateManager.getTransitionRvStates());
				requests = RecipientVirtualeLoader.getRequestByCriteria("39"+mnpGispNotificaIn.getMsisdn(),states);
		      	if(requests !=null && requests.size() != 0){
		      		recipientBO = (RichiestaRecipientVirtualeBO)requests.get(0);
		      		mnpGispNotificaIn.setIdRichiesta(recipientBO.getDTO().getIdRichiesta());
		      		ret = true;
		      	}
		}else
			if(tipoEsito.equals("083")){
				states.addAll(GispStateManager.getActiveAttDvStates());
				states.addAll(GispStateManager.getTransitionAttDvStates());
				requests = DonorVirtualeLoader.getRequestsByCriteria("39"+mnpGispNotificaIn.getMsisdn(),states);
		      	if(requests !=null && requests.size() != 0){
		      		donorBO = (RichiestaDonorVirtualeBO)requests.get(0);
		      		mnpGispNotificaIn.setIdRichiesta(donorBO.getDTO().getIdRichiesta());
		      		ret = true;
		      	}
		}
		return ret;
		
	}
	

	public MnpGispNotificaIn getMnpGispNotificaIn() {
		return mnpGispNotificaIn;
	}

	public MnpGispScartoNotificaIn getMnpGispScartoNotificaIn(){
		return mnpGispScartoNotificaIn;
	}
	
	
	
}
