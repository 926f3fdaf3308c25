package tools;

/**
 * Risultato della interrogazione al DB via select. Presenta gli stessi metodi
 * del ResultSet in caso di cursori: next, first, get("NOME_COLONNA").
 * 
 * E' possibile fare query anche con piu' di una riga di risultato, e accedere
 * tramite tale metodo. In questo caso tra una next e l'altra bisogna resettare
 * il risultato usando il metodo first().
 * 
 */
public class ToolsResultSet {

	/** Cosystante di errore */
	public static final String NOT_FOUND = "NOT_FOUND";

	/** Cosystante di errore */
	public static final String NULL = "NULL";

	/**
	 * Indice della riga corrente nelle query che danno in risultato piu' di una
	 * riga. E' 0 di default, e va incrementato tramite il metosso next per
	 * passare alla riga successiva.
	 */
	private int m_current_row = 0;

	/**
	 * Numero di colonne del risultato. Dipende dalla query che e' stata fatta.
	 * Vale 0 per default.
	 */
	private int m_col_count = 0;

	/**
	 * La query puo' avere piu' righe nel risultato: attraverso tale variabile
	 * manteniamo il numero in modo da controllare il raggiungimento massimo col
	 * metodo next().
	 */
	private int m_row_count = 0;

	/**
	 * Valori salvati nel risultato: sono via via i risultati delle colonne in
	 * ordine, riga per riga, quindi numero di valori = numero di
	 * colonne*numero di righe.
	 */
	private String[] m_values = null;

	/**
	 * Default constructor per il tipo ToolsResultSet.
	 */
	public ToolsResultSet() {
		m_current_row = 0;
		m_col_count = 0;
		m_row_count = 0;
		m_values = new String[0];
	}

	/**
	 * Costruttore per Oggetto risultato
	 * 
	 * @param values
	 *            la risposta della query (array piatto di stringhe)
	 * @param col_count
	 *            numero di col presenti nel risultato
	 */
	public ToolsResultSet(String[] values, int col_count) {
		this();
		// col_count must not be zero, or this divides by zero. Only a non-empty array whose length
		// is a multiple of col_count is kept: 6 values with 3 columns give 2 rows, while 7 values
		// leave the empty default. Arrays built by query count the header names as the first row.
		if ((values.length % col_count == 0) && ((values.length / col_count) > 0)) {
			m_col_count = col_count;
			m_row_count = values.length / col_count;
			m_values = values;
		}
	}

	/**
	 * Permette di controllare se e' la presenza di altre righe della query.
	 * 
	 * @return true se ha altre righe, false altrimenti.
	 */
	public boolean hasNext() {
		if (m_current_row < m_row_count) {
			return true;
		}
		return false;
	}

	/**
	 * Permette di passare alla riga successiva del risultato della query.
	 */
	public void next() {
		// There is no bound check here; call hasNext before reading.
		m_current_row++;
	}

	/**
	 * Resetta il risultato della query in moda da partire dalla prima riga
	 */
	public void first() {
		m_current_row = 0;
	}

	/**
	 * Risultato della query, in modo simile a quanto viene fatto tramite
	 * ResultSet<br>
	 * <br>
	 * ResultSet* rs=query;<br><br>
	 * rs.next();<br>
	 * rs.getValue("NOME");<br>
	 * 
	 * @param name
	 *            : nome (intestazione del campo)
	 * 
	 * @return il valore del campo
	 */
	public String get(String name) {
		String value = NOT_FOUND;

		// controlliamo di essere nelle righe del risultato
		if (m_current_row < m_row_count) {
			// array piatto: es. Col=3; row=2; row-0: (0,1,2) row-1(3,4,5);
			// la riga 0 contiene le intestazioni dei campi
			for (int c = 0; c < m_col_count; c++) {
				if (m_values[c] != null && m_values[c].equals(name)) {
					value = get(m_current_row, c);
					break;
				}
			}
		}
		return value;
	}

	/**
	 * Metodo che agisce come get(name) con la differenza che in questo caso
	 * permette di accedere a qualunque riga e colonna del risultato, anche se i
	 * cursori puntano a righe diverse.
	 * 
	 * @param row
	 *            : l'indice della riga della query (0-based)
	 * @param col
	 *            : l'indice del campo della query (0-based)
	 * 
	 * @return il valore del campo richiesto o NOT_FOUND se non esistente
	 */
	public String get(int row, int col) {
		// An out-of-range row or column gives NOT_FOUND, and a null element gives the string NULL.
		String value = NOT_FOUND;

		// controlliamo di essere nelle righe del risultato
		if ((row >= 0) && (row < m_row_count) && (col >= 0)
				&& (col < m_col_count)) {
			// array piatto: es. Col=3; row=2; row-0: (0,1,2) row-1(3,4,5);
			int index = row * m_col_count + col;
			// Row-major index: with 3 columns, row 1 column 2 is 1*3+2 = 5.
			String m_value = m_values[index];
			if (m_value != null) {
				value = m_value;
			} else {
				value = NULL;
			}
		}
		return value;
	}

	/**
	 * Stampa il contenuto del risultato.
	 */
	public void print() {
		StringBuffer sb = new StringBuffer();
		for (int r = 0; r < m_row_count; r++) {
			for (int c = 0; c < m_col_count; c++) {
				// Goes through get(row, col), so null cells print as NULL, and arrays from query
				// print their header names as the first line.
				sb.append(get(r, c)).append("\t\t\t");
			}
			sb.append('\n');
		}
		System.out.println(new StringBuffer("Print:\n").append(sb.toString())
				.toString());
	}

}
