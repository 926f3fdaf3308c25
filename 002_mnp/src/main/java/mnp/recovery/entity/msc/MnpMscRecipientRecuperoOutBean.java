package mnp.recovery.entity.msc;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

import mnp.recovery.dto.BaseDTO;
import mnp.recovery.dto.MnpMscRecipientRecuperoOutDTO;

/**
 * @ejb_ejbbean
 */

public abstract class MnpMscRecipientRecuperoOutBean implements EntityBean{

	/**
	 * Held only between setEntityContext and unsetEntityContext. No shown method reads it.
	 */
	EntityContext _context;


	/**
	 * Metodo utilizzato per leggere la chiave primaria della tabella.
	 * @ejb_get_param idProg -Integer
	 * @ejb_primkey
	 */
	public abstract Integer getIdProg();

	/**
	 * ID message associato alla richiesta di NP
	 * @ejb_get_param idMessage -String
	 * @ejb_persistent
	 */
	public abstract String getMessageId();

	/**
	 * Metodo utilizzato per leggere l'id richiesta ottenuto dalla chiamata al BC.
	 * @ejb_get_param idRichiesta -String
	 * @ejb_persistent
	 */
	public abstract String getIdRichiesta();

	/**
	 * Metodo utilizzato per leggere l'esito della validazione.
	 * @ejb_get_param esitoValidazione -String
	 * @ejb_persistent
	 */
	public abstract String getEsitoValidazione();

	/**
	 * Metodo utilizzato per leggere la causale rifiuto in caso di fallimento.
	 * @ejb_get_param causaleRifiuto -String
	 * @ejb_persistent
	 */
	public abstract String getCausaleRifiuto();

	/**
	 * Metodo utilizzato per leggere la data effettiva della validazione della richiesta.
	 * @ejb_get_param dataOraEffettivaValidazione -String
	 * @ejb_persistent
	 */
	public abstract String getDataOraEffettivaValidazione();

	/**
	 * Metodo utilizzato per leggere il prefisso TIM.
	 * @ejb_get_param prefissoTim -String
	 * @ejb_persistent
	 */
	public abstract String getPrefissoTim();

	/**
	 * Metodo utilizzato per leggere il numero TIM.
	 * @ejb_get_param numeroTim -String
	 * @ejb_persistent
	 */
	public abstract String getNumeroTim();

	/**
	 * Metodo utilizzato per leggere il prefisso OLO.
	 * @ejb_get_param prefissoOlo -String
	 * @ejb_persistent
	 */
	public abstract String getPrefissoOlo();

	/**
	 * Metodo utilizzato per leggere il numero OLO.
	 * @ejb_get_param numeroOlo -String
	 * @ejb_persistent
	 */
	public abstract String getNumeroOlo();
	
    
    /**
     * Metodo utilizzato per leggere la stringa con il codice donating.
     * @ejb_get_param codiceDonating -String
     * @ejb_persistent
     */
    public abstract String getCodiceDonating();
    
    /**
     * Metodo utilizzato per leggere il flag di trasferimento credito
     * @ejb_get_param flagTrasferimentoCredito - String
     * @ejb_persistent
     */
    public abstract String getFlagTrasferimentoCredito();
    
    /**
     * Metodo utilizzato per leggere l'entità del credito.
     * @ejb_get_param credito - String
     * @ejb_persistent
     */
    public abstract String getCredito();
    
    /**
     * Metodo utilizzato per leggere l'id del contratto.
     * @ejb_get_param idContratto -String
     * @ejb_persistent
     */
    public abstract String getIdContratto();
    
    /**
     * Metodo utilizzato per leggere l'Idreq associato al servizio della recipient.
     *
     * @ejb_get_param idreqObdenia - String
     * @ejb_persistent
     */
    public abstract String getIdreqObdenia();
    
    /**
     * Metodo utilizzato per recuperare il tipo di servizio del messaggio ricevuto.
     * @ejb_get_param tipo_servizio_sistema_mittente -String
     * @ejb_persistent
     */
	public abstract String getTipoServizioSistemaMittente();

	/**
	 * Metodo utilizzato per leggere il numero di volte che è stato reinviato il messaggio.
	 *
	 * @ejb_get_param redeliveryCount -Integer
	 * @ejb_persistent
	 */
	public abstract Integer getRedeliveryCount();

	/**
	 * Metodo utilizzato per leggere l'indice dello stato del messaggio.
	 *
	 * @ejb_get_param stato_messaggio - Integer
	 * @ejb_persistent
	 */
	public abstract Integer getStatoMessaggio();

	/**
	 * Metodo utilizzato per leggere la data di inserimento del messaggio.
	 * @ejb_get_param dataInserimento - Date
	 * @ejb_persistent
	 */
	public abstract java.util.Date getDataInserimento();

	/**
	 * Metodo utilizzato per leggere la data di ultimo aggiornamento del messaggio.
	 * @ejb_get_param lastUpdate - Date
	 * @ejb_persistent
	 */
	public abstract java.util.Date getLastUpdate();

	/**
	 * Metodo utilizzato per la descrizione della eccezione verificatasi.
	 * @ejb_get_param exceptionMsg -String
	 * @ejb_persistent
	 */
	public abstract String getExceptionMsg();

    /**
     * Metodo utilizzato per leggere il valore dell'unique id associato al messaggio ricevuto.
     * @ejb_get_param uniqueId - String
     * @ejb_persistent
     */
    public abstract String getUnique_ID();
    
    
    
    /**
     * Metodo utilizzato per settare la chiave primaria della tabella.
     * @ejb_set_param id_prog -Integer
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setIdProg( Integer id_prog );
    
    /**
     * ID message associato alla richiesta di NP
     * @ejb_set_param idMessage -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setMessageId( String idMessage );
    
    /**
     * Metodo utilizzato per settare l'id richiesta ottenuto dalla chiamata al BC.
     * @ejb_set_param idRichiesta -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setIdRichiesta( String idRichiesta );
    
    /**
     * Metodo utilizzato per settare l'esito della validazione.
     * @ejb_set_param esitoValidazione -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setEsitoValidazione( String esitoValidazione );
    
    /**
     * Metodo utilizzato per settare la causale rifiuto in caso di fallimento.
     * @ejb_set_param causaleRifiuto -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setCausaleRifiuto( String causaleRifiuto );
    
    /**
     * Metodo utilizzato per settare la data effettiva della validazione della richiesta.
     * @ejb_set_param dataOraEffettivaValidazione -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setDataOraEffettivaValidazione( String dataOraEffettivaValidazione );
    
    /**
     * Metodo utilizzato per settare il prefisso TIM.
     * @ejb_set_param prefissoTim -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setPrefissoTim( String prefissoTim );
    
    /**
     * Metodo utilizzato per settare il numeroTim.
     * @ejb_set_param numeroTim -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setNumeroTim( String numeroTim );
    
    /**
     * Metodo utilizzato per settare il prefisso OLO.
     * @ejb_set_param prefissoOlo -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setPrefissoOlo( String prefissoOlo );
    
    /**
     * Metodo utilizzato per settare il numeroOlo.
     * @ejb_set_param numeroOlo -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setNumeroOlo( String numeroOlo );

    /**
     * Metodo utilizzato per settare la stringa con il codice donating.
     * @ejb_set_param codiceDonating -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setCodiceDonating( String codiceDonating );
    
    /**
     * Metodo utilizzato per settare il flag di trasferimento credito
     * @ejb_set_param flagTrasferimentoCredito - String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setFlagTrasferimentoCredito( String flagTrasferimentoCredito );
    
    /**
     * Metodo utilizzato per settare l'entità del credito.
     * @ejb_set_param credito - String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setCredito( String credito );
    
    /**
     * Metodo utilizzato per settare il valore dell'id contratto TIM.
     * @ejb_set_param idContratto -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setIdContratto( String idContratto );
    
    /**
     * Metodo utilizzato per settare l'Idreq associato al servizio della recipient.
     * @ejb_set_param idreqObdenia - String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setIdreqObdenia( String idreqObdenia );
    
    /**
     * Metodo utilizzato per settare il tipo di servizio del messaggio in input.
     * @ejb_set_param tipo_servizio_sistema_mittente -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setTipoServizioSistemaMittente( String tipoServizioSistemaMittente );
    
    /**
	 * Metodo utilizzato per settare il numero di volte che è stato reinviato il messaggio.
	 *
	 * @ejb_set_param redeliveryCount -Integer
	 * @ejb_skeleton
	 * @ejb_persistence_column
	 */
	public abstract void setRedeliveryCount( Integer redeliveryCount );
	/**
	 * Metodo utilizzato per settare l'indice dello stato del messaggio.
	 *
	 * @ejb_set_param stato_messaggio - Integer
	 * @ejb_skeleton
	 * @ejb_persistence_column
	 */
	public abstract void setStatoMessaggio( Integer stato_messaggio );

	/**
	 * Metodo utilizzato per settare la data di inserimento del messaggio.
	 * @ejb_set_param dataInserimento - Date
	 * @ejb_skeleton
	 * @ejb_persistence_column
	 */
	public abstract void setDataInserimento( java.util.Date dataInserimento );
	/**
	 * Metodo utilizzato per settare la data di ultimo aggiornamento del messaggio.
	 * @ejb_set_param last_Update - Date
	 * @ejb_skeleton
	 * @ejb_persistence_column
	 */
	public abstract void setLastUpdate( java.util.Date last_Update );
    
    /**
     * Metodo utilizzato per la descrizione della eccezione verificatasi.
     * @ejb_set_param exceptionMsg -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setExceptionMsg( String exceptionMsg );
    
    /**
     * Metodo utilizzato per settare il valore dell'unique id associato al messaggio ricevuto.
     * @ejb_set_param uniqueId -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setUnique_ID( String uniqueId );

	/**
	 * Copies every field of the incoming message into the CMP columns. The DTO getters use
	 * underscored names while the entity setters are camel case, so a new field needs a mapping
	 * here and in getDTO.
	 */
	public Integer ejbCreate( BaseDTO messaggio )
	throws javax.ejb.CreateException{

		// A DTO of any other subtype fails here with ClassCastException, and no row is created.
		MnpMscRecipientRecuperoOutDTO message = ( MnpMscRecipientRecuperoOutDTO ) messaggio;

		// Rejection reason, validation result and effective validation time are stored as strings,
		// exactly as the DTO carries them. No parsing or format check happens here.
		setCausaleRifiuto( message.getCausale_rifiuto() );
		setDataOraEffettivaValidazione( message.getData_ora_effettiva_validazione() );
		setEsitoValidazione( message.getEsito_validazione() );
		setIdreqObdenia( message.getIdreq_obdenia() );
		setIdRichiesta( message.getIdRichiesta() );
		setMessageId( message.getMessageId() );
		// Number and prefix are kept as separate columns for both sides, and getDTO returns them
		// unchanged.
		setNumeroOlo( message.getNumero_olo() );
		setNumeroTim( message.getNumero_tim() );
		setPrefissoOlo( message.getPrefisso_olo() );
		setPrefissoTim( message.getPrefisso_tim() );
		setCodiceDonating( message.getCodice_donating() );
		setFlagTrasferimentoCredito( message.getFlag_trasferimento_credito() );
		// Credit and its transfer flag are strings, so empty or non-numeric values are stored as
		// they are.
		setCredito( message.getCredito() );
        setIdContratto( message.getId_contratto() );
        setTipoServizioSistemaMittente( message.getTipo_servizio_sistema_mittente() );
        // The redelivery count is taken from the DTO as given. No increment happens during create.
        setRedeliveryCount( message.getRedeliveryCount() );
		System.out.println( "REDELIVERY= "
				+ message.getRedeliveryCount() );
		// Initial state comes from the caller, with values as in MessageStatusMap. No default is
		// applied if it is null.
		setStatoMessaggio( message.getStatoMessaggio() );
		// One Date instance feeds both columns, so a new row starts with insertion time equal to
		// last update.
		java.util.Date data_odierna = new java.util.Date();
		setDataInserimento( data_odierna );
		setLastUpdate( data_odierna );
		// The DTO's error description is stored in the exceptionMsg column. getDTO maps it back
		// with setErrorDescription.
		setExceptionMsg( message.getErrorDescription() );
        // The unique id is stored so the entity can be matched to the message it came from. getDTO
        // copies it back.
        setUnique_ID( message.getUnique_ID() );

		// Under container-managed persistence ejbCreate returns null. idProg is never set here, so
		// the key is not assigned by this method.
		return null;
	}


	/**
	 * Metodo utilizzato per leggere i dati dell'ENTITY.
	 * @throws javax.ejb.RemoveException
	 */
	public BaseDTO getDTO()
	throws javax.ejb.RemoveException{

		// Rebuilds the DTO from every persisted column, including idProg and the unique id. Each
		// setter here mirrors one in ejbCreate plus the key and the two dates.
		MnpMscRecipientRecuperoOutDTO dto = new MnpMscRecipientRecuperoOutDTO();

		dto.setCausale_rifiuto( getCausaleRifiuto() );
		dto.setData_ora_effettiva_validazione( getDataOraEffettivaValidazione() );
		dto.setDataInserimento( getDataInserimento() );
		dto.setErrorDescription( getExceptionMsg() );
		dto.setEsito_validazione( getEsitoValidazione() );
		dto.setIdProg( getIdProg() );
		dto.setIdreq_obdenia( getIdreqObdenia() );
		dto.setIdRichiesta( getIdRichiesta() );
		dto.setLastUpdate( getLastUpdate() );
		dto.setMessageId( getMessageId() );
		dto.setNumero_olo( getNumeroOlo() );
		dto.setNumero_tim( getNumeroTim() );
		dto.setPrefisso_olo( getPrefissoOlo() );
		dto.setPrefisso_tim( getPrefissoTim() );
		dto.setCodice_donating( getCodiceDonating() );
		dto.setFlag_trasferimento_credito( getFlagTrasferimentoCredito() );
		dto.setCredito( getCredito() );
        // idContratto goes to the underscored DTO field. The names differ only in style, so the
        // two must be kept paired by hand.
        dto.setId_contratto( getIdContratto() );
        dto.setRedeliveryCount( getRedeliveryCount() );
        dto.setStatoMessaggio( getStatoMessaggio() );
        dto.setTipo_servizio_sistema_mittente( getTipoServizioSistemaMittente() );
        dto.setUnique_ID( getUnique_ID() );

		return dto;
	}

	/**
	 * No relationship fields exist in this bean, so nothing needs the created identity after
	 * insert.
	 */
	public void ejbPostCreate( BaseDTO arg0 )
	throws CreateException{
	}


	/**
	 * Metodo utilizzato per cancellare un'entità.
	 * @throws javax.ejb.RemoveException
	 *
	 * @ejb_remove
	 */
	public void ejbRemove()
	throws javax.ejb.RemoveException{}

	/*-------------------------------------------------------------------------------------------
	 * Methods DERIVED FROM EntityBean, SessionBean.
	 *-------------------------------------------------------------------------------------------*/

	public void ejbLoad(){}

	/**
	 * The container loads and stores the abstract CMP fields itself, so these callbacks have
	 * nothing to do.
	 */
	public void ejbStore(){}

	public void ejbActivate(){}

	public void ejbPassivate(){}

	/**
	 * Clears the associated entity context.
	 *
	 * @ejb_unset_entity_context
	 */
	public void unsetEntityContext(){

		// Dropped when the container detaches this instance, so the context is not kept past its
		// lifecycle.
		_context = null;

	}

	/**
	 * Sets the associated entity context.
	 *
	 * @ejb_set_entity_context
	 */
	public void setEntityContext( EntityContext context ){

		// Kept for the container-assigned identity of this instance. Nothing shown reads it.
		_context = context;

	}



}
