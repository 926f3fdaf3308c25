/*
 * Builds a serializable snapshot of a customer line for a number-portability request. It is filled
 * from either a stored customer record (MnpTipoClienti) or a GISP lookup (RetrieveGisp), paired
 * with either a virtual recipient request or a donor request. Each of the four constructors first
 * classifies the porting-out type by comparing the request MSISDN with the main and dual numbers,
 * swapping them when the request targets the dual number. It then copies the line attributes and
 * only then calls getIpotesiRifiuto, which reads those attributes back through the getters to
 * choose a rejection code. The GISP constructors prefix the country code before comparing, fix ot
 * and sist_comp, and throw on an unknown profile.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.gisp.RetrieveGisp;
import mnp.utility.Func;

public class MNP_tipo_clienti implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public static final String	TIPO_UTENZA_A			= "A";
	public static final String	TIPO_UTENZA_B			= "B";
	public static final String	TIPO_UTENZA_C			= "C";
	/**
	 * Prepended to GISP numbers before comparing them with the request MSISDN, so GISP
	 * "3331234567" matches a request MSISDN of "393331234567".
	 */
	private static final String	COUNTRY_CODE			= "39";
	
	/**
	 * Holds a TipologiaUtenza porting-out constant, or -1 when the request MSISDN matches neither
	 * the main nor the dual number.
	 */
	private int tipo_porting_out;
	private String utenza_dual;
	private String msisdn;
	private String sottomarcaggio;
	private String marcaggio;
	private String tipo_utenza;
	private String ot;
	private String nome_file;
	private String sist_comp;
	
	private String id_richiesta;
	private String cf;
	private String iccid;
	private String stato;
	/**
	 * Stays 0 unless one of the checks in getIpotesiRifiuto returns a code.
	 */
	private int ipotesi_rifiuto;

	
	
	public MNP_tipo_clienti(MnpTipoClienti tipoClienti, MnpGestRichRecVirt richiestaRecVirt) {
		super();
		
		String msisdnTC = tipoClienti.getMsisdn();
		String utDual = tipoClienti.getUtenzaDual();
		
		// A null or empty dual number means a single line, which separates FULL from DUAL_TIMBASE
		// below.
		boolean isNullUD = utDual == null || utDual.equals("") ? true : false;
		
		// If no branch matches, -1 is kept and the else branch below stores the numbers unswapped.
		int tipoPortingOut = -1;
		if (richiestaRecVirt.getMsisdn().equals(msisdnTC) && isNullUD){		//monoutenza
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_FULL;
		} else if (richiestaRecVirt.getMsisdn().equals(msisdnTC) && !isNullUD){	//dual ud = principale
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_DUAL_TIMBASE;
		} else if (richiestaRecVirt.getMsisdn().equals(utDual)){   //dual ud = addizionale
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_DUAL;
		}
		
		// When the request names the dual number, that number becomes msisdn and the main number
		// moves to utenza_dual, so msisdn holds the number being ported.
		if (tipoPortingOut == TipologiaUtenza.TIPO_PORTING_OUT_DUAL){
			this.setMsisdn(utDual);
			this.setUtenza_dual(msisdnTC);
		} else {
			this.setMsisdn(msisdnTC);
			this.setUtenza_dual(utDual);
		}
		
		this.setOt(tipoClienti.getNomeOt());
		this.setTipo_utenza(tipoClienti.getTipoUtenza());
		this.setSist_comp(tipoClienti.getSistemaCompetenza());
		this.setMarcaggio(tipoClienti.getMarcaggio());
		this.setSottomarcaggio(tipoClienti.getSottomarcaggio());
		this.setTipo_porting_out(tipoPortingOut);
		this.setCf(tipoClienti.getCf());
		this.setIccid(tipoClienti.getIccid());
		this.setStato(tipoClienti.getStato());
		
		
		this.setId_richiesta(richiestaRecVirt.getIdRichiesta());
		
		String tipo_contratto = richiestaRecVirt.getCodicePrePostPagato();
		String cf_piva = richiestaRecVirt.getCodiceFiscalePartitaIva();
		String iccid_rich = richiestaRecVirt.getIccidSerialNumber();
		
		String nome = richiestaRecVirt.getNomeCliente();
		String cognome = richiestaRecVirt.getCognomeCliente();
		String rag_sociale = richiestaRecVirt.getRagioneSociale();
		
		// Must come after all the setters above, because getIpotesiRifiuto reads cf, iccid,
		// tipo_utenza and stato through the getters; called earlier, it would compare against
		// nulls.
		this.setIpotesi_rifiuto( getIpotesiRifiuto(tipo_contratto, cf_piva, iccid_rich, nome, cognome, rag_sociale));
		
	}


	/**
	 * Same classification and rejection logic as the recipient constructor, with the request
	 * fields read from a RichiestaDonor.
	 */
	public MNP_tipo_clienti(MnpTipoClienti tipoClienti, RichiestaDonor richiestaDonor) {
		super();
		
		String msisdnTC = tipoClienti.getMsisdn();
		String utDual = tipoClienti.getUtenzaDual();
		
		boolean isNullUD = utDual == null || utDual.equals("") ? true : false;
		
		int tipoPortingOut = -1;
		if (richiestaDonor.getMsisdn().equals(msisdnTC) && isNullUD){		//monoutenza
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_FULL;
		} else if (richiestaDonor.getMsisdn().equals(msisdnTC) && !isNullUD){	//dual ud = principale
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_DUAL_TIMBASE;
		} else if (richiestaDonor.getMsisdn().equals(utDual)){   //dual ud = addizionale
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_DUAL;
		}
		
		if (tipoPortingOut == TipologiaUtenza.TIPO_PORTING_OUT_DUAL){
			this.setMsisdn(utDual);
			this.setUtenza_dual(msisdnTC);
		} else {
			this.setMsisdn(msisdnTC);
			this.setUtenza_dual(utDual);
		}
		
		this.setOt(tipoClienti.getNomeOt());
		this.setTipo_utenza(tipoClienti.getTipoUtenza());
		this.setSist_comp(tipoClienti.getSistemaCompetenza());
		this.setMarcaggio(tipoClienti.getMarcaggio());
		this.setSottomarcaggio(tipoClienti.getSottomarcaggio());
		this.setTipo_porting_out(tipoPortingOut);
		this.setCf(tipoClienti.getCf());
		this.setIccid(tipoClienti.getIccid());
		this.setStato(tipoClienti.getStato());
		
		
		this.setId_richiesta(richiestaDonor.getId_richiesta());
		
		String tipo_contratto = richiestaDonor.getCodice_pre_post_pagato();
		String cf_piva = richiestaDonor.getCodice_fiscale_partita_iva();
		String iccid_rich = richiestaDonor.getIccd_serial_number();
		
		String nome = richiestaDonor.getNome_cliente();
		String cognome = richiestaDonor.getCognome_cliente();
		String rag_sociale = richiestaDonor.getRagione_sociale();
		
		this.setIpotesi_rifiuto( getIpotesiRifiuto(tipo_contratto, cf_piva, iccid_rich, nome, cognome, rag_sociale));
		
	}


	/**
	 * Builds the snapshot from a GISP lookup, where numbers carry no country code and the profile
	 * description decides the user type.
	 */
	public MNP_tipo_clienti(RetrieveGisp gispResponse, MnpGestRichRecVirt richiestaRecVirt) throws Exception {
		super();
		
		// The main number is respMainMsisdn when GISP returns one, otherwise the queried msisdn.
		String msisdnTC =  gispResponse.getRespMainMsisdn() != null ? gispResponse.getRespMainMsisdn() : gispResponse.getMsisdn();
		
		// The dual number is respAdditional when present. If it is absent but a main number
		// exists, the queried msisdn is itself the additional line. If both are absent it stays
		// null and the line counts as single.
		String utDual = null;
		if(gispResponse.getRespAdditional() != null){
			utDual = gispResponse.getRespAdditional();
		}else if(gispResponse.getRespAdditional() == null && gispResponse.getRespMainMsisdn() != null){
			utDual = gispResponse.getMsisdn();
		}
		
		boolean isNullUD = utDual == null || utDual.equals("") ? true : false;
		
		int tipoPortingOut = -1;
		// Example: msisdnTC "3331234567", no dual, request "393331234567" gives FULL; the same
		// request with a dual set gives DUAL_TIMBASE.
		if (richiestaRecVirt.getMsisdn().equals(COUNTRY_CODE+msisdnTC) && isNullUD){		//monoutenza
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_FULL;
		} else if (richiestaRecVirt.getMsisdn().equals(COUNTRY_CODE+msisdnTC) && !isNullUD){	//dual ud = principale
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_DUAL_TIMBASE;
		} else if (richiestaRecVirt.getMsisdn().equals(COUNTRY_CODE+utDual)){   //dual ud = addizionale
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_DUAL;
		}
		
		if (tipoPortingOut == TipologiaUtenza.TIPO_PORTING_OUT_DUAL){
			this.setMsisdn(utDual);
			this.setUtenza_dual(msisdnTC);
		} else {
			this.setMsisdn(msisdnTC);
			this.setUtenza_dual(utDual);
		}
		
		
		//-------------------SET ATTRIBUTI TROVATI-------------------------
		this.setOt("ZZ");
		
		// ABBONATO maps to A, TCA to B and TCB to C; any other description aborts construction, so
		// no object exists for such profiles.
		if (gispResponse.getDescProfilo().equals("ABBONATO")){
			this.setTipo_utenza(TIPO_UTENZA_A);
		} else if (gispResponse.getDescProfilo().equals("TCA")){
			this.setTipo_utenza(TIPO_UTENZA_B);
		} else if (gispResponse.getDescProfilo().equals("TCB")){
			this.setTipo_utenza(TIPO_UTENZA_C);
		} else {
			throw new Exception("Tipologia Utenza non applicabile per utenze BU: " + gispResponse.getDescProfilo());
		}
		
		// GISP-built snapshots carry no sottomarcaggio; that field stays null.
		this.setSist_comp("SIMBA");
		this.setMarcaggio(gispResponse.getRespMarcaggio());
		this.setTipo_porting_out(tipoPortingOut);
		this.setCf(gispResponse.getRespCfPiva());
		
		//se l'iccid non è lungo 19 caratteri si scarta l'ultima cifra
		if(gispResponse.getIccid() != null)
			this.setIccid(gispResponse.getIccid() != null && gispResponse.getIccid().length() == 19 ? 
					  gispResponse.getIccid() :
						  gispResponse.getIccid().substring(0, gispResponse.getIccid().length()-1));
		
		this.setStato(gispResponse.getStato());
				
		
		
		//-------------------SET ATTRIBUTI RICHIESTA MNP_GEST_RICH_REC_VIRT-------------------------
		this.setId_richiesta(richiestaRecVirt.getIdRichiesta());
		
		String tipo_contratto = richiestaRecVirt.getCodicePrePostPagato();
		String cf_piva = richiestaRecVirt.getCodiceFiscalePartitaIva();
		String iccid_rich = richiestaRecVirt.getIccidSerialNumber();
		
		
		String nome = richiestaRecVirt.getNomeCliente();
		String cognome = richiestaRecVirt.getCognomeCliente();
		String rag_sociale = richiestaRecVirt.getRagioneSociale();
		
		// Runs last, after the GISP attributes are set, so the ICCID compared is the possibly
		// shortened one.
		this.setIpotesi_rifiuto( getIpotesiRifiuto(tipo_contratto, cf_piva, iccid_rich, nome, cognome, rag_sociale));
	
	}


	/**
	 * GISP variant for donor requests; identical to the recipient GISP constructor except that
	 * request fields come from RichiestaDonor.
	 */
	public MNP_tipo_clienti(RetrieveGisp gispResponse, RichiestaDonor richiestaDonor) throws Exception {
		super();
		
		String msisdnTC =  gispResponse.getRespMainMsisdn() != null ? gispResponse.getRespMainMsisdn() : gispResponse.getMsisdn();
		
		String utDual = null;
		if(gispResponse.getRespAdditional() != null){
			utDual = gispResponse.getRespAdditional();
		}else if(gispResponse.getRespAdditional() == null && gispResponse.getRespMainMsisdn() != null){
			utDual = gispResponse.getMsisdn();
		}
		
		boolean isNullUD = utDual == null || utDual.equals("") ? true : false;
		
		int tipoPortingOut = -1;
		if (richiestaDonor.getMsisdn().equals(COUNTRY_CODE+msisdnTC) && isNullUD){		//monoutenza
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_FULL;
		} else if (richiestaDonor.getMsisdn().equals(COUNTRY_CODE+msisdnTC) && !isNullUD){	//dual ud = principale
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_DUAL_TIMBASE;
		} else if (richiestaDonor.getMsisdn().equals(COUNTRY_CODE+utDual)){   //dual ud = addizionale
			tipoPortingOut = TipologiaUtenza.TIPO_PORTING_OUT_DUAL;
		}
		
		if (tipoPortingOut == TipologiaUtenza.TIPO_PORTING_OUT_DUAL){
			this.setMsisdn(utDual);
			this.setUtenza_dual(msisdnTC);
		} else {
			this.setMsisdn(msisdnTC);
			this.setUtenza_dual(utDual);
		}
		
		
		//-------------------SET ATTRIBUTI TROVATI-------------------------
		this.setOt("ZZ");
		
		if (gispResponse.getDescProfilo().equals("ABBONATO")){
			this.setTipo_utenza(TIPO_UTENZA_A);
		} else if (gispResponse.getDescProfilo().equals("TCA")){
			this.setTipo_utenza(TIPO_UTENZA_B);
		} else if (gispResponse.getDescProfilo().equals("TCB")){
			this.setTipo_utenza(TIPO_UTENZA_C);
		} else {
			throw new Exception("Tipologia Utenza non applicabile per utenze BU: " + gispResponse.getDescProfilo());
		}
		
		this.setSist_comp("SIMBA");
		this.setMarcaggio(gispResponse.getRespMarcaggio());
		this.setTipo_porting_out(tipoPortingOut);
		this.setCf(gispResponse.getRespCfPiva());
		
		//se l'iccid non è lungo 19 caratteri si scarta l'ultima cifra
		if(gispResponse.getIccid() != null)
			this.setIccid(gispResponse.getIccid().length() == 19 ? 
					  gispResponse.getIccid() :
						  gispResponse.getIccid().substring(0, gispResponse.getIccid().length()-1));
		
		this.setStato(gispResponse.getStato());
				
		
		
		//-------------------SET ATTRIBUTI RICHIESTA DONOR-------------------------
		this.setId_richiesta(richiestaDonor.getId_richiesta());
		
		String tipo_contratto = richiestaDonor.getCodice_pre_post_pagato();
		String cf_piva = richiestaDonor.getCodice_fiscale_partita_iva();
		String iccid_rich = richiestaDonor.getIccd_serial_number();
		
		
		String nome = richiestaDonor.getNome_cliente();
		String cognome = richiestaDonor.getCognome_cliente();
		String rag_sociale = richiestaDonor.getRagione_sociale();
		
		this.setIpotesi_rifiuto( getIpotesiRifiuto(tipo_contratto, cf_piva, iccid_rich, nome, cognome, rag_sociale));
		
	}
	
	
	/**
	 * Returns the first rejection code whose check fires. The checks are, in order: missing or
	 * mismatched CF for POP (2, 4) or ICCID otherwise (1, 3); user type not allowed for the
	 * contract (5); a line that is not ATTIVO (8); inconsistent name fields (10). Otherwise it
	 * returns the current ipotesi_rifiuto, which is 0 during construction.
	 */
	private int getIpotesiRifiuto(String tipo_contratto, String cf_piva, String iccid_rich,
			String nome, String cognome, String rag_sociale) {
		
		
		// The mismatch check runs only when this object has its own CF; if the stored CF is empty,
		// any request CF passes.
		if (tipo_contratto.equals("POP")){
			if (Func.vuoto(cf_piva)){
				return 2; //CF obbligatorio per POP
			}
			else if (!Func.vuoto(this.getCf()) && !cf_piva.equals(this.getCf())){
				return 4; //CF non congruente
			}
		}else
		{
			// Every contract type other than POP is checked on the ICCID, not only PRP.
			if (Func.vuoto(iccid_rich)){
				return 1; //ICCID obbligatorio per PRP
			}
			else if (!Func.vuoto(this.getIccid()) && !iccid_rich.equals(this.getIccid())){
				return 3; //ICCID non congruente
			}
		} 
		
		// POP requires type A and PRP requires B or C. Any other contract string skips this check.
		if (tipo_contratto.equals("POP") && !this.getTipo_utenza().equals(TIPO_UTENZA_A))
			return 5; //vincolo tipo utenza
		else if (tipo_contratto.equals("PRP") && !this.getTipo_utenza().equals(TIPO_UTENZA_B) && !this.getTipo_utenza().equals(TIPO_UTENZA_C))
			return 5; //vincolo tipo utenza
		
		// An empty stato skips both the ATTIVO check and the name check.
		if (!Func.vuoto(this.getStato())){
			if(!this.getStato().equals("ATTIVO"))
				return 8; //utenza non ATTIVA
			else if((Func.vuoto(nome) && Func.vuoto(cognome) && Func.vuoto(rag_sociale)) ||
					(Func.vuoto(nome) && !Func.vuoto(cognome)) || (!Func.vuoto(nome) && Func.vuoto(cognome)))
				return 10; //Incongruita Nome e' Cognome
		}
		
		
		// No check fired, so the value already in the field is returned; in the constructors this
		// is the int default 0.
		return getIpotesi_rifiuto();
	}



	/**
	 * Empty instance for callers that fill fields through the setters; no porting type or
	 * rejection check is computed.
	 */
	public MNP_tipo_clienti() {
		super();
		this.ipotesi_rifiuto = 0;
	}



	/**
	 * Delegates to default serialization, so every field, including tipo_porting_out and
	 * ipotesi_rifiuto, is restored as written.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {

		ois.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream oos) throws IOException  {

		oos.defaultWriteObject();
	}
	
	
	public void setMsisdn(String newMsisdn) {
		msisdn = newMsisdn;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setSottomarcaggio(String newSottomarcaggio) {
		sottomarcaggio = newSottomarcaggio;
	}
	public String getSottomarcaggio() {
		return sottomarcaggio;
	}
	public void setMarcaggio(String newMarcaggio) {
		marcaggio = newMarcaggio;
	}
	public String getMarcaggio() {
		return marcaggio;
	}
	public void setTipo_utenza(String newTipo_utenza) {
		tipo_utenza = newTipo_utenza;
	}
	public String getTipo_utenza() {
		return tipo_utenza;
	}
	public void setOt(String newOt) {
		ot = newOt;
	}
	public String getOt() {
		return ot;
	}
	public void setNome_file(String newNome_file) {
		nome_file = newNome_file;
	}
	public String getNome_file() {
		return nome_file;
	}
	public void setSist_comp(String newSist_comp) {
		sist_comp = newSist_comp;
	}
	public String getSist_comp() {
		return sist_comp;
	}
	
	public String getUtenza_dual() {
		return utenza_dual;
	}
	public void setUtenza_dual(String newUtenzaDual) {
		utenza_dual = newUtenzaDual;
	}
	
	public int getTipo_porting_out() {
		return tipo_porting_out;
	}
	public void setTipo_porting_out(int new_Tipo_porting_Out) {
		tipo_porting_out = new_Tipo_porting_Out;
	}

	public String getId_richiesta() {
		return id_richiesta;
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	
	public String getCf() {
		return cf;
	}

	public void setCf(String cf) {
		this.cf = cf;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getStato() {
		return stato;
	}

	public void setStato(String newStato) {
		stato = newStato;
	}

	public int getIpotesi_rifiuto() {
		return ipotesi_rifiuto;
	}

	public void setIpotesi_rifiuto(int ipotesi_rifiuto) {
		this.ipotesi_rifiuto = ipotesi_rifiuto;
	}

}
