/*
 * Declares batch formatting of a list of records, with separate getters for the formatted and
 * rejected lists.
 */
package mnp.systemcontroller.formatcontroller;

import java.util.List;

public interface InputBatchFormatter
{
	public int formatRecords(List listOfRecords) throws Exception;
	
	public List getFormattedRecords() throws Exception;
	
	public List getRejectedRecords() throws Exception;
}
