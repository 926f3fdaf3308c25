/*
 * Carries the eight column values of one MNP_STOR_RICH_DON_VIRT_TC row, with the same fields,
 * types and accessors as MnpStorRichDonTc. The values are two Long values named statoDa and
 * statoA, a transition Date, a Float credit, a notification Date, a Long key, an id String and a
 * note. Every accessor stores or returns the value unchanged.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_STOR_RICH_DON_VIRT_TC, mapped by MnpStorRichDonVirtTc.hbm.xml.
 */
public class MnpStorRichDonVirtTc implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String note;
	private Long statoA;
	private Long statoDa;
	/**
	 * Float rounds to about seven significant digits. For example, 123456.78f is held as
	 * 123456.78125 and 0.1f as 0.100000001490116…
	 */
	private Float credito;
	private Date dataNotificaRecipient;
	private Long uniqueId;
	private String idRichiesta;
	/**
	 * The Date is kept by reference, so the getter hands out the same mutable object that was set.
	 */
	private Date dataTransizione;

	public MnpStorRichDonVirtTc()
	{
	}

	public String getNote()
	{
		return note;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public Long getStatoA()
	{
		return statoA;
	}

	public void setStatoA(Long statoA)
	{
		this.statoA = statoA;
	}

	public Long getStatoDa()
	{
		return statoDa;
	}

	public void setStatoDa(Long statoDa)
	{
		this.statoDa = statoDa;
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

	public Date getDataTransizione()
	{
		return dataTransizione;
	}

	public void setDataTransizione(Date dataTransizione)
	{
		this.dataTransizione = dataTransizione;
	}
}
