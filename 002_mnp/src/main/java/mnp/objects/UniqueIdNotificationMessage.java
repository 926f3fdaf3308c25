package mnp.objects;

/**
 * Notification that carries the unique id of the row to process, in place of the row itself.
 */
public class UniqueIdNotificationMessage extends NotificationMessage
{

	private static final long serialVersionUID = 1L;

	private String unique_id;

	public String getUnique_id() {
		return unique_id;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
}
