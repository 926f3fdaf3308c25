/*
 * Supplies random and sequence-based field values for generated test records. An int index is read
 * at construction from the General Seed property, with any dot replaced by zero, and serves as the
 * shared counter. getMSISDN, getTelefono and the fixed-width code getters pad it, and several
 * choosers split a min..max range by where index falls. Callers advance it with
 * incrementaIndiceRichieste and persist it with savePhoneSeed, which writes getTelefono back as
 * the next seed. Other values come from the Random field or fixed constants, and plain properties
 * hold per-run settings.
 */
package base;

import conf.SimConfFile;

import db.ManagerDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import mnp.utility.DateUtils;

public class SimGenerator extends SimLogger {
	protected Random rand = new Random();
	/**
	 * Position of the dot in the seed, or -1 if there is none; getTelefono puts a dot back at this
	 * position so a saved seed keeps its shape.
	 */
	protected int generaNumeroConPunto = SimConfFile.getInstance().ReadSection(
			"General").getProperty("Seed").indexOf(".");
	/**
	 * A seed of 12.4567 becomes index 1204567; after the dot is replaced, the seed must parse as
	 * an int or construction throws.
	 */
	protected int index = Integer.parseInt(SimConfFile.getInstance()
			.ReadSection("General").getProperty("Seed").replace('.', '0'));
	protected String prefisso = SimConfFile.getInstance().ReadSection("General").getProperty("prefisso");
	protected String []gruppi= new String[]{"MNP_SVI","MNP_DSP","MNP_TIM"};
	protected String [] ots= new String[]{"C","CN","NE","NO","LO","S1","S2"};
	protected ManagerDAO managerDAO=null;
	protected String[] listaNomi = {"ANDREA","GIOVANNI","AMBRA","CLAUDIO","IVAN","SARA","ELENA","GIORGIO","DIEGO","ANTONELLA"};
	protected String[] listaCognomi = {"UNGARO","AMICI","PARATI","GARBELLI","PIZZOLANTE","SCARPELLINI","FIORE","TAGLIENTE","NUNNERI","RENDE"};
	protected String[] listaLocalita = {"ROMA","MILANO","NAPOLI","BARI","ISERNIA","TORINO","VERONA","FIRENZE","BOLOGNA","PALERMO"};
	protected String[] olo= new String[]{"WIND", "OPIV", "H3GI"};
	protected String[] prefissi = {"333",
              		   "334",
                       "335",
                       "338",
                       "339",
                       "330",
                       "336",
                       "337",
                       "360",
                       "366",
                       "368",
                       "340",
                       "347",
                       "348",
                       "349",
                       "346",
                       "328",
                       "329",
                       "320",
                       "380",
                       "388",
                       "389",
                       "391",
                       "392",
                       "393",
                       "327",                       
                       "345",
                       "373",
                       };
	public SimpleDateFormat utility_date_format = new SimpleDateFormat(
	"yyyy-MM-dd");
	/**
	 * Stays null unless assigned; getDataCutover formats with it, and a null formatter throws
	 * inside that method's try, which returns the yyyy-MM-dd text instead.
	 */
	public SimpleDateFormat cutover_date_format = null;

    public boolean accodata = false;
    
    public void setAccodata(boolean b){
    	accodata = b;
    }
	/**
	 * Starts from today as yyyy-MM-dd, moves it seven working days ahead through DateUtils when
	 * accodata is set, then reformats it with cutover_date_format.
	 */
	public String getDataCutover() {
		String co =  utility_date_format.format(new Date()); 		
		try {
			if (accodata){
				co = DateUtils.aggiungiGiorniLavorativi(co,7);
			}		
			Date d = utility_date_format.parse(co);
			co = cutover_date_format.format(d);
		} catch (Exception e) {e.printStackTrace();}
		
		
		return co;
	}
	
	protected String randomPrefisso() {
		// A configured non-empty prefisso always wins over a random pick from prefissi.
		if (prefisso!=null && !prefisso.equals(""))
			return prefisso;
		int i = rand.nextInt(prefissi.length);
		return prefissi[i];
	}

	
	/**
	 * Left-pads with zeros up to len, so ("42", 5) gives "00042"; strings already len or longer
	 * come back unchanged.
	 */
	protected String addZero(String s, int len) {
		int l = s.length();
		for (int t = l; t < len; t++) {
			s = "0".concat(s);
		}
		return s;
	}
	
	/**
	 * Same padding as addZero, but with spaces.
	 */
	protected String addBlack(String s, int len) {
		int l = s.length();
		for (int t = l; t < len; t++) {
			s = " ".concat(s);
		}
		return s;
	}

	protected String randomCodiceOperatoreOLO(){
		String[] olo= new String[]{"WIND", "OPIV", "H3GI"};
		int i = rand.nextInt(3);
		return olo[i];
	}
	
	/**
	 * Splits min..max into thirds by index: with min 0 and max 100, index 20 gives WIND, 50 gives
	 * OPIV and 90 gives H3GI.
	 */
	protected String getCodiceOperatoreOLO(int min, int max){
		int delta = max-min;
		String[] olo= new String[]{"WIND", "OPIV", "H3GI"};	
		if (index<=min+delta*0.33)
			return "WIND";
		if (index<=min+delta*0.66)			
			return "OPIV";		
		else 
			return "H3GI";
	}
	
	
	/**
	 * Builds 39 + a three-digit prefix + index padded to seven digits, with EX_TIM forcing 335;
	 * prefix 333 and index 1204567 give 393331204567.
	 */
	protected String getMSISDN(String exTim) {
		String MSISDN = null;
		if (exTim.equalsIgnoreCase("EX_TIM")) {
			MSISDN = "335";
		} else {
			MSISDN = randomPrefisso();
		}

		String numero = addZero(Integer.toString(index), 7);
		return "39" + MSISDN + numero;
	}

	/**
	 * With count true this delegates to the one-argument form and keeps the 39; otherwise it
	 * returns the same number without 39.
	 */
	protected String getMSISDN(String exTim, boolean count) {
		if (count)
			return getMSISDN(exTim);
		String MSISDN = null;
		if (exTim.equalsIgnoreCase("EX_TIM")) {
			MSISDN = "335";
		} else {
			MSISDN = randomPrefisso();
		}

		String numero = addZero(Integer.toString(index), 7);
		return MSISDN + numero;
	}

	/**
	 * Pads index to seven digits and, if the seed had a dot, puts a dot at that position in place
	 * of the digit there: index 1204567 with the dot at 2 gives 12.4567.
	 */
	protected String getTelefono() {
		String numero = addZero(Integer.toString(index), 7);
		if (generaNumeroConPunto >= 0) {
			numero = numero.substring(0, generaNumeroConPunto) + "."
					+ numero.substring(generaNumeroConPunto + 1);
		}
		numero = addZero(numero, 7);
		return numero;
	}

	protected String getIccdSerialNumber() {
		return addZero(Integer.toString(index), 19);
	}

	protected String getCodiceFiscalePartitaIVA() {
		return "FKEPSN80A01H501X";
	}

	protected String getServiceOrder() {
		return "SVC_ORDER_" + index;
	}

	protected String getAssetUses() {
		return "ASSET_USES_" + index;
	}

	protected String getTipoDocumento() {
		return "PA";
	}

	protected String getNumeroDocumento() {
		return "AQ5633392Z";
	}

	protected String getImsi() {
		return addZero(Integer.toString(index), 15);
	}

	protected String getCodiceRichiestaBit() {
		return addZero(Integer.toString(index), 18);
	}

	protected String getCodiceServiceOrder() {
		return addZero(Integer.toString(index), 15);
	}

	protected String getCodiceRichiestaRecipient() {
		return addZero(Integer.toString(index), 18);
	}

	/**
	 * MISTO chooses by where index falls, through getPrePost; PRP gives PRP, and any other type
	 * gives POP.
	 */
	protected String getCodicePrePost(String type, int min, int max) {
		String val = "";
		if (type.toUpperCase().equals("MISTO"))
			val = getPrePost(min, max);
		else if (type.toUpperCase().equals("PRP"))
			val = "PRP";
		else
			val = "POP";
		return val;
	}
	
	/**
	 * Uses strictly-below the midpoint for ADN, while getPrePost uses <=, so with min 0 and max
	 * 10, index 5 gives FNP here but PRP there.
	 */
	protected String getTipoOperazione(int min, int max) {
		int delta = max - min;
		String val;
		if (index < min + delta * 0.5) {
			val = "ADN";
		} else {
			val = "FNP";
		}
		return val;
	}

	protected String randomFlagYN() {
		String ret = "N";
		// nextInt can be negative, but a negative even value still has remainder 0, so Y and N are
		// about equally likely.
		int ran = rand.nextInt();
		if (ran % 2 == 0)
			ret = "Y";
		return ret;
	}

	protected String randomNomeCliente() {
		int ran = rand.nextInt(10);
		return listaNomi[ran];
	}
	
	protected String randomCognomeCliente() {
		int ran = rand.nextInt(10);
		return listaCognomi[ran];
	}
	

	protected String getPrePost(int min, int max) {
		int delta = max - min;
		if (index <= min + delta * 0.5) {
			return "PRP";
		} else {
			return "POP";
		}
	}
	
	protected String randomPrePost(){
		int ran=rand.nextInt(2);
		if (ran==0)
			return "PRP";
		else 
			return "POP";
	}

	/**
	 * Replaces the default groups with the semicolon-separated entries of at most 12 characters
	 * and drops longer ones; if none remain, getCodiceGruppo calls nextInt(0), which throws.
	 */
	protected void setCodiceGruppi(String gruppi) {
		Vector v = new Vector();
		StringTokenizer tokens = new StringTokenizer(gruppi, ";");
		while (tokens.hasMoreTokens()) {
			String group = (String) tokens.nextElement();
			if(group.length()<=12)
				v.addElement(group);
		}
		this.gruppi = new String[v.size()];
		this.gruppi = (String[])v.toArray(this.gruppi);
	}

	protected String getCodiceGruppo() {
		int ran = rand.nextInt(gruppi.length);
		return gruppi[ran];
	}

	protected String getOT() {
		int ran = rand.nextInt(ots.length);
		return ots[ran];
	}

	protected void incrementaIndiceRichieste() {
		index++;
	}

	/**
	 * Stores the current index as the seed, in the dotted shape it was read in, then saves the
	 * config file so the next run continues from here.
	 */
	public void savePhoneSeed() {
		SimConfFile.getInstance().WriteString("General", "Seed",
				getTelefono());
		SimConfFile.getInstance().UpdateFile();
	}

	
	

	public void setCodice_dealer(String codice_dealer) {
		this.codice_dealer = codice_dealer;
	}

	public String getCodice_dealer() {
		return codice_dealer;
	}

	public String getCod_profilo_tariffario() {
		return cod_profilo_tariffario;

	}

	public void setCod_profilo_tariffario(String cod_profilo_tariffario) {
		this.cod_profilo_tariffario = cod_profilo_tariffario;
	}

	private String codice_dealer;
	private String cod_profilo_tariffario;
	private String desc_profilo_tariffario;
	
	public String getDesc_profilo_tariffario() {
		return desc_profilo_tariffario;
	}

	public void setDesc_profilo_tariffario(String desc_profilo_tariffario) {
		this.desc_profilo_tariffario = desc_profilo_tariffario;
	}	
	
	public String getCodiceComune(){
		return "86170";
	}
	
	public String getDenominazioneSociale(){
		return "Denominazione Sociale";
	}
	
	public String randomLocalita(){
		int ran = rand.nextInt(10);
		return listaLocalita[ran];
	}
	
	public String randomNumeroCivico(){
		int ran = rand.nextInt(200);
		return String.valueOf(ran);
	}
	public String getNote() {
		return "NOTE";
	}
	
	public String getVia() {
		return "Via Indirizzo";
	}
	
    /**
     * Returns 10 - prefixLength random digits, so a three-digit prefix gets seven; a count of zero
     * or less gives an empty string.
     */
    protected String randomTelefono(int prefixLength) {
    	String telefonoOlo="";
        for (int i= 0; i < 10-prefixLength; i++) {
            int randomNumber = rand.nextInt(10);
            telefonoOlo = telefonoOlo + randomNumber;
        }        
        return telefonoOlo;
    }
    
    /**
     * An empty list throws, since nextInt needs a positive bound.
     */
    protected Object randomElementByList(List list) {
    		return list.get(rand.nextInt(list.size()));
    }

	private String tipoOperazione;
	private String flagTC;
	private String idContratto;

	/**
	 * Both setters and both getters share the single tipoOperazione field.
	 */
	public void setTipoOperazioneMspExtension(String tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}
	
	public void setTipoOperazione(String tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public String getTipoOperazioneMspExtension() {
		return this.tipoOperazione;
	}
	
	public String getTipoOperazione() {
		return this.tipoOperazione;
	}
	
	protected String getCodiceOrdineMspExtension() {
		return "123CodicOrdi456";
	}

	public String getFlagTC() {
		return flagTC;
	}

	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}

	public String getIdContratto() {
		return idContratto;
	}

	public void setIdContratto(String idContratto) {
		this.idContratto = idContratto;
	}
	
}
