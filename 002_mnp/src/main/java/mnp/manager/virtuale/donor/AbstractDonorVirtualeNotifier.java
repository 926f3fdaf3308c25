/*
 * Sends each business event of a Donor Virtuale request to the GISP, MVNO or CCRM controllers,
 * picking the target by the request's operator type through AnagOperatori. GISP and MVNO calls
 * carry the business object given at construction, while CCRM calls pass only the request ID.
 * Accodamento, AttesaEvasione and Evasione send nothing. Event and status codes are fixed numbers
 * passed unchanged to the controllers.
 */
package mnp.manager.virtuale.donor;

import java.util.Hashtable;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.log.ProcessLogger;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.utility.CheckerCessazione;

/**
 * Notifica ai sistemi esterni (GISP, MVNO, CCRM) gli eventi di business
 * di una richiesta Donor Virtuale.
 */
public abstract class AbstractDonorVirtualeNotifier {
	
	public static final int
	/**
	 *  indica che la richiesta è stata annullata perché duplicata
	 */
	ANNULLA_PER_DUPLICAZIONE = 3;
	
	/**
	 * GISP and MVNO calls send this object rather than the richiesta argument, so callers must
	 * pass the request that belongs to it.
	 */
	RichiestaDonorVirtualeBO richiestaDonorVirtualeBO;
	
	public AbstractDonorVirtualeNotifier(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) {
		this.richiestaDonorVirtualeBO = richiestaDonorVirtualeBO;
	}
	
	
	public void notificaAcquisizione(MnpGestRichDonorVirt richiesta) throws Exception{
		GispController.getInstance().notifySingleEvent(
				2, //insert
				richiestaDonorVirtualeBO,
				null);
		
	}
	
	public void notificaAccodamento(MnpGestRichDonorVirt richiesta) throws Exception{
		/**
		 * nessuna notifica necessaria
		 */
	}
	

	/**
	 * Notifies only MVNO-operated requests, with ESITO 0 and the rejection hypothesis as
	 * CAUSALE_ESITO; getIpotesiRifiuto must not be null here.
	 */
	public void notificaLavorabilita(MnpGestRichDonorVirt richiesta) throws Exception{
		if (AnagOperatori.isDVMvno(richiesta)){
			MvnoController controller = MvnoController.getInstance();
			Hashtable params = new Hashtable();
			params.put(
					"ESITO",
					"0");
			params.put(
					"CAUSALE_ESITO",
					richiesta.getIpotesiRifiuto().toString());
			
			controller.notifySingleEvent(
					3, 
					richiestaDonorVirtualeBO, 
					params);
		}
	}

	/**
	 * MVNO requests get event 4 with ESITO 0; every other request gets CCRM status 100 by request
	 * ID.
	 */
	public void notificaPresaInCarico(MnpGestRichDonorVirt richiesta) throws Exception{
		//notifica del mvno
		if (AnagOperatori.isDVMvno(richiesta)){
			MvnoController controller = MvnoController.getInstance();
			Hashtable params = new Hashtable();
			params.put(
					"ESITO",
					"0");
			
			controller.notifySingleEvent(
					4, 
					richiestaDonorVirtualeBO, 
					params);
		//notifica del ccrm
		}else{
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(
					100, richiesta.getIdRichiesta(), null);
		}
		
	}

	/**
	 * Looks up the rejection cause only when the DTO holds a validation rejection code; without
	 * one, or if no cause is found, event 13 is sent with ESITO only.
	 */
	public void notificaAnnullamento(MnpGestRichDonorVirt richiesta, int motivo) throws Exception{
		MnpCausaleRifiuto causaleRifiuto = null;
		
		if (richiestaDonorVirtualeBO.getDTO().getCodicerifiutovalidazione() != null){
			MnpCausaleRifiutoDAO causaleRifiutoDAO = new MnpCausaleRifiutoDAO();
			causaleRifiuto = 
				causaleRifiutoDAO.findById(
						(richiestaDonorVirtualeBO.getDTO().getCodicerifiutovalidazione()));
		}

		
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put(
				"ESITO",
				"0");
		if (causaleRifiuto != null){
			params.put(
					"CAUSALE_ESITO",
					causaleRifiuto.getCausale());
		}
		
		controller.notifySingleEvent(
				13, richiestaDonorVirtualeBO, params);
		
	}

	/**
	 * Only ESP requests notify CCRM, with status 102; other requests send nothing.
	 */
	public void notificaValidazione(MnpGestRichDonorVirt richiesta) throws Exception{
		if (AnagOperatori.isDVEsp(richiesta)){
		CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(
				102, richiesta.getIdRichiesta(), null);
		}
	}

	/**
	 * Same rule as notificaValidazione, with status 101.
	 */
	public void notificaRifiuto(MnpGestRichDonorVirt richiesta) throws Exception{
		if (AnagOperatori.isDVEsp(richiesta)){
		CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(
				101, richiesta.getIdRichiesta(), null);
		}
		
	}

	public void notificaAttesaEvasione(MnpGestRichDonorVirt richiesta) throws Exception{
            /**
             * nessuna notifica necessaria
             */
	}
	
	/**
	 * Sends MVNO event 5 without checking the operator type, unlike notificaLavorabilita.
	 */
	public void notificaCessazione(MnpGestRichDonorVirt richiesta) throws Exception{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put(
				"ESITO",
				"0");
		
		controller.notifySingleEvent(
				5, richiestaDonorVirtualeBO, params);
	}

	
	public void notificaEvasione(MnpGestRichDonorVirt richiesta) throws Exception{
            /**
             * nessuna notifica necessaria
             */
	}

	/**
	 * Delegates to a new CheckerCessazione and uses the validation record's own file name.
	 */
	public void gestCessazioneValidataOKDonorVirtualeESP(MnpGestRichDonorVirt richiestaDonorVirt, ValidazioneCCRM recordValidazione, String processType, ProcessLogger log)
		throws Exception{
    		CheckerCessazione gest_cess = new CheckerCessazione();
    		gest_cess.elaboraCessazioneDonorVirtualeESP(richiestaDonorVirt, recordValidazione, recordValidazione.getNome_file(), log);
	}
	
	/**
	 * Sends two notifications in order, status 103 through the WEBCOOP controller and then 13
	 * through CCRMController; if the first throws, the second is not sent.
	 */
	public void notificaEvasioneDonorVrtualeESP(MnpGestRichDonorVirt richiesta) throws Exception {
		CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(
				103, richiesta.getIdRichiesta(), null);
		CCRMController.getInstance().notificaVariazioneStatoCCRM(
				13, richiesta.getIdRichiesta(), null);
	}
	

}
