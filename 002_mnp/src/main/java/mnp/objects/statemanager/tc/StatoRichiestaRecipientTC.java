package mnp.objects.statemanager.tc;

/**
 * Rappresenta i possibili e stati gestiti dal Transition Manager della request 
 * di tipo TC avente come processo collegato una request di tipo Recipient.
 */
public class StatoRichiestaRecipientTC {
	 /**
	  * These values equal the same-named states in the other TC state classes.
	  */
	 public static final int ATTESA_SBLOCCO_IMPORTO = 2;
	 public static final int ATTESA_SBLOCCO_CREDITO_ANOMALO = 3;
	 public static final int CHIUSA = 7;
}
