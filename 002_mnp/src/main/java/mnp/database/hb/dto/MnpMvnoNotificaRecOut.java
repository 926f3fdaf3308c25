/*
 * Holds one MNP_MVNO_NOTIFICA_REC_OUT row as eighteen fields with plain accessors and no logic.
 * Some values are text here that other beans in this package hold as numbers:
 * flagVerificaCreditoAnomalo is a Long in MnpGestRichRecTc but a String here, and
 * importoCreditoResiduo is a String while credito there is a Float, so moving data between them
 * needs explicit conversion.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_MVNO_NOTIFICA_REC_OUT, mapped by MnpMvnoNotificaRecOut.hbm.xml.
 */
public class MnpMvnoNotificaRecOut implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String businessId;
	private String causaleEsito;
	private String codiceEsito;
	/**
	 * A single operator code, where MnpMvnoNotificaDonOut keeps separate donating and recipient
	 * codes.
	 */
	private String codiceOperatore;
	private Long daScodare;
	private Date dataInvio;
	private String dataNotificaCredito;
	private Long eventoDbc;
	/**
	 * Filling this from the Long in MnpGestRichRecTc with String.valueOf uses the Object overload,
	 * which gives "1" for 1L but the text "null", not a null reference, when the Long is null.
	 */
	private String flagVerificaCreditoAnomalo;
	private String idRichiestaDbc;
	/**
	 * Text, so its decimal separator and digits are whatever the caller wrote; Float.parseFloat
	 * reads "12.50" as 12.5 but throws NumberFormatException on "12,50".
	 */
	private String importoCreditoResiduo;
	private String numeroTelefonoAom;
	/**
	 * Kept apart from dataNotificaCredito and as text; this class neither validates nor combines
	 * the two.
	 */
	private String oraNotificaCredito;
	/**
	 * prefissoAom and numeroTelefonoAom are stored separately and never concatenated here.
	 */
	private String prefissoAom;
	private String recipientMvno;
	private String tipoEvento;
	/**
	 * The only field besides dataInvio held as a Date; like it, the stored instance is shared with
	 * callers.
	 */
	private Date dataCutOver;
	private Long uniqueId;

	public MnpMvnoNotificaRecOut()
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

	public String getCausaleEsito()
	{
		return causaleEsito;
	}

	public void setCausaleEsito(String causaleEsito)
	{
		this.causaleEsito = causaleEsito;
	}

	public String getCodiceEsito()
	{
		return codiceEsito;
	}

	public void setCodiceEsito(String codiceEsito)
	{
		this.codiceEsito = codiceEsito;
	}

	public String getCodiceOperatore()
	{
		return codiceOperatore;
	}

	public void setCodiceOperatore(String codiceOperatore)
	{
		this.codiceOperatore = codiceOperatore;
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

	public String getDataNotificaCredito()
	{
		return dataNotificaCredito;
	}

	public void setDataNotificaCredito(String dataNotificaCredito)
	{
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public Long getEventoDbc()
	{
		return eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc)
	{
		this.eventoDbc = eventoDbc;
	}

	public String getFlagVerificaCreditoAnomalo()
	{
		return flagVerificaCreditoAnomalo;
	}

	public void setFlagVerificaCreditoAnomalo(String flagVerificaCreditoAnomalo)
	{
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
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

	public String getNumeroTelefonoAom()
	{
		return numeroTelefonoAom;
	}

	public void setNumeroTelefonoAom(String numeroTelefonoAom)
	{
		this.numeroTelefonoAom = numeroTelefonoAom;
	}

	public String getOraNotificaCredito()
	{
		return oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito)
	{
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public String getPrefissoAom()
	{
		return prefissoAom;
	}

	public void setPrefissoAom(String prefissoAom)
	{
		this.prefissoAom = prefissoAom;
	}

	public String getRecipientMvno()
	{
		return recipientMvno;
	}

	public void setRecipientMvno(String recipientMvno)
	{
		this.recipientMvno = recipientMvno;
	}

	public String getTipoEvento()
	{
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento)
	{
		this.tipoEvento = tipoEvento;
	}

	public Date getDataCutOver()
	{
		return dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver)
	{
		this.dataCutOver = dataCutOver;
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
