/*
 * Stand-in (not part of the product): reads a PEM file (base64 between -----BEGIN ...----- and
 * -----END ...----- lines) and gives its content as DER bytes.
 */
package weblogic.security;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Base64;

public class PEMInputStream extends FilterInputStream {

	public PEMInputStream(InputStream pem) throws IOException {
		super(decode(pem));
	}

	private static InputStream decode(InputStream pem) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(pem, "ISO-8859-1"));
		StringBuffer b64 = new StringBuffer();
		boolean inside = false;
		String line;
		try {
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("-----BEGIN")) {
					inside = true;
				} else if (line.startsWith("-----END")) {
					break;
				} else if (inside && line.indexOf(':') < 0) {
					b64.append(line);
				}
			}
		} finally {
			in.close();
		}
		if (!inside) {
			throw new IOException("Non e' un file PEM");
		}
		return new ByteArrayInputStream(Base64.getDecoder().decode(b64.toString()));
	}
}
