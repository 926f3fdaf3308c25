/*
 * Collects RecipientConsoleRow objects in a Hashtable keyed by each row's donating operator code.
 * It also holds one boolean, richiesteDaSbloccare, which is false until set. Rows come back only
 * as an enumeration of values, in no guaranteed order.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class RecipientConsole implements Serializable {
	private static final long serialVersionUID = 1L;

	private Hashtable recipientConsole;

	private boolean richiesteDaSbloccare;

	public RecipientConsole() {
		this.recipientConsole = new Hashtable();
	}

	public void putRow(RecipientConsoleRow recipientConsoleRow) {
		// A later row with the same code replaces the earlier one, so rows left with the
		// constructor's empty-string code all share one key.
		this.recipientConsole.put(recipientConsoleRow.getCODICE_OPERATORE_DONATING(), recipientConsoleRow);
	}

	public Enumeration getRecipientConsole() {
		return this.recipientConsole.elements();
	}

	public boolean isRichiesteDaSbloccare() {
		return this.richiesteDaSbloccare;
	}

	public void setRichiesteDaSbloccare(boolean richiesteDaSbloccare) {
		this.richiesteDaSbloccare = richiesteDaSbloccare;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}
}
