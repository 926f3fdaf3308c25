/*
 * Processes validation notification files in both directions. For a received file, it marks the
 * stored file and then moves each referenced recipient request to the state given by its
 * notification code. For a file being sent, it records the send in the file table, advances donor
 * requests on the first main-channel send, and then passes the XML to XMLSender. Outgoing files
 * come from NotificatoreValDonor through generaXML, tagged with process type D. Their donor ids
 * are an operator code, an underscore and the recipient request code, while received messages use
 * the request code alone.
 */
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
import mnp.exception.RequestIncompatibleException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreValDonor;
import mnp.xml.senders.XMLSender;

public class XMLFileValidazioneController extends XMLFileMessageController 
{
	public XMLFileValidazioneController( XMLControllerConfigIF configIF, ProcessLogger log ) throws Exception
	{
		super( configIF,log );
	}

	
	/**
	 * Returns 8 when Func.checkNotifica, applied to the inherited fileXML and the file type, does
	 * not answer OK (case ignored), otherwise 0.
	 */
	protected int checkFileXMLFormat( String filexml, String tipofile, String nomefile ) throws Exception
	{
		if ( !Func.checkNotifica( fileXML, tipofile ).equalsIgnoreCase("OK") )
			return 8;

		return 0;
	}
	
	/**
	 * Each message has its own try, so a missing request or a refused transition is reported and
	 * the loop moves on; an unknown or non-numeric notification code escapes the method and leaves
	 * later messages unprocessed.
	 */
	public void manageAcqFile( FileXML fileXML ) throws Exception
	{
		RichiestaXMLAOM[] msgList = null;
		RichiestaRecipient richRec= null;
		int imsgRichNotifica =-10, quanti =-10;
		String id_rich = null;
		FileXMLDAO fileXMLDao = null;
		RichiestaRecipientDAO richRecDAO =new RichiestaRecipientDAO();
		
		fileXMLDao = new FileXMLDAO();
		// The flag is set to 0 before any message is handled, so it stays set even if a later
		// message aborts the method.
		fileXMLDao.setDaScodareFileXmlIn( fileXML.getFileName().getNomeFile(), 0 );
		
		msgList =(RichiestaXMLAOM[]) (fileXML.getOggettoRichiestaSeq());
		quanti = msgList.length;
		for ( int i = 0; i < quanti; i++ )
		{
			id_rich = msgList[ i ].getCodice_richiesta_recipient();
			msgList[ i ].setId_richiesta( id_rich );
			imsgRichNotifica = Integer.parseInt( msgList[ i ].getStato_richiesta_notifica() );
			int stato = -1;
			try
			{
				// A null result becomes NonExistantRequestException so the catch below logs code
				// 0055 and the loop continues.
				richRec = richRecDAO.loadRecipientRequest( id_rich ); 
				if ( richRec == null )
					throw new NonExistantRequestException();
				RichiestaRecipientBO recipientBO = new RichiestaRecipientBO( richRec );
				// Codes 0, 1, 2 and 10 give the validated, refused, cancelled and suspended
				// transitions; any other value throws a plain Exception that none of the catches
				// below handles.
				switch( imsgRichNotifica )
				{
				case 0: // ACCETTATA
					stato = 8;
					recipientBO.avanzaStatoInValidata( msgList[ i ], fileXML, log );
					break;
				case 1: // RIFIUTATA
					stato = 7;
					recipientBO.avanzaStatoInRifiutata( msgList[ i ], fileXML, log );
					break;
				case 2: // ANNULLATA
					stato = 9;
					recipientBO.avanzaStatoInAnnullata( msgList[ i ], fileXML, log );
					break;
				case 10: // SOSPESA
					stato = 15;
					recipientBO.avanzaStatoInSospesa( msgList[ i ], fileXML, log );
					break;
				default:
					throw new Exception( "codice richiesta notifica non ammesso" );
				}
			}
			catch ( NonExistantRequestException ne )
			{
				log.write( "0055",id_rich );
			}
			catch( StateTransitionNotPossibleException e )
			{
				System.out.println( "Impossibile transire di stato per la richiesta: " + id_rich );
			}
			catch( RequestIncompatibleException rex )
			{
				System.out.println( "Impossibile transire di stato per la richiesta: " + id_rich );
			}
		}
	}
	
	/**
	 * Database steps come first (da_inviare set to 2, send counter incremented, send date
	 * stamped), then donor states, then the actual send, so a failure in sendXML leaves the
	 * counter already raised.
	 */
	protected void invioFile( FileXML fileXML ) throws Exception
	{
		String nomeFile=null, tipoProcesso =null;
		int tipoFile =-1, num_invii =-1;
		
		try
		{
			nomeFile = fileXML.getFileName().getNomeFile();
			tipoFile = fileXML.getTipo_file();
			tipoProcesso = fileXMLDAO.getTipoProcesso( nomeFile );
			log.write( "9999","Eseguo update NomeFile:" + nomeFile + ";TipoFile: " + tipoFile+";TipoProcesso: " + tipoProcesso );
			fileXMLDAO.setDaInviare( nomeFile, 2 );
			num_invii = fileXMLDAO.incrementaInvii( nomeFile );
			fileXMLDAO.setDataInvioFile( nomeFile );
			
			RichiestaXMLAOM elencoRichieste[] = ( RichiestaXMLAOM[] )( fileXML.getOggettoRichiestaSeq() );
			int imsgRichNotifica = -1;
			// gli stati delle richieste donor si aggiornano solo al primo invio su canale principale
			if ( num_invii == 1 && !fileXML.getIsCanaleAlternativo() )
			{
				for ( int i = 0; i < elencoRichieste.length; i++ )
				{
					imsgRichNotifica = Integer.parseInt( elencoRichieste[ i ].getStato_richiesta_notifica() );
					// The donor id is the file's destinatario, an underscore and the recipient
					// request code, e.g. X and 42 give X_42, and it is written back into the
					// message.
					String id_richiesta = fileXML.getFileName().getDestinatario()+"_"+elencoRichieste[ i ].getCodice_richiesta_recipient();
					elencoRichieste[ i ].setId_richiesta( id_richiesta );
					
					RichiestaDonorBO donorBO = new RichiestaDonorBO( id_richiesta );
					int stato = -1;
					try
					{
						// Code 2 leaves the donor request untouched; an unknown code passes the
						// inner catch to the outer one, which logs 0075 and rethrows, so the file
						// is not sent.
						switch( imsgRichNotifica )
						{
						case 0: // ACCETTATA
							stato = 9;
							donorBO.avanzaStatoInAccettata( fileXML, log );
							break;
						case 1: // RIFIUTATA
							stato = 10;
							donorBO.avanzaStatoInRifiutata( fileXML, log );
							break;
						case 2: // ANNULLATA
							break;
						case 10: // SOSPESA
							stato = 20; 
							donorBO.avanzaStatoInSospesaAccettata( fileXML, log );
							break;
						default:
							throw new Exception( "Stato richiesta notifica non ammesso" );
						}
					}
					catch ( StateTransitionNotPossibleException ex )
					{
						log.write( "9999", "Impossibile transire di stato per la richiesta: " + id_richiesta );
					}
				}
			}
			log.write( "9999", "Eseguo spedizione effettiva NomeFile:" + nomeFile );
			XMLSender.sendXML( fileXML.getXML(), String.valueOf( fileXML.getTipo_file() ), nomeFile, fileXML.getFileName().getDestinatario() );
		}
		catch( InterruptedIOException tex )
		{
			// InterruptedIOException is caught ahead of IOException because it is a subclass; each
			// branch logs its own code and rethrows the same exception.
			log.write( "0076",nomeFile + ", reason: " + tex.getMessage() );
			throw tex;
		}
		catch( IOException ioex )
		{
			log.write( "0072",fileXML.getFileName().getNomeFile()+" - "+fileXML.getFileName().getMittente() );
			throw ioex;
		}
		catch( Exception ex )
		{
			log.write( "0075",fileXML.getFileName().getNomeFile() );
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Returns null rather than an empty array when nothing is generated; otherwise wraps the files
	 * one to one.
	 */
	public FileXMLToProcess[] generaXML() throws Exception
	{
		FileXMLToProcess[] ret = null;
		NotificatoreValDonor genDonor = new NotificatoreValDonor( configIF );
		FileXML[] fXML = genDonor.generazioneXMLFiles();
		
		if ( fXML == null )
		{
			return null; 
		}
		
		ret = new FileXMLToProcess[ fXML.length ];
		
		for ( int i = 0; i < fXML.length; i++ )
		{
			ret[ i ] = new FileXMLToProcess();
			ret[ i ].setFileXML( fXML[ i ] );
			ret[ i ].setTipoProcesso( "D" );
		}
		
		return ret;
	}

	/**
	 * Builds each id from the recipient operator code, an underscore and the recipient request
	 * code, stores it on the message and sets that donor request's da_inviare value to 0.
	 */
	public void aggiornaRichiesteDopoGenerazioneFile( FileXMLToProcess fileToSend ) throws Exception
	{
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[]) ( fileToSend.getFileXML().getOggettoRichiestaSeq() );
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		for ( int j = 0; j < elencoRichieste.length; j++ )
		{
			String id_richiesta = new StringBuffer().append( elencoRichieste[ j ].getCodice_operatore_recipient() ).append("_").append(elencoRichieste[ j ].getCodice_richiesta_recipient()).toString();
			elencoRichieste[ j ].setId_richiesta( id_richiesta );
			richiestaDonorDAO.updateDa_inviare ( id_richiesta, 0 );
		}
	}
}
