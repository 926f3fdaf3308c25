/*
 * Static factory mapping a controller code from XMLFileControllerIF to a new controller instance,
 * each built with the configuration held by the XMLController singleton. The one-argument overload
 * also takes the logger from that singleton; the two-argument form lets the caller supply its own
 * logger.
 */
package mnp.systemcontroller.xml.filecontroller;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.log.ProcessLogger;
import mnp.systemcontroller.xml.XMLController;

public class XMLFileControllerFactory
{
	/**
	 * The private constructor leaves only the static methods for use.
	 */
	private XMLFileControllerFactory()
	{
	}
	
	public static XMLFileControllerIF getXMLFileController(int codiceCTR) throws Exception
	{
		return getXMLFileController(codiceCTR,XMLController.getInstance().getLog());
	}


	/**
	 * Each call builds a new controller, for example code 7 (CESSAZIONE_CTR) gives an
	 * XMLFileCessazioneController. A code outside 1 to 12 throws a plain Exception.
	 */
	public static XMLFileControllerIF getXMLFileController(int codiceCTR,ProcessLogger log) throws Exception
	{
		XMLControllerConfigIF configIF = XMLController.getInstance().getConfigIF();
		switch (codiceCTR)
		{
			case XMLFileControllerIF.ATTIVAZIONE_CTR:
				return new XMLFileAttivazioneController(configIF,log);
			case XMLFileControllerIF.VALIDAZIONE_CTR:
				return new XMLFileValidazioneController(configIF,log);
			case XMLFileControllerIF.PORTING_CTR:
				return new XMLFilePortingController(configIF,log);
			case XMLFileControllerIF.ANNULLAMENTO_CTR:
				return new XMLFileAnnullamentoController(configIF,log);
			case XMLFileControllerIF.PRESAINCARICO_CTR:
				return new XMLFilePresaInCaricoController(configIF,log);
			case XMLFileControllerIF.ESPLETAMENTO_CTR:
				return new XMLFileEspletamentoController(configIF,log);
			case XMLFileControllerIF.CESSAZIONE_CTR:
				return new XMLFileCessazioneController(configIF,log);
			case XMLFileControllerIF.ACK_CTR:
				return new XMLFileAckController(configIF,log);
			case XMLFileControllerIF.PROGETTOADHOC_CTR:
				return new XMLFileProgettoAdHocController(configIF,log);
			case XMLFileControllerIF.TRASFERIMENTOCREDITO_CTR:
				return new XMLFileTrasferimentoCreditoController(configIF,log);
			case XMLFileControllerIF.SBLOCCOCREDITOANOMALO_CTR:
				return new XMLFileSbloccoCreditoAnomaloController(configIF,log);
			case XMLFileControllerIF.SBLOCCOIMPORTO_CTR:
				return new XMLFileSbloccoImportoController(configIF,log);
			default:
				throw new Exception("Richiesta creazione Controller inesistente");
		}
		
	}

}
