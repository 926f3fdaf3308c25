/*
 * Plain row bean with the same fields and types as MnpDbcgoNotificaDonTcOut: private fields,
 * direct accessors, no validation. It keeps dataNotificaCredito as a Date, uniqueId as a String
 * and credito as text.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of MNP_DBCGO_NOTIFICA_REC_TC_OUT, mapped by MnpDbcgoNotificaRecTcOut.hbm.xml.
 */
public class MnpDbcgoNotificaRecTcOut implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long; reads as null before any setter or load fills it.
	 */
	private Long daScodare;
	private Date dataCreazione;
	private Date dataInvio;
	/**
	 * Setters store the passed Date reference without copying, so later changes by the caller show
	 * through.
	 */
	private Date dataTransizione;
	private String nomeFileXmlTc;
	private Long stato;
	private String credito;
	/**
	 * Unlike the String dataNotificaCredito of MnpBitTcDonorOut, this is a Date, so values
	 * crossing between them need parsing or formatting.
	 */
	private Date dataNotificaCredito;
	private String idRichiesta;
	/**
	 * A String, not a Long: a Long uniqueId such as 7 must become "7" before it can be set here.
	 */
	private String uniqueId;

	public MnpDbcgoNotificaRecTcOut()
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

	public Date getDataCreazione()
	{
		return dataCreazione;
	}

	public void setDataCreazione(Date dataCreazione)
	{
		this.dataCreazione = dataCreazione;
	}

	public Date getDataInvio()
	{
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio)
	{
		this.dataInvio = dataInvio;
	}

	public Date getDataTransizione()
	{
		return dataTransizione;
	}

	public void setDataTransizione(Date dataTransizione)
	{
		this.dataTransizione = dataTransizione;
	}

	public String getNomeFileXmlTc()
	{
		return nomeFileXmlTc;
	}

	public void setNomeFileXmlTc(String nomeFileXmlTc)
	{
		this.nomeFileXmlTc = nomeFileXmlTc;
	}

	public Long getStato()
	{
		return stato;
	}

	public void setStato(Long stato)
	{
		this.stato = stato;
	}

	public String getCredito()
	{
		return credito;
	}

	public void setCredito(String credito)
	{
		this.credito = credito;
	}

	public Date getDataNotificaCredito()
	{
		return dataNotificaCredito;
	}

	public void setDataNotificaCredito(Date dataNotificaCredito)
	{
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(String uniqueId)
	{
		this.uniqueId = uniqueId;
	}
}
