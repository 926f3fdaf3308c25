package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.NonExistantRequestException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreDonor;
import mnp.xml.senders.XMLSender;

/**
 * Classe figlia deputata alla gestione dei file di Notifica di Presa In Carico/Accettata/Scartata
 */
public class XMLFilePresaInCaricoController extends XMLFileMessageController {

	/**
	 * Costruttore
	 * @param configIF An instance of a class implementing mnp.crontab.config.am.XMLControllerConfigIF
	 * @param log An instance of a class extending the class mnp.log.ProcessLogger
	 * @throws Exception If the superclass constructor fails
	 * @see mnp.crontab.config.am.XMLControllerConfigIF
	 * @see mnp.log.ProcessLogger
	 */
	  public XMLFilePresaInCaricoController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		  super(configIF, log);
	  }

	  /**
	   * Metodo che controlla la congruit&agrave; della Notifica di Presa In Carico
	   * @param filexml stringa contenente il file XML
	   * @param tipofile tipologia del file XML
	   * @param nomefile nome del file XML
	   * @return Codice identificativo di avvenuto controllo formale;
	   * @throws Exception in caso di errori in fase di checkFileXML
	   */
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception
		{
	      // Any result other than "OK", compared ignoring case, gives code 8.
	      if( (Func.checkNotifica(fileXML,tipofile)).equalsIgnoreCase("OK") )
	         return 0;
	      return 8;
		}  //checkFileXMLFormat
	    
	    
	  /** Metodo per l'elaborazione delle statuizioni contenute in una risposta a un flusso XML di Porting
	   * Per ogni richiesta si pu&ograve; ottenere una statuizione di presa in carico, di scarto o di annullamento,
	   * in base alla quale si avanza lo stato della richiesta recipient
	   * @param fileXML An instance of a class implementing mnp.xml.parser.FileXML
	   * @throws Exception 
	   */
	  public void manageAcqFile(FileXML fileXML) throws Exception {

		  FileXMLDAO fileXMLDao = null;
		  RichiestaXMLAOM[] msgList = null;
		  RichiestaRecipient richRec = null;
		  
		  int imsgRichNotifica = -10;
		  int quanti = -10;
		  int stato_da = -10;
		  RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		  fileXMLDao = new FileXMLDAO();

		  // The file's da-scodare flag is set to 0 before any message is processed.
		  fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(),0);
			  
		  msgList = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
		  quanti =  msgList.length;

		  for (int i = 0; i < quanti; ++i)
			{
			  // A non-numeric value throws here and is not caught in the loop, so it also aborts
			  // the file midway.
			  imsgRichNotifica = Integer.parseInt(msgList[i].getStato_richiesta_notifica());
			  // The id is the recipient request code alone, with no operator prefix.
			  String id_richiesta = msgList[i].getCodice_richiesta_recipient();
			  msgList[i].setId_richiesta(id_richiesta);
			  int stato = -1;
			  try{
				  richRec = richRecDAO.loadRecipientRequest(id_richiesta);
				  if (richRec == null)
					  throw new NonExistantRequestException();
				  RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richRec);
				  boolean isPrjHoc = richRec.isPrjHoc();
					switch (imsgRichNotifica){
						case 6:
							// avanza richiesta in presa in carico
							if(isPrjHoc){
								throw new StateTransitionNotPossibleException("StatoRichiestaNotifica file di PRESAINCARICO non atteso");
							}
							stato = 6;
							recipientBO.avanzaStatoInPresaInCarico(msgList[i], fileXML, log);
							break;
						case 3:
						case 7:
						case 8:
							stato = 5;
							recipientBO.avanzaStatoInScartataPresaInCarico(msgList[i], fileXML, log);
							break;
						case 9:
							stato = 9;
							// A cancellation is applied only to a request in state 4. In any other
							// state the notification changes nothing.
							if (richRec.getStato()==4){
							  recipientBO.avanzaStatoInAnnullata(msgList[i], fileXML, log);
							}
							break;
						default:
							// This exception is not caught inside the loop. An unknown code
							// therefore aborts the whole file, after the earlier messages have
							// already been applied.
							throw new Exception("codice richiesta notifica non ammesso");

					}
			  }catch (NonExistantRequestException ne) {
				// A missing recipient request is only logged as 0055, and the loop moves on to the
				// next message.
				log.write("0055",id_richiesta);
			}catch (StateTransitionNotPossibleException e) {
				log.write("9999", new StringBuffer().append(id_richiesta).append(" - ").append(e.getMessage()).toString());
			}
		  }
	  } //manageAcqFile

	  /** Metodo per la spedizione al recipient del file XML di Notifica di Presa In Carico/Accettata/Scartata. In questa routine una parte importante
	   *  la svolge la variabile <tt>num_invii</tt>: se <tt>(num_invii == 1)</tt> e il file non &egrave; inviato sul canale alternativo,
	   *  per ogni statuizione di presa in carico si avanza lo stato della relativa richiesta donor; quindi si procede alla spedizione del file
	   * @param fileXML An instance of a class implementing mnp.xml.parser.FileXML
	   * @throws Exception 
	   */
	  @Override
	protected void invioFile(FileXML fileXML) throws Exception
	  {

		  int num_invii = -1;
		  String nomeFile = null;
		  
		  try //try generale
		  {
		  	try //try spedizione_file
	       	{

		  		//Dati propri del file
		  		nomeFile=fileXML.getFileName().getNomeFile(); 
		  		int tipoFile = fileXML.getTipo_file();
		  		String tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);

		  		// update prima della spedizione
		  		log.write("9999", new StringBuffer("Eseguo update NomeFile:").append(nomeFile).append(";TipoFile: ").append(tipoFile).append(";TipoProcesso: ").append(tipoProcesso).toString());

				fileXMLDAO.setDaInviare(nomeFile, 2);
		  		fileXMLDAO.setDataInvioFile(nomeFile);
	            // The send date is set before the counter here. num_invii is still read after the
	            // increment, so 1 means the first send. A retry after a failed send skips the
	            // donor advancement.
	            num_invii = fileXMLDAO.incrementaInvii(nomeFile);

	            String destinatario = fileXML.getFileName().getDestinatario();

	      	    int imsgRichNotifica = -1;
	      	    RichiestaDonorDAO richDonorDAO = new RichiestaDonorDAO();
	      	    RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
	      	    RichiestaDonorBO donorBO = null;

	      	    String id_richiesta = null;
	      	    //Avanzamento solo al primo invio e se non si usa il canale alternativo
	      	    boolean condizionePerAvanzamentoDiStato = num_invii == 1 && !fileXML.getIsCanaleAlternativo();
				if(condizionePerAvanzamentoDiStato)
	      	    {	      	   
					  for (int i = 0; i < elencoRichieste.length; i ++){ // ciclo sulle richieste
	        	
	        		    // Riprendo i dati della richiesta
		                imsgRichNotifica = Integer.parseInt(elencoRichieste[i].getStato_richiesta_notifica());

					    //L'id richiesta è composto dal destinatario e dal codice richiesta recipient
					    id_richiesta = fileXML.getFileName().getDestinatario()+"_"+elencoRichieste[i].getCodice_richiesta_recipient();
					    elencoRichieste[i].setId_richiesta(id_richiesta);
		                //Avanzamento di Stato
		                // Solo se è una statuizione di PRESAINCARICO
		                if(imsgRichNotifica == 6){
		                	donorBO = new RichiestaDonorBO(id_richiesta);
		                	try {
							    donorBO.avanzaStatoInPresaInCarico(fileXML, log);
						    } catch(StateTransitionNotPossibleException ex) {
						    	log.write("9999", "Impossibile transire di stato per la richiesta: " + id_richiesta);
						    }
		           		}//if
	        	  }//for
	      	    }// if condizionePerAvanzamentoDiStato
	            
				log.write("9999", new StringBuffer("Eseguo spedizione effettiva NomeFile:").append(nomeFile).toString());
				XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
	            
	   		} //try spedizione file 
	   		catch(InterruptedIOException tex){
	   			log.write("0076", new StringBuffer().append(nomeFile).append(", reason: ").append(tex.getMessage()).toString());
	   			throw tex;
	   		} catch(IOException ioex) {
	       		ioex.printStackTrace();
	       		log.write("0072", new StringBuffer().append(fileXML.getFileName().getNomeFile()).append(" - ").append(fileXML.getFileName().getMittente()).toString());
	       		throw ioex;
	       	} catch(Exception ex){
		  		log.write("0075", fileXML.getFileName().getNomeFile());
		  		ex.printStackTrace();
		  		throw ex;
		  	}
		  	
		  }finally
		  {

		  }
		  
	  }//invio
	  
	  
	/**
	 * Metodo per la generazione del flusso XML contenente le informazioni relative alle risposte alle richieste di Porting
	 * @return un FileXMLToProcess[] contenente i flussi XML da processare
	 * @throws Exception If XML generation fails
	 * @see mnp.xml.senders.NotificatoreDonor
	 */
	public FileXMLToProcess[] generaXML() throws Exception
    {
		FileXMLToProcess[] ret = null;
		NotificatoreDonor genDonor = new NotificatoreDonor(configIF);
    	FileXML[] fXML = genDonor.generazioneXMLFiles();
    	// A null result from the generator is returned as null, not as an empty array.
    	if(fXML == null)
    		return null;
    	ret = new FileXMLToProcess[fXML.length];
    	for(int i=0;i<fXML.length;i++)
    	{
    		ret[i] = new FileXMLToProcess();
    		ret[i].setFileXML(fXML[i]);
    		// Every generated file is tagged with process type "D".
    		ret[i].setTipoProcesso("D");
    	}
    	return ret;
    }
	 
	/**
	 * Metodo in cui si aggiornano le richieste dopo la generazione e l'invio di un messaggio/file XML
	 * @param fileToSend the flow to be processed
	 */    
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception
    {
        RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileToSend.getFileXML().getOggettoRichiestaSeq();
        String id_richiesta;
        int imsgRichNotifica = -1;
        RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
        
        // Update del flag da inviare delle richieste donor
        for (int j = 0; j < elencoRichieste.length; j++)
        {
 			// A non-numeric code throws here and stops the loop, with the earlier rows already
 			// updated.
 			imsgRichNotifica = Integer.parseInt(elencoRichieste[j].getStato_richiesta_notifica());
 			// The id is the recipient operator code, then "_", then the recipient request code.
 			// Code 9 clears the duplicate-send flag, and every other code clears the normal send
 			// flag.
 			id_richiesta = new StringBuffer().
							append(elencoRichieste[j].getCodice_operatore_recipient()).
							append("_").
							append(elencoRichieste[j].getCodice_richiesta_recipient()).
							toString();
			elencoRichieste[j].setId_richiesta(id_richiesta);
            if (imsgRichNotifica == 9)
            {
                richiestaDonorDAO.updateDa_inviare_dup(id_richiesta,0);
            }
            else
            {
            	richiestaDonorDAO.updateDa_inviare(id_richiesta,0);
            }//else
        }
    }//aggiornaRichiesteDopoGenerazioneFile

}
