/*
 * Records a rejected record string, its causaleScarto and the related idreqObdenia as a
 * serializable bean with no logic. uniqueId is set only by setter.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MnpMspScartoTcIn implements Serializable
{
	/**
	 * Neither constructor sets this field.
	 */
	private Long uniqueId;
	private String recordScartato;
	private String causaleScarto;
	private String idreqObdenia;

	
	public MnpMspScartoTcIn()
	{
		
	}

	
	/**
	 * Sets only idreqObdenia. recordScartato, causaleScarto and uniqueId stay null.
	 */
	public MnpMspScartoTcIn(String idreqObdenia)
	{
		this.idreqObdenia = idreqObdenia;
	}
	
	
	/**
	 * Sets all three data fields but not uniqueId. All three arguments are Strings, so a wrong
	 * argument order compiles without error.
	 */
	public MnpMspScartoTcIn(String recordScartato
			, String causaleScarto 
			, String idreqObdenia
			)
	{
		this.recordScartato = recordScartato;
		this.causaleScarto = causaleScarto;
		this.idreqObdenia = idreqObdenia;
	}
	
	
	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) 
	{
		this.uniqueId = uniqueId;
	}
	
	
	public String getRecordScartato()
	{
		return recordScartato;
	}

	public void setRecordScartato(String recordScartato) 
	{
		this.recordScartato = recordScartato;
	}
	
	
	public String getCausaleScarto()
	{
		return causaleScarto;
	}
	
	public void setCausaleScarto(String causaleScarto) 
	{
		this.causaleScarto = causaleScarto;
	}
	
	
	public String getIdreqObdenia()
	{
		return idreqObdenia;
	}

	public void setIdreqObdenia(String idreqObdenia) 
	{
		this.idreqObdenia = idreqObdenia;
	}

}
