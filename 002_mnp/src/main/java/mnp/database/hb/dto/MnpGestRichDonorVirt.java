/*
 * Holds one row as 39 private fields with direct get/set pairs: five Dates, four boxed Longs and
 * thirty Strings. There is no logic, defaulting or cross-field checking, so every value is null
 * until set and related fields can disagree. No field is transient, so Java serialization carries
 * every one of them.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_GEST_RICH_DONOR_VIRT, mapped by MnpGestRichDonorVirt.hbm.xml.
 */
public class MnpGestRichDonorVirt implements Serializable
{
	/**
	 * Held at 1, so adding fields keeps older serialized instances readable, with the new fields
	 * null.
	 */
	private static final long serialVersionUID = 1L;

	private String businessId;
	private String causaleAccodamento;
	private String codiceAnalogicoDigitale;
	private String codiceFiscalePartitaIva;
	private String codiceGruppo;
	private String codiceOperatoreDonating;
	/**
	 * The donating and recipient operator codes are independent Strings; nothing here stops them
	 * being equal.
	 */
	private String codiceOperatoreRecipient;
	private String codicePrePostPagato;
	private String codiceRichiestaBit;
	/**
	 * Boxed Long; the all-lowercase name is the property name that Hibernate mappings and query
	 * strings would use, so renaming the field or its accessors means updating those too.
	 */
	private Long codicerifiutovalidazione;
	private String cognomeCliente;
	/**
	 * Stored separately from dataCutOverCalc; setting either leaves the other unchanged, as
	 * nothing here derives one from the other.
	 */
	private Date dataCutOver;
	private Date dataCutOverCalc;
	/**
	 * No check keeps this at or before dataValidazioneMax;
	 * dataValidazioneEff.after(dataValidazioneMax) is true when the order is reversed, and callers
	 * must test that themselves.
	 */
	private Date dataValidazioneEff;
	private Date dataValidazioneMax;
	/**
	 * Lowercase like codicerifiutovalidazione, so its accessors are getDataricezionerichiesta and
	 * setDataricezionerichiesta; keep the name unchanged for the mapping.
	 */
	private Date dataricezionerichiesta;
	/**
	 * A flag held as a boxed Long, while flagTc is a String; compare with
	 * Long.valueOf(1).equals(flagEsp), since == on Long compares references.
	 */
	private Long flagEsp;
	/**
	 * String flag: compare with equals, and guard against null first.
	 */
	private String flagTc;
	private String iccidSerialNumber;
	private String idreqObdenia;
	private String imsi;
	/**
	 * Boxed Long; null means unset, and unboxing it then throws NullPointerException.
	 */
	private Long ipotesiRifiuto;
	/**
	 * Two separate msisdn Strings are kept; setting one does not change the other.
	 */
	private String msisdn;
	private String msisdnTim;
	/**
	 * nomeCliente, cognomeCliente, codiceFiscalePartitaIva and numeroDocumento are ordinary
	 * non-transient Strings, so Java serialization copies them with the rest.
	 */
	private String nomeCliente;
	private String nomeOt;
	private String numeroDocumento;
	private String ragioneSociale;
	private String sistemaMittente;
	/**
	 * Boxed Long; this class allows any value, including null.
	 */
	private Long stato;
	private String tipoCliente;
	private String tipoDocumento;
	private String tipoOperazione;
	private String tipoServizioSistemaMitt;
	/**
	 * Named codProfiloTariffario here but codiceProfiloTariffario in MnpBitPpbuOutRec, so copying
	 * between them must pair the accessors by hand.
	 */
	private String codProfiloTariffario;
	private String codiceDealer;
	private String descProfiloTariffario;
	private String idContratto;
	/**
	 * A String like idRichiesta in MnpGestRichDonTc and MnpBitTcDonorOut, so values pass between
	 * them unconverted.
	 */
	private String idRichiesta;

	/**
	 * Hibernate instantiates rows through this constructor; declaring another constructor without
	 * keeping this one would remove it.
	 */
	public MnpGestRichDonorVirt()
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

	public String getCausaleAccodamento()
	{
		return causaleAccodamento;
	}

	public void setCausaleAccodamento(String causaleAccodamento)
	{
		this.causaleAccodamento = causaleAccodamento;
	}

	public String getCodiceAnalogicoDigitale()
	{
		return codiceAnalogicoDigitale;
	}

	public void setCodiceAnalogicoDigitale(String codiceAnalogicoDigitale)
	{
		this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
	}

	public String getCodiceFiscalePartitaIva()
	{
		return codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva)
	{
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getCodiceGruppo()
	{
		return codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo)
	{
		this.codiceGruppo = codiceGruppo;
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

	public String getCodiceRichiestaBit()
	{
		return codiceRichiestaBit;
	}

	public void setCodiceRichiestaBit(String codiceRichiestaBit)
	{
		this.codiceRichiestaBit = codiceRichiestaBit;
	}

	/**
	 * Returns null for an unset value; check before unboxing to long.
	 */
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

	/**
	 * Hands out the stored Date itself; mutating the result changes this bean without a setter
	 * call.
	 */
	public Date getDataCutOver()
	{
		return dataCutOver;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that object show up here.
	 */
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

	public String getMsisdn()
	{
		return msisdn;
	}

	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

	public String getMsisdnTim()
	{
		return msisdnTim;
	}

	public void setMsisdnTim(String msisdnTim)
	{
		this.msisdnTim = msisdnTim;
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

	public String getRagioneSociale()
	{
		return ragioneSociale;
	}

	public void setRagioneSociale(String ragioneSociale)
	{
		this.ragioneSociale = ragioneSociale;
	}

	public String getSistemaMittente()
	{
		return sistemaMittente;
	}

	public void setSistemaMittente(String sistemaMittente)
	{
		this.sistemaMittente = sistemaMittente;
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

	public String getTipoOperazione()
	{
		return tipoOperazione;
	}

	public void setTipoOperazione(String tipoOperazione)
	{
		this.tipoOperazione = tipoOperazione;
	}

	public String getTipoServizioSistemaMitt()
	{
		return tipoServizioSistemaMitt;
	}

	public void setTipoServizioSistemaMitt(String tipoServizioSistemaMitt)
	{
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
	}

	public String getCodProfiloTariffario()
	{
		return codProfiloTariffario;
	}

	public void setCodProfiloTariffario(String codProfiloTariffario)
	{
		this.codProfiloTariffario = codProfiloTariffario;
	}

	public String getCodiceDealer()
	{
		return codiceDealer;
	}

	public void setCodiceDealer(String codiceDealer)
	{
		this.codiceDealer = codiceDealer;
	}

	public String getDescProfiloTariffario()
	{
		return descProfiloTariffario;
	}

	public void setDescProfiloTariffario(String descProfiloTariffario)
	{
		this.descProfiloTariffario = descProfiloTariffario;
	}

	public String getIdContratto()
	{
		return idContratto;
	}

	public void setIdContratto(String idContratto)
	{
		this.idContratto = idContratto;
	}

	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	/**
	 * Accepts null or any text; no length or format check is made.
	 */
	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}
}
