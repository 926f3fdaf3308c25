/*
 * Builds termination request files of message type 7. Each of numFile files holds numRic records
 * with recipient, request code, MSISDN and today's date as cut-over, followed by header and XML
 * generation. The donating code is fixed and records are cached under key 7. The cache is cleared
 * only in the constructor, so repeated runs on one instance accumulate records.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;

public class XMLCessazioneGenerator extends XMLGenerator {

    private String _nomeFile = null;

    private SimpleDateFormat sdf  = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Costruttore
     */
    public  XMLCessazioneGenerator(String testId) {
        super(testId);
        testProcessCache.clear();
        svuotaDirectory(properties.get_PATH_TEST_CESSAZIONE());
    }

    public void generateFiles(Vector params) throws Exception {

        // Parameters by position: 0 file count, 1 requests per file, 2 recipient code, 3 type
        // passed to getMSISDN.
        int numFile = Integer.parseInt((String)params.elementAt(0));
        int numRic = Integer.parseInt((String)params.elementAt(1));

        String recipient = (String)params.elementAt(2);
        String tipo = (String)params.elementAt(3);
        String donating = "TIMG";

        for(int i=0;i<numFile;i++) {

            Date now = new Date();
            RichiestaXMLAOM[] _listaMNP = null;
            Vector listaRecord = new Vector();

            String data_ora = sdf.format(now);
            String _data_cut_over = sdf1.format(now);
            String _codiceFile = getCodiceFile();

            // The name is recipient, 14-digit timestamp, the fixed donating code and file code,
            // followed by .xml.
            this._nomeFile = recipient +data_ora +donating+ _codiceFile + ".xml";

            for(int j=1; j<=numRic; j++) {

                this.incrementaIndiceRichieste();

                RichiestaXMLAOM o = new RichiestaXMLAOM();
                o.setTipo_messaggio("7");
                o.setCodice_operatore_recipient(recipient);
                o.setCodice_richiesta_recipient(this.getCodiceRichiestaRecipient());
                o.setMsisdn(this.getMSISDN(tipo));
                // Unlike activation, the cut-over is the current day with no days added.
                o.setData_cut_over(_data_cut_over);

                // generate the XML code fragment into the object itself
                o.createContent();

                listaRecord.addElement( o );

                testProcessCache.addItem(7, o);
            }

            _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
            _listaMNP = (RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);

            // Splits the timestamp into yyyy-MM-dd and HH:mm:ss for the header.
            String _data = data_ora.substring(0,4) + "-" +
                           data_ora.substring(4,6) + "-" +
                           data_ora.substring(6,8);
            String _ora = data_ora.substring(8,10) + ":" +
                          data_ora.substring(10,12) + ":" +
                          data_ora.substring(12,14);

            generateHeader(recipient, donating, _data, _ora, "" + _codiceFile);
            generateXML(TipoFile.CESSAZIONE, this._nomeFile, _listaMNP);

        }
    }
}
