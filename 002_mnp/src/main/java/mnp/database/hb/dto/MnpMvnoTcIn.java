/*
 * Carries the nine column values of one MNP_MVNO_TC_IN row, exposed through plain getters and
 * setters with no validation or conversion. Three values are Long and six are String. Apart from
 * the no-argument constructor Hibernate needs to build instances by reflection, the class has no
 * behaviour.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * One row of MNP_MVNO_TC_IN, mapped by MnpMvnoTcIn.hbm.xml.
 */
public class MnpMvnoTcIn implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a wrapper or String rather than a primitive, so a null column can be held and
	 * a getter may return null.
	 */
	private Long uniqueId;
	private String idreqObdenia;
	private Long daScodare;
	private Long eventoDbc;
	private String tipoEvento;
	private String idRichiestaDbc;
	/**
	 * Held as text, not as a number, so this class does no parsing or rounding; any arithmetic is
	 * left to callers.
	 */
	private String importoCreditoResiduo;
	private String businessId;
	/**
	 * A String, not a boolean, so any value the column holds passes through unchanged and is not
	 * narrowed to true or false.
	 */
	private String flagVerificaCreditoAnomalo;

	public MnpMvnoTcIn()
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

	public String getIdreqObdenia()
	{
		return idreqObdenia;
	}

	public void setIdreqObdenia(String idreqObdenia)
	{
		this.idreqObdenia = idreqObdenia;
	}

	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	public Long getEventoDbc()
	{
		return eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc)
	{
		this.eventoDbc = eventoDbc;
	}

	public String getTipoEvento()
	{
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento)
	{
		this.tipoEvento = tipoEvento;
	}

	public String getIdRichiestaDbc()
	{
		return idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc)
	{
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getImportoCreditoResiduo()
	{
		return importoCreditoResiduo;
	}

	public void setImportoCreditoResiduo(String importoCreditoResiduo)
	{
		this.importoCreditoResiduo = importoCreditoResiduo;
	}

	public String getBusinessId()
	{
		return businessId;
	}

	public void setBusinessId(String businessId)
	{
		this.businessId = businessId;
	}

	public String getFlagVerificaCreditoAnomalo()
	{
		return flagVerificaCreditoAnomalo;
	}

	public void setFlagVerificaCreditoAnomalo(String flagVerificaCreditoAnomalo)
	{
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}
}
