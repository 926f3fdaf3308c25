/*
 * Carries the four column values of one MNP_MVNO_SCARTO_TC_IN row: a Long key and three Strings.
 * Each is exposed through a getter and setter that store and return the value as given, with no
 * checks.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * One row of MNP_MVNO_SCARTO_TC_IN, mapped by MnpMvnoScartoTcIn.hbm.xml.
 */
public class MnpMvnoScartoTcIn implements Serializable
{
	/**
	 * Pinning serialVersionUID at 1L keeps serialized instances compatible across recompiles that
	 * leave the fields unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	private String recordScartato;
	private String causaleScarto;
	private String idreqObdenia;

	public MnpMvnoScartoTcIn()
	{
	}

	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	public String getRecordScartato()
	{
		return recordScartato;
	}

	public void setRecordScartato(String recordScartato)
	{
		this.recordScartato = recordScartato;
	}

	public String getCausaleScarto()
	{
		return causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto)
	{
		this.causaleScarto = causaleScarto;
	}

	public String getIdreqObdenia()
	{
		return idreqObdenia;
	}

	public void setIdreqObdenia(String idreqObdenia)
	{
		this.idreqObdenia = idreqObdenia;
	}
}
