package tools;

import client.ClientAOMGenerator;
import client.ClientAOMSender;

public class TestCase {

	public void test1() {

		String testId = "FK0101_STEP1";

		// genero un file in input per un ricevere da Forniture
		// con tipo chiave aom ='D'
		String[] argsGen1 = { testId, "1", "1", "3", "WIND", "PRP", "TIMG", "D", "NODUP" };
		// Generation must come before sending; the sender ships one file.
		ClientAOMGenerator.main(argsGen1);

		// spedisco il file al componente via client
		String[] argsSend1 = { "1" }; // numero di file da spedire
		ClientAOMSender.main(argsSend1);

		// aspetto che il file sia deliberato
		try {
			// Fixed 5000 ms wait; an interrupt only ends it early.
			Thread.sleep(5000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}

	public static void main(String[] args) {
	}
	
}
