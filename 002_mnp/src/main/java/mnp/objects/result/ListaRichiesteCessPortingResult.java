/*
 * Wraps an array of RichiestaCessPorting records, which is stored and returned by reference
 * without copying.
 */
package mnp.objects.result;

import mnp.objects.dao.RichiestaCessPorting;

public class ListaRichiesteCessPortingResult extends ResultObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so code in the same package can read the array without the accessor.
	 */
	RichiestaCessPorting[] listaRichiesteCess;
	
	public void setListaRchieste(RichiestaCessPorting[] listaRichieste){
		listaRichiesteCess = listaRichieste;
	}
	
	public RichiestaCessPorting[] getListaRchieste(){
		return this.listaRichiesteCess;
	}
}
