/*
 * Wraps an array of RichiestaCessazione records, which is stored and returned by reference without
 * copying.
 */
package mnp.objects.result;

import mnp.objects.dao.RichiestaCessazione;

public class ListaRichiesteCessazioneResult extends ResultObject {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Package-private, so code in the same package can read the array without the accessor.
	 */
	RichiestaCessazione[] listaRichiesteCess;
	
	public void setListaRchieste(RichiestaCessazione[] listaRichieste){
		listaRichiesteCess = listaRichieste;
	}
	
	public RichiestaCessazione[] getListaRchieste(){
		return this.listaRichiesteCess;
	}
}
