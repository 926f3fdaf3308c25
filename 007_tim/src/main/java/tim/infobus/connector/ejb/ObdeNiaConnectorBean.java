/*
 * Simulates the remote systems behind an integration-bus connector, so that replies can be driven
 * by test settings instead of real back ends. requestReply answers synchronously by system: GWOLO
 * gets a stored return code, and DBC gets a GISP retrieve reply built as either a mobile or a
 * fixed-line XML document, depending on tipoRetrieve. request takes one-way notifications; when
 * invioAutomatico is set, it parses them and posts a reply XML through MessageHandler. setSim
 * writes the simulated values into static volatile fields, so a change made through any bean
 * instance shows up in replies from every instance in the same class loader, and the last write
 * wins. Every interface method except the EJB lifecycle callbacks calls ProtectionManager.check()
 * first.
 */
package tim.infobus.connector.ejb;

import base.ProtectionManager;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.JMSException;

import mnp.objects.dao.RichiestaDonor;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.DbcToGispRichiestaAttivazione;
import mnp.xml.dao.gisp.DbcToGispRichiestaCessazione;
import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;
import mnp.xml.dao.gisp.response.Attributi;
import mnp.xml.dao.gisp.response.Attributi_servizi;
import mnp.xml.dao.gisp.response.Attributo;
import mnp.xml.dao.gisp.retreive.Blocco;
import mnp.xml.dao.gisp.response.Carta;
import mnp.xml.dao.gisp.response.Data;
import mnp.xml.dao.gisp.response.DatiFisso;
import mnp.xml.dao.gisp.retreive.Dati_commerciali;
import mnp.xml.dao.gisp.retreive.Dettaglio_stato;
import mnp.xml.dao.gisp.response.HomeZone;
import mnp.xml.dao.gisp.response.Info;
import mnp.xml.dao.gisp.response.Msisdn;
import mnp.xml.dao.gisp.response.MsisdnTypeSequence;
import mnp.xml.dao.gisp.response.NumFisso;
import mnp.xml.dao.gisp.retreive.Radiomobili;
import mnp.xml.dao.gisp.response.Response;
import mnp.xml.dao.gisp.response.Servizi;
import mnp.xml.dao.gisp.response.Servizio;
import mnp.xml.dao.gisp.retreive.Usage;
import mnp.xml.dao.gisp.retreive.Retrieve;
import mnp.xml.dao.mvno.DbcToMVNONotificaDonor;
import mnp.xml.dao.mvno.DbcToMVNONotificaRecipient;
import mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

import proxy.jms.MessageHandler;

import tim.dao.UtilityDao;
import tim.infobus.data.IBData;
import tim.infobus.data.IBException;
import tim.infobus.data.IBPublicException;

/**
 * ObdeNia Session Bean "public"
 */
public class ObdeNiaConnectorBean implements javax.ejb.SessionBean {
  public static final String SUBSYSTEM =                    "ObdeNiaConnector";

  private SessionContext sCtx;
  private String serverName = "" ;

  private static final String CESSAZIONE ="1";
  private static final String ATTIVAZIONE ="2";
  private static final String VALIDAZIONE="3";
  
  private static final String IDSYSTEM_GISP_DBC_HZ = "DBCGISPHZ"; 

  //parametri per gestione risposta simulata
  private static volatile String retCodeMSS = "00";
  /**
   * Written into the info code of both mobile and fixed replies; setSim overwrites it from the
   * MOBILE branch and from the FISSA branch alike.
   */
  private static volatile String gispCode = "00";
  private static volatile String gispMsg = "OK";
  /**
   * setSim stores PREATTIVATO here when it is given PRE-PREATTIVO, while gispAnagr is derived from
   * the raw value it was given.
   */
  private static volatile String gispStato = "ATTIVO";
  private static volatile String gispCessazioneMNP = "N";
  private static volatile String gispOperatore = "TIM";
  /**
   * The default G matches what calculateAnagrFromStatoLinea returns for the default state ATTIVO.
   */
  private static volatile String gispAnagr = "G";
  private static volatile String stateHZ = "ATTIVO";
  private static volatile String statoSlaveHZ = "ATTIVO";
  /**
   * When true, the mobile reply looks up the card serial in the database; when false, it reports
   * twenty zeros.
   */
  private static volatile boolean isValidICCID = true;
  /**
   * Used as both ESITO_CAS and the text of the automatic reply to a line-cessation request.
   */
  private static volatile String esitoCessazione = "001";
  private static volatile String esitoAttivazione = "001";
  /**
   * The value RIFIUTATA makes the donor reply also carry a refusal cause code; any other value is
   * sent without one.
   */
  private static volatile String esitoValidazione = "ACCETTATA";
  /**
   * Every DBCMVNO branch of setSim writes this one flag, so the last such call switches automatic
   * replies for donor notifications, cessation and activation together.
   */
  private static volatile boolean invioAutomatico = false;
  private static volatile String descrizioneProfilo = "";
  private static volatile String profilo = "000";
  /**
   * Six usage values (DUAL, 2IN1, DUALPLUS, AMSISDN, TCB_FIGLIA, NAKED) make the mobile reply
   * include a random main MSISDN.
   */
  private static volatile String usageValue = "MAIN";
  private static volatile String tipologia = "CO";
  /**
   * An empty or null value leaves the reply's Servizi element with no Servizio entry.
   */
  private static volatile String nome ="";
  private static volatile String sottoservizioName ="";
  private static volatile String additional ="";
  private static volatile String marcaggioCliente = "";
  private static volatile String cliente = "";
 
  private static volatile String flagTim = "S";
  private static volatile String statoFisso = "AT";
  /**
   * The fixed-line reply parses this with Integer.valueOf, so it must hold decimal digits before
   * FISSA replies are requested; the empty default makes that parse throw, and requestReply then
   * reports an IBPublicException.
   */
  private static volatile String nrMsisdn = "";
  private static volatile String msisdn = "";
  private static volatile String tipoMsisdn = "P";
  private static volatile String tipoCliente = "CO";

  /**
   * Set only through the DBCGISP branch of setSim. requestReply builds the mobile reply for MOBILE
   * and the fixed reply for FISSA.
   */
  private static volatile String tipoRetrieve = "MOBILE" ;

  /************************************
   * public interface implementation  *
   ************************************/

  public ObdeNiaConnectorBean() {}

  /**
   * setSessionContext
   */
  public void setSessionContext(SessionContext pippoctx) {
    sCtx = pippoctx;
  }

  /**
   * ejbActivate
   */
  public void ejbActivate() {}

  /**
   * ejbPassivate
   */
  public void ejbPassivate() {}

  /**
   * ejbRemove
   */
  public void ejbRemove() {}

  /**
   * ejbCreate
   */
  public void ejbCreate() throws CreateException {
    System.out.println("ObdeNiaConnectorBean ejbCreate() HC: "+this.hashCode());
  }

  /**
   * requestReply
   */
  public IBData requestReply(IBData ibIn) throws IBPublicException  {
    // The check runs before any request data is read.
    ProtectionManager.check();

    IBData ibData = null;
    byte[] response = null;
    try {
      ibData = new IBData();
      // Dispatch compares the system name exactly and is case-sensitive; any name other than GWOLO
      // or DBC reaches the throw below.
      if (ibIn.getSystem().equals("GWOLO")){
        System.out.println("requestReply.IDSYSTEM_MSS");
      response = creaRispostaMSS(ibIn);
      }else if (ibIn.getSystem().equals("DBC")){
          // tipoRetrieve is read at call time, so a setSim call made between two requests changes
          // which builder answers the next one.
          if ("MOBILE".equals(tipoRetrieve)){
            System.out.println("requestReply.IDSYSTEM_GISP");
            response = creaRispostaXmlGisp(ibIn);
        }else if ("FISSA".equals(tipoRetrieve)) {
          System.out.println("requestReply.IDSYSTEM_GISP_DBC_HZ");
          response = creaRispostaXmlGispHz(ibIn);
        }

      }else{
        // The general catch below prints this and rethrows it as IBPublicException with the same
        // message.
        throw new Exception("systema/servizio non simulati");
      }
      ibData.setData(response);
      // new String uses the platform default charset, the same one the builders use with getBytes.
      System.out.println("***************** ObdeNiaConnectorBean: requestReply con " + new String(response));
      stampa(ibIn, "requestReplay");
    } catch (IBException ex) {
        throw new IBPublicException(ex.getMessage());
    } catch (Exception ex) {
    	ex.printStackTrace();
    	throw new IBPublicException(ex.getMessage());
    }
    return ibData;
  }

  /**
   * getRequest
   */
  public IBData getRequest(IBData ibIn) throws IBPublicException {
    ProtectionManager.check();
    
    // Returns null without doing any work.
    return null;
  }

  /**
   * getReply
   */
  public IBData getReply(IBData ibIn) throws IBPublicException {
    ProtectionManager.check();
    
    return null;
  }

  /**
   * sendReply
   */
  public void sendReply(IBData ibIn) throws IBPublicException {
    ProtectionManager.check();
    // The routing field becomes the code that the next GWOLO requestReply returns, from any
    // instance.
    retCodeMSS= ibIn.getRouting(); 
    System.out.println("***************** ObdeNiaConnectorBean: (sendReply) Imposta retCode=" + retCodeMSS);
    stampa(ibIn, "sendReply");
  }

  /**
   * request
   */
  public void request(IBData ibIn) throws IBPublicException {
	ProtectionManager.check();
	  
    stampa(ibIn, "request");
    
    // The payload is decoded with the platform default charset before any service check.
    String xml = new String(ibIn.getData());
    
    try {
      // Service names are matched exactly. The donor, cessation and activation groups act only
      // when invioAutomatico is set, and otherwise just log the payload.
      if (ibIn.getService().equals("notifyRequestDonor") || 
    	  ibIn.getService().equals("notifyAckDonor") || 
    	  ibIn.getService().equals("notifyCeaseDonor") ||
    	  ibIn.getService().equals("notifyCancelDonor"))
      {
    	  if (invioAutomatico)
    		  handleDbcToTiscalNotificaDonor(xml);
    	  else
    		  System.out.println("Notifica Tiscali Donor: Ricevuto xml:"+xml);
      }
      else if (ibIn.getService().equals("richiestaCessazioneLinea"))
      {
    	  if (invioAutomatico)
    		  handleDbcToGispRichiesaCessazione(xml);
    	  else
    		  System.out.println("Richiesta Cessazione GISP: Ricevuto xml:"+xml);
      }
      else if (ibIn.getService().equals("richiestaAttivazioneLinea")) 
      {
    	  if (invioAutomatico)
    		  handleDbcToGispRichiesaAttivazione(xml);
    	  else
    		  System.out.println("Richiesta Attivazione GISP: Ricevuto xml:"+xml);
      } 
      else if (ibIn.getService().equals("completeRequestPortingInRecipient") || 
    		  ibIn.getService().equals("notifyAckRecipient") || 
    		  ibIn.getService().equals("notifyValidationRecipient") || 
    		  ibIn.getService().equals("notifyActivationRecipient") || 
    		  ibIn.getService().equals("notifyCompletionRecipient") ||
    		  ibIn.getService().equals("notifyFinalizationRecipient")) 
      {
    	  // Recipient notifications are always parsed and checked, whatever invioAutomatico says,
    	  // but the handler only logs and sends no reply.
    	  handleDbcToTiscalNotificaRecipient(xml);
      }
      else 
      {
    	  // Unknown services are logged and accepted without an error, unlike requestReply, which
    	  // throws.
    	  System.out.println("systema/servizio non simulati");
      }
    } catch (ValidationException e) {
      e.printStackTrace();
      throw new IBPublicException(e.getMessage());
    } catch (MarshalException e) {
      e.printStackTrace();
      throw new IBPublicException(e.getMessage());
    } catch (JMSException e) {
      e.printStackTrace();
      throw new IBPublicException(e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      throw new IBPublicException(e.getMessage());
    }
  }

/**
 * Parses the recipient notification with validation enabled and decides only whether it is valid,
 * logging when it is not. Outcome 01 with a blank cause is invalid. For event 03 with outcome 00,
 * a cut-over date that does not parse as yyyyMMdd is invalid.
 */
private void handleDbcToTiscalNotificaRecipient(String xml) throws ValidationException, MarshalException {
	boolean valido = true;
	System.out.println("Notifica Tiscali Recipient: Ricevuto xml:"+xml);
	DbcToMVNONotificaRecipient notificaTiscali = 
		(DbcToMVNONotificaRecipient) mnp.utility.XmlUtility
		.getCastorXmlObjectFromXmlString(mnp.xml.dao.mvno.DbcToMVNONotificaRecipient.class, xml, true);
	// This check comes first; because of else-if, the event 03 date check runs only when this one
	// passes.
	if(notificaTiscali.getCODICE_ESITO().equals("01")
		&& (notificaTiscali.getCAUSALE_ESITO() == null || notificaTiscali.getCAUSALE_ESITO().equals("")))
	{
		valido = false;
	}
	else if(notificaTiscali.getTIPO_EVENTO().equals("03"))
	{
		if(notificaTiscali.getCODICE_ESITO().equals("00"))
		{
			try
			{
				// The parsed date is thrown away; the call is there only for the exception it
				// raises on bad input.
				mnp.utility.DateUtils.toDate(notificaTiscali.getDATA_CUT_OVER(), "yyyyMMdd");
			}
			catch (Exception ex)
			{
			  valido = false;
			}
		}
	}
	if(!valido)
		System.out.println("Tracciato Ricevuto non valido");
}

/**
 * Answers an activation request only when CAS is DBC and the request name is DBC_ATTIVGSM. The
 * reply echoes TID, completion date and request name, and takes its outcome from esitoAttivazione.
 * It is sent to the queue, system and service found under the RISP_ATTIVAZIONE parameters.
 */
private void handleDbcToGispRichiesaAttivazione(String xml) throws JMSException, Exception {
	System.out.println("Richiesta Attivazione GISP: Ricevuto xml:"+xml);
	DbcToGispRichiestaAttivazione richiestaAttivazione = (DbcToGispRichiestaAttivazione) 
    		XmlUtility.getCastorXmlObjectFromXmlString(DbcToGispRichiestaAttivazione.class, xml, true);
    GispToDBCRispostaRichiestaAttCess response = new GispToDBCRispostaRichiestaAttCess();
    
    if (richiestaAttivazione.getCAS().equals("DBC") &&
    	richiestaAttivazione.getNOME_RICHIESTA().equals("DBC_ATTIVGSM")) 
    {
    	// The request TID goes back as CODICE_RIPROPOSIZIONE so that the reply can be matched to
    	// its request.
    	response.setCODICE_RIPROPOSIZIONE(richiestaAttivazione.getTID());
    	response.setDATA_ESPLETAMENTO(richiestaAttivazione.getDATA_ESPL());
    	// With the default esitoAttivazione of 001, the description becomes "esito: 001".
    	response.setDESCRIZIONE_ESITO("esito: " + esitoAttivazione);
    	response.setDETTAGLIO_ESITO("00");
    	response.setESITO_CAS(esitoAttivazione);
    	response.setNOME_RICHIESTA(richiestaAttivazione.getNOME_RICHIESTA());
    	
    	String xmlResponse = XmlUtility.getXmlStringFromCastorXmlObject(response, true);
    	//Invio al'inbus
		Map params = MessageHandler.getParams("RISP_ATTIVAZIONE");
        // MessageHandler takes the queue name, system id and service id from the parameter map,
        // read with the keys QUEUE_NAME, ID_SYSTEM and ID_SERVICE.
        MessageHandler.getInstance().sendMessage(xmlResponse, 
			(String) params.get("QUEUE_NAME"), 
			(String) params.get("ID_SYSTEM"), 
			(String) params.get("ID_SERVICE"));
    }
    else 
    {
    	System.out.println("Tracciato Ricevuto non valido");
    }
}

/**
 * Mirrors the activation handler, but for a cessation request: CAS must be DBC and the request
 * name DBC_DISATMNPG, the outcome comes from esitoCessazione, and the routing comes from the
 * RISP_CESSAZIONE parameters.
 */
private void handleDbcToGispRichiesaCessazione(String xml) throws JMSException, Exception {
	System.out.println("Richiesta Cessazione GISP: Ricevuto xml:"+xml);
    DbcToGispRichiestaCessazione richiestaCessazione = (DbcToGispRichiestaCessazione) 
		XmlUtility.getCastorXmlObjectFromXmlString(DbcToGispRichiestaCessazione.class, xml, true);
    GispToDBCRispostaRichiestaAttCess response = new GispToDBCRispostaRichiestaAttCess();
    
    if (richiestaCessazione.getCAS().equals("DBC") &&
    	richiestaCessazione.getNOME_RICHIESTA().equals("DBC_DISATMNPG")) 
    {
    	response.setCODICE_RIPROPOSIZIONE(richiestaCessazione.getTID());
    	response.setDATA_ESPLETAMENTO(richiestaCessazione.getDATA_ESPL());
    	response.setDESCRIZIONE_ESITO("esito: " + esitoCessazione);
    	response.setDETTAGLIO_ESITO("00");
    	response.setESITO_CAS(esitoCessazione);
    	response.setNOME_RICHIESTA(richiestaCessazione.getNOME_RICHIESTA());
    	
    	String xmlResponse = XmlUtility.getXmlStringFromCastorXmlObject(response, true);
		//Invio al'inbus
		Map params = MessageHandler.getParams("RISP_CESSAZIONE");
        MessageHandler.getInstance().sendMessage(xmlResponse, 
    		(String) params.get("QUEUE_NAME"), 
    		(String) params.get("ID_SYSTEM"), 
    		(String) params.get("ID_SERVICE"));
    }
    else
    {
    	System.out.println("Tracciato Ricevuto non valido");
    }
}

/**
 * Validates a donor notification and sends a validation reply only when the notification is valid
 * and marked for response. Only event 02 with outcome 00 sets response, so any other event never
 * gets a reply, however valid it is.
 */
private void handleDbcToTiscalNotificaDonor(String xml) throws Exception {
	boolean valido = true;
	boolean response = false;
	System.out.println("Notifica Tiscali Donor: Ricevuto xml:"+xml);
	
	DbcToMVNONotificaDonor notificaTiscali = (DbcToMVNONotificaDonor) mnp.utility.XmlUtility
			.getCastorXmlObjectFromXmlString(mnp.xml.dao.mvno.DbcToMVNONotificaDonor.class, xml, true);
	// Outcome 01 needs a non-empty cause; if that holds, the event 02 checks below are skipped.
	if(notificaTiscali.getCODICE_ESITO().equals("01")
		&& (notificaTiscali.getCAUSALE_ESITO() == null || 
		   notificaTiscali.getCAUSALE_ESITO().equals(""))) 
	{
		valido = false;
	}
	else if(notificaTiscali.getTIPO_EVENTO().equals("02"))
	{
		// For event 02, the user type must be POP or PRP; POP also needs a tax code or VAT number.
		// For example, POP with an empty code is invalid and is only logged, while PRP with a date
		// that parses gets a reply.
		if(!notificaTiscali.getTIPO_UTENZA().equals("POP") && !notificaTiscali.getTIPO_UTENZA().equals("PRP"))
			valido = false;
		else
		{
			if(notificaTiscali.getTIPO_UTENZA().equals("POP"))
			{
				if(notificaTiscali.getCODICE_FISCALE_PARTITA_IVA() == null
					|| notificaTiscali.getCODICE_FISCALE_PARTITA_IVA().equals(""))
				{
					valido = false;
				}
			}
			try
			{
				// DATA_VALIDAZIONE has to parse as yyyyMMddHHmmss; the parsed value is not kept.
				mnp.utility.DateUtils.toDate(notificaTiscali.getDATA_VALIDAZIONE(), "yyyyMMddHHmmss");
			}
			catch (Exception e)
			{
			  valido = false;
			}
		}
		if(notificaTiscali.getCODICE_ESITO().equals("00"))
			response = true;
	}
	if(valido && response)
	{
		MVNOToDbcValidazioneDonor validazioneDonor = new MVNOToDbcValidazioneDonor();
		validazioneDonor.setBUSINESS_ID(notificaTiscali.getBUSINESS_ID());
		// On refusal, the stored donor request is loaded by its DBC request id. A non-zero
		// ipotesi_rifiuto becomes the cause code, so 3 sends "3"; zero falls back to "5".
		if(esitoValidazione.equals("RIFIUTATA"))
		{
			UtilityDao dao = new UtilityDao();
			RichiestaDonor richiestaDonor = dao.loadDonorRequestByProperty(
						"ID_RICHIESTA", 
						notificaTiscali.getID_RICHIESTA_DBC());
			if(richiestaDonor.getIpotesi_rifiuto() != 0)
				validazioneDonor.setCODICE_CAUSALE_RIFIUTO(String.valueOf(richiestaDonor.getIpotesi_rifiuto()));
			else
				validazioneDonor.setCODICE_CAUSALE_RIFIUTO("5");
		}
		validazioneDonor.setESITO_VALIDAZIONE(esitoValidazione);
		// The effective validation date is copied unchanged from the notification.
		validazioneDonor.setDATA_EFFETTIVA_VALIDAZIONE(notificaTiscali.getDATA_VALIDAZIONE());
		validazioneDonor.setID_RICHIESTA_DBC(notificaTiscali.getID_RICHIESTA_DBC());
		
		String xmlResponse = mnp.utility.XmlUtility.getXmlStringFromCastorXmlObject(validazioneDonor, true);
		//Invio al'inbus
		Map params = MessageHandler.getParams("VALIDAZIONE");
		// Routing comes from the VALIDAZIONE parameters in MessageHandler.
		MessageHandler.getInstance().sendMessage(xmlResponse, 
	         			                        (String) params.get("QUEUE_NAME"), 
	         			                        (String) params.get("ID_SYSTEM"), 
	         			                        (String) params.get("ID_SERVICE"));
	}
	else if(!valido)
		System.out.println("Tracciato Ricevuto non valido");
}

  /**
   * setSim
   */
  public void setSim(String idService, HashMap value) throws IBPublicException {
    ProtectionManager.check();
    
    // The service id picks which static fields the map overwrites: GWOLO, DBCGISP, or DBCMVNO1 to
    // 3. Any other id changes nothing and raises no error.
    if (idService.equals("GWOLO")) {
      System.out.println("setSim.IDSYSTEM_MSS");
      // A missing key stores null here, because the map is read without defaults.
      retCodeMSS = (String)value.get("retCodeMSS");
    } else if (idService.equals("DBCGISP")) {
      // tipoRetrieve is stored before it is checked, so an unrecognised value is kept, and later
      // DBC requests match neither builder.
      tipoRetrieve = (String)value.get("tipoRetrieve");
      System.out.println("tipoRetrieve: " + tipoRetrieve);
      System.out.println("ID SERVICE: DBCGISP");
      if ("MOBILE".equals(tipoRetrieve)){
      System.out.println("setSim.IDSYSTEM_GISP");
      gispCode = (String)value.get("gispCode");
      gispMsg = (String)value.get("gispMsg");
      // The mapping is one-way: PRE-PREATTIVO is stored as PREATTIVATO, and any other state is
      // stored as given.
      gispStato = (((String)value.get("gispStato")).equals("PRE-PREATTIVO") ? "PREATTIVATO" : (String)value.get("gispStato"));
      gispCessazioneMNP = (String)value.get("gispCessazioneMNP");
      gispOperatore = (String)value.get("gispOperatore");
      // Because this reads the raw state, PRE-PREATTIVO ends up as state PREATTIVATO with anagr S,
      // while PREATTIVATO itself gets F.
      gispAnagr = calculateAnagrFromStatoLinea((String)value.get("gispStato"));
      stateHZ = (String)value.get("stateHZ");
      statoSlaveHZ = (String)value.get("statoSlaveHZ");
      // The Boolean is unboxed, so a missing validICCID key throws NullPointerException.
      isValidICCID = (Boolean)value.get("validICCID");
      descrizioneProfilo = (String)value.get("descrizioneProfilo");
      profilo = (String)value.get("profilo");
      usageValue = (String)value.get("usageValue");
      tipologia = (String)value.get("tipologia");
      nome = (String)value.get("nome");
      marcaggioCliente = (String)value.get("marcaggioCliente");
      cliente = (String)value.get("cliente");
    }else if ("FISSA".equals(tipoRetrieve)) {
      System.out.println("setSim.IDSYSTEM_GISP_HZ");      
      gispCode = (String) value.get("gispCode");
      gispMsg = (String) value.get("gispMsg");
      flagTim = (String) value.get("flagTim");
      statoFisso = (String) value.get("statoFisso");
      nrMsisdn = (String) value.get("nrMsisdn");
      msisdn = (String) value.get("msisdn");
      tipoMsisdn = (String) value.get("tipoMsisdn");
      tipoCliente = (String) value.get("tipoCliente");
      
    }else{
      System.out.println("TIPO RETRIEVE NON RICONOSCIUTA!!!");
    }      
    } else if (idService.equals("DBCMVNO1")) {
      // Unboxing again: each DBCMVNO map must hold invioAutomatico, or setSim throws
      // NullPointerException.
      invioAutomatico = (Boolean)value.get("invioAutomatico");
	  esitoCessazione = (String)value.get("esitoCessazioneGisp");
    } else if (idService.equals("DBCMVNO2")) {
      invioAutomatico = (Boolean)value.get("invioAutomatico");
	  esitoAttivazione = (String)value.get("esitoAttivazioneGisp");
    } else if (idService.equals("DBCMVNO3")) {
      invioAutomatico = (Boolean)value.get("invioAutomatico");
	  // The map key is read exactly as spelled here, with a lowercase v.
	  esitoValidazione = (String)value.get("esitovalidazioneTiscali");
    } 
  }

  /**
   * receiveMessage
   */
  public IBData receiveMessage(IBData ibIn) throws IBPublicException {
    ProtectionManager.check();
    
    return null;
  }

  /**
   * call
   */
  public IBData call(IBData ibIn) throws IBPublicException {
    ProtectionManager.check();
    
    return null;
  }

  /************************************
   * logger services                  *
   ************************************/

  private void logEndWithDump(IBData output, long startTime) {}

  private void logBeginWithDump(IBData input) {}

  private void logException(IBPublicException exc, long startTime) {}

  /************************************
   * private methods                  *
   ************************************/
  private void stampa(IBData ibIn,String method){
    // Each line is tagged with this instance's hash code, so output from pooled bean instances can
    // be told apart.
    System.out.println("[ HC: " + this.hashCode() + " ObdeNiaConnectorBean " + method + "() IBData richiesta:");
    if (ibIn != null) {
      System.out.println("HC: " + this.hashCode() + " richiesta.getSystem():" + ibIn.getSystem());
      System.out.println("HC: " + this.hashCode() + " richiesta.getService():" + ibIn.getService());
      System.out.println("HC: " + this.hashCode() + " richiesta.getTID().toString():" + ibIn.getTID().toString());
      System.out.println("HC: " + this.hashCode() + " richiesta.getApplicationRetCode():" + ibIn.getApplicationRetCode());
      System.out.println("HC: " + this.hashCode() + " richiesta.getRouting():" + ibIn.getRouting());
      System.out.println("HC: " + this.hashCode() + " richiesta.getLength():" + ibIn.getLength());
      System.out.println("HC: " + this.hashCode() + " richiesta.getData():" + ibIn.getData());
    } else {
      System.out.println("HC: " + this.hashCode() + " ObdeNiaConnectorBean request() richiesta = null");
    }
    System.out.println("HC: " + this.hashCode() + " ObdeNiaConnectorBean request() IBData ]");
  }

  private byte[] creaRispostaMSS(IBData ibdata) {
    // The request is ignored; the reply is just the bytes of the current code, encoded with the
    // platform default charset.
    return retCodeMSS.getBytes();
  }

  /**
   * Parses the retrieve request with validation enabled, echoes its sysdate and MSISDN, and fills
   * the nested Response tree from the static mobile settings before marshalling it to bytes. Parse
   * and marshal errors propagate to requestReply.
   */
  private byte[] creaRispostaXmlGisp(IBData ibdata) throws Exception {
    String xml = new String(ibdata.getData());
    String responseMsisdn = null;
    String xmlResponse = null;
    // sottoservizioName and additional are static and shared by every instance, so the reply takes
    // nome and this request's msisdn directly.
    sottoservizioName = nome;
    System.out.println("creaRispostaXmlGisp ricevuto xml:" + xml);
	Retrieve retrieve =   (Retrieve) 
             XmlUtility.getCastorXmlObjectFromXmlString(Retrieve.class, xml, true);
	// The MSISDN from the request input is used for the ICCID lookup and as the additional service
	// attribute.
	responseMsisdn = retrieve.getData().getInput().getMsisdn();
	additional = responseMsisdn;
    Response response = new Response();
    Info info = new Info();
    response.setInfo(info);
    info.setCode(gispCode);
    info.setMsg(gispMsg);
    info.setSysdate(retrieve.getInfo().getSysdate());
    Data data = new Data();
    response.setData(data);
    Msisdn msisdn = new Msisdn();
    response.getData().setMsisdn(msisdn);
    MsisdnTypeSequence msisdnTypeSequence = new MsisdnTypeSequence();
    response.getData().getMsisdn().setMsisdnTypeSequence(msisdnTypeSequence);
    Attributi attributi = new Attributi();
    response.getData().getMsisdn().getMsisdnTypeSequence().setAttributi(attributi);
    attributi.setStato(gispStato);
    Usage usage = new Usage();
    usage.setValueUsage(usageValue);
    if ("DUAL".equals(usageValue) || "2IN1".equals(usageValue) || "DUALPLUS".equals(usageValue) || "AMSISDN".equals(usageValue) || "TCB_FIGLIA".equals(usageValue) || 
    		"NAKED".equals(usageValue)) {
    	// Gives "335" followed by seven random digits, so ten characters in all, and a new number
    	// on each call.
    	usage.setMain_msisdn("335" + generaNumeroTelefono());
    }
    attributi.setUsage(usage);    
    Dettaglio_stato dettaglio_stato = new Dettaglio_stato();
    attributi.setDettaglio_stato(dettaglio_stato);
    dettaglio_stato.setCessazione_mnp(gispCessazioneMNP);
    attributi.setEsp(gispOperatore);
    attributi.setDescrizione_profilo(descrizioneProfilo);
    attributi.setTipologia(tipologia);
    Blocco blocco = new Blocco();
    blocco.setAnagr(gispAnagr);
    attributi.setBlocco(blocco);

    Dati_commerciali dati_commerciali = new Dati_commerciali();
    dati_commerciali.setMarcaggio_cliente(marcaggioCliente);
    dati_commerciali.setCliente(cliente);
    attributi.setDati_commerciali(dati_commerciali);

    HomeZone homeZone = new HomeZone();
    response.getData().getMsisdn().getMsisdnTypeSequence().setHomeZone(homeZone);
    homeZone.setState(stateHZ);
    homeZone.setStatoSlave(statoSlaveHZ);
    
    // The native TIM fixed-line flag is always S and is not configurable.
    homeZone.setFissoNativoTim("S");
    
    
    Carta carta = new Carta();
    if (isValidICCID) {
      UtilityDao dao = new UtilityDao();
      // The lookup key is the MSISDN with 39 in front; for example, 3331234567 is looked up as
      // 393331234567.
      String iccid = dao.loadIccdSerialNumber("39"+responseMsisdn);
      // When the lookup returns the text null1, a fixed 20-digit placeholder serial is used
      // instead.
      if ("null1".equals(iccid)){
    	  iccid = "00000000000000000001";
      }
    	      
      carta.setIccId20(iccid);
      response.getData().getMsisdn().getMsisdnTypeSequence().setCarta(carta);
    } else {
      carta.setIccId20("00000000000000000000");
      response.getData().getMsisdn().getMsisdnTypeSequence().setCarta(carta);
    }
    Servizi servizi = new Servizi();
    // An empty Servizi element is attached either way; a service is added only when nome is
    // non-empty. It then carries two attributes: the subservice, holding nome, and additional,
    // holding the request MSISDN.
    if (nome!=null && nome.length()>0){
    	Servizio servizio = new Servizio();
        servizio.setNome(nome);
        Attributi_servizi attributi_servizi = new Attributi_servizi();
        Attributo sottoservizo = new Attributo();
        Attributo attAdditional = new Attributo();
        // The attribute name is emitted exactly as spelled here.
        sottoservizo.setName("sottoservizo");
        sottoservizo.setContent(nome);
        
        attAdditional.setName("additional");
        attAdditional.setContent(responseMsisdn);
        
        attributi_servizi.addAttributo(sottoservizo);
        attributi_servizi.addAttributo(attAdditional);
        servizio.addAttributi_servizi(attributi_servizi);
        servizi.addServizio(servizio);
    }
    
    
    response.getData().getMsisdn().getMsisdnTypeSequence().setServizi(servizi);
    // Setting profilo this late is harmless, because nothing is marshalled until the next line.
    attributi.setProfilo(profilo);
    
    xmlResponse = XmlUtility.getXmlStringFromCastorXmlObject(response, true);
    return xmlResponse.getBytes();
  }

  /**
   * Maps the line state to the anagr block code: PRE-PREATTIVO gives S, PREATTIVATO gives F, and
   * every other state gives G. The input must not be null, since equals is called on it.
   */
  private String calculateAnagrFromStatoLinea(String statoLinea) {
    String result = null;
    if (statoLinea.equals("PRE-PREATTIVO")) {
      result = "S";
    } else if (statoLinea.equals("PREATTIVATO")) {
      result = "F";
    } else{
      result = "G";
    }
    return result;
  }

  public void sendMessage(IBData ibIn) throws JMSException,
			Exception, IBPublicException {
  // Performs only the protection check; no message is sent.
  ProtectionManager.check();
  		
}
  /**
   * Builds seven digits by rounding random values in the range 0 to 9. Rounding makes 0 and 9 each
   * half as likely as the other digits.
   */
  private String generaNumeroTelefono(){
	  String numero = "";
		for (int i =0; i < 7; i++){
			numero = numero+Integer.toString((int)Math.round(Math.random() * 9));
		}
	return numero;
  }
/**
 * Builds the fixed-line retrieve reply. It echoes the request sysdate, sets the flag, state and
 * count from the static settings, and adds mobile line entries only when the fixed line is active.
 */
private byte[] creaRispostaXmlGispHz(IBData ibdata) throws Exception {
    
    String xml = new String(ibdata.getData());
    String responseMsisdn = null;
    String xmlResponse = null;
    
    System.out.println("creaRispostaXmlGispHz ricevuto xml:" + xml);
	Retrieve retrieve = (Retrieve) XmlUtility.getCastorXmlObjectFromXmlString(Retrieve.class, xml, true);
	
	responseMsisdn = retrieve.getData().getInput().getMsisdn();
	additional = responseMsisdn;
	
	// nrMsisdn sets the length of the Radiomobili array. A value of 0 gives an empty array, and a
	// negative value makes the array allocation throw.
	int app = Integer.valueOf(nrMsisdn).intValue();
	
    Response response = new Response();
    
    Info info = new Info();
    response.setInfo(info);
    info.setCode(gispCode);
    info.setMsg(gispMsg);
    info.setSysdate(retrieve.getInfo().getSysdate());
   
    Data data = new Data();
    NumFisso numFisso =  new NumFisso();
    DatiFisso datiFisso = new DatiFisso();
    datiFisso.setFlagTIM(flagTim);
    datiFisso.setStatoFisso(statoFisso);
    datiFisso.setNRMsisdn(nrMsisdn);
    // The state check ignores case. For any state other than AT, NRMsisdn is still reported, but
    // no Radiomobili array is set.
    if("AT".equalsIgnoreCase(statoFisso)) {
    	// Both branches give the same result: every entry repeats the same msisdn, type and
    	// customer type. For example, nrMsisdn 3 gives three identical entries.
    	if(app==1) {
	    	Radiomobili[] radiomobili = new Radiomobili[app]; 
	    	Radiomobili radiomobile = new Radiomobili();
	    	radiomobile.setMsisdn(msisdn);
	    	radiomobile.setTipoMsisdn(tipoMsisdn);
	    	radiomobile.setTipoCliente(tipoCliente);
	    	radiomobili[0] = radiomobile;
	    	datiFisso.setRadiomobili(radiomobili);
	    	
    	}else {
	    	Radiomobili[] radiomobili = new Radiomobili[app]; 
	    	for (int i = 0; i<app; i++) {
	        	Radiomobili radiomobile = new Radiomobili();
	        	radiomobile.setMsisdn(msisdn);
	        	radiomobile.setTipoMsisdn(tipoMsisdn);
	        	radiomobile.setTipoCliente(tipoCliente);
	        	radiomobili[i] = radiomobile;
	    	}
	    	datiFisso.setRadiomobili(radiomobili);
    	} 	
    }
    numFisso.setDatiFisso(datiFisso);
    data.setNumFisso(numFisso);
    response.setData(data);
    
    // Marshalled with validation enabled; a marshalling error propagates to requestReply, which
    // rethrows it as IBPublicException.
    xmlResponse = XmlUtility.getXmlStringFromCastorXmlObject(response, true);
    
    return xmlResponse.getBytes();
  }

} // ObdeNiaConnectorBean
