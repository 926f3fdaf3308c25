/*
 * Stand-in (not part of the product): the RMI-IIOP helper that Java 17 no longer has. In the
 * stand-in host every home is a plain Java object of its own interface, so narrowing is a checked
 * cast.
 */
package javax.rmi;

public class PortableRemoteObject {

	/**
	 * The object itself when it is of the wanted type (null stays null).
	 */
	public static Object narrow(Object narrowFrom, Class narrowTo) throws ClassCastException {
		if (narrowFrom == null || narrowTo.isInstance(narrowFrom))
			return narrowFrom;
		throw new ClassCastException(narrowFrom.getClass().getName() + " is not a " + narrowTo.getName());
	}
}
