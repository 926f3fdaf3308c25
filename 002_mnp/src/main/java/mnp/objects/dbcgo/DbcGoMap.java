package mnp.objects.dbcgo;

import mnp.objects.statemanager.tc.StatoRichiestaDonorTC;
import mnp.objects.statemanager.tc.StatoRichiestaRecipientTC;

/**
 * State of a credit transfer (TC) as notified to DBC GO: in transfer while the TC waits for the
 * release of the amount, transferred once it is released or closed.
 */
public class DbcGoMap {

	public static final int STATO_IN_TRASFERIMENTO = 0;
	public static final int STATO_TRASFERITO = 1;

	private DbcGoMap() {
	}

	/**
	 * DBC GO state of a TC linked to a donor request, from its TC state.
	 */
	public static int isTrasferitoDonor(int statoTc) {
		switch (statoTc) {
			case StatoRichiestaDonorTC.SBLOCCO_IMPORTO:
			case StatoRichiestaDonorTC.SBLOCCO_CREDITO_ANOMALO:
			case StatoRichiestaDonorTC.CHIUSA:
				return STATO_TRASFERITO;
			default:
				return STATO_IN_TRASFERIMENTO;
		}
	}

	/**
	 * DBC GO state of a TC linked to a recipient request, from its TC state.
	 */
	public static int isTrasferitoRecipient(int statoTc) {
		if (statoTc == StatoRichiestaRecipientTC.CHIUSA)
			return STATO_TRASFERITO;
		return STATO_IN_TRASFERIMENTO;
	}
}
