/*
 * Controller for cessation files. manageAcqFile acquires the requests of an incoming file, and
 * generaXML builds outgoing files through NotificatoreCessPorting. After generation,
 * aggiornaRichiesteDopoGenerazioneFile updates each request's notification data for the
 * destination. invioFile records the send on the file row. On the first normal-channel send to a
 * destination other than NPTS, it removes that destination from each request's ack list, then
 * transmits the XML. It relies on the fileXMLDAO and oloDAO created by the base controller
 * constructor.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.util.HashSet;

import javax.ejb.TransactionRolledbackLocalException;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.WaitException;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerCess;
import mnp.manager.RequestManagerCessPorting;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreCessPorting;
import mnp.xml.senders.XMLSender;

import weblogic.ejb.OptimisticConcurrencyException;

public class XMLFileCessazioneController extends XMLFileMessageController
{
	public XMLFileCessazioneController(XMLControllerConfigIF configIF,ProcessLogger log) throws Exception 
	{
		super(configIF, log);
	}

	/**
	 * Returns 0 for any input without inspecting the XML, type or name.
	 */
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception 
	{
		return 0;
	}

	public void manageAcqFile(FileXML fileXML) throws Exception 
	{
		FileXMLDAO fileXMLDao = null;
		try
		{
			RichiestaXMLAOM[] elencoRichieste = 
				(RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
			FileName fileName = fileXML.getFileName();
			String id_richiesta;
			fileXMLDao = new FileXMLDAO();
			// Marks the incoming file row with value 0 before any request is handled; if this
			// throws, no request is processed.
			fileXMLDao.setDaScodareFileXmlIn(fileName.getNomeFile(),0);

			// The first pass only computes duplicates, so that every copy of a repeated id is
			// known before any request is acquired.
			HashSet richiesteDuplInFile = new HashSet();
			HashSet myRequests = new HashSet();
			for (int i=0; i<elencoRichieste.length; i++)
			{
				// The id joins sender and recipient request code, e.g. sender X and code 123 give
				// X_123; the id is written back into the request object so the second pass and the
				// managers see it.
				id_richiesta = new StringBuffer().append(fileName.getMittente()).append("_").
							append(elencoRichieste[i].getCodice_richiesta_recipient()).toString();
				elencoRichieste[i].setId_richiesta(id_richiesta);
				// verifichiamo se la richiesta è duplicata all'interno del file
				if (myRequests.contains(id_richiesta))
					richiesteDuplInFile.add(id_richiesta);
				else
					myRequests.add(id_richiesta);
			}

			// Example: ids A, B, A put A in richiesteDuplInFile, so both A records, including the
			// first, are saved as duplicates and only B is acquired.
			for (int i=0; i<elencoRichieste.length; i++)
			{
				// Only StateTransitionNotPossibleException is handled per request; any other
				// exception leaves the loop, skips the remaining requests and is rethrown after
				// its stack trace is printed.
				try
				{
					// se la richiesta è duplicata all'interno del file non
					// la acquisiamo, altrimenti gestiamo la richiesta
					if (!richiesteDuplInFile.contains(elencoRichieste[i].getId_richiesta()))
					{
						RequestManagerCess.avanzaStatoInAcquisita(elencoRichieste[i],fileName);
						log.write("0063",new StringBuffer()
								.append(elencoRichieste[i].getId_richiesta())
								.append(" - ").append("1").toString());
					}
					else // la richiesta è duplicata
					{
						RequestManagerCess.salvaRichiestaDuplicata(elencoRichieste[i],fileName);
					}
				} catch (StateTransitionNotPossibleException ex)
				{
					// transizione di stato non possibile: la richiesta
					// viene salvata come duplicata
					RequestManagerCess.salvaRichiestaDuplicata(elencoRichieste[i],fileName);
					// The request is saved as duplicate before the 0053 log; if that save throws,
					// the exception escapes the loop the same way.
					log.write("0053",new StringBuffer()
							.append(elencoRichieste[i].getId_richiesta())
							.append(" - ").append("1").toString());
				}
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		} 				
	}

	protected void invioFile(FileXML fileXML) throws Exception 
	{
		String nomeFile = null;
		int tipoFile = -1;
		String tipoProcesso = null;
		int num_invii = -1;
		String ackCessazione = null;
		try
		{
			nomeFile = fileXML.getFileName().getNomeFile();
			tipoFile = fileXML.getTipo_file();
			// The process type is read only so it can be logged.
			tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
			log.write("9999",new StringBuffer().append("Eseguo update NomeFile:")
								.append(nomeFile).append(";TipoFile: ").append(tipoFile)
								.append(";TipoProcesso: ").append(tipoProcesso).toString());
			// The file row is updated (da_inviare set to 2, send counter incremented, send date
			// stored) before any request update or transmission. If a later step throws, these
			// changes are not undone here.
			fileXMLDAO.setDaInviare(nomeFile,2);
			// The returned counter decides below whether request updates run: only a value of 1,
			// the first send, triggers them.
			num_invii = fileXMLDAO.incrementaInvii(nomeFile);
			fileXMLDAO.setDataInvioFile(nomeFile);

			// eseguiamo ora gli aggiornamenti sulle RichiestaCessPorting
			// solo se è il primo invio del file e solo se il file
			// non è gestito su canale alternativo
			String destinatario = fileXML.getFileName().getDestinatario();
			
			// For destination NPTS the request loop is skipped and the file is only transmitted.
			if (!destinatario.equalsIgnoreCase("NPTS"))
			{
				RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
				RichiestaCessPorting richiestaCessPort = null;
				RichiestaCessPortingDAO richCessPortDAO = new RichiestaCessPortingDAO();
				if ((num_invii == 1) && !fileXML.getIsCanaleAlternativo())
				{
					for (int i=0; i<elencoRichieste.length; i++)
					{
						// Unlike manageAcqFile, the id here is the bare recipient request code,
						// with no sender prefix.
						String id_richiesta = elencoRichieste[i].getCodice_richiesta_recipient();
						elencoRichieste[i].setId_richiesta(id_richiesta);
						richiestaCessPort = richCessPortDAO.getRichiestaByID(id_richiesta);
						try
						{
							// eliminiamo il codice Olo del destinatario da ack_cessazione					
							ackCessazione = richCessPortDAO.loadAckCessazione(id_richiesta);
							ackCessazione = Func.stripCodiceOLO(ackCessazione,
															Integer.toString(
																	oloDAO.getCodOLO(destinatario)));
							richCessPortDAO.updateAckCessazione(id_richiesta,ackCessazione,false);
						} catch (TransactionRolledbackLocalException ex)
						{
							// An optimistic-concurrency rollback becomes a WaitException, so the
							// whole send stops before transmission; any other rollback cause is
							// rethrown as is.
							if (ex.getCausedByException() instanceof OptimisticConcurrencyException)
								throw new WaitException(new StringBuffer()
												.append("Impossibile spedire il file ")
												.append(nomeFile)
												.append(" per update concorrente della richiesta:")
												.append(id_richiesta)
												.toString());
							// se l' eccezione è di altro tipo, la rilanciamo
							else 
								throw ex;
						}
						try
						{
							// Once the ack is complete, the request is moved to ceased; a refused
							// transition is only logged with 0054, and the loop goes on with the
							// next request.
							if (ackCessazione.equals("")) // se l' ack è completo
							{
								// avanza lo stato della richiesta
								RequestManagerCessPorting.avanzaStatoInCessata(fileXML,richiestaCessPort);
								log.write("0064",new StringBuffer()
										.append(elencoRichieste[i].getId_richiesta())
										.append(" - ").append("2").toString());
							}
						} catch (StateTransitionNotPossibleException ex)
						{
							// viene fatto solo il log
							log.write("0054",new StringBuffer()
									.append(elencoRichieste[i].getId_richiesta())
									.append(" - ").append("2").toString());
						}
					} // for
				}
			}
			log.write("9999",new StringBuffer().append("Eseguo spedizione effettiva NomeFile:")
					.append(nomeFile).toString());
			// Transmission happens last, after all DB updates, and uses the file type as a string
			// and the destination from the file name.
			XMLSender.sendXML(fileXML.getXML(),
							String.valueOf(fileXML.getTipo_file()),
							nomeFile,fileXML.getFileName().getDestinatario());
		} catch (WaitException ex)
		{
			// WaitException is rethrown here without logging, so the generic Exception handler
			// below does not log it as 0075.
			throw ex;
		} catch (java.io.InterruptedIOException tex)
		{
			// This catch must stay before the IOException one because InterruptedIOException is a
			// subclass; Java would reject it as unreachable after the broader catch.
			log.write("0076",new StringBuffer().append(nomeFile)
				.append(", reason: ").append(tex.getMessage()).toString());
			throw tex;
		} catch (java.io.IOException ioex)
		{
			log.write("0072",new StringBuffer()
					.append(fileXML.getFileName().getNomeFile())
					.append(" - ").append(fileXML.getFileName().getMittente()).toString());
			throw ioex;
		} catch (Exception ex)
		{
			log.write("0075",fileXML.getFileName().getNomeFile());
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Returns null when the generator returns null. Otherwise it returns one FileXMLToProcess per
	 * generated file, each tagged with process type "K".
	 */
	public FileXMLToProcess[] generaXML() throws Exception
	{
		FileXMLToProcess[] ret = null;
		NotificatoreCessPorting genCessPorting = new NotificatoreCessPorting(configIF);
		FileXML[] fXML = genCessPorting.generazioneXMLFiles();
		if (fXML == null)
			return null;
		ret = new FileXMLToProcess[fXML.length];
		for (int i=0; i<fXML.length; i++)
		{
			ret[i] = new FileXMLToProcess();
			ret[i].setFileXML(fXML[i]);
			ret[i].setTipoProcesso("K");
		}
		return ret; 
	}

	/**
	 * Handles a generated file. For destination NPTS, it resets each request's NPTS notification
	 * to 0. For any other destination, it strips that destination's OLO code from
	 * da_notificare_AOM and saves the result. It uses its own OloDAO rather than the inherited
	 * field.
	 */
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception 
	{
		RichiestaXMLAOM[] elencoRichieste = 
			(RichiestaXMLAOM[])fileToSend.getFileXML().getOggettoRichiestaSeq();
		RichiestaCessPortingDAO richiestaCessPortDAO = new RichiestaCessPortingDAO();
		OloDAO oloDAO = new OloDAO();
		String da_notificare_AOM = null;
		String destinatario = fileToSend.getFileXML().getFileName().getDestinatario();
		for (int j=0; j<elencoRichieste.length; j++)
		{
			String id_richiesta = elencoRichieste[j].getCodice_richiesta_recipient();
			elencoRichieste[j].setId_richiesta(id_richiesta);
			
			if (destinatario.equals("NPTS"))
				// azzeriamo la notifica verso NPTS
				richiestaCessPortDAO.updateNotificaNpts(id_richiesta,0);
			else
			{
				// eliminiamo il codice Olo del destinatario da da_notificare_aom					
				da_notificare_AOM = richiestaCessPortDAO.loadDaNotificareAOM(id_richiesta);
				da_notificare_AOM = Func.stripCodiceOLO(da_notificare_AOM,
						Integer.toString(oloDAO.getCodOLO(destinatario)));
				richiestaCessPortDAO.updateNotificaAOM(id_richiesta,da_notificare_AOM);
			}
		}
	}	
}
