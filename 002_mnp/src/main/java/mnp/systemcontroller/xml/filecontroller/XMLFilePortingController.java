package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashSet;

import javax.ejb.TransactionRolledbackLocalException;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.WaitException;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerPorting;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatorePortingRec;
import mnp.xml.senders.XMLSender;

import weblogic.ejb.OptimisticConcurrencyException;

/**
 * Classe figlia deputata alla gestione dei file di Porting
 */
public class XMLFilePortingController extends XMLFileMessageController {

	/**
	 * Costruttore
	 * @param configIF An instance of a class implementing mnp.crontab.config.am.XMLControllerConfigIF
	 * @param log An instance of mnp.log.ProcessLogger
	 * @throws Exception If the superclass constructor fails
	 * @see  mnp.crontab.config.am.XMLControllerConfigIF
	 */
	  public XMLFilePortingController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
			super(configIF, log);
	    }//XMLFilePortingController
	    
	/**
	 * Metodo che effettua controllo e validazione dei file di acquisizione
	 * @param filexml stringa contenente il file XML
	 * @param tipofile tipologia del file XML
	 * @param nomefile nome del file XML
	 * @return codice identificativo di avvenuto controllo formale
	 * @throws Exception in caso di errori in fase di checkFileXML
	 */    
	  protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception 
	    {   
	    	// Controllo del codice OLO recipient e del codice OLO donating
	    	if (!(Func.checkRecipientPorting(fileXML)))
	    	         return 9;
	    	// The checks run in order and the first failure decides the code: 9 for recipient, 7
	    	// for donating, 5 for administrative id, 0 when all pass. A file failing both OLO
	    	// checks gets 9.
	    	if (!(Func.checkDonatingPorting(fileXML)))
	    	         return 7;
	    	//Controllo codice amministrativo
	    	if (!(Func.checkInizialeIdAmministrativo(fileXML)))
	    	         return 5;    
	    	return 0;	
	    } //checkFileXMLFormat
	    
	    
	/**
	 * Metodo per la lettura dal file delle informazioni relative alle richieste di Porting
	 * In particolare viene avanzato lo stato della richiesta in acquisita
	 * @param fileXML the XML file during its parsing process
	 * @throws  Exception  Any exception thrown during the parsing process
	 */
	    public void manageAcqFile(FileXML fileXML) throws Exception {

		    FileXMLDAO fileXMLDao = null;
		    try {
			  RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq(); //lista di messaggi contenuti nel file
	
			  FileName fileName = fileXML.getFileName();
			  fileXMLDao= new FileXMLDAO();
			  // The file's da-scodare flag is set to 0 before any request is processed.
			  fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(),0);
			  
			  HashSet richiesteDuplInFile = new HashSet ();  // usato per controllare le richieste duplicate nel file
			  HashSet myRequests = new HashSet (); // usato per capire se ci sono duplicati
			  // trovo le richieste duplicate nel file corrente
			  for (int i=0;i<elencoRichieste.length;i++){
				  // l'id_richiesta è composto dal mittente e dal codice richiesta recipient
				  String id_richiesta=fileName.getMittente() + "_" + elencoRichieste[i].getCodice_richiesta_recipient();
				  elencoRichieste[i].setId_richiesta(id_richiesta);
				  // A first occurrence goes only into myRequests, and every later one marks the id
				  // as duplicated. With ids A, B, A the duplicate set holds A, so in the next loop
				  // both A entries are saved as duplicates and only B is advanced.
				  if (!myRequests.contains(id_richiesta))
					myRequests.add(id_richiesta);	
				  else
					richiesteDuplInFile.add(id_richiesta);
			  }//for i


			  // This pass must start only after the duplicate set is complete. Otherwise the first
			  // copy of a duplicated id would already have been advanced.
			  for (int i=0;i<elencoRichieste.length;i++){
					// A request that cannot move to acquisita is saved as a duplicate and logged
					// as 0052, and the loop goes on. Any other exception ends the whole file, with
					// the earlier requests already processed.
					try{
						//opero come se la richiesta non fosse duplicata
						if (!richiesteDuplInFile.contains(elencoRichieste[i].getId_richiesta())){
							// Avanzo la richiesta recipient in acquisita
							RequestManagerPorting.avanzaStatoInAcquisita(elencoRichieste[i], fileName);
							log.write("0062",elencoRichieste[i].getId_richiesta()+" - "+1 );
						} else {
							// richiesta duplicata
							RequestManagerPorting.salvaRichiestaDuplicata(elencoRichieste[i], fileName);
						}
					}catch(StateTransitionNotPossibleException ex){
						RequestManagerPorting.salvaRichiestaDuplicata(elencoRichieste[i], fileName);
						log.write("0052",elencoRichieste[i].getId_richiesta()+" - "+1);
					}

			    } //for i
		    } catch (Exception ex) {
		    	// The exception is printed and rethrown unchanged.
		    	ex.printStackTrace();
			    throw ex;
		    } //try_catch
	    } //manageAcqFile
	    
	/**
	 * Metodo per la spedizione del file XML contenente le richieste di porting
	 * @param fileXML An instance of a class implementing mnp.xml.parser.FileXML
	 * @throws Exception If sending fails
	 */
	protected void invioFile(FileXML fileXML) throws Exception
	{
        	String nomeFile = null;
		    int tipoFile = -1;
		    String tipoProcesso = null;
		    int num_invii = -1;
			String id_richiesta = null;
			String ackPorting = null;

		try
	   	{
		    	//Dati propri del file
			    nomeFile = fileXML.getFileName().getNomeFile(); 
			    tipoFile = fileXML.getTipo_file();
			    tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);

			    // update prima della spedizione
			    log.write("9999", new StringBuffer("Eseguo update NomeFile:").append(nomeFile).append(";TipoFile: ").append(tipoFile).append(";TipoProcesso: ").append(tipoProcesso).toString());
				    
			    fileXMLDAO.setDaInviare(nomeFile, 2);
			    // num_invii is read after the increment, so it is 1 only on the first send. These
			    // updates run before sendXML, so a failed send that is retried sees 2 or more and
			    // skips the state advancement below.
			    num_invii = fileXMLDAO.incrementaInvii(nomeFile);
			    fileXMLDAO.setDataInvioFile(nomeFile);
									
			    // Avanzo lo stato delle richieste contenute nel file
				    String destinatario = fileXML.getFileName().getDestinatario();
				    // Files to NPTS, in any letter case, skip every request update and are only
				    // sent.
				    if(!destinatario.equalsIgnoreCase("NPTS")) // solo se il destinatario non è l'NPTS
				    {
					    RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
					    RichiestaRecipient richiestaRecipient = null;
					    RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
					    // Esegue solo al primo invio e se non si usa il canale alternativo
					    if(num_invii == 1 && !fileXML.getIsCanaleAlternativo()){
						    for (int i = 0; i < elencoRichieste.length; i ++)
						    {
							    // Here the id is the recipient request code alone, without the
							    // sender prefix used in manageAcqFile.
							    id_richiesta = elencoRichieste[i].getCodice_richiesta_recipient();
								log.write("9999", new StringBuffer("file porting:").
											append(nomeFile).
											append(";id_richiesta:").
											append(id_richiesta).toString());
							    elencoRichieste[i].setId_richiesta(id_richiesta);										
							    
								richiestaRecipient = richRecDAO.loadRecipientRequest(id_richiesta);
							    try {
									// Gestione concorrenza: un update concorrente fa fallire la transazione
									ackPorting = richRecDAO.loadAckPorting(id_richiesta);
				
									//Elimino l'eventuale codice olo del destinatario
									ackPorting = Func.stripCodiceOLO(ackPorting,Integer.toString(oloDAO.getCodOLO(destinatario)));
									//updateAckPorting
									richRecDAO.updateAckPorting(id_richiesta, ackPorting, false);
									//Fine gestione concorrenza
							    }catch(javax.ejb.TransactionRolledbackLocalException ex) {
							    	if (ex.getCausedByException() instanceof OptimisticConcurrencyException){
							    		String msg = "Impossibile spedire il file "+ nomeFile+" per update concorrente della richiesta:"+id_richiesta;
							    		// An optimistic concurrency failure is turned into a
							    		// WaitException. Any other rollback is rethrown unchanged.
							    		throw new WaitException(msg);
							    	} else
							    		throw ex;
							    }
							    try {
								    // The request moves to accettata only when the stripped ack
								    // string is empty. A refused transition leaves the request
								    // unchanged and the loop continues.
								    if (ackPorting.equals(""))
								    {						   	
								    	RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiestaRecipient);
								    	recipientBO.avanzaStatoInAccettata(fileXML, log);
								    }
							    }
							    catch (StateTransitionNotPossibleException ex){
								    // se non posso passare in accettata
								    // nulla da fare
							    }
						    }//for
		  			    }//if
				    }//if
				log.write("9999", new StringBuffer("Eseguo spedizione effettiva NomeFile:").append(nomeFile).toString());
				XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
	   	}  catch (WaitException ex) {
			  throw ex;
		} catch (InterruptedIOException tex) {
			log.write("0076", new StringBuffer().append(nomeFile).append(", reason: ").append(tex.getMessage()).toString());
			throw tex;
	    } catch (IOException ioex) {
	    	log.write("0072", new StringBuffer().append(fileXML.getFileName().getNomeFile()).append(" - ").append(fileXML.getFileName().getMittente()).toString());
	    	throw ioex;
	    } catch (Exception ex) {
		    log.write("0075",fileXML.getFileName().getNomeFile());
		    ex.printStackTrace();
		    throw ex;
	    } //try_catch
	} //invio
	 
	/**
	 * Metodo per la generazione del flusso XML contenente le informazioni relative alle richieste di Porting
	 * @return un FileXMLToProcess[] contenente i flussi XML da processare
	 * @throws Exception If XML generation fails
	 * @see mnp.xml.senders.NotificatorePortingRec
	 */
	 public FileXMLToProcess[] generaXML() throws Exception
    {
		FileXMLToProcess[] ret = null;
		NotificatorePortingRec genPorting = new NotificatorePortingRec(configIF);
    	FileXML[] fXML = genPorting.generazioneXMLFiles();
    	// A null result from the generator is returned as null, not as an empty array.
    	if(fXML == null)
    		return null;
    	ret = new FileXMLToProcess[fXML.length];
    	for(int i=0;i<fXML.length;i++)
    	{
    		ret[i] = new FileXMLToProcess();
    		ret[i].setFileXML(fXML[i]);
    		// Every generated file is tagged with process type "R".
    		ret[i].setTipoProcesso("R");
    	}
    	return ret;
    }//generaXML
	 
	/**
	 * Metodo in cui si aggiornano le richieste dopo la generazione e l'invio di un messaggio/file XML
	 * @param fileToSend the flow to be processed
	 */    
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception
    {
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileToSend.getFileXML().getOggettoRichiestaSeq();
		RichiestaRecipientDAO richiestaRecDAO = new RichiestaRecipientDAO();
		OloDAO oloDAO = new OloDAO();
		String id_richiesta;
		String da_notificare_AOM;
		String espleTP;
		String destinatario = fileToSend.getFileXML().getFileName().getDestinatario();
		// Update delle richieste contenute nel file
		for (int j = 0; j < elencoRichieste.length; j++)
		{
		    // The NPTS test here is case-sensitive. For NPTS only the NPTS notification flag is
		    // cleared. For any other destination, its OLO code is removed from the AOM to-notify
		    // value and added to the third-party completion value.
		    id_richiesta = elencoRichieste[j].getCodice_richiesta_recipient();
		    elencoRichieste[j].setId_richiesta(id_richiesta);
		    // Update del da notificare
		    if (destinatario.equals("NPTS"))
		    {
		    	//Per i file alla NPTS il da notificare va messo a zero
		    	richiestaRecDAO.updateNotificaNpts(id_richiesta, 0);
		    }
		    else
		    {
		    	da_notificare_AOM = richiestaRecDAO.loadDaNotificareAOM(id_richiesta);
		    	//Elimino il codice olo del destinatario dal da notificare
			    da_notificare_AOM = Func.stripCodiceOLO(da_notificare_AOM,Integer.toString(oloDAO.getCodOLO(destinatario)));
		    	richiestaRecDAO.updateNotificaAOM(id_richiesta, da_notificare_AOM);
		    	//Carico l'espletamento terze parti
		    	espleTP = richiestaRecDAO.loadEspletamentoTerzeParti(id_richiesta);
		    	//Aggiungo il codice olo del destinatario
		    	espleTP = Func.addCodiceOLO(espleTP,Integer.toString(oloDAO.getCodOLO(destinatario)));
		    	richiestaRecDAO.updateEspletamentoTerzeParti(id_richiesta, espleTP, true);
			}//else
		}
    }//aggiornaRichiesteDopoGenerazioneFile
}
