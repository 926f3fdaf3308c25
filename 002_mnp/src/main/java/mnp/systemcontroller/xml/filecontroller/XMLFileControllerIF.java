/*
 * Contract shared by all XML file controllers, plus the twelve integer codes (1 to 12) that
 * XMLFileControllerFactory switches on to pick the controller class. Callers get controllers
 * through this interface and call check, send, generate, acquire or update methods.
 */
package mnp.systemcontroller.xml.filecontroller;

import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FileXMLToProcess;
import mnp.xml.parser.FileXML;

public interface XMLFileControllerIF
{
	int ATTIVAZIONE_CTR 							= 1;
	int VALIDAZIONE_CTR 							= 2;
	int PORTING_CTR 								= 3;
	int ANNULLAMENTO_CTR 							= 4;
	int PRESAINCARICO_CTR 							= 5;
	int ESPLETAMENTO_CTR 							= 6;
	int CESSAZIONE_CTR 								= 7;
	int ACK_CTR 									= 8;
	int PROGETTOADHOC_CTR							= 9;
	int TRASFERIMENTOCREDITO_CTR					= 10;
	int SBLOCCOCREDITOANOMALO_CTR					= 11;
	int SBLOCCOIMPORTO_CTR		 					= 12;

	/**
	 * Returns 0 when the file passes, or a nonzero format code. An invalid XML is reported by
	 * exception rather than by the return value.
	 */
	public int checkFileXML( String filexml, String tipofile, 
			String nomefile) throws NotValidXMLException,Exception;
	public void sendFile(FileXML aFile) throws Exception;
	// i metodi di generazione/acq. fileXML sono concretizzati nelle classi figlie
	public FileXMLToProcess[] generaXML() throws Exception;
	public FileXML generaXML(String nomefile, String errorMessage) throws Exception;
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception;
	public FileXML getFileXML() ;
	void manageAcqFile(FileXML fileXML) throws Exception ;
	public void aggiornaRichiestaPrimaGenerazioneFile( ) throws Exception;
}
