package mnp.manager.donor.tc;

import java.util.Date;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.hb.dao.MnpGestRichDonTcDAO;
import mnp.database.hb.dao.MnpGestRichDonTcExtDAO;
import mnp.database.hb.dao.MnpStorRichDonTcDAO;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonTcExt;
import mnp.database.hb.dto.MnpStorRichDonTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.TipologiaUtenza;
import mnp.objects.statemanager.tc.AbstractTransitionManagerTc;
import mnp.objects.statemanager.tc.TransitionManagerFactory;
import mnp.utility.Resources;

/**
 * 
 * <p>Classe astratta che definisce un insieme di operazioni eseguibili su una Richiesta Donor TC</p>
 */
abstract public class RichiestaDonorManagerTc implements RichiestaDonorManagerTcIF {
	


	/**
	* Puntatore al dto relativo al record con la richiesta in oggetto.
	* Sarà utilizzabile dalle classi che estendono tale classe astratta.
	*/
	protected MnpGestRichDonTc mnpGestRichDonTc;	

	/**
	* Puntatore al dto relativo al record con l'extend dei campi della richiesta in oggetto.
	* Sarà utilizzabile dalle classi che estendono tale classe astratta.
	*/	
	protected MnpGestRichDonTcExt mnpGestRichDonTcExt;
	
	
	/**
	* Puntatore all'oggetto di business della richiesta. 
	* Sarà utilizzabile dalle classi che estendono tale classe astratta.
	*/
	protected RichiestaDonorBO richiestaDonorBO;

	public  RichiestaDonorManagerTc () {
		super();
	}

	/**
	 * Imposta il DTO
	 * @param dto
	 */
	protected final void setDTO(MnpGestRichDonTc dto) {
		mnpGestRichDonTc = dto;		
	}
	
	
	/**
	 * Imposta il DTO con l'extend dei campi delle richieste 
	 * @param dtoExt
	 */
	protected final void setDTOExt(MnpGestRichDonTcExt dtoExt){
		mnpGestRichDonTcExt = dtoExt;
	}

	
	/**
	 * Imposta l'oggetto di business della richiesta
	 * @param bo
	 */
	protected final void setRichiestaDonorBO(RichiestaDonorBO bo) {
		richiestaDonorBO = bo;
	}
	

	/**
	 * @return il DTO
	 */	
	public MnpGestRichDonTc getDTO() {
		return mnpGestRichDonTc;
	}
	
	
	/**
	 * @return l'extend dei campi del DTO delle richieste 
	 */
	public MnpGestRichDonTcExt getDTOExt(){
		return mnpGestRichDonTcExt;
	}

	
	/**
	 * @return l'oggetto di business della richiesta
	 */
	public RichiestaDonorBO getRichiestaDonorBO() {
		return richiestaDonorBO;
	}	
	

	
	/**
	 * @param dataNotifica
	 * @param nomeFileXmlTc
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaSpedizioneTrasferimentoCreditoRecipient(Date dataNotifica,  String nomeFileXmlTc, ProcessLogger log  )
	throws StateTransitionNotPossibleException, Exception 
	{
		// Gestione relativa al TC
		mnpGestRichDonTc.setDataNotificaRecipient( dataNotifica );
		// The ext DTO with the file name is written by the merge in avanzaStato, so these setters
		// must run before the state change.
		mnpGestRichDonTc.setDaInviare( new Long(0) );
		mnpGestRichDonTcExt.setNomeFileXmlTc( nomeFileXmlTc );
		
		// The notifier is resolved before any state change, so an unsupported customer type fails
		// before anything is merged.
		AbstractDonorNotifierTC donorNotifier = DonorNotifierTCFactory.getInstance( this );

		// Gestione in funzione della tipologia di utenza
		if ( TipologiaUtenza.isTUTimDonorRequestPop( richiestaDonorBO.getDTO().getTipo_cliente(), richiestaDonorBO.getDTO().getCodice_pre_post_pagato(), richiestaDonorBO.getDTO().getAbbonato_prepagato() ) )
		{
			avanzaStatoInChiusa ( mnpGestRichDonTc.getStato().intValue(), false, log);
			donorNotifier.notificaSpedizioneTCRecipientPOP();
		} 
		else if (mnpGestRichDonTc.getFlagVerificaCreditoAnomalo().intValue() == 1) {
			avanzaStatoInAttesaSbloccoCreditoAnomalo( mnpGestRichDonTc.getStato().intValue(), false, log);
			donorNotifier.notificaSpedizioneTCRecipientCreditoAnomalo();
		}
		else if ( mnpGestRichDonTc.getCredito() >= Resources.getSogliaCreditoResiduo() ) {
			avanzaStatoInAttesaSbloccoImporto( mnpGestRichDonTc.getStato().intValue(), false, log);
			donorNotifier.notificaSpedizioneTCRecipientMaggioreUgualeSoglia();
		}
		else {
			// saldo residuo minore della soglia = caso di chiusura dell'iter
			avanzaStatoInChiusa ( mnpGestRichDonTc.getStato().intValue(), false, log );
			donorNotifier.notificaSpedizioneTCRecipientMinoreSoglia();
		}

		
	}


	/**
	 * @param credito
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaRicezioneSbloccoImporto( float credito, ProcessLogger log  )
	throws StateTransitionNotPossibleException, Exception
	{
		// Gestione relativa al TC	
		mnpGestRichDonTc.setCredito( credito );
		// Receiving a sblocco sets daInviare to 1, while the sending methods set it to 0.
		mnpGestRichDonTc.setDaInviare( new Long(1) );

		AbstractDonorNotifierTC donorNotifier = DonorNotifierTCFactory.getInstance( this );
		
		// The credit is set before the state change so the history row records the new value.
		avanzaStatoInSbloccoImporto ( mnpGestRichDonTc.getStato().intValue(), false, log );
		donorNotifier.notificaRicezioneSbloccoImporto();

	}


	/**
	 * @param credito
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo( float credito, ProcessLogger log  )
	throws StateTransitionNotPossibleException, Exception 
	{
		// Gestione relativa al TC	
		mnpGestRichDonTc.setCredito( credito );
		mnpGestRichDonTc.setDaInviare( new Long(1) );	
		
		AbstractDonorNotifierTC donorNotifier = DonorNotifierTCFactory.getInstance( this );
		
		avanzaStatoInSbloccoCreditoAnomalo ( mnpGestRichDonTc.getStato().intValue(), false, log );
		donorNotifier.notificaRicezioneSbloccoCreditoAnomalo();

	}


	/**
	 * @param dataNotifica
	 * @param nomeFileXmlTc
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaSpedizioneSbloccoImportoRecipient(Date dataNotifica, String nomeFileXmlTc, ProcessLogger log  )
	throws StateTransitionNotPossibleException, Exception 
	{
		// Gestione relativa al TC	
		mnpGestRichDonTc.setDataNotificaRecipient( dataNotifica );
		mnpGestRichDonTc.setDaInviare( new Long(0) );
		mnpGestRichDonTcExt.setNomeFileXmlTc( nomeFileXmlTc );	
		
		AbstractDonorNotifierTC donorNotifier = DonorNotifierTCFactory.getInstance( this );
		
		avanzaStatoInChiusa( mnpGestRichDonTc.getStato().intValue(), false, log );
		donorNotifier.notificaSpedizioneSbloccoImporto();
	

	}

	/**
	 * @param dataNotifica
	 * @param nomeFileXmlTc
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	public void notificaSpedizioneSbloccoCreditoAnomaloRecipient(Date dataNotifica, String nomeFileXmlTc, ProcessLogger log  )
	throws StateTransitionNotPossibleException, Exception 
	{
		// Gestione relativa al TC	
		mnpGestRichDonTc.setDataNotificaRecipient( dataNotifica );
		mnpGestRichDonTc.setDaInviare( new Long(0) );	
		mnpGestRichDonTcExt.setNomeFileXmlTc( nomeFileXmlTc );
				
		AbstractDonorNotifierTC donorNotifier = DonorNotifierTCFactory.getInstance( this );
		
		avanzaStatoInChiusa ( mnpGestRichDonTc.getStato().intValue(), false, log );
		donorNotifier.notificaSpedizioneSbloccoCreditoAnomalo();

	}


	/**
	 * @param statoDa
	 * @param insertFlag
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	private void avanzaStatoInAttesaSbloccoCreditoAnomalo ( int statoDa, boolean insertFlag, ProcessLogger log  )
	throws StateTransitionNotPossibleException, Exception  
	{	
		// Every avanzaStatoIn helper follows this pattern. It asks transition manager "D" whether
		// the request may reach the fixed target state. On refusal it logs code 0050 with "id -
		// target" and throws without writing anything. The check uses the request id and target
		// only; statoDa is only recorded in the history.
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc ( "D" );
		
		if ( transitionManagerTc.checkTransition( mnpGestRichDonTc.getIdRichiesta() , 3, "D" ) ) 
		{			
			avanzaStato ( statoDa, 3, "", insertFlag, log );
		}
		else 
		{
			log.write("0050", "" + mnpGestRichDonTc.getIdRichiesta() + " - " + 3 );
			throw new StateTransitionNotPossibleException();				
		}
	}

	
	/**
	 * @param statoDa
	 * @param insertFlag
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	private void avanzaStatoInAttesaSbloccoImporto ( int statoDa, boolean insertFlag, ProcessLogger log  )
	throws StateTransitionNotPossibleException, Exception 
	{	
		
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc ( "D" );
		
		if ( transitionManagerTc.checkTransition( mnpGestRichDonTc.getIdRichiesta() , 2, "D" ) ) 
		{			
			avanzaStato ( statoDa, 2, "", insertFlag, log );
		}
		else 
		{
			log.write("0050", "" + mnpGestRichDonTc.getIdRichiesta() + " - " + 2 );
			throw new StateTransitionNotPossibleException();				
		}
		
	}

	
	/**
	 * @param statoDa
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	private void avanzaStatoInChiusa (int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
	
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc ( "D" );
		
		if ( transitionManagerTc.checkTransition( mnpGestRichDonTc.getIdRichiesta() , 7, "D" ) ) 
		{			
			avanzaStato ( statoDa, 7, "", insertFlag, log );
		}
		else 
		{
			log.write("0050", "" + mnpGestRichDonTc.getIdRichiesta() + " - " + 7 );
			throw new StateTransitionNotPossibleException();				
		}	
	}	


	/**
	 * @param statoDa
	 * @param insertFlag
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	private void avanzaStatoInSbloccoCreditoAnomalo (int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
	
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc ( "D" );
		
		if ( transitionManagerTc.checkTransition( mnpGestRichDonTc.getIdRichiesta() , 5, "D" ) ) 
		{			
			avanzaStato ( statoDa, 5, "", insertFlag, log );
		}
		else 
		{
			log.write("0050", "" + mnpGestRichDonTc.getIdRichiesta() + " - " + 5 );
			throw new StateTransitionNotPossibleException();				
		}
	}


	/**
	 * @param statoDa
	 * @param insertFlag
	 * @param log
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	private void avanzaStatoInSbloccoImporto (int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
	
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc ( "D" );
		
		if ( transitionManagerTc.checkTransition( mnpGestRichDonTc.getIdRichiesta() , 4, "D" ) ) 
		{			
			avanzaStato ( statoDa, 4, "", insertFlag, log );
		}
		else 
		{
			log.write("0050", "" + mnpGestRichDonTc.getIdRichiesta() + " - " + 4 );
			throw new StateTransitionNotPossibleException();				
		}
	}


	/**
	 * @param statoDa
	 * @throws StateTransitionNotPossibleException
	 * @throws Exception
	 */
	protected void avanzaStatoInAcquisita (int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
	
		// Protected so subclasses can move a request to state 1. Every other target is private to
		// this class.
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc ( "D" );
		
		if ( transitionManagerTc.checkTransition( mnpGestRichDonTc.getIdRichiesta() , 1, "D" ) ) 
		{			
			avanzaStato ( statoDa, 1, "", insertFlag, log );
		}
		else 
		{
			log.write("0050", "" + mnpGestRichDonTc.getIdRichiesta() + " - " + 1 );
			throw new StateTransitionNotPossibleException();				
		}	
	}		


	/**
	 * @param stato_da
	 * @param stato_a
	 * @param note
	 * @param insertFlag
	 * @param log
	 */
	private void avanzaStato(int stato_da, int stato_a, String note, boolean insertFlag, ProcessLogger log) {
		
		MnpGestRichDonTcDAO dao = new MnpGestRichDonTcDAO();
		MnpGestRichDonTcExtDAO extDao = new MnpGestRichDonTcExtDAO();
		
		// Set before save or merge so the persisted row carries the new state.
		mnpGestRichDonTc.setStato( new Long(stato_a));
		if (insertFlag) {
			dao.save( mnpGestRichDonTc );
			extDao.save( mnpGestRichDonTcExt );
		} else {
			dao.merge( mnpGestRichDonTc );
			extDao.merge( mnpGestRichDonTcExt );
		}
		
		// scrittura storico di gestRich
		MnpStorRichDonTc storicoDTO = new MnpStorRichDonTc();
		MnpStorRichDonTcDAO storicoDAO = new MnpStorRichDonTcDAO();
		
		storicoDTO.setIdRichiesta(mnpGestRichDonTc.getIdRichiesta());
		storicoDTO.setStatoDa(new Long(stato_da));
		storicoDTO.setStatoA(new Long(stato_a));
		storicoDTO.setCredito(mnpGestRichDonTc.getCredito());
		storicoDTO.setDataNotificaRecipient(mnpGestRichDonTc.getDataNotificaRecipient());
		storicoDTO.setNote( note );

		// The history row is saved after the request rows, so it reflects values already set by
		// the caller.
		storicoDAO.save( storicoDTO );

		log.write("0060", "" + mnpGestRichDonTc.getIdRichiesta() + " - " + stato_a );

	}
	

	/**
	 * Merges only the main DTO; changes to the ext DTO are not written here.
	 */
	public void update () {
		MnpGestRichDonTcDAO dao = new MnpGestRichDonTcDAO();
		dao.merge(mnpGestRichDonTc);
		
	}
	
	/**
	 * Flushes pending DAO changes, including merges made by avanzaStato.
	 */
	public void synchronizeData() {
		MnpGestRichDonTcDAO dao = new MnpGestRichDonTcDAO();
		dao.flush();
	}		

}
