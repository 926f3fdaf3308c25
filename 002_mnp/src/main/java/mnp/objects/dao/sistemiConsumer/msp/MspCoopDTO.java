/*
 * Concrete subclass of AbstractMspDTO that adds no fields or behaviour of its own.
 */
package mnp.objects.dao.sistemiConsumer.msp;

public class MspCoopDTO extends AbstractMspDTO
{
	private static final long serialVersionUID = 2L;
	
	public MspCoopDTO() 
	{		
	}
}
