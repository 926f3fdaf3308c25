package mnp.crontab.config.am;

import java.util.Properties;

/**
 * Abilitazione dei sistemi interni, una chiave per sistema: ABILITAZIONE_SISTEMA_&lt;systemProvider&gt;=true|false.
 * Un sistema senza chiave e' abilitato.
 */
public class InternalSystemControllerConfig implements InternalSystemControllerConfigIF
{
	private static final long serialVersionUID = 1L;

	public static final String PREFIX = "ABILITAZIONE_SISTEMA_";

	private Properties parametri;

	public InternalSystemControllerConfig(Properties parametri)
	{
		this.parametri = parametri;
	}

	public boolean getAbilitazione(int systemProvider)
	{
		return !"false".equalsIgnoreCase(parametri.getProperty(PREFIX + systemProvider, "true"));
	}

	public String toString()
	{
		return "InternalSystemControllerConfig" + parametri;
	}
}
