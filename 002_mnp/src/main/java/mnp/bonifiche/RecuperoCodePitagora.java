/*
 * Runs queue recovery against the controller from PitagoraController.getInstance, logging it under
 * the name PITAGORA.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.pitagora.PitagoraController;

public class RecuperoCodePitagora extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return PitagoraController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "PITAGORA";
	}
}
