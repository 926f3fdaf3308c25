/*
 * Donor-side outgoing credit notification that adds no fields to its abstract base.
 */
package mnp.objects.dao.dbcgo;

public class NotificaDbcGoDonorTCOut extends AbstractNotificaDbcGoTCOut
{
	private static final long serialVersionUID = 1L;
}
