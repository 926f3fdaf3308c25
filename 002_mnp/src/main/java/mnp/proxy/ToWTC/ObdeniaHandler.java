/*
 * Builds outbound messages for several consumer systems and sends them over an infobus through an
 * ObdeNiaConnector obtained from LoaderEjbObdenia. Each public method wraps a text payload in an
 * IBData with a sender id, a service name and a TID. It then passes the IBData to request, which
 * is one-way, or to requestReply, which waits for an answer. Both retry only on IBException, up to
 * the shared static redelivery count. Most senders go through logRequestAction,
 * logRequestReplyAction or their own try/finally, so a Tracer audit entry marked OK or KO is
 * written whether the send succeeds or throws.
 */
package mnp.proxy.ToWTC;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import mnp.crontab.command.ActionLogMapping;
import mnp.exception.obdenia.IBSendException;
import mnp.objects.ObdeniaMap;
import mnp.objects.dao.NotificaMSSCessazione;
import mnp.objects.dao.NotificaMSSPorting;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.utility.Resources;

import tim.infobus.connector.ejb.ObdeNiaConnector;
import tim.infobus.data.IBData;
import tim.infobus.data.IBException;
import tim.infobus.data.TID;

/**
 * Da questa classe verrano presi i tracciati e verranno inoltrati a OBDENIA con servizi particolari e con dei metadati particolari
 */


public class ObdeniaHandler
{
	/**
	 * Number of send attempts used by every request and requestReply call. It is set once when the
	 * class loads. Failed reads and negative values become 1, but a value of zero is kept as read.
	 */
	private static int redelivery = -1;

	static
	{
		// A static initializer runs once per class loading, so a changed property value does not
		// reach this class until it is loaded again.
		initStatic();
	}

	private static void initStatic()
	{
		try
		{
			// Any exception from this read leaves redelivery at -1, and the finally block then
			// turns that into 1.
			redelivery = Resources.getObdeniaRedelivery();
		}
          catch (NumberFormatException nfe)
          {
			redelivery = -1;
			System.out.println("Il valore della propriet\u00e0 obdenia.redelivery non \u00e8 valido");
			System.out.println("Uso valore di default [redelivery=1]");

          }
          catch (Exception e)
          {
			redelivery = -1;
			System.out.println("Problemi nella lettura del file di property per obdenia redelivery");
			System.out.println("Uso valore di default [redelivery=1]");
          }
          finally
          {
			// Every negative value, whether set by a catch block or returned by the read, is
			// raised to 1; for example -5 becomes 1 and 3 stays 3. A zero is kept, and with zero
			// the retry loops in request and requestReply never run, so request returns 0 and
			// requestReply returns null.
			if (redelivery < 0)
			  redelivery = 1;
          }
	}

	/**
	 * Invio della richiesta di porting a MSS (request/reply)
	 */
	public String notificaPortingMss(NotificaMSSPorting beanPorting) throws ObdeniaHandlerException, IBSendException
	{

		// The payload is space separated and closed by " end"; for example msisdn 3331234567,
		// donating 01 and recipient 02 give "move 3331234567 01 02 end".
		StringBuffer buffer = new StringBuffer();
		String reply = null;

		String attivita = "move ";

		String terminatore = " end";

		buffer.append(attivita);

		buffer.append(beanPorting.getMsisdn());

		buffer.append(" ");

		buffer.append(beanPorting.getRgn_donating());

		buffer.append(" ");

		buffer.append(beanPorting.getRgn_recipient());

		buffer.append(terminatore);


		System.out.println("Il buffer da inviare è :" + buffer.toString());

		IBData ibData = null;
		try
		{
			// Each call gets a fresh TID, and the text is turned into bytes with the platform
			// default charset.
			ibData = new IBData("GWOLO", "MNPMSSREQ", new TID(), 1, buffer.toString().getBytes());
		}
          catch (IBException ex)
          {
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio obdenia");
          }

		// Uses the request/reply path, so this call blocks until a reply arrives or the retries
		// run out; the audit entry is written under "MSS" in both cases.
		IBData ibReply = logRequestReplyAction(ibData, "MSS", beanPorting.getId_richiesta());

		// Only the first two characters of the reply are returned. A reply shorter than two
		// characters makes substring throw StringIndexOutOfBoundsException.
		reply = new String(ibReply.getData()).substring(0, 2);

		return reply;

	}

	/**
	 * Sends an "expiry" line to the same sender and service as notificaPortingMss and returns the
	 * first two reply characters; for example msisdn 3331234567 gives "expiry 3331234567 end".
	 */
	public String notificaCessazioneMss(NotificaMSSCessazione beanCess) throws ObdeniaHandlerException, IBSendException
	{

		StringBuffer buffer = new StringBuffer();
		String reply = null;

		String attivita = "expiry ";

		String terminatore = " end";

		buffer.append(attivita);

		buffer.append(beanCess.getMsisdn());

		buffer.append(terminatore);

		System.out.println("Il buffer da inviare è :" + buffer);

		IBData ibData = null;
		try
		{
			ibData = new IBData("GWOLO", "MNPMSSREQ", new TID(), 1, buffer.toString().getBytes());
		}
          catch (IBException ex)
          {
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio obdenia");
          }

		IBData ibReply = logRequestReplyAction(ibData, "MSS", beanCess.getId_richiesta());

		reply = new String(ibReply.getData()).substring(0, 2);

		return reply;

	}
	
	/**
	 * Invio Esito di Validazione a CCRM
	 * @throws Exception 
	 */
	public int notificaCCRM(String tracciato, String routing, String idRichiesta) throws ObdeniaHandlerException, IBSendException, Exception
	{

		// Sends tracciato unchanged and one-way to service MNPVERIFICA, audit-logged as "CCRM". It
		// returns 1 on success, and any failure propagates to the caller.
		String buffer = null;
		int reply = 0;
            try{
			buffer = tracciato;
			IBData ibData = null;
			try
			{
				// This is the only sender that passes routing to the IBData constructor; the
				// others use the form without it.
				ibData = new IBData("DBC", "MNPVERIFICA", new TID(), 1, routing, buffer.getBytes());
			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio obdenia");
			}

            reply = logRequestAction(ibData, "CCRM", idRichiesta);

			// The value from logRequestAction is discarded. Reaching this line means nothing was
			// thrown, and the method then reports 1 whatever request returned.
			reply = 1;

		}
          catch (Exception ex1)
          {
			System.out.println("Tracciato non inviato [" + tracciato + "]");
			// The original exception is rethrown unchanged after the trace is printed. Callers
			// therefore see IBSendException or ObdeniaHandlerException, not a wrapper.
			throw ex1;
		}

		return reply;

	}	
	
	/**
	 * Invio Richiesta a BIT
	 */
	public int notificaBIT(String tracciato, String idRichiesta) throws ObdeniaHandlerException, IBSendException
	{

		// Sends tracciato unchanged and one-way to service RICHVALIDAZ under sender DBC with a
		// fresh TID, audit-logged as "BIT".
		String buffer = null;
		int reply = 0;
            buffer = tracciato;
			System.out.println("Il buffer da inviare è :[" + buffer + "]");
			IBData ibData = null;
			try
			{
				ibData = new IBData("DBC", "RICHVALIDAZ", new TID(), 1, buffer.getBytes());
			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio obdenia");
			}

				// Unlike notificaCCRM, this returns the value from request as is: 1 after a
				// delivered attempt, and 0 only when redelivery is 0 and no attempt ran.
				reply = logRequestAction(ibData, "BIT", idRichiesta);

			System.out.println("Tracciato inviato [" + tracciato + "]");

		return reply;

	}

	/**
	 * Invio Esito di Validazione a SID
	 */
	public int notificaSID(String tracciato, NotificaConsumer sidOutRec) throws ObdeniaHandlerException, IBSendException
	{

		// Picks the outgoing service from the requesting system's service type, matched
		// case-insensitively; for example "ricdnpre" maps to ESDNPRE. A type outside the six
		// listed leaves servizio null, and that null is still passed to IBData. A null type makes
		// the first equalsIgnoreCase call throw NullPointerException.
		String buffer = null;
		String servizio = null;
		int reply = 0;
		if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICDNABB"))
		  servizio = "ESDNABB";
		else if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICDNPRE"))
		  servizio = "ESDNPRE";
		else if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICRTABB"))
		  servizio = "ESRTABB";
		else if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICRTPRE"))
		  servizio = "ESRTPRE";
		else if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICFMNPABB"))
		  servizio = "ESRICFMNPAB";
		else if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICFMNPPRE"))
		  servizio = "ESRICFMNPPP";
            buffer = tracciato;
			System.out.println("Il buffer da inviare è :[" + buffer + "]");
			IBData ibData = null;
			try
			{
				// The TID comes from the consumer record's obdenia id, not from a fresh TID, so
				// the outgoing message carries the id of the originating request.
				ibData = new IBData("SIDOLOGW", servizio, new TID(sidOutRec.getIdreq_obdenia()), 1, buffer.getBytes());
			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio obdenia");
			}

					// The audit entry uses the record's request id, which is separate from the
					// obdenia id that set the TID.
					reply = logRequestAction(ibData, "SID", sidOutRec.getId_richiesta());

			System.out.println("Tracciato inviato [" + tracciato + "]");

		return reply;

	}

	/**
	 * Invio Esito di Validazione a MSP
	 */
	public int notificaMSP(String tracciato, NotificaConsumer mspOutRec) throws ObdeniaHandlerException, IBSendException, Exception
	{
		// Uses the same mapping as notificaSID but targets the services ending in MS; for example
		// RICFMNPABB maps to ESRICFMNPAMS. A type outside the list leaves servizio at its initial
		// value.
		String buffer = new String();
		String servizio = new String();
		int reply = 0;
		if (mspOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICDNABB"))
		  servizio = "ESDNABBMS";
		else if (mspOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICDNPRE"))
		  servizio = "ESDNPREMS";
		else if (mspOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICRTABB"))
		  servizio = "ESRTABBMS";
		else if (mspOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICRTPRE"))
		  servizio = "ESRTPREMS";
		else if (mspOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICFMNPABB"))
		  servizio = "ESRICFMNPAMS";
		else if (mspOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICFMNPPRE"))
		  servizio = "ESRICFMNPPMS";
          
		buffer = tracciato;
		System.out.println("Il buffer da inviare è :[" + buffer + "]");
		
            // The outer catch prints the "non inviato" line and rethrows the original exception,
            // so callers see the same type that was thrown inside.
            try{
			IBData ibData = null;
			try
			{
					ibData = new IBData("SIDOLOGW", servizio, new TID(mspOutRec.getIdreq_obdenia()), 1, buffer.getBytes());
			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio obdenia");
			}

			// The audit entry is written under "MSP" with the record's request id.
			reply = logRequestAction(ibData, "MSP", mspOutRec.getId_richiesta());

			System.out.println("Tracciato inviato [" + tracciato + "]");

		}
          catch (Exception ex1)
          {
			System.out.println("Tracciato non inviato [" + tracciato + "]");
			throw ex1;
		}

		return reply;

	}
	
		/**
	 * Invio Esito di Validazione a MSP
	 * @throws Exception 
	 */
	public int notificaMSPCoop(String tracciato, NotificaConsumer mspCoopOutRec) throws ObdeniaHandlerException, IBSendException, Exception
	{

		String buffer = new String();
		String servizio = new String();
		int reply = 0;
		// Only RICFMNPPRE is accepted. Any other type throws ObdeniaHandlerException before a
		// message is built or an audit entry is written.
		if (mspCoopOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICFMNPPRE")){
		  servizio = "esitoFullMNP_ESP";
		
		buffer = tracciato;
			try{
				IBData ibData = null;
				try
				{
					// The sender here is DBC, not SIDOLOGW as in the other consumer notifications,
					// while the TID still comes from the record's obdenia id.
					ibData = new IBData("DBC", servizio, new TID(mspCoopOutRec.getIdreq_obdenia()), 1, buffer.getBytes());
				}
				catch (IBException ex)
				{
					ex.printStackTrace();
					throw new IBSendException("Errore durante la creazione del messaggio obdenia");
				}

				
				// The audit entry is written under "MSPCOOP".
				reply = logRequestAction(ibData, "MSPCOOP", mspCoopOutRec.getId_richiesta());

				System.out.println("Tracciato inviato [" + tracciato + "]");
			}
			catch (Exception ex1)
			{
				System.out.println("Tracciato non inviato [" + tracciato + "]");
				throw ex1;
			}
				
        }else
		   throw new ObdeniaHandlerException("Servizio non previsto: " + mspCoopOutRec.getTipo_servizio_sistema_mitt());
        
		

		// Reached only on the RICFMNPPRE path; it returns the value from request, which is 1 after
		// a delivered attempt.
		return reply;

	}

	/**
	 * Invio Esito di Validazione a MSC
	 */
	public int notificaMSC(String tracciato, NotificaConsumer mscOutRec) throws ObdeniaHandlerException, IBSendException
	{

		// Service choice for MSC.
		String buffer = new String();
		String servizio = new String();
		int reply = 0;
		
		// An esito_validazione of "33" is checked before the service type and wins over it, so a
		// RICDNABB record with esito 33 goes to notificaCreditoTrasferitoMNP_ABB. Because the
		// constant comes first in equals, a null esito falls through to the type checks without
		// throwing.
		if("33".equals(mscOutRec.getEsito_validazione()))
		  servizio = "notificaCreditoTrasferitoMNP_ABB";
		else if (mscOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICDNABB"))
		  servizio = "ESDNABBMS";
		else if (mscOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICDNPRE"))
		  servizio = "ESDNPREMS";
		else if (mscOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICRTABB"))
		  servizio = "ESRTABBMS";
		else if (mscOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICRTPRE"))
		  servizio = "ESRTPREMS";
		else if (mscOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICFMNPABB"))
		  servizio = "ESRICFMNPAMS";
		else if (mscOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICFMNPPRE"))
		  servizio = "ESRICFMNPPMS";
          
		buffer = tracciato;
		IBData ibData = null;
		try
		{
			ibData = new IBData("SIDOLOGW", servizio, new TID(mscOutRec.getIdreq_obdenia()), 1, buffer.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio obdenia");
		}


			// There is no catch-and-rethrow here, so a failure propagates without the "non
			// inviato" line being printed.
			reply = logRequestAction(ibData, "MSC", mscOutRec.getId_richiesta());

			System.out.println("Tracciato inviato [" + tracciato + "]");

		return reply;

	}

	private String getClassName()
	{
		// The trailing space lets the name be joined directly into the messages printed and thrown
		// by request and requestReply.
		return this.getClass().getName() + " ";
	}

	public String notificaRetrieveGISP(String xml, String idRichiesta) throws ObdeniaHandlerException, IBSendException, Exception 	{

		// Sends the XML request/reply to service retriverGispXML with a fresh TID, audit-logged as
		// "GISP".
		try{
			IBData ibData = null;
			try
			{
				ibData = new IBData("DBC", "retriverGispXML", new TID(), 1, xml.getBytes());
			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio obdenia");
			}

			 IBData ibReply = logRequestReplyAction(ibData, "GISP", idRichiesta);

			// The whole reply is returned, decoded with the default charset, and is not cut to two
			// characters as in the MSS methods.
			return new String(ibReply.getData());//ritorno la risposta
		}
          catch (Exception ex1)
          {
			System.out.println("Tracciato non inviato [" + xml + "]");
			throw ex1;
		}
		
	}
	
	/**
	 * Invio Esito Validazione a CCRM Web(Coop)
	 * @param tracciato
	 * @param idRichiesta
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
		public int notificaCCRMWEBCOOP(String tracciato, String idRichiesta) throws ObdeniaHandlerException, IBSendException, Exception
		{

			// Does the same as notificaCCRM, but sends to service mnpVerifica_COOP without routing
			// and writes the audit entry under "CCRMWEBCOOP". It returns 1 on success.
			String buffer = null;
			int reply = 0;
	            try{
				buffer = tracciato;
				IBData ibData = null;
				try
				{
					ibData = new IBData("DBC", "mnpVerifica_COOP" , new TID(), 1, buffer.getBytes());
				}
				catch (IBException ex)
				{
					ex.printStackTrace();
					throw new IBSendException("Errore durante la creazione del messaggio obdenia");
				}
	
	            reply = logRequestAction(ibData, "CCRMWEBCOOP", idRichiesta);
	
				reply = 1;
	
			}
	          catch (Exception ex1)
	          {
				System.out.println("Tracciato non inviato [" + tracciato + "]");
				throw ex1;
			}
	
			return reply;
	
		}
		
		/**
		 * Effettua una richiesta senza Reply
		 * @param ibData
		 * @throws IBSendException
		 * @throws ObdeniaHandlerException
		 */
		private final int request(IBData ibData) throws IBSendException, ObdeniaHandlerException{
			// count holds the number of failed attempts, and reply set to 1 marks delivery and
			// ends the loop.
			int count = 0;
			int reply = 0;
			ObdeNiaConnector obdeNiaConnector = null;
			LoaderEjbObdenia obdeniaEjb = null;
			
			
			try{
				// A LoaderEjbObdeniaException from getInstance, before any attempt is made, is
				// wrapped the same way as one raised inside the loop.
				obdeniaEjb = LoaderEjbObdenia.getInstance();
				
					// This makes up to redelivery attempts and fetches a fresh connector on each
					// one. Only IBException is retried. RemoteException and
					// LoaderEjbObdeniaException stop at once and are wrapped in
					// ObdeniaHandlerException. With redelivery=3, attempts 1 and 2 are logged and
					// retried, and the third failure throws IBSendException.
					while(count < redelivery && reply != 1){
						try{
							obdeNiaConnector = obdeniaEjb.getObdeNiaConnector();
							obdeNiaConnector.request(ibData);
							
							reply = 1;
						}catch(tim.infobus.data.IBException ibe){
							reply = 0;
							System.out.println(getClassName() + " throws a [" + ibe.getClass().getName() + "] 'n reports\n" + ibe.getMessage());
							count ++;
							
							if(count >= redelivery){
								throw new IBSendException("Invio fallito dopo [" + redelivery +"] tentativi");
							}
						}
					}
					
					
				
		
			}catch(RemoteException re){
				System.out.println(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" + re.getMessage());
				throw new ObdeniaHandlerException(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" + re.getMessage());
			} catch (LoaderEjbObdeniaException ele) {
				System.out.println(getClassName() + " throws a [" + ele.getClass().getName() + "] 'n reports\n" + ele.getMessage());
				throw new ObdeniaHandlerException(getClassName() + " throws a [" + ele.getClass().getName() + "] 'n reports\n" + ele.getMessage());
			}
			
			
		// Returns 1 after a delivered attempt, and 0 only when redelivery is 0 and the loop never
		// ran.
		return reply;
		}
			
		/**
		 * Effettua una richiesta con Reply
		 * @param ibData
		 * @throws IBSendException
		 * @throws ObdeniaHandlerException
		 */
		private final IBData requestReply(IBData ibData) throws IBSendException, ObdeniaHandlerException{
			// Uses the same retry policy as request, but a non-null reply marks success instead of
			// reply being 1.
			int count = 0;
			IBData ibReply = null;		
			ObdeNiaConnector obdeNiaConnector = null;
			LoaderEjbObdenia obdeniaEjb = null;
			
			try{
				obdeniaEjb = LoaderEjbObdenia.getInstance();
				// The loop ends on the first non-null reply. count rises only when IBException is
				// thrown, so a call that returns without throwing does not count as an attempt.
				while(count < redelivery && ibReply == null){
					try{
						obdeNiaConnector = obdeniaEjb.getObdeNiaConnector();
						ibReply = obdeNiaConnector.requestReply(ibData);
						
						
					}catch(tim.infobus.data.IBException ibe){
						ibReply = null;
						System.out.println(getClassName() + " throws a [" + ibe.getClass().getName() + "] 'n reports\n" + ibe.getMessage());
						count ++;
						
						if(count >= redelivery){
							// With redelivery=2, the second IBException throws IBSendException
							// with the message "Invio fallito dopo [2] tentativi".
							throw new IBSendException("Invio fallito dopo [" + redelivery + "] tentativi");
						}
					}
				}
					
		
			}catch(RemoteException re){
				System.out.println(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" + re.getMessage());
				throw new ObdeniaHandlerException(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" + re.getMessage());
			} catch (LoaderEjbObdeniaException ele) {
				System.out.println(getClassName() + " throws a [" + ele.getClass().getName() + "] 'n reports\n" + ele.getMessage());
				throw new ObdeniaHandlerException(getClassName() + " throws a [" + ele.getClass().getName() + "] 'n reports\n" + ele.getMessage());
			}
			
			
		// Returns null only when redelivery is 0 and no attempt ran.
		return ibReply;
		}	
		
		/**
		 * Effettua una richiesta senza Reply, con log della richiesta
		 * @param ibData
		 * @throws IBSendException
		 * @throws ObdeniaHandlerException
		 */
		private int logRequestAction(IBData ibData, String sistema, String idRichiesta) throws IBSendException, ObdeniaHandlerException{
			// isOk is set only after request returns. The finally block therefore records KO for
			// any exception, checked or runtime, and that exception reaches the caller after the
			// entry is written. The TID inside ibData is the key of the entry.
			int reply;
			boolean isOk = false;
			try{
				reply = request(ibData);
				isOk = true;
			}finally{
				logAction(ibData.getTID().toString(), sistema, idRichiesta, isOk);
			}
		return reply;
		}
			
		/**
		 * Effettua una richiesta con Reply, con log della richiesta
		 * @param ibData
		 * @throws IBSendException
		 * @throws ObdeniaHandlerException
		 */
		private final IBData logRequestReplyAction(IBData ibData, String sistema, String idRichiesta) throws IBSendException, ObdeniaHandlerException{
			// Same ordering as logRequestAction: the audit entry is written before a failure
			// propagates, and the reply is returned only on success.
			IBData reply;
			boolean isOk = false;
			try{
				reply = requestReply(ibData);
				isOk = true;
			}finally{
				logAction(ibData.getTID().toString(), sistema, idRichiesta, isOk);
			}
		return reply;
		}		
				
	/**
	 * Logga l'azione effettuata
	 * @param TID
	 * @param sistema
	 * @param idRichiesta
	 * @param isOk
	 */
	private void logAction(String TID, String sistema, String idRichiesta, boolean isOk){
		// Invio al servizio di sicurezza
		int azione = ActionLogMapping.InvioNotificaObdenia;
		// Builds a session descriptor from the local host address and name plus the fixed label
		// "BEA". It then builds an action with code InvioNotificaObdenia, parameters TID and
		// Sistema, status 0 or -1, and text OK or KO.
		try {

			SessionInfo sI = new SessionInfo(
				
					InetAddress.getLocalHost().getHostAddress(),
					InetAddress.getLocalHost().getHostName(),
					null,
					null,
					null,
					null,
					null,
					"BEA",
					null
				);


			Map params = new HashMap();
			params.put("TID", TID);
			params.put("Sistema", sistema);
			// For example idRichiesta 12345 gives "Id richiesta = 12345", and a null id gives "Id
			// richiesta = null".
			String oggetto = new StringBuffer().append("Id richiesta = ").append(idRichiesta).toString();
			Azione action = new Azione(
			azione,
                     	params,
                     	isOk ? 0 : -1,
                     	oggetto,
                     	isOk ? "OK" : "KO");

			Tracer.log(sI, action);


		} catch (Exception e) {

			// Every exception raised while logging ends here. logAction is called from finally
			// blocks, so an exception escaping it would replace the send's own exception or turn a
			// delivered message into a failure.
			System.err.println(
			new StringBuffer().append("Errore nel log di sicurezza per l'azione  : ").append(azione).toString());
			e.printStackTrace();


		}
	}


	/**
	 * Invia i dati alla Home Zone 
	 * @param tracciato
	 * @param tipoServizio
	 * @param idReqObdenia
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public int notificaHZ(String tracciato, String tipoServizio, String idReqObdenia)	throws ObdeniaHandlerException, IBSendException, Exception {

		// Sends tracciato one-way to a service named by the caller under sender DBC, and returns
		// the value from request.
		int reply = 0;

		IBData ibData = null;

		// A null idReqObdenia gets a fresh TID. Otherwise the given id is reused.
		TID tid = idReqObdenia ==  null	? new TID() : new TID(idReqObdenia);

			try {
				ibData = new IBData("DBC", tipoServizio, tid, 1, tracciato.getBytes());
			} catch (IBException ex) {
				ex.printStackTrace();
				throw new IBSendException(
						"Errore durante la creazione del messaggio obdenia");
			}

			// Calls request directly, so no Tracer audit entry is written for this send.
			reply = request(ibData);

			System.out.println("Tracciato inviato [" + tracciato + "]");

		

		return reply;

	}
	
	/**
	 * Invio notifica HomeZone a CCRM
	 * @param tracciato
	 * @param idRichiesta
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public int notificaHZCCRM(String tracciato, String idRichiesta)
			throws ObdeniaHandlerException, IBSendException, Exception {


		// Sends to service notificaHomeZone with a fresh TID, audit-logged as "HZCCRM", and
		// returns 1 when nothing was thrown.
		int reply = 0;

		TID tid = new TID();

		IBData ibData = null;

		String tipoServizio = "notificaHomeZone";

		try {
			ibData = new IBData("DBC", tipoServizio, tid, 1, tracciato.getBytes());
		} catch (IBException ex) {
			ex.printStackTrace();
			throw new IBSendException(
					"Errore durante la creazione del messaggio obdenia");
		}

		// Invia la richiesta
		reply = logRequestAction(ibData, "HZCCRM", idRichiesta);

		reply = 1;

		return reply;
	}
	
	/**
	 * Invio cessazione HomeZone (servizio deleteNatTIM)
	 * @param tracciato
	 * @param idRichiesta
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public int notificaGispHZGispCessOlo(String tracciato, String idRichiesta)
			throws ObdeniaHandlerException, IBSendException, Exception {


		int reply = 0;

		TID tid = new TID();

		IBData ibData = null;

		String tipoServizio = "deleteNatTIM";
		
		try {
			ibData = new IBData("DBC", tipoServizio, tid, 1, tracciato.getBytes());
		} catch (IBException ex) {
			ex.printStackTrace();
			throw new IBSendException(
					"Errore durante la creazione del messaggio obdenia");
		}

		// Invia la richiesta
		reply = logRequestAction(ibData, "HZCCRM", idRichiesta);

		reply = 1;

		return reply;
	}
	
	/**
	 * Invio Cessazione Linea Gisp tramite Obdenia
	 * @param tracciato
	 * @param idRichiesta
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public void richiestaCessGisp(String tracciato, String idRichiesta)
		throws ObdeniaHandlerException, IBSendException, Exception {

		// Sends one-way to richiestaCessazioneLinea with a fresh TID. The return value of request
		// is discarded, so success is shown only by the absence of an exception.
		IBData ibData = null;
		final String idSystem 		= "DBC";
		final String idService 	= "richiestaCessazioneLinea";
		final TID tid 		= new TID();
		boolean esito = false;

		try {
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		} catch (IBException ex) {
			ex.printStackTrace();
			throw new IBSendException(
					"Errore durante la creazione del messaggio obdenia");
		}

		try {
			// Invia la richiesta
			 request(ibData);
			 esito = true;
		}finally {
			// The Sistema value in this audit entry is the sender id "DBC", not a consumer label
			// as in the callers of logRequestAction. tid is the same TID placed in ibData.
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
	}
	
	
	/**
	 * Invio Attivazione Linea Gisp tramite Obdenia
	 * @param tracciato
	 * @param idRichiesta
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public void richiestaAttGisp(String tracciato, String idRichiesta)
		throws ObdeniaHandlerException, IBSendException, Exception {

		// Same flow as richiestaCessGisp, but sends to service richiestaAttivazioneLinea.
		IBData ibData = null;
		final String idSystem 		= "DBC";
		final String idService 	= "richiestaAttivazioneLinea";
		final TID tid 		= new TID();
		boolean esito = false;

		try {
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		} catch (IBException ex) {
			ex.printStackTrace();
			throw new IBSendException(
					"Errore durante la creazione del messaggio obdenia");
		}

		try {
			// Invia la richiesta
			 request(ibData);
			 esito = true;
		}finally {
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
	}
	
	/**
	 * notificaMvno
	 * @param tracciato
	 * @param idRichiesta
	 * @param event
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public void notificaMvno(String tracciato, String idRichiesta, int event)
		throws ObdeniaHandlerException, IBSendException, Exception {
		// The service name is looked up in ObdeniaMap by integration system id 1 and the event, so
		// the caller picks the target service through the event value.
		IBData ibData = null;
		final String idSystem 		= "DBC";
		final int integrationSystemId 	= 1;
		// The lookup runs before IBData is built, and its result is passed on unchanged as the
		// service name.
		final String idService 	= ObdeniaMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		final TID tid 		= new TID();
		boolean esito = false;

		try {
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		} catch (IBException ex) {
			ex.printStackTrace();
			throw new IBSendException(
					"Errore durante la creazione del messaggio obdenia");
		}

		try {
			// Invia la richiesta
			 request(ibData);
			 esito = true;
		}finally {
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
	}
	
	/**
	 * MSPTc
	 * @param tracciato
	 * @param idRichiesta
	 * @param event
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public void notificaMSPTc(String tracciato, String idRichiesta, int event)
		throws ObdeniaHandlerException, IBSendException, Exception {
		// Same flow as notificaMvno, but uses integration system id 2 for the service lookup.
		IBData ibData = null;
		final String idSystem 		= "DBC";
		final int integrationSystemId 	= 2;
		final String idService 	= ObdeniaMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		final TID tid 		= new TID();
		boolean esito = false;

		try {
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		} catch (IBException ex) {
			ex.printStackTrace();
			throw new IBSendException(
					"Errore durante la creazione del messaggio obdenia");
		}

		try {
			// Invia la richiesta
			 request(ibData);
			 esito = true;
		}finally {
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
	}
	
	/**
	 * MSPCoop
	 * @param tracciato
	 * @param idRichiesta
	 * @param event
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public void notificaMSPCoopTc(String tracciato, String idRichiesta, int event)
		throws ObdeniaHandlerException, IBSendException, Exception {
		// Same flow as notificaMvno, but uses integration system id 3 for the service lookup.
		IBData ibData = null;
		final String idSystem 		= "DBC";
		final int integrationSystemId 	= 3;
		final String idService 	= ObdeniaMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		final TID tid 		= new TID();
		boolean esito = false;

		try {
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		} catch (IBException ex) {
			ex.printStackTrace();
			throw new IBSendException(
					"Errore durante la creazione del messaggio obdenia");
		}

		try {
			// Invia la richiesta
			 request(ibData);
			 esito = true;
		}finally {
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
	}
	
	/**
	 * BIT
	 * @param tracciato
	 * @param idRichiesta
	 * @param event
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public void notificaBITTc(String tracciato, String idRichiesta, int event)
		throws ObdeniaHandlerException, IBSendException, Exception {
		// Same flow as notificaMvno, but uses integration system id 4 for the service lookup.
		IBData ibData = null;
		final String idSystem 		= "DBC";
		final int integrationSystemId 	= 4;
		final String idService 	= ObdeniaMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		final TID tid 		= new TID();
		boolean esito = false;

		try {
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		} catch (IBException ex) {
			ex.printStackTrace();
			throw new IBSendException(
					"Errore durante la creazione del messaggio obdenia");
		}

		try {
			// Invia la richiesta
			 request(ibData);
			 esito = true;
		}finally {
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
	}

	/**
	 * BIT
	 * @param tracciato
	 * @param idRichiesta
	 * @param event
	 * @throws ObdeniaHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public void notificaBITPPBU(String tracciato, String idRichiesta, int event)
		throws ObdeniaHandlerException, IBSendException, Exception {
		// Same flow as notificaMvno, but uses integration system id 5 for the service lookup.
		IBData ibData = null;
		final String idSystem 		= "DBC";
		final int integrationSystemId 	= 5;
		final String idService 	= ObdeniaMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		final TID tid 		= new TID();
		boolean esito = false;

		try {
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		} catch (IBException ex) {
			ex.printStackTrace();
			throw new IBSendException(
					"Errore durante la creazione del messaggio obdenia");
		}

		try {
			// Invia la richiesta
			 request(ibData);
			 esito = true;
		} finally {
			// As in the other methods that use their own try/finally, the audit entry is written
			// under "DBC". Entries from these senders are told apart only by TID and request id.
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
	}
}
