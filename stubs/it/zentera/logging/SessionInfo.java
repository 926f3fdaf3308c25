/*
 * Stand-in (not part of the product): who did an action traced by Tracer: the server (address,
 * host name), the user with the application and profile, and the client (address, host name,
 * user) with the address the user logged in from.
 */
package it.zentera.logging;

import java.io.Serializable;

public class SessionInfo implements Serializable {

	private String serverAddress;
	private String serverHostName;
	private String userId;
	private String application;
	private String profile;
	private String clientAddress;
	private String clientHostName;
	private String clientUser;
	private String loginAddress;

	public SessionInfo(String serverAddress, String serverHostName, String userId, String application,
			String profile, String clientAddress, String clientHostName, String clientUser, String loginAddress) {
		this.serverAddress = serverAddress;
		this.serverHostName = serverHostName;
		this.userId = userId;
		this.application = application;
		this.profile = profile;
		this.clientAddress = clientAddress;
		this.clientHostName = clientHostName;
		this.clientUser = clientUser;
		this.loginAddress = loginAddress;
	}

	/**
	 * The fields in their order, separated by '|'; a missing one is empty.
	 */
	public String toString() {
		String[] f = { serverAddress, serverHostName, userId, application, profile, clientAddress,
				clientHostName, clientUser, loginAddress };
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < f.length; i++) {
			if (i > 0)
				sb.append('|');
			sb.append(f[i] == null ? "" : f[i]);
		}
		return sb.toString();
	}
}
