/*
 * Builds the NotificaConsumer message that reports a validation outcome for a porting request,
 * choosing one of two builders by the request's macro process type. Each builder splits the stored
 * numbers into a three-character prefix and the remaining digits, formats the cut-over date, and
 * attaches a rejection cause looked up by code. It then adds the credit-transfer flag for outcome
 * 00, or the credit amount and notification time from the linked TC request for outcome 33. Each
 * builder gives its message a fresh unique id. Subclasses can override the dispatch and add
 * builders for further request kinds while reusing the shared date patterns and cause lookup.
 */
package mnp.systemcontroller.msp.format;

import java.util.Date;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;

public abstract class AbstractMspNotifyOutFormatController extends FormatController
{
	/**
	 * Date-only pattern (year, month, day as eight digits) used for the effective validation
	 * field; it is public so subclasses format that field the same way.
	 */
	public static final String DATA_ORA_EFF_VAL_FORMAT = "yyyyMMdd";

	public static final String DATA_NOTIFICA_CREDITO_FORMAT = "yyyyMMdd";

	/**
	 * Hours and minutes on a 24-hour clock, applied to the same timestamp as the date pattern
	 * above so that one instant yields two fields.
	 */
	public static final String ORA_NOTIFICA_CREDITO_FORMAT = "HH:mm";

	/**
	 * Private, so a subclass that formats credit must declare its own copy of this pattern.
	 */
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";

	/**
	 * Ritorna il dto con le informazioni da notificare al Recipient
	 */
	public NotificaConsumer getRecipientDonorVirtNotifyDto(RequestIF request, String esito) throws Exception
	{

		// Dispatches on the macro process type: V goes to the virtual donor builder and R to the
		// recipient builder. Each cast only succeeds when the request really is that class. Any
		// other code raises UnsupportedProcessException naming the request class. The type code
		// must be non-null because equals is called on it.
		if (request.getMacroProcessType().equals("V"))
		{
			return createNotifyDto((RichiestaDonorVirtualeBO) request, esito);
		}
		else
		{
			if (request.getMacroProcessType().equals("R"))
			{
				return createNotifyDto((RichiestaRecipientBO) request, esito);
			}
			else
			{
				throw new UnsupportedProcessException("Processo non supportato:" + request.getClass().getName());
			}
		}

	}

	/**
	 * Ritorna il dto con le informazioni da notificare al Recipient
	 */
	protected NotificaConsumer createNotifyDto(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO, String esito) throws Exception
	{

		String _msisdn = null;

		final MnpGestRichDonorVirt mnpGestRichDonorVirt = richiestaDonorVirtualeBO.getDTO();

		NotificaConsumer aNotificaConsumer = new NotificaConsumer();

		_msisdn = mnpGestRichDonorVirt.getMsisdnTim();
		// The TIM number is split only when it has at least six characters after trimming: for
		// 0012345678 the prefix is 123 (characters 2 to 4) and the number is 45678. Shorter or
		// null values leave both fields empty.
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

		// The OLO number is split the same way but without a guard, so it must be non-null and at
		// least five characters long or substring throws.
		_msisdn = mnpGestRichDonorVirt.getMsisdn();
		aNotificaConsumer.setPrefisso_olo(_msisdn.substring(2, 5));
		aNotificaConsumer.setNumero_olo(_msisdn.substring(5, _msisdn.length()));

		// The calculated cut-over date becomes the effective validation field, date only.
		aNotificaConsumer.setData_ora_effettiva_validazione(DateUtils.toString(mnpGestRichDonorVirt.getDataCutOverCalc(), AbstractMspNotifyOutFormatController.DATA_ORA_EFF_VAL_FORMAT));

		aNotificaConsumer.setEsito_validazione(esito);
		// A null or zero rejection code means there is no cause, so the cause field is left unset
		// rather than looked up.
		if (mnpGestRichDonorVirt.getCodicerifiutovalidazione() != null && mnpGestRichDonorVirt.getCodicerifiutovalidazione().intValue() != 0)
		{
			aNotificaConsumer.setCausale_rifiuto(getCausaleRifiutoValidazione(mnpGestRichDonorVirt.getCodicerifiutovalidazione().intValue()));
		}

		aNotificaConsumer.setId_richiesta(mnpGestRichDonorVirt.getIdRichiesta());
		aNotificaConsumer.setCodice_operatore_donating(mnpGestRichDonorVirt.getCodiceOperatoreDonating());

		// Only outcome 00 carries the credit-transfer flag; other outcomes leave it unset.
		if ("00".equalsIgnoreCase(esito))
		{
			aNotificaConsumer.setFlag_trasferimento_credito(mnpGestRichDonorVirt.getFlagTc());
		}

		if ("33".equalsIgnoreCase(esito))
		{

			// Outcome 33 needs the linked TC request, and getTcRequest must return a
			// RichiestaDonorVirtualeTcBO or the cast fails.
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO) richiestaDonorVirtualeBO.getTcRequest();

			MnpGestRichDonVirtTc mnpGestRichDonVirtTc = richiestaDonorVirtualeTcBO.getDTO();

			aNotificaConsumer.setCredito(formatFloat(mnpGestRichDonVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));

			// One notification timestamp feeds two fields: its date as eight digits and its time
			// as HH:mm.
			aNotificaConsumer.setData_notifica_credito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(), DATA_NOTIFICA_CREDITO_FORMAT));
			aNotificaConsumer.setOra_notifica_credito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(), ORA_NOTIFICA_CREDITO_FORMAT));
		}

		aNotificaConsumer.setIdreq_obdenia(mnpGestRichDonorVirt.getIdreqObdenia());

		// A new unique id is generated for each message built, so two calls for the same request
		// give different ids.
		aNotificaConsumer.setUnique_ID(Func.createUniqueID());

		// The sender service type is copied from the request; the MspCoop subclass sets a fixed
		// value instead for the request kind it adds.
		aNotificaConsumer.setTipo_servizio_sistema_mitt(mnpGestRichDonorVirt.getTipoServizioSistemaMitt());

		return aNotificaConsumer;
	}

	/**
	 * Ritorna il dto con le informazioni da notificare al Recipient
	 */
	protected NotificaConsumer createNotifyDto(RichiestaRecipientBO richiestaRecipientBO, String esito) throws Exception
	{

		String data = null;
		String _msisdn = null;

		final RichiestaRecipient richiestaRecipient = richiestaRecipientBO.getDTO();

		NotificaConsumer aNotificaConsumer = new NotificaConsumer();

		_msisdn = richiestaRecipient.getMsisdn_tim();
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

		_msisdn = richiestaRecipient.getMsisdn();
		aNotificaConsumer.setPrefisso_olo(_msisdn.substring(2, 5));
		aNotificaConsumer.setNumero_olo(_msisdn.substring(5, _msisdn.length()));

		// Both the donating operator code and esito must be non-null, since equalsIgnoreCase is
		// called on them below.
		String codiceOperatoreDonating = richiestaRecipient.getCodice_operatore_donating();

		// data cut over AOM solo per donating diverso da TIMT ed esiti diversi da 77 e 99
		if (!codiceOperatoreDonating.equalsIgnoreCase("TIMT") && !esito.equalsIgnoreCase("77")
				&& !esito.equalsIgnoreCase("99"))
		{
			data = richiestaRecipient.getData_cut_over_aom();
		}
		else
		{
			data = richiestaRecipient.getData_cut_over_calc();
		}

		// The chosen date is stored as text in yyyy-MM-dd form; parsing and reformatting drops the
		// dashes to match the eight-digit output pattern.
		Date appoDate = DateUtils.toDate(data, "yyyy-MM-dd");
		data = DateUtils.toString(appoDate, DATA_ORA_EFF_VAL_FORMAT);

		aNotificaConsumer.setData_ora_effettiva_validazione(data);

		aNotificaConsumer.setEsito_validazione(esito);
		// The code is a primitive int here, so only zero means no cause.
		if (richiestaRecipient.getCodicerifiutovalidazione() != 0)
		{
			aNotificaConsumer.setCausale_rifiuto(getCausaleRifiutoValidazione(richiestaRecipient.getCodicerifiutovalidazione()));
		}

		aNotificaConsumer.setId_richiesta(richiestaRecipient.getId_richiesta());
		aNotificaConsumer.setCodice_operatore_donating(richiestaRecipient.getCodice_operatore_donating());

		if ("00".equalsIgnoreCase(esito))
		{
			aNotificaConsumer.setFlag_trasferimento_credito(richiestaRecipient.getFlagTC());
		}

		if ("33".equalsIgnoreCase(esito))
		{

			// The cast requires the linked TC request to be a RichiestaRecipientTcBO.
			RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO) richiestaRecipientBO.getTcRequest();

			MnpGestRichRecTc mnpGestRichRecTc = richiestaRecipientTcBO.getDTO();

			aNotificaConsumer.setCredito(formatFloat(mnpGestRichRecTc.getCredito(), IMPORTO_CREDITO_FORMAT));

			aNotificaConsumer.setData_notifica_credito(DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(), DATA_NOTIFICA_CREDITO_FORMAT));
			aNotificaConsumer.setOra_notifica_credito(DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(), ORA_NOTIFICA_CREDITO_FORMAT));

		}

		aNotificaConsumer.setIdreq_obdenia(richiestaRecipient.getIdreq_obdenia());

		aNotificaConsumer.setUnique_ID(Func.createUniqueID());

		aNotificaConsumer.setTipo_servizio_sistema_mitt(richiestaRecipient.getTipo_servizio_sistema_mitt());
		return aNotificaConsumer;
	}

	/**
	 * Looks the rejection code up as a Long primary key with a new DAO on each call, returning the
	 * cause text or an empty string when no row matches.
	 */
	protected String getCausaleRifiutoValidazione(int codiceRifiutoValidazione)
	{
		String result = "";
		MnpCausaleRifiutoDAO dao = new MnpCausaleRifiutoDAO();
		MnpCausaleRifiuto causale = dao.findById(new Long(codiceRifiutoValidazione));
		if (causale != null)
		{
			result = causale.getCausale();
		}
		return result;
	}

}
