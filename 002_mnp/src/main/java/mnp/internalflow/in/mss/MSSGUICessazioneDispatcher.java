package mnp.internalflow.in.mss;

import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

/**
 * Esito inserito da GUI. Processo che gestisce gli esiti ricevuti tramite l'apposita
 * maschera della GUI 
 */

public class MSSGUICessazioneDispatcher extends MSSDispatcher
{
  /**
   * Single shared instance, built lazily by getInstance with the same two-step lock as the other
   * dispatchers.
   */
  private static volatile MSSGUICessazioneDispatcher onlyInstance = null;

  /**
   * Ritorna l'unica istanza di questo processo.
   * @return l'unica istanza di questo processo.
   * @throws Exception in caso di errore.
   */
  public static MSSGUICessazioneDispatcher getInstance() throws Exception
  {
		// First check (no locking): It might not be there yet.
		if (onlyInstance == null) {
			Class c1;
			if (mssGUICessazioneDispatcherClass == null) {
					c1 = classForName("mnp.internalflow.in.mss.MSSGUICessazioneDispatcher");
					mssGUICessazioneDispatcherClass = c1;
			} else c1 = mssGUICessazioneDispatcherClass;
			// Second check with lock
			synchronized(c1) {
				if(onlyInstance == null)
				{
					onlyInstance = new MSSGUICessazioneDispatcher();
				}
			}
		} 

    return onlyInstance;
  }

    /**
     * Costruttore di default
     * @throws Exception in caso di errore
     */
    private MSSGUICessazioneDispatcher() throws Exception
    {
        super(); //costruttore della superclasse
    }


  /**
   * Salva l'esito ricevuto come esito di cessazione. Gli errori vengono
   * solo registrati nel log.
   * @param esitoMss l'esito da controllare
   * @return sempre null, l'esito non fa partire alcun processo
   * @throws Exception in caso di errore
   */
	public MSSEvent check(EsitoMSS esitoMss) throws Exception
	{
    MSSEvent event = null;
		try
		{
			log.write("0001", " Dispatch GUI CESSAZIONE " + " versione " + versione);
			log.write("2102", Func.getFieldDescription(esitoMss));

			// The esito is stored straight into the cessazione table with no request lookup or
			// duplicate check. No event is produced.
			mssdao.salvaEsitoMSSCessazione(esitoMss);
			
			log.write("2103", Func.getFieldDescription(esitoMss));
		}
		catch (Exception ex)
		{
			// Errors are only logged, never rethrown, so the caller always gets null and cannot
			// tell success from failure.
			log.write("2104", Func.getFieldDescription(esitoMss));
			log.write("9999", ex.getMessage());
		}
		return event;
		
	}

  /**
   * Serves as the lock in getInstance. It is declared after that method, but the order does not
   * matter for a static field.
   */
  static Class mssGUICessazioneDispatcherClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
