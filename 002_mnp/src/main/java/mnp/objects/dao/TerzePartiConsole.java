package mnp.objects.dao;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Third parties console: one row for each recipient operator, as DonorConsole.
 */
public class TerzePartiConsole implements Serializable {

	private static final long serialVersionUID = 1L;
	private Hashtable terzePartiConsole = new Hashtable();

	public TerzePartiConsole() {
	}

	/**
	 * Rows are keyed by CODICE_OPERATORE_RECIPIENT, so a later row with the same code replaces the
	 * earlier one.
	 */
	public void putRow(TerzePartiConsoleRow terzePartiConsoleRow) {
		terzePartiConsole.put(terzePartiConsoleRow.getCODICE_OPERATORE_RECIPIENT(), terzePartiConsoleRow);
	}

	public Enumeration getTerzePartiConsole() {
		return terzePartiConsole.elements();
	}
}
