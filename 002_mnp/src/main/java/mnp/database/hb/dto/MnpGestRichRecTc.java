/*
 * Carries one MNP_GEST_RICH_REC_TC row as a mutable bean whose five fields start null and pass
 * through their setters and getters unchanged, with no validation or conversion.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_GEST_RICH_REC_TC, mapped by MnpGestRichRecTc.hbm.xml.
 */
public class MnpGestRichRecTc implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * A Float holds about seven significant decimal digits, so an amount such as 0.1 is kept as
	 * the nearest binary value and may print with extra digits after arithmetic.
	 */
	private Float credito;
	private Date dataNotificaRecipient;
	private Long flagVerificaCreditoAnomalo;
	private String idRichiesta;
	private Long stato;

	public MnpGestRichRecTc()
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

	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public Long getStato()
	{
		return stato;
	}

	public void setStato(Long stato)
	{
		this.stato = stato;
	}
}
