package mnp.crontab.config.am;

import it.zentera.crontab.config.ActivationInterval;

import java.io.Serializable;
import java.util.Date;

/**
 * Configurazione del controller XML (scambio dei file con AOM). Viaggia serializzata
 * (MNPControllerStubEJB, ApplicationManagerServlet).
 */
public interface XMLControllerConfigIF extends Serializable
{
	/** numero massimo di richieste in un file XML */
	public int getMaxRequests();

	/** attesa massima (ms) prima di inviare un file non completo */
	public long getMaxTimeOut();

	/** true se lo scambio XML e' abilitato */
	public boolean getAbilitazione();

	public boolean getAbilitazioneFiledaOperatore(int tipoFile, String operatore);

	/** per gli ack: abilitazione secondo il tipo del file riferito */
	public boolean getAbilitazioneFiledaOperatore(int tipoFile, String operatore, int tipoFileRiferito);

	/** priorita' JMS dei file in uscita; negativa = priorita' di default */
	public int getPrioritaXML(int tipoFile, String tipoProcesso);

	public int getPrioritaXML(int tipoFile, String tipoProcesso, int tipoFileRiferito);

	/** priorita' JMS dei file in ingresso; negativa = priorita' di default */
	public int getPrioritaXMLIn(int tipoFile, String tipoProcesso);

	/** true se la data cade in una finestra temporale del tipo di file */
	public boolean isDateInInterval(int tipoFile, Date data);

	public boolean isDateInInterval(int tipoFile, Date data, int tipoFileRiferito);

	/** la prossima finestra temporale (generale) di attivazione, o quella in corso */
	public ActivationInterval getNextActivationInterval();
}
