/*
 * Holds one incoming row keyed by idreqObdenia, with daScodare, eventoDbc, tipoEvento,
 * idRichiestaDbc and importoCreditoResiduo. The two-argument constructor fills only the key and
 * the amount; the six-argument one fills every field except uniqueId. It has no validation or
 * behaviour.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MnpMspcoopTcIn implements Serializable
{
	/**
	 * Not set by either constructor; it stays null until setUniqueId is called.
	 */
	private Long uniqueId;
	private String idreqObdenia;
	private Long daScodare;
	private Long eventoDbc;
	private String tipoEvento;
	private String idRichiestaDbc;
	/**
	 * Kept as a String, so no numeric parsing or range checking happens here.
	 */
	private String importoCreditoResiduo;
	
	
	public MnpMspcoopTcIn()
	{
		
	}
	
	
	/**
	 * daScodare, eventoDbc, tipoEvento, idRichiestaDbc and uniqueId stay null.
	 */
	public MnpMspcoopTcIn(String idreqObdenia, String importoCreditoResiduo)
	{
		this.idreqObdenia = idreqObdenia;
		this.importoCreditoResiduo = importoCreditoResiduo;		
	}
	
	
	/**
	 * The arguments follow the field order; swapping either the two Longs or the String arguments
	 * compiles without error.
	 */
	public MnpMspcoopTcIn(String idreqObdenia
			, Long daScodare
			, Long eventoDbc
			, String tipoEvento
			, String idRichiestaDbc
			, String importoCreditoResiduo
			)
	{
		this.idreqObdenia = idreqObdenia;
		this.daScodare = daScodare;
		this.eventoDbc = eventoDbc;
		this.tipoEvento = tipoEvento;
		this.idRichiestaDbc = idRichiestaDbc;
		this.importoCreditoResiduo = importoCreditoResiduo;
	}
	
	
	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) 
	{
		this.uniqueId = uniqueId;
	}
	
	
	public String getIdreqObdenia()
	{
		return idreqObdenia;
	}

	public void setIdreqObdenia(String idreqObdenia) 
	{
		this.idreqObdenia = idreqObdenia;
	}
	
	
	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare) 
	{
		this.daScodare = daScodare;
	}
	
	
	public Long getEventoDbc()
	{
		return eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc) 
	{
		this.eventoDbc = eventoDbc;
	}
	
	
	public String getTipoEvento()
	{
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) 
	{
		this.tipoEvento = tipoEvento;
	}
	
	
	public String getIdRichiestaDbc()
	{
		return idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc) 
	{
		this.idRichiestaDbc = idRichiestaDbc;
	}
	
	
	public String getImportoCreditoResiduo()
	{
		return importoCreditoResiduo;
	}

	public void setImportoCreditoResiduo(String importoCreditoResiduo) 
	{
		this.importoCreditoResiduo = importoCreditoResiduo;
	}

}
