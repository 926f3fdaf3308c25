/*
 * Maps one MNP_GISP_ATT_CESS_IN row onto eight fields that start null and pass through their
 * setters and getters unchanged; no method here reads one field to set another, and none enforces
 * which fields must be present.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_GISP_ATT_CESS_IN, mapped by MnpGispAttCessIn.hbm.xml.
 */
public class MnpGispAttCessIn implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * A Long rather than a boolean, so null, 0 and any other number are all distinct states;
	 * unboxing null to long throws NullPointerException.
	 */
	private Long daScodare;
	/**
	 * The setter keeps the caller's Date object rather than a copy.
	 */
	private Date dataEspletamento;
	private String descrizioneEsito;
	private String dettaglioEsito;
	private String codiceRiproposizione;
	private String esitoCas;
	private String nomeRichiesta;
	/**
	 * Null on a new bean; nothing in this class assigns it.
	 */
	private Long uniqueId;

	public MnpGispAttCessIn()
	{
	}

	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	public Date getDataEspletamento()
	{
		return dataEspletamento;
	}

	public void setDataEspletamento(Date dataEspletamento)
	{
		this.dataEspletamento = dataEspletamento;
	}

	public String getDescrizioneEsito()
	{
		return descrizioneEsito;
	}

	public void setDescrizioneEsito(String descrizioneEsito)
	{
		this.descrizioneEsito = descrizioneEsito;
	}

	public String getDettaglioEsito()
	{
		return dettaglioEsito;
	}

	public void setDettaglioEsito(String dettaglioEsito)
	{
		this.dettaglioEsito = dettaglioEsito;
	}

	public String getCodiceRiproposizione()
	{
		return codiceRiproposizione;
	}

	public void setCodiceRiproposizione(String codiceRiproposizione)
	{
		this.codiceRiproposizione = codiceRiproposizione;
	}

	public String getEsitoCas()
	{
		return esitoCas;
	}

	public void setEsitoCas(String esitoCas)
	{
		this.esitoCas = esitoCas;
	}

	public String getNomeRichiesta()
	{
		return nomeRichiesta;
	}

	public void setNomeRichiesta(String nomeRichiesta)
	{
		this.nomeRichiesta = nomeRichiesta;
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
