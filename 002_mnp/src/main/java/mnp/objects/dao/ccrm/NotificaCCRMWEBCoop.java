/*
 * Second concrete notification, shaped like NotificaCCRM, adding only a serialVersionUID.
 */
package mnp.objects.dao.ccrm;

public class NotificaCCRMWEBCoop extends AbstractNotificaCCRM{

	private static final long serialVersionUID = 1L;

	public NotificaCCRMWEBCoop() {
		super();
	}
}
