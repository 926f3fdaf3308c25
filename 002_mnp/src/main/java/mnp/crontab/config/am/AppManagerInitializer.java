package mnp.crontab.config.am;

import mnp.crontab.utility.Resources;

/**
 * Legge dai settings di MNP le configurazioni iniziali dell'application manager.
 */
public class AppManagerInitializer
{
	public XMLControllerConfigIF getXmlConfig() throws Exception
	{
		return new XMLControllerConfig(Resources.getProperties(XMLControllerConfig.PREFIX));
	}

	public InternalSystemControllerConfigIF getInternalConfig() throws Exception
	{
		return new InternalSystemControllerConfig(Resources.getProperties(InternalSystemControllerConfig.PREFIX));
	}
}
