/*
 * Stand-in host (not part of the product): one enterprise bean of META-INF/ejb-jar.xml, as the
 * host reads it (session, entity or message-driven).
 */
package standin.host.ejb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bean {

	public static final int SESSION = 0;
	public static final int ENTITY = 1;
	public static final int MESSAGE_DRIVEN = 2;

	int kind;
	String name;
	String mappedName;
	Class beanClass;
	/** the container's subclass of beanClass */
	Class implementation;
	Class home;
	Class remote;
	Class localHome;
	Class local;
	/** session beans: Stateless (pooled instances) or Stateful (one instance per create) */
	boolean stateless = true;
	/** idle instances of a stateless session bean */
	final java.util.LinkedList pool = new java.util.LinkedList();
	/** Container or Bean */
	boolean containerTransactions = true;
	/** entity beans: Bean (BMP) or Container (CMP) */
	boolean containerPersistence = false;
	Class primaryKeyClass;
	String primaryKeyField;
	String schemaName;
	List cmpFields = new ArrayList();
	/** finder/select method name -> EJB QL */
	Map queries = new HashMap();
	/** message-driven beans: the destination's JNDI name, its type and the selector */
	String destination;
	boolean topic;
	String selector;
	/** method name (or "*") -> transaction attribute */
	Map transactionAttributes = new HashMap();

	/** The transaction attribute of a method: its own, else the bean's "*", else Supports. */
	String transactionAttribute(String method) {
		if (!containerTransactions)
			return "Bean";
		String a = (String) transactionAttributes.get(method);
		if (a == null)
			a = (String) transactionAttributes.get("*");
		return a == null ? "Supports" : a;
	}

	public String toString() {
		return name;
	}
}
