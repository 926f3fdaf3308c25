/*
 * Wraps an array of RichiestaRecipient records, which is stored and returned by reference without
 * copying.
 */
package mnp.objects.result;

import mnp.objects.dao.RichiestaRecipient;

public class ListaRichiesteRecipientResult extends ResultObject {
	private static final long serialVersionUID = 1L;

	private RichiestaRecipient[] listaRichiesteRecipient;
	
	/**
	 * The setter and getter share the name listaRchieste, so JavaBeans introspection sees them as
	 * one read-write property.
	 */
	public void setListaRchieste(RichiestaRecipient[] listaRichieste){
		listaRichiesteRecipient = listaRichieste;
	}
	
	public RichiestaRecipient[] getListaRchieste(){
		return this.listaRichiesteRecipient;
	}
}
