/*
 * Wraps an array of RichiestaPorting records, which is stored and returned by reference without
 * copying.
 */
package mnp.objects.result;

import mnp.objects.dao.RichiestaPorting;

public class ListaRichiestePortingResult extends ResultObject {
	private static final long serialVersionUID = 1L;

	RichiestaPorting[] listaRichiestePorting;
	
	/**
	 * The setter and getter spell the property differently, so JavaBeans introspection sees a
	 * write-only listaRichieste and a read-only listaRchieste.
	 */
	public void setListaRichieste(RichiestaPorting[] listaRichieste){
		listaRichiestePorting = listaRichieste;
	}
	
	public RichiestaPorting[] getListaRchieste(){
		return this.listaRichiestePorting;
	}
}
