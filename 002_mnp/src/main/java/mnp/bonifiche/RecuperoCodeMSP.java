/*
 * Runs queue recovery against the controller from MSPController.getInstance, logging it under the
 * name MSP.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.msp.MSPController;

public class RecuperoCodeMSP extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return MSPController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "MSP";
	}
}
