/*
 * Row bean with private fields and direct accessors, no logic; credito is a Float here while
 * daInviare, flagVerificaCreditoAnomalo and stato are boxed Longs.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_GEST_RICH_DON_TC, mapped by MnpGestRichDonTc.hbm.xml.
 */
public class MnpGestRichDonTc implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Binary Float: 0.1f is really about 0.100000001, so equality tests on amounts compare the
	 * rounded binary value.
	 */
	private Float credito;
	private Long daInviare;
	private Date dataNotificaRecipient;
	/**
	 * A boxed Long flag, not a Boolean; null until set, and its allowed values are not checked
	 * here.
	 */
	private Long flagVerificaCreditoAnomalo;
	private Long stato;
	private String idRichiesta;

	/**
	 * Kept for Hibernate, which builds instances through it.
	 */
	public MnpGestRichDonTc()
	{
	}

	public Float getCredito()
	{
		return credito;
	}

	public void setCredito(Float credito)
	{
		this.credito = credito;
	}

	public Long getDaInviare()
	{
		return daInviare;
	}

	public void setDaInviare(Long daInviare)
	{
		this.daInviare = daInviare;
	}

	public Date getDataNotificaRecipient()
	{
		return dataNotificaRecipient;
	}

	public void setDataNotificaRecipient(Date dataNotificaRecipient)
	{
		this.dataNotificaRecipient = dataNotificaRecipient;
	}

	public Long getFlagVerificaCreditoAnomalo()
	{
		return flagVerificaCreditoAnomalo;
	}

	public void setFlagVerificaCreditoAnomalo(Long flagVerificaCreditoAnomalo)
	{
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}

	public Long getStato()
	{
		return stato;
	}

	public void setStato(Long stato)
	{
		this.stato = stato;
	}

	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}
}
