package mnp.systemcontroller.sistemiconsumer;

import mnp.Request.RequestException;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;

import tim.infobus.data.IBData;

/**
 * Interfaccia dei sistemi consumer (recipient)
 */
public interface SistemaConsumerIF extends HomeZoneServiceIF {
    /**
   * Check di una richiesta recipient proveniente dal canale prioritario
   *
   * @param 	ibData				dati del messaggio e informazioni di contesto
   * @param	nomeServizio		nome del servizio chiamante
   * @return 	attivazione			richiesta recipient individuata
   * @throws	Exception
   */
    public AttivazioneConsumer check_richiesta(IBData ibData, String nomeServizio) throws RequestException, Exception;

	/**
	 * Restituisce il nome del sistema consumer
	 * @return il nome del sistema consumer
	 */
	public abstract String getSystemName();
	
    /**
   * Inserisce in coda in ingresso un messaggio proveniente dal sistema consumer
   * @param subsystem			nome subsistema
   * @param attivazione		attivazione in acquisizione
   **/
    public String inserisciCodaIn(String subsystem, AttivazioneConsumer attivazione);
    
    /**
     * Inserisce in coda in uscita un messaggio da inviare al sistema consumer
     * @param nomeCoda			nome coda
     * @param numero_richieste	numero di richieste nel messaggio da inviare
     * @throws Exception
     */
    public void inserisciCodaOut(String nomeCoda, int numero_richieste) throws Exception;
    
    /**
	 * Acquisisce richiesta recipient (su canale XML): 
	 * <li>copiando la richiesta in tabella principale con stato ACQUISITA
	 * <li>oppure su tabella Z in caso di richiesta già presente.
	 * @param	richRec				richiesta recipient da acquisire
	 * @param	nomeFileRichiesta	nome del file ricevuto
	 * @throws Exception
	 */
	public void acquisisciRichiestaRecipient(IBFlowInWrapper richRec, String nomeFileRichiesta) throws Exception;
}
