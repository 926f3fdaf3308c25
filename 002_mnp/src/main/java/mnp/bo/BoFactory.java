/*
 * Classifies a request ID by matching it against four regular expressions and builds the matching
 * request business object. getMacroProcessType returns a one-letter process code,
 * getBusinessRequest builds the request object, and getMicroProcessType loads donor and recipient
 * requests to read their finer type. The donor pattern is built on first use from operator
 * descriptions read through OloDAO, then kept in static fields for all later calls. The checks run
 * in a fixed order: donor, donor virtual, recipient, recipient virtual. An ID that matches more
 * than one pattern takes the first.
 */
package mnp.bo;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.dao.OloDAO;
import mnp.exception.NonExistantProcessException;
import mnp.exception.NonExistantRequestException;

public class BoFactory
{
	/**
	 * Filled in by initDonorPattern and null until the first classification call.
	 */
	private static String PATTERN_DONOR_REQUEST = null;
	private static String PATTERN_RECIPIENT_REQUEST = "[1|2]\\d{17}";
	private static String PATTERN_REC_VIRT_REQUEST = "RV\\d{21}";
	private static String PATTERN_DON_VIRT_REQUEST = "DV\\d{16}";

	/**
	 * Operator descriptions are read from OloDAO only once, so later database changes are not seen
	 * by this class.
	 */
	private static List donorOloList = null;

	private static Pattern recipientPattern = Pattern.compile(PATTERN_RECIPIENT_REQUEST);
	private static Pattern donorPattern = null;
	private static Pattern recipientVirtualePattern = Pattern.compile(PATTERN_REC_VIRT_REQUEST);
	private static Pattern donorVirtualePattern = Pattern.compile(PATTERN_DON_VIRT_REQUEST);

	public static String getMicroProcessType(String idRichiesta) throws NonExistantRequestException, NonExistantProcessException, Exception
	{
		// For D and R the request is loaded from the database to read its micro type. For V and W
		// the macro letter itself is returned.
		String processType = getMacroProcessType(idRichiesta);
		if (processType.equals("D"))
		{
			RequestIF request = new RichiestaDonorBO(idRichiesta);
			processType = request.getMicroProcessType();
		}
		else if (processType.equals("R"))
		{
			RequestIF request = new RichiestaRecipientBO(idRichiesta);
			processType = request.getMicroProcessType();
		}

		return processType;
	}

	public static String getMacroProcessType(String idRichiesta) throws NonExistantProcessException, Exception
	{
		// Either public entry point may trigger the one-time database read that compiles the donor
		// pattern.
		if (donorPattern == null)
		{
			initDonorPattern();
		}

		String processType = null;

		if (checkDonor(idRichiesta))
		{
			processType = "D";
		}
		else if (checkDonorVirtuale(idRichiesta))
		{
			processType = "V";
		}
		else if (checkRecipient(idRichiesta))
		{
			processType = "R";
		}
		else if (checkRecipientVirtuale(idRichiesta))
		{
			processType = "W";
		}
		else
		{
			throw new NonExistantProcessException("L'ID RICHIESTA NON APPARTIENE A NESSUN PROCESSO DI BUSINESS, ID_RICHIESTA: " + idRichiesta);
		}

		return processType;
	}

	public static RequestIF getBusinessRequest(String idRichiesta, List processList) throws NonExistantRequestException, Exception
	{
		// The request is built first, then accepted only if one of the process codes in
		// processList allows its micro type. An empty list therefore always ends in
		// NonExistantRequestException.
		RequestIF request = getBusinessRequest(idRichiesta);

		boolean trovato = false;

		// The loop stops at the first accepted process code.
		for (Iterator iter = processList.iterator(); iter.hasNext() && trovato == false;)
		{
			String proc = (String) iter.next();

			if (proc.equals(request.getMicroProcessType()))
			{
				trovato = true;
			}
			else
				// Il processo Donor accetta anche le richieste con micro processo "H"
				if (proc.equals("D") && request.getMicroProcessType().equals("H"))
				{
					trovato = true;
				}
				else
					// Il processo Recipient accetta anche le richieste con micro processo "O" o "S"
					if (proc.equals("R") && (request.getMicroProcessType().equals("O") || request.getMicroProcessType().equals("S")))
					{
						trovato = true;
					}
		}

		if (!trovato)
		{
			throw new NonExistantRequestException("L'ID RICHIESTA NON APPARTIENE A NESSUNA RICHIESTA DI BUSINESS, ID_RICHIESTA: " + idRichiesta);
		}
		return request;
	}

	public static RequestIF getBusinessRequest(String idRichiesta) throws NonExistantRequestException, Exception
	{
		if (donorPattern == null)
		{
			initDonorPattern();
		}

		// Unlike getMacroProcessType, an unmatched ID throws NonExistantRequestException here, and
		// each constructor loads its own record by ID.
		RequestIF request = null;

		if (checkDonor(idRichiesta))
		{
			request = new RichiestaDonorBO(idRichiesta);
		}
		else if (checkDonorVirtuale(idRichiesta))
		{
			request = new RichiestaDonorVirtualeBO(idRichiesta);
		}
		else if (checkRecipient(idRichiesta))
		{
			request = new RichiestaRecipientBO(idRichiesta);
		}
		else if (checkRecipientVirtuale(idRichiesta))
		{
			request = new RichiestaRecipientVirtualeBO(idRichiesta);
		}
		else
		{
			throw new NonExistantRequestException("L'ID RICHIESTA NON APPARTIENE A NESSUNA RICHIESTA DI BUSINESS, ID_RICHIESTA: " + idRichiesta);
		}

		return request;
	}

	private static void initDonorPattern() throws Exception
	{
		// Each description gets an underscore suffix and goes into one alternation followed by
		// word characters. For descriptions A and B the result is (A_|B_)\w+, which matches A_123
		// but not C_123.
		OloDAO olodao = new OloDAO();
		String result = "(";

		donorOloList = olodao.getOloDescByTerzeParti();
		int n = donorOloList.size();
		for (int i = 0; i < n; i++)
		{
			if (i != (n - 1))
			{
				result = result + donorOloList.get(i) + "_|";
			}
			else
			{
				result = result + donorOloList.get(i) + "_)\\w+";
			}
		}
		PATTERN_DONOR_REQUEST = result;

		donorPattern = Pattern.compile(PATTERN_DONOR_REQUEST);
	}

	private static boolean checkDonor(String idRichiesta)
	{
		// matches() requires the whole ID to fit the pattern, not just a prefix. The same holds
		// for the three checks below.
		Matcher matcher = donorPattern.matcher(idRichiesta);
		return matcher.matches();
	}

	private static boolean checkRecipient(String idRichiesta)
	{
		Matcher matcher = recipientPattern.matcher(idRichiesta);
		return matcher.matches();
	}

	private static boolean checkRecipientVirtuale(String idRichiesta)
	{
		Matcher matcher = recipientVirtualePattern.matcher(idRichiesta);
		return matcher.matches();
	}

	private static boolean checkDonorVirtuale(String idRichiesta)
	{
		Matcher matcher = donorVirtualePattern.matcher(idRichiesta);
		return matcher.matches();
	}
}
