package mnp.objects.statemanager.tc;

/**
 *Rappresenta i possibili e stati gestiti dal Transition Manager della request 
 *di tipo TC avente come processo collegato una request di tipo Donor Virtuale.
 */
public class StatoRichiestaDonorVirtTC {

	 public static final int ATTESA_SBLOCCO_IMPORTO = 2;
	 public static final int ATTESA_SBLOCCO_CREDITO_ANOMALO = 3;
	 /**
	  * Only this process has IN_CHIUSURA. The other codes equal the same-named ones elsewhere.
	  */
	 public static final int IN_CHIUSURA = 6;
	 public static final int CHIUSA = 7;
	 
}
