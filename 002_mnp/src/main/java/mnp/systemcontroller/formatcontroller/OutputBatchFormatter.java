package mnp.systemcontroller.formatcontroller;

import java.util.List;

/**
 * Interfaccia per la formattazione o creazione
 * del flusso di output per lo scambio dati
 * con il sistema Pitagora
 */
public interface OutputBatchFormatter {
	/**
	 * Necessita di una lista di oggetti PitagoraOut
	 * per essere creato
	 * @param pitagoraList List, Lista di oggetti PitagoraOut
	 * da formattare
	 * @return String[]
	 * @throws Exception nei casi in cui non riesca a formattare il flusso 
	 */
	public String[] createFlow(List pitagoraList) throws Exception;
}
