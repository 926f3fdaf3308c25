/*
 * Carries the ten column values of one MNP_TIPO_CLIENTI row, all Strings, through plain getters
 * and setters. Unlike the other DTOs here, it has no uniqueId or other numeric field. No value is
 * parsed, trimmed or validated, so whatever text the column holds, including null or empty, comes
 * back as stored.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * One row of MNP_TIPO_CLIENTI, mapped by MnpTipoClienti.hbm.xml.
 */
public class MnpTipoClienti implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps serialized instances loadable across recompiles that leave
	 * these ten fields alone.
	 */
	private static final long serialVersionUID = 1L;

	private String cf;
	private String iccid;
	private String marcaggio;
	/**
	 * Text rather than a number, so digits keep any leading zero: "0612" stays "0612" instead of
	 * becoming 612.
	 */
	private String msisdn;
	private String nomeOt;
	private String sistemaCompetenza;
	private String sottomarcaggio;
	private String stato;
	private String tipoUtenza;
	private String utenzaDual;

	/**
	 * No equals or hashCode is defined, so two instances with identical values are still different
	 * objects in sets and comparisons.
	 */
	public MnpTipoClienti()
	{
	}

	public String getCf()
	{
		return cf;
	}

	public void setCf(String cf)
	{
		this.cf = cf;
	}

	public String getIccid()
	{
		return iccid;
	}

	public void setIccid(String iccid)
	{
		this.iccid = iccid;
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

	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

	public String getNomeOt()
	{
		return nomeOt;
	}

	public void setNomeOt(String nomeOt)
	{
		this.nomeOt = nomeOt;
	}

	public String getSistemaCompetenza()
	{
		return sistemaCompetenza;
	}

	public void setSistemaCompetenza(String sistemaCompetenza)
	{
		this.sistemaCompetenza = sistemaCompetenza;
	}

	public String getSottomarcaggio()
	{
		return sottomarcaggio;
	}

	public void setSottomarcaggio(String sottomarcaggio)
	{
		this.sottomarcaggio = sottomarcaggio;
	}

	public String getStato()
	{
		return stato;
	}

	public void setStato(String stato)
	{
		this.stato = stato;
	}

	public String getTipoUtenza()
	{
		return tipoUtenza;
	}

	public void setTipoUtenza(String tipoUtenza)
	{
		this.tipoUtenza = tipoUtenza;
	}

	public String getUtenzaDual()
	{
		return utenzaDual;
	}

	public void setUtenzaDual(String utenzaDual)
	{
		this.utenzaDual = utenzaDual;
	}
}
