/*
 * Turns porting requests and MSS reject results into NotificaCIRCE records and stores them through
 * CirceDAO. The public notifica method picks a path from info.tipoProcesso. Each path loads the
 * request through its DAO, builds the record in a costruisciNotifica method, and hands it to
 * salvaNotificaCIRCE. That method runs checkNotifica, which first calls checkCampiObbligatori and
 * then checks earlier notifications and state transitions, before calling the matching DAO save.
 * notificaRitardo repeats the donor or slide path for delayed requests, one user transaction per
 * request, and notificaScartoMSS fills operators and state from OloDAO lookups. All calls share
 * the one lazily created instance and its ProcessLogger.
 */
package mnp.systemcontroller.circe;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.CirceDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MSSMapper;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.circe.NotificaCIRCE;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

public class CirceController implements Loggable{   
	
  	/**
  	 * Passed as the LogProcess code when the constructor builds the logger.
  	 */
  	private final String codiceLog = "GG";
    private final String versione = "2.0.2.1";
    
	/**
	 * Created once in the constructor and used by every method to write coded messages, so all
	 * callers of the shared instance write through it.
	 */
	private ProcessLogger log = null;  
	
	/**
	 * Set by getInstance on first use; stays null if the constructor throws, so a later call tries
	 * again.
	 */
	private static CirceController onlyInstance;
	
	/**
	 * Wires this object into its own LogProcess, so the logger can reach getLogInfo through the
	 * Loggable interface; a failure building ProcessLogger propagates to getInstance.
	 */
	private CirceController() throws Exception{
	  	LogProcess logProcess = new LogProcess();
	  	logProcess.setCodice(codiceLog);
	  	logProcess.setProcess(this);
	  	try{
	      log = new ProcessLogger(logProcess);    		
	    }      	
	    catch(Exception e){
	      throw e;
	    }		
	}
	
	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static CirceController getInstance() throws Exception{
		if(onlyInstance == null) {
			System.out.println("CirceController: inizializzo l'oggetto");
			onlyInstance = new CirceController();
		}
		return onlyInstance;
	}
	
	/**
	 * Shorthand for a transactional call with no caller connection, the only combination the
	 * non-donor process types accept.
	 */
	public void notifica(String id_richiesta,CIRCEMapInfo info) throws Exception{
		notifica(id_richiesta,info,true,null);
	}
	
	/**
	 * Only "D" passes the flag and the connection on. "R", "S", "A", "C" and "K" throw
	 * UnsupportedOperationException when inTransazione is false or conn is non-null; for example,
	 * type "C" with conn set fails before anything is loaded. Every failure, including those, is
	 * logged with the request id and message, then rethrown.
	 */
	public void notifica(String id_richiesta,CIRCEMapInfo info,boolean inTransazione,Connection conn) throws Exception{	
		Connection c = null;
		try{
			// c stays null when no connection is given, and that null reaches the donor DAO calls
			// as is.
			if(conn != null) c = conn;
			if (info.tipoProcesso.equalsIgnoreCase("D")){
				notificaDonor(id_richiesta,info,inTransazione,c);
			}else if (info.tipoProcesso.equalsIgnoreCase("R") || info.tipoProcesso.equalsIgnoreCase("S") || info.tipoProcesso.equalsIgnoreCase("A")){
				if (!inTransazione || conn != null){
					throw new UnsupportedOperationException();
				}
				notificaRecipient(id_richiesta,info);
			}else if (info.tipoProcesso.equalsIgnoreCase("C")){
				if (!inTransazione || conn != null){
					throw new UnsupportedOperationException();
				}
				notificaCessazione(id_richiesta,info);
			}else if(info.tipoProcesso.equalsIgnoreCase("K")){
				if (!inTransazione || conn != null){
					throw new UnsupportedOperationException();
				}
				notificaCessPort(id_richiesta, info);
			}else{
				// A process type outside D, R, S, A, C and K is logged with 6101 and rejected.
				log.write("6101",info.tipoProcesso);
				throw new Exception("Processo in cui attualmente non sono previste notifiche a CIRCE");
			}			
		}catch(Exception ex){
			log.write("6102",id_richiesta);
			log.write("9999",ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * For "D" it processes the delayed donor completions, and for "S" the delayed slide recipient
	 * requests. Each request runs in its own user transaction, so a failure rolls back only that
	 * request and the loop goes on. Any other type, or a failing list load, reaches the outer
	 * catch, which only logs, so the method returns normally.
	 */
	public void notificaRitardo(String tipo_processo) throws Exception{
		try{
			// Holds the current request's transaction so the catch below can roll it back.
			UserTransaction utx = null;
			if (tipo_processo.equalsIgnoreCase("D")){
				log.write("6111","D");
				RichiestaDonorDAO donordao = new RichiestaDonorDAO();
				RichiestaDonor[] listarichieste = donordao.getRitardiEspletamenti();
				// A null list logs 6114; an empty array just runs zero iterations without that
				// message.
				if (listarichieste != null){
					for (int i=0;i<listarichieste.length;i++){						
						try{
							utx = UserTransactionUtility.beginUserTransaction();
							// Calls notificaDonor directly with false and no connection, so the
							// argument checks in notifica are not applied.
							CIRCEMapInfo info = CIRCEMapper.setInfoNotifica(3);
							notificaDonor(listarichieste[i].getId_richiesta(), info,false,null);
							log.write("6112", listarichieste[i].getId_richiesta());
							// Commits only after the save and its log both succeed.
							UserTransactionUtility.endUserTransaction(utx, true);
						}catch(Exception ex){
							// Rollback failures are only printed, so the failed request is still
							// logged and the loop continues.
							try{ 
									if (utx != null){		
										UserTransactionUtility.endUserTransaction(utx, false);
									}
								}
								catch(Exception exp){
									exp.printStackTrace();
								}
							log.write("6113", listarichieste[i].getId_richiesta());
							log.write("9999",ex.getMessage());
						    ex.printStackTrace();
						}
					}
				}else{
					log.write("6114","D");
				}
			}else if (tipo_processo.equalsIgnoreCase("S")){
				log.write("6111","S");
				RichiestaRecipientDAO recipientdao = new RichiestaRecipientDAO();
				RichiestaRecipient[] listarichieste = recipientdao.getRitardiEspletamentiScivoli();				
				if (listarichieste != null){
					for (int i=0;i<listarichieste.length;i++){												
						try{
							utx = UserTransactionUtility.beginUserTransaction();
							// Same pattern as the donor loop, using
							// CIRCEMapper.setInfoNotifica(11) and notificaRecipient.
							CIRCEMapInfo info = CIRCEMapper.setInfoNotifica(11);
							notificaRecipient(listarichieste[i].getId_richiesta(), info);
							log.write("6112", listarichieste[i].getId_richiesta());
							UserTransactionUtility.endUserTransaction(utx, true);
						}catch(Exception ex){
							try{ 
									if (utx != null){
										UserTransactionUtility.endUserTransaction(utx, false);
									}
								}
								catch(Exception exp){
									exp.printStackTrace();
								}
							log.write("6113", listarichieste[i].getId_richiesta());
							log.write("9999",ex.getMessage());
						    ex.printStackTrace();							
						}						
					}
				}else{
					log.write("6114","S");
				}
			}else{
				throw new Exception("Processo in cui non sono previste notifiche a CIRCE per ritardo");
			}
				
		}catch(Exception ex){
			log.write("6115","");
			log.write("9999",ex.getMessage());
		    ex.printStackTrace();	
		}
	}
	
	
	
	/**
	 * The lookup step may return null, for example for result formats 3 and 5; salvaNotificaCIRCE
	 * then saves nothing. The empty process type sends the save to salvaNotificaCIRCEScarto with
	 * no connection.
	 */
	public void notificaScartoMSS(EsitoMSS esito) throws Exception{
		try{
			NotificaCIRCE notifica = costruisciNotificaPerScarto(esito);
			notifica = recuperaNotificaScartoMSS(notifica);
			salvaNotificaCIRCE("",notifica,null);
		}catch(Exception ex){
			log.write("6102",ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Loads the donor request on the given connection, which may be null. A missing request is
	 * logged with 6105 and raised as an exception. The record is then saved under the process type
	 * carried in info.
	 */
	private void notificaDonor(String id_richiesta,CIRCEMapInfo info, boolean inTransaction, Connection conn) throws Exception{	
		try{
			RichiestaDonorDAO RichiestaDonorDAO1 = new RichiestaDonorDAO();
			RichiestaDonor richiestaDonor = RichiestaDonorDAO1.loadDonorRequest(id_richiesta,conn);			
			if (richiestaDonor == null){
				log.write("6105",id_richiesta);
				throw new Exception("id_richiesta " + id_richiesta + " da notificare, non presente in MNP_GESTIONE_RICHIESTA");
			}
			NotificaCIRCE notifica = costruisciNotificaDonor(richiestaDonor,info);
			salvaNotificaCIRCE(info.tipoProcesso,notifica,conn);
		}
		catch(SQLException sqlex){
			throw sqlex;
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Same sequence for recipient requests, without a caller connection; a missing request logs
	 * 6105 and throws.
	 */
	private void notificaRecipient(String id_richiesta,CIRCEMapInfo info) throws Exception{
		try{
			RichiestaRecipientDAO RichiestaRecipientDAO1 = new RichiestaRecipientDAO();
			RichiestaRecipient richiestaRecipient = RichiestaRecipientDAO1.loadRecipientRequest(id_richiesta);
			if (richiestaRecipient == null){
				log.write("6105",id_richiesta);
				throw new Exception("id_richiesta da notificare non presente in MNP_GESTIONE_RICHIESTA_REC");
			}
			NotificaCIRCE notifica = costruisciNotificaRecipient(richiestaRecipient,info);
			salvaNotificaCIRCE(info.tipoProcesso,notifica,null);
		}
		catch(SQLException sqlex){
			throw sqlex;
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Same sequence for cessation requests, read with getRichiestaByID.
	 */
	private void notificaCessazione(String id_richiesta,CIRCEMapInfo info) throws Exception{
		try{
			RichiestaCessazioneDAO richiestaCessazioneDAO = new RichiestaCessazioneDAO();
			RichiestaCessazione richiestaCessazione = richiestaCessazioneDAO.getRichiestaByID(id_richiesta);
			if (richiestaCessazione == null){
				log.write("6105",id_richiesta);
				throw new Exception("id_richiesta da notificare non presente in MNP_GESTIONE_RICHIESTA_CESS");
			}
			NotificaCIRCE notifica = costruisciNotificaCessazione(richiestaCessazione,info);
			salvaNotificaCIRCE(info.tipoProcesso,notifica,null);
		}
		catch(SQLException sqlex){
			throw sqlex;
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	
	/**
	 * Same sequence for cessation-porting requests, read with getRichiestaByID.
	 */
	private void notificaCessPort(String id_richiesta, CIRCEMapInfo info) throws Exception{
		try{
			RichiestaCessPortingDAO richiestaCessPortingDAO = new RichiestaCessPortingDAO();
			RichiestaCessPorting richiestaCessPorting = richiestaCessPortingDAO.getRichiestaByID(id_richiesta);
			if(richiestaCessPorting == null){
				log.write("6105", id_richiesta);
				throw new Exception("id_richiesta da notificare non presente in MNP_GESTIONE_RICH_CESS_PORT");
			}
			NotificaCIRCE notifica = costruisciNotificaCessPort(richiestaCessPorting, info);
			salvaNotificaCIRCE(info.tipoProcesso, notifica, null);
		}catch(SQLException sqlex){
			throw sqlex;
		}
		catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * When info comes from constructor type 1, both dates are taken from info. Otherwise tipoFile
	 * decides. 17 and 18 use the request's calculated cut-over date and today formatted by
	 * DateUtils.toStringBis. 12 and 5 are refused because they must come with the other
	 * constructor. Any other value is logged with 6104 and refused.
	 */
	private NotificaCIRCE costruisciNotificaDonor(RichiestaDonor richiesta,CIRCEMapInfo info) throws Exception{
		try{
			NotificaCIRCE oggettoNotifica = new NotificaCIRCE();
			String data_cut_over = null;
			String data_evento = null;
			Date data_odierna = new Date();
			if (info.getTipoCostruttore() == 1){
				data_cut_over = info.dataCutOver;
				data_evento = info.dataEvento;
			}
			else{
				switch(info.tipoFile){
					case 12:{
						log.write("6103",Integer.toString(2));
						throw new Exception("Per la notifica DONOR Espletamento va usato l'altro costruttore");
					}
					case 5:{	
						log.write("6103",Integer.toString(1));
						throw new Exception("Per la notifica DONOR Validazione va usato l'altro costruttore");
					}
					case 17:{
						data_cut_over = richiesta.getData_cut_over_calc();
						data_evento = DateUtils.toStringBis(data_odierna);
						break;
					}
					case 18:{
						data_cut_over = richiesta.getData_cut_over_calc();
						data_evento = DateUtils.toStringBis(data_odierna);
						break;
					}
					default:{
						log.write("6104",Integer.toString(info.tipoFile));
						throw new Exception("Tipo di notifica sconosciuto");
					}
				}
			}			
			// The additional numbers become msisdn_b and msisdn_c. A tipoEsitoMSS of -1 marks the
			// record as request-based, which is the value checkNotifica and checkCampiObbligatori
			// branch on.
			oggettoNotifica.setId_richiesta(richiesta.getId_richiesta());
		    oggettoNotifica.setImsi(richiesta.getImsi());
		    oggettoNotifica.setMsisdn_a(richiesta.getMsisdn());
		    oggettoNotifica.setMsisdn_b(richiesta.getAddizionale_1());
		    oggettoNotifica.setMsisdn_c(richiesta.getAddizionale_2());
		    oggettoNotifica.setDa_inviare(1);
		    oggettoNotifica.setCodice_operatore_donating(richiesta.getCodice_operatore_donating());
		    oggettoNotifica.setCodice_operatore_recipient(richiesta.getCodice_operatore_recipient());
		    oggettoNotifica.setTecnologia(richiesta.getCodice_analogico_digitale());
		    oggettoNotifica.setStato(info.statoCirce);
		    oggettoNotifica.setTipo_file(info.tipoFile);
		    oggettoNotifica.setData_cut_over(data_cut_over);
		    oggettoNotifica.setData_evento(data_evento);
		    oggettoNotifica.setTipoEsitoMSS(-1);
		    return oggettoNotifica;
		}
		catch(Exception ex){
			throw ex;
		}
	}	
	
	/**
	 * Outside constructor type 1, event date is today for every accepted tipoFile; 6, 7 and 9 are
	 * refused as needing the other constructor, 8, 11 and 15 take the calculated cut-over date,
	 * and 14 and 10 choose between calculated and aom dates as shown below.
	 */
	private NotificaCIRCE costruisciNotificaRecipient(RichiestaRecipient richiesta,CIRCEMapInfo info) throws Exception{
		try{
			NotificaCIRCE oggettoNotifica = new NotificaCIRCE();
			String data_cut_over = null;
			String data_evento = null;
			Date data_odierna = new Date();
			if (info.getTipoCostruttore() == 1){
				data_cut_over = info.dataCutOver;
				data_evento = info.dataEvento;
			}
			else{
				switch(info.tipoFile){
					case 6:{
						log.write("6103",Integer.toString(5));
						throw new Exception("Per la notifica RECIPIENT Validazione va usato l'altro costruttore");
					}
					case 7:{
						log.write("6103",Integer.toString(6));
						throw new Exception("Per la notifica RECIPIENT Evasione va usato l'altro costruttore");
					}
					case 8:{
						data_evento = DateUtils.toStringBis(data_odierna);
						data_cut_over = richiesta.getData_cut_over_calc();
						break;
					}
					case 9:{
						log.write("6103",Integer.toString(10));
						throw new Exception("Per la notifica SCIVOLO Evasione va usato l'altro costruttore");
					}
					case 11:{
						data_evento = DateUtils.toStringBis(data_odierna);
						data_cut_over = richiesta.getData_cut_over_calc();
						break;
					}
					case 14:{
						data_evento = DateUtils.toStringBis(data_odierna);
						// Request states 2, 3, 4, 6 and 15 use the calculated date; any other
						// state uses the aom date.
						if (richiesta.getStato() == 2 || richiesta.getStato() == 3 || richiesta.getStato() == 4 || richiesta.getStato() == 6 || richiesta.getStato() == 15){
							data_cut_over = richiesta.getData_cut_over_calc();
						}
						else{
							data_cut_over = richiesta.getData_cut_over_aom();
						}
						break;
					}
					case 15:{
						data_evento = DateUtils.toStringBis(data_odierna);
						data_cut_over = richiesta.getData_cut_over_calc();
						break;
					}					
					// A "TIMT" donating operator always takes the calculated date. Otherwise
					// states 2, 3, 4 and 6 take it, and others take aom. Example: donating "TIMG"
					// with state 5 gives getData_cut_over_aom().
					case 10:{					
						data_evento = DateUtils.toStringBis(data_odierna);
						if (richiesta.getCodice_operatore_donating().equalsIgnoreCase("TIMT")){
							data_cut_over = richiesta.getData_cut_over_calc();
						}else{
							if (richiesta.getStato() == 2 || richiesta.getStato() == 3 || richiesta.getStato() == 4 || richiesta.getStato() == 6){
								data_cut_over = richiesta.getData_cut_over_calc();
							}
							else{
								data_cut_over = richiesta.getData_cut_over_aom();
							}
						}
						break;		
					}			
					default:{
						log.write("6104",Integer.toString(info.tipoFile));
						throw new Exception("Tipo di notifica sconosciuto");
					}
				}
			}
			oggettoNotifica.setId_richiesta(richiesta.getId_richiesta());
		    oggettoNotifica.setImsi(richiesta.getImsi());
		    oggettoNotifica.setMsisdn_a(richiesta.getMsisdn());
		    oggettoNotifica.setMsisdn_b(richiesta.getAddizionale_1());
		    oggettoNotifica.setMsisdn_c(richiesta.getAddizionale_2());
		    oggettoNotifica.setDa_inviare(1);
		    oggettoNotifica.setCodice_operatore_donating(richiesta.getCodice_operatore_donating());
		    oggettoNotifica.setCodice_operatore_recipient(richiesta.getCodice_operatore_recipient());
		    oggettoNotifica.setTecnologia(richiesta.getCodice_analogico_digitale());
		    oggettoNotifica.setStato(info.statoCirce);
		    oggettoNotifica.setTipo_file(info.tipoFile);
		    oggettoNotifica.setData_cut_over(data_cut_over);
		    oggettoNotifica.setData_evento(data_evento);	    
		    oggettoNotifica.setTipoEsitoMSS(-1);
		    return oggettoNotifica;
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Only tipoFile 19 is accepted outside constructor type 1. The request's cut-over date becomes
	 * the event date, and the cut-over date is left empty, which the "C" field check allows.
	 */
	private NotificaCIRCE costruisciNotificaCessazione(RichiestaCessazione richiesta,CIRCEMapInfo info) throws Exception{
		try{
			NotificaCIRCE oggettoNotifica = new NotificaCIRCE();
			String data_cut_over = null;
			String data_evento = null;
			if (info.getTipoCostruttore() == 1){
				data_cut_over = info.dataCutOver;
				data_evento = info.dataEvento;
			}
			else{
				switch(info.tipoFile){
					case 19:{						
						data_evento = richiesta.getData_cut_over();
						data_cut_over = "";
							
						break;
					}
					default:{
						log.write("6104",Integer.toString(info.tipoFile));
						throw new Exception("Tipo di notifica sconosciuto");
					}					
				}
			}
			
			oggettoNotifica.setId_richiesta(richiesta.getId_richiesta());
			// IMSI, extra numbers and technology are left empty; the "C" mandatory-field set does
			// not include them.
			oggettoNotifica.setImsi(""); 
		    oggettoNotifica.setMsisdn_a(richiesta.getMsisdn());
		    oggettoNotifica.setMsisdn_b("");
		    oggettoNotifica.setMsisdn_c("");
		    oggettoNotifica.setDa_inviare(1);
		    String cod_op_donationg = null;
		    // The "TIMG" prefix test runs first, so a number matching both is tagged "TIMG"; a
		    // number matching neither gets an empty donating code.
		    if (Func.isPrefixOLO(richiesta.getMsisdn(),"TIMG")){
		    	cod_op_donationg = "TIMG";
		    }
		    else if (Func.isPrefixOLO(richiesta.getMsisdn(),"TIMT")){
		    	cod_op_donationg = "TIMT";
		    }
		    else{
		    	cod_op_donationg = "";		    	
		    }
		    oggettoNotifica.setCodice_operatore_donating(cod_op_donationg);
		    oggettoNotifica.setCodice_operatore_recipient(richiesta.getCodice_operatore_recipient());
		    oggettoNotifica.setTecnologia("");
		    oggettoNotifica.setStato(info.statoCirce);
		    oggettoNotifica.setTipo_file(info.tipoFile);
		    oggettoNotifica.setData_cut_over(data_cut_over);
		    oggettoNotifica.setData_evento(data_evento);
		    oggettoNotifica.setTipoEsitoMSS(-1);
		    return oggettoNotifica;
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	
	/**
	 * Only tipoFile 20 is accepted outside constructor type 1. Dates follow the cessation rule:
	 * event date from the request, cut-over empty.
	 */
	private NotificaCIRCE costruisciNotificaCessPort(RichiestaCessPorting richiesta, CIRCEMapInfo info) throws Exception{
		try{
			NotificaCIRCE oggettoNotifica = new NotificaCIRCE();
			String data_cut_over = null;
			String data_evento = null;
			Date data_odierna = new Date();
			if (info.getTipoCostruttore() == 1){
				data_cut_over = info.dataCutOver;
				data_evento = info.dataEvento;
			}
			else{
				switch(info.tipoFile){
					case 20:{						
						data_evento = richiesta.getData_cut_over();
						data_cut_over = "";
							
						break;
					}
					default:{
						log.write("6104",Integer.toString(info.tipoFile));
						throw new Exception("Tipo di notifica sconosciuto");
					}					
				}
			}
			
			oggettoNotifica.setId_richiesta(richiesta.getId_richiesta());
			oggettoNotifica.setImsi(""); 
		    oggettoNotifica.setMsisdn_a(richiesta.getMsisdn());
		    oggettoNotifica.setMsisdn_b("");
		    oggettoNotifica.setMsisdn_c("");
		    oggettoNotifica.setDa_inviare(1);		   
		    // Operators are fixed, not read from the request: donating is empty and recipient is
		    // "TIMG".
		    oggettoNotifica.setCodice_operatore_donating("");
		    oggettoNotifica.setCodice_operatore_recipient("TIMG");
		    oggettoNotifica.setTecnologia("");
		    oggettoNotifica.setStato(info.statoCirce);
		    oggettoNotifica.setTipo_file(info.tipoFile);
		    oggettoNotifica.setData_cut_over(data_cut_over);
		    oggettoNotifica.setData_evento(data_evento);
		    oggettoNotifica.setTipoEsitoMSS(-1);
		    return oggettoNotifica;
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Fills only what the MSS result carries. The format from MSSMapper.trovaFormatoRichiesta goes
	 * into tipoEsitoMSS. Operators, technology and state are left for recuperaNotificaScartoMSS,
	 * and id_richiesta is never set.
	 */
	private NotificaCIRCE costruisciNotificaPerScarto(EsitoMSS esito) throws Exception{
		try{
			NotificaCIRCE oggettoNotifica = new NotificaCIRCE();		    
			oggettoNotifica.setNome_file(esito.getNome_file());
			oggettoNotifica.setMsisdn_a(esito.getMsisdn());
			oggettoNotifica.setImsi(esito.getImsi());
			oggettoNotifica.setData_evento(esito.getData_ora_cessazione());
			oggettoNotifica.setRouting_number(esito.getRgn());
			oggettoNotifica.setTipoEsitoMSS(MSSMapper.trovaFormatoRichiesta(esito));
			oggettoNotifica.setDa_inviare(1);
		    return oggettoNotifica;
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Takes characters 2 to 4 of msisdn_a as the operator prefix; for "0012345678" that is "123".
	 * A number shorter than five characters throws StringIndexOutOfBoundsException, which is
	 * rethrown. An unknown prefix logs 6118 and returns null.
	 */
	private NotificaCIRCE recuperaNotificaScartoMSS(NotificaCIRCE notifica) throws Exception{
		try{
				String prefisso = notifica.getMsisdn_a().substring(2,5);
				OloDAO olodao = new OloDAO();
				Olo olo = olodao.getFullOloByPrefix(prefisso);	
				Olo recipient;
				if (olo != null){
					// Each format either completes the record or returns null to drop it; an
					// unknown format throws.
					switch(notifica.getTipoEsitoMSS()){
						// Format 1: a "TIMG" number gets technology D and a "TIMT" number gets
						// technology A. Both take state 05 and the recipient found by routing
						// number. Any other operator is dropped.
						case 1:{
							if (olo.getDesc_olo().equalsIgnoreCase("TIMG")){
								notifica.setCodice_operatore_donating("TIMG");
								recipient = olodao.getFullOloByRgn(notifica.getRouting_number());
								if (recipient == null){
									log.write("6119",Func.getFieldDescription(notifica));
									notifica = null;
									// This break leaves the switch at once, skipping the remaining
									// setters, because the record is already null.
									break;
								}
								notifica.setCodice_operatore_recipient(recipient.getDesc_olo());
								notifica.setTecnologia("D");
								notifica.setStato("05");
							}
							else if(olo.getDesc_olo().equalsIgnoreCase("TIMT")){
								notifica.setCodice_operatore_donating("TIMT");
								recipient = olodao.getFullOloByRgn(notifica.getRouting_number());
								if (recipient == null){
									log.write("6119",Func.getFieldDescription(notifica));
									notifica = null;
									break;
								}
								notifica.setCodice_operatore_recipient(recipient.getDesc_olo());
								notifica.setTecnologia("A");
								notifica.setStato("05");
							}
							else{
								notifica = null;
							}
							break;
						}
						// Format 2 is never dropped. The number's own operator becomes donating,
						// the recipient is "TIMG", technology D and state 95.
						case 2:{
							notifica.setCodice_operatore_donating(olo.getDesc_olo());
							notifica.setCodice_operatore_recipient("TIMG");
							notifica.setTecnologia("D");
							notifica.setStato("95");
							break;
						}
						case 3:{
							notifica = null;
							break;
						}
						// Format 4 applies only to "TIMT" numbers, yet sets donating to "TIMG".
						// The recipient comes from the routing number, with technology D and state
						// 05.
						case 4:{							
							if (olo.getDesc_olo().equalsIgnoreCase("TIMT")){
								notifica.setCodice_operatore_donating("TIMG");
								recipient = olodao.getFullOloByRgn(notifica.getRouting_number());
								if (recipient == null){
									log.write("6119",Func.getFieldDescription(notifica));
									notifica = null;
									break;
								}								
								notifica.setCodice_operatore_recipient(recipient.getDesc_olo());
								notifica.setTecnologia("D");
								notifica.setStato("05");								
							}
							else{
								notifica = null;
							}
							break;
						}
						case 5:{
							notifica = null;
							break;
						}
						// Formats 6 and 7 set no donating operator, which the reject field check
						// does not require. 6 needs a "TIMT" number, 7 a "TIMG" number, and both
						// get recipient "TIMG", D and 95.
						case 6:{
							if (olo.getDesc_olo().equalsIgnoreCase("TIMT")){
								notifica.setCodice_operatore_recipient("TIMG");
								notifica.setTecnologia("D");
								notifica.setStato("95");
							}
							else{
								notifica = null;
							}
							break;
						}
						case 7:{
							if (olo.getDesc_olo().equalsIgnoreCase("TIMG")){
								notifica.setCodice_operatore_recipient("TIMG");
								notifica.setTecnologia("D");
								notifica.setStato("95");
							}
							else{
								notifica = null;
							}
							break;							
						}
						default:{
							throw new Exception("Formato " + Integer.toString(notifica.getTipoEsitoMSS()) + " sconosciuto");
						}
					}
				}
				else{					
					log.write("6118",Func.getFieldDescription(notifica));
					notifica = null;
				}
			    return notifica;
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Returns false, after logging, when the record should not be saved. It throws only for an
	 * unrecognised state or process, and salvaNotificaCIRCE then logs 6108 and rethrows. The DAO
	 * checks run on conn, which is null for every type except donor calls that receive one.
	 */
	private boolean checkNotifica(String tipo_processo, NotificaCIRCE notifica, Connection conn) throws Exception{
		try
		{
			boolean ret = false;
			CirceDAO circedao = new CirceDAO();
			RichiestaDonorDAO donordao = new RichiestaDonorDAO();
			RichiestaRecipientDAO recipientdao = new RichiestaRecipientDAO();
			// A missing mandatory field is logged with 6117 and turned into a false result rather
			// than an exception.
			try{
				checkCampiObbligatori(notifica,tipo_processo);
			}catch(Exception ex){
				log.write("6117", ex.getMessage());
				return false;
			}
			
			if (notifica.getTipoEsitoMSS() == -1){
				// Donor state "02" passes only when checkNotificaByStatoDonor is false for 12 and
				// for 5 and the request verifies transition 7. A hit on 12 logs 6109 as already
				// notified. States "05" and "06" always pass, and "04" needs
				// checkNotificaByStatoDonor true for 5.
				if (tipo_processo.equalsIgnoreCase("D")){
					if (notifica.getStato().equalsIgnoreCase("02")){
						if (!circedao.checkNotificaByStatoDonor(notifica.getId_richiesta(), 12, conn)){
							if (!circedao.checkNotificaByStatoDonor(notifica.getId_richiesta(), 5, conn)){
								if (donordao.verificaTransizioneStato(notifica.getId_richiesta(),7,conn)){
									ret = true;
								}else{
									log.write("6116", Func.getFieldDescription(notifica));
								}
							}else{
								log.write("6116", Func.getFieldDescription(notifica));
							}
						}
						else{
							log.write("6109", Func.getFieldDescription(notifica));
							log.write("9999","Per la richiesta " + notifica.getId_richiesta() + " è già stato notificato l'espletamento DONOR");
						}
					}else{
						if (notifica.getStato().equalsIgnoreCase("05")){
							ret = true;
						}else if (notifica.getStato().equalsIgnoreCase("06")){
							ret = true;
						}else if (notifica.getStato().equalsIgnoreCase("04")){
							if (circedao.checkNotificaByStatoDonor(notifica.getId_richiesta(), 5, conn)){							
								ret = true;
							}else{
								log.write("9999","Per la richiesta " + notifica.getId_richiesta() + " non è stata notificata la validazione Donor");							
							}
						}else{						
							throw new Exception("Lo stato " + notifica.getStato() + " non è riconosciuto come uno degli stati " +
																 " da notificare a Circe per il processo " + "D");
						}
					}
				}
				else if (tipo_processo.equalsIgnoreCase("R")){
					if (notifica.getStato().equalsIgnoreCase("92")){
						if (!circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 7, conn)){
							if (!circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 6, conn)){
								if (recipientdao.verificaTransizioneStato(notifica.getId_richiesta(),8,conn)){
									ret = true;
								}else{
									log.write("6116", Func.getFieldDescription(notifica));
								}
							}
							else{
								log.write("6116", Func.getFieldDescription(notifica));
							}
						}
						else{
							log.write("6109", Func.getFieldDescription(notifica));
							log.write("9999","Per la richiesta " + notifica.getId_richiesta() + " è già stata notificata l'evasione Recipient");
						}
					}else{
						if (notifica.getStato().equalsIgnoreCase("95")){
							ret = true;
						}else if (notifica.getStato().equalsIgnoreCase("94")){							
							if (circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 6, conn)){							
								ret = true;
							}else{
								log.write("9999","Per la richiesta " + notifica.getId_richiesta() + " non è stata notificata la validazione Recipient");							
							}
						}else{
							throw new Exception("Lo stato " + notifica.getStato() + " non è riconosciuto come uno degli stati " +
																 " da notificare a Circe per il processo " + "R");
						}
					}
				}
				else if (tipo_processo.equalsIgnoreCase("S")){				
					if (notifica.getStato().equalsIgnoreCase("02")){
						if (!circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 9, conn)){
							if (!circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 6, conn)){
								if (recipientdao.verificaTransizioneStato(notifica.getId_richiesta(),8,conn)){
									ret = true;
								}else{
									log.write("6116", Func.getFieldDescription(notifica));
								}
							}
							else{
								log.write("6116", Func.getFieldDescription(notifica));
							}
						}
						else{
							log.write("6109", Func.getFieldDescription(notifica));
							log.write("9999","Per la richiesta " + notifica.getId_richiesta() + " è già stata notificata l'evasione SCIVOLO");
						}																							
					}else{
						if (notifica.getStato().equalsIgnoreCase("05")){
							ret = true;
						}else if (notifica.getStato().equalsIgnoreCase("06")){
							ret = true;
						}else if (notifica.getStato().equalsIgnoreCase("04")){
							if (circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 8, conn)){
								ret = true;
							}else{
								log.write("9999","Per la richiesta " + notifica.getId_richiesta() + " non è stata notificata la validazione scivolo");
							}
						}else{						
							throw new Exception("Lo stato " + notifica.getStato() + " non è riconosciuto come uno degli stati " +
																 " da notificare a Circe per il processo " + "S");
						}					
					}					
				}
				else if (tipo_processo.equalsIgnoreCase("A")){
					if (notifica.getStato().equalsIgnoreCase("94")){							
						ret = true;
					}else{
						throw new Exception("Lo stato " + notifica.getStato() + " non è riconosciuto come uno degli stati " +
								 											" da notificare a Circe per il processo " + "A");
					}
				}else if (tipo_processo.equalsIgnoreCase("C") || tipo_processo.equalsIgnoreCase("K")){ //Processo di Cessazione/Cessazione-Portating
					ret = true;
				}
				else{
					throw new Exception("Il processo " + tipo_processo + " non prevede notifiche a CIRCE");
				}
			}else{
				ret = true;
			}
				
			return ret;
		}catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * Null and empty strings both count as missing; the exception message is the record's field
	 * description. Request-based "C" and "K" records need msisdn_a, state, id, event date and
	 * recipient. Other request-based records also need donating operator, cut-over date,
	 * technology and IMSI. MSS rejects need msisdn_a, state, technology, event date and recipient,
	 * but no id or donating operator.
	 */
	private void checkCampiObbligatori(NotificaCIRCE notifica,String tipo_processo) throws Exception{		
		if (notifica.getTipoEsitoMSS() == -1){
			if (tipo_processo.equalsIgnoreCase("C") || tipo_processo.equalsIgnoreCase("K")) {
				if (notifica.getMsisdn_a() == null || notifica.getMsisdn_a().equalsIgnoreCase("") ||  
					notifica.getStato() == null || notifica.getStato().equalsIgnoreCase("") ||
					notifica.getId_richiesta() == null || notifica.getId_richiesta().equalsIgnoreCase("") ||			    
				    notifica.getData_evento() == null || notifica.getData_evento().equalsIgnoreCase("") ||
				    notifica.getCodice_operatore_recipient() == null || notifica.getCodice_operatore_recipient().equalsIgnoreCase("")
				){
					throw new Exception(Func.getFieldDescription(notifica));
				}	
			}else {
				if (notifica.getCodice_operatore_donating() == null || notifica.getCodice_operatore_donating().equalsIgnoreCase("") ||
					notifica.getMsisdn_a() == null || notifica.getMsisdn_a().equalsIgnoreCase("") ||
					notifica.getData_cut_over() == null || notifica.getData_cut_over().equalsIgnoreCase("") ||
					notifica.getStato() == null || notifica.getStato().equalsIgnoreCase("") ||
					notifica.getTecnologia() == null || notifica.getTecnologia().equalsIgnoreCase("") ||
					notifica.getId_richiesta() == null || notifica.getId_richiesta().equalsIgnoreCase("") ||
					notifica.getImsi() == null || notifica.getImsi().equalsIgnoreCase("") ||
				    notifica.getData_evento() == null || notifica.getData_evento().equalsIgnoreCase("") ||
				    notifica.getCodice_operatore_recipient() == null || notifica.getCodice_operatore_recipient().equalsIgnoreCase("")
				){
					throw new Exception(Func.getFieldDescription(notifica));
				}
			}			
		}
		else{
			if (notifica.getMsisdn_a() == null || notifica.getMsisdn_a().equalsIgnoreCase("") ||  
				notifica.getStato() == null || notifica.getStato().equalsIgnoreCase("") ||
				notifica.getTecnologia() == null || notifica.getTecnologia().equalsIgnoreCase("") ||
				notifica.getData_evento() == null || notifica.getData_evento().equalsIgnoreCase("") ||
				notifica.getCodice_operatore_recipient() == null || notifica.getCodice_operatore_recipient().equalsIgnoreCase("")
			){
				throw new Exception(Func.getFieldDescription(notifica));
			}
		}
	}
	
	/**
	 * Loggable implementation: the process name is this class name, and path and log types come
	 * from Resources.
	 */
	public LogInfo getLogInfo() throws Exception{
		LogInfo logInfo = new LogInfo();
	    logInfo.setProcess(this.getClass().getName());
	    logInfo.setLogPath(Resources.getLogPath());
	    logInfo.setTypeInfo(Resources.getTypeInfo());
	    logInfo.setTypeDebug(Resources.getTypeDebug());
	    logInfo.setTypeError(Resources.getTypeError());
	    return logInfo;
	}	
	
	/**
	 * A null record, such as a dropped MSS reject, is ignored. A false check skips the save
	 * without logging 6110. Donor and reject saves use conn, while R, S, A, C and K save without
	 * it. A type matching no branch saves nothing. Failures are logged with 6108 and rethrown.
	 */
	private void salvaNotificaCIRCE(String tipo_processo, NotificaCIRCE notifica, Connection conn) throws Exception{
		try{
			if (notifica != null){
				boolean check = checkNotifica(tipo_processo, notifica,conn);
				if (check){
					CirceDAO circedao = new CirceDAO();
				    if (tipo_processo.equalsIgnoreCase("D")){
				      	circedao.salvaNotificaCIRCEDonor(notifica,conn);
				    	log.write("6110",notifica.getId_richiesta());
				    }
				    else if (tipo_processo.equalsIgnoreCase("R") || tipo_processo.equalsIgnoreCase("S") || tipo_processo.equalsIgnoreCase("A")){
				      	circedao.salvaNotificaCIRCERecipient(notifica);
				    	log.write("6110",notifica.getId_richiesta());
				    }
				    else if (tipo_processo.equalsIgnoreCase("C")) {
				    	circedao.salvaNotificaCIRCECessazione(notifica);
				    	log.write("6110", notifica.getId_richiesta());
				    }
				    else if(tipo_processo.equalsIgnoreCase("K")){
				    	 circedao.salvaNotificaCIRCECessPort(notifica);
				    	 log.write("6110", notifica.getId_richiesta());
				    }
				    else if (tipo_processo.equalsIgnoreCase("")){
				    	circedao.salvaNotificaCIRCEScarto(notifica,conn);
				    	log.write("6110",notifica.getId_richiesta());
				    }
				 }
			}
		}
		catch(Exception ex){
			log.write("6108", Func.getFieldDescription(notifica));
			log.write("9999",ex.getMessage());
	    	ex.printStackTrace();
	    	throw ex;
		}
	}
}
