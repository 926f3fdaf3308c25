/*
 * Runs queue recovery against the controller from MSSController.getInstance, logging it under the
 * name MSS.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.mss.MSSController;

public class RecuperoCodeMSS extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return MSSController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "MSS";
	}
}
