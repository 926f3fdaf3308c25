/*
 * Lists active duplicate cross-process requests, each pairing a donor request with a recipient
 * request. execute loads the candidates from CrossProcessDAO and calls checkIFActive on each.
 * checkIFActive loads both sides and leaves their states in two fields that execute reads right
 * afterwards. Pairs where either side is no longer active are flagged is_active=0 through
 * markAsNotActive. The remaining pairs and their states are stored as resultBean in the request
 * and in the session.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.CrossProcessDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.NonExistantRequestException;
import mnp.objects.dao.CrossRequest;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.DuplicazioneRichiesteResult;
import mnp.utility.StateManager;

public class ShowRichiesteDuplicate extends AbstractCommand {

	RichiestaRecipientDAO recDAO=new RichiestaRecipientDAO();
	RichiestaDonorDAO donorDAO=new RichiestaDonorDAO();
	CrossProcessDAO crossDAO=new CrossProcessDAO();
	/**
	 * Set by each checkIFActive call and copied by execute immediately after it, so the value
	 * always belongs to the request just checked.
	 */
	int statoRichiestaDonor;
	int statoRichiestaRec ;
	
	
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception { 
		try{
			
			initLogging(req);
			
			log.info("INIZIO PROCESSO " + ": ShowRichiesteDuplicate");
			DuplicazioneRichiesteResult result=new DuplicazioneRichiesteResult();
			int j=0 ;
			CrossRequest[] requests=crossDAO.loadRichiesteDup();
			if(requests!=null){
				int[] statiDonor=new int[requests.length];
				int[] statiRec=new int[requests.length];
				// The three arrays keep the positions of requests, so inactive entries leave null
				// and 0 gaps; e.g. with 3 candidates and the second inactive, richieste is [r0,
				// null, r2] and j is 2.
				CrossRequest[] richieste=new CrossRequest[requests.length];
				
				for(int i=0;i<requests.length;i++){
					// Checking an entry also updates the database for inactive pairs, so this
					// listing has a write side effect.
					if(!checkIFActive(requests[i]))markAsNotActive(requests[i]);
					else{
						j++;
						richieste[i]=requests[i];
						statiDonor[i]=statoRichiestaDonor;
						statiRec[i]=statoRichiestaRec;
					}
				}
				// j counts the active pairs; isEmpty is 1 when there are none or the DAO returned
				// null, otherwise 0.
				if(j!=0){
					result.setCrossRequest(richieste);
					result.setStatoRichiestaDonor(statiDonor);
					result.setStatoRichiestaRec(statiRec);
					result.setIsEmpty(0);
				}
				else result.setIsEmpty(1);
			}
			else result.setIsEmpty(1);
			
			log.info("Ci sono " + j + " richieste duplicate");
			req.setAttribute("resultBean", result);
			req.getSession(false).setAttribute("resultBean", result);
			
			log.info("PROCESSO TERMINATO CORRETTAMENTE ");
			
			return "ShowRichiesteDuplicate.do";	
		}
		catch(NonExistantRequestException nEx){
			log.info("PROCESSO TERMINATO CON ECCEZIONI ");
			throw new Exception("id_richiesta Donor o Recipient non trovati sul DB");
		}
		catch(Exception ex){
			ex.printStackTrace();
			log.info("PROCESSO TERMINATO CON ECCEZIONI ");
			throw ex;
		} 
	} 
			
		
		/**
		 * A pair is active only if the donor state is active for "D" and the recipient state is
		 * active for "R"; if either request cannot be loaded, NonExistantRequestException is
		 * thrown instead.
		 */
		private boolean checkIFActive(CrossRequest request)throws Exception{
			RichiestaDonor richiesta=donorDAO.loadDonorRequest(request.getIdRichiestaDonor());
			RichiestaRecipient richiestaRec=recDAO.loadRecipientRequest(request.getIdRichiestaRec());
			if((richiesta==null) || (richiestaRec==null)) throw new NonExistantRequestException();
			statoRichiestaDonor=richiesta.getStato();
			statoRichiestaRec=richiestaRec.getStato();
			if(StateManager.checkStatoAttivo("D",statoRichiestaDonor)&&StateManager.checkStatoAttivo("R",statoRichiestaRec))
				return true;
			else
				return false;
		} 
		
		
		/**
		 * Clears the is_active flag of the cross record identified by its id_prog and logs the
		 * change.
		 */
		private void markAsNotActive(CrossRequest request)throws Exception{
			crossDAO.updateIsActive(0,request.getId_prog());
			log.info("Aggiornato campo is_active=0 per la richiesta con id_prog: " + request.getId_prog());
		} 
}
