/*
 * Sends state-change notifications for HomeZone requests of CO mobile customers, for both "R" and
 * "C" process types. Every notification looks up the HomeZoneServiceIF controller from the sending
 * system and sends it a type code from getTipoNotificaCrmc. Espletamento also notifies the
 * CCRMController singleton with a code from getTipoNotificaCCRM.
 */
package mnp.manager.homezone;

import mnp.objects.CCRMMap;
import mnp.objects.StatoRichiestaHZ;
import mnp.objects.dao.RichiestaHZ;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;

public class HomeZoneNotifierCO extends HomeZoneNotifier
{
    /**
     * Reassigned by every notification method before use, so no call depends on an earlier one.
     */
    private HomeZoneServiceIF crmc;

    protected HomeZoneNotifierCO(RichiestaHZ request)
    {
        super(request);
    }

    /**
     * Unlike the BU notifier there is no tipoProcesso guard: a type other than R or C makes
     * getTipoNotificaCrmc throw while the arguments are evaluated, before anything is sent.
     */
    public void notificaAccettazione() throws Exception
    {
        // Notifica a CRM di accettazione
        crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
        crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
                StatoRichiestaHZ.ACCETTATA));
    }

    /**
     * The CRM controller is notified first; if that call or its code lookup throws, the CCRM
     * notification is never sent.
     */
    public void notificaEspletamento() throws Exception
    {
        // Notifica a CRM di espletamento
        crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
        crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
                StatoRichiestaHZ.ESPLETATA));
        
        // Notifica a CCRM di espletamento
        CCRMController.getInstance().notificaVariazioneStatoHZ(
                request.getIdRichiesta(), getTipoNotificaCCRM(request.getTipoProcesso(), StatoRichiestaHZ.ESPLETATA));
    }

    public void notificaEspletamentoKO() throws Exception
    {
        // Notifica a CRM di espletatmento KO
        crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
        crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
                StatoRichiestaHZ.ESPLETATAKO));
    }

    public void notificaRifiuto() throws Exception
    {
        // Notifica a CRM di rifiuto
        crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
        crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
                StatoRichiestaHZ.RIFIUTATA));
    }

    public void notificaScartoPresaInCarico() throws Exception
    {
        // Notifica a CRM di scarto presa in carico
        crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
        crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
                StatoRichiestaHZ.SCARTATAPRESAINCARICO));
    }

    // Converte tipo processo e stato della richiesta nel tipo di notifica da inviare
    private static int getTipoNotificaCrmc(String tipoProcesso, int stato) throws Exception
    {
        int i;

        // A null tipoProcesso throws NullPointerException here; the comparison ignores case, so
        // "r" and "R" are treated alike.
        if (tipoProcesso.equalsIgnoreCase("R"))
        {
            // For R the five states map to codes 1 to 5 in the order scarto presa in carico,
            // accettazione, rifiuto, espletamento, espletamento KO.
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
            if (!tipoProcesso.equalsIgnoreCase("C")) { throw new Exception(); }
            // For C the same state order maps to 6 to 10, five above the R codes; for example, a C
            // request reaching ESPLETATAKO gives 10, and ESPLETATA gives 9.
            switch (stato)
            {
                case StatoRichiestaHZ.SCARTATAPRESAINCARICO:
                    i = 6;
                    break;

                case StatoRichiestaHZ.ACCETTATA:
                    i = 7;
                    break;

                case StatoRichiestaHZ.RIFIUTATA:
                    i = 8;
                    break;

                case StatoRichiestaHZ.ESPLETATA:
                    i = 9;
                    break;

                case StatoRichiestaHZ.ESPLETATAKO:
                    i = 10;
                    break;

                default:
                    throw new Exception();
            }
        }
        return i;
    }
    
    /**
     * Picks the CCRM espletamento code from tipoProcesso alone, ignoring case: C gives
     * NOTIFICA_HZ_CESS_ESPLETATA_OK, R gives NOTIFICA_HZ_REC_ESPLETATA_OK, and anything else
     * throws an Exception with a message; stato does not change the result.
     */
    private static int getTipoNotificaCCRM(String tipoProcesso, int stato) throws Exception
    {
        int ret;
        if(tipoProcesso.equalsIgnoreCase("C"))
        {
            ret = CCRMMap.NOTIFICA_HZ_CESS_ESPLETATA_OK;
        }
        else if(tipoProcesso.equalsIgnoreCase("R"))
        {
            ret = CCRMMap.NOTIFICA_HZ_REC_ESPLETATA_OK;
        }
        else
        {
            throw new Exception("Tipo Processo Sconosciuto");
        }
        return ret;
    }
}
