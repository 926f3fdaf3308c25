/*
 * Wraps another SSLSocketFactory. Every createSocket variant delegates to it and passes the new
 * socket through setTimeout, which applies the read timeout given at construction; the
 * cipher-suite queries are forwarded unchanged.
 */
package mnp.utility;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory that creates its sockets through another factory and gives each of them the
 * read timeout (milliseconds) of the HTTPS sends to AOM.
 */
public class CustomSSLSocketFactory extends SSLSocketFactory
{
	private SSLSocketFactory factory;
	private int timeout;

	public CustomSSLSocketFactory(SSLSocketFactory factory, int timeout) {
		this.factory = factory;
		this.timeout = timeout;
	}

	private Socket setTimeout(Socket socket) throws IOException {
		// The timeout is in milliseconds: zero lets reads wait forever, and a read blocked longer
		// throws SocketTimeoutException.
		socket.setSoTimeout(timeout);
		return socket;
	}

	/**
	 * Layers SSL over the already connected socket s; the timeout goes on the returned SSL socket.
	 */
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		return setTimeout(factory.createSocket(s, host, port, autoClose));
	}

	/**
	 * The timeout is set on the unconnected socket and stays in effect once it connects.
	 */
	public Socket createSocket() throws IOException {
		return setTimeout(factory.createSocket());
	}

	public Socket createSocket(String host, int port) throws IOException {
		return setTimeout(factory.createSocket(host, port));
	}

	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return setTimeout(factory.createSocket(host, port, localHost, localPort));
	}

	public Socket createSocket(InetAddress host, int port) throws IOException {
		return setTimeout(factory.createSocket(host, port));
	}

	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return setTimeout(factory.createSocket(address, port, localAddress, localPort));
	}

	public String[] getDefaultCipherSuites() {
		return factory.getDefaultCipherSuites();
	}

	public String[] getSupportedCipherSuites() {
		return factory.getSupportedCipherSuites();
	}
}
