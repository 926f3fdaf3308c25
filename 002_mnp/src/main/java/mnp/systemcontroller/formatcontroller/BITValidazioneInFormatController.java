package mnp.systemcontroller.formatcontroller;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.dao.CodiceDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.exception.NonExistantRequestException;
import mnp.internalflow.in.Codici_scarto_validazione;
import mnp.log.ProcessLogger;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.utility.DateUtils;

public class BITValidazioneInFormatController extends FormatController implements Codici_scarto_validazione
{
	public static final int IN_CRM_VAL_ID_RICHIESTA=64;
	public static final int IN_CRM_VAL_ESITO_VALIDAZIONE=30;
	public static final int IN_CRM_VAL_CAUSALE_RIFIUTO=50;
	public static final int IN_CRM_VAL_DATA_ORA_VALIDAZ=19;
	public static final int IN_CRM_VAL_TIPO_UTENZA=50;
	public static final int IN_CRMB_VAL_OT=2;
	public static final int IN_CRMB_VAL_SIST_COMP=5;
	public static final int IN_CRMB_VAL_COD_GRP=12;
	public static final int IN_CRMB_VAL_PRG_HOC=1;
	protected ProcessLogger log;
	
    private HashSet hashSetCodice=null;
    BitValidazioneIn appoggio=null;
    public BITValidazioneInFormatController(ProcessLogger log)
   	{
   		this.log=log;
   	}
    /********************************************************************************************/
	/**
	 * Questo metodo formatta tutte le righe di un file BIT di validazione in entrata in un array di 
	 * oggetti BitValidazioneIn.
	 * @param contenutoFile è un oggetto di tipo Vector contenente il file BIT di validazione 
	 * @param nomeFile Nome del file BIT di validazione ricevuto
	 * @throws Exception, eccezione generica.
	 * @return ritorna un array di oggetti di tipo BitValidazioneIn.
	 */	
    public BitValidazioneIn[] format(Vector contenutoFile,String nomeFile) throws Exception{
        String linea="";
		int cursore=0;
		Vector vettDiAppoggio=new Vector();
		String sAppoggio="";
		// 233 is the sum of the field widths: 64+30+50+19+50+2+5+12+1. Changing any width constant
		// means changing this total too, or every line is rejected for its length.
		int lunghezzaLinea=233;
		CodiceDAO codDao = new CodiceDAO();	
		// The empty set is replaced at once by the set read from the database, which is reloaded
		// on every call.
		hashSetCodice= new HashSet();				   
		hashSetCodice=codDao.getCodiceCausaleRifiuto();
		for(int i=0;i<contenutoFile.size();i++){
			linea=(String)contenutoFile.elementAt(i);
			appoggio=new BitValidazioneIn();
			// Lines with a different length are never sliced, so substring cannot run past the
			// end. They are returned as invalid records carrying the raw line.
			if(linea.length()==lunghezzaLinea) {
				try
				{
				/******************** IdRichiesta di Lunghezza 64 **************************/
				appoggio.setNome_file(nomeFile);
				appoggio.setValido(true);
				cursore=0;
				sAppoggio=(linea.substring(cursore,cursore+IN_CRM_VAL_ID_RICHIESTA)).trim();
				// The id is uppercased before the lookup and before being stored.
				sAppoggio=sAppoggio.toUpperCase();
				String idRichiesta=sAppoggio;
				String processType=BoFactory.getMacroProcessType(idRichiesta);
				if(!check_id(sAppoggio))
					appoggio.setValido(false);
				appoggio.setId_richiesta(sAppoggio);
				cursore+=IN_CRM_VAL_ID_RICHIESTA;
					
				/******************** Esito Validazione di Lunghezza 30 **************************/
				sAppoggio=(linea.substring(cursore,cursore+IN_CRM_VAL_ESITO_VALIDAZIONE)).trim();
				// Once a record is invalid, later checks are skipped. causale_scarto therefore
				// keeps the first failure, while the remaining fields are still stored.
				if(appoggio.isValido()){
				if(!check_esito(sAppoggio,idRichiesta))
					appoggio.setValido(false);
				}
				// The outcome is stored before the refusal reason is checked, because
				// check_causale and getCodice read it back from appoggio.
				appoggio.setEsito_validazione(sAppoggio);
				cursore+=IN_CRM_VAL_ESITO_VALIDAZIONE;
					
				/******************** Causale rifiuto di Lunghezza 50 **************************/
				sAppoggio=(linea.substring(cursore,cursore+IN_CRM_VAL_CAUSALE_RIFIUTO)).trim();
				if(appoggio.isValido()){
					// getCodice runs only after check_causale has passed. For RIFIUTATA, the text
					// before the first ':' is then a non-empty integer found in hashSetCodice, so
					// parseInt cannot fail there.
					if(!check_causale(sAppoggio))
						appoggio.setValido(false);
					else
					appoggio.setCod_causale_rifiuto(getCodice(sAppoggio));
				}
				appoggio.setCausale_rifiuto(sAppoggio);
				cursore+=IN_CRM_VAL_CAUSALE_RIFIUTO;
					
				/******************** Data ora validazione di Lunghezza 19 **************************/
				sAppoggio=(linea.substring(cursore,cursore+IN_CRM_VAL_DATA_ORA_VALIDAZ)).trim();
				if(appoggio.isValido()){
					if(!check_data(sAppoggio))
						appoggio.setValido(false);
				}
				appoggio.setData_ora_effettiva_validazione(sAppoggio);
				cursore+=IN_CRM_VAL_DATA_ORA_VALIDAZ;
				
				/******************** Tipologia utenza di Lunghezza 50 **************************/
				sAppoggio=(linea.substring(cursore,cursore+IN_CRM_VAL_TIPO_UTENZA)).trim();
				if(appoggio.isValido()){
					if(!check_utenza(sAppoggio))
						appoggio.setValido(false);
				}
				appoggio.setTipo_utenza(sAppoggio);
				cursore+=IN_CRM_VAL_TIPO_UTENZA;
					
				/******************** Org territoriale di Lunghezza 2 **************************/
				sAppoggio=(linea.substring(cursore,cursore+IN_CRMB_VAL_OT)).trim();
				if(appoggio.isValido()){
					if(!check_ot(sAppoggio))
						appoggio.setValido(false);
				}
				// The territorial organisation must be stored before check_phoc and is_PrjHoc run,
				// because both treat an empty value or "ZZ" as consumer.
				appoggio.setOrg_territoriale(sAppoggio);
				cursore+=IN_CRMB_VAL_OT;
					
				/******************** Sistema di competenza di Lunghezza 5 **************************/
				sAppoggio=(linea.substring(cursore,cursore+IN_CRMB_VAL_SIST_COMP)).trim();
				if(appoggio.isValido()){
					if(!check_sistcomp(sAppoggio))
						appoggio.setValido(false);
				}
				appoggio.setSist_comp(sAppoggio);
				cursore+=IN_CRMB_VAL_SIST_COMP;
					
				/******************** Codice Gruppo di Lunghezza 12 **************************/
				sAppoggio=(linea.substring(cursore,cursore+IN_CRMB_VAL_COD_GRP)).trim();
				// The group code is stored without any check.
				appoggio.setCodice_gruppo(sAppoggio);
				cursore+=IN_CRMB_VAL_COD_GRP;
						
				/******************** Progetto ad hoc di Lunghezza 1 **************************/
				sAppoggio=(linea.substring(cursore,cursore+IN_CRMB_VAL_PRG_HOC)).trim();
				if(appoggio.isValido()){
					if(!check_phoc(sAppoggio,idRichiesta))
						appoggio.setValido(false);	
					}
				appoggio.setProgetto_ad_hoc(sAppoggio);
					
				// is_PrjHoc runs only for valid records of process D. Every other record gets 0.
				if(appoggio.isValido() && processType.equals("D")){
					appoggio.setIs_prjhoc_bit(is_PrjHoc(sAppoggio));
					}	else appoggio.setIs_prjhoc_bit(0);
				vettDiAppoggio.addElement(appoggio);
				}
				catch(SQLException e){
					log.write("0008",appoggio.getNome_file()+" ["+linea+"]");
					System.out.println("ATTENZIONE! Problemi di connessione al DB");
					System.out.println("NomeFile: "+appoggio.getNome_file());
					System.out.println("LOG!!Riga non considerata: "+linea);
					System.out.println(e.getMessage());
					throw e;
				}
				catch(Exception e){
					log.write("0022",appoggio.getNome_file()+" ["+linea+"] POSIZIONE "+cursore);
					System.out.println("ATTENZIONE! Problemi nel formato del file ricevuto. [cursore="+cursore+"]");
					System.out.println("Riga scartata: "+linea);
					System.out.println(e.getMessage());		
					throw e;
				}
			}
			else {
				System.out.println("ATTENZIONE! Esiste una riga di lunghezza "+linea.length());
				System.out.println("Da tracciato la lunghezza deve essere "+lunghezzaLinea);
				System.out.println("Riga scartata: "+linea);
				appoggio.setNome_file(nomeFile);
				appoggio.setValido(false);
				appoggio.setCausale_scarto("Lunghezza record errata");
				appoggio.setRecord_scartato(linea);
				vettDiAppoggio.addElement(appoggio);
			}
			// Invalid records are logged here whether they failed a check or had the wrong length.
			if(!appoggio.isValido())
				log.write("0032",nomeFile+" ["+linea+"] "+appoggio.getCausale_scarto());
			// The check_* helpers and is_PrjHoc read the record being parsed through the appoggio
			// field. They can only run inside this loop, and one instance must not parse two files
			// at the same time.
			appoggio=null;
		}
		// Rejected records stay in the result, in the same order as the input lines.
		BitValidazioneIn[] validazioneBit=new BitValidazioneIn[vettDiAppoggio.size()];
		for(int i=0;i<vettDiAppoggio.size();i++){
			validazioneBit[i]=(BitValidazioneIn)vettDiAppoggio.elementAt(i);
		}
		return validazioneBit;
	}
	/********************************************************************************************/
	/**
	 * Questo metodo controlla se la richiesta è o no un progetto AD HOC e restituisce 1 se lo è 0 
	 * altrimenti 
	 * @param sAppoggio Valore del campo progetto AD HOC presente nel record
	 * @return <code>ritorno</code>	ritorna 0 se la richiesta NON è un progetto AD HOC 1 altrimenti.
	 */	
	private int is_PrjHoc(String sAppoggio) throws Exception{
		RichiestaDonor ricDonor=new RichiestaDonor();
		RichiestaDonorDAO donorDAO=new RichiestaDonorDAO();
		int ret=1;
		boolean is_bit_consumer=((appoggio.getOrg_territoriale().equals(""))||(appoggio.getOrg_territoriale().equalsIgnoreCase("ZZ")));
		try{
			ricDonor=donorDAO.loadDonorRequest(appoggio.getId_richiesta());
			if(!ricDonor.isPrjHoc()){
				// Each pairing lists both values of is_bit_consumer, so the result depends only on
				// stato, outcome and whether the field is blank. It returns 0 for stato 6 with
				// ACCETTATA or RIFIUTATA and a blank field, otherwise 1. A value of "9" always
				// gives 1.
				if((ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("ACCETTATA")&&
					!is_bit_consumer&&(sAppoggio==null||sAppoggio.equals(""))) ||
					(ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("ACCETTATA")&&
					is_bit_consumer&&(sAppoggio==null||sAppoggio.equals("")))||
					(ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")&&
					!is_bit_consumer&&(sAppoggio==null||sAppoggio.equals("")))||
					(ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")&&
					is_bit_consumer&&(sAppoggio==null||sAppoggio.equals("")))){
					ret=0;
				}
			}
			else{
				 // For a request already marked as an ad hoc project, stato 18 with RIFIUTATA and
				 // a blank field also gives 0.
				 if((ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("ACCETTATA")&&
					!is_bit_consumer&&(sAppoggio==null||sAppoggio.equals("")))||
					(ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("ACCETTATA")&&
					is_bit_consumer&&(sAppoggio==null||sAppoggio.equals("")))||
					(ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")&&
					!is_bit_consumer&&(sAppoggio==null||sAppoggio.equals("")))||
					(ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")&&
					is_bit_consumer&&(sAppoggio==null||sAppoggio.equals("")))||
					(ricDonor.getStato()==18&&appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")&&
					!is_bit_consumer&&(sAppoggio==null||sAppoggio.equals("")))||
					(ricDonor.getStato()==18&&appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")&&
					is_bit_consumer&&(sAppoggio==null||sAppoggio.equals("")))){
					ret=0;
				}
			}
				
				
				
			return ret;
		}
		catch(Exception e){
		System.out.println(e.getMessage());
		throw e;
		}
	}
	
	
	/********************************************************************************************/
	/**
	 * Questo metodo controlla se il campo phoc ha un valore diverso da quello previsto 
	 * @param sAppoggio Valore del campo phoc presente nel record
	 * @exception Exception Eccezione generica 
	 * @return <code>ritorno</code>	ritorna vero se il campo phoc è valido false altrimenti.
	 */	
	 
	private boolean check_phoc(String sAppoggio,String idRichiesta) throws Exception {
	boolean is_bit_consumer=((appoggio.getOrg_territoriale().equals(""))||(appoggio.getOrg_territoriale().equalsIgnoreCase("ZZ")));
	// Only a blank value or "9" can pass. Any other value is rejected before the request is looked
	// up.
	if((sAppoggio!=null&&!sAppoggio.equals(""))&&(!sAppoggio.equals("9")))	{
			appoggio.setCausale_scarto("Valore progetto ad hoc errato");
			return false;
	} else{
			try{
				List listaProcessi=new ArrayList();
				listaProcessi.add("D");
				listaProcessi.add("W");
				RequestIF request=BoFactory.getBusinessRequest(idRichiesta,listaProcessi);
				if(request.getMacroProcessType().equals("D")){
					RichiestaDonor ricDonor=new RichiestaDonor();
					RichiestaDonorDAO donorDAO=new RichiestaDonorDAO();
					ricDonor=donorDAO.loadDonorRequest(appoggio.getId_richiesta());
					if(!ricDonor.isPrjHoc()){
						  // For process D, "9" is refused only when the donor request is not an ad
						  // hoc project, stato is 6 and the outcome is ACCETTATA. The consumer
						  // flag does not change the result here.
						  if((ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("ACCETTATA")&&
							!is_bit_consumer&&sAppoggio.equals("9"))||
							(ricDonor.getStato()==6&&appoggio.getEsito_validazione().equalsIgnoreCase("ACCETTATA")&&
							is_bit_consumer&&sAppoggio.equals("9"))){
							
							appoggio.setCausale_scarto("Progetto ad hoc non accettato");
							return false;
						}
					}
				} else
				{
					// For any process other than D, "9" is always refused, while a blank value
					// passes.
					if(sAppoggio.equals("9")){
						appoggio.setCausale_scarto("Progetto ad hoc non accettato");
						return false;
					}
				}
			}
			catch(Exception e){
			System.out.println(e.getMessage());
			throw e;
			}
		}	
		return true;
	}
	
	/********************************************************************************************/
	/**
	 * Questo metodo controlla se il campo sistema di competenza ha un valore diverso da quello previsto 
	 * @param sAppoggio Valore del campo sistema di competenza presente nel record
	 * @exception Exception Eccezione generica 
	 * @return <code>ritorno</code>	ritorna vero se il campo sistema di competenza è valido false altrimenti.
	 */	
	private boolean check_sistcomp(String sAppoggio) throws Exception {
		// A blank value is accepted. The stored value keeps its original case, and the comparison
		// ignores case.
		if((sAppoggio!=null&&!sAppoggio.equals(""))&& 
		!sAppoggio.equalsIgnoreCase("SIMBA")&&
		!sAppoggio.equalsIgnoreCase("CRMA")&&
		!sAppoggio.equalsIgnoreCase("DPPS")&&
		!sAppoggio.equalsIgnoreCase("GSTM")){
			appoggio.setCausale_scarto("Valore Sistema di competenza errato");
			return false;
		}
		return true;	
	}
	
	/********************************************************************************************/
	/**
	 * Questo metodo controlla se il campo organizzazione territoriale ha un valore diverso da quello previsto 
	 * @param sAppoggio Valore del campo OT presente nel record
	 * @exception Exception Eccezione generica 
	 * @return <code>ritorno</code>	ritorna vero se il campo OT è valido false altrimenti.
	 */	
	private boolean check_ot(String sAppoggio) throws Exception {
			// A blank value is accepted. Together with "ZZ", it marks the record as consumer in
			// check_phoc and is_PrjHoc.
			if((sAppoggio!=null&&!sAppoggio.equals(""))&&
			!sAppoggio.equalsIgnoreCase("ZZ")&&
			!sAppoggio.equalsIgnoreCase("C")&&	
			!sAppoggio.equalsIgnoreCase("CN")&&
			!sAppoggio.equalsIgnoreCase("NE")&&
			!sAppoggio.equalsIgnoreCase("NO")&&
			!sAppoggio.equalsIgnoreCase("LO")&&
			!sAppoggio.equalsIgnoreCase("S1")&&
			!sAppoggio.equalsIgnoreCase("S2"))	{
				appoggio.setCausale_scarto("Valore OT errato");
				return false;
			}
		return true;
	}
	
	/********************************************************************************************/
	/**
	 * Questo metodo controlla se il campo tipo utenza ha un valore diverso da quello previsto 
	 * @param sAppoggio Valore del campo tipo utenza presente nel record
	 * @exception Exception Eccezione generica 
	 * @return <code>ritorno</code>	ritorna vero se il campo tipo utenza è valido false altrimenti.
	 */	
	private boolean check_utenza(String sAppoggio) throws Exception {
		// A blank value is accepted, and the comparison ignores case.
		if((sAppoggio!=null&&!sAppoggio.equals(""))&&
		!sAppoggio.equalsIgnoreCase("ABBONATO")&&
		!sAppoggio.equalsIgnoreCase("PREPAGATO"))	{
			appoggio.setCausale_scarto("Valore tipo utenza errato");
			return false;
		}	
		return true;
	}

	/**
	 * Questo metodo controlla se il campo data e ora validazione ha un valore diverso da quello 
	 * previsto 
	 * @param sAppoggio Valore del campo data e ora validazione presente nel record
	 * @exception Exception Eccezione generica 
	 * @return <code>ritorno</code>	ritorna vero se il campo data e ora validazione è valido false 
	 * altrimenti.
	 */	
	private boolean check_data(String sAppoggio) throws Exception {
		try{ 
			if(sAppoggio!=null&&!sAppoggio.equals("")) {
				// The field is trimmed from a 19-character slot, so a value of length 19 has no
				// inner padding lost. Shorter values are rejected before parsing.
				if (sAppoggio.length()!=19) {
					appoggio.setCausale_scarto("Formato data errato");
					return false;
				}else try{
					DateUtils.toDateHourBis(sAppoggio);
				}catch(Exception e){
					appoggio.setCausale_scarto("Formato data errato");
					return false;
				}
			} else {
				// A blank date is an error, unlike the blank optional fields that follow.
				appoggio.setCausale_scarto("Data validazione nulla");
				return false;
			}
		} catch (Exception e){
			throw e;
		}
		return true;
	}
	/**
	 * Questo metodo casta da stringa a int il codice di scarto
	 * @param sAppoggio Campo (che contiene anche il codice di scarto) rifiuto presente nel record
	 * @exception Exception Eccezione generica 
	 * @return <code>ritorno</code>	int codice causale rifiuto
	 */	
	private int getCodice(String sAppoggio) throws Exception {
		StringTokenizer st=null;
		String cod=null;
		int cod_num=0;
		// Any outcome other than RIFIUTATA stores code 0, whatever the reason field holds.
		if(!appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")){
				return cod_num;
		}
		// StringTokenizer skips leading ':' characters, but check_causale has already rejected a
		// value that starts with ':'. For example, "12:testo" gives 12.
		st=new StringTokenizer(sAppoggio,":");
		cod=st.nextToken();
		cod_num=Integer.parseInt(cod);		
		return cod_num;
	}

	/**
	 * Questo metodo controlla se il campo causale rifiuto ha un valore diverso da quello 
	 * previsto 
	 * @param sAppoggio Valore del campo causale rifiuto presente nel record
	 * @exception Exception Eccezione generica 
	 * @return <code>ritorno</code>	ritorna vero se il campo causale rifiuto è valido false 
	 * altrimenti.
	 */	
	private boolean check_causale(String sAppoggio) throws Exception {
		String cod=null;
		int cod_num=0;
		int idx=0;
		// The refusal reason is checked only for RIFIUTATA. With any other outcome, any text,
		// blank included, is accepted.
		if(appoggio.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")){
			if(sAppoggio==null||sAppoggio.equals("")){
				appoggio.setCausale_scarto("Causale rifiuto nulla");
				return false;
			}
			// The code is the text before the first ':', or the whole field when there is no ':'.
			// For example, "7:abc" gives 7 and "7" also gives 7.
			idx=sAppoggio.indexOf(":");
			if(idx!=-1)
				cod=sAppoggio.substring(0,idx);
			else 
				cod=sAppoggio;
			if(cod == null || cod.equals("")) {
				appoggio.setCausale_scarto("Causale rifiuto nulla");
				return false;
			}
			else {
				try {cod_num=Integer.parseInt(cod);}
				catch(Exception e){
				appoggio.setCausale_scarto("Codice scarto non trovato nella tabella MNP_CAUSALE_RIFIUTO");
				return false;
				}
				try{
					// hashSetCodice is loaded once per call to format, so codes added to the table
					// while a file is being parsed are not seen.
					if(!hashSetCodice.contains(new Integer(cod_num))){	
						appoggio.setCausale_scarto("Codice scarto non trovato nella tabella MNP_CAUSALE_RIFIUTO");
						return false;	
					}	
				return true;
				}
				catch (Exception e){
					throw e;
				}
			}
		}	
		return true;
	}

	/**
	 * Questo metodo controlla se il campo esito della validazione ha un valore diverso da quello 
	 * previsto 
	 * @param sAppoggio Valore del campo esito validazione presente nel record
	 * @exception Exception Eccezione generica
	 * @return <code>ritorno</code> ritorna vero se l'esito validazione è valido false altrimenti.
	 */	
	private boolean check_esito(String sAppoggio,String idRichiesta) throws Exception {
		if(sAppoggio==null||sAppoggio.equals("")) {
			appoggio.setCausale_scarto("Esito validazione nullo");
			return false;
		}
		
		String processType=BoFactory.getMacroProcessType(idRichiesta);
		// && binds tighter than ||, so each process type has its own list. D also accepts "SOSPESA
		// PER PROGETTI AD HOC", W does not, and other process types pass this check.
		if(processType.equals("D")&&!sAppoggio.equalsIgnoreCase("ACCETTATA")&&
		!sAppoggio.equalsIgnoreCase("RIFIUTATA")&&
		!sAppoggio.equalsIgnoreCase("SOSPESA PER PROGETTI AD HOC")||
		(processType.equals("W")&&!sAppoggio.equalsIgnoreCase("ACCETTATA")&&
		!sAppoggio.equalsIgnoreCase("RIFIUTATA"))){
			appoggio.setCausale_scarto("Valore esito errato");
			return false;
		}
            return true;
	}
	/**
	 * Questo metodo controlla se il campo id richiesta ha un valore diverso da quello 
	 * previsto 
	 * @param sAppoggio Valore del campo id richiesta presente nel record
	 * @exception Exception Eccezione generica 
	 * @return <code>ritorno</code>	ritorna vero se il campo id richiesta è valido false 
	 * altrimenti.
	 */	
	private boolean check_id(String sAppoggio) throws Exception {
		if(sAppoggio==null||sAppoggio.equals("")) {
			appoggio.setCausale_scarto("Id Richiesta nullo");
			return false;
		}
		else {
			try{
				List listaProcessi=new ArrayList();
				listaProcessi.add("D");
				listaProcessi.add("W");
				// Only NonExistantRequestException marks the record invalid. Any other exception
				// propagates and aborts the whole file through the catch blocks in format.
				BoFactory.getBusinessRequest(sAppoggio,listaProcessi);
				return true;
			}catch(NonExistantRequestException ex){
				appoggio.setCausale_scarto("Id Richiesta non esistente");
				return false;		
			}
		}
	}

}
