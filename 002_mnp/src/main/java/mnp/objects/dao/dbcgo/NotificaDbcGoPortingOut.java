/*
 * Outgoing porting notification that adds no fields to NotificaDbcGoOut.
 */
package mnp.objects.dao.dbcgo;

public class NotificaDbcGoPortingOut extends NotificaDbcGoOut
{
	private static final long serialVersionUID = 1L;		
}
