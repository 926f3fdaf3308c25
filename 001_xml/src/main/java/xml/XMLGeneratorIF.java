package xml;

/**
 * The Interface XMLGeneratorIF.
 */
public interface XMLGeneratorIF {

	/**
	 * Delegate method for generating a file base on configuration parameters
	 * 
	 * @param args
	 *            the args
	 * 
	 * @return the string[]
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public String[] generateXml(String[] args) throws Exception;

	
	/**
	 * Takes no arguments and returns nothing, so it acts only on state the implementation holds.
	 */
	public void postGenerate() throws Exception;
	
}
