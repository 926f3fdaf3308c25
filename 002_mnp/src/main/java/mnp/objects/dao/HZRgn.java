/*
 * Serializable holder that pairs the string distretto with two int values, agw and rgn. Each has
 * its own setter and getter, and default serialization writes and reads all three.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class HZRgn implements Serializable {
	private static final long serialVersionUID = 1L;
	private String distretto;
	/**
	 * Both ints start at 0 until set, so a stored 0 cannot be told apart from a value never set.
	 */
	private int agw;
	private int rgn;

	public int getRgn() {
		return this.rgn;
	}

	public int getAgw() {
		return this.agw;
	}

	public void setDistretto(String distretto) {
		this.distretto = distretto;
	}

	public void setRgn(int rgn) {
		this.rgn = rgn;
	}

	public void setAgw(int agw) {
		this.agw = agw;
	}

	public String getDistretto() {
		return this.distretto;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}
}
