/*
 * Holds one MNP_GEST_RICH_REC_VIRT_TC row with the same five fields and types as MnpGestRichRecTc,
 * declared in another order, so each value can be copied between the two beans by matching getter
 * to setter without conversion.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_GEST_RICH_REC_VIRT_TC, mapped by MnpGestRichRecVirtTc.hbm.xml.
 */
public class MnpGestRichRecVirtTc implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Float credito;
	/**
	 * The getter returns and the setter keeps the very Date instance it is handed, so later
	 * changes to that object show through here.
	 */
	private Date dataNotificaRecipient;
	private Long flagVerificaCreditoAnomalo;
	private Long stato;
	private String idRichiesta;

	public MnpGestRichRecVirtTc()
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
