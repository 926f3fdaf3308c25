/*
 * Runs queue recovery against the controller from DbcGoController.getInstance, logging it under
 * the name DBCGO.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.dbcgo.DbcGoController;

public class RecuperoCodeDBCGO extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return DbcGoController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "DBCGO";
	}
}
