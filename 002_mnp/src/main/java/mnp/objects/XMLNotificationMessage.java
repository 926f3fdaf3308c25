/*
 * Notification message that carries a file name and a TipoFile code, and prints them with the
 * inherited priority and process type.
 */
package mnp.objects;

public class XMLNotificationMessage extends NotificationMessage
{
	private static final long serialVersionUID = 1L;
	private String nomeFile;
	private int tipoFile;
		  	
	public String getNomeFile()
	{
		return nomeFile;
	}

	public void setNomeFile(String nomeFile)
	{
		this.nomeFile = nomeFile;
	}

	public int getTipoFile()
	{
	    return tipoFile;
	}

	public void setTipoFile(int tipoFile)
	{
		this.tipoFile = tipoFile;
	}


	/**
	 * Writes the raw code, not the TipoFile.getDescr text: name a.xml and type 3 give File:
	 * a.xml,Tipo: 3,Prio: and so on. A null name prints as null.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("File: ");buffer.append(getNomeFile());buffer.append(",");
		buffer.append("Tipo: ");buffer.append(getTipoFile());buffer.append(",");
		buffer.append("Prio: ");buffer.append(getPriority());buffer.append(",");
		buffer.append("Proc: ");buffer.append(getProcessType());
		
		return buffer.toString();
		
	}

}
