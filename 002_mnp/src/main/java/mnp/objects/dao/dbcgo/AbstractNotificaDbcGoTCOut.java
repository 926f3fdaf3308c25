package mnp.objects.dao.dbcgo;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractNotificaDbcGoTCOut implements Serializable
{
	private int		id_prog;
	private String	unique_id;
	private int		da_scodare;
	private String	idRichiesta;
	private int		stato;
	/**
	 * Credit is held as a float, so fractional amounts carry binary rounding; for example, 0.1f is
	 * stored as about 0.100000001.
	 */
	private float	credito;
	private Date dataNotificaCredito;
	private String nomeFileXMLTC;
	
	public int getId_prog() {
		return id_prog;
	}
	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}
	public String getUnique_id() {
		return unique_id;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	public int getDa_scodare() {
		return da_scodare;
	}
	public void setDa_scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}
	public String getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public int getStato() {
		return stato;
	}
	public void setStato(int stato) {
		this.stato = stato;
	}
	public float getCredito() {
		return credito;
	}
	public void setCredito(float credito) {
		this.credito = credito;
	}
	public Date getDataNotificaCredito() {
		return dataNotificaCredito;
	}
	public void setDataNotificaCredito(Date dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}
	public String getNomeFileXMLTC() {
		return nomeFileXMLTC;
	}
	public void setNomeFileXMLTC(String nomeFileXMLTC) {
		this.nomeFileXMLTC = nomeFileXMLTC;
	}
	
}
