package mnp.utility;

import mnp.objects.dao.RichiestaDonor;

public class CheckerValidazione 
{
	
	public CheckerValidazione()
	{
	}

	
	// restituisce il codice esito per la validazione ricevuta, -1 se la transizione di stato non e' ammessa
	public static int check( RichiestaDonor ricDonor, String esito_validazione ) throws Exception
	{
		String id_richiesta = ricDonor.getId_richiesta();
		
		try
		{
			// Outcome codes: accepted 1, or 4 for ad hoc; rejected 3, or 5 and 6 for ad hoc;
			// suspended 2, or 7 for ad hoc. Each needs CheckTransition to return the expected
			// state. A null outcome throws NullPointerException.
			if ( esito_validazione.equalsIgnoreCase("ACCETTATA") )
			{
				if ( ricDonor.isPrjHoc() )
				{
					if ( StateManager.CheckTransition( id_richiesta, 7 , "H" ) == 6 )
						return 4;
					else 
						return -1;
				}
				else
				{
					if ( StateManager.CheckTransition( id_richiesta, 7 , "D" ) == 6 )
						return 1;
					else 
						return -1;
				}
			}
			else if ( esito_validazione.equalsIgnoreCase("RIFIUTATA") )
			{
				if ( ricDonor.isPrjHoc() )
				{
					// For ad hoc rejections the stored state picks the code, and CheckTransition
					// must return that same state.
					switch ( ricDonor.getStato() )
					{
					case 6:
						if ( StateManager.CheckTransition( id_richiesta, 8 , "H" ) == 6 )
							return 5;
						else
							return -1;
					case 18:
						if ( StateManager.CheckTransition( id_richiesta, 8 , "H" ) == 18 )
							return 6;
						else
							return -1;
					default:
						return -1;
					}
				}
				else
				{
					if ( StateManager.CheckTransition( id_richiesta, 8 , "D" ) == 6 )
						return 3;
					else 
						return -1;
				}
			}
			else if ( esito_validazione.equalsIgnoreCase("SOSPESA PER PROGETTI AD HOC") )
			{
				if ( ricDonor.isPrjHoc() )
				{
					if ( StateManager.CheckTransition( id_richiesta, 19 , "H" ) == 18 )
						return 7;
					else 
						return -1;
				}
				else
				{
					if ( StateManager.CheckTransition( id_richiesta, 19 , "D" ) == 6 )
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
