package mnp.objects.dao;

import java.io.Serializable;

/**
 * Common type of the requests of every process (donor, recipient, porting, cessation).
 */
public class Richiesta implements Serializable
{

	private static final long serialVersionUID = 1L;
}
