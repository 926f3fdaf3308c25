package client;

import base.ProtectionManager;

import obdenia.IBHZClient;

import xml.XMLBitGenerator;
import xml.XMLCrmcGenerator;
import xml.XMLDbcfxGenerator;
import xml.XMLGeneratorIF;
import xml.XMLGispGenerator;

public class ClientIBHZSender {

	/**
	 * This field is static and is replaced on each run by the generator for the chosen system.
	 */
	private static XMLGeneratorIF generator;

	public final static void main(String[] args) {

		ProtectionManager.check();
		// Exactly 8 or 4 arguments are accepted; any other count throws.
		if (args.length != 8 && args.length != 4) {
			throw new IllegalArgumentException("Numero parametri insufficienti!");
		}

		try {
			/* Determino se c'è da settare NULL */
			for (int i = 0; i < args.length; i++) {
				System.out.println("parametro " + i + ": " + args[i]);
				if ("null".equalsIgnoreCase(args[i]))
					args[i] = null;
			}

			int tipoSistema = ClientIBHZSender.getTipoSistema(args[0]);
			// The system name is dropped, so 8 arguments give 7 values to the generator.
			String[] argument = new String[args.length - 1];
			System.arraycopy(args, 1, argument, 0, args.length - 1);

			System.out.println("TIPO SISTEMA: " + tipoSistema + ".. ");

			String[] xml = null;
			IBHZClient ibhzClient = null;

			switch (tipoSistema) {

			/* MSC SUCCESSO */
			case 1:
				generator = new XMLCrmcGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], 1);
				}
				break;

			/* MSP SUCCESSO */
			case 2:
				generator = new XMLCrmcGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], 2);
				}
				break;

			/* BIT SUCCESSO */
			case 3:
				generator = new XMLBitGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], 3);
				}
				break;

			/* GISP SUCCESSO */
			case 4:
				generator = new XMLGispGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], 4);
				}
				break;

			/* DBCFX SUCCESSO */
			case 5:
				generator = new XMLDbcfxGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], 5);
				}
				break;

			default:
				// This exception is thrown inside the try, so it is only printed and main returns
				// normally.
				throw new IllegalArgumentException("sistema sconociuto!\n Sistema inserito : " + args[0]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Matching ignores case. Returns -1 for an unknown name, which reaches the default branch.
	 */
	private static int getTipoSistema(String sis) {
		int sistema = -1;
		if (sis.equalsIgnoreCase("MSC"))
			sistema = 1;
		else if (sis.equalsIgnoreCase("MSP"))
			sistema = 2;
		else if (sis.equalsIgnoreCase("BIT"))
			sistema = 3;
		else if (sis.equalsIgnoreCase("GISP"))
			sistema = 4;
		else if (sis.equalsIgnoreCase("DBCFX"))
			sistema = 5;
		return sistema;

	}

}
