/*
 * Contract for virtual donor request managers, on top of RequestIF. It has one transition method
 * per target state, each taking a ProcessLogger and allowed to throw, plus access to the
 * underlying DTO and update to persist it.
 */
package mnp.manager.virtuale.donor;

import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.log.ProcessLogger;

/**
 * Interfaccia generica di una richiesta donor virtuale.  Tutte le specializzazioni devono implementare questa interfaccia
 *  
 */

public interface RichiestaDonorVirtualeManagerIF extends RequestIF
{
	
	public abstract void avanzaStatoInAcquisita(ProcessLogger log) throws Exception;
	public abstract void avanzaStatoInAccodata(String causaleAccodamento, ProcessLogger log) throws Exception;
	public abstract void avanzaStatoInLavorabile(ProcessLogger log) throws Exception;
	public abstract void avanzaStatoInPresaInCarico(ProcessLogger log) throws Exception;
	/**
	 * Annulment takes an int reason, while rejection takes a Long code.
	 */
	public abstract void avanzaStatoInAnnullata(int causaleRifiuto, ProcessLogger log) throws Exception;
	public abstract void avanzaStatoInInValidazione(ProcessLogger log) throws Exception;
	public abstract void avanzaStatoInValidata(ProcessLogger log) throws Exception;
	public abstract void avanzaStatoInRifiutata(Long CodiceCausaleRifiuto, ProcessLogger log) throws Exception;
	public abstract void avanzaStatoInAttesaEvasione(ProcessLogger log) throws Exception;
	public abstract void avanzaStatoInCessata(ProcessLogger log) throws Exception;
	public abstract void avanzaStatoInEvasa(ProcessLogger log) throws Exception;
	public abstract MnpGestRichDonorVirt getDTO();

	public void update();

}
