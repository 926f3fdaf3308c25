/*
 * Builds asynchronous flow messages and sends them over JMS. args[0] names the flow type, which
 * picks an XMLGeneratorIF implementation, and its generateXml output is stored as the traces.
 * sendXML then posts each trace through the MessageHandler singleton to the queue configured for
 * that flow type. The traces must be set before sendXML runs, since it reads their length.
 */
package client;

import base.ProtectionManager;

import java.util.Map;

import javax.jms.JMSException;

import proxy.jms.MessageHandler;

import xml.XMLGeneratorIF;
import xml.XMLGispNotificationGenerator;
import xml.XMLGispResponseGenerator;
import xml.XMLMvnoNotificaTcGenerator;
import xml.XMLMvnoPortingInGenerator;
import xml.XMLMvnoValGenerator;
import xml.XMLNotificaMspCoopTcGenerator;
import xml.XMLNotificaMspTcGenerator;

public class ClientIBAsincSender {

	private XMLGeneratorIF generator;
	private String[] tracciati;

	public ClientIBAsincSender(XMLGeneratorIF generatorInstance) {
		this.generator = generatorInstance;
	}

	public static void main(String[] args) throws Exception {
		ProtectionManager.check();
		ClientIBAsincSender sender = null;
		if (args.length == 0)
			throw new IllegalArgumentException("Numero parametri errati!");

		// Matching is exact and case-sensitive; the two RISP types share one generator, as do the
		// two NOT types.
		if (args[0].equals("ATTIVAZIONE"))
			sender = new ClientIBAsincSender(new XMLMvnoPortingInGenerator());
		else if (args[0].equals("VALIDAZIONE"))
			sender = new ClientIBAsincSender(new XMLMvnoValGenerator());

		else if (args[0].equals("RISP_CESSAZIONE")
				|| args[0].equals("RISP_ATTIVAZIONE"))
			sender = new ClientIBAsincSender(new XMLGispResponseGenerator());

		else if (args[0].equals("NOT_CESSAZIONE")
				|| args[0].equals("NOT_ATTIVAZIONE"))
			sender = new ClientIBAsincSender(new XMLGispNotificationGenerator());

		else if (args[0].equals("MVNO_TC"))
			sender = new ClientIBAsincSender(new XMLMvnoNotificaTcGenerator());

		else if (args[0].equals("MSP_TC"))
			sender = new ClientIBAsincSender(new XMLNotificaMspTcGenerator());

		else if (args[0].equals("MSPCOOP_TC"))
			sender = new ClientIBAsincSender(
					new XMLNotificaMspCoopTcGenerator());
		else
			throw new IllegalArgumentException("Tipo Flusso errato: "
					+ args[0]);

		// The generator receives the whole array, args[0] included.
		sender.setTracciati(sender.getGenerator().generateXml(args));

		String tipoFlusso = args[0];

		sender.sendXML(tipoFlusso);

	}

	private void sendXML(String tipoFlusso) throws Exception {

		// Looked up once per run; the QUEUE_NAME, ID_SYSTEM and ID_SERVICE entries are cast to
		// String for every send.
		Map params = MessageHandler.getParams(tipoFlusso);

		if (tracciati.length == 0)
			System.out.println("Nessun flusso di " + tipoFlusso + " da inviare");
		else {
			for (int i = 0; i < tracciati.length; i++) {
				System.out.println(tracciati[i]);
				try {
					MessageHandler.getInstance().sendMessage(tracciati[i],
							(String) params.get("QUEUE_NAME"),
							(String) params.get("ID_SYSTEM"),
							(String) params.get("ID_SERVICE"));
					// postGenerate runs only after sendMessage returns; if a send throws, the
					// error is printed and the loop moves on to the next trace.
					getGenerator().postGenerate();// elimino/rollback gli oggetti relativi al file di caso creato
				} catch (JMSException je) {
					je.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

	}

	public XMLGeneratorIF getGenerator() {
		return this.generator;
	}

	public String[] getTracciati() {
		return tracciati;
	}

	public void setTracciati(String[] tracciati) {
		this.tracciati = tracciati;
	}

}
