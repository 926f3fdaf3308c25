/*
 * Builds MnpMvnoNotificaDonOut records for notifications sent toward the donor and converts them
 * to XML through getTracciato. The three formatDto overloads take a donor, virtual donor or
 * virtual recipient request and fill the same fields, differing only in which request fields they
 * read. Each one maps the internal event code to the outgoing event type first, then copies
 * identifiers, operator codes and the outcome reason, adds event-specific fields, and sets the
 * outcome code last. param must be a Hashtable carrying the keys "CAUSALE_ESITO" and "ESITO".
 */
package mnp.systemcontroller.mvno.formatcontroller;

import java.util.Date;
import java.util.Hashtable;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import mnp.objects.dao.RichiestaDonor;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.mvno.MvnoNotifyDonorOutXAO;

public class MvnoNotifyDonorOutFormatController extends FormatController {

	// codici esito del tracciato xml di notifica in uscita verso il donor
	public static final String CODICE_ESITO_OK = "00";
	/**
	 * Outcome codes set by setCodiceEsito: the application outcome "0" maps to the OK code and "1"
	 * to this KO code.
	 */
	public static final String CODICE_ESITO_KO = "01";
	
	//attributo da impostare all'interno dell'xml x scegliere il tipo di evento caso di notifica donor
	private static final String TIPO_EVENTO_DONOR_ACQUISIZIONE = "01";
	/**
	 * Type "02" is the only one that adds tipoUtenza, the validation date and, for "POP" users,
	 * the tax code.
	 */
	private static final String TIPO_EVENTO_DONOR_PRESAINCARICO = "02";
	private static final String TIPO_EVENTO_DONOR_CESSAZIONE = "03";
	private static final String TIPO_EVENTO_DONOR_ANNULLAMENTO = "04";
	private static final String TIPO_EVENTO_DONOR_CREDITO_TRASFERITO = "10";

    /**
     * Formats for the credit notification date and time on event 20: yyyyMMdd gives eight digits
     * with no separators, and HH:mm gives a 24-hour time.
     */
    private static final String DATA_TC_PATTERN = "yyyyMMdd";
    private static final String ORA_TC_PATTERN = "HH:mm";
	

	public MnpMvnoNotificaDonOut formatDto(int event, RichiestaDonorBO donorBO, Object param) throws Exception {
		RichiestaDonor request = donorBO.getDTO();
		MnpMvnoNotificaDonOut mvnoNotificaDonOut = new MnpMvnoNotificaDonOut();		
		
		// Computed first, so an unsupported event throws before any DTO field is set;
		// getCausaleEsito then fails on a param that is not a Hashtable.
		String tipoEvento = getTipoEventoNotificaFromEvent(event);
		String tipoUtenza = request.getCodice_pre_post_pagato();
		String causaleEsito = getCausaleEsito(param);
		
		mvnoNotificaDonOut.setEventoDbc(new Long(event));
		mvnoNotificaDonOut.setTipoEvento(tipoEvento);
		
		// Drops the first CCC_LENGTH characters of the MSISDN, a length inherited from
		// FormatController; an MSISDN shorter than that throws StringIndexOutOfBoundsException.
		mvnoNotificaDonOut.setNumeroTelefonoAom(request.getMsisdn().substring(CCC_LENGTH, request.getMsisdn().length()));
		// For a donor request the AOM request ID is the recipient request code, while
		// idRichiestaDbc below is the internal request ID; the virtual overloads use idRichiesta
		// for both.
		mvnoNotificaDonOut.setIdRichiestaAom(request.getCodice_richiesta_recipient());
		mvnoNotificaDonOut.setIccid(request.getIccd_serial_number());
		
		// The effective donating and recipient operator codes are used here, not the requested
		// ones.
		mvnoNotificaDonOut.setCodiceOperatoreDonating(request.getCodiceOperatoreDonEff());
		mvnoNotificaDonOut.setCodiceOperatoreRecipient(request.getCodiceOperatoreRecEff());
		
		mvnoNotificaDonOut.setCausaleEsito(causaleEsito);
		mvnoNotificaDonOut.setDataModificaStatoDbc(new Date());
		mvnoNotificaDonOut.setIdRichiestaDbc(request.getId_richiesta());
		mvnoNotificaDonOut.setBusinessId(request.getBusinessID());
		
		// valorizza il flag TC negli eventi per cui` e` prevista la valorizzazione
		if (event == 3)
			mvnoNotificaDonOut.setFlagTrasferimentoCredito(request.getFlagTC());
		
		// Event 3 also carries the credit transfer flag; event 20 reads the notification date from
		// the TC request, which must be a RichiestaDonorTcBO or the cast throws
		// ClassCastException.
		if (event == 20){
			Date dataNotificaRec = ((RichiestaDonorTcBO) donorBO.getTcRequest()).getDTO().getDataNotificaRecipient();
			mvnoNotificaDonOut.setDataNotificaCredito(DateUtils.toString(dataNotificaRec, DATA_TC_PATTERN));
			mvnoNotificaDonOut.setOraNotificaCredito(DateUtils.toString(dataNotificaRec, ORA_TC_PATTERN));	  
		}
		
		
		// tipoUtenza.equals runs for every event, so a null prepaid/postpaid code throws
		// NullPointerException; the tax code is added only for "POP" users on event type "02".
		if (tipoUtenza.equals("POP"))
			if ( tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO) ){
				mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodice_fiscale_partita_iva());
			}
		
		// The validation date is one working day before data_validazione_max, which
		// aggiungiGiorniLavorativi receives as a string; its result is parsed back with the
		// yyyy-MM-dd pattern.
		if (tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO)){
			
			mvnoNotificaDonOut.setTipoUtenza(tipoUtenza);
			
			String anteOperamPortRequestString = DateUtils.aggiungiGiorniLavorativi(request.getData_validazione_max(), -1); 
			mvnoNotificaDonOut.setDataValidazione(DateUtils.toDate(anteOperamPortRequestString, "yyyy-MM-dd"));
		}
			
		// reperisco ed imposto il codice esito
		setCodiceEsito(mvnoNotificaDonOut, getEsitoApp(param));
		return mvnoNotificaDonOut;
	}
	
	
	public MnpMvnoNotificaDonOut formatDto(int event, RichiestaDonorVirtualeBO donVirtBO, Object param) throws Exception {
		
		// Follows the same steps as the donor overload but reads the virtual donor DTO; here the
		// validation date is a Date, so it is first formatted as yyyy-MM-dd before the working-day
		// shift.
		MnpGestRichDonorVirt request = donVirtBO.getDTO();
		MnpMvnoNotificaDonOut mvnoNotificaDonOut = new MnpMvnoNotificaDonOut();		
		
		String tipoEvento = getTipoEventoNotificaFromEvent(event);
		String tipoUtenza = request.getCodicePrePostPagato();
		String causaleEsito = getCausaleEsito(param);
		
		mvnoNotificaDonOut.setEventoDbc(new Long(event));
		mvnoNotificaDonOut.setTipoEvento(tipoEvento);
		
		mvnoNotificaDonOut.setNumeroTelefonoAom(request.getMsisdn().substring(CCC_LENGTH, request.getMsisdn().length()));
		// idRichiesta fills both the AOM request ID and, below, the DBC request ID.
		mvnoNotificaDonOut.setIdRichiestaAom(request.getIdRichiesta());
		mvnoNotificaDonOut.setIccid(request.getIccidSerialNumber());
		
		mvnoNotificaDonOut.setCodiceOperatoreDonating(request.getCodiceOperatoreDonating());
		mvnoNotificaDonOut.setCodiceOperatoreRecipient(request.getCodiceOperatoreRecipient());
		
		mvnoNotificaDonOut.setCausaleEsito(causaleEsito);
		mvnoNotificaDonOut.setDataModificaStatoDbc(new Date());
		mvnoNotificaDonOut.setIdRichiestaDbc(request.getIdRichiesta());
		mvnoNotificaDonOut.setBusinessId(request.getBusinessId());
		
		// valorizza il flag TC negli eventi per cui` e` prevista la valorizzazione
		if (event == 3)
			mvnoNotificaDonOut.setFlagTrasferimentoCredito(request.getFlagTc());
		
		if (event == 20){
			// The TC request must be a RichiestaDonorVirtualeTcBO, otherwise the cast throws
			// ClassCastException.
			Date dataNotificaRec = ((RichiestaDonorVirtualeTcBO) donVirtBO.getTcRequest()).getDTO().getDataNotificaRecipient();
			mvnoNotificaDonOut.setDataNotificaCredito(DateUtils.toString(dataNotificaRec, DATA_TC_PATTERN));
			mvnoNotificaDonOut.setOraNotificaCredito(DateUtils.toString(dataNotificaRec, ORA_TC_PATTERN));	  
		}
			
		
		if (tipoUtenza.equals("POP"))
			// se notifica presa in carico si imposta anche il codice fiscale
			if ( tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO) ){
				mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());
			}
		
		if (tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO)){
			
			mvnoNotificaDonOut.setTipoUtenza(tipoUtenza);
			
			String anteOperamPortRequestString = DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(request.getDataValidazioneMax(), "yyyy-MM-dd"), -1); 
			mvnoNotificaDonOut.setDataValidazione(DateUtils.toDate(anteOperamPortRequestString, "yyyy-MM-dd"));
		}
			
		// reperisco ed imposto il codice esito
		setCodiceEsito(mvnoNotificaDonOut, getEsitoApp(param));
		return mvnoNotificaDonOut;
	}
	
	
	public MnpMvnoNotificaDonOut formatDto(int event, RichiestaRecipientVirtualeBO recVirtBO, Object param) throws Exception {
		
		// Virtual recipient requests are also reported with the donor notification layout, so the
		// same event mapping and outcome rules apply.
		MnpGestRichRecVirt request = recVirtBO.getDTO();
		MnpMvnoNotificaDonOut mvnoNotificaDonOut = new MnpMvnoNotificaDonOut();		
		
		String tipoEvento = getTipoEventoNotificaFromEvent(event);
		String tipoUtenza = request.getCodicePrePostPagato();
		String causaleEsito = getCausaleEsito(param);
		
		mvnoNotificaDonOut.setEventoDbc(new Long(event));
		mvnoNotificaDonOut.setTipoEvento(tipoEvento);
		
		mvnoNotificaDonOut.setNumeroTelefonoAom(request.getMsisdn().substring(CCC_LENGTH, request.getMsisdn().length()));
		mvnoNotificaDonOut.setIdRichiestaAom(request.getIdRichiesta());
		mvnoNotificaDonOut.setIccid(request.getIccidSerialNumber());
		
		mvnoNotificaDonOut.setCodiceOperatoreDonating(request.getCodiceOperatoreDonating());
		mvnoNotificaDonOut.setCodiceOperatoreRecipient(request.getCodiceOperatoreRecipient());
		
		mvnoNotificaDonOut.setCausaleEsito(causaleEsito);
		mvnoNotificaDonOut.setDataModificaStatoDbc(new Date());
		mvnoNotificaDonOut.setIdRichiestaDbc(request.getIdRichiesta());
		// The business ID comes from the donating-side field of the recipient request.
		mvnoNotificaDonOut.setBusinessId(request.getBusinessIdDonating());
		
		// valorizza il flag TC negli eventi per cui` e` prevista la valorizzazione
		if (event == 3)
			mvnoNotificaDonOut.setFlagTrasferimentoCredito(request.getFlagTc());
		
		if (event == 20){
			// For event 20 the TC request must be a RichiestaRecipientVirtualeTcBO, otherwise the
			// cast throws ClassCastException.
			Date dataNotificaRec = ((RichiestaRecipientVirtualeTcBO) recVirtBO.getTcRequest()).getDTO().getDataNotificaRecipient();
			mvnoNotificaDonOut.setDataNotificaCredito(DateUtils.toString(dataNotificaRec, DATA_TC_PATTERN));
			mvnoNotificaDonOut.setOraNotificaCredito(DateUtils.toString(dataNotificaRec, ORA_TC_PATTERN));	  
		}
		
		
		if (tipoUtenza.equals("POP"))
			
			// se notifica presa in carico si imposta anche il codice fiscale
			if ( tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO) ){
				mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());
			}
		
		if (tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO)){
			
			mvnoNotificaDonOut.setTipoUtenza(tipoUtenza);
			
			String anteOperamPortRequestString = DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(request.getDataValidazioneMax(), "yyyy-MM-dd"), -1); 
			mvnoNotificaDonOut.setDataValidazione(DateUtils.toDate(anteOperamPortRequestString, "yyyy-MM-dd"));
		}
			
		// reperisco ed imposto il codice esito
		setCodiceEsito(mvnoNotificaDonOut, getEsitoApp(param));
		return mvnoNotificaDonOut;
	}
	
	
	// determina il tipo di evento subentrato a partire dall'evento
	private String getTipoEventoNotificaFromEvent(int event){
		
		// Example: event 13 gives "04" and event 20 gives "10", while an event such as 6 throws
		// UnsupportedOperationException, so formatDto rejects it before filling any field.
		String result = null;
		
		switch(event){
			case 3:
				result = TIPO_EVENTO_DONOR_ACQUISIZIONE;
				break;
			case 4:
				result = TIPO_EVENTO_DONOR_PRESAINCARICO;
				break;
			case 5:
				result = TIPO_EVENTO_DONOR_CESSAZIONE;
				break;
			case 13:
				result = TIPO_EVENTO_DONOR_ANNULLAMENTO;
				break;	
			case 20:
			    result = TIPO_EVENTO_DONOR_CREDITO_TRASFERITO;	
				break;
			default:
				throw new UnsupportedOperationException("event:"+event+" non supportato per notifiche donor in uscita!");
		}
		
	  return result;
	}	

	/**
	 *  Formatta il DTO nel tracciato xml di uscita apposito x la notifica al donor di eventi
	 * 
	 * @param mvnoNotificaDonOut
	 * @return
	 */
	public String getTracciato(MnpMvnoNotificaDonOut mvnoNotificaDonOut) throws Exception{
	  // Serializes the filled DTO through MvnoNotifyDonorOutXAO; no field is checked here.
	  return MvnoNotifyDonorOutXAO.getXmlFromDTO(mvnoNotificaDonOut);
	}
	
	/**
	 *   Reperisce dalle parti accessorie di informazione collegate all'operazione
	 *    presente in input la causale di esito.
	 * 
	 * @param param Hashtable dei parametri applicativi
	 * @return causale presente a chiave "CAUSALE_ESITO", null se assente
	 */
	private String getCausaleEsito(Object param){
		// A param that is not a Hashtable throws ClassCastException and a null param throws
		// NullPointerException; an absent key yields null, which is stored as the reason.
		Hashtable table = (Hashtable)param;
		return (String)table.get("CAUSALE_ESITO");
	}
	
	/**
	 * Restituisce l'esito dell'operazione a livello application
	 * 	
	 * @param param
	 * @return
	 */
	private String getEsitoApp(Object param){
		// A missing ESITO key yields null, which setCodiceEsito then rejects with a
		// NullPointerException from equals.
		Hashtable table = (Hashtable)param;
		return (String)table.get("ESITO");
	}
	
	
	/**
	 *  Ricava il codice esito a partire dall' esito restituito dall' application (bo e processori)
	 *  reperibile all'interno di param a chiave "ESITO"
	 */
	private void setCodiceEsito(MnpMvnoNotificaDonOut donOut, String esitoApp) throws UnsupportedOperationException{
		
		// Only "0" and "1" are accepted: "0" sets "00", "1" sets "01", and e.g. "2" throws
		// UnsupportedOperationException. Because this is the last step of each formatDto, a
		// rejection means no DTO is returned even though every other field was already set.
		if (esitoApp.equals("0"))
			donOut.setCodiceEsito(CODICE_ESITO_OK);
		else if (esitoApp.equals("1"))
			donOut.setCodiceEsito(CODICE_ESITO_KO);
		else throw new UnsupportedOperationException("Esito contenuto nell'oggetto param sconosciuto!");
		
}
}
