/*
 * Stand-in (not part of the product): a JTA transaction that also tells its XID.
 */
package weblogic.transaction;

import javax.transaction.xa.Xid;

public interface Transaction extends javax.transaction.Transaction {

	public Xid getXID();
}
