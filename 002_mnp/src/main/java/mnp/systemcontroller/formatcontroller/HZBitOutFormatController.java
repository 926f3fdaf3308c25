/*
 * Turns one outgoing HzBitOut record into the XML text returned by createFlow. createFlow casts
 * the generic FlowOutput, maps its fields onto a NotificaFromDBC, and lets BitXAO serialize that
 * object.
 */
package mnp.systemcontroller.formatcontroller;

import mnp.database.hb.dto.homezone.HzBitOut;
import mnp.objects.FlowOutput;
import mnp.utility.DateUtils;
import mnp.xml.dao.BitXAO;
import mnp.xml.dao.bit.NotificaFromDBC;

public class HZBitOutFormatController implements OutputOnLineFormatter {

    public String createFlow(FlowOutput outputFlow) throws Exception {

        String tracciato = null;	
        NotificaFromDBC notifica = null;
        // Any FlowOutput that is not an HzBitOut fails here with a ClassCastException.
        notifica = createNotificaFromDBC((HzBitOut)outputFlow );
        tracciato = BitXAO.getXmlFromHZBitOut( notifica );
		
        return tracciato;
    }
    /**
     * Esito and IdRichiestaBit must be non-null, since intValue() and toString() are called on
     * them. DAC goes back out as dd/MM/yyyy text.
     */
    private NotificaFromDBC createNotificaFromDBC(HzBitOut hzBitOut){
        NotificaFromDBC notifica = new NotificaFromDBC();
			
        notifica.setCAUSALE_RIFIUTO(hzBitOut.getCausaleRifiuto());
        notifica.setCODICE_EVENTO(hzBitOut.getCodiceEvento());
        notifica.setDAC(DateUtils.toString(hzBitOut.getDac(), "dd/MM/yyyy"));
        notifica.setDIRECTORY_NUMBER(hzBitOut.getDirectoryNumber());
        notifica.setESITO(hzBitOut.getEsito().intValue());
        notifica.setID_RICHIESTA_BIT(hzBitOut.getIdRichiestaBit().toString());
        notifica.setNOTE(hzBitOut.getNote());
        notifica.setSUBSYS(hzBitOut.getSubsys());
	
        return notifica; 
    }
}
