/*
 * Validates an incoming MSC activation request, given as a Hashtable of string fields, and builds
 * an AttivazioneConsumer that holds the trimmed values, a validity flag and a two-character
 * outcome code (esito). checkAttivazione is the entry point: it resets the shared state, then runs
 * the chk methods in a fixed order and skips every later check once one has failed, so the esito
 * left on the result is the code of the first failing check ("00" when all pass). The chk methods
 * share three instance fields: the result, the service type and the input table. Several of them
 * read values that earlier steps stored on the result, so they only work inside checkAttivazione
 * and in its order. Prefix checks look up the operator table through OloDAO.
 */
package mnp.systemcontroller.formatcontroller;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

import mnp.database.dao.OloDAO;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.proxy.CodiciErrore;

public class MscFormatController extends FormatController implements
		CodiciErrore {

	/**
	 * Result under construction; every chk method writes its failure code here, so
	 * checkAttivazione must set it before any chk method runs.
	 */
	AttivazioneConsumer attivazioneConsumerMSC = null;
	/**
	 * Service type read from "Tipo_servizio". When it equals RICRTABB or RICRTPRE (ignoring case),
	 * most checks switch to a separate rule set built around the TIMT operator instead of TIMG.
	 * Each checkAttivazione call overwrites this field and the other two, so one instance must not
	 * validate two requests at the same time.
	 */
	String TIPO_SERVIZIO_MSC = null;
	
	/**
	 * Raw request table; some checks read sibling fields from it directly, before those fields
	 * have been validated themselves.
	 */
	Hashtable tracciato=null;

	/**
	 * Accepts only the subsystem "MSC", ignoring case and surrounding spaces; a missing or
	 * different value gives esito 48.
	 */
	public boolean chkSubsys(String subsys) {
		if (isNull(subsys)) {
			this.attivazioneConsumerMSC.setEsito("48");
			return false;
		} else if (!subsys.trim().equalsIgnoreCase("MSC")) {
			this.attivazioneConsumerMSC.setEsito("48");
			return false;
		}else{
			return true;
		}

	}

	/**
	 * Donor operator rules depend on the service type. For RICRTABB/RICRTPRE only TIMT (any case)
	 * is accepted. For other types the code must pass the inherited donating-operator check and
	 * then the XML-content check. A missing code gives 34, a wrong operator 18 and bad XML content
	 * 32.
	 */
	public boolean chkCod_Oper_DonOk(String cod_oper_don) {
		if (isNull(cod_oper_don)) {
			this.attivazioneConsumerMSC.setEsito("34");
			return false;
		}else if(!(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE")) && !(checkCod_Op_DonatingKitAprile09(cod_oper_don) && !cod_oper_don.equals("TIMG"))){//TIMG non è accettato anche se checkCod_Op_DonatingKitAprile09 lo considera valido
			this.attivazioneConsumerMSC.setEsito("18");
			return false;
		}else if((TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE")) && !cod_oper_don.equalsIgnoreCase("TIMT")){
			this.attivazioneConsumerMSC.setEsito("18");
			return false;
		}else if(!(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE")) && !(isValidXMLData(cod_oper_don).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Optional field: if either the TIM prefix or the AOM prefix from the table is missing, the
	 * field passes with no further test. Otherwise the prefix must belong to the expected operator
	 * in the operator table (TIMT for RICRTABB/RICRTPRE, TIMG for the rest) or equal the AOM
	 * prefix, else 50. A non-numeric prefix gives 01.
	 */
	public boolean chkpre_tim(String sprefisso_tim) {
		String sprefisso_aom=(String)tracciato.get("sprefisso_aom");
		if(isNull(sprefisso_tim) || isNull(sprefisso_aom)){
			return true;
		}else if((TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))&&!(checkpre_olo(sprefisso_tim,"TIMT")||sprefisso_tim.equalsIgnoreCase(sprefisso_aom))){
			this.attivazioneConsumerMSC.setEsito("50");
			return false;
		}else if(!(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE")) && !(checkpre_olo(sprefisso_tim,"TIMG")||sprefisso_tim.equalsIgnoreCase(sprefisso_aom))){
			this.attivazioneConsumerMSC.setEsito("50");
			return false;
		}else if(!verifica_Num(sprefisso_tim.trim())){
			this.attivazioneConsumerMSC.setEsito("01");
			return false;
		}else
			return true;
	}
	
	/**
	 * Reads the TIM prefix that checkAttivazione stored, trimmed, so this check must run after the
	 * prefix step.
	 */
	public boolean chknum_tim(String snumero_tim) {
		
		String sprefisso_tim=this.attivazioneConsumerMSC.getPrefisso_TIM();
		String snumero_aom=(String) tracciato.get("snumero_aom");
		
		// Prefix and number must be both present or both missing; a prefix with no number, or a
		// number with no prefix, gives 49.
		if((isNull(sprefisso_tim)&&!isNull(snumero_tim))||(!isNull(sprefisso_tim)&&isNull(snumero_tim))){
			this.attivazioneConsumerMSC.setEsito("49");
			return false;
		}else if(isNull(snumero_tim)||isNull(snumero_aom)){
			return true;
		}else if((TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))){
			return true;
		}else if(!(checkpre_olo(sprefisso_tim,"TIMG")||snumero_tim.equalsIgnoreCase(snumero_aom))){
			this.attivazioneConsumerMSC.setEsito("02");
			return false;
		}else if(!verifica_Num(snumero_tim.trim())){
			this.attivazioneConsumerMSC.setEsito("02");
			return false;
		}else if(!(snumero_tim.trim().length()>=6 && snumero_tim.trim().length()<=10)){
			this.attivazioneConsumerMSC.setEsito("02");
			return false;
		}else
			return true;
		
	}
	
	/**
	 * The AOM prefix is mandatory (35). For RICRTABB/RICRTPRE it must be a TIMT prefix in the
	 * operator table; for other types it is looked up with an empty operator argument. A failed
	 * lookup or any non-digit content gives 03.
	 */
	public boolean chkpre_aom(String sprefisso_aom){
		
		String sprefisso_tim=this.attivazioneConsumerMSC.getPrefisso_TIM();
		
		if(isNull(sprefisso_aom)){
			this.attivazioneConsumerMSC.setEsito("35");
			return false;
		}else if((TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))&&!checkpre_olo(sprefisso_aom,"TIMT")){
			this.attivazioneConsumerMSC.setEsito("03");
			return false;
		}else if(!(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE")) && !checkpre_olo(sprefisso_aom.trim(),"")){
			this.attivazioneConsumerMSC.setEsito("03");
			return false;
		}else if(!verifica_Num(sprefisso_aom.trim())){
			this.attivazioneConsumerMSC.setEsito("03");
			return false;
		}else{
		return true;
		}
	}
	
	/**
	 * Mandatory AOM number (36) that must be 6 to 10 digits after trimming, else 04.
	 */
	public boolean chknum_aom(String snumero_aom){
		
		String snumero_tim=this.attivazioneConsumerMSC.getNumero_TIM();
		
		if (isNull(snumero_aom)) {
			this.attivazioneConsumerMSC.setEsito("36");
			return false;
		} else if (!verifica_Num(snumero_aom.trim())) {
			this.attivazioneConsumerMSC.setEsito("04");
			return false;
		} else if (!(snumero_aom.trim().length() >= 6 && snumero_aom.trim()
				.length() <= 10)) {
			this.attivazioneConsumerMSC.setEsito("04");
			return false;
		} else if ((TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))&&!snumero_tim.trim().equalsIgnoreCase(snumero_aom.trim())){
			this.attivazioneConsumerMSC.setEsito("02");
			return false;
		}else
			return true;
	
	}

	/**
	 * The pre/post-paid code is read from the raw table, because chk_cod_pre_post runs later; the
	 * table must therefore contain it. PRP requests require an ICCID (37). Any ICCID given must be
	 * digits only and at most 19 characters after trimming, so a 20-digit serial gives 05.
	 */
	public boolean chk_iccid_aom(String siccid_aom) {
		String scodice_tipo_servizio = (String) tracciato.get("scodice_tipo_servizio");
		if (scodice_tipo_servizio.equalsIgnoreCase("PRP")
				&& isNull(siccid_aom) ) {
			this.attivazioneConsumerMSC.setEsito("37");
			return false;
		} else if (!isNull(siccid_aom) &&(siccid_aom.trim().length() > 19 || !verifica_Num(siccid_aom.trim()))) {
			this.attivazioneConsumerMSC.setEsito("05");
			return false;
		}else
			return true;
	}

	/**
	 * Optional tax code; when present it must pass the XML-content check (32) and contain no
	 * apostrophe (19).
	 */
	public boolean chkcod_fisc(String scodice_fiscale) {

		if (!isNull(scodice_fiscale)) {
			if(!(isValidXMLData(scodice_fiscale).equalsIgnoreCase("OK"))){
				this.attivazioneConsumerMSC.setEsito("32");
				return false;
			} else if (is_in(scodice_fiscale, "'")) {
				this.attivazioneConsumerMSC.setEsito("19");
				return false;
			} else
				return true;
		} else
			return true;
	}

	/**
	 * A POP request with neither a tax code (read from the value stored by the previous step) nor
	 * a VAT number is rejected with 20. A VAT number that is present must pass the XML check (32)
	 * and contain no apostrophe (06).
	 */
	public boolean chk_piva(String spartita_iva) {
		String scodice_fiscale = this.attivazioneConsumerMSC.getCodice_fiscale();
		String scodice_pre_post = (String) tracciato.get("scodice_tipo_servizio");

		if (isNull(scodice_fiscale) && isNull(spartita_iva)
				&& scodice_pre_post.equalsIgnoreCase("POP")) {
			this.attivazioneConsumerMSC.setEsito("20");
			return false;
		} else if (isNull(spartita_iva)) {
			return true;
		} else if (!(isValidXMLData(spartita_iva).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		}else if (is_in(spartita_iva, "'")) {
			this.attivazioneConsumerMSC.setEsito("06");
			return false;
		}else	return true;
	}

	/**
	 * Mandatory (38), XML-safe (32), and POP or PRP ignoring case (07); verifica_PrePost does not
	 * trim, so the value is compared exactly as received.
	 */
	public boolean chk_cod_pre_post(String scodice_tipo_servizio) {

		if (isNull(scodice_tipo_servizio)) {
			this.attivazioneConsumerMSC.setEsito("38");
			return false;
		} else if (!(isValidXMLData(scodice_tipo_servizio).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		}else if (!verifica_PrePost(scodice_tipo_servizio)) {
			this.attivazioneConsumerMSC.setEsito("07");
			return false;
		} else
			return true;
	}

	/**
	 * The cut-over date may be omitted except for RICRTABB/RICRTPRE (39). When given it must be a
	 * real calendar date in yyyyMMdd, so "20090231" gives 08 because the parser is strict.
	 */
	public boolean chk_data_cut_over(String sdata_cut_over) {

		if (isNull(sdata_cut_over)) {
			if(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE")){
			this.attivazioneConsumerMSC.setEsito("39");
			return false;
			}
		} else if (!verifica_Data(sdata_cut_over.trim(), "yyyyMMdd")) {
			this.attivazioneConsumerMSC.setEsito("08");
			return false;
		}
		return true;
	}

	/**
	 * Surname is optional; only its XML content is checked (32), and chk_nome applies the same
	 * rule to the first name.
	 */
	public boolean chk_cognome(String scognome) {

		if(!isNull(scognome) && !(isValidXMLData(scognome).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		}else
			return true;
	}
	
	public boolean chk_nome(String snome) {

		if(!isNull(snome) && !(isValidXMLData(snome).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		}else
			return true;
	}

	/**
	 * Ties the company name to the personal names stored by the two previous steps. A company name
	 * with only one of the two names is rejected: 40 when the surname is missing, 41 when the
	 * first name is missing. A missing company name is accepted only when both names are present,
	 * otherwise 21. Inputs that get past these tests go on to the XML check on the company name.
	 */
	public boolean chk_ragione_sociale(String sragione_sociale) {

		String snome = this.attivazioneConsumerMSC.getNome();
		String scognome = this.attivazioneConsumerMSC.getCognome();
		if (isNull(scognome) && !isNull(snome) && !isNull(sragione_sociale)) {
			this.attivazioneConsumerMSC.setEsito("40");
			return false;
		} else if (!isNull(scognome) && isNull(snome) && !isNull(sragione_sociale)) {
			this.attivazioneConsumerMSC.setEsito("41");
			return false;
		} else if (!(!isNull(scognome) && !isNull(snome)) && isNull(sragione_sociale)) {
			this.attivazioneConsumerMSC.setEsito("21");
			return false;
		}else if(!(isValidXMLData(sragione_sociale).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		} else
			return true;
		}
	
	/**
	 * Document type is mandatory (42) and must be PA, PS or CI, ignoring case and padding (12).
	 */
	public boolean chk_tipo_documento(String stipo_documento) {

		if (isNull(stipo_documento)) {
			this.attivazioneConsumerMSC.setEsito("42");
			return false;
		} else if (!verifica_TipoDoc(stipo_documento.trim())) {
			this.attivazioneConsumerMSC.setEsito("12");
			return false;
		} else
			return true;

	}

	/**
	 * Mandatory (43), XML-safe (32) and free of apostrophes (13).
	 */
	public boolean chk_numero_documento(String snumero_documento) {

		if (isNull(snumero_documento)) {
			this.attivazioneConsumerMSC.setEsito("43");
			return false;
		} else if (!(isValidXMLData(snumero_documento).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		}else if (is_in(snumero_documento, "'")) {
			this.attivazioneConsumerMSC.setEsito("13");
			return false;
		} else
			return true;

	}

	/**
	 * Requires a 16-character timestamp in yyyyMMddHHmmssSS: 44 when missing, 14 when malformed.
	 * checkAttivazione later keeps only its first 14 characters.
	 */
	public boolean chk_data_richiesta_operazione(String sdata_richiesta_operazione) {

		if (isNull(sdata_richiesta_operazione)) {
			this.attivazioneConsumerMSC.setEsito("44");
			return false;
		} else if (!verifica_Data(sdata_richiesta_operazione.trim(),
				"yyyyMMddHHmmssSS")) {
			this.attivazioneConsumerMSC.setEsito("14");
			return false;
		} else
			return true;

	}

	/**
	 * Only presence is checked here (45); the value's content is tested in chk_tecnologia through
	 * verifica_TipoOper_Tecn.
	 */
	public boolean chk_tipo_operazione(String stipo_operazione) {
		if(isNull(stipo_operazione)){
			this.attivazioneConsumerMSC.setEsito("45");
			return false;
		}else
		return true;
	}

	/**
	 * Validates the technology against the operation type stored just before, so the
	 * operation-type step must come first. A missing value gives 46 and an unsupported pair gives
	 * 22.
	 */
	public boolean chk_tecnologia(String scodice_tecnologia) {

		String tecn = this.attivazioneConsumerMSC.getTipo_operazione();
		if (isNull(scodice_tecnologia)) {
			this.attivazioneConsumerMSC.setEsito("46");
			return false;
		} else if (!verifica_TipoOper_Tecn(tecn, scodice_tecnologia.trim())) {
			this.attivazioneConsumerMSC.setEsito("22");
			return false;
		} else
			return true;

	}
	
	/**
	 * Mandatory IMSI (47), XML-safe (32) and at most 15 characters after trimming (17); digits are
	 * not enforced.
	 */
	public boolean chk_imsi(String simsi) {

		if (isNull(simsi)) {
			this.attivazioneConsumerMSC.setEsito("47");
			return false;
		}else if(!(isValidXMLData(simsi).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		} else if (simsi.trim().length() > 15) {
			this.attivazioneConsumerMSC.setEsito("17");
			return false;
		} else
			return true;
			
	}
	
	/**
	 * Apart from the request date, each value read from the table is trimmed when stored, whether
	 * or not its check ran, so every key used below must be present.
	 */
	public AttivazioneConsumer checkAttivazione(Hashtable tracciato) {

		// A fresh result is made on each call; valido true and esito "00" stand for success unless
		// a check overrides them.
		attivazioneConsumerMSC = new AttivazioneConsumer();
		TIPO_SERVIZIO_MSC = (String) tracciato.get("Tipo_servizio");
		this.tracciato=tracciato;
		String sAppoggio = "";
		attivazioneConsumerMSC.setValido(true);
		attivazioneConsumerMSC.setEsito("00");
		attivazioneConsumerMSC.setIdReqObdenia((String)tracciato.get("transIdReq"));
		
		
		/**
		 * ATTENZIONE: l'ordine dei controlli è importante, alcuni controlli
		 * leggono valori impostati dai controlli precedenti
		 */

		// Check subsys
		sAppoggio = (String) tracciato.get("subsys");
		// subsys runs first. If it fails, esito stays 48, because every later step tests isValido
		// before running its check.
		if (!chkSubsys(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}

		// Check cod_opr_donating
		sAppoggio = (String) tracciato.get("scodice_opr_donating");
		if (attivazioneConsumerMSC.isValido() && !chkCod_Oper_DonOk(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		// The donor code is stored even when it failed, so the result carries every field whatever
		// its validity.
		attivazioneConsumerMSC.setCodice_donating(sAppoggio);
		
		//Check Prefisso_tim
		sAppoggio= (String)tracciato.get("sprefisso_tim");
		if(attivazioneConsumerMSC.isValido() && !chkpre_tim(sAppoggio))
			attivazioneConsumerMSC.setValido(false);
		// Must be stored before the number check, which reads it back through getPrefisso_TIM.
		attivazioneConsumerMSC.setPrefisso_TIM(sAppoggio.trim());
		
		// Check Numero_tim
		sAppoggio = (String) tracciato.get("snumero_tim");
		if (attivazioneConsumerMSC.isValido() && !chknum_tim(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		// chknum_aom reads this stored TIM number for the RICRTABB/RICRTPRE comparison.
		attivazioneConsumerMSC.setNumero_TIM(sAppoggio.trim());

		//Check Prefisso_aom
		sAppoggio = (String) tracciato.get("sprefisso_aom");
		if (attivazioneConsumerMSC.isValido() && !chkpre_aom(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setPrefisso_AOM(sAppoggio.trim());
		
		//Check Numero_aom
		sAppoggio =(String) tracciato.get("snumero_aom");
		if (attivazioneConsumerMSC.isValido() && !chknum_aom(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setNumero_AOM(sAppoggio.trim());

		// Check Iccid
		sAppoggio = (String) tracciato.get("sserial_number");
		if (attivazioneConsumerMSC.isValido() && !chk_iccid_aom(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setIccid_AOM(sAppoggio.trim());
		
		// Check cod_fiscale
		sAppoggio = (String) tracciato.get("scodice_fiscale");
		if (attivazioneConsumerMSC.isValido() && !chkcod_fisc(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		// chk_piva reads this stored tax code to decide the POP rule.
		attivazioneConsumerMSC.setCodice_fiscale(sAppoggio.trim());

		// Check P_iva
		sAppoggio = (String) tracciato.get("spartita_iva");
		if (attivazioneConsumerMSC.isValido() && !chk_piva(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setPartita_iva(sAppoggio.trim());

		// Check Pre_Post
		sAppoggio = (String) tracciato.get("scodice_tipo_servizio");
		if (attivazioneConsumerMSC.isValido() && !chk_cod_pre_post(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setCodice_pre_post_pagato(sAppoggio.trim());

		// Check Data cutover
		sAppoggio = (String) tracciato.get("sdata_cut_over");
		if (attivazioneConsumerMSC.isValido() && !chk_data_cut_over(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setData_cut_over(sAppoggio.trim());

		// Check lastname
		sAppoggio = (String) tracciato.get("scognome");
		if (attivazioneConsumerMSC.isValido()	&& !chk_cognome(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setCognome(sAppoggio.trim());
		
		// Check firstname
		sAppoggio = (String) tracciato.get("snome");
		if (attivazioneConsumerMSC.isValido()	&& !chk_nome(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		// Surname and first name are stored before chk_ragione_sociale, which reads both.
		attivazioneConsumerMSC.setNome(sAppoggio.trim());

		// Check Ragione sociale
		sAppoggio = (String) tracciato.get("sragione_sociale");
		if (attivazioneConsumerMSC.isValido()	&& !chk_ragione_sociale(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setDenominazione_societa(sAppoggio.trim());
	
		//Check tipo_documento
		sAppoggio= (String) tracciato.get("stipo_documento");
		if (attivazioneConsumerMSC.isValido()	&& !chk_tipo_documento(sAppoggio)) 
			attivazioneConsumerMSC.setValido(false);
		attivazioneConsumerMSC.setTipo_documento(sAppoggio.trim());

		//Check numero_documento
		sAppoggio=(String)tracciato.get("snumero_documento");
		if (attivazioneConsumerMSC.isValido() && !chk_numero_documento(sAppoggio))
				attivazioneConsumerMSC.setValido(false);
		attivazioneConsumerMSC.setNumero_documento(sAppoggio.trim());
		
		//Check Data_richiesta_operazione
		 sAppoggio=(String)tracciato.get("sdata_richiesta_operazione");
		 // Unlike the other fields, the request date is stored only when the result is still valid
		 // at this point. On success it is cut to its first 14 characters, so "2009041512300045"
		 // becomes "20090415123000".
		 if (attivazioneConsumerMSC.isValido() ) {
			if(!chk_data_richiesta_operazione(sAppoggio)){
				attivazioneConsumerMSC.setValido(false);
				attivazioneConsumerMSC.setData_richiesta_operazione(sAppoggio.trim());
				}else
					attivazioneConsumerMSC.setData_richiesta_operazione(sAppoggio.substring(0, 14).trim());
		 }
		
		//Check Tipo_operazione
		 sAppoggio=(String)tracciato.get("stipo_operazione");
		 if(attivazioneConsumerMSC.isValido() && !chk_tipo_operazione(sAppoggio))
			 attivazioneConsumerMSC.setValido(false);
		 // Stored before the technology check, which reads it through getTipo_operazione.
		 attivazioneConsumerMSC.setTipo_operazione(sAppoggio.trim());
		
		//Check tecnologia
		 sAppoggio= (String)tracciato.get("scodice_tecnologia");
		 if(attivazioneConsumerMSC.isValido() && !chk_tecnologia(sAppoggio))
			 attivazioneConsumerMSC.setValido(false);
		 attivazioneConsumerMSC.setTecnologia(sAppoggio.trim());
		
		//Check imsi
		 sAppoggio= (String)tracciato.get("simsi_carta_sim");
		 if(attivazioneConsumerMSC.isValido() && !chk_imsi(sAppoggio))
			 attivazioneConsumerMSC.setValido(false);
		 attivazioneConsumerMSC.setImsi(sAppoggio.trim());
				
		/*****************/
		/** CODICE DEALER**/
		/*****************/
		 sAppoggio = (String) tracciato.get("scodice_dealer");
		if (attivazioneConsumerMSC.isValido() && !chkCodiceDealer(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setCodice_dealer(sAppoggio.trim());

		/******************************/
		/** INFORMAZIONI PROFILO TARIFFARIO**/
		/******************************/
		sAppoggio = (String) tracciato.get("scod_profilo_tariffario");
		// The same XML-content test covers both the tariff code and its description.
		if (attivazioneConsumerMSC.isValido() && !chkProfiloTariffario(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setCod_ProfiloTariffario(sAppoggio.trim());		
		
		sAppoggio = (String) tracciato.get("sdesc_profilo_tariffario");
		if (attivazioneConsumerMSC.isValido() && !chkProfiloTariffario(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
		}
		attivazioneConsumerMSC.setDesc_ProfiloTariffario(sAppoggio.trim());
		
		/**************************/
		/** FLAG TRASFERIMENTO CREDITO **/
		/**************************/
		sAppoggio = (String) tracciato.get("flag_trasferimento_credito");
		// The caller assigns the esito for these two inherited checks: 55 for the credit-transfer
		// flag and 32 for the contract id.
		if (attivazioneConsumerMSC.isValido() && !verificaFlagTrasferimentoCredito(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);		
			attivazioneConsumerMSC.setEsito("55");
		}
		attivazioneConsumerMSC.setFlagTrasferimentoCredito(sAppoggio.trim());
		
		/**************************/
		/** id Contratto **/
		/**************************/
		sAppoggio = (String) tracciato.get("id_contratto");
		if (attivazioneConsumerMSC.isValido() && !verificaIdContratto(sAppoggio)) {
			attivazioneConsumerMSC.setValido(false);
			attivazioneConsumerMSC.setEsito("32");
		}
		attivazioneConsumerMSC.setIdContratto(sAppoggio.trim()); 
		
		return attivazioneConsumerMSC;

	}
	

	/**
	 * Looks up the prefix for the given operator in the operator table, using a new OloDAO on each
	 * call. Any exception is printed and treated as an invalid prefix, so callers cannot tell a
	 * database failure from a bad prefix.
	 */
	public boolean checkpre_olo(String prefix,String operatore) {
		OloDAO oloDAO = new OloDAO();
		try {
			if (oloDAO.isValidPrefix(prefix,operatore))
				return true;
			else
				return false;
		} catch (Exception e) {
			System.out.println("Problemi di connessione al db");
			return false;
		}
	}

	/**
	 * Strict parse: setLenient(false) rejects out-of-range fields such as month 13. Comparing the
	 * ParsePosition with the length rejects trailing text; for example, "20090415x" stops at index
	 * 8 of 9 and fails. Any exception, including one from a malformed pattern, also returns false.
	 */
	public boolean verifica_Data(String data, String format) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
			Date newdata = null;
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			newdata = sdf.parse(data, pos);
			if (newdata == null || pos.getIndex() != data.length())
				return false;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Exact match ignoring case, with no trimming.
	 */
	public boolean verifica_PrePost(String cod) {
		if (!(cod.equalsIgnoreCase("POP") || cod.equalsIgnoreCase("PRP"))) {
			return false;
		}
		return true;
	}

	public boolean verifica_TipoDoc(String tipodoc) {
		if (!(tipodoc.trim().equalsIgnoreCase("PA")
				|| tipodoc.trim().equalsIgnoreCase("PS") || tipodoc.trim()
				.equalsIgnoreCase("CI"))) {
			return false;
		}
		return true;
	}

	/**
	 * Allowed operation/technology pairs are MTG with 2 for RICRTABB/RICRTPRE, and ADN or FNP with
	 * 3 for every other service type; any other combination returns false.
	 */
	public boolean verifica_TipoOper_Tecn(String tipoOp, String tecn) {
		if(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE")){
			if(tipoOp.equalsIgnoreCase("MTG") && tecn.equalsIgnoreCase("2")){
				return true;
			}
		}else {
			if (tipoOp.equalsIgnoreCase("ADN") && tecn.equalsIgnoreCase("3")) {
				return true;
			}

			if (tipoOp.equalsIgnoreCase("FNP") && tecn.equalsIgnoreCase("3")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Optional dealer code; when present, its trimmed value must pass the XML check, else 32.
	 */
	private final boolean chkCodiceDealer(String codDealer) {
		
		if(!isNull(codDealer) && !(isValidXMLData(codDealer.trim()).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		}else 
			return true;
	}

	/**
	 * Used for both the tariff code and its description: optional, but when present it must pass
	 * the XML check, else 32.
	 */
	private boolean chkProfiloTariffario(String info_profilo){
		
		if(!isNull(info_profilo) && !(isValidXMLData(info_profilo.trim()).equalsIgnoreCase("OK"))){
			this.attivazioneConsumerMSC.setEsito("32");
			return false;
		}else 
			return true;
		
	}
}
