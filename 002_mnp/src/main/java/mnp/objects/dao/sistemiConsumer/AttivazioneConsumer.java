package mnp.objects.dao.sistemiConsumer;

import mnp.manager.recipient.AcquisizioneRecipientCO;

/**
 * Activation request from a consumer system: the recipient data plus the contract id (MSC).
 */
public class AttivazioneConsumer extends AcquisizioneRecipientCO
{

	private static final long serialVersionUID = 1L;

	private String idContratto;

	public String getIdContratto() {
		return idContratto;
	}
	public void setIdContratto(String idContratto) {
		this.idContratto = idContratto;
	}
}
