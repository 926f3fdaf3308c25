/*
 * Two-String row bean, nomeFileXmlTc and idRichiesta, with trivial accessors and no logic; both
 * start null.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * One row of MNP_GEST_RICH_DON_TC_EXT, mapped by MnpGestRichDonTcExt.hbm.xml.
 */
public class MnpGestRichDonTcExt implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String nomeFileXmlTc;
	private String idRichiesta;

	/**
	 * Hibernate needs this no-argument constructor to create instances when reading rows.
	 */
	public MnpGestRichDonTcExt()
	{
	}

	public String getNomeFileXmlTc()
	{
		return nomeFileXmlTc;
	}

	public void setNomeFileXmlTc(String nomeFileXmlTc)
	{
		this.nomeFileXmlTc = nomeFileXmlTc;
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
