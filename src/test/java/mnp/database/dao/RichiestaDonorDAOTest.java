/*
 * Stores one donor request and reads it back three ways: through RichiestaDonorDAO, through plain
 * JDBC, and through the SQL that DonorQueryBuilder builds and DonorConsoleDAO runs. Every test
 * first calls salva, which commits the row inside a UserTransaction so that later connections can
 * see it. ID and MSISDN are computed once, when the class loads, so all tests in a run share the
 * same keys. cleanUp must therefore delete every row under ID and under ID + "B" after each test,
 * or the next salva would find the previous row. The Beolo test adds its archived and cessation
 * rows directly with JDBC.
 */
package mnp.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.utility.DonorQueryBuilder;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.dao.beolo.RichiestaDonorBeolo;
import mnp.objects.filter.FiltroRichiestaDonor;
import mnp.objects.result.PagingResult;
import mnp.utility.Resources;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * A donor request (MNP_GESTIONE_RICHIESTA) saved and read back through RichiestaDonorDAO, still
 * to be notified (DA_INVIARE 1), with its history as the console's detail page reads it, and
 * found by the console search that DonorQueryBuilder builds, also beside an archived (Beolo) one.
 */
public class RichiestaDonorDAOTest {

	/**
	 * The remainder modulo 10^8 leaves at most eight digits after TST. For example, a clock of
	 * 5012345678 gives TST12345678. Leading zeros of the remainder are lost, so the length can
	 * vary.
	 */
	private static final String ID = "TST" + (System.currentTimeMillis() % 100000000L);
	/**
	 * The same clock modulo 10^7 leaves up to seven digits after the 39335 prefix. For example,
	 * 5012345678 gives 393352345678.
	 */
	private static final String MSISDN = "39335" + (System.currentTimeMillis() % 10000000L);

	@BeforeClass
	public static void bind() {
		// Runs once before the tests, which then look up the data source in JNDI by the name
		// Resources returns.
		Host.bindResources();
	}

	@After
	public void cleanUp() throws Exception {
		// Runs after every test, whether it passed or failed. With autocommit on, each DELETE is
		// final on its own. A DELETE of absent rows affects zero rows, so this also works after a
		// test that stopped before inserting anything.
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection c = ds.getConnection();
		try {
			c.setAutoCommit(true);
			PreparedStatement p = c.prepareStatement("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?");
			p.setString(1, ID);
			p.executeUpdate();
			p.close();
			p = c.prepareStatement("DELETE FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?");
			p.setString(1, ID);
			p.executeUpdate();
			p.close();
			// The archived request uses the key ID + "B", as inserted by the Beolo test.
			p = c.prepareStatement("DELETE FROM MNP_BEOLO_RICHIESTA_DONOR WHERE ID_RICHIESTA = ?");
			p.setString(1, ID + "B");
			p.executeUpdate();
			p.close();
			// Both keys are listed, because the Beolo test gives a cessation row to the managed
			// request and to the archived one.
			p = c.prepareStatement("DELETE FROM MNP_MSS_CESSAZIONE_IN WHERE ID_RICHIESTA IN (?, ?)");
			p.setString(1, ID);
			p.setString(2, ID + "B");
			p.executeUpdate();
			p.close();
		} finally {
			c.close();
		}
	}

	/**
	 * Builds a request with stato 1 and tipo_messaggio 1 and inserts it with
	 * insertGestioneRichiesta. endUserTransaction(utx, true) commits it, and the reads that follow
	 * use other connections, so they see the row only after that commit.
	 */
	private void salva() throws Exception {
		RichiestaDonor r = new RichiestaDonor();
		r.setId_richiesta(ID);
		r.setStato(1);
		r.setMsisdn(MSISDN);
		r.setTipo_messaggio(1);
		r.setCodice_operatore_recipient("OPIV");
		r.setCodice_operatore_donating("TIMG");
		r.setDataricezionerichiesta("2026-03-02");
		r.setData_cut_over("2026-03-06");
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		new RichiestaDonorDAO().insertGestioneRichiesta(r);
		UserTransactionUtility.endUserTransaction(utx, true);
	}

	@Test
	public void savedRequestIsReadBack() throws Exception {
		// Checks the empty case first: loadDonorRequest returns null for an id that is not stored,
		// which also shows that no earlier test left the row behind.
		assertNull(new RichiestaDonorDAO().loadDonorRequest(ID));
		salva();
		RichiestaDonor letta = new RichiestaDonorDAO().loadDonorRequest(ID);
		assertNotNull(letta);
		assertEquals(MSISDN, letta.getMsisdn());
		assertEquals(1, letta.getStato());
		assertEquals("OPIV", letta.getCodice_operatore_recipient());
		// Only the first ten characters, the yyyy-MM-dd day, are compared, because the value read
		// back may carry a time after the day.
		assertEquals("2026-03-06", letta.getData_cut_over().substring(0, 10));
		Connection c = ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
		try {
			// DA_INVIARE is read with plain JDBC on a separate connection. The insert must have
			// set it to 1.
			PreparedStatement p = c.prepareStatement("SELECT DA_INVIARE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?");
			p.setString(1, ID);
			ResultSet rs = p.executeQuery();
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
		} finally {
			c.close();
		}

		StoricoDonor storico = new StoricoDonor();
		storico.setId_richiesta(ID);
		storico.setTipo_file("1");
		// A single history row for the move from stato -1 to stato 1. The lookup must then return
		// exactly one row, and its data_lavorazione is filled even though the test never sets it.
		storico.setStato_da(-1);
		storico.setStato_a(1);
		storico.setI_o(1);
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		new RichiestaDonorDAO().insertInStorico(storico);
		UserTransactionUtility.endUserTransaction(utx, true);
		StoricoDonor[] lette = new RichiestaDonorDAO().getStoricoRichiesta(ID);
		assertEquals(1, lette.length);
		assertNotNull(lette[0].getData_lavorazione());
	}

	@Test
	public void consoleSearchByMsisdnFindsTheRequest() throws Exception {
		salva();
		FiltroRichiestaDonor filtro = filtroMsisdn();

		String sql = new DonorQueryBuilder().makeQueryFilter(true, filtro);
		// The SQL text goes straight to DonorConsoleDAO, whose PagingResult holds a RichiestaDonor
		// array. Exactly one match is expected, because MSISDN is unique to this run.
		PagingResult res = new DonorConsoleDAO().getListaFiltroRichiesteDonor(sql, -1);

		RichiestaDonor[] trovate = (RichiestaDonor[]) res.getResult();
		assertNotNull(trovate);
		assertEquals(1, trovate.length);
		assertEquals(ID, trovate[0].getId_richiesta());
	}

	/**
	 * The Beolo search with an effective cut-over date: the managed request once with BEOLO 0,
	 * the archived one (MNP_BEOLO_RICHIESTA_DONOR) with BEOLO 1.
	 */
	@Test
	public void beoloSearchByEffectiveCutOverFindsTheArchivedRequest() throws Exception {
		salva();
		Connection c = ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
		try {
			c.setAutoCommit(true);
			// The archived row reuses MSISDN, so the MSISDN criterion matches both the managed
			// request and the archived one. SYSDATE gives it a reception date.
			PreparedStatement p = c.prepareStatement("INSERT INTO MNP_BEOLO_RICHIESTA_DONOR (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA) VALUES (?, ?, 16, SYSDATE)");
			p.setString(1, ID + "B");
			p.setString(2, MSISDN);
			p.executeUpdate();
			p.close();
			// Gives each request a cessation time on the same day that the filter below compares
			// with "=", so both should pass the effective cut-over condition. The one prepared
			// statement is reused for both ids.
			p = c.prepareStatement("INSERT INTO MNP_MSS_CESSAZIONE_IN (ID_RICHIESTA, MSISDN, DATA_ORA_CESSAZIONE) VALUES (?, ?, TO_DATE('06/03/2026','dd/MM/yyyy'))");
			for (String id : new String[] {ID, ID + "B"}) {
				p.setString(1, id);
				p.setString(2, MSISDN);
				p.executeUpdate();
			}
			p.close();
		} finally {
			c.close();
		}
		FiltroRichiestaDonor filtro = filtroMsisdn();
		// These replace the blank effective cut-over arrays that filtroMsisdn set, keeping one
		// value per filter row.
		filtro.setBeolo(true);
		filtro.setData_cut_over_effettiva(new String[] {"06/03/2026"});
		filtro.setData_cut_over_effettiva_clausola(new String[] {"="});

		String sql = new DonorQueryBuilder().makeQueryFilter(true, filtro);
		RichiestaDonor[] trovate = (RichiestaDonor[]) new DonorConsoleDAO().getListaFiltroRichiesteDonor(sql, -1).getResult();

		assertNotNull(trovate);
		// Both the order and the classes are asserted. The managed request must come first as a
		// plain RichiestaDonor, and the archived one second as a RichiestaDonorBeolo.
		assertEquals(2, trovate.length);
		assertEquals(ID, trovate[0].getId_richiesta());
		assertFalse(trovate[0] instanceof RichiestaDonorBeolo);
		assertEquals(ID + "B", trovate[1].getId_richiesta());
		assertTrue(trovate[1] instanceof RichiestaDonorBeolo);
	}

	/**
	 * Builds a one-row filter whose only criterion is MSISDN. Each array holds one element per
	 * filter row, abilitazione "1" enables that row, an empty string leaves a criterion blank, and
	 * "*" is passed for customer type, contract type and ad hoc project. One blank array is shared
	 * by many setters, so a caller changes a criterion by setting a new array, never by writing
	 * into this one.
	 */
	private FiltroRichiestaDonor filtroMsisdn() {
		FiltroRichiestaDonor filtro = new FiltroRichiestaDonor();
		String[] uno = new String[] {""};
		filtro.setAbilitazione(new String[] {"1"});
		filtro.setTipoRicerca("1");
		filtro.setMsisdn(new String[] {MSISDN});
		filtro.setId_richiesta(uno);
		filtro.setData_cut_over(uno);
		filtro.setData_cut_over_clausola(uno);
		filtro.setData_ricezione_richiesta(uno);
		filtro.setData_ricezione_richiesta_clausola(uno);
		filtro.setTipo_cliente(new String[] {"*"});
		filtro.setTipo_contratto(new String[] {"*"});
		filtro.setNome_ot(uno);
		filtro.setCodice_gruppo(uno);
		filtro.setCodice_operatore_donating(uno);
		filtro.setCodice_operatore_recipient(uno);
		filtro.setData_cut_over_calcolata(uno);
		filtro.setData_cut_over_calcolata_clausola(uno);
		filtro.setData_cut_over_effettiva(uno);
		filtro.setData_cut_over_effettiva_clausola(uno);
		filtro.setData_validazione_massima(uno);
		filtro.setData_validazione_massima_clausola(uno);
		filtro.setData_validazione_effettiva(uno);
		filtro.setData_validazione_effettiva_clausola(uno);
		filtro.setProgetto_ad_hoc(new String[] {"*"});
		return filtro;
	}
}
