/*
 * Converts between the NotificaConsumer notification object and the recovery DTOs that store a
 * failed notification for later redelivery. Two methods copy a notification into a new
 * MnpMspRecipientRecuperoOutDTO and add the error text, the message id, a starting redelivery
 * count and a default status. Two other methods rebuild a NotificaConsumer from the DTO held by a
 * recovery bean: one for the MSP DTO and one for the MSP cooperative DTO. No state is kept between
 * calls.
 */
package mnp.recovery.utility;

import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.recovery.dto.BaseDTO;
import mnp.recovery.dto.MnpMspCoopRecipientRecuperoOutDTO;
import mnp.recovery.dto.MnpMspRecipientRecuperoOutDTO;
import mnp.recovery.entity.base.BaseRecoveryRemote;
import mnp.utility.Func;

public class RecoveryCreatoreNotifiche {

	/**
	 * Instance form of the notification-to-DTO copy. It sets the same fields to the same values as
	 * fromNotificaConsumerToDto, so an edit to the field mapping has to be made in both methods
	 * for them to keep producing identical DTOs.
	 */
	public MnpMspRecipientRecuperoOutDTO createMnpMspRecipientRecuperoOutDTO(NotificaConsumer notifica, String exceptionMsg, String messageId) {
		MnpMspRecipientRecuperoOutDTO DTO = new MnpMspRecipientRecuperoOutDTO();

		DTO.setCausale_rifiuto(notifica.getCausale_rifiuto());
		DTO.setData_ora_effettiva_validazione(notifica.getData_ora_effettiva_validazione());
		DTO.setErrorDescription(exceptionMsg);
		DTO.setEsito_validazione(notifica.getEsito_validazione());
		DTO.setIdreq_obdenia(notifica.getIdreq_obdenia());
		DTO.setIdRichiesta(notifica.getId_richiesta());
		DTO.setMessageId(messageId);
		DTO.setNumero_olo(notifica.getNumero_olo());
		DTO.setNumero_tim(notifica.getNumero_tim());
		DTO.setPrefisso_olo(notifica.getPrefisso_olo());
		DTO.setPrefisso_tim(notifica.getPrefisso_tim());
		DTO.setTipo_servizio_sistema_mittente(notifica.getTipo_servizio_sistema_mitt());
		// Every DTO built here starts with a redelivery count of 1 and the default status from
		// MessageStatusMap. Neither value is read from the notification, so a new DTO always
		// describes a first attempt.
		DTO.setRedeliveryCount(new Integer(1));
		DTO.setStatoMessaggio(new Integer(MessageStatusMap.default_value));
		DTO.setUnique_ID(notifica.getUnique_ID());
		
		// The credit-transfer fields are copied along with the porting data. This lets
		// creaNotificaConsumerMsp restore them when the notification is rebuilt.
		DTO.setFlagTrasferimentoCredito(notifica.getFlag_trasferimento_credito());
		DTO.setCredito(notifica.getCredito());
		DTO.setData_notifica_credito(notifica.getData_notifica_credito());
		DTO.setOra_notifica_credito(notifica.getOra_notifica_credito());
		DTO.setCodice_operatore_donating(notifica.getCodice_operatore_donating());
		
		return DTO;
	}

	/**
	 * Static copy with the same result as createMnpMspRecipientRecuperoOutDTO. It is declared to
	 * return BaseDTO, but the object it returns is still an MnpMspRecipientRecuperoOutDTO.
	 */
	public static BaseDTO fromNotificaConsumerToDto(NotificaConsumer notifica, String exceptionMsg, String messageId) {
		MnpMspRecipientRecuperoOutDTO DTO = new MnpMspRecipientRecuperoOutDTO();

		DTO.setCausale_rifiuto(notifica.getCausale_rifiuto());
		DTO.setData_ora_effettiva_validazione(notifica.getData_ora_effettiva_validazione());
		DTO.setErrorDescription(exceptionMsg);
		DTO.setEsito_validazione(notifica.getEsito_validazione());
		DTO.setIdreq_obdenia(notifica.getIdreq_obdenia());
		DTO.setIdRichiesta(notifica.getId_richiesta());
		DTO.setMessageId(messageId);
		DTO.setNumero_olo(notifica.getNumero_olo());
		DTO.setNumero_tim(notifica.getNumero_tim());
		DTO.setPrefisso_olo(notifica.getPrefisso_olo());
		DTO.setPrefisso_tim(notifica.getPrefisso_tim());
		DTO.setTipo_servizio_sistema_mittente(notifica.getTipo_servizio_sistema_mitt());
		DTO.setRedeliveryCount(new Integer(1));
		DTO.setStatoMessaggio(new Integer(MessageStatusMap.default_value));
		DTO.setUnique_ID(notifica.getUnique_ID());
		
		DTO.setFlagTrasferimentoCredito(notifica.getFlag_trasferimento_credito());
		DTO.setCredito(notifica.getCredito());
		DTO.setData_notifica_credito(notifica.getData_notifica_credito());
		DTO.setOra_notifica_credito(notifica.getOra_notifica_credito());
		DTO.setCodice_operatore_donating(notifica.getCodice_operatore_donating());
		
		return DTO;
	}
	
	/**
	 * Reverses the copy above for a bean whose DTO is an MnpMspRecipientRecuperoOutDTO; any other
	 * DTO class makes the cast throw ClassCastException. Only the notification fields come back.
	 * Unique_ID, message id, error description, redelivery count and status stay in the DTO.
	 */
	public static NotificaConsumer creaNotificaConsumerMsp(BaseRecoveryRemote baseBean) throws Exception {
		MnpMspRecipientRecuperoOutDTO dto = (MnpMspRecipientRecuperoOutDTO)baseBean.getDTO();
		
		NotificaConsumer notifica = new NotificaConsumer();
		// Only the rejection reason goes through Func.noNull. Every other field is passed on
		// exactly as read from the DTO.
		notifica.setCausale_rifiuto(Func.noNull(dto.getCausale_rifiuto()));
		notifica.setData_ora_effettiva_validazione(dto.getData_ora_effettiva_validazione());
		notifica.setEsito_validazione(dto.getEsito_validazione());
		notifica.setId_richiesta(dto.getIdRichiesta());
		notifica.setIdreq_obdenia(dto.getIdreq_obdenia());
		notifica.setNumero_olo(dto.getNumero_olo());
		notifica.setNumero_tim(dto.getNumero_tim());
		notifica.setPrefisso_olo(dto.getPrefisso_olo());
		notifica.setPrefisso_tim(dto.getPrefisso_tim());
		notifica.setTipo_servizio_sistema_mitt(dto.getTipo_servizio_sistema_mittente());
		
		notifica.setFlag_trasferimento_credito(dto.getFlagTrasferimentoCredito());
		notifica.setCredito(dto.getCredito());
		notifica.setCodice_operatore_donating(dto.getCodice_operatore_donating());
		notifica.setData_notifica_credito(dto.getData_notifica_credito());
		notifica.setOra_notifica_credito(dto.getOra_notifica_credito());

		return notifica;
	}
	
	/**
	 * Same field-by-field rebuild as creaNotificaConsumerMsp, but for a bean holding an
	 * MnpMspCoopRecipientRecuperoOutDTO.
	 */
	public static NotificaConsumer creaNotificaConsumerMspWebCoop(BaseRecoveryRemote baseBean) throws Exception {
		// Casting through Object lets this compile whatever type getDTO is declared to return. At
		// runtime a DTO of any other class still throws ClassCastException.
		MnpMspCoopRecipientRecuperoOutDTO dto = (MnpMspCoopRecipientRecuperoOutDTO)(Object)baseBean.getDTO();
		
		NotificaConsumer notifica = new NotificaConsumer();
		notifica.setCausale_rifiuto(Func.noNull(dto.getCausale_rifiuto()));
		notifica.setData_ora_effettiva_validazione(dto.getData_ora_effettiva_validazione());
		notifica.setEsito_validazione(dto.getEsito_validazione());
		notifica.setId_richiesta(dto.getIdRichiesta());
		notifica.setIdreq_obdenia(dto.getIdreq_obdenia());
		notifica.setNumero_olo(dto.getNumero_olo());
		notifica.setNumero_tim(dto.getNumero_tim());
		notifica.setPrefisso_olo(dto.getPrefisso_olo());
		notifica.setPrefisso_tim(dto.getPrefisso_tim());
		notifica.setTipo_servizio_sistema_mitt(dto.getTipo_servizio_sistema_mittente());
		notifica.setFlag_trasferimento_credito(dto.getFlagTrasferimentoCredito());
		notifica.setCredito(dto.getCredito());
		notifica.setCodice_operatore_donating(dto.getCodice_operatore_donating());
		notifica.setData_notifica_credito(dto.getData_notifica_credito());
		notifica.setOra_notifica_credito(dto.getOra_notifica_credito());
		
		return notifica;
	}
}
