package mnp.database;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.UserTransaction;

import mnp.utility.Resources;

import weblogic.transaction.TransactionHelper;
import weblogic.transaction.TxHelper;

/**
 * Helpers that start, end and trace JTA transactions obtained through JNDI, so that DAO work on
 * one thread can be committed or rolled back as a unit.
 */
public class UserTransactionUtility {
    /**
     * Questo metodo ritorna l'<code>InitialContext</code> utilizzato per
     * ottenere la risorsa alla quale si vuole avere accesso.
     * 
     * @return
     * @throws NamingException
     */
    private static Context getInitialContext() throws NamingException {
        Context ctx = null;

        try {
            // Any NamingException is logged and rethrown, so callers never get a null context from
            // here.
            ctx = new InitialContext();
        } catch (NamingException ne) {
            System.out.println("Impossibile accedere al server");
            throw ne;
        }

        return ctx;
    }

    /**
     * Questo metodo permette di acquisire <code>UserTransaction</code>
     * 
     * @return
     * @throws NamingException
     * @throws java.lang.Exception
     */
    public static UserTransaction beginUserTransaction()
            throws NamingException,
                Exception {
        UserTransaction utx = null;
        Context ctx = getInitialContext();

        try {
            utx = (UserTransaction) ctx.lookup("javax.transaction.UserTransaction");
            // The timeout must be set before begin(), because it applies only to transactions started
            // after the call. Resources.getTransactionTimeout() supplies the value in seconds.
            utx.setTransactionTimeout(Resources.getTransactionTimeout());
            utx.begin();
        } finally {
            try {
                if (ctx != null) {
                    // The context is closed after begin() or after a failure; the UserTransaction
                    // obtained from it stays usable. A failure to close is only logged and does not
                    // undo the started transaction.
                    ctx.close();
                }
            } catch (NamingException ex) {
                System.out.println("InitialContext già chiuso");
            }
        }

        return utx;
    }

    /**
     * Same as beginUserTransaction() but with a caller-chosen timeout in seconds. Under JTA a
     * value of 0 restores the server default.
     */
    public static UserTransaction beginUserTransaction(int transactionTimeOut)
            throws NamingException,
                Exception {
        UserTransaction utx = null;
        Context ctx = getInitialContext();

        try {
            utx = (UserTransaction) ctx.lookup("javax.transaction.UserTransaction");
            utx.setTransactionTimeout(transactionTimeOut);
            utx.begin();
        } finally {
            try {
                if (ctx != null) {
                    ctx.close();
                }
            } catch (NamingException ex) {
                System.out.println("InitialContext già chiuso");
            }
        }

        return utx;
    }

    /**
     * Questo metodo permette di terminare una <code>UserTransaction</code>
     * 
     * @param utx
     * @param commit
     * @throws java.lang.Exception
     */
    public static void endUserTransaction(UserTransaction utx, boolean commit)
            throws Exception {
        // A null transaction is logged and ignored rather than thrown, so callers may end in a
        // finally block even if begin failed.
        if (utx == null) {
            System.out
                    .println("endUserTransaction(...): Impossibile chiudere una transazione non esistente!");
            return;
        }

        if (commit) {
            // Commit is attempted in any status, and its exceptions reach the caller.
            utx.commit();
        } else {
            // Rollback happens only in STATUS_ACTIVE or STATUS_MARKED_ROLLBACK; other statuses,
            // such as already completed, are left as they are.
            int status = utx.getStatus();
            if (status == Status.STATUS_ACTIVE || status == Status.STATUS_MARKED_ROLLBACK) {
                utx.rollback();
            }
        }
    }

    /**
     * Diagnostic only: prints the current thread's transaction and never throws.
     */
    public static void transactionStatus(String className) {
        try {
            Transaction tran = TransactionHelper.getTransactionHelper()
                    .getTransaction();

            System.out.println("Class Name :[" + className
                    + "]  is-In-Transaction?: [" + tran + "]");

            // If tran is null, the resulting NullPointerException falls into the generic catch
            // below.
            System.out.println("Transaction Status :["
                    + TxHelper.status2String(tran.getStatus()) + "]");
        } catch (SystemException tse) {
            System.out
                    .println("Class Name :["
                            + className
                            + "]: impossibile avere informazioni sullo stato transazionale del componente");

            tse.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
