/*
 * Integer event identifiers: donor-side events use 1 to 10 and recipient (REC) events use 51 to
 * 64, with a gap between the two ranges. The private constructor allows no instances.
 */
package mnp.objects;

public class EventMapper
{
	private EventMapper()
	{
	   //to avoid instantiations.
	}

	public static final int DONOR_RICEZIONE_ATTIVAZIONE								    = 1;
	public static final int DONOR_RICEZIONE_ATTIVAZIONE_HOC                      = 2;
	public static final int DONOR_OVERFLOW_RICHIESTA									 = 3;
	public static final int DONOR_INVIO_2a_VALIDAZIONE_BIT_HOC						 = 4;
	public static final int DONOR_RICEZIONE_VALIDAZ_SIST_INTERNI					 = 5;
	public static final int DONOR_RICEZIONE_PRIMA_VALIDAZ_SIST_INTERNI_HOC	    = 6;
	public static final int DONOR_RICEZIONE_SECONDA_VALIDAZ_SIST_INTERNI_HOC    = 7;
	public static final int DONOR_SPEDIZIONE_CESSAZIONE_PRE							    = 8;
	public static final int DONOR_SPEDIZIONE_CESSAZIONE_POST							 = 9;
	public static final int DONOR_UPDATE_DATA_CUT_OVER_HOC							 = 10;
	public static final int REC_ACQ_RICHIESTA_SID									 	 = 51;
	public static final int REC_ACQ_RICHIESTA_BIT								   	 = 52;
	/**
	 * Declaration order differs from numeric order: the HOC variant of 52 is 58, and the HOC
	 * variant of 53 is 59, so go by the values, not the positions.
	 */
	public static final int REC_ACQ_RICHIESTA_BIT_HOC							   	 = 58;
	public static final int REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE			 = 53;
	public static final int REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE_HOC		 = 59;
	/**
	 * Here the HOC variant follows its base value directly, 54 then 55.
	 */
	public static final int REC_RECALC_DATA_FOR_XML_ATTIVAZIONE			 			 = 54;
	public static final int REC_RECALC_DATA_FOR_XML_ATTIVAZIONE_HOC		 		 = 55;
	public static final int REC_CALC_DATA_FOR_ATTESAEVASIONE					 		 = 56;
	public static final int REC_UPDATE_DCO											    	 = 57;
	/**
	 * Values 51 to 64 are all taken, so a new REC event needs 65 or higher to stay unique.
	 */
	public static final int REC_ACQ_RICHIESTA_MSP								     	 = 60;
	public static final int REC_ACQ_RICHIESTA_MSPCOOP								 	 = 63;
	public static final int REC_RECALC_DATA_CUT_OVER_CALC_FOR_GUI                = 61;
	public static final int REC_ACQ_RICHIESTA_MSC								   	 = 62;
	public static final int REC_ACQ_RICHIESTA_MVNO								     = 64;
}
