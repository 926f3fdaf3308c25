/*
 * Notifies the consumer system chosen by tipologiaUtenzaMobile of a HomeZone cessation, sending
 * the same message at both presa in carico and invio Gisp; espletamento sends nothing.
 */
package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

public class HomeZoneCessOloNotifierCO extends HomeZoneCessOloNotifier
{
    protected HomeZoneCessOloNotifierCO(RichiestaHZCessazioneOloBO cessazioneOloBO)
    {
        super(cessazioneOloBO);
    }

    public void notificaInvioGisp() throws Exception
    {
        notificaCessazione();
    }

    public void notificaPresaInCarico() throws Exception
    {
        notificaCessazione();
    }

    private void notificaCessazione() throws Exception
    {
        SistemaConsumerIF crmc = ControllerFactory.getHZControllerFromTipologiaUtenza(cessazioneOloBO.getDTO()
                .getTipologiaUtenzaMobile());
        
        // Operator "TIW" in any letter case sends 12 and any other operator sends 11; for example
        // "tiw" gives 12, while a null operator throws NullPointerException.
        crmc.notificaVariazioneStatoHZ(cessazioneOloBO.getDTO().getIdRichiesta(), cessazioneOloBO.getDTO().getOperatore().equalsIgnoreCase("TIW")?12:11);
    }

    public void notificaEspletamento() throws Exception
    {
        
    }
}
