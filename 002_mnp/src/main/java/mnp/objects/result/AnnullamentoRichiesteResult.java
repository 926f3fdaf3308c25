/*
 * Adds to PagingResult's paging state a page of InfoAnnullamentoRichieste entries, a free-text
 * nota and a notificaCirce string, all held through plain accessors.
 */
package mnp.objects.result;

import mnp.objects.InfoAnnullamentoRichieste;

public class AnnullamentoRichiesteResult extends PagingResult {
	
	private static final long serialVersionUID = 1L;

	private InfoAnnullamentoRichieste[] richieste;
	
	private String nota;
    
	private String notificaCirce;
	
	public InfoAnnullamentoRichieste[] getRichieste() {
		return richieste;
	}

	/**
	 * The array reference is stored as given, so later changes made by the caller show through
	 * getRichieste.
	 */
	public void setRichieste(InfoAnnullamentoRichieste[] richieste) {
		this.richieste = richieste;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public String getNota() {
		return nota;
	}

	public void setNotificaCirce(String notificaCirce) {
		this.notificaCirce = notificaCirce;
	}

	public String getNotificaCirce() {
		return notificaCirce;
	}
}
