/*
 * Command-line entry point that sends the XML already produced for a test. argv[0] is the test id
 * and argv[1] the integer file type, and for each of the eleven listed types a new XMLSender is
 * given both values.
 */
package client;

import base.ProtectionManager;

import mnp.objects.TipoFile;

import xml.XMLSender;

public class ClientAOMSender {

	private void send(String argv[]) throws Exception {
		String testId = argv[0];
		int tipoFile = Integer.parseInt(argv[1]);
		switch (tipoFile) {
		case TipoFile.ATTIVAZIONE:// attivazione
		case TipoFile.VALIDAZIONE:// validazione
		case TipoFile.PORTING:// porting
		case TipoFile.PRESAINCARICO:// presa in carico
		case TipoFile.ESPLETAMENTO:// espletamento
		case TipoFile.CESSAZIONE:// cessazione
		case TipoFile.ACK:// acknowledge
		case TipoFile.ATTIVAZIONE_HOC:// progetto ad hoc
		case TipoFile.TRASFERIMENTOCREDITO:// trasferimento credito
		case TipoFile.SBLOCCOCREDITOANOMALO:// sblocco credito anomalo
		case TipoFile.SBLOCCOIMPORTO:// sblocco importo
			XMLSender xmlSender = new XMLSender();
			xmlSender.sendXML(testId, tipoFile);
			break;
		// Any other type code is ignored silently: nothing is sent and no error is raised.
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
