/*
 * Keeps ProcessRow objects in a Hashtable keyed by each row's getProcesso() value. Adding a row
 * whose key already exists replaces the earlier row, and getProcessRow looks rows up by that same
 * key.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ProcessConsole implements Serializable {
	private static final long serialVersionUID = 1L;

	private Hashtable processConsole;

	public ProcessConsole() {
		this.processConsole = new Hashtable();
	}

	public void putProcessRow(ProcessRow processRow) {
		// Hashtable rejects null keys, so a row whose getProcesso() returns null makes put throw.
		this.processConsole.put(processRow.getProcesso(), processRow);
	}

	public Enumeration getProcessConsole() {
		return this.processConsole.elements();
	}

	public ProcessRow getProcessRow(String processo) {
		// Returns null when no row has that key.
		return (ProcessRow) this.processConsole.get(processo);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}

}
