/*
 * Turns one outgoing HZCrmcOut record into XML text. createFlow casts the generic FlowOutput,
 * copies its fields into a NotificaFromDBC, and returns what CrmcXAO serializes.
 */
package mnp.systemcontroller.formatcontroller;

import mnp.objects.FlowOutput;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.utility.DateUtils;
import mnp.xml.dao.CrmcXAO;
import mnp.xml.dao.crmc.NotificaFromDBC;

public class HZCrmcOutFormatController implements OutputOnLineFormatter {

    public String createFlow(FlowOutput outputFlow) throws Exception {

        String tracciato = null;	
        NotificaFromDBC notifica = null;
        // Passing any FlowOutput other than an HZCrmcOut throws a ClassCastException here.
        notifica = createNotificaFromDBC((HZCrmcOut)outputFlow);
        tracciato = CrmcXAO.getXmlFromHZCrmcOut( notifica );
        return tracciato;
    }
    /**
     * IdRichiesta must be non-null because toString() is called on it. Esito and MSISDN are copied
     * as they are, and DAC is written as dd/MM/yyyy text.
     */
    private NotificaFromDBC createNotificaFromDBC(HZCrmcOut hzCrmcOut){
        NotificaFromDBC notifica = new NotificaFromDBC();	

        notifica.setCAUSALE_RIFIUTO(hzCrmcOut.getCausaleRifiuto());
        notifica.setCODICE_EVENTO(hzCrmcOut.getCodiceEvento());
        notifica.setDAC(DateUtils.toString(hzCrmcOut.getDac(), "dd/MM/yyyy"));
        notifica.setDIRECTORY_NUMBER(hzCrmcOut.getDirectoryNumber());
        notifica.setESITO(hzCrmcOut.getEsito());
        notifica.setID_RICHIESTA(hzCrmcOut.getIdRichiesta().toString());
        notifica.setNOTE(hzCrmcOut.getNote());
        notifica.setSUBSYS(hzCrmcOut.getSubsys());
        notifica.setMSISDN(hzCrmcOut.getMsisdn());
	
        return notifica;
    }
}
