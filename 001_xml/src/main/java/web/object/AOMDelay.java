/*
 * Holds one integer delay per incoming message type, each starting at 0. The servlet fills an
 * instance from its init parameters, stores it in the servlet context under KEY, and on each POST
 * reads the delay matching the request's file type and sleeps that many seconds; a delay of 0
 * means no wait.
 */
package web.object;

public class AOMDelay {
    /**
     * Servlet context attribute name under which the shared instance is published and later looked
     * up.
     */
    public static final String KEY                  = "aomDelay";
    /**
     * Delays are in seconds and stay 0 unless a setter is called, which the servlet treats as no
     * delay.
     */
    private             int    validazioneDelay     = 0;
    private             int    portingDelay         = 0;
    private             int    presaincaricoDelay   = 0;
    private             int    espletamentoDelay    = 0;
    private             int    cessazioneDelay      = 0;
    private             int    ackDelay             = 0;
    private             int    prjhocDelay          = 0;
    private             int    attivazioneDelay     = 0;

    public int getAttivazioneDelay() {
        return attivazioneDelay;
    }

    public void setAttivazioneDelay(int attivazioneDelay) {
        this.attivazioneDelay = attivazioneDelay;
    }

    public int getValidazioneDelay() {
        return validazioneDelay;
    }

    public void setValidazioneDelay(int validazioneDelay) {
        this.validazioneDelay = validazioneDelay;
    }

    public int getPortingDelay() {
        return portingDelay;
    }

    public void setPortingDelay(int portingDelay) {
        this.portingDelay = portingDelay;
    }

    public int getPresaincaricoDelay() {
        return presaincaricoDelay;
    }

    public void setPresaincaricoDelay(int presaincaricoDelay) {
        this.presaincaricoDelay = presaincaricoDelay;
    }

    public int getEspletamentoDelay() {
        return espletamentoDelay;
    }

    public void setEspletamentoDelay(int espletamentoDelay) {
        this.espletamentoDelay = espletamentoDelay;
    }

    public int getCessazioneDelay() {
        return cessazioneDelay;
    }

    public void setCessazioneDelay(int cessazioneDelay) {
        this.cessazioneDelay = cessazioneDelay;
    }

    public int getAckDelay() {
        return ackDelay;
    }

    public void setAckDelay(int ackDelay) {
        this.ackDelay = ackDelay;
    }

    public int getPrjhocDelay() {
        return prjhocDelay;
    }

    public void setPrjhocDelay(int prjhocDelay) {
        this.prjhocDelay = prjhocDelay;
    }
}
