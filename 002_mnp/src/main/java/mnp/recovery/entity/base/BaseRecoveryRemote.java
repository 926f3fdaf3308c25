/*
 * Local view of one stored recovery message: callers read and update its state, resend count,
 * timestamps and error text, and getDTO copies the stored fields back into a BaseDTO.
 */
package mnp.recovery.entity.base;

import java.util.Date;

import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

import mnp.recovery.dto.BaseDTO;

public interface BaseRecoveryRemote extends EJBLocalObject{

    public void setStatoMessaggio( Integer statoMessaggio );

    public Integer getStatoMessaggio();

    public void setDataInserimento( Date dataInserimento );

    public void setLastUpdate( Date lastUpdate );

    public void setExceptionMsg( String exceptionMsg );

    /**
     * The count is a boxed Integer, so a stored value may be null.
     */
    public void setRedeliveryCount( Integer redeliveryCount );

    public Integer getRedeliveryCount();

    public void setIdProg( Integer idProg );

    public Integer getIdProg();

    public BaseDTO getDTO() throws RemoveException;

}
