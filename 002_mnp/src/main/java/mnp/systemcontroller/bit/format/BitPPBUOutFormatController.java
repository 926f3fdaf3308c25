/*
 * Builds the MnpBitPpbuOutRec for an event notification and renders it as XML text through BitXAO.
 * The two getBitPPBUNotifica overloads fill the same fields, one from a virtual donor request and
 * one from a recipient request. Both take the shipping type and the state text from
 * BITMap.getInfoNotifica for the event code. Callers build the record first and then pass it to
 * getTracciato. Credit data is added only when the shipping type is "10", and it is read from the
 * request's TC companion.
 */
package mnp.systemcontroller.bit.format;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpBitPpbuOutRec;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.objects.BITMap;
import mnp.objects.BITMapInfo;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.BitXAO;

public class BitPPBUOutFormatController extends FormatController
{
    /**
     * Patterns for DateUtils.toString: a full timestamp for the validation date, a day only for
     * the cut-over date, and a compact date plus hour:minute for the credit notification.
     */
    private static final String DATA_ORA_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATA_CTO_PATTERN = "yyyy-MM-dd";
    private static final String DATA_TC_PATTERN = "yyyyMMdd";
    private static final String ORA_TC_PATTERN = "HH:mm";
    /**
     * Credit amount pattern handed to the inherited formatFloat by both overloads.
     */
    private static final String IMPORTO_CREDITO_FORMAT ="####0.00";

    public BitPPBUOutFormatController()
    {
        super();
    }

    /**
     * @param eventoDbc
     * @param richiestaDonorVirtualeBO
     * @return MnpBitPpbuOutRec
     */
    public MnpBitPpbuOutRec getBitPPBUNotifica(int eventoDbc, RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) throws Exception
    {
        // il MnpBitPpbuOutRec ritornato contiene le informazioni nel formato giusto
        // per essere passato all'xao corrispondente
        MnpBitPpbuOutRec aMnpBitPpbuOutRec = new MnpBitPpbuOutRec();
        // The event code sets both the shipping type and the state text, and it is also stored in
        // the record as a Long.
        BITMapInfo bitMapInfo = BITMap.getInfoNotifica(eventoDbc);

        MnpGestRichDonorVirt mnpGestRichDonorVirt = richiestaDonorVirtualeBO.getDTO();

        aMnpBitPpbuOutRec.setTipoSpedizione(bitMapInfo.getTipoSpedizione());
        aMnpBitPpbuOutRec.setIdRichiestaDbc(mnpGestRichDonorVirt.getIdRichiesta());
        // msisdn
        aMnpBitPpbuOutRec.setMsisdn(mnpGestRichDonorVirt.getMsisdn());
        // cod fiscale/partita iva
        aMnpBitPpbuOutRec.setCodfiscalePiva(mnpGestRichDonorVirt.getCodiceFiscalePartitaIva());
        // cod pofilo tariffario
        aMnpBitPpbuOutRec.setCodiceProfiloTariffario(mnpGestRichDonorVirt.getCodProfiloTariffario());
        // descr profilo tariffario
        aMnpBitPpbuOutRec.setDescProfiloTariffario(mnpGestRichDonorVirt.getDescProfiloTariffario());
        // stato richiesta
        aMnpBitPpbuOutRec.setStatoRichiesta(bitMapInfo.getStatoDaNotificare());
        // evento dbc
        aMnpBitPpbuOutRec.setEventoDbc(new Long(eventoDbc));

        // causale rifiuto validazione da mapptare...
        if (mnpGestRichDonorVirt.getIpotesiRifiuto().intValue() != 0) // 0 vuol dire che non c'e' specificato il rifiuto validazione
        {
            // An ipotesiRifiuto of 0 means no rejection, so the cause is left unset. Any other
            // value is looked up by its code, and the cause can still end up null if no row
            // matches. A null ipotesiRifiuto throws on intValue() in the test above.
            aMnpBitPpbuOutRec.setCausaleRifiuto(this.getCausaleRifiutoValidazione(mnpGestRichDonorVirt.getIpotesiRifiuto().intValue()));
        }
        //data ora validazione
        aMnpBitPpbuOutRec.setDataOraEffettivaValidazione(
        DateUtils.toString(mnpGestRichDonorVirt.getDataValidazioneEff(), DATA_ORA_PATTERN));
        // data cuto over
        aMnpBitPpbuOutRec.setDataCutOver(DateUtils.toString(mnpGestRichDonorVirt.getDataCutOver(), DATA_CTO_PATTERN));
        // flag tc
        aMnpBitPpbuOutRec.setFlagRiaccredito(mnpGestRichDonorVirt.getFlagTc());
        // codice operatore donating

        aMnpBitPpbuOutRec.setCodiceDonating(mnpGestRichDonorVirt.getCodiceOperatoreDonating());
        // dati del credito
        if (bitMapInfo.getTipoSpedizione().equals("10"))
        {
            // The TC companion is cast to RichiestaDonorVirtualeTcBO, and its single notification
            // timestamp is split into a date field and an hour:minute field.
            RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO =
                (RichiestaDonorVirtualeTcBO)richiestaDonorVirtualeBO.getTcRequest();
            MnpGestRichDonVirtTc mnpGestRichDonVirtTc = richiestaDonorVirtualeTcBO.getDTO();

            aMnpBitPpbuOutRec.setCredito(formatFloat(mnpGestRichDonVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));
            aMnpBitPpbuOutRec.setDataNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(),
                DATA_TC_PATTERN));
            aMnpBitPpbuOutRec.setOraNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(),
                ORA_TC_PATTERN));
        }

        return aMnpBitPpbuOutRec;
    }

    /**
     * @param eventoDbc
     * @param richiestaRecipientBO
     * @return MnpBitPpbuOutRec
     */
    public MnpBitPpbuOutRec getBitPPBUNotifica(int eventoDbc, RichiestaRecipientBO richiestaRecipientBO) throws Exception
    {
        // il MnpBitPpbuOutRec ritornato contiene le informazioni nel formato giusto
        // per essere passato all'xao corrispondente
        MnpBitPpbuOutRec aMnpBitPpbuOutRec = new MnpBitPpbuOutRec();
        BITMapInfo bitMapInfo = BITMap.getInfoNotifica(eventoDbc);

        // Both DTOs are needed here: the tariff profile code and description come from the
        // extended DTO, and every other field comes from the base DTO.
        RichiestaRecipient richiestaRecipient = richiestaRecipientBO.getDTO();
        RichiestaRecipientExt richiestaRecipientExt = richiestaRecipientBO.getExtDTO();

        aMnpBitPpbuOutRec.setTipoSpedizione(bitMapInfo.getTipoSpedizione());
        // The cause and the effective validation date are copied as already stored, without the
        // lookup or date formatting that the donor virtual overload applies. The donating code
        // here is the effective donating operator.
        aMnpBitPpbuOutRec.setIdRichiestaDbc(richiestaRecipient.getId_richiesta());
        // msisdn
        aMnpBitPpbuOutRec.setMsisdn(richiestaRecipient.getMsisdn());
        // cod fiscale/partita iva
        aMnpBitPpbuOutRec.setCodfiscalePiva(richiestaRecipient.getCodice_fiscale_partita_iva());
        // cod pofilo tariffario
        aMnpBitPpbuOutRec.setCodiceProfiloTariffario(richiestaRecipientExt.getCod_ProfiloTariffario());
        // descr profilo tariffario
        aMnpBitPpbuOutRec.setDescProfiloTariffario(richiestaRecipientExt.getDesc_ProfiloTariffario());
        // stato richiesta
        aMnpBitPpbuOutRec.setStatoRichiesta(bitMapInfo.getStatoDaNotificare());
        // causale rifiuto validazione
        aMnpBitPpbuOutRec.setCausaleRifiuto(richiestaRecipient.getCausale_rifiuto_validazione());
        //data ora validazione
        aMnpBitPpbuOutRec.setDataOraEffettivaValidazione(richiestaRecipient.getData_validazione_eff());
        // data cuto over
        aMnpBitPpbuOutRec.setDataCutOver(DateUtils.toString(richiestaRecipient.getData_cut_overAsDate(), DATA_CTO_PATTERN));
        // flag tc del recipient
        aMnpBitPpbuOutRec.setFlagRiaccredito(richiestaRecipient.getFlagTC());
        // codice operatore donating effettivo
        aMnpBitPpbuOutRec.setCodiceDonating(richiestaRecipient.getCodiceOperatoreDonEff());
        // evento dbc
        aMnpBitPpbuOutRec.setEventoDbc(new Long(eventoDbc));
        // dati del credito
        if (bitMapInfo.getTipoSpedizione().equals("10"))
        {
            // No flag TC check guards this branch, so the TC companion is read whenever the event
            // maps to shipping type "10".
            RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO)richiestaRecipientBO.getTcRequest();
            MnpGestRichRecTc mnpGestRichRecTc = richiestaRecipientTcBO.getDTO();

            aMnpBitPpbuOutRec.setCredito(formatFloat(mnpGestRichRecTc.getCredito(), IMPORTO_CREDITO_FORMAT));
            aMnpBitPpbuOutRec.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(),
                DATA_TC_PATTERN));
            aMnpBitPpbuOutRec.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(),
                ORA_TC_PATTERN));
        }

        return aMnpBitPpbuOutRec;
    }

    /**
     * @param theMnpBitPpbuOutRec
     * @return String
     */
    public String getTracciato(MnpBitPpbuOutRec theMnpBitPpbuOutRec) throws Exception
    {
        // Hands the prepared record to BitXAO for XML rendering; the record is expected to come
        // from one of the getBitPPBUNotifica overloads.
        return BitXAO.getXmlFromBitNotificaEventiPPBU(theMnpBitPpbuOutRec);
    }

    /**
     * Returns the cause text stored for the code, or null when findById finds no row, which leaves
     * the record's cause null.
     */
    private String getCausaleRifiutoValidazione(int codiceRifiutoValidazione)
    {
        String result = null;
        MnpCausaleRifiutoDAO dao = new MnpCausaleRifiutoDAO();
        MnpCausaleRifiuto causale = dao.findById(new Long(codiceRifiutoValidazione));
        if (causale != null)
        {
            result = causale.getCausale();
        }

        return result;
    }
}
