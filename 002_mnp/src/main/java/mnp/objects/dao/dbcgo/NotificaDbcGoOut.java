/*
 * Abstract serializable base shared by the outgoing porting and donor notifications. It holds
 * request id, unique id, dequeue flag, numeric state, MSISDN, nominal and effective operator
 * codes, and the reception, creation, transition and cut-over dates. Subclasses add their own
 * fields, and their serialization runs after this class's writeObject and readObject, which keep
 * the default format.
 */
package mnp.objects.dao.dbcgo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives this class's stream version from its
 * structure. Changing its fields or non-private members changes that version, and streams written
 * before the change then fail to deserialize.
 */
public abstract class NotificaDbcGoOut implements Serializable
{
	private int id_prog;
	private String unique_id;
	private int da_scodare;
	private String idRichiesta;
	private int stato;
	private Date data_transizione;

	private String msisdn;
	private Date dataricezionerichiesta;
	private Date data_cut_over;
	private Date data_creazione;
	private String codice_operatore_recipient;
	private String codice_operatore_donating;
	private String codice_gruppo;
	/**
	 * Effective operator codes are kept beside the nominal recipient and donating codes; no method
	 * ties the two pairs together.
	 */
	private String codiceOperatoreRecEff;
	private String codiceOperatoreDonEff;
	
	/**
	 * Writes this class's non-transient fields in the default format; subclass fields follow in
	 * their own section of the stream.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		oos.defaultWriteObject();
	}

	/**
	 * Must read exactly what writeObject wrote. Both use the default mechanism, so fields are
	 * matched by name and type.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();
	}

	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}
	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	public int getDa_scodare() {
		return da_scodare;
	}
	public Date getData_creazione() {
		return data_creazione;
	}
	public Date getData_cut_over() {
		return data_cut_over;
	}
	public Date getData_transizione() {
		return data_transizione;
	}
	public Date getDataricezionerichiesta() {
		return dataricezionerichiesta;
	}
	public int getId_prog() {
		return id_prog;
	}
	public String getIdRichiesta() {
		return idRichiesta;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public int getStato() {
		return stato;
	}
	public String getUnique_id() {
		return unique_id;
	}
	public String getCodice_gruppo() {
		return codice_gruppo;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	public void setStato(int stato) {
		this.stato = stato;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}
	public void setDataricezionerichiesta(Date dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}
	public void setData_transizione(Date data_transizione) {
		this.data_transizione = data_transizione;
	}
	public void setData_cut_over(Date data_cut_over) {
		this.data_cut_over = data_cut_over;
	}
	public void setData_creazione(Date data_creazione) {
		this.data_creazione = data_creazione;
	}
	public void setDa_scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}
	public void setCodice_operatore_recipient(String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}
	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}
	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}

	public String getCodiceOperatoreRecEff() {
		return codiceOperatoreRecEff;
	}

	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}

	public String getCodiceOperatoreDonEff() {
		return codiceOperatoreDonEff;
	}

	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}
}
