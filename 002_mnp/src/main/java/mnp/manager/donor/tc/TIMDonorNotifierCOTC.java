/*
 * Sends the follow-up notices for this donor's credit-transfer state changes, on top of the
 * abstract base notifier that it wraps. Some events first notify CCRM and/or MSP and then delegate
 * to the base class. The other events pass straight through to the base, except the
 * anomalous-credit ones, which are rejected. Both private helpers route by the effective donor
 * operator code: a TIMG operator goes to the direct controllers, an ESP operator goes to the
 * cooperation controllers, and any other operator raises an exception.
 */
package mnp.manager.donor.tc;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.database.AnagOperatori;
import mnp.objects.CCRMMap;
import mnp.objects.dao.RichiestaDonor;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;

/**
 * Classe per le notifiche a seguito di cambi di stato TCDONOR.
 */
public class TIMDonorNotifierCOTC extends AbstractDonorNotifierTC {
//***************** COSTRUTTORI ***********************************************************

    public TIMDonorNotifierCOTC( RichiestaDonorTcBO tcBo) {
        super( tcBo);
    }

//***************** METODI PUBBLICI *******************************************************

    public void notificaAcquisizionePOP() throws Exception {
        super.notificaAcquisizionePOP();
    }

    /**
     * The three anomalous-credit events always throw UnsupportedOperationException, so callers
     * must not route those state changes to this notifier.
     */
    public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
        throw new UnsupportedOperationException("Operazione non suportata!");
    }

    public void notificaRicezioneSbloccoImporto() throws Exception {
        super.notificaRicezioneSbloccoImporto();
    }

    public void notificaRicezioneTCDonatingPRP() throws Exception {
        super.notificaRicezioneTCDonatingPRP();
    }

    public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
        throw new UnsupportedOperationException("Operazione non suportata!");
    }

    /**
     * Steps run in order: the CCRM transferred notice, then the MSP end notice, then the base
     * handling; if either local step throws, the base handling is skipped.
     */
    public void notificaSpedizioneSbloccoImporto() throws Exception {
        this.notificaCCRM(CCRMMap.NOTIFICA_DONOR_TRASFERITO);
        this.notificaFineTraferimentoCreditoMSP();
        super.notificaSpedizioneSbloccoImporto();
    }

    public void notificaSpedizioneTCRecipientCreditoAnomalo() throws Exception {
        throw new UnsupportedOperationException("Operazione non suportata!");
    }

    /**
     * At or above the threshold only the in-transfer CCRM status is sent, and no MSP end notice,
     * unlike the below-threshold path.
     */
    public void notificaSpedizioneTCRecipientMaggioreUgualeSoglia() throws Exception {
        this.notificaCCRM(CCRMMap.NOTIFICA_DONOR_INTRASFERIMENTO);
        super.notificaSpedizioneTCRecipientMaggioreUgualeSoglia();
    }

    /**
     * Below the threshold the event is handled like the amount-unlock shipment: the transferred
     * notice plus the MSP end notice before the base call.
     */
    public void notificaSpedizioneTCRecipientMinoreSoglia() throws Exception {
        this.notificaCCRM(CCRMMap.NOTIFICA_DONOR_TRASFERITO);
        this.notificaFineTraferimentoCreditoMSP();
        super.notificaSpedizioneTCRecipientMinoreSoglia();
    }

    public void notificaSpedizioneTCRecipientPOP() throws Exception {
        super.notificaSpedizioneTCRecipientPOP();
    }

//***************** METODI PRIVATI ********************************************************
    private void notificaCCRM( int tipoNotifica) throws Exception {
        // Notifica CCRM verso il controller del gestore donor effettivo (TIMG oppure ESP)
        RichiestaDonor richiesta = tcBo.getRichiestaDonorBO().getDTO();
        // TIMG is checked first, so a code matching both tests goes to CCRMController; the ESP
        // test also depends on the request's ESP flag.
        if( AnagOperatori.isGestoreTIMG( richiesta.getCodiceOperatoreDonEff())){
            CCRMController ccrmController = CCRMController.getInstance();
            ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), null);
        } else if( AnagOperatori.isEsp( richiesta.getCodiceOperatoreDonEff(), richiesta.getFlagESP())){
            CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
            ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), null);
        } else {
            // This exception propagates and aborts the calling notify method, including its later
            // super call.
            throw new Exception("Impossibile individuare l'operatore !");
        }
    }

    /**
     * Mirrors the operator routing of notificaCCRM but passes the whole business object, with a
     * different event code for each controller.
     */
    private void notificaFineTraferimentoCreditoMSP() throws Exception {
        RichiestaDonorBO bo = tcBo.getRichiestaDonorBO();
        RichiestaDonor richiesta = tcBo.getRichiestaDonorBO().getDTO();
        if( AnagOperatori.isGestoreTIMG( richiesta.getCodiceOperatoreDonEff())){
            MSPController controller = MSPController.getInstance();
            controller.notifySingleEvent( 2, bo, null);
        } else if( AnagOperatori.isEsp( richiesta.getCodiceOperatoreDonEff(), richiesta.getFlagESP())){
            MSPCoopController controller = MSPCoopController.getInstance();
            controller.notifySingleEvent( 3, bo, null);
        } else {
            throw new Exception("Impossibile individuare l'operatore !");
        }
    }
}
