/*
 * Follows the same flow as the AOM generator but for flat files, with the numeric literal codes
 * 10, 14 and 30 choosing the CRM, MSS or BIT generator. The positional arguments go into a vector
 * for generateFiles, after which savePhoneSeed is called.
 */
package client;

import base.FileGenerator;
import base.ProtectionManager;

import java.util.Vector;

import peldeNor.CRMException;

import ixviLin.BITFileGenerator;
import ixviLin.CRMFileGenerator;
import ixviLin.MSSFileGenerator;

public class ClientFlatGenerator {

	private boolean generate(String argv[]) throws Exception {
		boolean val = false;
		String testId = argv[0];
		int tipo_file = Integer.parseInt(argv[1]);
		Vector params = new Vector();
		FileGenerator generator = null;
		switch (tipo_file) {
		// Code 10 reads nine values, argv[2] to argv[10], so it needs eleven arguments.
		case 10: // attivazione
			params.add(argv[2]);// dsn
			params.add(argv[3]);// per_hlr
			params.add(argv[4]);// ds_offerta
			params.add(argv[5]);// skeda
			params.add(argv[6]);// offerta
			params.add(argv[7]);// piano_tariffario
			params.add(argv[8]);// barcode
			params.add(argv[9]);// seriale
			params.add(argv[10]);// sub_offer
			generator = new CRMFileGenerator(testId);
			break;
		case 14:
			params.add(argv[2]);// dsn
			params.add(argv[3]);// old_per
			params.add(argv[4]);// new_per
			params.add(argv[5]);// importo
			generator = new MSSFileGenerator(testId);
			break;
		// Code 30 reads only the dsn, so three arguments are enough.
		case 30:
			params.add(argv[2]);// dsn
			generator = new BITFileGenerator(testId);
			break;
		default:
			throw new IllegalArgumentException(
					"[ ERRORE ] Parametri di lancio errati");
		}
		generator.generateFiles(params);
		generator.savePhoneSeed();
		return val;
	}

	public static void main(String argv[]) {
		ProtectionManager.check();
		ClientFlatGenerator clientGen = new ClientFlatGenerator();
		try {
			clientGen.generate(argv);
		} catch (CRMException ex) {
			// CRMException shows just its message; anything else, such as an unknown code, prints
			// a stack trace.
			System.out.println(ex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
