/*
 * Stand-in (not part of the product): a donor request sent to the DBC GO
 * service (SyncService); its fields are the ones MNP fills.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class DonorReqDTO implements Serializable {

	public Timestamp timestamp;
	public String idRichiesta;
	public int stato;
	public Date dataCutOverCalc;
	public Date dataValidazioneMax;
	public Date dataRicezioneRichiesta;
	public Date dataCutOver;
	public Date dataTransizioneStato;
	public String tipoCliente;
	public String codiceOperatoreDonating;
	public String codiceOperatoreRecipient;
	public String msisdn;
	public String codiceFiscalePartitaIva;
	public String codicePrePostPagato;
	public String nomeCliente;
	public String cognomeCliente;
	public String ragioneSociale;
	public String richiestaAdHocAom;
	public String richiestaAdHoc;
	public String marcaggio;
	public String sottoMarcaggio;
	public String codiceGruppo;
	public String iccdSerialNumber;
	public String imsi;
	public String nomeOtGeo;
	public String nomeOtLeg;
	public String numeroDocumento;
	public String tipoDocumento;
	public int codiceRifiutoValidazione;
	public int ipotesiRifiuto;
	public int idPrioritaMnp;
	public String operatoreInterno;
	public String statoLineaGisp;
	public String flagTrasferimentoCredito;
	public Date dataPresaInCarico;
	public String codiceOperatoreDonEffettivo;
	public String codiceOperatoreRecEffettivo;


	public String toString() {
		StringBuffer sb = new StringBuffer("DonorReqDTO[");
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
