/*
 * Runs queue recovery against the controller from MSPCoopController.getInstance, logging it under
 * the name MSPCOOP.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.msp.MSPCoopController;

public class RecuperoCodeMSPCoop extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return MSPCoopController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "MSPCOOP";
	}
}
