package mnp.objects.ui;

import java.io.Serializable;

/**
 * Common type of the form beans of the XML file console.
 */
public class BaseBean implements Serializable
{

	private static final long serialVersionUID = 1L;
}
