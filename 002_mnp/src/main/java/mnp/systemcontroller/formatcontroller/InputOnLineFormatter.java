package mnp.systemcontroller.formatcontroller;

import mnp.objects.FlowInput;

/**
 * Callers run checkAttivazione first, then read the getter that matches its result.
 */
public interface InputOnLineFormatter
{	
	/**
	 * FORMAT_OK (1) means a record for the IN table was built, and FORMAT_KO (0) means a reject
	 * record was built.
	 */
	public final int FORMAT_OK = 1;
	
	public final int FORMAT_KO = 0;
	
	/**
	 * 
	 * @return 0 se la formattazione ha prodotto un record su Hz_{E;C;B}IN_SCARTI.
	 *         1 se la formattazione ha prodotto un record su Hz_{E;C;B}IN.
	 */
        public int checkAttivazione(String tracciato) throws Exception;
		     
        public FlowInput getFormattedFlowInput() throws Exception;
	
        public FlowInput getRejectedFlowInput() throws Exception;
	
}
