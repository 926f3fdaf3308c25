/*
 * Checks the "pre" and "post" runs of ASP_CRMBCessazioneOut against a shared data source. Each
 * test inserts the request rows and cessation rows and commits them, runs the process, and reads
 * back each row's DA_INVIARE and NOME_FILE. It then opens the named file, looks for the exact
 * fixed-width line, and in a finally block deletes the rows and any files whose names it got.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.FtpOutUtility;
import mnp.utility.Resources;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The cessation files to the internal systems (ASP_CRMBCessazioneOut "pre"): the
 * cessations to send of donor requests ported out (state 9, cut over passed) go, one file per
 * system, as fixed-width records (msisdn 12, routing number 12, flag 1, request id 23) to the
 * day's ASP_CESS_ / MSPCOOP_CESS_ file, and are marked sent in it.
 */
public class ASP_CRMBCessazioneOutTest {

	/**
	 * Looked up once in bind and shared by both tests, each of which opens and closes its own
	 * connection from it.
	 */
	private static DataSource ds;

	@BeforeClass
	public static void bind() throws Exception {
		// Runs before the JNDI lookup below, so the data source name is looked up only after the
		// host's resources are bound.
		Host.bindResources();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
	}

	/**
	 * Adds a request in state 9 with its cut-over two days back, and one cessation row to send
	 * (DA_INVIARE 1, DA_BONIFICARE 0). UNIQUE_ID is the request id and ID_PROG comes from the
	 * caller, so each call needs its own prog. It does not commit; the caller must.
	 */
	private static void insert(Connection c, String id, String sistComp, int prog) throws Exception {
		PreparedStatement ps = c.prepareStatement("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATA_CUT_OVER_CALC) "
				+ "VALUES (?, '393331234567', 9, ?)");
		ps.setString(1, id);
		// 2L * 86400000L is 172,800,000 ms, two days before now.
		ps.setTimestamp(2, new Timestamp(System.currentTimeMillis() - 2L * 86400000L));
		ps.executeUpdate();
		ps = c.prepareStatement("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, ID_RICHIESTA, SIST_COMP, DA_INVIARE, DA_BONIFICARE, "
				+ "MSISDN, ROUTING_NUMBER, FLAG_TC, UNIQUE_ID) VALUES (?, ?, ?, 1, 0, '393331234567', '382', 'N', ?)");
		ps.setInt(1, prog);
		ps.setString(2, id);
		ps.setString(3, sistComp);
		ps.setString(4, id);
		ps.executeUpdate();
	}

	/**
	 * Asserts the cessation row has DA_INVIARE 0 and a .txt file name with the given prefix. The
	 * file must hold the expected record and have its sync file beside it. The name is returned so
	 * the caller can delete both files.
	 */
	private static String sent(Connection c, String id, String prefix, String dir) throws Exception {
		PreparedStatement ps = c.prepareStatement("SELECT DA_INVIARE, NOME_FILE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?");
		ps.setString(1, id);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals(0, rs.getInt(1));
		String name = rs.getString(2);
		assertTrue(name, name.startsWith(prefix) && name.endsWith(".txt"));
		List lines = Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.ISO_8859_1);
		// The record drops the leading "39": "3331234567" padded to 12, "382" padded to 12, flag
		// "N", then the id padded to 23. For JFCESS1 (7 characters) the padding is 23 - 7 = 16
		// spaces, the whole literal. Ids must therefore be 7 to 23 characters long, or substring
		// throws.
		assertTrue(lines.toString(), lines.contains("3331234567  382         N" + id + "                ".substring(0, 23 - id.length())));
		// The sync name is the data name without its 4-character ".txt" plus the sync extension.
		assertTrue(new File(dir, name.substring(0, name.length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).exists());
		return name;
	}

	@Test
	public void cessationsWrittenPerSystem() throws Exception {
		String[] ids = {"JFCESS1", "JFCESS2"};
		String[] names = new String[2];
		Connection c = ds.getConnection();
		try {
			insert(c, ids[0], "ASP", 990101);
			// One row per system, so "pre" must write two separate files: an ASP_CESS_ one and an
			// MSPCOOP_CESS_ one.
			insert(c, ids[1], "MSPCOOP", 990102);
			// The process is not handed this connection, so the rows are committed before it runs
			// whenever auto-commit is off.
			if (!c.getAutoCommit())
				c.commit();

			new ASP_CRMBCessazioneOut().execute(new String[] {"pre"});

			// Names are stored as soon as they are read, so the finally block can delete whichever
			// files were found even if a later assertion fails.
			names[0] = sent(c, ids[0], Resources.getASP_CESS_PREFIX_OUT(), Resources.getPATH_CESS_ASP_OUT());
			names[1] = sent(c, ids[1], Resources.getMSPCOOP_CESS_PREFIX_OUT(), Resources.getPATH_CESS_MSPCOOP_OUT());
		} finally {
			for (int i = 0; i < ids.length; i++) {
				PreparedStatement ps = c.prepareStatement("DELETE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?");
				ps.setString(1, ids[i]);
				ps.executeUpdate();
				ps = c.prepareStatement("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?");
				ps.setString(1, ids[i]);
				ps.executeUpdate();
				String dir = i == 0 ? Resources.getPATH_CESS_ASP_OUT() : Resources.getPATH_CESS_MSPCOOP_OUT();
				// A null name means the row was never read, so there is no file to delete.
				if (names[i] != null) {
					new File(dir, names[i]).delete();
					new File(dir, names[i].substring(0, names[i].length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).delete();
				}
			}
			if (!c.getAutoCommit())
				c.commit();
			c.close();
		}
	}

	/**
	 * "post": the DPPS, GSTM and SIMBA cessations go each to its own file with the two-character
	 * prefix taken off every number (msisdn 12, OLO 4, add1 12, add2 12, and for SIMBA the base 12),
	 * are marked sent in it, and the SIMBA file gets one MNP_FLUSSO_DEST row (type 18) per recipient.
	 * The DPPS request has no additional numbers: they are stored empty, which the database keeps as
	 * NULL (as on Oracle), and the file gets blank fields for them.
	 */
	@Test
	public void postCessationsWrittenPerSystem() throws Exception {
		String[] ids = {"JFPOST1", "JFPOST2", "JFPOST3"};
		String[] sist = {"DPPS", "GSTM", "SIMBA"};
		String[] prefix = {Resources.getDPPS_VALID_PREFIX_OUT(), Resources.getGSTM_VALID_PREFIX_OUT(), Resources.getSIMBA_VALID_PREFIX_OUT()};
		String[] dir = {Resources.getPATH_DPPS_OUT(), Resources.getPATH_GSTM_OUT(), Resources.getPATH_SIMBA_OUT()};
		String[] names = new String[3];
		Connection c = ds.getConnection();
		try {
			for (int i = 0; i < 3; i++) {
				PreparedStatement ps = c.prepareStatement("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATA_CUT_OVER_CALC) "
						+ "VALUES (?, '393331234567', 9, ?)");
				ps.setString(1, ids[i]);
				// 30L keeps this in long arithmetic: 30 * 86400000 is 2,592,000,000, above the int
				// maximum of 2,147,483,647.
				ps.setTimestamp(2, new Timestamp(System.currentTimeMillis() - 30L * 86400000L));
				ps.executeUpdate();
				ps = c.prepareStatement("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, ID_RICHIESTA, SIST_COMP, DA_INVIARE, DA_BONIFICARE, "
						+ "MSISDN, COD_OLO, MSISDN_ADD1, MSISDN_ADD2, MSISDN_BASE, UNIQUE_ID) VALUES (?, ?, ?, 1, 0, '393331234567', 'WIN3', ?, ?, '393331234500', ?)");
				ps.setInt(1, 990201 + i);
				ps.setString(2, ids[i]);
				ps.setString(3, sist[i]);
				// Only the DPPS row (i == 0) gets empty additional numbers. GSTM and SIMBA get
				// add1 "393331234568" and a null add2.
				ps.setString(4, i == 0 ? "" : "393331234568");
				ps.setString(5, i == 0 ? "" : null);
				ps.setString(6, ids[i]);
				ps.executeUpdate();
			}
			if (!c.getAutoCommit())
				c.commit();

			new ASP_CRMBCessazioneOut().execute(new String[] {"post"});

			// All three rows are read before any assertion, so every name is known to the finally
			// block even if one system's check fails.
			int[] daInviare = new int[3];
			for (int i = 0; i < 3; i++) {
				PreparedStatement ps = c.prepareStatement("SELECT DA_INVIARE, NOME_FILE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?");
				ps.setString(1, ids[i]);
				ResultSet rs = ps.executeQuery();
				assertTrue(rs.next());
				daInviare[i] = rs.getInt(1);
				names[i] = rs.getString(2);
			}
			for (int i = 0; i < 3; i++) {
				assertEquals(sist[i], 0, daInviare[i]);
				assertTrue(sist[i] + ": " + names[i], names[i] != null && names[i].startsWith(prefix[i]));
				List lines = Files.readAllLines(new File(dir[i], names[i]).toPath(), StandardCharsets.ISO_8859_1);
				// Two 12-wide number fields: 24 blanks for DPPS. For the others, "3331234568" plus
				// 2 pad spaces, then 12 blanks for the null add2.
				String add = i == 0 ? "                        " : "3331234568              ";
				// Only SIMBA (i == 2) carries the base number, "3331234500" padded to 12.
				assertTrue(lines.toString(), lines.contains("3331234567  WIN3" + add + (i == 2 ? "3331234500  " : "")));
			}
			PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM MNP_FLUSSO_DEST WHERE TIPO_FLUSSO = 18 AND NOME_FILE = ?");
			ps.setString(1, names[2]);
			ResultSet rs = ps.executeQuery();
			rs.next();
			// One type-18 row per destination that FtpOutUtility lists, checked against the SIMBA
			// file only.
			assertEquals(FtpOutUtility.getAllDest(18).length, rs.getInt(1));
			// Stops the equality above from passing with zero destinations and zero rows.
			assertTrue(rs.getInt(1) > 0);
		} finally {
			for (int i = 0; i < ids.length; i++) {
				PreparedStatement ps = c.prepareStatement("DELETE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?");
				ps.setString(1, ids[i]);
				ps.executeUpdate();
				ps = c.prepareStatement("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?");
				ps.setString(1, ids[i]);
				ps.executeUpdate();
				if (names[i] != null) {
					// Flow destination rows are deleted for each written file, not only SIMBA's;
					// for the other files this removes nothing.
					ps = c.prepareStatement("DELETE FROM MNP_FLUSSO_DEST WHERE NOME_FILE = ?");
					ps.setString(1, names[i]);
					ps.executeUpdate();
					new File(dir[i], names[i]).delete();
					new File(dir[i], names[i].substring(0, names[i].length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).delete();
				}
			}
			if (!c.getAutoCommit())
				c.commit();
			c.close();
		}
	}
}
