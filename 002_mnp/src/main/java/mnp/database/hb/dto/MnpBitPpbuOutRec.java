/*
 * Mutable bean with one private field and one get/set pair per column, with no logic or
 * validation, so every field stays null until a setter or Hibernate fills it.
 * dataOraEffettivaValidazione, dataCutOver, dataNotificaCredito, oraNotificaCredito and credito
 * are plain Strings whose format is whatever the caller stores; only dataInvio is a Date.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_BIT_PPBU_OUT_REC, mapped by MnpBitPpbuOutRec.hbm.xml.
 */
public class MnpBitPpbuOutRec implements Serializable
{
	/**
	 * Fixed at 1, so serialized forms stay compatible after fields are added; new fields
	 * deserialize as null.
	 */
	private static final long serialVersionUID = 1L;

	private String causaleRifiuto;
	private String codfiscalePiva;
	private String codiceDonating;
	private String codiceProfiloTariffario;
	/**
	 * Boxed Long: null when the column is unset, and unboxing it into a long would throw
	 * NullPointerException.
	 */
	private Long daScodare;
	/**
	 * The only Date-typed field; the getter hands out the stored object itself, so a caller
	 * mutating it changes this row.
	 */
	private Date dataInvio;
	/**
	 * Kept as text; nothing here checks or parses its format.
	 */
	private String dataOraEffettivaValidazione;
	private String descProfiloTariffario;
	private Long eventoDbc;
	private String flagRiaccredito;
	private String idRichiestaDbc;
	private String msisdn;
	private String statoRichiesta;
	private String tipoSpedizione;
	/**
	 * A String, unlike the Float credito of MnpGestRichDonTc, so moving a value between them needs
	 * explicit parsing, e.g. Float.parseFloat("12.5") gives 12.5f.
	 */
	private String credito;
	private String dataCutOver;
	/**
	 * The notification date and time are split across this field and oraNotificaCredito, both as
	 * unchecked text.
	 */
	private String dataNotificaCredito;
	private String oraNotificaCredito;
	/**
	 * Long here but String in MnpDbcgoNotificaDonTcOut and MnpDbcgoNotificaRecTcOut; converting
	 * back with Long.valueOf throws NumberFormatException on non-digit text.
	 */
	private Long uniqueId;

	/**
	 * Hibernate instantiates rows through this no-argument constructor, so it must stay if other
	 * constructors are added.
	 */
	public MnpBitPpbuOutRec()
	{
	}

	public String getCausaleRifiuto()
	{
		return causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto)
	{
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getCodfiscalePiva()
	{
		return codfiscalePiva;
	}

	public void setCodfiscalePiva(String codfiscalePiva)
	{
		this.codfiscalePiva = codfiscalePiva;
	}

	public String getCodiceDonating()
	{
		return codiceDonating;
	}

	public void setCodiceDonating(String codiceDonating)
	{
		this.codiceDonating = codiceDonating;
	}

	public String getCodiceProfiloTariffario()
	{
		return codiceProfiloTariffario;
	}

	public void setCodiceProfiloTariffario(String codiceProfiloTariffario)
	{
		this.codiceProfiloTariffario = codiceProfiloTariffario;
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

	public String getDataOraEffettivaValidazione()
	{
		return dataOraEffettivaValidazione;
	}

	public void setDataOraEffettivaValidazione(String dataOraEffettivaValidazione)
	{
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
	}

	public String getDescProfiloTariffario()
	{
		return descProfiloTariffario;
	}

	public void setDescProfiloTariffario(String descProfiloTariffario)
	{
		this.descProfiloTariffario = descProfiloTariffario;
	}

	public Long getEventoDbc()
	{
		return eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc)
	{
		this.eventoDbc = eventoDbc;
	}

	public String getFlagRiaccredito()
	{
		return flagRiaccredito;
	}

	public void setFlagRiaccredito(String flagRiaccredito)
	{
		this.flagRiaccredito = flagRiaccredito;
	}

	public String getIdRichiestaDbc()
	{
		return idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc)
	{
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getMsisdn()
	{
		return msisdn;
	}

	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

	public String getStatoRichiesta()
	{
		return statoRichiesta;
	}

	public void setStatoRichiesta(String statoRichiesta)
	{
		this.statoRichiesta = statoRichiesta;
	}

	public String getTipoSpedizione()
	{
		return tipoSpedizione;
	}

	public void setTipoSpedizione(String tipoSpedizione)
	{
		this.tipoSpedizione = tipoSpedizione;
	}

	public String getCredito()
	{
		return credito;
	}

	public void setCredito(String credito)
	{
		this.credito = credito;
	}

	public String getDataCutOver()
	{
		return dataCutOver;
	}

	public void setDataCutOver(String dataCutOver)
	{
		this.dataCutOver = dataCutOver;
	}

	public String getDataNotificaCredito()
	{
		return dataNotificaCredito;
	}

	public void setDataNotificaCredito(String dataNotificaCredito)
	{
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public String getOraNotificaCredito()
	{
		return oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito)
	{
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public Long getUniqueId()
	{
		return uniqueId;
	}

	/**
	 * Stores the argument as given, null included; nothing here enforces uniqueness.
	 */
	public void setUniqueId(Long uniqueId)
	{
		this.uniqueId = uniqueId;
	}
}
