/*
 * Handles outbound donor cessation notifications kept in MNP_ASP_CRM_CESSAZIONE_OUT, through a
 * lazily created single instance. gestisciCessazioneDonorOut queues one unique-ID message per
 * record of a file and flags each with da_scodare = 1. handleMessage later receives those
 * messages, skips already seen JMS IDs, and passes the cessation type to
 * processaCessazioneDonorOut, which clears the flag and advances the matching donor, virtual donor
 * or virtual recipient request. recuperoQueue empties the queue and requeues every record still
 * flagged 1, so the da_scodare flag is the state all paths share.
 */
package mnp.systemcontroller.cess;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.CessazioneDonorDao;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.CessazioneDonor;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.utility.Func;

public class CessazioneDonorController extends SystemController
{
	private static CessazioneDonorController onlyInstance;
	private static final String versione = "2.0.9.1";
	private static final String codiceLog = "XL";

	private CessazioneDonorDao cessDAO;

	/**
	 * Initialises the process logger with code XL before creating the DAO; a failure is printed
	 * and rethrown, so getInstance stores nothing and the next call tries again.
	 */
	private CessazioneDonorController() throws Exception
	{
		try
		{
			super.logInit( codiceLog );

			cessDAO = new CessazioneDonorDao();
		}
		catch ( Exception ex )
		{
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}
	
	public static CessazioneDonorController getInstance() throws Exception
	{
		// Created on the first call and reused afterwards, so every caller shares the same logger
		// and DAO.
		if ( onlyInstance == null )
		{
			onlyInstance = new CessazioneDonorController();
		}
		return onlyInstance;
	}
	
	
	public void handleMessage( NotificationMessage messaggio ) throws Exception
	{

		// ricavo il tipo di notifica arrivato come parametro
		int notificationtype = (Integer.parseInt( messaggio.getNotificationType() ));
		log.write( "4001", versione+"TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

		// A message whose JMS ID is already recorded is logged and dropped without processing.
		if ( checkJMSMessageID( messaggio.getMessageID() ) ) 
		{
			// MESSAGGIO GIA' INSERITO IN CODA - NON DEVE ESSERE TRATTATO
			log.write( "0077", Func.getFieldDescription( messaggio ) );
			log.write( "4002", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() +	"]");
			return;
		}

		try 
		{
			// sulla base del tipo di notifica, la corrispondente interfaccia tratterà il messaggio 
			// per inserire la transazione nel database
			switch ( notificationtype ) 
			{
				case NotificationMessageIF.NotificationType_Cess_Donor_Out:
					processaCessazioneDonorOut( messaggio );
					break;

				default:
					log.write("0032", "Tipo notifica sconosciuto");
					break;
			}

			// The ID is recorded only after processing returns, including for unknown types; if
			// processing throws, it is not recorded, so the same message will not be treated as a
			// duplicate later.
			insertJMSMessageID( messaggio.getMessageID() );
			log.write( "4002", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		} 
		catch( Throwable th ) 
		{
			th.printStackTrace();
			log.write( "4003", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
			// Any Throwable, errors included, is rethrown as a plain Exception carrying only the
			// message, which is why the stack trace is printed first.
			throw new Exception( th.getMessage() );
		}	
	}
	
	
	public void gestisciCessazioneDonorOut( String nomeFile ) throws Exception
	{
		// Recupero tutti le notifiche cessazione da inviare ad AQ 
		String[] elencoUnique_idCess = cessDAO.loadUniqueIDByNomeFileASP_CRM_CESSAZIONE_OUT( nomeFile );
		NotificationMessage messaggio = null;		
		
		// A null list skips everything, including the data_invio update.
		if ( elencoUnique_idCess != null )
		{
			try
			{ 		
				for ( int i=0; i<elencoUnique_idCess.length; i++ ) 
				{
		        // metto in coda la notifica
					messaggio = creaUniqueIdNotificationMessage( elencoUnique_idCess[i] );
					inserisciNotificaInCoda( messaggio );
				  // Each record is flagged da_scodare = 1 right after its message is queued;
				  // processaCessazioneDonorOut acts only on that value, and recuperoQueue requeues
				  // records that still carry it.
				  cessDAO.updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT( 1, elencoUnique_idCess[i] );
				  log.write("9999","Richiesta cessazione Donor Out inserita in coda, unique_id:" + elencoUnique_idCess[i]);	
			  }
			} 
			catch (Exception ex) 
			{
				// The loop stops at the first failure and rethrows, so data_invio is not updated
				// while the records queued earlier stay queued and flagged.
				ex.printStackTrace();
				log.write("9999","Richiesta cessazione Donor Out - Errore nell'inserimento in coda, exception:" + ex.getMessage());
				throw ex;
			}
			
			
			// Aggiorno la data_invio 
			cessDAO.updateDataInvio( nomeFile );
		}
	}


	/**
	 * The queued message carries only the unique ID plus a fixed cessation type, process type "D"
	 * and cessation provider, which makes handleMessage route it to processaCessazioneDonorOut.
	 */
	private NotificationMessage creaUniqueIdNotificationMessage( String unique_id )
	{
		UniqueIdNotificationMessage messaggio;
		messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id( unique_id );
		messaggio.setNotificationType( Integer.toString( NotificationMessageIF.NotificationType_Cess_Donor_Out ) );
		messaggio.setProcessType( "D" );
		messaggio.setSystemProvider( NotificationMessageIF.SystemProvider_Cess );
		
		return messaggio;
	}
	
	
	
	private void processaCessazioneDonorOut( NotificationMessage messaggio ) throws Exception
	{	
		CessazioneDonor cessOut = null;
		RequestIF  request = null;
		UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage) messaggio;
		CessazioneDonorDao cessDAO = new CessazioneDonorDao();

		try
		{
			// recupero l'unique_id (ASP_CRM_CESSAZIONE_OUT) contenuto nella notifica 
			cessOut = cessDAO.loadByUniqueIdASP_CRM_CESSAZIONE_OUT( uidMessage.getUnique_id() );
			// -1 marks a missing record and falls to the default branch, which throws; any flag
			// value other than 0, 1 or 3 throws there too, with the same message.
			int da_scodare = -1; 
			String id_richiesta = null;
			String nomeFile = null;

			if ( cessOut != null ) 
			{
			  da_scodare = cessOut.getDa_scodare();
			  id_richiesta = cessOut.getId_Richiesta(); 
			  nomeFile = cessOut.getNome_file(); 
			}
		
			// verifico che il campo da_scodare == 1 ....
			switch( da_scodare )
			{
				// ... non da_scodare
				case 0:
				// Flags 0 and 3 are logged and skipped without touching the request.
				case 3:
				{ 
	        log.write( "0078", "UNIQUE_ID: " + uidMessage.getUnique_id() );
			  	return;
				}  

				// .... è da scodare
				case 1:
				{
					// ...Marco a non da_scodare 
					cessDAO.updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT( 0, uidMessage.getUnique_id() );
					// The flag is set to 0 before the transition, so a second delivery of the same
					// unique ID hits case 0 and is skipped, even if the transition below fails.
					try 
					{
						// recupero la richiesta tra i processi donor, recipient virtuale e donor virtuale
						List processList = new ArrayList();
						
						processList.add( "D" );
						processList.add( "W" );
						processList.add( "V" );
						
						// The request is looked up among donor, virtual recipient and virtual
						// donor processes by id_richiesta; the branches below cast by macro type,
						// and any type other than "D" or "V" is treated as a virtual recipient.
						request = BoFactory.getBusinessRequest( id_richiesta, processList );
		
						if ( request.getMacroProcessType().equals( "D" )	)
						{
							RichiestaDonorBO donorBO = (RichiestaDonorBO) request; 
							donorBO.avanzaStatoInCessazione( nomeFile, -1, log );
						} 
						else 
						{
							if ( "V".equals(request.getMacroProcessType()) )
							{
								// Donor Virtuale
								RichiestaDonorVirtualeBO donorVirtBO = (RichiestaDonorVirtualeBO)request;
								donorVirtBO.avanzaStatoInEvasaDonorVirtualeESP( log );
							}
							else
							{
								// Recipient Virtuale
								RichiestaRecipientVirtualeBO recVirt = (RichiestaRecipientVirtualeBO) request;
								recVirt.avanzaStatoInCessazione( log );
							}
						}
					}
					catch( StateTransitionNotPossibleException ex ) 
					{
					  // ... altrimenti non farei nulla ..
					}
					
					// An impossible state transition is swallowed above, so the message still
					// counts as processed and its flag stays 0.
					break;
				}

				default: 
				{
				  throw new Exception("La richiesta con unique_id " + uidMessage.getUnique_id() + " non esistente sul DB (MNP_ASP_CRM_CESSAZIONE_OUT)");
				}
			}
		}
		catch( Exception ex )
		{
			throw ex;
		}
	}
	
	
	/**
	 * Queues a message through the shared MessageHandler; used both for the first send and for
	 * recovery.
	 */
	public void inserisciNotificaInCoda( NotificationMessage messaggio ) throws Exception
	{
	  // creato l'oggeto che servira' per mettere in coda la notifica
		MessageHandler messageH = MessageHandler.getInstance();

		// passo alla classe che gestisce la notifica il messaggio da processare
		messageH.insertQueue( messaggio );
	}
	
	
	/**
	 * Svuota la coda e reinserisce le notifiche di cessazione donor out
	 * presenti in MNP_ASP_CRM_CESSAZIONE_OUT con da_scodare = 1.
	 * @throws Exception 
	 */
  public void recuperoQueue( String arg ) throws Exception
  {
  	// The queue is emptied before requeuing so that records still flagged 1 are not queued twice;
  	// an error in either step is printed and rethrown.
  	try
  	{
      // elimina tutte le notifiche pendenti dalla coda
			svuotaCoda(NotificationMessageIF.SystemProvider_Cess);

  		manageQueueCessDonorOut(); 
  	}
  	catch( Exception e )
  	{
  		e.printStackTrace();
  		throw e;
  	}
  }

  
	private void manageQueueCessDonorOut() throws Exception
	{
		NotificationMessage messaggio = null;
		UserTransaction uTX = null;

		// Only records flagged 1 are requeued, and their flag is left unchanged.
		String[] elencoUnique_idCess = cessDAO.loadUniqueIdByDaScodareASP_CRM_CESSAZIONE_OUT( 1 );

		if ( elencoUnique_idCess == null )
		{
			System.out.println("Non ci sono record da recuperare in MNP_ASP_CRM_CESSAZIONE_OUT" );
			return;
		}

	  System.out.println("Numero di record da recuperare in MNP_ASP_CRM_CESSAZIONE_OUT: " + elencoUnique_idCess.length);

		for ( int i=0; i<elencoUnique_idCess.length; i++ )
		{
			try
			{
				// Each record gets its own user transaction: a failure rolls back that record only
				// and the loop goes on, unlike gestisciCessazioneDonorOut, which stops at the
				// first error.
				uTX = UserTransactionUtility.beginUserTransaction();

				messaggio = creaUniqueIdNotificationMessage( elencoUnique_idCess[i] );
				inserisciNotificaInCoda( messaggio );
				log.write( "9999", "Richiesta cessazione Donor Out inserita in coda, unique_id:" + elencoUnique_idCess[i] );
				
				UserTransactionUtility.endUserTransaction( uTX, true );
			}
		  catch ( Throwable ex )
		  {
		  	System.out.println( "Errore nel trattamento del record con unique_id: " + elencoUnique_idCess[i] );
			  ex.printStackTrace();
			  UserTransactionUtility.endUserTransaction( uTX, false );
		  }
		}
		System.out.println( "Fine record da recuperare in MNP_ASP_CRM_CESSAZIONE_OUT" );
	}
	
	/**
	 * Returns the cessation provider code for this controller.
	 */
	protected int getSystemControllerProvider()
	{
		return SystemControllerIF.SystemProvider_Cess;
	}
}
