package mnp.manager.homezone;

import mnp.bo.RequestIF;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.log.ProcessLogger;

/**
 * Transitions for a cessation request. The states are: 1 ACQUISITA, 2 PRESA IN CARICO, 3
 * ANNULLATA, 4 INVIATA_GISP, 5 ESPLETATA. In the abstract manager, each method throws
 * StateTransitionNotPossibleException when HZStateManager refuses the move.
 */
public interface RichiestaHZCessazioneOloManagerIF extends RequestIF {

	/**
	 * Imposta lo stato della richiesta in ACQUISITA
	 * 
	 * @param log il logger corrente
	 * @throws Exception
	 */
	public void avanzaStatoInAcquisita (ProcessLogger log) throws Exception;
	
	/**
	 * Imposta lo stato della richiesta in PRESA IN CARICO
	 * @param log il logger corrente
	 * @param hzGispRetrieveOut la risposta GISP
	 * @throws Exception
	 */
	public void avanzaStatoInPresaInCarico (ProcessLogger log,  
											HzGispRetrieveOut hzGispRetrieveOut) throws Exception;
	
	/**
	 * Imposta lo stato della richiesta in ANNULLATA
	 * 
	 * 
	 * @param log il logger corrente
	 * @throws Exception
	 */
	public void avanzaStatoInAnnullata 	   (ProcessLogger log, 
											HzGispRetrieveOut hzGispRetrieveOut,
											String causaleAnnullamento) throws Exception;
	
	/**
	 * Imposta lo stato della richiesta in ESPLETATA
	 * 
	 * @param log il logger corrente
	 * @throws Exception
	 */
	public void avanzaStatoInEspletata  (ProcessLogger log, String nomeFile) throws Exception;
	
	/**
	 * Imposta lo stato della richiesta in INVIATA_GISP
	 * 
	 * @param log il logger corrente
	 * @throws Exception
	 */
	public void avanzaStatoInInviataGisp(ProcessLogger log) 		throws Exception;
	
	/**
	 * 
	 * @return l'oggetto di tipo {@link HzGestRichCessOlo}
	 */
	public HzGestRichCessOlo getDTO();
	
}
