/*
 * Serializable bean for one row: private fields with plain get/set pairs and no logic, so unset
 * fields are null. dataNotificaCredito and oraNotificaCredito are separate Strings, while
 * dataInvio is a Date.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_BIT_TC_DONOR_OUT, mapped by MnpBitTcDonorOut.hbm.xml.
 */
public class MnpBitTcDonorOut implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String codiceEvento;
	/**
	 * Boxed: null unless set, so unboxing an unset value throws NullPointerException.
	 */
	private Long daScodare;
	private Date dataInvio;
	private Long eventoDbc;
	/**
	 * The amount is held as text, not a number; no format is enforced.
	 */
	private String credito;
	private String dataNotificaCredito;
	private String idRichiesta;
	private String oraNotificaCredito;
	/**
	 * Long here, whereas MnpDbcgoNotificaDonTcOut and MnpDbcgoNotificaRecTcOut hold uniqueId as a
	 * String; String.valueOf turns 42L into "42".
	 */
	private Long uniqueId;

	/**
	 * Required by Hibernate to create instances when loading rows.
	 */
	public MnpBitTcDonorOut()
	{
	}

	public String getCodiceEvento()
	{
		return codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento)
	{
		this.codiceEvento = codiceEvento;
	}

	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	public Date getDataInvio()
	{
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio)
	{
		this.dataInvio = dataInvio;
	}

	public Long getEventoDbc()
	{
		return eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc)
	{
		this.eventoDbc = eventoDbc;
	}

	public String getCredito()
	{
		return credito;
	}

	public void setCredito(String credito)
	{
		this.credito = credito;
	}

	public String getDataNotificaCredito()
	{
		return dataNotificaCredito;
	}

	public void setDataNotificaCredito(String dataNotificaCredito)
	{
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public String getOraNotificaCredito()
	{
		return oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito)
	{
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId)
	{
		this.uniqueId = uniqueId;
	}
}
