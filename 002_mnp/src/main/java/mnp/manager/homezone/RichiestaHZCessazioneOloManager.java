/*
 * Drives a home-zone cessation request, held in hzGestRichCessOlo, through its states. Each
 * avanzaStatoIn method asks HZStateManager whether the request id may move to the target state for
 * the process type from getMacroProcessType. If it may, the method sets the numeric stato on the
 * DTO, writes a from/to history row through insertStoricoRichiesta and logs code 0065; every
 * transition except annulment then fires a HomeZoneCessOloNotifierFactory notifier. A refused
 * transition logs code 0049 and throws StateTransitionNotPossibleException without changing the
 * DTO.
 */
package mnp.manager.homezone;

import mnp.database.hb.dao.homezone.HzGestRichCessOloDAO;
import mnp.database.hb.dao.homezone.HzStoricoRichCessOloDAO;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.database.hb.dto.homezone.HzStoricoRichCessOlo;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.HZProcessMapper;
import mnp.objects.StatoRichiestaHZCessOLO;
import mnp.objects.map.GispMap;
import mnp.utility.HZStateManager;

public abstract class RichiestaHZCessazioneOloManager implements
		RichiestaHZCessazioneOloManagerIF {
	
	/**
	 * Nothing in this class assigns this field, so it must be set before any avanzaStatoIn method
	 * or getDTO is called; each method reads its id and stato directly.
	 */
	protected HzGestRichCessOlo hzGestRichCessOlo;
	
	public String getMacroProcessType() {
		// This code is passed both to HZStateManager.checkTransition and to HZProcessMapper for
		// log text, so changing it changes which transitions are allowed.
		return "CO";
	}

	public String getMicroProcessType() {
		// Returns the macro type, so the two are equal unless a subclass overrides one of them.
		return getMacroProcessType();
	}

	public void avanzaStatoInAcquisita(ProcessLogger log) throws Exception{

		// Stays -1, so the history row records StatoDa -1 and the refusal log describes state -1.
		int currentState = -1;
		
		if(HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), StatoRichiestaHZCessOLO.ACQUISITA, getMacroProcessType())){
			
			// Sets stato 1; this is the only method here that saves hzGestRichCessOlo itself, and
			// it does so before the history row is written.
			hzGestRichCessOlo.setStato(new Long(1L));
			HzGestRichCessOloDAO dao = new HzGestRichCessOloDAO();
			
			dao.save(hzGestRichCessOlo);			
			
			insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(),
								   new Long(currentState),
								   hzGestRichCessOlo.getStato(),
								   null,
								   HzStoricoRichCessOlo.IO_INPUT);
			
			log.write("0065", 
					   HZProcessMapper.getProcessDescByID(getMacroProcessType())+" ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+" STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.ACQUISITA));
			HomeZoneCessOloNotifierFactory.createNotifier(this).notificaAcquisizione();		
						
			
		}else{
			
			log.write("0049", 
					  HZProcessMapper.getProcessDescByID(getMacroProcessType())+" ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.ACQUISITA));
			throw new StateTransitionNotPossibleException();
		}		
	}


	public void avanzaStatoInPresaInCarico(ProcessLogger log, HzGispRetrieveOut hzGispRetrieveOut) 
																						throws Exception{

		try {
				// The previous state is read before setStato so that both the history row and the
				// log show the from/to pair, for example 1 to 2.
				int currentState = hzGestRichCessOlo.getStato().intValue();
				
				if(HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), StatoRichiestaHZCessOLO.PRESAINCARICO, getMacroProcessType())){
					
					// The DTO is changed here, so an unknown client or line type further down
					// throws with stato already 2 and msisdn and line state already copied, but
					// with no history row written.
					hzGestRichCessOlo.setStato(new Long(2L));
					
					hzGestRichCessOlo.setMsisdn(hzGispRetrieveOut.getRespMsisdn());
					hzGestRichCessOlo.setStatoLineaUtenzaFissa(hzGispRetrieveOut.getRespStatoFisso());
					//setta tipologia cliente mobile
					
					if("CO".equals(
																		hzGispRetrieveOut.getRespTipoCliente()) || 
					   "BU".equals(
								   hzGispRetrieveOut.getRespTipoCliente())	){
						
						// GISP codes CO and BU both map to CO, while MB maps to BU; any other
						// value, including null, throws.
						hzGestRichCessOlo.setTipologiaClienteMobile("CO");
						
					}else
					   if("MB".equals(
									   									hzGispRetrieveOut.getRespTipoCliente())){
						
						hzGestRichCessOlo.setTipologiaClienteMobile("BU");
						
					}else{
						throw new Exception("Tipo cliente sconosciuto: "+hzGispRetrieveOut.getRespTipoCliente());
					}
					

					/*  Settare su Dto dal bean ricevuto come Response GISP
					 *  
					 *  Tipologia Utenza (Prepagato o Postpagato)
					 *  Stato Utenza Fissa Abbinata (Attiva o non Attiva)
					 *  Utenza fissa nativa TIM (S/N)
					 */
					
					//setta tipologia utenza mobile
					if("A".equals( hzGispRetrieveOut.getRespTipoMsisdn())){
						
						// A maps to POP and P maps to PRP; any other value throws.
						hzGestRichCessOlo.setTipologiaUtenzaMobile("POP");
						
					}else
						if("P".equals(hzGispRetrieveOut.getRespTipoMsisdn())){
						
						hzGestRichCessOlo.setTipologiaUtenzaMobile("PRP");
						
					}else{
						throw new Exception("Tipo Utenza sconosciuto: "+hzGispRetrieveOut.getRespTipoMsisdn());						
					}
					
					//setta utenza fissa nativa tim
					if(GispMap.UTENZA_FISSA_NATIVA_TIM.equals(hzGispRetrieveOut.getRespFlagTim())){
						
						// The flag is only ever set to true here, never reset to false, so an
						// earlier true value survives a non-matching response.
						hzGestRichCessOlo.setUtenzaFissaNativaTim(true);
					}
					
					// Only the history row is written; the modified hzGestRichCessOlo is not saved
					// in this method.
					insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(),
										   new Long(currentState),
										   hzGestRichCessOlo.getStato(),
										   null,
										   HzStoricoRichCessOlo.IO_INPUT);
								
					log.write("0065",
							  HZProcessMapper.getProcessDescByID(getMacroProcessType())+" ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.PRESAINCARICO));
					HomeZoneCessOloNotifierFactory.createNotifier(this).notificaPresaInCarico();
									
		
					return;
					
				}else{
					
					log.write("0049", 
						  	  HZProcessMapper.getProcessDescByID(getMacroProcessType())+" ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.PRESAINCARICO));
					throw new StateTransitionNotPossibleException();
					
				}			
		
		} catch (Exception e) {			
			throw e;
		}
		
	}

	public void avanzaStatoInAnnullata(ProcessLogger log,
									   HzGispRetrieveOut hzGispRetrieveOut,
									   String causaleAnnullamento) throws Exception {
		try {
			// A null response is rejected before the transition check, even when
			// causaleAnnullamento does not need response data.
			if(hzGispRetrieveOut == null){
				throw new StateTransitionNotPossibleException();
			}
			int currentState = hzGestRichCessOlo.getStato().intValue();
				
			if(HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), StatoRichiestaHZCessOLO.ANNULLATA, getMacroProcessType())){					
	
				
				// Only for this exact cause are the GISP fields copied, and they are stored as raw
				// codes without the CO/BU and POP/PRP mapping used for presa in carico.
				if("STATO UTENZA FISSA NON ATTIVO".equals(causaleAnnullamento)){
					
					hzGestRichCessOlo.setMsisdn(hzGispRetrieveOut.getRespMsisdn());
					hzGestRichCessOlo.setStatoLineaUtenzaFissa(hzGispRetrieveOut.getRespStatoFisso());
					
					hzGestRichCessOlo.setTipologiaClienteMobile(hzGispRetrieveOut.getRespTipoCliente());
					hzGestRichCessOlo.setTipologiaUtenzaMobile(hzGispRetrieveOut.getRespTipoMsisdn());
					// A null flag is skipped, so an absent value leaves the TIM flag unchanged.
					if(hzGispRetrieveOut.getRespFlagTim() != null && hzGispRetrieveOut.getRespFlagTim().charValue() == 'S'){
						hzGestRichCessOlo.setUtenzaFissaNativaTim(true);
					}
				}
				// Stato 3 and the cause are set whatever the cause text is; unlike the other
				// transitions, no notifier is called afterwards.
				hzGestRichCessOlo.setStato(new Long(3L));

				
				hzGestRichCessOlo.setCausaleAnnullamento(causaleAnnullamento);
				
				insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(),
						   new Long(currentState),
						   hzGestRichCessOlo.getStato(),
						   null,
						   HzStoricoRichCessOlo.IO_INPUT);

				
				log.write("0065",
						  HZProcessMapper.getProcessDescByID(getMacroProcessType())+" ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.ANNULLATA));
				return;
				
			}else{
				
				log.write("0049", 
					  HZProcessMapper.getProcessDescByID(getMacroProcessType())+" ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.ANNULLATA));
				throw new StateTransitionNotPossibleException();
			}	
			
		} catch (Exception e) {
			throw e;
		}

	}

	
	public void avanzaStatoInEspletata(ProcessLogger log, String nomeFile) throws Exception {

		try {
			int currentState = hzGestRichCessOlo.getStato().intValue();
			
			if(HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), StatoRichiestaHZCessOLO.ESPLETATA, getMacroProcessType())){					
				
				// Sets stato 5 and records nomeFile on the history row with IO_OUTPUT, which is
				// the only transition here that attaches a file name.
				hzGestRichCessOlo.setStato(new Long(5L));					
			
				insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(),
								   new Long(currentState),
								   hzGestRichCessOlo.getStato(),
								   nomeFile,
								   HzStoricoRichCessOlo.IO_OUTPUT);

				
				log.write("0065",
						  HZProcessMapper.getProcessDescByID(getMacroProcessType())+" ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.ESPLETATA));
				HomeZoneCessOloNotifierFactory.createNotifier(this).notificaEspletamento();
				
			}else{
				
				log.write("0049", 
					  HZProcessMapper.getProcessDescByID(getMacroProcessType())+" ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.ESPLETATA));
				throw new StateTransitionNotPossibleException();
			}	
			
		} catch (Exception e) {

			throw e;
		}

	}

	public void avanzaStatoInInviataGisp(ProcessLogger log) throws Exception {

		try {
			int currentState = hzGestRichCessOlo.getStato().intValue();
			
			if(HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), StatoRichiestaHZCessOLO.INVIATAGISP, getMacroProcessType())){					
				
				// Sets stato 4 and marks the history row IO_OUTPUT with no file name.
				hzGestRichCessOlo.setStato(new Long(4L));					
			
				insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(),
								   new Long(currentState),
								   hzGestRichCessOlo.getStato(),
								   null,
								   HzStoricoRichCessOlo.IO_OUTPUT);

				
				log.write("0065",
						  HZProcessMapper.getProcessDescByID(getMacroProcessType())+" ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+" - DA STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.INVIATAGISP));
				HomeZoneCessOloNotifierFactory.createNotifier(this).notificaInvioGisp();
									
			}else{
				
				log.write("0049", 
					  	  HZProcessMapper.getProcessDescByID(getMacroProcessType())+
					  	  " ID_RICHIESTA: "+hzGestRichCessOlo.getIdRichiesta()+
					  	  " - DA STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(currentState)+
					  	  " IN STATO: "+StatoRichiestaHZCessOLO.getStatoDescr(StatoRichiestaHZCessOLO.INVIATAGISP));
				
				throw new StateTransitionNotPossibleException();
				
			}				
		} catch (Exception e) {
			throw e;
		}

	}
	
	/**
	 * Returns the live object rather than a copy, so a caller's changes affect any later
	 * transitions.
	 */
	public HzGestRichCessOlo getDTO() {		
		return hzGestRichCessOlo;
	}
	
	/**
	 * Builds one history row per successful transition and saves it through a new DAO; the last
	 * parameter carries either IO_INPUT or IO_OUTPUT despite its name.
	 */
	private void insertStoricoRichiesta(Long idRichiesta, 
										Long currentState,
										Long stato,
										String nomeFile,
										Long io_input){
		
		HzStoricoRichCessOlo storico = new HzStoricoRichCessOlo();
		storico.setIdRichiesta(idRichiesta);
		storico.setIO(io_input);
		storico.setStatoDa(currentState);
		storico.setStatoA(stato);
		storico.setNomeFile(nomeFile);
		
		HzStoricoRichCessOloDAO dao = new HzStoricoRichCessOloDAO();
		
		dao.save(storico);
	}

}
