/*
 * Works out how a donor-side number cessation is classified (consumer or business, prepaid or
 * postpaid category, competent system, territorial organisation) and records it as an outbound
 * cessation row. One of the elaboraCessazione overloads first copies request data from a donor
 * request or a virtual record into instance fields and combines it with a CCRM or BIT validation.
 * A matching insert_tab_app_cess then reads those same fields to choose the target system and
 * routing number and to flag rows needing later correction, and inserts through
 * CessazioneDonorDao. The two steps share state only through these mutable fields, so they must
 * run in that order on one instance, without other calls in between.
 * elaboraCessazioneDonorVirtualeESP performs both steps itself with fixed values.
 */
package mnp.utility;

import java.sql.ResultSet;
import java.sql.Statement;

import mnp.database.AnagOperatori;
import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.database.dao.CessazioneDonorDao;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.Olo;
import mnp.objects.StatoRichiesta;
import mnp.objects.TipologiaUtenza;
import mnp.objects.dao.CessazioneDonor;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.objects.dao.ccrm.ValidazioneCCRM;

public class CheckerCessazione implements Loggable 
{
	/**
	 * Request-side values, overwritten by every elaboraCessazione call and read later by
	 * insert_tab_app_cess; a field an overload does not set keeps the value left by an earlier
	 * call on this instance.
	 */
	private String msisdn;
	private String id_richiesta;
	private String tipo_cliente;
	private String codice_operatore_recipient;
	private String codice_analogico_digitale;
	private String addizionale_1,addizionale_2;
	private String codice_pre_post_pagato;
	private String utenza_dual;
	private int tipo_porting_out;
	
	/**
	 * Raw values taken from the validation record; the BIT overloads turn empty strings into null
	 * before storing them.
	 */
	private String sist_comp_val;
	private String nome_ot_val;
	private String abbonato_prepagato_val;
	private String esitoValidazione_val;
	private String progetto_ad_hoc_Bit;
	
	/**
	 * Derived values that are persisted or written into the cessation row; abbonato_prepagato_gr
	 * and tipo_cliente steer the branch chosen in insert_tab_app_cess.
	 */
	private String sist_comp_gr;
	private String nome_ot_gr;
	private String abbonato_prepagato_gr;
	private int statoAttuale_gr;

	ResultSet rs=null;
	Statement stmt=null;
		
	/**
	 * Database front end used only by getRoutingNumber to read the operator list.
	 */
	BusinessOperation db;
	
	protected ProcessLogger log;
	protected String codiceProcesso = "BA";
	protected String versione = "1.5.1.1";
	
	/**
	 * Builds a process logger registered under codiceProcesso with this object as the Loggable
	 * source; the catch rethrows the same exception unchanged.
	 */
	public CheckerCessazione() throws Exception {
	    try{		
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			
			log = new ProcessLogger(logProcess);		
			db = DBFrontEnd.getInstance();
		} catch(Exception ex){
			throw ex;
		}
	} 

	/**
	 * CCRM path for a donor request; the log parameter shadows the field, so messages go to the
	 * caller's logger. Only abbonato_prepagato_gr is persisted here, while the other fields stay
	 * in memory for insert_tab_app_cess.
	 */
	public void elaboraCessazione(RichiestaDonor richDonor, ValidazioneCCRM validazioneCCRM, String nomeFile, ProcessLogger log) throws Exception
	{
		  try
		  {
			  msisdn=richDonor.getMsisdn(); //numero di telefono

			  codice_operatore_recipient=richDonor.getCodiceOperatoreRecEff();
			  sist_comp_gr=richDonor.getSist_comp(); //da richiesta donor
			  codice_analogico_digitale = richDonor.getCodice_analogico_digitale(); //da richiesta donor
			  addizionale_1 = richDonor.getAddizionale_1(); //da richiesta donor
			  addizionale_2 = richDonor.getAddizionale_2(); //da richiesta donor
			  codice_pre_post_pagato = richDonor.getCodice_pre_post_pagato();
			  utenza_dual = richDonor.getUtenza_Dual();
			  tipo_porting_out = richDonor.getTipo_Porting_Out();
			  
			  id_richiesta=validazioneCCRM.getId_richiesta(); //da CCRM l'id richiesta da aggiornare
			  nome_ot_val=validazioneCCRM.getOrg_territoriale(); //da CCRM il campo nome ot, NULL nel caso di tim
			  abbonato_prepagato_val=validazioneCCRM.getTipo_utenza(); //da CCRM il campo tipo utenza
			  sist_comp_val=validazioneCCRM.getSist_comp();
			  
			  //se il campo tipo utenza non è settato, lo faccio sulla base del prepag/postpagato.
			  if((abbonato_prepagato_val==null)||(abbonato_prepagato_val.equals("")))
				  if (codice_pre_post_pagato.equals("PRP"))
					  abbonato_prepagato_gr="PREPAGATO";
					  
				  else
					  abbonato_prepagato_gr="ABBONATO";
			  else 
				  abbonato_prepagato_gr=abbonato_prepagato_val;//tipo utenza
			  
			  // The CCRM path always marks the customer as consumer, so only the CO branches of
			  // insert_tab_app_cess, or its fallback, can match afterwards.
			  tipo_cliente="CO";
			  
			  //richiesta DAO, che uso per le varie operazioni sul Database
			  RichiestaDonorDAO richDao = new RichiestaDonorDAO();
			  richDao.updateAbbonatoPrepagatoCCRM(id_richiesta,abbonato_prepagato_gr);
			  log.write("0084", id_richiesta); //log di avvenuta cessazione corretta
		  }
			catch(Exception ex)
			{
				// id_richiesta may still hold the previous call's value if the failure happened
				// before it was assigned.
				log.write("0085", id_richiesta); //log di avvenuta cessazione in errore
				ex.printStackTrace();
				throw ex;
			}
			
		}
	
	//inserimento in tabella di un elemento sulla base della richiesta Donor e sulla base del routing number 
	public void insert_tab_app_cess(RichiestaDonor richDonor, ProcessLogger log) throws Exception
	{
		// sist_comp_vero and codiceOlo stay null unless a branch sets them; the fallback branches
		// leave both null.
		String sist_comp_vero=null;
		int da_bonificare=0;
		// Looked up by the recipient's descriptive code; it is an empty string when no operator
		// matches or the lookup fails.
		String rgn = this.getRoutingNumber(richDonor.getCodice_operatore_recipient());
		String codiceOlo = null;	
		CessazioneDonorDao cessazioneDonorDao = new CessazioneDonorDao();
		
		//we first check we're dealing with a TIM request
		if(AnagOperatori.isGestoreTIMG(richDonor.getCodiceOperatoreDonEff()))
		{	
			// Branches are tried top to bottom and the first match wins. For example, CO with
			// PREPAGATO gives ASP with the looked-up routing number, while CO with ABBONATO and
			// digital code "D" gives DPPS with the effective recipient code as routing number.
			if(tipo_cliente.equalsIgnoreCase("CO") && abbonato_prepagato_gr.equalsIgnoreCase("PREPAGATO"))
			{
				sist_comp_vero="ASP";
				utenza_dual = "";
				codiceOlo=rgn;
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("B"))	
			{	
				sist_comp_vero="ASP";
				utenza_dual = "";
				codiceOlo=rgn;
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("C"))
			{
				sist_comp_vero="ASP";
				utenza_dual = "";
				codiceOlo=rgn;
			}
			
			else if(tipo_cliente.equalsIgnoreCase("CO") && abbonato_prepagato_gr.equalsIgnoreCase("ABBONATO") && codice_analogico_digitale.equalsIgnoreCase("D"))
			{
				sist_comp_vero="DPPS";
				utenza_dual = "";
				codiceOlo=richDonor.getCodiceOperatoreRecEff();
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("A") && codice_analogico_digitale.equalsIgnoreCase("D") && (sist_comp_gr==null || sist_comp_gr.equalsIgnoreCase("DPPS")))
			{
				sist_comp_vero="DPPS";
				utenza_dual = "";
				codiceOlo=richDonor.getCodiceOperatoreRecEff();
			}
			
			else if(tipo_cliente.equalsIgnoreCase("CO") && abbonato_prepagato_gr.equalsIgnoreCase("ABBONATO") && codice_analogico_digitale.equalsIgnoreCase("A"))
			{
				sist_comp_vero="GSTM";
				utenza_dual = "";
				codiceOlo=rgn;
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("A") && codice_analogico_digitale.equalsIgnoreCase("A") && (sist_comp_gr==null || sist_comp_gr.equalsIgnoreCase("GSTM")))
			{
				sist_comp_vero="GSTM";
				utenza_dual = "";
				codiceOlo=rgn;
			}
			
			//simba e crma
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("A") && sist_comp_gr.equalsIgnoreCase("SIMBA"))
			{
				sist_comp_vero="SIMBA";
				codiceOlo=richDonor.getCodice_operatore_recipient();
				// The dual number is cleared only for FULL and DUAL_TIMBASE porting out; for any
				// other type it is kept and written as Msisdn_Base.
				if(tipo_porting_out==TipologiaUtenza.TIPO_PORTING_OUT_FULL||tipo_porting_out==TipologiaUtenza.TIPO_PORTING_OUT_DUAL_TIMBASE)
				{
					utenza_dual = "";
				}
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("A") && sist_comp_gr.equalsIgnoreCase("CRMA"))
			{
				sist_comp_vero="CRMA";
				codiceOlo=richDonor.getCodice_operatore_recipient();
				if(tipo_porting_out==TipologiaUtenza.TIPO_PORTING_OUT_FULL||tipo_porting_out==TipologiaUtenza.TIPO_PORTING_OUT_DUAL_TIMBASE)
				{
					utenza_dual = "";
				}
			}
			
			else //scodamento a tabella e disattivarla
			{
				// Unmatched combinations are still inserted, but with da_bonificare set to 1 and
				// no system or routing number.
				log.write("0086", id_richiesta); //log di avvenuta cessazione in errore
				da_bonificare=1;
				utenza_dual = "";
			}
		}
		else if(AnagOperatori.isEsp(richDonor.getCodiceOperatoreDonEff(), richDonor.getFlagESP()))
		{
			// ESP donors only support consumer prepaid, mapped to MSPCOOP; every other combination
			// becomes a row to correct.
			if("CO".equalsIgnoreCase(tipo_cliente) && "PREPAGATO".equalsIgnoreCase(abbonato_prepagato_gr))
			{
				sist_comp_vero="MSPCOOP";
				utenza_dual = "";
				codiceOlo=rgn;
			}
			else
			{
				log.write("0086", id_richiesta); //log di avvenuta cessazione in errore
				da_bonificare=1;
				utenza_dual = "";
			}
		}
		else
			throw new Exception("Operatore interno non previsto: " + richDonor.getCodiceOperatoreDonEff());
		
		try
		{
			CessazioneDonor cessazioneDonor = new CessazioneDonor();
			// Cod_Olo takes the effective recipient code stored by the preceding elaboraCessazione
			// call, not the code used for the routing lookup.
			cessazioneDonor.setCod_Olo(codice_operatore_recipient);
			cessazioneDonor.setDa_Inviare(1);
			cessazioneDonor.setId_Richiesta(id_richiesta);
			cessazioneDonor.setMsisdn(msisdn);
			cessazioneDonor.setBusiness_Consumer(tipo_cliente);
			cessazioneDonor.setAbbonato_Prepagato(abbonato_prepagato_gr);
			cessazioneDonor.setRouting_Number(codiceOlo);
			cessazioneDonor.setCodice_Analogico_Digitale(codice_analogico_digitale);
			// nome_ot_gr is set only by the BIT overloads, so after the CCRM path it holds
			// whatever an earlier call left, or null.
			cessazioneDonor.setNome_Ot(nome_ot_gr);
			cessazioneDonor.setSist_Comp(sist_comp_vero);
			cessazioneDonor.setMsisdn_Add1(addizionale_1);
			cessazioneDonor.setMsisdn_Add2(addizionale_2);
			cessazioneDonor.setMsisdn_Base(utenza_dual);
			cessazioneDonor.setDa_Bonificare(da_bonificare);
			// Rows are created with da_inviare 1 and da_scodare 0.
			cessazioneDonor.setDa_scodare(0);
			// Each row gets a fresh identifier from Func.createUniqueID, so calling twice inserts
			// two rows for the same request.
			cessazioneDonor.setUnique_id(Func.createUniqueID());
			cessazioneDonor.setFlagTC(richDonor.getFlagTC());
			cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
			
			log.write("0087", id_richiesta); //log di cessazione registrata
		}
		catch (Exception ex)
		{
			log.write("0088", id_richiesta); //log mancata registrazione nella tabella della cessazione
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Linear, case-insensitive search over all operators by description that stops at the first
	 * match. Any exception, including a null list, is swallowed and leaves the empty string as the
	 * result.
	 */
	public String getRoutingNumber(String olo)
	{
		int i = 0;
		String rn="";
		boolean trovato = false;
		Olo[] allOlo = null;
		
		try
		{
			allOlo=db.getAllOlo();
			while (i < allOlo.length && !trovato)
			{
				trovato = allOlo[i].getDescr_olo().equalsIgnoreCase(olo);
				if (trovato)
					rn = allOlo[i].getRouting_number();
				i++;
			}	
		}
		catch (Exception ex)
		{
		}
		return rn;
	}
	
	/**
	 * Supplies the class name plus log path and log types read from Resources for the Loggable
	 * contract.
	 */
	public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();

        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
    }

	/**
	 * BIT path for a donor request: it derives category, competent system, territorial
	 * organisation and customer type, then persists them with updateInfoValidaz.
	 */
	public void elaboraCessazione(RichiestaDonor richiestaDonor, BitValidazioneIn validazioneBIT, String processType, ProcessLogger log) throws Exception
	{	
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		String utenza_tipo_clienti = null;
		boolean controlla_attivazione = false;
		int business_consumer = 0;
		
		try
		{		
			msisdn = richiestaDonor.getMsisdn();
			codice_operatore_recipient = richiestaDonor.getCodiceOperatoreRecEff();
			sist_comp_gr = richiestaDonor.getSist_comp();
			codice_analogico_digitale = richiestaDonor.getCodice_analogico_digitale();
			addizionale_1 = richiestaDonor.getAddizionale_1();
			addizionale_2 = richiestaDonor.getAddizionale_2();
			codice_pre_post_pagato = richiestaDonor.getCodice_pre_post_pagato();
			utenza_dual = richiestaDonor.getUtenza_Dual();
			tipo_porting_out = richiestaDonor.getTipo_Porting_Out();
			statoAttuale_gr=richiestaDonor.getStato();
			// "".equals is null-safe, so a null or empty validation field both end up as null.
			if("".equals(validazioneBIT.getId_richiesta()))			
				id_richiesta = null;
			else			
				id_richiesta = validazioneBIT.getId_richiesta();
			if("".equals(validazioneBIT.getOrg_territoriale()))			
				nome_ot_val = null;
			else			
				nome_ot_val = validazioneBIT.getOrg_territoriale();
			if("".equals(validazioneBIT.getTipo_utenza()))			
				abbonato_prepagato_val = null;
			else			
				abbonato_prepagato_val = validazioneBIT.getTipo_utenza();
			if("".equals(validazioneBIT.getSist_comp()))
				sist_comp_val = null;
			else
				sist_comp_val = validazioneBIT.getSist_comp();
			if("".equals(validazioneBIT.getEsito_validazione()))
				esitoValidazione_val = null;
			else
				esitoValidazione_val = validazioneBIT.getEsito_validazione();
			if("".equals(validazioneBIT.getProgetto_ad_hoc()))
				progetto_ad_hoc_Bit = null;
			else
				progetto_ad_hoc_Bit = validazioneBIT.getProgetto_ad_hoc();
			// With no type from BIT, a territorial organisation other than "ZZ" first tries the
			// stored customer type for the number. When that returns nothing, or when there is no
			// organisation or it is "ZZ", the prepaid flag decides instead.
			if(abbonato_prepagato_val == null)
			{
				if(nome_ot_val != null && !nome_ot_val.equalsIgnoreCase("ZZ"))
				{
					controlla_attivazione = true;
					MnpTipoClienti tc= Func.loadTipoUtenza(msisdn);
					utenza_tipo_clienti = (tc==null)?null:tc.getTipoUtenza();
					if (utenza_tipo_clienti!=null)
					{
						controlla_attivazione = false;
						abbonato_prepagato_gr = utenza_tipo_clienti;
					}
				}
				else
				{
					controlla_attivazione = true;
				}
				if(controlla_attivazione==true)
				{
			
					// Example: no type, organisation "RM", no stored type, code other than "PRP"
					// gives "A"; the same code with no organisation gives "ABBONATO".
					if(codice_pre_post_pagato.equalsIgnoreCase("PRP"))
					{
						if(nome_ot_val == null || (nome_ot_val != null && nome_ot_val.equalsIgnoreCase("ZZ")))
							abbonato_prepagato_gr = "PREPAGATO";
						else
							abbonato_prepagato_gr = "B";	
					}
					else
					{
						if(nome_ot_val == null || (nome_ot_val != null && nome_ot_val.equalsIgnoreCase("ZZ")))
							abbonato_prepagato_gr = "ABBONATO";
						else
							abbonato_prepagato_gr = "A";
					}
				}
			}
			else 
			{
				// This "ZZ" test is case-sensitive, unlike the ones above, so a lower-case value
				// maps the BIT type to "B" for PREPAGATO or "A" for anything else.
				if(nome_ot_val == null || (nome_ot_val != null && nome_ot_val.equals("ZZ")))
				{
					abbonato_prepagato_gr = abbonato_prepagato_val;}
				else	
				{
					if(abbonato_prepagato_val.equalsIgnoreCase("PREPAGATO"))
						abbonato_prepagato_gr = "B";
					else
						abbonato_prepagato_gr = "A";
				}
			}
			
			// An empty string is stored when no organisation came from BIT.
			if(nome_ot_val == null)
				nome_ot_gr = "";
			else
				nome_ot_gr = nome_ot_val;
			// Business is the default; the next test switches to consumer only for process type
			// "D", a request still in VALIDATING, no organisation (or "ZZ"), no ad hoc project and
			// an outcome of ACCETTATA or RIFIUTATA.
			tipo_cliente = "BU";
			
			//Abbinamento per i rifiuti con progetto ad hoc a null e validazione accettata nei Delivered CO
			if(processType.equalsIgnoreCase("D") && statoAttuale_gr==StatoRichiesta.VALIDATING && (nome_ot_val==null||nome_ot_val.equals("")||nome_ot_val.equalsIgnoreCase("ZZ")) && (progetto_ad_hoc_Bit==null||progetto_ad_hoc_Bit.equals("")) && ("ACCETTATA".equalsIgnoreCase(esitoValidazione_val)||"RIFIUTATA".equalsIgnoreCase(esitoValidazione_val)))
			{
				tipo_cliente="CO";
				business_consumer=1;
			}
			// A competent system from BIT overrides the one on the request; otherwise the
			// request's value is kept.
			if(sist_comp_val != null)
				sist_comp_gr = sist_comp_val;
			
			//Aggiornamento richiesta donor ramo di CUSTOMER
			richiestaDonorDAO.updateInfoValidaz(id_richiesta, abbonato_prepagato_gr, sist_comp_gr, nome_ot_gr, tipo_cliente, business_consumer);							
			log.write("0084", id_richiesta); //log di avvenuta cessazione corretta
		}
		catch(Exception ex)
		{
			log.write("0085", id_richiesta); //log di avvenuta cessazione in errore
			ex.printStackTrace();
			throw ex;
			
		} 
	}

	/**
	 * Same derivation as the BIT donor-request overload, applied to a virtual record. The results
	 * are written back onto the record object instead of the database. addizionale_1 and
	 * addizionale_2 are not read here.
	 */
	public void elaboraCessazione(MnpGestRichRecVirt richiestaRecVirt, BitValidazioneIn validazioneBIT, String processType, ProcessLogger log) throws Exception
	{			
		String utenza_tipo_clienti = null;
		boolean controlla_attivazione = false;
		int business_consumer = 0;
		
		try
		{		
			msisdn = richiestaRecVirt.getMsisdn();
			codice_operatore_recipient = richiestaRecVirt.getCodiceOperatoreRecipient();
			sist_comp_gr = richiestaRecVirt.getSistComp();
			codice_analogico_digitale = richiestaRecVirt.getCodiceAnalogicoDigitale();
			codice_pre_post_pagato = richiestaRecVirt.getCodicePrePostPagato();
			utenza_dual = richiestaRecVirt.getUtenzaDual();
			// Unboxing throws NullPointerException if the record has no porting-out type or state.
			tipo_porting_out = richiestaRecVirt.getTipoPortingOut().intValue();
			statoAttuale_gr=richiestaRecVirt.getStato().intValue();
			if("".equals(validazioneBIT.getId_richiesta()))			
				id_richiesta = null;
			else			
				id_richiesta = validazioneBIT.getId_richiesta();
			if("".equals(validazioneBIT.getOrg_territoriale()))			
				nome_ot_val = null;
			else			
				nome_ot_val = validazioneBIT.getOrg_territoriale();
			if("".equals(validazioneBIT.getTipo_utenza()))			
				abbonato_prepagato_val = null;
			else			
				abbonato_prepagato_val = validazioneBIT.getTipo_utenza();
			if("".equals(validazioneBIT.getSist_comp()))
				sist_comp_val = null;
			else
				sist_comp_val = validazioneBIT.getSist_comp();
			if("".equals(validazioneBIT.getEsito_validazione()))
				esitoValidazione_val = null;
			else
				esitoValidazione_val = validazioneBIT.getEsito_validazione();
			if("".equals(validazioneBIT.getProgetto_ad_hoc()))
				progetto_ad_hoc_Bit = null;
			else
				progetto_ad_hoc_Bit = validazioneBIT.getProgetto_ad_hoc();
			if(abbonato_prepagato_val == null)
			{
				if(nome_ot_val != null && !nome_ot_val.equalsIgnoreCase("ZZ"))
				{
					controlla_attivazione = true;
					MnpTipoClienti tc= Func.loadTipoUtenza(msisdn);
					utenza_tipo_clienti = (tc==null)?null:tc.getTipoUtenza();
					if (utenza_tipo_clienti!=null)
					{
						controlla_attivazione = false;
						abbonato_prepagato_gr = utenza_tipo_clienti;
					}
				}
				else
				{
					controlla_attivazione = true;
				}
				if(controlla_attivazione==true)
				{
			
					if(codice_pre_post_pagato.equalsIgnoreCase("PRP"))
					{
						if(nome_ot_val == null || (nome_ot_val != null && nome_ot_val.equalsIgnoreCase("ZZ")))
							abbonato_prepagato_gr = "PREPAGATO";
						else
							abbonato_prepagato_gr = "B";	
					}
					else
					{
						if(nome_ot_val == null || (nome_ot_val != null && nome_ot_val.equalsIgnoreCase("ZZ")))
							abbonato_prepagato_gr = "ABBONATO";
						else
							abbonato_prepagato_gr = "A";
					}
				}
			}
			else 
			{
				if(nome_ot_val == null || (nome_ot_val != null && nome_ot_val.equals("ZZ")))
				{
					abbonato_prepagato_gr = abbonato_prepagato_val;}
				else	
				{
					if(abbonato_prepagato_val.equalsIgnoreCase("PREPAGATO"))
						abbonato_prepagato_gr = "B";
					else
						abbonato_prepagato_gr = "A";
				}
			}
			
			if(nome_ot_val == null)
				nome_ot_gr = "";
			else
				nome_ot_gr = nome_ot_val;
			tipo_cliente = "BU";
			
			//Abbinamento per i rifiuti con progetto ad hoc a null e validazione accettata nei Delivered CO
			if(processType.equalsIgnoreCase("D") && statoAttuale_gr==6 && (nome_ot_val==null||nome_ot_val.equals("")||nome_ot_val.equalsIgnoreCase("ZZ")) && (progetto_ad_hoc_Bit==null||progetto_ad_hoc_Bit.equals("")) && ("ACCETTATA".equalsIgnoreCase(esitoValidazione_val)||"RIFIUTATA".equalsIgnoreCase(esitoValidazione_val)))
			{
				tipo_cliente="CO";
				business_consumer=1;
			}
			if(sist_comp_val != null)
				sist_comp_gr = sist_comp_val;
			
			//Aggiornamento richiesta virtuale report donor
			richiestaRecVirt.setAbbonatoPrepagato(abbonato_prepagato_gr);
			richiestaRecVirt.setSistComp(sist_comp_gr);
			richiestaRecVirt.setNomeOt(nome_ot_gr);
			richiestaRecVirt.setTipoCliente(tipo_cliente);
			richiestaRecVirt.setBusinessConsumer(new Long(business_consumer));
			log.write("0084", id_richiesta); //log di avvenuta cessazione corretta
		}
		catch(Exception ex)
		{
			log.write("0085", id_richiesta); //log di avvenuta cessazione in errore
			ex.printStackTrace();
			throw ex;
			
		} 
	}
	
	/**
	 * CCRM path for a virtual record; only the derived category is written back onto the record.
	 */
	public void elaboraCessazione(MnpGestRichRecVirt recVirt, ValidazioneCCRM validazioneCCRM, String nomeFile, ProcessLogger log) throws Exception
	{
		  try
		  {
			  msisdn=recVirt.getMsisdn(); //numero di telefono
			  codice_operatore_recipient=recVirt.getCodiceOperatoreRecipient();
			  sist_comp_gr=recVirt.getSistComp();
			  codice_analogico_digitale = recVirt.getCodiceAnalogicoDigitale();
			  codice_pre_post_pagato = recVirt.getCodicePrePostPagato();
			  utenza_dual = recVirt.getUtenzaDual();
			  tipo_porting_out = recVirt.getTipoPortingOut().intValue();
			  id_richiesta=validazioneCCRM.getId_richiesta(); //da CCRM l'id richiesta da aggiornare
			  nome_ot_val=validazioneCCRM.getOrg_territoriale(); //da CCRM il campo nome ot, NULL nel caso di tim
			  abbonato_prepagato_val=validazioneCCRM.getTipo_utenza(); //da CCRM il campo tipo utenza
			  sist_comp_val=validazioneCCRM.getSist_comp();
			  //se il campo tipo utenza non è settato, lo faccio sulla base del prepag/postpagato.
			  if((abbonato_prepagato_val==null)||(abbonato_prepagato_val.trim().equals("")))
				  if (codice_pre_post_pagato.equals("PRP"))
					  abbonato_prepagato_gr="PREPAGATO";
					  
				  else
					  abbonato_prepagato_gr="ABBONATO";
			  else 
				  abbonato_prepagato_gr=abbonato_prepagato_val;//tipo utenza
			  
			  tipo_cliente="CO";
			  
			  //Aggiornamento richiesta virtuale report donor
			  recVirt.setAbbonatoPrepagato(abbonato_prepagato_gr);
			  
			  log.write("0084", id_richiesta); //log di avvenuta cessazione corretta
			  
		  }
			catch(Exception ex)
			{
				log.write("0085", id_richiesta); //log di avvenuta cessazione in errore
				ex.printStackTrace();
				throw ex;
			}
			
		}
	
	/**
	 * Same decision table as the donor-request version, but it sets no routing number per branch:
	 * the row always takes the record's recipient operator code as routing number.
	 */
	public void insert_tab_app_cess(MnpGestRichRecVirt ricVirt, ProcessLogger log) throws Exception
	{
		String sist_comp_vero=null;
		int da_bonificare=0;
		
		CessazioneDonorDao cessazioneDonorDao = new CessazioneDonorDao();
		
		//we first check we're dealing with a TIM request
		if(AnagOperatori.isGestoreTIMG(ricVirt.getCodiceOperatoreDonating()))
		{
			if(tipo_cliente.equalsIgnoreCase("CO") && abbonato_prepagato_gr.equalsIgnoreCase("PREPAGATO"))
			{
				sist_comp_vero="ASP";
				utenza_dual = "";
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("B"))	
			{	
				sist_comp_vero="ASP";
				utenza_dual = "";
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("C"))
			{
				sist_comp_vero="ASP";
				utenza_dual = "";
			}
			
			else if(tipo_cliente.equalsIgnoreCase("CO") && abbonato_prepagato_gr.equalsIgnoreCase("ABBONATO") && codice_analogico_digitale.equalsIgnoreCase("D"))
			{
				sist_comp_vero="DPPS";
				utenza_dual = "";
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("A") && codice_analogico_digitale.equalsIgnoreCase("D") && (sist_comp_gr==null || sist_comp_gr.equalsIgnoreCase("DPPS")))
			{
				sist_comp_vero="DPPS";
				utenza_dual = "";
			}
			
			else if(tipo_cliente.equalsIgnoreCase("CO") && abbonato_prepagato_gr.equalsIgnoreCase("ABBONATO") && codice_analogico_digitale.equalsIgnoreCase("A"))
			{
				sist_comp_vero="GSTM";
				utenza_dual = "";
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("A") && codice_analogico_digitale.equalsIgnoreCase("A") && (sist_comp_gr==null || sist_comp_gr.equalsIgnoreCase("GSTM")))
			{
				sist_comp_vero="GSTM";
				utenza_dual = "";
			}
			
			//simba e crma
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("A") && sist_comp_gr.equalsIgnoreCase("SIMBA"))
			{
				sist_comp_vero="SIMBA";
				if(tipo_porting_out==TipologiaUtenza.TIPO_PORTING_OUT_FULL||tipo_porting_out==TipologiaUtenza.TIPO_PORTING_OUT_DUAL_TIMBASE)
					utenza_dual = "";
			}
			else if(tipo_cliente.equalsIgnoreCase("BU") && abbonato_prepagato_gr.equalsIgnoreCase("A") && sist_comp_gr.equalsIgnoreCase("CRMA"))
			{
				sist_comp_vero="CRMA";
				if(tipo_porting_out==TipologiaUtenza.TIPO_PORTING_OUT_FULL||tipo_porting_out==TipologiaUtenza.TIPO_PORTING_OUT_DUAL_TIMBASE)
					utenza_dual = "";
			}
			
			else //scodamento a tabella e disattivarla
			{
				log.write("0086", id_richiesta); //log di avvenuta cessazione in errore
				da_bonificare=1;
				utenza_dual = "";
			}
		}
		else if(ricVirt.getFlagEsp().intValue()==1 && "COOP".equals(ricVirt.getCodiceOperatoreDonating()))
		{
			if("CO".equalsIgnoreCase(tipo_cliente) && "PREPAGATO".equalsIgnoreCase(abbonato_prepagato_gr))
			{
				sist_comp_vero="MSPCOOP";
				utenza_dual = "";
			}
			else
			{
				log.write("0086", id_richiesta); //log di avvenuta cessazione in errore
				da_bonificare=1;
				utenza_dual = "";
			}
		}
		else
			throw new Exception("Operatore interno non previsto: " + ricVirt.getCodiceOperatoreDonating());
		
		try
		{
			CessazioneDonor cessazioneDonor = new CessazioneDonor();
			cessazioneDonor.setCod_Olo(codice_operatore_recipient);
			cessazioneDonor.setDa_Inviare(1);
			cessazioneDonor.setId_Richiesta(id_richiesta);
			cessazioneDonor.setMsisdn(msisdn);
			cessazioneDonor.setBusiness_Consumer(tipo_cliente);
			cessazioneDonor.setAbbonato_Prepagato(abbonato_prepagato_gr);
			cessazioneDonor.setRouting_Number(ricVirt.getCodiceOperatoreRecipient());
			cessazioneDonor.setCodice_Analogico_Digitale(codice_analogico_digitale);
			cessazioneDonor.setNome_Ot(nome_ot_gr);
			cessazioneDonor.setSist_Comp(sist_comp_vero);
			cessazioneDonor.setMsisdn_Add1(addizionale_1);
			cessazioneDonor.setMsisdn_Add2(addizionale_2);
			cessazioneDonor.setMsisdn_Base(utenza_dual);
			cessazioneDonor.setDa_Bonificare(da_bonificare);
			cessazioneDonor.setDa_scodare(0);
			cessazioneDonor.setUnique_id(Func.createUniqueID());
			cessazioneDonor.setFlagTC(ricVirt.getFlagTc());
			cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
			
			log.write("0087", id_richiesta); //log di cessazione registrata
		}
		catch (Exception ex)
		{
			log.write("0088", id_richiesta); //log mancata registrazione nella tabella della cessazione
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * ESP virtual donor path that classifies and inserts in one call, with a fixed MSPCOOP system,
	 * no dual number and FULL porting out.
	 */
	public void elaboraCessazioneDonorVirtualeESP(MnpGestRichDonorVirt donVirt, ValidazioneCCRM validazioneCCRM, String nomeFile, ProcessLogger log) throws Exception
	{
		  try
		  {
			  msisdn=donVirt.getMsisdn(); //numero di telefono

			  codice_operatore_recipient=donVirt.getCodiceOperatoreRecipient();
			  // The fixed MSPCOOP value is what gets written as Sist_Comp; the CCRM competent
			  // system is read but not used.
			  sist_comp_gr="MSPCOOP";
			  codice_analogico_digitale = donVirt.getCodiceAnalogicoDigitale();
			  codice_pre_post_pagato = donVirt.getCodicePrePostPagato();
			  utenza_dual = "";
			  tipo_porting_out = TipologiaUtenza.TIPO_PORTING_OUT_FULL;
			  
			  id_richiesta=validazioneCCRM.getId_richiesta(); //da CCRM l'id richiesta da aggiornare
			  nome_ot_val=validazioneCCRM.getOrg_territoriale(); //da CCRM il campo nome ot, NULL nel caso di tim
			  abbonato_prepagato_val=validazioneCCRM.getTipo_utenza(); //da CCRM il campo tipo utenza
			  sist_comp_val=validazioneCCRM.getSist_comp();
			  
			  //se il campo tipo utenza non è settato, lo faccio sulla base del prepag/postpagato.
			  if((abbonato_prepagato_val==null)||(abbonato_prepagato_val.equals("")))
				  if (codice_pre_post_pagato.equals("PRP"))
					  abbonato_prepagato_gr="PREPAGATO";
					  
				  else
					  abbonato_prepagato_gr="ABBONATO";
			  else 
				  abbonato_prepagato_gr=abbonato_prepagato_val;//tipo utenza
			  
			  tipo_cliente="CO";
			  
			  log.write("0084", id_richiesta); //log di avvenuta cessazione corretta
		  }
			catch(Exception ex)
			{
				log.write("0085", id_richiesta); //log di avvenuta cessazione in errore
				ex.printStackTrace();
				throw ex;
			}
			
		  // Runs only when classification succeeded, because the first catch rethrows.
		  try
		  {
			  CessazioneDonorDao cessazioneDonorDao = new CessazioneDonorDao();
			  
			  CessazioneDonor cessazioneDonor = new CessazioneDonor();
			  cessazioneDonor.setCod_Olo(codice_operatore_recipient);
			  cessazioneDonor.setDa_Inviare(1);
			  cessazioneDonor.setId_Richiesta(id_richiesta);
			  cessazioneDonor.setMsisdn(msisdn);
			  cessazioneDonor.setBusiness_Consumer(tipo_cliente);
			  cessazioneDonor.setAbbonato_Prepagato(abbonato_prepagato_gr);
			  // The routing number is the fixed "TIMG" code rather than a value looked up from the
			  // operator list.
			  cessazioneDonor.setRouting_Number("TIMG");
			  cessazioneDonor.setCodice_Analogico_Digitale(codice_analogico_digitale);
			  cessazioneDonor.setNome_Ot(nome_ot_gr);
			  cessazioneDonor.setSist_Comp(sist_comp_gr);
			  cessazioneDonor.setMsisdn_Add1(addizionale_1);
			  cessazioneDonor.setMsisdn_Add2(addizionale_2);
			  cessazioneDonor.setMsisdn_Base(utenza_dual);
			  // Never flagged for correction, since no branch choice is made on this path.
			  cessazioneDonor.setDa_Bonificare(0);
			  cessazioneDonor.setDa_scodare(0);
			  cessazioneDonor.setUnique_id(Func.createUniqueID());
			  cessazioneDonor.setFlagTC(donVirt.getFlagTc());
			  cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
			  
			  log.write("0087", id_richiesta); //log di cessazione registrata
		  }
		  catch (Exception ex)
		  {
			  log.write("0088", id_richiesta); //log mancata registrazione nella tabella della cessazione
			  ex.printStackTrace();
			  throw ex;
		  }
	}
}
