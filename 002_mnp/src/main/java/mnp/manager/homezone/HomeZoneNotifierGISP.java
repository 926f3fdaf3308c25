package mnp.manager.homezone;

import mnp.objects.dao.RichiestaHZ;

/**
 * Chosen whenever the sender is GISP; every notification is a no-op, so nothing is sent for any
 * state change.
 */
public class HomeZoneNotifierGISP extends HomeZoneNotifier
{
    protected HomeZoneNotifierGISP(RichiestaHZ request)
    {
        super(request);
    }

    protected void notificaAccettazione() throws Exception
    {
        // Non fa niente
    }

    protected void notificaEspletamento() throws Exception
    {
        // Non fa niente
    }

    protected void notificaEspletamentoKO() throws Exception
    {
        // Non fa niente
    }

    protected void notificaRifiuto() throws Exception
    {
        // Non fa niente
    }

    protected void notificaScartoPresaInCarico() throws Exception
    {
        // Non fa niente
    }

}
