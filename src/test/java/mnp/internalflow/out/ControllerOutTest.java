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
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.database.hb.dto.homezone.HzBitIn;
import mnp.log.ProcessLogger;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;

/**
 * The outbound processes that work through a system controller, with MNP started in the
 * stand-in host so that the controllers are configured as at start.
 */
public class ControllerOutTest {

	private static Application mnp;
	private static DataSource ds;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7133");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
	}

	@AfterClass
	public static void stop() throws Exception {
		if (mnp != null)
			mnp.stop();
		// the queued messages that the infobus refused are kept to recover (MNP_RECUPERO_MESSAGGI)
		Connection c = ds.getConnection();
		try {
			for (int i = 0; i < cleanup.size(); i++) {
				Object[] d = (Object[]) cleanup.get(i);
				PreparedStatement ps = c.prepareStatement((String) d[0]);
				ps.setObject(1, d[1]);
				ps.executeUpdate();
			}
			if (!c.getAutoCommit())
				c.commit();
		} finally {
			c.close();
		}
	}

	/** Deletes run after MNP has stopped: rows its controllers may still be handling. */
	private static final List cleanup = new ArrayList();

	private static void later(String sql, Object param) {
		cleanup.add(new Object[] {sql, param});
	}

	private static String state(Connection c, String table, long uid) throws Exception {
		PreparedStatement ps = c.prepareStatement("SELECT DA_PROCESSARE, DA_SCODARE FROM " + table + " WHERE UNIQUE_ID = ?");
		ps.setLong(1, uid);
		ResultSet rs = ps.executeQuery();
		return rs.next() ? rs.getInt(1) + "/" + rs.getInt(2) : null;
	}

	/**
	 * GispAttMvno and GispCessMvno: the requests due (DA_PROCESSARE 1, send date passed) are
	 * queued to the GISP controller and marked to dequeue. The controller then sends them to the
	 * infobus connector, which refuses without a licence key.
	 */
	@Test
	public void gispDueRequestsQueued() throws Exception {
		long uid = System.nanoTime() % 1000000000L;
		String[] tables = {"MNP_GISP_ATT_OUT", "MNP_GISP_CESS_OUT"};
		Connection c = ds.getConnection();
		try {
			for (int i = 0; i < tables.length; i++) {
				// due now, and one not yet due
				PreparedStatement ps = c.prepareStatement("INSERT INTO " + tables[i] + " (UNIQUE_ID, DA_SCODARE, DA_PROCESSARE, NOME_RICHIESTA, "
						+ "NUM_TEL, TID, DATA_RICHIESTA_INVIO) VALUES (?, 0, 1, 'JFLAT', '3351234567', ?, ?)");
				ps.setLong(1, uid + i);
				ps.setString(2, "1" + String.format("%017d", Long.valueOf(uid + i)));
				ps.setTimestamp(3, new Timestamp(System.currentTimeMillis() - 60000L));
				ps.executeUpdate();
				ps.setLong(1, uid + 10 + i);
				ps.setString(2, "1" + String.format("%017d", Long.valueOf(uid + 10 + i)));
				ps.setTimestamp(3, new Timestamp(System.currentTimeMillis() + 86400000L));
				ps.executeUpdate();
			}
			if (!c.getAutoCommit())
				c.commit();

			new GispAttMvno().execute(new String[0]);
			new GispCessMvno().execute(new String[0]);

			for (int i = 0; i < tables.length; i++) {
				assertEquals(tables[i], "0/1", state(c, tables[i], uid + i));
				assertEquals(tables[i], "1/0", state(c, tables[i], uid + 10 + i));
			}
		} finally {
			for (int i = 0; i < tables.length; i++) {
				later("DELETE FROM " + tables[i] + " WHERE NOME_RICHIESTA = ?", "JFLAT");
				later("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = ?", String.valueOf(uid + i));
			}
			c.close();
		}
	}

	/**
	 * SimbaHZCessazioniOloOut: the HZ cessations to send (DA_INVIARE 1) go as fixed-width records
	 * (prefix 5, number 10, msisdn 15) to a HZ_SIMBA_ file with its sync file, are marked sent in
	 * it, and the file's destination (SISTEMI_CESSAZIONE_HZ) is recorded in MNP_FLUSSO_DEST.
	 */
	@Test
	public void simbaHzCessationsWritten() throws Exception {
		long uid = System.nanoTime() % 1000000000L;
		Connection c = ds.getConnection();
		String name = null;
		try {
			PreparedStatement ps = c.prepareStatement("INSERT INTO HZ_SIMBA_OUT (UNIQUE_ID, DA_INVIARE, ID_RICHIESTA, PREFISSO_DN, "
					+ "NUMERO_DN, MSISDN, DA_SCODARE) VALUES (?, 1, ?, '0763', '123456', '393331234567', 0)");
			ps.setLong(1, uid);
			ps.setLong(2, uid);
			ps.executeUpdate();
			if (!c.getAutoCommit())
				c.commit();
			new File(Resources.getPATH_HZ_SIMBA_CESS_OLO_OUT()).mkdirs();

			new SimbaHZCessazioniOloOut().execute(new String[0]);

			ps = c.prepareStatement("SELECT DA_INVIARE, NOME_FILE FROM HZ_SIMBA_OUT WHERE UNIQUE_ID = ?");
			ps.setLong(1, uid);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1));
			name = rs.getString(2);
			assertTrue(name, name.startsWith(Resources.getSIMBA_HZ_VALID_PREFIX_OUT()));
			File dir = new File(Resources.getPATH_HZ_SIMBA_CESS_OLO_OUT());
			List lines = Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.ISO_8859_1);
			assertTrue(lines.toString(), lines.contains("0763 123456    393331234567   "));
			assertTrue(new File(dir, name.substring(0, name.length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).exists());
			ps = c.prepareStatement("SELECT DESTINATARIO FROM MNP_FLUSSO_DEST WHERE NOME_FILE = ? AND TIPO_FLUSSO = 70");
			ps.setString(1, name);
			rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(Resources.getSistemiCessazioneHZ(), rs.getString(1));
		} finally {
			PreparedStatement ps = c.prepareStatement("DELETE FROM HZ_SIMBA_OUT WHERE UNIQUE_ID = ?");
			ps.setLong(1, uid);
			ps.executeUpdate();
			if (name != null) {
				ps = c.prepareStatement("DELETE FROM MNP_FLUSSO_DEST WHERE NOME_FILE = ?");
				ps.setString(1, name);
				ps.executeUpdate();
				new File(Resources.getPATH_HZ_SIMBA_CESS_OLO_OUT(), name).delete();
				new File(Resources.getPATH_HZ_SIMBA_CESS_OLO_OUT(), name.substring(0, name.length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).delete();
			}
			if (!c.getAutoCommit())
				c.commit();
			c.close();
		}
	}

	/**
	 * SecMnpSmsOut "-v": the validation SMS due (DA_INVIARE 1, send date passed) of each kind go,
	 * one msisdn a line, to a file named after the kind (SMS_SEC_VAL_OK_TIM...) and the time, with
	 * the SMS suffix, copied to the backup folder, and are marked sent in it.
	 */
	@Test
	public void secSmsWrittenPerKind() throws Exception {
		long uid = System.nanoTime() % 1000000000L;
		Connection c = ds.getConnection();
		String name = null;
		new File(Resources.getPATH_SMS_SEC()).mkdirs();
		new File(Resources.getPATH_BACKUP_SMS_SEC()).mkdirs();
		try {
			PreparedStatement ps = c.prepareStatement("INSERT INTO MNP_SEC_SMS_OUT (UNIQUE_ID, DA_INVIARE, DATA_INVIO, ID_RICHIESTA, MSISDN, "
					+ "TIPO_FILE) VALUES (?, 1, ?, 'JFSEC1', '3331234599', 1)");
			ps.setLong(1, uid);
			ps.setTimestamp(2, new Timestamp(System.currentTimeMillis() - 60000L));
			ps.executeUpdate();
			if (!c.getAutoCommit())
				c.commit();

			new SecMnpSmsOut().execute(new String[] {"-v"});

			ps = c.prepareStatement("SELECT DA_INVIARE, NOME_FILE FROM MNP_SEC_SMS_OUT WHERE UNIQUE_ID = ?");
			ps.setLong(1, uid);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1));
			name = rs.getString(2);
			assertTrue(name, name.startsWith(Resources.getSMS_SEC_VAL_OK_TIM()) && name.endsWith(Resources.getSUFFIX_SMS_SEC()));
			List lines = Files.readAllLines(new File(Resources.getPATH_SMS_SEC(), name).toPath(), StandardCharsets.ISO_8859_1);
			assertTrue(lines.toString(), lines.contains("3331234599"));
			assertTrue(new File(Resources.getPATH_BACKUP_SMS_SEC(), "BACKUP_" + name).exists());
		} finally {
			PreparedStatement ps = c.prepareStatement("DELETE FROM MNP_SEC_SMS_OUT WHERE UNIQUE_ID = ?");
			ps.setLong(1, uid);
			ps.executeUpdate();
			if (!c.getAutoCommit())
				c.commit();
			c.close();
			if (name != null) {
				new File(Resources.getPATH_SMS_SEC(), name).delete();
				new File(Resources.getPATH_BACKUP_SMS_SEC(), "BACKUP_" + name).delete();
			}
		}
	}

	/**
	 * GispCessazioneOut: the cessations to report (state 1, TIM donor, DA_PROCESSARE 1) are
	 * copied to MNP_GISP_CESSAZIONE_OUT, written as "recipient request code;msisdn" to a GISP_CESS_
	 * file that is backed up, and queued to the GISP controller.
	 */
	@Test
	public void gispCessationsWritten() throws Exception {
		String id = "JFGISPCESS1";
		Connection c = ds.getConnection();
		String name = null;
		String uid = null;
		new File(Resources.getGispCessazioneOutPath()).mkdirs();
		new File(Resources.getGispCessazioneOutBackupPath()).mkdirs();
		try {
			PreparedStatement ps = c.prepareStatement("INSERT INTO MNP_GESTIONE_RICHIESTA_CESS (ID_RICHIESTA, MSISDN, STATO, DA_PROCESSARE, "
					+ "TIM_DONOR, CODICE_RICHIESTA_RECIPIENT) VALUES (?, '393331234511', 1, 1, 1, 'CRJF1')");
			ps.setString(1, id);
			ps.executeUpdate();
			if (!c.getAutoCommit())
				c.commit();

			new GispCessazioneOut().execute(new String[0]);

			ps = c.prepareStatement("SELECT NOME_FILE, UNIQUE_ID FROM MNP_GISP_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?");
			ps.setString(1, id);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			name = rs.getString(1);
			uid = rs.getString(2);
			assertTrue(name, name.startsWith(Resources.getGispFileNamePrefix()));
			List lines = Files.readAllLines(new File(Resources.getGispCessazioneOutPath(), name).toPath(), StandardCharsets.ISO_8859_1);
			assertTrue(lines.toString(), lines.contains("CRJF1;393331234511"));
			assertTrue(new File(Resources.getGispCessazioneOutBackupPath(), "BACKUP_" + name).exists());
			ps = c.prepareStatement("SELECT DA_PROCESSARE FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?");
			ps.setString(1, id);
			rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1));
		} finally {
			later("DELETE FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?", id);
			later("DELETE FROM MNP_GISP_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?", id);
			if (uid != null)
				later("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = ?", uid);
			c.close();
			if (name != null) {
				new File(Resources.getGispCessazioneOutPath(), name).delete();
				new File(Resources.getGispCessazioneOutPath(), name.substring(0, name.length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE().toLowerCase()).delete();
				new File(Resources.getGispCessazioneOutBackupPath(), "BACKUP_" + name).delete();
			}
		}
	}

	/**
	 * PitagoraAttivazioneOut: a HZ activation request acquired from BIT (state 1, RGN of its
	 * district) waits to be sent: it is copied to HZ_PITAGORA_OUT, moved to sent (state 2) with its
	 * expected delivery date, and written as a ";"-separated record (ACQUISIZIONE layout) to the
	 * day's PITAGORA_ATT_ file.
	 */
	@Test
	public void pitagoraActivationsWritten() throws Exception {
		Connection c = ds.getConnection();
		String name = null;
		long id = 0;
		new File(Resources.getPitagoraOutPath()).mkdirs();
		try {
			HzBitIn in = new HzBitIn();
			in.setPrefissoDn("06");
			in.setNumeroDn("3123456");
			in.setTipoOperazione(Long.valueOf(1));
			in.setMsisdn("3350000001");
			in.setSubsys("S1");
			in.setCognomeCliente("ROSSI");
			in.setIdReqObdenia("OBD" + System.nanoTime() % 1000000000L);
			PitagoraAttivazioneOut out = new PitagoraAttivazioneOut();
			id = RequestManagerHZ.avanzaStatoInAcquisita(in, new ProcessLogger(out)).longValue();

			out.execute(new String[0]);

			PreparedStatement ps = c.prepareStatement("SELECT DA_INVIARE, NOME_FILE FROM HZ_PITAGORA_OUT WHERE ID_RICHIESTA = ?");
			ps.setLong(1, id);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1));
			name = rs.getString(2);
			assertTrue(name, name.startsWith(Resources.getPitagoraAttivazionePrefix()));
			ps = c.prepareStatement("SELECT STATO, DA_INVIARE FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?");
			ps.setLong(1, id);
			rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals("2/0", rs.getInt(1) + "/" + rs.getInt(2));
			List lines = Files.readAllLines(new File(Resources.getPitagoraOutPath(), name).toPath(), StandardCharsets.ISO_8859_1);
			String line = null;
			for (int i = 0; i < lines.size(); i++)
				if (((String) lines.get(i)).startsWith(id + ";"))
					line = (String) lines.get(i);
			assertTrue(lines.toString(), line != null && line.indexOf(";063123456;") > 0 && line.indexOf(";ROSSI;") > 0);
		} finally {
			later("DELETE FROM HZ_PITAGORA_OUT WHERE ID_RICHIESTA = ?", Long.valueOf(id));
			later("DELETE FROM HZ_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?", Long.valueOf(id));
			later("DELETE FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", Long.valueOf(id));
			c.close();
			if (name != null) {
				new File(Resources.getPitagoraOutPath(), name).delete();
				new File(Resources.getPitagoraOutPath(), name.substring(0, name.length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE().toLowerCase()).delete();
			}
		}
	}
}
