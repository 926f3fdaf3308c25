/*
 * Chooses the cessation notifier from the request's current stato, so each state change gets an
 * object whose methods send that stage's notifications. ACQUISITA, and espletamento for operators
 * other than "TIW", get the generic notifier, which adds nothing beyond the inherited Gisp
 * acquisition event. The presa in carico and invio Gisp stages branch on isUtenzaFissaNativaTim
 * and on the mobile customer type.
 */
package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.objects.StatoRichiestaHZCessOLO;

public class HomeZoneCessOloNotifierFactory
{
    public static HomeZoneCessOloNotifier createNotifier(RichiestaHZCessazioneOloManager request)
    {
        HomeZoneCessOloNotifier notifier;
        // getStato() must not be null, since intValue() on null throws NullPointerException; any
        // state outside the four cases throws UnsupportedOperationException.
        switch (request.getDTO().getStato().intValue())
        {
            case StatoRichiestaHZCessOLO.ACQUISITA:
                // Every branch casts the manager to RichiestaHZCessazioneOloBO, so a manager of
                // any other class fails with ClassCastException.
                notifier = new HomeZoneCessOloGenericNotifier((RichiestaHZCessazioneOloBO) request);
                break;
            case StatoRichiestaHZCessOLO.PRESAINCARICO:
                if(request.getDTO().isUtenzaFissaNativaTim())
                {
                    notifier = new HomeZoneCessOloNotifierNT((RichiestaHZCessazioneOloBO) request);
                }
                else
                {
                    notifier = getNotifierByTipoCliente(request);
                }
                break;
            case StatoRichiestaHZCessOLO.INVIATAGISP:
                notifier = getNotifierByTipoCliente(request);
                break;
            case StatoRichiestaHZCessOLO.ESPLETATA:
                if(!request.getDTO().isUtenzaFissaNativaTim())
                {
                    // Case-sensitive and null-safe: only an operator of exactly "TIW" gets the NNT
                    // notifier, while "tiw" or null falls through to the generic one.
                    if("TIW".equals(request.getDTO().getOperatore()))
                    {
                        notifier = new HomeZoneCessOloNotifierNNT((RichiestaHZCessazioneOloBO) request);
                    }
                    else
                    {
                        notifier = new HomeZoneCessOloGenericNotifier((RichiestaHZCessazioneOloBO) request);
                    }
                }
                else
                {
                    notifier = new HomeZoneCessOloGenericNotifier((RichiestaHZCessazioneOloBO) request);
                }
                break;
            default:
                throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
        }
        return notifier;
    }
    
    private static HomeZoneCessOloNotifier getNotifierByTipoCliente(RichiestaHZCessazioneOloManager request)
    {
        // Only "CO" and "BU" are accepted, case-sensitively; any other value, including null,
        // throws.
        if("CO".equals(request.getDTO().getTipologiaClienteMobile()))
        {
            return new HomeZoneCessOloNotifierCO((RichiestaHZCessazioneOloBO) request);
        }
        else if("BU".equals(request.getDTO().getTipologiaClienteMobile()))
        {
            return new HomeZoneCessOloNotifierBU((RichiestaHZCessazioneOloBO) request);
        }
        else
        {
            throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
        }
    }
}
