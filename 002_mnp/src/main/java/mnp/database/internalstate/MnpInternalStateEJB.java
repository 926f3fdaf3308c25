package mnp.database.internalstate;

import javax.ejb.EJBLocalObject;

/**
 * Vista locale di un valore di stato interno (tabella MNP_INTERNAL_STATE).
 */
public interface MnpInternalStateEJB extends EJBLocalObject
{
	public String getValue();

	public void setValue(String value);
}
