package brirorex;

import base.SimGenerator;

import java.text.SimpleDateFormat;
import java.util.Properties;

import testUtil.TestProcessCache;

/**
 * Generates SID activation records (IBTracciatoSID) filled with
 * default test properties.
 */

public class IBAttivazioneSIDGenerator extends SimGenerator
{
	/**
	 * generate stores each record's properties here under key 2.
	 */
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

    /**
     * Default constructor
     */
    public IBAttivazioneSIDGenerator()
    {
        super();
		// Every construction clears the cache, so this generator and each subclass drop entries
		// added before they were created.
		this.testProcessCache.clear();
        // Uses the compact yyyyMMdd cutover pattern, while the BIT_FD generator uses the dashed
        // form.
        cutover_date_format =
            new java.text.SimpleDateFormat("yyyyMMdd");
            conf.ProfiliTariffari.nextProfiloTariffario("SID");
            this.setCod_profilo_tariffario(conf.ProfiliTariffari.getCodiceProfilo());
            this.setDesc_profilo_tariffario(conf.ProfiliTariffari.getDescrizioneProfilo());



    }

    /**
     * Specific format for the richiesta_operazione timestamp
     */
    public String richiesta_operazione_format_string="yyyyMMddHHmmssSS";

    /**
     * The specific formatter for the richiesta_operazione timestamp
     */
    public SimpleDateFormat richiesta_operazione_format=
        new SimpleDateFormat(richiesta_operazione_format_string);


    /**
     * This method initialize default properties
     * to be assigned to the IBTracciatoSID object
     * <br>
     * @param min the minimum index of the properties
     * @param max the maximum index of the properties
     * @return IBTracciatoSID properties object
     */
    public Properties initDefProperties(int min,int max, boolean scivolotacs, String iccid)
    {
        Properties p = new Properties();
        // Prefix and number are drawn before the branch, so the TIM and AOM numbers always match.
        // With scivolotacs set, the drawn prefix is not used.
        String prefisso=randomPrefisso();
        String telefono=getTelefono();
        // Advances the SID profile once per record. Subclasses replace these values afterwards.
        conf.ProfiliTariffari.nextProfiloTariffario("SID");
        this.setCod_profilo_tariffario(conf.ProfiliTariffari.getCodiceProfilo());
        this.setDesc_profilo_tariffario(conf.ProfiliTariffari.getDescrizioneProfilo());
        log("initDefProperties min: "+ min +
        " max: "+ max +" scivolotacs: "+ scivolotacs);

        p.setProperty("subsys", "SUBSYS_SID");

        // The 3G-2G case fixes codice_operatore_donating to TIMT, prefix 330, tecnologia 2 and
        // MTG. Otherwise the operator and operation type come from the min/max range and
        // tecnologia is 3.
        if (scivolotacs) {
            p.setProperty("codice_operatore_donating",  "TIMT");
            p.setProperty("prefisso_tim",  "330");
            p.setProperty("prefisso_aom",  "330");
            p.setProperty("tecnologia",  "2");
            p.setProperty("tipo_operazione",  "MTG");
        } else {
            p.setProperty("codice_operatore_donating",
                 getCodiceOperatoreOLO(min,max));
            p.setProperty("prefisso_tim",prefisso);
            p.setProperty("prefisso_aom",prefisso);
            p.setProperty("tecnologia",  "3");
            p.setProperty("tipo_operazione",getTipoOperazione(min,max));
        }

        p.setProperty("numero_di_telefono_tim",telefono);
        p.setProperty("numero_di_telefono_aom",telefono);
        // Same ICCID rule as BIT_FD: only "NULL", in any case, asks for a generated one.
        p.setProperty("iccid_aom",  ((!"NULL".equalsIgnoreCase(iccid)) ? iccid : getIccdSerialNumber()) );
        p.setProperty("codice_fiscale",getCodiceFiscalePartitaIVA());
        p.setProperty("partita_iva",getCodiceFiscalePartitaIVA());
        p.setProperty("codice_pre_postpagato",getPrePost(min,max));
        p.setProperty("data_cut_over", getDataCutover());
        p.setProperty("cognome", randomCognomeCliente());
        p.setProperty("nome", randomNomeCliente());
        p.setProperty("denomominazione_societa", randomNomeCliente()+" S.R.L.");
        p.setProperty("tipo_documento", getTipoDocumento());
        p.setProperty("numero_documento",getNumeroDocumento());
        // The pattern ends in SS, which pads milliseconds to at least two digits. 5 ms gives a
        // 16-char value and 123 ms gives 17 chars. loadFromProperties then cuts or pads the value
        // to the field width.
        p.setProperty("data_richiesta_operazione",richiesta_operazione_format.format(
            new java.util.Date()));
        p.setProperty("imsi",getImsi());
        p.setProperty("codice_dealer",getCodice_dealer());//codice dealer
        p.setProperty("cod_profilo_tariffario", this.getCod_profilo_tariffario());
        p.setProperty("desc_profilo_tariffario", this.getDesc_profilo_tariffario());
        // The filler is all blanks. loadFromProperties cuts or pads it to the filler field's
        // width.
        p.setProperty("filler", "                                                                                                                                                      ");
        return p;
    }

    /**
     * This method generates a number of IBTracciatoSID objects
     * <br>
     * @param N the number of objects to be generated
     * @param prop additional properties to be assigned to the generated objects
     * @return IBTracciatoSID[] the array of generated IBTracciatoSID objects
     */
    public brirorex.IBTracciato[]
        generate(int N, java.util.Properties prop,boolean scivolotacs, String iccid)
    {
        int min, max;
        min=index;
        // The range is fixed for the batch: index 0 and N 5 give 0 and 5 for all five records,
        // while index advances per record.
        max=index+N;
        Properties p = null;
        IBTracciatoSID[] tracciati =
            new IBTracciatoSID[N];

        for (int i = 0; i < N; i++)
        {
            p = initDefProperties(min,max,scivolotacs,iccid);
            if (prop != null) p.putAll(prop);

            tracciati[i] = new IBTracciatoSID();

            tracciati[i].loadFromProperties(p);
            this.incrementaIndiceRichieste();


            // Key 2 marks SID entries.
            testProcessCache.addItem(TestProcessCache.SID_IN, p);
        }
        return tracciati;


    }

    /**
     * main method - this method is used to test the generator object
     * the initProperties and generate methods are tested
     */
    public static void main(String args[])
    {
        try
        {
            log("Testing IBAttivazioneGenerator.. ");
            IBAttivazioneSIDGenerator generator =
                new IBAttivazioneSIDGenerator();
            generator.setCodice_dealer("");
            IBTracciato[] tSID =
                generator.generate(10, null ,true, "NULL");
            for (int i=0;i<10;i++) {
                log("tracciato "+i+": "+tSID[i].getTracciato());

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
