/*
 * Carries the nine column values of one MNP_MVNO_VALIDAZ_IN row and also presents them as a
 * ValidazioneBaseIF. Most members only store and return a field. getNome_file and
 * getCod_causale_rifiuto are the only members that compute a result rather than return a field.
 * The refusal code is held as a String and is converted to int only when getCod_causale_rifiuto is
 * called, so a bad value is detected at read time, not when set.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.objects.dao.ValidazioneBaseIF;

/**
 * One row of MNP_MVNO_VALIDAZ_IN, mapped by MnpMvnoValidazIn.hbm.xml.
 */
public class MnpMvnoValidazIn implements Serializable, ValidazioneBaseIF
{
	private static final long serialVersionUID = 1L;

	private String businessId;
	/**
	 * Stored as given; it is parsed only on each call to getCod_causale_rifiuto, so an unparsable
	 * value sits here without complaint until then.
	 */
	private String codiceCausaleRifiuto;
	private Long daScodare;
	/**
	 * The setter keeps the caller's Date reference and the getter returns that same object, so
	 * mutating it afterwards changes this row's value.
	 */
	private Date dataEffettivaValidazione;
	private String esitoValidazione;
	private Long eventoDbc;
	private String idRichiestaDbc;
	private String idreqObdenia;
	private Long uniqueId;

	public MnpMvnoValidazIn()
	{
	}

	public String getBusinessId()
	{
		return businessId;
	}

	public void setBusinessId(String businessId)
	{
		this.businessId = businessId;
	}

	public String getCodiceCausaleRifiuto()
	{
		return codiceCausaleRifiuto;
	}

	public void setCodiceCausaleRifiuto(String codiceCausaleRifiuto)
	{
		this.codiceCausaleRifiuto = codiceCausaleRifiuto;
	}

	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	public Date getDataEffettivaValidazione()
	{
		return dataEffettivaValidazione;
	}

	public void setDataEffettivaValidazione(Date dataEffettivaValidazione)
	{
		this.dataEffettivaValidazione = dataEffettivaValidazione;
	}

	public String getEsitoValidazione()
	{
		return esitoValidazione;
	}

	public void setEsitoValidazione(String esitoValidazione)
	{
		this.esitoValidazione = esitoValidazione;
	}

	public Long getEventoDbc()
	{
		return eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc)
	{
		this.eventoDbc = eventoDbc;
	}

	public String getIdRichiestaDbc()
	{
		return idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc)
	{
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getIdreqObdenia()
	{
		return idreqObdenia;
	}

	public void setIdreqObdenia(String idreqObdenia)
	{
		this.idreqObdenia = idreqObdenia;
	}

	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	/**
	 * Always the empty string: the record does not come from a file.
	 */
	public String getNome_file()
	{
		return "";
	}

	/**
	 * The refusal cause code as a number; a code that is not numeric throws
	 * NumberFormatException.
	 */
	public int getCod_causale_rifiuto()
	{
		// For example, "42" gives 42, "007" gives 7 and "-3" gives -3. " 42" with a space, null,
		// or "3000000000" (above 2147483647) all throw NumberFormatException.
		return Integer.valueOf(codiceCausaleRifiuto).intValue();
	}
}
