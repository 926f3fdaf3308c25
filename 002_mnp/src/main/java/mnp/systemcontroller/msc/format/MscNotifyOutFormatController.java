/*
 * Builds the consumer-system validation notification for an MNP request from either a virtual
 * donor request or a recipient request. The public entry point picks the builder by the request's
 * macro process type, and each builder copies the request DTO into a NotificaConsumer: it splits
 * the numbers into prefix and subscriber parts, renders the cut-over date as yyyyMMdd, resolves
 * the refusal code to its text through the refusal-reason DAO, and adds the credit amount only
 * when the outcome is "33". Each call also stamps a freshly generated unique ID on the
 * notification.
 */
package mnp.systemcontroller.msc.format;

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

public class MscNotifyOutFormatController extends FormatController
{
	private static final String DATA_ORA_EFF_VAL_FORMAT = "yyyyMMdd";
	/**
	 * DecimalFormat-style pattern with at least one integer digit and exactly two decimals, so a
	 * credit of 7.5 would read "7.50".
	 */
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";

	public MscNotifyOutFormatController()
	{
		super();
	}

	/**
	 * The cast must match the type code: "V" requires a RichiestaDonorVirtualeBO and "R" a
	 * RichiestaRecipientBO, otherwise a ClassCastException is raised. Any other code throws
	 * UnsupportedProcessException, naming the request class.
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
		else
		{
			throw new UnsupportedProcessException("Processo non supportato:" + request.getClass().getName());
		}
	}

	private NotificaConsumer createNotifyDto(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO, String esito) throws Exception
	{
		String _msisdn = null;
		MnpGestRichDonorVirt mnpGestRichDonorVirt = richiestaDonorVirtualeBO.getDTO();

		NotificaConsumer notificaConsumer = new NotificaConsumer();

		_msisdn = mnpGestRichDonorVirt.getMsisdnTim();
		// A null or short TIM number (under 6 characters after trimming) yields empty prefix and
		// number instead of letting substring fail. Otherwise the first two characters are
		// dropped, the next three become the prefix and the rest the number, so "001234567" gives
		// "123" and "4567".
		if (_msisdn == null || _msisdn.trim().length() < 6)
		{
			notificaConsumer.setPrefisso_tim("");
			notificaConsumer.setNumero_tim("");
		}
		else
		{
			notificaConsumer.setPrefisso_tim(_msisdn.substring(2, 5));
			notificaConsumer.setNumero_tim(_msisdn.substring(5, _msisdn.length()));
		}

		//msisdn
		_msisdn = mnpGestRichDonorVirt.getMsisdn();
		// The same split is applied to the OLO number, but with no length or null guard, so this
		// number must be non-null and at least 5 characters long.
		notificaConsumer.setPrefisso_olo(_msisdn.substring(2, 5));
		notificaConsumer.setNumero_olo(_msisdn.substring(5, _msisdn.length()));

		// The virtual flow always uses the calculated cut-over date and never the AOM one.
		notificaConsumer.setData_ora_effettiva_validazione(DateUtils.toString(mnpGestRichDonorVirt.getDataCutOverCalc(), DATA_ORA_EFF_VAL_FORMAT));
		notificaConsumer.setEsito_validazione(esito);
		// The code is an Integer here, so both null and 0 mean there is no refusal and the causale
		// field is left unset.
		if (mnpGestRichDonorVirt.getCodicerifiutovalidazione() != null && mnpGestRichDonorVirt.getCodicerifiutovalidazione().intValue() != 0)
		{
			notificaConsumer.setCausale_rifiuto(getCausaleRifiutoValidazione(mnpGestRichDonorVirt.getCodicerifiutovalidazione().intValue()));
		}
		notificaConsumer.setId_richiesta(mnpGestRichDonorVirt.getIdRichiesta());
		notificaConsumer.setCodice_operatore_donating(mnpGestRichDonorVirt.getCodiceOperatoreDonating());
		notificaConsumer.setFlag_trasferimento_credito(mnpGestRichDonorVirt.getFlagTc());

		// Only outcome "33" reads the linked credit-transfer request, so the TC request must exist
		// and be a RichiestaDonorVirtualeTcBO in that case.
		if ("33".equals(esito))
		{
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO) richiestaDonorVirtualeBO.getTcRequest();
			MnpGestRichDonVirtTc mnpGestRichDonVirtTc = richiestaDonorVirtualeTcBO.getDTO();
			notificaConsumer.setCredito(formatFloat(mnpGestRichDonVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));
		}
		//se non gestisco la tc scatta la notifica al sistema consumer
		//con i campi relativi alla tc vuoti
		notificaConsumer.setId_contratto(mnpGestRichDonorVirt.getIdContratto());
		notificaConsumer.setIdreq_obdenia(mnpGestRichDonorVirt.getIdreqObdenia());
		// A new unique ID is generated on every build, so building the same request twice gives
		// two distinct notifications.
		notificaConsumer.setUnique_ID(Func.createUniqueID());
		notificaConsumer.setTipo_servizio_sistema_mitt(mnpGestRichDonorVirt.getTipoServizioSistemaMitt());
		return notificaConsumer;
	}

	private NotificaConsumer createNotifyDto(RichiestaRecipientBO richiestaRecipientBO, String esito) throws Exception
	{
		String _data = null;
		String _msisdn = null;

		RichiestaRecipient richiestaRecipient = richiestaRecipientBO.getDTO();

		NotificaConsumer notificaConsumer = new NotificaConsumer();

		_msisdn = richiestaRecipient.getMsisdn_tim();
		if (_msisdn == null || _msisdn.trim().length() < 6)
		{
			notificaConsumer.setPrefisso_tim("");
			notificaConsumer.setNumero_tim("");
		}
		else
		{
			notificaConsumer.setPrefisso_tim(_msisdn.substring(2, 5));
			notificaConsumer.setNumero_tim(_msisdn.substring(5, _msisdn.length()));
		}

		//msisdn
		_msisdn = richiestaRecipient.getMsisdn();
		notificaConsumer.setPrefisso_olo(_msisdn.substring(2, 5));
		notificaConsumer.setNumero_olo(_msisdn.substring(5, _msisdn.length()));
		// in base all'operatore donating e all'esito si sceglie
		// la data cut over calcolata oppure quella aom
		String cod = richiestaRecipient.getCodice_operatore_donating();
		// The operator code is compared case-insensitively. "TIMT" or outcome "77" or "99" selects
		// the calculated cut-over date, and every other case selects the AOM date.
		if (cod.equalsIgnoreCase("TIMT") || esito.equalsIgnoreCase("77") || esito.equalsIgnoreCase("99"))
		{
			_data = richiestaRecipient.getData_cut_over_calc();
		}
		else
		{
			_data = richiestaRecipient.getData_cut_over_aom();
		}
		// The stored date is expected as yyyy-MM-dd and is re-rendered as yyyyMMdd, which changes
		// only the layout.
		Date appoDate = DateUtils.toDate(_data, "yyyy-MM-dd");

		_data = DateUtils.toString(appoDate, DATA_ORA_EFF_VAL_FORMAT);
		notificaConsumer.setData_ora_effettiva_validazione(_data);
		notificaConsumer.setEsito_validazione(esito);
		if (richiestaRecipient.getCodicerifiutovalidazione() != 0)//0 il valore per il numero null
		{
			notificaConsumer.setCausale_rifiuto(getCausaleRifiutoValidazione(richiestaRecipient.getCodicerifiutovalidazione()));
		}
		notificaConsumer.setId_richiesta(richiestaRecipient.getId_richiesta());
		notificaConsumer.setCodice_operatore_donating(richiestaRecipient.getCodice_operatore_donating());
		notificaConsumer.setFlag_trasferimento_credito(richiestaRecipient.getFlagTC());

		if ("33".equals(esito))
		{
			// As in the virtual builder, outcome "33" requires the recipient's TC request to be a
			// RichiestaRecipientTcBO.
			RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO) richiestaRecipientBO.getTcRequest();
			MnpGestRichRecTc mnpGestRichRecTc = richiestaRecipientTcBO.getDTO();
			notificaConsumer.setCredito(formatFloat(mnpGestRichRecTc.getCredito(), IMPORTO_CREDITO_FORMAT));
		}
		//se non gestisco la tc scatta la notifica al sistema consumer
		//con i campi relativi alla tc vuoti
		notificaConsumer.setId_contratto(richiestaRecipient.getIdContratto());
		notificaConsumer.setIdreq_obdenia(richiestaRecipient.getIdreq_obdenia());
		notificaConsumer.setUnique_ID(Func.createUniqueID());
		notificaConsumer.setTipo_servizio_sistema_mitt(richiestaRecipient.getTipo_servizio_sistema_mitt());
		return notificaConsumer;
	}

	/**
	 * Looks the refusal text up by its numeric code, used as the primary key. An unknown code
	 * returns an empty string rather than null, so the notification still carries a value.
	 */
	private String getCausaleRifiutoValidazione(int codiceRifiutoValidazione)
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
