/*
 * Sends porting events for internal MVNO consumer requests to MvnoController, identified by a
 * numeric event code. Each event carries a Hashtable with ESITO and, where needed, CAUSALE_ESITO.
 * Several overrides send their event first and then call the base-class method, so a failing
 * controller call propagates and the base handling is skipped. Validated cessations are passed to
 * GispController instead. GispController's reply comes back through notificaCessazioneGisp, which
 * maps it to an MVNO event.
 */
package mnp.manager.donor;

import java.util.Hashtable;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.log.ProcessLogger;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mvno.MvnoController;

public class MvnoDonorNotifierCO extends AbstractDonorNotifier {

	public MvnoDonorNotifierCO(RichiestaDonorBO richiestaDonorBO) {
		super(richiestaDonorBO);
	}

	@Override
	public void notificaAcquisizioneDopoCambioOperatore(int ipotesiRifiuto) throws Exception {
		MvnoController mvnoController = MvnoController.getInstance();
		// ESITO "0" goes with the numeric rejection hypothesis, turned into a string, as the
		// cause.
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		params.put("CAUSALE_ESITO", ipotesiRifiuto+"");
        mvnoController.notifySingleEvent(3, richiestaDonorBO, params);
	}

	/**
	 * A rejected cessation validation causes no MVNO or GISP action.
	 */
	@Override
	public void gestCessazioneValidataKO(RichiestaDonor rd, ValidazioneBaseIF recordValidazione, String pipeTP, ProcessLogger log) throws Exception {
		// Do Nothing
	}

	@Override
	public void gestCessazioneValidataOK(RichiestaDonor rd, ValidazioneBaseIF recordValidazione, String pipeTP, ProcessLogger log) throws Exception {
	    GispController gisp = GispController.getInstance();
	    // Event 1 is sent with no parameter table, only the request.
	    gisp.notifySingleEvent(1, richiestaDonorBO, null);
	}

	@Override
	public void notificaCessazioneGisp(String esito) throws Exception {
		MvnoController mvnoController = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		// Only "001" (ESITO "0") and "003" (ESITO "1" with a fixed network-failure cause) are
		// mapped; any other code throws before event 5 is sent.
		if (esito.equals("001"))
			params.put("ESITO", "0");
		else if (esito.equals("003")) {
			params.put("ESITO", "1");
			params.put("CAUSALE_ESITO", "Cessazione su rete fallita");
		} else {
			throw new UnsupportedOperationException("Valore non gestito per cessazione da Gisp:" + esito);
		}
        mvnoController.notifySingleEvent(5, richiestaDonorBO, params);

	}

	@Override
	public AbstractDonorHelper getHelper() {
		return new DonorHelperCO(); 
	}
	@Override
    public void notificaScarto(RichiestaDonor donor) throws Exception {
        MvnoController mvnoController = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        // A discard is reported as ESITO "1", with the CCRM notification cause stored on the
        // request as the reason.
        params.put("ESITO", "1");
        params.put("CAUSALE_ESITO", donor.getCausaleNotificaCCRM());
		mvnoController.notifySingleEvent(4, richiestaDonorBO, params);
        super.notificaScarto(donor);
    }

	@Override
	public void notificaAnnullamento(RichiestaDonor donor, String motivoAnnullamento, boolean retention, int statoPrecedente) throws Exception {
		MvnoController mvnoController = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		// An annulment is sent as ESITO "0" with the annulment reason as cause; the retention flag
		// and previous state only reach the base method.
		params.put("ESITO", "0");
		params.put("CAUSALE_ESITO", motivoAnnullamento);
        mvnoController.notifySingleEvent(13, richiestaDonorBO, params);
        super.notificaAnnullamento(donor, motivoAnnullamento, retention, statoPrecedente);
	}

	@Override
    public void notificaPresaInCarico(RichiestaDonor donor) throws Exception {
        MvnoController mvnoController = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "0");
		// Acceptance uses the same event code 4 as a discard and is told apart only by ESITO "0"
		// and the absent cause.
		mvnoController.notifySingleEvent(4, richiestaDonorBO, params);
        super.notificaPresaInCarico(donor);
    }
}
