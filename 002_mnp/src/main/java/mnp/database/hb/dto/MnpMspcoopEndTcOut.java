/*
 * Has the same fields and constructors as MnpMspEndTcOut, plus importoCreditoResiduo. The short
 * constructor fills idRichiesta, the credit date and time, and msisdn; the long one also fills
 * dataInvio, daScodare and eventoDbc. Neither argument constructor sets importoCreditoResiduo or
 * uniqueId, so both come only from their setters. There is no validation or behaviour.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class MnpMspcoopEndTcOut implements Serializable
{
	/**
	 * Stays null until setUniqueId is called.
	 */
	private Long uniqueId;
	private Date dataInvio;
	private Long daScodare;
	private Long eventoDbc;
	private String idRichiesta;
    /**
     * Date and time are held as separate Strings, not as a Date, so nothing here parses or checks
     * them.
     */
    private String dataNotificaCredito;
    private String oraNotificaCredito;
    private String msisdn;
    /**
     * No constructor assigns this field; only setImportoCreditoResiduo does, so it is null until
     * that call.
     */
    private String importoCreditoResiduo;
    

    /**
     * These accessors come before the constructors in the file, but they work like the others:
     * they store and return the value unchanged.
     */
    public String getImportoCreditoResiduo() {
		return importoCreditoResiduo;
	}

	public void setImportoCreditoResiduo(String importoCreditoResiduo) {
		this.importoCreditoResiduo = importoCreditoResiduo;
	}

	public MnpMspcoopEndTcOut()
	{
		
	}

	
	/**
	 * Leaves dataInvio, daScodare, eventoDbc, importoCreditoResiduo and uniqueId null.
	 */
	public MnpMspcoopEndTcOut(String idRichiesta
			, String dataNotificaCredito
			, String oraNotificaCredito
			, String msisdn
			)
	{
		this.idRichiesta = idRichiesta;
		this.dataNotificaCredito = dataNotificaCredito;
		this.oraNotificaCredito = oraNotificaCredito;
		this.msisdn = msisdn;
	}
	
	
	/**
	 * Sets seven fields. importoCreditoResiduo and uniqueId still have to be set afterwards
	 * through their setters.
	 */
	public MnpMspcoopEndTcOut(Date dataInvio
			, Long daScodare
			, Long eventoDbc
			, String idRichiesta
			, String dataNotificaCredito
			, String oraNotificaCredito
			, String msisdn
			)
	{
		this.dataInvio = dataInvio;
		this.daScodare = daScodare;
		this.eventoDbc = eventoDbc;
		this.idRichiesta = idRichiesta;
		this.dataNotificaCredito = dataNotificaCredito;
		this.oraNotificaCredito = oraNotificaCredito;
		this.msisdn = msisdn;
	}
	
	
	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) 
	{
		this.uniqueId = uniqueId;
	}
	
	
	public Date getDataInvio()
	{
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) 
	{
		this.dataInvio = dataInvio;
	}
	
	
	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare) 
	{
		this.daScodare = daScodare;
	}
	
	
	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) 
	{
		this.idRichiesta = idRichiesta;
	}
	
	
	public String getDataNotificaCredito()
	{
		return dataNotificaCredito;
	}
	
	public void setDataNotificaCredito(String dataNotificaCredito) 
	{
		this.dataNotificaCredito = dataNotificaCredito;
	}
	

	public String getOraNotificaCredito()
	{
		return oraNotificaCredito;
	}
	
	public void setOraNotificaCredito(String oraNotificaCredito) 
	{
		this.oraNotificaCredito = oraNotificaCredito;
	}
	
	
	public String getMsisdn()
	{
		return msisdn;
	}
	
	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}
	
	
	public Long getEventoDbc()
	{
		return eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc)
	{
		this.eventoDbc = eventoDbc;
	}
	
}
