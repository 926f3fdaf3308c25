/*
 * Chooses the HomeZoneNotifier for a request: a "GISP" sending system always gets
 * HomeZoneNotifierGISP, otherwise client type "CO" or "BU" selects its notifier, and anything else
 * throws UnsupportedOperationException.
 */
package mnp.manager.homezone;

import mnp.objects.dao.RichiestaHZ;

public class HomeZoneNotifierFactory
{

    public static HomeZoneNotifier createNotifier(RichiestaHZ request) throws Exception
    {
        // Calling equals on the constant keeps a null client type or sender from throwing.
        if("CO".equals(request.getTipoClienteMobile()) && !"GISP".equals(request.getSistemaMittente()))
        {
            return new HomeZoneNotifierCO(request);
        }
        else if("BU".equals(request.getTipoClienteMobile()) && !"GISP".equals(request.getSistemaMittente()))
        {
            return new HomeZoneNotifierBU(request);
        }
        else if("GISP".equals(request.getSistemaMittente()))
        {
            return new HomeZoneNotifierGISP(request);
        }
        else
        {
            throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
        }
    }
}
