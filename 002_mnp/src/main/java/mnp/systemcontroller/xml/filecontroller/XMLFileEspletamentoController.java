/*
 * Handles completion notifications (porting OK or KO): validates and applies incoming notification
 * files, and generates, sends and keeps records for outgoing ones. Incoming files pass the
 * inherited checkXMLFormat chain, whose middle step is checkFileXMLFormat, and manageAcqFile then
 * applies them to recipient requests. generaXML tags each outgoing file D, P or R.
 * aggiornaRichiesteDopoGenerazioneFile uses that tag to clear per-request send flags. invioFile
 * reads the process type stored for the file name and advances donor or porting request states
 * before it hands the XML to XMLSender.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.AcqEspleRecNotPossibleException;
import mnp.exception.NonExistantRequestException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.WaitException;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerPorting;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreEspleDonor;
import mnp.xml.senders.NotificatoreEsplePorting;
import mnp.xml.senders.NotificatoreEspleRec;
import mnp.xml.senders.NotificatoreNPTSDonor;
import mnp.xml.senders.XMLSender;

/**
 * Concrete controller for completion files. The superclass versions of invioFile and
 * aggiornaRichiesteDopoGenerazioneFile throw UnsupportedOperationException, so both are overridden
 * here.
 */
public class XMLFileEspletamentoController extends XMLFileMessageController {


	public XMLFileEspletamentoController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	/*
	 * Controlla:
	 * - 	la notifica
	 * - 	l'esistenza dell'operatore donating
	 * - 	l'operatore
	 *  
	 */
	@Override
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {
		
		// Each check has its own code and the first failure wins: a bad notification gives 8, a
		// failed donating-operator check gives 5 and a failed operator check gives 6. The checks
		// work on the parsed fileXML field shared with the superclass, and checkXMLFormat calls
		// this method only after the file-name check has returned 0.
		if (Func.checkNotifica(fileXML, tipofile).equalsIgnoreCase("OK") == false) {
			return 8;
		}
		
		if (Func.checkDonatingEsple(fileXML) == false) {
			return 5;
		}
		
		if (Func.checkOperatore(fileXML) == false) {
			return 6;
		}
		
		// Returning 0 lets checkXMLFormat go on to the arrival-time check.
		return 0;
	}

	/**
	 * Applies each notification in an acquired file to the recipient request whose id is the
	 * notification's recipient request code. An unknown request, an impossible transition or an
	 * AcqEspleRecNotPossibleException is logged or ignored, and the loop goes on. A WaitException,
	 * an unexpected notification state or a non-numeric state leaves the method, so later messages
	 * in the file are not applied in this call.
	 */
	@Override
	public void manageAcqFile(FileXML fileXML) throws Exception {
		
		FileXMLDAO fileXMLDao = null;
		RichiestaXMLAOM msgList[] = null;
		RichiestaRecipient richRec = null;
		int imsgRichNotifica = -10, quanti = -10;
		String mittente = null, nomeFile, id_rich;
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		
		fileXMLDao = new FileXMLDAO();
		
		
		//forzo cosi' la ripresa dei flag di invio ack a 0, in modo da forzare la generazione dell'ack di ritorno per la notifica
		fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);		
		
		//Recupero oggetti XML da dentro il messaggio
		msgList=(RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
	    quanti = msgList.length;
	    for(int i=0; i<quanti; i++)
		{
			id_rich=msgList[i].getCodice_richiesta_recipient();
			// The id here is the bare recipient request code, with no operator prefix, unlike the
			// ids built in invioFile and the update helpers.
			msgList[i].setId_richiesta(id_rich);
			
			// Recupero lo stato della richiesta_notifica
			imsgRichNotifica = Integer.parseInt(msgList[i].getStato_richiesta_notifica());
		
			try
			{
				richRec = richRecDAO.loadRecipientRequest(id_rich);
				// A missing request is turned into NonExistantRequestException so that it is
				// logged with code 0055 and the loop moves to the next message.
				if (richRec == null) throw new NonExistantRequestException();
				
				mittente = fileXML.getFileName().getMittente();
				nomeFile = fileXML.getFileName().getNomeFile();
				
				
				
				RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(id_rich);
								
				// 'Switch-izzo' in base allo stato della richiesta_notifica
				switch (imsgRichNotifica) 
				{
					case 4: //Porting OK
						// The match ignores case. When the sender is the donating operator, the
						// completion is recorded with type DON; otherwise it is recorded with TP.
						if(msgList[i].getCodice_operatore_donating().equalsIgnoreCase(mittente))
						{
							// Nuova rich:  ESPLETATA_RECIPIENT
							recipientBO.setEspletamento("DON", mittente, nomeFile, log);
						}else{
							// Vecchia rich: ESPLETATA
							recipientBO.setEspletamento("TP", mittente, nomeFile, log);
						}
						break;
						
					case 5: //Porting KO
						// On a KO, notificaEspletamentoKO is called with the sender, and the event
						// is also logged under code 9999 with the request id and the file name.
						recipientBO.notificaEspletamentoKO(mittente, log);
						log.write(
								"9999",
								new StringBuffer().append("Ricevuto porting KO per id_richiesta: ")
												   .append(id_rich)
												   .append(" nel file: ")
												   .append(fileXML.getFileName().getNomeFile())
												   .toString());
						break;
						
					// Only states 4 and 5 are accepted. Any other value throws an exception that
					// none of the catch clauses below handles, so it ends the whole call.
					default:
						// ERRORE
						throw new UnsupportedOperationException("Stato richiesta notifica errato");
				}
			}
			catch (WaitException ex)
			{
				// Se il processo deve attendere per il file xml si riposiziona sul crontab
				// Il file viene quindi rimandato
				throw ex;
			}
			catch (NonExistantRequestException ne)
			{
				log.write("0055", id_rich);
			}
			catch (StateTransitionNotPossibleException e)
			{
				// transizione di stato non possibile: la notifica viene ignorata
			}
			catch (AcqEspleRecNotPossibleException e)
			{
				
				log.write(
						"6912",
						id_rich);
			}
		}		
	}



	/**
	 * Marks the file to be sent, counts the send and stamps the send date in the database first.
	 * On the first send over the normal channel only, it then advances the linked requests. The
	 * XMLSender call comes last, so these updates are already done if it fails. Every exception is
	 * logged with its own code and rethrown. InterruptedIOException must be caught before
	 * IOException because it is a subclass of it.
	 */
	@Override
	protected void invioFile(FileXML fileXML) throws Exception {
		
		String nomeFile = null;
		int tipoFile = -1, num_invii = -1;
		String tipoProcesso = null;
		
		
		try {
			
			nomeFile = fileXML.getFileName().getNomeFile();
			tipoFile = fileXML.getTipo_file();	

			tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
			
			//------------------
			log.write(
					"9999",
					new StringBuffer().append("Eseguo update NomeFile:")
									   .append(nomeFile)
									   .append(";TipoFile: ")
									   .append(tipoFile)
									   .append(";TipoProcesso: ")
									   .append(tipoProcesso)
									   .toString());
			//------------------
			
			fileXMLDAO.setDaInviare(nomeFile, 2);
			// incrementaInvii returns the updated send count; a value of 1 marks the first attempt
			// and gates the state changes below.
			num_invii = fileXMLDAO.incrementaInvii(nomeFile);
			fileXMLDAO.setDataInvioFile(nomeFile);
			
			//------------------
			if (tipoProcesso.equals("D")){
			
				// Per la notifica a NPTS non si gestisce il cambio di stato della richiesta associata
				if (!fileXML.getFileName().getDestinatario().equalsIgnoreCase("NPTS")){
					
					//si tratta di un donor
					/*
					 recupero lo stato_richiesta_notifica
						ed avanzo lo stato della richiesta associata:
					se stato_richiesta_notifica = 4 (porting ok) avanzo lo 	
					stato in ESPLETATA
					*/
					
					RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();	
					int imsgRichNotifica = -1;
					
					// Example: on a retry num_invii is 2, so the loop is skipped and only the send
					// happens. The same holds for a file flagged as alternative channel.
					if (num_invii==1 && fileXML.getIsCanaleAlternativo() == false){
						
						for (int i=0; i<elencoRichieste.length; i++){
							
							imsgRichNotifica = Integer.parseInt(elencoRichieste[i].getStato_richiesta_notifica());

							// Donor ids are the destination, an underscore and the recipient
							// request code; for example, destination X and code 42 give X_42.
							String id_richiesta = fileXML.getFileName().getDestinatario() + "_" + elencoRichieste[i].getCodice_richiesta_recipient();

							elencoRichieste[i].setId_richiesta(id_richiesta);
							
							RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
							
							try{
								
								// Only porting OK (4) moves a donor request to ESPLETATA, and any
								// other state leaves it unchanged. A refused transition is
								// swallowed, so the remaining requests and the send still go
								// ahead.
								switch (imsgRichNotifica){
								
								case 4:
									donorBO.avanzaStatoInEspletata(fileXML, log);
									break;
								}
								
							}catch(StateTransitionNotPossibleException ex){
								//mi aspetto questa eccezione
							}
						}
					}
				}
				
				// Se tipoProcesso = P bisogna cambiare lo stato della richiesta
			}else if (tipoProcesso.equals("P")){
				
				//si tratta di un porting
				/*
				 * recupero lo stato_richiesta_notifica
					ed avanzo lo stato della richiesta associata:
					a) se stato_richiesta_notifica = 4 (porting ok) avanzo lo
					stato in ESPLETATA
					b) se stato_richiesta_notifica = 5 (porting ko) avanzo lo
					stato in NON_EVASA_INVIATA
				 */

				RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();	
				int imsgRichNotifica = -1;
				RichiestaPorting richiestaPorting = null;
				RichiestaPortingDAO  richPortingDAO = new RichiestaPortingDAO ();

				// Same gate as in the donor branch: state changes happen only on the first send
				// and never over the alternative channel.
				if (num_invii==1 && fileXML.getIsCanaleAlternativo() == false){
					
					for (int i=0; i<elencoRichieste.length; i++){
						
						imsgRichNotifica = Integer.parseInt(elencoRichieste[i].getStato_richiesta_notifica());

						String id_richiesta = fileXML.getFileName().getDestinatario() + "_" + elencoRichieste[i].getCodice_richiesta_recipient();
						
						elencoRichieste[i].setId_richiesta(id_richiesta);
						
						// The porting request is loaded by the same prefixed id and passed to
						// RequestManagerPorting, which performs the transition.
						richiestaPorting = richPortingDAO.getRichiestaByID(id_richiesta);
						
						int stato = -1;
						
						try
						{
							switch (imsgRichNotifica)
							{
								case 4: //Porting OK							
									// stato only feeds the 0062 and 0052 log entries: it holds 6
									// after an OK and 7 after a KO. Other notification states fall
									// through the switch with no action.
									stato = 6; // ESPLETATA
									RequestManagerPorting.avanzaStatoInEspletata(fileXML, richiestaPorting);
									log.write(
											"0062",
											new StringBuffer().append(elencoRichieste[i].getId_richiesta())
															   .append(" - ")
															   .append(stato)
															   .toString());
																
									break;
									
								case 5: // Porting KO
									stato = 7; // NON_EVASA_INVIATA
									RequestManagerPorting.avanzaStatoInNonEvasaInviata(fileXML, richiestaPorting);
									log.write(
											"0062",
											new StringBuffer().append(elencoRichieste[i].getId_richiesta())
															   .append(" - ")
															   .append(stato)
															   .toString());
									break;
							}
						}
						catch (StateTransitionNotPossibleException ex)
						{
							// A refused transition is logged with code 0052 and the intended
							// state, and the loop continues with the next request.
							log.write(
									"0052",
									new StringBuffer().append(elencoRichieste[i].getId_richiesta())
													   .append(" - ")
													   .append(stato)
													   .toString());
						}
					}
				}
			}
			
			// Reached only after every state update above has finished or been swallowed. The file
			// is then sent with its XML, its type as a string, its name and its destination.
			log.write(
					"9999",
					new StringBuffer().append("Eseguo spedizione effettiva NomeFile:")
									   .append(nomeFile)					   								   
									   .toString());		
			//-----------------
			XMLSender.sendXML(
					fileXML.getXML(), 
					String.valueOf(fileXML.getTipo_file()), 
					nomeFile, 
					fileXML.getFileName().getDestinatario());
			
		} catch (InterruptedIOException tex) {
	    	log.write(
	    			"0076",
	    			new StringBuffer().append(nomeFile)
	    							   .append(", reason: ")
	    							   .append(tex.getMessage())
	    							   .toString());
			
			// Bisogna rilanciare l'eccezione
			throw tex;
	    } catch (IOException ioex) {
			
			log.write(
					"0072", 
					new StringBuffer().append(fileXML.getFileName().getNomeFile())
									   .append(" - ")
									   .append(fileXML.getFileName().getMittente())
									   .toString());
			
		    // bisogna rilanciare l'eccezione
		    throw ioex;
		} catch (Exception ex) {
			
			log.write(
					"0075", 
					fileXML.getFileName().getNomeFile());
			// Only this generic branch also prints the stack trace before rethrowing.
			ex.printStackTrace();
			
			// bisogna rilanciare l'eccezione
			throw ex;
		}
	}
	
	/**
	 * Runs four generators in a fixed order (donor, porting, recipient, NPTS donor) and flattens
	 * their files into one array, each entry tagged with a process type. A null result from a
	 * generator counts as zero files. Returns null, not an empty array, when nothing was produced.
	 * Example: 2 donor files, null porting, 1 recipient and 3 NPTS donor give 6 entries: indexes
	 * 0-1 D, index 2 R and indexes 3-5 D.
	 */
	@Override
	public FileXMLToProcess[] generaXML() throws Exception
	{
		FileXMLToProcess[] ret = null;
		
		NotificatoreEspleDonor genEspleDonor = new NotificatoreEspleDonor(configIF);
		NotificatoreEsplePorting genEsplePort = new NotificatoreEsplePorting(configIF);
		NotificatoreEspleRec genEspleRec = new NotificatoreEspleRec(configIF);
		NotificatoreNPTSDonor genNPTSDonor = new NotificatoreNPTSDonor(configIF);
		
		FileXML[] fXMLdonor = genEspleDonor.generazioneXMLFiles();
		FileXML[] fXMLporting = genEsplePort.generazioneXMLFiles();
		FileXML[] fXMLrecipient = genEspleRec.generazioneXMLFiles();
		FileXML[] fXMLNPTSdonor = genNPTSDonor.generazioneXMLFiles();
		
		int numFile = 0;
		
		if (fXMLdonor != null){
			numFile = numFile + fXMLdonor.length;
		}
		
		if (fXMLporting != null){
			numFile = numFile + fXMLporting.length;
		}
		
		if (fXMLrecipient != null){
			numFile = numFile + fXMLrecipient.length;
		}
		
		if (fXMLNPTSdonor != null){
			numFile = numFile + fXMLNPTSdonor.length;
		}
		
		if (numFile == 0){
			return null;
		}

		// Sized with the same null checks used by the fill loops below, so index ends exactly at
		// numFile.
		ret = new FileXMLToProcess[numFile];
		
		int index = 0;
		if (fXMLdonor!=null){
			for (int i=0; i<fXMLdonor.length; i++){
				ret[index] = new FileXMLToProcess();
				ret[index].setFileXML(fXMLdonor[i]);
				ret[index].setTipoProcesso("D");
				index++;
			}
		}
		if (fXMLporting != null){
			for (int i=0; i<fXMLporting.length; i++){
				ret[index] = new FileXMLToProcess();
				ret[index].setFileXML(fXMLporting[i]);
				ret[index].setTipoProcesso("P");
				index++;
			}
		}
		if (fXMLrecipient != null){
			for (int i=0; i<fXMLrecipient.length; i++){
				ret[index] = new FileXMLToProcess();
				ret[index].setFileXML(fXMLrecipient[i]);
				ret[index].setTipoProcesso("R");
				index++;
			}
		}
		
		if (fXMLNPTSdonor!=null){
			for (int i=0; i<fXMLNPTSdonor.length; i++){
				ret[index] = new FileXMLToProcess();
				ret[index].setFileXML(fXMLNPTSdonor[i]);
				// NPTS donor files share the D tag with ordinary donor files;
				// aggiornaRichiesteFileDonor tells them apart by the NPTS destination.
				ret[index].setTipoProcesso("D");
				index++;
			}
		}
		
		return ret;
	}
	
	/**
	 * Dispatches on the tag set by generaXML, ignoring case. A tag other than D, R or P updates
	 * nothing.
	 */
	@Override
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {	

		String processo = fileToSend.getTipoProcesso();
		
		if (processo.equalsIgnoreCase("D")) {
			aggiornaRichiesteFileDonor(fileToSend.getFileXML());
		}
		if (processo.equalsIgnoreCase("R")) {
			aggiornaRichiesteFileRecipient(fileToSend.getFileXML());
		}
		if (processo.equalsIgnoreCase("P")){
			aggiornaRichiesteFilePorting(fileToSend.getFileXML());
		}
	}
	
	
	private void aggiornaRichiesteFileDonor(FileXML fXML) throws Exception{
		
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fXML.getOggettoRichiestaSeq();

		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO(); 
		
		String destinatario=fXML.getFileName().getDestinatario();	
		for (int j=0; j<elencoRichieste.length; j++){
			
			// Here the prefix is the recipient operator code taken from the message; for example,
			// operator A and code 7 give A_7.
			String id_richiesta = elencoRichieste[j].getCodice_operatore_recipient() + "_" + elencoRichieste[j].getCodice_richiesta_recipient();
			
			elencoRichieste[j].setId_richiesta(id_richiesta);
			
			// Exact, case-sensitive match. Files for NPTS reset the NPTS notification flag to 0,
			// and all other files reset the send flag to 0.
			if (destinatario.equals("NPTS")){
				richiestaDonorDAO.updateDa_notificare_a_npts(id_richiesta, 0);
			}else{
				richiestaDonorDAO.updateDa_inviare(id_richiesta, 0);
			}
				
		}
	}
	
	private void aggiornaRichiesteFilePorting(FileXML fXML) throws Exception{
		
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fXML.getOggettoRichiestaSeq();

		//Aggiornamento richieste
		RichiestaPortingDAO richiestaPortingDAO = new RichiestaPortingDAO(); 
		for (int j=0; j<elencoRichieste.length; j++){
			
			String id_richiesta = elencoRichieste[j].getCodice_operatore_recipient() + "_" + elencoRichieste[j].getCodice_richiesta_recipient();
			
			elencoRichieste[j].setId_richiesta(id_richiesta);
			
			// Every request listed in the file gets its send flag reset to 0.
			richiestaPortingDAO.updateDaInviare(id_richiesta, 0);
			
		}
	}
	
	private void aggiornaRichiesteFileRecipient(FileXML fXML) throws Exception{
		
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fXML.getOggettoRichiestaSeq();
		//aggiorna le info di invio per le richieste di espletamento notificate a NPTS
		RichiestaRecipientDAO richiestaRecipientDAO = new RichiestaRecipientDAO();
		
		String destinatario=fXML.getFileName().getDestinatario();
		for (int j=0; j<elencoRichieste.length; j++){
			
			String id_richiesta = elencoRichieste[j].getCodice_richiesta_recipient();
			
			elencoRichieste[j].setId_richiesta(id_richiesta);
						
			// Only files addressed to NPTS change the database. For other destinations the loop
			// just sets the ids on the message objects.
			if (destinatario.equals("NPTS")){
				richiestaRecipientDAO.updateNotificaNpts(id_richiesta, 0);
			}
		}
	}

}
