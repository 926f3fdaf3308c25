/*
 * Supplies the web-cooperation backup directory and the description CCRMWEBCOOP to the abstract
 * CCRM receiver, which does the loading and deletion.
 */
package mnp.internalflow.in;

import mnp.log.ProcessLogger;
import mnp.utility.Resources;

public class CCRMWebCoopInternalReceiveProcess extends AbstractCCRMInternalReceiveProcess {

    protected ProcessLogger log; //oggetto usato per la stampa dei log
    private  String nomeFile = null;  //nome del file ricevuto da ccrmwebcoop
    
    
    
    public CCRMWebCoopInternalReceiveProcess( String nomeFile, ProcessLogger log )  {
        super(nomeFile, log);
    }
    
    
    protected String getClassName() {
        return this.getClass().getName() + " ";
    }
    
    /**
     * Used by the inherited deleteFile as the backup path for files from this source.
     */
    protected String getPathBackupInCCRM() {
        return Resources.getPathBackupInCCRMWEBCOOP();
    }
    
    protected String getSystemProviderDesc() {
        return "CCRMWEBCOOP";
    }
    
}
