package mnp.objects.dao.mvno;

import mnp.database.hb.dto.MnpMvnoValidazIn;
import mnp.objects.dao.ValidazioneBaseIF;

/**
 * Rappresenta un entry per l'oggetto
 * MnpMvnoValidazione. In genere rappresenta una incapsulamento
 * dell'oggetto MnpMvnoValidazIn
 */
public class MvnoValidazione implements ValidazioneBaseIF {

	MnpMvnoValidazIn mvnoValPojo;

	/**
	 * @param pojo L'oggetto MnpMvnoValidazIn
	 *        da incapsulare nel presente oggetto
	 */
	public MvnoValidazione(MnpMvnoValidazIn pojo) {
		// The pojo is stored as given, with no null check, so a null shows up only when a getter
		// reads it.
		mvnoValPojo = pojo;
	}

	/**
	 * Dà il codice della causale di rifiuto
	 * 
	 * @return il codice della causale di rifiuto
	 *         associato al presente oggetto
	 */
	public int getCod_causale_rifiuto() {
		// Reads the wrapped pojo on every call, so a null pojo throws NullPointerException here.
		return Integer.valueOf(mvnoValPojo.getCodiceCausaleRifiuto())
				.intValue();
	}

	/**
	 * Dà il nome del file da processare. Al momento ritorna
	 * sempre la stringa vuota
	 * 
	 * @return Sempre la stringa vuota
	 */
	public String getNome_file() {

		return "";
	}

	/**
	 * Recupera per intero l'oggetto POJO che è stato
	 * incapsulato nel presente oggetto
	 * 
	 * @return L'oggetto POJO che presente incapsula
	 */
	public MnpMvnoValidazIn getMnpMvnoValidazIn() {
		// Returns the held reference itself, so changes made through it show in this wrapper.
		return mvnoValPojo;
	}

}
