/*
 * Runs queue recovery against the controller from MvnoController.getInstance, logging it under the
 * name Mvno.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.mvno.MvnoController;

public class RecuperoCodeMvno extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return MvnoController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "Mvno";
	}
}
