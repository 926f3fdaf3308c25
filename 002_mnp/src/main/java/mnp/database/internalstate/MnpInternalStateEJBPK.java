/*
 * Composite key (system, key) of MNP_INTERNAL_STATE rows, with public fields and a no-argument
 * constructor. equals and hashCode treat null fields as equal to null, and toString joins both
 * fields with "|", giving for example "MSS|EXECUTE_TASK_PORTING" in the bean's not-found messages.
 */
package mnp.database.internalstate;

import java.io.Serializable;

/**
 * Chiave di MNP_INTERNAL_STATE: sistema (es. MSS) e chiave (es. EXECUTE_TASK_PORTING).
 */
public class MnpInternalStateEJBPK implements Serializable
{
	public String system;
	public String key;

	public MnpInternalStateEJBPK()
	{
	}

	public MnpInternalStateEJBPK(String system, String key)
	{
		this.system = system;
		this.key = key;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MnpInternalStateEJBPK))
			return false;
		MnpInternalStateEJBPK that = (MnpInternalStateEJBPK) obj;
		return (system == null ? that.system == null : system.equals(that.system))
				&& (key == null ? that.key == null : key.equals(that.key));
	}

	public int hashCode()
	{
		// XOR of the two hashes, with 0 standing in for a null field, so equal keys give equal
		// hashes.
		return (system == null ? 0 : system.hashCode()) ^ (key == null ? 0 : key.hashCode());
	}

	public String toString()
	{
		return system + "|" + key;
	}
}
