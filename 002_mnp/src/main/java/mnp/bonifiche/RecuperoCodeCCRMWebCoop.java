/*
 * Runs queue recovery against the controller from CCRMWEBCOOPController.getInstance, logging it
 * under the name CCRMWEBCOOP.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;

public class RecuperoCodeCCRMWebCoop extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return CCRMWEBCOOPController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "CCRMWEBCOOP";
	}
}
