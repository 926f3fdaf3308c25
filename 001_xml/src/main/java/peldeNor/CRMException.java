package peldeNor;

/**
 * Checked exception thrown by CRMFileGenerator for an unknown system or a disallowed outcome.
 */
public class CRMException extends Exception
{
	public CRMException()
	{
	}

	 /**
	   * Constructs a CRMException with a detail message
	   * @param s the detail message
	   */
	public CRMException(String s) {
		super(s);
	}
}
