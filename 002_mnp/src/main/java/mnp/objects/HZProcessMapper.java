package mnp.objects;

/**
 * Questa classe contiene le definizioni dei business-process
 * per i processi di Home-Zone .
 * 
 */
public class HZProcessMapper 
{
	//Identificativi dei processi
	public final static String         PROCESSO_RECIPIENT            = "R";  
   /**
    * Identifiers must stay distinct ignoring case, because the lookup compares them
    * case-insensitively.
    */
   public final static String         PROCESSO_CESSAZIONE           = "C" ;
   public final static String         PROCESSO_CESSAZIONE_NP_OLO    = "CO" ;
	
   //Nomi denormalizzati
   public final static String         PROCESSO_RECIPIENT_DESC            = "HOME ZONE RECIPIENT" ;
   public final static String         PROCESSO_CESSAZIONE_DESC           = "HOME ZONE CESSAZIONE";
   public final static String         PROCESSO_CESSAZIONE_NP_OLO_DESC    = "HOME ZONE CESSAZIONE OLO";	
	   
	/**
	 * Ritorna il nome del business-process richiesto oppure
	 * null se il nome-process non è stato trovato.
	 * @param id identificativo del processo (confronto senza distinzione maiuscole/minuscole)
	 * @return la descrizione del processo, oppure null
	 */
	public static String getProcessDescByID(String id)
	{
		// id must not be null, because equalsIgnoreCase is called on it. Case is ignored, so "co"
		// maps to the OLO cessation. Matching the whole string keeps "C" and "CO" apart.
		if (id.equalsIgnoreCase(PROCESSO_RECIPIENT))
			return PROCESSO_RECIPIENT_DESC;
		else if (id.equalsIgnoreCase(PROCESSO_CESSAZIONE))
			return PROCESSO_CESSAZIONE_DESC;
		else if (id.equalsIgnoreCase(PROCESSO_CESSAZIONE_NP_OLO))
			return PROCESSO_CESSAZIONE_NP_OLO_DESC;
		else
			return null;
	}
	
	
	/**
	 * Costruttore privato.
	 * Per non istanziare questo oggetto.
	 */
	private HZProcessMapper()
	{
		
	}
}
