package brirorex;

import java.util.Properties;

import testUtil.TestProcessCache;

/**
 * Generates MSC activation records (IBTracciatoMSC) filled with
 * default test properties.
 */

public class IBAttivazioneMSCGenerator
    extends
    brirorex.IBAttivazioneSIDGenerator {


    public IBAttivazioneMSCGenerator()
    {
        // The SID constructor clears testProcessCache and picks a SID profile. The MSC profile
        // chosen next replaces it.
        super();
        conf.ProfiliTariffari.nextProfiloTariffario("MSC");
        this.setCod_profilo_tariffario(conf.ProfiliTariffari.getCodiceProfilo());
        this.setDesc_profilo_tariffario(conf.ProfiliTariffari.getDescrizioneProfilo());

    }


    /** This method initialize default properties
     * to be assigned to the IBTracciatoMSC object
     * <br>
     * @param min the minimum index of the properties
     * @param max the maximum index of the properties
     * @param scivolotacs a flag to be set for generate 3G-2G case
     * @return IBTracciatoMSC properties object
     */
    public Properties initDefProperties(int min, int max, boolean scivolotacs,String iccid)
    {
        log("initDefProperties max: "+ max +" scivolotacs: "+ scivolotacs);
        // The SID defaults already hold a SID profile, subsys and the scivolotacs fields. The
        // lines below overwrite some of them.
        Properties p = super.initDefProperties(min, max, scivolotacs, iccid);
        // The MSP profile sequence is advanced once per MSC record. The values it loads are
        // replaced below by the next MSC profile.
        conf.ProfiliTariffari.nextProfiloTariffario("MSP");
        this.setCod_profilo_tariffario(conf.ProfiliTariffari.getCodiceProfilo());
        this.setDesc_profilo_tariffario(conf.ProfiliTariffari.getDescrizioneProfilo());

        p.setProperty("subsys", "MSC");
        conf.ProfiliTariffari.nextProfiloTariffario("MSC");
        this.setCod_profilo_tariffario(conf.ProfiliTariffari.getCodiceProfilo());
        this.setDesc_profilo_tariffario(conf.ProfiliTariffari.getDescrizioneProfilo());
        // Replaces the SID profile written by the parent with the MSC one.
        p.setProperty("cod_profilo_tariffario", this.getCod_profilo_tariffario());
        p.setProperty("desc_profilo_tariffario", this.getDesc_profilo_tariffario());
        p.setProperty("flag_trasferimento_credito", this.getFlagTC());
        // id_contratto is set only for MSC records, not by the SID defaults.
        p.setProperty("id_contratto", this.getIdContratto());
        return p;
    }

    /**
     * This method generates a number of IBTracciatoMSC objects
     * <br>
     * @param N the number of objects to be generated
     * @param prop additional properties to be assigned to the generated objects
     * @param scivolotacs a flag to indicate if an object 3G-2G must be created
     * @return IBTracciatoMSC[] the array of generated IBTracciatoMSC objects
     */
    public brirorex.IBTracciato[]
        generate(int N,java.util.Properties prop, boolean scivolotacs,String iccid)
    {

        int max=N;
        int min_p, max_p;
        // The min/max range is fixed for the batch, while index advances per record.
        min_p=index;
        max_p=N+index;
        IBTracciatoMSC[] tracciati =
            new IBTracciatoMSC[max];

        for (int i = 0; i < max; i++)
        {
            Properties p = initDefProperties(min_p, max_p, scivolotacs, iccid);
            if (prop != null) p.putAll(prop);
            tracciati[i] = new IBTracciatoMSC();
            tracciati[i].loadFromProperties(p);
            this.incrementaIndiceRichieste();
            // Key 4 marks MSC entries in the cache.
            testProcessCache.addItem(TestProcessCache.MSC_IN, p);
        }

        return tracciati;

    }



}
