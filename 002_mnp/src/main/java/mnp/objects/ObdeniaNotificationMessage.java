package mnp.objects;

/**
 * Adds the obdenia request id, which stays null until setIdReqObdenia is called.
 */
public class ObdeniaNotificationMessage extends  NotificationMessage 
{

	private static final long serialVersionUID = 1L;
	
	private String idReqObdenia;
	   
	
	public void setIdReqObdenia(String idReqObdenia)
	{
		this.idReqObdenia = idReqObdenia;
	}
	
	public String getIdReqObdenia()
	{
		return this.idReqObdenia;
	}


}
