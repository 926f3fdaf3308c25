/*
 * Serializable bean pairing a STATO string with three int counters, GREEN, YELLOW and RED, plus a
 * boolean flag. StateConsole uses STATO as the lookup key, so set it before the row is put there.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class StateRow implements Serializable 
{

    private static final long serialVersionUID = 1L;
	private int GREEN;
	private int YELLOW;
	private int RED;
	private String STATO;
	/**
	 * Starts false, and only setIS_STATO_FINALE changes it.
	 */
	private boolean IS_STATO_FINALE = false;

		
	public StateRow() 
	{
		super();
	}

	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
    {
		ois.defaultReadObject();
    }
								
	private void writeObject(ObjectOutputStream oos) throws IOException
    {
		oos.defaultWriteObject();
    }
								
	public void setGREEN(int aGREEN) 
	{
		GREEN = aGREEN;
	}
	
	public int getGREEN() 
	{
		return GREEN;
	}
	
	public void setYELLOW(int aYELLOW) 
	{
		YELLOW = aYELLOW;
	}
	
	public int getYELLOW() 
	{
		return YELLOW;
	}
	
	public void setRED(int aRED) 
	{
		RED = aRED;
	}
	
	public int getRED() 
	{
		return RED;
	}
	
	/**
	 * Changing STATO after the row is in a StateConsole does not re-key it, because the table
	 * keeps the old key.
	 */
	public void setSTATO(String aSTATO) 
	{
		STATO = aSTATO;
	}
	
	public String getSTATO() 
	{
		return STATO;
	}

	public void setIS_STATO_FINALE(boolean is_stato_finale)
	{
		IS_STATO_FINALE = is_stato_finale;
	}

	public boolean isIS_STATO_FINALE()
	{
		return IS_STATO_FINALE;
	}

}
