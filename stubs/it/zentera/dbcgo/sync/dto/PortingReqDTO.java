/*
 * Stand-in (not part of the product): a porting request sent to the DBC GO
 * service (SyncService); its fields are the ones MNP fills.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class PortingReqDTO implements Serializable {

	public String idRichiesta;
	public int stato;
	public Timestamp timestamp;
	public Date dataTransizioneStato;
	public String msisdn;
	public Date dataRicezioneRichiesta;
	public Date dataCutOver;
	public String codiceOperatoreDonating;
	public String codiceOperatoreRecipient;
	public String codiceOperatoreDonEffettivo;
	public String codiceOperatoreRecEffettivo;


	public String toString() {
		StringBuffer sb = new StringBuffer("PortingReqDTO[");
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
