/*
 * Wraps an array of InfoBonificheRichiesta entries together with a string esito, and passes both
 * through unchanged.
 */
package mnp.objects.result;

import mnp.objects.InfoBonificheRichiesta;

public class ListaBonificheResult extends ResultObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so code in this package can reach the array directly as well as through the
	 * accessors.
	 */
	InfoBonificheRichiesta[] listaRichieste;
	private String esito;
	
	public void setListaRichieste(InfoBonificheRichiesta[] listaRichieste) {
		this.listaRichieste = listaRichieste;
	}

	public InfoBonificheRichiesta[] getListaRichieste() {
		return this.listaRichieste;
	}

	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}
}
