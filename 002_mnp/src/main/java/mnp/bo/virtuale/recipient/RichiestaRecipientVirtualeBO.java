/*
 * Builds and wraps the request record for a virtual-operator porting where this side is the
 * recipient, and holds an optional credit-transfer (TC) sub-request for it. A request comes from
 * one of three sources: it is loaded by id, it wraps an existing record, or it is built from an
 * incoming MVNO porting-in record or an MSP COOP message. When built, the dates, MSISDN, customer
 * data and flags are filled in, and the record is installed as this object's DTO. A helper from
 * RecipientVirtualeNotifierFactory then marks it. createTcRequest and getTcRequest create or
 * lazily load the linked RichiestaRecipientVirtualeTcBO and keep it in one field.
 */
package mnp.bo.virtuale.recipient;

import mnp.utility.DateUtils;

import java.util.Date;

import mnp.bo.RequestTcIF;
import mnp.controller.IccidController;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.recipient.AbstractRecipientVirtualeHelper;
import mnp.manager.virtuale.recipient.RecipientVirtualeNotifierFactory;
import mnp.manager.virtuale.recipient.RichiestaRecipientVirtualeManager;
import mnp.objects.DateEvent;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.OperatoreDonatingInterno;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.dao.sistemiConsumer.msp.MspCoopDTO;
import mnp.utility.CodiceAnalogicoDigitale;
import mnp.utility.Func;
import mnp.utility.UUIDHelper;
import mnp.utility.date.RecipientDateManager;

public class RichiestaRecipientVirtualeBO extends RichiestaRecipientVirtualeManager  {

    /**
     * Cached TC sub-request. createTcRequest sets it only when the flag TC is "Y", and
     * getTcRequest loads it on first use. It stays null until one of those succeeds.
     */
    protected RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO;
    
    public RichiestaRecipientVirtualeBO(String idRichiesta){
        MnpGestRichRecVirt richiestaDonorVirt = new MnpGestRichRecVirt();
        MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
        // The record looked up by id becomes the DTO as returned, with no null check here.
        richiestaDonorVirt = dao.findById(idRichiesta);
        setDTO(richiestaDonorVirt);
    }
    
    public RichiestaRecipientVirtualeBO(MnpGestRichRecVirt dto){
        setDTO(dto);
    }
    
    /**
     * Builds a new request from a porting-in record. The order of steps matters: the MSISDN and
     * the pre/post-paid code must be set before the ICCID check and the client-type lookup that
     * read them back from the DTO.
     */
    public RichiestaRecipientVirtualeBO(MnpMvnoPortingIn record) throws Exception {
        MnpGestRichRecVirt richiesta = new MnpGestRichRecVirt();

        Date data_cut_over_calc = null;
        Date data_validazione_max = null;
        Date dataRicezione  = new Date();
        
        try{
        
            // Event id 64 and the receipt time (now) drive both the maximum validation date and
            // the calculated cut-over date. The MSP constructor uses 63 instead.
            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(64);
            dateEvent.setDataRicezioneRichiesta( dataRicezione );
            dateEvent.setInputDate(dataRicezione);
            data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
            data_cut_over_calc = RecipientDateManager.getDateCutOverCalc( dateEvent );
        
            richiesta.setStato(new Long(1L));
            
            richiesta.setDataCutOverCalc(data_cut_over_calc);
            richiesta.setDataValidazioneMax(data_validazione_max);
            richiesta.setDataricezionerichiesta( dataRicezione );
            
            richiesta.setCodiceOperatoreRecipient(record.getCodiceRecipient());
            richiesta.setCodiceOperatoreDonating(record.getCodiceDonating());
        
            // The MSISDN is "39", then the AOM prefix, then the number. For example, prefix "333"
            // and number "1234567" give "393331234567". A null part is appended as the text
            // "null".
            richiesta.setMsisdn(new StringBuffer().append("39").append(record.getPrefissoAom()).append(record.getNumeroTelefonoAom()).toString());
            
            String codice_fiscale_partita_iva = "";
            // The tax code is preferred. Only when it is null or empty is the VAT number stored
            // instead, and that may itself be null.
            if ((record.getCodiceFiscale() == null) || (record.getCodiceFiscale().length() == 0))
                codice_fiscale_partita_iva = record.getPartitaIva(); else
                    codice_fiscale_partita_iva = record.getCodiceFiscale();
            
                    richiesta.setCodiceFiscalePartitaIva(codice_fiscale_partita_iva);

                    richiesta.setCodicePrePostPagato(record.getTipoUtenza());

                    String codice_analogico_digitale = "D";
                    richiesta.setCodiceAnalogicoDigitale( codice_analogico_digitale );
                    
                    Date data_cut_over = record.getDataCutOver();
                    // A cut-over date supplied by the record wins. Otherwise the calculated one
                    // from the date manager is used.
                    if (data_cut_over != null)
                        richiesta.setDataCutOver(data_cut_over);
                    else
                        richiesta.setDataCutOver(data_cut_over_calc);
                    
                    richiesta.setNomeCliente(record.getNome());
                    richiesta.setCognomeCliente(record.getCognome());
                    richiesta.setRagioneSociale(record.getRagioneSociale());
                    richiesta.setTipoDocumento(record.getTipoDocumento());
                    richiesta.setNumeroDocumento(record.getNumeroDocumento());
                    richiesta.setImsi(record.getImsi());
                    richiesta.setIccidSerialNumber(record.getIccidAom());
                    richiesta.setTipoCliente("CO");
                    richiesta.setProfiloRete( record.getProfiloRete() );
                    
                    richiesta.setBusinessIdDonating( UUIDHelper.generateBusinessID() );
                    
                    // Reads the ICCID and pre/post-paid code already stored on the request, so
                    // both setters above must run first.
                    richiesta.setIccidSerialNumberCcrm( IccidController.checkRequestIccid( richiesta.getIccidSerialNumber(), richiesta.getCodicePrePostPagato() ) );
 
                    
                    // The recipient business id is copied from the incoming record, while the
                    // donating one is freshly generated just above.
                    richiesta.setBusinessIdRecipient( record.getBusinessId() );
                    
                    richiesta.setBusinessConsumer( new Long( 0L ));
                    richiesta.setTipoPortingOut(new Long(0L));
                    richiesta.setIpotesiRifiuto(new Long(0));
                    
                    
                    MNP_tipo_clienti mnp_tipo_clienti = null;
                    // The lookup is by the MSISDN built above. If no client type is found,
                    // mnp_tipo_clienti stays null and is passed as null to the factory and the
                    // helper.
                    MnpTipoClienti tipoClienti = Func.loadTipoUtenza( richiesta.getMsisdn() );
                    if( tipoClienti != null ) {
                        mnp_tipo_clienti = new MNP_tipo_clienti(tipoClienti, richiesta);
                    }
                    
                    
                    // The flag ESP is 1 only when the donating code equals the COOP donating
                    // constant, and 0 otherwise.
                    if( OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals( record.getCodiceDonating() )) {
                        richiesta.setFlagEsp(1L);
                    } else {
                        richiesta.setFlagEsp(0L);
                    }
                    richiesta.setFlagTc(record.getFlagTc());
                    // The DTO is installed before the factory receives this object, so the BO
                    // handed over already carries the fully built request.
                    setDTO(richiesta);

                    AbstractRecipientVirtualeHelper helper = RecipientVirtualeNotifierFactory.getInstance( this, mnp_tipo_clienti ).getHelper();
                    helper.marcaRichiesta(richiesta, mnp_tipo_clienti);
                    
        }catch(Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    
    
    /**
     * Builds a new request from an MSP message. The cast to MspCoopDTO throws ClassCastException
     * for any other subtype, and that is rethrown by the catch below.
     */
    public RichiestaRecipientVirtualeBO(AbstractMspDTO aDto) throws Exception {
        MnpGestRichRecVirt richiesta = new MnpGestRichRecVirt();
        MspCoopDTO record = (MspCoopDTO) aDto;
        Date data_cut_over_calc = null;
        Date data_validazione_max = null;
        Date dataRicezione  = new Date();
        try{

            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(63);
            dateEvent.setDataRicezioneRichiesta( dataRicezione );
            dateEvent.setInputDate(dataRicezione);
            data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
            data_cut_over_calc = RecipientDateManager.getDateCutOverCalc( dateEvent );

            richiesta.setStato(new Long(1L));

            richiesta.setDataCutOverCalc(data_cut_over_calc);
            richiesta.setDataValidazioneMax(data_validazione_max);
            richiesta.setDataricezionerichiesta( dataRicezione );
            // The recipient code is fixed to "COOP" here instead of being read from the message.
            richiesta.setCodiceOperatoreRecipient( "COOP" );
            richiesta.setCodiceOperatoreDonating(record.getCodice_donating());

            richiesta.setMsisdn(new StringBuffer().append("39").append(record.getPrefisso_AOM()).append(record.getNumero_AOM()).toString());

            String codice_fiscale_partita_iva = "";
            if ((record.getCodice_fiscale() == null) || (record.getCodice_fiscale().length() == 0))
                codice_fiscale_partita_iva = record.getPartita_iva(); else
                    codice_fiscale_partita_iva = record.getCodice_fiscale();

                    richiesta.setCodiceFiscalePartitaIva(codice_fiscale_partita_iva);

                    richiesta.setCodicePrePostPagato(record.getCodice_pre_post_pagato());

                    // The technology field is converted to the database's analog/digital code
                    // rather than hard-coded to "D" as in the porting-in path.
                    String codice_analogico_digitale = CodiceAnalogicoDigitale.fromSidMsptoDBC(record.getTecnologia());
                    richiesta.setCodiceAnalogicoDigitale( codice_analogico_digitale );

                    richiesta.setIdreqObdenia( record.getIdReqObdenia() );
                    
                    String dco = record.getData_cut_over();
                    // A present cut-over string is parsed as an eight-digit year-month-day value.
                    // A parse failure propagates through the catch. When the string is absent, the
                    // calculated date is used.
                    if (dco != null)
                        richiesta.setDataCutOver( DateUtils.toDate(dco, "yyyyMMdd" ));
                    else
                        richiesta.setDataCutOver(data_cut_over_calc);

                    richiesta.setNomeCliente(record.getNome());
                    richiesta.setCognomeCliente(record.getCognome());
                    richiesta.setRagioneSociale(record.getDenominazione_societa());
                    richiesta.setTipoDocumento(record.getTipo_documento());
                    richiesta.setNumeroDocumento(record.getNumero_documento());
                    richiesta.setImsi(record.getImsi());
                    richiesta.setIccidSerialNumber(record.getIccid_AOM());
                    richiesta.setTipoCliente("CO");
                    // The network profile is fixed to "FITT" rather than taken from the message.
                    richiesta.setProfiloRete( "FITT" );
                    
                    richiesta.setIccidSerialNumberCcrm( IccidController.checkRequestIccid( richiesta.getIccidSerialNumber(), richiesta.getCodicePrePostPagato() ) );
                    richiesta.setBusinessConsumer( new Long( 0L ));
                    richiesta.setTipoPortingOut(new Long(0L));
                    richiesta.setIpotesiRifiuto(new Long(0));


                    MNP_tipo_clienti mnp_tipo_clienti = null;
                    MnpTipoClienti tipoClienti = Func.loadTipoUtenza( richiesta.getMsisdn() );
                    if( tipoClienti != null ) {
                        mnp_tipo_clienti = new MNP_tipo_clienti(tipoClienti, richiesta);
                    }


                    // On this path the flag ESP is always 1, with no check on the donating code.
                    richiesta.setFlagEsp(1L);

                    setDTO(richiesta);

                    AbstractRecipientVirtualeHelper helper = RecipientVirtualeNotifierFactory.getInstance( this, mnp_tipo_clienti ).getHelper();
                    helper.marcaRichiesta(richiesta, mnp_tipo_clienti);
                    // The dealer code and flag TC are written to the request after the helper has
                    // marked it.
                    richiesta.setCodiceDealer(record.getCodice_dealer());
                    richiesta.setFlagTc(record.getFlagTrasferimentoCredito());

        }catch(Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
    
    
    /**
     * Picks a helper again from the current DTO and client type on each call, then marks the
     * stored request. A null client type is passed through as is.
     */
    public void marcaRichiesta(MNP_tipo_clienti mnp_tipo_clienti){
        AbstractRecipientVirtualeHelper helper = RecipientVirtualeNotifierFactory.getInstance( this, mnp_tipo_clienti ).getHelper();
        helper.marcaRichiesta(getDTO(), mnp_tipo_clienti);
    }
    
    /**
     * A TC sub-request is created only when the request's flag TC is exactly "Y". Any other value,
     * including null, just writes a log line with code 9999. The new TC object's constructor
     * itself advances its state and sends the notification. nomeFileXmlTc is not read.
     */
    public void createTcRequest( float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String nomeFileXmlTc, ProcessLogger log) throws UnsupportedOperationException, Exception {
        
        
        if( "Y".equals( richiestaRecipientVirt.getFlagTc())) {
            richiestaRecipientVirtualeTcBO = new RichiestaRecipientVirtualeTcBO( this, credito, dataNotificaRecipient, verificaCreditoAnomalo, log );
        } else {
            log.write( "9999", "RICHIESTA DI TRASFERIMENTO CREDITO NON CREATA PERCHE' FLAG_TC=N ");
        }
    }
    
    
    /**
     * Returns the cached TC sub-request when one exists. Otherwise it loads it by this request's
     * id and caches it. The loading constructor throws NonExistantRequestException when no TC
     * record exists, and the field then stays null.
     */
    public RequestTcIF getTcRequest() throws NonExistantRequestException, Exception  {
        
        if( richiestaRecipientVirtualeTcBO != null ) {
            return richiestaRecipientVirtualeTcBO;
        }
        richiestaRecipientVirtualeTcBO = new RichiestaRecipientVirtualeTcBO( this );
        
        return richiestaRecipientVirtualeTcBO;
        
    }
    
    
}
