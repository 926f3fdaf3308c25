/*
 * Extends the shared notification builder so it also accepts virtual recipient requests, marked by
 * macro process type W. The overridden dispatch keeps the V and R routes to the inherited builders
 * and adds a third builder for this kind. That builder fills both the TIM and OLO number fields
 * from the same stored number, formats the calculated cut-over date and looks up the rejection
 * cause. It then adds the credit flag for outcome 00 or the credit data from the linked TC request
 * for outcome 33, reusing the inherited date patterns. Unlike the inherited builders, it writes a
 * fixed sender service type instead of copying one from the request.
 */
package mnp.systemcontroller.msp.format;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.utility.DateUtils;
import mnp.utility.Func;

public class MspCoopNotifyOutFormatController extends AbstractMspNotifyOutFormatController
{

	/**
	 * Fixed sender service type written into each message from the W builder.
	 */
	private static final String TIPO_SERVIZIO_SISTEMA_MITT_MSPCOOP = "RICFMNPPRE";

	/**
	 * Redeclared because the parent's credit pattern is private.
	 */
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";


	/**
	 * The cast in each branch fixes which createNotifyDto overload runs, and W reaches the builder
	 * that only this class defines. Unknown codes still raise UnsupportedProcessException.
	 */
	public NotificaConsumer getRecipientDonorVirtNotifyDto(RequestIF request, String esito) throws Exception
	{

		if (request.getMacroProcessType().equals("V"))
		{
			return createNotifyDto((RichiestaDonorVirtualeBO) request, esito);
		}
		else if (request.getMacroProcessType().equals("R"))
		{
			return createNotifyDto((RichiestaRecipientBO) request, esito);
		}
		else if (request.getMacroProcessType().equals("W"))
		{
			return createNotifyDto((RichiestaRecipientVirtualeBO) request, esito);
		}
		else
		{
			throw new UnsupportedProcessException("Processo non supportato:" + request.getClass().getName());
		}

	}

	/**
	 * Ritorna il dto con le informazioni da notificare al Recipient
	 */
	protected NotificaConsumer createNotifyDto(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO, String esito) throws Exception
	{

		String _msisdn = null;

		NotificaConsumer aNotificaConsumer = new NotificaConsumer();
		final MnpGestRichRecVirt mnpGestRichRecVirt = richiestaRecipientVirtualeBO.getDTO();

		_msisdn = mnpGestRichRecVirt.getMsisdn();
		// Both number fields come from the one stored number; this first split needs six
		// characters after trimming, as in the parent.
		if (_msisdn != null && _msisdn.trim().length() >= 6)
		{
			aNotificaConsumer.setPrefisso_tim(_msisdn.substring(2, 5));
			aNotificaConsumer.setNumero_tim(_msisdn.substring(5, _msisdn.length()));
		}
		else
		{
			aNotificaConsumer.setPrefisso_tim("");
			aNotificaConsumer.setNumero_tim("");
		}

		// A null or too short msisdn leaves the OLO fields blank.
		_msisdn = mnpGestRichRecVirt.getMsisdn();
		// This check is on the untrimmed length and accepts five characters, so 00123 yields
		// prefix 123 and an empty number.
		if (_msisdn != null && _msisdn.length() >= 5)
		{
			aNotificaConsumer.setPrefisso_olo(_msisdn.substring(2, 5));
			aNotificaConsumer.setNumero_olo(_msisdn.substring(5, _msisdn.length()));
		}
		else
		{
			aNotificaConsumer.setPrefisso_olo("");
			aNotificaConsumer.setNumero_olo("");
		}

		// The effective validation field uses the calculated cut-over date, formatted with the
		// parent's date-only pattern.
		aNotificaConsumer.setData_ora_effettiva_validazione(DateUtils.toString(mnpGestRichRecVirt.getDataCutOverCalc(), AbstractMspNotifyOutFormatController.DATA_ORA_EFF_VAL_FORMAT));

		aNotificaConsumer.setEsito_validazione(esito);
		// A null or zero rejection code leaves the cause unset; otherwise the parent's DAO lookup
		// supplies the text, or an empty string when no row matches.
		if (mnpGestRichRecVirt.getCodicerifiutovalidazione() != null && mnpGestRichRecVirt.getCodicerifiutovalidazione().intValue() != 0)
		{
			aNotificaConsumer.setCausale_rifiuto(getCausaleRifiutoValidazione(mnpGestRichRecVirt.getCodicerifiutovalidazione().intValue()));
		}

		aNotificaConsumer.setId_richiesta(mnpGestRichRecVirt.getIdRichiesta());
		aNotificaConsumer.setCodice_operatore_donating(mnpGestRichRecVirt.getCodiceOperatoreDonating());

		if ("00".equalsIgnoreCase(esito))
		{
			aNotificaConsumer.setFlag_trasferimento_credito(mnpGestRichRecVirt.getFlagTc());
		}

		if ("33".equalsIgnoreCase(esito))
		{

			// Outcome 33 requires the linked TC request to be a RichiestaRecipientVirtualeTcBO.
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO = (RichiestaRecipientVirtualeTcBO) richiestaRecipientVirtualeBO.getTcRequest();

			MnpGestRichRecVirtTc mnpGestRichRecVirtTc = richiestaRecipientVirtualeTcBO.getDTO();

			aNotificaConsumer.setCredito(formatFloat(mnpGestRichRecVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));

			// The date and time of the one notification timestamp go to separate fields, using the
			// inherited public patterns.
			aNotificaConsumer.setData_notifica_credito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), DATA_NOTIFICA_CREDITO_FORMAT));
			aNotificaConsumer.setOra_notifica_credito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), ORA_NOTIFICA_CREDITO_FORMAT));
		}

		aNotificaConsumer.setIdreq_obdenia(mnpGestRichRecVirt.getIdreqObdenia());

		aNotificaConsumer.setUnique_ID(Func.createUniqueID());

		aNotificaConsumer.setTipo_servizio_sistema_mitt(TIPO_SERVIZIO_SISTEMA_MITT_MSPCOOP);

		return aNotificaConsumer;
	}
}
