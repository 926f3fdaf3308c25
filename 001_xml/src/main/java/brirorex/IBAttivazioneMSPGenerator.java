package brirorex;

import java.util.Properties;

import testUtil.TestProcessCache;

/**
 * Generates MSP activation records (IBTracciatoMSP or IBTracciatoMSPCOOP)
 * filled with default test properties.
 */

public class IBAttivazioneMSPGenerator
    extends
    brirorex.IBAttivazioneSIDGenerator {


    /**
     * name chooses the profile family and, when it is exactly "MSPCOOP", the record class. sub_sys
     * is written to subsys. name must not be null, since generate calls equals on it.
     */
    public IBAttivazioneMSPGenerator(String name, String sub_sys)
    {
        super();
        this.name=name;
        this.sub_sys=sub_sys;
        conf.ProfiliTariffari.nextProfiloTariffario(this.name);
        this.setCod_profilo_tariffario(conf.ProfiliTariffari.getCodiceProfilo());
        this.setDesc_profilo_tariffario(conf.ProfiliTariffari.getDescrizioneProfilo());

    }


    /** This method initialize default properties
     * to be assigned to the IBTracciatoMSP object
     * <br>
     * @param min the minimum index of the properties
     * @param max the maximum index of the properties
     * @param scivolotacs a flag to be set for generate 3G-2G case
     * @return IBTracciatoMSP properties object
     */
    public Properties initDefProperties(int min, int max, boolean scivolotacs,String iccid)
    {
        System.out.println("SUB SYSTEM "+ this.sub_sys);
        System.out.println("NAME "+ this.name);
        log("initDefProperties max: "+ max +" scivolotacs: "+ scivolotacs);
        Properties p = super.initDefProperties(min, max, scivolotacs, iccid);

        p.setProperty("subsys", this.sub_sys);
        // Each record advances the profile sequence named by name and replaces the SID profile
        // written by the parent.
        conf.ProfiliTariffari.nextProfiloTariffario(this.name);
        this.setCod_profilo_tariffario(conf.ProfiliTariffari.getCodiceProfilo());
        this.setDesc_profilo_tariffario(conf.ProfiliTariffari.getDescrizioneProfilo());
        p.setProperty("cod_profilo_tariffario", this.getCod_profilo_tariffario());
        p.setProperty("desc_profilo_tariffario", this.getDesc_profilo_tariffario());
        // Only a non-null operation type overrides. Otherwise the SID value stays, which is MTG
        // when scivolotacs is set.
        if (this.getTipoOperazione()!=null) {
            p.setProperty("tipo_operazione", this.getTipoOperazione());
        }
        p.setProperty("flag_trasferimento_credito", this.getFlagTC());
        return p;
    }

    /**
     * This method generates a number of IBTracciatoMSP objects
     * <br>
     * @param N the number of objects to be generated
     * @param prop additional properties to be assigned to the generated objects
     * @param scivolotacs a flag to indicate if an object 3G-2G must be created
     * @return IBTracciato[] the array of generated IBTracciato objects
     */
    public brirorex.IBTracciato[]
        generate(int N,java.util.Properties prop, boolean scivolotacs,String iccid)
    {


        int max=N;
        int min_p, max_p;
        min_p=index;
        max_p=N+index;

        IBTracciato[] tracciati = null;
        // The match is case-sensitive, so "mspcoop" builds plain IBTracciatoMSP records.
        if (this.name.equals("MSPCOOP")) {
            tracciati=new IBTracciatoMSPCOOP[max];
        } else {
            tracciati=new IBTracciatoMSP[max];
        }


        for (int i = 0; i < max; i++)
        {
            Properties p = initDefProperties(min_p, max_p, scivolotacs, iccid);
            if (prop != null) p.putAll(prop);

            // This must use the same test as the array choice above. Storing an element of a
            // different class in that array throws ArrayStoreException.
            if (this.name.equals("MSPCOOP")) {
                 tracciati[i] = new IBTracciatoMSPCOOP();
             } else {
                 tracciati[i] = new IBTracciatoMSP();
             }

            tracciati[i].loadFromProperties(p);
            this.incrementaIndiceRichieste();
            // Key 3 marks MSP entries, MSPCOOP included.
            testProcessCache.addItem(TestProcessCache.MSP_IN, p);
        }

        return tracciati;

    }


    private String name;
    private String sub_sys;

}
