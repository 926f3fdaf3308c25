package mnp.database.hb.dao;

import java.util.Date;
import java.util.List;

/**
 * The destinations of the outbound flat files (MNP_FLUSSO_DEST): one row for each file and each
 * system it goes to, with the date it was sent (DATA_INVIO, null until then).
 */
public class MnpFlussoDestDAO extends BaseHibernateDAO
{

	/**
	 * Registers the file nomeFile of flow type tipoFlusso as still to send to destinatario.
	 */
	public void insertMNP_FLUSSO_DEST(int tipoFlusso, String nomeFile, String destinatario)
	{
		getSession().createNativeQuery("INSERT INTO MNP_FLUSSO_DEST (TIPO_FLUSSO, NOME_FILE, DESTINATARIO, DATA_INSERIMENTO) VALUES (?, ?, ?, ?)")
			.setParameter(1, new Long(tipoFlusso))
			.setParameter(2, nomeFile)
			.setParameter(3, destinatario)
			.setParameter(4, new Date())
			.executeUpdate();
	}

	/**
	 * The destinations the file has not been sent to yet.
	 */
	public String[] getDestinatari(String nomeFile, Long tipoFlusso)
	{
		List dest = getSession().createNativeQuery("SELECT DESTINATARIO FROM MNP_FLUSSO_DEST WHERE NOME_FILE = ? AND TIPO_FLUSSO = ? AND DATA_INVIO IS NULL ORDER BY DESTINATARIO")
			.setParameter(1, nomeFile)
			.setParameter(2, tipoFlusso)
			.list();
		return (String[]) dest.toArray(new String[dest.size()]);
	}

	/**
	 * Marks the file as sent now to destinatario.
	 */
	public void updateDataInvio(String nomeFile, String destinatario, int tipoFlusso)
	{
		getSession().createNativeQuery("UPDATE MNP_FLUSSO_DEST SET DATA_INVIO = ? WHERE NOME_FILE = ? AND DESTINATARIO = ? AND TIPO_FLUSSO = ?")
			.setParameter(1, new Date())
			.setParameter(2, nomeFile)
			.setParameter(3, destinatario)
			.setParameter(4, new Long(tipoFlusso))
			.executeUpdate();
	}
}
