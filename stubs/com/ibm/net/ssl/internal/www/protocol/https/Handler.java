/*
 * Stand-in (not part of the product): the https protocol handler of an outside SSL provider. Its
 * connections are com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection, which hand on
 * to the JDK's HTTPS connection.
 */
package com.ibm.net.ssl.internal.www.protocol.https;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {

	protected URLConnection openConnection(URL url) throws IOException {
		return new HttpsURLConnection(url);
	}

	protected int getDefaultPort() {
		return 443;
	}
}
