/*
 * Declares, without implementing, how an AbstractNotificaCCRM is built for the donor or the
 * recipient side from a frame string, a file name and a unique id; subclasses supply all the
 * logic.
 */
package mnp.database.dao.ccrm;

import java.sql.ResultSet;
import java.sql.SQLException;

import mnp.database.dao.BaseDAO;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;

public abstract class AbstractNotificaCCRMDAO extends BaseDAO{

	//	metodi astratti
	
	public abstract AbstractNotificaCCRM getNotificaCCRMDonor(String sFrame,String nomeFile,String unique_id)throws SQLException,Exception;
	public abstract AbstractNotificaCCRM getNotificaCCRMRecipient(String sFrame,String nomeFile,String unique_id)throws SQLException,Exception;
	/**
	 * The ResultSet loaders take the frame string last, while the public getters take it first, so
	 * arguments must be reordered when passing them through.
	 */
	protected abstract AbstractNotificaCCRM caricaNotificaCCRMDonor(ResultSet rs,String nomeFile,String unique_id,String sFrame)throws Exception,SQLException;
	protected abstract AbstractNotificaCCRM caricaNotificaCCRMRecipient(ResultSet rs,String nomeFile,String unique_id,String sFrame)throws Exception,SQLException;
	
}
