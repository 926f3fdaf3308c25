/*
 * Serializable holder of three columns with trivial accessors; codCausaleRifiuto is a Long while
 * causale and codStatoRichNot are Strings, and all start null.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * One row of MNP_CAUSALE_RIFIUTO, mapped by MnpCausaleRifiuto.hbm.xml.
 */
public class MnpCausaleRifiuto implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String causale;
	/**
	 * Boxed Long, so null is possible; unbox only after checking.
	 */
	private Long codCausaleRifiuto;
	private String codStatoRichNot;

	/**
	 * No-argument constructor used by Hibernate when loading rows.
	 */
	public MnpCausaleRifiuto()
	{
	}

	public String getCausale()
	{
		return causale;
	}

	public void setCausale(String causale)
	{
		this.causale = causale;
	}

	public Long getCodCausaleRifiuto()
	{
		return codCausaleRifiuto;
	}

	public void setCodCausaleRifiuto(Long codCausaleRifiuto)
	{
		this.codCausaleRifiuto = codCausaleRifiuto;
	}

	public String getCodStatoRichNot()
	{
		return codStatoRichNot;
	}

	public void setCodStatoRichNot(String codStatoRichNot)
	{
		this.codStatoRichNot = codStatoRichNot;
	}
}
