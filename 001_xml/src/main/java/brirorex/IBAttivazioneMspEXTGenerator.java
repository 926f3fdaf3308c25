package brirorex;

import java.util.Properties;

import testUtil.TestProcessCache;

/**
 * The IBTracciatoMspEXT generator is used to generate IBTracciatoMspEXT objects
 * that represents the corresponding message for MSP extension messages
 */

public class IBAttivazioneMspEXTGenerator
    extends
    brirorex.IBAttivazioneMSPGenerator {

        private String name;
        private String sub_sys;
        private static final String FILLER_EXTENSION =
                "                                            ";


    /**
     * name and sub_sys go to the MSP generator, which uses them for the profile and for subsys.
     */
    public IBAttivazioneMspEXTGenerator(String name, String sub_sys) {
        super(name, sub_sys);
        this.name = name;
        this.sub_sys = sub_sys;
    }

    /**
     * This method initialize the default properties for the object to be generated
     *
     * @param min the minimum index of the properties
     * @param max the maximum index of the properties
     * @param scivolotacs a flag to indicate if an object 3G-2G must be created
     * @param iccid , iccid passed from the previous steps
     * @return Properties , the initialized properties of IBTracciatoMspEXT object
     */
    public Properties initDefProperties(int min, int max, boolean scivolotacs, String iccid) {
        System.out.println("SUB SYSTEM " + this.sub_sys + " MSP"+" EXTENSION");
        System.out.println("NAME " + this.name);
        log("initDefProperties max: " + max + " scivolotacs: " + scivolotacs);
        // The MSP defaults come first, with profile and subsys taken from the name and sub_sys
        // given to the parent. Only codice_ordine is added here.
        Properties p = super.initDefProperties(min, max, scivolotacs, iccid);
        p.setProperty("codice_ordine", getCodiceOrdineMspExtension());

        return p;
    }

    /**
     * This method generates a number of IBTracciatoMspEXT objects
     * <br>
     * @param N the number of objects to be generated
     * @param prop additional properties to be assigned to the generated objects
     * @param scivolotacs a flag to indicate if an object 3G-2G must be created
     * @param iccid , iccid passed from the previous steps
     * @return IBTracciatoMspEXT[] the array of generated IBTracciatoMspEXT objects
     */
    public brirorex.IBTracciato[]
        generate(int N,java.util.Properties prop, boolean scivolotacs, String iccid)
    {


    int max=N;
    int min_p, max_p;
    min_p=index;
    max_p=N+index;

    // The array is always IBTracciatoMspEXT, whatever name is, because this replaces the MSP
    // generate and its MSPCOOP branch.
    IBTracciatoMspEXT [] tracciati = new IBTracciatoMspEXT [max];

    for (int i = 0; i < max; i++)
    {
        Properties p = initDefProperties(min_p, max_p, scivolotacs, iccid);
        if (prop != null) p.putAll(prop);
        tracciati[i] = new IBTracciatoMspEXT();
        tracciati[i].loadFromProperites(p);
        this.incrementaIndiceRichieste();
        // Key 9 marks MSP extension entries.
        testProcessCache.addItem(TestProcessCache.MSP_EXT_IN, p);
        }

    return tracciati;


        }


}
