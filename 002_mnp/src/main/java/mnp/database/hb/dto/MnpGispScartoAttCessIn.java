/*
 * Stores a tracciato string together with its causaleScarto as a plain serializable bean with no
 * checks. uniqueId is set only by setter.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MnpGispScartoAttCessIn implements Serializable
{
	/**
	 * Not set by either constructor; it stays null until the setter runs.
	 */
	private Long uniqueId;
	private String tracciato;
	private String causaleScarto;

	
	public MnpGispScartoAttCessIn()
	{
		
	}

	
	/**
	 * Both arguments are Strings, so swapping them compiles without error.
	 */
	public MnpGispScartoAttCessIn(String tracciato, String causaleScarto)
	{
		this.tracciato = tracciato;
		this.causaleScarto = causaleScarto;
	}
	
	
	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) 
	{
		this.uniqueId = uniqueId;
	}
	
	
	public String getTracciato()
	{
		return tracciato;
	}

	public void setTracciato(String tracciato) 
	{
		this.tracciato = tracciato;
	}
	
	
	public String getCausaleScarto()
	{
		return causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) 
	{
		this.causaleScarto = causaleScarto;
	}

}
