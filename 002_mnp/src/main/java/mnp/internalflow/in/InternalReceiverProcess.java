/*
 * Provides the shared file handling for processes that pick up incoming flat files. getFiles lists
 * a directory, getNomiFilesGiusti keeps names with the given prefix and the data extension, and
 * getNomiFilesSincronizz keeps only those sharing a base name with a sync file. getContenutoFile
 * reads a file's lines. Both deleteFile overloads first try a backup copy and go on even if it
 * fails. They remove the file only when Resources.getCANCELLAZIONE_FILES() is true, and otherwise
 * report success. The db field holds the DBFrontEnd instance when a constructor takes it.
 */
package mnp.internalflow.in;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * The class is abstract although it declares no abstract methods, so it can only be used through a
 * subclass.
 */
public abstract class InternalReceiverProcess {
	/*azioni su file*/
    public Vector getFiles(String path, String prefix) throws Exception {
        // Returns bare file names relative to path, not full paths, and only data files that have
        // a sync companion.
        Vector nomiFilesRicercati = new Vector();
        Vector nomiFilesSincronizz = new Vector();
        String[] nomiFiles;
        File directory;
        try {
	        directory = new File(path);
	        // list() returns null when path is not a readable directory. getNomiFilesGiusti then
	        // throws NullPointerException, which is logged and rethrown by the generic catch
	        // below.
	        nomiFiles = directory.list();
	        nomiFilesRicercati = getNomiFilesGiusti(nomiFiles, prefix);
	        //per ogni file trovato cerco il file di sincronizzazione
	        nomiFilesSincronizz = getNomiFilesSincronizz(nomiFiles, nomiFilesRicercati);
	        return nomiFilesSincronizz;
        }catch (SecurityException se) {
            System.out.println("ATTENZIONE!!Impossibile accedere alla cartella "+path);
            throw se;
        }catch (Exception se) {
            System.out.println("ATTENZIONE!!Impossibile leggere dalla cartella "+path);
            throw se;
        }
    }
    
    public Vector getNomiFilesGiusti(String[] nomiFiles, String prefix)  throws Exception{
        Vector nomiFilesRicercati = new Vector();
        try{
        	// The match is case-sensitive and an empty prefix matches everything. Example: with
        	// prefix "MSS", the name "MSS_01" followed by the data extension is kept. The same
        	// name with the sync extension, or any name not starting with "MSS", is dropped.
        	for (int i = 0; i < nomiFiles.length; i++) {
	            if (nomiFiles[i].startsWith(prefix) && nomiFiles[i].endsWith(Resources.getESTENSIONE_FILE_DATI())) {
	                //inserisco il nome del file nei risultati
	                nomiFilesRicercati.addElement(nomiFiles[i]);
	            }
	        }
            return nomiFilesRicercati;
        }catch (Exception e) {
            System.out.println("ATTENZIONE!!Problemi nella ricerca dei file");
            throw e;
        }
    }
   
    protected Vector getNomiFilesSincronizz(String[] nomiFiles, Vector nomiFilesRicercati) throws Exception{
        Vector nomiFilesSincronizz = new Vector();
        try{
            // Names are paired on the text before the first dot, so "IN_01.dat" matches
            // "IN_01.ctr". A data name is added once for every sync file that shares that text, so
            // "A.1.ctr" and "A.2.ctr" would list "A.dat" twice. The result keeps the order of the
            // directory listing.
            for (int i = 0; i < nomiFilesRicercati.size(); i++) {
                String nome = (String) nomiFilesRicercati.elementAt(i);
                for (int j = 0; j < nomiFiles.length; j++) {
                    if (nomiFiles[j].endsWith(Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE())) {
                        StringTokenizer st = new StringTokenizer(nome, ".");
                        StringTokenizer stSincro = new StringTokenizer(nomiFiles[j], ".");
                        String appo = st.nextToken();
                        String appoSincro = stSincro.nextToken();
                        if (appo.equals(appoSincro)) {
                            nomiFilesSincronizz.addElement(nome);
                        }
                    }
                }
            }
            
           return nomiFilesSincronizz;
        } catch (Exception e) {
            System.out.println("ATTENZIONE!!Problemi nell'individuare il file di sincronizzazione");
            throw e;
        }
    }
       
    /**
     * Returns true only when both the data step and the sync step succeed. When deletion is
     * disabled, or when delCTR is false for the sync file, that step counts as success.
     */
    public boolean deleteFile(String fileDaEliminare, String backpPath, boolean delCTR) {
        boolean ritorno = false;
      	boolean ritornoSincro = false;
        StringTokenizer st = new StringTokenizer(fileDaEliminare, ".");
        // The sync name is the text before the first dot anywhere in the path, plus the sync
        // extension. So "in/A.dat" gives "in/A" plus the extension, while "/data.in/A.dat" gives
        // "/data" plus the extension. A null or empty name throws here, before the try.
        String nomeFileSincro = st.nextToken()+Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE();
        try {
            File fileDaEl = new File(fileDaEliminare);
            System.out.println("CANCELLAZIONE_FILES="+Resources.getCANCELLAZIONE_FILES());
           
            // The backup runs even when deletion is disabled, so a backup copy is made on every
            // call.
            backup(fileDaEl,backpPath);
            System.out.println("Elimino file "+fileDaEl.getAbsolutePath());
            
            if (Resources.getCANCELLAZIONE_FILES())
            	ritorno = fileDaEl.delete();
            else
            	ritorno = true;
            
            if (delCTR){
            	File fileSincro = new File(nomeFileSincro);
            	System.out.println("Elimino file "+fileSincro.getAbsolutePath());
            	if (Resources.getCANCELLAZIONE_FILES())
                	ritornoSincro = fileSincro.delete();
                else
                	ritornoSincro = true;
            }
            else
            	ritornoSincro = true;
        } catch (Exception e) {
            System.out.println("ATTENZIONE!!Problemi nell'eliminazione del file");
            ritorno = false;
        }
        if(ritorno && ritornoSincro){
        	ritorno = true;
        }else
        	ritorno = false;
        return ritorno;
        }
       
    /**
     * backpPath is joined to the name without a separator. "/bck/" gives "/bck/BACKUP_A.dat", but
     * "/bck" passes the existence check and writes "/bckBACKUP_A.dat" in its parent. Every failure
     * is only printed, and callers delete the original anyway.
     */
    public void backup(File fileDaEl,String backpPath) {
        File copiadif = new File(backpPath +"BACKUP_"+fileDaEl.getName());
        Func function = new Func();
        try {
            File filebck = new File(backpPath);
            if(!filebck.exists()){
                System.out.println("ATTENZIONE!!Manca la directory di backup: '"+backpPath+"'");
                // This throw only routes the missing-directory case into the catch below; nothing
                // reaches the caller.
                throw new Exception();
            }
            function.copyFile(fileDaEl, copiadif);
        } catch (Exception e) {
            System.out.println("ATTENZIONE!!Impossibile eseguire il backup del file: "+ fileDaEl.getName()+".Il file originale sara' comunque cancellato");
        }
    }
    
    /**
     * path and nomefile are joined directly, so path needs a trailing separator. Mode "rw" needs
     * write permission and creates a missing file, which then reads as an empty Vector.
     * RandomAccessFile.readLine maps each byte to one char, so multi-byte encodings are not
     * decoded, and line terminators are stripped.
     */
    protected Vector getContenutoFile(String nomefile,String path ) throws IOException, Exception {
        String line = "";
        File fileDaLeggere;
        RandomAccessFile reader;
        fileDaLeggere = new File(path + nomefile);
        reader = new RandomAccessFile(fileDaLeggere, "rw");
       
        Vector contenuto = new Vector();
        while (line != null) {
            line = reader.readLine();
            if (line != null) {
                contenuto.addElement(line);
            }
        }
        reader.close();
        fileDaLeggere = null;
        return contenuto;
    }
    /*azioni su file*/

	protected BusinessOperation db;
	public InternalReceiverProcess() {
		this.db = DBFrontEnd.getInstance();
	}
	/**
	 * Passing false leaves db null. MSSInternalReceiveProcess and PitagoraInternalReceiveProcess
	 * pass false, so their db stays null.
	 */
	public InternalReceiverProcess(boolean takeDbInstance){
		if (takeDbInstance) this.db = DBFrontEnd.getInstance();
	}
	
	/**
	 * This overload deletes pathFileIn + fileDaEliminare + suff and handles no sync file. The
	 * backup is named after the name without the suffix. Example: ("/in/", "F1", ".ok", "/bck/")
	 * copies "/in/F1.ok" to "/bck/BACKUP_F1" and then deletes "/in/F1.ok".
	 */
	public boolean deleteFile(String pathFileIn,String fileDaEliminare,String suff, String backpPath) {
        boolean ritorno = false;
        new StringTokenizer(fileDaEliminare, ".");
        try {
            File fileDaEl = new File(pathFileIn+fileDaEliminare + suff);
            System.out.println("CANCELLAZIONE_FILES="+Resources.getCANCELLAZIONE_FILES());
           
            backup(fileDaEl, backpPath,fileDaEliminare);
            System.out.println("Elimino file "+fileDaEl.getAbsolutePath());
            if (Resources.getCANCELLAZIONE_FILES())
            	ritorno = fileDaEl.delete();
            else
            	ritorno = true;
        } catch (Exception e) {
            System.out.println("ATTENZIONE!!Problemi nell'eliminazione del file");
            ritorno = false;
        }
        return ritorno;
        }
	
	/**
	 * Works like the two-argument backup, except the copy is named BACKUP_ plus fileBackup instead
	 * of the source file's own name.
	 */
	public void backup(File fileDaEl,String backpPath,String fileBackup) {
        File copiadif = new File(backpPath +"BACKUP_"+fileBackup);
        System.out.println("fileBackup:"+fileBackup);
        Func function = new Func();
        try {
            File filebck = new File(backpPath);
            if(!filebck.exists()){
                System.out.println("ATTENZIONE!!Manca la directory di backup: '"+backpPath+"'");
                throw new Exception();
            }
            function.copyFile(fileDaEl, copiadif);
        } catch (Exception e) {
            System.out.println("ATTENZIONE!!Impossibile eseguire il backup del file: "+ fileDaEl.getName()+".Il file originale sara' comunque cancellato");
        }
    }

}
