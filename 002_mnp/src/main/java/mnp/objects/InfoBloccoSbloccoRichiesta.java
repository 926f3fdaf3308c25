/*
 * Extends InfoBonificheRichiesta with an int da_sbloccare (0 until set) and a String data_sblocco,
 * both written by default serialization after the superclass fields.
 */
package mnp.objects;

public class InfoBloccoSbloccoRichiesta  extends InfoBonificheRichiesta {

 private static final long serialVersionUID = 1L;
 
 private int da_sbloccare; 
 private String data_sblocco;
 
 
 public String getData_sblocco() {
    return data_sblocco;
}


public void setData_sblocco(String data_sblocco) {
    this.data_sblocco = data_sblocco;
}


public int getDa_sbloccare() {
	return da_sbloccare;
}


public void setDa_sbloccare(int da_sbloccare) {
	this.da_sbloccare = da_sbloccare;
}

 
}
