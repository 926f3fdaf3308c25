package mnp.crontab.utility;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.net.InetAddress;
import java.util.Map;

/**
 * Tracciamento di sicurezza delle azioni macchina-macchina (M2M), senza utente collegato.
 */
public class SecurityLogger
{
	private static final String APPLICATION = "MNP-M2M";

	private SecurityLogger()
	{
	}

	/**
	 * Scrive l'azione con i parametri e l'oggetto dati; esito 0 / "OK" se isOk, -1 / "KO" altrimenti.
	 * Un errore del tracciamento non interrompe il chiamante.
	 */
	public static void logM2M(Map params, String oggetto, int azione, boolean isOk)
	{
		try
		{
			SessionInfo si = new SessionInfo(InetAddress.getLocalHost().getHostAddress(),
					InetAddress.getLocalHost().getHostName(), APPLICATION, APPLICATION, null, null, null, null, null);
			Azione a = new Azione(azione, params, isOk ? 0 : -1, oggetto, isOk ? "OK" : "KO");
			Tracer.log(si, a);
		}
		catch (Exception ex)
		{
			System.out.println("SecurityLogger: impossibile tracciare l'azione " + azione + ": " + ex);
		}
	}
}
