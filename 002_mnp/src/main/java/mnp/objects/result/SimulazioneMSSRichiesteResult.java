/*
 * Carries the requests of a simulation run as an InfoSimulazioneRichieste array, along with a note
 * and a process type, each held exactly as given.
 */
package mnp.objects.result;

import mnp.objects.InfoSimulazioneRichieste;

public class SimulazioneMSSRichiesteResult extends ResultObject{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored and returned by reference with no copy, so any change to the array is shared with the
	 * code that set it.
	 */
	private InfoSimulazioneRichieste[] richieste;
	private String nota;
	private String tipoProcesso;
	
	public InfoSimulazioneRichieste[] getRichieste() {
		return richieste;
	}
	public void setRichieste(InfoSimulazioneRichieste[] richieste) {
		this.richieste = richieste;
	}
	public void setNota(String nota) {
		this.nota = nota;
	}
	public String getNota() {
		return nota;
	}
	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}
	public String getTipoProcesso() {
		return tipoProcesso;
	}
}
