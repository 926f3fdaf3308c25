package mnp.objects.dao.dbcgo;

/**
 * Notifica che rappresenta le outqueue di notifiche di MNPs.
 * @hibernate.class table="NOTIFICA_DBCGO_RECIPIENT_OUT_TC"
 *
 */
public class NotificaDbcGoRecipientTCOut extends AbstractNotificaDbcGoTCOut{



	
	  /**
	   * This class declares no state of its own. All fields and accessors come from
	   * AbstractNotificaDbcGoTCOut, and only the table name differs.
	   */
	  private static final long  serialVersionUID = 1L;        

		
	  

		   
}
