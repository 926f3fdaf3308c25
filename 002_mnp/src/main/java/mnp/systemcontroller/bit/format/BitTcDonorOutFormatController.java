/*
 * Builds the MnpBitTcDonorOut notification for a TC event and turns it into XML. The two
 * getBitNotificaTc overloads do the same work, one for donor requests and one for virtual
 * recipient requests. The event code comes from BITMap for the DBC event and the request id from
 * the main DTO. The notification date, time and credit come from the DTO of the TC request
 * attached to it. getTracciato then hands the filled record to BitXAO for the XML text.
 */
package mnp.systemcontroller.bit.format;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpBitTcDonorOut;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.objects.BITMap;
import mnp.objects.BITMapInfo;
import mnp.objects.dao.RichiestaDonor;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.BitXAO;


public class BitTcDonorOutFormatController extends FormatController {
 
    /**
     * Date and time come from the same timestamp but go into two fields: the date as eight digits
     * with no separators, and the time as 24-hour hours and minutes, e.g. 14:05.
     */
    private static final String DATA_TC_PATTERN = "yyyyMMdd";
    private static final String ORA_TC_PATTERN = "HH:mm";
    /**
     * Read as a DecimalFormat pattern, this gives at least one integer digit and exactly two
     * decimals, so a credit of 5.5 becomes 5.50 and 0 becomes 0.00.
     */
    private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
     
    public BitTcDonorOutFormatController() {
        super();
    }

    public MnpBitTcDonorOut getBitNotificaTc(int eventoDbc, 
    										 RichiestaDonorBO richiestaDonorBO) throws Exception {

        MnpBitTcDonorOut aMnpBitTcDonorOut = new MnpBitTcDonorOut();
        BITMapInfo info =  BITMap.getInfoNotifica(eventoDbc);
        RichiestaDonor richiestaDonor = richiestaDonorBO.getDTO();
        // The event code stored is the shipping type that BITMap maps to the DBC event, while the
        // raw event number is kept separately in eventoDbc.
        aMnpBitTcDonorOut.setCodiceEvento(info.getTipoSpedizione());
        aMnpBitTcDonorOut.setIdRichiesta(richiestaDonor.getId_richiesta());
        aMnpBitTcDonorOut.setEventoDbc(new Long(eventoDbc));
       
		
		// The attached TC request is cast to the donor TC type, so for this overload the request
		// must carry one of that type.
		RichiestaDonorTcBO richiestaDonorTcBO = (RichiestaDonorTcBO)richiestaDonorBO.getTcRequest(); 
        MnpGestRichDonTc mnpGestRicDonTc = richiestaDonorTcBO.getDTO();
		aMnpBitTcDonorOut.setDataNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
		aMnpBitTcDonorOut.setOraNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(), ORA_TC_PATTERN));
		aMnpBitTcDonorOut.setCredito(formatFloat(mnpGestRicDonTc.getCredito(), IMPORTO_CREDITO_FORMAT));
        return aMnpBitTcDonorOut;
    }   

    public MnpBitTcDonorOut getBitNotificaTc(int eventoDbc, 
    										 RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) throws Exception {

        MnpBitTcDonorOut aMnpBitTcDonorOut = new MnpBitTcDonorOut();
        BITMapInfo info =  BITMap.getInfoNotifica(eventoDbc);
        MnpGestRichRecVirt mnpGestRichRecVirt = richiestaRecipientVirtualeBO.getDTO();
        aMnpBitTcDonorOut.setCodiceEvento(info.getTipoSpedizione());
        aMnpBitTcDonorOut.setIdRichiesta(mnpGestRichRecVirt.getIdRichiesta());
        aMnpBitTcDonorOut.setEventoDbc(new Long(eventoDbc));
       
		
        // As in the donor overload, but the attached TC request must be the virtual recipient TC
        // type.
        RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO = (RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest(); 
        MnpGestRichRecVirtTc mnpGestRichRecVirtTc = richiestaRecipientVirtualeTcBO.getDTO();
		aMnpBitTcDonorOut.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
		aMnpBitTcDonorOut.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), ORA_TC_PATTERN));
		aMnpBitTcDonorOut.setCredito(formatFloat(mnpGestRichRecVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));
        return aMnpBitTcDonorOut;
    }       


	public String getTracciato(MnpBitTcDonorOut theMnpBitTcDonorOut) throws Exception {
		
		return BitXAO.getXmlFromNotificaBitTCDonorOut(theMnpBitTcDonorOut);		
	}		 
    
}
