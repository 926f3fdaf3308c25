/*
 * Stand-in (not part of the product): the JTA transaction manager whose transactions are
 * weblogic.transaction.Transaction.
 */
package weblogic.transaction;

public interface TransactionManager extends javax.transaction.TransactionManager {
}
