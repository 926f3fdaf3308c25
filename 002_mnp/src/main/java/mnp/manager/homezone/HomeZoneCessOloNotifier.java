package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.systemcontroller.gisp.GispController;

// Classe astratta con tutte le notifiche possibili per la cessazione di HomeZone da altro OLO
public abstract class HomeZoneCessOloNotifier
{
    /**
     * Set only by the constructor and read by every notification method in the subclasses.
     */
    protected RichiestaHZCessazioneOloBO cessazioneOloBO;

    protected HomeZoneCessOloNotifier(RichiestaHZCessazioneOloBO cessazioneOloBO)
    {
        this.cessazioneOloBO = cessazioneOloBO;
    }

    // Sempre a Gisp
    public void notificaAcquisizione() throws Exception
    {
        // No subclass overrides this, so every notifier sends event 7 to Gisp on acquisition,
        // whatever the state.
        GispController.getInstance().notifySingleEvent(7, cessazioneOloBO,
                null);
    }

    public abstract void notificaPresaInCarico() throws Exception;

    public abstract void notificaInvioGisp() throws Exception;

    public abstract void notificaEspletamento() throws Exception;
}
