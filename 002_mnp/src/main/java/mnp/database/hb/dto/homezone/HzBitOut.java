/*
 * Carries the thirteen column values of one HZ_BIT_OUT row and types it as a FlowOutput for code
 * that expects that type. The fields are four Longs, two Dates and seven Strings: outcome,
 * rejection cause, event code, directory number, note, subsys and request ids. No value is derived
 * or checked; each getter returns exactly what its setter stored.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

import mnp.objects.FlowOutput;

/**
 * One row of HZ_BIT_OUT, mapped by HzBitOut.hbm.xml.
 */
public class HzBitOut implements Serializable, FlowOutput
{
	private static final long serialVersionUID = 1L;

	private String codiceEvento;
	private Long daScodare;
	/**
	 * Both Date fields keep the caller's object rather than a copy, so later mutation of it shows
	 * up here.
	 */
	private Date dataInvio;
	/**
	 * A nullable Long, so an outcome that was never set reads as null, and unboxing it to long
	 * throws NullPointerException.
	 */
	private Long esito;
	private String idRichiestaBit;
	private String causaleRifiuto;
	private Date dac;
	/**
	 * One String for the whole number, whereas HzBitIn splits it into prefissoDn and numeroDn. Any
	 * joining or splitting happens outside this class.
	 */
	private String directoryNumber;
	private String idReqObdenia;
	/**
	 * Request ids come in three forms: idRichiesta as a Long, and idRichiestaBit and idReqObdenia
	 * as Strings.
	 */
	private Long idRichiesta;
	private String note;
	private String subsys;
	private Long uniqueId;

	public HzBitOut()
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

	public Long getEsito()
	{
		return esito;
	}

	public void setEsito(Long esito)
	{
		this.esito = esito;
	}

	public String getIdRichiestaBit()
	{
		return idRichiestaBit;
	}

	public void setIdRichiestaBit(String idRichiestaBit)
	{
		this.idRichiestaBit = idRichiestaBit;
	}

	public String getCausaleRifiuto()
	{
		return causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto)
	{
		this.causaleRifiuto = causaleRifiuto;
	}

	public Date getDac()
	{
		return dac;
	}

	public void setDac(Date dac)
	{
		this.dac = dac;
	}

	public String getDirectoryNumber()
	{
		return directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber)
	{
		this.directoryNumber = directoryNumber;
	}

	public String getIdReqObdenia()
	{
		return idReqObdenia;
	}

	public void setIdReqObdenia(String idReqObdenia)
	{
		this.idReqObdenia = idReqObdenia;
	}

	public Long getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public String getNote()
	{
		return note;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public String getSubsys()
	{
		return subsys;
	}

	public void setSubsys(String subsys)
	{
		this.subsys = subsys;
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
