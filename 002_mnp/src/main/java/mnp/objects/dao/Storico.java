package mnp.objects.dao;

import java.io.Serializable;

/**
 * Common type of the history rows of the requests.
 */
public class Storico implements Serializable
{

	private static final long serialVersionUID = 1L;
}
