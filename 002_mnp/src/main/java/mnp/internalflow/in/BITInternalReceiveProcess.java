/*
 * Loads a BIT validation file and then disposes of it, in the same sequence as the CCRM receivers
 * but with the BIT format controller and the BIT backup directory. loadFile logs the start, calls
 * memorizzaDati on the input directory and logs the end, or logs 0022 and rethrows on failure.
 * memorizzaDati reads the name plus the FTP OK suffix and lets BITValidazioneInFormatController
 * turn the lines into BitValidazioneIn records. deleteFile then hands the file to the inherited
 * deleteFile.
 */
package mnp.internalflow.in;

import java.io.IOException;
import java.util.Vector;

import mnp.log.ProcessLogger;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.systemcontroller.formatcontroller.BITValidazioneInFormatController;
import mnp.utility.Resources;

public class BITInternalReceiveProcess extends InternalReceiverProcess {

    protected ProcessLogger log; //oggetto usato per la stampa dei log
    private  String nomeFile = null;  //nome del file ricevuto da BIT
    
    
    /**
     * The name and the logger are kept only when both are non-null; otherwise both fields remain
     * null.
     */
    public BITInternalReceiveProcess( String nomeFile, ProcessLogger log )  {
        super(false);
        if ( nomeFile != null && log != null ) {
            this.nomeFile = nomeFile;            
            this.log = log;            
        }
    }
    
    /**
     * Returns whatever the formatter produced; any failure is logged with code 0022 and rethrown
     * as is.
     */
    public BitValidazioneIn[] loadFile() 
            throws Exception  {  
        
        BitValidazioneIn[] validazioneBit = null;
        
        try {
            log.write( "9999", "INIZIO CARICAMENTO FILE :"  + nomeFile );
            
            validazioneBit = memorizzaDati( nomeFile, Resources.getPATH_FILE_IN() );
            
            log.write( "0026", nomeFile );
        
        }
        catch (Exception e) {
            log.write( "0022", nomeFile, 7, nomeFile);
            throw e;
        }
        return validazioneBit;
    }
    
    /**
     * The file actually read is nomeFile plus the OK suffix, while the bare name is what the
     * formatter receives. Read errors also log 0024 before being rethrown.
     */
    protected BitValidazioneIn[] memorizzaDati( String nomeFile, String path  ) throws Exception {  
        
        BitValidazioneIn[]  validazioneBit = null;            
        Vector contenutoFile = new Vector();
        BITValidazioneInFormatController bitFormat = null;
        
        
        try {
            bitFormat = new BITValidazioneInFormatController(log);
            
            System.out.println( "Nome del file da caricare : [" + nomeFile +  Resources.getSUFFIX_FTP_FILE_OK() + "]" );
            System.out.println( "path : [" + path + "]" );        
            
            contenutoFile = getContenutoFile( nomeFile +  Resources.getSUFFIX_FTP_FILE_OK(), path );
            validazioneBit = bitFormat.format( contenutoFile, nomeFile );
            
            bitFormat = null;
            contenutoFile = null;
            
            return validazioneBit;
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
     * Skipped when no name was kept. Otherwise a false result from the inherited deleteFile
     * becomes an exception, after two log entries saying the data are already in the DB.
     */
    public void deleteFile() throws Exception {  
        
        if ( nomeFile != null ) {
            if( !deleteFile( Resources.getPATH_FILE_IN(), nomeFile, Resources.getSUFFIX_FTP_FILE_OK(), Resources.getPathBackupInBIT() ) ) {
                log.write( "0021", " dei dati o quello di sincronizzazione nomefile:" + nomeFile );
                log.write( "9999", "ATTENZIONE! I dati del file " + nomeFile +" sono stato immagazzinati sul DB, ma non e' stato possibile eliminare il file dei dati o quello di sincro" );
                throw new Exception("Impossibile eliminare il file");
            }                
        }      
    }
}
