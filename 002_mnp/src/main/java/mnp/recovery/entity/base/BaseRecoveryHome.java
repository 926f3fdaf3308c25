/*
 * Local home for recovery-message entities: create stores a message built from a BaseDTO, and the
 * finders look stored rows up by message id, by state code or by integer primary key.
 */
package mnp.recovery.entity.base;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

import mnp.recovery.dto.BaseDTO;

public interface BaseRecoveryHome extends EJBLocalHome{

	public BaseRecoveryRemote create( BaseDTO message ) throws CreateException;

	public BaseRecoveryRemote findByIDMessage( String idMessage )
	throws FinderException;

	/**
	 * Returns a raw Collection, unlike the single-entity finders, so callers must cast each
	 * element.
	 */
	public Collection findByStatoMessaggio( int statoMessaggio )
	throws FinderException;

	public BaseRecoveryRemote findByPrimaryKey( Integer id )
	throws FinderException;

}
