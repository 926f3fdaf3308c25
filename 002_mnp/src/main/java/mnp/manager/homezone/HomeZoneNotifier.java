/*
 * Base for HomeZone request notifiers: holds the request and declares the five outcome
 * notifications that each subclass must implement, possibly as no-ops.
 */
package mnp.manager.homezone;

import mnp.objects.dao.RichiestaHZ;

// Classe astratta con tutte le notifiche possibili per le richieste HomeZone
public abstract class HomeZoneNotifier
{
    /**
     * Set once by the constructor; subclasses read it on every notification.
     */
    protected RichiestaHZ request;

    protected HomeZoneNotifier(RichiestaHZ request)
    {
        this.request = request;
    }

    protected abstract void notificaEspletamento() throws Exception;

    protected abstract void notificaEspletamentoKO() throws Exception;

    protected abstract void notificaRifiuto() throws Exception;

    protected abstract void notificaScartoPresaInCarico() throws Exception;

    protected abstract void notificaAccettazione() throws Exception;
}
