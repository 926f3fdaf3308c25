/*
 * Drives UploadParser.parse with a hand-built multipart body through a proxy HttpServletRequest.
 * The proxy answers only getContentType, getContentLength and getInputStream, and throws on any
 * other call, so the test also bounds which request methods parse may use. parse returns a
 * Hashtable of Vectors, one per field name. File parts come back as FileUpload objects whose
 * content is written under the directory given.
 */
package mnp.servlets.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The multipart forms of the web console (file uploads of the simulation, block/unblock and report
 * commands, RequestUploadUtil).
 */
public class UploadParserTest {

	/**
	 * Shared by the proxy's content type and the body built in form, so the two always agree.
	 */
	private static final String BOUNDARY = "----b0undary";

	/**
	 * Each getInputStream call opens a new stream over the same bytes.
	 */
	private static HttpServletRequest request(final byte[] body) {
		return (HttpServletRequest) Proxy.newProxyInstance(UploadParserTest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						if (m.getName().equals("getContentType"))
							return "multipart/form-data; boundary=" + BOUNDARY;
						if (m.getName().equals("getContentLength"))
							return Integer.valueOf(body.length);
						// read gives one byte at a time, or -1 at the end; isFinished is true once
						// nothing is left.
						if (m.getName().equals("getInputStream")) {
							final ByteArrayInputStream in = new ByteArrayInputStream(body);
							return new ServletInputStream() {
								public int read() {
									return in.read();
								}
								public boolean isFinished() {
									return in.available() == 0;
								}
								public boolean isReady() {
									return true;
								}
								public void setReadListener(ReadListener l) {
								}
							};
						}
						// Any request method not answered above fails with its own name.
						throw new UnsupportedOperationException(m.getName());
					}
				});
	}

	/**
	 * Covers a field sent twice, a file with a Windows path, and a file field with an empty
	 * filename. The body is turned into bytes as ISO-8859-1.
	 */
	private static byte[] form() throws Exception {
		String crlf = "\r\n";
		String s = "--" + BOUNDARY + crlf
				+ "Content-Disposition: form-data; name=\"tipoProcesso\"" + crlf + crlf + "D" + crlf
				+ "--" + BOUNDARY + crlf
				+ "Content-Disposition: form-data; name=\"destinatario\"" + crlf + crlf + "WIND" + crlf
				+ "--" + BOUNDARY + crlf
				+ "Content-Disposition: form-data; name=\"destinatario\"" + crlf + crlf + "OPIV" + crlf
				+ "--" + BOUNDARY + crlf
				+ "Content-Disposition: form-data; name=\"simulazioneFile\"; filename=\"C:\\dati\\rich.txt\"" + crlf
				+ "Content-Type: text/plain" + crlf + crlf + "riga1\r\nriga2" + crlf
				+ "--" + BOUNDARY + crlf
				+ "Content-Disposition: form-data; name=\"vuoto\"; filename=\"\"" + crlf + crlf + crlf
				+ "--" + BOUNDARY + "--" + crlf;
		return s.getBytes("ISO-8859-1");
	}

	@Test
	public void fieldsAndFilesOfAForm() throws Exception {
		File dir = Files.createTempDirectory("upload").toFile();
		// The maximum length is 1048576 bytes (1 MiB), well above this body.
		Hashtable form = new UploadParser().parse(request(form()), dir.getPath(), 1048576, null);

		assertEquals("D", ((Vector) form.get("tipoProcesso")).elementAt(0));
		assertEquals(2, ((Vector) form.get("destinatario")).size());
		assertEquals("OPIV", ((Vector) form.get("destinatario")).elementAt(1));
		assertNull("an empty file field is left out", form.get("vuoto"));

		FileUpload upload = (FileUpload) ((Vector) form.get("simulazioneFile")).elementAt(0);
		assertEquals("C:\\dati\\rich.txt", upload.getRemoteFilePath());
		assertEquals("text/plain", upload.getContentType());
		// Only the last backslash-separated segment of the remote path names the local file in
		// dir.
		assertEquals(new File(dir, "rich.txt").getPath(), upload.getLocalFilePath());
		// The CRLF inside the content is kept; the CRLF before the next boundary is not part of
		// the file.
		assertArrayEquals("riga1\r\nriga2".getBytes("ISO-8859-1"), Files.readAllBytes(new File(upload.getLocalFilePath()).toPath()));
		// The assert on delete also proves the file was written at that path.
		assertTrue(new File(dir, "rich.txt").delete());
		dir.delete();
	}

	@Test
	public void aRequestLongerThanTheMaximumIsRefused() throws Exception {
		try {
			// A 100-byte maximum is below this body's length; any exception counts as a refusal.
			new UploadParser().parse(request(form()), System.getProperty("java.io.tmpdir"), 100, null);
			fail("a form over the maximum length was read");
		} catch (Exception expected) {
		}
	}
}
