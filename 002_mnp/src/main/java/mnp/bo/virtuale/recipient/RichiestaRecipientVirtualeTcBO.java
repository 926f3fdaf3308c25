/*
 * Wraps the credit-transfer (TC) record attached to a recipient virtual request and links it to
 * the parent RichiestaRecipientVirtualeBO. One constructor loads an existing TC record by the
 * parent's request id. The other builds a new record and at once advances its state and sends one
 * notification. The branch for a new record is chosen by the parent's client type, the
 * anomalous-credit flag, and the credit compared with a configured threshold.
 */
package mnp.bo.virtuale.recipient;

import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpGestRichRecVirtTcDAO;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.recipient.tc.RecipientVirtualeNotifierTCFactory;
import mnp.manager.virtuale.recipient.tc.RecipientVirtualeNotifierTCIF;
import mnp.manager.virtuale.recipient.tc.RichiestaRecipientVirtualeManagerTc;
import mnp.objects.TipologiaUtenza;
import mnp.utility.Resources;

public class RichiestaRecipientVirtualeTcBO extends RichiestaRecipientVirtualeManagerTc {
    
    public RichiestaRecipientVirtualeTcBO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) throws Exception {
        
        MnpGestRichRecVirtTcDAO dao = new MnpGestRichRecVirtTcDAO();
        // The TC record shares its id with the parent request, so the parent's id is the lookup
        // key.
        MnpGestRichRecVirtTc mnpGestRichRecVirtTc = dao.findById( richiestaRecipientVirtualeBO.getDTO().getIdRichiesta() );

        // A missing TC record becomes a NonExistantRequestException whose message names the
        // request id.
        if(mnpGestRichRecVirtTc==null) {
            throw new NonExistantRequestException( new StringBuffer().append( "Id richiesta ").append( richiestaRecipientVirtualeBO.getDTO().getIdRichiesta() ).append( " non esistente").toString());
        }
        
        setDTO( mnpGestRichRecVirtTc );
        setRichiestaRecipientVirtualeBO( richiestaRecipientVirtualeBO );
    }
    
    
    
    
    public RichiestaRecipientVirtualeTcBO( 
            RichiestaRecipientVirtualeBO recipientVirtualeBO, 
            float credito, 
            Date dataNotificaRecipient,
            boolean verificaCreditoAnomalo,
            ProcessLogger log ) throws Exception {

        MnpGestRichRecVirtTc richRecVirtTc = new MnpGestRichRecVirtTc();
        
        richRecVirtTc.setCredito( credito );
        richRecVirtTc.setDataNotificaRecipient( dataNotificaRecipient );
        richRecVirtTc.setIdRichiesta( recipientVirtualeBO.getDTO().getIdRichiesta()  );
        // The boolean is stored as a Long, 1 for true and 0 for false.
        richRecVirtTc.setFlagVerificaCreditoAnomalo( verificaCreditoAnomalo ? new Long(1L) : new Long(0L) );
        
        // The DTO and parent are set before the notifier factory receives this object, so the
        // notifier is built from a fully linked TC request.
        setDTO( richRecVirtTc );
        setRichiestaRecipientVirtualeBO( recipientVirtualeBO );

        RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this);
        
        // The branches are tested in order, so the POP client-type check wins over an anomalous
        // credit, and that wins over the threshold test. For example, with a threshold of 5.0, a
        // credit of 5.0 that is not anomalous and not POP takes the "greater or equal" branch,
        // while 4.99 takes the last one.
        if( TipologiaUtenza.isTUTimDonorRequestPop( recipientVirtualeBO.getDTO().getTipoCliente(), recipientVirtualeBO.getDTO().getCodicePrePostPagato(), recipientVirtualeBO.getDTO().getAbbonatoPrepagato())) {

            
            avanzaStatoInAcquisita(-1, true, log);
            notifierTCIF.notificaAcquisizionePOP();

        } else if ( verificaCreditoAnomalo ) {

            
            avanzaStatoInAcquisita(-1, true, log);
            notifierTCIF.notificaRicezioneTCCreditoAnomalo();
            
        } else if( credito >= Resources.getSogliaCreditoResiduo()) {

            
            // Above or at the threshold, a parent classed as RV ESP waits for the amount release
            // instead of going straight to acquired. Both cases send the same notification.
            if( AnagOperatori.isRVEsp( recipientVirtualeBO.getDTO()) ) {
                avanzaStatoInAttesaSbloccoImporto(-1, true, log);
            } else {
                avanzaStatoInAcquisita(-1, true, log);
            }
            notifierTCIF.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
            
            
        } else {

            
            avanzaStatoInAcquisita(-1, true, log);
            notifierTCIF.notificaRicezioneTCConImportoMinoreSoglia();
            
            
        }
    }
}
