/*
 * Holds one MNP_GEST_RICH_REC_TC_EXT row as two String fields that start null and are stored
 * exactly as given; nothing here trims, checks or links them to other beans.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * One row of MNP_GEST_RICH_REC_TC_EXT, mapped by MnpGestRichRecTcExt.hbm.xml.
 */
public class MnpGestRichRecTcExt implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String idRichiesta;
	private String nomeFileXmlTc;

	public MnpGestRichRecTcExt()
	{
	}

	public String getIdRichiesta()
	{
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public String getNomeFileXmlTc()
	{
		return nomeFileXmlTc;
	}

	public void setNomeFileXmlTc(String nomeFileXmlTc)
	{
		this.nomeFileXmlTc = nomeFileXmlTc;
	}
}
