/*
 * Adds a redelivery count, with a plain getter and setter, to the inherited
 * UniqueIdNotificationMessage fields.
 */
package mnp.objects;

public class UIDRedeliveryModeNotificationMessage extends UniqueIdNotificationMessage
{
    private static final long serialVersionUID = 1L;

    private int redeliveryCount;

	public int getRedeliveryCount()
	{
		return redeliveryCount;
	}

	public void setRedeliveryCount(int redeliveryCount)
	{
		this.redeliveryCount = redeliveryCount;
	}
}
