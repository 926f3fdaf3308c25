/*
 * Turns a validation outcome for a donor request into a numeric result code. It chooses the branch
 * by the outcome text and by whether the request is an ad hoc project, then confirms it with
 * StateManager.CheckTransition.
 */
package mnp.utility;

import mnp.objects.StatoRichiesta;
import mnp.objects.dao.RichiestaDonor;

public class CheckerValidazione 
{
	
	public CheckerValidazione()
	{
	}

	
	// restituisce il codice esito per la validazione ricevuta, -1 se la transizione di stato non e' ammessa
	public static int check( RichiestaDonor ricDonor, String esito_validazione ) throws Exception
	{
		// CheckTransition gets the target state and H for ad hoc or D otherwise; a code comes back
		// only if the state it reports matches the expected one, e.g. an accepted non ad hoc
		// request reporting VALIDATING gives 1, anything else -1.
		String id_richiesta = ricDonor.getId_richiesta();
		
		try
		{
			if ( esito_validazione.equalsIgnoreCase("ACCETTATA") )
			{
				if ( ricDonor.isPrjHoc() )
				{
					if ( StateManager.CheckTransition( id_richiesta, StatoRichiesta.VALIDATAOK , "H" ) == StatoRichiesta.VALIDATING )
						return 4;
					else 
						return -1;
				}
				else
				{
					if ( StateManager.CheckTransition( id_richiesta, StatoRichiesta.VALIDATAOK , "D" ) == StatoRichiesta.VALIDATING )
						return 1;
					else 
						return -1;
				}
			}
			else if ( esito_validazione.equalsIgnoreCase("RIFIUTATA") )
			{
				if ( ricDonor.isPrjHoc() )
				{
					// Ad hoc refusals branch on the current state: VALIDATING gives 5 and
					// VALIDATING1 gives 6 if CheckTransition reports the same state; other states
					// give -1 without calling it.
					switch ( ricDonor.getStato() )
					{
					case StatoRichiesta.VALIDATING:
						if ( StateManager.CheckTransition( id_richiesta, StatoRichiesta.VALIDATAKO , "H" ) == StatoRichiesta.VALIDATING )
							return 5;
						else
							return -1;
					case StatoRichiesta.VALIDATING1:
						if ( StateManager.CheckTransition( id_richiesta, StatoRichiesta.VALIDATAKO , "H" ) == StatoRichiesta.VALIDATING1 )
							return 6;
						else
							return -1;
					default:
						return -1;
					}
				}
				else
				{
					if ( StateManager.CheckTransition( id_richiesta, StatoRichiesta.VALIDATAKO , "D" ) == StatoRichiesta.VALIDATING )
						return 3;
					else 
						return -1;
				}
			}
			else if ( esito_validazione.equalsIgnoreCase("SOSPESA PER PROGETTI AD HOC") )
			{
				// Ad hoc suspensions need VALIDATING1 (code 7), others VALIDATING (code 2).
				if ( ricDonor.isPrjHoc() )
				{
					if ( StateManager.CheckTransition( id_richiesta, StatoRichiesta.SOSPESA , "H" ) == StatoRichiesta.VALIDATING1 )
						return 7;
					else 
						return -1;
				}
				else
				{
					if ( StateManager.CheckTransition( id_richiesta, StatoRichiesta.SOSPESA , "D" ) == StatoRichiesta.VALIDATING )
						return 2;
					else 
						return -1;
				}
			}
			else
			{
				return -1;
			}
		}
		catch ( Exception ex )
		{
			throw ex;
		}
	}

}
