package mnp.objects;

/**
 * Questo oggetto derivato da NotificationMessage contiene, oltre ai dati
 * della notifica-messaggio, il nome del file a cui la notifica si riferisce.
 * 
 */

public class FTPNotificationMessage extends NotificationMessage
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Only the file name is added to the notification data. It stays null until setNomeFile is
	 * called.
	 */
	private String sNomeFile;

	public void setNomeFile(String newNomeFile) 
	{
		this.sNomeFile = newNomeFile;
	}

	public String getNomeFile() 
	{
		return sNomeFile;
	}	
}
