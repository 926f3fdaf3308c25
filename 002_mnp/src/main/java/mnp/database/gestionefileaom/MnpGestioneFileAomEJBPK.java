/*
 * Composite key of a stored AOM file, made of tipoFile and idRichiesta. equals and hashCode
 * compare both fields with null allowed, and toString gives "tipo|id", the form used in the bean's
 * error messages.
 */
package mnp.database.gestionefileaom;

import java.io.Serializable;

/**
 * Chiave di MNP_GESTIONE_FILE_AOM: tipo del file AOM (es. 3 ack del porting, 6 espletamento terze
 * parti) e id della richiesta.
 */
public class MnpGestioneFileAomEJBPK implements Serializable
{
	public Long tipoFile;
	public String idRichiesta;

	public MnpGestioneFileAomEJBPK()
	{
	}

	public MnpGestioneFileAomEJBPK(Long tipoFile, String idRichiesta)
	{
		this.tipoFile = tipoFile;
		this.idRichiesta = idRichiesta;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MnpGestioneFileAomEJBPK))
			return false;
		MnpGestioneFileAomEJBPK that = (MnpGestioneFileAomEJBPK) obj;
		return (tipoFile == null ? that.tipoFile == null : tipoFile.equals(that.tipoFile))
				&& (idRichiesta == null ? that.idRichiesta == null : idRichiesta.equals(that.idRichiesta));
	}

	public int hashCode()
	{
		// A null field counts as 0, so a key with both fields null hashes to 0.
		return (tipoFile == null ? 0 : tipoFile.hashCode()) ^ (idRichiesta == null ? 0 : idRichiesta.hashCode());
	}

	public String toString()
	{
		return tipoFile + "|" + idRichiesta;
	}
}
