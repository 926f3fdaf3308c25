/*
 * Row bean with four private fields and trivial accessors, no validation; credito is a Float and
 * dataNotificaRecipient a Date.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_GEST_RICH_DON_VIRT_TC, mapped by MnpGestRichDonVirtTc.hbm.xml.
 */
public class MnpGestRichDonVirtTc implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Float amount: binary rounding means values like 0.1 are stored approximately.
	 */
	private Float credito;
	/**
	 * The getter returns this Date object itself, not a copy.
	 */
	private Date dataNotificaRecipient;
	private Long stato;
	private String idRichiesta;

	/**
	 * Used by Hibernate to instantiate rows.
	 */
	public MnpGestRichDonVirtTc()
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
