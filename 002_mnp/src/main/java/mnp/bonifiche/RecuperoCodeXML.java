/*
 * Runs queue recovery against the controller from XMLController.getInstance, logging it under the
 * name XML.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.xml.XMLController;

public class RecuperoCodeXML extends AbstractRecuperoCode
{
	protected SystemControllerIF getSystemController() throws Exception
	{
		return XMLController.getInstance();
	}

	protected String getSystemControllerName()
	{
		return "XML";
	}
}
