/*
 * Converts technology codes between two encodings, 2 and 3 on one side and A and D on the other,
 * in both directions.
 */
package mnp.utility;

public class CodiceAnalogicoDigitale
{
	public static final String tec_analogica = "2";
	public static final String tec_digitale = "3";
	
	public static final String codANALOGICO = "A";
	public static final String codDIGITALE = "D";
	
	public static String fromSidMsptoDBC( String tecnologia )
	{
		if ( tecnologia.equals( CodiceAnalogicoDigitale.tec_analogica ) )
			return "A";
		else if ( tecnologia.equals( CodiceAnalogicoDigitale.tec_digitale ) )
			return "D";
		// Unknown values give null here and in fromDBCtoSid; a null argument throws
		// NullPointerException.
		return null;
	}
	
	public static String fromDBCtoSid( String tecnologia )
	{
		if ( tecnologia.equals( CodiceAnalogicoDigitale.codANALOGICO ) )
			return "2";
		else if ( tecnologia.equals( CodiceAnalogicoDigitale.codDIGITALE) )
			return "3";
		return null;
	}
}
