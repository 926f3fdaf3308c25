/*
 * Maps one MNP_MVNO_NOTIFICA_DON_OUT row onto twenty-one fields with plain accessors that store
 * and return values as given. Timestamps come in two forms: dataInvio, dataModificaStatoDbc and
 * dataValidazione are Date objects, while dataNotificaCredito and oraNotificaCredito are kept as
 * text, so nothing here parses, formats or checks them. Every field may be null, both after
 * construction and after any setter receives null.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_MVNO_NOTIFICA_DON_OUT, mapped by MnpMvnoNotificaDonOut.hbm.xml.
 */
public class MnpMvnoNotificaDonOut implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String causaleEsito;
	private String codiceEsito;
	/**
	 * A Long, so null and 0 differ; the same field appears in MnpGispAttCessIn, MnpGispAttOut,
	 * MnpMvnoNotificaRecOut and MnpMvnoPortingIn.
	 */
	private Long daScodare;
	private Date dataInvio;
	/**
	 * The Date fields in this bean are held by reference, so a caller that changes a Date after
	 * passing it to a setter changes the stored value too.
	 */
	private Date dataModificaStatoDbc;
	/**
	 * A Long here, while tipoEvento below is a String; the two are independent and nothing here
	 * keeps them consistent.
	 */
	private Long eventoDbc;
	private String tipoEvento;
	private String tipoUtenza;
	/**
	 * Held as a String, so its format is whatever the caller supplies, and nothing here relates it
	 * to oraNotificaCredito or to the Date fields.
	 */
	private String dataNotificaCredito;
	private String flagTrasferimentoCredito;
	private String oraNotificaCredito;
	private String businessId;
	/**
	 * One combined String field, whereas MnpMvnoPortingIn keeps codiceFiscale and partitaIva
	 * apart; copying between the two beans means choosing which of those to use.
	 */
	private String codiceFiscalePartitaIva;
	private String codiceOperatoreDonating;
	private String codiceOperatoreRecipient;
	private Date dataValidazione;
	private String iccid;
	/**
	 * idRichiestaAom and idRichiestaDbc are independent Strings; setting one never fills the
	 * other.
	 */
	private String idRichiestaAom;
	private String idRichiestaDbc;
	/**
	 * Unlike MnpMvnoNotificaRecOut and MnpMvnoPortingIn, this bean has no prefissoAom field to go
	 * with the number.
	 */
	private String numeroTelefonoAom;
	private Long uniqueId;

	public MnpMvnoNotificaDonOut()
	{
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

	public Date getDataModificaStatoDbc()
	{
		return dataModificaStatoDbc;
	}

	public void setDataModificaStatoDbc(Date dataModificaStatoDbc)
	{
		this.dataModificaStatoDbc = dataModificaStatoDbc;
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

	public String getTipoUtenza()
	{
		return tipoUtenza;
	}

	public void setTipoUtenza(String tipoUtenza)
	{
		this.tipoUtenza = tipoUtenza;
	}

	public String getDataNotificaCredito()
	{
		return dataNotificaCredito;
	}

	public void setDataNotificaCredito(String dataNotificaCredito)
	{
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public String getFlagTrasferimentoCredito()
	{
		return flagTrasferimentoCredito;
	}

	public void setFlagTrasferimentoCredito(String flagTrasferimentoCredito)
	{
		this.flagTrasferimentoCredito = flagTrasferimentoCredito;
	}

	public String getOraNotificaCredito()
	{
		return oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito)
	{
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public String getBusinessId()
	{
		return businessId;
	}

	public void setBusinessId(String businessId)
	{
		this.businessId = businessId;
	}

	public String getCodiceFiscalePartitaIva()
	{
		return codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva)
	{
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getCodiceOperatoreDonating()
	{
		return codiceOperatoreDonating;
	}

	public void setCodiceOperatoreDonating(String codiceOperatoreDonating)
	{
		this.codiceOperatoreDonating = codiceOperatoreDonating;
	}

	public String getCodiceOperatoreRecipient()
	{
		return codiceOperatoreRecipient;
	}

	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient)
	{
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public Date getDataValidazione()
	{
		return dataValidazione;
	}

	public void setDataValidazione(Date dataValidazione)
	{
		this.dataValidazione = dataValidazione;
	}

	public String getIccid()
	{
		return iccid;
	}

	public void setIccid(String iccid)
	{
		this.iccid = iccid;
	}

	public String getIdRichiestaAom()
	{
		return idRichiestaAom;
	}

	public void setIdRichiestaAom(String idRichiestaAom)
	{
		this.idRichiestaAom = idRichiestaAom;
	}

	public String getIdRichiestaDbc()
	{
		return idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc)
	{
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getNumeroTelefonoAom()
	{
		return numeroTelefonoAom;
	}

	public void setNumeroTelefonoAom(String numeroTelefonoAom)
	{
		this.numeroTelefonoAom = numeroTelefonoAom;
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
