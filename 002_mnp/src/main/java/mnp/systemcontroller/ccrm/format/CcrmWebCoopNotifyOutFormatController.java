/*
 * Turns a number-portability request into one NotificaCCRMWEBCoop record whose fields are nearly
 * all strings, so it can go out through the web-coop notification DAO. The two public entry points
 * choose a private builder from the request's macro process type and, for virtual requests, from
 * the AnagOperatori ESP test. The builders come in two shapes. The "D" path, the non-ESP "W" path
 * and the ESP "V" path give donor-style records: Tipo_Richiesta "Donor", operator "TIMG", cut-over
 * on ACCETTATA/ESPLETATA and credit on event "04". The other three paths give recipient-style
 * records with dual-number handling, a cut-over on six states and credit on event "13".
 */
package mnp.systemcontroller.ccrm.format;

import mnp.utility.Func;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.dao.ccrm.AbstractNotificaCCRMDAO;
import mnp.database.dao.ccrm.NotificaCCRMWebCoopDAO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.CausaleAccodamento;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.ccrm.NotificaCCRMWEBCoop;
import mnp.utility.DateUtils;

/**
 * Each builder creates its own SimpleDateFormat instances and result object, so the controller
 * keeps no mutable state between calls.
 */
public class CcrmWebCoopNotifyOutFormatController extends AbstractCcrmNotifyOutFormatController {
	/**
	 * Pattern string passed to the inherited formatFloat for every Credito value; it asks for two
	 * decimal places.
	 */
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";

	/**
	 * Supplies the DAO used for this notification channel; each call returns a new
	 * NotificaCCRMWebCoopDAO instance.
	 */
	protected AbstractNotificaCCRMDAO getNotificaCCRMDAO() {
		return new NotificaCCRMWebCoopDAO();
	}

	/**
	 * Entry point for macro types "D" (real donor) and "W" (virtual recipient). Any other type
	 * raises UnsupportedProcessException with the type code in the message. The request must
	 * really be the BO class matching its type, or the casts below fail with ClassCastException.
	 */
	public AbstractNotificaCCRM getDonorRecipientVirtDTO(RequestIF request, String codice_evento,
			String Stato_da_notificare, String causale_rifiuto) throws Exception
	{
	
		AbstractNotificaCCRM ret = null;
		// The literal comes first in no comparison here, so a null macro process type raises
		// NullPointerException before any builder runs.
		if (request.getMacroProcessType().equals("D") )
		{
			ret = createDonorDTO((RichiestaDonorBO)request, codice_evento, Stato_da_notificare, causale_rifiuto);
		}
		else if (request.getMacroProcessType().equals("W")	)
		{		
			// For "W" the ESP test reads the persisted DTO rather than the BO.
			MnpGestRichRecVirt gestRichRecVirt = ((RichiestaRecipientVirtualeBO)request).getDTO();
			// ESP virtual recipients get the recipient-style layout with dual handling; the others
			// go to createRecipientVirtDTO, which fills the donor-style layout.
			if (AnagOperatori.isRVEsp(gestRichRecVirt))
			{
				ret = createRecipientVirtESPDTO((RichiestaRecipientVirtualeBO) request, codice_evento, Stato_da_notificare, causale_rifiuto);
			}
			else
			{
				ret = createRecipientVirtDTO((RichiestaRecipientVirtualeBO) request, codice_evento, Stato_da_notificare, causale_rifiuto);
			}
		}	
		else
		{
			// The message carries the unsupported macro type code, for example "Processo non
			// supportato:X".
			throw new UnsupportedProcessException(
					new StringBuffer()
					.append("Processo non supportato:")
					.append(request.getMacroProcessType())
					.toString());
		}

		return ret;
	}

	/**
	 * Entry point for macro types "R" (real recipient) and "V" (virtual donor); any other type
	 * raises UnsupportedProcessException.
	 */
	public AbstractNotificaCCRM getRecipientDonorVirtDTO(RequestIF request, String codice_evento,
			String Stato_da_notificare, String causale_rifiuto) throws Exception
	{	
		AbstractNotificaCCRM ret = null;
		 if(request.getMacroProcessType().equals("R"))
		 {
			ret = createRecipientDTO((RichiestaRecipientBO)request, codice_evento, Stato_da_notificare, causale_rifiuto);
		 }
		 else if(request.getMacroProcessType().equals("V"))
		 {
			 // The ESP decision for "V" is taken from the donor-virtual DTO, mirroring the "W"
			 // branch of the other entry point.
			 MnpGestRichDonorVirt donorVirt = ((RichiestaDonorVirtualeBO)request).getDTO();
			// ESP virtual donors get the donor-style layout from createDonorVirtESPDTO; non-ESP
			// ones get the recipient-style layout from createDonorVirtDTO.
			if (AnagOperatori.isDVEsp(donorVirt))
			{
				ret = createDonorVirtESPDTO((RichiestaDonorVirtualeBO) request, codice_evento, Stato_da_notificare, causale_rifiuto);
			}
			else
			{
				ret = createDonorVirtDTO((RichiestaDonorVirtualeBO) request, codice_evento, Stato_da_notificare, causale_rifiuto);
			}

		}
		else
		{
			// Unlike the sibling method, this message names the request's runtime class rather
			// than its macro type.
			throw new UnsupportedProcessException(
					new StringBuffer()
					.append("Processo non supportato:")
					.append(request.getClass().getName())
					.toString());
		}
		return ret;
	}

	/**
	 * Builds the donor-style record for a real donor request. It needs a non-null msisdn of at
	 * least two characters, a non-null maximum validation date, and numeric ad-hoc flags. For
	 * event "04" it also needs a TC request attached to the BO.
	 */
	private AbstractNotificaCCRM createDonorDTO(RichiestaDonorBO richiestaDonorBO,
			String codice_evento, String stato_da_notificare,
			String causale_rifiuto) throws Exception {

		// Replacement written when the request has no fiscal code / VAT number, so the field and
		// the Note segment built from it are never null.
		String codFiscale_pIva_null_value = "";
		// sdf renders full timestamps and is reused twice. Its zone is switched only after
		// Data_Validazione is formatted, so that field uses the JVM default zone while
		// Data_Modifica_Stato uses the "ECT" zone. sdf1 renders cut-over dates as yyyyMMdd, for
		// example 20240131.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");

		String appo = null;
		NotificaCCRMWEBCoop aNotificaCCRMWEBCoop = new NotificaCCRMWEBCoop();

		RichiestaDonor ricDonDto = richiestaDonorBO.getDTO();
		aNotificaCCRMWEBCoop.setId_Richiesta(ricDonDto.getId_richiesta());

		aNotificaCCRMWEBCoop.setCodice_Evento(codice_evento);
		String _numeroTelefonicoOlo = ricDonDto.getMsisdn();
		// The first two characters of the msisdn are dropped. For example, "AB1234567" becomes
		// "1234567". A null or one-character msisdn throws.
		aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(_numeroTelefonicoOlo.substring(2));
		// Operator and request type are fixed for this layout; the AOM identifier repeats the
		// internal request id.
		aNotificaCCRMWEBCoop.setOperatore("TIMG");

		aNotificaCCRMWEBCoop.setIdentificativo_Richiesta_Aom(ricDonDto.getId_richiesta());	
		aNotificaCCRMWEBCoop.setTipo_Richiesta("Donor");

		// A null fiscal code becomes the empty string, so the Note segment appended from the
		// record is empty too.
		String _codFiscale_pIva = ricDonDto.getCodice_fiscale_partita_iva();
		if ( _codFiscale_pIva != null)
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva(_codFiscale_pIva);
		}
		else
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva(codFiscale_pIva_null_value);
		}

		// equalsIgnoreCase on the literal is null-safe, so a null or any code other than "D"/"d"
		// maps to "TACS".
		appo = ricDonDto.getCodice_analogico_digitale();
		if ("D".equalsIgnoreCase(appo))
		{
			aNotificaCCRMWEBCoop.setTecnologia("GSM");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTecnologia("TACS");
		}

		// Only "PRP" in any case gives PREPAGATO; null or anything else gives ABBONATO.
		appo = ricDonDto.getCodice_pre_post_pagato();
		if ("PRP".equalsIgnoreCase(appo))
		{
			aNotificaCCRMWEBCoop.setTipologia_Utenza("PREPAGATO");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTipologia_Utenza("ABBONATO");
		}

		// SimpleDateFormat.format throws NullPointerException on a null date, so the maximum
		// validation date is required here.
		Date _dataValidazioneMax  = ricDonDto.getData_validazione_maxAsDate();
		appo = sdf.format(_dataValidazioneMax);
		aNotificaCCRMWEBCoop.setData_Validazione(appo);

		aNotificaCCRMWEBCoop.setIccd_Serial_Number(ricDonDto.getIccd_serial_number_ccrm());
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);

		// A caller-supplied causale always wins. Without one, the stored CCRM causale is used only
		// when the request is in stato 8 or 4; every other stato sends an empty causale.
		int stato;
		if(causale_rifiuto != null)
		{	
			aNotificaCCRMWEBCoop.setCausale(causale_rifiuto);
		}
		else
		{
			stato = ricDonDto.getStato();
			if(stato == 8 || stato == 4)
			{
				aNotificaCCRMWEBCoop.setCausale(ricDonDto.getCausaleNotificaCCRM());
			}
			else
			{
				aNotificaCCRMWEBCoop.setCausale("");	
			}
		}
	
		// From here sdf formats in the zone Java resolves for the ID "ECT", so the modification
		// timestamp is the current time in that zone.
		TimeZone timeZone = TimeZone.getTimeZone("ECT");
		if (timeZone != null) {
			sdf.setTimeZone(timeZone);
		}
		// Data_Modifica_Stato is the time this record is built, not a time read from the request.
		aNotificaCCRMWEBCoop.setData_Modifica_Stato(sdf.format(new java.util.Date()));

		//costruisco la stringa di NOTE:
		StringBuffer note = new StringBuffer()
		.append(Func.noNull(ricDonDto.getNome_cliente()))
		.append("+")
		.append(Func.noNull(ricDonDto.getCognome_cliente()))
		.append("+")
		.append(Func.noNull(ricDonDto.getCodice_analogico_digitale()))
		.append("+")
		.append(Func.noNull(ricDonDto.getAddizionale_1()))
		.append("+")
		.append(Func.noNull(ricDonDto.getAddizionale_2()))
		.append("+")
		.append(Func.noNull(aNotificaCCRMWEBCoop.getTipologia_Utenza()))
		.append("+")
		.append(Func.noNull(aNotificaCCRMWEBCoop.getCodice_Fiscale_Partita_Iva()));

		// Note joins seven segments with "+", the last two taken from fields already set on the
		// record. For example, name "A", surname "B", code "D", no additional fields, PREPAGATO
		// and no fiscal code give "A+B+D+++PREPAGATO+".
		aNotificaCCRMWEBCoop.setNote(note.toString());

		//Progetti Hoc
		int rAdHoc =  Integer.parseInt(ricDonDto.getRichiestaadhoc());
		// Both ad-hoc flags are parsed as integers, so a null or non-numeric value raises
		// NumberFormatException.
		int rAdHocAom =  Integer.parseInt(ricDonDto.getRichiestaadhocaom());
		// If either flag equals 1, Progetti_Hoc is "9" and the group code is copied; otherwise it
		// is "0" with an empty group code.
		if (( rAdHoc == 1 ) || ( rAdHocAom== 1 ))
		{
			aNotificaCCRMWEBCoop.setProgetti_Hoc("9");
			aNotificaCCRMWEBCoop.setCodice_Gruppo(ricDonDto.getCodice_gruppo());
		}
		else
		{
			aNotificaCCRMWEBCoop.setProgetti_Hoc("0");
			aNotificaCCRMWEBCoop.setCodice_Gruppo("");	
		}

		// A non-zero rejection hypothesis overrides the value chosen above. For example,
		// ipotesi_rifiuto 3 gives Progetti_Hoc "3" even when an ad-hoc flag was 1, but the group
		// code set above stays.
		int ipotesiRifiuto = ricDonDto.getIpotesi_rifiuto();
		if(ipotesiRifiuto != 0)
		{
			aNotificaCCRMWEBCoop.setProgetti_Hoc(""+ipotesiRifiuto);
		}

		// The cut-over date is sent only for states ACCETTATA and ESPLETATA, and then the
		// calculated cut-over date must be non-null. Every other state sends an empty string.
		if("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare))
		{
			//Data_Cut_Over
			aNotificaCCRMWEBCoop.setData_Cut_Over(sdf1.format(ricDonDto.getData_cut_over_calcAsDate()));
		}
		else
		{
			aNotificaCCRMWEBCoop.setData_Cut_Over("");
		}

		// The process type on the record matches the macro type that routed the request here.
		aNotificaCCRMWEBCoop.setTipo_Processo("D");
		aNotificaCCRMWEBCoop.setFlagTrasferimentoCredito(ricDonDto.getFlagTC());

		// Credito is filled only for event "04"; the BO's TC request must then be a
		// RichiestaDonorTcBO. For other events Credito is left untouched.
		if( codice_evento.equals("04") || codice_evento.equals("04") )
		{
			RichiestaDonorTcBO richiestaDonorTcBO = (RichiestaDonorTcBO)richiestaDonorBO.getTcRequest();
			MnpGestRichDonTc mnpGestRichDonTcDto = richiestaDonorTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito( formatFloat(mnpGestRichDonTcDto.getCredito(),IMPORTO_CREDITO_FORMAT) );
		}

		return aNotificaCCRMWEBCoop;	
	}

	/**
	 * Builds the recipient-style record for a real recipient request. It distinguishes Full and
	 * Dual requests through the TIM msisdn. It needs a non-null msisdn, operator code, validation
	 * date and extension DTO. For event "13" it also needs an attached TC request.
	 */
	private AbstractNotificaCCRM createRecipientDTO(RichiestaRecipientBO richiestaRecipientBO,
			String codice_evento, String stato_da_notificare,
			String causale_rifiuto) throws Exception {

		// Numero_Duale defaults to null, not to the empty string, while Progetti_Hoc and
		// Codice_Gruppo default to the empty string.
		String numero_Duale_null_value = null;
		String business_consumer_null_value = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
		String appo = null;
		NotificaCCRMWEBCoop aNotificaCCRMWEBCoop = new NotificaCCRMWEBCoop();

		RichiestaRecipient ricRecDto = richiestaRecipientBO.getDTO();

		aNotificaCCRMWEBCoop.setId_Richiesta(ricRecDto.getId_richiesta());

		aNotificaCCRMWEBCoop.setCodice_Evento(codice_evento);
		String _numeroTelefonicoOlo = ricRecDto.getMsisdn();
		// When a TIM number exists it replaces the msisdn as the reported phone number. Both are
		// stripped of their first two characters.
		String _numeroDuale = ricRecDto.getMsisdn_tim();
		//tolgo i primi 2 caratteri come da specifiche
		if (_numeroDuale == null)
		{
			aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(_numeroTelefonicoOlo.substring(2));
		}
		else
		{
			aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(_numeroDuale.substring(2));
		}

		// Per le richieste Dual con evento 20 si indica il numero a cui è collegata la Dual
		aNotificaCCRMWEBCoop.setNumero_Duale(numero_Duale_null_value);
		// The other number is reported as Numero_Duale only for event "20". For example, msisdn
		// "AB111" and msisdn_tim "CD222" give Numero_Telefonico_Olo "222" and Numero_Duale "111".
		if(_numeroDuale != null && "20".equalsIgnoreCase(aNotificaCCRMWEBCoop.getCodice_Evento()))
		{
			aNotificaCCRMWEBCoop.setNumero_Duale(_numeroTelefonicoOlo.substring(2));
		}
		aNotificaCCRMWEBCoop.setOperatore(ricRecDto.getCodiceOperatoreDonEff());
		aNotificaCCRMWEBCoop.setIdentificativo_Richiesta_Aom(ricRecDto.getId_richiesta());

		// A request is Dual only when the TIM number exists and differs from the msisdn ignoring
		// case. An identical TIM number still counts as Full.
		if((_numeroDuale	!= null) && ( !( _numeroTelefonicoOlo.equalsIgnoreCase(_numeroDuale)) ))
		{
			aNotificaCCRMWEBCoop.setTipo_Richiesta("Recipient Dual");

		}
		else
		{	
			aNotificaCCRMWEBCoop.setTipo_Richiesta("Recipient Full");
		}

		// A null fiscal code becomes the empty string; nothing else about the value is checked.
		String _codFisc_pIva = ricRecDto.getCodice_fiscale_partita_iva();
		if(_codFisc_pIva != null)
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva(_codFisc_pIva);
		}
		else
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva("");
		}	

		appo = ricRecDto.getCodice_analogico_digitale();
		if("D".equalsIgnoreCase(appo))
		{
			aNotificaCCRMWEBCoop.setTecnologia("GSM");

		}
		else
		{
			aNotificaCCRMWEBCoop.setTecnologia("TACS");
		}

		appo = ricRecDto.getCodice_pre_post_pagato();
		if("PRP".equalsIgnoreCase(appo))
		{
			aNotificaCCRMWEBCoop.setTipologia_Utenza("PREPAGATO");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTipologia_Utenza("ABBONATO");
		}

		Date _dataValidazioneMax  = ricRecDto.getData_validazione_maxAsDate();
		appo = sdf.format(_dataValidazioneMax);
		aNotificaCCRMWEBCoop.setData_Validazione(appo);

		aNotificaCCRMWEBCoop.setIccd_Serial_Number(ricRecDto.getIccid_serial_number());
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);

		// Causale depends on the stored stato. For stato 5 the queuing causale must be non-null.
		int stato = ricRecDto.getStato();
		String causale = ricRecDto.getCausale_accodamento();
		// For stato 5, a queuing causale matching the CausaleAccodamento description for code 7, 8
		// or 3 (ignoring case) is replaced by a fixed message. Any other text is sent unchanged.
		if (stato == 5)
		{
			// scartata
			if (causale.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(7)))
			{
				causale="Scartata per Waiting List";
			}
			else if (causale.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(8)))
			{
				causale="Scartata per Overflow";
			}
			else if (causale.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(3)))
			{
				causale="Scartata per manutenzione programmata";
			}

			aNotificaCCRMWEBCoop.setCausale(causale);
		}
		else if (stato == 7 || stato == 9 )
		{
			// Stati 7 and 9 send the stored validation-rejection causale; every other stato sends
			// an empty causale.
			aNotificaCCRMWEBCoop.setCausale(ricRecDto.getCausale_rifiuto_validazione());
		}
		else
		{
			aNotificaCCRMWEBCoop.setCausale("");
		}

		// Data_Modifica_Stato
		TimeZone tz = TimeZone.getTimeZone("ECT");
		// The timestamp format switches zone only after Data_Validazione has been formatted in the
		// default zone.
		if(tz != null)
		{
			sdf.setTimeZone(tz);
		}
		aNotificaCCRMWEBCoop.setData_Modifica_Stato(sdf.format(new java.util.Date()));

		// NOTE
		String _note = new StringBuffer()
		.append(Func.noNull(ricRecDto.getAddizionale_1()))
		.append("+")
		.append(Func.noNull(ricRecDto.getAddizionale_2()))
		.toString();
		// If both additional fields come out empty, the bare separator "+" is collapsed, so the
		// Note is "" rather than "+".
		if(_note.equalsIgnoreCase("+"))
		{
			_note = "";
		}
		aNotificaCCRMWEBCoop.setNote(_note);

		// Progetti_Hoc
		// Codice_Gruppo
		aNotificaCCRMWEBCoop.setProgetti_Hoc(business_consumer_null_value);
		// Progetti_Hoc and Codice_Gruppo stay empty for real recipient requests.
		aNotificaCCRMWEBCoop.setCodice_Gruppo(business_consumer_null_value);

		// The cut-over date is sent for six states and is empty for any other state string,
		// including null.
		if(("VALIDATA".equals(stato_da_notificare)) ||
				("ATTESA EVASIONE".equals(stato_da_notificare)) ||
				("CESSATO PRESSO DONOR".equals(stato_da_notificare)) ||
				("ATTIVATO SU RETE TIM".equals(stato_da_notificare)) ||
				("CONFIGURATO TERZE PARTI".equals(stato_da_notificare)) || 
				("EVASA".equals(stato_da_notificare)))
		{
			// Data_Cut_Over
			if(aNotificaCCRMWEBCoop.getOperatore().equalsIgnoreCase("TIMT"))
			{
				// Operator "TIMT", matched ignoring case, takes the calculated cut-over date;
				// every other operator takes the AOM cut-over date. A null operator throws here.
				aNotificaCCRMWEBCoop.setData_Cut_Over(sdf1.format(ricRecDto.getData_cut_over_calcAsDate()));
			}
			else
			{	
				aNotificaCCRMWEBCoop.setData_Cut_Over(sdf1.format(ricRecDto.getData_cut_over_aomAsDate()));
			}
		}
		else
		{
			aNotificaCCRMWEBCoop.setData_Cut_Over("");
		}

		// The dealer code comes from the extension DTO, which must be present.
		RichiestaRecipientExt richiestaRecipientExtDto = richiestaRecipientBO.getExtDTO();
		// Codice_Dealer
		aNotificaCCRMWEBCoop.setCodice_Dealer(richiestaRecipientExtDto.getCodice_dealer());
		// Tipo_Processo
		aNotificaCCRMWEBCoop.setTipo_Processo("R");
		if ( aNotificaCCRMWEBCoop == null)
		{
			return null;
		}

		//	Flag_Trasferimento_Credito
		aNotificaCCRMWEBCoop.setFlagTrasferimentoCredito(ricRecDto.getFlagTC());
		//	Credito
		if( codice_evento.equals("13") || codice_evento.equals("13") )
		{
			// Credit is filled only for event "13", the recipient-side counterpart of the donor's
			// "04". The TC request must be a RichiestaRecipientTcBO.
			RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO)richiestaRecipientBO.getTcRequest();
			MnpGestRichRecTc mnpGestRichRecTcDto = richiestaRecipientTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichRecTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
		}


		return aNotificaCCRMWEBCoop;	
	}


	/**
	 * Builds the donor-style record for a non-ESP virtual recipient request: operator "TIMG",
	 * Tipo_Richiesta "Donor" and process type "W". Unlike the real donor builder, it compares
	 * technology and payment codes with equals on the values, so both must be non-null.
	 */
	private AbstractNotificaCCRM createRecipientVirtDTO( RichiestaRecipientVirtualeBO  richiestaRecipientVirtualeBO, 
			String codice_evento, String stato_da_notificare, String causale_rifiuto ) throws Exception
	{

		String str = null;
		Date appo = null;
		String stringData = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


		NotificaCCRMWEBCoop aNotificaCCRMWEBCoop = new NotificaCCRMWEBCoop();

		MnpGestRichRecVirt  mnpGestRichRecVirtDto  = richiestaRecipientVirtualeBO.getDTO();
		//	Id_Richiesta 
		aNotificaCCRMWEBCoop.setId_Richiesta(mnpGestRichRecVirtDto.getIdRichiesta());
		//	Codice_Evento 
		aNotificaCCRMWEBCoop.setCodice_Evento(codice_evento);
		//	Numero_Telefonico_Olo
		String appNum = mnpGestRichRecVirtDto.getMsisdn();
		// The first two characters of the msisdn are dropped, as in the other builders.
		aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(appNum.substring(2));
		//	Operatore
		aNotificaCCRMWEBCoop.setOperatore("TIMG");
		//	 Identificativo_Richiesta_Aom
		aNotificaCCRMWEBCoop.setIdentificativo_Richiesta_Aom(mnpGestRichRecVirtDto.getIdRichiesta());
		//	Tipo_Richiesta
		aNotificaCCRMWEBCoop.setTipo_Richiesta("Donor");
		//	Codice_Fiscale_Partita_Iva
		str = mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva();
		if(str != null)
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva(str);
		}  
		else
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva("");
		}
		//	Tecnologia
		str = mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale();
		// Case-sensitive here: "d" maps to TACS, and a null code throws.
		if(str.equals("D"))
		{
			aNotificaCCRMWEBCoop.setTecnologia("GSM");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTecnologia("TACS");
		}
		//	Tipologia_Utenza
		str = mnpGestRichRecVirtDto.getCodicePrePostPagato();
		// Case-sensitive: only "PRP" yields PREPAGATO, and a null code throws.
		if(str.equals("PRP"))
		{	
			aNotificaCCRMWEBCoop.setTipologia_Utenza("PREPAGATO");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTipologia_Utenza("ABBONATO");
		}

		//	Data Validazione
		appo = mnpGestRichRecVirtDto.getDataValidazioneMax();
		stringData = sdf.format(appo);
		aNotificaCCRMWEBCoop.setData_Validazione(stringData);
		// Iccd_Serial_Number
		aNotificaCCRMWEBCoop.setIccd_Serial_Number(mnpGestRichRecVirtDto.getIccidSerialNumberCcrm());
		//Stato	
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);
		//	Causale

		str = causale_rifiuto;
		// A stored rejection code overrides the caller's causale_rifiuto by looking up its
		// description. The lookup runs whatever the stato is, and the code must match an existing
		// row, because the result is used without a check.
		Long codice_causale = mnpGestRichRecVirtDto.getCodicerifiutovalidazione();
		if (codice_causale != null)
		{	
			//Recupero la descrizione della causale
			MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
			MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(codice_causale);
			str = mnpCausaleRifiuto.getCausale();
		}

		// The resolved causale is sent only in stato 7; every other stato sends an empty causale.
		int stato = mnpGestRichRecVirtDto.getStato().intValue();
		if(stato == 7){
			aNotificaCCRMWEBCoop.setCausale(str);
		}
		else
		{
			aNotificaCCRMWEBCoop.setCausale("");
		}

		//	Data_Modifica_Stato
		TimeZone tz = TimeZone.getTimeZone("ECT");
		if(tz != null)
		{
			sdf.setTimeZone(tz);
		}
		// The modification timestamp is taken now, formatted in the "ECT" zone set just above.
		aNotificaCCRMWEBCoop.setData_Modifica_Stato(sdf.format(new java.util.Date()));

		// Note
		aNotificaCCRMWEBCoop.setNote(new StringBuffer()
		.append(Func.noNull(mnpGestRichRecVirtDto.getNomeCliente()))
		.append("+")
		.append(Func.noNull(mnpGestRichRecVirtDto.getCognomeCliente()))
		.append("+")
		.append(Func.noNull(mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale()))
		.append("+")
		.append("+")
		.append("+")
		.append(Func.noNull(mnpGestRichRecVirtDto.getCodicePrePostPagato()))
		.append("+")
		.append(Func.noNull(mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva()))
		.toString());
		// The Note has the same seven-segment shape as the real donor record. The two
		// additional-field segments are always empty and the raw payment code is used, for example
		// "A+B+D+++PRP+X".
		aNotificaCCRMWEBCoop.setProgetti_Hoc("0");
		aNotificaCCRMWEBCoop.setCodice_Gruppo("");

		// getIpotesiRifiuto must be non-null because it is unboxed; a non-zero value replaces the
		// default "0".
		int ipotesiRifiuto =  mnpGestRichRecVirtDto.getIpotesiRifiuto().intValue();
		if(ipotesiRifiuto != 0)
		{
			aNotificaCCRMWEBCoop.setProgetti_Hoc(""+ipotesiRifiuto);
		}

		// Data_Cut_Over
		if("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare))
		{
			// The cut-over date is formatted through DateUtils rather than a local
			// SimpleDateFormat, and only for ACCETTATA or ESPLETATA.
			Date appDate = mnpGestRichRecVirtDto.getDataCutOverCalc();
			aNotificaCCRMWEBCoop.setData_Cut_Over(DateUtils.toString(appDate, "yyyyMMdd"));
		}
		else
		{
			aNotificaCCRMWEBCoop.setData_Cut_Over("");
		}

		// Tipo Processo
		aNotificaCCRMWEBCoop.setTipo_Processo("W");
		// Business Consumer
		aNotificaCCRMWEBCoop.setBusiness_Consumer(mnpGestRichRecVirtDto.getBusinessConsumer().intValue());
		// Flag Trasferimento Credito
		aNotificaCCRMWEBCoop.setFlagTrasferimentoCredito(mnpGestRichRecVirtDto.getFlagTc());

		// Credito
		if( codice_evento.equals("04") || codice_evento.equals("04") )
		{
			// Credit is set only for event "04", as in the other donor-style builders. The BO's TC
			// request must be a RichiestaRecipientVirtualeTcBO.
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO = (RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest();
			MnpGestRichRecVirtTc mnpGestRichRecVirtTcDto = richiestaRecipientVirtualeTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichRecVirtTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
		}	

		return aNotificaCCRMWEBCoop;

	}


	/**
	 * Builds the recipient-style record for a non-ESP virtual donor request. It applies the same
	 * TIM-number rules as the real recipient builder, reads the operator from the donating
	 * operator code and uses process type "V".
	 */
	private AbstractNotificaCCRM createDonorVirtDTO( RichiestaDonorVirtualeBO  richiestaDonorVirtualeBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception
	{

		String str = null;
		Date appo = null;
		String stringData = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


		NotificaCCRMWEBCoop aNotificaCCRMWEBCoop = new NotificaCCRMWEBCoop();

		MnpGestRichDonorVirt  mnpGestRichDonorVirtDto  = richiestaDonorVirtualeBO.getDTO();


		//	Id_Richiesta 
		aNotificaCCRMWEBCoop.setId_Richiesta(mnpGestRichDonorVirtDto.getIdRichiesta());
		//	Codice_Evento 
		aNotificaCCRMWEBCoop.setCodice_Evento(codice_evento);

		//	Numero_Telefonico_Olo
		String appNum = mnpGestRichDonorVirtDto.getMsisdn();
		// The TIM number, when present, becomes the reported phone number. For event "20" the
		// original msisdn goes into Numero_Duale.
		String dualNum = mnpGestRichDonorVirtDto.getMsisdnTim();
		if(dualNum == null)
		{
			aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(appNum.substring(2));
		}
		else
		{
			aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(dualNum.substring(2));						
		}


		//	Numero_Duale
		aNotificaCCRMWEBCoop.setNumero_Duale(null);
		if(dualNum != null  &&  aNotificaCCRMWEBCoop.getCodice_Evento().equalsIgnoreCase("20"))
		{
			aNotificaCCRMWEBCoop.setNumero_Duale(appNum.substring(2));
		}
		//	Operatore
		aNotificaCCRMWEBCoop.setOperatore(mnpGestRichDonorVirtDto.getCodiceOperatoreDonating());
		//	 Identificativo_Richiesta_Aom
		aNotificaCCRMWEBCoop.setIdentificativo_Richiesta_Aom(mnpGestRichDonorVirtDto.getIdRichiesta());

		// Tipo_Richiesta
		if((mnpGestRichDonorVirtDto.getMsisdnTim() != null) && (! (mnpGestRichDonorVirtDto.getMsisdn().equalsIgnoreCase(mnpGestRichDonorVirtDto.getMsisdnTim()))))
		{
			// Dual requires a TIM number that differs from the msisdn ignoring case; otherwise the
			// request is Full.
			aNotificaCCRMWEBCoop.setTipo_Richiesta("Recipient Dual");
		}
		else
		{

			aNotificaCCRMWEBCoop.setTipo_Richiesta("Recipient Full");
		}

		//	Codice_Fiscale_Partita_Iva
		str = mnpGestRichDonorVirtDto.getCodiceFiscalePartitaIva();
		if(str != null)
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva(str);
		}  
		else
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva("");
		}
		//	Tecnologia
		str = mnpGestRichDonorVirtDto.getCodiceAnalogicoDigitale();
		// equals is case-sensitive here, so the technology code must be non-null and exactly "D"
		// to give GSM.
		if(str.equals("D"))
		{
			aNotificaCCRMWEBCoop.setTecnologia("GSM");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTecnologia("TACS");
		}
		//	Tipologia_Utenza
		str = mnpGestRichDonorVirtDto.getCodicePrePostPagato();
		if(str.equals("PRP"))
		{	
			aNotificaCCRMWEBCoop.setTipologia_Utenza("PREPAGATO");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTipologia_Utenza("ABBONATO");
		}

		//	Data Validazione
		appo = mnpGestRichDonorVirtDto.getDataValidazioneMax();
		stringData = sdf.format(appo);
		aNotificaCCRMWEBCoop.setData_Validazione(stringData);

		// Iccd_Serial_Number
		aNotificaCCRMWEBCoop.setIccd_Serial_Number(mnpGestRichDonorVirtDto.getIccidSerialNumber());
		//Stato	
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);
		//	Causale
		str = mnpGestRichDonorVirtDto.getCausaleAccodamento();
		// For stati 7 and 9 the causale text is looked up from the stored rejection code. That
		// code and its row must exist, because neither is null-checked. The queuing causale read
		// just above is not used.
		if(mnpGestRichDonorVirtDto.getStato().intValue() == 7 || mnpGestRichDonorVirtDto.getStato().intValue() == 9)
		{
			// The caller-supplied causale_rifiuto plays no part in this builder.
			Long codice_causale = mnpGestRichDonorVirtDto.getCodicerifiutovalidazione();
			//Recupero la descrizione della causale
			MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
			MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(codice_causale);
			aNotificaCCRMWEBCoop.setCausale(mnpCausaleRifiuto.getCausale());
		}
		else
		{   
			aNotificaCCRMWEBCoop.setCausale("");
		}

		//	Data_Modifica_Stato
		TimeZone tz = TimeZone.getTimeZone("ECT");
		if(tz != null)
		{
			sdf.setTimeZone(tz);
		}
		aNotificaCCRMWEBCoop.setData_Modifica_Stato(sdf.format(new java.util.Date()));

		// Note
		String appo_note = "+";
		// The note starts as the bare separator and is collapsed at once, so the Note field is
		// always empty for this layout.
		if(appo_note.equalsIgnoreCase("+"))
		{
			appo_note="";
		}
		aNotificaCCRMWEBCoop.setNote(appo_note);

		// Progetti Hoc
		aNotificaCCRMWEBCoop.setProgetti_Hoc("");
		// Codice Gruppo
		aNotificaCCRMWEBCoop.setCodice_Gruppo("");

		// Data_Cut_Over
		if("VALIDATA".equals(stato_da_notificare) || "ATTESA EVASIONE".equals(stato_da_notificare) || "CESSATO PRESSO DONOR".equals(stato_da_notificare) || "ATTIVATO SU RETE TIM".equals(stato_da_notificare) || "CONFIGURATO TERZE PARTI".equals(stato_da_notificare) || "EVASA".equals(stato_da_notificare))
		{
			// Sent for the same six states as the real recipient record, but always from the
			// calculated cut-over date, whatever the operator.
			aNotificaCCRMWEBCoop.setData_Cut_Over(DateUtils.toString(mnpGestRichDonorVirtDto.getDataCutOverCalc(), "yyyyMMdd"));
		}
		else
		{
			aNotificaCCRMWEBCoop.setData_Cut_Over("");
		}

		// Codice_Dealer 
		aNotificaCCRMWEBCoop.setCodice_Dealer(mnpGestRichDonorVirtDto.getCodiceDealer());	
		// Tipo Processo
		aNotificaCCRMWEBCoop.setTipo_Processo("V");
		// Flag Trasferimento Credito
		aNotificaCCRMWEBCoop.setFlagTrasferimentoCredito(mnpGestRichDonorVirtDto.getFlagTc());

		// Credito
		if( codice_evento.equals("13") || codice_evento.equals("13") )
		{
			// Credit only for event "13", with the BO's TC request cast to
			// RichiestaDonorVirtualeTcBO.
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO)richiestaDonorVirtualeBO.getTcRequest();
			MnpGestRichDonVirtTc mnpGestRichDonVirtTcDto = richiestaDonorVirtualeTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichDonVirtTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));

		}

		return aNotificaCCRMWEBCoop;

	}



	/**
	 * Builds the donor-style record for an ESP virtual donor request. It mirrors
	 * createRecipientVirtDTO but reads the donor-virtual DTO, sets Business_Consumer to 0 and adds
	 * a credit-transfer-flag check before filling Credito.
	 */
	private AbstractNotificaCCRM createDonorVirtESPDTO(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception
	{

		NotificaCCRMWEBCoop aNotificaCCRMWEBCoop = null;
		String str = null;
		Date appo = null;
		String stringData = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		MnpGestRichDonorVirt  mnpGestRichDonorVirtDto  = richiestaDonorVirtualeBO.getDTO();

		aNotificaCCRMWEBCoop = new NotificaCCRMWEBCoop();

		//	Id_Richiesta 
		aNotificaCCRMWEBCoop.setId_Richiesta(mnpGestRichDonorVirtDto.getIdRichiesta());
		//	Codice_Evento 
		aNotificaCCRMWEBCoop.setCodice_Evento(codice_evento);
		//	Numero_Telefonico_Olo
		String appNum = mnpGestRichDonorVirtDto.getMsisdn();
		// The msisdn must be non-null and at least two characters long.
		aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(appNum.substring(2));
		//	Operatore
		aNotificaCCRMWEBCoop.setOperatore("TIMG");
		//	 Identificativo_Richiesta_Aom
		aNotificaCCRMWEBCoop.setIdentificativo_Richiesta_Aom(mnpGestRichDonorVirtDto.getIdRichiesta());
		//	Tipo_Richiesta
		aNotificaCCRMWEBCoop.setTipo_Richiesta("Donor");

		//	Codice_Fiscale_Partita_Iva
		str = mnpGestRichDonorVirtDto.getCodiceFiscalePartitaIva();
		if(str != null)
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva(str);
		}  
		else
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva("");
		}
		//	Tecnologia
		str = mnpGestRichDonorVirtDto.getCodiceAnalogicoDigitale();
		if(str.equals("D"))
		{
			aNotificaCCRMWEBCoop.setTecnologia("GSM");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTecnologia("TACS");
		}

		//	Tipologia_Utenza
		str = mnpGestRichDonorVirtDto.getCodicePrePostPagato();
		if(str.equals("PRP"))
		{	
			aNotificaCCRMWEBCoop.setTipologia_Utenza("PREPAGATO");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTipologia_Utenza("ABBONATO");
		}

		//	Data Validazione
		appo = mnpGestRichDonorVirtDto.getDataValidazioneMax();
		stringData = sdf.format(appo);
		aNotificaCCRMWEBCoop.setData_Validazione(stringData);		

		// Iccd_Serial_Number
		aNotificaCCRMWEBCoop.setIccd_Serial_Number(mnpGestRichDonorVirtDto.getIccidSerialNumber());

		//Stato	
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);
		//	Causale
		str = causale_rifiuto;
		// A stored rejection code overrides causale_rifiuto through a description lookup that runs
		// regardless of stato. The row must exist.
		Long codice_causale = mnpGestRichDonorVirtDto.getCodicerifiutovalidazione();
		if (codice_causale != null)
		{	
			//Recupero la descrizione della causale
			MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
			MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(codice_causale);
			str = mnpCausaleRifiuto.getCausale();
		}

		// Only stato 7 sends the causale; every other stato sends an empty causale.
		int stato = mnpGestRichDonorVirtDto.getStato().intValue();
		if(stato == 7){
			aNotificaCCRMWEBCoop.setCausale(str);
		}
		else
		{
			aNotificaCCRMWEBCoop.setCausale("");
		}

		//	Data_Modifica_Stato
		TimeZone tz = TimeZone.getTimeZone("ECT");
		if(tz != null)
		{
			sdf.setTimeZone(tz);
		}
		aNotificaCCRMWEBCoop.setData_Modifica_Stato(sdf.format(new java.util.Date()));

		// Note
		aNotificaCCRMWEBCoop.setNote(new StringBuffer()
		.append(Func.noNull(mnpGestRichDonorVirtDto.getNomeCliente()))
		.append("+")
		.append(Func.noNull(mnpGestRichDonorVirtDto.getCognomeCliente()))
		.append("+")
		.append(Func.noNull(mnpGestRichDonorVirtDto.getCodiceAnalogicoDigitale()))
		.append("+")
		.append("+")
		.append("+")
		.append(Func.noNull(mnpGestRichDonorVirtDto.getCodicePrePostPagato()))
		.append("+")
		.append(Func.noNull(mnpGestRichDonorVirtDto.getCodiceFiscalePartitaIva()))
		.toString());


		// Progetti Hoc
		aNotificaCCRMWEBCoop.setProgetti_Hoc("0");
		// Codice Gruppo
		aNotificaCCRMWEBCoop.setCodice_Gruppo("");

		// The rejection hypothesis must be non-null; if non-zero it replaces the default "0".
		int ipotesiRifiuto =  mnpGestRichDonorVirtDto.getIpotesiRifiuto().intValue();
		if(ipotesiRifiuto != 0)
		{
			aNotificaCCRMWEBCoop.setProgetti_Hoc(""+ipotesiRifiuto);
		}

		// Data_Cut_Over
		if("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare))
		{
			Date appDate = mnpGestRichDonorVirtDto.getDataCutOverCalc();
			aNotificaCCRMWEBCoop.setData_Cut_Over(DateUtils.toString(appDate, "yyyyMMdd"));
		}
		else
		{
			aNotificaCCRMWEBCoop.setData_Cut_Over("");
		}

		// Tipo Processo
		aNotificaCCRMWEBCoop.setTipo_Processo("V");
		// Business Consumer
		aNotificaCCRMWEBCoop.setBusiness_Consumer(0);
		// Flag Trasferimento Credito
		aNotificaCCRMWEBCoop.setFlagTrasferimentoCredito(mnpGestRichDonorVirtDto.getFlagTc());
		// Credito
		if( codice_evento.equals("04") || codice_evento.equals("04") )
		{
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO)richiestaDonorVirtualeBO.getTcRequest();
			MnpGestRichDonVirtTc mnpGestRichDonVirtTcDto = richiestaDonorVirtualeTcBO.getDTO();
			// Even for event "04", Credito is set only when the credit-transfer flag is "Y" in any
			// case. With any other flag value the field is left unset.
			if("Y".equalsIgnoreCase(aNotificaCCRMWEBCoop.getFlagTrasferimentoCredito()))
			{
				aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichDonVirtTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
			}
		}
		return aNotificaCCRMWEBCoop;

	}

	/**
	 * Builds the recipient-style record for an ESP virtual recipient request. The dual number
	 * comes from getUtenzaDual, and the operator from the donating operator code.
	 */
	private AbstractNotificaCCRM createRecipientVirtESPDTO(	RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception
	{

		NotificaCCRMWEBCoop aNotificaCCRMWEBCoop = null;
		String str = null;
		Date appo = null;
		String stringData = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


		MnpGestRichRecVirt  mnpGestRichRecVirtDto  = 	richiestaRecipientVirtualeBO.getDTO();

		aNotificaCCRMWEBCoop = new NotificaCCRMWEBCoop();

		//	Id_Richiesta 
		aNotificaCCRMWEBCoop.setId_Richiesta(mnpGestRichRecVirtDto.getIdRichiesta());
		//	Codice_Evento 
		aNotificaCCRMWEBCoop.setCodice_Evento(codice_evento);
		//	Numero_Telefonico_Olo
		String appNum = mnpGestRichRecVirtDto.getMsisdn();
		// The dual user number, when present, is reported as the phone number in place of the
		// msisdn, each stripped of its first two characters.
		String dualNum = mnpGestRichRecVirtDto.getUtenzaDual();
		if(dualNum == null)
		{
			aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(appNum.substring(2));
		}
		else
		{
			aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(dualNum.substring(2));						
		}

		//	Numero_Duale
		aNotificaCCRMWEBCoop.setNumero_Duale(null);					
		// Numero_Duale stays null unless a dual number exists and the event is "20". In that case
		// it holds the msisdn without its first two characters.
		if(dualNum != null  &&  aNotificaCCRMWEBCoop.getCodice_Evento().equalsIgnoreCase("20"))
		{
			aNotificaCCRMWEBCoop.setNumero_Duale(appNum.substring(2));
		}			
		//	Operatore
		aNotificaCCRMWEBCoop.setOperatore(mnpGestRichRecVirtDto.getCodiceOperatoreDonating());
		//	 Identificativo_Richiesta_Aom
		aNotificaCCRMWEBCoop.setIdentificativo_Richiesta_Aom(mnpGestRichRecVirtDto.getIdRichiesta());

		// Tipo_Richiesta
		if((mnpGestRichRecVirtDto.getUtenzaDual() != null) && (! (mnpGestRichRecVirtDto.getMsisdn().equalsIgnoreCase(mnpGestRichRecVirtDto.getUtenzaDual()))))
		{
			// Dual requires the dual number to be present and to differ from the msisdn ignoring
			// case.
			aNotificaCCRMWEBCoop.setTipo_Richiesta("Recipient Dual");
		}
		else
		{


			aNotificaCCRMWEBCoop.setTipo_Richiesta("Recipient Full");
		}


		//	Codice_Fiscale_Partita_Iva
		str = mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva();
		if(str != null)
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva(str);
		}  
		else
		{
			aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva("");
		}
		//	Tecnologia
		str = mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale();
		if(str.equals("D"))
		{
			aNotificaCCRMWEBCoop.setTecnologia("GSM");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTecnologia("TACS");
		}

		//	Tipologia_Utenza
		str = mnpGestRichRecVirtDto.getCodicePrePostPagato();
		if(str.equals("PRP"))
		{	
			aNotificaCCRMWEBCoop.setTipologia_Utenza("PREPAGATO");
		}
		else
		{
			aNotificaCCRMWEBCoop.setTipologia_Utenza("ABBONATO");
		}

		//	Data Validazione
		appo = mnpGestRichRecVirtDto.getDataValidazioneMax();
		stringData = sdf.format(appo);
		aNotificaCCRMWEBCoop.setData_Validazione(stringData);		

		// Iccd_Serial_Number
		aNotificaCCRMWEBCoop.setIccd_Serial_Number(mnpGestRichRecVirtDto.getIccidSerialNumber());

		//Stato	
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);


		// For stati 7 and 9, a stored rejection code is resolved to its description. Without one,
		// the caller's causale_rifiuto is used. If both are null, no causale is set at all, unlike
		// every other branch.
		if(mnpGestRichRecVirtDto.getStato().intValue() == 7 || mnpGestRichRecVirtDto.getStato().intValue() == 9){
			Long codice_causale = mnpGestRichRecVirtDto.getCodicerifiutovalidazione();
			if (codice_causale != null)
			{
				//Recupero la descrizione della causale
				MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
				MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(codice_causale);
				aNotificaCCRMWEBCoop.setCausale(mnpCausaleRifiuto.getCausale());		
			}
			else
			{
				// Reached only when no rejection code is stored, so the caller's value serves as a
				// fallback.
				if(causale_rifiuto != null)
				{
					aNotificaCCRMWEBCoop.setCausale(causale_rifiuto);		
				}
			}
		}
		else
		{
			aNotificaCCRMWEBCoop.setCausale("");
		}

		// Data_Modifica_Stato
		TimeZone tz = TimeZone.getTimeZone("ECT");
		if(tz != null)
		{
			sdf.setTimeZone(tz);
		}
		aNotificaCCRMWEBCoop.setData_Modifica_Stato(sdf.format(new java.util.Date()));
		// Note
		String _note = "+";
		if(_note.equalsIgnoreCase("+"))
		{
			_note="";
		}
		aNotificaCCRMWEBCoop.setNote(_note);
		// Progetti_Hoc
		aNotificaCCRMWEBCoop.setProgetti_Hoc("");
		// Codice_Gruppo
		aNotificaCCRMWEBCoop.setCodice_Gruppo("");

		// The same six states as the other recipient-style builders yield the calculated cut-over
		// date; any other state yields an empty string.
		if("VALIDATA".equals(stato_da_notificare) || "ATTESA EVASIONE".equals(stato_da_notificare) || "CESSATO PRESSO DONOR".equals(stato_da_notificare) || "ATTIVATO SU RETE TIM".equals(stato_da_notificare) || "CONFIGURATO TERZE PARTI".equals(stato_da_notificare) || "EVASA".equals(stato_da_notificare))
		{
			// Data Cut Over
			aNotificaCCRMWEBCoop.setData_Cut_Over(DateUtils.toString(mnpGestRichRecVirtDto.getDataCutOverCalc(), "yyyyMMdd"));
		}
		else
		{
			aNotificaCCRMWEBCoop.setData_Cut_Over("");
		}

		// Codice_Dealer 
		aNotificaCCRMWEBCoop.setCodice_Dealer(mnpGestRichRecVirtDto.getCodiceDealer());
		// Tipo_Processo
		aNotificaCCRMWEBCoop.setTipo_Processo("W");
		// Flag Trasferimento Credito
		aNotificaCCRMWEBCoop.setFlagTrasferimentoCredito(mnpGestRichRecVirtDto.getFlagTc());

		// Credito
		if( codice_evento.equals("13") || codice_evento.equals("13") )
		{
			// Credit only for event "13"; the TC request must be a RichiestaRecipientVirtualeTcBO.
			// Unlike the ESP donor builder, no flag check applies.
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO = (RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest();
			MnpGestRichRecVirtTc mnpGestRichRecVirtTcDto = richiestaRecipientVirtualeTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichRecVirtTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
		}


		return aNotificaCCRMWEBCoop;

	}

}
