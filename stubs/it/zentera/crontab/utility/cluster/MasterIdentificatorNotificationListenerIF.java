/*
 * Stand-in (not part of the product): a listener told by MasterIdentificator when this server's
 * role in the cluster changes.
 */
package it.zentera.crontab.utility.cluster;

public interface MasterIdentificatorNotificationListenerIF {

	/**
	 * state is one of MasterIdentificator.DESTROYED (-1), NOT_INITIALIZED (0), SLAVE (1),
	 * MASTER (2).
	 */
	public void handleMasterNotificationChange(int state) throws Exception;
}
