/*
 * Wraps an array of RichiestaDonor records, which is stored and returned by reference without
 * copying.
 */
package mnp.objects.result;

import mnp.objects.dao.RichiestaDonor;

public class ListaRichiesteDonorResult extends ResultObject{
	private static final long serialVersionUID = 1L;

	private RichiestaDonor[] listaRichiesteDonor;
	
	/**
	 * The setter and getter spell the property differently, so JavaBeans introspection sees a
	 * write-only listaRichieste and a read-only listaRchieste.
	 */
	public void setListaRichieste(RichiestaDonor[] listaRichieste){
		listaRichiesteDonor = listaRichieste;
	}
	
	public RichiestaDonor[] getListaRchieste(){
		return this.listaRichiesteDonor;
	}
}
