package brirorex;

import java.util.Properties;

/**
 * Generates BIT_TACS activation records (IBTracciatoBIT_TACS) filled with
 * default test properties.
 */
public class IBAttivazioneBIT_TACSGenerator
    extends brirorex.IBAttivazioneBIT_FDGenerator
{

    /**
     * The parent constructor still runs and picks a BIT profile.
     */
    public IBAttivazioneBIT_TACSGenerator()
    {
    }

    /**
     * This method initialize default properties
     * to be assigned to the IBTracciatoBIT_TACS object
     * <br>
     * @param min_properties the minimum index of the properties
     * @param max_properties the maximum index of the properties
     * @return IBTracciatoBIT properties object
     */
    public Properties initDefProperties(int min_properties,int max_properties)
    {
        // This two-argument method overloads the parent's initDefProperties rather than overriding
        // it. Only the two-argument generate below calls it, and the inherited four-argument
        // generate still builds BIT_FD records.
        log("initDefProperties min: "+ min_properties +" max: "+ max_properties);
        // "NULL" lets the parent generate a random ICCID
        Properties p = super.initDefProperties(min_properties,max_properties,false, "NULL");
        // These overwrite the parent values after they are built: tipo_spedizione becomes 03
        // instead of 01, and the prefixes become the fixed pair 330 and 39330. The number itself
        // stays random.
        p.setProperty("tipo_spedizione", "03");
        p.setProperty("donating_cod_op",  "TIMT");
        p.setProperty("prefisso_olo", "39330");
        p.setProperty("prefisso_tim", "330");
        return p;


    }

    /**
     * This method generates a number of IBTracciatoBIT_TACS objects
     * <br>
     * @param N the number of objects to be generated
     * @param prop additional properties to be assigned to the generated objects
     * @return IBTracciatoBIT[] the array of generated IBTracciatoBIT_TACS objects
     */
    public brirorex.IBTracciato[]
        generate(int N,java.util.Properties prop)
    {
        int min_properties, max_properties;
        min_properties=index;
        max_properties=index+N;
        Properties p = null;

        IBTracciatoBIT_TACS[] tracciati =
            new IBTracciatoBIT_TACS[N];

        for (int i = 0; i < N; i++)
        {
            p = initDefProperties(min_properties,max_properties);
            if (prop != null) p.putAll(prop);
            tracciati[i] = new IBTracciatoBIT_TACS();
            tracciati[i].loadFromProperties(p);
            // Unlike the parent generate, records made here are not added to testProcessCache.
            this.incrementaIndiceRichieste();
        }
        return tracciati;
    }

    /**
     * main method - the Generator object is instantiated, and the
     * initDefProperties and generate methods are tested
     */
    public static void main(String args[])
    {
        try
        {
            log("Testing IBAttivazioneBIT_TACSGenerator.. ");
            IBAttivazioneBIT_TACSGenerator generator =
                new IBAttivazioneBIT_TACSGenerator();
            generator.setFlagTC("N");
           IBTracciato [] tBIT =
                generator.generate(10,null);
            for (int i=0;i<10;i++) {
                log("tracciato BIT_TACS "+i+": "+tBIT[i].getTracciato());

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
