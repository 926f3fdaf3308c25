/*
 * Fixes processType to "P" for the shared constructor, leaving message code and file type to
 * concrete subclasses.
 */
package mnp.xml.senders;

import mnp.crontab.config.am.XMLControllerConfigIF;


public abstract class AbstractNotificatorePorting extends AbstractNotificatore  {

	public AbstractNotificatorePorting(XMLControllerConfigIF xmlConfigIF, int tipo_messaggio, int tipo_file) throws Exception {
		super(xmlConfigIF,tipo_messaggio,"P",tipo_file);
	}

}
