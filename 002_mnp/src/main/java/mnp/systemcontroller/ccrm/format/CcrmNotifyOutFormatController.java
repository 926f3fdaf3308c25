/*
 * Builds the outbound CCRM notification record for a number-portability request. Two public entry
 * points read the request's macro process type code and hand it to one of four private builders.
 * Each builder reads the request's DTO and fills a fresh NotificaCCRM field by field, adding the
 * event code, the state to notify and the optional rejection reason passed in by the caller. The
 * builders share no state and create their own date formatters on every call. When the event code
 * marks credit recovery, the builder also loads the linked credit-transfer request and formats its
 * credit with the class's pattern constant.
 */
package mnp.systemcontroller.ccrm.format;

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
import mnp.objects.dao.ccrm.NotificaCCRM;
import mnp.utility.DateUtils;
import mnp.utility.Func;

/**
 * Declares no instance fields, so one instance can serve many requests. Each builder call
 * allocates its own SimpleDateFormat objects, which matters because SimpleDateFormat is not
 * thread-safe.
 */
public class CcrmNotifyOutFormatController extends AbstractCcrmNotifyOutFormatController{
	
	/**
	 * Entry point for macro type codes "D" and "W". The type code, not the Java class, picks the
	 * builder, so each cast assumes the code matches the concrete BO class; a mismatch surfaces as
	 * ClassCastException. Any other code, such as "R" or "V", is rejected.
	 */
	public AbstractNotificaCCRM getDonorRecipientVirtDTO(RequestIF request, String codice_evento, String Stato_da_notificare, String causale_rifiuto) throws Exception {

		AbstractNotificaCCRM ret = null;
		if(request.getMacroProcessType().equals("D")) {
			//Donor
			ret = createDonorDTO((RichiestaDonorBO)request, codice_evento, Stato_da_notificare, causale_rifiuto);
		}else if(request.getMacroProcessType().equals("W")) {
			//Recipient Virt			
			ret = createRecipientVirtDTO((RichiestaRecipientVirtualeBO)request, codice_evento, Stato_da_notificare, causale_rifiuto);
		}else {
			// The message carries the runtime class name, so the rejected request type can be
			// identified.
			throw new UnsupportedProcessException("Processo non supportato:" + request.getClass().getName());
		}
		
		return ret;
	}

	/**
	 * Counterpart of the method above for type codes "R" and "V". Requests of type "D" or "W"
	 * passed here throw UnsupportedProcessException, so callers must pick the entry point that
	 * matches the macro type.
	 */
	public AbstractNotificaCCRM getRecipientDonorVirtDTO(RequestIF request, String codice_evento, String Stato_da_notificare, String causale_rifiuto) throws Exception {

		AbstractNotificaCCRM ret = null;
		if(request.getMacroProcessType().equals("R")) {
			//Recipient
			ret = createRecipientDTO((RichiestaRecipientBO)request, codice_evento, Stato_da_notificare, causale_rifiuto);
		}else if(request.getMacroProcessType().equals("V")) {
			//Donor Virt			
			ret = createDonorVirtDTO((RichiestaDonorVirtualeBO)request, codice_evento, Stato_da_notificare, causale_rifiuto);
		}else {
			throw new UnsupportedProcessException("Processo non supportato:" + request.getClass().getName());
		}
		
		return ret;
	}

	
	/**
	 * Builds a donor notification from the RichiestaDonor DTO. Field order matters in two places:
	 * the note reads back the user type and tax code already stored on aNotificaCCRM, and the
	 * ipotesi rifiuto step must follow the ad hoc step because it overwrites Progetti_Hoc.
	 */
	private AbstractNotificaCCRM createDonorDTO(RichiestaDonorBO richiestaDonorBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception{	
			
			// sdf serves two fields. The validation date is formatted before setTimeZone is
			// called, so it uses the JVM default zone, while the status-change timestamp below
			// uses ECT. Moving the time zone line earlier would shift the validation date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Date-only pattern for the cut-over date. It is never given a time zone, so it
			// formats in the JVM default zone.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");

			NotificaCCRM aNotificaCCRM = new NotificaCCRM();
			
			RichiestaDonor richiestaDonorDto = richiestaDonorBO.getDTO();
			

                    // -- Identificativo Richiesta --
                    aNotificaCCRM.setId_Richiesta(richiestaDonorDto.getId_richiesta());

                    // -- Codice Evento --
                    aNotificaCCRM.setCodice_Evento(codice_evento);

                    // -- Numero Telefonico Olo --
                    String _numeroTelefonicoOlo = richiestaDonorDto.getMsisdn();
                    // Drops the first two characters of the MSISDN, so "AB123456" becomes
                    // "123456". The MSISDN must be non-null and at least two characters long, or
                    // substring throws.
                    aNotificaCCRM.setNumero_Telefonico_Olo(_numeroTelefonicoOlo.substring(2));

                    // -- Codice Operatore --
                    aNotificaCCRM.setOperatore("TIMG");

                    // -- Identificativo Richiesta AOM --
                    aNotificaCCRM.setIdentificativo_Richiesta_Aom(richiestaDonorDto.getId_richiesta());

                    // -- Tipo Richiesta --
                    aNotificaCCRM.setTipo_Richiesta("Donor");

                    // -- Codice Fiscale Partita Iva --
                    String _codFiscale_pIva = richiestaDonorDto.getCodice_fiscale_partita_iva();
                    // A missing tax code is sent as an empty string rather than null, and the note
                    // below reads this stored value.
                    if (_codFiscale_pIva != null) aNotificaCCRM.setCodice_Fiscale_Partita_Iva(_codFiscale_pIva);
                    else aNotificaCCRM.setCodice_Fiscale_Partita_Iva("");

                    // -- Tecnologia --
                    String codice_analogico_digitale = richiestaDonorDto.getCodice_analogico_digitale();
                    // The comparison ignores case and tolerates null: "d" maps to GSM, while null
                    // or any other code maps to TACS.
                    if ("D".equalsIgnoreCase(codice_analogico_digitale)) aNotificaCCRM.setTecnologia("GSM");
                    else aNotificaCCRM.setTecnologia("TACS");

                    // -- Tipologia Utenza --
                    String tipologiaUtenza = richiestaDonorDto.getCodice_pre_post_pagato();
                    // Only "PRP", in any case, means prepaid; null or any other code is reported
                    // as ABBONATO.
                    if ("PRP".equalsIgnoreCase(tipologiaUtenza)) aNotificaCCRM.setTipologia_Utenza("PREPAGATO");
                    else aNotificaCCRM.setTipologia_Utenza("ABBONATO");

                  // -- Data Validazione --
                  Date _dataValidazioneMax = richiestaDonorDto.getData_validazione_maxAsDate();
                  // sdf.format throws NullPointerException if the DTO holds no maximum validation
                  // date.
                  String dataValidazioneMax = sdf.format(_dataValidazioneMax);
                  aNotificaCCRM.setData_Validazione(dataValidazioneMax);
                    
                    // -- Iccd_serial_number --
                    aNotificaCCRM.setIccd_Serial_Number(richiestaDonorDto.getIccd_serial_number_ccrm());

                    // -- Stato --
                    aNotificaCCRM.setStato(stato_da_notificare);

                    // -- Causale --
                    if(causale_rifiuto!=null) {
                    	// An explicit rejection reason from the caller overrides whatever the
                    	// stored request holds.
                    	aNotificaCCRM.setCausale(causale_rifiuto);
                    }else {
                    	// Without a caller reason, only state 8 gets a looked-up reason; every
                    	// other state sends an empty string.
                    	if (richiestaDonorDto.getStato() == 8){
                    		int codice_causale = richiestaDonorDto.getCodicerifiutovalidazione();
                    		// A zero code means no validation rejection code is stored. In that
                    		// case setCausale is not called here, so the field keeps its initial
                    		// value.
                    		if (codice_causale != 0) {
                    			MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
                    			// Resolves the numeric code to its text through the
                    			// rejection-reason table. The int is widened into a Long key, so
                    			// code 12 looks up id 12L.
                    			MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(new Long(codice_causale));
                    			aNotificaCCRM.setCausale(Func.noNull(mnpCausaleRifiuto.getCausale()));
                    		}
                    	}else {
                    		aNotificaCCRM.setCausale("");
                    	}
                    }

                    // -- Data Modifica Stato --
                    TimeZone timeZone = TimeZone.getTimeZone("ECT"); //ECT == CET

                    // This runs after the validation date is formatted, so only the status-change
                    // timestamp uses this zone.
                    if(timeZone!=null) sdf.setTimeZone(timeZone);
                    // The status-change time is the moment this notification is built, not a time
                    // stored on the request.
                    aNotificaCCRM.setData_Modifica_Stato(sdf.format(new java.util.Date()));

                    // -- Note --
                    String note = Func.noNull(richiestaDonorDto.getNome_cliente()) + "+" + Func.noNull(richiestaDonorDto.getCognome_cliente()) + "+" + Func.noNull(richiestaDonorDto.getCodice_analogico_digitale()) + "+" +  Func.noNull(richiestaDonorDto.getAddizionale_1()) + "+" + Func.noNull(richiestaDonorDto.getAddizionale_2()) + "+" + Func.noNull(aNotificaCCRM.getTipologia_Utenza()) + "+" + Func.noNull(aNotificaCCRM.getCodice_Fiscale_Partita_Iva());
                    // The note joins seven fields with "+" in a fixed order: name, surname,
                    // technology code, the two additional fields, the user type text and the tax
                    // code. For example, name "A", surname "B", code "D", additional fields "1"
                    // and "2", prepaid and tax code "X" give "A+B+D+1+2+PREPAGATO+X".
                    aNotificaCCRM.setNote(note);

                    //Progetti HOC
                    int rAdHoc =  Integer.parseInt(richiestaDonorDto.getRichiestaadhoc());
                    // Both ad hoc flags are stored as strings and parsed here. A null or
                    // non-numeric value throws NumberFormatException and aborts the whole
                    // notification.
                    int rAdHocAom = Integer.parseInt(richiestaDonorDto.getRichiestaadhocaom());
                    // Either flag equal to 1 marks the request as ad hoc: Progetti_Hoc becomes "9"
                    // and the group code is copied. Otherwise Progetti_Hoc is "0" and the group
                    // code is empty.
                    if(rAdHoc==1 || rAdHocAom==1 ) {
                    	aNotificaCCRM.setProgetti_Hoc("9"); //Adhoc
                    	aNotificaCCRM.setCodice_Gruppo(richiestaDonorDto.getCodice_gruppo());
                    }else {
                    	aNotificaCCRM.setProgetti_Hoc("0");
                    	aNotificaCCRM.setCodice_Gruppo("");
                    }
                    
                    //Ipotesi Rifiuto
                    int ipotesiRifiuto = richiestaDonorDto.getIpotesi_rifiuto();
                    // A non-zero rejection hypothesis replaces Progetti_Hoc with its own number,
                    // even over the ad hoc "9". An ad hoc request with hypothesis 3 sends "3" and
                    // keeps its group code.
                    if (ipotesiRifiuto != 0){
                    	aNotificaCCRM.setProgetti_Hoc(""+ ipotesiRifiuto);
                    }
                    
                    //Data Cut Over
                    if("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare)) {
                    	// Only ACCETTATA and ESPLETATA carry the calculated cut-over date as
                    	// yyyyMMdd; any other state sends an empty string. In these two states a
                    	// null date makes format throw.
                    	Date dco = richiestaDonorDto.getData_cut_over_calcAsDate();
                      aNotificaCCRM.setData_Cut_Over(sdf1.format(dco));
                      
                    }else {
                    	aNotificaCCRM.setData_Cut_Over("");
                    }

                    //Tipo Processo
                    aNotificaCCRM.setTipo_Processo("D");
                    
                    //BusinessConsumer
                    aNotificaCCRM.setBusiness_Consumer(richiestaDonorDto.getBusiness_consumer());
                    
                    //FlagTC
                    //----- Trasferimento Credito -----
                    aNotificaCCRM.setFlagTrasferimentoCredito(richiestaDonorDto.getFlagTC());
                    
                    //----- Recupero Credito -----
                    if(codice_evento.equals("04") || 
                       codice_evento.equals("04")){
                    	// For event code "04" the linked credit-transfer request is loaded.
                    	// getTcRequest must return a RichiestaDonorTcBO here, and its credit is
                    	// rendered with IMPORTO_CREDITO_FORMAT. Other events leave the credit
                    	// field unset.
                    	RichiestaDonorTcBO richiestaDonorTcBO = (RichiestaDonorTcBO)richiestaDonorBO.getTcRequest();
                        MnpGestRichDonTc mnpGestRichDonTcDto = richiestaDonorTcBO.getDTO(); 
                		aNotificaCCRM.setCredito(formatFloat(mnpGestRichDonTcDto.getCredito(), IMPORTO_CREDITO_FORMAT));                    	
                    }
			
		return aNotificaCCRM;
	}

	
	/**
	 * Builds a recipient notification. Unlike the donor builder, it handles a dual number
	 * (msisdn_tim), takes the operator from the effective donor code, reads the dealer from the
	 * extended DTO and picks the cut-over date by the recipient operator code.
	 */
	private AbstractNotificaCCRM createRecipientDTO(RichiestaRecipientBO richiestaRecipientBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception{	
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
		NotificaCCRM aNotificaCCRM = new NotificaCCRM();
		
		RichiestaRecipient richiestaRecipientDto = richiestaRecipientBO.getDTO();
		
                
                // -- Identificativo Richiesta --
                aNotificaCCRM.setId_Richiesta(richiestaRecipientDto.getId_richiesta());

                // -- Codice Evento --
                aNotificaCCRM.setCodice_Evento(codice_evento);

                // -- Numero Telefonico Olo --
                String _numeroTelefonicoOlo = richiestaRecipientDto.getMsisdn();
                // When msisdn_tim is present it becomes the reported number instead of msisdn.
                // Either one loses its first two characters.
                String _numeroDuale = richiestaRecipientDto.getMsisdn_tim();
                if(_numeroDuale==null) aNotificaCCRM.setNumero_Telefonico_Olo(_numeroTelefonicoOlo.substring(2));
                else aNotificaCCRM.setNumero_Telefonico_Olo(_numeroDuale.substring(2));
                
                // -- Numero Telefonico Duale --
                aNotificaCCRM.setNumero_Duale(null);
                // The original MSISDN is sent as the dual number only for event "20" and only when
                // msisdn_tim exists. Otherwise the field stays null, as set just above.
                if((_numeroDuale!=null) && "20".equalsIgnoreCase(aNotificaCCRM.getCodice_Evento())) {
                	aNotificaCCRM.setNumero_Duale(_numeroTelefonicoOlo.substring(2));	
                }
                
                // -- Codice Operatore --
                aNotificaCCRM.setOperatore(richiestaRecipientDto.getCodiceOperatoreDonEff());

                // -- Identificativo Richiesta AOM --
                aNotificaCCRM.setIdentificativo_Richiesta_Aom(richiestaRecipientDto.getId_richiesta());

                // -- Tipo Richiesta --
                if((_numeroDuale!=null) && (!_numeroTelefonicoOlo.equalsIgnoreCase(_numeroDuale))) {
                	// The request is Dual only when msisdn_tim exists and differs from msisdn,
                	// ignoring case. Equal numbers, for example both "AB123", count as Full.
                	aNotificaCCRM.setTipo_Richiesta("Recipient Dual");
                } 
                else aNotificaCCRM.setTipo_Richiesta("Recipient Full");

                // -- Codice Fiscale Partita Iva --
                String _codFisc_pIva = richiestaRecipientDto.getCodice_fiscale_partita_iva();
                if (_codFisc_pIva != null) aNotificaCCRM.setCodice_Fiscale_Partita_Iva(_codFisc_pIva);
                else aNotificaCCRM.setCodice_Fiscale_Partita_Iva("");

                // -- Tecnologia --
                String codice_analogico_digitale = richiestaRecipientDto.getCodice_analogico_digitale();
                if ("D".equalsIgnoreCase(codice_analogico_digitale)) aNotificaCCRM.setTecnologia("GSM");
                else aNotificaCCRM.setTecnologia("TACS");

                // -- Tipologia Utenza --
                String tipologiaUtenza = richiestaRecipientDto.getCodice_pre_post_pagato();
                if ("PRP".equalsIgnoreCase(tipologiaUtenza)) aNotificaCCRM.setTipologia_Utenza("PREPAGATO");
                else aNotificaCCRM.setTipologia_Utenza("ABBONATO");

                // -- Data Validazione --
                Date _dataValidazioneMax = richiestaRecipientDto.getData_validazione_maxAsDate();
                // Same ordering as in the donor builder: this date is formatted in the JVM default
                // zone, before sdf is switched to ECT for the status-change step.
                String dataValidazioneMax = sdf.format(_dataValidazioneMax);
                aNotificaCCRM.setData_Validazione(dataValidazioneMax);

                // -- Iccd Serial Number --
                aNotificaCCRM.setIccd_Serial_Number(richiestaRecipientDto.getIccid_serial_number());

                // -- Stato --
                aNotificaCCRM.setStato(stato_da_notificare);

                // -- Causale --
                if(causale_rifiuto!=null){
                	aNotificaCCRM.setCausale(causale_rifiuto);
                }else {
                	// Without a caller reason, the text depends on the stored state: 5 uses the
                	// queueing reason, 7 and 9 use the validation rejection text, and any other
                	// state sends an empty string.
                	int stato = richiestaRecipientDto.getStato();
                	String causale = richiestaRecipientDto.getCausale_accodamento();
                	if (stato == 5){
                		// Three queueing descriptions, the ones CausaleAccodamento returns for
                		// codes 7, 8 and 3, are replaced by fixed discard texts. Any other
                		// description is sent unchanged. A null queueing reason in state 5 throws
                		// NullPointerException here.
                		if (causale.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(7))) 						causale = "Scartata per Waiting List";
                		else if (causale.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(8))) 		causale = "Scartata per Overflow";
                		else if (causale.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(3))) 	causale = "Scartata per manutenzione programmata";
                		aNotificaCCRM.setCausale(causale);
                	}else if (stato == 7 || stato == 9){
                		aNotificaCCRM.setCausale(richiestaRecipientDto.getCausale_rifiuto_validazione());
                	}else{
                		aNotificaCCRM.setCausale("");
                	}
                }

                // -- Data Modifica Stato --
                TimeZone tz = TimeZone.getTimeZone("ECT"); //ECT == CET
                if(tz!=null) sdf.setTimeZone(tz);
                aNotificaCCRM.setData_Modifica_Stato(sdf.format(new java.util.Date()));

                // -- Note --
                String _note = Func.noNull(richiestaRecipientDto.getAddizionale_1()) + "+" + Func.noNull(richiestaRecipientDto.getAddizionale_2());
                // A result of exactly "+" is sent as an empty note instead. Parts "X" and "Y" give
                // "X+Y".
                if (_note.equalsIgnoreCase("+")) _note = "";
                aNotificaCCRM.setNote(_note);
                
                //Progetti HOC (non gestiti per Recipient)
                aNotificaCCRM.setProgetti_Hoc("");
                
                //Codice Gruppo (non gestito)
                aNotificaCCRM.setCodice_Gruppo("");
                
                //Data Cut Over
                if("VALIDATA".equals(stato_da_notificare) || 
                   "ATTESA EVASIONE".equals(stato_da_notificare) || 
                   "CESSATO PRESSO DONOR".equals(stato_da_notificare) ||
                   "ATTIVATO SU RETE TIM".equals(stato_da_notificare) ||
                   "CONFIGURATO TERZE PARTI".equals(stato_da_notificare) ||
                   "EVASA".equals(stato_da_notificare)) {
                	// For the six listed states, the cut-over date source depends on the recipient
                	// operator. "TIMT", in any case, uses the calculated date; any other code,
                	// null included, uses the AOM date.
                	if("TIMT".equalsIgnoreCase(richiestaRecipientDto.getCodice_operatore_recipient())) {
                		Date dco = richiestaRecipientDto.getData_cut_over_calcAsDate();
                		aNotificaCCRM.setData_Cut_Over(sdf1.format(dco));
                	}else {
                		Date dco = richiestaRecipientDto.getData_cut_over_aomAsDate();
                		aNotificaCCRM.setData_Cut_Over(sdf1.format(dco));
                	}
                }else {
                    aNotificaCCRM.setData_Cut_Over("");
                }
                
                //Codice Dealer
                RichiestaRecipientExt richiestaRecipientExtDto = richiestaRecipientBO.getExtDTO();
                // getExtDTO must return a non-null object here, because the dealer code is read
                // from it for every recipient request.
                aNotificaCCRM.setCodice_Dealer(richiestaRecipientExtDto.getCodice_dealer());

                //Tipo Processo
                aNotificaCCRM.setTipo_Processo("R");
                
                //FlagTC
                //----- Trasferimento Credito -----
                aNotificaCCRM.setFlagTrasferimentoCredito(String.valueOf(richiestaRecipientDto.getFlagTC()));
                //----- Recupero Credito -----
                if(codice_evento.equals("13") ||
                   codice_evento.equals("13")){
                	// Event "13" triggers the credit recovery step for recipients, using the same
                	// credit pattern as the donor side.
                	RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO)richiestaRecipientBO.getTcRequest();
                    MnpGestRichRecTc mnpGestRichRecTcDto = richiestaRecipientTcBO.getDTO();                	
            		aNotificaCCRM.setCredito(formatFloat(mnpGestRichRecTcDto.getCredito(), IMPORTO_CREDITO_FORMAT));
                }                

		return aNotificaCCRM;
	}
	
	// Virtual Recipient
	private AbstractNotificaCCRM createRecipientVirtDTO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {
		
		// Builds the notification for a virtual recipient request (type "W") from an
		// MnpGestRichRecVirt DTO, with Tipo_Richiesta set to "Donor". The note keeps the donor's
		// seven-part layout, but both additional fields are empty and it uses the raw prepaid code
		// instead of its text.
		String valore = null;
		java.util.Date dataValidazioneMax = null;
		String stringData = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		NotificaCCRM aNotificaCCRM = new NotificaCCRM();
		MnpGestRichRecVirt mnpGestRichRecVirtDto = richiestaRecipientVirtualeBO.getDTO();
		
		//Id Richiesta
		aNotificaCCRM.setId_Richiesta(mnpGestRichRecVirtDto.getIdRichiesta());
		
		//Codice Evento
		aNotificaCCRM.setCodice_Evento(codice_evento);
		
		//Numero Telefonico Olo
		String appNum = mnpGestRichRecVirtDto.getMsisdn();
		// Same two-character trim as the donor builder, so a null or one-character MSISDN throws.
		aNotificaCCRM.setNumero_Telefonico_Olo(appNum.substring(2));
		
		//Codice Operatore
		aNotificaCCRM.setOperatore(mnpGestRichRecVirtDto.getCodiceOperatoreDonating());
		
		//Identificativo Richiesta Aom
		aNotificaCCRM.setIdentificativo_Richiesta_Aom(mnpGestRichRecVirtDto.getIdRichiesta());
		
		//Tipo Richiesta
		aNotificaCCRM.setTipo_Richiesta("Donor");
		
		//Codice Fiscale Partita Iva
		valore = mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva();
		if (valore != null) aNotificaCCRM.setCodice_Fiscale_Partita_Iva(valore);
		else aNotificaCCRM.setCodice_Fiscale_Partita_Iva("");
		
		//Tecnologia
		valore = mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale();
		// Here the comparison is case-sensitive and calls equals on the stored value. As a result
		// "d" maps to TACS, and a null code throws NullPointerException.
		if (valore.equals("D")) aNotificaCCRM.setTecnologia("GSM"); 
		else aNotificaCCRM.setTecnologia("TACS");
		
		//Tipo Utenza
		valore = mnpGestRichRecVirtDto.getCodicePrePostPagato();
		// Same case-sensitive rule for the prepaid code: only an exact "PRP" gives PREPAGATO, and
		// a null code throws.
		if (valore.equals("PRP")) aNotificaCCRM.setTipologia_Utenza("PREPAGATO");
		else aNotificaCCRM.setTipologia_Utenza("ABBONATO");
		
		//DataValidazione
		dataValidazioneMax = mnpGestRichRecVirtDto.getDataValidazioneMax();
		// As in the other builders, this date uses the JVM default zone, because sdf is switched
		// to ECT only later.
		stringData = sdf.format(dataValidazioneMax);
		aNotificaCCRM.setData_Validazione(stringData);
		
		//IccidSerialNumber
		aNotificaCCRM.setIccd_Serial_Number(mnpGestRichRecVirtDto.getIccidSerialNumberCcrm());
		
		//Stato
		aNotificaCCRM.setStato(stato_da_notificare);
		
		//Causale
		valore = "";
		// The rejection code is a nullable Long. Null skips the lookup and leaves the text empty.
		Long codice_causale = mnpGestRichRecVirtDto.getCodicerifiutovalidazione();
		if (codice_causale != null) {
			MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
			MnpCausaleRifiuto	mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(codice_causale);
			valore = mnpCausaleRifiuto.getCausale();
		}
		
		// Selezione causale in base allo stato della richiesta
		int stato = mnpGestRichRecVirtDto.getStato().intValue();
		// Here the stored state decides first. State 7 sends the looked-up text, state 9 sends the
		// caller's causale_rifiuto exactly as passed (null included), and any other state sends an
		// empty string. getStato must not be null because intValue is called on it.
		if (stato == 7) {
			aNotificaCCRM.setCausale(valore);
		} else if (stato == 9) {
			aNotificaCCRM.setCausale(causale_rifiuto);
		} else {
			aNotificaCCRM.setCausale("");
		}
		
		//DataModificaStato
		java.util.TimeZone tz = java.util.TimeZone.getTimeZone("ECT"); //ECT == CET
		if(tz != null) sdf.setTimeZone(tz);
		aNotificaCCRM.setData_Modifica_Stato(sdf.format(new java.util.Date()));
		
		//Note
		aNotificaCCRM.setNote(new StringBuffer().
									append(Func.noNull(mnpGestRichRecVirtDto.getNomeCliente())).append("+").
									append(Func.noNull(mnpGestRichRecVirtDto.getCognomeCliente())).append("+").
									append(Func.noNull(mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale())).append("+").
									append("").append("+").
				                    append("").append("+").
				                    append(Func.noNull(mnpGestRichRecVirtDto.getCodicePrePostPagato())).append("+").
									append(Func.noNull(mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva())).toString());
		
		//ProgettiHoc
		aNotificaCCRM.setProgetti_Hoc("0");
		
		//CodiceGruppo
		aNotificaCCRM.setCodice_Gruppo("");
		
		//IpotesiRifiuto
		int ipotesiRifiuto = mnpGestRichRecVirtDto.getIpotesiRifiuto().intValue();
		// As in the donor builder, a non-zero rejection hypothesis replaces the default "0".
		// getIpotesiRifiuto must not be null because intValue is called on it.
		if (ipotesiRifiuto != 0) {
			aNotificaCCRM.setProgetti_Hoc(new StringBuffer().append("").append(ipotesiRifiuto).toString());
		}
		
		//DataCutOver
		if("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare)) {
			// The cut-over date is formatted through DateUtils.toString with the yyyyMMdd pattern,
			// only for ACCETTATA and ESPLETATA.
			java.util.Date appDate = mnpGestRichRecVirtDto.getDataCutOverCalc();
			aNotificaCCRM.setData_Cut_Over(DateUtils.toString(appDate, "yyyyMMdd"));
		}else {
			aNotificaCCRM.setData_Cut_Over("");
		}
		
		//TipoProcesso
		aNotificaCCRM.setTipo_Processo("W");
		
		//Business Consumer
		aNotificaCCRM.setBusiness_Consumer(mnpGestRichRecVirtDto.getBusinessConsumer().intValue());
		
		//----- Trasferimento Credito -----
		aNotificaCCRM.setFlagTrasferimentoCredito(mnpGestRichRecVirtDto.getFlagTc());
		//----- Recupero Credito -----
		if(codice_evento.equals("04") ||
		   codice_evento.equals("04")){
			// For event "04" the credit comes from the linked virtual recipient credit-transfer
			// request. getTcRequest must supply it as a RichiestaRecipientVirtualeTcBO.
			RichiestaRecipientVirtualeTcBO richiestaRecVirtTcBO = (RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest();
			MnpGestRichRecVirtTc mnpGestRichRecVirtTcDto = richiestaRecVirtTcBO.getDTO();
			aNotificaCCRM.setCredito(formatFloat(mnpGestRichRecVirtTcDto.getCredito(), IMPORTO_CREDITO_FORMAT));
		}
		
		return aNotificaCCRM;
	}
	
	// Virtual Donor
	private AbstractNotificaCCRM createDonorVirtDTO(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO,String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {
		
		// Builds the notification for a virtual donor request (type "V"). Its dual-number,
		// request-type and cut-over rules follow the recipient builder, while the ad hoc project
		// and group code are always empty.
		String valore = null;
		java.util.Date dataValidazioneMax = null;
		String stringData = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		NotificaCCRM aNotificaCCRM = new NotificaCCRM();
		MnpGestRichDonorVirt mnpGestRichDonorVirtDto = richiestaDonorVirtualeBO.getDTO();
		
		//Id Richiesta
		aNotificaCCRM.setId_Richiesta(mnpGestRichDonorVirtDto.getIdRichiesta());
		
		//Codice Evento
		aNotificaCCRM.setCodice_Evento(codice_evento);
		
		//Numero Telefonico Olo e Numero Duale
		String appNum = mnpGestRichDonorVirtDto.getMsisdn();
		String dualNum = mnpGestRichDonorVirtDto.getMsisdnTim();
		// When msisdn_tim is present it replaces msisdn as the reported number. The original is
		// sent as the dual number only for event "20".
		if (dualNum == null) aNotificaCCRM.setNumero_Telefonico_Olo(appNum.substring(2));
		else aNotificaCCRM.setNumero_Telefonico_Olo(dualNum.substring(2));
		aNotificaCCRM.setNumero_Duale(null);
		if (dualNum != null &&
			aNotificaCCRM.getCodice_Evento().equalsIgnoreCase("20")) aNotificaCCRM.setNumero_Duale(appNum.substring(2));
		
		//Codice Operatore
		aNotificaCCRM.setOperatore(mnpGestRichDonorVirtDto.getCodiceOperatoreDonating());
		
		//Identificativo Richiesta Aom
		aNotificaCCRM.setIdentificativo_Richiesta_Aom(mnpGestRichDonorVirtDto.getIdRichiesta());
		
		//Tipo Richiesta
		if (mnpGestRichDonorVirtDto.getMsisdnTim() != null && !mnpGestRichDonorVirtDto.getMsisdn().equalsIgnoreCase(mnpGestRichDonorVirtDto.getMsisdnTim())) {
			// The same Dual rule as the recipient builder, read directly from the DTO: Dual only
			// when msisdn_tim exists and differs from msisdn, ignoring case.
			aNotificaCCRM.setTipo_Richiesta("Recipient Dual");	
		} else {
			aNotificaCCRM.setTipo_Richiesta("Recipient Full");	 
		}
		
		//Codice Fiscale Partita Iva
		valore = mnpGestRichDonorVirtDto.getCodiceFiscalePartitaIva();
		if (valore != null) aNotificaCCRM.setCodice_Fiscale_Partita_Iva(valore);
		else aNotificaCCRM.setCodice_Fiscale_Partita_Iva("");
		
		//Tecnologia
		valore = mnpGestRichDonorVirtDto.getCodiceAnalogicoDigitale();
		// Case-sensitive, as in the virtual recipient builder, so a null technology code throws
		// NullPointerException.
		if (valore.equals("D")) aNotificaCCRM.setTecnologia("GSM"); 
		else aNotificaCCRM.setTecnologia("TACS");
		
		//Tipo Utenza
		valore = mnpGestRichDonorVirtDto.getCodicePrePostPagato();
		if (valore.equals("PRP")) aNotificaCCRM.setTipologia_Utenza("PREPAGATO");
		else aNotificaCCRM.setTipologia_Utenza("ABBONATO");
		
		//DataValidazione
		dataValidazioneMax = mnpGestRichDonorVirtDto.getDataValidazioneMax();
		stringData = sdf.format(dataValidazioneMax);
		aNotificaCCRM.setData_Validazione(stringData);
		
		//IccidSerialNumber
		aNotificaCCRM.setIccd_Serial_Number(mnpGestRichDonorVirtDto.getIccidSerialNumber());
		
		//Stato
		aNotificaCCRM.setStato(stato_da_notificare);
		
		// Selezione causale in base allo stato della richiesta
		valore = mnpGestRichDonorVirtDto.getCausaleAccodamento();
		// States 7 and 9 both resolve the stored rejection code through the rejection-reason
		// table; every other state sends an empty string.
		if (mnpGestRichDonorVirtDto.getStato().intValue() == 7 || 
			mnpGestRichDonorVirtDto.getStato().intValue() == 9) {
			Long codice_causale = mnpGestRichDonorVirtDto.getCodicerifiutovalidazione();
			MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
			MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(codice_causale);
			aNotificaCCRM.setCausale(mnpCausaleRifiuto.getCausale());
		} else {
			aNotificaCCRM.setCausale("");
		}
		
		//DataModificaStato
		java.util.TimeZone tz = java.util.TimeZone.getTimeZone("ECT"); //ECT == CET
		if(tz != null) sdf.setTimeZone(tz);
		aNotificaCCRM.setData_Modifica_Stato(sdf.format(new java.util.Date()));
		
		//Note
		String _note = "+";
		if (_note.equalsIgnoreCase("+")) _note = "";
		// The note is always sent as an empty string for virtual donors.
		aNotificaCCRM.setNote(_note);
		
		//ProgettiHoc
		aNotificaCCRM.setProgetti_Hoc("");
		
		//CodiceGruppo
		aNotificaCCRM.setCodice_Gruppo("");
		
		//DataCutOver
		if("VALIDATA".equals(stato_da_notificare) || 
		   "ATTESA EVASIONE".equals(stato_da_notificare) ||
		   "CESSATO PRESSO DONOR".equals(stato_da_notificare) ||
		   "ATTIVATO SU RETE TIM".equals(stato_da_notificare) ||
		   "CONFIGURATO TERZE PARTI".equals(stato_da_notificare) ||
		   "EVASA".equals(stato_da_notificare)) {
			// Unlike the recipient builder, the cut-over date always comes from the calculated
			// date, whatever the recipient operator.
			aNotificaCCRM.setData_Cut_Over(DateUtils.toString(mnpGestRichDonorVirtDto.getDataCutOverCalc(),"yyyyMMdd"));
		}else {
			aNotificaCCRM.setData_Cut_Over("");
		}
		
		//Codice Dealer
		aNotificaCCRM.setCodice_Dealer(mnpGestRichDonorVirtDto.getCodiceDealer());
		
		//Tipo Processo
		aNotificaCCRM.setTipo_Processo("V");	
		
		//----- Trasferimento Credito -----
		aNotificaCCRM.setFlagTrasferimentoCredito(mnpGestRichDonorVirtDto.getFlagTc());
		//----- Recupero Credito -----
		if(codice_evento.equals("13") ||
		   codice_evento.equals("13")){
			// For event "13" the credit comes from the linked virtual donor credit-transfer
			// request, which getTcRequest must supply as a RichiestaDonorVirtualeTcBO.
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO)richiestaDonorVirtualeBO.getTcRequest();
			MnpGestRichDonVirtTc mnpGestRichDonVirtTcDto = richiestaDonorVirtualeTcBO.getDTO();
			aNotificaCCRM.setCredito(formatFloat(mnpGestRichDonVirtTcDto.getCredito(), IMPORTO_CREDITO_FORMAT));
		}
		
		return aNotificaCCRM;
	}	
	
    /**
     * Credit amount pattern passed to formatFloat. In DecimalFormat syntax it shows at least one
     * integer digit and two fraction digits, so 12.5 gives "12.50" and 0.5 gives "0.50".
     */
    private static final String IMPORTO_CREDITO_FORMAT = "####0.00";

}
