/*
 * Builds a Pitagora flow file from the command line in one of two modes, chosen by the argument
 * count. With eight arguments, each literal "null" becomes a Java null and three StatoMap checks
 * must all pass before generateFile runs. With three, generateFileCessPerPassaggioAltroOlo runs
 * with neither null conversion nor checks. Generation failures are printed, not rethrown.
 */
package client;

import base.ProtectionManager;

import obj.StatoMap;

import ixviLin.HZPitagoraFileGenerator;

public class ClientHZSender {

	public final static void main(String[] args) {
		ProtectionManager.check();
		System.out.println("INIZIO GENERAZIONE FLUSSO PITAGORA");
		// iccid, num_riga, azione, msisdn, offerta, importo, stato,
		// esito

		if (args.length != 8 && args.length != 3)
			throw new IllegalArgumentException("Numero parametri errato!");
		else if (args.length == 8) {

			for (int i = 0; i < args.length; i++) {
				// The match ignores case and rewrites args in place, so the validators and the
				// generator all see the nulls.
				if ("null".equalsIgnoreCase(args[i]))
					args[i] = null;
			}

			if (!StatoMap.validateStato(args))
				throw new IllegalArgumentException("parametri errati!");

			if (!StatoMap.validateEsito(args))
				throw new IllegalArgumentException("parametri errati!");

			if (!StatoMap.validateStatoEsito(args))
				throw new IllegalArgumentException("parametri errati!");

			HZPitagoraFileGenerator fileGenerator = new HZPitagoraFileGenerator();
			System.out.println("MAIN: GENERO FILE");
			try {
				fileGenerator.generateFile(args);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			System.out.println("FINE GENERAZIONE FLUSSO PITAGORA");
		} else if (args.length == 3) {

			HZPitagoraFileGenerator fileGenerator = new HZPitagoraFileGenerator();
			System.out.println("MAIN: GENERO FLUSSO PITAGORA DI CESSAZIONE PER PASSAGGIO ALTRO OLO");
			try {
				fileGenerator.generateFileCessPerPassaggioAltroOlo(args);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			System.out
					.println("FINE GENERAZIONE FLUSSO PITAGORA DI CESSAZIONE PER PASSAGGIO ALTRO OLO");
		}
	}
}
