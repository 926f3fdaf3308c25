/*
 * Sends state-change notifications for HomeZone requests of BU mobile customers, but only when
 * tipoProcesso is exactly "R". Each public method picks the HomeZoneServiceIF controller from the
 * request's sending system. It turns a StatoRichiestaHZ constant into a numeric type with
 * getTipoNotificaBit and passes that type, with the request id, to notificaVariazioneStatoHZ.
 */
package mnp.manager.homezone;

import mnp.objects.StatoRichiestaHZ;
import mnp.objects.dao.RichiestaHZ;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;

public class HomeZoneNotifierBU extends HomeZoneNotifier
{
    /**
     * Looked up afresh by every notification method and overwritten each time, so no call relies
     * on a value left by an earlier one.
     */
    private HomeZoneServiceIF bit;

    protected HomeZoneNotifierBU(RichiestaHZ request)
    {
        super(request);
    }

    /**
     * Accettazione maps to type 2; with any tipoProcesso other than exactly "R", including "r" or
     * null, the method returns without contacting any system.
     */
    public void notificaAccettazione() throws Exception
    {
        // Notifica a hubbit di accettazione
        if ("R".equals(request.getTipoProcesso()))
        {
            bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
            int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(), StatoRichiestaHZ.ACCETTATA);
            bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
        }
    }

    public void notificaEspletamento() throws Exception
    {
        // Notifica a hubbit di espletamento
        if ("R".equals(request.getTipoProcesso()))
        {
            bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
            int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(), StatoRichiestaHZ.ESPLETATA);
            bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
        }
    }

    public void notificaEspletamentoKO() throws Exception
    {
        // Notifica a hubbit di espletatmento KO
        if ("R".equals(request.getTipoProcesso()))
        {
            bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
            int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(), StatoRichiestaHZ.ESPLETATAKO);
            bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
        }
    }

    public void notificaRifiuto() throws Exception
    {
        // Notifica a hubbit di rifiuto
        if ("R".equals(request.getTipoProcesso()))
        {
            bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
            int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(), StatoRichiestaHZ.RIFIUTATA);
            // For example, a rejected "R" request yields RIFIUTATA, which getTipoNotificaBit turns
            // into 3, so the controller receives the request id with 3.
            bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
        }
    }

    public void notificaScartoPresaInCarico() throws Exception
    {
        // Notifica a hubbit di scarto presa in carico
        if ("R".equals(request.getTipoProcesso()))
        {
            bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
            int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(), StatoRichiestaHZ.SCARTATAPRESAINCARICO);
            bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
        }
    }

    // Converte lo stato della richiesta nel tipo di notifica da inviare
    private static int getTipoNotificaBit(String tipoProcesso, int stato) throws Exception
    {
        int i;

        // equalsIgnoreCase throws NullPointerException on a null tipoProcesso; the callers above
        // only reach here with "R".
        if (tipoProcesso.equalsIgnoreCase("R"))
        {
            // For R the states map to 1 SCARTATAPRESAINCARICO, 2 ACCETTATA, 3 RIFIUTATA, 4
            // ESPLETATA and 5 ESPLETATAKO; any other state throws a bare Exception.
            switch (stato)
            {
                case StatoRichiestaHZ.SCARTATAPRESAINCARICO:
                    i = 1;
                    break;

                case StatoRichiestaHZ.ACCETTATA:
                    i = 2;
                    break;

                case StatoRichiestaHZ.RIFIUTATA:
                    i = 3;
                    break;

                case StatoRichiestaHZ.ESPLETATA:
                    i = 4;
                    break;

                case StatoRichiestaHZ.ESPLETATAKO:
                    i = 5;
                    break;

                default:
                    throw new Exception();
            }
        }
        else
        {
            // Any tipoProcesso other than R or C throws; C yields 0 whatever the state.
            if (!tipoProcesso.equalsIgnoreCase("C")) { throw new Exception(); }
            i = 0;
        }
        return i;
    }

}
