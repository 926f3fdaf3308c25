package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.objects.dao.RichiestaDonor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The donor request transitions as the managers use them: CheckTransition gives the current
 * state when the move is allowed (-1 for a request not yet stored) and 0 when it is not;
 * CheckerValidazione turns the validation outcome into its code through them. The MSS and active
 * state rules follow.
 */
public class StateManagerTest {

	private static final String ID = "TEST-STATEMANAGER-1";

	@BeforeClass
	public static void resources() {
		Host.bindResources();
	}

	private static void sql(String sql, String id, int stato, String adHoc) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Host.settings().getProperty("DATA_SOURCE").trim());
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, id);
			if (stato >= 0) {
				ps.setInt(2, stato);
				ps.setString(3, adHoc);
			}
			ps.executeUpdate();
			ps.close();
		} finally {
			c.close();
		}
	}

	private static RichiestaDonor stored(int stato, String adHocAom) throws Exception {
		sql("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", ID, -1, null);
		sql("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, RICHIESTAADHOCAOM, RICHIESTAADHOC, MSISDN) VALUES (?, ?, ?, '0', '393331234567')",
				ID, stato, adHocAom);
		RichiestaDonor r = new mnp.database.dao.RichiestaDonorDAO().loadDonorRequest(ID);
		assertEquals(stato, r.getStato());
		return r;
	}

	@After
	public void clean() throws Exception {
		sql("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", ID, -1, null);
	}

	@Test
	public void validationOutcomeFollowsTheDonorTransitions() throws Exception {
		// standard request in VALIDATING (6)
		RichiestaDonor r = stored(6, "0");
		assertEquals(1, CheckerValidazione.check(r, "ACCETTATA"));
		assertEquals(3, CheckerValidazione.check(r, "RIFIUTATA"));
		assertEquals(2, CheckerValidazione.check(r, "SOSPESA PER PROGETTI AD HOC"));
		// ad hoc request in VALIDATING1 (18): it may be refused or suspended, not accepted
		r = stored(18, "1");
		assertTrue(r.isPrjHoc());
		assertEquals(-1, CheckerValidazione.check(r, "ACCETTATA"));
		assertEquals(6, CheckerValidazione.check(r, "RIFIUTATA"));
		assertEquals(7, CheckerValidazione.check(r, "SOSPESA PER PROGETTI AD HOC"));
		// a request still ACQUISITA (1) cannot take a validation outcome
		r = stored(1, "0");
		assertEquals(-1, CheckerValidazione.check(r, "ACCETTATA"));
	}

	@Test
	public void checkTransitionGivesTheStateToLeave() throws Exception {
		// a request not yet stored can only be acquired, or annulled as a duplicate
		assertEquals(-1, StateManager.CheckTransition(ID, 1, "D"));
		assertEquals(0, StateManager.CheckTransition(ID, 3, "D"));
		assertEquals(-1, StateManager.CheckTransition(ID, 12, "D"));
		// a stored request cannot be acquired again
		stored(1, "0");
		assertEquals(0, StateManager.CheckTransition(ID, 1, "D"));
		assertEquals(1, StateManager.CheckTransition(ID, 3, "D"));
		// ACCETTATA may be blocked, and a blocked request only goes back or is cancelled
		stored(9, "0");
		assertEquals(9, StateManager.CheckTransition(ID, 99, "D"));
		assertEquals(9, StateManager.CheckTransition(ID, 14, "D"));
		stored(99, "0");
		assertEquals(99, StateManager.CheckTransition(ID, 9, "D"));
		assertEquals(99, StateManager.CheckTransition(ID, 22, "D"));
		assertEquals(0, StateManager.CheckTransition(ID, 14, "D"));
		// an ad hoc request still VALIDATING takes the BIT cut over update: SOSPESA ACCETTATA UPDATE
		stored(6, "1");
		assertEquals(6, StateManager.CheckTransition(ID, 20, "H"));
		// once its validation file is sent, an ad hoc request goes from PRESAINCARICO to
		// VALIDATING1 and from SOSPESA ACCETTATA back to VALIDATING
		stored(3, "1");
		assertEquals(3, StateManager.CheckTransition(ID, 18, "H"));
		stored(20, "1");
		assertEquals(20, StateManager.CheckTransition(ID, 6, "H"));
		// the MSS cessation esito moves INCESSAZIONE to CESSATA
		stored(14, "0");
		assertEquals(14, StateManager.CheckTransition(ID, 15, "D"));
		assertEquals(0, StateManager.CheckTransition(ID, 12, "D"));
	}

	/**
	 * The recipient and porting moves their managers' callers make: a duplicate recipient annulled
	 * before it is stored, or in ATTESA SCIVOLO TACS (13); a request not yet sent (2, 3) waiting
	 * for the TACS slide; a porting refused by MSS (2) closed by its espletamento KO (7).
	 */
	@Test
	public void recipientAndPortingMovesOfTheirCallers() throws Exception {
		assertTrue(StateManager.isValidTransition(StateManager.RICHIESTA_NON_PRESENTE, 9, "R"));
		assertTrue(StateManager.isValidTransition(13, 9, "R"));
		assertTrue(StateManager.isValidTransition(2, 13, "S"));
		assertTrue(StateManager.isValidTransition(3, 13, "S"));
		assertTrue(StateManager.isValidTransition(2, 7, "P"));
	}

	@Test
	public void mssEsitoAndActiveStates() throws Exception {
		// 1: the request waits for the esito, 3: it is final and the esito is discarded, 2: later
		assertEquals(1, StateManager.getStatoMSS(1, 14));
		assertEquals(3, StateManager.getStatoMSS(1, 15));
		assertEquals(2, StateManager.getStatoMSS(1, 9));
		assertEquals(1, StateManager.getStatoMSS(2, 11));
		assertEquals(3, StateManager.getStatoMSS(2, 9));
		assertEquals(1, StateManager.getStatoMSS(4, 2));
		assertEquals(3, StateManager.getStatoMSS(4, 3));
		// duplicates are shown only while both requests are active
		assertTrue(StateManager.checkStatoAttivo("D", 99));
		assertFalse(StateManager.checkStatoAttivo("D", 12));
		assertTrue(StateManager.checkStatoAttivo("R", 13));
		assertFalse(StateManager.checkStatoAttivo("R", 17));
	}
}
