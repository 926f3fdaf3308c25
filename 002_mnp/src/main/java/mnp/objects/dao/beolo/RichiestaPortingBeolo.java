/*
 * Adds to RichiestaPorting a boolean beolo and an int stato_beolo behind plain accessors; unset,
 * they read false and 0.
 */
package mnp.objects.dao.beolo;

import mnp.objects.dao.RichiestaPorting;

public class RichiestaPortingBeolo extends RichiestaPorting  {

	private static final long serialVersionUID = 1L;
	private boolean beolo;
	private int stato_beolo;



	public boolean isBeolo() {
		return beolo;
	}
	public void setBeolo(boolean beolo) {
		this.beolo = beolo;
	}
	public void setStato_beolo(int stato_beolo) {
		this.stato_beolo = stato_beolo;
	}
	public int getStato_beolo() {
		return stato_beolo;
	}

}
