/*
 * Stand-in (not part of the product): a donor credit transfer (TC) request sent to the DBC GO
 * service (SyncService); its fields are the ones MNP fills.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class DonorTCReqDTO implements Serializable {

	private String idRichiesta;
	private Date dataNotificaCredito;
	private String oraNotificaCredito;
	private Float importo;
	private String nomeFileAOM;
	private Integer stato;
	private Date dataTransizioneStato;
	private Timestamp dataOraModifica;

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public void setDataNotificaCredito(Date dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito) {
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public void setImporto(Float importo) {
		this.importo = importo;
	}

	public void setNomeFileAOM(String nomeFileAOM) {
		this.nomeFileAOM = nomeFileAOM;
	}

	public void setStato(Integer stato) {
		this.stato = stato;
	}

	public void setDataTransizioneStato(Date dataTransizioneStato) {
		this.dataTransizioneStato = dataTransizioneStato;
	}

	public void setDataOraModifica(Timestamp dataOraModifica) {
		this.dataOraModifica = dataOraModifica;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}


	public String toString() {
		StringBuffer sb = new StringBuffer("DonorTCReqDTO[");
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
