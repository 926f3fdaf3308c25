package mnp.utility.date;

import java.util.Date;

import mnp.utility.DateUtils;
import mnp.utility.Resources;

/**
 * 	Super Class di RecipientDateManager e DonorDateManager
 */
public abstract class DateManager {
	protected static Date inizioNuovoProcesso = null;
	static Class recipientDateManagerClass;
	
/**
 * 	Metodo che inizializza la data di inizio Nuovo processo
 */
protected static final void setDataProcesso() throws Exception {
	Class c;
	// Loads the new-process start date only once. It locks on the RecipientDateManager class, so
	// both subclasses share one lock. The inner check keeps a second thread from loading it again.
	if(inizioNuovoProcesso == null) {
		if (recipientDateManagerClass == null) {
			c = loadClass("mnp.utility.date.RecipientDateManager");
			recipientDateManagerClass = c;
		} else
			c = recipientDateManagerClass;

		//serve per far si che l'inizializzazione avvenga solo quando necessario
		//e per garantire la multithreadedattività
		synchronized(c)
		{
			if(inizioNuovoProcesso == null)
				inizioNuovoProcesso = Resources.getDataNuovoProcesso();
		}
	}
	}

/**
 * 	Metodo che dice se il processo usato è quello vecchio o quello nuovo, 
 * 	prendendo come riferimento la data di ricezione della richiesta
 */
protected static final boolean isOld(Date dataRicezioneRichiesta){
	// The check is strictly "before", so a request received on the start date itself follows the
	// new process. setDataProcesso must have run first.
	if(dataRicezioneRichiesta.before(inizioNuovoProcesso))
		return true;
	else
		return false;
}

/**
 * 	Ritorna la giusta data di ricezione per la procedura vecchia
 */	
public static final String getDataRicezioneOld() throws Exception{
	Date dataNuovoProcesso = Resources.getDataNuovoProcesso();			
	// One working day before the start date, so isOld classifies the result as old.
	return DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(dataNuovoProcesso),-1);
}

/**
 * 	Ritorna la giusta data di ricezione per la procedura nuova
 */	
public static final String getDataRicezioneNew() throws Exception{
	Date dataNuovoProcesso = Resources.getDataNuovoProcesso();			
	// One working day after the start date, so isOld classifies the result as new.
	return DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(dataNuovoProcesso),1);
}

/*
 * Static methods used in order to load mnp.utility.date. classes
 */
static Class loadClass(String className)
{
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// Wraps the checked exception in an Error, which callers catching Exception do not
		// intercept.
		throw new NoClassDefFoundError(e.getMessage());
	}
}

}
