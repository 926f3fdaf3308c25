package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashSet;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.EvasioneDAO;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.Evasione;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreAttivRec;
import mnp.xml.senders.XMLSender;

public class XMLFileAttivazioneController extends XMLFileMessageController {

	public XMLFileAttivazioneController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	/**
	 * Controlla il formato del file XML ricevuto
	 * @param	filexml
	 * @param	tipofile
	 * @param	nomefile
	 * @return  0: file corretto
	 * 			5: file errato
	 * @throws Exception
	 */
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {			 		
		
		// controlli:
		// 1) controllo correttezza area di donazione
		// 2) controllo iniziale id_amministrativo
		if (Func.checkDonating(fileXML) && Func.checkInizialeIdAmministrativo(fileXML)) 
			return 0;
		
		// && short-circuits, so the id_amministrativo check runs only when the donating check
		// passes; either failure returns 5.
		return 5;											
	}
	
	/**
	 * Acquisisce un file di tipo attivazione: 
	 * <li> acquisisce le richieste, salvando come duplicate quelle ripetute nel file o non acquisibili
	 * <li> aggiorna la capacita evasa per l'OLO mittente
	 * @param 	fileXML
	 * @throws	Exception
	 */
	public void manageAcqFile(FileXML fileXML) throws Exception {
		EvasioneDAO evasioneDAO = new EvasioneDAO();
		OloDAO oloDAO = new OloDAO();
		FileXMLDAO fileXMLDao = null;
		int numero_richieste = -1;
		try {		
			RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
			
			FileName fileName = fileXML.getFileName();
			
			// recupero codice OLO del mittente del file
			int cod_olo = oloDAO.getCodOLO(fileName.getMittente());

			// aggiorno in tabella file_xml il campo da_scodare a false
			fileXMLDao = new FileXMLDAO();
			// da_scodare is cleared before the OLO capacity is read, so a missing Evasione still
			// leaves it at 0.
			fileXMLDao.setDaScodareFileXmlIn(fileName.getNomeFile(), 0);
		
			// prendo informazioni che riguardano la capacita evasa per l'OLO
			Evasione evasioneOLO = evasioneDAO.getEvasione(cod_olo);
			// A missing capacity row for the OLO aborts the whole file before any request is
			// handled.
			if (evasioneOLO == null)
				throw new Exception();

			numero_richieste = elencoRichieste.length;
			
			// Ids seen twice go into richiesteDuplInFile, and every occurrence, the first
			// included, is then saved as a duplicate. For ids A, B, A, both A are saved as
			// duplicates and B is acquired.
			HashSet richiesteDuplInFile = new HashSet();
			HashSet myRequests = new HashSet();
			
			/**check preliminare per valutare la presenza di richieste duplicate all'interno del file*/
			/**initialization*/
			String id_richiesta = null;
			
			for (int i=0; i<elencoRichieste.length; i++) {
				/**costruisco l'id_richiesta composto dal mittente e dal codice richiesta recipient*/
				id_richiesta = new StringBuffer().append(fileName.getMittente()).append("_").append(elencoRichieste[i].getCodice_richiesta_recipient()).toString();
				// On acquisition the id is mittente_codice, unlike invioFile, which uses the bare
				// code.
				elencoRichieste[i].setId_richiesta(id_richiesta);
				
				/**se l'HashSet delle richieste acquisite non contiene ancora l'id richiesta corrente lo aggiungo*/
				if (!myRequests.contains(id_richiesta)) {
					myRequests.add(id_richiesta);
					
					/**in caso contrario allora c'è un duplicato tra le richieste del file: inserisco l'id_richiesta in un nuovo HashSet*/
				} else {
					richiesteDuplInFile.add(id_richiesta);
				}
			}
			
			/**ciclo per ogni richiesta*/
			for (int i=0; i<elencoRichieste.length; i++) {
				RichiestaDonorBO donorBO = new RichiestaDonorBO(elencoRichieste[i], fileName, false);
				
				if (!richiesteDuplInFile.contains(elencoRichieste[i].getId_richiesta())) {
					try {
						// A request that cannot move to acquisita is kept as a duplicate; an
						// annullated one is skipped silently.
						donorBO.avanzaStatoInAcquisita(fileName, log);
					} 
					catch (StateTransitionNotPossibleException ex) {
						donorBO.salvaRichiestaDuplicata(elencoRichieste[i], fileName, false, log);
					} 
					/**richiesta annullata: non faccio nulla*/
					catch (RequestAnnullatedException ex) {}	
				} else {
					donorBO.salvaRichiestaDuplicata(elencoRichieste[i], fileName, false, log);
				}				
			}	
			// Counts every request in the file, duplicates and annullated ones included; an empty
			// file adds 0.
			evasioneDAO.aggiungiCapacitaEvasa(numero_richieste, cod_olo);
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Invia effettivamente il file attivazione, generato tramite il metodo
	 * generaXML, al sistema esterno (recipient).
	 * 
	 * @param	fileXML
	 * @throws	Exception
	 */
	protected void invioFile(FileXML fileXML) throws Exception {		
		String nomeFile = null;
		int tipoFile = -1;
		String tipoProcesso = null;
		int num_invii = -1;
		try {

			nomeFile = fileXML.getFileName().getNomeFile();
			tipoFile = fileXML.getTipo_file();
			tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
			
				// richiamare su fileXMLDAO.setDaInviare con valore 2		
				log.write("9999", new StringBuffer().append("Eseguo update NomeFile:").append(nomeFile).append(";TipoFile: ").append(tipoFile).append(";TipoProcesso: ").append(tipoProcesso).toString());
				// Database updates come before sendXML, so a failed send still leaves da_inviare
				// 2, the send count raised and request states advanced.
				fileXMLDAO.setDaInviare(nomeFile, 2);
					
				// aggiorno in file_xml il numero di invii e la data di invio
				num_invii = fileXMLDAO.incrementaInvii(fileXML.getFileName().getNomeFile());
				fileXMLDAO.setDataInvioFile(nomeFile);	
				
				// States advance only on the first send over the XML channel; resends and
				// alternative-channel sends leave them unchanged.
				RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();

				RichiestaRecipient richiestaRecipient = null;
				RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
				
				// le richieste vanno in stato inviata xml solo al primo invio effettivo sul canale xml.				
				if (num_invii == 1 && !fileXML.getIsCanaleAlternativo()) {

					for(int i=0; i<elencoRichieste.length; i++) {        		
						// Here the id is the bare codice_richiesta_recipient, without the mittente
						// prefix used on acquisition.
						String id_richiesta = elencoRichieste[i].getCodice_richiesta_recipient(); 

						elencoRichieste[i].setId_richiesta(id_richiesta);

						// lettura della richiesta recipient
						richiestaRecipient = richRecDAO.loadRecipientRequest(id_richiesta);        
						
						try {
							RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiestaRecipient);
							recipientBO.avanzaStatoInInviata(fileXML, log);
														            	   
						} catch (StateTransitionNotPossibleException ex) {
							// transizione non possibile: la richiesta resta nello stato corrente
						}
					}
				}
				
				// Activation files go to the destinatario, whereas acks go to the mittente.
				log.write("9999", new StringBuffer().append("Eseguo spedizione effettiva NomeFile:").append(nomeFile).toString());
				
				// e soltanto a questo punto invio effettivamente il file								       
				XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
				
		} catch (InterruptedIOException tex) {
			// InterruptedIOException must be caught before IOException, its superclass.
			log.write("0076", new StringBuffer().append(nomeFile).append(", reason: ").append(tex.getMessage()).toString());
			throw tex;		
		} catch (IOException ioex) {
			log.write("0072", new StringBuffer().append(fileXML.getFileName().getNomeFile()).append(" - ").append(fileXML.getFileName().getMittente()).toString());
			throw ioex;
		} catch (Exception ex) {
			log.write("0075", fileXML.getFileName().getNomeFile());
			ex.printStackTrace();
			throw ex;
		}
	}		

	/**
	 * Genera i file xml (necessario uno per ogni destinatario).
	 * @return	array di objects di tipo FileXMLToProcess, null se non ci sono file da generare
	 * @throws	Exception
	 */
	public FileXMLToProcess[] generaXML() throws Exception {	
		
		FileXMLToProcess[] ret = null;
		//creo notificatore
		NotificatoreAttivRec genAttiv = new NotificatoreAttivRec(configIF);
		// genero un file xml di attivazione per ogni singolo destinatario
		FileXML[] fXML = genAttiv.generazioneXMLFiles();		
		
		// Null from the notifier means nothing to generate; an empty array yields an empty result,
		// not null.
		if(fXML==null)
			return null;

		ret = new FileXMLToProcess[fXML.length];            
		for (int i=0; i<fXML.length; i++) {  
	
			//generazione degli oggetti fileXML associati alle richieste
			ret[i] = new FileXMLToProcess();
			ret[i].setFileXML(fXML[i]);
			// Every generated activation file is tagged with processing type R.
			ret[i].setTipoProcesso("R");
		}

		return ret;
	}
	
	/**
	 * Aggiorna la tabella richiesta_recipient a seguito della generazione del nuovo file.
	 * 
	 * @param	fileToSend	file da inviare in spedizione
	 * @throws	Exception
	 */
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {

		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileToSend.getFileXML().getOggettoRichiestaSeq();
		
		String id_richiesta = null;
        int numeroRichiestePerFileAttivazione = elencoRichieste.length; 
		RichiestaRecipientDAO richiestaRecDAO = new RichiestaRecipientDAO();
		
		// Resets da_inviare to 0 for each request in the file; an empty file updates nothing.
		for(int j=0; j<numeroRichiestePerFileAttivazione; j++) {  
			
			// richiesta recipient di attivazione
			id_richiesta = elencoRichieste[j].getCodice_richiesta_recipient();
			
			elencoRichieste[j].setId_richiesta(id_richiesta);
			richiestaRecDAO.updateDaInviare(id_richiesta, 0);
		}
	}
	
	/**
	 * Ricalcola le date di attivazione delle richieste recipient prima della generazione del file.
	 * 
	 * @throws	Exception
	 */	
	public void aggiornaRichiestaPrimaGenerazioneFile() throws Exception {
		// ricalcolo date attivazione	
		RichiestaRecipientDAO recipientDAO = new RichiestaRecipientDAO();
		recipientDAO.ricalcolaDateAttivazioneRec(25);
	}
}
