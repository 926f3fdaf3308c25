package mnp.internalflow.in;

import mnp.log.ProcessLogger;
import mnp.utility.Resources;

public class CCRMInternalReceiveProcess extends AbstractCCRMInternalReceiveProcess {

    /**
     * These hide the superclass fields of the same name and are never assigned. The inherited
     * methods use the superclass copies.
     */
    protected ProcessLogger log; //oggetto usato per la stampa dei log
    private  String nomeFile = null;  //nome del file ricevuto da ccrm

    public CCRMInternalReceiveProcess( String nomeFile, ProcessLogger log )  {
        super( nomeFile, log );
    }

    protected String getClassName() {
        return this.getClass().getName() + " ";
    }

    protected String getPathBackupInCCRM() {
        return Resources.getPathBackupInCCRM();
    }
    
    /**
     * Sent to the format controller to identify this source.
     */
    protected String getSystemProviderDesc() {
        return "CCRM";
    }
    
}
