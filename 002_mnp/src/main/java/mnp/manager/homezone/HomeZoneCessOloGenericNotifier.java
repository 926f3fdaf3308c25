/*
 * Cessation notifier whose three stage methods send nothing, leaving only the inherited Gisp
 * acquisition event; the factory uses it when a stage needs no further notification.
 */
package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;

public class HomeZoneCessOloGenericNotifier extends HomeZoneCessOloNotifier
{
    protected HomeZoneCessOloGenericNotifier(RichiestaHZCessazioneOloBO cessazioneOloBO)
    {
        super(cessazioneOloBO);
    }

    public void notificaInvioGisp() throws Exception
    {
    
    }
    
    public void notificaPresaInCarico() throws Exception
    {
    
    }
    
    public void notificaEspletamento() throws Exception
    {
    }
}
