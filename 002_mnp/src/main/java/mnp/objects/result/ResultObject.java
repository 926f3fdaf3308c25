package mnp.objects.result;

import java.io.Serializable;

/**
 * Common type of the results that the console commands put in the request.
 */
public class ResultObject implements Serializable
{

	private static final long serialVersionUID = 1L;
}
