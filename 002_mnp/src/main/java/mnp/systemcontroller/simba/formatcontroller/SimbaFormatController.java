/*
 * Turns HzSimbaOut records into formatted records through FlowMaker, using the layout path from
 * Resources and the CESSAZIONE_OLO flow type. getValues copies each record's prefix, number and
 * msisdn into a map, which FlowMaker renders. The list method builds one FlowMaker and keeps input
 * order.
 */
package mnp.systemcontroller.simba.formatcontroller;

import it.zentera.infotracciati.FlowMaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.database.hb.dto.homezone.HzSimbaOut;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.Resources;

public class SimbaFormatController extends FormatController {

    private static final String PREFISSO_DN = "prefissoDN";
    private static final String NUMERO_DN = "numeroDN";
    private static final String MSISDN = "msisdn";
    private static final String FLOW_TYPE = "CESSAZIONE_OLO";

    /**
     * Read once at class load; every FlowMaker built here uses this path.
     */
    private static final String XML_PATH_FILE = Resources.getSimbaXmlFilePath();

    /**
     * Formatta in tracciato XML un record di tipo Simba.
     */
    public String formatRecord(HzSimbaOut simbaOut) throws Exception {

        // A null record yields null, not an exception.
        if (simbaOut == null)
            return null;

        FlowMaker flowMaker = new FlowMaker(XML_PATH_FILE, FLOW_TYPE);

        return flowMaker.generateFormattedRecord(getValues(simbaOut), true);
    }

    /**
     * Formatta in tracciato XML una lista di record di tipo Simba.
     */
    public List formatRecords(List hzSimbaOutList) throws Exception {

        List records = new ArrayList();

        // Null or empty input gives an empty list, never null.
        if (hzSimbaOutList == null || hzSimbaOutList.size() == 0)
            return records;

        FlowMaker flowMaker = new FlowMaker(XML_PATH_FILE, FLOW_TYPE);
        HzSimbaOut simbaOut = null;
        int n = hzSimbaOutList.size();
        for (int i = 0; i < n; i++) {
            // Each element must be an HzSimbaOut, or the cast throws ClassCastException; a null
            // element fails inside getValues.
            simbaOut = (HzSimbaOut) hzSimbaOutList.get(i);
            records.add(flowMaker.generateFormattedRecord(getValues(simbaOut), true));
        }

        return records;
    }

    /**
     * Costruisce la mappa dei valori dato un record di tipo Simba.
     */
    private Map getValues(HzSimbaOut simbaOut) {
        // A null getter value is stored as null, since HashMap accepts null values.
        HashMap formattedValues = new HashMap();
        formattedValues.put(PREFISSO_DN, simbaOut.getPrefissoDn());
        formattedValues.put(NUMERO_DN, simbaOut.getNumeroDn());
        formattedValues.put(MSISDN, simbaOut.getMsisdn());

        return formattedValues;
    }
}
