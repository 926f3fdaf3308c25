/*
 * Stand-in (not part of the product): the server's HTTP client connection. It hands on to the
 * JDK's connection for the same URL.
 */
package weblogic.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;

public class HttpURLConnection extends java.net.HttpURLConnection {

	protected java.net.HttpURLConnection delegate;

	public HttpURLConnection(URL url) throws IOException {
		super(url);
		delegate = (java.net.HttpURLConnection) new URL(url.toExternalForm()).openConnection();
	}

	/**
	 * Connect and read timeout, in milliseconds.
	 */
	public void setTimeout(int timeout) {
		delegate.setConnectTimeout(timeout);
		delegate.setReadTimeout(timeout);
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
}
