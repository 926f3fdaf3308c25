/*
 * Runs queue recovery against the controller from SIDController.getInstance, logging it under the
 * name SID.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.sid.SIDController;

public class RecuperoCodeSID extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return SIDController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "SID";
	}
}
