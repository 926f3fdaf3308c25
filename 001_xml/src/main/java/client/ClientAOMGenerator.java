/*
 * Command-line entry point that produces the files for one test case. argv[0] is the test id and
 * argv[1] is parsed as an integer file type. That type decides which FileGenerator subclass is
 * built with the test id and which further arguments are copied, by position, into a parameter
 * vector. The generator then receives the vector through generateFiles, and savePhoneSeed is
 * called on it afterwards. Type codes outside the listed TipoFile constants raise
 * IllegalArgumentException, and too few arguments for a type end in
 * ArrayIndexOutOfBoundsException; main prints both as stack traces.
 */
package client;

import base.FileGenerator;
import base.ProtectionManager;

import java.util.Vector;

import mnp.objects.TipoFile;

import peldeNor.CRMException;

import xml.XMLAcknowledgeGenerator;
import xml.XMLAttivazioneGenerator;
import xml.XMLCessazioneGenerator;
import xml.XMLEspletamentoGenerator;
import xml.XMLPortingGenerator;
import xml.XMLPresaincaricoGenerator;
import xml.XMLProgettoAdHocGenerator;
import xml.XMLSbloccoCreditoAnomaloGenerator;
import xml.XMLSbloccoImportoGenerator;
import xml.XMLTrasferimentoCreditoGenerator;
import xml.XMLValidazioneGenerator;

public class ClientAOMGenerator {

	/**
	 * A non-numeric argv[1] throws NumberFormatException before any generator exists. Values are
	 * added in argv order, so their positions must match what each generator reads back from the
	 * vector.
	 */
	private boolean generate(String argv[]) throws Exception {
		boolean val = false;
		String testId = argv[0];
		int tipo_file = Integer.parseInt(argv[1]);
		Vector params = new Vector();
		FileGenerator generator = null;
		switch (tipo_file) {
		// Needs ten values, argv[2] to argv[11], so at least twelve arguments in all.
		case TipoFile.ATTIVAZIONE:// attivazione
			params.add(argv[2]);
			params.add(argv[3]);
			params.add(argv[4]);
			params.add(argv[5]);
			params.add(argv[6]);
			params.add(argv[7]);
			params.add(argv[8]);
			params.add(argv[9]);
			params.add(argv[10]);
			params.add(argv[11]);
			generator = new XMLAttivazioneGenerator(testId);
			break;
		case TipoFile.VALIDAZIONE:// validazione
			params.add(argv[2]);
			params.add(argv[3]);
			generator = new XMLValidazioneGenerator(testId);
			break;
		case TipoFile.PORTING:// porting
			params.add(argv[2]);// campagna
			params.add(argv[3]);// lotto
			params.add(argv[4]);// dsn
			params.add(argv[5]);// listino
			params.add(argv[6]);// cost
			params.add(argv[7]);// link
			params.add(argv[8]);// ediz
			params.add(argv[9]);// barcode
			generator = new XMLPortingGenerator(testId);
			break;
		case TipoFile.PRESAINCARICO:// presa in carico
			params.add(argv[2]);// dsn
			params.add(argv[3]);// costo
			generator = new XMLPresaincaricoGenerator(testId);
			break;
		case TipoFile.ESPLETAMENTO:// espletamento
			params.add(argv[2]);// link
			generator = new XMLEspletamentoGenerator(testId);
			break;
		case TipoFile.CESSAZIONE:// cessazione
			params.add(argv[2]);// riga
			params.add(argv[3]);// barcode
			params.add(argv[4]);// dsn
			params.add(argv[5]);// iccid
			generator = new XMLCessazioneGenerator(testId);
			break;
		case TipoFile.ACK:// acknowledge
			params.add(argv[2]);// dsn
			generator = new XMLAcknowledgeGenerator(testId);
			break;
		// Also takes ten values, but in a different order from ATTIVAZIONE, so the two argument
		// lists are not interchangeable.
		case TipoFile.ATTIVAZIONE_HOC:// progetto ad hoc
			params.add(argv[2]);// isin
			params.add(argv[3]);// ksh
			params.add(argv[4]);// lotto
			params.add(argv[5]);// barcode
			params.add(argv[6]);// dsn
			params.add(argv[7]);// costo
			params.add(argv[8]);// campagna
			params.add(argv[9]);// ediz
			params.add(argv[10]);// link
			params.add(argv[11]);// offerta
			generator = new XMLProgettoAdHocGenerator(testId);
			break;
		case TipoFile.TRASFERIMENTOCREDITO:// trasferimento credito
			params.add(argv[2]);// importo
			params.add(argv[3]);// saldo
			params.add(argv[4]);// offerta
			generator = new XMLTrasferimentoCreditoGenerator(testId);
			break;
		case TipoFile.SBLOCCOCREDITOANOMALO:// sblocco credito anomalo
			params.add(argv[2]);// riga
			params.add(argv[3]);// barcode
			generator = new XMLSbloccoCreditoAnomaloGenerator(testId);
			break;
		case TipoFile.SBLOCCOIMPORTO:// sblocco importo
			params.add(argv[2]);// riga
			params.add(argv[3]);// barcode
			generator = new XMLSbloccoImportoGenerator(testId);
			break;
		default:
			throw new IllegalArgumentException(
					"[ ERRORE ] Parametri di lancio errati");
		}
		// Every non-default case assigns generator, so it is non-null here; savePhoneSeed runs
		// only when generateFiles returns without throwing.
		generator.generateFiles(params);
		generator.savePhoneSeed();
		return val;
	}

	public static void main(String argv[]) {
		ProtectionManager.check();
		ClientAOMGenerator clientGen = new ClientAOMGenerator();
		try {
			clientGen.generate(argv);
		} catch (CRMException ex) {
			System.out.println(ex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
