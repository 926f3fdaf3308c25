/*
 * Bundles the donor, recipient and terze parti console views into one serializable ResultObject.
 * Each view is stored and returned by reference, and any of them may be left null.
 */
package mnp.objects.result;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.objects.dao.DonorConsole;
import mnp.objects.dao.RecipientConsole;
import mnp.objects.dao.TerzePartiConsole;

public class ConsoleResult extends ResultObject implements Serializable{

	private static final long serialVersionUID = 1L;
	private DonorConsole DONOR_CONSOLE; 
	private RecipientConsole RECIPIENT_CONSOLE;
	private TerzePartiConsole TERZEPARTI_CONSOLE;
	
	public DonorConsole getDONOR_CONSOLE() {
		return DONOR_CONSOLE;
	}
	public void setDONOR_CONSOLE(DonorConsole dONORCONSOLE) {
		DONOR_CONSOLE = dONORCONSOLE;
	}
	
	public void setRECIPIENT_CONSOLE(RecipientConsole rECIPIENTCONSOLE) {
		RECIPIENT_CONSOLE = rECIPIENTCONSOLE;
	}
	public RecipientConsole getRECIPIENT_CONSOLE() {
		return RECIPIENT_CONSOLE;
	}
	
	/**
	 * Both hooks just delegate to default serialization, so all three fields are written and read
	 * as usual. A non-null console whose class is not Serializable makes writing fail with
	 * NotSerializableException.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException{
		oos.defaultWriteObject();
    }
 
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException{
        ois.defaultReadObject();
    }

	public TerzePartiConsole getTERZEPARTI_CONSOLE() {
		return TERZEPARTI_CONSOLE;
	}

	public void setTERZEPARTI_CONSOLE(TerzePartiConsole tERZEPARTICONSOLE) {
		TERZEPARTI_CONSOLE = tERZEPARTICONSOLE;
	}
	
}
