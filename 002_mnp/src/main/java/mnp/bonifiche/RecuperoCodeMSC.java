/*
 * Runs queue recovery against the controller from MSCController.getInstance, logging it under the
 * name MSC.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.msc.MSCController;

public class RecuperoCodeMSC extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return MSCController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "MSC";
	}
}
