/*
 * Concrete notification adding only a fixed serialVersionUID to the inherited fields.
 */
package mnp.objects.dao.ccrm;

public class NotificaCCRM extends AbstractNotificaCCRM {

	private static final long serialVersionUID = 1L;

	public NotificaCCRM() {
		super();
	}
}
