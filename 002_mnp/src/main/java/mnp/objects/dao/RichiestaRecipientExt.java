/*
 * A serializable holder of extra text attributes tied to a request by id_richiesta, plus one Date.
 * The custom writeObject and readObject only delegate to default serialization, so the stream
 * holds the declared non-transient fields just as it would without them. Several accessor names
 * differ in letter case from their fields, so tools that find properties through getters see names
 * such as Cod_ProfiloTariffario rather than cod_profilo_tariffario.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public class RichiestaRecipientExt implements Serializable {

	/**
	 * Java serialization checks this id on read; changing it makes older streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id_richiesta;
	private String codice_dealer;
	private String cod_profilo_tariffario;
	private String desc_profilo_tariffario;
	private String cod_offerta;
	private String desc_offerta;
	private String cod_accordo;
	private String desc_accordo;
	private String descanale_vendita;
	private String tipo_operazione; 
	private String codice_ordine;	
	/**
	 * The setter keeps the caller's Date object and the getter returns that same object, so both
	 * sides share one mutable instance.
	 */
	private Date dataPresaInCarico;
		
	
	/**
	 * The property name as derived from this getter, cod_ProfiloTariffario, is not the field name;
	 * mappings by property name must use the accessor form.
	 */
	public String getCod_ProfiloTariffario() {
		return cod_profilo_tariffario;
	}
	public void setCod_ProfiloTariffario(String cod_profilo_tariffario) {
		this.cod_profilo_tariffario = cod_profilo_tariffario;
	}
	
	public String getDesc_ProfiloTariffario() {
		return desc_profilo_tariffario;
	}
	public void setDesc_ProfiloTariffario(String desc_profilo_tariffario) {
		this.desc_profilo_tariffario = desc_profilo_tariffario;
	}
	
	public String getCod_Accordo() {
		return cod_accordo;
	}
	public void setCod_Accordo(String cod_accordo) {
		this.cod_accordo = cod_accordo;
	}
	
	public String getDesc_Accordo() {
		return desc_accordo;
	}
	public void setDesc_Accordo(String desc_accordo) {
		this.desc_accordo= desc_accordo;
	}
	
	
	public String getCod_Offerta() {
		return cod_offerta;
	}
	public void setCod_Offerta(String cod_offerta) {
		this.cod_offerta = cod_offerta;
	}
	
	public String getDesc_Offerta() {
		return desc_offerta;
	}
	public void setDesc_Offerta(String desc_offerta) {
		this.desc_offerta = desc_offerta;
	}
	
	
	public String getCodice_dealer() {
		return codice_dealer;
	}
	public void setCodice_dealer(String codice_dealer) {
		this.codice_dealer= codice_dealer;
	}
	
	public String getId_richiesta() {
		return id_richiesta;
	}
	/**
	 * Parameter name differs from the field; the value is stored as given.
	 */
	public void setId_richiesta(String idRichiesta) {
		this.id_richiesta = idRichiesta;
	}

	public String getDescanale_vendita() {
		return descanale_vendita;
	}
	public void setDescanale_vendita(String descanale_vendita) {
		this.descanale_vendita = descanale_vendita;
	}
	
	public String getTipo_operazione() {
		return tipo_operazione;
	}
	public void setTipo_operazione(String tipo_operazione) {
		this.tipo_operazione = tipo_operazione;
	}
	
	public String getCodice_ordine() {
		return codice_ordine;
	}
	public void setCodice_ordine(String codice_ordine) {
		this.codice_ordine = codice_ordine;
	}
	
	/**
	 * Writes every non-transient field, Date included, with no extra data before or after.
	 */
	private void writeObject (ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
   }      
    //read the object
   private void readObject (ObjectInputStream ois) throws ClassNotFoundException, IOException  {
        // Restores the fields in the same default form, with no validation, so nulls come back as
        // null.
        ois.defaultReadObject();
   }
   public Date getDataPresaInCarico() {
		return dataPresaInCarico;
	}
	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}
}
