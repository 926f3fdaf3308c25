/*
 * Runs queue recovery against the controller from GispController.getInstance, logging it under the
 * name GISP.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.gisp.GispController;

public class RecuperoCodeGISP extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return GispController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "GISP";
	}
}
