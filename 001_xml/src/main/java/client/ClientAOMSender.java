package client;

import base.ProtectionManager;

import xml.XMLSender;

public class ClientAOMSender {

	private void send(String argv[]) throws Exception {
		String testId = argv[0];
		int tipoFile = Integer.parseInt(argv[1]);
		// Uses the same type codes as ClientAOMGenerator. Any other code, including 4, is ignored
		// without output. A missing argv[1] still throws.
		switch (tipoFile) {
		case 1:// attivazione
		case 2:// validazione
		case 3:// porting
		case 5:// presa in carico
		case 6:// espletamento
		case 7:// cessazione
		case 8:// acknowledge
		case 9:// progetto ad hoc
		case 10:// trasferimento credito
		case 11:// sblocco credito anomalo
		case 12:// sblocco importo
			XMLSender xmlSender = new XMLSender();
			xmlSender.sendXML(testId, tipoFile);
			break;
		default:
			break;
		}
	}

	public static void main(String argv[]) {
		ProtectionManager.check();
		ClientAOMSender clientSend = new ClientAOMSender();
		try {
			clientSend.send(argv);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
