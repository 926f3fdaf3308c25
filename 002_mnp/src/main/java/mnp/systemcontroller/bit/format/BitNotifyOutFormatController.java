/*
 * Builds the Bit_Out_Rec notification record for a request, choosing the builder from the macro
 * process type and the notification details from BITMap.getInfoNotifica. For type "R" the
 * recipient data is reloaded through RichiestaRecipientDAO, and the state and file type are
 * derived from the stored state. For type "V" the record is filled from the virtual donor DTO, and
 * the rejection cause text is looked up by its code. In both paths a shipping type of "08" adds
 * the credit amount and the credit notification time and date from the request's TC companion.
 */
package mnp.systemcontroller.bit.format;

import java.text.SimpleDateFormat;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.BITMap;
import mnp.objects.BITMapInfo;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.bit.Bit_Out_Rec;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;

public class BitNotifyOutFormatController extends FormatController
{
    /**
     * Date-only pattern, used here for the credit notification date; it is paired with
     * ORA_EFF_VAL_FORMAT, which formats the time of the same instant.
     */
    public static final String DATA_ORA_EFF_VAL_FORMAT = "yyyyMMdd";
    public static final String ORA_EFF_VAL_FORMAT = "HH:mm";
    protected static final String BLANK_STRING = "";
    /**
     * Credit amount pattern passed to the inherited formatFloat on the recipient path; the donor
     * virtual path does not use it.
     */
    private static final String IMPORTO_CREDITO_FORMAT ="####0.00";

    /**
     * @param request
     * @param tipoNotifica
     * @param nomeFile
     * @return il record da notificare al BIT
     */
    public Bit_Out_Rec getBitOutRecDTO(RequestIF request, int tipoNotifica, String nomeFile) throws Exception
    {
        // Both branches resolve BITMapInfo from tipoNotifica before casting, and any type other
        // than "R" or "V" throws UnsupportedProcessException. Each record built gets da_scodare 1
        // and a fresh unique id.
        Bit_Out_Rec bitOutRec = null;
        
        
        if(request.getMacroProcessType().equals("R"))
        {
            //flusso recipient
            BITMapInfo bitMapInfo =  BITMap.getInfoNotifica(tipoNotifica);
            bitOutRec = this.createRecipientDTO((RichiestaRecipientBO)request,nomeFile, bitMapInfo);

        }
        else if(request.getMacroProcessType().equals("V"))
        {
            //flusso donor_virt
            BITMapInfo bitMapInfo =  BITMap.getInfoNotifica(tipoNotifica);
            bitOutRec = this.createDonorVirtDTO((RichiestaDonorVirtualeBO)request, bitMapInfo);
        }
        else
        {
            throw new UnsupportedProcessException("Processo non supportato:"+request.getMacroProcessType());
        }
        
        return bitOutRec;

        
    }
    
    private Bit_Out_Rec createRecipientDTO(RichiestaRecipientBO richiesta, String nomeFile, BITMapInfo bitMapInfo) throws Exception
    {
        String id_richiesta = richiesta.getDTO().getId_richiesta();
        RichiestaRecipientDAO richiestaRecDAO = null;
        Bit_Out_Rec bitOutRec = null;
        richiestaRecDAO = new RichiestaRecipientDAO();
        // The request is reloaded from the database rather than taken from the BO's DTO. A null
        // result means there is nothing to notify and is passed back to the caller as null.
        RichiestaRecipient richiestaRec = richiestaRecDAO.loadDaNotificareBITByid_req(id_richiesta);
        if(richiestaRec==null)
        {
            return null;
        }
        bitOutRec = new Bit_Out_Rec();
        bitOutRec.setCausale_rifiuto(richiestaRec.getCausale_rifiuto_validazione());
        bitOutRec.setData_cut_over(richiestaRec.getData_cut_over_aom());
        bitOutRec.setData_ora_effettiva_validazione(richiestaRec.getData_validazione_eff());
        bitOutRec.setId_richiesta(richiestaRec.getCodice_richiesta_bit());
        // A stored state of 17 is reported with the description of state 9; every other state uses
        // its own stored description.
        if(richiestaRec.getStato() == 17)
        {
            bitOutRec.setStato_richiesta(StatoRichiestaRec.getStatoDescr(9));
        }
        else
        {
            bitOutRec.setStato_richiesta(richiestaRec.getDescr_stato());    
        }
        
        bitOutRec.setId_richiesta_dbc(richiestaRec.getId_richiesta());
        // The file type is chosen by precedence. State 14 gives 3 even when the donating operator
        // is "TIMT". That operator code, compared ignoring case, gives 2, and anything else gives
        // 1.
        if(richiestaRec.getStato()==14 )
        {
            bitOutRec.setTipo_file(3);
        }else if(richiestaRec.getCodice_operatore_donating().equalsIgnoreCase("TIMT"))
        {
            bitOutRec.setTipo_file(2);
        }else
        {
            bitOutRec.setTipo_file(1);
        }
        
        // A null file name becomes an empty string, so the record field is never null.
        if(nomeFile != null)
            bitOutRec.setNome_File_TP(nomeFile);
        else
            bitOutRec.setNome_File_TP(BLANK_STRING);

        bitOutRec.setDa_scodare(1);
        bitOutRec.setUnique_id(Func.createUniqueID());
        bitOutRec.setTipo_spedizione(bitMapInfo.getTipoSpedizione());
        // Only shipping type "08" carries credit data, and the TC companion is cast to
        // RichiestaRecipientTcBO. With flag TC "Y" the credit is formatted with
        // IMPORTO_CREDITO_FORMAT, and the notification time and date are split from one timestamp.
        // Otherwise the credit is "0" and both time fields are empty.
        if(bitMapInfo.getTipoSpedizione().equals("08"))
        {
            RichiestaRecipientTcBO donTc = (RichiestaRecipientTcBO)richiesta.getTcRequest();
            if(richiesta.getDTO().getFlagTC().equals("Y"))
            {
                //	Credito decimale
                bitOutRec.setCredito(formatFloat(donTc.getDTO().getCredito(),IMPORTO_CREDITO_FORMAT));
                bitOutRec.setOra_notifica_credito(DateUtils.toString(donTc.getDTO().getDataNotificaRecipient(),ORA_EFF_VAL_FORMAT));
                bitOutRec.setData_notifica_credito(DateUtils.toString(donTc.getDTO().getDataNotificaRecipient(),DATA_ORA_EFF_VAL_FORMAT));
            }
            else
            {
                bitOutRec.setCredito("0");                
                bitOutRec.setOra_notifica_credito("");
                bitOutRec.setData_notifica_credito("");
            }
        }

        return bitOutRec;

    }
    
    /**
     * Fills the record directly from the virtual donor DTO, always with file type 1 and an empty
     * file name. The state text comes from BITMapInfo rather than the DTO, and the effective
     * validation field is taken from the maximum validation date.
     */
    private Bit_Out_Rec createDonorVirtDTO(RichiestaDonorVirtualeBO donorVirtBO, BITMapInfo bitMapInfo) throws Exception
    {
        SimpleDateFormat sdfDataOra = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd");
        MnpGestRichDonorVirt richDonVirt = donorVirtBO.getDTO();
        Bit_Out_Rec bitOutRec = new Bit_Out_Rec();
        
        
        
        // Without a rejection code the cause stays an empty string; with a code, the text is read
        // from MnpCausaleRifiuto.
        Long codice_causale = richDonVirt.getCodicerifiutovalidazione();
        String causaleRifiuto = "";
        if(codice_causale != null)
        {
            MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
            MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(codice_causale);
            causaleRifiuto = mnpCausaleRifiuto.getCausale();
        }
        bitOutRec.setCausale_rifiuto(causaleRifiuto);
        bitOutRec.setData_cut_over(sdfData.format(richDonVirt.getDataCutOverCalc()));
        bitOutRec.setData_ora_effettiva_validazione(sdfDataOra.format(richDonVirt.getDataValidazioneMax()));
        bitOutRec.setId_richiesta(richDonVirt.getCodiceRichiestaBit());
        bitOutRec.setStato_richiesta(bitMapInfo.getStatoDaNotificare());
        bitOutRec.setId_richiesta_dbc(richDonVirt.getIdRichiesta());
        bitOutRec.setTipo_file(1);
        bitOutRec.setNome_File_TP(BLANK_STRING);
        bitOutRec.setDa_scodare(1);
        bitOutRec.setUnique_id(Func.createUniqueID());
        bitOutRec.setTipo_spedizione(bitMapInfo.getTipoSpedizione());
        
        // For shipping type "08" the credit is written with Float.toString instead of the fixed
        // pattern, so 12.5 becomes "12.5" and 3 becomes "3.0". No flag TC check is made on this
        // path.
        if(bitMapInfo.getTipoSpedizione().equals("08"))
        {
            RichiestaDonorVirtualeTcBO donTc = (RichiestaDonorVirtualeTcBO)donorVirtBO.getTcRequest();
            float f = donTc.getDTO().getCredito(); 
            bitOutRec.setCredito(new Float(f).toString());
            bitOutRec.setOra_notifica_credito(DateUtils.toString(donTc.getDTO().getDataNotificaRecipient(),ORA_EFF_VAL_FORMAT));
            bitOutRec.setData_notifica_credito(DateUtils.toString(donTc.getDTO().getDataNotificaRecipient(),DATA_ORA_EFF_VAL_FORMAT));
        }
        
        
        return bitOutRec;
    }
}
