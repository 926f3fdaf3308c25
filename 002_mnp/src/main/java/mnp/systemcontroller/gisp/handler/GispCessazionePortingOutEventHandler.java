package mnp.systemcontroller.gisp.handler;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.GispDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerCess;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.gisp.GispCessazioneOutDTO;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;

/**
 * Gestisce i comportamenti associati ai vari eventi di una richiesta di porting in uscita
 */
public class GispCessazionePortingOutEventHandler extends AbstractEventHandler 
{

	private ProcessLogger log;

	private GispDAO gispDAO;

	/**
	 * Costruttore
	 */
	public GispCessazionePortingOutEventHandler(ProcessLogger log)
	{
		super();
		this.log = log;
		gispDAO = new GispDAO();
	}

	/**
	 * Gestione Evento batch 
	 * 
	 * @param event  evento
	 * @param param  array di GispCessazioneOutDTO da inserire in coda
	 * 
	 * @throws UnsupportedOperationException
	 * @throws Exception
	 *  
	 */
	public void processBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception
	{
		// param must be a GispCessazioneOutDTO array, and null or any other type throws.
		GispCessazioneOutDTO[] gispCessList = ((GispCessazioneOutDTO[]) param);
		NotificationMessage messaggio = null;        
		
		try 
		{
			// The first failure stops the loop and is rethrown, so later entries are not queued.
			for (int i = 0; i < gispCessList.length; i++)
			{
		        messaggio = creaUniqueIdNotificationMessage(gispCessList[i].getUniqueId());             
		        inserisciNotificaInCoda(messaggio);                
		        log.write("9999", "Richiesta Cessazione Out inserita in coda, unique_id:" +
		                				gispCessList[i].getUniqueId());				
			}        
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			log.write("9999", "Richiesta Cessazione Out - Errore nell'inserimento in coda, exception:" +
					ex.getMessage());
			throw ex;
		}
	}

    public void processHandleMessage( NotificationMessage msg, boolean fuoriFinestreTemporali ) throws UnsupportedOperationException, Exception 
    {
        GispCessazioneOutDTO gispDto = null;
        // Only a UniqueIdNotificationMessage is accepted, and any other type throws
        // ClassCastException.
        UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage) msg; // msg non deve essere null
        
        
        try 
        {
        	//***********QUARANTENA CESSAZIONE: VERIFICA SE DEVONO ESSERE SCODATE***********
            gispDto = gispDAO.loadByUniqueIDGispCessazioneOut(uidMessage.getUnique_id());
            
            // daScodare stays -1 when no row is found, and the default branch reports that as a
            // missing request.
            int daScodare = -1;
            
            if (gispDto != null)
            	daScodare = gispDto.getDaScodare();
            
            //********SCODAMENTO CESSAZIONI*********
            switch (daScodare) 
			{
				// The row was already handled, so a repeated message is only logged.
				case 0:
	
					log.write("0078", "UNIQUE_ID: "+ uidMessage.getUnique_id());
					break;
					
				case 1:
                        
					// Processamento del record.
					// Impostazione del campo DA_SCODARE=0 nella tabella MNP_GISP_CESSAZIONE_OUT.
					// NB:
					// 	In questo specifico caso non serve la verifica per le finestre temporali in quanto
					//	il messaggio in ingresso a questo EventHandler viene inviato solo all'orario prestabilito.
										
					// Aggiornamento del campo DA_SCODARE=0 nel'apposita tabella.
					gispDAO.updateDaScodareByUniqueIdGispCessazioneOut( 0, uidMessage.getUnique_id() );

					// DA_SCODARE is already 0 here, so if the transition is refused the row is not
					// picked up again by recuperoQueue.
					try
					{
						RequestManagerCess.avanzaStatoInINCESSAZIONE( gispDto.getIdRichiesta() );
						log.write( "0063", new StringBuffer().append("2").append(" ").append(gispDto.getIdRichiesta()).toString() );
					}
					catch( StateTransitionNotPossibleException ex )
					{
						// A request that cannot enter the cessation state is logged and not
						// treated as an error.
						log.write( "0053", new StringBuffer().append("2").append(" ").append(gispDto.getIdRichiesta()).toString() );
					}

					break;
					
				default:
					throw new Exception("La richiesta con unique_id "+ uidMessage.getUnique_id() +" non esistente sul DB (MNP_GISP_CESSAZIONE_OUT)");  
			}
                       
        }
        catch (Exception ex)
        {
            throw ex;
        }
    }
     
	/**
	 * Re-queues every row still at DA_SCODARE=1, one transaction per row. A failure is rolled back
	 * and logged, and the loop continues with the next row.
	 */
	public void recuperoQueue() throws UnsupportedOperationException, Exception 
	{
		NotificationMessage messaggio = null;
		UserTransaction uTX = null;
		
		//***********QUARANTENA CESSAZIONE: RECUPERO RECORD DA RIMETTERE IN CODA***********
		GispCessazioneOutDTO[] gispDtoArray = gispDAO.loadGispCessazioneOutByDaScodare(1);
		
		//stampa su file di log il numero di record recuperati
		if (gispDtoArray == null || gispDtoArray.length == 0)
			log.write("9999", "Non ci sono record da recuperare in mnp_gisp_cessazione_out");
		else 
		{ 			
			log.write("9999","num. record da recuperare in mnp_gisp_cessazione_out: " + gispDtoArray.length);       
		
			//Rinvio in coda i record recuperati 
			for ( int i=0; i < gispDtoArray.length; i++)
			{
			    try
			    {
			        uTX = UserTransactionUtility.beginUserTransaction();
			        log.write("9999","Processo UNIQUE_ID :["+ gispDtoArray[i].getUniqueId() +"]");
			        
			        // Costruzione dell'oggetto messaggio nel formato UniqueId.
			        messaggio = creaUniqueIdNotificationMessage(gispDtoArray[i].getUniqueId());
			        			        
			        // Inserimento del messaggio in coda di invio richieste.
			    	inserisciNotificaInCoda( messaggio );
			    	
			    	UserTransactionUtility.endUserTransaction(uTX,true);
					log.write("9999","Fine processamento UNIQUE_ID :["+ gispDtoArray[i].getUniqueId() +"]");
			    } 
			    catch( Throwable ex )
			    {
			        log.write("9999","Errore nel trattamento del record con id_prog :"+gispDtoArray[i].getIdProg());
			        ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX,false);
			    }
			}
			
			log.write("9999", "Fine record da recuperare in  mnp_gisp_cessazione_out");
			
		}
		
	}

	
	/**
	 * Metodo privato per la costruzione dell'oggetto NotificationMessage che sarà 
	 * passato come parametro al metodo inserisciNotificaInCoda(NotificationMessage message) 
	 * per l'inserimento delle richieste di cessazione out in coda.  
	 * 
	 * @param uniqueId unique_id della riga della tabella MNP_GISP_CESSAZIONE_OUT.
	 * 
	 * @return L'oggetto di tipo NotificationMessage da inserire in coda. 
	 */
	private NotificationMessage creaUniqueIdNotificationMessage( String uniqueId ) 
	{
		// Both the batch and recovery paths use this builder, so every queued message carries the
		// same notification type "2", process type "C" and provider 90.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		
		messaggio.setUnique_id( uniqueId );
		messaggio.setNotificationType( Integer.toString( NotificationMessageIF.NotificationType_GISP_Cess_Out ) );
		messaggio.setProcessType( "C" );
		messaggio.setSystemProvider( NotificationMessageIF.SystemProvider_GISP );
		
		return messaggio;
	}
}
