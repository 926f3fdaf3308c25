/*
 * Carries the six column values of one MNP_STORICO_RICH_REC_VIRT row: a Long key, an id String,
 * Long statoDa and statoA, a transition Date and a note. It has the same shape as
 * MnpStoricoRichDonVirt and lacks the credit and notification-date fields of the *Tc history
 * classes. Accessors pass values through unchanged.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_STORICO_RICH_REC_VIRT, mapped by MnpStoricoRichRecVirt.hbm.xml.
 */
public class MnpStoricoRichRecVirt implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String note;
	private Long statoA;
	private Long statoDa;
	private Long uniqueId;
	private String idRichiesta;
	/**
	 * The Date is not copied, so the caller and this object share one mutable instance.
	 */
	private Date dataTransizione;

	public MnpStoricoRichRecVirt()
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
