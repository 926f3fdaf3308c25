package mnp.manager.ui;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Vector;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.EsitoRichiestaCA;
import mnp.objects.ui.InviaBean;
import mnp.objects.ui.LoginBean;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.ui.XMLGenerator;

/** 
	*Effettua l'invio del file scelto a OM
	*la richiesta può per parametro il tipo di File da generare,
	*i destinatari e il file contenente l'insieme di richieste da analizzare.
	*
	@see mnp.manager.ui.RequestChecker
	@see mnp.utility.Resources
*/

public class InvioManager implements ErrorCodesCA, Loggable {

	public InviaBean invia = new InviaBean();
	private LoginBean _loginBean = null;
	private ProcessLogger log;
	
	public InvioManager(InviaBean invia, LoginBean loginBean) throws Exception{
	
		this.invia = invia;
		this._loginBean = loginBean;
		try	{
			// creo l'istanza del logger
			this.log = new ProcessLogger(this);
		}
		catch(Exception ex)	{
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del log applicativo");
		}	
	}
	
	/**
	* Funzione che effettua i controlli sulle richieste scritte nel file.
	* Si avvale della classe RequestChecker per cui effettuare i controlli.
	* <p>
	* Legge le richieste dal file; in caso di errore il messaggio viene
	* impostato come esito dell'operazione.
	*
	* @return una istanza di InviaBean avvalorato.
	* @see RequestChecker
	* @see #leggiRowsFile(String sNomeCompletoFile)
	*/
	public InviaBean inviaFile(){
	
		EsitoRichiestaCA[] esito=null;
		String[] aRichiesta = null;
		
		try	{
			// controllo la lettura del File .txt
				aRichiesta =  leggiRowsFile(invia.getServerFilePath());
				
				esito = new EsitoRichiestaCA[aRichiesta.length];
				
				for(int i = 0; i < aRichiesta.length; i++)	{
					esito[i] = new EsitoRichiestaCA();
					esito[i].setRichiestaAOM(aRichiesta[i]);
				}	
				invia.setEsitoRichiesta(esito);
				// controllo i record letti dal file.
				try	{
					RequestChecker checker = new RequestChecker(_loginBean.getUserID());
					invia = checker.getEsitoRichiesta(invia);
				}
				catch(Exception e){
					invia.setEsitoOperazione(e.getMessage());
					return invia;
				}
			}
		catch(Exception e){
			invia.setEsitoOperazione(e.getMessage());
			return invia;
		}
		return invia;
	}
	
	/**
	*Genera i file xml per ogni destinatario e salva sul db e/o file-system l'avvenuta operazione.
	*In caso di errore il messaggio viene impostato come esito dell'operazione.
	*@return un istanza di InviaBean con l'esito dell'operazione.
	*@see mnp.xml.senders.ui.XMLGenerator
	*@see mnp.manager.ui.RequestSaver
	*/
	public InviaBean salvaFile(){
		XMLGenerator generator = new XMLGenerator(_loginBean.getUserID());	
		Vector  vFileXML = null;
		String[] aRichiesteOk = null;
		Vector v = new Vector();
		String[] aDestinatario = invia.getDestinatario();
		String sTipoProcesso = invia.getTipoProcesso();
		int iTipoFile = invia.getTipoFile();
		int iModalitaInvio = 0;
		String[] aNomeFileGenerati = null;
		
		EsitoRichiestaCA[] esito = invia.getEsitoRichiesta();
		
		if(invia.getModalitaInvio().equalsIgnoreCase("HTTPS"))
			iModalitaInvio = 0;
		else if(invia.getModalitaInvio().equalsIgnoreCase("FILE"))
			iModalitaInvio = 1;
		
		aRichiesteOk = caricaArrayRichieste(esito);
			
		try	{
			vFileXML = new Vector();
			
			FileXML[] fileXML = null;
			for(int i = 0; i < aDestinatario.length; i++) {
				try	{										
					fileXML = generator.getFiles(aRichiesteOk, iTipoFile, sTipoProcesso, aDestinatario[i]);					
					if(fileXML.length == 0)	{
						System.out.println("File NON Generato");
						invia.setEsitoOperazione("Impossibile generare il file per le richieste selezionate");
						return invia;
					}
					vFileXML.add(fileXML);
				}
				catch (Exception e)	{
					log.error(e, e.getMessage());
					invia.setEsitoOperazione(e.getMessage());
					return invia;
				}														
			}
			
			try	{
				RequestSaver saver = new RequestSaver(_loginBean.getUserID());
				FileXML[] item = null;
				for (Iterator iter = vFileXML.iterator(); iter.hasNext();) {
					item = (FileXML[])iter.next();
					// salvo il file per il destinatario corrente
					saver.salvaFile(item,iModalitaInvio,sTipoProcesso);					
				}				
			}	catch(Exception ex){
				invia.setEsitoOperazione(ex.getMessage());
				return invia;
			}						
		
		}catch(Exception e){
			log.error(e, e.getMessage());
			invia.setEsitoOperazione("Si è verificato un errore generico");
			return invia;
		}
		//Carico in un array i nomi dei file generati	
		v = new Vector();
		FileXML[] item = null;
		for (Iterator iter = vFileXML.iterator(); iter.hasNext();) {
			item = (FileXML[])iter.next();
			for(int i = 0; i < item.length; i++) {
				v.addElement(item[i].getFileName().getNomeFile());
			}
		}
		aNomeFileGenerati = new String[v.size()];
		v.copyInto(aNomeFileGenerati);			
		invia.setNomeFileGenerati(aNomeFileGenerati);			
		return invia;
	}


	/**
	* Procedura per la lettura di un file ubicato sul server.
	* Legge il file di testo riga per riga.
	* Genera eccezioni quando non riesce ad accedere al file o a
	* leggerlo del tutto.
	*
	* @param sNomeCompletoFile stringa contenente il nome completo del file.
	* Es. C:\richieste.txt
	* @return array di stringhe contenente le richieste lette dal file.
	* @exception Exception Questa eccezione potrebbe essere di diversi tipi in base all'evento che l'ha generata.
	*	@see java.io.RandomAccessFile
	*/
	private String[] leggiRowsFile(String sNomeCompletoFile) throws Exception{
		String[] fileXMLString = null;
		String line = "";
		
		try	{			
			File fileDaLeggere = new File(sNomeCompletoFile);
			RandomAccessFile reader = new RandomAccessFile(fileDaLeggere,"r");
			Vector contenuto = new Vector();
			while(line != null)	{
				line = reader.readLine();
				if(line != null)
					contenuto.addElement(line.trim());
			}
			reader.close();
			fileDaLeggere = null;
			int len = contenuto.size();
			fileXMLString = new String[len];
			
			contenuto.copyInto(fileXMLString);			
		}
		catch(Exception e){
			log.error(e, e.getMessage());
			throw new Exception("Impossibile leggere il file");
		}
		return fileXMLString;
	}
		

	private String[] caricaArrayRichieste(EsitoRichiestaCA[] esito){
		String[] aRichiesteOk = null;
		
		Vector v = new Vector();
		
		try{
			for(int i = 0; i < esito.length; i++)	{
				if(esito[i].getEsito().equals("OK")){
					v.addElement(esito[i].getRichiesta());
				}
			}
		aRichiesteOk = new String[v.size()];
		v.copyInto(aRichiesteOk);
		}catch(Exception e)	{
			System.out.println("Errore nel caricamento array delle richieste OK.");
			e.printStackTrace();	
		}
		
		return aRichiesteOk; 
	}
	
	
	/**
	* implementa il metodo astratto
	*
	* @return log info.
	* @throws java.lang.Exception
	* @see mnp.log.Loggable
	*/
	public mnp.objects.LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess("GUI_"+_loginBean.getUserID());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

}
