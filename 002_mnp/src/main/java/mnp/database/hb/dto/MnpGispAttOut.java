/*
 * Holds one MNP_GISP_ATT_OUT row as fourteen fields with plain accessors that store and return
 * values unchanged. Like MnpGispAttCessIn it has uniqueId, daScodare and nomeRichiesta with the
 * same types, so those three can be copied between the two beans directly.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_GISP_ATT_OUT, mapped by MnpGispAttOut.hbm.xml.
 */
public class MnpGispAttOut implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	/**
	 * dataRichiestaInvio, dataInvio and dataEspl are three independent Date fields shared by
	 * reference with callers; nothing here orders or derives one from another.
	 */
	private Date dataRichiestaInvio;
	private Date dataInvio;
	/**
	 * daScodare and daProcessare are separate Long fields; setting one leaves the other unchanged,
	 * and either may be null.
	 */
	private Long daScodare;
	private Long daProcessare;
	private String nomeRichiesta;
	private String cas;
	private String numTel;
	private Date dataEspl;
	/**
	 * Same name and String type as the imsi field in MnpGestRichRecVirt and MnpMvnoPortingIn.
	 */
	private String imsi;
	private String olocode;
	private String tid;
	/**
	 * A Character holds exactly one char or null, so a value of two or more characters cannot be
	 * stored here.
	 */
	private Character interna;
	private String profilo;

	public MnpGispAttOut()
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

	public Date getDataRichiestaInvio()
	{
		return dataRichiestaInvio;
	}

	public void setDataRichiestaInvio(Date dataRichiestaInvio)
	{
		this.dataRichiestaInvio = dataRichiestaInvio;
	}

	public Date getDataInvio()
	{
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio)
	{
		this.dataInvio = dataInvio;
	}

	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	public Long getDaProcessare()
	{
		return daProcessare;
	}

	public void setDaProcessare(Long daProcessare)
	{
		this.daProcessare = daProcessare;
	}

	public String getNomeRichiesta()
	{
		return nomeRichiesta;
	}

	public void setNomeRichiesta(String nomeRichiesta)
	{
		this.nomeRichiesta = nomeRichiesta;
	}

	public String getCas()
	{
		return cas;
	}

	public void setCas(String cas)
	{
		this.cas = cas;
	}

	public String getNumTel()
	{
		return numTel;
	}

	public void setNumTel(String numTel)
	{
		this.numTel = numTel;
	}

	public Date getDataEspl()
	{
		return dataEspl;
	}

	public void setDataEspl(Date dataEspl)
	{
		this.dataEspl = dataEspl;
	}

	public String getImsi()
	{
		return imsi;
	}

	public void setImsi(String imsi)
	{
		this.imsi = imsi;
	}

	public String getOlocode()
	{
		return olocode;
	}

	public void setOlocode(String olocode)
	{
		this.olocode = olocode;
	}

	public String getTid()
	{
		return tid;
	}

	public void setTid(String tid)
	{
		this.tid = tid;
	}

	public Character getInterna()
	{
		return interna;
	}

	public void setInterna(Character interna)
	{
		this.interna = interna;
	}

	public String getProfilo()
	{
		return profilo;
	}

	public void setProfilo(String profilo)
	{
		this.profilo = profilo;
	}
}
