/*
 * Command-line entry point that sends a flat file for a test id. Codes 10, 14, 30 and 50 call
 * sendFlatFile with argv[2] as the transport, so they need three arguments, while any other code
 * does nothing.
 */
package client;

import base.ProtectionManager;

import ixviLin.FileFlatSender;

public class ClientFlatSender {

	private void send(String argv[]) throws Exception {
		String testId = argv[0];
		int tipoFile = Integer.parseInt(argv[1]);
		switch (tipoFile) {
		case 10: // mfb
		case 14: // mss
		case 30: // bit
		case 50:// bs
			FileFlatSender fileSender = new FileFlatSender();
			fileSender.sendFlatFile(testId, tipoFile, argv[2]);// argv[2] =
			// tipo
			// trasporto
			break;
		default:
			break;
		}
	}

	public static void main(String argv[]) {
		ProtectionManager.check();
		ClientFlatSender clientSend = new ClientFlatSender();
		try {
			clientSend.send(argv);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
