/*
 * Integer codes for donor/recipient pairings, with each pairing kept in its own band of tens; the
 * private constructor allows no instances.
 */
package mnp.objects;

     public class DuplicationMap
     {
     	private DuplicationMap()
     	{
     	}

     	public static int     Donor_Recipient_type1 = 1;
     	public static int     Donor_Recipient_type2 = 2;
     	public static int     Donor_Recipient_type3 = 3;
     	public static int     Donor_Recipient_type4 = 4;
     	/**
     	 * The Recipient_Donor series restarts at 11, not 5, so each pairing stays in its own band
     	 * of tens.
     	 */
     	public static int     Recipient_Donor_type1 = 11;
     	public static int     Recipient_Donor_type2 = 12;
     	public static int     Recipient_Donor_type3 = 13;
     	public static int     Recipient_Donor_type4 = 14;
     	public static int     Recipient_Donor_type5 = 15;
     	public static int     Recipient_Recipient_type1 = 21;
     }
