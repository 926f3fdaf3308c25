/*
 * Holds one row of outgoing data as a serializable bean: a request name, cas, numTel, olocode and
 * tid, plus send dates, queue flags, dataEspl and imsi. Callers build it with one of two argument
 * constructors, or with the empty one and the setters. It has no logic, so nothing checks values
 * or requires a call order. The key uniqueId is set only through its setter.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields or non-private methods changes it and breaks reading of older serialized instances.
 */
@SuppressWarnings("serial")
public class MnpGispCessOut implements Serializable
{
	/**
	 * No constructor sets this field; it stays null until setUniqueId is called.
	 */
	private Long uniqueId;
	private Date dataRichiestaInvio;
	private Date dataInvio;
	/**
	 * The Long fields are boxed and can be null, so callers that unbox them into long must check
	 * for null first.
	 */
	private Long daScodare;
	private Long daProcessare;
	private String nomeRichiesta;
	private String cas;
	private String numTel;
	private Date dataEspl;
	private String imsi;
	private String olocode;
	private String tid;

	
	/**
	 * Leaves every field null; the setters fill it afterwards.
	 */
	public MnpGispCessOut()
	{
		
	}

	
	/**
	 * Sets six fields only. dataRichiestaInvio, dataInvio, daProcessare, dataEspl, imsi and
	 * uniqueId stay null.
	 */
	public MnpGispCessOut(Long daScodare
			, String nomeRichiesta
			, String cas
			, String numTel
			, String olocode
			, String tid
			)
	{
		this.daScodare = daScodare;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.olocode = olocode;
		this.tid = tid;
	}
	
	
	/**
	 * Sets every field except uniqueId. The arguments follow the field order, so swapping two Date
	 * or two Long arguments compiles without error.
	 */
	public MnpGispCessOut(Date dataRichiestaInvio
			, Date dataInvio
			, Long daScodare
			, Long daProcessare
			, String nomeRichiesta
			, String cas
			, String numTel
			, Date dataEspl
			, String imsi
			, String olocode
			, String tid
			)
	{
		this.dataRichiestaInvio = dataRichiestaInvio;
		this.dataInvio = dataInvio;
		this.daScodare = daScodare;
		this.daProcessare = daProcessare;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.dataEspl = dataEspl;
		this.imsi = imsi;
		this.olocode = olocode;
		this.tid = tid;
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

}
