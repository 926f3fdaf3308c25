package mnp.objects.map.sistemiconsumer;

import java.io.Serializable;

/**
 * The esito code sent to a consumer system for a notification type.
 */
public class SistemiConsumerInfo implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String esito;

	public String getEsito() {
		return esito;
	}

	public SistemiConsumerInfo(String esito) {
		this.esito = esito;
	}
}
