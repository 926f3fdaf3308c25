/*
 * Builds batches of BIT_FD activation records for tests. For each record, initDefProperties draws
 * the next BIT tariff profile from conf.ProfiliTariffari and fills a Properties map with generated
 * defaults. generate then lets caller properties override those defaults before loading the map
 * into an IBTracciatoBIT_FD. Each finished map is also added to the shared TestProcessCache under
 * BIT_IN, and incrementaIndiceRichieste runs once per record. Profile codes pass through this
 * instance's setter fields, so they must be refreshed before being copied into the map.
 */
package brirorex;

import base.SimGenerator;

import java.text.SimpleDateFormat;
import java.util.Properties;

import testUtil.TestProcessCache;

/**
 * Generates BIT_FD activation records (IBTracciatoBIT_FD) filled with
 * default test properties.
 */

public class IBAttivazioneBIT_FDGenerator extends SimGenerator
{

        /**
         * Shared singleton cache that generate appends every record's map to; this constructor
         * does not clear it, so entries added earlier in the same process stay there.
         */
        protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
    public IBAttivazioneBIT_FDGenerator()
    {
        // Replaces the inherited cutover formatter with a dashed year-month-day pattern.
        cutover_date_format =
            new java.text.SimpleDateFormat("yyyy-MM-dd");
            // Fills the profile fields so the getters hold values right after construction;
            // initDefProperties calls nextProfiloTariffario again for each record.
            conf.ProfiliTariffari.nextProfiloTariffario("BIT");
            this.setCod_profilo_tariffario(conf.ProfiliTariffari.getCodiceProfilo());
            this.setDesc_profilo_tariffario(conf.ProfiliTariffari.getDescrizioneProfilo());
            this.setCod_accordo(conf.ProfiliTariffari.getCodiceAccordo());
            this.setDesc_accordo(conf.ProfiliTariffari.getDescrizioneAccordo());
            this.setCod_offerta(conf.ProfiliTariffari.getCodiceOfferta());
            this.setDesc_offerta(conf.ProfiliTariffari.getDescrizioneOfferta());

    }

    /**
     * format string for richiesta operazione timestamp
     */
    public String data_richiesta_format_string="yyyy-MM-dd";
    /**
      * format string for data invio timestamp
      */
    public String data_invio_richiesta_format_string="yyyy-MM-dd";
    /**
     * Formatter for richiesta operazione timestamp
     */
    public SimpleDateFormat data_richiesta_format=
        new SimpleDateFormat(data_richiesta_format_string);

    /**
     * Formatter for data invio timestamp
     */
    public SimpleDateFormat data_invio_richiesta_format=
        new SimpleDateFormat(data_invio_richiesta_format_string);





    /**
     * This method initialize default properties
     * to be assigned to the IBTracciatoBIT_FD object
     * <br>
     * @param min_properties the minimum index of the properties
     * @param max_properties the maximum index of the properties
     * @return IBTracciatoBIT properties object
     */
    public Properties initDefProperties(int min_properties,int max_properties,boolean adhoc, String iccid)
    {
        Properties p = new Properties();
        // Runs once per record, so consecutive records can carry different BIT profiles; the
        // values go into this instance's fields and are copied into the map further down.
        conf.ProfiliTariffari.nextProfiloTariffario("BIT");
        this.setCod_profilo_tariffario(conf.ProfiliTariffari.getCodiceProfilo());
        this.setDesc_profilo_tariffario(conf.ProfiliTariffari.getDescrizioneProfilo());
        this.setCod_accordo(conf.ProfiliTariffari.getCodiceAccordo());
        this.setDesc_accordo(conf.ProfiliTariffari.getDescrizioneAccordo());
        this.setCod_offerta(conf.ProfiliTariffari.getCodiceOfferta());
        this.setDesc_offerta(conf.ProfiliTariffari.getDescrizioneOfferta());


        log("initDefProperties min:" +
             min_properties +"max: "+ max_properties );
        p.setProperty("tipo_spedizione", "01");
        p.setProperty("cod_service_order", getCodiceServiceOrder());
        p.setProperty("asset_uses",getAssetUses());
        p.setProperty("donating_cod_op",getCodiceOperatoreOLO(min_properties,max_properties));
        p.setProperty("cod_pre_post",getPrePost(min_properties,max_properties));
        // One prefix and one number are drawn and reused on both the TIM and OLO sides; the OLO
        // prefix gets a leading 39, so prefix 333 becomes 39333 while both numbers stay equal.
        String prefisso=randomPrefisso();
        String telefono=getTelefono();
        p.setProperty("prefisso_tim",prefisso);
        p.setProperty("numero_tim",telefono);
        p.setProperty("prefisso_olo","39"+prefisso);
        p.setProperty("numero_olo",telefono);
        // Any iccid other than the text NULL, compared ignoring case, is used as given; NULL or
        // null produces a generated serial instead.
        p.setProperty("icc_id_olo",((!"NULL".equalsIgnoreCase(iccid))?iccid:getIccdSerialNumber()));
        p.setProperty("cod_fis_cli_olo",getCodiceFiscalePartitaIVA());
        p.setProperty("tipo_doc_identita",getTipoDocumento());
        p.setProperty("num_doc_identita",getNumeroDocumento());
        // Both request timestamps use the yyyy-MM-dd formatters declared above, so only the
        // current day is recorded, never the time.
        p.setProperty("data_richiesta",data_richiesta_format.format(
            new java.util.Date()));

        p.setProperty("cod_contratto",getCodiceGruppo());
        p.setProperty("ot_cod",getOT());
        p.setProperty("nome_cliente_pf", randomNomeCliente());
        p.setProperty("cognome_cliente_pf", randomCognomeCliente());
        p.setProperty("denominazione_pg", randomNomeCliente()+" S.P.A.");
        p.setProperty("data_cutover", getDataCutover());
        p.setProperty("imsi_tim", getImsi());


        p.setProperty("data_invio_richiesta",data_invio_richiesta_format.format(
            new java.util.Date()));

        p.setProperty("cod_richiesta", getCodiceRichiestaBit());
            // Ad hoc records carry code 9 and others a single blank, which loadFromProperties
            // later pads to the field width.
            if (adhoc) {
                p.setProperty("progetti_ad_hoc", "9");
            } else {
                p.setProperty("progetti_ad_hoc", " ");
            }

        p.setProperty("cod_profilo_tariffario",this.getCod_profilo_tariffario());
        p.setProperty("desc_profilo_tariffario",this.getDesc_profilo_tariffario());
        p.setProperty("cod_accordo",this.getCod_accordo());
        p.setProperty("desc_accordo",this.getDesc_accordo());
        p.setProperty("cod_offerta",this.getCod_offerta());
        p.setProperty("desc_offerta",this.getDesc_offerta());
        p.setProperty("descanale_vendita_bit",conf.CanaleVenditaBit.getNextDescrizioneCanaleVendita());

        p.setProperty("flag_trasferimento_credito", getFlagTC());
        return p;
    }

    /**
     * This method generates a number of IBTracciatoBIT_FD objects
     * <br>
     * @param N the number of objects to be generated
     * @param prop additional properties to be assigned to the generated objects
     * @return IBTracciatoBIT[] the array of generated IBTracciatoBIT_FD objects
     */
    public brirorex.IBTracciato[] generate(int N,java.util.Properties prop,boolean adhoc, String iccid)
    {
        int min_properties, max_properties;
        // The range passed to getCodiceOperatoreOLO and getPrePost is fixed for the whole batch:
        // with index 5 and N 3, every record gets min 5 and max 8, even if
        // incrementaIndiceRichieste changes index between records.
        min_properties=index;
        max_properties=index+N;
            Properties p = null;
        IBTracciatoBIT_FD[] tracciati =
            new IBTracciatoBIT_FD[N];

        for (int i = 0; i < N; i++)
        {
            p = initDefProperties(min_properties,max_properties,adhoc, iccid);
            // Caller properties are applied after the defaults, so any key in prop replaces the
            // generated value; a null prop keeps all defaults.
            if (prop != null) p.putAll(prop);
            tracciati[i] = new IBTracciatoBIT_FD();
            // loadFromProperties copies each key that matches a char[] field name of the record's
            // class chain, padding the value with blanks or cutting it to that field's length;
            // keys with no matching field are ignored.
            tracciati[i].loadFromProperties(p);
            this.incrementaIndiceRichieste();

                        // The cache receives the same map that filled the record, so caller
                        // overrides appear there too.
                        testProcessCache.addItem(TestProcessCache.BIT_IN, p);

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
            log("Testing IBAttivazioneBIT_FDGenerator.. ");
            IBAttivazioneBIT_FDGenerator generator =
                new IBAttivazioneBIT_FDGenerator();
            generator.setFlagTC("N");
            // Ad hoc mode with a generated ICCID; the print loop below relies on exactly the 10
            // records requested here.
            IBTracciato [] tBIT =
                generator.generate(10,null,true, "NULL");
            for (int i=0;i<10;i++) {
                log("tracciato "+i+": "+tBIT[i].getTracciato());

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String getCod_accordo() {
        return cod_accordo;
    }

    public String getCod_offerta() {
        return cod_offerta;
    }

    public String getDesc_accordo() {
        return desc_accordo;
    }

    public String getDesc_offerta() {
        return desc_offerta;
    }

    public void setCod_accordo(String string) {
        cod_accordo = string;
    }

    public void setCod_offerta(String string) {
        cod_offerta = string;
    }

    public void setDesc_accordo(String string) {
        desc_accordo = string;
    }

    public void setDesc_offerta(String string) {
        desc_offerta = string;
    }

    public String getDescanaleVendita() {
        return descanaleVendita;
    }

    public void setDescanaleVendita(String string) {
        descanaleVendita = string;
    }
    private String cod_offerta;
    private String desc_offerta;
    private String cod_accordo;
    private String desc_accordo;
    private String descanaleVendita;

}
