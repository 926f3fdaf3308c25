/*
 * Maps one MNP_GEST_RICH_REC_VIRT row onto a mutable bean of forty independent fields. Each setter
 * stores its argument and each getter returns it as stored, so no method validates, converts or
 * derives a value, and setting one field never changes another. Every field is an object type and
 * may therefore be null, which is the state right after construction. The class overrides neither
 * equals nor hashCode, so two beans for the same row compare equal only when they are the same
 * instance.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_GEST_RICH_REC_VIRT, mapped by MnpGestRichRecVirt.hbm.xml.
 */
public class MnpGestRichRecVirt implements Serializable
{
	/**
	 * Staying at 1 lets Java serialization read objects written before a field was added or
	 * removed; fields missing from the stream come back null.
	 */
	private static final long serialVersionUID = 1L;

	private String abbonatoPrepagato;
	/**
	 * A Long among mostly String codes; null is distinct from 0, and unboxing a null value to long
	 * throws NullPointerException.
	 */
	private Long businessConsumer;
	private String businessIdDonating;
	private String codiceAnalogicoDigitale;
	private String codiceDealer;
	private String codiceFiscalePartitaIva;
	private String codiceOperatoreDonating;
	private String codiceOperatoreRecipient;
	private String codicePrePostPagato;
	/**
	 * One of six Long fields here, alongside businessConsumer, flagEsp, ipotesiRifiuto, stato and
	 * tipoPortingOut; the rest are String or Date.
	 */
	private Long codicerifiutovalidazione;
	private String cognomeCliente;
	/**
	 * The five Date fields from here down are mutable objects shared by reference: the getters
	 * return the stored instance and the setters keep the caller's, so calling setTime on either
	 * one changes this bean too.
	 */
	private Date dataCutOver;
	/**
	 * Independent of dataCutOver: no code here computes one from the other, so each is set on its
	 * own.
	 */
	private Date dataCutOverCalc;
	private Date dataValidazioneEff;
	/**
	 * Nothing here compares dataValidazioneMax with dataValidazioneEff, so any ordering between
	 * them is left to callers.
	 */
	private Date dataValidazioneMax;
	private Date dataricezionerichiesta;
	/**
	 * flagEsp is a Long but flagTc below is a String, so the two flags cannot be compared or
	 * copied into each other without conversion.
	 */
	private Long flagEsp;
	private String flagTc;
	private String iccidSerialNumber;
	/**
	 * MnpMvnoPortingIn has a String field of the same name, so a copy between the two beans needs
	 * no conversion.
	 */
	private String idreqObdenia;
	private String imsi;
	private Long ipotesiRifiuto;
	private String marcaggio;
	private String msisdn;
	private String nomeCliente;
	private String nomeOt;
	private String numeroDocumento;
	private String profiloRete;
	private String profiloUtenza;
	private String ragioneSociale;
	private String sistComp;
	private String sottomarcaggio;
	/**
	 * A Long here as in MnpGestRichRecTc and MnpGestRichRecVirtTc, so values move between the
	 * three beans without conversion.
	 */
	private Long stato;
	private String tipoCliente;
	private String tipoDocumento;
	private Long tipoPortingOut;
	private String utenzaDual;
	private String businessIdRecipient;
	/**
	 * Separate from iccidSerialNumber: setting either leaves the other as it was.
	 */
	private String iccidSerialNumberCcrm;
	/**
	 * Shared by name and type with MnpGestRichRecTc, MnpGestRichRecTcExt and MnpGestRichRecVirtTc;
	 * nothing in these classes ties their rows together by it, so any matching happens in the code
	 * that uses them.
	 */
	private String idRichiesta;

	/**
	 * Must stay argument-free: Hibernate creates the object through it before filling the fields
	 * from a row, and until then every field is null.
	 */
	public MnpGestRichRecVirt()
	{
	}

	public String getAbbonatoPrepagato()
	{
		return abbonatoPrepagato;
	}

	public void setAbbonatoPrepagato(String abbonatoPrepagato)
	{
		this.abbonatoPrepagato = abbonatoPrepagato;
	}

	public Long getBusinessConsumer()
	{
		return businessConsumer;
	}

	public void setBusinessConsumer(Long businessConsumer)
	{
		this.businessConsumer = businessConsumer;
	}

	public String getBusinessIdDonating()
	{
		return businessIdDonating;
	}

	public void setBusinessIdDonating(String businessIdDonating)
	{
		this.businessIdDonating = businessIdDonating;
	}

	public String getCodiceAnalogicoDigitale()
	{
		return codiceAnalogicoDigitale;
	}

	public void setCodiceAnalogicoDigitale(String codiceAnalogicoDigitale)
	{
		this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
	}

	public String getCodiceDealer()
	{
		return codiceDealer;
	}

	public void setCodiceDealer(String codiceDealer)
	{
		this.codiceDealer = codiceDealer;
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

	public String getCodicePrePostPagato()
	{
		return codicePrePostPagato;
	}

	public void setCodicePrePostPagato(String codicePrePostPagato)
	{
		this.codicePrePostPagato = codicePrePostPagato;
	}

	public Long getCodicerifiutovalidazione()
	{
		return codicerifiutovalidazione;
	}

	public void setCodicerifiutovalidazione(Long codicerifiutovalidazione)
	{
		this.codicerifiutovalidazione = codicerifiutovalidazione;
	}

	public String getCognomeCliente()
	{
		return cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente)
	{
		this.cognomeCliente = cognomeCliente;
	}

	public Date getDataCutOver()
	{
		return dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver)
	{
		this.dataCutOver = dataCutOver;
	}

	public Date getDataCutOverCalc()
	{
		return dataCutOverCalc;
	}

	public void setDataCutOverCalc(Date dataCutOverCalc)
	{
		this.dataCutOverCalc = dataCutOverCalc;
	}

	public Date getDataValidazioneEff()
	{
		return dataValidazioneEff;
	}

	public void setDataValidazioneEff(Date dataValidazioneEff)
	{
		this.dataValidazioneEff = dataValidazioneEff;
	}

	public Date getDataValidazioneMax()
	{
		return dataValidazioneMax;
	}

	public void setDataValidazioneMax(Date dataValidazioneMax)
	{
		this.dataValidazioneMax = dataValidazioneMax;
	}

	public Date getDataricezionerichiesta()
	{
		return dataricezionerichiesta;
	}

	public void setDataricezionerichiesta(Date dataricezionerichiesta)
	{
		this.dataricezionerichiesta = dataricezionerichiesta;
	}

	public Long getFlagEsp()
	{
		return flagEsp;
	}

	public void setFlagEsp(Long flagEsp)
	{
		this.flagEsp = flagEsp;
	}

	public String getFlagTc()
	{
		return flagTc;
	}

	public void setFlagTc(String flagTc)
	{
		this.flagTc = flagTc;
	}

	public String getIccidSerialNumber()
	{
		return iccidSerialNumber;
	}

	public void setIccidSerialNumber(String iccidSerialNumber)
	{
		this.iccidSerialNumber = iccidSerialNumber;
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

	public Long getIpotesiRifiuto()
	{
		return ipotesiRifiuto;
	}

	public void setIpotesiRifiuto(Long ipotesiRifiuto)
	{
		this.ipotesiRifiuto = ipotesiRifiuto;
	}

	public String getMarcaggio()
	{
		return marcaggio;
	}

	public void setMarcaggio(String marcaggio)
	{
		this.marcaggio = marcaggio;
	}

	public String getMsisdn()
	{
		return msisdn;
	}

	/**
	 * Stores the text as given, without trimming or format checks; an empty string stays empty and
	 * is not turned into null.
	 */
	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

	public String getNomeCliente()
	{
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente)
	{
		this.nomeCliente = nomeCliente;
	}

	public String getNomeOt()
	{
		return nomeOt;
	}

	public void setNomeOt(String nomeOt)
	{
		this.nomeOt = nomeOt;
	}

	public String getNumeroDocumento()
	{
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento)
	{
		this.numeroDocumento = numeroDocumento;
	}

	public String getProfiloRete()
	{
		return profiloRete;
	}

	public void setProfiloRete(String profiloRete)
	{
		this.profiloRete = profiloRete;
	}

	public String getProfiloUtenza()
	{
		return profiloUtenza;
	}

	public void setProfiloUtenza(String profiloUtenza)
	{
		this.profiloUtenza = profiloUtenza;
	}

	public String getRagioneSociale()
	{
		return ragioneSociale;
	}

	public void setRagioneSociale(String ragioneSociale)
	{
		this.ragioneSociale = ragioneSociale;
	}

	public String getSistComp()
	{
		return sistComp;
	}

	public void setSistComp(String sistComp)
	{
		this.sistComp = sistComp;
	}

	public String getSottomarcaggio()
	{
		return sottomarcaggio;
	}

	public void setSottomarcaggio(String sottomarcaggio)
	{
		this.sottomarcaggio = sottomarcaggio;
	}

	public Long getStato()
	{
		return stato;
	}

	public void setStato(Long stato)
	{
		this.stato = stato;
	}

	public String getTipoCliente()
	{
		return tipoCliente;
	}

	public void setTipoCliente(String tipoCliente)
	{
		this.tipoCliente = tipoCliente;
	}

	public String getTipoDocumento()
	{
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento)
	{
		this.tipoDocumento = tipoDocumento;
	}

	public Long getTipoPortingOut()
	{
		return tipoPortingOut;
	}

	public void setTipoPortingOut(Long tipoPortingOut)
	{
		this.tipoPortingOut = tipoPortingOut;
	}

	public String getUtenzaDual()
	{
		return utenzaDual;
	}

	public void setUtenzaDual(String utenzaDual)
	{
		this.utenzaDual = utenzaDual;
	}

	public String getBusinessIdRecipient()
	{
		return businessIdRecipient;
	}

	public void setBusinessIdRecipient(String businessIdRecipient)
	{
		this.businessIdRecipient = businessIdRecipient;
	}

	public String getIccidSerialNumberCcrm()
	{
		return iccidSerialNumberCcrm;
	}

	public void setIccidSerialNumberCcrm(String iccidSerialNumberCcrm)
	{
		this.iccidSerialNumberCcrm = iccidSerialNumberCcrm;
	}

	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}
}
