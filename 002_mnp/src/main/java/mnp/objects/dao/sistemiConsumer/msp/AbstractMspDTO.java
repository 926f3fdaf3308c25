/*
 * Empty abstract base under AcquisizioneRecipientCO, shared by MspDTO and MspCoopDTO, adding only
 * a no-argument constructor.
 */
package mnp.objects.dao.sistemiConsumer.msp;

import mnp.manager.recipient.AcquisizioneRecipientCO;

public abstract class AbstractMspDTO extends AcquisizioneRecipientCO
{
	private static final long serialVersionUID = 2L;

	public AbstractMspDTO() 
	{
		
	}
	
}
