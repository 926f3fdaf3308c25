package testUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Classe di utility per la gestione di cache dati del processo di test. E'
 * implementato con un pattern singleton con inizializzazione al primo
 * accesso. La sua implementazione di basa su di una hashmap la
 * cui chiave e' un intero che descrive il tipo di dato da caricare nella cache,
 * di cui specifica di seguito sono elencati i valori. Il valore associato a ogni
 * chiave e' un'arraylist dove vengono inseriti i dati da condividere.
 * La cache puo' essere inizializzata, riempita con dati e resettata
 * tutte le volte che serve in modo da poter gestire differente situazioni di
 * dati
 */
public class TestProcessCache {
	// Riferimento all'istanza singleton dell'oggetto
	private static TestProcessCache onlyInstance;

	// Cache table
	private HashMap cache;

	// type of cache objects
	public static final int XML = 1;
	/**
	 * These ints are only map keys: addItem and getItem accept any int, not just these constants.
	 */
	public static final int SID_IN = 2;
	public static final int MSP_IN = 3;
	public static final int MSC_IN = 4;
	public static final int BIT_IN = 5;
	public static final int MSISDN = 6;
	public static final int IDRICHIESTA = 7;
	public static final int HZ = 8;
	public static final int MSP_EXT_IN = 9;
	public static final int TISCALI_IN = 10;
	public static final int MSS = 11;
	public static final int IDREQINFOBUS = 12;
	public static final int HZ_PITAGORA_IN = 13;

	/**
	 * Costruttore; crea la hashmap vuota della cache
	 *
	 */
	private TestProcessCache() {
		cache = new HashMap();
	}

	/**
	 * Restituisce l'istanza singleton di Processcache
	 *
	 * @return istanza singleton di ProcessCache
	 */
	public synchronized static TestProcessCache getInstance() {
		// Created lazily on the first call; the lock on the class keeps concurrent first calls
		// down to one instance.
		if (onlyInstance == null) {
			onlyInstance = new TestProcessCache();
		}
		return onlyInstance;
	}

	/**
	 * Aggiunge un items gestito con chiave a cache data
	 *
	 * @param id
	 *            identificativo del pool
	 * @param o
	 *            cpmando
	 */
	public synchronized void addItem(int id, Object o) {
		Integer iID = new Integer(id);
		ArrayList a;

		// Se esiste gia' una lista la recupero altrimenti ne creo una
		if (cache.containsKey(iID)) {
			// The list is held by reference, so adding to it updates the entry without a new put.
			a = (ArrayList) cache.get(iID);
			a.add(o);
		} else {
			// The first item for this id creates its list.
			a = new ArrayList();
			a.add(o);
			cache.put(iID, a);
		}
	}

	/**
	 * Restituisce una sequenza di items gestite in caches dato l'identificativo
	 *
	 * @param id
	 * @return elemento cercato
	 */
	public synchronized ArrayList getItem(int id) {
		Integer iID = new Integer(id);
		// Null for an id never added, or one dropped by clear. The list returned is the one in the
		// map, so callers share it and change it outside this lock.
		return (ArrayList) cache.get(iID);
	}

	/**
	 * Effettua il reset delle caches in memoria; esso causa l'eliminazioni in
	 * memoria di tutte le data caches fino ad allora caricate
	 *
	 */
	public synchronized void clear() {
		// Lists already handed out by getItem keep their items but are no longer reachable from
		// the cache.
		cache.clear();
	}
}
