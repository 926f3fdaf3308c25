/*
 * Runs the XML file exchange as a singleton: timers build outgoing files per type, queued
 * notification messages drive sending and incoming acquisition, and most incoming files are
 * answered with an acknowledgement. manageCreazioneFileXML saves generated files and enqueues OUT
 * messages, and handleMessage dispatches dequeued messages to the send or acquire path.
 * acquisisciFileXML validates raw XML and enqueues its ack and its IN message. All paths share one
 * configIF, which gates enablement, time windows and priorities, and one fileXMLDAO, whose
 * per-file states (1 to process, 3 postponed) link the queues to the restore and recovery passes.
 * The first getInstance call must supply a configuration.
 */
package mnp.systemcontroller.xml;

import it.zentera.crontab.config.ActivationInterval;
import it.zentera.crontab.utility.EventTime;
import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.OloDAO;
import mnp.exception.SystemDisabledException;
import mnp.exception.WaitException;
import mnp.exception.xml.NotValidXMLException;
import mnp.exception.xml.XMLCriticalException;
import mnp.jms.MessageHandler;
import mnp.log.ProcessLogger;
import mnp.objects.Acknowledge;
import mnp.objects.FileXMLToProcess;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ProcessMapper;
import mnp.objects.XMLNotificationMessage;
import mnp.objects.dao.AggEvasioneRec;
import mnp.objects.dao.Olo;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.systemcontroller.timer.XMLTimerEvent;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerIF;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class XMLController extends SystemController{
	/**
	 * Log code passed to logInit in the constructor.
	 */
	private static final String  codiceLog= "XA";
	protected String versione = "2.0.9.1";
	private XMLFileControllerFactory xmlFactory;
	private FileXMLDAO fileXMLDAO;
	/**
	 * Created by the first successful getInstance call; later calls return it and ignore their
	 * configIF argument.
	 */
	private static XMLController onlyInstance;
	/**
	 * File types for which initTimer tries to arm a building timer. Type 8 is absent because the
	 * code treats 8 as an acknowledgement, which manageCreazioneFileXML also rejects.
	 * initBuildingTimer reads Resources.getTimeOutMask()[type-1], so the mask needs at least 12
	 * entries to cover type 12.
	 */
	private int[] tipiFile = {1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12};
	/**
	 * Read afresh by every gate, window and priority lookup, so a configuration swapped in by
	 * updateConfiguration applies from the next message onwards.
	 */
	private XMLControllerConfigIF configIF;
	/**
	 * Costruttore della classe
	 */
	private XMLController(XMLControllerConfigIF configIF)throws Exception{
		
		super();
		// fileXMLDAO and logInit run before the null check. A null configuration throws
		// InstantiationException out of the constructor, so onlyInstance stays null and a later
		// getInstance call can retry with a real configuration.
		try{
			fileXMLDAO = new FileXMLDAO();
			logInit(codiceLog);
			
			if (configIF==null){
				throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller "+this.getClass().getName());
			}else{
				this.configIF= configIF;
			}
			System.out.println("StartUp: propriet\u00e0 oggetto di configurazione: "+this.configIF);
			System.out.println("\nMaxRequests="+this.configIF.getMaxRequests()+
								"\nMaxTimeOut="+this.configIF.getMaxTimeOut()+
								"\nAbilitazione="+this.configIF.getAbilitazione());
			
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * Arms one building timer per entry of tipiFile and then the rollback timers. A failure on any
	 * type skips the remaining types and the rollback timers, and is rethrown.
	 */
	protected void initTimer() throws Exception{
		try{
			System.out.println("..............Inizializzazione Timers");
			for (int i=0;i<tipiFile.length;i++)
				initBuildingTimer(tipiFile[i]);
			initRollbackTimers(true);
		}catch (Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Restituisce l'istanza di default del controller XMLController() del Singleton XMLController.class
	 * @return oggetto XMLController() singleton
	 * @throws Exception
	 */
	public static XMLController getInstance() throws Exception{
		// Passes null, so this works only after an instance already exists; on a first call it
		// ends in the constructor's InstantiationException.
		return getInstance(null);
	}
	
	/**
	 * Hook che Istanzia il controller per i file XML con le specifiche di configurazione fissate 
	 * @param configIF
	 * @return oggetto XMLController() singleton
	 * @throws Exception
	 */
	public static XMLController getInstance(XMLControllerConfigIF configIF) throws Exception {
		
		if (onlyInstance == null)
			onlyInstance = new XMLController(configIF);
		return onlyInstance;
	
	}
	
	public void handleMessage(NotificationMessage messaggio) throws WaitException, SystemDisabledException,Exception {
		int notificationtype=-1;
		XMLNotificationMessage msg = (XMLNotificationMessage) messaggio;
		log.write("6900", versione+"NOME FILE = ["+msg.getNomeFile()+"]");
		// processaSpedizioneFileXML records a message ID after a successful send. A message whose
		// ID is already recorded is therefore treated as a redelivery: it is logged and dropped
		// without touching the file.
		if(checkJMSMessageID(messaggio.getMessageID())){
			log.write("0077", Func.getFieldDescription(messaggio));
			log.write("6902", "NOME FILE = ["+msg.getNomeFile()+"]");
			return;
		}
		// A non-numeric notification type throws NumberFormatException to the caller. Unknown
		// numeric types are only logged.
		notificationtype =  Integer.parseInt(messaggio.getNotificationType());
		log.write("9999", " TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
		switch (notificationtype) {
			case NotificationMessageIF.NotificationType_XML_OUT:
				processaSpedizioneFileXML(messaggio);
				break;
			case NotificationMessageIF.NotificationType_XML_IN:
				processaAcquisizioneFileXML(messaggio);
		    	break;
			default:
				// tipo notifica non previsto
				log.write("9999", Func.getFieldDescription(messaggio));
				break;
		}
	}
	
	private void processaSpedizioneFileXML(NotificationMessage messaggio) throws WaitException, SystemDisabledException,Exception {
		XMLFileControllerIF xmlFileController=null;
		FileXML fileXML=null;

		XMLNotificationMessage msg = (XMLNotificationMessage) messaggio;
		
		// Goes false when either the base controller gate or the OUT time window refuses. That
		// branch marks the file postponed (state 3) instead of sending it.
		if (messaggioDaScodare(messaggio)){
			// Checked only after the window test passes. A disabled system throws
			// SystemDisabledException without changing the file's state.
			if (!configIF.getAbilitazione()){
				//se il sistema e' disabilitato non segnalo nulla al Provisioner
				log.write("9999","Sistema disabilitato");
				log.write("6902", "NOME FILE = ["+msg.getNomeFile()+"]");
				throw new SystemDisabledException();
			}

			try{
				// Flag 0 selects the outgoing table. A missing row becomes a plain Exception and
				// goes through the generic handler, which writes 6903.
				fileXML = fileXMLDAO.getFileXMLByName(msg.getNomeFile(),0);
				if(fileXML==null)
					throw new Exception("File XML "+msg.getNomeFile()+" non presente sul DB");

				// Only the first element of the send state is used. 1 sends the file, 0 or 3 are
				// logged and skipped, and any other value ends the method with no log entry.
				int da_inviare = fileXMLDAO.getStatoInvioFile(msg.getNomeFile())[0];
				if (da_inviare == 1){
					// The controller is chosen by the message's file type, not by the type stored
					// with the file.
					xmlFileController = XMLFileControllerFactory.getXMLFileController(msg.getTipoFile(),log);
					
					int tipo_file= msg.getTipoFile();
					String operatoreDestinatario = null;
					boolean abilitato = true;
					
					// For an acknowledgement, the operator checked is the sender field of its file
					// name. The enablement lookup also takes the type of the file the ack answers,
					// found among incoming files (flag 1) or else in the discard history.
					if(tipo_file==8){ 
						operatoreDestinatario=fileXML.getFileName().getMittente();
						int tipoFileRiferito = -1;
						tipoFileRiferito  = getTipoFileRiferito(msg.getNomeFile(), fileXML.getFileName().getNomeFile_riferito(),1);	
						abilitato = this.configIF.getAbilitazioneFiledaOperatore(msg.getTipoFile(),operatoreDestinatario,tipoFileRiferito);
					}else{
						operatoreDestinatario=fileXML.getFileName().getDestinatario();
						abilitato = this.configIF.getAbilitazioneFiledaOperatore(msg.getTipoFile(),operatoreDestinatario);
					}

					// A disabled operator raises WaitException, which the first handler logs and
					// rethrows with the file state left unchanged.
					if (!abilitato)
						throw new WaitException("Operatore disabilitato per il tipo file specificato");
					
					xmlFileController.sendFile(fileXML);
					
					// Recorded only after sendFile returns. A failed send leaves the ID
					// unrecorded, so a redelivered message is processed again rather than dropped
					// by handleMessage.
					insertJMSMessageID(messaggio.getMessageID());
					log.write("6902", "NOME FILE = ["+msg.getNomeFile()+"]");
				}else if (da_inviare == 0 || da_inviare == 3){
					// provo ad elaborare un file XML da inviare postecipato/annullato
					log.write("0078", "NOME FILE = ["+msg.getNomeFile()+"]");
					log.write("6902", "NOME FILE = ["+msg.getNomeFile()+"]");
				}
			}catch(WaitException re){
				log.write("9999", "NOME FILE = ["+msg.getNomeFile()+"] MOTIVO: "+re.getMessage());
				log.write("6902", "NOME FILE = ["+msg.getNomeFile()+"]");
				throw re;
			}catch(InterruptedIOException ex){
				//thread interrotto: su log scrivo che non ho concluso il file e notifico JMS
				log.write("6902", "NOME FILE = ["+msg.getNomeFile()+"]");
		    	throw ex;
			}catch(Exception ex){
				//gestione errore
				ex.printStackTrace();
				log.write("6903", "NOME FILE = ["+msg.getNomeFile()+"]");
				throw ex;
			}catch(Throwable t){
				//gestione errore
				t.printStackTrace();
				log.write("6903", "NOME FILE = ["+msg.getNomeFile()+"]");
				throw new Exception(t.getMessage());
			}
		}else{
			try{
				//nel caso il messaggio sia posticipato (per finestra temporale) si cambia il flag a posticipato finestra temporale
				log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, FILE: ["+msg.getNomeFile()+" - "+msg.getTipoFile()+ "]");
				// State 3 is what getFileToInsert(1) selects, so manageQueueRestore re-enqueues
				// this file once its window is open.
				fileXMLDAO.setDaInviare(msg.getNomeFile(), 3);	
				log.write("6902", "NOME FILE = ["+msg.getNomeFile()+"]");
				}catch (Exception ex){
					ex.printStackTrace();
					log.write("6903", "NOME FILE = ["+msg.getNomeFile()+"]");
					throw ex;
				}
			
		}
		
	}

	/**
	 * Mirrors processaSpedizioneFileXML for incoming files. Flag 1 selects the incoming table, the
	 * dequeue state replaces the send state, manageAcqFile replaces sendFile, and no operator
	 * check is made.
	 */
	private void processaAcquisizioneFileXML(NotificationMessage messaggio) throws WaitException, SystemDisabledException,Exception {
		XMLFileControllerIF xmlFileController=null;
		FileXML fileXML=null;

		XMLNotificationMessage msg = (XMLNotificationMessage) messaggio;
		
		if (messaggioDaScodare(messaggio)){
			if (!configIF.getAbilitazione()){
				//se il sistema e' disabilitato non segnalo nulla al Provisioner
				log.write("9999","Sistema disabilitato");
				log.write("6902", "NOME FILE = ["+msg.getNomeFile()+"]");
				throw new SystemDisabledException();
			}

			try{
				fileXML = fileXMLDAO.getFileXMLByName(msg.getNomeFile(),1);
				if(fileXML==null)
					throw new Exception("File XML "+msg.getNomeFile()+" non presente sul DB");

				int da_scodare = fileXMLDAO.getDaScodareFileXmlIn(msg.getNomeFile());
				if (da_scodare == 1){
					xmlFileController = XMLFileControllerFactory.getXMLFileController(msg.getTipoFile(),log);
					
					xmlFileController.manageAcqFile(fileXML);
					
					log.write("6902", "NOME FILE IN= ["+msg.getNomeFile()+"]");
				}else if (da_scodare == 0 || da_scodare == 3){
					// provo ad elaborare un file XML da acquisire postecipato/annullato
					log.write("0078", "NOME FILE IN= ["+msg.getNomeFile()+"]");
					log.write("6902", "NOME FILE IN= ["+msg.getNomeFile()+"]");
				}
			}catch(WaitException re){
				log.write("9999", "NOME FILE IN= ["+msg.getNomeFile()+"] MOTIVO: "+re.getMessage());
				log.write("6902", "NOME FILE IN= ["+msg.getNomeFile()+"]");
				throw re;
			}catch(Exception ex){
				//gestione errore
				ex.printStackTrace();
				log.write("6903", "NOME FILE IN= ["+msg.getNomeFile()+"]");
				throw ex;
			}catch(Throwable t){
				//gestione errore
				t.printStackTrace();
				log.write("6903", "NOME FILE IN= ["+msg.getNomeFile()+"]");
				throw new Exception(t.getMessage());
			}
		}else{
			try{
				//nel caso il messaggio sia posticipato (per finestra temporale) si cambia il flag a posticipato finestra temporale
				log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, FILE IN: ["+msg.getNomeFile()+" - "+msg.getTipoFile()+ "]");
				// Marks the incoming file postponed (3) so that getFileToInsertIn(1) inside
				// manageQueueRestore picks it up later.
				fileXMLDAO.setDaScodareFileXmlIn(msg.getNomeFile(), 3);	
				log.write("6902", "NOME FILE IN = ["+msg.getNomeFile()+"]");
				}catch (Exception ex){
					ex.printStackTrace();
					log.write("6903", "NOME FILE = ["+msg.getNomeFile()+"]");
					throw ex;
				}
			
		}
		
	}

	
	/**
	 * Entry point for a received file. It replaces the header, runs acquisizioneFile and, whatever
	 * the outcome, writes an audit record through Tracer.
	 */
	public void acquisisciFileXML(String filexml,String tipofile,String filename) throws XMLCriticalException,Exception{
		//viene buttato via tutto l'header del file XML
		filexml = filexml.substring(filexml.indexOf("<",filexml.indexOf("<FILENAME>")),filexml.length());
		
		//controllo se e' un ack
		boolean isAck= (filexml.indexOf("ACKNOWLEDGE")>0);
		
		//attacco header da configurazione interna
		if(isAck){ 
			String header = Resources.getXMLAckHeader();
			filexml=header+filexml;
		}else{
			String header = Resources.getXMLRequestHeader();
			filexml=header+filexml;
		}
		
		// Set only when acquisizioneFile returns normally. The finally block turns it into result
		// 0/OK or -1/KO for the audit record, and any exception from acquisizioneFile keeps
		// propagating afterwards.
		boolean acquisizioneFatta = false;
		try{
			acquisizioneFile(filexml,filename,tipofile);
			acquisizioneFatta=true;
		}finally{
			int azione = ActionLogMapping.RicezioneFileXml;
			try{
				SessionInfo sI = new SessionInfo(InetAddress.getLocalHost().getHostAddress(), InetAddress.getLocalHost().getHostName(), null, null, null, null, null, "BEA", null);
				Map params = new HashMap();
				params.put("Tipo file", tipofile);

				String oggetto = "Nome File = "+filename;
				
				
				Azione action = new Azione(azione, params, (acquisizioneFatta?0:-1), oggetto,(acquisizioneFatta?"OK":"KO"));
				Tracer.log(sI, action);
			}catch(Exception e){
				System.err.println("Errore nel log di sicurezza per l'azione  : "+ azione);
				e.printStackTrace();
			}
		}
	}
		
	/**
	 * Validates and stores one incoming file and decides its reply. The code returned by
	 * checkFileXML picks the path: 0 stores the file; 1, 2 and 4 discard it with no ack; 3 and 5
	 * to 9 discard it and send an ack carrying the discard cause text; 1000 records a repeated
	 * name; any other code throws. Invalid XML is discarded with cause 0 and answered with the
	 * validator's message.
	 */
	private void acquisizioneFile(String fileXMLStringa,String nomeFile,String tipoFile) throws Exception{
		XMLFileControllerIF xmlFileController=null;
		String validityMsg=null;
		String processo=null;
		FileXML file=null;
		FileXML fileRiferito=null;
		String nomeFileRiferito=null;
		boolean skip = false;
		
		int code = 0;
		int tipoFileInt = -10;
			try{
				// Default process, kept when the type is 8 and the referenced file is not found
				// among outgoing files.
				processo = "D";
				try{
					// If parsing fails, tipoFileInt stays -10, and that value is what scartaFile
					// receives with cause 10.
					tipoFileInt = Integer.parseInt(tipoFile);
					xmlFileController = XMLFileControllerFactory.getXMLFileController(tipoFileInt,log);
					
					if(tipoFileInt!=8){
						processo = ProcessMapper.getProcessoByFileIn(tipoFileInt);
					}
				}catch(Exception ex){
					log.write("9999", "TIPOFILE:"+tipoFileInt+" NON VALIDO PER IL FILE XML "+nomeFile);
					try{
						fileXMLDAO.scartaFile(nomeFile, 10, 0,tipoFileInt);
						log.write("6906", 	nomeFile+" "+ 10);
					}catch(Exception ex1){
						ex1.printStackTrace();	
					}
					throw new XMLCriticalException();
				}
							
				try{
					// A critical validation failure is discarded with cause 10 and then rethrown.
					// A failure of that discard is only printed.
					code =xmlFileController.checkFileXML(fileXMLStringa,tipoFile,nomeFile);
				}catch (XMLCriticalException ex){
					try{
						fileXMLDAO.scartaFile(nomeFile,10, 0,tipoFileInt);
						log.write("6906", 	nomeFile+" "+ 10);
					}catch(Exception ex1){
						ex1.printStackTrace();
					}
					throw ex;
				}
				file = xmlFileController.getFileXML();
				
				// For an ack, the referenced file is looked up among outgoing files (flag 0), and
				// the process then follows that file's type.
				if(tipoFileInt==8){
					//un file di acknowledge
					//recupero l'oggetto fileRiferito
					fileRiferito = fileXMLDAO.getFileXMLByName(file.getFileName().getNomeFile_riferito(),0);
					if(fileRiferito!=null){
						nomeFileRiferito=fileRiferito.getFileName().getNomeFile();
						processo = ProcessMapper.getProcessoByFileIn(fileRiferito.getTipo_file());
					}
				}
				
				switch (code){
				case 0:
					
					try{
						if(tipoFileInt!=8){
							//salvo il fileXML ma senza salvare il file
							fileXMLDAO.salvaFileXMLIn(file,processo,0,1);
						}else{
							//aggiorno anche il file riferito ma senza notificare il provisioning
							fileXMLDAO.salvaFileACKIn(file, processo, 0);
						}
						log.write("6908",nomeFile);
					}catch(SQLException sqlEx){
						int cod = sqlEx.getErrorCode();
						if(cod!=1){
							sqlEx.printStackTrace();
							throw sqlEx;
						}
						//FILE XML IN TUTTO DUPLICATO in quanto trovato lo stesso fileXML
						fileXMLDAO.scartaFile(nomeFile,1,0,file.getTipo_file());	
						log.write("6906",	nomeFile+" "+ 1);
						skip=true;
					}
					if(!skip){
						if(tipoFileInt!=8){
							generazioneACK(nomeFile,null,processo);
							//inserisce in coda di elaborazione per eventuali aggiornamenti di stato
							gestioneAcquisizioneFile(file,processo);
						}
					}
					// Runs even when skip was set, so a duplicate ack still updates the file it
					// refers to.
					if(tipoFileInt==8){
						// Only the first element of the request sequence is read, and its result
						// is compared with OK ignoring case.
						boolean ackOK = (((Acknowledge) file.getOggettoRichiestaSeq()[0]).getRisultato()).equalsIgnoreCase("OK");
						if(ackOK){
							// An OK ack sets the referenced file's send state to 0, which
							// processaSpedizioneFileXML skips if a message for that file is
							// dequeued.
							fileXMLDAO.setDaInviare(file.getFileName().getNomeFile_riferito(), 0);
						}else{
							log.write("6910"," "+nomeFile+" RIFERITO A: "+nomeFileRiferito);
							//controllo che non sia stato superato il numero massimo di reinvii
							if(fileXMLDAO.getNumeroInviiXML(nomeFileRiferito)<Resources.getNumeroMaxReinvii()){
								log.write("9999", " Ottengo file riferito");
								fileXMLDAO.setDaInviare(nomeFileRiferito, 1);
								log.write("9999", " Setto da inviare");
								FileXMLToProcess fileTosend = new FileXMLToProcess();
								fileTosend.setFileXML(fileRiferito);
								fileTosend.setTipoProcesso(processo);
								insertFileToSend(fileTosend);
								log.write("9999", " inserito in coda");
								log.write("0046", nomeFileRiferito);
							}else{
								log.write("6911"," "+nomeFileRiferito);
							}
						}
					}
					break;
				// These codes are discarded without any ack.
				case 1:
				case 2:
				case 4:
					//non salvo il file sul DB
					//Scarto il fileXML in quanto uno di quelli in elenco
					fileXMLDAO.scartaFile(nomeFile,code,0,file.getTipo_file());	
					log.write("6906",	nomeFile+" "+ code);	
					break;
				case 3:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					//Scarto il fileXML in quanto uno di quelli in elenco
					fileXMLDAO.scartaFile(nomeFile,code,0,file.getTipo_file());	
					// The ack text is the stored description of the same discard code.
					generazioneACK(nomeFile,fileXMLDAO.getDescCausaleScarto(code),processo);
					log.write("6906",	nomeFile+" "+ code);	
					break;
				case 1000:
					//Ho trovato il nome del file gi\u00e0 presente nel DB
					fileXMLDAO.inserisciFileRipetuto(nomeFile);
					log.write("6907", nomeFile);
					break;
				default:
					System.out.println("Codice di ritorno per controllo files xml non atteso");
					throw new Exception();
				}
			}catch(NotValidXMLException ex){
				validityMsg = ex.getMessage();	
				log.write("9999", "FILE XML NON VALIDO "+nomeFile+" CAUSA: "+validityMsg);
				// Cause 0 is used both for the discard and as the key for the default ack text
				// when the exception has no message.
				fileXMLDAO.scartaFile(nomeFile,0,0,tipoFileInt);	
				// Acks that fail validation are discarded without a reply ack.
				if(tipoFileInt!=8){
					String causale;
					if(validityMsg!=null){
						// The text is cut to 2000 characters and then, if longer than 128, to 127.
						// A 300-character message becomes 127, a 129-character one also 127, and
						// one of exactly 128 is kept whole.
						if(validityMsg.length()>2000){
							causale = validityMsg.substring(0, 2000);
						}else{
							causale = validityMsg;
						}
					}else{
						causale = fileXMLDAO.getDescCausaleScarto(0);
					}
					if(causale.length()>128){
						causale=causale.substring(0,127);
					}
					generazioneACK(nomeFile,causale,processo);
				}
			}catch (Exception ex){
				ex.printStackTrace();
				throw ex;
			}
	
	}
	
	/**
	 * Builds an OUT message with its configured priority and puts it on the queue. Exceptions are
	 * printed and rethrown.
	 */
	public void insertFileToSend(FileXMLToProcess fileToSend) throws Exception{
		XMLNotificationMessage message=null;
		
		try{
			 message=costruisciNotificationMessageOut(fileToSend);
			 inserisciInCodaOut(message);
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		} 
	}

	/**
	 * IN counterpart of insertFileToSend, used for newly accepted files and by recovery.
	 */
	private void insertFileToAcq(FileXMLToProcess fileToAcq) throws Exception{
		XMLNotificationMessage message=null;
		
		try{
			 message=costruisciNotificationMessageIn(fileToAcq);
			 inserisciInCodaIn(message);
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		} 
	}


	
	
	/**
	 * For a non-ack file, the priority depends on its type and process. For an ack (type 8), it
	 * depends on the process and on the type of the file the ack answers, found among incoming
	 * files (flag 1) or in the discard history; a failed lookup aborts the message.
	 */
	private XMLNotificationMessage costruisciNotificationMessageOut(FileXMLToProcess fileToSend) throws Exception{
		String nome_file = null;
		int tipo_file=-1;
		XMLNotificationMessage message=null;
		String tipo_processo=null;
		
		try{
			 nome_file = fileToSend.getFileXML().getFileName().getNomeFile();
			 tipo_file = fileToSend.getFileXML().getTipo_file();
			 tipo_processo = fileToSend.getTipoProcesso();
			 
			 message = new XMLNotificationMessage();
			 message.setSystemProvider(NotificationMessageIF.SystemProvider_XML);
			 message.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_XML_OUT));
			 message.setNomeFile(nome_file);
			 message.setTipoFile(tipo_file);
			 message.setProcessType(tipo_processo);
			 
			 int prio = -1;
			 //per gli ack la priorita' dipende dal tipo del file riferito
			 if(tipo_file==8){
				 String nome_file_rif = fileToSend.getFileXML().getFileName().getNomeFile_riferito();
				 int tipo_file_rif = getTipoFileRiferito(nome_file, nome_file_rif,1);
                 prio = configIF.getPrioritaXML(8, tipo_processo, tipo_file_rif);	
                 log.write("9999", "imposto priorita' XML tipo_file:"+tipo_file+";tipo_file_rif:"+tipo_file_rif+";tipo_processo:"+tipo_processo+";priorita':"+prio);
			}else{
				 prio=configIF.getPrioritaXML(tipo_file,tipo_processo);
				 log.write("9999", "imposto priorita' XML tipo_file:"+tipo_file+";tipo_processo:"+tipo_processo+";priorita':"+prio);
			 }
			 message.setPriority(prio);
		}catch (Exception ex){
			throw ex;
		}
			 
		return message;
	}

	/**
	 * No ack branch here: the incoming priority comes from getPrioritaXMLIn with just the file
	 * type and process.
	 */
	private XMLNotificationMessage costruisciNotificationMessageIn(FileXMLToProcess fileToAcq) throws Exception{
		String nome_file = null;
		int tipo_file=-1;
		XMLNotificationMessage message=null;
		String tipo_processo=null;
		
		try{
			 nome_file = fileToAcq.getFileXML().getFileName().getNomeFile();
			 tipo_file = fileToAcq.getFileXML().getTipo_file();
			 tipo_processo = fileToAcq.getTipoProcesso();
			 
			 message = new XMLNotificationMessage();
			 message.setSystemProvider(NotificationMessageIF.SystemProvider_XML);
			 message.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_XML_IN));
			 message.setNomeFile(nome_file);
			 message.setTipoFile(tipo_file);
			 message.setProcessType(tipo_processo);
			 
			 int prio = -1;
			 prio=configIF.getPrioritaXMLIn(tipo_file,tipo_processo);
			 log.write("9999", "imposto priorita' XML tipo_file:"+tipo_file+";tipo_processo:"+tipo_processo+";priorita':"+prio);
			 message.setPriority(prio);
		}catch (Exception ex){
			throw ex;
		}
			 
		return message;
	}

	
	private void inserisciInCodaOut(XMLNotificationMessage message) throws Exception{
		MessageHandler messageHandler = null;
		try{
			messageHandler =  MessageHandler.getInstance();
			// The tipo_file property is attached only on the outgoing queue; inserisciInCodaIn
			// sends messages without properties.
			Hashtable prop = new Hashtable();
			prop.put("tipo_file",String.valueOf(message.getTipoFile()));
			messageHandler.insertQueue(message,prop);
		}catch(Exception ex){
			throw ex;
		}
	}

	private void inserisciInCodaIn(XMLNotificationMessage message) throws Exception{
		MessageHandler messageHandler = null;
		try{
			messageHandler =  MessageHandler.getInstance();
			messageHandler.insertQueue(message);
		}catch(Exception ex){
			throw ex;
		}
	}

	public ProcessLogger getLog() {
		return log;
	}
	
	/* (non-Javadoc)
	 * @see mnp.systemcontroller.SystemController#getNextRollbackTimerDelay(boolean)
	 */
	protected long getNextRollbackTimerDelay(boolean forceImmediate) throws Exception{
		// ASAP_DELAY is read as seconds and converted to milliseconds. With forceImmediate this is
		// the whole delay.
		long delay = Long.parseLong(Resources.getASAP_DELAY())*1000;
		ActivationInterval nextXMLInterval = null;
		try{
			if(forceImmediate){
				System.out.println("delay di boot=["+delay+"]");
			}else{
				nextXMLInterval = configIF.getNextActivationInterval();
				SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
				// The start time is the interval's start formatted as HH:mm, with seconds forced
				// to 00.
				String startTime = timeFormatter.format(nextXMLInterval.getFrom().getTime())+":00";
				System.out.println("startTime = ["+startTime+"]");
				Date now= new Date();
				EventTime et_now= new EventTime(now);
				Date prossimaSchedulazione = null;
				// If the current EventTime is after the interval start, the target moves to
				// tomorrow at that hour; otherwise it is today.
				if(et_now.after(nextXMLInterval.getFrom())){
					//prossima schedulazione domani all'ora di inizio dell'intervallo
					prossimaSchedulazione=DateUtils.getTomorrowWithHour(startTime);
				}else{
					//prossima schedulazione oggi all'ora di inizio dell'intervallo
					prossimaSchedulazione=DateUtils.getTodayWithHour(startTime);
				}
				
				System.out.println("prossimaSchedulazione = ["+prossimaSchedulazione+"]");
				System.out.println("delay =["+prossimaSchedulazione.getTime()+"] - ["+now.getTime()+"] + ["+delay+"]");
				// The delay is the milliseconds to the target plus the ASAP margin. With
				// ASAP_DELAY 30 and the target one hour away: 3,600,000 + 30,000 = 3,630,000 ms.
				delay = prossimaSchedulazione.getTime()-now.getTime()+delay;
				System.out.println("result delay =["+delay+"]");
			}
		}catch (Exception ex){
			throw ex;
		}
		return delay;
		
	}
	
	private void initBuildingTimer(int tipo_file) throws Exception{
		TimerEvent event;
		int[] timeoutMask;
		try{
			//Controllo se devo inizializzare o no il timer 
			timeoutMask = Resources.getTimeOutMask();
			// The mask is indexed by type minus 1. Any value other than 1 leaves that type without
			// a building timer.
			if(timeoutMask[tipo_file-1]==1){
				int delay = (int)configIF.getMaxTimeOut();
				System.out.println("Setto timer: "+tipo_file+", delay="+delay);
				// Every type shares the same configured delay. Event ID 10 is the one onTimeEvent
				// and rescheduleTimerEvent route to file building, and the type travels as the
				// Integer parameter.
				event = new XMLTimerEvent(10,Integer.valueOf(tipo_file));
				setTimer(event, delay);
			}else{
				System.out.println("Timer per tipo_file = "+tipo_file+" disabilitato. Per riabilitare modificare la maschera nel file di properties");
			}
		}catch(Exception ex){
			log.write("9999", "Errore durante InitTimer,causa:"+ex.getMessage());			
			ex.printStackTrace();
			throw ex;
		}
	}
    
	public boolean onTimeEvent(TimerEvent event)throws Throwable{
		XMLTimerEvent xmlEvent = null;
		// The base controller sees the event first. Only events it does not claim (false) are
		// handled here.
		boolean ret = super.onTimeEvent(event);
		if (ret){
			return true;
		}
		System.out.println("onTimeEvent("+event+") called!");
		log.write("9999", "onTimeEvent.Evento Timer ("+ event+")");
		try{
			xmlEvent = (XMLTimerEvent)event;
			int id=xmlEvent.getEventID();
			switch (id){
				// Only ID 10 is known. Any other ID throws UnsupportedOperationException, which
				// the catch logs and rethrows.
				case 10:
					manageCreazioneFileXML(xmlEvent);
					break;
				default:
					throw new java.lang.UnsupportedOperationException("Event ID: "+id+" Non riconosciuto");
			}

		}catch(Throwable ex){
			log.write("9999", "######### EXCEPTION ON_TIME_EVENT ID EVENTO:   "+xmlEvent.getEventID()+"  #########");
			log.write("9999", "######### EXCEPTION ON_TIME_EVENT SYSTEM PROVIDER:   "+this.getClass().getName()+"  #########");
			ex.printStackTrace();
			throw ex;
		}
		// Returns true on every path that does not throw.
		return true;
	}

	public boolean rescheduleTimerEvent(TimerEvent event,Throwable myEx){
		XMLTimerEvent xmlEvent = null;
		int tipo_file=-1;
		// As in onTimeEvent, the base controller gets the first chance to reschedule.
		boolean ret = super.rescheduleTimerEvent(event,myEx);
		if(ret){
			return true;
		}
		System.out.println("rescheduleTimerEvent("+event+") called!");
		log.write("9999", "rescheduleTimerEvent.Evento Timer ("+ event+")");
		try{
			xmlEvent = (XMLTimerEvent)event;
			int id=xmlEvent.getEventID();
			switch (id){
				case 10:
					try{
					// Re-arms the building timer for the type carried in the event, using the same
					// mask check and delay as at startup.
					tipo_file = ((Integer)xmlEvent.getParam()).intValue();	
					initBuildingTimer(tipo_file);
					log.write("9999", "Settaggio del nuovo Timer per file di tipo: "+tipo_file+" avvenuto correttamente");
					}catch(Throwable ex1){
						log.write("9999","Errore durante la rischedulazione tipo_file:"+tipo_file);
						throw ex1;
					}
					break;
				default:
					throw new java.lang.UnsupportedOperationException("Event ID: "+id+" Non riconosciuto");
			}
		}catch(Throwable ex){
			log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT ID EVENTO:   "+xmlEvent.getEventID()+"  #########");
			log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT SYSTEM PROVIDER:   "+this.getClass().getName()+"  #########");
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Re-enqueues postponed files whose window is now open: first outgoing files in state 3, then
	 * incoming ones. Each file gets its own transaction that enqueues it and sets its state to 1.
	 * Files still outside their window keep state 3. The first failure rolls back that file,
	 * abandons the remaining ones (including the whole IN pass if it occurs in the OUT pass) and
	 * is rethrown as an Exception carrying only its message.
	 */
	protected void manageQueueRestore(TimerEvent xmlEvent) throws Exception{
		FileXMLToProcess[] elencoFile=null;
		UserTransaction utx = null;
		XMLNotificationMessage myMsg=null;
		
		System.out.println("##### XMLController:+[manageQueueRestore] #####");
		try{
			//questo giro e' per i file OUT
			elencoFile=getFileToInsert(1);
			if(elencoFile!=null){
				try{
					for (int i=0;i<elencoFile.length;i++){
						myMsg = costruisciNotificationMessageOut(elencoFile[i]);
						// This also runs the base gate, so nothing is moved while that gate is
						// closed.
						if(messaggioDaScodare(myMsg)){
							utx = UserTransactionUtility.beginUserTransaction();
							inserisciInCodaOut(myMsg);
							fileXMLDAO.setDaInviare(elencoFile[i].getFileXML().getFileName().getNomeFile(),1);
							log.write("0046",elencoFile[i].getFileXML().getFileName().getNomeFile());
							UserTransactionUtility.endUserTransaction(utx,true);
						}
					}
				}catch (Throwable ex1){
					UserTransactionUtility.endUserTransaction(utx,false);
					throw new Exception(ex1.getMessage());
				}
			}
			//questo giro e' per i file IN
			elencoFile=getFileToInsertIn(1);
			if(elencoFile!=null){
				try{
					for (int i=0;i<elencoFile.length;i++){
						myMsg = costruisciNotificationMessageIn(elencoFile[i]);
						if(messaggioDaScodare(myMsg)){
							utx = UserTransactionUtility.beginUserTransaction();
							inserisciInCodaIn(myMsg);
							fileXMLDAO.setDaScodareFileXmlIn(	elencoFile[i].getFileXML().getFileName().getNomeFile(),
																1);
							log.write("0046",elencoFile[i].getFileXML().getFileName().getNomeFile());
							UserTransactionUtility.endUserTransaction(utx,true);
						}
					}
				}catch (Throwable ex1){
					UserTransactionUtility.endUserTransaction(utx,false);
					throw new Exception(ex1.getMessage());
				}
			}
		}catch (Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Builds the outgoing files of one type in two phases. The first phase updates pending
	 * requests in one transaction, and a failure aborts the whole run. The second phase generates
	 * the files and gives each its own transaction covering the request update, the FILE_OUT save
	 * and the enqueueing; a failed file is rolled back and the loop goes on.
	 */
	private void manageCreazioneFileXML(XMLTimerEvent xmlEvent) throws Throwable {
		int tipo_file=-1;
		XMLFileControllerIF xmlFileController = null;
		FileXMLToProcess[] fileXMLgenerati;
		FileXMLToProcess f2send = null;
		try{
			try{
				// A parameter that is not an Integer also throws ClassCastException here. Types
				// below 1 and the ack type 8 are turned into the same exception.
				tipo_file = ((Integer)xmlEvent.getParam()).intValue();
				//Controllo che il tipo di file sia valido
				if((tipo_file < 1) ||
				   (tipo_file == 8))
					throw new ClassCastException("tipo_file: "+tipo_file+" non valido");
			}catch(ClassCastException ex){
				System.out.println("Valore oggetto errato in onTimeEvent(....): "+ex.getMessage());
				throw ex;
			}

			//Generazione del file XML
			xmlFileController = XMLFileControllerFactory.getXMLFileController(tipo_file,log);
			UserTransaction utx1=null;
			UserTransaction utx =null;
			try{
				//si aggiornano i dati delle richieste in pending
				utx1	=	UserTransactionUtility.beginUserTransaction();
				xmlFileController.aggiornaRichiestaPrimaGenerazioneFile();
				UserTransactionUtility.endUserTransaction(utx1,true);
				utx	=null;
					
			}catch(Exception ex1){
				UserTransactionUtility.endUserTransaction(utx1,false);
				ex1.printStackTrace();
				throw new Exception("Impossibile eseguire la generazione dei file per la tipologia: "+tipo_file+": "+ex1.getMessage());
			}catch(Throwable ex){
				System.out.println("Fallita generazione file xml");
				throw ex;
			}

			try{
				//si generano i file xml in pending
				fileXMLgenerati = xmlFileController.generaXML();

				//Inserisco i file nella coda di invio-xml
				if(fileXMLgenerati!=null)
					for(int i=0; i<fileXMLgenerati.length; i++){
						f2send = fileXMLgenerati[i];
						try{
							utx	=	UserTransactionUtility.beginUserTransaction();
							xmlFileController.aggiornaRichiesteDopoGenerazioneFile(f2send);
							//Salvo nella tab FILE_OUT i fileXML generati
							fileXMLDAO.salvaFileXMLOut(f2send.getFileXML(),f2send.getTipoProcesso(),0);
							log.write("6908",	f2send.getFileXML().getFileName().getNomeFile());
							insertFileToSend(f2send);
							log.write("0046",f2send.getFileXML().getFileName().getNomeFile());
							UserTransactionUtility.endUserTransaction(utx,true);
						}catch(Exception ex2){
							
							//Per ogni singolo file faccio una commit perche' se ci sono delle eccezioni su uno dei file non
							//devo perdere lo stato delle richieste per cui e' andato ok.
							System.out.println("Committing of file: "+f2send.getFileXML().getFileName().getNomeFile()+" KO!!!");
							UserTransactionUtility.endUserTransaction(utx,false);
						}
					}
			}catch (Exception ex1){
				ex1.printStackTrace();
				throw new Exception("Impossibile eseguire la generazione dei file per la tipologia: "+tipo_file+": "+ex1.getMessage());
			}
				
		}catch(Throwable ex){
			System.out.println("Fallita generazione file xml");
			throw ex;
		}
		
	}
			
	/**
	 * Generates an ack for nomeFile through the type 8 controller with errMsg as its text, saves
	 * it among outgoing acks and enqueues it. Accepted files pass a null errMsg; discarded ones
	 * pass a cause text.
	 */
	private void generazioneACK(String nomeFile,String errMsg, String processo)throws Exception{
		
		XMLFileControllerIF xmlFileAckController = XMLFileControllerFactory.getXMLFileController(8,log);
		FileXML fileAck = xmlFileAckController.generaXML(nomeFile,errMsg);
		fileXMLDAO.salvaFileAckOut(fileAck,processo,0);
		log.write("6909",fileAck.getFileName().getNomeFile());
		FileXMLToProcess fileToSend = new FileXMLToProcess();
		fileToSend.setFileXML(fileAck);
		fileToSend.setTipoProcesso(processo);
		insertFileToSend(fileToSend);
		log.write("0046",fileAck.getFileName().getNomeFile());
	}
	
	/**
	 * Enqueues an accepted incoming file so that processaAcquisizioneFileXML handles it when its
	 * IN message is dequeued.
	 */
	private void gestioneAcquisizioneFile(FileXML fileXml, String processo) throws Exception{
		FileXMLToProcess fileToAcq = new FileXMLToProcess();
		fileToAcq.setFileXML(fileXml);
		fileToAcq.setTipoProcesso(processo);
		insertFileToAcq(fileToAcq);
		log.write("0046",fileXml.getFileName().getNomeFile());
	}
	
	public XMLControllerConfigIF getConfigIF() {
		return configIF;
	}

	/**
	 * Rebuilds the XML queues from database state: the queues are emptied first, then incoming and
	 * outgoing files in state 1 are re-enqueued. arg is not used, and any failure stops the
	 * remaining steps.
	 */
	public void recuperoQueue(String arg) throws Exception {
		try{
			System.out.println("............INIZIO SVUOTAMENTO CODE");
			svuotaCoda(NotificationMessageIF.SystemProvider_XML);
			System.out.println("............INIZIO RECUPERO FILE XML IN");
			recuperoFileXmlIn();
			System.out.println("............INIZIO RECUPERO FILE XML OUT");
			recuperoFileXmlOut();
			System.out.println("............FINE RECUPERO FILE XML");
		}catch(Exception ex){
			System.out.println("............ERRORE RECUPERO FILE XML");
			throw ex;
		}
	}
	
	private void recuperoFileXmlIn()throws Exception {
		FileXMLToProcess[] elencoFile=null;
		
		UserTransaction uTX =null;
		try{
			// Operation 2 selects state 1. A null list means nothing to recover, while an empty
			// array just runs the loop zero times.
			elencoFile=getFileToInsertIn(2);
			if(elencoFile==null){
				System.out.println("............Non ci sono FILE XML IN da recuperare!!");
				return;
			}else{
				System.out.println("............Numero di FILE XML IN da recuperare: "+elencoFile.length);
			}
			int i = 0;
			try{
				// Each file has its own transaction. The first failure rolls back that file, skips
				// the rest and is rethrown.
				for (;i<elencoFile.length;i++){
					uTX = UserTransactionUtility.beginUserTransaction();
					System.out.println("............Tentativo di inserimento in coda di ingresso per file: "+elencoFile[i].getFileXML().getFileName().getNomeFile());
					insertFileToAcq(elencoFile[i]);
					UserTransactionUtility.endUserTransaction(uTX,true);
				}
			}catch (Exception ex){
				UserTransactionUtility.endUserTransaction(uTX,false);
				throw ex;
			}
		}catch (Exception e){
			throw e;
		}
		
	}
	
	private void recuperoFileXmlOut()throws Exception {
		FileXMLToProcess[] elencoFile=null;
		
		UserTransaction uTX =null;
		try{
			// Operation 2 selects send state 1, the files already marked for sending.
			elencoFile=getFileToInsert(2);
			if(elencoFile==null){
				System.out.println("............Non ci sono FILE XML da recuperare!!");
				return;
			}else{
				System.out.println("............Numero di FILE XML da recuperare: "+elencoFile.length);
			}
			int i = 0;
			try{
				// This follows the same per-file rule as the IN recovery: the first failure stops
				// the loop and is rethrown.
				for (;i<elencoFile.length;i++){
					uTX = UserTransactionUtility.beginUserTransaction();
					System.out.println("............Tentativo di inserimento in coda per file: "+elencoFile[i].getFileXML().getFileName().getNomeFile());
					insertFileToSend(elencoFile[i]);
					UserTransactionUtility.endUserTransaction(uTX,true);
				}
			}catch (Exception ex){
				UserTransactionUtility.endUserTransaction(uTX,false);
				throw ex;
			}
		}catch (Exception e){
			throw e;
		}
		
	}

	/**
	 * Replaces the configuration used by every later gate and priority lookup. An object of
	 * another type throws ClassCastException before the assignment, so the old configuration stays
	 * in place.
	 */
	public void updateConfiguration(Object obj)throws Exception{
		this.configIF = (XMLControllerConfigIF) obj;
		System.out.println(	"\nMaxRequests="+configIF.getMaxRequests()+
							"\nMaxTimeOut="+configIF.getMaxTimeOut()+
							"\nAbilitazione="+configIF.getAbilitazione());
	}

	
	
	/**
	 * True only when the base controller's check passes and the message is inside its direction's
	 * time window. The parameter must be an XMLNotificationMessage whose type is XML_OUT or
	 * XML_IN; any other type throws.
	 */
	public boolean messaggioDaScodare(Object obj) throws Exception{
		boolean ret =true;
		XMLNotificationMessage msg = null;
		
		ret = super.messaggioDaScodare();
	
		//nel caso di sistema abilitato controllo anche la finestra temporale
		if (ret) {
			msg = (XMLNotificationMessage) obj;
			int notificationtype =  Integer.parseInt(msg.getNotificationType());
				switch (notificationtype) {
				case NotificationMessageIF.NotificationType_XML_OUT:
					ret = messaggioDaScodareOUT(msg);
					break;
				case NotificationMessageIF.NotificationType_XML_IN:
					ret = messaggioDaScodareIN(msg);
			    	break;
				default:
					throw new java.lang.UnsupportedOperationException("invalid notificationtype:"+notificationtype);
				}
				
			
		}
		return ret;
	}

	/**
	 * Loads the outgoing file first, so a missing file throws instead of returning false. Only a
	 * WaitException from the window check becomes false; other errors propagate.
	 */
	private boolean messaggioDaScodareOUT(XMLNotificationMessage msg) throws Exception{
		boolean ret =true;
		FileXML fileXML = null;
		int tipoFileRiferito = -1;	
		
			fileXML = fileXMLDAO.getFileXMLByName(msg.getNomeFile(), 0);
			if(fileXML==null)
				throw new Exception("File XML "+msg.getNomeFile()+" non presente sul DB");
			
			int tipo_file= msg.getTipoFile();
			
			try{
				if(tipo_file==8){ 
					//se e` un acknowledge devo vedere il tipo del file riferito
				    tipoFileRiferito  = getTipoFileRiferito(msg.getNomeFile(), fileXML.getFileName().getNomeFile_riferito() ,1);	
					if (!this.configIF.isDateInInterval(msg.getTipoFile(),new Date(),tipoFileRiferito ))
						throw new WaitException("Finestre temporali non valide");
					
				}else if (!this.configIF.isDateInInterval(msg.getTipoFile(),new Date()))
					throw new WaitException("Finestre temporali non valide");
				
			}catch(WaitException ex){
				ret = false;			
			}
		return ret;
	}
	
	private boolean messaggioDaScodareIN(XMLNotificationMessage msg) throws Exception{
		boolean ret =true;
		int tipo_file= msg.getTipoFile();
		try{
			// Incoming acks have no window and throw UnsupportedOperationException, so a type 8 IN
			// message never passes this check.
			if(tipo_file==8){ 
				//Non prevista finestra temporale IN per gli ACK
				throw new java.lang.UnsupportedOperationException("Non previsto finestre temporali non valide per ACK IN");
			}else if (!this.configIF.isDateInInterval(msg.getTipoFile(),new Date())){
				throw new WaitException("Finestre temporali non valide");
			}
		}catch(WaitException ex){
			ret = false;			
		}
		return ret;
	}

	/**
	 * Resolves the type of the file an ack refers to. Any failure of the direct lookup, including
	 * a missing file that makes getTipo_file fail on null, falls back to the discard table when
	 * in_out is 1. For other directions, or when the fallback also fails, it throws with both file
	 * names.
	 */
	private final int getTipoFileRiferito(String nomeFileAck, String nomeFileRiferito, int in_out)throws Exception{
		int tipoFileRiferito = -1;	
		try{
			//recupero il file riferito per avere il tipo file	
			FileXML fileRiferito = fileXMLDAO.getFileXMLByName(nomeFileRiferito, in_out);
			tipoFileRiferito = fileRiferito.getTipo_file();
		}catch (Exception ex){
			try {
				// se in_out e` diverso da 1 segnalo errore
				if (in_out != 1) {
				  throw new Exception("getTipoFileRiferito(): Impossibile trovare il file riferito: " + nomeFileRiferito + " dal file di ack:" + nomeFileAck);
				}
				// se in_out e` uguale a 1 recupero il tipo_file dallo storico => FILE_XML_SCARTO
			    tipoFileRiferito = fileXMLDAO.selectTipoFileFromXMLScarto(nomeFileRiferito);
			} catch (Exception ex1) {			
				throw new Exception("getTipoFileRiferito(): Impossibile trovare il file riferito: " + nomeFileRiferito+ " dal file di ack:" + nomeFileAck);
			}			
		}
		return tipoFileRiferito;
	}

	/**
	 * Maps an operation to a send state: 1 (restore) reads state 3, 2 (recovery) reads state 1,
	 * and any other value queries with -1. Each name is loaded from the outgoing table together
	 * with its stored process. Returns null when the DAO returns null.
	 */
	private FileXMLToProcess[] getFileToInsert(int tipo_operazione) throws Exception{
		Vector res = new Vector();
		FileXMLToProcess[] elencoFileToIns=null;
		int da_inviare = -1;
		
		try{
		
			if(tipo_operazione == 1){
				da_inviare = 3;
			}else if (tipo_operazione == 2){
				da_inviare = 1;
			}	
			String[] elencoFile = fileXMLDAO.getFileToInsert(da_inviare);
			if(elencoFile!=null) { 
				for (int i=0;i<elencoFile.length;i++){
					FileXMLToProcess fileToSend = new FileXMLToProcess();
					FileXML fXML = fileXMLDAO.getFileXMLByName(elencoFile[i],0);
					fileToSend.setFileXML(fXML);
					fileToSend.setTipoProcesso(fileXMLDAO.getTipoProcesso(elencoFile[i]));
					res.addElement(fileToSend);
				}
				elencoFileToIns=new FileXMLToProcess[res.size()];
				elencoFileToIns =(FileXMLToProcess[]) res.toArray(elencoFileToIns);
			}
			return elencoFileToIns;
			
			
		}catch(Exception ex){
			throw ex;
		}
		
	}
	
	/**
	 * Incoming counterpart with the same mapping from operation to state. Files are loaded with
	 * flag 1, and the process is derived from the file type through ProcessMapper rather than read
	 * from the database.
	 */
	private FileXMLToProcess[] getFileToInsertIn(int tipo_operazione) throws Exception{
		Vector res = new Vector();
		FileXMLToProcess[] elencoFileToIns=null;
		int da_scodare = -1;
		String processo = null;
		
		try{
		
			if(tipo_operazione == 1){
				da_scodare = 3;
			}else if (tipo_operazione == 2){
				da_scodare = 1;
			}	
			String[] elencoFile = fileXMLDAO.getFileToInsertIn(da_scodare);
			if(elencoFile!=null) { 
				for (int i=0;i<elencoFile.length;i++){
					FileXMLToProcess fileToSend = new FileXMLToProcess();
					FileXML fXML = fileXMLDAO.getFileXMLByName(elencoFile[i],1);
					fileToSend.setFileXML(fXML);
					processo = ProcessMapper.getProcessoByFileIn(fXML.getTipo_file());
					fileToSend.setTipoProcesso(processo);
					res.addElement(fileToSend);
				}
				elencoFileToIns=new FileXMLToProcess[res.size()];
				elencoFileToIns =(FileXMLToProcess[]) res.toArray(elencoFileToIns);
			}
			return elencoFileToIns;
			
			
		}catch(Exception ex){
			throw ex;
		}
		
	}
	
	
	/**
	 * Builds one record per operator returned by getOloByTerzeParti. Each record is seeded with
	 * the operator's code and description and then replaced by the record the DAO fills for it.
	 */
	public AggEvasioneRec[] getAggEvasioneRec() throws Exception {
		OloDAO oloDao =  new OloDAO();
		Olo[] oloes =  oloDao.getOloByTerzeParti();
		AggEvasioneRec[] aggEvasioneRec = new AggEvasioneRec[oloes.length];
		
		for(int i = 0; i < aggEvasioneRec.length; i++){
			aggEvasioneRec[i] = new AggEvasioneRec();
			aggEvasioneRec[i].codOlo = oloes[i].getCod_olo();
			aggEvasioneRec[i].descOlo = oloes[i].getDesc_olo();
			aggEvasioneRec[i] = fileXMLDAO.getAggEvasioneRecByOlo(1,3,aggEvasioneRec[i]) ;
		}

		return aggEvasioneRec;
	}
	
	/**
	 * Identifies this controller to the base controller as the XML provider.
	 */
	protected int getSystemControllerProvider(){
		return SystemControllerIF.SystemProvider_XML;
	}

}
