/*
 * Cessation notifier that acts only at espletamento, sending event 27 for the request to the
 * CCRMController singleton; the factory chooses it only when isUtenzaFissaNativaTim is false and
 * the operator is "TIW".
 */
package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.systemcontroller.ccrm.CCRMController;

public class HomeZoneCessOloNotifierNNT extends HomeZoneCessOloNotifier
{
    protected HomeZoneCessOloNotifierNNT(RichiestaHZCessazioneOloBO cessazioneOloBO)
    {
        super(cessazioneOloBO);
    }

    public void notificaEspletamento() throws Exception
    {
        CCRMController.getInstance().notifySingleEvent(27,cessazioneOloBO,null);
    }

    public void notificaInvioGisp() throws Exception
    {
        
    }

    public void notificaPresaInCarico() throws Exception
    {
        
    }

}
