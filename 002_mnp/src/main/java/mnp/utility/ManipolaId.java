package mnp.utility;

/**
 * <b>Descrizione</b><br>
 * classe specializzata nella preparazione degli id per la stampa 
 *
 * <b>Invariants</b><br>
 * rimuove i primi 5 caratteri di ogni id non vuoto
 *
 */ 

public class ManipolaId 
{
	/**
	 * This flag is public and mutable. While true, every call prints its result to standard
	 * output.
	 */
	public static boolean LOG = true;
	
	public static String manipolaId(String sId)
	{
		// Null and "" are returned unchanged. A non-empty id shorter than five characters throws
		// StringIndexOutOfBoundsException.
		if(sId != null && !sId.equals(""))
			sId = sId.substring(5, sId.length());
		
		if(LOG)System.out.println("ManipolaId:manipolaId:ritorno " + sId);
		
		return sId;
	}
}
