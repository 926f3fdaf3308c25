package mnp.objects.statemanager.tc;

/**
 *Rappresenta i possibili e stati gestiti dal Transition Manager della request 
 *di tipo TC avente come processo collegato una request di tipo Recipient Virtuale.
 */
public class StatoRichiestaRecipientVirtTC {

	 /**
	  * These codes are the same as StatoRichiestaDonorTC. The two processes differ only in their
	  * rules.
	  */
	 public static final int ACQUISITA  = 1;
	 public static final int ATTESA_SBLOCCO_IMPORTO = 2;
	 public static final int ATTESA_SBLOCCO_CREDITO_ANOMALO = 3;
	 public static final int SBLOCCO_IMPORTO = 4;
	 public static final int SBLOCCO_CREDITO_ANOMALO = 5;
	 public static final int CHIUSA = 7;

	 
}
