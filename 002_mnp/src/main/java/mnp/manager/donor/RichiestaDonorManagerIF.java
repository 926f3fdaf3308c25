/*
 * Declares the operations on a donor-side porting request that a manager must provide. Most of
 * them move the request to a named state; they take the input that triggers the move, such as an
 * XML file, a file name, a validation record or a pipe name, together with a ProcessLogger. The
 * GISP handlers take the external system's outcome. getDTO exposes the request data, and the
 * notifier factory reads the donor operator and customer type from it.
 */
package mnp.manager.donor;

import mnp.bo.RequestIF;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.xml.parser.FileXML;

public interface RichiestaDonorManagerIF extends RequestIF{

    /**
     * Differs from gestisciGispResponse only by the extra isRichiestaPpu argument, passed as a
     * String rather than a boolean.
     */
    void gestisciGispResponseBeforeTC(String esito, String causaleEsito, int oldEff, String codiceOperatore, String isRichiestaPpu, MNP_tipo_clienti mnpTipoCliente, boolean isPrjHoc) throws Exception;
    void gestisciGispResponse(String esito, String causaleEsito, int oldEff, String codiceOperatore, MNP_tipo_clienti mnpTipoCliente, boolean isPrjHoc) throws Exception;
    void gestisciCessazioneGisp(String esito) throws Exception;
	
	/**
	 * Like the other transitions it declares StateTransitionNotPossibleException beside Exception,
	 * so callers can catch a refused transition on its own, before the general case.
	 */
	void avanzaStatoInAccettata(FileXML fileXML, ProcessLogger processLogger) throws Exception, StateTransitionNotPossibleException;

	/**
	 * Also declares RequestAnnullatedException, the only transition here to do so.
	 */
	void avanzaStatoInAcquisita(FileName fileName, ProcessLogger processLogger) throws Exception,
			StateTransitionNotPossibleException, RequestAnnullatedException;

	void avanzaStatoInAnnullata(String causale_rifiuto, boolean retention, ProcessLogger processLogger) throws Exception, StateTransitionNotPossibleException;

	/**
	 * Takes a numeric rejection hypothesis, where avanzaStatoInAnnullata takes a textual cause and
	 * a retention flag.
	 */
	void avanzaStatoInAnnullataNonAcquisita(int ipotesi_rifiuto, ProcessLogger processLogger) throws Exception,
			StateTransitionNotPossibleException;

	void avanzaStatoInCessazione(String pipeTP, int precedente, ProcessLogger processLogger) throws Exception, StateTransitionNotPossibleException;

	void avanzaStatoInEspletata(FileXML fileXML, ProcessLogger processLogger)
			throws Exception, StateTransitionNotPossibleException;

	void avanzaStatoInPresaInCarico(FileXML fileXML, ProcessLogger processLogger)
			throws Exception, StateTransitionNotPossibleException;

	void avanzaStatoInRifiutata(FileXML fileXML, ProcessLogger processLogger) throws Exception,
			StateTransitionNotPossibleException;

	void avanzaStatoInScartata(ProcessLogger processLogger) throws Exception,
			StateTransitionNotPossibleException;

	/**
	 * Shares its signature with avanzaStatoInValidating1; the two differ only in the target state
	 * their names give.
	 */
	void avanzaStatoInValidating(String pipeTP, int tipoElaborazione, ProcessLogger processLogger)
			throws Exception, StateTransitionNotPossibleException;

	/**
	 * Takes the general validation record type, while avanzaStatoInSospesa accepts only a
	 * BitValidazioneIn.
	 */
	void avanzaStatoInValidataKO(ValidazioneBaseIF ib, ProcessLogger processLogger)
			throws Exception, StateTransitionNotPossibleException;

	void avanzaStatoInValidataOK(ValidazioneBaseIF ib, ProcessLogger processLogger)
			throws Exception, StateTransitionNotPossibleException;

	void avanzaStatoInValidating1(String pipeTP, int tipoElaborazione, ProcessLogger processLogger)
			throws Exception, StateTransitionNotPossibleException;

	void notificaAcquisizioneMSS(EsitoMSS esitoMSS, ProcessLogger processLogger)
			throws Exception;

	/**
	 * The accettata flag states whether the duplicate request is stored as accepted.
	 */
	void salvaRichiestaDuplicata(RichiestaXMLAOM richiestaXML, FileName fileName, boolean accettata, ProcessLogger processLogger)
			throws Exception;

    public void avanzaStatoInSospesa(BitValidazioneIn recordValidazione, ProcessLogger processLogger) throws Exception,
			StateTransitionNotPossibleException;

	void avanzaStatoInSospesaAccettata(FileXML fileXML, ProcessLogger processLogger) throws Exception,
			StateTransitionNotPossibleException;

	public void avanzaStatoInSospesaAccettataUpdate(String pipeTP, int tipoElaborazione, ProcessLogger processLogger)
			throws Exception,
			StateTransitionNotPossibleException;

	/**
	 * Returns the request data that DonorNotifierFactory reads to choose a notifier.
	 */
	public RichiestaDonor getDTO();
	public boolean isPrjHoc();
	
}
