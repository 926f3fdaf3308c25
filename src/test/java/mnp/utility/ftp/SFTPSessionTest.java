package mnp.utility.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import mnp.utility.Resources;

import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.cipher.BuiltinCiphers;
import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.common.mac.BuiltinMacs;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SFTP transfer through the session FTPSessionFactory gives for a secure peer: public key
 * login with the key of SFTP_PRIVATEKEY_PATH to a local SSH server on 127.0.0.1:22 (the port
 * SFTPSession connects to) that knows the matching public key and offers the algorithms j2ssh
 * speaks; the server's host key is in the known hosts file j2ssh reads (user.home/.ssh).
 */
public class SFTPSessionTest {

	private static SshServer sshd;
	private static File root;
	private static File home;
	private static File keyFile;
	private static String userHome;
	private static byte[] keptKey;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("mnp_path_properties", System.getProperty("mnp_path_properties", "002_mnp/conf/mnp.properties"));
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		KeyPair hostKey = g.generateKeyPair();
		final KeyPair clientKey = g.generateKeyPair();

		root = Files.createTempDirectory("mnpsftp").toFile();
		home = Files.createTempDirectory("mnpsftphome").toFile();
		new File(home, ".ssh").mkdirs();
		Files.write(new File(home, ".ssh/known_hosts").toPath(),
				("127.0.0.1 " + PublicKeyEntry.toString(hostKey.getPublic()) + "\n").getBytes("ISO-8859-1"));
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getAbsolutePath());

		keyFile = new File(Resources.getSFTP_PRIVATEKEY_PATH());
		keyFile.getParentFile().mkdirs();
		if (keyFile.exists())
			keptKey = Files.readAllBytes(keyFile.toPath());
		Files.write(keyFile.toPath(), pem(clientKey).getBytes("ISO-8859-1"));

		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(22);
		sshd.setKeyPairProvider(KeyPairProvider.wrap(hostKey));
		sshd.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false,
				Collections.singletonList(BuiltinDHFactories.dhg1), ServerBuilder.DH2KEX));
		sshd.setCipherFactories(Collections.singletonList((NamedFactory) BuiltinCiphers.tripledescbc));
		sshd.setMacFactories(Collections.singletonList((NamedFactory) BuiltinMacs.hmacsha1));
		sshd.setSignatureFactories(Collections.singletonList((NamedFactory) BuiltinSignatures.rsa));
		sshd.setPublickeyAuthenticator((user, key, session) -> "mnp".equals(user) && KeyUtils.compareKeys(key, clientKey.getPublic()));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
		sshd.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (sshd != null)
			sshd.stop(true);
		if (userHome != null)
			System.setProperty("user.home", userHome);
		if (keyFile != null && keptKey != null)
			Files.write(keyFile.toPath(), keptKey);
		else if (keyFile != null)
			keyFile.delete();
		delete(root);
		delete(home);
	}

	private static void delete(File f) {
		File[] in = f == null ? null : f.listFiles();
		if (in != null)
			for (int i = 0; i < in.length; i++)
				delete(in[i]);
		if (f != null)
			f.delete();
	}

	/** The private key as OpenSSH writes it: PKCS#1 in PEM. */
	private static String pem(KeyPair kp) {
		byte[] p8 = kp.getPrivate().getEncoded();
		int[] pos = {0};
		header(p8, pos); // PrivateKeyInfo SEQUENCE
		int skip = header(p8, pos); // version INTEGER
		pos[0] += skip;
		skip = header(p8, pos); // AlgorithmIdentifier SEQUENCE
		pos[0] += skip;
		int len = header(p8, pos); // OCTET STRING holding RSAPrivateKey
		byte[] p1 = new byte[len];
		System.arraycopy(p8, pos[0], p1, 0, len);
		return "-----BEGIN RSA PRIVATE KEY-----\n" + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(p1)
				+ "\n-----END RSA PRIVATE KEY-----\n";
	}

	/** Reads a DER tag and length, leaves pos at the content and returns its length. */
	private static int header(byte[] b, int[] pos) {
		pos[0]++;
		int l = b[pos[0]++] & 0xff;
		if (l < 0x80)
			return l;
		int n = l & 0x7f;
		l = 0;
		for (int i = 0; i < n; i++)
			l = (l << 8) | (b[pos[0]++] & 0xff);
		return l;
	}

	/** put, then copyRemoteDir with backup (get + move on the server), on one session, with relative local paths. */
	@Test
	public void putThenCopyRemoteDirWithBackup() throws Exception {
		new File(root, "in/backup").mkdirs();
		// a local folder relative to the working directory, as the settings' ftp_localdir
		File local = new File("target/mnpsftplocal");
		local.mkdirs();
		try {
			File out = new File(local, "CRMB_VALID_OUT_1.TXT");
			Files.write(out.toPath(), "RIGA 1\nRIGA 2".getBytes("ISO-8859-1"));
			FTPSessionIF session = FTPSessionFactory.getFTPSession("127.0.0.1", "mnp", null, true);
			session.connect();
			try {
				session.put(out.getPath(), "in/CRMB_VALID_OUT_1.TXT");
				assertTrue(out.delete());
				List[] r = session.copyRemoteDir(local.getPath(), "in", FTPSessionIF.COPYTYPE_COPY_AND_BACKUP, "in/backup");
				assertEquals(Collections.singletonList("CRMB_VALID_OUT_1.TXT"), r[0]);
				assertTrue(r[1].isEmpty());
			} finally {
				session.disconnect();
			}
			assertEquals("RIGA 1\nRIGA 2", new String(Files.readAllBytes(out.toPath()), "ISO-8859-1"));
			assertFalse(new File(root, "in/CRMB_VALID_OUT_1.TXT").exists());
			assertTrue(new File(root, "in/backup/CRMB_VALID_OUT_1.TXT").exists());
		} finally {
			delete(local);
		}
	}
}
