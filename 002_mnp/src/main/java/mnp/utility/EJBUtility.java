package mnp.utility;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Looks up EJB homes in the server's JNDI (new InitialContext()).
 */
public class EJBUtility
{
	private EJBUtility() {
	}

	/**
	 * The remote home bound under jndiName, checked against homeClass.
	 */
	public static Object getEJB(String jndiName, Class homeClass) throws Exception {
		Context ctx = new InitialContext();
		try {
			Object ref = ctx.lookup(jndiName);
			return homeClass.cast(ref);
		} finally {
			ctx.close();
		}
	}

	/**
	 * The local home bound under jndiName.
	 */
	public static Object getLocalEJB(String jndiName) throws Exception {
		Context ctx = new InitialContext();
		try {
			return ctx.lookup(jndiName);
		} finally {
			ctx.close();
		}
	}
}
