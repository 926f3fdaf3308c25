/*
 * Carries the seven column values of one MNP_SEC_SMS_OUT row: three Longs, three Strings and one
 * Date, each passed through its getter and setter unchanged. Because no equals or hashCode is
 * defined, two instances with the same uniqueId still compare as different objects.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_SEC_SMS_OUT, mapped by MnpSecSmsOut.hbm.xml.
 */
public class MnpSecSmsOut implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Long daInviare;
	/**
	 * The same Date object is stored and returned, not a copy, so changing it after setting also
	 * changes this field.
	 */
	private Date dataInvio;
	private String idRichiesta;
	private String msisdn;
	private String nomeFile;
	/**
	 * A nullable Long, so an unset column reads back as null rather than 0.
	 */
	private Long tipoFile;
	private Long uniqueId;

	public MnpSecSmsOut()
	{
	}

	public Long getDaInviare()
	{
		return daInviare;
	}

	public void setDaInviare(Long daInviare)
	{
		this.daInviare = daInviare;
	}

	public Date getDataInvio()
	{
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio)
	{
		this.dataInvio = dataInvio;
	}

	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public String getMsisdn()
	{
		return msisdn;
	}

	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

	public String getNomeFile()
	{
		return nomeFile;
	}

	public void setNomeFile(String nomeFile)
	{
		this.nomeFile = nomeFile;
	}

	public Long getTipoFile()
	{
		return tipoFile;
	}

	public void setTipoFile(Long tipoFile)
	{
		this.tipoFile = tipoFile;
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
