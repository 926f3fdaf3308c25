/*
 * Builds the BitValidazioneOut record that reports a request cancelled during validation, choosing
 * how to build it from the request's macro process type. For type "D" it reloads the stored record
 * through BitDAO and overwrites only the rejection cause and the state. For type "W" it builds a
 * new record field by field from the virtual recipient DTO. Both paths set the state text
 * "ANNULLATA IN VALIDAZIONE" and the caller's causaleRifiuto, and any other type is refused with
 * UnsupportedProcessException.
 */
package mnp.systemcontroller.bit.format;

import java.text.SimpleDateFormat;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.dao.BitDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.CausaliRifiutoValidazione;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.bit.BitValidazioneOut;
import mnp.utility.Resources;

public class BitAnnulValOutFormatController 
{
    public BitAnnulValOutFormatController()
    {
        
    }
    /**
     * Dispatches on getMacroProcessType and casts the request to the BO class that type implies,
     * so a request whose type and class disagree fails with ClassCastException. The result can be
     * null when the donor record is not found.
     */
    public BitValidazioneOut getBitAnnulValOut(RequestIF request, String causaleRifiuto) throws Exception
    {
        BitValidazioneOut bitAnnullValOut = null;
        if(request.getMacroProcessType().equals("D"))
        {
             bitAnnullValOut = this.createBitAnnulValOutDonor((RichiestaDonorBO)request, causaleRifiuto);   
        }
        else if(request.getMacroProcessType().equals("W"))
        {
            bitAnnullValOut = this.createBitAnnulValOutRecVirt((RichiestaRecipientVirtualeBO)request, causaleRifiuto);
        }
        else
        {
            throw new UnsupportedProcessException("Processo non supportato:"+request.getMacroProcessType());
        }
        return bitAnnullValOut;
    }
    
    /**
     * Each call creates its own SimpleDateFormat instances, so no formatter is shared between
     * threads. The maximum validation date is written as a full timestamp and the cut-over date as
     * a day only. Group, additional and ad hoc project fields are always empty strings, and
     * category and subcategory come from Resources rather than from the request.
     */
    private BitValidazioneOut createBitAnnulValOutRecVirt(RichiestaRecipientVirtualeBO richRecVertBO, String causaleRifiuto )
    {
        SimpleDateFormat sdfDataOra = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd");
        MnpGestRichRecVirt richRecVirt = richRecVertBO.getDTO();
        BitValidazioneOut bitAnnullamento = new BitValidazioneOut();
        
       
        bitAnnullamento.setId_richiesta(richRecVirt.getIdRichiesta());
        
        
        bitAnnullamento.setTipo_utenza(richRecVirt.getCodicePrePostPagato());
       
        bitAnnullamento.setData_validazione_max(sdfDataOra.format(richRecVirt.getDataValidazioneMax()));
        bitAnnullamento.setNome_ot(richRecVirt.getNomeOt());
        bitAnnullamento.setCodice_operatore_donating(richRecVirt.getCodiceOperatoreDonating()); 
        bitAnnullamento.setCodice_fiscale_partita_iva(richRecVirt.getCodiceFiscalePartitaIva());
        
        bitAnnullamento.setCodice_gruppo("");
        bitAnnullamento.setMsisdn(richRecVirt.getMsisdn());
        bitAnnullamento.setAddizionale1("");
        bitAnnullamento.setAddizionale2("");
        
       
        bitAnnullamento.setIccid_serial_number(richRecVirt.getIccidSerialNumberCcrm());
        bitAnnullamento.setData_cut_over(sdfData.format(richRecVirt.getDataCutOverCalc()));
        bitAnnullamento.setNome(richRecVirt.getNomeCliente());
        bitAnnullamento.setCognome(richRecVirt.getCognomeCliente());
        bitAnnullamento.setRagione_sociale(richRecVirt.getRagioneSociale());
        
        
        bitAnnullamento.setTecnologia(richRecVirt.getCodiceAnalogicoDigitale());
        
        
        
        //default vuoto
        bitAnnullamento.setProgetto_ad_hoc("");
        bitAnnullamento.setSist_comp(richRecVirt.getSistComp());
        bitAnnullamento.setCategoria(Resources.getcategoria());
        bitAnnullamento.setSottocategoria(Resources.getsottocategoria());
        bitAnnullamento.setMarcaggio(richRecVirt.getMarcaggio());
        // The stored rejection hypothesis code is turned into its description through
        // CausaliRifiutoValidazione; intValue() throws NullPointerException if the DTO holds no
        // code.
        bitAnnullamento.setIpotesi_rifiuto(CausaliRifiutoValidazione.getDescrizioneCausale(richRecVirt.getIpotesiRifiuto().intValue()));
        bitAnnullamento.setCausale_scarto(causaleRifiuto);
        
        
        bitAnnullamento.setStato("ANNULLATA IN VALIDAZIONE");  
        bitAnnullamento.setCodiceOperatoreRecipient(richRecVirt.getCodiceOperatoreRecipient());
        bitAnnullamento.setFlagRiaccredito(richRecVirt.getFlagTc());
        return bitAnnullamento;
    }
    /**
     * Returns null, without error, when loadRichiestaBitOut finds no record for the request id;
     * otherwise every field except the cause and the state keeps its stored value.
     */
    private BitValidazioneOut createBitAnnulValOutDonor(RichiestaDonorBO donorBO, String causaleRifiuto) throws Exception
    {
        BitDAO bitDAO = new BitDAO();
        RichiestaDonor richDonr = donorBO.getDTO();
        BitValidazioneOut bitAnnullamento = bitDAO.loadRichiestaBitOut(richDonr.getId_richiesta());
        if(bitAnnullamento != null)
        {
            bitAnnullamento.setCausale_scarto(causaleRifiuto);
            bitAnnullamento.setStato("ANNULLATA IN VALIDAZIONE");
        }
        return bitAnnullamento;
    }
    
}
