/*
 * Builds the BitValidazioneOut record that reports a request as rejected at intake, tagged with
 * the caller's rejection reason. getBitRetentionOut picks the path from the macro-process type.
 * Donor requests reuse a row loaded through BitDAO by request id. Virtual recipient requests are
 * filled field by field from the request's DTO. Both paths end with the same rejection state and
 * the given reason in causale_scarto.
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

public class BitRetentionOutFormatController {


    public BitRetentionOutFormatController() {
        super();
    }
    
    /**
     * The request is cast without a check, so it must be an instance of the class that matches its
     * macro-process type; any other type value throws UnsupportedProcessException rather than
     * returning.
     */
    public BitValidazioneOut getBitRetentionOut(RequestIF request, String causaleRifiuto) throws Exception {
		
		BitValidazioneOut bitRetentionOut = null;
		
		// "D" = macroprocesso donor, "W" = macroprocesso recipient virtuale
		if (request.getMacroProcessType().equals("D")){			
			
			bitRetentionOut = createRetentionOutDonor((RichiestaDonorBO)request, causaleRifiuto);
			
		} else if (request.getMacroProcessType().equals("W")){
			
			bitRetentionOut = createBitRetentionOutRecVirt((RichiestaRecipientVirtualeBO)request, causaleRifiuto);
			
		} else {
			
			throw new UnsupportedProcessException("Processo non supportato:" 
												   + request.getMacroProcessType());
			
		}        

		return bitRetentionOut;
    }
    
	private BitValidazioneOut createBitRetentionOutRecVirt(RichiestaRecipientVirtualeBO richRecVertBO,
																							String causaleRifiuto) {

		// SimpleDateFormat is not thread-safe, so both formatters are created per call. The full
		// timestamp pattern is used for the max validation time and the date-only pattern for
		// cut-over.
		SimpleDateFormat sdfDataOra = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
		SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd");    		
		
		MnpGestRichRecVirt richRecVirt = richRecVertBO.getDTO();
		BitValidazioneOut bitRetention = new BitValidazioneOut();

		bitRetention.setId_richiesta(richRecVirt.getIdRichiesta());
		bitRetention.setTipo_utenza(richRecVirt.getCodicePrePostPagato());
		bitRetention.setData_validazione_max(sdfDataOra.format(richRecVirt.getDataValidazioneMax()));
		bitRetention.setNome_ot(richRecVirt.getNomeOt());
		bitRetention.setCodice_operatore_donating(richRecVirt.getCodiceOperatoreDonating());
		bitRetention.setCodice_fiscale_partita_iva(richRecVirt.getCodiceFiscalePartitaIva());
		// Group code, both additional fields and the ad hoc project are always sent as empty
		// strings on this path.
		bitRetention.setCodice_gruppo("");
		bitRetention.setMsisdn(richRecVirt.getMsisdn());
		bitRetention.setAddizionale1("");
		bitRetention.setAddizionale2("");
		bitRetention.setIccid_serial_number(richRecVirt.getIccidSerialNumberCcrm());
		bitRetention.setData_cut_over(sdfData.format(richRecVirt.getDataCutOverCalc()));
		bitRetention.setNome(richRecVirt.getNomeCliente());
		bitRetention.setCognome(richRecVirt.getCognomeCliente());
		bitRetention.setRagione_sociale(richRecVirt.getRagioneSociale());
		bitRetention.setTecnologia(richRecVirt.getCodiceAnalogicoDigitale());
		bitRetention.setProgetto_ad_hoc("");
		bitRetention.setSist_comp(richRecVirt.getSistComp());
		// Category and subcategory come from Resources rather than from the request.
		bitRetention.setCategoria(Resources.getcategoria());
		bitRetention.setSottocategoria(Resources.getsottocategoria());
		bitRetention.setMarcaggio(richRecVirt.getMarcaggio());
		// The stored rejection hypothesis code is turned into its description before it is set;
		// the caller's reason goes separately into causale_scarto.
		bitRetention.setIpotesi_rifiuto(CausaliRifiutoValidazione.getDescrizioneCausale(
															richRecVirt.getIpotesiRifiuto().intValue()));
		bitRetention.setCausale_scarto(causaleRifiuto);
		bitRetention.setStato("SCARTATA IN PRESA IN CARICO");
		
		return bitRetention;
	}
    
	private BitValidazioneOut createRetentionOutDonor(RichiestaDonorBO donorBO, 
														String causaleRifiuto) throws Exception {
		
		BitDAO bitDAO = new BitDAO();
		RichiestaDonor richDonr = donorBO.getDTO();    	
		
		// When no BIT row exists for the request id, null is returned as is and the reason and
		// state are not applied.
		BitValidazioneOut bitRetention = bitDAO.loadRichiestaBitOut(richDonr.getId_richiesta());
		if (bitRetention != null) {
			bitRetention.setCausale_scarto(causaleRifiuto);
			bitRetention.setStato("SCARTATA IN PRESA IN CARICO");		
		}
		
		return bitRetention;
	}

}
