/*
 * Stand-in (not part of the product): a recipient request sent to the DBC GO
 * service (SyncService); its fields are the ones MNP fills.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class RecipientReqDTO implements Serializable {

	public String idRichiesta;
	public int stato;
	public Timestamp timestamp;
	public Date dataTransizioneStato;
	public Date dataCutOverCalc;
	public String msisdn;
	public String tipoCliente;
	public Date dataValidazioneMax;
	public Date dataRicezioneRichiesta;
	public String codiceFiscalePartitaIva;
	public String codicePrePostPagato;
	public Date dataCutOver;
	public String nomeCliente;
	public String cognomeCliente;
	public String ragioneSociale;
	public String tipoDocumento;
	public String numeroDocumento;
	public String iccdSerialNumber;
	public String imsi;
	public String nomeOt;
	public int richiestaAdHoc;
	public int richiestaAdHocAom;
	public String codiceOperatoreDonating;
	public String codiceOperatoreRecipient;
	public int numeroInvii;
	public String causaleAccodamento;
	public int idPrioritaMnp;
	public String codiceGruppo;
	public String codiceDealer;
	public String sistemaMittente;
	public String codProfiloTariffario;
	public String descrProfiloTariffario;
	public String descOfferta;
	public String codOfferta;
	public String codAccordo;
	public String descAccordo;
	public String descanaleVendita;
	public String tipoOperazione;
	public String codiceOrdine;
	public String flagTrasferimentoCredito;
	public Date dataPresaInCarico;
	public String codiceOperatoreDonEffettivo;
	public String codiceOperatoreRecEffettivo;


	public String toString() {
		StringBuffer sb = new StringBuffer("RecipientReqDTO[");
		java.lang.reflect.Field[] f = getClass().getDeclaredFields();
		for (int i = 0; i < f.length; i++) {
			try {
				sb.append(i > 0 ? ", " : "").append(f[i].getName()).append('=').append(f[i].get(this));
			} catch (IllegalAccessException ex) {
				sb.append(f[i].getName()).append("=?");
			}
		}
		return sb.append(']').toString();
	}
}
