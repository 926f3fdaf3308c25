/*
 * Turns queued SMS rows into file lines, one MSISDN per row, kept in list order.
 */
package mnp.systemcontroller.secmnp.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.database.hb.dto.MnpSecSmsOut;
import mnp.systemcontroller.formatcontroller.FormatController;

public class SecFormatController extends FormatController
{

    public SecFormatController()
    {
        super();
    }

    /**
     * Each element must be an MnpSecSmsOut, or a ClassCastException is thrown. An empty input
     * gives an empty list.
     */
    public List createRecordsFromSmsOut(List secSmsOut) throws Exception
    {
        List righeFile = new ArrayList();
        for(int i=0;i<secSmsOut.size();i++)
        {
            righeFile.add(((MnpSecSmsOut) secSmsOut.get(i)).getMsisdn());
         }
        return righeFile;
    }

}
