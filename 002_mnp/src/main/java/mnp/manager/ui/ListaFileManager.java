package mnp.manager.ui;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.ListaFileBean;
import mnp.objects.ui.LoginBean;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

/**
	*Gestisce file richiesti dall'utente.
	*Permette di:
	<ul>
	<li>caricare un array di file di un certo tipo</li>
	<li>eliminare un file</li>
	<li>creare un file .zip contenente un insieme di file</li>
	*</ul>
*/

public class ListaFileManager implements Loggable, ErrorCodesCA {

	protected ProcessLogger log;
	private LoginBean _loginBean = null;
		
	public ListaFileManager(LoginBean loginBean) throws Exception{
		System.out.println("loginBean : " + loginBean);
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
	* Procedura che carica un array di path assoluti dei file dell'utente loggato
	* presenti nella directory richiesta.
	* <p>
	* In caso di errore viene valorizzato l'esito dell'operazione.
	*
	* @param sNomeDir nome della directory da leggere ("Inviati" o "Rinviati")
	* @return un istanza di ListeFileBean valorizzata con l'array di path assoluti dei file trovati.
	* @see mnp.objects.ui.ListaFileBean
	*/
	
	public ListaFileBean caricaArrayFiles(String sNomeDir) {
		ListaFileBean listafileBean = new ListaFileBean();
		String sDirectory = "";
		String sNomeUtente = "";
		sNomeUtente = _loginBean.getUserID() + "_";
			
		try{
			if(sNomeDir.equalsIgnoreCase("Inviati"))
				sDirectory = Resources.getPathFileCABase() + Resources.getPathFileCAInviati();
			else if(sNomeDir.equalsIgnoreCase("Rinviati"))
				sDirectory = Resources.getPathFileCABase() + Resources.getPathFileCARinviati();
				
			File f = new File(sDirectory);
			f.mkdirs();
			File[] aFile = new File[0];
			int iArrOk = 0;			
			if (f.exists() && f.isDirectory()) {
					aFile = f.listFiles();
					for (int i = 0; i < aFile.length; i++) {
						// conto i file dell'utente non ancora marcati come eliminati
							if((!aFile[i].getName().endsWith(".sent")) && aFile[i].getName().startsWith(sNomeUtente)){
							iArrOk++;
						
						}
					}
				}
				int a = 0;
				String[] aFileOK = new String[iArrOk];
				String[] aNomiFileSenzaUtente = new String[iArrOk];
				for (int i = 0; i < aFile.length; i++) {
					if((!aFile[i].getName().endsWith(".sent")) && aFile[i].getName().startsWith(sNomeUtente))	{
						aNomiFileSenzaUtente[a] = eliminaUtentedaFile(aFile[i].getName());
						aFileOK[a] = aFile[i].getAbsolutePath();
						a++;
				    }
			    }
				
				if(aFileOK.length == 0)	{
					listafileBean.setEsitoOperazione("Nessun file presente nella directory selezionata");
					return listafileBean;					
				}
			
				listafileBean.setPathAssoluto(aFileOK);
				listafileBean.setNomeFileSenzaUtente(aNomiFileSenzaUtente);
				listafileBean.setDirectory(sDirectory);
				listafileBean.setNomeDir(sNomeDir);
				return listafileBean;
			
		}catch(Exception e)	{
			e.printStackTrace();
			listafileBean.setEsitoOperazione("Impossibile leggere il file");
			log.error(e,"Impossibile leggere il file");
			return listafileBean;
		}		
	}
	
	/**
	* Funzione che effettua lo zipping dei file
	* <p>
	* In caso di errore durante la creazione del file .zip viene valorizzato l'esito dell'operazione.
	*
	* @param aListaFile contiene una lista di path assoluti dei file da zippare
	* @return un istanza di ListaFileBean in cui, se tutto va a buon fine, sono popolati:
	* <p><ul>
	* <i><li>nomeFileZip -> nome del file zippato creato, senza directory</li></i>
	* <i><li>pathAssolutoZip -> path assoluto del file zippato, con directory</li></i>
	* <i><li>pathRelativoZip -> path relativo del file zip</li></i></ul>
	* @see mnp.objects.ui.ListaFileBean
	*/	
	public ListaFileBean creaZipFile(String[] aListaFile) throws IOException {
	
		ListaFileBean listafileBean = new ListaFileBean();
		String sOggi = DateUtils.getCurrentNomeFileStringDate();
		String sPathASSOLUTO = Resources.getPathFileCABase() + Resources.getPathFileCAZippati();
		String sPathRELATIVO = Resources.getPathFileCAZippati();
		
		String sNomeUtenteLoggato = "";
		sNomeUtenteLoggato += _loginBean.getUserID()+"_";
		String zipName = sPathASSOLUTO + sNomeUtenteLoggato + sOggi + ".zip";
		String sNomeFileZip = sNomeUtenteLoggato + sOggi + ".zip";
		String sZipNameRel = sPathRELATIVO+sNomeUtenteLoggato+sOggi+".zip"; 	
		ZipOutputStream zipStream = null;
		DataInputStream fileStream = null;
		
		File f = new File(sPathASSOLUTO);
		f.mkdirs();
	
		try	{
			verificaFileUtente(aListaFile);
			zipStream = new ZipOutputStream(new FileOutputStream(zipName));
			for(int i = 0; i < aListaFile.length; i++){
				System.out.println("aListaFile[" + i + "] : " + aListaFile[i]);
				zipStream.putNextEntry(new ZipEntry(eliminaUtentedaFile(aListaFile[i])));
				fileStream = new DataInputStream(new FileInputStream(aListaFile[i]));
				byte[] buffer = new byte[1024];
				int len = 0;
				while((len = fileStream.read(buffer)) != -1){
					zipStream.write(buffer, 0, len);
				}
				fileStream.close();
			}
		}catch(Exception e)	{
			listafileBean.setEsitoOperazione("Impossibile creare il file .zip per i file selezionati");
			System.out.println("Impossibile creare il file .zip");
			e.printStackTrace();
			log.error(e,"Impossibile creare il file .zip per i file selezionati");
			return listafileBean;
		} finally {
			if (fileStream != null) {
				fileStream.close();
			}
			if (zipStream != null) {
				zipStream.closeEntry();
				zipStream.close();
			}
		}
		listafileBean.setNomeFileZip(sNomeFileZip);
		listafileBean.setPathAssolutoZip(zipName);
		listafileBean.setPathRelativoZip(sZipNameRel);			
		return listafileBean;
	}
		
	/**
	* Funzione che effettua la cancellazione di un file dal server.
	* Aggiunge l'estensione sent al nome del file da eliminare.
	* <p>
	* In caso di errore viene valorizzato l'esito dell'operazione.
	*
	* @param aListaFile lista dei path assoluti dei file da eliminare
	* @return un istanza di ListaFileBean in cui, se la cancellazione è andata a buon fine :
	* <p><ul>
	* <i><li>esitoOperazione = OK</li></i></ul>
	* altrimenti esitoOperazione contiene il messaggio di errore.<br>
	*
	* @see mnp.objects.ui.ListaFileBean
	*/
	public ListaFileBean deleteFile(String[] aListaFile) throws IOException {
		File f = null;
		File newF = null;
		ListaFileBean listaBean = new ListaFileBean();
		
		try	{
			verificaFileUtente(aListaFile);
			for(int i = 0; i < aListaFile.length; i++)	{
				System.out.println("aListaFile :" + aListaFile[i]);
				f = new File(aListaFile[i]);
				newF = new File(aListaFile[i] + ".sent");
				if (!f.renameTo(newF)) {
					throw new IOException("Impossibile rinominare il file: " + aListaFile[i]);
				}
			}
		}catch(Exception e)	{
			listaBean.setEsitoOperazione("Impossibile eliminare il/i file/s selezionato/i");
			e.printStackTrace();
			log.error(e, "Impossibile eliminare il/i file/s selezionato/i");
			return listaBean;
		}	
		listaBean.setEsitoOperazione("OK");
		return listaBean;
	}
	
	/**
	* Funzione che elimina dal path assoluto il nome dell'utente loggato.
	*
	* @param sPathCompleto stringa contenente il path completo del file, compreso l'utente
	* @return la parte del path che segue il prefisso utente loggato + "_"
	*/
	private void verificaFileUtente(String[] aListaFile) throws IOException {
		String sPrefisso = _loginBean.getUserID() + "_";
		String sBase = Resources.getPathFileCABase();
		File dirInviati = new File(sBase + Resources.getPathFileCAInviati()).getCanonicalFile();
		File dirRinviati = new File(sBase + Resources.getPathFileCARinviati()).getCanonicalFile();
		for (int i = 0; i < aListaFile.length; i++) {
			File file = new File(aListaFile[i]).getCanonicalFile();
			File dir = file.getParentFile();
			if (dir == null || !file.getName().startsWith(sPrefisso)
					|| !(dir.equals(dirInviati) || dir.equals(dirRinviati))) {
				throw new IOException("File non accessibile: " + aListaFile[i]);
			}
		}
	}

	private String eliminaUtentedaFile(String sPathCompleto)	{
		String sUtenteLoggato = _loginBean.getUserID();
		int iLen = sUtenteLoggato.length();
		String sFilesenzaUtente = "";
		int ind = sPathCompleto.indexOf(sUtenteLoggato + "_");
		sFilesenzaUtente = sPathCompleto.substring(ind + iLen +1);
		return sFilesenzaUtente;
	}
	
	/**
	* implementa il metodo astratto.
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
