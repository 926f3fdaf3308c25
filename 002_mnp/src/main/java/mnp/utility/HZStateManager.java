/*
 * Checks whether an HZ request may move into a target notification state, using two static tables
 * that map each target state to the start states allowed before it. checkTransition reads the
 * request's current state through one shared StateManagerDAO, then isValidTransition picks a table
 * by process type and tests whether the start state is in the allowed list. Both tables are filled
 * once in the static initializer and only read after that.
 */
package mnp.utility;

import java.util.HashMap;
import java.util.Map;

import mnp.database.dao.StateManagerDAO;

public class HZStateManager
{
    /**
     * Table for process types "C" and "R". Keys are boxed target states and values are int arrays
     * of allowed start states.
     */
    private static Map hzStateMatrix;
    /**
     * Table for process type "CO". Unlike hzStateMatrix, its ESPLETATAKO entry accepts two start
     * states (ACCETTATA or ESPLETATA).
     */
    private static Map hzCessOloStateMatrix;
    
    /**
     * Start state used when the request has no id. Both tables list it only for
     * SCARTATAPRESAINCARICO, so that is the only state a new request can enter.
     */
    public static final int RICHIESTA_NON_PRESENTE = -1;
    
    private static StateManagerDAO dao = new StateManagerDAO();
    
    static
    {
        // stato finale -> stati di partenza ammessi
        hzStateMatrix = new HashMap();
        hzStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO), new int[] {RICHIESTA_NON_PRESENTE});
        
        hzStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_ACCETTATA), new int[] {HZMap.NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO});
        hzStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_RIFIUTATA), new int[] {HZMap.NOTIFICA_RECIPIENT_ACCETTATA});
        
        hzStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_ESPLETATA), new int[] {HZMap.NOTIFICA_RECIPIENT_ACCETTATA});
        hzStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_ESPLETATAKO), new int[] {HZMap.NOTIFICA_RECIPIENT_RIFIUTATA});

        // Cessation states can only follow a failed recipient completion: CESSAZIONE_ACCETTATA (7)
        // is reachable only from RECIPIENT_ESPLETATAKO (5).
        hzStateMatrix.put(new Integer(HZMap.NOTIFICA_CESSAZIONE_ACCETTATA), new int[] {HZMap.NOTIFICA_RECIPIENT_ESPLETATAKO});
        hzStateMatrix.put(new Integer(HZMap.NOTIFICA_CESSAZIONE_RIFIUTATA), new int[] {HZMap.NOTIFICA_RECIPIENT_ESPLETATAKO});

        hzStateMatrix.put(new Integer(HZMap.NOTIFICA_CESSAZIONE_SCARTATAPRESAINCARICO), new int[] {HZMap.NOTIFICA_RECIPIENT_RIFIUTATA});
         
        hzCessOloStateMatrix = new HashMap();
        hzCessOloStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO), new int[] {RICHIESTA_NON_PRESENTE});
        hzCessOloStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_RIFIUTATA), new int[] {HZMap.NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO});        
        hzCessOloStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_ACCETTATA), new int[] {HZMap.NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO});
        hzCessOloStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_ESPLETATA), new int[] {HZMap.NOTIFICA_RECIPIENT_ACCETTATA});
        hzCessOloStateMatrix.put(new Integer(HZMap.NOTIFICA_RECIPIENT_ESPLETATAKO), new int[] {HZMap.NOTIFICA_RECIPIENT_ACCETTATA, HZMap.NOTIFICA_RECIPIENT_ESPLETATA});        
    }
    
    /**
     * Ritorna vero se la transizione dallo stato corrente della richiesta, letto da db, allo stato endState è valida
     * @param idRichiesta
     * @param endState
     * @param processType
     * @return
     * @throws java.lang.Exception
     */
    public static boolean checkTransition(Long idRichiesta, int endState, String processType) throws java.lang.Exception
    {
        int startState = RICHIESTA_NON_PRESENTE;
        
        // A null id skips the database lookup, so the check treats the request as not yet present.
        if (idRichiesta != null)
            startState = dao.findStateByIdRichiesta(idRichiesta,processType);
        
        return isValidTransition(startState, endState,processType);
    }
    
    
    private static boolean isContained(int actualState, int[] possibleStates)
    {
        boolean thereIs = false;
        
        // A null array, meaning the end state has no entry in the table, or an empty array yields
        // false, so unknown end states are rejected instead of raising an error.
        if (possibleStates != null && possibleStates.length != 0)
        {
            for (int i = 0; i < possibleStates.length; i++)
            {
                if (actualState == possibleStates[i])
                {
                    thereIs = true;
                    break;
                }
            }

            return thereIs;
        }
        
        return thereIs;
    }
    
    /**
     * Ritorna l'insieme di valori in stato n che partendo dallo stato m rendono la transizione valida!
     * m = endState
     * @param endState
     * @param processType
     * @return
     */
    private static Object getPossibleStates(Integer endState, String processType) throws Exception
    {
        // "C" and "R" share one table. Any other type, null included, throws.
        if ("C".equals(processType) || "R".equals(processType))
            return hzStateMatrix.get(endState);
        else if ("CO".equals(processType) )
            return hzCessOloStateMatrix.get(endState);
        else
            throw new Exception("Processo HZ non gestito: " + processType);
    }
    
    public static boolean isValidTransition(int startState, int endState, String processType) throws Exception
    {
        // Example: start 2 (ACCETTATA), end 4 (ESPLETATA), type "R" gives the list {2}, so the
        // result is true. Start 4 to end 5 is true under "CO" but false under "R".
        int [] possibleStates = (int[])getPossibleStates(new Integer(endState), processType);
        return isContained(startState, possibleStates);
    }
}
