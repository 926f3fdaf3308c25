/*
 * Sends event 1 for the cessation request to the SimbaController singleton at both presa in carico
 * and invio Gisp, through one shared private method; espletamento sends nothing, and acquisition
 * keeps the inherited Gisp event.
 */
package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.systemcontroller.simba.SimbaController;

public class HomeZoneCessOloNotifierBU extends HomeZoneCessOloNotifier
{
    protected HomeZoneCessOloNotifierBU(RichiestaHZCessazioneOloBO cessazioneOloBO)
    {
        super(cessazioneOloBO);
    }

    public void notificaInvioGisp() throws Exception
    {
        notificaCessazione();
    }

    public void notificaPresaInCarico() throws Exception
    {
        notificaCessazione();
    }

    private void notificaCessazione() throws Exception
    {
        SimbaController.getInstance().notifySingleEvent(1, cessazioneOloBO, null);
    }

    public void notificaEspletamento() throws Exception
    {
        
    }
}
