/*
 * Declares what a recipient-side request manager offers on top of RequestIF: moving the request
 * between states, blocking and unblocking it, sending notifications and exposing its
 * RichiestaRecipient. Most methods receive a ProcessLogger. Those driven by an incoming message
 * also receive the parsed RichiestaXMLAOM and its FileXML.
 */
package mnp.manager.recipient;

import mnp.bo.RequestIF;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.xml.parser.FileXML;

public interface RichiestaRecipientManagerIF extends RequestIF {
	
	/**
	 * Transitions that declare StateTransitionNotPossibleException can refuse the move. The
	 * XML-driven ones for validata, rifiutata, annullata and sospesa declare only Exception.
	 */
	public void avanzaStatoInAccodata(ProcessLogger processLogger) throws Exception,StateTransitionNotPossibleException;
	public void avanzaStatoInInviata(FileXML fileXML, ProcessLogger processLogger) throws Exception,StateTransitionNotPossibleException;
	public void avanzaStatoInAccettata(FileXML fileXML, ProcessLogger processLogger) throws Exception,StateTransitionNotPossibleException;
	public void avanzaStatoInValidata(mnp.objects.RichiestaXMLAOM richiestaXMLAOM,FileXML fileXML, ProcessLogger processLogger) throws Exception;
	public void avanzaStatoInRifiutata(mnp.objects.RichiestaXMLAOM richiestaXMLAOM,FileXML fileXML, ProcessLogger processLogger) throws Exception;
	public void avanzaStatoInAnnullata(mnp.objects.RichiestaXMLAOM richiestaXMLAOM,FileXML fileXML, ProcessLogger processLogger) throws Exception;
	public void avanzaStatoInSospesa(mnp.objects.RichiestaXMLAOM richiestaXMLAOM,FileXML fileXML, ProcessLogger processLogger) throws Exception;
	/**
	 * This avanzaStatoInAnnullata overload finds the request by a numeric id instead of a message.
	 * setEspletamento, variazioneScivoliTacsValidata and notificaEspletamentoKO take the id as a
	 * String.
	 */
	public void avanzaStatoInAnnullata(int idRichiesta, ProcessLogger processLogger) throws Exception, StateTransitionNotPossibleException;
        public void avanzaStatoInAnnullataNonAcquisita(int idRichiesta, ProcessLogger processLogger) throws Exception, StateTransitionNotPossibleException;
	public void avanzaStatoInPresaInCarico(mnp.objects.RichiestaXMLAOM richiestaXMLAOM,FileXML fileXML, ProcessLogger processLogger) throws Exception, StateTransitionNotPossibleException;
	public void avanzaStatoInAcquisita(ProcessLogger processLogger) throws Exception,StateTransitionNotPossibleException;
	public void avanzaStatoInScartataPresaInCarico(mnp.objects.RichiestaXMLAOM richiestaXMLAOM, FileXML fileXML, ProcessLogger processLogger) throws Exception, StateTransitionNotPossibleException;
	public void avanzaStatoInAttesaScivoloTacs(ProcessLogger processLogger) throws Exception;
	public void setEspletamento(String id_richiesta, String stato, String prefisso, ProcessLogger processLogger) throws Exception;
	public void avanzaStatoInAttesaEvasione(ProcessLogger processLogger)throws Exception, StateTransitionNotPossibleException;
	/**
	 * Takes the target stato as an int, plus a causale text and a name, and may refuse the change
	 * with StateTransitionNotPossibleException.
	 */
	public void bloccaSbloccaRichiesta(int idRichiesta, int stato, String causale, String name, ProcessLogger processLogger) throws Exception, StateTransitionNotPossibleException;
	public void variazioneScivoliTacsValidata(String id_richiesta, ProcessLogger processLogger) throws Exception;
		
	/**
	 * Returns the request as a RichiestaRecipient, the type that RichiestaRecipientBuilder
	 * produces.
	 */
	public RichiestaRecipient getDTO();
	/**
	 * notificaAcquisizioneMSS receives an EsitoMSS outcome. gestisciAttivazioneGisp takes only an
	 * operator code and no logger.
	 */
	public void notificaAcquisizioneMSS(EsitoMSS esito, ProcessLogger processLogger) throws Exception;
	public void gestisciAttivazioneGisp(String operatore) throws Exception;

	public void notificaEspletamentoKO(String id_richiesta, ProcessLogger processLogger) throws Exception; 	
		
}
