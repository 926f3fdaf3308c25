package mnp.crontab.config.am;

import java.io.Serializable;

/**
 * Configurazione dei controller dei sistemi interni. Viaggia serializzata (MNPControllerStubEJB,
 * ApplicationManagerServlet).
 */
public interface InternalSystemControllerConfigIF extends Serializable
{
	/**
	 * true se il sistema interno e' abilitato.
	 * @param systemProvider uno dei SystemControllerIF.SystemProvider_*
	 */
	public boolean getAbilitazione(int systemProvider);
}
