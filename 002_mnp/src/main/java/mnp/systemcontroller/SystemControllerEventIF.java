/*
 * Declares the event callbacks a controller receives for single requests, batches and
 * IBFlowInWrapper input; SystemController implements all three by throwing
 * UnsupportedOperationException.
 */
package mnp.systemcontroller;

import mnp.bo.RequestIF;
import mnp.objects.obdenia.IBFlowInWrapper;

public interface SystemControllerEventIF {
	public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception;
	public void notifyBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception;
	public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception;
}
