/*
 * Stand-in (not part of the product): the transaction id of an infobus message. A new TID gets a
 * new id, unique in this JVM and across its restarts; TID(id) carries the id of an earlier one.
 */
package tim.infobus.data;

import java.io.Serializable;

public class TID implements Serializable {

	private static long last = 0;

	private String id;

	public TID() {
		id = Long.toString(next(), 36).toUpperCase();
	}

	public TID(String id) {
		this.id = id;
	}

	private static synchronized long next() {
		long now = System.currentTimeMillis() * 1000;
		last = Math.max(last + 1, now);
		return last;
	}

	public String toString() {
		return id;
	}

	public boolean equals(Object o) {
		return o instanceof TID && String.valueOf(id).equals(String.valueOf(((TID) o).id));
	}

	public int hashCode() {
		return String.valueOf(id).hashCode();
	}
}
