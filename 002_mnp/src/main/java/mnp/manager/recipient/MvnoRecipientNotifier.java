/*
 * Specialises the recipient notifier so that most state hooks first send an event to
 * MvnoController, then call super for the DBCGO and CIRCE notifications. Each event carries the
 * shared business object and a Hashtable where ESITO is "0" on success or "1" on failure, with
 * optional CAUSALE_ESITO and MITTENTE_ESPLETAMENTO. notificaAccettazione sends to GispController
 * with no parameters. Because the external event goes first, a failure there propagates and skips
 * the base notifications. notificaAttivazioneGisp and notificaEspletamentoKO notify MVNO only and
 * never reach DBCGO.
 */
package mnp.manager.recipient;

import java.util.Hashtable;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.log.ProcessLogger;
import mnp.objects.CausaleAccodamento;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mvno.MvnoController;

public class MvnoRecipientNotifier extends AbstractRecipientNotifier 
{
    public MvnoRecipientNotifier(RichiestaRecipientBO richiestaRecipientBO) 
             {
        super(richiestaRecipientBO);
    }

    public void notificaRifiuto(RichiestaRecipient richiestaRecipient) throws Exception
    {
        // notifica a MVNO - Rifiuto
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        // Event 8 with ESITO "1" here; notificaValidazione sends the same event id with ESITO "0".
        params.put("CAUSALE_ESITO", CausaleAccodamento.getDescrizioneCausale(1));
        params.put("ESITO", "1");
        controller.notifySingleEvent(8, richiestaRecipientBO, params);

        super.notificaRifiuto(richiestaRecipient);
    }

    public void notificaAnnullamento(RichiestaRecipient richiestaRecipient, int motivo, int statoPrecedente) throws Exception
    {
        // notifica a MVNO
        MvnoController controller = MvnoController.getInstance();
        int eventID = 0;
        String descrizioneCausale = null;
        // Trace: motivo 1 gives event 7 with causale 9, motivo 2 gives event 8 with causale 2,
        // motivos 3 and 4 both give event 7 with a fixed text; any other value throws before any
        // notification, so DBCGO is not reached either.
        switch(motivo)
        {
        case ANNULLA_DA_PRESA_IN_CARICO:
            eventID = 7;
            descrizioneCausale = CausaleAccodamento.getDescrizioneCausale(9);
            break;
        case ANNULLA_DA_VALIDAZIONE:
            eventID = 8;
            descrizioneCausale = CausaleAccodamento.getDescrizioneCausale(2);
            break;
        case ANNULLA_PER_DUPLICAZIONE:
        case ANNULLA_NON_ACQUISITA:
            eventID = 7;
            descrizioneCausale = "MSISDN duplicato";
            break;
        default:
			//non gestito
			throw new Exception("Codice di notifica annullamento sconosciuto");
        }
        Hashtable params = new Hashtable();
        params.put("ESITO", "1");
        params.put("CAUSALE_ESITO", descrizioneCausale);
        controller.notifySingleEvent(eventID, richiestaRecipientBO, params);
        
        // statoPrecedente is not used in this class; it is only forwarded to super.
        super.notificaAnnullamento(richiestaRecipient, motivo, statoPrecedente);
    }

    public void notificaPresaInCarico(RichiestaRecipient richiestaRecipient) throws Exception
    {
        // notifica a MVNO
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "0");
        controller.notifySingleEvent(7, richiestaRecipientBO, params);

        super.notificaPresaInCarico(richiestaRecipient);
    }

    public void notificaValidazione(RichiestaRecipient richiestaRecipient) throws Exception
    {
        // notificare a MVNO - esito validazione ok
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "0");
        controller.notifySingleEvent(8, richiestaRecipientBO, params);

        super.notificaValidazione(richiestaRecipient);
    }

    public void notificaEspletamentoDonating(RichiestaRecipient richiestaRecipient) throws Exception
    {
        // notificare a MVNO esito espletamento DONATING
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "0");
        // The sender is the request's donating operator code; compare
        // notificaEspletamentoTerzeParti, which sends event 11 with the caller-supplied sender.
        params.put("MITTENTE_ESPLETAMENTO", richiestaRecipient.getCodice_operatore_donating());
        controller.notifySingleEvent(10, richiestaRecipientBO, params);

        // The base implementation is empty, so this completion produces no DBCGO notification.
        super.notificaEspletamentoDonating(richiestaRecipient);
    }
    
    public void notificaEspletamentoTerzeParti(RichiestaRecipient richiestaRecipient,
                                               String espletamenti, String nomeFile, 
                                               String mittente) throws Exception
    {
        // notificare a MVNO esito espletamento TERZE PARTI
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "0");
        params.put("MITTENTE_ESPLETAMENTO", mittente);
        
        controller.notifySingleEvent(11, richiestaRecipientBO, params);

        super.notificaEspletamentoTerzeParti(richiestaRecipient, espletamenti, nomeFile, mittente);
    }

    public void notificaEvasione(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception
    {
        // notificare a MVNO esito evasione
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "0");
        controller.notifySingleEvent(12, richiestaRecipientBO, params);

        super.notificaEvasione(richiestaRecipient, log);
    }

	public AbstractRecipientHelper getHelper()
	{
		// A new helper instance is created on each call; callers should not expect a shared
		// instance.
		return new RecipientHelperCO();
	}

    public void notificaAccettazione(RichiestaRecipient richiestaRecipient) throws Exception
    {
    	// Evento verso GISP
        GispController controller = GispController.getInstance();
        controller.notifySingleEvent(3, richiestaRecipientBO, null);
    	super.notificaAccettazione(richiestaRecipient);
    }

	public void notificaAttivazioneGisp(String esito) throws Exception
	{
		// notificare a MVNO esito attivazione su rete
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        // "001" maps to ESITO "0" and "003" to ESITO "1" with a failure reason; any other string
        // throws before event 9 is sent, and a null esito throws NullPointerException.
        if (esito.equals("001")) {
        	params.put("ESITO", "0");
        }
        else if (esito.equals("003")){
        	params.put("ESITO", "1");
        	params.put("CAUSALE_ESITO", "Attivazione su rete fallita");
        }
        else throw new UnsupportedOperationException("Valore non gestito per cessazione da Gisp:" + esito);
        controller.notifySingleEvent(9, richiestaRecipientBO, params);
	}

	public void notificaEspletamentoKO(String mittente) throws Exception {
        // notificare a MVNO esito espletamento NEGATIVO
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "1");
        params.put("CAUSALE_ESITO", "Espletamento fallito");
        params.put("MITTENTE_ESPLETAMENTO", mittente);
        // Event 10 is chosen when the sender equals the donating operator code from the business
        // object's DTO, otherwise event 11; a null code in the DTO throws NullPointerException.
        if (richiestaRecipientBO.getDTO().getCodice_operatore_donating().equals(mittente)) {
        	controller.notifySingleEvent(10, richiestaRecipientBO, params);
        }
        else controller.notifySingleEvent(11, richiestaRecipientBO, params);
	}
}
