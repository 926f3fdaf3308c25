/*
 * Checks that virtual donor and recipient requests saved through the Hibernate DAOs are selected
 * by the static queries of RecipientVirtualeLoader and DonorVirtualeLoader, and that LockRequest
 * holds a row lock until its transaction ends. Every row uses an id that starts with LDTEST. clean
 * removes those rows before each test over a direct JDBC connection, which is separate from the
 * bound data source. Some saves run inside a committed UserTransaction and others without one.
 */
package mnp.database.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.transaction.UserTransaction;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.OperatoreDonatingInterno;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The virtual donor and recipient requests, saved through their DAOs and found by the loaders of
 * the RequestControllerDV / RequestControllerRV processes.
 */
public class VirtualeLoaderTest
{
	/**
	 * The session variables put the server in Oracle compatibility mode and treat empty strings as
	 * null, so the Oracle-style SQL used here and by the loaders can run.
	 */
	private static final String URL = "jdbc:mariadb://127.0.0.1:3306/mnp?sessionVariables=sql_mode='ORACLE,EMPTY_STRING_IS_NULL'";

	@BeforeClass
	public static void bind()
	{
		Host.bindResources();
	}

	@Before
	public void clean() throws Exception
	{
		// Runs before each test, so rows left by a failed earlier run cannot show up in the
		// results. The LIKE pattern matches only the test ids.
		Connection c = DriverManager.getConnection(URL, "root", "");
		try
		{
			c.createStatement().executeUpdate("DELETE FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA LIKE 'LDTEST%'");
			c.createStatement().executeUpdate("DELETE FROM MNP_GEST_RICH_REC_VIRT WHERE ID_RICHIESTA LIKE 'LDTEST%'");
		}
		finally
		{
			c.close();
		}
	}

	/** A recipient request saved in a transaction is found by msisdn and state, wrapped in its BO. */
	@Test
	public void recipientRequestSavedThenLoaded() throws Exception
	{
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		new MnpGestRichRecVirtDAO().save(recipient("LDTEST-R1", "3330000001", 1, "TIMG"));
		UserTransactionUtility.endUserTransaction(utx, true);

		// The state list 1, 3 includes the saved stato 1. The second call, with only state 2, must
		// find nothing, which shows that the list restricts the match.
		List found = RecipientVirtualeLoader.getRequestByCriteria("3330000001", Arrays.asList(new Long[] {new Long(1), new Long(3)}));
		List otherState = RecipientVirtualeLoader.getRequestByCriteria("3330000001", Arrays.asList(new Long[] {new Long(2)}));

		assertEquals(1, found.size());
		assertEquals("LDTEST-R1", ((RichiestaRecipientVirtualeBO) found.get(0)).getDTO().getIdRichiesta());
		assertEquals(0, otherState.size());
	}

	/**
	 * Validated donor requests due by the date: all donatings but COOP, and COOP only when its
	 * FLAG_ESP is 0.
	 */
	@Test
	public void donorRequestsDueSkipCoopWithEsp() throws Exception
	{
		MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		// All three requests are in state 6 with a calculated cut-over one day in the past, so
		// only the donating code and FLAG_ESP decide the outcome. D1 (not COOP, flag 1) and D2
		// (COOP, flag 0) are due; D3 (COOP, flag 1) is not.
		dao.save(donor("LDTEST-D1", "3330000011", 6, "TIMG", 1));
		dao.save(donor("LDTEST-D2", "3330000012", 6, OperatoreDonatingInterno.OPERATORE_DONATING_COOP, 0));
		dao.save(donor("LDTEST-D3", "3330000013", 6, OperatoreDonatingInterno.OPERATORE_DONATING_COOP, 1));
		UserTransactionUtility.endUserTransaction(utx, true);

		// Rows from other data may also come back, so the test checks what the set contains rather
		// than its size.
		List due = DonorVirtualeLoader.getRequestsByCriteria(new Date(), new Long(6));

		Set ids = donorIds(due);
		assertTrue(ids.contains("LDTEST-D1"));
		assertTrue(ids.contains("LDTEST-D2"));
		assertTrue(!ids.contains("LDTEST-D3"));
	}

	/** Two acquired donor requests for one msisdn are both cancelled as contextual. */
	@Test
	public void contextualDonorRequests() throws Exception
	{
		MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
		// Saved without a UserTransaction. D4 and D5 share an msisdn in state 1 and must both be
		// returned; D6 is alone on its msisdn and must not be.
		dao.save(donor("LDTEST-D4", "3330000021", 1, "TIMG", 0));
		dao.save(donor("LDTEST-D5", "3330000021", 1, "TIMG", 0));
		dao.save(donor("LDTEST-D6", "3330000022", 1, "TIMG", 0));

		Set ids = donorIds(DonorVirtualeLoader.getRequestAnnullamentoContestuale());

		assertTrue(ids.contains("LDTEST-D4"));
		assertTrue(ids.contains("LDTEST-D5"));
		assertTrue(!ids.contains("LDTEST-D6"));
	}

	/** LockRequest holds the row until the transaction ends: meanwhile another lock fails at once. */
	@Test
	public void lockHeldUntilTheTransactionEnds() throws Exception
	{
		// Saved outside the transaction, so the row already exists before the lock is taken.
		new MnpGestRichRecVirtDAO().save(recipient("LDTEST-R2", "3330000031", 1, "TIMG"));

		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		// The BO is built from the id alone, and its DTO is passed to LockRequest while the
		// transaction is open.
		RichiestaRecipientVirtualeBO bo = new RichiestaRecipientVirtualeBO("LDTEST-R2");
		RecipientVirtualeLoader.LockRequest(bo.getDTO());
		try
		{
			// While the lock is held, the NOWAIT attempt from a second connection must throw
			// SQLException at once. Reaching fail means the row was not locked.
			lockFromAnotherConnection("LDTEST-R2");
			fail("the row is locked by the transaction");
		}
		catch (SQLException expected)
		{
		}
		UserTransactionUtility.endUserTransaction(utx, true);

		// After the commit, the same attempt must succeed; an exception here would fail the test.
		lockFromAnotherConnection("LDTEST-R2");
	}

	/**
	 * Takes the row lock with FOR UPDATE NOWAIT on a new connection with autocommit off, then
	 * rolls back to release it. A conflict reaches the caller as SQLException. The id is
	 * concatenated into the SQL, so it must not contain a quote.
	 */
	private static void lockFromAnotherConnection(String id) throws SQLException
	{
		Connection c = DriverManager.getConnection(URL, "root", "");
		try
		{
			c.setAutoCommit(false);
			c.createStatement().executeQuery("SELECT ID_RICHIESTA FROM MNP_GEST_RICH_REC_VIRT WHERE ID_RICHIESTA = '" + id + "' FOR UPDATE NOWAIT");
			c.rollback();
		}
		finally
		{
			c.close();
		}
	}

	/**
	 * Collects the ids of a list of RichiestaDonorVirtualeBO into a set. Any other element type
	 * throws ClassCastException.
	 */
	private static Set donorIds(List bos)
	{
		Set ids = new HashSet();
		for (int i = 0; i < bos.size(); i++)
			ids.add(((RichiestaDonorVirtualeBO) bos.get(i)).getDTO().getIdRichiesta());
		return ids;
	}

	private static MnpGestRichRecVirt recipient(String id, String msisdn, int stato, String recipient)
	{
		MnpGestRichRecVirt dto = new MnpGestRichRecVirt();
		dto.setIdRichiesta(id);
		dto.setMsisdn(msisdn);
		dto.setStato(new Long(stato));
		dto.setCodiceOperatoreRecipient(recipient);
		dto.setTipoCliente("BU");
		dto.setDataricezionerichiesta(new Date());
		return dto;
	}

	private static MnpGestRichDonorVirt donor(String id, String msisdn, int stato, String donating, int flagEsp)
	{
		MnpGestRichDonorVirt dto = new MnpGestRichDonorVirt();
		dto.setIdRichiesta(id);
		dto.setMsisdn(msisdn);
		dto.setStato(new Long(stato));
		dto.setCodiceOperatoreDonating(donating);
		dto.setFlagEsp(new Long(flagEsp));
		// 86400000 ms is one day, so the calculated cut-over falls 24 hours before the call and is
		// already past when the loader receives the current date.
		dto.setDataCutOverCalc(new Date(System.currentTimeMillis() - 86400000L));
		return dto;
	}
}
