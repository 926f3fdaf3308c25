/*
 * Carries the twenty-two column values of one HZ_BIT_IN row and also types it as a FlowInput, so
 * it can be passed wherever that type is expected. The fields are a Long key and request id, a
 * Long operation type and a Long daScodare, a dac Date, and seventeen Strings. The Strings cover a
 * split prefix and number, customer name, company name, tax code and address parts, note, service
 * type, system id, and two further request ids. Every accessor stores or returns its value
 * unchanged, and none checks the values against each other.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

import mnp.objects.FlowInput;

/**
 * One row of HZ_BIT_IN, mapped by HzBitIn.hbm.xml.
 */
public class HzBitIn implements Serializable, FlowInput
{
	/**
	 * With serialVersionUID fixed at 1L, serialized instances stay readable after recompiling,
	 * provided the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	/**
	 * The request id exists twice in different forms: idRichiesta is a Long, while idRichiestaBit
	 * and idReqObdenia are Strings. Nothing here keeps them consistent.
	 */
	private Long idRichiesta;
	private String subsys;
	/**
	 * The prefix and the number are held as separate Strings, so leading zeros survive: "06" stays
	 * "06" instead of becoming 6. HzBitOut instead carries a single directoryNumber String.
	 */
	private String prefissoDn;
	private String numeroDn;
	/**
	 * A nullable Long: an unset value reads as null, not 0, so unboxing it without a check throws
	 * NullPointerException.
	 */
	private Long tipoOperazione;
	private String msisdn;
	private String nomeCliente;
	private String cognomeCliente;
	private String denominazioneSociale;
	private String cfPartitaIva;
	private String via;
	private String localita;
	private String numeroCivico;
	private String codiceComune;
	private String note;
	/**
	 * The dac Date is stored and returned by reference, so mutating it outside this object also
	 * changes the row's value.
	 */
	private Date dac;
	private String tipoServizio;
	/**
	 * The matching field in HzBitScartiIn is named systemId, so code copying between the two
	 * classes must use getIdSystem here and getSystemId there.
	 */
	private String idSystem;
	/**
	 * A Long rather than a boolean, so any numeric value or null passes through unchanged.
	 */
	private Long daScodare;
	private String idReqObdenia;
	private String idRichiestaBit;

	/**
	 * Hibernate creates instances through this no-argument constructor and then fills each field
	 * through its setter.
	 */
	public HzBitIn()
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

	public Long getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public String getSubsys()
	{
		return subsys;
	}

	public void setSubsys(String subsys)
	{
		this.subsys = subsys;
	}

	public String getPrefissoDn()
	{
		return prefissoDn;
	}

	public void setPrefissoDn(String prefissoDn)
	{
		this.prefissoDn = prefissoDn;
	}

	public String getNumeroDn()
	{
		return numeroDn;
	}

	public void setNumeroDn(String numeroDn)
	{
		this.numeroDn = numeroDn;
	}

	public Long getTipoOperazione()
	{
		return tipoOperazione;
	}

	public void setTipoOperazione(Long tipoOperazione)
	{
		this.tipoOperazione = tipoOperazione;
	}

	public String getMsisdn()
	{
		return msisdn;
	}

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

	public String getCognomeCliente()
	{
		return cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente)
	{
		this.cognomeCliente = cognomeCliente;
	}

	public String getDenominazioneSociale()
	{
		return denominazioneSociale;
	}

	public void setDenominazioneSociale(String denominazioneSociale)
	{
		this.denominazioneSociale = denominazioneSociale;
	}

	public String getCfPartitaIva()
	{
		return cfPartitaIva;
	}

	public void setCfPartitaIva(String cfPartitaIva)
	{
		this.cfPartitaIva = cfPartitaIva;
	}

	public String getVia()
	{
		return via;
	}

	public void setVia(String via)
	{
		this.via = via;
	}

	public String getLocalita()
	{
		return localita;
	}

	public void setLocalita(String localita)
	{
		this.localita = localita;
	}

	public String getNumeroCivico()
	{
		return numeroCivico;
	}

	public void setNumeroCivico(String numeroCivico)
	{
		this.numeroCivico = numeroCivico;
	}

	public String getCodiceComune()
	{
		return codiceComune;
	}

	public void setCodiceComune(String codiceComune)
	{
		this.codiceComune = codiceComune;
	}

	public String getNote()
	{
		return note;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public Date getDac()
	{
		return dac;
	}

	public void setDac(Date dac)
	{
		this.dac = dac;
	}

	public String getTipoServizio()
	{
		return tipoServizio;
	}

	public void setTipoServizio(String tipoServizio)
	{
		this.tipoServizio = tipoServizio;
	}

	public String getIdSystem()
	{
		return idSystem;
	}

	public void setIdSystem(String idSystem)
	{
		this.idSystem = idSystem;
	}

	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	public String getIdReqObdenia()
	{
		return idReqObdenia;
	}

	public void setIdReqObdenia(String idReqObdenia)
	{
		this.idReqObdenia = idReqObdenia;
	}

	public String getIdRichiestaBit()
	{
		return idRichiestaBit;
	}

	public void setIdRichiestaBit(String idRichiestaBit)
	{
		this.idRichiestaBit = idRichiestaBit;
	}
}
