/*
 * Two retry operations, each taking an idFinalizzazione and a maximum retry count.
 */
package mnp.recovery;

public interface RecoveryIF {

	public void retryIBSend (Long idFinalizzazione, final int pRetryCountMax) throws Exception;
	
	public void retryQueueSend(Long idFinalizzazione, final int pRetryCountMax) throws Exception;
	
}
