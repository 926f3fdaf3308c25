/*
 * Cessation notifier that acts only at presa in carico, sending event 8 to the GispController
 * singleton; invio Gisp and espletamento send nothing. The factory picks it for PRESAINCARICO
 * requests whose isUtenzaFissaNativaTim is true.
 */
package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.systemcontroller.gisp.GispController;

public class HomeZoneCessOloNotifierNT extends HomeZoneCessOloNotifier
{
    protected HomeZoneCessOloNotifierNT(RichiestaHZCessazioneOloBO cessazioneOloBO)
    {
        super(cessazioneOloBO);
    }

    public void notificaInvioGisp() throws Exception
    {
        //nessuna notifica
    }

    public void notificaPresaInCarico() throws Exception
    {
        // Notifica a Gisp Invio per Lavorazione
        GispController.getInstance().notifySingleEvent(8, cessazioneOloBO,
                null);
    }

    public void notificaEspletamento() throws Exception
    {
        
    }
    
}
