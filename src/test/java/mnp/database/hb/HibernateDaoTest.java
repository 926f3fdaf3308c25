package mnp.database.hb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDataManutenzioneDAO;
import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.database.hb.dao.MnpMvnoTcInDAO;
import mnp.database.hb.dao.homezone.HzGestRichCessOloDAO;
import mnp.database.hb.dto.MnpMvnoTcIn;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.utility.Func;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The Hibernate DAOs as MNP's handlers use them: inside a UserTransaction of the host, or plain.
 */
public class HibernateDaoTest
{
	private static final String URL = "jdbc:mariadb://127.0.0.1:3306/mnp?sessionVariables=sql_mode='ORACLE,EMPTY_STRING_IS_NULL'";

	@BeforeClass
	public static void bind()
	{
		Host.bindResources();
	}

	@Before
	public void clean() throws Exception
	{
		sql("DELETE FROM MNP_MVNO_TC_IN WHERE IDREQ_OBDENIA LIKE 'HBTEST%'");
		sql("DELETE FROM HZ_GEST_RICH_CESS_OLO WHERE DIRECTORY_NUMBER = 'HBTEST'");
		sql("DELETE FROM MNP_TIPO_CLIENTI WHERE MSISDN LIKE '39999%'");
		sql("DELETE FROM MNP_FLUSSO_DEST WHERE NOME_FILE = 'HBTEST.txt'");
		sql("DELETE FROM MNP_DATA_MANUTENZIONE WHERE DATA_MANUTENZIONE = TIMESTAMP '2030-01-15 00:00:00'");
	}

	/** A record saved in a committed transaction is stored with its sequence id; a rolled back one is not. */
	@Test
	public void saveFollowsTheUserTransaction() throws Exception
	{
		MnpMvnoTcInDAO dao = new MnpMvnoTcInDAO();

		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		MnpMvnoTcIn kept = tcIn("HBTEST1");
		dao.save(kept);
		UserTransactionUtility.endUserTransaction(utx, true);

		utx = UserTransactionUtility.beginUserTransaction();
		MnpMvnoTcIn dropped = tcIn("HBTEST2");
		dao.save(dropped);
		UserTransactionUtility.endUserTransaction(utx, false);

		assertNotNull(kept.getUniqueId());
		assertEquals("1", value("SELECT DA_SCODARE FROM MNP_MVNO_TC_IN WHERE UNIQUE_ID = " + kept.getUniqueId()));
		assertNull(value("SELECT DA_SCODARE FROM MNP_MVNO_TC_IN WHERE IDREQ_OBDENIA = 'HBTEST2'"));
		// read plainly afterwards, the row is the database's, not a copy kept by an earlier session
		sql("UPDATE MNP_MVNO_TC_IN SET DA_SCODARE = 3 WHERE UNIQUE_ID = " + kept.getUniqueId());
		assertEquals(3L, dao.findById(kept.getUniqueId()).getDaScodare().longValue());
		List parked = dao.findByProperty("daScodare", new Long(3));
		assertEquals(1, countIdreq(parked, "HBTEST1"));
	}

	/**
	 * The home zone manager saves the request once and afterwards only changes its DTO: the change
	 * is stored when the transaction commits.
	 */
	@Test
	public void changesOfASavedRequestAreStoredAtCommit() throws Exception
	{
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		HzGestRichCessOlo richiesta = new HzGestRichCessOlo(new Long(1), "HBTEST", "OLO");
		new HzGestRichCessOloDAO().save(richiesta);
		richiesta.setStato(new Long(2));
		UserTransactionUtility.endUserTransaction(utx, true);

		assertEquals("2", value("SELECT STATO FROM HZ_GEST_RICH_CESS_OLO WHERE ID_RICHIESTA = " + richiesta.getIdRichiesta()));
	}

	/** Func.loadTipoUtenza finds the customer type by the msisdn or by the dual line. */
	@Test
	public void tipoUtenzaByMsisdnOrDualLine() throws Exception
	{
		sql("INSERT INTO MNP_TIPO_CLIENTI (MSISDN, UTENZA_DUAL, TIPO_UTENZA, STATO) VALUES ('3999900001', '3999900002', 'ABBONATO', 'A')");

		MnpTipoClienti byMsisdn = Func.loadTipoUtenza("3999900001");
		MnpTipoClienti byDual = Func.loadTipoUtenza("3999900002");

		assertEquals("ABBONATO", byMsisdn.getTipoUtenza());
		assertEquals("3999900001", byDual.getMsisdn());
		assertNull(Func.loadTipoUtenza("3999900003"));
	}

	/** A file is due to the destinations registered for it until each one is marked as sent. */
	@Test
	public void flatFileDestinations() throws Exception
	{
		MnpFlussoDestDAO dao = new MnpFlussoDestDAO();
		dao.insertMNP_FLUSSO_DEST(70, "HBTEST.txt", "SIMBA");
		dao.insertMNP_FLUSSO_DEST(70, "HBTEST.txt", "CRMB");

		assertArrayEquals(new String[] {"CRMB", "SIMBA"}, dao.getDestinatari("HBTEST.txt", new Long(70)));
		assertEquals(0, dao.getDestinatari("HBTEST.txt", new Long(18)).length);

		dao.updateDataInvio("HBTEST.txt", "CRMB", 70);
		assertArrayEquals(new String[] {"SIMBA"}, dao.getDestinatari("HBTEST.txt", new Long(70)));
	}

	/** Any time of a maintenance day is in maintenance; the day after is not. */
	@Test
	public void maintenanceDay() throws Exception
	{
		sql("INSERT INTO MNP_DATA_MANUTENZIONE (DATA_MANUTENZIONE) VALUES (TIMESTAMP '2030-01-15 00:00:00')");
		MnpDataManutenzioneDAO dao = new MnpDataManutenzioneDAO();

		assertTrue(dao.isManutenzione(new Date(130, 0, 15, 18, 30)));
		assertFalse(dao.isManutenzione(new Date(130, 0, 16)));
	}

	private static MnpMvnoTcIn tcIn(String idreq)
	{
		MnpMvnoTcIn dto = new MnpMvnoTcIn();
		dto.setIdreqObdenia(idreq);
		dto.setDaScodare(new Long(1));
		dto.setTipoEvento("01");
		dto.setIdRichiestaDbc("DBC" + idreq);
		return dto;
	}

	private static int countIdreq(List rows, String idreq)
	{
		int n = 0;
		for (int i = 0; i < rows.size(); i++)
			if (idreq.equals(((MnpMvnoTcIn) rows.get(i)).getIdreqObdenia()))
				n++;
		return n;
	}

	static void sql(String statement) throws Exception
	{
		Connection c = DriverManager.getConnection(URL, "root", "");
		try
		{
			Statement st = c.createStatement();
			st.executeUpdate(statement);
		}
		finally
		{
			c.close();
		}
	}

	static String value(String query) throws Exception
	{
		Connection c = DriverManager.getConnection(URL, "root", "");
		try
		{
			ResultSet rs = c.createStatement().executeQuery(query);
			return rs.next() ? rs.getString(1) : null;
		}
		finally
		{
			c.close();
		}
	}
}
