package mnp.systemcontroller.formatcontroller;

import mnp.objects.FlowOutput;

/**
 * Interfaccia per la formattazione o creazione
 * del flusso di output sincrono
 */
public interface OutputOnLineFormatter {
	/**
	 * Necessita di un oggetto Flow per essere creato
	 * @param flow FlowOutput, oggetto da formattare
	 * @return String
	 * @throws Exception nei casi in cui non riesca a formattare il flusso 
	 */
	public String createFlow(FlowOutput flow) throws Exception;
}
