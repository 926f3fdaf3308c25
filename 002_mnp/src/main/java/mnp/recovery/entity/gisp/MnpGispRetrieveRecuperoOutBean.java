package mnp.recovery.entity.gisp;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

import mnp.recovery.dto.BaseDTO;
import mnp.recovery.dto.MnpGispRetrieveRecuperoOutDTO;

/**
 * Entity Bean per la persistenza del messaggio in arrivo dal gestore.
 * @ejb_bean
 */
public abstract class MnpGispRetrieveRecuperoOutBean implements EntityBean{

	/**
	 * Held only between setEntityContext and unsetEntityContext. No shown method reads it.
	 */
	EntityContext _context;

	/**
	 * Create dell'entità.
	 * @ejb_create
	 */
	public Integer ejbCreate( BaseDTO messaggio )
	throws javax.ejb.CreateException{

		// A DTO of any other subtype fails here with ClassCastException, and no row is created.
		MnpGispRetrieveRecuperoOutDTO message = ( MnpGispRetrieveRecuperoOutDTO ) messaggio;

		setMessageId( message.getMessageId() );
		setIdRichiesta( message.getIdRichiesta() );
		setMsisdn( message.getMsisdn() );
		setUnique_ID( message.getUnique_ID() );
		// The redelivery count is taken from the DTO as given, so a retried message is stored with
		// the count its caller already incremented.
		setRedeliveryCount( message.getRedeliveryCount() );
		System.out.println( "REDELIVERY= "
				+ message.getRedeliveryCount() );
		// Initial state comes from the caller, with values as in MessageStatusMap. No default is
		// applied if it is null.
		setStatoMessaggio( message.getStatoMessaggio() );
		// The DTO's error description is stored in the exceptionMsg column. getDTO maps it back
		// the same way.
		setExceptionMsg( message.getErrorDescription() );

		// imposto la data di oggi

		java.util.Date data_odierna = new java.util.Date();

		// One Date instance feeds both columns, so a new row starts with insertion time equal to
		// last update.
		setDataInserimento( data_odierna );
		setLastUpdate( data_odierna );

		// Under container-managed persistence ejbCreate returns null. idProg is never set here, so
		// the key is not assigned by this method.
		return null;

	}

	/**
	 * Post-create dell'entità.
	 *
	 * @ejb_post_create
	 */
    public void ejbPostCreate(BaseDTO messaggio) throws CreateException {}


	/**
	 * Metodo utilizzato per leggere i dati dell'ENTITY.
	 * @throws javax.ejb.RemoveException
	 */
	public BaseDTO getDTO()
	throws javax.ejb.RemoveException{

		// Copies the persisted columns into a new DTO, including the key idProg, which the caller
		// can use for later lookups.
		MnpGispRetrieveRecuperoOutDTO dto = new MnpGispRetrieveRecuperoOutDTO();

		dto.setDataInserimento( getDataInserimento() );
		dto.setErrorDescription( getExceptionMsg() );
		dto.setIdProg( getIdProg() );
		dto.setIdRichiesta( getIdRichiesta() );
		dto.setLastUpdate( getLastUpdate() );
		dto.setMessageId( getMessageId() );
		dto.setMsisdn( getMsisdn() );
		dto.setUnique_ID( getUnique_ID() );
		dto.setRedeliveryCount( getRedeliveryCount() );
		dto.setStatoMessaggio( getStatoMessaggio() );

		return dto;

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
		this._context = null;

	}

	/**
	 * Sets the associated entity context.
	 *
	 * @ejb_set_entity_context
	 */
	public void setEntityContext( EntityContext context ){

		this._context = context;

	}

	/**
	 * Metodo utilizzato per leggere la chiave primaria della tabella.
	 * @ejb_get_param idProg -Integer
	 * @ejb_primkey
	 */
	public abstract Integer getIdProg();

	/**
	 * Metodo utilizzato per settare la chiave primaria della tabella.
	 * @ejb_set_param idProg -Integer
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
	 * ID message associato alla richiesta di NP
	 * @ejb_get_param idMessage -String
	 * @ejb_persistent
	 */
	public abstract String getMessageId();

	/**
	 * Metodo utilizzato per settare l'id richiesta ottenuto dalla chiamata al BIT.
	 * @ejb_set_param idRichiesta -String
	 * @ejb_skeleton
	 * @ejb_persistence_column
	 */
	public abstract void setIdRichiesta( String idRichiesta );

	/**
	 * Metodo utilizzato per leggere l'id richiesta ottenuto dalla chiamata al BIT.
	 * @ejb_get_param idRichiesta -String
	 * @ejb_persistent
	 */
	public abstract String getIdRichiesta();

	/**
	 * Metodo utilizzato per settare il msisdn da recuperare.
	 * @ejb_set_param msisdn -String
	 * @ejb_skeleton
	 * @ejb_persistence_column
	 */
	public abstract void setMsisdn( String msisdn );

	/**
	 * Metodo utilizzato per leggere il msisdn da recuperare.
	 * @ejb_get_param msisdn - String
	 * @ejb_persistent
	 */
	public abstract String getMsisdn();
    
    
    /**
     * Metodo utilizzato per settare il valore dell'unique id associato al messaggio ricevuto.
     * @ejb_set_param uniqueId -String
     * @ejb_skeleton
     * @ejb_persistence_column
     */
    public abstract void setUnique_ID( String uniqueId );

    /**
     * Metodo utilizzato per recuperare il valore dell'unique id associato al messaggio ricevuto.
     * @ejb_get_param uniqueId - String
     * @ejb_persistent
     */
    public abstract String getUnique_ID();

    /**
	 * Metodo utilizzato per settare il numero di volte che è stato reinviato il messaggio.
	 *
	 * @ejb_set_param redeliveryCount -Integer
	 * @ejb_skeleton
	 * @ejb_persistence_column
	 */
	public abstract void setRedeliveryCount( Integer redeliveryCount );

	/**
	 * Metodo utilizzato per recuperare il numero di volte che è stato reinviato il messaggio.
	 *
	 * @ejb_get_param redeliveryCount -Integer
	 * @ejb_persistent
	 */
	public abstract Integer getRedeliveryCount();

	/**
	 * Metodo utilizzato per recuperare l'indice dello stato del messaggio.
	 *
	 * @ejb_get_param stato_messaggio - Integer
	 * @ejb_persistent
	 */
	public abstract Integer getStatoMessaggio();

	/**
	 * Metodo utilizzato per settare l'indice dello stato del messaggio.
	 *
	 * @ejb_set_param stato_messaggio - Integer
	 * @ejb_skeleton
	 * @ejb_persistence_column
	 */
	public abstract void setStatoMessaggio( Integer stato_messaggio );

	/**
	 * Metodo utilizzato per leggere la data di inserimento del messaggio.
	 * @ejb_get_param dataInserimento - Date
	 * @ejb_persistent
	 */
	public abstract java.util.Date getDataInserimento();

	/**
	 * Metodo utilizzato per settare la data di inserimento del messaggio.
	 * @ejb_set_param dataInserimento - Date
	 * @ejb_skeleton
	 * @ejb_persistence_column
	 */
	public abstract void setDataInserimento( java.util.Date dataInserimento );

	/**
	 * Metodo utilizzato per leggere la data di ultimo aggiornamento del messaggio.
	 * @ejb_get_param lastUpdate - Date
	 * @ejb_persistent
	 */
	public abstract java.util.Date getLastUpdate();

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
	 * Metodo utilizzato per la descrizione della eccezione verificatasi.
	 * @ejb_get_param exceptionMsg -String
	 * @ejb_persistent
	 */
	public abstract String getExceptionMsg();


}
