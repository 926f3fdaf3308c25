/*
 * Builds, inside its constructor, the full detail of one request: the request itself, its history,
 * its inbound and outbound XML file lists, and for some process types a note, the effective
 * cutover date and the send date. The constructor picks a loader from the tipo_processo string and
 * the bIsBeolo flag. Each loader fills the shared fields, and afterwards the XML lists are fetched
 * for every type. Each step prints the stack trace and rethrows, so any failure aborts
 * construction, and fields that no loader filled stay null.
 */
package mnp.objects.result;

import mnp.database.dao.BeoloDAO;
import mnp.database.dao.CodiceDAO;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.MSSDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.StatoRichiesta;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.Codice;
import mnp.objects.dao.CodiceStatoRichNot;
import mnp.objects.dao.FileXMLInfo;
import mnp.objects.dao.Richiesta;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.Storico;
import mnp.objects.dao.mss.EsitoMSS;

public class DettaglioRichiestaResult extends ResultObject{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field starts as null and is assigned only by the loader that matches the process type.
	 * For example, the Beolo loaders set only richiesta, so listaStorico, note and both dates stay
	 * null.
	 */
	private Richiesta      	   richiesta      = null;
	private Storico[]      	   listaStorico   = null;
	private FileXMLInfo[]      elencoFileXMLin   = null;
	private FileXMLInfo[]      elencoFileXMLout   = null;
	private String			   note			  = null;
	private String 		       data_cut_over_eff = null;
	private String			   data_invio 	  = null; 
	

	/**
	 * tipo_processo must match one of the five literals exactly, including case. The literals
	 * differ, so at most one branch runs. An unmatched value loads no request but still fetches
	 * the XML lists. A null tipo_processo throws NullPointerException at the first equals.
	 */
	public DettaglioRichiestaResult(String id_richiesta,String tipo_processo, boolean bIsBeolo) throws Exception  {
		
		// recupera i dettagli di una richiesta in base al tipo di processo
		
		try {
			FileXMLDAO fileXMLDAO = new FileXMLDAO();
			
			// recupero della richiesta
			
			if(tipo_processo.equals("DONOR")){
				if (bIsBeolo)
					loadDettaglioRichiestaDonorBeolo(id_richiesta);
                else
                	loadDettaglioRichiestaDonor(id_richiesta);
			} 
			
			if(tipo_processo.equals("RECIPIENT")){
				if (bIsBeolo)
					loadDettaglioRichiestaRecipientBeolo(id_richiesta);
                else
                	loadDettaglioRichiestaRecipient(id_richiesta);
			} 
			
			if(tipo_processo.equals("TERZA PARTE")){
				if (bIsBeolo)
					loadDettaglioRichiestaPortingBeolo(id_richiesta);
                else
                	loadDettaglioRichiestaPorting(id_richiesta);
			}
			
			if(tipo_processo.equals("CESSAZIONE")){
				if (bIsBeolo)
					loadDettaglioRichiestaCessazioneBeolo(id_richiesta);
                else
                	loadDettaglioRichiestaCessazione(id_richiesta);
			} 
			
			// This type has no Beolo variant: bIsBeolo is ignored and RichiestaCessPortingDAO
			// supplies both the request and its history.
			if(tipo_processo.equals("CESSAZIONI VOLONTARIE")){
				RichiestaCessPortingDAO richCessPortingDAO = new RichiestaCessPortingDAO();
				Richiesta cessPortRequest  = richCessPortingDAO.getRichiestaByID(id_richiesta);
				if(cessPortRequest  != null){
					this.richiesta       = cessPortRequest ;
				}
				this.listaStorico   = richCessPortingDAO.getStoricoRichiesta(id_richiesta);
			} 			
			// Runs after whichever branch ran, even when none did, using the id as passed in.
			this.elencoFileXMLin   = fileXMLDAO.getElencoFileIn(id_richiesta);
			this.elencoFileXMLout   = fileXMLDAO.getElencoFileOut(id_richiesta);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	} //DettaglioRichiestaResult
	
	/**
	 * Loads the request and its history, then derives the note from the state and reads the send
	 * date. The loader is public and can run again after construction, overwriting the same
	 * fields.
	 */
	public void loadDettaglioRichiestaRecipient(String id_richiesta) throws Exception {
		try {
			// carica la richiesta recipient
			CodiceDAO codiceDAO = null;
			CodiceStatoRichNot codiceStatoRichNot = null;
			codiceDAO = new CodiceDAO();
			codiceStatoRichNot = new CodiceStatoRichNot();
			FileXMLDAO fileXMLDAO = new FileXMLDAO();
			
			RichiestaRecipientDAO richRecipientDAO = new RichiestaRecipientDAO();
			Richiesta recipientRequest  = richRecipientDAO.loadRecipientRequest(id_richiesta);
			if(recipientRequest  != null){
				this.richiesta       = recipientRequest;
			}
			this.listaStorico   = richRecipientDAO.getStoricoRichiesta(id_richiesta);
			
			// carica la nota
			RichiestaRecipient rich_rec = (RichiestaRecipient)recipientRequest;
			// The null check above guards only the field. A null request reaches the cast and
			// getStato, throws NullPointerException, and the catch rethrows it.
			if ((rich_rec.getStato()==StatoRichiestaRec.ACCODATA)||(rich_rec.getStato()==StatoRichiestaRec.SCARTATAPRESAINCARICO)){
				note = rich_rec.getCausale_accodamento();
			}
			if(rich_rec.getStato()==StatoRichiestaRec.RIFIUTATA){
				// Code table entry 1 supplies the rejection codes, and the note becomes the
				// description whose value equals the request's codicerifiutovalidazione.
				codiceStatoRichNot = codiceDAO.getCodiceStatoRichNot(1);
				Codice [] codiceRif = codiceStatoRichNot.getCODICE_RIFIUTO();
				// The loop never breaks, so if several codes share the value the last one wins. If
				// none matches, note keeps its earlier value.
				for (int i=0;i<codiceRif.length;i++){
					if(codiceRif[i].getVALORE()==rich_rec.getCodicerifiutovalidazione()){
						note = codiceRif[i].getDESCRIZIONE();
					}
				}
			}
			// The file-type argument is the string "1", built from the int with Integer.toString.
			data_invio = fileXMLDAO.getDataInvio(rich_rec.getId_richiesta(), Integer.toString(1));
			
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Loads the request and its history, then sets the note. A SCARTATA request uses the code
	 * table entry keyed by its take-charge check code. ANNULLATA or RIFIUTATA requests search the
	 * rejection codes under the validation check code. Finally the first MSS outcome supplies the
	 * effective cutover date.
	 */
	public void loadDettaglioRichiestaDonor(String id_richiesta)throws Exception {
		 try {
			 // carica la richiesta donor
			 CodiceDAO codiceDAO = null;
			 CodiceStatoRichNot codiceStatoRichNot = null;
			 codiceDAO = new CodiceDAO();
			 codiceStatoRichNot = new CodiceStatoRichNot();
			 RichiestaDonorDAO richDonorDAO = new RichiestaDonorDAO();
			 Richiesta donorRequest         = richDonorDAO.loadDonorRequest(id_richiesta);
			 if(donorRequest          != null){
			       this.richiesta           = donorRequest;
			 }
		     this.listaStorico        = richDonorDAO.getStoricoRichiesta(id_richiesta);
		     
		     // carica la nota
		     RichiestaDonor rich_don = (RichiestaDonor)donorRequest;
		     int stato = rich_don.getStato();
		     if(stato==StatoRichiesta.SCARTATA){
		    	 codiceStatoRichNot = codiceDAO.getCodiceStatoRichNot(rich_don.getCod_controllo_presaincarico());
		     	 note = codiceStatoRichNot.getDESCRIZIONE();
		     }
		     if((stato==StatoRichiesta.ANNULLATA)||(stato==StatoRichiesta.RIFIUTATA)){
		    	 codiceStatoRichNot = codiceDAO.getCodiceStatoRichNot(rich_don.getCodice_controllo_validazione());
		    	 Codice [] codiceRif = codiceStatoRichNot.getCODICE_RIFIUTO();
		    	 // As in the recipient loader, the last matching rejection code wins, and no match
		    	 // leaves note unchanged.
		    	 for (int i=0;i<codiceRif.length;i++){
		    	 if(codiceRif[i].getVALORE()==rich_don.getCodicerifiutovalidazione()){
		    		 note = codiceRif[i].getDESCRIZIONE();
		    	 }
		         } 
		     }
		     
		     // carica la data cutover.
		     MSSDAO mssDAO = new MSSDAO();
		     EsitoMSS[] esitoMSS = mssDAO.cercaInMSSDonor(rich_don.getId_richiesta());
		     // Only null is tested. An empty array throws ArrayIndexOutOfBoundsException at index
		     // 0, and when there are several entries only the first one is read.
		     if(esitoMSS != null){
		    	 data_cut_over_eff = esitoMSS[0].getData_ora_cessazione();
		     }
	            
		}catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}	
   }
	
	 /**
	  * The Beolo loaders read only the request through BeoloDAO and fetch no history, note or
	  * dates. A null result leaves richiesta null.
	  */
	 public void loadDettaglioRichiestaRecipientBeolo(String id_richiesta) throws Exception {
		 try {
			 BeoloDAO bDAO = new BeoloDAO();
		     Richiesta r = bDAO.loadRecipientBeoloRequest(id_richiesta);
		     if (r != null)
		    	 this.richiesta = r;
		 }catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
	 }

	 public void loadDettaglioRichiestaDonorBeolo(String id_richiesta) throws Exception {
		 try {
			 BeoloDAO bDAO = new BeoloDAO();
		     Richiesta r = bDAO.loadDonorBeoloRequest(id_richiesta);
		     if (r != null)
		    	 this.richiesta = r;
		 }catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
	 }

	 /**
	  * Porting and cessazione load the request and its history through their own DAO, with no note
	  * or dates.
	  */
	 public void loadDettaglioRichiestaPorting(String id_richiesta) throws Exception {
		 try {
			RichiestaPortingDAO richPortingDAO = new RichiestaPortingDAO();
			Richiesta portingRequest  = richPortingDAO.getRichiestaByID(id_richiesta);
			if(portingRequest        != null){
				this.richiesta       = portingRequest ;
			}
			this.listaStorico   = richPortingDAO.getStoricoRichiesta(id_richiesta);
		 }catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		 }	
	 }
	 


	 public void loadDettaglioRichiestaPortingBeolo(String id_richiesta) throws Exception {
		 try {
			 BeoloDAO bDAO = new BeoloDAO();
		     Richiesta r = bDAO.loadPortingBeoloRequest(id_richiesta);
		     if (r != null)
		    	 this.richiesta = r;
		 }catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
	 }

	 public void loadDettaglioRichiestaCessazione(String id_richiesta) throws Exception {
		 try {
			RichiestaCessazioneDAO richCessDAO = new RichiestaCessazioneDAO();
			Richiesta cessRequest =richCessDAO.getRichiestaByID(id_richiesta);
			if(cessRequest        != null){
				this.richiesta       = cessRequest ;
			}
			this.listaStorico   = richCessDAO.getStoricoRichiesta(id_richiesta);
		 }catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		 }	
	 }
	 
	 public void loadDettaglioRichiestaCessazioneBeolo(String id_richiesta) throws Exception {
		 try {
			 BeoloDAO bDAO = new BeoloDAO();
		     Richiesta r = bDAO.loadCessazioneBeoloRequest(id_richiesta);
		     if (r != null)
		    	 this.richiesta = r;
		 }catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
	 }


	
	public Richiesta getRichiesta() {
		return richiesta;
	}
	
	/**
	 * Set only by the non-Beolo recipient and donor loaders.
	 */
	public String getNote() {
		return note;
	}
	
	/**
	 * Set only by the non-Beolo donor loader, and only when MSS returns outcomes.
	 */
	public String getDataCutOverEffettiva() {
		return data_cut_over_eff;
	}
	
	/**
	 * Set only by the non-Beolo recipient loader.
	 */
	public String getDataInvio() {
		return data_invio;
	}
	
	public Storico[] getStorico() {
		return listaStorico;
	}
	
	public FileXMLInfo[] getFileXMLin() {
		return elencoFileXMLin;
	}
	
	public FileXMLInfo[] getFileXMLout() {
		return elencoFileXMLout;
		
	}
}
