/*
 * Runs queue recovery against the controller from CessazioneDonorController.getInstance, logging
 * it under the name CESSAZIONE.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.cess.CessazioneDonorController;

public class RecuperoCodeCess extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return CessazioneDonorController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "CESSAZIONE";
	}
}
