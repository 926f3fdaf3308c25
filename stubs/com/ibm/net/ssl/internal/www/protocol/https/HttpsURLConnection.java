/*
 * Stand-in (not part of the product): the HTTPS connection of an outside SSL provider. It hands on
 * to the JDK's HTTPS connection for the same URL.
 */
package com.ibm.net.ssl.internal.www.protocol.https;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.cert.Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public class HttpsURLConnection extends javax.net.ssl.HttpsURLConnection {

	/**
	 * Only the methods overridden below reach this delegate. Others, such as setRequestProperty,
	 * act on this outer object in this stub, whereas a real HTTPS connection sends them with the
	 * request.
	 */
	private javax.net.ssl.HttpsURLConnection delegate;

	public HttpsURLConnection(URL url) throws IOException {
		super(url);
		delegate = (javax.net.ssl.HttpsURLConnection) new URL(url.toExternalForm()).openConnection();
	}

	public void setSSLSocketFactory(SSLSocketFactory factory) {
		delegate.setSSLSocketFactory(factory);
	}

	public void setRequestMethod(String method) throws ProtocolException {
		delegate.setRequestMethod(method);
	}

	public void setDoOutput(boolean doOutput) {
		delegate.setDoOutput(doOutput);
	}

	public void setDoInput(boolean doInput) {
		delegate.setDoInput(doInput);
	}

	public void connect() throws IOException {
		delegate.connect();
		connected = true;
	}

	public OutputStream getOutputStream() throws IOException {
		return delegate.getOutputStream();
	}

	public InputStream getInputStream() throws IOException {
		return delegate.getInputStream();
	}

	public int getResponseCode() throws IOException {
		return delegate.getResponseCode();
	}

	public String getResponseMessage() throws IOException {
		return delegate.getResponseMessage();
	}

	public void disconnect() {
		delegate.disconnect();
	}

	public boolean usingProxy() {
		return delegate.usingProxy();
	}

	public String getCipherSuite() {
		return delegate.getCipherSuite();
	}

	public Certificate[] getLocalCertificates() {
		return delegate.getLocalCertificates();
	}

	public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
		return delegate.getServerCertificates();
	}
}
