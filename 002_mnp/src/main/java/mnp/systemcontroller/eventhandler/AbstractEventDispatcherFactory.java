package mnp.systemcontroller.eventhandler;

import java.util.List;

import mnp.log.ProcessLogger;

/**
 * Implementations map event or notification types to EventHandlerIF instances. A factory that
 * cannot serve one of these lookups throws UnsupportedOperationException instead of returning
 * null.
 */
public abstract class AbstractEventDispatcherFactory {
	
	/**
	 * Costruisce un xxxxAbstractEventDispatcher a partire dal tipo di evento complesso
	 * @param nTipoEvento
	 * @param processLogger
	 */
	public abstract EventHandlerIF  getEventHandlerFromEvent(int nTipoEvento, ProcessLogger processLogger)throws UnsupportedOperationException;

	/**
	 * Costruisce un AbstractEventDispatcher a partire dal tipo di evento semplice (codice di notifica).<br>
	 * Se oltre al tipo di evento si rende necessario qualche altro dettaglio riguardo all'evento
	 * da processare il Dispatcher può essere <code>instanceOf</code> l'event. 
	 * @param nTipoEvento
	 * @param processLogger
	 */
	public abstract EventHandlerIF  getEventHandlerFromNotificationType(int nTipoEvento, ProcessLogger processLogger)throws UnsupportedOperationException;

	/**
	 * Costruisce più di un singolo EventDispatcher e dove necessario informazioni addizionali
	 * sull'evento da trattare possono essere recuperate tramite <code>instanceOf</code>.
	 *  
	 * @param processLogger
	 */
	public abstract List getEventHandlers(ProcessLogger processLogger)throws UnsupportedOperationException;


}
