package mnp.objects.result;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.objects.dao.CrossRequest;

/**
 * DuplicazioneRichiesteResult.
 * <p>Questa classe specifica la "rappresentazione-Info" di una lista di richieste.
 * </p>
 *
 *	@see mnp.objects.dao.CrossRequest
 */
public class DuplicazioneRichiesteResult  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	//Vettore contenente lo stato della richiesta donor.
	private int[] statoRichiestaDonor;
	//Vettore contenente lo stato della richiesta rec.
	private int[] statoRichiestaRec;
	//Tiene lista delle cross-requests.
	private CrossRequest[] crossRequest;
	// Indica se la lista e` vuota o meno
	private int isEmpty;
	
	public int[] getStatoRichiestaDonor() {
		return statoRichiestaDonor;
	}
	public void setStatoRichiestaDonor(int[] statoRichiestaDonor) {
		this.statoRichiestaDonor = statoRichiestaDonor;
	}
	public int[] getStatoRichiestaRec() {
		return statoRichiestaRec;
	}
	public void setStatoRichiestaRec(int[] statoRichiestaRec) {
		this.statoRichiestaRec = statoRichiestaRec;
	}
	
	public CrossRequest[] getCrossRequest() {
		return crossRequest;
	}
	/**
	 * Arrays are stored and returned as given, not copied.
	 */
	public void setCrossRequest(CrossRequest[] crossRequest) {
		this.crossRequest = crossRequest;
	}
	
	public int getIsEmpty() {
		return isEmpty;
	}
	/**
	 * isEmpty is set by the caller and not computed from crossRequest, so whoever fills the result
	 * must set both consistently.
	 */
	public void setIsEmpty(int isEmpty) {
		this.isEmpty = isEmpty;
	}
	
	/**
	 * Default serialization only, so CrossRequest must be Serializable for the array to be
	 * written.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException{
		oos.defaultWriteObject();
    }
 
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException{
        ois.defaultReadObject();
    }
}
