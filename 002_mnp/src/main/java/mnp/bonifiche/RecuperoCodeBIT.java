/*
 * Runs queue recovery against the controller from BITController.getInstance, logging it under the
 * name BIT.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.bit.BITController;

public class RecuperoCodeBIT extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return BITController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "BIT";
	}
}
