/*
 * Sends synchronous requests to one of five back-end systems. args[0] names the system, which
 * getTipoSistema maps to a SystemMap constant. The remaining arguments, after any literal "null"
 * is turned into a Java null, go to the XML generator for that system, and each XML string it
 * returns is sent through a new IBHZClient with the same constant. Every exception, including an
 * unknown system, is caught and printed, so main itself returns normally.
 */
package client;

import base.ProtectionManager;

import obdenia.IBHZClient;

import obj.SystemMap;

import xml.XMLBitGenerator;
import xml.XMLCrmcGenerator;
import xml.XMLDbcfxGenerator;
import xml.XMLGeneratorIF;
import xml.XMLGispGenerator;

public class ClientIBHZSender {

	private static XMLGeneratorIF generator;

	public final static void main(String[] args) {

		ProtectionManager.check();
		// The count includes the system name, so the generators receive seven or three values.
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

			// Runs after the null conversion, so a system name of "null" reaches getTipoSistema as
			// null and throws NullPointerException, which the catch below prints.
			int tipoSistema = ClientIBHZSender.getTipoSistema(args[0]);
			// Drops args[0]: for BIT a b c, argument becomes a, b, c.
			String[] argument = new String[args.length - 1];
			System.arraycopy(args, 1, argument, 0, args.length - 1);

			System.out.println("TIPO SISTEMA: " + tipoSistema + ".. ");

			String[] xml = null;
			IBHZClient ibhzClient = null;

			switch (tipoSistema) {

			/* MSC SUCCESSO */
			case SystemMap.SISTEMA_MSC:
				generator = new XMLCrmcGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], SystemMap.SISTEMA_MSC);
				}
				break;

			/* MSP SUCCESSO */
			case SystemMap.SISTEMA_CRMC_FE:
				// MSP reuses XMLCrmcGenerator, like MSC; only the system constant passed to
				// sendCRMCRequest differs.
				generator = new XMLCrmcGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], SystemMap.SISTEMA_CRMC_FE);
				}
				break;

			/* BIT SUCCESSO */
			case SystemMap.SISTEMA_BIT:
				generator = new XMLBitGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], SystemMap.SISTEMA_BIT);
				}
				break;

			/* GISP SUCCESSO */
			case SystemMap.SISTEMA_GISP:
				generator = new XMLGispGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], SystemMap.SISTEMA_GISP);
				}
				break;

			/* DBCFX SUCCESSO */
			case SystemMap.SISTEMA_DBCFX:
				generator = new XMLDbcfxGenerator();
				xml = generator.generateXml(argument);
				ibhzClient = new IBHZClient();
				for (int i = 0; i < xml.length; i++) {
					ibhzClient.sendCRMCRequest(xml[i], SystemMap.SISTEMA_DBCFX);
				}
				break;

			default:
				throw new IllegalArgumentException("sistema sconociuto!\n Sistema inserito : " + args[0]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Case-insensitive; MSP maps to SISTEMA_CRMC_FE, and any unlisted name returns -1.
	 */
	private static int getTipoSistema(String sis) {
		int sistema = -1;
		if (sis.equalsIgnoreCase("MSC"))
			sistema = SystemMap.SISTEMA_MSC;
		else if (sis.equalsIgnoreCase("MSP"))
			sistema = SystemMap.SISTEMA_CRMC_FE;
		else if (sis.equalsIgnoreCase("BIT"))
			sistema = SystemMap.SISTEMA_BIT;
		else if (sis.equalsIgnoreCase("GISP"))
			sistema = SystemMap.SISTEMA_GISP;
		else if (sis.equalsIgnoreCase("DBCFX"))
			sistema = SystemMap.SISTEMA_DBCFX;
		return sistema;

	}

}
