package mnp.objects.statemanager.tc;

/**
 *Rappresenta i possibili e stati gestiti dal Transition Manager della request 
 *di tipo TC avente come processo collegato una request di tipo Donor.
 */
public class StatoRichiestaDonorTC {

	 public static final int ACQUISITA  = 1;
	 public static final int ATTESA_SBLOCCO_IMPORTO = 2;
	 public static final int ATTESA_SBLOCCO_CREDITO_ANOMALO = 3;
	 public static final int SBLOCCO_IMPORTO = 4;
	 public static final int SBLOCCO_CREDITO_ANOMALO = 5;	
	 /**
	  * Code 6 is skipped here. It is IN_CHIUSURA in StatoRichiestaDonorVirtTC, and codes with the
	  * same name match across these classes.
	  */
	 public static final int CHIUSA = 7;
	 
}
