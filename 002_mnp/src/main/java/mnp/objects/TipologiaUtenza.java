/*
 * Codes for subscriber type in database form (POP, PRP) and in request-flow form, plus porting-out
 * types, customer types and technology codes. getTUTimDonorRequest turns a customer type and two
 * request fields into POP or PRP, and the two is methods test that result.
 */
package mnp.objects;

public class TipologiaUtenza
{
	public final static String POSTPAGATO_DB  = "POP";
	public final static String PREPAGATO_DB   = "PRP";
	public final static String POSTPAGATO_FLUSSI  = "ABBONATO";
	public final static String PREPAGATO_FLUSSI   = "PREPAGATO";
	
	public final static int TIPO_PORTING_OUT_FULL       = 0;
	public final static int TIPO_PORTING_OUT_DUAL_TIMBASE = 1;
	public final static int TIPO_PORTING_OUT_DUAL = 2;
	
	public final static String PREPAGATO_TCB  = "TCB";
	public final static String PREPAGATO_TCA  = "TCA";
	public final static String TIPO_CLIENTE_CONSUMER = "CO";
	public final static String TIPO_CLIENTE_BUSINESS = "BU";
	
	// Tipologia utenza per flussi di richiesta
	public final static String CO_REQUEST_POSTPAGATO  = "ABBONATO";
	/**
	 * Consumer requests carry full words, while business requests use single letters: A for
	 * postpaid, B and C for prepaid.
	 */
	public final static String CO_REQUEST_PREPAGATO   = "PREPAGATO";
	public final static String BU_REQUEST_POSTPAGATO  = "A";
	public final static String BU_REQUEST_PREPAGATO_TCA   = "B";
	public final static String BU_REQUEST_PREPAGATO_TCB   = "C";
  
	public final static String TECNOLOGIA_ANALOGICA = "A";
	public final static String TECNOLOGIA_DIGITALE = "D";
	
  private TipologiaUtenza() {}

	/**
	 * Calcolo la tipologia di utenza del donatore (POP o PRP)
	 */
	public static final String getTUTimDonorRequest(String tipoCliente, String codicePrePop, String codAbbPre)
	{
		// ritorno : POP o PRP
		String ret = null;

		// calcolo valori
		if (tipoCliente.equals(TipologiaUtenza.TIPO_CLIENTE_CONSUMER))
		{
			// X i CO guardo il campo 6 del NPA
			if (codAbbPre != null && codAbbPre.length() > 0)
			{
				// A non-empty codAbbPre takes precedence over codicePrePop. Only ABBONATO gives
				// POP, so any other value, even an unknown one, gives PRP.
				if (codAbbPre.equals(TipologiaUtenza.CO_REQUEST_POSTPAGATO))
					ret = TipologiaUtenza.POSTPAGATO_DB;
				else
					ret = TipologiaUtenza.PREPAGATO_DB;
			}
			else if (codicePrePop.equals(TipologiaUtenza.PREPAGATO_DB))
				ret = TipologiaUtenza.PREPAGATO_DB;
			else
				ret = TipologiaUtenza.POSTPAGATO_DB;

		}
		else
		{
			// X i BU guardo il campo 6 bis del NPA
			if (codAbbPre != null && codAbbPre.length() > 0)
			{
				// Any tipoCliente other than CO takes this business branch; only A gives POP, so
				// B, C or anything else gives PRP. When codAbbPre is null or empty, codicePrePop
				// decides and must not be null.
				if (codAbbPre.equals(TipologiaUtenza.BU_REQUEST_POSTPAGATO))
					ret = TipologiaUtenza.POSTPAGATO_DB;
				else
					ret = TipologiaUtenza.PREPAGATO_DB;
			}
			else if (codicePrePop.equals(TipologiaUtenza.PREPAGATO_DB))
				ret = TipologiaUtenza.PREPAGATO_DB;
			else
				ret = TipologiaUtenza.POSTPAGATO_DB;

		}

		// Every branch sets ret, so the result is never null. Example: BU with empty codAbbPre and
		// codicePrePop POP ends as POP. tipoCliente must be non-null because equals is called on
		// it.
		return ret;
	}

	public static final boolean isTUTimDonorRequestPre(String tipoCliente, String codicePrePop,
			String codAbbPre)
	{
		// Since the result is never null, exactly one of this method and isTUTimDonorRequestPop is
		// true for the same inputs.
		return getTUTimDonorRequest(tipoCliente, codicePrePop, codAbbPre).equals(TipologiaUtenza.PREPAGATO_DB);
	}

	public static final boolean isTUTimDonorRequestPop(String tipoCliente, String codicePrePop,
			String codAbbPre)
	{
		return getTUTimDonorRequest(tipoCliente, codicePrePop, codAbbPre).equals(TipologiaUtenza.POSTPAGATO_DB);
	}

	  
}
