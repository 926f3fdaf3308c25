package mnp.systemcontroller.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.dao.sistemiConsumer.msp.MspCoopDTO;
import mnp.proxy.CodiciErrore;

/**
* Classe che si occupa di controllare i dati
* considerati nel sub-sistema CRMCCOOP
* (lato ricevente)
* relativi al flusso di Attivazione
* provenienti da MSP-HZ.
* Estende AbstractMspFormatController
*/
public class MspCoopFormatController extends AbstractMspFormatController implements CodiciErrore {
	/**
	 * Shared by every instance, and getSubSystemName hands out this same mutable list, so anything
	 * a caller adds is seen by all instances.
	 */
	private static List subSystemName = null;
    static {
        subSystemName = new ArrayList();
        subSystemName.add("CRMCCOOP");
    }
    /**
     * Metodo che ritorna il sub-sistema considerato
     */
	public List getSubSystemName() {
		return subSystemName;
	}
	/**
     * Metodo che ritorna la classe MspCoopDTO
     * che rappresenta un dato per il sub-sistema
     * considerato
     */
	protected AbstractMspDTO createDTO() {
		return new MspCoopDTO();
	}
	/**
     * Metodo che effettua il controllo sul codice Operatore Donante
     * @param codOpDon codice Operatore Donante
     * @return esito del controllo
     * (true controllo andato a buon fine 
     * false altrimenti)
     */
	public boolean checkCod_Op_DonatingKitAprile09(String codOpDon) {
		// The parent check runs first and a code it rejects stays rejected. A code it accepts is
		// then refused only when it is exactly "COOP": case-sensitive and untrimmed. A null code
		// does not throw here.
		boolean retBool = super.checkCod_Op_DonatingKitAprile09(codOpDon);
		if(retBool) {
			if("COOP".equals(codOpDon)) {
				retBool = false;
			}
		  else retBool = true;
		}
		return retBool; 
	}
}
