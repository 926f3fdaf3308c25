/*
 * Declares what a virtual recipient request manager exposes: the request DTO, one transition
 * method per target state, the two GISP outcome handlers, update and marcaRichiesta.
 * RichiestaRecipientVirtualeManager implements all of these except marcaRichiesta, which its
 * concrete subclasses supply. The transition methods throw Exception, which covers
 * StateTransitionNotPossibleException when a move is refused.
 */
package mnp.manager.virtuale.recipient;

import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.ProcessLogger;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.dao.ValidazioneBaseIF;

public interface RichiestaRecipientVirtualeManagerIF extends RequestIF {

    public static final int RV_ANNULLAMENTO_CONTESTUALE = 1;

    public static final int RV_ANNULLAMENTO_NON_CONTESTUALE = 2;

    public MnpGestRichRecVirt getDTO();

    public void avanzaStatoInAcquisita(ProcessLogger log) throws Exception;

    public void avanzaStatoInAccodata(ProcessLogger log) throws Exception;

    public void avanzaStatoInLavorabile(ProcessLogger log) throws Exception;

    /**
     * tipoCausaleRifiutoRV and descCausaleRifiuto are passed unchanged to the notifier, while
     * codiceCausaleRifiuto is stored on the request.
     */
    public void avanzaStatoInAnnullata(String descCausaleRifiuto,int tipoCausaleRifiutoRV,int codiceCausaleRifiuto,
	    ProcessLogger log) throws Exception;

    public void avanzaStatoInValidazione(ProcessLogger log) throws Exception;

    public void avanzaStatoInRifiutata(ValidazioneBaseIF recordValidazione,
	    ProcessLogger log) throws Exception;

    public void avanzaStatoInValidata(ValidazioneBaseIF recordValidazione,
	    ProcessLogger log) throws Exception;

    public void avanzaStatoInCessazione(ProcessLogger log) throws Exception;

    public void avanzaStatoInCessata(ProcessLogger log) throws Exception;

    public void avanzaStatoInAttivazione(ProcessLogger log) throws Exception;

    public void gestisciAttivazioneGisp(String esito, ProcessLogger log)
	    throws Exception;

    public void gestisciCessazioneGisp(String esito, ProcessLogger log)
	    throws Exception;

    public void avanzaStatoInPresaInCarico(ProcessLogger log) throws Exception;

    public void update();
    
    public void marcaRichiesta(MNP_tipo_clienti mnp_tipo_clienti);

}
