/*
 * Holds StateRow objects in a Hashtable keyed by each row's STATO string. Callers add rows with
 * putRow, then fetch one by state or walk all of them. The table goes through default Java
 * serialization.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class StateConsole implements Serializable 
{

	
    private static final long serialVersionUID = 1L;
	private Hashtable stateConsole=new Hashtable();
	
	public void putRow(StateRow stateRow)
	{
		// A later row with the same STATO replaces the earlier one, and a null STATO makes
		// Hashtable.put throw NullPointerException.
		stateConsole.put(stateRow.getSTATO(), stateRow);
	}
	
	public Enumeration getStateConsole()
	{
		// Follows Hashtable order, not the order rows were added.
		return stateConsole.elements();
	}
	
	public StateRow getStateRow(String stato)
	{
		// Returns null when no row has that state.
		return (StateRow)stateConsole.get(stato);	
	}

	
	private void writeObject(ObjectOutputStream oos) throws IOException
    {
		oos.defaultWriteObject();
    }
	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
    {
		ois.defaultReadObject();
    }
	
}
