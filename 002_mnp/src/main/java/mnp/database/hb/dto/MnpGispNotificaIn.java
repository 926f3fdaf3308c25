/*
 * Holds one incoming notification row: idRichiesta, daScodare, the send date, msisdn and
 * tipoEvento. It is a plain serializable bean with no validation. The key uniqueId is set only
 * through its setter.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class MnpGispNotificaIn implements Serializable
{
	/**
	 * Not set by either constructor; it stays null until setUniqueId is called.
	 */
	private Long uniqueId;
	private String idRichiesta;
	private Long daScodare;
	private Date dataInvioNotifica;
	private String msisdn;
	private String tipoEvento;

	
	/**
	 * Leaves all six fields null.
	 */
	public MnpGispNotificaIn()
	{
		
	}

	
	/**
	 * Sets all five data fields. The two String fields idRichiesta and msisdn sit in different
	 * positions, so keep the argument order in mind when calling.
	 */
	public MnpGispNotificaIn(String idRichiesta
			, Long daScodare
			, Date dataInvioNotifica
			, String msisdn
			, String tipoEvento
			)
	{
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataInvioNotifica = dataInvioNotifica;
		this.msisdn = msisdn;
		this.tipoEvento = tipoEvento;
	}
	
	
	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) 
	{
		this.uniqueId = uniqueId;
	}
	
	
	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) 
	{
		this.idRichiesta = idRichiesta;
	}
	
	
	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare) 
	{
		this.daScodare = daScodare;
	}
	
	
	public Date getDataInvioNotifica()
	{
		return dataInvioNotifica;
	}

	public void setDataInvioNotifica(Date dataInvioNotifica) 
	{
		this.dataInvioNotifica = dataInvioNotifica;
	}
	
	
	public String getMsisdn()
	{
		return msisdn;
	}
	
	public void setMsisdn(String msisdn) 
	{
		this.msisdn = msisdn;
	}
	
	
	public String getTipoEvento()
	{
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) 
	{
		this.tipoEvento = tipoEvento;
	}

}
