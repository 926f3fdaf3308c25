/*
 * Maps one MNP_MVNO_PORTING_IN row onto twenty-five fields with plain accessors: each setter
 * stores its argument and each getter returns it, so nothing is validated, derived or converted.
 * Several fields match others in this package by name and type, such as flagTc, idreqObdenia, imsi
 * and profiloRete in MnpGestRichRecVirt, and prefissoAom with numeroTelefonoAom in
 * MnpMvnoNotificaRecOut, which lets those values be copied across directly.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_MVNO_PORTING_IN, mapped by MnpMvnoPortingIn.hbm.xml.
 */
public class MnpMvnoPortingIn implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String businessId;
	private String codiceDonating;
	/**
	 * codiceFiscale and partitaIva are two separate fields here, whereas MnpGestRichRecVirt and
	 * MnpMvnoNotificaDonOut hold one combined codiceFiscalePartitaIva, so a copy in either
	 * direction has to decide which field to read or fill.
	 */
	private String codiceFiscale;
	private String codiceRecipient;
	private String cognome;
	/**
	 * A Long, so null and 0 are different states; unboxing a null value throws
	 * NullPointerException.
	 */
	private Long daScodare;
	/**
	 * dataCutOver and dataRichiestaOperazione are Date objects kept by reference, so a Date
	 * changed after it was passed to a setter changes here too; nothing checks their order.
	 */
	private Date dataCutOver;
	private Date dataRichiestaOperazione;
	/**
	 * eventoDbc is numeric but tipoOperazione and tipoUtenza are Strings; no code here maps one
	 * onto another.
	 */
	private Long eventoDbc;
	private String flagTc;
	/**
	 * Named iccidAom here but iccid in MnpMvnoNotificaDonOut and iccidSerialNumber in
	 * MnpGestRichRecVirt; all three are Strings.
	 */
	private String iccidAom;
	private String idRichiestaDbc;
	private String idreqObdenia;
	private String imsi;
	/**
	 * nome, cognome and ragioneSociale are independent; nothing requires one set or the other to
	 * be filled.
	 */
	private String nome;
	private String numeroDocumento;
	private String numeroTelefonoAom;
	private String partitaIva;
	private String prefissoAom;
	private String profiloRete;
	private String ragioneSociale;
	private String tipoDocumento;
	private String tipoOperazione;
	private String tipoUtenza;
	/**
	 * Null on a new bean; no method in this class assigns it.
	 */
	private Long uniqueId;

	/**
	 * Must keep taking no arguments so Hibernate can create the object before filling it from a
	 * row.
	 */
	public MnpMvnoPortingIn()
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

	public String getCodiceDonating()
	{
		return codiceDonating;
	}

	public void setCodiceDonating(String codiceDonating)
	{
		this.codiceDonating = codiceDonating;
	}

	public String getCodiceFiscale()
	{
		return codiceFiscale;
	}

	public void setCodiceFiscale(String codiceFiscale)
	{
		this.codiceFiscale = codiceFiscale;
	}

	public String getCodiceRecipient()
	{
		return codiceRecipient;
	}

	public void setCodiceRecipient(String codiceRecipient)
	{
		this.codiceRecipient = codiceRecipient;
	}

	public String getCognome()
	{
		return cognome;
	}

	public void setCognome(String cognome)
	{
		this.cognome = cognome;
	}

	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	public Date getDataCutOver()
	{
		return dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver)
	{
		this.dataCutOver = dataCutOver;
	}

	public Date getDataRichiestaOperazione()
	{
		return dataRichiestaOperazione;
	}

	public void setDataRichiestaOperazione(Date dataRichiestaOperazione)
	{
		this.dataRichiestaOperazione = dataRichiestaOperazione;
	}

	public Long getEventoDbc()
	{
		return eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc)
	{
		this.eventoDbc = eventoDbc;
	}

	public String getFlagTc()
	{
		return flagTc;
	}

	public void setFlagTc(String flagTc)
	{
		this.flagTc = flagTc;
	}

	public String getIccidAom()
	{
		return iccidAom;
	}

	public void setIccidAom(String iccidAom)
	{
		this.iccidAom = iccidAom;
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

	public String getImsi()
	{
		return imsi;
	}

	public void setImsi(String imsi)
	{
		this.imsi = imsi;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public String getNumeroDocumento()
	{
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento)
	{
		this.numeroDocumento = numeroDocumento;
	}

	public String getNumeroTelefonoAom()
	{
		return numeroTelefonoAom;
	}

	public void setNumeroTelefonoAom(String numeroTelefonoAom)
	{
		this.numeroTelefonoAom = numeroTelefonoAom;
	}

	public String getPartitaIva()
	{
		return partitaIva;
	}

	public void setPartitaIva(String partitaIva)
	{
		this.partitaIva = partitaIva;
	}

	public String getPrefissoAom()
	{
		return prefissoAom;
	}

	public void setPrefissoAom(String prefissoAom)
	{
		this.prefissoAom = prefissoAom;
	}

	public String getProfiloRete()
	{
		return profiloRete;
	}

	public void setProfiloRete(String profiloRete)
	{
		this.profiloRete = profiloRete;
	}

	public String getRagioneSociale()
	{
		return ragioneSociale;
	}

	public void setRagioneSociale(String ragioneSociale)
	{
		this.ragioneSociale = ragioneSociale;
	}

	public String getTipoDocumento()
	{
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento)
	{
		this.tipoDocumento = tipoDocumento;
	}

	public String getTipoOperazione()
	{
		return tipoOperazione;
	}

	public void setTipoOperazione(String tipoOperazione)
	{
		this.tipoOperazione = tipoOperazione;
	}

	public String getTipoUtenza()
	{
		return tipoUtenza;
	}

	public void setTipoUtenza(String tipoUtenza)
	{
		this.tipoUtenza = tipoUtenza;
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
