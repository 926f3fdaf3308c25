/*
 * Builds activation request files. For each of numFile files it creates numRic RichiestaXMLAOM
 * records with message type 1, generated field values and a cut-over date five days ahead. It then
 * writes a header and the XML through the inherited generateHeader and generateXML. Every record
 * is also added to the shared test process cache under the XML key. That cache is cleared at
 * construction and at the start of each run, so it holds only the latest batch.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.ImpostaDate;

import testUtil.TestProcessCache;

public class XMLAttivazioneGenerator extends XMLGenerator {

    private String _nomeFile = null;

    private SimpleDateFormat sdf  = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Costruttore
     */
    public  XMLAttivazioneGenerator(String testId) {
        super(testId);
        testProcessCache.clear();
        svuotaDirectory(properties.get_PATH_TEST_ATTIVAZIONE());
    }

    public void generateFiles(Vector params) throws Exception {
        testProcessCache.clear();

        // Parameters by position: 0 file count, 1 requests per file, 2 recipient, 3 pre/post code,
        // 4 donating, 5 AD code, 6 "DUP" flag, 7 and 8 virtual donating and recipient codes, 9 TC
        // flag. All of them must be Strings.
        int numFile = Integer.parseInt((String)params.elementAt(0));
        int numRic = Integer.parseInt((String)params.elementAt(1));

        String recipient = (String)params.elementAt(2);
        String codPrePost = (String)params.elementAt(3);
        String donating = (String)params.elementAt(4);
        String codAD = (String)params.elementAt(5);
        String dup = (String)params.elementAt(6);
        // The text NULL in any case becomes a real null for the virtual operator code.
        String donVirt = ((String)params.elementAt(7)).equalsIgnoreCase("NULL") ? null : (String)params.elementAt(7);
        String recVirt = ((String)params.elementAt(8)).equalsIgnoreCase("NULL") ? null : (String)params.elementAt(8);
        String flagTc = (String)params.elementAt(9);

        int max = numFile*numRic;
        int min_p = this.index;
        // Range of request indices this run will use, passed to getCodicePrePost. With index 10, 2
        // files and 3 requests per file it runs from 10 to 16.
        int max_p = this.index + max;

        for(int i=0;i<numFile;i++) {

            Date now = new Date();
            RichiestaXMLAOM[] _listaMNP = null;
            Vector listaRecord = new Vector();

            String data_ora = sdf.format(now);
            ImpostaDate impDate = new ImpostaDate();
            String _data_cut_over = impDate.aggiungiGiorni(sdf1.format(now), 5);

            String _operatoreRecipient = this.getCodiceOperatoreRecipient(recipient);
            String _operatoreDonating = this.getCodiceOperatoreDonating(donating);
            String _codiceFile = getCodiceFile();

            // The file name is recipient code, 14-digit timestamp, donating code and file code,
            // followed by .xml.
            this._nomeFile = _operatoreRecipient +data_ora +_operatoreDonating+ _codiceFile + ".xml";

            for(int j=1; j<=numRic; j++) {
                this.incrementaIndiceRichieste();

                String _codicePrePost = this.getCodicePrePost(codPrePost, min_p, max_p);
                String _codAnalogicoDigitale = this.getCodiceAnalogicoDigitale(codAD, max);

                RichiestaXMLAOM o = new RichiestaXMLAOM();
                o.setTipo_messaggio("1");
                o.setCodice_operatore_recipient(_operatoreRecipient);
                o.setCodice_operatore_donating(_operatoreDonating);
                o.setCodice_richiesta_recipient(this.getCodiceRichiestaRecipient());
                o.setMsisdn(this.getMSISDN("TIM"));
                o.setIccd_serialnumber(this.getIccdSerialNumber());
                o.setCodice_fiscale_partita_iva(this.getCodiceFiscalePartitaIVA());
                o.setCodice_pre_post_pagato(_codicePrePost);
                o.setCodice_analogico_digitale(_codAnalogicoDigitale);
                o.setData_cut_over(_data_cut_over);
                o.setNome_cliente(this.randomNomeCliente());
                o.setCognome_cliente(this.randomCognomeCliente());
                o.setTipo_documento(this.getTipoDocumento());
                o.setNumero_documento(this.getNumeroDocumento());
                o.setImsi(this.getImsi());
                o.setCodiceOperatoreVirtualeDonating(donVirt);
                o.setCodiceOperatoreVirtualeRecipient(recVirt);
                o.setFlagTc(flagTc);

                // generate the XML code fragment into the object itself
                o.createContent();

                // With DUP, the same object is added twice when j == numRic-1 and j is advanced,
                // so the file still has numRic entries. For example, numRic 3 yields records 1, 2,
                // 2. With numRic 1 the test never matches and nothing is duplicated, and the cache
                // receives the object only once.
                if (dup.equalsIgnoreCase("DUP") && j == numRic-1) {
                    listaRecord.addElement( o );
                    j++; // Inserisce due richieste di portabilità uguali
                }
                listaRecord.addElement( o );

                testProcessCache.addItem(TestProcessCache.XML, o);
            }

            _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
            _listaMNP = (RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);

            // Splits the yyyyMMddHHmmss timestamp into yyyy-MM-dd and HH:mm:ss for the header.
            String _data = data_ora.substring(0,4) + "-" +
                           data_ora.substring(4,6) + "-" +
                           data_ora.substring(6,8);
            String _ora = data_ora.substring(8,10) + ":" +
                          data_ora.substring(10,12) + ":" +
                          data_ora.substring(12,14);

            generateHeader(_operatoreRecipient, _operatoreDonating, _data, _ora, "" + _codiceFile);
            generateXML(TipoFile.ATTIVAZIONE, this._nomeFile, _listaMNP);

        }
    }
}
