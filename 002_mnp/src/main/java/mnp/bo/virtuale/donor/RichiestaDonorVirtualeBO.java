/*
 * Business object for a virtual donor request, holding an MnpGestRichDonorVirt DTO that is loaded
 * by id, passed in, or mapped field by field from an inbound AcquisizioneRecipientCO or
 * BitRecipient record. For mapped requests the reception time is the current instant. The
 * validation deadline and computed cut-over date come from RecipientDateManager through a
 * DateEvent that carries the event id. Each mapped request gets a fresh business id from
 * UUIDHelper. The credit-transfer side lives in richiestaDonorVirtualeTcBO: it is created only for
 * flag "Y" and is otherwise loaded lazily from the database.
 */
package mnp.bo.virtuale.donor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.recipient.AcquisizioneRecipientCO;
import mnp.manager.virtuale.donor.RichiestaDonorVirtualeManager;
import mnp.objects.DateEvent;
import mnp.objects.OperatoreDonatingInterno;
import mnp.objects.dao.bit.BitRecipient;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.utility.CodiceAnalogicoDigitale;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.UUIDHelper;
import mnp.utility.date.RecipientDateManager;

public class RichiestaDonorVirtualeBO extends RichiestaDonorVirtualeManager
{
	protected RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO;

	/**
	 * Whatever findById returns becomes the DTO; this constructor itself raises no error for an
	 * unknown id.
	 */
	public RichiestaDonorVirtualeBO(String idRichiesta) {

		MnpGestRichDonorVirt richiestaDonorVirt = new MnpGestRichDonorVirt();
		MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
		richiestaDonorVirt = dao.findById(idRichiesta);
		setDTO(richiestaDonorVirt);
	}

	public RichiestaDonorVirtualeBO(AcquisizioneRecipientCO record,
			int eventID, String sistemaMittente, String operatoreInterno)
			throws Exception {

		MnpGestRichDonorVirt richiestaDonorVirt = new MnpGestRichDonorVirt();

		Date data_cut_over_calc = null;
		Date data_validazione_max = null;

		Date dataRicezione = new Date();

		// The same instant is set as both reception and input date of the event passed to both
		// date calculations, and is also stored as the request's reception date.
		DateEvent dateEvent = new DateEvent();
		dateEvent.setEventID(eventID);
		dateEvent.setDataRicezioneRichiesta(dataRicezione);
		dateEvent.setInputDate(dataRicezione);

		data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
		data_cut_over_calc = RecipientDateManager.getDateCutOverCalc(dateEvent);

		richiestaDonorVirt.setDataCutOverCalc(data_cut_over_calc);
		richiestaDonorVirt.setDataValidazioneMax(data_validazione_max);
		richiestaDonorVirt.setDataricezionerichiesta(dataRicezione);
		richiestaDonorVirt.setCodiceOperatoreDonating(record.getCodice_donating());
		// The MSISDN is 39 followed by the prefix and number as given; for example, prefix 347 and
		// number 1234567 give 393471234567.
		richiestaDonorVirt.setMsisdn("39"+ record.getPrefisso_AOM()	+ record.getNumero_AOM());

		String codice_fiscale_partita_iva = "";
		// The fiscal code is preferred. The VAT number is used only when the fiscal code is null
		// or empty, and it is stored even if it is itself empty.
		if ((record.getCodice_fiscale() == null)
				|| (record.getCodice_fiscale().length() == 0)) {
			codice_fiscale_partita_iva = record.getPartita_iva();
		} else {
			codice_fiscale_partita_iva = record.getCodice_fiscale();
		}
		richiestaDonorVirt.setCodiceFiscalePartitaIva(codice_fiscale_partita_iva);
		richiestaDonorVirt.setCodicePrePostPagato(record.getCodice_pre_post_pagato());

		String codice_analogico_digitale;

		codice_analogico_digitale = CodiceAnalogicoDigitale.fromSidMsptoDBC(record.getTecnologia());

		richiestaDonorVirt.setCodiceAnalogicoDigitale(codice_analogico_digitale);

		// A null or blank cut-over date falls back to the computed one; otherwise the text is
		// parsed with the pattern yyyyMMdd.
		String data_cut_over = record.getData_cut_over();
		if ((data_cut_over == null) || (data_cut_over.trim().length() == 0)) {
			richiestaDonorVirt.setDataCutOver(data_cut_over_calc);
		} else {
			richiestaDonorVirt.setDataCutOver(DateUtils.toDate(
					record.getData_cut_over(), "yyyyMMdd"));
		}

		richiestaDonorVirt.setNomeCliente(record.getNome());
		richiestaDonorVirt.setCognomeCliente(record.getCognome());
		richiestaDonorVirt.setRagioneSociale(record.getDenominazione_societa());
		richiestaDonorVirt.setTipoDocumento(record.getTipo_documento());
		richiestaDonorVirt.setNumeroDocumento(record.getNumero_documento());
		richiestaDonorVirt.setImsi(record.getImsi());
		richiestaDonorVirt.setIccidSerialNumber(record.getIccid_AOM());
		richiestaDonorVirt.setTipoCliente("CO");
		richiestaDonorVirt.setTipoServizioSistemaMitt(record.getTipo_servizio_sistema_mitt());
		richiestaDonorVirt.setSistemaMittente(sistemaMittente);

		// When the TIM prefix is null or blank, the TIM MSISDN is stored as an empty string rather
		// than null. Otherwise Func.noNull is applied to the prefix and number before 39 is put in
		// front.
		if ((record.getPrefisso_TIM() == null)
				|| (record.getPrefisso_TIM().trim().length() == 0)) {
			richiestaDonorVirt.setMsisdnTim("");
		} else {
			richiestaDonorVirt.setMsisdnTim("39"+ Func.noNull(record.getPrefisso_TIM())	+ Func.noNull(record.getNumero_TIM()));
		}

		richiestaDonorVirt.setCodiceOperatoreRecipient(operatoreInterno);
		richiestaDonorVirt.setBusinessId(UUIDHelper.generateBusinessID());
		richiestaDonorVirt.setIdreqObdenia(record.getIdReqObdenia());
		// A newly mapped request starts with rejection hypothesis 0.
		richiestaDonorVirt.setIpotesiRifiuto(new Long(0));

		richiestaDonorVirt.setTipoOperazione(record.getTipo_operazione());

		// se il donating o il recipient e' COOP mettiamo il flagEsp a 1, altrimenti a 0
		if (OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(record.getCodice_donating())
				|| OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(operatoreInterno)			)
			richiestaDonorVirt.setFlagEsp(new Long(1));
		else
			richiestaDonorVirt.setFlagEsp(new Long(0));
		
		richiestaDonorVirt.setFlagTc(record.getFlagTrasferimentoCredito());

		// Sul caso MSC dobbiamo settare anche l'id contratto
		if (sistemaMittente.equals("MSC"))
			richiestaDonorVirt.setIdContratto(((AttivazioneConsumer) record).getIdContratto());
		
			setDTO(richiestaDonorVirt);	
	}

	public RichiestaDonorVirtualeBO(BitRecipient bitRec) throws Exception {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

		Date dataRicezione = new Date();
		MnpGestRichDonorVirt richiestaDonorVirt = new MnpGestRichDonorVirt();

		try{
			
			Date data_cut_over_calc = null;
			Date data_validazione_max = null;

			DateEvent dateEvent = new DateEvent();
			// For this source the event id is fixed at 52 rather than taken from the caller.
			dateEvent.setEventID(52);
			dateEvent.setDataRicezioneRichiesta(dataRicezione);
			dateEvent.setInputDate(dataRicezione);
	
			data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
			data_cut_over_calc = RecipientDateManager.getDateCutOverCalc(dateEvent);
	
			richiestaDonorVirt.setDataCutOverCalc(data_cut_over_calc);
			richiestaDonorVirt.setDataValidazioneMax(data_validazione_max);
			richiestaDonorVirt.setDataricezionerichiesta(dataRicezione);
			richiestaDonorVirt.setCodiceOperatoreDonating(bitRec.getDonating_cod_op());
			richiestaDonorVirt.setMsisdn("39"+ bitRec.getPrefisso_olo()	+ bitRec.getNumero_olo());
			richiestaDonorVirt.setCodiceFiscalePartitaIva(bitRec.getCod_fis_cli_olo());
			richiestaDonorVirt.setCodicePrePostPagato(bitRec.getCod_pre_post());
			// Technology is stored as D here, with no mapping from the record.
			richiestaDonorVirt.setCodiceAnalogicoDigitale("D");
			
			// Only null or exactly empty text falls back to the computed date; unlike the other
			// mapping, there is no trim.
			if (bitRec.getData_cut_over() == null || (bitRec.getData_cut_over().equals("")))
				richiestaDonorVirt.setDataCutOver(data_cut_over_calc);
			else	// nel record di input la data_cut_over dovrebbe già essere in formato AAAA-MM-GG
				richiestaDonorVirt.setDataCutOver(DateUtils.toDate(bitRec.getData_cut_over(), "yyyy-MM-dd"));

			richiestaDonorVirt.setNomeCliente(bitRec.getNome_cliente_pf());
			richiestaDonorVirt.setCognomeCliente(bitRec.getCognome_cliente_pf());
			richiestaDonorVirt.setRagioneSociale(bitRec.getDenominazione_pg());
			richiestaDonorVirt.setTipoDocumento(bitRec.getTipo_doc_identita());
			richiestaDonorVirt.setNumeroDocumento(bitRec.getNum_doc_identita());
			richiestaDonorVirt.setImsi(bitRec.getImsi_tim());
			richiestaDonorVirt.setIccidSerialNumber(bitRec.getIccid_olo());
			richiestaDonorVirt.setNomeOt(bitRec.getOt_cod());
			// Client type is BU here, against CO in the other mapping, and the recipient operator
			// is a fixed code rather than a parameter.
			richiestaDonorVirt.setTipoCliente("BU");
			richiestaDonorVirt.setCodiceRichiestaBit(bitRec.getCod_richiesta());
			richiestaDonorVirt.setCodiceGruppo(bitRec.getCod_contratto());
			richiestaDonorVirt.setCodiceOperatoreRecipient("TIMG");
			
			richiestaDonorVirt.setBusinessId(UUIDHelper.generateBusinessID());
			
			// Only the donating operator code is checked for the COOP flag; the other mapping also
			// checks the internal operator.
			if (OperatoreDonatingInterno.OPERATORE_DONATING_COOP
					.equals(bitRec.getDonating_cod_op()))
				richiestaDonorVirt.setFlagEsp(new Long(1));
			else
				richiestaDonorVirt.setFlagEsp(new Long(0));
				
			richiestaDonorVirt.setFlagTc(bitRec.getFlagTc());

			setDTO(richiestaDonorVirt);
		}
		catch (Exception ex) {

			// The stack trace is printed and the same exception is rethrown. Because setDTO is the
			// last step inside the try, a failure leaves no partly mapped DTO set.
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Wraps an already built DTO without any database access.
	 */
	public RichiestaDonorVirtualeBO(MnpGestRichDonorVirt dto)
	{
		setDTO(dto);
	}



	@Override
	public void createTcRequest(float importoCredito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String nomeFileTc, ProcessLogger plog)throws UnsupportedOperationException, Exception 
	{
		// Requires an exact, case-sensitive match on "Y". Anything else, null included, only logs
		// code 9999 and leaves the TC object unset.
		if("Y".equals(richiestaDonorVirt.getFlagTc()))
			richiestaDonorVirtualeTcBO=new RichiestaDonorVirtualeTcBO(this,importoCredito,dataNotificaRecipient,verificaCreditoAnomalo,plog);
		else
			plog.write("9999", "RICHIESTA DI TRASFERIMENTO CREDITO NON CREATA PERCHE' FLAG_TC=N ");
	}



	@Override
	public RequestTcIF getTcRequest() throws NonExistantRequestException,Exception 
	{
		// Returns the object built by createTcRequest if there is one. Otherwise it loads and
		// caches it, and a missing TC row raises NonExistantRequestException from the loading
		// constructor.
		if(richiestaDonorVirtualeTcBO!=null)
			return richiestaDonorVirtualeTcBO;
		else
		{
			richiestaDonorVirtualeTcBO=new RichiestaDonorVirtualeTcBO(this);
			return richiestaDonorVirtualeTcBO;
		}
	}
}
