/*
 * Loads a validation file received from a CCRM-type system and then disposes of it, leaving
 * subclasses to supply the backup directory and the system description. loadFile wraps
 * memorizzaDati with start, end and failure log entries. memorizzaDati reads the file named by
 * nomeFile plus the FTP OK suffix from the input directory and passes its lines to a
 * CCRMFormatController, which returns the ValidazioneCCRM records. deleteFile afterwards hands the
 * same name, suffix and the subclass backup path to the inherited deleteFile. All three methods
 * share the file name and logger fixed by the constructor.
 */
package mnp.internalflow.in;

import java.io.IOException;
import java.util.Vector;

import mnp.log.ProcessLogger;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.systemcontroller.formatcontroller.CCRMFormatController;
import mnp.utility.Resources;

public abstract class AbstractCCRMInternalReceiveProcess extends InternalReceiverProcess {

    protected ProcessLogger log; //oggetto usato per la stampa dei log
    private  String nomeFile = null;  //nome del file ricevuto da ccrm

    /**
     * Both fields are set only when the name and the logger are both non-null; otherwise both stay
     * null.
     */
    public AbstractCCRMInternalReceiveProcess( String nomeFile, ProcessLogger log )  {
        super(false);
        if ( nomeFile != null && log != null ) {
            this.nomeFile = nomeFile;            
            this.log = log;            
        }
    }

    /**
     * Any exception from memorizzaDati is logged with code 0022 and rethrown unchanged, so the
     * caller sees the original error.
     */
    public ValidazioneCCRM[] loadFile() 
            throws Exception  {  
        
        ValidazioneCCRM[] validazioneCCRM = null;
        
        try {
            log.write( "9999", "INIZIO CARICAMENTO FILE :"  + nomeFile );
            
            validazioneCCRM = memorizzaDati( nomeFile, Resources.getPATH_FILE_IN() );
            
            log.write( "0026", nomeFile );
        
        }
        catch (Exception e) {
            log.write( "0022", nomeFile, 7, nomeFile );
            throw e;
        }
        return validazioneCCRM;
    }

    /**
     * An IOException from reading gets an extra 0024 entry, and every exception is rethrown after
     * its message is logged.
     */
    protected ValidazioneCCRM[] memorizzaDati( String nomeFile, String path  ) throws Exception {  
        
        ValidazioneCCRM[]  validazioneCCRM = null;            
        Vector contenutoFile = new Vector();
        CCRMFormatController ccrmFormat = null;
        
        
        try {
            ccrmFormat = new CCRMFormatController(log, this.getSystemProviderDesc());
            
            System.out.println( "Nome del file da caricare : [" + nomeFile +  Resources.getSUFFIX_FTP_FILE_OK() + "]" );
            System.out.println( "path : [" + path + "]" );        
            
            // il file da leggere e' composto da nome file + suffisso ".ok"
            contenutoFile = getContenutoFile( nomeFile +  Resources.getSUFFIX_FTP_FILE_OK(), path );
            
            
            validazioneCCRM = ccrmFormat.format( contenutoFile, nomeFile );
            
            ccrmFormat = null;
            contenutoFile = null;
            
            return validazioneCCRM;
        }
        catch (IOException ioe) { 
            log.write( "9999", ioe.getMessage() );
            log.write( "0024", nomeFile );
            throw ioe;
        }
        catch (Exception ex) { 
            log.write( "9999", ex.getMessage() );
            throw ex;
        }
    }

    /**
     * Does nothing when no name was kept. Otherwise a false result from the inherited deleteFile
     * is logged and turned into an exception, whose log text treats the data as already stored in
     * the DB.
     */
    public void deleteFile() throws Exception {  
        
        if ( nomeFile != null ) {
            if( !deleteFile( Resources.getPATH_FILE_IN(), nomeFile, Resources.getSUFFIX_FTP_FILE_OK(), getPathBackupInCCRM() ) ) {
                log.write( "0021", " dei dati o quello di sincronizzazione nomefile:" + nomeFile );
                log.write( "9999", "ATTENZIONE! I dati del file " + nomeFile +" sono stato immagazzinati sul DB, ma non e' stato possibile eliminare il file dei dati o quello di sincro" );
                throw new Exception("Impossibile eliminare il file");
            }                
        }      
    }

    /**
     * Passed to the inherited deleteFile as the backup path, so each source system can use its own
     * directory.
     */
    protected abstract String getPathBackupInCCRM();

    protected abstract String getClassName();
    
    /**
     * Passed to CCRMFormatController; the subclasses return CCRM or CCRMWEBCOOP.
     */
    protected abstract String getSystemProviderDesc();
    
    
}
