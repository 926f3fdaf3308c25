/*
 * Runs queue recovery against the controller from CCRMController.getInstance, logging it under the
 * name CCRM.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.ccrm.CCRMController;

public class RecuperoCodeCCRM extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return CCRMController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "CCRM";
	}
}
